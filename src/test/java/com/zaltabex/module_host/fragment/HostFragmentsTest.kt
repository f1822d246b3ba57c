/*
 * Hosts each fragment in a bare AppCompatActivity under Robolectric and checks what it does.
 * FragmentPage1's two text views start the video and article list screens with title, id and type
 * extras. Fragment2's root is a ComposeView that has already built its content. Every test goes
 * through host, which must run before any binding or view is read.
 */
package com.zaltabex.module_host.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zenvalix.module_article_video_fifth_style.ui.article.FifthStyleArticleListActivity
import com.zenvalix.module_article_video_fifth_style.ui.video.FifthStyleVideoListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * FragmentPage1 and Fragment2, each hosted by the test.
 */
@RunWith(RobolectricTestRunner::class)
class HostFragmentsTest {

    /**
     * Adds the fragment to android.R.id.content with commitNow, so its view exists on return. The
     * main looper is then drained so that posted work, such as composition, runs before the test
     * reads views.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun pageOneTapsStartTheListScreensWithTheirExtras() {
        val fragment = FragmentPage1()
        val activity = host(fragment)

        fragment.binding.tvPage1.performClick()
        // nextStartedActivity removes the intent it returns from the queue, so the later read gets
        // the second click's intent rather than this one again.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(FifthStyleVideoListActivity::class.java.name, video.component!!.className)
        assertEquals("三角洲", video.getStringExtra("title"))
        assertEquals("104", video.getStringExtra("id"))
        assertEquals(1, video.getIntExtra("type", 0))

        fragment.binding.tvPage2.performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(FifthStyleArticleListActivity::class.java.name, article.component!!.className)
        assertEquals("第一议题", article.getStringExtra("title"))
        assertEquals("第一议题", article.getStringExtra("id"))
        assertEquals(1, article.getIntExtra("type", 0))
    }

    @Test
    fun fragment2ComposesTheGestureSample() {
        val fragment = Fragment2()
        host(fragment)
        val view = fragment.requireView() as ComposeView
        assertTrue(view.hasComposition)
        assertTrue(view.childCount > 0)
    }
}
