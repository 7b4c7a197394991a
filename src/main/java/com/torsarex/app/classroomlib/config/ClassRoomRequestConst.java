/*
 * Holds the server endpoint URLs the classroom module calls. Each is formed by appending a path to
 * one of the base addresses in BaseRequestConst: BASE_SERVER, BASE_SERVER_PRO, BASE_SERVER_PAY,
 * BASE_FILE_IMAGE, BASE_SERVER_WEB, BASE_SERVER_H5 or BASE_APP_URL. The older endpoints end in
 * "!request.action", with one path per resource that several constants share. The BASE_APP_URL
 * endpoints name the operation in the path, and many carry a version segment such as v450 or v712.
 * The share-page URLs end in an open query parameter, so the caller appends an id.
 */
package com.torsarex.app.classroomlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Holds only static final strings and has no methods; each value is computed once, when the class
 * initializes, and does not change afterwards. For example, ClassShare_URL + "42" ends in
 * "/MicroClassroom/videoPlay.html?ids=42". HaveAChATShare_URL and HaveAChATShare2_URL are joined
 * to BASE_SERVER_H5 without a leading slash, unlike the other paths, so their separator has to
 * come from that base.
 */
public class ClassRoomRequestConst {
	/**
	 * Built on BASE_SERVER rather than BASE_SERVER_PRO or BASE_SERVER_PAY, so moving a path to
	 * another group also changes the base it is joined to.
	 */
	public static final String API_BASEDATA = BaseRequestConst.BASE_SERVER
			+ "/basedata!request.action";

	/**
	 * Like API_BASEDATA, this is a BASE_SERVER endpoint.
	 */
	public static final String API_USERREQUEST = BaseRequestConst.BASE_SERVER
			+ "/user!request.action";

	/**
	 * 上传图片
	 */
	public static final String UPLOAD_IMAGE_URL = BaseRequestConst.BASE_FILE_IMAGE
			+ "/imageupload";

	/**
	 * 笔记
	 */
	public static final String API_VIDEONOTES = BaseRequestConst.BASE_SERVER_PRO
			+ "/videoNotes!request.action";

	/**
	 * 首页直播
	 */
	public static final String API_LIVE_CATEGOTY = BaseRequestConst.BASE_SERVER_PRO
			+ "/video!request.action";

	/**
	 * 视频分享
	 */
	public static final String API_SHARE_URL = BaseRequestConst.BASE_SERVER_PRO
			+ "/posterShare!request.action";

	/**
	 * 讨论
	 */
	public static final String API_DISSCUSS = BaseRequestConst.BASE_SERVER_PRO
			+ "/video!request.action";

	/**
	 * 购买
	 */
	public static final String API_BUY = BaseRequestConst.BASE_SERVER_PRO
			+ "/video!request.action";

	/**
	 * 查询科室库
	 */
	public static final String API_SUBJECT = BaseRequestConst.BASE_SERVER_PRO
			+ "/videoTranied!request.action";

	/**
	 * 热门标签
	 */
	public static final String API_HOT_LABEL = BaseRequestConst.BASE_SERVER
			+ "/labelbasedata!request.action";

	/**
	 * 微活动
	 */
	public static final String API_GENERAL = BaseRequestConst.BASE_SERVER_PRO
			+ "/dianzan!request.action";

	/**
	 * 微活动详情
	 */
	public static final String API_GENERAL_COMMENTS = BaseRequestConst.BASE_SERVER_PRO
			+ "/company!request.action";
	/**
	 * 积分
	 */
	public static final String API_EXCEPTIONLA = BaseRequestConst.BASE_SERVER_PAY
			+ "/integral!request.action";
	/**
	 * 分享获取积分
	 */
	public static final String API_SHARE = BaseRequestConst.BASE_SERVER_PAY
			+ "/integralRecord!request.action";

	/**
	 * 分享 web版
	 */
	public static final String ClassShare_URL = BaseRequestConst.BASE_SERVER_WEB
			+ "/MicroClassroom/videoPlay.html?ids=";

	/*
	 * 每日一聊分享
	 */
	// h5 分享页面
	public static final String HaveAChATShare_URL = BaseRequestConst.BASE_SERVER_H5
			+ "shareNew/chat/index.html?id=";
	// h5 二维码页面
	public static final String HaveAChATShare2_URL = BaseRequestConst.BASE_SERVER_H5
			+ "shareNew/chat/indexlist.html?col=";

	// classroom 首页
	public static final String API_CLASSROOM_BANNER = BaseRequestConst.BASE_SERVER
			+ "/banner!request.action";

	/**
	 * Equal in value to API_LIVE_CATEGOTY, API_DISSCUSS, API_BUY and GET_HAVEACHATVIDEO_LIST, all
	 * BASE_SERVER_PRO + "/video!request.action". Likewise, API_GENERAL equals
	 * API_CLASSROOM_ADDORDElETEDIANZAN. API_HOT_LABEL, GET_ARTLIST_BYLABELID, GET_HOT_LABLE_LIST
	 * and GET_LABEL_LIST_BY_TYPE all equal BASE_SERVER + "/labelbasedata!request.action". Because
	 * these are separate constants, editing one path leaves the others pointing at the old URL.
	 */
	public static final String GETVIDEOANDVIDEOTRAINEDLIST = BaseRequestConst.BASE_SERVER_PRO
			+ "/video!request.action";
	// 点赞取消点赞
	public static final String API_CLASSROOM_ADDORDElETEDIANZAN = BaseRequestConst.BASE_SERVER_PRO
			+ "/dianzan!request.action";

	/**
	 * 获取金币列表
	 */
	public static final String GET_GOLD_LIST = BaseRequestConst.BASE_SERVER_PAY
			+ "/goldList!request.action";

	/**
	 * Uses BASE_SERVER and the "!request.action" form, unlike the BASE_APP_URL endpoints further
	 * down. Among those, some pairs differ only in their version segment.
	 * BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST ends in getVideoListClassify/v450, while
	 * the _FRIDGE variant ends in getVideoListClassify/v712.
	 * BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_CLASSIFY_ACTION_TEST (v450) and _FRIDGE2 (v712) split
	 * the same way on getVideoTraniedClassify.
	 */
	public static final String GET_WKT_SEARCH_JOIN = BaseRequestConst.BASE_SERVER
			+ "/search32!request.action";

	/**
	 * 根据标签id获取资讯列表
	 */
	public static final String GET_ARTLIST_BYLABELID = BaseRequestConst.BASE_SERVER
			+ "/labelbasedata!request.action";

	/*
	 * 获取热搜列表
	 */
	public static final String GET_APP_HOT_LIST = BaseRequestConst.BASE_SERVER
			+ "/searchrecord!request.action";

	/**
	 * 获取热门标签列表
	 */
	public static final String GET_HOT_LABLE_LIST = BaseRequestConst.BASE_SERVER
			+ "/labelbasedata!request.action";

	/**
	 * 根据类型获获取系统标签
	 */
	public static final String GET_LABEL_LIST_BY_TYPE = BaseRequestConst.BASE_SERVER
			+ "/labelbasedata!request.action";

	/**
	 * 查询账户积分余额
	 */
	public static final String GET_BALANCE_BY_USER = BaseRequestConst.BASE_SERVER
			+ "/diamondsRecord!request.action";

	/**
	 * 获取置顶数据
	 */
	public static final String GET_TOP_LIST = BaseRequestConst.BASE_SERVER
			+ "/stickBusiness!request.action";

	/**
	 * 获取关注列表
	 */
	public static final String GET_GUAN_LIST = BaseRequestConst.BASE_SERVER
			+ "/followBusiness!request.action";

	/**
	 * 关注
	 */
	public static final String API_GET_FOLLOW = BaseRequestConst.BASE_SERVER
			+ "/follow!request.action";

	/**
	 * 每日一聊直播
	 */
	public static final String GET_HAVEACHATVIDEO_LIST = BaseRequestConst.BASE_SERVER_PRO
			+ "/video!request.action";

	/**
	 * 微课堂
	 */
	public static final String API_MICRO_CLASS = BaseRequestConst.BASE_SERVER_PRO
			+ "/microClassroom!request.action";

	/*
	 * 导航栏
	 */
	// 获取科室列表
	public static final String BASE_SUBSCRIBE_ARTICLE_CLASS_DISPLAY_ACTION_TEST = BaseRequestConst.BASE_APP_URL
			+ "/master/class/getClassList/v450";

	// 微课堂
	public static final String BASE_SUBSCRIBE_ARTICLE_CLASS_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getList/v450";

	/**
	 * @deprecated 使用 712 版本下拉列表查询 获取视频分类列表 存在 BUG 存在BUG，当视频不属于任何一级分类下的二级分类时，存在丢失情况，
	 *             暂时去掉Gallery 只用一个适配器，显示分类数据 请求方式： get 请求参数： 参数名 必选 类型 说明 userId 否 Long userId
	 *             orderType 是 int 排序规则 1：最新视频 2：人气最高 3：人气最低
	 */
	@Deprecated
	public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getVideoListClassify/v450";

	/**
	 * 下拉列表获取视频分类列表 当视频不属于任何一级分类下的二级分类时，存在丢失情况，
	 * 存在BUG，当视频不属于任何一级分类下的二级分类时，存在丢失情况，暂时去掉Gallery 只用一个适配器，显示分类数据
	 * 获取视频分类列表 请求方式： get 请求参数： 参数名 必选 类型 说明 userId 否 Long userId orderType 是 int
	 * 排序规则 1：最新视频 2：人气最高 3：人气最低
	 */
	public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST_712 = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getVideoListDropDown/v712";

	// 冰箱首页视频顶部下拉菜单
	public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST_FRIDGE = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getVideoListClassify/v712";

	// 冰箱首页话题顶部下拉菜单
	public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST_FRIDGE2 = BaseRequestConst.BASE_APP_URL
			+ "/video/videoTranied/getVideoTraniedClassify/v712";

	// 冰箱视频顶部下拉菜单
	public static final String BASE_VIDEO_LIST_CLASSIFY_BY_LECTURE_TRAIN = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getVideoListClassifyByLectureTrain/v712";

	// 冰箱话题顶部下拉菜单
	public static final String BASE_VIDEO_LIST_DROP_DOWNBY_LECTURE_TRAIN = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getVideoListDropDownByLectureTrain/v712";

	// 冰箱视频微课堂列表
	public static final String BASE_MICRO_CLASS_VIDEO_LISTBY_LECTURER = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getMicroClassVideoListByLecturer/v712";

	// 冰箱话题微课堂列表
	public static final String BASE_MICRO_CLASS_VIDEO_LISTBY_TRAIN = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getMicroClassVideoListByTrain/v712";

	// 顶部下拉菜单 查询分类
	public static final String BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_CLASSIFY_ACTION_TEST = BaseRequestConst.BASE_APP_URL
			+ "/video/videoTranied/getVideoTraniedClassify/v450";

	// 冰箱中的专家视频 查询分类
	public static final String BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_CLASSIFY_ACTION_TEST_FRIDGE = BaseRequestConst.BASE_APP_URL
			+ "/video/videoTranied/getVideoTraniedDropDown/v712";

	// 获取话题列表
	public static final String BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL
			+ "/video/videoTranied/getList/v450";

	// 获取banner
	public static final String BASE_SUBSCRIBE_ARTICLE_BANNER_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL
			+ "/master/bannerApp/getBannerListByBusinessId";
	// 二维码方法
	public static final String BASE_PROMOTE_CODE_URL = BaseRequestConst.BASE_APP_URL
			+ "/aiyi/promote/QRCode";

	// 直播专区接口
	public static final String API_Live_List_Classify = BaseRequestConst.BASE_APP_URL
			+ "/live/liveClassify/getLiveListClassify/v712";

	// 置顶
	public static final String API_STICK_CLASSIFICATION = BaseRequestConst.BASE_APP_URL
			+ "/master/kingClassification/stickClassification";

	// 兴趣
	public static final String API_INTEREST_CLASSIFICATION = BaseRequestConst.BASE_APP_URL
			+ "/master/kingClassification/interestClassification";

	// 编辑
	public static final String API_EDIT_KIND_CLASSIFICATION_INTEREST = BaseRequestConst.BASE_APP_URL
			+ "/master/kingClassification/editKindClassificationInterest";

	// 获取各频道更新数
	public static final String API_GET_ALL_COUNT = BaseRequestConst.BASE_APP_URL
			+ "/video/video/getAllCount/v712";
}
