/*
 * Holds one category row; open is its only mutable field, and since it is a data-class property,
 * toggling it changes equals and hashCode.
 */
package com.galtatec.bidding.network.vo

data class CategoryRecordListVo(val categoryId: String?, val count: String?,
                        val level: String?, val name: String?,
                                val nextLevel : Int = 1,
                                val redCount : Int = 0,
                        val sort: String?, var open : Boolean = false)
