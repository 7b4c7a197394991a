/*
 * Holds three nullable, reassignable identifiers, which data class equality compares field by
 * field.
 */
package com.galtatec.bidding.network.param

data class TcrIdParam(var tcrId: String?, var projectId: String?, var modelId: String?)
