package cast.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;

/**
 * The descriptor string must match the one used on the calling side, or calls will not reach this
 * stub.
 */
public abstract class SessionProxyStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements SessionProxy {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOOo(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1:
                WrappedObject wrappedSession = getWrappedSession();
                // writeNoException precedes any payload because the caller reads the status before
                // the result.
                parcel2.writeNoException();
                com.google.android.gms.internal.cast.o0000O0_2.OooO0o0(parcel2, wrappedSession);
                return true;
            case 2:
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(parcel, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
                onBundleA(bundle);
                parcel2.writeNoException();
                return true;
            case 3:
                Bundle bundle2 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(parcel, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
                onBundleB(bundle2);
                parcel2.writeNoException();
                return true;
            case 4:
                boolean z = com.google.android.gms.internal.cast.o0000O0_2.OooO0o(parcel);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
                setFlag(z);
                parcel2.writeNoException();
                return true;
            case 5:
                long lastTimestamp = getLastTimestamp();
                parcel2.writeNoException();
                parcel2.writeLong(lastTimestamp);
                return true;
            case 6:
                parcel2.writeNoException();
                // Always writes this fixed constant, whatever the session state.
                parcel2.writeInt(12451000);
                return true;
            case 7:
                Bundle bundle3 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(parcel, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
                // Case numbers do not follow letter order: 7 runs onBundleD, 8 onBundleE and 9
                // onBundleC.
                onBundleD(bundle3);
                parcel2.writeNoException();
                return true;
            case 8:
                Bundle bundle4 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(parcel, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
                onBundleE(bundle4);
                parcel2.writeNoException();
                return true;
            case 9:
                Bundle bundle5 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(parcel, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
                onBundleC(bundle5);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
