/*
 * Lets the user pick a company from a list fetched from the server and hands the pick back to the
 * caller. The full list is fetched during view setup and again whenever the search field becomes
 * empty. Typed text filters the cached list locally by Chinese name instead of querying the
 * server. A chosen item goes back through setResult as companyId and companyName, and the activity
 * then finishes. A MultiStateView switches between content, empty and error states as the data
 * changes.
 */
package com.galtatec.oa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.CompanyListByNameModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ChooseCompanyListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:选择公司列表
 */

public class ChooseCompanyListActivity extends BaseActivity {

    /**
     * Holds the last list received from the server. It is replaced by the response list rather
     * than copied, and it is the source that searchCompanyName filters.
     */
    private List<CompanyListByNameModule.CompanyList> mList = new ArrayList<>();
    /**
     * Holds the filtered subset shown while a keyword is present; it is cleared before each filter
     * and on every successful reload.
     */
    private List<CompanyListByNameModule.CompanyList> mList2 = new ArrayList<>();
    private MultiStateView msv_result_load_view;
    private RecyclerView rlv_result_list_view;
    private ChooseCompanyListAdapter itemLineAdapter;
    private String keyWork = "";
    private ImageView clear_iv;
    private String titleText = "";
    private String hintText = "";
    private String companyName = "";
    private String companyId = "";
    private String type = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // titleText and hintText feed the title bar and the search hint, while companyId and type
        // are passed only to the adapter.
        titleText = extras.getString("titleText");
        hintText = extras.getString("hintText");
        companyName = extras.getString("companyName");
        companyId = extras.getString("companyId");
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_company_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, titleText, true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        findViewId();
        query_et.setHint(hintText);
        setRecycleView();
        //清空搜索内容
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also reaches the empty branch of afterTextChanged, which
                // hides this icon.
                query_et.setText("");
                getCompanyListByName();
            }
        });
    }

    /**
     * 初始化公司列表
     */
    private void setRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        // The adapter starts with the empty mList, and getCompanyListByName later passes the
        // loaded list through setList. On a click, the callback's response argument is returned as
        // companyId and its name argument as companyName, so the caller must read the result under
        // those keys.
        itemLineAdapter = new ChooseCompanyListAdapter(mContext, mList, companyId, type, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int requestCode, String response, int responseCode, String name, boolean falg, Object object) {
                Intent intent = new Intent();
                intent.putExtra("companyId", response);
                intent.putExtra("companyName", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rlv_result_list_view.setAdapter(itemLineAdapter);
    }

    private EditText query_et;//查询关键字搜索

    private void findViewId() {
        msv_result_load_view = $(R.id.msv_result_load_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        clear_iv = $(R.id.clear_iv);
        query_et = $(R.id.query_et);
        query_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This branch runs only for truly empty text. Whitespace-only input such as two
                // spaces has length 2, so it goes to the else branch and searches for the trimmed
                // empty string. Every name contains that string, so the whole list is shown and
                // the clear icon stays visible.
                if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
                    clear_iv.setVisibility(View.GONE);
                    getCompanyListByName();
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                    searchCompanyName(s.toString().trim());
                }

            }
        });
        // Initial load of the full list when the views are first set up.
        getCompanyListByName();
    }

    /**
     * 搜索公司
     *
     * @param name 公司名称关键字
     */
    private void searchCompanyName(String name) {
        mList2.clear();
        // If nothing has been loaded yet there is nothing to filter, so the empty state is shown
        // whatever the keyword.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // The match is a case-sensitive substring test on the Chinese name; with keyword
                // "Tech", "Abc Tech" matches but "abctech" does not.
                if (mList.get(i).getChinaName().contains(name)) {
                    mList2.add(mList.get(i));
                }
            }
            if (itemLineAdapter != null) {
                itemLineAdapter.setList(mList2);
            }
            msv_result_load_view.setViewState(0);//内容
        } else {
            msv_result_load_view.setViewState(2);//空
        }
    }

    /**
     * 获取公司列表
     */
    private void getCompanyListByName() {
        OARequestApi.getCompanyListByName(new BaseRequestApi.ResponseMoldel<CompanyListByNameModule>() {
            @Override
            public void onSuccess(CompanyListByNameModule response) {
                // Both lists are cleared first, so after a response with no results a later search
                // finds nothing and shows the empty state.
                mList2.clear();
                mList.clear();
                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    // The response list itself becomes mList, so later filtering reads exactly the
                    // list the adapter was given.
                    mList = response.getResult();
                    itemLineAdapter.setList(mList);
                    msv_result_load_view.setViewState(0);//内容
                } else {
                    msv_result_load_view.setViewState(2);//空
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request keeps whatever lists were already held but switches the view to
                // the error state.
                msv_result_load_view.setViewState(1);//错误
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        // Focusability and the cursor are turned on before requesting focus, so the soft keyboard
        // opens on the search field.
        query_et.setFocusable(true);
        query_et.setFocusableInTouchMode(true);
        query_et.setCursorVisible(true);
        query_et.requestFocus();
        SoftKeyboardUtil.showSoftKeyboard(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on pause so it is not left open while the activity is in the
        // background.
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
    }
}
