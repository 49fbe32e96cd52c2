/*
 * Stand-in for DanmakuFlameMaster's danmaku item (BaseDanmaku): its text, look and time on the
 * engine's clock.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    /** When it enters the view, in ms on the engine's clock. */
    public long time;

    public void setTime(long time) {
        this.time = time;
    }
}
