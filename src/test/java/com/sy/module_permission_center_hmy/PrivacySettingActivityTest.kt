/*
 * Opens PrivacySettingActivity, finds each row by the start of its text with a recursive view
 * search, clicks it, and takes the next started intent from the activity's shadow to check the
 * target class. Next it checks that the two protocol rows send different protocol_type extras to
 * the same web page. Last, it checks that ThirdManifestActivity shows its heading together with an
 * entry.
 */
package com.sy.module_permission_center_hmy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The privacy centre: each entry opens its list or protocol page.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingActivityTest {

    /**
     * Depth-first from v, in child index order: returns the first TextView whose text starts with
     * the given prefix, or null when nothing matches. Matching on the prefix still finds a row
     * whose text goes on after its label.
     */
    private fun row(v: View, text: String): View? = when {
        v is TextView && v.text.startsWith(text) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { row(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun entriesOpenListsAndProtocols() {
        val activity = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val root = activity.window.decorView
        val expected = listOf(
            "个人信息收集清单" to PersonInfoCollectionListActivity::class.java.name,
            "第三方信息共享清单" to ThirdManifestActivity::class.java.name,
            "用户协议" to PrivacyWebActivity::class.java.name,
            "隐私政策" to PrivacyWebActivity::class.java.name
        )
        for ((text, target) in expected) {
            // nextStartedActivity takes the intent off the shadow's queue, so each row's check
            // sees only the intent its own click produced.
            row(root, text)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            // The row text is the assertion message, so a failure names the row that opened the
            // wrong class.
            assertEquals(text, target, started.component!!.className)
        }
        // The two protocol rows ask for different pages.
        row(root, "用户协议")!!.performClick()
        // The loop above already took the intents of its clicks, so these two clicks are read on
        // their own.
        val user = shadowOf(activity).nextStartedActivity.getStringExtra("protocol_type")
        row(root, "隐私政策")!!.performClick()
        val privacy = shadowOf(activity).nextStartedActivity.getStringExtra("protocol_type")
        assertEquals(listOf("USER_PROTOCOL", "PRIVACY_PROTOCOL"), listOf(user, privacy))

        // A list page shows its title over its entries.
        val list = Robolectric.buildActivity(ThirdManifestActivity::class.java).setup().get().window.decorView
        // The search runs on the decor view of a second activity, separate from the privacy
        // centre's tree.
        assertTrue(row(list, "第三方信息共享清单") != null && row(list, "支付宝SDK") != null)
    }
}
