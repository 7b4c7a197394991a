/*
 * Holds the process-wide static hooks the user module uses to call into the host app. A
 * UserLibListener is set by init and carries navigation, login and environment callbacks; an
 * OnMessageRedirectListener is set separately. Both fields stay null until set, so callers of the
 * getters must handle null. init also passes the Application to
 * DeviceUtils_user.getDisplayMetrics.
 */
package com.torsarex.app.userlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.userlib.model.BaseMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.utils.DeviceUtils_user;

/**
 * User组件管理者，用于对外部组件的一些数据处理与监听
 *
 */
public class UserLibManager {

    /**
     * Implemented by the host app; the module does no navigation itself and passes its context and
     * data through these methods.
     */
    public interface UserLibListener {
        /**
         * 自定义跳链统一方法。用户点击模块时，自行处理页面跳转
         *
         * @param context
         */
        void OnJumpByType(Context context, String type, String topdata, String momodid);

        /**
         * Passes a URL with its title, hospital name and identity to the host to open.
         */
        void openOfficeUrl(Context context, String url, String title, String hospitalName, String identity);

        /**
         * 自定义跳链统一方法。用户点击模块时，自行处理页面跳转
         *
         * @param context
         */
        void OnJumpDingYue(Context context);
        
        /**
         * index and object are passed through untouched; the host implementation decides what they
         * mean.
         */
        void OnJump2OtherPager(int index,Activity context, Object object);

       
        

        /**
         * 自定义跳链统一方法。用户点击模块时，自行处理页面跳转
         *
         * @param context
         */
        void OnJumpTaoQing(Context context);

        /**
         * @param context
         * @param link
         */
        void OnJumpUrl(Context context, String link);

        /**
         * OA点击跳转
         *
         * @param context
         * @param link
         */
        void OnJumpOA(Context context, String link);

        /** 切换完环境后的回调 */
        void SwitchEnvironment(Context context, String baseUrl);
        
        /**环信登陆*/
        void onHuanXinLogin(UserInfoModel userInfo,String regUserName,String pwd,OnHuanXinLoginResultListener listener);
        
        /**退出环信*/
        void onHuanXinLogout(OnHuanXinLogoutResultListener listener);
        
        /**检查新版本*/
        void getUpgradeVersion(Context context, int position);
        
        /**
         * Hands the source code and URL to the host, which decides where to go after login.
         */
        void loginSuccessTarget(Context context, int sourceCode, String sourceUrl);

        void onJumpRightsInterests(Context context, String url);
        
        void onJumpUserQrCode(Context context);
        
        void onJumpRepairManager(Context context, Object obj);
        
        public void onOpenCoinMain(Context context);
        
        void onLinkToUserProtocol(Context context);
        
        /**
         * Overload of the method above that also carries an index.
         */
        void onLinkToUserProtocol(Context context,int index);
    }

    /**
     * Passed into onHuanXinLogin so the host can report the login outcome when it completes;
     * onFail carries a code and a message.
     */
    public interface OnHuanXinLoginResultListener {
        /**
         * 环信登陆成功
         */
        void onSuccess();

        /**
         * 环信登陆失败
         *
         * @param code
         * @param message
         */
        void onFail(int code, String message);
    }

    /**
     * Logout counterpart, passed into onHuanXinLogout.
     */
    public interface OnHuanXinLogoutResultListener {
        /**
         * 环信登出成功
         */
        void onSuccess();

        /**
         * 环信登出失败
         *
         * @param code
         * @param message
         */
        void onFail(int code, String message);
    }


    /**
     * Set only by init and null before it; calling init again replaces it, and there is one for
     * the whole process.
     */
    private static UserLibListener libListener;

    /**
     * init does not touch this; only setOnMessageRedirect changes it.
     */
    private static OnMessageRedirectListener onMessageRedirect;

    public interface OnMessageRedirectListener {
        /**
         * Receives a message model for the host to route to its target.
         */
        void onMessageRedirectToTarget(Context context, BaseMessageModel mode);
    }
    
    
    /**
     * 组件调用的接口进行初始化
     *
     * @param app
     */
    public static void init(Application app, UserLibListener temp) {
    	libListener=temp;
        // The return value is not kept here.
        DeviceUtils_user.getDisplayMetrics(app);
    }
    
    public static UserLibListener getLibListener(){
        return libListener;
    }

    public static OnMessageRedirectListener getOnMessageRedirect() {
        return onMessageRedirect;
    }

    public static void setOnMessageRedirect(OnMessageRedirectListener onMessageRedirect) {
        UserLibManager.onMessageRedirect = onMessageRedirect;
    }

    public static JPushManager.OnJPushListener getUserLibJPushListener() {
        return null;
    }

}
