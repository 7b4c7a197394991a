/*
 * Carries one repair work order's status, failure and repair details, replaced-part data and
 * guarantee period, with every field except repairFileBo typed as String.
 */
package com.torsarex.app.hyg_equipment.module

/**
 * Repair-image and part-photo URLs appear twice here: as String fields and as FileUrlBean lists
 * inside repairFileBo.
 */
data class RepairOrderInner(
    val hospitalOrderId: String,//工单id
    val repairStatus: String,//工单状态
    val repairEndDate: String,

    //=== 维修需要的字段 ===
    val failureDesc: String,//故障描述
    val failureReason: String,
    val repairDesc: String,
    val repairImageUrlList: String,

    val partChange: String,
    val partName: String,
    val partModel: String,
    val partNo: String,
    val partFailUrlList: String,
    val partNewUrlList: String,
    val partCount: String,

    val repairObCode: String,
    val repairGuaranteeStartDate: String,
    val repairGuaranteeEndDate :String,
    val repairGuaranteeMonth: String,
    val repairFileBo: RepairFileBo
)
