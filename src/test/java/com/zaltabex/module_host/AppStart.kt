/*
 * Runs the app's start end to end under Robolectric, and each step hands the next one its object.
 * HostState.connect runs first, then the package's launch intent names and builds the launcher
 * activity. The latest dialog gets the agree click. The main looper is then polled until the
 * launcher starts MainActivity, which is built from that very intent. Its five bottom items are
 * clicked in order, each one is given time to settle, and the decor view is drawn into a PNG.
 * Progress lines go to standard output, and error or check throws at the first step that is not
 * reached.
 */
package com.zaltabex.module_host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.testing.HostState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start in its host (not a test; the README's start command runs it alone): the
 * manifest's launcher intent, the privacy dialog agreed, MainActivity reached, and a screenshot of
 * each of the five tabs saved under target/start/. Fails loudly when a step is not reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        HostState.connect()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Uses the manifest's launcher entry rather than a fixed class, so the run starts
        // whichever activity that entry names.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest has no launcher intent")
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        // Passing the intent along lets the activity see the same launch intent that the system
        // would deliver.
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup().get()
        println("start: ${context.javaClass.name} created, ${launcherClass.simpleName} shown")

        // getLatestDialog only finds dialogs already shown, so the privacy dialog must appear
        // during setup.
        val dialog = ShadowDialog.getLatestDialog() ?: error("no privacy dialog on first launch")
        val agree = findText(dialog.window!!.decorView, "阅读并同意") ?: error("no 阅读并同意 button")
        agree.performClick()
        println("start: privacy dialog agreed")

        var next: Intent? = null
        // Waits for up to 30 seconds: each round moves the looper clock on by 200 ms, then sleeps
        // 100 ms of real time so other threads can work.
        val deadline = System.currentTimeMillis() + 30_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            next = shadowOf(launcher).nextStartedActivity
            if (next == null) Thread.sleep(100)
        }
        // Only the first started intent is read, so this also fails if the launcher starts some
        // other activity first.
        check(next?.component?.className == MainActivity::class.java.name) {
            "MainActivity not reached (next: $next)"
        }
        // Built from the captured intent, so any extras the launcher put on it reach MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("start: MainActivity reached")

        val out = File("target/start").apply { mkdirs() }
        // The order matters: tab-N.png is named from the position in this list, not from the id.
        val tabs = listOf(R.id.host_bt_1, R.id.host_bt_2, R.id.host_bt_3, R.id.host_bt_4, R.id.host_bt_5)
        tabs.forEachIndexed { index, id ->
            val item = main.findViewById<View>(id) ?: error("bottom item ${index + 1} missing")
            item.performClick()
            settle()
            val root = main.window.decorView
            // Uses the decor view's laid-out size; a zero width or height would make createBitmap
            // throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(out, "tab-${index + 1}.png")
            // PNG is lossless, so the quality of 100 has no effect on the file.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: tab ${index + 1} -> ${file.path}")
        }
    }

    /** Lets the worker threads (CDN and backend calls) finish and the main looper run their results. */
    private fun settle() {
        // Fifteen rounds of 100 ms of looper time plus 100 ms of real sleep, about 1.5 s of each.
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun findText(view: View, text: String): View? {
        // The text must match exactly, and the first hit in depth-first order is returned.
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }
}
