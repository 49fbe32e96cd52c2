/*
 * Wires up a card list. initView finds the list's views through LayoutHolder, builds ListLoader
 * over them with this fragment as its IBaseListInterface, and sets the list up before doInitialize
 * runs. The fragment answers the loader's questions: a null request URL makes the list local, the
 * load-more setting alone decides the footer and the trigger distance, and parsing goes to
 * parseDramaList. The two fields stay null until initView runs.
 */
package com.galvivo.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.adapter.core.CardItemFactory;
import com.galvivo.views.StatefulLayout;
import com.tjjiangh.android.R;

import java.util.List;
import java.util.Map;

import tab.TabEvent;
import user.UserEvent;

/**
 * A fragment of one card list (ids stateful_layout, layout_refresh, recycler_view in its layout)
 * that its listLoader fills, page by page, from the answers that parseDramaList reads; a list with
 * no request URL is read from the subclass's own data. The subclass starts the first load. Its
 * playback pauses while the fragment is hidden (a tab not shown) and resumes when it shows again.
 */
public abstract class BaseListFragment extends BaseFragment implements IBaseListInterface {
    protected LayoutHolder layoutHolder;
    protected ListLoader listLoader;

    /** The list's views. */
    public static class LayoutHolder {
        public final RecyclerView recyclerView;
        public final SwipeRefreshLayout refreshLayout;
        public final StatefulLayout statefulLayout;

        LayoutHolder(View root) {
            // findViewById gives null for an id missing from the layout, and the loader then gets
            // that null.
            recyclerView = root.findViewById(R.id.recycler_view);
            refreshLayout = root.findViewById(R.id.layout_refresh);
            statefulLayout = root.findViewById(R.id.stateful_layout);
        }
    }

    /** The list engine, told whether the page it shows last is the first one. */
    public static class ListLoader extends BaseListHelper {
        ListLoader(IBaseListInterface list, LayoutHolder holder) {
            super(list, holder.recyclerView, holder.refreshLayout, holder.statefulLayout);
        }

        /** True while the page asked for or shown last is the first (a refresh). */
        @Override
        public boolean isFirstPage() {
            // Reads and writes the inherited isRefresh flag, so the first-page answer and that
            // flag always agree.
            return isRefresh;
        }

        public void setFirstPage(boolean firstPage) {
            isRefresh = firstPage;
        }

        public List<CardItemData> getDataList() {
            return getAdapterItems();
        }

        /** A local list has no request: it is read at once. */
        @Override
        public void loadPage(int page, boolean isRefresh) {
            // REQUEST_LOCAL means a null request URL; the page then goes to renderEmpty with the
            // refresh flag, and super.loadPage is never called.
            if (getRequestType() == RequestType.REQUEST_LOCAL) {
                renderEmpty(isRefresh);
            } else {
                super.loadPage(page, isRefresh);
            }
        }
    }

    @Override
    protected void initView() {
        // Order matters: the holder needs the content view set in onViewCreated, the loader needs
        // the holder, and doInitialize runs after setupList so subclasses find the list already
        // set up.
        layoutHolder = new LayoutHolder(getContentView());
        listLoader = new ListLoader(this, layoutHolder);
        listLoader.setupList();
        doInitialize();
    }

    /** Sets up the subclass's own views once the list is set up. */
    protected void doInitialize() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment show and hide transactions toggle hidden, for example when another tab is
        // shown.
        if (hidden) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    public void pausePlayback() {
    }

    public void resumePlayback() {
    }

    public void onCardEvent(UserEvent cardEvent) {
    }

    public void onPageEvent(TabEvent pageEvent) {
    }

    /** Snap-to-card paging: the subclass loads more as cards are selected. */
    public boolean isSnapEnabled() {
        return false;
    }

    /** The cards of one answer (null for a local list). */
    public abstract List<CardItemData> parseDramaList(String rawData);

    @Override
    public List<CardItemData> parseData(String data) {
        // The loader's parse hook goes straight to parseDramaList.
        return parseDramaList(data);
    }

    @Override
    public abstract CardItemFactory<CardItemData, AbsCardItemView> getCardFactory();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where initView never ran.
        if (listLoader != null) {
            listLoader.onDestroy();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void loadMore() {
    }

    @Override
    public boolean hasFooter() {
        // The footer shows only while load-more is enabled.
        return isLoadMoreEnabled();
    }

    @Override
    public View getFooterView() {
        // Inflated with a null root, so the layout root's own layout params are not applied; each
        // call makes a new view.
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

    /** Scrolling to the last card loads more only where load-more is on. */
    @Override
    public int getLoadMoreLastCount() {
        // Under the interface rule, 1 starts load-more when the last visible position is the item
        // count less one: with 20 items, that is position 19. -1 turns it off.
        return isLoadMoreEnabled() ? 1 : -1;
    }

    @Override
    public String[] getPageParamsNames() {
        return null;
    }

    /** No cache: the subclass starts the first load itself. */
    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public BaseListHelper.RequestType getRequestType() {
        // A subclass that returns a URL gets network requests; null keeps the list local, and
        // ListLoader.loadPage then answers without sending a request.
        return getRequestUrl() == null ? BaseListHelper.RequestType.REQUEST_LOCAL : BaseListHelper.RequestType.REQUEST_NET;
    }

    @Override
    public Map<String, String> getHeaderParams() {
        // The page's common headers, which BaseFragment leaves empty.
        return getCommonHeaders();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new vertical linear manager on every call.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onBindItem(int position, Object item, AbsCardItemView card) {
    }

    @Override
    public void onLoadFinished() {
    }
}
