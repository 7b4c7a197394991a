package com.torsarex.app.ui.widgets.actionWebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.help.MedicalHelp;
import com.hyphenate.chatuidemo.ui.PickContactsActivity;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.DataTimeTwoActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.CommonNavigationLocationActivity;
import com.torsarex.app.commonlib.ui.activity.SearchHomeActivityV2;
import com.torsarex.app.commonlib.utils.GoldGifUtils;
import com.torsarex.app.config.RequestConst;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.encrypt.AES256Encryption;
import com.torsarex.app.frameworklib.net.encrypt.Base64Util;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV3Activity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.helplib.ui.widgets.VideoLongDialog;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.ui.activity.IndustryMyReportListActivity;
import com.torsarex.app.journallib.ui.activity.ShareDialogActivity;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.model.NavigationDataModel;
import com.torsarex.app.model.PictureInfo;
import com.torsarex.app.model.ShareDataModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.ui.activity.AuditStatusActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.ActionWebAutoTitleActivity;
import com.torsarex.app.ui.activity.ActionWebBaseActivity;
import com.torsarex.app.ui.activity.SignActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;
import com.torsarex.app.utils.ShareLibManager;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;

import de.greenrobot.event.EventBus;

import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

import org.json.JSONObject;

/**
 * One instance describes one parsed request; it is built by parseWebAction or a constructor and is
 * then run once against a web view with executeAction.
 */
public class WebAction {

    /**
     * Values compared with the action segment that follows the scheme; executeAction tests them
     * with equals, so case and spelling must match exactly.
     */
    public static final String ACTION_OPEN_LOCAL_WEB = "openLocalWeb";
    public static final String ACTION_OPEN_PAGE = "openPage";

    /**
     * Page names are not actions themselves; they arrive as the actionName key of an openPage
     * request and are looked up in pages.
     */
    public static final String PAGE_LOGIN = "loginPage";
    public static final String PAGE_FRIEND_INFO = "friendInfo";

    //电子书
    public static final String ACTION_READ_PDF = "readPdf";
    /**
     * Finishes the hosting activity; if a functionName key is present, that name is broadcast
     * first so another page can run it.
     */
    public static final String ACTION_CLOSE_THIS = "closeThis";
    public static final String ACTION_FUNCTION_NAME = "functionName";
    public static final String FUNCTION_NATIVE_TO_REFRESH_H5_DATA = "naviteToH5_RefreshData"; // native到web刷新数据广播

//    eg: kaction://openLocalWeb/?fileName=file%3A%2F%2F%2Fandroid_asset%2Ftest%2Ftest2.html&closeThis=true

    public static final String ACTION_MORE_OPERATION = "moreOperation";//更多操作
    /**
     * Both values keep the misspelling "Opetation", and executeAction matches them as they stand,
     * so a page must send exactly these strings.
     */
    public static final String ACTION_MORE_OPERATION_REWARD = "moreOpetationReward";//更多操作--奖励
    public static final String ACTION_MORE_OPERATION_SHARE = "moreOpetationShare";//更多操作--分享

    /**
     * Dialog actions read title and content keys; the confirm variants also read
     * confirmFunctionName, which is run in the page when the user confirms.
     */
    public static final String ACTION_SHOW_DIALOG = "showDialog";//alert弹窗
    public static final String ACTION_SHOW_CONFIRM_DIALOG = "showConfirmDialog";//confirm弹窗--要点处理事件
    public static final String ACTION_SHOW_CONFIRM_NO_CANCLE_DIALOG = "showConfirmNoCancleDialog";//confirm弹窗--要点处理事件(不可取消)
    public static final String ACTION_CLOSE_THIS_AND_RELOAD = "closeThisAndReload";//关闭当前页面并刷新其他（主要是列表）
    public static final String ACTION_CLOSE_MAIN_AND_RELOAD = "closeMainAndReload";//关闭活动主页（用户页）
    public static final String ACTION_GETLOACTION_INFO = "getLocation";//获取定位信息
    public static final String ACTION_PAGECONTROL = "tosomePage";//页面跳转控制
    public static final String ACTION_SHOW_MESSAGE = "stringShowDialog";//弹窗提示信息

    /**
     * Reads the mobile key and opens the dialer with that number filled in.
     */
    public static final String ACTION_CALL_PHONE = "callPhone";//拨打电话

    /**
     * The callback name for this action and for getDateRange is kept in static fields of
     * ActionWebX5View while the picker activity is open.
     */
    public static final String ACTION_SELECT_CONTACTS = "selectContacts";
    public static final String ACTION_ENCRYPT_DATA = "encryptData";//加密
    public static final String ACTION_API_REQUEST = "apiRequest";//通用接口请求
    public static final String ACTION_ORDER_PAY = "orderPay";//支付
    public static final String NEW_ORDER_PAY = "newOrderPay";//支付
    public static final String UP_NEW_ORDER_PAY = "upNewOrderPay";//支付
    public static final String ACTION_SHARE_APP = "shareApp";//分享APP
    public static final String ACTION_CALL_FUNCTION = "callFunction";//调用h5方法，回发广播
    public static final String ACTION_GOLD_COIN_ANIMATION = "goldCoinAnimation";//H5金币动画
    public static final String ACTION_SHARE_TICKET = "shareMeetingTicket";//H5电子票样式填充
    public static final String ACTION_TO_NAVIGATION = "toNavigation";//调用导航
    public static final String ACTION_PREVIEW_PICTURE = "previewPicture";//图片预览
    public static final String ACTION_OFFICE_FILE = "officeFile";//office 文件查看
    public static final String ACTION_DOWN_LOAD_OFFICE_FILE = "downloadOfficeFile";
    public static final String ACTION_PREVIEW_OFFICE_FILE = "previewOfficeFile";//office 文件查看
    public static final String ACTION_BANNER_JUMP_TARGET = "bannerJumpTarget";//banner条跳转
    public static final String ACTION_VIEW_AUTHENTICATION = "viewAuthentication";//查看实名认证机连接
    public static final String ACTION_DATA_RANGE = "getDateRange";//日期范围选择
    public static final String ACTION_TO_POSTERS_SHARE = "postersShare";//海报分享
    public static final String PAGE_TO_ASSISTANT_CLICK_HOME = "assistantClick";//挂机接单
    public static final String ACTION_TO_MEDICAL_LIST = "medicalList";//挂机接单列表
    public static final String ACTION_TO_RECORDING = "recordingBounced";//录音
    public static final String ACTION_TO_JS_NATIVE = "toJsNative";  //跳转任意js Native页面


    /**
     * These three page names are looked up in pages like the others; only their target activities
     * differ.
     */
    public static final String PAGE_TO_SUBSCRIPTION_AUTHENTICATION = "subscriptionAuthentication";//技术员接单认证资料填写
    public static final String PAGE_TO_SUNDER_RECIEW = "toUnderReview";//技术员接单 审核中
    public static final String PAGE_TO_SUBSCRIPTION_HOME = "toSubscriptionHome";//技术员接单 主页

    /**
     * Both weiketangDetail and GoShoping map to the same detail activity in pages, but
     * executeAction never starts the intent it builds for GoShoping.
     */
    public static final String PAGE_WEIKETANG_DETAIL = "weiketangDetail";
    public static final String PAGE_GO_SHOPPING = "GoShoping";//前往购物商城

    /**
     * The map page and the form page both come from the help module and are opened through
     * openPage with any extra keys copied into the intent.
     */
    public static final String PAGE_REPAIR_DETAIL = "repairDetail";//维修申请
    public static final String PAGE_HELP_NAVIGATION_LOCATION = "helpNavigationLocation"; //维修申请地图信息
    public static final String PAGE_WEB = "webPage"; //web
    public static final String PAGE_GO_HELP = "Gohelping"; //核心服务-求助
    public static final String PAGE_GO_AUTHENTICATION = "GoAuthentication";//编辑个人信息页
    public static final String PAGE_GO_SIGN = "GoSign"; //会议页 申请签到
    public static final String PAGE_GO_CLASSROOM = "GoWeiKeTang"; //技术前言-微课堂

    public static final String PAGE_GO_REALNAMEAUTHENTICATION = "realNameAuthentication";//实名认证
    public static final String UP_GRADE_VIP = "upgradeVIP";//会员开通

    public static final String COMMON_DISCUZZ = "CommonDiscuzz";
    public static final String DATA_RANGE = "getdate";//日期范围选择

    public static final String LABEL_SHUTTLE = "labelShuttle";

    public static final String PAGE_GO_CONTACT = "goContact";


    // 页面地址
    public static Map<String, Class> pages = new HashMap<String, Class>() {{
        // Lookup table for openPage: actionName selects the activity class. A name missing here
        // gives the Intent a null class, and starting it throws into executeAction's catch, so a
        // new page name must be added both as a constant and as an entry here. The map is built
        // once with double-brace initialisation, and being public, static and mutable, entries can
        // also be added at run time.
        put(PAGE_LOGIN, LoginV2Activity.class);
        put(PAGE_FRIEND_INFO, FriendInfoV2Activity.class);
        put(PAGE_WEIKETANG_DETAIL, MicroClassDetailsActivity.class);
        put(PAGE_GO_SHOPPING, MicroClassDetailsActivity.class);
        put(PAGE_HELP_NAVIGATION_LOCATION, AskForHelpNavigationLocationActivity.class);//核心服务-求助维修申请地图
        put(PAGE_REPAIR_DETAIL, AskForHelpPublishFormActivity.class);//核心服务-求助维修申请
        put(PAGE_GO_HELP, NavigationHelpMainV3Activity.class);//核心服务-求助
        put(PAGE_WEB, ActionWebAutoTitleActivity.class);
        put(PAGE_GO_AUTHENTICATION, PersonalInfoActivity.class);
        put(PAGE_GO_SIGN, SignActivity.class);
        put(PAGE_GO_CLASSROOM, MicroClassHomeActivity.class);
        put(COMMON_DISCUZZ, CommonDiscuzzActivity.class);
        put(DATA_RANGE, DataTimeTwoActivity.class);
        put(LABEL_SHUTTLE, SearchHomeActivityV2.class);
        put(PAGE_GO_REALNAMEAUTHENTICATION, RealNameAuthenticationActivity.class);
        put(UP_GRADE_VIP, PaidMemberActivity.class);
        put(PAGE_GO_CONTACT, IndustryMyReportListActivity.class);
        put(PAGE_TO_SUBSCRIPTION_AUTHENTICATION, SubscriptionAuthenticationActivity.class);
        put(PAGE_TO_SUNDER_RECIEW, AuditStatusActivity.class);
        put(PAGE_TO_SUBSCRIPTION_HOME, TechPersonalHomePageActivity.class);

    }};

    /**
     * Opens the separate mall app when it is installed and otherwise asks whether to download it.
     * The package is looked up by name with flags 0; NameNotFoundException is caught and leaves
     * packageInfo null, which is what selects the download dialog.
     */
    public void CheckNativePackage(Context context) {
        final Context activity = context;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    "com.wlkj.partsmall", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only the confirm button has a listener here; the cancel button just carries its label.
        if (packageInfo == null) {
            // 未安装

            //跳转下载页面
            SweetAlertDialog pDialog = new SweetAlertDialog(activity);
            pDialog.setContentText("是否下载网来商城？");
            pDialog.setCancelText("取消").setConfirmText("确定");
            // The listener dismisses the dialog before opening the download page, so the dialog
            // does not stay over the browser or whatever handles the link.
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sweetDialog) {
                    sweetDialog.dismiss();
                    DownApkAndStart(activity);
                }
            });
            pDialog.show();
        } else {
            // getLaunchIntentForPackage returns the launcher intent of the installed app, which is
            // then started from the given context.
            Intent intent = activity
                    .getPackageManager().getLaunchIntentForPackage(
                            "com.wlkj.partsmall");
            activity.startActivity(intent);
        }

    }

    /**
     * Opens the download page with ACTION_VIEW so that the system hands the link to whatever app
     * can show it. TEST_SERVER_MODE selects the test address over the production one.
     */
    public void DownApkAndStart(Context context) {
        if (BaseAppConstants.TEST_SERVER_MODE) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://203.0.113.10:8002/download2/index.html"));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://www.mall-download.example/download/index.html"));
            context.startActivity(intent);
        }
    }

    /**
     * Action name taken from the URL, such as openPage or readPdf; executeAction compares it with
     * the constants above.
     */
    private String action;
    /**
     * Base against which openLocalWeb resolves its fileName; it stays null when the three-argument
     * constructor is used, and openLocalWeb then fails inside the catch.
     */
    private String basePath;
    /**
     * Raw query text after the first question mark, still joined with ampersands; openLocalWeb
     * passes it to the next web page unchanged.
     */
    private String paramString;
    /**
     * Parsed query pairs; every value is a string, and a key that appears twice keeps the last
     * value.
     */
    private Map<String, String> keys = new HashMap<String, String>();

    public Map<String, String> getKeys() {
        return keys;
    }

    /**
     * Replaces the map reference itself, so later changes made by the caller to that map are seen
     * by executeAction.
     */
    public void setKeys(Map<String, String> keys) {
        this.keys = keys;
    }

    /**
     * Leaves basePath null, so this form fits every action except openLocalWeb, which needs a base
     * for URI resolution.
     */
    public WebAction(String action, Map<String, String> keys, String paramString) {
        this.action = action;
        this.keys = keys;
        this.paramString = paramString;
    }

    /**
     * The form parseWebAction uses; basePath is the directory that local file names are resolved
     * against.
     */
    public WebAction(String action, Map<String, String> keys, String basePath, String paramString) {
        this.action = action;
        this.keys = keys;
        this.basePath = basePath;
        this.paramString = paramString;
    }

    /**
     * Runs the action against the page that raised it. The context of the view decides the target
     * activity type and whether finish can be called. Unknown actions do nothing. A missing key, a
     * bad number or malformed JSON throws out of a branch, lands in the outer catch and ends the
     * action silently.
     */
    public void executeAction(final ActionWebX5View view) {
        // Callbacks created below, such as dialog listeners, network listeners and the recording
        // listener, run later and fall outside this try.
        try {
            final Context mContext = view.getContext();
            if (action.equals(ACTION_OPEN_PAGE)) {
                String actionName = keys.get("actionName");
                String closeThis = keys.get("closeThis");

                // Every query key, actionName and closeThis included, is copied into the intent as
                // an extra, so the opened activity reads its parameters under the same names the
                // page used.
                Intent intent = new Intent(mContext, pages.get(actionName));
                // For webPage only, isCanShare becomes a boolean: "1" gives true and any other
                // value gives false. All other values stay strings.
                for (String key : keys.keySet()) {
                    if (actionName.equals(PAGE_WEB) && key.equals("isCanShare")) {
                        intent.putExtra(key, keys.get(key).equals("1") ? true : false);
                    } else {
                        intent.putExtra(key, keys.get(key));
                    }
                }

                // A funName key attaches a WebActionModel under "web_action_model" with
                // back-invoke set, so the opened activity carries the name of the function to
                // call.
                String functionName = keys.get("funName");
                if (!TextUtils.isEmpty(functionName)) {
                    WebActionModel webActionModel = new WebActionModel();
                    webActionModel.setFunctionName(functionName);
                    webActionModel.setFunctionBackInvoke(true);
                    intent.putExtra("web_action_model", webActionModel);
                }

                // The shopping page never starts the prepared intent; a build flag chooses between
                // the mall check and a "coming soon" toast.
                if (actionName.equals(PAGE_GO_SHOPPING)) {
                    if (BaseAppConstants.IS_WL_SHOPPING_MALL_INDIRECT_OPEN) {
                        CheckNativePackage(mContext);
                    } else {
                        new CustomToast(mContext).showMessage("敬请期待", Toast.LENGTH_SHORT);
                    }
                } else if (actionName.contains(PAGE_FRIEND_INFO)) {
                    if (null == UserPreferences.getUserInfo()) {
                        LoginV2Activity.actionStart(mContext);
                        return;
                    }

                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(intent);
                }

                // closeThis is compared case-insensitively, so "TRUE" also closes the page; finish
                // is attempted only when the context is an Activity.
                if ((closeThis != null && closeThis.equalsIgnoreCase("true"))) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            } else if (action.equals(ACTION_OPEN_LOCAL_WEB)) {
                Log.e("WebAction", "sssss1");
                // fileName is required: a missing key makes the replace below throw into the outer
                // catch. functionName and isFunctionBackInvoke are optional and together decide
                // the branch below.
                String fileName = keys.get("fileName");
                String closeThis = keys.get("closeThis");
                String functionName = keys.get("functionName");
                // pageid defaults to the empty string so that the ActionWebActivity launchers
                // always get a non-null value.
                String pageid = "";
                if (keys.keySet().contains("pageid")) {
                    pageid = keys.get("pageid");
                }

                String isFunctionBackInvoke = keys.get("isFunctionBackInvoke");

                URI uri;
                URL url;
                // Every "../" is removed before resolution, so the name resolves inside basePath's
                // directory. Example: base ".../h5/" with "../a/b.html" becomes "a/b.html" and
                // resolves to ".../h5/a/b.html".
                fileName = fileName.replace("../", "");

                // A basePath that is not a valid URI, or a null one, throws here and the page is
                // not opened.
                uri = new java.net.URI(this.basePath);
                uri = uri.resolve(fileName);
                url = uri.toURL();
                Log.e("WebAction", "sssss2" + url);

                // With both keys present the model goes to the new page. When isFunctionBackInvoke
                // is "true", the model is marked for back-invoke and passed to every launcher.
                // Otherwise ActionWebActivity and ActionWebAutoTitleActivity hosts use launchers
                // without a model, and only other hosts still receive it.
                if (null != functionName && null != isFunctionBackInvoke) {
                    Log.e("WebAction", "sssss3");
                    WebActionModel webActionModel = new WebActionModel();
                    webActionModel.setFunctionName(functionName);
                    if (null != isFunctionBackInvoke && isFunctionBackInvoke.equalsIgnoreCase("true")) {
                        webActionModel.setFunctionBackInvoke(true);
                        if (mContext instanceof ActionWebActivity) {
                            ActionWebActivity.actionStartForFullPath(mContext, url.toString(), paramString, webActionModel, pageid);
                        } else if (mContext instanceof ActionWebAutoTitleActivity) {
                            ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false, webActionModel);
                        } else {
                            ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false, webActionModel);
                        }
                    } else {
                        webActionModel.setFunctionBackInvoke(false);
                        Log.e("WebAction", "sssss4");
                        if (mContext instanceof ActionWebActivity) {
                            ActionWebActivity.actionStartForFullPath(mContext, url.toString(), paramString);
                        } else if (mContext instanceof ActionWebAutoTitleActivity) {
                            ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false);
                        } else {
                            ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false, webActionModel);
                        }
                    }

                } else if (null != functionName && mContext instanceof Activity) {
                    // With only functionName present, the Activity-typed launchers are used; the
                    // model is not passed, and the name is broadcast further down instead.
                    Log.e("WebAction", "sssss5");
                    if (mContext instanceof ActionWebActivity) {
                        ActionWebActivity.actionStartForFullPath((Activity) mContext, url.toString(), paramString, pageid);
                    } else if (mContext instanceof ActionWebAutoTitleActivity) {
                        ActionWebAutoTitleActivity.actionStartForFullPath((Activity) mContext, url.toString(), paramString, false, false);
                    } else {
                        ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false);
                    }
                } else {
                    Log.e("WebAction", "sssss6");
                    if (mContext instanceof ActionWebActivity) {
                        ActionWebActivity.actionStartForFullPath(mContext, url.toString(), paramString, pageid);
                    } else if (mContext instanceof ActionWebAutoTitleActivity) {
                        ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false);
                    } else {
                        ActionWebAutoTitleActivity.actionStartForFullPath(mContext, url.toString(), paramString, false, false);
                    }
                }


                // The model is rebuilt after the launch; when back-invoke is not "true", the
                // function name is posted at once with code 82006543, the same code used by
                // closeThis and callFunction.
                if (null != functionName) {
                    WebActionModel webActionModel = new WebActionModel();
                    webActionModel.setFunctionName(functionName);
                    if (null != isFunctionBackInvoke && isFunctionBackInvoke.equalsIgnoreCase("true")) {
                        webActionModel.setFunctionBackInvoke(true);
                    } else {
                        webActionModel.setFunctionBackInvoke(false);
                    }

                    if (!webActionModel.isFunctionBackInvoke()) {
                        EventBus.getDefault().post(new EventCenter<Object>(82006543, webActionModel));
                    }
                }

                // Closing comes after the launch and the broadcast, so the new page is already
                // requested when this one finishes.
                if (closeThis != null && closeThis.equalsIgnoreCase("true")) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            } else if (action.equals(ACTION_CLOSE_THIS)) {
                // The inner try keeps a failure while posting from stopping the finish below.
                try {
                    String functionName = keys.get("functionName");
                    if (functionName != null) {
                        WebActionModel webActionModel = new WebActionModel();
                        webActionModel.setFunctionName(functionName);
                        EventBus.getDefault().post(new EventCenter<Object>(82006543, webActionModel));
                    }
                } catch (Exception e) {
                }

                // Finishes only when the context is an Activity; in any other context the
                // broadcast happens but nothing closes.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else if (action.equals(ACTION_CLOSE_THIS_AND_RELOAD)) {
                // The reload event, code 82016543, is posted only when there is an Activity to
                // finish, and always before finish is called.
                if (mContext instanceof Activity) {
                    EventBus.getDefault().post(new EventCenter<Object>(82016543));
                    ((Activity) mContext).finish();
                }
            } else if (action.equals(ACTION_CLOSE_MAIN_AND_RELOAD)) {
                // Same pattern as closeThisAndReload but posts code 82016545; neither event
                // carries data.
                if (mContext instanceof Activity) {
                    EventBus.getDefault().post(new EventCenter<Object>(82016545));
                    ((Activity) mContext).finish();
                }
            } else if (action.equals(ACTION_SHOW_DIALOG)) {
                String title = keys.get("title");
                String content = keys.get("content");

                DialogUtil dialogUtil = new DialogUtil(mContext);
                dialogUtil.showMsgDialog(title, content);

            } else if (action.equals(ACTION_SHOW_CONFIRM_DIALOG)) {
                String title = keys.get("title");
                String content = keys.get("content");
                // Captured as final so the confirm Runnable can use it after this method has
                // returned.
                final String confirmCallFunction = keys.get("confirmFunctionName");

                DialogUtil dialogUtil = new DialogUtil(mContext);
                dialogUtil.showConfirmDialog(title, content, new Runnable() {
                    @Override
                    public void run() {
                        // Runs when the user confirms; the function gets an empty string argument,
                        // and a missing name is passed as null.
                        view.excuteJsFunction(confirmCallFunction, "");
                    }
                });

            } else if (action.equals(ACTION_SHOW_CONFIRM_NO_CANCLE_DIALOG)) {
                String title = keys.get("title");
                String content = keys.get("content");
                final String confirmCallFunction = keys.get("confirmFunctionName");

                DialogUtil dialogUtil = new DialogUtil(mContext);
                // The extra false argument is the only difference from showConfirmDialog above;
                // the confirm callback is the same.
                dialogUtil.showConfirmDialog(title, content, false, new Runnable() {
                    @Override
                    public void run() {
                        view.excuteJsFunction(confirmCallFunction, "");
                    }
                });


            } else if (action.equals(ACTION_GETLOACTION_INFO)) {
                // The page names its callback in fun and gets a JSON string back.
                String fun = keys.get("fun");
                JSONObject json = new JSONObject();
                json.put("error", "");

                // Coordinates and city are turned into strings by concatenation. Example: latitude
                // 31.2, longitude 121.5 and city X give
                // {"error":"","data":{"lat":"31.2","lag":"121.5","city":"X"}}. Note the key "lag"
                // for longitude, which callers must read as it stands.
                JSONObject jsonData = new JSONObject();
                jsonData.put("lat", "" + IMPreferences.getMyLocation().getLatitude());
                jsonData.put("lag", "" + IMPreferences.getMyLocation().getLongitude());
                jsonData.put("city", "" + IMPreferences.getMyLocation().getCity());

                json.put("data", jsonData);

                view.excuteJsFunction(fun, json.toString());

            } else if (action.equals(ACTION_PAGECONTROL)) {
                String fun = keys.get("fun");

                // The event copies funname, closeid, params and toid from the keys and is posted
                // after any jump below, so its receivers get it even when activities have just
                // been finished.
                ActionWebActivity.WebViewEvent event = new ActionWebActivity.WebViewEvent();
                event.funname = keys.get("funname");
                event.closeid = keys.get("closeid");
                event.paramsdata = keys.get("params");
                event.toid = keys.get("toid");

                // toid must be present: a missing value makes equals throw before the event is
                // posted.
                if (keys.get("toid").equals("homePageId")) {
                    ActivityManger.finishAllActivity();
                    Log.e("TAG", "===========tag22:" + keys.get("toid"));
                    // The page opened after clearing the stack depends on the shared
                    // ActivityManger.isClose value; only "yes", "no", "home" and "close" open a
                    // page, and any other value leaves nothing opened.
                    if (ActivityManger.isClose.equals("yes")) {
                        IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/industryData_questionnaireList", "1", null, "售后服务调查", "", "", "1");
                    } else if (ActivityManger.isClose.equals("no")) {
                        IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/ThirdParty.html", "2", null, "第三方维修机构", "", "", "2");
                    } else if (ActivityManger.isClose.equals("home")) {
                        Log.e("aga", "aga");
                        IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/technologyTopicList.html", "3", null, "国家级课题专题", "", "", "5");
                    } else if (ActivityManger.isClose.equals("close")) {
                        IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/researcher_researcherReportList", "1", null, "研究员专区", "", "", "3");
                    }
                } else if (keys.get("toid").equals("goMeetingHome")) {//跳转会议主页
                    // Clears all tracked activities first, then opens the meeting home page from
                    // the H5 server with no extra parameters.
                    ActivityManger.finishAllActivity();
                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/meetingNotice_meetingIndex", null);
                }
                EventBus.getDefault().post(event);

            } else if (action.equals(ACTION_SHOW_MESSAGE)) {
                String content = keys.get("content");

                CustomToast myToast = new CustomToast(mContext);
                myToast.showMessage(content, Toast.LENGTH_SHORT);

            } else if (action.equals(ACTION_READ_PDF)) {


                // Every parameter comes straight from the keys; only the file, image and share
                // URLs are decoded below.
                String fileUrl = keys.get("downloadUrl");
                String fileName = keys.get("fileName");
                String bookType = keys.get("type");
                String bookId = keys.get("id");
                String collectStatus = keys.get("collectStatus");
                String praiseStatus = keys.get("praiseStatus");
                String bookTitle = keys.get("shareTitle");
                String bookDec = keys.get("shareContent"); //分享描述
                String shareUrl = keys.get("shareUrl");
                String bookImgUrl = keys.get("shareImgUrl");
                String closeThis = keys.get("closeThis");

                // urlDecode turns "@@" into "&", which lets these URLs carry ampersands through
                // the query parsing, and an empty input becomes the empty string.
                fileUrl = urlDecode(fileUrl);
                bookImgUrl = urlDecode(bookImgUrl);
                shareUrl = urlDecode(shareUrl);

                // The context is cast to Activity without a check; a non-Activity context throws
                // here into the outer catch, before closeThis is read.
                PdfReadActivity.actionStart((Activity) mContext, fileUrl, fileName, bookType, bookId, collectStatus, praiseStatus, bookTitle, bookDec, bookImgUrl, shareUrl);

                if ((closeThis != null && closeThis.equalsIgnoreCase("true"))) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            } else if (action.equals(ACTION_CALL_PHONE)) {//拨打电话
                String phone = keys.get("mobile");

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                mContext.startActivity(intent);

            } else if (action.equals(ACTION_MORE_OPERATION)) {
                String type = keys.get("type");
                String id = keys.get("id");
                String collectStatus = keys.get("collectStatus");
                String praiseStatus = keys.get("praiseStatus");
                String shareTitle = keys.get("shareTitle");
                String shareContent = keys.get("shareContent");
                String shareImgUrl = keys.get("shareImgUrl");
                String linkUrl = keys.get("shareUrl");

                shareImgUrl = urlDecode(shareImgUrl);
                linkUrl = urlDecode(linkUrl);

                // Only the two known web activity types can show the more-options button; in any
                // other host the request is ignored.
                if (mContext instanceof ActionWebActivity) {
                    ((ActionWebActivity) mContext).showMoreBtn(type, id, collectStatus, praiseStatus, shareTitle, shareContent, shareImgUrl, linkUrl);
                } else if (mContext instanceof ActionWebAutoTitleActivity) {
                    ((ActionWebAutoTitleActivity) mContext).showMoreBtn(type, id, collectStatus, praiseStatus, shareTitle, shareContent, shareImgUrl, linkUrl);
                }

            } else if (action.equals(ACTION_MORE_OPERATION_REWARD)) {//奖励
                String type = keys.get("type");
                String id = keys.get("id");
                String moduleActionCode = keys.get("moduleActionCode");

                // type must be an integer string; parseInt on anything else throws into the outer
                // catch and no button is shown.
                if (mContext instanceof ActionWebActivity) {
                    ((ActionWebBaseActivity) mContext).showMoreBtnReward(Integer.parseInt(type), id, moduleActionCode);
                } else if (mContext instanceof ActionWebAutoTitleActivity) {
                    ((ActionWebBaseActivity) mContext).showMoreBtnReward(Integer.parseInt(type), id, moduleActionCode);
                }
            } else if (action.equals(ACTION_MORE_OPERATION_SHARE)) {//分享
                String id = keys.get("id");
                String shareType = keys.get("type");
                String title = keys.get("title");
                String content = keys.get("content");
                String imgurl = keys.get("imgurl");
                String url = keys.get("url");
                // The page writes "$-$" for "?" and "*-*" for "&" because the URL is split on
                // those characters during parsing. Example: "a.html$-$id=1*-*t=2" becomes
                // "a.html?id=1&t=2".
                url = url.replace("$-$", "?");
                url = url.replace("*-*", "&");

                if (mContext instanceof ActionWebActivity) {
                    ((ActionWebBaseActivity) mContext).showMoreBtnShare(id, Integer.parseInt(shareType), title, content, imgurl, url);
                } else if (mContext instanceof ActionWebAutoTitleActivity) {
                    ((ActionWebBaseActivity) mContext).showMoreBtnShare(id, Integer.parseInt(shareType), title, content, imgurl, url);
                }

            } else if (action.equals(ACTION_SELECT_CONTACTS)) {
                String callBackFunction = keys.get("callBack");
                // The callback name goes into a static field so it outlives this WebAction;
                // request code 100 identifies the picker result.
                ActionWebX5View.callBackNameSelectContacts = callBackFunction;
                // Cast to Activity is needed to start the picker for a result; a non-Activity
                // context ends in the outer catch.
                PickContactsActivity.actionStart((Activity) mContext, 100);
            } else if (action.equals(ACTION_ENCRYPT_DATA)) {
                //加密并回调
                String data = keys.get("data");
                String callBackFunction = keys.get("callBack");

                try {
                    // The data is encrypted with AES256Encryption over its default-charset bytes
                    // and then Base64-encoded; a missing data key throws on getBytes and is caught
                    // here.
                    data = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is wrapped in single quotes so the function receives a string
                // literal; standard Base64 output has no quote characters to break it.
                view.excuteJsFunction(callBackFunction, "'" + data + "'");
            } else if (action.equals(ACTION_API_REQUEST)) {
                final String apiName = keys.get("apiName");
                // The whole key map goes with the request, so the page can add any request
                // parameters next to apiName.
                WebActionRequest.request(apiName, keys, new WebActionRequest.OnWebActionListener() {
                    @Override
                    public void onWebActionSuccess(String data) {
                        // Success calls the page's fixed function apiResponse with the api name
                        // and the raw response data, so one page-side handler can serve every api.
                        view.excuteJsFunction("apiResponse", apiName, data);
                    }

                    @Override
                    public void onWebActionFail(int errorCode, String msg) {
                        // On failure only the api name goes back through apiNetError; the error
                        // code and message are dropped.
                        view.excuteJsFunction("apiNetError", apiName);
                    }
                });
            } else if (action.equals(ACTION_ORDER_PAY)) {
                String orderNo = keys.get("orderNo");
                String orderAmount = keys.get("orderPrice");
                String orderName = keys.get("productName");
                orderName = StringUtils.isStringEmpty(orderName) ? urlDecode(orderName) : orderName;
                String orderType = keys.get("attach");
                String orderDetail = keys.get("productContent");
                orderDetail = StringUtils.isStringEmpty(orderDetail) ? urlDecode(orderDetail) : orderDetail;

                String payCallBackFunction = keys.get("callBackSuccess");
                String payFailCallBackFunction = keys.get("callBackFail");

                if (mContext instanceof ActionWebActivity) {
                    ((ActionWebActivity) mContext).selectPayment(orderNo, orderAmount, orderName, orderType, orderDetail, payCallBackFunction, payFailCallBackFunction);
                } else if (mContext instanceof ActionWebAutoTitleActivity) {
                    ((ActionWebAutoTitleActivity) mContext).selectPayment(orderNo, orderAmount, orderName, orderType, orderDetail, payCallBackFunction, payFailCallBackFunction);
                }

            } else if (action.equals(NEW_ORDER_PAY)) {
                String orderNo = keys.get("type");
                String orderAmount = keys.get("typeID");
                String orderName = keys.get("orderName");
                String orderDetail = keys.get("orderDetails");
                String orderType = keys.get("payAmount");
                String callBackFunction = keys.get("pay");
                String callBackFunctionWX = keys.get("passCode");

                orderName = StringUtils.isStringEmpty(orderName) ? urlDecode(orderName) : orderName;
                orderDetail = StringUtils.isStringEmpty(orderDetail) ? urlDecode(orderDetail) : orderDetail;

                String callBackWebFunction = keys.get("functionName");
                Log.e("fajsdfjasldfjas", "type" + orderAmount + "--" +
                        orderName + "--" +
                        orderDetail + "--" +
                        orderType + "--" +
                        callBackFunction + "--" +
                        callBackFunctionWX);
                // All values are passed positionally to the host activity's unifiedOrderPayment,
                // which handles both payment and the later callbacks.
                if (mContext instanceof ActionWebActivity) {
                    ((ActionWebActivity) mContext).unifiedOrderPayment(orderNo, orderAmount, orderName, orderDetail, orderType, callBackFunction, callBackFunctionWX, callBackWebFunction);
                } else if (mContext instanceof ActionWebAutoTitleActivity) {
                    ((ActionWebAutoTitleActivity) mContext).unifiedOrderPayment(orderNo, orderAmount, orderName, orderDetail, orderType, callBackFunction, callBackFunctionWX, callBackWebFunction);
                }
            } else if (action.equals(UP_NEW_ORDER_PAY)) {
                // Same as newOrderPay, but it also reads payDiamond and passes it to the longer
                // unifiedOrderPayment overload.
                String orderNo = keys.get("type");
                String orderAmount = keys.get("typeID");
                String orderName = keys.get("orderName");
                String orderDetail = keys.get("orderDetails");
                String orderType = keys.get("payAmount");
                String callBackFunction = keys.get("pay");
                String callBackFunctionWX = keys.get("passCode");
                String orderAmount1 = keys.get("payDiamond");

                orderName = StringUtils.isStringEmpty(orderName) ? urlDecode(orderName) : orderName;
                orderDetail = StringUtils.isStringEmpty(orderDetail) ? urlDecode(orderDetail) : orderDetail;

                String callBackWebFunction = keys.get("functionName");
                Log.e("fajsdfjasldfjas",
                        "type" + orderAmount + "--" +
                                orderName + "--" +
                                orderDetail + "--" +
                                orderType + "--" +
                                callBackFunction + "--" +
                                callBackFunctionWX + "--" + orderAmount1);
                if (mContext instanceof ActionWebActivity) {
                    ((ActionWebActivity) mContext).unifiedOrderPayment(orderNo, orderAmount, orderName, orderDetail, orderType, orderAmount1, callBackFunction, callBackFunctionWX, callBackWebFunction);
                } else if (mContext instanceof ActionWebAutoTitleActivity) {
                    ((ActionWebAutoTitleActivity) mContext).unifiedOrderPayment(orderNo, orderAmount, orderName, orderDetail, orderType, orderAmount1, callBackFunction, callBackFunctionWX, callBackWebFunction);
                }
            } else if (action.equals(ACTION_SHARE_APP)) { // 分享APP
                // Sharing needs a logged-in user, whose id is appended to the share address; with
                // no stored user nothing happens.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo == null) {
                    return;
                }
                // The share link is API_SHARE_USER with the user id appended directly. Example:
                // base ".../share?uid=" and id 42 give ".../share?uid=42".
                String userShareUrl = RequestConst.API_SHARE_USER;
                userShareUrl += userInfo.getId();

                ShareLibManager.getInstance().OneKeyShare(((Activity) mContext), "", "", "好医工", "我正在使用好医工App，快来一起用吧。", null, userShareUrl, null);
            } else if (action.equals(ACTION_CALL_FUNCTION)) {
                String functionName = keys.get("functionName");
                String param1 = keys.get("param1");
                String param2 = keys.get("param2");
                String param3 = keys.get("param3");

                // Up to three parameters travel with the function name; absent ones stay null.
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setFunctionName(functionName);
                webActionModel.setParam1(param1);
                webActionModel.setParam2(param2);
                webActionModel.setParam3(param3);

                // Broadcast with code 82006543, the same code used by closeThis and openLocalWeb,
                // so one receiver handles all three.
                EventBus.getDefault().post(new EventCenter<Object>(82006543, webActionModel));
            } else if (action.equals(ACTION_GOLD_COIN_ANIMATION)) {
                // The coin count is passed on as the raw string from the query.
                String goldNum = keys.get("goldCoinNum");//金币数量
                GoldGifUtils.showGoldAnimationList(mContext, goldNum);
            } else if (action.equals(ACTION_DATA_RANGE)) {
                // The callback name is parked in a static field, and request code 103 marks the
                // date-range result.
                String funName = keys.get("funname");
                Bundle bundle = new Bundle();
                bundle.putString("data", keys.get("data"));
                ActionWebX5View.callBackNameSelectData = funName;
                DataTimeTwoActivity.actionStartActivityForResult((Activity) mContext, bundle, 103);
            } else if (action.equals(ACTION_SHARE_TICKET)) {
                Gson gson = new Gson();
                // shareData must be JSON that Gson can map onto ShareDataModel; malformed JSON
                // throws and nothing opens.
                ShareDataModel model = gson.fromJson(keys.get("shareData"), ShareDataModel.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", model.getTitle());
                bundle.putString("desc", model.getDesc());
                bundle.putString("imgUrl", model.getImgurl());
                bundle.putString("link", model.getLink());
                bundle.putString("funName", model.getFunname());
                // Request code 104 marks the result of the share dialog; the callback name travels
                // in the bundle as funName.
                ShareDialogActivity.actionStartActivityForResult((Activity) mContext, bundle, 104);
            } else if (action.equals(ACTION_TO_NAVIGATION)) {
                Gson gson = new Gson();
                // navData is parsed the same way; the title is passed twice, as the fourth and
                // fifth arguments.
                NavigationDataModel model = gson.fromJson(keys.get("navData"), NavigationDataModel.class);
                CommonNavigationLocationActivity.actionStart((Activity) mContext, model.getLatitude(), model.getLongitude(), model.getTitle(), model.getTitle());
            } else if (action.equals(ACTION_PREVIEW_PICTURE)) {
                Gson gson = new Gson();
                // pictureInfo gives the starting index and the picture array; the fixed 0 is
                // passed as the second argument.
                PictureInfo model = gson.fromJson(keys.get("pictureInfo"), PictureInfo.class);
                ShowImageDetailActivity.actionStart(mContext, 0, model.getIndex(), model.getPictureArray());
            } else if (action.equals(ACTION_OFFICE_FILE)) {
                // officeFile and previewOfficeFile both open the same viewer with the title and
                // url keys.
                WordFileDisplayActivity.actionStart(mContext, keys.get("title"), keys.get("url"));
            } else if (action.equals(ACTION_PREVIEW_OFFICE_FILE)) {
                WordFileDisplayActivity.actionStart(mContext, keys.get("title"), keys.get("url"));
            } else if (action.equals(ACTION_BANNER_JUMP_TARGET)) {
                String targetId = keys.get("linkedId");//跳转id
                String title = keys.get("title");//标题
                String id = keys.get("id");
                // linkedId selects the target; unlisted ids do nothing. A missing linkedId makes
                // the string switch throw, which the outer catch absorbs.
                switch (targetId) {
                    case "6":
                        MicroClassDetailsActivity.actionStart(mContext, id);
                        break;
                    case "29":
                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "pay/liveDetail.html?id=" + id, null);
                        break;
                    case "30":
                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "pay/seriesLive.html?id=" + id, null);
                        break;
                    case "11":
                        CurrencyListActivity.actionStart(mContext, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, id, title);
                        break;
                    case "21":
                        MicroClassHomeActivity.actionStart(mContext);
                        break;
                }
            } else if (action.equals(ACTION_VIEW_AUTHENTICATION)) {
                //实名认证
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo != null) {
                    // isActive values 1, 2 and 4 open the real-name page directly; any other value
                    // goes through the middle page. With no stored user nothing opens.
                    if (userInfo.getIsActive() == 1 || userInfo.getIsActive() == 2 || userInfo.getIsActive() == 4) {
                        RealNameAuthenticationActivity.actionStart(mContext, "1");
                    } else {
                        AuthenticationMiddlePageActivity.actionStart(mContext, "1");
                    }
                }
            } else if (action.equals(ACTION_TO_POSTERS_SHARE)) {
                String templateType = keys.get("templateType");
                String businessId = keys.get("businessId");
                String linkUrl = keys.get("linkUrl");
                String modelType = keys.get("modelType");
                // The link is linkUrl with "?id=" and businessId appended. Example: "p.html" and
                // "7" give "p.html?id=7", so linkUrl should not already hold a query.
                ShareDetailsActivity.actionStart(mContext, businessId, templateType, modelType, linkUrl + "?id=" + businessId);
            } else if (action.equals(PAGE_TO_ASSISTANT_CLICK_HOME)) {
                // Hands control to the user library's listener with the fixed code 110 and no data
                // from the page.
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);

            } else if (action.equals(ACTION_TO_MEDICAL_LIST)) {
                MedicalHelp.startMedicalWorkersHomeActivity();
            } else if (action.equals(ACTION_TO_RECORDING)) {
                // The function name is read once and captured, because the dialog and upload
                // callbacks run after this method has returned.
                final String actionName = keys.get("functionName");
                VideoLongDialog.showDialog(mContext, new VideoLongDialog.VoiceListener() {
                    @Override
                    public void onVoiceListener(int type, String recordPath, int voiceTimeLength) {
                        //1发送  -1 中断
                        if (type == 1) {
                            // An empty recording path ends the callback without telling the page
                            // anything.
                            if (StringUtils.isStringEmpty(recordPath)) {
                                return;
                            }
                            // A loading dialog covers the upload and is closed in both onFailure
                            // and onSuccess.
                            final DialogUtil dialogUtil = new DialogUtil(mContext);
                            dialogUtil.showLoadingDialog();
                            // The page gets the WebActionModel serialised by Gson: type "fail" on
                            // error; type "success" with the file URL and duration on success.
                            HelpRequestApi.uploadAudio(recordPath, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {
                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    dialogUtil.closeDialog();
                                    WebActionModel webActionModel = new WebActionModel();
                                    webActionModel.setType("fail");
                                    view.excuteJsFunction(actionName, new Gson().toJson(webActionModel));
                                    Toast.makeText(mContext, "语音发送失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(UploadVoiceFileModel data) {
                                    dialogUtil.closeDialog();
                                    // A null result closes the dialog but sends the page nothing.
                                    if (data != null) {
                                        WebActionModel webActionModel = new WebActionModel();
                                        webActionModel.setType("success");
                                        webActionModel.setFileUrl(data.getFileUrl());
                                        webActionModel.setDuration(voiceTimeLength + "");
                                        view.excuteJsFunction(actionName, new Gson().toJson(webActionModel));
                                    }
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });


                        } else if (type == -1) {
                            // An interrupted recording is reported with type "break" and no file
                            // data.
                            WebActionModel webActionModel = new WebActionModel();
                            webActionModel.setType("break");
                            view.excuteJsFunction(actionName, new Gson().toJson(webActionModel));
                        }
                    }
                });

            } else if (action.equals(ACTION_TO_JS_NATIVE)) {
                // url is required; title defaults to "", isShowShare to "0" and isShowNav to 0
                // when missing or empty.
                String url = keys.get("url");
                // isShowNav must be an integer string when present, otherwise parseInt throws and
                // nothing opens; the built model travels as its toString form.
                WebViewX5Activity.actionStartForFullPath(mContext,
                        "", new InitNavModel(url,TextUtils.isEmpty(keys.get("title"))?"":keys.get("title"),
                                TextUtils.isEmpty(keys.get("isShowShare"))?"0":keys.get("isShowShare"),!TextUtils.isEmpty(keys.get("isShowNav"))?Integer.parseInt(keys.get("isShowNav")):0).toString());

            }


        } catch (Exception e) {
            // Errors end the action with only a stack trace; the page gets no callback.
            e.printStackTrace();
        }
    }

    public static String urlDecode(String str) {
        String decodeStr = "";
        try {
            if (!StringUtils.isStringEmpty(str)) {
                decodeStr = URLDecoder.decode(str, "UTF-8");
                decodeStr = decodeStr.replaceAll("@@", "&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeStr;
    }

    /**
     * True only when the URL begins with "kaction"; the rest of the scheme is not checked. The url
     * must not be null.
     */
    public static boolean isWebAction(String url) {
        if (url.indexOf("kaction") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when anything throws while parsing. The query is split by hand after the whole
     * URL is decoded, so encoded "&" or "=" inside values become separators; pages use
     * placeholders such as "@@" or "$-$" instead.
     */
    public static WebAction parseWebAction(String baseUrl, String url) {
        try {
            // A "%" not followed by two hex digits becomes "%25" so URLDecoder does not reject it.
            // Example: "50%off" becomes "50%25off" and decodes back to "50%off".
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = URLDecoder.decode(url, "utf-8");
            String act = url.substring(10);

            String basePath = "";

            String paramString = null;
            Map<String, String> param = new HashMap<String, String>();
            // Without a question mark the whole remainder is the action, paramString stays null
            // and the map stays empty.
            if (act.indexOf("?") != -1) {

                int index = act.indexOf("?");
                String action = act.substring(0, index);
                paramString = act.substring(index + 1);
                // The query is parsed only when it contains "="; text like "abc" keeps paramString
                // but adds no keys.
                if (paramString.length() > 0 && paramString.indexOf("=") != -1) {
                    if (paramString.indexOf("&") != -1) {
                        // Each pair splits at its first "=", so values may contain "=". A later
                        // duplicate key replaces the earlier one.
                        for (String s : paramString.split("&")) {
                            try {
                                // A pair with no "=" makes substring throw; the inner catch skips
                                // just that pair.
                                int pindex = s.indexOf("=");
                                String k = s.substring(0, pindex);
                                String v = s.substring(pindex + 1);
                                if (k != null && v != null) {
                                    param.put(k, v);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Single-pair case; the "=" is known to exist from the check above.
                        // Example: "id=5" gives key "id" and value "5".
                        int pindex = paramString.indexOf("=");
                        String k = paramString.substring(0, pindex);
                        String v = paramString.substring(pindex + 1);
                        if (k != null && v != null) {
                            param.put(k, v);
                        }
                    }
                }

                // The action keeps everything before the first "?", so any character there, a
                // slash included, becomes part of the name.
                act = action;

            }

            if (baseUrl != null) {
                int index = baseUrl.lastIndexOf("/");
                basePath = baseUrl.substring(0, index + 1);
            }
            // local pages are always resolved against the H5 server
            basePath = BaseRequestConst.BASE_SERVER_H5;

            // The map, the base path and the raw query go into the four-argument constructor, so
            // openLocalWeb has a base to resolve against.
            WebAction webAction = new WebAction(act, param, basePath, paramString);
            Log.e("H5", "WebAction--Action:" + act + " paramKeys:" + param + " basePath:" + basePath + " paramString:" + paramString);
            return webAction;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; callers must check for null before executeAction.
        return null;
    }
}
