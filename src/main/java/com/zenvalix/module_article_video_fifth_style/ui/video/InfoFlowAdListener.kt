/*
 * Answers each overridden ad callback with an empty body. Show, close, click, skip, load-error and
 * video events are therefore received and ignored.
 */
package com.zenvalix.module_article_video_fifth_style.ui.video

import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener

/**
 * 资讯流广告监听器。
 */
class InfoFlowAdListener : IAdListener {
    override fun onAdShow() {
    }

    override fun onAdClose() {
    }

    override fun onAdLoadError(errorMessage: String?) {
    }

    override fun onAdVideoBarClick() {
    }

    override fun onSkippedVideo() {
    }

    override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
    }

    override fun onVideoError() {
    }

    override fun onVideoComplete() {
    }
}
