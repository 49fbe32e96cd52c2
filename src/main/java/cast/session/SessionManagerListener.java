/*
 * Lifecycle callbacks typed to a Session subclass: starting, started with an id, start failure
 * with a status code, ending, ended, resuming with an id, resumed with a restored flag, resume
 * failure, and suspension with a reason.
 */
package cast.session;

import androidx.annotation.NonNull;

public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(@NonNull T session);

    void onSessionStarted(@NonNull T session, @NonNull String id);

    void onSessionStartFailed(@NonNull T session, int statusCode);

    void onSessionEnding(@NonNull T session);

    void onSessionEnded(@NonNull T session, int statusCode);

    void onSessionResuming(@NonNull T session, @NonNull String id);

    void onSessionResumed(@NonNull T session, boolean restored);

    void onSessionResumeFailed(@NonNull T session, int statusCode);

    void onSessionSuspended(@NonNull T session, int reason);
}
