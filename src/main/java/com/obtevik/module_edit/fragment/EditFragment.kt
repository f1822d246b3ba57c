/*
 * Hosts a square pixel-art editor: a Compose canvas embedded in a view-based fragment, plus a
 * colour strip, a size picker, a tool popup and undo, redo, clear and share buttons. All drawing
 * data lives in one PixelCanvasState held in a Compose mutable state. Every edit (tap, rotate,
 * flip, resize, clear, background import, undo, redo) builds a new state with copy and assigns it,
 * and the composable recomposes from that value. Undo and redo are stacks of pixel snapshots
 * inside the state, and each button refreshes its enabled look from them. onViewCreated wires
 * everything in a fixed order, and the binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.obtevik.module_edit.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment

import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_edit.R
import com.obtevik.module_edit.databinding.FragmentEditBinding
import com.obtevik.module_edit.dialog.ClearConfirmDialog
import com.obtevik.module_edit.dialog.EditCanvasSizeDialog
import com.obtevik.module_edit.dialog.EditExportDialog
import com.obtevik.module_edit.dialog.ResizeConfirmDialog
import com.obtevik.module_edit.freedraw.DrawTool
import com.obtevik.module_edit.freedraw.PixelCanvasComposable
import com.obtevik.module_edit.freedraw.exportToBitmapWithGridAndCodes
import com.obtevik.module_edit.freedraw.PixelCanvasState
import com.obtevik.module_edit.freedraw.PixelSnapshot

import java.util.Stack

import kotlin.concurrent.thread
import kotlin.math.min

class EditFragment : Fragment() {

    /**
     * Backing field for the view binding; set in onCreateView and cleared in onDestroyView so the
     * fragment does not hold the old view hierarchy.
     */
    private var _binding: FragmentEditBinding? = null
    /**
     * Throws if read while _binding is null, so every UI helper below must run only while the view
     * exists, such as from listeners or the UI-thread block posted after the background decode.
     */
    private val binding get() = _binding!!

    // ========== 状态管理：纯 Compose 状态（推荐）==========
    private val _canvasState = mutableStateOf(PixelCanvasState(32, 32, IntArray(32 * 32)))
    /**
     * Reads and writes go through the Compose state, so assigning a new object here is what
     * triggers recomposition of the canvas. Changing the arrays or stacks of the current value in
     * place would not notify Compose, which is why every edit below builds a new state with copy.
     */
    var canvasState: PixelCanvasState
        get() = _canvasState.value
        private set(v) { _canvasState.value = v }

    /**
     * Colour used by brush and background taps. It is kept in step with canvasState.currentColor:
     * both are set in the swatch listener and at view creation.
     */
    private var selectedColor = Color.parseColor("#3fc961")
    /**
     * Compose state because the canvas content reads it; together with currentTool it decides
     * whether the composable is told the colour row is shown.
     */
    private var colorRowVisible by mutableStateOf(true)
    private var eraserOpen by mutableStateOf(false)

    /**
     * Plain field, not Compose state; the canvas still updates on tool changes because setTool
     * changes colorRowVisible and eraserOpen in the same call.
     */
    private var currentTool: DrawTool = DrawTool.BRUSH
    /**
     * Built once in setupToolBar; setTool looks up the popup buttons through the content view to
     * refresh their icons while the popup is open.
     */
    private var toolBarPopup: PopupWindow? = null
    private var toolBarContentView: View? = null

    /**
     * Order must match the six size TextViews listed in updateCanvasSizeUI, which pairs them by
     * index.
     */
    private val gridSizeOptions = listOf(16, 24, 32, 48, 64, 96)
    private var selectedGridSize = 32
    private var canvasSizeDialog: EditCanvasSizeDialog? = null

    private val presetColors = intArrayOf(
        Color.parseColor("#3fc961"),
        Color.parseColor("#2f89ff"),
        Color.parseColor("#7f56fd"),
        Color.parseColor("#f530ff"),
        Color.parseColor("#ff5958"),
        Color.parseColor("#45d7cc"),
        Color.parseColor("#febd2f"),
        Color.parseColor("#ff7f2f"),
        Color.parseColor("#8fc145")
    )

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts. A cancelled pick returns a null uri and only shows
     * a toast; otherwise decoding starts.
     */
    private val pickBackgroundLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            Toast.makeText(requireContext(), "未选择图片", Toast.LENGTH_SHORT).show()
            return@registerForActivityResult
        }
        setBackgroundFromUri(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the default swatch colour into the state before the canvas is composed, so the
        // first taps already use it.
        canvasState = canvasState.copy(currentColor = selectedColor)

        // setupToolBar must run before any setTool call, because setTool reads toolBarContentView
        // for the icon refresh; setupComposeCanvas also performs the first undo/redo button
        // refresh.
        setupColors()
        setupCanvasSizeSelection()
        setupComposeCanvas()
        setupToolBar()
        setupButtons()
        setupShare()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Rebuilds the colour strip from presetColors: one equal-weight FrameLayout per colour, each
     * centring a 28dp rounded square with a border. Child i of layoutColors therefore always
     * corresponds to presetColors[i].
     */
    private fun setupColors() {
        updateCurrentColorView()

        binding.layoutColors.removeAllViews()
        // Converted to pixels, e.g. density 2.75 gives (28 × 2.75).toInt() = 77 px per swatch.
        val size = (28 * resources.displayMetrics.density).toInt()
        val density = resources.displayMetrics.density

        presetColors.forEach { color ->
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            val container = FrameLayout(requireContext()).apply { layoutParams = lp }

            val child = View(requireContext())
            val childLp = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
            }
            child.layoutParams = childLp
            
            // 色块：圆角矩形 + 边框
            val cornerRadius = 4f * density
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Eight radii cover the x and y radius of each of the four corners, all set to 4dp
                // here.
                cornerRadii = FloatArray(8) { cornerRadius }
                setColor(color)
                setStroke(
                    (2f * density).toInt().coerceAtLeast(1),
                    if (color == selectedColor) Color.parseColor("#45D7CC") else 0xFFDDDDDDu.toInt()
                )
            }
            child.background = drawable

            // Selecting a swatch updates both the fragment colour and the state colour, then
            // redraws all borders and the current-colour preview.
            child.setOnClickListener {
                selectedColor = color
                canvasState = canvasState.copy(currentColor = color)
                updateColorSelectionUI()
                updateCurrentColorView()
            }

            container.addView(child)
            binding.layoutColors.addView(container)
        }

        // Replaces the initial 2dp borders with the final selected and unselected widths.
        updateColorSelectionUI()
    }

    private fun updateCurrentColorView() {
        // 当前颜色显示：圆角 4dp，灰色边框
        val density = resources.displayMetrics.density
        binding.viewCurrentColor.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = FloatArray(8) { density * 4f }
            setColor(selectedColor)
            val strokeW = (2f * density).toInt().coerceAtLeast(1)
            setStroke(strokeW, 0xFFDDDDDDu.toInt()) // 默认灰边
        }
    }

    /**
     * Restyles the border of each swatch in place, relying on child index i matching
     * presetColors[i]; children that are not the expected FrameLayout with a GradientDrawable
     * background are skipped.
     */
    private fun updateColorSelectionUI() {
        val layoutColors = binding.layoutColors
        // Minimums keep the selected border visibly thicker on low-density screens; at density
        // 0.75, 3dp truncates to 2 px and 2dp truncates to 1 px.
        val selectedStrokePx = (3f * resources.displayMetrics.density).toInt().coerceAtLeast(2)
        val unselectedStrokePx = (2f * resources.displayMetrics.density).toInt().coerceAtLeast(1)

        for (i in 0 until layoutColors.childCount) {
            val container = layoutColors.getChildAt(i) as? FrameLayout ?: continue
            val child = container.getChildAt(0) ?: continue
            val drawable = child.background as? GradientDrawable ?: continue
            val color = presetColors.getOrNull(i) ?: continue
            val isSelected = color == selectedColor
            drawable.setStroke(
                if (isSelected) selectedStrokePx else unselectedStrokePx,
                if (isSelected) Color.parseColor("#45D7CC") else 0xFFDDDDDDu.toInt()
            )
        }
        updateCurrentColorView()
    }

    private fun setupCanvasSizeSelection() {
        val sizeViews = listOf(
            binding.tvSize16 to 16,
            binding.tvSize24 to 24,
            binding.tvSize32 to 32,
            binding.tvSize48 to 48,
            binding.tvSize64 to 64,
            binding.tvSize96 to 96
        )
        for ((tv, size) in sizeViews) {
            tv.setOnClickListener {
                // Tapping the size already in use does nothing; any other size needs confirmation
                // because resizing wipes the drawing.
                if (size == selectedGridSize) return@setOnClickListener
                showResizeConfirmDialog(size)
            }
        }
    }

    // 重新定尺寸确认弹窗
    internal fun showResizeConfirmDialog(newSize: Int) {
        // Used both by the size TextViews and by the size dialog's callback. Only on confirmation
        // are the canvas, the stored size, the labels and the undo buttons updated, and any open
        // size dialog is closed.
        ResizeConfirmDialog(
            requireContext(),
            newSize,
            onConfirm = {
                resizeCanvas(newSize)
                selectedGridSize = newSize
                updateCanvasSizeUI()
                updateUndoRedoUI()
                canvasSizeDialog?.dismiss()
                canvasSizeDialog = null
            }
        ).show()
    }

    /**
     * Starts a fresh size×size grid: all transparent, background image dropped and both history
     * stacks emptied, so a resize cannot be undone.
     */
    private fun resizeCanvas(size: Int) {
        // 纯新建：全透明、无撤回、无背景
        val pixels = IntArray(size * size) { Color.TRANSPARENT }
        canvasState = canvasState.copy(
            width = size,
            height = size,
            pixels = pixels,
            backgroundPixels = null,
            undoStack = Stack(),
            redoStack = Stack()
        )
    }

    private fun updateCanvasSizeUI() {
        // 同步顶部尺寸文字：显示 32×32，× 为乘号
        binding.tvCanvasSizeCurrent.text = "${selectedGridSize}×${selectedGridSize}"
        binding.btnCanvasSize.text = "${selectedGridSize}×${selectedGridSize}"

        val views = listOf(
            binding.tvSize16,
            binding.tvSize24,
            binding.tvSize32,
            binding.tvSize48,
            binding.tvSize64,
            binding.tvSize96
        )
        // Highlights the option equal to selectedGridSize with the selected drawable and black
        // text; the other options get the unselected drawable and grey text.
        gridSizeOptions.forEachIndexed { index, size ->
            val tv = views.getOrNull(index) ?: return@forEachIndexed
            val isSelected = size == selectedGridSize
            tv.setBackgroundResource(if (isSelected) R.drawable.edit_canvas_size_selected else R.drawable.edit_canvas_size_unselected)
            tv.setTextColor(if (isSelected) Color.BLACK else 0xFFC4C4C4.toInt())
        }
    }

    /** 用 ComposeView 承载像素画布 */
    private fun setupComposeCanvas() {
        // The content lambda reads _canvasState.value, colorRowVisible and eraserOpen, all Compose
        // state, so any later assignment to them recomposes the canvas.
        binding.composeCanvas.setContent {
            PixelCanvasComposable(
                state = _canvasState.value,
                colorRowVisible = (currentTool == DrawTool.BRUSH) && colorRowVisible,
                isEraserSelected = eraserOpen,
                onPixelTap = { px, py, pushUndo ->
                    // 广告检查：画布上涂抹时触发
                    val act = requireActivity()
                    AdUtil.clickAdAndPayWithIncentiveMode(act, 3, 3) {
                        // 更新像素值（纯函数式，更新状态）
                        val currentState = canvasState
                        // When pushUndo is true the grid before this tap is saved. A tap with
                        // pushUndo false adds no entry, so it is undone together with the last
                        // entry pushed.
                        val oldSnapshot = if (pushUndo) PixelSnapshot(currentState.copyPixels()) else null

                        // 更新像素数组（不可变数组）
                        val newPixels = currentState.pixels.copyOf()
                        // The eraser flag wins over the tool. Brush and background paint the
                        // selected colour, move paints the state colour (set alongside
                        // selectedColor), and any other tool writes transparent.
                        val color = if (eraserOpen) Color.TRANSPARENT else {
                            when (currentState.tool) {
                                DrawTool.BRUSH -> selectedColor
                                DrawTool.BACKGROUND -> selectedColor
                                DrawTool.MOVE -> currentState.currentColor
                                else -> Color.TRANSPARENT
                            }
                        }
                        // Row-major index: on a 32-wide grid, cell (5, 2) is 2 × 32 + 5 = 69.
                        newPixels[py * currentState.width + px] = color

                        // 管理 undo stack（不可变，需要创建新栈）
                        val newUndoStack = if (pushUndo && oldSnapshot != null) {
                            val newStack = Stack<PixelSnapshot>()
                            newStack.addAll(currentState.undoStack)
                            newStack.push(oldSnapshot)
                            newStack
                        } else {
                            currentState.undoStack
                        }

                        // 更新状态（不可变复制）
                        canvasState = currentState.copy(
                            pixels = newPixels,
                            undoStack = newUndoStack,
                            redoStack = if (pushUndo) Stack() else currentState.redoStack
                        )

                        // 更新 UI（如果需要）
                        updateUndoRedoUI()
                    }
                }
            )
        }

        // Sets the initial enabled state of undo and redo from the starting stacks.
        updateUndoRedoUI()
    }

    /** 顶部工具条：弹窗选择 画笔/擦除/背景/移动/旋转/翻转（View 实现） */
    private fun setupToolBar() {
        val ctx = requireContext()
        val contentView = LayoutInflater.from(ctx).inflate(R.layout.layout_edit_tool_bar, null)
        toolBarContentView = contentView
        // Focusable plus outside-touchable lets a touch outside the popup close it; the
        // transparent background drawable lets the popup draw only its own layout.
        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        toolBarPopup = popup

        val btnBrush = contentView.findViewById<ImageButton>(R.id.btn_tool_brush)
        val btnEraser = contentView.findViewById<ImageButton>(R.id.btn_tool_eraser)
        val btnBackground = contentView.findViewById<ImageButton>(R.id.btn_tool_background)
        val btnMove = contentView.findViewById<ImageButton>(R.id.btn_tool_move)
        val btnRotate = contentView.findViewById<ImageButton>(R.id.btn_tool_rotate)
        val btnFlip = contentView.findViewById<ImageButton>(R.id.btn_tool_flip)
        val btnBgSettings = contentView.findViewById<ImageView>(R.id.btn_tool_bg_settings)

        btnBrush.setOnClickListener { setTool(DrawTool.BRUSH) }
        btnEraser.setOnClickListener { setTool(DrawTool.ERASER) }
        btnBackground.setOnClickListener {
            setTool(DrawTool.BACKGROUND)
            // Choosing the background tool immediately opens the system image picker; the result
            // arrives in pickBackgroundLauncher.
            pickBackgroundLauncher.launch("image/*")
            Toast.makeText(requireContext(), "选择背景图片", Toast.LENGTH_SHORT).show()
        }
        btnMove.setOnClickListener { setTool(DrawTool.MOVE) }
        btnRotate.setOnClickListener { rotateCanvas() }
        btnFlip.setOnClickListener { flipCanvas() }
        btnBgSettings.setOnClickListener { Toast.makeText(requireContext(), "背景设置", Toast.LENGTH_SHORT).show() }

        val anchor = binding.btnToolDropdown
        anchor.setOnClickListener { v ->
            if (popup.isShowing) {
                popup.dismiss()
                return@setOnClickListener
            }
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            updateToolBarIcons(btnBrush, btnEraser, btnBackground, btnMove, btnRotate, btnFlip)
            // 弹窗右边缘距屏幕右侧 16dp：偏移 = 屏幕宽 - 16dp边距 - 弹窗宽度 - 锚点X
            val endMarginPx = (16 * resources.displayMetrics.density).toInt()
            val screenWidth = resources.displayMetrics.widthPixels
            val loc = IntArray(2)
            v.getLocationOnScreen(loc)
            val anchorLeftX = loc[0]
            // Measuring first gives the popup width. E.g. screen 1080 px, density 3 (48 px
            // margin), popup 600 px, anchor at x = 900: offset = 1080 − 48 − 600 − 900 = −468, so
            // the popup spans 432 to 1032, ending 48 px from the right edge.
            val xOffsetPx = screenWidth - endMarginPx - contentView.measuredWidth - anchorLeftX
            popup.showAsDropDown(v, xOffsetPx, 0, Gravity.START)
        }
    }

    /**
     * Only the four selectable tools have a selected icon; rotate and flip are one-shot actions
     * and always show the normal icon.
     */
    private fun updateToolBarIcons(
        btnBrush: ImageButton,
        btnEraser: ImageButton,
        btnBackground: ImageButton,
        btnMove: ImageButton,
        btnRotate: ImageButton,
        btnFlip: ImageButton
    ) {
        val brushSelected = currentTool == DrawTool.BRUSH
        val eraserSelected = currentTool == DrawTool.ERASER
        val bgSelected = currentTool == DrawTool.BACKGROUND
        val moveSelected = currentTool == DrawTool.MOVE
        btnBrush.setImageResource(if (brushSelected) R.mipmap.icon_hb_sel else R.mipmap.icon_hb_nor)
        btnEraser.setImageResource(if (eraserSelected) R.mipmap.icon_xp_sel else R.mipmap.icon_xp_nor)
        btnBackground.setImageResource(if (bgSelected) R.mipmap.icon_bj_sel else R.mipmap.icon_bj_nor)
        btnMove.setImageResource(if (moveSelected) R.mipmap.icon_yd_sel else R.mipmap.icon_yd_nor)
        btnRotate.setImageResource(R.mipmap.icon_xz_nor)
        btnFlip.setImageResource(R.mipmap.icon_fz_nor)
    }

    /**
     * Updates the fragment's tool, the state's tool and the two Compose flags together; brush
     * turns the colour row on, eraser turns on erasing, and every other tool turns both off.
     */
    private fun setTool(tool: DrawTool) {
        currentTool = tool
        canvasState = canvasState.copy(tool = tool)
        when (tool) {
            DrawTool.BRUSH -> {
                colorRowVisible = true
                eraserOpen = false
            }
            DrawTool.ERASER -> {
                colorRowVisible = false
                eraserOpen = true
                Toast.makeText(requireContext(), "橡皮：涂抹或长按擦除", Toast.LENGTH_SHORT).show()
            }
            else -> {
                colorRowVisible = false
                eraserOpen = false
            }
        }
        // 背景：点击背景图标后再选图片（setBackgroundFromUri）
        if (tool == DrawTool.MOVE) Toast.makeText(requireContext(), "移动：单指拖动画布", Toast.LENGTH_SHORT).show()
        // 立即更新弹窗内图标，避免关闭重开才更新
        toolBarContentView?.let { cv ->
            val btnBrush = cv.findViewById<ImageButton>(R.id.btn_tool_brush)
            val btnEraser = cv.findViewById<ImageButton>(R.id.btn_tool_eraser)
            val btnBackground = cv.findViewById<ImageButton>(R.id.btn_tool_background)
            val btnMove = cv.findViewById<ImageButton>(R.id.btn_tool_move)
            val btnRotate = cv.findViewById<ImageButton>(R.id.btn_tool_rotate)
            val btnFlip = cv.findViewById<ImageButton>(R.id.btn_tool_flip)
            // Refreshes the popup icons right away, because the popup can stay open while a tool
            // is picked.
            updateToolBarIcons(btnBrush, btnEraser, btnBackground, btnMove, btnRotate, btnFlip)
        }
    }

    /** 将画布旋转 90°（网格与背景一并旋转），入 undo 栈后改尺寸 */
    private fun rotateCanvas() {
        // Rotates by a quarter turn into a new array and swaps width and height. The previous
        // pixels are pushed as one undo entry and redo is cleared.
        val s = canvasState
        val w = s.width
        val h = s.height
        val newW = h
        val newH = w
        val newPixels = IntArray(newW * newH)
        for (y in 0 until h) {
            for (x in 0 until w) {
                // (x,y) 取自原图 (w-1-y, x)
                newPixels[y * w + x] = s.getPixel(w - 1 - y, x)
            }
        }
        val newBg = s.backgroundPixels?.let { src ->
            val dst = IntArray(src.size)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    // Row y, column x of the new background takes row x, column w−1−y of the old
                    // one; for w = 2, new (0, 0) comes from old row 0, column 1.
                    dst[y * w + x] = src[x * w + (w - 1 - y)]
                }
            }
            dst
        }
        // The snapshot holds only the pixel array, so undo restores pixels and not width, height
        // or background.
        val undoStack = Stack<PixelSnapshot>()
        undoStack.addAll(s.undoStack)
        undoStack.push(PixelSnapshot(s.copyPixels()))
        canvasState = s.copy(
            width = newW,
            height = newH,
            pixels = newPixels,
            backgroundPixels = newBg,
            undoStack = undoStack,
            redoStack = Stack()
        )
        Toast.makeText(requireContext(), "已旋转90°", Toast.LENGTH_SHORT).show()
    }

    /** 水平镜像翻转画布，入 undo 栈 */
    private fun flipCanvas() {
        val s = canvasState
        val w = s.width
        val h = s.height
        // Mirrors left to right: column x moves to column w−1−x, e.g. on a 32-wide grid column 0
        // goes to 31 and column 5 to 26.
        val newPixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                newPixels[y * w + (w - 1 - x)] = s.getPixel(x, y)
            }
        }
        val newBg = s.backgroundPixels?.let { src ->
            val dst = IntArray(src.size)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    // The background, when present, gets the same mirror so it stays aligned with
                    // the drawing.
                    dst[y * w + (w - 1 - x)] = src[y * w + x]
                }
            }
            dst
        }
        val undoStack = Stack<PixelSnapshot>()
        undoStack.addAll(s.undoStack)
        undoStack.push(PixelSnapshot(s.copyPixels()))
        canvasState = s.copy(
            pixels = newPixels,
            backgroundPixels = newBg,
            undoStack = undoStack,
            redoStack = Stack()
        )
        Toast.makeText(requireContext(), "已翻转", Toast.LENGTH_SHORT).show()
    }

    /** 从相册选图作为背景：解码→按比例缩放适配→设到 state.backgroundPixels */
    private fun setBackgroundFromUri(uri: Uri) {
        // Decoding and scaling run on a worker thread; the state is assigned only inside
        // runOnUiThread. Failures inside the try, including a stream that cannot be opened, end in
        // the failure toast.
        thread {
            try {
                requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                    val src = BitmapFactory.decodeStream(inputStream) ?: return@thread
                    // The size is read when decoding starts; the background array is built for
                    // that width and height.
                    val targetW = canvasState.width
                    val targetH = canvasState.height
                    // Fit-inside scale, e.g. 1000×500 into 32×32 gives min(0.032, 0.064) = 0.032,
                    // so the bitmap is 32×16, centred with white above and below.
                    val scale = min(targetW.toFloat() / src.width, targetH.toFloat() / src.height)
                    // Each side is kept at least 1 px; e.g. a 10000×10 image into 32×32 scales by
                    // 0.0032, giving a height of 0.032, which truncates to 0 and is raised to 1.
                    val scaledW = (src.width * scale).toInt().coerceAtLeast(1)
                    val scaledH = (src.height * scale).toInt().coerceAtLeast(1)
                    val scaled = Bitmap.createScaledBitmap(src, scaledW, scaledH, true)
                    // createScaledBitmap can return the source itself when the size is unchanged,
                    // so the source is recycled only when a new bitmap was made.
                    if (scaled != src) src.recycle()
                    val newBgPixels = IntArray(targetW * targetH) { Color.WHITE }
                    // Cells outside the centred image keep the white fill. With 32×16 into 32×32,
                    // rows 8 to 23 read rows 0 to 15.
                    val offsetX = (targetW - scaledW) / 2
                    val offsetY = (targetH - scaledH) / 2
                    for (y in 0 until targetH) {
                        for (x in 0 until targetW) {
                            val px = x - offsetX
                            val py = y - offsetY
                            // Cells whose shifted coordinates fall outside the scaled image keep
                            // the white fill.
                            if (px in 0 until scaledW && py in 0 until scaledH) {
                                newBgPixels[y * targetW + x] = scaled.getPixel(px, py)
                            }
                        }
                    }
                    scaled.recycle()
                    // The new state is assigned on the main thread, where the Compose state and
                    // the toast belong.
                    requireActivity().runOnUiThread {
                        canvasState = canvasState.copy(backgroundPixels = newBgPixels)
                        Toast.makeText(requireContext(), "已设置背景", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Any exception in the decode path only produces a failure toast; the canvas state
                // is left unchanged.
                requireActivity().runOnUiThread {
                    Toast.makeText(requireContext(), "设置背景失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupButtons() {
        // 切换画布尺寸：打开尺寸弹窗，可选择 16/24/32/48/64/96
        binding.btnCanvasSize.setOnClickListener {
            canvasSizeDialog?.dismiss()
            // Any earlier size dialog is dismissed first so at most one is referenced; its dismiss
            // callback clears the field, and a confirmed resize also closes it.
            canvasSizeDialog = EditCanvasSizeDialog(
                context = requireContext(),
                selectedGridSize = selectedGridSize,
                gridSizeOptions = gridSizeOptions,
                anchorForSelection = binding.layoutColorSelection,
                anchorForButton = binding.btnCanvasSize,
                onSizeSelected = { showResizeConfirmDialog(it) },
                onDismissCallback = { canvasSizeDialog = null }
            )
            canvasSizeDialog?.show()
        }

        // 清空
        binding.btnClear.setOnClickListener {
            clearCanvas()
        }

        // 撤销
        binding.ivUndo.setOnClickListener {
            undo()
        }

        // 重做
        binding.btnRedo.setOnClickListener {
            redo()
        }
    }

    /**
     * Clearing runs only after confirmation; it empties the pixels and both history stacks but
     * keeps the background image, so a clear cannot be undone.
     */
    private fun clearCanvas() {
        ClearConfirmDialog(requireContext()) {
            val currentState = canvasState
            val emptyPixels = IntArray(currentState.width * currentState.height) { Color.TRANSPARENT }
            canvasState = currentState.copy(
                pixels = emptyPixels,
                undoStack = Stack(),
                redoStack = Stack()
            )
            updateUndoRedoUI()
            Toast.makeText(requireContext(), "已清空", Toast.LENGTH_SHORT).show()
        }.show()
    }

    /**
     * Does nothing when there is no history. Otherwise the current grid moves to the redo stack
     * and the popped snapshot becomes the grid.
     */
    private fun undo() {
        val s = canvasState
        if (s.undoStack.isEmpty()) return
        // pop removes the top entry from the current state's stack; the remaining entries are then
        // copied into a fresh stack for the new state.
        val snap = s.undoStack.pop()
        val currentSnap = PixelSnapshot(s.copyPixels())
        val restored = snap.pixels
        // After undo, the grid that was just left goes on top of the earlier redo entries.
        val newRedoStack = Stack<PixelSnapshot>().apply {
            addAll(s.redoStack)
            push(currentSnap)
        }
        val newUndoStack = Stack<PixelSnapshot>().apply {
            addAll(s.undoStack)
        }
        // Only pixels change; width, height and background stay as they are.
        canvasState = s.copy(
            pixels = restored,
            undoStack = newUndoStack,
            redoStack = newRedoStack
        )
        // 更新 UI
        updateUndoRedoUI()
    }

    /**
     * Mirror of undo: the popped redo snapshot becomes the grid and the grid being replaced goes
     * on top of the undo stack.
     */
    private fun redo() {
        val s = canvasState
        if (s.redoStack.isEmpty()) return
        val redoSnap = s.redoStack.pop()
        val currentSnap = PixelSnapshot(s.copyPixels())
        val restored = redoSnap.pixels
        val newUndoStack = Stack<PixelSnapshot>().apply {
            addAll(s.undoStack)
            push(currentSnap)
        }
        val newRedoStack = Stack<PixelSnapshot>().apply {
            addAll(s.redoStack)
        }
        canvasState = s.copy(
            pixels = restored,
            undoStack = newUndoStack,
            redoStack = newRedoStack
        )
        updateUndoRedoUI()
    }

    /**
     * Undo swaps its icon and both buttons disable and fade to half opacity when their stack is
     * empty, so taps on an empty history are ignored.
     */
    internal fun updateUndoRedoUI() {
        val canUndo = canvasState.undoStack.isNotEmpty()
        binding.ivUndo.setImageResource(
            if (canUndo) R.mipmap.icon_bj_cx_sel else R.mipmap.icon_bj_cx_nor
        )
        binding.ivUndo.isEnabled = canUndo
        binding.ivUndo.alpha = if (canUndo) 1f else 0.5f
        val canRedo = canvasState.redoStack.isNotEmpty()
        binding.btnRedo.isEnabled = canRedo
        binding.btnRedo.alpha = if (canRedo) 1f else 0.5f
    }

    private fun setupShare() {
        binding.btnShare.setOnClickListener {
            // Renders the current state, through the freedraw export extension, into a bitmap that
            // the export dialog displays.
            val canvasBitmap = canvasState.exportToBitmapWithGridAndCodes(requireContext())
            EditExportDialog(requireActivity(), canvasBitmap).show()
        }
    }
}
