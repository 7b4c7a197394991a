package com.galtatec.oa.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.R;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener{

    /**
     * Only the value 1 enables filling the project name/type and handler section in setDataFocus.
     */
    private int type = 0;

    private CommonItemEditTextAdapter commonItemEditTextAdapter;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private EditText et_cooperate_name;
    private EditText et_partner_name;
    private EditText et_professional_expertise;
    private EditText et_worker_person_brand;
    private EditText et_worker_person_card;
    private EditText et_worker_person_chat;
    private LinearLayout et_worker_person_post_parent;
    private TextView et_worker_person_region;
    private LinearLayout et_worker_person_region_parent;
    private LinearLayout ll_expert_position;
    private LinearLayout ll_expert_title;
    private LinearLayout ll_new_filing;
    private LinearLayout ll_partner_no;
    private LinearLayout ll_partner_yes;
    private LinearLayout ll_pay_type_no;
    private LinearLayout ll_pay_type_yes;
    private LinearLayout ll_project_head_cost_center;
    private LinearLayout ll_project_head_department;
    private LinearLayout ll_project_type;
    private LinearLayout ll_singer_view;
    private LinearLayout ll_workers;
    private String partnerBelongUser;
    private String partnerBelongUserName;
    private TextView tv_cooperate_name;
    private TextView tv_expert_position;
    private TextView tv_expert_title;
    private TextView tv_partner_belong_user;
    private TextView tv_pay_type_no_enabled;
    private TextView tv_pay_type_yes_enabled;
    private TextView tv_project_head_cost_center;
    private TextView tv_project_head_department;
    private TextView tv_project_head_name;
    private TextView tv_project_head_time;
    private TextView tv_project_head_write;
    private EditText tv_project_name;
    private TextView tv_project_type;
    private TextView tv_worker_person;
    private LinearLayout tv_worker_person_parent;
    private TextView tv_worker_product_line;
    private LinearLayout tv_worker_product_line_parent;

    private TextView et_worker_person_post;
    private EditText et_worker_person_address;//开户行地址
    private TextView tv_generation_name;//经办人


    private TextView tv_user_all2;

    List<String> areaStrList = new ArrayList<>();
    private List<AreaListModule.AreaModule> areaList;

    private String externalPartnerName;
    //1是 0否
    private int isExternalPartner = 0;
    /**
     * 代付款 0否 1是
     */
    private int contactType = 1;

    private String contactUserProductLineId = "";//产品线id

    private String contactDepartment = "";//工作部门
    private String contactDepartmentExpert = "";//工作部门
    private String contactUserAreaName = "";//工作地区字符串


    private String projectHeadNameId = "";


    /**
     * typeList5 feeds commonLabelV3Adapter, typeList6 feeds commonLabelV3Adapter2, typeList2 holds
     * the filing user and typeList7 the partner owner.
     */
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList7 = new ArrayList<>();

    private List<UserInfoListProjectModule.ListBean> typeList6 = new ArrayList<>();

    /**
     * Compared against "edit" in setDataFocus; any other value hides the handler section.
     */
    private String typeId = "0";

    /**
     * Replaced wholesale by the loaded project's area list in setDataFocus.
     */
    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();
    private CommonLabelV3Adapter commonLabelV3Adapter2;
    private String incomeUserId = "";//经办人id
    //0 为空 1不为空
    private int incomeUserType = 0;
    //是否全选
    private boolean isAllUser = false;

    /**
     * This fills the form from a loaded project and locks nearly every field, disabling it and
     * greying it with common_color_999999. The user can view these values but not change them. The
     * project detail object is dereferenced throughout without a null check.
     */
    private void setDataFocus(ProjectRequestParent projectRequestModule) {
        if (typeId.equals("edit")){
        }
        // Only type 1 fills and locks the project name and type and shows the handler section.
        // That section is visible only when typeId is "edit".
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


        // contactType must be read before the pay toggles, setTypeData and the department switch
        // below, because all three branch on it. Only 0 and 1 change the toggles; any other value
        // leaves them as they were.
        contactType = projectRequestModule.getProjectCooperateDetail().getContactType();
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
        // Both pay toggles are disabled after the state is applied, so the loaded choice cannot be
        // switched.
        ll_pay_type_yes.setEnabled(false);
        ll_pay_type_no.setEnabled(false);
        et_cooperate_name.setText(projectRequestModule.getProjectCooperateDetail().getContactUserName());
        et_cooperate_name.setEnabled(false);
        et_cooperate_name.setTextColor(getResources().getColor(R.color.common_color_999999));
        ll_new_filing.setEnabled(false);

        if (projectRequestModule.getProjectCooperateDetail().getTelNos() != null && projectRequestModule.getProjectCooperateDetail().getTelNos().size() > 0) {
            List<CommonEditTextListModule> mlist = new ArrayList<>();
            for (int i = 0; i < projectRequestModule.getProjectCooperateDetail().getTelNos().size(); i++) {
                CommonEditTextListModule module = new CommonEditTextListModule();
                module.setEditTextStr(projectRequestModule.getProjectCooperateDetail().getTelNos().get(i));
                mlist.add(module);
            }
            // The phone list is pushed only if the adapter already exists. Otherwise the built
            // list is dropped.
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
        // The department id goes into a different field depending on contactType: 0 fills the
        // expert department, 1 fills the regular department. Any other value stores neither, so
        // both keep their previous contents.
        switch (contactType) {
            case 0:  contactDepartmentExpert = projectRequestModule.getProjectCooperateDetail().getContactDepartment(); break;
            case 1:  contactDepartment = projectRequestModule.getProjectCooperateDetail().getContactDepartment(); break;
        }

        tv_worker_person.setText(projectRequestModule.getProjectCooperateDetail().getContactDepartmentName());
        tv_worker_person_parent.setEnabled(false);
        tv_worker_person.setTextColor(getResources().getColor(R.color.common_color_999999));
        // This builds the region text. A province marked whole (isWhole == 1) contributes its own
        // name, and any other province contributes each of its city names. For example, province A
        // whole plus province B with cities X and Y gives ["A", "X", "Y"].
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
            // The server's area list replaces the local selection list by reference, so later
            // edits to either list affect the same objects.
            setAreaListModuleList = projectRequestModule.getProjectCooperateDetail().getContactArea();
            Log.e("areaStrList","areaStrList:"+new Gson().toJson(areaStrList));
            // The same joined text is kept in contactUserAreaName and shown in the region field.
            contactUserAreaName = ListToString.listToString(areaStrList);
            et_worker_person_region.setText(ListToString.listToString(areaStrList));
        }else {
            // With no areas, the region text is cleared, but contactUserAreaName and the area
            // lists keep their previous values.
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

        ll_workers.setEnabled(false);

        // typeList5 is cleared only when the response has point users. With an empty or null list,
        // earlier entries stay and are pushed to the adapter again below.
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
        isExternalPartner = projectRequestModule.getProjectCooperateDetail().getIsExternalPartner();
        setpartner(isExternalPartner);
        // typeList7 is always emptied, so a partner owner from an earlier load never carries over.
        // It is refilled only for an external partner (1) with a non-empty owner name.
        typeList7.clear();
        if (isExternalPartner == 1){
            if (!TextUtils.isEmpty(projectRequestModule.getProjectCooperateDetail().getPartnerBelongUserName())){
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                // Concatenating with "" turns the owner id into text; a null id becomes the text
                // "null".
                partnerBelongUser = ""+projectRequestModule.getProjectCooperateDetail().getPartnerBelongUser();
                partnerBelongUserName = projectRequestModule.getProjectCooperateDetail().getPartnerBelongUserName();
                listBean.setId(partnerBelongUser);
                listBean.setFullName(partnerBelongUserName);
                typeList7.add(listBean);
                // This overrides the unit name set above. Without an owner name, the field keeps
                // showing the unit name.
                tv_partner_belong_user.setText(projectRequestModule.getProjectCooperateDetail().getPartnerBelongUserName());
            }
        }

        // A non-empty external partner name overwrites the bank text written into et_partner_name
        // above. Otherwise that earlier text stays.
        if (!TextUtils.isEmpty(projectRequestModule.getProjectCooperateDetail().getExternalPartnerName())){
            externalPartnerName = projectRequestModule.getProjectCooperateDetail().getExternalPartnerName();
            et_partner_name.setText(projectRequestModule.getProjectCooperateDetail().getExternalPartnerName());
        }

        // typeList2 and projectHeadNameId are replaced only when a filing user is present. Without
        // one, the previous values are kept.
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


        // The period is shown as "start 至 end" from the two dates as returned.
        tv_project_head_time.setText(projectRequestModule.getFilingsDate() +" 至 "+projectRequestModule.getExpirationDate());
        tv_project_head_time.setTextColor(getResources().getColor(R.color.common_color_999999));
        tv_project_head_write.setTextColor(getResources().getColor(R.color.common_color_999999));
    }

    private void updateProjectInfo(ProjectRequest projectRequest) {
        mDialog.showLoadingDialog();
        // The loading dialog is shown first and closed in both onSuccess and onFailure.
        OARequestApi.updateProjectInfo(projectRequest, new BaseRequestApi.ResponseMoldel<ResultBoolean>() {
            @Override
            public void onSuccess(ResultBoolean result) {
                mDialog.closeDialog();
                mToast.showMessage("修改成功", 1000);
                // The EventBus event with code 1240 is posted before finish(), so subscribers are
                // notified while this screen is still closing.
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

        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onSuccess(AreaListModule t) {
                // Provinces are changed in place. Only the first is pre-selected, and each city
                // list gets a leading "全部" entry. areaList is replaced only when the result is
                // non-empty, so an empty response leaves the earlier value, which starts as null.
                if (t != null && t.getResult() != null && t.getResult().size() > 0){
                    for (int i=0;i<t.getResult().size();i++){
                        if (i == 0){
                            t.getResult().get(i).setSelect(true);
                        }else {
                            t.getResult().get(i).setSelect(false);
                        }
                        // each province gets a leading "全部" entry in its city list
                        AreaListModule.AreaModule areaModule = new AreaListModule.AreaModule();
                        // The "全部" entry's code and provinceCode are both the province's own code.
                        // This lets it stand for the whole province rather than a single city.
                        areaModule.setCode(t.getResult().get(i).getCode());
                        areaModule.setProvinceCode(t.getResult().get(i).getCode());
                        areaModule.setName("全部");
                        t.getResult().get(i).getCityList().add(0,areaModule);
                    }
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
        // Hiding uses the decor view's window token, which works whichever view holds focus. The
        // isActive check skips the call when no input method is attached.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View v = this.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
