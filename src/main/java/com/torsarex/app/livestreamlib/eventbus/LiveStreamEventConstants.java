/*
 * Defines distinct integer event codes. The first five run from 111111 to 111115 and the last four
 * from 211116 to 211119, so a new code must avoid both runs.
 */
package com.torsarex.app.livestreamlib.eventbus;

public class LiveStreamEventConstants
{
	// 注销
	public static final int EVENTCODE_GROUP_DELETE_USER = 111111;

	// 定位
	public static final int EVENTCODE_LOCATION_SUCCESS 	= 111112;
	public static final int EVENTCODE_LOCATION_FAIL 	= 111113;

	public static final int EVENTCODE_FRIEND_DELETE		= 111114;
	public static final int EVENTCODE_FRIEND_CLOSE		= 111115;

	//收到新信件
	public static final int EVENTCODE_RECEIVED_LETTER = 211116;
	//信件已读
	public static final int EVENTCODE_MESSAGE_READED = 211117;
	//活动被删除或未开始，通知刷新
	public static final int EVENTCODE_ACTIVITY_UP_DATA = 211118;

	//活动被删除或未开始，通知刷新首页维护数据
	public static final int EVENTCODE_ACTIVITY_UP_HOME_DATA = 211119;

}
