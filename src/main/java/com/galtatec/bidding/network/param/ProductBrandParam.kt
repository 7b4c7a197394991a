/*
 * Holds two nullable string ids, both empty by default, and is Serializable.
 */
package com.galtatec.bidding.network.param

import java.io.Serializable

data class ProductBrandParam(
    var tpcId: String? = "",
    var tbiId: String? = ""
) : Serializable
