/*
 * Binds one account-adjustment approval entry into a card inflated from item_adjustment_account2.
 * A caller passes the adjustment data, the audit entry and a type to setData. setData fills the
 * header, calls setItemData for the adjustment fields and setImageUrl for their attachments. It
 * then shows either the previous approval step with the refusal history (type 1) or the viewer's
 * own approval history with expand and collapse controls (type 2). Tapping the card or its record
 * list opens the adjustment detail screen, and the bottom buttons send approve or refuse requests
 * through RequestHelp after a dialog. findViewId looks up all views once during construction, and
 * every bind reuses them.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;
import com.galtatec.oa.ui.adapter.FilingFile3Adapter;
import com.galtatec.oa.ui.adapter.FilingPicture2Adapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class AdjustmentOfAccountsView extends LinearLayout {
    /**
     * Kept because inflation, colour lookup, adapters, dialogs and toasts all need a Context after
     * construction.
     */
    private Context mContext;


    private TextView tv_project_status_txt, tv_status, tv_rebut_list_item, tv_view_bottom_btn_ext_zero, tv_view_bottom_btn_ext_first, tv_view_bottom_btn_ext_second, tv_todo_list_item,
            tv_rebut_list, tv_todo_list, tv_where, tv_from, tv_adjustment_money, tv_to_where, tv_apply_time, tv_adjustment_reason;
    private LinearLayout ll_top_two, ll_top_one, ll_record_more_retract, ll_record_more_retract_two;

    private LinearLayout ll_root_view;
    private LinearLayout view_bottom_btn_ext;
    private View view_bottom_line;
    private RecyclerView list_record;

    private LinearLayout ll_record_more;

    private LinearLayout ll_image_and_file;
    private RecyclerView contract_urls;
    private RecyclerView list_files;
    private TextView tv_no_image;

    private FilingFile3Adapter contractFileAdapter;
    private FilingPicture2Adapter faultPictureAdapter3;

    /**
     * Delegates to the two-argument constructor, which inflates the layout, so a view created in
     * code is fully set up.
     */
    public AdjustmentOfAccountsView(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    public AdjustmentOfAccountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AdjustmentOfAccountsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdjustmentOfAccountsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run before any bind: inflate attaches the layout to this view, and findViewId then
     * caches its children into the fields that every other method uses.
     */
    private void initView() {
        inflate(mContext, R.layout.item_adjustment_account2, this);
        findViewId();
    }

    /**
     * A null module returns early and leaves every field as the previous bind left it. The type
     * argument is not read here.
     */
    private void setItemData(StampExamineModule itemModule, int type) {
        if (itemModule == null) {
            return;
        }
        tv_status.setText(itemModule.getStatusName());
        // Status 3 gets the green tab style, 4 the red one, and any other value the orange one;
        // the text always comes from getStatusName, so colour and wording come from two separate
        // fields.
        switch (itemModule.getStatus()) {
            case 3:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                break;
            case 4:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                break;
            default:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                break;


        }

        tv_where.setText(itemModule.getStartName());
        tv_from.setText(itemModule.getSourceName());

        // Only a positive source writes the amount: 1 puts the fee between the "调账" prefix and the
        // "收入" (income) suffix, and any other positive value uses "支出" (expense). A source of 0 or
        // below leaves the amount text unchanged.
        if (itemModule.getSource() > 0) {
            if (itemModule.getSource() == 1) {
                // The fee is wrapped in a bold red font tag, so Html.fromHtml highlights only the
                // amount inside the sentence.
                tv_adjustment_money.setText(Html.fromHtml("调账" + "<strong><font color='#F11F1F'>" + itemModule.getAdjustFeeText() + "</font></strong>" + "收入"));
            } else {
                tv_adjustment_money.setText(Html.fromHtml("调账" + "<strong><font color='#F11F1F'>" + itemModule.getAdjustFeeText() + "</font></strong>" + "支出"));
            }
        }
        tv_to_where.setText(itemModule.getTargetName());
        tv_apply_time.setText(itemModule.getApplyTime());

        // A null or empty reason shows a dash placeholder instead of a blank line.
        tv_adjustment_reason.setText(TextUtils.isEmpty(itemModule.getReason()) ? "  —" : itemModule.getReason());

        // Without an attachment object setImageUrl is skipped, so tv_no_image and both attachment
        // lists keep the visibility they had.
        if (itemModule.getReasonAttach() != null) {
            setImageUrl(itemModule.getReasonAttach());
        }
    }

    /**
     * Image URLs go into a three-column grid and files into a vertical list, each with a new
     * adapter on every call. The lists are only switched to visible here, never hidden.
     */
    private void setImageUrl(Attachment images) {
        //附件图片
        if (images.getImageList() != null && images.getImageList().size() > 0) {
            contract_urls.setVisibility(View.VISIBLE);
            // The picture adapter takes plain URL strings, so each image entry is reduced to its
            // getUrl value, keeping list order.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < images.getImageList().size(); i++) {
                list.add(images.getImageList().get(i).getUrl());
            }
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            contract_urls.setLayoutManager(layoutManager);
            // Nested scrolling is turned off for this list, as it is for every list in this view.
            contract_urls.setNestedScrollingEnabled(false);
            faultPictureAdapter3 = new FilingPicture2Adapter(mContext, 1);
            contract_urls.setAdapter(faultPictureAdapter3);
            faultPictureAdapter3.setList(list);
        }

        //附件文件
        if (images.getFileList() != null && images.getFileList().size() > 0) {
            list_files.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            list_files.setLayoutManager(layoutManager);
            list_files.setNestedScrollingEnabled(false);
            contractFileAdapter = new FilingFile3Adapter(mContext);
            list_files.setAdapter(contractFileAdapter);
            contractFileAdapter.setList(images.getFileList());
        }

        // The placeholder shows only when both lists are null or empty; for example, three images
        // and no files shows the grid and hides the placeholder.
        if (!(images.getImageList() != null && images.getImageList().size() > 0) && !(images.getFileList() != null && images.getFileList().size() > 0)) {
            tv_no_image.setVisibility(View.VISIBLE);
        } else {
            tv_no_image.setVisibility(View.GONE);
        }

    }


    /**
     * Types 1 and 2 both switch the header to ll_top_two; any other type leaves from at 0, so
     * neither record branch runs and only the header, adjustment fields and bottom buttons are
     * set. auditRecord must be non-null for types 1 and 2 because those branches read it directly.
     */
    public void setData(StampExamineModule dataModule, ExamineApproveModule.ExamineChildList auditRecord, int type) {
        if (auditRecord != null) {
            // The header reads "<submitter>(<department>) submitted the '<prefix>' of '<module>'",
            // with both quoted names in red.
            tv_project_status_txt.setText(Html.fromHtml(auditRecord.getSubmitUserName() + "(" + auditRecord.getSubmitDepName() + ")提交的" + "“<font color = '#F11F1F'>" +
                    auditRecord.getModuleNamePrefix() + "</font>”" + "的" + "“<font color = '#F11F1F'>" + auditRecord.getModuleName() + "</font>”"));

            // The detail jump uses dataModule's id, the type and the audit entry id. The listener
            // is attached only when an audit entry exists, and the record list forwards its taps
            // here through performClick.
            ll_root_view.setOnClickListener(v -> {
                JumpHelp.adjustmentAccountDetail(dataModule.getId(), type, auditRecord.getId());
            });
        }
        int from = 0;
        if (type == 1) {
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(View.VISIBLE);
            from = 1;
        } else if (type == 2) {
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(View.VISIBLE);
            from = 2;
        }
        setItemData(dataModule, type);

        // Type 1 shows the single previous approval step and the list of all refusals, and keeps
        // the approve and refuse buttons visible.
        if (from == 1) {
            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
            tv_todo_list.setText("上一步审批记录：");
            if (auditRecord.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(View.VISIBLE);
                ll_record_more.setVisibility(View.VISIBLE);
                // A previous record with an empty module code counts as none: "无" is shown and the
                // more control is hidden. Audit status 1 colours the action green and 2 red; any
                // other status leaves the text as it was.
                if (!TextUtils.isEmpty(auditRecord.getAuditRecord().getModuleCode())) {
                    if (auditRecord.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() + "<strong><font color = '#34A854'>" + auditRecord.getAuditRecord().getAuditAction() +
                                "</font></strong>" + auditRecord.getAuditRecord().getSubmitUserName() + "提交的" + "“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (auditRecord.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() + "<strong><font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditAction() +
                                "</font></strong>" + auditRecord.getAuditRecord().getSubmitUserName() + "提交的" + "“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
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

            tv_rebut_list.setText(Html.fromHtml("该申请的" + "<font color='#F11F1F'>所有审批拒绝记录</font>：" + ""));
            // Refusal records fill list_record through a new RecordListAdapter; when there are
            // none, the list is hidden and "无" takes its place.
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

            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
            view_bottom_btn_ext.setVisibility(View.VISIBLE);
        } else if (from == 2) {
            ll_record_more.setVisibility(View.GONE);
            tv_todo_list.setVisibility(View.GONE);
            tv_rebut_list_item.setVisibility(View.GONE);
            tv_rebut_list.setText(Html.fromHtml("我对" + "<font color='#F11F1F'>该申请的所有审批记录</font>：" + ""));

            if (auditRecord.getAuditRecords() != null && auditRecord.getAuditRecords().size() > 0) {
                // The expand control appears only when there are more than two records.
                if (auditRecord.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(View.GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                }


                view_bottom_btn_ext.setVisibility(View.GONE);
                list_record.setVisibility(View.VISIBLE);
                tv_todo_list_item.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(View.VISIBLE);
                ll_record_more_retract.setVisibility(View.GONE);
                List<ExamineApproveModule.AuditRecord> itemList = auditRecord.getAuditRecords();
                // Collapsed view shows only the first two records
                List<ExamineApproveModule.AuditRecord> itemList1 = itemList.size() > 2 ? itemList.subList(0, 2) : null;
                RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList1 == null ? itemList : itemList1, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(recordListAdapter);
                // Expanding swaps the expand control for the collapse control and hands the full
                // list to the same adapter, so the RecyclerView keeps its adapter and layout
                // manager.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(View.GONE);
                        ll_record_more_retract.setVisibility(View.VISIBLE);
                        recordListAdapter.setList(itemList);
                    }
                });
                // Collapsing restores the first two records. itemList1 is null only when there are
                // two or fewer records, and in that case the expand control that leads here is
                // hidden.
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(View.VISIBLE);
                        ll_record_more_retract.setVisibility(View.GONE);
                        recordListAdapter.setList(itemList1 == null ? itemList : itemList1);
                    }
                });
            } else {
                // With no records, the list and both toggles are hidden and "无" is shown in
                // tv_todo_list_item.
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(View.GONE);
                ll_record_more_retract_two.setVisibility(View.GONE);
            }
            // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
            view_bottom_line.setVisibility(View.INVISIBLE);

        }

        // The button is hidden on every bind before its listener is set, so the listener only
        // matters if the button is made visible again.
        tv_view_bottom_btn_ext_zero.setVisibility(View.GONE);
        tv_view_bottom_btn_ext_zero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a boss-level audit for this entry. A callback code of 2 hides the button
                // and shows a success toast; any other code shows the callback's name argument as
                // the message.
                RequestHelp.auditExpenseLoanTicketByBoss(mContext, auditRecord.getId(), 4, auditRecord.getBusinessId(), "", "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String ids, int id1, String name, boolean click, Object item) {
                        CustomToast customToast = new CustomToast(mContext);
                        if (code == 2) {
                            tv_view_bottom_btn_ext_zero.setVisibility(View.GONE);
                            customToast.showMessage("审批成功", Toast.LENGTH_SHORT);
                        } else {
                            customToast.showMessage(name, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });

        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The approve request goes out only when the dialog reports which == -2, and the
                // dialog is dismissed for every button. The request's callback is empty, so the
                // card is not refreshed here.
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false, (dialog, which) -> {
                    if (which == -2) {
                        RequestHelp.auditProject(auditRecord.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String ids, int id, String name, boolean click, Object item) {

                            }
                        });
                    }
                    dialog.dismiss();
                });
            }
        });

        tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result argument carries the reason typed into the edit dialog, and
                // auditProject sends it as the refusal text with status "2".
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int id, String name, int flag, String result, boolean order, Object value) {
                        RequestHelp.auditProject(auditRecord.getId(), "2", result, "", new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String ids, int id, String name, boolean click, Object item) {

                            }
                        });
                    }
                });
            }
        });
    }


    public void setDataAdapter(SaveModInvoiceModule dataModule, int adapterType, boolean isOnclickCheckBox) {

    }

    /**
     * Caches every child view once; the fields stay null until this runs, so it must follow
     * inflate.
     */
    private void findViewId() {

        tv_project_status_txt = (TextView) findViewById(R.id.tv_project_status_txt);
        ll_top_two = (LinearLayout) findViewById(R.id.ll_top_two);
        ll_top_one = (LinearLayout) findViewById(R.id.ll_top_one);


        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_rebut_list = (TextView) findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = (TextView) findViewById(R.id.tv_rebut_list_item);
        list_record = (RecyclerView) findViewById(R.id.list_record);
        view_bottom_btn_ext = (LinearLayout) findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_second);
        tv_todo_list = (TextView) findViewById(R.id.tv_todo_list);
        tv_todo_list_item = (TextView) findViewById(R.id.tv_todo_list_item);
        ll_record_more = (LinearLayout) findViewById(R.id.ll_record_more);
        ll_record_more_retract = (LinearLayout) findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = (LinearLayout) findViewById(R.id.ll_record_more_retract_two);
        view_bottom_line = (View) findViewById(R.id.view_bottom_line);
        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);

        tv_where = (TextView) findViewById(R.id.tv_where);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_adjustment_money = (TextView) findViewById(R.id.tv_adjustment_money);
        tv_to_where = (TextView) findViewById(R.id.tv_to_where);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_adjustment_reason = (TextView) findViewById(R.id.tv_adjustment_reason);
        tv_view_bottom_btn_ext_zero = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_zero);
        contract_urls = (RecyclerView) findViewById(R.id.contract_urls);
        list_files = (RecyclerView) findViewById(R.id.list_files);
        ll_image_and_file = (LinearLayout) findViewById(R.id.ll_image_and_file);
        tv_no_image = (TextView) findViewById(R.id.tv_no_image);

        // When a finger lifts inside the record list, the card's own click fires, so tapping a
        // record opens the detail like the rest of the card. Any ACTION_UP triggers it, including
        // the end of a drag. Returning false leaves the event unconsumed, so the RecyclerView
        // still receives it.
        list_record.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                ll_root_view.performClick();
            }
            return false;
        });
    }

}
