/*
 * Lets the user search collection accounts by unit name and returns the chosen one to the caller
 * as the activity result. The search box starts with the "key" extra. requestData sends the
 * trimmed text to OARequestApi.accountByUnitName once on start, after every edit and on each tap
 * of the search button. Each accepted reply refills mList, which ItemUnitAdapter renders, and
 * switches an empty-state view. Tapping a row hides the keyboard, copies that row's bank fields
 * into an Intent, sets RESULT_OK and finishes.
 */
package com.galtatec.oa.loans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.loans.adapter.ItemUnitAdapter;
import com.galtatec.oa.module.LoanCollectionModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountByUnitNameActivity extends BaseActivity {

    private EditText query_et;
    private TextView search_tv;
    private View view_empty, tv1;
    private RecyclerView rlv_result_list_view;
    private List<LoanCollectionModule.ListBean> mList;
    private ItemUnitAdapter adapter;
    /**
     * Initial search text from the "key" extra, put into the box before the text watcher is
     * attached.
     */
    private String key;


    @Override
    protected void getBundleExtras(Bundle extras) {
        key = extras.getString("key");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_by_unit_name;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        findViewId();
        query_et.setHint("");
        // Set before the watcher is added, so this assignment fires no request; the explicit
        // requestData call below does the first search.
        query_et.setText(key);
        query_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, down to each typed character, starts a new request. Replies that
                // overlap are filtered by the term check in onSuccess.
                requestData();
            }
        });
        query_et.requestFocus(1000);
        requestData();

    }

    /**
     * 根据单位名称查询开户行信息
     */
    private void requestData() {
        // Captured as final so the callback can compare it with the box's text when the reply
        // lands. For example, typing "ab" and then "abc" sends two requests, and a late reply for
        // "ab" is then dropped.
        final String term = query_et.getText().toString().trim();
        OARequestApi.accountByUnitName(term, new BaseRequestApi.ResponseMoldel<LoanCollectionModule>() {
            @Override
            public void onSuccess(LoanCollectionModule module) {
                // Ignore replies for a term that no longer matches the search text.
                if (!term.equals(query_et.getText().toString().trim())) {
                    return;
                }
                // Cleared and refilled in place because the adapter was built on this same list
                // instance.
                mList.clear();
                mList.addAll(module.getResult());
                adapter.notifyDataSetChanged();

                // An empty result shows view_empty and gives tv1 the grey background. Any results
                // hide view_empty and restore white.
                if (mList.isEmpty()) {
                    tv1.setBackgroundColor(getResources().getColor(R.color.common_color_F5F6F7));
                    view_empty.setVisibility(View.VISIBLE);
                } else {
                    tv1.setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
                    view_empty.setVisibility(View.GONE);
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

    private void findViewId() {
        query_et = (EditText) $(R.id.query_et);
        search_tv = (TextView) $(R.id.search_tv);
        view_empty = $(R.id.view_empty);
        tv1 = $(R.id.tv1);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);

        // Created before the adapter, since both the adapter and the row-click callback read this
        // one instance.
        mList = new ArrayList<>();
        // Rows default to full width and wrap-content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);

        adapter = new ItemUnitAdapter(mContext, mList);
        rlv_result_list_view.setAdapter(adapter);
        adapter.setOnClickCallBackListener((action, id, position, text, selected, extra) -> {

            hideSoft();

            Intent intent = new Intent();
            // Result extras for the caller, read from the tapped row of mList. The first four
            // values are passed as they are. The four bank-location values are replaced with ""
            // when null or empty.
            intent.putExtra("collectionName", mList.get(position).getCollectionName());
            intent.putExtra("collectionBank", mList.get(position).getCollectionBank());
            intent.putExtra("collectionBankSn", mList.get(position).getCollectionBankSn());
            intent.putExtra("collectionBankNo", mList.get(position).getCollectionBankNo());
            intent.putExtra("bankProvinceName", TextUtils.isEmpty(mList.get(position).getBankProvinceName()) ? "" : mList.get(position).getBankProvinceName());
            intent.putExtra("bankCityName", TextUtils.isEmpty(mList.get(position).getBankCityName()) ? "" : mList.get(position).getBankCityName());
            intent.putExtra("bankProvinceCode", TextUtils.isEmpty(mList.get(position).getBankProvinceCode()) ? "" : mList.get(position).getBankProvinceCode());
            intent.putExtra("bankCityCode", TextUtils.isEmpty(mList.get(position).getBankCityCode()) ? "" : mList.get(position).getBankCityCode());

            setResult(RESULT_OK, intent);
            finish();
        });


        search_tv.setOnClickListener(v -> {
            requestData();
        });
    }



    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports itself active, using the decor
        // view's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
