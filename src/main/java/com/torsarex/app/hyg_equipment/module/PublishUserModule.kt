/*
 * Holds an id with key and value strings, leaving date, num and status untyped as Any.
 */
package com.torsarex.app.hyg_equipment.module

data class PublishUserModule(
    val date: Any,
    val id: Int,
    val key: String,
    val num: Any,
    val status: Any,
    val value: String
)
