/*
 * Holds the server addresses of the help requests as string constants, each built by appending a
 * path that ends in the same action suffix to BaseRequestConst.BASE_SERVER. The class has no state
 * and no methods. Callers read a constant and send their request to it.
 */
package com.torsarex.app.helplib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Addresses of the repair-help requests: each takes the cmd envelope of HelpRequestEntityBuilder.
 */
@SuppressWarnings(value = {"unused", "WeakerAccess"})
public class HelpRequestConst {

    // Each value is fixed when the class is first loaded. If BASE_SERVER is itself a compile-time
    // constant, these strings are copied into every class that uses them, so changing the base
    // address means rebuilding those classes too.
    public static final String API_HELPBASEDATA = BaseRequestConst.BASE_SERVER + "/helpbasedata!request.action";
    public static final String API_REPAIR_APPLY_SOLUTION = BaseRequestConst.BASE_SERVER + "/repairapplysolution!request.action";
    // The V2 address is a separate path from the one above, not a parameter on it, so switching
    // between them means choosing the other constant.
    public static final String API_REPAIR_APPLY_SOLUTIONV2 = BaseRequestConst.BASE_SERVER + "/repairapplysolutionv2!request.action";
    public static final String API_REPAIR_APPLY = BaseRequestConst.BASE_SERVER + "/repairapply!request.action";
    // The suffix of a constant's name, such as BY_CONDITION here, is not part of the address. Only
    // the path segment after the base address reaches the server, and it can differ from the name,
    // as it does here.
    public static final String API_ALL_REPAIR_APPLY_BY_CONDITION = BaseRequestConst.BASE_SERVER + "/allrepairapply!request.action";
    public static final String API_SERVER_USER_LABEL = BaseRequestConst.BASE_SERVER + "/userlabel!request.action";
    public static final String API_REPAIR_APPLY_LIST_BY_FLAGV2 = BaseRequestConst.BASE_SERVER + "/repairapplylist!request.action";
    public static final String API_BASEDATA = BaseRequestConst.BASE_SERVER + "/basedata!request.action";
    public static final String API_USER_PRODUCT_LINE = BaseRequestConst.BASE_SERVER + "/userproductline!request.action";
    public static final String API_UPDATE_APPLY_REPAIR_APPLY_STATUS = BaseRequestConst.BASE_SERVER + "/updaterepairapplystatus!request.action";
    public static final String API_UPDATA_STATUS_BY_USERID_TYPE = BaseRequestConst.BASE_SERVER + "/updatastatus!request.action";
    public static final String API_SERVER_USER = BaseRequestConst.BASE_SERVER + "/user!request.action";
    public static final String API_SEARCH_DATA = BaseRequestConst.BASE_SERVER + "/searchdata!request.action";
    public static final String API_REPAIR_OPERATION_RECORD = BaseRequestConst.BASE_SERVER + "/repairoperationrecord!request.action";
    public static final String API_ORDER_UPLOAD_IMAGE = BaseRequestConst.BASE_SERVER + "/orderuploadimage!request.action";
    public static final String API_HELPLIB_UPLOAD_AUDIO = BaseRequestConst.BASE_SERVER + "/uploadaudio!request.action";
    public static final String API_HELPLIB_DIAN_ZAN = BaseRequestConst.BASE_SERVER + "/dianzan!request.action";
    public static final String API_GOLD_FOR_ACTION_CODE = BaseRequestConst.BASE_SERVER + "/goldforactioncode!request.action";
    public static final String API_GET_UNREADED_COUNT = BaseRequestConst.BASE_SERVER + "/unreadedcount!request.action";
    public static final String API_DELETE_REPAIR_APPLY = BaseRequestConst.BASE_SERVER + "/deleterepairapply!request.action";
}
