package com.galvivo.request.utils

import com.galvivo.request.net.data.ConfigCateList
import json.JsonParser
import prefs.Preferences

/**
 * First pages and lists kept in Preferences, shown before the network answers.
 */
object PageCacheManager {
    private const val CATE_LIST = "cache_cate_list"

    fun getCateList(): ConfigCateList? {
        val json = Preferences.getInstance().getString(CATE_LIST, null) ?: return null
        return runCatching { JsonParser.getInstance().fromJson(json, ConfigCateList::class.java) }.getOrNull()
    }

    fun saveCateList(list: ConfigCateList?) {
        Preferences.getInstance().putString(CATE_LIST, JsonParser.getInstance().toJson(list))
    }
}
