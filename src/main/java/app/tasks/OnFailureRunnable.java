/*
 * Runs on the dispatcher's executor. Under the dispatcher's lock, it passes the task's exception,
 * through Checks.checkNotNull, to the listener if one is set.
 */
package app.tasks;

import app.common.Checks;

final class OnFailureRunnable implements Runnable {
    final OnFailureDispatcher holder;
    final Task task;

    @Override
    public final void run() {
        synchronized (OnFailureDispatcher.getLock(this.holder)) {
            if (OnFailureDispatcher.getListener(this.holder) != null) {
                OnFailureDispatcher.getListener(this.holder).onFailure(Checks.checkNotNull(this.task.getException()));
            }
        }
    }

    OnFailureRunnable(OnFailureDispatcher onFailureDispatcher, Task task) {
        this.holder = onFailureDispatcher;
        this.task = task;
    }
}
