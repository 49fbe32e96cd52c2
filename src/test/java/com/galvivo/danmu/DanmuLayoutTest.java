/*
 * Robolectric tests of the danmaku overlay on the horizontal player. Each test plays a sample
 * video from the ApiServer and checks which comments the DanmakuView draws: at their time, after
 * seeks and replays, after a send, while a speed-up is held, and with the overlay switched off.
 * open() starts HorizontalPlayerActivity and keeps the player view, its core player and the
 * danmaku surface in fields. playUntil drives the main looper in step with the wall clock until a
 * condition holds, and drawn() renders the surface and collects every text it draws. Tests that
 * change shared config or provider state put it back in a finally block.
 */
package com.galvivo.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.galvivo.Host;
import com.galvivo.module.player.HorizontalPlayerActivity;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.plugin.provider.IDanmuManagerProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tjjiangh.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.danmu.DanmuPlaceholder;
import app.danmu2.DanmuConfig;
import app.plugin.PluginManager;
import config.ConfigCenter;
import master.flame.danmaku.ui.widget.DanmakuView;
import player.settings.PlayerSettingManager;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DanmuLayoutTest {
    private ApiServer server;
    /**
     * Null until open() runs, which is why tearDown checks it before destroying.
     */
    private ActivityController<HorizontalPlayerActivity> controller;
    private BaseVideoPlayerView player;
    private CoreVideoPlayer core;
    private DanmakuView surface;

    @Before
    public void setUp() throws Exception {
        // Host.server() gives the ApiServer whose url() open() builds the video address from.
        server = Host.server();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Plays the server's sample video as movie 1, on the EXO core. */
    private void open() {
        String url = server.url() + "media/sample.mp4";
        PlayerSettingManager.getInstance().setVideoId(url);
        // The settings are written before setup(), so they are already in place when the activity
        // is created.
        PlayerSettingManager.getInstance().setPlayCore(4, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HorizontalPlayerActivity.class)
                .putExtra(HorizontalPlayerActivity.EXTRA_URL, url)
                .putExtra(HorizontalPlayerActivity.EXTRA_TITLE, "样片")
                .putExtra(HorizontalPlayerActivity.EXTRA_MOVIE_ID, 1);
        controller = Robolectric.buildActivity(HorizontalPlayerActivity.class, intent).setup();
        // The BaseVideoPlayerView is found as the grandparent of core_player; the cast fails if
        // the layout nests it any other way.
        player = (BaseVideoPlayerView) controller.get().findViewById(R.id.core_player).getParent().getParent();
        core = player.getCorePlayer();
        // The surface uses the danmu module's R$id, while core_player comes from the app's R
        // class.
        surface = controller.get().findViewById(R$id.danmuSurface);
    }

    /** Runs the looper with its clock at the pace of real time, as the player's progress ticks are. */
    private static boolean playUntil(BooleanSupplier done) throws InterruptedException {
        // Twenty seconds of wall time is the cap; past it playUntil returns false, so the caller's
        // assertTrue fails instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each round moves the looper clock 100 ms and then sleeps 100 ms, so looper time and
            // real time advance together; without the sleep the looper would run ahead of
            // playback, whose position follows real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return true;
    }

    /** What the danmaku view draws now. */
    private String drawn() {
        // A new 1280x720 canvas on every call keeps the text history to this one draw, so the
        // result is what is on screen now, not everything drawn before.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        surface.draw(canvas);
        StringBuilder texts = new StringBuilder();
        // The shadow canvas records drawText calls instead of rasterising them, so the texts are
        // read back from its history, one per line.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
        }
        return texts.toString();
    }

    @Test
    public void firstDanmakuReachesTheViewAtItsTime() throws Exception {
        open();
        assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        // Once the first item is drawn, the position must already be at least 3000 ms.
        assertTrue(core.getCurrentPosition() >= 3000);
        assertEquals(View.VISIBLE, surface.getVisibility());
    }

    @Test
    public void seekingMovesTheDanmakuToTheNewTime() throws Exception {
        open();
        assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        SeekBar seekBar = (SeekBar) ((View) player.getController()).findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The listener gets the same calls a real drag makes, start, progress to half and stop, so
        // the seek runs through the player's own tracking handlers.
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seekBar.getMax() / 2);
        drag.onStopTrackingTouch(seekBar);
        // (?s) lets the dot cross the newlines drawn() puts between texts, and any one of the
        // mid-video comments is enough to pass.
        assertTrue(playUntil(() -> drawn().matches("(?s).*(五分钟了|看到一半|中场休息|后半段来了|剧情反转|没想到吧).*")));
        // The items from before the seek must be cleared, not left scrolling.
        assertFalse(drawn().contains("第一条弹幕"));
        assertFalse(drawn().contains("一分钟了"));
    }

    @Test
    public void aLateTickAfterASeekBringsTheSecondItSkippedOnce() throws Exception {
        open();
        assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        // Pausing stops the player's own ticks, so the two update calls below are the only times
        // the danmaku view gets.
        player.pause();
        SeekBar seekBar = (SeekBar) ((View) player.getController()).findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seekBar.getMax() / 2);
        drag.onStopTrackingTouch(seekBar);
        // The player's ticks: the first after the seek, then one that comes two seconds on.
        player.danmuView.update(300000);
        player.danmuView.update(302000);
        // Half a second of looper time lets the view draw the result of both ticks: the item in
        // the skipped span must show, and the later one must not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(drawn().contains("看到一半"));
        assertFalse(drawn().contains("后半段来了"));
    }

    @Test
    public void playingAgainShowsTheSameDanmaku() throws Exception {
        open();
        assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        // Replaying the same URL in the same activity; the old item is still scrolling when the
        // new play reaches its second, so indexOf and lastIndexOf differ only once the text is
        // drawn twice.
        player.playUrl(server.url() + "media/sample.mp4");
        // The first play's item still scrolls when the second play reaches the same second.
        assertTrue(playUntil(() -> drawn().indexOf("第一条弹幕") != drawn().lastIndexOf("第一条弹幕")));
    }

    @Test
    public void keywordsWithoutAThirdPartyAddressStillLoadTheOwnDanmaku() throws Exception {
        JsonObject config = ConfigCenter.getInstance().getAll();
        // serverFetch off and a blank url leave no third-party source, while the plugin config's
        // videoPathList supplies the keywords the own danmaku are requested with.
        config.add("app.config.danmu", JsonParser.parseString("{\"serverFetch\":false,\"url\":\"\"}"));
        DanmuConfig movie = PluginManager.getInstance().findPlugin(IDanmuManagerProvider.class).getConfig();
        movie.videoPathList = new ArrayList<>(Collections.singletonList("第1集"));
        try {
            open();
            // The config event takes up the keywords; playing again requests with them.
            EventBus.getDefault().post(new DanmuPlaceholder());
            player.playUrl(server.url() + "media/sample.mp4");
            assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        } finally {
            // ConfigCenter and the plugin config are process-wide instances, so both changes are
            // undone even when an assertion fails.
            config.remove("app.config.danmu");
            movie.videoPathList = null;
        }
    }

    /** The time the danmaku view's clock takes over a second of playback. */
    private long danmakuSecond() {
        // The surface's clock moves about 1000 ms for one second of looper time at normal speed.
        long from = surface.getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return surface.getCurrentTime() - from;
    }

    @Test
    public void danmakuRunFasterWhileHoldingToSpeedUp() throws Exception {
        open();
        assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        View controls = (View) player.getController();
        float x = controls.getWidth() / 2f;
        float y = controls.getHeight() / 2f;
        // An ACTION_DOWN in the middle of the controls with no ACTION_UP yet is the hold that
        // speeds up playback.
        controls.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        // More than 2500 ms per second means over twice the normal rate; playUntil retries because
        // the speed-up need not start on the first sample.
        assertTrue(playUntil(() -> danmakuSecond() > 2500));
        controls.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // After release the rate must drop back under 1500 ms per second.
        assertTrue(danmakuSecond() < 1500);
    }

    @Test
    public void sentDanmakuIsStoredAndShownAtOnce() throws Exception {
        open();
        assertTrue(playUntil(() -> drawn().contains("第一条弹幕")));
        player.getDanmuManagerProvider().send("我也来了", 4, "#ff0000");
        // The sent item must be drawn in the running play, not only after a reload.
        assertTrue(playUntil(() -> drawn().contains("我也来了")));
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // The first activity is destroyed here so the second open() builds a new one, and tearDown
        // destroys only that one.
        controller.pause().stop().destroy();

        open();
        assertTrue(playUntil(() -> drawn().contains("我也来了")));
        // In a new play the sent item appears again, with the position at 4000 ms or more by then.
        assertTrue(core.getCurrentPosition() >= 4000);
    }

    @Test
    public void switchedOffShowsNone() throws Exception {
        open();
        player.getDanmuManagerProvider().setSwitch(false);
        // The assert inside the condition runs every round, so the item must stay undrawn all the
        // way to 7000 ms, not just at the end.
        assertTrue(playUntil(() -> {
            assertFalse(drawn().contains("第一条弹幕"));
            return core.getCurrentPosition() >= 7000;
        }));
        assertFalse(player.getDanmuManagerProvider().getSwitch());
        // Switching off hides the surface with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, surface.getVisibility());
    }
}
