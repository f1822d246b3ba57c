/*
 * Runs the Pantone search screen under Robolectric as one long scenario. It types into the search
 * field, then reads back the result codes, the history chips and which panels are visible. All
 * helpers share a single activity built when the test class is created. History written by earlier
 * steps carries into later assertions, so the steps must stay in the order written. codes() idles
 * the main looper before it reads rows, so the adapter's updates are laid out first.
 */
package com.obtevik.module_pantone.activity

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtevik.module_pantone.R
import com.obtevik.module_pantone.dialog.ColorDetailDialog
import com.obtevik.module_pantone.local.PantoneSearchHistoryStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PantoneSearchActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the findViewById calls in
     * the next field initialisers find inflated views.
     */
    private val activity = Robolectric.buildActivity(PantoneSearchActivity::class.java).setup().get()
    private val input: EditText = activity.findViewById(R.id.et_search)
    private val results: RecyclerView = activity.findViewById(R.id.rv_search_result)

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so every
     * result list checked here must fit on screen at once.
     */
    private fun codes(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until results.adapter!!.itemCount).map {
            results.findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<TextView>(R.id.tv_item_code).text.toString()
        }
    }

    /**
     * Reads row1's chips and then row2's, so the list follows the on-screen order, newest first.
     */
    private fun chips(): List<String> =
        listOf(R.id.flow_history_row1, R.id.flow_history_row2).flatMap { row ->
            val layout = activity.findViewById<LinearLayout>(row)
            (0 until layout.childCount).map { (layout.getChildAt(it) as TextView).text.toString() }
        }

    /**
     * Starts the search with the button; the keyboard path is exercised separately further down.
     */
    private fun search(text: String) {
        input.setText(text)
        activity.findViewById<View>(R.id.btn_search_action).performClick()
    }

    @Test
    fun searchesByCodeSeriesAndHexWithHistory() {
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_history).visibility)
        // Lower-case "zg" still matches the ZG codes.
        search("zg")
        assertEquals(listOf("ZG01", "ZG02"), codes())
        // A series name returns every colour in that series, in code order.
        search("H系列")
        assertEquals(listOf("H01", "H02", "H03", "H04"), codes())
        // The keyboard's search action works like the button.
        input.setText("f73D48")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Hex text with no leading # and mixed case still matches exactly one colour.
        assertEquals(listOf("F02"), codes())
        // History keeps each query as typed, including case, with the newest first.
        assertEquals(listOf("f73D48", "H系列", "zg"), chips())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_history).visibility)

        // Tapping the first result opens the detail dialog, and idling lets the posted show run.
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as ColorDetailDialog
        assertEquals("色号: F02", dialog.findViewById<TextView>(R.id.tv_code).text.toString())
        dialog.dismiss()

        // A chip searches again and moves to the front.
        val row1 = activity.findViewById<LinearLayout>(R.id.flow_history_row1)
        // All three chips sit in row1 here, so index 2 is the oldest entry, "zg".
        row1.getChildAt(2).performClick()
        assertEquals("zg", input.text.toString())
        assertEquals(listOf("ZG01", "ZG02"), codes())
        assertEquals(listOf("zg", "f73D48", "H系列"), chips())

        // A blank search clears the results and keeps the history panel.
        search("  ")
        assertEquals(0, results.adapter!!.itemCount)
        assertEquals(View.GONE, results.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_empty).visibility)
        // A blank query is not stored, so the history still holds the three earlier entries.
        assertEquals(3, PantoneSearchHistoryStore.get(activity).size)

        // A query with no match shows the empty layout, unlike the blank query above.
        search("nothing")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_empty).visibility)

        // Clearing empties the stored history and hides the whole panel.
        activity.findViewById<View>(R.id.btn_clear_history).performClick()
        assertEquals(emptyList<String>(), PantoneSearchHistoryStore.get(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_history).visibility)
    }
}
