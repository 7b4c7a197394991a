/*
 * Holds one form item as immutable values, with generated field-by-field equals, hashCode,
 * toString and copy.
 */
package com.galtatec.bidding.network.vo

/**
 * publishTime, score and the elements of modelSpecAlias are typed Any, so callers must check their
 * runtime type before use.
 */
data class TechHospitalFormVoItem(
    val codeDate: String,
    val customType: String,
    val feedbackValue: String,
    val id: Int,
    val isCommon: Int,
    val isFeedback: Int,
    val itemCode: String,
    val modelId: Int,
    val modelSpecAlias: List<Any>,
    val originalName: String,
    val publishTime: Any,
    val score: Any,
    val sort: Int,
    val specCode: String,
    val specKey: String,
    val specName: String,
    val specValue: String,
    val status: Int,
    val type: String
)
