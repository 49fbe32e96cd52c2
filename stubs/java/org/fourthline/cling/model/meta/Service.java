// Stand-in for Cling (org.fourthline.cling.model.meta): one service of a device.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service {
    private final ServiceType serviceType;
    private Device device;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Overwrites any earlier device, whereas Cling's Service throws IllegalStateException once one
     * is set.
     */
    void setDevice(Device device) {
        this.device = device;
    }
}
