/*
 * Registers 36 help-and-repair screens with ARouter by filling a caller-supplied atlas map, one
 * put per screen. Each put maps a route key string to a RouteMeta that names the Activity class to
 * launch. The class keeps no state of its own, so the entries exist only in the map passed to
 * loadInto, and only after it has run on that map. Every entry has the same shape: Activity type,
 * group "helplib", no parameter-type map, priority -1 and extra Integer.MIN_VALUE. Only the key,
 * the class and the lowercase path differ from one entry to the next.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.helplib.ui.activity.BrandMaintenanceEliteActivity;
import com.torsarex.app.helplib.ui.activity.ClassificationListActivity;
import com.torsarex.app.helplib.ui.activity.HelpRepairlistActivity;
import com.torsarex.app.helplib.ui.activity.HelpinformationclassificationActivity;
import com.torsarex.app.helplib.ui.activity.MaintenanceEliteActivity;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainActivity;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV2Activity;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV3Activity;
import com.torsarex.app.helplib.ui.activity.NearbyMapActivity;
import com.torsarex.app.helplib.ui.activity.RepairCommentActivity;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.activity.RepairSolutionDetailActivity;
import com.torsarex.app.helplib.ui.activity.SearchMaintenanceSheetActivity;
import com.torsarex.app.helplib.ui.activity.SearchMaintenanceSheetActivityV2;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpCommentSubmitActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpDeviceLocationActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpFeedBackActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpLocationSignActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpMainActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpMainV2Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPickContactsEnginnerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormEditorActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormEditorV2Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormEditorV3Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormExtraActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV2Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV3Activity;
import com.torsarex.app.helplib.ui.activity.help.HelpMainActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSearchActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSubmitFeedBackActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSubmitSchemeActivity;
import com.torsarex.app.helplib.ui.activity.help.SpotIRepairOrMineHelpActivity;

import java.util.Map;

/**
 * Arouter组： 维修
 */

public class ARouter$$Group$$HelpLib implements IRouteGroup {
    
    /**
     * Fills the given atlas in place and returns nothing. Because all 36 keys differ from one
     * another, a put on a key the map already holds replaces that RouteMeta, so two calls on one
     * map leave the same 36 entries rather than doubling them. A null atlas fails with a
     * NullPointerException at the first put.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The arguments to RouteMeta.build are, in order: route type, destination class, path,
        // group name, parameter-type map, priority and extra flags; -2147483648 is
        // Integer.MIN_VALUE. The map key keeps the mixed-case "/HelpLib/..." form while the path
        // inside the RouteMeta is all lowercase. Any exact lookup by key must therefore use the
        // mixed-case string, because "/helplib/askforhelpcommentsubmitactivity" is not a key this
        // method puts.
        atlas.put("/HelpLib/AskForHelpCommentSubmitActivity",       RouteMeta.build(RouteType.ACTIVITY, AskForHelpCommentSubmitActivity.class      ,"/helplib/askforhelpcommentsubmitactivity" ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpDeviceLocationActivity",      RouteMeta.build(RouteType.ACTIVITY, AskForHelpDeviceLocationActivity.class     ,"/helplib/askforhelpdevicelocationactivity","helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpFeedBackActivity",            RouteMeta.build(RouteType.ACTIVITY, AskForHelpFeedBackActivity.class           ,"/helplib/askforhelpfeedbackactivity"      ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpLocationSignActivity",        RouteMeta.build(RouteType.ACTIVITY, AskForHelpLocationSignActivity.class       ,"/helplib/askforhelplocationsignactivity"  ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpMainActivity",                RouteMeta.build(RouteType.ACTIVITY, AskForHelpMainActivity.class               ,"/helplib/askforhelpmainactivity"          ,"helplib", null, -1, -2147483648));
        // The V2 screen gets its own key and class, so registering it leaves the plain route on
        // the line above untouched. Which of the two screens opens depends only on the key the
        // caller asks for.
        atlas.put("/HelpLib/AskForHelpMainV2Activity",              RouteMeta.build(RouteType.ACTIVITY, AskForHelpMainV2Activity.class             ,"/helplib/askforhelpmainv2activity"        ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpNavigationLocationActivity",  RouteMeta.build(RouteType.ACTIVITY, AskForHelpNavigationLocationActivity.class ,"/helplib/askforhelpnavigationlocationactivity"  ,"helplib", null, -1, -2147483648));
        // Order detail has a plain and a V3 route here but no V2 key, so a request for
        // "/HelpLib/AskForHelpOrderDetailV2Activity" finds no entry in this table.
        atlas.put("/HelpLib/AskForHelpOrderDetailActivity",         RouteMeta.build(RouteType.ACTIVITY, AskForHelpOrderDetailActivity.class            ,"/helplib/askforhelporderdetailactivity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpOrderDetailV3Activity",       RouteMeta.build(RouteType.ACTIVITY, AskForHelpOrderDetailV3Activity.class          ,"/helplib/askforhelporderdetailv3activity"   ,"helplib", null, -1, -2147483648));
        // The key carries the spelling "Enginner" exactly as the class name does; a caller who
        // spells it any other way gets no match from this table.
        atlas.put("/HelpLib/AskForHelpPickContactsEnginnerActivity",RouteMeta.build(RouteType.ACTIVITY, AskForHelpPickContactsEnginnerActivity.class ,"/helplib/askforhelppickcontactsenginneractivity"  ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpPublishFormActivity",         RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormActivity.class            ,"/helplib/askforhelppublishformactivity"   ,"helplib", null, -1, -2147483648));
        // The editor screen has three variants (plain, V2, V3), each an independent entry, so
        // removing one line removes only that key.
        atlas.put("/HelpLib/AskForHelpPublishFormEditorActivity",   RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormEditorActivity.class      ,"/helplib/askforhelppublishformeditoractivity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpPublishFormEditorV2Activity", RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormEditorV2Activity.class        ,"/helplib/askforhelppublishformeditorv2activity" ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpPublishFormEditorV3Activity",   RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormEditorV3Activity.class      ,"/helplib/askforhelppublishformeditorv3activity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpPublishFormExtraActivity",    RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormExtraActivity.class       ,"/helplib/askforhelppublishformextraactivity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpPublishFormV2Activity",       RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormV2Activity.class          ,"/helplib/askforhelppublishformv2activity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/AskForHelpPublishFormV3Activity",       RouteMeta.build(RouteType.ACTIVITY, AskForHelpPublishFormV3Activity.class          ,"/helplib/askforhelppublishformv3activity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/BrandMaintenanceEliteActivity",         RouteMeta.build(RouteType.ACTIVITY, BrandMaintenanceEliteActivity.class            ,"/helplib/brandmaintenanceeliteactivity"   ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/ClassificationListActivity",            RouteMeta.build(RouteType.ACTIVITY, ClassificationListActivity.class               ,"/helplib/classificationlistactivity"      ,"helplib", null, -1, -2147483648));
        // HelpMainActivity and the three routes after it come from the help subpackage, yet they
        // use the same "/HelpLib/" key prefix and the same "helplib" group as the askforhelp
        // screens. The Java package has no bearing on the key.
        atlas.put("/HelpLib/HelpMainActivity",                      RouteMeta.build(RouteType.ACTIVITY, HelpMainActivity.class                         ,"/helplib/helpmainactivity"                ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/HelpRepairlistActivity",                RouteMeta.build(RouteType.ACTIVITY, HelpRepairlistActivity.class                   ,"/helplib/helprepairlistactivity"          ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/HelpSearchActivity",                    RouteMeta.build(RouteType.ACTIVITY, HelpSearchActivity.class                       ,"/helplib/helpsearchactivity"              ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/HelpSubmitFeedBackActivity",            RouteMeta.build(RouteType.ACTIVITY, HelpSubmitFeedBackActivity.class               ,"/helplib/helpsubmitfeedbackactivity"      ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/HelpSubmitSchemeActivity",              RouteMeta.build(RouteType.ACTIVITY, HelpSubmitSchemeActivity.class                 ,"/helplib/helpsubmitschemeactivity"        ,"helplib", null, -1, -2147483648));
        // This key spells "Helpinformationclassification" with lowercase words after "Help",
        // matching the class name, unlike the camel-cased keys around it, so callers must copy
        // that exact casing.
        atlas.put("/HelpLib/HelpinformationclassificationActivity", RouteMeta.build(RouteType.ACTIVITY, HelpinformationclassificationActivity.class      ,"/helplib/helpinformationclassificationactivity"        ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/MaintenanceEliteActivity",              RouteMeta.build(RouteType.ACTIVITY, MaintenanceEliteActivity.class                 ,"/helplib/maintenanceeliteactivity"        ,"helplib", null, -1, -2147483648));
        // Navigation help exists in three versions as three separate keys and classes; adding a
        // fourth means one more put of the same shape, not a change to these lines.
        atlas.put("/HelpLib/NavigationHelpMainActivity",            RouteMeta.build(RouteType.ACTIVITY, NavigationHelpMainActivity.class               ,"/helplib/navigationhelpmainactivity"      ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/NavigationHelpMainV2Activity",          RouteMeta.build(RouteType.ACTIVITY, NavigationHelpMainV2Activity.class             ,"/helplib/navigationhelpmainv2activity"    ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/NavigationHelpMainV3Activity",          RouteMeta.build(RouteType.ACTIVITY, NavigationHelpMainV3Activity.class             ,"/helplib/navigationhelpmainv3activity"    ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/NearbyMapActivity",                     RouteMeta.build(RouteType.ACTIVITY, NearbyMapActivity.class                        ,"/helplib/nearbymapactivity"               ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/RepairCommentActivity",                 RouteMeta.build(RouteType.ACTIVITY, RepairCommentActivity.class                    ,"/helplib/repaircommentactivity"           ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/RepairManagerActivity",                 RouteMeta.build(RouteType.ACTIVITY, RepairManagerActivity.class                    ,"/helplib/repairmanageractivity"           ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/RepairSolutionDetailActivity",          RouteMeta.build(RouteType.ACTIVITY, RepairSolutionDetailActivity.class             ,"/helplib/repairsolutiondetailactivity"    ,"helplib", null, -1, -2147483648));
        atlas.put("/HelpLib/SearchMaintenanceSheetActivity",        RouteMeta.build(RouteType.ACTIVITY, SearchMaintenanceSheetActivity.class           ,"/helplib/searchmaintenancesheetactivity"  ,"helplib", null, -1, -2147483648));
        // Here the version suffix follows "Activity" rather than coming before it as in the other
        // V2 keys, because the key mirrors the class name. A caller who writes
        // "SearchMaintenanceSheetV2Activity" finds nothing.
        atlas.put("/HelpLib/SearchMaintenanceSheetActivityV2",      RouteMeta.build(RouteType.ACTIVITY, SearchMaintenanceSheetActivityV2.class         ,"/helplib/searchmaintenancesheetactivityv2"   ,"helplib", null, -1, -2147483648));
        // Last of the 36 puts; since each key is distinct, the order of these lines has no effect
        // on the resulting map contents.
        atlas.put("/HelpLib/SpotIRepairOrMineHelpActivity",         RouteMeta.build(RouteType.ACTIVITY, SpotIRepairOrMineHelpActivity.class            ,"/helplib/spotirepairorminehelpactivity"   ,"helplib", null, -1, -2147483648));
    }
}
