/*
 * Lets the user fill in and submit a lock request of one of seven kinds, either as a new request
 * or as an edit of a record loaded by id, together with an ordered list of approvers. The kind
 * picked through chooseType decides which of the seven form views is shown. Through the shared
 * lackType field, it also decides which view's getData feeds the submit handler. Approver slots
 * live in the adapter's list, and each tap on a slot opens a picker whose result onActivityResult
 * writes back into the slot recorded in approvePosition. On submit, auditUserIds checks the slots,
 * stores the approver ids on the form data and then calls the save request or the update request,
 * depending on isAdd.
 */
package com.galtatec.oa.lock.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.costview.LockCorporateLiaisonView;
import com.galtatec.oa.lock.costview.LockEnterpriseDepartmentRegionsView;
import com.galtatec.oa.lock.costview.LockEnterpriseDepartmentView;
import com.galtatec.oa.lock.costview.LockEnterpriseProductLineView;
import com.galtatec.oa.lock.costview.LockEnterpriseView;
import com.galtatec.oa.lock.costview.LockExpertsView;
import com.galtatec.oa.lock.costview.LockProvincialExpertsView;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserLibManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddLockActivity extends BaseActivity {
    private String TAG = "AddLockActivity";
    private String lackType = "";// 1：全省专家锁定、2：专家锁定 3.企业锁定 4.企业产品线锁定 5.企业部门锁定 6.企业部门区域锁定 7.企业对接人锁定
    /**
     * Id of the lock record being edited. The empty default is replaced by whatever the extras
     * hold, which is null when the "id" key is absent. It is sent to getProjectArchiveLack and
     * passed to every form view's setData.
     */
    private String id_2 = "";
    /**
     * True when the screen creates a new request and false when it edits one. It picks the title,
     * which header row is shown, whether the record is loaded, and whether submit saves or
     * updates.
     */
    private boolean isAdd;
    private LinearLayout ll_top_edit, ll_top_new;
    /**
     * tv_top_edit shows the kind's name in edit mode. In each of the seven tab rows, the view
     * ending in 1 marks the selection through its enabled state and the view ending in 2 marks it
     * through text colour and weight. chooseType resets all fourteen before marking one pair.
     */
    private TextView tv_top_edit, tv_lock_provincial_experts1, tv_lock_experts1,tv_lock_enterprise1, tv_lock_enterprise_product_line1, tv_lock_enterprise_departments1, tv_enterprise_department_regions1, tv_corporate_liaison1;
    private TextView tv_lock_provincial_experts2, tv_lock_experts2,tv_lock_enterprise2, tv_lock_enterprise_product_line2, tv_lock_enterprise_departments2, enterprise_department_regions2, tv_corporate_liaison2;
    /**
     * Tappable tab rows, one per lock kind; each row's click listener in findViewId calls
     * chooseType with that row's kind code.
     */
    private LinearLayout ll_lock_provincial_experts, ll_lock_experts,ll_lock_enterprise, ll_lock_enterprise_product_line, ll_lock_enterprise_departments, ll_enterprise_department_regions, ll_corporate_liaison;
    /**
     * The seven form views, each collecting the fields for one lock kind. Only the view for the
     * current lackType is visible and read on submit, but in edit mode all seven receive the
     * loaded record.
     */
    private LockProvincialExpertsView lock_provincial_experts_view;
    private LockExpertsView lock_experts_view;
    private LockEnterpriseView lock_enterprise_view;
    private LockEnterpriseProductLineView ll_lock_enterprise_product_line_view;
    private LockEnterpriseDepartmentView ll_lock_enterprise_departments_view;
    private LockEnterpriseDepartmentRegionsView ll_lock_enterprise_departments_regions_view;
    private LockCorporateLiaisonView ll_lock_corporate_liaison_view;
    private TextView tv_submit_btn;



    /**
     * Approver slots handed to the adapter.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    /**
     * Pre-selection list handed to the approver picker. It is cleared before each launch and then
     * holds at most one entry, the approver already in the tapped slot.
     */
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    /**
     * Index of the slot whose picker is open. It is set on each slot tap and read in
     * onActivityResult to know which slot the picked approver belongs to.
     */
    private int approvePosition = 0;
    private LinearLayout ll_add_approve;//添加审批人
    private RecyclerView list_approve_people;//审批人列表
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private TextView tv_pdf_see;// 审批规则查看
    /**
     * Approvers accepted by the last auditUserIds run, in slot order. The list is cleared at the
     * start of each run, and its ids become the request's approver id list.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();

    /**
     * Reads the record id, the lock kind code and the add flag from the launch extras. getBoolean
     * yields false when the flag is missing, which puts the screen in edit mode.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        lackType = extras.getString("lackType");
        isAdd = extras.getBoolean("isAdd");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_lock;
    }

    /**
     * Sets the title and status bar colours, then binds the views, builds the approver list and
     * starts the keyboard observer. After wiring the submit button, it branches into add mode or
     * edit mode.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("申请新增锁定", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);
        findViewId();
        findViewApproveView();
        getSoft();
        TLog.e(TAG, "id=" + id_2 + "----lackType=" + lackType + "----isAdd=" + isAdd);
        // On submit, the form view for the current lackType is asked for its data. A null result
        // stops the submission there; otherwise the data goes on to auditUserIds. A lackType
        // outside "1" to "7" throws IllegalStateException.
        tv_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (lackType) {
                    case "1":
                        SaveProjectArchiveLackModule lackModule = lock_provincial_experts_view.getData();
                        if (lackModule != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule));
                            auditUserIds(lackModule);
                        }
                        break;
                    case "2":
                        SaveProjectArchiveLackModule lackModule1 = lock_experts_view.getData();
                        if (lackModule1 != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule1));
                            auditUserIds(lackModule1);
                        }
                        break;
                    case "3":
                        SaveProjectArchiveLackModule lackModule2 = lock_enterprise_view.getData();
                        if (lackModule2 != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule2));
                            auditUserIds(lackModule2);
                        }
                        break;
                    case "4":
                        SaveProjectArchiveLackModule lackModule3 = ll_lock_enterprise_product_line_view.getData();
                        if (lackModule3 != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule3));
                            auditUserIds(lackModule3);
                        }
                        break;
                    case "5":
                        SaveProjectArchiveLackModule lackModule4 = ll_lock_enterprise_departments_view.getData();
                        if (lackModule4 != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule4));
                            auditUserIds(lackModule4);
                        }
                        break;
                    case "6":
                        SaveProjectArchiveLackModule lackModule5 = ll_lock_enterprise_departments_regions_view.getData();
                        if (lackModule5 != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule5));
                            auditUserIds(lackModule5);
                        }
                        break;
                    case "7":
                        SaveProjectArchiveLackModule lackModule6 = ll_lock_corporate_liaison_view.getData();
                        if (lackModule6 != null) {
                            TLog.e("lackType", "lackType:" + lackType + ":" + new Gson().toJson(lackModule6));
                            auditUserIds(lackModule6);
                        }
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + lackType);
                }

            }
        });
        // In edit mode only the title changes here, because the kind and header are applied once
        // the record loads. In add mode the first kind is preselected so a form is visible at
        // once, and the add header replaces the edit one.
        if (!isAdd) {
            mTitleBarView.setTitleText("编辑锁定");
            getProjectArchiveLack();
        }else {
            chooseType("1");
            ll_top_edit.setVisibility(View.GONE);
            ll_top_new.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the approver ids from the adapter slots, then hands the form data to the save or
     * update request. Empty slots after the last filled one are dropped. An empty slot before a
     * filled one stops the submission with a toast naming its position. If the adapter is null, no
     * ids are set and the request is still sent.
     */
    private void auditUserIds(SaveProjectArchiveLackModule lackModule) {
        if (submitApproveInputAdapter != null) {
            auditUserModuleList.clear();
            // The slots are reversed in a new list so the search below finds the last filled slot
            // counted from the start. Reversing the copy leaves the order of the adapter's own
            // list as it was.
            List<UserInfoListProjectModule.ListBean> custApproveInputModuleList = new ArrayList<>(submitApproveInputAdapter.getList());
            Collections.reverse(custApproveInputModuleList);
            TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(custApproveInputModuleList));

            // custApprovePosition is the reversed-order index of the last filled slot. It stays 0
            // when no slot has an id, so then the whole list is checked and slot one triggers the
            // toast. Example: slots A, empty, B, empty, empty reverse to empty, empty, B, empty,
            // A, giving position 2.
            int custApprovePosition = 0;
            for (int i = 0; i < custApproveInputModuleList.size(); i++) {
                if (!TextUtils.isEmpty(custApproveInputModuleList.get(i).getId())) {
                    custApprovePosition = i;
                    TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(custApproveInputModuleList.subList(0, custApproveInputModuleList.size())));
                    break;
                }
            }
            TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(custApproveInputModuleList.subList(custApprovePosition, custApproveInputModuleList.size())));
            // positionList is a view over the reversed copy from the last filled slot onward, and
            // reversing it restores slot order without the trailing empty slots. Continuing the
            // example, the view holds B, empty, A and becomes A, empty, B.
            List<UserInfoListProjectModule.ListBean> positionList = custApproveInputModuleList.subList(custApprovePosition, custApproveInputModuleList.size());
            Collections.reverse(positionList);
            TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(positionList));

            // Any empty slot still here lies before a filled one, so the user must fill it first.
            // In the example, index 1 is empty, so the toast asks for approver number 2, written
            // as a Chinese numeral. When the converted numeral starts with 一十, that prefix is
            // shortened to 十; a converter result of 一十二 for slot 12 would show as 十二.
            for (int i = 0; i < positionList.size(); i++) {
                if (TextUtils.isEmpty(positionList.get(i).getId())) {
                    String num = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).startsWith("一十") ? NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).replace("一十", "十") : NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                    mToast.showMessage("请选择第" + num + "审批人", 1000);
                    return;
                }
                auditUserModuleList.add(positionList.get(i));
            }
            // Ids are gathered in slot order and given to the request through setAuditUserIds. An
            // empty accepted list, for example when the adapter holds no slots at all, gives an
            // empty id list rather than null.
            List<String> auditUserIds = new ArrayList<>();
            if (auditUserModuleList != null && auditUserModuleList.size() > 0) {
                for (int i = 0; i < auditUserModuleList.size(); i++) {
                    auditUserIds.add(auditUserModuleList.get(i).getId());
                }
            }
            lackModule.setAuditUserIds(auditUserIds);
        }
        // isAdd chooses between creating a new record and updating the loaded one; both paths send
        // the same form data.
        if (isAdd) {
            saveProjectArchiveLack(lackModule);
        } else {
            updateProjectArchiveLack(lackModule);
        }
    }

    /**
     * 新增锁定申请
     */
    private void saveProjectArchiveLack(SaveProjectArchiveLackModule lackModuleList) {
        // Submit is made unclickable until any of the three callbacks runs, so repeated taps do
        // not send the request again while it is pending. On success a toast shows, an EventCenter
        // with code 1279 is posted on the default EventBus for its subscribers, and the activity
        // finishes. On failure the returned message is shown and the form stays open for another
        // try.
        tv_submit_btn.setClickable(false);
        OARequestApi.saveProjectArchiveLack(lackModuleList, new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum resultModule) {
                mToast.showMessage("保存成功", 1000);
                EventBus.getDefault().post(new EventCenter(1279));
                tv_submit_btn.setClickable(true);
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, 1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onTokenFail() {
                tv_submit_btn.setClickable(true);
            }
        });
    }

    /**
     * 修改锁定申请
     */
    private void updateProjectArchiveLack(SaveProjectArchiveLackModule lackModuleList) {
        // Follows saveProjectArchiveLack step for step, including the button lock, the toast and
        // the 1279 event, but sends the data to the update request instead.
        tv_submit_btn.setClickable(false);
        OARequestApi.updateProjectArchiveLack(lackModuleList, new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum resultModule) {
                mToast.showMessage("保存成功", 1000);
                EventBus.getDefault().post(new EventCenter(1279));
                tv_submit_btn.setClickable(true);
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, 1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onTokenFail() {
                tv_submit_btn.setClickable(true);
            }
        });
    }


    /**
     * Binds the header rows and, for each of the seven kinds, its tab row, two labels and form
     * view, plus the submit button. It then makes each tab row call chooseType with its kind code.
     * It must run before chooseType, which uses every one of these fields.
     */
    private void findViewId() {
        ll_top_edit = (LinearLayout) $(R.id.ll_top_edit);
        ll_top_new = (LinearLayout) $(R.id.ll_top_new);
        tv_top_edit = (TextView) $(R.id.tv_top_edit);
        //全省专家锁定
        ll_lock_provincial_experts = (LinearLayout) $(R.id.ll_lock_provincial_experts);
        tv_lock_provincial_experts1 = (TextView) $(R.id.tv_lock_provincial_experts1);
        tv_lock_provincial_experts2 = (TextView) $(R.id.tv_lock_provincial_experts2);
        lock_provincial_experts_view = (LockProvincialExpertsView) $(R.id.lock_provincial_experts_view);
        //专家锁定
        ll_lock_experts = (LinearLayout) $(R.id.ll_lock_experts);
        tv_lock_experts1 = (TextView) $(R.id.tv_lock_experts1);
        tv_lock_experts2 = (TextView) $(R.id.tv_lock_experts2);
        lock_experts_view = (LockExpertsView) $(R.id.lock_experts_view);
        //企业锁定
        ll_lock_enterprise = (LinearLayout) $(R.id.ll_lock_enterprise);
        tv_lock_enterprise1 = (TextView) $(R.id.tv_lock_enterprise1);
        tv_lock_enterprise2 = (TextView) $(R.id.tv_lock_enterprise2);
        lock_enterprise_view = (LockEnterpriseView) $(R.id.lock_enterprise_view);
        //企业产品线锁定
        ll_lock_enterprise_product_line = (LinearLayout) $(R.id.ll_lock_enterprise_product_line);
        tv_lock_enterprise_product_line1 = (TextView) $(R.id.tv_lock_enterprise_product_line1);
        tv_lock_enterprise_product_line2 = (TextView) $(R.id.tv_lock_enterprise_product_line2);
        ll_lock_enterprise_product_line_view = (LockEnterpriseProductLineView) $(R.id.ll_lock_enterprise_product_line_view);
        //企业部门锁定
        ll_lock_enterprise_departments = (LinearLayout) $(R.id.ll_lock_enterprise_departments);
        tv_lock_enterprise_departments1 = (TextView) $(R.id.tv_lock_enterprise_departments1);
        tv_lock_enterprise_departments2 = (TextView) $(R.id.tv_lock_enterprise_departments2);
        ll_lock_enterprise_departments_view = (LockEnterpriseDepartmentView) $(R.id.ll_lock_enterprise_departments_view);
        //企业部门区域锁定
        ll_enterprise_department_regions = (LinearLayout) $(R.id.ll_enterprise_department_regions);
        tv_enterprise_department_regions1 = (TextView) $(R.id.tv_enterprise_department_regions1);
        enterprise_department_regions2 = (TextView) $(R.id.enterprise_department_regions2);
        ll_lock_enterprise_departments_regions_view = (LockEnterpriseDepartmentRegionsView) $(R.id.ll_lock_enterprise_departments_regions_view);
        //企业对接人锁定
        ll_corporate_liaison = (LinearLayout) $(R.id.ll_corporate_liaison);
        tv_corporate_liaison1 = (TextView) $(R.id.tv_corporate_liaison1);
        tv_corporate_liaison2 = (TextView) $(R.id.tv_corporate_liaison2);
        ll_lock_corporate_liaison_view = (LockCorporateLiaisonView) $(R.id.ll_lock_corporate_liaison_view);
        tv_submit_btn = (TextView) $(R.id.tv_submit_btn);

        ll_lock_provincial_experts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("1");
            }
        });
        ll_lock_experts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("2");
            }
        });
        ll_lock_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("3");
            }
        });
        ll_lock_enterprise_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("4");
            }
        });
        ll_lock_enterprise_departments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("5");
            }
        });
        ll_enterprise_department_regions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("6");
            }
        });
        ll_corporate_liaison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType("7");
            }
        });
    }

    /**
     * Makes type the current lackType and shows its form alone. Every tab is first reset to the
     * unselected look and every form is hidden; then the chosen tab is enabled, coloured and
     * bolded and its form shown. A code outside "1" to "7" still becomes lackType but leaves all
     * forms hidden. For kinds 1, 2, 4, 5, 6 and 7, the visible form's click callback is set here.
     */
    private void chooseType(String type) {
        lackType = type;
        tv_lock_provincial_experts1.setEnabled(false);
        tv_lock_provincial_experts2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_lock_provincial_experts2.setTypeface(Typeface.DEFAULT);
        lock_provincial_experts_view.setVisibility(View.GONE);
        tv_lock_experts1.setEnabled(false);
        tv_lock_experts2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_lock_experts2.setTypeface(Typeface.DEFAULT);
        lock_experts_view.setVisibility(View.GONE);
        tv_lock_enterprise1.setEnabled(false);
        tv_lock_enterprise2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_lock_enterprise2.setTypeface(Typeface.DEFAULT);
        lock_enterprise_view.setVisibility(View.GONE);
        tv_lock_enterprise_product_line1.setEnabled(false);
        tv_lock_enterprise_product_line2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_lock_enterprise_product_line2.setTypeface(Typeface.DEFAULT);
        ll_lock_enterprise_product_line_view.setVisibility(View.GONE);
        tv_lock_enterprise_departments1.setEnabled(false);
        tv_lock_enterprise_departments2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_lock_enterprise_departments2.setTypeface(Typeface.DEFAULT);
        ll_lock_enterprise_departments_view.setVisibility(View.GONE);
        tv_enterprise_department_regions1.setEnabled(false);
        enterprise_department_regions2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        enterprise_department_regions2.setTypeface(Typeface.DEFAULT);
        ll_lock_enterprise_departments_regions_view.setVisibility(View.GONE);
        tv_corporate_liaison1.setEnabled(false);
        tv_corporate_liaison2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_corporate_liaison2.setTypeface(Typeface.DEFAULT);
        ll_lock_corporate_liaison_view.setVisibility(View.GONE);
        switch (type) {
            case "1":
                tv_lock_provincial_experts1.setEnabled(true);
                tv_lock_provincial_experts2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_lock_provincial_experts2.setTypeface(Typeface.DEFAULT_BOLD);
                lock_provincial_experts_view.setVisibility(View.VISIBLE);
                // The callback ignores all of its arguments, so any button event from the form
                // only closes the soft keyboard.
                lock_provincial_experts_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                        clearFocusView();
                    }
                });
                break;
            case "2":
                tv_lock_experts1.setEnabled(true);
                tv_lock_experts2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_lock_experts2.setTypeface(Typeface.DEFAULT_BOLD);
                lock_experts_view.setVisibility(View.VISIBLE);
                lock_experts_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                        clearFocusView();
                    }
                });
                break;
            case "3":
                tv_lock_enterprise1.setEnabled(true);
                tv_lock_enterprise2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_lock_enterprise2.setTypeface(Typeface.DEFAULT_BOLD);
                lock_enterprise_view.setVisibility(View.VISIBLE);
                break;
            case "4":
                tv_lock_enterprise_product_line1.setEnabled(true);
                tv_lock_enterprise_product_line2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_lock_enterprise_product_line2.setTypeface(Typeface.DEFAULT_BOLD);
                ll_lock_enterprise_product_line_view.setVisibility(View.VISIBLE);
                ll_lock_enterprise_product_line_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                        clearFocusView();
                    }
                });
                break;
            case "5":
                tv_lock_enterprise_departments1.setEnabled(true);
                tv_lock_enterprise_departments2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_lock_enterprise_departments2.setTypeface(Typeface.DEFAULT_BOLD);
                ll_lock_enterprise_departments_view.setVisibility(View.VISIBLE);
                ll_lock_enterprise_departments_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                        clearFocusView();
                    }
                });
                break;
            case "6":
                tv_enterprise_department_regions1.setEnabled(true);
                enterprise_department_regions2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                enterprise_department_regions2.setTypeface(Typeface.DEFAULT_BOLD);
                ll_lock_enterprise_departments_regions_view.setVisibility(View.VISIBLE);
                ll_lock_enterprise_departments_regions_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                        clearFocusView();
                    }
                });
                break;
            case "7":
                tv_corporate_liaison1.setEnabled(true);
                tv_corporate_liaison2.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_corporate_liaison2.setTypeface(Typeface.DEFAULT_BOLD);
                ll_lock_corporate_liaison_view.setVisibility(View.VISIBLE);
                ll_lock_corporate_liaison_view.setOnClickCallBackListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                        clearFocusView();
                    }
                });
                break;
        }
    }

    /**
     * Builds the approver list with four empty slots and sets the slot-tap and add-row handlers.
     * It then requests the audit rule users for code "50101" so the slots and the rule link can be
     * filled from the response. The empty slots must exist before that response arrives, because a
     * short user list is copied into them by index.
     */
    private void findViewApproveView() {
        list_approve_people = (RecyclerView) $(R.id.list_approve_people);
        ll_add_approve = (LinearLayout) $(R.id.ll_add_approve);
        tv_pdf_see = (TextView) $(R.id.tv_pdf_see);
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean custApproveInputModule = new UserInfoListProjectModule.ListBean();
            typeList2.add(custApproveInputModule);
        }
        // Tapping a slot records its position in approvePosition and pre-selects the approver
        // already in it, if any. It then starts the retrieval screen with request code 1238, which
        // onActivityResult matches to route the result back.
        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int code, String string, int position, String type, boolean rankingType, Object object) {
                approvePosition = position;
                typeList.clear();
                //已选审批人作为预选项传入
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(position).getId())) {
                    typeList.add(submitApproveInputAdapter.getList().get(position));
                }
                OAHelp.startRealTimeRetrievalActivity(AddLockActivity.this,
                        7, "请选择审批人", "", typeList, 1238);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(manager);
        list_approve_people.setAdapter(submitApproveInputAdapter);
        // Appends one empty slot to the end of the adapter list. A trailing empty slot is later
        // dropped by auditUserIds, so spare slots do not block submission.
        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoListProjectModule.ListBean custApproveInputModule = new UserInfoListProjectModule.ListBean();
                submitApproveInputAdapter.getList().add(custApproveInputModule);
                submitApproveInputAdapter.notifyDataSetChanged();
            }
        });

        //获取审批人人员
        RequestHelp.getAuditRuleUser("50101", new AuditRuleUserCallBackListener() {
            @Override
            public void OnClickButton(final AuditRuleUserModule userInfoList) {
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(userInfoList));
                // A null response leaves the slots and the rule link untouched. More than four
                // users replace the whole slot list; four or fewer are copied into the first
                // slots, keeping the rest empty. For example, two users fill slots 1 and 2 and
                // leave slots 3 and 4 empty, which auditUserIds then drops as trailing.
                if (userInfoList != null) {
                    if (userInfoList.getUserInfoList() != null && userInfoList.getUserInfoList().size() > 0) {
                        //如果审核人大于4
                        if (userInfoList.getUserInfoList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(userInfoList.getUserInfoList());
                        } else {
                            //如果审核人不超过4
                            for (int i1 = 0; i1 < userInfoList.getUserInfoList().size(); i1++) {
                                // Only id, department names, full name and note are copied, so the
                                // slot objects stay the ones the list already held. The index
                                // stays below the user count, which is at most four here.
                                typeList2.get(i1).setId(userInfoList.getUserInfoList().get(i1).getId());
                                typeList2.get(i1).setDepNames(userInfoList.getUserInfoList().get(i1).getDepNames());
                                typeList2.get(i1).setFullName(userInfoList.getUserInfoList().get(i1).getFullName());
                                typeList2.get(i1).setNote(userInfoList.getUserInfoList().get(i1).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }
                    //审核规则
                    tv_pdf_see.setText(Html.fromHtml("<u>" + userInfoList.getAuditRuleName() + "</u>"));
                    // The rule name is shown underlined through an HTML u tag. Tapping it opens
                    // the rule's URL through the user library's listener, with the name passed
                    // along. This runs for any non-null response, even one with no users.
                    tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //审批规则预览
                            UserLibManager.getLibListener().openOfficeUrl(mContext,
                                    "91001", "0",
                                    userInfoList.getAuditRuleUrl(), userInfoList.getAuditRuleName());
                        }
                    });
                }
            }
        });
    }

    /**
     * Acts only on a RESULT_OK result for request code 1238 that carries data. The first picked
     * approver's name, id and departments are copied into the slot at approvePosition. An absent
     * or empty result list clears that slot's fields instead, so the slot becomes empty again.
     * Both loops touch a slot only if approvePosition is still a valid index in the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1238 && data != null) {
                    // A local pickedList holds the picker's result list, leaving the slot list
                    // untouched. Only its first entry is copied into the slot.
                    List<UserInfoListProjectModule.ListBean> pickedList = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                    // The picked list comes from the serializable extra "typeList5". Entries after
                    // the first are ignored, because a slot holds exactly one approver.
                    if (pickedList != null && !pickedList.isEmpty() && pickedList.size() > 0) {
                        for (int k = 0; k < submitApproveInputAdapter.getList().size(); k++) {
                            if (k == approvePosition) {
                                submitApproveInputAdapter.getList().get(k).setFullName(pickedList.get(0).getFullName());
                                submitApproveInputAdapter.getList().get(k).setId(pickedList.get(0).getId());
                                submitApproveInputAdapter.getList().get(k).setDepNames(pickedList.get(0).getDepNames());
                                submitApproveInputAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        // Clearing sets the three fields to empty strings. An empty id makes
                        // auditUserIds treat the slot as unfilled.
                        for (int k = 0; k < submitApproveInputAdapter.getList().size(); k++) {
                            if (k == approvePosition) {
                                submitApproveInputAdapter.getList().get(k).setFullName("");
                                submitApproveInputAdapter.getList().get(k).setId("");
                                submitApproveInputAdapter.getList().get(k).setDepNames("");
                                submitApproveInputAdapter.setList(submitApproveInputAdapter.getList());
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads the record by id_2 for editing. On success it shows the edit header and selects the
     * stored lackType through chooseType. It also writes the kind's name into the header and
     * passes the record to all seven form views. Failure and token-failure callbacks do nothing,
     * so the header rows stay as the layout first drew them and no form is shown.
     */
    private void getProjectArchiveLack() {
        OARequestApi.getProjectArchiveLack(id_2,new BaseRequestApi.ResponseMoldel<SaveProjectArchiveLackModule>() {
            @Override
            public void onSuccess(SaveProjectArchiveLackModule lackModule) {
                ll_top_edit.setVisibility(View.VISIBLE);
                ll_top_new.setVisibility(View.GONE);
                chooseType(lackType);
                // The header names the kind using the same code mapping as lackType; a code
                // outside "1" to "7" leaves the header text unchanged.
                switch (lackType) {
                    case "1":
                        tv_top_edit.setText("全省专家锁定");
                        break;
                    case "2":
                        tv_top_edit.setText("专家锁定");
                        break;
                    case "3":
                        tv_top_edit.setText("企业锁定");
                        break;
                    case "4":
                        tv_top_edit.setText("企业产品线锁定");
                        break;
                    case "5":
                        tv_top_edit.setText("企业部门锁定");
                        break;
                    case "6":
                        tv_top_edit.setText("企业部门区域锁定");
                        break;
                    case "7":
                        tv_top_edit.setText("企业对接人锁定");
                        break;
                }
                TLog.e(TAG,"id="+new Gson().toJson(lackModule));
                // This check passes whenever this callback runs, since the method is only called
                // from the edit branch and isAdd is not changed after the extras are read.
                if (!isAdd) {
                    lock_provincial_experts_view.setData(id_2, lackModule);
                    lock_experts_view.setData(id_2, lackModule);
                    lock_enterprise_view.setData(id_2, lackModule);
                    ll_lock_enterprise_product_line_view.setData(id_2, lackModule);
                    ll_lock_enterprise_departments_view.setData(id_2, lackModule);
                    ll_lock_enterprise_departments_regions_view.setData(id_2, lackModule);
                    ll_lock_corporate_liaison_view.setData(id_2, lackModule);
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Hides the soft keyboard only when SoftKeyboardUtil reports it as showing; the form views
     * reach this through the click callbacks set in chooseType.
     */
    private void clearFocusView() {
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
    }

    /**
     * 隐藏布局（键盘弹出）
     */
    public void getSoft() {
        // Registers a keyboard listener that hides the submit button while the soft keyboard is up
        // and shows it again when the keyboard closes, so a submit can only be tapped once typing
        // ends.
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        tv_submit_btn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        tv_submit_btn.setVisibility(View.VISIBLE);
                    }
                });
    }
}
