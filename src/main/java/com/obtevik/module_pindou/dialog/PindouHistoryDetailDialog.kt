/*
 * Shows a saved history entry in a dialog with its name and the image at entry.detailPath, plus
 * buttons to close, to open PindouPreviewActivity, or to save to the system gallery. The init
 * block sizes the window and sets the dismiss callback once. onAttachedToWindow fills the views
 * and wires the clicks. Each action decodes the file from disk again instead of reusing the bitmap
 * on screen.
 */
package com.obtevik.module_pindou.dialog

import android.app.Dialog
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_pindou.R
import com.obtevik.module_pindou.activity.PindouPreviewActivity
import com.obtevik.module_pindou.databinding.DialogPindouHistoryDetailBinding
import com.obtevik.module_pindou.local.PindouHistoryEntry
import java.io.File

class PindouHistoryDetailDialog(
    private val activity: AppCompatActivity,
    private val entry: PindouHistoryEntry,
    private val onDismiss: () -> Unit = {}
) : Dialog(activity, R.style.PindouResultDialog) {

    private lateinit var binding: DialogPindouHistoryDetailBinding

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_pindou_history_detail, null)
        setContentView(view)
        binding = DialogPindouHistoryDetailBinding.bind(view)

        window?.apply {
            // The dialog is 92% of the screen width, and its height follows the content; the
            // transparent drawable replaces the window's default background.
            setLayout((activity.resources.displayMetrics.widthPixels * 0.92).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // This fires on every dismissal, including the one after the preview is launched.
        setOnDismissListener { onDismiss() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.tvTitle.text = entry.name

        // 加载详情图
        val detailFile = File(entry.detailPath)
        // If the file is missing, the image view is left empty and, unlike the buttons, no message
        // is shown.
        if (detailFile.exists()) {
            val bitmap = BitmapFactory.decodeFile(entry.detailPath)
            binding.ivPattern.setImageBitmap(bitmap)
        }

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnPreview.setOnClickListener {
            val file = File(entry.detailPath)
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(entry.detailPath)
                // A file that exists but fails to decode does nothing: no toast appears and the
                // dialog stays open.
                if (bitmap != null && !bitmap.isRecycled) {
                    PindouPreviewActivity.start(activity, bitmap)
                    dismiss()
                }
            } else {
                Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnSaveAlbum.setOnClickListener { performSaveToAlbum() }
    }

    private fun performSaveToAlbum() {
        // The save itself runs only as the callback handed to AdUtil.
        AdUtil.clickAdAndPayWithIncentiveMode(activity, 1, 1) { doSaveToAlbum() }
    }

    private fun doSaveToAlbum() {
        val file = File(entry.detailPath)
        if (!file.exists()) {
            Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The title is the entry name plus the current milliseconds, so repeated saves of one
            // entry get distinct titles.
            val bitmap = BitmapFactory.decodeFile(entry.detailPath)
            // insertImage gives null when nothing was written.
            if (bitmap != null && MediaStore.Images.Media.insertImage(
                    activity.contentResolver,
                    bitmap,
                    "${entry.name}_${System.currentTimeMillis()}",
                    "拼豆图片"
                ) != null
            ) {
                Toast.makeText(activity, "已保存到相册", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
