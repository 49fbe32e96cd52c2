/*
 * Checks the ranking tab of MainTabActivity against the local ApiServer. setUp loads the remote
 * config through ConfigCenter and waits for it. Each test then opens the main screen, clicks the
 * tab whose plugin class is FragmentRankPagerHost, and reads the title strip, the
 * FragmentRankingPagerList child fragments and their adapters. Tests make the config or list
 * endpoint fail with server.fail and bring it back with restore; tearDown restores both, so one
 * test's failures do not leak into the next. Raw MotionEvents drive paging and pull-to-refresh
 * through the real gesture code, and frame() draws the window by hand so the refresh spinner's
 * animation advances.
 */
package com.galvivo.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvivo.Host;
import com.galvivo.MainTabActivity;
import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.utils.ResponseDecodeManager;
import com.galvivo.views.StatefulLayout;
import com.galvivo.views.TabButtonLayout;
import com.galvivo.views.widgets.AbsStatefulLayout;
import com.tjjiangh.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ConfigCenter;
import configcenter.RemoteConfig;
import configcenter.ConfigCallback;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentRankPagerHostTest {
    /**
     * Rankings endpoint; tests fail and restore it to reach the error and cached paths.
     */
    private static final String CONFIG = "/api/v3/rank/config";
    /**
     * Endpoint for each ranking's drama list pages.
     */
    private static final String LIST = "/api/proto/v5/rank/dramaList";
    private ApiServer server;
    /**
     * Holds the latest main screen; openRankTab destroys the previous one before building a new
     * one.
     */
    private ActivityController<MainTabActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // A one-element array so the callback's anonymous class can set a flag the lambda below
        // reads.
        final boolean[] loaded = new boolean[1];
        ConfigCenter.getInstance().requestConfig(new ConfigCallback() {
            @Override
            public void onAcquireConfigFail() {
            }

            @Override
            public void onAcquireConfigSuccess(RemoteConfig owner) {
                loaded[0] = true;
            }
        });
        assertTrue(Host.runUntil(() -> loaded[0]));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Both endpoints are restored even if the test failed them, so the next test's server
        // answers normally.
        server.restore(CONFIG);
        server.restore(LIST);
    }

    /** Opens the main screen and taps the ranking tab. */
    private FragmentRankPagerHost openRankTab() {
        // Only one main screen is alive at a time; calling this twice is how tests close and
        // reopen the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        LinearLayout bar = controller.get().findViewById(R.id.main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TabButtonLayout tab = (TabButtonLayout) bar.getChildAt(i);
            // The tab is chosen by its plugin class name, not by its place in the bar.
            if (FragmentRankPagerHost.class.getName().equals(tab.getPluginViewClassName())) {
                tab.performClick();
            }
        }
        // Lets the fragment transaction started by the click commit before the fragment is looked
        // up by its tag.
        Host.idle(100);
        return (FragmentRankPagerHost) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FragmentRankPagerHost.class.getName());
    }

    /** The title strip in the title bar. */
    private static ViewGroup strip(FragmentRankPagerHost host) {
        ViewGroup anchor = host.getContentView().findViewById(R.id.anchor_view);
        // Assumes the strip is the first child of anchor_view's first child.
        return (ViewGroup) ((ViewGroup) anchor.getChildAt(0)).getChildAt(0);
    }

    private static List<String> titles(FragmentRankPagerHost host) {
        List<String> titles = new ArrayList<>();
        ViewGroup strip = strip(host);
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static FragmentRankingPagerList page(FragmentRankPagerHost host, int rankingId) {
        // Waits until the fragment for the ranking exists and has built its content view, since
        // the pager creates pages as they are needed.
        assertTrue(Host.runUntil(() -> find(host, rankingId) != null && find(host, rankingId).getContentView() != null));
        return find(host, rankingId);
    }

    private static FragmentRankingPagerList find(FragmentRankPagerHost host, int rankingId) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The page's tag object holds the ranking id; Integer.valueOf(...).equals matches only
            // an Integer of that value and is false when the object is null.
            if (f instanceof FragmentRankingPagerList && Integer.valueOf(rankingId).equals(((FragmentRankingPagerList) f).getPagerTag().obj)) {
                return (FragmentRankingPagerList) f;
            }
        }
        return null;
    }

    private static RecyclerView list(FragmentRankingPagerList page) {
        return page.getContentView().findViewById(R.id.recycler_view);
    }

    private static List<String> names(FragmentRankingPagerList page) {
        List<String> names = new ArrayList<>();
        // Every adapter item's data is read as a DramaBean, so the count is the number of dramas
        // loaded.
        for (CardItemData item : ((RecyclerListAdapter) list(page).getAdapter()).getItems()) {
            names.add(((DramaBean) item.getData()).name);
        }
        return names;
    }

    private static StatefulLayout state(FragmentRankingPagerList page) {
        return page.getContentView().findViewById(R.id.layout_state);
    }

    /** The view of the list's first card, as shown. */
    private static String firstCardText(FragmentRankingPagerList page) {
        // Adapter position 1 holds the first card; findViewHolderForAdapterPosition returns null
        // when that position is not laid out, and this line then throws.
        View card = list(page).findViewHolderForAdapterPosition(1).itemView;
        return ((TextView) card.findViewById(R.id.tv_rank)).getText() + " " + ((TextView) card.findViewById(R.id.tv_name)).getText();
    }

    @Test
    public void rankingTabShowsEachRankingsFirstPage() {
        FragmentRankPagerHost host = openRankTab();
        // The strip fills in after the config is read, hence the poll before the titles are
        // compared.
        assertTrue(Host.runUntil(() -> titles(host).size() == 3));
        assertEquals(Arrays.asList("热播榜", "高分榜", "新剧榜"), titles(host));
        // Ranking id 1 belongs to the first tab.
        FragmentRankingPagerList hot = page(host, 1);
        assertTrue(Host.runUntil(() -> names(hot).size() == 20));
        // The card shows its rank number, then the drama's name.
        assertEquals("1 青少年", firstCardText(hot));
        assertEquals(Arrays.asList("青少年", "金人间", "北密码"), names(hot).subList(0, 3));

        // Clicking the second title selects pager item 1, whose page is ranking 2.
        strip(host).getChildAt(1).performClick();
        FragmentRankingPagerList best = page(host, 2);
        assertTrue(Host.runUntil(() -> ((ViewPager) host.getContentView().findViewById(R.id.view_pager)).getCurrentItem() == 1 && names(best).size() == 20));
        assertEquals(Arrays.asList("江迷局", "北密码", "北少年"), names(best).subList(0, 3));
    }

    @Test
    public void loadMoreReachesSecondPageAndPullToRefreshReturnsToFirst() {
        FragmentRankingPagerList hot = page(openRankTab(), 1);
        assertTrue(Host.runUntil(() -> names(hot).size() == 20));
        RecyclerView list = list(hot);
        // Scrolling to the last item asks for the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // 30 items: the 20 of page 1 plus 10 on page 2.
        assertTrue(Host.runUntil(() -> names(hot).size() == 30));
        // Index 20 is the first drama of page 2.
        assertEquals("春人间", names(hot).get(20));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle(100);
        TextView footer = (TextView) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // The footer, the last adapter item, shows the end-of-list text because page 2 was the
        // last.
        assertEquals("没有更多了", footer.getText().toString());

        // Pulled after the spinner of the last load has settled (BaseListHelper hides it 2 s on).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Refresh only starts from a list that cannot scroll up, so the list goes back to its top
        // first.
        list.scrollToPosition(0);
        // Runs the main looper so the scroll is applied before the pull starts.
        shadowOf(Looper.getMainLooper()).idle();
        pull(hot.getContentView().findViewById(R.id.layout_refresh));
        // The spinner's animation runs as the screen draws its frames.
        View screen = controller.get().getWindow().getDecorView();
        // A screen-sized bitmap that frame() draws into on every poll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(Host.runUntil(() -> {
            // Each poll draws a frame so the spinner's animation advances and the refresh can
            // start and complete.
            frame(screen, canvas);
            return names(hot).size() == 20;
        }));
        // The refreshed list is page 1 again, with its first drama back at the top.
        assertEquals("青少年", names(hot).get(0));
    }

    @Test
    public void dragsAtTheEndAskForEachPageOnce() {
        FragmentRankingPagerList hot = page(openRankTab(), 1);
        assertTrue(Host.runUntil(() -> names(hot).size() == 20));
        RecyclerView list = list(hot);
        // The list rests at its end before the drag, so the drag's scroll states arrive at the
        // end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle(100);
        // Two scroll states at the end (dragging, then idle) while page 2 is on its way.
        drag(list);
        // The list reaches 30, one page added, while both scroll states came during page 2's load.
        assertTrue(Host.runUntil(() -> names(hot).size() == 30));
        // Page 2 was the last: another drag at the end asks for nothing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle(100);
        drag(list);
        // Time for any request the second drag might have made to complete.
        Host.idle(500);
        // Still 30: no request follows the last page.
        assertEquals(30, names(hot).size());
    }

    /** A finger drags the list up and rests before it lifts, so nothing flings. */
    private static void drag(RecyclerView list) {
        // One down event at 80% of the height, ten moves 20 ms apart, each 6% higher (the tenth at
        // 0.8 − 0.6 = 0.2), then the release at t + 1000, still at 20%; the 800 ms rest with no
        // motion leaves no velocity to fling with.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        int h = list.getHeight();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.8f, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.8f - i * 0.06f), 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, h * 0.2f, 0));
    }

    @Test
    public void securityErrorShowsOverTheScreenOpenNow() {
        // Sets up the security configuration before any error is shown.
        ResponseDecodeManager.INSTANCE.initSecurityConfig();
        page(openRankTab(), 1);
        // Code 40003 with the message "first".
        ResponseDecodeManager.INSTANCE.showSecurityError(40003, "first");
        Dialog first = ShadowDialog.getLatestDialog();
        // The first dialog shows over the first screen.
        assertTrue(first.isShowing());
        // The screen is closed and opened again; the next error shows over the new one.
        page(openRankTab(), 1);
        // Shown after the screen was reopened.
        ResponseDecodeManager.INSTANCE.showSecurityError(40003, "second");
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog, not the first one shown again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // It belongs to the screen that is open now.
        assertEquals(controller.get(), second.getOwnerActivity());
    }

    /** Draws a frame of the screen at the current time, as the window would (it doesn't here). */
    private static void frame(View screen, Canvas canvas) {
        try {
            // Reaches View's private attach info and sets its drawing time to the current uptime,
            // since animations started in draw read their time from there; if either field is
            // missing here the reflection throws, and that is rethrown as IllegalStateException.
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(screen);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            drawingTime.setLong(info, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Drawing the whole screen runs the spinner's animation at the time just set.
        screen.draw(canvas);
    }

    /** A finger drags down the list from its top. */
    private static void pull(SwipeRefreshLayout refresh) {
        // Down at y 10, then moves every 30 px down to 900 with event times t + y, then the
        // release at t + 1000 and 900: an 890 px drag from the top.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
    }

    @Test
    public void failedListShowsErrorAndRetryLoadsIt() {
        // The list fails before the tab opens, so the page's first load fails.
        server.fail(LIST);
        FragmentRankingPagerList hot = page(openRankTab(), 1);
        assertTrue(Host.runUntil(() -> state(hot).getState() == AbsStatefulLayout.State.ERROR));
        // Restored before the retry, so the retry can succeed.
        server.restore(LIST);
        // Assumes the error view is the layout's last child.
        View error = state(hot).getChildAt(state(hot).getChildCount() - 1);
        assertEquals("加载失败，点击重试", ((TextView) error).getText().toString());
        // Clicking the error view loads the list again.
        error.performClick();
        assertTrue(Host.runUntil(() -> names(hot).size() == 20 && state(hot).getState() == AbsStatefulLayout.State.CONTENT));
    }

    @Test
    public void failedRankingsShowErrorAndRetryShowsTabs() {
        // The rankings request fails, so no tabs are built.
        server.fail(CONFIG);
        FragmentRankPagerHost host = openRankTab();
        StatefulLayout root = host.getContentView().findViewById(R.id.fragment_prank_root);
        assertTrue(Host.runUntil(() -> root.getState() == AbsStatefulLayout.State.ERROR));
        server.restore(CONFIG);
        // The last child of the root is the retry view.
        root.getChildAt(root.getChildCount() - 1).performClick();
        // After the retry the three tabs appear and the root shows its content.
        assertTrue(Host.runUntil(() -> titles(host).size() == 3 && root.getState() == AbsStatefulLayout.State.CONTENT));
        FragmentRankingPagerList hot = page(host, 1);
        // The first ranking's page loads once the retried config has built the tabs.
        assertTrue(Host.runUntil(() -> names(hot).size() == 20));
    }

    @Test
    public void reopenedTabShowsCachedRankingsAndFirstPage() {
        // A first successful open loads the rankings and page 1 of ranking 1.
        FragmentRankingPagerList first = page(openRankTab(), 1);
        assertTrue(Host.runUntil(() -> names(first).size() == 20));
        server.fail(CONFIG);
        // Both endpoints fail, so anything the reopened tab shows comes from what the first open
        // loaded.
        server.fail(LIST);
        FragmentRankPagerHost reopened = openRankTab();
        assertTrue(Host.runUntil(() -> titles(reopened).size() == 3));
        // The same three titles as the first open, with the config request failing.
        assertEquals(Arrays.asList("热播榜", "高分榜", "新剧榜"), titles(reopened));
        FragmentRankingPagerList hot = page(reopened, 1);
        assertTrue(Host.runUntil(() -> names(hot).size() == 20));
        // Page 1 is shown as loaded the first time, with its first drama at the top.
        assertEquals("青少年", names(hot).get(0));
    }
}
