/*
 * Defines request addresses as static strings, each built by appending a fixed path to a base
 * address from BaseRequestConst. The two oldest entries use BASE_SERVER_INFO and BASE_SERVER with
 * action-style paths. The rest use BASE_APP_URL with REST-style paths, most of which end in an API
 * revision segment such as v450, v540 or v712.
 */
package com.torsarex.app.livestreamlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Every field is public static final and the class keeps no other state. The addresses are fixed
 * once the class is initialised, so a base address changed in BaseRequestConst after that point is
 * not picked up here.
 */
public class LiveStreamRequestConstants {

	// 根据课程班ID获取当前课程班的基本信息
	public static final String API_LIVE_CLASS_LIST = BaseRequestConst.BASE_SERVER_INFO + "/live!request.action";

	/**
	 *
	 * 月，周，季度付费管理
	 */
	public static final String API_LIVE_SUBCRIPTION_BUSINESS = BaseRequestConst.BASE_SERVER + "/subscriptionBusiness!request.action";




	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//现在以下为直播APP新接口
	///////////////////////////////////////////////////////////////////////////////////////////////////////

	// 获取全部直播与回放列表v45
	public static final String API_LIVE_LIST_ALL = BaseRequestConst.BASE_APP_URL + "/live/live/getList/v450";

	// 获取直播与回放分类与分类数量v45
	public static final String API_LIVE_LIST_CLASSIFY_ALL = BaseRequestConst.BASE_APP_URL + "/live/liveClassify/getLiveListClassify/v450";

	// 获取全部专辑列表v45
	public static final String API_LIVE_LIST_SERIAL_ALL = BaseRequestConst.BASE_APP_URL + "/live/liveSerial/getList/v450";

	// 获取专辑分类与分类数量v45
	public static final String API_LIVE_LIST_SERIAL_CLASSIFY_ALL = BaseRequestConst.BASE_APP_URL + "/live/liveSerialClassify/getLiveListSerialClassify/v450";

	/**
	 * Top-list address, and the only one in this block that ends in v540 rather than v450.
	 */
	public static final String API_LIVE_LIST_TOP = BaseRequestConst.BASE_APP_URL + "/live/live/topList/v540";


	//////////////////////////////////////////////////////////////////////////////////////////////////////




	/**
	 * 7.12直播分类页面接口
	 */
	//直播首页直播、回放分类
	public static final String API_LIVE_LIST_CLASSIFY = BaseRequestConst.BASE_APP_URL + "/live/liveClassify/getLiveListClassify/v712";
	//直播首页直播、回放全部分类列表
	public static final String API_LIVE_LIST_CLASSIFY_ALL_712 = BaseRequestConst.BASE_APP_URL + "/live/liveClassify/getLiveListDropDown/v712";
	//直播首页专辑分类
	public static final String API_LIVE_LIST_CLASSIFY_V712 = BaseRequestConst.BASE_APP_URL + "/live/liveSerialClassify/getLiveListSerialClassify/v712";
	//直播首页专辑全部分类列表
	public static final String API_LIVE_LIST_SERIAL_CLASSIFY_ALL_712 = BaseRequestConst.BASE_APP_URL + "/live/liveSerialClassify/getLiveListDropDown/v712";

	////////////////////////////////////////////////////
	//置顶分类
	public static final String API_STICK_CLASSIFICATION =  BaseRequestConst.BASE_APP_URL + "/master/kingClassification/stickClassification";
	//置顶订阅列表
	public static final String API_INTEREST_CLASSIFICATION =  BaseRequestConst.BASE_APP_URL + "/master/kingClassification/interestClassification";
	//编辑置顶排序
	public static final String API_EDIT_KIND_CLASSIFICATION_INTEREST =  BaseRequestConst.BASE_APP_URL + "/master/kingClassification/editKindClassificationInterest";


	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//直播帖子数量
	public static final String API_ALL_COUNT_LIVEBACK = BaseRequestConst.BASE_APP_URL + "/live/live/getAllCount/v712";
    //直播间主页-最新及订阅专辑列表
	public static final String API_PORTAL_SERIAL_LIST = BaseRequestConst.BASE_APP_URL + "/live/liveSerial/getPortalSerialList/v712";


}
