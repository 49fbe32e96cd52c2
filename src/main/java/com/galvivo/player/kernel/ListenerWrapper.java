package com.galvivo.player.kernel;

import android.os.Bundle;

import com.galvivo.player.PlayerEngine;

/**
 * Turns a player library's events into the PlayerEngine listeners and keeps the play status:
 * -1 error, 0 idle, 1 loading, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public abstract class ListenerWrapper<T> {
    public PlayerEngine.InfoListener OnInfoListener;
    public PlayerEngine.PreparedListener OnPreparedListener;
    public PlayerEngine.CompletionListener OnCompletionListener;
    public PlayerEngine.SeekCompleteListener OnSeekCompleteListener;
    public PlayerEngine.ErrorListener OnErrorListener;
    public int mPlayKernelCode;
    private int mCurrentStatus;

    /** An error status (-1) is also reported to the error listener. */
    public void updateCurrentStatus(int status) {
        mCurrentStatus = status;
        if (status == -1 && OnErrorListener != null) {
            OnErrorListener.onError(null, -1, 0);
        }
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public abstract void doPlayEvent(T player, int what, Bundle extra);
}
