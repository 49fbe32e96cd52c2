/*
 * Receives the boolean result of a BackgroundChecker delayed check.
 */
package app.download.check;

public interface CheckCallback {

    void onResult(boolean serviceIsOn);

}
