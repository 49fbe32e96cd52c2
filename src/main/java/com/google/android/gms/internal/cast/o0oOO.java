package com.google.android.gms.internal.cast;

class o0oOO extends o0O00o0_2 {
    Object[] OooO00o;
    boolean OooO0OO;
    int OooO0O0;

    o0oOO(int i) {
        Object[] contents = new Object[4];
        this.OooO00o = contents;
        this.OooO0O0 = 0;
    }
}
