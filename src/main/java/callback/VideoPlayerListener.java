/*
 * Callback for player events: completion, buffering percent, seek completion, error and info
 * codes, size changes, pause and resume.
 */
package callback;

public interface VideoPlayerListener {
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();


    void onAutoCompletion();


    void onPrepared();

    void onVideoPause();

    void onVideoResume();

}
