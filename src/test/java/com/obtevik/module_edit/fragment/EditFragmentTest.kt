/*
 * Robolectric tests, with native graphics on a 400×800 dp screen, that drive EditFragment through
 * real touch events, clicks and dialogs and read results back from fragment.canvasState. setUp
 * stores a user with vip_type 2, attaches the fragment to a bare FragmentActivity and runs a few
 * frames. stroke turns cell coordinates into screen points with center and sends a down,
 * interpolated moves and an up to the Compose canvas. click, pickTool and dialogClick each end
 * with frames, so the fragment settles before pixels, undo stacks or views are read.
 */
package com.obtevik.module_edit.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.obtevik.module_edit.R
import com.obtevik.module_edit.dialog.ClearConfirmDialog
import com.obtevik.module_edit.dialog.EditCanvasSizeDialog
import com.obtevik.module_edit.dialog.EditExportDialog
import com.obtevik.module_edit.dialog.ResizeConfirmDialog
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlin.math.min

/** The Edit tab (EditFragment) driven through its real views and the real pixel canvas. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class EditFragmentTest {
    /**
     * The colour every stroke paints until a swatch is picked; the tests compare cells against it.
     */
    private val green = Color.parseColor("#3fc961")
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: EditFragment
    /**
     * Event time of the next touch. stroke resets it to the current uptime, and touch adds 16 ms
     * per event, so later events in a stroke carry later times than its down.
     */
    private var clock = 0L

    @Before
    fun setUp() {
        // Painting and saving sit behind AdUtil's gate: these tests start as a forever-VIP user.
        storeUser(2)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = EditFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Running frames lets the canvas view get its size, which center needs to place touches.
        frames()
    }

    /**
     * Replaces the stored user with one whose vip_type is the given value. The share test uses 0
     * to be stopped at the gate and 2 to pass it.
     */
    private fun storeUser(vipType: Int) = UserInfoUtils.getInstance().saveUserInfo(
        Gson().fromJson("""{"token":"t","user_info":{"user_id":"1","vip_type":$vipType}}""", UserInfoEntity::class.java)
    )

    /**
     * Six 20 ms steps of the main looper, 120 ms in all, so pending Compose frames and posted work
     * run.
     */
    private fun frames() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /**
     * Read anew on each use, so checks after a resize or an edit see the fragment's current canvas
     * state.
     */
    private val state get() = fragment.canvasState

    private fun pixel(x: Int, y: Int) = state.getPixel(x, y)

    /**
     * Maps a cell to the screen point at its centre, assuming square cells scaled to fit the view
     * and centred in it. On a 400 by 400 px view with a 32×32 grid, cell is 12.5, both offsets are
     * 0, and cell (2, 3) lands at (31.25, 43.75).
     */
    private fun center(x: Int, y: Int): PointF {
        val v = view<ComposeView>(R.id.compose_canvas)
        val cell = min(v.width.toFloat() / state.width, v.height.toFloat() / state.height)
        return PointF((v.width - cell * state.width) / 2 + (x + .5f) * cell, (v.height - cell * state.height) / 2 + (y + .5f) * cell)
    }

    private fun touch(action: Int, p: PointF, downTime: Long) {
        // downTime stays the time of the stroke's down event while the event time is the running
        // clock. A meta state of 0 means no modifier keys.
        val e = MotionEvent.obtain(downTime, clock, action, p.x, p.y, 0)
        view<ComposeView>(R.id.compose_canvas).dispatchTouchEvent(e)
        e.recycle()
        clock += 16
    }

    /** One finger: down on the first cell, through the others, up on the last. */
    private fun stroke(vararg cells: Pair<Int, Int>, holdMs: Long = 0, whileHeld: () -> Unit = {}) {
        clock = SystemClock.uptimeMillis()
        val down = clock
        val points = cells.map { center(it.first, it.second) }
        touch(MotionEvent.ACTION_DOWN, points[0], down)
        // Holding sleeps 100 ms at a time and runs frames after each step, so a fired long press
        // reaches the canvas. whileHeld then checks the canvas before any move or up. A holdMs of
        // 1200 gives 12 steps.
        if (holdMs > 0) {
            // The long-press timer runs on the coroutine default executor, in real time.
            repeat((holdMs / 100).toInt()) {
                Thread.sleep(100)
                frames()
            }
            whileHeld()
        }
        // Each pair of consecutive cells gets four evenly spaced moves, the last on the second
        // centre. For 5 to 9 on one row the moves land at cell positions 6.5, 7.5, 8.5 and 9.5, so
        // every cell between them is crossed.
        points.zipWithNext().forEach { (a, b) ->
            for (i in 1..4) touch(MotionEvent.ACTION_MOVE, PointF(a.x + (b.x - a.x) * i / 4, a.y + (b.y - a.y) * i / 4), down)
        }
        touch(MotionEvent.ACTION_UP, points.last(), down)
        frames()
    }

    private fun click(id: Int) {
        view<View>(id).performClick()
        frames()
    }

    /**
     * Reads a tool button from the most recently shown popup window, so the dropdown must already
     * be open.
     */
    private fun toolButton(id: Int): ImageView {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        return popup.contentView.findViewById(id)
    }

    private fun pickTool(id: Int) {
        click(R.id.btn_tool_dropdown)
        toolButton(id).performClick()
        frames()
    }

    /**
     * Samples the middle pixel of the button's bitmap. The popup test uses it to tell the selected
     * look from the normal one.
     */
    private fun centerColor(v: ImageView): Int {
        val b = (v.drawable as BitmapDrawable).bitmap
        return b.getPixel(b.width / 2, b.height / 2)
    }

    private fun dialogClick(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        frames()
    }

    @Test
    fun tapPaintsOneCellAndADragPaintsItsCellsAsOneUndoStep() {
        // A single tap paints exactly its own cell and adds one undo entry.
        stroke(2 to 3)
        assertEquals(green, pixel(2, 3))
        assertEquals(Color.TRANSPARENT, pixel(3, 3))
        assertEquals(1, state.undoStack.size)

        // The drag from (5, 6) to (9, 6) fills the five cells on row 6 and no neighbours. It
        // counts as one undo entry, bringing the stack to 2.
        stroke(5 to 6, 9 to 6)
        for (x in 5..9) assertEquals("cell $x", green, pixel(x, 6))
        assertEquals(Color.TRANSPARENT, pixel(10, 6))
        assertEquals(Color.TRANSPARENT, pixel(5, 7))
        assertEquals(2, state.undoStack.size)
        assertTrue(view<ImageView>(R.id.iv_undo).isEnabled)

        // One undo removes the whole drag at once and leaves the earlier tap.
        click(R.id.iv_undo)
        for (x in 5..9) assertEquals(Color.TRANSPARENT, pixel(x, 6))
        assertEquals(green, pixel(2, 3))
    }

    @Test
    fun moveToolPansInsteadOfPaintingAndEraserErasesByStrokeAndLongPress() {
        stroke(1 to 1, 4 to 1)
        stroke(2 to 4)
        pickTool(R.id.btn_tool_move)
        // With the move tool this drag along row 8 paints nothing and adds no undo entry, so the
        // stack stays at the two painting strokes.
        stroke(5 to 8, 10 to 8)
        assertEquals(2, state.undoStack.size)
        assertTrue((0 until state.width).none { pixel(it, 8) != Color.TRANSPARENT })
        // The grid now sits five cells to the right: a tap where cell 10 was lands on cell 5.
        stroke(10 to 12)
        assertEquals(green, pixel(5, 12))
        assertEquals(Color.TRANSPARENT, pixel(10, 12))

        pickTool(R.id.btn_tool_eraser)
        // Held still past the long-press timeout, the eraser clears the cell before the finger lifts.
        stroke(7 to 4, holdMs = 1200) { assertEquals(Color.TRANSPARENT, pixel(2, 4)) }
        // The tap at (10, 12) made the third entry and the held eraser stroke the fourth. Screen
        // cell 7 is grid cell 2 after the five-cell pan, which is where the earlier tap at (2, 4)
        // was painted.
        assertEquals(4, state.undoStack.size)
        // Cells 6..8 on screen are cells 1..3 of the panned grid.
        stroke(6 to 1, 8 to 1)
        for (x in 1..3) assertEquals(Color.TRANSPARENT, pixel(x, 1))
        assertEquals(green, pixel(4, 1))
        // The eraser drag is one more entry, five in all.
        assertEquals(5, state.undoStack.size)
    }

    @Test
    fun swatchSelectsTheBrushColourAndTheCurrentColourView() {
        val purple = Color.parseColor("#7f56fd")
        // The third swatch in the colour row. Each swatch sits inside its own container, so the
        // container's first child is the one clicked.
        val swatch = (view<ViewGroup>(R.id.layout_colors).getChildAt(2) as ViewGroup).getChildAt(0)
        swatch.performClick()
        frames()
        // The current-colour view shows the picked colour as the fill of its GradientDrawable.
        assertEquals(purple, (view<View>(R.id.view_current_color).background as GradientDrawable).color!!.defaultColor)
        stroke(0 to 0)
        assertEquals(purple, pixel(0, 0))
    }

    @Test
    fun toolPopupMarksTheToolAndRotatesAndFlips() {
        click(R.id.btn_tool_dropdown)
        // In the open popup the brush is the selected tool, so its sampled colour differs from the
        // eraser's. Picking the eraser swaps the two looks, and the brush is picked back before
        // painting.
        val selected = centerColor(toolButton(R.id.btn_tool_brush))
        val normal = centerColor(toolButton(R.id.btn_tool_eraser))
        assertNotEquals(selected, normal)
        toolButton(R.id.btn_tool_eraser).performClick()
        assertEquals(selected, centerColor(toolButton(R.id.btn_tool_eraser)))
        assertEquals(normal, centerColor(toolButton(R.id.btn_tool_brush)))
        toolButton(R.id.btn_tool_brush).performClick()

        stroke(1 to 0)
        // Rotate moves the painted cell (1, 0) to (0, 30) on the 32-cell grid. Flip then mirrors
        // it across columns, to 31 - 0 = 31.
        toolButton(R.id.btn_tool_rotate).performClick()
        assertEquals(green, pixel(0, 30))
        assertEquals(Color.TRANSPARENT, pixel(1, 0))
        toolButton(R.id.btn_tool_flip).performClick()
        assertEquals(green, pixel(31, 30))
        // The tap, the rotate and the flip are three undo entries, and one undo reverts only the
        // flip.
        assertEquals(3, state.undoStack.size)
        click(R.id.iv_undo)
        assertEquals(green, pixel(0, 30))
    }

    @Test
    fun backgroundToolFitsThePickedImageUnderTheDrawing() {
        // A 2×1 image, red on the left and blue on the right, served as a PNG at a content uri
        // registered with the shadow content resolver.
        val image = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply {
            setPixel(0, 0, Color.RED); setPixel(1, 0, Color.BLUE)
        }
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://test.images/bg.png")
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))

        pickTool(R.id.btn_tool_background)
        // Picking the background tool starts a GET_CONTENT request, and the shadow then hands back
        // the registered uri as an OK result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Decoding completes asynchronously, so the loop waits up to 100 rounds of 20 ms for
        // backgroundPixels to appear.
        var tries = 0
        while (state.backgroundPixels == null && tries++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val bg = state.backgroundPixels!!
        assertEquals(32 * 32, bg.size)
        // 2×1 fits as 32×16, centred: rows 8 to 23 hold it, the rows above and below stay white.
        assertEquals(Color.WHITE, bg[0])
        assertEquals(Color.WHITE, bg[31 * 32 + 31])
        // Row 8 starts with the red half and row 23 ends with the blue half. Thresholds instead of
        // exact colours allow for scaling blending neighbouring pixels.
        assertTrue(Color.red(bg[8 * 32]) > 200 && Color.blue(bg[8 * 32]) < 60)
        assertTrue(Color.blue(bg[23 * 32 + 31]) > 200 && Color.red(bg[23 * 32 + 31]) < 60)
        // Cell (0, 8) has no drawing, so its display pixel falls through to the background.
        assertEquals(bg[8 * 32], state.getDisplayPixel(0, 8))
    }

    @Test
    fun canvasSizeDialogAsksBeforeRebuilding() {
        stroke(3 to 3)
        click(R.id.btn_canvas_size)
        val current = ShadowDialog.getLatestDialog()
        assertTrue(current is EditCanvasSizeDialog)
        // Picking the size already in use only closes the dialog.
        dialogClick(current, R.id.tv_size_32_popup)
        assertFalse(current.isShowing)
        // No further dialog was shown; the latest one is still the size dialog.
        assertTrue(ShadowDialog.getLatestDialog() === current)

        click(R.id.btn_canvas_size)
        val sizeDialog = ShadowDialog.getLatestDialog()
        dialogClick(sizeDialog, R.id.tv_size_16_popup)
        val cancel = ShadowDialog.getLatestDialog()
        // Picking a different size asks for confirmation first, and cancel keeps the 32×32 grid
        // and its painted cell.
        assertTrue(cancel is ResizeConfirmDialog)
        dialogClick(cancel, R.id.btn_cancel)
        assertEquals(32, state.width)
        assertEquals(green, pixel(3, 3))

        click(R.id.btn_canvas_size)
        dialogClick(ShadowDialog.getLatestDialog(), R.id.tv_size_16_popup)
        // Confirming rebuilds the grid at 16×16, clears every pixel and the undo history, and
        // updates both size labels. The new corner cell (15, 15) can then be painted.
        dialogClick(ShadowDialog.getLatestDialog(), R.id.btn_confirm)
        assertEquals(16, state.width)
        assertEquals(16, state.height)
        assertTrue(state.pixels.all { it == Color.TRANSPARENT })
        assertTrue(state.undoStack.isEmpty())
        assertEquals("16×16", view<TextView>(R.id.btn_canvas_size).text.toString())
        assertEquals("16×16", view<TextView>(R.id.tv_canvas_size_current).text.toString())
        stroke(15 to 15)
        assertEquals(green, pixel(15, 15))
    }

    @Test
    fun undoRedoAndClearWithTheirEnabledLook() {
        val undo = view<ImageView>(R.id.iv_undo)
        val redo = view<ImageView>(R.id.btn_redo)
        // Both buttons start disabled, and redo shows the disabled look through an alpha of 0.5.
        assertFalse(undo.isEnabled)
        assertFalse(redo.isEnabled)
        assertEquals(0.5f, redo.alpha)
        stroke(1 to 1)
        stroke(2 to 2)
        stroke(3 to 3)
        click(R.id.iv_undo)
        click(R.id.iv_undo)
        // Two undos revert the last two taps and leave both buttons enabled.
        assertEquals(Color.TRANSPARENT, pixel(2, 2))
        assertEquals(Color.TRANSPARENT, pixel(3, 3))
        assertTrue(undo.isEnabled)
        assertTrue(redo.isEnabled)
        assertEquals(1f, redo.alpha)
        // Two redos bring both undone strokes back.
        click(R.id.btn_redo)
        click(R.id.btn_redo)
        assertEquals(green, pixel(2, 2))
        assertEquals(green, pixel(3, 3))
        assertFalse(redo.isEnabled)
        // A new stroke after an undo drops the redo history.
        click(R.id.iv_undo)
        stroke(5 to 5)
        assertFalse(redo.isEnabled)

        // Clear asks first. After confirming, every pixel is transparent, undo is disabled with
        // the half-alpha look, and a toast reports it.
        click(R.id.btn_clear)
        val clear = ShadowDialog.getLatestDialog()
        assertTrue(clear is ClearConfirmDialog)
        dialogClick(clear, R.id.btn_confirm)
        assertTrue(state.pixels.all { it == Color.TRANSPARENT })
        assertFalse(undo.isEnabled)
        assertEquals(0.5f, undo.alpha)
        assertEquals("已清空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareShowsTheGridWithCodesAndSavingPassesTheGate() {
        // The tap is painted as the VIP user, and the user drops to vip_type 0 before the export
        // dialog opens.
        stroke(0 to 0)
        storeUser(0)
        click(R.id.btn_share)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is EditExportDialog)
        val bmp = (dialog.findViewById<ImageView>(R.id.iv_pattern).drawable as BitmapDrawable).bitmap
        // The pattern draws each cell 24 px wide, so 32 cells give 768 px. Painted cell (0, 0)
        // covers x 0 to 23, and cell (1, 0) starts white at x 24.
        assertEquals(32 * 24, bmp.width)
        assertEquals(green, bmp.getPixel(3, 3))
        assertEquals(Color.WHITE, bmp.getPixel(24 + 3, 3))
        // The code (white text on the green cell) is written into the cell.
        val inCell = (4 until 20).flatMap { x -> (4 until 20).map { y -> bmp.getPixel(x, y) } }
        assertTrue(inCell.any { Color.green(it) > 230 && Color.red(it) > 200 })

        val resolver = shadowOf(activity.contentResolver)
        val saved = ByteArrayOutputStream()
        // Robolectric answers the first insert with .../1.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        dialogClick(dialog, R.id.btn_save_album)
        assertTrue("a visitor must not pass the gate", resolver.insertStatements.isEmpty())

        storeUser(2)
        // Back as VIP, the same dialog saves once: one insert with a display name, and PNG bytes
        // written to the registered stream, where bytes 1 to 3 of the signature read PNG. The
        // toast follows and the dialog closes.
        dialogClick(dialog, R.id.btn_save_album)
        assertEquals(1, resolver.insertStatements.size)
        assertNotNull(resolver.insertStatements[0].contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        assertEquals("PNG", String(saved.toByteArray(), 1, 3))
        assertFalse(dialog.isShowing)
    }
}
