package com.zaltabex.module_user.network.model.template

/**
 * Theme colour of the template, a "#RRGGBB" string.
 */
data class ThemeColor(
    val theme_colors: String = "#FF8A00"
)
