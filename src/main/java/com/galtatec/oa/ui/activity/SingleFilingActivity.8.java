package com.galtatec.oa.ui.activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {

    private CommonItemEditTextAdapter commonItemEditTextAdapter;
    private String projectId = "";
    //外部合伙人,1为外部合伙人
    private int isExternalPartner = 0;
    //1为合作单位，0为专家
    private int contactType = 1;

    /**
     * 合作单位/专家数据
     **/
    private String cooperateUserName = "";
    private String contactExpertSpeciality;
    /**
     * Each value below that ends in Expert is the expert-side copy of the field above it.
     * setTypeData shows one set or the other, depending on contactType.
     */
    private String cooperateUserNameExpert = "";
    private List<CommonEditTextListModule> phoneList = new ArrayList<>();
    private List<CommonEditTextListModule> phoneListExpert = new ArrayList<>();
    private String cooperateName = "";
    private String cooperateNameExpert = "";
    private String contactUserProductLine = "";
    private String contactDepartmentName = "";
    private String contactDepartmentNameExpert = "";
    private String contactUserAreaName = "";
    private String contactUserPositionName = "";
    private String contactExpertPostName = "";
    private String contactExpertTitleName = "";
    private String contactWechat = "";
    private String contactWechatExpert = "";
    private String contactIdNo = "";
    private String contactIdNoExpert = "";
    private String contactBankCard = "";
    private String contactBankCardExpert = "";
    private String contactBank = "";
    private String contactBankExpert = "";

    private String partnerBelongUser;
    private String partnerBelongUserName;
    private List<UserInfoListProjectModule.ListBean> typeList7 = new ArrayList<>();
    /**
     * "0" is the default mode. "edit" and "draft" are checked and set when the project loads.
     */
    private String typeId = "0";

    private LinearLayout ll_worker_product_line_top_parent;//合作单位对接人所属产品线布局(专家隐藏)
    private LinearLayout ll_expert_position_parent;//专家职务布局
    private LinearLayout ll_expert_title_parent;//专家职称布局
    private LinearLayout ll_professional_expertise_parent;//专业擅长布局
    private LinearLayout ll_partner_view;//合伙人视图显示
    private TextView tv_invoice_draft;//草稿提示
    private TextView tv_worker_product_line;//合作单位/专家对接人所属产品线
    private TextView tv_worker_person;//合作单位/专家对接人所属部门
    private TextView tv_expert_position;//专家职务
    private TextView tv_expert_title;//专家职称
    private EditText et_professional_expertise;//专业特长
    private TextView tv_worker_product_line_left;//所属产品线左边文字
    private TextView tv_left_one;//信息填写模块左边文字
    private TextView tv_left_two;//信息填写模块左边文字
    private TextView tv_left_three;//信息填写模块左边文字
    private TextView tv_left_four;//信息填写模块左边文字
    private TextView tv_left_five;//信息填写模块左边文字
    private TextView tv_left_six;//信息填写模块左边文字
    private TextView tv_left_seven;//信息填写模块左边文字
    private TextView tv_left_eight;//信息填写模块左边文字

    private TextView tv_left_address;

    private TextView tv_cooperate_hint;

    private TextView tv_partner_yes_enabled;
    private TextView tv_partner_no_enabled;

    private TextView tv_partner_belong_user;

    private LinearLayout ll_partner_yes;
    private LinearLayout ll_partner_no;
    private LinearLayout ll_partner_belong_user;

    private TextView tv_pay_type_yes_enabled;
    private TextView tv_pay_type_no_enabled;

    private LinearLayout ll_pay_type_yes;
    private LinearLayout ll_pay_type_no;

    private EditText tv_project_name;

    private TextView tv_cooperate_name;

    private TextView et_worker_person_region;
    private TextView et_worker_person_post;//职位
    private EditText et_worker_person_chat;
    private EditText et_worker_person_card;
    private EditText et_worker_person_brand;
    private EditText et_worker_person_address;
    private EditText et_cooperate_name;
    private RecyclerView list_cooperate_phone_list;

    private LinearLayout ll_worker_person_post_parent;
    private LinearLayout ll_worker_person_region_parent;


    private void setTypeChoose() {
        ll_pay_type_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the type that is already selected does nothing, so the form is not
                // refilled with the same data.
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
        // This fills the form once for the initial type, which is the cooperating unit because
        // contactType starts at 1.
        setTypeData(contactType);

    }

    private void setTypePartner() {
        // The external-partner view starts hidden (not a partner) before any listeners are
        // attached.
        setpartner(0);
        ResultUserOaNum mRequestParent = null;
        // This needs the stored user details to parse to an object. Gson returns null for a null
        // or empty string, and the getId call on the next line would then throw.
        mRequestParent = new Gson().fromJson(CommonPreferencesUtils.getOAUserDetails(), ResultUserOaNum.class);
        partnerBelongUser = mRequestParent.getId();
        partnerBelongUserName = mRequestParent.getFullName();
        typeList7.clear();
        UserInfoListProjectModule.ListBean cooperatedockingBean = new UserInfoListProjectModule.ListBean();
        cooperatedockingBean.setId(partnerBelongUser);
        cooperatedockingBean.setFullName(partnerBelongUserName);
        cooperatedockingBean.setDepId(mRequestParent.getDepId());
        cooperatedockingBean.setDepName(mRequestParent.getDepName());
        // The list always holds one entry: the current user. It is passed to the picker below as
        // the preselected belonging user.
        typeList7.add(cooperatedockingBean);
        tv_partner_belong_user.setText(partnerBelongUserName);
        ll_partner_yes.setOnClickListener(view -> {
            // Tapping the option that is already selected is ignored.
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
            // The picker's result comes back under request code 1403. partnerBelongUser is sent as
            // the current choice.
            OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 8, "请选择外部合伙人所属人", partnerBelongUser, typeList7, 1403);
        });


    }

    /**
     * The parameter shadows the field, so the field is written through this. Any value other than
     * 1 is stored as 0 and hides the partner view.
     */
    private void setpartner(int isExternalPartner) {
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
        // Only 0 (expert) and 1 (cooperating unit) are handled; any other value leaves the form as
        // it is. Both types share the same input views, so every branch rewrites each label, text
        // and hint it uses. An empty stored value clears the text before setting the hint, so the
        // other type's text never stays on screen.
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
                // The adapter uses 2 for expert, not the 0 held in contactType. The expert keeps
                // its own phone list, so switching type does not mix the two sets of numbers.
                commonItemEditTextAdapter.setContactType(2);//专家2
                commonItemEditTextAdapter.setList(phoneListExpert);
                tv_cooperate_hint.setText("专家单位名称:");
                if (TextUtils.isEmpty(cooperateNameExpert)) {
                    tv_cooperate_name.setText("");
                    tv_cooperate_name.setHint("请输入专家单位名称");
                } else {
                    tv_cooperate_name.setText(cooperateNameExpert);
                }
                ll_worker_product_line_top_parent.setVisibility(View.GONE);
                tv_left_three.setText("专家部门/科室:");
                if (TextUtils.isEmpty(contactDepartmentNameExpert)){
                    tv_worker_person.setText("");
                    tv_worker_person.setHint("请选择专家部门/科室");
                } else {
                    tv_worker_person.setText(contactDepartmentNameExpert);
                }
                // Experts have no region or position rows. tv_left_four and tv_left_address are
                // left untouched because their rows are hidden.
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
                // contactExpertSpeciality starts as null rather than "". isEmpty treats null as
                // empty, so the field is cleared and no hint is set.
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
                // The adapter code 1 matches contactType here. The cooperating-unit phone list is
                // kept apart from the expert list.
                commonItemEditTextAdapter.setContactType(1);//合作单位1
                commonItemEditTextAdapter.setList(phoneList);
                tv_cooperate_hint.setText("合作单位全称:");
                if (TextUtils.isEmpty(cooperateName)) {
                    tv_cooperate_name.setText("");
                    tv_cooperate_name.setHint("请输入合作单位全称");
                } else {
                    tv_cooperate_name.setText(cooperateName);
                }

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
                // This hint remains only when a WeChat value exists. When the value is empty, the
                // hint is replaced just below.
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
        // The adapter may not exist yet when this runs, so it is checked before use.
        if(commonItemEditTextAdapter!=null){
            commonItemEditTextAdapter.setRequestCleFocus(false);
        }
        // This only writes the focus-mode flags to the log and changes no state.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list22:" + et_cooperate_name.isFocusableInTouchMode());
            TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list22:" + list_cooperate_phone_list.isFocusableInTouchMode());
        }

    }

    /**
     * 从后台请求数据
     */
    private void getMajorProjectInfoById() {

        OARequestApi.getProjectInfoById(projectId,new BaseRequestApi.ResponseMoldel<ProjectRequestParent>() {
            @Override
            public void onSuccess(ProjectRequestParent result) {
                TLog.e("getMajorProjectInfoById","getMajorProjectInfoById:"+new Gson().toJson(result));
                // This check must run before the mode check below. A projectStatus of "0" marks a
                // draft, and rewriting typeId here sends the draft down the setDataFocusEnabled
                // path even if the screen was opened for editing.
                if(result != null && "0".equals(result.projectStatus)){//判断是否是草稿状态
                    typeId = "draft";
                    tv_invoice_draft.setVisibility(View.VISIBLE);
                }
                // A null result changes nothing on screen.
                if (result != null) {
                    // Drafts never reach this branch, because the check above has already replaced
                    // typeId with "draft". Only a non-draft opened in "edit" mode goes to
                    // setDataFocus; every other mode, including the default "0", goes to
                    // setDataFocusEnabled.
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

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
