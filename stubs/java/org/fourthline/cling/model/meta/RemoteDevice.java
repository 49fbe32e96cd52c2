// Stand-in for Cling (org.fourthline.cling.model.meta): a device found on the network.
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(String udn, DeviceDetails details, Service... services) {
        super(udn, details, services);
    }
}
