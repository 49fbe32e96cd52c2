/*
 * Null-tolerant readers for org.json objects that return empty defaults instead of throwing.
 */
package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns a new empty JSONObject when the key is absent or its value is not an object, such as
     * a string or array.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                Object object = jsonObject.get(key);
                if (object != null && object instanceof JSONObject)
                    return jsonObject.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Only String values count: numbers, booleans and JSONObject.NULL all yield "", as does a null
     * object.
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                Object object = jsonObject.get(key);
                if (object != null && object instanceof String) {
                    String value = jsonObject.getString(key);
                    // The literal text "null" is treated as absent and also returns "".
                    if ("null".equals(value)) {
                        return "";
                    } else {
                        return value;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
