/*
 * Read-only status group whose fields are all nullable strings except its untyped children list.
 */
package com.galtatec.bidding.network.vo

data class TechCompProjectStatusGroupVo(
    val children: List<Any>,
    val code: String?,
    val count: String?,
    val id: String?,
    val name: String?,
    val sort: String?,
    val time: String?,
    val top: String?,
    val type: String?,
    val value: String?
)
