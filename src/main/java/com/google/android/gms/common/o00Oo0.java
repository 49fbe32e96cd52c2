package com.google.android.gms.common;

final class o00Oo0 {

    // Returns the one-based value whose zero-based index equals i, or 1 when none matches.
    static int OooO00o(int i) {
        // OooO00o(2) returns 3; any i outside 0..5, such as -1 or 6, falls through to 1.
        for (int value : new int[]{1, 2, 3, 4, 5, 6}) {
            int zeroBased = value - 1;
            if (value == 0) {
                throw null;
            }
            if (zeroBased == i) {
                return value;
            }
        }
        return 1;
    }
}
