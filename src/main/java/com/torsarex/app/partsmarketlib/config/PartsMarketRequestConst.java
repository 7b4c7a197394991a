/*
 * Collects, as static string fields with no logic, the server endpoint URLs that the parts-market
 * library sends its requests to. The first two fields are literal addresses. Every other field
 * appends a path to one of the BaseRequestConst prefixes (BASE_SERVER, BASE_SERVER_PRO,
 * BASE_SERVER_PLATFORM or BASE_SERVER_PLATFORM_FILE), so a prefix change moves every endpoint
 * built on it. Paths under BASE_SERVER and BASE_SERVER_PRO begin with a slash and end in
 * '!request.action'. Paths under the platform prefixes have no leading slash, and a new entry
 * should follow the form of its prefix.
 */
package com.torsarex.app.partsmarketlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * Has only static fields, with no constructor or methods, and callers read the fields directly.
 * Several fields hold the same address under different names: the add and update enquiry-goods
 * entries both point at quotation/saveOrUpdateGoods, API_GOODS_GOODSLIST and API_GOODS_LIST both
 * point at goods/goodslist, the like-toggle entry and API_GENERAL share one dianzan path, and
 * API_PARTS_CASE equals API_MAINTENANCE. Each is a separate field, so editing one leaves its twin
 * unchanged. Fields declared without final, such as API_GET_FOLLOW, API_ARTICLE and the order,
 * comment and search entries, can be reassigned by any code at runtime.
 */
public class PartsMarketRequestConst {
    /**基础地址*/
    public static final String BASE_URL = "http://203.0.113.51:8001/server";
    /**基础信息*/
    public static final String API_BASEDATA = "http://203.0.113.51:8001/server/basedata!request.action";
    /**用户地址*/
    public static final String API_ADDRESS = BaseRequestConst.BASE_SERVER + "/userAddress!request.action";
    /**
     * Resolves to the same string as API_ARTICLE further down: BASE_SERVER plus
     * '/article!request.action'. This field is final and API_ARTICLE is not, so reassigning
     * API_ARTICLE at runtime does not change what code reading this field gets. Like the other
     * BASE_SERVER entries, the path carries its own leading slash.
     */
    public static final String API_PARTS_ARTICLE = BaseRequestConst.BASE_SERVER + "/article!request.action";
    /**
     * Built on BASE_SERVER_PRO rather than BASE_SERVER, so it goes to whichever host that prefix
     * names, even though the article entry just above uses BASE_SERVER. API_HOME_RECOMMEND_LIST
     * produces the identical string, so a request sent through either field reaches the same
     * action. Any difference between the two uses cannot come from the URL.
     */
    public static final String API_PARTS_VIDEO = BaseRequestConst.BASE_SERVER_PRO + "/video!request.action";

    /**
     * 消息(查询未读消息)
     */
    public static final String API_MESSAGE_UN_READ_MESSAGE = BaseRequestConst.BASE_SERVER_PLATFORM+"message/unreadMessage";
    /**
     * 消息(查询聊天列表)
     */
    public static final String API_MESSAGE_CHAT_LIST = BaseRequestConst.BASE_SERVER_PLATFORM+"message/chatList";
    /**
     * 消息(开始聊天)
     */
    public static final String API_MESSAGE_BEGIN_CHAT = BaseRequestConst.BASE_SERVER_PLATFORM+"message/beginChat";
    /**
     * 消息(个人消息发送)
     */
    public static final String API_MESSAGE_SEND_PERSONAL_MESSAGE = BaseRequestConst.BASE_SERVER_PLATFORM+"message/sendPersonlMessage";
    /**
     * 消息(聊天置顶)
     */
    public static final String API_MESSAGE_IS_TOP_CHAT = BaseRequestConst.BASE_SERVER_PLATFORM+"message/istopChat";
    /**
     * 消息(删除聊天)
     */
    public static final String API_MESSAGE_DELETE_CHAT = BaseRequestConst.BASE_SERVER_PLATFORM+"message/deleteChat";
    /**
     * 评论（评论详情)
     */
    public static final String API_EVALUATE_DETAIL = BaseRequestConst.BASE_SERVER_PLATFORM+"comment/commentDetail";
    /**
     * 评论（商户回复)
     */
    public static final String API_GOOD_COMMENT_REPLY = BaseRequestConst.BASE_SERVER_PLATFORM+"goodComment/commentReply";
    /**
     * 评论（评论)
     */
    public static final String API_GOOD_COMMENT = BaseRequestConst.BASE_SERVER_PLATFORM+"goodComment/comment";
    /**
     * 询价(根据方案ID查询项目信息)
     */
    public static final String API_QUERY_PROJECT_INFO_BY_SCHEMEID = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/queryProjectInfoBySchemeId";
    /**
     * 询价(我的询价数量)
     */
    public static final String API_ENQUIRY_COUNT = BaseRequestConst.BASE_SERVER_PLATFORM+"enquiryPlus/enquiryCount";
    /**
     * 评论（评论归类列表)
     */
    public static final String API_COMMENT_COMMENTLIST = BaseRequestConst.BASE_SERVER_PLATFORM+"comment/commentList";
    /**
     * 新订单添加(addOrder)
     */
    public static final String API_ADD_ORDER = BaseRequestConst.BASE_SERVER_PLATFORM+"order/addOrder";
    /**
     * 我的询价
     */
    public static final String API_TO_MY_QUOTATION = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/toMyQuotation";
    /**
     * 获取询价商品
     */
    public static final String API_GET_ENQUIRY_GOODS = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/goodsDetail";
    /**
     * 我的询价删除
     */
    public static final String API_DELETE_MY_ENQUIRY = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/delete";
    /**
     * 我的询价修改
     */
    public static final String API_UPDATE_MY_ENQUIRY_GOODS = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/save";
    /**
     * 我的询价中询价商品删除
     */
    public static final String API_DELETE_ENQUIRY_GOODS = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/deleteGoods";
    /**
     * 我的询价中询价商品添加
     */
    public static final String API_ADD_ENQUIRY_GOODS = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/saveOrUpdateGoods";
    /**
     * 我的询价中询价商品修改
     */
    public static final String API_UPDATE_ENQUIRY_GOODS = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/saveOrUpdateGoods";
    /**
     * 查询询价
     */
    public static final String API_QUWER_ENQUIRY = BaseRequestConst.BASE_SERVER_PLATFORM+"queryEnquiry";
    /**
     * 保养案例
     */
    public static final String API_PARTS_CASE = BaseRequestConst.BASE_SERVER_PRO + "/maintenance!request.action";

    /**
     * 我的商品列表(商品)
     */
    public static final String API_GOODS_GOODSLIST = BaseRequestConst.BASE_SERVER_PLATFORM + "goods/goodslist";

    /**
     * 关注
     */
    public static String API_GET_FOLLOW = BaseRequestConst.BASE_SERVER+"/follow!request.action";
    /**
     * 添加或删除点赞
     */
    public static final String API_SQUARE_ADDORDElETEDIANZAN = BaseRequestConst.BASE_SERVER_PRO +"/dianzan!request.action";
    /**
     * 通用
     */
    public static final String API_GENERAL = BaseRequestConst.BASE_SERVER_PRO +"/dianzan!request.action";

    /**
     * 获取一级商品分类
     */
    public static final String API_FIRST = BaseRequestConst.BASE_SERVER_PLATFORM+"catalog/first";

    /**
     * 删除购物车商品
     */
    public static final String API_CART_DELETE = BaseRequestConst.BASE_SERVER_PLATFORM+"cart/delete";

    /**
     * 询价删除
     */
    public static final String API_DELETE_ENQUIRY = BaseRequestConst.BASE_SERVER_PLATFORM+"enquiryPlus/deleteEnquiry";

    /**
     * 询价关闭
     */
    public static final String API_ENQUIRY_CLOSE = BaseRequestConst.BASE_SERVER_PLATFORM+"enquiryPlus/enquiryClose";


    /**
     * 加入购物车
     */
    public static final String API_ADD_GOODS_TO_CART = BaseRequestConst.BASE_SERVER_PLATFORM+"cart/addCart";
    /**
     * 购物车列表
     */
    public static final String API_GET_CARTS = BaseRequestConst.BASE_SERVER_PLATFORM+"cart/getCarts";

    /**
     * 购物车商品减少
     */
    public static final String API_CART_MINUS = BaseRequestConst.BASE_SERVER_PLATFORM+"cart/minus";
    /**
     * 询价提醒
     */
    public static final String API_ENQUIRY_REMIND = BaseRequestConst.BASE_SERVER_PLATFORM+"message/enquiryRemind";
    /**
     * 询价添加
     */
    public static final String API_ADD_ENQUIRY = BaseRequestConst.BASE_SERVER_PLATFORM+"enquiryPlus/addEnquiry";
    /**
     * 询价列表
     */
    public static final String API_ENQUIRY_LIST = BaseRequestConst.BASE_SERVER_PLATFORM+"enquiryPlus/enquiryList";
    /**
     * 报价列表
     */
    public static final String API_GOODS_ENQUIRY_LIST = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/list";
    /**
     * 报价详情
     */
    public static final String API_GET_GOODS_ENQUIRY = BaseRequestConst.BASE_SERVER_PLATFORM+"quotation/detail";
    /**
     * 商品详情
     */
    public static final String API_GOODS_DETAIL = BaseRequestConst.BASE_SERVER_PLATFORM+"goods/gooddetail";
    /**
     * 二级商品分类
     */
    public static final String API_SECOND = BaseRequestConst.BASE_SERVER_PLATFORM+"catalog/second";

    /**
     * 专属品牌商品
     */
    public static final String API_CUSTOM = BaseRequestConst.BASE_SERVER_PLATFORM+"ucatalog/custom";


    /** 获取身份-用户信息*/
    public static final String API_SQUARE_DYNAMIC_USER_DATA = BaseRequestConst.BASE_SERVER +"/serverUser!request.action";
    /** 获取全部地区*/
    public static final String API_GET_ADDRESS = BaseRequestConst.BASE_SERVER_PLATFORM+"address/getAllArea";

    /**
     * 获取专属分类
     */
    public static final String API_LIST = BaseRequestConst.BASE_SERVER_PLATFORM +"ucatalog/getUCategory";
    /**
     * 获取二级目录及分类
     */
    public static final String API_GET_LIST = BaseRequestConst.BASE_SERVER_PLATFORM +"ucatalog/getList";
    /**
     * 商城首页广告
     */
    public static final String API_BANNER = BaseRequestConst.BASE_SERVER_PLATFORM+"ad/banner";

    /**
     * 品牌展示按首字母
     */
    public static final String API_BRAND_LISTALL= BaseRequestConst.BASE_SERVER_PLATFORM+"brand/listAll";
    /**
     * 品牌展示按分类
     */
    public static final String API_BRAND_ALLBRAND = BaseRequestConst.BASE_SERVER_PLATFORM + "brand/allBrand";
    /**
     * 专属品牌首页
     */
    public static final String API_UBRAND_LIST = BaseRequestConst.BASE_SERVER_PLATFORM + "ubrand/getUbrand";

    /**
     * 专属品牌商品
     */
    public static final String API_UCATALOG_CUSTOM = BaseRequestConst.BASE_SERVER_PLATFORM+"ubrand/custom";
    /**
     * Unlike most entries around it, this field and the next have no doc comment. From their
     * paths, both belong to the catalog group with catalog/first, catalog/second and
     * catalog/getCategoryByBrand. The path has no leading slash and is joined straight onto
     * BASE_SERVER_PLATFORM, giving BASE_SERVER_PLATFORM followed by 'catalog/getAllCategory'.
     */
    public static final String API_ALL_CATEGORY = BaseRequestConst.BASE_SERVER_PLATFORM+"catalog/getAllCategory";
    /**
     * A second catalog path beside the one above, giving a general variant and a shopping variant
     * as two fields, as API_BRAND_MERGE and API_BRAND_MERGE_FOR_SHOPPING do for brands. The string
     * is sent exactly as written, so it must keep matching the server's route character for
     * character.
     */
    public static final String API_ALL_CATEGORY_FOR_SHOPING = BaseRequestConst.BASE_SERVER_PLATFORM+"catalog/listAllForShoping";
    /**
     * 按品牌获取分类
     */
    public static final String API_GET_BY_BRAND= BaseRequestConst.BASE_SERVER_PLATFORM+"catalog/getCategoryByBrand";
    /**
     * 文章
     */
    public static String API_ARTICLE = BaseRequestConst.BASE_SERVER+"/article!request.action";
    /**
     * 保养
     */
    public static final String API_MAINTENANCE = BaseRequestConst.BASE_SERVER_PRO+"/maintenance!request.action";
    /**
     * 首页推荐
     */
    public static final String API_HOME_RECOMMEND_LIST = BaseRequestConst.BASE_SERVER_PRO+"/video!request.action";
    /**
     * listModel(汽车品牌管理)
     */
    public static final String API_BRANDMODEL_LISTMODEL = BaseRequestConst.BASE_SERVER_PLATFORM+"brandmodel/listModel";
    /**
     * 汽车品牌管理-model详情
     */
    public static final String API_BRANDMODEL_INFO = BaseRequestConst.BASE_SERVER_PLATFORM+"brandmodel/info";
    /**
     * 合并全部品牌
     */
    public static final String API_BRAND_MERGE = BaseRequestConst.BASE_SERVER_PLATFORM+"brand/mergeAllBrand";
    /**
     * 全部品牌
     */
    public static final String API_BRAND_MERGE_FOR_SHOPPING = BaseRequestConst.BASE_SERVER_PLATFORM+"brand/mergeForShopping";
    /**
     * 案例数量
     */
    public static final String API_INDEX_CASECOUNT = BaseRequestConst.BASE_SERVER_PLATFORM+"index/caseCount";
    /**
     * 获取车型数量
     */
    public static final String API_BRANDMODEL_COUNT = BaseRequestConst.BASE_SERVER_PLATFORM+"brandmodel/count";
    /**
     * 品牌展示按分类数量
     */
    public static final String API_GOODS_PRODUCTCOUNT = BaseRequestConst.BASE_SERVER_PLATFORM+"goods/productCount";
    /**
     * 我的收藏列表(商品)
     */
    public static final String API_COLLECT_LIST = BaseRequestConst.BASE_SERVER_PLATFORM+"collect/list";
    /**
     * 我的商品列表(商品)
     */
    public static final String API_GOODS_LIST =BaseRequestConst.BASE_SERVER_PLATFORM+"goods/goodslist";
    /**
     * 查询店铺
     */
    public static final String API_QUERY_STORE = BaseRequestConst.BASE_SERVER_PLATFORM+"queryStore";
    /**
     * 首页推荐(商品)
     */
    public static final String API_GOODS_HOMEPAGELIST = BaseRequestConst.BASE_SERVER_PLATFORM+"goods/homePagelist";
    /**
     * 获取已上架商品数
     */
    public static final String API_GOODS_GETGOODSCOUNT =BaseRequestConst.BASE_SERVER_PLATFORM+"goods/getGoodsCount";
    /**
     * 添加我的收藏(商品)
     */
    public static final String API_COLLECT_ADDORDELETE =BaseRequestConst.BASE_SERVER_PLATFORM+"collect/add";
    /**
     * 删除我的收藏(商品)
     */
    public static final String API_COLLECT_DELETE =BaseRequestConst.BASE_SERVER_PLATFORM+"collect/delete";
    /**
     * 获取一个商品的详情(商品)
     */
    public static final String API_GOODS_GETGOODS =BaseRequestConst.BASE_SERVER_PLATFORM+"goods/getGoods";
    /**
     * 店铺首页的数据(店铺)
     */
    public static final String API_STORE_HOMESTORE =BaseRequestConst.BASE_SERVER_PLATFORM+"store/homeStore";
    /**
     * 规格属性
     */
    public static final String API_MODELSPECIFICATION_QUERY = BaseRequestConst.BASE_SERVER_PLATFORM+"modelspecification/query";
    /**
     * 获取收藏数
     */
    public static final String API_COLLECT_COUNT = BaseRequestConst.BASE_SERVER_PLATFORM+"collect/count";
    /**
     * 订单列表
     */
    public static final String API_ORDER_ORDERLIST = BaseRequestConst.BASE_SERVER_PLATFORM + "order/orderList";
    /**
     * 更新订单状态
     */
    public static final String API_ORDER_UPDATEORDERSTATUS =BaseRequestConst.BASE_SERVER_PLATFORM + "order/updateOrderStatus";
    /**
     * 图片上传
     */
    public static String API_UPLOAD_IMAGE = BaseRequestConst.BASE_SERVER_PLATFORM_FILE+"upload/imageUpload";
    /**
     * 删除订单
     */
    public static String API_ORDER_DELETEORDER = BaseRequestConst.BASE_SERVER_PLATFORM +"order/deleteOrder";
    /**
     * 追加评论
     */
    public static String API_COMMENT_COMMENT = BaseRequestConst.BASE_SERVER_PLATFORM+"commentPlus/comment";
    /**
     * 线下支付上传凭证
     */
    public static String API_ADD_PAY_PROVE = BaseRequestConst.BASE_SERVER_PLATFORM+"order/addPayProve";
    /**
     * 订单数量统计
     */
    public static String API_ORDER_ORDERCOUNT = BaseRequestConst.BASE_SERVER_PLATFORM +"order/orderCount";
    /**
     * 订单详情
     */
    public static String API_ORDER_ORDERDETAILS = BaseRequestConst.BASE_SERVER_PLATFORM + "order/orderDetails";
    /**
     * 获取评论该商品的评分详情
     */
    public static String API_COMMENTPLUS_COMMENTNAME = BaseRequestConst.BASE_SERVER_PLATFORM + "commentPlus/commentName";
    /**
     * 获取全部订单的数量
     */
    public static String API_USERCENTER_ODERSNUM = BaseRequestConst.BASE_SERVER_PLATFORM + "userCenter/odersNum";
    /**
     * 搜索
     */
    public static String API_SEARCH_ACTION= BaseRequestConst.BASE_SERVER+"/search32!request.action";
    /**
     * 联合搜索
     */
    public static String API_COMMON_SEARCH = BaseRequestConst.BASE_SERVER_PLATFORM + "common/appJoinSearch";
    /**
     * 简单搜索
     */
    public static String API_COMMON_APPSIMPLESEARCH = BaseRequestConst.BASE_SERVER_PLATFORM + "common/appSimpleSearch";
    /**
     * 清除搜索历史记录
     */
    public static String API_DELETE_USER_HISTORY = BaseRequestConst.BASE_SERVER_PLATFORM + "search/deleteUserHistory";
    /**
     * 获取搜索历史记录
     */
    public static String API_QUERY_CLEAR_HISTORY = BaseRequestConst.BASE_SERVER_PLATFORM + "search/queryClearHistory";
    /**
     * 获取搜索历史记录
     */
    public static String API_QUERY_USER_HISTORY = BaseRequestConst.BASE_SERVER_PLATFORM + "search/queryUserHistory";
    /**
     * 获取分类搜索商品的数量
     */
    public static String API_CATALOG_COUNT = BaseRequestConst.BASE_SERVER_PLATFORM + "catalog/count";
    /**
     * 品牌搜索某商品的数量
     */
    public static String API_BRAND_COUNT = BaseRequestConst.BASE_SERVER_PLATFORM + "brand/count";
    /**
     * 获取车型的数量
     */
    public static String API_BRANDMODEL_GETCOUNT = BaseRequestConst.BASE_SERVER_PLATFORM + "brandmodel/getCount";
    /**
     * 获取商品数量
     */
    public static String API_GOODS_GETPRODUCTCOUNT = BaseRequestConst.BASE_SERVER_PLATFORM + "goods/getProductCount";
}
