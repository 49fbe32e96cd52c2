// Stand-in for Cling (org.fourthline.cling.model.meta): the details a device describes itself
// with: its friendly name and, for a device this process serves, the base URL of its resources.
package org.fourthline.cling.model.meta;

import java.net.URL;

public class DeviceDetails {
    private final URL baseURL;
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this(null, friendlyName);
    }

    public DeviceDetails(URL baseURL, String friendlyName) {
        this.baseURL = baseURL;
        this.friendlyName = friendlyName;
    }

    public URL getBaseURL() {
        return baseURL;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
