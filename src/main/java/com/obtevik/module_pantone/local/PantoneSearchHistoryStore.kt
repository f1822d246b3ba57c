/*
 * Keeps a most-recent-first list of search keywords in private SharedPreferences, stored as a
 * single JSON array string. add reads the current list through get, moves or inserts the trimmed
 * keyword at the front and writes back at most MAX_SIZE entries. clear removes the key, so get
 * falls back to an empty list.
 */
package com.obtevik.module_pantone.local

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONArray

/**
 * 色卡检索历史记录，持久化到 SharedPreferences（JSON 数组格式）
 */
object PantoneSearchHistoryStore {

    private const val PREFS_NAME = "pantone_search_history"
    private const val KEY_HISTORY = "history"
    private const val MAX_SIZE = 20

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 添加一条搜索记录（去重，最新在前） */
    fun add(context: Context, keyword: String) {
        val trimmed = keyword.trim()
        // Blank or whitespace-only keywords are ignored and nothing is written.
        if (trimmed.isBlank()) return
        val list = get(context).toMutableList()
        // Removing the earlier copy first keeps entries unique: for example, ["a","b"] plus "b"
        // becomes ["b","a"].
        list.remove(trimmed)
        list.add(0, trimmed)
        val limited = list.take(MAX_SIZE)
        prefs(context).edit()
            .putString(KEY_HISTORY, JSONArray(limited).toString())
            .apply()
    }

    /** 获取搜索历史列表 */
    fun get(context: Context): List<String> {
        val json = prefs(context).getString(KEY_HISTORY, "[]") ?: "[]"
        return try {
            val arr = JSONArray(json)
            // A stored value that does not parse as a JSON array of strings yields an empty list
            // instead of an exception.
            List(arr.length()) { arr.getString(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** 清空搜索历史 */
    fun clear(context: Context) {
        prefs(context).edit().remove(KEY_HISTORY).apply()
    }
}
