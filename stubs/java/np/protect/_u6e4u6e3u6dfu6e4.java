package np.protect;

/**
 * Stand-in for the string protector's runtime, which is not in this tree. It decodes nothing: every
 * protected string or call gives null.
 */
public class _u6e4u6e3u6dfu6e4 {
    public static Object n(int id) {
        return null;
    }

    public static Object n(int id, Object target, Object[] args) {
        return null;
    }
}
