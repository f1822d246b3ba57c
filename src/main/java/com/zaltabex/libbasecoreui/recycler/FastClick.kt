package com.zaltabex.libbasecoreui.recycler

import android.os.SystemClock
import android.view.View

private const val FAST_CLICK_INTERVAL = 500L

/**
 * Click listener that drops a tap coming within 500 ms of the last accepted tap on the same view.
 */
fun <T : View> T.setOnFastClickListener(block: (T) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last != null && now - last < FAST_CLICK_INTERVAL) {
            return@setOnClickListener
        }
        lastClick = now
        @Suppress("UNCHECKED_CAST")
        block(it as T)
    }
}
