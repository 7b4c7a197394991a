/*
 * Routes a banner or list tap to the screen it points at. jumpByTypeAndId checks linkUrl first:
 * anything starting with http opens in WebViewX5Activity, and paramsLinkUrl splits its query to
 * look for the linkInside key. Otherwise the int action picks a native activity or an H5 page
 * under BaseRequestConst.BASE_SERVER_H5, with id added as a query value. paramsLinkUrl also stands
 * alone as a parser that returns a key-to-value map, or null when parsing throws. No state is kept
 * between calls.
 */
package com.torsarex.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.commonlib.ui.activity.CommonGetRedPacketActivity;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.journallib.ui.activity.MagazineActivity;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.squarelib.ui.activity.TopicDetailActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Banner跳转工具类
 */

public class JumpUtils {
    /**
     * Query parameter name looked up in the map that paramsLinkUrl builds from an http link.
     */
    public static final String BANER_ACTION_LINK_INSIDE = "linkInside";

    public static void jumpByTypeAndId(Context context, int action, int id, String linkUrl) {
        // An http link wins over action: action and id are ignored and the method returns after
        // opening the link. For example, action 6 with any linkUrl beginning with http never
        // reaches the micro class screen.
        if (linkUrl != null && linkUrl.startsWith("http")) {
            // paramsLinkUrl returns null when decoding or splitting throws; the null check on the
            // next line sends that case to the plain web view branch.
            Map<String, String> map = paramsLinkUrl(linkUrl);
            if (null != map && map.containsKey(BANER_ACTION_LINK_INSIDE)) {
                // Each branch of this check makes the same WebViewX5Activity call with an
                // InitNavModel built from the full link, so the value of linkInside does not
                // change where the link opens.
                if (!map.get(BANER_ACTION_LINK_INSIDE).equals("true") && !map.get(BANER_ACTION_LINK_INSIDE).equals("1"))
                    WebViewX5Activity.actionStartForFullPathARouter("", new InitNavModel(linkUrl, "", "1", 1).toString()); //外链
                else {
                    WebViewX5Activity.actionStartForFullPathARouter("", new InitNavModel(linkUrl, "", "1", 1).toString());
                }
            } else {
                WebViewX5Activity.actionStartForFullPathARouter("", new InitNavModel(linkUrl, "", "1", 1).toString());
            }
            return;
        }
        // Actions without a case here, such as 5, 15, 16, 17 or anything above 20, fall out of the
        // switch and do nothing.
        switch (action) {
            case 0:
                // The data page opens only for a stored user whose isActive is 2; a missing user
                // or any other status shows a toast instead of navigating.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo != null && userInfo.getIsActive() == 2) {
                    ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "industry/ourData_index.html", null);
                } else {
                    CustomToast customToast = new CustomToast(context);
                    customToast.showMessage("您还没有通过认证，请点击“我”-“头像”进行认证", Toast.LENGTH_SHORT);
                }
                break;
            case 1: //  全国售后
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "industry/NationalAftermarket.html", null);
                break;
            case 2:// 产品详情
                // The id goes in the separate query argument as productId=<id>, so id 42 gives
                // productId=42, instead of being joined into the path string as in cases 8 and 13.
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "database/productDetail.html", "productId=" + id);
                break;
            case 3: // 企业详情
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "database/companyDetail.html", "companyId=" + id);
                break;
            case 4: //我要入驻
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "wantjoin/iWill.html", null);
                break;
            case 6: //微课堂
                MicroClassDetailsActivity.actionStart(context, id + "");
                break;
            case 7:
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "elite/medical.html", null);
                break;
            case 8: //  行业资讯
                WebViewX5Activity.actionStartForFullPathARouter(BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + id);
                break;
            case 9: //  保养详情
                ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html", "kindId=" + id);
                break;
            case 10: //  期刊，linkUrl 格式为 年|期
                // linkUrl is expected as year|issue; the pipe is escaped because the separator is
                // passed as a regex, so a value like a|b gives year a and issue b.
                ArrayList<String> stringArrayList = StringUtils.split(linkUrl, "\\|", true, false, 0);
                // If the split yields fewer than two parts, nothing opens and no message is shown.
                if (stringArrayList.size() >= 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nian", stringArrayList.get(0));
                    bundle.putString("qi", stringArrayList.get(1));
                    MagazineActivity.actionStart(context, bundle);
                }
                break;
            case 11:
                // 微课堂专题
                CurrencyListActivity.actionStart(context, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, "" + id, "微课堂专题");
                break;
            case 12:
                // Case 12 is reached only when linkUrl does not start with http, since http links
                // returned earlier; the raw linkUrl is still handed to the web view.
                WebViewX5Activity.actionStartForFullPathARouter("", new InitNavModel(linkUrl, "", "1", 1).toString());
                break;
            case 13:
                WebViewX5Activity.actionStartForFullPathARouter(BaseRequestConst.BASE_SERVER_H5 + "meetingNotice/dispatch.html?id=" + id);
                break;
            case 14: //话题详情
                TopicDetailActivity.actionStart(context, id + "");
                break;
            case 18: //系列话题电台详情
                HaveAChatDetailActivity.actionStart(context, id + "");
                break;
            case 19: //系列话题电台详情
                // Opens the same detail screen as case 18, with the extra true argument passed
                // through to HaveAChatDetailActivity.
                HaveAChatDetailActivity.actionStart(context, id + "", true);
                break;
            case 20: //红包
                CommonGetRedPacketActivity.actionStart(context);
                break;
        }
    }

    /**
     * 解析连接传进来的参数
     *
     * @param linkUrl
     */
    public static Map<String, String> paramsLinkUrl(String linkUrl) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        try {
            // The whole link is decoded before splitting, so encoded separators become real ones.
            // For example, ?k=a%26b decodes to ?k=a&b, whose segment b has no '='; substring then
            // throws and the method returns null.
            linkUrl = URLDecoder.decode(linkUrl, "utf-8");
            // With no '?', or with a query that has no '=', the map comes back empty rather than
            // null.
            if (linkUrl.indexOf("?") != -1) {
                String strUrlParam = linkUrl.substring(linkUrl.indexOf("?") + 1);
                if (strUrlParam.length() > 0 && strUrlParam.indexOf("=") != -1) {
                    // A query with a single pair is split at its first '=', so ?x=1=2 maps x to
                    // 1=2.
                    if (strUrlParam.indexOf("&") == -1) {
                        int strSplitIndex = strUrlParam.indexOf("=");
                        String strKey = strUrlParam.substring(0, strSplitIndex);
                        String strValue = strUrlParam.substring(strSplitIndex + 1);
                        if (strKey != null && strValue != null) {
                            mapRequest.put(strKey, strValue);
                        }
                    } else {
                        // Splits at each '&' and then at the first '=' of each piece, and a later
                        // duplicate key overwrites an earlier one. An empty piece, as in a=1&&b=2,
                        // or a piece without '=' makes substring throw and ends in the null
                        // return.
                        for (String str : strUrlParam.split("&")) {
                            int strSplitIndex = str.indexOf("=");
                            String strKey = str.substring(0, strSplitIndex);
                            String strValue = str.substring(strSplitIndex + 1);
                            if (strKey != null && strValue != null) {
                                mapRequest.put(strKey, strValue);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null, not a partial map, when decoding or splitting throws;
            // jumpByTypeAndId treats null like a link without linkInside.
            return null;
        }
        return mapRequest;
    }

}
