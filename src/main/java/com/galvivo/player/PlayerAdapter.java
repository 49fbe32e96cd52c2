/*
 * Connects a CoreVideoPlayer to its on-screen PlayerController, menu, danmu controller and screen
 * host, and turns player callbacks and user gestures into UI and playback changes. Player
 * callbacks and a java.util.Timer do not drive the UI themselves: they post messages to
 * StatusHandler, and handleStatusMessage then applies status changes, progress, danmu sync,
 * free-time checks and daily watch-time counting on the handler's thread. Controller and menu
 * events arrive through ControllerEventListener; most first cancel any hold-to-speed-up via
 * resetState, then let userEventListener veto the default action by returning true. setController
 * must run before events reach the adapter, because many paths use controller without a null
 * check. speedRate sets both the player speed and the progress tick period, while playbackSpeed
 * keeps the normal speed to return to.
 */
package com.galvivo.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;

import chat.net.AppContext;
import com.galvivo.engineer.AppLogger;
import com.galvivo.plugin.provider.ICastProvider;
import app.danmu2.DanmuController;
import events.SeekEvent;
import events.SpeedEvent;
import floatplayer.FloatPlayerHandler;
import logging.Logger;
import permission.ActivityChecker;
import app.plugin.PluginManager;
import prefs.Preferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements every player callback interface, so the constructor can register this one object for
 * all six of them.
 */
public class PlayerAdapter implements ControllerEventListener, PlayerEngine.InfoListener,
        PlayerEngine.CompletionListener, PlayerEngine.ErrorListener, PlayerEngine.BufferingUpdateListener, PlayerEngine.PreparedListener, PlayerEngine.SeekCompleteListener, PlayerHolder {
    /**
     * Preferences keys: the first holds the millisecond time of the last counted watch tick, the
     * second today's running total that updateWatchTime adds to.
     */
    public static String playTimeMarkKey = "sp_play_time_mark";
    public static String playTodayTimeKey = "sp_play_today_time";
    public String videoName;
    public String videoUrl;
    public Uri videoUri;
    /**
     * Must be set through setController before events arrive, since most handlers and setters
     * dereference it without a check.
     */
    public PlayerController controller;
    /**
     * Gets each controller event first; returning true from most callbacks vetoes the adapter's
     * own handling, and the adapter then returns false.
     */
    public ControllerEventListener userEventListener;
    /**
     * 视频播放进度和缓存进度
     */
    private float playProgress = 0, bufferProgress = 0;
    /**
     * Player status as of the end of the previous handled message; when it differs from the
     * current status, any message, even a progress tick, runs the status switch.
     */
    private int lastStatus = 0;
    private String castUrl = null;
    private FloatPlayerHandler floatPlayerHandler;
    //免费时间
    private long freeTimeSeconds = -1;
    public CoreVideoPlayer player;
    /**
     * Counts progress ticks for updateWatchTime and is never reset, so the five-tick cycle carries
     * across pauses and restarts.
     */
    private long tickCount = 0;
    /**
     * Last mute choice from onMuteClicked, recorded even when the user listener vetoes it, and
     * reapplied to the controller on MSG_STATUS_RESET.
     */
    private boolean muted = false;
    /**
     * 三倍播放
     */
    private boolean tripleSpeedEnabled = true;
    /**
     * 之前的屏幕状态
     */
    private ScreenType lastScreenType = null;
    private Context context;
    public DanmuController danmuController;
    private ScreenHost screenHost;
    private PlayerMenu menu;
    /**
     * Speed in effect now, including a temporary hold-to-speed-up value; it sets the timer period
     * and startProgressTimer pushes it to the player.
     */
    private float speedRate;
    /**
     * Normal speed chosen by the user, restored when the speed-up gesture ends or resetState runs.
     */
    private float playbackSpeed;
    /**
     * Created lazily by startProgressTimer and dropped by stopProgressTimer; a non-null timer and
     * task together are how the speed setters know ticking is active.
     */
    private Timer progressTimer;
    private TimerTask progressTask;


    private StatusListener statusListener;

    private StatusHandler messageHandler;

    /**
     * Creates the handler on the calling thread, so construction must happen on a thread with a
     * Looper (the no-argument Handler constructor throws otherwise), and that thread then runs all
     * status and progress handling. setPlaybackSpeed(1.0f) only sets both speeds here, since no
     * timer exists yet.
     */
    public PlayerAdapter(Context context, ScreenHost screenHost, CoreVideoPlayer cp) {
        this.context = context;
        this.player = cp;
        this.screenHost = screenHost;
        messageHandler = new StatusHandler(this);
        setPlaybackSpeed(1.0f);

        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    /**
     * Runs on the handler's thread for every message. Three checks run in order: a reset reapplies
     * mute; a status or reset message, or any message once the status differs from lastStatus,
     * updates the controller and notifies statusListener; a progress message while playing updates
     * the bars, danmu, the free-time check and watch time. lastStatus is refreshed at the end for
     * every message.
     */
    private void handleStatusMessage(Message msg) {
        if (msg.what == StatusHandler.MSG_STATUS_RESET) {
            if (controller != null) {
                // Reapplies the mute flag recorded by onMuteClicked after a reset.
                controller.setMuteEnable(muted);//静音的状态记录
            }
        }
        if (msg.what == StatusHandler.MSG_STATUS_RESET || msg.what == StatusHandler.MSG_STATUS_CHANGED || lastStatus != player.getCurrentStatus()) { //重置、状态消息或状态有变化
            if (controller != null) {
                int status = player.getCurrentStatus();
                // A quick message carries its own status in arg1, as onError sends -1 with obj
                // true, so the error UI appears before the player reports that status;
                // statusListener below still receives the player's own status.
                if (msg.what == StatusHandler.MSG_STATUS_CHANGED) {
                    if (msg.obj instanceof Boolean) {
                        boolean quick = (boolean) msg.obj;
                        if (quick) {
                            status = msg.arg1;
                        }
                    }
                }
                Logger.d("PlayerAdapter", "MSG_STATUS_CHANGED status=" + status);


                switch (status) {
                    //出错
                    case -1:
                        // Releases the player and stops ticking before showing the error view, so
                        // no further progress messages follow the failure.
                        getCorePlayer().release();
                        stopProgressTimer();
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(false);
                        controller.setErrorVisibility(true, -1);
                        controller.setControllerVisibility(false);//直接隐藏掉顶部与底部的操作栏
                        break;

                    case 0:
                    case 5:
                        controller.setPlayStatus(true);
                        break;

                    // Status 1 shows the loading indicator and clears any earlier error view.
                    case 1:
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(true);
                        controller.setErrorVisibility(false, -1);
                        break;

                    case 2:
                    case 3:
                        // These steps match the ones onPlayClicked and onTogglePlay run when
                        // play starts.
                        startProgressTimer();
                        // playUrl made this view visible; it is hidden again once one of these
                        // statuses arrives.
                        screenHost.getPlayerView().setVisibility(View.GONE);
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(false);
                        controller.setErrorVisibility(false, -1);
                        controller.setPlayerCoverVisibility(false);
                        controller.setControllerVisibility(true);
                        break;

                    case 4:
                        controller.setPlayStatus(true);
                        break;

                    default:
                        break;
                }
            }

            // Notified on every status-handling pass, including resets and passes where the status
            // did not change, with the player's status rather than a quick arg1 value.
            if (statusListener != null) {
                statusListener.onStatusChanged(player.getCurrentStatus(), msg.obj);
            }
        }
        //进度消息，仅在播放中处理
        if (msg.what == StatusHandler.MSG_PROGRESS_CHANGED && player.isPlaying()) {
            int totalTime = player.getDuration();
            // A duration of zero or less skips the whole progress step, which also avoids dividing
            // by zero. For example, position 30000 of 120000 ms gives playProgress 0.25, and a
            // buffer percentage of 40 gives bufferProgress 0.4.
            if (totalTime > 0) {
                playProgress = (player.getCurrentPosition()) / (float) totalTime;
                if (screenHost != null) {
                    screenHost.setProgress(player.getCurrentPosition(), totalTime);
                }
                bufferProgress = player.getBufferPercentage() / 100f;
                if (controller != null) {
                    controller.showProgress(playProgress, bufferProgress, totalTime);
                    onPlayProgress(playProgress);
                }

                if (danmuController != null) {
                    if (player.isPlaying()) {
                        danmuController.update(player.getCurrentPosition());
                    } else {
                        danmuController.pause();
                    }
                }
                //超过免费时长时通知监听
                if (freeTimeSeconds > 0 && player.getCurrentPosition() > (freeTimeSeconds * 1000)) {
                    // With freeTimeSeconds 60, every tick past 60000 ms calls this again, so the
                    // listener is told repeatedly, not once.
                    onProgressChanged(player.getCurrentPosition());
                }

                // Counted only on ticks that passed the isPlaying and duration checks above.
                updateWatchTime();
            }
        }
        // Updated after every message type, so the next comparison starts from the status seen
        // here.
        lastStatus = player.getCurrentStatus();
    }

    private void bindController(PlayerController controller) {

        controller.setOnControllerEventListener(this);

    }

    private void bindMenu(PlayerMenu menu) {
        menu.setMenuListener(this);
    }


    private void logInfo(String logInfo) {
        Logger.i("PlayerAdapter", logInfo);
    }


    @Override
    public boolean onPlayClicked(View view) {
        Logger.d("PlayerAdapter", "onViewPlayClicked");
        resetState();
        if (userEventListener != null && userEventListener.onPlayClicked(view)) {
            return false;
        }
        screenHost.getPlayerView().setVisibility(View.GONE);
        controller.setPlayStatus(false);
        controller.setLoadingVisibility(false);
        controller.setErrorVisibility(false, -1);
        controller.setPlayerCoverVisibility(false);
        controller.setControllerVisibility(true);
        startProgressTimer();
        player.play();
        if (danmuController != null) {
            danmuController.resume();
        }
        return true;
    }

    @Override
    public boolean onMuteClicked(View view, boolean mute) {
        resetState();
        muted = mute;
        if (userEventListener != null && userEventListener.onMuteClicked(view, mute)) {
            return false;
        }
        player.setMute(mute);
        return true;
    }

    @Override
    public boolean onPauseClicked(View view) {

        Logger.d("PlayerAdapter", "onViewStopClicked");
        resetState();

        if (userEventListener != null) {
            if (userEventListener.onPauseClicked(view)) {
                return false;
            }
        }
        player.pause();
        if (danmuController != null)
            danmuController.pause();
        stopProgressTimer();
        return true;
    }

    @Override
    public boolean onMenuClicked(View view) {
        resetState();
        if (userEventListener != null && userEventListener.onMenuClicked(view)) {
            return false;
        }
        if (menu != null) {
            menu.setMenuVisibility(true);
        }
        return true;
    }

    @Override
    public boolean onSeekProgress(View view, int eventType, float progress) {
        if (userEventListener != null && (!(userEventListener instanceof PlayerAdapter))) {
            AppLogger.i("PlayerAdapter", "onViewProgressChanged----" + userEventListener.toString());
            userEventListener.onSeekProgress(view, eventType, progress);
        }

        // A position in ms. For example, 120000 * 0.5 gives 60000. Only eventType 1 seeks; other
        // types are forwarded and otherwise ignored.
        int position = (int) (player.getDuration() * progress);
        Logger.d("PlayerAdapter", "onViewProgressChanged progress=" + progress);
        Logger.d("PlayerAdapter", "onViewProgressChanged sec=" + position);
        if (eventType == 1) {
            //seeking
            player.seekTo(position);
            if (danmuController != null) {
                danmuController.pause();
            }
            // SeekEvent is posted as soon as seekTo is issued, before onSeekComplete arrives.
            EventBus.getDefault().post(new SeekEvent());
        }

        return true;
    }

    @Override
    public void onProgressChanged(int time) {
        if (userEventListener != null) {
            userEventListener.onProgressChanged(time);
        }
    }

    @Override
    public boolean onCastClicked(View v) {
        resetState();

        return castVideo(v.getContext(), v, false);
    }

    @Override
    public void onPrepared(PlayerEngine player) {
        Logger.d("PlayerAdapter", "onPrepared");
        messageHandler.sendEmptyMessage(StatusHandler.MSG_STATUS_CHANGED);


    }

    @Override
    public void onCompletion(PlayerEngine player) {
        if (controller == null) return;
        Logger.d("PlayerAdapter", "onCompletion");
        if (statusListener != null) {
            statusListener.onStatusChanged(5, null);
        }
        messageHandler.sendEmptyMessage(StatusHandler.MSG_STATUS_CHANGED);
    }

    @Override
    public CoreVideoPlayer getCorePlayer() {
        return player;
    }

    @Override
    public boolean onLongPress(View view, boolean hasMsg) {
        resetState();
        if (userEventListener != null && userEventListener.onLongPress(view, hasMsg)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onBackClicked(View view) {
        resetState();
        if (userEventListener != null && userEventListener.onBackClicked(view)) {
            return false;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = screenHost.getActivity();
        }
        if (activity == null) {
            return false;
        }
        if (screenHost.getScreenType() == ScreenType.FULL_SCREEN_LANDSCAPE || screenHost.getScreenType() == ScreenType.FULL_SCREEN_PORTRAIT) {
            Preferences.getInstance().putInt("SCREEN_TYPE", ScreenType.MIN_SCREEN_PORTRAIT.getType());
            controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The orientation is set on the controller and read back, so the Activity and the
            // player both get the controller's value.
            activity.setRequestedOrientation(controller.getOrientation());
            player.setOrientation(controller.getOrientation());

            screenHost.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
            player.setPlayerScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
        } else if (view != null) {
            activity.onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onError(PlayerEngine player, int what, int extra) {
        if (controller == null) return false;
        Logger.d("PlayerAdapter", "onError what=" + what);
        Message message = new Message();
        message.what = StatusHandler.MSG_STATUS_CHANGED;
        message.arg1 = -1;
        message.obj = true;
        messageHandler.sendMessage(message);
        return false;
    }

    @Override
    public boolean onTogglePlay(View view) {
        Logger.d("PlayerAdapter", "onViewDoubleClicked");
        resetState();
        if (userEventListener != null) {
            if (userEventListener.onTogglePlay(view)) return false;
        }
        if (!player.isPlaying()) {
            screenHost.getPlayerView().setVisibility(View.GONE);
            controller.setPlayStatus(false);
            controller.setLoadingVisibility(false);
            controller.setErrorVisibility(false, -1);
            controller.setPlayerCoverVisibility(false);
            controller.setControllerVisibility(true);
            startProgressTimer();
            resumePlayback();
            if (danmuController != null) {
                danmuController.resume();
            }
        } else {
            pauseAll();
            if (danmuController != null) {
                danmuController.pause();
            }
        }
        return true;
    }

    @Override
    public void onSeekComplete(PlayerEngine player) {
        Logger.d("PlayerAdapter", "onSeekComplete");
        messageHandler.sendEmptyMessage(StatusHandler.MSG_STATUS_CHANGED);
    }

    @Override
    public void onSeekStart() {
        EventBus.getDefault().post(new SeekStartEvent());
    }

    @Override
    public void onSpeedUpPressed(View view, boolean pressed) {
        //是否开启三倍速了
        if (!tripleSpeedEnabled) {
            return;
        }
        if (pressed) {
            AppLogger.i("PlayerAdapter", "开始三倍速=" + playbackSpeed);

            float speed = 3;
            if (3 == player.getPlayKernelCode() || 2 == player.getPlayKernelCode()) {
                //内核 2、3 时使用二倍速
                speed = 2;
            }
            setSpeedRate(speed);
            player.setSpeed(speed);
            controller.setSpeedUpVisible(true, speed);
            controller.setControllerVisibility(false);

        } else {
            AppLogger.i("PlayerAdapter", "取消三倍速=" + playbackSpeed);

            setPlaybackSpeed(playbackSpeed);
            player.resetSpeed();
            controller.setSpeedUpVisible(false, playbackSpeed);
            controller.hideGestureProgress();
        }
    }

    @Override
    public void onPlayProgress(float progress) {

        if (userEventListener != null) {
            userEventListener.onPlayProgress(progress);
        }
    }

    @Override
    public void onViewEvent(View view, int eventType, Object param) {

        if (eventType == 0) {
            Integer mode = (Integer) param;
            player.setRenderMode(mode);
        }
        if (eventType == 1) {
            Integer type = (Integer) param;
            player.setScaleType(type);
        }

        if (eventType == 3) {
            Float speed = (Float) param;
            setPlaybackSpeed(speed);
            Logger.d("PlayerAdapter", "calcVideoProgress  toggleSpeed=22");
            player.setPlaySpeed(speed);
        }
        if (eventType == 4) {
            Integer transcode = (Integer) param;
            player.setDecodeType(transcode);
        }
    }

    /**
     * Called on every progress tick. Every fifth tick adds 5 to today's stored total, but only
     * while the status is 3. The 5 is fixed and does not follow the tick period, which shrinks as
     * speedRate grows.
     */
    public void updateWatchTime() {
        tickCount++;
        if (tickCount % 5 == 0) {
            if (player.getCurrentStatus() == 3) {
                long lastTimeMark = Preferences.getInstance().getLong(PlayerAdapter.playTimeMarkKey, 0);
                // A stored mark of 0 or one from an earlier day resets the total to 0 and stamps
                // now, so the tick that starts a new day adds nothing; later ones add 5 each and
                // refresh the mark.
                if (DateUtils.isToday(lastTimeMark)) {

                    //是同一天
                    long todayTime = Preferences.getInstance().getLong(PlayerAdapter.playTodayTimeKey, 0);
                    todayTime += 5;
                    Preferences.getInstance().putLong(PlayerAdapter.playTodayTimeKey, todayTime);
                    Preferences.getInstance().putLong(PlayerAdapter.playTimeMarkKey, System.currentTimeMillis());
                } else {
                    Preferences.getInstance().putLong(PlayerAdapter.playTodayTimeKey, 0);
                    Preferences.getInstance().putLong(PlayerAdapter.playTimeMarkKey, System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public boolean onFloatClicked(View view) {
        resetState();
        if (AppContext.getCurrentActivity() != null) {
            //悬浮窗权限检查
            if (!ActivityChecker.canShowFloat(AppContext.getCurrentActivity())) {
                return false;
            }
        }

        if (userEventListener != null && userEventListener.onFloatClicked(view)) {
            return false;
        }
        if (floatPlayerHandler == null) {
            throw new RuntimeException("Not found float player handler ,"
                    + "Please implements FloatPlayerHandler");
        }
        changeScreenType(false, true);
        floatPlayerHandler.showFloatPlayer(screenHost.getPlayerContainer());
        return true;

    }

    @Override
    public boolean onFullScreenClicked(View view) {
        logInfo("onViewScaleClicked");
        resetState();
        if (userEventListener != null && userEventListener.onFullScreenClicked(view)) {
            return false;
        }
        changeScreenType(false, false);
        return true;
    }

    public void setDanmuController(DanmuController danmuController) {
        this.danmuController = danmuController;
    }

    public void setController(PlayerController controller) {
        this.controller = controller;
        bindController(controller);
    }

    public void setMenu(PlayerMenu menu) {
        this.menu = menu;
        bindMenu(menu);
    }

    /**
     * Ends any hold-to-speed-up: restores the normal speed, resets the player's temporary speed
     * and hides the speed-up and gesture indicators. A playbackSpeed of zero or less first falls
     * back to speedRate. Needs controller set.
     */
    public void resetState() {
        if (playbackSpeed <= 0) {
            //速度无效时取当前速度
            playbackSpeed = speedRate;
        }
        setPlaybackSpeed(playbackSpeed);
        player.resetSpeed();
        controller.setSpeedUpVisible(false, playbackSpeed);
        controller.hideGestureProgress();
    }

    /**
     * Reuses the Timer if one exists but always replaces the task, so a call while running
     * restarts ticking at the current period. The TimerTask runs on the Timer's own thread and
     * only posts a message, leaving all work to the handler's thread. A speedRate of 0 makes the
     * period Long.MAX_VALUE, so only the first tick fires.
     */
    public void startProgressTimer() {
        Logger.d("PlayerAdapter", "开始计算进度");
        if (progressTimer == null) {
            this.progressTimer = new Timer();
        }
        if (null != progressTask) {
            progressTask.cancel();
            progressTask = null;
        }
        // Starting or restarting the timer is also what applies speedRate to the player.
        player.setPlaySpeed(speedRate);
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (null != messageHandler) {
                    messageHandler.sendEmptyMessage(StatusHandler.MSG_PROGRESS_CHANGED);
                }
            }
        };
        // Tick period is 1000 / speedRate ms: 1000 at 1.0, 500 at 2.0, about 333 at 3.0. The
        // first tick fires at once (delay 0). A negative rate gives a negative period, which
        // Timer.schedule rejects.
        progressTimer.schedule(progressTask, 0, (long) (1000 / speedRate));
    }

    /**
     * Cancels and drops both timer and task, since a cancelled Timer cannot schedule again and
     * startProgressTimer must build a new one. Leaving both null also stops the speed setters from
     * restarting ticks.
     */
    public void stopProgressTimer() {
        Logger.d("PlayerAdapter", "取消计算进度");
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * 改变屏幕状态
     */
    public void changeScreenType(boolean quitFloat, boolean toFloat) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = screenHost.getActivity();
        }
        logInfo("lastScreenBeforeFloat: " + lastScreenType);
        ScreenType lastScreen = player.getPlayerScreenType();
        if (null != activity) {


            logInfo("当前播放视频宽度：" + player.getVideoWidth());
            logInfo("当前播放视频高度：" + player.getVideoHeight());

            if (quitFloat) {
                if (lastScreenType == ScreenType.MIN_SCREEN_PORTRAIT) {
                    screenHost.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
                    controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (lastScreenType == ScreenType.FULL_SCREEN_LANDSCAPE) {
                    screenHost.setScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
                    controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (lastScreenType == ScreenType.FULL_SCREEN_PORTRAIT) {
                    screenHost.setScreenType(ScreenType.FULL_SCREEN_PORTRAIT);
                    controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                // For a portrait video the non-float case always goes to FULL_SCREEN_PORTRAIT,
                // even when already there.
                if (player.isPortraitVideo()) {
                    logInfo("当前播放视频为竖屏比例");
                    if (toFloat) {
                        //切换为浮窗竖屏
                        logInfo("浮窗模式，即将切换为浮窗竖屏");
                        lastScreenType = lastScreen;
                        screenHost.setScreenType(ScreenType.FLOAT_SCREEN_PORTRAIT);

                    } else {
                        logInfo("全屏模式，即将切换为全屏竖屏");
                        screenHost.setScreenType(ScreenType.FULL_SCREEN_PORTRAIT);
                    }

                } else {
                    logInfo("当前播放视频为横屏");
                    if (toFloat) {
                        //切换为浮窗横屏
                        logInfo("浮窗模式，即将切换为浮窗横屏");
                        lastScreenType = lastScreen;
                        screenHost.setScreenType(ScreenType.FLOAT_SCREEN_LANDSCAPE);
                    } else {
                        // The Activity's requested orientation decides the toggle: portrait goes
                        // to landscape full screen, and any other value, unspecified included,
                        // goes back to MIN_SCREEN_PORTRAIT.
                        boolean isHorizontalFull = (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        if (isHorizontalFull) {
                            //Activity当前为竖屏，切换为横屏全屏
                            logInfo("Activity为竖向，即将切换为全屏横屏");
                            screenHost.setScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
                            controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            //Activity当前为横屏，切换为竖屏半屏
                            logInfo("Activity为横向，即将切换为半屏竖屏");
                            screenHost.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
                            controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                }
            }

            //设置主播放器的屏幕状态
            player.setPlayerScreenType(screenHost.getScreenType());
            logInfo("currentScreenType：" + screenHost.getScreenType());
        }
    }

    public void pauseAll() {
        // Stops the timer as well, so no progress or watch-time ticks run while paused.
        player.onPause();
        if (null != controller) {
            controller.onPause();
        }
        if (danmuController != null) {
            danmuController.pause();
        }
        stopProgressTimer();
    }

    public CoreVideoPlayer getVideoPlayer() {
        return player;
    }

    public CoreVideoPlayer getCorePlayer3() {
        return player;
    }

    public FloatPlayerHandler getFloatHandler() {
        return floatPlayerHandler;
    }

    public long getFreeTimeSeconds() {
        return freeTimeSeconds;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public void triggerError() {
        // Passes a null engine, which onError does not use, to force the error UI through the same
        // quick-message path.
        onError(null, -1, 0);
    }


    /**
     * 屏幕旋转的处理
     */
    public void onConfigChanged(Configuration newConfig) {
        // Only syncs the controller with the Activity's requested orientation; nothing happens
        // when the context is not an Activity, even if screenHost has one.
        if (context instanceof Activity) {
            if (controller != null) {
                Activity activity = (Activity) context;
                controller.setOrientation(activity.getRequestedOrientation());
            }
        }
    }


    public void destroy() {
        // Releases player, controller and danmu, then stops ticking; the handler holds only a weak
        // reference, so queued messages do not keep the adapter alive.
        logInfo("onDestroy：");
        player.onDestroy();
        if (null != controller) {
            controller.onDestroy();
        }
        if (danmuController != null) {
            danmuController.destroy();
        }
        stopProgressTimer();

    }


    public void resume() {
        //继续播放
        startProgressTimer();
        player.startPlayback();
        if (danmuController != null) {
            danmuController.resume();
        }
    }

    public void playUrl(String url) {
        // Shows the player view and hides the controls until a playing status (2 or 3) or a play
        // click hides the view and shows the controls again. Danmu restarts at 0, and an exception
        // from it is printed without stopping the call.
        videoUrl = url;
        screenHost.getPlayerView().setVisibility(View.VISIBLE);
        controller.setControllerVisibility(false);
        player.setUrl(url);
        try {
            //开始播放
            if (danmuController != null) {
                danmuController.start(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumePlayback() {
        // The resume flag is set before onResume; danmu resumes here too.
        player.setResumePlay(true);
        player.onResume();
        if (null != controller) {
            controller.onResume();
        }
        if (danmuController != null) {
            danmuController.resume();
        }
    }

    public void restoreFromFloat() {

        // Relies on lastScreenType saved when float mode was entered through changeScreenType.
        changeScreenType(true, false);
    }

    public void setCastVisibility(boolean visibility) {
        controller.setCastVisibility(visibility);
    }

    public void setFloatHandler(FloatPlayerHandler floatPlayerHandler) {
        this.floatPlayerHandler = floatPlayerHandler;
    }

    public void setFreeTimeSeconds(long freeTimeSeconds) {
        // Needs controller set; the value is only checked against the position on progress ticks.
        this.freeTimeSeconds = freeTimeSeconds;
        controller.setFreeTime(freeTimeSeconds);
    }

    /**
     * Temporary speed, as in the hold-to-speed-up gesture. Only speedRate changes, and
     * playbackSpeed keeps the normal speed to return to. The timer is rescheduled only if it is
     * already running.
     */
    public void setSpeedRate(float rate) {
        EventBus.getDefault().post(new SpeedEvent(rate));
        speedRate = rate;
        // Restarting here makes a new rate change the tick period and the player speed at once.
        if (progressTimer != null && progressTask != null) {
            startProgressTimer();
        }
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setCastUrl(String castUrl) {
        this.castUrl = castUrl;
    }

    public void setPlayerHeaders(HashMap<String, String> headers) {
        player.setPlayerHeaders(headers);
    }



    public void setUserEventListener(ControllerEventListener listener) {
        this.userEventListener = listener;
    }


    public void setPlaybackSpeed(float rate) {
        // Sets both speeds and posts a SpeedEvent on every call, even with an unchanged rate; the
        // timer restarts only when running.
        EventBus.getDefault().post(new SpeedEvent(rate));
        speedRate = rate;
        //正常状态下的速度
        playbackSpeed = rate;
        if (progressTimer != null && progressTask != null) {
            startProgressTimer();
        }
    }


    /**
     * 是否开启三倍速
     */
    public void setSpeedEnabled(boolean enable) {
        // When false, onSpeedUpPressed ignores both press and release.
        tripleSpeedEnabled = enable;
    }

    public boolean castVideo(Context context, View view, boolean force) {
        // force = true bypasses the user listener's veto. When no cast plugin is found, this
        // still returns true.
        if (!force && userEventListener != null && userEventListener.onCastClicked(view)) {
            return false;
        }
        // The cast provider is looked up on each call; the current position in ms goes with the
        // chosen address.
        ICastProvider castProvider = PluginManager.getInstance().findPlugin(ICastProvider.class);
        if (castProvider == null) {
            return true;
        }

        // One cast: videoUri when set, else the URL, as castUrl when set and videoUrl otherwise.
        if (videoUri != null) {
            castProvider.startActivity(context, videoUri.toString(), videoName, player.getCurrentPosition());
        } else if (videoUrl != null) {
            castProvider.startActivity(context, castUrl != null ? castUrl : videoUrl, videoName, player.getCurrentPosition());
        }
        return true;
    }


    public void setVideoName(String videoName) {
        this.videoName = videoName;
        controller.setVideoName(videoName);
    }

    public void reapplyStatus() {
        // The reset message always runs mute and the status switch; zeroing lastStatus also makes
        // any message handled before it run the status switch unless the player's status is 0.
        lastStatus = 0;
        Message message = Message.obtain();
        message.what = StatusHandler.MSG_STATUS_RESET;
        messageHandler.sendMessage(message);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            controller.setOrientation(activity.getRequestedOrientation());
        }
    }

    @Override
    public int getCurrentPlayDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentPlayPosition() {
        return player.getCurrentPosition();
    }

    public void setCastEnabled(boolean enabled) {
        controller.setCastEnable(enabled);
    }

    @Override
    public void onBufferingUpdate(PlayerEngine player, int percent) {
        // percent is only logged; bufferProgress comes from getBufferPercentage on each tick
        // instead.
        Logger.d("PlayerAdapter", "onBufferingUpdate percent=" + percent);
        // A buffering update asks the handler to re-check the status only once it has changed.
        if (lastStatus != this.player.getCurrentStatus()) {
            messageHandler.sendEmptyMessage(StatusHandler.MSG_STATUS_CHANGED);
        }
    }

    @Override
    public boolean onInfo(PlayerEngine player, int what, int extra) {
        if (controller == null) return false;

        Logger.d("PlayerAdapter", "onInf " + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                controller.setLoadingVisibility(true);
                Logger.d("PlayerAdapter", "MEDIA_INFO_BUFFERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                controller.setLoadingVisibility(false);
                Logger.d("PlayerAdapter", "MEDIA_INFO_BUFFERING_END");
                break;
            case 703:
                //显示 下载速度
                Logger.d("PlayerAdapter", "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                controller.setBandwidth(extra);
                break;
            default:
                break;
        }
        return false;
    }

    public interface StatusListener {
        /**
         * Receives the player status and the message's obj, or null from onCompletion's direct
         * call.
         */
        void onStatusChanged(int status, Object data);
    }

    /**
     * The weak reference lets the adapter be collected with messages still queued, and messages
     * arriving after that are dropped.
     */
    public static class StatusHandler extends Handler {

        /**
         * what codes: 1 is a timer tick, 2 a status check from player callbacks, 3 the forced pass
         * from reapplyStatus.
         */
        public final static int MSG_PROGRESS_CHANGED = 1;
        public final static int MSG_STATUS_CHANGED = 2;
        public final static int MSG_STATUS_RESET = 3;

        private WeakReference<PlayerAdapter> adapterRef;

        public StatusHandler(PlayerAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (adapterRef != null && adapterRef.get() != null) {
                adapterRef.get().handleStatusMessage(msg);
            }

        }
    }
}
