/*
 * Receives SessionProvider calls over Binder under the ISessionProvider descriptor and maps each
 * transaction code onto one SessionProvider method. It writes a no-exception marker into reply,
 * then any result.
 */
package cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements SessionProvider {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                    reply.writeNoException();
                    reply.writeInt(12451000);
                } else {
                    String providerId = getProviderId();
                    reply.writeNoException();
                    reply.writeString(providerId);
                }
            } else {
                boolean isAvailable = isAvailable();
                reply.writeNoException();
                int i3 = com.google.android.gms.internal.cast.o0000O0_2.OooO0O0;
                // The boolean travels as an int, so true arrives as 1 and false as 0.
                reply.writeInt(isAvailable ? 1 : 0);
            }
        } else {
            String sessionId = data.readString();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
            WrappedObject session = getSession(sessionId);
            reply.writeNoException();
            com.google.android.gms.internal.cast.o0000O0_2.OooO0o0(reply, session);
        }
        return true;
    }
}
