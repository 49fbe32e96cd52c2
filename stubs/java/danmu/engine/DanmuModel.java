/*
 * Stand-in for DanmakuFlameMaster's danmaku item (BaseDanmaku) under the app's name: its text,
 * look and time on the engine's clock.
 */
package danmu.engine;

public class DanmuModel {
    public CharSequence text;
    public int type;
    public byte finished;
    public boolean visible;
    public float textSize;
    public int textColor;
    public int borderColor;
    public int shadowColor;
    /** When it enters the view, in ms on the engine's clock. */
    public long time;

    public void setTime(long time) {
        this.time = time;
    }
}
