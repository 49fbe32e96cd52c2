/*
 * Casts a video from the full-screen player to an in-process DLNA renderer and checks both sides.
 * setUp answers the UPnP service binding. castFromPlayer plays a sample from the API server's
 * media path, presses the cast button and picks the single renderer row. The tests then read the
 * renderer's URI, position, transport state and metadata, along with the toasts and the player's
 * cast control panel.
 */
package com.galvivo.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvivo.Host;
import com.galvivo.module.player.HorizontalPlayerActivity;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.CoreVideoPlayer;
import com.tjjiangh.android.R;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import player.settings.PlayerSettingManager;
import renderer.DlnaRenderer;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CastActivityTest {
    /**
     * One shared renderer instance; the tests read its state by direct calls.
     */
    private final DlnaRenderer renderer = DlnaRenderer.getInstance();
    private ApiServer server;
    private ActivityController<HorizontalPlayerActivity> playerScreen;
    private BaseVideoPlayerView player;
    private CastActivity castScreen;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // What Android does for bindService: the UPnP service answers with its binder.
        Application app = RuntimeEnvironment.getApplication();
        AndroidUpnpServiceImpl service = Robolectric.setupService(AndroidUpnpServiceImpl.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AndroidUpnpServiceImpl.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        // Only the player screen is destroyed here; the cast screen is left as it is.
        playerScreen.pause().stop().destroy();
    }

    /** Plays the video in the full-screen player (GSY kernel) past 3 s, taps 投屏 and the renderer's row. */
    private int castFromPlayer(String name) throws Exception {
        // The server serves the file under media/. The same URL serves as the video id and later
        // as the URI expected on the renderer.
        String url = server.url() + "media/" + name;
        PlayerSettingManager.getInstance().setVideoId(url);
        PlayerSettingManager.getInstance().setPlayCore(4, true);
        // start records the intent on the application, and the intent is then built into a real
        // activity with setup.
        HorizontalPlayerActivity.start(RuntimeEnvironment.getApplication(), url, "样片");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        playerScreen = Robolectric.buildActivity(HorizontalPlayerActivity.class, intent).setup();
        // The player view is the grandparent of the core_player view.
        player = (BaseVideoPlayerView) playerScreen.get().findViewById(R.id.core_player).getParent().getParent();
        CoreVideoPlayer core = player.getCorePlayer();
        // Waits for 3 s of playback or status -1, whichever comes first. The position is read
        // afterwards, so callers must check it themselves.
        Host.runUntil(() -> core.getCurrentPosition() >= 3000 || core.getCurrentStatus() == -1);
        int position = core.getCurrentPosition();

        View cast = ((View) player.getController()).findViewById(R.id.btn_cast);
        assertEquals(View.VISIBLE, cast.getVisibility());
        cast.performClick();
        Intent next = Host.nextStarted(playerScreen.get());
        // The player is paused as it would be when the cast screen covers it; the tests resume it
        // later to show the panel.
        playerScreen.pause();
        castScreen = Host.launch(next);
        ViewGroup rows = castScreen.findViewById(R.id.layout_devices);
        // Exactly one device row must appear, and it must carry the renderer's name.
        assertTrue(Host.runUntil(() -> rows.getChildCount() == 1));
        TextView row = rows.getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("客厅电视", row.getText().toString());
        row.performClick();
        // Returns the player's position read before casting, not the renderer's position.
        return position;
    }

    @Test
    public void castsTheVideoToTheRendererAtThePlayersPosition() throws Exception {
        // start must be at least 3000, which fails if the wait ended on the error status instead.
        int start = castFromPlayer("sample.mp4");
        assertTrue(start >= 3000);
        assertTrue(Host.runUntil(castScreen::isFinishing));
        // The looper uptime when the cast screen finished; the seek has to land within 2000 ms of
        // it.
        long castAt = SystemClock.uptimeMillis();
        // The seek to the start position follows a second after the cast.
        assertTrue(Host.runUntil(() -> renderer.getPosition() >= start / 1000 * 1000));
        assertTrue(SystemClock.uptimeMillis() - castAt < 2000);
        assertTrue(renderer.getPosition() < start + 1000);
        assertEquals("PLAYING", renderer.getTransportState());
        assertEquals(server.url() + "media/sample.mp4", renderer.getUri());
        assertTrue(renderer.getMetadata().contains("<dc:title>样片</dc:title>"));
        assertEquals("投屏成功！", ShadowToast.getTextOfLatestToast());
        // Resuming the player must show the cast control panel.
        playerScreen.resume();
        assertEquals(View.VISIBLE, player.findViewById(R.id.dlna_controller).getVisibility());
    }

    @Test
    public void panelPausesAndSeeksOnTheRenderer() throws Exception {
        int start = castFromPlayer("sample.mp4");
        assertTrue(Host.runUntil(() -> castScreen.isFinishing() && renderer.getPosition() >= start / 1000 * 1000));
        playerScreen.resume();
        View panel = player.findViewById(R.id.dlna_controller);
        TextView play = panel.findViewById(R.id.dlna_play);
        // The play button toggles to pause: its label then reads "播放" and the renderer reports
        // PAUSED_PLAYBACK.
        play.performClick();
        assertTrue(Host.runUntil(() -> "播放".equals(play.getText().toString())));
        assertEquals("PAUSED_PLAYBACK", renderer.getTransportState());

        SeekBar seekBar = panel.findViewById(R.id.dlna_seek);
        // The seek bar works in milliseconds, with the maximum the panel sets for this sample.
        assertEquals(600000, seekBar.getMax());
        // A seek to 120500 must land on 120000 on the renderer, shown as 02:00, and the paused
        // state must survive the seek.
        seekBar.setProgress(120500);
        // The seek is driven through the listener's onStopTrackingTouch, as lifting a finger would
        // send it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        TextView position = panel.findViewById(R.id.dlna_position);
        assertTrue(Host.runUntil(() -> "02:00".equals(position.getText().toString())));
        assertEquals(120000, renderer.getPosition());
        assertEquals("PAUSED_PLAYBACK", renderer.getTransportState());
    }

    @Test
    public void rendererRefusingTheVideoLeavesTheListOpen() throws Exception {
        // missing.mp4 is expected to be refused by the renderer.
        castFromPlayer("missing.mp4");
        assertTrue(Host.runUntil(() -> "投屏失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(castScreen.isFinishing());
        ViewGroup rows = castScreen.findViewById(R.id.layout_devices);
        // The row stops its loading indicator and the list stays open for another try; the
        // renderer keeps a different URI, and the player shows no cast panel.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.loading_view).getVisibility());
        assertNotEquals(server.url() + "media/missing.mp4", renderer.getUri());
        assertEquals(View.GONE, player.findViewById(R.id.dlna_controller).getVisibility());
    }
}
