/*
 * Wraps the coin market server's endpoints for gold records, shopping cart, delivery addresses,
 * award products and catalog, orders, district lists, home carousel, task lists and income/expense
 * reports as static calls, each returning its result through a ResponseMoldel callback. Every
 * method follows the same path: CoinMarketRequestEntityBuilder turns the arguments into a JSON
 * body, HttpComponent.post sends it to a URL constant from CoinMarketRequestConst, and the
 * HttpResponseHandler receives the raw reply. A ResultParser then splits that reply into a data
 * payload, a server failure with code and message, or a token failure. The payload is mapped with
 * gson to the method's model class before it reaches the caller. No state is kept between calls;
 * several methods share one URL, so the body alone tells the server which action is meant.
 */
package com.torsarex.app.coinmarketlib;

import android.text.TextUtils;

import com.torsarex.app.coinmarketlib.config.CoinMarketRequestConst;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.torsarex.app.coinmarketlib.model.CoinPageModelList;
import com.torsarex.app.coinmarketlib.model.DistrictModel;
import com.torsarex.app.coinmarketlib.model.GoldForUserCenterModel;
import com.torsarex.app.coinmarketlib.model.InComeAndExpendrModel;
import com.torsarex.app.coinmarketlib.model.IncomeAndExpendDetailPageModel;
import com.torsarex.app.coinmarketlib.model.ListAwardProductModel;
import com.torsarex.app.coinmarketlib.model.ListCartItemModel;
import com.torsarex.app.coinmarketlib.model.ListCatalogModel;
import com.torsarex.app.coinmarketlib.model.ListCityModel;
import com.torsarex.app.coinmarketlib.model.ListCountyModel;
import com.torsarex.app.coinmarketlib.model.ListGoldRecordModel;
import com.torsarex.app.coinmarketlib.model.ListHomePicture;
import com.torsarex.app.coinmarketlib.model.ListProvinceModel;
import com.torsarex.app.coinmarketlib.model.ListRealUserOrderModel;
import com.torsarex.app.coinmarketlib.model.ListUserAddressModel;
import com.torsarex.app.coinmarketlib.model.ListUserOrderModel;
import com.torsarex.app.coinmarketlib.model.PayResultModel;
import com.torsarex.app.coinmarketlib.model.RealUserOrderModel;
import com.torsarex.app.coinmarketlib.model.UserAddressId;
import com.torsarex.app.coinmarketlib.net.CoinMarketRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

import java.util.List;

/**
 * All members are static and hold no fields of their own, so calls are independent and may be made
 * in any order. The only route back to the caller is the ResponseMoldel passed in; each method's
 * own return value is void.
 */
public class CoinMarketRequestApi extends BaseRequestApi {
    //我的金币记录列表
    public static void getMyGoldRecordListForApp(String userId,String pageIndex,String pageSize,
                                                 final ResponseMoldel<ListGoldRecordModel> responseModel) {
        // The three arguments are handed to the builder as strings, so the caller must format the
        // page values as text itself, e.g. "1" for the first page and "20" for its size.
        String json = CoinMarketRequestEntityBuilder.generateGoldRecordList(userId,pageIndex,pageSize);
        // The handler has two levels: onSuccess gets the raw reply text when the transport worked,
        // and onFailure gets only a numeric code when it did not.
        HttpComponent.post(CoinMarketRequestConst.GOLD_RECORD_LIST, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                // The parser object is created and never stored; what it does with the reply is
                // set off from its construction, and it answers through exactly the three
                // callbacks overridden here.
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // gson maps only the data part of the reply onto ListGoldRecordModel; if
                        // that text is not valid JSON, gson throws JsonSyntaxException, and
                        // nothing in this callback catches it, so it does not reach onFailure.
                        ListGoldRecordModel model = gson.fromJson(data, ListGoldRecordModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure reported by the server inside a successful transport passes
                        // its code and message to the caller unchanged.
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure has its own callback with no code or message, so the
                        // caller can handle it apart from every other failure.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                // A transport failure brings only a code, so the message paired with it is
                // strErrorMsg, the same text for every network failure in this class.
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * The product id and quantity are sent as strings; on success the caller gets a plain
     * BaseModel rather than any cart contents, so a refreshed cart needs a separate
     * getMyCartPageList call.
     */
    public static void addShoppingCart(String productId,String productNumber,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.addShoppingCart(productId,productNumber);
        // BASE_CART_URL is shared by the four cart methods (add, page list, delete, update); which
        // action runs is carried only by the body the builder produces.
        HttpComponent.post(CoinMarketRequestConst.BASE_CART_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                       // The reply is read as a BaseModel, the same result type that delete and
                       // update use.
                       BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Both paging values are strings here, unlike firstList and getPageTaskListData, which take
     * int.
     */
    public static void getMyCartPageList(String pageIndex,String pageSize,
                                         final ResponseMoldel<ListCartItemModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.myCartPageList(pageIndex,pageSize);
        // Same URL as addShoppingCart; the body from myCartPageList is what makes this a list
        // request.
        HttpComponent.post(CoinMarketRequestConst.BASE_CART_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The whole page arrives as one ListCartItemModel; nothing here unwraps
                        // the list inside it.
                        ListCartItemModel model = gson.fromJson(data, ListCartItemModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * cartIdList is a single String, not a List, so several cart ids must already be combined into
     * the one form the builder expects before the call.
     */
    public static void deleteShoppingCart(String cartIdList,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.deleteShoppingCart(cartIdList);
        HttpComponent.post(CoinMarketRequestConst.BASE_CART_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * The body is built from the one cartIdList string alone, with no separate amount argument, so
     * anything the server needs to change an amount must already be inside that string.
     */
    public static void updateShoppingCartProductAmount(String cartIdList,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.updateShoppingCartProductAmount(cartIdList);
        HttpComponent.post(CoinMarketRequestConst.BASE_CART_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Pages through the stored delivery addresses, with paging values given as strings like the
     * cart list.
     */
    public static void getAddressPageList(String pageIndex,String pageSize,
                                       final ResponseMoldel<ListUserAddressModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getAddressPageList(pageIndex,pageSize);
        // BASE_ADDRESS_URL serves the five address methods (page list, add, update, delete,
        // status), told apart only by their bodies.
        HttpComponent.post(CoinMarketRequestConst.BASE_ADDRESS_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The page is handed back as a ListUserAddressModel wrapper rather than a
                        // bare list.
                        ListUserAddressModel model = gson.fromJson(data, ListUserAddressModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Only the county id is sent for the location; no province or city id is part of this request.
     * All six values go to the builder as given, with no check here for empty or null text.
     */
    public static void addUserAddress(String countyId,String userName,String phone,String email,String address,
                                          String postalCode,final ResponseMoldel<ListUserAddressModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.addUserAddress(countyId,userName,phone,email,address,postalCode);
        HttpComponent.post(CoinMarketRequestConst.BASE_ADDRESS_URL, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // Unlike update, delete and status, which hand back a BaseModel, adding an
                        // address parses the reply as a ListUserAddressModel, so the caller
                        // receives that list wrapper.
                        ListUserAddressModel model = gson.fromJson(data, ListUserAddressModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * The id picks the stored address to change; the remaining six values are the same fields
     * addUserAddress sends.
     */
    public static void updateUserAddress(String id,String countyId,String userName,String phone,String email,String address,
                                         String postalCode,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.updateUserAddress(id,countyId,userName,phone,email,address,postalCode);
        HttpComponent.post(CoinMarketRequestConst.BASE_ADDRESS_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // Success yields a bare BaseModel, so the caller must reload the page list
                        // to see the changed address.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Takes a List of UserAddressId objects, unlike deleteShoppingCart's single string; the
     * builder serialises the list, and nothing here checks it for null or empty before it is sent.
     */
    public static void deleteUserAddressList(List<UserAddressId> id_list,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.deleteUserAddressList(id_list);
        HttpComponent.post(CoinMarketRequestConst.BASE_ADDRESS_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Only the address id is sent; the caller cannot choose the new status, so what changes is
     * decided by the builder and server.
     */
    public static void updateUserAddressStatus(String id,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.updateUserAddressStatus(id);
        HttpComponent.post(CoinMarketRequestConst.BASE_ADDRESS_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * The category id and product name act as filters; all four strings go to the builder
     * unchanged, so empty or null filters are passed on as given.
     */
    public static void getAwardProductPageList(String categoryId,String productName,String pageIndex,String pageSize,
                                          final ResponseMoldel<ListAwardProductModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getAwardProductPageList(categoryId,productName,pageIndex,pageSize);
        // BASE_AWARD_PRODUCT_URL is shared with getAwardProduct; the body decides between a page
        // list and a single product.
        HttpComponent.post(CoinMarketRequestConst.BASE_AWARD_PRODUCT_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        ListAwardProductModel model = gson.fromJson(data, ListAwardProductModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Fetches one award product by its id and hands back the full AwardProductModel.
     */
    public static void getAwardProduct(String id,final ResponseMoldel<AwardProductModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getAwardProduct(id);
        HttpComponent.post(CoinMarketRequestConst.BASE_AWARD_PRODUCT_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The data payload maps straight onto AwardProductModel with no wrapper
                        // list.
                        AwardProductModel model = gson.fromJson(data, AwardProductModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Takes no arguments; the body comes from the builder alone.
     */
    public static void getAwardCatalog(final ResponseMoldel<ListCatalogModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getAwardCatalog();
        // The catalog has its own URL, BASE_AWARD_CATALOG_URL, used by no other method here.
        HttpComponent.post(CoinMarketRequestConst.BASE_AWARD_CATALOG_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        ListCatalogModel model = gson.fromJson(data, ListCatalogModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * The order is one string passed whole to the builder, so the caller must supply it already in
     * the form the server accepts.
     */
    public static void addUserOrder(String order,final ResponseMoldel<ListUserOrderModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.addUserOrder(order);
        // BASE_ORDER_URL is used by seven order methods: add, cancel, delete, confirm, pay, page
        // list and single fetch; only the body tells them apart.
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as ListUserOrderModel, a different class from the
                        // ListRealUserOrderModel that getUserOrderList returns.
                        ListUserOrderModel model = gson.fromJson(data, ListUserOrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Sends only the order id; success yields a BaseModel without the updated order.
     */
    public static void cancelUserOrder(String orderId,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.cancelUserOrder(orderId);
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Takes the order id under the name id, while cancel and confirm call it orderId; all three
     * send one id string.
     */
    public static void deleteUserOrder(String id,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.deleteUserOrder(id);
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Like cancel, only the id goes out and a plain BaseModel comes back.
     */
    public static void confirmUserOrder(String orderId,final ResponseMoldel<BaseModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.confirmUserOrder(orderId);
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * The only order call whose result has its own model, PayResultModel, apart from the list and
     * single-order fetches.
     */
    public static void toPayOrder(String id,final ResponseMoldel<PayResultModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.toPayOrder(id);
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The pay result is parsed in full and passed on; any follow-up step with
                        // its contents is left to the caller.
                        PayResultModel model = gson.fromJson(data, PayResultModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * status filters the order list; it is passed as a string with the paging values, so the
     * caller must already know the value set the server accepts.
     */
    public static void getUserOrderList(String status,String pageIndex,String pageSize,final ResponseMoldel<ListRealUserOrderModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getUserOrderList(status,pageIndex,pageSize);
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The page arrives as a ListRealUserOrderModel wrapper.
                        ListRealUserOrderModel model = gson.fromJson(data, ListRealUserOrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Returns one order as RealUserOrderModel, the item type matching the list call rather than
     * addUserOrder's result.
     */
    public static void getUserOrder(String orderId,final ResponseMoldel<RealUserOrderModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getUserOrder(orderId);
        HttpComponent.post(CoinMarketRequestConst.BASE_ORDER_URL, json,new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        RealUserOrderModel model = gson.fromJson(data, RealUserOrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 获取地址列表
     */
    public static void getDistrictList(final String url, String provinceId, String cityId,final ResponseMoldel<List<DistrictModel>> reps) {
        // Only the parent's id goes into the body (a city list's province, a county list's city), and the endpoint is supplied by the caller.
        // The reply is unwrapped from its list model into a plain List<DistrictModel> before it
        // reaches reps.
        String content = CoinMarketRequestEntityBuilder.generateDistrictList(provinceId, cityId);
        // The same url string is used twice: here as the endpoint, and later to choose which list
        // model to parse the reply into.
        HttpComponent.post(url, content, new HttpResponseHandler() {

            @Override
            public void onSuccess(String json) {

                new ResultParser(json) {

                    @Override
                    public void onSuccess(String data) {
                        // TextUtils.equals compares by content and accepts null, so a url equal to
                        // a constant but held in another String still matches. If url matches none
                        // of the three constants, no branch runs and reps gets no callback at all
                        // on this path. Example: url equal to API_CITY skips the first test,
                        // parses ListCityModel, and delivers getCityList().
                        if (TextUtils.equals(url, CoinMarketRequestConst.API_PROVINCE)) {
                            ListProvinceModel listProvinceModel = gson.fromJson(data, ListProvinceModel.class);
                            // The caller receives the list taken out of the wrapper, not the
                            // ListProvinceModel itself, so all three branches give reps the same
                            // List<DistrictModel> type.
                            reps.onSuccess(listProvinceModel.getProvinceList());

                        } else if (TextUtils.equals(url, CoinMarketRequestConst.API_CITY)) {
                            ListCityModel listCityModel = gson.fromJson(data, ListCityModel.class);
                            reps.onSuccess(listCityModel.getCityList());

                        } else if (TextUtils.equals(url, CoinMarketRequestConst.API_COUNTY)) {
                            ListCountyModel listCountyModel = gson.fromJson(data, ListCountyModel.class);
                            reps.onSuccess(listCountyModel.getCountyList());

                        }
                    }

                    @Override
                    public void onFail(int resultCode, String failMsg) {
                        // Server failures are forwarded the same way for all three district
                        // levels, whichever url was asked.
                        reps.onFailure(resultCode, failMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        reps.onTokenFail();
                    }
                };

            }

            @Override
            public void onFailure(int errorCode) {
                // Network failures give reps the shared strErrorMsg with the transport code.
                reps.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * Paging values are ints here and go to the builder as ints, unlike most list calls above,
     * which take strings.
     */
    public static void firstList(int pageIndex,int pageSize,final ResponseMoldel<ListHomePicture> responseModel) {
        String json = CoinMarketRequestEntityBuilder.firstList(pageIndex , pageSize);
        // BASE_CAROUSEL_URL is used by this method alone, and its reply is read as
        // ListHomePicture.
        HttpComponent.post(CoinMarketRequestConst.BASE_CAROUSEL_URL, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        ListHomePicture model = gson.fromJson(data, ListHomePicture.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    //进店淘金化日常任务列表和全民任务列表
    public static void getPageTaskListData(final int pageIndex, final int pageSize,final ResponseMoldel<CoinPageModelList> responseModel) {
        // Paging values are ints, built into the body by pageTaskList.
        String json = CoinMarketRequestEntityBuilder.pageTaskList(pageIndex,pageSize);
        HttpComponent.post(CoinMarketRequestConst.PAGE_TASK_LIST_URL, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {

                new ResultParser(value) {

                    @Override
                    public void onSuccess(String data) {
                        // Both task lists arrive inside one CoinPageModelList; splitting them is
                        // left to the caller.
                        CoinPageModelList model = gson.fromJson(data, CoinPageModelList.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int resultCode, String failMsg) {
                        responseModel.onFailure(resultCode, failMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * Sends only the userId through the builder's Mykouling method to API_KOULING; the reply is
     * read as GoldForUserCenterModel.
     */
    public static void getKouLing(final String userId,final ResponseMoldel<GoldForUserCenterModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.Mykouling(userId);
        HttpComponent.post(CoinMarketRequestConst.API_KOULING, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        GoldForUserCenterModel model = gson.fromJson(data, GoldForUserCenterModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * Takes no arguments, so the body comes from the builder alone, and the reply is one
     * InComeAndExpendrModel.
     */
    public static void getInComeAndExpendMessage(final ResponseMoldel<InComeAndExpendrModel> responseModel) {
        String json = CoinMarketRequestEntityBuilder.getInComeAndExpendMessage();
        // API_IN_COME_AND_EXPEND_MESSAGE is shared with getIncomeAndExpendDetailPageList; the two
        // requests differ only in their bodies.
        HttpComponent.post(CoinMarketRequestConst.API_IN_COME_AND_EXPEND_MESSAGE, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        InComeAndExpendrModel model = gson.fromJson(data, InComeAndExpendrModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    public static void getIncomeAndExpendDetailPageList(final String userId,final int type,final int year,final int pageIndex,final int pageSize,
                                                        final ResponseMoldel<IncomeAndExpendDetailPageModel> responseModel) {
        // The five values go to the builder as given: userId as a string, and type, year,
        // pageIndex and pageSize as ints; nothing here checks their ranges.
        String json = CoinMarketRequestEntityBuilder.getIncomeAndExpendDetailPageList(userId,type,year,pageIndex,pageSize);
        // Same URL as getInComeAndExpendMessage; the detail body built above is what yields a page
        // of records instead of the summary.
        HttpComponent.post(CoinMarketRequestConst.API_IN_COME_AND_EXPEND_MESSAGE, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String value) {
                new ResultParser(value) {
                    @Override
                    public void onSuccess(String data) {
                        // The detail page is parsed into IncomeAndExpendDetailPageModel, a
                        // different class from the summary's InComeAndExpendrModel.
                        IncomeAndExpendDetailPageModel model = gson.fromJson(data, IncomeAndExpendDetailPageModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }
}
