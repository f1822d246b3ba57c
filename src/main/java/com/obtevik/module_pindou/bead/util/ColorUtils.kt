/*
 * Parses six-digit hex colors to RGB and matches a target to the nearest palette entry by plain
 * Euclidean distance in RGB space.
 */
package com.obtevik.module_pindou.bead.util

import com.obtevik.module_pindou.bead.data.PaletteColor
import com.obtevik.module_pindou.bead.data.RgbColor

/**
 * 色彩转换与距离匹配工具。
 */
object ColorUtils {

    /**
     * Accepts an optional '#' followed by exactly six hex digits, so '#FF8000' gives (255, 128,
     * 0); any other length or a non-hex digit returns null.
     */
    @JvmStatic
    fun hexToRgb(hex: String): RgbColor? {
        val cleaned = hex.removePrefix("#")
        if (cleaned.length != 6) return null
        return try {
            val r = cleaned.substring(0, 2).toInt(16)
            val g = cleaned.substring(2, 4).toInt(16)
            val b = cleaned.substring(4, 6).toInt(16)
            RgbColor(r, g, b)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun colorDistance(a: RgbColor, b: RgbColor): Double {
        val dr = a.r - b.r
        val dg = a.g - b.g
        val db = a.b - b.b
        return kotlin.math.sqrt((dr * dr + dg * dg + db * db).toDouble())
    }

    /**
     * Scans linearly with a strict comparison, so among equally distant entries the earliest one
     * wins, and it stops early on an exact match. An empty palette yields a black placeholder
     * keyed ERR instead of throwing.
     */
    @JvmStatic
    fun findClosestPaletteColor(target: RgbColor, palette: List<PaletteColor>): PaletteColor {
        if (palette.isEmpty()) {
            return PaletteColor("ERR", "#000000", RgbColor(0, 0, 0))
        }
        var best = palette[0]
        var bestDistance = Double.MAX_VALUE
        for (candidate in palette) {
            val distance = colorDistance(target, candidate.rgb)
            if (distance < bestDistance) {
                bestDistance = distance
                best = candidate
            }
            if (distance == 0.0) break
        }
        return best
    }
}
