/*
 * Keeps the last answers of list requests as JSON strings in Preferences, so pages can draw before
 * the network replies. The category list goes through JsonParser as a ConfigCateList. The rank
 * config, each ranking's first page and each category's first page are stored as raw strings, the
 * last two under a key prefix followed by their id. Each save overwrites what its key held.
 */
package com.galvivo.request.utils

import com.galvivo.request.net.data.ConfigCateList
import json.JsonParser
import prefs.Preferences

/**
 * First pages and lists kept in Preferences, shown before the network answers.
 */
object PageCacheManager {
    private const val CATE_LIST = "cache_cate_list"
    private const val RANK_CONFIG = "cache_rank_config"
    /**
     * Prefix only; the ranking id is appended, so ranking 7 is stored under cache_rank_list_7.
     */
    private const val RANK_LIST = "cache_rank_list_"
    private const val CATEGORY = "cache_category_"

    fun getCateList(): ConfigCateList? {
        val json = Preferences.getInstance().getString(CATE_LIST, null) ?: return null
        // A stored string that no longer parses as a ConfigCateList yields null instead of
        // throwing, so the caller sees it as no cache.
        return runCatching { JsonParser.getInstance().fromJson(json, ConfigCateList::class.java) }.getOrNull()
    }

    fun saveCateList(list: ConfigCateList?) {
        Preferences.getInstance().putString(CATE_LIST, JsonParser.getInstance().toJson(list))
    }

    fun getRankConfigCache(): String? = Preferences.getInstance().getString(RANK_CONFIG, null)

    fun saveRankConfigCache(json: String?) {
        Preferences.getInstance().putString(RANK_CONFIG, json)
    }

    /** The first page of a ranking, as the list's parseData reads it. */
    fun getRankListCache(rankingId: Int): String? = Preferences.getInstance().getString(RANK_LIST + rankingId, null)

    fun saveRankListCache(rankingId: Int, json: String?) {
        Preferences.getInstance().putString(RANK_LIST + rankingId, json)
    }

    /** The unfiltered first page of a category, as its list's parseResponse reads it. */
    fun getCache(typeId: Int): String? = Preferences.getInstance().getString(CATEGORY + typeId, null)

    fun saveCache(typeId: Int, json: String?) {
        Preferences.getInstance().putString(CATEGORY + typeId, json)
    }
}
