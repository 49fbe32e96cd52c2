/*
 * Stand-in for DanmakuFlameMaster's loader (ILoader) under the app's name: it takes the stream of
 * a danmaku file for a parser.
 */
package danmu.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.IllegalDataException;

public class DanmuLoader {
    private InputStream dataSource;

    public void load(InputStream stream) throws IllegalDataException {
        if (stream == null) {
            throw new IllegalDataException("no danmaku data");
        }
        dataSource = stream;
    }

    public InputStream getDataSource() {
        return dataSource;
    }
}
