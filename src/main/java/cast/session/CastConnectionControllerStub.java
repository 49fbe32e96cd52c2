package cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

/**
 * The descriptor string must match the one used on the calling side.
 */
public abstract class CastConnectionControllerStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements ConnectionController {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOOo(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            // Reads must follow the order the caller wrote them; swapping these two would swap the
            // join arguments.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
            joinApplication(readString, readString2);
            parcel2.writeNoException();
        } else if (i == 2) {
            String readString3 = parcel.readString();
            LaunchOptions launchOptions = (LaunchOptions) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(parcel, LaunchOptions.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
            launchApplication(readString3, launchOptions);
            parcel2.writeNoException();
        } else if (i == 3) {
            String readString4 = parcel.readString();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
            stopSession(readString4);
            parcel2.writeNoException();
        } else if (i == 4) {
            int readInt = parcel.readInt();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(parcel);
            clearSession(readInt);
            parcel2.writeNoException();
        } else if (i != 5) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        }
        return true;
    }
}
