/*
 * Builds MainActivity and checks its bottom navigation, the refund notice and the update offer.
 * The network cases swap the OkHttpClient in RetrofitUtils by reflection. One kind of swap keeps
 * the initialised client and adds an AnswerCounter, so the test can wait until the real call is
 * answered. The other kind is a client whose interceptor answers or fails by itself without
 * sending anything. Each case then drains the main looper and checks whether the latest dialog is
 * a CommonTipsDialog. tearDown clears the client after every test.
 */
package com.zaltabex.module_host

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException

/**
 * MainActivity: bottom items switch the pages; the refund notice of the backend is shown only
 * when there is one, and the update offer only for a version above the installed one.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() {
        // Leaves no swapped client behind for the next test.
        setClient(null)
    }

    @Test
    fun bottomTapChangesPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.binding.bottomNavigationView
        assertEquals(5, nav.menu.size())
        assertEquals(0, activity.binding.viewPager.currentItem)

        (nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(3).performClick()
        // The item at index 3 is the fourth one, and idling lets the page change run.
        shadowOf(Looper.getMainLooper()).idle()

        // The page index and the checked menu item agree: the fourth page goes with host_bt_4.
        assertEquals(3, activity.binding.viewPager.currentItem)
        assertTrue(nav.menu.findItem(R.id.host_bt_4).isChecked)
        assertEquals("色卡", nav.menu.findItem(R.id.host_bt_4).title.toString())
    }

    @Test
    fun refundTipShownOnlyWhenBackendHasOne() {
        // The backend stand-in has no notice.
        RetrofitUtils.init()
        // Counts only answers to the refund call, so the dialog check waits until that call was
        // really answered.
        val requests = AnswerCounter("getRefundTip")
        // newBuilder keeps the initialised client's setup and appends the counter to its
        // interceptors.
        setClient(RetrofitUtils.getOkHttpClient()!!.newBuilder().addInterceptor(requests).build())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { requests.answered > 0 }
        // After the answer, settle gives any dialog time to appear before the check.
        settle()
        // An is-check is false for null as well, so having no dialog at all passes.
        assertFalse(ShadowDialog.getLatestDialog() is CommonTipsDialog)

        // A backend answer with a notice.
        setClient(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"code":0,"msg":"ok","data":{"content":"退款已到账"}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build())
        // From here every request gets the fixed JSON body with code 0 and a content field,
        // whatever its path.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // waitFor asserts by itself, so a notice that never shows fails the test here.
        waitFor { ShadowDialog.getLatestDialog() is CommonTipsDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun updateDialogOnlyForAVersionAboveTheInstalledOne() {
        // The backend stand-in serves the installed version: no dialog.
        RetrofitUtils.init()
        val requests = AnswerCounter("version")
        setClient(RetrofitUtils.getOkHttpClient()!!.newBuilder().addInterceptor(requests).build())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { requests.answered > 0 }
        settle()
        assertFalse(ShadowDialog.getLatestDialog() is CommonTipsDialog)

        // An older installed package is offered the served version; confirm opens its address.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With the installed versionCode set to 0, the served version becomes the newer one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog() is CommonTipsDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // findViewsWithText matches views whose text contains this string, ignoring case, so the
        // served version and both change lines must appear together.
        assertTrue(dialog.viewWithText("发现新版本 1.0.0\n1. 新增色卡搜索\n2. 修复已知问题") is TextView)
        // Confirming must start a view intent for the download address and close the dialog.
        dialog.viewWithText("确定")!!.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://backend.example/download/pindou.apk", view.dataString)
        assertFalse(dialog.isShowing)

        // The backend unreachable: no dialog.
        ShadowDialog.reset()
        // Every call throws IOException from the interceptor before reaching the network, as an
        // unreachable host would.
        setClient(OkHttpClient.Builder().addInterceptor { throw IOException("unreachable") }.build())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No answer will ever arrive to wait for, so only settle runs.
        settle()
        assertFalse(ShadowDialog.getLatestDialog() is CommonTipsDialog)
    }

    /**
     * Searches from the dialog's decor view; the first match wins, and null means there is none.
     */
    private fun Dialog.viewWithText(text: String): View? =
        ArrayList<View>().also { window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

    /** Counts answers of the backend stand-in to the call whose path ends with [pathEnd]. */
    private class AnswerCounter(private val pathEnd: String) : okhttp3.Interceptor {
        // Volatile because OkHttp's threads increment it while the test thread polls it.
        @Volatile
        var answered = 0

        override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
            // Counted only after proceed returns, so a call that throws is not counted.
            val response = chain.proceed(chain.request())
            if (chain.request().url.encodedPath.endsWith(pathEnd)) answered++
            return response
        }
    }

    /** Lets answers that are still on their way reach the main thread. */
    private fun settle() = repeat(20) {
        // Twenty rounds of 25 ms of real sleep, half a second in all, each followed by draining
        // the main looper.
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds of 25 ms. After the loop, a final idle and the assertion make a
        // condition that was never met fail the test.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) break
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    private fun setClient(client: OkHttpClient?) {
        // The same reflective swap as in the launcher test; null leaves the app with no client.
        val field = RetrofitUtils::class.java.getDeclaredField("okHttpClient")
        field.isAccessible = true
        field.set(null, client)
    }
}
