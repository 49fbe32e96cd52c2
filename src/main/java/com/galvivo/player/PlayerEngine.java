/*
 * Pure callback interfaces. CoreVideoPlayer stores them and hands them to each new
 * ListenerWrapper.
 */
package com.galvivo.player;

/**
 * The listeners a play engine reports to: info 701 buffering start, 702 buffering end, 703 net
 * speed; prepared, completion, seek complete, buffering percent and errors.
 */
public interface PlayerEngine {

    interface InfoListener {
        boolean onInfo(PlayerEngine engine, int what, int extra);
    }

    interface CompletionListener {
        void onCompletion(PlayerEngine engine);
    }

    interface ErrorListener {
        /**
         * ListenerWrapper.updateCurrentStatus calls this with a null engine, what -1 and extra 0
         * when the status becomes an error.
         */
        boolean onError(PlayerEngine engine, int what, int extra);
    }

    interface BufferingUpdateListener {
        void onBufferingUpdate(PlayerEngine engine, int percent);
    }

    interface PreparedListener {
        void onPrepared(PlayerEngine engine);
    }

    interface SeekCompleteListener {
        void onSeekComplete(PlayerEngine engine);
    }
}
