/*
 * Builds AboutUsActivity and compares its three text views with AppConfigInfo's name and company
 * and with a fixed version label, so a change of version name breaks the middle assertion.
 */
package com.zaltabex.libbasecoreui.ui

import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * 关于我们: app name, version and company.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun showsNameVersionAndCompany() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals(AppConfigInfo.APP_NAME, activity.tvAppName.text.toString())
        assertEquals("版本号：V1.0.0", activity.tvVersion.text.toString())
        assertEquals(AppConfigInfo.APP_COMPANY, activity.tvCompany.text.toString())
    }
}
