/*
 * Callback with one argument-free completion hook, onDone.
 */
package app.listener;

public interface Listener {
    void onDone();
}
