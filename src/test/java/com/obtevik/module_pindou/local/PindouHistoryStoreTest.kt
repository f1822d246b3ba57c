/*
 * Checks PindouHistoryStore in a Robolectric application context, using only its public calls:
 * entries are added from one small bitmap, read back with getAll and removed. The tests also edit
 * the store's files by hand, either deleting an image or corrupting the list JSON, to see what
 * getAll and a later add do with each change. Every add goes through the add helper, which pauses
 * between entries so that they get distinct ids.
 */
package com.obtevik.module_pindou.local

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PindouHistoryStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * One 4×4 ARGB bitmap serves as both the cover and the detail image of every entry.
     */
    private val bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    private fun add(name: String): PindouHistoryEntry {
        // The !! makes a null from addFromBitmaps fail the calling test at once; the last test
        // shows that null means a failed save.
        val entry = PindouHistoryStore.addFromBitmaps(context, name, bmp, bmp)!!
        // Without the pause, two adds in the same millisecond could share an id, and the order
        // assertions would prove nothing.
        Thread.sleep(2) // ids are millisecond stamps
        return entry
    }

    @Test
    fun addsNewestFirstAndRemovesWithFiles() {
        val first = add("a")
        val second = add("b")
        // Newest first: b was added after a, so its id leads the list.
        assertEquals(listOf(second.id, first.id), PindouHistoryStore.getAll(context).map { it.id })

        PindouHistoryStore.remove(context, second)
        assertEquals(listOf(first), PindouHistoryStore.getAll(context))
        // Removing an entry deletes both of its image files, not only its record in the list.
        assertFalse(File(second.coverPath).exists())
        assertFalse(File(second.detailPath).exists())
    }

    @Test
    fun skipsEntriesWhoseFilesAreGone() {
        val kept = add("a")
        val lost = add("b")
        // Losing only the detail image is enough for getAll to leave the entry out.
        File(lost.detailPath).delete()
        assertEquals(listOf(kept.id), PindouHistoryStore.getAll(context).map { it.id })
        // The next add rewrites the list without the lost entry.
        val third = add("c")
        assertEquals(listOf(third.id, kept.id), PindouHistoryStore.getAll(context).map { it.id })
    }

    @Test
    fun malformedEntryIsSkippedAndUnreadableListIsNotOverwritten() {
        val first = add("a")
        val second = add("b")
        val listFile = File(PindouHistoryStore.getHistoryDir(context), "pindou_history_list.json")
        // Puts a bare string in as the first array element, so the file is still valid JSON but
        // holds one item that is not an entry object.
        listFile.writeText(listFile.readText().replaceFirst("[", "[\"not an entry\","))
        // The bad element is skipped, and both real entries still come back newest first.
        assertEquals(listOf(second.id, first.id), PindouHistoryStore.getAll(context).map { it.id })

        // A list that cannot be read shows as empty, and saving fails rather than replacing it.
        val text = listFile.readText()
        // Cutting the last character leaves text that no longer parses as the list.
        listFile.writeText(text.dropLast(1))
        assertEquals(emptyList<PindouHistoryEntry>(), PindouHistoryStore.getAll(context))
        assertNull(PindouHistoryStore.addFromBitmaps(context, "c", bmp, bmp))
        assertEquals(text.dropLast(1), listFile.readText())
    }
}
