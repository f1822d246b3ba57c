/*
 * Builds the full color list by joining two assets: a JSON mapping turned into a code-to-hex map,
 * and a CSV whose first column gives the codes in order. loadAllColors loads the map, walks the
 * CSV codes in file order, drops codes with no hex, and derives an ARGB int, a series label and a
 * '#'-prefixed hex for each kept code. Assets are read synchronously on the calling thread. A
 * missing asset or malformed JSON throws out of loadAllColors.
 */
package com.obtevik.module_pantone.data

import android.content.Context

import com.obtevik.module_pantone.model.PantoneColorItem

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset


import org.json.JSONObject

/**
 * 潘通颜色加载
 * 从 assets 的 色号对应表.csv + bead/color_system_mapping.json 读取潘通编号与 HEX/ARGB。
 * 返回 List<PantoneColorItem>（含 ARGB）。
 */
object PantoneColorLoader {

    /** 系列前缀 -> 系列名 */
    private val SERIES_NAMES = mapOf(
        "A" to "A系列",
        "B" to "B系列",
        "C" to "C系列",
        "D" to "D系列",
        "E" to "E系列",
        "F" to "F系列",
        "G" to "G系列",
        "H" to "H系列",
        "M" to "M系列",
        "P" to "P系列",
        "Q" to "Q系列",
        "R" to "R系列",
        "T" to "T系列",
        "Y" to "Y系列",
        "ZG" to "珠光系列"
    )

    /**
     * The two-letter prefix is checked before the single first letter. "ZG12" maps to the ZG
     * entry, "A5" to the A entry, and a letter missing from the map gets a label built from that
     * letter. An empty code gets the fixed fallback label.
     */
    private fun seriesForCode(code: String): String {
        return when {
            code.startsWith("ZG") -> SERIES_NAMES["ZG"] ?: "珠光系列"
            code.isNotEmpty() -> SERIES_NAMES[code.take(1)] ?: "${code.take(1)}系列"
            else -> "其他"
        }
    }

    /**
     * 同步加载全部潘通颜色。
     * CSV 中无对应 HEX 的色号会被跳过。
     */
    @JvmStatic
    fun loadAllColors(context: Context): List<PantoneColorItem> {
        // The output keeps CSV order, including any repeated codes.
        val mardToHex = loadMardToHex(context)
        val codes = loadCodesFromCsv(context)
        return codes.mapNotNull { code ->
            val hex = mardToHex[code] ?: return@mapNotNull null
            PantoneColorItem(
                code = code,
                colorValue = parseHexToInt(hex),
                series = seriesForCode(code),
                hex = if (hex.startsWith("#")) hex else "#$hex"
            )
        }
    }

    private fun loadMardToHex(context: Context): Map<String, String> {
        // The whole file is read as UTF-8 text; use closes the stream.
        val json = InputStreamReader(context.assets.open("bead/color_system_mapping.json"), Charset.forName("UTF-8")).use { it.readText() }
        val obj = JSONObject(json)
        val map = mutableMapOf<String, String>()
        // Each top-level key is a hex color whose value is an object, and its MARD string becomes
        // the map key, inverting the mapping to code-to-hex. Non-object values and blank MARD
        // fields are skipped. If two hex keys carry the same code, the one iterated later wins.
        obj.keys().forEach { hexKey ->
            val hex = if (hexKey.startsWith("#")) hexKey else "#$hexKey"
            val entry = obj.optJSONObject(hexKey) ?: return@forEach
            val mard = entry.optString("MARD", "")
            if (mard.isNotBlank()) {
                map[mard] = hex
            }
        }
        return map
    }

    private fun loadCodesFromCsv(context: Context): List<String> {
        // useLines closes the reader once the sequence is done. Index 0, the header row, is
        // skipped.
        val reader = BufferedReader(InputStreamReader(context.assets.open("色号对应表.csv"), Charset.forName("UTF-8")))
        val list = mutableListOf<String>()
        reader.useLines { lines ->
            lines.forEachIndexed { index, line ->
                if (index == 0) return@forEachIndexed
                // Only the text before the first comma is used, trimmed; blank codes are dropped.
                val code = line.split(",").firstOrNull()?.trim()
                if (!code.isNullOrBlank()) list.add(code)
            }
        }
        return list
    }

    private fun parseHexToInt(hex: String): Int {
        // Only the first six digits are kept, ORed with opaque alpha: "#1A2B3C" gives 0xFF1A2B3C,
        // and "#FFF" gives 0xFF000FFF.
        val clean = hex.removePrefix("#").take(6)
        return try {
            (0xFF000000.toInt() or Integer.parseInt(clean, 16))
        } catch (_: Exception) {
            // Unparseable hex falls back to opaque white.
            0xFFFFFFFF.toInt()
        }
    }
}
