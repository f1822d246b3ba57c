/*
 * Shows one PantoneColorItem in a centered dialog with a rounded color swatch, its code, hex and
 * RGB text, a close action and a copy-code action. The constructor only inflates the layout and
 * sizes the window. The views are filled and their listeners attached in onAttachedToWindow, so
 * this happens only once the dialog is shown. Copying puts the item's code on the clipboard, shows
 * a toast and then dismisses the dialog.
 */
package com.obtevik.module_pantone.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.obtevik.module_pantone.R
import com.obtevik.module_pantone.model.PantoneColorItem

/**
 * Dialog to display color details.
 *
 * @param item The PantoneColorItem to display
 */
class ColorDetailDialog(
    context: Context,
    private val item: PantoneColorItem
) : Dialog(context, R.style.ColorDetailDialogStyle) {

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_color_detail, null)
        setContentView(view)
        window?.let {
            val metrics = context.resources.displayMetrics
            // The dialog takes 88% of the screen width, truncated to whole pixels; on a 1080 px
            // wide screen that is 950 px (950.4 truncated). Its height follows the content.
            val width = (metrics.widthPixels * 0.88).toInt()
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            // A transparent window background means only the inflated layout's own background is
            // drawn, not the default dialog frame.
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Every lookup uses ?. so that a view missing from the layout is skipped rather than causing a
     * crash.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Set color swatch with rounded corners
        findViewById<View>(R.id.view_color_swatch)?.background =
            GradientDrawable().apply {
                setColor(item.colorValue)
                // A 12 dp radius converted to pixels, so at density 3.0 the radius is 36 px.
                cornerRadius = context.resources.displayMetrics.density * 12f
            }

        // Set color info text
        findViewById<TextView>(R.id.tv_code)?.text = "色号: ${item.code}"
        // The hex value is uppercased for display only; the copy action copies the code, not the
        // hex.
        findViewById<TextView>(R.id.tv_hex)?.text = "HEX: ${item.hex.uppercase()}"
        findViewById<TextView>(R.id.tv_rgb)?.text = "RGB: ${item.rgb}"

        // Close button
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        // Copy code button
        findViewById<View>(R.id.btn_copy_code)?.setOnClickListener {
            copyToClipboard(item.code)
            Toast.makeText(context, "已复制色号", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    private fun copyToClipboard(text: String) {
        // The as? cast leaves clipboard null if the service is not a ClipboardManager. In that
        // case nothing is copied, but the caller still shows the toast.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("色号", text))
    }
}
