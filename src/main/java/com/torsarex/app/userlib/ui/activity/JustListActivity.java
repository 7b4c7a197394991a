/*
 * Lets the user pick or type one profile attribute (identity, gender, education, department,
 * title, post or repair speciality), chosen by the int "type" extra. getBundleExtras stores the
 * type, and initViewsAndEvents sends it to initList or initGender. Those build the title bar, the
 * right-button save handler and a single-choice list, which is filled asynchronously from
 * UserRequestApi and pre-checked against the value cached in UserPreferences. Saving goes through
 * saveUserData or saveEvent, which update the server, patch the cached UserInfoModel, post
 * EventCenter(102), return RESULT_OK and finish. MANUSPEC_CHOOSE instead returns the chosen
 * speciality in the result Intent. The save handlers and list callbacks share choosePosition,
 * chooseId, chooseName, data and oriModelList.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.GenderModel;
import com.torsarex.app.userlib.model.ListTypeModel;
import com.torsarex.app.userlib.model.ListUserSpecialityModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityForRequestTempModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;
import com.torsarex.app.userlib.ui.adapter.GenderAdapter;
import com.torsarex.app.userlib.ui.adapter.ListTypeAdapter;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * initViewsAndEvents switches on the type field, so type must be stored by getBundleExtras before
 * that call; otherwise it keeps its default of 0 and the screen behaves as IDENTITY.
 */
public class JustListActivity extends BaseActivity {
    private static final String TAG = JustListActivity.class.getSimpleName();
    /**
     * Values of the "type" extra; each one selects the title, hint, dictionary code, visible
     * widgets and save path in initViewsAndEvents and initList.
     */
    public static final int IDENTITY = 0;
    public static final int GENDER = 1;
    public static final int MASTER = 2;
    public static final int DEPT = 3;
    public static final int ZHICHENG = 4;
    public static final int JOB = 5;
    public static final int MANUSPEC = 6;
    public static final int MANUSPEC_CHOOSE = 7;
    public static final int IDENTITY_TWE = 8;


    /**
     * Stays 0 (IDENTITY) when the extras are missing or reading them throws.
     */
    private int type;
    /**
     * Read only by initGender, where gAdapter.setSelectedValue turns it into the position to
     * pre-check.
     */
    private String value;
    private ListView list;
    private TextView txt_approval;
    private EditText edit;
    private RelativeLayout quick_layout;
    private ListTypeAdapter adapter;
    /**
     * Backing list of ListTypeAdapter; the request callbacks clear and refill this same list in
     * place, so the adapter keeps its reference and only needs notifyDataSetChanged.
     */
    private List<ListTypeModel> data = new ArrayList<>();
    private GenderAdapter gAdapter;
    private List<GenderModel> gData = new ArrayList<>();
    /**
     * -1 means nothing selected; the IDENTITY, IDENTITY_TWE, MASTER and gender save handlers
     * refuse to save while it is -1. It is set by item clicks, by initGender and by the
     * preselection in getListByTypeCode.
     */
    private int choosePosition = -1;
    /**
     * Snapshot taken when the instance is created; getTypeModel, getOtherInfo and the MANUSPEC
     * save read it, while savePreferenceNew and savePreference re-read UserPreferences.
     */
    UserInfoModel userInfo = UserPreferences.getUserInfo();
    /**
     * Zero or one entry describing the currently saved value, built by getTypeModel before any
     * request is sent; the success callbacks compare each fetched item against it to pre-check the
     * list.
     */
    private List<ListTypeModel> oriModelList;
    /**
     * 当前选中项的ID和名称
     */
    private String chooseId;
    /**
     * For the typed types, a save whose edit text still equals chooseName is sent with chooseId;
     * any other text is sent as free text.
     */
    private String chooseName;
    /**
     * 保存维修专长Model
     */
    private List<UserSpecialityModel> specialityModels;
    /**
     * 临时维修专长Model，只用于选择专长跳转保存以用于得到专长列表
     */
    private List<UserSpecialityModel> tempSpecialityModels;
    /**
     * 使用特定值来控制右上角名称
     */
    private String rightTextValue = "保存";

    /**
     * Opens this screen through ARouter so the result comes back to mActivity with requestCode;
     * the bundle is expected to carry "type", plus "value" for gender or "data" for
     * MANUSPEC_CHOOSE.
     */
    public static void actionStartForResult(BaseActivity mActivity, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/UserLib/JustListActivity").with(bundle).navigation(mActivity, requestCode);
    }

    /**
     * Navigates without an activity or request code, so no result is delivered to the caller.
     */
    public static void actionStart(Context mContext, Bundle bundle) {
        ARouter.getInstance().build("/UserLib/JustListActivity").with(bundle).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_just_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception here, such as a NullPointerException from null extras, is swallowed,
        // leaving type at 0 and value and tempSpecialityModels null.
        try {
            type = extras.getInt("type");
            value = extras.getString("value");
            // Unchecked cast of the serialized "data" extra; getTypeModel uses only its first
            // element to find the preselected speciality.
            if (type == MANUSPEC_CHOOSE) {
                tempSpecialityModels = (List<UserSpecialityModel>) extras.getSerializable("data");
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void initViewsAndEvents() {
        txt_approval = $(R.id.txt_approval);
        quick_layout = $(R.id.quick_layout);
        edit = $(R.id.edit);
        // quick_layout, which holds the free-text edit box, is shown only for DEPT, ZHICHENG, JOB,
        // MANUSPEC and MANUSPEC_CHOOSE; the other types save purely from the list selection.
        switch (type) {
            case IDENTITY:
                initList("认证身份", null, "RZSF");
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.GONE);
                break;
            case GENDER:
                initGender();
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.GONE);
                break;
            case MASTER:
                initList("学历", null, "XUEWEI");
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.GONE);
                break;
            case DEPT:
                initList("所在科室", "请输入所在的科室", "DEPT");
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.VISIBLE);
                break;
            case ZHICHENG:
                initList("职称", "请输入获得的职称", "ZHICHENG");
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.VISIBLE);
                break;
            case JOB:
                initList("职务", "请输入职务", "ZHIWU");
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.VISIBLE);
                break;
            case MANUSPEC:
                initList("维修专长", "请输入维修专长", null);
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.VISIBLE);
                break;
            case MANUSPEC_CHOOSE:
                // Must be assigned before initList, because initList reads rightTextValue when it
                // builds the right button.
                rightTextValue = "确定";
                initList("维修专长", "请输入维修专长", null);
                // The edit box is hidden because the MANUSPEC_CHOOSE save reads only chooseName
                // and chooseId, which list clicks set.
                edit.setVisibility(View.GONE);
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.VISIBLE);
                break;
            case IDENTITY_TWE:
                // Same screen as IDENTITY but loads a different dictionary code; its save sends
                // authenticationType "1" instead of "0".
                initList("认证身份", null, "JGRZSF");
                txt_approval.setVisibility(View.GONE);
                quick_layout.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * 获取用户手动填写的其他信息
     *
     * @param type
     * @return
     */
    private String getOtherInfo(int type) {
        // Returns the free text the user saved earlier for types that accept it; every other type
        // gets an empty string, so initList leaves the edit box untouched.
        switch (type) {
            case DEPT:
                return userInfo.getOtherDeptName();
            case ZHICHENG:
                return userInfo.getOtherTitleName();
            case JOB:
                return userInfo.getOtherpostName();
            case MANUSPEC:
                return userInfo.getOtherSpecialityList();
            default:
                return "";
        }
    }

    /**
     * 获取当前类型下用户已选的数据
     *
     * @param type
     * @return
     */
    private List<ListTypeModel> getTypeModel(int type) {
        // Builds at most one ListTypeModel from the cached profile. IDENTITY through JOB always
        // add an entry, even when its id or name is empty. MANUSPEC and MANUSPEC_CHOOSE add one
        // only when their speciality list is non-empty, and GENDER or unknown types return an
        // empty list. Only the first speciality is used, so a user with specialities [A, B] gets a
        // list holding just A.
        List<ListTypeModel> listId = new ArrayList<>();
        ListTypeModel modelId;
        switch (type) {
            case IDENTITY:
            case IDENTITY_TWE:
                modelId = new ListTypeModel();
                modelId.setId(userInfo.getIdentity());
                modelId.setName(userInfo.getIdentityName());
                listId.add(modelId);
                break;
            case MASTER:
                modelId = new ListTypeModel();
                modelId.setId(userInfo.getMasterId());
                modelId.setName(userInfo.getMasterName());
                listId.add(modelId);
                break;
            case DEPT:
                modelId = new ListTypeModel();
                modelId.setId(userInfo.getDeptId());
                modelId.setName(userInfo.getDeptName());
                listId.add(modelId);
                break;
            case ZHICHENG:
                modelId = new ListTypeModel();
                modelId.setId(userInfo.getTitleId());
                modelId.setName(userInfo.getTitleName());
                listId.add(modelId);
                break;
            case JOB:
                modelId = new ListTypeModel();
                modelId.setId(userInfo.getPostId());
                modelId.setName(userInfo.getPostName());
                listId.add(modelId);
                break;
            case MANUSPEC: {
                List<UserSpecialityModel> userSpecialityModels = userInfo.getUserSpecialityList();
                if (userSpecialityModels != null && userSpecialityModels.size() > 0) {
                    UserSpecialityModel userSpecialityModel = userSpecialityModels.get(0);
                    modelId = new ListTypeModel();
                    modelId.setId(userSpecialityModel.getProductLineId());
                    modelId.setName(userSpecialityModel.getProductLineName());
                    listId.add(modelId);
                }
                break;
            }
            case MANUSPEC_CHOOSE: {
                if (tempSpecialityModels != null && tempSpecialityModels.size() > 0) {
                    UserSpecialityModel userSpecialityModel = tempSpecialityModels.get(0);
                    modelId = new ListTypeModel();
                    modelId.setId(userSpecialityModel.getProductLineId());
                    modelId.setName(userSpecialityModel.getProductLineName());
                    listId.add(modelId);
                }

                break;
            }


            default:
                break;
        }
        return listId;
    }

    /**
     * 针对不同类型设置标题、表头
     *
     * @param typeCode
     */
    private void initList(String title, String headInfo, String typeCode) {
        // A null hint, as passed for IDENTITY and MASTER, clears any hint.
        edit.setHint(headInfo);
        // Set before either request starts, because the success callbacks read oriModelList to
        // pre-check the matching row.
        oriModelList = getTypeModel(type);
        int size = oriModelList.size();

        // An empty id leaves chooseId null, and an empty name falls back to the saved free text.
        // For example, deptName "" with otherDeptName "ICU" puts "ICU" in the box while chooseName
        // stays null, so an unchanged save is sent as free text under "dept".
        if (size == 1) {
            ListTypeModel listId = oriModelList.get(0);
            String id = listId.getId();
            String name = listId.getName();
            if (!TextUtils.isEmpty(id)) {
                chooseId = id;
            }
            if (!TextUtils.isEmpty(name)) {
                chooseName = listId.getName();
                edit.setText(chooseName);
                edit.setSelection(edit.getText().length());
            } else {
                String otherInfo = getOtherInfo(type);
                if (!TextUtils.isEmpty(otherInfo)) {
                    edit.setText(otherInfo);
                    edit.setSelection(edit.getText().length());
                }
            }
        } else if (size == 0) {
            String otherInfo = getOtherInfo(type);
            if (!TextUtils.isEmpty(otherInfo)) {
                edit.setText(otherInfo);
                edit.setSelection(edit.getText().length());
            }
        }
        // The right-button handler runs when the user taps save and decides, per type, between an
        // id-based save, a free-text save or returning a result.
        mTitleBarView.setRightText(rightTextValue, getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces counts as empty and triggers the prompt
                // instead of a save.
                String info = edit.getText().toString().trim();

                switch (type) {
                    // Sends the tapped item's id and the authenticationType pair; the name travels
                    // only to savePreferenceNew for the local cache.
                    case IDENTITY: {
                        if (choosePosition != -1) {
                            saveUserData("identityId", ((ListTypeModel) adapter.getItem(choosePosition)).getId(), ((ListTypeModel) adapter.getItem(choosePosition)).getName(), "authenticationType", "0");
                        } else {
                            mToast.showMessage("请选择认证身份", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case IDENTITY_TWE: {
                        if (choosePosition != -1) {
                            saveUserData("identityId", ((ListTypeModel) adapter.getItem(choosePosition)).getId(), ((ListTypeModel) adapter.getItem(choosePosition)).getName(), "authenticationType", "1");
                        } else {
                            mToast.showMessage("请选择认证身份", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    // Passes the edit text as the cached name; a list click has already copied the
                    // item name into the box.
                    case MASTER: {
                        if (choosePosition != -1) {
                            saveUserData("masterId", ((ListTypeModel) adapter.getItem(choosePosition)).getId(), info, "", "");
                        } else {
                            mToast.showMessage("请选择学历", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    // Example: tapping item "Surgery" sets chooseName and chooseId, and saving
                    // unchanged sends deptId. Editing the text to "Surgery 2" sends it as "dept",
                    // after which savePreferenceNew clears the cached deptId and deptName.
                    case DEPT: {
                        if (!StringUtils.isStringEmpty(info)) {
                            if (TextUtils.equals(info, chooseName)) {
                                saveUserData("deptId", chooseId, info, "", "");
                            } else {
                                saveUserData("dept", info, "", "", "");
                            }
                        } else {
                            mToast.showMessage("请输入所在科室", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case GENDER: {
                        if (choosePosition != -1) {
                            saveEvent(null, ((GenderModel) adapter.getItem(choosePosition)).getId(), null, null, null, null, null, null, null, null, null);
                        } else {
                            mToast.showMessage("请选择性别", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case ZHICHENG: {
                        if (!StringUtils.isStringEmpty(info)) {
                            if (TextUtils.equals(info, chooseName)) {
                                saveUserData("titleId", chooseId, info, "", "");
                            } else {
                                saveUserData("titleName", info, "", "", "");
                            }
                        } else {
                            mToast.showMessage("请输入获得的职称", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case JOB: {
                        if (!StringUtils.isStringEmpty(info)) {
                            if (TextUtils.equals(info, chooseName)) {
                                saveUserData("postId", chooseId, info, "", "");
                            } else {
                                saveUserData("postName", info, "", "", "");
                            }
                        } else {
                            mToast.showMessage("请输入职务", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case MANUSPEC: {
                        if (!StringUtils.isStringEmpty(info)) {
                            if (TextUtils.equals(info, chooseName)) {
                                // Builds a one-element array {productLineId, brand ids} and
                                // serializes it with Gson into the userSpecialityLists argument of
                                // updateUserV2.
                                UserSpecialityForRequestTempModel[] userSpecialityForRequestModel = new UserSpecialityForRequestTempModel[1];
                                UserSpecialityForRequestTempModel model = new UserSpecialityForRequestTempModel();
                                model.setProductLineId(chooseId);
                                // specialityModels stays null until getSpecialList succeeds, so
                                // before that the brands come from the user's cached speciality
                                // list.
                                String[] brands = convertToBrandList(specialityModels != null ? specialityModels : userInfo.getUserSpecialityList(), chooseId);
                                model.setBrandList(brands);
                                userSpecialityForRequestModel[0] = model;
                                String userSpecialityLists = new Gson().toJson(userSpecialityForRequestModel);
                                saveEvent(null, null, null, null, null, null, null, null, null, userSpecialityLists, null);
                            } else {
                                // Free text goes to the otherSpecialityList parameter instead of a
                                // speciality id.
                                saveEvent(null, null, null, null, null, null, null, null, null, null, info);
                            }
                        } else {
                            mToast.showMessage("请输入维修专长", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case MANUSPEC_CHOOSE: {
                        // No server call here: the chosen speciality, without a brand list, is
                        // returned to the caller under "datas" with RESULT_OK.
                        if (!StringUtils.isStringEmpty(chooseName)) {
                            UserSpecialityModel candidate = new UserSpecialityModel();
                            candidate.setProductLineId(chooseId);
                            candidate.setProductLineName(chooseName);
                            List<UserSpecialityModel> newDatas = new ArrayList<>();
                            newDatas.add(candidate);
                            Intent intent = new Intent();
                            intent.putExtra("datas", (Serializable) newDatas);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            mToast.showMessage("请选择维修专长", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                }
            }
        });
        // The title bar and status bar are styled after the right text is set; initGender repeats
        // the same calls.
        initTitleBar(mTitleBarView, title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        list = $(R.id.list);
        if (type != MANUSPEC) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        // The adapter starts on the empty data list, which getSpecialList or getListByTypeCode
        // fills later.
        adapter = new ListTypeAdapter(data, JustListActivity.this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copying the name into the edit box keeps the text equal to chooseName, which is
                // what makes the save handlers use chooseId instead of free text.
                choosePosition = position;
                chooseName = data.get(position).getName();
                edit.setText(chooseName);
                edit.setSelection(edit.getText().length());
                chooseId = data.get(position).getId();
            }
        });
        //如果是维修专长
        if (type == MANUSPEC || type == MANUSPEC_CHOOSE) {
            getSpecialList();
        } else {
            getListByTypeCode(typeCode);
        }
    }

    /**
     * 通过选择得到专长ID转换为品牌列表
     *
     * @param userSpecialityModels
     * @param chooseId
     * @return
     */
    private String[] convertToBrandList(List<UserSpecialityModel> userSpecialityModels, String chooseId) {
        // Returns the brand ids of the first speciality whose productLineId equals chooseId, or an
        // empty array when none matches. Example: models [{id "5", brands [b1, b2]}] with chooseId
        // "5" yield the two brand ids in their original order.
        String[] brands = {};
        int length = userSpecialityModels.size();
        for (int i = 0; i < length; i++) {
            UserSpecialityModel model = userSpecialityModels.get(i);
            if (TextUtils.equals(model.getProductLineId(), chooseId)) {
                List<DictionaryModel> zhuanchangBrandModel = model.getBrandlist();
                int length_size = zhuanchangBrandModel.size();
                brands = new String[length_size];
                for (int j = 0; j < length_size; j++) {
                    brands[j] = zhuanchangBrandModel.get(j).getId();
                }
                break;
            }
        }
        return brands;
    }

    /**
     * 获取维修专长列表
     */
    private void getSpecialList() {
        UserRequestApi.getSpecialityList(new BaseRequestApi.ResponseMoldel<ListUserSpecialityModel>() {
            @Override
            public void onSuccess(ListUserSpecialityModel result) {
                // Clears the adapter's list in place, so repeated loads do not append duplicates.
                data.removeAll(data);
                List<Integer> chooseIds = new ArrayList<Integer>();
                // Kept so that a later MANUSPEC save can look up brand ids from the fetched list.
                specialityModels = result.getUserSpecialityList();
                int length = specialityModels.size();
                int size = oriModelList.size();
                for (int i = 0; i < length; i++) {
                    ListTypeModel temp = new ListTypeModel();
                    temp.setName(specialityModels.get(i).getProductLineName());
                    temp.setId(specialityModels.get(i).getProductLineId());
                    data.add(temp);
                    // Rows are pre-checked only when the cached value gave exactly one entry and
                    // equalsModel matches it.
                    if (size == 1) {
                        ListTypeModel tempOri = oriModelList.get(0);
                        boolean equess = temp.equalsModel(tempOri);
                        if (equess) {
                            chooseIds.add(i);
                        }
                    }
                }
                // Notified before setItemChecked so that the checked positions already exist in
                // the list.
                adapter.notifyDataSetChanged();
                int choose_size = chooseIds.size();
                if (choose_size > 0) {
                    for (int j = 0; j < choose_size; j++) {
                        Log.e(TAG, "current: " + j);
                        // Only the checked state is set here; choosePosition is left alone, and
                        // the speciality saves rely on chooseName and the edit text instead.
                        list.setItemChecked(chooseIds.get(j), true);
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

    /**
     * Gender has its own save handler, always labelled "保存", which reads from gAdapter and saves
     * through saveUserData with the "gender" key.
     */
    private void initGender() {
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePosition != -1) {
                    saveUserData("gender", ((GenderModel) gAdapter.getItem(choosePosition)).getId(), "", "", "");
                } else {
                    mToast.showMessage("请选择性别", Toast.LENGTH_SHORT);
                }
            }
        });
        initTitleBar(mTitleBarView, "性别", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        list = $(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        GenderModel dataF = new GenderModel();
        dataF.setId("0");
        dataF.setValue("女");
        GenderModel dataM = new GenderModel();
        dataM.setId("1");
        dataM.setValue("男");
        // The id "1" item is added first, so position 0 maps to id "1" and position 1 maps to id
        // "0".
        gData.add(dataM);
        gData.add(dataF);
        gAdapter = new GenderAdapter(gData, JustListActivity.this);
        list.setAdapter(gAdapter);
        // The position returned for the incoming value is stored as choosePosition, so an
        // unchanged save resends the current gender.
        choosePosition = gAdapter.setSelectedValue(value);
        list.setItemChecked(choosePosition, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is recorded; the id is looked up from gAdapter when saving.
                choosePosition = position;
            }
        });
    }

    /**
     * Loads the dictionary for typeCode into data and pre-checks the row matching the cached
     * value.
     */
    private void getListByTypeCode(String typeCode) {
        UserRequestApi.getListByTypeCode(typeCode, new BaseRequestApi.ResponseMoldel<ListTypeModel[]>() {
            @Override
            public void onSuccess(ListTypeModel[] result) {
                data.removeAll(data);
                List<Integer> chooseIds = new ArrayList<Integer>();
                int length = result.length;
                int size = oriModelList.size();
                // An empty result leaves the list empty after it is cleared.
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        Log.e(TAG, "result[i]: " + result[i].toString());
                        data.add(result[i]);
                        // With one cached entry, each row that equalsModel matches is collected
                        // for checking.
                        if (size == 1) {
                            ListTypeModel temp = oriModelList.get(0);
                            boolean equess = result[i].equalsModel(temp);
                            if (equess) {
                                chooseIds.add(i);
                            }
                        }

                    }
                }

                adapter.notifyDataSetChanged();
                int choose_size = chooseIds.size();
                if (choose_size > 0) {
                    for (int j = 0; j < choose_size; j++) {
                        list.setItemChecked(chooseIds.get(j), true);
                        // Setting choosePosition here lets IDENTITY or MASTER resave the current
                        // value without a tap; with several matches the last index wins.
                        choosePosition = chooseIds.get(j);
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

    /**
     * 保存用户资料并且更新本地的登录信息
     *
     * @param desc
     * @param value
     * @param name
     * @param desc2
     * @param value2
     */
    private void saveUserData(final String desc, final String value, final String name, final String desc2, final String value2) {
        // Sends desc/value and the optional desc2/value2 pair. On success it patches the cache,
        // shows a toast, returns RESULT_OK and finishes. On failure it shows the server message
        // and stays open; a token failure does nothing.
        UserRequestApi.updateUserV3(desc, value, desc2, value2, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel result) {
                // The cache is changed only after the server accepts the update, and name is used
                // only for this local copy.
                savePreferenceNew(desc, value, name, value2);
                mToast.showMessage("修改成功！", Toast.LENGTH_LONG);
                // 保存成功之后，设置result
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage("修改失败，原因是：" + msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 用于更新本地信息，发事件，通知对应页面更新
     *
     * @param desc
     * @param value
     * @param name
     * @param value2
     */
    private void savePreferenceNew(String desc, String value, String name, String value2) {
        // Re-read instead of using the field, so edits made since the activity opened are kept; if
        // nothing is cached, nothing is stored and no event is posted.
        UserInfoModel userInfo = UserPreferences.getUserInfo();

        if (userInfo != null) {
            // An id-based key and its free-text key clear each other. For example, "dept" with
            // value "ICU" stores deptId "", deptName "" and otherDeptName "ICU", while "deptId"
            // clears otherDeptName.
            switch (desc) {
                case "identityId":
                    userInfo.setIdentityName(name);
                    userInfo.setIdentity(value);
                    // value2 is "0" or "1" from the identity save handlers; a non-numeric string
                    // would throw NumberFormatException.
                    userInfo.setAuthenticationType(Integer.parseInt(value2));
                    break;
                case "masterId":
                    userInfo.setMasterId(value);
                    userInfo.setMasterName(name);
                    break;
                case "deptId":
                    userInfo.setDeptId(value);
                    userInfo.setDeptName(name);
                    userInfo.setOtherDeptName("");
                    break;
                case "dept":
                    userInfo.setDeptId("");
                    userInfo.setDeptName("");
                    userInfo.setOtherDeptName(value);
                    break;
                case "gender":
                    userInfo.setGender(Integer.parseInt(value));
                    break;
                case "titleId":
                    userInfo.setTitleId(value);
                    userInfo.setTitleName(name);
                    userInfo.setOtherTitleName("");
                    break;
                case "titleName":
                    userInfo.setTitleId("");
                    userInfo.setTitleName("");
                    userInfo.setOtherTitleName(value);
                    break;
                case "postId":
                    userInfo.setPostId(value);
                    userInfo.setPostName(name);
                    userInfo.setOtherpostName("");
                    break;
                case "postName":
                    userInfo.setPostId("");
                    userInfo.setPostName("");
                    userInfo.setOtherpostName(value);
                    break;
            }
            // Persisted first, then EventCenter code 102 is posted on the default EventBus so its
            // subscribers can refresh from the stored profile.
            UserPreferences.setUserInfo(userInfo);
            {
                EventBus.getDefault().post(new EventCenter<>(102));
            }
        }
    }


    /**
     * 提交用户资料，成功后更新本地信息
     *
     * @param userSpecialityLists
     * @param otherSpecialityList
     */
    private void saveEvent(String desc, String value, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String userSpecialityLists, String otherSpecialityList) {

        // Maps its positional arguments into updateUserV2. Callers here fill only value,
        // userSpecialityLists or otherSpecialityList and pass null for the rest. On success the
        // server's returned profile replaces the cached fields through savePreference.
        UserRequestApi.updateUserV2(desc, null, value, null, null, null, value5, value6, value3, value2, null, null, null, userSpecialityLists, null, value4, value7, value8, otherSpecialityList, null, null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel result) {
                // Unlike saveUserData, the cache is taken from the server response, so derived
                // fields such as the speciality list match what the server stored.
                savePreference(result);
                mToast.showMessage("修改成功！", Toast.LENGTH_LONG);
                // 保存成功之后，设置result
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage("修改失败，原因是：" + msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 保存全部信息
     *
     * @param result
     */
    private void savePreference(UserInfoModel result) {
        // Copies the listed profile fields from the response onto the cached model and keeps every
        // other cached field; with no cached profile, nothing is stored and no event is posted.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            userInfo.setGender(result.getGender());
            userInfo.setIsActive(result.getIsActive());
            userInfo.setUserLevel(result.getUserLevel());
            userInfo.setMasterName(result.getMasterName());
            userInfo.setMasterId(result.getMasterId());
            userInfo.setTitleName(result.getTitleName());
            userInfo.setTitleId(result.getTitleId());
            userInfo.setDeptName(result.getDeptName());
            userInfo.setDeptId(result.getDeptId());
            userInfo.setPostName(result.getPostName());
            userInfo.setPostId(result.getPostId());
            userInfo.setIdentityName(result.getIdentityName());
            userInfo.setIdentityCode(result.getIdentityCode());
            userInfo.setIdentity(result.getIdentity());
            userInfo.setUserSpecialityList(result.getUserSpecialityList());
            userInfo.setOtherDeptName(result.getOtherDeptName());
            userInfo.setOtherpostName(result.getOtherpostName());
            userInfo.setOtherTitleName(result.getOtherTitleName());
            userInfo.setOtherSpecialityList(result.getOtherSpecialityList());
            userInfo.setGolded(result.getGolded());
            userInfo.setIntegrity(result.getIntegrity());
            UserPreferences.setUserInfo(userInfo);
            {
                // Same event code 102 as savePreferenceNew, so subscribers refresh the same way
                // whichever save path ran.
                EventBus.getDefault().post(new EventCenter<>(102));
            }
        }
    }
}
