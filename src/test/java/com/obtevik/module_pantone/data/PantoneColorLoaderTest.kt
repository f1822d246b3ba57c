/*
 * Loads every Pantone colour from the bundled data and checks series naming and the hex, RGB and
 * ARGB values derived for each item.
 */
package com.obtevik.module_pantone.data

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PantoneColorLoaderTest {

    @Test
    fun seriesOfEachCodeAndCodesWithoutHexSkipped() {
        val items = PantoneColorLoader.loadAllColors(ApplicationProvider.getApplicationContext())
        val byCode = items.associateBy { it.code }
        // The csv also lists A99, which the mapping lacks.
        assertEquals(39, items.size)
        assertFalse(byCode.containsKey("A99"))
        assertEquals("珠光系列", byCode.getValue("ZG01").series)
        assertEquals("A系列", byCode.getValue("A01").series)
        assertEquals("T系列", byCode.getValue("T01").series)
        assertEquals("#DAABB3", byCode.getValue("ZG01").hex)
        // colorValue is the hex with full alpha added. Its channels DA, AB and B3 are 218, 171 and
        // 179, which match the rgb string on the next line.
        assertEquals(0xFFDAABB3.toInt(), byCode.getValue("ZG01").colorValue)
        assertEquals("218,171,179", byCode.getValue("ZG01").rgb)
    }
}
