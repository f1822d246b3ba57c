/*
 * Searches a fully loaded list of Pantone color items by code, series or hex text and shows the
 * matches in a four-column grid, where tapping one opens a detail dialog. onCreate loads every
 * color once into allItems and then wires up the search field, the history section and the back
 * button. Every search runs through performSearch, which filters allItems and hands the result to
 * updateResultUi. Submitted non-blank queries are saved to PantoneSearchHistoryStore, and
 * refreshHistory redraws that history as clickable chips laid out in at most two rows. The binding
 * can only be used between the inflate in onCreate and onDestroy.
 */
package com.obtevik.module_pantone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.obtevik.module_pantone.R
import com.obtevik.module_pantone.adapter.PantoneColorAdapter
import com.obtevik.module_pantone.data.PantoneColorLoader
import com.obtevik.module_pantone.databinding.ActivityPantoneSearchBinding
import com.obtevik.module_pantone.dialog.ColorDetailDialog
import com.obtevik.module_pantone.local.PantoneSearchHistoryStore
import com.obtevik.module_pantone.model.PantoneColorItem

class PantoneSearchActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PantoneSearchActivity::class.java))
        }
    }

    private var _binding: ActivityPantoneSearchBinding? = null
    /**
     * Throws if it is read before inflation or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    /**
     * Filled once by loadData; searches filter this list in memory and never reload it.
     */
    private var allItems = emptyList<PantoneColorItem>()
    /**
     * Starts with no data; a tapped item opens its detail dialog, and the click's second argument
     * is ignored.
     */
    private val adapter = PantoneColorAdapter(emptyList()) { item, _ ->
        ColorDetailDialog(this, item).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window draws behind the status bar, so setupEdgeToEdge has to push the header down
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        _binding = ActivityPantoneSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because it reads the first child of the content view;
        // loadData must run before any search.
        setupEdgeToEdge()
        loadData()
        setupSearch()
        setupHistory()
        setupButtons()
    }

    private fun setupEdgeToEdge() {
        val contentView = findViewById<View>(android.R.id.content) as? ViewGroup
        // If the content view has no child, no insets listener is installed and the header keeps
        // its layout height.
        val rootView = contentView?.getChildAt(0) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val density = resources.displayMetrics.density
            // The header becomes status bar height plus 48dp, with the bar height as top padding;
            // for example, a 72px bar at density 3 gives 216px total with 144px of visible header.
            val headerHeightPx = (48 * density).toInt()
            binding.layoutHeaderRow.layoutParams = binding.layoutHeaderRow.layoutParams.apply { height = statusBarHeight + headerHeightPx }
            binding.layoutHeaderRow.setPadding(0, statusBarHeight, 0, 0)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces an insets pass so the listener runs even if insets were already dispatched.
        rootView.requestApplyInsets()
    }

    private fun loadData() {
        allItems = PantoneColorLoader.loadAllColors(this)
    }

    private fun setupSearch() {
        binding.rvSearchResult.layoutManager = GridLayoutManager(this, 4)
        binding.rvSearchResult.adapter = adapter
        binding.btnSearchAction.setOnClickListener {
            performSearch(addToHistory = true)
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(addToHistory = true)
                true
            } else false
        }
        updateInitialState()
    }

    private fun performSearch(addToHistory: Boolean = false) {
        val query = binding.etSearch.text?.toString()?.trim().orEmpty()
        // A blank query gives no results and is never stored in history.
        val results = if (query.isBlank()) {
            emptyList()
        } else {
            if (addToHistory) {
                PantoneSearchHistoryStore.add(this, query)
                // Refreshed right away so the new keyword shows as a chip.
                refreshHistory()
            }
            // This is a case-insensitive substring match; for example, query "ff" matches an item
            // whose hex is "FF8800".
            val q = query.lowercase()
            allItems.filter {
                it.code.lowercase().contains(q) ||
                    it.series.lowercase().contains(q) ||
                    it.hex.lowercase().contains(q)
            }
        }
        updateResultUi(results)
    }

    private fun updateInitialState() {
        updateResultUi(emptyList())
    }

    private fun updateResultUi(results: List<PantoneColorItem>) {
        adapter.updateData(results)
        val hasHistory = PantoneSearchHistoryStore.get(this).isNotEmpty()
        val hasQuery = binding.etSearch.text?.toString()?.trim()?.isNotEmpty() == true
        // The placeholder shows when there are no results and either there is no history or text
        // was typed; a blank field with saved history shows only the history.
        val showEmpty = results.isEmpty() && (!hasHistory || hasQuery)
        binding.layoutEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.rvSearchResult.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupHistory() {
        binding.btnClearHistory.setOnClickListener {
            PantoneSearchHistoryStore.clear(this)
            refreshHistory()
        }
        refreshHistory()
    }

    private fun refreshHistory() {
        val history = PantoneSearchHistoryStore.get(this)
        binding.layoutHistory.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE

        // Both rows are rebuilt from scratch on every call.
        binding.flowHistoryRow1.removeAllViews()
        binding.flowHistoryRow2.removeAllViews()

        val margin = dp(12)
        val paddingH = dp(16)
        val paddingV = dp(10)
        // For example, 1080px at density 3 gives 1080 - 96 = 984px.
        val availableWidth = resources.displayMetrics.widthPixels - (dp(16) * 2)
        // An unspecified width lets measuredWidth report the row's natural width, which is then
        // compared with availableWidth by hand.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var targetRow = binding.flowHistoryRow1

        // Chips fill the first row, then the second; once the second row is full the rest are dropped.
        for (keyword in history) {
            val chip = TextView(this).apply {
                text = keyword
                setPadding(paddingH, paddingV, paddingH, paddingV)
                setTextColor(0xFF333333.toInt())
                textSize = 12f
                setBackgroundResource(R.drawable.pantone_history_chip_bg)
                setOnClickListener {
                    binding.etSearch.setText(keyword)
                    binding.etSearch.setSelection(keyword.length)
                    // Tapping a chip searches its keyword and stores it in history again.
                    performSearch(addToHistory = true)
                }
            }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = margin
            }

            targetRow.addView(chip, lp)
            targetRow.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)

            if (targetRow.measuredWidth > availableWidth) {
                // A lone chip wider than the row is kept, so a single long keyword can overflow.
                if (targetRow.childCount > 1) {
                    targetRow.removeView(chip)
                    if (targetRow == binding.flowHistoryRow1) {
                        targetRow = binding.flowHistoryRow2
                        targetRow.addView(chip, lp)
                        targetRow.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                        // A chip that overflows the second row when moved is dropped without
                        // ending the loop; only a later overflow on the second row hits the break.
                        if (targetRow.measuredWidth > availableWidth && targetRow.childCount > 1) {
                            targetRow.removeView(chip)
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * Truncates toward zero; for example, 12dp at density 2.75 gives 33px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun setupButtons() {
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the views so the destroyed activity's layout isn't held.
        _binding = null
    }
}
