/*
 * Extends o0O00o0_2 with an Object array, an int and a boolean; the constructor starts the array
 * at four slots and the int at zero.
 */
package com.google.android.gms.internal.cast;

class o0oOO extends o0O00o0_2 {
    Object[] OooO00o;
    boolean OooO0OO;
    int OooO0O0;

    o0oOO(int i) {
        this.OooO00o = new Object[4];
        this.OooO0O0 = 0;
    }
}
