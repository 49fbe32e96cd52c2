/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the members the
 * app calls, and a plain placeholder splash ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
