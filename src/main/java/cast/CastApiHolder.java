/*
 * Provides the static entry points for a Cast client: an API object built from a client builder
 * and a client key, a factory that makes a CastClient from a Context and options, and the option,
 * listener and callback types that client uses. Options are assembled with CastOptionsBuilder,
 * which requires a device and a listener and may also take extras. build() copies those values and
 * gives each new options object a fresh random session id. The static block runs once when the
 * class loads, so API and castApiImpl are set before any caller can read them.
 */
package cast;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;

import java.util.UUID;

import castinternal.CastClientKeys;
import util.Checks;
import util.ObjectUtils;

public final class CastApiHolder {

    @Deprecated
    public interface LegacyListener {
    }

    static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientKey = new CastClientBuilder();

    @NonNull
    public static final com.google.android.gms.common.api.OooO00o_2<CastOptions2> API;

    @NonNull
    public static final LegacyListener castApiImpl;

    static {
        // clientKey is declared above this block and static initializers run in textual order, so
        // it is already set when API is constructed with it.
        API = new com.google.android.gms.common.api.OooO00o_2<>("Cast.API", clientKey, CastClientKeys.CLIENT_KEY);
        castApiImpl = new LegacyListenerImpl();
    }

    /**
     * Each call constructs a new CastClient and nothing is cached, so every caller gets its own
     * client and state.
     */
    public static CastRemoteClient createClient(Context context, CastOptions2 options) {
        return new CastClient(context, options);
    }

    public static final class CastOptions2 implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {
        final Bundle extras;
        final int flags;
        final CastListener listener;
        final CastDevice castDevice;
        final String sessionId;

        CastOptions2(CastOptionsBuilder builder) {
            this.castDevice = builder.device;
            this.listener = builder.listener;
            this.flags = CastOptionsBuilder.getFlags(builder);
            this.extras = CastOptionsBuilder.getExtras(builder);
            // A new random UUID for each instance means two options built from identical builders
            // still differ in sessionId, and so compare unequal under equals below.
            this.sessionId = UUID.randomUUID().toString();
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CastOptions2)) {
                return false;
            }
            CastOptions2 castOptions2 = (CastOptions2) obj;
            // Equality covers device, extras, flags and sessionId but not the listener, so options
            // that differ only in listener compare equal when the other four match.
            return ObjectUtils.equal(this.castDevice, castOptions2.castDevice) && ObjectUtils.equalBundles(this.extras, castOptions2.extras) && this.flags == castOptions2.flags && ObjectUtils.equal(this.sessionId, castOptions2.sessionId);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields equals compares, keeping the two consistent.
            return ObjectUtils.hash(this.castDevice, this.extras, this.flags, this.sessionId);
        }

        public static final class CastOptionsBuilder {
            final CastDevice device;
            final CastListener listener;
            private Bundle extras;
            private int flags;

            /**
             * Both arguments are checked before they are stored, so a null device or listener
             * fails here rather than in build(); flags start at 0 and no setter in this builder
             * changes them.
             */
            public CastOptionsBuilder(@NonNull CastDevice castDevice, @NonNull CastListener castListener) {
                Checks.checkNotNull(castDevice, "CastDevice parameter cannot be null");
                Checks.checkNotNull(castListener, "CastListener parameter cannot be null");
                this.device = castDevice;
                this.listener = castListener;
                this.flags = 0;
            }

            @NonNull
            public CastOptions2 build() {
                return new CastOptions2(this);
            }

            @NonNull
            public final CastOptionsBuilder setExtras(@NonNull Bundle extras) {
                // Keeps the caller's Bundle reference; if this is never called, extras stays null
                // and build() passes null into the options.
                this.extras = extras;
                return this;
            }

            /**
             * CastOptions2's constructor reads the builder's private flags and extras through
             * these two accessors.
             */
            static int getFlags(CastOptionsBuilder builder) {
                return builder.flags;
            }

            static Bundle getExtras(CastOptionsBuilder builder) {
                return builder.extras;
            }
        }
    }

    public interface CastApiOptions extends com.google.android.gms.common.api.OooOOO0_2 {
        @Nullable
        String getApplicationId();

        boolean isMuted();

        @Nullable
        String getSessionId();

        @Nullable
        ApplicationMetadata getApplicationMetadata();
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs.
     */
    public static class CastListener {
        public void onActiveInputChanged(int activeInputState) {
        }

        public void onApplicationDisconnected(int statusCode) {
        }

        public void onApplicationMetadataChanged(@androidx.annotation.Nullable ApplicationMetadata applicationMetadata) {
        }

        public void onApplicationStatusChanged() {
        }

        public void onInputStatusChanged() {
        }

        public void onStandbyStateChanged(int standbyState) {
        }

        public void onVolumeChanged() {
        }
    }

    /**
     * Looked up by namespace when a text message arrives; see DispatchMessageTask.
     */
    public interface MessageReceivedCallback {
        void onMessageReceived(@NonNull CastDevice castDevice, @NonNull String namespace, @NonNull String message);
    }
}
