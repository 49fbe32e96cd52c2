/*
 * Holds a device together with the name set for it. Both fields start null and are written only
 * through the setters.
 */
package model;

import org.fourthline.cling.model.meta.Device;

/**
 * A device the cast module knows, under the name it shows.
 */
public class CastDeviceEntry {
    private String name;
    private Device device;

    public void setName(String name) {
        this.name = name;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
