/*
 * Drives a form for filing a project record together with its cooperating contact, who is either a
 * partner-unit contact or an expert, and sends it to the server as a draft, a new submission or an
 * edit. getBundleExtras supplies type, projectId and typeId; initViewsAndEvents then binds views,
 * starts async loads of the area tree and dictionary lists, wires every listener, and either loads
 * an existing record (edit or draft) or prefills the project head from the stored user details.
 * contactType picks which of two parallel field sets, plain and Expert-suffixed, the shared input
 * views read from and write into, through text watchers, pickers and setTypeData. Picker screens
 * report back through onActivityResult by request code, and server lookups report back through
 * OnClickButton by a numeric tag from 10 to 15. draft and submit assemble a ProjectRequest from
 * those fields, then saveSingleProject, saveProject or updateProjectInfo sends it and the screen
 * closes on success.
 */
package com.galtatec.oa.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.common.view.CommonAlertDialog;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.help.JumpHelp;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.module.GetProjectCountModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.galtatec.oa.module.ResultBoolean;

/**
 * Implements OnClickCallBackListener so its OnClickButton can be handed to RequestHelp as a method
 * reference; every cooperate detail lookup and related-filing count started on this screen reports
 * back there, told apart by the numeric tag passed with each request.
 */
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {


    /**
     * Top container of the contact name block; it is bound in findViewId and keeps its layout
     * visibility throughout.
     */
    private LinearLayout ll_cooperate_name_top;

    /**
     * Department block container, bound in findViewId; none of the listeners here change it.
     */
    private LinearLayout ll_department_view;

    /**
     * Row for the income user and execution team. initViewsAndEvents hides it, and only
     * setDataFocus can show it again, when an edit-mode type 1 record has an income user.
     */
    private LinearLayout ll_singer_view;

    /**
     * Tappable row that opens the income type dialog; setDataFocus disables it for a read-only
     * type 1 record.
     */
    private LinearLayout ll_project_type;

    private LinearLayout ll_market_fee;

    private LinearLayout ll_project_free;

    //业务类型
    private TextView tv_project_type;


    /**
     * Id from the launching intent. Edit and draft modes load the record with this id and submit
     * in edit mode sends it back as the request id; for types 2 and 3 it is also the parent id of
     * a new filing and the id handed to the multi-project header.
     */
    private String projectId = "";


    /**
     * Only the value 1 enables filling the project name/type and handler section in setDataFocus.
     */
    //类型，为 1 时回显项目信息
    private int type = 0;

    /**
     * Trimmed text of the project name box. draft and submit re-read it from the view just before
     * checking it, so a stale value is never sent.
     */
    private String projectName = "";


    //业务类型
//项目名称
    private String incomeTypeId = "";
//项目名称
    private ProjectRequestParent mData;


    /**
     * Row that opens the income user picker; its result comes back under request code 1270.
     */
    private LinearLayout ll_generation_name;
//开户行地址
    //代办人转派
    private TextView tv_generation_name;

    /**
     * Hint row under the department; visible only while both the unit name and a department are
     * set, and a tap opens the related list at position 4.
     */
    private LinearLayout ll_cooperate_dep;


    private TextView tv_cooperate_dep;

    /**
     * Hint row under the product line; shown only while both the unit name and a product line are
     * set, and a tap opens the related list at position 3.
     */
    private LinearLayout ll_cooperate_line;


    private TextView tv_cooperate_line;

    /**
     * Hint row under the area; shown only while both the unit name and an area selection are set,
     * and a tap opens the related list at position 5.
     */
    private LinearLayout ll_cooperate_area;


    private TextView tv_cooperate_area;

    /**
     * Container of the phone number rows; the rows live in list_cooperate_phone_list and are fed
     * by commonItemEditTextAdapter.
     */
    private LinearLayout ll_cooperate_phone_list;

    /**
     * Phone rows of the current contact kind; the adapter on it is swapped between phoneList and
     * phoneListExpert by setTypeData.
     */
    private RecyclerView list_cooperate_phone_list;


    /**
     * Income type choices for the project type dialog. It starts empty and is replaced by the
     * server result in loadIncomeData, so a tap on the type row before that load finishes opens
     * nothing.
     */
    private List<CommonProjectListModule.ResultDTO> incomeTypeList = new ArrayList<>();

    /**
     * Province tree for the area dialog, set by getAreaList with a leading 全部 entry inserted in
     * each city list. Null until that load succeeds; its selection marks are changed by the area
     * dialog and by the auto-fill in OnClickButton.
     */
    private List<AreaListModule.AreaModule> areaList;
//职称
    private String contactExpertSpeciality;

    //专业方向
//专家职称
    //专业特长
    private EditText et_professional_expertise;
//合作单位对接人所属产品线布局(专家隐藏)
    //任职地址
    private LinearLayout ll_expert_position_parent;

    /**
     * Product line block; shown for partner-unit contacts and hidden for experts by setTypeData.
     */
    private LinearLayout ll_worker_product_line_top_parent;
//专家职称布局
    //专业特长
    private LinearLayout ll_professional_expertise_parent;

    //支付方式：是
    private TextView tv_pay_type_yes_enabled;

    /**
     * Visual mark of the external partner switch being on; setpartner enables it and disables its
     * counterpart.
     */
    private TextView tv_partner_yes_enabled;

    //支付方式：否
    private TextView tv_pay_type_no_enabled;

    /**
     * Visual mark of the external partner switch being off; setpartner keeps it opposite to
     * tv_partner_yes_enabled.
     */
    private TextView tv_partner_no_enabled;
//专业擅长布局
    private LinearLayout ll_partner_view;
//权属人工号
//合作对象所属负责人id
    private String partnerBelongUserName;
//成本中心Id
//合作对象单位名称
    private String partnerBelongUser;
//权属人工号 名字
//是否是对外合作伙伴
    private String externalPartnerName;

    //1是 0否
    //是否外部合作
    //外部合伙人,1为外部合伙人
//项目收入类型
    private int isExternalPartner = 0;
     //存草稿

    //合作者信息
    private LinearLayout ll_partner_belong_user;

    //权属人工号
    private TextView tv_partner_belong_user;

    //外部合作单位名称
//合作对象所属负责人
    private EditText et_partner_name;


    /**
     * Switch row that turns external partner on through setpartner(1); a tap while already on does
     * nothing.
     */
    private LinearLayout ll_partner_yes;

    /**
     * Switch row that turns external partner off through setpartner(0); a tap while already off
     * does nothing.
     */
    private LinearLayout ll_partner_no;

    /**
     * This row and the one below switch contactType, to 1 and to 0 respectively, through
     * setTypeChoose; setDataFocus disables both so a loaded record keeps its kind.
     */
    private LinearLayout ll_pay_type_yes;

    private LinearLayout ll_pay_type_no;


    /**
     * Tappable row for the expert post picker; disabled in the read-only edit form.
     */
    private LinearLayout ll_expert_position;

    //特聘职务
//合作单位/专家对接人所属部门
    private TextView tv_expert_position;

    /**
     * Tappable row for the expert title picker; disabled in the read-only edit form.
     */
    private LinearLayout ll_expert_title;
//专家职务布局
    //职称
    private LinearLayout ll_expert_title_parent;

    //专家职称
//专家职务
    private TextView tv_expert_title;


    //派工信息
    private LinearLayout ll_worker_product_line_top;
//专业特长
    //添加审批人
    private TextView tv_worker_product_line_left;

    //产品线
//草稿提示
    //审批人
    private TextView tv_worker_product_line;

    //微信号
//职位
//专家姓名
    private EditText et_worker_person_chat;

    //职务
    private TextView et_worker_person_post;

    //地区
    private TextView et_worker_person_region;

    /**
     * Position block for partner-unit contacts; setTypeData hides it for experts.
     */
    private LinearLayout ll_worker_person_post_parent;

    /**
     * Tappable row that opens the position picker; disabled by setDataFocus.
     */
    private LinearLayout et_worker_person_post_parent;

    /**
     * Tappable row that opens the area dialog; disabled by setDataFocus.
     */
    private LinearLayout et_worker_person_region_parent;

    /**
     * Area block, shown only for partner-unit contacts by setTypeData.
     */
    private LinearLayout ll_worker_person_region_parent;

    /**
     * Tappable row that opens the product line picker; disabled by setDataFocus.
     */
    private LinearLayout tv_worker_product_line_parent;

    /**
     * Tappable row that opens the department picker for the current kind; disabled by
     * setDataFocus.
     */
    private LinearLayout tv_worker_person_parent;


    /**
     * Container of the project name box; the box itself is read by draft and submit.
     */
    private LinearLayout ll_project_name;
    //项目负责人
    private LinearLayout ll_project_head_name;
    //合作描述
    private LinearLayout ll_single_filing_project_head_tro;

    /**
     * Row that adds a blank phone row for the current kind; setDataFocus disables it so a loaded
     * record's phones stay as recorded.
     */
    private LinearLayout ll_new_filing;

    /**
     * Bottom button bar, hidden by the keyboard listener in getSoft while the soft keyboard is up.
     */
    private LinearLayout ll_btn;

    /**
     * Submit button; its taps reach submit through a two-second throttle set up in findViewId.
     */
    private TextView tv_submit_btn;

    //项目名称
    private EditText tv_project_name;


    /*项目负责人*/
    //项目负责人
//专家专业特长
    //项目信息
    private TextView tv_project_head_name;

    //部门
    private TextView tv_project_head_department;

    //成本中心
    private TextView tv_project_head_cost_center;

    //提交时间
    //项目建档人
    private TextView tv_project_head_time;

    //提交人
    private TextView tv_project_head_write;
    //项目负责部门
    private LinearLayout ll_project_head_department;
    //项目建档日期
    private LinearLayout ll_project_head_cost_center;


    /**
     * Hint row under the unit name with the related-filing count for the unit (tag 12); a tap
     * opens the list at position 2.
     */
    private LinearLayout ll_cooperate_tro;

    private LinearLayout ll_cooperate_tro_two;

    private LinearLayout ll_single_filing_project_cooperation_description;

    /**
     * Text of the contact hint row; filled by OnClickButton from the tag 11 reply.
     */
    private TextView tv_cooperate_tro_third;

    /**
     * Second contact hint text; bound in findViewId only.
     */
    private TextView tv_cooperate_tro_two;


    /**
     * Label above the unit name box, switched between expert and partner-unit wording by
     * setTypeData.
     */
    private TextView tv_cooperate_hint;

    /**
     * Hint row under the contact name and phones with the count for that contact (tag 11); hidden
     * whenever the name or the phone list is empty.
     */
    private LinearLayout ll_cooperate_tro_third;

    /**
     * Text of the unit hint row; filled by OnClickButton from the tag 12 reply.
     */
    private TextView tv_cooperate_tro;

    //开户行
//专家ID
    private EditText et_worker_person_address;

    //联系人的部门
//合作单位/专家对接人所属产品线
    //不是合作者
    private TextView tv_worker_person;
    //负责人的
    private TextView tv_workers;

    /**
     * Icon beside the colleague picker row; bound only.
     */
    private ImageView iv_workers;

    //银行卡号
//专家微信号
    private EditText et_worker_person_brand;

    //身份证号
//专家所属部门
    private EditText et_worker_person_card;

    /**
     * Row that opens the colleague picker for the cooperating party under request code 1239;
     * disabled in the read-only edit form.
     */
    private LinearLayout ll_workers;
    //是否合作者
    private LinearLayout ll_workers2;
//经办人
    private TextView tv_user_all2;
//所属产品线左边文字
    private TextView tv_left_one;
//信息填写模块左边文字
    private TextView tv_left_two;
//信息填写模块左边文字
    private TextView tv_left_address;
//信息填写模块左边文字
    private TextView tv_left_seven;
//信息填写模块左边文字
    private TextView tv_left_eight;
//信息填写模块左边文字
    private TextView tv_left_six;
//信息填写模块左边文字
    private TextView tv_left_five;
//信息填写模块左边文字
    private TextView tv_left_four;

    /**
     * Toggle row for the whole-staff execution team; setProjectHeadData makes it refuse to turn on
     * while any team member is listed.
     */
    private LinearLayout ll_user_all2;

    //自定义适配器
//人员分配adapter
    private CommonItemEditTextAdapter commonItemEditTextAdapter;
   //审批人
    private RecyclerView rlv_select_result_list_view2;
//专家开户行
//结束日期
  //代办人
    private CommonLabelV3Adapter commonLabelV3Adapter;

    /**
     * Label list of colleagues picked for the cooperating party. Its adapter shows typeList5 or
     * typeListEx5 according to contactType, and draft and submit read the ids straight from that
     * adapter.
     */
    private RecyclerView rlv_select_result_list_view;
  //审批人
    private CommonLabelV3Adapter commonLabelV3Adapter2;
//工作部门
    //联系地址名称
 // "EXPERT_DEPARTMENT"


    private String contactUserAreaName = "";


    /**
     * Container of the unit name entry; the name itself is chosen through the search screen opened
     * from tv_cooperate_name.
     */
    private LinearLayout ll_cooperate_name;

    //合作方单位名称
    private TextView tv_cooperate_name;

    //联系人
    private EditText et_cooperate_name;

    /**
     * 代付款 0否 1是
     */
    //合作方类型
    //1为合作单位，0为专家
//选择的城市
    /**
     * 0 means the contact is an expert and 1 a partner-unit contact; any other value sends no
     * contact details at all.
     */
//合作对象单位名称
    /*联系人类型 0-专家关系，1-非专家关系*/
  //代办人
    private int contactType = 1;


    /**
     * 合作单位/专家数据
     **/
    private String cooperateUserName = "";

    /**
     * Each value below that ends in Expert is the expert-side copy of the field above it.
     * setTypeData shows one set or the other, depending on contactType.
     */
//检查更多专业人才底部检查更多参数
    /**
     * Fields ending in Expert are read only when contactType is 0; their unsuffixed twins are read
     * only when contactType is 1.
     */
//联系人
    private String cooperateUserNameExpert = "";

    //电话
//检查更多专家底部检查更多参数

    private List<CommonEditTextListModule> phoneList = new ArrayList<>();

    /**
     * Expert-side phone rows. Like phoneList it begins with one blank row so one input shows;
     * setTypeData binds whichever list matches contactType to the shared adapter, so rows typed
     * under one kind stay with that kind.
     */
    private List<CommonEditTextListModule> phoneListExpert = new ArrayList<>();
//联系人
    private String cooperateName = "";
//公司名称，对接人名称
//合作单位名称
    private String cooperateNameExpert = "";


    //合作方数据
    //产品线id
// 1 - 员工(默认为员工)   2 - 专家
//合作单位名称
    private String contactUserProductLineId = "";

    //产品线名称
 //对接人产品线id
    private String contactUserProductLine = "";
 //对接人产品线名称
    private List<CommonProjectListModule.ResultDTO> contactUserProductLineList = new ArrayList<>();
//产品线id
    //部门 id
 // "CONTACT_PRODUCTLINE"
//单位所属产品线
//产品线
    private String contactDepartment = "";

    //部门名称
    private String contactDepartmentName = "";

    /**
     * Department choices for partner-unit contacts, loaded under the dictionary code
     * CONTACT_USER_DEPARTMENT; empty until that load ends, which makes the department picker a
     * no-op.
     */
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<>();
//工作部门
    //合作方 部门 id
 // "CONTACT_USER_DEPARTMENT"
//单位所属部门
//部门
    private String contactDepartmentExpert = "";

    //合作方 部门 names
    private String contactDepartmentNameExpert = "";

    /**
     * Expert department choices, loaded under EXPERT_DEPARTMENT; the department picker uses this
     * list when contactType is 0.
     */
    private List<CommonProjectListModule.ResultDTO> contactDepartmentListExpert = new ArrayList<>();

    //职位
//部门
    private String contactUserPosition = "";
//岗位
    private String contactUserPositionName = "";
//岗位名称
    private List<CommonProjectListModule.ResultDTO> contactUserPositionList = new ArrayList<>();


    /**
     * Income-free text view bound in findViewId; no logic here writes to it.
     */
    private TextView tv_project_free;
//合伙人视图显示
     //提交
    private TextView tv_invoice_draft;

    /**
     * Label beside the project head name; setData relabels it for types 2 and 3, where the head
     * row holds the income user.
     */
    private TextView tv_left_nine;



    /**
     * Header for types other than 2 and 3; setData shows either this one or
     * ll_more_project_layout, never both.
     */
    private LinearLayout ll_single_project_layout;


    /**
     * Header for types 2 and 3, given projectId in setData.
     */
    private ProjectTopDetailView ll_more_project_layout;

    //专家 职位
 // "CONTACT_USER_POSITION"
//职务
    private String contactExpertPost = "";
//职务
    private String contactExpertPostName = "";
//职务名称
    private List<CommonProjectListModule.ResultDTO> contactExpertPostList = new ArrayList<>();

    //职称
 // "EXPERT_POST"
//职位
    private String contactExpertTitle = "";
//职称
    private String contactExpertTitleName = "";
//职称名称
    private List<CommonProjectListModule.ResultDTO> contactExpertTitleList = new ArrayList<>();
//专业特长
    private String contactWechat = "";
//微信号
    private String contactWechatExpert = "";
//微信号
    private String contactIdNo = "";
//身份证ID
//身份证号
    private String contactIdNoExpert = "";
//身份证号
    private String contactBankCard = "";
//银行卡
//开户行卡号
    private String contactBankCardExpert = "";
//专家银行卡
//开户行卡号
    private String contactBank = "";
//开户行
    private String contactBankExpert = "";

    /*合作方结束*/

    //项目负责人
//专家特长
    private String projectHeadName = "";
//工作地区字符串
//项目负责人
//开户行
    private String projectHeadNameId = "";

    //项目负责人 部门名称
//项目执行团队
    private String departmentName = "";

    //项目负责人 部门id
//项目负责人所属部门
//项目负责人id
    private String departmentId = "";

    //项目负责人 成本中心
//项目负责人所属部门Id
    private String costCenterName = "";

    //项目负责人 成本中心 id
//成本中心
//所属部门
    private String costCenterId = "";
//成本中心
    private String startTime = "";
//开始日期
    private String endTime = "";
//信息填写模块左边文字
    private TextView tv_left_three;



    /*类型选择5  合作方*/
//项目负责人Id
    //默认是1
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

    /**
     * Colleagues picked while contactType is 0, kept apart from typeList5 so switching kinds keeps
     * each selection. The label remove callback and onActivityResult choose between the two lists
     * by contactType.
     */
    private List<UserInfoListProjectModule.ListBean> typeListEx5 = new ArrayList<>();

    /*类型选择2  项目负责人*/
//专家
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();

    /*类型选择7  权属人工号*/
    private List<UserInfoListProjectModule.ListBean> typeList7 = new ArrayList<>();

    /**
     * Last result of the income user picker, passed back in as the preselection; only its first
     * entry is used, for incomeUserId.
     */
    private List<UserInfoListProjectModule.ListBean> typeList3 = new ArrayList<>();
//项目创收人
    private List<UserInfoListProjectModule.ListBean> typeList6 = new ArrayList<>();


    /**
     * "0" is the default mode. "edit" and "draft" are checked and set when the project loads.
     */
 // "EXPERT_TITLE"


    private String typeId = "0";


    /**
     * Selected areas as sent to the server: one entry per province with its code, an isWhole flag
     * and its city codes. Rebuilt by the area dialog and replaced by auto-filled or loaded data;
     * submit requires it non-empty when contactType is 1.
     */
    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();


    /**
     * Id of the chosen income user; submit in edit mode requires it when incomeUserType is 1.
     */
    private String incomeUserId = "";
//经办人id
    //0 为空 1不为空
    private int incomeUserType = 0;

    //是否全选
//项目创收人Id
    private boolean isAllUser = false;

    private boolean isFirstInput = true;

    private boolean isFirstInput2 = true;


    /**
     * Non-blank phone numbers last read from the phone rows, used as search input for the
     * cooperate lookups. Only the phone adapter callback refills it, so a name change alone
     * searches with the numbers from the last phone edit.
     */
    List<String> phoneStrSearchInput = new ArrayList<>();


    /**
     * Main-thread handler that delays delayRun, giving the phone-driven detail lookup its own 800
     * ms debounce.
     */
    private Handler handler = new Handler();


    /**
     * Looks up the cooperating party by the entered name and phone numbers.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Runs 800 ms after the last phone edit that left both a name and at least one number;
            // tags the request 10, the OnClickButton case that may auto-fill the contact fields.
            RequestHelp.getCooperateDetail(SingleFilingActivity.this, "" + contactType,
                    et_cooperate_name.getText().toString().trim(),
                    phoneStrSearchInput, 10, SingleFilingActivity.this::OnClickButton);
        }
    };


    private String firstId = "";

    private String secondId = "";



    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras fall back to type 0 and null strings; initViewsAndEvents calls
        // typeId.equals, so every launcher must supply typeId.
        type = extras.getInt("type", 0);
        projectId = extras.getString("projectId");
        typeId = extras.getString("typeId");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_single_filing;
    }


    @Override
    protected void initViewsAndEvents() {

        // Type 1 and type 2 each get their own title; every other value, 3 included, shares the
        // default one.
        String ts = "";
        switch (type) {
            case 1:
                ts = "独家付费类项目备案";
                break;
            case 2:
                ts = "单部门多家付费-添加项目合同备案";
                break;
            default:
                ts = "跨部门项目-添加项目合同备案";
                break;
        }

        // Title bar and status bar get the same light grey, with dark status icons and dark title
        // text on it.
        initTitleBar(ts, true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7,
                R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);

        // findViewId must run first since every later step touches the views. setCooperateData
        // must precede setTypeChoose, because setTypeChoose calls setTypeData, which uses the
        // commonItemEditTextAdapter that setCooperateData creates. getAreaList and loadIncomeData
        // are async, so their lists may still be empty when the user first taps a picker.
        findViewId();
        getAreaList();
        setData();
        loadIncomeData();
        setProjectData();
        setCooperateData();
        setCooperateDataSecond();
        setProjectHeadData();
        setTypeChoose();
        setTypePartner();
        // Hidden at start; only setDataFocus in edit mode can show it again.
        ll_singer_view.setVisibility(View.GONE);

        // Edit and draft both load the record first; the load can switch typeId from edit to draft
        // when the record is still a draft, so the final mode is known only inside its callback.
        if (typeId.equals("edit")) {
            getMajorProjectInfoById();
        } else if (typeId.equals("draft")) {
            getMajorProjectInfoById();
        } else {

            // New filing: the draft button shows and, when stored user details exist, the current
            // user is preset as project head with department and cost center.
            tv_invoice_draft.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())) {
                Gson gson = new Gson();
                // Stored details are JSON; a parse that yields null skips the prefill and leaves
                // head, department and cost center for the user to pick.
                ResultUserOaNum oaNum = gson.fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);

                if (oaNum != null) {
                    UserInfoListProjectModule.ListBean userInfoListProjectModule = new UserInfoListProjectModule.ListBean();
                    userInfoListProjectModule.setId(oaNum.getId());
                    userInfoListProjectModule.setFullName(oaNum.getFullName());
                    userInfoListProjectModule.setDepNames(oaNum.getDepName());
                    userInfoListProjectModule.setDepId(oaNum.getDepId());
                    // The current user goes into typeList2 so the head picker opens with that user
                    // already selected.
                    typeList2.add(userInfoListProjectModule);

                    departmentId = oaNum.getDepId();

                    projectHeadNameId = oaNum.getId();
                    projectHeadName = oaNum.getFullName();
                    tv_project_head_name.setText(projectHeadName);
                    departmentId =oaNum.getDepId();
                    departmentName = oaNum.getDepName();
                    tv_project_head_department.setText(departmentName);

                    costCenterId =oaNum.getCostCenterId();
                    // The cost center name comes from the note field of the stored details, while
                    // its id comes from getCostCenterId.
                    costCenterName = oaNum.getNote();
                    tv_project_head_cost_center.setText(costCenterName);

                }
            }

        }

    }


    /**
     * Splits the screen by type: 2 and 3 show the multi-project header and relabel the head row as
     * income user; other types show the single-project header and hide the cooperation
     * description. It then fills the filing user name and the default filing window.
     */
    private void setData() {
        if (type == 2 || type == 3) {
            ll_more_project_layout.setVisibility(View.VISIBLE);
            ll_single_project_layout.setVisibility(View.GONE);
            ll_more_project_layout.setProjectId(projectId);

            tv_left_nine.setText("项目创收人:");
            tv_project_head_name.setHint("请输入项目创收人姓名");
            tv_project_head_department.setHint("选择项目创收人所属部门");

        } else {
            ll_single_project_layout.setVisibility(View.VISIBLE);
            ll_more_project_layout.setVisibility(View.GONE);
            ll_single_filing_project_cooperation_description.setVisibility(View.GONE);
        }
        tv_project_head_write.setText(CommonPreferencesUtils.getOAName());
        Date date = new Date();
        // The full timestamp format produces the filing and expiration values that draft and
        // submit send; the day-only format is used for the label only.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
//设置日期的格式，为 年-月-日 小时-分-秒
        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
//设置日期的格式，为 年-月-日
        String nowTimes = sdf.format(date);
        // Both strings come from the same Date, so the label's start day and the sent startTime
        // agree.
        String nowTime = sdf1.format(date);

        TLog.e("dd", "dd:" + nowTime + "至" + sdf1.format(TimeUtils.getDateMonthAfter(date, 6)));

        // The label shows start and end days six months apart, as computed by
        // TimeUtils.getDateMonthAfter; startTime and endTime keep the time of day as well.
        tv_project_head_time.setText(nowTime + " 至 " + sdf1.format(TimeUtils.getDateMonthAfter(date, 6)));
        startTime = nowTimes + "";
        endTime = sdf.format(TimeUtils.getDateMonthAfter(date, 6)) + "";

        TLog.e("dd", "dd:" + startTime);
        TLog.e("dd", "dd:" + endTime);


    }

    /**
     * Display names of the chosen areas, rebuilt by the area dialog, by the auto-fill and by the
     * record loaders before being joined into the area label.
     */
    List<String> areaStrList = new ArrayList<>();

    //单体建档


    private void findViewId() {
        ll_single_project_layout = $(R.id.ll_single_project_layout);
        ll_more_project_layout = $(R.id.ll_more_project_layout);
        ll_singer_view = $(R.id.ll_singer_view);
        tv_project_name = $(R.id.tv_project_name);
        ll_project_name = $(R.id.ll_project_name);
        tv_project_type = $(R.id.tv_project_type);
        ll_project_type = $(R.id.ll_project_type);
        ll_market_fee = $(R.id.ll_market_fee);
        tv_project_free = $(R.id.tv_project_free);
        ll_project_free = $(R.id.ll_project_free);
        tv_cooperate_hint = $(R.id.tv_cooperate_hint);
        tv_left_one = $(R.id.tv_left_one);
        tv_left_two = $(R.id.tv_left_two);
        iv_workers = $(R.id.iv_workers);
        tv_left_three = $(R.id.tv_left_three);
        tv_worker_person_parent = $(R.id.tv_worker_person_parent);
        tv_left_four = $(R.id.tv_left_four);
        ll_worker_person_post_parent = $(R.id.ll_worker_person_post_parent);
        tv_left_five = $(R.id.tv_left_five);
        tv_left_six = $(R.id.tv_left_six);
        tv_left_seven = $(R.id.tv_left_seven);
        tv_left_eight = $(R.id.tv_left_eight);
        tv_left_nine = $(R.id.tv_left_nine);
        ll_worker_person_region_parent = $(R.id.ll_worker_person_region_parent);
        et_worker_person_region = $(R.id.et_worker_person_region);
        et_worker_person_region_parent = $(R.id.et_worker_person_region_parent);
        tv_left_address = $(R.id.tv_left_address);
        tv_cooperate_name = $(R.id.tv_cooperate_name);
        ll_cooperate_name = $(R.id.ll_cooperate_name);
        ll_cooperate_tro = $(R.id.ll_cooperate_tro);
        ll_cooperate_name_top = $(R.id.ll_cooperate_name_top);
        tv_cooperate_tro = $(R.id.tv_cooperate_tro);

        et_cooperate_name = $(R.id.et_cooperate_name);
        ll_cooperate_tro_two = $(R.id.ll_cooperate_tro_two);
        tv_cooperate_tro_two = $(R.id.tv_cooperate_tro_two);
        list_cooperate_phone_list = $(R.id.list_cooperate_phone_list);
        ll_cooperate_phone_list = $(R.id.ll_cooperate_phone_list);
        ll_cooperate_tro_third = $(R.id.ll_cooperate_tro_third);
        tv_cooperate_tro_third = $(R.id.tv_cooperate_tro_third);
        ll_cooperate_line = $(R.id.ll_cooperate_line);
        tv_cooperate_line = $(R.id.tv_cooperate_line);
        ll_cooperate_dep = $(R.id.ll_cooperate_dep);
        tv_cooperate_dep = $(R.id.tv_cooperate_dep);
        ll_cooperate_area = $(R.id.ll_cooperate_area);
        tv_cooperate_area = $(R.id.tv_cooperate_area);
        ll_user_all2 = $(R.id.ll_user_all2);
        tv_user_all2 = $(R.id.tv_user_all2);
        // Starts disabled to match isAllUser being false; the all-staff toggle flips this state
        // together with the flag.
        tv_user_all2.setEnabled(false);
        ll_single_filing_project_cooperation_description = $(R.id.ll_single_filing_project_cooperation_description);
        ll_single_filing_project_head_tro = $(R.id.ll_single_filing_project_head_tro);


        tv_workers = $(R.id.tv_workers);
        ll_workers = $(R.id.ll_workers);
        ll_workers2 = $(R.id.ll_workers2);
        tv_worker_person = $(R.id.tv_worker_person);
        et_worker_person_post = $(R.id.et_worker_person_post);
        et_worker_person_post_parent = $(R.id.et_worker_person_post_parent);
        et_worker_person_chat = $(R.id.et_worker_person_chat);
        et_worker_person_card = $(R.id.et_worker_person_card);
        et_worker_person_brand = $(R.id.et_worker_person_brand);
        et_worker_person_address = $(R.id.et_worker_person_address);

        tv_project_head_name = $(R.id.tv_project_head_name);
        ll_project_head_name = $(R.id.ll_project_head_name);
        tv_project_head_department = $(R.id.tv_project_head_department);
        ll_project_head_department = $(R.id.ll_project_head_department);

        tv_project_head_write = $(R.id.tv_project_head_write);
        tv_project_head_time = $(R.id.tv_project_head_time);
        ll_project_head_cost_center = $(R.id.ll_project_head_cost_center);
        tv_project_head_cost_center = $(R.id.tv_project_head_cost_center);
        ll_department_view = $(R.id.ll_department_view);

        ll_worker_product_line_top = $(R.id.ll_worker_product_line_top);    //添加审批人
        tv_worker_product_line_left = $(R.id.tv_worker_product_line_left);    //审批人
        tv_worker_product_line = $(R.id.tv_worker_product_line);
        ll_worker_product_line_top_parent = $(R.id.ll_worker_product_line_top_parent);
        tv_worker_product_line_parent = $(R.id.tv_worker_product_line_parent);
        ll_generation_name = $(R.id.ll_generation_name);    //代办人
        tv_generation_name = $(R.id.tv_generation_name);

        rlv_select_result_list_view = $(R.id.rlv_select_result_list_view);   //是审批人
        // Labels wrap onto as many lines as needed; nested scrolling is off so the list grows
        // inside the page instead of scrolling on its own.
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                // A tap on a label's remove control passes that label's id as s; matching entries
                // are dropped from the list of the current contactType and the adapter is given
                // that list again, keeping list and adapter in step.
                if (contactType == 1) {

                    if (typeList5 != null && typeList5.size() > 0) {
                        for (int i3 = 0; i3 < typeList5.size(); i3++) {
                            if (typeList5.get(i3).getId().equals(s)) {
                                typeList5.remove(i3);
                            }
                        }
                    }
                    commonLabelV3Adapter.setList(typeList5);
                } else {
                    if (typeListEx5 != null && typeListEx5.size() > 0) {
                        for (int i3 = 0; i3 < typeListEx5.size(); i3++) {
                            if (typeListEx5.get(i3).getId().equals(s)) {
                                typeListEx5.remove(i3);
                            }
                        }
                    }

                    commonLabelV3Adapter.setList(typeListEx5);
                }
            }
        });


        rlv_select_result_list_view2 = $(R.id.rlv_select_result_list_view2);   //代办人
        rlv_select_result_list_view2.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter2 = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view2.setNestedScrollingEnabled(false);
        rlv_select_result_list_view2.setAdapter(commonLabelV3Adapter2);
        // Same removal for the execution team: drops the tapped id from typeList6 and rebinds.
        // submit reads the team ids from this adapter, so what is shown is what is sent.
        commonLabelV3Adapter2.setOnClickCallBackListener((i, s, i1, s1, b, o) -> {
            if (typeList6 != null && typeList6.size() > 0) {
                for (int i3 = 0; i3 < typeList6.size(); i3++) {
                    if (typeList6.get(i3).getId().equals(s)) {
                        typeList6.remove(i3);
                    }
                }
            }
            commonLabelV3Adapter2.setList(typeList6);
        });


        ll_btn = $(R.id.ll_btn);
        tv_submit_btn = $(R.id.tv_submit_btn);    //提交
        tv_invoice_draft = $(R.id.tv_invoice_draft);    //存草稿

        ll_partner_belong_user = $(R.id.ll_partner_belong_user);
        ll_partner_yes = $(R.id.ll_partner_yes);
        tv_partner_yes_enabled = $(R.id.tv_partner_yes_enabled);
        ll_partner_no = $(R.id.ll_partner_no);
        tv_partner_no_enabled = $(R.id.tv_partner_no_enabled);

        ll_partner_view = $(R.id.ll_partner_view);
        et_partner_name = $(R.id.et_partner_name);
        tv_partner_belong_user = $(R.id.tv_partner_belong_user);
        ll_pay_type_yes = $(R.id.ll_pay_type_yes);
        ll_pay_type_no = $(R.id.ll_pay_type_no);
        tv_pay_type_yes_enabled = $(R.id.tv_pay_type_yes_enabled);
        tv_pay_type_no_enabled = $(R.id.tv_pay_type_no_enabled);


        //任职地址
        ll_expert_position_parent = $(R.id.ll_expert_position_parent);
        ll_expert_position = $(R.id.ll_expert_position);
        tv_expert_position = $(R.id.tv_expert_position);
        //职称
        ll_expert_title_parent = $(R.id.ll_expert_title_parent);
        ll_expert_title = $(R.id.ll_expert_title);
        tv_expert_title = $(R.id.tv_expert_title);
        //专业特长
        ll_professional_expertise_parent = $(R.id.ll_professional_expertise_parent);
        et_professional_expertise = $(R.id.et_professional_expertise);

        // Hides the bottom button bar while the soft keyboard is up and shows it again when the
        // keyboard closes.
        getSoft();    //获取软键盘高度监听软键盘高度值
        //防止重复点击 点击屏蔽2秒
        RxView.clicks(tv_invoice_draft)
                .throttleFirst(2, TimeUnit.SECONDS)
                //点击间隔2秒
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        draft();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        //防止重复点击 点击屏蔽2秒
        RxView.clicks(tv_submit_btn)
                .throttleFirst(2, TimeUnit.SECONDS)
                //点击间隔2秒
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        //点击了提交
                        submit();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }




    /**
     * 保存草稿
     */
    private void draft() {
        // Saves with dataStatus 0. Only the project head and, for types other than 2 and 3, the
        // project name are required; every other field is sent as it stands, empty values
        // included.
        ProjectRequest projectRequest = new ProjectRequest();
        if (mData != null) {
            projectRequest.id = mData.id;
        }
        projectRequest.dataStatus = "0";

        // Types other than 2 and 3 carry their own name and income type; types 2 and 3 instead
        // point at the parent project through projectId.
        if (type != 2 && type != 3) {
            if (TextUtils.isEmpty(projectHeadNameId)) {
                // A missing head shows a short toast and returns before any request, leaving the
                // form as it is.
                mToast.showMessage("\u8bf7\u8f93\u5165\u9879\u76ee\u8d1f\u8d23\u4eba\u59d3\u540d", 1000);
                return;
            }
            // Read from the view here rather than from an earlier value, so the latest typing is
            // saved.
            projectName = tv_project_name.getText().toString().trim();
            if (TextUtils.isEmpty(projectName)) {
                mToast.showMessage("\u8bf7\u8f93\u5165\u9879\u76ee\u540d\u79f0", 1000);
                return;
            }
            if (mData != null) {
                projectRequest.setProjectName(mData.projectName);
            }
            projectRequest.setProjectName(projectName);
            if (mData != null) {
                projectRequest.setProjectIncomeType(mData.projectIncomeType);
            }
            projectRequest.setProjectIncomeType(incomeTypeId);
        } else {
            //上级Id
            if (mData != null) {
                projectRequest.setParentId(mData.parentId);
            }
            projectRequest.setParentId(projectId);

        }

        if (mData != null) {
            projectRequest.setContactType(mData.getContactType());
        }
        //是否为专家关系
        projectRequest.setContactType(contactType);
        //是否为对外合作伙伴
        projectRequest.setIsExternalPartner(isExternalPartner);
        // Partner name and belonging user are sent only while the external partner switch is on;
        // with it off the request carries only the zero flag.
        if (isExternalPartner == 1) {
            externalPartnerName = et_partner_name.getText().toString().trim();
            projectRequest.setExternalPartnerName(externalPartnerName);
            projectRequest.setPartnerBelongUser(partnerBelongUser);
            projectRequest.setPartnerBelongUserName(partnerBelongUserName);
        }

        // Only the field set matching contactType goes into the request; values typed under the
        // other kind stay in their fields and are left out.
        switch (contactType) {
            case 0:
                if (mData != null) {
                    projectRequest.setContactUserName(mData.contactUserName);
                    projectRequest.setTelNos(mData.telNos);
                    projectRequest.setContactUnitName(mData.contactUnitName);
                    projectRequest.setContactDepartment(mData.contactDepartment);
                    projectRequest.setContactExpertPost(mData.contactExpertPost);
                    projectRequest.setContactExpertTitle(mData.contactExpertTitle);
                    projectRequest.setContactExpertSpeciality(mData.contactExpertSpeciality);
                    projectRequest.setContactWechat(mData.contactWechat);
                    projectRequest.setContactIdNo(mData.getContactIdNo());
                    projectRequest.setContactBankCard(mData.contactBankCard);
                    projectRequest.setContactBank(mData.contactBank);
                }


                //联系人
                projectRequest.setContactUserName(cooperateUserNameExpert);
                //手机号码
                List<String> list = new ArrayList<>();
                // Phones come from the adapter's current list, which setTypeData binds to the list
                // of this contactType. Blank rows are dropped, so rows A, empty, B give [A, B].
                if (commonItemEditTextAdapter != null && commonItemEditTextAdapter.getList() != null && commonItemEditTextAdapter.getList().size() > 0) {
                    for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr()))
                            list.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                    }
                }
                projectRequest.setTelNos(list);
                //合作单位
                projectRequest.setContactUnitName(cooperateNameExpert);
                //部门
                projectRequest.setContactDepartment(contactDepartmentExpert);
                //职务
                projectRequest.setContactExpertPost(contactExpertPost);
                //职称
                projectRequest.setContactExpertTitle(contactExpertTitle);
                //专业特长
                contactExpertSpeciality = et_professional_expertise.getText().toString().trim();
                // Read from the view here even though a watcher mirrors it, so the trimmed current
                // text is used.
                projectRequest.setContactExpertSpeciality(contactExpertSpeciality);
                //微信号
                projectRequest.setContactWechat(contactWechatExpert);
                //身份证号
                projectRequest.setContactIdNo(contactIdNoExpert);
                //开户行卡号
                projectRequest.setContactBankCard(contactBankCardExpert);
                //开户行
                projectRequest.setContactBank(contactBankExpert);
                break;
            case 1:


                if (mData != null) {
                    projectRequest.setContactUserName(mData.contactUserName);
                    projectRequest.setTelNos(mData.telNos);
                    projectRequest.setContactUnitName(mData.contactUnitName);
                    projectRequest.setContactUserProductline(mData.contactUserProductline);
                    projectRequest.setContactDepartment(mData.contactDepartment);
                    projectRequest.setContactArea(mData.contactArea);
                    projectRequest.setContactUserPosition(mData.contactUserPosition);
                    projectRequest.setContactWechat(mData.contactWechat);
                    projectRequest.setContactIdNo(mData.getContactIdNo());
                    projectRequest.setContactBankCard(mData.contactBankCard);
                    projectRequest.setContactBank(mData.contactBank);
                }


                //联系人
                projectRequest.setContactUserName(cooperateUserName);
                //联系人电话列表
                List<String> phoneList = new ArrayList<>();
                if (commonItemEditTextAdapter != null && commonItemEditTextAdapter.getList() != null && commonItemEditTextAdapter.getList().size() > 0) {

                    for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr()))
                            phoneList.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                    }

                }
                projectRequest.setTelNos(phoneList);
                //合作单位
                projectRequest.setContactUnitName(cooperateName);
                //产品线
                projectRequest.setContactUserProductline(contactUserProductLineId);
                //部门
                projectRequest.setContactDepartment(contactDepartment);
                //所属地区
                projectRequest.setContactArea(setAreaListModuleList);
                //职务
                projectRequest.setContactUserPosition(contactUserPosition);
                //微信号
                projectRequest.setContactWechat(contactWechat);
                //身份证号
                projectRequest.setContactIdNo(contactIdNo);
                //开户行卡号
                projectRequest.setContactBankCard(contactBankCard);
                //开户行
                projectRequest.setContactBank(contactBank);
                break;
        }


        // 相关人员Id
        List<String> listTags = new ArrayList<>();
        // Colleague ids are read from the label adapter, so removals made with the label controls
        // are already reflected.
        if (commonLabelV3Adapter != null && commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
            for (int i = 0; i < commonLabelV3Adapter.getList().size(); i++) {
                listTags.add(commonLabelV3Adapter.getList().get(i).getId());
            }
        }


        if (mData != null) {
            projectRequest.setPointUserIds(mData.getPointUserIds());
            projectRequest.setFilingUserId(mData.getFilingUserId());
            projectRequest.setDepId(mData.getDepId());
            projectRequest.setCostCenterId(mData.costCenterId);
            projectRequest.setFilingsDate(mData.filingsDate);
            projectRequest.setExpirationDate(mData.expirationDate);
        }
        projectRequest.setPointUserIds(listTags);

        if (type != 2 && type != 3) {
            projectRequest.setFilingUserId(projectHeadNameId);
            projectRequest.setDepId(departmentId);
        } else {
            projectRequest.setFilingUserId(projectHeadNameId);
            projectRequest.setDepId(departmentId);

        }
        // Cost center and the filing window are sent unchecked; startTime and endTime are the
        // values set in setData.
        projectRequest.setCostCenterId(costCenterId);
        projectRequest.setFilingsDate(startTime);
        projectRequest.setExpirationDate(endTime);


        // Types 2 and 3 go through saveProject, all others through saveSingleProject; both close
        // the screen on success.
        if (type != 2 && type != 3) {
            saveSingleProject(projectRequest);
        } else {
            saveProject(projectRequest);
        }


    }



    private void submit() {
        // Two paths. In edit mode only the id, contactType, head and, for types other than 2 and 3
        // with an income user, the income user and team go through updateProjectInfo. Otherwise a
        // full request with dataStatus 1 is checked field by field and saved; the first failing
        // check shows a toast and returns without a request.
        if (typeId.equals("edit")) {//编辑
            ProjectRequest projectRequest = new ProjectRequest();
            projectRequest.setContactType(contactType);
            projectRequest.setId(projectId);

            if (type == 2 || type == 3) {

                if (TextUtils.isEmpty(projectHeadNameId)) {
                    mToast.showMessage("请输入项目创收人姓名", 1000);
                    return;
                }
                projectRequest.setFilingUserId(projectHeadNameId);

            } else {
                if (TextUtils.isEmpty(projectHeadNameId)) {
                    mToast.showMessage("请输入项目负责人姓名", 1000);
                    return;
                }
                projectRequest.setFilingUserId(projectHeadNameId);

                // incomeUserType is 1 only when setDataFocus found an income user on the loaded
                // record, so only then are income user and team checked and sent.
                if (incomeUserType == 1) {
                    if (TextUtils.isEmpty(incomeUserId)) {
                        mToast.showMessage("请选择项目创收人", 1000);
                        return;
                    }
                    projectRequest.setIncomeUserId(incomeUserId);

                    // All-staff and a named team exclude each other: all-staff sends flag 1 with
                    // an empty id list, otherwise flag 0 with at least one id, and an empty team
                    // stops the update.
                    if (isAllUser) {
                        projectRequest.setTeamUserAll("1");
                        projectRequest.setTeamUserId(new ArrayList<>());
                    } else {
                        List<String> stringList = new ArrayList<>();
                        if (commonLabelV3Adapter2 != null && commonLabelV3Adapter2.getList() != null && commonLabelV3Adapter2.getList().size() > 0) {
                            for (int i = 0; i < commonLabelV3Adapter2.getList().size(); i++) {
                                stringList.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter2.getList().get(i)).getId());
                            }
                        }

                        if (stringList.isEmpty()) {
                            mToast.showMessage("请选择项目执行团队", 1000);
                            return;
                        }
                        projectRequest.setTeamUserAll("0");
                        projectRequest.setTeamUserId(stringList);
                    }

                }
            }

            projectRequest.setFilingUserId(projectHeadNameId);

            updateProjectInfo(projectRequest);
        } else {//新增
            ProjectRequest projectRequest = new ProjectRequest();
            // Carries the loaded record's id when a draft was opened, so submitting a draft names
            // that record instead of leaving the id unset.
            if (mData != null)
                projectRequest.id = mData.id;

            projectRequest.dataStatus = "1";

            // Types 2 and 3 need no name or income type; they point at the parent through
            // projectId and reuse the loaded id if there is one.
            if (type == 2 || type == 3) {
                projectRequest.setParentId(projectId);
                if (mData != null) {
                    projectRequest.setId(mData.id);
                }
            } else {
                projectName = tv_project_name.getText().toString().trim();
                if (TextUtils.isEmpty(projectName)) {
                    mToast.showMessage("请输入项目名称", 1000);
                    return;
                }

                projectRequest.setProjectName(projectName);

                // The income type id is set only by the type dialog or by a loaded type 1 record,
                // so an untouched new form stops here.
                if (TextUtils.isEmpty(incomeTypeId)) {
                    mToast.showMessage("请选择项目收入类型", 1000);
                    return;
                }
                projectRequest.setProjectIncomeType(incomeTypeId);
            }

            projectRequest.setIsExternalPartner(isExternalPartner);

            // With the external partner switch on, both a partner name and a belonging user are
            // required; setTypePartner presets the belonging user to the current user, so usually
            // only the name needs typing.
            if (isExternalPartner == 1) {
                externalPartnerName = et_partner_name.getText().toString().trim();
                if (TextUtils.isEmpty(externalPartnerName)) {
                    mToast.showMessage("请输入外部合伙人姓名", 1000);
                    return;
                }

                projectRequest.setExternalPartnerName(externalPartnerName);

                // The check is on the name, while partnerBelongUser is the id sent with it; the
                // picker and setTypePartner always fill the two together.
                if (TextUtils.isEmpty(partnerBelongUserName)) {
                    mToast.showMessage("请选择外部合伙人所属人", 1000);
                    return;
                }

                projectRequest.setPartnerBelongUser(partnerBelongUser);
                projectRequest.setPartnerBelongUserName(partnerBelongUserName);

            }

            projectRequest.setContactType(contactType);

            // Expert checks run in a fixed order: name, at least one phone, unit, department,
            // post, title, speciality. WeChat, id number, bank card and bank are optional and sent
            // as they stand.
            if (contactType == 0) {//专家
                if (TextUtils.isEmpty(cooperateUserNameExpert)) {
                    mToast.showMessage("请输入专家姓名", 1000);
                    return;
                }
                projectRequest.setContactUserName(cooperateUserNameExpert);

                List<String> stringList = new ArrayList<>();
                // An absent list and a list whose rows are all blank give the same phone toast;
                // rows A and empty give [A].
                if (commonItemEditTextAdapter == null || commonItemEditTextAdapter.getList() == null || commonItemEditTextAdapter.getList().size() <= 0) {
                    mToast.showMessage("专家手机号", 1000);
                    return;
                }
                for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                    if (!TextUtils.isEmpty(((CommonEditTextListModule) commonItemEditTextAdapter.getList().get(i)).getEditTextStr())) {
                        stringList.add(((CommonEditTextListModule) commonItemEditTextAdapter.getList().get(i)).getEditTextStr());
                    }
                }

                if (stringList.isEmpty()) {
                    mToast.showMessage("专家手机号", 1000);
                    return;
                }
                projectRequest.setTelNos(stringList);

                if (TextUtils.isEmpty(cooperateNameExpert)) {
                    mToast.showMessage("请输入专家单位名称", 1000);
                    return;
                }
                projectRequest.setContactUnitName(cooperateNameExpert);

                if (TextUtils.isEmpty(contactDepartmentExpert)) {
                    mToast.showMessage("请选择专家部门/科室", 1000);
                    return;
                }
                projectRequest.setContactDepartment(contactDepartmentExpert);

                if (TextUtils.isEmpty(contactExpertPost)) {
                    mToast.showMessage("请选择专家职务", 1000);
                    return;
                }
                projectRequest.setContactExpertPost(contactExpertPost);

                if (TextUtils.isEmpty(contactExpertTitle)) {
                    mToast.showMessage("请选择专家职称", 1000);
                    return;
                }
                projectRequest.setContactExpertTitle(contactExpertTitle);

                // Speciality is re-read from the view so the check sees the current trimmed text.
                contactExpertSpeciality = et_professional_expertise.getText().toString().trim();
                if (TextUtils.isEmpty(contactExpertSpeciality)) {
                    mToast.showMessage("请输入专家专业", 1000);
                    return;
                }
                projectRequest.setContactExpertSpeciality(contactExpertSpeciality);
                projectRequest.setContactWechat(contactWechatExpert);
                projectRequest.setContactIdNo(contactIdNoExpert);
                projectRequest.setContactBankCard(contactBankCardExpert);
                projectRequest.setContactBank(contactBankExpert);
            } else {
                if (contactType == 1) {
                    // Partner-unit checks: contact name, phone, unit name, product line,
                    // department, area and position are required in this order; WeChat, id number
                    // and bank details are optional.
                    if (TextUtils.isEmpty(cooperateUserName)) {
                        mToast.showMessage("请输入单位对接人姓名", 1000);
                        return;
                    }

                    projectRequest.setContactUserName(cooperateUserName);

                    List<String> stringList = new ArrayList<>();
                    if (commonItemEditTextAdapter == null || commonItemEditTextAdapter.getList() == null || commonItemEditTextAdapter.getList().size() <= 0) {
                        mToast.showMessage("请输入合作单位对接人电话", 1000);
                        return;
                    }
                    for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(((CommonEditTextListModule) commonItemEditTextAdapter.getList().get(i)).getEditTextStr())) {
                            stringList.add(((CommonEditTextListModule) commonItemEditTextAdapter.getList().get(i)).getEditTextStr());
                        }
                    }

                    if (stringList.isEmpty()) {
                        mToast.showMessage("请输入合作单位对接人电话", 1000);
                        return;
                    }
                    projectRequest.setTelNos(stringList);

                    if (TextUtils.isEmpty(cooperateName)) {
                        mToast.showMessage("请输入合作单位全称", 1000);
                        return;
                    }

                    projectRequest.setContactUnitName(cooperateName);

                    if (TextUtils.isEmpty(contactUserProductLineId)) {
                        mToast.showMessage("请选择产品线", 1000);
                        return;
                    }
                    projectRequest.setContactUserProductline(contactUserProductLineId);

                    if (TextUtils.isEmpty(contactDepartment)) {
                        mToast.showMessage("请选择对接人所属部门", 1000);
                        return;
                    }
                    projectRequest.setContactDepartment(contactDepartment);

                    // Areas are required here but not for experts, whose form hides the area row.
                    if (setAreaListModuleList.isEmpty()) {
                        mToast.showMessage("请选择对接人所属区域", 1000);
                        return;
                    }
                    projectRequest.setContactArea(setAreaListModuleList);

                    if (TextUtils.isEmpty(contactUserPosition)) {
                        mToast.showMessage("请选择对接人职位", 1000);
                        return;
                    }
                    projectRequest.setContactUserPosition(contactUserPosition);
                    projectRequest.setContactWechat(contactWechat);
                    projectRequest.setContactIdNo(contactIdNo);
                    projectRequest.setContactBankCard(contactBankCard);
                    projectRequest.setContactBank(contactBank);
                }
            }

            // Colleague ids are optional; an empty list is sent when none are picked.
            List<String> listString = new ArrayList<>();
            if (commonLabelV3Adapter != null && commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                for (int i = 0; i < commonLabelV3Adapter.getList().size(); i++) {
                    listString.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter.getList().get(i)).getId());
                }
            }
            projectRequest.setPointUserIds(listString);

            // Head and head department are both required. For types 2 and 3 setData labels the
            // head row as income user, and the messages follow that label.
            if (type == 2 || type == 3) {
                if (TextUtils.isEmpty(projectHeadNameId)) {
                    mToast.showMessage("请输入项目创收人姓名", 1000);
                    return;
                }
                projectRequest.setFilingUserId(projectHeadNameId);

                if (TextUtils.isEmpty(departmentId)) {
                    mToast.showMessage("请选择项目创收人所属部门", 1000);
                    return;
                }
                projectRequest.setDepId(departmentId);
            } else {
                if (TextUtils.isEmpty(projectHeadNameId)) {
                    mToast.showMessage("请输入项目负责人姓名", 1000);
                    return;
                }

                projectRequest.setFilingUserId(projectHeadNameId);

                if (TextUtils.isEmpty(departmentId)) {
                    mToast.showMessage("请选择项目负责人所属部门", 1000);
                    return;
                }
                projectRequest.setDepId(departmentId);
            }

            // Cost center is the last required field; a user whose stored details held no cost
            // center must pick one.
            if (TextUtils.isEmpty(costCenterId)) {
                mToast.showMessage("请选择成本中心", 1000);
                return;
            }
            projectRequest.setCostCenterId(costCenterId);

            projectRequest.setFilingsDate(startTime);
            projectRequest.setExpirationDate(endTime);

            // Logs the whole request as JSON before sending, contact details included.
            TLog.e("projectRequest", "projectRequest:" + new Gson().toJson(projectRequest));

            if (type == 2 || type == 3) {
                saveProject(projectRequest);
            } else {
                saveSingleProject(projectRequest);
            }
        }
    }


    //设置项目类型
    private void setProjectData() {
        // Opens the income type dialog with the current id preselected; the callback stores the
        // chosen id and puts its name on the row. Does nothing while incomeTypeList is still
        // empty.
        ll_project_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (incomeTypeList.isEmpty()) {
                    return;
                }

                CommonAlertDialog.showDialogProjectIncomeType(mContext, incomeTypeList, incomeTypeId
                        , "项目收入类型", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int postion, String id, int type, String str, boolean b, Object o) {
                                incomeTypeId = id;
                                tv_project_type.setText(str);
                            }
                        });

            }
        });
    }




    /**
     * Wires the contact name, phone rows, unit name, product line, department, area and position
     * inputs. Each of these also drives a debounced server count of related filings that fills a
     * hint row below it, and a tap on that row opens the matching list through
     * setCooprateMoreList.
     */
    private void setCooperateData() {

        // Starts with no search numbers; only the phone adapter callback fills this list.
        phoneStrSearchInput.clear();
        // After the name box is quiet for 800 ms: if it and the saved phone numbers are both
        // non-empty, asks for the matching contact detail (tag 10) and the count of related
        // filings (tag 11); otherwise hides the count row. Two letters typed 300 ms apart trigger
        // one check, 800 ms after the second.
        RxTextView.textChanges(et_cooperate_name)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //查询专业人才数量
                        if (!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())) {
                            if (phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                                ll_cooperate_tro_third.setVisibility(View.VISIBLE);
                                RequestHelp.getCooperateDetail(SingleFilingActivity.this,
                                        contactType + "",
                                        et_cooperate_name.getText().toString().trim(),
                                        phoneStrSearchInput,
                                        10, SingleFilingActivity.this::OnClickButton);

                                // The category code sent depends on contactType; tag 11 routes the
                                // returned count to the contact hint text in OnClickButton.
                                RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                        contactType == 0 ? "2" : "7",
                                        et_cooperate_name.getText().toString().trim(),
                                        phoneStrSearchInput, "", "", "",
                                        new ArrayList<>(), "", 11, SingleFilingActivity.this::OnClickButton);
                            } else {
                                ll_cooperate_tro_third.setVisibility(View.GONE);
                            }

                        } else {
                            ll_cooperate_tro_third.setVisibility(View.GONE);
                        }


                    }
                });

        // Mirrors the trimmed name into the field of the current contactType. setTypeData's own
        // setText calls also pass through here after contactType has changed, so they write into
        // the newly active set.
        et_cooperate_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置 业务联系人
                if (contactType == 1) {
                    cooperateUserName = s.toString().trim();
                } else {
                    cooperateUserNameExpert = s.toString().trim();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the list of filings related to this contact, built from the current non-blank
        // phone rows; when none are left the hint row is hidden as well.
        ll_cooperate_tro_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> cooperateArr = new ArrayList<>();
                if (commonItemEditTextAdapter == null || commonItemEditTextAdapter.getList() == null || commonItemEditTextAdapter.getList().size() <= 0) {
                } else {
                    for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())) {
                            cooperateArr.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                        }
                    }
                    if (cooperateArr.isEmpty()) {
                        ll_cooperate_tro_third.setVisibility(View.GONE);
                    }
                }
                setCooprateMoreList(1, "", cooperateArr);
            }
        });


        // Each phone list starts with one blank row so the form shows one input for either kind.
        CommonEditTextListModule commonEditTextListModule = new CommonEditTextListModule();
        commonEditTextListModule.setEditTextStr("");
        phoneList.add(commonEditTextListModule);

        CommonEditTextListModule commonEditTextListModuleExpert = new CommonEditTextListModule();
        commonEditTextListModuleExpert.setEditTextStr("");
        phoneListExpert.add(commonEditTextListModuleExpert);
        // Forces every phone row to full width and content height, whatever the row layout asks
        // for.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        list_cooperate_phone_list.setLayoutManager(layoutManager);
        // The adapter starts on the list of the current contactType; setTypeData swaps the list
        // and the kind code when contactType changes.
        commonItemEditTextAdapter = new CommonItemEditTextAdapter(mContext, contactType, contactType == 1 ? phoneList : phoneListExpert, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                TLog.e("ss", "commonItemEditTextAdapter:" + new Gson().toJson(commonItemEditTextAdapter.getList()));
                switch (type) {
                    // Action 1 removes the row at pos from the list of the current kind and
                    // rebinds; focus is cleared first.
                    case 1: //移除
                        clearFocusableView();
                        switch (contactType) {
                            case 0:
                                phoneListExpert.remove(pos);
                                commonItemEditTextAdapter.setList(phoneListExpert);
                                break;
                            case 1:
                                phoneList.remove(pos);
                                commonItemEditTextAdapter.setList(phoneList);
                                break;
                        }
                        break;
                    // Action 2 follows a phone edit and rebuilds the search numbers from non-blank
                    // rows. With a name also present, the detail lookup is re-posted 800 ms out,
                    // dropping any pending one, while the count request is sent at once.
                    case 2: //设置搜索关键字
                        phoneStrSearchInput.clear();
                        if (commonItemEditTextAdapter == null || commonItemEditTextAdapter.getList() == null || commonItemEditTextAdapter.getList().size() <= 0) {

                        } else {
                            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                                if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())) {
                                    phoneStrSearchInput.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                                }
                            }
                            if (!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())) {
                                if (phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                                    ll_cooperate_tro_third.setVisibility(View.VISIBLE);

                                    // Removing the pending run before posting lets only the last
                                    // edit in a burst reach the server; edits at 0, 300 and 600 ms
                                    // give one lookup at 1400 ms.
                                    if (delayRun != null) {
                                        //每次删除所有的回调任务
                                        handler.removeCallbacks(delayRun);
                                    }

                                    handler.postDelayed(delayRun, 800);
                                    RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                            contactType == 0 ? "2" : "7",
                                            et_cooperate_name.getText().toString().trim(),
                                            phoneStrSearchInput, "", "", "",
                                            new ArrayList<>(), "", 11, SingleFilingActivity.this::OnClickButton);
                                } else {
                                    ll_cooperate_tro_third.setVisibility(View.GONE);
                                }

                            } else {
                                ll_cooperate_tro_third.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        });
        list_cooperate_phone_list.setAdapter(commonItemEditTextAdapter);

        // Adds a blank phone row to the list of the current kind and rebinds it to the adapter.
        ll_new_filing = $(R.id.ll_new_filing);
        ll_new_filing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                commonItemEditTextAdapter.setRequestCleFocus(true);//清除所有焦点
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list:" + list_cooperate_phone_list.getFocusable());
                }
                switch (contactType) {
                    case 0:
                        //专家
                        CommonEditTextListModule commonEditTextListModuleExpert = new CommonEditTextListModule();
                        commonEditTextListModuleExpert.setEditTextStr("");
                        phoneListExpert.add(commonEditTextListModuleExpert);
                        commonItemEditTextAdapter.setList(phoneListExpert);

                        break;
                    case 1:
                        //专业人才
                        CommonEditTextListModule commonEditTextListModule = new CommonEditTextListModule();
                        commonEditTextListModule.setEditTextStr("");
                        phoneList.add(commonEditTextListModule);
                        commonItemEditTextAdapter.setList(phoneList);
                        break;
                }
            }
        });


        // Opens the search screen with the current text and hint; the picked name comes back under
        // request code 1236 and is written into both the view and the field of the current kind.
        tv_cooperate_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                //进入搜索请求接口
                OAHelp.startSingProjectSearchActivity(SingleFilingActivity.this, contactType, tv_cooperate_name.getText().toString(), tv_cooperate_name.getHint().toString(), 1236);
            }
        });


        // When the unit name settles for 500 ms, refreshes up to four hint rows: the unit itself
        // (tag 12), unit with product line (13), unit with department (14) and unit with area
        // (15). Each row shows only when the unit name and its own field are non-empty, and is
        // hidden otherwise.
        RxTextView.textChanges(tv_cooperate_name)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //专业人才项目备份数
                        if (!TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_tro.setVisibility(View.VISIBLE);
                            // The category code differs by contactType; OnClickButton turns the
                            // tag 12 reply into this row's text.
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    contactType == 0 ? "8" : "3",
                                    "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    "", "", new ArrayList<>(), "", 12, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_tro.setVisibility(View.GONE);
                        }

                        //同一产品线的备份数量
                        if (!TextUtils.isEmpty(tv_worker_product_line.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_line.setVisibility(View.VISIBLE);
                            // Filters by the product line id, not its display name.
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    "4", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    contactUserProductLineId, "", new ArrayList<>(), "", 13, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_line.setVisibility(View.GONE);
                        }

                        //对接人所属部门备份数量
                        if (!TextUtils.isEmpty(tv_worker_person.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_dep.setVisibility(View.VISIBLE);
                            // The department filter uses the expert or partner department id
                            // according to contactType.
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    contactType == 0 ? "9" : "5",
                                    "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    "", contactType == 0 ? contactDepartmentExpert : contactDepartment, new ArrayList<>(), "", 14, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_dep.setVisibility(View.GONE);
                        }

                        //对接人所属区域项目备份数量
                        if (!TextUtils.isEmpty(et_worker_person_region.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_area.setVisibility(View.VISIBLE);
                            // The area filter sends the whole per-province area list.
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    "6", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    "", "", setAreaListModuleList, "", 15, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_area.setVisibility(View.GONE);
                        }


                    }
                });


        // Mirrors the unit name into cooperateName or cooperateNameExpert by contactType; a result
        // from request 1236 and the auto-fill also flow through here.
        tv_cooperate_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置 合作单位
                TLog.e("CharSequence", "CharSequence:" + s.toString().trim());
                if (contactType == 1) {
                    cooperateName = s.toString().trim();
                } else {
                    cooperateNameExpert = s.toString().trim();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //合作单位下方检查更多
        ll_cooperate_tro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 2 lists filings tied to the unit name now in tv_cooperate_name.
                setCooprateMoreList(2, cooperateName, null);
            }
        });

        // A product line change re-runs only the product line count (tag 13), since the unit name
        // stream already covers the other rows.
        RxTextView.textChanges(tv_worker_product_line)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //同一产品线的备份数量
                        if (!TextUtils.isEmpty(tv_worker_product_line.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_line.setVisibility(View.VISIBLE);
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    "4", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    contactUserProductLineId, "", new ArrayList<>(), "", 13, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_line.setVisibility(View.GONE);
                        }
                    }
                });

        // Product line picker; does nothing until the CONTACT_PRODUCTLINE list has loaded. The
        // callback's second argument is the id and its fourth the name.
        tv_worker_product_line_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactUserProductLineList.isEmpty()) {
                    return;
                }

                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactUserProductLineList, contactUserProductLineId, "选择产品线", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                        contactUserProductLineId = str;
                        contactUserProductLine = value;
                        tv_worker_product_line.setText(value);
                    }
                });

            }
        });

        //合作单位下方检查更多
        ll_cooperate_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 3 lists filings for this unit and product line.
                setCooprateMoreList(3, cooperateName, null);
            }
        });


        // A department label change re-runs only the department count (tag 14).
        RxTextView.textChanges(tv_worker_person)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //对接人所属部门备份数量
                        if (!TextUtils.isEmpty(tv_worker_person.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_dep.setVisibility(View.VISIBLE);
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    contactType == 0 ? "9" : "5",
                                    "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    "", contactType == 0 ? contactDepartmentExpert : contactDepartment, new ArrayList<>(), "", 14, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_dep.setVisibility(View.GONE);
                        }
                    }
                });


        ll_cooperate_dep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 4 lists filings for this unit and department.
                setCooprateMoreList(4, cooperateName, null);
            }
        });

        tv_worker_person_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Department picker: experts choose from the expert list into the Expert fields,
                // partner units from the contact list into the plain fields. Both write the name
                // into the shared label, which in turn refreshes the department count.
                clearFocusableView();
                switch (contactType) {
                    case 0:
                        //专家部门科室  专家的对接人
                        if (contactDepartmentListExpert.isEmpty()) {
                            return;
                        }
                        CommonAlertDialog.showDialogProjectIncomeType(mContext, contactDepartmentListExpert, contactDepartmentExpert,
                                "专家部门/科室", true, new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                                        contactDepartmentExpert = str;
                                        contactDepartmentNameExpert = value;
                                        tv_worker_person.setText(value);
                                    }
                                });
                        break;
                    case 1:
                        //合作单位对接人所属部门
                        if (contactDepartmentList.isEmpty()) {
                            return;
                        }
                        CommonAlertDialog.showDialogProjectIncomeType(mContext, contactDepartmentList, contactDepartment, "合作单位对接人所属部门", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                                contactDepartment = str;
                                contactDepartmentName = value;
                                tv_worker_person.setText(value);
                            }
                        });
                        break;
                }

            }
        });

        // An area label change re-runs only the area count (tag 15).
        RxTextView.textChanges(et_worker_person_region)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //对接人所属区域项目备份数量
                        if (!TextUtils.isEmpty(et_worker_person_region.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_area.setVisibility(View.VISIBLE);
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    "6", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    "", "", setAreaListModuleList, "", 15, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_area.setVisibility(View.GONE);
                        }
                    }
                });
        //合作单位下方检查更多
        ll_cooperate_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 5 lists filings for the chosen areas.
                setCooprateMoreList(5, cooperateName, null);
            }
        });

        et_worker_person_region_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // A null or empty areaList ends the tap with no dialog.
                if (areaList == null || areaList.isEmpty()) {
                    return;
                }

                // The dialog marks selections directly on areaList; the callback then rebuilds
                // both the display names and setAreaListModuleList from those marks. A callback
                // type of 2 changes nothing.
                ExpenseAlertDialog.showDialogArea(mContext, "选择区域", areaList, "", "", false, new AreaTypeListener() {
                    @Override
                    public void ItemChooseData(int type, String str, String address, List<AreaListModule.AreaModule> list) {
                        if (type != 2) {
                            areaStrList.clear();
                            setAreaListModuleList.clear();
                            //省  市
                            for (int i = 0; i < areaList.size(); i++) {
                                if (areaList.get(i).isAddSelect()) {
                                    SetAreaListModule setAreaListModule = new SetAreaListModule();
                                    setAreaListModule.setProvinceCode(areaList.get(i).getCode());//用于储存省代码

                                    //插入到集合
                                    List<String> validPeriodTimeFronts = new ArrayList<>();//用于储存代码list
                                    for (int p = 0; p < areaList.get(i).getCityList().size(); p++) {
                                        if (areaList.get(i).getCityList().get(p).getName().equals("全部")) {//判断有无选中 “全部”选项
                                            if (areaList.get(i).getCityList().get(p).isAddSelect()) { //是否选中
                                                areaStrList.add(areaList.get(i).getName());//用于储存省名字
                                                //插入到集合
                                                setAreaListModule.setIsWhole(1);//是否含有全部
                                                for (int a = 0; a < areaList.get(i).getCityList().size(); a++) {
                                                    if (a != 0) {
                                                        validPeriodTimeFronts.add(areaList.get(i).getCityList().get(a).getCode());
                                                    }
                                                }
                                                setAreaListModule.setCityCodeList(validPeriodTimeFronts);
                                                break;
                                            }
                                        } else {
                                            // Without the 全部 mark, each marked city adds its code
                                            // and its own name. For cities [全部, c1, c2, c3] with
                                            // c1 and c3 marked, the codes are [c1, c3] and the
                                            // names c1, c3.
                                            if (areaList.get(i).getCityList().get(p).isAddSelect()) {
                                                validPeriodTimeFronts.add(areaList.get(i).getCityList().get(p).getCode());
                                                //储存市的名字
                                                areaStrList.add(areaList.get(i).getCityList().get(p).getName());
                                                TLog.e("选择区域", "选择区域33:" + new Gson().toJson(validPeriodTimeFronts));
                                            }
                                        }
                                        //插入到集合
                                        setAreaListModule.setCityCodeList(validPeriodTimeFronts);
                                    }

                                    //汇总
                                    setAreaListModuleList.add(setAreaListModule);
                                }
                            }
                            TLog.e("areaStrList", "areaStrList1:" + new Gson().toJson(areaStrList));
                            TLog.e("areaStrList", "areaStrList2:" + new Gson().toJson(setAreaListModuleList));
                            TLog.e("areaStrList", "areaStrList3:" + ListToString.listToString(areaStrList));
                            // The joined names are kept so setTypeData can restore the label after
                            // a kind switch.
                            contactUserAreaName = ListToString.listToString(areaStrList);
                            // Counts cities across provinces. A whole province of three cities
                            // plus one city elsewhere gives 3 + 1 = 4 in the label.
                            int citysize = 0;
                            if (!setAreaListModuleList.isEmpty()) {
                                for (int i = 0; i < setAreaListModuleList.size(); i++) {
                                    citysize += setAreaListModuleList.get(i).getCityCodeList().size();
                                }
                            }
                            //设置显示  ，区分开来
                            et_worker_person_region.setText(ListToString.listToString(areaStrList) + "\n（已选择" + citysize + "个市）");
                        }
                    }
                });
            }
        });


        //选择请对接人职位
        et_worker_person_post_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position picker for partner-unit contacts; the expert form hides this row and
                // uses the post and title pickers instead.
                clearFocusableView();
                if (contactUserPositionList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactUserPositionList, contactUserPosition, "选择对接人职位", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                        contactUserPosition = str;
                        contactUserPositionName = value;
                        et_worker_person_post.setText(value);
                    }
                });
            }
        });


        //选择专家职位
        ll_expert_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expert post picker over the EXPERT_POST list; inactive until that list loads.
                if (contactExpertPostList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactExpertPostList, contactExpertPost, "选择专家职务", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                        contactExpertPost = str;
                        contactExpertPostName = value;
                        tv_expert_position.setText(value);
                    }
                });
            }
        });
        //选择专家职称
        ll_expert_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expert title picker over the EXPERT_TITLE list; inactive until that list loads.
                if (contactExpertTitleList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactExpertTitleList, contactExpertTitle, "选择专家职称", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                        contactExpertTitle = str;
                        contactExpertTitleName = value;
                        tv_expert_title.setText(value);
                    }
                });
            }
        });

    }
//执行团队为集团全体员工

    private void setCooperateDataSecond() {
        // Mirrors the remaining free-text boxes into fields: speciality has a single field, while
        // WeChat, id number, bank card and bank each go to the plain or Expert field by the
        // contactType at the moment of typing.
        et_professional_expertise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactExpertSpeciality = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_worker_person_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A later kind switch repaints these boxes from the other set through setTypeData,
                // so values typed before stay in their own set.
                if (contactType == 1) {
                    contactWechat = s.toString().trim();
                } else {
                    contactWechatExpert = s.toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_worker_person_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contactType == 1) {
                    contactIdNo = s.toString().trim();
                } else {
                    contactIdNoExpert = s.toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_worker_person_brand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contactType == 1) {
                    contactBankCard = s.toString().trim();
                } else {
                    contactBankCardExpert = s.toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_worker_person_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (contactType == 1) {
                    contactBank = s.toString().trim();
                } else {
                    contactBankExpert = s.toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ll_workers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the colleague picker with the list of the current kind preselected; the
                // result returns under request code 1239.
                OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 5, "请选择@的同事", "", contactType == 1 ? typeList5 : typeListEx5, 1239);
                clearFocusableView();

            }
        });
    }


    private void setProjectHeadData() {
        ll_workers2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While all-staff is on, picking named team members is refused with a toast;
                // otherwise the team picker opens with typeList6 preselected and returns under
                // 1271.
                if (isAllUser) {
                    mToast.showMessage("请先取消选中“执行团队为集团全体员工”", 1000);
                } else {
                    OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 13, "请选择项目执行团队", "", typeList6, 1271);
                }
            }
        });
        ll_user_all2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all-staff toggle flips only when no team member is listed, keeping the two
                // options exclusive; tv_user_all2's enabled state mirrors the flag.
                List<String> listString = new ArrayList<>();
                if (commonLabelV3Adapter2 != null && commonLabelV3Adapter2.getList() != null && commonLabelV3Adapter2.getList().size() > 0) {
                    for (int i = 0; i < commonLabelV3Adapter2.getList().size(); i++) {
                        listString.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter2.getList().get(i)).getId());
                    }
                }
                if (!listString.isEmpty()) {
                    mToast.showMessage("请先清空当前已选的执行团队", 1000);
                } else {
                    isAllUser = !isAllUser;
                    if (isAllUser) {
                        tv_user_all2.setEnabled(true);
                    } else {
                        tv_user_all2.setEnabled(false);
                    }
                }
            }
        });
        ll_generation_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Income user picker with typeList3 preselected; the result under 1270 sets
                // incomeUserId from its first entry.
                OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 11, "请选择项目创收人", "", typeList3, 1270);
            }
        });
        ll_project_head_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                // Head picker with the mode argument chosen by type; types 2 and 3 pick an income
                // user in the same slot. The result under 1238 replaces typeList2 and its first
                // entry becomes the head.
                if (type == 2 || type == 3) {
                    OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 11, "请选择项目创收人", "", typeList2, 1238);
                } else {
                    OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 3, "请选择项目负责人", "", typeList2, 1238);
                }

            }
        });
        ll_project_head_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                // Department picker with the current departmentId preselected; types 2 and 3 also
                // pass typeList2. The result under 1258 replaces id, name and label.
                if (type == 2 || type == 3) {
                    OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 6, "请选择项目创收人所属部门", departmentId, typeList2, 1258);
                } else {
                    OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 6, "选择项目负责人所属部门", departmentId, null, 1258);
                }

            }
        });
        ll_project_head_cost_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                // Cost center picker with the current id preselected; the result comes back under
                // 1237.
                OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 4, "选择成本中心", costCenterId, null, 1237);
            }
        });
    }


    private void setCooprateMoreList(int position, String contactName, List<String> contactIdList) {
        // Maps hint row positions 1 to 5 onto related-filing list screens, passing the same
        // category codes and filters as the count request behind each row. Any other position does
        // nothing.
        if (position == 1) {
            //与对接人相关的项目
            if(contactType == 1){
                // Position 1 filters by the typed contact name and the phone list collected by the
                // caller.
                JumpHelp.startRequirementProjectFilingActivity(this, "7", et_cooperate_name.getText().toString().trim(), contactIdList, "", "", "",new ArrayList<>(),"", "与对接人相关的项目", 1);
            } else {
                JumpHelp.startRequirementProjectFilingActivity(this, "2", et_cooperate_name.getText().toString().trim(), contactIdList, "", "", "",new ArrayList<>(),"", "与该专家相关的项目", 2);
            }
        } else if (position == 2) {
            //与该单位相关的项目
            JumpHelp.startRequirementProjectFilingActivity(this, contactType == 1 ? "3" : "8", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), "", "",new ArrayList<>(),"", "与该单位相关的项目", 3);
        } else if (position == 3) {
            JumpHelp.startRequirementProjectFilingActivity(this, "4", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), contactUserProductLineId, "",new ArrayList<>(),"","与该单位该产品线相关的项目", 4);
        } else if (position == 4) {
            //与单位该部门相关的项目
            JumpHelp.startRequirementProjectFilingActivity(this, contactType == 1 ? "5" : "9", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), "", contactType == 0 ?contactDepartmentExpert : contactDepartment,new ArrayList<>(),"", "与该单位该部门相关的项目", 5);
        } else if (position == 5) {
            JumpHelp.startRequirementProjectFilingActivity(this, "6", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), "", "", setAreaListModuleList, "", "与该区域相关的项目", 6);
        }
    }


    public void getSoft() {
        KeyboardStateObserver.getKeyboardStateObserver(SingleFilingActivity.this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        // Only the button bar changes; the form above it keeps its layout.
                        ll_btn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        ll_btn.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are applied; a cancelled picker leaves every field as it was.
        // Each people-picker case here reads its list from the extra typeList5, whatever the
        // request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1236:
                    if (data != null) {
                        TLog.e("data", "data===:" + data.getStringExtra("txt"));
                        // The picked name goes to the field of the current kind; setText then also
                        // runs the unit name watcher and its debounced counts.
                        if (contactType == 1) {
                            cooperateName = data.getStringExtra("txt");
                            tv_cooperate_name.setText(cooperateName);
                        } else {
                            cooperateNameExpert = data.getStringExtra("txt");
                            tv_cooperate_name.setText(cooperateNameExpert);
                        }

                    }
                    break;
                case 1237://成本中心
                    if (data != null) {
                        costCenterId = data.getStringExtra("costCenterId");
                        costCenterName = data.getStringExtra("costCenterName");
                        tv_project_head_cost_center.setText(costCenterName);
                    }

                    break;
                case 1238://项目负责人
                    if (data != null) {
                        // The returned list replaces typeList2, so the next head picker opens with
                        // this choice. An empty or missing list clears the head.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null && !typeList2.isEmpty() && typeList2.size() > 0) {
                            projectHeadName = typeList2.get(0).getFullName();
                            projectHeadNameId = typeList2.get(0).getId();
                            tv_project_head_name.setText(projectHeadName);
                        } else {
                            projectHeadName = "";
                            projectHeadNameId = "";
                            tv_project_head_name.setText(projectHeadName);
                        }
                    }
                    break;
                case 1239://@的同事
                    if (data != null) {
                        if (contactType == 1) {
                            // Replaces the colleague list of the current kind; the adapter is
                            // rebound only when the returned list is non-null.
                            typeList5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                            TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                            if (typeList5 != null)
                                commonLabelV3Adapter.setList(typeList5);
                        } else {
                            typeListEx5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                            TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeListEx5));
                            if (typeListEx5 != null)
                                commonLabelV3Adapter.setList(typeListEx5);
                        }
                    }
                    break;
                case 1258://项目负责人所属部门
                    if (data != null) {
                        // Department id and name come back as separate extras and replace both
                        // fields and the label.
                        departmentId = data.getStringExtra("depId");
                        departmentName = data.getStringExtra("depName");
                        tv_project_head_department.setText(departmentName);
                    }
                    break;
                case 1270://项目创收人
                    if (data != null) {
                        // The first entry becomes the income user; an empty list clears both id
                        // and label.
                        typeList3 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList3 != null && !typeList3.isEmpty() && typeList3.size() > 0) {
                            incomeUserId = typeList3.get(0).getId();
                            tv_generation_name.setText(typeList3.get(0).getFullName());
                        } else {
                            incomeUserId = "";
                            tv_generation_name.setText("");
                        }
                    }
                    break;
                case 1271://项目执行团队
                    if (data != null) {
                        // Replaces the execution team and shows it; submit reads the ids back from
                        // the adapter.
                        typeList6 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList6));
                        if (typeList6 != null)
                            commonLabelV3Adapter2.setList(typeList6);
                    }
                    break;
                case 1403:
                    if (data != null) {
                        // The first entry becomes the external partner's belonging user; an empty
                        // list clears both id and name, and submit then stops at the belonging
                        // user check.
                        typeList7 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList7 != null && !typeList7.isEmpty() && typeList7.size() > 0) {
                            partnerBelongUserName = typeList7.get(0).getFullName();
                            partnerBelongUser = typeList7.get(0).getId();
                            tv_partner_belong_user.setText(partnerBelongUserName);
                        } else {
                            partnerBelongUserName = "";
                            partnerBelongUser = "";
                            tv_partner_belong_user.setText(partnerBelongUserName);
                        }
                    }
                    break;
            }
        }
    }


    private void loadIncomeData() {
        // Starts seven independent loads: income types and six dictionary lists by parent code.
        // Each success replaces its list; failures and token failures are silent, leaving that
        // list empty so its picker opens nothing.
        OARequestApi.getProjectIncomeType(new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                incomeTypeList = responseModel.getResult();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        //CONTACT_PRODUCTLINE
        OARequestApi.getSysDictByParentCode("CONTACT_PRODUCTLINE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                contactUserProductLineList = responseModel.getResult();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        //CONTACT_USER_DEPARTMENT
        OARequestApi.getSysDictByParentCode("CONTACT_USER_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                contactDepartmentList = responseModel.getResult();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });

        //EXPERT_DEPARTMENT
        OARequestApi.getSysDictByParentCode("EXPERT_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                contactDepartmentListExpert = responseModel.getResult();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        //CONTACT_USER_POSITION
        OARequestApi.getSysDictByParentCode("CONTACT_USER_POSITION", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                contactUserPositionList = responseModel.getResult();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        //EXPERT_POST
        OARequestApi.getSysDictByParentCode("EXPERT_POST", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                contactExpertPostList = responseModel.getResult();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        //EXPERT_TITLE
        OARequestApi.getSysDictByParentCode("EXPERT_TITLE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonProjectListModule responseModel) {
                contactExpertTitleList = responseModel.getResult();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });

    }


    private void saveSingleProject(ProjectRequest projectRequest) {
        // Shows a loading dialog for the request. On success it closes the dialog, toasts, posts
        // an EventCenter with code 1240 on the default EventBus and finishes; on failure it shows
        // the server message and keeps the form open for another try.
        mDialog.showLoadingDialog();
        OARequestApi.saveSingleProject(projectRequest, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(ResultNum responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("提交成功", 1000);
                EventBus.getDefault().post(new EventCenter(1240));

                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mDialog.closeDialog();
                mToast.showMessage(error_msg, 1000);
            }
        });
    }


    private void saveProject(ProjectRequest projectRequest) {
        // Same flow as saveSingleProject, used for types 2 and 3 through a different endpoint.
        mDialog.showLoadingDialog();
        OARequestApi.saveProject(projectRequest, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(ResultNum responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("提交成功", 1000);
                EventBus.getDefault().post(new EventCenter(1240));

                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mDialog.closeDialog();
                mToast.showMessage(error_msg, 1000);
            }
        });
    }
//选择的区域，带城市

    @Override
    public void OnClickButton(int type, String userName, int userid, String errMsg, boolean isSucc, Object loginData) {
        // Receives replies from RequestHelp. Tag 10 may auto-fill the contact fields, and tags 11
        // to 15 put a count into the matching hint row. On failure the message is toasted except
        // in draft mode.
        if (isSucc) {
            switch (type) {
                case 10://搜索基础信息
                    // Edit mode never auto-fills, since its fields are fixed by the loaded record.
                    if (typeId.equals("edit")) {
                        return;
                    }
                    TLog.e("11", "====:" + tv_cooperate_name.getText().toString().trim());
                    TLog.e("11", "====:" + tv_worker_product_line.getText().toString().trim());
                    TLog.e("11", "====:" + tv_worker_person.getText().toString().trim());
                    TLog.e("11", "====:" + et_worker_person_region.getText().toString().trim());
                    TLog.e("11", "====:" + et_worker_person_post.getText().toString().trim());
                    TLog.e("11", "====:" + et_worker_person_chat.getText().toString().trim());
                    TLog.e("11", "====:" + et_worker_person_card.getText().toString().trim());
                    TLog.e("11", "====:" + et_worker_person_brand.getText().toString().trim());
                    TLog.e("11", "====:" + et_worker_person_address.getText().toString().trim());

                    // Auto-fill runs only while every contact field of the current kind is still
                    // blank, so a lookup never overwrites what the user typed. One filled box,
                    // such as WeChat, is enough to skip it.
                    if (contactType == 1) {// 员工(默认为员工)   2 - 专家
                        if (!TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())
                                || !TextUtils.isEmpty(tv_worker_product_line.getText().toString().trim())
                                || !TextUtils.isEmpty(tv_worker_person.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_region.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_post.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_chat.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_card.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_brand.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_address.getText().toString().trim())) {
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())
                                || !TextUtils.isEmpty(tv_worker_person.getText().toString().trim())
                                || !TextUtils.isEmpty(tv_expert_position.getText().toString().trim())
                                || !TextUtils.isEmpty(tv_expert_title.getText().toString().trim())
                                || !TextUtils.isEmpty(et_professional_expertise.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_chat.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_card.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_brand.getText().toString().trim())
                                || !TextUtils.isEmpty(et_worker_person_address.getText().toString().trim())) {
                            return;
                        }
                    }
                    // The detail arrives as JSON in the errMsg slot and is parsed into
                    // GetProjectCountModule; a null parse fills nothing.
                    GetProjectCountModule getProjectCountModule = new Gson().fromJson(errMsg, GetProjectCountModule.class);
                    Log.e("getProjectCountModule", "getProjectCountModule:" + new Gson().toJson(getProjectCountModule));
                    if (getProjectCountModule != null) {
                        if (contactType == 1) {

                            // Setting the views also fires their watchers and debounced counts, so
                            // the mirrored fields and hint rows follow.
                            tv_cooperate_name.setText(getProjectCountModule.getContactUnitName());

                            contactUserProductLineId = getProjectCountModule.getContactUserProductline();
                            contactUserProductLine = getProjectCountModule.getContactUserProductlineName();
                            tv_worker_product_line.setText(getProjectCountModule.getContactUserProductlineName());

                            contactDepartment = getProjectCountModule.getContactDepartment();
                            contactDepartmentName = getProjectCountModule.getContactDepartmentName();
                            tv_worker_person.setText(getProjectCountModule.getContactDepartmentName());

                            // Builds display names from the returned areas: a whole province adds
                            // its name, otherwise each city name is added.
                            if (getProjectCountModule.getContactArea() != null && getProjectCountModule.getContactArea().size() > 0) {
                                areaStrList.clear();
                                for (int i = 0; i < getProjectCountModule.getContactArea().size(); i++) {
                                    if (getProjectCountModule.getContactArea().get(i).getIsWhole() == 1) {
                                        areaStrList.add(getProjectCountModule.getContactArea().get(i).getProvinceName());
                                    } else {
                                        for (int j = 0; j < getProjectCountModule.getContactArea().get(i).getCityList().size(); j++) {
                                            areaStrList.add(getProjectCountModule.getContactArea().get(i).getCityList().get(j).getCityName());
                                        }
                                    }

                                    // Marks the matching provinces, their 全部 entry when isWhole is
                                    // 1, and each listed city on areaList, so reopening the area
                                    // dialog shows the same selection.
                                    if (areaList != null && areaList.size() > 0) {
                                        for (int j = 0; j < areaList.size(); j++) {
                                            for (int k = 0; k < getProjectCountModule.getContactArea().size(); k++) {
                                                if (areaList.get(j).getCode().equals(getProjectCountModule.getContactArea().get(k).getProvinceCode())) {
                                                    areaList.get(j).setAddSelect(true);
                                                    if (getProjectCountModule.getContactArea().get(k).getIsWhole() == 1) {
                                                        for (int n = 0; n < areaList.get(j).getCityList().size(); n++)
                                                            if (areaList.get(j).getCityList().get(n).getName().equals("全部")) {
                                                                areaList.get(j).getCityList().get(n).setAddSelect(true);
                                                            }
                                                    }

                                                    for (int n = 0; n < areaList.get(j).getCityList().size(); n++) {
                                                        for (int m = 0; m < getProjectCountModule.getContactArea().get(k).getCityCodeList().size(); m++) {
                                                            if (areaList.get(j).getCityList().get(n).getCode().equals(getProjectCountModule.getContactArea().get(k).getCityCodeList().get(m))) {
                                                                areaList.get(j).getCityList().get(n).setAddSelect(true);
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                                // The returned area list becomes the one submit sends.
                                setAreaListModuleList = getProjectCountModule.getContactArea();
                                Log.e("areaStrList", "areaStrList-areaList:" + new Gson().toJson(areaList));
                                Log.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                                contactUserAreaName = ListToString.listToString(areaStrList);

                                // Counts selected cities across provinces, as the dialog callback
                                // does, so the label reads the same either way.
                                int count = 0;//统计已选择的城市
                                if (!setAreaListModuleList.isEmpty()) {
                                    for (int j = 0; j < setAreaListModuleList.size(); j++) {
                                        count = count + setAreaListModuleList.get(j).getCityCodeList().size();
                                    }
                                }

                                et_worker_person_region.setText(ListToString.listToString(areaStrList) + "\n（已选择" + count + "个市）");
                            } else {
                                et_worker_person_region.setText("");
                            }


                            contactUserPosition = getProjectCountModule.getContactUserPosition();
                            contactUserPositionName = getProjectCountModule.getContactUserPositionName();
                            et_worker_person_post.setText(getProjectCountModule.getContactUserPositionName());

                            // Missing values are written as empty text so no earlier content
                            // lingers in a box.
                            et_worker_person_chat.setText(TextUtils.isEmpty(getProjectCountModule.getContactWechat()) ? "" : getProjectCountModule.getContactWechat());
                            et_worker_person_card.setText(TextUtils.isEmpty(getProjectCountModule.getContactIdNo()) ? "" : getProjectCountModule.getContactIdNo());
                            et_worker_person_brand.setText(TextUtils.isEmpty(getProjectCountModule.getContactBankCard()) ? "" : getProjectCountModule.getContactBankCard());
                            et_worker_person_address.setText(!TextUtils.isEmpty(getProjectCountModule.getContactBank()) ? getProjectCountModule.getContactBank() : "");
                        } else {//专家
                            // Expert fill sets unit, department, post, title, speciality and the
                            // optional details; product line, area and position stay untouched
                            // because the expert form hides them.
                            tv_cooperate_name.setText(getProjectCountModule.getContactUnitName());

                            contactDepartmentExpert = getProjectCountModule.getContactDepartment();
                            contactDepartmentNameExpert = getProjectCountModule.getContactDepartmentName();
                            tv_worker_person.setText(getProjectCountModule.getContactDepartmentName());

                            contactExpertPost = getProjectCountModule.getContactExpertPost();
                            contactExpertPostName = getProjectCountModule.getContactExpertPostName();
                            tv_expert_position.setText(getProjectCountModule.getContactExpertPostName());


                            contactExpertTitle = getProjectCountModule.getContactExpertTitle();
                            contactExpertTitleName = getProjectCountModule.getContactExpertTitleName();
                            tv_expert_title.setText(getProjectCountModule.getContactExpertTitleName());


                            et_professional_expertise.setText(TextUtils.isEmpty(getProjectCountModule.getContactExpertSpeciality()) ? "" : getProjectCountModule.getContactExpertSpeciality());


                            et_worker_person_chat.setText(TextUtils.isEmpty(getProjectCountModule.getContactWechat()) ? "" : getProjectCountModule.getContactWechat());
                            et_worker_person_card.setText(TextUtils.isEmpty(getProjectCountModule.getContactIdNo()) ? "" : getProjectCountModule.getContactIdNo());
                            et_worker_person_brand.setText(TextUtils.isEmpty(getProjectCountModule.getContactBankCard()) ? "" : getProjectCountModule.getContactBankCard());
                            et_worker_person_address.setText(!TextUtils.isEmpty(getProjectCountModule.getContactBank()) ? getProjectCountModule.getContactBank() : "");
                        }
                    }
                    break;
                case 11:
                    if (contactType == 1) {// 员工(默认为员工)   2 - 专家
                        // errMsg carries the count here. It is wrapped in spanExt markup that
                        // SpanExtTagHandler styles, with wording for contacts or experts by
                        // contactType.
                        String docStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条与对接人相关的项目</spanExt>";
                        tv_cooperate_tro_third.setText(Html.fromHtml(docStr, null, new SpanExtTagHandler(mContext, null)));

                    } else {
                        String docStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条与该专家相关的项目</spanExt>";
                        tv_cooperate_tro_third.setText(Html.fromHtml(docStr, null, new SpanExtTagHandler(mContext, null)));

                    }
                    break;
                case 12:
                    // Counts for the unit, unit with product line, unit with department and unit
                    // with area each go into their own hint row in the same way.
                    String docStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条该单位相关的项目</spanExt>";

                    tv_cooperate_tro.setText(Html.fromHtml(docStr, null, new SpanExtTagHandler(mContext, null)));
                    break;
                case 13:
                    String lineStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条该单位该产品线相关的项目</spanExt>";

                    tv_cooperate_line.setText(Html.fromHtml(lineStr, null, new SpanExtTagHandler(mContext, null)));
                    break;

                case 14:
                    String depeStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条该单位该部门相关的项目</spanExt>";

                    tv_cooperate_dep.setText(Html.fromHtml(depeStr, null, new SpanExtTagHandler(mContext, null)));
                    break;
                case 15:
                    String areaStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条该区域相关的项目</spanExt>";

                    tv_cooperate_area.setText(Html.fromHtml(areaStr, null, new SpanExtTagHandler(mContext, null)));
                    break;
            }
        } else {
            // Failures are silent in draft mode and toasted otherwise.
            if (!"draft".equals(typeId)) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();

            }
        }
    }



    private void setTypeChoose() {
        // The two rows set contactType to 1 or 0; tapping the active one does nothing. A change
        // repaints the shared views from the other field set through setTypeData.
        ll_pay_type_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactType == 1) {
                    return;
                } else {
                    contactType = 1;
                    tv_pay_type_yes_enabled.setEnabled(true);
                    tv_pay_type_no_enabled.setEnabled(false);
                    setTypeData(contactType);
                }
            }
        });
        ll_pay_type_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactType == 0) {
                    return;
                } else {
                    contactType = 0;
                    tv_pay_type_yes_enabled.setEnabled(false);
                    tv_pay_type_no_enabled.setEnabled(true);
                    setTypeData(contactType);
                }

            }
        });
        // Paints the initial kind; needs commonItemEditTextAdapter, which setCooperateData creates
        // earlier in initViewsAndEvents.
        setTypeData(contactType);

    }


    private void setTypePartner() {
        // Starts with the external partner switch off, presets the current user as belonging user,
        // and wires the yes, no and picker rows.
        setpartner(0);
        ResultUserOaNum mRequestParent = null;
        // This needs the stored user details to parse to an object. Gson returns null for a null
        // or empty string, and then no default belonging user is set.
        mRequestParent = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
        // With user details present, the belonging user id and name are set together so submit's
        // name check passes and the id is sent.
        if (mRequestParent != null) {
            partnerBelongUser = mRequestParent.getId();
            partnerBelongUserName = mRequestParent.getFullName();
            typeList7.clear();
            UserInfoListProjectModule.ListBean cooperatedockingBean = new UserInfoListProjectModule.ListBean();
            cooperatedockingBean.setId(partnerBelongUser);
            cooperatedockingBean.setFullName(partnerBelongUserName);
            cooperatedockingBean.setDepId(mRequestParent.getDepId());
            cooperatedockingBean.setDepName(mRequestParent.getDepName());
            // When user details exist, the list holds one entry: the current user. It is passed to
            // the picker below as the preselected belonging user.
            typeList7.add(cooperatedockingBean);
            tv_partner_belong_user.setText(partnerBelongUserName);
        }
        ll_partner_yes.setOnClickListener(view -> {
            if (isExternalPartner == 1) {
                return;
            } else {
                setpartner(1);
            }

        });
        ll_partner_no.setOnClickListener(view -> {
            if (isExternalPartner == 0) {
                return;
            } else {
                setpartner(0);
            }
        });
        ll_partner_belong_user.setOnClickListener(view -> {
            // Opens the belonging user picker with the current id and list preselected; the result
            // returns under 1403.
            OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 8, "请选择外部合伙人所属人", partnerBelongUser, typeList7, 1403);
        });


    }


    private void setpartner(int isExternalPartner) {
        // The parameter shadows the field; only value 1 turns the switch on, any other value turns
        // it off. The partner section is shown only while it is on.
        if (isExternalPartner == 1) {
            this.isExternalPartner = 1;
            tv_partner_yes_enabled.setEnabled(true);
            tv_partner_no_enabled.setEnabled(false);
            ll_partner_view.setVisibility(View.VISIBLE);
        } else {
            this.isExternalPartner = 0;
            tv_partner_yes_enabled.setEnabled(false);
            tv_partner_no_enabled.setEnabled(true);
            ll_partner_view.setVisibility(View.GONE);
        }
    }


    /**
     * @param type 1，代表合作单位；0，代表专家
     */
    private void setTypeData(int type) {
        // Repaints every shared input row for the given kind: labels, hints, which rows are
        // visible, and the values saved in that kind's field set. An empty saved value clears the
        // box and shows the kind's hint, so no text from the other kind stays behind. Callers
        // change contactType first, so setText feeds the watchers into the right set.
        switch (type) {
//            专家
            case 0:
                tv_left_one.setText("专家姓名");
                if (TextUtils.isEmpty(cooperateUserNameExpert)) {
                    et_cooperate_name.setText("");
                    et_cooperate_name.setHint("请输入专家姓名");
                } else {
                    et_cooperate_name.setText(cooperateUserNameExpert);
                }
                tv_left_two.setText("专家手机号:");
                // The adapter gets kind code 2 for experts and 1 for partner units, along with
                // that kind's phone list.
                commonItemEditTextAdapter.setContactType(2);//专家2
                commonItemEditTextAdapter.setList(phoneListExpert);
                tv_cooperate_hint.setText("专家单位名称:");
                if (TextUtils.isEmpty(cooperateNameExpert)) {
                    tv_cooperate_name.setText("");
                    tv_cooperate_name.setHint("请输入专家单位名称");
                } else {
                    tv_cooperate_name.setText(cooperateNameExpert);
                }
                // Experts hide the product line, area and position rows and show the post, title
                // and speciality rows.
                ll_worker_product_line_top_parent.setVisibility(View.GONE);
                tv_left_three.setText("专家部门/科室:");
                if (TextUtils.isEmpty(contactDepartmentNameExpert)){
                    tv_worker_person.setText("");
                    tv_worker_person.setHint("请选择专家部门/科室");
                } else {
                    tv_worker_person.setText(contactDepartmentNameExpert);
                }
                ll_worker_person_region_parent.setVisibility(View.GONE);
                ll_worker_person_post_parent.setVisibility(View.GONE);
                ll_expert_position_parent.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(contactExpertPostName)){
                    tv_expert_position.setText("");
                    tv_expert_position.setHint("请选择专家职务");
                } else {
                    tv_expert_position.setText(contactExpertPostName);
                }
                ll_expert_title_parent.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(contactExpertTitleName)){
                    tv_expert_title.setText("");
                    tv_expert_title.setHint("请选择专家职称");
                } else {
                    tv_expert_title.setText(contactExpertTitleName);
                }
                ll_professional_expertise_parent.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(contactExpertSpeciality)){
                    et_professional_expertise.setText("");
                } else {
                    et_professional_expertise.setText(contactExpertSpeciality);
                }

                tv_left_five.setText("专家微信:");
                if (TextUtils.isEmpty(contactWechatExpert)) {
                    et_worker_person_chat.setText("");
                    et_worker_person_chat.setHint("请输入专家微信");
                } else {
                    et_worker_person_chat.setText(contactWechatExpert);
                }

                tv_left_six.setText("专家身份证号:");
                if (TextUtils.isEmpty(contactIdNoExpert)) {
                    et_worker_person_card.setText("");
                    et_worker_person_card.setHint("请输入专家身份证号");
                } else {
                    et_worker_person_card.setText(contactIdNoExpert);
                }


                tv_left_seven.setText("专家银行卡号:");
                if (TextUtils.isEmpty(contactBankCardExpert)) {
                    et_worker_person_brand.setText("");
                    et_worker_person_brand.setHint("请输入专家银行卡号");
                } else {
                    et_worker_person_brand.setText(contactBankCardExpert);
                }


                tv_left_eight.setText("专家开户行:");
                if (TextUtils.isEmpty(contactBankExpert)) {
                    et_worker_person_address.setText("");
                    et_worker_person_address.setHint("请输入专家开户行");
                } else {
                    et_worker_person_address.setText(contactBankExpert);
                }

                break;
            case 1:
//                合作单位
                tv_left_one.setText("合作单位对接人\n姓名:");
                if (TextUtils.isEmpty(cooperateUserName)) {
                    et_cooperate_name.setText("");
                    et_cooperate_name.setHint("请输入单位对接人姓名");
                } else {
                    et_cooperate_name.setText(cooperateUserName);
                }
                tv_left_two.setText("合作单位对接人\n电话:");
                commonItemEditTextAdapter.setContactType(1);//合作单位1
                commonItemEditTextAdapter.setList(phoneList);
                tv_cooperate_hint.setText("合作单位全称:");
                if (TextUtils.isEmpty(cooperateName)) {
                    tv_cooperate_name.setText("");
                    tv_cooperate_name.setHint("请输入合作单位全称");
                } else {
                    tv_cooperate_name.setText(cooperateName);
                }

                // Partner units show the product line, area and position rows and hide the three
                // expert-only rows.
                ll_worker_product_line_top_parent.setVisibility(View.VISIBLE);//所属产品线
                tv_worker_product_line_left.setText("合作单位对接人\n所属产品线:");

                if (TextUtils.isEmpty(contactUserProductLine))
                {
                    tv_worker_product_line.setText("");
                    tv_worker_product_line.setHint("点击选择产品线");
                } else {
                    tv_worker_product_line.setText(contactUserProductLine);
                }

                tv_left_three.setText("合作单位对接人\n所属部门:");
                if (TextUtils.isEmpty(contactDepartmentName)){
                    tv_worker_person.setText("");
                    tv_worker_person.setHint("请选择部门");
                } else {
                    tv_worker_person.setText(contactDepartmentName);
                }
                ll_worker_person_region_parent.setVisibility(View.VISIBLE);
                tv_left_address.setText("合作单位对接人\n所属区域:");
                // The area label comes from contactUserAreaName, which has no expert copy; experts
                // never see this row.
                if (TextUtils.isEmpty(contactUserAreaName)) {
                    et_worker_person_region.setText("");
                    et_worker_person_region.setHint("请选择对接人所属区域");
                } else {
                    et_worker_person_region.setText(contactUserAreaName);
                }

                ll_worker_person_post_parent.setVisibility(View.VISIBLE);
                tv_left_four.setText("合作单位对接人\n职位:");
                if (TextUtils.isEmpty(contactUserPositionName)) {
                    et_worker_person_post.setText("");
                    et_worker_person_post.setHint("请选择单位对接人职位");
                } else {
                    et_worker_person_post.setText(contactUserPositionName);
                }
                ll_expert_position_parent.setVisibility(View.GONE);
                ll_expert_title_parent.setVisibility(View.GONE);
                ll_professional_expertise_parent.setVisibility(View.GONE);
                tv_left_five.setText("合作单位对接人\n微信:");//单位对接人微信
                et_worker_person_chat.setHint("请输入单位对接人微信");
                if (TextUtils.isEmpty(contactWechat)) {
                    et_worker_person_chat.setText("");
                    et_worker_person_chat.setHint("请输入对接人微信");
                } else {
                    et_worker_person_chat.setText(contactWechat);
                }

                tv_left_six.setText("合作单位对接人\n身份证号:");
                if (TextUtils.isEmpty(contactIdNo)) {
                    et_worker_person_card.setText("");
                    et_worker_person_card.setHint("请输入对接人身份证号");
                } else {
                    et_worker_person_card.setText(contactIdNo);
                }


                tv_left_seven.setText("合作单位对接人\n银行卡号:");
                if (TextUtils.isEmpty(contactBankCard)) {
                    et_worker_person_brand.setText("");
                    et_worker_person_brand.setHint("请输入对接人银行卡号");
                } else {
                    et_worker_person_brand.setText(contactBankCard);
                }


                tv_left_eight.setText("合作单位对接人\n开户行:");
                if (TextUtils.isEmpty(contactBank)) {
                    et_worker_person_address.setText("");
                    et_worker_person_address.setHint("请输入对接人开户行");
                } else {
                    et_worker_person_address.setText(contactBank);
                }


                break;
        }
    }


    private void clearFocusableView() {
        // Hides the keyboard and takes focus off every text box and the phone list before a dialog
        // or picker opens.
        hideSoft();
        et_cooperate_name.clearFocus();
        tv_project_name.clearFocus();
        tv_cooperate_name.clearFocus();
        et_worker_person_chat.clearFocus();
        et_worker_person_card.clearFocus();
        et_worker_person_brand.clearFocus();
        et_worker_person_address.clearFocus();
        et_professional_expertise.clearFocus();
        list_cooperate_phone_list.clearFocus();
        // The adapter is null only before setCooperateData has run.
        if(commonItemEditTextAdapter!=null){
            commonItemEditTextAdapter.setRequestCleFocus(false);
        }
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list22:" + et_cooperate_name.isFocusableInTouchMode());
            TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list22:" + list_cooperate_phone_list.isFocusableInTouchMode());
        }

    }


    /**
     * 从后台请求数据
     */
    private void getMajorProjectInfoById() {

        // Loads the record by projectId. A projectStatus of 0 switches typeId to draft and shows
        // the draft button. Edit then fills a read-only form through setDataFocus; draft fills an
        // editable one through setDataFocusEnabled. A failure toasts the message and leaves the
        // form empty.
        OARequestApi.getProjectInfoById(projectId,new BaseRequestApi.ResponseMoldel<ProjectRequestParent>() {
            @Override
            public void onSuccess(ProjectRequestParent result) {
                TLog.e("getMajorProjectInfoById","getMajorProjectInfoById:"+new Gson().toJson(result));
                // Status 0 wins over an edit launch: such a record is handled as a draft.
                if(result != null && "0".equals(result.projectStatus)){//判断是否是草稿状态
                    typeId = "draft";
                    tv_invoice_draft.setVisibility(View.VISIBLE);
                }
                if (result != null) {
                    if (typeId.equals("edit")) {
                        tv_invoice_draft.setVisibility(View.GONE);
                        setDataFocus(result);

                    } else {
                        setDataFocusEnabled(result);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Screen for one filing record. Restored values are kept both in the views and in the id/name
     * fields beside them, so whatever reads the fields later sees what the screen shows.
     */
//外部合作单位名称

    //回显备案数据
    private void setDataFocusEnabled(ProjectRequestParent mData) {
        // Keeps the record in mData, which draft and submit use for the record id and starting
        // values.
        this.mData = mData;
         // Only type 1 forms own a name and income type; an income type name of '-' shows as
         // empty.
         if (type==1){
             tv_project_name.setText(mData.getProjectName());
             incomeTypeId=mData.projectIncomeType;
             tv_project_type.setText(mData.getProjectIncomeName());
             if ("-".equals(mData.getProjectIncomeName())){
                 tv_project_type.setText("");
             }

             ll_singer_view.setVisibility(View.GONE);
        }

        // contactType must be restored and setTypeData run before any value is written, so labels
        // match and the watchers route text into the right field set.
        contactType = mData.getProjectCooperateDetail().getContactType();

        switch (contactType) {
            case 0:
                tv_pay_type_yes_enabled.setEnabled(false);
                tv_pay_type_no_enabled.setEnabled(true);
                break;
            case 1:
                tv_pay_type_yes_enabled.setEnabled(true);
                tv_pay_type_no_enabled.setEnabled(false);
                break;
        }

        setTypeData(contactType);

        //联系人
        et_cooperate_name.setText(mData.getProjectCooperateDetail().getContactUserName());
        //电话
        if (mData.getProjectCooperateDetail().getTelNos() != null
                && mData.getProjectCooperateDetail().getTelNos().size() > 0) {
            // Recorded phones replace the list of the restored kind and are shown; with none
            // recorded the blank starting row stays.
            List<CommonEditTextListModule> list = new ArrayList<>();
            for (int i = 0; i < mData.getProjectCooperateDetail().getTelNos().size(); i++) {
                CommonEditTextListModule commonEditTextListModule = new CommonEditTextListModule();
                commonEditTextListModule.setEditTextStr(mData.getProjectCooperateDetail().getTelNos().get(i));
                list.add(commonEditTextListModule);
            }
            if (commonItemEditTextAdapter != null) {
                commonItemEditTextAdapter.setClearFocus(true);
                if (contactType==0) {
                    phoneListExpert = list;
                }else {
                    phoneList = list;
                }
                commonItemEditTextAdapter.setList(list);
            }
        }
        //  联系单位名称
        tv_cooperate_name.setText(mData.getProjectCooperateDetail().getContactUnitName());

        //产品线
        contactUserProductLineId = mData.getProjectCooperateDetail()
                .getContactUserProductline();

         contactUserProductLine = mData.getProjectCooperateDetail()
                .getContactUserProductlineName();
        tv_worker_product_line.setText(mData.getProjectCooperateDetail()
                .getContactUserProductlineName());



        // Department ids go into the field set of the restored kind; a contactType outside 0 and 1
        // stores none.
        switch (contactType) {
            case 0:

                contactDepartmentExpert = mData.getProjectCooperateDetail()
                        .getContactDepartment();
                break;
            case 1:
                contactDepartment = mData.getProjectCooperateDetail()
                        .getContactDepartment();

                break;
        }
        tv_worker_person.setText(mData.getProjectCooperateDetail()
                .getContactDepartmentName());

        switch (contactType) {
            case 0:


                contactDepartmentExpert = mData.getProjectCooperateDetail()
                        .getContactDepartment();
                contactDepartmentNameExpert = mData.getProjectCooperateDetail()
                        .getContactDepartmentName();
                break;
            case 1:
                contactDepartment = mData.getProjectCooperateDetail()
                        .getContactDepartment();
                contactDepartmentName = mData.getProjectCooperateDetail()
                        .getContactDepartmentName();
                break;
        }


        //合作方地址
        if (mData.getProjectCooperateDetail().getContactArea() != null
                && mData.getProjectCooperateDetail().getContactArea().size() > 0) {

            // Area names: a whole province gives its name, otherwise each city name; the label
            // here carries no city count.
            areaStrList.clear();
            for (int i = 0; i < mData.getProjectCooperateDetail().getContactArea().size(); i++) {

                if (mData.getProjectCooperateDetail().getContactArea().get(i).getIsWhole() == 1) {
                    areaStrList.add(mData.getProjectCooperateDetail().getContactArea().get(i).getProvinceName());

                } else {
                    for (int p = 0; p < mData.getProjectCooperateDetail().getContactArea().get(i).getCityList().size(); p++) {

                        areaStrList.add(mData.getProjectCooperateDetail().getContactArea().get(i).getCityList().get(p).getCityName());
                    }
                }
            }
            setAreaListModuleList = mData.getProjectCooperateDetail().getContactArea();
            contactUserAreaName = ListToString.listToString(areaStrList);
            et_worker_person_region.setText(ListToString.listToString(areaStrList));
        } else {
            et_worker_person_region.setText("");
        }

        //职务
        contactUserPosition = mData.getProjectCooperateDetail()
                .getContactUserPosition();
        // Position, post and title ids are stored in fields as well as shown, since submit reads
        // the ids from the fields.
        contactUserPositionName = mData.getProjectCooperateDetail()
                .getContactUserPositionName();
        et_worker_person_post.setText(mData.getProjectCooperateDetail().
                getContactUserPositionName());
        //微信号
        et_worker_person_chat.setText(mData.getProjectCooperateDetail().
                getContactWechat());
        //身份证号
        et_worker_person_card.setText(mData.getProjectCooperateDetail().
                getContactIdNo());
        //银行卡号
        et_worker_person_brand.setText(mData.getProjectCooperateDetail().
                getContactBankCard());
        //开户行
        et_worker_person_address.setText(mData.getProjectCooperateDetail().
                getContactBank());
        //特聘职务
        contactExpertPost = mData.getProjectCooperateDetail().getContactExpertPost();
        contactExpertPostName = mData.getProjectCooperateDetail().getContactExpertPostName();

        tv_expert_position.setText(mData.getProjectCooperateDetail().
                getContactExpertPostName());
        //专家职称
        contactExpertTitle = mData.getProjectCooperateDetail().getContactExpertTitle();

        contactExpertTitleName = mData.getProjectCooperateDetail().getContactExpertTitleName();
        tv_expert_title.setText(mData.getProjectCooperateDetail().
                getContactExpertTitleName());
        //专家方向
        et_professional_expertise.setText(
                mData.getProjectCooperateDetail().getContactExpertSpeciality());

        //类型选择5初始化数据  合作方
        if (mData.getProjectCooperateDetail().getPointUserList() != null
                && mData.getProjectCooperateDetail().getPointUserList()
                .size() > 0) {
            // Rebuilds typeList5 from the recorded colleagues with id, name and department names,
            // then shows it.
            typeList5.clear();
            for (int i = 0; i < mData.getProjectCooperateDetail().getPointUserList()
                    .size(); i++) {
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                listBean.setId(mData.getProjectCooperateDetail().getPointUserList()
                        .get(i).getId());
                listBean.setFullName(mData.getProjectCooperateDetail().getPointUserList()
                        .get(i).getFullName());
                listBean.setDepNames(mData.getProjectCooperateDetail().getPointUserList()
                        .get(i).getDepNames());
                typeList5.add(listBean);
            }
        }

        if (commonLabelV3Adapter != null) {
            commonLabelV3Adapter.setClearFocus(true);
            commonLabelV3Adapter.setList(typeList5);
        }

        // Restores the external partner switch; the belonging user is restored only when its name
        // is present.
        isExternalPartner =mData.getProjectCooperateDetail().getIsExternalPartner();
        setpartner(isExternalPartner);
        typeList7.clear();
        if (isExternalPartner == 1) {


            if (!TextUtils.isEmpty(mData.getProjectCooperateDetail().getPartnerBelongUserName())) {
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                partnerBelongUser =mData.getProjectCooperateDetail().getPartnerBelongUser()+"";
                partnerBelongUserName = mData.getProjectCooperateDetail().getPartnerBelongUserName();
                listBean.setId(partnerBelongUser);
                listBean.setFullName(partnerBelongUserName);

                typeList7.add(listBean);

            tv_partner_belong_user.setText(mData.getProjectCooperateDetail().getPartnerBelongUserName());
        }
        }
 //外部合作单位名称
        if (!TextUtils.isEmpty( mData.getProjectCooperateDetail().getExternalPartnerName())) {
            externalPartnerName   =
            mData.getProjectCooperateDetail().getExternalPartnerName();
            et_partner_name.setText(mData.getProjectCooperateDetail().getExternalPartnerName());

        }

//项目负责人

        if (mData.getFilingUser() != null) {
            // The recorded filing user becomes the head and the only entry in typeList2.
            typeList2.clear();
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            listBean.setId(mData.getFilingUser().getId());
            listBean.setFullName(mData.getFilingUser().getFullName());
            listBean.setDepNames(mData.getFilingUser().getDepNames());
            projectHeadNameId=mData.getFilingUser().getId() ;
            projectHeadName =  mData.getFilingUser().getFullName();
            tv_project_head_name.setText(projectHeadName);
            typeList2.add(listBean);
        }

        if (mData.getFilingUser() != null) {
        projectHeadNameId=mData.getFilingUser().getId() ;
        projectHeadName =  mData.getFilingUser().getFullName();
        tv_project_head_name.setText(projectHeadName);
        }
        // Department and cost center ids and names come from the record; the window label shows
        // the recorded dates.
        departmentId = mData.getDepId();
        departmentName = mData.getDepName();
        tv_project_head_department.setText(mData.getDepName());
        costCenterId = mData.getCostCenterId();
        costCenterName = mData.getCostCenterName();
        tv_project_head_cost_center.setText(mData.getCostCenterName());

        tv_project_head_write.setText(mData.getInputerUserName());//提交人
        tv_project_head_time.setText(mData.getFilingsDate() + " 至 " + mData.getExpirationDate());//提交时间

    }


    /**
     * Read-only fill for edit mode: shows the record, then disables and greys each input row and
     * picker. For type 1 it also shows the income user section, which submit in edit mode sends
     * along with the head.
     */
    private void setDataFocus(ProjectRequestParent projectRequestModule) {
        if (typeId.equals("edit")){
        }
        if (type == 1){
        tv_project_name.setText(projectRequestModule.getProjectName());
        tv_project_type.setText(projectRequestModule.getProjectIncomeName());
            tv_project_name.setEnabled(false);
            ll_project_type.setEnabled(false);
            tv_project_name.setTextColor(getResources().getColor(R.color.common_color_999999));
            tv_project_type.setTextColor(getResources().getColor(R.color.common_color_999999));

        if (typeId.equals("edit")){
            ll_singer_view.setVisibility(View.VISIBLE);
            //如果全选
            if (projectRequestModule.getIncomeUser() != null && projectRequestModule.getTeamUserAll().equals("1")){
                incomeUserId = projectRequestModule.getIncomeUser().getId();
                tv_generation_name.setText(projectRequestModule.getIncomeUser().getFullName());
                isAllUser = true;
                tv_user_all2.setEnabled(true);
                incomeUserType = 1;
            } else if (projectRequestModule.getIncomeUser() != null && projectRequestModule.getTeamUserList() != null&&projectRequestModule.getTeamUserList().size() > 0) {//不为空
                ll_singer_view.setVisibility(View.VISIBLE);
                incomeUserType = 1;
                incomeUserId = projectRequestModule.getIncomeUser().getId();
                tv_generation_name.setText(projectRequestModule.getIncomeUser().getFullName());
                typeList6.clear();
                for (int i = 0; i < projectRequestModule.getTeamUserList().size(); i++) {
                    UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                    listBean.setId(projectRequestModule.getTeamUserList().get(i).getId());
                    listBean.setFullName(projectRequestModule.getTeamUserList().get(i).getFullName());
                    listBean.setDepNames(projectRequestModule.getTeamUserList().get(i).getDepNames());
                    typeList6.add(listBean);
                }
                isAllUser = false;
                tv_user_all2.setEnabled(false);
                commonLabelV3Adapter2.setList(typeList6);
            }else {
                incomeUserType = 0;
                ll_singer_view.setVisibility(View.GONE);

            }
        }else {
            ll_singer_view.setVisibility(View.GONE);
        }

        }


        contactType = projectRequestModule.getProjectCooperateDetail().getContactType();
        // Only 0 and 1 set the toggle marks; the rows are then disabled so the kind cannot change.
        if (contactType != 0){
            if (contactType == 1){
                tv_pay_type_yes_enabled.setEnabled(true);
                tv_pay_type_no_enabled.setEnabled(false);
            }
        }else {
            tv_pay_type_yes_enabled.setEnabled(false);
            tv_pay_type_no_enabled.setEnabled(true);
        }
        setTypeData(contactType);
        ll_pay_type_yes.setEnabled(false);
        ll_pay_type_no.setEnabled(false);
        et_cooperate_name.setText(projectRequestModule.getProjectCooperateDetail().getContactUserName());
        et_cooperate_name.setEnabled(false);
        et_cooperate_name.setTextColor(getResources().getColor(R.color.common_color_999999));
        // Disabling the add row keeps the phone list at its recorded size.
        ll_new_filing.setEnabled(false);

        if (projectRequestModule.getProjectCooperateDetail().getTelNos() != null && projectRequestModule.getProjectCooperateDetail().getTelNos().size() > 0) {
            List<CommonEditTextListModule> mlist = new ArrayList<>();
            for (int i = 0; i < projectRequestModule.getProjectCooperateDetail().getTelNos().size(); i++) {
                CommonEditTextListModule module = new CommonEditTextListModule();
                module.setEditTextStr(projectRequestModule.getProjectCooperateDetail().getTelNos().get(i));
                mlist.add(module);
            }
            if (commonItemEditTextAdapter != null) {
                commonItemEditTextAdapter.setClearFocus(false);
                commonItemEditTextAdapter.setList(mlist);
            }
        }

        tv_cooperate_name.setText(projectRequestModule.getProjectCooperateDetail().getContactUnitName());
        tv_cooperate_name.setEnabled(false);
        tv_cooperate_name.setTextColor(getResources().getColor(R.color.common_color_999999));
        contactUserProductLineId = projectRequestModule.getProjectCooperateDetail().getContactUserProductline();
        tv_worker_product_line.setText(projectRequestModule.getProjectCooperateDetail().getContactUserProductlineName());
        tv_worker_product_line_parent.setEnabled(false);
        tv_worker_product_line.setTextColor(getResources().getColor(R.color.common_color_999999));
        switch (contactType) {
            case 0:  contactDepartmentExpert = projectRequestModule.getProjectCooperateDetail().getContactDepartment(); break;
            case 1:  contactDepartment = projectRequestModule.getProjectCooperateDetail().getContactDepartment(); break;
        }

        tv_worker_person.setText(projectRequestModule.getProjectCooperateDetail().getContactDepartmentName());
        tv_worker_person_parent.setEnabled(false);
        tv_worker_person.setTextColor(getResources().getColor(R.color.common_color_999999));
        // Same area rebuild as setDataFocusEnabled; the area row is disabled right after.
        if (projectRequestModule.getProjectCooperateDetail().getContactArea() != null && projectRequestModule.getProjectCooperateDetail().getContactArea().size() > 0){
            areaStrList.clear();
            for (int i=0;i<projectRequestModule.getProjectCooperateDetail().getContactArea().size();i++){
                if (projectRequestModule.getProjectCooperateDetail().getContactArea().get(i).getIsWhole() == 1){
                    areaStrList.add(projectRequestModule.getProjectCooperateDetail().getContactArea().get(i).getProvinceName());
                }else {
                    for (int j=0;j<projectRequestModule.getProjectCooperateDetail().getContactArea().get(i).getCityList().size();j++){
                        areaStrList.add(projectRequestModule.getProjectCooperateDetail().getContactArea().get(i).getCityList().get(j).getCityName());
                    }
                }
            }
            setAreaListModuleList = projectRequestModule.getProjectCooperateDetail().getContactArea();
            Log.e("areaStrList","areaStrList:"+new Gson().toJson(areaStrList));
            contactUserAreaName = ListToString.listToString(areaStrList);
            et_worker_person_region.setText(ListToString.listToString(areaStrList));
        }else {
            et_worker_person_region.setText("");
        }
        et_worker_person_region_parent.setEnabled(false);
        et_worker_person_region.setTextColor(getResources().getColor(R.color.common_color_999999));
        et_worker_person_post.setText(projectRequestModule.getProjectCooperateDetail().getContactUserPositionName());
        et_worker_person_post_parent.setEnabled(false);
        et_worker_person_post.setTextColor(getResources().getColor(R.color.common_color_999999));
        et_worker_person_chat.setText(projectRequestModule.getProjectCooperateDetail().getContactWechat());
        et_worker_person_chat.setEnabled(false);
        et_worker_person_chat.setTextColor(getResources().getColor(R.color.common_color_999999));
        et_worker_person_card.setText(projectRequestModule.getProjectCooperateDetail().getContactIdNo());
        et_worker_person_card.setEnabled(false);
        et_worker_person_card.setTextColor(getResources().getColor(R.color.common_color_999999));
        et_worker_person_brand.setText(projectRequestModule.getProjectCooperateDetail().getContactBankCard());
        et_worker_person_brand.setEnabled(false);
        et_worker_person_brand.setTextColor(getResources().getColor(R.color.common_color_999999));
        et_worker_person_address.setText(projectRequestModule.getProjectCooperateDetail().getContactBank());
        et_worker_person_address.setEnabled(false);
        et_worker_person_address.setTextColor(getResources().getColor(R.color.common_color_999999));

        tv_expert_position.setText(projectRequestModule.getProjectCooperateDetail().getContactExpertPostName());
        ll_expert_position.setEnabled(false);
        tv_expert_position.setTextColor(getResources().getColor(R.color.common_color_999999));
        tv_expert_title.setText(projectRequestModule.getProjectCooperateDetail().getContactExpertTitleName());
        ll_expert_title.setEnabled(false);
        tv_expert_title.setTextColor(getResources().getColor(R.color.common_color_999999));
        et_professional_expertise.setText(projectRequestModule.getProjectCooperateDetail().getContactExpertSpeciality());
        et_professional_expertise.setEnabled(false);
        et_professional_expertise.setTextColor(getResources().getColor(R.color.common_color_999999));

        // The colleague picker row is disabled, leaving the recorded list as shown.
        ll_workers.setEnabled(false);

        if (projectRequestModule.getProjectCooperateDetail().getPointUserList() != null && projectRequestModule.getProjectCooperateDetail().getPointUserList().size() > 0){
            typeList5.clear();
            for (int i = 0; i< projectRequestModule.getProjectCooperateDetail().getPointUserList().size(); i++) {

                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                listBean.setId(projectRequestModule.getProjectCooperateDetail().getPointUserList().get(i).getId());
                listBean.setFullName(projectRequestModule.getProjectCooperateDetail().getPointUserList().get(i).getFullName());
                listBean.setDepNames(projectRequestModule.getProjectCooperateDetail().getPointUserList().get(i).getDepNames());
                typeList5.add(listBean);
            }
        }

        if (commonLabelV3Adapter != null){
            commonLabelV3Adapter.setClearFocus(false);
            commonLabelV3Adapter.setList(typeList5);
        }

        tv_partner_belong_user.setText(projectRequestModule.getProjectCooperateDetail().getContactUnitName());
        tv_partner_belong_user.setEnabled(false);
        tv_partner_belong_user.setTextColor(getResources().getColor(R.color.common_color_999999));

        et_partner_name.setText(projectRequestModule.getProjectCooperateDetail().getContactBank());
        et_partner_name.setEnabled(false);
        et_partner_name.setTextColor(getResources().getColor(R.color.common_color_999999));

        ll_partner_yes.setEnabled(false);
        ll_partner_no.setEnabled(false);
        // Switch rows are disabled and the recorded switch state is applied.
        isExternalPartner = projectRequestModule.getProjectCooperateDetail().getIsExternalPartner();
        setpartner(isExternalPartner);
        typeList7.clear();
        if (isExternalPartner == 1){
            if (!TextUtils.isEmpty(projectRequestModule.getProjectCooperateDetail().getPartnerBelongUserName())){
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                partnerBelongUser = ""+projectRequestModule.getProjectCooperateDetail().getPartnerBelongUser();
                partnerBelongUserName = projectRequestModule.getProjectCooperateDetail().getPartnerBelongUserName();
                listBean.setId(partnerBelongUser);
                listBean.setFullName(partnerBelongUserName);
                typeList7.add(listBean);
                tv_partner_belong_user.setText(projectRequestModule.getProjectCooperateDetail().getPartnerBelongUserName());
            }
        }

        if (!TextUtils.isEmpty(projectRequestModule.getProjectCooperateDetail().getExternalPartnerName())){
            externalPartnerName = projectRequestModule.getProjectCooperateDetail().getExternalPartnerName();
            et_partner_name.setText(projectRequestModule.getProjectCooperateDetail().getExternalPartnerName());
        }

        // The recorded filing user becomes the head, whose id submit sends in edit mode.
        if (projectRequestModule.getFilingUser() != null){
        typeList2.clear();
        UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
        listBean.setId(projectRequestModule.getFilingUser().getId());
        listBean.setFullName(projectRequestModule.getFilingUser().getFullName());
        listBean.setDepNames(projectRequestModule.getFilingUser().getDepNames());
        tv_project_head_name.setText(projectRequestModule.getFilingUser().getFullName());
        projectHeadNameId = projectRequestModule.getFilingUser().getId();
        typeList2.add(listBean);
        }


        tv_project_head_department.setText(projectRequestModule.getDepName());
        ll_project_head_department.setEnabled(false);
        tv_project_head_department.setTextColor(getResources().getColor(R.color.common_color_999999));
        tv_project_head_cost_center.setText(projectRequestModule.getCostCenterName());
        ll_project_head_cost_center.setEnabled(false);
        tv_project_head_cost_center.setTextColor(getResources().getColor(R.color.common_color_999999));
        tv_project_head_write.setText(projectRequestModule.getInputerUserName());


        // The window label shows the recorded filing and expiration dates in place of the default
        // from setData.
        tv_project_head_time.setText(projectRequestModule.getFilingsDate() +" 至 "+projectRequestModule.getExpirationDate());
        tv_project_head_time.setTextColor(getResources().getColor(R.color.common_color_999999));
        tv_project_head_write.setTextColor(getResources().getColor(R.color.common_color_999999));
    }


    private void updateProjectInfo(ProjectRequest projectRequest) {
        // Sends an edit. Success closes the dialog, toasts, posts the same code 1240 event and
        // finishes; failure shows the message and keeps the form.
        mDialog.showLoadingDialog();
        OARequestApi.updateProjectInfo(projectRequest, new BaseRequestApi.ResponseMoldel<ResultBoolean>() {
            @Override
            public void onSuccess(ResultBoolean result) {
                mDialog.closeDialog();
                mToast.showMessage("修改成功", 1000);
                EventBus.getDefault().post(new EventCenter<>(1240));
                finish();
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    private void getAreaList(){

        // Loads the province tree. The first province is flagged selected and the rest not, and
        // each province's city list gets a 全部 entry inserted at index 0 that reuses the province
        // code. The area dialog callback and OnClickButton both rely on that entry being first.
        // Failure toasts and leaves areaList null.
        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onSuccess(AreaListModule t) {
                if (t != null && t.getResult() != null && t.getResult().size() > 0){
                    for (int i=0;i<t.getResult().size();i++){
                        if (i == 0){
                            t.getResult().get(i).setSelect(true);
                        }else {
                            t.getResult().get(i).setSelect(false);
                        }
                        // each province gets a leading "全部" entry in its city list
                        AreaListModule.AreaModule areaModule = new AreaListModule.AreaModule();
                        areaModule.setCode(t.getResult().get(i).getCode());
                        areaModule.setProvinceCode(t.getResult().get(i).getCode());
                        areaModule.setName("全部");
                        t.getResult().get(i).getCityList().add(0,areaModule);
                    }
                    // areaList is set only when the result is non-empty, so the area row stays
                    // inert otherwise.
                    areaList = t.getResult();
                }

            }

            @Override
            public void onFailure(int errorEvent, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //隐藏软键盘
    public void hideSoft() {
        // Hides the soft keyboard against the window's decor view token, and only while the input
        // method reports itself active.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View v = this.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
