/*
 * Renders one loan or prepayment application, either a deposit order or a final-settlement order,
 * as a card, and wires the card's buttons to dialogs, screens and audit requests. setDataAdapter
 * binds the applicant's own list, setData binds an approval entry from ExamineApproveModule, and
 * setGreyBackground switches the card into the cancel-linking mode. Both bind methods call
 * setItemData first, which fills every field and picks the status buttons, and then override its
 * visibility choices. The overrides only hold because they run after that call. The
 * expenseTypeListener, position and moduleId fields persist between binds and are read later by
 * click handlers.
 */
package com.galtatec.oa.examine;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.dialog.OAAlertDialog;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * A reusable card view whose children keep the visibility and listeners of the previous bind
 * unless a bind sets them again, so every branch resets what it relies on.
 */
public class ApprovedLoansView extends LinearLayout {
/**
 * Assigned by the one- and two-argument constructors and used for resources, dialogs and
 * navigation.
 */
Context mContext;
    /**
     * Item index passed back through expenseTypeListener. Nothing in this class assigns it, so
     * callbacks report 0.
     */
    private int position = 0;
    /**
     * Holds data.getModuleId() from setData. It is read as this.moduleId by the root click for
     * module code "20403", separately from the moduleId parameter of setItemData, which shadows
     * it.
     */
    private String moduleId = "";
    private LinearLayout ll_bg;
    private LinearLayout ll_guduse;
    private LinearLayout ll_bottom_gouji_btn;
    private View tv_gouji_cancel;
    private LinearLayout ll_invoice_ownership2;
    private LinearLayout ll_top_one;
    private LinearLayout ll_top_two;
    private TextView tv_pay_company_name;
    private TextView tv_pay_ding_wei_name;
    private TextView tv_loans_collection_name;
    private TextView tv_loans_pay_type;
    private TextView tv_loans_money;
    private TextView tv_loans_repay_fee;
    private TextView tv_loans_real_loan_fee;
    private TextView tv_loans_code;
    private TextView tv_loans_ticket_fee;
    private TextView tv_loans_un_ticket_fee;
    private TextView tv_loans_cate_type;
    private View tv_loans_type_yes_enabled;
    private View tv_loans_type_yes_jiangke;
    private View tv_loans_type_no_enabled;
    private TextView tv_loans_cate_type1;
    private TextView tv_loans_cate_type1_cost;
    private TextView tv_loans_use_way;
    private TextView tv_loans_use_way2;
    private LinearLayout ll_more_reason_up;
    private LinearLayout ll_more_reason;
    private TextView tv_loans_apply_time;
    private TextView tv_loans_loan_time;
    private LinearLayout ll_project_view;
    private TextView tv_project_txt;
    private View view_line_project_ownership2;
    private TextView tv_loans_apply_user_name;
    private TextView tv_status;
    private TextView tv_loans_edit_real;
    private TextView tv_loans_re_audit;
    private TextView tv_loans_return_ticket;
    private TextView tv_loans_repayment;
    private TextView tv_record_edit;
    private TextView tv_rebut_list_item;
    private TextView tv_rebut_list;
    private TextView tv_todo_list;
    private TextView tv_todo_list_item;
    private LinearLayout ll_record_more;
    private LinearLayout ll_record_more_retract;
    private LinearLayout ll_record_more_retract_two;
    private RecyclerView list_record;
    private LinearLayout ll_invoice_ownership;
    private TextView tv_project_status_txt;
    private LinearLayout view_bottom_btn_ext;
    private TextView tv_view_bottom_btn_ext_first;
    private TextView tv_view_bottom_btn_ext_second;
    private LinearLayout ll_bottom_status_btn;
    private TextView tv_view_bottom_btn_ext_zero;
    private TextView tv_note_txt;
    private TextView tv_note_txt2;
    private LinearLayout ll_loans_ju;
    private LinearLayout ll_loans_collection_name;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private LinearLayout ll_three;
    private LinearLayout ll_root_view;
    /**监听*/
    private ExpenseTypeListener expenseTypeListener;
    private LinearLayout ll_first_view;
    private LinearLayout ll_two_view;
    /**
     * Built only in the two-argument constructor. The edit buttons use it to show a short message
     * when the loan type is "3".
     */
    private CustomToast mToast;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and finds the views, so
     * this path yields a usable card.
     */
    public ApprovedLoansView(Context context) {
        this(context,null);
        mContext = context;
    }


    /**
     * The construction path that makes the view usable: mContext and mToast must be set before
     * initView, because findViewId and later binds depend on them.
     */
    public ApprovedLoansView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mToast = new CustomToast(mContext);
        initView();
    }

    /**
     * Neither inflates the layout nor finds the child views, so the view fields, mContext and
     * mToast stay unset. Binding an instance built here needs the one- or two-argument constructor
     * instead.
     */
    public ApprovedLoansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApprovedLoansView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Attaches the layout to this LinearLayout. findViewId must run after this, because the
        // lookups only succeed once the children exist.
        inflate(mContext, R.layout.view_approved_loans_item, this);
        findViewId();
        // The cancel-linking button row starts hidden. Only setGreyBackground shows it.
        ll_bottom_gouji_btn.setVisibility(GONE);
    }

    /**
     * Switches the card to the cancel-linking mode by showing that row and hiding the status
     * button row, the approve/reject row and ll_two. Call it after setDataAdapter, because
     * setItemData can set the status row visible again and would undo this.
     */
    public void setGreyBackground(){
        ll_bg.setBackgroundResource(R.drawable.shape_rect_6_grey);
        ll_guduse.setBackgroundResource(R.drawable.gradient_top_to_bottom);
        ll_bottom_gouji_btn.setVisibility(VISIBLE);
        ll_bottom_status_btn.setVisibility(GONE);
        view_bottom_btn_ext.setVisibility(GONE);
        ll_two.setVisibility(GONE);
        tv_gouji_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap with the tag "gouji" and no payload. expenseTypeListener is only
                // set by setDataAdapter or setData, so one of them must have run before the tap.
                expenseTypeListener.ItemChooseData(position,"","gouji",null);
            }
        });
    }


    /**
     * 列表适配器
     *
     * @param loansModule
     */
    public void setDataAdapter(SaveLoans2Module loansModule, int mType, boolean isFinish,boolean hiddenPayRemitInfo ,ExpenseTypeListener expenseTypeListener) {
        // Kept in the field so the root click can report "root" taps when mType is 3.
        this.expenseTypeListener = expenseTypeListener;
        ll_top_one.setVisibility(VISIBLE);
        ll_top_two.setVisibility(GONE);
        ll_invoice_ownership.setVisibility(GONE);
        // Passes empty moduleCode and moduleId and flag 1, so the root click never takes the
        // "20403" or flag-2 branch from this list. The status "0" and mType 3 branches still
        // apply.
        setItemData(loansModule, "", "", mType, 1,hiddenPayRemitInfo);
        view_bottom_btn_ext.setVisibility(GONE);
        // Hides the status buttons when the current user did not apply for this loan, overriding
        // whatever the status switch in setItemData chose.
        if(!loansModule.getLoanUserId().equals(UserInformationLoginHelp.getUserOAId())){
            ll_bottom_status_btn.setVisibility(GONE);
        }
        // mType 3 cards show no status buttons and no ll_two row. The divider becomes INVISIBLE,
        // so it still takes up its space.
        if(mType == 3){
            ll_bottom_status_btn.setVisibility(GONE);
            ll_two.setVisibility(GONE);
            view_line_project_ownership2.setVisibility(View.INVISIBLE);
        }
        // Hides the project row for mType 1 even when setItemData showed it because the project
        // has an id.
        if(mType == 1) {
            ll_project_view.setVisibility(GONE);
        }
        ll_loans_ju.setVisibility(GONE);
        // A finished list hides the status buttons whatever the status is. The same applies to
        // data type 2 below.
        if(isFinish){
            ll_bottom_status_btn.setVisibility(GONE);
            view_line_project_ownership2.setVisibility(View.INVISIBLE);
        }
        if(loansModule.getDataType() == 2){
            ll_bottom_status_btn.setVisibility(GONE);
            view_line_project_ownership2.setVisibility(View.INVISIBLE);
        }




    }

    /**
     * 填充item 数据展示
     *
     * @param loansModule 申请单实体
     * @param flag        flag 1:普通列表  2：带审批流记录
     */
    private void setItemData(SaveLoans2Module loansModule, String moduleCode, String moduleId, int mType, int flag,boolean hiddenPayRemitInfo) {
        // A null module leaves the card showing the previous bind's content.
        if (loansModule == null) {
            return;
        }

        // Only cate type "2" shows the cost-centre rows. Any other value hides them, so a reused
        // card drops the rows.
        if(loansModule.getCateType().equals("2")) {
            ll_first_view.setVisibility(VISIBLE);
            ll_two_view.setVisibility(VISIBLE);
            tv_loans_cate_type1.setText("部门成本借款");
            tv_loans_cate_type1_cost.setText(loansModule.getCostCenterName());
        }else{
            ll_first_view.setVisibility(GONE);
            ll_two_view.setVisibility(GONE);
        }

        tv_loans_money.setText(loansModule.getLoanFeeText());
        tv_loans_repay_fee.setText(loansModule.getRepayFeeText());
        tv_loans_real_loan_fee.setText(loansModule.getRealLoanFeeText());

        // The code is rendered through TagTextView with an empty tag list, and a dash stands in
        // when the code is blank.
        tv_loans_code.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(
                mContext,
                (TextUtils.isEmpty(loansModule.getCode()) ? "—":loansModule.getCode()),
                new ArrayList<>(),"")
        ));


        tv_loans_ticket_fee.setText(loansModule.getTicketFeeText());
        tv_loans_un_ticket_fee.setText(loansModule.getUnticketFeeText());

        // Exactly one of the three type marks gets the selected drawable for type "1", "2" or "3".
        // Any other value sets all three to the unselected outline.
        if(loansModule.getType().equals("1")){
            tv_loans_type_yes_enabled.setBackgroundResource(R.drawable.check_sign_select);
            tv_loans_type_no_enabled.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
            tv_loans_type_yes_jiangke.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
        }else if(loansModule.getType().equals("2")){
            tv_loans_type_no_enabled.setBackgroundResource(R.drawable.check_sign_select);
            tv_loans_type_yes_enabled.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
            tv_loans_type_yes_jiangke.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
        }else if(loansModule.getType().equals("3")){
            tv_loans_type_yes_jiangke.setBackgroundResource(R.drawable.check_sign_select);
            tv_loans_type_yes_enabled.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
            tv_loans_type_no_enabled.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
        }else{
            tv_loans_type_yes_enabled.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
            tv_loans_type_no_enabled.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
            tv_loans_type_yes_jiangke.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd);
        }

            // The pay company is highlighted when its id is in the comma-separated list kept in
            // preferences. A null pay company id is not highlighted. Any exception is swallowed,
            // and the text keeps the colours of the previous bind.
            try {
                String mVal = CommonPreferencesUtils.getImportantPayCompanyId();
                if (isNumberInList(loansModule.getPayCompanyId(), mVal)) {
                    tv_pay_company_name.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    tv_pay_company_name.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_userlib_yellow_color));

                } else {
                    tv_pay_company_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                    tv_pay_company_name.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));

                }
            } catch (Exception e) {
            }


        tv_pay_company_name.setText(TextUtils.isEmpty(loansModule.getPayCompanyName())?"—": loansModule.getPayCompanyName());

        // Example: classType 1 with prepayType 1 yields the deposit label ending in a red "订金".
        // Any other prepayType yields a red "定金". classType 2 gives the settlement label, and
        // anything else shows "-".
        String mClassTypeTexts = "";
        if(loansModule.getClassType() == 1){
            if(loansModule.getPrepayType() == 1){
                mClassTypeTexts = "预付订金/定金单-<font color=#F11F1F>订金</font>";
            }else{
                mClassTypeTexts = "预付订金/定金单-<font color=#F11F1F>定金</font>";
            }
        }else if(loansModule.getClassType() == 2){
            mClassTypeTexts = "尾款结算单";
        }else{
            mClassTypeTexts = "-";
        }

        // Html.fromHtml turns the font tag into a coloured span.
        tv_pay_ding_wei_name.setText(Html.fromHtml(mClassTypeTexts));
        tv_loans_collection_name.setText(TextUtils.isEmpty(loansModule.getCollectionName())?"—": loansModule.getCollectionName());
        // Only payType "1" counts as a transfer and shows the payee row. Every other value is
        // shown as cash and hides the payee row.
        tv_loans_pay_type.setText(loansModule.getPayType().equals("1")?"转账":"现金");

        if(loansModule.getPayType().equals("1")){
            ll_loans_collection_name.setVisibility(VISIBLE);
        }else{
            ll_loans_collection_name.setVisibility(GONE);
        }
        // Caps the text at five lines before the pre-draw check below measures it.
        tv_loans_use_way.setMaxLines(5);
        // A watchFire value of 1 highlights the purpose text with a green background and pads the
        // dash with two spaces. Otherwise the background is reset to transparent for reused cards.
        if(loansModule.getWatchFire() == 1) {
            tv_loans_use_way.setText(TextUtils.isEmpty(loansModule.getUseWay()) ? "  —" : loansModule.getUseWay());
            tv_loans_use_way.setBackgroundColor(Color.parseColor("#99D3A9"));
        }else{
            tv_loans_use_way.setText(TextUtils.isEmpty(loansModule.getUseWay()) ? "—" : loansModule.getUseWay());
            tv_loans_use_way.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // The line count is only known after layout, so the check runs once at the next draw and
        // then removes itself. Without the removal it would run on every frame. Returning true
        // lets that draw go ahead.
        tv_loans_use_way.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_loans_use_way.getViewTreeObserver().removeOnPreDrawListener(this);

                // More than four laid-out lines shows the "more" control, and the collapse control
                // stays hidden until the user expands. Shorter text hides both.
                if (tv_loans_use_way.getLineCount() > 4) {
                    tv_loans_use_way.setMaxLines(5);
                    tv_loans_use_way.requestLayout();
                    ll_more_reason.setVisibility(VISIBLE);
                    ll_more_reason_up.setVisibility(GONE);
                } else {
                    ll_more_reason.setVisibility(GONE);
                    ll_more_reason_up.setVisibility(GONE);
                }
                return true;
            }
        });

        // Expanding lifts the line cap entirely and swaps the controls. requestLayout is needed so
        // the TextView measures again at its new height.
        ll_more_reason.setOnClickListener(v->{
            tv_loans_use_way.setMaxLines(Integer.MAX_VALUE);
            tv_loans_use_way.requestLayout();
            ll_more_reason.setVisibility(GONE);
            ll_more_reason_up.setVisibility(VISIBLE);
        });
        // Collapsing restores the same five-line cap used at bind time and swaps the controls
        // back.
        ll_more_reason_up.setOnClickListener(v->{
            tv_loans_use_way.setMaxLines(5);
            tv_loans_use_way.requestLayout();
            ll_more_reason.setVisibility(VISIBLE);
            ll_more_reason_up.setVisibility(GONE);
        });

        // Unlike the other fields, a blank applicant name shows nothing rather than a dash.
        tv_loans_apply_user_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(
                mContext,
                (TextUtils.isEmpty(loansModule.getLoanUserName()) ? "":loansModule.getLoanUserName()),
                new ArrayList<>(),"")
        ));

        tv_loans_apply_time.setText(TextUtils.isEmpty(loansModule.getApplyTime())?"—": loansModule.getApplyTime());
        tv_loans_loan_time.setText(TextUtils.isEmpty(loansModule.getLoanTime())?"—":loansModule.getLoanTime());

        // A reject count above zero shows the warning row. The custom spanExt tags are styled by
        // SpanExtTagHandler, so a count of 3 appears as a bold red "3次" inside the sentence.
        if(loansModule.getExpenseRejectCount() > 0){
            ll_loans_ju.setVisibility(VISIBLE);
            String message = "<spanExt>"+"该同事今年在财务重点监管项报销中，被拒次数为"
                    +"<spanExt style=\"font-weight:bold;color:#F11F1F\">"
                    +loansModule.getExpenseRejectCount()+"次"
                    +"</spanExt>，请在审批中参考该数据认真查看报销信息。</spanExt>";
            tv_note_txt.setText(Html.fromHtml(message, null,
                    new SpanExtTagHandler(mContext, null)));
        }else{
            ll_loans_ju.setVisibility(GONE);
        }

        tv_status.setText(loansModule.getStatusName());

        // The edit, return-ticket and re-audit buttons are hidden first because the view is
        // reused. Only status "0" shows the record-edit button again, and no branch in this class
        // shows the other two.
        tv_record_edit.setVisibility(GONE);
        tv_loans_return_ticket.setVisibility(GONE);
        tv_loans_re_audit.setVisibility(GONE);

        // The status code picks the label colour: red for 3, 10 and 13, green for 14 and 15,
        // orange for the rest. The button row is shown for 0, 1, 3, 5, 10 and 14. Cases 4, 9, 11,
        // 12, 13 and 15 only hide the row and leave the edit and repayment buttons as the previous
        // bind set them. An unlisted status changes neither colour nor buttons.
        switch (loansModule.getStatus()) {
            case "1":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(VISIBLE);
                view_line_project_ownership2.setVisibility(VISIBLE);
                tv_loans_edit_real.setVisibility(VISIBLE);
                tv_loans_repayment.setVisibility(GONE);

                break;
            case "2":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(INVISIBLE);
                tv_loans_edit_real.setVisibility(VISIBLE);
                tv_loans_repayment.setVisibility(GONE);

                break;
            case "0":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(VISIBLE);
                view_line_project_ownership2.setVisibility(VISIBLE);
                tv_loans_edit_real.setVisibility(GONE);
                tv_loans_repayment.setVisibility(GONE);
                tv_record_edit.setVisibility(VISIBLE);

                break;
            case "3":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                ll_bottom_status_btn.setVisibility(VISIBLE);
                view_line_project_ownership2.setVisibility(VISIBLE);
                tv_loans_edit_real.setVisibility(VISIBLE);
                tv_loans_repayment.setVisibility(GONE);

                break;
            case "4":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
                break;
            case "5":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(VISIBLE);
                view_line_project_ownership2.setVisibility(VISIBLE);
                tv_loans_edit_real.setVisibility(GONE);
                tv_loans_repayment.setVisibility(VISIBLE);
                break;
            case "9":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
                break;

            case "13":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
                break;
            case "15":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
                break;
            case "12":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
                break;

            case "11":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
                break;

            case "10":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                ll_bottom_status_btn.setVisibility(VISIBLE);
                view_line_project_ownership2.setVisibility(VISIBLE);
                tv_loans_edit_real.setVisibility(GONE);
                tv_loans_repayment.setVisibility(GONE);
                break;

            case "14":
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                ll_bottom_status_btn.setVisibility(VISIBLE);
                view_line_project_ownership2.setVisibility(VISIBLE);
                tv_loans_edit_real.setVisibility(GONE);
                tv_loans_repayment.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

        // Settlement orders (classType 2) never show the repayment button, even when the status
        // switch showed it. Both edit buttons get the label matching the order kind.
        if(loansModule.getClassType() == 2){
            tv_loans_edit_real.setText("修改尾款结算单信息");
            tv_record_edit.setText("修改尾款结算单信息");
            tv_loans_repayment.setVisibility(GONE);
        }else{
            tv_loans_edit_real.setText("修改预付订金/定金单信息");
            tv_record_edit.setText("修改预付订金/定金单信息");
        }

        // INVISIBLE rather than GONE keeps the header layout stable when the status name is blank
        // or just a dash.
        if(TextUtils.isEmpty(loansModule.getStatusName()) || loansModule.getStatusName().equals("-") || loansModule.getStatusName().equals("—")){
            tv_status.setVisibility(View.INVISIBLE);
        }else{
            tv_status.setVisibility(View.VISIBLE);
        }


        // The project row needs a non-null project with a non-empty id. Example: sort title A,
        // name B and code C render as "【A】B【C】". Without a sort title only "B【C】" shows, and a
        // blank code drops the suffix.
        if (loansModule.getProjectInfo() != null && !TextUtils.isEmpty(loansModule.getProjectInfo().getId())) {
            ll_project_view.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(loansModule.getProjectInfo().getSortTitle())) {
                tv_project_txt.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(
                        mContext,
                        "【"+ loansModule.getProjectInfo().getSortTitle()+"】" +loansModule.getProjectInfo().getProjectName() +
                                (TextUtils.isEmpty(loansModule.getProjectInfo().getProjectCode())?"":"【"+loansModule.getProjectInfo().getProjectCode()+"】"),
                        new ArrayList<>(),"")
                ));
            }else{
                tv_project_txt.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(
                        mContext,
                        loansModule.getProjectInfo().getProjectName() +
                                (TextUtils.isEmpty(loansModule.getProjectInfo().getProjectCode())?"":"【"+loansModule.getProjectInfo().getProjectCode()+"】"),
                        new ArrayList<>(),"")
                ));
            }
            // Projects whose mapped status is above 7 show no status buttons, whatever the loan
            // status chose.
            if(ProjectStatusHelp.projectStatus(loansModule.getProjectInfo().getProjectStatus()) > 7){
                ll_bottom_status_btn.setVisibility(GONE);
                view_line_project_ownership2.setVisibility(View.INVISIBLE);
            }
            ll_project_view.setOnClickListener(new OnClickListener() {//项目点击事件
                @Override
                public void onClick(View v) {
                    JumpHelp.startProjectDetails(mContext, loansModule.getProjectInfo().getId(), loansModule.getProjectInfo().getProjectItem(), loansModule.getProjectInfo().getProjectType());
                }
            });
        } else {
            ll_project_view.setVisibility(GONE);
        }

        // Debounced to one tap per 1000 ms so repeated taps do not start several checks. The
        // server's answer decides the outcome: "5" explains that repayment is blocked, "0" opens
        // the repayment dialog, and any other result, failure or token failure does nothing
        // visible.
        ClickFunKt.onDebouncedClick(tv_loans_repayment, 1000L, view -> {
            InvoiceGetListParam mParam = new InvoiceGetListParam();
            mParam.setId(loansModule.getId());
            OARequestApi.validLoanCouldRepay(mParam, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onSuccess(String result) {

                    if ("5".equals(result)) {
                        CommonAlertDialog.showDialogGeneralHtmlTips(mContext,"友情提示","该预付订金/定金单已被勾稽 或 已更新为已结清状态，暂时无法还款，若要还款请先取消勾稽。","", "","知道了",false,(dialog12, which) -> {
                            dialog12.dismiss();
                        });
                    }
                    if ("0".equals(result)) {
                        OAAlertDialog.showDialogRepayment(mContext, loansModule.getLoanFee(),
                                loansModule.getRepayFeeText(),
                                loansModule.getUnticketFeeText(),
                                loansModule.getTicketFeeText(),
                                false
                        );

                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onTokenFail() {

                }
            });
            return Unit.INSTANCE;

        });


        // The return-ticket screen is opened in mode 1, and the re-audit button below opens the
        // same screen in mode 2.
        tv_loans_return_ticket.setOnClickListener(v-> JumpHelp.startReturnTicketActivity(1, loansModule));
        //查看详情
        ll_root_view.setOnClickListener(v-> {
                if(mType == 3){
                    expenseTypeListener.ItemChooseData(position,"","root",null);
                }else if("0".equals(loansModule.getStatus())){
                    if(loansModule.getProjectInfo()!=null) {
                        // projectStatus is read here as a plain integer string, unlike the
                        // ProjectStatusHelp mapping used for the button row.
                        int projectStatus = Integer.parseInt(loansModule.getProjectInfo().projectStatus);
                        if(loansModule.getLoanUserId().equals(UserInformationLoginHelp.getUserOAId())&&projectStatus<=30) {
                            OAHelp.startApprovedLoansSubmitActivity(0, loansModule.getId());
                        }
                    }else{
                        if(loansModule.getLoanUserId().equals(UserInformationLoginHelp.getUserOAId())) {
                            OAHelp.startApprovedLoansSubmitActivity(0, loansModule.getId());
                        }
                    }
                }else if (flag == 2) {//带审批记录进入借款申请单详情
                    JumpHelp.borrowMoneyDetail(loansModule.getId(), "20401", mType, moduleId);///借款详情
                } else if (!TextUtils.isEmpty(moduleCode) && moduleCode.equals("20403")) {
                    JumpHelp.backInvoiceDetail(this.moduleId,mType,moduleId+"&moduleCode="+moduleCode);
                } else {
                    JumpHelp.borrowMoneyDetail(loansModule.getId(), "20401", mType, moduleId);///借款详情
                }
        });
        //修改预付订金/定金单信息
        tv_record_edit.setOnClickListener(v-> {
            // Lecture-fee loans (type "3") cannot be edited in the app. A 1000 ms message is shown
            // instead of opening the editor, which this button opens in mode 0.
            if(loansModule.getType().equals("3")){
                mToast.showMessage("公付讲课费编辑,请去pc端操作。", 1000);
                return;
            }
            OAHelp.startApprovedLoansSubmitActivity(0, loansModule.getId());
        });

        tv_loans_edit_real.setOnClickListener(v-> {
            if(loansModule.getType().equals("3")){
                mToast.showMessage("公付讲课费编辑,请去pc端操作。", 1000);
                return;
            }
            // Same guard as the record-edit button, but the editor opens in mode 3.
            OAHelp.startApprovedLoansSubmitActivity(3, loansModule.getId());
        });

        tv_loans_re_audit.setOnClickListener(v->
                JumpHelp.startReturnTicketActivity(2, loansModule));

    }

    /**
     * Matches by exact string after splitting on commas, with no trimming. For example, "12,34"
     * matches "34", but "12, 34" does not, because that element is " 34". A null or blank list
     * gives false. A null payCompanyId also gives false.
     */
    private boolean isNumberInList(String payCompanyId, String mVal) {
    // Rejects a null or whitespace-only list before splitting on commas.
    if(mVal == null || mVal.trim().isEmpty()){
        return false;
    }
    String[] numbers = mVal.split(",");
        for (String numberStr : numbers) {
        try {
            if (numberStr.equals(payCompanyId)) {
                return true;
            }
        } catch (NumberFormatException e) {
            // 处理数字转换失败的情况,如输入的字符串不是有效的数字
        }
    }
    return false;
    }

    /**
     * Binds an approval entry. mType 1 gives flag 1, an actionable approval showing the previous
     * step and all refusals. mType 2 gives flag 2, a read-only history of the user's own audits.
     * Any other mType leaves flag 0, which skips both record sections.
     */
    public void setData(SaveLoans2Module loan2Module,ExamineApproveModule.ExamineChildList data, int mType,ExpenseTypeListener expenseTypeListener) {
        this.expenseTypeListener = expenseTypeListener;
        int flag = 0;
        // Header reads "submitter (department) submitted" followed by the module name in red.
        if(data!=null){
            tv_project_status_txt.setText(Html.fromHtml(
                        data.getSubmitUserName()+"("+data.getSubmitDepName()+")提交的“<font color = '#F11F1F'>" + data.getModuleName() + "</font>”"
                ));
        }
        // The actionable view shows the approve/reject row and a link to the rejection ranking
        // screen, and hides the divider entirely with GONE.
        if (mType == 1) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            view_line_project_ownership2.setVisibility(GONE);
            view_bottom_btn_ext.setVisibility(VISIBLE);

            //显示备注
            tv_note_txt2.setVisibility(VISIBLE);
            tv_note_txt2.setText(Html.fromHtml("<u>点击查看“报销/借款审批拒绝次数排行榜”</u>"));
            tv_note_txt2.setOnClickListener(v->{
                JumpHelp.rejectionCount();
            });
            flag = 1;
        } else if (mType == 2) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            view_bottom_btn_ext.setVisibility(GONE);
            view_line_project_ownership2.setVisibility(View.INVISIBLE);
            tv_note_txt2.setVisibility(GONE);
            flag = 2;
        }

        // Stored before setItemData so the root click can read it. From here on data is
        // dereferenced without a null check, so callers must pass a non-null entry.
        moduleId = data.getModuleId();

        // data.getId() becomes setItemData's moduleId parameter and the module code drives the
        // "20403" routing. hiddenPayRemitInfo is always false from this path.
        setItemData(loan2Module,data.getModuleCode(), data.getId(), mType, flag,false);
        ll_invoice_ownership.setVisibility(VISIBLE);

        // Approval cards never show the applicant's status buttons, overriding the status switch
        // in setItemData.
        ll_bottom_status_btn.setVisibility(GONE);
        if (flag == 1) {
            view_line_project_ownership2.setVisibility(GONE);
            view_bottom_btn_ext.setVisibility(VISIBLE);
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
            list_record.setVisibility(GONE);
            tv_todo_list.setText("上一步审批记录：");
            // A missing previous-step record, or one with a blank module code, shows "无" and hides
            // the more control.
            if (data.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(VISIBLE);
                ll_record_more.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(data.getAuditRecord().getModuleCode())) {
                    // Audit status 1 colours the action green and status 2 colours it red. Any
                    // other status leaves the text from the previous bind.
                    if (data.getAuditRecord().getAuditStatus() == 1) {

                        tv_todo_list_item.setText(Html.fromHtml(
                                data.getAuditRecord().getAuditUserName()
                                        + "<strong><font color = '#34A854'>"
                                        + data.getAuditRecord().getAuditAction()
                                        + "</font></strong>"
                                        + data.getAuditRecord().getSubmitUserName()
                                        + "提交的“<font color = '#F11F1F'>"
                                        + data.getAuditRecord().getAuditTarget()
                                        + "</font>”"));
                    } else if (data.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(data.getAuditRecord().getAuditUserName()
                                        + "<strong><font color = '#F11F1F'>" + data.getAuditRecord().getAuditAction() + "</font></strong>"
                                        +data.getAuditRecord().getSubmitUserName()
                                        + "提交的“<font color = '#F11F1F'>"
                                        + data.getAuditRecord().getAuditTarget()
                                        + "</font>”"));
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

            ll_one.setVisibility(GONE);
            ll_two.setVisibility(GONE);
            ll_three.setVisibility(GONE);
            // Reapplies the payee-row rule after the overrides above, with a null guard because
            // loan2Module may be null here.
            if(loan2Module !=null && "1".equals(loan2Module.getPayType())){
                ll_loans_collection_name.setVisibility(VISIBLE);
            }else{
                ll_loans_collection_name.setVisibility(GONE);
            }

            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));
            // All refusal records are listed with no truncation, unlike the flag-2 history below.
            if (data.getAuditRefuseRecords() != null && data.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);
                List<ExamineApproveModule.AuditRecord> auditRecords = data.getAuditRefuseRecords();
                // The adapter receives the "2" list style. Nested scrolling is turned off so the
                // list scrolls with its parent.
                RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, auditRecords, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(recordListAdapter);
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);
        } else if (flag == 2) {
            tv_todo_list.setVisibility(GONE);
            tv_todo_list_item.setVisibility(GONE);
            ll_record_more.setVisibility(GONE);
            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));
            if (data.getAuditRecords() != null && data.getAuditRecords().size() > 0) {
                // Only the first 2 records are listed at first. The expand toggle shows for more
                // than two records. For example, with 5 records, 2 are shown and expanding shows
                // all 5.
                if((data.getAuditRecords().size() <= 2)){
                    ll_record_more_retract_two.setVisibility(GONE);
                }else{
                    ll_record_more_retract_two.setVisibility(VISIBLE);
                }
                list_record.setVisibility(VISIBLE);
                tv_rebut_list_item.setVisibility(GONE);
                ll_record_more_retract.setVisibility(VISIBLE);
                ll_record_more_retract.setVisibility(GONE);
                List<ExamineApproveModule.AuditRecord> auditRecords = data.getAuditRecords();
                // subList is a view over auditRecords, so the collapsed list reads from the same
                // records the expand handler later shows in full.
                RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, auditRecords.size() > 2 ? auditRecords.subList(0, 2) : auditRecords, "2");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(linearLayoutManager);
                list_record.setAdapter(recordListAdapter);

                // Expanding swaps the toggles and hands the adapter the whole list captured for
                // this bind.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(GONE);
                        ll_record_more_retract.setVisibility(VISIBLE);
                        recordListAdapter.setList(auditRecords);
                    }
                });

                // Collapsing restores the first two records and shows the expand toggle again.
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(VISIBLE);
                        ll_record_more_retract.setVisibility(GONE);
                        recordListAdapter.setList(auditRecords.size() > 2 ? auditRecords.subList(0, 2) : auditRecords);
                    }
                });

            } else {
                // No audit records shows "无" and hides both toggles so none is left over from a
                // previous bind.
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);
            }
        }

        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval status "1" is sent only when the dialog reports which == -2, and the
                // dialog is dismissed for every choice. The empty result callback leaves the card
                // unchanged after approval.
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false, (dialog1, which) -> {
                    if (which == -2) {
                        RequestHelp.auditProject(data.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int resultCode, String content, int extraCode, String extraContent, boolean boolName, Object o) {

                            }
                        });
                    }
                    dialog1.dismiss();
                });
            }
        });


        // The boss approval button shows only when the stored boss flag equals "1". Its click
        // handler is set either way.
        if(CommonPreferencesUtils.getBossOaId().equals("1")){
            tv_view_bottom_btn_ext_zero.setVisibility(VISIBLE);
        }else{
            tv_view_bottom_btn_ext_zero.setVisibility(GONE);
        }
        tv_view_bottom_btn_ext_zero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For module code "20403" the request uses mode 2 with the module id. Other codes
                // use mode 3 with the business id. Result code 2 hides the button so it cannot be
                // sent twice.
                if (data.getModuleCode().equals("20403")) {
                    RequestHelp.auditExpenseLoanTicketByBoss(mContext, data.getId(),2, "", data.getModuleId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int resultCode, String content, int extraCode, String extraContent, boolean boolName, Object o) {
                            if(resultCode == 2){
                                tv_view_bottom_btn_ext_zero.setVisibility(GONE);
                            }
                        }
                    });
                } else {
                    RequestHelp.auditExpenseLoanTicketByBoss(mContext, data.getId(),3, data.getBusinessId(), "", "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int resultCode, String content, int extraCode, String extraContent, boolean boolName, Object o) {
                            if(resultCode == 2){
                                tv_view_bottom_btn_ext_zero.setVisibility(GONE);
                            }
                        }
                    });
                }

            }
        });

        tv_view_bottom_btn_ext_second.setOnClickListener(v->{
            // Settlement orders (classType 2) go to the rejection screen with the ticket user's
            // name. Other loans collect a reason in a dialog and send audit status "2" with that
            // reason as extraContent, ignoring the result.
            if(loan2Module!=null && loan2Module.getClassType() == 2){

                JumpHelp.startApprovalRejectionActivity(data.getId(), loan2Module.getTicketUserName(), "2", data.getModuleId(), null);

            }else {
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false, (resultCode, content, extraCode, extraContent, boolName, o) -> {
                    RequestHelp.auditProject(data.getId(), "2", extraContent, "", new ArrayList<>(), (resultCode1, content1, extraCode1, extraContent1, boolName1, o1) -> {
                    });
                });
            }
        });

    }

    /**
     * Must run after inflate in initView. Every bind method reads these fields and assumes the
     * lookups succeeded.
     */
    private void findViewId() {
        ll_bg = findViewById(R.id.ll_bg);
        ll_guduse = findViewById(R.id.ll_guduse);
        ll_bottom_gouji_btn = findViewById(R.id.ll_bottom_gouji_btn);
        tv_gouji_cancel = findViewById(R.id.tv_gouji_cancel);
        ll_invoice_ownership2 = findViewById(R.id.ll_invoice_ownership2);
        ll_top_one = findViewById(R.id.ll_top_one);
        ll_top_two = findViewById(R.id.ll_top_two);
        ll_loans_collection_name = findViewById(R.id.ll_loans_collection_name);
        tv_loans_money = findViewById(R.id.tv_loans_money);
        tv_loans_repay_fee = findViewById(R.id.tv_loans_repay_fee);
        tv_loans_real_loan_fee = findViewById(R.id.tv_loans_real_loan_fee);
        tv_loans_code = findViewById(R.id.tv_loans_code);
        tv_loans_ticket_fee = findViewById(R.id.tv_loans_ticket_fee);
        tv_loans_un_ticket_fee = findViewById(R.id.tv_loans_un_ticket_fee);
        tv_loans_cate_type = findViewById(R.id.tv_loans_cate_type);
        tv_loans_type_yes_enabled = findViewById(R.id.tv_loans_type_yes_enabled);
        tv_loans_type_yes_jiangke = findViewById(R.id.tv_loans_type_yes_jiangke);
        tv_loans_type_no_enabled = findViewById(R.id.tv_loans_type_no_enabled);
        tv_pay_company_name = findViewById(R.id.tv_pay_company_name);
        tv_pay_ding_wei_name = findViewById(R.id.tv_pay_ding_wei_name);
        tv_loans_collection_name = findViewById(R.id.tv_loans_collection_name);
        tv_loans_pay_type = findViewById(R.id.tv_loans_pay_type);
        tv_loans_use_way = findViewById(R.id.tv_loans_use_way);
        tv_loans_use_way2 = findViewById(R.id.tv_loans_use_way2);
        ll_more_reason_up = findViewById(R.id.ll_more_reason_up);
        ll_more_reason = findViewById(R.id.ll_more_reason);
        tv_loans_apply_time = findViewById(R.id.tv_loans_apply_time);
        tv_loans_loan_time = findViewById(R.id.tv_loans_loan_time);
        ll_project_view = findViewById(R.id.ll_project_view);
        tv_project_txt = findViewById(R.id.tv_project_txt);
        tv_loans_apply_user_name = findViewById(R.id.tv_loans_apply_user_name);
        tv_status = findViewById(R.id.tv_status);
        tv_loans_edit_real = findViewById(R.id.tv_loans_edit_real);
        tv_loans_re_audit = findViewById(R.id.tv_loans_re_audit);
        tv_loans_return_ticket = findViewById(R.id.tv_loans_return_ticket);
        tv_loans_repayment = findViewById(R.id.tv_loans_repayment);
        tv_record_edit = findViewById(R.id.tv_record_edit);
        ll_bottom_status_btn = findViewById(R.id.ll_bottom_status_btn);

        view_line_project_ownership2 = findViewById(R.id.view_line_project_ownership2);
        ll_loans_ju = findViewById(R.id.ll_loans_ju);
        tv_note_txt = findViewById(R.id.tv_note_txt);
        tv_note_txt2 = findViewById(R.id.tv_note_txt2);

        ll_root_view = findViewById(R.id.ll_root_view);
        tv_rebut_list_item = findViewById(R.id.tv_rebut_list_item);
        tv_rebut_list = findViewById(R.id.tv_rebut_list);
        tv_todo_list = findViewById(R.id.tv_todo_list);
        tv_todo_list_item = findViewById(R.id.tv_todo_list_item);
        ll_record_more = findViewById(R.id.ll_record_more);
        ll_record_more_retract = findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = findViewById(R.id.ll_record_more_retract_two);
        list_record = findViewById(R.id.list_record);
        ll_invoice_ownership = findViewById(R.id.ll_invoice_ownership);
        tv_project_status_txt = findViewById(R.id.tv_project_status_txt);
        view_bottom_btn_ext = findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first = findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second = findViewById(R.id.tv_view_bottom_btn_ext_second);
        tv_view_bottom_btn_ext_zero = findViewById(R.id.tv_view_bottom_btn_ext_zero);

        ll_one = findViewById(R.id.ll_one);
        ll_two = findViewById(R.id.ll_two);
        ll_three = findViewById(R.id.ll_three);
        ll_first_view = findViewById(R.id.ll_first_view);
        ll_two_view = findViewById(R.id.ll_two_view);

        tv_loans_cate_type1 = findViewById(R.id.tv_loans_cate_type1);
        tv_loans_cate_type1_cost = findViewById(R.id.tv_loans_cate_type1_cost);
        // Lifting a finger on the records list fires the card's root click, so taps on the list
        // open the item like the rest of the card. Returning false lets the RecyclerView still
        // receive and handle the touch.
        list_record.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ll_root_view.performClick();
                }
                return false;
            }
        });
    }
}
