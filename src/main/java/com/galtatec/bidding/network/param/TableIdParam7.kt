/*
 * Pairs a reassignable projectId with a fixed, nullable list of model ids.
 */
package com.galtatec.bidding.network.param

data class TableIdParam7(var projectId: String?,
                         val modelIds: List<String>?)
