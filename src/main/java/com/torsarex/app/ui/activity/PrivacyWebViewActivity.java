/*
 * Shows one web page in a WebView, taking its address from the launching intent. Links with the
 * tel: scheme are routed through a permission dialog and a runtime CALL_PHONE request before the
 * number is dialed. A page script can close the screen through an object registered as
 * "injectedAndroid". WebViewLister registers callbacks with WebViewLibManager; one of them stores
 * a JSON string in initNavModel4 and, through a worker thread, sends message 4 to the handler. The
 * handler parses that string on its own thread and may switch the status bar to transparent dark
 * mode, so initNavModel4 must be set before message 4 arrives.
 */
package com.torsarex.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.BannerAndWebBridgeModel;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

public class PrivacyWebViewActivity extends AppCompatActivity {


    /**
     * Intent key for the page address; onCreate reads it back through getExtras(), so the
     * launching intent is expected to carry extras.
     */
    public static final String EXTRA_URL = "url";
    public static boolean isBack = true;


    /**
     * WebView
     **/
    private WebView web_view_url;

    /**
     * 用于显示正在加载的网页
     **/
    private String url = "";

    /**
     * JSON text received by automaticallyInsetAdjustment; it is written on the callback's thread
     * and read later by the handler when message 4 arrives.
     */
    private String initNavModel4;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so its
     * status-bar work runs there even when the message comes from a worker thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message code 4 is the only one acted on; setThreadUpDataUI(4) is its sender here.
            if (msg.what == 4) {

                Gson gson = new Gson();
                InitNavModel initNavModel = gson.fromJson(initNavModel4, InitNavModel.class);

                // Only a parsed value of exactly "1" makes the bar transparent with dark icons;
                // any other value keeps the colors set in onCreate.
                if (initNavModel.getAutomatically().equals("1")) {

                    StatusBarUtil.transparencyBar(PrivacyWebViewActivity.this);
                    StatusBarUtil.StatusBarDarkMode(PrivacyWebViewActivity.this);
                }


            }

        }
    };

    /**
     * Stored by actionStartForFullPath alongside the address, though onCreate reads only
     * EXTRA_URL.
     */
    public static final String EXTRA_LOCAL_PARAMS = "local_params";

    /**
     * Builds an explicit intent, so only this activity can receive it.
     */
    public static void actionStartForFullPath(Context context, String url, String localparams) {
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, localparams);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web_view);

        // The bar color is set before dark mode so that the dark icons are drawn on that color.
        StatusBarUtil.setStatusBarColor(
                this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);

        StatusBarUtil.StatusBarDarkMode(this);

        // url must be assigned before initViewsAndEvents, because initLoadingUrl loads it.
        url = getIntent().getExtras().getString(EXTRA_URL);

        web_view_url = (WebView) findViewById(R.id.web_view_url);

        initViewsAndEvents();

    }


    protected void initViewsAndEvents() {

        initLoadingUrl();
    }

    /**
     * 加载一般网页
     **/
    private void initLoadingUrl() {

        // This load starts before JavaScript, the clients and the bridge are configured; the call
        // at the end of the method loads the same address with all of them in place.
        web_view_url.loadUrl(url);


        WebSettings websettings = web_view_url.getSettings();
        //打开js支持
        websettings.setJavaScriptEnabled(true);
        //webview支持访问H5 地理位置网页权限
        websettings.setGeolocationEnabled(true);
        // Geolocation permission decisions for pages are kept under the app's private files
        // directory.
        websettings.setGeolocationDatabasePath(getFilesDir().getPath());

        web_view_url.setWebChromeClient(new WebChromeClient() {
        });


        web_view_url.setWebViewClient(new WebViewClient() {


            // Only tel: links are intercepted; every other URL goes to the default handling, which
            // lets the WebView load it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 判断是否为电话号码
                if (url.startsWith("tel:")) {


                    // Logs the text after the last slash; for "tel:12345", which has no slash,
                    // lastIndexOf returns -1 and the whole URL is logged.
                    Log.e("mobile----------->", url.substring(url.lastIndexOf("/") + 1));

                    if (TextUtils.isEmpty(url)) {
                        return true;
                    }

                    // The split keeps the text after the scheme; "tel:12345" gives split[1] =
                    // "12345". If the number held another colon, only the part before it would be
                    // kept.
                    String[] split = url.split(":");
                    final BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();
                    bannerAndWebBridgeModel.setTel(split[1]);
                    // Shows the framework's permission explanation dialog of type 1; only choice
                    // index 1 goes on to request CALL_PHONE, and any other choice drops the call.
                    FrameworkLibManager.getLibListener().DialogPermissions(PrivacyWebViewActivity.this,
                            1, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int index) {
                                    if (index == 1) {
                                        testRequestEach(1, 0, bannerAndWebBridgeModel, Manifest.permission.CALL_PHONE);
                                    }
                                }
                            });


                    // Returning true stops the WebView from navigating to the tel: URL itself.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);

                }
            }
        });

        /**给网页添加js方法**/
        web_view_url.addJavascriptInterface(new JavaScriptinterface(this), "injectedAndroid");


        /***加载网页***/
        web_view_url.loadUrl(url);

    }

    class JavaScriptinterface {
        Context mContext;


        public JavaScriptinterface(Context c) {
            mContext = c;
        }

        /**
         * Lets the page close this screen by calling finish() on the activity.
         */
        @JavascriptInterface
        public void jsNative_close() {
            Log.e("close", "close");


            finish();
        }
    }


    /**
     * Requests each permission in permissionsGroup through RxPermissions, which emits one result
     * per permission. permissionsType chooses the action on a grant: type 1 dials the number held
     * in bannerAndWebBridgeModel.
     */
    public void testRequestEach(final int permissionsType, final int requestCode, final BannerAndWebBridgeModel
            bannerAndWebBridgeModel, final String... permissionsGroup) {
        final RxPermissions rxPermissions = new RxPermissions(this);
        // Wrapping the call in runOnUiThread makes the request start on the main thread, whatever
        // thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rxPermissions
                        .requestEach(permissionsGroup)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // A grant runs the action. A denial with no rationale allowed,
                                // such as "don't ask again", opens the guidance dialog. A denial
                                // while a rationale is still allowed does nothing, so the user can
                                // tap the link again.
                                if (permission.granted) {

                                    switch (permissionsType) {
                                        case 1:
                                            ShowDialogUtils.callNumber(PrivacyWebViewActivity.this, bannerAndWebBridgeModel.getTel());
                                            break;
                                    }

                                } else if (!permission.shouldShowRequestPermissionRationale) {
                                    PermissionsCommonUtils.showNormalDialog(PrivacyWebViewActivity.this, permissionsType);
                                }
                            }
                        });
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Registers a listener with WebViewLibManager using the given context. Only
     * automaticallyInsetAdjustment, initFinish and initCloseAll do any work; the other callbacks
     * have empty bodies.
     */
    private void WebViewLister(Context mContext) {
        WebViewLibManager.init(mContext, new WebViewLibManager.WebViewLibListener() {


            @Override
            public void automaticallyInsetAdjustment(String automatically) {

                // The string is stored before the message is sent, so the handler finds it when it
                // parses.
                initNavModel4 = automatically;
                setThreadUpDataUI(4);

            }

            @Override
            public void initNav(String navModel) {
            }

            @Override
            public void jsNative_getStateBarHeight(String version) {

            }

            @Override
            public void jsNative_repair_home(String repair_home) {
            }

            @Override
            public void initFinish() {


                // On the UI thread, this finishes the activity that ActivityManger tracks as
                // current and posts event code 311129 to EventBus subscribers.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ActivityManger.finishCurrentActivity();
                        EventBus.getDefault().post(new EventCenter<>(311129));

                    }
                });


            }

            @Override
            public void initCloseAll() {

                // Finishes every activity that ActivityManger tracks.
                ActivityManger.finishAllActivity();

            }

            @Override
            public void bridgeJumpTarget(String model, int code) {
            }

            @Override
            public void canGoBack() {

            }

            @Override
            public void reload() {

            }

            @Override
            public void canGoBackAndClose() {

            }

            @Override
            public void jsNative_setSystemUiVisibility(String automatically) {

            }

            @Override
            public void jsNative_setTitle(String title) {

            }

            @Override
            public void jsNative_getScreenFullHeight() {
            }

            @Override
            public void jsNative_getScreenFullWidth() {
            }

            @Override
            public void changeNavCollect(String model) {

            }

            @Override
            public void bridgeJumpPublicFunction(String model, int code) {

            }

            @Override
            public void bridgeJumpPublicFunctionThird(String globalID) {

            }

            @Override
            public void openWebPage(String url) {

            }


        });


    }

    /**
     * Sends the code from a new worker thread to the handler, which acts on it later on its own
     * thread, so the caller returns before the UI changes.
     */
    private void setThreadUpDataUI(final int type) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = type;
                handler.sendMessage(msg);
            }
        });
        thread.start();

    }
}
