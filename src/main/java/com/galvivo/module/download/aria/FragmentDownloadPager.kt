/*
 * Shows download tasks as a paged card list, reading pages of DownloadEntity off the main thread
 * and handing them back through a DelayedHandler. reloadList and loadMore start worker threads
 * that query AriaDownloadHandler for all tasks, or only one drama's tasks when the pager tag
 * carries a DramaBean, and post the page as msgDataLoaded or msgLoadEnd. handleMessage stores the
 * page in downloadEntities and renders it, and parseData turns it into cards. Resume, task
 * creation and task start or completion all trigger a first-page reload, which then posts a check
 * that may offer to resume unfinished tasks.
 */
package com.galvivo.module.download.aria

import android.os.Message
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import card.DownloadCardFactory
import com.arialyy.aria.core.download.DownloadEntity
import com.galvivo.adapter.core.AbsCardFactory
import com.galvivo.adapter.core.AbsCardItemView
import com.galvivo.adapter.core.AbsCardType
import com.galvivo.adapter.core.CardItemData
import com.galvivo.download.aria.AriaDownloadHandler
import com.galvivo.request.net.data.DramaBean
import com.galvivo.request.net.data.DramaVideosBean
import com.galvivo.views.BaseTipsDialog
import com.galvivo.views.fragment.PagerListFragment
import com.galvivo.views.widgets.ToastUtils
import event.CreateDownloadTaskEvent
import json.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenUtils
import taskevent.TaskDownloadChangeEvent
import tips.TipDialog
import tips.TipDialogBuilder
import tips.TipDialogListeners
import chat.net.DelayedHandler
import chat.net.GridConfig

/**
 * Download task fragment
 */
class FragmentDownloadPager : PagerListFragment(), DelayedHandler.HandlerCallback {

    /**
     * One-based page last requested; loadMore pre-increments it and parseData steps it back on an
     * empty page, so it can sit at 0.
     */
    private var pageIndex: Int = 1
    private val pageSize: Int = 20

    private var selectAll: Boolean = false
    /**
     * Replaced only in handleMessage on the main thread; parseData builds cards from whatever page
     * it holds.
     */
    private var downloadEntities: MutableList<DownloadEntity>? = null

    // whether the resume-download tip is showing
    private var resumeTipShown: Boolean = false
    /**
     * The message code tells handleMessage whether to render as a first-page reload or as an
     * appended load-more page.
     */
    private val msgDataLoaded: Int = 1000
    private val msgLoadEnd: Int = 1001
    /**
     * Delivers worker results to handleMessage, which this fragment implements as the handler
     * callback.
     */
    private val handler = DelayedHandler(this)

    /**
     * When set, queries are limited to this drama's tasks and cards are grouped and sorted by
     * episode.
     */
    private var dramaBean: DramaBean? = null

    companion object {

        /**
         * Runs on the UI thread through postCheckUnfinishedTasks; the dialog is offered only in
         * the all-tasks view, when the handler returns a non-null unfinished list and the loaded
         * page is not empty.
         */
        private fun checkUnfinishedTasks(pager: FragmentDownloadPager) {
            val tasks = AriaDownloadHandler.getInstance().unfinishedTasks
            if (!pager.hasDrama() && null != tasks) {
                // The resumeTipShown flag stops repeated reloads, which run on every resume and
                // task event, from stacking dialogs. onDismiss clears it.
                if (true == pager.downloadEntities?.isNotEmpty() && !pager.resumeTipShown) {
                    // The bottom padding clears the navigation bar plus 40 times the screen
                    // density.
                    val resumeTipDialog = TipDialogBuilder().setTitle("继续下载")
                        .setContent("还有未完成任务，是否继续下载？")
                        .setTag("download_tips")
                        .setCheckText(0)
                        .setContentLine(6)
                        .setHideClose(-1)
                        .setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(pager.context) + pager.density * 40 )
                        .setOnTipListener(object : TipDialogListeners.OnTipListener {
                            override fun onDismiss() {
                                pager.resumeTipShown = false
                            }

                            // Confirming asks the handler to start all tasks, then closes the
                            // dialog, whose dismissal resets resumeTipShown.
                            override fun onConfirm(dialog: TipDialog?): Boolean {
                                AriaDownloadHandler.getInstance().startAll()
                                dialog?.dismiss()
                                return true
                            }

                        })
                    resumeTipDialog.create(pager.requireActivity()).show()
                    // Set after show, so later checks skip the dialog until onDismiss clears the
                    // flag.
                    pager.resumeTipShown = true
                }
            }
        }

        /**
         * Runs on the worker thread started by reloadList, so the task query stays off the main
         * thread.
         */
        private fun reloadFirstPage(pager: FragmentDownloadPager) {
            pager.pageIndex = 1
            // The result is handed to the main thread in the message, which alone sets
            // downloadEntities. The first-page reload passes true to onRequestSuccess and load-more
            // passes false.
            pager.handler.sendMessage(pager.handler.obtainMessage(pager.msgDataLoaded, pager.queryDownloadPage(1)))
            pager.postCheckUnfinishedTasks()
        }

        private fun loadPage(pager: FragmentDownloadPager, page: Int) {
            pager.handler.sendMessage(pager.handler.obtainMessage(pager.msgLoadEnd, pager.queryDownloadPage(page)))
        }

        /**
         * Runs on the view's thread after the delay in onDeleteConfirmed, then reloads from the
         * first page.
         */
        private fun onDeleteSuccess(pager: FragmentDownloadPager) {
            ToastUtils.getInstance().showToast("删除成功!")
            pager.reloadList()
        }

        /**
         * result is the dialog outcome; when it is false or the entity is null the dialog is just
         * closed, otherwise the task is deleted and the reload is posted one second later on the
         * view, which is skipped when the view is gone.
         */
        private fun onDeleteConfirmed(entity: DownloadEntity?, pager: FragmentDownloadPager, dialog: BaseTipsDialog, result: Boolean) {
            if (result && null != entity) {
                AriaDownloadHandler.getInstance().deleteTask(entity.id)
                pager.view?.postDelayed({
                    onDeleteSuccess(pager)
                }, 1000)
            }
            dialog.dismiss()
        }

        /**
         * Cards of the same drama name compare by the episode of their first video, other dramas
         * by the tempIndex group set in parseData; for example episodes 3 and 7 give -4, so
         * episode 3 comes first. Each compared card must carry a DramaBean extra with at least one
         * video.
         */
        private fun compareByEpisode(o1: CardItemData, o2: CardItemData): Int {
            val drama1: DramaBean = o1.getExtra<Any>() as DramaBean
            val video1: DramaVideosBean = drama1.videos[0]
            val drama2: DramaBean = o2.getExtra<Any?>() as DramaBean
            val video2: DramaVideosBean = drama2.videos[0]
            val index1: Int
            val index2: Int
            if (drama1.name == drama2.name) {
                index1 = video1.episode
                index2 = video2.episode
            } else {
                index1 = drama1.tempIndex
                index2 = drama2.tempIndex
            }
            return index1 - index2
        }
    }

    /**
     * Posting to the view keeps dialog work on the UI thread; nothing runs when the view is null.
     */
    private fun postCheckUnfinishedTasks() {
        view?.post {
            checkUnfinishedTasks(this)
        }
    }

    private fun hasDrama(): Boolean {
        return null != dramaBean
    }

    /**
     * Chooses between all tasks and one drama's tasks, pageSize rows per page.
     */
    private fun queryDownloadPage(page: Int): MutableList<DownloadEntity>? {
        val list = if (!hasDrama()) {
            AriaDownloadHandler.getInstance().queryTasks(page, pageSize)
        } else {
            var dramaId = dramaBean?.id ?: 0
            // A missing or non-positive drama id falls back to the dramaId of the drama's first
            // video.
            if (dramaId <= 0) {
                dramaId = dramaBean!!.videos[0].dramaId
            }
            AriaDownloadHandler.getInstance().queryDramaTasks(page, pageSize, dramaId)
        }
        return list
    }

    /**
     * Each load-more runs its query on a new thread and returns through loadPage's message.
     */
    private fun startLoadPage(page: Int) {
        val loadThread = Thread {
            loadPage(this, page)
        }
        loadThread.start()
    }

    override fun loadMore() {
        super.loadMore()
        // The page advances before the load; if it comes back empty, parseData steps it back.
        startLoadPage(++pageIndex)
    }

    /**
     * Event type 1 is a delete request from a task card, confirmed through a tips dialog.
     */
    override fun onCardItemEvent(eventType: Int, data: Any?, view: AbsCardItemView?) {
        super.onCardItemEvent(eventType, data, view)
        when (eventType) {
            1 -> {
                val entity = data as? DownloadEntity ?: return
                // The name comes from the drama JSON in str when present; otherwise the prompt
                // falls back to fileName.
                val title = if (TextUtils.isEmpty(entity.str)) null else JsonParser.getInstance().fromJson(entity.str, DramaBean::class.java)?.name
                activity?.let {
                    val tipDlg = BaseTipsDialog(it)
                    tipDlg.setTitleText("删除提示")
                    tipDlg.setMessageText("确认删除“${title ?: entity.fileName}”?")
                    tipDlg.setCallback { result ->
                        onDeleteConfirmed(entity, this, tipDlg, result)
                    }
                    tipDlg.show()
                }
            }
        }
    }

    /**
     * Builds cards from downloadEntities in order, one card per entity.
     */
    override fun parseData(content: String?): MutableList<CardItemData>? {
        val list = mutableListOf<CardItemData>()
        val models = downloadEntities?.iterator()
        var groupIndex: Int
        var nextGroupIndex = 1
        while (models?.hasNext() == true) {
            val taskModel = models.next()
            // Whether str parses as a DramaBean decides the card type below and feeds the
            // grouping.
            val dramaBean = JsonParser.getInstance().fromJson(taskModel.str, DramaBean::class.java)
            // In the drama view each distinct name gets a group number from indexMap in order of
            // first appearance, so names A, B, A get 1, 2, 1; compareByEpisode uses it as
            // tempIndex.
            if (null != dramaBean && hasDrama()) {
                // record index of drama group
                groupIndex = 0
                if (null != indexMap[dramaBean.name]) {
                    groupIndex = indexMap[dramaBean.name] ?: 0
                }
                if (groupIndex == 0) {
                    groupIndex = nextGroupIndex
                    indexMap[dramaBean.name!!] = groupIndex
                    ++nextGroupIndex
                }
                dramaBean.tempIndex = groupIndex
            }
            // TYPE_FILE_TASK is used for entries whose str does not parse into a DramaBean, and
            // TYPE_DRAMA_TASK otherwise. Both take the current select-all state so newly loaded rows
            // match it.
            if (null == dramaBean) {
                val model = CardItemData(DownloadCardFactory.TYPE_FILE_TASK, taskModel, dramaBean)
                model.setChecked(selectAll)
                list.add(model)
            } else {
                val model = CardItemData(DownloadCardFactory.TYPE_DRAMA_TASK, taskModel, dramaBean)
                model.setChecked(selectAll)
                list.add(model)
            }
        }
        // An empty page undoes the page advance made in loadMore, so the next load-more asks for
        // the same page again. For example, pageIndex 3 with no rows becomes 2. An empty first
        // page drops it from 1 to 0, and a value of -1 is clamped back to 0.
        if (list.isEmpty() && --pageIndex == -1) {
            pageIndex = 0
        }
        // Sorting applies only in the drama view; the all-tasks view keeps the order returned by
        // the handler.
        if (hasDrama()) {
            list.sortWith { first, second ->
                compareByEpisode(first, second)
            }
        }
        // The header card is inserted after sorting so it stays on top. It is added only to rows
        // of the first page: an empty first page, already dropped to 0, gets no header, nor does an
        // empty second page that dropped pageIndex back to 1.
        if (pageIndex == 1 && list.isNotEmpty()) {
            list.add(0, CardItemData(DownloadCardFactory.TYPE_HEADER, 1))
        }
        return list
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // disable change animations of the list
        (layoutHolder.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // the tag may carry the drama to filter by
        (pagerTag?.obj as? DramaBean)?.let {
            dramaBean = it
        }
    }

    override fun getCardFactory(): AbsCardFactory<*, out AbsCardType<*>> {
        return DownloadCardFactory.getInstance()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return GridLayoutManager(context, GridConfig.getInstance().getSpanCount(1))
    }

    override fun getPageSize() = pageSize

    override fun getRequestUrl() = ""

    override fun handleMessage(msg: Message?) {
        // The page a worker read is taken on this thread, where parseData reads it.
        downloadEntities?.clear()
        @Suppress("UNCHECKED_CAST")
        downloadEntities = msg?.obj as MutableList<DownloadEntity>?
        when (msg?.what) {
            // A first-page reload renders with true, replacing the list; when the tag object is 1
            // the parent FragmentDownloadHost is told the first page is ready.
            msgDataLoaded -> {
                listHelper.renderCache(null, true)
                if (pagerTag?.obj == 1) {
                    (parentFragment as FragmentDownloadHost).onFirstPageLoaded()
                }
            }
            msgLoadEnd -> {
                // Load-more pages render with false, appending to the current list.
                listHelper.renderCache(null, false)
            }
        }
    }

    /**
     * null counts as false; the state is kept for parseData so later pages match, and every
     * current item, the header included, is rechecked before one refresh.
     */
    fun setAllSelected(selected: Boolean?) {
        selectAll = selected ?: false
        listHelper.adapterItems?.let {
            for (i in 0 until it.size) {
                val model = it[i]
                model.setChecked(selected ?: false)
            }
            listHelper.adapter.notifyDataChanged()
        }
    }

    /**
     * Kept across parseData calls, so a drama name keeps its group number over later pages.
     */
    private var indexMap = HashMap<String, Int>()

    @Subscribe
    fun onCreateDownloadTaskEvent(event: CreateDownloadTaskEvent) {
        reloadList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the first page, which also reruns the unfinished-task check.
        reloadList()
    }

    override fun isLoadMoreEnabled() = true

    override fun isAutoLoadEnabled() = false

    override fun isRefreshEnabled() = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDownloadChangeEvent(event: TaskDownloadChangeEvent) {
        event.task?.let {
            val entity = it.entity
            if (entity != null) {
                val position = findPositionByUrl(entity.url)
                if (position >= 0) {
                    listHelper.getAdapter().notifyItemChanged(position)
                }
            }
        }
        if (event.status == AriaDownloadHandler.AriaTaskStatus.onTaskComplete
            || event.status == AriaDownloadHandler.AriaTaskStatus.onTaskStart
        ) {
            reloadList()
        }
    }

    /**
     * Finds the first adapter item whose DownloadEntity has this url and swaps in a fresh entity
     * from the handler when one exists, so the redrawn row shows current progress; returns -1 when
     * nothing matches.
     */
    fun findPositionByUrl(url: String?): Int {
        listHelper.adapterItems.let {
            for (i in 0 until it.size) {
                val entity = it[i].data
                if (entity is DownloadEntity && entity.url == url) {
                    val newEntity = AriaDownloadHandler.getInstance().getDownloadEntity(url)
                    if (null != newEntity) {
                        it[i].data = newEntity
                    }
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Called from deletes, resume and task events; the query runs on a new thread, and the result
     * reaches the UI only through the handler message.
     */
    fun reloadList() {
        val reloadThread = Thread {
            reloadFirstPage(this)
        }
        reloadThread.start()
    }
}
