package com.obtevik.module_pindou.bead.data

/**
 * One colour as red, green and blue channels, each 0..255.
 */
data class RgbColor(
    val r: Int,
    val g: Int,
    val b: Int
)
