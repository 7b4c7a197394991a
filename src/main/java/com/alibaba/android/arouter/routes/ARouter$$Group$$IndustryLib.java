/*
 * Registers 19 industry-data Activity routes with ARouter by filling the caller's atlas map, one
 * put per screen. Each key has the form "/IndustryLib/<ClassName>" and maps to a RouteMeta for
 * that class under group "industrylib". Nothing is kept in the class itself, so the entries exist
 * only in the map passed to loadInto. All 19 entries use Activity type, no parameter-type map,
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.industrylib.ui.activity.AnnualDataReportTwoActivity;
import com.torsarex.app.industrylib.ui.activity.AvailableGoodsActivity;
import com.torsarex.app.industrylib.ui.activity.EmptActivity;
import com.torsarex.app.industrylib.ui.activity.GraduateSchoolActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomeActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomePageProjectActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomePageSurveyActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomepageActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataLookReportActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDetailsPageActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryEnterpriseActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryMyReportListActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryTreasuryActivity;
import com.torsarex.app.industrylib.ui.activity.NationalReportListActivity;
import com.torsarex.app.industrylib.ui.activity.ProAnnoReportListActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseEnterpriseListActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportSearchActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportTop100Activity;

import java.util.Map;

public class ARouter$$Group$$IndustryLib implements IRouteGroup {
    /**
     * Writes into the given map in place. Because the 19 keys are distinct, the order of the puts
     * does not matter, and a key already present in the map is overwritten with this table's
     * RouteMeta.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The arguments follow RouteMeta.build's order: type, destination class, path, group,
        // parameter-type map, priority, extra. Lookups by map key must use the mixed-case form
        // such as "/IndustryLib/AnnualDataReportTwoActivity"; the lowercase path stored inside the
        // RouteMeta is not itself a key of this map.
        atlas.put("/IndustryLib/AnnualDataReportTwoActivity",       RouteMeta.build(RouteType.ACTIVITY,AnnualDataReportTwoActivity.class,               "/industrylib/annualdatareporttwoactivity",         "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/AvailableGoodsActivity",            RouteMeta.build(RouteType.ACTIVITY,AvailableGoodsActivity.class,                    "/industrylib/availablegoodsactivity",              "industrylib",null,-1,-2147483648));
        // The key and path are plain string literals, so renaming the class would not change them.
        // They match the class name "EmptActivity" here only because this table keeps to that
        // convention.
        atlas.put("/IndustryLib/EmptActivity",                      RouteMeta.build(RouteType.ACTIVITY,EmptActivity.class,                              "/industrylib/emptactivity",                        "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/GraduateSchoolActivity",            RouteMeta.build(RouteType.ACTIVITY,GraduateSchoolActivity.class,                    "/industrylib/graduateschoolactivity",              "industrylib",null,-1,-2147483648));
        // Four keys start with "IndustryDataHome": this one, the two "HomePage..." screens and the
        // "Homepage" one below. They are separate routes bound to separate classes.
        atlas.put("/IndustryLib/IndustryDataHomeActivity",          RouteMeta.build(RouteType.ACTIVITY,IndustryDataHomeActivity.class,                  "/industrylib/industrydatahomeactivity",            "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryDataHomePageProjectActivity",RouteMeta.build(RouteType.ACTIVITY,IndustryDataHomePageProjectActivity.class,        "/industrylib/industrydatahomepageprojectactivity", "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryDataHomePageSurveyActivity",RouteMeta.build(RouteType.ACTIVITY,IndustryDataHomePageSurveyActivity.class,            "/industrylib/industrydatahomepagesurveyactivity",  "industrylib",null,-1,-2147483648));
        // This key has a lowercase "p" in "Homepage", while the two keys above use "HomePage". A
        // case-sensitive lookup treats "/IndustryLib/IndustryDataHomePageActivity" as a different
        // key, and this table never puts it.
        atlas.put("/IndustryLib/IndustryDataHomepageActivity",      RouteMeta.build(RouteType.ACTIVITY,IndustryDataHomepageActivity.class,              "/industrylib/industrydatahomepageactivity",        "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryDataLookReportActivity",    RouteMeta.build(RouteType.ACTIVITY,IndustryDataLookReportActivity.class,            "/industrylib/industrydatalookreportactivity",      "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryDetailsPageActivity",       RouteMeta.build(RouteType.ACTIVITY,IndustryDetailsPageActivity.class,               "/industrylib/industrydetailspageactivity",         "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryEnterpriseActivity",        RouteMeta.build(RouteType.ACTIVITY,IndustryEnterpriseActivity.class,                "/industrylib/industryenterpriseactivity",          "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryMyReportListActivity",      RouteMeta.build(RouteType.ACTIVITY,IndustryMyReportListActivity.class,              "/industrylib/industrymyreportlistactivity",         "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/IndustryTreasuryActivity",          RouteMeta.build(RouteType.ACTIVITY,IndustryTreasuryActivity.class,                  "/industrylib/industrytreasuryactivity",             "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/NationalReportListActivity",        RouteMeta.build(RouteType.ACTIVITY,NationalReportListActivity.class,                "/industrylib/nationalreportlistactivity",           "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/ProAnnoReportListActivity",         RouteMeta.build(RouteType.ACTIVITY,ProAnnoReportListActivity.class,                 "/industrylib/proannoreportlistactivity",            "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/PurchaseEnterpriseListActivity",    RouteMeta.build(RouteType.ACTIVITY,PurchaseEnterpriseListActivity.class,            "/industrylib/purchaseenterpriselistactivity",       "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/PurchaseReportActivity",            RouteMeta.build(RouteType.ACTIVITY,PurchaseReportActivity.class,                    "/industrylib/purchasereportactivity",               "industrylib",null,-1,-2147483648));
        atlas.put("/IndustryLib/PurchaseReportSearchActivity",      RouteMeta.build(RouteType.ACTIVITY,PurchaseReportSearchActivity.class,              "/industrylib/purchasereportsearchactivity",           "industrylib",null,-1,-2147483648));
        // The key keeps the digits "Top100" exactly as in the class name. This is the last of the
        // 19 entries, so a new industry route is added as one more put of the same shape.
        atlas.put("/IndustryLib/PurchaseReportTop100Activity",      RouteMeta.build(RouteType.ACTIVITY,PurchaseReportTop100Activity.class,              "/industrylib/purchasereporttop100activity",         "industrylib",null,-1,-2147483648));
    }
}
