/*
 * A mutable string-to-string property map. getValue returns null for keys never put, and putValue
 * overwrites earlier values.
 */
package app.skin.prop;

import java.util.HashMap;

public class SkinProp {

    private HashMap<String, String> propMap = new HashMap<>();

    public String getValue(String key) {
        return propMap.get(key);
    }

    public void putValue(String key, String value) {
        propMap.put(key, value);
    }
}
