/*
 * Holds the PlayerEngine listeners as public fields, which CoreVideoPlayer fills before the kernel
 * starts, plus the current status. Subclasses implement doPlayEvent for their library's player
 * type T.
 */
package com.galvivo.player.kernel;

import android.os.Bundle;

import com.galvivo.player.PlayerEngine;

/**
 * Turns a player library's events into the PlayerEngine listeners and keeps the play status:
 * -1 error, 0 idle, 1 loading, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public abstract class ListenerWrapper<T> {
    public PlayerEngine.InfoListener infoListener;
    public PlayerEngine.PreparedListener preparedListener;
    public PlayerEngine.CompletionListener completionListener;
    public PlayerEngine.SeekCompleteListener seekCompleteListener;
    public PlayerEngine.ErrorListener errorListener;
    public int mPlayKernelCode;
    /**
     * Starts at 0, idle, by Java's default.
     */
    private int mCurrentStatus;

    /** An error status (-1) is also reported to the error listener. */
    public void updateCurrentStatus(int status) {
        // Stored before the error callback, so a listener that reads the status already sees -1.
        mCurrentStatus = status;
        if (status == -1 && errorListener != null) {
            // With no error listener, the status changes silently.
            errorListener.onError(null, -1, 0);
        }
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public abstract void doPlayEvent(T player, int what, Bundle extra);
}
