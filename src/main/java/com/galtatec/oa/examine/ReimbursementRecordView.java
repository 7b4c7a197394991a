/*
 * Renders one expense reimbursement record as a card and wires its buttons to server calls and
 * screen jumps. Callers bind a record through setDataYearAdapter or setDataAdapter for list cards,
 * or through setData for approval cards, where typeFlag 1 shows the approve and reject actions and
 * 2 shows the user's own audit history; every path runs setItemData. setItemData fills the fields,
 * picks the status badge and the owner's action buttons, and calls extracted and setMsgText to
 * drive the collapsible fee description, whose fold state is stored on the record itself. The
 * click listeners are registered once in findViewId and read the bean field when clicked, so they
 * always act on the record bound last. Successful drafts actions post EventCenter 1254 on
 * EventBus, and failures show the server message in a toast.
 */
package com.galtatec.oa.examine;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.adapter.ReimbursementRecordAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销单自定义view
 */
public class ReimbursementRecordView extends LinearLayout {
    /**
     * Set only by the one- and two-argument constructors; used for inflation, resources, adapters,
     * dialogs and toasts.
     */
    private Context mContext;
    private LinearLayout ll_top_one;
    private LinearLayout ll_top_two;
    private TextView tv_project_status_txt;
    private LinearLayout ll_cost_txt;
    private TextView tv_expense_fee;
    private TextView tv_deduct_fee;
    private TextView tv_real_expense_fee;
    private TextView tv_code;
    private TextView tv_type_name;
    private TextView tv_expense_user_name;
    private TextView tv_update_time;
    private TextView tv_pay_company_name;
    private TextView tv_update_time_over;
    private LinearLayout ll_record_more;
    private RecyclerView list_record;
    private LinearLayout ll_record_more_retract;
    private LinearLayout ll_record_more_retract_two;
    private TextView tv_cost_center_name;
    private View tv_giveup;
    private TextView tv_record_revise;
    private TextView tv_record_cancel;
    private TextView tv_record_delete;
    private TextView tv_record_edit;
    private TextView tv_record_submit;
    private TextView tv_tips_right;
    private TextView tv_record_again_submit;
    private LinearLayout ll_bottom_btn;
    private LinearLayout ll_reimbursement_items;
    private TextView tv_reimbursement_items;
    private RecyclerView list_reimbursement_record;
    private TextView tv_project_belong;
    private LinearLayout ll_project_belong;
    private LinearLayout ll_note;
    private TextView tv_note_txt;
    private TextView tv_note_txt2;
    private TextView tv_reject_reimbursement_items;
    private TextView tv_reject_reimbursement_items_tr;
    private LinearLayout ll_reject_reimbursement_items;
    private RecyclerView list_reject_reimbursement_record;
    private LinearLayout ll_reject_reimbursement_items_list;
    private TextView tv_payment_time;
    private LinearLayout view_bottom_btn_ext;
    private TextView tv_view_bottom_btn_ext_zero;
    private TextView tv_view_bottom_btn_ext_first;
    private TextView tv_view_bottom_btn_ext_second;
    private TextView tv_rebut_list;
    private TextView tv_rebut_list_item;
    private TextView tv_todo_list;
    private TextView tv_todo_list_item;
    private LinearLayout ll_invoice_ownership;
    private LinearLayout ll_root_view;
    /**
     * Looked up with the same id as ll_view, so both fields point to one view; the fold-toggle
     * click listener is attached through this field.
     */
    private LinearLayout ll_open_view;
    /**
     * Row holding the "show all / collapse" control for the fee description; shown only when the
     * record's isOpenView flag is true or the text measures more than five lines.
     */
    private LinearLayout ll_view;
    private TextView tv_more_brand2;
    private ImageView iv_more_brand2;
    private TextView tv_msg;
    /**
     * Extra view shown while the description is collapsed and made INVISIBLE (keeping its space)
     * when it is expanded, see extracted.
     */
    private View view;
    /**
     * Divider above the owner's action bar; most hiding paths set it INVISIBLE rather than GONE,
     * so its height is kept.
     */
    private View ll_bottom_line;
    private LinearLayout ll_invoice_project_ownership;
    /**
     * Record currently bound. It must be assigned before setItemData runs, because extracted and
     * the project label read this field, and every click listener registered in findViewId reads
     * it at click time.
     */
    private SaveModExpenseModule bean;
    /**
     * Notified with flag 0 each time the fold toggle flips the record's open state, so the owner
     * can rebind and redraw the card.
     */
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Audit id from the last setData call, passed to the detail screen; stays empty for cards
     * bound through the list entry points.
     */
    private String auditId = "";
    /**
     * Mode from the last setData call (1 or 2), forwarded to the detail screen; remains 0 for list
     * cards.
     */
    private int typeFlag = 0;

    /**
     * Inflates the layout and resolves all child views; the one-argument constructor delegates
     * here with null attributes.
     */
    public ReimbursementRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Calls super only; layout inflation and view lookup happen in the two-argument constructor.
     */
    public ReimbursementRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReimbursementRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Delegating with null attrs runs initView through the two-argument constructor, so the card
     * is fully built.
     */
    public ReimbursementRecordView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    //加载布局
    private void initView() {
        // Passing this as the root attaches the inflated children to the card, which is what lets
        // findViewId find them; findViewId must therefore run after this call.
        inflate(mContext, R.layout.view_reimbursement_record_item, this);
        findViewId();
    }

    /**
     * Binds a list card without the bottom-bar option. bean is set first because setItemData reads
     * it through extracted and the project label; position 1 then hides the project ownership
     * block that setItemData may have shown.
     */
    public void setDataYearAdapter(int position, SaveModExpenseModule saveModExpenseModule) {
        bean = saveModExpenseModule;
        ll_top_one.setVisibility(View.VISIBLE);
        ll_top_two.setVisibility(View.GONE);
        setItemData(saveModExpenseModule);
        view_bottom_btn_ext.setVisibility(View.GONE);
        ll_invoice_ownership.setVisibility(GONE);
        // Runs after setItemData, so for position 1 it overrides any project name just written and
        // hides the block even when the record has project info.
        if (position == 1) {
            ll_invoice_project_ownership.setVisibility(GONE);
            ll_project_belong.setVisibility(GONE);
            tv_project_belong.setText("无");
        }
    }

    /**
     * Same binding as setDataYearAdapter plus an option to hide the owner's action bar. It also
     * re-applies the fold state at the end, after setItemData has finished changing the
     * description.
     */
    public void setDataAdapter(int position, SaveModExpenseModule saveModExpenseModule, boolean hideBottom) {
        bean = saveModExpenseModule;
        ll_top_one.setVisibility(View.VISIBLE);
        ll_top_two.setVisibility(View.GONE);
        setItemData(saveModExpenseModule);
        view_bottom_btn_ext.setVisibility(View.GONE);
        ll_invoice_ownership.setVisibility(GONE);
        if (position == 1) {
            ll_invoice_project_ownership.setVisibility(GONE);
            ll_project_belong.setVisibility(GONE);
            tv_project_belong.setText("无");
        }
        // Applied after setItemData's status switch, so it hides the buttons whatever the status
        // chose; the divider becomes INVISIBLE and keeps its space.
        if (hideBottom) {
            ll_bottom_line.setVisibility(View.INVISIBLE);
            ll_bottom_btn.setVisibility(View.GONE);
        }
        // Re-applies the stored fold state synchronously; the line count measured by setMsgText's
        // posted runnable may still change ll_view afterwards.
        extracted();
    }

    /**设置费用说明文本*/
    private void setMsgText(SaveModExpenseModule saveModExpenseModule) {
        List<SaveModExpenseModule.ExpenseItemList> expenseItemList = saveModExpenseModule.getExpenseItemList();
        StringBuffer stringBuffer = new StringBuffer();
        // A value of 1 gives the description a green background; any other value resets it to
        // white, which matters because the card is reused for other records.
        int watchFire= saveModExpenseModule.getWatchFire();

        if (expenseItemList != null) {
            int i = 1;
            for (SaveModExpenseModule.ExpenseItemList list : expenseItemList) {
                if (!TextUtils.isEmpty(list.getFeeDesc())) {
                    stringBuffer.append("\n" + i + ". " + list.getFeeDesc() + "\n");
                    i++;
                }
            }
        }
        /**关注报销*/
        if(watchFire == 1){
            tv_msg.setBackgroundColor(Color.parseColor("#99D3A9"));
        }else{
            tv_msg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        String remText = stringBuffer.toString().trim();
        tv_msg.setText(TextUtils.isEmpty(remText) ? "—" : remText);
        // Line count is only valid after layout, so the check is posted. More than five lines
        // marks the record as needing the toggle and shows it; otherwise both are turned off. The
        // runnable reads the bean field when it runs, so it updates whichever record is bound at
        // that moment.
        tv_msg.post(() -> {
            int count = tv_msg.getLineCount();
            if (bean != null) {
                if (count > 5) {
                    bean.setOpenView(true);
                    ll_view.setVisibility(View.VISIBLE);
                } else {
                    bean.setOpenView(false);
                    ll_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * typeFlag 为1时显示审批操作与拒绝记录，为2时显示本人的审批记录
     */
    public void setData(SaveModExpenseModule saveModExpenseModule, ExamineApproveModule.ExamineChildList auditRecord, int typeFlag) {
        int position = 0;
        this.typeFlag = typeFlag;
        this.auditId = auditRecord.getId();
        if (auditRecord != null) {
            // The header is built as HTML with the module name in red, so the names are passed
            // through Html.fromHtml as markup.
            tv_project_status_txt.setText(Html.fromHtml(auditRecord.getSubmitUserName() + "(" + auditRecord.getSubmitDepName() + ")提交的“<font color = '#F11F1F'>" + auditRecord.getModuleName() + "</font>”"));
        }

        // Mode 1 swaps in the approval header, shows the approve/reject bar and a link line to the
        // rejection ranking.
        if (typeFlag == 1) {
            position = 1;
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(View.VISIBLE);
            view_bottom_btn_ext.setVisibility(View.VISIBLE);
            tv_note_txt2.setVisibility(View.VISIBLE);
            tv_note_txt2.setText(Html.fromHtml("<u>点击查看“报销/借款审批拒绝次数排行榜”</u>"));
            // Any exception from the jump is swallowed, so a failed navigation does nothing
            // visible.
            tv_note_txt2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //报销/借款审批拒绝次数排行榜
                        JumpHelp.rejectionCount();
                    } catch (Exception e) {
                    }
                }
            });
        } else if (typeFlag == 2) {
            // Mode 2 uses the approval header too but hides the approve/reject bar and the ranking
            // link.
            position = 2;
            view_bottom_btn_ext.setVisibility(View.GONE);
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(View.VISIBLE);
            tv_note_txt2.setVisibility(View.GONE);
        }

        // Assigned before setItemData so its helpers read this record. The next lines override
        // setItemData's bottom area: in approval modes the owner's buttons and the give-up control
        // are always hidden and the ownership block is shown.
        bean = saveModExpenseModule;
        setItemData(saveModExpenseModule);
        tv_giveup.setVisibility(View.GONE);
        ll_invoice_ownership.setVisibility(VISIBLE);
        ll_bottom_line.setVisibility(View.VISIBLE);
        ll_bottom_btn.setVisibility(View.GONE);
        if (position == 1) {
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            tv_todo_list.setText("上一步审批记录：");
            // The previous step is formatted only when it has a module code: status 1 draws the
            // action in bold green, status 2 in bold red. Other status values do not set the text
            // here. A missing record or empty code shows "无" and hides the record row.
            if (auditRecord.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(View.VISIBLE);
                ll_record_more.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(auditRecord.getAuditRecord().getModuleCode())) {
                    if (auditRecord.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() + "<strong><font color = '#34A854'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>" + auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (auditRecord.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() + "<strong><font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>" + auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    }
                } else {
                    tv_todo_list_item.setText("无");
                    ll_record_more.setVisibility(View.GONE);
                }
            } else {
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                ll_record_more.setVisibility(View.GONE);
            }
            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));
            // Mode 1 lists every refusal record with no folding; adapter mode "2" is passed as
            // given. Nested scrolling is turned off so the list scrolls with the outer page.
            if (auditRecord.getAuditRefuseRecords() != null && auditRecord.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(View.GONE);
                list_record.setVisibility(View.VISIBLE);
                List<ExamineApproveModule.AuditRecord> itemList = auditRecord.getAuditRefuseRecords();
                RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(recordListAdapter);
            } else {
                tv_rebut_list_item.setVisibility(View.VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(View.GONE);
            }
            // The fold controls never apply in mode 1, so both are hidden.
            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
        } else if (position == 2) {
            ll_record_more.setVisibility(View.GONE);
            tv_todo_list.setVisibility(View.GONE);
            tv_rebut_list_item.setVisibility(View.GONE);
            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));
            // Mode 2 starts folded at two records. Example: five records give itemList2 as the
            // first two and show the expand control; tapping it shows all five and swaps in the
            // retract control, which restores the two.
            if (auditRecord.getAuditRecords() != null && auditRecord.getAuditRecords().size() > 0) {
                // With two records or fewer there is nothing to expand, so the expand control is
                // hidden.
                if (auditRecord.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                }
                list_record.setVisibility(View.VISIBLE);
                tv_todo_list_item.setVisibility(View.GONE);
                // The retract control ends up hidden, since the list starts folded.
                ll_record_more_retract.setVisibility(View.VISIBLE);
                ll_record_more_retract.setVisibility(GONE);
                List<ExamineApproveModule.AuditRecord> itemList = auditRecord.getAuditRecords();
                // subList returns a view over itemList rather than a copy; lists of two or fewer
                // are shown as they are.
                List<ExamineApproveModule.AuditRecord> itemList2 = itemList.size() > 2 ? itemList.subList(0, 2) : itemList;
                RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList2, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(recordListAdapter);
                // Both listeners capture this binding's adapter and lists, and a later setData
                // call replaces them with new ones.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(GONE);
                        ll_record_more_retract.setVisibility(View.VISIBLE);
                        recordListAdapter.setList(itemList);
                    }
                });
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(View.VISIBLE);
                        ll_record_more_retract.setVisibility(GONE);
                        recordListAdapter.setList(itemList2);
                    }
                });
            } else {
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(View.GONE);
            }
        }

        /**OA二次确认-老板一键审批实现功能**/
        if(CommonPreferencesUtils.getBossOaId().equals("1")){
            tv_view_bottom_btn_ext_zero.setVisibility(VISIBLE);
        }else{
            tv_view_bottom_btn_ext_zero.setVisibility(GONE);
        }
        tv_view_bottom_btn_ext_zero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records whose module code is "20403" are sent with 2 and the module id and an
                // empty business id; all others with 1 and the business id. Both hide the button
                // when the callback reports flag 2, and only the second branch shows a toast, with
                // either a success message or the returned data text.
                if(auditRecord.getModuleCode().equals("20403")){
                    RequestHelp.auditExpenseLoanTicketByBoss(mContext, auditRecord.getId(),2, "",auditRecord.getModuleId(),"1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int flag, String mModuleTypeId, int first, String data, boolean isId, Object obj) {
                            if (flag == 2) {
                                tv_view_bottom_btn_ext_zero.setVisibility(GONE);
                            }
                        }
                    });
                }else{
                    RequestHelp.auditExpenseLoanTicketByBoss(mContext, auditRecord.getId(), 1, auditRecord.getBusinessId(),"","1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int flag, String mModuleTypeId, int first, String data, boolean isId, Object obj) {
                            CustomToast customToast = new CustomToast(mContext);
                            if (flag == 2) {
                                tv_view_bottom_btn_ext_zero.setVisibility(GONE);
                                customToast.showMessage("审批成功", 0);
                            } else {
                                customToast.showMessage(data, 0);
                            }
                        }
                    });
                }
            }
        });

        // The approve bar asks for confirmation. auditProject is sent with "1" only when the
        // dialog reports BUTTON_NEGATIVE; any other button only dismisses. The empty callback
        // means the card is not updated here.
        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScr2(mContext, true,
                    "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_NEGATIVE) {
                                RequestHelp.auditProject(auditRecord.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int mFlag, String mModuleTypeId, int first, String data, boolean isId, Object obj) {

                                    }
                                });
                            }
                            dialogInterface.dismiss();
                        }
                    });
            }
        });
        // Opens the rejection screen with the audit id, the expense user's name and the full
        // expense item list; exceptions from the jump are swallowed.
        tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //审批拒绝页面
                try {
                    JumpHelp.startApprovalRejectionActivity(auditRecord.getId(), saveModExpenseModule.getExpenseUserName(), "1", "", saveModExpenseModule.getExpenseItemList());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 判断一个字符串（半角逗号分隔）中是否包含另一个字符串
     *
     * @param targetNumber 要查找的值
     * @param numberString 用半角逗号分隔的字符串
     * @return 如果字符串中包含指定值，返回true；否则返回false
     */
    private boolean isNumberInList(String targetNumber, String numberString) {
        if (numberString == null || numberString.trim().isEmpty()) {
            return false;
        }
        // 分割字符串
        String[] numberArray = numberString.split(",");
        // 遍历数组进行比较
        for (String numberStr : numberArray) {
            try {
                if (targetNumber.equals(numberStr)) {
                    return true;
                }
            } catch (NumberFormatException e) {

            }
        }
        return false;
    }

    /**
     * Fills every field of the card for one record and decides which owner buttons appear. A null
     * record returns immediately and leaves the previous record's content in place. Because cards
     * are reused, each branch resets the views the other branch would change.
     */
    private void setItemData(SaveModExpenseModule saveModExpenseModule) {
        if (saveModExpenseModule == null) {
            return;
        }
        // Applies the fold state read from the bean field, so the caller must assign bean before
        // this call.
        extracted();
        try {
            /**如果重要支付单位列表中有符合报销单的信息，则标红**/
            String payCompanyId = CommonPreferencesUtils.getImportantPayCompanyId();
            boolean isItemInList = isNumberInList(saveModExpenseModule.getPayCompanyId(), payCompanyId);
            if (isItemInList) {
                tv_pay_company_name.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_pay_company_name.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_userlib_yellow_color));
            } else {
                tv_pay_company_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                tv_pay_company_name.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
            }
        } catch (Exception e) {
        }

        // Every empty text field falls back to the "—" placeholder, so a reused card never shows
        // the previous record's value.
        tv_expense_fee.setText(TextUtils.isEmpty(saveModExpenseModule.getExpenseFeeText()) ? "—" : saveModExpenseModule.getExpenseFeeText());
        tv_deduct_fee.setText(TextUtils.isEmpty(saveModExpenseModule.getDeductFeeText()) ? "—" : saveModExpenseModule.getDeductFeeText());
        tv_real_expense_fee.setText(TextUtils.isEmpty(saveModExpenseModule.getRealExpenseFeeText()) ? "—" : saveModExpenseModule.getRealExpenseFeeText());
        tv_pay_company_name.setText(TextUtils.isEmpty(saveModExpenseModule.getPayCompanyName()) ? "—" : saveModExpenseModule.getPayCompanyName());
        // Code and user name go through TagTextView with an empty tag list, producing a spannable
        // with no status tags.
        tv_code.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(saveModExpenseModule.getCode()) ? "—" : saveModExpenseModule.getCode(), new ArrayList<>(), "")));
        tv_type_name.setText(TextUtils.isEmpty(saveModExpenseModule.getTypeName()) ? "—" : saveModExpenseModule.getTypeName());
        if (TextUtils.isEmpty(saveModExpenseModule.getExpenseUserName())) {
            tv_expense_user_name.setText("—");
        } else {
            tv_expense_user_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(saveModExpenseModule.getExpenseUserName()) ? "" : saveModExpenseModule.getExpenseUserName(), new ArrayList<>(), "")));
        }
        tv_update_time.setText(TextUtils.isEmpty(saveModExpenseModule.getApplyTime()) ? "—" : saveModExpenseModule.getApplyTime());
        setMsgText(saveModExpenseModule);
        // The overdue text is always written but only shown when isSubmitOverTimeStatus is true.
        tv_update_time_over.setText("(已超" + saveModExpenseModule.getOverDay() + "天)");
        if (saveModExpenseModule.isSubmitOverTimeStatus()) {
            tv_update_time_over.setVisibility(View.VISIBLE);
        } else {
            tv_update_time_over.setVisibility(View.GONE);
        }
        tv_payment_time.setText(TextUtils.isEmpty(saveModExpenseModule.getFinishTime()) ? "—" : saveModExpenseModule.getFinishTime());
        // Type "1" hides the cost-center row; any other type shows it, with "—" when the name is
        // empty.
        if (saveModExpenseModule.getType().equals("1")) {
            ll_cost_txt.setVisibility(View.GONE);
        } else {
            ll_cost_txt.setVisibility(View.VISIBLE);
            tv_cost_center_name.setText(!TextUtils.isEmpty(saveModExpenseModule.getCostCenterName()) ? saveModExpenseModule.getCostCenterName() : "—");
        }
        // Resets the action bar before the switch: the bar and the give-up control are shown and
        // every action button is hidden, so each status case only turns on what it needs.
        tv_tips_right.setText(saveModExpenseModule.getStatusName());
        ll_bottom_line.setVisibility(View.VISIBLE);
        ll_bottom_btn.setVisibility(View.VISIBLE);
        tv_giveup.setVisibility(View.VISIBLE);
        tv_record_revise.setVisibility(View.GONE);
        tv_record_delete.setVisibility(View.GONE);
        tv_record_submit.setVisibility(View.GONE);
        tv_record_edit.setVisibility(View.GONE);
        tv_record_again_submit.setVisibility(View.GONE);
        // Status picks the badge color and the owner's actions: "1" shows delete and edit without
        // give-up; "2" shows revise and give-up; "4" is red and shows revise and give-up; "3",
        // "5", "6" and "8" are orange and hide the bar but keep give-up; "7" is red and hides the
        // bar; "9" is green and hides everything. An unlisted status keeps the reset state from
        // above.
        switch (saveModExpenseModule.getStatus()) {
            case "1":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                tv_record_delete.setVisibility(View.VISIBLE);
                tv_record_edit.setVisibility(View.VISIBLE);
                tv_giveup.setVisibility(View.GONE);
                break;
            case "2":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                tv_record_revise.setVisibility(View.VISIBLE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "3":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_line.setVisibility(View.INVISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "4":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                tv_record_revise.setVisibility(View.VISIBLE);
                ll_bottom_line.setVisibility(View.VISIBLE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "5":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_line.setVisibility(View.INVISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "6":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_line.setVisibility(View.INVISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "7":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                ll_bottom_line.setVisibility(View.INVISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "8":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_line.setVisibility(View.INVISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
                tv_giveup.setVisibility(View.VISIBLE);
                break;
            case "9":
                tv_tips_right.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_tips_right.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                ll_bottom_line.setVisibility(View.INVISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
                tv_giveup.setVisibility(View.GONE);
                break;
        }

        // Cards that belong to another user lose every owner action, whatever the status chose
        // above.
        if (!saveModExpenseModule.getExpenseUserId().equals(UserInformationLoginHelp.getUserOAId())) {
            ll_bottom_line.setVisibility(View.INVISIBLE);
            ll_bottom_btn.setVisibility(View.GONE);
            tv_giveup.setVisibility(View.GONE);
        }

        // With monitored items present, a summary with the total and monitored counts is rendered
        // through Html.fromHtml, using SpanExtTagHandler for the custom spanExt styling tags, and
        // the items are listed with adapter mode "1".
        if (saveModExpenseModule.getDangerItemList() != null && saveModExpenseModule.getDangerItemList().size() > 0) {
            ll_reimbursement_items.setVisibility(VISIBLE);
            String strHTML = "<spanExt>此报销单共含<spanExt style=\"font-weight:bold;font-size:14px;color:#F11F1F\">" + saveModExpenseModule.getTotalItemCount() + "</spanExt><spanExt style=\"color:#F11F1F\">笔</spanExt>报销项，<spanExt style=\"color:#F11F1F\">以下</spanExt><spanExt style=\"font-weight:bold;font-size:14px;color:#F11F1F\">" + saveModExpenseModule.getDangerItemCount() + "</spanExt><spanExt style=\"color:#F11F1F\">项为财务重点监管项</spanExt>。</spanExt>";
            tv_reimbursement_items.setText(Html.fromHtml(strHTML, null, new SpanExtTagHandler(mContext, null)));
            // Serializes the whole record with Gson and writes it to the error-level log on every
            // bind that has monitored items.
            String ss = new Gson().toJson(saveModExpenseModule);
            TLog.e("toJson", "toJson:" + ss);
            ReimbursementRecordAdapter reimbursementRecordAdapter = new ReimbursementRecordAdapter(mContext, saveModExpenseModule.getDangerItemList(), "1");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            list_reimbursement_record.setNestedScrollingEnabled(false);
            list_reimbursement_record.setLayoutManager(linearLayoutManager);
            list_reimbursement_record.setAdapter(reimbursementRecordAdapter);
        } else {
            ll_reimbursement_items.setVisibility(GONE);
        }
        // Without project info, the ownership block stays visible but the name row is hidden. With
        // it, the label is "【sort title】name【code】", each bracketed part added only when
        // non-empty. Example: title "A", name "P", code "C" give "【A】P【C】"; with no title, "P【C】".
        if (saveModExpenseModule.getProjectInfo() == null) {
            ll_invoice_project_ownership.setVisibility(View.VISIBLE);
            ll_project_belong.setVisibility(GONE);
            tv_project_belong.setText("无");
        } else {
            ll_invoice_project_ownership.setVisibility(View.VISIBLE);
            ll_project_belong.setVisibility(VISIBLE);
            // Reads bean rather than the parameter; the two are the same object because every
            // caller assigns bean first.
            if (!TextUtils.isEmpty(bean.getProjectInfo().getSortTitle())){
                tv_project_belong.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, "【" + bean.getProjectInfo().getSortTitle() + "】" + bean.getProjectInfo().getProjectName() + (TextUtils.isEmpty(bean.getProjectInfo().getProjectCode()) ? "" : "【" + bean.getProjectInfo().getProjectCode() + "】"), new ArrayList<>(), "")));
            }else{
                tv_project_belong.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, saveModExpenseModule.getProjectInfo().getProjectName() + (TextUtils.isEmpty(bean.getProjectInfo().getProjectCode()) ? "" : "【" + bean.getProjectInfo().getProjectCode() + "】"), new ArrayList<>(), "")));
            }

            //项目状态大于7时，隐藏底部操作按钮
            if (ProjectStatusHelp.projectStatus(bean.getProjectInfo().getProjectStatus()) > 7) {
                ll_bottom_line.setVisibility(View.VISIBLE);
                ll_bottom_btn.setVisibility(View.GONE);
            }
            // Opens the project detail screen; exceptions are swallowed.
            ll_invoice_project_ownership.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JumpHelp.startProjectDetails(mContext, saveModExpenseModule.getProjectInfo().getId(), bean.getProjectInfo().getProjectItem(), bean.getProjectInfo().getProjectType());
                    } catch (Exception e) {
                    }
                }
            });
        }
        // A positive yearly rejection count shows a note with the count in bold red; zero or a
        // negative value hides it.
        if (saveModExpenseModule.getExpenseRejectCount() > 0) {
            ll_note.setVisibility(View.VISIBLE);
            String strHTML = "<spanExt>该同事今年在财务重点监管项报销中，被拒绝的报销项，已累计<spanExt style=\"font-weight:bold;color:#F11F1F\">" + saveModExpenseModule.getExpenseRejectCount() + "次</spanExt>，请在审批中参考该数据认真查看报销信息。</spanExt>";
            tv_note_txt.setText(Html.fromHtml(strHTML, null, new SpanExtTagHandler(mContext, null)));
        } else {
            ll_note.setVisibility(GONE);
        }

        // The rejection section is considered only for status "4" or "7" and only when there is a
        // reason or a non-empty rejected-item list. The reason row appears when the reason is
        // non-empty, and the item list (adapter mode "2") only for status "4".
        if (saveModExpenseModule.getStatus().equals("4") || saveModExpenseModule.getStatus().equals("7")) {
            if (!TextUtils.isEmpty(saveModExpenseModule.getRejectReason()) || (saveModExpenseModule.getRejectItemList() != null && saveModExpenseModule.getRejectItemList().size() != 0)) {
                ll_reject_reimbursement_items.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(saveModExpenseModule.getRejectReason())) {
                    tv_reject_reimbursement_items_tr.setVisibility(View.VISIBLE);
                    tv_reject_reimbursement_items.setVisibility(View.VISIBLE);
                    tv_reject_reimbursement_items.setText(saveModExpenseModule.getRejectReason());
                } else {
                    tv_reject_reimbursement_items_tr.setVisibility(GONE);
                    tv_reject_reimbursement_items.setVisibility(GONE);
                }
                if (saveModExpenseModule.getStatus().equals("4")) {
                    if (saveModExpenseModule.getRejectItemList() != null && saveModExpenseModule.getRejectItemList().size() != 0) {
                        ll_reject_reimbursement_items_list.setVisibility(View.VISIBLE);
                        ReimbursementRecordAdapter reimbursementRecordAdapter = new ReimbursementRecordAdapter(mContext, saveModExpenseModule.getRejectItemList(), "2");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        list_reject_reimbursement_record.setNestedScrollingEnabled(false);
                        list_reject_reimbursement_record.setLayoutManager(linearLayoutManager);
                        list_reject_reimbursement_record.setAdapter(reimbursementRecordAdapter);
                    } else {
                        ll_reject_reimbursement_items_list.setVisibility(View.GONE);
                    }
                } else {
                    ll_reject_reimbursement_items_list.setVisibility(View.GONE);
                }
            } else {
                ll_reject_reimbursement_items.setVisibility(View.GONE);
            }
        } else {
            ll_reject_reimbursement_items.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the fold state stored on the record: isOpenView controls the toggle row, and isOpen
     * chooses between 50 lines with the collapse label and icon, or 5 lines with the extra view
     * shown and the "view all" label. It reads bean directly, so it needs a non-null bean.
     */
    private void extracted() {
        if (bean.isOpenView()) {
            ll_view.setVisibility(View.VISIBLE);
        } else {
            ll_view.setVisibility(View.GONE);
        }
        if (bean.isOpen()) {
            tv_msg.setMaxLines(50);
            view.setVisibility(View.INVISIBLE);
            tv_more_brand2.setText("收起");
            iv_more_brand2.setImageResource(R.drawable.history_search_stow);
        } else {
            tv_msg.setMaxLines(5);
            view.setVisibility(View.VISIBLE);
            iv_more_brand2.setImageResource(R.drawable.history_search_unfold);
            tv_more_brand2.setText("查看全部费用说明概括");
        }
    }

    /**
     * Resolves child views and registers listeners once per card. Each listener reads bean when it
     * is clicked, so it acts on the record bound last; with no record bound, the bean-based
     * listeners would have no record to read.
     */
    private void findViewId() {
        ll_open_view = (LinearLayout) findViewById(R.id.ll_view);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        tv_more_brand2 = (TextView) findViewById(R.id.tv_more_brand2);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        iv_more_brand2 = (ImageView) findViewById(R.id.iv_more_brand2);
        view = (View) findViewById(R.id.view);
        // Flips only the record's isOpen flag and notifies the owner; it does not call extracted,
        // so the card redraws only when the owner rebinds it.
        ll_open_view.setOnClickListener(view -> {
            if (bean != null) {
                bean.setOpen(!bean.isOpen());
            }
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(0, "", 0, "", false, null);
            }
        });


        ll_invoice_project_ownership = (LinearLayout) findViewById(R.id.ll_invoice_project_ownership);
        ll_top_one = (LinearLayout) findViewById(R.id.ll_top_one);
        ll_top_two = (LinearLayout) findViewById(R.id.ll_top_two);
        list_reimbursement_record = (RecyclerView) findViewById(R.id.list_reimbursement_record);
        tv_project_status_txt = (TextView) findViewById(R.id.tv_project_status_txt);
        ll_cost_txt = (LinearLayout) findViewById(R.id.ll_cost_txt);
        tv_expense_fee = (TextView) findViewById(R.id.tv_expense_fee);
        tv_deduct_fee = (TextView) findViewById(R.id.tv_deduct_fee);
        tv_real_expense_fee = (TextView) findViewById(R.id.tv_real_expense_fee);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_pay_company_name = (TextView) findViewById(R.id.tv_pay_company_name);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        tv_expense_user_name = (TextView) findViewById(R.id.tv_expense_user_name);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        tv_update_time_over = (TextView) findViewById(R.id.tv_update_time_over);
        tv_cost_center_name = (TextView) findViewById(R.id.tv_cost_center_name);
        tv_giveup = (View) findViewById(R.id.tv_giveup);
        tv_record_revise = (TextView) findViewById(R.id.tv_record_revise);
        tv_record_cancel = (TextView) findViewById(R.id.tv_record_cancel);
        tv_record_delete = (TextView) findViewById(R.id.tv_record_delete);
        tv_record_edit = (TextView) findViewById(R.id.tv_record_edit);
        tv_record_submit = (TextView) findViewById(R.id.tv_record_submit);
        tv_record_again_submit = (TextView) findViewById(R.id.tv_record_again_submit);
        tv_tips_right = (TextView) findViewById(R.id.tv_tips_right);
        ll_bottom_line = (View) findViewById(R.id.ll_bottom_line);
        ll_bottom_btn = (LinearLayout) findViewById(R.id.ll_bottom_btn);
        ll_reimbursement_items = (LinearLayout) findViewById(R.id.ll_reimbursement_items);
        tv_reimbursement_items = (TextView) findViewById(R.id.tv_reimbursement_items);
        tv_project_belong = (TextView) findViewById(R.id.tv_project_belong);
        ll_project_belong = (LinearLayout) findViewById(R.id.ll_project_belong);
        ll_note = (LinearLayout) findViewById(R.id.ll_note);
        tv_note_txt = (TextView) findViewById(R.id.tv_note_txt);
        tv_note_txt2 = (TextView) findViewById(R.id.tv_note_txt2);
        tv_reject_reimbursement_items = (TextView) findViewById(R.id.tv_reject_reimbursement_items);
        tv_reject_reimbursement_items_tr = (TextView) findViewById(R.id.tv_reject_reimbursement_items_tr);
        ll_reject_reimbursement_items = (LinearLayout) findViewById(R.id.ll_reject_reimbursement_items);
        list_reject_reimbursement_record = (RecyclerView) findViewById(R.id.list_reject_reimbursement_record);
        ll_reject_reimbursement_items_list = (LinearLayout) findViewById(R.id.ll_reject_reimbursement_items_list);
        view_bottom_btn_ext = (LinearLayout) findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_second);
        tv_view_bottom_btn_ext_zero = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_zero);
        tv_rebut_list = (TextView) findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = (TextView) findViewById(R.id.tv_rebut_list_item);
        tv_todo_list = (TextView) findViewById(R.id.tv_todo_list);
        tv_todo_list_item = (TextView) findViewById(R.id.tv_todo_list_item);
        ll_record_more = (LinearLayout) findViewById(R.id.ll_record_more);
        ll_record_more_retract = (LinearLayout) findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = (LinearLayout) findViewById(R.id.ll_record_more_retract_two);
        list_record = (RecyclerView) findViewById(R.id.list_record);
        ll_invoice_ownership = (LinearLayout) findViewById(R.id.ll_invoice_ownership);
        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
        tv_payment_time = (TextView) findViewById(R.id.tv_payment_time);
        // Opens the submit screen with mode 4 for this record, while the edit button below passes
        // mode 3.
        tv_record_revise.setOnClickListener(view -> {
            OAHelp.startSubmitExpenseAccountActivity(4, bean.getId());
        });
        // Give-up asks for confirmation first; giveupExpenseDraft runs only when the dialog
        // reports BUTTON_NEGATIVE, and the dialog is dismissed either way.
        tv_giveup.setOnClickListener(view -> {
            //放弃暂存
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "确定放弃报销吗？"
                    , "1. 放弃报销系统将<font color='#F11F1F'>删除</font>该笔报销单，" +
                            "以便系统不再统计该笔项目成本或部门成本；<br>2. 放弃后，不可恢复！"
                    , "left", "我再想想", "确定", false, (dialogInterface, i) -> {
                        if (i == DialogInterface.BUTTON_NEGATIVE) {
                            giveupExpenseDraft(bean.getId());
                        }
                        dialogInterface.dismiss();
                    });
        });
        // Delete follows the same pattern: the request is sent only for BUTTON_NEGATIVE and the
        // dialog is always dismissed.
        tv_record_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要删除这条报销吗？", "center", "取消", "确定", false, (dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_NEGATIVE) {
                        deleteExpenseDraft(bean.getId());

                    }
                    dialogInterface.dismiss();
                });
            }
        });
        // Both this button and the resubmit button send the same optModExpense request for the
        // bound record.
        tv_record_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optModExpense(bean.getId());

            }
        });
        //修改暂存提交报销单
        tv_record_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改暂存提交报销单
                OAHelp.startSubmitExpenseAccountActivity(3, bean.getId());
            }
        });
        tv_record_again_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次批准提交
                optModExpense(bean.getId());
            }
        });
        //跳转到-报销单详情
        ll_root_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JumpHelp.reimburseDetail(bean.getId(), "20301", typeFlag,auditId);
                } catch (Exception e) {
                }
            }
        });

        //触摸列表抬起时，转交给外层根布局的点击事件
        list_record.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ll_root_view.performClick();
            }
            return false;
        });


    }

    /**
     * 删除费用暂存记录
     */
    public void deleteExpenseDraft(String id) {
        OARequestApi.deleteExpenseDraft(id, new BaseRequestApi.ResponseMoldel<SaveModExpenseModule>() {
            @Override
            public void onFailure(int code, String msg) {
                CustomToast customToast = new CustomToast(mContext);
                customToast.showMessage(msg, 0);
            }

            @Override
            public void onSuccess(SaveModExpenseModule data) {
                EventBus.getDefault().post(new EventCenter<>(1254));
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 放弃保存报销单
     */
    public void giveupExpenseDraft(String id) {
        OARequestApi.giveupExpenseDraft(id, new BaseRequestApi.ResponseMoldel<Boolean>() {
            @Override
            public void onFailure(int code, String msg) {
                CustomToast customToast = new CustomToast(mContext);
                customToast.showMessage(msg, 0);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    EventBus.getDefault().post(new EventCenter<>(1254));
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 再次提交报销单
     */
    public void optModExpense(String id) {
        OARequestApi.optModExpense(id, "2", new BaseRequestApi.ResponseMoldel<SaveModExpenseModule>() {
            @Override
            public void onFailure(int code, String msg) {
                CustomToast customToast = new CustomToast(mContext);
                customToast.showMessage(msg, 0);
            }

            @Override
            public void onSuccess(SaveModExpenseModule data) {
                EventBus.getDefault().post(new EventCenter<>(1254));
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Only the fold toggle uses this listener; passing null stops the notifications.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }
}
