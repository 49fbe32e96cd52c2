// Stand-in for Cling (org.fourthline.cling.registry): told of each device the registry adds.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

/**
 * Added events only; Cling's also has removals and updates.
 */
public interface RegistryListener {

    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void localDeviceAdded(Registry registry, LocalDevice device);
}
