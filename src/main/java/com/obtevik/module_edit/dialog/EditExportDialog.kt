/*
 * Previews a finished bitmap in a centered dialog and saves it as a PNG into the shared image
 * collection. When the context is a FragmentActivity, the save goes through AdUtil's incentive
 * flow and runs in its callback; otherwise it runs at once. A successful save dismisses the
 * dialog, as does the close icon, and either way onDismiss fires.
 */
package com.obtevik.module_edit.dialog

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_edit.R

class EditExportDialog(
    context: Context,
    private val bitmap: Bitmap,
    private val onDismiss: () -> Unit = {}
) : Dialog(context, R.style.ResizeConfirmDialog) {

    // Null for a non-activity context, which makes saves skip the ad step.
    private val activity = context as? FragmentActivity

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_export, null)
        setContentView(view)

        window?.let {
            it.setLayout((context.resources.displayMetrics.widthPixels * 0.92).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setOnDismissListener { onDismiss() }

        view.findViewById<TextView>(R.id.tv_title).text = "拼豆"
        view.findViewById<ImageView>(R.id.iv_pattern).setImageBitmap(bitmap)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        view.findViewById<TextView>(R.id.btn_save_album).setOnClickListener {
            performSaveToAlbum()
        }
    }

    private fun performSaveToAlbum() {
        if (activity == null) {
            saveToAlbum()
            return
        }
        // 有 Activity 时经 AdUtil 激励模式处理后再保存
        AdUtil.clickAdAndPayWithIncentiveMode(activity, 1, 1) {
            saveToAlbum()
        }
    }

    private fun saveToAlbum() {
        try {
            // The millisecond timestamp keeps repeated saves from sharing a display name.
            val filename = "拼豆_${System.currentTimeMillis()}.png"
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                // RELATIVE_PATH exists only from Android 10 (Q), where it files the image under
                // Pictures; older versions leave placement to the media provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                resolver.openOutputStream(uri)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show()
                dismiss()
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
