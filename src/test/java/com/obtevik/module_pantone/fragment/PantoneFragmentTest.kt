/*
 * Hosts PantoneFragment in a bare FragmentActivity and checks three things: the series tab strip,
 * the colour grid each tab filters, and the detail dialog opened from a grid cell. setUp builds a
 * fresh activity and fragment for each test. holder() scrolls to a position and idles the looper
 * before it looks up the view holder, so gridCodes() and tabText() can read rows beyond the first
 * screen.
 */
package com.obtevik.module_pantone.fragment

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obtevik.module_pantone.R
import com.obtevik.module_pantone.dialog.ColorDetailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PantoneFragmentTest {

    private lateinit var activity: FragmentActivity
    private lateinit var root: View

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PantoneFragment()
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        root = fragment.requireView()
    }

    private fun rv(id: Int): RecyclerView = root.findViewById(id)

    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // Scrolling makes the row bind, and idling runs the layout pass; without both, the holder
        // lookup returns null for rows off screen.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun gridCodes(): List<String> {
        val grid = rv(R.id.rv_pantone_list)
        return (0 until grid.adapter!!.itemCount).map {
            holder(grid, it).itemView.findViewById<TextView>(R.id.tv_item_code).text.toString()
        }
    }

    /**
     * Joins the name and count text with a space, giving strings such as "A系列 3色".
     */
    private fun tabText(position: Int): String {
        val item = holder(rv(R.id.rv_tabs), position).itemView
        return item.findViewById<TextView>(R.id.tv_tab_name).text.toString() + " " +
            item.findViewById<TextView>(R.id.tv_tab_count).text
    }

    @Test
    fun seriesTabsSwitchTheColourGrid() {
        val tabs = rv(R.id.rv_tabs).adapter!!
        // Fifteen series tabs are shown, and the first is selected on start, so the grid opens on
        // the A series.
        assertEquals(15, tabs.itemCount)
        assertEquals("A系列 3色", tabText(0))
        assertEquals("H系列 4色", tabText(7))
        assertEquals("珠光系列 2色", tabText(14))
        assertEquals(listOf("A01", "A02", "A03"), gridCodes())
        // The count label follows the selected series: the A series has 3 colours.
        assertEquals("共3种颜色", root.findViewById<TextView>(R.id.tv_color_count).text.toString())

        // Tab 7 is the H series; clicking it refills the grid and the count label.
        holder(rv(R.id.rv_tabs), 7).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("H01", "H02", "H03", "H04"), gridCodes())
        assertEquals("共4种颜色", root.findViewById<TextView>(R.id.tv_color_count).text.toString())
        // The empty label stays hidden while the selected series has colours.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun colourDetailDialogShowsAndCopiesCode() {
        // In the default A series, position 1 is A02.
        holder(rv(R.id.rv_pantone_list), 1).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as ColorDetailDialog
        assertEquals("色号: A02", dialog.findViewById<TextView>(R.id.tv_code).text.toString())
        assertEquals("HEX: #FFFF99", dialog.findViewById<TextView>(R.id.tv_hex).text.toString())
        assertEquals("RGB: 255,255,153", dialog.findViewById<TextView>(R.id.tv_rgb).text.toString())
        val swatch = dialog.findViewById<View>(R.id.view_color_swatch).background as GradientDrawable
        // The swatch background is filled with the colour's hex plus full alpha.
        assertEquals(0xFFFFFF99.toInt(), swatch.color!!.defaultColor)

        // Copy puts the bare code on the clipboard, shows a toast and dismisses the dialog.
        dialog.findViewById<View>(R.id.btn_copy_code).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("A02", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制色号", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        // A second dialog opened from another cell closes through its close icon instead.
        holder(rv(R.id.rv_pantone_list), 0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val second = ShadowDialog.getLatestDialog() as ColorDetailDialog
        assertTrue(second.isShowing)
        second.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(second.isShowing)
    }
}
