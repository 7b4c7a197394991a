/*
 * Puts one entry into the caller's map, linking the group name "CoinmarketLib" to the route-group
 * class ARouter$$Group$$CoinmarketLib.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$coinmarketlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("CoinmarketLib", ARouter$$Group$$CoinmarketLib.class);
  }
}
