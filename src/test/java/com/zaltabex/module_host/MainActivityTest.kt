package com.zaltabex.module_host

import android.os.Looper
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

/**
 * MainActivity: bottom items switch the pages; the refund notice of the backend is shown only
 * when there is one.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() {
        setClient(null)
    }

    @Test
    fun bottomTapChangesPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.binding.bottomNavigationView
        assertEquals(5, nav.menu.size())
        assertEquals(0, activity.binding.viewPager.currentItem)

        (nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, activity.binding.viewPager.currentItem)
        assertTrue(nav.menu.findItem(R.id.host_bt_4).isChecked)
        assertEquals("色卡", nav.menu.findItem(R.id.host_bt_4).title.toString())
    }

    @Test
    fun refundTipShownOnlyWhenBackendHasOne() {
        // The backend stand-in has no notice.
        RetrofitUtils.init()
        val requests = RefundCounter()
        setClient(RetrofitUtils.getOkHttpClient()!!.newBuilder().addInterceptor(requests).build())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { requests.answered > 0 }
        repeat(20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(ShadowDialog.getLatestDialog() is CommonTipsDialog)

        // A backend answer with a notice.
        setClient(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"code":0,"msg":"ok","data":{"content":"退款已到账"}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { ShadowDialog.getLatestDialog() is CommonTipsDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Counts answers of the backend stand-in to the refund notice call. */
    private class RefundCounter : okhttp3.Interceptor {
        @Volatile
        var answered = 0

        override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (chain.request().url.encodedPath.endsWith("getRefundTip")) answered++
            return response
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) break
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    private fun setClient(client: OkHttpClient?) {
        val field = RetrofitUtils::class.java.getDeclaredField("okHttpClient")
        field.isAccessible = true
        field.set(null, client)
    }
}
