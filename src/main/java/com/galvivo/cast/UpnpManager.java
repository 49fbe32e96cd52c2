/*
 * Holds the app's single binding to Cling's AndroidUpnpService. bindUpnpService binds once. When
 * the service connects, it registers a local device, attaches the shared registry listener, stores
 * the control point and starts a network search. CastPlayer reads getControlPoint, which stays
 * null until that connection succeeds. bindListener hands the listener's current devices to a UI
 * callback and routes later changes to it.
 */
package com.galvivo.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import media.cache.LocalDeviceProvider;

import chat.net.AppContext;

import model.CastDeviceEntry;

import logging.Logger;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.android.FixedAndroidLogHandler;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.seamless.util.logging.LoggingUtil;

public class UpnpManager implements ServiceConnection {

    private AndroidUpnpService upnpService;
    private List<CastDeviceEntry> castDevices = null;
    private boolean connected = false;
    private List<Object> pendingItems = null;
    private static UpnpManager instance;
    private LocalDeviceProvider localDeviceProvider;
    private ControlPoint controlPoint = null;
    /**
     * Created once and kept across rebinds, so its device list survives; clearListener detaches
     * only the UI callback.
     */
    private DeviceRegistryListener registryListener = new DeviceRegistryListener();

    protected UpnpManager() {
        castDevices = new ArrayList();
        pendingItems = new ArrayList();
        // Routes Cling's java.util.logging output to the Android log through
        // FixedAndroidLogHandler.
        LoggingUtil.resetRootHandler(new FixedAndroidLogHandler());
    }

    /**
     * 获取单例对象
     */
    public static UpnpManager getInstance() {
        // Double-checked creation under the class lock, so concurrent first calls share one
        // instance.
        if (instance == null) {
            synchronized (UpnpManager.class) {
                if (instance == null) {
                    instance = new UpnpManager();
                }
            }
        }
        return instance;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Appends on every call with no duplicate check, so adding the same device twice gives two
     * entries.
     */
    public void addCastDevice(Device device) {
        CastDeviceEntry entry = new CastDeviceEntry();
        entry.setName(getDeviceName(device));
        entry.setDevice(device);
        castDevices.add(entry);
    }

    public void clearListener() {
        registryListener.setListener(null);
    }

    /**
     * 获取控制点
     */
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    /**
     * 获取设备名称
     */
    public String getDeviceName(Device device) {
        // Prefers the friendly name and falls back to the device's display string when details or
        // the name are missing.
        return device.getDetails() != null && device.getDetails().getFriendlyName() != null ? device.getDetails().getFriendlyName() : device.getDisplayString();
    }

    /**
     * 绑定UPnP投屏服务
     */
    public void bindUpnpService() {
        // The connected flag is set only when onServiceConnected runs, so calls made before then
        // still reach bindService.
        if (!isConnected()) {
            AppContext.getContext().bindService(
                    new Intent(AppContext.getContext(), AndroidUpnpServiceImpl.class),
                    UpnpManager.getInstance(),
                    Context.BIND_AUTO_CREATE);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void bindListener(final DeviceRegistryListener.DeviceListener listener) {
        registryListener.setListener(listener);
        // Pushes the current list at once, so the UI does not wait for the next registry change.
        listener.onDevicesChanged(registryListener.devices);
    }

    public void setUpnpService(AndroidUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        Logger.d("onServiceConnected");
        setConnected(true);
        // The binder returned for AndroidUpnpServiceImpl implements AndroidUpnpService, which
        // gives access to the registry and control point.
        AndroidUpnpService upnpService = (AndroidUpnpService) binder;
        setUpnpService(upnpService);
        try {
            // The provider is created once and reused on later connections.
            if (localDeviceProvider == null) {
                localDeviceProvider = new LocalDeviceProvider(AppContext.getContext());
            }
            upnpService.getRegistry().addDevice(localDeviceProvider.getDevice());
            addCastDevice(localDeviceProvider.getDevice());
            // The listener is attached before search starts, so answers to the search are reported
            // to it.
            upnpService.getRegistry().addListener(registryListener);
            // 开始搜索设备
            controlPoint = upnpService.getControlPoint();
            controlPoint.search();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.upnpService = null;
        // Clearing the flag lets the next bindUpnpService call bind again.
        setConnected(false);
    }
}
