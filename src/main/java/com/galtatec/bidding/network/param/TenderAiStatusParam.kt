/*
 * Wraps a single nullable project id string for a request.
 */
package com.galtatec.bidding.network.param

data class TenderAiStatusParam(
    var projectId: String? = ""  //项目id
)
