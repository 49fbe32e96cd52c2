/*
 * Each card kind builds a new card view for the given context.
 */
package com.galvivo.adapter.core;

import android.content.Context;

/**
 * One kind of card: makes the card view that shows data of type D.
 */
public abstract class AbsCardType<D> {

    public abstract AbsCardItemView createCardView(Context context);
}
