/*
 * Mutable holder for one video's title, name, file URL, Alibaba VOD upload info and an
 * UploadVideoModule.
 */
package com.torsarex.app.hyg_equipment.module

import com.alibaba.sdk.android.vod.upload.model.VodInfo

/**
 * Every property has a default, so an instance can start empty and be filled in later.
 */
data class VideoModule(
        var videoUrlTitle: String = "",
        var videoUrlName: String = "",
        var videoFileUrl: String = "",
        var vdoInfo: VodInfo = VodInfo(),
        var uploadVideoModule: UploadVideoModule = UploadVideoModule()
)
