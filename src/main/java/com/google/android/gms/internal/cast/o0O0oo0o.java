/*
 * Extends a6 with seven private fields: six ints and one o0O00o00. When the class loads, one
 * shared default instance is created and registered with a6. The base class then drives the type
 * through OooOO0o, which maps an operation code to one of these results: a marker byte, the value
 * a6.OooO0o0 builds from the default instance and a fixed array, a fresh instance, a new o0O00oO0,
 * or the shared default.
 */
package com.google.android.gms.internal.cast;

public final class o0O0oo0o extends a6 implements f7 {
    /**
     * Shared default instance. It is assigned once in the static initializer and returned for
     * operation code 6.
     */
    static final o0O0oo0o zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private o0O00o00 zzi;
    private int zzj;

    /**
     * Private, so instances come only from the static initializer and from the dispatcher's code
     * 4.
     */
    private o0O0oo0o() {
    }

    // Dispatches on the operation code passed by the base class.
    @Override
    protected final Object OooOO0o(int i, Object argument, Object extraArgument) {
        // Shifts the code to zero-based. i=1 gives 0, i=3 gives 2, i=4 gives 3, i=5 gives 4 and
        // i=6 gives 5.
        int code = i - 1;
        if (code != 0) {
            if (code != 2) {
                if (code == 3) {
                    return new o0O0oo0o();
                }
                if (code != 4) {
                    if (code != 5) {
                        // Any other code, including i=2, returns null.
                        return null;
                    }
                    return zzb;
                }
                return new o0O00oO0(null);
            }
            // For i=3, passes the default instance and an array to a6.OooO0o0; the array includes
            // the singletons o0oO0O0o.OooO00o and o0O0O0O.OooO00o.
            return a6.OooO0o0(zzb, "", new Object[]{"", "", "", o0oO0O0o.OooO00o, "", "", "", "", o0O0O0O.OooO00o});
        }
        // For i=1, returns the boxed byte 1.
        return (byte) 1;
    }

    static {
        o0O0oo0o defaultInstance = new o0O0oo0o();
        zzb = defaultInstance;
        // Runs after zzb is assigned, so a6 receives a non-null instance for this class.
        a6.OooO0oo(o0O0oo0o.class, defaultInstance);
    }
}
