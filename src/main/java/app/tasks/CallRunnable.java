/*
 * Runs a Callable and completes a TaskImpl with its return value, or with what it threw.
 */
package app.tasks;

import java.util.concurrent.Callable;

final class CallRunnable implements Runnable {
    final Callable callable;
    final TaskImpl taskSource;

    @Override
    public final void run() {
        try {
            this.taskSource.setResult(this.callable.call());
        } catch (Exception e) {
            this.taskSource.setException(e);
        } catch (Throwable throwable) {
            this.taskSource.setException(new RuntimeException(throwable));
        }
    }

    CallRunnable(TaskImpl taskImpl, Callable callable) {
        this.taskSource = taskImpl;
        this.callable = callable;
    }
}
