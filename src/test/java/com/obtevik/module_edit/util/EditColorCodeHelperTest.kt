/*
 * Robolectric test of EditColorCodeHelper.getCodeForColor against the app's bead colour mapping
 * asset. A colour maps to its nearest code, T01 is never returned, and a colour with alpha below
 * 128 gets no code.
 */
package com.obtevik.module_edit.util

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MARD codes from assets/bead/color_system_mapping.json. */
@RunWith(RobolectricTestRunner::class)
class EditColorCodeHelperTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun nearestMardCodeSkippingT01AndHalfTransparentColours() {
        assertEquals("B03", EditColorCodeHelper.getCodeForColor(context, Color.parseColor("#1E9E4A")))
        assertEquals("B03", EditColorCodeHelper.getCodeForColor(context, Color.parseColor("#3fc961")))
        assertEquals("H01", EditColorCodeHelper.getCodeForColor(context, Color.WHITE))
        // #F0F0F0 is nearest to T01 (#F2F2F2), which is never shown, not even as the next best.
        assertNull(EditColorCodeHelper.getCodeForColor(context, Color.parseColor("#F0F0F0")))
        // With the same RGB, alpha 127 gives null and 128 gives B03, so the cut-off lies exactly
        // between them.
        assertNull(EditColorCodeHelper.getCodeForColor(context, Color.argb(127, 0x1E, 0x9E, 0x4A)))
        assertEquals("B03", EditColorCodeHelper.getCodeForColor(context, Color.argb(128, 0x1E, 0x9E, 0x4A)))
    }
}
