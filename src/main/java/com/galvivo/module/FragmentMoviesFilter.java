/*
 * Builds a filtered, paged drama list on top of BaseListHelper. initView reads the intent params,
 * creates the filter header, wires the back and search icons, sets up the list and then requests
 * the filter options. PagingHelper is the callback object the list engine asks for its URL,
 * params, headers, parsing and cards, and most of its answers come from overridable methods of the
 * fragment. selectedFilters is shared state: loadFilters fills it with each row's first choice,
 * onFilterChanged replaces it and reloads, and onRetry clears it.
 */
package com.galvivo.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.model.proto.ApiResultProto;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.adapter.core.CardsFactory;
import com.galvivo.base.BaseFragment;
import com.galvivo.base.BaseListHelper;
import com.galvivo.base.IBaseListInterface;
import com.galvivo.base.IBaseListInterfaceV2;
import com.galvivo.card.DramaCardImpl;
import com.galvivo.request.net.data.BaseResp;
import com.galvivo.request.net.data.ConfigCateList;
import com.galvivo.request.utils.RequestCallback;
import com.galvivo.request.utils.RequestManager;
import com.galvivo.views.StatefulLayout;
import com.galvivo.views.filter.FilterMenuBarViewN;
import com.galvivo.views.filter.FilterOption;
import com.galvivo.views.fragment.PagerTag;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tjjiangh.android.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A drama list under a filter bar (ids recycler_view, layout_refresh, layout_state, and iv_back
 * and iv_search when the page has them, in its layout). The bar's rows come from the filter
 * options of the page's request params; picking a choice loads the list again with the selected
 * choices as params, beside the intent's base params.
 */
public abstract class FragmentMoviesFilter extends BaseFragment implements View.OnClickListener, FilterMenuBarViewN.OnMenuListener {
    /** The card type of one drama of the list. */
    public static final int TYPE_DRAMA = 800;

    /** The pager tag of a home page; its obj is the page's HomePageData. */
    protected PagerTag pagerTag;
    /**
     * A LinkedHashMap keeps the rows in the order the server sent them. Callers replace its
     * contents, never the map itself.
     */
    protected Map<String, FilterOption> selectedFilters = new LinkedHashMap<>();
    /**
     * Set in initView, so onFilterChanged, onRetry and onDestroyView all depend on initView having
     * run.
     */
    protected PagingHelper pagingHelper;
    /**
     * May stay null; getRequestParams then adds nothing from it.
     */
    protected HashMap<String, String> baseParams;
    /** The float label shows the bar's float title. */
    protected boolean bindFilterEnabled = true;
    /**
     * Built in initView before the list is set up, so getHeaderView already returns the bar when
     * the list engine asks for it.
     */
    protected FilterHolder filterHolder;
    private StatefulLayout statefulLayout;
    /**
     * Becomes true only after a filter response has been parsed and applied; until then onRetry
     * requests the filters again.
     */
    private boolean filtersLoaded;

    /** The header's views: the filter bar and the list it heads. */
    public static class FilterHolder {
        public FilterMenuBarViewN menuBar;
        public RecyclerView recyclerView;

        /**
         * Only the list is looked up here; createHeaderHolder inflates menuBar and sets it
         * afterwards.
         */
        public FilterHolder(View rootView) {
            recyclerView = rootView.findViewById(R.id.recycler_view);
        }
    }

    /** Keeps a divider shown while the list is scrolled away from its top. */
    public static class DividerScrollListener extends RecyclerView.OnScrollListener {
        private final View divider;
        private int scrollDistance;

        public DividerScrollListener(View divider) {
            this.divider = divider;
        }

        public View getDivider() {
            return divider;
        }

        public int getScrollDistance() {
            return scrollDistance;
        }

        public void setScrollDistance(int scrollDistance) {
            this.scrollDistance = scrollDistance;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Adds each scroll delta to a running total clamped at 0. A scroll of dy +30 shows the
            // divider, and a following -50 brings the total to 0 and hides it. setScrollDistance
            // lets the owner correct the total.
            scrollDistance = Math.max(0, scrollDistance + dy);
            divider.setVisibility(scrollDistance > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Ties the list engine to this page's hooks and tells which load is running. */
    public class PagingHelper implements IBaseListInterface, IBaseListInterfaceV2 {
        final BaseListHelper listHelper;

        /**
         * Must be built after the content view exists, because it sets the fragment's
         * statefulLayout, which onLoadError, onLoadFinished and onRetry all use.
         */
        PagingHelper(View root) {
            statefulLayout = root.findViewById(R.id.layout_state);
            listHelper = new BaseListHelper(this, root.findViewById(R.id.recycler_view),
                    (SwipeRefreshLayout) root.findViewById(R.id.layout_refresh), statefulLayout);
        }

        public boolean isRefresh() {
            return listHelper.isRefresh;
        }

        public int getPage() {
            return listHelper.getPageIndex();
        }

        /**
         * Resets paging and loads page 1 as a refresh. It runs after a filter change and after a
         * retry.
         */
        void reload() {
            listHelper.resetPage();
            listHelper.loadPage(1, true);
        }

        @Override
        public boolean isLoadMoreEnabled() {
            // Load-more, the footer and getLoadMoreLastCount all follow isPagingEnabled, so a
            // subclass turns them off together.
            return isPagingEnabled();
        }

        @Override
        public boolean hasFooter() {
            return isPagingEnabled();
        }

        /**
         * Does nothing; onRetry shows the loading state itself.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public int getPageSize() {
            return BaseListHelper.DEFAULT_PAGE_SIZE;
        }

        @Override
        public void onLoadError(int page, Throwable error) {
            // A failure on any page switches the whole page to the error view, and tapping that
            // view runs onRetry.
            statefulLayout.showError(v -> onRetry());
        }

        @Override
        public boolean isCacheEnabled() {
            return true;
        }

        @Override
        public boolean isRefreshEnabled() {
            return true;
        }

        @Override
        public List<CardItemData> parseData(String data) {
            // Goes to the fragment's parseResponse, which returns null unless a subclass overrides
            // it.
            return parseResponse(data);
        }

        @Override
        public CardsFactory getCardFactory() {
            // Read once, when the factory is built, so every drama card from this factory gets the
            // same narrow flag.
            final boolean narrow = isNarrowColumns();
            return new CardsFactory().register(TYPE_DRAMA, new AbsCardType<Object>() {
                @Override
                public AbsCardItemView createCardView(Context context) {
                    return new DramaCardImpl(context, narrow);
                }
            });
        }

        @Override
        public View getFooterView() {
            // Inflated without a parent, so the layout params of the footer's root are not applied
            // from XML.
            return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_footer, null);
        }

        /** The request's HTTP headers. */
        @Override
        public Map<String, String> getHeaderParams() {
            // These are HTTP headers from getCommonHeaders, not the fragment's getHeaderParams,
            // which supplies filter request params.
            return getCommonHeaders();
        }

        @Override
        public View getHeaderView() {
            return FragmentMoviesFilter.this.getHeaderView();
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            return FragmentMoviesFilter.this.getLayoutManager();
        }

        @Override
        public int getLoadMoreLastCount() {
            return isPagingEnabled() ? 1 : -1;
        }

        @Override
        public String[] getPageParamsNames() {
            return null;
        }

        @Override
        public Map<String, String> getRequestParams() {
            // Rebuilt from the fragment on every call, so changes to baseParams or the header
            // params apply to the next load.
            return FragmentMoviesFilter.this.getRequestParams();
        }

        @Override
        public BaseListHelper.RequestType getRequestType() {
            return BaseListHelper.RequestType.REQUEST_NET;
        }

        @Override
        public String getRequestUrl() {
            return FragmentMoviesFilter.this.getRequestUrl();
        }

        @Override
        public void onBindItem(int position, Object item, AbsCardItemView card) {
        }

        @Override
        public void onLoadFinished() {
            // An empty filtered result keeps the filter bar in view, so another choice can be made.
            if (listHelper.getAdapterItems().isEmpty() && !getFilterParams().isEmpty()) {
                // Choices with empty values don't count as filters, so if only such choices are
                // selected this branch is skipped.
                statefulLayout.showContent();
            }
        }

        @Override
        public void onRefresh() {
            // Pull-to-refresh resets the page counter to the start.
            listHelper.resetPage();
        }

        @Override
        public void loadMore() {
        }

        /** The cached first page of a home page's category; none without a pager tag. */
        @Override
        public String getCacheData() {
            return pagerTag == null ? null : getCachedPage();
        }

        @Override
        public List<CardItemData> parseProtoData(ApiResultProto.ApiResult data) throws InvalidProtocolBufferException {
            // Proto answers go to parseResult, which returns null unless a subclass overrides it.
            return parseResult(data);
        }
    }

    public void setPagerTag(PagerTag tag) {
        pagerTag = tag;
    }

    /**
     * A subclass returns false for a single-page list, which removes load-more and the footer.
     */
    public boolean isPagingEnabled() {
        return true;
    }

    public abstract String getRequestUrl();

    /**
     * Passed to every DramaCardImpl the factory creates.
     */
    public boolean isNarrowColumns() {
        return false;
    }

    /** Brings the header up to date with the selected filters. */
    public void refreshHeader() {
    }

    /** A choice was picked: the list loads again with the new selection. */
    @Override
    public void onFilterChanged(Map<String, FilterOption> filters) {
        // The map the bar passes is copied in, so later changes the bar makes to its own map don't
        // change the selection.
        selectedFilters.clear();
        selectedFilters.putAll(filters);
        pagingHelper.reload();
    }

    /** The filter rows came, each on its first choice. */
    public void onFiltersLoaded(Map<String, FilterOption> filters) {
        // Unlike onFilterChanged this does not reload the list; it records the default choices and
        // refreshes the header.
        selectedFilters.clear();
        selectedFilters.putAll(filters);
        refreshHeader();
    }

    /** The cards of a proto answer; null when it is not a good answer. */
    public List<CardItemData> parseResult(@NonNull ApiResultProto.ApiResult message) throws InvalidProtocolBufferException {
        return null;
    }

    /** The cached first page, as parseResponse reads it. */
    public String getCachedPage() {
        return null;
    }

    /** The cards of a JSON answer (or of the cached text); null when it is not a good answer. */
    public List<CardItemData> parseResponse(String body) {
        return null;
    }

    public void readIntentParams() {
    }

    /** The error view was tapped: unfiltered, the filters (if they failed) and the list load again. */
    public void onRetry() {
        // The loading view is shown first so the error view is replaced at once.
        statefulLayout.showLoading();
        selectedFilters.clear();
        if (!filtersLoaded) {
            loadFilters();
        }
        pagingHelper.reload();
    }

    protected FilterHolder createHeaderHolder() {
        // The list comes from the content view, while the bar is inflated without a parent; the
        // list engine places it as the header through getHeaderView.
        FilterHolder holder = new FilterHolder(getContentView());
        holder.menuBar = (FilterMenuBarViewN) LayoutInflater.from(getContext()).inflate(R.layout.header_type_filter, null);
        holder.menuBar.setOnMenuListener(this);
        return holder;
    }

    /** The params the filter bar's selection adds to the request. */
    public Map<String, String> getHeaderParams() {
        // Returns an empty map by default, so the selected filters reach the request only if a
        // subclass adds them here; getFilterParams gives them as params.
        return new HashMap<>();
    }

    public View getHeaderView() {
        return filterHolder == null ? null : filterHolder.menuBar;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** The intent's base params and the filter bar's. */
    public Map<String, String> getRequestParams() {
        // baseParams go in first and the header params second, so the header value wins on a
        // shared key: a base type=1 and a header type=2 send type=2.
        Map<String, String> params = new HashMap<>();
        if (baseParams != null) {
            params.putAll(baseParams);
        }
        params.putAll(getHeaderParams());
        return params;
    }

    /** The selected choices that filter, as request params. */
    public Map<String, String> getFilterParams() {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, FilterOption> e : selectedFilters.entrySet()) {
            String value = e.getValue().value;
            // Choices with a null or empty value mean "no filter" and are left out, so {area: "",
            // sort: "hot"} gives only sort=hot.
            if (value != null && !value.isEmpty()) {
                params.put(e.getKey(), value);
            }
        }
        return params;
    }

    /** The float label of the category shows the bar's float title. */
    public void bindFilterType(int typeId, ConfigCateList.CateBean cateBean, TextView textView) {
        // Needs filterHolder, so it must not be called before initView.
        filterHolder.menuBar.setFloatTitleView(textView);
    }

    public int resolveColor(int colorRes) {
        // Resolves the colour against the current theme; requireContext throws if the fragment is
        // not attached.
        return getResources().getColor(colorRes, requireContext().getTheme());
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initView() {
        View root = getContentView();
        // Intent params are read first so baseParams are in place before any request. The header
        // is built before the list so that getHeaderView can return it.
        readIntentParams();
        filterHolder = createHeaderHolder();
        // Either icon may be missing from a layout, so each is wired only when found. Clicks go to
        // onClick, which is empty here.
        for (int id : new int[]{R.id.iv_back, R.id.iv_search}) {
            View icon = root.findViewById(id);
            if (icon != null) {
                icon.setOnClickListener(this);
            }
        }
        pagingHelper = new PagingHelper(root);
        pagingHelper.listHelper.setupList();
        // Filters are requested after the list is set up, with the same params the list uses.
        loadFilters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list engine together with the view.
        pagingHelper.listHelper.onDestroy();
    }

    private void loadFilters() {
        RequestManager.getInstance().getFilterOptions(getRequestParams(), new RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                // A failed answer, or a body that doesn't parse to the row map, leaves the bar
                // empty and filtersLoaded false. The next onRetry then asks again.
                Map<String, List<FilterOption>> rows = resp.isSuccess() ? resp.getData(new TypeToken<LinkedHashMap<String, List<FilterOption>>>() {
                }.getType()) : null;
                // A null view means the view was destroyed while the request was pending, so the
                // reply is dropped.
                if (rows == null || getView() == null) {
                    return;
                }
                filtersLoaded = true;
                filterHolder.menuBar.setOptions(rows);
                Map<String, FilterOption> first = new LinkedHashMap<>();
                for (Map.Entry<String, List<FilterOption>> row : rows.entrySet()) {
                    // Rows with no choices are left out of the default selection; a row [all,
                    // action] defaults to all.
                    if (!row.getValue().isEmpty()) {
                        first.put(row.getKey(), row.getValue().get(0));
                    }
                }
                onFiltersLoaded(first);
            }
        });
    }
}
