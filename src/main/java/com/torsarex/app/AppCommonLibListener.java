/*
 * Answers the common library's navigation requests. Web addresses open in WebActivity. Module
 * codes and search-result types are mapped to a kind string and passed, with an id, to the
 * technician library's homeModeljump, and live details go to the live-stream library's listener.
 * Requests with no mapping, and the praise, reply and refresh callbacks, return without doing
 * anything.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.SuperOveralDatalModel;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.ui.activity.SubClassificationActivity;

/**
 * Common 组件的应用侧监听：公共页面里的搜索入口打开全局搜索，带网页地址的跳转打开网页。
 * 按模块编码打开各模块详情、分类页的跳转由各模块的页面接入后在这里补上。
 */
public class AppCommonLibListener implements CommonLibManager.CommonLibListener {

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public void classifyJumpToTarget(Activity activity, String code, String url) {
        // A web url takes priority over the code; otherwise url is read as the purchased item's
        // id.
        if (isWebUrl(url)) {
            WebActivity.actionStart(activity, url);
            return;
        }
        // 订单里买过的内容（url 为其 id）：系列直播、直播、微课、微课专题
        String kind = "1000012".equals(code) ? "xiliezhibojian" : "1000013".equals(code) ? "living"
                : "1000014".equals(code) ? "weiketang" : "1000015".equals(code) ? "weiketangzhanti" : null;
        // For example, code "1000013" with url "88" calls homeModeljump(activity, "living", "88",
        // null); unknown codes do nothing.
        if (kind != null) {
            TechnicianLibManager.getLibListener().homeModeljump(activity, kind, url, null);
        }
    }

    /**
     * This four-argument overload does nothing.
     */
    @Override
    public void classifyJumpToTarget(Activity activity, String modelType, String name, String orderSort) {
    }

    /** 各入口的搜索按钮：全局搜索页，带上已输入的关键字 */
    @Override
    public void targetOnlySearchPage(Context context, String source, String keyWord, Object object) {
        // Null and empty keywords both open the search home without a keyword.
        if (TextUtils.isEmpty(keyWord)) {
            SearchHomeActivityV2.actionStart(context);
        } else {
            SearchHomeActivityV2.actionStart(context, keyWord);
        }
    }

    /** 模块详情：301 优惠券等 H5 页（相对地址），302 直播详情，其余为搜索结果 */
    @Override
    public void jumpModuleDetail(Activity activity, int type, Object model) {
        // Any other model type, null included, is ignored.
        if (!(model instanceof SuperOveralDatalModel)) {
            return;
        }
        SuperOveralDatalModel item = (SuperOveralDatalModel) model;
        // A 301 with an empty file url falls through to the last branch, which maps no kind for
        // 301, so nothing opens.
        if (type == 301 && !TextUtils.isEmpty(item.getFileUrl())) {
            WebActivity.actionStart(activity, BaseRequestConst.BASE_SERVER_H5 + item.getFileUrl());
        } else if (type == 302) {
            LiveStreamLibManager.getLibListener().liveDetailsJump(activity, item.getId());
        } else {
            // 搜索结果（AllOverallSearchActivity.getTypeByOrderType）：课程、专题、直播、系列直播间、资讯
            String kind = type == 4 ? "weiketang" : type == 6 ? "weiketangzhanti" : type == 21 ? "living"
                    : type == 25 ? "xiliezhibojian" : type == 22 ? "hangyezixun" : null;
            // For example, type 22 passes "hangyezixun" with the item's id; types other than 4, 6,
            // 21, 22 and 25 do nothing.
            if (kind != null) {
                TechnicianLibManager.getLibListener().homeModeljump(activity, kind, item.getId(), null);
            }
        }
    }

    /** 轮播图：有外链时打开网页 */
    @Override
    public void jumpBanner(Activity activity, int position, Object banner) {
        if (banner instanceof CommonBannerModel.listModel) {
            CommonBannerModel.listModel item = (CommonBannerModel.listModel) banner;
            // Only banners whose link object id is an http or https address open; other banner
            // types are ignored.
            if (isWebUrl(item.getLinkObjectId())) {
                WebActivity.actionStart(activity, item.getLinkObjectId());
            }
        }
    }

    @Override
    public void nativeToH5RefreshData(String id, String commentId, int count) {
    }

    @Override
    public void targetModelTypePage(Activity activity, String modelType, String param, Object object) {
        // 919 订阅号分类：param 为 "分类id-父id-名称-层级"
        String[] split = param == null ? new String[0] : param.split("-");
        // For example, param "12-3-Pumps-2" opens SubClassificationActivity with "12", "3",
        // "Pumps", "2" and "1". A null param or fewer than four pieces opens nothing, and pieces
        // past the fourth are ignored.
        if ("919".equals(modelType) && split.length >= 4) {
            SubClassificationActivity.actionStart(activity, split[0], split[1], split[2], split[3], "1");
        }
    }

    @Override
    public void jumpModuleByCommonPraiseDetail(Activity activity, String objId, String commentType, String title) {
    }

    @Override
    public void jumpModuleByCommonReplyDetail(Activity activity, String objId, String commentType, String title) {
    }
}
