/*
 * Shows a full-screen, transparent canvas-size picker whose content is placed over anchor views on
 * the host screen. The constructor inflates the layout and stretches the window edge to edge.
 * show() then wires the clicks, paints the current selection and, after layout, moves the
 * containers onto the anchors. Picking a size other than selectedGridSize reports it through
 * onSizeSelected, and every path closes via dismiss(), which fires onDismissCallback.
 */
package com.obtevik.module_edit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.WindowCompat
import com.obtevik.module_edit.R

/**
 * 画布尺寸弹窗：遮罩 + 容器 + 选择区；
 * 若传入 anchor，则将容器/锚点移到外按钮位置与尺寸。
 */
class EditCanvasSizeDialog(
    context: Context,
    private val selectedGridSize: Int,
    private val gridSizeOptions: List<Int>,
    private val anchorForSelection: View?,
    private val anchorForButton: View?,
    private val onSizeSelected: (Int) -> Unit,
    private val onDismissCallback: () -> Unit
) : Dialog(context, R.style.EditCanvasSizeDialog) {

    /** 延迟获取，需在 setContentView 之后访问 */
    private val sizeViews: List<Pair<TextView, Int>> by lazy {
        // Pairs each option view with the grid size it selects; being lazy, the first access must
        // follow setContentView in init, and show() is the first caller.
        listOf(
            findViewById<TextView>(R.id.tv_size_16_popup) to 16,
            findViewById<TextView>(R.id.tv_size_24_popup) to 24,
            findViewById<TextView>(R.id.tv_size_32_popup) to 32,
            findViewById<TextView>(R.id.tv_size_48_popup) to 48,
            findViewById<TextView>(R.id.tv_size_64_popup) to 64,
            findViewById<TextView>(R.id.tv_size_96_popup) to 96
        )
    }

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_edit_canvas_size, null))
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Lets the window extend under the system bars, so margins taken from screen
            // coordinates in alignToAnchors count from the screen edge.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        setOnDismissListener { onDismissCallback() }
    }

    override fun show() {
        super.show()
        setupViews()
        updateUI()
        // Posting waits for the anchor's pending layout pass so its location is current; without a
        // selection anchor, the button anchor is never aligned either.
        anchorForSelection?.post { alignToAnchors() }
    }

    private fun alignToAnchors() {
        val loc = IntArray(2)
        if (anchorForSelection != null) {
            val container = findView<View>(R.id.content_container)
            anchorForSelection.getLocationOnScreen(loc)
            // Only the top margin moves: an anchor at screen y=420 puts the container 420 px down.
            // If the params are not margin params, the whole method returns and button alignment
            // is skipped.
            val lp = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            lp.topMargin = loc[1]
            container.layoutParams = lp
        }
        if (anchorForButton != null) {
            val container = findView<View>(R.id.btn_canvas_size_container)
            val popupBtn = findView<View>(R.id.btn_canvas_size_popup)
            anchorForButton.getLocationOnScreen(loc)
            // The button container copies the anchor's position and size, so the popup button
            // lands exactly on the host's button.
            val lp = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            lp.leftMargin = loc[0]
            lp.topMargin = loc[1]
            lp.width = anchorForButton.width
            lp.height = anchorForButton.height
            container.layoutParams = lp
            popupBtn.layoutParams?.run {
                width = anchorForButton.width
                height = anchorForButton.height
                popupBtn.layoutParams = this
            } ?: return
        }
    }

    private fun setupViews() {
        findView<View>(R.id.touch_dismiss).setOnClickListener { dismiss() }
        findView<TextView>(R.id.btn_canvas_size_popup).setOnClickListener { dismiss() }

        sizeViews.forEach { (tv, size) ->
            tv.setOnClickListener {
                // Tapping the size that is already selected just closes the dialog, without a
                // callback.
                if (size != selectedGridSize) onSizeSelected(size)
                dismiss()
            }
        }
    }

    private fun updateUI() {
        findView<TextView>(R.id.tv_canvas_size_current_popup).text = "${selectedGridSize}×${selectedGridSize}"
        findView<TextView>(R.id.btn_canvas_size_popup).text = "${selectedGridSize}×${selectedGridSize}"
        sizeViews.forEach { (tv, size) ->
            val isSelected = size == selectedGridSize
            tv.setBackgroundResource(
                if (isSelected) R.drawable.edit_canvas_size_selected
                else R.drawable.edit_canvas_size_unselected
            )
            tv.setTextColor(
                if (isSelected) Color.parseColor("#000000")
                else Color.parseColor("#C4C4C4")
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T {
        val view: View = findViewById(id)
        return view as T
    }
}
