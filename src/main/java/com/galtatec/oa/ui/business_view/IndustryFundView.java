/*
 * Renders one approval card for a fund application as a compound LinearLayout. The constructors
 * inflate the card layout and cache its child views. setData then fills them from a
 * StampExamineModule and an ExamineApproveModule.ExamineChildList. flagType picks the mode: 1
 * shows the previous audit step, the full refusal history and the approve/refuse buttons, while 2
 * hides the buttons and shows the user's own audit records in a list that expands and collapses.
 * setItemData paints the status tab and the name, department and amount lines, and the buttons
 * send the decision for the child record's id through RequestHelp.auditProject.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;

import java.util.ArrayList;
import java.util.List;

public class IndustryFundView extends LinearLayout {
    /**
     * Used to inflate the layout, resolve colors, build list adapters and layout managers, and
     * anchor the confirmation dialogs.
     */
    private Context mContext;

    /**
     * Every view reference below is filled once by findViewId during construction and then reused
     * by each call to setData.
     */
    private LinearLayout ll_root_view, ll_top_two, ll_top_one, view_bottom_btn_ext, ll_record_more, ll_record_more_retract, ll_record_more_retract_two;
    private TextView tv_project_status_txt, tv_status, tv_rebut_list, tv_rebut_list_item, tv_view_bottom_btn_ext_first, tv_view_bottom_btn_ext_second, tv_todo_list, tv_todo_list_item;
    private TextView tv_fund_name, tv_fund_dep, tv_fund_money;

    private RecyclerView list_record;
    private View view_bottom_line;

    
    /**
     * Delegates to the two-argument constructor, which already inflates the layout and looks up
     * the views; the assignment after it stores the same context again.
     */
    public IndustryFundView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public IndustryFundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public IndustryFundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public IndustryFundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Inflation must come before findViewId, because the lookups search the children that inflate
     * attaches to this layout.
     */
    private void initView() {
        inflate(mContext, R.layout.item_fund_industry, this);
        findViewId();
    }


    public void setDataAdapter(SaveModInvoiceModule bean, int flagType, boolean isComm) {


    }

    /**
     * A null bean returns early and leaves the status tab and fund lines showing whatever an
     * earlier bind set.
     */
    private void setItemData(StampExamineModule bean, int flag) {

        if (bean == null) {
            return;
        }
        tv_status.setText(bean.getStatusName());


        // Status 5 and status 7 each get their own text color and tab background, and every other
        // value falls to the default pair. Each branch sets visibility, color and background, so
        // nothing carries over from a previous bind.
        int status = bean.getStatus();
        switch (status) {
            case 5:

                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                break;
            case 7:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                break;
            default:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                break;
        }

        tv_fund_name.setText(bean.getUserName());
        tv_fund_dep.setText(bean.getDepName());
        tv_fund_money.setText(bean.getMoneyText());
    }

    /**
     * Paints the whole card for one item and can be called again on the same view. With flagType 1
     * or 2, data must be non-null, because those branches read it without a check.
     */
    public void setData(StampExamineModule bean, ExamineApproveModule.ExamineChildList data, int flagType) {
        if (data != null) {

            // The module name is wrapped in a font tag so that Html.fromHtml colors only that
            // part. The sentence reads submitter name, department in parentheses, then the colored
            // module name in quotes.
            String projectNameWei = "<font color = '#F11F1F'>" + data.getModuleName() + "</font>";
            tv_project_status_txt.setText(Html.fromHtml(data.getSubmitUserName() + "(" + data.getSubmitDepName() + ")" + "提交的“" + projectNameWei + "”"));


            // Tapping the card opens the detail screen with bean's id, the mode and data's id.
            // bean is read only at tap time, so it must be non-null by then.
            ll_root_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelp.applyBonusDetail(bean.getId(), flagType, data.getId());
                }
            });

        }

        // Both modes hide the first top row and show the second. Any other flagType leaves both
        // rows as an earlier bind left them.
        if (flagType == 1) {
            //待审批
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);

        } else if (flagType == 2) {
            //已审批
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
        }


        setItemData(bean, flagType);


        // Pending mode: shows the previous audit step, all refusal records and the approve/refuse
        // button bar, with both expand and collapse controls hidden.
        if (flagType == 1) {

            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);

            tv_todo_list.setText(("上一步审批记录："));
            tv_todo_list.setVisibility(View.VISIBLE);

            // A missing audit record and one with an empty module code both show the placeholder
            // text and hide ll_record_more. An audit status other than 1 or 2 keeps the item
            // visible but leaves its previous text in place.
            if (data.getAuditRecord() != null) {

                tv_todo_list_item.setVisibility(View.VISIBLE);
                ll_record_more.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(data.getAuditRecord().getModuleCode())) {

                    // Statuses 1 and 2 build the same sentence from user, action, submitter and
                    // target, and differ only in the color of the action word.
                    if (data.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText(Html.fromHtml(data.getAuditRecord().getAuditUserName() + "<strong><font color = '#34A854'>" + data.getAuditRecord().getAuditAction() + "</font></strong>" + data.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + data.getAuditRecord().getAuditTarget() + "</font>”"));

                    } else if (data.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(data.getAuditRecord().getAuditUserName() + "<strong><font color = '#F11F1F'>" + data.getAuditRecord().getAuditAction() + "</font></strong>" + data.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + data.getAuditRecord().getAuditTarget() + "</font>”"));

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

            // Refusal records are all listed with no collapse control. A null or empty list swaps
            // the RecyclerView for the placeholder text.
            if (data.getAuditRefuseRecords() != null && data.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                final List<ExamineApproveModule.AuditRecord> itemList = data.getAuditRefuseRecords();
                // A new adapter and layout manager are made on each bind, so a reused card never
                // keeps the rows of a previous item.
                final RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList, "2");

                LinearLayoutManager todoManager = new LinearLayoutManager(mContext);
                todoManager.setOrientation(LinearLayoutManager.VERTICAL);
                // With nested scrolling off, the inner list does not take scroll gestures, so
                // scrolling is left to the scrolling parent the card sits in.
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(todoManager);
                list_record.setAdapter(recordListAdapter);
            } else {
                tv_rebut_list_item.setVisibility(View.VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }

            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            view_bottom_btn_ext.setVisibility(View.VISIBLE);


        } else if (flagType == 2) {

            // Audited mode: hides the previous-step section and the refusal placeholder, since
            // only the user's own records are listed.
            ll_record_more.setVisibility(View.GONE);
            tv_todo_list.setVisibility(View.GONE);
            tv_rebut_list_item.setVisibility(View.GONE);

            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));

            // Audited: the list is collapsed to the first two records. ll_record_more_retract_two
            // is the expand control and appears when there are more than two records;
            // ll_record_more_retract collapses the list again. For example, 5 records show 2,
            // expand to 5, and collapse back to 2.
            if (data.getAuditRecords() != null && data.getAuditRecords().size() > 0) {
                if (data.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                }
                // With records present, the button bar and the placeholder are hidden and the list
                // is shown. Of the two retract controls, only the expand control may stay visible.
                view_bottom_btn_ext.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                tv_todo_list_item.setVisibility(GONE);

                ll_record_more_retract.setVisibility(VISIBLE);
                ll_record_more_retract.setVisibility(GONE);

                final List<ExamineApproveModule.AuditRecord> itemList = data.getAuditRecords();
                // Lists of more than two records start on subList(0, 2), a view of the first two
                // entries of itemList. For example, 3 records start by showing records 0 and 1; 2
                // or fewer are passed whole.
                final RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList.size() > 2 ? itemList.subList(0, 2) : itemList, "2");

                LinearLayoutManager todoManager = new LinearLayoutManager(mContext);
                todoManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(todoManager);
                list_record.setAdapter(recordListAdapter);

                // The expand and collapse handlers share the adapter and itemList captured on this
                // bind. Each tap swaps the data in place through setList and toggles which of the
                // two controls is visible.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(GONE);
                        ll_record_more_retract.setVisibility(VISIBLE);

                        recordListAdapter.setList(itemList);

                    }
                });

                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(View.VISIBLE);
                        ll_record_more_retract.setVisibility(GONE);

                        // Rebuilds the same two-record view as the initial bind, so collapsing
                        // always returns to the first two entries.
                        recordListAdapter.setList(itemList.size() > 2 ? itemList.subList(0, 2) : itemList);

                    }
                });

            } else {
                // No audit records: shows the placeholder text and hides the list, the button bar
                // and both retract controls.
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(GONE);
                view_bottom_btn_ext.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);
            }

            // INVISIBLE rather than GONE keeps the line's space in the layout while hiding it.
            view_bottom_line.setVisibility(View.INVISIBLE);
        }


        // Both button listeners are attached on every bind, whatever the mode, and replace earlier
        // ones; they read data only when tapped.
        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示",
                        "", "确定审批通过该申请吗？",
                        "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // BUTTON_POSITIVE closes without a request. BUTTON_NEGATIVE sends
                                // auditProject with status "1" for data's id, an empty description
                                // and an empty list. The dialog is dismissed after either path.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:

                                        RequestHelp.auditProject(data.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                                            @Override
                                            public void OnClickButton(int click, String message, int type, String auditDescription, boolean isOk, Object object) {

                                            }
                                        });

                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // Runs when the edit dialog's confirm button is pressed. It forwards the
                // auditDescription the dialog delivers as the reason, with status "2" for data's
                // id and an empty list.
                final OnClickCallBackListener inputListener = new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int click, String message, int type, String auditDescription, boolean isOk, Object object) {
                        //点击确定按钮回调

                        RequestHelp.auditProject(data.getId(), "2", auditDescription, "", new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int click, String message, int type, String auditDescription, boolean isOk, Object object) {

                            }
                        });


                    }


                };

                // Shows an input dialog with cancel and confirm buttons; only the confirm path
                // reaches inputListener.
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, inputListener);


            }
        });

    }


    /**
     * Caches every child view used by setData. The ids must exist in item_fund_industry, or the
     * matching field stays null.
     */
    private void findViewId() {
        tv_project_status_txt = findViewById(R.id.tv_project_status_txt);

        ll_top_two = findViewById(R.id.ll_top_two);
        ll_top_one = findViewById(R.id.ll_top_one);
        tv_status = findViewById(R.id.tv_status);
        tv_rebut_list = findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = findViewById(R.id.tv_rebut_list_item);
        list_record = findViewById(R.id.list_record);
        view_bottom_btn_ext = findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first = findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second = findViewById(R.id.tv_view_bottom_btn_ext_second);
        tv_todo_list = findViewById(R.id.tv_todo_list);
        tv_todo_list_item = findViewById(R.id.tv_todo_list_item);
        ll_record_more = findViewById(R.id.ll_record_more);
        ll_record_more_retract = findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = findViewById(R.id.ll_record_more_retract_two);
        view_bottom_line = findViewById(R.id.view_bottom_line);

        ll_root_view = findViewById(R.id.ll_root_view);
        tv_fund_name = findViewById(R.id.tv_fund_name);
        tv_fund_dep = findViewById(R.id.tv_fund_dep);
        tv_fund_money = findViewById(R.id.tv_fund_money);

    }


}
