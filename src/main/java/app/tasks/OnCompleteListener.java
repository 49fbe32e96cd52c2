/*
 * Callback given the finished task, whether it succeeded or failed.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    public void onComplete(@NonNull Task<TResult> task);
}
