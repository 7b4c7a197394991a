/*
 * Serves the parts market component from the app's stored user. Login is judged by whether
 * UserPreferences holds a user. Sharing uses the system chooser, share statistics go to
 * AnalysisAgent, and address picking uses the common address page. Web jumps open WebActivity,
 * with an optional query string joined onto the address.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.commonlib.ui.activity.CommonChooseAddressActivity;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.model.PartsMarketUserModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * 配件商城组件的应用侧监听：登录状态与用户信息来自 UserPreferences，需要登录时打开登录页；
 * 网页跳转打开网页页，分享交给系统的分享面板，分享统计交给统计组件，选地址打开公共的地址选择页。
 */
public class AppPartsMarketLibListener implements PartsMarketLibManager.PartsMarketLibListener {

    @Override
    public boolean isLogin(Context mContext, boolean needAuthorize) {
        if (UserPreferences.getUserInfo() != null) {
            return true;
        }
        if (needAuthorize) {
            // The login page opens, but the method still returns false, so the caller must check
            // again after the user signs in.
            ARouter.getInstance().build("/UserLib/LoginActivity").navigation(mContext);
        }
        return false;
    }

    @Override
    public PartsMarketUserModel getUserInfoModel() {
        UserInfoModel user = UserPreferences.getUserInfo();
        // A model is returned even when no user is signed in. Its id and grade are then left
        // unset.
        PartsMarketUserModel model = new PartsMarketUserModel();
        if (user != null) {
            model.setId(user.getId());
            model.setMemberGrade(user.getMemberGrade());
        }
        return model;
    }

    /** 分享面板（系统分享）：view 为标题，mChooseProvinceName 为描述，mChooseCityName 为图片，mChooseZoneName 为链接 */
    @Override
    public void initMultipleOptionView(Activity mActivity, String city, int mLevelNumber, Boolean isPrvce, String id, int mMaxNumber,
                                       Boolean isParent, Boolean isOrg, boolean changeTitle, String view,
                                       String mChooseProvinceName, String mChooseCityName, String mChooseZoneName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, view);
        // For example, a description "Pump kit" and a link L give "Pump kit L". An empty
        // description gives just L, and a null link leaves only the description and a space.
        send.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(mChooseProvinceName) ? "" : mChooseProvinceName + " ")
                + (mChooseZoneName == null ? "" : mChooseZoneName));
        mActivity.startActivity(Intent.createChooser(send, "分享"));
    }

    @Override
    public void chooseAddress(Activity mActivity, int requestCode) {
        // 所选地址以 jsonData 返回，订单确认页按它读取
        CommonChooseAddressActivity.actionStart(mActivity, requestCode);
    }

    @Override
    public void jumpSearch(Context mContent, String keywordsType, int actionValue) {
        // The keyword type and action value are not read; the search page opens empty.
        SearchHomeActivityV2.actionStart(mContent);
    }

    @Override
    public boolean isOneself(Context mContext, String orgId) {
        UserInfoModel user = UserPreferences.getUserInfo();
        // Ownership means the given org id equals the signed-in user's id. Empty ids and a missing
        // user give false.
        return user != null && !TextUtils.isEmpty(orgId) && orgId.equals(user.getId());
    }

    /** 网页：string 为地址，string1 为要接上的查询串（可为空） */
    @Override
    public void JumpActionWeb(Context mContext, String string, String string1) {
        String url = string;
        if (!TextUtils.isEmpty(string1)) {
            // For example, "a.html" with "id=5" becomes "a.html?id=5", while "a.html?x=1" becomes
            // "a.html?x=1&id=5".
            url = string + (string.contains("?") ? "&" : "?") + string1;
        }
        WebActivity.actionStart(mContext, url);
    }

    @Override
    public void JumpActionWebUrl(Context mContext, String url, boolean autor, boolean needtab) {
        WebActivity.actionStart(mContext, url);
    }

    @Override
    public void JumpActionWebAutoTitle(Context mContext, String url, boolean autor, boolean needtab) {
        WebActivity.actionStart(mContext, url);
    }

    /** 分享统计：调用方依次给出模块类型、内容 id、用户名、分享去向 */
    @Override
    public void AnalysisAgentOnShare(String data, String type, String userName, String id) {
        // Only three values are forwarded. userName is dropped, and the arguments go in the order
        // data, type, id.
        AnalysisAgent.onShare(data, type, id);
    }

    @Override
    public void loginOut() {
        // After this, isLogin returns false until a user is stored again.
        UserPreferences.removeUserInfo();
    }
}
