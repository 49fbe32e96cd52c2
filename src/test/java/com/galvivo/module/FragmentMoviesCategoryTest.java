/*
 * Robolectric tests of FragmentMoviesCategory, a category grid with a filter bar, against the
 * ApiServer. open() reaches the fragment the way the app does, through CommonFragmentActivity with
 * a baseParams map. openTag() adds it to a bare FragmentActivity with a PagerTag that carries a
 * category and a column count, as on a home pager page. adapter() and names() read the loaded
 * cards, and pick() taps a filter choice by its label. The tests cover the grid, filter reloads
 * and the first-page cache, the floating filter label, empty and failed loads, and tablet columns.
 */
package com.galvivo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.Host;
import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.CommonFragmentActivity;
import com.galvivo.module.home.HomePageData;
import com.galvivo.module.search.ActivitySearch;
import com.galvivo.request.net.data.ConfigCateList;
import com.galvivo.request.utils.PageCacheManager;
import com.galvivo.views.StatefulLayout;
import com.galvivo.views.filter.FilterMenuBarViewN;
import com.galvivo.views.fragment.PagerTag;
import com.galvivo.views.widgets.AbsStatefulLayout;
import com.galvivo.request.net.data.DramaBean;
import com.tjjiangh.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import standin.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentMoviesCategoryTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    /** Opens the category as the program does: CommonFragmentActivity with the baseParams extra. */
    private static CommonFragmentActivity open(String typeId) throws Exception {
        HashMap<String, String> baseParams = new HashMap<>();
        // The category goes in under typeId1 in a HashMap, which travels in the bundle as a
        // Serializable.
        baseParams.put("typeId1", typeId);
        Bundle params = new Bundle();
        params.putSerializable("baseParams", baseParams);
        Activity from = Robolectric.setupActivity(Activity.class);
        CommonFragmentActivity.open(from, null, FragmentMoviesCategory.class.getName(), params);
        // CommonFragmentActivity.open only asks for a start, so the recorded intent is launched
        // through Host.launch.
        return Host.launch(shadowOf(from).getNextStartedActivity());
    }

    private static RecyclerListAdapter adapter(Activity activity) {
        return (RecyclerListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (CardItemData item : adapter(activity).getItems()) {
            // Every card's data is taken to be a DramaBean; the cast fails for any other card.
            names.add(((DramaBean) item.getData()).name);
        }
        return names;
    }

    @Test
    public void opensCategoryGrid() throws Exception {
        CommonFragmentActivity activity = open("2");
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() > 0));
        // Category 2's first page has 18 items, and this is the name of the first.
        assertEquals(18, adapter(activity).getItems().size());
        assertEquals("夜之歌", names(activity).get(0));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Opened this way, the grid has three columns.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(ActivitySearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        // The back button finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    /** Opens the category as a home pager page: its tag carries the category. */
    private static FragmentMoviesCategory openTag(int typeId, int columnCount) {
        ConfigCateList.CateBean cate = new ConfigCateList.CateBean();
        cate.typeId = typeId;
        cate.columnCount = columnCount;
        HomePageData page = new HomePageData();
        page.typeId = typeId;
        page.pageType = 1;
        page.data = cate;
        FragmentMoviesCategory fragment = new FragmentMoviesCategory();
        // The PagerTag gives the fragment a title and the HomePageData, whose CateBean sets the
        // type and the column count.
        fragment.setPagerTag(new PagerTag("综艺", page));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so it is attached and has its view before openTag
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static FilterMenuBarViewN bar(Activity activity) {
        FragmentMoviesCategory fragment = (FragmentMoviesCategory) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        return (FilterMenuBarViewN) fragment.getHeaderView();
    }

    /** Taps the choice of the filter bar that shows this name. */
    private static void pick(Activity activity, String name) {
        FilterMenuBarViewN bar = bar(activity);
        // The bar fills in after its options load, so pick waits for its first child.
        assertTrue(Host.runUntil(() -> bar.getChildCount() > 0));
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each child of the bar is a filter group whose first child is the row of choice
            // views; a choice is matched by its exact text.
            ViewGroup row = (ViewGroup) ((ViewGroup) bar.getChildAt(i)).getChildAt(0);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (((TextView) row.getChildAt(j)).getText().toString().equals(name)) {
                    row.getChildAt(j).performClick();
                    return;
                }
            }
        }
        // The test fails here if no choice shows that text.
        throw new AssertionError("no choice " + name);
    }

    @Test
    public void filterReloadsWithItsParamsAndKeepsTheUnfilteredCache() {
        FragmentMoviesCategory fragment = openTag(3, 2);
        Activity activity = fragment.requireActivity();
        // Category 3 loads six items, and the two-column setting from the CateBean gives a span of
        // 2.
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() == 6));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        pick(activity, "动作");
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() == 2));
        // The filter reload brings exactly these two, in this order.
        assertEquals(Arrays.asList("北密码", "雪人间"), names(activity));
        // the first page cached for typeId 3 is still the unfiltered one
        assertTrue(PageCacheManager.INSTANCE.getCache(3).contains("花行者"));
    }

    @Test
    public void unfilteredFirstPageComesFromTheCache() throws Exception {
        openTag(3, 2);
        // The first open fills the first-page cache for typeId 3, so the second open can get its
        // six items from there even with the category path failing.
        assertTrue(Host.runUntil(() -> PageCacheManager.INSTANCE.getCache(3) != null));
        ApiServer server = Host.server();
        // server.fail makes the path fail until restore, which runs in finally so later tests get
        // normal answers.
        server.fail("/api/proto/v5/drama/category");
        try {
            Activity activity = openTag(3, 2).requireActivity();
            assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() == 6));
        } finally {
            server.restore("/api/proto/v5/drama/category");
        }
    }

    @Test
    public void floatLabelAndEmptyResult() throws Exception {
        Activity activity = openTag(2, 3).requireActivity();
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() == 18));
        pick(activity, "喜剧");
        // The comedy filter narrows category 2 from 18 items to 4.
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() == 4));

        // the float label names the filter, fades in once the list is scrolled past the bar, and
        // its tap scrolls back to the top
        TextView label = activity.findViewById(R.id.tv_select_filter_type);
        assertEquals("喜剧", label.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 480x300 by hand so the list has a real height
        // and can scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 300);
        // Scrolling 1000 px takes the filter bar out of view, which is when the label shows.
        list.scrollBy(0, 1000);
        Host.idle(500);
        assertEquals(View.VISIBLE, label.getVisibility());
        label.performClick();
        // A second of idle time lets the scroll back to the top finish before the offset is read.
        Host.idle(1000);
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(View.GONE, activity.findViewById(R.id.view_line).getVisibility());

        pick(activity, "韩国");
        // A filter with no results leaves the list empty.
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().isEmpty()));
        StatefulLayout state = activity.findViewById(R.id.layout_state);
        // An empty result keeps the CONTENT state and leaves the bar shown, not an empty or error
        // page.
        assertEquals(AbsStatefulLayout.State.CONTENT, state.getState());
        assertTrue(bar(activity).isShown());
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoadsListAndFilters() throws Exception {
        ApiServer server = Host.server();
        // Both the list and the filter options fail while the activity opens, so the state layout
        // goes to ERROR.
        server.fail("/api/proto/v5/drama/category");
        server.fail("/api/v3/drama/filterOptions");
        CommonFragmentActivity activity;
        try {
            activity = open("2");
            StatefulLayout state = activity.findViewById(R.id.layout_state);
            assertTrue(Host.runUntil(() -> state.getState() == AbsStatefulLayout.State.ERROR));
        } finally {
            server.restore("/api/proto/v5/drama/category");
            server.restore("/api/v3/drama/filterOptions");
        }
        StatefulLayout state = activity.findViewById(R.id.layout_state);
        // The last child of the state layout is the one tapped to retry; after restore, the tap
        // reloads the 18 items and the three filter groups.
        state.getChildAt(state.getChildCount() - 1).performClick();
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() == 18));
        assertTrue(Host.runUntil(() -> bar(activity).getChildCount() == 3));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletGetsOneColumnMore() {
        Activity activity = openTag(3, 2).requireActivity();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // On a tablet, a column count of 2 gives a grid of three.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
