/*
 * Nullable data record that pairs temporary access credentials and their expiration with bucket,
 * region, host and path details and one FilePo.
 */
package com.galtatec.common.view.imageUpload

data class AliStsFileImageModle(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val bucket: String?,
    val expiration: String?,
    val filePo: FilePo?,
    val hygHost: String?,
    val region: String?,
    val securityToken: String?,
    val urlPath: String?
)
