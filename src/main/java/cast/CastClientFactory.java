/*
 * Builds a CastClient from the options object it is given: the cast device, listener, flags and
 * extras come from that object, and the context, looper, settings and connection callbacks pass
 * straight through.
 */
package cast;

import android.content.Context;
import android.os.Looper;

import cast.CastClient;
import com.google.android.gms.common.api.OooO00o_2;
import common.ClientSettings;
import common.Preconditions;

final class CastClientFactory extends OooO00o_2.OooO00o_3 {
        @Override
        public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connectionCallbacks, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 connectionFailedListener) {
            // The cast assumes apiOptions is a CastApiHolder.CastOptions2; an object of any other
            // type throws ClassCastException here.
            CastApiHolder.CastOptions2 castOptions = (CastApiHolder.CastOptions2) apiOptions;
            Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
            return new CastClient(context, looper, clientSettings, castOptions.castDevice, castOptions.listener,
                    castOptions.flags, castOptions.extras, connectionCallbacks, connectionFailedListener);
        }
    }
