/*
 * Mutable holder for an id, two status strings, an optional ImageFileGroup and a LinkUser list,
 * defaulting to empty strings, null and an empty ArrayList.
 */
package com.galtatec.bidding.network.param

import com.galtatec.bidding.network.vo.LinkUser
import com.galtatec.common.view.imageUpload.ImageFileGroup
import java.util.ArrayList

data class BiddingStateParam(
    var id: String = "",
    var status: String = "",
    var publishHospitalStatus: String = "",
    var winFileGroup: ImageFileGroup? = null,
    var publishHospitalUserList: List<LinkUser> = ArrayList()
)
