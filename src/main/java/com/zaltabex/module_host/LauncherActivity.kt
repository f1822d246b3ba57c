/*
 * Launch screen that gates start-up on the privacy dialog and then starts the switch fetch. After
 * consent, whether given now or stored from an earlier run, it initialises the third-party SDKs
 * and calls getSwitchKey. getSwitchKey asks LauncherViewModel for switches and collects its three
 * state flows with separate collectors. The ad set-up methods build an AdConfig from V3 or V4
 * switch data and pass loadAd as the callback. loadAd checks whether a splash ad may show and
 * either finishes or preloads the splash.
 */
package com.zaltabex.module_host

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.utils.PrivacyDialogBuilder
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig
import com.zaltabex.module_host.databinding.ActivityLauncherBinding
import com.zaltabex.module_host.utils.LauncherViewModel
import com.zaltabex.module_host.utils.UmOaidUtil
import com.sy.lib_base_ad.AdConfig
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger

import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class LauncherActivity : AppCompatActivity() {

    /**
     * The ViewModel is scoped to this activity and holds the flows collected in getSwitchKey.
     */
    private val viewModel by viewModels<LauncherViewModel>()


    /**
     * The binding is cleared in onDestroy so the destroyed view tree is not kept.
     */
    private var binding: ActivityLauncherBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // 沉浸式状态栏
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        showDialog()
    }

    private fun showDialog() {
        // Defaults to false, so the dialog appears on the first run and after the stored value is
        // cleared.
        val privacyDialogIsShow = MmkvUtils.get("privacyDialogIsShow", false)
        if (!privacyDialogIsShow) {
            val privacyDialog = PrivacyDialogBuilder.create(this)
                .setDialogStyle(PrivacyDialogConfig.DIALOG_STYLE_WHITE_1)
                .setCancelName("拒绝并退出")
                .setConfirmName("阅读并同意")
                .setDialogTitle("温馨提示")
                .setReplayCompanyName(AppConfigInfo.APP_COMPANY)
                .setReplayAppName(AppConfigInfo.APP_NAME)
                .setCustomJump(false)
                .setPrivacyDialogListener(object : PrivacyDialogConfig.PrivacyDialogListener {
                    override fun cancel() {
                        // Refusing finishes the activity without initialising the SDKs or fetching
                        // switches.
                        finish()
                    }

                    override fun confirm() {
                        // The flag is saved before the SDK start-up, so the next launch takes the
                        // else branch.
                        MmkvUtils.save("privacyDialogIsShow", true)
                        // 设置隐私政策已同意状态
                        UmOaidUtil.privacyAgreed = true
                        BaseApplication.getApplication().initThirdSdk()

                        getSwitchKey()
                    }


                    override fun clickAgreementText() {

                    }

                    override fun clickPrivacyText() {

                    }

                }).build()
            privacyDialog.apply {
                // The dialog cannot be cancelled, so the user has to press either the refuse
                // button or the agree button.
                setCancelable(false)
                show()
            }
        } else {
            // 设置隐私政策已同意状态
            UmOaidUtil.privacyAgreed = true
            BaseApplication.getApplication().initThirdSdk()
            getSwitchKey()
        }
    }


    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }


    fun getSwitchKey() {
        initTestData()
        // 触发 ViewModel 拉取开关，并注册一组相互独立的收集者。
        viewModel.getSwitchKey(this)

        // Each collector runs in its own child coroutine, so one suspended collector does not hold
        // up the others. All of them end when lifecycleScope is cancelled.
        lifecycleScope.launch {
            launch { viewModel.launchState.collect(LaunchStateCollector) }
            launch { viewModel.customConfigState.collect(CustomConfigStateCollector) }
            launch { viewModel.adConfigState.collect(AdConfigStateCollector(this@LauncherActivity)) }
        }
    }

    /**
     * IDs come from the V3 switch helper. An ad type of 1 turns on csjUseMediation.
     */
    internal fun initAdSdkV3() {
        val config = AdConfig().apply {
            adAppId = SwitchKeyV3Helper.getAdAppIdV3()
            splashId = SwitchKeyV3Helper.getSplashIdV3()
            interactionId = SwitchKeyV3Helper.getInsertHalfIdV3()
            bannerId = SwitchKeyV3Helper.getBannerIdV3()
            fullScreenVideoId = SwitchKeyV3Helper.getFullScreenVideoIdV3()
            rewardVideoId = SwitchKeyV3Helper.getRewardIdV3()
            informationFlowId = SwitchKeyV3Helper.getInfoFlowIdV3()
            adAppKey = SwitchKeyV3Helper.getLocalToponAppkey()
            wXAppId = AppConfigInfo.WECHAT_APP_ID
        }
        initCsjSplashData(config, SwitchKeyV3Helper.getAdType() == 1)
        initTopOnData()

        AdSwitchManger.initAdSdkV3(
            application,
            AppConfigInfo.APP_DEBUG,
            SwitchKeyV3Helper.getAdType(),
            config,
            SwitchKeyV3Helper.getV3ModeConfig()
        ) { loadAd() }
    }

    /**
     * Mirrors initAdSdkV3, but the IDs and the ad type come from the given AdTypeConfig. The app
     * key and the mode config come from the V4 helper.
     */
    internal fun initAdSdkV4(adTypeConfig: AdTypeConfig) {
        val config = AdConfig().apply {
            adAppId = adTypeConfig.appId
            splashId = adTypeConfig.openScreenId
            interactionId = adTypeConfig.newInsertHalfScreenId
            bannerId = adTypeConfig.bannerId
            fullScreenVideoId = adTypeConfig.newInsertFullScreenId
            rewardVideoId = adTypeConfig.incentiveVideoId
            informationFlowId = adTypeConfig.imformationID
            adAppKey = SwitchKeyV4Helper.getLocalToponAppkey()
            this.wXAppId = AppConfigInfo.WECHAT_APP_ID

        }
        initCsjSplashData(config, adTypeConfig.type == 1)
        initTopOnData()

        AdSwitchManger.initAdSdkV4Ad(
            application,
            AppConfigInfo.APP_DEBUG,
            adTypeConfig.type,
            config,
            SwitchKeyV4Helper.getAdModeConfig()
        ) { loadAd() }
    }

    private fun initCsjSplashData(adConfig: AdConfig, isTop: Boolean) {
        // 是否使用穿山甲聚合
        adConfig.csjUseMediation = isTop
    }

    private fun initTestData() {
    }

    private fun initTopOnData() {
    }

    internal fun goMain() {
        // MainActivity is started only when this activity is the task root. When it was opened on
        // top of an existing task, finishing alone returns to the screen below it.
        if (this.isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    // 屏蔽返回键
    override fun onBackPressed() {

    }


    /**
     * The result of the time check arrives as the boolean in the lambda, and the last-show record
     * is kept under the splash key string passed here.
     */
    fun loadAd() {
        AdShowHelper.checkTimeCanShowAd(
            false,
            SwitchKeyV4Helper.getAdSwitch(),
            "AdShowHelperKEY_V3_SPLASH_SHOWED",
            "启动开屏",
            AdShowHelper.adModeConfig?.open_screen
        ) {
            // If the check returns false and this activity is not the task root, it finishes
            // without a splash. If the check returns false and it is the task root, it falls
            // through and still preloads the splash. If the check returns true, it preloads the
            // splash.
            if (!it) {
                if (!this@LauncherActivity.isTaskRoot) {
                    LogUtils.d("loadAd: 跳过开屏广告")
                    finish()
                    return@checkTimeCanShowAd
                }
            }
            LogUtils.d("loadAd: 调用开屏加载广告")
            // preloadSplashAd suspends, so it runs in lifecycleScope and is cancelled if the
            // activity is destroyed.
            lifecycleScope.launch { this@LauncherActivity.preloadSplashAd() }
        }
    }


}
