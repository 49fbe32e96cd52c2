/*
 * Drives the main tab activity under Robolectric against the local API server. setUp logs in and
 * points the player settings at the server's sample MP4 with play core 4. openTab taps the
 * short-video tab and returns its list, and playing() picks out the card whose core player is at
 * status 3 with a position above zero. Gestures are followed by Host.idle, and states that arrive
 * later are polled with Host.runUntil. One test follows play across a snap, two mask taps, a tab
 * round trip and a slow drag; the other follows the page load near the list's end.
 */
package com.galvivo.module.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.Host;
import com.galvivo.MainTabActivity;
import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.card.SnapFullVideoCardImpl;
import com.galvivo.module.rank.FragmentRankPagerHost;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.views.TabButtonLayout;
import com.tjjiangh.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import player.settings.PlayerSettingManager;
import record.PlayRecordStore;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentPagePlayerTest {
    private ApiServer server;
    /**
     * Set only by openTab, so tearDown skips it when a test never opened the screen.
     */
    private ActivityController<MainTabActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.login();
        // The short videos play on the GSY kernel (the Tencent stand-in refuses its licence).
        PlayerSettingManager.getInstance().setVideoId(server.url() + "media/sample.mp4");
        PlayerSettingManager.getInstance().setPlayCore(4, true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through pause, stop and destroy, the reverse of setup(), before
            // the next test builds a new one.
            controller.pause().stop().destroy();
        }
    }

    /** Taps the main screen's tab of this fragment class. */
    private void tap(Class<?> tabClass) {
        LinearLayout bar = controller.get().findViewById(R.id.main_tab_bar);
        // Every child of the tab bar is cast to TabButtonLayout, and each one whose plugin class
        // name equals the given class's name is clicked; with no match nothing is clicked and the
        // idle still runs.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TabButtonLayout tab = (TabButtonLayout) bar.getChildAt(i);
            if (tabClass.getName().equals(tab.getPluginViewClassName())) {
                tab.performClick();
            }
        }
        Host.idle(100);
    }

    /** Opens the main screen and taps the short-video tab. */
    private RecyclerView openTab() {
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        tap(FragmentPagePlayer.class);
        // The fragment is found by its class name used as tag, so this works only after tap has
        // shown it; its view is the page whose recycler_view is returned.
        FragmentPagePlayer page = (FragmentPagePlayer) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FragmentPagePlayer.class.getName());
        return page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Counts the adapter's items, not the views that are laid out.
     */
    private static int items(RecyclerView list) {
        return ((RecyclerListAdapter) list.getAdapter()).getItems().size();
    }

    /** The card at this position while it holds the playing player, else null. */
    private static SnapFullVideoCardImpl playing(RecyclerView list, int position) {
        View card = list.getLayoutManager().findViewByPosition(position);
        // A position that is not laid out, or that holds another card type, gives null.
        if (!(card instanceof SnapFullVideoCardImpl)) {
            return null;
        }
        // core_player sits two levels below the BaseVideoPlayerView, so its grandparent is taken;
        // a card without core_player yields no player.
        BaseVideoPlayerView player = card.findViewById(R.id.core_player) == null ? null
                : (BaseVideoPlayerView) card.findViewById(R.id.core_player).getParent().getParent();
        CoreVideoPlayer core = player == null ? null : player.getCorePlayer();
        // Status 3 alone is not enough: the position must also have moved past 0, so a player that
        // has not advanced yet gives null and runUntil keeps waiting.
        return core != null && core.getCurrentStatus() == 3 && core.getCurrentPosition() > 0 ? (SnapFullVideoCardImpl) card : null;
    }

    /** A finger drags the list half a page up and flings: the pager snaps to the next card. */
    private static void snapNext(RecyclerView list) {
        // For a list 1000 px tall this scrolls 500 px, then a y velocity of 8000 px/s toward later
        // positions makes the pager settle on the next card.
        list.scrollBy(0, list.getHeight() / 2);
        list.fling(0, 8000);
        Host.idle(200);
    }

    /** A finger drags the list slowly 0.8 page up, holds, and lets go without a fling. */
    private static void dragNext(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Trace for height h: DOWN at h-5, then MOVE events one second apart at 0.1h, 0.2h up to
        // 0.8h, a ninth MOVE that repeats 0.8h, and UP 100 ms later at the same point, so the
        // release velocity is near zero and only the 0.8-page offset can carry the list to the
        // next card.
        for (int i = 1; i <= 9; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, y - list.getHeight() * Math.min(i, 8) / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 9100, MotionEvent.ACTION_UP, x, y - list.getHeight() * 0.8f, 0));
        Host.idle(200);
    }

    @Test
    public void tabPlaysFirstCardAndTheNextAfterASnap() {
        RecyclerView list = openTab();
        assertTrue(Host.runUntil(() -> playing(list, 0) != null));
        assertEquals("春日记 1", playing(list, 0).mDramaBean.name);
        // Once card 0 plays, a play record for id 4001 must already exist.
        assertNotNull(PlayRecordStore.getPlayItem(4001));

        snapNext(list);
        assertTrue(Host.runUntil(() -> playing(list, 1) != null));
        assertEquals("夏小事 2", playing(list, 1).mDramaBean.name);
        // Reaching position 1 of 20 loads no further page; in the second test, position 12 does.
        assertEquals(20, items(list));

        View card = playing(list, 1);
        CoreVideoPlayer core = ((BaseVideoPlayerView) card.findViewById(R.id.core_player).getParent().getParent()).getCorePlayer();
        // The first tap on view_mask must move the player to status 4 at once, with no wait; the
        // second tap returns it to 3, which is only polled for.
        card.findViewById(R.id.view_mask).performClick();
        assertEquals(4, core.getCurrentStatus());
        card.findViewById(R.id.view_mask).performClick();
        assertTrue(Host.runUntil(() -> core.getCurrentStatus() == 3));

        // Leaving for the rank tab must put the same core player at status 4 synchronously, and
        // coming back to the short-video tab must bring card 1 back to playing.
        tap(FragmentRankPagerHost.class);
        assertEquals(4, core.getCurrentStatus());
        tap(FragmentPagePlayer.class);
        assertTrue(Host.runUntil(() -> playing(list, 1) != null));

        // A slow drag with no fling must still advance to card 2.
        dragNext(list);
        assertTrue(Host.runUntil(() -> playing(list, 2) != null));
    }

    @Test
    public void selectingTheCardEightFromTheEndLoadsTheNextPage() {
        RecyclerView list = openTab();
        assertTrue(Host.runUntil(() -> items(list) == 20 && playing(list, 0) != null));
        // Jumping to card 11 first means the snap selects card 12; with 20 items that is 20 - 12 =
        // 8 from the end, and the next page must then bring the adapter to 28 items.
        list.scrollToPosition(11);
        Host.idle(100);
        snapNext(list);
        assertTrue(Host.runUntil(() -> items(list) == 28));
        // Index 20, the first item of the new page, must be drama 4023.
        assertEquals(4023, ((DramaBean) ((RecyclerListAdapter) list.getAdapter()).getItems().get(20).getData()).id);
        assertTrue(Host.runUntil(() -> playing(list, 12) != null));
    }
}
