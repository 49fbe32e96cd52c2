// Stand-in for Cling (org.fourthline.cling.registry): the devices known to this process; each
// device is added once and its listeners told.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<Device> devices = new ArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void addDevice(LocalDevice device) {
        if (add(device)) {
            // Listeners run at once on the adding thread; Cling's registry hands each notice to
            // its listener executor.
            for (RegistryListener listener : listeners) {
                listener.localDeviceAdded(this, device);
            }
        }
    }

    public void addDevice(RemoteDevice device) {
        if (add(device)) {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceAdded(this, device);
            }
        }
    }

    private synchronized boolean add(Device device) {
        if (devices.contains(device)) {
            return false;
        }
        return devices.add(device);
    }
}
