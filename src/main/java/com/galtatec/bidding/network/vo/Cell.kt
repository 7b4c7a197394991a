/*
 * Holds one specification entry of a bidding model as a mutable value object: its identity and
 * value, supplier feedback with its date and files, attachment ids alongside file groups, and
 * adoption, scoring and status fields.
 */
package com.galtatec.bidding.network.vo

import com.galtatec.common.view.imageUpload.ImageFileGroup

import java.io.Serializable

/**
 * Every property has a default, so Cell() builds an empty entry, and the data class equals,
 * hashCode and copy use all of the properties. Java serialization of a Cell fails if a non-null
 * ImageFileGroup is not itself serializable.
 */
data class Cell(

    /* 截止日期 */
    var codeDate: String?= null,
    /* 自定义框类型 */
    var customType: String?= null,
    /* 是否为常用技术、商务清标项 */
    var isCommon: Int?= 0,
    /* 规格参数code */
    var specCode: String?= null,
    /* 规格参数ID */
    var id: String?= null,
    /* 规格参数名称 */
    var specName: String?= null,
    /* 规格有品牌标识 */
    var hasBrand: Int= 0,
    /* 供应商是否提供反馈 */
    var isFeedback: String?= null,
    /* 供应商反馈内容 */
    var feedbackValue: String?= null,
    /* 供应商反馈日期 */
    var feedbackDate: String?= null,
    /* 供应商反馈文件 */
    var feedbackFileIds: String?= null,
    var feedbackFile: ImageFileGroup?= null,
    /* 规格值 */
    var specValue: String?= null,
    /* 发布日期 */
    var publishTime: String?= null,
    /* 规格附件 */
    var fileIds: String?= null,
    var fileGroup: ImageFileGroup?= null,
    /* 是否选用 */
    var adoptStatus: String?= null,
    var modelId: String?= null,
    var itemCode: String?= null,
    var modelName: String?= null,
    /* 常用规格商务清标项名称 */
    var commonSpecName: String?= null,
    /* 自定义规格商务清标项名称 */
    var customSpecName: String?= null,
    var modelSpecAlias: List<String>?= null,
    var originalName: String?= null,
    var score: String?= null,
    var specKey: String?= null,
    var status: Int?= null,
    var type: String?= null,
    var originalId: String?= null,
    var techCompType: String?= null,
    var redDotCorp: String?= null,
    var projectId: String?= null
): Serializable
