/*
 * Per-video player settings as public fields. The user's aspect ratio, the user's mirror mode and
 * the play core start at -1, speed starts at 1.0, and the rest start at 0 or null. createDefault
 * returns exactly that state.
 */
package player.settings;

/**
 * One video's player settings; -1 means not set.
 */
public class PlayerSetting {
    public int aspectRatio;
    public int aspectRatioFromUser = -1;
    public int mirrorMode;
    public int mirrorModeFromUser = -1;
    public int playCore = -1;
    public int skipHead;
    public int skipTail;
    public float playSpeed = 1.0f;
    public String sourceCn;

    public static PlayerSetting createDefault() {
        return new PlayerSetting();
    }
}
