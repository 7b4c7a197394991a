/*
 * Lets pages in the hosting web view drive native behaviour through JavaScript-callable methods:
 * opening native screens, showing approval, date and notice dialogs, copying text, styling the
 * status bar, and closing or stepping back. Most handlers take a JSON string from the page and
 * parse it with Gson into a model such as OAScriptModule, WebActionModel or
 * BannerAndWebBridgeModel. Because bridge calls arrive off the main thread, the UI work is then
 * posted with runOnUiThread on the host Activity. Results go back to the page as a named script
 * function run on baseWebViewX5, as EventCenter events on the default EventBus, or as a request
 * code handed to WebViewOAActivity.OnResultActivity when that is the host. Several handlers store
 * a callback name or back parameters in static fields of WebViewOAActivity before they launch a
 * native screen.
 */
package com.torsarex.app.ui.widgets;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonTimeSelectorV3;
import com.galtatec.oa.dialog.OAAlertDialog;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.listener.OAJavascriptInterfaceListener;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.model.BannerAndWebBridgeModel;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.model.OAScriptModule;
import com.torsarex.app.model.OAScriptTimeModule;
import com.torsarex.app.ui.activity.WebViewOAActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.widgets.actionWebview.WebActionModel;
import com.torsarex.app.ui.widgets.webview.BaseWebViewX5;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * Every handler works against the context and baseWebViewX5 fields set at construction, so
 * whatever a page triggers lands on that one Activity and that one web view.
 */
public class OAJavascriptInterface {
    /**
     * Set only by the three-argument constructor; an instance made with the two-argument
     * constructor keeps it null.
     */
    private OAJavascriptInterfaceListener oaJavascriptInterface;
    /**
     * Host Activity. It posts work to the main thread, serves as the context for dialogs, toasts
     * and the clipboard, and is checked with instanceof before request codes are forwarded to
     * WebViewOAActivity.
     */
    Activity context;
    /**
     * Web view that receives script callbacks. Handlers that call back into the page check it for
     * null first, and when it is null the callback is skipped without any other signal.
     */
    BaseWebViewX5 baseWebViewX5;

    /**
     * Wires the bridge to its host Activity, its web view and a listener object.
     */
    public OAJavascriptInterface(Activity context, BaseWebViewX5 baseWebViewX5, OAJavascriptInterfaceListener oaJavascriptInterface) {
        this.context = context;
        this.baseWebViewX5 = baseWebViewX5;
        this.oaJavascriptInterface = oaJavascriptInterface;
    }

    /**
     * Same wiring as the full constructor, but no listener is supplied.
     */
    public OAJavascriptInterface(Activity context, BaseWebViewX5 baseWebViewX5) {
        this.context = context;
        this.baseWebViewX5 = baseWebViewX5;
    }

    @JavascriptInterface
    public void openWebPage(String jsonStr) {
        Log.e("sss", "openWebPage:" + jsonStr);
        // The JSON is parsed on the calling bridge thread, and only the screen launch is posted to
        // the UI thread. The Runnable captures the parsed model.
        WebActionModel webActionModel = new Gson().fromJson(jsonStr, WebActionModel.class);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpHelp.startWebViewOAActivity(webActionModel.getUrl());
            }
        });
    }

    /**
     * Unlike openWebPage, the argument is not parsed. The raw string goes to WebViewX5Activity as
     * the full path, with an empty string in the other argument.
     */
    @JavascriptInterface
    public void jsNative_openWebPage(String fun) {
        Log.e("sss", "jsNative_openWebPage:" + fun);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewX5Activity.actionStartForFullPath(context, "", fun);
            }
        });
    }

    /**
     * 安卓返回按钮前，判断是否可以返回
     */
    @JavascriptInterface
    public void isCanBack() {
        // The page's back query is answered asynchronously rather than by a return value. The
        // page's closeWebPage function is called with 'back' when the web view has history and
        // with 'close' when it has none.
        Log.e("sss", "isCanBack:");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (baseWebViewX5 != null) {
                    // The single quotes belong to the argument text, so the value reaches the
                    // script already quoted. If baseWebViewX5 is null, the page gets no answer.
                    baseWebViewX5.excuteJsFunction("closeWebPage", baseWebViewX5.canGoBack() ? "'back'" : "'close'");
                }
            }
        });
    }

    @JavascriptInterface
    public void jsNative_initNav(String initNav) {
        Log.e("sss", "jsNative_initNav--:" + initNav);
        if (context instanceof WebViewX5Activity) {
        }
    }

    @JavascriptInterface
    public void jsNative_copy(String copy) {
        // The payload is read through InitNavModel and only its copyStr field is used. That text
        // is set as the primary clip in plain-text form under the label "Label", and a short Toast
        // then confirms the copy.
        InitNavModel initNavModel = new Gson().fromJson(copy, InitNavModel.class);
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", initNavModel.getCopyStr()));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭web
     */
    @JavascriptInterface
    public void jsNative_close() {
        // finish() is posted rather than called directly, so the Activity closes only when the
        // main looper reaches the task, after this bridge call has returned.
        Log.e("close", "close");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });

    }

    /**
     * 网页可以后退时执行后退
     */
    @JavascriptInterface
    public void jsNative_canGoBack() {
        Log.e("Looper", "-----Looper222:" + Looper.getMainLooper().getThread());
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Looper", "-----Looper333:" + Looper.getMainLooper().getThread());
                // Goes back one page only when history exists. With no history or no web view the
                // call does nothing, whereas isCanBack reports that state to the page.
                if (baseWebViewX5 != null && baseWebViewX5.canGoBack()) {
                    baseWebViewX5.goBack();
                }
            }
        });
    }


    @JavascriptInterface
    public void jsNative_automaticallyInsetAdjustment(String boolstr) {

    }

    @JavascriptInterface
    public void jsNative_canGoBackAndClose() {

    }

    /**
     * 修改状态栏的样式
     */
    @JavascriptInterface
    public void jsNative_setSystemUiVisibility(String dark) {
        // The payload is parsed inside the posted Runnable, so a null argument makes the UI task
        // do nothing.
        TLog.e("ss", "jsNative_setSystemUiVisibility11:" + dark);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TLog.e("ss", "jsNative_setSystemUiVisibility33" + dark);
                if (dark != null) {
                    WebActionModel webActionModel = new Gson().fromJson(dark, WebActionModel.class);
                    TLog.e("ss", "jsNative_setSystemUiVisibility22" + webActionModel.getDark());
                    // Only the exact string "2" takes the first branch, which passes false to
                    // setAndroidNativeLightStatusBar and then makes the bar transparent. Any other
                    // value of dark applies StatusBarLightMode and passes true. getDark() must be
                    // non-null for the equals call.
                    if (webActionModel.getDark().equals("2")) {
                        StatusBarUtil.setAndroidNativeLightStatusBar(context, false);
                        StatusBarUtil.transparencyBar(context);
                    } else {
                        TLog.e("ss", "jsNative_setSystemUiVisibility22:3:" + webActionModel.getDark());
                        StatusBarUtil.StatusBarLightMode(context);
                        StatusBarUtil.setAndroidNativeLightStatusBar(context, true);
                    }
                }
            }
        });


    }


    @JavascriptInterface
    public void jsNative_setTitle(String title) {
        Log.e("ss", "jsNative_setTitle:" + title);
    }

    @JavascriptInterface
    public void jsNative_getStateBarHeight() {

    }

    @JavascriptInterface
    public void jsNative_getScreenFullWidth() {

    }

    @JavascriptInterface
    public void jsNative_getScreenFullHeight() {

    }

    /**
     * Opens a picker for two days and sends the chosen range back to the page, through the
     * function named in the payload's callBackFuncName.
     */
    @JavascriptInterface
    public void jsNative_showTimeFilter(String function) {
        TLog.e("jsNative_showTimeFilter", "jsNative_showTimeFilter:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null parse result, as Gson gives for an empty payload, skips the picker
                // entirely.
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                if (oaScriptModule != null) {

                    // Today's date, formatted with sdf, becomes the upper bound when the payload
                    // has no maxDateStr.
                    Date date = new Date();
                    // This one formatter builds the default maximum and also parses the picked
                    // days below. DateFormat.parse(String) may stop before the end of the text, so
                    // the time suffixes appended later are ignored and only the calendar days are
                    // compared.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The selector gets the result handler, a minimum day (the payload's
                    // minDateStr, or a fixed literal when that is empty) and the maximum day. The
                    // handler receives the two picked days as yyyy-MM-dd strings.
                    CommonTimeSelectorV3 startTimeSelector = new CommonTimeSelectorV3(context, new CommonTimeSelectorV3.ResultHandler() {
                        @Override
                        public void handle(String time1, String time2) {
                            String endTime = "";
                            Log.e("startTime", "startTime:" + time1 + "-----:" + time2);
                            // The page is called back only when both days are non-empty. If either
                            // is empty, nothing is sent.
                            if (!TextUtils.isEmpty(time1) && !TextUtils.isEmpty(time2)) {
                                // The first day gets a start-of-day suffix and the second an
                                // end-of-day suffix, only so that both can be parsed for the
                                // ordering test below.
                                String time11 = time1 + " 00:00:00";
                                String time22 = time2 + " 23:59:59";
                                String startTime = "";
                                try {
                                    Date date1 = sdf.parse(time11);
                                    Log.e("startTime", "startTime1111:" + date1.before(sdf.parse(time22)));
                                    // 较早的日期作为开始时间
                                    if (date1.before(sdf.parse(time22))) {
                                        startTime = time1 + " 00:00:00";
                                        endTime = time2 + " 23:59:59";
                                    } else {
                                        startTime = time2 + " 00:00:00";
                                        endTime = time1 + " 23:59:59";
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                OAScriptTimeModule oaScriptTimeModule = new OAScriptTimeModule();
                                // CommonDataUtils.stringToData3 turns each bound into a Date, and
                                // DateToStr turns it back into text before it is stored in the
                                // result model.
                                oaScriptTimeModule.setStartTimeStr(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(startTime)));
                                oaScriptTimeModule.setEndTimeStr(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime)));
                                // The result model is serialised to JSON and passed as the single
                                // argument of the page function named by callBackFuncName.
                                baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBackFuncName(), new Gson().toJson(oaScriptTimeModule));
                            }
                        }
                    }, TextUtils.isEmpty(oaScriptModule.getMinDateStr()) ? "2020-01-01" : oaScriptModule.getMinDateStr(), TextUtils.isEmpty(oaScriptModule.getMaxDateStr()) ? sdf.format(date) : oaScriptModule.getMaxDateStr());
                    startTimeSelector.setIsLoop(true);
                    startTimeSelector.show();
                }
            }
        });
    }

    /**
     * Opens a native screen using the payload's code, title, department ids and department name,
     * with a fixed trailing argument of 1. A null parse result opens nothing.
     */
    @JavascriptInterface
    public void jsNative_approval_summary(String function) {
        TLog.e("claimed", "claimed:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                if (oaScriptModule != null) {
                    OAHelp.startProjectFilingAndPublicityAreaGroupTwoActivity(oaScriptModule.getCode(), oaScriptModule.getTitle(), oaScriptModule.getDepIds(), oaScriptModule.getDepName(), 1);
                }
            }
        });
    }


    /**
     * 跳转回款
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_openNativePage_claimed(String function) {
        // Picks one of three ways to open the claimed screen. Type 2 opens it with mode 2 and an
        // empty project id. Any other type uses projectId, and the fourth argument is 2 when
        // projectType and projectItem both parse to positive integers and 1 otherwise.
        TLog.e("claimed", "claimed:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                // backParams is written to the static field only when the payload's value is
                // non-empty, so an earlier value stays in place when the payload leaves it out.
                if (!TextUtils.isEmpty(oaScriptModule.getBackParams())) {
                    WebViewOAActivity.backParams = oaScriptModule.getBackParams();
                }
                if (oaScriptModule.getType() == 2) {
                    OAHelp.startClaimedActivity(2, "", false, 1, true);
                } else {
                    // Both fields must be decimal integer strings. A null or non-numeric value
                    // throws NumberFormatException inside the UI Runnable. For example,
                    // projectType "2" with projectItem "0" fails the test and falls to the status
                    // check.
                    if (Integer.parseInt(oaScriptModule.getProjectType()) > 0 && Integer.parseInt(oaScriptModule.getProjectItem()) > 0) {
                        OAHelp.startClaimedActivity(1, oaScriptModule.getProjectId(), false, 2, true);
                    } else {
                        // Both outcomes make the same call, so on this path the value from
                        // ProjectStatusHelp.projectStatus does not change which screen opens.
                        if (ProjectStatusHelp.projectStatus(oaScriptModule.getProjectStatus()) > 7) {
                            OAHelp.startClaimedActivity(1, oaScriptModule.getProjectId(), false, 1, true);
                        } else {
                            OAHelp.startClaimedActivity(1, oaScriptModule.getProjectId(), false, 1, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 回款年度汇总
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_claimed_year(String function) {
        // Seven payload fields go straight through to the yearly screen in this order: user id,
        // user name, year, month range start, month range end, cost center id and stType. Nothing
        // is validated here.
        Log.e("claimed", "jsNative_claimed_year:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                OAHelp.startClaimedYearActivity(oaScriptModule.getIncomeUserId(), oaScriptModule.getIncomeUserName(), oaScriptModule.getYear(), oaScriptModule.getStMonthStart(), oaScriptModule.getStMonthEnd(), oaScriptModule.getCostCenterId(), oaScriptModule.getStType());
            }
        });
    }

    /**
     * 报销年度明细
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_reimbursement_records_year(String function) {
        // Same pass-through pattern as the yearly claimed handler, but only user id, user name and
        // year are forwarded.
        Log.e("claimed", "jsNative_reimbursement_records_year:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                OAHelp.startReimbursementRecordsYearActivity(oaScriptModule.getIncomeUserId(), oaScriptModule.getIncomeUserName(), oaScriptModule.getYear());
            }
        });
    }

    /**
     * 跳转报销记录
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_openNativePage_reimbursementRecords(String function) {
        Log.e("reimbursementRecords", "reimbursementRecords:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payload is parsed without a null check, so an empty payload fails on the
                // getBackParams call.
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                if (!TextUtils.isEmpty(oaScriptModule.getBackParams())) {
                    WebViewOAActivity.backParams = oaScriptModule.getBackParams();
                }
                // Type 2 opens the records list with mode 2 and no project id, and any other type
                // opens mode 1 for projectId. The final true here differs from the false used for
                // the same screen by the project bottom-button handler.
                if (oaScriptModule.getType() == 2) {
                    OAHelp.startReimbursementRecordsActivity(2, "", true);
                } else {
                    OAHelp.startReimbursementRecordsActivity(1, oaScriptModule.getProjectId(), true);
                }
            }
        });
    }

    /**
     * 开票记录
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_openNativePage_invoicingRecords(String function) {
        // Follows the claimed handler: type 2 gives mode 2 and an empty id. Otherwise the fourth
        // argument is 2 only when projectType and projectItem both parse to positive integers.
        Log.e("invoicingRecords", "invoicingRecords:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                if (!TextUtils.isEmpty(oaScriptModule.getBackParams())) {
                    WebViewOAActivity.backParams = oaScriptModule.getBackParams();
                }
                if (oaScriptModule.getType() == 2) {
                    OAHelp.startInvoicingRecordsActivity(2, "", false, 1, true);
                } else {
                    if (Integer.parseInt(oaScriptModule.getProjectType()) > 0 && Integer.parseInt(oaScriptModule.getProjectItem()) > 0) {
                        OAHelp.startInvoicingRecordsActivity(1, oaScriptModule.getProjectId(), false, 2, true);
                    } else {
                        OAHelp.startInvoicingRecordsActivity(1, oaScriptModule.getProjectId(), false, 1, true);
                    }
                }
            }
        });

    }

    /**
     * 借款记录
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_openNativePage_approvedLoans(String function) {
        // Same shape as the reimbursement records handler, but it launches the approved loans list
        // and shares the same backParams static field.
        Log.e("invoicingRecords", "invoicingRecords:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(function, OAScriptModule.class);
                if (!TextUtils.isEmpty(oaScriptModule.getBackParams())) {
                    WebViewOAActivity.backParams = oaScriptModule.getBackParams();
                }
                if (oaScriptModule.getType() == 2) {
                    OAHelp.startApprovedLoansActivity(2, "", true);
                } else {
                    OAHelp.startApprovedLoansActivity(1, oaScriptModule.getProjectId(), true);
                }
            }
        });
    }


    /**
     * 发送市场费用审批成功事件
     */
    @JavascriptInterface
    public void jsNative_market_fee_approved_success() {
        // Takes no payload and only posts an EventCenter with code 1268 on the main thread, for
        // whichever subscribers the default EventBus holds.
        Log.e("needLogin", "jsNative_market_fee_approved_success:");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventCenter<String>(1268));
            }
        });
    }

    /**
     * Dispatches an approval action, chosen first by auditStatus and then by extension or
     * moduleCode. Statuses 1 and 2 go through RequestHelp.auditProject with result "1" or "2",
     * status 3 goes through auditExpenseLoanTicketByBoss, and status 4 only shows a notice. Values
     * that match no branch do nothing.
     */
    @JavascriptInterface
    public void jsNative_audit_project(String auditProject) {
        Log.e("needLogin", "jsNative_audit_project:");
        context.runOnUiThread(() -> {
            OAScriptModule oaScriptModule = new Gson().fromJson(auditProject, OAScriptModule.class);
            // auditStatus is compared with equals and extension is switched on directly, so both
            // fields must be present. A null in either throws inside the UI task.
            if (oaScriptModule.getAuditStatus().equals("1")) {
                switch (oaScriptModule.getExtension()) {
                    case "4":
                        // For extension 4, module code 20001 gets the remark dialog and then
                        // breaks out. Every other module code falls through to an immediate
                        // approval with an empty remark and no confirmation.
                        if ("20001".equals(oaScriptModule.getModuleCode())) {
                            // The remark typed in the dialog becomes the third argument of
                            // auditProject. The dialog's hint marks it as not required, so an
                            // empty remark can also be submitted.
                            CommonAlertDialog.showDialogScrEdit(context, true, "确定审批通过吗", "如有重要备注说明, 你可以在下方填写。<br>(<font color=#F11F1F>非必填</font>)", "请填写备注说明", "取消", "确定审批通过", false, false, (p1, p2, index, remark, flag, data) -> RequestHelp.auditProject(oaScriptModule.getId(), "1", remark, "", new ArrayList<>(), (code, first, p3, text, flag1, data1) -> {
                                CustomToast customToast = new CustomToast(context);
                                // Result handling shared by every auditProject call in this
                                // method. Code 1 shows the returned text as a toast and posts
                                // event 1265 with payload 1. Code 2 posts 1265 with payload 2 and
                                // runs the page function named by callBack. Any other code does
                                // nothing.
                                if (code == 1) {
                                    customToast.showMessage(text, Toast.LENGTH_SHORT);
                                    EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                                } else if (code == 2) {
                                    EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                    if (baseWebViewX5 != null) {
                                        baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                    }
                                }
                            }));
                            break;
                        }
                        // This direct request skips confirmation: the approval is sent the moment
                        // the page asks for it.
                        RequestHelp.auditProject(oaScriptModule.getId(), "1", "", "", new ArrayList<>(), (code, first, index, text, flag, data) -> {
                            CustomToast customToast = new CustomToast(context);
                            if (code == 1) {
                                customToast.showMessage(text, Toast.LENGTH_SHORT);
                                EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                            } else if (code == 2) {
                                EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                if (baseWebViewX5 != null) {
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                }
                            }
                        });
                        break;
                    case "5":
                        // Extension 5 always asks for an optional remark before approving,
                        // whatever the module code.
                        CommonAlertDialog.showDialogScrEdit(context, true, "确定审批通过吗", "如有重要备注说明, 你可以在下方填写。<br>(<font color=#F11F1F>非必填</font>)", "请填写备注说明", "取消", "确定审批通过", false, false, (p1, p2, index, remark, flag, data) -> RequestHelp.auditProject(oaScriptModule.getId(), "1", remark, "", new ArrayList<>(), (code, first, p3, text, flag1, data1) -> {
                            CustomToast customToast = new CustomToast(context);
                            if (code == 1) {
                                customToast.showMessage(text, Toast.LENGTH_SHORT);
                                EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                            } else if (code == 2) {
                                EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                if (baseWebViewX5 != null) {
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                }
                            }
                        }));
                        break;
                    case "1":
                    case "2":
                    case "3":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "11":
                        // A plain confirmation dialog. The approval request runs only when which
                        // equals -2, the BUTTON_NEGATIVE value listed below, and the dialog is
                        // dismissed after any button.
                        CommonAlertDialog.showDialogScr2(context, true, "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /**
                                 * {@link DialogInterface#BUTTON_POSITIVE} = -1;
                                 * {@link DialogInterface#BUTTON_NEGATIVE} = -2;
                                 * {@link DialogInterface#BUTTON_NEUTRAL} = -3;
                                 */
                                if (which == -2) {
                                    RequestHelp.auditProject(oaScriptModule.getId(), "1", "", "", new ArrayList<>(), (code, first, index, text, flag, data) -> {
                                        CustomToast customToast = new CustomToast(context);
                                        if (code == 1) {
                                            customToast.showMessage(text, Toast.LENGTH_SHORT);
                                            EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                                        } else if (code == 2) {
                                            EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                            if (baseWebViewX5 != null) {
                                                baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                            }
                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        });
                        break;
                    // Extension 0 asks for a choice through OAAlertDialog.showDialogMonth. The
                    // picked text goes into auditProject's fourth argument, and the remark stays
                    // empty.
                    case "0":
                        OAAlertDialog.showDialogMonth(context, "", false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int p1, String p2, int index, String selectText, boolean p4, Object p5) {
                                // An empty selection sends nothing and shows a toast asking the
                                // user to choose the extension length.
                                if (!TextUtils.isEmpty(selectText)) {
                                    RequestHelp.auditProject(oaScriptModule.getId(), "1", "", selectText, new ArrayList<>(), new OnClickCallBackListener() {
                                        @Override
                                        public void OnClickButton(int code, String p2, int p3, String text, boolean p5, Object p6) {
                                            CustomToast customToast = new CustomToast(context);
                                            if (code == 1) {
                                                customToast.showMessage(text, Toast.LENGTH_SHORT);
                                                EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                                            } else if (code == 2) {
                                                EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                                if (baseWebViewX5 != null) {
                                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    new CustomToast(context).showMessage("请选择延期的时长", Toast.LENGTH_SHORT);
                                }

                            }
                        });
                        break;
                }
            } else if (oaScriptModule.getAuditStatus().equals("2")) {
                switch (oaScriptModule.getExtension()) {
                    case "0":
                    case "1":
                    case "3":
                    case "4":
                    case "5":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "11":
                        // The reason typed in the dialog (s1) is sent as the remark, with result
                        // "2" and an empty fourth argument.
                        CommonAlertDialog.showDialogScrEdit(context, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, new com.galtatec.common.listener.OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                                RequestHelp.auditProject(oaScriptModule.getId(), "2", s1, "", new ArrayList<>(), new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int code, String p2, int p3, String text, boolean p5, Object p6) {
                                        CustomToast customToast = new CustomToast(context);
                                        if (code == 1) {
                                            customToast.showMessage(text, Toast.LENGTH_SHORT);
                                            EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                                        } else if (code == 2) {
                                            EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                            if (baseWebViewX5 != null) {
                                                baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    // Before the rejection screen opens, the page's callback name is stored in the
                    // static WebViewOAActivity.callBack so that it is still held after this call
                    // ends.
                    case "6":
                        WebViewOAActivity.callBack = oaScriptModule.getCallBack();
                        // Extension 6 passes the item name, kind "2" and businessId, with no
                        // expense list.
                        JumpHelp.startApprovalRejectionActivity(oaScriptModule.getId(), oaScriptModule.getName(), "2", oaScriptModule.getBusinessId(), null);

                        break;
                    case "2":
                        WebViewOAActivity.callBack = oaScriptModule.getCallBack();
                        // With a non-empty expense list, the first item's name is used and the
                        // element is cast to SaveModExpenseModule.ExpenseItemList, so the elements
                        // must have that type at runtime. With a null or empty list the name is
                        // empty. Kind "1" and the list itself are forwarded either way.
                        if (oaScriptModule.getExpenseItemList() != null && oaScriptModule.getExpenseItemList().size() > 0) {
                            JumpHelp.startApprovalRejectionActivity(oaScriptModule.getId(), ((SaveModExpenseModule.ExpenseItemList) oaScriptModule.getExpenseItemList().get(0)).getName(), "1", "", oaScriptModule.getExpenseItemList());
                        } else {
                            JumpHelp.startApprovalRejectionActivity(oaScriptModule.getId(), "", "1", "", oaScriptModule.getExpenseItemList());
                        }

                        break;
                }
            } else if (oaScriptModule.getAuditStatus().equals("3")) {
                if (oaScriptModule.getModuleCode().equals("20401")) {
                    RequestHelp.auditExpenseLoanTicketByBoss(context, oaScriptModule.getId(), 3, oaScriptModule
                            .getBusinessId(), "", "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String p2, int p3, String p4, boolean p5, Object p6) {
                            // On this path only result code 2 calls back into the page. No toast
                            // or EventBus event is posted, unlike the auditProject paths.
                            if (code == 2) {
                                if (baseWebViewX5 != null) {
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                }
                            }
                        }
                    });
                } else if (oaScriptModule.getModuleCode().equals("20403")) {
                    RequestHelp.auditExpenseLoanTicketByBoss(context, oaScriptModule.getId(), 2, "", oaScriptModule
                            .getModuleId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String p2, int p3, String p4, boolean p5, Object p6) {
                            if (code == 2) {
                                if (baseWebViewX5 != null) {
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                }
                            }
                        }
                    });
                } else if (oaScriptModule.getModuleCode().equals("60101")) {
                    RequestHelp.auditExpenseLoanTicketByBoss(context, oaScriptModule.getId(), 4, oaScriptModule.getBusinessId(), "", "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String p2, int p3, String p4, boolean p5, Object p6) {
                            if (code == 2) {
                                if (baseWebViewX5 != null) {
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                }
                            }
                        }
                    });
                } else {
                    RequestHelp.auditExpenseLoanTicketByBoss(context, oaScriptModule.getId(), 1, oaScriptModule.getBusinessId(), "", "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String p2, int p3, String p4, boolean p5, Object p6) {
                            if (code == 2) {
                                if (baseWebViewX5 != null) {
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBack());
                                }
                            }
                        }
                    });
                }

            } else if (oaScriptModule.getAuditStatus().equals("4")) {
                // Status 4 only shows an informational dialog telling the user to handle this in
                // the PC system, and its single button dismisses it.
                CommonAlertDialog.showDialogScr2(context, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;结项审批需要填写各种凭证号，因内容过多，为了便于操作，请在PC端OA系统中处理", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }
        });
    }


    /**
     * Handles the project page's bottom buttons, with btnStatus selecting the action. Values
     * without a case, such as "11", do nothing, and a null btnStatus throws inside the UI task.
     */
    @JavascriptInterface
    public void jsNative_my_project_bottom_button(String fun) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OAScriptModule oaScriptModule = new Gson().fromJson(fun, OAScriptModule.class);

                switch (oaScriptModule.getBtnStatus()) {
                    case "1":
                        //延期和续期
                        CommonAlertDialog.showDialogSeasonEditText(context, "申请延期", "取消", "确定", "请填写申请延期理由", false, (OnClickCallBackListener) (p1, p2, position, text, d, p5) -> RequestHelp.delayProject(context, oaScriptModule.getProjectId(), text, (code, p22, index, text1, type, p6) -> {
                            if (code == 2) {
                                EventBus.getDefault().post(new EventCenter<String>(1262));
                                if (baseWebViewX5 != null)
                                    baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBackFuncName());
                            }
                        }));
                        break;
                    case "2":
                        //放弃备案
                        CommonAlertDialog.showDialogScr2(context, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;放弃备案，该项目其他同事可重新立项。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“放弃备案”吗？", "", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                /**
                                 * {@link DialogInterface#BUTTON_POSITIVE} = -1;
                                 * {@link DialogInterface#BUTTON_NEGATIVE} = -2;
                                 * {@link DialogInterface#BUTTON_NEUTRAL} = -3;
                                 */
                                if (which == -2) {
                                    RequestHelp.giveUp(context, oaScriptModule.getProjectId(), (code, p2, p3, text, p5, data) -> {
                                        if (code == 2) {
                                            EventBus.getDefault().post(new EventCenter<String>(1262));
                                            if (baseWebViewX5 != null)
                                                baseWebViewX5.excuteJsFunction(oaScriptModule.getCallBackFuncName());
                                        }
                                        dialog.dismiss();
                                    });
                                } else {
                                    dialog.dismiss();
                                }

                            }
                        });
                        break;
                    case "3":

                        String message;
                        String title;
                        // The longer warning is shown only when projectItem is "1" and projectType
                        // is "1" or "2". Every other combination gets the shorter note about which
                        // fields can still be edited.
                        if ("1".equals(oaScriptModule.getProjectItem()) && ("1".equals(oaScriptModule.getProjectType()) || "2".equals(oaScriptModule.getProjectType()))) {
                            title = "重要提示";
                            message = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;跨部门项目和单部门多付费方项目，在其下还没有“立项审批通过”状态的合同时，你还可以继续编辑修改内容，包括预算收入表、预算支出表、项目政策等。<br>" +
                                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;一旦该项目下有合同“立项审批通过”，该项目只能编辑项目负责人、创收人、执行团队。<br>" +
                                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请项目备案是非常严肃的操作，请务必认真、如实填写项目备案信息。";
                        } else {
                            title = "友情提示";
                            message = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;项目编辑，仅限可以修改项目的负责人、创收人、执行团队，以便修改项目参与同事能够在OA系统中查看项目信息和进展。其他项目信息涉及审批，暂不提供编辑。";
                        }
                        // The callback name is stored before the dialog appears, so it is set even
                        // when the user closes the dialog without going on to edit.
                        WebViewOAActivity.oaStringProjectEdit = oaScriptModule.getCallBackFuncName();
                        CommonAlertDialog.showDialogScr2(context, true, title, message, "", "", "left", "", "我知道了", false, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                /**
                                 * {@link DialogInterface#BUTTON_POSITIVE} = -1;
                                 * {@link DialogInterface#BUTTON_NEGATIVE} = -2;
                                 * {@link DialogInterface#BUTTON_NEUTRAL} = -3;
                                 */
                                if (which == -2) {
                                    // Maps projectItem and projectType to an edit screen. Item 0
                                    // with type 1 opens single filing mode 2, and type 2 opens
                                    // single mode 3. Item 1 with type 0 opens single mode 1, type
                                    // 1 opens overpay mode 3, and type 2 opens overpay mode 5. Any
                                    // other pair maps to -1 or leaves 0 unused and opens nothing.
                                    int type = 0;
                                    switch (oaScriptModule.getProjectItem()) {
                                        case "0":
                                            switch (oaScriptModule.getProjectType()) {
                                                case "1":
                                                    type = 0;
                                                    break;
                                                case "2":
                                                    type = 1;
                                                    break;
                                                default:
                                                    type = -1;
                                                    break;
                                            }

                                            // The intermediate type value only selects the launch
                                            // call below. -1 matches no case, so unknown project
                                            // types fall through silently.
                                            switch (type) {
                                                case 0:
                                                    OAHelp.startSingleFilingActivity(2, oaScriptModule.getProjectId(), "edit");
                                                    break;
                                                case 1:
                                                    OAHelp.startSingleFilingActivity(3, oaScriptModule.getProjectId(), "edit");
                                                    break;
                                            }
                                            break;
                                        case "1":
                                            switch (oaScriptModule.getProjectType()) {
                                                case "0":
                                                    type = 0;
                                                    break;
                                                case "1":
                                                    type = 1;
                                                    break;
                                                case "2":
                                                    type = 2;
                                                    break;
                                                default:
                                                    type = -1;
                                                    break;
                                            }
                                            switch (type) {
                                                case 0:
                                                    OAHelp.startSingleFilingActivity(1, oaScriptModule.getProjectId(), "edit");
                                                    break;
                                                case 1:
                                                    OAHelp.startOverpayFilingActivity(3, oaScriptModule.getProjectId(), "edit");
                                                    break;
                                                case 2:
                                                    OAHelp.startOverpayFilingActivity(5, oaScriptModule.getProjectId(), "edit");
                                                    break;
                                            }
                                            break;
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        break;
                    case "4":
                    case "5":
                        CommonAlertDialog.showDialogScr2(context, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;立项时需要填写合同报价、预算收入和支出表等众多信息，使用手机查找和搜索较为不便，所以请使用PC端OA系统进行洽谈报价。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    // Uses the same positivity test on projectType and projectItem as the
                    // invoicing records handler, but here the third argument is true and the last
                    // is false.
                    case "6":
                        if (Integer.parseInt(oaScriptModule.getProjectType()) > 0 && Integer.parseInt(oaScriptModule.getProjectItem()) > 0) {
                            OAHelp.startInvoicingRecordsActivity(1, oaScriptModule.getProjectId(), true, 2, false);
                        } else {
                            OAHelp.startInvoicingRecordsActivity(1, oaScriptModule.getProjectId(), true, 1, false);
                        }
                        break;
                    // Opens the reimbursement records list for this project. The final flag is
                    // false, where the page-level handler passes true.
                    case "7":
                        OAHelp.startReimbursementRecordsActivity(1, oaScriptModule.getProjectId(), false);
                        break;
                    // Opens the loans list for this project, again with the final flag false.
                    case "8":
                        OAHelp.startApprovedLoansActivity(1, oaScriptModule.getProjectId(), false);
                        break;
                    case "9":
                        // Both fields must parse as integers. Positive values in both give mode 2
                        // and anything else gives mode 1, with the flags mirrored from case 6.
                        if (Integer.parseInt(oaScriptModule.getProjectType()) > 0 && Integer.parseInt(oaScriptModule.getProjectItem()) > 0) {
                            OAHelp.startClaimedActivity(1, oaScriptModule.getProjectId(), true, 2, false);
                        } else {
                            OAHelp.startClaimedActivity(1, oaScriptModule.getProjectId(), true, 1, false);
                        }
                        break;
                    case "10":
                        CommonAlertDialog.showDialogScr2(context, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请使用PC端OA系统进行报价单的生成，App端暂不支持。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    // Uses the same item and type table as case 3, but opens in "draft" mode with
                    // no confirmation dialog. The callback name is stored only when projectItem is
                    // "0" or "1".
                    case "12":
                        // 按项目类别和类型打开草稿编辑页
                        int type;
                        switch (oaScriptModule.getProjectItem()) {
                            case "0":
                                WebViewOAActivity.oaStringProjectEdit = oaScriptModule.getCallBackFuncName();
                                switch (oaScriptModule.getProjectType()) {
                                    case "1":
                                        type = 0;
                                        break;
                                    case "2":
                                        type = 1;
                                        break;
                                    default:
                                        type = -1;
                                        break;
                                }
                                switch (type) {
                                    case 0:
                                        OAHelp.startSingleFilingActivity(2, oaScriptModule.getProjectId(), "draft");
                                        break;
                                    case 1:
                                        OAHelp.startSingleFilingActivity(3, oaScriptModule.getProjectId(), "draft");
                                        break;
                                }
                                break;
                            case "1":
                                WebViewOAActivity.oaStringProjectEdit = oaScriptModule.getCallBackFuncName();
                                switch (oaScriptModule.getProjectType()) {
                                    case "0":
                                        type = 0;
                                        break;
                                    case "1":
                                        type = 1;
                                        break;
                                    case "2":
                                        type = 2;
                                        break;
                                    default:
                                        type = -1;
                                        break;
                                }
                                switch (type) {
                                    case 0:
                                        OAHelp.startSingleFilingActivity(1, oaScriptModule.getProjectId(), "draft");
                                        break;
                                    case 1:
                                        OAHelp.startOverpayFilingActivity(3, oaScriptModule.getProjectId(), "draft");
                                        break;
                                    case 2:
                                        OAHelp.startOverpayFilingActivity(5, oaScriptModule.getProjectId(), "draft");
                                        break;
                                }

                                break;
                        }


                        break;
                    case "13":
                        //会议资料上传
                        WebViewOAActivity.oaStringProjectEdit = oaScriptModule.getCallBackFuncName();
                        JumpHelp.uploadMeetingMaterials(oaScriptModule.getProjectId());
                        break;

                    case "14":
                        //合同签收
                        WebViewOAActivity.oaStringProjectEdit = oaScriptModule.getCallBackFuncName();
                        OAHelp.startAcceptContractActivity(oaScriptModule.getProjectId());

                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public void jsNative_openNativeModule_call(String fun) {
        TLog.e("TAG", "------jsNative_openNativeModule_call:" + fun);
        BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(fun, BannerAndWebBridgeModel.class);
        String tel = bannerAndWebBridgeModel.getTel();
        if (TextUtils.isEmpty(tel)) {
        }
    }

    /**
     * 预览图片
     *
     * @param function
     */
    @JavascriptInterface
    public void jsNative_previewImages(String function) {
        TLog.e("TAG", "------jsNative_previewImages:" + function);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null parse result, as from an empty payload, fails on the getter calls below.
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(function, BannerAndWebBridgeModel.class);
                // Opens the image viewer at selectIndex over the payload's image list. The cast
                // needs an ArrayList at runtime, which is what Gson builds for a List field by
                // default.
                ShowImageDetailActivity.actionStart(context, 0, bannerAndWebBridgeModel.getSelectIndex(), (ArrayList<String>) bannerAndWebBridgeModel.getImages());

            }
        });
    }


    @JavascriptInterface
    public void jsNative_closeProgress() {

    }


    @JavascriptInterface
    public void jsNative_refreshPage(String fun) {
        Log.e("funtionsssss", "--:" + fun);
    }

    @JavascriptInterface
    public void jsNative_backStack_refresh_url(String data) {
        // Forwards the raw payload unparsed, on the calling thread, with code 19 to the listener
        // registered in WebViewLibManager.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(data, 19);
    }

    @JavascriptInterface
    public void jsNative_closeAll() {

    }

    @JavascriptInterface
    public void jsNative_clear_cookie_user_information() {
        // Forwards an empty payload with code 20, only when the host is a WebViewOAActivity. Any
        // other host ignores the call.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity("", 20);
        }
    }

    @JavascriptInterface
    public void jsNative_getPhotosUrlFromNative(String data) {
        // Forwards the raw payload with code 49 to the WebViewOAActivity host. Any other host
        // ignores it.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity(data, 49);
        }
    }

    @JavascriptInterface
    public void jsNative_deletedPhotosAtIndex(String data) {
        // Forwards the raw payload with code 50, on the same host condition.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity(data, 50);
        }
    }


    @JavascriptInterface
    public void jsNative_clear_user_information_to_login(String data) {
        Log.e("funtionsssss", "--刷新页面:" + data);
        // Forwards the raw payload with code 21, on the same host condition.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity(data, 21);
        }
    }

    @JavascriptInterface
    public void jsNative_openNativePage_login(String data) {
        Log.e("needLogin", "needLogin:" + data);
        // Forwards the raw payload with code 0, on the same host condition.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity(data, 0);
        }
    }


    /**
     * 组织架构
     *
     * @param data
     */
    @JavascriptInterface
    public void jsNative_organizational_structure(String data) {
        TLog.e("funtionsssss", "--jsNative_organizational_structure:" + data);

        // Forwards the raw payload with code 1, on the same host condition. None of these
        // forwarding handlers hop to the UI thread.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity(data, 1);
        }
    }

    /**
     * 成本中心
     */
    @JavascriptInterface
    public void jsNative_cost_cente(String data) {
        TLog.e("funtionsssss", "--jsNative_cost_cente:" + data);
        // Forwards the raw payload with code 2, on the same host condition.
        if (context instanceof WebViewOAActivity) {
            ((WebViewOAActivity) context).OnResultActivity(data, 2);
        }
    }

    @JavascriptInterface
    public void jsNative_openNativeModule_document(String data) {

    }

    @JavascriptInterface
    public void jsNative_openNativeModule_sharePoster(String data) {

    }

    @JavascriptInterface
    public void jsNative_openNativeModule_sharePlatform(String data) {

    }

    @JavascriptInterface
    public void jsNative_changeNavCollect(String data) {

    }


    @JavascriptInterface
    public void jsNative_reload() {

    }

}
