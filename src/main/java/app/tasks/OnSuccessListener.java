/*
 * Callback receiving the result of a successfully completed task; the result may be null.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
