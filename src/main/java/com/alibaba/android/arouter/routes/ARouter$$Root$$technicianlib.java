/*
 * Puts one entry into the caller's map, linking the group name "TechnicianLib" to
 * ARouter$$Group$$TechnicianLib.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$technicianlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("TechnicianLib", ARouter$$Group$$TechnicianLib.class);
  }
}
