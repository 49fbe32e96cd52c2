/*
 * Template for play kernels. CoreVideoPlayer calls create, which stores the code and then calls
 * onCreatePlayKernel. It then calls onInit with the container view, setPlayerListener, and finally
 * playUrl. Times are whole seconds here, and CoreVideoPlayer converts them to ms.
 */
package com.galvivo.player.kernel;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * A play engine over one player library. Positions and durations are in seconds.
 */
public abstract class BasePlayKernel {
    /**
     * Stored before onCreatePlayKernel runs, so it is already valid during creation.
     */
    protected int mPlayKernelCode;
    /**
     * Raw type; null until setPlayerListener, which CoreVideoPlayer calls after onInit.
     */
    protected ListenerWrapper mListenerWrapper;

    /** Sets the kernel code (1 TX, 2 Ali, 3 IJK, 4 Exo, 5 system) and creates the engine. */
    public void create(Context context, int code) {
        mPlayKernelCode = code;
        onCreatePlayKernel(context, code);
    }

    protected abstract void onCreatePlayKernel(Context context, int code);

    /** Finds the library's player view in the given view. */
    public abstract void onInit(View playerView);

    public void setPlayerListener(ListenerWrapper listenerWrapper) {
        mListenerWrapper = listenerWrapper;
    }

    public abstract void setPlayerHeaders(HashMap<String, String> headers);

    public abstract void playUrl(String url);

    /**
     * CoreVideoPlayer reads this as a percentage for GSY kernels and as buffered seconds for
     * TXPlayKernel.
     */
    public abstract float getBufferDuration();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract View getPlayerView();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void destroy();

    /**
     * Whole seconds; CoreVideoPlayer.seekTo divides ms by 1000 before calling this.
     */
    public abstract void seek(int position);

    public abstract void setRate(float rate);

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void setMute(boolean mute);

    public abstract void setRenderMode(int renderMode);
}
