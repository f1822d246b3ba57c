package com.obtevik.module_pindou.bead.data

/**
 * How a cell's colour is taken from its source pixels: their average, or the most frequent one.
 */
enum class PixelationMode {
    Average,
    Dominant
}
