/*
 * The block's position is one remembered float: the draggable adds each horizontal delta to it and
 * the offset modifier reads it back when placing the block. The six labelled texts are static
 * filler that give the column its scrollable height.
 */
package com.zaltabex.module_host.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A vertically scrolling column holding a block that is dragged sideways: vertical gestures
 * scroll the column, horizontal gestures move the block.
 */
@Composable
fun GestureConflictSample() {
    // Horizontal offset in pixels, starting at 0 and never clamped, so the block can be dragged
    // past either edge of the gray track.
    var offsetX by remember { mutableStateOf(0f) }
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // Three 120dp labels above the track, numbered 1 to 3 by index + 1; the three below
        // continue at 4 to 6.
        repeat(3) { index ->
            BasicText("滚动区域 ${index + 1}", modifier = Modifier.padding(16.dp).height(120.dp))
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(Color.LightGray)
        ) {
            // offset takes a lambda, so offsetX is read at placement and a drag moves the block
            // without recomposing it; for example drags of +30.4 and -10 px sum to 20.4, placed at
            // IntOffset(20, 0).
            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.roundToInt(), 0) }
                    .size(80.dp)
                    .background(Color.Blue)
                    .draggable(
                        orientation = Orientation.Horizontal,
                        state = rememberDraggableState { delta -> offsetX += delta }
                    )
            ) {
                BasicText("拖我", modifier = Modifier.padding(8.dp))
            }
        }
        repeat(3) { index ->
            BasicText("滚动区域 ${index + 4}", modifier = Modifier.padding(16.dp).height(120.dp))
        }
    }
}
