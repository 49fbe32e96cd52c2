/*
 * Danmu playback controls: start, update position, pause, resume, stop, destroy.
 */
package app.danmu2;

public interface DanmuController {

    void resume();
    void update(int startTime);
    void start(long startTime);

    void pause();
    void stop();
    void destroy();
}
