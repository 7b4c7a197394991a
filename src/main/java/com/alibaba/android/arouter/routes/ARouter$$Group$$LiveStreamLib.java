/*
 * Registers three live-stream activities under the "/LiveStreamLib/" key prefix in a route map the
 * caller supplies, each with group "livestreamlib", no parameter types, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.livestreamlib.ui.activity.LiveClassResultActivity;
import com.torsarex.app.livestreamlib.ui.activity.SeriesBroadcastRoomListActivity;
import com.torsarex.app.livestreamlib.ui.activity.SeriesBroadcastRoomSearchListActivity;

import java.util.Map;

public class ARouter$$Group$$LiveStreamLib implements IRouteGroup {
  /**
   * All three entries are RouteType.ACTIVITY, and the stored path is the key lowercased, so
   * "/LiveStreamLib/LiveClassResultActivity" is saved with path
   * "/livestreamlib/liveclassresultactivity".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/LiveStreamLib/LiveClassResultActivity", RouteMeta.build(RouteType.ACTIVITY, LiveClassResultActivity.class, "/livestreamlib/liveclassresultactivity", "livestreamlib", null, -1, -2147483648));
    atlas.put("/LiveStreamLib/SeriesBroadcastRoomListActivity", RouteMeta.build(RouteType.ACTIVITY, SeriesBroadcastRoomListActivity.class, "/livestreamlib/seriesbroadcastroomlistactivity", "livestreamlib", null, -1, -2147483648));
    atlas.put("/LiveStreamLib/SeriesBroadcastRoomSearchListActivity", RouteMeta.build(RouteType.ACTIVITY, SeriesBroadcastRoomSearchListActivity.class, "/livestreamlib/seriesbroadcastroomsearchlistactivity", "livestreamlib", null, -1, -2147483648));
  }
}
