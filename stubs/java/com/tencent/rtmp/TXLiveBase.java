// Stand-in for the Tencent player SDK (com.tencent.rtmp): the licence. Its licence server always
// refuses: each setLicence is answered, after a round trip of one second, with a refusal to the
// listener, and no licence is ever valid, so no stand-in TXVodPlayer plays.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    public static final int LICENCE_REFUSED = -1;
    private static final TXLiveBase instance = new TXLiveBase();
    private static TXLiveBaseListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static TXLiveBase getInstance() {
        return instance;
    }

    public static void setListener(TXLiveBaseListener baseListener) {
        listener = baseListener;
    }

    public void setLicence(Context context, String url, String key) {
        main.postDelayed(() -> {
            if (listener != null) {
                listener.onLicenceLoaded(LICENCE_REFUSED, "licence refused: " + url);
            }
        }, 1000);
    }

    static boolean isLicenceValid() {
        return false;
    }
}
