/*
 * Answers the personal-center component's requests to leave it: message links, subscription
 * entries, OA entries, agreement pages, server switching, chat sign-in and sign-out, upgrade
 * checks, and the page that sign-in interrupted. Most routes end in WebActivity, an ARouter path,
 * or openDeepLink. openDeepLink builds a view intent, limited to this app's package, that carries
 * a target type and a JSON id for the app's deep-link dispatcher. onMessageRedirectToTarget feeds
 * message models into OnJumpByType, which prefers a web address and otherwise calls openDeepLink.
 * loginSuccessTarget maps a numeric source code through LOGIN_TARGETS to the same dispatcher. The
 * class keeps no instance state.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.VersionChecker;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.ui.activity.AuditStatusActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.model.BaseMessageModel;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserMessageModel;
import com.torsarex.app.utils.HuanXinLoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心组件的应用侧监听：个人中心页面跳出本组件时由应用决定去处
 */
public class AppUserLibListener implements UserLibManager.UserLibListener, UserLibManager.OnMessageRedirectListener {
    private static final String TAG = "AppUserLibListener";

    /** 登录前被打断的深链类型，按 LoginV2Activity.actionStart(context, 目标, 参数) 的目标编号 */
    static final String[] LOGIN_TARGETS = {"", "yellowPages", "ManufacturerTelephoneList"};

    @Override
    public void OnJumpByType(Context context, String type, String topdata, String momodid) {
        // 消息里带外链时直接打开，其余类型交给深链分发页按类型处理
        if (!TextUtils.isEmpty(momodid) && momodid.startsWith("http")) {
            WebActivity.actionStart(context, momodid);
        } else if (!TextUtils.isEmpty(type)) {
            openDeepLink(context, type, topdata);
        }
    }

    /**
     * Only the file address is used, and it opens as given without h5Url. type, id and title are
     * not read.
     */
    @Override
    public void openOfficeUrl(Context context, String type, String id, String url, String title) {
        // every caller passes (type, id, file address, title)
        WebActivity.actionStart(context, url);
    }

    @Override
    public void OnJumpDingYue(Context context) {
        // The subscription jump goes back to the app's main screen through its ARouter path.
        ARouter.getInstance().build("/App/MainActivity").navigation(context);
    }

    /**
     * 订阅号入口：9012 申请开通；9013、9014 按账号的订阅号状态打开（1 认证中、4 审核未通过：审核状态页，2 已开通：订阅号主页，其余：申请）
     */
    @Override
    public void OnJump2OtherPager(int index, Activity context, Object object) {
        // For 9012, or when object is not a UserInfoModel, the state stays null and only the apply
        // branch can match. For example, 9013 with status "2" opens the subscription home page for
        // getSubscribeId, and 9013 with status "3" opens the apply screen. An index outside the
        // three still opens the audit or home page when the state matches, and otherwise does
        // nothing.
        String state = index != 9012 && object instanceof UserInfoModel ? ((UserInfoModel) object).getSubscribeActiveStatus() : null;
        if ("1".equals(state) || "4".equals(state)) {
            AuditStatusActivity.actionStart(context);
        } else if ("2".equals(state)) {
            // A non-null state can only come from a UserInfoModel, so this cast matches the check
            // above.
            TechPersonalHomePageActivity.actionStart(context, ((UserInfoModel) object).getSubscribeId());
        } else if (index == 9012 || index == 9013 || index == 9014) {
            // Applying is routed through the technician component's listener with code 7, which
            // opens SubscriptionAuthenticationActivity.
            TechnicianLibManager.getLibListener().jumpModel(context, 7);
        }
    }

    @Override
    public void OnJumpTaoQing(Context context) {
        ARouter.getInstance().build("/UserLib/PaidMemberActivity").navigation(context);
    }

    @Override
    public void OnJumpUrl(Context context, String link) {
        // Relative links are completed against the H5 root by the technician listener's h5Url.
        WebActivity.actionStart(context, AppTechnicianLibListener.h5Url(link));
    }

    @Override
    public void OnJumpOA(Context context, String link) {
        // the My tab's OA entries: "0" the OA workbench, "1" its to-do list, "2" the company phone book
        if ("1".equals(link)) {
            OAHelp.startToDoListActivity();
        } else if ("2".equals(link)) {
            OAHelp.startPhoneBookActivity();
        } else {
            // Any value other than "1" or "2", including null, opens the workbench.
            OAHelp.startOAHomeActivity();
        }
    }

    @Override
    public void SwitchEnvironment(Context context, String baseUrl) {
        // Only the exact strings "test" and "onLine" call the switching methods, and any other
        // value leaves the base addresses as they were. In every case the line after the comment
        // below then sets all base addresses again from the server system property through
        // useServerAddress.
        if ("test".equals(baseUrl)) {
            BaseRequestConst.useTestBaseServerAddress();
        } else if ("onLine".equals(baseUrl)) {
            BaseRequestConst.useOnlineBaseServerAddress();
        }
        // 服务器地址设置仍把每个环境指向本机的服务
        CustomApplicationLike.useServerAddress(System.getProperty(CustomApplicationLike.SERVER_SETTING, CustomApplicationLike.SERVER_DEFAULT));
    }

    @Override
    public void onHuanXinLogin(UserInfoModel userInfo, String regUserName, String pwd, final UserLibManager.OnHuanXinLoginResultListener listener) {
        // Login finishes asynchronously, and the SDK callback passes onSuccess or onFail on to the
        // component's listener. Progress is ignored, and userInfo is not read. A Throwable thrown
        // during the call itself becomes onFail with code -1. String.valueOf turns a null
        // exception message into the text "null".
        try {
            EMClient.getInstance().login(regUserName, pwd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    listener.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    listener.onFail(code, error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Throwable e) {
            // 聊天服务不可用（未初始化或本机无其运行库）
            listener.onFail(-1, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Results from the app's chat login manager are passed unchanged to the component's logout
     * listener.
     */
    @Override
    public void onHuanXinLogout(final UserLibManager.OnHuanXinLogoutResultListener listener) {
        // 应用的环信登录管理退出：同时清掉本机联系人库并复位登录状态
        HuanXinLoginManager.getSingleInstance().logoutHuanXin(new CustomApplicationLike.OnLoginListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    @Override
    public void getUpgradeVersion(Context context, int position) {
        // position 为检查方式：1 自动更新，2 手动更新，3 强制更新
        if (context instanceof Activity) {
            // Upgrade checks need an Activity, so any other kind of context skips the check.
            VersionChecker.getInstance().requestVersion((Activity) context, position, null);
        }
    }

    @Override
    public void loginSuccessTarget(Context context, int sourceCode, String sourceUrl) {
        // 登录成功后回到登录前要去的页面
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.startsWith("http")) {
            WebActivity.actionStart(context, sourceUrl);
        } else if (sourceCode > 0 && sourceCode < LOGIN_TARGETS.length) {
            // For a deep-link target, sourceUrl is passed as the id whenever it is not an http
            // address. For example, code 1 with "42" dispatches type yellowPages with params
            // {"id":"42"}.
            openDeepLink(context, LOGIN_TARGETS[sourceCode], sourceUrl);
        }
    }

    @Override
    public void onJumpRightsInterests(Context context, String url) {
        // The rights page address opens as given, without h5Url.
        WebActivity.actionStart(context, url);
    }

    @Override
    public void onJumpUserQrCode(Context context) {
        ARouter.getInstance().build("/UserLib/TwoCodeActivity").navigation(context);
    }

    @Override
    public void onJumpRepairManager(Context context, Object obj) {
        // obj is not read, and the repair manager opens with no arguments.
        ARouter.getInstance().build("/HelpLib/RepairManagerActivity").navigation(context);
    }

    @Override
    public void onOpenCoinMain(Context context) {
        ARouter.getInstance().build("/CoinmarketLib/CoinMainActivity").navigation(context);
    }

    @Override
    public void onLinkToUserProtocol(Context context) {
        // The form without an index opens the user agreement, index 1.
        onLinkToUserProtocol(context, 1);
    }

    /**
     * 协议页：1 用户协议，2 隐私政策，其余编号为对应的协议页
     */
    @Override
    public void onLinkToUserProtocol(Context context, int index) {
        WebActivity.actionStart(context, protocolUrl(index));
    }

    static String protocolUrl(int index) {
        // Indices 1 and 2 have their own pages. Any other index, including 0 and negative values,
        // uses the generic page with the index as its type, so 3 gives
        // "agreement/agreement.html?type=3" under BASE_SERVER_H5.
        String page = index == 1 ? "userAgreement.html" : index == 2 ? "privacyPolicy.html" : "agreement.html?type=" + index;
        return BaseRequestConst.BASE_SERVER_H5 + "agreement/" + page;
    }

    /** 交给应用的深链分发页（haoyigong://app?type=...&params={"id":...}） */
    static void openDeepLink(Context context, String type, String id) {
        // appendQueryParameter encodes each value, so the JSON text arrives intact for the
        // dispatcher to parse.
        Uri.Builder uri = new Uri.Builder().scheme("haoyigong").authority("app").appendQueryParameter("type", type);
        // Without an id the params parameter is left out entirely. A JSONException is only logged,
        // and the link still opens without params.
        if (!TextUtils.isEmpty(id)) {
            try {
                uri.appendQueryParameter("params", new JSONObject().put("id", id).toString());
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        // Limiting the package means no other app's handler of this scheme can receive the intent.
        intent.setPackage(context.getPackageName());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 消息正文里的跳转：系统消息按其链接类型，个人消息按其业务类型（target）交给分发页
     */
    @Override
    public void onMessageRedirectToTarget(Context context, BaseMessageModel mode) {
        // System messages pass their type, id and url in OnJumpByType's order, so a linked url
        // starting with http opens as a web page. User messages pass the target as text, the
        // message id and an empty url, so they never take the web branch. Any other model type,
        // and null, opens nothing.
        if (mode instanceof SystemMessageModel) {
            SystemMessageModel m = (SystemMessageModel) mode;
            OnJumpByType(context, m.getLinkedType(), m.getLinkedId(), m.getLinkedUrl());
        } else if (mode instanceof UserMessageModel) {
            UserMessageModel m = (UserMessageModel) mode;
            OnJumpByType(context, String.valueOf(m.getTarget()), m.getMessageId(), "");
        }
    }
}
