/*
 * Registers six medical-professionals activities in a route map the caller supplies, one RouteMeta
 * per "/MedicalProfessionalsLib/" key. Each entry stores the target class, its path lowercased,
 * group "medicalprofessionalslib", null for parameter types, priority -1 and extra
 * Integer.MIN_VALUE. The class holds no fields, so repeated calls rewrite identical entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalAwardActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalPersonalHomePageActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalProfessionalPreviousActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalProfessionalsHomeActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalSearchActivity;
import com.torsarex.app.medicalprofessionalslib.ui.activity.PreviousListActivity;

import java.util.Map;

public class ARouter$$Group$$MedicalProfessionalsLib implements IRouteGroup {
  /**
   * Lookups are case-sensitive: "/MedicalProfessionalsLib/MedicalSearchActivity" matches its key,
   * while the stored path "/medicalprofessionalslib/medicalsearchactivity" would not, since String
   * keys compare with String.equals.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MedicalProfessionalsLib/MedicalAwardActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalAwardActivity.class, "/medicalprofessionalslib/medicalawardactivity", "medicalprofessionalslib", null, -1, -2147483648));
    atlas.put("/MedicalProfessionalsLib/MedicalPersonalHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalPersonalHomePageActivity.class, "/medicalprofessionalslib/medicalpersonalhomepageactivity", "medicalprofessionalslib", null, -1, -2147483648));
    // MedicalProfessionalPreviousActivity and MedicalProfessionalsHomeActivity differ in
    // "Professional" versus "Professionals", so a key typed with the wrong form finds no entry and
    // Map.get returns null.
    atlas.put("/MedicalProfessionalsLib/MedicalProfessionalPreviousActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalProfessionalPreviousActivity.class, "/medicalprofessionalslib/medicalprofessionalpreviousactivity", "medicalprofessionalslib", null, -1, -2147483648));
    atlas.put("/MedicalProfessionalsLib/MedicalProfessionalsHomeActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalProfessionalsHomeActivity.class, "/medicalprofessionalslib/medicalprofessionalshomeactivity", "medicalprofessionalslib", null, -1, -2147483648));
    atlas.put("/MedicalProfessionalsLib/MedicalSearchActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalSearchActivity.class, "/medicalprofessionalslib/medicalsearchactivity", "medicalprofessionalslib", null, -1, -2147483648));
    atlas.put("/MedicalProfessionalsLib/PreviousListActivity", RouteMeta.build(RouteType.ACTIVITY, PreviousListActivity.class, "/medicalprofessionalslib/previouslistactivity", "medicalprofessionalslib", null, -1, -2147483648));
  }
}
