/*
 * Groups into one value the strings, attached file bundle, leader list and tag list for a single
 * order request; as a data class, it gets value-based equality, copy and toString.
 */
package com.torsarex.app.hyg_equipment.net.bean

import com.torsarex.app.hyg_equipment.module.LaderModule

/**
 * Every parameter is non-nullable and has no default, so callers must supply all of them; hospital
 * coordinates are held as strings, not numbers.
 */
data class InnerParams(

    val userId: String,

    val baoxiuCompanyId: String,

    val baoxiuCompanyName: String,

    val budgetId: String,

    val faultDesc: String,

    val guarantee_status: String,

    val hospitalAddress: String,

    val hospitalDeptId: String,

    val hospitalDeptName: String,

    val hospitalLatitude: String,

    val hospitalLongitude: String,

    val hospitalName: String,

    val linkUserName: String,

    val linkUserPhone: String,

    val orderFileBo: OrderFileBo,

    val orderLeaderList: List<LaderModule>,


    val orderTagList: List<OrderTag>,

    val productLineId: String,

    val productLineName: String,

    val productModel: String,

    val publishUserName: String,

    val publishUserPhone: String,

    val type: String
)
