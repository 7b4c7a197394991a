/*
 * Maps the group name "ClassroomLib" to the class ARouter$$Group$$ClassroomLib, so that group's
 * route class can be found by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$classroomlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ClassroomLib", ARouter$$Group$$ClassroomLib.class);
  }
}
