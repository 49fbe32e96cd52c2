/*
 * Base for remote display callbacks. Each of its four callbacks throws
 * `UnsupportedOperationException`, so a subclass must override each callback it expects to
 * receive.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;
import android.view.Surface;

import cast.AccessMarker;

import com.google.android.gms.internal.cast.o00O0;

class OooOOO0_2 extends o00O0 {

    // The marker argument is not used.
    OooOOO0_2(AccessMarker marker) {
    }

    @Override
    public void o0ooOOo(int i, int i2, Surface surface) throws RemoteException {
        // Any callback a subclass leaves alone fails loudly on arrival instead of being ignored.
        throw new UnsupportedOperationException();
    }

    @Override
    public void OooO00o() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void OooO0OO() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void Oooo000(boolean visible) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
