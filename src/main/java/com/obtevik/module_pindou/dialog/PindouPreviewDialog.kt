/*
 * Shows a given bitmap in a centred dialog sized to 95% of the screen width and 80% of its height,
 * with a close button that dismisses it.
 */
package com.obtevik.module_pindou.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import com.obtevik.module_pindou.R
import com.obtevik.module_pindou.databinding.DialogPindouPreviewBinding

class PindouPreviewDialog(
    context: Context,
    private val bitmap: Bitmap
) : Dialog(context, R.style.PindouResultDialog) {

    private lateinit var binding: DialogPindouPreviewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pindou_preview, null)
        setContentView(view)
        binding = DialogPindouPreviewBinding.bind(view)

        window?.apply {
            setLayout(
                (context.resources.displayMetrics.widthPixels * 0.95).toInt(),
                (context.resources.displayMetrics.heightPixels * 0.80).toInt()
            )
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The bitmap is set again each time the dialog attaches, and the dialog never recycles it.
        binding.ivPreview.setImageBitmap(bitmap)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
