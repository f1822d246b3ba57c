/*
 * Keeps two in-memory sets of history entry ids, one for likes and one for collects, and mirrors
 * them to a private SharedPreferences file as comma-joined strings. init binds the preferences
 * once and loads both sets. Every add, remove or check calls ensureLoaded first, and each change
 * then rewrites both keys. Until init runs, prefs is null, so the sets work in memory only and
 * nothing is saved; a later init replaces them with what is stored.
 */
package com.obtevik.module_pindou.manager

import android.content.Context
import android.content.SharedPreferences

import com.obtevik.module_pindou.local.PindouHistoryEntry

/**
 * 历史图纸的点赞、收藏（仅本地）：只存 id。
 * 使用前调用 [init] 初始化。
 */
object PindouHistoryLikeCollectManager {

    private const val PREFS_NAME = "pindou_history_like_collect"
    private const val KEY_LIKE_IDS = "like_ids"
    private const val KEY_COLLECT_IDS = "collect_ids"
    private const val DELIM = ","

    private var prefs: SharedPreferences? = null
    private val likeIds: MutableSet<String> = LinkedHashSet()
    private val collectIds: MutableSet<String> = LinkedHashSet()
    private var loaded = false

    /** 传入 Application 或 Activity 均可，内部使用 applicationContext */
    fun init(context: Context) {
        // Later calls return here without reloading, so a second context never rebinds or re-reads
        // the store.
        if (prefs != null) return
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        loadFromDisk()
    }

    private fun ensureLoaded() {
        // Loads only after init has set prefs and before a load has finished; before init this
        // returns and the sets stay memory-only.
        if (loaded || prefs == null) return
        loadFromDisk()
    }

    private fun loadFromDisk() {
        val p = prefs ?: return
        likeIds.clear()
        collectIds.clear()
        // A missing or empty value splits into one blank piece that the filter drops, so it gives
        // an empty set; for example "a,,b" yields {a, b}.
        p.getString(KEY_LIKE_IDS, "")?.split(DELIM)?.filter { it.isNotBlank() }?.let { likeIds.addAll(it) }
        p.getString(KEY_COLLECT_IDS, "")?.split(DELIM)?.filter { it.isNotBlank() }?.let { collectIds.addAll(it) }
        loaded = true
    }

    private fun saveToDisk() {
        // Both keys are written on every change and committed asynchronously with apply; for
        // example the set {a, b} is stored as "a,b".
        prefs?.edit()?.apply {
            putString(KEY_LIKE_IDS, likeIds.joinToString(DELIM))
            putString(KEY_COLLECT_IDS, collectIds.joinToString(DELIM))
            apply()
        }
    }

    fun addToLike(entry: PindouHistoryEntry) {
        ensureLoaded()
        // Adding an id that is already present leaves the set and its insertion order unchanged.
        likeIds.add(entry.id)
        saveToDisk()
    }

    fun addToCollect(entry: PindouHistoryEntry) {
        ensureLoaded()
        collectIds.add(entry.id)
        saveToDisk()
    }

    fun removeFromLike(entry: PindouHistoryEntry) {
        ensureLoaded()
        likeIds.remove(entry.id)
        saveToDisk()
    }

    fun removeFromCollect(entry: PindouHistoryEntry) {
        ensureLoaded()
        collectIds.remove(entry.id)
        saveToDisk()
    }

    fun isInLike(entry: PindouHistoryEntry): Boolean {
        ensureLoaded()
        return likeIds.contains(entry.id)
    }

    fun isInCollect(entry: PindouHistoryEntry): Boolean {
        ensureLoaded()
        return collectIds.contains(entry.id)
    }
}
