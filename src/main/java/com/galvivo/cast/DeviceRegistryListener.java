/*
 * Filters registry callbacks to devices that can play media and relays the growing list to a
 * single listener, always on the main thread.
 */
package com.galvivo.cast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import chat.task.MainThreadHandler;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Keeps the renderers the registry finds (devices with an AVTransport service) and hands the list
 * to its listener on the main thread each time it grows.
 */
public class DeviceRegistryListener extends DefaultRegistryListener {
    /**
     * A copy-on-write list, so the main-thread listener can iterate it while registry callbacks
     * add to it. The listener gets this live list, not a copy.
     */
    public final List<Device> devices = new CopyOnWriteArrayList<>();
    private DeviceListener listener;

    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (device.findService(CastPlayer.avTransportType) == null) {
            return;
        }
        devices.add(device);
        MainThreadHandler.getInstance().runOrPost(() -> {
            if (listener != null) {
                listener.onDevicesChanged(devices);
            }
        });
    }

    public interface DeviceListener {
        void onDevicesChanged(List<Device> devices);
    }
}
