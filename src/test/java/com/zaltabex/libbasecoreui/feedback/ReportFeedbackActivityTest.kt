/*
 * Drives ReportFeedbackActivity through the first Button and EditText that a search by type finds,
 * and judges the network side by a request log file. An empty submit must leave the log text
 * unchanged and the activity open. A submit carrying unique text must finish the activity, and the
 * log's last line must then hold the feedback path, that text and the word report.
 */
package com.zaltabex.libbasecoreui.feedback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * 举报投诉: an empty report is refused; a report is posted to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReportFeedbackActivityTest {
    /**
     * The path is relative, so it resolves against the test process's working directory; the test
     * only reads it, comparing its content before and after a submit.
     */
    private val log = File("stubs/run/requests.log")

    /**
     * Returns the first view of the given class in depth-first child order, so if there are
     * several buttons the first one wins.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun emptyReportIsRefusedAndAReportIsSent() {
        val activity = Robolectric.buildActivity(ReportFeedbackActivity::class.java).setup().get()
        val root = activity.window.decorView
        val before = if (log.exists()) log.readText() else ""

        find(root, Button::class.java)!!.performClick()
        // The sleep and the idle give any background request time to post back before the log is
        // compared.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, if (log.exists()) log.readText() else "")
        assertFalse(activity.isFinishing)

        // nanoTime makes the text unique, so only this run's report can match the last log line.
        val content = "举报内容" + System.nanoTime()
        find(root, EditText::class.java)!!.setText(content)
        find(root, Button::class.java)!!.performClick()
        // Polls for up to five seconds, draining the main looper every 20 ms, until the activity
        // finishes; the assertion after the loop fails if it never does.
        val deadline = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        val sent = log.readLines().last()
        assertTrue(sent, sent.contains("backend.example/api/feedback") && sent.contains(content) && sent.contains("report"))
    }
}
