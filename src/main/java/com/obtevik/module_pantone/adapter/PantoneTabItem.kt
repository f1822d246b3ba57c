package com.obtevik.module_pantone.adapter

/**
 * 潘通系列 Tab 数据（每条：系列名 + 颜色数量）
 */
data class PantoneTabItem(
    val seriesName: String,
    val count: Int
)
