/*
 * Integer codes that tag IM-related events: group member removal, location success or failure,
 * friend deletion, contact editing, letter count changes and messages being read.
 */
package com.torsarex.app.imlib.eventbus;

/**
 * The codes run consecutively from 111111 to 111117 and must stay distinct so that a receiver can
 * tell the events apart.
 */
public class IMEventConstants {
    /**
     * 群主删除成员
     */
    public static final int EVENTCODE_GROUP_DELETE_USER = 111111;

    /**
     * 定位成功
     */
    public static final int EVENTCODE_LOCATION_SUCCESS = 111112;

    /**
     * 定位失败
     */
    public static final int EVENTCODE_LOCATION_FAIL = 111113;

    /**
     * !好友关系删除
     */
    public static final int EVENTCODE_FRIEND_DELETE = 111114;

    /**
     * !联系人详情编辑
     */
    public static final int EVENTCODE_FRIEND_CLOSE = 111115;

    /**
     * !我收到信件，数目改变
     */
    public static final int EVENTCODE_RECEIVED_LETTER = 111116;

    /**
     * !收到环信消息，已读
     */
    public static final int EVENTCODE_MESSAGE_READED = 111117;
}
