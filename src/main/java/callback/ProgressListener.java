/*
 * Callback receiving four long values: progress, max, total and speed.
 */
package callback;

public interface ProgressListener {
    public void onProgress(long progress, long max, long total, long speed);
}
