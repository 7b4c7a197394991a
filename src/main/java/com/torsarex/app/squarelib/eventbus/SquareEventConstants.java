/*
 * Integer codes for events, plus one request code. The event codes are numbered 9000 through 9009,
 * with 9005 not used. The single request code, REQUESTCODE_PUBLISH_FROM_TOPIC, is 905.
 */
package com.torsarex.app.squarelib.eventbus;

/**
 * Codes are compared as plain ints, so a new code must not reuse any value already listed here, or
 * two meanings become indistinguishable.
 */
public class SquareEventConstants {
    //发表里面的事件
    //刷新界面成功
    public static final int EVENTCODE_REFURBISH_SUCCESS = 9000;
    //原创隐藏
    public static final int EVENTCODE_PUBLISH_TOPIC_OPTION_HIDE = 9001;
    //原创显示
    public static final int EVENTCODE_PUBLISH_TOPIC_OPTION_SHOW = 9002;
    //直接发表成功
    public static final int EVENTCODE_PUBLISH_TOPIC_DATA_SUCCESS=9003;
    //类型的数据变换
    public static final int EVENTCODE_PUBLISH_TOPIC_DATA_CHANGE=9004;

    //详情界面打开地区选择
    public static final int REQUESTCODE_PUBLISH_FROM_TOPIC=905;

    //地址改变
    public static final int EVENTCODE_LOCATION_CHANGE=9006;

    //新发话题
    public static final int EVENTCODE_SQUARE_NEW_TOPIC = 9007;
    //删除话题
    public static final int EVENTCODE_SQUARE_ITEM_TOPIC_DELETE = 9008;
    //话题置顶
    public static final int EVENTCODE_SQUARE_UP_TO_TOP = 9009;



}
