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
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, ClientSettings settings, Object object, OooO0o_2.OooO00o_2 connectionCallbacks, OooO0o_2.OooO0O0_2 failedListener) {
        // The options object must be a CastOptions2; any other type throws ClassCastException
        // here.
        CastApiHolder.CastOptions2 apiOptions = (CastApiHolder.CastOptions2) object;
        // Missing options fail here with a clear message instead of inside the client constructor.
        Preconditions.checkNotNull(apiOptions, "Setting the API options is required.");
        return new CastClientImpl(context, looper, settings, apiOptions.castDevice, apiOptions.flags, apiOptions.extras, apiOptions.sessionId, connectionCallbacks, failedListener);
    }
}
