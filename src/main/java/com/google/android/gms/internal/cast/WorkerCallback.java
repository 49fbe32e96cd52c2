/*
 * Completion callback marked for a worker thread; RemoteDisplayTask calls it.
 */
package com.google.android.gms.internal.cast;

import androidx.annotation.WorkerThread;

public interface WorkerCallback {
   @WorkerThread void onWorkerComplete();
}
