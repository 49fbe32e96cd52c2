/*
 * Inflates the controller layout, finds every view by id and wires clicks, seek-bar drags and
 * screen gestures to the ControllerEventListener set through setOnControllerEventListener. The
 * player drives it back through the PlayerController calls: showProgress stores the duration in
 * total on each tick and moves the bar, while setPlayStatus, setMuteEnable and
 * setControllerVisibility keep showingPlay, muted and barsVisible in step with what is drawn. Any
 * view may be absent, so every use of a view goes through the null-safe helpers onClick, show and
 * setText. Taps reach no one until a listener is set.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.ControllerEventListener;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.player.PlayerController;
import com.tjjiangh.android.R;

import java.util.Locale;

/**
 * The normal controller: title, back, float, cast and menu on top; play, progress, mute and full
 * screen below; loading, error, speed-up and seek overlays. On the screen a tap shows or hides the
 * bars, a double tap plays or pauses and holding speeds up. The other controllers are this one
 * with fewer views. Each user action goes to the ControllerEventListener.
 */
public class PlayerControllerImpl extends BaseLayout implements PlayerController {
    protected ControllerEventListener listener;
    private CoreVideoPlayer corePlayer;
    private View top, bottom, cover, loading, error;
    private TextView name, play, position, duration, mute, fullScreen, freeTime, speedUp, gesture, bandwidth;
    private View cast, floatButton;
    private SeekBar seekBar;
    /**
     * Starts true, so the first tap on the play button is handled as play; only setPlayStatus
     * changes it.
     */
    private boolean showingPlay = true;
    private boolean muted;
    private boolean barsVisible = true;
    /**
     * True while the seek thumb is held; showProgress leaves the bar alone then, so ticks do not
     * pull the thumb away from the finger.
     */
    private boolean seeking;
    /**
     * Set only when a long press reached the listener, so the release below is reported once and
     * only after a reported press.
     */
    private boolean speedingUp;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Duration in ms from the last showProgress; it is 0 until then, which makes seekTo skip the
     * bar and seekTotal return 0 without a core player.
     */
    private long total;

    public PlayerControllerImpl(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_controller;
    }

    @Override
    protected void initViews(View view) {
        top = findViewById(R.id.controller_top);
        bottom = findViewById(R.id.controller_bottom);
        cover = findViewById(R.id.player_cover);
        loading = findViewById(R.id.layout_loading);
        error = findViewById(R.id.tv_error);
        name = findViewById(R.id.tv_video_name);
        play = findViewById(R.id.btn_play);
        position = findViewById(R.id.tv_position);
        duration = findViewById(R.id.tv_duration);
        mute = findViewById(R.id.btn_mute);
        fullScreen = findViewById(R.id.btn_full_screen);
        freeTime = findViewById(R.id.tv_free_time);
        speedUp = findViewById(R.id.tv_speed_up);
        gesture = findViewById(R.id.tv_gesture);
        bandwidth = findViewById(R.id.tv_bandwidth);
        cast = findViewById(R.id.btn_cast);
        floatButton = findViewById(R.id.btn_float);
        seekBar = findViewById(R.id.seek_bar);

        // The listener decides: the label flips only when onPlayClicked or onPauseClicked returns
        // true, so a refused play leaves the play label showing.
        onClick(play, v -> {
            if (listener == null) {
                return;
            }
            if (showingPlay) {
                if (listener.onPlayClicked(v)) {
                    setPlayStatus(false);
                }
            } else if (listener.onPauseClicked(v)) {
                setPlayStatus(true);
            }
        });
        // A tap on the error view asks for play again; its answer is not used, so the play button
        // keeps its label.
        onClick(error, v -> {
            if (listener != null) {
                listener.onPlayClicked(v);
            }
        });
        // Passes the wanted state, the opposite of muted; only on true do muted and the label
        // change through setMuteEnable.
        onClick(mute, v -> {
            if (listener != null && listener.onMuteClicked(v, !muted)) {
                setMuteEnable(!muted);
            }
        });
        onClick(fullScreen, v -> {
            if (listener != null) {
                listener.onFullScreenClicked(v);
            }
        });
        onClick(findViewById(R.id.btn_back), v -> {
            if (listener != null) {
                listener.onBackClicked(v);
            }
        });
        onClick(floatButton, v -> {
            if (listener != null) {
                listener.onFloatClicked(v);
            }
        });
        onClick(cast, v -> {
            if (listener != null) {
                listener.onCastClicked(v);
            }
        });
        onClick(findViewById(R.id.btn_menu), v -> {
            if (listener != null) {
                listener.onMenuClicked(v);
            }
        });
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Progress set from code by showProgress or seekTo comes with fromUser false,
                    // so only a drag rewrites the seek text.
                    if (fromUser) {
                        // Multiplying before dividing keeps precision in long arithmetic:
                        // seekTotal 600000, progress 250 and max 1000 give 150000, shown as 02:30
                        // / 10:00.
                        setText(gesture, format(seekTotal() * progress / bar.getMax()) + " / " + format(seekTotal()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // Raising seeking here stops showProgress from overwriting the thumb for the
                    // rest of the drag.
                    seeking = true;
                    show(gesture, true);
                    if (listener != null) {
                        listener.onSeekStart();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    seeking = false;
                    if (listener != null) {
                        // Sends the drop point as a share of the bar, so 250 of 1000 becomes 0.25;
                        // seeking is already cleared, so the next tick moves the bar again.
                        listener.onSeekProgress(bar, 1, bar.getProgress() / (float) bar.getMax());
                    }
                    hideGestureProgress();
                }
            });
        }

        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout, so a double tap plays or pauses without
                // also flipping the bars.
                setControllerVisibility(!barsVisible);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onTogglePlay(PlayerControllerImpl.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    speedingUp = true;
                    listener.onSpeedUpPressed(PlayerControllerImpl.this, true);
                }
            }
        });
        setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            // GestureDetector has no callback for the end of a long press, so the raw up or cancel
            // ends the speed-up here, after the detector has seen the event.
            if (speedingUp && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                speedingUp = false;
                listener.onSpeedUpPressed(this, false);
            }
            // Consuming every event keeps the whole gesture, through to its up, coming to this
            // listener and so to the detector.
            return true;
        });
    }

    private long seekTotal() {
        // Prefers the core player's duration once setCorePlayer has been called; before that it
        // uses total from the last showProgress.
        return corePlayer != null ? corePlayer.getDuration() : total;
    }

    /**
     * onClick, show and setText do nothing for a null view, so a layout without some of these ids
     * still runs this same initViews.
     */
    protected static void onClick(View view, View.OnClickListener click) {
        if (view != null) {
            view.setOnClickListener(click);
        }
    }

    protected static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Truncates to whole seconds: 3725000 ms gives 1:02:05 and 65000 ms gives 01:05; below an hour
     * minutes take two digits, and from an hour on the hours are not padded.
     */
    static String format(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setCorePlayer(CoreVideoPlayer corePlayer) {
        this.corePlayer = corePlayer;
    }

    @Override
    public int getControllerType() {
        return 0;
    }

    @Override
    public void setOnControllerEventListener(ControllerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setControllerVisibility(boolean visible) {
        // Stored first, so the next single tap flips from the state shown now.
        barsVisible = visible;
        show(top, visible);
        show(bottom, visible);
    }

    @Override
    public void setLoadingVisibility(boolean visible) {
        show(loading, visible);
        // Clears the load speed, so the next loading screen does not start with the old figure.
        if (!visible) {
            setText(bandwidth, "");
        }
    }

    /** true shows the play button (paused or ended), false the pause button. */
    @Override
    public void setPlayStatus(boolean isPlay) {
        showingPlay = isPlay;
        setText(play, isPlay ? "播放" : "暂停");
    }

    @Override
    public void onResume() {
        // Resuming shows the pause button and pausing shows the play button; both go through
        // setPlayStatus, so showingPlay stays in step with the label.
        setPlayStatus(false);
    }

    @Override
    public void onPause() {
        setPlayStatus(true);
    }

    @Override
    public void onDestroy() {
        // Removing the touch listener also releases the GestureDetector made in initViews.
        setOnTouchListener(null);
    }

    @Override
    public void setPlayerCoverVisibility(boolean visible) {
        show(cover, visible);
    }

    @Override
    public void seekTo(long position) {
        // total > 0 keeps the division defined before the first showProgress; position 150000 with
        // max 1000 and total 600000 puts the thumb at 250. The time text is written either way.
        if (seekBar != null && total > 0) {
            seekBar.setProgress((int) (position * seekBar.getMax() / total));
        }
        setText(this.position, format(position));
    }

    @Override
    public void setErrorVisibility(boolean visible, int extra) {
        show(error, visible);
    }

    @Override
    public void toggleFullScreen() {
        if (listener != null) {
            listener.onFullScreenClicked(this);
        }
    }

    @Override
    public void setFreeTime(long seconds) {
        // Zero or less hides the badge, but its text is still written.
        show(freeTime, seconds > 0);
        setText(freeTime, "可试看" + seconds + "秒");
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Only landscape gets the exit label; every other orientation gets the other label.
        setText(fullScreen, orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "退出全屏" : "全屏");
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setVideoName(String name) {
        setText(this.name, name);
    }

    @Override
    public void setCastEnable(boolean enable) {
        if (cast != null) {
            cast.setEnabled(enable);
        }
    }

    @Override
    public void setFloatEnable(boolean enable) {
        show(floatButton, enable);
    }

    @Override
    public void setMuteEnable(boolean enable) {
        muted = enable;
        setText(mute, enable ? "取消静音" : "静音");
    }

    @Override
    public void setCastVisibility(boolean visible) {
        show(cast, visible);
    }

    /** Each tick: the play and buffer shares and the duration in ms. */
    @Override
    public void showProgress(float progress, float buffer, long total) {
        // Kept for seekTo and seekTotal. With progress 0.25, buffer 0.5, total 600000 and max
        // 1000, the bar goes to 250 with the buffer at 500, and the texts read 02:30 and 10:00.
        this.total = total;
        if (seekBar != null && !seeking) {
            seekBar.setProgress((int) (progress * seekBar.getMax()));
            seekBar.setSecondaryProgress((int) (buffer * seekBar.getMax()));
        }
        setText(position, format((long) (progress * total)));
        setText(duration, format(total));
    }

    /** Hides the seek time shown while the seek bar is dragged. */
    @Override
    public void hideGestureProgress() {
        show(gesture, false);
    }

    /** The speed-up badge. */
    @Override
    public void setSpeedUpVisible(boolean visible, float speed) {
        show(speedUp, visible);
        // The float is printed as is, so 2.0 reads 2.0X; the text is written even while hidden.
        setText(speedUp, speed + "X 快进中");
    }

    /** The load speed in bytes per second, shown while loading. */
    @Override
    public void setBandwidth(int bytesPerSecond) {
        // Integer division drops the remainder: 1536000 gives 1500 KB/s, and anything under 1024
        // shows 0 KB/s.
        setText(bandwidth, bytesPerSecond / 1024 + " KB/s");
    }
}
