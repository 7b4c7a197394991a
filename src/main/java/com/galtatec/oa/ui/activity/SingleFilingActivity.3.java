package com.galtatec.oa.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Filing screen that turns the entered project, partner and contact details into a ProjectRequest
 * and saves it; the type field selects a top-level or child filing.
 */
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {
    private EditText tv_project_name;//项目名称

    private ProjectRequestParent mData;

    private String projectId = "";
    private int type = 0;
    private String projectName = "";//项目名称
    private String incomeTypeId = "";//项目收入类型
    private int isExternalPartner = 0;//是否是对外合作伙伴

    private String externalPartnerName;//合作对象单位名称
    private String partnerBelongUser;//合作对象所属负责人id
    private String partnerBelongUserName;//合作对象所属负责人

    private EditText et_partner_name;//合作对象单位名称
    /*联系人类型 0-专家关系，1-非专家关系*/
    private int contactType = 1;

    private String cooperateUserName = "";//联系人
    private String cooperateUserNameExpert = "";//联系人
    private String cooperateName = "";//合作单位名称
    private String cooperateNameExpert = "";//合作单位名称
    private String contactUserProductLineId = "";//产品线
    private String contactDepartment = "";//部门
    private String contactDepartmentExpert = "";//部门
    private String contactUserPosition = "";//职务
    private String contactExpertPost = "";//职位
    private String contactExpertTitle = "";//职称
    private String contactExpertSpeciality;//专业特长

    private String contactWechat = "";//微信号
    private String contactWechatExpert = "";//微信号
    private String contactIdNo = "";//身份证号
    private String contactIdNoExpert = "";//身份证号
    private String contactBankCard = "";//开户行卡号
    private String contactBankCardExpert = "";//开户行卡号
    private String contactBank = "";//开户行
    private String contactBankExpert = "";//开户行

    private String projectHeadNameId = "";//项目负责人id
    private String departmentId = "";//所属部门
    private String costCenterId = "";//成本中心
    private String startTime = "";//开始日期
    private String endTime = "";//结束日期
    private CommonLabelV3Adapter commonLabelV3Adapter;//人员分配adapter
    private CommonItemEditTextAdapter commonItemEditTextAdapter;


    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();

    //专业特长
    private EditText et_professional_expertise;


    /**
     * 保存草稿
     */
    private void draft() {
        ProjectRequest projectRequest = new ProjectRequest();
        if (mData != null) {
            // Carries the loaded record's id so the save targets that record; with no loaded
            // record the id stays as the new request left it.
            projectRequest.id = mData.id;
        }
        // Status "0" marks this request as a draft.
        projectRequest.dataStatus = "0";

        // Types 2 and 3 skip the head and name checks and send a parent id instead of a project
        // name and income type; every other type must pass both checks or nothing is saved.
        if (type != 2 && type != 3) {
            if (TextUtils.isEmpty(projectHeadNameId)) {
                // Stops the draft before any request field besides id and status is filled.
                mToast.showMessage("\u8bf7\u8f93\u5165\u9879\u76ee\u8d1f\u8d23\u4eba\u59d3\u540d", 1000);
                return;
            }
            // Trimmed before the check, so a name of only spaces counts as empty and blocks the
            // save.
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
            // For types 2 and 3, projectId is the parent this filing hangs under.
            projectRequest.setParentId(projectId);

        }

        if (mData != null) {
            projectRequest.setContactType(mData.getContactType());
        }
        //是否为专家关系
        projectRequest.setContactType(contactType);
        //是否为对外合作伙伴
        projectRequest.setIsExternalPartner(isExternalPartner);
        // Partner name and owner are only set when isExternalPartner is 1; for 0 they stay as the
        // new request left them.
        if (isExternalPartner == 1) {
            // Partner name is read from the field at save time, so the last typed value is what
            // gets sent.
            externalPartnerName = et_partner_name.getText().toString().trim();
            projectRequest.setExternalPartnerName(externalPartnerName);
            projectRequest.setPartnerBelongUser(partnerBelongUser);
            projectRequest.setPartnerBelongUserName(partnerBelongUserName);
        }

        // contactType 0 fills the expert fields (the *Expert values, title, speciality) and 1
        // fills the non-expert ones (product line, area, position); any other value sends no
        // contact fields at all.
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
                // Only non-empty phone entries are kept, untrimmed and in adapter order, e.g.
                // ["a", "", "b"] gives ["a", "b"]; a missing or empty adapter list still sends an
                // empty list.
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
                // Same filtering as the expert branch: blank rows are dropped and the result is
                // never null.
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
        // Ids are copied in adapter order without filtering, so duplicates or null ids pass
        // through as the adapter holds them.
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
        // Cost center and dates are sent as held, with no check here, so empty strings reach the
        // request unchanged.
        projectRequest.setCostCenterId(costCenterId);
        projectRequest.setFilingsDate(startTime);
        projectRequest.setExpirationDate(endTime);


        // The same type split decides the endpoint: types 2 and 3 go to saveProject, all others to
        // saveSingleProject.
        if (type != 2 && type != 3) {
            saveSingleProject(projectRequest);
        } else {
            saveProject(projectRequest);
        }


    }
}
