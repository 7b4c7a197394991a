/*
 * Looks up a maintenance record by id and turns it into an H5 page URL for the logged-in user.
 * getUrlByid requests the record through RequestApi and passes it to classificationByModel. That
 * method chooses a detail, log or payment page from the record's purchase flag, trade type, pay
 * value and amount. It appends userid and token taken from UserPreferences. The listener hears
 * back only on a successful request; the failure and token-failure callbacks do nothing.
 */
package com.torsarex.app.utils;

import com.torsarex.app.RequestApi;
import com.torsarex.app.classroomlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.EachrListModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.net.URLEncoder;

/**
 * 保养处理工具类
 */

public class MaintenanceTreasureUtils {
    // pay 非0代表要跳转到日志界面

    /**
     * id 跳转到保养
     *
     * @param id
     * @param listen
     */
    public static void getUrlByid(String id, final MaintenanceTreasureListen listen) {
        RequestApi.getMaintenanceByIdV1(id, new BaseRequestApi.ResponseMoldel<EachrListModel>() {
            @Override
            public void onSuccess(EachrListModel model) {
                // The URL handed to the listener may be an empty string when no page applies.
                listen.onSuccess(classificationByModel(model));
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 根据保养model 获取跳转的url
     *
     * @param model
     * @return
     */
    private static String classificationByModel(EachrListModel model) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // With no stored user the result is an empty URL, and no query parameters are built.
        if (userInfo == null) return "";
        String useridStr = "";
        if (userInfo != null) useridStr = "&userid=" + userInfo.getId();
        String tokenStr = "";
        if (userInfo != null) tokenStr = "&token=" + userInfo.getToken();

        String jump_url = "";

        // 交易类型 -1 免费内容 0 免费商品  1 微信通道   2支付宝通道
        int tradeType = StringUtils.isStringEmpty(model.getTradeType()) ? -1 : Integer.parseInt(model.getTradeType());

        // pay 非0 买成功了 要跳转的界面
        int pay = model.getPay();

        // The amount is parsed with Double.valueOf only in trade types 0 and 2, so a null value
        // throws NullPointerException there and a non-numeric one throws NumberFormatException.
        String payAmount = model.getPayAmount();

        // 保养ID
        String BaoyangID = model.getId();

        // 产品类型ID
        String LeixingID = model.getProductlineId();
        // Every page path is appended to this base H5 server prefix.
        String popurl = BaseRequestConst.BASE_SERVER_H5;
        String buyCode = model.getBuyCode();
        // 购买了
        if (model.getIspay() == 1)
            return popurl + "maintenance/maintenanceDetail.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID
                    + useridStr + tokenStr;

        // A record with ispay 1 has already returned the detail page. Trade types -1, 3, 4 and any
        // other value leave jump_url empty.
        switch (tradeType) {
            case -1:// 免费内容
                break;
            case 0:// 免费保养
                // With pay 0 and amount "0" the user gets the detail page; with pay 3 and amount
                // "0" the user gets the log page carrying pay=3 and the buyCode.
                if (pay == 0 && Double.valueOf(payAmount) == 0) {
                    jump_url = popurl + "maintenance/maintenanceDetail.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID
                            + useridStr + tokenStr;
                } else if (pay != 0 && Double.valueOf(payAmount) == 0) {
                    jump_url = popurl + "maintenance/mainLog.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID
                            + "&pay=" + pay + "&buyCode=" + buyCode + useridStr + tokenStr;
                } else if (pay == 0 && Double.valueOf(payAmount) != 0) {
                    // The name is URL-encoded twice, so a space first becomes "+" and then "%2B"
                    // in the final query.
                    jump_url = popurl + "Learn/pay.html?kindId=" + BaoyangID + "&productType=wxb&productName=" + URLEncoder.encode(URLEncoder.encode(model.getName()))
                            + "&prodectId=" + LeixingID + "&cost=" + payAmount + useridStr + tokenStr;
                } else if (pay != 0 && Double.valueOf(payAmount) > 0) {
                    // Within case 0 tradeType is always 0, so a nonzero pay with a positive amount
                    // yields an empty URL. A nonzero pay with a negative amount matches no branch
                    // and is empty too.
                    if (tradeType == 0) {
                    } else {
                        jump_url = popurl + "maintenance/maintenanceDetail.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID + useridStr + tokenStr;
                    }
                }
                break;
            case 1:// 微信购买
                // A nonzero pay sends the user to the log page with pay and buyCode; pay 0 sends
                // the user to the detail page.
                if (pay != 0)// 保养，但是已经购买
                    jump_url = popurl + "maintenance/mainLog.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID
                            + "&pay=" + pay + "&buyCode=" + buyCode + useridStr + tokenStr;
                else
                    jump_url = popurl + "maintenance/maintenanceDetail.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID
                            + useridStr + tokenStr;
                break;
            case 2:// 支付宝支付
                if (Double.valueOf(payAmount) != 0) // 支付宝支付
                {
                    String productType = "wxb";
                    String productName = URLEncoder.encode(URLEncoder.encode(model.getName()));
                    String cost = payAmount;
                    String prodectId = model.getProductlineId();
                    // This builds the same payment query as case 0, with productName placed before
                    // prodectId.
                    String format = String.format("kindId=%s&productType=%s&productName=%s&cost=%s&prodectId=%s", BaoyangID, productType, productName, cost, prodectId);
                    jump_url = popurl + "Learn/pay.html?" + format + useridStr + tokenStr;
                } else {
                    // An amount of zero, such as "0.0", skips payment and opens the detail page.
                    jump_url = popurl + "maintenance/maintenanceDetail.html?kindId=" + BaoyangID + "&prodectId=" + LeixingID
                            + useridStr + tokenStr;
                }
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                break;
        }
        return jump_url;
    }

    /**
     * 接口数据返回
     */
    public interface MaintenanceTreasureListen {
        /**
         * 注意参数
         *
         * @param url
         */
        void onSuccess(String url);
    }
}
