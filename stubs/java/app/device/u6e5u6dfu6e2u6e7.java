package app.device;

/**
 * Stand-in for a mask holder of the string protector's runtime, which is not in this tree. It holds
 * no mask: the protected strings stay undecoded.
 */
public class u6e5u6dfu6e2u6e7 {
    public static int _۠ۥۦۨ;
}
