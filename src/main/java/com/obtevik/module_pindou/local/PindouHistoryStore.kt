/*
 * Keeps bead-pattern history in app-internal storage, with each entry stored as two PNG files in a
 * pindou_history folder plus one record in a JSON list file there. getAll reads and filters that
 * list, addFromBitmaps writes the images and then rewrites the list with the new entry first, and
 * remove deletes the images and then rewrites the list without that entry. The list file is always
 * rewritten whole from the filtered list.
 */
package com.obtevik.module_pindou.local

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import org.json.JSONArray

/**
 * 拼豆本地历史存储：保存/读取列表、保存封面与详情图、删除条目。
 * 纯本地，不依赖网络。
 */
object PindouHistoryStore {

    private const val LIST_FILE = "pindou_history_list.json"
    private const val COVER_PREFIX = "cover_"
    private const val DETAIL_PREFIX = "detail_"
    private const val EXT = ".png"

    fun getHistoryDir(context: Context): File {
        val dir = File(context.filesDir, "pindou_history")
        // The folder is created on first use, so callers can build file paths in it directly.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * 从本地文件加载历史列表，跳过图片文件已不存在的条目与不成形的条目。
     * With [emptyOnError] false an unreadable list throws instead, so a writer does not replace it.
     */
    fun getAll(context: Context, emptyOnError: Boolean = true): List<PindouHistoryEntry> {
        val dir = getHistoryDir(context)
        val listFile = File(dir, LIST_FILE)
        // A missing list means no history yet and is not an error.
        if (!listFile.exists()) return emptyList()
        // An unreadable or corrupt list yields an empty list for display; add and remove ask for
        // the error instead and leave the file as it is.
        return try {
            val json = JSONArray(listFile.readText())
            (0 until json.length()).mapNotNull { json.optJSONObject(it)?.let(PindouHistoryEntry::fromJson) }
                .filter { File(it.coverPath).exists() && File(it.detailPath).exists() }
        } catch (e: Exception) {
            if (!emptyOnError) throw e
            emptyList()
        }
    }

    /**
     * 将封面与详情图保存到本地，并追加条目。
     * 在后台线程中调用。
     */
    fun addFromBitmaps(
        context: Context,
        name: String,
        coverBitmap: Bitmap,
        detailBitmap: Bitmap
    ): PindouHistoryEntry? {
        val dir = getHistoryDir(context)
        // The id is pindou_ followed by the current time in milliseconds, and both file names are
        // built from it.
        val id = "pindou_${System.currentTimeMillis()}"
        val coverFile = File(dir, "${COVER_PREFIX}$id$EXT")
        val detailFile = File(dir, "${DETAIL_PREFIX}$id$EXT")
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            FileOutputStream(coverFile).use { coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileOutputStream(detailFile).use { detailBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val entry = PindouHistoryEntry(
                id = id,
                name = name,
                coverPath = coverFile.absolutePath,
                detailPath = detailFile.absolutePath
            )
            // With emptyOnError false, a corrupt list throws into the catch, so the new images are
            // deleted and the old list file stays untouched instead of being replaced by a
            // one-entry list.
            val list = getAll(context, emptyOnError = false).toMutableList()
            // Index 0 keeps the newest entry first.
            list.add(0, entry)
            saveList(dir, list)
            return entry
        } catch (e: Exception) {
            // Only this call's files are removed, so a failed save leaves no orphan images.
            coverFile.takeIf { it.exists() }?.delete()
            detailFile.takeIf { it.exists() }?.delete()
            return null
        }
    }

    fun remove(context: Context, entry: PindouHistoryEntry) {
        // remove does not catch, so a read or write error reaches the caller after these files are
        // already deleted.
        File(entry.coverPath).delete()
        File(entry.detailPath).delete()
        val dir = getHistoryDir(context)
        val list = getAll(context, emptyOnError = false).filter { it.id != entry.id }
        saveList(dir, list)
    }

    private fun saveList(dir: File, list: List<PindouHistoryEntry>) {
        val json = JSONArray()
        list.forEach { json.put(it.toJson()) }
        File(dir, LIST_FILE).writeText(json.toString())
    }
}
