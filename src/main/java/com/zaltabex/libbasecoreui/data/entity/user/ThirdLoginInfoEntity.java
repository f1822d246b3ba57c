package com.zaltabex.libbasecoreui.data.entity.user;

/**
 * One third-party login bound to the account (an entry of UserInfoBean.login_list).
 */
public class ThirdLoginInfoEntity {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
