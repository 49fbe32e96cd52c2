package com.galvivo.adapter.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of one card of a list; the adapter binds each item of the card's type to it.
 */
public abstract class AbsCardItemView extends FrameLayout {

    public AbsCardItemView(Context context) {
        super(context);
    }

    /** Shows the item at this position of the list (header not counted). */
    public abstract void bindData(CardItemData item, int position);
}
