/*
 * Shows the saved bead-pattern history in a two-column grid and reloads it from PindouHistoryStore
 * on creation and on every resume, so entries saved elsewhere appear when the user returns.
 * Tapping an item opens PindouHistoryDetailDialog, and the dialog's callback reloads the grid.
 * Because the window draws edge to edge, the header background and the title row are resized from
 * the status-bar inset.
 */
package com.obtevik.module_pindou.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.obtevik.module_pindou.adapter.PindouHistoryAdapter
import com.obtevik.module_pindou.databinding.ActivityPindouHistoryBinding
import com.obtevik.module_pindou.dialog.PindouHistoryDetailDialog
import com.obtevik.module_pindou.local.PindouHistoryEntry
import com.obtevik.module_pindou.local.PindouHistoryStore

/**
 * 拼豆历史记录页
 *
 * - 2 列网格显示
 * - 点击条目弹出详情弹窗
 */
class PindouHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPindouHistoryBinding
    /**
     * The adapter starts empty and loadData fills it. Being lazy, it can take showDetailDialog as
     * its click callback before onCreate runs.
     */
    private val gridAdapter by lazy { PindouHistoryAdapter(mutableListOf(), ::showDetailDialog) }

    companion object {
        fun start(context: Context) =
            context.startActivity(Intent(context, PindouHistoryActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        binding = ActivityPindouHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.rvGrid.layoutManager = GridLayoutManager(this, 2)
        binding.rvGrid.adapter = gridAdapter

        // 沉浸式状态栏适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // 调整背景高度（56dp = 标题栏内容高度）
            val headerBgParams = binding.viewHeaderBg.layoutParams as ConstraintLayout.LayoutParams
            // The height is 56dp in pixels plus the inset: at density 3 with a 72px status bar,
            // 168 + 72 = 240px.
            headerBgParams.height = (56 * resources.displayMetrics.density).toInt() + statusBarHeight
            binding.viewHeaderBg.layoutParams = headerBgParams
            // 标题行顶部加 margin 避开状态栏
            val layoutHeader = binding.layoutHeaderRow
            val headerRowParams = layoutHeader.layoutParams as ConstraintLayout.LayoutParams
            // The top margin pushes the title row below the status bar, while the background
            // extends underneath it.
            headerRowParams.topMargin = statusBarHeight
            layoutHeader.layoutParams = headerRowParams
            insets
        }
        // This requests a fresh inset dispatch, so the listener runs even if insets were applied
        // before it was attached.
        binding.root.requestApplyInsets()

        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up changes made while the page was in the background; on first
        // launch it repeats the load that onCreate just did.
        loadData()
    }

    private fun loadData() {
        val items = PindouHistoryStore.getAll(this)
        gridAdapter.updateData(items)
    }

    private fun showDetailDialog(entry: PindouHistoryEntry) {
        PindouHistoryDetailDialog(this, entry) { loadData() }.show()
    }
}
