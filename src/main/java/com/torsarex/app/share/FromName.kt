package com.torsarex.app.share

/**
 * Sources passed to MyPlatformActionListener; PlatformAction maps every entry except SinaWeibo.
 */
enum class FromName(value: String) {
    Wechat("Wechat"),// 微信好友
    WechatMoments("WechatMoments"),// 微信朋友圈
    QQ("QQ"),// QQ
    QZone("QZone"),// QQ空间
    SinaWeibo("SinaWeibo");// 新浪微博

}
