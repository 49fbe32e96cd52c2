/*
 * Receives the result of ConfigCenter.requestConfig, which posts exactly one of these two calls.
 */
package configcenter;

import androidx.annotation.NonNull;

/**
 * The answer of a config request, on the main thread.
 */
public interface ConfigCallback {
    void onAcquireConfigFail();

    void onAcquireConfigSuccess(@NonNull RemoteConfig remoteConfig);
}
