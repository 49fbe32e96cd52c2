/*
 * Drives a paged, pull-to-refresh RecyclerView list whose data source, parsing and card views come
 * from the IBaseListInterface passed in. setupList builds the adapter and listeners, then shows a
 * cached page or asks the network for the first one. Pulling to refresh, scrolling near the end,
 * or tapping retry all lead to loadPage. loadPage picks one of three request paths (chat room
 * protobuf, proto endpoint, or form post) from the instance flags and the URL. Each response comes
 * back through renderCache or renderResult into renderData, which fills the adapter, sets the
 * footer state, advances pageIndex and picks the stateful view; the shared fields pageIndex,
 * isRefresh and requesting tie these steps together.
 */
package com.galvivo.base;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.model.proto.ApiResultProto;
import com.base.model.proto.ChatRoomProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.adapter.core.AbsCardFactory;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.engineer.AppLogger;
import com.galvivo.views.StatefulLayout;
import com.galvivo.views.widgets.AbsStatefulLayout;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import network.NetworkApi;
import network.RxSchedulers;

import chat.net.ApiSubscriber;

import logging.Logger;

import codec.RequestEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

/**
 * Most interface methods only forward to listInterface; loadMore, onRefresh, onLoadError and
 * getPageParamsNames add paging work or defaults of their own.
 */
public class BaseListHelper implements IBaseListInterface {
    public static int DEFAULT_PAGE_SIZE = 20;
    public RecyclerListAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public IBaseListInterface listInterface;
    public SwipeRefreshLayout refreshLayout;
    public StatefulLayout statefulLayout;
    /**
     * One-based number of the next page to ask for. loadPage sets it to the page requested, and
     * renderData advances it: a refresh of page 1 leaves it at 2, so the next loadMore asks for
     * page 2.
     */
    private int pageIndex = 1;
    /**
     * The response handlers read this field when the response arrives, not when the request was
     * sent, so a loadPage call made in between changes the mode they render in.
     */
    public boolean isRefresh = true;
    /**
     * Set only in the form request's onSubscribe, so cancelRequest can stop only form requests.
     */
    private Subscription subscription;
    private boolean requesting;
    /**
     * Posted by onRefresh and removed in renderData, so the spinner is hidden by whichever comes
     * first: a render or five seconds.
     */
    private Runnable refreshTimeout;
    /**
     * With a URL containing "proto", this picks getProtoInstance when true and getProtoV2Instance
     * when false.
     */
    public boolean isProtoRequest;
    /**
     * On the proto path, true sends the raw params map through postProtoForm; false sends the
     * encoded body through postProtoBody.
     */
    public boolean useRequestBody;
    /**
     * When true, loadPage ignores the URL kind and posts a ChatRoomReq to the room API.
     */
    public boolean chatRoomMode;

    /**
     * Builds no views; setupList must run before any method that touches adapter.
     */
    public BaseListHelper(IBaseListInterface list, RecyclerView recyclerView, SwipeRefreshLayout layout, StatefulLayout statefulLayout) {
        this.recyclerView = recyclerView;
        this.listInterface = list;
        this.refreshLayout = layout;
        this.statefulLayout = statefulLayout;
    }


    @Override
    public boolean isLoadMoreEnabled() {
        return listInterface.isLoadMoreEnabled();
    }

    public void cancelRequest() {
        if (subscription != null) {
            subscription.cancel();
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the same value as getPageIndex.
     */
    public int getPageNumber() {
        return pageIndex;
    }

    /**
     * adapter is null until setupList has run.
     */
    public List<CardItemData> getAdapterItems() {
        return adapter.getItems();
    }

    public RecyclerListAdapter getAdapter() {
        return adapter;
    }


    @Override
    public boolean hasFooter() {
        return listInterface.hasFooter();
    }

    /**
     * getRequestParams never returns null here, so the null check only guards subclasses that
     * override it. The page keys are put into that same map before any encoding.
     */
    public Map<String, String> buildRequestParams(String pageIndex, String pageSize) {
        Map<String, String> params = getRequestParams();
        if (null == params) {
            params = new HashMap<>();
        }
        String[] pageParamNames = getPageParamsNames();
        // getPageParamsNames always returns at least two names, so both indexes exist.
        params.put(pageParamNames[0], pageIndex);
        params.put(pageParamNames[1], pageSize);
        if (BaseApplication.decodeManager.getDecoder() != null
                && BaseApplication.decodeManager.getDecoder().shouldDecode(getRequestUrl())) {
            // all params are joined into one encoded "query" value
            Map<String, String> sensitiveParams = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            Set<String> keys = params.keySet();
            // i counts entries so '&' goes between pairs but not after the last. For keys uid,
            // page and pagesize the result is "uid=7&page=2&pagesize=20", in HashMap iteration
            // order, which is not fixed.
            int i = 0;
            for (String key : keys) {
                builder.append(key).append("=").append(params.get(key));
                if (i < keys.size() - 1) {
                    builder.append("&");
                }
                i++;
            }
            Log.d("ResponseDecodeManager","query="+builder);
            sensitiveParams.put("query", BaseApplication.decodeManager.getDecoder().encode(builder.toString()));
            return sensitiveParams;
        }
        return params;
    }

    /**
     * Call once, after the views exist. The header goes in before the footer, and the adapter gets
     * its factory before any items. Nothing is loaded unless the cache is enabled and the type is
     * REQUEST_NET, so in other cases the loading view stays until the caller loads.
     */
    public void setupList() {
        adapter = new RecyclerListAdapter(recyclerView.getContext());
        layoutManager = getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setCardFactory(getCardFactory());
        adapter.addHeaderView(layoutManager, getHeaderView());
        adapter.setListInterface(listInterface);
        recyclerView.addOnScrollListener(scrollListener);

        // refresh
        refreshLayout.setEnabled(isRefreshEnabled());

        // loadmore
        if (hasFooter()) {
            adapter.addFooterView(layoutManager, recyclerView, getFooterView());
            adapter.setLoadMoreListener(this);
        }

        // progress
        refreshLayout.setOnRefreshListener(this);
        // The spinner is scaled and travels from offset 0 to 300 px, and a pull of 300 px is
        // needed to start a refresh.
        refreshLayout.setProgressViewOffset(true, 0, 300);
        refreshLayout.setDistanceToTriggerSync(300);
        refreshLayout.setColorSchemeColors(Color.RED);
        statefulLayout.showLoading();
        if (isCacheEnabled() && getRequestType() == RequestType.REQUEST_NET) {
            String data = null;
            if (listInterface instanceof IBaseListInterfaceV2) {
                data = ((IBaseListInterfaceV2) listInterface).getCacheData();
            }
            // A non-empty cache is rendered as a refresh of page 1 with no network call, so
            // pageIndex becomes 2 and the next request is a load-more.
            if (!TextUtils.isEmpty(data)) {
                requesting = false;
                AppLogger.d("BaseListHelper", "load from cache");
                renderCache(data, true);
            } else {
                requesting = true;
                loadPage(pageIndex, true);
            }
        }
    }

    /**
     * After page 1 has rendered, pageIndex is already 2, so this is true only before the first
     * render or after resetPage or loadPage(1, ...).
     */
    public boolean isFirstPage() {
        return pageIndex == 1;
    }

    @Override
    public void showLoading() {
        listInterface.showLoading();
    }

    @Override
    public int getPageSize() {
        return listInterface.getPageSize();
    }

    /**
     * Asks for pageIndex, which the last renderData already moved past the page it showed.
     */
    @Override
    public void loadMore() {
        listInterface.loadMore();
        // A page asked from the network is on its way until it renders or fails, so scrolling
        // does not ask for it again. Without a URL nothing is asked here.
        if (!TextUtils.isEmpty(getRequestUrl())) {
            setRequesting(true);
        }
        loadPage(pageIndex, false);
    }

    /**
     * Within this class it is set true when setupList goes to the network and when loadMore asks
     * for a page, and cleared after a successful render or a later page's error; a first-page
     * error leaves it set.
     */
    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Passes null to parseData; if that yields null and the adapter is empty, renderData shows the
     * error view with retry.
     */
    public void renderEmpty(boolean isRefresh) {
        renderCache(null, isRefresh);
    }

    /**
     * Returns null when listInterface is not IBaseListInterfaceV2, which renderData treats as a
     * failed load.
     */
    public List<CardItemData> parseResult(ApiResultProto.ApiResult result) throws InvalidProtocolBufferException {
        List<CardItemData> cardItems = null;
        if (listInterface instanceof IBaseListInterfaceV2) {
            cardItems = ((IBaseListInterfaceV2) listInterface).parseProtoData(result);
        }
        return cardItems;
    }

    public void renderResult(ApiResultProto.ApiResult result, boolean isRefresh) throws InvalidProtocolBufferException {
        this.isRefresh = isRefresh;
        List<CardItemData> cardItems = parseResult(result);
        renderData(cardItems, isRefresh);
    }

    public void onDestroy() {
        cancelRequest();
    }

    public void renderCache(String cache, boolean isRefresh) {
        this.isRefresh = isRefresh;
        List<CardItemData> list = parseData(cache);
        renderData(list, isRefresh);
    }

    /**
     * Footer state depends on the mode and the list size. With a page size of 20, a refresh of 15
     * items sets EMPTY and moves pageIndex from 1 to 2. A load-more of 20 sets READY and advances
     * pageIndex. A load-more of 12 sets EMPTY and keeps pageIndex, so the same page would be asked
     * again.
     */
    public void renderData(List<CardItemData> list, boolean isRefresh) {
        AppLogger.d("BaseListHelper", "renderData ... ");
        if (refreshTimeout != null) {
            Log.d("BaseListHelper", "下拉刷新完成，移除超时任务 ... ");
            refreshLayout.removeCallbacks(refreshTimeout);
            refreshTimeout = null;
        }
        // Hides the spinner two seconds later if it is still showing.
        stopRefreshDelayed(false);
        if (isRefresh) {
            if (hasFooter()) {
                if (null != list && list.size() != 0) {
                    if (list.size() < getPageSize()) {
                        adapter.setLoadState(RecyclerListAdapter.ELoadState.EMPTY);
                    } else {
                        adapter.setLoadState(RecyclerListAdapter.ELoadState.READY);
                    }
                } else {
                    // An empty or null refresh hides the footer, but pageIndex still advances
                    // below.
                    adapter.setLoadState(RecyclerListAdapter.ELoadState.GONE);
                }
            }
            pageIndex++;
        } else {
            if (list != null && list.size() >= getPageSize()) {
                if (hasFooter()) {
                    adapter.setLoadState(RecyclerListAdapter.ELoadState.READY);
                }
                pageIndex++;
            } else {
                if (hasFooter()) {
                    adapter.setLoadState(RecyclerListAdapter.ELoadState.EMPTY);
                }
            }
        }
        // Called on every render before the items change; its effect is up to listInterface.
        showLoading();
        // A null list leaves the current items untouched in both modes.
        if (list != null) {
            if (isRefresh) {
                adapter.replaceItems(list);
            } else {
                adapter.appendItems(list);
            }
        }
        // Empty adapter plus null list counts as an error, and an empty list counts as no data.
        // Retry asks for page 1 in append mode, which fills the same empty adapter.
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            if (list == null) {
                statefulLayout.showError(new StatefulLayout.RetryListener() {
                    @Override
                    public void onRetry(View view) {
                        loadPage(1, false);
                    }
                });
            } else {
                statefulLayout.showEmpty();
            }
        } else {
            statefulLayout.showContent();
        }
        onLoadFinished();
    }

    /**
     * isRefresh is set even when the URL is empty and nothing is sent. Otherwise pageIndex takes
     * the requested page before the request goes out, so error handlers see that page.
     */
    public void loadPage(int page, boolean isRefresh) {
        this.isRefresh = isRefresh;
        final String url = getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.info("request url=null!!");
            return;
        }
        Logger.info("pageIndex = " + page);
        this.pageIndex = page;
        // Drops a form request still running, so a late response from it cannot render over this
        // one.
        cancelRequest();
        if (chatRoomMode) {
            // The page size asked for is getPageSize, which renderData compares the result with to
            // decide whether more pages exist.
            ChatRoomProto.ChatRoomReq.Builder builder = ChatRoomProto.ChatRoomReq.newBuilder().setPageNum(page).setPageSize(getPageSize());
            // The "id" param must be absent or numeric, or Integer.parseInt throws. With id 1,
            // "userId" must also be a number.
            int id = getRequestParams().get("id") != null ? Integer.parseInt(getRequestParams().get("id")) : 0;
            if (id == 1) {
                int userId = Integer.parseInt(listInterface.getRequestParams().get("userId"));
                builder.setCreatorId(userId);
            }
            if (id == 2) {
                long videoId = 10000;
                builder.setVideoId(videoId);
            }
            // Sent as raw protobuf bytes, not form fields.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            NetworkApi.getRoomApi(true).postRoomList(requestBody)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ApiSubscriber<ApiResultProto.ApiResult>() {
                        @Override
                        public boolean onFailure(Throwable error) {
                            super.onFailure(error);
                            // pageIndex here is the page loadPage set, which onLoadError uses to
                            // choose the first-page or later-page handling.
                            onLoadError(pageIndex, error);
                            return true;
                        }

                        @Override
                        public void onResponse(ApiResultProto.ApiResult result) {
                            try {
                                AppLogger.d("BaseListHelper", "roomList code=" + result.getCode() + ", msg=" + result.getMsg());
                                ChatRoomProto.ChatRoomPage response = ChatRoomProto.ChatRoomPage.parseFrom(result.getData());
                                // The page is turned back into bytes and then Base64 text, so in
                                // this mode parseData must accept Base64 of a ChatRoomPage.
                                renderCache(Base64.getEncoder().encodeToString(response.toByteArray()), isRefresh);
                                setRequesting(false);
                                if (isRefresh) {
                                    recyclerView.scrollToPosition(0);
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // A malformed page is rethrown unchecked instead of reaching
                                // onLoadError.
                                throw new RuntimeException(e);
                            }
                        }
                    });
        } else {
            // Page numbers and size go out as strings under the names from getPageParamsNames,
            // possibly folded into one encoded "query" value.
            final Map<String, String> params = buildRequestParams(String.valueOf(page), String.valueOf(getPageSize()));
            if (isProtoUrl()) {
                requestProto(url, params);
            } else {
                requestForm(url, params);
            }
        }
    }

    /**
     * Any URL containing "proto" anywhere counts. A null URL throws inside the try and gives
     * false, but loadPage returns before this for empty URLs.
     */
    private boolean isProtoUrl() {
        try {
            return getRequestUrl().contains("proto");
        } catch (Exception e) {
            return false;
        }
    }

    public void setRequesting(boolean isRequesting) {
        requesting = isRequesting;
    }

    /**
     * Resets the counter only; nothing is loaded or cleared.
     */
    public void resetPage() {
        pageIndex = 1;
    }

    /**
     * The footer is hidden first. For page 0 or 1 the error goes to listInterface, and requesting
     * stays as it was. For a later page the footer shows FAILED and requesting is cleared; because
     * pageIndex was not advanced, the next scroll asks for the same page. For example, a failed
     * page 3 is asked again as page 3.
     */
    @Override
    public void onLoadError(int page, Throwable error) {
        stopRefreshDelayed(false);
        adapter.setLoadState(RecyclerListAdapter.ELoadState.GONE);
        if (pageIndex == 1 || pageIndex == 0) {
            listInterface.onLoadError(page, error);
        } else {
            adapter.setLoadState(RecyclerListAdapter.ELoadState.FAILED);
            setRequesting(false);
        }
    }

    /**
     * The only request path that stores its Subscription, so cancelRequest and onDestroy can stop
     * it.
     */
    private void requestForm(String url, final Map<String, String> params) {
        NetworkApi.getInstance().postForm(url, getHeaderParams(), params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public boolean onFailure(Throwable error) {
                        super.onFailure(error);
                        onLoadError(pageIndex, error);
                        return true;
                    }

                    @Override
                    public void onResponse(String data) {
                        // The raw response string goes to parseData, the same parser used for
                        // cached data.
                        renderCache(data, isRefresh);
                        setRequesting(false);

                        if (isRefresh) {
                            recyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        BaseListHelper.this.subscription = subscription;
                    }
                });
    }

    /**
     * A count of -1 turns scroll loading off. Only LinearLayoutManager and its subclasses are
     * checked; other layout managers never trigger loadMore here.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (getLoadMoreLastCount() == -1) return;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int lastPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                // This fires only when the last visible position equals exactly itemCount minus
                // the count; with 25 items and a count of 1, that is position 24. It is checked on
                // every scroll state change, so it asks only while no page is on its way and the
                // footer does not say the last page is in.
                if (lastPosition == recyclerView.getAdapter().getItemCount() - getLoadMoreLastCount()
                        && !isRequesting() && adapter.getLoadState() != RecyclerListAdapter.ELoadState.EMPTY) {
                    Logger.d("onScrollStateChanged", "满足加载条件" + lastPosition);
                    loadMore();
                }
            }
        }
    };

    /**
     * The encoded body is built before the branch is chosen. The four branches differ only in
     * which API instance and call they use, and all share the same result handling.
     */
    private void requestProto(String url, Map<String, String> params) {
        String postBody = RequestEncoder.getInstance().encodeQuery(params);
        RequestBody requestBody = RequestEncoder.getInstance().toRequestBody(postBody);
        if (isProtoRequest) {
            if (useRequestBody) {
                // Sends the plain params map; the encoded requestBody is not used in this branch.
                NetworkApi.getProtoInstance().postProtoForm(url, getHeaderParams(), params)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new ApiSubscriber<ApiResultProto.ApiResult>() {
                            @Override
                            public boolean onFailure(Throwable error) {
                                super.onFailure(error);
                                AppLogger.d("BaseListHelper", "protoRequest error=" + error.getMessage());
                                onLoadError(pageIndex, error);
                                return true;
                            }

                            @Override
                            public void onResponse(ApiResultProto.ApiResult result) throws Exception {
                                AppLogger.d("BaseListHelper", "protoRequest success code=" + result.getCode() + ", msg=" + result.getMsg());
                                renderResult(result, isRefresh);
                                setRequesting(false);

                                if (isRefresh) {
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        });
            } else {
                // Sends the encodeQuery output as the body instead of the map.
                NetworkApi.getProtoInstance().postProtoBody(url, getHeaderParams(), requestBody)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new ApiSubscriber<ApiResultProto.ApiResult>() {
                            @Override
                            public boolean onFailure(Throwable error) {
                                super.onFailure(error);
                                AppLogger.d("BaseListHelper", "protoRequest error=" + error.getMessage());
                                onLoadError(pageIndex, error);
                                return true;
                            }

                            @Override
                            public void onResponse(ApiResultProto.ApiResult result) throws Exception {
                                AppLogger.d("BaseListHelper", "protoRequest success code=" + result.getCode() + ", msg=" + result.getMsg());
                                renderResult(result, isRefresh);
                                setRequesting(false);

                                if (isRefresh) {
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        });
            }

        } else {
            if (useRequestBody) {
                // Same as the form branch above, but through the V2 proto instance.
                NetworkApi.getProtoV2Instance().postProtoForm(url, getHeaderParams(), params)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new ApiSubscriber<ApiResultProto.ApiResult>() {
                            @Override
                            public boolean onFailure(Throwable error) {
                                super.onFailure(error);
                                AppLogger.d("BaseListHelper", "protoRequest error=" + error.getMessage());
                                onLoadError(pageIndex, error);
                                return true;
                            }

                            @Override
                            public void onResponse(ApiResultProto.ApiResult result) throws Exception {
                                AppLogger.d("BaseListHelper", "protoRequest success code=" + result.getCode() + ", msg=" + result.getMsg());
                                renderResult(result, isRefresh);
                                setRequesting(false);

                                if (isRefresh) {
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        });
            } else {
                // Same as the body branch above, but through the V2 proto instance.
                NetworkApi.getProtoV2Instance().postProtoBody(url, getHeaderParams(), requestBody)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new ApiSubscriber<ApiResultProto.ApiResult>() {
                            @Override
                            public boolean onFailure(Throwable error) {
                                super.onFailure(error);
                                AppLogger.d("BaseListHelper", "protoRequest error=" + error.getMessage());
                                onLoadError(pageIndex, error);
                                return true;
                            }

                            @Override
                            public void onResponse(ApiResultProto.ApiResult result) throws Exception {
                                AppLogger.d("BaseListHelper", "protoRequest success code=" + result.getCode() + ", msg=" + result.getMsg());
                                renderResult(result, isRefresh);
                                setRequesting(false);

                                if (isRefresh) {
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        });
            }

        }
    }

    @Override
    public boolean isCacheEnabled() {
        return listInterface.isCacheEnabled();
    }

    @Override
    public boolean isRefreshEnabled() {
        return listInterface.isRefreshEnabled();
    }

    @Override
    public List<CardItemData> parseData(String cache) {
        return listInterface.parseData(cache);
    }

    @Override
    public AbsCardFactory<?, ? extends AbsCardType<?>> getCardFactory() {
        return listInterface.getCardFactory();
    }

    @Override
    public View getFooterView() {
        return listInterface.getFooterView();
    }

    @Override
    public Map<String, String> getHeaderParams() {
        return listInterface.getHeaderParams();
    }

    @Override
    public View getHeaderView() {
        return listInterface.getHeaderView();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return listInterface.getLayoutManager();
    }

    @Override
    public int getLoadMoreLastCount() {
        return listInterface.getLoadMoreLastCount();
    }

    /**
     * Falls back to "page" and "pagesize" when listInterface gives null or fewer than two names;
     * entries after the second are ignored.
     */
    @Override
    public String[] getPageParamsNames() {
        String[] pageParams = listInterface.getPageParamsNames();
        if (pageParams == null || pageParams.length < 2) {
            return new String[]{"page", "pagesize"};
        }
        return pageParams;
    }

    /**
     * Never returns null, so callers may put into or read from the result directly.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = listInterface.getRequestParams();
        if (null == params)
            return new HashMap<String, String>();
        return params;
    }

    @Override
    public RequestType getRequestType() {
        return listInterface.getRequestType();
    }

    @Override
    public String getRequestUrl() {
        return listInterface.getRequestUrl();
    }

    /**
     * Left empty and not forwarded; item binding is not passed on to listInterface.
     */
    @Override
    public void onBindItem(int position, Object item, AbsCardItemView card) {

    }

    @Override
    public void onLoadFinished() {
        listInterface.onLoadFinished();
    }

    /**
     * The timeout is posted before the load starts, so a request that never completes still stops
     * the spinner after five seconds. listInterface.onRefresh runs before page 1 is asked for in
     * replace mode.
     */
    @Override
    public void onRefresh() {
        refreshLayout.postDelayed(refreshTimeout = new Runnable() {
            @Override
            public void run() {
                Log.d("BaseListHelper", "下拉刷新超时 ... ");
                refreshLayout.setRefreshing(false);
            }
        }, 5000);
        listInterface.onRefresh();
        loadPage(1, true);
    }

    /**
     * Only these four states change the view; any other state is ignored.
     */
    public void updateState(AbsStatefulLayout.State state) {
        switch (state) {
            case PROGRESS:
                statefulLayout.showLoading();
                break;
            case OFFLINE:
                statefulLayout.showOffline();
                break;
            case EMPTY:
                statefulLayout.showEmpty();
                break;
            case CONTENT:
                statefulLayout.showContent();
                break;
            default:
                break;
        }
    }

    /**
     * setupList loads data on its own only for REQUEST_NET; REQUEST_LOCAL leaves loading to the
     * caller.
     */
    public enum RequestType {
        REQUEST_NET,
        REQUEST_LOCAL
    }

    /**
     * Only false does anything, and every call in this class passes false. new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one, such as the main
     * thread the responses arrive on.
     */
    private void stopRefreshDelayed(boolean isDelay) {
        if (!isDelay) { // 关闭下拉刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, 2000L);
        }
    }
}
