/*
 * Lets the user set their employer or institution, either by picking an entry from a paged server
 * list or by typing a free name, and saves it to their profile. The top edit box holds the name; a
 * two-level province/city picker sets provinceId and cityId, and the list reloads from page 1 when
 * these filters or the edit box text change. On save, text that still equals the last picked or
 * stored name is sent by id; any other text is sent as a free name. A successful save updates the
 * cached UserInfoModel, posts an event and finishes with RESULT_OK.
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

public class SelectCompanyV4Activity extends BaseActivity {
    private EditText edit;
    /**
     * Name of the last list pick, or the cached hospitalName at startup. The save button compares
     * the edit box against it to choose between saving by id and saving free text.
     */
    private String chooseName;
    private String chooseId;//新所属单位列表分页-选中的ID
    private String otherChooseName;
    /**
     * Read from the "type" extra. Only the value 1 switches the prompts to the institution
     * wording; any other value keeps the unit wording.
     */
    private int type;
    //下面变量用于判断当前编辑框输入内容是否需要反查下面列表
    private String currentChooseName = "-1";


    /**
     * Opens this screen through the route with the given bundle, so a "type" extra can be passed
     * and a result comes back under requestCode.
     */
    public static void actionStartForResult(BaseActivity activity, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/UserLib/SelectCompanyV4Activity").with(bundle).navigation(activity, requestCode);
    }

    /**
     * Opens this screen through the route with the bundle, without waiting for a result.
     */
    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance().build("/UserLib/SelectCompanyV4Activity").with(bundle).navigation();
    }

    /**
     * Starts by an explicit Intent that carries no extras, so no "type" value is passed.
     */
    public static void actionStart(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectCompanyV4Activity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_company_v2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives 0, the default unit mode.
        type = extras.getInt("type", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        // An empty trimmed name only shows a prompt and stops. In mode 1 the prompt names an
        // institution; otherwise it names a unit and the title is reset to the unit wording.
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = edit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    if (type == 1) {
                        mToast.showMessage("请选择所在机构", Toast.LENGTH_SHORT);
                    } else {
                        mToast.showMessage("请选择所在单位", Toast.LENGTH_SHORT);
                        mTitleBarView.setTitleText("所在单位");
                    }
                    return;
                }
                // The id is used only while the text is unchanged from the pick. For example, pick
                // "A Hospital" and then edit it to "A Hospital 2": the names differ, so the text
                // is saved as hospitalName with no id.
                if (TextUtils.equals(name, chooseName)) {
                    saveUserData("hospitalId", chooseId, name);
                } else {
                    saveUserData("hospitalName", name, "");
                }

            }
        });
        initTitleBar("所在单位", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        edit = (EditText) $(R.id.edit);
        if (type == 1) {
            mTitleBarView.setTitleText("机构名称");
            edit.setHint("请输入机构名称");
        } else {
            mTitleBarView.setTitleText("所在单位");
        }
        // Prefills from the cached profile. A hospitalName wins over otherHospitalName, and only
        // hospitalName seeds chooseName. Saving without edits therefore resends the stored id,
        // while stored free text is saved again as free text.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        String hospitalId = userInfo.getHospitalId();
        String hospitalName = userInfo.getHospitalName();
        String otherHospitalName = userInfo.getOtherHospitalName();
        if (!TextUtils.isEmpty(hospitalName)) {
            chooseName = hospitalName;
            // The edit box watcher is added further down, so this prefill does not start a search.
            edit.setText(hospitalName);
        } else if (!TextUtils.isEmpty(otherHospitalName)) {
            otherChooseName = otherHospitalName;
            edit.setText(otherHospitalName);
        }
        edit.setSelection(edit.getText().length());
        // The cached id is kept only when non-empty; otherwise chooseId stays null until a list
        // pick.
        if (!TextUtils.isEmpty(hospitalId)) {
            chooseId = hospitalId;
        }

        // The title depends on the cached authentication type: 0 gives the unit wording, any other
        // value the institution-certification wording.
        if (userInfo.getAuthenticationType() == 0) {
            setTitle("所在单位");
        } else {
            setTitle("机构认证");
        }
        textCity = (TextView) $(R.id.textCityV2);
        linSelectCity = (LinearLayout) $(R.id.linSelectCity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides an open soft keyboard before showing the picker.
                if (SoftKeyboardUtil.isSoftShowing(SelectCompanyV4Activity.this)) {
                    SoftKeyboardUtil.hideSoftKeyboard(SelectCompanyV4Activity.this);
                }
                showCityPicker();
            }
        });
        editSearch = (EditText) $(R.id.editSearch);
        mViewKeywordRemind = $(R.id.keyword_remind);
        custom2Pickers = (Custom2Pickers) $(R.id.custom2Picker);

        // Must run before the listeners below and the initial load, since all of them use
        // mPLHelper.
        initRecyclerView();

        custom2Pickers.setOnSelectItemListener(new Custom2Pickers.On2PickerSelectItemListener() {
            @Override
            public void OnSelect(CustomPickerItem customerPickerItem0, CustomPickerItem customerPickerItem1) {
                // Remembers the first-level item so that reopening the picker restores this
                // selection. Both ids feed the next request, and "全部" entries carry an empty id.
                textCity.setText(customerPickerItem0.name + " " + customerPickerItem1.name);
                currentCustomerPickerItem = customerPickerItem0;

                provinceId = customerPickerItem0.id;
                cityId = customerPickerItem1.id;

                // Resets the list and starts again from page 1 under the new province/city filter.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        });
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyword hint hides while the search box has focus and comes back on losing
                // focus only if the box is empty.
                if (hasFocus) {
                    mViewKeywordRemind.setVisibility(View.GONE);
                } else {
                    if (editSearch.getText().toString().trim().equals("")) {
                        mViewKeywordRemind.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewKeywordRemind.setVisibility(View.GONE);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // When the search box becomes empty, it drops focus, shows the hint again and
                // hides the keyboard.
                if (editSearch.getText().toString().trim().equals("")) {
                    editSearch.clearFocus();
                    mViewKeywordRemind.setVisibility(View.VISIBLE);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key reloads from page 1 and returns true to consume the
                // action. Any other action is passed on. The request reads searchName, which the
                // top edit box's watcher sets.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                    return true;
                }
                return false;
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a list pick, currentChooseName equals the text just set, so this branch
                // consumes it (sets it to ""), clears searchName and skips the reload, keeping the
                // list in place. Any other edit sets searchName to the text and reloads page 1.
                // Trace: pick "X", then type "Y". The setText("X") call matches and is skipped;
                // "XY" differs from "" and reloads with "XY". The initial "-1" never matches. Once
                // it is "", emptying the box also matches and skips the reload.
                if (!currentChooseName.equals("-1") && currentChooseName.equals(edit.getText().toString())) {
                    currentChooseName = "";
                    searchName = "";
                    Log.v("信息", "②当前选项选择内容 代入输入框 不反查下面列表内容内容");
                    return;
                } else {
                    if (edit != null) {
                        searchName = edit.getText().toString();
                        mPLHelper.resetView();
                        mPLHelper.loadingStart(1);
                        Log.v("信息", "其他情况");
                    }
                }
            }
        });

        // The first load uses null province and city ids and an empty keyword.
        mPLHelper.loadingStart(1);
    }


    /**
     * ---------------------------列表各种处理逻辑开始---------------------------
     */
    private boolean isFirstLoaded = true;

    /**
     * Its loadListData callback calls loadData, so every refresh, load-more and reset request goes
     * through it.
     */
    PullRefreshAndLoadMoreHelper mPLHelper;
    SelectCompanyAdapter mAdapter;

    String provinceId;//当前选中的省份id
    String cityId;//当前选中的市id
    String searchName = "";//搜索框输入的关键字
    /**
     * Number of rows requested per page.
     */
    int pageSize = 20;


    public void initRecyclerView() {
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);

        mAdapter = new SelectCompanyAdapter(mContext);
        // currentChooseName is set before setText so that the edit box watcher recognises the text
        // and skips the reload. chooseId is updated after the text.
        mAdapter.setOnListener(new SelectCompanyAdapter.OnSelectListener() {
            @Override
            public void onSelect(HospitalModel model) {
                chooseName = model.getName();
                currentChooseName = chooseName;

                edit.setText(chooseName);
                edit.setSelection(edit.getText().length());
                chooseId = model.getId();
            }
        });

        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    // Pull-to-refresh is always allowed.
                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                }
        );
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * Requests one page with the current province, city and keyword. A success hands the rows and
     * total page count to the helper for paging; a failure lets the helper show its fail state
     * with the message.
     */
    private void loadData(int pageNumber) {
        UserRequestApi.getHospitalList(provinceId, cityId, searchName, pageNumber, pageSize, new BaseRequestApi.ResponseMoldel<ListHospitalModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListHospitalModel models) {
                Log.e("TAG", "医院" + models.getHospitallist().toString());
                mPLHelper.loadingSuccess(models.getHospitallist(), models.getPageCount());
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                mPLHelper.loadingFail(msg);
            }
        });
    }
    /**
     * ---------------------------列表各种处理逻辑结束---------------------------
     */


    /**
     * showCityPicker：显示城市选择器控件
     * 按照级联的排序规则拼接数据
     */
    Custom2Pickers custom2Pickers;
    TextView textCity;
    LinearLayout linSelectCity;
    CustomPickerItem currentCustomerPickerItem;
    View mViewKeywordRemind;//输入关键字提示控件
    EditText editSearch;

    /**
     * The picker keeps the data from its first successful fetch. Later opens reuse it and restore
     * the last first-level choice instead of refetching.
     */
    public void showCityPicker() {
        if (custom2Pickers.getData() != null) {
            custom2Pickers.setData(custom2Pickers.getData(), currentCustomerPickerItem);
            custom2Pickers.show();
            return;
        }

        // The loading dialog is closed in every callback, including a token failure.
        mDialog.showLoadingDialog();
        UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(ListCityModel result) {
                mDialog.closeDialog();

                // Inserts a synthetic "全部" province with an empty id at index 0, so it is listed
                // first.
                ProvinceModel model = new ProvinceModel();
                model.setId("");
                model.setName("全部");
                result.getProvinceList().add(0, model);

                List<CustomPickerItem> list0 = new ArrayList<>();
                for (ProvinceModel proviceModel : result.getProvinceList()) {
                    CustomPickerItem customerPickerItem = new CustomPickerItem(proviceModel.getId(), proviceModel.getName());

                    // Every item gets its own city list before the check below. A province named
                    // "全国" is then skipped and never added to the picker.
                    List<CustomPickerItem> list1 = new ArrayList<>();
                    customerPickerItem.items = list1;

                    if (proviceModel.getName().equals("全国")) {
                        continue;
                    }
                    // Each kept province's cities start with a "全部" entry whose id is empty.
                    list1.add(new CustomPickerItem("", "全部"));

                    for (CityModel cityModel : proviceModel.getCityList()) {
                        list1.add(new CustomPickerItem(cityModel.getId(), cityModel.getName()));
                    }
                    list0.add(customerPickerItem);
                }
                custom2Pickers.setData(list0, currentCustomerPickerItem);
                custom2Pickers.show();
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }
        });
    }

    private void backEvent(String id, String otherCompanyName) {
        Intent intent = new Intent();
        intent.putExtra("hospitalId", id);
        intent.putExtra("otherHospitalName", otherCompanyName);
        setResult(-1, intent);
        finish();
    }

    /**
     * key is "hospitalId" (value is the id, str the name) or "hospitalName" (value is the typed
     * text). The screen stays open on failure with a toast, and a token failure does nothing. On
     * success the cache is updated before the result is set and the screen finishes.
     */
    private void saveUserData(final String key, final String value, final String str) {
        UserRequestApi.updateUserV3(key, value, "", "", new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onFailure(int errorcode, String msg) {
                mToast.showMessage("修改失败，原因是：" + msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(UserInfoModel result) {
                savePreferenceNew(key, value, str);
                mToast.showMessage("修改成功！", Toast.LENGTH_LONG);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * The two keys are mutually exclusive in the cache. The id path stores id and name and clears
     * the free name; the name path clears id and name and stores the text as otherHospitalName.
     * With no cached user, nothing is saved and no event is posted.
     */
    private void savePreferenceNew(String key, String value, String str) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            switch (key) {
                case "hospitalId":
                    userInfo.setHospitalId(value);
                    userInfo.setHospitalName(str);
                    userInfo.setOtherHospitalName("");
                    break;
                case "hospitalName":
                    userInfo.setHospitalId("");
                    userInfo.setHospitalName("");
                    userInfo.setOtherHospitalName(value);
                    break;
            }
            UserPreferences.setUserInfo(userInfo);
            //发送用户信息已更新的事件通知
            EventBus.getDefault().post(new EventCenter<Object>(102));
        }
    }
}
