/*
 * Holds one enterprise's details as a bidding network parameter: text for company identity,
 * contact and executives, image groups for licences, certificates and brand logo, and person lists
 * for sales, market, after-sale and other departments. Strings default to empty, image groups to
 * null, and each list to its own new empty mutable list, though every property stays nullable and
 * reassignable.
 */
package com.galtatec.bidding.network.param

import com.galtatec.common.view.imageUpload.ImageFileGroup

/**
 * Being a data class, copy() is shallow, so a copy shares the same department lists and
 * ImageFileGroup objects, and equality compares every property, list contents included.
 */
data class ItemEnterpriseParam(
    var enterpriseName: String? = "",//厂家全称
    var enterpriseRegisteredAddress: String? = "",//注册地址
    var enterpriseType: String? = "",//企业种类
    var contact: String? = "",//负责人
    var phone: String? = "",//联系电话
    var brandLogoUrl: String? = "",//品牌logo
    var brandLogo: ImageFileGroup? = null,//品牌logo
    var businessLicense: ImageFileGroup? = null,//营业执照
    var class2MedicalCert: ImageFileGroup? = null,//二类医疗器械经营范围
    var class3MedicalLicense: ImageFileGroup? = null,//三类医疗器械生产许可证
    var manufacturerAuthCer: ImageFileGroup? = null,//加盖授权书
    var promotionalLeaflet: ImageFileGroup? = null,//产品宣传单页

    var saleDeptList: MutableList<ItemPersonParam>? = mutableListOf(),//销售体系
    var marketDeptList: MutableList<ItemPersonParam>? = mutableListOf(),//市场体系
    var afterSaleDeptList: MutableList<ItemPersonParam>? = mutableListOf(),//售后体系
    var otherDeptList: MutableList<ItemPersonParam>? = mutableListOf(),//其他部门体系

    var chairmanName: String? = "",//董事长
    var chairmanPhone: String? = "",//董事长联系方式
    var generalManagerName: String? = "",//总经理
    var generalManagerPhone: String? = "",//总经理联系方式
    var viceGeneralManagerName: String? = "",//副总经理
    var viceGeneralManagerPhone: String? = "",//副总经理联系方式

    )
