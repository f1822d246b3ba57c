/*
 * Fills in the help center's feedback form and checks that submitting it sends the text and the
 * contact to the backend. The backend appends each request to stubs/run/requests.log. edits and
 * button walk the decor view tree, so the test relies on the first EditText being the content
 * field and the second the contact field.
 */
package com.zaltabex.module_user.ui.helpcenter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * 意见反馈: the feedback and the contact are posted to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {

    private fun edits(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun button(v: View): Button? = when (v) {
        is Button -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun feedbackIsSentToBackend() {
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        val root = activity.window.decorView
        // System.nanoTime makes the content unique, so the last log line can only match this run's
        // request.
        val content = "建议" + System.nanoTime()
        val (etContent, etContact) = edits(root)
        etContent.setText(content)
        etContact.setText("qq123")
        button(root)!!.performClick()
        val deadline = System.currentTimeMillis() + 5000
        // The screen finishing signals that the reply came back. The loop polls in real time for
        // up to five seconds before the final assertion.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        val sent = File("stubs/run/requests.log").readLines().last()
        assertTrue(sent, sent.contains(content) && sent.contains("qq123") && sent.contains("\"feedback\""))
    }
}
