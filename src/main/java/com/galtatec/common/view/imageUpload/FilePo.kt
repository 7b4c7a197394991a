/*
 * Mutable, serializable file record whose fields all have defaults, so FilePo() gives empty
 * strings and size 0, while each field still accepts null.
 */
package com.galtatec.common.view.imageUpload

import java.io.Serializable

data class FilePo
constructor(
    var cateType: String? = "",
    var fileUrl: String? = "",
    var id: String? = "",
    var name: String? = "",
    var size: Int? = 0,
    var transformSize: String? = "",
    var transformType: String? = "",
    var type: String? = "",
) : Serializable
