/*
 * Base of every card view: a subclass shows one item in bindData and reports user actions through
 * sendCardEvent, which reaches the one listener set on the card.
 */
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

    /** Hears the events a card sends, such as a tap on one of its buttons. */
    public interface OnCardItemEventListener {
        void onCardItemEvent(int eventType, Object data, AbsCardItemView view);
    }

    private OnCardItemEventListener eventListener;

    public void setOnCardItemEventListener(OnCardItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * With no listener set the event is dropped; the card passes itself so that one listener can
     * serve many cards.
     */
    protected void sendCardEvent(int eventType, Object data) {
        if (eventListener != null) {
            eventListener.onCardItemEvent(eventType, data, this);
        }
    }

    /** Shows the item at this position of the list (header not counted). */
    public abstract void bindData(CardItemData item, int position);
}
