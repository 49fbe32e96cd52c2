/*
 * Gives one card type for all items. getCardType ignores itemType and returns the same
 * AbsCardType, whose createCardView builds a SnapFullVideoCardImpl for each view.
 */
package com.galvivo.module.shortvideo;

import android.content.Context;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.adapter.core.CardItemFactory;
import com.galvivo.card.SnapFullVideoCardImpl;

/**
 * The cards of the short-video pager: every item is a full-page video card.
 */
public class CardFactory extends CardItemFactory<CardItemData, AbsCardItemView> {
    /**
     * One instance, created with the factory and shared by every item type.
     */
    private final AbsCardType<?> videoCard = new AbsCardType<Object>() {
        @Override
        public AbsCardItemView createCardView(Context context) {
            return new SnapFullVideoCardImpl(context);
        }
    };

    @Override
    public AbsCardType<?> getCardType(int itemType) {
        return videoCard;
    }
}
