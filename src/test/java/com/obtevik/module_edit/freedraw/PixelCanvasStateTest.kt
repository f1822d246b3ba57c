/*
 * Robolectric test of PixelCanvasState.getDisplayPixel on a 2×2 grid. A drawn cell shows its own
 * colour, and an undrawn cell shows the background cell when backgroundPixels is set and white
 * otherwise. Coordinates outside the grid give white.
 */
package com.obtevik.module_edit.freedraw

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PixelCanvasStateTest {

    @Test
    fun displayPixelShowsTheDrawingThenTheBackgroundThenWhite() {
        val faint = Color.argb(1, 10, 20, 30)
        val pixels = intArrayOf(Color.RED, Color.TRANSPARENT, faint, Color.TRANSPARENT)
        val bg = intArrayOf(Color.GREEN, Color.BLUE, Color.CYAN, Color.YELLOW)

        // Pixels are stored row by row, so index 2 is (0, 1) and index 3 is (1, 1).
        val plain = PixelCanvasState(2, 2, pixels)
        assertEquals(Color.RED, plain.getDisplayPixel(0, 0))
        assertEquals(Color.WHITE, plain.getDisplayPixel(1, 0))
        // Any alpha above zero counts as drawn.
        assertEquals(faint, plain.getDisplayPixel(0, 1))
        assertEquals(Color.WHITE, plain.getDisplayPixel(5, 5))

        val withBg = plain.copy(backgroundPixels = bg)
        assertEquals(Color.RED, withBg.getDisplayPixel(0, 0))
        assertEquals(Color.BLUE, withBg.getDisplayPixel(1, 0))
        assertEquals(Color.YELLOW, withBg.getDisplayPixel(1, 1))
        assertEquals(Color.WHITE, withBg.getDisplayPixel(-1, 0))
    }
}
