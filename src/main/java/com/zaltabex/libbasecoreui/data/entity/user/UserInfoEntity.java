package com.zaltabex.libbasecoreui.data.entity.user;

import java.util.List;

/**
 * The signed-in user as the backend gives it: the token and the user's info.
 * A new entity (a visitor) has an empty UserInfoBean, never null.
 */
public class UserInfoEntity {
    private String token;
    private UserInfoBean user_info = new UserInfoBean();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfo() {
        return user_info;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.user_info = userInfo;
    }

    public static class UserInfoBean {
        private String user_id;
        private String user_name;
        private String share_id;
        private String mobile;
        /** 0 no VIP, 1 VIP until vip_expire_time (seconds), 2 forever VIP */
        private int vip_type;
        private long vip_expire_time;
        private List<ThirdLoginInfoEntity> login_list;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getShare_id() {
            return share_id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getVip_type() {
            return vip_type;
        }

        public long getVip_expire_time() {
            return vip_expire_time;
        }

        public List<ThirdLoginInfoEntity> getLogin_list() {
            return login_list;
        }
    }
}
