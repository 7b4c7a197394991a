/*
 * Holds three nullable, mutable identifiers: projectId, modelId and categoryId.
 */
package com.galtatec.bidding.network.param

data class CompSpecRecordParam(var projectId: String?, var modelId: String?,  var categoryId: String?)
