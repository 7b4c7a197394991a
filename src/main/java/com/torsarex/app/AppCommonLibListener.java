/*
 * Routes callbacks from the common component to app screens. It works either from a module code or
 * type and an id, or from a model, which for detail jumps must be a SuperOveralDatalModel. Most
 * targets are H5 pages under BASE_SERVER_H5, opened through WebActivity or ActionWebActivity.
 * Content kinds such as courses and live rooms go to the technician component's homeModeljump.
 * Reports first ask the server whether they are bought, then open the buy page or the PDF. Codes
 * and types not listed here do nothing.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.activity.AddNewlyInvoiceActivity;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.SuperOveralDatalModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.model.NationReportByIdModel;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.ui.activity.SubClassificationActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;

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
        // A web address wins over any code, so a code is only looked at when url is not http or
        // https.
        if (isWebUrl(url)) {
            WebActivity.actionStart(activity, url);
            return;
        }
        if ("1000010".equals(code)) {
            // 新增发票
            AddNewlyInvoiceActivity.actionStart(activity);
            return;
        }
        // 订单里买过的内容（url 为其 id）：系列直播、直播、微课、微课专题
        String kind = "1000012".equals(code) ? "xiliezhibojian" : "1000013".equals(code) ? "living"
                : "1000014".equals(code) ? "weiketang" : "1000015".equals(code) ? "weiketangzhanti" : null;
        if (kind != null) {
            TechnicianLibManager.getLibListener().homeModeljump(activity, kind, url, null);
        }
    }

    @Override
    public void classifyJumpToTarget(Activity activity, String modelType, String name, String orderSort) {
    }

    /** 各入口的搜索按钮：全局搜索页，带上已输入的关键字 */
    @Override
    public void targetOnlySearchPage(Context context, String source, String keyWord, Object object) {
        // Null and empty keywords both open the plain search page. source and object are not read.
        if (TextUtils.isEmpty(keyWord)) {
            SearchHomeActivityV2.actionStart(context);
        } else {
            SearchHomeActivityV2.actionStart(context, keyWord);
        }
    }

    /** 模块详情：301 优惠券等 H5 页（相对地址），302 直播详情，303 会议主页，305 工程师主页，其余为搜索结果 */
    @Override
    public void jumpModuleDetail(Activity activity, int type, Object model) {
        String h5 = BaseRequestConst.BASE_SERVER_H5;
        // The meeting home page is checked before the model test, so it opens even with a null
        // model.
        if (type == 303) {
            ActionWebActivity.actionStartForFullPath(activity, h5 + "appH5New/index.html#/meetingNotice_meetingIndex", null);
            return;
        }
        // Every other type needs a SuperOveralDatalModel. Any other model, or null, does nothing.
        if (!(model instanceof SuperOveralDatalModel)) {
            return;
        }
        SuperOveralDatalModel item = (SuperOveralDatalModel) model;
        String id = item.getId();
        // Type 301 with an empty file URL matches no branch. It falls to the final else, where
        // kind stays null, so nothing opens.
        if (type == 301 && !TextUtils.isEmpty(item.getFileUrl())) {
            WebActivity.actionStart(activity, BaseRequestConst.BASE_SERVER_H5 + item.getFileUrl());
        } else if (type == 302) {
            LiveStreamLibManager.getLibListener().liveDetailsJump(activity, id);
        } else if (type == 305) {
            WebActivity.actionStart(activity, h5 + "baoxiu/engineerDetail.html?id=" + id + "&type=1");
        } else if (type == 1) {
            openReport(activity, id);
        } else if (type == 2) {
            ActionWebActivity.actionStartForFullPath(activity, h5 + "database/productDetail.html", "productId=" + id);
        } else if (type == 3) {
            ActionWebActivity.actionStartForFullPath(activity, h5 + "database/companyDetail.html", "companyId=" + id);
        } else if (type == 5) {
            ActionWebActivity.actionStartForFullPath(activity, h5 + "maintenance/maintenanceDetail.html", "kindId=" + id);
        } else if (type == 7) {
            // The membership grade comes from the parts market listener's user model and is
            // appended after the id in the query.
            PartsMarketLibManager.getLibListener().JumpActionWeb(activity, h5 + "bidInformation/bidInfoDetail.html",
                    "id=" + id + "&memberShip=" + PartsMarketLibManager.getLibListener().getUserInfoModel().getMemberGrade());
        } else if (type == 10) {
            WebActivity.actionStart(activity, h5 + "meetingNotice/dispatch.html?id=" + id);
        } else if (type == 12) {
            ARouter.getInstance().build("/HelpLib/AskForHelpOrderDetailV3Activity").withString("orderId", id).navigation(activity);
        } else if (type == 15) {
            MagazineHelp.startMagazineHomePageActivity(id);
        } else if (type == 23) {
            TechPersonalHomePageActivity.actionStart(activity, id);
        } else {
            // 搜索结果（AllOverallSearchActivity.getTypeByOrderType）：课程、专题、直播、系列直播间、资讯
            String kind = type == 4 ? "weiketang" : type == 6 ? "weiketangzhanti" : type == 21 ? "living"
                    : type == 25 ? "xiliezhibojian" : type == 22 ? "hangyezixun" : null;
            if (kind != null) {
                TechnicianLibManager.getLibListener().homeModeljump(activity, kind, id, null);
            }
        }
    }

    /** 报告：未购买的打开购买页，已购买的打开原文（与首页搜索的报告相同） */
    private static void openReport(final Activity activity, final String id) {
        // The page opens only after the request succeeds. On a failure or a token failure nothing
        // opens and no message is shown.
        RequestApi.getNationReportById(id, new BaseRequestApi.ResponseMoldel<NationReportByIdModel>() {
            @Override
            public void onSuccess(NationReportByIdModel report) {
                // State 0 opens the buy page with isjump=1. Any other state opens the report's
                // file in the PDF reader, tagged "hangyeshuju".
                if (report.getState() == 0) {
                    ActionWebActivity.actionStartForFullPath(activity, BaseRequestConst.BASE_SERVER_H5 + "industry/BuyData.html", "id=" + id + "&isjump=1");
                } else {
                    PdfReadActivity.actionStart(activity, report.getFileUrl(), report.getName(), "hangyeshuju");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /** 轮播图：有外链时打开网页 */
    @Override
    public void jumpBanner(Activity activity, int position, Object banner) {
        // Only CommonBannerModel.listModel banners are handled. Others, including null, are
        // ignored, as is a link that is not http or https.
        if (banner instanceof CommonBannerModel.listModel) {
            CommonBannerModel.listModel item = (CommonBannerModel.listModel) banner;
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
        // Another modelType, or fewer than four parts, opens nothing.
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
