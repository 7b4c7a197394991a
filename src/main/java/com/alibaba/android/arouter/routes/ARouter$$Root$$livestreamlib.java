/*
 * Maps the group name "LiveStreamLib" to ARouter$$Group$$LiveStreamLib, so that group's route
 * class can be found by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$livestreamlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("LiveStreamLib", ARouter$$Group$$LiveStreamLib.class);
  }
}
