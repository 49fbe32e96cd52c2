/*
 * Normalises placement ids before they are handed to the ad SDK.
 */
package ads.util;

public class PlacementHelper {
    /** The placement id as the SDK takes it: trimmed, "" for none. */
    public static String getPlacementId(String placementId) {
        return placementId == null ? "" : placementId.trim();
    }
}
