package com.obtevik.module_pantone.model

/**
 * 色卡条目数据类
 */
data class PantoneColorItem(
    /** 色号 */
    val code: String,
    /** 整型颜色值 */
    val colorValue: Int,
    /** 系列名 */
    val series: String,
    /** 16进制颜色编码，如 "#E63329" */
    val hex: String = "#%06X".format(0xFFFFFF and colorValue),
) {
    /** RGB 字符串，格式为 "r,g,b" */
    val rgb: String get() = "${android.graphics.Color.red(colorValue)},${android.graphics.Color.green(colorValue)},${android.graphics.Color.blue(colorValue)}"
}
