/*
 * Holds one saved history record: an id, a display name, absolute paths of two PNG files and a
 * creation time in epoch milliseconds. toJson and fromJson convert it to and from one object in
 * the store's JSON list.
 */
package com.obtevik.module_pindou.local

import org.json.JSONObject

/**
 * 拼豆本地历史条目：封面 + 详情图保存在应用内部存储，列表元数据存 JSON。
 */
data class PindouHistoryEntry(
    val id: String,
    val name: String,
    /** 封面图绝对路径 */
    val coverPath: String,
    /** 详情图绝对路径 */
    val detailPath: String,
    val createdAt: Long = System.currentTimeMillis()
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("name", name)
        put("coverPath", coverPath)
        put("detailPath", detailPath)
        put("createdAt", createdAt)
    }

    companion object {
        /**
         * Missing keys become empty strings and 0, and an entry with empty paths then fails the
         * store's file-exists filter.
         */
        fun fromJson(json: JSONObject): PindouHistoryEntry = PindouHistoryEntry(
            id = json.optString("id", ""),
            name = json.optString("name", ""),
            coverPath = json.optString("coverPath", ""),
            detailPath = json.optString("detailPath", ""),
            createdAt = json.optLong("createdAt", 0L)
        )
    }
}
