/*
 * Application entry that the Tinker application shell loads. onCreate sets the singleton and
 * points every request base address at one host taken from the app.server system property. It then
 * initialises storage, the image picker, the framework and pay components, and each feature
 * component with its own App*LibListener, and finally installs the crash handler. SDKs that must
 * wait for privacy-policy consent are handed to ApplicationSDKManager with initJPush as the
 * callback that starts them. Two listener fields hold the app's answers for the framework and pay
 * components. The Alipay merchant values are read from system properties when the instance is
 * constructed.
 */
package com.torsarex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.Toaster;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.paylib.PayLibManager;
import com.torsarex.app.paylib.model.WeiXinData;
import com.torsarex.app.paylib.model.ZhiFuBaoData;
import com.torsarex.app.ui.activity.UpgradeActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.utils.ApplicationSDKManager;
import com.torsarex.app.utils.ShareLibManager;
import com.wltx.app.zgylsb.R;

import org.json.JSONObject;
import org.litepal.LitePalApplication;

import me.nereo.multi_image_selector.MultiImageLibManager;

/**
 * 应用入口：CustomApplication(TinkerApplication) 按类名加载本类，由它初始化各个模块
 */
public class CustomApplicationLike extends DefaultApplicationLike {

    /**
     * 服务器地址设置（系统属性）：所有请求地址都指向它给出的主机，默认本机 8090 端口
     */
    public static final String SERVER_SETTING = "app.server";
    /**
     * Used whenever the server property is unset, both at startup and after an environment switch
     * in AppUserLibListener.
     */
    public static final String SERVER_DEFAULT = "http://127.0.0.1:8090";

    /**
     * 支付宝商户设置（系统属性，启动时读取）：合作者身份、卖家账号、商户私钥（PKCS#8，Base64）
     */
    public static final String ALIPAY_PARTNER_SETTING = "app.alipay.partner";
    public static final String ALIPAY_SELLER_SETTING = "app.alipay.seller";
    public static final String ALIPAY_RSA_PRIVATE_SETTING = "app.alipay.rsaPrivate";

    /**
     * H5 学习/会议页面所在目录（BASE_SERVER_H5 之下）
     */
    public static String H5_Learn = "Learn";

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static CustomApplicationLike instance;

    public CustomApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static CustomApplicationLike getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any component init, so code run by the inits below already sees a
        // non-null getInstance.
        instance = this;
        // The server address is applied before any component init, so every component starts with
        // the final base URLs.
        Application application = getApplication();

        //服务器地址
        useServerAddress(System.getProperty(SERVER_SETTING, SERVER_DEFAULT));

        //数据库
        LitePalApplication.initialize(application);
        //图片选择（初始化 Fresco，先于 FrameworkLibManager 同意隐私政策后的 Fresco 配置）
        MultiImageLibManager.init(application, new MultiImageLibManager.MultiImageLibListener() {
        });
        // The listener field was initialised during construction, so it exists here. initJPush
        // passes the same object again after consent.
        FrameworkLibManager.init(application, frameworkLibListener);
        PayLibManager.init(application, payLibListener);
        //个人中心、即时通讯、广场组件
        AppUserLibListener userLibListener = new AppUserLibListener();
        // One AppUserLibListener serves as both the user component's listener and its
        // message-redirect handler.
        com.torsarex.app.userlib.UserLibManager.init(application, userLibListener);
        com.torsarex.app.userlib.UserLibManager.setOnMessageRedirect(userLibListener);
        com.torsarex.app.imlib.IMLibManager.init(application, new AppIMLibListener());
        com.torsarex.app.squarelib.SquareLibManager.init(application, new AppSquareLibListener());
        com.torsarex.app.partsmarketlib.PartsMarketLibManager.init(application, new AppPartsMarketLibListener());
        com.torsarex.app.coinmarketlib.CoinMarketLibManager.init(application, new AppCoinMarketLibListener());
        com.torsarex.app.commonlib.CommonLibManager.init(application, new AppCommonLibListener());
        com.torsarex.app.technicianlib.TechnicianLibManager.init(application, new AppTechnicianLibListener());
        com.torsarex.app.livestreamlib.LiveStreamLibManager.init(application, new AppLiveStreamLibListener());
        com.torsarex.app.classroomlib.ClassRoomLibManager.init(application, new AppClassRoomLibListener());
        com.torsarex.app.journallib.JournalLibManager.init(application, new AppJournalLibListener());
        com.torsarex.app.industrylib.IndustryLibManager.init(application, new AppIndustryLibListener());
        com.torsarex.app.helplib.HelpLibManager.init(application, new AppHelpLibListener());
        com.torsarex.app.devicelib.DeviceLibManager.init(application, new AppDeviceLibListener());
        // 崩溃日志：保存本次崩溃，启动时上传上次保存的
        com.torsarex.app.crash.CrashHandler.getInstance().init(application);
        //同意隐私政策后初始化的 SDK（Satrt2Activity 启动后调用）
        ApplicationSDKManager.init(application, this::initJPush);
    }

    /**
     * 所有请求地址都放到同一主机下，各服务按路径区分
     */
    public static void useServerAddress(String host) {
        // One trailing slash is removed so the joins below never produce "//". For example, host
        // "h/" becomes "h", and the first address is "h/server". host must not be null, and both
        // callers pass getProperty with a default, so it never is.
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // Nineteen addresses are passed in the order setBaseServerAddress expects. Some repeat:
        // "/server", "/fileServer", "/platform/api/", "/" and the bare host each appear twice. The
        // "/server_*" entries have no trailing slash, and the pay listener below appends one to
        // BASE_SERVER_PAY.
        BaseRequestConst.setBaseServerAddress(
                host + "/server",
                host + "/server_pay",
                host + "/server_info",
                host + "/server_pro",
                host + "/server_data",
                host + "/server_other",
                host + "/server",
                host + "/fileServer",
                host + "/",
                host,
                host + "/h5/",
                host + "/platform/api/",
                host + "/platform/api/",
                host,
                host + "/vweb/",
                host + "/",
                host + "/fileServer",
                host + "/manager/",
                host + "/h5/jtoa/");
    }

    /**
     * 同意隐私政策后启动此前推迟的 SDK（图片加载、Fresco、推送、统计、Bugly、X5）
     */
    public void initJPush() {
        // Called after consent, and it reuses the same framework listener that onCreate passed, so
        // both inits see the same answers.
        FrameworkLibManager.initAfterPrivacyPolicy(getApplication(), frameworkLibListener);
    }

    /**
     * Result callback used by the app's chat login manager, which AppUserLibListener adapts to the
     * user component's logout listener.
     */
    public interface OnLoginListener {
        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * Built while the object is constructed, before onCreate. Its methods read preferences each
     * time they are called, so the answers follow the current sign-in.
     */
    private final FrameworkLibManager.FrameworkLibListener frameworkLibListener = new FrameworkLibManager.FrameworkLibListener() {

        @Override
        public String getAppIdentity() {
            return UserPreferences.getIdentity();
        }

        @Override
        public String getAppVersionName() {
            try {
                // Any lookup failure gives an empty version name instead of null.
                return getApplication().getPackageManager()
                        .getPackageInfo(getApplication().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        @Override
        public String getUserToken() {
            // No token while signed out: an empty header, as a null one stops every request.
            String token = UserPreferences.getToken();
            return token == null ? "" : token;
        }

        @Override
        public String getUserId() {
            // With no stored user info, the id is empty instead of null.
            return UserPreferences.getUserInfo() != null ? UserPreferences.getUserInfo().getId() : "";
        }

        @Override
        public void setToken(String token) {
            UserPreferences.saveToken(token);
        }

        @Override
        public FrameworkLibManager.BuglyInitModel initBugly() {
            FrameworkLibManager.BuglyInitModel model = new FrameworkLibManager.BuglyInitModel();
            model.appid = "YOUR_BUGLY_APP_ID";
            model.largeIconId = R.mipmap.ic_launcher;
            // 有新版本时打开升级页，它显示 Beta.getUpgradeInfo()（Bugly 在 init 时取这个监听，故在 init 前设）
            Beta.upgradeListener = (ret, strategy, isManual, isSilence) -> {
                // A null strategy opens nothing. The application context is not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                if (strategy != null) {
                    getApplication().startActivity(new Intent(getApplication(), UpgradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            };
            return model;
        }

        /** 应用的分享面板：调用方依次给出 id、类型、标题、内容、图片、链接 */
        @Override
        public void showSharedDialog(Context context, String id, String type, String title, String content, String image, String link, boolean isEssence) {
            MicroClassSettingsUtils.showDialog(context, id, type, title, content, image, link, isEssence);
        }

        @Override
        public void showSharedDownloadDialog(Context context, String id, String type, String title, String content, String image, String link, Object entity, boolean isEssence) {
            MicroClassSettingsUtils.showDownloadDialog(context, id, type, title, content, image, link, entity, isEssence);
        }

        /** 网页的分享：调用方给出标题、内容、图片、链接，交给应用的分享管理弹出平台面板 */
        @Override
        public void onShare(Activity activity, View imgeView, String title, String content, String picture, String link) {
            // The view argument is not passed on. null and an empty string fill the share
            // manager's other parameters.
            ShareLibManager.getInstance().OneKeyShare(activity, null, "", title, content, picture, link, null);
        }

        /**
         * code 1: 201 提示信息；2: 401 需要登录；3: 412 请求被拒绝
         */
        @Override
        public void showResponse(int code, boolean isSuccess, String message) {
            // message is first parsed as JSON and its status.msg is used. A parse failure or a
            // missing status object, including a null or plain-text message, keeps the raw text.
            // So {"status":{"msg":"done"}} toasts "done", while a status object without msg gives
            // an empty string and no toast.
            String msg = message;
            try {
                msg = new JSONObject(message).getJSONObject("status").optString("msg");
            } catch (Exception e) {
            }
            // Code 2 also opens sign-in through ARouter, alongside any toast, while the other
            // codes only toast.
            if (code == 2) {
                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            }
            if (!TextUtils.isEmpty(msg)) {
                Toaster.show(msg);
            }
        }

        @Override
        public void onStartMainActivity() {
            ARouter.getInstance().build("/App/MainActivity").navigation();
        }

        @Override
        public void onResumeMobclickAgent(Context context) {
        }

        @Override
        public void onPauseMobclickAgent(Context context) {
        }

        @Override
        public String getUUIDStr() {
            // 启动页同意隐私政策时保存的 uuid（与 FrameworkLibManager 读取隐私标记同一个文件）
            return BasePreferences.getPrefs(true).getString("uuid_str", "");
        }

        @Override
        public void DialogPermissions(Context activity, int requestCode, PermissionsDialogListener listener) {
            // The dialog cannot be cancelled, so back presses and outside taps cannot close it
            // without an answer. The listener gets 0 for cancel and 1 for confirm.
            new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage(permissionsMessage(requestCode))
                    .setCancelable(false)
                    .setNegativeButton("取消", (dialog, which) -> listener.onItemClick(0))
                    .setPositiveButton("确定", (dialog, which) -> listener.onItemClick(1))
                    .show();
        }
    };

    /**
     * 权限说明：1 电话，2 相机与存储（图片），4 相机、录音与存储，5 定位，6/7 存储（保存文件），8 相机与存储（视频）
     */
    private static String permissionsMessage(int requestCode) {
        // Code 3 and every unlisted code get the generic text.
        switch (requestCode) {
            case 1:
                return "拨打电话需要电话权限";
            case 2:
                return "选择或拍摄图片需要相机和存储权限";
            case 4:
                return "拍摄和录音需要相机、录音和存储权限";
            case 5:
                return "获取所在位置需要定位权限";
            case 6:
            case 7:
                return "保存文件需要存储权限";
            case 8:
                return "选择或拍摄视频需要相机和存储权限";
            default:
                return "使用此功能需要相应权限";
        }
    }

    /**
     * Read once when the instance is constructed. A missing property gives an empty value, and
     * later changes to the property are not seen.
     */
    private final String alipayPartner = System.getProperty(ALIPAY_PARTNER_SETTING, "");
    private final String alipaySeller = System.getProperty(ALIPAY_SELLER_SETTING, "");
    private final String alipayRsaPrivate = System.getProperty(ALIPAY_RSA_PRIVATE_SETTING, "");

    /**
     * 支付参数（支付宝商户值来自启动时读取的设置）
     */
    private final PayLibManager.PayLibListener payLibListener = new PayLibManager.PayLibListener() {
        @Override
        public WeiXinData initWeiXinPay() {
            WeiXinData data = new WeiXinData();
            data.setAppId("YOUR_WEIXIN_APP_ID");
            data.setPartnerId("YOUR_WEIXIN_PARTNER_ID");
            data.setApiKey("YOUR_WEIXIN_API_KEY");
            // Both pay setups build the notify address from BASE_SERVER_PAY plus a slash when they
            // are called, so it follows any later address switch.
            data.setNotifyUrl(BaseRequestConst.BASE_SERVER_PAY + "/");
            return data;
        }

        @Override
        public ZhiFuBaoData initZhiFuBaoPay() {
            ZhiFuBaoData data = new ZhiFuBaoData();
            data.setPartner(alipayPartner);
            data.setSeller(alipaySeller);
            data.setRsaPrivate(alipayRsaPrivate);
            data.setNotifyUrl(BaseRequestConst.BASE_SERVER_PAY + "/");
            return data;
        }
    };
}
