/*
 * Shows one ranking tab's drama list on top of the PagerListFragment base. It supplies the URL,
 * headers, request params carrying the ranking id, a grid layout manager and the rank card
 * factory, then turns responses into cards. The JSON path, parseData, and the protobuf path,
 * parseProtoData, both map each DramaBean to a rank card. On a first-page request, both store the
 * response text in a per-ranking cache that getCacheData returns. The ranking id comes from the
 * PagerTag set after newInstance. First-page failures show an error view whose retry reloads page
 * 1.
 */
package com.galvivo.module.rank;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.model.proto.ApiResultProto;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.adapter.core.CardsFactory;
import com.galvivo.engineer.AppLogger;
import com.galvivo.request.net.data.BaseResp;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.utils.PageCacheManager;
import com.galvivo.request.utils.ResponseDecodeManager;
import com.galvivo.views.StatefulLayout;
import com.galvivo.views.fragment.PagerListFragment;
import com.galvivo.views.fragment.PagerTag;
import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cards.RankCardFactory;

import result.ApiCodes;

import chat.net.GridConfig;
import chat.net.ProtoConvertersKt;

import json.JsonParser;

public class FragmentRankingPagerList extends PagerListFragment implements View.OnClickListener {

    /**
     * 排名ID
     */
    private int rankingId = 1;
    /**
     * Last tag id read by resolveTagId.
     */
    private int tagId ;
    /**
     * Replaced on each getLayoutManager call that has a context; without a context the previous
     * value, possibly null, is returned.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Filled in initFragment; onRetryClick and onLoadError use its state layout.
     */
    private ListViewHolder   listViews;
    /**
     * 处理列表数据
     *
     * @param dramaList List<DramaBean>
     * @return List<CardItemData>
     */
    private List<CardItemData> toCardItems(ArrayList<DramaBean> dramaList) {
        // Every drama becomes a card of type TYPE_RANK_DRAMA, tagged with the pager tag's id, or 0
        // when there is no tag.
        List<CardItemData> cardItems = new ArrayList<>();
        for (DramaBean dramaBean : dramaList) {
            CardItemData cardItemData = new CardItemData(RankCardFactory.TYPE_RANK_DRAMA, dramaBean);
            // The tag is read again for every item, so all cards of one batch share the same tag
            // id.
            cardItemData.setTagId(resolveTagId());
            cardItems.add(cardItemData);
            Log.d("Ranking_TAG", " CardItemData = " + cardItemData);
        }
        return cardItems;
    }



    /**
     * Takes no arguments. rankingId stays 1 until setPagerTag supplies the real id.
     */
    public static FragmentRankingPagerList newInstance() {
        return new FragmentRankingPagerList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 获取TagId
     */
    private int resolveTagId() {
        // The tag is also written back to the pagerTag field. The cast requires obj to hold an
        // Integer.
        pagerTag = getPagerTag();
        if (null == pagerTag) {
            return 0;
        }
        tagId = (int) pagerTag.obj;
        return tagId;
    }




    /**
     * 处理缓存数据
     *
     * @param data 备份的数据
     */
    private void cacheResponse(String data) {
        // Writes only during a request for page 1, so the cache holds the top of the list under
        // this ranking's id.
        if (listHelper.isRequesting() && listHelper.getPageIndex() == 1) {
            PageCacheManager.INSTANCE.saveRankListCache(rankingId, data);
        }
    }

    /**
     * Switches to the loading view and asks the list helper for page 1 again.
     */
    private void onRetryClick(View v) {
        listViews.stateLayout.showLoading();
        listHelper.loadPage(1, true);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public Map<String, String> getHeaderParams() {
        return getCommonHeaders();
    }

    @Override
    public View getHeaderView() {
        if (getContext() == null) return null;
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_page_header_view, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_pager_list;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (getContext() != null) {
            // The span count comes from GridConfig.
            gridLayoutManager = new GridLayoutManager(getContext(), GridConfig.getInstance().getSpanCount(1));
        }
        return gridLayoutManager;
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = super.getRequestParams();
        // Sends the ranking id as "id", so each tab requests its own list; rankingId is also the
        // cache key.
        params.put("id", String.valueOf(rankingId));
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "/api/proto/v5/rank/dramaList";
    }


    @Override
    public void onLoadError(int requestType, Throwable throwable) {
        // Only request types 0 and 1 replace the list with the error view; other types leave the
        // current view as it is.
        if (requestType == 0 || requestType == 1) {
            listViews.stateLayout.showError(this::onRetryClick);
        }
    }

    @Override
    public String getCacheData() {
        // Same key that cacheResponse writes, so this returns the last stored first page of this
        // ranking.
        return PageCacheManager.INSTANCE.getRankListCache(rankingId);
    }

    @Override
    public CardsFactory getCardFactory() {
        return RankCardFactory.getInstance();
    }

    /**
     * An unsuccessful response is reported, shows a security error and returns null. A parse
     * exception is logged and returns null too, so the error view shows. The cache is written only
     * when a drama list was parsed.
     */
    @Override
    public List<CardItemData> parseData(String json) {
        List<CardItemData> cardItems = null;
        try {
            BaseResp response = new BaseResp(json);
            if (!response.isSuccess()) {
                AppLogger.report("SecurityError", "Ranking=showSecurityErrorTip="+JsonParser.getInstance().toJson(response));
                ResponseDecodeManager.INSTANCE.showSecurityError(response.getCode(),"url=/api/proto/v5/rank/dramaList失败="+response.getMsg());
                return null;
            }
            ArrayList<DramaBean> dramaList = response.getData(new TypeToken<ArrayList<DramaBean>>() {
            }.getType(), true, "/api/proto/v5/rank/dramaList");
            if (dramaList != null) {
                cacheResponse(json);
                cardItems = toCardItems(dramaList);
            }
        } catch (Throwable e) {
            Log.d("Ranking_TAG", " parse data e = " + e.toString());
            return null;
        }
        // A successful response without a list gives an empty list rather than null.
        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }
        return cardItems;
    }

    @Override
    public void setPagerTag(PagerTag pagerTag) {
        // The ranking id is taken from the tag here, so the tag must be set before the first
        // request.
        super.setPagerTag(pagerTag);
        this.rankingId = (int) pagerTag.obj;
    }

    @Override
    @Nullable
    public List<CardItemData> parseProtoData(@NonNull ApiResultProto.ApiResult data) throws InvalidProtocolBufferException {
        // Returns null for a non-success code. The first page is cached as the answer text that
        // parseData reads.
        List<CardItemData> cardItems = null;
        if (ApiCodes.isSuccess((int) data.getCode())) {
            ArrayList<DramaBean> dramaList = ProtoConvertersKt.parseDramaList(data.getData());
            // Example: two dramas are cached as {"code":0,"data":[{…},{…}]}.
            cacheResponse("{\"code\":0,\"data\":" + JsonParser.getInstance().toJson(dramaList) + "}");
            cardItems = toCardItems(dramaList);
        }
        return cardItems;
    }

    @Override
    public void resetList() {
        // After the base reset, the adapter's items are cleared and it is notified, so old cards
        // do not stay on screen during the reload.
        super.resetList();
        if (listHelper!= null){
            if (listHelper.adapter!= null){
                listHelper.adapter.clearItems();
                listHelper.adapter.notifyDataChanged();

            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        Log.d("Ranking_TAG", "initView");
    }


    @Override
    public void initFragment() {
        Log.d("Ranking_TAG", "initFragment");
        listViews = new ListViewHolder(getContentView());
        // Builds the view holder from the content view and lets the state layout fade out its
        // progress view.
        listViews.stateLayout.setProgressFadeOutEnable(true);
    }

    /**
     * Holds the list, refresh and state views found in the page layout.
     */
    static class ListViewHolder {

        RecyclerView       recyclerView;
        SwipeRefreshLayout refreshLayout;
        StatefulLayout     stateLayout;

        ListViewHolder(View parent) {
            recyclerView  = parent.findViewById(R.id.recycler_view);
            refreshLayout = parent.findViewById(R.id.layout_refresh);
            stateLayout   = parent.findViewById(R.id.layout_state);
        }

    }


}
