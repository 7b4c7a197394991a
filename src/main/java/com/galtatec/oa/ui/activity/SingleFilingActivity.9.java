package com.galtatec.oa.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one filing record. Restored values are kept both in the views and in the id/name
 * fields beside them, so whatever reads the fields later sees what the screen shows.
 */
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {
    private LinearLayout ll_singer_view;
    //项目名称
    private EditText tv_project_name;
    //业务类型
    private TextView tv_project_type;
    //合作方单位名称
    private TextView tv_cooperate_name;
    //联系人
    private EditText et_cooperate_name;
    //联系人的部门
    private TextView tv_worker_person;
    //产品线
    private TextView tv_worker_product_line;
    //微信号
    private EditText et_worker_person_chat;
    //身份证号
    private EditText et_worker_person_card;
    //银行卡号
    private EditText et_worker_person_brand;
    //开户行
    private EditText et_worker_person_address;
    //地区
    private TextView et_worker_person_region;
    //职务
    private TextView et_worker_person_post;
    //支付方式：是
    private TextView tv_pay_type_yes_enabled;
    //支付方式：否
    private TextView tv_pay_type_no_enabled;
    //专业方向
    private EditText et_professional_expertise;
    //特聘职务
    private TextView tv_expert_position;
    //专家职称
    private TextView tv_expert_title;
    //权属人工号
    private TextView tv_partner_belong_user;
    //外部合作单位名称
    private EditText et_partner_name;
    //自定义适配器
    private CommonItemEditTextAdapter commonItemEditTextAdapter;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    //类型，为 1 时回显项目信息
    private int type = 0;
    /**
     * Display names built from the restored contact area, one entry per whole province or per
     * city.
     */
    List<String> areaStrList = new ArrayList<>();

    /*项目负责人*/
    //项目负责人
    private TextView tv_project_head_name;
    //部门
    private TextView tv_project_head_department;
    //成本中心
    private TextView tv_project_head_cost_center;
    //提交人
    private TextView tv_project_head_write;
    //提交时间
    private TextView tv_project_head_time;

    //业务类型
    private String incomeTypeId = "";

    //是否外部合作
    private int isExternalPartner = 0;

    //合作方类型
    private int contactType = 1;

    private ProjectRequestParent mData;
    //电话
    private List<CommonEditTextListModule> phoneList = new ArrayList<>();


    private List<CommonEditTextListModule> phoneListExpert = new ArrayList<>();

    //合作方数据
    //产品线id
    private String contactUserProductLineId = "";
    //产品线名称
    private String contactUserProductLine = "";
    //部门 id
    private String contactDepartment = "";
    //部门名称
    private String contactDepartmentName = "";
    //合作方 部门 id
    private String contactDepartmentExpert = "";
    //合作方 部门 names
    private String contactDepartmentNameExpert = "";
    //联系地址名称
    private String contactUserAreaName = "";
    //职位
    private String contactUserPosition = "";
    private String contactUserPositionName = "";
    //专家 职位
    private String contactExpertPost = "";
    private String contactExpertPostName = "";
    //职称
    private String contactExpertTitle = "";
    private String contactExpertTitleName = "";
    /**
     * Area modules as received, kept beside the display names built from them.
     */
    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();
    /*合作方结束*/

    //项目负责人
    private String projectHeadName = "";
    private String projectHeadNameId = "";
    //项目负责人 部门名称
    private String departmentName = "";
    //项目负责人 部门id
    private String departmentId = "";
    //项目负责人 成本中心
    private String costCenterName = "";
    //项目负责人 成本中心 id
    private String costCenterId = "";

    /*类型选择5  合作方*/
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    /*类型选择2  项目负责人*/
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    /*类型选择7  权属人工号*/
    private List<UserInfoListProjectModule.ListBean> typeList7 = new ArrayList<>();

    private   String partnerBelongUser;//权属人工号
private  String partnerBelongUserName;//权属人工号 名字

private  String externalPartnerName;//外部合作单位名称

    //回显备案数据
    private void setDataFocusEnabled(ProjectRequestParent mData) {
        // mData and its cooperate detail must be non-null; both are dereferenced with no check.
        this.mData = mData;
         // Only type 1 restores the project name and business type. It also hides ll_singer_view.
         if (type==1){
             tv_project_name.setText(mData.getProjectName());
             incomeTypeId=mData.projectIncomeType;
             tv_project_type.setText(mData.getProjectIncomeName());
             // A business type name of "-" is shown as an empty field, but incomeTypeId is still
             // taken from the record.
             if ("-".equals(mData.getProjectIncomeName())){
                 tv_project_type.setText("");
             }

             ll_singer_view.setVisibility(View.GONE);
        }

        // contactType decides which field set is filled. 0 uses the Expert fields and
        // phoneListExpert; 1 uses the plain ones.
        contactType = mData.getProjectCooperateDetail().getContactType();

        // For 0 or 1, exactly one of the two pay-type views is left enabled. Any other value
        // leaves both as they were.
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

        // Called once contactType holds the restored value, before the contact fields are filled.
        setTypeData(contactType);

        //联系人
        et_cooperate_name.setText(mData.getProjectCooperateDetail().getContactUserName());
        //电话
        if (mData.getProjectCooperateDetail().getTelNos() != null
                && mData.getProjectCooperateDetail().getTelNos().size() > 0) {
            // Phones are replaced only when the record has at least one. A null or empty list
            // keeps the previous phone lists and adapter rows.
            List<CommonEditTextListModule> list = new ArrayList<>();
            for (int i = 0; i < mData.getProjectCooperateDetail().getTelNos().size(); i++) {
                CommonEditTextListModule commonEditTextListModule = new CommonEditTextListModule();
                commonEditTextListModule.setEditTextStr(mData.getProjectCooperateDetail().getTelNos().get(i));
                list.add(commonEditTextListModule);
            }
            // With no adapter yet, the restored phones are dropped and neither phone list is
            // updated.
            if (commonItemEditTextAdapter != null) {
                commonItemEditTextAdapter.setClearFocus(true);
                // Only contactType 0 fills the expert list. Every other value goes to phoneList.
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



        // Department id goes to the Expert field for 0 and the plain field for 1. Other values
        // store neither, though the name is still shown.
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

            // Cleared only when new area data exists. With none, the text is emptied but
            // areaStrList and contactUserAreaName keep earlier values.
            areaStrList.clear();
            for (int i = 0; i < mData.getProjectCooperateDetail().getContactArea().size(); i++) {

                // isWhole 1 adds just the province name. Otherwise each city is added, so cityList
                // must be non-null. Example: one whole province plus a province with two chosen
                // cities gives three names.
                if (mData.getProjectCooperateDetail().getContactArea().get(i).getIsWhole() == 1) {
                    areaStrList.add(mData.getProjectCooperateDetail().getContactArea().get(i).getProvinceName());

                } else {
                    for (int p = 0; p < mData.getProjectCooperateDetail().getContactArea().get(i).getCityList().size(); p++) {

                        areaStrList.add(mData.getProjectCooperateDetail().getContactArea().get(i).getCityList().get(p).getCityName());
                    }
                }
            }
            // The original area modules are kept next to the joined display text.
            setAreaListModuleList = mData.getProjectCooperateDetail().getContactArea();
            contactUserAreaName = ListToString.listToString(areaStrList);
            et_worker_person_region.setText(ListToString.listToString(areaStrList));
        } else {
            et_worker_person_region.setText("");
        }

        //职务
        contactUserPosition = mData.getProjectCooperateDetail()
                .getContactUserPosition();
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
            // typeList5 is cleared only when the record has point users. Otherwise earlier entries
            // stay and are still handed to the adapter below.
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

        // Focus is cleared before the list is replaced.
        if (commonLabelV3Adapter != null) {
            commonLabelV3Adapter.setClearFocus(true);
            commonLabelV3Adapter.setList(typeList5);
        }

        isExternalPartner =mData.getProjectCooperateDetail().getIsExternalPartner();
        setpartner(isExternalPartner);
        // Always emptied. It is refilled only for an external partner whose belong-user name is
        // non-empty, so it holds at most one entry.
        typeList7.clear();
        if (isExternalPartner == 1) {


            if (!TextUtils.isEmpty(mData.getProjectCooperateDetail().getPartnerBelongUserName())) {
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                // String concatenation turns the id into text. A null id becomes the string
                // "null".
                partnerBelongUser =mData.getProjectCooperateDetail().getPartnerBelongUser()+"";
                partnerBelongUserName = mData.getProjectCooperateDetail().getPartnerBelongUserName();
                listBean.setId(partnerBelongUser);
                listBean.setFullName(partnerBelongUserName);

                typeList7.add(listBean);

            // Set only in that branch. Otherwise the view keeps its earlier text.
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
            // typeList2 holds at most one entry, the filing user. Without a filing user, earlier
            // entries stay.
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
        // Department and cost center are copied even when null, overwriting earlier values.
        departmentId = mData.getDepId();
        departmentName = mData.getDepName();
        tv_project_head_department.setText(mData.getDepName());
        costCenterId = mData.getCostCenterId();
        costCenterName = mData.getCostCenterName();
        tv_project_head_cost_center.setText(mData.getCostCenterName());

        tv_project_head_write.setText(mData.getInputerUserName());//提交人
        // The period is shown as filing date and expiration date joined by a fixed separator.
        tv_project_head_time.setText(mData.getFilingsDate() + " 至 " + mData.getExpirationDate());//提交时间

    }


}
