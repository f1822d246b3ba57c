package com.zaltabex.libbasecoreui.utils;

/**
 * Drops taps that come too soon after the last accepted one.
 */
public class QuickClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * @return true when this tap follows the last accepted tap within MIN_CLICK_DELAY_TIME ms
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
