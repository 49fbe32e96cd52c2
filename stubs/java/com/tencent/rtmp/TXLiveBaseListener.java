// Stand-in for the Tencent player SDK (com.tencent.rtmp): the licence result listener.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {

    public void onLicenceLoaded(int result, String reason) {
    }
}
