/*
 * Robolectric tests that host TemplateMineFragment6 in a bare FragmentActivity and check what its
 * Mine page shows and opens. Each test starts the tab through startMineTab or openMineTab, then
 * drives it with click. Each click drains the main looper, so posted work and navigation finish
 * before the assertions. Navigation is read back from the application's shadow as the class name
 * of the next started activity, so screens reached through ARouter are checked the same way as
 * direct starts. The @Before hook must run before any fragment is built.
 */
package com.ll.template_mine

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.feedback.ReportFeedbackActivity
import com.zaltabex.libbasecoreui.ui.AboutUsActivity
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.widget.CustomProgressDialog
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.zaltabex.module_user.vip.UiVipActivity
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The Mine tab (MainActivity's fifth page, TemplateMineFragment6): header, rows, ARouter routes and
 * clearing the cache.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateMineFragment6Test {
    /**
     * A getter rather than a stored value, so every read returns the Application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointARouterAtThisApp() {
        // ARouter keeps the Application of its first init in a static; Robolectric makes a new
        // Application per test in the same class loader, so the test points it at this one.
        listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")
            .forEach { name ->
                Class.forName(name).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
            }
    }

    /** Hosts the Mine tab fragment as MainActivity's pager does, in a plain FragmentActivity. */
    private fun startMineTab(): Pair<ActivityController<FragmentActivity>, View> {
        // setup() carries the activity to resumed, so commitNow attaches the fragment into
        // android.R.id.content and brings it to resumed in the same call. The assert checks that
        // before any view is read.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = TemplateMineFragment6()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.isResumed)
        // The controller is returned as well, so a test can pause and resume the host and re-run
        // the fragment's resume path.
        return controller to fragment.requireView()
    }

    private fun openMineTab(): View = startMineTab().second

    /**
     * Takes the oldest activity start not yet read and returns its class name, or null when none
     * is queued. Each call checks one start, in order.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        // Idling the main looper runs whatever the click posted, so a start or dialog it triggers
        // is in place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun headerShowsVisitorThenStoredUserAndVipOnResume() {
        val (controller, root) = startMineTab()
        val vip = root.findViewById<ImageView>(R.id.iv_vip)
        assertEquals("未登录", root.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("快去登录吧!", root.findViewById<TextView>(R.id.tv_id).text.toString())
        // With no stored user the header shows the visitor texts and the not-opened member badge.
        // The badge is matched by the resource id its drawable was created from.
        assertEquals(R.mipmap.temp_2_template_user_pic_member_notopened, shadowOf(vip.drawable).createdFromResId)

        // Signs in with these user fields, then comes back to the tab.
        fun signInAndReturn(fields: String) {
            UserInfoUtils.getInstance().saveUserInfo(Gson().fromJson(
                """{"token":"t1","user_info":{"user_id":"7","user_name":"豆豆","share_id":"123"$fields}}""",
                UserInfoEntity::class.java))
            // pause() then resume() sends the fragment through its resume path again, as leaving
            // and returning to the tab would.
            controller.pause().resume()
        }
        // An empty string adds no fields, so this user has no vip_type and the badge stays
        // not-opened. The later call appends vip_type 2 to the same JSON and switches the badge to
        // opened.
        signInAndReturn("")

        assertEquals("豆豆", root.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("ID:123", root.findViewById<TextView>(R.id.tv_id).text.toString())
        assertEquals(R.mipmap.temp_2_template_user_pic_member_notopened, shadowOf(vip.drawable).createdFromResId)

        signInAndReturn(",\"vip_type\":2")
        assertEquals(R.mipmap.temp_2_template_user_pic_member_opened, shadowOf(vip.drawable).createdFromResId)
    }

    @Test
    fun rowsOpenTheirScreens() {
        val root = openMineTab()
        // Drops starts queued while setting up, so each nextStarted read below matches the click
        // just before it.
        shadowOf(app).clearNextStartedActivities()
        click(root, R.id.iv_privacy)
        assertEquals(PrivacySettingActivity::class.java.name, nextStarted())
        click(root, R.id.iv_feedback)
        assertEquals(HelpCenterActivity::class.java.name, nextStarted())
        click(root, R.id.iv_complaint)
        assertEquals(ReportFeedbackActivity::class.java.name, nextStarted())
        click(root, R.id.iv_customer)
        assertEquals(CustomerServiceActivity::class.java.name, nextStarted())
        click(root, R.id.iv_aboutus)
        assertEquals(AboutUsActivity::class.java.name, nextStarted())
    }

    @Test
    fun userRowAndVipBadgeResolveThroughARouter() {
        val root = openMineTab()
        shadowOf(app).clearNextStartedActivities()
        click(root, R.id.rl_user)
        assertEquals(UserInfoActivity::class.java.name, nextStarted())
        click(root, R.id.iv_vip)
        assertEquals(UiVipActivity::class.java.name, nextStarted())

        // After a logout the user row asks for the sign-in screen, which this app does not have:
        // nothing opens and nothing breaks.
        MmkvUtils.save("LOGIN_OUT", true)
        click(root, R.id.rl_user)
        assertNull(nextStarted())
    }

    @Test
    fun clearCacheAsksThenEmptiesInternalAndExternalCache() {
        // External storage is marked mounted before the tab starts, so app.externalCacheDir gives
        // a directory the b.tmp file can be written into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val root = openMineTab()
        val internal = File(app.cacheDir, "a.tmp").apply { writeText("x") }
        val external = File(app.externalCacheDir, "b.tmp").apply { writeText("y") }

        click(root, R.id.iv_clearcache)
        val tips = ShadowDialog.getLatestDialog()
        assertTrue(tips is CommonTipsDialog && tips.isShowing)
        // The file is still there while the tips dialog is up; nothing is deleted until the
        // confirm button is pressed.
        assertTrue(internal.exists())
        // The confirm button is located by its label, searching the dialog window's whole view
        // tree.
        findButton(tips.window!!.decorView, "确定").performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is CustomProgressDialog)

        // Clearing completes asynchronously. The loop sleeps and drains the looper every 20 ms
        // until the progress dialog hides and the file is gone, or five seconds pass. The asserts
        // after it then show which part did not happen.
        val deadline = System.currentTimeMillis() + 5000
        while ((progress.isShowing || internal.exists()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(internal.exists())
        assertFalse(external.exists())
        assertFalse(progress.isShowing)
    }

    /**
     * Depth-first search for a Button with the given text. A branch with no match throws
     * NoSuchElementException, and runCatching swallows it so the loop moves on to the next child.
     * Because runCatching is inline, the return inside it leaves findButton itself with the match.
     * With no match anywhere the outermost call throws.
     */
    private fun findButton(view: View, text: String): Button {
        if (view is Button && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return findButton(view.getChildAt(i), text) }
            }
        }
        throw NoSuchElementException(text)
    }
}
