/*
 * Builds LauncherActivity the way the manifest starts it and follows it through the privacy dialog
 * to MainActivity. Before and after each test, resetAppState sets the OkHttpClient field in
 * RetrofitUtils to null by reflection and clears the UmOaidUtil consent flag. The tests then read
 * consent and configuration back through MmkvUtils, SwitchKeyV3Helper, SwitchKeyUtils and
 * AdSwitchManger. Dialog buttons are found by their exact text in the dialog's view tree. The
 * start of MainActivity is polled from the launcher's shadow while the main looper is drained.
 */
package com.zaltabex.module_host

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.sy.module_ad_switch_manager.AdSwitchManger
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_host.utils.UmOaidUtil
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * LauncherActivity as the manifest starts it: privacy dialog, switch key fetch from the backend
 * stand-in (bash stubs/start.sh), and the way on to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Before
    @After
    fun resetAppState() {
        setClient(null)
        UmOaidUtil.privacyAgreed = false
    }

    @Test
    fun refuseFinishesLauncherWithoutConsent() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // A fully transparent status bar colour is expected as soon as setup ends.
        assertEquals(Color.parseColor("#00FFFFFF"), launcher.window.statusBarColor)
        // Gathers the text of every TextView in the dialog's tree, so the content checks do not
        // depend on the layout.
        val texts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.contains("温馨提示"))
        // Company and name must appear together in a single text, not just anywhere in the dialog.
        assertTrue(texts.any { it.contains(AppConfigInfo.APP_COMPANY) && it.contains(AppConfigInfo.APP_NAME) })

        clickDialogButton("拒绝并退出")

        assertTrue(launcher.isFinishing)
        // After a refusal the shown flag stays false, consent stays off and no HTTP client exists.
        assertFalse(MmkvUtils.get("privacyDialogIsShow", false))
        assertFalse(UmOaidUtil.privacyAgreed)
        assertEquals(null, RetrofitUtils.getOkHttpClient())
    }

    @Test
    fun agreeFetchesSwitchKeysAndReachesMainThenSecondLaunchSkipsDialog() {
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // clickDialogButton idles the main looper after the click, so the consent effects can be
        // seen on the following lines.
        clickDialogButton("阅读并同意")

        assertTrue(MmkvUtils.get("privacyDialogIsShow", false))
        assertTrue(UmOaidUtil.privacyAgreed)
        // Agreeing creates the client that resetAppState removed.
        assertNotNull(RetrofitUtils.getOkHttpClient())
        assertMainStarted(first)
        // The served configuration is stored and read back through the switch helpers.
        assertTrue(SwitchKeyV3Helper.getAdSwitch())
        // single() fails unless exactly one custom entry was stored.
        assertEquals("hw_pay_popup", SwitchKeyUtils.getCustomList().single().title)

        // Counted before the second launch, so an equal count afterwards proves that no dialog was
        // shown again.
        val dialogsShown = ShadowDialog.getShownDialogs().size
        val second = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(dialogsShown, ShadowDialog.getShownDialogs().size)
        assertMainStarted(second)
    }

    @Test
    fun failedFetchStillReachesMainWithStoredConfiguration() {
        // Marks the dialog as already shown, so no dialog holds up this launch.
        MmkvUtils.save("privacyDialogIsShow", true)
        // The backend stand-in answers 404 for a missing path; the launch call is sent there.
        setClient(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().encodedPath("/api/switch/missing").build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        assertMainStarted(launcher)
        // The failed fetch stored nothing, so the ad switch reads false.
        assertFalse(SwitchKeyV3Helper.getAdSwitch())
        // Nothing stored on a first launch: the V3 init runs with empty ids.
        assertEquals(3, AdSwitchManger.adSdkVersion)
        assertEquals("", AdSwitchManger.adConfig?.adAppId)
    }

    private fun assertMainStarted(activity: Activity) {
        var started: Intent? = null
        // Up to 200 rounds of 25 ms, about five seconds of real time, and the main looper is idled
        // before each look at the started intents.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            Thread.sleep(25)
        }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        // The launcher must also finish itself, not only start MainActivity.
        assertTrue(activity.isFinishing)
    }

    private fun clickDialogButton(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // Fails early if the dialog was closed or never shown.
        assertTrue(dialog.isShowing)
        findButton(dialog.window!!.decorView, text)!!.performClick()
        // Runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findButton(view: View, text: String): Button? {
        // Only Button instances match, so a plain TextView with the same text is passed over.
        if (view is Button && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findButton(view.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Sets the app's OkHttpClient (null: none yet, as before the privacy consent). */
    private fun setClient(client: OkHttpClient?) {
        val field = RetrofitUtils::class.java.getDeclaredField("okHttpClient")
        field.isAccessible = true
        // set with a null receiver only works because the field is static.
        field.set(null, client)
    }
}
