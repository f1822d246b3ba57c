/*
 * Launches the fifth-style video and article list screens through their start helpers, waits for
 * lists filled from JSON files under stubs/data/video.example/api/v1, and compares row titles.
 * launch captures the intent that start sends from the application context and builds that
 * activity from it, so the extras arrive as they would in the app. withFile replaces or deletes
 * one JSON file for the length of a block and restores its bytes afterwards. Tests use it to force
 * a failed request or an error code and then read the screen's toast.
 */
package com.zenvalix.module_article_video_fifth_style.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvalix.module_article_video_fifth_style.R
import com.zenvalix.module_article_video_fifth_style.model.VideoModel
import com.zenvalix.module_article_video_fifth_style.ui.article.FifthStyleArticleListActivity
import com.zenvalix.module_article_video_fifth_style.ui.video.FifthStyleVideoListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The article and video list screens against the API stand-in (stubs/data/video.example).
 */
@RunWith(RobolectricTestRunner::class)
class FifthStyleListActivityTest {

    private val api = File("stubs/data/video.example/api/v1")

    /**
     * Drains the looper before each check and throws an AssertionError naming what was awaited
     * after ten seconds of real time.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Starts the screen the way FifthStyle*.start does and returns its title and list. */
    private fun launch(start: (Context) -> Unit, listId: Int): Pair<String, RecyclerView> {
        val app = ApplicationProvider.getApplicationContext<Context>()
        start(app)
        val intent: Intent = shadowOf(app as android.app.Application).nextStartedActivity
        // The class comes from the captured intent's component, so one helper serves both screens;
        // the cast matches what buildActivity's signature expects.
        val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        return activity.findViewById<TextView>(R.id.tv_title).text.toString() to
            activity.findViewById(listId)
    }

    private fun RecyclerView.titles(): List<String> {
        // Measures and lays out at 1080 by 1920 so that view holders exist for the positions on
        // screen. The titles are sorted, so the check ignores row order.
        measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until adapter!!.itemCount).map {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString()
        }.sorted()
    }

    /** The models toast through utilcode's ToastUtils, which puts the text in its own view. */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Swaps a stand-in file's content for the duration of [block]. */
    private fun withFile(name: String, content: String?, block: () -> Unit) {
        val file = File(api, name)
        // Reads the file before changing it, so the file must exist. The finally block writes the
        // saved bytes back even when block throws, which also recreates a deleted file.
        val saved = file.readBytes()
        try {
            if (content == null) file.delete() else file.writeText(content)
            block()
        } finally {
            file.writeBytes(saved)
        }
    }

    @Test
    fun videoListShowsTheRowsOfTheRequestedCategory() {
        val (title, list) = launch({ FifthStyleVideoListActivity.start(it, "三角洲", "104", 1) }, R.id.videoList)
        assertEquals("三角洲", title)
        waitUntil("video items") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("三角洲地图讲解", "三角洲新手入门"), list.titles())

        val (_, other) = launch({ FifthStyleVideoListActivity.start(it, "拼豆", "105", 1) }, R.id.videoList)
        waitUntil("other category") { other.adapter!!.itemCount == 1 }
        assertEquals(listOf("拼豆熨烫技巧"), other.titles())

        // A category without data answers an empty list: the screen shows no rows.
        val (_, unknown) = launch({ FifthStyleVideoListActivity.start(it, "未知", "999", 1) }, R.id.videoList)
        // An empty answer leaves the adapter at 0, the same as before any reply. So the test reads
        // the screen's private VideoModel and waits until videoList holds a value.
        val model = FifthStyleVideoListActivity::class.java.getDeclaredField("model")
            .apply { isAccessible = true }.get(unknown.context) as VideoModel
        waitUntil("empty answer") { model.videoList.value != null }
        assertEquals(0, unknown.adapter!!.itemCount)
    }

    @Test
    fun articleListShowsTheStandInItems() {
        val (title, list) = launch({ FifthStyleArticleListActivity.start(it, "第一议题", "第一议题", 1) }, R.id.articleList)
        assertEquals("第一议题", title)
        waitUntil("article items") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("第一议题专题解读", "第一议题学习笔记"), list.titles())
    }

    @Test
    fun failedRequestAndErrorCodeShowTheModelsToasts() {
        // With getBsyPlist/index.json deleted, the video request fails; the screen shows the
        // request-error toast and no rows.
        withFile("getBsyPlist/index.json", null) {
            val (_, list) = launch({ FifthStyleVideoListActivity.start(it, "未知", "999", 1) }, R.id.videoList)
            waitUntil("request error toast") { lastToast() == "请求错误" }
            assertEquals(0, list.adapter!!.itemCount)
        }
        // A JSON body with code 500 and null data yields the toast 错误码:500 and an empty list.
        withFile("article/category/第一议题.json", "{\"code\": 500, \"msg\": \"busy\", \"data\": null}") {
            val (_, list) = launch({ FifthStyleArticleListActivity.start(it, "第一议题", "第一议题", 1) }, R.id.articleList)
            waitUntil("error code toast") { lastToast() == "错误码:500" }
            assertEquals(0, list.adapter!!.itemCount)
        }
    }
}
