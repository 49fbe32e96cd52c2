/*
 * Package-private proxy that adds no methods of its own and hands the binder and a fixed interface
 * descriptor to RemoteProxy.
 */
package app.flags;

import android.os.IBinder;

import flagsupport.RemoteProxy;

public final class FlagProviderProxy extends RemoteProxy implements FlagProvider {

    FlagProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.flags.IFlagProvider");
    }

}
