package com.obtevik.module_pindou.bead.adapter

/**
 * One legend item: brand colour code, swatch colour hex and bead count.
 */
data class BeadColorItem(
    val key: String,
    val colorHex: String,
    val count: Int
)
