/*
 * Holds one process-wide callback object through which the parts-market library asks its host
 * application for login state, user info, option and address pickers, search, web pages, share
 * statistics and logout. The host calls init with its implementation, and library code later
 * fetches it through getLibListener and calls its methods. The listener sits in a static field, so
 * the last init call wins and getLibListener returns null until init has run.
 */
package com.torsarex.app.partsmarketlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torsarex.app.partsmarketlib.model.PartsMarketUserModel;

public class PartsMarketLibManager {

    /**
     * Static and unsynchronized; null until init is called.
     */
    private static PartsMarketLibListener libListener;

    /**
     * The Application argument is accepted but never read. Only the listener is stored, and it
     * replaces any earlier one.
     */
    public static void init(Application application, PartsMarketLibListener listener) {
        libListener = listener;
    }

    public static PartsMarketLibListener getLibListener() {
        return libListener;
    }

    public interface PartsMarketLibListener {
        /**
         * 当前有没有登录
         */
        boolean isLogin(Context mContext, boolean needAuthorize);

        /**
         * 获取基本信息
         */
        PartsMarketUserModel getUserInfoModel();

        /**
         * 初始化选择项
         */
        void initMultipleOptionView(Activity mActivity, String city, int mLevelNumber, Boolean isPrvce, String id, int mMaxNumber, Boolean isParent,Boolean isOrg,boolean changeTitle, String view,
                                    String mChooseProvinceName, String mChooseCityName, String mChooseZoneName);

        void chooseAddress(Activity mActivity, int requestCode);

        /**
         * 跳转搜索
         */
        void jumpSearch(Context mContent, String keywordsType, int actionValue);

        /**
         * 判断是否本身
         */
        boolean isOneself(Context mContext, String orgId);

        /**
         * WEB跳转
         */
        void JumpActionWeb(Context mContext, String string, String string1);

        /**
         * WEB跳转
         */
        void JumpActionWebUrl(Context mContext, String url, boolean autor, boolean needtab);

        /**
         * WEB跳转
         */
        void JumpActionWebAutoTitle(Context mContext, String url, boolean autor, boolean needtab);

        /**
         * 分享统计
         */
        void AnalysisAgentOnShare(String data, String type, String userName, String id);

        /**
         * 退出登录
         */
        void loginOut();
    }
}
