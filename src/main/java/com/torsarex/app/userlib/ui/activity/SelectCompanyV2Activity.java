/*
 * Lets the user pick or type the unit (hospital or institution) they work at and hands the choice
 * back to the caller as an activity result. On open it pre-fills the name field from the stored
 * user profile and loads page 1 of a hospital list filtered by province, city and search text.
 * Picking a region, submitting the search box or editing the name field resets the list and
 * reloads page 1 through the paging helper. Tapping a list item copies its name and id into the
 * shared selection state, and the save button returns that id only while the field still shows the
 * picked name.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.county.CityModel;
import com.torsarex.app.frameworklib.model.county.ProvinceModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.HospitalModel;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.ListHospitalModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.SelectCompanyAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在单位
 */
@Route(path = "/UserLib/SelectCompanyV2Activity")
public class SelectCompanyV2Activity extends BaseActivity {


    /**
     * Routes through ARouter with the caller's bundle, so extras such as "type" reach
     * getBundleExtras, and delivers the result to the given activity under reCode.
     */
    public static void actionStartForResult(BaseActivity mActivity, Bundle mBundle, int reCode) {
        ARouter.getInstance().build("/UserLib/SelectCompanyV2Activity").with(mBundle).navigation(mActivity, reCode);
    }

    public static void actionStart(Context context, Bundle mBundle) {
        ARouter.getInstance().build("/UserLib/SelectCompanyV2Activity").with(mBundle).navigation();
    }

    /**
     * Starts the screen with a plain intent and no extras, so no "type" value is passed.
     */
    public static void actionStart(Activity context, int reCode) {
        Intent mIntent = new Intent(context, SelectCompanyV2Activity.class);
        context.startActivityForResult(mIntent, reCode);
    }


    private EditText edit;
    /**
     * 1 switches the screen to institution wording for the title, hint and empty-name message; any
     * other value uses the unit wording.
     */
    private int type;
    /**
     * Name and id of the last tapped list item, or of the stored hospital at startup; save
     * compares the field text against this name to decide whether chooseId still applies.
     */
    private String chooseName;
    private String chooseId, otherChooseName;
    /**
     * "-1" means no item has been tapped yet; after a tap it holds the tapped name so the name
     * field's watcher can tell a programmatic setText from real typing.
     */
    private String currentChooseName = "-1";

    private boolean isFirstLoaded = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_company_v2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView.setRightText(
                "保存",
                getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Trimmed before checking, so whitespace alone counts as empty and blocks
                        // saving.
                        String companyName = edit.getText().toString().trim();
                        if(TextUtils.isEmpty(companyName)){
                            if(type == 1){
                                SelectCompanyV2Activity.this.mToast.showMessage("请选择所在机构",Toast.LENGTH_SHORT);
                            }else {
                                SelectCompanyV2Activity.this.mToast.showMessage("请选择所在单位",Toast.LENGTH_SHORT);
                                SelectCompanyV2Activity.this.mTitleBarView.setTitleText("所在单位");
                            }
                        }else {
                            // Example: prefilled "A" with stored id 7 and saved unchanged returns
                            // id 7; editing to "A2" returns a null id with the typed name,
                            // treating it as a free-text unit. If only otherHospitalName was
                            // prefilled, chooseName is null and the id is always null.
                            if(TextUtils.equals(companyName,chooseName)){
                                backEvent(chooseId, companyName);

                            }else {
                                backEvent(null, companyName);
                            }
                        }

                    }
                }
        );
        initTitleBar("所在单位", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // The prefill below runs before the watcher on edit is attached further down, so filling
        // the field here does not start a search.
        edit = (EditText) $(R.id.edit);
        if (type == 1) {
            mTitleBarView.setTitleText("机构名称");
            edit.setHint("请输入机构名称");
        }else {
            mTitleBarView.setTitleText("所在单位");
        }

        // 1 判断是否填过用户信息

        UserInfoModel info = UserPreferences.getUserInfo();

        String hospitalId = info.getHospitalId();
        String hospitalName = info.getHospitalName();
        String otherhospitalName = info.getOtherHospitalName();
        // A known hospital name takes priority; the free-text name is shown only when no hospital
        // name is stored.
        if (!TextUtils.isEmpty(hospitalName)) {
            chooseName = hospitalName;
            edit.setText(hospitalName);
        } else if (!TextUtils.isEmpty(otherhospitalName)) {
            otherChooseName = otherhospitalName;
            edit.setText(otherhospitalName);
        }
        edit.setSelection(edit.getText().length());// 移动光标到最后一位
        if (!TextUtils.isEmpty(hospitalId)) {
            chooseId = hospitalId;
        }

        if (info.getAuthenticationType() == 0) {
            setTitle("所在单位");
        } else {
            setTitle("机构认证");
        }

        // Must run before any listener below can fire, because they all drive mPLHelper, which is
        // created here.
        initRecyclerView();


        textCity = (TextView) $(R.id.textCityV2);
        linSelectCity = (LinearLayout) $(R.id.linSelectCity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyboardUtil.isSoftShowing(SelectCompanyV2Activity.this)) {
                    SoftKeyboardUtil.hideSoftKeyboard(SelectCompanyV2Activity.this);
                }
                showCityPicker();
            }
        });
        editSearch = (EditText) $(R.id.editSearch);

        mViewKeywordRemind = (View) $(R.id.keyword_remind);

        custom2Pickers = (Custom2Pickers) $(R.id.custom2Picker);
        custom2Pickers.setOnSelectItemListener(new Custom2Pickers.On2PickerSelectItemListener() {
            @Override
            public void OnSelect(CustomPickerItem provinceEntity, CustomPickerItem cityEntity) {
                // Stores the province item so reopening the picker starts on it; the ids feed
                // loadData, and a "全部" choice carries an empty id.
                textCity.setText(provinceEntity.name + " " + cityEntity.name);
                currentCustomerPickerItem = provinceEntity;

                provinceId = provinceEntity.id;
                cityId = cityEntity.id;

                // Clearing the view first makes the reload start again from page 1 under the new
                // region filter.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);


            }
        });


        // The keyword hint is hidden while the search box has focus and shown again on blur only
        // if the box is empty.
        this.editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View eView, boolean hasFocus) {
                if (hasFocus) {
                    mViewKeywordRemind.setVisibility(View.GONE);
                } else {
                    if (editSearch.getText().toString().trim().equals("")) {
                        mViewKeywordRemind.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        this.editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View eView) {
                mViewKeywordRemind.setVisibility(View.GONE);

            }
        });
        this.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When the search text is cleared, focus and the keyboard are dropped and the hint
                // returns; searchName and the list are left as they were.
                if (editSearch.getText().toString().trim().equals("")) {
                    editSearch.clearFocus();
                    //显示已输入关键词
                    mViewKeywordRemind.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = getCurrentFocus();
                    if (focusView != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        this.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning true consumes it, and
                // any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchName = editSearch.getText().toString().trim();
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);


                    return true;
                }
                return false;
            }
        });

        this.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After an item tap, setText lands here with text equal to currentChooseName, so
                // the reload is skipped and the marker becomes "". From then on, clearing the
                // field to empty also matches this branch and does not reload.
                if (!currentChooseName.equals("-1") && currentChooseName.equals(SelectCompanyV2Activity.this.edit.getText().toString())) {
                    currentChooseName = "";
                    searchName = "";
                    Log.v("信息", "②当前选项选择内容 代入输入框 不反查下面列表内容内容");
                } else {
                    //进行网络搜索
                    if (edit != null) {

                        // Not trimmed, unlike the save check, and it overwrites any keyword
                        // entered in the search box, since both fields share searchName.
                        searchName = edit.getText().toString();
                        mPLHelper.resetView();
                        mPLHelper.loadingStart(1);

                        Log.v("信息", "其他情况");

                    }

                }
            }
        });
        // Initial load with empty searchName and no region, so the list is not filtered by the
        // prefilled name.
        mPLHelper.loadingStart(1);
    }


    public void initRecyclerView() {
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        mAdapter = new SelectCompanyAdapter(mContext);
        // A tap only fills the name field and the selection state; the result is returned only
        // when save is pressed.
        mAdapter.setOnListener(new SelectCompanyAdapter.OnSelectListener() {
            @Override
            public void onSelect(HospitalModel categoryModel) {
                chooseName = categoryModel.getName();
                // Set before setText so the watcher on edit can recognise this change and skip a
                // search.
                currentChooseName = chooseName;
                edit.setText(chooseName);
                edit.setSelection(edit.getText().length());
                chooseId = categoryModel.getId();

            }
        });

        // The helper calls loadListData with the page it needs, and loadData answers it through
        // loadingSuccess or loadingFail.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, mAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {

                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                }
        );
        // Enables pull-to-refresh, a load-more footer, and the loading and failure states shown in
        // multiStateView for the first page.
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    SelectCompanyAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    private String searchName = "";
    TextView textCity;
    String provinceId, cityId;
    EditText editSearch;
    View mViewKeywordRemind;
    /**
     * Page size sent with every request; the server's page count tells the helper when to stop
     * loading more.
     */
    int pageSize = 20;

    /**
     * provinceId and cityId stay null until a region is picked, so early requests carry no region
     * filter.
     */
    private void loadData(int pageNo) {
        UserRequestApi.getHospitalList(provinceId, cityId, searchName, pageNo, pageSize, new BaseRequestApi.ResponseMoldel<ListHospitalModel>() {
            @Override
            public void onSuccess(ListHospitalModel listHospitalModel) {
                Log.e("TAG", "医院" + listHospitalModel.getHospitallist().toString());
                // The hospital list and the page count returned with it are passed on, so the
                // helper can decide whether more pages remain.
                mPLHelper.loadingSuccess(listHospitalModel.getHospitallist(), listHospitalModel.getPageCount());

            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);

            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }


    LinearLayout linSelectCity;


    Custom2Pickers custom2Pickers;
    CustomPickerItem currentCustomerPickerItem;

    public void showCityPicker() {
        // The picker keeps the region data from the first successful fetch, so later opens reuse
        // it without another request.
        if (custom2Pickers.getData() != null) {
            custom2Pickers.setData(custom2Pickers.getData(), currentCustomerPickerItem);
            custom2Pickers.show();
        } else {
            mDialog.showLoadingDialog();

            UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>() {

                @Override
                public void onSuccess(ListCityModel obj) {
                    mDialog.closeDialog();
                    // Prepends a "全部" province with an empty id, so choosing it sends an empty
                    // provinceId and applies no province filter.
                    ProvinceModel provinceAll = new ProvinceModel();
                    provinceAll.setId("");
                    provinceAll.setName("全部");
                    obj.getProvinceList().add(0, provinceAll);

                    List<CustomPickerItem> cacheData = new ArrayList<>();

                    for (ProvinceModel model : obj.getProvinceList()) {
                        CustomPickerItem chinaEntity = new CustomPickerItem(model.getId(), model.getName());

                        chinaEntity.items = new ArrayList<>();
                        // Provinces named "全国" are left out of the picker.
                        if (model.getName().equals("全国")) {
                            continue;
                        }
                        // Each province starts with a "全部" city whose empty id leaves the city
                        // filter off.
                        chinaEntity.items.add(new CustomPickerItem("", "全部"));

                        for (CityModel cityModel : model.getCityList()) {
                            CustomPickerItem cityEntity = new CustomPickerItem(cityModel.getId(), cityModel.getName());
                            chinaEntity.items.add(cityEntity);
                        }
                        cacheData.add(chinaEntity);
                    }
                    custom2Pickers.setData(cacheData, currentCustomerPickerItem);
                    custom2Pickers.show();
                }

                @Override
                public void onFailure(int code, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(msg, 1000);
                }

                @Override
                public void onTokenFail() {
                    mDialog.closeDialog();
                    mDialog.showTokenFailDialog();
                }
            });

        }
    }


    /**
     * 保存
     */
    private void saveEvent(final String hospitalId, final String otherHospitalName) {
        // Every argument except hospitalId and otherHospitalName is null.
        UserRequestApi.updateUserV2(null, null, null, null, null, null, null, null,
                null, null, hospitalId, null, null,
                null, otherHospitalName, null, null,
                null, null, null,null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel userInfoModel) {
                        // Success stores the returned profile fields locally, then returns
                        // RESULT_OK with an empty intent and closes.
                        savePreference(userInfoModel);
                        mToast.showMessage("修改成功！", Toast.LENGTH_LONG);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mToast.showMessage("修改失败，原因是：" + msg, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

    }

    /**
     * Merges only the six fields that can change here into the stored profile and keeps the rest;
     * nothing happens if no profile is stored. Event 102 is posted after the save so listeners
     * read the updated profile.
     */
    private void savePreference(UserInfoModel userInfoModel) {
        UserInfoModel mUserInfo = UserPreferences.getUserInfo();
        if (mUserInfo != null) {
            mUserInfo.setIsActive(userInfoModel.getIsActive());
            mUserInfo.setHospitalId(userInfoModel.getHospitalId());
            mUserInfo.setHospitalName(userInfoModel.getHospitalName());
            mUserInfo.setOtherHospitalName(userInfoModel.getOtherHospitalName());
            mUserInfo.setGolded(userInfoModel.getGolded());
            mUserInfo.setIntegrity(userInfoModel.getIntegrity());

            UserPreferences.setUserInfo(mUserInfo);
            EventBus.getDefault().post(new EventCenter<>(102));
        }
    }

    /**
     * "hospitalId" may be null when the text was typed rather than picked; "otherHospitalName"
     * always holds the trimmed field text.
     */
    private void backEvent(String mhospitalId, String otherHospitalName) {
        Intent intent = new Intent();
        intent.putExtra("hospitalId", mhospitalId);
        intent.putExtra("otherHospitalName", otherHospitalName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
