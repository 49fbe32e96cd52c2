/*
 * Turns an IBinder into a CastSession. It prefers the in-process object and otherwise wraps the
 * binder in EmptyCastHolder.
 */
package cast.session;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastSessionStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements CastSession {
    public static CastSession asInterface(IBinder iBinder) {
        // A null binder yields null rather than a wrapper.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a local object only when the binder lives in this process.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        if (queryLocalInterface instanceof CastSession) {
            return (CastSession) queryLocalInterface;
        }
        return new EmptyCastHolder(iBinder);
    }

    protected CastSessionStub() {
        super(null);
    }
}
