/*
 * Stand-in for DanmakuFlameMaster's timer (DanmakuTimer): the step the engine's clock takes this
 * frame, which the callback may lengthen or shorten.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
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
