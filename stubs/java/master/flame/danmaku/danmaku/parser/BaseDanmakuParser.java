/*
 * Stand-in for DanmakuFlameMaster's parser base (BaseDanmakuParser): it gives the items the view
 * starts with, from the data a loader read.
 */
package master.flame.danmaku.danmaku.parser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected InputStream dataSource;

    public void load(InputStream dataSource) {
        this.dataSource = dataSource;
    }

    protected abstract Danmakus parse();

    /** The items to start with, as the view asks for them when it is prepared. */
    public Danmakus getDanmakus() {
        // Calls parse() on every call; the real parser keeps the first result and returns it
        // again.
        return parse();
    }
}
