/*
 * Fills one approval card from a lock record and its audit entry. setData is the public entry
 * point. It writes the submitter header and picks one of two display modes from its type argument.
 * It then hands off to setItemData, which shows the detail section for the lock type, the status
 * badge, the reason and the date. Last, it fills the audit-record area and wires the approve and
 * reject buttons to RequestHelp.auditProject. The view fields are bound once by findViewId right
 * after inflation, and every later method depends on those bindings being in place.
 */
package com.galtatec.oa.lock.costview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.utils.PermissionFunctionUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.lock.module.ProjectArchiveLackModule;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.SetAreaListModule;

import java.util.ArrayList;
import java.util.List;

public class LockExamineView extends LinearLayout {
    /**
     * Context passed in at construction; it is used to inflate the layout, read colors, show
     * dialogs and start phone calls, so it must be set before initView runs.
     */
    private Context mContext;
    private TextView tv_project_status_txt;
    private LinearLayout ll_top_two;
    /**
     * Both display modes of setData hide this top row and show ll_top_two instead.
     */
    private LinearLayout ll_top_one;
    private LinearLayout ll_provincial_experts_view;
    private TextView tv_provincial_experts_name;
    private LinearLayout ll_examine_view;
    private TextView tv_examine_name;
    private TextView tv_examine_phone;
    private TextView tv_examine_archive_name;
    private TextView tv_examine_archive_department_name;
    private TextView tv_examine_archive_expertPost_name;
    private TextView tv_examine_archive_expertTitle_name;
    private TextView tv_examine_archive_expertSpeciality_name;
    private LinearLayout ll_enterprise_view;
    private TextView tv_enterprise_name;
    private LinearLayout ll_enterprise_product_line_view;
    private TextView tv_enterprise_product_line_name;
    private TextView tv_product_line_name;
    private LinearLayout ll_enterprise_department_view;
    private TextView tv_enterprise_department_name;
    private LinearLayout ll_enterprise_department_view_area;
    private TextView tv_enterprise_department_name_area;
    private TextView tv_enterprise_line_department_name;
    private TextView tv_enterprise_line_department_name_area;
    private TextView tv_enterprise_department_view_name;
    private TextView tv_enterprise_department_view_name_area;
    private TextView tv_enterprise_department_view_name_provincial_area;
    /**
     * Arrow next to the type-6 area text; it is visible only when that area list has more than
     * three entries.
     */
    private ImageView tv_four_right_icon2;
    private LinearLayout ll_enterprise_person_view;
    private TextView tv_enterprise_person_name;
    private TextView tv_enterprise_line_person_name;
    private TextView tv_enterprise_department_person_name;
    private TextView tv_enterprise_person_area;
    private TextView tv_enterprise_person_expertPost;
    private TextView tv_enterprise_person_name2;
    private TextView tv_enterprise_person_phone;
    private TextView tv_enterprise_person_content;
    private TextView tv_lock_reason;
    private TextView tv_data_time;
    /**
     * Receives the lock-type title that setItemData writes for each lackType case, not an amount.
     */
    private TextView tv_invoice_money;
    /**
     * Status badge whose text, color and background are chosen from lackStatus; any unrecognised
     * status hides it.
     */
    private TextView tv_status;
    /**
     * Shows the refusal records in mode 1 or the user's audit records in mode 2; each setData call
     * gives it a fresh adapter and layout manager.
     */
    private RecyclerView list_record;
    /**
     * Container for the approve and reject buttons: shown in mode 1, hidden in mode 2 when audit
     * records exist.
     */
    private LinearLayout view_bottom_btn_ext;
    private TextView tv_view_bottom_btn_ext_first;
    private TextView tv_view_bottom_btn_ext_second;

    /**
     * Label for the previous-step record; mode 1 sets its text and mode 2 hides it.
     */
    private TextView tv_todo_list;
    private TextView tv_todo_list_item;
    /**
     * setData hides this row on every call, whatever the mode.
     */
    private LinearLayout ll_record_more;
    /**
     * Collapse control: clicking it cuts the list back to the first two records and shows
     * ll_record_more_retract_two again.
     */
    private LinearLayout ll_record_more_retract;
    /**
     * Expand control: clicking it shows the whole record list and swaps itself for
     * ll_record_more_retract.
     */
    private LinearLayout ll_record_more_retract_two;
    private View view_bottom_line;
    /**
     * Arrow next to the type-7 area text; it is visible only when that area list has more than
     * three entries.
     */
    private ImageView tv_four_right_icon;
    private TextView tv_rebut_list_item;
    private TextView tv_rebut_list;

    /**
     * Passes null attributes to the two-argument constructor, so inflation and view binding run
     * for views created in code as well.
     */
    public LockExamineView(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    /**
     * mContext is assigned before initView because inflate and all later dialogs use it.
     */
    public LockExamineView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }

    public LockExamineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LockExamineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * inflate attaches the layout's children to this LinearLayout. findViewId must come after it,
     * since the ids only exist once the layout has been inflated.
     */
    private void initView() {
        inflate(mContext, R.layout.item_lock_examine, this);
        findViewId();
    }

    /**
     * Shows exactly one detail section chosen by lackType, then the status badge, the reason and
     * the date. The type parameter is not read here. Listeners set inside the cases capture bean,
     * so a click reads the record from the latest bind that reached that case.
     */
    private void setItemData(ProjectArchiveLackModule bean, int type) {

        // A null bean returns at once and leaves whatever the previous bind displayed.
        if (bean == null) return;
        /*
        * 单个记录
        * 1、全省专家锁定：查看专家档案所在省  archiveExpertProvinceName
        * 2、专家锁定：查看专家详情  archiveUserName  archiveName
        * 3、企业锁定：查看企业名称  archiveName
        * 4、企业产品线锁定：查看企业名称,产品线名称 archiveName  archiveProductlineName
        * 5、企业部门锁定：查看企业名称，产品线，部门名称  archiveName  archiveProductlineName  archiveDepartmentName
        * 6、企业部门区域锁定：查看企业名称，产品线，部门，区域 archiveName  archiveProductlineName  archiveDepartmentName  archiveProvinceList
        * 7、企业对接人锁定：查看企业名称，产品线，部门，职位，对接人，电话，区域 archiveName  archiveProductlineName  archiveDepartmentName  archivePositionName  archiveUserName  archiveProvinceList
        * */
        ll_provincial_experts_view.setVisibility(View.GONE);
        // Every section is hidden before the switch so that a view bound again with a different
        // lock type does not keep the old section visible alongside the new one.
        ll_examine_view.setVisibility(View.GONE);
        ll_enterprise_view.setVisibility(View.GONE);
        ll_enterprise_product_line_view.setVisibility(View.GONE);
        ll_enterprise_department_view.setVisibility(View.GONE);
        ll_enterprise_department_view_area.setVisibility(View.GONE);
        ll_enterprise_person_view.setVisibility(View.GONE);
        // lackType is matched as a string from "1" to "7"; any other value falls to default, which
        // leaves all sections hidden and the title text unchanged.
        switch (bean.getLackType()) {
            case "1":
                ll_provincial_experts_view.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("全省专家锁定");

                // The only field filled for the province-wide expert lock is the expert's archive
                // province name.
                tv_provincial_experts_name.setText(bean.getArchiveExpertProvinceName());
                break;
            case "2":
                ll_examine_view.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("专家锁定");

                tv_examine_name.setText(bean.getArchiveUserName());
                // Shows the first phone number. With more than one it appends the total, so three
                // numbers give "first(共3个)". With no numbers the text keeps its earlier value.
                if (bean.getTelNos() != null && bean.getTelNos().size() > 0) {
                    tv_examine_phone.setText(bean.getTelNos().get(0));
                    if (bean.getTelNos().size() > 1) {
                        tv_examine_phone.setText(bean.getTelNos().get(0) + "(共" + bean.getTelNos().size() + "个)");
                    }
                }
                tv_examine_archive_name.setText(bean.getArchiveName());
                tv_examine_archive_department_name.setText(bean.getArchiveDepartmentName());
                tv_examine_archive_expertPost_name.setText(bean.getArchiveExpertPostName());
                tv_examine_archive_expertTitle_name.setText(bean.getArchiveExpertTitleName());
                tv_examine_archive_expertSpeciality_name.setText(bean.getArchiveExpertSpeciality());
                // Decides at click time: one number dials it through PermissionFunctionUtil.phone,
                // several open a dialog listing all of them, and none does nothing.
                tv_examine_phone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getTelNos() != null && bean.getTelNos().size() > 0) {
                            if (bean.getTelNos().size() == 1) {
                                PermissionFunctionUtil.phone(mContext, bean.getTelNos().get(0));
                            } else {

                                CommonAlertDialog.showDialogMorePhone(mContext, "电话号码", bean.getTelNos(), "", "知道了", false, null);

                            }
                        }
                    }
                });
                break;
            case "3":
                ll_enterprise_view.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("企业锁定");

                tv_enterprise_name.setText(bean.getArchiveName());
                break;
            case "4":
                ll_enterprise_product_line_view.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("企业产品线锁定");

                // The product-line lock shows the enterprise name and the product-line name.
                tv_enterprise_product_line_name.setText(bean.getArchiveName());
                tv_product_line_name.setText(bean.getArchiveProductlineName());
                break;
            case "5":
                ll_enterprise_department_view.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("企业部门锁定");

                // The department lock adds the department name after the enterprise and
                // product-line names.
                tv_enterprise_department_name.setText(bean.getArchiveName());
                tv_enterprise_line_department_name.setText(bean.getArchiveProductlineName());
                tv_enterprise_department_view_name.setText(bean.getArchiveDepartmentName());
                break;
            case "6":
                ll_enterprise_department_view_area.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("企业部门区域锁定");

                tv_enterprise_department_name_area.setText(bean.getArchiveName());
                tv_enterprise_line_department_name_area.setText(bean.getArchiveProductlineName());
                tv_enterprise_department_view_name_area.setText(bean.getArchiveDepartmentName());
                // The area block runs only for a non-empty province list; otherwise the area text
                // and its click listener keep what an earlier bind set.
                if (bean.getArchiveProvinceList() != null && bean.getArchiveProvinceList().size() > 0) {
                    List<String> areaStrList = new ArrayList<>();
                    for (int i = 0; i < bean.getArchiveProvinceList().size(); i++) {
                        // A province with isWhole == 1 adds one entry, with "-全省" appended when
                        // its name contains "省". Any other isWhole value adds each of that
                        // province's city names instead. For example, a whole province "A省"
                        // followed by a partial province with cities X and Y gives ["A省-全省", "X",
                        // "Y"].
                        if (bean.getArchiveProvinceList().get(i).getIsWhole() == 1) {
                            areaStrList.add(bean.getArchiveProvinceList().get(i).getProvinceName().contains("省") ? bean.getArchiveProvinceList().get(i).getProvinceName() + "-全省" : bean.getArchiveProvinceList().get(i).getProvinceName());
                        } else {
                            for (int j = 0; j < bean.getArchiveProvinceList().get(i).getCityList().size(); j++) {
                                areaStrList.add(bean.getArchiveProvinceList().get(i).getCityList().get(j).getCityName());
                            }
                        }
                    }
                    // Logs the built list as JSON at error level, as a debug trace only.
                    Log.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                    String area = "";
                    // More than three entries shows the first three joined together plus the
                    // total, so five entries give three names followed by "（共5个）" and the arrow
                    // appears. Exactly three shows all of them with no arrow.
                    if (areaStrList.size() > 3) {
                        area = ListToString.listToString(areaStrList.subList(0, 3)) + "（共" + areaStrList.size() + "个）";
                        tv_four_right_icon2.setVisibility(View.VISIBLE);
                    } else {
                        area = ListToString.listToString(areaStrList);
                        tv_four_right_icon2.setVisibility(View.GONE);
                    }
                    // The joined text goes through TagTextView with an empty tag list, so only the
                    // plain area text is rendered.
                    tv_enterprise_department_view_name_provincial_area.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, area, new ArrayList<>(), "")));
                    // The full list is offered only when it was cut short. With more than three
                    // entries a dialog shows every area joined together, and its button just
                    // dismisses it.
                    tv_enterprise_department_view_name_provincial_area.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (areaStrList.size() > 3) {
                                CommonAlertDialog.showDialogGeneralTips(mContext, "区域", ListToString.listToString(areaStrList), "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case "7":
                ll_enterprise_person_view.setVisibility(View.VISIBLE);
                tv_invoice_money.setText("企业对接人锁定");

                // The contact-person lock fills enterprise, product line, department, position,
                // contact name, phones, content and area, in that order.
                tv_enterprise_person_name.setText(bean.getArchiveName());
                tv_enterprise_line_person_name.setText(bean.getArchiveProductlineName());
                tv_enterprise_department_person_name.setText(bean.getArchiveDepartmentName());
                tv_enterprise_person_expertPost.setText(bean.getArchivePositionName());
                tv_enterprise_person_name2.setText(bean.getArchiveUserName());

                // Same phone display rule as the expert case: the first number, plus the total
                // when there are several.
                if (bean.getTelNos() != null && bean.getTelNos().size() > 0) {
                    tv_enterprise_person_phone.setText(bean.getTelNos().get(0));
                    if (bean.getTelNos().size() > 1) {
                        tv_enterprise_person_phone.setText(bean.getTelNos().get(0) + "(共" + bean.getTelNos().size() + "个)");
                    }
                }
                // Same click rule as the expert phone: dial a single number directly, or list
                // several in a dialog.
                tv_enterprise_person_phone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getTelNos() != null && bean.getTelNos().size() > 0) {
                            if (bean.getTelNos().size() == 1) {
                                PermissionFunctionUtil.phone(mContext, bean.getTelNos().get(0));
                            } else {

                                CommonAlertDialog.showDialogMorePhone(mContext, "电话号码", bean.getTelNos(), "", "知道了", false, null);

                            }
                        }
                    }
                });
                // The archive content is set without an empty check, unlike the reason and date
                // below.
                tv_enterprise_person_content.setText(bean.getArchiveContent());
                // Builds the area list by the same rule as case 6, but writes to the person
                // section's area view and uses the tv_four_right_icon arrow.
                if (bean.getArchiveProvinceList() != null && bean.getArchiveProvinceList().size() > 0) {
                    List<String> areaStrList = new ArrayList<>();
                    for (int i = 0; i < bean.getArchiveProvinceList().size(); i++) {
                        if (bean.getArchiveProvinceList().get(i).getIsWhole() == 1) {
                            areaStrList.add(bean.getArchiveProvinceList().get(i).getProvinceName().contains("省") ? bean.getArchiveProvinceList().get(i).getProvinceName() + "-全省" : bean.getArchiveProvinceList().get(i).getProvinceName());
                        } else {
                            for (int j = 0; j < bean.getArchiveProvinceList().get(i).getCityList().size(); j++) {
                                areaStrList.add(bean.getArchiveProvinceList().get(i).getCityList().get(j).getCityName());
                            }
                        }
                    }
                    Log.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                    String area = "";
                    // Same three-entry cut as case 6; four or more entries show three names with
                    // the total and reveal the arrow.
                    if (areaStrList.size() > 3) {
                        area = ListToString.listToString(areaStrList.subList(0, 3)) + "（共" + areaStrList.size() + "个）";
                        tv_four_right_icon.setVisibility(View.VISIBLE);
                    } else {
                        area = ListToString.listToString(areaStrList);
                        tv_four_right_icon.setVisibility(View.GONE);
                    }
                    tv_enterprise_person_area.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, area, new ArrayList<>(), "")));
                    // Like case 6, a tap opens the full area list only when the shown text was cut
                    // short.
                    tv_enterprise_person_area.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (areaStrList.size() > 3) {
                                CommonAlertDialog.showDialogGeneralTips(mContext, "区域", ListToString.listToString(areaStrList), "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }

                break;
            default:
                break;
        }


        // lackStatus "1" is rejected, "2" is in progress and "3" is approved. Each has its own
        // text color and tab background, and any other value hides the badge entirely.
        switch (bean.getLackStatus()) {
            case "1":
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("审批拒绝");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                break;
            case "2":
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("审批中");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                break;
            case "3":
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("审批通过");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                break;
            default:
                tv_status.setVisibility(View.GONE);
                break;
        }

        // A null or empty reason or date is shown as "—" so the row never appears blank.
        tv_lock_reason.setText(TextUtils.isEmpty(bean.getLackReason()) ? "—" : bean.getLackReason());
        tv_data_time.setText(!TextUtils.isEmpty(bean.getRecordDate()) ? bean.getRecordDate() : "—");
    }

    /**
     * The type argument picks the mode. 1 is a pending item with the previous step, the refusal
     * records and the action buttons. 2 is the user's own audit history in a collapsible list. Any
     * other type fills only the header and the item details; the record area is left as it was,
     * apart from hiding ll_record_more. The button listeners are attached in every case.
     */
    public void setData(ProjectArchiveLackModule bean, ExamineApproveModule.ExamineChildList auditRecord, int type) {

        if (auditRecord != null) {
            // Only the module name is wrapped in a font tag. Html.fromHtml turns the concatenated
            // markup into styled text, so the names are read as HTML.
            tv_project_status_txt.setText(Html.fromHtml(auditRecord.getSubmitUserName() + "(" + auditRecord.getSubmitDepName() + ")提交的“<font color = '#F11F1F'>" + auditRecord.getModuleName() + "</font>”"));
        }

        // Stays 0 for any type other than 1 or 2, and then neither record-area branch below runs.
        int curShowType = 0;
        if (type == 1) {
            curShowType = 1;
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            curShowType = 2;
            ll_top_one.setVisibility(View.GONE);
            ll_top_two.setVisibility(View.VISIBLE);
        }
        // Item details are filled after the top rows are switched, and before the record area,
        // which does not depend on them.
        setItemData(bean, type);
        ll_record_more.setVisibility(View.GONE);
        // Mode 1 keeps both expand and collapse controls hidden because the refusal list is always
        // shown in full.
        if (curShowType == 1) {
            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
            tv_todo_list.setText("上一步审批记录：");
            // The previous-step line reads "无" when the record is missing or its moduleCode is
            // empty. Otherwise auditStatus 1 or 2 picks the color of the action word. Any other
            // status leaves the line visible with its earlier text.
            if (auditRecord.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(auditRecord.getAuditRecord().getModuleCode())) {
                    tv_todo_list_item.setText("无");
                } else {

                    if (auditRecord.getAuditRecord().getAuditStatus() == 1) {

                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() + "<strong><font color = '#34A854'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>" + auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (auditRecord.getAuditRecord().getAuditStatus() == 2) {

                        tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName() + "<strong><font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>" + auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditTarget() + "</font>”"));
                    }
                }
            } else {
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
            }

            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));

            // A non-empty refusal list replaces the "无" placeholder with the RecyclerView. Nested
            // scrolling is turned off so the list scrolls with its parent instead of on its own.
            if (auditRecord.getAuditRefuseRecords() != null && auditRecord.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(View.GONE);
                list_record.setVisibility(View.VISIBLE);
                List<ExamineApproveModule.AuditRecord> auditRecordList = auditRecord.getAuditRefuseRecords();
                // The "2" argument is passed to RecordListAdapter unchanged in both modes.
                RecordListAdapter adapter = new RecordListAdapter(mContext, auditRecordList, "2");
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter);
            } else {
                tv_rebut_list_item.setVisibility(View.VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(View.GONE);
            }

            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
            // Mode 1 is the only branch that shows the approve and reject buttons.
            view_bottom_btn_ext.setVisibility(View.VISIBLE);

        } else if (curShowType == 2) {
            // Mode 2 hides the previous-step label and uses tv_todo_list_item only as the "无"
            // placeholder when no audit records exist.
            tv_todo_list.setVisibility(View.GONE);
            tv_rebut_list_item.setVisibility(View.GONE);

            // The heading for mode 2 covers every record of this user, not only refusals.
            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));

            if (auditRecord.getAuditRecords() != null && auditRecord.getAuditRecords().size() > 0) {
                // With two records or fewer there is nothing to expand, so the expand control stays
                // hidden. Three or more records show it.
                if (auditRecord.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(View.GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                }
                // With records present the action buttons are hidden, since this mode only shows
                // history.
                view_bottom_btn_ext.setVisibility(View.GONE);
                list_record.setVisibility(View.VISIBLE);
                tv_todo_list_item.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(View.VISIBLE);
                ll_record_more_retract.setVisibility(View.GONE);
                // Both toggle listeners below capture this list and the same adapter, so expanding
                // and collapsing swap lists without creating a new adapter.
                List<ExamineApproveModule.AuditRecord> auditRecordList = auditRecord.getAuditRecords();

                // Show at most two records until the list is expanded
                RecordListAdapter adapter = new RecordListAdapter(mContext, auditRecordList.size() > 2 ? auditRecordList.subList(0, 2) : auditRecordList, "2");
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter);
                // Expanding swaps the controls and gives the adapter the full list. With five
                // records, the list goes from two rows to five.
                ll_record_more_retract_two.setOnClickListener(view -> {
                    ll_record_more_retract_two.setVisibility(View.GONE);
                    ll_record_more_retract.setVisibility(View.VISIBLE);
                    adapter.setList(auditRecordList);
                });
                // Collapsing restores the first two records through subList. subList is a view
                // over auditRecordList, not a copy.
                ll_record_more_retract.setOnClickListener(view -> {
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                    ll_record_more_retract.setVisibility(View.GONE);
                    adapter.setList(auditRecordList.size() > 2 ? auditRecordList.subList(0, 2) : auditRecordList);
                });
            } else {
                // With no records the placeholder shows "无" and the list and both toggles are
                // hidden.
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(View.GONE);
                ll_record_more_retract_two.setVisibility(View.GONE);
            }


            // INVISIBLE keeps the space the line takes up while hiding it, so the layout height
            // does not change.
            view_bottom_line.setVisibility(View.INVISIBLE);
        }

        // Approve asks for confirmation first. Only when the dialog reports BUTTON_NEGATIVE does
        // it send auditProject with the audit id and status "1". The dialog is dismissed whichever
        // button was pressed.
        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Passes empty strings and an empty list for the remaining arguments.
                            // The result callback takes no action, so the view does not change
                            // after the request.
                            RequestHelp.auditProject(auditRecord.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {

                                }
                            });
                        }
                        dialog.dismiss();
                    }
                });

            }
        });
        // Reject opens a text-input dialog. The callback's fourth argument, s1, is sent as the
        // reason along with the audit id and status "2".
        tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {

                        RequestHelp.auditProject(auditRecord.getId(), "2", s1, "", new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {

                            }
                        });

                    }
                });
            }
        });
    }

    public void setDataAdapter(SaveModInvoiceModule bean, int type, boolean isShowMore) {

    }

    /**
     * Binds every field by id from the inflated layout. It must run after inflate, each cast must
     * match the widget type in the layout, and a field whose id is missing from the layout stays
     * null.
     */
    private void findViewId() {
        tv_project_status_txt = (TextView) findViewById(R.id.tv_project_status_txt);
        ll_top_two = (LinearLayout) findViewById(R.id.ll_top_two);
        ll_top_one = (LinearLayout) findViewById(R.id.ll_top_one);
        ll_provincial_experts_view = (LinearLayout) findViewById(R.id.ll_provincial_experts_view);
        tv_provincial_experts_name = (TextView) findViewById(R.id.tv_provincial_experts_name);
        ll_examine_view = (LinearLayout) findViewById(R.id.ll_examine_view);
        tv_examine_name = (TextView) findViewById(R.id.tv_examine_name);
        tv_examine_phone = (TextView) findViewById(R.id.tv_examine_phone);
        tv_examine_archive_name = (TextView) findViewById(R.id.tv_examine_archive_name);
        tv_examine_archive_department_name = (TextView) findViewById(R.id.tv_examine_archive_department_name);
        tv_examine_archive_expertPost_name = (TextView) findViewById(R.id.tv_examine_archive_expertPost_name);
        tv_examine_archive_expertTitle_name = (TextView) findViewById(R.id.tv_examine_archive_expertTitle_name);
        tv_examine_archive_expertSpeciality_name = (TextView) findViewById(R.id.tv_examine_archive_expertSpeciality_name);
        ll_enterprise_view = (LinearLayout) findViewById(R.id.ll_enterprise_view);
        tv_enterprise_name = (TextView) findViewById(R.id.tv_enterprise_name);
        ll_enterprise_product_line_view = (LinearLayout) findViewById(R.id.ll_enterprise_product_line_view);
        tv_enterprise_product_line_name = (TextView) findViewById(R.id.tv_enterprise_product_line_name);
        tv_product_line_name = (TextView) findViewById(R.id.tv_product_line_name);
        ll_enterprise_department_view = (LinearLayout) findViewById(R.id.ll_enterprise_department_view);
        tv_enterprise_department_name = (TextView) findViewById(R.id.tv_enterprise_department_name);
        tv_enterprise_line_department_name = (TextView) findViewById(R.id.tv_enterprise_line_department_name);
        tv_enterprise_department_view_name = (TextView) findViewById(R.id.tv_enterprise_department_view_name);
        ll_enterprise_department_view_area = (LinearLayout) findViewById(R.id.ll_enterprise_department_view_area);
        tv_enterprise_department_name_area = (TextView) findViewById(R.id.tv_enterprise_department_name_area);
        tv_enterprise_line_department_name_area = (TextView) findViewById(R.id.tv_enterprise_line_department_name_area);
        tv_enterprise_department_view_name_area = (TextView) findViewById(R.id.tv_enterprise_department_view_name_area);
        tv_enterprise_department_view_name_provincial_area = (TextView) findViewById(R.id.tv_enterprise_department_view_name_provincial_area);

        tv_four_right_icon2 = (ImageView) findViewById(R.id.tv_four_right_icon2);
        ll_enterprise_person_view = (LinearLayout) findViewById(R.id.ll_enterprise_person_view);
        tv_enterprise_person_name = (TextView) findViewById(R.id.tv_enterprise_person_name);
        tv_enterprise_line_person_name = (TextView) findViewById(R.id.tv_enterprise_line_person_name);
        tv_enterprise_department_person_name = (TextView) findViewById(R.id.tv_enterprise_department_person_name);
        tv_enterprise_person_area = (TextView) findViewById(R.id.tv_enterprise_person_area);
        tv_enterprise_person_expertPost = (TextView) findViewById(R.id.tv_enterprise_person_expertPost);
        tv_enterprise_person_name2 = (TextView) findViewById(R.id.tv_enterprise_person_name2);
        tv_enterprise_person_phone = (TextView) findViewById(R.id.tv_enterprise_person_phone);
        tv_enterprise_person_content = (TextView) findViewById(R.id.tv_enterprise_person_content);
        tv_lock_reason = (TextView) findViewById(R.id.tv_lock_reason);
        tv_data_time = (TextView) findViewById(R.id.tv_data_time);
        tv_invoice_money = (TextView) findViewById(R.id.tv_invoice_money);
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
        tv_four_right_icon = (ImageView) findViewById(R.id.tv_four_right_icon);
        tv_rebut_list_item = (TextView) findViewById(R.id.tv_rebut_list_item);
        tv_rebut_list = (TextView) findViewById(R.id.tv_rebut_list);

    }
}
