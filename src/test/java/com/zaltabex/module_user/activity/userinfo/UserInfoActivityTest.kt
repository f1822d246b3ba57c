/*
 * Drives UserInfoActivity under Robolectric through the visitor state, a signed-in user stored
 * with UserInfoUtils, EventBus events, the delete-account dialog and the click throttle. Each test
 * builds the screen with start and acts through tap, which clicks and then drains the main looper.
 * Results are read from views, ShadowDialog, ShadowToast, the shadow application's
 * started-activity queue and MmkvUtils. setUp points ARouter's static context at the current test
 * application and sleeps past the fast-click window, so a tap in one test never counts against the
 * next.
 */
package com.zaltabex.module_user.activity.userinfo

import android.app.Dialog
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.widget.CustomProgressDialog
import com.zaltabex.module_user.R
import com.zaltabex.module_user.dialog.DeleteUserDialog
import com.zaltabex.module_user.dialog.PickAvatarDialog
import com.zaltabex.module_user.model.RequestInfoModel
import com.zaltabex.module_user.vip.UiVipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * UserInfoActivity: the visitor's rows, export, avatar and VIP entry; the signed-in branches with a
 * user stored through UserInfoUtils; the delete-account choice and the fast-click filter.
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    /**
     * A getter, so each test reads the Application Robolectric made for that test rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // ARouter keeps the Application of its first init in a static; Robolectric makes a new
        // Application per test in the same class loader, so the test points it at this one.
        listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")
            .forEach { Class.forName(it).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app) }
        // Taps of earlier tests must not count as the last tap.
        Thread.sleep(550)
    }

    private fun start(): ActivityController<UserInfoActivity> =
        Robolectric.buildActivity(UserInfoActivity::class.java).setup()

    /**
     * Advances the paused main looper's clock by ms and runs whatever falls due. With the default
     * of 0 it runs only what is already due, which is how tap settles a click.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Parses the JSON into UserInfoEntity and saves it as the current user; fields absent from the
     * JSON keep the entity's defaults. Tests call it before start so the screen is built for that
     * user.
     */
    private fun storeUser(json: String) =
        UserInfoUtils.getInstance().saveUserInfo(Gson().fromJson(json, UserInfoEntity::class.java))

    private fun text(a: UserInfoActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun tap(a: UserInfoActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Flattens a view tree into the text of its TextViews in tree order, each followed by a space,
     * which is why callers use contains or trim. For example, a dialog holding "A" and "B" yields
     * "A B ".
     */
    private fun dialogTextOf(v: View): String = when (v) {
        is TextView -> v.text.toString() + " "
        is ViewGroup -> (0 until v.childCount).joinToString("") { dialogTextOf(v.getChildAt(it)) }
        else -> ""
    }

    private fun dialogText(d: Dialog) = dialogTextOf(d.window!!.decorView)

    /** blankj's ToastUtils shows its text in the toast's own view. */
    private fun toastText(): String? {
        idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        // Uses the text found in the toast's own view when it has one, and falls back to the text
        // set on a plain toast. Returns null when no toast was shown.
        return toast.view?.let { dialogTextOf(it).trim() } ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Polls in real time for up to five seconds, sleeping 20 ms and draining the looper between
     * checks. It then asserts once more, so a timeout fails the test while the condition is still
     * false.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(what())
    }

    @Test
    fun visitorRowsExportAndVipEntry() {
        val a = start().get()
        assertEquals("未登录", text(a, R.id.tvUserName))
        assertEquals(RequestInfoModel.visitorShareId, text(a, R.id.tvShardId))
        assertEquals("游客用户", text(a, R.id.tvVipLevel))
        assertEquals("0天", text(a, R.id.tvVipDay))
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnLoginOut).visibility)

        // The export shows a progress dialog while it writes a copy of the user's info to
        // Download. After 1000 ms of looper time the dialog closes and a toast names the folder.
        tap(a, R.id.tvInfoDownload)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing && dialogText(prompt).contains("保存中..."))
        val file = File(Environment.getExternalStorageDirectory(), "Download/个人信息副本.txt")
        assertTrue(file.readText().contains("vip等级：普通用户"))
        idle(1000)
        assertFalse(prompt.isShowing)
        assertEquals("您的个人信息已经保存在手机存储里的Download文件夹。", toastText())

        // Sleeps past the fast-click window, because the export tap was just made. It also clears
        // earlier started activities, so the next one read belongs to the VIP tap.
        Thread.sleep(550)
        shadowOf(app).clearNextStartedActivities()
        tap(a, R.id.tvOpenVip)
        assertEquals(UiVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun avatarPickIsStoredAndShownAgain() {
        val a = start().get()
        tap(a, R.id.act_user_avatar_ll)
        val dialog = ShadowDialog.getLatestDialog() as PickAvatarDialog
        dialog.findViewById<View>(R.id.iv_avatar_2).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // The pick is stored under local_avatar_kind as an android.resource URI built from the
        // package name and the mipmap id.
        val picked = "android.resource://" + app.packageName + "/" + R.mipmap.user_img_avatar_02
        assertEquals(picked, MmkvUtils.get("local_avatar_kind", ""))

        // A new screen loads the stored pick into the avatar view.
        val again = start().get()
        // Glide keeps its request on the view under glide_custom_view_target_tag. Its private
        // model field is read by reflection to see which URI the new screen loaded.
        val request = again.findViewById<View>(R.id.act_user_avatar_civ)
            .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue(request.toString(), request.javaClass.getDeclaredField("model")
            .apply { isAccessible = true }.get(request) == picked)
    }

    /**
     * Records the code of each EventEntity posted while it is registered, so the test can check
     * that logout posts exactly one event.
     */
    class LogoutListener {
        var codes = mutableListOf<Int>()

        @Subscribe
        fun on(e: EventEntity) {
            codes.add(e.code)
        }
    }

    @Test
    fun signedInRowsFromBackendThenLogout() {
        // Third-party SDKs are set up before the screen is built. The stored name is then replaced
        // by the name the backend returns, which waitFor waits for.
        BaseApplication.getApplication().initThirdSdk()
        storeUser("""{"token":"t1","user_info":{"user_id":"1","user_name":"旧名"}}""")
        val a = start().get()
        waitFor { text(a, R.id.tvUserName) == "拼豆达人" }
        assertEquals("10086", text(a, R.id.tvUserId))
        assertEquals("66881234", text(a, R.id.tvShardId))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnLoginOut).visibility)
        // The delete button only shows after a logout was stored.
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnDeleteUser).visibility)

        val listener = LogoutListener()
        EventBus.getDefault().register(listener)
        tap(a, R.id.btnLoginOut)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is CustomProgressDialog && loading.isShowing)
        assertEquals("正在退出登录...", dialogText(loading).trim())
        // Logout is still pending while the loading dialog shows. Only after 1000 ms of looper
        // time is the login cleared, LOGIN_OUT saved as true, one LOGIN_OUT event posted and the
        // screen finished.
        assertTrue(UserInfoUtils.getInstance().isLogin)
        idle(1000)
        EventBus.getDefault().unregister(listener)
        assertFalse(UserInfoUtils.getInstance().isLogin)
        assertTrue(MmkvUtils.get("LOGIN_OUT", false))
        assertEquals(listOf(EventBusConstants.LOGIN_OUT), listener.codes)
        assertFalse(loading.isShowing)
        assertTrue(a.isFinishing)
    }

    @Test
    fun eventsShowDeleteTipAndRefreshRows() {
        storeUser("""{"user_info":{"user_id":"5","user_name":"甲"}}""")
        val a = start().get()
        assertEquals("甲", text(a, R.id.tvUserName))
        storeUser("""{"user_info":{"user_id":"5","user_name":"乙"}}""")
        // UPDATE_USER_INFO makes the screen reread the stored user, and the new name shows without
        // any looper idling.
        EventBus.getDefault().post(EventEntity(EventBusConstants.UPDATE_USER_INFO, null))
        assertEquals("乙", text(a, R.id.tvUserName))

        // DELETE_USER shows a tip dialog that closes within 1500 ms of looper time and finishes
        // the screen.
        EventBus.getDefault().post(EventEntity(EventBusConstants.DELETE_USER, null))
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing && dialogText(tip).contains("注销成功"))
        idle(1500)
        assertFalse(tip.isShowing)
        assertTrue(a.isFinishing)
    }

    /** Opens the delete dialog for the stored user and takes its left button. */
    private fun deleteChoice(user: String): UserInfoActivity {
        // LOGIN_OUT is set first because that is the state in which the screen shows
        // btnDeleteUser.
        MmkvUtils.save("LOGIN_OUT", true)
        storeUser(user)
        val a = start().get()
        tap(a, R.id.btnDeleteUser)
        val dialog = ShadowDialog.getLatestDialog() as DeleteUserDialog
        // Cleared before the choice, so nextStartedActivity reports only what the left button
        // starts.
        shadowOf(app).clearNextStartedActivities()
        dialog.findViewById<View>(R.id.tv_left).performClick()
        idle()
        return a
    }

    @Test
    fun deleteAccountGoesByPhoneOrWechat() {
        // Phone account: the delete-account page route, which this app does not have, opens nothing
        // and asks no WeChat check.
        deleteChoice("""{"user_info":{"user_id":"1","mobile":"13800000000"}}""")
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(dialogText(ShadowDialog.getLatestDialog()).contains("微信验证"))

        // No phone and no third-party login: the account cannot be deleted here.
        deleteChoice("""{"user_info":{"user_id":"2"}}""")
        assertEquals("账号异常，请联系客服进行注销！", toastText())

        // WeChat account: a second dialog asks for WeChat verification, which the sign-in service
        // refuses, so the account stays.
        Thread.sleep(550)
        deleteChoice("""{"user_info":{"user_id":"3","login_list":[{"openid":"o1"}]}}""")
        val wx = ShadowDialog.getLatestDialog() as DeleteUserDialog
        assertTrue(dialogText(wx).contains("微信验证"))
        wx.findViewById<View>(R.id.tv_left).performClick()
        idle()
        assertEquals("微信身份验证失败", toastText())
        assertTrue(UserInfoUtils.getInstance().isLogin)
        // The refused verification also leaves login_apply_privacy stored as false. It is read
        // with a default of true, so an absent key would fail the check.
        assertFalse(MmkvUtils.get("login_apply_privacy", true))
    }

    @Test
    fun quickSecondTapIsDropped() {
        val a = start().get()
        shadowOf(app).clearNextStartedActivities()
        // The two taps have only a looper drain between them, and only one VIP screen starts.
        // After a 550 ms sleep, a third tap starts another.
        tap(a, R.id.tvOpenVip)
        tap(a, R.id.tvOpenVip)
        assertEquals(UiVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
        Thread.sleep(550)
        tap(a, R.id.tvOpenVip)
        assertEquals(UiVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
