// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share/sign-in SDK, not on Maven here):
// the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
