/*
 * Shows a parts-market search screen. It takes a query and a search kind from the launching
 * intent, places the query in the edit box, and loads paged results into a recycler list through a
 * pull-refresh and load-more helper. For each page the helper calls back into commonSearch, which
 * sends the current text and a type code to the search API. Typing keeps nameStr in step with the
 * box, so refreshes, load-more and the search button all query what is currently typed.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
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

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CommonSearchModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面内
 **/
public class PartsMarketInsideSearch extends BaseActivity implements View.OnClickListener,TextWatcher{

    private EditText quary;//编辑查询内容
    private View cleanQuaretextIv;//清除输入内容
    private TextView searchOkTv;//搜索
    /**
     * Starts as the launching query and is overwritten on every text change, so it always matches
     * the edit box once the listener is attached.
     */
    private String nameStr = "";//查询字符串
    /**
     * Code sent to the search API. It is set only in initView from type, and stays empty for a
     * type outside 0 to 2.
     */
    private String types="";//搜索的种类
    /**
     * Search kind read from the intent; 0 when the extra is absent.
     */
    private int type = 0;//搜索的种类
    private RecyclerView recycle;//搜索列表
    private MultiStateView multiStateView;//展示空或者失败网络的背景
    private PtrFrameLayout ptrFrame;//下拉刷新
    private PartsMarketSearchAdapter adapter;
    private PullRefreshAndLoadMoreHelper<PartsMarketSearchAdapter> mPLHelper;//网络请求和adaper的辅助类库

    /**
     * activity的跳转
     *
     * @param ctx
     */
    public static void actionStart(Context ctx,String nameStr,int type){

        //登入判断
        if (PartsMarketLibManager.getLibListener().isLogin(ctx, true)){

            // Reached only when the login check passes. The extra keys name and types must match
            // the keys read back in getBundleExtras.
            Intent intent = new Intent(ctx, PartsMarketInsideSearch.class);
            intent.putExtra("name", nameStr);
            intent.putExtra("types", type);
            ctx.startActivity(intent);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The defaults keep the screen usable when the caller leaves an extra out: an empty query
        // and search kind 0.
        nameStr = extras.getString("name","");
        type = extras.getInt("types",0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_inside_search;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color
                , R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        quary = $(R.id.quary);
        cleanQuaretextIv = $(R.id.clean_quaretext_iv,this);
        searchOkTv = $(R.id.search_ok_tv, this);

        // The listener is registered before initView runs, so setting the initial text there
        // already fires onTextChanged and shows the clear button for a non-empty query.
        quary.addTextChangedListener(this);
        quary.setOnClickListener(this);

        recycle = $(R.id.recycle);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);

        initView();
    }


    private void initView() {

        try {
            quary.setText(nameStr);
            //光标移到末尾
            quary.setSelection(quary.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //adpater
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PartsMarketSearchAdapter(mContext);

        // Maps each search kind to an API code and an adapter display mode. For example, type 1
        // sends 915 and sets adapter type 2.
        switch (type)
        {
            case 0:
                types = "913";
                adapter.setType(1);
                break;
            case 1:
                types = "915";
                adapter.setType(2);
                break;
            case 2:
                types = "914";
                adapter.setType(3);
                break;
        }

        recycle.setAdapter(adapter);

        // Each page the helper asks for is fetched by commonSearch using the latest nameStr, and a
        // pull refresh is allowed at any time.
        mPLHelper = new PullRefreshAndLoadMoreHelper<PartsMarketSearchAdapter>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                commonSearch(nameStr, pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Starts the first load from page 1.
        mPLHelper.loadingStart(1);
        multiStateView.setEmptyView(R.drawable.parts_market_search_empty, "搜索没结果");

        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    /**
     * 查询数据
     */
    private void commonSearch(String searchContent, final int page) {
        // Closes the keyboard before every request, including load-more pages.
        hideSoft();

        // Asks for 20 results per page of the kind held in types.
        PartsMarketRequestApi.appSimpleSearch(searchContent, types, page, 20, new BaseRequestApi.ResponseMoldel<CommonSearchModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is shown as a load failure with an empty message.
                mPLHelper.loadingFail("");
            }

            @Override
            public void onFailure(int what, String error) {
                mPLHelper.loadingFail(error);
            }

            @Override
            public void onSuccess(CommonSearchModel data) {
                List<CommonSearchModel> tempList;
                // The adapter list holds a single CommonSearchModel whose eachList collects all
                // rows. The first page replaces it with a fresh one-element list.
                if (page == 1) {
                    tempList = new ArrayList<CommonSearchModel>();
                    tempList.add(data);
                    if (data.getEachList().isEmpty() == true) {
                        // An empty first page shows the empty-result image. 352 / 2 and 182 / 2
                        // are integer divisions that give 176 and 91.
                        mPLHelper.showEndImage(true, R.drawable.parts_market_search_empty, "搜索没结果", 352 / 2, 182 / 2);
                    }
                } else {
                    // Later pages merge into the existing model instead of adding list entries.
                    // Its current page is updated and the new rows are appended, so two full pages
                    // of 20 grow eachList from 40 to 60 rows.
                    tempList = adapter.getList();
                    tempList.get(0).setCurrentPage(data.getCurrentPage());
                    tempList.get(0).getEachList().addAll(data.getEachList());
                    adapter.notifyDataSetChanged();
                }

                // The same one-element list goes back to the helper together with the page count
                // from the response.
                mPLHelper.loadingSuccess(tempList, data.getPageCount());
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoft() {

        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only while the input method reports itself active, using the decor
        // view's window token.
        if (manager.isActive())
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.clean_quaretext_iv) {
            // Clearing the text also fires onTextChanged, which empties nameStr and hides this
            // button.
            quary.setText("");
            cleanQuaretextIv.setVisibility(View.GONE);
        } else if (id == R.id.search_ok_tv) {
            //刷新点击,请求数据
            mPLHelper.resetView();
            // Resets the helper's views first, then reloads from page 1 with whatever nameStr
            // holds now.
            mPLHelper.loadingStart(1);
        }
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            cleanQuaretextIv.setVisibility(View.VISIBLE);
        } else {
            cleanQuaretextIv.setVisibility(View.GONE);
        }
        nameStr = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
