/*
 * Holds one record linking a category to a project, product, model and hospital; every status,
 * read and time field is kept as an unparsed string.
 */
package com.galtatec.bidding.network.vo

/**
 * Only projectId, modelId, categoryId5 and categoryName accept null. categoryName is the only var,
 * so reassigning it after construction also changes equals, hashCode and copy results.
 */
data class CategoryStatusRecordListVo(val id : String, val tcrId : String,
                                      val projectId : String?, val modelId : String?,
                                      val categoryId5 : String?,var categoryName : String?,
                                      val equipmentModel : String,
                                      val projectName : String, val productName : String,
                                      val projectCode : String, val inviteTime : String,
                                      val isRead : String,
                                      val replyStatus : String,
                                      val compStatus : String,
                                      val status : String,
                                      val tenderHospitalName : String,
                                      val compEndTime : String,
                                      val compStartTime : String)
