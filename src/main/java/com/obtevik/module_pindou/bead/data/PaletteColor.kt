package com.obtevik.module_pindou.bead.data

/**
 * One palette entry: its key, its "#RRGGBB" hex and the same colour as RGB.
 */
data class PaletteColor(
    val key: String,
    val hex: String,
    val rgb: RgbColor
)
