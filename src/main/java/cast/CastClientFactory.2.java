/*
 * Builds the CastClientImpl for the Cast API from the supplied options object, passing on its
 * device, flags, extras and session id along with the connection and failure callbacks.
 */
package cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;

import client.CastClientImpl;
import common.ClientSettings;
import common.Preconditions;

final class CastClientFactory extends OooO00o_2.OooO00o_3 {

    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, ClientSettings settings, Object apiOptions, OooO0o_2.OooO00o_2 connectionCallbacks, OooO0o_2.OooO0O0_2 failedListener) {
        // The cast runs before the null check. A null apiOptions passes the cast and is stopped by
        // checkNotNull, while an object of another type fails with ClassCastException first.
        CastApiHolder.CastOptions2 castOptions = (CastApiHolder.CastOptions2) apiOptions;
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new CastClientImpl(context, looper, settings, castOptions.castDevice, castOptions.flags, castOptions.extras, castOptions.sessionId, connectionCallbacks, failedListener);
    }
}
