/*
 * Callback pairing int progress and duration updates with a final success flag and File.
 */
package callback;

import java.io.File;

public interface ProgressResultListener {
    public void onProgress(int progress, int duration) ;

    public void result(boolean success, File file);

}
