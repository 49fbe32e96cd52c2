package app.device;

/**
 * Stand-in for a mask holder of the string protector's runtime, which is not in this tree. It holds
 * no mask: the protected strings stay undecoded.
 */
public class _u6dfu6e7u6e2u6e1u6e8 {
    public static int _ۣۣۣۢ;
}
