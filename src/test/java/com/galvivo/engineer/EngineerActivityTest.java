/*
 * Robolectric tests of EngineerActivity, the debug settings screen: saving the server URL on back,
 * showing the guest login, resetting and copying the UUID, the two play buttons, and switches that
 * save at once. open() starts the screen through its own start(Context), so every test uses the
 * intent that method builds. Each test reads saved values back through EngineerConfig.load().
 * tearDown destroys the last activity and turns the overlay permission off again, because the
 * network switch test turns it on.
 */
package com.galvivo.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvivo.Host;
import com.galvivo.base.R;
import com.galvivo.module.player.HorizontalPlayerActivity;
import com.galvivo.request.utils.BackgroundInitializer;
import com.galvivo.views.widgets.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class EngineerActivityTest {
    private ActivityController<EngineerActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Starts the shared ApiServer before each test; its return value is not kept.
        Host.server();
    }

    @After
    public void tearDown() throws Exception {
        // Every test calls open(), so controller is always set; when a test opens twice, only the
        // last activity is destroyed here.
        controller.pause().stop().destroy();
        ShadowSettings.setCanDrawOverlays(false);
    }

    /** Opens the screen by its start(Context), from another screen. */
    private EngineerActivity open() {
        Activity from = Robolectric.setupActivity(Activity.class);
        EngineerActivity.start(from);
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into a controller by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(EngineerActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(EngineerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void backSavesEditedServerUrlAcrossReopen() {
        EngineerActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_server_url)).setText("  http://127.0.0.1:1/ ");
        // The URL was typed with spaces around it; back trims it, saves it and finishes the
        // screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Destroyed before reopening, so the second screen can only show what was saved.
        controller.pause().stop().destroy();

        assertEquals("http://127.0.0.1:1/", EngineerConfig.load().serverUrl);
        assertEquals("http://127.0.0.1:1/", text(open(), R.id.et_server_url));
    }

    @Test
    public void userInfoShowsTheGuestLogin() {
        EngineerActivity activity = open();
        // A dash stands for no user info before any login.
        assertEquals("-", text(activity, R.id.tv_user_info));

        // The background init gets a guest login, and the refresh tap then shows its info as JSON
        // with a userId key.
        BackgroundInitializer.INSTANCE.init();
        activity.findViewById(R.id.tv_refresh).performClick();
        assertTrue(text(activity, R.id.tv_user_info).contains("\"userId\""));
    }

    @Test
    public void resetUuidSavesANewOneAndLongPressCopiesIt() {
        EngineerActivity activity = open();
        activity.findViewById(R.id.tv_reset_uuid).performClick();
        String uuid = EngineerConfig.load().uuid;
        assertFalse(uuid.isEmpty());
        // The reset both saves a new non-empty UUID and shows it with the UUID: prefix.
        assertEquals("UUID: " + uuid, text(activity, R.id.tv_uuid));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.tv_uuid).performLongClick();
        assertEquals(uuid, clipboard.getText().toString());
        // The clipboard is cleared first, so the next check proves that the device-id long press
        // wrote it.
        clipboard.setText("");
        activity.findViewById(R.id.tv_device_id).performLongClick();
        assertEquals(text(activity, R.id.tv_device_id), clipboard.getText().toString());
    }

    @Test
    public void playRefusesEmptyUrlAndOpensThePlayer() {
        EngineerActivity activity = open();
        activity.findViewById(R.id.tv_p2p_play).performClick();
        // In this setup the p2p play button only raises the not-registered toast.
        assertEquals("播放器或p2p组件未注册", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_play_url)).setText("  ");
        activity.findViewById(R.id.tv_play).performClick();
        assertEquals("播放地址不能为空！", ShadowToast.getTextOfLatestToast());
        // A blank address starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_play_url)).setText(" http://media.example/a.mp4 ");
        activity.findViewById(R.id.tv_play).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HorizontalPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The address is trimmed before being passed to the player as EXTRA_URL.
        assertEquals("http://media.example/a.mp4", next.getStringExtra(HorizontalPlayerActivity.EXTRA_URL));
    }

    @Test
    public void switchesSaveAtOnceAndNetworkNeedsTheOverlay() {
        EngineerActivity activity = open();
        SwitchView log = activity.findViewById(R.id.switch_log);
        log.performClick();
        assertTrue(log.isOpened());
        assertTrue(EngineerConfig.load().enableLog);

        SwitchView net = activity.findViewById(R.id.switch_net);
        net.performClick();
        // Without overlay permission the network switch stays off and false is saved.
        assertFalse(net.isOpened());
        assertFalse(EngineerConfig.load().enableNet);

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission the same tap turns it on, and the next tap turns it off and saves
        // that too.
        net.performClick();
        assertTrue(net.isOpened());
        assertTrue(EngineerConfig.load().enableNet);
        net.performClick();
        assertFalse(EngineerConfig.load().enableNet);
    }
}
