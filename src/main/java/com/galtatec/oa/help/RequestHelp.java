/*
 * Wraps OA request API calls in static helpers that either cache the reply in shared preferences
 * or pass it to a caller's listener. Each method starts one asynchronous request with an anonymous
 * ResponseMoldel. On success it usually logs the reply as JSON through TLog, then writes
 * preferences or calls OnClickButton with a status code and a string payload; on failure it sends
 * an empty or error string. Two methods show a confirmation dialog first and send the request only
 * from its button callback, and the two audit-submitting methods also broadcast their outcome on
 * EventBus. onTokenFail is empty in every method.
 */
package com.galtatec.oa.help;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserTelsModule;
import com.galtatec.oa.module.GetProjectCountModule;
import com.galtatec.oa.module.LastExpenseByTreatUser;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.ResultPermissionsModule;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserPreferences;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Has no fields, and every method is static and returns void, so results reach the caller only
 * later, through the listener argument, a preference write, an EventBus post or a toast.
 */
public class RequestHelp {

    /**
     * 获取费用类型分类树--一级树
     */
    public static void getModExpenseItemTypeTree() {
        // Fires three independent requests for dangerType 0, 1 and 2. Each response lands in its
        // own preference slot, so it does not matter which one completes first, and this call
        // returns before any of them do.
        getModExpenseItemTypeTreeSecond(0);
        getModExpenseItemTypeTreeSecond(1);
        getModExpenseItemTypeTreeSecond(2);

    }

    /**
     * 获取风险费用类型分类树--一级树
     */
    public static void getModExpenseItemTypeTree2() {
        // Same fan-out as the first-level method, but through the risk variant, whose results go
        // to the separate Rick-prefixed preference slots, so the two caches never overwrite each
        // other.
        getModExpenseItemTypeTreeSecond2(0);
        getModExpenseItemTypeTreeSecond2(1);
        getModExpenseItemTypeTreeSecond2(2);

    }

    /**
     * 获取费用类型分类树--二级树，按 dangerType 分别缓存
     */
    public static void getModExpenseItemTypeTreeSecond(final int dangerType) {
        // dangerType is final so the anonymous callback can read it later to pick the preference
        // slot the response belongs to.
        OARequestApi.getModExpenseItemTypeTree(dangerType, new BaseRequestApi.ResponseMoldel<ModExpenseItemTypeTreeModule>() {
            @Override
            public void onSuccess(ModExpenseItemTypeTreeModule result) {
                // An empty or missing result list is not cached, so an earlier stored tree
                // survives a blank response instead of being replaced by it.
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    // Only 0, 1 and 2 have a slot; any other dangerType still sends the request,
                    // but the response is dropped here. For example, dangerType 1 stores the JSON
                    // through setModExpenseItemTypeTreeModule2.
                    switch (dangerType) {
                        case 0:
                            // The whole module, not just its result list, is serialized with Gson,
                            // so readers of this preference must parse it back as
                            // ModExpenseItemTypeTreeModule.
                            CommonPreferencesUtils.setModExpenseItemTypeTreeModule1(new Gson().toJson(result));
                            break;
                        case 1:
                            CommonPreferencesUtils.setModExpenseItemTypeTreeModule2(new Gson().toJson(result));
                            break;
                        case 2:
                            CommonPreferencesUtils.setModExpenseItemTypeTreeModule3(new Gson().toJson(result));
                            break;
                    }
                }
            }

            // Failure leaves the cached tree unchanged and reports nothing to the caller.
            @Override
            public void onFailure(int errorCode, String error) {

            }

            // Token failure is ignored here, as in every callback of this class, so no listener or
            // preference is touched on that path.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取风险费用类型分类树--二级树，按 dangerType 分别缓存
     */
    public static void getModExpenseItemTypeTreeSecond2(final int dangerType) {
        // Mirrors the ordinary tree request but calls getModExpenseItemTypeTree2, so results for
        // the same dangerType are cached apart from the ordinary ones.
        OARequestApi.getModExpenseItemTypeTree2(dangerType, new BaseRequestApi.ResponseMoldel<ModExpenseItemTypeTreeModule>() {
            @Override
            public void onSuccess(ModExpenseItemTypeTreeModule result) {
                // Same rule as the ordinary tree: an empty or missing list keeps whatever was
                // cached before.
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    // Example: dangerType 2 ends in setRickModExpenseItemTypeTreeModule3, while
                    // values outside 0 to 2 are not stored.
                    switch (dangerType) {
                        case 0:
                            CommonPreferencesUtils.setRickModExpenseItemTypeTreeModule1(new Gson().toJson(result));
                            break;
                        case 1:
                            CommonPreferencesUtils.setRickModExpenseItemTypeTreeModule2(new Gson().toJson(result));
                            break;
                        case 2:
                            CommonPreferencesUtils.setRickModExpenseItemTypeTreeModule3(new Gson().toJson(result));
                            break;
                    }
                }
            }

            // Failure is silent and leaves the risk cache as it was.
            @Override
            public void onFailure(int errorCode, String error) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 根据被请人取最后一次报销提交信息
     *
     * @param treatUserId 被请人
     * @param referenceOnClickCallBackListener 回调
     */
    public static void getLastExpenseByTreatUser(String treatUserId, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Copied into a final local so the callback can quote the value passed in within the
        // warning text. That value is what appears in the message.
        final String treatUserName=treatUserId;
        OARequestApi.getLastExpenseByTreatUser(treatUserId, new BaseRequestApi.ResponseMoldel<LastExpenseByTreatUser>() {

            @Override
            public void onSuccess(LastExpenseByTreatUser lastExpenseByTreatUser) {
                // Logs the raw response under the saveModExpenseModule tag, which the message log
                // below shares.
                TLog.e("saveModExpenseModule","===="+"2:"+new Gson().toJson(lastExpenseByTreatUser));

                // A missing businessId means no earlier submission came back. In that case the
                // listener is not called at all, so a caller gets no reply when nothing conflicts.
                if(lastExpenseByTreatUser !=null && !TextUtils.isEmpty(lastExpenseByTreatUser.getBusinessId())){
                    LastExpenseByTreatUser e =lastExpenseByTreatUser;
                    // Builds the warning by plain concatenation: apply time, a comma, then
                    // department name and user name with no separator, then the requested value in
                    // quotes. businessType 1 selects the expense-claim wording, and any other
                    // value, 2 for instance, selects the return-ticket wording.
                    String message =e.getApplyTime()+","+e.getApplyUserDeptName()+e.getApplyUserName()+"也提交了被请人为“"+treatUserName+"”的"+
                            (e.getBusinessType()==1?"报销单":"回票单")+"，请你在提交报销单前与该同事沟通确认，避免重复提交报销。";

                    TLog.e("saveModExpenseModule","===="+"3:"+message);

                    // Code 1 with a non-empty message signals a possible duplicate submission. The
                    // failure branch also uses code 1 but with an empty message, so callers tell
                    // the two apart by the text.
                    if (referenceOnClickCallBackListener != null)
                        referenceOnClickCallBackListener.OnClickButton(1,"",0,message,false,null);

                }
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // Failure reports code 1 with an empty message and flag false, carrying no server
                // error text.
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(1,"",0,"",false,null);

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 统计当前用户部门及子部门的数量
     *
     * @param resultUserOaNum 用户OA信息
     * @param referenceOnClickCallBackListener 回调
     */
    public static void getProjectCount2(ResultUserOaNum resultUserOaNum, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // The user OA module is handed straight to the request API; this helper does not read or
        // check it.
        OARequestApi.getProjectCount2(resultUserOaNum, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                // The count is turned into text by appending it to an empty string. A count of 0
                // therefore arrives as "0", which stays distinguishable from the empty string sent
                // on failure.
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(1, "", 0, result.getResult() + "", false, null);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(1, "", 0, "", false, null);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 结项检查
     *
     * @param projectId                     项目ID
     * @param auditRuleUserCallBackListener 回调，失败时传 null
     */
    public static void checkEndProject(String projectId, final AuditRuleUserCallBackListener auditRuleUserCallBackListener) {

        // Success and failure both go through the single-argument audit listener, and a null
        // argument is the only failure signal it gets.
        OARequestApi.checkEndProject(projectId, new BaseRequestApi.ResponseMoldel<AuditRuleUserModule>() {
            @Override
            public void onSuccess(AuditRuleUserModule result) {
                // Logs the full module as JSON, then hands the same parsed object to the listener.
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(result));
                if (auditRuleUserCallBackListener != null)
                    auditRuleUserCallBackListener.OnClickButton(result);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // Because failure passes null, listeners must null-check their argument before
                // reading users from it.
                if (auditRuleUserCallBackListener != null)
                    auditRuleUserCallBackListener.OnClickButton(null);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取审核（审批）人
     *
     * @param businessId                    业务ID
     * @param auditRuleUserCallBackListener 回调，失败时传 null
     */
    public static void getAuditRuleUser(String businessId, final AuditRuleUserCallBackListener auditRuleUserCallBackListener) {

        // Same flow as the end-project check, but it asks for the approvers of one business
        // record.
        OARequestApi.getAuditRuleUser(businessId, new BaseRequestApi.ResponseMoldel<AuditRuleUserModule>() {
            @Override
            public void onSuccess(AuditRuleUserModule result) {
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(result));
                if (auditRuleUserCallBackListener != null)
                    auditRuleUserCallBackListener.OnClickButton(result);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (auditRuleUserCallBackListener != null)
                    auditRuleUserCallBackListener.OnClickButton(null);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 获取业务单据的审核人
     */
    public static void getBusinessAuditRuleUser(String businessId, String createId, final AuditRuleUserCallBackListener auditRuleUserCallBackListener) {
        // Differs from getAuditRuleUser only in also sending the creator id along with the
        // business id.
        OARequestApi.getBusinessAuditRuleUser(businessId, createId, new BaseRequestApi.ResponseMoldel<AuditRuleUserModule>() {
            @Override
            public void onSuccess(AuditRuleUserModule result) {
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(result));
                if (auditRuleUserCallBackListener != null)
                    auditRuleUserCallBackListener.OnClickButton(result);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (auditRuleUserCallBackListener != null)
                    auditRuleUserCallBackListener.OnClickButton(null);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 审核借款单、回票单，先弹出确认对话框，确认后提交
     */
    public static void auditExpenseLoanTicketByBoss(Context mContext, String businessId, int businessType, String createId, String moduleId,
                                                    String auditStatus, String auditReason, String updateUserIds, List<String> businessItems, final OnClickCallBackListener commonOnClickCallBackListener) {
        // Only the dialog is shown synchronously. The audit request is sent later from the button
        // callback, so nothing is submitted until a button reports BUTTON_NEGATIVE.
        CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "",
                "确认点击红色按钮审批通过吗？", "", "center", "取消", "确定",
                false, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs only for BUTTON_NEGATIVE, and which label that button
                        // carries is decided inside CommonAlertDialog. Any other button only
                        // closes the dialog.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {

                            // The outer parameters are read from inside the anonymous classes,
                            // which Java allows because they are effectively final; reassigning
                            // any of them in this method would stop it compiling.
                            OARequestApi.auditExpenseLoanTicketByBoss(businessId, businessType, createId, moduleId,auditStatus, auditReason, updateUserIds, businessItems, new BaseRequestApi.ResponseMoldel<ResultNum>() {
                                @Override
                                public void onSuccess(ResultNum result) {
                                    TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                                    // Posts event code 1265 with value 2, so screens subscribed on
                                    // the default EventBus can react even when the caller passed
                                    // no listener. The listener then gets code 2.
                                    EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                                    if (commonOnClickCallBackListener != null)
                                        commonOnClickCallBackListener.OnClickButton(2, "", 0, "", false, null);
                                }

                                @Override
                                public void onFailure(int errorCode, String error) {
                                    // Failure posts the same event code with value 1 and passes
                                    // the server's error text to the listener with code 1.
                                    EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                                    if (commonOnClickCallBackListener != null)
                                        commonOnClickCallBackListener.OnClickButton(1, "", 0, error, false, null);
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });

                        }
                        // Runs for every button right after the request is queued, so the dialog
                        // never waits for the network reply.
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 项目结项审核
     */
    public static void auditProject(String projectId, String auditStatus, String auditReason, String updateUserIds, List<String> businessItems, final OnClickCallBackListener commonOnClickCallBackListener) {
        // Same result contract as the boss audit, but the request is sent immediately with no
        // confirmation dialog.
        OARequestApi.auditProject(projectId, auditStatus, auditReason, updateUserIds, businessItems, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                // Success and failure broadcast the same 1265 event as the loan and ticket audit,
                // so one subscriber can serve both flows.
                EventBus.getDefault().post(new EventCenter<Integer>(1265, 2));
                if (commonOnClickCallBackListener != null)
                    commonOnClickCallBackListener.OnClickButton(2, "", 0, "", false, null);

            }

            @Override
            public void onFailure(int errorCode, String error) {
                EventBus.getDefault().post(new EventCenter<Integer>(1265, 1));
                if (commonOnClickCallBackListener != null)
                    commonOnClickCallBackListener.OnClickButton(1, "", 0, error, false, null);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }



    /**
     * 取消异议
     */
    public static void cancelObjection(final AppCompatActivity mContext, String objectionId, String cancelReason, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Reports code 2 with an empty message on success and code 1 with the error text on
        // failure. The status list in the reply itself is not forwarded.
        OARequestApi.cancelObjection(objectionId, cancelReason, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule result) {
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(2, "", 0, "", false, null);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(1, "", 0, error, false, null);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 统计当前用户部门及子部门的数量
     */
    public static void getProjectCount(final AppCompatActivity mContext, String depId, String userId, String time, List<String>businessItems, String queryType, final int type, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // type is echoed back as the listener code, so one listener can serve several count
        // requests and tell their replies apart.
        OARequestApi.getProjectCount(depId, userId, time, businessItems, queryType, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                // The count becomes text by concatenation, and flag true marks success.
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(type, "", 0, "" + result.getResult(), true, null);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // Failure shows the error as a short toast on the given activity, then reports an
                // empty message with flag false under the same type.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(type, "", 0, "", false, null);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * 获取合作项目详情，成功时把结果以 JSON 传给回调
     */
    public static void getCooperateDetail(final AppCompatActivity mContext, String projectId, String userId, List<String>businessItems,  final int type, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Same type-echo contract as getProjectCount, but the payload is the whole detail module
        // serialized to JSON, which the receiver must parse back.
        OARequestApi.getCooperateDetail(projectId, userId, businessItems, new BaseRequestApi.ResponseMoldel<GetProjectCountModule>() {
            @Override
            public void onSuccess(GetProjectCountModule result) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(type, "", 0, new Gson().toJson(result), true, null);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(type, "", 0, "", false, null);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 统计当前用户部门及子部门的合作备案的数量
     */
    public static void getCooperateArchiveCount(final AppCompatActivity mContext, String depId, String userId, List<String> businessItems,
                                                String archiveType, String queryType, String days, List<SetAreaListModule> areaList,
                                                String custName, final int type, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Every filter, including the area list and customer name, is forwarded unchanged to the
        // request API.
        OARequestApi.getCooperateArchiveCount(depId, userId, businessItems, archiveType, queryType, days, areaList, custName,
                new BaseRequestApi.ResponseMoldel<GetProjectCountModule>() {
                    @Override
                    public void onSuccess(GetProjectCountModule result) {
                        TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                        // A null result skips the listener entirely. Otherwise the cooperate total
                        // is passed as the message with flag true.
                        if (referenceOnClickCallBackListener!=null&&result!=null)
                            referenceOnClickCallBackListener.OnClickButton(type, "", 0, result.getCooperateTotalNum(), true, null);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        // Unlike most methods here, failure forwards the server's error text as
                        // the message, so the false flag is what marks it as an error rather than
                        // a count.
                        if (referenceOnClickCallBackListener!=null)
                            referenceOnClickCallBackListener.OnClickButton(type, "", 0, error, false, null);
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    /**
     * 根据字典代码显示是否是BOSS
     * @param dicCode           字典编号
     */
    public static void getSysDictByCode(String dicCode) {
        // The outcome is stored, not returned: later readers find "1" or "0" through the stored
        // boss id.
        OARequestApi.getSysDictByCode(dicCode, new BaseRequestApi.ResponseMoldel<ResultBoolean>() {

            @Override
            public void onSuccess(ResultBoolean listModule) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(listModule));
                // A null response counts as false and stores "0" as well; only a true result
                // stores "1".
                if (listModule != null && listModule.isResult()) {
                    CommonPreferencesUtils.setBossOaId("1");
                } else {
                    CommonPreferencesUtils.setBossOaId("0");
                }
            }

            // A failed request writes nothing, so the previously stored flag remains.
            @Override
            public void onFailure(int errorCode, String error) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 查询用户信息
     */
    public static void queryUserInfo() {
        // Without a logged-in user there is no id to send, so the method returns before any
        // request.
        if(UserPreferences.getUserInfo()==null)return;
        OARequestApi.queryOAUserInfo(UserPreferences.getUserInfo().getJtoaUserId(), new BaseRequestApi.ResponseMoldel<ResultUserOaNum>() {

            @Override
            public void onSuccess(ResultUserOaNum listModule) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(listModule));
                if (listModule != null) {
                    // Department ids are joined into one string by ListToString before storage,
                    // and the full name is stored alongside them. Both are written only for a
                    // non-null response.
                    CommonPreferencesUtils.setOADepId(ListToString.listToString(listModule.getDepIds()));
                    CommonPreferencesUtils.setOAName(listModule.getFullName());
                }
            }

            // Failure keeps the previously stored department and name.
            @Override
            public void onFailure(int errorCode, String error) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 项目--延期
     * @param mContext  提示
     * @param projectId        项目id
     * @param delayEndTime     延期的截止日期
     * @param referenceOnClickCallBackListener 回调
     */
    public static void delayProject(final Context mContext, String projectId, String delayEndTime, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // The new end time is passed through as given, with no date checks in this helper.
        OARequestApi.delayProject(projectId, delayEndTime, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                // Success reports code 2 with the returned number as text and flag true, while
                // failure reports code 1. The code alone therefore separates the outcomes here.
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(2, "", 0, result.getResult() + "", true, null);

            }

            @Override
            public void onFailure(int errorCode, String error) {
                // The error is shown as a toast before the listener is told, using the plain
                // Context passed in.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(1, "", 0, "", false, null);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 项目 ---放弃申请
     * @param mContext 错误提示
     * @param projectId                入参
     * @param referenceOnClickCallBackListener 回调
     */
    public static void giveUp(final Context mContext, String projectId, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Same result contract as delayProject: code 2 with the numeric result on success, and a
        // toast plus code 1 on failure.
        OARequestApi.giveUp(projectId, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(2, "", 0, result.getResult() + "", true, null);

            }

            @Override
            public void onFailure(int errorCode, String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(1, "", 0, "", false, null);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 获取用户权限
     */
    public static void getUserPermissions() {
        // The reply is reduced to a single boolean in preferences through setBusiness.
        OARequestApi.getUserPermissions(new BaseRequestApi.ResponseMoldel<ResultPermissionsModule>() {
            @Override
            public void onSuccess(ResultPermissionsModule result) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(result));
                // Only the exact string "1" turns the flag on. Null, empty or any other value, for
                // example "0" or "true", stores false.
                if (!TextUtils.isEmpty(result.getMarketFeePermission()) && result.getMarketFeePermission().equals("1")) {
                    CommonPreferencesUtils.setBusiness(true);
                } else {
                    CommonPreferencesUtils.setBusiness(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // A failed request also stores false, so a network error withdraws a flag that was
                // granted earlier.
                CommonPreferencesUtils.setBusiness(false);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * OA 保存每个页面展示列表状态
     * @param type 展示类型
     */
    public static void saveProjectViewType(int type){

        // The saved view type is only logged on success, and failures are ignored, so callers get
        // no confirmation either way.
        OARequestApi.saveProjectViewType(type, new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum result) {
                TLog.e("listModule", "ResultStringNum:" + new Gson().toJson(result));

            }

            @Override
            public void onFailure(int errorCode, String error) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 查询相关备案人，有结果时把结果以 JSON 传给回调
     */
    public static void assertArchiveUser(final AppCompatActivity mContext, String custId, String custName, String proposerId, List<String> data,  final int type, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // type is echoed as the listener code, as in the count helpers, so one listener can tell
        // several archive queries apart.
        OARequestApi.assertArchiveUser(custId, custName, proposerId, data, new BaseRequestApi.ResponseMoldel<GetAssertArchiveUserTelsModule>() {

            @Override
            public void onSuccess(GetAssertArchiveUserTelsModule listModule) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(listModule));
                // Three outcomes reach the listener. A non-empty list arrives as JSON with flag
                // true, a null or empty list as an empty string with flag true, and a failed
                // request as an empty string with flag false. The flag separates no match from an
                // error.
                if(listModule!=null&&listModule.getResult()!=null&&listModule.getResult().size()>0){
                    if (referenceOnClickCallBackListener != null)
                        referenceOnClickCallBackListener.OnClickButton(type, "", 0, new Gson().toJson(listModule), true, null);

                }else{

                    if (referenceOnClickCallBackListener != null)
                        referenceOnClickCallBackListener.OnClickButton(type, "", 0, "", true, null);
                }

            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(type, "", 0, "", false, null);

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 查询缺少联系电话的相关备案人，结果以 JSON 传给回调
     */
    public static void assertArchiveLackUserTel(final AppCompatActivity mContext, String custId, String custName, String proposerId, List<String> data,  final int type, final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Same request shape as assertArchiveUser, but it asks for archive users that lack phone
        // numbers.
        OARequestApi.assertArchiveLackUserTel(custId, custName, proposerId, data, new BaseRequestApi.ResponseMoldel<GetAssertArchiveUserTelsModule>() {

            @Override
            public void onSuccess(GetAssertArchiveUserTelsModule listModule) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(listModule));
                // Both branches send the module as JSON with flag true, so an empty list also
                // arrives as JSON, and a null module arrives as the Gson text "null". Only failure
                // sends an empty string with flag false.
                if(listModule!=null&&listModule.getResult()!=null&&listModule.getResult().size()>0){
                    if (referenceOnClickCallBackListener != null)
                        referenceOnClickCallBackListener.OnClickButton(type, "", 0, new Gson().toJson(listModule), true, null);

                }else{

                    if (referenceOnClickCallBackListener != null)
                        referenceOnClickCallBackListener.OnClickButton(type, "", 0, new Gson().toJson(listModule), true, null);
                }

            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (referenceOnClickCallBackListener != null)
                    referenceOnClickCallBackListener.OnClickButton(type, "", 0, "", false, null);

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 合作项目，删除备案（确认后提交）
     * @param id 备案id
     * @param type 10：解除锁定，3：删除锁定，其他：删除备案
     */
    public static void deleteArchive(final AppCompatActivity mContext, final String id, final int type,  final OnClickCallBackListener referenceOnClickCallBackListener) {
        // The prompt wording depends on type: 10 asks to unlock, 3 asks to delete the lock, and
        // any other value asks to delete the archive record. Whatever the wording, the same
        // deleteArchive request is sent with only the id.
        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", type==10?"确定要解除这条锁定吗":(type==3?"确定要删除这条锁定吗？":"确定要删除这条备案吗？"), "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in the audit dialog, only BUTTON_NEGATIVE sends the request; other buttons
                // just dismiss.
                if (which == DialogInterface.BUTTON_NEGATIVE) {

                    OARequestApi.deleteArchive( id, new BaseRequestApi.ResponseMoldel<ResultStringNum>() {

                        @Override
                        public void onSuccess(ResultStringNum listModule) {
                            if(referenceOnClickCallBackListener!=null){
                                // Success reports code 1 with the response as JSON. Failure below
                                // uses code 0, unlike the 1 and 2 pairing of most other methods
                                // here.
                                referenceOnClickCallBackListener.OnClickButton(1, "", 0, new Gson().toJson(listModule), true, null);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String error) {
                            // The error is toasted on the activity before the listener gets code 0
                            // with an empty message.
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                            if(referenceOnClickCallBackListener!=null){
                                referenceOnClickCallBackListener.OnClickButton(0, "", 0, "", false, null);
                            }
                        }

                        @Override
                        public void onTokenFail() {
                        }
                    });
                }
                // The dialog closes straight after the request is queued, whatever its later
                // outcome.
                dialog.dismiss();
            }
        });

    }

    /**
     * 查询备案情况，已备案时回调 2，否则回调 1
     */
    public static void assertArchiveLack(final AppCompatActivity mContext, String custId, String custName, String createId, String postcode, String validDays, List<SetAreaListModule> areaList,  final OnClickCallBackListener referenceOnClickCallBackListener) {

        // Returns its verdict through the listener code rather than a value: 2 when the customer
        // is already recorded, and 1 otherwise.
        OARequestApi.assertArchiveLack(custId, custName, createId, postcode, validDays, areaList, new BaseRequestApi.ResponseMoldel<GetAssertArchiveUserModule>() {

            @Override
            public void onSuccess(GetAssertArchiveUserModule listModule) {
                TLog.e("listModule", "listModule:" + new Gson().toJson(listModule));
                // A null module counts as not recorded and is sent as the Gson text "null" with
                // code 1 and flag true. For example, a reply with isRecorded false gives code 1
                // with its own JSON.
                if(listModule!=null&&listModule.isRecorded()){
                    if(referenceOnClickCallBackListener!=null){
                        referenceOnClickCallBackListener.OnClickButton(2, "", 0, new Gson().toJson(listModule), true, null);
                    }
                }else{
                    if(referenceOnClickCallBackListener!=null){
                        referenceOnClickCallBackListener.OnClickButton(1, "", 0, new Gson().toJson(listModule), true, null);
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String error) {

                // Failure also uses code 1, but with an empty message and flag false, so callers
                // must check the flag to tell "not recorded" from a failed request.
                if(referenceOnClickCallBackListener!=null){
                    referenceOnClickCallBackListener.OnClickButton(1, "", 0, "", false, null);
                }

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 根据用户Id拿取用户所在部门信息
     */
    public static void queryUserDefaultDept() {
        // Same early return as queryUserInfo when no user is logged in.
        if(UserPreferences.getUserInfo()==null)return;
        OARequestApi.queryUserDefaultDept(UserPreferences.getUserInfo().getJtoaUserId(), new BaseRequestApi.ResponseMoldel<ResultUserOaNum>() {

            @Override
            public void onSuccess(ResultUserOaNum listModule) {
                TLog.e("listModule", "listModule--queryUserDefaultDept:" + new Gson().toJson(listModule));
                if (listModule != null) {
                    // Stores the whole module as JSON, unlike queryUserInfo, which keeps only the
                    // department ids and name. Readers must parse it back as ResultUserOaNum.
                    CommonPreferencesUtils.setOAUserDetails(new Gson().toJson(listModule));
                    TLog.e("listModule", "listModule--queryUserDefaultDept2:" + new Gson().toJson(listModule));
                }
            }

            @Override
            public void onFailure(int errorCode, String error) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
