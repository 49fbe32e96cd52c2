// Stand-in for the Tencent player SDK (com.tencent.rtmp): the VOD player. Without a valid licence
// (TXLiveBase never has one) startVodPlay fails: it answers LICENCE_INVALID and reports that
// event to the listener, and nothing plays; positions stay 0 (seconds, as in the SDK).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int LICENCE_INVALID = -5;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean started;
    private boolean playing;
    private boolean autoPlay;
    private float rate = 1;
    private boolean mute;
    private int renderMode;

    public TXVodPlayer(Context context) {
    }

    /**
     * Ignored here; the real player renders its video into this view.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Ignored here, so the retry count, timeout and headers never take effect; the real player
     * applies them.
     */
    public void setConfig(TXVodPlayConfig config) {
    }

    public int startVodPlay(String url) {
        if (!TXLiveBase.isLicenceValid()) {
            main.post(() -> {
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", "licence invalid");
                    listener.onPlayEvent(this, LICENCE_INVALID, param);
                }
            });
            return LICENCE_INVALID;
        }
        started = true;
        playing = autoPlay;
        return 0;
    }

    public float getBufferDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }

    public float getDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = started;
    }

    /**
     * Does nothing here; the real player jumps to the given second.
     */
    public void seek(float seconds) {
    }

    public void seek(int seconds) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public int stopPlay(boolean clearLastFrame) {
        started = false;
        playing = false;
        return 0;
    }
}
