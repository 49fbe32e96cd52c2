/*
 * Accumulates a hash by multiplying by 31 and adding, starting from 1; append and appendBoolean
 * each fold in one value and return the builder for chaining.
 */
package hashing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HashBuilder {
    static int PRIME = 31;
    private int hash = 1;

    public HashBuilder() {
    }

    @NonNull
    public HashBuilder append(@Nullable Object object) {
        // Example: append(null) then appendBoolean(true) gives 31*1+0=31, then 31*31+1=962; int
        // arithmetic wraps silently on overflow.
        hash = (PRIME * hash) + (object == null ? 0 : object.hashCode());
        return this;
    }

    public int getHash() {
        return hash;
    }

    @NonNull
    public final HashBuilder appendBoolean(boolean value) {
        hash = (PRIME * hash) + (value ? 1 : 0);
        return this;
    }
}
