/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the members the
 * app calls, and a plain placeholder splash ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Loads and renders a placeholder splash ad on the main thread; an empty code id fails. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout argument is ignored here; the SDK reports a load failure when it runs out.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slot.codeId == null || slot.codeId.isEmpty()) {
                listener.onSplashLoadFail(new CSJAdError(40006, "code id missing"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
