/*
 * Each public method turns its arguments into one request body string for the coin market. It
 * fills a params object and hands it, with a method name, to build, which returns the text. Most
 * method names come from CoinMarketRequestConst, while a few requests use literal names. A null
 * argument leaves its key out, because org.json's put removes a key whose value is null. String
 * paging values go out as JSON strings, while the int-taking methods send numbers, and since
 * nothing keeps state the methods may be called in any order.
 */
package com.torsarex.app.coinmarketlib.net;

import com.google.gson.Gson;
import com.torsarex.app.coinmarketlib.config.CoinMarketRequestConst;
import com.torsarex.app.coinmarketlib.model.UserAddressId;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币商城的请求体：buildCommonData(方法名) 的信封里放上 "params"。
 * 购物车、订单的编号列表由调用方转成 JSON 数组文字传进来，这里按数组放入。
 * 出错时打印并返回 null。
 */
public class CoinMarketRequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * Parses the envelope text from buildCommonData and attaches params under a single key, so
     * every request shares the same outer fields. If that text is not a JSON object the parse
     * throws, and the final return hands back null instead of a body.
     */
    private static String build(String method, JSONObject params) {
        try {
            JSONObject jsonObject = new JSONObject(buildCommonData(method));
            // params goes in as a nested object, not as text, so toString writes it inline in the
            // body.
            jsonObject.put("params", params);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends all three values as strings, so pageIndex "1" goes out as "1" and not 1; the method
     * name is the literal pageList rather than a constant.
     */
    public static String generateGoldRecordList(String userId, String pageIndex, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            // A null userId drops the key entirely, because org.json removes a mapping that is put
            // with null.
            params.put("userId", userId);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build("pageList", params);
    }

    /**
     * Both values go out as strings, so a quantity of "2" is sent as the text "2".
     */
    public static String addShoppingCart(String productId, String productNumber) {
        JSONObject params = new JSONObject();
        try {
            params.put("productId", productId);
            params.put("productNumber", productNumber);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.ADD_SHOPPING_CART, params);
    }

    /**
     * The same two paging keys as getAddressPageList; only the method name differs.
     */
    public static String myCartPageList(String pageIndex, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.MY_CART_PAGE_LIST, params);
    }

    /**
     * A null list becomes an empty array, so the request still carries shoppingCartList. Text that
     * does not parse as a JSON array throws inside the try, and the method returns null before
     * build is called.
     */
    public static String deleteShoppingCart(String cartIdList) {
        JSONObject params = new JSONObject();
        try {
            params.put("shoppingCartList", cartIdList == null ? new JSONArray() : new JSONArray(cartIdList));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.DELETE_SHOPPING_CART, params);
    }

    /**
     * Uses the same shoppingCartList key and array handling as deleteShoppingCart, so any new
     * amounts travel inside the caller's array text; only the method name differs.
     */
    public static String updateShoppingCartProductAmount(String cartIdList) {
        JSONObject params = new JSONObject();
        try {
            params.put("shoppingCartList", cartIdList == null ? new JSONArray() : new JSONArray(cartIdList));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.UPDATE_SHOPPING_CART_PRODUCT_AMOUNT, params);
    }

    /**
     * Paging for the saved addresses, sent as two strings.
     */
    public static String getAddressPageList(String pageIndex, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.USER_ADDRESS_PAGE_LIST, params);
    }

    /**
     * Sends the same six form fields as updateUserAddress, but without an id.
     */
    public static String addUserAddress(String countyId, String userName, String phone, String email, String address, String postalCode) {
        JSONObject params = new JSONObject();
        try {
            putAddress(params, countyId, userName, phone, email, address, postalCode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.ADD_USER_ADDRESS, params);
    }

    /**
     * The id of the address to change is put first, followed by the same six form fields as a new
     * address.
     */
    public static String updateUserAddress(String id, String countyId, String userName, String phone, String email, String address, String postalCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            putAddress(params, countyId, userName, phone, email, address, postalCode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.UPDATE_USER_ADDRESS, params);
    }

    /** The fields of the address form, under the names that the address list reads them back (UserAddressModel). */
    private static void putAddress(JSONObject params, String countyId, String userName, String phone, String email,
                                   String address, String postalCode) throws Exception {
        // putAddress declares throws Exception, so its callers wrap it in their own try. A null
        // value here, such as a missing email, omits that key rather than sending null.
        params.put("countyId", countyId);
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("email", email);
        params.put("address", address);
        params.put("postalCode", postalCode);
    }

    /**
     * Gson turns the list into an array of objects keyed by field name, for example
     * [{"userAddressId":"7"}], and that text is parsed back into a JSONArray. A null list
     * serializes to the text null, which is not an array, so the method returns null.
     */
    public static String deleteUserAddressList(List<UserAddressId> id_list) {
        JSONObject params = new JSONObject();
        try {
            params.put("userAddressList", new JSONArray(new Gson().toJson(id_list)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.DELETE_USER_ADDRESS_LIST, params);
    }

    /**
     * Sends only the address id; the status to set is not part of the request.
     */
    public static String updateUserAddressStatus(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.UPDATE_USER_ADDRESS_STATUS, params);
    }

    /**
     * A null categoryId omits that key, and the paging values go out as strings.
     */
    public static String getAwardProductPageList(String categoryId, String productName, String pageIndex, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("categoryId", categoryId);
            // the product pages pass the sort order here (CoinMainActivity.CONSUME_DESC ...)
            params.put("order", productName);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.AWARD_PRODUCT_PAGE_LIST, params);
    }

    /**
     * One product, looked up by the single key id.
     */
    public static String getAwardProduct(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.GET_AWARD_PRODUCT, params);
    }

    /**
     * Takes no arguments, so params stays an empty object and the body carries params as {}.
     */
    public static String getAwardCatalog() {
        JSONObject params = new JSONObject();
        try {
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.AWARD_CATALOG_PAGE_LIST, params);
    }

    /**
     * As in the cart methods, the order is the caller's array text placed under shoppingCartList;
     * null sends an empty array, and malformed text returns null.
     */
    public static String addUserOrder(String order) {
        JSONObject params = new JSONObject();
        try {
            params.put("shoppingCartList", order == null ? new JSONArray() : new JSONArray(order));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.ADD_USER_ORDER, params);
    }

    /**
     * The cancel, delete, confirm and pay order methods each send only the order under the key id
     * and differ only in method name.
     */
    public static String cancelUserOrder(String orderId) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", orderId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.CANCEL_USER_ORDER, params);
    }

    public static String deleteUserOrder(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.DELETE_USER_ORDER, params);
    }

    public static String confirmUserOrder(String orderId) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", orderId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.CONFIRM_USER_ORDER, params);
    }

    public static String toPayOrder(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.TO_PAY_ORDER, params);
    }

    /**
     * A null status leaves that key out, while the paging keys are still sent.
     */
    public static String getUserOrderList(String status, String pageIndex, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.USER_ORDER_PAGE_LIST, params);
    }

    public static String getUserOrder(String orderId) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", orderId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.GET_USER_ORDER, params);
    }

    /**
     * Sends the chosen province and city ids; either may be null, which omits that key.
     */
    public static String generateDistrictList(String provinceId, String cityId) {
        JSONObject params = new JSONObject();
        try {
            params.put("provinceId", provinceId);
            params.put("cityId", cityId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.ALL_DISTRICT, params);
    }

    /**
     * Takes ints, so pageIndex and pageSize go out as JSON numbers, 1 rather than the "1" of the
     * string-based paging methods.
     */
    public static String firstList(int pageIndex, int pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.FIRST_LIST, params);
    }

    /**
     * The same numeric paging as firstList under a different method name.
     */
    public static String pageTaskList(int pageIndex, int pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build(CoinMarketRequestConst.PAGE_TASK_LIST, params);
    }

    /**
     * The argument is placed under the key kouling, and the literal kouling is also the method
     * name.
     */
    public static String Mykouling(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("kouling", userId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build("kouling", params);
    }

    /**
     * No parameters, so the body carries an empty params object with the literal method name.
     */
    public static String getInComeAndExpendMessage() {
        JSONObject params = new JSONObject();
        try {
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build("getInComeAndExpendMessage", params);
    }

    /**
     * Mixes types: userId goes out as a string, while type, year and the paging values go out as
     * numbers, so type 1 and pageSize 20 are sent as 1 and 20.
     */
    public static String getIncomeAndExpendDetailPageList(String userId, int type, int year, int pageIndex, int pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("type", type);
            params.put("year", year);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return build("getIncomeAndExpendDetailPageList", params);
    }
}
