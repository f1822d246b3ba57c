/*
 * Feeds states to AdConfigStateCollector directly through emit inside runBlocking, and reads the
 * outcome from AdSwitchManger's static fields. The V3 ids are stored first through SwitchKeyUtils,
 * and a LauncherActivity is built for the collector to start from. Loading must leave the config
 * object untouched. Ready with a parsed AdTypeConfig must switch to version 4 with its ids and
 * mediation on. Ready(null) must fall back to version 3 with the stored ids and mediation off.
 */
package com.zaltabex.module_host

import android.os.Looper
import com.google.gson.Gson
import com.sy.module_ad_switch_manager.AdSwitchManger
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.module_host.utils.AdConfigState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ad-config collector's choice: V4 init with the AdTypeConfig ids when the configuration
 * carries one, V3 init with the stored V3 ids otherwise; either ends in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class AdConfigStateCollectorTest {

    @Test
    fun adTypeConfigChoosesV4ElseV3() {
        SwitchKeyUtils.saveSwitchKey("""{"ad_switch":1,"ad_type":2,"app_id":"v3app","splash_id":"v3splash"}""")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val collector = AdConfigStateCollector(launcher)
        val v4 = Gson().fromJson("""{"type":1,"appId":"v4app","openScreenId":"v4splash"}""", AdTypeConfig::class.java)

        // Keeps the reference so that assertSame can show Loading built no new config object, not
        // merely an equal one.
        val before = AdSwitchManger.adConfig
        runBlocking { collector.emit(AdConfigState.Loading) }
        assertSame(before, AdSwitchManger.adConfig)

        runBlocking { collector.emit(AdConfigState.Ready(v4)) }
        assertEquals(4, AdSwitchManger.adSdkVersion)
        assertEquals("v4app", AdSwitchManger.adConfig?.adAppId)
        assertEquals("v4splash", AdSwitchManger.adConfig?.splashId)
        assertTrue(AdSwitchManger.adConfig!!.csjUseMediation)
        // Idled before the intent check, so that any start queued on the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity?.component?.className)

        // Emitted to the same collector after the V4 state; the assertions show that it overwrites
        // every V4 value checked.
        runBlocking { collector.emit(AdConfigState.Ready(null)) }
        assertEquals(3, AdSwitchManger.adSdkVersion)
        assertEquals("v3app", AdSwitchManger.adConfig?.adAppId)
        assertEquals("v3splash", AdSwitchManger.adConfig?.splashId)
        assertFalse(AdSwitchManger.adConfig!!.csjUseMediation)
    }
}
