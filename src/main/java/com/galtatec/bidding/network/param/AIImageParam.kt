/*
 * Request parameter holding a nullable list of image strings.
 */
package com.galtatec.bidding.network.param

data class AIImageParam(
    val imageList: List<String>?,
)
