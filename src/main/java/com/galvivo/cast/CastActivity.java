/*
 * Hands the video to the shared CastPlayer as soon as the screen is created. It then binds the
 * UPnP service and registers itself as the device listener, so each change to the device list
 * reaches onDevicesChanged and adds rows. Rows are DeviceViewHolder objects kept in holders, in
 * the same order as the device list. onDeviceSelected resets their loading state, and onDestroy
 * clears the listener so that no callback reaches a destroyed screen.
 */
package com.galvivo.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

/**
 * The cast screen: lists the renderers found on the network, one row each; tapping one casts the
 * video (URL, title, start position in ms) to it.
 */
public class CastActivity extends Activity implements DeviceRegistryListener.DeviceListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_POSITION = "position";
    private final List<DeviceViewHolder> holders = new ArrayList<>();
    private ViewGroup deviceList;

    public static void start(Context context, String url, String title, int position) {
        Intent intent = new Intent(context, CastActivity.class).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_POSITION, position);
        // A context that is not an activity has no task to start into, so Android needs NEW_TASK
        // to launch the screen from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast);
        deviceList = findViewById(R.id.layout_devices);
        Intent intent = getIntent();
        CastPlayer.getInstance().setMedia(intent.getStringExtra(EXTRA_URL), intent.getIntExtra(EXTRA_POSITION, 0),
                intent.getStringExtra(EXTRA_TITLE), 1);
        UpnpManager.getInstance().bindUpnpService();
        UpnpManager.getInstance().bindListener(this);
    }

    @Override
    public void onDevicesChanged(List<Device> devices) {
        // Only devices beyond the rows already shown get new rows, because the registry list only
        // grows. With 3 rows and a list of 5, indices 3 and 4 are added, and no row is ever
        // removed here.
        for (int i = holders.size(); i < devices.size(); i++) {
            DeviceViewHolder holder = new DeviceViewHolder(this);
            holder.bindDevice(devices.get(i));
            deviceList.addView(holder.view);
            holders.add(holder);
        }
    }

    /** A row was tapped: the other rows stop waiting. */
    public void onDeviceSelected() {
        for (DeviceViewHolder holder : holders) {
            holder.setLoading(false);
        }
    }

    /** The list closes once a cast has started. */
    public boolean shouldKeepOpen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        UpnpManager.getInstance().clearListener();
        super.onDestroy();
    }
}
