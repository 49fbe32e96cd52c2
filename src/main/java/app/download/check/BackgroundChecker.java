/*
 * Reports, after a delay, whether a return to the app was seen in time. The single instance is
 * built lazily through the holder class and passes itself to d.d() when constructed. hc() stamps
 * lastResumeTime, and each delayed check compares that stamp with the timeout before calling back.
 */
package app.download.check;

import com.ss.android.socialbase.downloader.d.d;

import app.download.manager.TaskExecutor;

import app.config2.DownloadSdkConfig;

/**
 * 记录后台切回的状态信息
 */
public class BackgroundChecker implements d.d_2 {

    /**
     * Stays 0 until hc() first runs, so until then the elapsed time measured from it is far larger
     * than any configured timeout.
     */
    private long lastResumeTime = 0L;

    public static BackgroundChecker getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static BackgroundChecker instance = new BackgroundChecker();
    }

    private BackgroundChecker() {
        d.d().d(this);
    }

    /**
     * 以默认的 5 秒延时进行检查
     */
    public void check(CheckCallback callback) {
        checkWithTimeout(callback, 5000L);
    }

    /**
     * 依据配置的延时进行检查，配置无效时使用 1200 毫秒
     */
    public void checkWithConfigDelay(CheckCallback callback) {
        if (callback == null) {
            return;
        }

        int localDelay = DownloadSdkConfig.getSettings()
                .optInt("check_an_result_delay", 1200);
        // Non-positive config values fall back to 1200, so 0 or -5 give 1200 while 3000 stays
        // 3000.
        long delay = (localDelay > 0) ? localDelay : 1200;
        checkWithTimeout(callback, delay);
    }

    /**
     * 在预设的时间内检查是否出现了后台切回
     *
     * @param callback 检查结果
     */
    public void checkWithTimeout(final CheckCallback callback, final long timeout) {
        if (callback == null) {
            return;
        }

        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isServiceOn;
                // False only if d.d().b() holds and more than timeout ms have passed since hc();
                // with timeout 5000 and hc() 3000 ms before the run, 3000 is not over 5000, so the
                // result is true.
                if (d.d().b() && (System.currentTimeMillis() - lastResumeTime) > timeout) {
                    isServiceOn = false;
                } else {
                    isServiceOn = true;
                }
                callback.onResult(isServiceOn);
            }
        }, timeout);
    }

    @Override
    public void hc() {
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void b() {

    }
}
