// Stand-in for the ad SDK's com.sy.lib_base_ad.IAdListener (not on Maven here): the callbacks an
// ad reports through. onRewardVerify is only reported by a rewarded video.
package com.sy.lib_base_ad;

public interface IAdListener {
    void onAdShow();

    void onAdClose();

    void onAdLoadError(String errorMessage);

    void onAdVideoBarClick();

    void onSkippedVideo();

    void onAdLoadError(AdErrorEnum errorCode, String errorMessage);

    void onVideoError();

    void onVideoComplete();

    default void onRewardVerify() {
    }
}
