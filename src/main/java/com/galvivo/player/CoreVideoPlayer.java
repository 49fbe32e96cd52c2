/*
 * Wraps a swappable play kernel in a FrameLayout. setUrl tears down any old kernel, builds a fresh
 * child view and ListenerWrapper for the current play core, then starts playback. Listeners,
 * headers, mute and render mode are kept here and copied to each new kernel, so they outlive a
 * swap. The status lives in the wrapper, and play, pause and stopPlay branch on it. Aspect ratio
 * is applied by resizing the single child, both when a kernel is created and after size changes.
 */
package com.galvivo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.player.kernel.ListenerWrapper;
import com.galvivo.player.kernel.gsy.GSYListenerWrapper;
import com.galvivo.player.kernel.gsy.GSYPlayKernel;
import com.galvivo.player.kernel.gsy.MaxGSYVideoPlayer;
import com.galvivo.player.kernel.tx.TXListenerWrapper;
import com.galvivo.player.kernel.tx.TXPlayKernel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tjjiangh.android.R;

import java.util.HashMap;

import player.settings.PlayerSettingManager;

/**
 * The view that plays a URL through a play kernel: TXPlayKernel for kernel code 1, GSYPlayKernel
 * for the others (2 Ali, 3 IJK, 4 Exo, 5 system). The code is the current video's play core in
 * PlayerSettingManager, which the menu's decode type sets. Positions and durations are in ms here
 * and in seconds in the kernels. Status: -1 error, 0 idle, 1 loading, 2 prepared, 3 playing,
 * 4 paused, 5 completed.
 */
public class CoreVideoPlayer extends FrameLayout {
    private BasePlayKernel kernel;
    /**
     * Replaced together with the kernel in createKernel; before the first one exists,
     * getCurrentStatus reports 0.
     */
    private ListenerWrapper<?> wrapper;
    /**
     * Code the current kernel was built with; setDecodeType compares it with the newly stored play
     * core.
     */
    private int kernelCode;
    private String url;
    /**
     * Kept so every new kernel created by setUrl gets the same headers.
     */
    private HashMap<String, String> headers;
    private PlayerEngine.InfoListener infoListener;
    private PlayerEngine.ErrorListener errorListener;
    private PlayerEngine.PreparedListener preparedListener;
    private PlayerEngine.CompletionListener completionListener;
    private PlayerEngine.SeekCompleteListener seekCompleteListener;
    private ScreenType screenType = ScreenType.MIN_SCREEN_PORTRAIT;
    private int orientation;
    /**
     * The chosen play speed that resetSpeed returns to; setSpeed alone leaves it unchanged.
     */
    private float speed = 1;
    private boolean mute;
    /**
     * -1 means no render mode has been chosen, so new kernels keep their own default.
     */
    private int renderMode = -1;
    /**
     * When false, onResume leaves playback as it is.
     */
    private boolean resumePlay = true;
    /** Position in ms to go on from once a new kernel is prepared (after a decode change). */
    private int pendingSeek;

    public CoreVideoPlayer(Context context) {
        super(context);
    }

    public CoreVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Like the other listener setters, this only stores the listener. It reaches a kernel when
     * createKernel copies it into the next wrapper, so setting one during playback takes effect on
     * the next setUrl.
     */
    public void setOnInfoListener(PlayerEngine.InfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PlayerEngine.ErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPreparedListener(PlayerEngine.PreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(PlayerEngine.CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnSeekCompleteListener(PlayerEngine.SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /** The kernels report no buffering updates; the buffer is read on each tick instead. */
    public void setOnBufferingUpdateListener(PlayerEngine.BufferingUpdateListener listener) {
    }

    public void setPlayerHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        // With no kernel yet, the headers wait for setUrl; null headers are never pushed.
        if (kernel != null && headers != null) {
            kernel.setPlayerHeaders(headers);
        }
    }

    /** Plays the URL on a new kernel of the current play core. */
    public void setUrl(String url) {
        this.url = url;
        createKernel();
        // Marks the status as loading (1) before playUrl, so checks made during startup don't see
        // a stale state.
        wrapper.updateCurrentStatus(1);
        if (headers != null) {
            kernel.setPlayerHeaders(headers);
        }
        kernel.playUrl(url);
        // The kept mute and render settings are applied to the fresh kernel.
        kernel.setMute(mute);
        if (renderMode >= 0) {
            kernel.setRenderMode(renderMode);
        }
    }

    private void createKernel() {
        // releaseKernel also removes every child view, so there is at most one player container,
        // the child applyAspectRatio resizes as getChildAt(0).
        releaseKernel();
        kernelCode = PlayerSettingManager.getInstance().getPlayCore();
        FrameLayout playerView = new FrameLayout(getContext());
        View view;
        ListenerWrapper<?> listenerWrapper;
        // Only code 1 uses the TX view and kernel; any other value, unknown codes included, falls
        // to the GSY kernel.
        if (kernelCode == 1) {
            view = new TXCloudVideoView(getContext());
            // The view gets a fixed id before playerView is handed to kernel.onInit, which looks
            // up the library's view in it.
            view.setId(R.id.tx_video_view);
            kernel = new TXPlayKernel();
            listenerWrapper = new TXListenerWrapper();
        } else {
            view = new MaxGSYVideoPlayer(getContext());
            view.setId(R$id.player);
            kernel = new GSYPlayKernel();
            listenerWrapper = new GSYListenerWrapper();
        }
        playerView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        listenerWrapper.mPlayKernelCode = kernelCode;
        listenerWrapper.infoListener = infoListener;
        listenerWrapper.errorListener = errorListener;
        listenerWrapper.completionListener = completionListener;
        listenerWrapper.seekCompleteListener = seekCompleteListener;
        // Wraps the caller's prepared listener so a pending seek from setDecodeType runs first.
        // Clearing it keeps later prepares from jumping back. Switching core at 83500 ms stores
        // 83500 and seeks the new kernel to second 83.
        listenerWrapper.preparedListener = engine -> {
            if (pendingSeek > 0) {
                seekTo(pendingSeek);
                pendingSeek = 0;
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(engine);
            }
        };
        wrapper = listenerWrapper;
        // The engine is created before onInit binds it to the view and before the wrapper is set.
        // applyAspectRatio runs last, once the container child exists.
        kernel.create(getContext(), kernelCode);
        kernel.onInit(playerView);
        kernel.setPlayerListener(wrapper);
        applyAspectRatio();
    }

    private void releaseKernel() {
        if (kernel != null) {
            // Stopped, then destroyed, then nulled, so isPlaying, getDuration and the other
            // getters fall back to their zero defaults.
            kernel.stop();
            kernel.destroy();
            kernel = null;
        }
        // Runs even without a kernel, so no stale player view is left behind.
        removeAllViews();
    }

    public int getPlayKernelCode() {
        return kernelCode;
    }

    public int getCurrentStatus() {
        // Idle (0) before any kernel exists; after releaseKernel the old wrapper still answers.
        return wrapper == null ? 0 : wrapper.getCurrentStatus();
    }

    public boolean isPlaying() {
        return kernel != null && kernel.isPlaying();
    }

    public int getDuration() {
        // Kernels report whole seconds, so the result is always a multiple of 1000: 125 s gives
        // 125000 ms.
        return kernel == null ? 0 : kernel.getDuration() * 1000;
    }

    public int getCurrentPosition() {
        return kernel == null ? 0 : kernel.getCurrentPosition() * 1000;
    }

    /** GSY gives the buffer as a percentage, TX as buffered seconds. */
    public int getBufferPercentage() {
        if (kernel == null) {
            return 0;
        }
        // With 30 s buffered of a 120 s video this gives 30 * 100 / 120 = 25. A zero duration
        // returns 0 instead of dividing by zero.
        if (kernel instanceof TXPlayKernel) {
            int duration = kernel.getDuration();
            return duration > 0 ? (int) (kernel.getBufferDuration() * 100 / duration) : 0;
        }
        // The GSY value is already a percentage and is only truncated.
        return (int) kernel.getBufferDuration();
    }

    /** Goes on after a pause, or plays the URL again once stopped, completed or failed. */
    public void play() {
        int status = getCurrentStatus();
        // No kernel, idle, completed or error all restart from the stored URL on a new kernel;
        // with no URL nothing happens. Loading, prepared and playing are left alone, and paused
        // resumes.
        if (kernel == null || status == 0 || status == 5 || status == -1) {
            if (url != null) {
                setUrl(url);
            }
        } else if (status == 4) {
            kernel.resume();
            wrapper.updateCurrentStatus(3);
        }
    }

    public void pause() {
        // Only a prepared or playing kernel is paused; a call while loading is ignored.
        if (kernel != null && (getCurrentStatus() == 2 || getCurrentStatus() == 3)) {
            kernel.pause();
            wrapper.updateCurrentStatus(4);
        }
    }

    /**
     * Same as play, as onPause is the same as pause.
     */
    public void startPlayback() {
        play();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        if (resumePlay) {
            play();
        }
    }

    public void setResumePlay(boolean resumePlay) {
        this.resumePlay = resumePlay;
    }

    public void stopPlay() {
        if (kernel != null) {
            kernel.stop();
            // The kernel is kept, so a later play sees idle and rebuilds it through setUrl.
            wrapper.updateCurrentStatus(0);
        }
    }

    /** Stops the kernel after an error; the status stays as it is. */
    public void release() {
        releaseKernel();
    }

    public void onDestroy() {
        releaseKernel();
    }

    /** Plays the current URL again. */
    public void refresh() {
        if (url != null) {
            setUrl(url);
        }
    }

    /** Applies the current video's settings. */
    public void update() {
        // Only the aspect ratio is reapplied; no other stored setting is pushed here.
        applyAspectRatio();
    }

    public void seekTo(int position) {
        if (kernel != null) {
            // Milliseconds become whole seconds by integer division, so 83500 seeks to 83 and the
            // sub-second part is lost.
            kernel.seek(position / 1000);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (kernel != null) {
            kernel.setMute(mute);
        }
    }

    /** A passing speed, as while the screen is held. */
    public void setSpeed(float speed) {
        if (kernel != null) {
            kernel.setRate(speed);
        }
    }

    /** Back to the play speed. */
    public void resetSpeed() {
        // Reapplies the stored play speed after a temporary setSpeed.
        setSpeed(speed);
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        setSpeed(speed);
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (kernel != null) {
            kernel.setRenderMode(renderMode);
        }
    }

    /** The user's aspect ratio for this video: 0 fill, 1 16:9, 2 4:3. */
    public void setScaleType(int type) {
        // The true flag marks the value as the user's own choice, where setDisplayMode passes
        // false.
        PlayerSettingManager.getInstance().setAspectRatio(type, true);
        applyAspectRatio();
    }

    /** The aspect ratio the code asks for; a user's choice wins. */
    public void setDisplayMode(int mode) {
        PlayerSettingManager.getInstance().setAspectRatio(mode, false);
        applyAspectRatio();
    }

    /** Picks the play core (kernel code) for this video and goes on playing on it. */
    public void setDecodeType(int code) {
        PlayerSettingManager.getInstance().setPlayCore(code, true);
        // Restarts only when a URL is loaded and the stored core really differs from the running
        // one; picking the current core keeps playing. The check reads getPlayCore back after
        // storing, not the code passed in.
        if (url != null && PlayerSettingManager.getInstance().getPlayCore() != kernelCode) {
            // Read from the old kernel before setUrl releases it.
            pendingSeek = getCurrentPosition();
            setUrl(url);
        }
    }

    private void applyAspectRatio() {
        // There is no child until the first kernel, and onSizeChanged can run before that.
        if (getChildCount() == 0) {
            return;
        }
        int aspect = PlayerSettingManager.getInstance().getAspectRatio();
        // A ratio of 0 means fill: the child keeps MATCH_PARENT both ways.
        float ratio = aspect == 1 ? 16f / 9 : aspect == 2 ? 4f / 3 : 0;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int width = getWidth();
        int height = getHeight();
        if (ratio > 0 && width > 0 && height > 0) {
            // In a 1920x1080 view at 4:3, 1920 > 1440, so the width becomes 1440 with bars at the
            // sides. In a 1080x1920 view at 16:9, 1080 < 3413, so the height becomes 1080 / 1.777
            // = 607.
            if (width > height * ratio) {
                params.width = (int) (height * ratio);
            } else {
                params.height = (int) (width / ratio);
            }
        }
        getChildAt(0).setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so setLayoutParams on the child runs after the current layout pass, not inside
        // it.
        post(this::applyAspectRatio);
    }

    public ScreenType getPlayerScreenType() {
        return screenType;
    }

    /**
     * Only stored; no layout or orientation change happens here.
     */
    public void setPlayerScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getVideoWidth() {
        return kernel == null ? 0 : kernel.getVideoWidth();
    }

    public int getVideoHeight() {
        return kernel == null ? 0 : kernel.getVideoHeight();
    }

    public boolean isPortraitVideo() {
        // Equal sizes, including 0x0 before the video is known, count as not portrait.
        return getVideoHeight() > getVideoWidth();
    }
}
