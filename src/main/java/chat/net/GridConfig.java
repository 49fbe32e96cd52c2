/*
 * Chooses a grid's column count from the device's smallest screen width.
 */
package chat.net;

/**
 * Column counts of the card grids: a grid made for n columns on a phone gets one more on a tablet
 * (smallest width 600 dp or more).
 */
public class GridConfig {
    private static final GridConfig instance = new GridConfig();

    public static GridConfig getInstance() {
        return instance;
    }

    public int getSpanCount(int phoneColumns) {
        // For example, 2 phone columns become 3 on a device 600 dp or wider and stay 2 below that.
        return AppContext.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? phoneColumns + 1 : phoneColumns;
    }
}
