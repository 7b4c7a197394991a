/*
 * Pairs a nullable id with a required, non-null file group.
 */
package com.galtatec.bidding.network.param

import com.galtatec.common.view.imageUpload.ImageFileGroup

data class WinFileGroupParam(
    var id: String?,
    var winFileGroup: ImageFileGroup,
)
