/*
 * Checks the splash screen's startup against the API server. A test may first make one endpoint
 * fail through the shared ApiServer, then starts a SplashActivity with Robolectric and follows the
 * screen it opens with Host.nextStarted. tearDown restores both endpoints a test can fail, because
 * the server outlives each test.
 */
package com.galvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvivo.module.personal.ServerErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import account.TokenManager;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @After
    public void tearDown() {
        // The key-failure test destroys its splash itself, so destroy runs here only when it has
        // not already happened.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.restore("/api/v3/server/check");
        server.restore("/api/proto/v5/security/key");
    }

    private SplashActivity start() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @Test
    public void startReachesMainTabsWithGuestToken() {
        SplashActivity splash = start();
        Intent next = Host.nextStarted(splash);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TokenManager.getInstance().getToken().isEmpty());
        assertTrue(splash.isFinishing());
        // The ad's close ended the wait; the main tabs open once.
        Host.idle(500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedServerCheckOpensServerError() {
        server.fail("/api/v3/server/check");
        SplashActivity splash = start();
        Intent next = Host.nextStarted(splash);
        assertEquals(ServerErrorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void keyFailingTwiceLeavesSplashWithToast() {
        server.fail("/api/proto/v5/security/key");
        // The count is taken before the splash starts, so the final check compares against
        // whatever was already waiting.
        int waiting = waitingThreads();
        SplashActivity splash = start();
        // With the key request failing, the splash must show the init-failure toast, start nothing
        // and stay open.
        assertTrue(Host.runUntil(() -> "初始化失败，请退出重试！".equals(ShadowToast.getTextOfLatestToast())));
        Host.idle(500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Closing the splash lets go of the thread that waited for startup, and opens nothing.
        controller.pause().stop().destroy();
        assertTrue(Host.runUntil(() -> waitingThreads() == waiting));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Threads waiting for a splash's startup tasks. */
    private static int waitingThreads() {
        // Counts matching frames across all live threads' stacks; a thread with the method on its
        // stack twice counts twice.
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("waitForAllTasks")) {
                    count++;
                }
            }
        }
        return count;
    }
}
