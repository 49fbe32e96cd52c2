/*
 * Shared test-side helpers: one API server kept in a static field, the guest login and chat-room
 * setup the app would run, and a polling loop. The loop drives Robolectric's main looper while
 * real background threads catch up. Every wait in the tests goes through runUntil, which advances
 * the looper clock and also sleeps in real time; idle and nextStarted are built on it. launch and
 * screenshot turn a started intent into a shown activity and then into a saved image.
 */
package com.galvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galvivo.engineer.EngineerConfig;
import com.galvivo.plugin.provider.IChatProvider;
import com.galvivo.request.utils.BackgroundInitializer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.chat.ChatConfig;
import app.chat.ChatView;
import app.chat.ProfileInfo;
import app.plugin.PluginManager;
import config.ConfigCenter;
import configcenter.RemoteConfig;
import configcenter.ConfigCallback;
import standin.ApiServer;

/**
 * What the host does for the tests and the start: the server stand-in, the main looper, the next
 * screen, screenshots.
 */
public final class Host {
    /**
     * Shared by every caller in this class loader; it is started once and never stopped here.
     */
    private static ApiServer server;

    /** Starts the server stand-in once and points the app's server setting at it. */
    public static ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
        // The server setting is rewritten on every call, not only when the server first starts.
        EngineerConfig config = EngineerConfig.load();
        config.serverUrl = server.url();
        config.save();
        return server;
    }

    /** What the start does before the screens: the guest login and the server config. */
    public static void login() {
        // init must run before requestConfig. Either config callback ends the wait, so a failed
        // request also lets login return, and a 20 s timeout is ignored.
        BackgroundInitializer.INSTANCE.init();
        AtomicBoolean done = new AtomicBoolean();
        ConfigCenter.getInstance().requestConfig(new ConfigCallback() {
            @Override
            public void onAcquireConfigFail() {
                done.set(true);
            }

            @Override
            public void onAcquireConfigSuccess(RemoteConfig owner) {
                done.set(true);
            }
        });
        runUntil(done::get);
    }

    /** Shows the chat room panel in the activity and enters the room, as a room page would. */
    public static ChatView chatRoom(Activity activity, int roomId, String token) {
        // Order matters: the token and configuration reach the provider before the view is
        // created, and the view is in the activity before configChatView and enterRoom run.
        IChatProvider chat = PluginManager.getInstance().findPlugin(IChatProvider.class);
        chat.setToken(token);
        chat.setConfiguration(ConfigCenter.getInstance().getConfig("config.chat", ChatConfig.class, null));
        ChatView room = chat.createChatView(activity);
        activity.setContentView(room.getChatView());
        ProfileInfo profile = new ProfileInfo();
        // A fixed profile whose name comes from the room id, so room 7 gives "直播间 7", with status
        // 1.
        profile.setName("直播间 " + roomId);
        profile.setDescription("一起聊");
        profile.setStatus(1);
        chat.configChatView(room, profile);
        room.enterRoom(roomId);
        return room;
    }

    /** Runs the main looper, its clock going on, until done or about 20 s of real time. */
    public static boolean runUntil(BooleanSupplier done) {
        // Each pass runs the looper tasks due in the next 50 ms of looper time, then sleeps 5 ms
        // so that network and socket threads can advance. The looper clock therefore moves up to
        // about ten times faster than real time: the 20000 ms deadline allows at most about 4000
        // passes, or about 200 s of looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt counts as not done.
                return false;
            }
        }
        // A final idle runs the tasks already due when the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Runs the main looper for about this much real time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Waits on real time, so the looper clock moves further: idle(500) is at most about 100
        // passes, or up to 5 s of looper time.
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the looper until the activity starts another one, and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent queued and get then takes it, so a second call sees the next one;
        // null is returned after the 20 s timeout.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Creates and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        // The intent must name an explicit component; setup takes the activity through create,
        // start and resume with that intent.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Draws the activity's window into target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        // The window is measured and laid out to exactly 480 by 800 pixels, whatever the emulated
        // screen size.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        File dir = new File("target/screens").getAbsoluteFile();
        dir.mkdirs();
        // target/screens resolves against the working directory. A file of the same name is
        // overwritten, and PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
