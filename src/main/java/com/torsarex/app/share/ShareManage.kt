/*
 * A singleton that wraps ShareSDK's OnekeyShare. Each share call builds a fresh OnekeyShare, fills
 * in the title, text, image and link, and shows it using MobSDK's own context. It also exposes a
 * shareSuccess LiveData and a call that reports MobSDK's privacy policy as accepted.
 */
package com.torsarex.app.share

import android.arch.lifecycle.MutableLiveData
import android.content.Context

import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare

import com.torsarex.app.frameworklib.R
import com.mob.MobSDK

object ShareManage {

    val shareSuccess: MutableLiveData<Boolean> = MutableLiveData()


    fun initMob() {
        // Passing true tells MobSDK that the user has accepted its privacy policy.
        MobSDK.submitPolicyGrantResult(true)
    }


    fun openOneKeyShareDialog() {
    }


    fun showShare(context: Context, platform: String?, type: String, title: String, content: String, img: String, url: String) {
        val oks = OnekeyShare()
        // title标题
        oks.setTitle(title)
        // A null platform leaves no platform preselected, while a non-null name sends the share to
        // that one platform.
        if (platform != null) {
            oks.setPlatform(platform)
        }
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content)
        oks.setImageUrl(img)
        oks.setUrl(url)
        // 启动分享GUI
        oks.show(MobSDK.getContextSafely())
    }


    /**
     * @param title  分享标题(部分平台包括标题、描述、网址，部分平台只包括描述、网址，部分平台只有描述)
     * @param titleUrl 网址
     * @param content 描述
     * @param imgurl  图片网址
     * @param imagePath 图片路径
     * @param url  网址
     * @param siteUrl  分享此内容的网站地址，仅在QQ空间使用
     * @param listener 结果回调
     */
    fun oneKeyShare(title: String?, titleUrl: String, content: String?, imgurl: String?,
                    imagePath: String, url: String?, siteUrl: String, listener: PlatformActionListener?) {
        // Each call builds a new OnekeyShare, so no settings carry over between shares. The QQ
        // Zone site name below is read from the app_name string resource.
        val oks = OnekeyShare()
        //标题，显示在微信好友列表中
        oks.setTitle(title)
        //标题链接地址，显示在微信朋友圈
        oks.setTitleUrl(titleUrl)
        //分享的文字描述
        oks.setText(content)
        //分享的图标,注意：图片地址必须带http;https等协议，否则微信会分享不成功；微信不支持使用本地图片
        oks.setImageUrl(imgurl)
        //设置本地图片路径
        oks.setImagePath(imagePath)
        //分享的网址
        oks.setUrl(url)

        //设置share文本，仅在QQ空间使用
        oks.setComment("")
        //分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(MobSDK.getContextSafely().getString(R.string.app_name))
        //分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(siteUrl)

        //不启用静默分享
        oks.setSilent(false)

        //回调信息
        oks.setCallback(listener)

        //启动分享
        oks.show(MobSDK.getContextSafely())
    }


}
