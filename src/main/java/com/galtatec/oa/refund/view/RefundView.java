/*
 * A list-item view for one refund approval entry, which inflates a fixed layout, caches its child
 * views and fills them from a StampExamineModule plus an audit record. setData writes the
 * submitter header and the click-through to the details screen, then uses type to choose between a
 * to-do panel and an approved-or-copied panel. It calls setItemData for the status badge and claim
 * fields, which calls setImageUrl for attachments. Last, it wires the approve, reject and hidden
 * third buttons to RequestHelp calls, the first two behind confirmation dialogs. setData needs a
 * view built by the one- or two-argument constructor, since only those call initView and assign
 * the view fields.
 */
package com.galtatec.oa.refund.view;

import android.content.Context;
import android.content.DialogInterface;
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

public class RefundView extends LinearLayout  {
    /**
     * Context used for inflation, color resources, adapters, dialogs and toasts; only the one- and
     * two-argument constructors set it.
     */
    private Context mContext;
    private TextView tv_project_status_txt;
    private LinearLayout ll_top_one;
    private LinearLayout ll_top_two;
    private TextView tv_rebut_list;
    private TextView tv_rebut_list_item;
    private RecyclerView list_record;
    private TextView tv_status;
    private LinearLayout view_bottom_btn_ext;
    private TextView tv_view_bottom_btn_ext_first;
    private TextView tv_view_bottom_btn_ext_second;
    private TextView tv_todo_list;
    private TextView tv_todo_list_item;
    private LinearLayout ll_record_more;
    private LinearLayout ll_record_more_retract;
    private LinearLayout ll_record_more_retract_two;
    private View view_bottom_line;
    private LinearLayout ll_root_view;
    private TextView tv_where;
    private TextView tv_from;
    private TextView tv_adjustment_money;
    private TextView tv_to_where;
    private TextView tv_apply_time;
    private TextView tv_adjustment_reason;
    /**
     * Always hidden by setData, so its approval listener runs only if something else makes it
     * visible.
     */
    private TextView tv_view_bottom_btn_ext_zero;
    private RecyclerView contract_urls;
    private  RecyclerView list_files;
    private LinearLayout ll_image_and_file;
    private TextView tv_no_image;
    /**
     * Replaced with a new adapter on every setImageUrl call that finds files, so it always belongs
     * to the item currently shown.
     */
    private FilingFile3Adapter contractFileAdapter;
    /**
     * Replaced with a new picture adapter on every setImageUrl call that finds images.
     */
    private FilingPicture2Adapter faultPictureAdapter3;




    /**
     * Delegates to the two-argument constructor with no attributes, which already assigns mContext
     * and inflates the layout.
     */
    public RefundView(Context context) {
        this(context,null);
        mContext = context;
    }

    /**
     * Assigns mContext before initView because inflate and every later lookup use it.
     */
    public RefundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Neither this constructor nor the next calls initView, so mContext and every view field stay
     * null; setData and setItemData dereference those fields.
     */
    public RefundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * inflate attaches the layout as children of this view, and findViewId must run after it
     * because findViewById searches only those children.
     */
    private void initView(){
        inflate(mContext, R.layout.item_adjustment_account, this);
        findViewId();
    }

    /**
     * A null bean returns at once and leaves every field showing what it held before. Otherwise
     * the badge is always made visible: statuses 1, 2 and any unlisted value get the orange style,
     * 3 the red style and 4 the green style. getIncomeClaimStatement() must be non-null, since
     * four fields read from it without a check.
     */
    private void setItemData(final StampExamineModule bean, int type) {
        if (bean == null) {
            return;
        }
        tv_status.setText(bean.getStatusName());
        switch (bean.getStatus()) {
            case 1:
            case 2:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                break;
            case 3:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                break;
            case 4:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                break;

            default:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
        }
        tv_from.setText(bean.getRefundFeeText());
        tv_where.setText(bean.getReason());
        tv_adjustment_money.setText(bean.getPayCompanyName());
        tv_to_where.setText(bean.getIncomeClaimStatement().getClaimFeeText());
        tv_apply_time.setText(bean.getIncomeClaimStatement().getIncomeTime());
        // An empty cost-center name shows "—". Otherwise the name is followed by the code in 【】,
        // unless the code is empty or the literal text "null". For example, name "Sales" with code
        // "C01" gives "Sales【C01】", and with code "null" gives just "Sales".
        tv_adjustment_reason.setText(TextUtils.isEmpty(bean.getIncomeClaimStatement().getCostCenterName()) ?
                "—" : bean.getIncomeClaimStatement().getCostCenterName() +
                (!TextUtils.isEmpty(bean.getIncomeClaimStatement().getCostCenterCode()) && !bean.getIncomeClaimStatement().getCostCenterCode().equals("null") ?
                        "【" + bean.getIncomeClaimStatement().getCostCenterCode() + "】" : ""));
        // Without a reason attachment, the image grid, file list and no-attachment hint keep
        // whatever visibility they had before.
        if (bean.getReasonAttach() != null)
            setImageUrl(bean.getReasonAttach());


    }

    /**
     * Collects the URL of each image into a three-column grid and shows the files in a vertical
     * list. Each list is hidden when it is null or empty. The no-attachment hint is shown only
     * when both are null or empty.
     */
    private void setImageUrl(Attachment attachment) {
       if (attachment.getImageList() != null && attachment.getImageList().size() > 0) {
            contract_urls.setVisibility(VISIBLE);
           List<String> urlList = new ArrayList<>();
            for (int i = 0; i<attachment.getImageList().size(); i ++) {
                urlList.add(attachment.getImageList().get(i).getUrl());
            }
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            contract_urls.setLayoutManager(layoutManager);
            // Nested scrolling is off so the grid does not scroll on its own inside the enclosing
            // scrolling parent.
            contract_urls.setNestedScrollingEnabled(false);
            faultPictureAdapter3 = new FilingPicture2Adapter(mContext,1);
            contract_urls.setAdapter(faultPictureAdapter3);
            faultPictureAdapter3.setList(urlList);

        } else {
            contract_urls.setVisibility(GONE);
        }
        if (attachment.getFileList() != null && attachment.getFileList().size() > 0) {
           list_files.setVisibility(VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            list_files.setLayoutManager(layoutManager);
            list_files.setNestedScrollingEnabled(false);
           contractFileAdapter  = new FilingFile3Adapter(mContext);
           list_files.setAdapter(contractFileAdapter);
           contractFileAdapter.setList(attachment.getFileList());
       } else {
           list_files.setVisibility(GONE);
       }
       // With two images and no files, the grid shows, the file list is gone and the hint is
       // hidden. The hint shows only when neither list has an entry.
       if ((attachment.getImageList() == null || attachment.getImageList().size() <= 0)
               && (attachment.getFileList() == null || attachment.getFileList().size() <= 0)) {
           tv_no_image.setVisibility(VISIBLE);
       } else {
           tv_no_image.setVisibility(GONE);
       }




    }

    /**
     * type 1 is the to-do list and type 2 the approved or copied list. Any other value leaves the
     * top panels and record lists untouched and only fills the item data and button listeners. A
     * null auditRecord skips the header and click-through, but types 1 and 2 and all three button
     * listeners dereference it, so it must be non-null for them.
     */
    public void setData(final StampExamineModule bean, final ExamineApproveModule.ExamineChildList auditRecord , final int type ){
        if (auditRecord != null) {
            //any1 提交的“模块名”
            tv_project_status_txt.setText(Html.fromHtml(auditRecord.getSubmitUserName() + "(" + auditRecord.getSubmitDepName() + ")" +
                    "提交的“<font color = '#F11F1F'>" + auditRecord.getModuleName() + "</font>”"));
            // A tap opens the refund details with the audit record id, the bean's income claim id
            // and the list type. bean is read only when the tap happens.
            ll_root_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelp.startRefundDetailsActivity(auditRecord.getId(), bean.getIncomeClaimId(), type);
                }
            });
        }
        //type : 1待办列表，type:2为我已审批、抄送我的列表

        int listType = 0;
        // Both list types show the same top panel; they differ only in listType, which picks the
        // record section below.
        if (type == 1) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            listType = 1;
        } else if (type == 2) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            listType = 2;
        }
        setItemData(bean, type);

        //是否审批界面
        if (listType == 1) {

            // The expand and collapse controls are never used in to-do mode, because refusal
            // records are listed in full.
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);

            tv_todo_list.setText("上一步审批记录：");//上一步审批记录
            if (auditRecord.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(VISIBLE);
                ll_record_more.setVisibility(VISIBLE);

                // An empty module code counts as no previous record and shows "无". Audit status 1
                // shows the action in bold green and status 2 in bold red. Any other status leaves
                // the item's earlier text in place while it stays visible.
                if (!TextUtils.isEmpty(auditRecord.getAuditRecord().getModuleCode())) {
                    //any1 审批 any2 < font color = '#34A854' >  "通过"或"拒绝" < / font >
                    // any3的 “<font color = '#F11F1F'>模块名</font>”
                    if (auditRecord.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() +
                                "<strong><font color = '#34A854'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>" +
                                auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (auditRecord.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() +
                                "<strong><font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>" +
                                auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    }

                } else {
                    tv_todo_list_item.setText("无");
                    ll_record_more.setVisibility(GONE);
                }
            } else {
                tv_todo_list_item.setVisibility(VISIBLE);
                tv_todo_list_item.setText("无");
                ll_record_more.setVisibility(GONE);
            }

            //该申请驳回记录列表
            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));
            // Every refusal record goes to a new adapter at once, with no two-row limit. A null or
            // empty list shows "无" and hides the RecyclerView.
            if (auditRecord.getAuditRefuseRecords() != null && auditRecord.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                final List<ExamineApproveModule.AuditRecord> itemList2 = auditRecord.getAuditRefuseRecords();
                final RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList2, "2");
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(layoutManager2);
                list_record.setAdapter(recordListAdapter);
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }

            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            // The action buttons are shown only in to-do mode. Type 2 hides them only when it has
            // records, so without records they keep their previous visibility.
            view_bottom_btn_ext.setVisibility(VISIBLE);
        } else if (listType == 2) {
            // Approved-or-copied mode hides the previous-step section and shows this user's own
            // audit records, collapsed to two rows.
            ll_record_more.setVisibility(GONE);
            tv_todo_list.setVisibility(GONE);
            tv_rebut_list_item.setVisibility(GONE);

            //我对该申请的所有审批记录：aad1 审批 aad2 <font color = '#F11F1F'> "同意"或"拒绝"</font> aad3的 “模块名”
            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));
            if (auditRecord.getAuditRecords() != null && auditRecord.getAuditRecords().size() > 0) {
                // The expand control appears only when there are more than two records, since
                // the collapsed list already shows two.
                if (auditRecord.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(VISIBLE);
                }

                view_bottom_btn_ext.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                tv_todo_list_item.setVisibility(GONE);
                // Together with the next line this leaves the collapse control hidden, matching
                // the two-row list shown first.
                ll_record_more_retract.setVisibility(VISIBLE);
                ll_record_more_retract.setVisibility(GONE);

                // itemList is the full list, captured by both listeners below; subList(0, 2) is a
                // view of its first two entries. With 5 records the list first shows 2 rows and
                // the expand control, expanding shows all 5 and the collapse control, and
                // collapsing returns to 2.
                final List<ExamineApproveModule.AuditRecord> itemList = auditRecord.getAuditRecords();
                final RecordListAdapter recordListAdapter = new RecordListAdapter(mContext,
                        itemList.size() > 2 ? itemList.subList(0, 2) : itemList, "2");
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(layoutManager2);
                list_record.setAdapter(recordListAdapter);

                //展开
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(GONE);
                        ll_record_more_retract.setVisibility(VISIBLE);

                        // Hands the full list to the same adapter captured by both listeners, so
                        // toggling never replaces the RecyclerView's adapter or layout manager.
                        recordListAdapter.setList(itemList);
                    }
                });
                //收起
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(VISIBLE);
                        ll_record_more_retract.setVisibility(GONE);

                        recordListAdapter.setList(itemList.size() > 2 ? itemList.subList(0, 2) : itemList);
                    }
                });

            } else {
                tv_todo_list_item.setVisibility(VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);

            }
            // INVISIBLE hides the bottom line but keeps its layout space, unlike GONE.
            view_bottom_line.setVisibility(INVISIBLE);
        }
        //隐藏通过并结束
        tv_view_bottom_btn_ext_zero.setVisibility(GONE);
        tv_view_bottom_btn_ext_zero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback treats flag 2 as success: it hides the button and shows "审批成功". Any
                // other flag shows the message returned in msg.
                RequestHelp.auditExpenseLoanTicketByBoss(mContext,
                        auditRecord.getId(),
                        4,
                        auditRecord.getBusinessId(),
                        "",
                        "1",
                        "",
                        "",
                        new ArrayList<>(),
                        new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int flag, String name, int id, String msg, boolean success, Object data) {
                                CustomToast toast = new CustomToast(mContext);
                                if (flag == 2) {
                                    tv_view_bottom_btn_ext_zero.setVisibility(GONE);
                                    toast.showMessage("审批成功", Toast.LENGTH_SHORT);
                                } else {
                                    toast.showMessage(msg, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                );
            }
        });

        // The approve button first asks for confirmation. The approval request is sent only when
        // the dialog reports BUTTON_NEGATIVE, and every button dismisses the dialog. The request's
        // callback is empty, so nothing on screen changes after a result.
        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false,new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    RequestHelp.auditProject(auditRecord.getId(), "1", "", "", new ArrayList<>(), new
                                            OnClickCallBackListener() {
                                                @Override
                                                public void OnClickButton(int flag, String name, int id, String msg, boolean success, Object data) {
                                                }
                                            });
                                }
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        // The reject button opens an input dialog and sends result "2" with the callback's msg as
        // the reason. witch is not checked, so any callback from the dialog sends the request. The
        // result of the request is ignored.
        tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int witch, String name, int id, String msg, boolean success, Object data) {
                                    RequestHelp.auditProject(auditRecord.getId(), "2", msg, "", new ArrayList<>(), new OnClickCallBackListener() {
                                        @Override
                                        public void OnClickButton(int witch, String name, int id, String msg, boolean success, Object data) {
                                        }
                                    });
                                }
                            }
                    );

            }
        });
    }
    /**
     * Caches every child view once after inflation so the binding methods do not search the tree
     * again. Each id must exist in the inflated layout for the casts and later calls to work.
     */
    private void findViewId(){
        tv_project_status_txt = (TextView) findViewById(R.id.tv_project_status_txt);
        ll_top_two = (LinearLayout) findViewById(R.id.ll_top_two);
        ll_top_one = (LinearLayout) findViewById(R.id.ll_top_one);
        tv_rebut_list = (TextView) findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = (TextView) findViewById(R.id.tv_rebut_list_item);
        tv_status = (TextView) findViewById(R.id.tv_status);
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

        // Forward taps on the nested record list to the item itself
        list_record.setOnTouchListener((v, event) ->  {
            // ACTION_UP also ends drags, so a swipe that ends over the list also opens the item.
            // Returning false lets the RecyclerView still handle the event itself.
            if(event.getAction() == MotionEvent.ACTION_UP){
                ll_root_view.performClick();
            }
            return false;
        });

    }

    public void setDataAdapter(final SaveModInvoiceModule bean, final int i, boolean isLast) {


    }
}
