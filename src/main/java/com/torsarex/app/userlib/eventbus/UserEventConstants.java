/*
 * Declares the int codes that tag user-related events, such as login, registration, profile,
 * address, message, download and medal changes. Code that posts an event and code that handles it
 * compare against the same constant. The class holds no state and no logic. All eighteen values
 * are distinct, and a new code must not reuse any of them.
 */
package com.torsarex.app.userlib.eventbus;

public class UserEventConstants {
    public static final int EVENTCODE_LOGIN_SUCCESS = 100;

    public static final int EVENTCODE_REGISTER_SUCCESS = 101;

    public static final int EVENTCODE_USER_INFO_UPDATE = 102;

    public static final int EVENTCODE_USER_BIND_THIRD_PLATFORM_ACCOUNT_SUCCESS = 103;

    public static final int EVENTCODE_USER_RENZHENG_CHANGE = 111;

    /**
     * This code is 12, unlike the 100-range codes around it, so a handler cannot pick out user
     * events with a range check.
     */
    public static final int EVENTCODE_USER_CHANGPHONE = 12;

    public static final int EVENTCODE_AGEMT_NAME_AUTHENTATION_MUNBER = 60051;

    public static final int EVENTCODE_ADDR_ADD_UPDATE_SUCCESS = 110;

    public static final int EVENTCODE_CRASH_LOCATION_FAIL = 8001;

    public static final int EVENTCODE_USER_REPAIR_LIST_REFRESH = 7777;

    public static final int EVENTCODE_HAVE_UNREAD_MESSAGE = 200;

    public static final int ECEVTCODE_NOT_HAVE_READED_MESSAGE = 201;

    public static final int EVENTCODE_REFRESH_MESSAGE_BODY = 202;

    public static final int EVENTCODE_MEDAL_APPLY_PLACE_SUCCESS = 6003;

    public static final int EVENTCODE_MEDAL_APP_USER_TYPE = 6004;

    public static final int EVENTCODE_CHANGE_MY_DOWNLOAD_DELETE_OPTION = 3001;

    public static final int EVENTCODE_CHANGE_MY_DOWNLOAD_CANCEL_OPTION = 3002;

    public static final int EVENTCODE_MEDAL_APPLY_SYBNIT_SUCCESS = 3003;

}
