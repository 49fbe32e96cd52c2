/*
 * Opens the shared-player pager on a list handed over through start instead of fetched from the
 * network. start stores the dramas and the position in companion fields and opens the host
 * activity, and parseDramaList then turns the stored list into disabled cards. doInitialize sets
 * the title and the back button, posts updatePageSize to measure and load, and posts a scroll to
 * the stored position. Refresh, load-more and snap-triggered loading are all turned off.
 */
package com.galvivo.module.shortvideo

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.galvivo.adapter.core.CardItemData
import com.galvivo.base.CommonFragmentActivity
import com.galvivo.bird.R
import com.galvivo.request.net.data.DramaBean
import com.galvivo.views.StatefulLayout
import com.tjjiangh.android.R as AppR

/**
 * 短视频播放器
 */
class FragmentPlayer : FragmentPagePlayer() {

    companion object {
        /**
         * Both fields are static, so the last call to start decides what every new instance shows.
         */
        private var targetPosition = 0
        private var cachedDramas: ArrayList<DramaBean>? = null

        /** Opens the player, titled, on these dramas from the one at position. */
        @JvmStatic
        fun start(context: Context, title: String?, dramas: ArrayList<DramaBean>, position: Int) {
            cachedDramas = dramas
            targetPosition = position
            CommonFragmentActivity.open(context, null, FragmentPlayer::class.java.name, null, title)
        }
    }

    override fun getLayoutId(): Int {
        return AppR.layout.fragment_player
    }

    /**
     * Left empty so that the view gets no padding, and updatePageSize can use the full measured
     * height.
     */
    override fun applyWindowPadding() {
    }

    override fun doInitialize() {
        super.doInitialize()

        findCachedView(R.id.tv_title)?.let {
            (it as TextView).text = activity?.intent?.getStringExtra("title")
        }
        findCachedView(R.id.layout_back)?.also {
            it.setOnClickListener(this::onBackClick)
        }
        view?.post { updatePageSize() }

        listLoader.setFirstPage(true)
        // Posted so that the scroll happens after layout, and the parent's scrollToFirst then
        // selects the card at this position.
        findCachedView(R.id.recycler_view)?.post { scrollToTarget() }
    }

    private fun scrollToTarget() {
        (findCachedView(R.id.recycler_view) as? RecyclerView)?.scrollToPosition(targetPosition)
    }

    override fun parseDramaList(rawData: String?): List<CardItemData> {
        // rawData is ignored, and without an earlier call to start the list is empty.
        val list = cachedDramas ?: return emptyList()
        return list.map {
            CardItemData(0, it).apply {
                enabled = false
            }
        }
    }

    override fun getRequestUrl(): String? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isSnapEnabled(): Boolean {
        return false
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * 记录页面宽高，并加载第一页
     */
    private fun updatePageSize() {
        pageWidth = (findCachedView(R.id.stateful_layout) as StatefulLayout).measuredWidth
        pageHeight = (findCachedView(R.id.stateful_layout) as StatefulLayout).measuredHeight
        this.listLoader.loadPage(1, true)
    }

    /**
     * Every lookup in this fragment, including those made by the parent, goes through this map,
     * because both findCachedView and clearViewCache are overridden.
     */
    private var ownViewCache: MutableMap<Int, View> = HashMap()

    override fun clearViewCache() {
        ownViewCache.clear()
    }

    override fun findCachedView(@IdRes id: Int): View? {
        return ownViewCache.getOrPut(id) {
            this.view?.findViewById(id) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
