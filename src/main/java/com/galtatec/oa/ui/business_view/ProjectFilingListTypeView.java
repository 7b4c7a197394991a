/*
 * Binds one project filing record to a card view inflated from a layout, in two modes. setData is
 * for plain lists; setDataAdapter is for approval lists and also fills an approval header and
 * audit-record lists. Both modes store the caller's click listener and funnel into setItemData.
 * setItemData fills the text rows, decides which rows show from the project's item, type, status
 * and contract fields, and wires the card click to either a draft editor or the details screen. It
 * also hands the record to the rate and bottom-button child views, while setTitle builds the title
 * with its tag chips and unread dot. Clicks from the bottom buttons come back through
 * OnClickButton and go on to the stored listener.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.graphics.Color;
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
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.invoice.adapter.RecordImportantListAdapter;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.torsarex.app.commonlib.ui.widgets.common.ShadowLayout;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickCallBackListener so it can pass itself to btn_view as the button listener and
 * relay those clicks outward.
 */
public class ProjectFilingListTypeView extends LinearLayout implements OnClickCallBackListener {
    private  Context mContext;
    private TextView tv_filing_dep,tv_filing_cooperation_name,tv_filing_date,tv_filing_contractAmountText,tv_extensionReject,tv_extensionReject2,tv_youhui;
    private TextView tv_contract_amount_text,tv_contract_amount_note_text;
    private LinearLayout ll_hetong_baojia,ll_invoice_ownership,ll_youhui,ll_extensionReject,ll_extensionReject2;
    private TextView tv_filing_title; //项目标题信息
    private View ll_top_view_one;
    private View view_income_top_line;
    private TextView tv_rebut_list_item,tv_rebut_list;
    private LinearLayout ll_dep_view,ll_unit_view,ll_time_view,ll_contract_amount_text,ll_contract_amount_note_text;
    private ProjectFilingListBottomBtnView btn_view;
    private ProjectFilingListTypeInterestRateView rate_view;
    private TextView tv_check_filing;
    private LinearLayout ll_check_filing;
    private LinearLayout ll_top_one,ll_top_two;
    private TextView tv_project_status_txt;
    private TextView tv_todo_list_item,tv_todo_list;
    private LinearLayout ll_record_more;

    private LinearLayout ll_record_more_retract;
    private LinearLayout ll_record_more_retract_two;
    private RecyclerView list_record;
    private LinearLayout  ll_shadow_child;
    private TextView tv_red_num,tv_project_status;
    private TextView tv_red_record;
    private LinearLayout ll_view_red;

    private ShadowLayout layout_shadow;
    /**
     * Set on every setData or setDataAdapter call and read later by the check-filing click and by
     * OnClickButton, so it always holds the listener from the most recent binding.
     */
    private OnClickCallBackListener onClickCallBackListener;
    private RecyclerView list_red_record;
    /**
     * Pushed into btn_view on each setItemData call, so a change here takes effect at the next
     * binding, not on the current one.
     */
    private int strategic;

    public ProjectFilingListTypeView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * mContext is assigned before initView because inflation and the record adapters built later
     * use it; the one-argument constructor reaches inflation only by delegating here.
     */
    public ProjectFilingListTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();

    }

    public ProjectFilingListTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProjectFilingListTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setStrategic(int strategic) {
        this.strategic = strategic;
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, which findViewId then relies on to look them up.
        inflate(mContext, R.layout.view_project_filing_list_type, this);
        findViewId();
    }
    private void findViewId() {
        tv_rebut_list = (TextView) findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = (TextView) findViewById(R.id.tv_rebut_list_item);

        ll_top_view_one = (View) findViewById(R.id.ll_top_view_one);
        tv_filing_title = (TextView) findViewById(R.id.tv_filing_title);
        tv_filing_dep = (TextView) findViewById(R.id.tv_filing_dep);
        tv_filing_cooperation_name = (TextView) findViewById(R.id.tv_filing_cooperation_name);

        tv_filing_date = (TextView) findViewById(R.id.tv_filing_date);
        tv_filing_contractAmountText = (TextView) findViewById(R.id.tv_filing_contractAmountText);
        ll_hetong_baojia = (LinearLayout) findViewById(R.id.ll_hetong_baojia);
        ll_extensionReject = (LinearLayout) findViewById(R.id.ll_extensionReject);
        ll_extensionReject2 = (LinearLayout) findViewById(R.id.ll_extensionReject2);
        tv_extensionReject = (TextView) findViewById(R.id.tv_extensionReject);
        tv_extensionReject2 = (TextView) findViewById(R.id.tv_extensionReject2);

        ll_invoice_ownership = (LinearLayout) findViewById(R.id.ll_invoice_ownership);
        ll_youhui = (LinearLayout) findViewById(R.id.ll_youhui);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        ll_dep_view=(LinearLayout)findViewById(R.id.ll_dep_view);

        ll_unit_view=(LinearLayout)findViewById(R.id.ll_unit_view);
        ll_time_view=(LinearLayout)findViewById(R.id.ll_time_view);
        ll_contract_amount_text=(LinearLayout)findViewById(R.id.ll_contract_amount_text);
        tv_contract_amount_text=(TextView)findViewById(R.id.tv_contract_amount_text);

        tv_contract_amount_note_text=(TextView)findViewById(R.id.tv_contract_amount_note_text);
        // The underlined hint text is set once here, while its click target is rewired on every
        // binding in setItemData.
        tv_contract_amount_note_text.setText(Html.fromHtml("<u>“点击去主项目查看完整统计”</u>"));

        ll_contract_amount_note_text=(LinearLayout)findViewById(R.id.ll_contract_amount_note_text);

        rate_view=(ProjectFilingListTypeInterestRateView)findViewById(R.id.rate_view);
        btn_view=(ProjectFilingListBottomBtnView)findViewById(R.id.btn_view);
        view_income_top_line=(View)findViewById(R.id.view_income_top_line);

        layout_shadow= (ShadowLayout)findViewById(R.id.layout_shadow);
        ll_shadow_child=(LinearLayout)findViewById(R.id.ll_shadow_child);

        tv_red_num=(TextView)findViewById(R.id.tv_red_num);
        tv_check_filing=(TextView)findViewById(R.id.tv_check_filing);
        ll_check_filing=(LinearLayout)findViewById(R.id.ll_check_filing);

        ll_top_one=(LinearLayout)findViewById(R.id.ll_top_one);
        ll_top_two=(LinearLayout)findViewById(R.id.ll_top_two);
        tv_project_status_txt=(TextView)findViewById(R.id.tv_project_status_txt);
        tv_todo_list=(TextView)findViewById(R.id.tv_todo_list);
        tv_todo_list_item=(TextView)findViewById(R.id.tv_todo_list_item);
        ll_record_more=(LinearLayout)findViewById(R.id.ll_record_more);

        ll_record_more_retract=(LinearLayout)findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two=(LinearLayout)findViewById(R.id.ll_record_more_retract_two);
        list_record=(RecyclerView)findViewById(R.id.list_record);
        tv_project_status=(TextView)findViewById(R.id.tv_project_status);
        ll_view_red=(LinearLayout)findViewById(R.id.ll_view_red);
        tv_red_record=(TextView)findViewById(R.id.tv_red_record);
        list_red_record=(RecyclerView)findViewById(R.id.list_red_record);

        // A tap released on the record list is forwarded as a click on the card, so tapping inside
        // the list opens the item like tapping the card itself; returning false leaves the event
        // to the RecyclerView as well, so it can still scroll.
        list_record.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    layout_shadow.performClick();
                }
                return false;
            }
        });

        // Same forwarding as the record list, for the important-records list.
        list_red_record.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    layout_shadow.performClick();
                }
                return false;
            }
        });

    }

    /**
     * Approval-list binding: maps collectType to an internal collectionType, fills the header and
     * shared rows through setItemData, then fills the audit-record sections for that mode. With
     * collectType 1 or 2, examineChildList must be non-null, because those branches call its
     * getters without a check.
     */
    public void setDataAdapter(ProjectFilingChild2Module data, String  taPutObject, ExamineApproveModule.ExamineChildList examineChildList,int collectType, OnClickCallBackListener onClickCallBackListener) {

        this.onClickCallBackListener=onClickCallBackListener;
        // Stays 0 unless collectType is 1 or 2; other values also leave the header visibilities as
        // they were before this call.
        int collectionType = 0;

        if(examineChildList!=null){
            // The header reads as "submitter (department) submitted '<module>'", with the module
            // name in red through an HTML font tag.
            tv_project_status_txt.setText(Html.fromHtml(
                    examineChildList.getSubmitUserName()
                            + "(" + examineChildList.getSubmitDepName() + ")提交的“<font color = '#F11F1F'>"
                            + examineChildList.getModuleName() + "</font>”"));
        }

        // For example, collectType 1 becomes collectionType 13, which drives the record branch
        // below and the card's click target. collectType 2 becomes 14.
        if(collectType==1){
            ll_top_view_one.setVisibility(VISIBLE);
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            collectionType = 13;
        }else if(collectType==2){
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            ll_top_view_one.setVisibility(VISIBLE);
            collectionType = 14;
        }

        // The record sections below are filled even when setItemData returns early on null data,
        // since the branches depend only on examineChildList.
        setItemData(data,taPutObject,examineChildList,collectionType,onClickCallBackListener);

        // Mode 13 shows the previous approval step, every refusal record and the important
        // approval notes.
        if(collectionType==13){
            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
            tv_todo_list.setText("上一步审批记录：");
            // A null audit record, or one with an empty module code, shows "无" and hides the
            // "more" row instead.
            if(examineChildList.getAuditRecord()!=null){
                tv_todo_list_item.setVisibility(View.VISIBLE);
                ll_record_more.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(examineChildList.getAuditRecord().getModuleCode())){
                    // Status 1 draws the action in bold green and status 2 in bold red. Any other
                    // status leaves the text from the previous binding unchanged while the row
                    // stays visible.
                    if(examineChildList.getAuditRecord().getAuditStatus()==1){
                        tv_todo_list_item.setText(Html.fromHtml(
                                examineChildList.getAuditRecord().getAuditUserName()+"<strong><font color = '#34A854'>"
                                        +examineChildList.getAuditRecord().getAuditAction() +"</font></strong>"
                                        + examineChildList.getAuditRecord().getSubmitUserName()
                                        + "提交的“<font color = '#F11F1F'>"
                                        + examineChildList.getAuditRecord().getAuditTarget() + "</font>”"));

                    }else if(examineChildList.getAuditRecord().getAuditStatus()==2){
                        tv_todo_list_item.setText(Html.fromHtml(
                                examineChildList.getAuditRecord().getAuditUserName()+"<strong><font color = '#F11F1F'>"
                                        +examineChildList.getAuditRecord().getAuditAction() +"</font></strong>"
                                        + examineChildList.getAuditRecord().getSubmitUserName()
                                        + "提交的“<font color = '#F11F1F'>"
                                        + examineChildList.getAuditRecord().getAuditTarget() + "</font>”"));
                    }

                }else{
                    tv_todo_list_item.setText("无");
                    ll_record_more.setVisibility(View.GONE);
                }
            }else{
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                ll_record_more.setVisibility(View.GONE);
            }
            // 显示拒绝记录
            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));
            // Refusal records are shown in full with no truncation; a null or empty list shows "无"
            // in place of the list.
            if(examineChildList.getAuditRefuseRecords()!=null&&examineChildList.getAuditRefuseRecords().size()>0){
                tv_rebut_list_item.setVisibility(View.GONE);
                list_record.setVisibility(View.VISIBLE);
                List<ExamineApproveModule.AuditRecord> auditRefuseRecords = examineChildList.getAuditRefuseRecords();
                // A new adapter and layout manager are built on each binding, replacing whatever
                // the list held from an earlier record.
                RecordListAdapter adapter = new RecordListAdapter(mContext, auditRefuseRecords, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(adapter);
            }else{
                tv_rebut_list_item.setVisibility(View.VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(View.GONE);
            }

            //显示红色记录
            tv_red_record.setText(Html.fromHtml("<font color='#F11F1F'>重要</font>的审批说明："));
            // The whole important-notes block is hidden when the list is null or empty, rather
            // than showing "无".
            if(examineChildList.getAuditPassReasonRecords()!=null
                    && examineChildList.getAuditPassReasonRecords().size()>0){
                ll_view_red.setVisibility(View.VISIBLE);
                List<ExamineApproveModule.AuditRecord> auditPassReasonRecords = examineChildList.getAuditPassReasonRecords();
                RecordImportantListAdapter RecordImportantListAdapter = new RecordImportantListAdapter(mContext, auditPassReasonRecords, "2");
                list_red_record.setNestedScrollingEnabled(false);
                list_red_record.setAdapter(RecordImportantListAdapter);
            }else{
                ll_view_red.setVisibility(View.GONE);
            }

            ll_record_more_retract.setVisibility(View.GONE);
            ll_record_more_retract_two.setVisibility(View.GONE);
            // Both approval modes show the invoice-ownership row, which setData hides for plain
            // lists.
            ll_invoice_ownership.setVisibility(View.VISIBLE);
        }else if(collectionType==14){
            ll_record_more.setVisibility(View.GONE);
            tv_todo_list.setVisibility(View.GONE);
            tv_rebut_list_item.setVisibility(View.GONE);

            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));

            if(examineChildList.getAuditRecords()!=null&&examineChildList.getAuditRecords().size()>0){

                // The expand button is shown only when there are more than two records.
                if(examineChildList.getAuditRecords().size()<=2){
                    ll_record_more_retract_two.setVisibility(View.GONE);
                }else{
                    ll_record_more_retract_two.setVisibility(View.VISIBLE);
                }

                list_record.setVisibility(View.VISIBLE);
                tv_todo_list_item.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(View.VISIBLE);

                ll_record_more_retract.setVisibility(View.GONE);
                List<ExamineApproveModule.AuditRecord> auditRecords = examineChildList.getAuditRecords();
                // For five records, the list starts with records 0 and 1 and the expand control is
                // visible. The subList is a view over the original list, not a copy.
                if(auditRecords.size()>2){
                    auditRecords = auditRecords.subList(0, 2);
                }

                // The adapter is captured by both click listeners below, so expanding and
                // collapsing swap its list in place instead of rebuilding the RecyclerView.
                RecordListAdapter adapter = new RecordListAdapter(mContext, auditRecords, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(adapter);

                // A separate variable is needed because auditRecords is reassigned above and so
                // cannot be captured by the anonymous listeners; this one holds the two-item list
                // for collapsing.
                List<ExamineApproveModule.AuditRecord> finalAuditRecords = auditRecords;
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_record_more_retract_two.setVisibility(View.GONE);
                        ll_record_more_retract.setVisibility(View.VISIBLE);
                        // Expanding re-reads the full list from examineChildList, so all records
                        // show until the collapse control is tapped.
                        adapter.setList(examineChildList.getAuditRecords());
                    }
                });

                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_record_more_retract_two.setVisibility(View.VISIBLE);
                        ll_record_more_retract.setVisibility(View.GONE);
                        // Collapsing restores the first-two list captured at binding time and
                        // shows the expand control again.
                        adapter.setList(finalAuditRecords);
                    }
                });
            }else{
                // With no records, "无" stands in for the list and both expand and collapse
                // controls are hidden.
                tv_todo_list_item.setVisibility(View.VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(View.GONE);
                ll_record_more_retract.setVisibility(View.GONE);
                ll_record_more_retract_two.setVisibility(View.GONE);
            }

            ll_invoice_ownership.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plain-list binding: shows the normal header, hides the approval-only rows, and binds with no
     * extra text and no approval record. The caller's collectionType then decides tags, the check
     * box and the click target.
     */
    public void setData(ProjectFilingChild2Module data, int collectionType, OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener=onClickCallBackListener;
        ll_top_one.setVisibility(VISIBLE);
        ll_top_two.setVisibility(GONE);
        ll_invoice_ownership.setVisibility(View.GONE);
        ll_top_view_one.setVisibility(View.GONE);
        // Passing null for examineChildList makes the detail jump send an empty extra string and
        // leaves btn_view without approval data.
        setItemData(data,"",null,collectionType,onClickCallBackListener);
    }

    /**
     * Fills every shared row from data. Each visibility is set explicitly on both branches so a
     * view bound again shows nothing left over from the previous record.
     */
    private void setItemData(ProjectFilingChild2Module data,String taPutObject,ExamineApproveModule.ExamineChildList examineChildList,int collectionType, OnClickCallBackListener onClickCallBackListener) {
        // Null data leaves the whole card, including its click listeners, as the last binding set
        // it.
        if(data==null){
            return;
        }
        // Registering a click listener also makes layout_shadow clickable, which is why the
        // non-clickable check runs only at the very end of this method.
        layout_shadow.setOnClickListener(v->{
            //草稿状态
            if("0".equals(data.getProjectStatus())){

                // Draft routing depends on projectItem and projectType together. For example, item
                // "1" with type "1" opens the overpay editor with mode 3, while item "0" with type
                // "0" matches no case and the tap does nothing.
                switch (data.getProjectItem()) {
                    case "0":

                        switch (data.getProjectType()) {
                            case "1":
                                OAHelp.startSingleFilingActivity(2, data.getId(), "draft");
                                break;
                            case "2":
                                OAHelp.startSingleFilingActivity(3, data.getId(), "draft");
                                break;
                        }
                        break;
                    case "1":
                        switch (data.getProjectType()) {
                            case "0":
                                OAHelp.startSingleFilingActivity(1, data.getId(), "draft");
                                break;
                            case "1":
                                OAHelp.startOverpayFilingActivity(3, data.getId(), "draft");
                                break;
                            case "2":
                                OAHelp.startOverpayFilingActivity(5, data.getId(), "draft");
                                break;
                        }
                        break;


                }

            }else{
                // When the approval record has a non-empty id, the extra argument is that id
                // followed by "&moduleCode=" and the module code; otherwise it is an empty string.
                JumpHelp.startProjectDetails(mContext, data.getId(), data.getProjectItem(), data.getProjectType(),collectionType,
                        examineChildList !=null && !(TextUtils.isEmpty(examineChildList.getId())) ?  examineChildList.getId()+"&moduleCode="+examineChildList.getModuleCode():"");
                    // After opening details, the record is marked read locally, the unread dot is
                    // hidden, and event 1266 carrying the project id is posted so list screens can
                    // refresh that item.
                    data.setIsRead("1");
                tv_red_num.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventCenter<String>(1266,data.getId()));//刷新项目列表列表item
            }
        });
        //标题头加签以及标记颜色
        setTitle(data,collectionType);
        //项目所在部门
        tv_filing_dep.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                 data.getDepName() + "-" + data.getLeaderUserName(), new ArrayList<>(), "")));
        //合作单位
        tv_filing_cooperation_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
                TextUtils.isEmpty(data.getCooperationName()) ? "" : data.getCooperationName(), new ArrayList<>(), "")));

        // Status 1 shows the filing date with the days since expiry in bold red; status 3 shows
        // the remaining days the same way. SpanExtTagHandler is what renders the custom spanExt
        // style tags.
        if(ProjectStatusHelp.projectStatus(data.getProjectStatus())==1){ //已过期
            String aa="<spanExt>"+data.getFilingsDate()+"(已过期<spanExt style=\"font-weight:bold; font-size:16px;color:#F11F1F\">"+data.getExpirationDay()+"</spanExt>天)</spanExt>";
            tv_filing_date.setText(Html.fromHtml(aa, null, new SpanExtTagHandler(mContext, null)));
        }else if(ProjectStatusHelp.projectStatus(data.getProjectStatus())==3){
            // projectType and projectItem must be numeric strings here, since Integer.parseInt
            // throws NumberFormatException otherwise. When both are above zero, the plain date is
            // shown with no countdown.
            if(Integer.parseInt(data.getProjectType())>0 && Integer.parseInt(data.getProjectItem())>0){
                tv_filing_date.setText(data.getFilingsDate());
            }else{
                String aa="<spanExt>"+data.getFilingsDate()+"(剩余<spanExt style=\"font-weight:bold; font-size:16px;color:#F11F1F\">"+data.getExpirationDay()+"</spanExt>天)</spanExt>";
                tv_filing_date.setText(Html.fromHtml(aa, null, new SpanExtTagHandler(mContext, null)));
            }
        }else {
            tv_filing_date.setText(data.getFilingsDate());
        }

        // The extension-refusal text shows only when it is non-empty and the project status maps
        // to 3.
        if(TextUtils.isEmpty(data.getExtensionReject())){
            ll_extensionReject.setVisibility(View.GONE);
        }else{
            if(ProjectStatusHelp.projectStatus(data.getProjectStatus())==3){
                ll_extensionReject.setVisibility(View.VISIBLE);
                tv_extensionReject.setText(data.getExtensionReject());
            }else{
                ll_extensionReject.setVisibility(View.GONE);
            }
        }

        // taPutObject comes only from setDataAdapter; setData passes an empty string, which keeps
        // this row hidden.
        if(TextUtils.isEmpty(taPutObject)){
            ll_extensionReject2.setVisibility(View.GONE);
        }else{
            ll_extensionReject2.setVisibility(View.VISIBLE);
            tv_extensionReject2.setText(taPutObject);
        }


        // With no contract object, the whole contract and discount block is hidden and none of the
        // amount text below is built.
        if(data.getProjectContract()==null){
            ll_hetong_baojia.setVisibility(View.GONE);
        }else{
            ll_hetong_baojia.setVisibility(View.VISIBLE);
            String contractNumTv="";
            // A discount of "0" counts as no discount, both here and for the discount-reason row
            // below.
            if(!TextUtils.isEmpty(data.getProjectContract().getDiscountAmountText()) && !(data.getProjectContract().getDiscountAmountText().equals("0"))){
                contractNumTv="优惠"+data.getProjectContract().getDiscountAmountText();
            }
            // The contract count is appended only when both type and item are non-zero, using a
            // Chinese comma when a discount part already exists.
            if(Integer.parseInt(data.getProjectType())!=0 && Integer.parseInt(data.getProjectItem())!=0){
                if(TextUtils.isEmpty(contractNumTv)){
                    if(!TextUtils.isEmpty(data.getProjectContract().getContractNum()) && !(data.getProjectContract().getContractNum().equals("0"))){
                        contractNumTv=contractNumTv+"共"+data.getProjectContract().getContractNum()+"个合同";
                    }
                }else{
                    if(!TextUtils.isEmpty(data.getProjectContract().getContractNum()) && !(data.getProjectContract().getContractNum().equals("0"))){
                        contractNumTv=contractNumTv+"，共"+data.getProjectContract().getContractNum()+"个合同";
                    }
                }
            }

            // Worked example: discount "100", contract count "3", type 1 and item 1 give
            // "(优惠100，共3个合同)". Discount "0" with count "2" gives "(共2个合同)", and an empty suffix
            // adds nothing to the amount text.
            if(!TextUtils.isEmpty(contractNumTv)){
                contractNumTv="("+contractNumTv+")";
            }
            tv_filing_contractAmountText.setText(data.getProjectContract().getContractAmountText()+contractNumTv);
            // The discount-reason row needs a non-empty reason and a discount other than empty or
            // "0".
            if(TextUtils.isEmpty(data.getProjectContract().getDiscountReason())
                    || TextUtils.isEmpty(data.getProjectContract().getDiscountAmountText())
                    || data.getProjectContract().getDiscountAmountText().equals("0")){
                ll_youhui.setVisibility(View.GONE);
            }else {
                ll_youhui.setVisibility(View.VISIBLE);
                tv_youhui.setText(data.getProjectContract().getDiscountReason());
            }
        }

        //主项目合同信息调用
        if (data.getProjectItem().equals("0") && (data.getProjectType().equals("1") || data.getProjectType().equals("2"))) {
            // Only a main project (item "0") of type "1" or "2" shows its income amount; every
            // other combination hides this row.
            ll_contract_amount_text.setVisibility(View.VISIBLE);
            tv_contract_amount_text.setText(data.getIncomeAmountText());
        } else {
            ll_contract_amount_text.setVisibility(View.GONE);
        }

        // Opens the parent project's details with item "1" and this record's type. It is rewired
        // per binding so the tap follows the current record.
        tv_contract_amount_note_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.startProjectDetails(mContext,data.getParentId(), "1", data.getProjectType());
            }
        });

            // Item "9" hides the department, cooperation-unit and date rows together with the line
            // above them.
            if (data.getProjectItem().equals("9")){
                view_income_top_line.setVisibility(GONE);
                ll_dep_view.setVisibility(GONE);
                ll_unit_view.setVisibility(GONE);
                ll_time_view.setVisibility(GONE);
            }else{
                view_income_top_line.setVisibility(VISIBLE);
                ll_dep_view.setVisibility(VISIBLE);
                ll_unit_view.setVisibility(VISIBLE);
                ll_time_view.setVisibility(VISIBLE);
            }

        //利润率调用
        TLog.e("主项目ID", "主项目ID:" + new Gson().toJson(data.getProjectProfit()));
        TLog.e("主项目ID", "主项目ID:" + data.getHonour());
        TLog.e("主项目ID", "主项目ID:" + data.getHonourRate());
        TLog.e("主项目ID", "主项目ID:" + data.getHonourAmountText());
        // The false flag and the profit, honour and category values are passed straight through;
        // rate_view decides how to draw them.
        rate_view.setData(data.getProjectProfit(),data.getHonourInfo(),data.getProjectCategory(),false);

        //选择提交
        if (collectionType == 5 || collectionType == 6 || collectionType == 7 || collectionType == 12) {
            // Only collection types 5, 6, 7 and 12 show the check box, and its enabled state
            // mirrors data.isSelect().
            tv_check_filing.setVisibility(View.VISIBLE);
            ll_check_filing.setVisibility(View.VISIBLE);

            if (data.isSelect()) {
                tv_check_filing.setEnabled(true);
            } else {
                tv_check_filing.setEnabled(false);
            }
        } else {
            tv_check_filing.setVisibility(View.GONE);
            ll_check_filing.setVisibility(View.GONE);
        }
        //选择提交
        ll_check_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap sends action 2 with the project id and item to the stored listener, or is
                // dropped when none was set.
                if (ProjectFilingListTypeView.this.onClickCallBackListener != null) {
                    ProjectFilingListTypeView.this.onClickCallBackListener.OnClickButton(2, data.getId(), 0, data.getProjectItem(), false, null);
                }
            }
        });
        //底部按钮栏显示
        btn_view.setStrategic(strategic);
        // Passing this routes btn_view's clicks through OnClickButton, and from there to the
        // stored listener.
        btn_view.setData(data, examineChildList,  collectionType, this);

        // Runs after the contract, income and rate rows are set up, so a zero value overrides
        // those choices and hides all three.
        if (data.getViewProjectProfit() == 0) {  //主项目利润率统计数据
            ll_hetong_baojia.setVisibility(View.GONE);//总合同额
            ll_contract_amount_text.setVisibility(View.GONE);//统计收入
            rate_view.setVisibility(GONE);
        }

        //设置不可点击
        if(!data.isItemClick()){
            // This must stay after setOnClickListener above, which would otherwise make the card
            // clickable again.
            layout_shadow.setClickable(false);
        }

    }

    /**
     * Builds the title text, with the name, a newline and the project code followed by tag chips.
     * It also sets the unread dot and the normal or objection styling of the card.
     */
    private void setTitle(ProjectFilingChild2Module data,int collectionType){

        // In these collection types the unread dot is always hidden; in any other type it shows
        // unless isRead is "1".
        if(collectionType==0
                || collectionType==8
                || collectionType==6
                || collectionType==7
                || collectionType==5
                || collectionType==9
                || collectionType==10
                || collectionType==12
                || collectionType==13
                || collectionType==14){
            tv_red_num.setVisibility(View.GONE);
        }else{
            if(data.getIsRead().equals("1")){ //是否已读
                tv_red_num.setVisibility(View.GONE);
            }else{
                tv_red_num.setVisibility(View.VISIBLE);
            }
        }

        // Type 2 also hides the dot for any project category other than "0", overriding the read
        // check above.
        if(collectionType==2 && !(data.getProjectCategory().equals("0"))){
            tv_red_num.setVisibility(View.GONE);
        }

        List<String> mSignList = new ArrayList<>();
        String mTitle=data.getProjectName();
        if ("0".equals(data.getProjectStatus())) {
            mSignList.add("草稿");
        }
        // Each binding starts from the default colours and background, so a card bound after an
        // objection item does not keep the red styling.
        tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_333333));
        layout_shadow.setShadowColor(Color.parseColor("#FFFFFF"));
        ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_white2);
        // Items "1" and "2" add a status tag (only at mapped status 7 or above for types 1 and 2),
        // a project-type tag and, when isObjection is "1", an objection tag with red styling.
        if (data.getProjectItem().equals("1") || data.getProjectItem().equals("2")){
            if (data.getProjectType().equals("2")){  //跨部门项目
                if(ProjectStatusHelp.projectStatus(data.getProjectStatus())>=7){
                    mSignList.add(ProjectStatusHelp.projectStatusStr(data.getProjectStatus()));
                }
                mSignList.add("跨部门项目");
                if (data.getIsObjection().equals("1")){ //异议状态
                    mSignList.add("提出异议中");
                    tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
                    ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
                }
            }else if (data.getProjectType().equals("0")){
                mSignList.add(ProjectStatusHelp.projectStatusStr(data.getProjectStatus()));

                if (data.getIsObjection().equals("1")){ //异议状态
                    mSignList.add("提出异议中");
                    tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
                    ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
                }

            }else if (data.getProjectType().equals("1")){//单部门多付费项目
                if(ProjectStatusHelp.projectStatus(data.getProjectStatus())>=7){
                    mSignList.add(ProjectStatusHelp.projectStatusStr(data.getProjectStatus()));
                }
                mSignList.add("单部门多付费");
                if (data.getIsObjection().equals("1")){ //异议状态
                    mSignList.add("提出异议中");
                    tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
                    ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
                }

            }
            // The 【sortTitle】 prefix is added for items "1" and "2" of any type, for item "0" only
            // with type "1" or "2", and for item "9".
            if(!TextUtils.isEmpty(data.getSortTitle())){
                mTitle="【"+data.getSortTitle()+"】"+mTitle;
            }
        }else if (data.getProjectItem().equals("0")){
            // Main projects (item "0") always carry a status tag, whatever their mapped status.
            mSignList.add(ProjectStatusHelp.projectStatusStr(data.getProjectStatus()));

            if (data.getProjectType().equals("1")){ //单部门多付费项目
                mSignList.add("单部门多付费");

                if (data.getIsObjection().equals("1")){ //异议状态
                    mSignList.add("提出异议中");
                    tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
                    ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
                }

                if(!TextUtils.isEmpty(data.getSortTitle())){
                    mTitle="【"+data.getSortTitle()+"】"+mTitle;
                }
            }else if(data.getProjectType().equals("0")){
                if (data.getIsObjection().equals("1")){ //异议状态
                    mSignList.add("提出异议中");
                    tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
                    ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
                }
            }else if (data.getProjectType().equals("2")){//跨部门项目
                 mSignList.add("跨部门项目");

                if (data.getIsObjection().equals("1")){ //异议状态
                    mSignList.add("提出异议中");
                    tv_filing_title.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    layout_shadow.setShadowColor(Color.parseColor("#1AF11F1F"));
                    ll_shadow_child.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_fff);
                }

                if(!TextUtils.isEmpty(data.getSortTitle())){
                    mTitle="【"+data.getSortTitle()+"】"+mTitle;
                }
            }

        }else if (data.getProjectItem().equals("9")){
            // Item "9" adds a status tag only from mapped status 7 upward, and no type or
            // objection tag.
            if(ProjectStatusHelp.projectStatus(data.getProjectStatus())>=7){
                mSignList.add(ProjectStatusHelp.projectStatusStr(data.getProjectStatus()));
            }

            if(!TextUtils.isEmpty(data.getSortTitle())){
                mTitle="【"+data.getSortTitle()+"】"+mTitle;
            }
        }

        //我的身份
        if(data.getIdentityList()!=null){
            // A non-empty identity list adds one "我做…" tag built from the joined roles; an empty
            // list adds "我不担任任何角色", and a null list adds no identity tag.
            if(!(data.getIdentityList().isEmpty()) && data.getIdentityList().size()>0){
                mSignList.add("我做"+ListToString.listToString2(data.getIdentityList()));
            }else{
                mSignList.add("我不担任任何角色");
            }
        }

        TLog.e("asdfasdf","afasdfitem--list22:"+new Gson().toJson(mSignList));

        // mSignList keeps insertion order, so tags appear as draft, status, type, objection and
        // identity, as far as each applies.
        tv_filing_title.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, mTitle+"\n"+data.getProjectCode(), mSignList, "")));
    }

    /**
     * Clicks from btn_view arrive here and are forwarded. setData and setDataAdapter store the
     * listener, so clicks go to the listener from the last binding, or are dropped if none was
     * set.
     */
    @Override
    public void OnClickButton(int type, String id, int position, String type2, boolean isMove, Object object) {
       if(onClickCallBackListener!=null){
           onClickCallBackListener.OnClickButton(type, id, position, type2, isMove, object);
       }

    }
}
