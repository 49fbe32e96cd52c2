/*
 * Receives connection-controller calls over Binder under the descriptor
 * com.google.android.gms.cast.framework.ICastConnectionController. Each transaction code becomes a
 * call on one abstract ConnectionController method, which a subclass supplies. Arguments are read
 * from data in the order the sender wrote them, and then a no-exception marker goes into reply.
 */
package cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

public abstract class CastConnectionControllerStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements ConnectionController {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The application id is read before the session id; swapping the reads would give each
            // value to the wrong parameter.
            String applicationId = data.readString();
            String sessionId = data.readString();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
            joinApplication(applicationId, sessionId);
            reply.writeNoException();
        } else if (code == 2) {
            String applicationId = data.readString();
            LaunchOptions launchOptions = (LaunchOptions) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(data, LaunchOptions.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
            launchApplication(applicationId, launchOptions);
            reply.writeNoException();
        } else if (code == 3) {
            String sessionId = data.readString();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
            stopSession(sessionId);
            reply.writeNoException();
        } else if (code == 4) {
            int reason = data.readInt();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
            clearSession(reason);
            reply.writeNoException();
        } else if (code != 5) {
            return false;
        } else {
            // Code 5 reads no arguments and answers with the fixed integer 12451000.
            reply.writeNoException();
            reply.writeInt(12451000);
        }
        return true;
    }
}
