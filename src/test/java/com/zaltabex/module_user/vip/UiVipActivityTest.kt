/*
 * Exercises UiVipActivity against a local backend that appends each request to
 * stubs/run/requests.log. It covers the goods list and selection, the privilege list, the
 * agreement check and pay channels, the protocol pages, and the pay button's refusals and unpaid
 * outcomes. setUp marks the network as connected, clears the login, sets up SDKs, builds the
 * screen and waits until three goods are bound, so every test starts on a loaded screen with the
 * first good selected. Requests are checked by noting the log's length before an action and
 * reading only the bytes appended after it.
 */
package com.zaltabex.module_user.vip

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.widget.CustomProgressDialog
import com.zaltabex.module_user.R
import com.zaltabex.module_user.dialog.SubscribeDialog
import com.zaltabex.testing.HostState
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The VIP screen against the backend stand-in (bash stubs/start.sh): goods, privileges, agreement
 * and channels, and 立即支付 with the payment stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class UiVipActivityTest {
    private lateinit var controller: ActivityController<UiVipActivity>
    private lateinit var activity: UiVipActivity
    /**
     * A path relative to the working directory of the test run.
     */
    private val requestsLog = File("stubs/run/requests.log")

    @Before
    fun setUp() {
        HostState.connect()
        UserInfoUtils.getInstance().clearLoginInfo()
        BaseApplication.getApplication().initThirdSdk()
        controller = Robolectric.buildActivity(UiVipActivity::class.java).setup()
        activity = controller.get()
        // Waiting for the view holder at position 0, not just the item count, ensures the list has
        // laid out. priceBg and the item clicks need bound holders.
        waitUntil { goods().adapter!!.itemCount == 3 && goods().findViewHolderForAdapterPosition(0) != null }
    }

    /**
     * Each round advances the looper by 100 ms and sleeps 30 ms of real time, for up to ten
     * seconds. This covers both posted UI work and replies that arrive over the network.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        assertTrue("condition not reached", condition())
    }

    /** Lets the fast-click window pass, then taps. */
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun goods(): RecyclerView = activity.findViewById(R.id.rclGoods)

    /**
     * Returns the resource id the ivBg drawable was created from, which is how the tests tell the
     * selected good from the others.
     */
    private fun priceBg(position: Int): Int {
        val holder = goods().findViewHolderForAdapterPosition(position)!!
        return shadowOf(holder.itemView.findViewById<android.widget.ImageView>(R.id.ivBg).drawable).createdFromResId
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun install(packageName: String) {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })
    }

    /**
     * Tries the plain toast text first, then a custom view that is itself a TextView, then a
     * TextView with android.R.id.message inside the view.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
        ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()

    private fun storeUser(json: String) =
        UserInfoUtils.getInstance().saveUserInfo(Gson().fromJson(json, UserInfoEntity::class.java))

    /**
     * Returns 0 when the log does not exist yet, so requestsSince then reads the whole file.
     */
    private fun logLength() = if (requestsLog.exists()) requestsLog.length() else 0L

    /** The backend requests logged since the given length of the log. */
    private fun requestsSince(length: Long) = requestsLog.readBytes().let { it.copyOfRange(minOf(length.toInt(), it.size), it.size) }
        .toString(Charsets.UTF_8).lines()

    private fun loadingShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun goodsLoadFirstSelectedAndTapSelects() {
        assertEquals("永久会员", goods().findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tvVipName).text.toString())
        // The selected good shows user_img_permanentmember as its background and the others show
        // user_img_quartermembership. After position 1 is tapped, the two swap.
        assertEquals(R.mipmap.user_img_permanentmember, priceBg(0))
        assertEquals(R.mipmap.user_img_quartermembership, priceBg(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSubscribe).visibility)

        goods().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { goods().findViewHolderForAdapterPosition(1) != null && priceBg(1) == R.mipmap.user_img_permanentmember }
        assertEquals(R.mipmap.user_img_quartermembership, priceBg(0))
        assertEquals("连续包月", activity.viewModel.currentGood.value!!.goods_name)
        // The subscription line follows the chosen good; its 《订阅须知》 opens the notice.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvSubscribe).visibility)
        // The subscription line carries the chosen good's renewal price and holds exactly one
        // ClickableSpan, which single() enforces.
        assertTrue(text(R.id.tvSubscribe).startsWith("到期自动续费：¥18"))
        val spans = (activity.findViewById<TextView>(R.id.tvSubscribe).text as Spanned)
            .let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans.single().onClick(activity.findViewById(R.id.tvSubscribe))
        assertTrue(ShadowDialog.getLatestDialog() is SubscribeDialog)
    }

    @Test
    fun privilegesShowTheTemplateImages() {
        val functions = activity.findViewById<RecyclerView>(R.id.rclFunctions)
        waitUntil { functions.adapter?.itemCount == 3 }
        assertEquals(View.VISIBLE, functions.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivFunctionsTitle).visibility)
    }

    @Test
    fun agreementChannelsAndProtocols() {
        // The agreement starts unchecked and the Alipay button starts selected. Selecting one
        // channel button deselects the other.
        assertFalse(activity.findViewById<View>(R.id.checkView).isSelected)
        tap(R.id.checkView)
        assertTrue(activity.findViewById<View>(R.id.checkView).isSelected)
        assertTrue(activity.findViewById<View>(R.id.btnAliPay).isSelected)
        tap(R.id.btnWechatPay)
        assertTrue(activity.findViewById<View>(R.id.btnWechatPay).isSelected)
        assertFalse(activity.findViewById<View>(R.id.btnAliPay).isSelected)

        tap(R.id.btnBuyKnow)
        val buy = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyWebActivity::class.java.name, buy.component!!.className)

        val privacy = activity.findViewById<TextView>(R.id.tvPrivacy)
        val links = (privacy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        // Of the two links, the one that starts later in the text is clicked; it is expected to
        // open the subscribe protocol.
        links.maxByOrNull { (privacy.text as Spanned).getSpanStart(it) }!!.onClick(privacy)
        val subscribe = shadowOf(activity).nextStartedActivity
        // Each captured intent is fed to a fresh PrivacyWebActivity so the URL its WebView loads
        // can be checked.
        val page = Robolectric.buildActivity(PrivacyWebActivity::class.java, subscribe).setup().get()
        val web = findWebView(page.window.decorView)
        assertEquals("http://backend.example/protocol/subscribe_protocol.html", shadowOf(web).lastLoadedUrl)
        val buyPage = Robolectric.buildActivity(PrivacyWebActivity::class.java, buy).setup().get()
        assertEquals("http://backend.example/protocol/buy_protocol.html", shadowOf(findWebView(buyPage.window.decorView)).lastLoadedUrl)
    }

    /**
     * Depth-first search for the first WebView. runCatching swallows the NoSuchElementException
     * from a child subtree that has none, so the loop moves on to the next child.
     */
    private fun findWebView(view: View): WebView {
        if (view is WebView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return findWebView(view.getChildAt(i)) }
            }
        }
        throw NoSuchElementException()
    }

    @Test
    fun toPayRefusals() {
        // Each refusal toast comes before any order is made, in this order: agreement unchecked,
        // Alipay missing, WeChat missing, user already a permanent VIP (vip_type 2). The log must
        // show no createOrder afterwards.
        val before = logLength()
        goods().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tap(R.id.btnPay)
        assertEquals("请先阅读并勾选同意协议", lastToast())

        tap(R.id.checkView)
        tap(R.id.btnPay)
        assertEquals("请先安装支付宝客户端！", lastToast())

        tap(R.id.btnWechatPay)
        tap(R.id.btnPay)
        assertEquals("请先安装微信客户端！", lastToast())

        // Installing the WeChat package passes the client check, so the stored VIP user is what
        // refuses the order.
        install("com.tencent.mm")
        storeUser("""{"token":"","user_info":{"user_name":"永久","vip_type":2}}""")
        tap(R.id.btnPay)
        assertEquals("您已是永久会员，无须再开通！", lastToast())
        assertFalse(requestsSince(before).any { it.contains("createOrder") })
    }

    @Test
    fun alipayAnswersUnpaid() {
        install("com.eg.android.AlipayGphone")
        val before = logLength()
        // Position 0 is still selected, so the order carries goods_id 101 and channel zfb.
        // single() fails if the quick second tap made a second createOrder.
        tap(R.id.btnPay)
        // A second tap within the fast-click window makes no second order.
        activity.findViewById<View>(R.id.btnPay).performClick()
        // The loading dialog was shown for the order and is closed by the unpaid answer.
        waitUntil { ShadowDialog.getLatestDialog() is CustomProgressDialog && !loadingShowing() }
        assertEquals("支付未完成", lastToast())
        assertTrue(requestsSince(before).single { it.contains("createOrder") }.contains("goods_id=101&pay_channel=zfb"))
        assertFalse(UserInfoUtils.getInstance().isVip)
    }

    @Test
    fun h5OrderIsCheckedOnReturnAndStaysUnpaid() {
        install("com.tencent.mm")
        tap(R.id.btnWechatPay)
        val before = logLength()
        tap(R.id.btnPay)
        // With the WeChat channel, the order's answer opens an ACTION_VIEW intent for a payment
        // page while the loading dialog stays up.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://backend.example/pay/h5.html", page.dataString)
        assertTrue(loadingShowing())
        val message = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(message, "正在创建订单...", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, message.size)

        // Back from the payment page: the order is asked for at the backend, which says unpaid.
        controller.pause().resume()
        waitUntil { !loadingShowing() }
        assertTrue(requestsSince(before).single { it.contains("orderStatus") }.contains("order_id=VIP20260001"))
        assertEquals("支付未完成", lastToast())
        assertFalse(UserInfoUtils.getInstance().isVip)
    }

    @Test
    fun paySuccessEventRefreshesVipInfo() {
        // Waits until the info line shows the starting level, then stores a permanent VIP user.
        // PAY_SUCCESS makes the line reread the stored user, starting with the user's name.
        waitUntil { text(R.id.tvVipInfo).contains("普通用户") }
        storeUser("""{"user_info":{"user_name":"小明","vip_type":2}}""")
        EventBus.getDefault().post(EventEntity(EventBusConstants.PAY_SUCCESS, null))
        waitUntil { text(R.id.tvVipInfo).contains("永久会员") }
        assertTrue(text(R.id.tvVipInfo).startsWith("小明"))
    }
}
