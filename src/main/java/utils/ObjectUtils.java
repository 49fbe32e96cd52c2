/*
 * Two stateless helpers: an emptiness test for any object, and a cutter that takes a media id out
 * of a path.
 */
package utils;

/**
 * Null and empty checks, and the media id in a served path.
 */
public class ObjectUtils {

    public static boolean isEmpty(Object object) {
        return object == null || object instanceof CharSequence && ((CharSequence) object).length() == 0;
    }

    /** The last segment of the path without its extension: "/video/12.mp4" gives "12". */
    public static String extractId(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The first dot ends the id, so "a.b.mp4" gives "a".
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
