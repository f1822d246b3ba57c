/*
 * Draws a bead grid as a bitmap of 24px cells, each filled, optionally labelled and optionally
 * outlined. drawDetailBitmap builds on drawPatternBitmap and then appends a legend strip below the
 * pattern. computeColorCounts tallies colors from the same grid type, and savePngToAlbum writes a
 * finished bitmap through MediaStore. Color strings are parsed leniently, so a bad hex renders as
 * white instead of failing the whole image.
 */
package com.obtevik.module_pindou.bead.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore
import com.obtevik.module_pindou.bead.data.MappedPixel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Renders bead patterns and their color legends to bitmaps and saves them to the album.
 */
object BeadExportHelper {

    private const val LEGEND_TEXT_SIZE = 12f

    private const val TEXT_SIZE = 11f

    /**
     * Side of one grid cell in pixels, so the pattern bitmap is cols*24 by rows*24; a 30x20 grid
     * gives 720x480.
     */
    private const val CELL_SIZE = 24

    private const val GRID_COLOR = 0xFFE0E0E0.toInt()

    private const val LEGEND_SWATCH_SIZE = 20

    /**
     * Legend entries per row; drawDetailBitmap also divides the bitmap width by this to get each
     * entry's slot width.
     */
    private const val LEGEND_COLUMNS = 6

    /**
     * Vertical pixels per legend row, enough for a 20px swatch and the two text lines drawn at
     * offsets 16 and 28.
     */
    private const val LEGEND_ROW_HEIGHT = 36

    /**
     * Each cell is filled first, then labelled, then outlined, so grid lines sit on top of the
     * fill. grid is indexed [row][col] and must hold at least rows rows of at least cols cells
     * each, or indexing throws. External cells render plain white with no label.
     */
    @JvmStatic
    fun drawPatternBitmap(
        grid: Array<Array<MappedPixel>>,
        cols: Int,
        rows: Int,
        showColorCode: Boolean = true,
        showGrid: Boolean = true,
        hexToDisplayKey: Map<String, String>? = null
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(
            cols * CELL_SIZE,
            rows * CELL_SIZE,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        val gridPaint = Paint().apply {
            color = GRID_COLOR
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TEXT_SIZE
            textAlign = Paint.Align.CENTER
            isSubpixelText = true
        }

        for (row in 0 until rows) {
            for (col in 0 until cols) {
                val pixel = grid[row][col]
                val left = col * CELL_SIZE
                val top = row * CELL_SIZE
                val right = left + CELL_SIZE
                val bottom = top + CELL_SIZE

                val fillColor = if (pixel.isExternal) Color.WHITE else parseColor(pixel.color)
                fillPaint.color = fillColor
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    fillPaint
                )

                // Labels are skipped for external cells and for cells keyed TRANSPARENT, even when
                // showColorCode is true.
                if (showColorCode && !pixel.isExternal && pixel.key != "TRANSPARENT") {
                    // Black or white text is chosen from the fill's luminance so the code stays
                    // readable on both dark and light beads.
                    textPaint.color = textColorForBackground(fillColor)
                    val centerX = left + CELL_SIZE / 2f
                    // Vertically center the text box inside the cell, then shift to the baseline
                    val textY = top + (CELL_SIZE - (textPaint.descent() - textPaint.ascent())) / 2f - textPaint.ascent()
                    // The color is normalized to uppercase with a leading '#', so 'ff8000' looks
                    // up '#FF8000'; hexToDisplayKey must be keyed in that form, the same form
                    // PaletteLoader normalizes to.
                    val hexKey = pixel.color.uppercase(Locale.ROOT).let {
                        if (it.startsWith("#")) it else "#$it"
                    }
                    // Falls back to the pixel's own key when no map is given or the color is
                    // absent from it; at most four characters are drawn so the label fits a 24px
                    // cell.
                    val labelText = hexToDisplayKey?.get(hexKey) ?: pixel.key
                    canvas.drawText(labelText.take(4), centerX, textY, textPaint)
                }

                if (showGrid) {
                    canvas.drawRect(
                        left.toFloat(),
                        top.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        gridPaint
                    )
                }
            }
        }

        return bitmap
    }

    /**
     * Stacks the pattern above a legend filled in list order, left to right and then top to
     * bottom. Each entry is a swatch with its key beside it and an 'x' count below the key.
     */
    @JvmStatic
    fun drawDetailBitmap(
        grid: Array<Array<MappedPixel>>,
        cols: Int,
        rows: Int,
        hexToDisplayKey: Map<String, String>?,
        colorLegend: List<ColorLegendEntry>,
        showColorCode: Boolean = true,
        showGrid: Boolean = true,
    ): Bitmap {
        val drawing = drawPatternBitmap(grid, cols, rows, showColorCode, showGrid, hexToDisplayKey)
        val width = drawing.width
        val height = drawing.height

        // Ceiling division: 13 entries give (13 + 5) / 6 = 3 rows, so the legend is 3 * 36 = 108px
        // tall.
        val legendRows = (colorLegend.size + LEGEND_COLUMNS - 1) / LEGEND_COLUMNS
        val legendHeight = legendRows * LEGEND_ROW_HEIGHT
        // An empty legend would add 0px, so at least one extra pixel row is kept below the
        // pattern.
        val total = Bitmap.createBitmap(width, height + legendHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(total)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(drawing, 0f, 0f, null)
        // The intermediate bitmap is recycled once it has been copied, so it must not be touched
        // after this line.
        drawing.recycle()

        val swatchPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = LEGEND_TEXT_SIZE
            color = Color.BLACK
            isSubpixelText = true
        }

        // Integer division of the pattern width: a 30-column grid is 720px wide, giving 120px
        // slots.
        val legendCellWidth = width / LEGEND_COLUMNS
        for ((index, entry) in colorLegend.withIndex()) {
            val col = index % LEGEND_COLUMNS
            val row = index / LEGEND_COLUMNS
            val baseX = col * legendCellWidth
            // Places the swatch left of the slot center: in a 120px slot starting at 0 it lands at
            // 60 - 10 - 24 = 26. In a 20px slot this is 10 - 34 = -24, so the next line clamps it
            // to 4px inside the slot.
            val swatchX = baseX + legendCellWidth / 2f - 10.0f - 24f
            val safeSwatchX = swatchX.coerceAtLeast(baseX + 4f)
            val swatchY = height + row * LEGEND_ROW_HEIGHT + 4f

            swatchPaint.color = parseColor(entry.colorHex)
            canvas.drawRect(
                safeSwatchX,
                swatchY,
                safeSwatchX + LEGEND_SWATCH_SIZE,
                swatchY + LEGEND_SWATCH_SIZE,
                swatchPaint
            )

            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(entry.key, safeSwatchX + LEGEND_SWATCH_SIZE + 4f, swatchY + 16f, textPaint)
            canvas.drawText("x${entry.count}", safeSwatchX + LEGEND_SWATCH_SIZE + 4f, swatchY + 28f, textPaint)
        }

        return total
    }

    /**
     * Counts cells per raw color string and skips external and TRANSPARENT cells; each value pairs
     * the count with that same color string. The linked map keeps colors in first-seen order,
     * scanning rows top to bottom and cells left to right.
     */
    @JvmStatic
    fun computeColorCounts(
        grid: Array<Array<MappedPixel>>
    ): Map<String, Pair<Int, String>> {
        val counts = linkedMapOf<String, Pair<Int, String>>()
        for (row in grid) {
            for (p in row) {
                if (p.isExternal || p.key == "TRANSPARENT") continue
                val key = p.color
                val current = counts[key] ?: Pair(0, key)
                counts[key] = current.copy(first = current.first + 1)
            }
        }
        return counts
    }

    /**
     * Returns true only when MediaStore gives back a non-null result, and any exception yields
     * false. A trailing '.png' is stripped for the title, and a name left blank after that is
     * replaced by a timestamped default.
     */
    @JvmStatic
    fun savePngToAlbum(context: Context, bitmap: Bitmap, filename: String): Boolean {
        return try {
            val title = filename.removeSuffix(".png").ifBlank { null }
                ?: "拼豆图纸_${System.currentTimeMillis()}"
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                title,
                "拼豆图纸"
            ) != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Integer weighted luminance on a 0–255 scale: pure yellow gives (255*299 + 255*587) / 1000 =
     * 225, which is above 180, so the text is black; pure red gives 76, so the text is white.
     */
    private fun textColorForBackground(bgColor: Int): Int {
        val luminance = (Color.red(bgColor) * 299 + Color.green(bgColor) * 587 + Color.blue(bgColor) * 114) / 1000
        return if (luminance > 180) Color.BLACK else Color.WHITE
    }

    /**
     * A '#' is ensured before parsing, so 'FF8000' and '#FF8000' both work; anything
     * Color.parseColor rejects becomes white.
     */
    private fun parseColor(hex: String): Int = try {
        Color.parseColor("#${hex.removePrefix("#")}")
    } catch (e: Exception) {
        Color.WHITE
    }

    /**
     * Formats the current local time, so prefix 'bead' with ext 'png' yields
     * bead_yyyyMMdd_HHmmss.png with the digits filled in.
     */
    @JvmStatic
    fun timestampFilename(prefix: String, ext: String): String {
        val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "${prefix}_$ts.$ext"
    }
}
