/*
 * Shows a vertically snapping list of full-screen video cards that share one player view,
 * attaching it to whichever card a snap settles on. Both hooks of the snap helper call
 * onPageSelected, which stops the other cards, attaches the player and records progress when the
 * card changes, and asks for more data when eight items remain. doInitialize builds the player and
 * controller, then posts initPageSize, which measures the page into the shared companion fields
 * before loading page 1. After the first page, onLoadFinished selects the first visible card 600
 * ms later, and isPaused carries an explicit pause or resume across onResume.
 */
package com.galvivo.module.shortvideo

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import chat.net.AppContext
import com.google.gson.Gson
import com.galvivo.adapter.core.AbsCardItemView
import com.galvivo.adapter.core.CardItemData
import com.galvivo.adapter.core.CardItemFactory
import com.galvivo.base.BaseListFragment
import com.galvivo.bird.R
import com.galvivo.card.SnapFullVideoCardImpl
import com.galvivo.player.BaseVideoPlayerView
import com.galvivo.request.net.data.DramaBean
import com.galvivo.request.net.data.RespDrama
import com.galvivo.views.StatefulLayout
import device.StatusBarUtil
import json.JsonParser
import navigation.OnBackPressedFragment
import plugin.PluginFragmentFactory
import record.PlayRecordStore
import record.SavedDramaStore
import tab.TabEvent
import user.UserEvent
import com.tjjiangh.android.R as AppR

open class FragmentPagePlayer : BaseListFragment(), OnBackPressedFragment {

    companion object {
        /**
         * Shared by every instance through the companion and written only after layout has
         * measured, so both stay zero until then.
         */
        var pageWidth: Int = 0
        var pageHeight: Int = 0
    }

    private lateinit var mShortPlayerController: ShortPlayerController
    private var player: BaseVideoPlayerView? = null
    private var currentCard: SnapFullVideoCardImpl? = null
    private var previousCard: SnapFullVideoCardImpl? = null
    /**
     * Starts true, so onResume keeps the player paused until resumePlayback has run once.
     */
    private var isPaused = true
    /**
     * Cleared in onDestroyView so that a new view hierarchy is not served views from the old one.
     */
    private val viewCache: MutableMap<Int, View> = HashMap()

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedView(@IdRes id: Int): View? {
        // A miss is looked up once and stored, but when there is no view or no match the non-local
        // return gives null without storing anything, so a later call looks again.
        return viewCache.getOrPut(id) {
            this.view?.findViewById(id) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getLayoutId(): Int {
        return AppR.layout.fragment_page_player
    }

    override fun isLoadMoreEnabled(): Boolean = false
    override fun isRefreshEnabled(): Boolean = true
    override fun isSnapEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowPadding()
    }

    /**
     * The same two paddings are subtracted again in initPageSize, so the page height covers only
     * the space between the system bars.
     */
    open fun applyWindowPadding() {
        this.view?.setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(AppContext.getContext()),
            0,
            PluginFragmentFactory.getNavigationBarHeight(activity)
        )
    }

    override fun doInitialize() {
        gson = JsonParser.getInstance().gson
        val snapHelper = object : PagerSnapHelper() {
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
                // Asked when a scroll comes to rest, so a drag let go without a fling, which picks
                // no fling target, still selects the card it snaps to.
                val snapView = super.findSnapView(layoutManager)
                snapView?.let { onPageSelected(layoutManager, layoutManager!!.getPosition(it)) }
                return snapView
            }

            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager?,
                velocityX: Int,
                velocityY: Int,
            ): Int {
                // Called when a fling picks its target, so the card is selected as the fling
                // starts; a NO_POSITION result finds no view in onPageSelected and is ignored.
                val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                onPageSelected(layoutManager, position)
                return position
            }
        }
        this.layoutHolder.recyclerView.isNestedScrollingEnabled = false
        snapHelper.attachToRecyclerView(this.layoutHolder.recyclerView)
        val context = this.context
        // One player instance serves the whole list, and its built-in controller is turned off in
        // favour of the custom one below.
        player = object : BaseVideoPlayerView(context) {
            override fun isControllerEnabled(): Boolean {
                return false
            }
        }
        player?.player?.setDisplayMode(3)
        mShortPlayerController = ShortPlayerController(context)
        player?.setCustomController(mShortPlayerController)
        player?.setupController(4)
        // Tapping the mask toggles play on whichever card was selected last.
        mShortPlayerController.viewMask.setOnClickListener { v: View? -> onMaskClick(v) }
        // Posted so that the layout has been measured before its sizes are read.
        view?.post { initPageSize() }
    }

    /**
     * 加载完成后选中第一个卡片
     */
    override fun onLoadFinished() {
        super.onLoadFinished()
        if (listLoader.isFirstPage) {
            // 通过视图查找确保 RecyclerView 已创建
            val rv = findCachedView(R.id.recycler_view) as? RecyclerView ?: return
            // The delay gives the first page's cards time to be laid out, so that
            // findViewByPosition can find them.
            rv.postDelayed({ scrollToFirst() }, 600)
        }
    }

    private fun scrollToFirst() {
        val rv = findCachedView(R.id.recycler_view) as? RecyclerView ?: return
        // The card shown: the first after a load, or the one FragmentPlayer has scrolled to.
        onPageSelected(rv.layoutManager, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    private fun initPageSize() {
        pageWidth = (findCachedView(R.id.stateful_layout) as StatefulLayout).measuredWidth
        // For example, a measured height of 2000 with top padding 80 and bottom padding 120 gives
        // 1800.
        pageHeight = (findCachedView(R.id.stateful_layout) as StatefulLayout).measuredHeight - this.view!!.paddingBottom - this.view!!.paddingTop
        this.listLoader.loadPage(1, true)
    }

    override fun onCardEvent(cardEvent: UserEvent?) {
    }

    override fun onPageEvent(pageEvent: TabEvent?) {
    }

    /**
     * 加载失败时，显示错误页面
     */
    override fun onLoadError(action: Int, error: Throwable) {
        layoutHolder.statefulLayout.showError()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Resumes only if resumePlayback was the last explicit call, so a pausePlayback survives a
        // trip to the background.
        if (!isPaused)
            this.player?.resume()
    }

    override fun onStop() {
        super.onStop()
        // isPaused is not changed here, so onResume restores whatever state the user last chose.
        this.player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.player?.stop()
    }

    override fun pausePlayback() {
        this.player?.pause()
        isPaused = true
    }

    override fun resumePlayback() {
        this.player?.resume()
        isPaused = false
    }

    private fun onMaskClick(view: View?) {
        currentCard?.togglePlayState()
    }

    override fun parseDramaList(rawData: String?): List<CardItemData> {
        // Every item gets view type 0, and null input or a missing data or list field yields an
        // empty list.
        return gson!!.fromJson(rawData, RespDrama::class.java)?.data?.list?.map {
            CardItemData(0, it)
        }.orEmpty()
    }

    override fun getRequestUrl(): String? {
        return "api/v3/drama/getShortVideo?pagesize=20&page=1&typeId=40&orderBy=vod_id"
    }

    override fun getRequestParams(): Map<String, String> {
        return HashMap()
    }

    override fun getCardFactory(): CardItemFactory<CardItemData, AbsCardItemView> {
        return CardFactory()
    }

    private var gson: Gson? = null

    /**
     * 页面（卡片）被选中执行播放或停止播放
     *
     * @param position 当前选中的卡片位置
     */
    private fun onPageSelected(manager: RecyclerView.LayoutManager?, position: Int) {
        val card = manager?.findViewByPosition(position) as? SnapFullVideoCardImpl
        // A missing view or a view that is not a card ends here and leaves currentCard unchanged.
        if (card == null) return else currentCard = card

        // 通知所有卡片，并停止其它卡片
        manager?.run {
            for (i in 0 until this.childCount) {
                // The cast is unchecked, so every child the layout manager holds must be a
                // SnapFullVideoCardImpl.
                val child = this.getChildAt(i) as SnapFullVideoCardImpl
                child.onSnapChanged()
                if (child != card)
                    child.stopPlay()
            }
        }

        // Both snap hooks can fire for the same card in one gesture, and this check keeps the
        // player from being attached and progress from being recorded twice.
        if (previousCard != card) {
            card.attachPlayer(player!!)

            val drama = card.mDramaBean!!
            bindDrama(drama)
        }

        previousCard = card

        // 加载更多剧集
        if (isSnapEnabled()) {
            val index = listLoader.getDataList().indexOf(card.mCardItemData)
            // For example, with 20 items, selecting index 12 gives 20 - 12 = 8 and loads more;
            // only an exact 8 counts, so skipping past index 12 without selecting it loads
            // nothing.
            if (listLoader.getDataList().size - index == 8) {
                listLoader.loadMore()
            }
        }
    }

    /**
     * 记录视频播放进度
     *
     * @param drama 剧集信息
     */
    private fun bindDrama(drama: DramaBean) {
        // Without a player, nothing is recorded.
        val core = player?.player ?: return
        if (drama != null) {
            val url = drama.videos?.firstOrNull()?.path
            // 已有记录时同步更新
            if (SavedDramaStore.findById(drama.id) != null) {
                SavedDramaStore.updateProgress(drama, url, 0f, 0f)
            }
            // 更新播放历史
            PlayRecordStore.saveProgress(drama, url, core.currentPosition, core.duration)
        }
    }
}
