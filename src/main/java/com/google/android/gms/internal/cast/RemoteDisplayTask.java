package com.google.android.gms.internal.cast;

/**
 * Runnable that runs the delegate's task and then notifies the worker callback.
 */
public final class RemoteDisplayTask implements Runnable {

   public final RemoteDisplayDelegate delegate;
   public final WorkerCallback callback;

   @Override
   public final void run() {
      RemoteDisplayDelegate taskDelegate = this.delegate;
      WorkerCallback workerCallback = this.callback;
      taskDelegate.performTask();
      // Not reached if performTask throws, because nothing wraps that call.
      workerCallback.onWorkerComplete();
   }

   public RemoteDisplayTask(RemoteDisplayDelegate taskFn, WorkerCallback callback) {
      this.delegate = taskFn;
      this.callback = callback;
   }

}
