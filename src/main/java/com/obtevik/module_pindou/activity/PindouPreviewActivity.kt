/*
 * Displays a finished bead-pattern bitmap and lets the user save it to the app's history or to the
 * photo album. The bitmap comes from a file-path extra if one is given, otherwise from the static
 * previewBitmap set by start(context, bitmap), otherwise from the instance retained across a
 * configuration change. History saving works on a copy in a background thread, and album export
 * runs only after AdUtil's incentive step calls back. onDestroy recycles the bitmap unless the
 * activity is only being recreated.
 */
package com.obtevik.module_pindou.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_pindou.R
import com.obtevik.module_pindou.bead.export.BeadExportHelper
import com.obtevik.module_pindou.local.PindouHistoryStore

import java.io.File

/**
 * 拼豆预览结果页
 *
 * - 显示拼豆图纸
 * - 右上角两个按钮：
 *   [btn_save_bean]  保存到「我的拼豆」历史
 *   [btn_save_album] 导出图片到系统相册
 */
class PindouPreviewActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_BITMAP_PATH = "extra_bitmap_path"

        /** 临时静态中转，仅用于传递 Bitmap，onCreate 后立即清空 */
        @JvmStatic
        var previewBitmap: Bitmap? = null

        /** 直接传入内存 Bitmap */
        fun start(context: Context, bitmap: Bitmap) {
            // The bitmap goes through the static field rather than the Intent, and the new
            // instance reads and clears it in onCreate.
            previewBitmap = bitmap
            context.startActivity(Intent(context, PindouPreviewActivity::class.java))
        }

        fun start(context: Context, bitmapPath: String) {
            context.startActivity(
                Intent(context, PindouPreviewActivity::class.java).apply {
                    putExtra(EXTRA_BITMAP_PATH, bitmapPath)
                }
            )
        }
    }

    /** 当前显示的图纸 Bitmap（供保存接口使用） */
    private var patternBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        setContentView(R.layout.activity_pindou_preview)

        // 适配状态栏，调整标题行高度与顶部内边距
        val contentView = findViewById<View>(android.R.id.content)
        // The insets listener is attached to the inflated layout root inside android.R.id.content.
        // If there is no child, the header is left unadjusted.
        if (contentView is ViewGroup && contentView.childCount > 0) {
            val rootChild = contentView.getChildAt(0)
            ViewCompat.setOnApplyWindowInsetsListener(rootChild) { _, insets ->
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val headerRow = findViewById<View>(R.id.layout_header_row)
                // This is 48dp plus the inset: at density 2.75 with a 66px inset, 132 + 66 =
                // 198px. The top padding then keeps the row's content below the status bar.
                val headerHeight = 48 * resources.displayMetrics.density + statusBarHeight
                val lp = headerRow.layoutParams
                lp.height = headerHeight.toInt()
                headerRow.layoutParams = lp
                headerRow.setPadding(0, statusBarHeight, 0, 0)
                insets
            }
            rootChild.requestApplyInsets()
        }

        // 返回
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }

        // 读取图片路径 → 加载 Bitmap；或直接使用内存中转的 Bitmap
        val bitmapPath = intent.getStringExtra(EXTRA_BITMAP_PATH)
        // A blank path, or one pointing to a missing file, is skipped. decodeFile may still return
        // null, and then the other sources below are tried.
        if (!bitmapPath.isNullOrBlank() && File(bitmapPath).exists()) {
            patternBitmap = BitmapFactory.decodeFile(bitmapPath)
        }
        // 路径优先，路径为空则取内存中转 Bitmap；重建（如旋转）时取上一实例留下的 Bitmap
        val bitmap = patternBitmap ?: previewBitmap ?: lastCustomNonConfigurationInstance as? Bitmap
        previewBitmap = null  // 消费后立即清空，防止内存泄漏
        // A recycled bitmap cannot be drawn, so it is neither shown nor kept, and both save
        // buttons then do nothing.
        if (bitmap != null && !bitmap.isRecycled) {
            patternBitmap = bitmap
            findViewById<ImageView>(R.id.iv_preview).setImageBitmap(bitmap)
        }

        // 保存到我的拼豆
        findViewById<ImageView>(R.id.btn_save_bean).setOnClickListener {
            val bmp = patternBitmap ?: return@setOnClickListener
            if (bmp.isRecycled) return@setOnClickListener
            // The worker thread uses its own copy, so recycling patternBitmap in onDestroy cannot
            // pull the pixels away mid-save. The copy is passed as both bitmap arguments.
            val bmpCopy = bmp.copy(bmp.config, false)
            Thread {
                val entry = PindouHistoryStore.addFromBitmaps(
                    this, "拼豆图纸", bmpCopy, bmpCopy
                )
                // The copy is recycled on the UI thread once addFromBitmaps returns, whether or
                // not the save produced an entry.
                runOnUiThread {
                    bmpCopy.recycle()
                    if (entry != null) {
                        Toast.makeText(this, "已保存到我的拼豆", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }.start()
        }

        // 保存到相册
        findViewById<ImageView>(R.id.btn_save_album).setOnClickListener {
            val bmp = patternBitmap ?: return@setOnClickListener
            if (bmp.isRecycled) return@setOnClickListener
            performSaveToAlbum(bmp)
        }
    }

    private fun performSaveToAlbum(bitmap: Bitmap) {
        // Saving happens only inside this callback, so the album export waits until AdUtil invokes
        // it.
        AdUtil.clickAdAndPayWithIncentiveMode(this, 1, 1) {
            doSaveToAlbum(bitmap)
        }
    }

    private fun doSaveToAlbum(bitmap: Bitmap) {
        // The file name is built from the label plus a timestamp, and the boolean result only
        // chooses the toast text.
        val fileName = BeadExportHelper.timestampFilename("拼豆图纸", "png")
        val ok = BeadExportHelper.savePngToAlbum(this, bitmap, fileName)
        val msg = if (ok) "已保存到相册" else "保存失败"
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** Hands the shown bitmap to the instance that a configuration change recreates. */
    override fun onRetainCustomNonConfigurationInstance(): Any? = patternBitmap

    override fun onDestroy() {
        super.onDestroy()
        previewBitmap = null
        // The save listeners check isRecycled, because this bitmap is recycled here, unless the
        // recreated instance shows it.
        if (!isChangingConfigurations) patternBitmap?.recycle()
        patternBitmap = null
    }
}
