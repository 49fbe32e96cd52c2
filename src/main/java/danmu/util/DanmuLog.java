package danmu.util;

// Logging hooks; all of them are no-ops.
public final class DanmuLog {

    /**
     * Nothing is logged or stored, so calls can stay in frequently run paths.
     */
    public static void reset() {
    }

    public static void print(String msg) {
    }

    public static void printWithValue(String msg, Object value) {
    }

    public static void printWithValues(String msg, Object value1, Object value2, Object value3) {
    }
}
