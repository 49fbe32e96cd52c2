/*
 * The operations a danmaku presenter offers its layer. sendDanmu takes the color as a string and
 * addDanmu takes it as an int, so the two use different color forms.
 */
package danmu.control;

/**
 * What the danmaku layer asks of its presenter: load the video's danmaku from a time, follow
 * playback with update, send or show one, and switch them on or off.
 */
public interface DanmuControl {
    void request(long time);

    void update(long time);

    void pause();

    void resume();

    void stop();

    void destroy();

    boolean getSwitch();

    void setSwitch(boolean on);

    void sendDanmu(CharSequence content, int time, String color);

    void addDanmu(CharSequence content, int color);
}
