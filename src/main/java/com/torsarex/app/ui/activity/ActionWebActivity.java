/*
 * Shows a web page in an ActionWebX5View, building the final URL from intent extras and the
 * signed-in user before loading it. Static starters put a URL, a parameter string, an optional
 * WebActionModel and a page id into the intent, and getBundleExtras reads them back.
 * initViewsAndEvents wires the page-state callbacks, the file chooser and the retry button, then
 * calls initLoadingUrl. Image chooser results go back to whichever pending ValueCallback is set,
 * and every other activity result goes to the web view. Bus events and WebViewEvent messages run
 * page functions through excuteCallFuntion, reload the page, or close pages whose Pageid matches.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsarex.app.RequestApi;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.paylib.activity.SelectPaymentActivity;
import com.torsarex.app.ui.view.MutiPoupleWindow;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
import com.torsarex.app.ui.widgets.actionWebview.WebActionModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ActionWebActivity extends ActionWebBaseActivity {

    /**
     * Extra keys written by the static starters and read back in getBundleExtras, so both sides
     * must use these same constants.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    public static final String EXTRA_WEB_ACTION_MODEL_PARAMS = "web_action_model";

    public static final String PAGEID = "pageid";
    /**
     * Defaults to "home" and is replaced in getBundleExtras, with the same default. onMessageEvent
     * compares it with WebViewEvent.toid and the ids in closeid.
     */
    public String Pageid = "home";
    /**
     * Request code for the image chooser. onActivityResult uses it to tell chooser results apart
     * from those forwarded to the web view.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * At most one callback is expected to be pending at a time: uploadMessage comes from the
     * openFileChooser overloads and uploadMessageAboveL from onShowFileChooser. Each one is set to
     * null after it has received its single answer.
     */
    private ValueCallback<Uri> uploadMessage;// 表单的数据信息
    private ValueCallback<Uri[]> uploadMessageAboveL;// 5.0以上表单的数据信息

    ActionWebX5View actionWebView;

    View btnTitleRight;
    /**
     * Read in getBundleExtras and used later by initLoadingUrl, the event handlers and the back
     * handlers. It must be non-null, because getBundleExtras already calls contains on it.
     */
    String loadUrl;
    /**
     * Appended to the URL exactly as given. getBundleExtras keeps it as "" when the extra is
     * absent.
     */
    String paramString = "";//拼接参数
    /**
     * Set only when the intent carries the model extra. onBackPressed checks it for
     * isFunctionBackInvoke.
     */
    WebActionModel mWebActionModel;

    MultiStateView actionWebMsv;


    public static void actionStartForAssets(Context mContext, String assetPath, String paramString) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, "file:///android_asset/" + assetPath);
        starter.putExtra(EXTRA_LOCAL_PARAMS, paramString);
        mContext.startActivity(starter);
    }

    public static void actionStartForAssetsForResult(Activity mContext, String assetPath, String paramString, int requestCode) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, "file:///android_asset/" + assetPath);
        starter.putExtra(EXTRA_LOCAL_PARAMS, paramString);
        mContext.startActivityForResult(starter, requestCode);
    }


    /**
     * The requestCode string is stored as the local parameter string and ends up appended to the
     * URL. It is not used as a request code.
     */
    public static void actionStartForFullPath(Context mContext, String url, String requestCode) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_LOCAL_PARAMS, requestCode);
        mContext.startActivity(starter);
    }

    /**
     * Also stores the page id, so WebViewEvent messages can target or close this page.
     */
    public static void actionStartForFullPath(Context mContext, String url, String requestCode,String pageId) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(PAGEID, pageId);
        starter.putExtra(EXTRA_LOCAL_PARAMS, requestCode);
        mContext.startActivity(starter);
    }

    /**
     * When the caller is an Activity, Java overload resolution picks this version over the Context
     * one, so the page starts for a result with the fixed request code 105.
     */
    public static void actionStartForFullPath(Activity mContext, String url, String requestCode,String pageId) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(PAGEID, pageId);
        starter.putExtra(EXTRA_LOCAL_PARAMS, requestCode);
        mContext.startActivityForResult(starter,105);
    }

    /**
     * The model is read back with getSerializable, so it travels as a Serializable extra.
     */
    public static void actionStartForFullPath(Context mContext, String url, String paramString, WebActionModel mWebActionModel) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_LOCAL_PARAMS, paramString);
        starter.putExtra(EXTRA_WEB_ACTION_MODEL_PARAMS, mWebActionModel);
        mContext.startActivity(starter);
    }

    public static void actionStartForFullPath(Context mContext, String url, String paramString, WebActionModel mWebActionModel,String pageid) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(PAGEID, pageid);
        starter.putExtra(EXTRA_LOCAL_PARAMS, paramString);
        starter.putExtra(EXTRA_WEB_ACTION_MODEL_PARAMS, mWebActionModel);
        mContext.startActivity(starter);
    }

    /**
     * The int named resultCode is passed as the request code to startActivityForResult. The string
     * named requestCode becomes the URL parameter string.
     */
    public static void actionStartForFullPathForResult(Activity mContext, String url, String requestCode, int resultCode) {
        Intent starter = new Intent(mContext, ActionWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_LOCAL_PARAMS, requestCode);
        mContext.startActivityForResult(starter, resultCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action_web;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
        paramString = extras.getString(EXTRA_LOCAL_PARAMS, "");
        if (extras.containsKey(EXTRA_WEB_ACTION_MODEL_PARAMS)) {
            mWebActionModel = (WebActionModel) extras.getSerializable(EXTRA_WEB_ACTION_MODEL_PARAMS);
        }
        Pageid = extras.getString(PAGEID,"home");

        // URLs containing "liveDetail" or "wx.vzan.com/live" may rotate. If the device is
        // currently portrait, the orientation lock is released to UNSPECIFIED; if it is landscape,
        // the orientation is left untouched. For these URLs the window also resizes for the
        // keyboard. Every other URL is locked to portrait.
        if (!loadUrl.contains("liveDetail") && !loadUrl.contains("wx.vzan.com/live")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (this.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            /** 设置键盘的模式  */
           this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        //状态栏颜色改变
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_app_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_app_while_color);
        actionWebView = (ActionWebX5View) $(R.id.actionWebView);
        btnTitleRight = $(R.id.btnTitleRight);
        actionWebMsv = (MultiStateView) $(R.id.msv_action_web);

        // State 1 of actionWebMsv is the view that holds the error texts and the retry button.
        // initLoadingUrl sets state 3 before each load, and these callbacks move the view to 0 or
        // 1.
        actionWebView.setOnActionWebListener(new ActionWebX5View.OnActionWebListener() {
            @Override
            public void onPageFinished(String url) {
                // A finished page is not taken as success on its own: with no network the error
                // state is shown and the title bar comes back.
                if (NetUtils.isNetworkAvailable(ActionWebActivity.this)) {
                    actionWebMsv.setViewState(0);
                    mTitleBarView.setVisibility(View.GONE);
                } else {
                    actionWebMsv.setViewState(1);
                    mTitleBarView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public void onPageError(String url) {
                actionWebMsv.setViewState(1);
                mTitleBarView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageError(String url, String errorTitle, String errorMessage) {
                actionWebMsv.setViewState(1);
                mTitleBarView.setVisibility(View.VISIBLE);
                mTitleBarView.setTitleText(errorMessage);
                ((TextView) actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsgTitle)).setText(errorTitle);
                ((TextView) actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsg)).setText(errorMessage);


            }
        });
        // The three openFileChooser overloads cover older WebView versions and keep a single-Uri
        // callback. onShowFileChooser keeps a Uri[] callback and returns true, which leaves the
        // page waiting for the answer from onActivityResult.
        actionWebView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });


        // Retry reruns initLoadingUrl, which rebuilds the URL from the current fields and user
        // info.
        actionWebMsv.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingUrl();
            }
        });
        initLoadingUrl();
    }


    /**
     * Limits the picker to openable image content. The pick comes back in onActivityResult under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void initLoadingUrl() {
          /* 获取用户信息 拼接链接 */
        //需要拼接userid 和 token

        actionWebMsv.setViewState(3);
        //拼接用户参数
        String isYx = "";
        // When the URL already has a query, nothing is inserted, and paramString is concatenated
        // directly after the existing query text.
        if (loadUrl.contains("?")) {
            isYx = "";
        } else {
            isYx = "?";
        }
        //传递其他参数
        if (null != paramString) {
            isYx = isYx + paramString;
        }

        //拼接用户参数
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // This method adds userid and token only for URLs that start with BASE_SERVER_H5 or the
        // asset prefix, and only when user info exists.
        if (null != userInfoModel && (loadUrl.startsWith(BaseRequestConst.BASE_SERVER_H5) || loadUrl.startsWith("file:///android_asset/"))) {
            isYx = isYx + "&userid=" + userInfoModel.getId();
            isYx = isYx + "&token=" + userInfoModel.getToken();
        }
        // Cookies are written for the exact URL before loadUrl, so they are already stored when
        // the load begins.
        synCookies(mContext, loadUrl + isYx);
        actionWebView.loadUrl(loadUrl + isYx);
    }

    /**
     * Sets appType from the first DataHolder flag that is true, giving 1, 2 or 3, and sets none
     * when all three are false. identity is always set. The getCookie result is discarded, and
     * createInstance runs before getInstance().sync().
     */
    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=3");
        }
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity());
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Result code set by the payment event in onEventComming, together with the extra payfor=true.
     */
    private static int PAY_FOR_SUCCESS_CODE = 11111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Returns early when no chooser callback is pending, so a stray result under this code
            // is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Cancelling, or getting no intent back, yields null. That null still answers the
            // pending single-Uri request.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The Uri[] callback takes priority when both are set. Only the one that is answered
            // gets cleared.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // Every other request code goes to the web view's own onActivityResult.
            actionWebView.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * ClipData gives one Uri per selected item, but a non-null data string then replaces that
     * array with a single Uri. A cancel, or a null intent, sends null to the callback.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event codes are matched exactly. Each case below either runs a page function, sets a
        // result, reloads, or rebuilds the URL; any unlisted code only reaches the superclass.
        switch (eventCenter.getEventCode()) {
            case 82006543:
                // The event data must be a WebActionModel, because it is cast and then run as-is
                // in the page.
                WebActionModel webModel = (WebActionModel) eventCenter.getData();
                actionWebView.excuteCallFuntion(webModel);
                break;
            case 82016543:


                Intent intent = new Intent();
                intent.putExtra("payfor", true);
                // Only sets the result. The activity stays open until something else finishes it.
                setResult(PAY_FOR_SUCCESS_CODE, intent);

                break;
            case 82016544:
                Log.e("wmx", "equal: " + loadUrl);
                // Calls weixiubaoNew only on the maintenanceTreasure page, so other instances that
                // receive the same code do nothing.
                if (TextUtils.equals(loadUrl, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceTreasure.html")) {
                    Log.e("wmx", "equal");
                    WebActionModel model = new WebActionModel();
                    model.setFunctionName("weixiubaoNew");
                    actionWebView.excuteCallFuntion(model);
                }
                break;
            case 82016545:
                actionWebView.reload();
                break;
            case 9003:
                // Only on the dispatch page: reads successfunname and id from the current web
                // action. If successfunname is empty it stops; otherwise it reports the share and
                // calls that page function on success. Failures and token failures are ignored.
                if (loadUrl.equals(BaseRequestConst.BASE_SERVER_H5 + "meetingNotice/dispatch.html")) {
                    final String successfunname = (String) actionWebView.getWebAction().getKeys().get("successfunname");
                    final String id = (String) actionWebView.getWebAction().getKeys().get("id");
                    if (successfunname == null || TextUtils.isEmpty(successfunname)) return;
                    AnalysisAgent.onShare("8", id, "6", new AnalysisAgent.Success() {
                        @Override
                        public void onSuccess(String message) {
                            WebActionModel webModel = new WebActionModel();
                            webModel.setFunctionName(successfunname);
                            actionWebView.excuteCallFuntion(webModel);
                        }

                        @Override
                        public void onFail(int resultCode, String message) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
                break;
            case 100:
                // Rebuilds the URL, which picks up the current user's id and token.
                initLoadingUrl();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the detailsJy asset page, going back posts the same code that onEventComming checks
        // for the maintenanceTreasure page.
        if (TextUtils.equals(loadUrl, "file:///android_asset/maintenance/detailsJy.html")) {
            Log.e("wmx", "onBackPressed");
            EventBus.getDefault().post(new EventCenter<String>(82016544));
        }
        // When the model asks for a back invoke, its function runs in the page and the activity
        // stays open. Otherwise the normal back action runs.
        if (null != this.mWebActionModel && this.mWebActionModel.isFunctionBackInvoke()) {
            actionWebView.excuteCallFuntion(this.mWebActionModel);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the informationList page reports SaveUserAccess(0) and ignores every response.
        // The key still passes to super, so back handling goes on as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && loadUrl.equals(BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationList.html")) {
            RequestApi.SaveUserAccess(0, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onFailure(int errorCode, String message) {

                }

                @Override
                public void onSuccess(BaseModel bean) {

                }

                @Override
                public void onTokenFail() {

                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    public ActionWebX5View getActionWebView() {
        return actionWebView;
    }

    public void showMoreBtn(String type, String collectId, String zhuanfa, String shoucang, String zhuanfaTitle, String zhuanfaContent, String zhuanfaLink, String zhuanfaIamge) {
        boolean isShouCang = false;
        boolean isZhuanFa = false;
        // Each flag becomes true only for the exact value "1"; null, empty or any other value
        // leaves it false.
        if (!TextUtils.isEmpty(zhuanfa) && zhuanfa.equals("1")) {
            isZhuanFa = true;
        }
        if (!TextUtils.isEmpty(shoucang) && shoucang.equals("1")) {
            isShouCang = true;
        }
        MutiPoupleWindow mutiPoupleWindow = new MutiPoupleWindow(ActionWebActivity.this, type, collectId, isShouCang, isZhuanFa, "");
        mutiPoupleWindow.setShareInfos(zhuanfaTitle, zhuanfaContent, zhuanfaLink, zhuanfaIamge);
        // The popup is anchored to btnTitleRight, which is looked up in initViewsAndEvents.
        mutiPoupleWindow.showPoupleWindow(btnTitleRight);
    }

    //唤起支付弹窗
    public void selectPayment(String orderNo, String amount, String subject,
                              String body, String extras, String callBackSuccess, String callBackFail) {
        // The callback names are stored in the web view's customMap under callBackSuccess and
        // callBackFail before the payment screen starts with 101. Double.valueOf throws for a null
        // or non-numeric amount.
        actionWebView.customMap.put("callBackSuccess", callBackSuccess);
        actionWebView.customMap.put("callBackFail", callBackFail);
        SelectPaymentActivity.actionStart(this, 101,
                subject, body, extras, orderNo, Double.valueOf(amount));
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(com.torsarex.app.ui.activity.ActionWebActivity. WebViewEvent event) {
        // closeid is a comma list, for example "home,detail", and a match on any id finishes this
        // page. The function check below still runs even after finish.
        if(null!= event.closeid && event.closeid.length()>0){
            String[] list = event.closeid.split(",");
            for (String ids : list) {
                if(Pageid.equals(ids)){
                    finish();
                }
            }
        }
        // Runs funname only when toid equals Pageid and funname is non-empty and not "none".
        // paramsdata must be non-null here, because equals is called on it; "none" leaves param1
        // unset.
        if(Pageid.equals(event.toid)&&(null != event.funname&&event.funname.length() != 0&&event.funname.length()>0&&!event.funname.equals("none"))) {
            WebActionModel webModel = new WebActionModel();
            webModel.setFunctionName(event.funname);
            if(!event.paramsdata.equals("none")){
                webModel.setParam1(event.paramsdata);
            }
            actionWebView.excuteCallFuntion(webModel);
        }

    }
    public static class WebViewEvent {
        /**
         * "none" serves as the empty marker for funname and paramsdata in onMessageEvent.
         */
        public String toid,funname,paramsdata,closeid;
    }

    /**
     * 统一订单支付
     */
    public void unifiedOrderPayment(String orderId,String amount,String subject,String body,String extras,String bizLine,String callbackUrl,String tag,String functionName) {
        // Both unifiedOrderPayment overloads write the same functionName key and use 1011, so a
        // later call replaces the stored name. They differ only in passing tag.
        actionWebView.customMap.put("functionName",functionName);

        UnifiedOrderPaymentActivity.actionStart(this,orderId,amount,subject,body,extras,bizLine,callbackUrl,tag,1011);
    }


    public void unifiedOrderPayment(String orderId,String amount,String subject,String body,String extras,String bizLine,String callbackUrl,String functionName) {
        actionWebView.customMap.put("functionName",functionName);
        UnifiedOrderPaymentActivity.actionStart(this,orderId,amount,subject,body,extras,bizLine,callbackUrl,1011);
    }

    @Override
    public void finish() {
        // Removes this instance from the default EventBus before finishing, which stops
        // WebViewEvent delivery to it.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    /**
     * audioManager is non-null only from onPause until the next onResume or onDestroy releases the
     * focus.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void onResume() {
        // Releases the transient focus taken in onPause before the page becomes active again.
        if (audioManager != null){
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
        // Registers with ActivityManger only while isClose equals "meeting".
        if(ActivityManger.isClose.equals("meeting")){
            ActivityManger.addActivity(this);
        }
        actionWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (audioManager != null){
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        if (actionWebView != null) {
            // Built-in zoom controls are turned on and the view is hidden. The destroy call is
            // then postponed by the zoom-controls timeout on a Handler tied to the current
            // thread's looper.
            actionWebView.getSettings().setBuiltInZoomControls(true);
            actionWebView.setVisibility(View.GONE);
            long delayTime = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionWebView.destroy();
                }
            }, delayTime);
        }
        actionWebView.resumeTimers();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Requests AUDIOFOCUS_GAIN_TRANSIENT on STREAM_MUSIC with a listener that ignores every
        // change. The focus is held until onResume or onDestroy gives it up.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
        actionWebView.onPause();

    }
}
