/*
 * Holds one count entry whose children and top fields are untyped.
 */
package com.galtatec.bidding.network.vo

data class YearProjectCount(
    val children: List<Any>,
    val code: String,
    val count: Int,
    val id: String,
    val name: String,
    val sort: String,
    val top: Any,
    val type: Int,
    val value: String,
    var open:Boolean = false
)
