/*
 * Robolectric tests of the inspiration tab against HTTP replies from the host HostState.connect
 * sets up. They cover category tabs, search, the detail dialog, likes, collections and the
 * like/collect list screen. Loads run on the repository's worker pool and reply on the main
 * looper, so tests poll with waitUntil. Grid contents are read from the adapter's private data
 * list by reflection. The like/collect manager is reset before each test, and withheldFetches
 * holds a request's fetches back so they can be run late.
 */
package com.obtevik.module_inspiration.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.obtevik.module_inspiration.R
import com.obtevik.module_inspiration.activity.InspirationListActivity
import com.obtevik.module_inspiration.adapter.InspirationGridAdapter
import com.obtevik.module_inspiration.api.InspirationStaticResourceRepository
import com.obtevik.module_inspiration.manager.InspirationLikeCollectManager
import com.obtevik.module_inspiration.model.InspirationItem
import com.zaltabex.testing.HostState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor

/**
 * The inspiration tab against the CDN stand-in (stubs/data/ss.bscstorage.com): categories, search,
 * the detail dialog with likes/collections, and the like/collect list screen.
 */
@RunWith(RobolectricTestRunner::class)
class InspirationFragmentTest {

    /**
     * Base url that the asserted cover, detail and avatar urls start with.
     */
    private val cdn = "https://ss.bscstorage.com/demo-assets/拼豆"
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: InspirationFragment

    @Before
    fun setUp() {
        HostState.connect()
        resetLikeCollectManager()
    }

    /** Drops the manager's in-memory state, as a process restart does. */
    private fun resetLikeCollectManager() {
        // Sets the private prefs field to null and loaded to false, then calls init again with the
        // application context. setUp uses it, and the detail test uses it mid-test to mimic a
        // restart.
        val manager = InspirationLikeCollectManager
        listOf("prefs" to null, "loaded" to false).forEach { (name, value) ->
            manager.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(manager, value)
        }
        InspirationLikeCollectManager.init(ApplicationProvider.getApplicationContext<Context>())
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The condition is checked after each idle and before the sleep, so one already met
        // returns at once. After 15 s the test fails with the given description.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun start() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = InspirationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private val grid get() = fragment.binding.rvGrid

    @Suppress("UNCHECKED_CAST")
    private fun gridItems(rv: RecyclerView = grid): List<InspirationItem> {
        // Reads the adapter's private data list by reflection; toList copies it, so later adapter
        // updates do not change what the caller holds.
        val field = InspirationGridAdapter::class.java.getDeclaredField("data").apply { isAccessible = true }
        return (field.get(rv.adapter) as List<InspirationItem>).toList()
    }

    private fun titles(rv: RecyclerView = grid) = gridItems(rv).map { it.title }

    /** Lays the list out at once, binding its rows, without running the main looper. */
    private fun layOut(rv: RecyclerView) {
        // Measures and lays out at a fixed 1080×1920, so the RecyclerView binds its visible rows
        // at once and findViewHolderForAdapterPosition can return them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    private fun clickRow(rv: RecyclerView, position: Int) {
        layOut(rv)
        // A row that the layout did not bind gives null here, and the !! fails the test.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun categoriesLoadFirstTabAndTappedTabPairingCoversWithDetails() {
        start()
        // The tab strip holds eight categories as soon as the fragment is added, before any load
        // is awaited.
        assertEquals(8, fragment.binding.rvTabs.adapter!!.itemCount)
        waitUntil("first category") { titles() == listOf("皮卡丘", "妙蛙种子") }

        val (pikachu, bulbasaur) = gridItems()
        // The detail is paired by title and index, not by rewriting the cover url.
        assertEquals("$cdn/精灵宝可梦2.0/皮卡丘_01_101_8_8.png", pikachu.coverUrl)
        assertEquals("$cdn/精灵宝可梦2.0/皮卡丘_02_101_16_16.png", pikachu.detailImageUrl)
        // No _02_ entry for this cover: the detail url falls back to the rewritten cover url.
        assertEquals("$cdn/精灵宝可梦2.0/妙蛙种子_02_102_8_8.png", bulbasaur.detailImageUrl)
        // Likes and difficulty are checked only for their form: a number with one decimal followed
        // by w人喜欢, and one of four levels.
        assertTrue(pikachu.likes.matches(Regex("\\d+\\.\\dw人喜欢")))
        assertTrue(pikachu.difficulty in listOf("入门", "简单", "中等", "困难"))
        // Glide's network loads go through the repository's imageHttpClient.
        val loader = Glide.get(activity).registry.getModelLoaders(GlideUrl(pikachu.coverUrl)).first()
        val client = OkHttpUrlLoader::class.java.getDeclaredField("client").apply { isAccessible = true }
        assertSame(InspirationStaticResourceRepository.imageHttpClient, client.get(loader))
        // Avatars arrive after the grid, so the test waits again until both items have one from
        // the 头像 catalog.
        waitUntil("avatars from the 头像 catalog") { gridItems().all { it.avatarUrl?.startsWith("$cdn/头像2.0/") == true } }

        clickRow(fragment.binding.rvTabs, 1)
        // After the click the second tab reads chiikawa, and the grid switches to that category's
        // two items.
        val tab = fragment.binding.rvTabs.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("chiikawa", tab.findViewById<TextView>(R.id.tv_tab).text.toString())
        waitUntil("chiikawa category") { titles() == listOf("吉伊", "联名") }
        assertEquals("$cdn/chiikawa2.0/吉伊_02_201_8_8.png", gridItems()[0].detailImageUrl)
    }

    @Test
    fun missingCategoryShowsErrorAndEmptyCategoryShowsHint() {
        start()
        waitUntil("first category") { gridItems().size == 2 }

        // Tab 7, the last one, answers with HTTP 404. The error text with its status appears in
        // the empty-search view, is also toasted, and the grid empties.
        clickRow(fragment.binding.rvTabs, 7)
        waitUntil("error text") { fragment.binding.tvEmptySearch.text.startsWith("灵感加载失败\n") }
        assertEquals(View.VISIBLE, fragment.binding.tvEmptySearch.visibility)
        assertTrue(fragment.binding.tvEmptySearch.text.contains("HTTP 404"))
        assertEquals(fragment.binding.tvEmptySearch.text.toString(), ShadowToast.getTextOfLatestToast())
        assertTrue(gridItems().isEmpty())

        // Tab 6 loads a category with no items, which gets its own hint in the same view.
        clickRow(fragment.binding.rvTabs, 6)
        waitUntil("empty hint") { fragment.binding.tvEmptySearch.text == "该分类暂无图案数据" }
        assertEquals(View.VISIBLE, fragment.binding.tvEmptySearch.visibility)

        // The same view then gives a search without a match its own hint.
        fragment.binding.etSearch.setText("没有这个图案")
        fragment.binding.ivSearchBtn.performClick()
        waitUntil("no-match hint") { fragment.binding.tvEmptySearch.text == "没有找到相关图案" }
        assertEquals(View.VISIBLE, fragment.binding.tvEmptySearch.visibility)
    }

    @Test
    fun searchAcrossCatalogsDeduplicatesAndClearingRestoresTabs() {
        start()
        waitUntil("first category") { gridItems().size == 2 }
        val b = fragment.binding

        // chiikawa and 海绵宝宝 both list 联名 with the same cover: it shows once.
        b.etSearch.setText("联名")
        b.ivSearchBtn.performClick()
        // Starting a search hides the tab strip at once, before any result arrives.
        assertEquals(View.GONE, b.rvTabs.visibility)
        waitUntil("search results") { titles() == listOf("联名") }
        assertEquals(View.GONE, b.tvEmptySearch.visibility)

        // The keyword field matches too; the matching _02_ entry pairs instead of showing.
        b.etSearch.setText("电气")
        // The IME search action on the field starts a search the same way the button does.
        b.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitUntil("keyword results") { titles() == listOf("皮卡丘") }
        assertEquals("$cdn/精灵宝可梦2.0/皮卡丘_02_101_16_16.png", gridItems()[0].detailImageUrl)

        b.etSearch.setText("没有这个图案")
        b.ivSearchBtn.performClick()
        waitUntil("empty search") { b.tvEmptySearch.visibility == View.VISIBLE }
        assertTrue(gridItems().isEmpty())

        // Emptying the field ends search mode at once: the tabs show, the hint hides and the
        // current category loads again.
        b.etSearch.setText("")
        assertEquals(View.VISIBLE, b.rvTabs.visibility)
        assertEquals(View.GONE, b.tvEmptySearch.visibility)
        waitUntil("current category back") { titles() == listOf("皮卡丘", "妙蛙种子") }
    }

    /**
     * The repository's private executor, read by reflection from the object instance.
     */
    private val executor get() = InspirationStaticResourceRepository::class.java.getDeclaredField("executor")
        .apply { isAccessible = true }.get(InspirationStaticResourceRepository) as ThreadPoolExecutor

    /**
     * Runs [request] while the repository's fetch workers are held, and hands back its fetches
     * unrun; the workers go on once [request] returns.
     */
    private fun withheldFetches(request: () -> Unit): List<Runnable> {
        // Queues one blocking task per core worker and waits until all have started, so every
        // worker is stuck on the gate and anything request submits waits in the queue. This relies
        // on ThreadPoolExecutor adding threads beyond its core size only when its queue is full.
        val held = CountDownLatch(executor.corePoolSize)
        val gate = CountDownLatch(1)
        repeat(executor.corePoolSize) { executor.execute { held.countDown(); gate.await() } }
        held.await()
        request()
        // Queued fetches are drained before the gate opens, so the released workers find nothing
        // left and the caller decides when the fetches run.
        return mutableListOf<Runnable>().also { executor.queue.drainTo(it); gate.countDown() }
    }

    @Test
    fun lateRepliesOfAnEarlierTabOrSearchLeaveTheGridAsItIs() {
        start()
        waitUntil("first category with avatars") { gridItems().size == 2 && gridItems()[0].avatarUrl != null }

        // The chiikawa tab answers only after the user went back to the first tab.
        val staleTab = withheldFetches { clickRow(fragment.binding.rvTabs, 1) }
        // Going back to tab 0 is served normally. The test waits for the pool to go idle and the
        // looper to deliver that reply before running the held chiikawa fetches.
        clickRow(fragment.binding.rvTabs, 0)
        waitUntil("first category fetched again") { executor.activeCount == 0 && executor.queue.isEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        // The held fetches run on the test thread and post their replies, yet the grid must still
        // hold the first category afterwards.
        staleTab.forEach { it.run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("皮卡丘", "妙蛙种子"), titles())

        // A search for 联名 answers only after the user searched for 电气.
        val b = fragment.binding
        // The 联名 search's fetches are held back the same way while the 电气 search is served
        // normally.
        val staleSearch = withheldFetches { b.etSearch.setText("联名"); b.ivSearchBtn.performClick() }
        b.etSearch.setText("电气")
        b.ivSearchBtn.performClick()
        waitUntil("keyword results") { titles() == listOf("皮卡丘") }
        staleSearch.forEach { it.run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("皮卡丘"), titles())
    }

    @Test
    fun rowReboundToAnItemWithoutAvatarDropsTheAvatarStillLoading() {
        start()
        waitUntil("first category with avatars") { gridItems().size == 2 && gridItems().all { it.avatarUrl != null } }
        val (withAvatar, other) = gridItems()
        InspirationLikeCollectManager.addToLike(withAvatar)
        val list = Robolectric.buildActivity(InspirationListActivity::class.java,
            Intent(activity, InspirationListActivity::class.java)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_grid)
        val adapter = rv.adapter as InspirationGridAdapter

        // The row starts loading an image that no view shows yet; before it arrives, the row
        // shows an item liked before the avatars came.
        Glide.get(list).clearMemory()
        // After clearMemory this url is not cached, so the avatar load is still pending when the
        // row is rebound.
        adapter.updateData(listOf(withAvatar.copy(avatarUrl = "$cdn/chiikawa2.0/吉伊_02_201_8_8.png")))
        layOut(rv)
        // The same row is rebound to an item without an avatar. For two seconds the loop then
        // checks that the earlier load never sets a drawable.
        adapter.updateData(listOf(other.copy(avatarUrl = null)))
        layOut(rv)
        val avatar = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_avatar)
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(avatar.drawable)
            Thread.sleep(20)
        }
    }

    @Test
    fun detailDialogTogglesLikeAndCollectPersistingAcrossRestart() {
        start()
        waitUntil("first category") { gridItems().size == 2 }
        val item = gridItems()[0]

        clickRow(grid, 0)
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("皮卡丘", dialog.text(R.id.tv_title))
        assertEquals(item.likes, dialog.text(R.id.tv_likes))
        assertEquals(item.difficulty, dialog.text(R.id.tv_difficulty))
        assertEquals("喜欢", dialog.text(R.id.btn_like))

        dialog.findViewById<View>(R.id.btn_like).performClick()
        dialog.findViewById<View>(R.id.btn_collect).performClick()
        assertEquals("已喜欢", dialog.text(R.id.btn_like))
        assertEquals("已收藏", dialog.text(R.id.btn_collect))
        // The fragment's counts change at once, without idling the looper.
        assertEquals("1", fragment.binding.tvLikeCount.text.toString())
        assertEquals("1", fragment.binding.tvCollectCount.text.toString())

        // Un-collect, then "restart": state comes back from disk, matched by title|cover only.
        dialog.findViewById<View>(R.id.btn_collect).performClick()
        assertEquals("0", fragment.binding.tvCollectCount.text.toString())
        // The looper is idled before the reset, so anything the un-collect posted runs before the
        // in-memory state is dropped.
        shadowOf(Looper.getMainLooper()).idle()
        resetLikeCollectManager()
        assertEquals(1, InspirationLikeCollectManager.likeCount())
        assertEquals(0, InspirationLikeCollectManager.collectCount())
        assertTrue(InspirationLikeCollectManager.isInLike(item.copy(likes = "9.9w人喜欢", detailImageUrl = null)))
        assertFalse(InspirationLikeCollectManager.isInLike(item.copy(coverUrl = "$cdn/other.png")))
        assertFalse(InspirationLikeCollectManager.isInLike(item.copy(title = "皮卡丘2")))
    }

    @Test
    fun saveStaysBehindTheGateForANonVipUser() {
        start()
        waitUntil("first category") { gridItems().size == 2 }
        clickRow(grid, 0)
        latestDialog().findViewById<View>(R.id.btn_save).performClick()
        // A fixed half second lets any save attempt run its course before the toast is checked.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // The gate sends a non-VIP user to the VIP screen instead.
        assertEquals("com.zaltabex.module_user.vip.UiVipActivity",
            shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun likeListOpensFromFragmentAndUnlikingRemovesTheItem() {
        start()
        waitUntil("first category") { gridItems().size == 2 }
        // The second item is liked directly through the manager, without the dialog.
        InspirationLikeCollectManager.addToLike(gridItems()[1])

        fragment.binding.llLike.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InspirationListActivity::class.java.name, intent.component!!.className)
        // The list activity is built from the intent the fragment started, so its extras choose
        // the like list, shown by the 喜欢 title.
        val list = Robolectric.buildActivity(InspirationListActivity::class.java, intent).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_grid)
        assertEquals("喜欢", list.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("妙蛙种子"), titles(rv))

        clickRow(rv, 0)
        val dialog = latestDialog()
        assertEquals("已喜欢", dialog.text(R.id.btn_like))
        dialog.findViewById<View>(R.id.btn_like).performClick()
        // Unliking from the dialog opened on the list removes the row at once.
        assertTrue(titles(rv).isEmpty())

        fragment.binding.llCollect.performClick()
        // The collect entry starts the same list screen with extra_is_collect set to true.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("extra_is_collect", false))
    }
}
