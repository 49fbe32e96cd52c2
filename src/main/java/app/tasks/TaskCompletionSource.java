/*
 * Producer side of a task: it owns a TaskImpl, hands it out through getTask, and completes it.
 * setResult and setException throw if the task is already complete, while the try variants return
 * false instead.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task;

    public TaskCompletionSource() {
        this.task = new TaskImpl<TResult>();
    }

    @NonNull
    public Task<TResult> getTask() {
        return this.task;
    }

    public void setException(@NonNull Exception e) {
        this.task.setException(e);
    }

    public void setResult(@Nullable TResult result) {
        this.task.setResult(result);
    }

    public boolean trySetException(@NonNull Exception e) {
        return this.task.trySetException(e);
    }

    public boolean trySetResult(@Nullable TResult result) {
        return this.task.trySetResult(result);
    }
}
