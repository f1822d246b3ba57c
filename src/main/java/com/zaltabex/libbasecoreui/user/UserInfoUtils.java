package com.zaltabex.libbasecoreui.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * The signed-in user, kept as JSON under USER_INFO_KEY in MmkvUtils. Nobody signed in means a
 * visitor: getUserInfoEntity then gives an empty entity, not null.
 */
public class UserInfoUtils {
    private static final String USER_INFO_KEY = "user_info_entity";
    private static volatile UserInfoUtils instance;

    private UserInfoUtils() {
    }

    public static UserInfoUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    private UserInfoEntity readStored() {
        String json = MmkvUtils.get(USER_INFO_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserInfoEntity.class);
    }

    /**
     * Stores the signed-in user (sign-in and user-info refresh).
     */
    public void saveUserInfo(UserInfoEntity userInfoEntity) {
        MmkvUtils.save(USER_INFO_KEY, new Gson().toJson(userInfoEntity));
    }

    /**
     * The stored user, or an empty entity for a visitor.
     */
    public UserInfoEntity getUserInfoEntity() {
        UserInfoEntity entity = readStored();
        if (entity == null) {
            entity = new UserInfoEntity();
        }
        if (entity.getUserInfo() == null) {
            entity.setUserInfo(new UserInfoEntity.UserInfoBean());
        }
        return entity;
    }

    public boolean isLogin() {
        return readStored() != null;
    }

    public void clearLoginInfo() {
        MmkvUtils.save(USER_INFO_KEY, "");
    }

    public boolean isForeverVip() {
        return isLogin() && getUserInfoEntity().getUserInfo().getVip_type() == 2;
    }

    public boolean isVip() {
        if (!isLogin()) {
            return false;
        }
        UserInfoEntity.UserInfoBean bean = getUserInfoEntity().getUserInfo();
        return bean.getVip_type() == 2
                || (bean.getVip_type() == 1 && bean.getVip_expire_time() * 1000 > System.currentTimeMillis());
    }

    /**
     * Whether the account signed in with a phone number (else through a third-party login).
     */
    public boolean isPhoneNum() {
        return !TextUtils.isEmpty(getUserInfoEntity().getUserInfo().getMobile());
    }

    public String getVipNameByType() {
        if (isForeverVip()) {
            return "永久会员";
        }
        return isVip() ? "VIP会员" : "普通用户";
    }

    public String getShowVipDaysByType() {
        if (isForeverVip()) {
            return "永久";
        }
        if (!isVip()) {
            return "0天";
        }
        long left = getUserInfoEntity().getUserInfo().getVip_expire_time() * 1000 - System.currentTimeMillis();
        return (left + 86400000L - 1) / 86400000L + "天";
    }
}
