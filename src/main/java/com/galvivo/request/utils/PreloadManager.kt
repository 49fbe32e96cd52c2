/*
 * Keeps a category list in memory and fills it from the page cache or, when the cache is empty,
 * from the security tag-list endpoint. Callers go through dispatchCateList, which answers at once
 * with whatever is held. When that is empty, it records that an event is wanted and starts a
 * background load unless one is already running. The network reply is parsed on the task executor,
 * filtered to enabled entries, stored and cached, then announced with HomeDataEvent(true), or with
 * HomeDataEvent(false) on failure.
 */
package com.galvivo.request.utils

import android.text.TextUtils
import android.util.Log
import chat.net.ApiSubscriber
import chat.task.TaskExecutor
import com.google.protobuf.ByteString
import com.galvivo.engineer.AppLogger
import com.galvivo.request.net.data.BaseResp
import com.galvivo.request.net.data.ConfigCateList
import events.HomeDataEvent
import network.NetworkApi
import network.RxSchedulers
import common.CollectionUtils
import json.JsonParser
import org.greenrobot.eventbus.EventBus
import org.reactivestreams.Subscription
import java.util.HashMap

object PreloadManager {
    private var cateList: ConfigCateList? = null
    /**
     * Set when a request starts and cleared on failure, on an empty reply, after the reply is
     * handed to the executor, or by clearCateList; dispatchCateList starts no new load while it is
     * true.
     */
    private var loading = false
    /**
     * Last parsed tag-list reply, kept so showLoadError can use its code later; null until a reply
     * with a body arrives.
     */
    private var baseResp: BaseResp? = null

    /**
     * Only dispatchCateList sets this, and nothing here clears it, so after one empty answer every
     * later load result is posted as an event.
     */
    private var needEvent = false//是否需要通知打开app界面

    /**
     * Runs on the task executor. An empty cache leads to a network request without forced events,
     * while a filled cache is announced only if some caller was already handed an empty list.
     */
    private fun loadFromCache(call: (resp: ByteString?) -> ConfigCateList?) {
        //优先获取本地缓存
        cateList = PageCacheManager.getCateList()
        val needLoadFromNet = (cateList == null || cateList!!.isEmpty())
        Log.d(
            "PreloadManager",
            "finish load home data from cache，needEvent=$needEvent cateList.isNullOrEmpty=${(cateList.isNullOrEmpty())}"
        )
        if (needLoadFromNet) {
            Log.d("PreloadManager", "cache is null or disable and get data from net ...")
            requestCateListFromNet(false, call)
        } else if (needEvent) {
            Log.d("PreloadManager", "send event refresh home data from cache")
            //通知刷新界面
            EventBus.getDefault().post(HomeDataEvent(true))
        }
    }

    fun isNeedEvent(): Boolean {
        return needEvent
    }

    fun dispatchCateList(
        result: (resp: ConfigCateList?, fromCache: Boolean) -> Int,
        call: (resp: ByteString?) -> ConfigCateList?
    ) {
        Log.d("PreloadManager", "get cate list: cateList size=${cateList?.size ?: 0}")
        // Example: with nothing held, result gets (null or empty, false) and a load starts; with 5
        // entries held, it gets that list and true and no load starts.
        if (cateList.isNullOrEmpty()) {
            result.invoke(cateList, false)
            needEvent = true
            if (!loading) {
                loadCateListAsync(call)
            }
        } else {
            result.invoke(cateList, true)
        }
    }

    fun getCurrentCateList(): ConfigCateList? {
        return cateList
    }

    /**
     * 过滤一遍，只显示有效的
     */
    fun filterCateList(cateList: ConfigCateList?): ConfigCateList? {
        // Disabled entries are removed from the passed list in place, so the caller's object
        // changes too. Example: 3 entries with one disabled return the same list holding 2, while
        // null or an all-disabled list returns the new empty list made here.
        val result = ConfigCateList()
        val startTime = System.currentTimeMillis()
        Log.d("PreloadManager", "parseCateList--------1")
        Log.d("PreloadManager", "parseCateList--------2 t=${System.currentTimeMillis() - startTime}")
        if (cateList != null) {
            val iterator = cateList.iterator()
            while (iterator.hasNext()) {
                if (!iterator.next().enable()) {
                    iterator.remove()
                }
            }
        }
        val finalList = if (cateList == null || CollectionUtils.isEmpty(cateList)) result else cateList
        Log.d("PreloadManager", "parseCateList--------3 t=${System.currentTimeMillis() - startTime}")
        return finalList
    }

    fun loadCateListAsync(call: (resp: ByteString?) -> ConfigCateList?) {
        TaskExecutor.getInstance().submit {
            loadFromCache(call)
        }
    }

    /**
     * Empties the held list in place rather than dropping it, so the next dispatchCateList sees it
     * empty and loads again.
     */
    fun clearCateList() {
        loading = false
        cateList?.clear()
    }

    fun showLoadError() {
        // Does nothing until a reply has been parsed, and afterwards reuses the last reply's code
        // even if that reply succeeded.
        baseResp?.also {
            ResponseDecodeManager.showSecurityError(it.code, "获取标签数据失败")
        }
    }

    fun requestCateListFromNet(
        forceEvent: Boolean,
        call: (resp: ByteString?) -> ConfigCateList?
    ) {
        // Set before subscribing so a dispatchCateList call arriving meanwhile does not start a
        // second request.
        loading = true
        val securityUrl = "api/ex/v3/security/tag/list"
        val query = HashMap<String, String>()
        val header = HashMap<String, String>()
        NetworkApi.getInstance().request(securityUrl, query, header)
            .compose(RxSchedulers.ioToMain())
            .subscribe(CateListSubscriber(forceEvent))
    }

    class CateListSubscriber(private val forceEvent: Boolean) : ApiSubscriber<String>() {
        override fun onFailure(t: Throwable?): Boolean {
            loading = false
            if (needEvent || forceEvent) {
                Log.d("PreloadManager", "send event show error from net")
                //通知刷新界面
                EventBus.getDefault().post(HomeDataEvent(false))
            }
            return super.onFailure(t)
        }

        override fun onResponse(json: String?) {
            // An empty body ends the load with no event and leaves cateList and baseResp
            // unchanged.
            if (TextUtils.isEmpty(json)) {
                loading = false
                return
            }
            TaskExecutor.getInstance().submit {
                handleResponse(json, this, forceEvent)
            }
            loading = false
        }

        /** 处理响应数据 */
        private fun handleResponse(
            json: String?,
            subscriber: CateListSubscriber,
            forceEvent: Boolean
        ) {
            val resp = BaseResp(json)
            baseResp = resp
            if (resp.isSuccess) {
                var result: ConfigCateList? = null
                // A parse failure leaves result null, so filterCateList yields an empty list,
                // which is still stored, cached and announced as success.
                try {
                    result = resp.getData<ConfigCateList?>(
                        ConfigCateList::class.java, true,
                        "api/ex/v3/security/tag/list"
                    )
                } catch (e: Throwable) {
                    Log.d("PreloadManager", "error load home data from net")
                }
                cateList = filterCateList(result)
                Log.d("PreloadManager", "cateList=${JsonParser.getInstance().toJson(cateList)}")
                Log.d("PreloadManager", "finish load home data from net，needEvent=${isNeedEvent()}")
                if (forceEvent || isNeedEvent()) {
                    Log.d("PreloadManager", "send event refresh home data from net")
                    //通知刷新界面
                    EventBus.getDefault().post(HomeDataEvent(true))
                }
                //同步缓存数据
                PageCacheManager.saveCateList(cateList)
            } else {
                // A non-success reply leaves the held list untouched, reports the whole reply and
                // asks for the error dialog.
                Log.d("PreloadManager", "error load home data from net")
                if (forceEvent || isNeedEvent()) {
                    EventBus.getDefault().post(HomeDataEvent(false))
                }
                AppLogger.report("SecurityError", "tabList=showSecurityErrorTip=${JsonParser.getInstance().toJson(resp)}")
                ResponseDecodeManager.showSecurityError(
                    resp.getCode(),
                    "获取标签数据失败2=${resp.msg}"
                )
            }
        }

        override fun onSubscribe(s: Subscription) {
            super.onSubscribe(s)
        }

    }
}
