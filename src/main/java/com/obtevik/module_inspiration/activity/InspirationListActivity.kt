/*
 * Shows a two-column grid of inspiration items taken from either the collect list or the like list
 * of InspirationLikeCollectManager. The choice comes from an Intent extra that startLike and
 * startCollect set. The manager is initialised before any list is read. The grid reloads in
 * onCreate, in onResume and from both callbacks of the detail dialog, so it follows changes made
 * anywhere. The layout draws under the status bar, and an insets listener sizes the header to make
 * room for it.
 */
package com.obtevik.module_inspiration.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.obtevik.module_inspiration.adapter.InspirationGridAdapter
import com.obtevik.module_inspiration.databinding.ActivityInspirationListBinding
import com.obtevik.module_inspiration.dialog.InspirationDetailDialog
import com.obtevik.module_inspiration.manager.InspirationLikeCollectManager
import com.obtevik.module_inspiration.model.InspirationItem

class InspirationListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var binding: ActivityInspirationListBinding

    /** 是否为「收藏」列表；false 为「喜欢」列表 */
    private var isCollect: Boolean = false

    /**
     * Tapping a cell opens the detail dialog for that item; the position argument is ignored.
     */
    private val gridAdapter by lazy {
        InspirationGridAdapter(mutableListOf()) { item, _ ->
            showDetailDialog(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before loadData reads the lists.
        InspirationLikeCollectManager.init(applicationContext)
        // Content now draws behind the status bar, and the insets listener below compensates for
        // it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityInspirationListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to the like list.
        isCollect = intent.getBooleanExtra(EXTRA_IS_COLLECT, false)
        binding.tvTitle.text = if (isCollect) "\u6536\u85cf" else "\u559c\u6b22"

        binding.ivBack.setOnClickListener { finish() }
        binding.rvGrid.layoutManager = GridLayoutManager(this, 2)
        binding.rvGrid.adapter = gridAdapter

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // With density 3, 56dp becomes 168px; with a 72px status bar, the background is 240px
            // tall.
            val headerBgHeightPx = (HEADER_BG_HEIGHT_DP * resources.displayMetrics.density).toInt()
            val totalHeight = statusBarHeight + headerBgHeightPx
            binding.viewHeaderBg.layoutParams = (binding.viewHeaderBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = totalHeight
            }
            // The header row sits below the status bar, while its background reaches up under it.
            binding.layoutHeaderRow.layoutParams = (binding.layoutHeaderRow.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = statusBarHeight
            }
            // Insets are passed on unconsumed.
            insets
        }
        // Asks for insets now, so the listener runs for the first layout.
        binding.root.requestApplyInsets()

        // onResume also calls this, so the first launch loads the list twice.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        val list = if (isCollect) {
            InspirationLikeCollectManager.getCollectList()
        } else {
            InspirationLikeCollectManager.getLikeList()
        }
        // The adapter is given a fresh mutable copy of the manager's list.
        gridAdapter.updateData(list.toMutableList())
    }

    private fun showDetailDialog(item: InspirationItem) {
        // Both dialog callbacks reload, so a change made in the dialog shows up at once.
        InspirationDetailDialog(this, item, { loadData() }, { loadData() }).show()
    }

    companion object {
        private const val EXTRA_IS_COLLECT = "extra_is_collect"
        private const val HEADER_BG_HEIGHT_DP = 56f

        fun startLike(context: Context) {
            context.startActivity(Intent(context, InspirationListActivity::class.java).apply {
                putExtra(EXTRA_IS_COLLECT, false)
            })
        }

        fun startCollect(context: Context) {
            context.startActivity(Intent(context, InspirationListActivity::class.java).apply {
                putExtra(EXTRA_IS_COLLECT, true)
            })
        }
    }
}
