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

/**
 * Project contract filing form. type selects one of three variants (title and layout), and typeId
 * selects a new filing versus editing or resuming a draft. As the click callback, it receives the
 * results of the cooperating-party lookup.
 */
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {


    private LinearLayout ll_cooperate_name_top;
    private LinearLayout ll_department_view;
    private LinearLayout ll_singer_view;
    private LinearLayout ll_project_type;
    private LinearLayout ll_market_fee;
    private LinearLayout ll_project_free;
    private TextView tv_project_type;

    private String projectId = "";
    private int type = 0;
    private String projectName = "";
    private String incomeTypeId = "";
    private ProjectRequestParent mData;

    private LinearLayout ll_generation_name;

    private TextView tv_generation_name;
    private LinearLayout ll_cooperate_dep;

    private TextView tv_cooperate_dep;
    private LinearLayout ll_cooperate_line;

    private TextView tv_cooperate_line;
    private LinearLayout ll_cooperate_area;

    private TextView tv_cooperate_area;
    private LinearLayout ll_cooperate_phone_list;
    private RecyclerView list_cooperate_phone_list;

    private List<CommonProjectListModule.ResultDTO> incomeTypeList = new ArrayList<>();
    private List<AreaListModule.AreaModule> areaList;

    private String contactExpertSpeciality;
    private EditText et_professional_expertise;
    private LinearLayout ll_expert_position_parent;
    private LinearLayout ll_worker_product_line_top_parent;
    private LinearLayout ll_professional_expertise_parent;
    private TextView tv_pay_type_yes_enabled;
    private TextView tv_partner_yes_enabled;
    private TextView tv_pay_type_no_enabled;
    private TextView tv_partner_no_enabled;
    private LinearLayout ll_partner_view;

    private String partnerBelongUserName;
    private String partnerBelongUser;
    private String externalPartnerName;
    private int isExternalPartner = 0;

    private LinearLayout ll_partner_belong_user;
    private TextView tv_partner_belong_user;
    private EditText et_partner_name;

    private LinearLayout ll_partner_yes;
    private LinearLayout ll_partner_no;
    private LinearLayout ll_pay_type_yes;
    private LinearLayout ll_pay_type_no;

    private LinearLayout ll_expert_position;
    private TextView tv_expert_position;
    private LinearLayout ll_expert_title;
    private LinearLayout ll_expert_title_parent;
    private TextView tv_expert_title;

    private LinearLayout ll_worker_product_line_top;
    private TextView tv_worker_product_line_left;
    private TextView tv_worker_product_line;
    private EditText et_worker_person_chat;
    private TextView et_worker_person_post;
    private TextView et_worker_person_region;
    private LinearLayout ll_worker_person_post_parent;
    private LinearLayout et_worker_person_post_parent;
    private LinearLayout et_worker_person_region_parent;
    private LinearLayout ll_worker_person_region_parent;
    private LinearLayout tv_worker_product_line_parent;
    private LinearLayout tv_worker_person_parent;

    private LinearLayout ll_project_name;
    private LinearLayout ll_project_head_name;
    private LinearLayout ll_single_filing_project_head_tro;
    private LinearLayout ll_new_filing;
    private LinearLayout ll_btn;
    private TextView tv_submit_btn;

    private EditText tv_project_name;
    private TextView tv_project_head_name;
    private TextView tv_project_head_department;
    private TextView tv_project_head_cost_center;
    private TextView tv_project_head_time;
    private TextView tv_project_head_write;
    private LinearLayout ll_project_head_department;
    private LinearLayout ll_project_head_cost_center;

    private LinearLayout ll_cooperate_tro;
    private LinearLayout ll_cooperate_tro_two;
    private LinearLayout ll_single_filing_project_cooperation_description;
    private TextView tv_cooperate_tro_third;
    private TextView tv_cooperate_tro_two;

    private TextView tv_cooperate_hint;
    private LinearLayout ll_cooperate_tro_third;
    private TextView tv_cooperate_tro;

    private EditText et_worker_person_address;
    private TextView tv_worker_person;
    private TextView tv_workers;
    private ImageView iv_workers;
    private EditText et_worker_person_brand;
    private EditText et_worker_person_card;
    private LinearLayout ll_workers;
    private LinearLayout ll_workers2;
    private TextView tv_user_all2;
    private TextView tv_left_one;
    private TextView tv_left_two;
    private TextView tv_left_address;
    private TextView tv_left_seven;
    private TextView tv_left_eight;
    private TextView tv_left_six;
    private TextView tv_left_five;
    private TextView tv_left_four;
    private LinearLayout ll_user_all2;

    private CommonItemEditTextAdapter commonItemEditTextAdapter;
    private RecyclerView rlv_select_result_list_view2;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private RecyclerView rlv_select_result_list_view;
    private CommonLabelV3Adapter commonLabelV3Adapter2;

    private String contactUserAreaName = "";

    private LinearLayout ll_cooperate_name;
    private TextView tv_cooperate_name;

    private EditText et_cooperate_name;

    /**
     * Sent as text with the cooperating-party lookup. It starts at 1 until the user picks another
     * contact kind.
     */
    private int contactType = 1;
    private String cooperateUserName = "";
    private String cooperateUserNameExpert = "";
    private List<CommonEditTextListModule> phoneList = new ArrayList<>();
    private List<CommonEditTextListModule> phoneListExpert = new ArrayList<>();
    private String cooperateName = "";
    private String cooperateNameExpert = "";
    private String contactUserProductLineId = "";
    private String contactUserProductLine = "";
    private List<CommonProjectListModule.ResultDTO> contactUserProductLineList = new ArrayList<>();
    private String contactDepartment = "";
    private String contactDepartmentName = "";
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<>();
    private String contactDepartmentExpert = "";
    private String contactDepartmentNameExpert = "";
    private List<CommonProjectListModule.ResultDTO> contactDepartmentListExpert = new ArrayList<>();
    private String contactUserPosition = "";
    private String contactUserPositionName = "";
    private List<CommonProjectListModule.ResultDTO> contactUserPositionList = new ArrayList<>();

    private TextView tv_project_free;
    private TextView tv_invoice_draft;
    private TextView tv_left_nine;


    private LinearLayout ll_single_project_layout;

    private ProjectTopDetailView ll_more_project_layout;


    private String contactExpertPost = "";
    private String contactExpertPostName = "";
    private List<CommonProjectListModule.ResultDTO> contactExpertPostList = new ArrayList<>();
    private String contactExpertTitle = "";
    private String contactExpertTitleName = "";
    private List<CommonProjectListModule.ResultDTO> contactExpertTitleList = new ArrayList<>();

    private String contactWechat = "";
    private String contactWechatExpert = "";
    private String contactIdNo = "";
    private String contactIdNoExpert = "";
    private String contactBankCard = "";
    private String contactBankCardExpert = "";
    private String contactBank = "";
    private String contactBankExpert = "";

    private String projectHeadName = "";
    private String projectHeadNameId = "";

    private String departmentName = "";
    private String departmentId = "";

    private String costCenterName = "";
    private String costCenterId = "";
    private String startTime = "";
    private String endTime = "";

    private TextView tv_left_three;

    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeListEx5 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList7 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList3 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList6 = new ArrayList<>();

    /**
     * Holds "edit", "draft" or another marker meaning a new filing, as read from the extras.
     */
    private String typeId = "0";
    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();

    private String incomeUserId = "";
    private int incomeUserType = 0;
    private boolean isAllUser = false;
    private boolean isFirstInput = true;
    private boolean isFirstInput2 = true;

    List<String> phoneStrSearchInput = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper and
     * delayRun runs on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Looks up the cooperating party by the entered name and phone numbers.
     */
    private Runnable delayRun = new Runnable() {
        // Name and phone inputs are read when this runs, not when it is posted, so the lookup uses
        // whatever was entered last. The result comes back through this activity's OnClickButton.
        @Override
        public void run() {
            // contactType is sent as its decimal string, for example 1 becomes "1".
            RequestHelp.getCooperateDetail(SingleFilingActivity.this, "" + contactType,
                    et_cooperate_name.getText().toString().trim(),
                    phoneStrSearchInput, 10, SingleFilingActivity.this::OnClickButton);
        }
    };

    private String firstId = "";
    private String secondId = "";


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing type falls back to 0, which gives the cross-department title and the
        // single-project layout. The string extras replace the field initialisers with whatever
        // the bundle holds.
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

        String ts = "";
        // Only 1 and 2 have their own titles. Every other value, including the default 0, gets the
        // cross-department title.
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

        initTitleBar(ts, true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7,
                R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);

        // The set-up steps below read and write the view fields, so the views are looked up first.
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
        ll_singer_view.setVisibility(View.GONE);

        // "edit" and "draft" both load the stored project record. Any other typeId is treated as a
        // new filing, so the draft button is shown and the current OA user is pre-filled as
        // project head.
        if (typeId.equals("edit")) {
            getMajorProjectInfoById();
        } else if (typeId.equals("draft")) {
            getMajorProjectInfoById();
        } else {

            tv_invoice_draft.setVisibility(View.VISIBLE);
            // The stored OA user is JSON. Parsing is skipped when nothing is stored, and the null
            // check covers input Gson maps to no object.
            if (!TextUtils.isEmpty(CommonPreferencesUtils.getOAUserDetails())) {
                Gson gson = new Gson();
                ResultUserOaNum oaNum = gson.fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);

                if (oaNum != null) {
                    UserInfoListProjectModule.ListBean userInfoListProjectModule = new UserInfoListProjectModule.ListBean();
                    userInfoListProjectModule.setId(oaNum.getId());
                    userInfoListProjectModule.setFullName(oaNum.getFullName());
                    userInfoListProjectModule.setDepNames(oaNum.getDepName());
                    userInfoListProjectModule.setDepId(oaNum.getDepId());
                    // The current user becomes the initial entry of the head selection list,
                    // matching the name shown in the head field.
                    typeList2.add(userInfoListProjectModule);

                    departmentId = oaNum.getDepId();

                    projectHeadNameId = oaNum.getId();
                    projectHeadName = oaNum.getFullName();
                    tv_project_head_name.setText(projectHeadName);
                    departmentId =oaNum.getDepId();
                    departmentName = oaNum.getDepName();
                    tv_project_head_department.setText(departmentName);

                    costCenterId =oaNum.getCostCenterId();
                    // The cost-centre display name comes from the user's note field, while the id
                    // comes from getCostCenterId.
                    costCenterName = oaNum.getNote();
                    tv_project_head_cost_center.setText(costCenterName);

                }
            }

        }

    }

    private void setData() {
        // Types 2 and 3 use the multi-project header view, which is given projectId, and relabel
        // the head fields for the income person. Every other type, 0 included, keeps the
        // single-project layout and hides the cooperation description.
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
        // Both formats use the device's default locale and time zone.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
//设置日期的格式，为 年-月-日 小时-分-秒
        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
//设置日期的格式，为 年-月-日
        String nowTimes = sdf.format(date);
        // The label shows only the day part ("yyyy-MM-dd"). startTime and endTime keep seconds
        // ("yyyy-MM-dd HH:mm:ss") for the stored values.
        String nowTime = sdf1.format(date);

        TLog.e("dd", "dd:" + nowTime + "至" + sdf1.format(TimeUtils.getDateMonthAfter(date, 6)));

        // The label and endTime both take the end from the same call on the same date instance, so
        // the shown end day always matches endTime's day.
        tv_project_head_time.setText(nowTime + " 至 " + sdf1.format(TimeUtils.getDateMonthAfter(date, 6)));
        // The period starts at the moment the screen opens. Edit and draft screens set these
        // fields the same way before their record is loaded.
        startTime = nowTimes + "";
        endTime = sdf.format(TimeUtils.getDateMonthAfter(date, 6)) + "";

        TLog.e("dd", "dd:" + startTime);
        TLog.e("dd", "dd:" + endTime);


    }



    List<String> areaStrList = new ArrayList<>();


}
