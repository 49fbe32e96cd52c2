/*
 * Single-method callback reporting a success flag together with a File.
 */
package callback;

import java.io.File;

public interface FileResultListener {
    public void result(boolean success, File file);

}
