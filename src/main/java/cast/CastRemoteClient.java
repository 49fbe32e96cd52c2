/*
 * Contract for a Cast session client. Five of its eight methods return a Task that completes
 * later, while isConnected, isActive and setListener answer or act at once.
 */
package cast;

import app.tasks.Task;

public interface CastRemoteClient
        extends com.google.android.gms.common.api.OooO_2 {
    Task attachSession(String sessionId);

    boolean isConnected();

    Task reconnect();

    Task launchApplication(String appId, String launchOptions);

    Task disconnect();

    void setListener(SessionListener listener);

    Task sendMessage(String namespace, CastApiHolder.Message message);

    boolean isActive();

}
