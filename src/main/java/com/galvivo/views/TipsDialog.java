/*
 * Extends the base tips dialog with its own layout, a scrollable message and helpers for hiding
 * buttons. It keeps one static instance, which dismissCurrent and isTipShowing inspect. Static
 * helpers also check whether an activity can still host a window and read a dialog setting from
 * ConfigCenter.
 */
package com.galvivo.views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvivo.base.R;

import config.ConfigCenter;
import model.DialogConfig;

public class TipsDialog extends BaseTipsDialog {

    /**
     * Shared across the class and read by TipsDialogCallback. It may be null, and both static
     * checks handle that case.
     */
    static TipsDialog instance;

    public TipsDialog(@NonNull Context context) {
        super(context);
    }

    public static void show(Activity activity) {

        boolean activityAvailable = isActivityAvailable(activity);
        if (!activityAvailable) {
            return;
        }
    }

    public static void dismissCurrent() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    private static boolean isActivityAvailable(Activity activity) {
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        // isDestroyed exists only from API 17, hence the version check before calling it.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())return false;

        try {
            if (activity.getWindow() == null) return false;
            if (activity.getWindow().getDecorView() == null) return false;
            // The decor view must be attached, so an activity whose window is not yet shown counts
            // as unavailable. Any exception while checking is logged and also gives false.
            if (!activity.getWindow().getDecorView().isAttachedToWindow()) return false;
        } catch (Exception e) {
            Log.e("TipsDialog", "Error checking window state", e);
            return false;
        }

        return true;
    }

    public static int getConfigValue() {
        DialogConfig config = ConfigCenter.getInstance().getConfig("config.main.dialog", DialogConfig.class, null);
        // A missing config or a type of 0 both yield 0; otherwise the configured value is returned
        // as is.
        if (config == null || config.getType() == 0) {
            return 0;
        }
        return config.getValue();
    }

    public static boolean isTipShowing() {
        return instance !=null && instance.isShowing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void initContent() {
        super.initContent();

        views.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public BaseTipsDialog setNegativeText(CharSequence text) {
        BaseTipsDialog dialog = super.setNegativeText(text);
        // Empty or null text hides the negative button, and non-empty text shows it again.
        views.negativeButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return dialog;
    }

    public void setNeutralVisible(boolean visible) {
        views.neutralButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNegativeVisible(boolean visible) {
        views.negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
