/*
 * Finds the bead colour code nearest to an ARGB colour, using a hex-to-code table read from an
 * asset JSON file. getCodeForColor gets the table from loadMapping, which parses the asset once
 * and caches it only when parsing succeeds. It then parses every hex key and keeps the code with
 * the smallest squared RGB distance. A failed load yields an empty map, so the lookup returns null
 * and the next call tries again.
 */
package com.obtevik.module_edit.util

import android.content.Context
import android.graphics.Color
import java.nio.charset.Charset
import java.util.Locale
import org.json.JSONObject

/**
 * Edit 模块：根据 RGB 取 MARD 色号。
 * 数据来源 assets/bead/color_system_mapping.json 的 MARD 字段。
 */
object EditColorCodeHelper {

    private const val ASSET_PATH = "bead/color_system_mapping.json"
    private const val BRAND = "MARD"
    /**
     * Null until a load succeeds, and from then on reused by every call.
     */
    private var hexToCode: Map<String, String>? = null

    private fun loadMapping(context: Context): Map<String, String> {
        hexToCode?.let { return it }
        return try {
            val json = context.assets.open(ASSET_PATH).use { it.readBytes() }.toString(Charset.forName("UTF-8"))
            val root = JSONObject(json)
            val result = mutableMapOf<String, String>()
            root.keys().forEach { hex ->
                val obj = root.optJSONObject(hex) ?: return@forEach
                // Entries with no non-empty MARD value are skipped.
                val code = obj.optString(BRAND).ifEmpty { null } ?: return@forEach
                // Keys are made uppercase with a leading "#", so "ab12cd" becomes "#AB12CD"; keys
                // that end up equal keep the last code written.
                result[hex.uppercase(Locale.ROOT).let { if (it.startsWith("#")) it else "#$it" }] = code
            }
            // 仅在读取成功时缓存
            hexToCode = result
            result
        } catch (_: Exception) {
            // Nothing is cached here, so the asset is read again on the next call.
            emptyMap()
        }
    }

    /**
     * Squared distance, which is enough for ordering and needs no square root; the largest value
     * is 3 × 255² = 195075, so Long cannot overflow.
     */
    private fun colorDistance(c1: Int, c2: Int): Long {
        val r = (Color.red(c1) - Color.red(c2)).toLong()
        val g = (Color.green(c1) - Color.green(c2)).toLong()
        val b = (Color.blue(c1) - Color.blue(c2)).toLong()
        return r * r + g * g + b * b
    }

    private fun parseHex(hex: String): Int? {
        return try {
            val h = if (hex.startsWith("#")) hex else "#$hex"
            Color.parseColor(h)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 根据 RGB 取最匹配的 MARD 色号。
     * @return MARD 色号，T01 不返回
     */
    @JvmStatic
    fun getCodeForColor(context: Context, color: Int): String? {
        // Colours with alpha below 128 count as transparent and get no code.
        if (Color.alpha(color) < 128) return null
        val mapping = loadMapping(context)
        if (mapping.isEmpty()) return null
        var bestCode: String? = null
        var minDistance = Long.MAX_VALUE
        for (hex in mapping.keys) {
            val c = parseHex(hex) ?: continue
            val d = colorDistance(color, c)
            // The strict comparison keeps the first key in map order when distances tie.
            if (d < minDistance) {
                minDistance = d
                bestCode = mapping[hex]
            }
        }
        // When "T01" is the nearest match, the result is null; no second-best code is tried.
        return if (bestCode == "T01") null else bestCode
    }
}
