/*
 * Exercises AdUtil.clickAdAndPayWithIncentiveMode on a bare FragmentActivity, counting how often
 * its action runs and checking whether UiVipActivity is started. Each case stores a user through
 * UserInfoUtils and a switch configuration through SwitchKeyUtils, both as JSON, and sets
 * AdShowHelper's reward fill flag where the case needs it. It then calls the gate and drains the
 * main looper. tearDown clears the fill flag so a filled ad cannot carry over into another test.
 */
package com.zaltabex.libbasecoreui.utils

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.sy.module_ad_switch_manager.AdShowHelper
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.vip.UiVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The four outcomes of the gate in front of saving and generating. */
@RunWith(RobolectricTestRunner::class)
class AdUtilTest {
    private lateinit var activity: FragmentActivity
    /**
     * The action passed to the gate increments this count: 1 means the action ran, 0 means it was
     * held back.
     */
    private var ran = 0

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AdShowHelper.rewardVideoFilled = false
    }

    private fun gate() {
        AdUtil.clickAdAndPayWithIncentiveMode(activity, 1, 1) { ran++ }
        // ARouter may hand the start of the VIP screen to the main thread.
        repeat(5) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Builds the entity from JSON with Gson, so vipType goes straight into the vip_type field.
     */
    private fun storeUser(vipType: Int) = UserInfoUtils.getInstance().saveUserInfo(
        Gson().fromJson("""{"token":"t","user_info":{"user_id":"1","vip_type":$vipType}}""", UserInfoEntity::class.java)
    )

    private fun storeSwitches(adSwitch: Int, incentive: String?) {
        // With null the stored custom list is empty, so incentive_switch is missing altogether
        // rather than set to some value.
        val custom = if (incentive == null) "[]" else """[{"title":"incentive_switch","content":"$incentive"}]"""
        SwitchKeyUtils.saveSwitchKey("""{"ad_switch":$adSwitch,"custom_list":$custom}""")
    }

    /**
     * Takes the next started intent off the queue, so a second call in the same test would look at
     * a different intent.
     */
    private fun vipScreenOpened(): Boolean =
        shadowOf(activity).nextStartedActivity?.component?.className == UiVipActivity::class.java.name

    @Test
    fun vipRunsActionAtOnce() {
        storeUser(2)
        storeSwitches(1, "1")
        gate()
        assertEquals(1, ran)
        // No activity is started at all, so the VIP screen is not opened either.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun incentiveOffRunsAction() {
        // The ad switch is on but the incentive is "0", and that alone must let the action
        // through.
        storeSwitches(1, "0")
        gate()
        assertEquals(1, ran)
        assertFalse(vipScreenOpened())
    }

    @Test
    fun rewardedAdRunsAction() {
        storeSwitches(1, "1")
        // Acts as a filled rewarded ad; tearDown resets the flag.
        AdShowHelper.rewardVideoFilled = true
        gate()
        assertEquals(1, ran)
        assertFalse(vipScreenOpened())
    }

    @Test
    fun noAdOpensVipScreenAndKeepsActionBack() {
        // An expired VIP is not a VIP; no fill from the ad service: the VIP screen, no action.
        UserInfoUtils.getInstance().saveUserInfo(
            Gson().fromJson("""{"token":"t","user_info":{"vip_type":1,"vip_expire_time":1}}""", UserInfoEntity::class.java)
        )
        storeSwitches(1, "1")
        gate()
        assertEquals(0, ran)
        assertTrue(vipScreenOpened())

        // No configuration stored at all keeps the incentive on; with ads off no ad can be shown.
        UserInfoUtils.getInstance().clearLoginInfo()
        SwitchKeyUtils.saveSwitchKey("")
        gate()
        assertEquals(0, ran)
        assertTrue(vipScreenOpened())
    }
}
