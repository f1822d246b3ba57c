/*
 * Keeps liked and collected inspiration items in two in-memory lists, stored together as Gson JSON
 * strings in one SharedPreferences file. init must run first to open the preferences and load both
 * lists; before that, reads see empty lists and changes stay in memory only. Each public call runs
 * ensureLoaded, then reads or changes a list, and any change rewrites both lists to disk. Items
 * count as the same through matchItem, not through data-class equality.
 */
package com.obtevik.module_inspiration.manager

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtevik.module_inspiration.model.InspirationItem

/**
 * 作品点赞/收藏持久化管理。
 * 使用 SharedPreferences 存储，应用重启后仍可恢复。
 * 需先调用 [init] 初始化。
 */
object InspirationLikeCollectManager {

    private var prefs: SharedPreferences? = null
    private val gson = Gson()

    private const val KEY_LIKE = "like_list"
    private const val KEY_COLLECT = "collect_list"

    /**
     * Both tokens give Gson the full List<InspirationItem> type, which a plain class reference
     * would lose at runtime.
     */
    private val likeListType = object : TypeToken<List<InspirationItem>>() {}.type
    private val collectListType = object : TypeToken<List<InspirationItem>>() {}.type

    /** 已点赞的作品（去重） */
    private val likeList = mutableListOf<InspirationItem>()
    /** 已收藏的作品（去重） */
    private val collectList = mutableListOf<InspirationItem>()

    /**
     * Set after the first load that has preferences available, so ensureLoaded reads the disk only
     * once.
     */
    private var loaded = false

    /**
     * 初始化，仅首次调用生效。
     */
    fun init(context: Context) {
        // Later calls return here, so the first Context is kept and in-memory changes are not
        // overwritten by a reload.
        if (prefs != null) return
        prefs = context.applicationContext.getSharedPreferences(
            "inspiration_like_collect",
            Context.MODE_PRIVATE
        )
        loadFromDisk()
    }

    private fun ensureLoaded() {
        if (loaded || prefs == null) return
        loadFromDisk()
    }

    private fun loadFromDisk() {
        prefs?.let { p ->
            likeList.clear()
            collectList.clear()
            // A missing key, or JSON that Gson cannot parse, leaves that list empty: runCatching
            // swallows the exception, and loaded is still set to true.
            p.getString(KEY_LIKE, null)?.let { json ->
                runCatching {
                    val list = gson.fromJson<List<InspirationItem>>(json, likeListType)
                    list?.let { likeList.addAll(it) }
                }
            }
            p.getString(KEY_COLLECT, null)?.let { json ->
                runCatching {
                    val list = gson.fromJson<List<InspirationItem>>(json, collectListType)
                    list?.let { collectList.addAll(it) }
                }
            }
            loaded = true
        }
    }

    private fun saveToDisk() {
        // Both keys are written on every save; apply() writes asynchronously, so this returns
        // before the data reaches disk.
        prefs?.edit()?.apply {
            putString(KEY_LIKE, gson.toJson(likeList))
            putString(KEY_COLLECT, gson.toJson(collectList))
            apply()
        }
    }

    /**
     * 将作品加入点赞列表，若已存在则忽略。
     */
    fun addToLike(item: InspirationItem) {
        ensureLoaded()
        // matchItem treats a null cover URL as empty and a null cover resource as 0, so two items
        // titled "Sea" with no cover both give "Sea||0" and match.
        if (likeList.none { it.matchItem(item) }) {
            // Index 0 keeps the newest item first: liking A and then B gives [B, A].
            likeList.add(0, item)
            saveToDisk()
        }
    }

    /**
     * 将作品加入收藏列表，若已存在则忽略。
     */
    fun addToCollect(item: InspirationItem) {
        ensureLoaded()
        if (collectList.none { it.matchItem(item) }) {
            collectList.add(0, item)
            saveToDisk()
        }
    }

    /**
     * 获取点赞列表（拷贝）。
     */
    fun getLikeList(): List<InspirationItem> {
        ensureLoaded()
        return likeList.toList()
    }

    /**
     * 获取收藏列表（拷贝）。
     */
    fun getCollectList(): List<InspirationItem> {
        ensureLoaded()
        return collectList.toList()
    }

    /**
     * 从点赞列表中移除指定作品。
     */
    fun removeFromLike(item: InspirationItem) {
        ensureLoaded()
        // removeAll returns true only when something matched, so the disk is written only if the
        // list actually changed.
        if (likeList.removeAll { it.matchItem(item) }) saveToDisk()
    }

    /**
     * 从收藏列表中移除指定作品。
     */
    fun removeFromCollect(item: InspirationItem) {
        ensureLoaded()
        if (collectList.removeAll { it.matchItem(item) }) saveToDisk()
    }

    fun likeCount(): Int {
        ensureLoaded()
        return likeList.size
    }

    fun collectCount(): Int {
        ensureLoaded()
        return collectList.size
    }

    /**
     * 当前作品是否已点赞。
     */
    fun isInLike(item: InspirationItem): Boolean {
        ensureLoaded()
        return likeList.any { it.matchItem(item) }
    }

    /**
     * 当前作品是否已收藏。
     */
    fun isInCollect(item: InspirationItem): Boolean {
        ensureLoaded()
        return collectList.any { it.matchItem(item) }
    }

    /** 以 标题|封面地址|封面资源 作为作品的唯一标识进行比较 */
    private fun InspirationItem.matchItem(other: InspirationItem): Boolean =
        "$title|${coverUrl ?: ""}|${coverRes ?: 0}" ==
            "${other.title}|${other.coverUrl ?: ""}|${other.coverRes ?: 0}"
}
