/*
 * Shows a searchable, paged list of hospitals that can be filtered by province and city, and hands
 * the tapped hospital back to the calling activity as the "data" extra with RESULT_OK. Paging runs
 * through the pull-refresh helper: each reload (entering the screen, choosing a city, pressing
 * search) resets it and asks for page 1, and it calls loadData with the page it wants. loadData
 * reads the current keyword and the provinceId and cityId fields that the picker callback writes,
 * so those fields are state shared between them. The province and city list is fetched on the
 * first picker open and then reused from the picker's own data.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.torsarex.app.frameworklib.model.county.CityModel;
import com.torsarex.app.frameworklib.model.county.ProvinceModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.HospitalModel;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.ListHospitalModel;
import com.torsarex.app.userlib.ui.adapter.SelectCompanyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyActivity extends BaseActivity {

    /**
     * Opens this screen through the ARouter path for a result, so the caller gets the chosen
     * hospital in onActivityResult under the given requestCode.
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance().build("/UserLib/SelectCompanyActivity").navigation(activity, requestCode);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_company;
    }

    PullRefreshAndLoadMoreHelper mPLHelper;
    SelectCompanyAdapter mAdapter;

    //列表一页的数量
    int pageSize= 20;

    View mViewKeywordRemind;
    EditText editSearch;
    Custom2Pickers custom2Pickers;
    TextView textCity;
    LinearLayout linSelectCity;
    /**
     * Both stay null until a city is picked, so the first load sends null filters; cityId becomes
     * "-1" when the "全部" entry is chosen.
     */
    String provinceId,cityId;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择所在单位", true);

        textCity=(TextView)$(R.id.textCity);

        linSelectCity=(LinearLayout)$(R.id.linSelectCity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCityPicker();

            }
        });

        editSearch=(EditText)$(R.id.editSearch);

        //搜索关键字提醒
        mViewKeywordRemind=$(R.id.keyword_remind);

        // initRecyclerView creates mPLHelper, so it must run before any listener below can fire
        // and before the first loadingStart(1) at the end of this method.
        custom2Pickers=(Custom2Pickers)$(R.id.custom2Picker);
        //初始化RecycleView对象
        initRecyclerView();


        custom2Pickers.setOnSelectItemListener(new Custom2Pickers.On2PickerSelectItemListener() {
            @Override
            public void OnSelect(CustomPickerItem item0, CustomPickerItem item1) {
                // Only the province item is remembered for reopening the picker. The ids are
                // stored before the reload so that loadData, reached through the helper, sends the
                // new filters.
                textCity.setText(item0.name + " " + item1.name);
                currentCustomerPickerItem=item0;
                provinceId=item0.id;
                cityId=item1.id;

                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        });



        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus hides the hint. Losing focus shows it only when the trimmed text
                // is empty, so input made only of spaces counts as empty.
                if(b){
                    mViewKeywordRemind.setVisibility(View.GONE);
                }else{
                    //如果失去焦点，并且内容为空，则搜索框的右侧显示提醒
                    if(editSearch.getText().toString().trim().equals("")){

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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the text becomes empty or blank, focus is dropped, the hint comes back and
                // the soft keyboard is hidden. This does not reload the list, so the old results
                // stay until the next search or city choice.
                if(editSearch.getText().toString().trim().equals("")){
                    editSearch.clearFocus();
                    mViewKeywordRemind.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads. Returning true consumes it, while
                // other actions return false and get default handling.
                if(i==EditorInfo.IME_ACTION_SEARCH){
                    //执行搜索操作
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                    return true;
                }
                return false;
            }
        });


        //进入界面刷新
        mPLHelper.loadingStart(1);
    }

    /**
     * 初始化 列表
     */
    public void initRecyclerView() {
        //添加下拉刷新控件
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout mPtrFrameLayout = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        // The adapter is built first because the helper takes it in its constructor.
        mAdapter = new SelectCompanyAdapter(mContext);

        // Tapping a row sets RESULT_OK with the model under "data" and closes the screen. This
        // ends the selection, so HospitalModel must be a type putExtra accepts.
        mAdapter.setOnListener(new SelectCompanyAdapter.OnSelectListener() {
            @Override
            public void onSelect(HospitalModel model) {


                Intent intent=new Intent();
                intent.putExtra("data",model);
                setResult(RESULT_OK,intent);
                finish();
            }
        });


        // The helper decides which page is needed and passes it here. checkCanDoRefresh always
        // returns true, so pulling down to refresh is never blocked.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int newCurrentPage) {

                loadData(newCurrentPage);

            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(mPtrFrameLayout);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int newCurrentPage) {

        // The keyword is sent untrimmed, while the empty checks above trim it, so blank input is
        // sent as is.
        String keyword=editSearch.getText().toString();
        UserRequestApi.getHospitalList(provinceId, cityId, keyword, newCurrentPage, pageSize,
                new BaseRequestApi.ResponseMoldel<ListHospitalModel>() {
                    @Override
                    public void onTokenFail() {
                        // Only the dialog is shown here. The helper is not told, so its loading
                        // state is not ended on this path.
                        mDialog.showTokenFailDialog();
                    }

                    @Override
                    public void onSuccess(ListHospitalModel listHospitalModel) {

                        // Logs every successful page at error level. A null hospital list would
                        // throw here before the helper is told.
                        Log.e("TAG","医院"+listHospitalModel.getHospitallist().toString());

                        // Gives the helper this page's items and the server's page count, which it
                        // can use to tell whether more pages exist.
                        mPLHelper.loadingSuccess(listHospitalModel.getHospitallist(),listHospitalModel.getPageCount());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mPLHelper.loadingFail(msg);
                    }
                });

    }


    /**
     * The province chosen last. It is null before any choice and is passed to setData as the
     * position to restore.
     */
    CustomPickerItem currentCustomerPickerItem;
    /**
     * 显示 省市区
     */
    public void showCityPicker() {

        // If the picker already holds data from an earlier fetch, it reopens at the last province
        // without another network call.
        if(custom2Pickers.getData()!=null){
            //再次显示 定位到上次选中的
            custom2Pickers.setData(custom2Pickers.getData(),currentCustomerPickerItem);
            custom2Pickers.show();
            return;
        }
        // Each of the three callbacks closes this loading dialog before doing anything else.
        mDialog.showLoadingDialog();

        UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(ListCityModel listCityModel) {
                mDialog.closeDialog();

                List<CustomPickerItem> pickerItemList=new ArrayList<>();
                // Builds two levels: each province gets a child list that starts with a "全部" entry
                // whose id is "-1", followed by its cities. A province with 3 cities yields 4
                // children, and choosing the first sends cityId "-1".
                for (ProvinceModel provinceModel:listCityModel.getProvinceList()) {
                    CustomPickerItem pickerItem=new CustomPickerItem(provinceModel.getId(),provinceModel.getName());

                    List<CustomPickerItem> items=new ArrayList<>();
                    pickerItem.items=items;
                    items.add(new CustomPickerItem("-1","全部"));
                    for (CityModel cityModel:provinceModel.getCityList()) {
                        items.add(new CustomPickerItem(cityModel.getId(),cityModel.getName()));
                    }
                    pickerItemList.add(pickerItem);
                }
                // Storing the list in the picker is what makes later opens take the getData()
                // branch above.
                custom2Pickers.setData(pickerItemList,currentCustomerPickerItem);
                custom2Pickers.show();
            }
        });
    }
}
