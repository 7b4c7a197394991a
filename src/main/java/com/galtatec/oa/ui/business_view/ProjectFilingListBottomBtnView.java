/*
 * Builds the action bar shown under one project row of a filing list and turns taps on it into
 * navigation, dialogs and server requests. setData is the entry point: it hides every section,
 * then picks sections from the draft status and a caller-supplied role mode. It hands off to
 * setBtnDissimilarity for the objection and contract buttons, to setManagement and
 * setManagementStatus for the management rows, and to setExamineItem for the approval buttons.
 * These store the project, the examine item and its flags in fields that the single onClick
 * dispatcher reads later. Objection taps and approval results go back through the listener passed
 * to setData, and delay and give-up requests can also post an EventBus event.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.OAAlertDialog;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/***
 * 项目备案列表中，项目底部显示的操作按钮
 *
 */

public class ProjectFilingListBottomBtnView extends LinearLayout implements View.OnClickListener {
    /**
     * Context used for inflation, dialogs and toasts. Only the one- and two-argument constructors
     * set it, and every dialog in onClick and in the contract-received handler passes it on.
     */
    private Context mContext;
    /**
     * Container of the meeting-materials upload entry. Drafts hide it in setData, and
     * setManagement hides it again before setManagementStatus shows it for certain statuses. The
     * strategic rule in setManagement can then hide it once more.
     */
    private LinearLayout ll_upload0;
    private LinearLayout ll_record_edit;//备案编辑
    private LinearLayout ll_dissimilarity;//提出异议
    /**
     * Approval row. Only RoleConfig 13 shows it, and setExamineItem chooses which of its three
     * buttons appear, based on the examine item's module code.
     */
    private LinearLayout ll_examine_view;//审核项
    private TextView tv_examine_view_success,tv_examine_view_fail;
    private TextView tv_examine_view_to;
    private TextView tv_dissimilarity_content,tv_dissimilarity_txt;
    /**
     * Contract-received button. Its visibility follows isEditablePermissions of the contract
     * block, its label follows isContractReceive, and setBtnDissimilarity installs its click
     * listener, so it only responds after a bind that reached that method.
     */
    private TextView tv_isaccept_txt;//是否收到合同
    /**
     * Objection panel. It is shown only when the project carries an objection (isObjection "1")
     * and lists the objector's name and reason. setData hides it on every call.
     */
    private LinearLayout ll_objection;//异议
    private TextView tv_objection_name,tv_objection_txt;
    //项目管理
    private LinearLayout ll_management;//项目管理布局
    /**
     * Management rows. setManagement hides every row before setManagementStatus re-shows the one
     * that fits the project. The buttons inside a row are not reset there, so each branch that
     * shows a row sets the visibility of its buttons explicitly.
     */
    private LinearLayout ll_management_first,ll_management_second,ll_management_third,ll_management_four;
    private LinearLayout ll_management_five,ll_management_six,ll_management_seven,ll_management_seven_two,
    ll_management_eight,ll_management_nine,ll_management_ten;
    private LinearLayout ll_management_eleven,ll_management_twelve;
    private TextView tv_management_content;//提示信息
    private TextView tv_management_market_fees_edit;//市场开拓费编辑
    private TextView tv_management_market_fees_apply;//市场开拓费申请
    private TextView tv_management_project_approval;//立项审批
    private TextView tv_management_third_one,tv_management_third_two,tv_management_third_three,tv_management_third_four,tv_management_third_five;
    private TextView tv_management_four_one,tv_management_four_two,tv_management_four_three,tv_management_four_four,
    tv_management_four_five,tv_management_four_six;
    /**
     * Separator next to tv_management_four_six. Every branch that shows row four sets the two to
     * the same visibility.
     */
    private View v_management_four_six;
    private TextView tv_management_five_one,tv_management_five_two,tv_management_five_three,tv_management_five_four,
            tv_management_five_five,tv_management_five_six;
    private TextView tv_management_six_one,tv_management_six_two,tv_management_six_third;
    private TextView tv_management_seven_zero,tv_management_seven_one,tv_management_seven_two,
    tv_management_seven_three,tv_management_seven_four,tv_management_seven_five,tv_management_seven_six;
    private TextView tv_management_eight_one,tv_management_eight_two,tv_management_eight_three,tv_management_eight_four;
    private View view_management_eight_zero;
    private TextView tv_management_nine_one,tv_management_nine_two,tv_management_nine_three;
    private TextView tv_management_ten_one,tv_management_ten_two,tv_management_ten_three;
    private TextView tv_management_eleven_one,tv_management_eleven_two,tv_management_eleven_three,tv_management_eleven_four;
    private TextView tv_management_twelve_one,tv_management_twelve_two;


    /**
     * Twelve upload buttons. All of them lead to the same upload check in onClick. setManagement
     * makes them visible on each management bind, and later rules may only hide some or all of
     * them.
     */
    private TextView tv_upload1,tv_upload2,tv_upload3,tv_upload4,tv_upload5,tv_upload6,tv_upload7,tv_upload8,tv_upload9,tv_upload10,tv_upload11,tv_upload12;
    /**
     * Project from the last setData call with non-null data. onClick reads it directly, so taps
     * rely on such a bind having happened first.
     */
    private ProjectFilingChild2Module data;

    /**
     * Copies of the id, type and item taken in setData. Click handlers and dialog callbacks use
     * these copies. Type and item are parsed with Integer.parseInt when the invoice or claim
     * buttons are tapped, so they must hold decimal integers by then.
     */
    private String projectId = "";
    private String projectType = "";
    private String projectItem = "";
    /**
     * Module code of the examine item, stored only in RoleConfig 13. When approval is tapped and
     * no duration is needed, onClick compares it with "20001" to decide whether to open the remark
     * dialog.
     */
    private String moduleCode;
    /**
     * Set to true only when setExamineItem sees module code "10101". Approval then opens a month
     * picker first and refuses to send a request until a duration is chosen.
     */
    private boolean isModuleCode = false;
    /**
     * Id of the examine item, taken from examineChildList. Every auditProject call in onClick
     * sends it as the record to approve or reject, so an approval row bound without an examine
     * item would send an empty id.
     */
    private String id_2 = "";
    /**
     * Set through setStrategic. setManagement hides every upload entry when this equals 2 and the
     * project item is "9". It starts at 0 and is read during setData, so it must be set before
     * setData for that bind to use it.
     */
    private int mStrategic;

    /**
     * Callback passed to setData and replaced on every call. It receives objection taps with code
     * 1 and the forwarded results of audit requests.
     */
    OnClickCallBackListener onClickCallBackListener;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and wires the buttons
     * before this body runs.
     */
    public ProjectFilingListBottomBtnView(Context context){
        this(context, null);
        mContext = context;
    }
    public ProjectFilingListBottomBtnView(Context context, AttributeSet attrs)
    {
        // The layout must be inflated and findViewId must run before setData, because setData and
        // every other method write to the view fields found there.
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ProjectFilingListBottomBtnView(Context context, AttributeSet attrs, int defStyle)
    {
        // Calls only the superclass constructor. Unlike the two-argument form, it neither stores
        // mContext nor inflates the layout, so the view fields stay unset on this path.
        super(context, attrs, defStyle);
    }

    public ProjectFilingListBottomBtnView(Context context, AttributeSet attrs, int defStyle, int DefStyleRes)
    {
        // Like the three-argument form, this only passes the style arguments on to LinearLayout
        // and does not run initView.
        super(context, attrs, defStyle, DefStyleRes);
    }

    private void initView() {

        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // why findViewById on this can locate them in findViewId.
        inflate(mContext, R.layout.view_project_filing_bottom_btn, this);

        findViewId();
    }

    private void findViewId() {
        // The tv_upload0 button stays a local variable because only its click listener matters.
        // Its visibility is always controlled through the ll_upload0 container.
        TextView tv_upload0 = (TextView) this.findViewById(R.id.tv_upload0);
        tv_upload1 = (TextView) this.findViewById(R.id.tv_upload1);
        tv_upload2 = (TextView) this.findViewById(R.id.tv_upload2);
        tv_upload3 = (TextView) this.findViewById(R.id.tv_upload3);
        tv_upload4 =  this.findViewById(R.id.tv_upload4);
        tv_upload5 =  this.findViewById(R.id.tv_upload5);
        tv_upload6 =  this.findViewById(R.id.tv_upload6);
        tv_upload7 =  this.findViewById(R.id.tv_upload7);
        tv_upload8 =  this.findViewById(R.id.tv_upload8);
        tv_upload9 = this.findViewById(R.id.tv_upload9);
        tv_upload10 =  this.findViewById(R.id.tv_upload10);
        tv_upload11 =  this.findViewById(R.id.tv_upload11);
        tv_upload12 =  this.findViewById(R.id.tv_upload12);
        // Every action button shares this view as its listener. onClick tells them apart by view
        // id, so a new button needs both a listener here and a branch there.
        tv_upload0.setOnClickListener(this);
        tv_upload1.setOnClickListener(this);
        tv_upload2.setOnClickListener(this);
        tv_upload3.setOnClickListener(this);
        tv_upload4.setOnClickListener(this);
        tv_upload5.setOnClickListener(this);
        tv_upload6.setOnClickListener(this);
        tv_upload7.setOnClickListener(this);
        tv_upload8.setOnClickListener(this);
        tv_upload9.setOnClickListener(this);
        tv_upload10.setOnClickListener(this);
        tv_upload11.setOnClickListener(this);
        tv_upload12.setOnClickListener(this);

        ll_upload0 =  this.findViewById(R.id.ll_upload0);

        ll_record_edit =  this.findViewById(R.id.ll_record_edit);
        // The whole draft-edit row is the click target. onClick opens the filing editor in draft
        // mode for the project's item and type.
        ll_record_edit.setOnClickListener(this);
        //异议
        ll_dissimilarity =  this.findViewById(R.id.ll_dissimilarity);
        // The warning text. setBtnDissimilarity switches it only between VISIBLE and INVISIBLE,
        // and both the later check in that method and mSetVisibility read that state.
        tv_dissimilarity_content =  this.findViewById(R.id.tv_dissimilarity_content);

        tv_isaccept_txt =  this.findViewById(R.id.tv_isaccept_txt);
        tv_dissimilarity_txt =  this.findViewById(R.id.tv_dissimilarity_txt);
        ll_objection =  this.findViewById(R.id.ll_objection);
        tv_objection_name =  this.findViewById(R.id.tv_objection_name);
        tv_objection_txt =  this.findViewById(R.id.tv_objection_txt);
        //项目管理
        ll_management =  this.findViewById(R.id.ll_management);
        ll_management_first = this.findViewById(R.id.ll_management_first);
        ll_management_second =  this.findViewById(R.id.ll_management_second);
        ll_management_third =  this.findViewById(R.id.ll_management_third);
        ll_management_four =  this.findViewById(R.id.ll_management_four);
        ll_management_five =  this.findViewById(R.id.ll_management_five);
        ll_management_six =  this.findViewById(R.id.ll_management_six);
        ll_management_seven =  this.findViewById(R.id.ll_management_seven);
        ll_management_seven_two =  this.findViewById(R.id.ll_management_seven_two);
        ll_management_eight = this.findViewById(R.id.ll_management_eight);
        ll_management_nine =  this.findViewById(R.id.ll_management_nine);
        ll_management_ten =  this.findViewById(R.id.ll_management_ten);
        ll_management_eleven =  this.findViewById(R.id.ll_management_eleven);
        ll_management_twelve =  this.findViewById(R.id.ll_management_twelve);
        tv_management_content =  this.findViewById(R.id.tv_management_content);
        tv_management_market_fees_edit =  this.findViewById(R.id.tv_management_market_fees_edit);
        tv_management_market_fees_apply =  this.findViewById(R.id.tv_management_market_fees_apply);
        tv_management_project_approval =  this.findViewById(R.id.tv_management_project_approval);
        // Both market-fee buttons end in JumpHelp.allotMoney. For category "9" projects, the stage
        // check in onClick comes first.
        tv_management_market_fees_edit.setOnClickListener(this);
        tv_management_market_fees_apply.setOnClickListener(this);
        tv_management_project_approval.setOnClickListener(this);

        // Row three holds invoice, reimbursement, loan, claim and closure buttons. Their ids share
        // branches in onClick with the same buttons in other rows.
        tv_management_third_one =  this.findViewById(R.id.tv_management_third_one);
        tv_management_third_two =  this.findViewById(R.id.tv_management_third_two);
        tv_management_third_three =  this.findViewById(R.id.tv_management_third_three);
        tv_management_third_four   = this.findViewById(R.id.tv_management_third_four);
        tv_management_third_five   = this.findViewById(R.id.tv_management_third_five);
        tv_management_third_one.setOnClickListener(this);
        tv_management_third_two.setOnClickListener(this);
        tv_management_third_three.setOnClickListener(this);
        tv_management_third_four.setOnClickListener(this);
        tv_management_third_five.setOnClickListener(this);

        tv_management_four_one = this.findViewById(R.id.tv_management_four_one);
        tv_management_four_two   = this.findViewById(R.id.tv_management_four_two);
        tv_management_four_three   = this.findViewById(R.id.tv_management_four_three);
        tv_management_four_four   = this.findViewById(R.id.tv_management_four_four);
        tv_management_four_five   = this.findViewById(R.id.tv_management_four_five);
        tv_management_four_six   = this.findViewById(R.id.tv_management_four_six);
        tv_management_four_one.setOnClickListener(this);
        tv_management_four_two.setOnClickListener(this);
        tv_management_four_three.setOnClickListener(this);
        tv_management_four_four.setOnClickListener(this);
        tv_management_four_five.setOnClickListener(this);
        tv_management_four_six.setOnClickListener(this);

        tv_management_five_one   = this.findViewById(R.id.tv_management_five_one);
        tv_management_five_two   = this.findViewById(R.id.tv_management_five_two);
        tv_management_five_three   = this.findViewById(R.id.tv_management_five_three);
        tv_management_five_four   = this.findViewById(R.id.tv_management_five_four);
        tv_management_five_five   = this.findViewById(R.id.tv_management_five_five);
        tv_management_five_six   = this.findViewById(R.id.tv_management_five_six);
        tv_management_five_one.setOnClickListener(this);
        tv_management_five_two.setOnClickListener(this);
        tv_management_five_three.setOnClickListener(this);
        tv_management_five_four.setOnClickListener(this);
        tv_management_five_five.setOnClickListener(this);
        tv_management_five_six.setOnClickListener(this);

        tv_management_six_one   = this.findViewById(R.id.tv_management_six_one);
        tv_management_six_two   = this.findViewById(R.id.tv_management_six_two);
        tv_management_six_third   = this.findViewById(R.id.tv_management_six_third);
        tv_management_six_one.setOnClickListener(this);
        tv_management_six_two.setOnClickListener(this);
        tv_management_six_third.setOnClickListener(this);

        // Row seven is set up for the status "12" branches. Whether the quote button or the
        // ll_management_seven_two group shows depends on the extension flag.
        tv_management_seven_zero   = this.findViewById(R.id.tv_management_seven_zero);
        tv_management_seven_six   = this.findViewById(R.id.tv_management_seven_six);
        tv_management_seven_one   = this.findViewById(R.id.tv_management_seven_one);
        tv_management_seven_five   = this.findViewById(R.id.tv_management_seven_five);
        tv_management_seven_two   = this.findViewById(R.id.tv_management_seven_two);
        tv_management_seven_three   = this.findViewById(R.id.tv_management_seven_three);
        tv_management_seven_four   = this.findViewById(R.id.tv_management_seven_four);
        tv_management_seven_zero.setOnClickListener(this);
        tv_management_seven_six.setOnClickListener(this);
        tv_management_seven_one.setOnClickListener(this);
        tv_management_seven_two.setOnClickListener(this);
        tv_management_seven_three.setOnClickListener(this);
        tv_management_seven_four.setOnClickListener(this);
        tv_management_seven_five.setOnClickListener(this);

        tv_management_eight_one   = this.findViewById(R.id.tv_management_eight_one);
        tv_management_eight_two   = this.findViewById(R.id.tv_management_eight_two);
        tv_management_eight_three   = this.findViewById(R.id.tv_management_eight_three);
        tv_management_eight_four   = this.findViewById(R.id.tv_management_eight_four);
        view_management_eight_zero   = this.findViewById(R.id.view_management_eight_zero);
        tv_management_eight_one.setOnClickListener(this);
        tv_management_eight_two.setOnClickListener(this);
        tv_management_eight_three.setOnClickListener(this);
        tv_management_eight_four.setOnClickListener(this);

        tv_management_nine_one   = this.findViewById(R.id.tv_management_nine_one);
        tv_management_nine_two   = this.findViewById(R.id.tv_management_nine_two);
        tv_management_nine_three   = this.findViewById(R.id.tv_management_nine_three);
        tv_management_nine_one.setOnClickListener(this);
        tv_management_nine_two.setOnClickListener(this);
        tv_management_nine_three.setOnClickListener(this);

        tv_management_ten_one   = this.findViewById(R.id.tv_management_ten_one);
        tv_management_ten_two   = this.findViewById(R.id.tv_management_ten_two);
        tv_management_ten_three   = this.findViewById(R.id.tv_management_ten_three);
        tv_management_ten_one.setOnClickListener(this);
        tv_management_ten_two.setOnClickListener(this);
        tv_management_ten_three.setOnClickListener(this);

        tv_management_eleven_one   = this.findViewById(R.id.tv_management_eleven_one);
        tv_management_eleven_two   = this.findViewById(R.id.tv_management_eleven_two);
        tv_management_eleven_three   = this.findViewById(R.id.tv_management_eleven_three);
        tv_management_eleven_four   = this.findViewById(R.id.tv_management_eleven_four);
        tv_management_eleven_one.setOnClickListener(this);
        tv_management_eleven_two.setOnClickListener(this);
        tv_management_eleven_three.setOnClickListener(this);
        tv_management_eleven_four.setOnClickListener(this);

        tv_management_twelve_one   = this.findViewById(R.id.tv_management_twelve_one);
        tv_management_twelve_two   = this.findViewById(R.id.tv_management_twelve_two);
        tv_management_twelve_one.setOnClickListener(this);
        tv_management_twelve_one.setOnClickListener(this);
        tv_management_twelve_two.setOnClickListener(this);

        v_management_four_six =  this.findViewById(R.id.v_management_four_six);

        ll_examine_view =  this.findViewById(R.id.ll_examine_view);
        tv_examine_view_success =  this.findViewById(R.id.tv_examine_view_success);
        tv_examine_view_fail =  this.findViewById(R.id.tv_examine_view_fail);
        tv_examine_view_to =  this.findViewById(R.id.tv_examine_view_to);
        // A method reference to onClick behaves the same as passing this. The approval buttons are
        // therefore handled by the same dispatcher.
        tv_examine_view_success.setOnClickListener(this::onClick);
        tv_examine_view_fail.setOnClickListener(this::onClick);
        tv_examine_view_to.setOnClickListener(this::onClick);

        // These empty listeners make the objection and management containers clickable. A tap on
        // their blank space is consumed there and does not reach the list row underneath.
        ll_dissimilarity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_management.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * The value is read only in setManagement, so calling this after setData has no effect until
     * the next bind.
     */
    public void setStrategic(int strategic) {
        mStrategic = strategic;
    }

    /***
     *
     * @param data  项目实体
     * @param examineChildList   审核事项的数据
     * @param RoleConfig   哪个功能模块进入的
     * @param onClickCallBackListener   处理操作的
     */
    public void setData(ProjectFilingChild2Module data, ExamineApproveModule.ExamineChildList examineChildList, int RoleConfig, OnClickCallBackListener onClickCallBackListener){
        // Every section starts hidden, so a second call for another project does not keep the
        // previous project's buttons. ll_upload0 and tv_isaccept_txt are outside this reset and
        // are set by the branches below.
        ll_record_edit.setVisibility(View.GONE);
        ll_dissimilarity.setVisibility(View.GONE);
        ll_objection.setVisibility(View.GONE);
        ll_management.setVisibility(View.GONE);
        ll_examine_view.setVisibility(View.GONE);

        // The listener is stored even when data is null, so later taps report to the newest
        // listener.
        this.onClickCallBackListener = onClickCallBackListener;

        // Logs the role mode and the model's toString output on every bind.
        Log.e(">>>>>", "typeFlag:" + RoleConfig + " - ProjectFilingChild2Module" + data);
        // With null data nothing else happens. The sections stay hidden, and data, projectId and
        // the other fields keep the previous project's values.
        if (data!=null) {
            this.data = data;
            projectId = data.getId();
            projectType = data.getProjectType();
            projectItem = data.getProjectItem();
            //状态0为草稿：隐藏上传，只显示备案编辑
            if ("0".equals(data.getProjectStatus())) {
                // Status "0" takes priority over RoleConfig. Only the draft-edit row is shown, and
                // the role switch below is skipped entirely.
                ll_upload0.setVisibility(View.GONE);
                ll_record_edit.setVisibility(View.VISIBLE);
            } else {
                //根据RoleConfig判断是哪个模块
                switch (RoleConfig) {
                    // Modes 0 to 8, 11 and 12 show only the objection and contract area. A value
                    // that is not listed, such as 15, leaves all five sections hidden.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                        //1、有异议,只有发起异议的人，才有取消异议按钮
                        setBtnDissimilarity(data, RoleConfig);
                        break;
                    // Modes 9 and 10 are the only ones that show the management rows. The
                    // objection logic still runs, because it also fills the objection panel and
                    // the contract-received button.
                    case 9:
                    case 10:
                        ll_management.setVisibility(VISIBLE);
                        //1、有异议,只有发起异议的人，才有取消异议按钮
                        setBtnDissimilarity(data, RoleConfig);
                        // These two lines override whatever setBtnDissimilarity chose. In modes 9
                        // and 10 the objection container and its text button always end hidden,
                        // while ll_objection keeps the visibility set there.
                        ll_dissimilarity.setVisibility(View.GONE);
                        tv_dissimilarity_txt.setVisibility(View.GONE);
                        setManagement(data);
                        break;
                    // examineChildList must be non-null in this mode, because getModuleCode is
                    // called on it directly here, before the null check inside setExamineItem.
                    case 13:
                        //审核项的moduleCode
                        moduleCode = examineChildList.getModuleCode();
                        ll_management.setVisibility(View.GONE);
                        //1、有异议,只有发起异议的人，才有取消异议按钮
                        setBtnDissimilarity(data, RoleConfig);
                        // Applies the contract-permission rule again after setBtnDissimilarity: a
                        // contract block with a non-zero isEditablePermissions keeps the container
                        // visible, and anything else hides it.
                        if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                            ll_dissimilarity.setVisibility(View.VISIBLE);
                            tv_dissimilarity_txt.setVisibility(View.GONE);
                        }else
                            ll_dissimilarity.setVisibility(View.GONE);
                        // This runs after both branches of the if-else, so in this mode the
                        // objection text button always ends hidden.
                        tv_dissimilarity_txt.setVisibility(View.GONE);
                        //审批项
                        ll_examine_view.setVisibility(View.VISIBLE);
                        setExamineItem(data,examineChildList);
                        break;
                    // Mode 14 matches mode 13 without the approval row: objection logic, then the
                    // contract-permission rule, with the text button hidden.
                    case 14:
                        //1、有异议,只有发起异议的人，才有取消异议按钮
                        ll_management.setVisibility(View.GONE);
                        setBtnDissimilarity(data, RoleConfig);
                        if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                            ll_dissimilarity.setVisibility(View.VISIBLE);
                            tv_dissimilarity_txt.setVisibility(View.GONE);
                        }else
                            ll_dissimilarity.setVisibility(View.GONE);

                        // This also sits outside the if-else, so the text button ends hidden
                        // whichever branch ran.
                        tv_dissimilarity_txt.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Decides the objection, warning and contract-received area through a chain of checks in which
     * later ones override earlier ones, so the order matters. Example: isObjection "0",
     * filingsWarn "0", stage 1, type "0", item "0", RoleConfig 1 and viewProjectProfit 1 gives the
     * text "提出异议", a visible warning and a visible container, and no later rule changes it. The
     * same project with RoleConfig 5 falls to the contract rule instead: the text button is
     * hidden, and the container shows only with contract edit permission.
     */
    private void setBtnDissimilarity(ProjectFilingChild2Module data, int RoleConfig) {
        // Starts with both views visible, so the checks below mostly decide what to hide.
        ll_dissimilarity.setVisibility(View.VISIBLE);
        tv_dissimilarity_txt.setVisibility(View.VISIBLE);
        //1、有异议,只有发起异议的人，才有取消异议按钮
        TLog.e("data","ll_dissimilarity-data:" + RoleConfig);
        // Serializes the whole project with Gson just for this log line, on every bind.
        TLog.e("data","ll_dissimilarity-data:" + new Gson().toJson(data));
        // getIsObjection must be non-null because equals is called on it. A value other than "1"
        // or "0" skips both branches and leaves the text button with its previous label.
        if (data.getIsObjection().equals("1")){
            TLog.e("有异议","有异议:" + data.getObjectionUserId());
            TLog.e("有异议","有异议:" + data.getObjectionUserName());
            TLog.e("有异议","有异议:" + data.getObjection());
            // Only the user whose OA id equals getObjectionUserId gets the cancel label.
            // getObjectionUserId must be non-null for this comparison.
            if (data.getObjectionUserId().equals(UserInformationLoginHelp.getUserOAId())){
                ll_dissimilarity.setVisibility(View.VISIBLE);
                tv_dissimilarity_txt.setText("取消异议");
            }else {
                // For other users the contract rule decides whether the container shows. The text
                // button is hidden either way, because the hide after this if-else runs in both
                // cases.
                if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                    ll_dissimilarity.setVisibility(View.VISIBLE);
                    tv_dissimilarity_txt.setVisibility(View.GONE);
                }else
                    ll_dissimilarity.setVisibility(View.GONE);
                tv_dissimilarity_txt.setVisibility(View.GONE);
            }
            // Everyone sees the objector's name and reason once an objection exists, whether or
            // not they may cancel it.
            ll_objection.setVisibility(VISIBLE);
            tv_objection_name.setText("该项目由" + data.getObjectionUserName() + "提出异议，理由为：");
            tv_objection_txt.setText(data.getObjection());

        }else if (data.getIsObjection().equals("0")){
            // With no objection, the label is set to the raise action and the container is shown.
            // Later checks can still hide either view.
            tv_dissimilarity_txt.setText("提出异议");
            ll_dissimilarity.setVisibility(VISIBLE);
        }

        TLog.e("data","ll_dissimilarity-data-1:" + data.getFilingsWarn());
        // filingsWarn must be non-null. With "0" the warning shows only when ProjectStatusHelp
        // gives stage 1, and otherwise only at stage 3. In every other case it becomes INVISIBLE,
        // which the check further down reads as no warning.
        if (data.getFilingsWarn().equals("0")){
            TLog.e("data","ll_dissimilarity-data-2:" + data.getFilingsWarn());
            if (ProjectStatusHelp.projectStatus(data.getProjectStatus()) == 1){
                TLog.e("data","ll_dissimilarity-data-3:" + data.getFilingsWarn());
                tv_dissimilarity_content.setVisibility(VISIBLE);
                tv_dissimilarity_content.setText(data.getWarnPrompt());
            }else {
                TLog.e("data","ll_dissimilarity-data-4:" + data.getFilingsWarn());
                tv_dissimilarity_content.setVisibility(View.INVISIBLE);
            }
        }else {
            if (ProjectStatusHelp.projectStatus(data.getProjectStatus()) == 3){
                tv_dissimilarity_content.setVisibility(VISIBLE);
                tv_dissimilarity_content.setText(data.getWarnPrompt());
            }else {
                tv_dissimilarity_content.setVisibility(View.INVISIBLE);
            }
        }
        // Both strings are parsed as integers and must be numeric. Example: type "1" and item "1"
        // are both positive, so the text button is hidden and the container follows the contract
        // rule. With type "0" this block is skipped.
        if(Integer.parseInt(data.getProjectType()) > 0 && Integer.parseInt(data.getProjectItem()) > 0){
            if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                ll_dissimilarity.setVisibility(View.VISIBLE);
            }else
                ll_dissimilarity.setVisibility(View.GONE);
            tv_dissimilarity_txt.setVisibility(View.GONE);

        }
        // An INVISIBLE warning together with a GONE text button leaves only the contract button
        // worth showing, so the contract rule decides. Otherwise the container is forced visible.
        // Example: no objection, type "0" and no warning leaves the text visible, so the else
        // branch shows the container.
        if (tv_dissimilarity_content.getVisibility() == View.INVISIBLE && tv_dissimilarity_txt.getVisibility() == View.GONE){
            TLog.e("data","ll_dissimilarity-data-5:" + data.getFilingsWarn());
            if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                ll_dissimilarity.setVisibility(View.VISIBLE);
                tv_dissimilarity_txt.setVisibility(View.GONE);
            }else
                ll_dissimilarity.setVisibility(View.GONE);
        }else {
            TLog.e("data","ll_dissimilarity-data-6:" + data.getFilingsWarn());
            ll_dissimilarity.setVisibility(View.VISIBLE);
        }
        TLog.e("data","ll_dissimilarity-data:" + ll_dissimilarity.getVisibility());
        // At stage 2 the contract rule overrides everything above, whatever the objection state.
        if (ProjectStatusHelp.projectStatus(data.getProjectStatus()) == 2){
            if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                ll_dissimilarity.setVisibility(View.VISIBLE);
                tv_dissimilarity_txt.setVisibility(View.GONE);
            }else
                ll_dissimilarity.setVisibility(View.GONE);
        }

        // Role modes 5, 6, 7 and 12 never offer the objection text button. Only the contract rule
        // decides the container for them.
        if (RoleConfig == 5||RoleConfig == 6||RoleConfig == 7||RoleConfig == 12){
            if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                ll_dissimilarity.setVisibility(View.VISIBLE);
                tv_dissimilarity_txt.setVisibility(View.GONE);
            }else
                ll_dissimilarity.setVisibility(View.GONE);
        }
        // Installed on every call, replacing the previous listener. The trimmed label selects the
        // flag: "提出异议" sends true and "取消异议" sends false, both with code 1 and the project id, and
        // any other label does nothing. The lambda captures the data argument, so it always
        // reports the project from the latest bind.
        tv_dissimilarity_txt.setOnClickListener(v -> {
            if (tv_dissimilarity_txt.getText().toString().trim().equals("提出异议")){
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(1,data.getId(),0,"",true,null);
            }else if (tv_dissimilarity_txt.getText().toString().trim().equals("取消异议")){
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(1,data.getId(),0,"",false,null);
            }
        });
        // When viewProjectProfit is 0, the contract rule has the last say over the container and
        // the text button is hidden.
        if (data.getViewProjectProfit() == 0){
            if (data.getProjectContractAdd()!=null&&data.getProjectContractAdd().getIsEditablePermissions()!= 0){
                ll_dissimilarity.setVisibility(View.VISIBLE);
                tv_dissimilarity_txt.setVisibility(View.GONE);
            }else
                ll_dissimilarity.setVisibility(View.GONE);
        }

        //是否显示“是否收到合同”按钮
        if (data.getProjectContractAdd()!=null){
            // The contract-received button shows only with permission 1. Permission 0 or a missing
            // contract block hides it. Any other permission value leaves its previous visibility
            // unchanged.
            if (data.getProjectContractAdd().getIsEditablePermissions() == 0){
                tv_isaccept_txt.setVisibility(View.GONE);
            }else if (data.getProjectContractAdd().getIsEditablePermissions() == 1){
                tv_isaccept_txt.setVisibility(View.VISIBLE);
            }
        }else {
            tv_isaccept_txt.setVisibility(View.GONE);
        }

        //是否收到合同：1是0否
        if (data.getProjectContractAdd()!=null){
            // The label follows isContractReceive: "1" and "0" give the two fixed states, and null
            // or any other value gives the question label. With no contract block the label is not
            // touched.
            if ("1".equals(data.getProjectContractAdd().getIsContractReceive())){
                tv_isaccept_txt.setText("已收到合同");
            }else if ("0".equals(data.getProjectContractAdd().getIsContractReceive())){
                tv_isaccept_txt.setText("未收到合同");
            }else {
                tv_isaccept_txt.setText("是否收到合同");
            }
        }

        // A tap is handled only when a contract block exists. isEditable 0 opens a one-button tip
        // that only dismisses, isEditable 1 opens the accept-contract screen with the cached
        // projectId, and other values do nothing.
        tv_isaccept_txt.setOnClickListener(v -> {
            if (data.getProjectContractAdd()!=null){
                if (data.getProjectContractAdd().getIsEditable() == 0){
                    CommonAlertDialog.showDialogGeneralTips( mContext, "是否收到合同？",
                            "此为跨部门项目或单部门多付费项目，进入项目详情页，在合同列表中，设置“是否收到合同”",
                            "left", "", "确定", false,
                            (dialog, which) -> dialog.dismiss());
                }else if (data.getProjectContractAdd().getIsEditable() == 1){
                    OAHelp.startAcceptContractActivity(projectId);
                }
            }
        });
    }

    /**
     * 隐藏项目管理和异议按钮，没有提示内容时隐藏整个异议布局
     */
    public void mSetVisibility() {
        // Lets a caller strip the management rows and the objection text button after a bind. The
        // container survives only if the warning text is currently VISIBLE, so this must run after
        // setData to see that state.
        ll_management.setVisibility(View.GONE);
        tv_dissimilarity_txt.setVisibility(View.GONE);
        if (tv_dissimilarity_content.getVisibility() !=  View.VISIBLE){
            ll_dissimilarity.setVisibility(View.GONE);
        }

    }

    /**
     * 根据项目管理权限、项目类别、类型和状态显示项目管理按钮
     */
    private void setManagementStatus(ProjectFilingChild2Module data) {
        // When the business preference is on and the category is "9", only the market-fee buttons
        // are considered and the permission tree is skipped. Status "12" shows the apply button,
        // "42" or "45" shows the edit button, and other statuses show no row. getProjectCategory
        // must be non-null.
        if (CommonPreferencesUtils.getBusiness() && data.getProjectCategory().equals("9")) {
            tv_upload1.setVisibility(View.GONE);
            switch (data.getProjectStatus()) {
                case "12":
                    //申请费用
                    ll_management_second.setVisibility(View.VISIBLE);
                    tv_management_market_fees_edit.setVisibility(View.GONE);//市场开拓费编辑
                    tv_management_market_fees_apply.setVisibility(View.VISIBLE);//市场开拓费申请
                    tv_management_project_approval.setVisibility(View.GONE);
                    break;
                case "42":
                case "45":
                    //编辑费用
                    ll_management_second.setVisibility(View.VISIBLE);
                    tv_management_market_fees_edit.setVisibility(View.VISIBLE);//市场开拓费编辑
                    tv_management_market_fees_apply.setVisibility(View.GONE);//市场开拓费申请
                    tv_management_project_approval.setVisibility(View.GONE);
                    break;
            }
        } else {
            TLog.e("getProjectPermissions","getProjectPermissions:"+data.getProjectPermissions());
            TLog.e("getProjectPermissions","getProjectPermissions:"+new Gson().toJson(data));
            // Outside that case the project permission picks the button set. Permissions 1 and 2
            // each have their own tree, and any other value leaves every row hidden. Each tree
            // splits by category ("9", anything but "1"/"2"/"3", or one of those three), then by
            // type or item, and finally by the raw status string.
            switch (data.getProjectPermissions()) {
                case 1:
                    // With permission 1, category "9" never shows fee buttons. Status "42" or "45"
                    // reveals only the upload container, and the other statuses keep the fee row
                    // hidden.
                    if (data.getProjectCategory().equals("9")) {
                        tv_upload1.setVisibility(View.GONE);
                        switch (data.getProjectStatus()) {
                            case "41":
                            case "43":
                            case "44":
                            case "51":
                                break;
                            case "42":
                            case "45":
                                ll_management_second.setVisibility(View.GONE);
                                tv_management_market_fees_edit.setVisibility(View.GONE);
                                tv_management_market_fees_apply.setVisibility(View.GONE);
                                tv_management_project_approval.setVisibility(View.GONE);
                                ll_upload0.setVisibility(View.VISIBLE);
                                break;
                            default:
                                ll_management_second.setVisibility(View.GONE);
                                tv_management_market_fees_apply.setVisibility(View.GONE);
                                tv_management_market_fees_edit.setVisibility(View.GONE);
                                tv_management_project_approval.setVisibility(View.GONE);
                                break;
                        }
                    } else if (!data.getProjectCategory().equals("1") && !data.getProjectCategory().equals("2") && !data.getProjectCategory().equals("3")) {
                        if (data.getProjectType().equals("0")) {
                            switch (data.getProjectStatus()) {
                                case "12":
                                    ll_management_seven.setVisibility(View.VISIBLE);
                                    ll_management_seven_two.setVisibility(View.GONE);
                                    tv_management_seven_two.setVisibility(View.VISIBLE);
                                    tv_management_seven_three.setVisibility(VISIBLE);
                                    tv_management_seven_four.setVisibility(VISIBLE);
                                    // A non-empty extension flag other than "0" hides the quote
                                    // and delay buttons and shows the ll_management_seven_two
                                    // group. An empty or "0" flag shows the quote button instead.
                                    // tv_management_seven_one stays hidden in both cases.
                                    if (!TextUtils.isEmpty(data.getExtensionFlag()) && !data.getExtensionFlag().equals("0")) {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(View.GONE);
                                        ll_management_seven_two.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(VISIBLE);
                                        ll_management_seven_two.setVisibility(View.GONE);
                                    }
                                    break;
                                // These statuses show only the upload container. The statuses in
                                // this switch that are not listed keep all management rows hidden.
                                case "31":
                                case "41":
                                case "43":
                                case "44":
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                                case "21":
                                    ll_management_six.setVisibility(View.VISIBLE);
                                    tv_management_six_one.setVisibility(View.VISIBLE);
                                    tv_management_six_two.setVisibility(View.GONE);
                                    tv_management_six_third.setVisibility(View.GONE);
                                    break;
                                case "20":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.VISIBLE);
                                    break;
                                // Row four without the closure button. tv_management_four_six and
                                // its separator are hidden explicitly, since a previous bind may
                                // have shown them.
                                case "22":
                                    ll_management_four.setVisibility(View.VISIBLE);
                                    tv_management_four_one.setVisibility(View.VISIBLE);
                                    tv_management_four_two.setVisibility(View.VISIBLE);
                                    tv_management_four_three.setVisibility(View.VISIBLE);
                                    tv_management_four_four.setVisibility(View.VISIBLE);
                                    tv_management_four_five.setVisibility(View.VISIBLE);
                                    tv_management_four_six.setVisibility(View.GONE);
                                    v_management_four_six.setVisibility(View.GONE);
                                    break;
                                case "30":
                                    ll_management_eight.setVisibility(View.VISIBLE);
                                    tv_management_eight_one.setVisibility(View.VISIBLE);
                                    tv_management_eight_two.setVisibility(View.VISIBLE);
                                    tv_management_eight_three.setVisibility(View.VISIBLE);
                                    tv_management_eight_four.setVisibility(View.VISIBLE);
                                    break;
                                // These statuses hide the fee row and show the upload container
                                // instead.
                                case "32":
                                case "42":
                                case "45":
                                    ll_management_second.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.GONE);
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else if (data.getProjectItem().equals("0")) {
                            switch (data.getProjectStatus()) {
                                case "12":
                                    ll_management_seven.setVisibility(View.VISIBLE);
                                    ll_management_seven_two.setVisibility(View.GONE);
                                    tv_management_seven_two.setVisibility(View.VISIBLE);
                                    tv_management_seven_three.setVisibility(VISIBLE);
                                    tv_management_seven_four.setVisibility(VISIBLE);
                                    if (!TextUtils.isEmpty(data.getExtensionFlag()) && !data.getExtensionFlag().equals("0")) {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(View.GONE);
                                        ll_management_seven_two.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(VISIBLE);
                                        ll_management_seven_two.setVisibility(View.GONE);
                                    }
                                    break;
                                case "31":
                                case "41":
                                case "43":
                                case "44":
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                                case "21":
                                    ll_management_six.setVisibility(View.VISIBLE);
                                    tv_management_six_one.setVisibility(View.VISIBLE);
                                    tv_management_six_two.setVisibility(View.GONE);
                                    tv_management_six_third.setVisibility(View.GONE);
                                    break;
                                case "20":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.VISIBLE);
                                    break;
                                case "22":
                                    ll_management_four.setVisibility(View.VISIBLE);
                                    tv_management_four_one.setVisibility(View.VISIBLE);
                                    tv_management_four_two.setVisibility(View.VISIBLE);
                                    tv_management_four_three.setVisibility(View.VISIBLE);
                                    tv_management_four_four.setVisibility(View.VISIBLE);
                                    tv_management_four_five.setVisibility(View.VISIBLE);
                                    tv_management_four_six.setVisibility(View.GONE);
                                    v_management_four_six.setVisibility(View.GONE);
                                    break;
                                case "30":
                                    ll_management_eight.setVisibility(View.VISIBLE);
                                    tv_management_eight_one.setVisibility(View.VISIBLE);
                                    tv_management_eight_two.setVisibility(View.VISIBLE);
                                    tv_management_eight_three.setVisibility(View.VISIBLE);
                                    tv_management_eight_four.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            // Here neither type nor item is "0". Upload statuses and "30" are
                            // mapped as before, and "51" shows nothing. Any unlisted status falls
                            // to default and shows row four without the closure button.
                            switch (data.getProjectStatus()) {
                                case "31":
                                case "41":
                                case "43":
                                case "44":
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                                case "51":
                                    break;
                                case "30":
                                    ll_management_eight.setVisibility(View.VISIBLE);
                                    tv_management_eight_one.setVisibility(View.VISIBLE);
                                    tv_management_eight_two.setVisibility(View.VISIBLE);
                                    tv_management_eight_three.setVisibility(View.VISIBLE);
                                    tv_management_eight_four.setVisibility(View.VISIBLE);
                                    break;
                                case "32":
                                case "42":
                                case "45":
                                    ll_management_second.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.GONE);
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    ll_management_four.setVisibility(View.VISIBLE);
                                    tv_management_four_one.setVisibility(View.VISIBLE);
                                    tv_management_four_two.setVisibility(View.VISIBLE);
                                    tv_management_four_three.setVisibility(View.VISIBLE);
                                    tv_management_four_four.setVisibility(View.VISIBLE);
                                    tv_management_four_five.setVisibility(View.VISIBLE);
                                    tv_management_four_six.setVisibility(View.GONE);
                                    v_management_four_six.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    } else if (data.getProjectItem().equals("0")) {
                        // Category "1", "2" or "3" with item "0" uses the same status mapping as
                        // the item-"0" branch above.
                        switch (data.getProjectStatus()) {
                            case "12":
                                ll_management_seven.setVisibility(View.VISIBLE);
                                ll_management_seven_two.setVisibility(View.GONE);
                                tv_management_seven_two.setVisibility(View.VISIBLE);
                                tv_management_seven_three.setVisibility(VISIBLE);
                                tv_management_seven_four.setVisibility(VISIBLE);
                                if (!TextUtils.isEmpty(data.getExtensionFlag()) && !data.getExtensionFlag().equals("0")) {
                                    tv_management_seven_one.setVisibility(View.GONE);
                                    tv_management_seven_zero.setVisibility(View.GONE);
                                    ll_management_seven_two.setVisibility(View.VISIBLE);
                                } else {
                                    tv_management_seven_one.setVisibility(View.GONE);
                                    tv_management_seven_zero.setVisibility(VISIBLE);
                                    ll_management_seven_two.setVisibility(View.GONE);
                                }
                                break;
                            case "31":
                            case "41":
                            case "43":
                            case "44":
                                ll_upload0.setVisibility(View.VISIBLE);
                                break;
                            case "21":
                                ll_management_six.setVisibility(View.VISIBLE);
                                tv_management_six_one.setVisibility(View.VISIBLE);
                                tv_management_six_two.setVisibility(View.GONE);
                                tv_management_six_third.setVisibility(View.GONE);
                                break;
                            case "20":
                                ll_management_second.setVisibility(View.VISIBLE);
                                tv_management_market_fees_edit.setVisibility(View.GONE);
                                tv_management_market_fees_apply.setVisibility(View.GONE);
                                tv_management_project_approval.setVisibility(View.VISIBLE);
                                break;
                            case "22":
                                ll_management_four.setVisibility(View.VISIBLE);
                                tv_management_four_one.setVisibility(View.VISIBLE);
                                tv_management_four_two.setVisibility(View.VISIBLE);
                                tv_management_four_three.setVisibility(View.VISIBLE);
                                tv_management_four_four.setVisibility(View.VISIBLE);
                                tv_management_four_five.setVisibility(View.VISIBLE);
                                tv_management_four_six.setVisibility(View.GONE);
                                v_management_four_six.setVisibility(View.GONE);
                                break;
                            case "30":
                                ll_management_eight.setVisibility(View.VISIBLE);
                                tv_management_eight_one.setVisibility(View.VISIBLE);
                                tv_management_eight_two.setVisibility(View.VISIBLE);
                                tv_management_eight_three.setVisibility(View.VISIBLE);
                                tv_management_eight_four.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        // Category "1", "2" or "3" with a non-"0" item counts "32", "42" and "45"
                        // as upload statuses too. Unlisted statuses get row four.
                        switch (data.getProjectStatus()) {
                            case "31":
                            case "41":
                            case "43":
                            case "44":
                            case "32":
                            case "42":
                            case "45":
                                ll_upload0.setVisibility(View.VISIBLE);
                                break;
                            case "51":
                                break;
                            case "30":
                                ll_management_eight.setVisibility(View.VISIBLE);
                                tv_management_eight_one.setVisibility(View.VISIBLE);
                                tv_management_eight_two.setVisibility(View.VISIBLE);
                                tv_management_eight_three.setVisibility(View.VISIBLE);
                                tv_management_eight_four.setVisibility(View.VISIBLE);
                                break;
                            default:
                                ll_management_four.setVisibility(View.VISIBLE);
                                tv_management_four_one.setVisibility(View.VISIBLE);
                                tv_management_four_two.setVisibility(View.VISIBLE);
                                tv_management_four_three.setVisibility(View.VISIBLE);
                                tv_management_four_four.setVisibility(View.VISIBLE);
                                tv_management_four_five.setVisibility(View.VISIBLE);
                                tv_management_four_six.setVisibility(View.GONE);
                                v_management_four_six.setVisibility(View.GONE);
                                break;
                        }
                    }
                    break;
                // Permission 2 reuses the same category and type splits with more buttons.
                // Category "9" shows fee editing at "42"/"45" and fee applying at any status not
                // listed. In several branches status "30" shows row three, which carries a closure
                // button, instead of row eight. "32", "42" and "45" show fee buttons rather than
                // uploads.
                case 2:
                    if (data.getProjectCategory().equals("9")) {
                        tv_upload1.setVisibility(View.GONE);
                        switch (data.getProjectStatus()) {
                            case "41":
                            case "43":
                            case "44":
                            case "51":
                                break;
                            case "42":
                            case "45":
                                ll_management_second.setVisibility(View.VISIBLE);
                                tv_management_market_fees_edit.setVisibility(View.VISIBLE);//市场开拓费编辑
                                tv_management_market_fees_apply.setVisibility(View.GONE);//市场开拓费申请
                                tv_management_project_approval.setVisibility(View.GONE);
                                break;
                            default:
                                ll_management_second.setVisibility(View.VISIBLE);
                                tv_management_market_fees_edit.setVisibility(View.GONE);//市场开拓费编辑
                                tv_management_market_fees_apply.setVisibility(View.VISIBLE);//市场开拓费申请
                                tv_management_project_approval.setVisibility(View.GONE);
                                break;
                        }
                    } else if (!data.getProjectCategory().equals("1") && !data.getProjectCategory().equals("2") && !data.getProjectCategory().equals("3")) {
                        if (data.getProjectType().equals("0")) {
                            switch (data.getProjectStatus()) {
                                case "31":
                                case "41":
                                case "43":
                                case "44":
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                                case "12":
                                    ll_management_seven.setVisibility(View.VISIBLE);
                                    ll_management_seven_two.setVisibility(View.GONE);
                                    tv_management_seven_two.setVisibility(View.VISIBLE);
                                    tv_management_seven_three.setVisibility(VISIBLE);
                                    tv_management_seven_four.setVisibility(VISIBLE);
                                    if (!TextUtils.isEmpty(data.getExtensionFlag()) && !data.getExtensionFlag().equals("0")) {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(View.GONE);
                                        // This is the only place that hides tv_upload6.
                                        // setManagement makes it visible again before the next
                                        // pass.
                                        tv_upload6.setVisibility(View.GONE);
                                        ll_management_seven_two.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(VISIBLE);
                                        ll_management_seven_two.setVisibility(View.GONE);
                                    }
                                    break;
                                case "21":
                                    ll_management_six.setVisibility(View.VISIBLE);
                                    tv_management_six_one.setVisibility(View.VISIBLE);
                                    tv_management_six_two.setVisibility(View.GONE);
                                    tv_management_six_third.setVisibility(View.GONE);
                                    break;
                                case "20":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.VISIBLE);
                                    break;
                                case "22":
                                    ll_management_four.setVisibility(View.VISIBLE);
                                    tv_management_four_one.setVisibility(View.VISIBLE);
                                    tv_management_four_two.setVisibility(View.VISIBLE);
                                    tv_management_four_three.setVisibility(View.VISIBLE);
                                    tv_management_four_four.setVisibility(View.VISIBLE);
                                    tv_management_four_five.setVisibility(View.VISIBLE);
                                    // Unlike the permission-1 tree, status "22" here also shows
                                    // the closure button and its separator in row four.
                                    tv_management_four_six.setVisibility(View.VISIBLE);
                                    v_management_four_six.setVisibility(View.VISIBLE);
                                    break;
                                case "30":
                                    ll_management_third.setVisibility(View.VISIBLE);
                                    tv_management_third_one.setVisibility(View.VISIBLE);
                                    tv_management_third_two.setVisibility(View.VISIBLE);
                                    tv_management_third_three.setVisibility(View.VISIBLE);
                                    tv_management_third_four.setVisibility(View.VISIBLE);
                                    tv_management_third_five.setVisibility(View.VISIBLE);
                                    break;
                                // Status "32" shows only the fee-apply button, and "42"/"45" show
                                // only the fee-edit button. Both stay in the second row.
                                case "32":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.VISIBLE);
                                    tv_management_project_approval.setVisibility(View.GONE);
                                    break;
                                case "42":
                                case "45":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.GONE);
                                    break;
                            }
                        } else if (data.getProjectItem().equals("0")) {
                            switch (data.getProjectStatus()) {
                                case "12":
                                    ll_management_seven.setVisibility(View.VISIBLE);
                                    ll_management_seven_two.setVisibility(View.GONE);
                                    tv_management_seven_two.setVisibility(View.VISIBLE);
                                    tv_management_seven_three.setVisibility(VISIBLE);
                                    tv_management_seven_four.setVisibility(VISIBLE);
                                    if (!TextUtils.isEmpty(data.getExtensionFlag()) && !data.getExtensionFlag().equals("0")) {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(View.GONE);
                                        ll_management_seven_two.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_management_seven_one.setVisibility(View.GONE);
                                        tv_management_seven_zero.setVisibility(VISIBLE);
                                        ll_management_seven_two.setVisibility(View.GONE);
                                    }
                                    break;
                                case "31":
                                case "41":
                                case "43":
                                case "44":
                                    ll_upload0.setVisibility(View.VISIBLE);
                                    break;
                                case "21":
                                    ll_management_six.setVisibility(View.VISIBLE);
                                    tv_management_six_one.setVisibility(View.VISIBLE);
                                    tv_management_six_two.setVisibility(View.GONE);
                                    tv_management_six_third.setVisibility(View.GONE);
                                    break;
                                case "20":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.VISIBLE);
                                    break;
                                case "22":
                                    ll_management_four.setVisibility(View.VISIBLE);
                                    tv_management_four_one.setVisibility(View.VISIBLE);
                                    tv_management_four_two.setVisibility(View.VISIBLE);
                                    tv_management_four_three.setVisibility(View.VISIBLE);
                                    tv_management_four_four.setVisibility(View.VISIBLE);
                                    tv_management_four_five.setVisibility(View.VISIBLE);
                                    tv_management_four_six.setVisibility(View.GONE);
                                    v_management_four_six.setVisibility(View.GONE);
                                    break;
                                case "30":
                                    ll_management_eight.setVisibility(View.VISIBLE);
                                    tv_management_eight_one.setVisibility(View.VISIBLE);
                                    tv_management_eight_two.setVisibility(View.VISIBLE);
                                    tv_management_eight_three.setVisibility(View.VISIBLE);
                                    tv_management_eight_four.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            switch (data.getProjectStatus()) {
                                case "31":
                                case "41":
                                case "43":
                                case "44":
                                    ll_upload0.setVisibility(VISIBLE);
                                    break;
                                case "51":
                                    break;
                                case "30":
                                    ll_management_third.setVisibility(VISIBLE);
                                    tv_management_third_one.setVisibility(VISIBLE);
                                    tv_management_third_two.setVisibility(VISIBLE);
                                    tv_management_third_three.setVisibility(VISIBLE);
                                    tv_management_third_four.setVisibility(VISIBLE);
                                    tv_management_third_five.setVisibility(VISIBLE);
                                    break;
                                case "32":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.GONE);
                                    tv_management_market_fees_apply.setVisibility(View.VISIBLE);
                                    tv_management_project_approval.setVisibility(View.GONE);
                                    break;
                                case "42":
                                case "45":
                                    ll_management_second.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_edit.setVisibility(View.VISIBLE);
                                    tv_management_market_fees_apply.setVisibility(View.GONE);
                                    tv_management_project_approval.setVisibility(View.GONE);
                                    break;
                                // The default here shows row four including the closure button,
                                // whereas the permission-1 default hides it.
                                default:
                                    ll_management_four.setVisibility(View.VISIBLE);
                                    tv_management_four_one.setVisibility(View.VISIBLE);
                                    tv_management_four_two.setVisibility(View.VISIBLE);
                                    tv_management_four_three.setVisibility(View.VISIBLE);
                                    tv_management_four_four.setVisibility(View.VISIBLE);
                                    tv_management_four_five.setVisibility(View.VISIBLE);
                                    tv_management_four_six.setVisibility(View.VISIBLE);
                                    v_management_four_six.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    } else if (data.getProjectItem().equals("0")) {
                        switch (data.getProjectStatus()) {
                            case "12":
                                ll_management_seven.setVisibility(VISIBLE);
                                ll_management_seven_two.setVisibility(View.GONE);
                                tv_management_seven_two.setVisibility(View.VISIBLE);
                                tv_management_seven_three.setVisibility(VISIBLE);
                                tv_management_seven_four.setVisibility(VISIBLE);
                                if (!TextUtils.isEmpty(data.getExtensionFlag()) && !data.getExtensionFlag().equals("0")) {
                                    tv_management_seven_one.setVisibility(View.GONE);
                                    tv_management_seven_zero.setVisibility(View.GONE);
                                    ll_management_seven_two.setVisibility(VISIBLE);
                                } else {
                                    tv_management_seven_one.setVisibility(View.GONE);
                                    tv_management_seven_zero.setVisibility(View.VISIBLE);
                                    ll_management_seven_two.setVisibility(View.GONE);
                                }
                                break;
                            case "31":
                            case "41":
                            case "43":
                            case "44":
                                ll_upload0.setVisibility(VISIBLE);
                                break;
                            case "21":
                                ll_management_six.setVisibility(View.VISIBLE);
                                tv_management_six_one.setVisibility(View.VISIBLE);
                                tv_management_six_two.setVisibility(View.GONE);
                                tv_management_six_third.setVisibility(View.GONE);
                                break;
                            case "20":
                                ll_management_second.setVisibility(View.VISIBLE);
                                tv_management_market_fees_edit.setVisibility(View.GONE);
                                tv_management_market_fees_apply.setVisibility(View.GONE);
                                tv_management_project_approval.setVisibility(View.VISIBLE);
                                break;
                            case "22":
                                ll_management_four.setVisibility(View.VISIBLE);
                                tv_management_four_one.setVisibility(View.VISIBLE);
                                tv_management_four_two.setVisibility(View.VISIBLE);
                                tv_management_four_three.setVisibility(View.VISIBLE);
                                tv_management_four_four.setVisibility(View.VISIBLE);
                                tv_management_four_five.setVisibility(View.VISIBLE);
                                tv_management_four_six.setVisibility(View.GONE);
                                v_management_four_six.setVisibility(View.GONE);
                                break;
                            case "30":
                                ll_management_eight.setVisibility(View.VISIBLE);
                                tv_management_eight_one.setVisibility(View.VISIBLE);
                                tv_management_eight_two.setVisibility(View.VISIBLE);
                                tv_management_eight_three.setVisibility(View.VISIBLE);
                                tv_management_eight_four.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        switch (data.getProjectStatus()) {
                            case "31":
                            case "41":
                            case "43":
                            case "44":
                            case "32":
                            case "42":
                            case "45":
                                ll_upload0.setVisibility(VISIBLE);
                                break;
                            case "51":
                                break;
                            case "30":
                                ll_management_third.setVisibility(VISIBLE);
                                tv_management_third_one.setVisibility(VISIBLE);
                                tv_management_third_two.setVisibility(VISIBLE);
                                tv_management_third_three.setVisibility(VISIBLE);
                                tv_management_third_four.setVisibility(VISIBLE);
                                tv_management_third_five.setVisibility(VISIBLE);
                                break;
                            default:
                                ll_management_four.setVisibility(View.VISIBLE);
                                tv_management_four_one.setVisibility(View.VISIBLE);
                                tv_management_four_two.setVisibility(View.VISIBLE);
                                tv_management_four_three.setVisibility(View.VISIBLE);
                                tv_management_four_four.setVisibility(View.VISIBLE);
                                tv_management_four_five.setVisibility(View.VISIBLE);
                                tv_management_four_six.setVisibility(View.VISIBLE);
                                v_management_four_six.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Resets every management row and the upload container, makes all twelve upload buttons
     * visible, and lets setManagementStatus re-show what fits. The strategic override runs last,
     * so it wins over anything shown before. Only setData calls this, for RoleConfig 9 and 10.
     */
    private void setManagement(ProjectFilingChild2Module data) {
        ll_management_first.setVisibility(View.GONE);
        ll_management_second.setVisibility(View.GONE);
        ll_management_third.setVisibility(View.GONE);
        ll_management_four.setVisibility(View.GONE);
        ll_management_five.setVisibility(View.GONE);
        ll_management_six.setVisibility(View.GONE);
        ll_management_seven.setVisibility(View.GONE);
        ll_management_eight.setVisibility(View.GONE);
        ll_management_nine.setVisibility(View.GONE);
        ll_management_ten.setVisibility(View.GONE);
        ll_management_eleven.setVisibility(View.GONE);
        ll_management_twelve.setVisibility(View.GONE);
        ll_upload0.setVisibility(View.GONE);
        // The upload buttons are re-shown here because the later steps only ever hide them:
        // setManagementStatus hides tv_upload1 and tv_upload6, and the strategic rule hides all
        // twelve.
        for (TextView tv : new TextView[]{tv_upload1, tv_upload2, tv_upload3, tv_upload4, tv_upload5, tv_upload6,
                tv_upload7, tv_upload8, tv_upload9, tv_upload10, tv_upload11, tv_upload12}) tv.setVisibility(View.VISIBLE);

        setManagementStatus(data);
        //projectItem为9且mStrategic为2时隐藏所有上传按钮
        if ("9".equals(data.getProjectItem()) && mStrategic == 2) {
            // Example: item "9" with setStrategic(2) and status "31" under permission 1 in a
            // category other than "1"/"2"/"3" gets ll_upload0 shown first, and then hidden here
            // together with every upload button.
            ll_upload0.setVisibility(View.GONE);
            tv_upload1.setVisibility(View.GONE);
            tv_upload2.setVisibility(View.GONE);
            tv_upload3.setVisibility(View.GONE);
            tv_upload4.setVisibility(View.GONE);
            tv_upload5.setVisibility(View.GONE);
            tv_upload6.setVisibility(View.GONE);
            tv_upload7.setVisibility(View.GONE);
            tv_upload8.setVisibility(View.GONE);
            tv_upload9.setVisibility(View.GONE);
            tv_upload10.setVisibility(View.GONE);
            tv_upload11.setVisibility(View.GONE);
            tv_upload12.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the examine id and sets the approval buttons and the duration flag from the module
     * code. With a null examineChildList nothing changes, so id_2 and isModuleCode keep their
     * previous values. A null module code would throw, because a switch on a String needs a
     * non-null value.
     */
    private void setExamineItem(ProjectFilingChild2Module data, ExamineApproveModule.ExamineChildList examineChildList) {
        if (examineChildList != null) {
            id_2 = examineChildList.getId();
            //moduleCode判断有哪些审核项
            String moduleCode = examineChildList.getModuleCode();
            switch (moduleCode) {
                // "10101" shows approve and reject and sets the flag that makes approval ask for a
                // duration first.
                case "10101":
                    //通过时需选择延期时长
                    isModuleCode = true;
                    tv_examine_view_to.setVisibility(View.GONE);
                    tv_examine_view_success.setVisibility(View.VISIBLE);
                    tv_examine_view_fail.setVisibility(View.VISIBLE);
                    break;
                // "30001" shows only the button that explains the item must be handled on the PC
                // client. The approve and reject buttons are hidden.
                case "30001":
                    //结项审批，需在PC端处理
                    isModuleCode = false;
                    tv_examine_view_to.setVisibility(View.VISIBLE);
                    tv_examine_view_success.setVisibility(View.GONE);
                    tv_examine_view_fail.setVisibility(View.GONE);
                    break;
                // Every other code gets plain approve and reject, and the duration flag is
                // cleared, so a rebind from "10101" does not keep it.
                default:
                    isModuleCode = false;
                    tv_examine_view_to.setVisibility(View.GONE);
                    tv_examine_view_success.setVisibility(View.VISIBLE);
                    tv_examine_view_fail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Single dispatcher for every button wired in findViewId. All branches read data and the
     * fields cached by setData. The upload check is its own if, and the rest form one else-if
     * chain, so each tap runs exactly one branch.
     */
    @Override
    public void onClick(View v)
    {
        // All thirteen upload ids, including the tv_upload0 kept only as a local, lead to the same
        // check.
        if (v.getId() == R.id.tv_upload0||v.getId() == R.id.tv_upload1 || v.getId() == R.id.tv_upload2
                    || v.getId() == R.id.tv_upload3 || v.getId() == R.id.tv_upload4 || v.getId() == R.id.tv_upload5
                    || v.getId() == R.id.tv_upload6 || v.getId() == R.id.tv_upload7
                    || v.getId() == R.id.tv_upload8 || v.getId() == R.id.tv_upload9 || v.getId() == R.id.tv_upload10
                    || v.getId() == R.id.tv_upload11 || v.getId() == R.id.tv_upload12) {
            //项目状态为以下状态才可以上传会议资料
            int ProjectStatus = Integer.parseInt(data.getProjectStatus());
            // getProjectStatus must be numeric. Example: permission 1 and status "30" gives 30,
            // which lies in 12 to 50, so the upload screen opens. Status "51" or permission 0
            // shows the toast instead.
            if (data.getProjectPermissions() > 0 && (ProjectStatus >= 12 && ProjectStatus < 51)){
                JumpHelp.uploadMeetingMaterials(data.getId());
            }else {
                new CustomToast(mContext).showMessage("当前项目状态下不可上传会议资料", Toast.LENGTH_SHORT);
            }
        }
        // tv_management_five_six shares the fee-edit path. Both open the allocation screen, except
        // for category "9" projects before the stage threshold.
        if (v.getId() == R.id.tv_management_market_fees_edit
                ||v.getId() == R.id.tv_management_five_six) {
            //市场开拓费编辑
            if (data.getProjectCategory().equals("9")){
                // For category "9", a stage below 9 from ProjectStatusHelp shows a one-button tip
                // instead of the allocation screen.
                if (ProjectStatusHelp.projectStatus(data.getProjectStatus())<9){
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;三大战略会议需各自的项目负责人申请结项并结项审批通过后，才可申请市场开拓费。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }else {
                    JumpHelp.allotMoney(data.getId(),data.getProjectCategory());
                }
            }else {
                JumpHelp.allotMoney(data.getId(),data.getProjectCategory());
            }
        } else if (v.getId() == R.id.tv_management_market_fees_apply) {
            //市场开拓费申请
            if (data.getProjectCategory().equals("9")){
                if (ProjectStatusHelp.projectStatus(data.getProjectStatus())<9){
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;三大战略会议需各自的项目负责人申请结项并结项审批通过后，才可申请市场开拓费。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }else {
                    JumpHelp.allotMoney(data.getId(),data.getProjectCategory());
                }
            }else {
                JumpHelp.allotMoney(data.getId(),data.getProjectCategory());
            }
            //立项审批
        } else if (v.getId() == R.id.tv_management_project_approval) {
            // Project approval has no in-app flow here. The tap only shows a tip dialog that
            // dismisses itself.
            CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;立项时需要填写合同报价、预算收入和支出表等众多信息，使用手机查找和搜索较为不便，所以请使用PC端OA系统进行洽谈报价。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.tv_management_third_one||v.getId() == R.id.tv_management_four_one
                ||v.getId() == R.id.tv_management_five_one||v.getId() == R.id.tv_management_eight_one|| v.getId() == R.id.tv_management_nine_one) {
            // Invoice records open in mode 2 when both type and item parse to positive numbers,
            // and in mode 1 otherwise. Example: type "1" with item "0" gives mode 1. Both strings
            // must be numeric.
            if (Integer.parseInt(projectType) > 0 && Integer.parseInt(projectItem) > 0) {
                OAHelp.startInvoicingRecordsActivity(1, projectId, true, 2, false);
            } else {
                OAHelp.startInvoicingRecordsActivity(1, projectId, true, 1, false);
            }
        } else if (v.getId() == R.id.tv_management_third_two||v.getId() == R.id.tv_management_four_two
                ||v.getId() == R.id.tv_management_five_two||v.getId() == R.id.tv_management_eight_two
                ||v.getId() == R.id.tv_management_ten_one||v.getId() == R.id.tv_management_eleven_one
                ||v.getId() == R.id.tv_management_twelve_one) {
            // Reimbursement records ignore type and item and always open with the same fixed
            // arguments for the cached project.
            OAHelp.startReimbursementRecordsActivity(1, projectId, false);
        } else if (v.getId() == R.id.tv_management_third_three||v.getId() == R.id.tv_management_four_three
                ||v.getId() == R.id.tv_management_five_three||v.getId() == R.id.tv_management_eight_three
                ||v.getId() == R.id.tv_management_ten_two||v.getId() == R.id.tv_management_eleven_two
                ||v.getId() == R.id.tv_management_twelve_two) {
            // Loan records open the same way, with the fixed first argument 1 and the final false
            // flag.
            OAHelp.startApprovedLoansActivity(1, projectId, false);
        } else if (v.getId() == R.id.tv_management_third_four||v.getId() == R.id.tv_management_four_five
                ||v.getId() == R.id.tv_management_five_five||v.getId() == R.id.tv_management_eight_four
                ||v.getId() == R.id.tv_management_nine_three) {
            // Claims use the same mode choice as invoices: 2 when type and item are both positive,
            // and 1 otherwise.
            if (Integer.parseInt(projectType) > 0 && Integer.parseInt(projectItem) > 0) {
                OAHelp.startClaimedActivity(1, projectId, true, 2, false);
            }else {
                OAHelp.startClaimedActivity(1, projectId, true, 1, false);
            }
            //申请结项
        } else if (v.getId() == R.id.tv_management_third_five||v.getId() == R.id.tv_management_six_third
                ||v.getId() == R.id.tv_management_ten_three) {
            // Closure needs a server-side check first. A null result does nothing. A passing check
            // opens a confirm dialog whose code 1 starts the closure screen for projectId with
            // "1". A failing check shows the server's message in a dialog whose callback does
            // nothing.
            RequestHelp.checkEndProject(projectId, new AuditRuleUserCallBackListener() {
                @Override
                public void OnClickButton(AuditRuleUserModule auditRuleUserModule) {
                    if (auditRuleUserModule != null){
                        if (auditRuleUserModule.isModCheck()){
                            OAAlertDialog.showDialogIncompleteSuccess(mContext, false, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                                    if (code == 1){
                                        JumpHelp.startApplyForClosureActivity(projectId,"1");
                                    }
                                }
                            });
                        }else {
                            OAAlertDialog.showDialogIncomplete(mContext, auditRuleUserModule.getModCheckMessage(), auditRuleUserModule.isModCheck()+"", "false", "false", "false", false, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                                }
                            });
                        }
                    }
                }
            });
            //项目编辑
        } else if (v.getId() == R.id.tv_management_four_four||v.getId() == R.id.tv_management_five_four
                ||v.getId() == R.id.tv_management_six_one||v.getId() == R.id.tv_management_seven_three
                ||v.getId() == R.id.tv_management_nine_two||v.getId() == R.id.tv_management_eleven_three) {
            // Item "1" with type "1" or "2" gets the longer warning; every other combination gets
            // the shorter tip. Both dialogs route the same way when dismissed with the negative
            // button.
            if ("1".equals(data.getProjectItem()) && ("1".equals(data.getProjectType()) || "2".equals(data.getProjectType()))) {
                CommonAlertDialog.showDialogScr2(mContext, true, "重要提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;跨部门项目和单部门多付费方项目，在其下还没有“立项审批通过”状态的合同时，你还可以继续编辑修改内容，包括预算收入表、预算支出表、项目政策等。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;一旦该项目下有合同“立项审批通过”，该项目只能编辑项目负责人、创收人、执行团队。<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请项目备案是非常严肃的操作，请务必认真、如实填写项目备案信息。", "","", "left", "", "我知道了", false, (dialog, which) -> {
                    // -2 is DialogInterface.BUTTON_NEGATIVE. Only that button opens the editor,
                    // and any other choice just closes the dialog.
                    if (which==-2){
                        // Example: item "1" with type "2" opens the overpay editor with 5 in edit
                        // mode. Item "0" with type "0" matches no case, so the dialog only
                        // dismisses.
                        switch (data.getProjectItem()){
                            case "1":
                                switch (data.getProjectType()){
                                    case "0":
                                        OAHelp.startSingleFilingActivity(1,projectId,"edit");
                                        break;
                                    case "1":
                                        OAHelp.startOverpayFilingActivity(3,projectId,"edit");
                                        break;
                                    case "2":
                                        OAHelp.startOverpayFilingActivity(5,projectId,"edit");
                                        break;
                                }
                                break;
                            case "0":
                                switch (data.getProjectType()){
                                    case "1":
                                        OAHelp.startSingleFilingActivity(2,projectId,"edit");
                                        break;
                                    case "2":
                                        OAHelp.startSingleFilingActivity(3,projectId,"edit");
                                        break;
                                }
                                break;
                        }
                    }
                    dialog.dismiss();
                });

            }else {
                // The shorter tip maps item and type to the same editors as the warning above. In
                // this branch only item "1" with type "0" or item "0" with type "1"/"2" actually
                // opens one.
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;项目编辑，仅限可以修改项目的负责人、创收人、执行团队，以便修改项目参与同事能够在OA系统中查看项目信息和进展。其他项目信息涉及审批，暂不提供编辑。", "", "", "left", "", "我知道了", false, (di, which) -> {
                    if (which==-2){
                        switch (data.getProjectItem()){
                            case "1":
                                switch (data.getProjectType()){
                                    case "0":
                                        OAHelp.startSingleFilingActivity(1,projectId,"edit");
                                        break;
                                    case "1":
                                        OAHelp.startOverpayFilingActivity(3,projectId,"edit");
                                        break;
                                    case "2":
                                        OAHelp.startOverpayFilingActivity(5,projectId,"edit");
                                        break;
                                }
                                break;
                            case "0":
                                switch (data.getProjectType()){
                                    case "1":
                                        OAHelp.startSingleFilingActivity(2,projectId,"edit");
                                        break;
                                    case "2":
                                        OAHelp.startSingleFilingActivity(3,projectId,"edit");
                                        break;
                                }
                                break;
                        }
                    }
                    di.dismiss();
                });
            }

        } else if (v.getId() == R.id.tv_management_four_six||v.getId() == R.id.tv_management_six_two
                ||v.getId() == R.id.tv_management_eleven_four) {
            //申请结项
            RequestHelp.checkEndProject(projectId, new AuditRuleUserCallBackListener() {
                @Override
                public void OnClickButton(AuditRuleUserModule auditRuleUserModule) {
                    // This is the same closure check as the row-three, row-six and row-ten closure
                    // buttons. It runs only after the server callback returns a non-null result.
                    if (auditRuleUserModule != null){
                        if (auditRuleUserModule.isModCheck()){
                            OAAlertDialog.showDialogIncompleteSuccess(mContext, false, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                                    if (code == 1){
                                        JumpHelp.startApplyForClosureActivity(projectId,"1");
                                    }
                                }
                            });
                        }else {
                            OAAlertDialog.showDialogIncomplete(mContext, auditRuleUserModule.getModCheckMessage(), auditRuleUserModule.isModCheck()+"", "false", "false", "false", false, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                                }
                            });
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.tv_management_seven_zero||v.getId() == R.id.tv_management_seven_six) {
            //报价单需在PC端生成
            CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请使用PC端OA系统进行报价单的生成，App端暂不支持。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            //申请延期
        } else if (v.getId() == R.id.tv_management_seven_one||v.getId() == R.id.tv_management_seven_five) {
            // The reason typed into the dialog is forwarded unchanged as the delay request's
            // reason. The request callback, not this dialog, decides whether an event is posted.
            CommonAlertDialog.showDialogSeasonEditText(mContext, "申请延期", "取消", "确定", "请填写申请延期理由", false, new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                    RequestHelp.delayProject(mContext, projectId, str, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                            // Code 2 from the request posts an EventCenter with code 1262 on the
                            // default EventBus. Subscribers to that code elsewhere react to it,
                            // and nothing in this view refreshes itself.
                            if (code == 2) {
                                EventBus.getDefault().post(new EventCenter<>(1262));
                            }
                        }
                    });
                }
            });
            //放弃备案
        } else if (v.getId() == R.id.tv_management_seven_two) {
            // Giving up the filing needs a second confirmation line in the dialog, and the request
            // is sent from the dialog callback.
            CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;放弃备案，该项目其他同事可重新立项。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“放弃备案”吗？", "", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request is sent only when the dialog reports BUTTON_NEGATIVE. The dialog
                    // is dismissed after the request callback returns, whatever the code. Any
                    // other button only dismisses.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        RequestHelp.giveUp(mContext, projectId, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                                if (code == 2) {
                                    EventBus.getDefault().post(new EventCenter<>(1262));
                                }
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        } else if (v.getId() == R.id.tv_management_seven_four) {
            // Shows the same PC-only approval tip as the project-approval button.
            CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;立项时需要填写合同报价、预算收入和支出表等众多信息，使用手机查找和搜索较为不便，所以请使用PC端OA系统进行洽谈报价。", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.tv_examine_view_success) {
            // Items with module code "10101" need a duration, so approval goes through the month
            // picker first.
            if (isModuleCode) {
                OAAlertDialog.showDialogMonth(mContext, "", false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN)
                    {
                        // An empty choice shows a toast and returns without a request, so the
                        // picker's callback can fire repeatedly until a duration is picked.
                        if (TextUtils.isEmpty(str)) {
                            new CustomToast(mContext).showMessage("请选择延期的时长", Toast.LENGTH_SHORT);
                            return;
                        }

                        // The chosen duration goes in the fourth argument with result "1" and no
                        // remark. The outcome is forwarded to the setData listener with notify
                        // forced to false, which relies on that listener being non-null.
                        RequestHelp.auditProject(id_2, "1", "", str, new ArrayList<>(), new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN)
                            {
                                onClickCallBackListener.OnClickButton(code, expiredDate, type, str, false, isRN);
                            }
                        });
                    }
                });
            } else if ("20001".equals(moduleCode)) {
                // Module code "20001" asks for an optional remark. The remark is sent in the third
                // argument, and the duration slot stays empty.
                CommonAlertDialog.showDialogScrEdit(mContext, true, "确定审批通过吗", "如有重要备注说明, 你可以在下方填写。<br>(<font color=#F11F1F>非必填</font>)", "请填写备注说明", "取消", "确定审批通过", false, false, (code, expiredDate, type, str, notify, isRN) -> {

                    RequestHelp.auditProject(id_2, "1", str, "",new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN)
                        {
                            onClickCallBackListener.OnClickButton(code, expiredDate, type, str, false, isRN);
                        }
                    });
                });
            } else {
                // All other approvals use a plain confirmation. The request is sent only on
                // BUTTON_NEGATIVE and only when a setData listener exists, so a view bound without
                // one sends nothing.
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            if (onClickCallBackListener != null)
                                RequestHelp.auditProject(id_2, "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN)
                                    {
                                        onClickCallBackListener.OnClickButton(code, expiredDate, type, str, false, isRN);
                                    }
                                });
                        }
                        dialog.dismiss();
                    }
                });
            }
        } else if (v.getId() == R.id.tv_examine_view_fail) {
            // Rejection sends result "2" with the typed text as the reason. The outcome again goes
            // to the setData listener with notify false.
            OnClickCallBackListener callBackListener = new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN) {
                    RequestHelp.auditProject(id_2, "2", str, "", new ArrayList<>(), new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int code, String expiredDate, int type, String str, boolean notify, Object isRN)
                        {
                            onClickCallBackListener.OnClickButton(code, expiredDate, type, str, false, isRN);
                        }
                    });
                }
            };
            // The reject dialog is opened with the callback built above and empty body and hint
            // text.
            CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "", "取消", "确定", false, callBackListener);
        } else if (v.getId() == R.id.tv_examine_view_to) {
            // Closure approval is left to the PC client, so this button only explains that and
            // dismisses.
            CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;结项审批需要填写各种凭证号，因内容过多，为了便于操作，请在PC端OA系统中处理", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.ll_record_edit) {
            // Draft editing maps item and type to editors in the same way as project editing, but
            // passes "draft". Example: item "0" with type "1" opens the single editor with 2. Item
            // "1" with type "3" matches nothing, so the tap does nothing.
            switch (data.getProjectItem()){
                case "1":
                    switch (data.getProjectType()){
                        case "0":
                            OAHelp.startSingleFilingActivity(1,projectId,"draft");
                            break;
                        case "1":
                            OAHelp.startOverpayFilingActivity(3,projectId,"draft");
                            break;
                        case "2":
                            OAHelp.startOverpayFilingActivity(5,projectId,"draft");
                            break;
                    }
                    break;
                case "0":
                    switch (data.getProjectType()){
                        case "1":
                            OAHelp.startSingleFilingActivity(2,projectId,"draft");
                            break;
                        case "2":
                            OAHelp.startSingleFilingActivity(3,projectId,"draft");
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * Shows a one-button tip about merged cost accounting for multi-payer and cross-department
     * projects. Its button only dismisses the dialog and sends no request.
     */
    private void openDialog() {
        CommonAlertDialog.showDialogScr4(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;单部门多家付费、跨部门类型的项目，发票、报销、借款等成本，按照集团规定，都会以整体项目合并计算，你提交的申请记录也会在主项目中显示和计算。", "", "", "left", "", "知道了，继续", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
