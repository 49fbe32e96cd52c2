/*
 * Reports the outcome of each cast control action; a failure carries a message text.
 */
package control;

/**
 * The answer to one remote-control action of the cast session, delivered on the main thread.
 */
public interface ControlCallback {
    void onSuccess();

    void onFailure(String msg);
}
