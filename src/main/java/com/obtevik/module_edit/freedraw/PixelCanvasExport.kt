/*
 * Renders the canvas state as an enlarged bitmap. Each logical pixel becomes a scale-by-scale
 * square filled with its display color, labeled at its center when the helper returns a color
 * code, then outlined in light gray. Each cell is drawn in the order fill, label, grid, so the
 * outline sits on top.
 */
package com.obtevik.module_edit.freedraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.obtevik.module_edit.util.EditColorCodeHelper

private const val EXPORT_SCALE = 24 // 每像素放大倍数
private val GRID_COLOR = 0xFFE0E0E0.toInt() // 网格线颜色

fun PixelCanvasState.exportToBitmapWithGridAndCodes(context: Context, scale: Int = EXPORT_SCALE): Bitmap {
    val bmp = Bitmap.createBitmap(width * scale, height * scale, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    canvas.drawColor(Color.WHITE)
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val gridPaint = Paint().apply {
        color = GRID_COLOR
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The text size is half the cell size, kept within 8 to 18; at the default scale of 24 it
        // is 12.
        textSize = (scale * 0.5f).coerceIn(8f, 18f)
        textAlign = Paint.Align.CENTER
        isSubpixelText = true
    }
    for (y in 0 until height) {
        for (x in 0 until width) {
            val color = getDisplayPixel(x, y)
            val left = x * scale
            val top = y * scale
            fillPaint.color = color
            canvas.drawRect(left.toFloat(), top.toFloat(), (left + scale).toFloat(), (top + scale).toFloat(), fillPaint)
            // 颜色有对应色号时，在格子中心写编号
            val code = EditColorCodeHelper.getCodeForColor(context, color)
            if (code != null) {
                textPaint.color = textColorForBg(color)
                // 垂直居中：用基线让文字竖直位置居中
                val textHeight = textPaint.descent() - textPaint.ascent()
                // Ascent is negative, so subtracting it moves the baseline down from the top of
                // the centered text box.
                val baseline = top + (scale - textHeight) / 2f - textPaint.ascent()
                // Only the first four characters of the code are drawn.
                canvas.drawText(code.take(4), left + scale / 2f, baseline, textPaint)
            }
            canvas.drawRect(left.toFloat(), top.toFloat(), (left + scale).toFloat(), (top + scale).toFloat(), gridPaint)
        }
    }

    return bmp
}

private fun textColorForBg(bg: Int): Int {
    val r = Color.red(bg)
    val g = Color.green(bg)
    val b = Color.blue(bg)
    // Weighted luminance from 0 to 255; for example, pure red gives 255*299/1000 = 76, which is
    // not above 180, so the text is white.
    val lum = (r * 299 + g * 587 + b * 114) / 1000
    return if (lum > 180) Color.BLACK else Color.WHITE
}
