/*
 * Shows a finished bead pattern in a centred dialog with close, preview, save-to-history and
 * save-to-album actions. The constructor inflates the layout and sizes the window, and
 * onAttachedToWindow binds the image, the optional colour grid and every click handler. Both save
 * actions use detailBitmapForSave when it is given and patternBitmap otherwise. The history save
 * copies that bitmap, writes it through PindouHistoryStore on a new thread, then recycles the copy
 * and shows a toast on the main looper. The album save runs only through the callback handed to
 * AdUtil, which calls BeadExportHelper.
 */
package com.obtevik.module_pindou.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_pindou.R
import com.obtevik.module_pindou.activity.PindouPreviewActivity
import com.obtevik.module_pindou.bead.adapter.BeadColorAdapter
import com.obtevik.module_pindou.bead.adapter.BeadColorItem
import com.obtevik.module_pindou.bead.export.BeadExportHelper
import com.obtevik.module_pindou.databinding.DialogPindouResultBinding
import com.obtevik.module_pindou.local.PindouHistoryStore

/**
 * 拼图结果弹窗：展示拼图结果、颜色统计，预览/保存到本地/保存到相册。
 * [detailBitmapForSave] 为保存时使用的拼豆大图；为空则用 [patternBitmap]。
 */
class PindouResultDialog(
    private val activity: FragmentActivity,
    private val patternBitmap: Bitmap,
    private val colorItems: List<BeadColorItem>,
    private val brand: String,
    private val showColorStats: Boolean = true,
    private val detailBitmapForSave: Bitmap? = null
) : Dialog(activity, R.style.PindouResultDialog) {

    private lateinit var binding: DialogPindouResultBinding

    init {
        // Inflated without a parent, so the root's own layout params are not applied; the window
        // size is set below instead.
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_pindou_result, null)
        (root as? ViewGroup)?.clipChildren = false
        setContentView(root)
        binding = DialogPindouResultBinding.bind(root)
        window?.apply {
            // The window is 92% of the screen width, truncated; for example, 1080 px gives 993.6,
            // which becomes 993.
            val w = (activity.resources.displayMetrics.widthPixels * 0.92).toInt()
            setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // Without this, the default dialog background would show around the layout.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Views are bound here rather than in init, so this runs again if the dialog is attached
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.ivPattern.setImageBitmap(patternBitmap)

        if (showColorStats && colorItems.isNotEmpty()) {
            binding.recyclerColors.visibility = View.VISIBLE
            // The grid has 10 columns, and the same 10 is passed to the adapter's setItems.
            binding.recyclerColors.layoutManager = GridLayoutManager(activity, 10)
            binding.recyclerColors.adapter = BeadColorAdapter().apply { setItems(colorItems, 10) }
        } else {
            binding.recyclerColors.visibility = View.GONE
        }

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnPreview.setOnClickListener {
            // Preview always gets patternBitmap, even when a separate detail bitmap exists.
            PindouPreviewActivity.start(activity, patternBitmap)
            dismiss()
        }

        val bitmapForSave = detailBitmapForSave ?: patternBitmap
        binding.btnSaveBean.setOnClickListener {
            // A recycled bitmap can be neither copied nor compressed, so the save stops here.
            if (bitmapForSave.isRecycled) {
                Toast.makeText(activity, "图片已失效，请重新生成", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // config can be null, so ARGB_8888 is used as the fallback.
            val config = bitmapForSave.config ?: Bitmap.Config.ARGB_8888
            // The immutable copy belongs to the save thread alone and is recycled once the save
            // has finished.
            val bitmapCopy = bitmapForSave.copy(config, false)
            if (bitmapCopy == null) {
                Toast.makeText(activity, "保存失败：无法复制图片", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // File writes run off the main thread, and the one copy serves as both cover and
            // detail image.
            Thread {
                val entry = PindouHistoryStore.addFromBitmaps(
                    activity,
                    "拼豆图纸",
                    bitmapCopy,
                    bitmapCopy
                )
                // Toasts and recycle run on the main thread only after addFromBitmaps has
                // returned, so compression is already done.
                Handler(Looper.getMainLooper()).post {
                    bitmapCopy.recycle()
                    if (entry != null) {
                        Toast.makeText(activity, "已保存到我的拼豆", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }.start()
        }

        binding.btnSaveAlbum.setOnClickListener {
            performSaveToAlbum(bitmapForSave)
        }
    }

    private fun performSaveToAlbum(bitmapForSave: Bitmap) {
        // doSaveToAlbum runs only if this callback is invoked.
        AdUtil.clickAdAndPayWithIncentiveMode(activity, 1, 1) {
            doSaveToAlbum(bitmapForSave)
        }
    }

    private fun doSaveToAlbum(bitmapForSave: Bitmap) {
        val filename = BeadExportHelper.timestampFilename("拼豆图纸", "png")
        // Only a true or false result comes back, so the toast cannot say why a save failed.
        if (BeadExportHelper.savePngToAlbum(activity, bitmapForSave, filename)) {
            Toast.makeText(activity, "已保存到相册", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
        }
    }
}
