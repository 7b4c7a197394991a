/*
 * Opens pages in two ways. ARouter routes with string extras cover coupons, payment, orders and
 * shared details. jumpModuleDetail on the CommonLibManager listener receives an int code and a
 * SuperOveralDatalModel carrying id, title, state or file URL. The payment page has five overloads
 * that share one route, differ only in which extras they add, and are all started for result. No
 * state is shared between calls.
 */
package com.galtatec.common.help;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.SuperOveralDatalModel;

/**
 * 模块点击跳转帮助类
 */
public class ModuleOnClickHelp {


    /**
     * 期刊-我的页面->查看更多
     */
    public static void startTargetSearchPage(Activity context) {
        // Delegates to the lib listener with the journal_home search key, an empty second argument
        // and a null last one, so the search page comes from that listener.
        CommonLibManager.getLibListener().targetOnlySearchPage(context,"journal_home","",null);
    }

    /**
     * 优惠券列表
     */
    public static void startMyCouponActivity() {
        ARouter.getInstance().build("/Common/MyCouponActivity").navigation();
    }

    /**
     * 直播支付页面
     */
    public static void startCommonPayActivity(Activity activity, String goodsId, String moduleType, int requestCode) {
        // Base payment overload: only goodsId and moduleType are sent; the result returns to
        // activity under requestCode.
        ARouter.getInstance().build("/Common/CommonPayActivity")
                .withString("goodsId", goodsId)
                .withString("moduleType", moduleType)
                .navigation(activity, requestCode);
    }

    /**
     * 直播支付页面
     */
    public static void startCommonPayActivity(Activity activity, String goodsId, String moduleType, String amount, int requestCode) {
        ARouter.getInstance().build("/Common/CommonPayActivity")
                .withString("goodsId", goodsId)
                .withString("moduleType", moduleType)
                .withString("amount", amount)
                .navigation(activity, requestCode);
    }

    /**
     * 直播支付页面
     */
    public static void startCommonPayActivity(Activity activity, String goodsId, String moduleType, String amount, String cardType, int requestCode) {
        ARouter.getInstance().build("/Common/CommonPayActivity")
                .withString("goodsId", goodsId)
                .withString("moduleType", moduleType)
                .withString("amount", amount)
                .withString("cardType", cardType)
                .navigation(activity, requestCode);
    }

    /**
     * 直播支付页面
     */
    public static void startCommonPayActivity(Activity activity, String goodsId, String moduleType,
                                              String amount, String presentedAmount, String aiyiWalletResearcher, int requestCode) {
        // Adds the presented amount and the wallet value under aiyiWalletResearcher alongside
        // amount; cardType is not sent by this overload.
        ARouter.getInstance().build("/Common/CommonPayActivity")
                .withString("goodsId", goodsId)
                .withString("moduleType", moduleType)
                .withString("amount", amount)
                .withString("presentedAmount", presentedAmount)
                .withString("aiyiWalletResearcher", aiyiWalletResearcher)
                .navigation(activity, requestCode);
    }


    /**
     * 直播支付页面
     */
    public static void startCommonPayActivity(Activity activity, String goodsId, String moduleType, String productNum, String spreadId, String cardType, boolean flag, int requestCode) {
        // Sends productNum, spreadId and cardType but no amount, unlike the overloads above.
        ARouter.getInstance().build("/Common/CommonPayActivity")
                .withString("goodsId", goodsId)
                .withString("moduleType", moduleType)
                .withString("productNum", productNum)
                .withString("spreadId", spreadId)
                .withString("cardType", cardType)
                .navigation(activity, requestCode);
    }

    /**
     * 订单详情
     */
    public static void startOrderDetailsActivity(Activity activity, String orderId, String moduleType, String goodId) {
        // navigation(activity) has no request code, so the order page returns no result to
        // activity; note that the key is goodId.
        ARouter.getInstance().build("/Common/OrderDetailsActivity")
                .withString("orderId", orderId)
                .withString("moduleType", moduleType)
                .withString("goodId", goodId)
                .navigation(activity);
    }

    /**
     * 推荐发现点击跳转直播detail
     *
     * @param id
     * @param type
     */
    public static void startShareDetailsProductActivity(String id, String type) {
        ARouter.getInstance().build("/ClassroomLib/ShareDetailsProductActivity")
                .withString("id", id)
                .withString("type", type)
                .navigation();
    }

    /**
     * @param activity
     * @param id       id
     * @param type     类型
     * @param title    标题
     * @param state    状态
     */
    public static void startWebViewActivity(Activity activity, String id, String type, String title, String state) {
        // url stays empty when type matches none of the cases, and the model is still sent with
        // that empty file URL; a null type throws NullPointerException in the switch.
        String url = "";
        // Each known type maps to its coupon-list page with id appended as the query value, e.g.
        // type live and id 42 give live/couponlist.html?id=42.
        switch (type) {
            case "wkt"://微课堂
                url = "microClass/couponlist.html?id=" + id;
                break;
            case "live"://视频直播优惠券
                url = "live/couponlist.html?id=" + id;
                break;
            case "meeting"://会议接口
                url = "meetingNotice/couponlist.html?id=" + id;
                break;
        }
        SuperOveralDatalModel model = new SuperOveralDatalModel();
        model.setFileUrl(url);
        model.setTitle(title);
        model.setState(state);
        // Code 301 and the model go to the listener, which decides the destination.
        CommonLibManager.getLibListener().jumpModuleDetail(activity, 301, model);
    }

    /**
     * 视频直播详情页
     *
     * @param activity
     * @param id
     */
    public static void startLiveHome(Activity activity, int id) {
        SuperOveralDatalModel model = new SuperOveralDatalModel();
        // The int id becomes a string by concatenation, e.g. 7 gives "7", because the model's id
        // is set as a string.
        model.setId(id + "");
        CommonLibManager.getLibListener().jumpModuleDetail(activity, 302, model);
    }

    /**
     * 会议详情页
     *
     * @param activity
     */
    public static void startMeetingHome(Activity activity) {
        // Passes a null model with code 303, so the listener must handle this case with no data.
        CommonLibManager.getLibListener().jumpModuleDetail(activity, 303, null);
    }

    /**
     * 会议结果公布
     * @param activity
     * @param id
     * @param state
     * @param title
     */
    public static void startMeetingResult(Activity activity, String id, String state, String title){
        SuperOveralDatalModel model = new SuperOveralDatalModel();
        model.setId(id);
        model.setState(state);
        model.setTitle(title);
        // Uses code 304 with id, state and title set on a fresh model.
        CommonLibManager.getLibListener().jumpModuleDetail(activity, 304, model);
    }

    public static void startEngineerPerson(Activity activity,String id, String title, String state){
        SuperOveralDatalModel model = new SuperOveralDatalModel();
        model.setId(id);
        model.setTitle(title);
        model.setState(state);
        // Same fields as the meeting result, but with code 305.
        CommonLibManager.getLibListener().jumpModuleDetail(activity, 305, model);
    }

    public static void startReleaseSuccess(Activity activity,String id, String title){
        SuperOveralDatalModel model = new SuperOveralDatalModel();
        model.setId(id);
        model.setTitle(title);
        // Code 306 with only id and title; state is left unset.
        CommonLibManager.getLibListener().jumpModuleDetail(activity, 306, model);
    }
    public static void startWebSuccess(Activity activity,String id, String title, int code){
        SuperOveralDatalModel model = new SuperOveralDatalModel();
        model.setId(id);
        model.setTitle(title);
        // Unlike the methods above it, the caller supplies the jump code, so any code the listener
        // knows can be reached with an id and title.
        CommonLibManager.getLibListener().jumpModuleDetail(activity, code, model);
    }
}
