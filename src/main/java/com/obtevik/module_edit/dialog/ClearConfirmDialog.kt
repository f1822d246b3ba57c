/*
 * Shows a centered confirmation dialog for clearing the canvas. It reuses the resize-confirm
 * layout and style and replaces only the title and message. The confirm button runs onConfirm and
 * then dismisses, while cancel only dismisses.
 */
package com.obtevik.module_edit.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.obtevik.module_edit.R

class ClearConfirmDialog(context: Context, private val onConfirm: () -> Unit) :
    Dialog(context, R.style.ResizeConfirmDialog) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_resize_confirm, null)
        setContentView(view)

        window?.let {
            // Width is 85% of the screen width, so 1080 px gives 918 px; height wraps the content.
            it.setLayout((context.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        view.findViewById<TextView>(R.id.tv_title).text = "清空画布"
        view.findViewById<TextView>(R.id.tv_message).text = "确定清空画布？"

        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
