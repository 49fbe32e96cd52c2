/*
 * Declares the "CLIENT_TELEMETRY" Feature at version 1, along with a one-element array containing
 * it.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {

    final public static Feature TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);
    final public static Feature[] TELEMETRY_FEATURES = new Feature[] { TELEMETRY_FEATURE };

}
