/*
 * Turns a bitmap into a grid of palette-mapped bead cells, and can then fold similar colours into
 * more frequent ones. calculatePixelGrid cuts the source into targetCols by targetRows cells and
 * gets one colour per cell from cellRepresentativeColor. It then maps that colour through
 * ColorUtils.findClosestPaletteColor. mergeSimilarColors later takes such a grid and returns an
 * edited copy. The object keeps no state between calls.
 */
package com.obtevik.module_pindou.bead.util

import android.graphics.Bitmap
import android.graphics.Color
import com.obtevik.module_pindou.bead.data.MappedPixel
import com.obtevik.module_pindou.bead.data.PaletteColor
import com.obtevik.module_pindou.bead.data.PixelationMode
import com.obtevik.module_pindou.bead.data.RgbColor

object PixelationEngine {

    /**
     * Pixels with alpha below this value (out of 255) are skipped when a cell is sampled, so faint
     * edges do not tint the cell.
     */
    private const val ALPHA_THRESHOLD = 128
    /**
     * Key for cells with no opaque pixel, which mergeSimilarColors leaves out of its counts.
     */
    private const val TRANSPARENT_KEY = "TRANSPARENT"

    fun calculatePixelGrid(
        bitmap: Bitmap,
        targetCols: Int,
        targetRows: Int,
        palette: List<PaletteColor>,
        mode: PixelationMode,
        fallbackColor: PaletteColor
    ): Array<Array<MappedPixel>> {
        val srcW = bitmap.width
        val srcH = bitmap.height
        // Cell sizes stay fractional so the cells spread evenly: with srcW 10 and targetCols 4,
        // cellW is 2.5 and truncation gives columns covering x 0–1, 2–4, 5–6 and 7–9.
        val cellW = srcW.toDouble() / targetCols
        val cellH = srcH.toDouble() / targetRows

        val grid = Array(targetRows) { row ->
            Array(targetCols) { col ->
                MappedPixel(fallbackColor.key, fallbackColor.hex, false)
            }
        }

        for (row in 0 until targetRows) {
            for (col in 0 until targetCols) {
                // The start is clamped to the last pixel and a zero span is raised to 1 below, so
                // when upscaling (srcW 3, targetCols 6, cellW 0.5) columns 0 and 1 both sample
                // pixel 0.
                val cellX = (col * cellW).toInt().coerceIn(0, srcW - 1)
                val cellY = (row * cellH).toInt().coerceIn(0, srcH - 1)
                val cellEndX = ((col + 1) * cellW).toInt().coerceIn(0, srcW)
                val cellEndY = ((row + 1) * cellH).toInt().coerceIn(0, srcH)

                val rep = cellRepresentativeColor(
                    bitmap, cellX, cellY,
                    (cellEndX - cellX).coerceAtLeast(1),
                    (cellEndY - cellY).coerceAtLeast(1),
                    mode
                )
                // A null colour means every pixel in the cell fell below ALPHA_THRESHOLD, so the
                // cell gets TRANSPARENT_KEY, white hex and a true flag.
                grid[row][col] = if (rep != null) {
                    val nearest = ColorUtils.findClosestPaletteColor(rep, palette)
                    MappedPixel(nearest.key, nearest.hex, false)
                } else {
                    MappedPixel(TRANSPARENT_KEY, "#FFFFFF", true)
                }
            }
        }
        return grid
    }

    /**
     * Returns the truncated mean of the cell's opaque pixels or their most frequent exact RGB,
     * depending on mode, or null when no pixel passes the alpha check.
     */
    private fun cellRepresentativeColor(
        bitmap: Bitmap,
        startX: Int,
        startY: Int,
        areaW: Int,
        areaH: Int,
        mode: PixelationMode
    ): RgbColor? {
        val endX = (startX + areaW).coerceAtMost(bitmap.width)
        val endY = (startY + areaH).coerceAtMost(bitmap.height)

        var validCount = 0
        var totalR = 0; var totalG = 0; var totalB = 0
        val colorCount = mutableMapOf<String, Int>()
        var dominantR = 0; var dominantG = 0; var dominantB = 0
        var maxCount = 0

        for (y in startY until endY) {
            for (x in startX until endX) {
                val pixel = bitmap.getPixel(x, y)
                if (Color.alpha(pixel) < ALPHA_THRESHOLD) continue

                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                validCount++

                when (mode) {
                    PixelationMode.Average -> {
                        totalR += r; totalG += g; totalB += b
                    }
                    PixelationMode.Dominant -> {
                        val key = "$r,$g,$b"
                        val c = (colorCount[key] ?: 0) + 1
                        colorCount[key] = c
                        // The strict greater-than means that on a tie, the colour first met in
                        // row-major order stays dominant.
                        if (c > maxCount) {
                            maxCount = c; dominantR = r; dominantG = g; dominantB = b
                        }
                    }
                }
            }
        }

        if (validCount == 0) return null
        return when (mode) {
            // Integer division truncates: totals 500, 501 and 502 over 2 pixels give 250, 250 and
            // 251.
            PixelationMode.Average -> RgbColor(totalR / validCount, totalG / validCount, totalB / validCount)
            PixelationMode.Dominant -> RgbColor(dominantR, dominantG, dominantB)
        }
    }

    /**
     * Walks the counted keys from most to least frequent, and each key not yet absorbed rewrites,
     * in a copy of the grid, the cells of every later key within similarityThreshold of its own
     * colour. Only distance to the base is checked: with counts A 50, B 30 and C 10, where B is
     * near A and C is near B but not A, B becomes A and C stays.
     */
    fun mergeSimilarColors(
        grid: Array<Array<MappedPixel>>,
        keyToRgb: Map<String, RgbColor>,
        keyToPalette: Map<String, PaletteColor>,
        similarityThreshold: Double
    ): Array<Array<MappedPixel>> {
        val rows = grid.size
        val cols = grid[0].size

        // 统计颜色出现次数
        val colorStats = mutableMapOf<String, Int>()
        for (row in grid) {
            for (pixel in row) {
                if (pixel.key != TRANSPARENT_KEY && !pixel.isExternal) {
                    colorStats[pixel.key] = (colorStats[pixel.key] ?: 0) + 1
                }
            }
        }

        val sortedKeys = colorStats.entries.sortedByDescending { it.value }.map { it.key }
        if (sortedKeys.isEmpty()) return grid

        val newGrid = Array(grid.size) { row -> Array(grid[row].size) { col -> grid[row][col].copy() } }
        val mergedKeys = mutableSetOf<String>()

        for (i in sortedKeys.indices) {
            val baseKey = sortedKeys[i]
            if (mergedKeys.contains(baseKey)) continue
            val baseRgb = keyToRgb[baseKey] ?: continue

            for (j in i + 1 until sortedKeys.size) {
                val compareKey = sortedKeys[j]
                if (mergedKeys.contains(compareKey)) continue
                val compareRgb = keyToRgb[compareKey] ?: continue

                if (ColorUtils.colorDistance(baseRgb, compareRgb) < similarityThreshold) {
                    mergedKeys.add(compareKey)
                    val basePalette = keyToPalette[baseKey] ?: continue
                    for (r in 0 until rows) {
                        for (c in 0 until cols) {
                            if (newGrid[r][c].key == compareKey) {
                                newGrid[r][c] = MappedPixel(basePalette.key, basePalette.hex, false)
                            }
                        }
                    }
                }
            }
        }
        return newGrid
    }
}
