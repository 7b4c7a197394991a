/*
 * Starts the app's libraries in two stages. init runs on every start: it sets up routing, the
 * preference and request helpers, screen metrics, toasts and the analytics pre-init, and registers
 * activity callbacks that keep topActivity on the most recently started activity.
 * initAfterPrivacyPolicy starts the image loaders, push, full analytics, Bugly and the X5 web
 * engine. init calls it only once the stored first_privacy_policy flag is false, so on earlier
 * starts the caller must call it after consent. The listener given to init is held statically and
 * supplies app data such as the Bugly model and the fallback UUID used by getDeviceId.
 */
package com.torsarex.app.frameworklib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.WhiteToastStyle;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.utils.SPUtils;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * description:lib 模块管理
 */

public class FrameworkLibManager {

    /**
     * Set by init; until then getLibListener returns null, so getDeviceId's fallback depends on
     * init having run.
     */
    private static FrameworkLibListener libListener;

    /**
     * 核心参数初始化
     */
    public static void init(final Application application, FrameworkLibListener listener) {
        libListener = listener;
        // ARouter's log and debug switches take effect only when they are set before ARouter.init.
        if (BaseAppConstants.IS_DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
        // The preference store must be initialized here, ahead of the first_privacy_policy read
        // further down.
        BasePreferences.init(application);
        SPUtils.init(application);
        BaseRequestApi.init(application);

        //初始化设备宽高
        DeviceUtils.getDisplayMetrics(application);
        //设置虚拟按键高度
        DeviceUtils.getNavigationBarHeight(application);
        //设置状态栏高度
        DeviceUtils.getStatusBarHeight(application);

        Toaster.init(application, new WhiteToastStyle());
        // Analytics logging is turned on only for the test server, and it is set before preInit.
        if (BaseAppConstants.TEST_SERVER_MODE) {
            UMConfigure.setLogEnabled(true);
        }
        //友盟统计
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", "Umeng");

        //统计页面 手动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);


        // A missing key reads as true, so on a fresh install the second stage is skipped here; it
        // runs at start only after the flag has been stored false. Example: key absent →
        // getBoolean returns true → !true is false → no call.
        if (!BasePreferences.getPrefs().getBoolean("first_privacy_policy", true)) {
            initAfterPrivacyPolicy(application, listener);
        }

        // The callbacks are registered after the second stage may already have run; only
        // onActivityStarted changes any state.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d("FrameworkLibManager", activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("FrameworkLibManager", activity + "onActivityStarted");
                // topActivity is replaced only by the next activity that starts; stopping or
                // destroying an activity leaves the reference in place.
                topActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }

    /**
     * The SDKs that start only after the privacy consent: at a start once first_privacy_policy is
     * stored false, and on the consent itself (CustomApplicationLike.initJPush).
     */
    public static void initAfterPrivacyPolicy(final Application application, FrameworkLibListener listener) {
        //-------------------------------------------FRESCO 管理---------------------------------------------------

        ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(application
                , BaseAppConstants.getImageLoaderCachePath()));

        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(application);

        // The bitmap cache limits come through a supplier, so Fresco computes them from the
        // current maximum heap when it asks.
        builder.setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // Example: with a 256 MB heap limit, maxMemory is 268,435,456 bytes and maxSize is
                // 33,554,432 (32 MB). That value is used as both the cache size and the eviction
                // queue size, each capped at 100 entries, with a single entry allowed up to 100
                // MB.
                int maxMemory = (int) Runtime.getRuntime().maxMemory();
                int maxSize = maxMemory / 8;  // 最大可用内存的1/8
                return new MemoryCacheParams(maxSize, 100, maxSize, 100, 100 * ByteConstants.MB);
            }
        });

        final MemoryTrimmableRegistry memoryTrimmableRegistry =
                NoOpMemoryTrimmableRegistry.getInstance();
        // The trimmable clears Fresco's memory caches when a trim signal matches one of three
        // low-memory cases.
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

                // Cases are matched by their suggested trim ratio rather than by type, so any trim
                // type that shares one of these ratios also clears the caches.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() ==
                        suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio()
                        == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio()
                        == suggestedTrimRatio
                        ) {
                    // Only the in-memory caches are cleared; the disk caches stay.
                    ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                }
            }
        });
        builder.setMemoryTrimmableRegistry(memoryTrimmableRegistry);

        ImagePipelineConfig config = builder.build();

        builder.setMemoryTrimmableRegistry(memoryTrimmableRegistry);
        // Fresco must be initialized before any Fresco view is used and before any
        // ImagePipelineFactory.getInstance call, including the one in the trimmable above.
        Fresco.initialize(application, config);

        //-------------------------------------------JPUSH 管理---------------------------------------------------
        JPushManager.init(application);

        // The full analytics init follows the preInit done in init, with the same key and channel.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //-------------------------------------------bugly---------------------------------------------------
        initBugly(application, listener.initBugly());


        /*
         *搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
         *
         * QbSdk.PreInitCallback回调，需要实现两个方法
         * onViewInitFinished
         * 表示x5内核加载 成功 或者 失败，会自动切换到系统内核。
         *
         * onCoreInitFinished
         * 表示x5内核初始化流程已经结束，如果不出意外，后续会走到上面的onViewInitFinished逻辑。
         **/
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
                // The result is kept in BaseAppConstants so other code can read whether X5 loaded;
                // false means the system WebView is in use.
                BaseAppConstants.onViewInitFinished = arg0;
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        // These TBS settings are passed before initX5Environment so that they apply to this
        // initialization.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Lets the X5 core download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.disableAutoCreateX5Webview();  //禁用自动创建X5Webview

        // Loading is asynchronous; the outcome arrives in cb.onViewInitFinished.
        QbSdk.initX5Environment(application, cb);

        //监听内核下载安装状态
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Download, install and progress events are only logged.
                Log.d("onViewInitFinished", "内核下载完成回调:" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("onViewInitFinished", "内核安装完成回调:" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("onViewInitFinished", "下载进度监听:" + i);
            }
        });

    }

    /**
     * Null until the first activity starts; only the callback registered in init sets it.
     */
    public static Activity topActivity;

    public static FrameworkLibListener getLibListener() {
        return libListener;
    }

    /**
     * Returns the id stored in BasePreferences. When that is empty, it reads the telephony device
     * id through topActivity, or ANDROID_ID if that id is null, then stores and returns the
     * result. Any exception, such as a SecurityException without phone-state permission or a
     * NullPointerException while topActivity is still null, makes it store and return the
     * listener's UUID instead. Example: first call, empty stored string, no permission → exception
     * → getUUIDStr is stored and returned, and later calls read it back.
     */
    public static String getDeviceId() {
        String deviceId;
        String simei = BasePreferences.getDeviceIdStr();
        if (TextUtils.isEmpty(simei)) {
            try {
                TelephonyManager tm = (TelephonyManager) topActivity.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm.getDeviceId() != null) {
                    deviceId = tm.getDeviceId();
                } else {
                    deviceId = Settings.Secure.getString(topActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                // On API levels above 9, submit applies the value to the in-memory prefs at once,
                // so an immediate second call already finds it.
                BasePreferences.setDeviceIdStr(deviceId);
                simei = deviceId;
            } catch (Exception e) {
                // getUUIDStr is called twice: once for the stored value and once for the returned
                // one.
                BasePreferences.setDeviceIdStr(getLibListener().getUUIDStr());
                simei = getLibListener().getUUIDStr();
            }
        }

        return simei;
    }

    /**
     * Carries the app-specific values that initBugly reads; canShowUpgradeActs starts empty, so
     * addAll still works when the app sets no activities.
     */
    public static class BuglyInitModel {

        public String appid;
        public int largeIconId;
        public List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList();
    }

    /**
     * App-side hooks; within this class only initBugly and getUUIDStr are called on the listener.
     */
    public interface FrameworkLibListener {

        String getAppIdentity();

        String getAppVersionName();

        /**
         * 获取token
         *
         * @return token
         */
        String getUserToken();

        /**
         * 获取userId
         *
         * @return userId
         */
        String getUserId();

        /**
         * 设置token
         */
        void setToken(String token);

        /**
         * 版本更新 升级
         */
        BuglyInitModel initBugly();

        void showSharedDialog(Context context, String title, String content, String wfUrl, String picUrl, String type, String typeId, boolean isEssence);

        void showSharedDownloadDialog(Context context, String title, String content, String wfUrl, String picUrl, String
                type, String typeId, Object entity, boolean isEssence);

        /**
         * 分享操作
         *
         * @param activity activity
         */
        void onShare(Activity activity, View imgeView, String title, String content, String uri, String imgUrl);

        /**
         * 请求响应
         *
         * @param code    code
         * @param message 提示信息
         */
        void showResponse(int code, boolean isSuccess, String message);

        /**
         * 启动主界面
         */
        void onStartMainActivity();

        /**
         * 统计页面开始
         */
        void onResumeMobclickAgent(Context context);

        /**
         * 统计页面结束
         */
        void onPauseMobclickAgent(Context context);

        /**
         * getDeviceId uses this as its fallback id.
         */
        String getUUIDStr();

        /**
         * 显示 权限dialog
         * @param activity activity
         * @param requestCode requestCode
         * @param listener 事件监听
         */
        void DialogPermissions(Context activity, int requestCode, PermissionsDialogListener listener);

    }

    /**
     * Called from initAfterPrivacyPolicy with listener.initBugly(), so both that listener and the
     * model it returns must be non-null. It starts Bugly with the model's app id, then sets the
     * hot-fix and upgrade switches, the patch callbacks, and the upgrade icon and activities on
     * Beta's static fields.
     */
    public static void initBugly(Application application, final BuglyInitModel model) {

        // The third argument turns on Bugly's debug mode, while the next line still marks the
        // device as not a development device.
        Bugly.init(application, model.appid, true);
        Bugly.setIsDevelopmentDevice(application, false);
        // 设置是否开启热更新能力，默认为true
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        // 补丁回调接口
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
                // Each patch event shows a short toast through the application context.
                Toast.makeText(application, "补丁下载地址" + patchFile, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Example: 512,000 of 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25, shown
                // after the notification text as "25%". A zero total shows 0 instead of dividing
                // by zero.
                Toast.makeText(application, String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Toast.makeText(application, "补丁下载成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFailure(String msg) {
                Toast.makeText(application, "补丁下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplySuccess(String msg) {
                Toast.makeText(application, "补丁应用成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplyFailure(String msg) {
                Toast.makeText(application, "补丁应用失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPatchRollback() {
            }
        };

        /***** 统一初始化Bugly产品，包含Beta *****/
        Beta.autoInit = true;
        // 设置是否自动检查升级
        Beta.autoCheckUpgrade = true;
        // Upgrade packages are stored in the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.largeIconId = model.largeIconId;
        // addAll appends to Beta's static list rather than replacing it, so each call to initBugly
        // adds the model's activities again.
        Beta.canShowUpgradeActs.addAll(model.canShowUpgradeActs);

    }

    /**
     * Callback that receives an activity together with an EventCenter event.
     */
    public interface BaseEventCommingListener {
        void onBaseEventComming(Activity activity, EventCenter eventCenter);
    }

}
