package com.zaltabex.module_user.route;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity;
import com.zaltabex.module_user.vip.UiVipActivity;

import java.util.Map;

/**
 * The "usermodule" route group, written by hand: ARouter's compiler would generate it, and ARouter
 * finds generated groups by scanning dex files, which a JVM host has none of.
 */
public class UserRouteGroup implements IRouteGroup {

    /**
     * Starts ARouter and adds this group; called once from the Application's onCreate. ARouter's
     * own group (its interceptor service, which every activity route goes through) is added
     * before init, so that init finds the interceptor service as it would after a dex scan.
     */
    public static void register(Application application) {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(application);
        ARouter.getInstance().addRouteGroup(new UserRouteGroup());
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/usermodule/route/USER_INFO_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY,
                UserInfoActivity.class, "/usermodule/route/USER_INFO_ACTIVITY", "usermodule", null, -1, Integer.MIN_VALUE));
        atlas.put("/usermodule/route/USER_OPEN_VIP_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY,
                UiVipActivity.class, "/usermodule/route/USER_OPEN_VIP_ACTIVITY", "usermodule", null, -1, Integer.MIN_VALUE));
    }
}
