/*
 * Renders one seal-borrowing approval card as a LinearLayout. The two-argument constructor
 * inflates the item layout and caches child views in fields. setData then fills them from a
 * StampExamineModule and an audit-record entry, and typeInt picks one of two record sections: the
 * previous step plus all refusals, or the caller's own records in a list that collapses to two
 * rows. A tap on the root, or on the record list, calls JumpHelp.borrowStamp. The bottom buttons
 * open dialogs that send status "1" or "2" through RequestHelp.auditProject.
 */
package com.galtatec.oa.qualifications;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are found once in findViewId and reused on every setData call. Any view that a
 * given bind does not touch keeps whatever visibility or text an earlier bind or the layout gave
 * it.
 */
public class BorrowingSealExamineView extends LinearLayout {
    /**
     * Used for inflation, resources, adapters and dialogs; only the one- and two-argument
     * constructors assign it.
     */
    private Context mContext;

    private TextView tv_seal_company_name;
    private TextView tv_seal_status;
    private TextView tv_seal_department_name;
    private TextView tv_seal_name;
    private TextView tv_seal_use_time;
    private TextView tv_seal_repay_time;
    private TextView tv_seal_loan_time;
    private TextView tv_seal_reason;
    private LinearLayout ll_seal_user;
    private View view_bottom_line;

    private TextView tv_status;
    private LinearLayout ll_seal_back_time;
    private RecyclerView list_record;
    private LinearLayout view_bottom_btn_ext;
    private TextView tv_view_bottom_btn_ext_first;
    private TextView tv_view_bottom_btn_ext_second;
    private TextView tv_todo_list;
    private TextView tv_todo_list_item;
    private TextView tv_rebut_list;
    private TextView tv_rebut_list_item;
    private LinearLayout ll_record_more, ll_record_more_retract, ll_record_more_retract_two;
    private LinearLayout ll_root_view;
    private TextView tv_project_status_txt;
    private LinearLayout ll_top_one, ll_top_two;


    /**
     * Passes null attributes to the two-argument constructor, so inflation and view lookup happen
     * there.
     */
    public BorrowingSealExamineView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * This is the constructor Android uses when inflating from XML. It is the only path in this
     * class that calls initView.
     */
    public BorrowingSealExamineView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BorrowingSealExamineView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BorrowingSealExamineView(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflating with this view as root attaches item_seal_examine's children directly. That is why
     * findViewById in findViewId can reach them, and why it must run after this line.
     */
    private void initView() {
        inflate(mContext, R.layout.item_seal_examine, this);
        findViewId();
    }

    /**
     * Any empty or null string field is shown as "—". The status badge is visible in every branch,
     * and only its text color and background change with the status code.
     */
    private void setItemData(StampExamineModule module, int type) {
        if (module == null) {
            return;
        }
        // 公司
        tv_seal_company_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getBelongCompany()) ? "—" : module.getBelongCompany(), new ArrayList<>(), "")));
        // Seal type and reason are set as plain strings. Company, department, name and send flag
        // go through TagTextView with an empty tag list and an empty status string.
        tv_seal_status.setText(TextUtils.isEmpty(module.getSealType()) ? "—" : module.getSealType());
        tv_seal_department_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getDepName()) ? "—" : module.getDepName(), new ArrayList<>(), "")));
        tv_seal_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getFullName()) ? "—" : module.getFullName(), new ArrayList<>(), "")));

        // "—" is shown only when both times are empty. If just one is empty, "—" stands in its
        // place around "至".
        if (TextUtils.isEmpty(module.getUseTime()) && TextUtils.isEmpty(module.getEndTime())) {
            tv_seal_use_time.setText("—");
        } else {
            // Example: an empty use time and an end time of "X" give "—至X". Both empty were
            // already handled above as a single "—".
            tv_seal_use_time.setText((TextUtils.isEmpty(module.getUseTime()) ? "—" : module.getUseTime()) + "至" + (TextUtils.isEmpty(module.getEndTime()) ? "—" : module.getEndTime()));
        }
        // The value from getIfSend is what fills the loan-time view.
        tv_seal_loan_time.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getIfSend()) ? "—" : module.getIfSend(), new ArrayList<>(), "")));
        tv_seal_reason.setText(TextUtils.isEmpty(module.getNote()) ? "—" : module.getNote());


        tv_status.setText(module.getStatusName());
        // Status 7 shares status 1's style and status 2 has its own. Any other code, including 0,
        // falls to the default style.
        switch (module.getStatus()) {
            case 1:
            case 7:
                //审批通过
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                break;
            case 2:
                //未通过
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                break;
            default:
                //审核中
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                break;
        }
    }

    public void setDataAdapter(SaveModInvoiceModule module, int typeInt, boolean isEdit) {

    }

    /**
     * When auditRecord1 is present, the header reads submitter(department) followed by the module
     * name in a colored font. The root click listener is only installed in that case, and it reads
     * module.getId() when tapped, so module must not be null by then.
     */
    public void setData(StampExamineModule module, ExamineApproveModule.ExamineChildList auditRecord1, int typeInt) {

        if (auditRecord1 != null) {
            tv_project_status_txt.setText(Html.fromHtml(auditRecord1.getSubmitUserName() + "(" + auditRecord1.getSubmitDepName() + ")提交的“<font color = '#F11F1F'>" + auditRecord1.getModuleName() + "</font>”"));
            ll_root_view.setOnClickListener(view -> {
                JumpHelp.borrowStamp(module.getId(), typeInt, auditRecord1.getId());
            });
        }



        // type1 copies typeInt only for 1 and 2. For any other value it stays 0, so neither record
        // section below runs. setItemData and the bottom-button listeners still run.
        int type1 = 0;
        if (typeInt == 1) {
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(VISIBLE);
            type1 = 1;
        } else if (typeInt == 2) {
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(VISIBLE);
            type1 = 2;
        }
        setItemData(module, typeInt);
        // Pending mode shows the previous step's record and every refusal record, and hides the
        // seal-user row.
        if (type1 == 1) {
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            tv_todo_list.setText("上一步审批记录：");
            if (auditRecord1 != null && auditRecord1.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(VISIBLE);
                ll_record_more.setVisibility(VISIBLE);
                // Text is built only when the record carries a module code. Status 1 and status 2
                // produce the same sentence, differing only in the font color around the audit
                // action. With any other status the item is made visible but keeps its earlier
                // text.
                if (!TextUtils.isEmpty(auditRecord1.getAuditRecord().getModuleCode())) {
                    if (auditRecord1.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText
                                (Html.fromHtml(auditRecord1.getAuditRecord()
                                        .getAuditUserName() + "" +
                                        "<strong><font color = '#34A854'>" +
                                        auditRecord1.getAuditRecord().getAuditAction() + "</font></strong>" + auditRecord1.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" +
                                        auditRecord1.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (auditRecord1.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText
                                (Html.fromHtml(auditRecord1.getAuditRecord()
                                        .getAuditUserName() + "" +
                                        "<strong><font color = '#F11F1F'>" +
                                        auditRecord1.getAuditRecord().getAuditAction() + "</font></strong>" + auditRecord1.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" +
                                        auditRecord1.getAuditRecord().getAuditTarget() + "</font>”"));
                    }

                } else {
                    // A record without a module code shows "无" and hides the more-records control.
                    tv_todo_list_item.setText("无");
                    ll_record_more.setVisibility(GONE);
                }
            } else {
                tv_todo_list_item.setVisibility(VISIBLE);
                tv_todo_list_item.setText("无");
                ll_record_more.setVisibility(GONE);
            }

            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));
            // Refusal records need a non-null, non-empty list. Each bind creates a new adapter
            // (mode "2") and a new vertical LinearLayoutManager.
            if (auditRecord1 != null && auditRecord1.getAuditRefuseRecords() != null && auditRecord1.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                List<ExamineApproveModule.AuditRecord> recordLists = auditRecord1.getAuditRefuseRecords();
                RecordListAdapter adapter = new RecordListAdapter(mContext, recordLists, "2");
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                // With nested scrolling off, the list does not take part in nested scrolling of an
                // enclosing scroll container.
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter);
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);

            // The seal-user row is hidden here and shown in the handled branch, so each bind sets
            // it explicitly.
            ll_seal_user.setVisibility(GONE);
        } else if (type1 == 2) {
            // 已办
            ll_record_more.setVisibility(GONE);
            tv_todo_list.setVisibility(GONE);
            tv_rebut_list_item.setVisibility(GONE);
            // Handled mode lists the caller's audit records, starting collapsed at two rows. The
            // previous-record header and the refusal placeholder are hidden.
            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));
            if (auditRecord1.getAuditRecords() != null && auditRecord1.getAuditRecords().size() > 0) {

                // With two records or fewer there is nothing more to show, so the expand control
                // stays hidden.
                if (auditRecord1.getAuditRecords().size() <= 2) {

                    // Example: with three records, the expand control (ll_record_more_retract_two)
                    // is shown. With two records it stays hidden, because the collapsed slice
                    // already holds every record.
                    ll_record_more_retract_two.setVisibility(GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(VISIBLE);
                }
                // The approve/refuse bar is hidden only when records exist. The empty-list branch
                // leaves it as it was.
                view_bottom_btn_ext.setVisibility(View.GONE);
                list_record.setVisibility(VISIBLE);
                tv_todo_list_item.setVisibility(GONE);

                ll_record_more_retract.setVisibility(VISIBLE);
                ll_record_more_retract.setVisibility(GONE);

                // recordLists stays the full list. The expand and collapse listeners below capture
                // it together with this bind's adapter.
                List<ExamineApproveModule.AuditRecord> recordLists = auditRecord1.getAuditRecords();

                List<ExamineApproveModule.AuditRecord> recordLists2;
                // subList returns a view of the first two elements backed by recordLists. Example:
                // five records give indices 0 and 1.
                if (recordLists.size() > 2) {
                    recordLists2 = recordLists.subList(0, 2);
                } else {
                    recordLists2 = recordLists;
                }
                RecordListAdapter adapter = new RecordListAdapter(mContext,
                        recordLists2, "2");
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter);

                // Expanding swaps the two controls and hands the adapter the full list. Each bind
                // replaces this listener, so it always refers to the latest adapter.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(GONE);
                        ll_record_more_retract.setVisibility(VISIBLE);
                        adapter.setList(recordLists);
                    }
                });
                // Collapsing restores the expand control and re-slices to the first two records,
                // using the same rule as the initial bind.
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(VISIBLE);
                        ll_record_more_retract.setVisibility(GONE);
                        if (recordLists.size() > 2) {
                            adapter.setList(recordLists.subList(0, 2));
                        } else {
                            adapter.setList(recordLists);
                        }
                    }
                });
            } else {
                // With no records, "无" goes into tv_todo_list_item. Its header was hidden earlier
                // in this branch, and both expand and collapse controls are hidden.
                tv_todo_list_item.setVisibility(VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);
            }

            // Handled mode shows the seal-user row.
            ll_seal_user.setVisibility(VISIBLE);
        }

        // Approve asks for confirmation first. The request is sent only when the dialog reports
        // BUTTON_NEGATIVE, and the dialog is dismissed for every button.
        tv_view_bottom_btn_ext_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "",
                        "center", "取消", "确定", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // Status "1" is sent with empty strings and an empty list. The
                                    // result callback has an empty body, so nothing on this view
                                    // changes after the request.
                                    RequestHelp.auditProject(auditRecord1.getId(), "1", "", "",
                                            new ArrayList<>(), new OnClickCallBackListener() {
                                                @Override
                                                public void OnClickButton(int which, String msg, int number1, String number2, boolean flag, Object object) {
                                                }
                                            });
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });
        // Refuse opens an edit dialog. auditRecord1 is read when the callback fires, not when the
        // listener is set.
        tv_view_bottom_btn_ext_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定",
                        false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int number, String msg, int which, String name,
                                                      boolean flag, Object bean) {
                                // The text from the dialog arrives as name and is passed as the
                                // third argument alongside status "2". The result callback has an
                                // empty body here too.
                                RequestHelp.auditProject(auditRecord1.getId(), "2",
                                        name, "", new ArrayList<>(), new OnClickCallBackListener() {
                                            @Override
                                            public void OnClickButton(int which, String msg, int number1, String number2, boolean flag, Object object) {
                                            }
                                        });
                            }
                        });

            }
        });
    }

    /**
     * Call this only after inflation. The back-time row is hidden here once, and nothing else in
     * this class shows it again.
     */
    private void findViewId() {
        tv_project_status_txt = findViewById(R.id.tv_project_status_txt);
        ll_top_two = findViewById(R.id.ll_top_two);
        ll_top_one = findViewById(R.id.ll_top_one);

        tv_status = findViewById(R.id.tv_status);
        ll_seal_back_time =  findViewById(R.id.ll_seal_back_time);
        ll_seal_back_time.setVisibility(View.GONE);
        list_record = findViewById(R.id.list_record);
        view_bottom_btn_ext = findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first =  findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second =  findViewById(R.id.tv_view_bottom_btn_ext_second);
        tv_todo_list =  findViewById(R.id.tv_todo_list);
        tv_todo_list_item =  findViewById(R.id.tv_todo_list_item);
        tv_rebut_list =  findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item =  findViewById(R.id.tv_rebut_list_item);
        ll_record_more =  findViewById(R.id.ll_record_more);
        ll_record_more_retract =  findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two =  findViewById(R.id.ll_record_more_retract_two);
        view_bottom_line =  findViewById(R.id.view_bottom_line);

        tv_seal_company_name =  findViewById(R.id.tv_seal_company_name);
        tv_seal_status =  findViewById(R.id.tv_seal_status);
        tv_seal_department_name =  findViewById(R.id.tv_seal_department_name);
        tv_seal_name =  findViewById(R.id.tv_seal_name);
        tv_seal_use_time =  findViewById(R.id.tv_seal_use_time);
        tv_seal_repay_time =  findViewById(R.id.tv_seal_repay_time);
        tv_seal_loan_time =  findViewById(R.id.tv_seal_loan_time);
        tv_seal_reason =  findViewById(R.id.tv_seal_reason);
        ll_seal_user =  findViewById(R.id.ll_seal_user);
        ll_root_view =  findViewById(R.id.ll_root_view);

        // The list's rows consume touches, so ACTION_UP forwards a tap to the root's click
        // listener; this also fires after a drag. Returning false lets the RecyclerView still
        // process the event for scrolling and its own item handling.
        list_record.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root_view.performClick();
            }
            return  false;
        });
    }
}
