/*
 * Hosts the ranking tabs. loadPagers shows a loading state and reads the cached ranking list on a
 * background executor. A non-empty cache builds one FragmentRankingPagerList page per ranking at
 * once; a network request then fetches the list again, sorts it, and re-caches it. Pages are built
 * from that response only when no cache was shown. Page building and error display are moved to
 * the main thread when called from another thread. Skin changes recolor the tabs, rebuild the
 * indicator bitmap and reapply the page background and status bar style; the status bar style is
 * also reapplied on resume and whenever the fragment is shown again.
 */
package com.galvivo.module.rank;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.galvivo.feature.skin.widget.SkinStatefulLayout;
import com.galvivo.request.net.data.BaseResp;
import com.galvivo.request.net.data.ConfigRanking;
import com.galvivo.request.utils.PageCacheManager;
import com.galvivo.request.utils.RequestCallback;
import com.galvivo.request.utils.RequestManager;
import com.galvivo.views.fragment.PagerHostFragment;
import com.galvivo.views.fragment.PagerTag;
import com.galvivo.views.fragment.PagerTitleScroller;
import com.galvivo.views.fragment.PagerTitleView;
import com.galvivo.views.fragment.TitleIndicatorDrawer;
import com.tjjiangh.android.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import admanager.AdManager;

import chat.net.PageBackground;
import chat.net.AppContext;

import prefs.Preferences;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;

import common.BitmapUtils;
import json.JsonParser;

import skin.SkinManager;

public class FragmentRankPagerHost extends PagerHostFragment<RankTitleView> implements TitleIndicatorDrawer.OnDrawIndicatorListener {

    /**
     * Width, height and corner radius of the rounded indicator shape built by
     * createTabIndicatorDrawable.
     */
    private static final int TAB_INDICATOR_WIDTH_DP = 48;
    private static final int TAB_INDICATOR_HEIGHT_DP = 6;
    private static final int TAB_INDICATOR_RADIUS_DP = 20;

    private SkinStatefulLayout statefulLayout;

    /**
     * Held weakly so the fragment does not keep the activity alive. It is used to attach ads when
     * the view is created or the fragment is shown again.
     */
    WeakReference<Activity> activityRef;

    /**
     * Bitmap drawn under the selected tab by onDrawIndicator. It is rebuilt in loadPagers and
     * onSkinChanged so that it uses the current skin's selected color.
     */
    private Bitmap backgroundBitmap;
    /**
     * Created on the first indicator draw and reused for every later draw.
     */
    private Paint bitmapPaint;
    /**
     * Created in showRankings; until then onDrawTitleIndicator draws nothing.
     */
    private TitleIndicatorDrawer indicatorDrawer;

    /**
     * Reads the skin flag that chooses the status bar text style, for onResume and
     * onHiddenChanged.
     */
    private boolean isStatusBarHueMode() {
        return SkinManager.getInstance().getBoolean(R.color.skin_rank_statusbar_text_hue_mode);
    }

    /**
     * Fills a rounded rectangle with the skin's selected-tab text color; loadPagers and
     * onSkinChanged turn it into backgroundBitmap.
     */
    private Drawable createTabIndicatorDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_rank_head_tab_select_text_color));
        gradientDrawable.setCornerRadius(TAB_INDICATOR_RADIUS_DP);
        gradientDrawable.setSize(TAB_INDICATOR_WIDTH_DP, TAB_INDICATOR_HEIGHT_DP);
        return gradientDrawable;
    }


    /**
     * Page building touches views, so it runs directly when already on the main looper and is
     * otherwise handed to MainThreadHandler.runOrPost; loadCachedRankings calls this from the
     * executor thread.
     */
    private void showRankings(final ArrayList<ConfigRanking> rankings) {
        final Runnable runnable = () -> buildPages(rankings);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadHandler.getInstance().runOrPost(runnable);
        } else {
            runnable.run();
        }
        indicatorDrawer = new TitleIndicatorDrawer();
    }


    /**
     * Puts the layout back to content, then requests with isRefresh and showLoading both true, so
     * the response builds pages or shows the error again.
     */
    private void onRetryClick(View v) {
        statefulLayout.showContent();
        requestRankings(true, true);
    }


    /**
     * Shows the error view with onRetryClick as its retry action; it does nothing once onDestroy
     * has cleared the layout.
     */
    private void bindRetryListener() {
        if (statefulLayout != null) {
            statefulLayout.showError(this::onRetryClick);
        }
    }

    /**
     * Runs on TaskExecutor from loadPagers. Example: if the cache holds two rankings, two pages
     * are built now and requestRankings(false, false) only refreshes the cache. If the cache is
     * empty or unreadable, requestRankings(true, false) builds pages from the network, and a
     * failure shows the error view.
     */
    private void loadCachedRankings() {
        Type type = new TypeToken<ArrayList<ConfigRanking>>() {
        }.getType();
        String json = PageCacheManager.INSTANCE.getRankConfigCache();
        ArrayList<ConfigRanking> rankings = (ArrayList<ConfigRanking>) JsonParser.getInstance().fromJson(json, type);
        boolean hasCache = rankings != null && !rankings.isEmpty();
        if (hasCache) {
            showRankings(rankings);
        }
        requestRankings(!hasCache, false);
    }

    /**
     * Gives every tab in the scroller's first child, the tab strip, the skin's selected and normal
     * colors. It is skipped when no titles exist yet.
     */
    private void refreshTabColors() {
        if (titleViews == null || titleViews.isEmpty()) {
            return;
        }
        ViewGroup tabStrip = (ViewGroup) pagerViews.titleScroller.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            RankTitleView tab = (RankTitleView) tabStrip.getChildAt(i);
            tab.setSelectColor(
                    SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_rank_head_tab_select_text_color),
                    SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_rank_head_tab_normal_text_color)
            );
        }
    }

    /**
     * Each ranking becomes a page tagged with its name and id; that id becomes the page's
     * rankingId through setPagerTag. A null list shows the empty state, while an empty non-null
     * list still counts as data and shows content.
     */
    private void buildPages(ArrayList<ConfigRanking> rankings) {
        boolean hasData = false;
        if (rankings != null) {
            for (ConfigRanking ranking : rankings) {
                FragmentRankingPagerList page = FragmentRankingPagerList.newInstance();
                PagerTag tag = new PagerTag(ranking.getName(), ranking.getId());
                page.setPagerTag(tag);
                fragments.add(page);
            }
            setFragments(fragments);
            hasData = true;
        }

        if (statefulLayout != null) {
            if (hasData) {
                statefulLayout.showContent();
            } else {
                statefulLayout.showEmpty();
            }
        }

        // Posted rather than called, so the tab colors are applied after setFragments has run.
        MainThreadHandler.getInstance().runOrPost(this::refreshTabColors);
    }


    /**
     * isRefresh decides whether this response drives the UI: only then are pages built or the
     * error shown. On success the sorted list is written to the page cache and the raw response is
     * saved under "config.ranking" whether or not pages are rebuilt.
     */
    private void requestRankings(final boolean isRefresh, boolean showLoading) {
        if (showLoading && statefulLayout != null) {
            statefulLayout.showLoading();
        }
        RequestManager.getInstance().getRankingConfig(getCommonHeaders(), new RequestCallback<BaseResp>() {
            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                if (isRefresh) {
                    showErrorState();
                }
            }

            @Override
            public void onSuccess(BaseResp resp) {
                super.onSuccess(resp);
                // A response whose success flag is false is handled like a network error when
                // refreshing, and nothing is cached.
                if (resp.isSuccess()) {
                    ArrayList<ConfigRanking> rankings = resp.getData(new TypeToken<ArrayList<ConfigRanking>>() {
                    }.getType());
                    if (!rankings.isEmpty()) {
                        // Tabs are ordered by ascending sort order. The cache stores the sorted
                        // list, so rankings loaded from the cache keep this order.
                        Collections.sort(rankings, Comparator.comparingInt(ConfigRanking::getSortOrder));
                    }
                    if (isRefresh) {
                        showRankings(rankings);
                    }
                    PageCacheManager.INSTANCE.saveRankConfigCache(JsonParser.getInstance().toJson(rankings));
                    Preferences.getInstance().saveResponse(resp, "config.ranking");
                } else if (isRefresh) {
                    showErrorState();
                }
            }
        });
    }


    /**
     * Same main-thread hop as showRankings, here for the error view.
     */
    private void showErrorState() {
        final Runnable runnable = this::bindRetryListener;
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadHandler.getInstance().runOrPost(runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Called back by TitleIndicatorDrawer with the bounds of the item under the indicator. The
     * bitmap's left edge goes 14 × dpUnit left of the item's center and its top 3 × dpUnit above
     * the item's top. Example: an item from 100 to 200 with dpUnit 3 gives center 150, so x = 150
     * − 42 = 108.
     */
    @Override
    public void onDrawIndicator(Canvas canvas, int itemLeft, int itemTop, int itemRight, int itemBottom) {
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setColor(SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_rank_head_tab_select_text_color));
            bitmapPaint.setStrokeWidth(dpUnit * 4);
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        int center = itemLeft + (itemRight - itemLeft) / 2;
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, center - dpUnit * 14, itemTop - dpUnit * 3, bitmapPaint);
        }
    }

    /**
     * Passes the current index and scroll progress to indicatorDrawer and registers this fragment
     * as its draw listener, so onDrawIndicator supplies the bitmap.
     */
    @Override
    public void onDrawTitleIndicator(PagerTitleScroller scroller, Canvas canvas, int index, float progress, int dist) {
        if (indicatorDrawer != null) {
            indicatorDrawer.drawIndicator(scroller, canvas, index, progress);
            indicatorDrawer.setDrawListener(this);
        }
    }


    /**
     * statefulLayout is looked up before super.initView, so it is already set for anything the
     * base setup calls.
     */
    @Override
    public void initView() {
        statefulLayout = getContentView().findViewById(R.id.fragment_prank_root);
        super.initView();
    }

    @Override
    protected int getTitleAnchorId() {
        return R.id.anchor_view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_host;
    }


    /**
     * Clears old pages and rebuilds the indicator bitmap. It keeps two pages on each side of the
     * current one alive and shows loading, then moves the cache read off the main thread.
     */
    @Override
    protected void loadPagers() {
        fragments.clear();
        backgroundBitmap = BitmapUtils.drawableToBitmap(createTabIndicatorDrawable());
        pagerViews.viewPager.setOffscreenPageLimit(2);
        if (statefulLayout != null) {
            statefulLayout.showLoading();
        }
        TaskExecutor.getInstance().submit(this::loadCachedRankings);
    }


    @Override
    protected boolean enableCustomIndicator() {
        return true;
    }


    /**
     * The tabs get their new colors before updateStatus runs, because RankTitleView.updateStatus
     * picks between those stored colors. The bitmap, page background and status bar are then
     * redone from the new skin.
     */
    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        if (titleViews != null && !titleViews.isEmpty()) {
            ViewGroup tabStrip = (ViewGroup) pagerViews.titleScroller.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                RankTitleView tab = (RankTitleView) tabStrip.getChildAt(i);
                tab.setSelectColor(
                        SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_rank_head_tab_select_text_color),
                        SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_rank_head_tab_normal_text_color)
                );
            }
        }
        if (titleViews != null && !titleViews.isEmpty()) {
            for (PagerTitleView titleView : titleViews) {
                titleView.updateStatus();
            }
        }
        backgroundBitmap = BitmapUtils.drawableToBitmap(createTabIndicatorDrawable());
        PageBackground.applyPageBackground(statefulLayout, R.id.skin_rank_page_bg_gradient_switch, R.color.skin_rank_page_bg_color,
                R.id.skin_rank_page_bg_gradient_direction, R.color.skin_rank_page_bg_gradient_start, R.color.skin_rank_page_bg_gradient_end);
        applyStatusBarMode(SkinManager.getInstance().getBoolean(R.color.skin_rank_statusbar_text_hue_mode));
    }


    /**
     * Sends the hue flag and the skin's tab bar page background color to the base class's status
     * bar styling.
     */
    public void applyStatusBarMode(boolean isHueMode) {
        super.setStatusBarStyle(isHueMode, SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_tabbar_page_bg_color));
    }

    /**
     * Frees the indicator bitmap, clears the weak activity reference and drops the layout, so the
     * null checks on statefulLayout skip later view work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        backgroundBitmap.recycle();
        if (activityRef != null) {
            activityRef.clear();
        }
        statefulLayout = null;
    }

    /**
     * When the fragment becomes visible again, the status bar style is reapplied and ads are
     * attached to the activity if it still exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyStatusBarMode(isStatusBarHueMode());
            if (activityRef.get() != null) AdManager.getInstance().attach(activityRef.get());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBarMode(isStatusBarHueMode());
    }

    /**
     * Captures the activity weakly once the view exists and attaches ads to it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        if (activityRef.get() != null) AdManager.getInstance().attach(activityRef.get());
    }
}
