/*
 * Runs as a JUnit test so that the app can be started and looked at without a device. Host starts
 * the API server, then one of four paths builds the requested screen with Robolectric, runs the
 * main looper and saves a PNG through Host.screenshot. The screen system property picks the path;
 * an unset or unknown value falls through to the splash run.
 */
package com.galvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivo.base.CommonFragmentActivity;
import com.galvivo.chat.R$id;
import com.galvivo.engineer.EngineerActivity;
import com.galvivo.module.FragmentMoviesCategory;
import com.tjjiangh.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

import account.TokenManager;

/**
 * The start command: runs the server stand-in, launches the app as the launcher does and follows
 * it to the next screen, with a screenshot of each in target/screens. With -Dscreen=engineer it
 * opens the engineer screen instead, with an intent to its activity as the host would; with
 * -Dscreen=chat it shows the chat room panel in an activity of its own, as a room page would; with
 * -Dscreen=category it opens a category page in CommonFragmentActivity with its baseParams.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.server();
        // The engineer screen needs no login, so it is launched as soon as the server is up.
        if ("engineer".equals(System.getProperty("screen"))) {
            Activity engineer = Host.launch(new Intent(RuntimeEnvironment.getApplication(), EngineerActivity.class));
            Host.idle(500);
            Host.screenshot(engineer, "engineer");
            System.out.println("opened the engineer screen; screen in target/screens");
            return;
        }
        if ("chat".equals(System.getProperty("screen"))) {
            // The chat panel needs the guest token, so login runs first. The screenshot waits
            // until the online label has any text, but it is taken even if 20 s pass without any.
            Host.login();
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            Host.chatRoom(page, 1, TokenManager.getInstance().getToken());
            TextView online = page.findViewById(R$id.onlineText);
            Host.runUntil(() -> online.getText().length() > 0);
            Host.screenshot(page, "chat");
            System.out.println("opened the chat room panel; screen in target/screens");
            return;
        }
        if ("category".equals(System.getProperty("screen"))) {
            // HashMap is Serializable, so the map goes into the Bundle as it is; typeId1 is the
            // only parameter set.
            HashMap<String, String> baseParams = new HashMap<>();
            baseParams.put("typeId1", "2");
            Bundle params = new Bundle();
            params.putSerializable("baseParams", baseParams);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            CommonFragmentActivity.open(from, null, FragmentMoviesCategory.class.getName(), params);
            // open starts the page from a bare activity, and the intent it recorded is then built
            // into a real activity.
            Activity category = Host.launch(shadowOf(from).getNextStartedActivity());
            Host.idle(1000);
            Host.screenshot(category, "category");
            System.out.println("opened the category page; screen in target/screens");
            return;
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup ad = splash.findViewById(R.id.fl_ad_container);
        // Waits for whichever comes first: an ad view in the container or a screen the splash has
        // started. The first shot is taken at that point.
        Host.runUntil(() -> ad.getChildCount() > 0 || shadowOf(splash).peekNextStartedActivity() != null);
        Host.screenshot(splash, "1-splash");
        // nextStarted waits up to about 20 s more; null means the splash never started anything.
        Intent next = Host.nextStarted(splash);
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        Activity main = Host.launch(next);
        Host.idle(1000);
        // The second shot is named after the screen actually reached, for example
        // 2-MainTabActivity.png.
        Host.screenshot(main, "2-" + main.getClass().getSimpleName());
        System.out.println("started " + main.getClass().getName() + "; screens in target/screens");
    }
}
