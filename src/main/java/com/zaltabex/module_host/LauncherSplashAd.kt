/*
 * Turns the ad listener callbacks into one suspension: close, skip and either load-error overload
 * resume the coroutine, while show, bar click and the video events leave it waiting.
 */
package com.zaltabex.module_host

import android.widget.FrameLayout
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.module_ad_switch_manager.AdSwitchManger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shows the splash ad in the launcher's splashAdContainer and waits until it is closed or fails
 * to load, then goes to the main screen.
 */
internal suspend fun LauncherActivity.preloadSplashAd() {
    val container = findViewById<FrameLayout>(R.id.splashAdContainer)
    suspendCancellableCoroutine<Unit> { cont ->
        val finish = { if (cont.isActive) cont.resume(Unit) }
        AdSwitchManger.showSplashAd(this, container, object : IAdListener {
            override fun onAdShow() {
            }

            override fun onAdClose() {
                finish()
            }

            override fun onAdLoadError(errorMessage: String?) {
                finish()
            }

            override fun onAdVideoBarClick() {
            }

            override fun onSkippedVideo() {
                finish()
            }

            override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
                finish()
            }

            override fun onVideoError() {
            }

            override fun onVideoComplete() {
            }
        })
    }
    // Reached only after the coroutine resumes; if it is cancelled while waiting, goMain is never
    // called.
    goMain()
}
