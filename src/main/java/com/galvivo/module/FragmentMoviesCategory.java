/*
 * Shows a grid of dramas for one category by extending FragmentMoviesFilter: it calls
 * /api/proto/v5/drama/category without paging and takes its column count from the category config.
 * A filter menu bar serves as the list header, and a floating title fades in once the list has
 * scrolled past that bar. Results come as protobuf (parseResult) or a JSON body (parseResponse);
 * both become cards through toItemList and may be cached under the category typeId, which
 * getCachedPage reads back. getRequestParams sets hasRequestParams, which cacheResponse checks so
 * that filtered results are never cached. Skin colors restyle the floating title each time it is
 * animated or the header refreshes.
 */
package com.galvivo.module;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.proto.ApiResultProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.engineer.AppLogger;
import com.galvivo.module.home.HomePageData;
import com.galvivo.module.search.ActivitySearch;
import com.galvivo.request.net.data.BaseResp;
import com.galvivo.request.net.data.ConfigCateList;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.net.data.RespDrama;
import com.galvivo.request.utils.PageCacheManager;
import com.galvivo.request.utils.ResponseDecodeManager;
import com.galvivo.views.filter.FilterMenuBarViewN;
import com.galvivo.views.filter.FilterOption;
import com.galvivo.views.fragment.PagerTag;
import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import result.ApiCodes;

import chat.net.ProtoConvertersKt;
import chat.net.AppContext;
import app.device.DeviceInfo;

import json.JsonParser;

import skin.SkinManager;

/**
 * @Description: 分类
 */
public class FragmentMoviesCategory extends FragmentMoviesFilter implements View.OnClickListener {


    /**
     * Returns false, so the list loads without paging.
     */
    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movies_category;
    }

    @Override
    public String getRequestUrl() {
        return "/api/proto/v5/drama/category";
    }


    private HeaderHolder headerHolder;
    private boolean hasRequestParams;
    private ConfigCateList.CateBean cateBean;

    /**
     * A null cate counts as not narrow; only column counts below 3 do.
     */
    @Override
    public boolean isNarrowColumns() {

        ConfigCateList.CateBean cateBean = getCateBean();
        return cateBean != null && cateBean.getColumnCount() < 3;
    }

    /**
     * Adds a filter menu bar that is not part of the root layout, plus the divider and floating
     * title views found in the root.
     */
    class HeaderHolder extends FragmentMoviesFilter.FilterHolder {
        FilterMenuBarViewN filterMenuBar;
        View lineView;
        TextView filterTypeText;

        HeaderHolder(View rootView) {
            super(rootView);

            // The throwaway LinearLayout only supplies layout params while inflating; with
            // attachToRoot false the bar stays detached, so it can be returned later from
            // getHeaderView.
            filterMenuBar = (FilterMenuBarViewN) LayoutInflater.from(getContext())
                    .inflate(R.layout.header_type_filter, new LinearLayout(getContext()), false);
            // Assigning the inherited menuBar lets the base class drive this bar as its menu.
            menuBar = filterMenuBar;

            lineView = rootView.findViewById(R.id.view_line);
            filterTypeText = rootView.findViewById(R.id.tv_select_filter_type);

        }
    }

    /**
     * Re-applies the selected filters to the bar and restyles the floating title, but only once
     * the header holder exists.
     */
    @Override
    public void refreshHeader() {
        super.refreshHeader();
        if (headerHolder != null) {
            headerHolder.filterMenuBar.setSelectedFilters(selectedFilters);
            updateHeaderColors();
        }
    }

    @Override
    public void onFilterChanged(Map<String, FilterOption> filters) {

        super.onFilterChanged(filters);
        // The floating title text follows the newly chosen filters.
        headerHolder.filterMenuBar.setFloatTitle(filters);
    }

    @Override
    @Nullable
    public List<CardItemData> parseResult(@NonNull ApiResultProto.ApiResult message) throws InvalidProtocolBufferException {
        // A non-success code returns null rather than an empty list.
        if (ApiCodes.isSuccess((int) message.getCode())) {

            List<DramaBean> list = ProtoConvertersKt.parseDramaList(message.getData());
            // Wraps the parsed list in a code/data/list JSON envelope, so the protobuf path goes
            // to the same cache as the raw JSON path.
            cacheResponse("{\"code\":0,\"data\":{\"list\":" + JsonParser.getInstance().toJson(list) + "}}");
            return toItemList(list);
        }
        return null;
    }

    //缓存
    @Override
    public String getCachedPage() {

        // Returns the value cached under the page's typeId, or an empty string when the pager
        // tag carries no HomePageData.
        HomePageData homePageData = (HomePageData) this.pagerTag.obj;
        // A null obj returns an empty string instead of reaching PageCacheManager.
        if (homePageData == null) {
            return "";
        }
        return PageCacheManager.INSTANCE.getCache(homePageData.typeId);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onFiltersLoaded(Map<String, FilterOption> filters) {
        super.onFiltersLoaded(filters);
    }

    //缓存
    private void cacheResponse(String body) {

        // Caches only the first page of a refresh for a known category with no filter params, so
        // the stored page is always the unfiltered default. Picking a filter makes
        // hasRequestParams true and skips the save.
        if (pagingHelper.isRefresh() && pagingHelper.getPage() == 1 && getCateBean() != null && !hasRequestParams) {
            PageCacheManager.INSTANCE.saveCache(getCateBean().getTypeId(), body);
        }
    }

    /**
     * Returns null on an error response after logging it and showing the security error tip. It
     * returns an empty list when data or its list is missing, and cards otherwise.
     */
    @Override
    public List<CardItemData> parseResponse(String body) {
        BaseResp resp = new BaseResp(body);
        if (!resp.isSuccess()) {
            AppLogger.log("SecurityError", "Category=showSecurityErrorTip=" + JsonParser.getInstance().toJson(resp));
            ResponseDecodeManager.INSTANCE.showSecurityError(resp.getCode(), "url=/api/proto/v5/drama/category失败=" + resp.getMsg());
            return null;
        }


        RespDrama.DataBean respDrama = resp.getData(RespDrama.DataBean.class, true, "/api/proto/v5/drama/category");
        if (respDrama != null && respDrama.getList() != null) {
            cacheResponse(body);
            return toItemList(respDrama.getList());
        }
        return new ArrayList<>();
    }

    private List<CardItemData> toItemList(List<DramaBean> resultList) {
        ConfigCateList.CateBean cate = null;
        // The cate is attached only when the pager tag carries HomePageData; otherwise cards
        // get null. resultList must be non-null.
        if (pagerTag instanceof PagerTag && pagerTag.obj instanceof HomePageData) {
            cate = (ConfigCateList.CateBean) ((HomePageData) pagerTag.obj).data;
        }

        ArrayList<CardItemData> list = new ArrayList<>();
        // One card per drama, in response order, each of type TYPE_DRAMA and sharing the same
        // cate.
        for (DramaBean result : resultList) {
            list.add(new CardItemData(TYPE_DRAMA, result, cate));
        }
        return list;
    }

    /**
     * A null map is ignored, so the previous baseParams are kept.
     */
    public void setBaseParams(HashMap<String, String> baseParams) {
        if (baseParams == null) {
            return;
        }

        this.baseParams = baseParams;
    }

    @Override
    public void readIntentParams() {

        Intent intent = getActivity().getIntent();
        // A missing extra gives null, which setBaseParams ignores.
        setBaseParams((HashMap<String, String>) intent.getSerializableExtra("baseParams"));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The filters are reset after the base retry has run.
        headerHolder.filterMenuBar.resetFilters();
    }

    @Override
    protected FragmentMoviesFilter.FilterHolder createHeaderHolder() {
        // Wires the header menu to this fragment and makes a tap on the floating title scroll the
        // list to the top.
        headerHolder = new HeaderHolder(getContentView());
        headerHolder.menuBar.setOnMenuListener(this);
        headerHolder.filterTypeText.setOnClickListener(this::scrollToTop);
        // Removing the old listener keeps a recreated header from stacking a second scroll
        // listener on the same list.
        if (scrollListener != null) {
            headerHolder.recyclerView.removeOnScrollListener(scrollListener);
        }
        headerHolder.recyclerView.addOnScrollListener(scrollListener = new DividerScrollListener(headerHolder.lineView) {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the tracked scroll distance and hides the divider only when a scrollToTop
                // scroll has settled, not after an ordinary fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingScrollToTop) {
                    pendingScrollToTop = false;
                    setScrollDistance(0);
                    getDivider().setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no floating title the text is hidden at once, without animation.
                if (!headerHolder.filterMenuBar.hasFloatTitle()) {
                    headerHolder.filterTypeText.setVisibility(View.GONE);
                    // Counted as hidden, so the next title fades in again.
                    menuVisible = false;
                    return;
                }
                // Shows the title once the scroll distance reaches the bar height. With a 120 px
                // bar, 150 px gives 1.25 and fades the title in, while 60 px gives 0.5 and fades
                // it out.
                float percent = getScrollDistance() / (headerHolder.filterMenuBar.getHeight() * 1F);
                animateTitle(percent >= 1);
            }
        });
        return headerHolder;
    }

    @Override
    public Map<String, String> getHeaderParams() {
        return getFilterParams();
    }

    /**
     * Set by scrollToTop and cleared by the listener once scrolling becomes idle.
     */
    private boolean pendingScrollToTop;
    private DividerScrollListener scrollListener;

    private void scrollToTop(View view) {
        headerHolder.recyclerView.smoothScrollToPosition(0);
        pendingScrollToTop = true;

    }

    /**
     * Before the holder exists, the base header view is used.
     */
    @Override
    public View getHeaderView() {
        if (headerHolder != null) {
            return headerHolder.filterMenuBar;
        }
        return super.getHeaderView();
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {


        ConfigCateList.CateBean cateBean = getCateBean();
        // Defaults to 3 columns without a cate, and tablets get one more. A cate of 2 on a tablet
        // gives 3; no cate on a phone gives 3.
        int columnCount = cateBean != null ? cateBean.getColumnCount() : 3;
        columnCount = DeviceInfo.isTablet(getContext()) ? (columnCount + 1) : columnCount;
        return new GridLayoutManager(getContext(), columnCount);
    }


    @Override
    public Map<String, String> getRequestParams() {

        Map<String, String> params = super.getRequestParams();
        if (params == null) {
            params = new HashMap<>();
        }
        // Taken from the base params before typeId1 is added, so typeId1 alone never blocks
        // caching.
        hasRequestParams = !params.isEmpty();
        if (pagerTag == null) {
            return params;
        }
        HomePageData homePageData = (HomePageData) pagerTag.obj;

        // Only pageType 1 adds typeId1; typeId 12 is sent as "12".
        if (homePageData.pageType == 1) {
            params.put("typeId1", homePageData.typeId + "");
        }

        return params;
    }


    /**
     * Resolved from pagerTag on first use and kept afterwards; a null result is looked up again on
     * the next call.
     */
    public ConfigCateList.CateBean getCateBean() {

        if (cateBean == null) {
            cateBean = ProtoConvertersKt.getCate(pagerTag);
        }
        return cateBean;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_back) {
            getActivity().finish();
        }
        if (view.getId() == R.id.iv_search) {
            ActivitySearch.start(getContext());
        }
    }


    /**
     * The running fade, kept so a new fade can cancel it; menuVisible below records the state the
     * last fade was heading to.
     */
    private ValueAnimator alphaAnimator;

    //menu菜单展示
    private boolean menuVisible;

    /**
     * Re-applies the selected filters each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        headerHolder.filterMenuBar.setSelectedFilters(selectedFilters);
    }

    /**
     * Restyles the title on every call, but starts a new fade only when the target state changes,
     * so repeated scroll events do not restart it.
     */
    private void animateTitle(boolean visible) {
        TextView textView = headerHolder.filterTypeText;
        updateHeaderColors();
        if (menuVisible == visible) {
            return;
        }

        // Cancelling also fires the old animator's onAnimationEnd, so a cancelled fade-out hides
        // the title before the new fade-in's onAnimationStart shows it again.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        menuVisible = visible;

        // Fades alpha from 0 to 1 to show and from 1 to 0 to hide, over 300 ms.
        alphaAnimator = ValueAnimator.ofFloat(visible ? 0 : 1, visible ? 1 : 0);
        alphaAnimator.addUpdateListener(animation -> FragmentMoviesCategory.updateTitleAlpha(textView, animation));
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!visible) {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A fade-in starts from alpha 0 so the title doesn't flash fully opaque.
                if (visible) {
                    textView.setAlpha(0);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });

        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }

    /**
     * Copies the animator's current float value into the title's alpha on each frame.
     */
    private static void updateTitleAlpha(TextView textView, ValueAnimator animation) {
        textView.setAlpha((float) animation.getAnimatedValue());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses headerHolder, so the header holder must already have been created by the time
        // super.onViewCreated returns.
        if (pagerTag != null && bindFilterEnabled) {
            bindFilterType(((HomePageData) pagerTag.obj).typeId, getCateBean(), headerHolder.filterTypeText);
        }
    }

    public void updateHeaderColors() {
        if (headerHolder != null) {
            //竖向分类筛选文字颜色
            int textColor = SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_home_category_float_text_color);
            // An opaque white result from the skin falls back to the color resolved from
            // resources.
            if (textColor == 0xffffffff) textColor = resolveColor(R.color.skin_home_category_float_text_color);
            headerHolder.filterTypeText.setTextColor(textColor);
            //竖向分类筛选背景色        home_page_bg_color
            int color = SkinManager.getInstance().getColor(AppContext.getContext(), R.color.skin_home_page_bg_color);
            // Keeps the page background color but sets alpha to 200 of 255, so 0xFF101010 becomes
            // 0xC8101010.
            int alphaColor = Color.argb(200, Color.red(color), Color.green(color), Color.blue(color));
            headerHolder.filterTypeText.setBackgroundColor(alphaColor);
        }

    }

}
