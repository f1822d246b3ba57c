/*
 * Loads every Pantone color once, groups the colors by series into tabs sorted by series name, and
 * shows the selected series in a 4-column grid. onViewCreated must run its steps in order: the
 * colors are loaded before the tabs are built from them, and the tabs exist before loadListForTab
 * looks one up by index. Tab clicks go through switchTab, which moves the highlight and refilters
 * the grid. Grid clicks open ColorDetailDialog, and every search control opens
 * PantoneSearchActivity. The binding is valid only between onCreateView and onDestroyView.
 */
package com.obtevik.module_pantone.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtevik.module_pantone.activity.PantoneSearchActivity
import com.obtevik.module_pantone.adapter.PantoneColorAdapter
import com.obtevik.module_pantone.adapter.PantoneTabAdapter
import com.obtevik.module_pantone.adapter.PantoneTabItem
import com.obtevik.module_pantone.data.PantoneColorLoader
import com.obtevik.module_pantone.databinding.FragmentPantoneBinding
import com.obtevik.module_pantone.dialog.ColorDetailDialog
import com.obtevik.module_pantone.model.PantoneColorItem

/**
 * PantoneFragment - 潘通色卡功能主界面
 *
 * 功能：
 * - 横向 Tab 栏：按系列切换
 * - 搜索区域：点击跳转搜索页面，显示色卡数量
 * - 色卡网格：4列布局，支持点击查看详情
 */
class PantoneFragment : Fragment() {

    private var _binding: FragmentPantoneBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var currentTabIndex = 0
    private lateinit var tabAdapter: PantoneTabAdapter

    // 所有数据
    private var allItems: List<PantoneColorItem> = emptyList()
    private var tabItems: List<PantoneTabItem> = emptyList()

    /**
     * The adapter lives as long as the fragment, not the view, and starts empty until
     * loadListForTab fills it. requireContext is called only when an item is clicked.
     */
    private val colorAdapter = PantoneColorAdapter(emptyList()) { item, _ ->
        ColorDetailDialog(requireContext(), item).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPantoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        buildTabItems()
        setupTabs()
        setupRecyclerView()
        setupSearch()
        // 默认显示第一个 Tab 的颜色
        loadListForTab(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views. The retained
        // colorAdapter is attached again to the new RecyclerView when the view is recreated.
        _binding = null
    }

    private fun loadData() {
        allItems = PantoneColorLoader.loadAllColors(requireContext())
    }

    private fun buildTabItems() {
        // Group by series and create tab items
        val seriesMap = allItems.groupingBy { it.series }.eachCount()
        // Sorting by name fixes the tab order, so tab index 0 is the alphabetically first series.
        // loadListForTab relies on this same list order when it maps an index to a series.
        tabItems = seriesMap.map { (series, count) ->
            PantoneTabItem(series, count)
        }.sortedBy { it.seriesName }
    }

    private fun setupTabs() {
        // The initial selection of 0 matches the loadListForTab(0) call in onViewCreated.
        tabAdapter = PantoneTabAdapter(
            tabItems,
            0,
            { index ->
                switchTab(index)
            }
        )
        binding.rvTabs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabAdapter
        tabAdapter.setTabs(tabItems)
    }

    private fun switchTab(index: Int) {
        currentTabIndex = index
        // The highlight is moved before the grid is refiltered, so both reflect the same index.
        tabAdapter.setSelectedIndex(index)
        loadListForTab(index)
    }

    private fun setupRecyclerView() {
        binding.rvPantoneList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvPantoneList.adapter = colorAdapter
    }

    private fun setupSearch() {
        // 点击搜索框区域跳转到搜索页面
        binding.flSearch.setOnClickListener {
            PantoneSearchActivity.start(requireContext())
        }

        // 点击搜索输入框跳转到搜索页面
        binding.etSearch.setOnClickListener {
            PantoneSearchActivity.start(requireContext())
        }

        // 输入框不可获取焦点、不显示光标
        binding.etSearch.isFocusable = false
        binding.etSearch.isFocusableInTouchMode = false
        binding.etSearch.isCursorVisible = false

        // 点击搜索按钮跳转到搜索页面
        binding.ivSearchBtn.setOnClickListener {
            PantoneSearchActivity.start(requireContext())
        }
    }

    private fun loadListForTab(tabIndex: Int) {
        // An out-of-range index, or an empty tab list when no colors loaded, returns early. The
        // grid, count and empty view are then left unchanged.
        val seriesName = tabItems.getOrNull(tabIndex)?.seriesName ?: return
        // Matches the same series key that was counted for the tab, so the list size equals that
        // tab's count.
        val filteredItems = allItems.filter { it.series == seriesName }
        colorAdapter.updateData(filteredItems)
        updateColorCount(filteredItems.size)
        updateEmptyVisibility(filteredItems.isEmpty())
    }

    private fun updateColorCount(count: Int) {
        // For example, 12 items show as "共12种颜色".
        binding.tvColorCount.text = "共${count}种颜色"
    }

    private fun updateEmptyVisibility(isEmpty: Boolean) {
        binding.tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
