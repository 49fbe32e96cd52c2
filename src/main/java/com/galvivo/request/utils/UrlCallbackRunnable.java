/*
 * Holds back a URL load until run is called. At that point, the url and callback captured at
 * construction go to UrlHelper.Loader.load.
 */
package com.galvivo.request.utils;

public final class UrlCallbackRunnable implements Runnable {
    public final String url;
    public final RequestCallback callback;

    public UrlCallbackRunnable(String url, RequestCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        UrlHelper.Loader.load(this.url, this.callback);
    }
}
