/*
 * Holds a width-by-height grid of ARGB colors in row-major order, plus an optional background
 * array indexed the same way. It resolves what each cell shows: the drawn color if its alpha is
 * nonzero, otherwise the background color, otherwise white.
 */
package com.obtevik.module_edit.freedraw

import android.graphics.Color
import java.util.Stack

data class PixelCanvasState(
    val width: Int,
    val height: Int,
    val pixels: IntArray,
    /** 背景底图（可为空） */
    val backgroundPixels: IntArray? = null,
    val currentColor: Int = Color.BLACK,
    val tool: DrawTool = DrawTool.BRUSH,
    val undoStack: Stack<PixelSnapshot> = Stack(),
    val redoStack: Stack<PixelSnapshot> = Stack()
) {

    fun getPixel(x: Int, y: Int): Int {
        if (x !in 0 until width || y !in 0 until height) {
            return Color.TRANSPARENT
        }
        // For example, x=2, y=1 on a width of 5 gives index 7.
        return pixels[y * width + x]
    }

    /**
     * 最终显示给用户的颜色：
     * - 若格子已绘制（alpha >= 1） → 显示画笔颜色
     * - 否则 → 显示背景底图对应位置的颜色，若无底图则显示白色
     */
    fun getDisplayPixel(x: Int, y: Int): Int {
        val drawn = getPixel(x, y)
        // Any nonzero alpha counts as drawn, so a fully transparent cell falls through to the
        // background.
        if (Color.alpha(drawn) >= 1) {
            return drawn
        }
        // 查底色（如果有）
        val bg = backgroundPixels
        if (bg != null && x in 0 until width && y in 0 until height) {
            return bg[y * width + x]
        }
        return Color.WHITE
    }

    fun copyPixels(): IntArray = pixels.clone()
}
