/*
 * Holds the fields of one banner entry and turns a tap on it into navigation. excuteAction first
 * looks at linkedUrl: an http(s) URL opens a web page, and paramsLinkUrl parses that URL's query
 * so the linkInside parameter can pick one of two web screens. Otherwise most linkedType values
 * require a logged-in user. The method then records an analytics event with the user id and
 * linkedId, and switches on linkedType to start a native screen, open an H5 page under
 * BASE_SERVER_H5, or post an event. Types with no case, and cases 5 and 12, do nothing after the
 * analytics call.
 */
package com.torsarex.app.model;

import android.content.Context;

import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.commonlib.ui.activity.CommonGetRedPacketActivity;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomeActivity;
import com.torsarex.app.squarelib.ui.activity.TopicDetailActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.ActionWebAutoTitleActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BannerModel {

    /**
     * Query key read by excuteAction: the value "true" or "1" opens ActionWebActivity, while any
     * other value, or no such key, opens ActionWebAutoTitleActivity.
     */
    public static final String BANER_ACTION_LINK_INSIDE="linkInside";

    String id;                   //id
    String img;                  //图片地址
    String name;                 //名称
    /**
     * Only read when linkedUrl does not start with "http"; any such URL overrides the type
     * entirely.
     */
    int linkedType;              //关联方式，决定点击后的跳转
    String linkedId;             //关联id  例如文章id，视频id, 或者一级页面 二级页面
    String linkedUrl;             //跳转链接地址  例：https://www.baidu.com
    private String timestamp;
    private String picTitle;

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }



    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }


    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLinkedType() {
        return linkedType;
    }

    public void setLinkedType(int linkedType) {
        this.linkedType = linkedType;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }


    /**
     * 根据不同的方式执行相应的动作
     */
    public void excuteAction(Context context){



        // This branch returns early, so web banners skip both the login check and the "sy_banner"
        // analytics event below.
        if(linkedUrl!=null && (linkedUrl.startsWith("http") || linkedUrl.startsWith("https"))){
            Map<String,String> map = paramsLinkUrl(linkedUrl);

            if(map!=null && map.containsKey(BANER_ACTION_LINK_INSIDE)) {
                if (map.get(BANER_ACTION_LINK_INSIDE).equals("true") || map.get(BANER_ACTION_LINK_INSIDE).equals("1")) {
                    ActionWebActivity.actionStartForFullPath(context, linkedUrl, null);
                } else {
                    ActionWebAutoTitleActivity.actionStartForFullPath(context,linkedUrl,true);
                }
            }else{
                ActionWebAutoTitleActivity.actionStartForFullPath(context,linkedUrl,true);
            }
            return;
        }

        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        // Types 0, 8, 11, 14, 21, 28 and 30 run without a user. Every other value, including types
        // with no case below, sends a logged-out user to LoginActivity and stops before the
        // analytics event.
        if(linkedType!=0 && linkedType!=21 && linkedType!=11 && linkedType!=8 && linkedType != 14 && linkedType != 28&& linkedType != 30){ // 这些类型不需要登录
            if(userInfoModel==null){
                LoginActivity.actionStart(context);
                return;
            }
        }

        Map<String,Object> map = new HashMap<>();
        // bannerid is always linkedId. uid is the user id, or an empty string, which only the
        // login-free types can reach.
        if(userInfoModel!=null){
            map.put("uid",userInfoModel.getId());
            map.put("bannerid",linkedId);
        }else{
            map.put("uid","");
            map.put("bannerid",linkedId);
        }
        MobclickHelper.onEventObject(context, "sy_banner", map);

        switch (linkedType){
            case 0:
                IndustryDataHomeActivity.actionStart(context); //行业热门
                break;
            case 1:
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "industry/NationalAftermarket.html",null);
                break;
            case 2:
                // Pages given a second argument receive linkedId as a "key=value" string. Cases 8,
                // 29 and 30 instead build "?id=" into the URL themselves.
                ActionWebActivity.actionStartForFullPath(context,BaseRequestConst.BASE_SERVER_H5 + "database/productDetail.html","productId="+linkedId);
                break;
            case 3:
                ActionWebActivity.actionStartForFullPath(context,BaseRequestConst.BASE_SERVER_H5 + "database/companyDetail.html","companyId="+linkedId);
                break;
            case 4:
                ActionWebActivity.actionStartForFullPath(context,BaseRequestConst.BASE_SERVER_H5 + "wantjoin/iWill.html",null);
                break;
            case 5:
                break;
            case 6:
                // 关联 微课 任务详情
                MicroClassDetailsActivity.actionStart(context,linkedId);
                break;
            case 7:
                ActionWebActivity.actionStartForFullPath(context,BaseRequestConst.BASE_SERVER_H5 + "elite/medical.html",null);
                break;
            case 8:
                WebViewX5Activity.actionStartForFullPath(context,BaseRequestConst.BASE_SERVER_H5+"industryInformation/informationDetail.html?id="+linkedId);
                break;
            case 9:
                ActionWebActivity.actionStartForFullPath(context,BaseRequestConst.BASE_SERVER_H5+"maintenance/maintenanceDetail.html","kindId="+linkedId);
                break;
            case 10:
                // 杂志
                MagazineHelp.startMagazineHomePageActivity(linkedId);
                break;
            case 11:
                CurrencyListActivity.actionStart(context, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE,linkedId,name);
                // 精品课程
                break;

            case 12:
                break;
            case 13:
                //会议通知
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "meetingNotice/dispatch.html","id="+linkedId);
                break;
            case 14:
                //话题详情
                TopicDetailActivity.actionStart(context,linkedId);
                break;
            case 18: //万创圆桌详情（新）
                HaveAChatDetailTwoActivity.actionStart(context,linkedId);
                break;
            case 19: //万创圆桌详情（老）
                HaveAChatDetailActivity.actionStart(context,""+linkedId,true);
                break;
            case 20:
                //  红包 首页
                CommonGetRedPacketActivity.actionStart(context);
                break;
            case 21:
                // 微课 首页
                MicroClassHomeActivity.actionStart(context);
                break;
            case 28: //视频图文（最新视频）
                // No screen is started here. The effect depends on whichever EventBus subscriber
                // handles an EventCenter carrying code 211116.
                EventBus.getDefault().post(new EventCenter<>(211116));
                break;
            case 29: //直播课程
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "pay/liveDetail.html?id=" + linkedId,null);
                break;
            case 30://系列直播
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "pay/seriesLive.html?id=" + linkedId,null);
                break;
        }
    }

    /** 连接地址分解成参数数据集合
     */
    public Map<String, String> paramsLinkUrl(String linkUrl){

        String urlStr = "";
        String key = "";
        String val = "";
        Map<String,String> map = new HashMap<String,String>();

        try {
            int hash = linkUrl.indexOf("?")==-1 ? -1 : linkUrl.indexOf("#", linkUrl.indexOf("?"));
            // The whole string is decoded before it is split, so an encoded "%26" or "%3D" inside
            // a value acts as a real separator, and "+" becomes a space. A malformed "%" escape
            // makes URLDecoder throw, which ends in the null return below.
            urlStr = URLDecoder.decode(hash==-1 ? linkUrl : linkUrl.substring(0, hash),"utf-8");
            if(urlStr!=null && urlStr.indexOf("?")!=-1){
                String[] arr = null;
                // Only the first "?" separates path from query; any later "?" stays inside keys or
                // values.
                urlStr = urlStr.substring(urlStr.indexOf("?")+1);
                // A query that is empty or has no "=" leaves the map empty, so the caller gets an
                // empty map rather than null.
                if(urlStr.length()>0 && urlStr.indexOf("=")!=-1){

                    // A "#" fragment after the "?" was dropped before decoding, so it does not reach the last value.
                    if(urlStr.indexOf("&")!=-1){ //有多个参数，以&分开
                        arr = urlStr.split("&");
                        for (String str : arr) {
                            // Pieces without "=" are skipped. The key is the text before the first
                            // "=" and the value is the rest, so "a=b=c" stores a → "b=c". A
                            // repeated key keeps its last value, and "=x" stores the empty key.
                            if(str.indexOf("=")==-1) continue;
                            key = str.substring(0, str.indexOf("="));
                            val = str.substring(str.indexOf("=") + 1);
                            if(key!=null && val!=null)  map.put(key, val);
                        }
                    }else{
                        // Single-parameter case: "?linkInside=1" yields the key "linkInside" and
                        // the value "1".
                        key = urlStr.substring(0, urlStr.indexOf("="));
                        val = urlStr.substring(urlStr.indexOf("=") + 1);
                        if(key!=null && val!=null)  map.put(key, val);
                    }

                }

            }


        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null linkUrl, yields null
            // instead of a partial map.
            e.printStackTrace();
            return null;
        }
        // The map can be empty when the URL has no "?" or no "=" after it.
        return map;
    }


}
