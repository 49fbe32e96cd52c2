/*
 * Binder interface that reports fetch progress as a current value and a total.
 */
package app.cast.artwork;

import android.os.IInterface;
import android.os.RemoteException;

public interface ProgressPublisher extends IInterface {
    void onProgress(long current, long total) throws RemoteException;
}
