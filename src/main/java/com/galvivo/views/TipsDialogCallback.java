/*
 * Handles the tips dialog result. A confirm with non-empty config content hands that content to
 * DeviceInfo.handleIntent and leaves the dialog open, while any other result dismisses the shared
 * TipsDialog instance.
 */
package com.galvivo.views;

import android.app.Activity;
import android.text.TextUtils;

import app.device.DeviceInfo;
import model.DialogConfig;

class TipsDialogCallback implements BaseTipsDialog.DialogCallback {

    final DialogConfig config;
    final Activity activity;

    TipsDialogCallback(DialogConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            if (!TextUtils.isEmpty(config.getContent())) {
                DeviceInfo.handleIntent(activity, config.getContent());
            } else {
                TipsDialog.instance.dismiss();
            }
        } else {
            TipsDialog.instance.dismiss();
        }
    }
}
