package com.galtatec.bidding.network.vo

import com.galtatec.bidding.network.param.ProductBrandParam
import com.galtatec.common.view.imageUpload.ImageFileGroup

/**
 * 标讯详情
 *
 */
data class TenderListItem(
    var companyLinkUserList: List<LinkUser> = mutableListOf(),//采购企业对接人一
    val createdOn: String? = "",
    val deleted: Int? = null,
    var hospitalLinkUserList: MutableList<LinkUser> = mutableListOf(),
    var id: String? = null,
    var installLocation: String? = null,
    var mainProjectBrandList: MutableList<MainProjectBrand> = mutableListOf(),
    var projectCode: String = "",
    var projectName: String = "",
    val publishBrandStatus: Int? = null,
    val publishHospitalStatus: Int? = null,
    val publishUserId: Int? = null,
    val status: Int? = null,
    val statusName: String? = null,
    var tenderEndTime: String = "",
    var tenderFileGroup: ImageFileGroup? = null,
    val tenderFileJson: String? = "",
    val tenderHospitalId: Int? = null,
    val tenderHospitalName: String? = "",
    var tenderLocation: String? = "",
    var tenderEmail: String? = "",
    var tenderStartTime: String = "",
    var tenderText: String? = "",
    var tenderWebsite: String? = "",
    val updatedOn: String? = "",
    val versionOptimizedLock: Any? = null,
    val winFileGroup: ImageFileGroup? = null,
    val winFileJson: String? = "",
    var isSel: Boolean = false,
    var projectProductBrandList: MutableList<ProductBrandParam> = mutableListOf(),
    var productClassList :MutableList<TenderProjectVo>? = null,
)
