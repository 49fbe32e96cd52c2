// Stand-in for Cling (org.fourthline.cling.model.meta): a UPnP device with its details and
// services. Actions sent to one of its services come to invoke; a device that serves no action
// answers each with UPnP error 401.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceType;

public class Device {
    private final String udn;
    private final DeviceDetails details;
    private final Service[] services;

    public Device(String udn, DeviceDetails details, Service... services) {
        this.udn = udn;
        this.details = details;
        this.services = services;
        for (Service service : services) {
            service.setDevice(this);
        }
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /**
     * Gives the UDN; Cling builds this text from the manufacturer and model details.
     */
    public String getDisplayString() {
        return udn;
    }

    public Service findService(ServiceType type) {
        for (Service service : services) {
            if (service.getServiceType().implementsVersion(type)) {
                return service;
            }
        }
        return null;
    }

    /** Answers the action: null when done, else the UPnP error. */
    public String invoke(ActionInvocation invocation) {
        return "Invalid Action (401)";
    }
}
