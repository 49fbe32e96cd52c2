/*
 * Shows one discovered renderer as a list row with its friendly name and a loading spinner.
 * Tapping the name starts a cast to that device through CastPlayer, with the holder as the
 * CastCallback. Results are posted as message 1 (success) or message 2 (failure, with its text in
 * obj) to a DelayedHandler. handleMessage then updates the views, posts a CastStateEvent and may
 * close the activity.
 */
package com.galvivo.cast;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.tjjiangh.android.R;

import event.CastStateEvent;

import chat.net.DelayedHandler;

import com.galvivo.views.widgets.ToastUtils;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.EventBus;

/**
 * 设备ViewHolder
 */
public class DeviceViewHolder implements View.OnClickListener, CastPlayer.CastCallback, DelayedHandler.HandlerCallback {

    public Device device;
    public View view;
    public View iconView;
    public AVLoadingIndicatorView loadingView;
    private CastActivity activity;
    private TextView nameView;
    private final DelayedHandler handler;

    DeviceViewHolder(CastActivity activity) {
        this.activity = activity;
        // Inflated without a parent; setTag lets code that holds only the row view get back this
        // holder.
        this.view = LayoutInflater.from(activity).inflate(R.layout.item_cast_device, null);
        this.nameView = view.findViewById(R.id.tv_device_name);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.iconView = view.findViewById(R.id.iv_icon);
        view.setTag(this);
        nameView.setOnClickListener(this);
        // onSuccess and onFailure only post messages to this handler; all view work happens in
        // handleMessage.
        handler = new DelayedHandler(this);
    }

    public void bindDevice(Device device) {
        this.device = device;
        nameView.setText(device.getDetails().getFriendlyName());
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        this.loadingView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void handleMessage(Message msg) {
        // Success marks the name as selected, announces the cast state, and finishes the activity
        // unless it asks to stay open.
        if (msg.what == 1) {
            this.loadingView.setVisibility(View.INVISIBLE);
            nameView.setTextColor(nameView.getResources().getColor(R.color.cast_selected));
            nameView.setSelected(true);
            ToastUtils.show("投屏成功！");
            EventBus.getDefault().post(new CastStateEvent(0));
            if (!activity.shouldKeepOpen()) {
                activity.finish();
            }
        }
        // Failure only hides the spinner and shows the message; the name stays unselected.
        if (msg.what == 2) {
            this.loadingView.setVisibility(View.INVISIBLE);
            ToastUtils.show((String) msg.obj);
        }
    }

    @Override
    public void onClick(View v) {
        // The spinner stays visible if startCast returns without calling back, for example when
        // the URL is empty or a cast is already playing.
        activity.onDeviceSelected();
        this.setLoading(true);
        CastPlayer.getInstance().startCast(device, this);
    }

    @Override
    public void onFailure(String msg) {
        handler.sendMessage(Message.obtain(handler, 2, msg));
    }

    @Override
    public void onSuccess() {
        handler.sendEmptyMessage(1);
    }
}
