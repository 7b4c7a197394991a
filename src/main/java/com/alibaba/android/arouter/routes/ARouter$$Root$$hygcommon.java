/*
 * Links the group name "Common" to ARouter$$Group$$Common; the key differs from "CommonLib", so
 * both entries can coexist.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$hygcommon implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Common", ARouter$$Group$$Common.class);
  }
}
