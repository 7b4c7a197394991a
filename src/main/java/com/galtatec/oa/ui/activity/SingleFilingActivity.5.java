package com.galtatec.oa.ui.activity;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonItemEditTextAdapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Filing form for a cooperating unit in two modes chosen by contactType: 1 for professional
 * talent, 0 for expert. Most values are kept twice, once per mode. Count requests pass this
 * activity's OnClickButton as the callback, each tagged with its own number from 10 to 15.
 */
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {

    private LinearLayout ll_expert_position;
    private LinearLayout ll_expert_title;

    private EditText et_cooperate_name;
    private TextView tv_cooperate_name;

    private TextView tv_expert_position;
    private TextView tv_expert_title;

    private TextView et_worker_person_post;
    private TextView et_worker_person_region;
    private LinearLayout et_worker_person_post_parent;
    private LinearLayout et_worker_person_region_parent;


    private List<AreaListModule.AreaModule> areaList;

    List<String> areaStrList = new ArrayList<>();


    private TextView tv_worker_person;

    private TextView tv_worker_product_line;

    private LinearLayout tv_worker_product_line_parent;
    private LinearLayout tv_worker_person_parent;

    private RecyclerView list_cooperate_phone_list;

    private CommonItemEditTextAdapter commonItemEditTextAdapter;

    private LinearLayout ll_new_filing;

    private LinearLayout ll_cooperate_tro;
    private LinearLayout ll_cooperate_line;
    private LinearLayout ll_cooperate_dep;
    private LinearLayout ll_cooperate_area;
    private LinearLayout ll_cooperate_tro_third;

    /**
     * Starts at 1, so the talent lists and fields are used until the mode is switched. Every
     * branch below reads this value at the moment it runs.
     */
    private int contactType = 1;
    private String cooperateUserName = "";//检查更多专业人才底部检查更多参数
    private String cooperateUserNameExpert = "";//检查更多专家底部检查更多参数

    /**
     * Phone rows of each mode are kept apart so switching mode does not mix the numbers. Each list
     * starts with one blank row.
     */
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
    private String contactUserAreaName = "";
    private String contactUserPosition = "";
    private String contactUserPositionName = "";
    private List<CommonProjectListModule.ResultDTO> contactUserPositionList = new ArrayList<>();


    private String contactExpertPost = "";
    private String contactExpertPostName = "";
    private List<CommonProjectListModule.ResultDTO> contactExpertPostList = new ArrayList<>();
    private String contactExpertTitle = "";
    private String contactExpertTitleName = "";
    private List<CommonProjectListModule.ResultDTO> contactExpertTitleList = new ArrayList<>();


    /**
     * Area selection sent with count request 15. It is rebuilt from scratch on every area
     * confirmation.
     */
    List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();

    /**
     * The non-blank phone inputs, rebuilt by the adapter's type 2 callback. Phone-based requests
     * fire only while this list has at least one entry.
     */
    List<String> phoneStrSearchInput = new ArrayList<>();

    /**
     * Created with the activity on the main thread, so delayed runnables posted here run on the UI
     * thread.
     */
    private Handler handler = new Handler();


    private void setCooperateData() {

        // Emptied before any watcher is attached, so the first debounced pass finds no phones and
        // keeps the more-row hidden.
        phoneStrSearchInput.clear();
        // RxBinding emits the current text on subscribe, so this runs once after the first 800 ms
        // even without typing. Later emissions arrive only after 800 ms of quiet, on the main
        // thread.
        RxTextView.textChanges(et_cooperate_name)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //查询专业人才数量
                        if (!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())) {
                            // Both a name and at least one filled phone are required. Otherwise
                            // the row is hidden and no request goes out.
                            if (phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                                ll_cooperate_tro_third.setVisibility(View.VISIBLE);
                                RequestHelp.getCooperateDetail(SingleFilingActivity.this,
                                        contactType + "",
                                        et_cooperate_name.getText().toString().trim(),
                                        phoneStrSearchInput,
                                        10, SingleFilingActivity.this::OnClickButton);

                                // Type "2" is sent in expert mode and "7" in talent mode. The
                                // unused filters go as empty strings and an empty list.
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

        et_cooperate_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置 业务联系人
                if (contactType == 1) {
                    // Keeps the trimmed name in the field of the current mode. The field later
                    // serves as the contact-name parameter of the more-list.
                    cooperateUserName = s.toString().trim();
                } else {
                    cooperateUserNameExpert = s.toString().trim();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ll_cooperate_tro_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> cooperateArr = new ArrayList<>();
                // With no adapter or no rows, cooperateArr stays empty. The more-list below still
                // opens, with that empty list.
                if (commonItemEditTextAdapter == null || commonItemEditTextAdapter.getList() == null || commonItemEditTextAdapter.getList().size() <= 0) {
                } else {
                    for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())) {
                            cooperateArr.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                        }
                    }
                    // Rows exist but all are blank, so the row is hidden. The more-list still
                    // opens with no numbers.
                    if (cooperateArr.isEmpty()) {
                        ll_cooperate_tro_third.setVisibility(View.GONE);
                    }
                }
                // 1 selects the phone-based more-list. Units 2 to 5 below match the unit,
                // product-line, department and area rows.
                setCooprateMoreList(1, "", cooperateArr);
            }
        });


        // One blank row per mode, so the phone editor shows one input before anything is added.
        CommonEditTextListModule commonEditTextListModule = new CommonEditTextListModule();
        commonEditTextListModule.setEditTextStr("");
        phoneList.add(commonEditTextListModule);

        CommonEditTextListModule commonEditTextListModuleExpert = new CommonEditTextListModule();
        commonEditTextListModuleExpert.setEditTextStr("");
        phoneListExpert.add(commonEditTextListModuleExpert);
        // Default item params are overridden to full width and wrapped height, so each row
        // stretches across the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        list_cooperate_phone_list.setLayoutManager(layoutManager);
        // Bound to the list of the mode active at creation. Later adds and removes swap it in
        // again through setList.
        commonItemEditTextAdapter = new CommonItemEditTextAdapter(mContext, contactType, contactType == 1 ? phoneList : phoneListExpert, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                TLog.e("ss", "commonItemEditTextAdapter:" + new Gson().toJson(commonItemEditTextAdapter.getList()));
                switch (type) {
                    case 1: //移除
                        clearFocusableView();
                        switch (contactType) {
                            case 0:
                                // pos comes from the adapter row. A position outside the list
                                // makes remove throw IndexOutOfBoundsException.
                                phoneListExpert.remove(pos);
                                commonItemEditTextAdapter.setList(phoneListExpert);
                                break;
                            case 1:
                                phoneList.remove(pos);
                                commonItemEditTextAdapter.setList(phoneList);
                                break;
                        }
                        break;
                    case 2: //设置搜索关键字
                        // Rebuilt from every row on each change. Blank rows are skipped, so three
                        // rows with one filled number give a one-element list.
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

                                    // Pending runs are dropped before posting again, so only one
                                    // delayRun is queued. Repeated edits inside 800 ms keep
                                    // pushing it back.
                                    if (delayRun != null) {
                                        //每次删除所有的回调任务
                                        handler.removeCallbacks(delayRun);
                                    }

                                    handler.postDelayed(delayRun, 800);
                                    // The count request 11 goes out at once on every edit. Only
                                    // delayRun waits for the 800 ms pause.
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

        // The view is looked up here, not earlier. ll_new_filing stays null until this method has
        // run.
        ll_new_filing = $(R.id.ll_new_filing);
        ll_new_filing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                commonItemEditTextAdapter.setRequestCleFocus(true);//清除所有焦点
                // View.getFocusable() exists only from API 26, hence the version guard around the
                // log.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list:" + list_cooperate_phone_list.getFocusable());
                }
                // The new blank row goes to the current mode's list. setList hands that list back
                // to the adapter so the new row is drawn.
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


        tv_cooperate_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                //进入搜索请求接口
                OAHelp.startSingProjectSearchActivity(SingleFilingActivity.this, contactType, tv_cooperate_name.getText().toString(), tv_cooperate_name.getHint().toString(), 1236);
            }
        });


        // One unit-name change can trigger up to four counts: 12 by unit, 13 by product line, 14
        // by department, 15 by area. Each one runs only when its second field is also filled, and
        // its row is hidden otherwise.
        RxTextView.textChanges(tv_cooperate_name)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //专业人才项目备份数
                        if (!TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_tro.setVisibility(View.VISIBLE);
                            // "8" is sent in expert mode and "3" in talent mode. Only the unit
                            // name is filled in.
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
                            // Also sent by the product-line watcher below, so the count refreshes
                            // whichever of the two fields changes last.
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    "4", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    contactUserProductLineId, "", new ArrayList<>(), "", 13, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_line.setVisibility(View.GONE);
                        }

                        //对接人所属部门备份数量
                        if (!TextUtils.isEmpty(tv_worker_person.getText().toString().trim()) && !TextUtils.isEmpty(tv_cooperate_name.getText().toString().trim())) {
                            ll_cooperate_dep.setVisibility(View.VISIBLE);
                            // The department id sent is the one of the current mode: "9" with the
                            // expert id, "5" with the talent id.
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
                            // The whole area selection list goes with this request. An empty list
                            // is sent if no area was confirmed yet.
                            RequestHelp.getCooperateArchiveCount(SingleFilingActivity.this,
                                    "6", "", new ArrayList<>(), tv_cooperate_name.getText().toString().trim(),
                                    "", "", setAreaListModuleList, "", 15, SingleFilingActivity.this::OnClickButton);
                        } else {
                            ll_cooperate_area.setVisibility(View.GONE);
                        }


                    }
                });


        // Keeps the trimmed unit name per mode, like the contact-name watcher above.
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
                // 2 selects the unit-based more-list. It always passes cooperateName, the
                // talent-mode field.
                setCooprateMoreList(2, cooperateName, null);
            }
        });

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

        tv_worker_product_line_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Without loaded options the tap does nothing; no empty dialog is shown.
                if (contactUserProductLineList.isEmpty()) {
                    return;
                }

                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactUserProductLineList, contactUserProductLineId, "选择产品线", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                        // str is the id sent in request 13, value is the shown name. Setting the
                        // text starts the product-line watcher, which recounts after 500 ms.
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
                // 3 selects the product-line more-list.
                setCooprateMoreList(3, cooperateName, null);
            }
        });


        // Mirrors the department check in the unit-name watcher, so request 14 follows either
        // field.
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
                // 4 selects the department more-list.
                setCooprateMoreList(4, cooperateName, null);
            }
        });

        tv_worker_person_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // The department is picked from, and stored into, the lists of the current mode.
                // In both cases the new text triggers request 14 through the tv_worker_person
                // watcher.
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

        // Mirrors the area check in the unit-name watcher. It reruns when the region text is set
        // after a selection.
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
                // 5 selects the area more-list.
                setCooprateMoreList(5, cooperateName, null);
            }
        });

        et_worker_person_region_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // A null areaList throws here. An empty one ends the tap with no dialog.
                if (areaList.isEmpty()) {
                    return;
                }

                ExpenseAlertDialog.showDialogArea(mContext, "选择区域", areaList, "", "", false, new AreaTypeListener() {
                    @Override
                    public void ItemChooseData(int type, String str, String address, List<AreaListModule.AreaModule> list) {
                        // A type 2 result leaves the earlier area selection and text unchanged.
                        if (type != 2) {
                            // Both lists are rebuilt only from the isAddSelect flags in areaList.
                            // The list handed to this callback is not read.
                            areaStrList.clear();
                            setAreaListModuleList.clear();
                            //省  市
                            for (int i = 0; i < areaList.size(); i++) {
                                // Only a selected province gets an entry, even one with no city
                                // picked; its code list is then empty.
                                if (areaList.get(i).isAddSelect()) {
                                    SetAreaListModule setAreaListModule = new SetAreaListModule();
                                    setAreaListModule.setProvinceCode(areaList.get(i).getCode());//用于储存省代码

                                    //插入到集合
                                    List<String> validPeriodTimeFronts = new ArrayList<>();//用于储存代码list
                                    for (int p = 0; p < areaList.get(i).getCityList().size(); p++) {
                                        // A selected "全部" entry makes the province count as a
                                        // whole. Only the province name is shown, and the city
                                        // walk stops at the break.
                                        if (areaList.get(i).getCityList().get(p).getName().equals("全部")) {//判断有无选中 “全部”选项
                                            if (areaList.get(i).getCityList().get(p).isAddSelect()) { //是否选中
                                                areaStrList.add(areaList.get(i).getName());//用于储存省名字
                                                //插入到集合
                                                setAreaListModule.setIsWhole(1);//是否含有全部
                                                // Every city except index 0 is collected, so "全部" is
                                                // left out only when it is the first entry.
                                                for (int a = 0; a < areaList.get(i).getCityList().size(); a++) {
                                                    if (a != 0) {
                                                        validPeriodTimeFronts.add(areaList.get(i).getCityList().get(a).getCode());
                                                    }
                                                }
                                                setAreaListModule.setCityCodeList(validPeriodTimeFronts);
                                                break;
                                            }
                                        } else {
                                            // Without "全部", each selected city adds its code and
                                            // its own name to the display list.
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
                            // The stored area name holds just the joined names, without the count
                            // suffix shown below.
                            contactUserAreaName = ListToString.listToString(areaStrList);
                            // City count is the sum of all collected codes. A whole province with
                            // "全部" and four cities gives 4, a second province with two picked
                            // cities gives 2, and the text shows 6.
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
                clearFocusableView();
                // An empty position list ends the tap before a dialog opens.
                if (contactUserPositionList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactUserPositionList, contactUserPosition, "选择对接人职位", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String str, int pos, String value, boolean isCheck, Object object) {
                        // The id is kept for the request, the name for display.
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
                // Expert post and title dialogs open without clearing focus first, unlike the
                // other pickers.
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
}
