/*
 * Turns an item type into a card view: a subclass maps item types to card types in getCardType,
 * and createCardView asks that card type to build the view.
 */
package com.galvivo.adapter.core;

import android.content.Context;

/**
 * Makes the card view of each item type of a list whose items are of type D, through the card
 * type T that the factory keeps for that item type.
 */
public abstract class AbsCardFactory<D, T extends AbsCardType<?>> {

    /** The card type of an item type, or null when the factory has none. */
    public abstract T getCardType(int itemType);

    public AbsCardItemView createCardView(Context context, int itemType) {
        T cardType = getCardType(itemType);
        // An unmapped item type fails here at once, so the adapter is never handed a null view.
        if (cardType == null) {
            throw new IllegalArgumentException("no card for item type " + itemType);
        }
        return cardType.createCardView(context);
    }
}
