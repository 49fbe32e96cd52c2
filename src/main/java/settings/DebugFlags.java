/*
 * Keeps a process-wide switch in a static field written through setEnabled.
 */
package settings;

public class DebugFlags {
    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
