/*
 * Asks before the canvas size is switched and warns that the current content will be cleared. It
 * shares its layout, style and 85%-wide centered window with the clear-canvas dialog and differs
 * only in its texts.
 */
package com.obtevik.module_edit.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.obtevik.module_edit.R

/**
 * 切换画布尺寸时的确认弹窗。
 */
class ResizeConfirmDialog(
    context: Context,
    private val newSize: Int,
    private val onConfirm: () -> Unit
) : Dialog(context, R.style.ResizeConfirmDialog) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_resize_confirm, null)
        setContentView(view)

        window?.let {
            it.setLayout((context.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        view.findViewById<TextView>(R.id.tv_title).text = "切换画布尺寸"
        view.findViewById<TextView>(R.id.tv_message).text = "切换画布尺寸将清空当前内容，是否继续？"

        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
        // onConfirm runs before dismiss; cancelling never calls it, so the size change only
        // happens on confirm.
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
