/*
 * Holds one order's details as a plain value with three Int order totals and nested
 * EquipmentCompanyAndProductModule info.
 */
package com.torsarex.app.hyg_equipment.module

/**
 * Most timing, step and user fields are typed Any, so readers must check or cast the runtime type
 * before using them.
 */
data class LastPublishOrderAndOrderAllCount(
    val allOrderAmount: Int,
    val engineerId: Any,
    val hospitalOrderAmount: Int,
    val orderAcceptTime: Any,
    val orderAmount: Int,
    val orderCancelTime: Any,
    val orderInfo: EquipmentCompanyAndProductModule,
    val orderPublishTime: Any,
    val orderRecord: Any,
    val recordType: Any,
    val repairTimeLengthDays: Any,
    val repairTimeLengthHours: Any,
    val repairTimeLengthMinutes: Any,
    val repairUserId: Any,
    val repairUserName: String,
    val sort: Any,
    val stepName: String,
    val stepNo: Any,
    val stepNoName: String
)
