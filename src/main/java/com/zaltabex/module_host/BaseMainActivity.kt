package com.zaltabex.module_host

import android.os.Bundle
import android.widget.FrameLayout

import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.repository.RefundRepository
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger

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
        // VIP state and the ad switch are read again on every resume, so the interstitial decision
        // follows their latest values.
        val vip = UserInfoUtils.getInstance().isVip
        val adSwitch = SwitchKeyV3Helper.getAdSwitch()
        AdShowHelper.showInsertAd(vip, adSwitch, this, "NewInteractionAdTag", null)

        // The banner is shown only when a subclass returns a container; the default null skips it.
        adBannerView()?.let {
            AdShowHelper.showBannerAd(vip, adSwitch, this, it, "NewBannerAdTag")
        }
    }

    /**
     * 检查更新. This build has no update service (updates come through the app store), so nothing
     * is checked.
     */
    private fun checkAppUpdate() {
    }

    /**
     * 获取广告布局
     */
    open fun adBannerView(): FrameLayout? {
        // Subclasses without a banner slot keep this null.
        return null
    }

}
