/*
 * Stand-in for DanmakuFlameMaster's parser base (BaseDanmakuParser) under the app's name: it
 * gives the items the view starts with, from the data a loader read.
 */
package danmu.base;

import java.io.InputStream;

import danmu.source.DanmuDataSource;

public abstract class DanmuParser {
    protected InputStream dataSource;

    public void load(InputStream dataSource) {
        this.dataSource = dataSource;
    }

    protected abstract DanmuDataSource parse();

    /** The items to start with, as the view asks for them when it is prepared. */
    public DanmuDataSource getDanmakus() {
        return parse();
    }
}
