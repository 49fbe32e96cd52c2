/*
 * Converts request values into the string form parameters that are sent.
 */
package app.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The form parameters of a request from its values.
 */
public class RequestBuilder {
    public static Map<String, String> build(Map<String, Object> values) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // Non-null values go through String.valueOf, so 5 becomes "5" and true becomes "true";
            // a null value stays null rather than becoming "null".
            form.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return form;
    }
}
