/*
 * Defines the int codes that tag events posted on the event bus for comments, praise, invoices,
 * location, addresses and red packets. Each is a compile-time constant, so its value is copied
 * into calling classes when they compile, and changing a value means rebuilding those callers.
 */
package com.torsarex.app.commonlib.eventbus;

/**
 * 通用的EventBusConstants
 */
public class CommonEventConstants {

    public static final int EVENTCODE_COMMON_REPLY_PRAISE_HAS_NEW_MESSAGE = 85000001;
    public static final int EVENTCODE_COMMON_REPLY_DELETE_COMMENT_SUCCESS = 85000002;
    public static final int EVENTCODE_COMMON_REPLY_ADD_COMMENT_SUCCESS = 85000003;
    public static final int EVENTCODE_COMMON_PARENT_COMMENT_PRAISE_SUCCESS = 85000004;
    public static final int EVENTCODE_COMMON_INVOICE_ADD_SUCCESS = 85000005;
    public static final int EVENTCODE_COMMON_INVOICE_DELETE_SUCCESS = 85000006;
    public static final int EVENTCODE_COMMON_INVOICE_EDIT_SUCCESS = 85000007;
    public static final int EVENTCODE_COMMON_LOCATION_SUCCESS = 85000008;//定位成功
    public static final int EVENTCODE_COMMON_LOCATION_FAIL = 85000009;//定位失败
    public static final int EVENTCODE_COMMON_ADDRESS_ADD_SUCCESS = 85000010;
    public static final int EVENTCODE_COMMON_ADDRESS_EDIT_SUCCESS = 85000011;
    public static final int EVENTCODE_COMMON_ADDRESS_DELETE_SUCCESS = 85000012;
    /**
     * The codes run consecutively from 85000001 to 85000013 with no repeats.
     */
    public static final int EVENTCODE_COMMON_GET_RED_PACKET = 85000013;
}
