/*
 * Stand-in for DanmakuFlameMaster's timer (DanmakuTimer) under the app's name: the step the
 * engine's clock takes this frame, which the callback may lengthen or shorten.
 */
package danmu.engine;

public class DanmuStateInfo {
    public boolean seeking;
    public long interval;
    public long added;

    public long lastInterval() {
        return interval;
    }

    public void add(long millis) {
        added += millis;
    }
}
