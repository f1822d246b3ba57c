/*
 * Holds one legend row: color key, hex color and bead count.
 */
package com.obtevik.module_pindou.bead.export

data class ColorLegendEntry(
    val key: String,
    val colorHex: String,
    val count: Int
)
