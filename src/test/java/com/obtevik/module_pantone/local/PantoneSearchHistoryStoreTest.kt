/*
 * Checks the search history store through the application context. Entries are trimmed, blank
 * entries are dropped, and a repeated entry moves to the front instead of being added twice. The
 * list keeps only the twenty newest entries.
 */
package com.obtevik.module_pantone.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PantoneSearchHistoryStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun newestFirstWithoutRepeats() {
        PantoneSearchHistoryStore.add(context, "A01")
        PantoneSearchHistoryStore.add(context, " B02 ")
        PantoneSearchHistoryStore.add(context, "   ")
        // Re-adding A01 moves it ahead of B02, leaving two entries, newest first.
        PantoneSearchHistoryStore.add(context, "A01")
        assertEquals(listOf("A01", "B02"), PantoneSearchHistoryStore.get(context))
    }

    @Test
    fun keepsTheNewestTwenty() {
        (1..21).forEach { PantoneSearchHistoryStore.add(context, "k$it") }
        val history = PantoneSearchHistoryStore.get(context)
        assertEquals(20, history.size)
        assertEquals("k21", history.first())
        assertEquals("k2", history.last())
    }
}
