/*
 * Holds int codes for help-module events, numbered one after another from 7777 to 7789, so each
 * code is distinct. The code only defines the values and does not show who sends or receives them.
 */
package com.torsarex.app.helplib.eventbus;

public class HelpEventConstants {
    /**
     * Codes are compared by value, so a new code must not reuse any number from 7777 to 7789 that
     * is already taken here.
     */
    public static final int EVENTCODE_REPAIR_LIST_REFRESH = 7777;
    public static final int EVENTCODE_SUBMIT_SCHEME_SUCCESS = 7778;
    public static final int EVENTCODE_SUBMIT_FEEDBACK_SUCCESS = 7779;
    public static final int EVENTCODE_SUBMIT_COMMENT_SUCCESS = 7780;
    public static final int EVENTCODE_SUBMIT_FEEDBACK_OPTION_SUCCESS = 7781;
    public static final int EVENTCODE_SUBMIT_RECREATE_ASK_FOR_HELP_FORM = 7782;
    public static final int EVENTCODE_CHANGE_MY_SPECIALITY = 7783;
    public static final int EVENTCODE_SUBMIT_ASK_FOR_HELP_FORM = 7784;
    public static final int EVENTCODE_SUBMIT_SOLUTION_OPERATION_SUCCESS = 7785;
    public static final int EVENTCODE_SUBMIT_SCHEDULE_OPERATION_SUCCESS = 7786;
    public static final int EVENTCODE_SOLUTION_SERVER_ERROR = 7787;
    public static final int EVENTCODE_SUBMIT_SCHEDULE_OPERATION_ERROR = 7788;
    public static final int EVENTCODE_SCHEDULE_STATUS_CHANGE = 7789;


}
