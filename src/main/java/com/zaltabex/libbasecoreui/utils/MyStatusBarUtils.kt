package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/**
 * Status bar colouring.
 */
object MyStatusBarUtils {
    /**
     * Gives the status bar the colour color ("#AARRGGBB" or "#RRGGBB").
     */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: String) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor(color)
    }
}
