/*
 * Fills a route table with twenty-five activity destinations, all in the "commonlib" group, so the
 * router can resolve a path string to the activity class it should open. The router hands in its
 * map, loadInto adds one RouteMeta per path with put, and nothing else is read or kept, so calling
 * it again just rewrites the same entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.commonlib.ui.activity.AddNewlyInvoiceActivity;
import com.torsarex.app.commonlib.ui.activity.AllOverallSearchActivity;
import com.torsarex.app.commonlib.ui.activity.CommonAddAddressActivity;
import com.torsarex.app.commonlib.ui.activity.CommonAddressListActivity;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.commonlib.ui.activity.CommonAvailableDiscountActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseAddressActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseInvoiceListActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseInvoiceListNewActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseLocationActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseProductLineActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzPraiseActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzReplyActivity;
import com.torsarex.app.commonlib.ui.activity.CommonEditInvoiceActivity;
import com.torsarex.app.commonlib.ui.activity.CommonGetRedPacketActivity;
import com.torsarex.app.commonlib.ui.activity.CommonInvoiceListActivity;
import com.torsarex.app.commonlib.ui.activity.CommonMineDiscountCouponActivity;
import com.torsarex.app.commonlib.ui.activity.CommonNavigationLocationActivity;
import com.torsarex.app.commonlib.ui.activity.DataSelectPageActivity;
import com.torsarex.app.commonlib.ui.activity.DiamondPurchaseActivity;
import com.torsarex.app.commonlib.ui.activity.InvoicingActivity;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.commonlib.ui.activity.UnifiedSecondCommonActivity;

import java.util.Map;

/**
 * Implements the router's IRouteGroup contract with no fields, so any instance behaves the same
 * and all of its effect goes through the map passed to loadInto.
 */
public class ARouter$$Group$$CommonLib implements IRouteGroup {
    /**
     * Adds entries to the caller's map rather than building a new one, so routes already in that
     * map under other keys stay; a null map would fail on the first put with a
     * NullPointerException.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps the mixed-case "/CommonLib/..." form, while the path stored inside
        // RouteMeta is the all-lowercase copy. A plain Map lookup is case-sensitive, so a caller
        // must use the key exactly as written here, e.g. "/CommonLib/AddNewlyInvoiceActivity" and
        // not "/commonlib/addnewlyinvoiceactivity". The null argument means no parameter-type map
        // is given, -1 is the priority and Integer.MIN_VALUE is the extra value, the same for
        // every entry below.
        atlas.put("/CommonLib/AddNewlyInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, AddNewlyInvoiceActivity.class, "/commonlib/addnewlyinvoiceactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/AllOverallSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AllOverallSearchActivity.class, "/commonlib/alloverallsearchactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonAddAddressActivity", RouteMeta.build(RouteType.ACTIVITY, CommonAddAddressActivity.class, "/commonlib/commonaddaddressactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonAddressListActivity", RouteMeta.build(RouteType.ACTIVITY, CommonAddressListActivity.class, "/commonlib/commonaddresslistactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonAllClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, CommonAllClassifyActivity.class, "/commonlib/commonallclassifyactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonAvailableDiscountActivity", RouteMeta.build(RouteType.ACTIVITY, CommonAvailableDiscountActivity.class, "/commonlib/commonavailablediscountactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonChooseAddressActivity", RouteMeta.build(RouteType.ACTIVITY, CommonChooseAddressActivity.class, "/commonlib/commonchooseaddressactivity", "commonlib", null, -1, -2147483648));
        // This route and the next one lead to two different activity classes and their keys differ
        // only by "New", so renaming either one needs the matching caller updated, since a key
        // that matches neither would miss in the map.
        atlas.put("/CommonLib/CommonChooseInvoiceListActivity", RouteMeta.build(RouteType.ACTIVITY, CommonChooseInvoiceListActivity.class, "/commonlib/commonchooseinvoicelistactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonChooseInvoiceListNewActivity", RouteMeta.build(RouteType.ACTIVITY, CommonChooseInvoiceListNewActivity.class, "/commonlib/commonchooseinvoicelistnewactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonChooseLocationActivity", RouteMeta.build(RouteType.ACTIVITY, CommonChooseLocationActivity.class, "/commonlib/commonchooselocationactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonChooseProductLineActivity", RouteMeta.build(RouteType.ACTIVITY, CommonChooseProductLineActivity.class, "/commonlib/commonchooseproductlineactivity", "commonlib", null, -1, -2147483648));
        // The key spells "Discuzz" exactly as the class name does; the next two keys share that
        // prefix, so each of the three routes must be asked for by its full key.
        atlas.put("/CommonLib/CommonDiscuzzActivity", RouteMeta.build(RouteType.ACTIVITY, CommonDiscuzzActivity.class, "/commonlib/commondiscuzzactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonDiscuzzPraiseActivity", RouteMeta.build(RouteType.ACTIVITY, CommonDiscuzzPraiseActivity.class, "/commonlib/commondiscuzzpraiseactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonDiscuzzReplyActivity", RouteMeta.build(RouteType.ACTIVITY, CommonDiscuzzReplyActivity.class, "/commonlib/commondiscuzzreplyactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonEditInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, CommonEditInvoiceActivity.class, "/commonlib/commoneditinvoiceactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonGetRedPacketActivity", RouteMeta.build(RouteType.ACTIVITY, CommonGetRedPacketActivity.class, "/commonlib/commongetredpacketactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonInvoiceListActivity", RouteMeta.build(RouteType.ACTIVITY, CommonInvoiceListActivity.class, "/commonlib/commoninvoicelistactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonMineDiscountCouponActivity", RouteMeta.build(RouteType.ACTIVITY, CommonMineDiscountCouponActivity.class, "/commonlib/commonminediscountcouponactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/CommonNavigationLocationActivity", RouteMeta.build(RouteType.ACTIVITY, CommonNavigationLocationActivity.class, "/commonlib/commonnavigationlocationactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/DataSelectPageActivity", RouteMeta.build(RouteType.ACTIVITY, DataSelectPageActivity.class, "/commonlib/dataselectpageactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/DiamondPurchaseActivity", RouteMeta.build(RouteType.ACTIVITY, DiamondPurchaseActivity.class, "/commonlib/diamondpurchaseactivity", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/InvoicingActivity", RouteMeta.build(RouteType.ACTIVITY, InvoicingActivity.class, "/commonlib/invoicingactivity", "commonlib", null, -1, -2147483648));
        // The class name ends in "V2", which becomes "v2" in the lowercase path
        // "/commonlib/searchhomeactivityv2", while the key keeps
        // "/CommonLib/SearchHomeActivityV2".
        atlas.put("/CommonLib/SearchHomeActivityV2", RouteMeta.build(RouteType.ACTIVITY, SearchHomeActivityV2.class, "/commonlib/searchhomeactivityv2", "commonlib", null, -1, -2147483648));
        atlas.put("/CommonLib/UnifiedOrderPaymentActivity", RouteMeta.build(RouteType.ACTIVITY, UnifiedOrderPaymentActivity.class, "/commonlib/unifiedorderpaymentactivity", "commonlib", null, -1, -2147483648));
        // Entries go in by key, so their order here does not affect lookup; if two puts used the
        // same key, the later one would replace the earlier RouteMeta without any error, and none
        // of the twenty-five keys here repeats.
        atlas.put("/CommonLib/UnifiedSecondCommonActivity", RouteMeta.build(RouteType.ACTIVITY, UnifiedSecondCommonActivity.class, "/commonlib/unifiedsecondcommonactivity", "commonlib", null, -1, -2147483648));
    }
}
