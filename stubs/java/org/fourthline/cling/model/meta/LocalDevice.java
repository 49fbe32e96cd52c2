// Stand-in for Cling (org.fourthline.cling.model.meta): a device this process hosts.
package org.fourthline.cling.model.meta;

public class LocalDevice extends Device {

    public LocalDevice(String udn, DeviceDetails details, Service... services) {
        super(udn, details, services);
    }
}
