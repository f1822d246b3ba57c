/*
 * Base screen for the app's main activities, setting up ads, an update check and a refund tip when
 * it is created. onCreate runs its start-up calls in a fixed order, with the update check running
 * asynchronously in lifecycleScope. onResume requests the interstitial ad and the banner again
 * each time the screen returns, using the current VIP flag and ad switch. A subclass opts into
 * banners by overriding adBannerView with a container.
 */
package com.zaltabex.module_host

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils

import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.BackendApi
import com.zaltabex.module_user.network.repository.RefundRepository
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger
import kotlinx.coroutines.launch

open class BaseMainActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdSwitchManger.preloadAds(this)
        AdSwitchManger.showSplashEye(this)
        checkAppUpdate()
        RefundRepository.showRefundTipDialog(this)
        BaseApplication.getApplication().onOpen()
    }

    override fun onResume() {
        super.onResume()
        // The VIP flag and ad switch are read again on each resume, so a change made while the
        // screen was paused applies on return.
        val vip = UserInfoUtils.getInstance().isVip
        val adSwitch = SwitchKeyV3Helper.getAdSwitch()
        AdShowHelper.showInsertAd(vip, adSwitch, this, "NewInteractionAdTag", null)

        // The default adBannerView returns null, which skips the banner entirely.
        adBannerView()?.let {
            AdShowHelper.showBannerAd(vip, adSwitch, this, it, "NewBannerAdTag")
        }
    }

    /**
     * 检查更新: asks the backend for the newest version and offers its download when its version
     * code is above the installed one. Nothing is asked before consent, and a failed call shows
     * nothing.
     */
    private fun checkAppUpdate() {
        // Launching in lifecycleScope ties the request to this activity, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            val version = try {
                BackendApi.getAppVersion()
            } catch (e: Exception) {
                return@launch
            }
            // A server version_code of 12 against an installed 11 shows the dialog, while 11 or
            // lower returns. isFinishing also stops a dialog from being shown on a closing
            // activity.
            if (version.version_code <= AppUtils.getAppVersionCode() || isFinishing) return@launch
            val dialog = CommonTipsDialog(this@BaseMainActivity, "发现新版本 " + version.version_name + "\n" + version.update_content)
            dialog.setConfirmListener {
                // The download link is handed to whatever app handles ACTION_VIEW for that URI.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(version.download_url)))
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * 获取广告布局
     */
    open fun adBannerView(): FrameLayout? {
        return null
    }

}
