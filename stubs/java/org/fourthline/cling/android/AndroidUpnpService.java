// Stand-in for Cling (org.fourthline.cling.android): what the bound UPnP service hands its client.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Lacks get and getConfiguration, which Cling's interface also has.
 */
public interface AndroidUpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();
}
