/*
 * A Compose canvas draws the grid of a PixelCanvasState, centred and scaled to fit, and turns
 * touches into cell callbacks. Drawing and hit-testing both go through cellSize and gridOrigin, so
 * a touch maps to the cell drawn under it. The pan offset is state shared by the gesture loop and
 * the draw block, and it resets to zero when the grid size changes. A short tap paints one cell,
 * and a drag paints every cell along the stroke, with only the first call flagged true. The MOVE
 * tool moves pan instead, and in eraser mode, holding still past the long-press timeout paints the
 * start cell.
 */
package com.obtevik.module_edit.freedraw

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.consumePositionChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Grid line colour, and the frame colour used when the colour row is hidden.
 */
private val GRID_LINE_COLOR = Color(0xFFE0E0E0)
private val FRAME_COLOR = Color(0xFFDDDDDD)

/**
 * 像素画布：按 state 的 width × height 画格子（getDisplayPixel）与网格。
 * 点击 → onPixelTap(x, y, true)；拖动 → 笔画经过的每个新格子各一次，首格 true、其余 false（一笔一次撤销）。
 * MOVE 工具下单指拖动平移画布；橡皮下涂抹或长按擦除。
 * colorRowVisible 时画布外框用当前画笔颜色。
 */
@Composable
fun PixelCanvasComposable(
    state: PixelCanvasState,
    colorRowVisible: Boolean,
    isEraserSelected: Boolean,
    onPixelTap: (Int, Int, Boolean) -> Unit
) {
    // 尺寸变化（重建画布）时平移归零
    var pan by remember(state.width, state.height) { mutableStateOf(Offset.Zero) }
    // The pointerInput coroutine restarts only when width or height change, so it reads the latest
    // state, eraser flag and callback through these holders instead of the values captured at its
    // start.
    val currentState by rememberUpdatedState(state)
    val eraser by rememberUpdatedState(isEraserSelected)
    val tap by rememberUpdatedState(onPixelTap)

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .pointerInput(state.width, state.height) {
                // Gives launch a scope for the long-press job; forEachGesture then waits for the
                // next touch after each gesture ends.
                coroutineScope {
                    forEachGesture {
                        // Declared outside the event scope so it can be cancelled once more after
                        // the gesture finishes.
                        var longPressJob: Job? = null
                        awaitPointerEventScope {
                            val down = awaitFirstDown()
                            // Snapshot taken at touch-down: the tool and grid for this gesture
                            // come from it, while drag moves read currentState.
                            val s = currentState
                            val layoutSize = Size(size.width.toFloat(), size.height.toFloat())
                            // Null when the touch starts outside the grid; then a lift paints
                            // nothing and no long-press is armed.
                            val startCell = cellAt(s, layoutSize, pan, down.position)
                            var lastCell: Pair<Int, Int>? = null
                            // 本笔画是否已发出首个（入撤销栈的）点击
                            var started = false
                            // Moves inside one cell emit nothing. The first tap of a stroke passes
                            // true and every later one false, so the callback can treat the stroke
                            // as one undo step.
                            fun paint(cell: Pair<Int, Int>) {
                                if (cell == lastCell) return
                                tap(cell.first, cell.second, !started)
                                started = true
                                lastCell = cell
                            }
                            // Fills gaps left by fast moves: from (2,3) to (5,4), lineCells yields
                            // (3,3), (4,4), (5,4).
                            fun paintTo(cell: Pair<Int, Int>) {
                                val from = lastCell
                                if (from == null) {
                                    paint(cell)
                                } else {
                                    lineCells(from, cell).forEach { paint(it) }
                                }
                            }
                            // UNDISPATCHED starts the delay at once, at touch-down. The job paints
                            // the start cell after the long-press timeout unless slop or a lift
                            // cancels it first.
                            if (eraser && startCell != null && s.tool != DrawTool.MOVE) {
                                longPressJob = launch(start = CoroutineStart.UNDISPATCHED) {
                                    delay(viewConfiguration.longPressTimeoutMillis)
                                    paint(startCell)
                                }
                            }
                            // Returns the first change past touch slop, or null on a lift or when
                            // another handler consumes the event; consuming the change claims the
                            // drag.
                            val slopChange = awaitTouchSlopOrCancellation(down.id) { change, _ ->
                                change.consumePositionChange()
                            }
                            // Any slop or lift before the timeout keeps the long-press paint from
                            // firing.
                            longPressJob?.cancel()
                            if (slopChange == null) {
                                // 未超出滑动阈值即抬起：视为点击（MOVE 下同样落色，由回调决定颜色）
                                val lifted = currentEvent.changes.any { it.id == down.id && !it.pressed }
                                // A null result only counts as a tap on a real lift of the down
                                // pointer. !started stops a second tap when the long press already
                                // painted the cell.
                                if (lifted && !started && startCell != null) paint(startCell)
                                return@awaitPointerEventScope
                            }
                            // The first step adds the whole slop distance, so the grid keeps up
                            // with the finger.
                            if (s.tool == DrawTool.MOVE) {
                                var last = down.position
                                pan += slopChange.position - last
                                last = slopChange.position
                                drag(slopChange.id) { change ->
                                    pan += change.position - last
                                    last = change.position
                                    change.consumePositionChange()
                                }
                                return@awaitPointerEventScope
                            }
                            // Starts at the down cell, then draws a line to the cell where slop
                            // was crossed, so those first pixels are not lost. Positions outside
                            // the grid are skipped and lastCell is kept, so re-entering draws a
                            // line from the last cell inside.
                            startCell?.let { paintTo(it) }
                            cellAt(s, layoutSize, pan, slopChange.position)?.let { paintTo(it) }
                            drag(slopChange.id) { change ->
                                cellAt(currentState, layoutSize, pan, change.position)?.let { paintTo(it) }
                                change.consumePositionChange()
                            }
                        }
                        longPressJob?.cancel()
                    }
                }
            }
    ) {
        // Cell (x, y) fills the square at origin plus x and y times the cell size, in the colour
        // returned by getDisplayPixel.
        val s = state
        val cell = cellSize(s, size)
        val origin = gridOrigin(s, size, pan)
        for (y in 0 until s.height) {
            for (x in 0 until s.width) {
                drawRect(
                    color = Color(s.getDisplayPixel(x, y)),
                    topLeft = Offset(origin.x + x * cell, origin.y + y * cell),
                    size = Size(cell, cell)
                )
            }
        }
        val gridW = cell * s.width
        val gridH = cell * s.height
        // width + 1 vertical and height + 1 horizontal lines of 1 px close every cell.
        for (x in 0..s.width) {
            val lx = origin.x + x * cell
            drawLine(GRID_LINE_COLOR, Offset(lx, origin.y), Offset(lx, origin.y + gridH), 1f)
        }
        for (y in 0..s.height) {
            val ly = origin.y + y * cell
            drawLine(GRID_LINE_COLOR, Offset(origin.x, ly), Offset(origin.x + gridW, ly), 1f)
        }
        // A 2 dp outline around the whole grid.
        drawRect(
            color = if (colorRowVisible) Color(s.currentColor) else FRAME_COLOR,
            topLeft = origin,
            size = Size(gridW, gridH),
            style = Stroke(width = 2.dp.toPx())
        )
    }
}

/**
 * Picks the smaller fit so the whole grid shows: a 1080×1500 layout and a 32×48 grid give
 * min(33.75, 31.25) = 31.25.
 */
private fun cellSize(state: PixelCanvasState, size: Size): Float =
    min(size.width / state.width, size.height / state.height)

/** 网格左上角：居中后再加平移量 */
private fun gridOrigin(state: PixelCanvasState, size: Size, pan: Offset): Offset {
    // The leftover space is split evenly. In the example above, 1080 − 1000 = 80 leaves 40 on each
    // side and 0 vertically.
    val cell = cellSize(state, size)
    return Offset(
        (size.width - cell * state.width) / 2f + pan.x,
        (size.height - cell * state.height) / 2f + pan.y
    )
}

/** 触点所在格子；落在网格外返回 null */
private fun cellAt(state: PixelCanvasState, size: Size, pan: Offset, position: Offset): Pair<Int, Int>? {
    val cell = cellSize(state, size)
    // A zero-size layout gives no cell.
    if (cell <= 0f) return null
    val origin = gridOrigin(state, size, pan)
    // floor, not toInt alone: −0.5 must become −1 (outside the grid), not 0.
    val x = floor((position.x - origin.x) / cell).toInt()
    val y = floor((position.y - origin.y) / cell).toInt()
    if (x !in 0 until state.width || y !in 0 until state.height) return null
    return x to y
}

/** from 到 to 连线经过的格子（不含 from），快速划动时笔画不断开 */
private fun lineCells(from: Pair<Int, Int>, to: Pair<Int, Int>): List<Pair<Int, Int>> {
    val dx = to.first - from.first
    val dy = to.second - from.second
    // One step per cell along the longer axis keeps consecutive cells touching. Equal cells give
    // steps 0 and an empty range, so nothing divides by zero.
    val steps = max(abs(dx), abs(dy))
    return (1..steps).map { i ->
        Pair(
            from.first + Math.round(dx * i / steps.toFloat()),
            from.second + Math.round(dy * i / steps.toFloat())
        )
    }
}
