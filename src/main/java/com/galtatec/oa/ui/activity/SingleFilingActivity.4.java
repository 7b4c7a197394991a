package com.galtatec.oa.ui.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for filing a project, or a sub-project when type is 2 or 3, and for editing an existing
 * filing when typeId is "edit".
 */
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {
    private TextView tv_project_type;
    private LinearLayout ll_project_type;
    private EditText tv_project_name;
    private EditText et_partner_name;
    private EditText et_professional_expertise;

    private ProjectRequestParent mData;

    private String projectId = "";

    /**
     * 2 and 3 mark a sub-project under projectId; any other value is a stand-alone project with
     * its own name and income type.
     */
    private int type = 0;

    private List<CommonProjectListModule.ResultDTO> incomeTypeList = new ArrayList<>();

    private String projectName = "";
    private String incomeTypeId = "";
    private int isExternalPartner = 0;

    /**
     * 0 means the contact is an expert and 1 a partner-unit contact; any other value sends no
     * contact details at all.
     */
    private int contactType = 1;

    private String cooperateUserName = "";
    /**
     * Fields ending in Expert are read only when contactType is 0; their unsuffixed twins are read
     * only when contactType is 1.
     */
    private String cooperateUserNameExpert = "";

    private String cooperateName = "";
    private String cooperateNameExpert = "";

    private String contactUserProductLineId = "";

    private String contactDepartment = "";
    private String contactDepartmentExpert = "";

    private String contactUserPosition = "";
    private String contactExpertPost = "";
    private String contactExpertTitle = "";

    private String contactWechat = "";
    private String contactWechatExpert = "";

    private String contactIdNo = "";
    private String contactIdNoExpert = "";

    private String contactBankCard = "";
    private String contactBankCardExpert = "";

    private String contactBank = "";
    private String contactBankExpert = "";


    private String projectHeadNameId = "";
    private String departmentId = "";
    private String costCenterId = "";

    private String startTime = "";
    private String endTime = "";

    /**
     * Only the exact string "edit" selects the edit path in submit(); every other value, including
     * this default, creates a new filing.
     */
    private String typeId = "0";

    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();

    private String externalPartnerName;
    private String contactExpertSpeciality;
    private String partnerBelongUser;
    private String partnerBelongUserName;

    private String incomeUserId = "";
    private int incomeUserType = 0;
    private boolean isAllUser = false;
    private CommonItemEditTextAdapter commonItemEditTextAdapter;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private CommonLabelV3Adapter commonLabelV3Adapter2;

    /**
     * Checks fields in a fixed order and stops at the first gap, showing one toast and sending
     * nothing, so a user sees one missing field at a time.
     */
    private void submit() {
        // Editing sends only the id, contact type, filing user and, when required, the income user
        // and team; every other field is left out of the request.
        if (typeId.equals("edit")) {//编辑
            ProjectRequest projectRequest = new ProjectRequest();
            projectRequest.setContactType(contactType);
            projectRequest.setId(projectId);

            // Sub-projects only need the filing user, which the prompt calls the income earner
            // rather than the project lead.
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

                // The income user and execution team are required only when incomeUserType is 1.
                if (incomeUserType == 1) {
                    if (TextUtils.isEmpty(incomeUserId)) {
                        mToast.showMessage("请选择项目创收人", 1000);
                        return;
                    }
                    projectRequest.setIncomeUserId(incomeUserId);

                    // Choosing everyone sends the flag "1" with an empty id list, so the server
                    // must not expect ids in that case.
                    if (isAllUser) {
                        projectRequest.setTeamUserAll("1");
                        projectRequest.setTeamUserId(new ArrayList<>());
                    } else {
                        // Ids are taken from the team label adapter in display order; an empty or
                        // missing adapter counts as no team and blocks the edit.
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
            // A new request reuses mData's id when mData exists, so a draft loaded into this
            // screen is saved under its own id.
            ProjectRequest projectRequest = new ProjectRequest();
            if (mData != null)
                projectRequest.id = mData.id;

            projectRequest.dataStatus = "1";

            // A sub-project hangs under projectId and takes no name or income type of its own.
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

                if (TextUtils.isEmpty(incomeTypeId)) {
                    mToast.showMessage("请选择项目收入类型", 1000);
                    return;
                }
                projectRequest.setProjectIncomeType(incomeTypeId);
            }

            projectRequest.setIsExternalPartner(isExternalPartner);

            // The belong-user check looks at the display name only; partnerBelongUser is sent as
            // it is, even when empty.
            if (isExternalPartner == 1) {
                externalPartnerName = et_partner_name.getText().toString().trim();
                if (TextUtils.isEmpty(externalPartnerName)) {
                    mToast.showMessage("请输入外部合伙人姓名", 1000);
                    return;
                }

                projectRequest.setExternalPartnerName(externalPartnerName);

                if (TextUtils.isEmpty(partnerBelongUserName)) {
                    mToast.showMessage("请选择外部合伙人所属人", 1000);
                    return;
                }

                projectRequest.setPartnerBelongUser(partnerBelongUser);
                projectRequest.setPartnerBelongUserName(partnerBelongUserName);

            }

            projectRequest.setContactType(contactType);

            // Expert branch: name, at least one phone, unit, department, post, title and
            // speciality are all required.
            if (contactType == 0) {//专家
                if (TextUtils.isEmpty(cooperateUserNameExpert)) {
                    mToast.showMessage("请输入专家姓名", 1000);
                    return;
                }
                projectRequest.setContactUserName(cooperateUserNameExpert);

                List<String> stringList = new ArrayList<>();
                // Blank phone rows are skipped, so a list holding only blank rows is rejected by
                // the empty check below, just like a missing list.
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

                contactExpertSpeciality = et_professional_expertise.getText().toString().trim();
                if (TextUtils.isEmpty(contactExpertSpeciality)) {
                    mToast.showMessage("请输入专家专业", 1000);
                    return;
                }
                projectRequest.setContactExpertSpeciality(contactExpertSpeciality);
                // WeChat, ID number, bank card and bank are optional and are sent even when empty.
                projectRequest.setContactWechat(contactWechatExpert);
                projectRequest.setContactIdNo(contactIdNoExpert);
                projectRequest.setContactBankCard(contactBankCardExpert);
                projectRequest.setContactBank(contactBankExpert);
            } else {
                if (contactType == 1) {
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

                    // The area list must hold at least one entry; it is passed as the same list
                    // object, not a copy.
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

            // The point users are optional, so an empty list is still sent when none are chosen.
            List<String> listString = new ArrayList<>();
            if (commonLabelV3Adapter != null && commonLabelV3Adapter.getList() != null && commonLabelV3Adapter.getList().size() > 0) {
                for (int i = 0; i < commonLabelV3Adapter.getList().size(); i++) {
                    listString.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter.getList().get(i)).getId());
                }
            }
            projectRequest.setPointUserIds(listString);

            // Both branches require the same two ids and differ only in the wording of the
            // prompts.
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

            // The cost center is required for every kind of new filing.
            if (TextUtils.isEmpty(costCenterId)) {
                mToast.showMessage("请选择成本中心", 1000);
                return;
            }
            projectRequest.setCostCenterId(costCenterId);

            // Start and end dates are not checked and may go out as empty strings.
            projectRequest.setFilingsDate(startTime);
            projectRequest.setExpirationDate(endTime);

            TLog.e("projectRequest", "projectRequest:" + new Gson().toJson(projectRequest));

            // Sub-projects and stand-alone projects are saved through different calls; the request
            // built above is shared by both.
            if (type == 2 || type == 3) {
                saveProject(projectRequest);
            } else {
                saveSingleProject(projectRequest);
            }
        }
    }

    //设置项目类型
    private void setProjectData() {
        ll_project_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // With no income types loaded yet, the tap does nothing instead of opening an
                // empty picker.
                if (incomeTypeList.isEmpty()) {
                    return;
                }

                // The current incomeTypeId is passed in so the picker receives the existing
                // choice.
                CommonAlertDialog.showDialogProjectIncomeType(mContext, incomeTypeList, incomeTypeId
                        , "项目收入类型", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int postion, String id, int type, String str, boolean b, Object o) {
                                // The id is kept for the request and the label only for display,
                                // so the two stay paired only through this callback.
                                incomeTypeId = id;
                                tv_project_type.setText(str);
                            }
                        });

            }
        });
    }

}
