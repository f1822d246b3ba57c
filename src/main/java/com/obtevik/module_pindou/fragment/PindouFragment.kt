/*
 * Lets the user pick a photo from the gallery or camera, choose a grid width, a palette brand and
 * three display switches, then turns the photo into a bead pattern and shows it in a result
 * dialog. The choices live in fields that the click handlers update. generateBeadPattern copies
 * those fields and runs the heavy work on a single-thread executor. That work decodes a
 * downsampled bitmap, maps it onto the palette, merges near colors, resolves brand color keys,
 * draws the output bitmaps and posts the dialog back through postUi. The binding is valid only
 * between onViewCreated and onDestroyView, and onDestroy shuts the executor down.
 */
package com.obtevik.module_pindou.fragment

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_pindou.R
import com.obtevik.module_pindou.activity.PindouHistoryActivity
import com.obtevik.module_pindou.bead.adapter.BeadColorItem
import com.obtevik.module_pindou.bead.data.PixelationMode
import com.obtevik.module_pindou.bead.export.BeadExportHelper
import com.obtevik.module_pindou.bead.export.ColorLegendEntry
import com.obtevik.module_pindou.bead.util.PaletteLoader
import com.obtevik.module_pindou.bead.util.PixelationEngine
import com.obtevik.module_pindou.databinding.FragmentPindouBinding
import com.obtevik.module_pindou.dialog.PindouResultDialog
import com.obtevik.module_pindou.local.PindouHistoryStore
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PindouFragment : Fragment(R.layout.fragment_pindou) {

    private var _binding: FragmentPindouBinding? = null
    /**
     * Throws if read while _binding is null, so callers that can run outside the view lifetime
     * check _binding first, as onResume does.
     */
    private val binding get() = _binding!!

    var selectedImageUri: Uri? = null
    /**
     * Remembers the file handed to the camera, because the TakePicture result only reports success
     * and not where the photo went.
     */
    private var cameraPhotoFile: File? = null

    // 可设置：网格大小
    private var selectedGridSize = 32
    /**
     * Must equal an entry of brands so that setupBrandOptions can highlight the matching view on
     * first layout.
     */
    private var selectedBrand = "MARD"
    private var colorCodeOn = true
    private var colorStatsOn = true
    private var gridOn = true

    /**
     * A single thread runs generations one at a time in click order; this field is replaced
     * whenever it is found shut down.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Index-aligned with the six grid views in setupGridOptions; reordering one list without the
     * other sends the wrong size.
     */
    private val gridSizes = listOf(16, 24, 32, 48, 64, 96)
    /**
     * Index-aligned with the five brand views in setupBrandOptions.
     */
    private val brands = listOf("MARD", "COCO", "漫漫", "盼盼", "咪小窝")

    // 相机权限请求
    private val requestCameraLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            launchCamera()
        } else {
            Toast.makeText(requireContext(), "需要相机权限才能拍照", Toast.LENGTH_SHORT).show()
        }
    }

    // 图片选择
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            selectedImageUri = uri
            showSelectedImage(uri)
            Toast.makeText(requireContext(), "已选择图片", Toast.LENGTH_SHORT).show()
        }
    }

    // 相机拍照
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // A successful capture with no remembered file falls through to the failure toast
            // below.
            cameraPhotoFile?.let { file ->
                val uri = Uri.fromFile(file)
                selectedImageUri = uri
                showSelectedImage(uri)
                Toast.makeText(requireContext(), "拍照完成", Toast.LENGTH_SHORT).show()
                // Leaves the callback so the failure toast after the if block is shown only when
                // no usable photo was produced.
                return@registerForActivityResult
            }
        }
        Toast.makeText(requireContext(), "拍照失败", Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 每次视图创建时重建线程池，防止之前被 shutdown
        if (executor.isShutdown) {
            executor = Executors.newSingleThreadExecutor()
        }

        _binding = FragmentPindouBinding.bind(view)

        setupImageSelect()
        setupGalleryCamera()
        setupGridOptions()
        setupBrandOptions()
        setupToggles()
        setupHistory()
        setupStartGenerate()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run without a live view, and updateHistoryCount writes to the binding.
        if (_binding != null) {
            updateHistoryCount()
        }
    }

    private fun showSelectedImage(uri: Uri) {
        binding.ivSelectedImage.visibility = View.VISIBLE
        binding.llPlaceholder.visibility = View.GONE
        Glide.with(this).load(uri).fitCenter().into(binding.ivSelectedImage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive while the
        // fragment lives on.
        _binding = null
    }

    // 在 Fragment 销毁时关闭线程池
    override fun onDestroy() {
        // Interrupts a running generation and discards queued ones; a task already drawing still
        // reaches postUi, which checks isAdded.
        executor.shutdownNow()
        super.onDestroy()
    }

    private fun setupImageSelect() {
        binding.flImageSelect.setOnClickListener {
            pickImageLauncher.launch("image/*")
        }
    }

    private fun setupGalleryCamera() {
        binding.ivGallery.setOnClickListener {
            pickImageLauncher.launch("image/*")
        }
        binding.ivCamera.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera()
            } else {
                requestCameraLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun launchCamera() {
        // Any exception here, including one from FileProvider.getUriForFile when the authority or
        // path is not set up for the cache directory, becomes a toast instead of a crash.
        try {
            // 创建临时文件用于存储拍照结果
            val photoFile = File(requireContext().cacheDir, "pindou_camera_${System.currentTimeMillis()}.jpg")
            cameraPhotoFile = photoFile
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "com.obtevik.module_pindou.fileprovider",
                photoFile
            )
            takePictureLauncher.launch(uri)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "无法打开相机: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupGridOptions() {
        val gridViews = listOf(
            binding.tvGrid16, binding.tvGrid24, binding.tvGrid32,
            binding.tvGrid48, binding.tvGrid64, binding.tvGrid96
        )
        // Each click stores the matching size, then repaints every option so only the clicked one
        // looks selected.
        gridViews.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                selectedGridSize = gridSizes[index]
                gridViews.forEach { updateGridTextView(it, it == tv) }
            }
        }
        // Paints the starting state so the default of 32 shows as selected before any click.
        gridViews.forEachIndexed { index, tv ->
            updateGridTextView(tv, gridSizes[index] == selectedGridSize)
        }
    }

    private fun updateGridTextView(tv: TextView, selected: Boolean) {
        tv.setBackgroundResource(
            if (selected) R.drawable.bg_pindou_option_selected else R.drawable.bg_pindou_option
        )
        // Unselected text is an opaque dark grey given as an ARGB int.
        tv.setTextColor(if (selected) Color.BLACK else 0xFF333333.toInt())
    }

    private fun setupBrandOptions() {
        val brandViews = listOf(
            binding.tvBrandMard, binding.tvBrandCoco,
            binding.tvBrandManman, binding.tvBrandPanpan, binding.tvBrandMixiaowo
        )
        // Works the same way as the grid options, with each click storing the brand at the same
        // index.
        brandViews.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                selectedBrand = brands[index]
                brandViews.forEach { updateBrandTextView(it, it == tv) }
            }
        }
        brandViews.forEachIndexed { index, tv ->
            updateBrandTextView(tv, brands[index] == selectedBrand)
        }
    }

    private fun updateBrandTextView(tv: TextView, selected: Boolean) {
        tv.setBackgroundResource(
            if (selected) R.drawable.bg_pindou_option_selected else R.drawable.bg_pindou_option
        )
        tv.setTextColor(if (selected) Color.BLACK else 0xFF333333.toInt())
    }

    private fun setupToggles() {
        // Called once before the listeners are attached so the icons match the starting true
        // values.
        updateToggleIcons()
        binding.toggleColorCode.setOnClickListener {
            colorCodeOn = !colorCodeOn
            updateToggleIcons()
        }
        binding.toggleColorStats.setOnClickListener {
            colorStatsOn = !colorStatsOn
            updateToggleIcons()
        }
        binding.toggleGrid.setOnClickListener {
            gridOn = !gridOn
            updateToggleIcons()
        }
    }

    private fun updateToggleIcons() {
        // All three switches share the same selected and unselected icons; only the boolean
        // decides which one is shown.
        binding.toggleColorCode.setImageResource(
            if (colorCodeOn) R.mipmap.btn_pd_kq_sel else R.mipmap.btn_pd_kq_nor
        )
        binding.toggleColorStats.setImageResource(
            if (colorStatsOn) R.mipmap.btn_pd_kq_sel else R.mipmap.btn_pd_kq_nor
        )
        binding.toggleGrid.setImageResource(
            if (gridOn) R.mipmap.btn_pd_kq_sel else R.mipmap.btn_pd_kq_nor
        )
    }

    private fun setupHistory() {
        binding.llHistory.setOnClickListener {
            PindouHistoryActivity.start(requireContext())
        }
        updateHistoryCount()
    }

    private fun updateHistoryCount() {
        // Reads the whole store on the calling thread just to count it, and this runs on every
        // resume.
        val count = PindouHistoryStore.getAll(requireContext()).size
        binding.tvHistoryCount.text = "$count"
    }

    private fun setupStartGenerate() {
        binding.btnStartGenerate.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            // The block after these arguments holds the generation step; when or whether it runs
            // is decided by AdUtil, and its own check covers the case where no image has been
            // chosen.
            AdUtil.clickAdAndPayWithIncentiveMode(
                activity,
                2,
                2
            ) {
                val uri = selectedImageUri
                if (uri == null) {
                    toast("请先选择图片")
                    return@clickAdAndPayWithIncentiveMode
                }
                toast("生成中...")
                generateBeadPattern(uri)
            }
        }
    }

    fun generateBeadPattern(uri: Uri) {
        // The application context stays valid if the fragment detaches while the worker is still
        // running.
        val appContext = requireContext().applicationContext
        // Takes a copy of every option on the UI thread, so later clicks do not change a
        // generation that is already in progress.
        val brand = selectedBrand
        val gridWidth = selectedGridSize
        val showColorCode = colorCodeOn
        val showColorStats = colorStatsOn
        val showGrid = gridOn

        val runnable = Runnable {
            // Declared outside the try so the finally block can recycle the decoded source on
            // success, failure or early return.
            var pattern: Bitmap? = null
            try {
                val palette = PaletteLoader.loadFullPalette(appContext)
                // Decodes at about eight source pixels per cell, kept within 512 to 2048. A width
                // of 32 gives 256, raised to 512, and a width of 96 gives 768.
                val maxDecode = (gridWidth * 8).coerceIn(512, 2048)
                // A failed decode posts a toast and returns; the finally block still runs, with
                // pattern still null.
                pattern = decodeSampledBitmap(appContext.contentResolver, uri, maxDecode) ?: run {
                    postUi { toast("读取图片失败") }
                    return@Runnable
                }
                val bmp = pattern
                // Keeps the photo's aspect ratio. A 1200x900 image at width 32 gives 32 x 0.75 =
                // 24 rows, clamped to 1..256, and the width floor of 1 prevents division by zero.
                val gridHeight = (gridWidth * (bmp.height.toDouble() / bmp.width.coerceAtLeast(1)))
                    .toInt().coerceIn(1, 256)

                val fallback = PaletteLoader.getFallbackColor(palette)
                var grid = PixelationEngine.calculatePixelGrid(
                    bitmap = bmp,
                    targetCols = gridWidth,
                    targetRows = gridHeight,
                    palette = palette,
                    mode = PixelationMode.Dominant,
                    fallbackColor = fallback
                )
                // 合并相似颜色（阈值 30.0）
                val paletteRgbMap = palette.associate { it.key to it.rgb }
                val paletteColorMap = palette.associateBy { it.key }
                // Replaces cells whose palette colors are within a distance of 30.0 of each other.
                // The palette is passed both as key to RGB and as key to palette entry.
                grid = PixelationEngine.mergeSimilarColors(grid, paletteRgbMap, paletteColorMap, 30.0)

                // 预计算色号映射
                val colorKeyMap = mutableMapOf<String, String>()
                // Builds a table from normalized hex to the chosen brand's key, skipping external
                // and transparent cells. For example, "a1b2c3" becomes "#A1B2C3", and repeated
                // colors simply overwrite the same entry.
                for (row in grid) {
                    for (p in row) {
                        if (p.isExternal) continue
                        if (p.key == "TRANSPARENT") continue
                        val hex = if (p.color.startsWith("#")) p.color else "#${p.color}"
                        val normalized = hex.uppercase()
                        colorKeyMap[normalized] = PaletteLoader.getKeyByHex(appContext, normalized, brand)
                    }
                }

                val patternBitmap = BeadExportHelper.drawPatternBitmap(
                    grid = grid,
                    cols = gridWidth,
                    rows = gridHeight,
                    showColorCode = showColorCode,
                    showGrid = showGrid,
                    hexToDisplayKey = colorKeyMap
                )

                val counts = BeadExportHelper.computeColorCounts(grid)
                // Sorts the legend by bead count, highest first. Each count entry is a pair of
                // count and color hex.
                val list = counts.entries.sortedByDescending { it.value.first }.map { (hex, pair) ->
                    val normalized = if (hex.startsWith("#")) hex else "#$hex"
                    val normalizedUpper = normalized.uppercase()
                    // Colors not collected into colorKeyMap are looked up again by brand.
                    val key = colorKeyMap[normalizedUpper] ?: PaletteLoader.getKeyByHex(appContext, hex, brand)
                    BeadColorItem(key = key, colorHex = pair.second, count = pair.first)
                }
                val colorLegend = list.map { ColorLegendEntry(key = it.key, colorHex = it.colorHex, count = it.count) }
                // The detail image with the legend is drawn only when color statistics are
                // switched on; otherwise the dialog gets null.
                val detailBitmap = if (showColorStats) {
                    BeadExportHelper.drawDetailBitmap(
                        grid = grid,
                        cols = gridWidth,
                        rows = gridHeight,
                        hexToDisplayKey = colorKeyMap,
                        colorLegend = colorLegend,
                        showColorCode = showColorCode,
                        showGrid = showGrid
                    )
                } else null

                postUi {
                    val hostActivity = activity
                    // With no host left to show the dialog, both bitmaps are recycled here because
                    // nothing else will own them. When the dialog is shown, it takes them instead.
                    if (hostActivity == null || !isAdded || hostActivity.isFinishing) {
                        patternBitmap.recycle()
                        detailBitmap?.recycle()
                        return@postUi
                    }
                    PindouResultDialog(
                        activity = hostActivity,
                        patternBitmap = patternBitmap,
                        colorItems = list,
                        brand = brand,
                        showColorStats = showColorStats,
                        detailBitmapForSave = detailBitmap
                    ).show()
                    toast("生成完成")
                }
            } catch (e: Throwable) {
                postUi {
                    toast("生成失败: ${e.message ?: e.javaClass.simpleName}")
                }
            } finally {
                pattern?.recycle()
            }
        }

        try {
            // Covers a call made after onDestroy has shut the executor down.
            if (executor.isShutdown) {
                executor = Executors.newSingleThreadExecutor()
            }
            executor.execute(runnable)
        } catch (e: Throwable) {
            toast("生成失败: ${e.message ?: e.javaClass.simpleName}")
        }
    }

    private fun decodeSampledBitmap(resolver: ContentResolver, uri: Uri, maxDim: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The first pass reads only the image size. The stream is used up by it, so a second
        // stream is opened below for the pixels.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        var sample = 1
        // Doubles the sample factor until both sides, after integer division, fit maxDim. A
        // 4000x3000 photo with maxDim 768 goes through 1, 2 and 4, then stops at 8, giving
        // 500x375.
        while (bounds.outWidth / sample > maxDim || bounds.outHeight / sample > maxDim) {
            sample *= 2
        }
        val opts = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        // Returns the decoded bitmap, which is null if decoding fails; null is also returned when
        // the stream cannot be opened.
        resolver.openInputStream(uri)?.use { return BitmapFactory.decodeStream(it, null, opts) }
        return null
    }

    private fun postUi(block: () -> Unit) {
        // Does nothing if the fragment has no activity; isAdded is checked again when the block
        // runs on the UI thread, since the fragment may detach in between.
        val hostActivity = activity ?: return
        hostActivity.runOnUiThread { if (isAdded) block() }
    }

    /**
     * Does nothing when the fragment has no context, so background callbacks that arrive late
     * cannot crash.
     */
    private fun toast(msg: String) {
        (context ?: return).let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }
}
