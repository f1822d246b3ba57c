/*
 * Holds one copy of the pixel array for the undo and redo stacks.
 */
package com.obtevik.module_edit.freedraw

data class PixelSnapshot(val pixels: IntArray)
