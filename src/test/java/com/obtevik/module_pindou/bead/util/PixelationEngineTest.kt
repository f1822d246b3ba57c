/*
 * Exercises colour matching in ColorUtils and PixelationEngine on tiny bitmaps, using a
 * three-entry black, white and grey palette. calculatePixelGrid takes the bitmap, a column count,
 * a row count, the palette, a mode and a fallback colour, here white. oneCell asks for a 1x1 grid,
 * so the whole 2x2 bitmap collapses into one cell. NATIVE graphics mode gives real pixel storage,
 * so setPixel values can be read back.
 */
package com.obtevik.module_pindou.bead.util

import android.graphics.Bitmap
import android.graphics.Color
import com.obtevik.module_pindou.bead.data.MappedPixel
import com.obtevik.module_pindou.bead.data.PaletteColor
import com.obtevik.module_pindou.bead.data.PixelationMode
import com.obtevik.module_pindou.bead.data.RgbColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PixelationEngineTest {

    private fun color(key: String, hex: String) = PaletteColor(key, hex, ColorUtils.hexToRgb(hex)!!)

    private val black = color("K", "#000000")
    private val white = color("W", "#FFFFFF")
    private val grey = color("G", "#808080")
    private val palette = listOf(black, white, grey)

    /**
     * Pixels fill row by row: index i goes to x = i % 2 and y = i / 2, so the fourth argument is
     * the bottom-right pixel.
     */
    private fun bitmap(vararg pixels: Int): Bitmap =
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply {
            pixels.forEachIndexed { i, p -> setPixel(i % 2, i / 2, p) }
        }

    private fun oneCell(bmp: Bitmap, mode: PixelationMode) =
        PixelationEngine.calculatePixelGrid(bmp, 1, 1, palette, mode, white)[0][0]

    @Test
    fun nearestPaletteColour() {
        // (100,120,140) lies within 28 of grey (128,128,128) on every channel, and much further
        // from both black and white.
        assertEquals("G", ColorUtils.findClosestPaletteColor(RgbColor(100, 120, 140), palette).key)
        assertEquals("W", ColorUtils.findClosestPaletteColor(RgbColor(250, 250, 240), palette).key)
        // Equal distances keep the earlier entry.
        val twins = listOf(color("R1", "#FF0000"), color("B1", "#0000FF"))
        // (128,0,128) is equally far from both entries: 127² + 128² to red and 128² + 127² to
        // blue.
        assertEquals("R1", ColorUtils.findClosestPaletteColor(RgbColor(128, 0, 128), twins).key)
        // An empty palette yields an entry keyed "ERR" rather than throwing.
        assertEquals("ERR", ColorUtils.findClosestPaletteColor(RgbColor(1, 2, 3), emptyList()).key)
    }

    @Test
    fun dominantAndAverageCellColour() {
        val threeWhiteOneBlack = bitmap(Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK)
        // Dominant picks the most frequent pixel, 3 white against 1 black.
        assertEquals(MappedPixel("W", "#FFFFFF", false), oneCell(threeWhiteOneBlack, PixelationMode.Dominant))
        // Average (191,191,191) is nearer grey than white.
        assertEquals(MappedPixel("G", "#808080", false), oneCell(threeWhiteOneBlack, PixelationMode.Average))
        // A grid wider than the image still samples a pixel per cell.
        val wide = PixelationEngine.calculatePixelGrid(threeWhiteOneBlack, 4, 2, palette, PixelationMode.Average, white)
        assertEquals(listOf("W", "W", "W", "W"), wide[0].map { it.key })
        assertEquals(listOf("W", "W", "K", "K"), wide[1].map { it.key })
    }

    @Test
    fun transparentCells() {
        // Alpha 100 is under half opacity, so no pixel counts. The cell becomes the TRANSPARENT
        // marker with a white hex and the flag set.
        val clear = bitmap(Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(100, 0, 0, 0), Color.TRANSPARENT)
        assertEquals(MappedPixel("TRANSPARENT", "#FFFFFF", true), oneCell(clear, PixelationMode.Average))
        // Pixels under half opacity are left out of the average.
        val oneBlack = bitmap(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK)
        // The three clear pixels are skipped, so the average is pure black rather than a dark
        // grey.
        assertEquals("K", oneCell(oneBlack, PixelationMode.Average).key)
    }

    @Test
    fun mergesRarerSimilarColourIntoCommonOne() {
        val red = color("R", "#FF0000")
        // nearRed differs from red by (15,10,10), a distance of √425 ≈ 20.6. That is under the
        // threshold of 30 below but above 10.
        val nearRed = color("R2", "#F00A0A")
        val blue = color("B", "#0000FF")
        val all = listOf(red, nearRed, blue)
        fun px(c: PaletteColor) = MappedPixel(c.key, c.hex, false)
        val hole = MappedPixel("TRANSPARENT", "#FFFFFF", true)
        val grid = arrayOf(
            arrayOf(px(red), px(red), px(nearRed)),
            arrayOf(px(red), px(blue), hole)
        )
        // R fills three cells and R2 only one, so the rarer R2 folds into R. Blue has no near
        // neighbour and the transparent cell is left alone.
        val merged = PixelationEngine.mergeSimilarColors(
            grid, all.associate { it.key to it.rgb }, all.associateBy { it.key }, 30.0
        )
        assertEquals(listOf("R", "R", "R"), merged[0].map { it.key })
        assertEquals(listOf("R", "B", "TRANSPARENT"), merged[1].map { it.key })
        // A merged cell takes the hex of the colour it joined, not only its key.
        assertEquals("#FF0000", merged[0][2].color)
        // The caller's grid is untouched, and a threshold at or below the distance merges nothing.
        assertEquals("R2", grid[0][2].key)
        val kept = PixelationEngine.mergeSimilarColors(grid, all.associate { it.key to it.rgb }, all.associateBy { it.key }, 10.0)
        assertEquals("R2", kept[0][2].key)
    }
}
