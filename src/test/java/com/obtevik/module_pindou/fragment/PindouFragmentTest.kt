/*
 * Drives PindouFragment inside a bare FragmentActivity through image picking, camera capture,
 * pattern generation and saving. It uses a synthetic 32x32 PNG whose colours and areas are known.
 * setUp stores a lifetime-VIP user before attaching the fragment. Generating and saving finish
 * asynchronously, so waitFor polls a condition while idling the main looper. generate() chains
 * picking, the 16 grid, the COCO brand and the start button, then returns the result dialog.
 * Activities the screens start are built separately from the intents Robolectric captured.
 */
package com.obtevik.module_pindou.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obtevik.module_pindou.R
import com.obtevik.module_pindou.activity.PindouHistoryActivity
import com.obtevik.module_pindou.activity.PindouPreviewActivity
import com.obtevik.module_pindou.dialog.PindouHistoryDetailDialog
import com.obtevik.module_pindou.dialog.PindouResultDialog
import com.obtevik.module_pindou.local.PindouHistoryStore
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PindouFragmentTest {

    /**
     * The controller is kept so tests can pause and resume the host, which makes the fragment
     * refresh its history count.
     */
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: PindouFragment

    @Before
    fun setUp() {
        // Generating and saving sit behind AdUtil's gate: the user is a lifetime VIP.
        UserInfoUtils.getInstance().saveUserInfo(
            Gson().fromJson("""{"token":"t","user_info":{"user_id":"1","vip_type":2}}""", UserInfoEntity::class.java)
        )
        // The VIP user is saved before the fragment exists, so the gate sees it on the first
        // click.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        fragment = PindouFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** 32x32: top half F02 red, bottom-left quarter C02 blue, bottom-right quarter transparent. */
    private fun writeImage(file: File): File {
        val bmp = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        for (y in 0 until 32) for (x in 0 until 32) {
            bmp.setPixel(x, y, when {
                // The top 16 rows of 32 pixels are all red, 512 pixels in total.
                y < 16 -> Color.parseColor("#F73D48")
                x < 16 -> Color.parseColor("#31C6FA")
                else -> Color.TRANSPARENT
            })
        }
        // PNG keeps the alpha channel, so the transparent quarter survives the round trip through
        // the file.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /**
     * Each pass checks the condition, fails once 20 seconds have passed, idles the main looper and
     * then sleeps briefly to let background work advance. The last idle runs anything posted after
     * the condition became true.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicking the select area must start an ACTION_GET_CONTENT request. The result is then fed
     * back with the written file's uri, as a gallery pick would return it.
     */
    private fun pickImage(): Uri {
        val uri = Uri.fromFile(writeImage(File(activity.cacheDir, "pick.png")))
        view<View>(R.id.fl_image_select).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        return uri
    }

    /**
     * Generation ends by showing the result dialog, so waiting on the latest dialog's type marks
     * completion.
     */
    private fun generate(): PindouResultDialog {
        pickImage()
        view<View>(R.id.tv_grid_16).performClick()
        view<View>(R.id.tv_brand_coco).performClick()
        view<View>(R.id.btn_start_generate).performClick()
        waitFor { ShadowDialog.getLatestDialog() is PindouResultDialog }
        return ShadowDialog.getLatestDialog() as PindouResultDialog
    }

    /** Toggle art: green when on, grey when off. */
    private fun toggleColor(id: Int) = (view<ImageView>(id).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun picksFromGalleryAndTakesPhotoThroughFileProvider() {
        val picked = pickImage()
        assertEquals(picked, fragment.selectedImageUri)
        assertEquals(View.VISIBLE, view<View>(R.id.iv_selected_image).visibility)
        assertEquals(View.GONE, view<View>(R.id.ll_placeholder).visibility)
        assertEquals("已选择图片", ShadowToast.getTextOfLatestToast())

        // With no camera permission, the first click asks for CAMERA, and a denial only shows a
        // toast.
        view<View>(R.id.iv_camera).performClick()
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions.single())
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("需要相机权限才能拍照", ShadowToast.getTextOfLatestToast())

        // Once the permission is granted, the click starts an image capture whose output uri comes
        // from the module's FileProvider.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        view<View>(R.id.iv_camera).performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.obtevik.module_pindou.fileprovider", output.authority)
        // The camera writes the photo into the cache file the uri stands for.
        val photo = writeImage(File(activity.cacheDir, output.lastPathSegment!!))
        // The result carries no data, so the fragment has to take the photo from the output uri it
        // created.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertEquals("拍照完成", ShadowToast.getTextOfLatestToast())
        assertEquals(Uri.fromFile(photo), fragment.selectedImageUri)
    }

    @Test
    fun generateAsksForImageThenShowsPatternWithBrandCodes() {
        // Without an image, the button only shows a toast and opens no dialog.
        view<View>(R.id.btn_start_generate).performClick()
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() == null)

        // The grid toggle starts on, and a click switches it off.
        assertEquals(Color.parseColor("#4CAF50"), toggleColor(R.id.toggle_grid))
        view<View>(R.id.toggle_grid).performClick()
        assertEquals(Color.parseColor("#BDBDBD"), toggleColor(R.id.toggle_grid))

        val dialog = generate()
        assertEquals("生成完成", ShadowToast.getTextOfLatestToast())
        val pattern = (dialog.findViewById<ImageView>(R.id.iv_pattern).drawable as BitmapDrawable).bitmap
        // Each of the 16 grid cells is drawn 24 pixels wide, so the pattern is 384 pixels on each
        // side.
        assertEquals(16 * 24, pattern.width)
        assertEquals(16 * 24, pattern.height)
        // COCO codes, most used first; the transparent quarter is not counted.
        val rv = dialog.findViewById<RecyclerView>(R.id.recycler_colors)
        val adapter = rv.adapter!!
        // Rows are bound by hand through createViewHolder and bindViewHolder, so the check does
        // not depend on the dialog's list being laid out.
        val rows = (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(rv, 0)
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.tvKey).text.toString() to
                holder.itemView.findViewById<TextView>(R.id.tvCount).text.toString()
        }
        // On the 16x16 grid, the red top half gives 16 × 8 = 128 cells and the blue bottom-left
        // quarter gives 8 × 8 = 64. The 64 transparent cells are not listed.
        assertEquals(listOf("CF02" to "128", "CC02" to "64"), rows)
    }

    @Test
    fun resultDialogAndPreviewSaveToHistoryAndAlbum() {
        val dialog = generate()
        // Saving to history finishes asynchronously, so the test waits for its toast.
        dialog.findViewById<View>(R.id.btn_save_bean).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已保存到我的拼豆" }
        assertEquals(1, PindouHistoryStore.getAll(activity).size)
        dialog.findViewById<View>(R.id.btn_save_album).performClick()
        // The album save reports its toast at once, without waiting.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())

        // Preview dismisses the dialog and starts PindouPreviewActivity with the pattern.
        dialog.findViewById<View>(R.id.btn_preview).performClick()
        assertFalse(dialog.isShowing)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PindouPreviewActivity::class.java.name, started.component!!.className)
        // A configuration change recreates the preview, which still shows the pattern.
        val preview = Robolectric.buildActivity(PindouPreviewActivity::class.java, started).setup().recreate().get()
        val shown = (preview.findViewById<ImageView>(R.id.iv_preview).drawable as BitmapDrawable).bitmap
        assertEquals(16 * 24, shown.width)
        preview.findViewById<View>(R.id.btn_save_bean).performClick()
        // The earlier save left the same toast text, so resetting makes the wait see only the new
        // toast.
        ShadowToast.reset()
        waitFor { ShadowToast.getTextOfLatestToast() == "已保存到我的拼豆" }
        // The dialog and the preview each added one history entry.
        assertEquals(2, PindouHistoryStore.getAll(activity).size)
        preview.findViewById<View>(R.id.btn_save_album).performClick()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())

        // Back on the tab, the history count follows.
        controller.pause().resume()
        assertEquals("2", view<TextView>(R.id.tv_history_count).text.toString())
    }

    @Test
    fun historyOpensGridAndDetailDialog() {
        val cover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // addFromBitmaps returns the stored entry, using the same bitmap for both of its images.
        val entry = PindouHistoryStore.addFromBitmaps(activity, "拼豆图纸", cover, cover)!!
        // Pausing and resuming makes the fragment reread the stored history count.
        controller.pause().resume()
        assertEquals("1", view<TextView>(R.id.tv_history_count).text.toString())

        // The history row starts PindouHistoryActivity, which is then built from the captured
        // intent.
        view<View>(R.id.ll_history).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PindouHistoryActivity::class.java.name, started.component!!.className)
        val history = Robolectric.buildActivity(PindouHistoryActivity::class.java, started).setup().get()
        val grid = history.findViewById<RecyclerView>(R.id.rv_grid)
        assertEquals(1, grid.adapter!!.itemCount)
        // Tapping the only grid item opens the detail dialog once the looper is idled.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = ShadowDialog.getLatestDialog() as PindouHistoryDetailDialog
        assertEquals(entry.name, detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(detail.findViewById<ImageView>(R.id.iv_pattern).drawable is BitmapDrawable)
        detail.findViewById<View>(R.id.btn_save_album).performClick()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // Preview from the detail dialog closes it and starts the preview from the history
        // activity.
        detail.findViewById<View>(R.id.btn_preview).performClick()
        assertFalse(detail.isShowing)
        assertEquals(PindouPreviewActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }
}
