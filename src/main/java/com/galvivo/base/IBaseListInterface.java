/*
 * Contract between BaseListHelper and a list screen; through the two listener interfaces it
 * extends, the screen also receives pull-to-refresh and load-more callbacks.
 */
package com.galvivo.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.adapter.core.AbsCardFactory;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardItemData;

import java.util.List;
import java.util.Map;

/**
 * What a paged list tells BaseListHelper: its views, its request, how its answers become cards,
 * and the hooks the helper calls as the list loads.
 */
public interface IBaseListInterface extends SwipeRefreshLayout.OnRefreshListener, RecyclerListAdapter.OnLoadMoreListener {
    boolean isLoadMoreEnabled();

    boolean hasFooter();

    void showLoading();

    int getPageSize();

    /**
     * Receives the page that failed and the reason it failed.
     */
    void onLoadError(int page, Throwable error);

    boolean isCacheEnabled();

    boolean isRefreshEnabled();

    /** The cards of a text answer (or of the cached text); null when it is not a good answer. */
    List<CardItemData> parseData(String data);

    /**
     * Gives a card view for each item type through createCardView.
     */
    AbsCardFactory<?, ? extends AbsCardType<?>> getCardFactory();

    View getFooterView();

    Map<String, String> getHeaderParams();

    /**
     * BaseListFragment returns null here when the list has no header.
     */
    View getHeaderView();

    RecyclerView.LayoutManager getLayoutManager();

    /** Load-more starts when the last visible position is the item count less this; -1 never. */
    int getLoadMoreLastCount();

    /** The names of the page number and page size parameters. */
    String[] getPageParamsNames();

    Map<String, String> getRequestParams();

    /**
     * BaseListFragment derives this from getRequestUrl: null means REQUEST_LOCAL.
     */
    BaseListHelper.RequestType getRequestType();

    String getRequestUrl();

    void onBindItem(int position, Object item, AbsCardItemView card);

    void onLoadFinished();
}
