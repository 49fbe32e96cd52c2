/*
 * Cast control panel inflated from a layout. onFinishInflate wires its buttons and seek bars so
 * every action goes to CastPlayer with a Result, and local state changes only in that success
 * callback. It listens on EventBus while attached. Cast state 0 marks it playing, shows it through
 * the bound player and sets the bar to the local position. bindPlayer must run before these events
 * and before the stop button is used, since both need the player.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvivo.cast.CastPlayer;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.views.widgets.ToastUtils;
import com.tjjiangh.android.R;

import control.ControlCallback;
import event.CastStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The cast panel over the player, shown once a video plays on a renderer: pause and play, seek,
 * mute, volume and stop go to the renderer through CastPlayer; it shows the play position.
 */
public class DLNAControllerView extends LinearLayout {
    private BaseVideoPlayerView player;
    private TextView play, position, mute;
    private SeekBar seekBar, volume;
    /**
     * Changed only after a successful pause, recast or stop, or by a state-0 event; the play
     * button picks pause or recast from it.
     */
    private boolean playing;
    /**
     * Starts false and is never read from the renderer, only flipped after successful mute calls.
     */
    private boolean muted;

    public DLNAControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        play = findViewById(R.id.dlna_play);
        position = findViewById(R.id.dlna_position);
        mute = findViewById(R.id.dlna_mute);
        seekBar = findViewById(R.id.dlna_seek);
        volume = findViewById(R.id.dlna_volume);
        play.setOnClickListener(v -> {
            if (playing) {
                // The label and flag flip only when the renderer confirms, so a failed call leaves
                // them as they were.
                CastPlayer.getInstance().pause(new Result(() -> setPlaying(false)));
            } else {
                CastPlayer.getInstance().recast(new Result(() -> setPlaying(true)));
            }
        });
        // Sends the opposite of the current flag; muted flips only on success, so a failed call
        // leaves the label matching the last confirmed state.
        mute.setOnClickListener(v -> CastPlayer.getInstance().setMute(!muted, new Result(() -> {
            muted = !muted;
            mute.setText(muted ? "取消静音" : "静音");
        })));
        findViewById(R.id.dlna_stop).setOnClickListener(v -> CastPlayer.getInstance().stop(new Result(() -> {
            setPlaying(false);
            // player is used here without a null check, so bindPlayer must already have run.
            player.setDlnaVisibility(false);
        })));
        seekBar.setOnSeekBarChangeListener(new StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                int target = bar.getProgress();
                // target is captured before the async call, so the bar shows that position once
                // the renderer confirms. Progress is in ms, since setDlnaProgress sets the max to
                // the duration in ms.
                CastPlayer.getInstance().seek(target, new Result(() -> setDlnaProgress(target)));
            }
        });
        volume.setOnSeekBarChangeListener(new StopListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // A null step does nothing on success; a failure still shows its toast.
                CastPlayer.getInstance().setVolume(bar.getProgress(), new Result(null));
            }
        });
    }

    public void bindPlayer(BaseVideoPlayerView player) {
        this.player = player;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so no events reach a detached panel.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /** The video now plays on the renderer: the panel shows over the player. */
    @Subscribe
    public void onCastState(CastStateEvent event) {
        // Other state values are ignored here, and so are events that arrive before bindPlayer.
        if (event.state == 0 && player != null) {
            setPlaying(true);
            player.setDlnaVisibility(true);
            // Starts the bar at the local player's position in ms.
            setDlnaProgress(player.getCorePlayer().getCurrentPosition());
        }
    }

    /** Starts over for the player's new URL. */
    public void refresh() {
        setDlnaProgress(0);
    }

    public void setDlnaProgress(int positionMs) {
        // The max is the core player's duration in ms; while the duration is unknown (0), the
        // previous max stays.
        if (player != null && player.getCorePlayer().getDuration() > 0) {
            seekBar.setMax(player.getCorePlayer().getDuration());
        }
        seekBar.setProgress(positionMs);
        position.setText(PlayerControllerImpl.format(positionMs));
    }

    public void setShowing(boolean showing) {
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        play.setText(playing ? "暂停" : "播放");
    }

    /** Runs the step when the renderer has done the action, else shows why it could not. */
    private static class Result implements ControlCallback {
        private final Runnable done;

        Result(Runnable done) {
            this.done = done;
        }

        @Override
        public void onSuccess() {
            // A null step is allowed for actions with no local effect, such as volume.
            if (done != null) {
                done.run();
            }
        }

        @Override
        public void onFailure(String msg) {
            // The failure message shows as a toast, and the step never runs.
            ToastUtils.show(msg);
        }
    }

    /**
     * Only the end of a drag matters: subclasses override just onStopTrackingTouch, so a drag
     * sends one call when it stops, not one per step.
     */
    private abstract static class StopListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }
    }
}
