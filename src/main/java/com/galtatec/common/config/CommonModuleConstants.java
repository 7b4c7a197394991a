/*
 * Registry of content modules, each a numeric code with a Chinese display name, plus a reverse
 * lookup from code to constant. Five-digit codes share their first three digits with related
 * entries, e.g. WXB 910, WXB_CASE 91001 and WXB_COMMENT 91010, and most comment entries end in 10.
 */
package com.galtatec.common.config;

public enum CommonModuleConstants {
    HOME_PAGE(900, "首页"),
    BID_INFO(90101, "中标信息"),
    BID_INFO_COMMENT(90102, "中标信息--评论"),
    E_JOURNAL_CONTRIBUTE(90201, "电子杂志--投稿"),
    E_JOURNAL_BOOK(90202, "电子杂志--杂志"),
    E_JOURNAL_ARTICLE(90203, "电子杂志--文章"),
    E_JOURNAL_COMMENT(90210, "电子杂志--评论"),
    E_JOURNAL_BOOK_NEW(90211, "电子杂志--新杂志上架"),
    E_JOURNAL_BOOK_UPDATE(90212, "电子杂志--期刊更新"),
    E_JOURNAL_BOOK_SPECIAL(90213, "电子杂志--专题"),
    REPAIR_APPLY(90301, "求助信息"),
    REPAIR_APPLY_COMMENT(90310, "求助信息--评论"),
    MEETING(90401, "会议通知"),
    MEETING_COMMENT(90410, "会议通知--评论"),
    MEETING_NEWS(90412, "会议通知--新上下架动态"),
    MEETING_AREA_TOP(90421, "会议通知--地区分类-置顶"),
    MY_DEVICE(90501, "我的设备"),
    MY_DEVICE_COMMENT(90510, "我的设备--评论"),
    WYBM_FORM(90601, "我要报名"),
    WYBM_COMMENT(90610, "我要报名--评论"),
    VIDEO(90701, "微课堂"),
    VIDEO_TRANIED(90702, "微课堂-专题"),
    VIDEO_COMMENT(90710, "微课堂--评论"),
    VIDEO_NEWS(90712, "微课堂--新上下架动态"),
    VIDEO_TYPE(90721, "微课堂--分类"),
    HYSJ_REPORT(90801, "行业数据"),
    HYSJ_WENJUAN(90802, "行业数据--问卷"),
    HYSJ_REALTIME_REPORT(90803, "行业数据--实时报告"),
    HYSJ_COMMENT(90810, "行业数据--评论"),
    HYSJ_REPORT_TYPE(90811, "行业数据--实时报"),
    HYSJ_NEWS(90812, "行业数据--新上下架动态"),
    SHOP(909, "商城"),
    SHOP_COMMENT(90910, "商城-评论"),
    WXB(910, "维修宝"),
    WXB_CASE(91001, "维修宝-维修案例"),
    WXB_COMMENT(91010, "维修宝-评论"),
    LYL(911, "聊一聊"),
    LYL_VIDEO(91101, "聊一聊-视频"),
    LYL_TRANIED(91102, "聊一聊-专题"),
    LYL_COMMENT(91110, "聊一聊-专题"),
    GDDH(912, "高端对话"),
    GDDH_VIDEO(91201, "高端对话-视频"),
    GDDH_TRANIED(91202, "高端对话-专题"),
    GDDH_COMMENT(91210, "端对话-评论"),
    SHOP_GOODS(913, "网来商城-商品"),
    SHOP_STORE(914, "网来商城-店铺"),
    SHOP_MODEL(915, "网来商城-型号"),
    LIVE(91601, "直播"),
    LIVE_NEWS(91612, "好医工直播--新上下架动态"),
    BASE_DATA(91701, "系统字典"),
    /**
     * The annotation only flags direct references; getByCode(91801) still returns this constant.
     */
    @Deprecated BANNER(91801, "轮播图"),
    SUBSCRIBE(919, "订阅号"),
    SUBSCRIBE_DOCUMENT(91901, "订阅号文档"),
    SUBSCRIBE_SHOPWINDOW(91902, "订阅号产品橱窗"),
    SUBSCRIBE_MESSAGE(91903, "订阅号留言"),
    SUBSCRIBE_DOCUMENT_NEWS(91912, "阅号--新上下架文档动态"),
    SUBSCRIBE_SHOPWINDOW_NEWS(91913, "订阅号--新上下架产品橱窗动态"),
    ARTICLE(920, "行业资讯"),
    ARTICLE_COMMENT(92010, "行业资讯-评论"),
    ARTICLE_NEWS(92012, "行业资讯--新上下架动态"),
    LIVE_SERIAL(921 ,"系列直播"),
    LOVE_MEDICINE(92801, "爱医"),
    /**
     * Shares its display name with BANNER, as LYL_COMMENT does with LYL_TRANIED, so only the code,
     * here 922, tells such constants apart.
     */
    BANNER_APP(922, "轮播图");

    /**
     * code is the only key getByCode compares; name is just the display label.
     */
    public int code;
    public String name;
    CommonModuleConstants(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Linear scan in declaration order. Every code is distinct, so at most one constant matches,
     * and an unknown code such as 901 returns null.
     */
    public static CommonModuleConstants getByCode(int i) {
        for (CommonModuleConstants i_code : CommonModuleConstants.values()) {
            if(i_code.code == i) {
                return i_code;
            }
        }
        return null;
    }

}
