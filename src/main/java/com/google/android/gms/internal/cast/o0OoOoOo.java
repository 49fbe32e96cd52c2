/*
 * Abstract ListIterator base on o0O000O that refuses modification: add and set always throw
 * UnsupportedOperationException. Traversal is left to subclasses.
 */
package com.google.android.gms.internal.cast;

import java.util.ListIterator;

public abstract class o0OoOoOo extends o0O000O implements ListIterator {
    protected o0OoOoOo() {
    }

    /**
     * Final, so no subclass can turn on insertion through this iterator.
     */
    @Override
    @Deprecated
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, so no subclass can turn on replacing the last element returned.
     */
    @Override
    @Deprecated
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
