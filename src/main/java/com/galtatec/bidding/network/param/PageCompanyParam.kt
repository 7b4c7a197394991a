/*
 * Serializable bundle of button type, ids, spec and feedback fields; only btnType is non-null, and
 * the rest are nullable with defaults.
 */
package com.galtatec.bidding.network.param

import java.io.Serializable

data class PageCompanyParam(
    var btnType: Int = 0,
    var id: Int? = 0,
    var type: Int? = 1,
    var specName: String? = "",
    var modelId: String? = "",
    var specCode: String? = "",

    var isFeedback: String? = "",
    var redDotCorp: String? = "",
    var feedbackValue: String? = "",
) : Serializable
