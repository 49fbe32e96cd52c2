/*
 * Receives SessionProxy calls over Binder under the ISessionProxy descriptor and runs one
 * interface method per transaction code. Calls that take a Bundle read it from data with
 * Bundle.CREATOR, call o0000O0_2.OooO0O0 on data before dispatching, and reply with only a
 * no-exception marker. Getter codes write the marker first and then the value.
 */
package cast.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;

public abstract class SessionProxyStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements SessionProxy {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The codes do not follow interface order: 7 is onResumeSessionState, 8 is
        // onRestoreSessionState and 9 is onUpdateState. The sending side must match these numbers,
        // not the method order, so renumbering a case sends that side's call to a different
        // method.
        switch (code) {
            case 1:
                WrappedObject wrappedSession = getWrappedSession();
                reply.writeNoException();
                com.google.android.gms.internal.cast.o0000O0_2.OooO0o0(reply, wrappedSession);
                return true;
            case 2:
                Bundle resumeBundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
                onResumeSession(resumeBundle);
                reply.writeNoException();
                return true;
            case 3:
                Bundle startBundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
                onStartSession(startBundle);
                reply.writeNoException();
                return true;
            case 4:
                // Code 4 reads the stopApp flag through o0000O0_2.OooO0o instead of reading a
                // Bundle.
                boolean stopApp = com.google.android.gms.internal.cast.o0000O0_2.OooO0o(data);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
                onDisconnect(stopApp);
                reply.writeNoException();
                return true;
            case 5:
                long playbackPosition = getPlaybackPosition();
                reply.writeNoException();
                // The playback position goes back as a raw long, with no conversion.
                reply.writeLong(playbackPosition);
                return true;
            case 6:
                reply.writeNoException();
                // Code 6 reads no arguments and answers with the fixed integer 12451000, as
                // CastConnectionControllerStub and SessionProviderStub also do.
                reply.writeInt(12451000);
                return true;
            case 7:
                Bundle resumeStateBundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
                onResumeSessionState(resumeStateBundle);
                reply.writeNoException();
                return true;
            case 8:
                Bundle restoreStateBundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
                onRestoreSessionState(restoreStateBundle);
                reply.writeNoException();
                return true;
            case 9:
                Bundle updateBundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.OooO00o(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.o0000O0_2.OooO0O0(data);
                onUpdateState(updateBundle);
                reply.writeNoException();
                return true;
            default:
                // An unknown code returns false without writing to reply.
                return false;
        }
    }
}
