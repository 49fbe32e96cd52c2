/*
 * Decides whether an app event may be brought up from the background. It returns true only when
 * every gate passes: the auto-install policy is active, the device runs below Android Q, a
 * download callback exists and is enabled, and the event's setting equals 1 while the event itself
 * allows it.
 */
package app.download.check;

import android.os.Build;

import androidx.annotation.NonNull;

import app.config2.DownloadSdkConfig;

import model.AppState;

import policy.AutoInstallPolicy;

import app.download.support.AppInstallConfig;

/**
 * 是否将应用从后台拉起
 */
public class ForegroundSwitchChecker {

    /**
     * 判断是否满足从后台切换应用的条件
     *
     * @param event 应用状态
     * @return 全部条件满足时返回 true
     */
    public static boolean canSwitchFromBackground(@NonNull AppState event) {
        if (!AutoInstallPolicy.isActive()) {
            return false;
        }

        // Android Q (API 29) and later always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }

        if (DownloadSdkConfig.getDownloadCallback() == null) {
            return false;
        }

        if (!DownloadSdkConfig.getDownloadCallback().isEnabled()) {
            return false;
        }

        int invokeBackgroundValue = AppInstallConfig.getSettingsFor(event).optInt("invoke_app_form_background_switch");

        // 配置中开启了从后台切换应用
        return invokeBackgroundValue == 1 && event.canInvokeFromBackground();
    }

}
