/*
 * Runs on the dispatcher's executor. While holding the dispatcher's lock, it passes
 * task.getResult() to the listener when one is set.
 */
package app.tasks;

final class OnSuccessRunnable implements Runnable {
    final OnSuccessDispatcher holder;
    final Task task;

    @Override
    public final void run() {
        synchronized (OnSuccessDispatcher.getLock(this.holder)) {
            if (OnSuccessDispatcher.getListener(this.holder) != null) {
                OnSuccessDispatcher.getListener(this.holder).onSuccess(this.task.getResult());
            }
        }
    }

    OnSuccessRunnable(OnSuccessDispatcher onSuccessDispatcher, Task task) {
        this.holder = onSuccessDispatcher;
        this.task = task;
    }
}
