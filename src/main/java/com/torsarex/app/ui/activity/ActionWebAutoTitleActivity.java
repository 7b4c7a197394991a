/*
 * Hosts a web page in an ActionWebX5View with a title bar, share buttons, file upload and payment
 * hand-offs. Callers start it through the static actionStart helpers, which pack intent extras.
 * getBundleExtras reads those extras into fields, and initViewsAndEvents wires the view listeners
 * and then calls initLoadingUrl, which builds the final URL and loads it. When a page finishes,
 * the title and share fields are updated and injected JavaScript passes the body HTML back to
 * Handle.getImageurl, which picks the share image. Results from launched activities and bus events
 * are routed back into the web view, and the back key may post events or open other pages
 * depending on loadUrl and ActivityManger.isClose.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.paylib.activity.SelectPaymentActivity;
import com.torsarex.app.ui.view.MutiPoupleWindow;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
import com.torsarex.app.ui.widgets.actionWebview.WebActionModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.utils.JournalChangeModelUtils;
import com.torsarex.app.utils.MaintenanceTreasureUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带标题支持分享动作的WebView
 */
public class ActionWebAutoTitleActivity extends ActionWebBaseActivity implements View.OnClickListener{
    TitleBarView titleBar;
    ActionWebX5View actionWebView;
    MultiStateView actionWebMsv;
    /**
     * Intent extra keys that getBundleExtras reads back; the actionStart helpers must put values
     * under these same keys.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IS_CAN_SHARE = "isCanShare";
    public static final String EXTRA_IS_SHOW_TITLE_VIEW = "isShowTitleView";
    //这个是网页上javascript调Android方法,所传递的功能接口回调参数
    public static final String EXTRA_WEB_ACTION_MODEL_PARAMS = "web_action_model";
    /** 本地启动Url携带信息 */
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    /**
     * Module code and id passed by actionStartForMaintenance; a module of "9" makes initLoadingUrl
     * fetch the page URL by id.
     */
    public static final String EXTRA_IS_LINKED_MODULE = "linked_module";
    public static final String EXTRA_IS_LINKED_ID = "linked_id";
    public static final String EXTRA_PARAMS_TYPE = "param_type";                     //评论携带的新闻类型
    public static final String EXTRA_PARAMS_ID = "param_id";                         //新闻ID
    public static final String EXTRA_PARAMS_TITLE = "param_title";                  //新闻标题
    public static final String EXTRA_PARAMS_ISDIANZAN = "param_is_dianzan";         //点赞
    public static final String EXTRA_PARAM_ISCOLLECT = "param_is_collect";            //收藏
    public static final String EXTRA_PARAM_ISMODELTOSTR = "param_is_modeltostr";          //模块字符串
    /**
     * Read with a default of true; onPageFinished shows a share control only when this is set.
     */
    boolean isCanShare;
    /**
     * 分享的新闻类型，即modelType
     */
    public static final String EXTRA_SHARE_TYPE = "type";

    /**
     * Filled from EXTRA_PARAMS_TYPE. An empty value selects the text share button and the direct
     * onShare path, and any other value selects the icon and the popup menu.
     */
    String type = "";
    String id = "";

    /**
     * When non-empty it overrides the page's own title, both in the title bar and as shareTitle.
     */
    String pageTitle = "";

    /**
     * These are "0"/"1" flags. getBundleExtras replaces the defaults, with null when the extra is
     * absent, and onMessageEvent changes them later, so readers compare with "1" after a null
     * check.
     */
    String praiseStatus = "0";                  //赞的状态

    String collectStatus = "0";                //收藏状态

    String linkedModule = "";                //模块字符串
    String linkedId = "";                    //模块ID

    /** 本地启动Url携带信息 */
    String paramString;
    /** 加载的Url字符串 */
    String loadUrl;
    // 标题栏克隆出来的View
    LinearLayout llCloneTitleBar;
    // 标题栏中的功能按钮
    View btnTitleRight;
    /**
     * Both share controls start INVISIBLE, and onPageFinished shows at most one of them.
     */
    public TextView txtShare;
    public ImageView imageShare;
    //android功能接口回调参数
    WebActionModel mWebActionModel;
    /**
     * The title callbacks rewrite these share fields; imageUrl stays null until the injected
     * script reports an image.
     */
    public String shareTitle = "";
    public String shareContent = "欢迎点击链接，查看文章详情。“好医工”APP_属于医工自己的全能助手";
    public String imageUrl = null;
    /** 设置标题栏是否显示*/
    private boolean isShowTitleView = true;

    private String IMGURL_REG = "<img.*src=(.*?)[^>]*?>";  //匹配<img>标签的正则表达式
    private String IMGSRC_REG = "http:\"?(.*?)(\"|>|\\s+)";  //匹配src的正则表达式

    //分享类型
    private String shareType = "9";
    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity to ActivityManger on every resume while isClose holds one of the five
        // listed values; with any other value nothing is added.
        if (ActivityManger.isClose.equals("yes")||ActivityManger.isClose.equals("no")||ActivityManger.isClose.equals("close")||ActivityManger.isClose.equals("home")
                |ActivityManger.isClose.equals("page")){
            ActivityManger.addActivity(this);
        }
    }

    /**
     * Passes only a URL, so sharing and the title view keep their default of true.
     */
    public static void actionStart(Context context, String url){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Opens an article page: the extras become type, id, pageTitle and the praise, collect and
     * model strings that the share popup in onClick uses.
     */
    public static void actionStart(Context context, String url, String shareType, String ids, String title, String isdianzan, String iscollect, String mmodeltostr){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PARAMS_TYPE, shareType);
        intent.putExtra(EXTRA_PARAMS_ID, ids);
        intent.putExtra(EXTRA_PARAMS_TITLE, title);
        intent.putExtra(EXTRA_PARAMS_ISDIANZAN, isdianzan);
        intent.putExtra(EXTRA_PARAM_ISCOLLECT, iscollect);
        intent.putExtra(EXTRA_PARAM_ISMODELTOSTR, mmodeltostr);
        context.startActivity(intent);
    }

    /**
     * Full-path URL with an explicit share flag; the title view keeps its default of shown.
     */
    public static void actionStartForFullPath(Context context, String url, boolean isCanShare){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        context.startActivity(intent);
    }

    public static void actionStartForFullPath(Context context, String url, boolean isCanShare, boolean isShowTitleView){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        intent.putExtra(EXTRA_IS_SHOW_TITLE_VIEW, isShowTitleView);
        context.startActivity(intent);
    }

    public static void actionStartForFullPath(Context context, String url, String extraParams, boolean isCanShare, boolean isShowTitleView){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, extraParams);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        intent.putExtra(EXTRA_IS_SHOW_TITLE_VIEW, isShowTitleView);
        context.startActivity(intent);
    }

    /**
     * Same extras as the Context overload, but started for a result with request code 105.
     */
    public static void actionStartForFullPath(Activity activity, String url, String extraParams, boolean isCanShare, boolean isShowTitleView){
        Intent intent = new Intent(activity, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, extraParams);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        intent.putExtra(EXTRA_IS_SHOW_TITLE_VIEW, isShowTitleView);
        activity.startActivityForResult(intent,105);
    }

    /**
     * Also passes a WebActionModel, which finishTodDo posts back when its isFunctionBackInvoke is
     * set.
     */
    public static void actionStartForFullPath(Context context, String url, String extraParams, boolean isCanShare, boolean isShowTitleView, WebActionModel webActionModel){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, extraParams);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        intent.putExtra(EXTRA_IS_SHOW_TITLE_VIEW, isShowTitleView);
        intent.putExtra(EXTRA_WEB_ACTION_MODEL_PARAMS, webActionModel);
        context.startActivity(intent);
    }

    /**
     * Carries no URL, so loadUrl stays null and the page comes from the module lookup in
     * initLoadingUrl.
     */
    public static void actionStartForMaintenance(Context context, String module, String linkedId, boolean isCanShare, boolean isShowTitleView){
        Intent intent = new Intent(context, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_IS_LINKED_MODULE, module);
        intent.putExtra(EXTRA_IS_LINKED_ID, linkedId);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        intent.putExtra(EXTRA_IS_SHOW_TITLE_VIEW, isShowTitleView);
        context.startActivity(intent);
    }

    /**
     * Started for a result with the caller's request code; the title view defaults to shown.
     */
    public static void actionStartForFullPathForResult(Activity activity, String url, boolean isCanShare, int requestCode){
        Intent intent = new Intent(activity, ActionWebAutoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the page's callback tag under "functionName" in customMap before launching the order
     * activity with request code 1011. That code is not the file chooser code, so onActivityResult
     * forwards its result to actionWebView.
     */
    public void unifiedOrderPayment(String amount, String productName, String productDes, String attach,
                                    String mch_id, String userId, String orderNo, String tag){
        actionWebView.customMap.put("functionName", tag);
        UnifiedOrderPaymentActivity.actionStart(this, amount, productName, productDes, attach, mch_id, userId, orderNo, 1011);
    }

    /**
     * 带tradebody的下单
     * @param tradeBody 备注
     */
    public void unifiedOrderPayment(String amount, String productName, String productDes, String attach,
                                    String mch_id, String userId, String orderNo, String tradeBody, String tag){
        // Same as the overload above, with tradeBody passed through and the same request code
        // 1011.
        actionWebView.customMap.put("functionName", tag);
        UnifiedOrderPaymentActivity.actionStart(this, amount, productName, productDes, attach,
                mch_id, userId, orderNo, tradeBody, 1011);
    }
    /**
     * 通过正则表达式，从html页面中取出<img>标签
     */
    private List<String> getImageTag(String html) {
        // Each match starts at "<img" and ends at a '>' after a "src=" on the same line. The whole
        // match is collected, not just the src, and HTML without such tags gives an empty list.
        Matcher mImgUrl = Pattern.compile(IMGURL_REG).matcher(html);
        List<String> listImgUrl = new ArrayList<String>();
        while (mImgUrl.find()) {
            listImgUrl.add(mImgUrl.group());
        }
        return listImgUrl;
    }


    /**
     * Applies IMGSRC_REG to each tag and keeps every "http:" match minus its final terminator
     * character, in tag order; several URLs in one tag are all added.
     */
    private List<String> getImageUrl(List<String> listImageTag) {
        List<String> listImageUrl = new ArrayList<String>();

        for (String image : listImageTag) {
            Matcher mImageUrl = Pattern.compile(IMGSRC_REG).matcher(image);
            while (mImageUrl.find()) {
                listImageUrl.add(mImageUrl.group().substring(0, mImageUrl.group().length() - 1));
            }
        }
        return listImageUrl;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
        if(!StringUtils.isStringEmpty(loadUrl)){
            // Decodes placeholders that stand in for query characters: "$-$" becomes "?" and "*-*"
            // becomes "&", so "a.html$-$x=1*-*y=2" loads as "a.html?x=1&y=2".
            loadUrl = loadUrl.replace("$-$","?").replace("*-*","&");
        }
        isCanShare = extras.getBoolean(EXTRA_IS_CAN_SHARE, true);
        isShowTitleView = extras.getBoolean(EXTRA_IS_SHOW_TITLE_VIEW, true);
        linkedModule = extras.getString(EXTRA_IS_LINKED_MODULE);
        linkedId = extras.getString(EXTRA_IS_LINKED_ID);
        paramString = extras.getString(EXTRA_LOCAL_PARAMS);
        // shareType keeps its default "9" unless the "type" extra is present and non-empty;
        // onClick parses it as an int for showMoreBtnShare.
        if(!TextUtils.isEmpty(extras.getString(EXTRA_SHARE_TYPE, "9"))){
            shareType = extras.getString(EXTRA_SHARE_TYPE, "9");
        }

        // These overwrite the field defaults and leave null for any extra that was not passed.
        type = extras.getString(EXTRA_PARAMS_TYPE);
        id = extras.getString(EXTRA_PARAMS_ID);
        pageTitle = extras.getString(EXTRA_PARAMS_TITLE);
        praiseStatus = extras.getString(EXTRA_PARAMS_ISDIANZAN);
        collectStatus = extras.getString(EXTRA_PARAM_ISCOLLECT);
        modeltostrStatus = extras.getString(EXTRA_PARAM_ISMODELTOSTR);
        // The model is read only when its key is present; otherwise mWebActionModel stays null and
        // finishTodDo takes the plain back path.
        if(extras.containsKey(EXTRA_WEB_ACTION_MODEL_PARAMS)){
            mWebActionModel = (WebActionModel)extras.getSerializable(EXTRA_WEB_ACTION_MODEL_PARAMS);
        }

    }
    /**
     * Raw model string from EXTRA_PARAM_ISMODELTOSTR; JournalChangeModelUtils.getJson2ByJson
     * converts it when the share popup opens.
     */
    private String modeltostrStatus;
    @Override
    protected void onDestroy() {
        // Hides the web view and turns on built-in zoom controls, then posts destroy() to run
        // after ViewConfiguration.getZoomControlsTimeout() instead of destroying at once. The
        // Handler posts to the thread running onDestroy, so super.onDestroy completes before the
        // delayed destroy.
        if(actionWebView!=null){
            ActionWebX5View webView = actionWebView;
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionWebView.destroy();
                }
            }, timeout);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action_web_auto_title;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_app_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_app_while_color);
        mTitleBarView.setOnBackListener(this);

        // The share icon and back button use ids from another module's R class, while txt_share
        // uses the app's R; onClick compares against the same classes.
        imageShare = (ImageView)$(mTitleBarView, com.galtatec.oa.R.id.image_share, this);
        imageShare.setVisibility(View.INVISIBLE);

        txtShare = (TextView)$(mTitleBarView,R.id.txt_share,this);
        txtShare.setVisibility(View.INVISIBLE);

        actionWebView = (ActionWebX5View) $(R.id.actionWebView);
        llCloneTitleBar = (LinearLayout) $(R.id.ll_clone_title_bar);
        this.btnTitleRight = $(R.id.btnTitleRight);
        actionWebMsv = (MultiStateView)$(R.id.msv_action_web);
        // Registered as "handler" because the script injected in onPageFinished calls
        // window.handler.getImageurl.
        actionWebView.addJavascriptInterface(new Handle(), "handler");

        actionWebView.setOnActionWebListener(new ActionWebX5View.OnActionWebListener() {

            @Override
            public void onReceivedTitle(String title) {
                // Takes shareTitle from the page unless a pageTitle extra was supplied. For type
                // "xueshuqikan" the title moves into shareContent and shareTitle becomes a fixed
                // app label; the title bar was set first, so it still shows the page title.
                if(StringUtils.isStringEmpty(pageTitle)){
                    shareTitle = title;
                }else {
                    shareTitle = pageTitle;
                }

                mTitleBarView.setTitleText(shareTitle);
                if(type!=null && type.equals("xueshuqikan")){
                    shareContent = shareTitle;
                    shareTitle = "好医工App";
                }
            }

            @Override
            public void onPageFinished(String url) {
                // Repeats the title logic from onReceivedTitle with the web view's current title,
                // so the title is settled again when loading ends.
                if(StringUtils.isStringEmpty(pageTitle)){
                    shareTitle = actionWebView.getTitle();
                }else {
                    shareTitle = pageTitle;
                }
                mTitleBarView.setTitleText(shareTitle);

                if(type!=null && type.equals("xueshuqikan")){
                    shareContent = shareTitle;
                    shareTitle = "好医工App";
                }

                // With no network, error state 1, which holds the retry button, is shown even
                // though the page reported finished. Otherwise state 0 replaces the loading state
                // that initLoadingUrl set.
                if (!NetUtils.isNetworkAvailable(ActionWebAutoTitleActivity.this)) {
                    mTitleBarView.setVisibility(View.VISIBLE);
                    actionWebMsv.setViewState(1);
                    actionWebMsv.setVisibility(View.VISIBLE);
                    actionWebView.setVisibility(View.INVISIBLE);
                } else {
                    actionWebMsv.setViewState(0);
                    actionWebMsv.setVisibility(View.INVISIBLE);
                    actionWebView.setVisibility(View.VISIBLE);

                    // At most one share control is shown: the text button when type is empty, the
                    // icon otherwise, and neither when isCanShare is false.
                    if (isCanShare){
                        if (StringUtils.isStringEmpty(type)){
                            txtShare.setVisibility(View.VISIBLE);
                            imageShare.setVisibility(View.INVISIBLE);
                        }else {
                            txtShare.setVisibility(View.INVISIBLE);
                            imageShare.setVisibility(View.VISIBLE);
                        }
                    }else {
                        imageShare.setVisibility(View.INVISIBLE);
                        txtShare.setVisibility(View.INVISIBLE);
                    }

                    // 抓取页面Html，获取分享用的图片
                    actionWebView.loadUrl("javascript:window.handler.getImageurl(document.body.innerHTML);");

                    // When the title view is hidden, llCloneTitleBar takes its place; showMoreBtn
                    // anchors its popup at btnTitleRight from this layout.
                    if(isShowTitleView){
                        mTitleBarView.setVisibility(View.VISIBLE);
                        llCloneTitleBar.setVisibility(View.GONE);
                    }else {
                        mTitleBarView.setVisibility(View.GONE);
                        llCloneTitleBar.setVisibility(View.VISIBLE);
                    }
                }

            }

            /**
             * 加载页面错误
             * @param extraDesc
             */
            @Override
            public void onPageError(final String extraDesc) {
                actionWebMsv.setViewState(1);
                actionWebMsv.setVisibility(View.VISIBLE);
                actionWebView.setVisibility(View.INVISIBLE);
                mTitleBarView.setVisibility(View.VISIBLE);
            }

            /**
             * 加载页面错误
             * @param extraDesc
             * @param errorTitle
             * @param errorMessage
             */
            @Override
            public void onPageError(final String extraDesc, final String errorTitle, final String errorMessage) {
                // Same error display as the one-argument form, plus the given title and message
                // written into the views of state 1; the message also becomes the bar title.
                actionWebMsv.setViewState(1);
                actionWebMsv.setVisibility(View.VISIBLE);
                actionWebView.setVisibility(View.INVISIBLE);
                mTitleBarView.setVisibility(View.VISIBLE);
                ((TextView)actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsgTitle)).setText(errorTitle);
                ((TextView)actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsg)).setText(errorMessage);
                mTitleBarView.setTitleText(errorMessage);
            }

        });

        // The older openFileChooser overloads store their callback in uploadMessage and
        // onShowFileChooser stores its callback in uploadMessageAboveL. All of them open the same
        // chooser, and onActivityResult picks the delivery path from whichever field is set.
        actionWebView.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = uploadMsg;
                openImageChooserActivity();
                return true;
            }
        });
        // The retry button inside error state 1 runs initLoadingUrl again, which rebuilds the
        // query as well.
        actionWebMsv.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingUrl();
            }
        });

        initLoadingUrl();
    }

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that onActivityResult uses to tell chooser results apart from results it
     * forwards to the web view.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Opens a system chooser for any openable content type, not only images.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE );
    }

    private void initLoadingUrl(){
        // State 3 stays shown until onPageFinished or onPageError replaces it.
        actionWebMsv.setViewState(3);
        actionWebMsv.setVisibility(View.VISIBLE);

        String extraParams = "?";
        if(paramString != null){
            extraParams += paramString;
        }

        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // User id and token are added only when a user is stored and isOwnServerUrl accepts
        // loadUrl, which keeps them off other hosts.
        if(userInfoModel != null && isOwnServerUrl(loadUrl)){
            extraParams += "&userid="+userInfoModel.getId();
            extraParams += "&token="+userInfoModel.getToken();
        }
        if(loadUrl != null){
            actionWebView.loadUrl(loadUrl.contains("?") ? loadUrl + extraParams.substring(1): loadUrl + extraParams);
        }

        // For module "9", the URL comes asynchronously from MaintenanceTreasureUtils.getUrlByid
        // and is loaded in onSuccess as returned, without extraParams.
        if(linkedModule!=null && linkedModule.equals("9")){
            MaintenanceTreasureUtils.getUrlByid(linkedId, new MaintenanceTreasureUtils.MaintenanceTreasureListen() {
                @Override
                public void onSuccess(String url) {
                    actionWebView.loadUrl(url);
                }
            });
        }else{
            actionWebView.loadUrl(loadUrl.contains("?") ? loadUrl + extraParams.substring(1): loadUrl + extraParams);
        }
    }


    private boolean isOwnServerUrl(String url){
        if(url == null){
            return false;
        }
        if((url.startsWith("file:///android_asset/") || url.startsWith("file:/android_asset/")) && !url.contains("..")){
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if(!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)){
            return false;
        }
        String host = uri.getHost();
        String serverHost = Uri.parse(BaseRequestConst.BASE_SERVER_H5).getHost();
        return host != null && host.equalsIgnoreCase(serverHost);
    }

    private String getDomain(String url){
        url = url.replace("http://","");
        url = url.replace("https://","");
        if(url.contains("/")){
            return url.substring(0, url.indexOf('/'));
        }else{
            return url;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A chooser result that arrives with no pending callback is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The newer callback takes precedence when both are set. The older one receives the
            // intent's data URI, or null on cancel or a missing intent, and is cleared so the next
            // upload can set it again.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // Every other request code, such as the payment codes 1011 and 101 used here, goes to
            // the web view.
            actionWebView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds the Uri array for the newer callback. A multi-selection in ClipData fills one entry
     * per item, but a non-null data string replaces it with a single entry, and cancel or a
     * missing intent delivers null. Past the guard, the callback is answered exactly once and then
     * cleared.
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
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Object exposed to page script. getImageurl receives the body HTML from onPageFinished and
     * sets imageUrl to the middle extracted URL, index size/2, so index 2 for both 5 and 4 URLs;
     * when none is found it leaves the previous imageUrl.
     */
    class Handle {
        @JavascriptInterface
        public void getImageurl(String htmlText) {
            List<String> listImageTag = getImageTag(htmlText);
            List<String> listImageUrl = null;
            if (listImageTag != null && listImageTag.size() > 0) {
                listImageUrl = getImageUrl(listImageTag);
            }

            if(listImageUrl != null && listImageUrl.size() > 0){
                imageUrl = listImageUrl.get(listImageUrl.size()/2);
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 82006543 carries a WebActionModel to run in the page. Code 82016543 sets
        // PAY_FOR_SUCCESS_CODE with payfor=true without finishing. Code 82016544 runs
        // "weixiubaoNew" only while loadUrl is the maintenance page, and code 82016545 reloads.
        // Other codes only reach the base class call.
        if(eventCenter.getEventCode() == 82006543){
            WebActionModel webActionModel = (WebActionModel)eventCenter.getData();
            actionWebView.excuteCallFuntion(webActionModel);
        }else if (eventCenter.getEventCode() == 82016543){
            Intent intent = new Intent();
            intent.putExtra("payfor",true);
            setResult(PAY_FOR_SUCCESS_CODE, intent);
        }else if (eventCenter.getEventCode() == 82016544) {
            Log.e("wmx", "equal: " + loadUrl);
            if (TextUtils.equals(loadUrl, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceTreasure.html")) {
                Log.e("wmx", "equal");
                WebActionModel webActionModel1 = new WebActionModel();
                webActionModel1.setFunctionName("weixiubaoNew");
                actionWebView.excuteCallFuntion(webActionModel1);
            }
        }else if(eventCenter.getEventCode() == 82016545){
            actionWebView.reload();
        }

    }

    public ActionWebX5View getActionWebView() {
        return actionWebView;
    }


    /**
     * Only the exact string "1" turns the collect or linked flag on; null or any other value means
     * off. The popup gets an empty model string and anchors at btnTitleRight.
     */
    public void showMoreBtn(String eventType, String NewsId, String isCollect, String isLinked, String mtitle, String mcontent, String mimageurl, String url) {
        boolean blCollect = false;
        if(isCollect != null && isCollect.equals("1")){
            blCollect = true;
        }

        boolean blLinked = false;
        if(isLinked != null && isLinked.equals("1")){
            blLinked = true;
        }
        MutiPoupleWindow mutiPoupleWindow = new MutiPoupleWindow(ActionWebAutoTitleActivity.this, eventType, NewsId,
                blLinked, blCollect,"");
        mutiPoupleWindow.setShareInfos(mtitle, mcontent, mimageurl,url);
        mutiPoupleWindow.showPoupleWindow(btnTitleRight);
    }

    public void selectPayment(String orderNo, String money, String productName,
                              String goodsDetail, String merchantName,String callBackSuccess,String callBackFail) {
        // Both page callbacks go into customMap before the payment chooser launches with request
        // code 101. money must parse as a double; otherwise Double.valueOf throws and nothing
        // launches.
        actionWebView.customMap.put("callBackSuccess", callBackSuccess);
        actionWebView.customMap.put("callBackFail", callBackFail);
        SelectPaymentActivity.actionStart(this, 101, productName, goodsDetail,merchantName,orderNo,Double.valueOf(money));
    }

    /**
     * The system back key and the title back button both go through finishTodDo.
     */
    @Override public void onBackPressed() {
        finishTodDo();
    }

    @Override
    public void onClick(View view) {
        // On the icon path with no type, sharing goes straight through the framework listener.
        // With a type, the popup gets the id, the praise flag in the slot showMoreBtn fills from
        // isLinked, the collect flag, and the JSON built from modeltostrStatus.
        if(view.getId() == com.galtatec.oa.R.id.image_share){
            if(StringUtils.isStringEmpty(type)){
                FrameworkLibManager.getLibListener().onShare(this, imageShare,shareTitle,shareContent,imageUrl,loadUrl);
            }else {
                boolean blCollect = false;
               if (collectStatus!=null && collectStatus.equals("1")){
                   blCollect = true;
               }
                boolean blLinked = false;
                if (praiseStatus!=null && praiseStatus.equals("1")){
                    blLinked = true;
                }
                MutiPoupleWindow mutiPoupleWindow = new MutiPoupleWindow(ActionWebAutoTitleActivity.this, type, id,blLinked, blCollect, JournalChangeModelUtils.getJson2ByJson(modeltostrStatus));
                mutiPoupleWindow.setShareInfos(shareTitle,shareContent,imageUrl,loadUrl);
                mutiPoupleWindow.showPoupleWindow(view);
            }

        }else if (view.getId()== R.id.txt_share){
            // On the text button path, shareType is parsed as an int, with "0" when it is empty; a
            // non-numeric value makes parseInt throw.
            showMoreBtnShare("",Integer.parseInt(!TextUtils.isEmpty(shareType)?shareType:"0"),shareTitle,shareContent,imageUrl,loadUrl);
        }else if (view.getId() == com.galtatec.oa.R.id.title_back){
            finishTodDo();
        }
    }

    /**
     * Leaving the bundled maintenance details page posts 82016544, which onEventComming acts on
     * only in an instance showing the maintenance page. A WebActionModel with isFunctionBackInvoke
     * set is posted back under 82006543 and the activity finishes directly; otherwise normal back
     * handling runs.
     */
    private void finishTodDo() {
        if (TextUtils.equals(loadUrl, "file:///android_asset/maintenance/detailsJy.html")){
            Log.e("wmx", "onBackPressed");
            EventBus.getDefault().post(new EventCenter(82016544));
        }

        if(mWebActionModel != null && mWebActionModel.isFunctionBackInvoke()){
            EventBus.getDefault().post(new EventCenter<WebActionModel>(82006543, mWebActionModel));      //调用JavaScript接口
            this.finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press on either industry data page calls ActivityManger.finishAllActivity and
        // opens another page. On myData.html the target depends on isClose being "yes" or "home",
        // and any other value opens nothing; on thirdMyData.html the target is fixed.
        // super.onKeyDown still runs afterwards in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK&&TextUtils.equals(loadUrl, BaseRequestConst.BASE_SERVER_H5 + "industry/myData.html")) {
            ActivityManger.finishAllActivity();
            if (ActivityManger.isClose.equals("yes")){
                IndustryLibManager.getLibListener().jumpWebView(mContext,BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/industryData_questionnaireList","1",null,"售后服务调查","","","1");
            }else if (ActivityManger.isClose.equals("home")){
                IndustryLibManager.getLibListener().jumpWebView(mContext,BaseRequestConst.BASE_SERVER_H5 + "industry/technologyTopicList.html","3",null,"国家级课题专题","","","5");
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK&&TextUtils.equals(loadUrl, BaseRequestConst.BASE_SERVER_H5 + "industry/thirdMyData.html")) {
            ActivityManger.finishAllActivity();
            IndustryLibManager.getLibListener().jumpWebView(mContext,BaseRequestConst.BASE_SERVER_H5+"industry/ThirdParty.html","2",null,"第三方维修机构","","","2");

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Main-thread bus handler for the praise and collect flags: 10014 and 10015 set praise to "0"
     * and "1", 10016 and 10017 set collect to "0" and "1", and other codes change nothing. onClick
     * reads these flags when it opens the popup.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventDatas data){
        switch (data.getEventCode()){
            case 10014:
                praiseStatus = "0";
                break;
            case 10015:
                praiseStatus = "1";
                break;
            case 10016:
                collectStatus = "0";
                break;
            case 10017:
                collectStatus = "1";
                break;
        }
    }
    /**
     * Result code that onEventComming sets when the payment success event arrives.
     */
    private static int PAY_FOR_SUCCESS_CODE = 11111;
}
