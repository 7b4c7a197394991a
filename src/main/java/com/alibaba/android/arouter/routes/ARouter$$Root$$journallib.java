/*
 * Puts one entry into the caller's map, linking the group name "JournalLib" to
 * ARouter$$Group$$JournalLib.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$journallib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("JournalLib", ARouter$$Group$$JournalLib.class);
  }
}
