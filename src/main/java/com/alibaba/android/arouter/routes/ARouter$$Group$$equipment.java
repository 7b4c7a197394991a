/*
 * Fills a route table for the "equipment" group. The single loadInto method writes twenty entries
 * into the map it is handed. Each entry pairs a path string with a RouteMeta that names the target
 * class, its route type, a lower-cased path and the group name. No fields hold state; everything
 * lives in the caller's map, so calling loadInto twice on one map just puts fresh RouteMeta
 * objects under the same twenty keys. ARouter$$Root$$hygequipment maps the group name "equipment"
 * to this class, which links a group lookup to these entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.hyg_equipment.activity.EngineerHomeActivity;
import com.torsarex.app.hyg_equipment.activity.EngineerSignActivity;
import com.torsarex.app.hyg_equipment.activity.EngineerTransferRecordActivity;
import com.torsarex.app.hyg_equipment.activity.EquipmentSelectIdentityActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalAllProductLineActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalBandActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalDepartmentActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalModelActivity;
import com.torsarex.app.hyg_equipment.activity.HospitalSearchActivity;
import com.torsarex.app.hyg_equipment.activity.LetterListBrandActivity;
import com.torsarex.app.hyg_equipment.activity.ManufacturerTelephoneActivity;
import com.torsarex.app.hyg_equipment.activity.MyRepairActivity;
import com.torsarex.app.hyg_equipment.activity.RecordTheMaintenanceInnerProcessActivity;
import com.torsarex.app.hyg_equipment.activity.RecordTheMaintenanceProcessActivity;
import com.torsarex.app.hyg_equipment.activity.RepairDetailsActivity;
import com.torsarex.app.hyg_equipment.activity.RepairPageActivity;
import com.torsarex.app.hyg_equipment.activity.RepairPageInternalActivity;
import com.torsarex.app.hyg_equipment.activity.YellowPageActivity;
import com.torsarex.app.hyg_equipment.fragment.RepairPostedFragment;

import java.util.Map;

public class ARouter$$Group$$equipment implements IRouteGroup {
  /**
   * Every entry passes the same trailing arguments to RouteMeta.build: group "equipment", null in
   * the parameter-type map position, priority -1 and extra Integer.MIN_VALUE. Only the route type,
   * target class and path differ from line to line, so a new route here needs just those three
   * plus a matching key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the path stored in RouteMeta is all lower case,
    // for example "/equipment/EngineerHomeActivity" versus "/equipment/engineerhomeactivity".
    // String keys compare case-sensitively, so a lookup in this map by the lower-case form would
    // not find this key.
    atlas.put("/equipment/EngineerHomeActivity", RouteMeta.build(RouteType.ACTIVITY, EngineerHomeActivity.class, "/equipment/engineerhomeactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/EngineerSignActivity", RouteMeta.build(RouteType.ACTIVITY, EngineerSignActivity.class, "/equipment/engineersignactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/EngineerTransferRecordActivity", RouteMeta.build(RouteType.ACTIVITY, EngineerTransferRecordActivity.class, "/equipment/engineertransferrecordactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/EquipmentSelectIdentityActivity", RouteMeta.build(RouteType.ACTIVITY, EquipmentSelectIdentityActivity.class, "/equipment/equipmentselectidentityactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/HospitalAllProductLineActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalAllProductLineActivity.class, "/equipment/hospitalallproductlineactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/HospitalBandActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalBandActivity.class, "/equipment/hospitalbandactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/HospitalDepartmentActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalDepartmentActivity.class, "/equipment/hospitaldepartmentactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/HospitalHomeActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalHomeActivity.class, "/equipment/hospitalhomeactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/HospitalModelActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalModelActivity.class, "/equipment/hospitalmodelactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/HospitalSearchActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalSearchActivity.class, "/equipment/hospitalsearchactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/LetterListBrandActivity", RouteMeta.build(RouteType.ACTIVITY, LetterListBrandActivity.class, "/equipment/letterlistbrandactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/ManufacturerTelephoneActivity", RouteMeta.build(RouteType.ACTIVITY, ManufacturerTelephoneActivity.class, "/equipment/manufacturertelephoneactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/MyRepairActivity", RouteMeta.build(RouteType.ACTIVITY, MyRepairActivity.class, "/equipment/myrepairactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/RecordTheMaintenanceInnerProcessActivity", RouteMeta.build(RouteType.ACTIVITY, RecordTheMaintenanceInnerProcessActivity.class, "/equipment/recordthemaintenanceinnerprocessactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/RecordTheMaintenanceProcessActivity", RouteMeta.build(RouteType.ACTIVITY, RecordTheMaintenanceProcessActivity.class, "/equipment/recordthemaintenanceprocessactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/RepairDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, RepairDetailsActivity.class, "/equipment/repairdetailsactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/RepairPageActivity", RouteMeta.build(RouteType.ACTIVITY, RepairPageActivity.class, "/equipment/repairpageactivity", "equipment", null, -1, Integer.MIN_VALUE));
    atlas.put("/equipment/RepairPageInternalActivity", RouteMeta.build(RouteType.ACTIVITY, RepairPageInternalActivity.class, "/equipment/repairpageinternalactivity", "equipment", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT entry; the other nineteen are ACTIVITY routes. Its target class is
    // therefore a fragment, not an activity, and a caller resolving this path gets a RouteMeta of
    // a different type from every other entry.
    atlas.put("/equipment/RepairPostedFragment", RouteMeta.build(RouteType.FRAGMENT, RepairPostedFragment.class, "/equipment/repairpostedfragment", "equipment", null, -1, Integer.MIN_VALUE));
    // The puts follow the alphabetical order of the class names, but every key is distinct, so
    // their order does not change what the map holds. A duplicate key added later would silently
    // replace the earlier entry.
    atlas.put("/equipment/YellowPageActivity", RouteMeta.build(RouteType.ACTIVITY, YellowPageActivity.class, "/equipment/yellowpageactivity", "equipment", null, -1, Integer.MIN_VALUE));
  }
}
