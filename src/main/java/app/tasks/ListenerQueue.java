/*
 * Holds the dispatchers registered on one task and hands each of them the task when drained.
 * enqueue only appends. drain polls entries one by one and runs them outside the lock. The
 * draining flag lets only one thread run the loop at a time, and entries enqueued meanwhile are
 * picked up by the thread already draining.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class ListenerQueue<TResult> {
    private final Object lock = new Object();
    @GuardedBy("lock")
    private boolean draining;

    @GuardedBy("lock")
    private Queue<Dispatchable<TResult>> pending;

    public final void enqueue(@NonNull Dispatchable<TResult> dispatchable) {
        synchronized (this.lock) {
            if (this.pending == null) {
                this.pending = new ArrayDeque<Dispatchable<TResult>>();
            }
            this.pending.add(dispatchable);
        }
    }

    public final void drain(@NonNull Task<TResult> task) {
        synchronized (this.lock) {
            // A null queue means nothing was ever enqueued. If another drain is in progress, it
            // will reach any new entry, so returning is enough.
            if (this.pending == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        while (true) {
            Dispatchable<TResult> dispatchable;
            synchronized (this.lock) {
                dispatchable = this.pending.poll();
                if (dispatchable == null) {
                    this.draining = false;
                    return;
                }
            }
            // Runs without the lock held. A nested drain from inside a dispatcher just returns,
            // because draining is still set.
            dispatchable.dispatch(task);
        }
    }
}
