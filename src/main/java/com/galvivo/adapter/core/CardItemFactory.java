package com.galvivo.adapter.core;

/**
 * A card factory of a list whose items are of type D and whose cards are views of type V.
 */
public abstract class CardItemFactory<D, V extends AbsCardItemView> extends AbsCardFactory<D, AbsCardType<?>> {
}
