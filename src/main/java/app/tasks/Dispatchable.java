/*
 * Unit stored in ListenerQueue; dispatch is handed the task when the queue drains.
 */
package app.tasks;

import androidx.annotation.NonNull;

interface Dispatchable<TResult> {
    public void dispatch(@NonNull Task<TResult> task);
}
