package app.device;

/**
 * Stand-in for a mask holder of the string protector's runtime, which is not in this tree. It holds
 * no mask: the protected strings stay undecoded.
 */
public class _u6dfu6e2u6e7u6e8u6e8 {
    public static int _ۣۣ۟۟ۤ;
}
