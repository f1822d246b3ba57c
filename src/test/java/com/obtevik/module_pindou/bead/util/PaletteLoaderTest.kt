/*
 * Checks the full bead palette that PaletteLoader reads, the colour it chooses as a fallback, and
 * how it maps a hex value to a brand's code.
 */
package com.obtevik.module_pindou.bead.util

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaletteLoaderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun paletteFromMappingWithWhiteFallback() {
        val palette = PaletteLoader.loadFullPalette(context)
        assertEquals(39, palette.size)
        // With white present, the fallback is the white entry. With white filtered out, it is the
        // list's first entry.
        assertEquals("#FFFFFF", PaletteLoader.getFallbackColor(palette).hex)
        assertEquals(palette[0], PaletteLoader.getFallbackColor(palette.filter { it.hex != "#FFFFFF" }))
    }

    @Test
    fun brandCodeLookup() {
        // With no brand given, the MARD code is returned.
        assertEquals("F02", PaletteLoader.getKeyByHex(context, "#F73D48"))
        // Lower-case hex with no leading # still matches the same colour.
        assertEquals("CF02", PaletteLoader.getKeyByHex(context, "f73d48", "COCO"))
        assertEquals("MF02", PaletteLoader.getKeyByHex(context, "#F73D48", "漫漫"))
        // 盼盼 and 咪小窝 numeric codes give way to the MARD code; their other codes stay.
        assertEquals("F02", PaletteLoader.getKeyByHex(context, "#F73D48", "盼盼"))
        assertEquals("F02", PaletteLoader.getKeyByHex(context, "#F73D48", "咪小窝"))
        assertEquals("PA01", PaletteLoader.getKeyByHex(context, "#FAF4C8", "盼盼"))
        assertEquals("XA01", PaletteLoader.getKeyByHex(context, "#FAF4C8", "咪小窝"))
        // Unknown brand falls back to MARD; unknown colour comes back as given.
        assertEquals("F02", PaletteLoader.getKeyByHex(context, "#F73D48", "Other"))
        // A hex found in no mapping is returned unchanged instead of a code.
        assertEquals("#123456", PaletteLoader.getKeyByHex(context, "#123456", "COCO"))
    }
}
