/*
 * Renders one invoice as a card inside this LinearLayout, inflating its layout once at
 * construction and caching the child views, then filling them from a SaveModInvoiceModule. There
 * are two entry points, setDataAdapter for the plain list form and setData for the approval form,
 * and both pass through setItemData. setItemData sets texts, the status colours, the bottom button
 * row and every per-invoice click handler, and each caller then changes visibilities after it, so
 * the caller's choices override what setItemData set. The card's own buttons call
 * deleteInvoiceDraft or optModInvoice, which on success post an EventCenter with code 1264 on the
 * default EventBus and on failure toast the server message. The approve and refuse buttons wired
 * by setData call RequestHelp.auditProject, and the auditId and projectInfo fields carry state
 * from the latest bind into the click handlers.
 */
package com.galtatec.oa.examine;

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
import android.widget.Toast;

import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the one- and two-argument constructors inflate the layout and look up child views, and
 * every bind method dereferences those cached views.
 */
public class ExamineInvoiceView extends LinearLayout {

    /**
     * Context used for inflation, colour lookup, dialogs, toasts and navigation, assigned by the
     * one- and two-argument constructors.
     */
    private Context mContext;

    private LinearLayout ll_invoice_ownership, ll_top_one, ll_top_two, ll_root_view, ll_invoice_project, ll_project_view, view_bottom_btn_view, view_bottom_btn_ext,
            ll_record_more, ll_record_more_retract, ll_record_more_retract_two;

    private TextView tv_invoice_money, tv_invoice_code, tv_invoice_client_name, tv_invoice_client_code, tv_invoice_type, tv_invoice_user_name,
            tv_invoice_time, tv_invoice_project_name, tv_invoice_status, tv_status_btn_bottom_first, tv_status_btn_bottom_second, tv_status_btn_bottom_third,
            tv_status_btn_bottom_forth, tv_status_btn_bottom_five, tv_project_status_txt, tv_view_bottom_btn_ext_first, tv_view_bottom_btn_ext_second,
            tv_rebut_list, tv_rebut_list_item, tv_todo_list, tv_todo_list_item;

    private View view_bottom_line;

    private RecyclerView list_record;

    /**
     * Id of the audit entry from the latest setData call, or empty when that call got a null
     * entry; setDataAdapter leaves it unchanged. The root click handler reads the field when
     * tapped, so it uses the latest value, not the value at the time the handler was created.
     */
    private String auditId = "";

    /**
     * Project of the invoice bound most recently, or null when it had none; the write-invoice
     * buttons read it when tapped and pass it to JumpHelp.
     */
    ProjectFilingChild2Module projectInfo;

    public ExamineInvoiceView(Context context) {
        // Delegates to the two-argument constructor, which already assigns mContext and inflates
        // the layout, so the assignment after it repeats the same value.
        this(context, null);
        mContext = context;
    }

    public ExamineInvoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflation runs after super and after mContext is set, because initView needs the context
        // and findViewId needs the children attached to this view.
        initView();
    }

    public ExamineInvoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExamineInvoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // The layout is attached with this view as root, so the findViewById calls in findViewId
        // resolve against the inflated children.
        inflate(mContext, R.layout.adapter_incoice_records_item2, this);
        findViewId();
    }

    /**
     * Binds the plain list form: header one, no ownership block and no approve/refuse row. The
     * action row stays only if setItemData left it visible, the invoice belongs to the logged-in
     * OA user and isInit is false. Example: status 1 on the user's own invoice with isInit false
     * shows buttons three, four and five; the same card with isInit true hides the whole row and
     * the divider.
     */
    public void setDataAdapter(SaveModInvoiceModule data, int function_status, boolean isInit) {
        ll_top_one.setVisibility(VISIBLE);
        ll_top_two.setVisibility(GONE);
        setItemData(data, function_status);
        view_bottom_btn_ext.setVisibility(GONE);
        ll_invoice_ownership.setVisibility(GONE);

        // getInvoiceUserId is dereferenced here, so it must not be null; a card owned by another
        // user is shown without actions.
        if (!data.getInvoiceUserId().equals(UserInformationLoginHelp.getUserOAId())) {
            view_bottom_btn_view.setVisibility(GONE);
            view_bottom_line.setVisibility(INVISIBLE);
        }

        // function_status 1 hides the project row, overriding the VISIBLE that setItemData sets in
        // both of its project branches.
        if (function_status == 1) {
            ll_invoice_project.setVisibility(GONE);
        }

        if (isInit) {
            view_bottom_btn_view.setVisibility(GONE);
            view_bottom_line.setVisibility(INVISIBLE);
        }

    }

    /**
     * Returns without touching any view when bean is null, so the card keeps the previous bind's
     * content. It first resets the button row and divider to visible. Then the status switch and
     * the project stage may hide them, and the callers hide more afterwards. type is used only for
     * the detail navigation on the root view.
     */
    private void setItemData(final SaveModInvoiceModule bean, final int type) {
        if (bean == null) {
            return;
        }
        // An initType that is present and not "1" appends the fixed suffix to the amount; an empty
        // or null initType, or "1", shows the fee text alone.
        if (!TextUtils.isEmpty(bean.getInitType()) && !bean.getInitType().equals("1")) {
            tv_invoice_money.setText(bean.getFeeText() + "(无到款先开票)");
        } else {
            tv_invoice_money.setText(bean.getFeeText());
        }
        // Code, client name and applicant go through TagTextView with an empty tag list, and an
        // empty or null value is replaced by an empty string before formatting.
        tv_invoice_code.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                TextUtils.isEmpty(bean.getCode()) ? "" : bean.getCode(), new ArrayList<>(), "")


        ));
        tv_invoice_client_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                TextUtils.isEmpty(bean.getClientName()) ? "" : bean.getClientName(), new ArrayList<>(), "")


        ));
        tv_invoice_client_code.setText(bean.getClientCode());
        tv_invoice_user_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                TextUtils.isEmpty(bean.getInvoiceUserName()) ? "" : bean.getInvoiceUserName(), new ArrayList<>(), "")


        ));
        tv_invoice_time.setText(bean.getApplyTime());
        // Reset before the switch because a reused card may have had the row hidden by an earlier
        // bind; statuses that need it hidden hide it again below.
        view_bottom_line.setVisibility(VISIBLE);
        view_bottom_btn_view.setVisibility(VISIBLE);
        // Each status sets the badge colour and background and decides which of the five bottom
        // buttons show. Statuses 3, 7, 9 and 10 hide the whole row and the divider. Status 1 shows
        // buttons three, four and five; 2 and 4 show only the first; 5, 6 and 8 show only the
        // second. Any other value keeps the colours and button visibilities from the previous
        // bind.
        switch (bean.getStatus()) {
            case 1:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                tv_status_btn_bottom_first.setVisibility(GONE);
                tv_status_btn_bottom_second.setVisibility(GONE);
                tv_status_btn_bottom_third.setVisibility(VISIBLE);
                tv_status_btn_bottom_forth.setVisibility(VISIBLE);
                tv_status_btn_bottom_five.setVisibility(VISIBLE);

                break;
            case 2:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                tv_status_btn_bottom_first.setVisibility(VISIBLE);
                tv_status_btn_bottom_second.setVisibility(GONE);
                tv_status_btn_bottom_third.setVisibility(GONE);
                tv_status_btn_bottom_forth.setVisibility(GONE);
                tv_status_btn_bottom_five.setVisibility(GONE);

                break;
            case 3:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                view_bottom_btn_view.setVisibility(GONE);
                view_bottom_line.setVisibility(INVISIBLE);
                break;
            case 4:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                tv_status_btn_bottom_first.setVisibility(VISIBLE);
                tv_status_btn_bottom_second.setVisibility(GONE);
                tv_status_btn_bottom_third.setVisibility(GONE);
                tv_status_btn_bottom_forth.setVisibility(GONE);
                tv_status_btn_bottom_five.setVisibility(GONE);
                break;
            case 5:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                tv_status_btn_bottom_first.setVisibility(GONE);
                tv_status_btn_bottom_second.setVisibility(VISIBLE);
                tv_status_btn_bottom_third.setVisibility(GONE);
                tv_status_btn_bottom_forth.setVisibility(GONE);
                tv_status_btn_bottom_five.setVisibility(GONE);
                break;
            case 6:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                tv_status_btn_bottom_first.setVisibility(GONE);
                tv_status_btn_bottom_second.setVisibility(VISIBLE);
                tv_status_btn_bottom_third.setVisibility(GONE);
                tv_status_btn_bottom_forth.setVisibility(GONE);
                tv_status_btn_bottom_five.setVisibility(GONE);
                break;
            case 7:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                view_bottom_btn_view.setVisibility(GONE);
                view_bottom_line.setVisibility(INVISIBLE);
                break;
            case 8:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                tv_status_btn_bottom_first.setVisibility(GONE);
                tv_status_btn_bottom_second.setVisibility(VISIBLE);
                tv_status_btn_bottom_third.setVisibility(GONE);
                tv_status_btn_bottom_forth.setVisibility(GONE);
                tv_status_btn_bottom_five.setVisibility(GONE);
                break;
            case 9:
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                view_bottom_btn_view.setVisibility(GONE);
                view_bottom_line.setVisibility(INVISIBLE);
                break;
            case 10:
                // Status 10 alone pairs white text with the grey tab background.
                tv_invoice_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                tv_invoice_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_c4c2c2_tran_10);
                view_bottom_btn_view.setVisibility(GONE);
                view_bottom_line.setVisibility(INVISIBLE);
                break;
            default:

                break;
        }

        // The badge text comes from getStatusName, not from the numeric status, so the two are set
        // independently.
        tv_invoice_status.setText(bean.getStatusName());
        // With no project, the row still shows with the placeholder text but the detail sub-view
        // is hidden, and projectInfo is cleared so the write-invoice buttons receive null.
        if (bean.getProjectInfo() == null) {
            projectInfo = null;
            ll_invoice_project.setVisibility(VISIBLE);
            ll_project_view.setVisibility(GONE);
            tv_invoice_project_name.setText("无");
        } else {
            projectInfo = bean.getProjectInfo();
            ll_invoice_project.setVisibility(VISIBLE);
            ll_project_view.setVisibility(VISIBLE);
            // ProjectStatusHelp turns the project status into a number; any value above 7 hides
            // the action row whatever the invoice status allowed.
            if (ProjectStatusHelp.projectStatus(bean.getProjectInfo().getProjectStatus()) > 7) {
                view_bottom_btn_view.setVisibility(GONE);
                view_bottom_line.setVisibility(INVISIBLE);
            }
            // Name format: sort title in brackets, project name, then the code in brackets when
            // present. Example: sort title A, name B, code C gives 【A】B【C】; no sort title and no
            // code gives just B.
            if (!TextUtils.isEmpty(bean.getProjectInfo().getSortTitle())) {
                tv_invoice_project_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                        "【"+ bean.getProjectInfo().getSortTitle() + "】" + bean.getProjectInfo().getProjectName()+(TextUtils.isEmpty(bean.getProjectInfo().getProjectCode())?"":"【"+bean.getProjectInfo().getProjectCode()+"】"), new ArrayList<>(), "")


                ));
            } else {
                tv_invoice_project_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                       bean.getProjectInfo().getProjectName()+(TextUtils.isEmpty(bean.getProjectInfo().getProjectCode())?"":"【"+bean.getProjectInfo().getProjectCode()+"】"), new ArrayList<>(), "")


                ));
            }
            // The handler reads id, item and type from the bean's project when tapped, not from
            // the projectInfo field.
            ll_invoice_project.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelp.startProjectDetails(mContext, bean.getProjectInfo().getId(), bean.getProjectInfo().getProjectItem(), bean.getProjectInfo().getProjectType());
                }
            });

        }


        // Types 1 to 4 map to fixed labels; any other type leaves the label from the previous
        // bind.
        switch (bean.getType()) {
            case 1://		专票(纸质)
                tv_invoice_type.setText("专票(纸质)");
                break;
            case 2://		专票(电子)
                tv_invoice_type.setText("专票(电子)");
                break;
            case 3://		普票(纸质)
                tv_invoice_type.setText("普票(纸质)");
                break;
            case 4://		普票(电子)
                tv_invoice_type.setText("普票(电子)");
                break;
            default:
                break;
        }

        // Opens the invoice input screen in mode 3, with the projectInfo field read when tapped
        // and this invoice's id.
        tv_status_btn_bottom_forth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.startWriteInvoiceInputActivity(3, projectInfo, "", "", bean.getId(), "", "", "");
            }
        });
        /*虚拟发票需在PC端开具*/
        tv_status_btn_bottom_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invoiceNature 2 shows a tip dialog and returns before navigating; any other
                // nature opens the input screen in mode 4.
                if (bean.getInvoiceNature() == 2) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "开具(批量开具)“虚拟发票”， 请去PC端操作。",
                            "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
                JumpHelp.startWriteInvoiceInputActivity(4, projectInfo, "", "", bean.getId(), "", "", "");

            }
        });
        /*	申请作废	*/
        tv_status_btn_bottom_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要申请作废这条发票吗？",
                        "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // optModInvoice runs with status "7" only when the dialog reports
                                // BUTTON_NEGATIVE; the dialog is dismissed in every case.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    optModInvoice(bean.getId(), "7");
                                }
                                dialog.dismiss();
                            }
                        });

            }
        });

        /*	删除	*/
        tv_status_btn_bottom_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要删除这条发票吗？",
                        "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // deleteInvoiceDraft runs only when the dialog reports
                                // BUTTON_NEGATIVE; the dialog is dismissed in every case.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    deleteInvoiceDraft(bean.getId());
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        tv_status_btn_bottom_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends status "2" at once, with no confirmation dialog, unlike the second and
                // third buttons.
                optModInvoice(bean.getId(), "2");
            }
        });

        // Tapping the card opens the invoice detail with the fixed code "20201", the type passed
        // to setItemData and auditId read when tapped.
        ll_root_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.invoiceDetail(bean.getId(), "20201", type, auditId);
            }
        });
    }

    /**
     * Binds the approval form. auditId is set before setItemData because the root click handler
     * reads the field. function_status 1 shows the approve/refuse row, the previous-step record
     * and the refusal list. Mode 2 shows the user's own audit records with an expand toggle. Any
     * other value keeps the current header and runs neither section. A null bean gives placeholder
     * text in whichever section runs.
     */
    public void setData(SaveModInvoiceModule data, ExamineApproveModule.ExamineChildList bean, int function_status) {
        auditId = bean != null ? bean.getId() : "";
        if (bean != null) {
            // Header line: submitter, then department in parentheses, then the module name in red;
            // the string is parsed by Html.fromHtml, so the values are inserted as HTML.
            tv_project_status_txt.setText(Html.fromHtml(
                    bean.getSubmitUserName() + "(" + bean.getSubmitDepName() + ")" + "提交的“<font color = '#F11F1F'>" + bean.getModuleName() + "</font>”")
            );
        }

        // Stays 0 for any function_status other than 1 or 2, which skips both record sections
        // below.
        int function = 0;
        if (function_status == 1) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            function = 1;
        } else if (function_status == 2) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            function = 2;
        }
        setItemData(data, function_status);
        // In the approval form the invoice's own buttons never show, whatever setItemData decided;
        // the ownership block always shows.
        view_bottom_btn_view.setVisibility(GONE);
        ll_invoice_ownership.setVisibility(VISIBLE);

        if (function == 1) {
            view_bottom_btn_ext.setVisibility(VISIBLE);
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            list_record.setVisibility(GONE);
            tv_todo_list.setText("上一步审批记录：");
            // With a record that has a module code, status 1 gives a green action sentence and
            // status 2 a red one; any other status leaves the text from an earlier bind. With no
            // record, or no module code, the text becomes the placeholder and the more link is
            // hidden.
            if (bean != null && bean.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(VISIBLE);
                ll_record_more.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(bean.getAuditRecord().getModuleCode())) {
                    if (bean.getAuditRecord().getAuditStatus() == 1) {//通过
                        tv_todo_list_item.setText(Html.fromHtml(bean.getAuditRecord().getAuditUserName()+
                                        "<strong><font color = '#34A854'>" + bean.getAuditRecord().getAuditAction() + "</font></strong>" +
                                        bean.getAuditRecord().getSubmitUserName()
                                        + "提交的“<font color = '#F11F1F'>" + bean.getAuditRecord().getAuditTarget() + "</font>”")
                        );
                    } else if (bean.getAuditRecord().getAuditStatus() == 2) {//驳回
                        tv_todo_list_item.setText(Html.fromHtml(bean.getAuditRecord().getAuditUserName()+
                                        "<strong><font color = '#F11F1F'>" + bean.getAuditRecord().getAuditAction() + "</font></strong>" +
                                        bean.getAuditRecord().getSubmitUserName()
                                        + "提交的“<font color = '#F11F1F'>" + bean.getAuditRecord().getAuditTarget() + "</font>”")
                        );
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

            // The refusal heading is set even when the list below is empty, in which case the
            // placeholder text replaces the list.
            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));
            // Each bind builds a new adapter over all refusal records and a new vertical layout
            // manager.
            if (bean != null && bean.getAuditRefuseRecords() != null && bean.getAuditRefuseRecords().size() > 0) {
                list_record.setVisibility(VISIBLE);
                tv_rebut_list_item.setVisibility(GONE);
                List<ExamineApproveModule.AuditRecord> list2 = bean.getAuditRefuseRecords();
                RecordListAdapter adapter2 = new RecordListAdapter(mContext, list2, "2");

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                // With nested scrolling off, the list does not take part in nested scrolling with
                // its parent.
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter2);
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
        } else if (function == 2) {
            // Only the divider needs hiding here, because the bottom button row was already hidden
            // after setItemData.
            view_bottom_line.setVisibility(INVISIBLE);//底部按钮隐藏

            ll_record_more.setVisibility(GONE);
            tv_todo_list.setVisibility(GONE);
            tv_todo_list_item.setVisibility(GONE);
            tv_rebut_list_item.setVisibility(GONE);

            // Mode 2 lists this user's audit records instead of refusals, reusing the same
            // heading, placeholder and list views.
            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));
            if (bean != null && bean.getAuditRecords() != null && bean.getAuditRecords().size() > 0) {
                // With two records or fewer there is nothing to expand, so the expand control is
                // hidden.
                if(bean.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(GONE);
                }else{
                    ll_record_more_retract_two.setVisibility(VISIBLE);
                }
                view_bottom_btn_ext.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                tv_rebut_list_item.setVisibility(GONE);
                ll_record_more_retract.setVisibility(VISIBLE);
                ll_record_more_retract.setVisibility(GONE);
                List<ExamineApproveModule.AuditRecord> list2 = bean.getAuditRecords();

                // 收起时最多显示前两条记录
                List<ExamineApproveModule.AuditRecord> list3 ;
                if(list2.size() > 2){
                    // subList returns a view backed by list2. Example: with 5 records the
                    // collapsed list has entries 0 and 1 and the expanded list has all 5; with
                    // exactly 2, list3 is list2 itself.
                    list3 = list2.subList(0, 2);
                }else{
                    list3 = list2;
                }

                RecordListAdapter adapter2 = new RecordListAdapter(mContext, list3, "2");

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter2);
                // Expand swaps the adapter to the full list and shows the collapse control, and
                // collapse swaps back to list3. Both lambdas capture this bind's lists and
                // adapter, and the next bind replaces the listeners.
                ll_record_more_retract_two.setOnClickListener(view -> {
                    ll_record_more_retract_two.setVisibility(GONE);
                    ll_record_more_retract.setVisibility(VISIBLE);
                    adapter2.setList(list2);
                });
                ll_record_more_retract.setOnClickListener(view -> {
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                    ll_record_more_retract.setVisibility(View.GONE);
                    adapter2.setList(list3);
                });

            } else {
                // Placeholder case: both toggles are hidden so no expand control points at an
                // empty list.
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);
            }
        }

        // Final copy so the anonymous handlers can capture the entry; they call getId on it when
        // tapped.
        final ExamineApproveModule.ExamineChildList auditRecord = bean;
        tv_view_bottom_btn_ext_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approve: after the confirmation reports BUTTON_NEGATIVE, auditProject is called
                // with the entry id, action "1", empty strings and an empty list. Its result
                // callback is empty, so this view changes nothing afterwards.
                CommonAlertDialog.showDialogScr2(mContext, true,"友情提示" , "",
                        "确定审批通过该申请吗？", "", "center",
                         "取消","确定", false,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    RequestHelp.auditProject(auditRecord.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                                        @Override
                                        public void OnClickButton(int index, String content, int openIndex, String mDataTime, boolean bIsUpperSearch, Object data) {

                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        tv_view_bottom_btn_ext_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuse: the edit dialog's callback passes its mDataTime argument as the third
                // parameter of auditProject with action "2", and the result callback is empty.
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int index, String content, int openIndex, String mDataTime, boolean bIsUpperSearch, Object data) {
                        RequestHelp.auditProject(auditRecord.getId(), "2", mDataTime, "", new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int index, String content, int openIndex, String mDataTime, boolean bIsUpperSearch, Object data) {

                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Caches every child view of the inflated layout; it must run after inflation and before any
     * bind method, which all dereference these fields.
     */
    private void findViewId() {
        ll_invoice_ownership = findViewById(R.id.ll_invoice_ownership);
        ll_top_one = findViewById(R.id.ll_top_one);
        ll_top_two = findViewById(R.id.ll_top_two);
        list_record = findViewById(R.id.list_record);
        ll_root_view = findViewById(R.id.ll_root_view);
        tv_invoice_money = findViewById(R.id.tv_invoice_money);
        tv_invoice_code = findViewById(R.id.tv_invoice_code);
        tv_invoice_client_name = findViewById(R.id.tv_invoice_client_name);
        tv_invoice_client_code = findViewById(R.id.tv_invoice_client_code);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_invoice_user_name = findViewById(R.id.tv_invoice_user_name);
        tv_invoice_time = findViewById(R.id.tv_invoice_time);
        ll_invoice_project = findViewById(R.id.ll_invoice_project);
        ll_project_view = findViewById(R.id.ll_project_view);
        tv_invoice_project_name = findViewById(R.id.tv_invoice_project_name);
        tv_invoice_status = findViewById(R.id.tv_invoice_status);
        view_bottom_line = findViewById(R.id.view_bottom_line);
        view_bottom_btn_view = findViewById(R.id.view_bottom_btn_view);
        tv_status_btn_bottom_first = findViewById(R.id.tv_status_btn_bottom_first);
        tv_status_btn_bottom_second = findViewById(R.id.tv_status_btn_bottom_second);
        tv_status_btn_bottom_third = findViewById(R.id.tv_status_btn_bottom_third);
        tv_status_btn_bottom_forth = findViewById(R.id.tv_status_btn_bottom_forth);
        tv_status_btn_bottom_five = findViewById(R.id.tv_status_btn_bottom_five);

        tv_project_status_txt = findViewById(R.id.tv_project_status_txt);
        view_bottom_btn_ext = findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first = findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second = findViewById(R.id.tv_view_bottom_btn_ext_second);

        tv_rebut_list = findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = findViewById(R.id.tv_rebut_list_item);
        tv_todo_list = findViewById(R.id.tv_todo_list);
        tv_todo_list_item = findViewById(R.id.tv_todo_list_item);
        ll_record_more = findViewById(R.id.ll_record_more);
        ll_record_more_retract = findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = findViewById(R.id.ll_record_more_retract_two);
        // 点击记录列表时转发给整条目的点击事件
        list_record.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root_view.performClick();
            }
            return false;
        });
    }


    /*删除当前草稿箱发票*/
    public void deleteInvoiceDraft(String id) {
        // On success it only posts an EventCenter with code 1264 on the default EventBus, leaving
        // the update to subscribers; on failure it toasts failMsg; a token failure is ignored.
        OARequestApi.deleteInvoiceDraft(id, new BaseRequestApi.ResponseMoldel<AuditRuleUserModule>() {
            @Override
            public void onSuccess(AuditRuleUserModule response) {
                EventBus.getDefault().post(new EventCenter<>(1264));
            }

            @Override
            public void onFailure(int errCode, String failMsg) {
                new CustomToast(mContext).showMessage(failMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /*变更发票状态，如申请作废*/
    public void optModInvoice(String id, String status) {
        // Uses the same callbacks as deleteInvoiceDraft. status is a string code, "7" from the
        // second button after confirmation and "2" from the fifth button directly.
        OARequestApi.optModInvoice(id, status, new BaseRequestApi.ResponseMoldel<AuditRuleUserModule>() {
            @Override
            public void onSuccess(AuditRuleUserModule response) {
                EventBus.getDefault().post(new EventCenter<>(1264));
            }

            @Override
            public void onFailure(int errCode, String failMsg) {
                new CustomToast(mContext).showMessage(failMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
