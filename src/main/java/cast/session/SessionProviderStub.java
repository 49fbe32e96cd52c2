package cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements SessionProvider {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOOo(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return false;
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(12451000);
                } else {
                    String providerId = getProviderId();
                    parcel2.writeNoException();
                    parcel2.writeString(providerId);
                }
            } else {
                boolean isAvailable = isAvailable();
                parcel2.writeNoException();
                int i3 = com.google.android.gms.internal.cast.o0000O0_2.OooO0O0;
                // The boolean travels as an int: 1 for true, 0 for false.
                parcel2.writeInt(isAvailable ? 1 : 0);
            }
        } else {
            // The id may be null; it reaches getSession unchanged.
            String readString = parcel.readString();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
            WrappedObject session = getSession(readString);
            parcel2.writeNoException();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0o0(parcel2, session);
        }
        return true;
    }
}
