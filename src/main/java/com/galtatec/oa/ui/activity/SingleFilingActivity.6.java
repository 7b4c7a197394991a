package com.galtatec.oa.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener{

    private TextView tv_cooperate_name;
    private EditText et_cooperate_name;
    private EditText et_professional_expertise;//专家专业特长
    private TextView tv_project_head_name;
    private TextView tv_project_head_department;
    private TextView tv_generation_name;
    private TextView tv_partner_belong_user;
    private TextView tv_user_all2;
    private LinearLayout ll_workers;
    private LinearLayout ll_project_head_name, ll_project_head_department, ll_project_head_cost_center, ll_btn, ll_workers2, ll_user_all2;
    private LinearLayout ll_generation_name;

    private int type = 0;
    private int contactType = 1;

    private String cooperateName = "";//公司名称，对接人名称
    private String cooperateNameExpert = "";//专家姓名

    private EditText et_worker_person_chat;
    private String contactUserProductLineId = "";//单位所属产品线
    private String contactDepartment = "";//单位所属部门
    private String contactDepartmentExpert = "";//专家所属部门

    private EditText et_worker_person_card;
    private String contactWechat = "";//微信号
    private String contactWechatExpert = "";//专家微信号

    private EditText et_worker_person_brand;
    private String contactIdNo = "";//身份证ID
    private String contactIdNoExpert = "";//专家ID

    private EditText et_worker_person_address;
    private String contactBankCard = "";//银行卡
    private String contactBankCardExpert = "";//专家银行卡

    private String contactBank = "";//开户行
    private String contactBankExpert = "";//专家开户行

    private CommonLabelV3Adapter commonLabelV3Adapter, commonLabelV3Adapter2;

    private TextView tv_project_head_cost_center;
    private String contactExpertSpeciality;//专家特长

    private String projectHeadName = "";//项目负责人
    private String projectHeadNameId = "";//项目负责人Id
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

    private List<UserInfoListProjectModule.ListBean> typeListEx5 = new ArrayList<>();//专家
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList7 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList3 = new ArrayList<>();//项目创收人
    private List<UserInfoListProjectModule.ListBean> typeList6 = new ArrayList<>();//项目执行团队

    private String departmentName = "";//项目负责人所属部门
    private String departmentId = "";//项目负责人所属部门Id

    private String costCenterName = "";//成本中心
    private String costCenterId = "";//成本中心Id

    private String partnerBelongUser;
    private String partnerBelongUserName;

    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();

    private String incomeUserId = "";//项目创收人Id
    private boolean isAllUser = false;//执行团队为集团全体员工

    private void setCooperateDataSecond() {
        et_professional_expertise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Speciality has a single field, so it is stored whatever contactType is.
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

            // Two sets of contact fields are kept, the plain set when contactType is 1 and the
            // expert set otherwise. Each keystroke goes to whichever set is active at that moment,
            // so switching contactType leaves the other set's values untouched.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // Passes the selection list that belongs to the active contact type, so each type
                // reopens the picker with its own earlier picks. The result comes back under
                // request code 1239.
                OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 5, "请选择@的同事", "", contactType == 1 ? typeList5 : typeListEx5, 1239);
                clearFocusableView();

            }
        });
    }

    private void setProjectHeadData() {
        ll_workers2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "whole group" flag and an explicit execution team are mutually exclusive.
                // While the flag is set, the team picker cannot be opened.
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
                List<String> listString = new ArrayList<>();
                // Collects the ids of the teams already shown. A missing adapter or an empty list
                // counts as no selection.
                if (commonLabelV3Adapter2 != null && commonLabelV3Adapter2.getList() != null && commonLabelV3Adapter2.getList().size() > 0) {
                    for (int i = 0; i < commonLabelV3Adapter2.getList().size(); i++) {
                        listString.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter2.getList().get(i)).getId());
                    }
                }
                // The flag can only be toggled while no team is selected. This is the other half
                // of the exclusion enforced in the team picker click.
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
                OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 11, "请选择项目创收人", "", typeList3, 1270);
            }
        });
        ll_project_head_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                // For types 2 and 3 this field is the income owner and is opened in picker mode
                // 11. Other types treat it as the project head and use mode 3. Both return on
                // 1238, so the result lands in the projectHead fields either way.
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
                // For types 2 and 3, the current income-owner list is passed along with the
                // department request. Other types pass null. The current departmentId is sent in
                // both cases, so the picker opens on the existing choice.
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
                OAHelp.startRealTimeRetrievalActivity(SingleFilingActivity.this, 4, "选择成本中心", costCenterId, null, 1237);
            }
        });
    }

    /**
     * Opens a related-project list for one scope: 1 contact or expert, 2 unit, 3 unit and product
     * line, 4 unit and department, 5 region. Any other position does nothing. The final argument
     * differs for each branch, from 1 to 6.
     */
    private void setCooprateMoreList(int position, String contactName, List<String> contactIdList) {
        if (position == 1) {
            //与对接人相关的项目
            if(contactType == 1){
                JumpHelp.startRequirementProjectFilingActivity(this, "7", et_cooperate_name.getText().toString().trim(), contactIdList, "", "", "",new ArrayList<>(),"", "与对接人相关的项目", 1);
            } else {
                JumpHelp.startRequirementProjectFilingActivity(this, "2", et_cooperate_name.getText().toString().trim(), contactIdList, "", "", "",new ArrayList<>(),"", "与该专家相关的项目", 2);
            }
        } else if (position == 2) {
            //与该单位相关的项目
            JumpHelp.startRequirementProjectFilingActivity(this, contactType == 1 ? "3" : "8", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), "", "",new ArrayList<>(),"", "与该单位相关的项目", 3);
        } else if (position == 3) {
            // The product-line scope always passes "4", whatever contactType is, while the other
            // scopes pick a code by contactType.
            JumpHelp.startRequirementProjectFilingActivity(this, "4", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), contactUserProductLineId, "",new ArrayList<>(),"","与该单位该产品线相关的项目", 4);
        } else if (position == 4) {
            //与单位该部门相关的项目
            JumpHelp.startRequirementProjectFilingActivity(this, contactType == 1 ? "5" : "9", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), "", contactType == 0 ?contactDepartmentExpert : contactDepartment,new ArrayList<>(),"", "与该单位该部门相关的项目", 5);
        } else if (position == 5) {
            JumpHelp.startRequirementProjectFilingActivity(this, "6", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(), "", "", setAreaListModuleList, "", "与该区域相关的项目", 6);
        }
    }

    public void getSoft() {
        // Hides the button bar while the soft keyboard is up and shows it again when the keyboard
        // closes.
        KeyboardStateObserver.getKeyboardStateObserver(SingleFilingActivity.this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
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

        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the previous
        // selection. A null intent is also skipped in every case below.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1236:
                    if (data != null) {
                        TLog.e("data", "data===:" + data.getStringExtra("txt"));
                        // Writes the returned name into the field set that matches the active
                        // contact type. The same label shows whichever name was picked last.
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
                        // Every picker returns its selection under the "typeList5" extra, whatever
                        // field it feeds. The returned list replaces typeList2, which is passed to
                        // the next picker launch as the preselection.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null && !typeList2.isEmpty() && typeList2.size() > 0) {
                            // Only the first entry is used. A null or empty list clears the name
                            // and id, so the head can be unset.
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
                            // The result is stored in the list for the active contact type. The
                            // adapter is refreshed only when a list came back.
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
                        departmentId = data.getStringExtra("depId");
                        departmentName = data.getStringExtra("depName");
                        tv_project_head_department.setText(departmentName);
                    }
                    break;
                case 1270://项目创收人
                    if (data != null) {
                        // Single choice: the first entry becomes the income owner. A null or empty
                        // result clears both the id and the label.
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
                        // Replaces the whole execution team. The adapter keeps its previous
                        // contents if no list came back.
                        typeList6 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList6));
                        if (typeList6 != null)
                            commonLabelV3Adapter2.setList(typeList6);
                    }
                    break;
                case 1403:
                    if (data != null) {
                        typeList7 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        // Same single-choice rule: the first entry sets the partner owner's name
                        // and id, and an empty result clears both.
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

}
