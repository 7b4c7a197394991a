package com.torsarex.app.hyg_equipment.net.bean

// "HospitalTagName": "标签名称1", //标签名称
data class OrderTag(
        val HospitalTagName :String
)
