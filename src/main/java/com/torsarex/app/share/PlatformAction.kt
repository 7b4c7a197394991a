/*
 * Forwards ShareSDK share-completion callbacks to the app's MyPlatformActionListener, converting
 * the platform into a FromName value first. After that it queues a message through UIHandler for
 * MyCallBack to handle.
 */
package com.torsarex.app.share

import android.os.Message

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.torsarex.app.share.interfaces.MyPlatformActionListener
import com.mob.tools.utils.UIHandler

import java.util.HashMap

class PlatformAction(var mPlatformActionListener: MyPlatformActionListener) : PlatformActionListener {

    override fun onComplete(platform: Platform, action: Int, agr2: HashMap<String, Any>) {

        // Only QZone, Wechat, WechatMoments and QQ are forwarded. Any other platform name,
        // SinaWeibo included, skips the listener but still sends the message below.
        if (platform.name === QZone.NAME) {
            mPlatformActionListener.onComplete(FromName.QZone, action, agr2)
        } else if (platform.name === Wechat.NAME) {
            mPlatformActionListener.onComplete(FromName.Wechat, action, agr2)
        } else if (platform.name === WechatMoments.NAME) {
            mPlatformActionListener.onComplete(FromName.WechatMoments, action, agr2)
        } else if (platform.name === QQ.NAME) {
            mPlatformActionListener.onComplete(FromName.QQ, action, agr2)
        }

        // The message packs 1 in arg1, the action code in arg2 and the platform in obj before
        // UIHandler passes it to MyCallBack.
        val msg = Message()
        msg.arg1 = 1
        msg.arg2 = action
        msg.obj = platform

        UIHandler.sendMessage(msg, MyCallBack())
    }

    override fun onError(platform: Platform, action: Int, t: Throwable) {

    }

    override fun onCancel(platform: Platform, action: Int) {

    }

}
