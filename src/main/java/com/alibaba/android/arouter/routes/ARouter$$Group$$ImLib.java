/*
 * Registers three imlib Activity routes into the caller's atlas map, using the same RouteMeta
 * shape as the other groups but with group "imlib".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.imlib.ui.activity.FriendFollowAndFansActivity;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;

import java.util.Map;

/**
 * ARouter组：聊天
 */

public class ARouter$$Group$$ImLib implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/ImLib/FriendFollowAndFansActivity",RouteMeta.build(RouteType.ACTIVITY, FriendFollowAndFansActivity.class,"/imlib/friendfollowandfansactivity","imlib", null, -1, -2147483648));
        // This entry and the next one pass 1 as extra flags instead of Integer.MIN_VALUE, so code
        // that reads RouteMeta extras sees them differently from FriendFollowAndFansActivity.
        atlas.put("/ImLib/FriendInfoV2Activity",RouteMeta.build(RouteType.ACTIVITY, FriendInfoV2Activity.class,"/imlib/friendinfov2activity","imlib", null, -1, 1));
        atlas.put("/ImLib/PrivateLetterActivity",RouteMeta.build(RouteType.ACTIVITY, PrivateLetterActivity.class,"/imlib/privateletteractivity","imlib", null, -1, 1));
    }
}
