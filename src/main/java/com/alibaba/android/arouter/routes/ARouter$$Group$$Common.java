/*
 * Registers five activity routes under the "common" group by putting path-to-RouteMeta entries
 * into a map that the ARouter framework hands in; the single method only writes into that map and
 * keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtatec.common.Activity.OfficeDocumentActivity;
import com.galtatec.common.coupon.activity.MyCouponActivity;
import com.galtatec.common.pay.CommPayMultipleActivity;
import com.galtatec.common.pay.CommonPayActivity;
import com.galtatec.common.pay.OrderDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$Common implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The arguments are the route type, the target class, the lowercase path, the group name,
        // no parameter-type map, priority -1 and an extra value of Integer.MIN_VALUE; each later
        // entry here repeats that pattern, changing only the class and the path.
        atlas.put("/Common/CommPayMultipleActivity", RouteMeta.build(RouteType.ACTIVITY, CommPayMultipleActivity.class, "/common/commpaymultipleactivity", "common", null, -1, -2147483648));
        atlas.put("/Common/CommonPayActivity", RouteMeta.build(RouteType.ACTIVITY, CommonPayActivity.class, "/common/commonpayactivity", "common", null, -1, -2147483648));
        atlas.put("/Common/MyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/common/mycouponactivity", "common", null, -1, -2147483648));
        atlas.put("/Common/OfficeDocumentActivity", RouteMeta.build(RouteType.ACTIVITY, OfficeDocumentActivity.class, "/common/officedocumentactivity", "common", null, -1, -2147483648));
        atlas.put("/Common/OrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/common/orderdetailsactivity", "common", null, -1, -2147483648));
    }
}
