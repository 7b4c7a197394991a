/*
 * Maps the group name "equipment" to ARouter$$Group$$equipment, whose twenty routes all carry that
 * same group string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$hygequipment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("equipment", ARouter$$Group$$equipment.class);
  }
}
