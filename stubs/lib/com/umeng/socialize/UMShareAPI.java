// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share/sign-in SDK, not on Maven here).
// A sign-in service: this stand-in has no WeChat to talk to, so every authorisation is refused
// through the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Refuses: reports onStart then onError, never onComplete. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(media);
        listener.onError(media, 0, new IllegalStateException("sign-in service not available"));
    }

    /** Nothing is waiting for an authorisation result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
