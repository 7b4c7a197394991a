/*
 * The activity lets the user pick or type an organisation name and returns it to the caller as an
 * activity result. A paged hospital list is fetched through UserRequestApi, filtered by province,
 * city and a name string. PullRefreshAndLoadMoreHelper drives the paging and calls loadData with
 * each page number. Typing in the main edit box, pressing search in the search box, or choosing a
 * region in the two-level picker each set these shared filter fields and restart loading from page
 * 1. Tapping a row copies its name into the edit box and remembers its id, and the confirm action
 * returns that id only while the text still matches the tapped name.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

public class SelectCompanyV3Activity extends BaseActivity implements View.OnClickListener {

    /**
     * chooseName and chooseId hold the last row tapped in the list; they are only replaced by
     * another tap, so typed text is compared against them at confirm time.
     */
    private String chooseName, chooseId, otherChooseName;
    /**
     * "-1" means no row has been tapped yet. onSelect sets it to the tapped name so
     * afterTextChanged can tell its own setText apart from typing, and afterTextChanged then sets
     * it to "".
     */
    private String currentChooseName = "-1";
    /**
     * A type of 1 switches the title and hint to the institution wording; any other value,
     * including the default 0, keeps the unit wording.
     */
    private int type;
    private TextView saveTv;

    private EditText edit;
    TextView textCity;
    LinearLayout linSelectCity;
    EditText editSearch;
    View mViewKeywordRemind ;

    Custom2Pickers custom2Pickers;
    CustomPickerItem currentCustomerPickerItem;
    /**
     * provinceId and cityId stay null until the picker reports a choice, and the "全部" entries
     * carry an empty id; both are passed to getHospitalList as they are.
     */
    String provinceId;
    String cityId;

    SelectCompanyAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    private boolean isFirstLoaded = true;
    /**
     * The name filter read by loadData; both the edit box and the search box write it, so
     * whichever changed last decides the next query.
     */
    private String searchName = "";
    /**
     * Every page request asks for 20 items.
     */
    int pageSize=20;

    /**
     * Routes through ARouter with the bundle, so getBundleExtras can read "type"; the result
     * returns to the calling activity under requestCode.
     */
    public static void actionStartForResult(Activity context, Bundle bundle, int requestCode) {
        ARouter.getInstance()
                .build("/UserLib/SelectCompanyV3Activity")
                .with(bundle)
                .navigation(context,requestCode);
    }

    /**
     * No request code is given here, so the caller receives no result from this screen.
     */
    public static void actionStart(Context context, Bundle extras) {
        ARouter.getInstance()
                .build("/UserLib/SelectCompanyV3Activity")
                .with(extras)
                .navigation();

    }

    /**
     * The explicit Intent carries no extras, so no "type" is passed and the unit wording applies.
     */
    public static void actionStart(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectCompanyV3Activity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_company_v3;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "type" key yields 0.
        type = extras.getInt("type", 0);
    }

    @Override
    protected void initViewsAndEvents() {

        // The confirm action rejects empty or whitespace-only text with a prompt and resets the
        // title and hint for the current type, without finishing; otherwise it finishes with a
        // result.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_user_text_4285F5), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempName = edit.getText().toString().trim();
                if (TextUtils.isEmpty(tempName)) {
                    if (type == 1) {
                        mToast.showMessage("请选择所在机构", 0);
                        mTitleBarView.setTitleText("机构名称");
                        edit.setHint("请输入机构名称");
                    } else {
                        mToast.showMessage("请选择所在单位", 0);
                        mTitleBarView.setTitleText("所在单位");
                        edit.setHint("请输入单位名称");
                    }
                    return;
                }

                // Example: tap "A Hospital" with id "7" and confirm unchanged, and the result
                // carries id "7"; edit the text to "A Hospital 2" first, and the id is null with
                // the typed name.
                if (TextUtils.equals(tempName, chooseName)) {
                    backEvent(chooseId, tempName);
                } else {
                    backEvent(null, tempName);
                }
                hideSoft();
            }
        });

        initTitleBar("所在单位", true);

        //修改状态栏颜色为白色
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        saveTv = $(R.id.save_tv, this);
        edit = (EditText) $(R.id.edit);
        // This runs after initTitleBar, so the type-specific title replaces the default one.
        if (type == 1) {//医院
            mTitleBarView.setTitleText("机构名称");
            edit.setHint("请输入机构名称");
        } else {
            mTitleBarView.setTitleText("所在单位");
        }

        textCity = $(R.id.textCityV2);
        linSelectCity = $(R.id.linSelectCity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        editSearch = $(R.id.editSearch);
        mViewKeywordRemind = $(R.id.keyword_remind);
        custom2Pickers = $(R.id.custom2Picker);

        // initRecyclerView creates mPLHelper, so it must run before the listeners below use it and
        // before the first load at the end of this method.
        initRecyclerView();

        custom2Pickers.setOnSelectItemListener(new Custom2Pickers.On2PickerSelectItemListener() {
            @Override
            public void OnSelect(CustomPickerItem item1, CustomPickerItem item2) {
                // item1 is the province and item2 the city. The province item is kept so the
                // picker preselects it when reopened, and resetView followed by loadingStart(1)
                // reloads the list from page 1 with the new ids.
                textCity.setText(item1.name + " " + item2.name);
                currentCustomerPickerItem = item1;

                provinceId = item1.id;
                cityId = item2.id;

                mPLHelper.resetView();
                mPLHelper.loadingStart(1);

            }
        });


        // The keyword hint hides while the search box has focus and comes back on blur only when
        // the box is empty.
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mViewKeywordRemind.setVisibility(View.GONE);
                } else if (editSearch.getText().toString().trim().equals("")) {
                    mViewKeywordRemind.setVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewKeywordRemind.setVisibility(View.GONE);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When the search box is emptied, it drops focus, shows the hint and hides the
                // keyboard. searchName is not reset and nothing reloads, so the previous filter
                // stays until the next search or edit.
                if (editSearch.getText().toString().trim().equals("")) {
                    editSearch.clearFocus();
                    mViewKeywordRemind.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The query reads searchName; the search key sets it from the search box and
                    // reloads from page 1.
                    searchName = editSearch.getText().toString().trim();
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
                // The save button background switches between two drawables depending on whether
                // the trimmed text is empty.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    saveTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_shape_ok_nor_p));
                } else {
                    saveTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_shape_ok_pro_p));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: tapping row "B" sets currentChooseName to "B", and the setText call
                // lands here. The names match, so searchName is cleared without reloading, which
                // keeps the list on screen. Any later edit fails the match and searches with the
                // whole untrimmed text from page 1 on every change. One exception: clearing the
                // box right after a tap matches "" and again skips the reload.
                if (!currentChooseName.equals("-1") && currentChooseName.equals(edit.getText().toString())) {
                    currentChooseName = "";
                    searchName = "";
                     Log.v("信息", "②当前选项选择内容 代入输入框 不反查下面列表内容内容");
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

        // The first load uses null province and city and an empty name.
        mPLHelper.loadingStart(1);

    }

    public void initRecyclerView() {
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);



        mAdapter = new SelectCompanyAdapter(mContext);
        mAdapter.setBottom();//添加最后一个没内容的布局

        // currentChooseName must be set before setText, because setText fires the edit box watcher
        // before it returns.
        mAdapter.setOnListener(new SelectCompanyAdapter.OnSelectListener() {
            @Override
            public void onSelect(HospitalModel hospitalModel) {

                chooseName = hospitalModel.getName();

                currentChooseName = chooseName;
                edit.setText(chooseName);
                // Moves the cursor to the end of the inserted name.
                edit.setSelection(edit.getText().length());
                chooseId = hospitalModel.getId();

            }
        });


        // The helper calls loadListData with the page number it wants for the first load,
        // pull-to-refresh and load-more. checkCanDoRefresh returning true allows pull-to-refresh
        // at any time.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        // multiStateView is handed the first-load and failure display.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int pageNum){


        // The filter is read when the request is built, so later edits do not affect a request
        // already sent.
        String postByName=searchName;
        //医院
        UserRequestApi.getHospitalList(provinceId, cityId, postByName, pageNum, pageSize,new BaseRequestApi.ResponseMoldel<ListHospitalModel>() {


            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(final ListHospitalModel ListHospitalModel) {

                Log.e("TAG", "医院" + ListHospitalModel.getHospitallist().toString());
                // The page of hospitals and the server's page count go to the helper.
                mPLHelper.loadingSuccess(ListHospitalModel.getHospitallist(), ListHospitalModel.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server message is passed to the helper's failure handling.
                mPLHelper.loadingFail(msg);
            }
        });
    }


    public void showCityPicker() {

        // Once the region list is loaded it is kept in the picker and never fetched again;
        // reopening only reapplies the current province selection.
        if(custom2Pickers.getData()!=null){
            custom2Pickers.setData(custom2Pickers.getData(), currentCustomerPickerItem);
            custom2Pickers.show();
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListCityModel model) {

                mDialog.closeDialog();

                // A province with empty id named "全部" is put first, so choosing it sends an empty
                // provinceId.
                ProvinceModel pAll = new ProvinceModel();
                pAll.setId("");
                pAll.setName("全部");
                model.getProvinceList().add(0, pAll);

                List<CustomPickerItem> list = new ArrayList<CustomPickerItem>();

                for (ProvinceModel pv : model.getProvinceList()) {
                    CustomPickerItem pp = new CustomPickerItem(pv.getId(), pv.getName());
                    // pp.items is set before the check below, but provinces named "全国" are skipped
                    // and never added to the list.
                    List<CustomPickerItem> cs = new ArrayList<CustomPickerItem>();
                    pp.items = cs;

                    if (pv.getName().equals("全国")) {
                        continue;
                    }
                    // Each kept province starts with a "全部" city whose id is empty, followed by
                    // its own cities in server order.
                    CustomPickerItem cAll = new CustomPickerItem("", "全部");
                    cs.add(cAll);
                    for (CityModel cy : pv.getCityList()) {
                        CustomPickerItem cc = new CustomPickerItem(cy.getId(), cy.getName());
                        cs.add(cc);
                    }

                    list.add(pp);
                }

                custom2Pickers.setData(list, currentCustomerPickerItem);
                custom2Pickers.show();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Each callback closes the loading dialog opened above before showing anything
                // else.
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }
        });

    }


    /**
     * The result carries "hospitalId", which is null for free-typed names, and "otherHospitalName"
     * with the trimmed text, then the screen finishes with RESULT_OK.
     */
    private void backEvent(String id, String cName) {
        Intent backIntent = new Intent();
        backIntent.putExtra("hospitalId", id);
        backIntent.putExtra("otherHospitalName", cName);
        setResult(RESULT_OK, backIntent);
        finish();
    }

    /**
     * Sends the id and name in their positional slots of updateUserV2, with every other field
     * null. On success it stores the returned fields, shows a toast and finishes with RESULT_OK
     * and an empty intent. On failure it shows the server message and stays open.
     */
    private void saveEvent(String id, String cName) {
        //当有输入值时，修改该值
        UserRequestApi.updateUserV2(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                id,
                null,
                null,
                null,
                cName,
                null,
                null,
                null,
                null,
                null,
                null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(UserInfoModel responseModel) {

                        // Local user info is updated before the screen finishes.
                        savePreference(responseModel);
                        mToast.showMessage("修改成功！", 1);

                        Intent backIntent = new Intent();

                        setResult(RESULT_OK, backIntent);
                        finish();

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mToast.showMessage("修改失败，原因是：" + msg, 1);
                    }
                });
    }

    /**
     * 保存到SP
     */
    private void savePreference(UserInfoModel userModel) {
        // Only the listed fields are copied onto the stored user info. If nothing is stored,
        // nothing is saved and no event is posted.
        UserInfoModel model = UserPreferences.getUserInfo();

        if (model != null) {
            model.setIsActive(userModel.getIsActive());
            model.setHospitalId(userModel.getHospitalId());
            model.setHospitalName(userModel.getHospitalName());
            model.setHospitalLicenseImg(userModel.getHospitalLicenseImg());
            model.setOtherHospitalName(userModel.getOtherHospitalName());
            model.setGolded(userModel.getGolded());
            model.setIntegrity(userModel.getIntegrity());

            UserPreferences.setUserInfo(model);

            // Code 102 is posted on the default EventBus after the stored user info is written.
            EventBus.getDefault().post(new EventCenter<String>(102));
        }
    }

    /**
     * For save_tv this repeats the confirm action's logic. The outer check uses untrimmed text, so
     * whitespace-only input passes it and reaches the prompt in the inner check.
     */
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(edit.getText().toString())) {
            if (v.getId() == R.id.save_tv) {

                String tempName = edit.getText().toString().trim();
                if (TextUtils.isEmpty(tempName)) {
                    if (type == 1) {
                        mToast.showMessage("请选择所在机构", 0);
                    } else {
                        mToast.showMessage("请选择所在单位", 0);
                        mTitleBarView.setTitleText("所在单位");
                    }

                    return;
                }

                if (TextUtils.equals(tempName, chooseName)) {
                    backEvent(chooseId, tempName);
                } else {
                    backEvent(null, tempName);
                }

            }
        }
    }

    /**
     * The keyboard is hidden using the decor view's window token, and only when the input method
     * manager reports it is active.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }
}
