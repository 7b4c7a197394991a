/*
 * Adds the fourteen activity routes of the coin market library to the router's map under
 * "/CoinmarketLib/..." keys, each with group "coinmarketlib", priority -1 and no parameter-type
 * map. Unlike the other groups, the extra value is not uniform: three routes carry 1 and the other
 * eleven carry Integer.MIN_VALUE, ARouter's default for an unset extra. The method only adds to
 * the caller's map, overwriting keys already present from elsewhere and leaving all other keys
 * alone.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.coinmarketlib.ui.activity.BalanceOfPaymentsActivity;
import com.torsarex.app.coinmarketlib.ui.activity.CoinMainActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ConfirmOrderActivity;
import com.torsarex.app.coinmarketlib.ui.activity.DistrictActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyCoinActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyCoinActivityNew;
import com.torsarex.app.coinmarketlib.ui.activity.MyOrderActivity;
import com.torsarex.app.coinmarketlib.ui.activity.NewAddressActivity;
import com.torsarex.app.coinmarketlib.ui.activity.OrderDetailActivity;
import com.torsarex.app.coinmarketlib.ui.activity.PayActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ProductDetailActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ProductListActivity;
import com.torsarex.app.coinmarketlib.ui.activity.SelectAddressActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ShoppingCartActivity;

import java.util.Map;

/**
 * The class holds no state and registers no fragments. Every entry is RouteType.ACTIVITY, so each
 * target is a screen started by navigation.
 */
public class ARouter$$Group$$CoinmarketLib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Extra 1 is carried on the route, and a route interceptor can read it through the postcard's
    // getExtra(). BalanceOfPaymentsActivity, MyCoinActivity and MyCoinActivityNew are the only
    // three entries with it, so an interceptor testing extra == 1 singles out exactly these.
    atlas.put("/CoinmarketLib/BalanceOfPaymentsActivity", RouteMeta.build(RouteType.ACTIVITY, BalanceOfPaymentsActivity.class, "/coinmarketlib/balanceofpaymentsactivity", "coinmarketlib", null, -1, 1));
    // Integer.MIN_VALUE sets no flag, so an interceptor test such as extra == 1 fails for
    // CoinMainActivity and for every other MIN_VALUE entry in this group.
    atlas.put("/CoinmarketLib/CoinMainActivity", RouteMeta.build(RouteType.ACTIVITY, CoinMainActivity.class, "/coinmarketlib/coinmainactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/coinmarketlib/confirmorderactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/DistrictActivity", RouteMeta.build(RouteType.ACTIVITY, DistrictActivity.class, "/coinmarketlib/districtactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/MyCoinActivity", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivity.class, "/coinmarketlib/mycoinactivity", "coinmarketlib", null, -1, 1));
    // MyCoinActivity and MyCoinActivityNew are separate classes with separate keys and paths, and
    // both carry extra 1. Changing the extra on one route does not affect the other.
    atlas.put("/CoinmarketLib/MyCoinActivityNew", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivityNew.class, "/coinmarketlib/mycoinactivitynew", "coinmarketlib", null, -1, 1));
    atlas.put("/CoinmarketLib/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/coinmarketlib/myorderactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/NewAddressActivity", RouteMeta.build(RouteType.ACTIVITY, NewAddressActivity.class, "/coinmarketlib/newaddressactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/coinmarketlib/orderdetailactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/PayActivity", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/coinmarketlib/payactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/ProductDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/coinmarketlib/productdetailactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/ProductListActivity", RouteMeta.build(RouteType.ACTIVITY, ProductListActivity.class, "/coinmarketlib/productlistactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/SelectAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SelectAddressActivity.class, "/coinmarketlib/selectaddressactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/CoinmarketLib/ShoppingCartActivity", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/coinmarketlib/shoppingcartactivity", "coinmarketlib", null, -1, Integer.MIN_VALUE));
  }
}
