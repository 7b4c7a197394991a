/*
 * A form view for one lock request of lack type "6". It inflates its layout, wires its pickers
 * and, during construction, starts three asynchronous loads: the product-line choices, the
 * department choices and the province/city tree. Choices from the pickers or from setData are kept
 * in the code fields and in setAreaListModuleList. Name edits, picker choices and setData all end
 * in setDataChangeView, whose callback sets isLocking. getData runs checkData over the same
 * fields, including isLocking, and returns either a filled SaveProjectArchiveLackModule or null.
 */
package com.galtatec.oa.lock.costview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the inflated layout. It must sit in an AppCompatActivity, because setDataChangeView
 * casts its context to one.
 */
public class LockEnterpriseDepartmentRegionsView extends LinearLayout {

    /**
     * Context from the constructor; used for inflation, toasts and the dialogs, and, cast to
     * AppCompatActivity, for the lock check.
     */
    private Context mContext;

    private TextView tv_lock_provincial_experts;

    private LinearLayout ll_lock_product_line_type;
    private TextView tv_lock_product_line_type;

    private LinearLayout ll_archive_department_view;
    private TextView tv_archive_department_txt;

    private EditText et_lock_product_line_name;

    private EditText et_expert_desc;

    private LinearLayout ll_archive_area_view;

    private TextView tv_archive_area_txt;

    private LinearLayout ll_bg_color;

    /**
     * Told of one event only: clearFocusableView calls it with dialogId 5 and empty values before
     * a picker opens.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public OnClickCallBackListener getOnClickCallBackListener() {
        return onClickCallBackListener;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Constructor used when the view is inflated from XML; it stores the context and builds the
     * layout, which also starts the data loads.
     */
    public LockEnterpriseDepartmentRegionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LockEnterpriseDepartmentRegionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public LockEnterpriseDepartmentRegionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Goes through the two-argument constructor with no attributes, so initView runs there.
     */
    public LockEnterpriseDepartmentRegionsView(Context context) {
        this(context, null);
        mContext = context;
    }

    //--------------------lock-flow初始化页面-------------------

    private void initView() {
        // Inflates the layout into this LinearLayout itself, so findViewId can look up the
        // children on this view.
        inflate(mContext, R.layout.view_loack_enterprise_department_regions, this);

        findViewId();
    }

    //--------------------lock-flow设置页面数据-------------------

    private List<CommonProjectListModule.ResultDTO> productLineList = new ArrayList<>();
    /**
     * Code of the chosen product line, set by setData or the product-line dialog; checkData and
     * setDataChangeView require it to be non-empty.
     */
    private String archiveProductLineId = "";
    /**
     * Record id given to setData, empty until then; it is sent back in getData and passed to the
     * lock check.
     */
    private String id = "";

    private String archiveDepartmentId = "";
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<>();

    /**
     * Province tree from getAreaList with a 全部 entry at index 0 of each city list; the area dialog
     * reads and writes its addSelect flags.
     */
    private List<AreaListModule.AreaModule> areaList;
    /**
     * Display names of the chosen areas: a province name when the whole province is chosen,
     * otherwise each chosen city name.
     */
    private List<String> areaStrList = new ArrayList<>();
    private String contactUserAreaName = "";//联系人区域

    /**
     * Chosen areas as put into getData's result and passed to the lock check: one entry per chosen
     * province, with its code, whole flag and city codes.
     */
    private List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();
    /**
     * Set by the lock check's callback; while it is true, checkData refuses the form.
     */
    private boolean isLocking = false;//是否锁定

    /**
     * Fills the form from a saved record and rebuilds the area state from the record's province
     * list; a null record only stores the id.
     */
    public void setData( String id,SaveProjectArchiveLackModule data) {
        this.id = id;
        if (data != null) {
            // This setText fires the name watcher right away, before the codes below are assigned,
            // so that check sees the earlier values; the call at the end of this method checks
            // with the loaded ones.
            et_lock_product_line_name.setText(data.getArchiveName());

            archiveProductLineId = data.getArchiveProductline();
            tv_lock_product_line_type.setText(data.getArchiveProductlineName());

            archiveDepartmentId = data.getArchiveDepartment();
            tv_archive_department_txt.setText(data.getArchiveDepartmentName());

            et_expert_desc.setText(data.getLackReason());
            // With no saved provinces the area text is cleared, while setAreaListModuleList keeps
            // what it held before.
            if (data.getArchiveProvince() != null && data.getArchiveProvince().size()>0) {
                areaStrList.clear();
                for (int i = 0; i < data.getArchiveProvince().size(); i++) {
                    // A whole province is shown by its name alone, otherwise each of its cities is
                    // listed; for example, one whole province plus a second province with two
                    // cities gives three names.
                    if (data.getArchiveProvince().get(i).getIsWhole()==1) {
                        areaStrList.add(data.getArchiveProvince().get(i).getProvinceName());
                    }else {
                        for (int j = 0; j < data.getArchiveProvince().get(i).getCityList().size(); j++) {
                            areaStrList.add(data.getArchiveProvince().get(i).getCityList().get(j).getCityName());
                        }
                    }
                }

                // The field now refers to the record's own list object, so later clear and add
                // calls from the area dialog act on that list.
                setAreaListModuleList = data.getArchiveProvince();
                // Marks these areas in areaList if the tree has already loaded; otherwise the area
                // load does it when it arrives.
                restoreAreaSelection();
                Log.e("areaStrList", "areaStrList-areaList:" + new Gson().toJson(areaList));

                Log.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                contactUserAreaName = ListToString.listToString(areaStrList);

                // Sums the saved city codes of every province, so the count can differ from the
                // number of names shown.
                int citySum = 0;
                if (!setAreaListModuleList.isEmpty()) {
                    for (int i = 0; i < setAreaListModuleList.size(); i++) {
                        citySum += setAreaListModuleList.get(i).getCityCodeList().size();
                    }
                }

                String statName = ListToString.listToString(areaStrList);
                tv_archive_area_txt.setText(statName +"\n（已选择" + citySum + "个市）");
            }else {
                tv_archive_area_txt.setText("");
            }

            setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId,
                    archiveDepartmentId,  setAreaListModuleList);
        }
    }

    //--------------------lock-flow获取页面数据-------------------

    public SaveProjectArchiveLackModule getData() {
        // Returns null after checkData has shown its message; otherwise a new module with the
        // trimmed texts, the picked codes, the area list and lack type "6".
        if (checkData()) {
            SaveProjectArchiveLackModule data = new SaveProjectArchiveLackModule();

            data.setId(id);
            data.setArchiveName(et_lock_product_line_name.getText().toString().trim());
            // Same lack type that setDataChangeView passes to the lock check.
            data.setLackType("6");
            data.setArchiveProductline(archiveProductLineId);
            data.setArchiveDepartment(archiveDepartmentId);
            data.setProvinceList(setAreaListModuleList);
            data.setLackReason(et_expert_desc.getText().toString().trim());

            return data;
        } else {
            return null;
        }
    }

    //--------------------lock-flow校验页面数据-------------------
    private CustomToast mToast;

    /**
     * Checks in a fixed order and stops at the first failure, showing one message with duration
     * 1000: name, product line, department, area, reason, and last the lock state.
     */
    private boolean checkData() {

        if (TextUtils.isEmpty(et_lock_product_line_name.getText().toString().trim())) {
            mToast.showMessage("请输入企业名称", 1000);
            return false;
        }
        // Both the shown label and the stored code must be present, so a label without a code
        // still fails.
        if (TextUtils.isEmpty(tv_lock_product_line_type.getText().toString().trim()) || TextUtils.isEmpty(archiveProductLineId)) {
            mToast.showMessage("请选择产品线", 1000);
            return false;
        }
        if (TextUtils.isEmpty(tv_archive_department_txt.getText().toString().trim()) || TextUtils.isEmpty(archiveDepartmentId)) {
            mToast.showMessage("请选择部门", 1000);
            return false;
        }
        // Area needs both a non-empty list and non-empty text; setData clears the text when the
        // record has no provinces.
        if (setAreaListModuleList.isEmpty() || TextUtils.isEmpty(tv_archive_area_txt.getText().toString().trim())){
            mToast.showMessage("请选择区域", 1000);
            return false;
        }
        if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return false;
        }

        // Checked after every field check, so this message only appears once the form is complete.
        if (isLocking) {
            mToast.showMessage("该资源已被锁定", 1000);
            return false;
        }

        return true;
    }

    //--------------------初始化id控件-------------------

    private void findViewId() {
        // The toast is created before the listeners and the loads below can use it.
        mToast = new CustomToast(mContext);
        tv_lock_provincial_experts = (TextView) findViewById(R.id.tv_lock_provincial_experts);//本省专家

        ll_lock_product_line_type = (LinearLayout) findViewById(R.id.ll_lock_product_line_type);//产品线
        tv_lock_product_line_type = (TextView) findViewById(R.id.tv_lock_product_line_type);//产品线

        ll_archive_department_view = (LinearLayout) findViewById(R.id.ll_archive_department_view);//部门
        tv_archive_department_txt = (TextView) findViewById(R.id.tv_archive_department_txt);//部门

        et_lock_product_line_name = (EditText) findViewById(R.id.et_lock_product_line_name);//企业名称

        et_expert_desc = (EditText) findViewById(R.id.et_expert_desc);//锁定理由

        ll_archive_area_view = (LinearLayout) findViewById(R.id.ll_archive_area_view);//区域
        tv_archive_area_txt = (TextView) findViewById(R.id.tv_archive_area_txt);//区域

        ll_bg_color = (LinearLayout) findViewById(R.id.ll_bg_color);

        // Every edit of the name, including setText from setData, reruns the lock check with the
        // trimmed text and the current picks.
        et_lock_product_line_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setDataChangeView(s.toString().trim(), archiveProductLineId,
                        archiveDepartmentId, setAreaListModuleList);
            }
        });

        //---------------------点击事件----------------
        ll_lock_product_line_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and the listener told before the list is checked, so that
                // happens even when the picker does not open; an empty list means the dictionary
                // load has not succeeded.
                clearFocusableView();
                if (productLineList.isEmpty()) {
                    return;
                }

                CommonAlertDialog.showDialogProjectIncomeType(mContext, productLineList, archiveProductLineId, "请选择产品线", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int dialogId, String name, int position, String id, boolean isSelected, Object mObject) {
                        // The callback's name argument is stored as the code and its id argument
                        // is shown as the label; the department picker does the same.
                        archiveProductLineId = name;
                        tv_lock_product_line_type.setText(id);
                        setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId,
                                archiveDepartmentId, setAreaListModuleList);
                    }
                });
            }
        });

        // Same flow as the product-line picker, over the department dictionary.
        ll_archive_department_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactDepartmentList.isEmpty()) {
                    return;
                }

                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactDepartmentList, archiveDepartmentId, "请选择部门", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int dialogId, String name, int position, String id, boolean isSelected, Object mObject) {
                        archiveDepartmentId = name;
                        tv_archive_department_txt.setText(id);
                        setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId,
                                archiveDepartmentId, setAreaListModuleList);
                    }
                });
            }
        });

        ll_archive_area_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // A null or empty tree means getAreaList has not succeeded yet, so the click only
                // clears focus.
                if (areaList == null || areaList.isEmpty()) {
                    return;
                }

                // The dialog edits the addSelect flags inside areaList; the callback rebuilds the
                // selection from those flags and does not read its own list argument.
                ExpenseAlertDialog.showDialogArea2(mContext, "请选择区域", areaList, "", "", false, new AreaTypeListener() {
                    @Override
                    public void ItemChooseData(int id, String name, String code, List<AreaListModule.AreaModule> areaListModuleList) {
                        // Any answer other than id 2 rebuilds both area lists from scratch; id 2
                        // leaves the previous choice and text unchanged.
                        if (id != 2) {
                            areaStrList.clear();
                            setAreaListModuleList.clear();
                            for (int i = 0; i < areaList.size(); i++) {
                                // Only provinces flagged addSelect produce an entry.
                                if (areaList.get(i).isAddSelect()) {
                                    SetAreaListModule setAreaListModule = new SetAreaListModule();
                                    setAreaListModule.setProvinceCode(areaList.get(i).getCode());

                                    List<String> cityCodeList = new ArrayList<>();
                                    for (int j = 0; j < areaList.get(i).getCityList().size(); j++) {
                                        // The 全部 entry sits at index 0, so it is seen before any
                                        // city of the same province.
                                        if (areaList.get(i).getCityList().get(j).getName().equals("全部")) {
                                            if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                                areaStrList.add(areaList.get(i).getName());
                                                // With 全部 chosen the province counts as whole: its
                                                // name is shown, and every city code except index 0
                                                // is collected whatever the single cities' flags
                                                // say, then the break ends the scan; for example,
                                                // cities [全部, A, B, C] give one name and codes A, B,
                                                // C.
                                                setAreaListModule.setIsWhole(1);

                                                for (int k = 0; k < areaList.get(i).getCityList().size(); k++) {
                                                    if (k != 0) {
                                                        cityCodeList.add(areaList.get(i).getCityList().get(k).getCode());
                                                    }
                                                }

                                                setAreaListModule.setCityCodeList(cityCodeList);
                                                break;
                                            }
                                        } else {
                                            // Without 全部 only flagged cities count; for example, A
                                            // and C chosen give names A and C and codes [A, C].
                                            if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                                cityCodeList.add(areaList.get(i).getCityList().get(j).getCode());
                                                areaStrList.add(areaList.get(i).getCityList().get(j).getName());
                                                TLog.e("选择区域", "选择区域33:" + new Gson().toJson(cityCodeList));
                                            }
                                        }
                                        // The same list object is set on each pass, so the entry
                                        // ends up holding every code collected.
                                        setAreaListModule.setCityCodeList(cityCodeList);
                                    }

                                    // A flagged province with no chosen city still adds an entry,
                                    // with an empty code list and no name.
                                    setAreaListModuleList.add(setAreaListModule);
                                }
                            }

                            TLog.e("areaStrList", "areaStrList1:" + new Gson().toJson(areaStrList));
                            TLog.e("areaStrList", "areaStrList2:" + new Gson().toJson(setAreaListModuleList));
                            TLog.e("areaStrList", "areaStrList3:" + ListToString.listToString(areaStrList));
                            // Sums the code-list sizes; with the examples above, a whole province
                            // of A, B, C plus cities A and C of another province give 已选择5个市.
                            int citySum = 0;
                            if (!setAreaListModuleList.isEmpty()) {
                                for (int i = 0; i < setAreaListModuleList.size(); i++) {
                                    citySum += setAreaListModuleList.get(i).getCityCodeList().size();
                                }
                            }

                            String statName = ListToString.listToString(areaStrList);
                            tv_archive_area_txt.setText(statName + "\n（已选择" + citySum + "个市）");

                            // Rechecks the lock with the new area list.
                            setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId,
                                    archiveDepartmentId, setAreaListModuleList);

                        }
                    }
                });
            }
        });

//--------------------加载数据-------------------
        LoadEnterpriseData();
    }

    //--------------------加载数据-------------------

    private void LoadEnterpriseData() {
        // Fills the product-line picker; on failure or token failure the list stays empty and its
        // click does nothing.
        OARequestApi.getSysDictByParentCode("CONTACT_PRODUCTLINE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                productLineList = data.getResult();
            }

            @Override
            public void onFailure(int statusCode, String errString) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        // Same for the department picker, with the same silent failure.
        OARequestApi.getSysDictByParentCode("CONTACT_USER_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                contactDepartmentList = data.getResult();
            }

            @Override
            public void onFailure(int statusCode, String errString) {
            }

            @Override
            public void onTokenFail() {
            }
        });

        // Prepares the province tree for the area dialog before storing it.
        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onSuccess(AreaListModule data) {
                if (data != null && data.getResult() != null && data.getResult().size()>0) {
                    for (int i = 0; i < data.getResult().size(); i++) {
                        // Only the first province gets select true; this flag is separate from
                        // addSelect, which marks chosen areas.
                        if (i == 0) {
                            data.getResult().get(i).setSelect(true);
                        } else {
                            data.getResult().get(i).setSelect(false);
                        }

                        // Prepends a 全部 city that carries the province's own code; the area
                        // callback and restoreAreaSelection recognise it by that name.
                        AreaListModule.AreaModule areaModule = new AreaListModule.AreaModule();
                        areaModule.setCode(data.getResult().get(i).getCode());
                        areaModule.setProvinceCode(data.getResult().get(i).getCode());
                        areaModule.setName("全部");
                        data.getResult().get(i).getCityList().add(0, areaModule);
                    }

                    // areaList stays null until this succeeds, so area clicks are ignored until
                    // then. Areas restored earlier by setData get their selection flags here.
                    areaList = data.getResult();
                    restoreAreaSelection();
                }
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                // Unlike the dictionary loads, a failed area load is shown to the user.
                mToast.showMessage(errString,1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * Marks the saved provinces and cities of setAreaListModuleList as chosen in areaList, once
     * that has loaded; setData and the area list's answer both call it, whichever comes last.
     */
    private void restoreAreaSelection() {
        if (areaList != null && areaList.size()>0) {
            for (int j = 0; j < areaList.size(); j++) {
                for (int k = 0; k < setAreaListModuleList.size(); k++) {
                    // Provinces match on code; a saved province that is not in the tree is
                    // ignored.
                    if (areaList.get(j).getCode().equals(setAreaListModuleList.get(k).getProvinceCode())) {
                        areaList.get(j).setAddSelect(true);
                        // A whole province marks its 全部 entry; its city codes are still matched
                        // below as well.
                        if (setAreaListModuleList.get(k).getIsWhole()==1) {
                            for (int l = 0; l < areaList.get(j).getCityList().size(); l++) {
                                if (areaList.get(j).getCityList().get(l).getName().equals("全部")) {
                                    areaList.get(j).getCityList().get(l).setAddSelect(true);
                                }
                            }
                        }
                        // Each city whose code is in the saved list is marked; flags are only ever
                        // set to true here, never cleared.
                        for (int l = 0; l < areaList.get(j).getCityList().size(); l++) {
                            for (int m = 0; m < setAreaListModuleList.get(k).getCityCodeList().size(); m++) {
                                if (areaList.get(j).getCityList().get(l).getCode().equals(setAreaListModuleList.get(k).getCityCodeList().get(m))) {
                                    areaList.get(j).getCityList().get(l).setAddSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //--------------------校验数据适配页面数据-------------------

    private void setDataChangeView(String archiveName, String archiveProductline,
                                   String archiveDepartment, List<SetAreaListModule> setAreaListModuleList) {
        // Returns without a check, leaving isLocking as it was, until name, product line,
        // department and at least one area are all present.
        if (TextUtils.isEmpty(archiveName) ||TextUtils.isEmpty(archiveProductline) ||TextUtils.isEmpty(archiveDepartment)
                ||setAreaListModuleList == null ||setAreaListModuleList.isEmpty()) {
            return;
        }

        // The cast requires the host context to be an AppCompatActivity; isLocking holds whatever
        // this callback last reported.
        RequestHelp.assertArchiveLack((AppCompatActivity) mContext, "6",id,archiveName,archiveProductline,
                archiveDepartment, setAreaListModuleList, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int dialogId, String name, int position, String id, boolean isSelected, Object mObject) {
                        // dialogId 2 marks the record as locked for checkData; any other value
                        // clears the flag.
                        if (dialogId==2) {
                            isLocking = true;
                        }else {
                            isLocking = false;
                        }
                    }
                });
    }

    //--------------------清除对焦页面-------------------

    private void clearFocusableView() {
        // Event code 5 with empty values lets the owner react before a picker opens.
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", 0, "", false, null);
        }

        // Focus is cleared from both text fields and from the view itself before a dialog opens.
        et_lock_product_line_name.clearFocus();
        et_expert_desc.clearFocus();
        this.clearFocus();
    }
}
