/*
 * Pairs a label with its content; generated equality compares both strings.
 */
package com.galtatec.bidding.network.vo

data class ModelLabelName(
    val content: String,
    val label: String
)
