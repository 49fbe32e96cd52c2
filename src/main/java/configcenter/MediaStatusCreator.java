package configcenter;

import androidx.annotation.NonNull;

/**
 * The answer of a config request, on the main thread.
 */
public interface MediaStatusCreator {
    void onAcquireConfigFail();

    void onAcquireConfigSuccess(@NonNull AdModelOwner adModelOwner);
}
