package configcenter;

import com.google.gson.JsonObject;

/**
 * The config as the server sent it: one JSON value per key.
 */
public class AdModelOwner {
    public final JsonObject config;

    public AdModelOwner(JsonObject config) {
        this.config = config;
    }
}
