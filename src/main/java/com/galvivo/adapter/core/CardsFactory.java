/*
 * A registry-backed card factory: callers register one card type per item type, and lookups read
 * it back.
 */
package com.galvivo.adapter.core;

import android.util.SparseArray;

/**
 * A card factory of CardItemData lists, filled with one card type per item type.
 */
public class CardsFactory extends AbsCardFactory<CardItemData, AbsCardType<?>> {
    private final SparseArray<AbsCardType<?>> cardTypes = new SparseArray<>();

    public CardsFactory register(int itemType, AbsCardType<?> cardType) {
        // Registering a type again replaces the earlier card type; returning this lets
        // registrations chain.
        cardTypes.put(itemType, cardType);
        return this;
    }

    @Override
    public AbsCardType<?> getCardType(int itemType) {
        // Null for an unregistered type, which createCardView turns into an exception.
        return cardTypes.get(itemType);
    }
}
