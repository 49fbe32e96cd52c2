/*
 * Null checks for single objects and for array prefixes; each failure message names the failing
 * index.
 */
package com.google.android.gms.internal.cast;

import javax.annotation.CheckForNull;

public final class ObjectArrays {

    static Object checkNotNullAt(@CheckForNull Object obj, int index) {
        if(obj == null) {
            throw new NullPointerException("at index " + index);
        } else {
            return obj;
        }
    }

    /**
     * Checks only the first length slots and returns the same array. A length beyond the array
     * throws ArrayIndexOutOfBoundsException.
     */
    static Object[] checkNotNullElements(Object[] objects, int length) {
        for(int i = 0; i < length; ++i) {
            checkNotNullAt(objects[i], i);
        }

        return objects;
    }

}
