/*
 * Builds a tab page. initView reads the screen density, places a PagerTitleScroller in the anchor
 * view, hooks the pager's scroll and select events to the titles, and then calls loadPagers and
 * onSkinChanged. The subclass's loadPagers is expected to end in setFragments, which rebuilds one
 * title per page and a new adapter over a copy of the list. Each title is made by reflection from
 * the type argument T. While the pager moves, followPager feeds each title a progress and the
 * scroller the position, so the titles and the indicator track the swipe.
 */
package com.galvivo.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvivo.base.BaseFragment;
import com.tjjiangh.android.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of tabs: a title bar of T titles (placed in the view getTitleAnchorId names) over a
 * ViewPager (id view_pager) of fragments. Each title shows its page's PagerTag and follows the
 * pager; tapping a title opens its page. Subclasses load the pages in loadPagers and hand them to
 * setFragments.
 */
public abstract class PagerHostFragment<T extends PagerTitleView> extends BaseFragment implements PagerTitleScroller.OnDrawTitleListener {
    /**
     * Entry i belongs to entry i of pages; setFragments rebuilds both lists together.
     */
    protected final List<PagerTitleView> titleViews = new ArrayList<>();
    protected final List<Fragment> fragments = new ArrayList<>();
    protected PagerViews pagerViews;
    /** One dp in px. */
    protected float dpUnit;
    /**
     * Replaced, not changed in place, by setFragments. The page listener reads this field, while
     * each adapter keeps the list it was created with.
     */
    private List<Fragment> pages = new ArrayList<>();

    /** The title bar and the pager. */
    public static class PagerViews {
        public final PagerTitleScroller titleScroller;
        public final ViewPager viewPager;

        PagerViews(View root, int anchorId) {
            titleScroller = new PagerTitleScroller(root.getContext());
            ((ViewGroup) root.findViewById(anchorId)).addView(titleScroller,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The content view must hold a pager with id view_pager, and the anchor must be a
            // ViewGroup, because the title bar is added to it to fill it.
            viewPager = root.findViewById(R.id.view_pager);
        }
    }

    protected abstract int getTitleAnchorId();

    protected abstract void loadPagers();

    /** True lets onDrawTitleIndicator draw the title bar's indicator. */
    protected boolean enableCustomIndicator() {
        return false;
    }

    @Override
    public void onDrawTitleIndicator(PagerTitleScroller scroller, Canvas canvas, int index, float progress, int dist) {
    }

    /** Applies the skin's colours; called once the views are set up. */
    public void onSkinChanged() {
    }

    @Override
    public void initView() {
        dpUnit = getResources().getDisplayMetrics().density;
        pagerViews = new PagerViews(getContentView(), getTitleAnchorId());
        if (enableCustomIndicator()) {
            // Without this call the scroller has no draw listener, so no indicator is drawn.
            pagerViews.titleScroller.setOnDrawTitleListener(this);
        }
        pagerViews.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                followPager(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                // Each title learns whether it is the new page, together with its page's tag;
                // pages that are not a PagerListFragment pass a null tag.
                for (int i = 0; i < titleViews.size(); i++) {
                    PagerTitleView title = titleViews.get(i);
                    title.onPageSelected(i == position, tagOf(pages.get(i)));
                    title.updateStatus();
                }
            }
        });
        loadPagers();
        onSkinChanged();
    }

    private void followPager(int position, float offset) {
        for (int i = 0; i < titleViews.size(); i++) {
            // For example, at position 2 with offset 0.3, title 2 gets 0.7, title 3 gets 0.3 and
            // every other title gets 0, so the two titles sharing a swipe split it between them.
            titleViews.get(i).onScrolling(i == position ? 1 - offset : i == position + 1 ? offset : 0);
        }
        pagerViews.titleScroller.onPageScrolled(position, offset);
    }

    private static PagerTag tagOf(Fragment fragment) {
        return fragment instanceof PagerListFragment ? ((PagerListFragment) fragment).getPagerTag() : null;
    }

    /** Shows these pages, one title each. */
    public void setFragments(List<? extends Fragment> list) {
        pages = new ArrayList<>(list);
        // The adapter reads this local list, so a later setFragments call replaces the field
        // without changing what an older adapter sees.
        final List<Fragment> pages = this.pages;
        ViewGroup strip = pagerViews.titleScroller.getTabStrip();
        // Old titles go first, so the strip's children and titleViews stay aligned by index with
        // pages.
        strip.removeAllViews();
        titleViews.clear();
        for (int i = 0; i < pages.size(); i++) {
            T title = createTitleView(getContext());
            title.setPagerTag(tagOf(pages.get(i)));
            final int page = i;
            title.setOnClickListener(v -> pagerViews.viewPager.setCurrentItem(page));
            strip.addView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // page being shown reaches onResume.
        pagerViews.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // No scroll event has come yet, so this gives the titles and the scroller their starting
        // state at the current item.
        followPager(pagerViews.viewPager.getCurrentItem(), 0);
    }

    /** A title of the type argument T, by its (Context) constructor. */
    @SuppressWarnings("unchecked")
    private T createTitleView(Context context) {
        Class<?> cls = getClass();
        // Walks up from the runtime class to the class that directly extends PagerHostFragment
        // with a type argument. For example, with Foo extends Bar and Bar extends
        // PagerHostFragment of TabTitle, it stops at Bar and reads TabTitle.
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) cls.getGenericSuperclass()).getRawType() != PagerHostFragment.class) {
            cls = cls.getSuperclass();
        }
        Type titleType = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // T needs a public constructor that takes only a Context; otherwise an
            // IllegalStateException is thrown.
            return ((Class<T>) titleType).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Colours the status bar; the hue mode keeps its text light, otherwise it is dark. */
    protected void setStatusBarStyle(boolean isHueMode, int color) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Only the light-status-bar bit is changed; the other flags on the decor keep their
        // values.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isHueMode ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
