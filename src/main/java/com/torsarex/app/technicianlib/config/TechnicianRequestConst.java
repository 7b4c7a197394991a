/*
 * Holds the string constants that the technician module's network code uses to address its server
 * calls, as static fields read without any instance. The constants come in two kinds. One kind is
 * a plain name such as a "getXxx_v370"-style token, which has no host or path and cannot be used
 * as an address by itself. The other kind is a full endpoint, built by joining one of several
 * BaseRequestConst base values (BASE_SERVER_INFO, BASE_SERVER, BASE_SERVER_PAY, BASE_SERVER_PRO or
 * BASE_APP_URL) with a path that begins with a slash. The join adds no separator, so a base that
 * ends in a slash would produce a doubled slash in every endpoint built from it. The class has no
 * methods and no shared mutable logic; all behaviour lives in whatever code reads these fields.
 */
package com.torsarex.app.technicianlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static, so
 * callers reach them as TechnicianRequestConst.NAME, and an instance adds nothing. The fields are
 * set when the class is first initialized. Each base-plus-path concatenation reads the
 * BaseRequestConst field as it stands at that moment. If a base field in BaseRequestConst is a
 * compile-time constant, the joined string here is also a constant, and javac inlines it into
 * callers; after a base change, those callers only see the new value once they are recompiled.
 */
public class TechnicianRequestConst {

    // 初次填充
    public static final String SAVE_HOME_ALL_CHANNEL_LIST = "saveMyChannel_v370";
    // 进入以及刷新
    public static final String GET_HOME_ALL_CHANNEL_LIST = "getMyAndLastChannel_v370";

    // 获取轮播图列表数据
    public static final String SAVE_HOME_BANNER_PORTAL_LIST = "getPortalBanner";

    // 获取首页上的频道列表数据
    public static final String GET_HOME_TOP_TAB_LIST = "getHomeChannel_v370";

    // 信息流  列表--- 是信息流列接口
    public static final String GET_HOME_TAB_LIST = "getRecommendList";

    // 首页上的频道接口
    public static final String BASE_TECH_CHANNEL_ACTION = BaseRequestConst.BASE_SERVER_INFO + "/channel!request.action";

    // 专家团队接口
    public static final String BASE_TECH_SINSCRIBE_ACTION = BaseRequestConst.BASE_SERVER_INFO + "/subscribe!request.action";
    /**
     * Uses the BASE_APP_URL base with a REST-style path, while the field above uses the
     * BASE_SERVER_INFO base with the "!request.action" form. Swapping one for the other changes
     * both the host part and the path shape, not just a suffix. The path ends in a "/v594"
     * segment. The same segment ends several other subscribe and medal endpoints further down, so
     * a caller cannot tell these apart by that segment alone; it has to go by the field it picks.
     */
    public final static String BASE_TECH_SINSCRIBE_ACTION_SUB = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getRecommendDynamicList/v594";

    // 专家团队  信息流列
    public static final String BASE_TECH_SERVER_INFO_ACTION = BaseRequestConst.BASE_SERVER_INFO + "/informationFlow!request.action";

    /**
     * Written as "final static" instead of "static final"; Java treats the two modifier orders the
     * same. This endpoint is built on BASE_SERVER, not BASE_SERVER_INFO, so it resolves against
     * whatever that base holds, even though the path has the same "!request.action" form as the
     * BASE_SERVER_INFO endpoints above it.
     */
    public final static String BASE_TECH_TREATY_ACTION = BaseRequestConst.BASE_SERVER + "/userTreaty!request.action";

    /**
     * Declared without final, so it is not a compile-time constant and is never inlined into
     * callers. Any code can reassign it at runtime, and every later read anywhere in the process
     * then sees the new value. The same holds for the next three fields, which are also non-final;
     * the other fields in the class cannot be reassigned.
     */
    public static String API_BANNER = BaseRequestConst.BASE_SERVER + "/banner!request.action";

    /**
     * The only field here built on the BASE_SERVER_PAY base, so it follows that base and not
     * BASE_SERVER. Because it is not final, a runtime assignment overrides the concatenated
     * default until the process restarts or the class is loaded again.
     */
    public static String API_HOMEMONEY = BaseRequestConst.BASE_SERVER_PAY + "/integral!request.action";

    /**
     * A non-final field built on BASE_APP_URL. Unlike the final BASE_APP_URL endpoints, its value
     * can be swapped at runtime. The concatenation runs once, during class initialization. A later
     * change to BaseRequestConst.BASE_APP_URL does not flow into this field unless the field is
     * assigned again.
     */
    public static String API_QUERY_SIGN_TODAY = BaseRequestConst.BASE_APP_URL + "/master/sign/querySignToday/v620";

    // 切换账号
    public static String API_CHANGE_USER_ID = BaseRequestConst.BASE_SERVER + "/user!request.action";

    // 专家团队认领获取资质列表
    public static final String GET_TREE_LIST_FOR_SUBSCRIBE = "getTreeListForSubscribe_v370";
    /**
     * Joins the same base and path as BASE_TECH_SINSCRIBE_ACTION above, and
     * ADD_SUBSCRIBE_FOR_ATTESTATION_URL below repeats the pair again, so all three fields hold
     * equal strings. Editing one leaves the other two unchanged, so moving the subscribe endpoint
     * means editing each of them. Compare these values with equals rather than ==, since whether
     * they are the same object depends on whether the base is a compile-time constant.
     */
    public static final String GET_TREE_LIST_FOR_SUBSCRIBE_URL = BaseRequestConst.BASE_SERVER_INFO + "/subscribe!request.action";
    // 提交认领信息
    public static final String ADD_SUBSCRIBE_FOR_ATTESTATION = "addSubscribeForAttestation";
    /**
     * Differs from the name above only by the "_v370" suffix, and the two are separate strings. A
     * caller chooses one of them by the field it references, and the server receives exactly that
     * token. The "_v370" suffix also appears on the channel, home-tab, search and tree-list names
     * earlier in this class.
     */
    public static final String ADD_SUBSCRIBE_FOR_ATTESTATION_TWO = "addSubscribeForAttestation_v370";
    /**
     * Equal to GET_TREE_LIST_FOR_SUBSCRIBE_URL and BASE_TECH_SINSCRIBE_ACTION: the base is
     * BASE_SERVER_INFO and the path is "/subscribe!request.action". It is the address for both
     * attestation names, ADD_SUBSCRIBE_FOR_ATTESTATION and its "_v370" variant. A change to this
     * field alone leaves the tree-list lookup still using the old address.
     */
    public static final String ADD_SUBSCRIBE_FOR_ATTESTATION_URL = BaseRequestConst.BASE_SERVER_INFO + "/subscribe!request.action";

    // 获取我的专家团队的用户接口
    public static final String GET_SUBSCRIBE_BYID = "getSubscribeById"; // 根据用户id获取专家团队号

    // 获取全部关注专家团队的列表
    public static final String GET_SUBSCRIBE_LIST_ALL = "getSubscribeListAll";

    // 获取专家团队列表
    public static final String GET_SUBSCRIBE_LIST_ALLBYPAGE = "getSubscribeListByTypeRelation_v430";

    // 获取专家团队列表
    public static final String GET_SUBSCRIBE_LIST_ALLBYPAGE_SEARCH = "getSubscribeListByKeyWord_v370";

    // 证书认领 获取资质列表
    public static final String GET_TREE_LIST_FOR_SUBSCRIBE_admin = "getTreeListForSubscribe_admin";


    /**
     * 专家团队 文档接口
     */
    public static final String BASE_SUBSCRIBE_DOCUMENT_ACTION = BaseRequestConst.BASE_SERVER_INFO + "/subscribeDocument!request.action";

    // ===========专家团队首页的接口================
    // 我的橱窗
    public static final String BASE_SUBSCRIBE_SHOP_WINDOW_ACTION = BaseRequestConst.BASE_SERVER_INFO + "/subscribeShopwindow!request.action";

    /**
     * 微课堂接口
     */
    public static final String BASE_SUBSCRIBE_MICRO_CLASSROOM_ACTION = BaseRequestConst.BASE_SERVER_PRO + "/microClassroom!request.action";
    /**
     * 多媒体文章接口
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_INFO_ACTION = BaseRequestConst.BASE_SERVER + "/articleInfo!request.action";

    /**
     * 我的-获取工具列表
     */
    public static final String BASE_HOME_LIST_ACTION = BaseRequestConst.BASE_APP_URL + "/master/module/getList";

    /**
     * 工作台-获取icon红点
     */
    public static final String API_BIDDING_GET_ICON_RED_DOT_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getIconRedDotCount";

    /**
     * 首页专家团队获取分类
     */
    public static final String BASE_HOME_PAGE_CLASSIFY_TAB_LIST_ACTION = BaseRequestConst.BASE_APP_URL + "/master/classify/getHomePageClassifyList/v450";

    /**
     * 全部分类
     */
    public static final String BASE_HOME_PAGE_CLASSIFY_ALL_LIST_ACTION = BaseRequestConst.BASE_APP_URL + "/master/classify/getClassifyList/v450";

    /**
     * 保存自定义分类
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_DEFINED_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/classify/saveUserDefinedClassify/v450";
    /**
     * 专家团队 订阅
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_SUB_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/classify/saveUserSubscribedClassify/v450";

    /**
     * 专家团队获取首页分类
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_PORTAL_HOME_PAGE_CLASSIFY_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/classify/getHomePageClassifyList/v450";

    /**
     * 获取三级树形机构图
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_TREE_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeClassifyTree/v450";
    /**
     * 通过三级机构图请求下一页列表 (可以网页使用)
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_BY_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribesByClassify/v450";
    /**
     * 根据专家团队id获取专家团队
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_ID_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getBySubscibeId/v450";
    /**
     * 根据专家团队id获取专家团队
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_ID_ACTION_TEST_NEW = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getBySubscibeId/v592";
    /**
     * 获取模块下面的所有的机构，以及每个机构下的管理员
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/classify/getModuleClassifyList/v450";
    /**
     * 专家团队申请认证
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_SUB_ATTESTATION_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/subscribe/addAttestation/v450";
    /**
     * 获取知佳团队标签
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_PORTAL_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/yijianClassify/portalClassify/v460";
    /**
     * 获取知佳团队标签一级标签列表
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_FIRST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/yijianClassify/firstLevelClassifyList/v460";
    /**
     * 获取知佳团队标签二级标签列表
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_CLASSIFY_SECOND_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/yijianClassify/classifyDetail/v460";
    /**
     * 保存知佳团队标签
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_USER_ROLE_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/yijian/userRole/addUserRole/v460";
    /**
     * 获取知佳团队品牌销售信息
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_BRAND_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/yijianBrand/brandList/v460";
    /**
     * 保存某个品牌销售信息
     */
    public static final String BASE_SUBSCRIBE_ARTICLE_BRAND_SAVE_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/yijianBrand/saveBrandClick/v460";

    /**
     * 其他模块资讯
     */
    public static final String BASE_SEARCH_ALL_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/search/all/v580";
    /**
     * 其他模块资讯 接口
     */
    public static final String BASE_SEARCH_MODULE_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/search/module/v470";

    /**
     * 搜索模块 标签
     */
    public static final String BASE_SEARCH_TAB_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/search/getModuleList/v580";

    /**
     * 我的-关注列表 推荐关注
     */
    public final static String BASE_SUBSCRIBE_RECOMMEND_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeListAndRecommendList/v594";
    /**
     * 专家团队-粉丝列表
     */
    public final static String BASE_SUBSCRIBE_FANS_USER_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getFansUserListBySubscribeId/v510";

    /**
     * 专家团队-粉丝专家团队列表
     */
    public final static String BASE_SUBSCRIBE_FANS_ID_USER_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getFansSubscribeListBySubscribeId/v510";
    /**
     * 专家团队-点赞记录列表
     */
    public final static String BASE_SUBSCRIBE_DIAN_ZAN_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getDianZanRecprdListBySubscribeId/v510";
    /**
     * 专家团队-点赞排行用户列表
     */
    public final static String BASE_SUBSCRIBE_DIAN_ZAN_ID_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getDianZanTopUserListBySubscribeId/v510";
    /**
     * 专家团队-新专家团队推荐接口
     */
    public final static String BASE_SUBSCRIBE_NEW_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getNewSubscribesByClassify/v510";

    /**
     * 我的 个人中心 tab 收藏
     */
    public final static String BASE_USER_FAVORITE_TAB_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userFavorite/count/v580";
    /**
     * 我的 个人中心 tab 收藏 列表
     */
    public final static String BASE_USER_FAVORITE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userFavorite/list";
    /**
     * 我的 个人中心 tab 我的作品
     */
    public final static String BASE_USER_PUBLISH_TAB_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userPublish/count/v540";
    /**
     * 我的 个人中心  我的作品 列表
     */
    public final static String BASE_USER_PUBLISH_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userPublish/list/v540";

    /**
     * 我的 个人中心 tab 订单
     */
    public final static String BASE_USER_ORDER_TAB_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userOrder/count/v580";
    /**
     * 我的 个人中心  订单 列表
     */
    public final static String BASE_USER_ORDER_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userOrder/list";
    /**
     * 我的 个人中心 tab 写草稿
     */
    public final static String BASE_USER_WRITE_TAB_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userWrite/count";
    /**
     * 我的 个人中心  写草稿 列表
     */
    public final static String BASE_USER_WRITE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/userWrite/list";

    /**
     * 我的 个人中心  草稿 一级标题接口
     */
    public final static String BASE_DRAFT_GRAFT_COUNT_URL = BaseRequestConst.BASE_APP_URL + "/master/draft/getDraftCount";

    /**
     * 我的 个人中心  草稿 列表接口
     */
    public final static String BASE_DRAFT_GRAFT_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/draft/getDraftRecordList";

    /**
     * 我的 个人中心  商务草稿 草稿填充文本保存接口
     */
    public final static String API_SHOP_WINDOW_SAVE_DRAFT_URL = BaseRequestConst.BASE_APP_URL + "/master/shopwindow/saveDraftTitle";

    /**
     * 我的 个人中心  全媒体 草稿填充文本保存接口
     */
    public final static String API_ARTICLE_SAVE_DRAFT_URL = BaseRequestConst.BASE_APP_URL + "/master/article/saveDraftTitle";

    /**
     * 我的 我的草稿
     */
    public final static String API_ARTICLE_GET_DRAFT_URL = BaseRequestConst.BASE_APP_URL + "/master/draft/getDraftDetail";

    /**
     * 我的 获取全部标签接口
     */
    public final static String API_GET_SUBSCRIBE_TAG_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeTagList";
    /**
     * 我的 保存一个标签接口
     */
    public final static String API_SUBSCRIBE_SAVE_TAG_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/saveSubscribeTag";
    /**
     * 我的 批量删除接口
     */
    public final static String API_SUBSCRIBE_BATCH_DELETE_TAG_URL = BaseRequestConst.BASE_APP_URL + "/master/draft/batchDelete";
    /**
     * 我的 商务橱窗保存草稿填写详情接口
     */
    public final static String API_SUBSCRIBE_SAVE_DRAFT_DETAIL_URL = BaseRequestConst.BASE_APP_URL + "/master/shopwindow/saveDraftDetail";
    /**
     * 我的 全媒体保存草稿填写详情接口
     */
    public final static String API_SUBSCRIBE_SAVE_ARTICLE_DETAIL_URL = BaseRequestConst.BASE_APP_URL + "/master/article/saveDraftDetail";
    /**
     * 我的 商务提交审核接口
     */
    public final static String API_SUBSCRIBE_SAVE_AUDIT_URL = BaseRequestConst.BASE_APP_URL + "/master/shopwindow/submitAudit";
    /**
     * 我的 全媒体提交审核接口
     */
    public final static String API_SUBSCRIBE_SAVE_ARTICLE_AUDIT_URL = BaseRequestConst.BASE_APP_URL + "/master/article/submitAudit";

    /**
     * 点击发布获取列表接口
     */
    public final static String BASE_SUBSCRIBE_ARTICLE_PUBLISH_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getPublishClassifyList/v540";
    /**
     * 我的 上线下线接口
     */
    public final static String BASE_SUBSCRIBE_ARTICLE_ONLINE_URL = BaseRequestConst.BASE_APP_URL + "/master/article/setOnline";

    /**
     * 我的 删除接口
     */
    public final static String BASE_SUBSCRIBE_ARTICLE_DELETE_URL = BaseRequestConst.BASE_APP_URL + "/master/article/delete";
    /**
     * 我的商务 上线下线接口
     */
    public final static String BASE_SUBSCRIBE_SHOP_WINDOW_ONLINE_URL = BaseRequestConst.BASE_APP_URL + "/master/shopwindow/setOnline";

    /**
     * 我的商务 删除接口
     */
    public final static String BASE_SUBSCRIBE_SHOP_WINDOW_DELETE_URL = BaseRequestConst.BASE_APP_URL + "/master/shopwindow/delete";

    /**
     * 我的  写文章 地址确认
     */
    public final static String BASE_SUBSCRIBE_IDENTITYS_WEB_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubScribeIdentitys/web";
    /**
     * 对象详情
     */
    public final static String BASE_SUBSCRIBE_OBJECT_DETAILS_URL = BaseRequestConst.BASE_APP_URL + "/master/userPublish/objectDetail/v540";

    /**
     * 申请认证
     */
    public final static String BASE_RESEARCHER_ZONE_URL = BaseRequestConst.BASE_APP_URL + "/master/researcher/researcherZone";
    /**
     * 申请证书下载
     */
    public final static String BASE_DOWN_IMAGE_URL = BaseRequestConst.BASE_APP_URL + "/master/researcher/downloadCertificate";

    /**
     * 申请证书 系统分配等级
     */
    public final static String BASE_DOWN_RESEARCHER_GRADE_URL = BaseRequestConst.BASE_APP_URL + "/master/researcher/researcherIdentity";

    /**
     * 我的 个人钱包
     */
    public final static String BASE_USER_WALLET_URL = BaseRequestConst.BASE_APP_URL + "/master/user/getUserWallet/v520";


    // ================================ 以下是爱医相关接口 ======================================================================

    /**
     * 股权卡-查询持有卡包情况
     */
    public final static String AI_YI_QUERY_BELONG_USER_COUNT = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/queryBelongUserCount/v630";

    /**
     * 股权卡-查询持有卡包详情
     */
    public final static String AI_YI_QUERY_BELONG_BELONG_USER_DETAIL = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/queryBelongUserDetail/v630";

    /**
     * 股权卡-分页查询持有卡包详情
     */
    public final static String AI_YI_QUERY_BELONG_BELONG_USER_DETAIL_PAGE = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/queryBelongUserDetailByPage/v630";


    /**
     * 股权卡-我的持有卡包-分享记录
     */
    public final static String AI_YI_QUERY_SHARE_RECORD_BY_PAGE = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/queryShareRecordByPage/v630";

    /**
     * 列表顶部筛选-筛选数据源
     * 赠与他人卡包的人才
     * 分享获得卡包的人才
     * 接收获得的人才
     */
    public final static String AI_YI_QUERY_BELONG_USER_PAGE = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/queryBelongUserByPage/v630";

    /**
     * 查询爱医钱包总览信息
     */
    public final static String AI_YI_WALLET_CENTER = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiWallet/walletCenter";

    /**
     * 查询爱医钱包余额
     */
    public final static String AI_YI_WALLET_BALANCE = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiWallet/balance";

    /**
     * 查询爱医钱包账单类型
     */
    public final static String AI_YI_WALLET_BILL_TYPE = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiWallet/billType";


    /**
     * 爱医商城 产品列表
     */
    public final static String AI_YI_HOME_PRODUCT_LIST = BaseRequestConst.BASE_APP_URL + "/aiyi/product/getProductList/v580";

    /**
     * 我的-爱医产品 三个列表
     */
    public final static String AI_YI_CARD_ORDER_PAGE_LIST = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiOrder/queryAiyiCardOrderPage/v630";

    /**
     * 我的-爱医产品 四个类型 列表
     */
    public final static String AI_YI_CARD_ORDER_COUNT_LIST = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiOrder/queryAiyiCardOrderCount/v630";

    /**
     * 爱医-种子用户申请ID列表
     */
    public final static String AI_YI_HOME_SEED_USER_LIST = BaseRequestConst.BASE_APP_URL + "/aiyi/seedUser/getSeedUserList/v590";

    /**
     * 爱医钱包 流水 列表
     */
    public final static String AI_YI_WALLET_BILL_LIST = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiWallet/getBillList";


    /**
     * 爱医钱包 流水 详情
     */
    public final static String AI_YI_WALLET_BILL_LIST_DETAILS = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiWallet/getBillDetail";

    /**
     * 爱医 我的 订单详情
     */
    public final static String AI_YI_CARED_ORDER_ID_DETAILS = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiOrder/getAiyiCaredOrderById/v630";

    /**
     * 爱医 我的 确定收货
     */
    public final static String AI_YI_CONFIRM_RECEIVING_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiOrder/confirmReceiving/v580";


    /**
     * 爱医 我的 订单取消
     */
    public final static String AI_YI_CANCEL_ORDER_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiOrder/cancelOrder/v580";

    /**
     * 爱医 我的 根据订单获取待评价商品
     */
    public final static String AI_YI_PRODUCT_ORDER_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/product/getCommentProductByOrderId/v580";

    /**
     * 爱医更换为首页的接口
     */
    public final static String AI_YI_HOME_IMAGE_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/home/getAiyiHome/v580";

    /**
     * 爱医提交评价（服务内容评价、提交物流评价、提交物业评价）
     */
    public final static String AI_YI_EVALUATION_SACE_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/evaluation/save";

    /**
     * 爱医 获取前三商品列表
     */
    public final static String AI_YI_PRODUCT_TOP_LIST_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/product/getProductTop3List/v580";


    /**
     * 爱医 股权卡-查询持有卡包列表
     */
    public final static String AI_YI_HOME_MY_CARD_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/getMyCard/v630";

    /**
     * 爱医 股权卡-查询所有股权卡
     */
    public final static String AI_YI_HOME_ALL_CARD_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/equitycard/allCard/v630";


    /**
     * 种子用户申请购买接口
     */
    public final static String AI_YI_ADD_SEED_USER_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/seedUser/addSeedUser/v590";

    /**
     * 种子用户申请服务信息更新接口
     */
    public final static String AI_YI_ADD_SAVE_SEED_USER_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/seedUser/saveSeedUser/v590";

    /**
     * 种子用户申请商品列表接口
     */
    public final static String AI_YI_ADD_GET_SEED_USER_ORDER_URL = BaseRequestConst.BASE_APP_URL + "/aiyi/aiyiOrder/getSeedUserOrderList/v590";



    // ============================不同卡，获取不同的商品列表接口

    /**
     * 根据卡Id，获取该卡可访问的商品列表
     */
    public final static String GET_AVAILABLE_PRODUCT_LIST_CARD_LIST = BaseRequestConst.BASE_APP_URL + "/aiyi/product/getProductListByCard/v630";






// ==============================各个版本中的接口地址，方法都存在这里  上部分  有版本号的=====================



    // ================================== 以下是V621 新的经营大师团队 ===================================

    public final static String SUBSCRIBE_HONOR_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getHonorList/v621";

    // ================================== 以下是V670 汇元光 ===================================

    // 请求汇元光
    public final static String SUBSCRIBE_HYG_HONOR_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getHygHonor/v670";

    // ================================== 以下是V675 经营大师 参与活动列表  ===================================

    // 经营大师 参与活动列表
    public final static String SUBSCRIBE_HONOR_ACTIVITY_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getHonorActivityList/v675";

    // ================================== 以下是V670 经营大师 年度活动列表  ===================================

    // 经营大师 年度活动列表
    public final static String SUBSCRIBE_HONOR_ANNUAL_ACTIVITY_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getHonorAnnualActivityList/v670";

    // ================================== 以下是经营大师 全部的列表  ===================================

    // 所有的专家团队的新接口
    public final static String SUBSCRIBE_CLASS_ALL_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeList/v594";

    // 所有的专家团队的新接口
    public final static String SUBSCRIBE_CLASS_ALL_PAGE_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getAllSubscribePageList/v594";

    // 我关注的所有专家团队
    public final static String SUBSCRIBE_CLASS_USER_ALL_URL = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getUserAttentionSubscribeList/v594";

    // 首页专家团队获取分类
    public static final String BASE_SUBSCRIBE_CLASSIFY_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeDropDown2/v712";
    // 首页专家团队获取分类   非第一次进入
    public static final String BASE_SUBSCRIBE_CLASSIFY_USER_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeDropDown/v712";

    // 首页专家团队获取分类
    public static final String BASE_SUBSCRIBE_CLASSIFY_LIST_ACTION_TEST_712 = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getListClassifyList/v712";
    // 首页专家团队获取分类   非第一次进入
    public static final String BASE_SUBSCRIBE_CLASSIFY_USER_LIST_ACTION_TEST_712 = BaseRequestConst.BASE_APP_URL + "/master/subscribe/getSubscribeClassify/v712";


    // 勋章墙接口
    public final static String BASE_SUBSCRIBE_MY_MEDAL_WALL_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/userMedal/getMyMedalWall/v594";

    // 他人勋章墙接口
    public final static String BASE_SUBSCRIBE_USER_MEDAL_WALL_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/userMedal/getUserMedalWall/v594";

    // 我的勋章详情界面
    public final static String BASE_SUBSCRIBE_MY_MEDAL_DETAILS_LIST_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/userMedal/getMyMedalDetail/v594";

    // 我点开勋章墙界面的查看更多，分享
    public final static String BASE_SUBSCRIBE_MY_MEDAL_DETAILS_SHARE_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/userMedal/shareMyMedalDetailImage/v594";

    // 点击右上角分享更多后的， 分享
    public final static String BASE_SUBSCRIBE_MY_MEDAL_MY_SHARE_ACTION_TEST = BaseRequestConst.BASE_APP_URL + "/master/userMedal/shareMyMedalImage/v594";



    // ===================================== 以下是机构接口 ===================

    /**
     * 机构首页标签接口
     */
    public final static String BASE_ASSOCIATION_HOMEPAGE_TAB_URL = BaseRequestConst.BASE_APP_URL + "/master/associationPortal/getBranchPortalClassifyList";
    /**
     * 机构首页 人才列表接口
     */
    public final static String BASE_ASSOCIATION_HOMEPAGE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/associationPortal/getBranchPortalDataList";
    /**
     * 机构首页 文章列表接口
     */
    public final static String BASE_ASSOCIATION_HOMEPAGE_ARTICLE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/associationPortal/getBranchPortalArticleList";

    /**
     *
     * 获取我加入或合作的机构分类
     * */
    public final static String BASE_ASSOCIATION_HOME_MY_CLASSIFY_URL = BaseRequestConst.BASE_APP_URL + "/master/associationPortal/myClassify";
    /**
     *
     * 获取我加入或合作的机构
     * */
    public final static String BASE_ASSOCIATION_HOME_My_FOLLOW_URL = BaseRequestConst.BASE_APP_URL+"/master/association/myAssociation";
    /**
     * 机构首页 文章列表接口
     */
    public final static String BASE_ASSOCIATION_HOME_ARTICLE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/associationPortal/articleList";


    /**
     * 我的 专家团队标签分类列表接口
     */
    public final static String BASE_ASSOCIATION_MY_CLASSIFY_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/classify/getMyClassify";


    /**
     * 获取未加入的模块分类列表接口
     */
    public final static String BASE_ASSOCIATION_NOT_EXIST_MINE_CLASSIFY_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/classify/getNotExistMineModuleClassifyList/v600";


    /**
     * 获取未加入的机构 医师人才   版本v600
     */
    public final static String BASE_ASSOCIATION_NOT_MINE_PHYSICIAN_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/association/getNotMinePhysicianAssociation/v600";


    /**
     * 加入其他机构 医师人才   版本v600
     */
    public final static String BASE_ASSOCIATION_UP_DATA_PHYSICIAN_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/association/updateMyAssociationUser/v600";



    // ===================================文章阅读类型的 全媒体列表接口=======


    /**
     * 新版 获取全媒体列表 文章列表接口
     */
    public final static String BASE_ARTICLE_PAGE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/article/getPagedList/v450";

    /**
     * 文章分类列表
     */
    public final static String BASE_ARTICLE_PAGE_TAB_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/associationPortal/articleClassifyList";

    /**
     * 机构列表接口
     */
    public final static String BASE_ASSOCIATION_PAGE_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/association/getPhysicianAssociationPage/v600";

    /**
     * 机构列表 添加 接口
     */
    public final static String BASE_ASSOCIATION_ADD_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/association/addMyAssociationUser/v600";


    /**
     * 获取年度优选活动列表
     */
    public final static String BASE_ANNUAL_SELECTION_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getAnnualSelectionActivityList/v620";

    /**
     * 获取年度优选活动详情接口
     */
    public final static String BASE_ANNUAL_SELECTION_ACTIVITY_INFO_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getSelectionActivityInfo/v620";

    /**
     * 获取年度优选奖项分组汇总列表接口
     */
    public final static String BASE_ANNUAL_SELECTION_ACTIVITY_PRIZE_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getSelectionCountsByPrize/v620";


    /**
     * 获取年度优选人员省份分组汇总列表,（除团队奖项）接口
     */
    public final static String BASE_ANNUAL_SELECTION_ACTIVITY_PRIZE_PROVINCE_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getSelectionCountsByProvince/v620";

    /**
     * 获取年度优选话题分组和团队-个人分组信息接口
     */
    public final static String BASE_ANNUAL_SELECTION_GROUP_USERS_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getSelectionGroupsAndUsers/v620";

    /**
     * 获取年度优选参评用户信息接口
     */
    public final static String BASE_ANNUAL_SELECTION_USER_INFO_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getSelectionUserInfo/v620";

    /**
     * 搜索年度优选列表接口
     */
    public final static String BASE_ANNUAL_SEARCH_URL = BaseRequestConst.BASE_APP_URL + "/search/getAnnualSelection/v620";

    /**
     * 获取年度优选投票人员地区汇总
     */
    public final static String BASE_ANNUAL_SELECTION_COUNTS_AREA_URL = BaseRequestConst.BASE_APP_URL + "/master/selection/getSelectionCountsByArea/v620";
    /**
     * 获取签到排行榜列表接口
     */
    public final static String BASE_SIGN_RANK_LIST_URL = BaseRequestConst.BASE_APP_URL + "/master/sign/querySignRankByPage/v620";

    /**
     * 签到接口
     */
    public final static String BASE_SIGN_ADD_URL = BaseRequestConst.BASE_APP_URL + "/master/sign/add/v620";

    /**
     * 提醒状态切换接口
     */
    public final static String BASE_SIGN_REMIND_STATUS_URL = BaseRequestConst.BASE_APP_URL + "/master/sign/toggleRemindStatus/v620";
}
