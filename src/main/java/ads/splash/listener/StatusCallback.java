/*
 * Receives splash status events as a name and a message, which is empty for successes.
 */
package ads.splash.listener;

public interface StatusCallback {
    void onEvent(String eventName, String msg);
}
