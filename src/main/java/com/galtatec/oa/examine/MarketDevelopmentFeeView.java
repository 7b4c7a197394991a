/*
 * Inflates a card layout and fills it with one project's market development fee data, in either a
 * plain list mode or an approval mode. setDataAdapter (list mode) and setData (approval mode) both
 * pass the project bean through setItemData, which fills the shared fields and styles the status
 * tag. setData then overrides some of that visibility, so its steps must run in the order shown.
 * Touch listeners on the two record lists forward finger-up events to the root click, so tapping
 * inside a list opens the same detail page as tapping the card.
 */
package com.galtatec.oa.examine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordImportantListAdapter;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.ui.business_view.ProjectFilingListTypeInterestRateView;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class MarketDevelopmentFeeView extends LinearLayout {

    private Context mContext;
    /**
     * Holds the approve and reject buttons; it is shown only when setData runs with flag 1.
     */
    private LinearLayout ll_examine_view;//审批按钮容器
    private LinearLayout ll_view_red;//重要标签
    private TextView tv_red_record;//重要
    private RecyclerView list_red_record;//重要列表
    /**
     * Approve button; setData makes it open a confirmation dialog with an optional remark and then
     * send audit result "1".
     */
    private TextView tv_examine_view_success;
    /**
     * Reject button; setData makes it open a dialog and send audit result "2" with the typed
     * reason.
     */
    private TextView tv_examine_view_fail;
    /**
     * Shows the previous approval step as HTML-styled text, or "无" when there is no usable record.
     */
    private TextView tv_todo_list_item;
    private LinearLayout ll_record_more;//展开所有上一步记录布局
    /**
     * Placeholder that shows "无" when the record list below has nothing to show; it is hidden
     * whenever list_record is visible.
     */
    private TextView tv_rebut_list_item;
    /**
     * Header above tv_todo_list_item; in approved mode it is hidden along with that item.
     */
    private TextView tv_todo_list;
    /**
     * Header for list_record; its HTML text differs between pending mode (refusal records) and
     * approved mode (my own records).
     */
    private TextView tv_rebut_list;
    /**
     * Audit record list; pending mode shows every refusal record, approved mode shows two records
     * at first and can expand to all of them.
     */
    private RecyclerView list_record;
    private TextView tv_project_title;//项目名称
    private LinearLayout ll_invoice_ownership;//项目创建人抬头
    private TextView tv_top_name;//项目创建人名字
    private TextView tv_see_ys_money_six;//查看伙伴预算6%按钮
    private TextView tv_filing_dep;//所属部门
    private TextView tv_filing_cooperation_name;//公司名
    private TextView tv_filing_contractAmountText;//预计回款
    private LinearLayout ll_youhui;//优惠布局
    private TextView tv_youhui;//优惠
    private TextView tv_project_policy;//政策
    /**
     * Shows the bean's actual market amount text exactly as it arrives, with no formatting.
     */
    private TextView tv_actual_market_amount;
    private LinearLayout ll_project_view;//项目点击
    private TextView tv_status_type;//最底部状态
    /**
     * Profit and interest-rate sub-view, filled from setItemData.
     */
    private ProjectFilingListTypeInterestRateView rate_view;
    private LinearLayout ll_root_view;//整个view点击回调
    private LinearLayout ll_view_bottom_view;//底部状态布局
    private LinearLayout ll_record_more_retract;//底部单个审批记录收起布局
    private LinearLayout ll_record_more_retract_two;//底部单个审批记录所有布局
    private View view_bottom_line;//最底部view
    private LinearLayout ll_top_two;//待办top
    private LinearLayout ll_top_one;//全部top

    public MarketDevelopmentFeeView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Inflation and view lookup happen only here; the one-argument constructor reaches this
     * through this(context, null).
     */
    public MarketDevelopmentFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MarketDevelopmentFeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarketDevelopmentFeeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The inflated layout is attached to this view, and findViewId must run afterwards because it
     * searches those children.
     */
    private void initView() {
        inflate(mContext, R.layout.view_market_free_item, this);
        findViewId();
    }

    /**
     * List mode: shows the general header and hides the approval header and buttons before the
     * shared data is filled in.
     */
    public void setDataAdapter(ProjectFilingChild2Module bean, int flag) {
        ll_top_one.setVisibility(VISIBLE);
        ll_top_two.setVisibility(GONE);
        ll_invoice_ownership.setVisibility(GONE);
        setItemData(bean, true);
        ll_examine_view.setVisibility(GONE);
        // In list mode the six-percent button opens allotMoney with the project id and category,
        // not the approval detail page that setData wires up.
        tv_see_ys_money_six.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.allotMoney(bean.getId(), bean.getProjectCategory());
            }
        });
    }

    /**
     * A null bean returns at once and changes no view, so the card keeps whatever it showed
     * before; ifCallbackRoot is only passed on to rate_view.
     */
    private void setItemData(ProjectFilingChild2Module bean, boolean ifCallbackRoot) {
        //空
        if (bean == null) {
            return;
        }
        tv_actual_market_amount.setText(bean.getActualMarketAmountText());
        //项目名称
        if (!TextUtils.isEmpty(bean.getSortTitle())) {
            // The title is built as 【sortTitle】projectName【projectCode】, and each bracketed part
            // is left out when its value is empty. For example, sortTitle "A", name "B" and an
            // empty code give "【A】B". The empty list and "" mean no tags are added.
            tv_project_title.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, "【" + bean.getSortTitle() + "】" + bean.getProjectName() +
                    (TextUtils.isEmpty(bean.getProjectCode()) ? "" : "【" + bean.getProjectCode() + "】"), new ArrayList<>(), "")));
        } else {
            tv_project_title.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, bean.getProjectName() +
                    (TextUtils.isEmpty(bean.getProjectCode()) ? "" : "【" + bean.getProjectCode() + "】"), new ArrayList<>(), "")));
        }
        //点击回调
        ll_project_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TLog.e("bean", "bean1234:" + new Gson().toJson(bean));
                JumpHelp.startProjectDetails(mContext, bean.getId(), bean.getProjectItem(), bean.getProjectType());
            }
        });
        //部门
        tv_filing_dep.setText(bean.getDepName());
        //客户公司名
        tv_filing_cooperation_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(bean.getCooperationName()) ? "" : bean.getCooperationName(), new ArrayList<>(), "")));
        //优惠
        String discount = "";
        // A discount shows only when its text is non-empty and not exactly "0". A value such as
        // "0.00" still passes this check.
        if (!TextUtils.isEmpty(bean.getProjectContract().getDiscountAmountText()) && !bean.getProjectContract().getDiscountAmountText().equals("0")) {
            discount = "优惠" + bean.getProjectContract().getDiscountAmountText();
        }
        //项目类型和项目分项都不为0时附加合同个数
        if (Integer.parseInt(bean.getProjectType()) != 0 && Integer.parseInt(bean.getProjectItem()) != 0) {
            //有无优惠决定合同个数前是否加逗号
            if (TextUtils.isEmpty(discount)) {
                // With no discount the count stands alone. For example, count "3" gives "共3个合同",
                // which later becomes "(共3个合同)".
                if (!TextUtils.isEmpty(bean.getProjectContract().getContractNum()) && !bean.getProjectContract().getContractNum().equals("0")) {
                    discount = discount + "共" + bean.getProjectContract().getContractNum() + "个合同";
                }
            } else {
                // With a discount a full-width comma joins the two parts. For example, discount
                // "100" and count "3" give "优惠100，共3个合同".
                if (!TextUtils.isEmpty(bean.getProjectContract().getContractNum()) && !bean.getProjectContract().getContractNum().equals("0")) {
                    discount = discount + "，共" + bean.getProjectContract().getContractNum() + "个合同";
                }
            }
        }
        // Brackets are added only when there is some text, so with no discount and no count the
        // amount is shown bare.
        if (!TextUtils.isEmpty(discount)) {
            discount = "(" + discount + ")";
        }
        //合同金额
        tv_filing_contractAmountText.setText(bean.getProjectContract().getContractAmountText() + discount);

        //优惠是否需要展示
        if (!TextUtils.isEmpty(bean.getProjectContract().getDiscountReason()) && !TextUtils.isEmpty(bean.getProjectContract().getDiscountAmountText()) && !bean.getProjectContract().getDiscountAmountText().equals("0")) {
            ll_youhui.setVisibility(VISIBLE);
            tv_youhui.setText(bean.getProjectContract().getDiscountReason());
        } else {
            ll_youhui.setVisibility(GONE);
        }

        tv_project_policy.setText(bean.getPolicyName());

        rate_view.setData(bean.getProjectProfit(), bean.getHonourInfo(), bean.getProjectCategory(), ifCallbackRoot);
        //各种状态
        switch (ProjectStatusHelp.projectStatus(bean.getProjectStatus())) {
            case 10:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                view_bottom_line.setVisibility(VISIBLE);
                ll_view_bottom_view.setVisibility(VISIBLE);
                break;
            case 11:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                view_bottom_line.setVisibility(INVISIBLE);
                ll_view_bottom_view.setVisibility(GONE);
                break;
            case 12:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                view_bottom_line.setVisibility(VISIBLE);
                ll_view_bottom_view.setVisibility(VISIBLE);
                break;
            case 13:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                view_bottom_line.setVisibility(INVISIBLE);
                ll_view_bottom_view.setVisibility(GONE);
                break;
            case 14:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                view_bottom_line.setVisibility(INVISIBLE);
                ll_view_bottom_view.setVisibility(GONE);
                break;
            case 15:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                view_bottom_line.setVisibility(VISIBLE);
                ll_view_bottom_view.setVisibility(VISIBLE);
                break;
            case 17:
                tv_status_type.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status_type.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                view_bottom_line.setVisibility(INVISIBLE);
                ll_view_bottom_view.setVisibility(GONE);
                break;
        }
        // The status text is set after the switch for every status, including values the switch
        // does not handle.
        tv_status_type.setText(ProjectStatusHelp.projectStatusStr(bean.getProjectStatus()));
    }


    /**
     * flag 1 means pending approval and flag 2 means already approved. Any other flag leaves type
     * at 0, so only the shared data and the header are filled. examineBean is null-checked only
     * for the header; the type 1 and type 2 branches and every click handler read it, so it must
     * be non-null there.
     */
    public void setData(ProjectFilingChild2Module bean, ExamineApproveModule.ExamineChildList examineBean, int flag) {
        if (examineBean != null) {
            // The submitter name and department come first, followed by the module name in red
            // inside Chinese quotes, rendered through Html.fromHtml.
            tv_top_name.setText(Html.fromHtml(examineBean.getSubmitUserName() + "(" + examineBean.getSubmitDepName() + ")提交的“<font color = '#F11F1F'>" + examineBean.getModuleName() + "</font>”"));
        }
        int type = 0;
        //待审核信息 1待审批 2已审批
        if (flag == 1) {//待审批
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            ll_examine_view.setVisibility(VISIBLE);
            view_bottom_line.setVisibility(VISIBLE);
            type = 1;
        } else if (flag == 2) {//已审核
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            ll_examine_view.setVisibility(GONE);
            view_bottom_line.setVisibility(INVISIBLE);
            type = 2;
        }
        //projectChild2Module 显示data
        setItemData(bean, true);
        //隐藏底部状态
        ll_view_bottom_view.setVisibility(GONE);
        //显示项目创建人抬头
        ll_invoice_ownership.setVisibility(VISIBLE);
        //视图显示
        if (type == 1) {//待审批
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            list_record.setVisibility(GONE);
            tv_todo_list.setText("上一步审批记录：");
            // A null previous-step record, or one with an empty moduleCode, shows "无" and hides
            // the expand layout.
            if (examineBean.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(VISIBLE);
                ll_record_more.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(examineBean.getAuditRecord().getModuleCode())) {

                    // Status 1 colours the action green and status 2 colours it red; any other
                    // status leaves whatever text the view already held.
                    if (examineBean.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText(Html.fromHtml(examineBean.getAuditRecord().getAuditUserName() + "<strong><font color = '#34A854'>" + examineBean.getAuditRecord().getAuditAction() + "</font></strong>" + examineBean.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + examineBean.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (examineBean.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(examineBean.getAuditRecord().getAuditUserName() + "<strong><font color = '#F11F1F'>" + examineBean.getAuditRecord().getAuditAction() + "</font></strong>" + examineBean.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>" + examineBean.getAuditRecord().getAuditTarget() + "</font>”"));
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
            //待审批的时候显示审批按钮
            ll_examine_view.setVisibility(VISIBLE);

            // This line runs again because the status switch in setItemData may have made the line
            // INVISIBLE.
            view_bottom_line.setVisibility(VISIBLE);

            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));

            // Pending mode shows every refusal record; a null or empty list shows "无" instead.
            if (examineBean.getAuditRefuseRecords() != null && examineBean.getAuditRefuseRecords().size() > 0) {
                list_record.setVisibility(VISIBLE);
                tv_rebut_list_item.setVisibility(GONE);
                List<ExamineApproveModule.AuditRecord> arrayList = examineBean.getAuditRefuseRecords();
                RecordListAdapter adapter = new RecordListAdapter(mContext, arrayList, "2");
                LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(layoutmanager);
                list_record.setAdapter(adapter);
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }
            tv_red_record.setText(Html.fromHtml("<font color='#F11F1F'>重要</font>的审批说明："));
            // The important-remarks block appears only when there is at least one pass-reason
            // record; otherwise the whole block is hidden.
            if (examineBean.getAuditPassReasonRecords() != null && examineBean.getAuditPassReasonRecords().size() > 0) {
                ll_view_red.setVisibility(VISIBLE);
                List<ExamineApproveModule.AuditRecord> arrayList = examineBean.getAuditPassReasonRecords();
                RecordImportantListAdapter importantListAdapter = new RecordImportantListAdapter(mContext, arrayList, "2");
                list_red_record.setNestedScrollingEnabled(false);
                list_red_record.setAdapter(importantListAdapter);
            } else {
                ll_view_red.setVisibility(GONE);
            }
            // The expand and collapse bars stay hidden in pending mode because the refusal list is
            // already shown in full.
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
        } else if (type == 2) {//已审批
            // Approved mode has no previous-step section, so its expand layout, header and text
            // are all hidden.
            ll_record_more.setVisibility(GONE);

            tv_todo_list.setVisibility(GONE);

            tv_todo_list_item.setVisibility(GONE);

            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));
            if (examineBean.getAuditRecords() != null && examineBean.getAuditRecords().size() > 0) {

                //列表字段超过2条显示隐藏字段布局
                if (examineBean.getAuditRecords().size() <= 2) {
                    // The expand/collapse bar only appears when there are more than two records.
                    // With two or fewer the collapsed list is already complete.
                    ll_record_more_retract_two.setVisibility(GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(VISIBLE);
                }

                ll_record_more_retract.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                tv_rebut_list_item.setVisibility(GONE);

                List<ExamineApproveModule.AuditRecord> arrayList = examineBean.getAuditRecords();
                List<ExamineApproveModule.AuditRecord> records;
                // The first view shows two records. For example, 5 records show records 0 and 1,
                // and the expand bar is visible. subList returns a view backed by the original
                // list, not a copy.
                if (arrayList.size() > 2) {
                    records = arrayList.subList(0, 2);
                } else {
                    records = arrayList;
                }
                RecordListAdapter adapter = new RecordListAdapter(mContext, records, "2");
                LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(layoutmanager);
                list_record.setAdapter(adapter);

                // Both listeners keep the full list, so expanding and collapsing work on the same
                // data and the same adapter instance.
                List<ExamineApproveModule.AuditRecord> finalArrayList = arrayList;
                // Expand: swaps the bars and gives the adapter every record.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_record_more_retract_two.setVisibility(GONE);
                        ll_record_more_retract.setVisibility(VISIBLE);
                        adapter.setList(finalArrayList);
                    }
                });
                // Collapse: recomputes the first two records the same way as the first display, so
                // collapsing after expanding returns to that view.
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_record_more_retract_two.setVisibility(VISIBLE);
                        ll_record_more_retract.setVisibility(GONE);
                        List<ExamineApproveModule.AuditRecord> records;
                        if (finalArrayList.size() > 2) {
                            records = finalArrayList.subList(0, 2);
                        } else {
                            records = finalArrayList;
                        }
                        adapter.setList(records);
                    }
                });
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);
            }
        }
        // The dialog's remark is optional; confirming sends examineBean's id, "1" and the remark.
        // The result callback is empty, so this view does not refresh itself after the request.
        tv_examine_view_success.setOnClickListener(view -> CommonAlertDialog.showDialogScrEdit(mContext, true,
                "确定审批通过吗", "如有重要备注说明, 你可以在下方填写。<br>(<font color=#F11F1F>非必填</font>)", "请填写备注说明", "取消",
                "确定审批通过", false, false, (index, content, index2, remark, flag2, other) -> RequestHelp.auditProject(examineBean.getId(), "1", remark,
                                "", new ArrayList<>(), (index3, content2, index4, remark2, flag3, other2) -> {
                                })
        ));
        // Reject sends "2" with the typed text as the remark; as with approve, the result callback
        // does nothing.
        tv_examine_view_fail.setOnClickListener(view -> CommonAlertDialog.showDialogScrEdit(mContext, true,
                "确定拒绝吗？请填写理由", "", "", "取消", "确定", false, (index, content, index2, remark, flag2, other) -> RequestHelp.auditProject(examineBean.getId(), "2", remark, "", new ArrayList<>(), (index3, content2, index4, remark2, flag3, other2) -> {
                        })));
        // Opens the approval detail page. The third argument joins the examine id and module code,
        // for example id "7" and code "X" give "7&moduleCode=X".
        ll_root_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.allotMoneyDetail(bean.getId(), flag, examineBean.getId() + "&moduleCode=" + examineBean.getModuleCode(), bean.getProjectCategory());
            }
        });
        // In approval mode the six-percent button opens the same detail target as tapping the
        // card.
        tv_see_ys_money_six.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.allotMoneyDetail(bean.getId(), flag, examineBean.getId() + "&moduleCode=" + examineBean.getModuleCode(), bean.getProjectCategory());
            }
        });
    }

    /**
     * The lookups depend on the layout that initView inflates first; a missing id leaves its field
     * null.
     */
    private void findViewId() {
        ll_view_red = findViewById(R.id.ll_view_red);
        tv_red_record = findViewById(R.id.tv_red_record);
        list_red_record = findViewById(R.id.list_red_record);
        ll_invoice_ownership = findViewById(R.id.ll_invoice_ownership);
        ll_top_one = findViewById(R.id.ll_top_one);
        ll_top_two = findViewById(R.id.ll_top_two);
        rate_view = findViewById(R.id.rate_view);
        tv_top_name = findViewById(R.id.tv_top_name);
        tv_see_ys_money_six = findViewById(R.id.tv_see_ys_money_six);
        tv_filing_dep = findViewById(R.id.tv_filing_dep);
        tv_filing_cooperation_name = findViewById(R.id.tv_filing_cooperation_name);
        tv_filing_contractAmountText = findViewById(R.id.tv_filing_contractAmountText);
        tv_project_title = findViewById(R.id.tv_project_title);
        tv_project_policy = findViewById(R.id.tv_project_policy);
        tv_actual_market_amount = findViewById(R.id.tv_actual_market_amount);
        view_bottom_line = findViewById(R.id.view_bottom_line);
        ll_view_bottom_view = findViewById(R.id.ll_view_bottom_view);
        tv_status_type = findViewById(R.id.tv_status_type);
        ll_project_view = findViewById(R.id.ll_project_view);
        ll_youhui = findViewById(R.id.ll_youhui);
        tv_youhui = findViewById(R.id.tv_youhui);
        ll_examine_view = findViewById(R.id.ll_examine_view);
        tv_examine_view_success = findViewById(R.id.tv_examine_view_success);
        tv_examine_view_fail = findViewById(R.id.tv_examine_view_fail);
        tv_rebut_list = findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = findViewById(R.id.tv_rebut_list_item);
        tv_todo_list = findViewById(R.id.tv_todo_list);
        tv_todo_list_item = findViewById(R.id.tv_todo_list_item);
        ll_record_more = findViewById(R.id.ll_record_more);
        ll_record_more_retract = findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = findViewById(R.id.ll_record_more_retract_two);
        list_record = findViewById(R.id.list_record);
        ll_root_view = findViewById(R.id.ll_root_view);
        // On each finger-up the root view's click is fired, so tapping a record opens the card's
        // detail page. Returning false lets the RecyclerView still handle the event itself.
        list_record.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ll_root_view.performClick();
            }
            return false;
        });
        // Same forwarding for the important-remarks list, so taps there also reach the root click.
        list_red_record.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ll_root_view.performClick();
            }
            return false;
        });
    }
}
