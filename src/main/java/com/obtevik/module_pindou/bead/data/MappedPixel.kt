package com.obtevik.module_pindou.bead.data

/**
 * One grid cell: the palette key, its display colour hex, and whether it lies outside the pattern.
 */
data class MappedPixel(
    val key: String,
    val color: String,
    val isExternal: Boolean
)
