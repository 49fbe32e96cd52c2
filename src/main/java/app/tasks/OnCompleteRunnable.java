/*
 * Runs on the dispatcher's executor. It checks the listener for null and calls it while holding
 * the dispatcher's lock, so the read and the call happen under one lock.
 */
package app.tasks;

final class OnCompleteRunnable implements Runnable {
    final OnCompleteDispatcher holder;
    final Task task;

    @Override
    public final void run() {
        synchronized (OnCompleteDispatcher.getLock(this.holder)) {
            if (OnCompleteDispatcher.getListener(this.holder) != null) {
                OnCompleteDispatcher.getListener(this.holder).onComplete(this.task);
            }
        }
    }

    OnCompleteRunnable(OnCompleteDispatcher onCompleteDispatcher, Task task) {
        this.holder = onCompleteDispatcher;
        this.task = task;
    }
}
