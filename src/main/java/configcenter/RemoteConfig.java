/*
 * Wraps the data object of a successful config response; ConfigCenter passes the very object it
 * caches, not a copy.
 */
package configcenter;

import com.google.gson.JsonObject;

/**
 * The config as the server sent it: one JSON value per key.
 */
public class RemoteConfig {
    public final JsonObject config;

    public RemoteConfig(JsonObject config) {
        this.config = config;
    }
}
