/*
 * Danmu settings. The static fields hold the display options shared by every instance, backed by
 * Preferences. The instance fields describe one movie's danmu loading.
 */
package app.danmu2;

import java.util.ArrayList;

import prefs.Preferences;

public class DanmuConfig {
    public static int fontSize;
    public static int showArea = -1;
    public static int speed,alpha;
    public static float speedFactor,alphaFactor;

    /**
     * Static fontSize starts at 0, so the first call loads the defaults 2, 10, 5 and 7. Later
     * calls skip loading while fontSize stays positive. It passes save=false so that reading the
     * settings does not write them back.
     */
    public void loadSettings() {
        //加载弹幕设置
        if (fontSize <= 0) {
            fontSize = Preferences.getInstance().getInt("danmu_font_size", 2);
            showArea = Preferences.getInstance().getInt("danmu_show_area", 10);
            setSpeed(Preferences.getInstance().getInt("danmu_speed", 5),false);
            setAlpha(Preferences.getInstance().getInt("danmu_alpha", 7),false);
        }
    }

    public static void setAlpha(int alpha,boolean save) {
        DanmuConfig.alpha = alpha;
        // Maps alpha 0..10 onto 0.1..1.0. For example, the default 7 gives 0.7*0.9+0.1 = 0.73, and
        // 10 gives 1.0.
        DanmuConfig.alphaFactor = (alpha / 10f * 0.9f + 0.1f);
        if(save){
            Preferences.getInstance().putInt("danmu_alpha", alpha);
        }
    }

    public static void setShowArea(int showArea) {
        DanmuConfig.showArea = showArea;
        Preferences.getInstance().putInt("danmu_show_area", showArea);
    }

    public static void setSpeed(int speed, boolean save) {
        DanmuConfig.speed = speed;
        // Higher speed gives a smaller factor. For example, 5 gives 4.4-2.0 = 2.4, 10 gives 0.4,
        // and 0 gives 4.4.
        DanmuConfig.speedFactor = (4.4f - speed * 4.0f / 10);
        if(save){
            Preferences.getInstance().putInt("danmu_speed", speed);
        }
    }

    public static void setFontSize(int fontSize) {
        DanmuConfig.fontSize = fontSize;
        Preferences.getInstance().putInt("danmu_font_size", fontSize);
    }

    public String movieKey, movieName;
    public ArrayList<String> videoPathList;
    /**
     * 10 minutes expressed in milliseconds (600000). intervalMillis is likewise 5000 ms.
     */
    public int maxLoadTime = 10 * 60 * 1000;
    public int intervalMillis = 5 * 1000;
    public int defaultFontSize = 14;
    public int movieEpisode;
    public boolean enabled = true;
    public int movieId = -1;
}
