/*
 * Runs a server health check on a background task and reports the result to one callback on the
 * main thread. check stores the callback and fetches the check endpoint synchronously. It treats
 * code 0 as success, adds each service whose data flag is false to a shared static set, sets
 * ready, and posts the outcome. release clears the callback and ready, so a result posted after it
 * reaches no callback.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;
import json.JsonParser;
import network.NetworkApi;

/**
 * Checks that the API server answers (api/v3/server/check) before anything else asks it. The
 * answer comes on the main thread; services that failed are remembered by name until cleared.
 */
public class ServerChecker {
    private static final ServerChecker instance = new ServerChecker();
    /**
     * Static and concurrent because the worker adds names while other threads may call clearError.
     * Names stay across checks until they are cleared.
     */
    private static final Set<String> errors = ConcurrentHashMap.newKeySet();
    /**
     * volatile, so threads other than the worker see the value it writes.
     */
    private volatile boolean ready;
    private volatile CheckCallback callback;

    public static ServerChecker getInstance() {
        return instance;
    }

    public static void clearError(String service) {
        errors.remove(service);
    }

    public boolean isReady() {
        return ready;
    }

    public void check(CheckCallback checkCallback) {
        // Only the latest callback is kept: if check runs twice before the first answer, both
        // answers go to the second callback.
        callback = checkCallback;
        TaskExecutor.getInstance().submit(() -> {
            boolean ok;
            try {
                // blockingFirst waits on the worker thread. HTTP errors and timeouts are thrown
                // here and end in the catch.
                String json = NetworkApi.getInstance().request("api/v3/server/check", null, null).blockingFirst();
                JsonObject resp = JsonParser.getInstance().fromJson(json, JsonObject.class);
                // A missing code field makes get return null and the call throw, which also counts
                // as failure.
                ok = resp.get("code").getAsInt() == 0;
                if (ok && resp.has("data")) {
                    for (String service : resp.getAsJsonObject("data").keySet()) {
                        // An object or array value throws here and fails the whole check, while
                        // services added before it stay in the set.
                        if (!resp.getAsJsonObject("data").get(service).getAsBoolean()) {
                            errors.add(service);
                        }
                    }
                }
            } catch (Exception e) {
                ok = false;
            }
            // ready is written before the post, so isReady already gives the result when the
            // callback runs.
            ready = ok;
            // A final copy is needed for the lambda because ok is assigned on more than one path.
            final boolean success = ok;
            MainThreadHandler.getInstance().post(() -> {
                // The field is read when the post runs, not when check was called, so a release in
                // between suppresses the answer.
                CheckCallback cb = callback;
                if (cb == null) {
                    return;
                }
                if (success) {
                    cb.onSuccess();
                } else {
                    cb.onFail();
                }
            });
        });
    }

    /** Drops the pending answer; the next start checks again. */
    public void release() {
        callback = null;
        ready = false;
    }

    public interface CheckCallback {
        void onFail();

        void onSuccess();
    }
}
