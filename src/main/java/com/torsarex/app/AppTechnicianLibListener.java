/*
 * Routes navigation requests from the technician (subscription) component's screens to concrete
 * destinations: app web pages, native activities of other components, the phone dialer or the
 * document reader. Relative page paths go through h5Url, which prefixes the H5 server root.
 * homeModeljump is the central switch on a model code, and scbscribeDirect, homeModelIdJump and
 * the id branch of bannerModeljump all funnel into it. The three-argument jumpModel handles the
 * codes that need a link and hands every other code to the two-argument one. Menu channels other
 * than bidding are replayed through a freshly attached ChannelFragmnet, so they open as on the
 * home grid. The only state is a video cache proxy created lazily.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.galtatec.bidding.HomeBidActivity;
import com.galtatec.common.help.MedicalHelp;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.model.HomeChannelModel;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.ui.fragment.ChannelFragmnet;

import java.util.ArrayList;

/**
 * 工程师（订阅号）组件的应用侧监听：组件页面跳出本组件时由应用决定去处
 */
public class AppTechnicianLibListener implements TechnicianLibManager.TechnicianLibListener {
    private static final String TAG = "AppTechnicianLibListener";

    /**
     * Created on the first getProxy call and reused by every later call, so all callers share one
     * cache server.
     */
    private HttpProxyCacheServer proxy;

    /** 相对地址按 H5 根地址补全 */
    static String h5Url(String url) {
        // Null and empty input come back unchanged, as do addresses starting with http or file:.
        // For example "a/b.html" becomes BASE_SERVER_H5 + "a/b.html", while an http address is
        // returned as is.
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("file:")) {
            return url;
        }
        // The two parts are joined directly, with no separator inserted or removed.
        return BaseRequestConst.BASE_SERVER_H5 + url;
    }

    /** 医建品牌：type 为品牌弹窗所选（1 官网，2 订阅号主页，3 电话），其后依次是官网链接、订阅号 id、电话、订阅状态 */
    @Override
    public void YiJianBrandJump(Context context, int type, String websiteLink, String subscribeId, String headPhone, String subscribeStatus) {
        // A type is taken only when its matching value is non-empty. A type whose value is empty,
        // or any other type, reaches the log line and opens nothing. subscribeStatus is never
        // read.
        if (type == 1 && !TextUtils.isEmpty(websiteLink)) {
            WebActivity.actionStart(context, h5Url(websiteLink));
        } else if (type == 2 && !TextUtils.isEmpty(subscribeId)) {
            TechPersonalHomePageActivity.actionStart(context, subscribeId);
        } else if (type == 3 && !TextUtils.isEmpty(headPhone)) {
            // FLAG_ACTIVITY_NEW_TASK lets the dial screen start even when context is not an
            // Activity.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + headPhone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Log.i(TAG, "YiJianBrandJump " + type + " " + subscribeId);
        }
    }

    @Override
    public void jumpModel(Context context, int param, String parmName) {
        // Codes 26, 34 and 38 carry a page address in parmName and open it through h5Url. Every
        // other code drops parmName and goes to the two-argument overload.
        switch (param) {
            case 26://研究员详情等 H5 页面
            case 34://活动页
            case 38://详情链接
                WebActivity.actionStart(context, h5Url(parmName));
                break;
            default:
                jumpModel(context, param);
                break;
        }
    }

    @Override
    public void jumpModel(Context context, int param) {
        // Only codes 7 to 10 open something here. Every other code is only logged, because its own
        // screen opens it.
        switch (param) {
            case 8://用户协议
                // Agreement addresses come from AppUserLibListener.protocolUrl, so this component
                // and the user component open the same pages.
                WebActivity.actionStart(context, AppUserLibListener.protocolUrl(1));
                break;
            case 9://隐私政策
                WebActivity.actionStart(context, AppUserLibListener.protocolUrl(2));
                break;
            case 7://申请开通订阅号
                SubscriptionAuthenticationActivity.actionStart(context, "");
                break;
            case 10://历届好医工榜
                MedicalHelp.startMedicalWorkersHomeActivity();
                break;
            default:
                Log.i(TAG, "model " + param + " is opened by the screen that owns it");
                break;
        }
    }

    @Override
    public void homeModeljump(Context context, String modelCode, String modelName, Object message) {
        // modelName carries the item's id (search history, home channels, bought items)
        switch (modelCode == null ? "" : modelCode) {
            case "weiketang":
                MicroClassDetailsActivity.actionStart(context, modelName);
                break;
            case "weiketangzhanti":
                MicroClassSpeicalDetailsActivity.actionStart(context, modelName);
                break;
            case "living":
                // Live items go to the live-stream component's own listener instead of being
                // opened here.
                LiveStreamLibManager.getLibListener().liveDetailsJump(context, modelName);
                break;
            case "xiliezhibojian":
                LiveStreamLibManager.getLibListener().liveSeriesRoomJump(context, modelName);
                break;
            case "hangyezixun":
            case "article":
                WebActivity.actionStart(context, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + modelName);
                break;
            case "video":
                WebActivity.actionStart(context, BaseRequestConst.BASE_SERVER_H5 + "microClass/videoPlay.html?id=" + modelName);
                break;
            case "columnistProduct":
                // The subscription id comes only from a SubscribeDynamicModel message. With any
                // other message it is empty, so id 5 gives
                // "goodsDetails.html?id=5&subscribeId=&back=0".
                String subscribeId = message instanceof SubscribeDynamicModel ? ((SubscribeDynamicModel) message).getSubscribeId() : "";
                WebActivity.actionStart(context, BaseRequestConst.BASE_SERVER_H5 + "subscription/goodsDetails.html?id=" + modelName + "&subscribeId=" + subscribeId + "&back=0");
                break;
            case "zhuanlandingyuehao":
                TechPersonalHomePageActivity.actionStart(context, modelName);
                break;
            case "huiyigongzhi":
                WebActivity.actionStart(context, BaseRequestConst.BASE_SERVER_H5 + "meetingNotice/dispatch.html?id=" + modelName);
                break;
            case "document":
                // a subscription's document card: its file in the document reader
                if (message instanceof SubscribeDynamicModel && context instanceof Activity) {
                    SubscribeDynamicModel document = (SubscribeDynamicModel) message;
                    PdfReadActivity.actionStart((Activity) context, document.getDocumentUrl(), document.getTitle(), document.getDocumentType());
                }
                break;
            default:
                Log.i(TAG, "home model " + modelCode);
        }
    }

    /** 频道菜单：modelName 是频道图标地址，不是内容 id */
    @Override
    public void menuModeljump(Context context, String modelCode, String modelName, Object message) {
        // 技术论证 (code zbxx2, the item IndexMenuAdapter marks with the bidding red dot): the bidding hub
        if (message instanceof BannerModel.ModuleListBean && ("zbxx2".equals(((BannerModel.ModuleListBean) message).getCode())
                || String.valueOf(((BannerModel.ModuleListBean) message).getName()).contains("技术论证"))) {
            // The channel is matched by its code or, failing that, by a name containing the
            // channel title. String.valueOf turns a null name into "null", so contains never
            // throws.
            context.startActivity(new Intent(context, HomeBidActivity.class));
            // Returning here keeps the bidding channel out of the grid dispatch below.
            return;
        }
        // 其余频道与首页宫格上的同一频道打开的相同：交给首页频道宫格的分发
        if (message instanceof BannerModel.ModuleListBean && context instanceof FragmentActivity) {
            BannerModel.ModuleListBean channel = (BannerModel.ModuleListBean) message;
            // The fragment gets an empty list and is added without a view only so that its
            // onChannelItemClick can be reused. commitNowAllowingStateLoss attaches it before the
            // click call and also works after state has been saved.
            ChannelFragmnet grid = ChannelFragmnet.newInstance(new ArrayList<>());
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(grid, null).commitNowAllowingStateLoss();
            // A HomeChannelModel is rebuilt from the bean's getId, getSortNo, getName, getIsOk and
            // getFixed values, in that order, and position 0 is passed for the item.
            grid.onChannelItemClick(new HomeChannelModel(channel.getId(), channel.getSortNo(), channel.getName(), channel.getIsOk(), channel.getFixed()), 0);
        } else {
            // Without a menu bean, or outside a FragmentActivity, nothing opens and only the code
            // is logged.
            Log.i(TAG, "menu model " + modelCode);
        }
    }

    @Override
    public void scbscribeDirect(Context context, String modelCode, String modelName, Object message) {
        // Direct subscription jumps use the same code table as home items.
        homeModeljump(context, modelCode, modelName, message);
    }

    @Override
    public void history_Search_Page(Context context, int tag, String name, String page, String... module) {
        // Search-page requests are only logged, and nothing opens here.
        Log.i(TAG, "search page " + page + " for " + name);
    }

    @Override
    public void setUserInfo() {
    }

    @Override
    public void homeModelIdJump(Context context, String id, String name, String modelCode, String modelVersion, String clickId, String clickTitle, String properties, Object message) {
        // Only id, modelCode and message are used, and id takes modelName's place as the item id.
        // The other arguments are not read.
        homeModeljump(context, modelCode, id, message);
    }

    @Override
    public void bannerModeljump(Context context, String modelCode, int direct, String directName, String directUrl) {
        // A non-empty directUrl wins and is completed by h5Url. Otherwise directName becomes the
        // item id for homeModeljump with a null message, so its document and columnistProduct
        // branches get no SubscribeDynamicModel. direct is not read.
        if (!TextUtils.isEmpty(directUrl)) {
            WebActivity.actionStart(context, h5Url(directUrl));
        } else {
            homeModeljump(context, modelCode, directName, null);
        }
    }

    @Override
    public HttpProxyCacheServer getProxy(Context applicationContext) {
        // The first call decides which context the server uses, and later calls ignore their
        // argument.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(applicationContext);
        }
        return proxy;
    }
}
