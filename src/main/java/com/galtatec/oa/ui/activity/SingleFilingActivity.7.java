package com.galtatec.oa.ui.activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.GetProjectCountModule;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {


    private TextView tv_cooperate_name, tv_cooperate_tro_third, tv_cooperate_tro, tv_cooperate_line, tv_cooperate_dep, tv_cooperate_area,
            tv_worker_person, tv_worker_product_line;
    private EditText et_worker_person_chat, et_worker_person_card, et_worker_person_brand, et_worker_person_address;
    private TextView tv_expert_position, tv_expert_title;
    private EditText et_professional_expertise;

    private List<CommonProjectListModule.ResultDTO> incomeTypeList = new ArrayList<>();
    private List<AreaListModule.AreaModule> areaList;
    private TextView et_worker_person_region, et_worker_person_post;
    List<String> areaStrList = new ArrayList<>();//选择的城市

    private int contactType = 1;// 1 - 员工(默认为员工)   2 - 专家
    private String contactUserProductLineId = ""; //对接人产品线id
    private String contactUserProductLine = ""; //对接人产品线名称
    private List<CommonProjectListModule.ResultDTO> contactUserProductLineList = new ArrayList<>(); // "CONTACT_PRODUCTLINE"

    private String contactDepartment = "";
    private String contactDepartmentName = "";
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<>(); // "CONTACT_USER_DEPARTMENT"

    private String contactDepartmentExpert = "";
    private String contactDepartmentNameExpert = "";
    private List<CommonProjectListModule.ResultDTO> contactDepartmentListExpert = new ArrayList<>(); // "EXPERT_DEPARTMENT"


    /**
     * Holds the joined area names filled in by the lookup in OnClickButton.
     */
    private String contactUserAreaName = "";

    private String contactUserPosition = "";//岗位
    private String contactUserPositionName = "";//岗位名称
    private List<CommonProjectListModule.ResultDTO> contactUserPositionList = new ArrayList<>(); // "CONTACT_USER_POSITION"

    private String contactExpertPost = "";//职务
    private String contactExpertPostName = "";//职务名称
    private List<CommonProjectListModule.ResultDTO> contactExpertPostList = new ArrayList<>(); // "EXPERT_POST"

    private String contactExpertTitle = "";//职称
    private String contactExpertTitleName = "";//职称名称
    private List<CommonProjectListModule.ResultDTO> contactExpertTitleList = new ArrayList<>(); // "EXPERT_TITLE"


    /**
     * Compared against "edit" and "draft" in OnClickButton. Any other value, including the default
     * "0", allows autofill and failure toasts.
     */
    private String typeId = "0";

    /**
     * Fetches the income types and five dictionaries as separate requests that can finish in any
     * order. Each list is replaced only on success; on failure or token failure it keeps its
     * previous value, an empty list at first.
     */
    private void loadIncomeData() {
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

    /**
     * Submits a single project. On success the dialog closes and event 1240 is posted before
     * finish(), so listeners learn of the save as this screen closes. On failure the dialog closes
     * and the activity stays open for another attempt.
     */
    private void saveSingleProject(ProjectRequest projectRequest) {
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

    /**
     * Same flow as saveSingleProject, sent through saveProject; both post event 1240 on success.
     */
    private void saveProject(ProjectRequest projectRequest) {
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

    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();//选择的区域，带城市

    @Override
    public void OnClickButton(int type, String userName, int userid, String errMsg, boolean isSucc, Object loginData) {
        if (isSucc) {
            switch (type) {
                case 10://搜索基础信息
                    // In edit mode the lookup result is ignored, so the contact data of a record
                    // being edited is never replaced.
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

                    if (contactType == 1) {// 员工(默认为员工)   2 - 专家
                        // Autofill only runs on a completely blank employee form. If any of these
                        // nine fields holds text, the lookup result is dropped, so nothing the
                        // user typed is overwritten.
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
                        // The expert form checks its own nine fields, with position, title and
                        // expertise in place of product line, region and post. Any non-blank one
                        // stops the autofill.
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
                    // For type 10, errMsg carries the looked-up contact as JSON rather than an
                    // error text. If parsing yields null, the form is left untouched.
                    GetProjectCountModule getProjectCountModule = new Gson().fromJson(errMsg, GetProjectCountModule.class);
                    Log.e("getProjectCountModule", "getProjectCountModule:" + new Gson().toJson(getProjectCountModule));
                    if (getProjectCountModule != null) {
                        if (contactType == 1) {

                            tv_cooperate_name.setText(getProjectCountModule.getContactUnitName());

                            // Id and display name are set together so the stored id matches the
                            // text shown.
                            contactUserProductLineId = getProjectCountModule.getContactUserProductline();
                            contactUserProductLine = getProjectCountModule.getContactUserProductlineName();
                            tv_worker_product_line.setText(getProjectCountModule.getContactUserProductlineName());

                            contactDepartment = getProjectCountModule.getContactDepartment();
                            contactDepartmentName = getProjectCountModule.getContactDepartmentName();
                            tv_worker_person.setText(getProjectCountModule.getContactDepartmentName());

                            // A null or empty area list only clears the region text; areaStrList,
                            // setAreaListModuleList and contactUserAreaName keep their earlier
                            // values.
                            if (getProjectCountModule.getContactArea() != null && getProjectCountModule.getContactArea().size() > 0) {
                                areaStrList.clear();
                                for (int i = 0; i < getProjectCountModule.getContactArea().size(); i++) {
                                    // A whole province is listed by its province name only;
                                    // otherwise each of its city names is listed.
                                    if (getProjectCountModule.getContactArea().get(i).getIsWhole() == 1) {
                                        areaStrList.add(getProjectCountModule.getContactArea().get(i).getProvinceName());
                                    } else {
                                        for (int j = 0; j < getProjectCountModule.getContactArea().get(i).getCityList().size(); j++) {
                                            areaStrList.add(getProjectCountModule.getContactArea().get(i).getCityList().get(j).getCityName());
                                        }
                                    }

                                    // Marks matching provinces and cities in the picker list so it
                                    // opens with the server's selection. Flags are only set, never
                                    // cleared, so earlier marks stay. This block sits inside the
                                    // area loop and runs once per area, checking every area each
                                    // time.
                                    if (areaList != null && areaList.size() > 0) {
                                        for (int j = 0; j < areaList.size(); j++) {
                                            for (int k = 0; k < getProjectCountModule.getContactArea().size(); k++) {
                                                if (areaList.get(j).getCode().equals(getProjectCountModule.getContactArea().get(k).getProvinceCode())) {
                                                    areaList.get(j).setAddSelect(true);
                                                    // For a whole province the "全部" entry is ticked as
                                                    // well as any codes in its city code list.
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
                                // The server's area list replaces any earlier selection rather
                                // than merging with it.
                                setAreaListModuleList = getProjectCountModule.getContactArea();
                                Log.e("areaStrList", "areaStrList-areaList:" + new Gson().toJson(areaList));
                                Log.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                                // Built from areaStrList after the loop, so it lists every whole
                                // province name and every city name in server order.
                                contactUserAreaName = ListToString.listToString(areaStrList);

                                // Counts city codes across every selected area, including areas
                                // marked whole. Example: areas with 3 and 2 city codes show
                                // "（已选择5个市）".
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

                            // Null or empty values are written as an empty string, so these fields
                            // are always overwritten.
                            et_worker_person_chat.setText(TextUtils.isEmpty(getProjectCountModule.getContactWechat()) ? "" : getProjectCountModule.getContactWechat());
                            et_worker_person_card.setText(TextUtils.isEmpty(getProjectCountModule.getContactIdNo()) ? "" : getProjectCountModule.getContactIdNo());
                            et_worker_person_brand.setText(TextUtils.isEmpty(getProjectCountModule.getContactBankCard()) ? "" : getProjectCountModule.getContactBankCard());
                            et_worker_person_address.setText(!TextUtils.isEmpty(getProjectCountModule.getContactBank()) ? getProjectCountModule.getContactBank() : "");
                        } else {//专家
                            tv_cooperate_name.setText(getProjectCountModule.getContactUnitName());

                            // Expert department, post and title go into their own fields, separate
                            // from the employee ones, so each contact type keeps its own ids and
                            // names.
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
                        // For types 11 to 15, errMsg holds the project count, which is placed
                        // inside the bold span and rendered through SpanExtTagHandler. Type 11
                        // words the sentence by contact type.
                        String docStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条与对接人相关的项目</spanExt>";
                        tv_cooperate_tro_third.setText(Html.fromHtml(docStr, null, new SpanExtTagHandler(mContext, null)));

                    } else {
                        String docStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:14px;color:#FA6400\">" + errMsg + "</spanExt>条与该专家相关的项目</spanExt>";
                        tv_cooperate_tro_third.setText(Html.fromHtml(docStr, null, new SpanExtTagHandler(mContext, null)));

                    }
                    break;
                case 12:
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
            // On failure errMsg is a message. It is shown as a toast except in draft mode, where
            // failures stay silent.
            if (!"draft".equals(typeId)) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();

            }
        }
    }
}
