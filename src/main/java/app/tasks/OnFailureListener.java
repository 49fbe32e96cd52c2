/*
 * Callback receiving the exception of a task that completed unsuccessfully.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    public void onFailure(@NonNull Exception e);
}
