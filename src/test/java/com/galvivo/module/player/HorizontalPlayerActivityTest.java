/*
 * Exercises HorizontalPlayerActivity with the real player stack under Robolectric, playing the
 * sample media from the local ApiServer. open() stores the video id and play core in
 * PlayerSettingManager, asks the IPlayerProvider plugin to start the player, and builds the
 * captured intent with an ActivityController. The BaseVideoPlayerView and its CoreVideoPlayer are
 * then read from the view tree. The test registers itself on the default EventBus, so SeekEvent,
 * SeekStartEvent and each SpeedEvent's speed land in one list in posting order, and tests read
 * them by index. tearDown unregisters and winds the activity down because the default bus is
 * shared by every test.
 */
package com.galvivo.module.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;


import com.galvivo.Host;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.ControllerEventListener;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.player.SeekStartEvent;
import com.galvivo.plugin.provider.IPlayerProvider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tjjiangh.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.plugin.PluginManager;
import events.SeekEvent;
import events.SpeedEvent;
import player.settings.PlayerSettingManager;
import prefs.Preferences;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HorizontalPlayerActivityTest {
    /**
     * Mixes event objects and Float speeds in the order they were posted; tests find entries by
     * type with indexOf or read the last one.
     */
    private final List<Object> events = new ArrayList<>();
    private ApiServer server;
    /**
     * Null until open() runs; tearDown checks this before tearing the activity down.
     */
    private ActivityController<HorizontalPlayerActivity> controller;
    private BaseVideoPlayerView player;
    private CoreVideoPlayer core;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // Registered before open(), so events posted while the player starts are captured too.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Runs the activity through pause, stop and destroy so its player releases before the
            // next test builds another.
            controller.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onSeek(SeekEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSeekStart(SeekStartEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSpeed(SpeedEvent event) {
        // Only the speed is stored, boxed as a Float, so tests compare entries with float literals
        // such as 3.0f.
        events.add(event.speed);
    }

    /** Opens the player as the engineer screen does, with this play core chosen for the video. */
    private void open(int playCore) {
        // The same URL serves as the video id for the settings and as the address the provider
        // starts.
        String url = server.url() + "media/sample.mp4";
        PlayerSettingManager.getInstance().setVideoId(url);
        // Both settings are written before the activity starts, so it reads them as it sets up.
        PlayerSettingManager.getInstance().setPlayCore(playCore, true);
        PluginManager.getInstance().findPlugin(IPlayerProvider.class)
                .startActivity(RuntimeEnvironment.getApplication(), url);
        // Takes the intent the provider started without launching it, so the activity can be built
        // with a controller the test owns.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(HorizontalPlayerActivity.class, intent).setup();
        // The player view is the grandparent of the core_player view.
        player = (BaseVideoPlayerView) controller.get().findViewById(R.id.core_player).getParent().getParent();
        core = player.getCorePlayer();
    }

    private View view(int id) {
        // Returns null when the controller is not a View, and text() would then throw
        // NullPointerException.
        return player.getController() instanceof View ? ((View) player.getController()).findViewById(id) : null;
    }

    /**
     * Index of the first event of the given type, or -1 when none was posted; the seek test uses
     * it to check order.
     */
    private int indexOf(Class<?> type) {
        for (int i = 0; i < events.size(); i++) {
            if (type.isInstance(events.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void playsWithProgressAndPauses() {
        open(4);
        // Waits for both the core's position to pass 3000 ms and the position label to leave its
        // starting text, so the label has been updated from playback.
        assertTrue(Host.runUntil(() -> core.getCurrentPosition() >= 3000 && !"00:00".equals(text(R.id.tv_position))));
        // The status value the core reports while playing; it changes to 4 after the pause below.
        assertEquals(3, core.getCurrentStatus());
        assertEquals(View.GONE, player.getMaskView().getVisibility());
        SeekBar seekBar = (SeekBar) view(R.id.seek_bar);
        assertTrue(seekBar.getProgress() > 0);
        // Secondary progress at the maximum means the whole file is buffered.
        assertEquals(seekBar.getMax(), seekBar.getSecondaryProgress());
        // The sample is ten minutes long; the seek tests rely on this, since half the bar is
        // 300000 ms.
        assertEquals("10:00", text(R.id.tv_duration));

        view(R.id.btn_play).performClick();
        // Captured right after the click; the 1.5 s idle below must leave it unchanged.
        int paused = core.getCurrentPosition();
        Host.idle(1500);
        assertEquals(4, core.getCurrentStatus());
        assertEquals(paused, core.getCurrentPosition());
        // The play button's text switches once the player pauses.
        assertEquals("播放", text(R.id.btn_play));

        view(R.id.btn_play).performClick();
        assertTrue(Host.runUntil(() -> core.getCurrentPosition() > paused));

        // Replaying the current URL shows the mask at once and hides it again when playback starts
        // over.
        player.playUrl(player.getCurrentPlayUrl());
        assertEquals(View.VISIBLE, player.getMaskView().getVisibility());
        assertTrue(Host.runUntil(() -> player.getMaskView().getVisibility() == View.GONE));
    }

    @Test
    public void seekBarSeeksAndPostsSeekEvents() {
        open(4);
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == 3));
        SeekBar seekBar = (SeekBar) view(R.id.seek_bar);
        // The listener comes from the shadow so the drag can be replayed call by call: start
        // tracking, set the progress, stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Half of the bar's maximum; with the ten-minute sample this is a seek to 300000 ms.
        seekBar.setProgress(seekBar.getMax() / 2);
        drag.onStopTrackingTouch(seekBar);
        // The position has moved by the time onStopTrackingTouch returns, with no wait.
        assertTrue(core.getCurrentPosition() >= 300000);
        int seekStart = indexOf(SeekStartEvent.class);
        // SeekStartEvent must be posted before SeekEvent.
        assertTrue(seekStart >= 0 && indexOf(SeekEvent.class) > seekStart);
        // Two seconds past the seek point with the playing status shows playback went on after the
        // seek.
        assertTrue(Host.runUntil(() -> core.getCurrentPosition() >= 302000 && core.getCurrentStatus() == 3));
    }

    @Test
    public void seekWhilePausedMovesThePositionAndResumeGoesOnFromThere() {
        open(4);
        assertTrue(Host.runUntil(() -> core.getCurrentPosition() >= 1000));
        // Pauses before the seek, so the position below is exactly the seek target with no
        // playback added.
        view(R.id.btn_play).performClick();
        SeekBar seekBar = (SeekBar) view(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seekBar.getMax() / 2);
        drag.onStopTrackingTouch(seekBar);
        // Exactly 300000: half of the bar on the ten-minute sample.
        assertEquals(300000, core.getCurrentPosition());

        view(R.id.btn_play).performClick();
        Host.idle(1500);
        // Resuming plays on from 300000, not from the position before the seek.
        assertTrue(core.getCurrentPosition() >= 300000);
    }

    @Test
    public void freePreviewLimitIsReportedOncePassed() {
        open(4);
        List<Integer> passed = new ArrayList<>();
        // A dynamic proxy stands in for the listener: it records the first argument of each
        // onProgressChanged call and returns false for boolean methods, 0 for int methods and null
        // otherwise, so callbacks that expect a primitive get a value.
        player.setOnControllerListener((ControllerEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ControllerEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onProgressChanged")) {
                        passed.add((Integer) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                }));
        // Three seconds of free preview; the label shows the number given here.
        player.setFreeTime(3);
        assertEquals("可试看3秒", text(R.id.tv_free_time));
        assertTrue(Host.runUntil(() -> core.getCurrentPosition() >= 2000));
        // At 2000 ms the limit has not been reached, so nothing is reported yet.
        assertTrue(passed.isEmpty());
        assertTrue(Host.runUntil(() -> !passed.isEmpty()));
        // The first report comes from a position past 3000 ms, the 3-second limit in milliseconds.
        assertTrue(passed.get(0) > 3000);
    }

    @Test
    public void tencentKernelStopsAtRefusedLicenceUntilAnotherDecodeIsChosen() {
        // Play core 1; the test expects the player to stop with an error at startup.
        open(1);
        // Status -1 is what the core reports once playback has failed.
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == -1));
        assertEquals(1, core.getPlayKernelCode());
        assertEquals(View.VISIBLE, view(R.id.tv_error).getVisibility());
        // Position 0: nothing was played before the error.
        assertEquals(0, core.getCurrentPosition());

        view(R.id.btn_menu).performClick();
        ViewGroup decode = controller.get().findViewById(R.id.menu_decode);
        // The menu panel, two levels above the decode group, is shown by the menu button.
        assertEquals(View.VISIBLE, ((View) decode.getParent().getParent()).getVisibility());
        // The fourth decode entry switches the core to kernel code 4, the core the other tests
        // play with.
        decode.getChildAt(3).performClick();
        assertEquals(4, core.getPlayKernelCode());
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == 3 && core.getCurrentPosition() > 0));
        // The error text is hidden again once playback runs.
        assertEquals(View.GONE, view(R.id.tv_error).getVisibility());
    }

    @Test
    public void fullScreenButtonSwitchesToSmallPortraitAndBackLeavesFullScreenFirst() {
        open(4);
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == 3));
        HorizontalPlayerActivity activity = controller.get();
        // The player opens in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        view(R.id.btn_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // In portrait the player takes a fixed, positive height rather than filling the screen.
        assertTrue(player.getLayoutParams().height > 0);
        view(R.id.btn_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The button's text switches back once the player is full screen again.
        assertEquals("退出全屏", text(R.id.btn_full_screen));

        view(R.id.btn_back).performClick();
        // Back from full screen only switches to portrait and does not finish the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(!activity.isFinishing());
        view(R.id.btn_back).performClick();
        // The second back, made in portrait, finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void muteAndHoldToSpeedUp() {
        open(4);
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == 3));
        view(R.id.btn_mute).performClick();
        // Mute is kept on GSYVideoManager's shared instance, not on this view alone.
        assertTrue(GSYVideoManager.instance().isNeedMute());
        assertEquals("取消静音", text(R.id.btn_mute));

        // The controller view takes the touches that drive the hold gesture.
        View surface = (View) player.getController();
        float x = surface.getWidth() / 2f;
        float y = surface.getHeight() / 2f;
        // A press with no release yet; holding it is what starts the speed-up.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(Host.runUntil(() -> view(R.id.tv_speed_up).getVisibility() == View.VISIBLE));
        assertEquals("3.0X 快进中", text(R.id.tv_speed_up));
        // Speed 3.0 was posted on the bus while the finger stayed down.
        assertTrue(events.contains(3.0f));
        int from = core.getCurrentPosition();
        long start = SystemClock.uptimeMillis();
        Host.idle(1000);
        // Over e elapsed ms the position must advance by more than 2.5e − 2000; with e at 1000 the
        // bound is 500 ms.
        assertTrue(core.getCurrentPosition() - from > 2.5 * (SystemClock.uptimeMillis() - start) - 2000);

        surface.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.GONE, view(R.id.tv_speed_up).getVisibility());
        // Lifting the finger posts speed 1.0 as the latest event.
        assertEquals(1.0f, events.get(events.size() - 1));
    }

    @Test
    public void menuSetsRenderScaleAndSpeedAndPlayTimeIsCountedDaily() {
        // The daily counter starts at 0 in this fresh app, so the value polled at the end comes
        // from this test alone.
        assertEquals(0, Preferences.getInstance().getLong("sp_play_today_time", 0));
        open(4);
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == 3));
        view(R.id.btn_menu).performClick();
        ((ViewGroup) controller.get().findViewById(R.id.menu_render)).getChildAt(0).performClick();
        // The first render entry sets GSYVideoType's show type to 4.
        assertEquals(4, GSYVideoType.getShowType());
        ((ViewGroup) controller.get().findViewById(R.id.menu_scale)).getChildAt(1).performClick();
        // The second scale entry stores aspect ratio 1 in the settings.
        assertEquals(1, PlayerSettingManager.getInstance().getAspectRatio());
        // Lets the new ratio be laid out before the video view is measured.
        Host.idle(100);
        View video = core.getChildAt(0);
        // The video view is laid out at 16:9, within 0.05.
        assertEquals(16 / 9f, video.getWidth() / (float) video.getHeight(), 0.05f);

        ((ViewGroup) controller.get().findViewById(R.id.menu_speed)).getChildAt(5).performClick();
        // The sixth speed entry posts 2.0.
        assertEquals(2.0f, events.get(events.size() - 1));
        view(R.id.btn_play).performClick();
        view(R.id.btn_play).performClick();
        // Pause then resume posts no other speed, so 2.0 is still the latest value.
        assertEquals(2.0f, events.get(events.size() - 1));

        // Polls until the stored play-time counter reaches exactly 5.
        assertTrue(Host.runUntil(() -> Preferences.getInstance().getLong("sp_play_today_time", 0) == 5));
    }
}
