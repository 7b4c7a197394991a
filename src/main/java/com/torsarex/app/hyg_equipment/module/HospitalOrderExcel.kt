/*
 * Immutable record where only key and value are typed String; every other field is Any.
 */
package com.torsarex.app.hyg_equipment.module

data class HospitalOrderExcel(
        val date: Any,
        val id: Any,
        val key: String,
        val num: Any,
        val status: Any,
        val value: String
)
