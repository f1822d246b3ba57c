@file:JvmName("PlainPages")

package com.zaltabex.libbasecoreui.widget

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

/** The body of the app's plain pages and dialogs: a white vertical column with 16dp padding. */
fun plainPage(context: Context): LinearLayout {
    val pad = (16 * context.resources.displayMetrics.density).toInt()
    val root = LinearLayout(context)
    root.orientation = LinearLayout.VERTICAL
    root.setPadding(pad, pad, pad, pad)
    root.setBackgroundColor(Color.WHITE)
    return root
}

/** A plain page with a black title line of [titleSize] sp. */
@JvmOverloads
fun titledPage(context: Context, title: String, titleSize: Float = 18f): LinearLayout {
    val root = plainPage(context)
    val tvTitle = TextView(context)
    tvTitle.text = title
    tvTitle.setTextColor(Color.BLACK)
    tvTitle.textSize = titleSize
    root.addView(tvTitle)
    return root
}
