/*
 * Stand-in for DanmakuFlameMaster's loader (ILoader): it takes the stream of a danmaku file for a
 * parser.
 */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

public class ILoader {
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
