/*
 * Read-only contract that supplies the app id, version, host setting, excluded package list and
 * several keyed parameter maps.
 */
package sdk.core;

import java.util.List;
import java.util.Map;

public interface AppConfig {
    String getAppId();

    String getAppVersion();

    String getHostConfig();

    Map<String, Object> getCustomParams();

    List<String> getExcludedPackages();

    Map<String, Object> getHeaderParams();

    Map<String, Integer> getIntegerParams();
}
