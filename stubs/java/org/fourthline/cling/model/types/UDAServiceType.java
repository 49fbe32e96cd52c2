// Stand-in for Cling (org.fourthline.cling.model.types): a service type of the UPnP forum's
// namespace, version 1 unless given.
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {

    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super("schemas-upnp-org", type, version);
    }
}
