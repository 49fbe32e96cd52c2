/*
 * Gives a pager page a card list whose loading is done by BaseListHelper. onViewCreated makes the
 * views and the helper, lets the base fragment run its own setup, and then calls setupList. Most
 * methods here are defaults the helper reads through IBaseListInterface: refresh and paging on,
 * cache on, network requests, a linear layout and a footer. The subclass supplies the card
 * factory, the request URL and the parse method its request type uses.
 */
package com.galvivo.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.model.proto.ApiResultProto;
import com.galvivo.adapter.core.AbsCardFactory;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.BaseFragment;
import com.galvivo.base.BaseListHelper;
import com.galvivo.base.IBaseListInterface;
import com.galvivo.base.IBaseListInterfaceV2;
import com.galvivo.views.StatefulLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tjjiangh.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a PagerHostFragment: a paged card list (ids recycler_view, layout_refresh,
 * layout_state in its layout) that BaseListHelper loads, first from the page's cache, and then
 * from its request, with pull-to-refresh and load-more.
 */
public abstract class PagerListFragment extends BaseFragment implements IBaseListInterface, IBaseListInterfaceV2,
        AbsCardItemView.OnCardItemEventListener {
    protected PagerTag pagerTag;
    protected BaseListHelper listHelper;
    protected LayoutHolder layoutHolder;

    /** The list's views. */
    public static class LayoutHolder {
        public final RecyclerView recyclerView;
        public final SwipeRefreshLayout refreshLayout;
        public final StatefulLayout statefulLayout;

        LayoutHolder(View root) {
            recyclerView = root.findViewById(R.id.recycler_view);
            refreshLayout = root.findViewById(R.id.layout_refresh);
            statefulLayout = root.findViewById(R.id.layout_state);
        }
    }

    public PagerTag getPagerTag() {
        return pagerTag;
    }

    public void setPagerTag(PagerTag pagerTag) {
        this.pagerTag = pagerTag;
    }

    /** The list's views and helper exist before initView, and the list is set up after it. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutHolder = new LayoutHolder(view);
        listHelper = new BaseListHelper(this, layoutHolder.recyclerView, layoutHolder.refreshLayout, layoutHolder.statefulLayout);
        super.onViewCreated(view, savedInstanceState);
        listHelper.setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_list;
    }

    @Override
    public void initView() {
        initFragment();
    }

    /** Sets up the subclass's own views, after the list's and before the first load. */
    public void initFragment() {
    }

    /** Back to the first page, before a reload. */
    public void resetList() {
        listHelper.resetPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is still null if no view was ever created, since onViewCreated is where it is
        // made.
        if (listHelper != null) {
            listHelper.onDestroy();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through resetList, so a subclass that overrides resetList changes
        // what a refresh does too.
        resetList();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean hasFooter() {
        // There is a footer exactly when load-more is on, so a subclass that turns load-more off
        // also loses the footer.
        return isLoadMoreEnabled();
    }

    @Override
    public View getFooterView() {
        // Inflated with no parent, so the layout params of the footer's root in its XML are not
        // applied; each call makes a new view.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_footer, null);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public int getPageSize() {
        return BaseListHelper.DEFAULT_PAGE_SIZE;
    }

    /** False: the next page loads only when the footer is tapped, not on scrolling to the end. */
    public boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    public int getLoadMoreLastCount() {
        // Turns the auto-load switch into the count the helper reads: 1 when auto-load is on, -1
        // when it is off.
        return isAutoLoadEnabled() ? 1 : -1;
    }

    /** null: BaseListHelper's "page" and "pagesize". */
    @Override
    public String[] getPageParamsNames() {
        return null;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public BaseListHelper.RequestType getRequestType() {
        return BaseListHelper.RequestType.REQUEST_NET;
    }

    @Override
    public Map<String, String> getHeaderParams() {
        // Every request carries BaseFragment's common headers unless a subclass overrides this.
        return getCommonHeaders();
    }

    /** A new map each call, which the subclass may add to. */
    @Override
    public Map<String, String> getRequestParams() {
        return new HashMap<>();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** The first page failed: the error view, whose tap loads it again. */
    @Override
    public void onLoadError(int page, Throwable error) {
        // A tap on the error view calls loadPage(1, true) on the helper, whichever page was
        // reported.
        layoutHolder.statefulLayout.showError(v -> listHelper.loadPage(1, true));
    }

    @Override
    public String getCacheData() {
        // No cached first page by default; a subclass returns one to have it shown before the
        // request answers.
        return null;
    }

    @Override
    public List<CardItemData> parseData(String data) {
        // Both parse methods return null by default; a subclass overrides the one its request type
        // uses.
        return null;
    }

    @Override
    public List<CardItemData> parseProtoData(ApiResultProto.ApiResult data) throws InvalidProtocolBufferException {
        return null;
    }

    @Override
    public void onBindItem(int position, Object item, AbsCardItemView card) {
        // Every bound card reports its events back to this fragment's onCardItemEvent.
        card.setOnCardItemEventListener(this);
    }

    /** A card's event (what its user did), with the data it concerns. */
    @Override
    public void onCardItemEvent(int eventType, Object data, AbsCardItemView view) {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public abstract AbsCardFactory<?, ? extends AbsCardType<?>> getCardFactory();

    @Override
    public abstract String getRequestUrl();
}
