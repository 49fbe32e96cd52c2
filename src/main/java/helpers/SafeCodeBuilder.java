package helpers;

import java.util.List;

/**
 * Null-safe checks.
 */
public class SafeCodeBuilder {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
