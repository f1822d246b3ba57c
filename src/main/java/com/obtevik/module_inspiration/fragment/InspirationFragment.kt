/*
 * Shows a two-column grid of bead-pattern inspirations, one category per horizontal tab, plus a
 * keyword search that covers every category at once. Each category's file list comes from
 * InspirationStaticResourceRepository and goes through buildInspirationItems, which pairs `_01_`
 * cover images with `_02_` detail images into grid items. Each tab load and search takes a new
 * loadGeneration number, and only the reply for the newest one may change the grid. Built lists
 * are cached per category and shown before each fetch. Avatar URLs load separately and are merged
 * into the current tab once they arrive.
 */
package com.obtevik.module_inspiration.fragment

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.obtevik.module_inspiration.activity.InspirationListActivity
import com.obtevik.module_inspiration.adapter.InspirationGridAdapter
import com.obtevik.module_inspiration.adapter.InspirationTabAdapter
import com.obtevik.module_inspiration.api.InspirationFileItem
import com.obtevik.module_inspiration.api.InspirationStaticResourceRepository
import com.obtevik.module_inspiration.databinding.FragmentInspirationBinding
import com.obtevik.module_inspiration.dialog.InspirationDetailDialog
import com.obtevik.module_inspiration.manager.InspirationLikeCollectManager
import com.obtevik.module_inspiration.model.InspirationItem

class InspirationFragment : BaseViewModelFragment2<BaseViewModel2, FragmentInspirationBinding>() {
   
    /**
     * Set up in initView; any path that touches them before initView has run would throw.
     */
    private lateinit var tabAdapter: InspirationTabAdapter
    private lateinit var gridAdapter: InspirationGridAdapter
    /**
     * Index into tabLabels; switchTab updates it, and it is kept during a search so clearing the
     * search returns to the same tab.
     */
    private var currentTabIndex: Int = 0

    /**
     * Chosen per item by difficultyFor, which uses a seed modulo this array's length.
     */
    private val difficulties = arrayOf("入门", "简单", "中等", "困难")

    /**
     * Tab position equals list index, and each label is also the catalog name passed to the
     * repository.
     */
    private val tabLabels = listOf(
        "精灵宝可梦",
        "chiikawa",
        "手机应用",
        "浪浪山小妖怪",
        "海绵宝宝",
        "鬼灭之刃",
        "线条小狗",
        "像素小猫"
    )

    override fun createViewModel(): BaseViewModel2 = BaseViewModel2()

    override fun createViewBinding() = FragmentInspirationBinding.inflate(layoutInflater)

    /**
     * Both managers are initialised with the application context first, because setupCollectLike
     * reads counts from InspirationLikeCollectManager straight away.
     */
    override fun initView(view: View?) {
        InspirationLikeCollectManager.init(requireContext().applicationContext)
        InspirationStaticResourceRepository.init(requireContext().applicationContext)
        setupCategories()
        setupGrid()
        setupSearch()
        setupCollectLike()
    }

    /**
     * The avatar list and tab 0 load at the same time, in either order. If avatars arrive first,
     * the tab list is built with them. If the tab arrives first, refreshCurrentListWithAvatars
     * fills them in afterwards.
     */
    override fun initData() {
        loadAvatarUrls()
        loadListForTab(0)
    }

    /**
     * Shows the message twice, inline in the empty-hint view and as a long toast.
     */
    private fun showLoadError(message: String) {
        binding.tvEmptySearch.visibility = View.VISIBLE
        binding.tvEmptySearch.text = message
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Re-reads the counts on each resume so the header matches the manager's current totals.
     */
    override fun onResume() {
        super.onResume()
        updateLikeCollectCount()
    }

    /**
     * Non-null exactly while a submitted search is active. Empty-hint handling, avatar refresh and
     * the text watcher all check it to tell search mode from tab mode.
     */
    private var lastSearchKeyword: String? = null

    /** Bumped by every tab load and search; a reply for an older one no longer changes the grid. */
    private var loadGeneration = 0

    private fun setupCategories() {
        tabAdapter = InspirationTabAdapter(
            tabs = tabLabels,
            selectedIndex = 0,
            onTabClick = { index -> switchTab(index) }
        )
        binding.rvTabs.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            requireContext(),
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvTabs.adapter = tabAdapter

        tabAdapter.setTabs(tabLabels)
    }

    private fun setupGrid() {
        gridAdapter = InspirationGridAdapter(
            data = mutableListOf(),
            onItemClick = { item, _ -> showDetailDialog(item) }
        )
        // The grid's click callback gets a position as well, which is ignored here; only the item
        // goes to the dialog.
        binding.rvGrid.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvGrid.adapter = gridAdapter
    }

    private fun setupSearch() {
        binding.ivSearchBtn.setOnClickListener {
            performSearch()
        }
        // Only the keyboard search action is consumed; returning false lets other editor actions
        // keep their default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
        // 监听文本清空，恢复 tabs 显示
        binding.etSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // The reset runs only when a search was active, so clearing text that was never
                // submitted causes no reload.
                if (s.isNullOrBlank() && lastSearchKeyword != null) {
                    lastSearchKeyword = null
                    updateTabsVisibility(true)
                    updateEmptySearchVisibility(false)
                    loadListForTab(currentTabIndex)
                }
            }
        })
    }

    private fun performSearch() {
        val keyword = binding.etSearch.text?.toString()?.trim()
        // A blank or whitespace-only box acts like clearing the search: tabs come back and the
        // current tab reloads.
        if (!keyword.isNullOrEmpty()) {
            lastSearchKeyword = keyword
            updateTabsVisibility(false)
            loadSearchResults(keyword)
        } else {
            lastSearchKeyword = null
            updateTabsVisibility(true)
            updateEmptySearchVisibility(false)
            loadListForTab(currentTabIndex)
        }
    }

    private fun updateTabsVisibility(visible: Boolean) {
        binding.rvTabs.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupCollectLike() {
        updateLikeCollectCount()
        binding.llCollect.setOnClickListener {
            InspirationListActivity.startCollect(requireContext())
        }
        binding.llLike.setOnClickListener {
            InspirationListActivity.startLike(requireContext())
        }
    }

    private fun updateLikeCollectCount() {
        binding.tvCollectCount.text = InspirationLikeCollectManager.collectCount().toString()
        binding.tvLikeCount.text = InspirationLikeCollectManager.likeCount().toString()
    }

    /**
     * The tab highlight moves even while text is in the box. In that case the all-catalog search
     * runs again instead of the tab load, even if the search was never submitted.
     */
    private fun switchTab(index: Int) {
        currentTabIndex = index
        tabAdapter.setSelectedIndex(index)
        val query = binding.etSearch.text?.toString()?.trim()
        if (!query.isNullOrEmpty()) {
            loadSearchResults(query)
        } else {
            loadListForTab(index)
        }
    }

    /**
     * 在所有分类中搜索关键词。
     *
     * 匹配文件列表条目自带的 title / keyword / url 字段（忽略大小写），
     * 所有分类返回后按 封面|标题 去重展示。
     */
    private fun loadSearchResults(query: String) {
        // Results are collected in reply order, so the order of the merged list depends on which
        // catalog answers first.
        val all = mutableListOf<InspirationItem>()
        val seen = mutableSetOf<String>()
        // Starts at the number of catalogs; each reply counts it down, and the grid is filled only
        // once every catalog has answered.
        val remaining = java.util.concurrent.atomic.AtomicInteger(tabLabels.size)
        // Taking a new generation makes replies from any earlier search or tab load drop their
        // grid update.
        val generation = ++loadGeneration

        fun onCatalogDone() {
            // Replies for an older generation still decrement their own counter but never touch
            // the grid.
            if (remaining.decrementAndGet() <= 0 && isAdded && generation == loadGeneration) {
                gridAdapter.updateData(all)
                preloadDetailImages(all)
                updateEmptySearchVisibility(all.isEmpty())
            }
        }

        tabLabels.forEach { catalog ->
            InspirationStaticResourceRepository.fetchFileList(
                tabLabel = catalog,
                onSuccess = { resolved, files ->
                    if (!isAdded) return@fetchFileList
                    Log.d("Inspiration", "search '$query' in $catalog ($resolved): ${files.size}")

                    // 文件列表条目自身的字段匹配（title/keyword/url 包含关键词）
                    val fileMatches = files.filter { f ->
                        f.title.contains(query, true)
                                || f.keyword.contains(query, true)
                                || f.url.contains(query, true)
                    }
                    val items = buildInspirationItems(catalog, fileMatches)
                    items.forEach { item ->
                        val key = "${item.coverUrl}|${item.title}"
                        // The key joins cover URL and title, so the same pattern found in two
                        // catalogs is shown once, from the first catalog that answered.
                        if (seen.add(key)) all.add(item)
                    }

                    onCatalogDone()
                },
                onError = { e ->
                    if (isAdded) {
                        Log.e("Inspiration", "search '$query' in $catalog error", e)
                        // An error counts as a finished catalog, so one failing category does not
                        // stop the results of the others from showing.
                        onCatalogDone()
                    }
                }
            )
        }
    }

    private fun updateEmptySearchVisibility(isEmpty: Boolean) {
        // The empty hint shows only during an active search with no results. The view also carries
        // the tab's own messages, so the no-match text is set here.
        binding.tvEmptySearch.text = "没有找到相关图案"
        binding.tvEmptySearch.visibility =
            if (lastSearchKeyword == null || !isEmpty) View.GONE else View.VISIBLE
    }

    private val avatarUrls = mutableListOf<String>()
    /**
     * Keyed by catalog label; holds the last built list, including lists built by replies that
     * were too late to be shown.
     */
    private val listCache = mutableMapOf<String, List<InspirationItem>>()

    /**
     * Reads the avatar catalog and keeps each entry's cover, falling back to its URL; blank values
     * are skipped.
     */
    private fun loadAvatarUrls() {
        InspirationStaticResourceRepository.fetchFileList(
            tabLabel = "头像",
            onSuccess = { _, files ->
                if (!isAdded) return@fetchFileList
                avatarUrls.clear()
                files.forEach { f ->
                    val avatarUrl = f.cover.ifBlank { f.url }
                    if (avatarUrl.isNotBlank()) avatarUrls.add(avatarUrl)
                }
                refreshCurrentListWithAvatars()
            },
            onError = { e ->
                if (isAdded) Log.e("Inspiration", "getFileList 头像 error", e)
            }
        )
    }

    /**
     * Returns null until avatars have loaded. Example: the masked hash is 12, the index is 3 and
     * there are 5 avatars, giving 15 % 5 = 0, the first avatar.
     */
    private fun avatarFor(catalog: String, index: Int): String? {
        if (avatarUrls.isEmpty()) return null
        // Masking to 31 bits keeps the seed non-negative, so the modulo below is a valid index.
        val seed = (catalog.hashCode().toLong() and 0x7FFFFFFFL) +
                index.toLong()
        return avatarUrls[(seed % avatarUrls.size.toLong()).toInt()]
    }

    private fun likesFor(catalog: String, index: Int): String {
        val seed = (catalog.hashCode().toLong() and 0x7FFFFFFFL) +
                index * 31L
        // seed % 191 lies between 0 and 190, so the value is 1.0 to 20.0. For example, a remainder
        // of 57 gives 5.7 + 1.0 = 6.7, formatted with one decimal.
        val wan = ((seed % 191) / 10.0 + 1.0).coerceIn(1.0, 20.0)
        return "%.1fw人喜欢".format(wan)
    }

    private fun difficultyFor(catalog: String, index: Int): String {
        val seed = (catalog.hashCode().toLong() and 0x7FFFFFFFL) +
                index * 7L
        // The multiplier differs from the one in likesFor, so difficulty and like count don't move
        // in step across items.
        return difficulties[(seed % difficulties.size.toLong()).toInt()]
    }

    /**
     * Only the current tab's cached list gets the new avatars. Other tabs pick them up the next
     * time their list is built, since avatarFor reads the current avatar list.
     */
    private fun refreshCurrentListWithAvatars() {
        val catalog = tabLabels.getOrNull(currentTabIndex) ?: return
        val cachedList = listCache[catalog] ?: return
        // If avatars are still empty, remapping would only reset every avatar to null, so the list
        // is left unchanged.
        if (avatarUrls.isEmpty()) return
        val mapped = cachedList.mapIndexed { index, item ->
            item.copy(
                avatarUrl = avatarFor(catalog, index),
                likes = likesFor(catalog, index)
            )
        }
        listCache[catalog] = mapped
        // During a search the grid holds its results, which the tab's list must not replace.
        if (lastSearchKeyword == null) gridAdapter.updateData(mapped)
    }

    /**
     * 加载指定分类的灵感列表：先展示缓存，再请求最新数据。
     */
    private fun loadListForTab(index: Int) {
        val catalog = tabLabels.getOrNull(index) ?: return
        // Cached items show straight away, while the fetch below replaces them when it succeeds.
        listCache[catalog]?.let { gridAdapter.updateData(it) }
        val generation = ++loadGeneration

        // On success the built list is cached even if a newer load has started since. Only the
        // grid update, preload and empty hint are skipped for a stale reply.
        InspirationStaticResourceRepository.fetchFileList(
            tabLabel = catalog,
            onSuccess = { resolved, files ->
                if (!isAdded) return@fetchFileList
                Log.d("Inspiration", "$catalog -> $resolved catalog file count: ${files.size}")
                val mapped = buildInspirationItems(catalog, files)
                listCache[catalog] = mapped
                if (generation != loadGeneration) return@fetchFileList
                gridAdapter.updateData(mapped)
                preloadDetailImages(mapped)
                if (lastSearchKeyword == null) {
                    // Outside search mode the hint shows this category's empty message; during a
                    // search it is left to the search logic.
                    binding.tvEmptySearch.visibility =
                        if (mapped.isEmpty()) View.VISIBLE else View.GONE
                    if (mapped.isEmpty()) binding.tvEmptySearch.text = "该分类暂无图案数据"
                }
            },
            onError = { e ->
                if (isAdded && generation == loadGeneration) {
                    Log.e("Inspiration", "getFileList $catalog error", e)
                    // A cached list stays visible when the refresh fails; the grid is cleared only
                    // when there is nothing cached to fall back on.
                    if (!listCache.containsKey(catalog)) {
                        gridAdapter.updateData(emptyList())
                    }
                    // The repository's own last error is preferred over the exception message,
                    // with a fixed fallback text when both are null.
                    val detail = InspirationStaticResourceRepository.lastError ?: e.message ?: "网络异常"
                    showLoadError("灵感加载失败\n$detail")
                }
            }
        )
    }

    /**
     * 统一构建灵感列表 item。
     * - 封面：url/cover 含 _01_
     * - 详情：同一张图的 url 含 _02_
     */
    private fun buildInspirationItems(
        catalog: String,
        files: List<InspirationFileItem>
    ): List<InspirationItem> {
        // 第一步：收集所有 _02_ 图片，详情图通过 title 关联封面
        // key = "基础标题_序号"
        val detail02ByKey = files
            .mapNotNull { f ->
                val url02 = when {
                    // The URL is checked before the cover, so an entry with `_02_` in both maps to
                    // its URL.
                    f.url.contains("_02_") -> f.url
                    f.cover.isNotBlank() && f.cover.contains("_02_") -> f.cover
                    else -> null
                }
                if (url02 != null) {
                    // Entries whose `_02_` has no digits after it are dropped, because they cannot
                    // be paired with a cover.
                    val idx = indexFromUrl(url02, "02")
                    if (idx != null) {
                        // The key is the stripped title plus the number after `_02_`. A cover
                        // pairs with it only when both its stripped title and its `_01_` number
                        // match. If two detail entries share a key, toMap keeps the last one.
                        val base = baseTitleFromTitle(f.title)
                        "${base}_$idx" to url02
                    } else null
                } else null
            }
            .toMap()

        // 第二步：用 _01_ 封面条目构建展示项
        val coverOnly = files.filter { f ->
            (if (f.cover.isNotBlank()) f.cover else f.url).contains("_01_")
        }
        // The index counts only cover entries, so seeds for avatar, likes and difficulty shift
        // whenever earlier files lack `_01_`.
        return coverOnly.mapIndexed { index, f ->
            val coverUrl = if (f.cover.isNotBlank()) f.cover else f.url
            // An untitled cover gets the catalog name plus its 1-based position.
            val rawTitle = if (f.title.isNotBlank()) f.title else "${catalog}拼豆${index + 1}"
            val base = baseTitleFromTitle(rawTitle)
            // If stripping the suffix leaves nothing, for example a title of just "_01_3", the raw
            // title is shown instead.
            val displayTitle = detailDisplayTitle(rawTitle)

            val idx01 = indexFromUrl(coverUrl, "01")
            val detailKey = if (idx01 != null) "${base}_$idx01" else null
            // If no detail entry matches, the cover URL is rewritten. When that rewrite fails too,
            // the detail URL equals the cover, and preloadDetailImages then skips it.
            val detailUrl = detailKey?.let { detail02ByKey[it] } ?: run {
                // 降级：尝试把封面 URL 自身替换为 _02_
                toDetailUrl(coverUrl)
            }

            InspirationItem(
                title = displayTitle,
                likes = likesFor(catalog, index),
                coverUrl = coverUrl,
                detailImageUrl = detailUrl,
                avatarUrl = avatarFor(catalog, index),
                difficulty = difficultyFor(catalog, index)
            )
        }
    }

    /** 从 URL 中提取 _类型_数字 的数字部分，如 ".../圣何塞2_01_10023_10569_9999.png" -> 10023 */
    private fun indexFromUrl(url: String, type: String): Int? {
        val regex = Regex("_${type}_(\\d+)")
        // Returns null when the marker is missing or the digits don't fit in an Int.
        return regex.find(url)?.groupValues?.get(1)?.toIntOrNull()
    }

    /**
     * Removes only a trailing `_01_` or `_02_` number, optionally followed by two more numbers.
     * For example, "cat_01_12" and "cat_02_12_3_4" both become "cat".
     */
    private fun baseTitleFromTitle(title: String): String {
        return title
            .replace(Regex("_0[12]_\\d+(_\\d+_\\d+)?$"), "")
            .trim()
            .ifBlank { "" }
    }

    private fun detailDisplayTitle(title: String): String {
        return baseTitleFromTitle(title).ifBlank { title }
    }

    /**
     * Only a `_01_` group just before the file extension is replaced, so "x_01_5_6_7.png" becomes
     * "x_02_5_6_7.png". URLs that don't fit the pattern come back unchanged.
     */
    private fun toDetailUrl(url: String): String {
        return url.replace(Regex("_01_(\\d+)((_\\d+_\\d+)?\\.[^.]+)$")) {
            "_02_${it.groupValues[1]}${it.groupValues[2]}"
        }
    }

    /**
     * Both dialog callbacks re-read the header counts, so liking or collecting in the dialog
     * updates the totals at once.
     */
    private fun showDetailDialog(item: InspirationItem) {
        InspirationDetailDialog(
            activity = requireActivity(),
            item = item,
            onCollectClick = { updateLikeCollectCount() },
            onLikeClick = { updateLikeCollectCount() }
        ).show()
    }

    private fun preloadDetailImages(items: List<InspirationItem>) {
        if (!isAdded) return
        // The context is read with a null check and not requireContext, because this can run from
        // a network reply after the fragment has detached.
        val glideContext = context ?: return
        items.forEach { item ->
            val url = item.detailImageUrl
            // Skips items whose detail URL is blank or the same as the cover, since the cover is
            // already loaded by the grid.
            if (!url.isNullOrBlank() && url != item.coverUrl) {
                // preload fetches the image into Glide's caches without a view. The ALL strategy
                // keeps both the source and the decoded result on disk, so opening the detail
                // dialog can read from the cache.
                Glide.with(glideContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
        }
    }
}
