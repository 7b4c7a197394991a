/*
 * Holds the string keys for the expert content module types (article, columnist product, video and
 * document), shared as public static constants.
 */
package com.torsarex.app.technicianlib.config;

/**
 * @Description 线上专家
 */

public class TechIndirectConst {

    // 文 图文 文章:article 产品：columnistProduct,视频：video 医工资料：document
    public static final String MODULE_TYPE_ARTICLE =  "article";
    public static final String MODULE_TYPE_COLUMNIS_PRODUCT =  "columnistProduct";
    public static final String MODULE_TYPE_VIDEO =  "video";
    public static final String MODULE_TYPE_DOCUMENT =  "document";

}
