/*
 * Runs the settings screen: it binds the rows to one shared click listener, shows the app version,
 * and totals the size of a fixed list of storage directories. The same directory list is deleted
 * when the user clears the cache. A stored on/off flag for comment messages is toggled and saved
 * from the screen. initView sets which logout and server rows are visible from the login state and
 * the test-server flag, and reruns on event code 100. Logout goes from a confirm dialog through
 * logout() and the HuanXin callback to logoutSuccess, which clears local user state and opens the
 * login screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Paths filled in initViewsAndEvents; the same list feeds both the size total and the
     * clear-cache deletion, so a path added here is both counted and deleted.
     */
    List<String> appCacheFilePathList = new ArrayList<>();
    /**
     * 系统缓存大小
     */
    Long fileSize = new Long(0);
     /**
     * 字节
     */
    public static final int SIZETYPE_B = 1;
    /**
     * 千字节
     */
    public static final int SIZETYPE_KB = 2;
    /**
     * 兆字节
     */
    public static final int SIZETYPE_MB = 3;
    /**
     * 吉字节
     */
    public static final int SIZETYPE_GB = 4;
    /**
     * Shows the formatted cache total; it is overwritten with the literal "0KB" after clearing.
     */
    TextView        rootSize;
    /**
     * 退出登录
     */
    View          textLogout;
    /**
     * 隐私退出按钮标记的LinearLayout
     */
    LinearLayout ll_privacy_login_out;
    LinearLayout    linjieshao;//软件介绍
    LinearLayout linbanben;//版本信息
    /**
     * 评论消息通知
     */
    private ImageView comment_mes_setting;
    /**
     * In-memory copy of the stored comment-message flag; true until initViewsAndEvents loads the
     * saved value, and flipped on each tap of comment_mes_setting.
     */
    private boolean isOpen = true;

    /**
     * 服务器地址设置
     */
    LinearLayout llServer;

    // 新消息提醒
    LinearLayout linNewsSetting;
    /**
     * Receives "versionName.versionCode" from getVersion.
     */
    TextView tv_banbencod;
    /**
     * Divider shown and hidden together with llServer in initView.
     */
    View viewServerLine;


    /**
     * activity启动
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // Opens this screen by its router path; the route string must match the one this activity
        // is registered under.
        ARouter.getInstance()
                .build("/UserLib/SettingActivity")
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("设置", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));//设置titlebar的文字颜色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);//设置titlebar的背景

        $(R.id.linZhangHu, onClick);
        $(R.id.linZaixiangengxin, onClick);
        $(R.id.linQingchuhuancun, onClick);
        $(R.id.linNewsSetting, onClick);
        $(R.id.linFankui, onClick);
        $(R.id.two_dimension_code_lin, onClick);
        $(R.id.ll_user_agreement, onClick);
        $(R.id.ll_privacy_policy, onClick);
        linjieshao = (LinearLayout) $(R.id.linjieshao, onClick);
        comment_mes_setting = (ImageView) $(R.id.comment_mes_setting, onClick);

        rootSize = (TextView) $(R.id.rootSize);
        textLogout = $(R.id.textLogout, onClick);
        ll_privacy_login_out = (LinearLayout) $(R.id.ll_privacy_login_out, onClick);
        tv_banbencod = (TextView) $(R.id.tv_banbencod);

        // 服务器地址设置
        viewServerLine = $(R.id.view_server_line);
        llServer = (LinearLayout) $(R.id.ll_server, onClick);

        // initView and getVersion run only after the views they touch (the logout rows, server row
        // and version label) have been looked up above.
        initView();
        getVersion();
        // The size calculation starts only after every path is in the list, because
        // Observable.from takes the list's contents as the stream.
        appCacheFilePathList.add(BaseAppConstants.getDownloadFileDir());
        appCacheFilePathList.add(BaseAppConstants.getPicturesFileDir());
        appCacheFilePathList.add(BaseAppConstants.getFileDir());
        appCacheFilePathList.add(getFilesDir().getAbsolutePath());
        appCacheFilePathList.add(getCacheDir().getAbsolutePath());
        appCacheFilePathList.add(getDir("webview", 0).getAbsolutePath());
        appCacheFilePathList.add(getDir("cache", 0).getAbsolutePath());
        appCacheFilePathList.add(getDir("database", 0).getAbsolutePath());
        Log.e("ssss", "sdfsdafasdf1:" + getDir("cache", 0).getPath());
        Log.e("ssss", "sdfsdafasf2:" +  getDir("cache", 0).getAbsolutePath());
        calculateFileOrFileSize(appCacheFilePathList);
        // Loads the saved flag, then picks the off drawable (button_select_nor) or the on drawable
        // (button_select_pro) to match it.
        isOpen = UserPreferences.getCommentMesSettingPush2();


        if (!isOpen) {
            comment_mes_setting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_select_nor));
        } else {
            comment_mes_setting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_select_pro));
        }

    }


    // 版本信息
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            int versionCode = info.versionCode;//版本
            tv_banbencod.setText(version + "."+versionCode);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup throws; the label then keeps its layout text, and
        // initViewsAndEvents ignores the return value.
        return getString(R.string.can_not_find_version_name);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read on every click; only the account branch uses it, sending a logged-out user to
            // login instead of the account page.
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            int id = v.getId();
            //是否消息提醒
            if (id == R.id.comment_mes_setting) {
                // Flips the flag, swaps the drawable to match, and saves the new value so the next
                // visit's initViewsAndEvents shows the same state.
                if (isOpen) {
                    comment_mes_setting.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.button_select_nor));
                    isOpen = false;
                } else {
                    comment_mes_setting.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.button_select_pro));
                    isOpen = true;
                }
                UserPreferences.setCommentMesSettingPush2(isOpen);
            }
            /**
             * 隐私策略
             */
            else if (id == R.id.ll_privacy_policy) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext,2);
            }
            //用户协议
            else if (id == R.id.ll_user_agreement) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext,1);
            }
            //账户
            else if (id == R.id.linZhangHu) {
                if (userInfoModel == null) {
                    LoginActivity.actionStart(mContext);
                } else {
                    ZhangHuActivity.actionStart(mContext);
                }

            }
            //在线更新
            else if (id == R.id.linZaixiangengxin) {
                UserLibManager.getLibListener().getUpgradeVersion(mContext,2);
            }
            //清除缓存
            else if (id == R.id.linQingchuhuancun) {
                // Deletion runs on a new thread inside flatMap; each path is deleted only if it
                // exists, and "0KB" is emitted as the new label text instead of measuring again.
                Observable.just(appCacheFilePathList).flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> strings) {
                        for (int i = 0; i < strings.size(); i++) {
                            File file = new File(strings.get(i));
                            if (file.exists()) {
                                FileUtils.delete(file);
                            }
                        }
                        return Observable.just("0KB");
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String newFileSize) {
                                // On the main thread, after the files are gone, the label is
                                // reset, the two WebView databases are removed, and a toast is
                                // shown.
                                rootSize.setText(newFileSize);
                                deleteDatabase("webview.db");
                                deleteDatabase("webviewCache.db");
                                mToast.showMessage("清除完成", 1000);
                            }
                        });

            }
            //软件介绍
            else if (id == R.id.linjieshao) {
                JieShaoActivity.actionStart(mContext);
            }
            //退出登录
            else if (id == R.id.textLogout) {
                // Both logout rows go through a confirm dialog; logout() runs only when the user
                // confirms.
                mDialog.showConfirmDialog(getString(R.string.tuichudenglutishi), null, new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
            }
            /**
             * 隐私协议退出登录按钮处理
             */
            else if (id == R.id.ll_privacy_login_out) {
                mDialog.showConfirmDialog(getString(R.string.cancellation_lout), null, new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
            } else if (id == R.id.ll_server) {
                ServerAddressActivity.actionStart(SettingActivity.this);
            }
            // 新消息
            else if (id == R.id.linNewsSetting) {
                NewsSettingActivity.actionStart(SettingActivity.this);
            } else if (id == R.id.two_dimension_code_lin) {
                // 跳转到分享页面
                UserLibManager.getLibListener().OnJumpUrl(SettingActivity.this,"share/share.html");
            } else if (id == R.id.linFankui) {

                UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if(userInfo!=null){
                            // With no stored user this branch does nothing; isAssistant "0" opens
                            // the feedback list, and any other value opens the feedback message
                            // list.
                            if(userInfo.getIsAssistant().equals("0")){
                                FeedBackListActivity.actionStart(mContext);
                            }else{
                                FeedBackMessageListActivity.actionStart(mContext);
                            }
                        }
            }
        }
    };

    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);
        // Only event code 100 is handled here, and it refreshes row visibility through initView;
        // other codes go only to the base class.
        switch (event.getEventCode()) {
            case 100:
                initView();
                break;
        }
    }

    public void initView() {
        // The two logout entries are shown only while a user is logged in.
        if (UserPreferences.getUserInfo() == null) {
            textLogout.setVisibility(View.GONE);
            ll_privacy_login_out.setVisibility(View.GONE);
        } else {
            textLogout.setVisibility(View.VISIBLE);
            ll_privacy_login_out.setVisibility(View.VISIBLE);
        }

        // The server address row and its divider appear only when TEST_SERVER_MODE is set.
        if (BaseAppConstants.TEST_SERVER_MODE) {
            viewServerLine.setVisibility(View.VISIBLE);
            llServer.setVisibility(View.VISIBLE);
        } else {
            viewServerLine.setVisibility(View.GONE);
            llServer.setVisibility(View.GONE);
        }
    }


    /**
     * 退出登录
     */
    public void logout() {

        // The loading dialog is closed by either HuanXin callback.
        mDialog.showLoadingDialog();

        if (UserLibManager.getLibListener() != null) {
            /**
             * 退出环信
             */
            UserLibManager.getLibListener().onHuanXinLogout(new UserLibManager.OnHuanXinLogoutResultListener() {
                @Override
                public void onSuccess() {
                    // The success callback is switched to the UI thread before it touches dialogs
                    // and starts the next activity.
                    SettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.closeDialog();

                            // The server logout request is fired without waiting: logoutSuccess
                            // runs right after it is issued, so local state is cleared whatever
                            // the server answers, and a failure only shows a toast of the code
                            // joined to the message.
                            UserRequestApi.logout(new BaseRequestApi.ResponseMoldel<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                }

                                @Override
                                public void onTokenFail() {

                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    mToast.showMessage(errorCode + msg, 1000);
                                }
                            });

                            logoutSuccess();

                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // If HuanXin logout fails, the user stays logged in, and the error code and
                    // message are shown joined together.
                    mDialog.closeDialog();
                    mToast.showMessage(errorCode + msg, 1000);
                }
            });
        }
    }

    /**
     * 环信退出成功
     */
    public void logoutSuccess() {
        //清除用户信息
        UserPreferences.removeUserInfo();
        //清除极光推送别名
        JPushManager.removeAlias();
        //退出登录事件,清楚首页用户信息
        EventBus.getDefault().post(new EventCenter<String>(-2));
        //微信登录的退出
        Platform wxPlatForm = ShareSDK.getPlatform(Wechat.NAME);
        // The WeChat account is removed only when its authorization is still valid.
        if (wxPlatForm.isAuthValid()) {
            wxPlatForm.removeAccount(true);
        }
        // The login screen is opened and this screen is finished, so Back does not return to
        // settings as a logged-out user.
        LoginActivity.actionStart(mContext);
        finish();
    }

    /**
     * 获取指定文件大小
     *
     * @return
     */
    public double getFileOrFilesSize(String filePath, int sizeType) {
        // Directories are summed recursively and plain files are measured alone, and the byte
        // count is converted to the unit chosen by sizeType; on any exception the count stays 0.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 计算所有应用程序文件的大小
     *
     * @param appCacheFilePathList
     */
    public void calculateFileOrFileSize(List<String> appCacheFilePathList) {

        // Each path's size is added to the fileSize field and the running total is emitted, so the
        // label updates once per path. For example, paths of 2048 and 1024 bytes show "2.00KB" and
        // then "3.00KB". The work runs on a new thread and the label is set on the main thread.
        Observable.from(appCacheFilePathList)
                .map(new Func1<String, Long>() {
                    @Override
                    public Long call(String filePath) {
                        fileSize += getAutoFileOrFilesSize(filePath);
                        return fileSize;
                    }
                }).map(new Func1<Long, String>() {
            @Override
            public String call(Long fileSize) {
                return FormetFileSize(fileSize);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String filesSize) {
                        rootSize.setText(filesSize);
                    }
                });

    }

    /**
     * 获取指定文件大小
     *
     * @param filePath
     * @return
     */
    public Long getAutoFileOrFilesSize(String filePath) {
        // Same measuring as getFileOrFilesSize but returns raw bytes; a failing path adds 0 to the
        // total.
        File file = new File(filePath);
        Long blockSize = new Long(0);
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return blockSize;
    }

    /**
     * 获取指定文件大小
     *
     * @return
     * @throws Exception
     */
    private long getFileSize(File file) throws Exception {
        long size = 0;
        FileInputStream fis = null;
        try {
            // A missing file counts as 0, and an exception while opening is swallowed with size
            // left at 0. The size is the stream's available() count, and the stream is closed in
            // finally.
            if (file.exists()) {
                fis = new FileInputStream(file);
                size = fis.available();
            } else {
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        return size;
    }

    /**
     * 获取指定文件夹
     *
     * @param file
     * @return
     * @throws Exception
     */
    private long getFileSizes(File file) throws Exception {
        long size = 0;
        // Recurses into subdirectories and adds each file's getFileSize result.
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }


    /**
     * 转换文件大小
     *
     * @param fileSize
     * @return
     */
    private String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Picks the largest unit the value reaches with 1024-based thresholds. For example, 1536
        // bytes gives 1536 / 1024 = 1.5, formatted by "#.00" as "1.50KB"; 512 gives "512.00B"; and
        // exactly 0 gives "0B".
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }


    /**
     * 转换文件大小
     *
     * @param fileSize
     * @return
     */
    private double FormetFileSize(long fileSize, int sizeType) {
        DecimalFormat df = new DecimalFormat("#.00");
        double fileSizeLong = 0;
        // Rounds to two decimals by formatting then parsing. For example, 2,500,000 bytes in
        // SIZETYPE_MB gives 2.384..., which becomes "2.38" and then 2.38. A sizeType outside 1 to
        // 4 returns 0.
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }
        return fileSizeLong;
    }


}
