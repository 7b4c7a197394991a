package com.torsarex.app.hyg_equipment.module

/**
 * 配置上传视频的元模型
 */
data class UploadVideoModule (

    //用户上传凭证
    var uploadAuth:String = "",

    //文件上传地址
    var uploadAddress:String = "",
    //视频id
    var videoId:String = "")
