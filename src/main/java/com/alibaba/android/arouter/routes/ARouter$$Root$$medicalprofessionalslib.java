/*
 * Links the group name "MedicalProfessionalsLib" to ARouter$$Group$$MedicalProfessionalsLib,
 * adding exactly one entry to the map handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$medicalprofessionalslib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MedicalProfessionalsLib", ARouter$$Group$$MedicalProfessionalsLib.class);
  }
}
