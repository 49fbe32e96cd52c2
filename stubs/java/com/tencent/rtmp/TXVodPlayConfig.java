// Stand-in for the Tencent player SDK (com.tencent.rtmp): the VOD player's settings.
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    int connectRetryCount;
    int timeout;
    Map<String, String> headers;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setTimeout(int seconds) {
        timeout = seconds;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
