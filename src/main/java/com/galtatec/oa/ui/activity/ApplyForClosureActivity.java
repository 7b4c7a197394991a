/*
 * Collects an ordered list of approvers and submits a request to close the project whose id comes
 * in the extras. The approver list starts as four empty slots, may be prefilled from the audit
 * rule fetched for the project, and grows by one slot per tap on the add button. Tapping a slot
 * remembers its position and opens a user picker, and onActivityResult writes the picked user into
 * that slot or clears it. On submit, trailing empty slots are dropped, an empty slot still left is
 * reported by its Chinese ordinal, and the remaining ids are sent in order; success posts an event
 * and closes the screen.
 */
package com.galtatec.oa.ui.activity;

import android.content.Intent;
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
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveEndProjectModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserLibManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplyForClosureActivity extends BaseActivity {
    private LinearLayout ll_add_approve;
    private RecyclerView list_approve_people;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private TextView tv_pdf_see;
    private String type = "0";
    /**
     * Project id from the "id" extra; used for the audit rule request and as the project id of the
     * close request.
     */
    private String id_2 = "";
    /**
     * List handed to the adapter; it starts with four empty slots that the rule callback fills in
     * place.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList();
    /**
     * Holds the tapped slot's current user, if it has one, to preselect it in the picker.
     */
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList();
    /**
     * Index of the slot last tapped, read when the picker result arrives.
     */
    private int approvePosition = 0;
    private List<String> auditUserIdList = new ArrayList();
    /**
     * Approvers accepted by the latest submit, cleared and rebuilt each time.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList();
    private String TAG = "ApplyForClosureActivity";

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.type = extras.getString("type");
        this.id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_forclosure;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(this.mTitleBarView, "申请结项", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        this.mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        this.mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        findViewApproveView();
        $(R.id.tv_invoice_draft, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        $(R.id.tv_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ApplyForClosureActivity.this.submitBtn();
            }
        });
    }

    /**
     * Example: slots [A, empty, B, empty, empty] reverse to [empty, empty, B, empty, A]; the first
     * id is at index 2, so the tail [B, empty, A] is kept and reversed back to [A, empty, B], and
     * the check stops at index 1 and asks for the second approver. If every slot is empty, the
     * start resets to 0, the whole list is kept and the first slot is reported, so at least one
     * approver is needed.
     */
    private void submitBtn() {
        SubmitApproveInputAdapter submitApproveInputAdapter = this.submitApproveInputAdapter;
        if (submitApproveInputAdapter != null) {
            this.auditUserModuleList.clear();
            // A copy, so reversing and cutting leave the adapter's own list in its order.
            List<UserInfoListProjectModule.ListBean> list = new ArrayList<>(submitApproveInputAdapter.getList());
            int i = 0;
            // Drop the trailing empty approver slots, keep the order of the rest
            Collections.reverse(list);
            TLog.e(this.TAG, "saveModInvoice00:" + new Gson().toJson(list));
            int i2 = 0;
            // Finds the first filled slot from the end; when none exists the index is reset to 0
            // instead of staying at the list size.
            while (true) {
                if (i2 >= list.size()) {
                    i2 = 0;
                    break;
                } else if (!TextUtils.isEmpty(list.get(i2).getId())) {
                    TLog.e(this.TAG, "saveModInvoice11:" + new Gson().toJson(list.subList(0, list.size())));
                    break;
                } else {
                    i2++;
                }
            }
            TLog.e(this.TAG, "saveModInvoice22:" + new Gson().toJson(list.subList(i2, list.size())));
            List<UserInfoListProjectModule.ListBean> subList = list.subList(i2, list.size());
            Collections.reverse(subList);
            TLog.e(this.TAG, "saveModInvoice33:" + new Gson().toJson(subList));
            // Every kept slot must be filled; ids are collected in slot order, which is the order
            // sent to the server.
            for (; i < subList.size(); i++) {
                if (TextUtils.isEmpty(subList.get(i).getId())) {
                    int i3 = i + 1;
                    // Turns the 1-based slot number into a Chinese numeral with NumberUtil and,
                    // when that text starts with 一十, shortens the start to 十, so a converter
                    // result of 一十二 for slot 12 becomes 十二.
                    String replace = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i3)).startsWith("一十") ? NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i3)).replace("一十", "十") : NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i3));
                    this.mToast.showMessage("请选择第" + replace + "审批人", 1000);
                    return;
                }
                this.auditUserModuleList.add(subList.get(i));
            }
        }
        SaveEndProjectModule saveEndProjectModule = new SaveEndProjectModule();
        List<String> arrayList = new ArrayList<>();
        // When the adapter is null no check runs and the id list sent may be empty.
        List<UserInfoListProjectModule.ListBean> list2 = this.auditUserModuleList;
        if (list2 != null && list2.size() > 0) {
            for (int i4 = 0; i4 < this.auditUserModuleList.size(); i4++) {
                arrayList.add(this.auditUserModuleList.get(i4).getId());
            }
        }
        saveEndProjectModule.setProjectId(this.id_2);
        saveEndProjectModule.setAuditUserIds(arrayList);
        save(saveEndProjectModule);
    }

    /**
     * Failure shows the server message; success posts event code 1261 on the default EventBus and
     * closes the screen; a token failure does nothing.
     */
    private void save(SaveEndProjectModule saveEndProjectModule) {
        OARequestApi.endProject(saveEndProjectModule, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onFailure(int code, String msg) {
                ApplyForClosureActivity.this.mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(ResultNum resultNum) {
                ApplyForClosureActivity.this.mToast.showMessage("申请结项成功", 1000);
                EventBus.getDefault().post(new EventCenter(1261));
                ApplyForClosureActivity.this.finish();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void findViewApproveView() {
        this.list_approve_people = (RecyclerView) $(R.id.list_approve_people);
        this.ll_add_approve = (LinearLayout) $(R.id.ll_add_approve);
        this.tv_pdf_see = (TextView) $(R.id.tv_pdf_see);
        for (int i = 0; i < 4; i++) {
            this.typeList2.add(new UserInfoListProjectModule.ListBean());
        }
        this.submitApproveInputAdapter = new SubmitApproveInputAdapter(this.mContext, this.typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String book_contracts_id, int book_contracts_position, String book_contracts_name, boolean cb_all_check, Object data) {
                // The position is saved so onActivityResult knows which slot to fill.
                ApplyForClosureActivity.this.approvePosition = book_contracts_position;
                ApplyForClosureActivity.this.typeList.clear();
                // Only a slot that already has a user passes it in as the preselection; an empty
                // slot opens the picker with nothing chosen.
                if (!TextUtils.isEmpty(((UserInfoListProjectModule.ListBean) ApplyForClosureActivity.this.submitApproveInputAdapter.getList().get(book_contracts_position)).getId())) {
                    ApplyForClosureActivity.this.typeList.add(ApplyForClosureActivity.this.submitApproveInputAdapter.getList().get(book_contracts_position));
                }
                // Request code 1238 is the one matched in onActivityResult.
                OAHelp.startRealTimeRetrievalActivity(ApplyForClosureActivity.this, 7, "请选择审批人", "", ApplyForClosureActivity.this.typeList, 1238);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.list_approve_people.setNestedScrollingEnabled(false);
        this.list_approve_people.setLayoutManager(linearLayoutManager);
        this.list_approve_people.setAdapter(this.submitApproveInputAdapter);
        this.ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty slot at the end; submit drops it again if it stays empty and
                // nothing after it is filled.
                ApplyForClosureActivity.this.submitApproveInputAdapter.getList().add(new UserInfoListProjectModule.ListBean());
                ApplyForClosureActivity.this.submitApproveInputAdapter.notifyDataSetChanged();
            }
        });
        // Requests the audit rule for this project; the callback fills the approver slots and sets
        // up the rule link.
        RequestHelp.getBusinessAuditRuleUser(this.id_2, "30001", new AuditRuleUserCallBackListener() {
            @Override
            public void OnClickButton(final AuditRuleUserModule userInfoList) {
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(userInfoList));
                if (userInfoList != null) {
                    if (userInfoList.getUserInfoList() != null && userInfoList.getUserInfoList().size() > 0) {
                        // More than four default users replace the slots outright; four or fewer
                        // overwrite id, department names, full name and note of the first slots in
                        // place. Example: two users fill slots 0 and 1, and slots 2 and 3 stay
                        // empty.
                        if (userInfoList.getUserInfoList().size() > 4) {
                            ApplyForClosureActivity.this.typeList2.clear();
                            ApplyForClosureActivity.this.typeList2.addAll(userInfoList.getUserInfoList());
                        } else {
                            for (int i = 0; i < userInfoList.getUserInfoList().size(); i++) {
                                ((UserInfoListProjectModule.ListBean) ApplyForClosureActivity.this.typeList2.get(i)).setId(userInfoList.getUserInfoList().get(i).getId());
                                ((UserInfoListProjectModule.ListBean) ApplyForClosureActivity.this.typeList2.get(i)).setDepNames(userInfoList.getUserInfoList().get(i).getDepNames());
                                ((UserInfoListProjectModule.ListBean) ApplyForClosureActivity.this.typeList2.get(i)).setFullName(userInfoList.getUserInfoList().get(i).getFullName());
                                ((UserInfoListProjectModule.ListBean) ApplyForClosureActivity.this.typeList2.get(i)).setNote(userInfoList.getUserInfoList().get(i).getNote());
                            }
                        }
                        // Hands the adapter the same typeList2 list object it was built with.
                        ApplyForClosureActivity.this.submitApproveInputAdapter.setList(ApplyForClosureActivity.this.typeList2);
                    }
                    // The rule name is shown underlined and tapping it opens the rule URL under
                    // that name; this runs even when no default users came back.
                    ApplyForClosureActivity.this.tv_pdf_see.setText(Html.fromHtml("<u>" + userInfoList.getAuditRuleName() + "</u>"));
                    ApplyForClosureActivity.this.tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserLibManager.getLibListener().openOfficeUrl(ApplyForClosureActivity.this.mContext, "91001", "0", userInfoList.getAuditRuleUrl(), userInfoList.getAuditRuleName());
                        }
                    });
                }
            }
        });
    }

    /**
     * Only a successful result for request 1238 with data is handled; the loop just walks to
     * approvePosition, and if that index is past the list end nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1238 && data != null) {
                List<UserInfoListProjectModule.ListBean> list = (List) data.getSerializableExtra("typeList5");
                int i = 0;
                // Only the first picked user is used; its name, id and department names overwrite
                // the saved slot, while its note is not copied.
                if (list != null && !list.isEmpty() && list.size() > 0) {
                    while (true) {
                        if (i >= this.submitApproveInputAdapter.getList().size()) {
                            break;
                        } else if (i == this.approvePosition) {
                            this.submitApproveInputAdapter.getList().get(i).setFullName(list.get(0).getFullName());
                            this.submitApproveInputAdapter.getList().get(i).setId(list.get(0).getId());
                            this.submitApproveInputAdapter.getList().get(i).setDepNames(list.get(0).getDepNames());
                            this.submitApproveInputAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            i++;
                        }
                    }
                } else {
                    // An empty or missing "typeList5" list clears the slot's name, id and
                    // department names, so submit treats the slot as unfilled.
                    while (true) {
                        if (i >= this.submitApproveInputAdapter.getList().size()) {
                            break;
                        } else if (i == this.approvePosition) {
                            this.submitApproveInputAdapter.getList().get(i).setFullName("");
                            this.submitApproveInputAdapter.getList().get(i).setId("");
                            this.submitApproveInputAdapter.getList().get(i).setDepNames("");
                            this.submitApproveInputAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            i++;
                        }
                    }
                }
            }
        }
    }
}
