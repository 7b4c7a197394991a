/*
 * Search screen for the parts market. It shows hot-word and history tag panels, and search results
 * load through a PullRefreshAndLoadMoreHelper. The query text is mirrored into nameStr on every
 * change. A search starts from the search button or a tag tap: the helper is reset and starts page
 * 1, and its loadListData callback runs commonSearch(nameStr). A successful search wraps the
 * single response in a one-element list for the helper, then reloads the history tags so the new
 * term can appear. Hot words load once at start, and history loads at start and after each
 * successful search.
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
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CommonSearchModel;
import com.torsarex.app.partsmarketlib.model.PartsHotwordsListModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketSearchAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsLabelView;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketSearchActivity extends PartsMarketBaseActivity implements TextWatcher, View.OnClickListener, PartsMarketSearchAdapter.PartsMarketListener, PartsLabelView.OnTableClickListener {
    private EditText quary;
    private TextView searchOkTv;
    /**
     * hitstoricalLlayout wraps the history tags; cleanQuaretextIv is the clear-text icon, visible
     * only while the query is non-empty.
     */
    private View cleanQuaretextIv, hitstoricalLlayout;
    private RecyclerView recycle;
    private PtrFrameLayout ptrFrame;
    private MultiStateView multiStateView;
    private PullRefreshAndLoadMoreHelper<PartsMarketSearchAdapter> mPLHelper;
    private PartsMarketSearchAdapter adapter;
    private PartsLabelView labHotwords, labHistorical;
    /**
     * Holds the hot-word and history panels; hidden when a search runs and shown again when the
     * query field is clicked.
     */
    private View scrollView;
    /**
     * Latest query text, kept in sync by onTextChanged; used by every search and by jumpSearch.
     */
    private String nameStr = "";

    public static void actionStart(Context context) {
        if (PartsMarketLibManager.getLibListener().isLogin(context, true)) {
            context.startActivity(new Intent(context, PartsMarketSearchActivity.class));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        quary = (EditText) $(R.id.quary);
        cleanQuaretextIv = $(R.id.clean_quaretext_iv, this);
        searchOkTv = (TextView) $(R.id.search_ok_tv, this);
        quary.addTextChangedListener(this);
        quary.setOnClickListener(this);
        recycle = (RecyclerView) $(R.id.recycle);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        labHotwords = (PartsLabelView) $(R.id.lab_hotwords);
        hitstoricalLlayout = $(R.id.hitstorical_llayout);
        $(R.id.delete_iv, this);
        labHistorical = (PartsLabelView) $(R.id.lab_historical);
        scrollView = $(R.id.scroll_view);
        labHotwords.setOnTableClickListener(this);
        labHistorical.setOnTableClickListener(this);
        initView();
    }

    private void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PartsMarketSearchAdapter(mContext);
        adapter.setPartsMarketListener(this);
        recycle.setAdapter(adapter);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // The page argument is ignored: every load, including refresh and load-more,
                // repeats the same page-1 request for the current text.
                commonSearch(nameStr);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // The helper is given pull-to-refresh, a load-more footer and the first-loading and
        // failure views before the tag requests start.
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        multiStateView.setEmptyView(R.drawable.parts_market_order_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        // Both tag requests run in parallel; either success sets the multi-state view to state 0.
        queryClearHistory();
        queryUserHistory();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            cleanQuaretextIv.setVisibility(View.VISIBLE);
        } else {
            cleanQuaretextIv.setVisibility(View.GONE);
        }
        // Runs for programmatic setText as well, so tag taps and clearing also update nameStr.
        nameStr = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clean_quaretext_iv) {
            quary.setText("");
            cleanQuaretextIv.setVisibility(View.GONE);
        } else if (id == R.id.search_ok_tv) {
            mPLHelper.resetView();
            // resetView runs before loadingStart(1) so the new search starts from page 1.
            mPLHelper.loadingStart(1);
        } else if (id == R.id.delete_iv) {
            deleteUserHistory();
            // The history panel is hidden at once, without waiting for the delete request, whose
            // callbacks do nothing.
            hitstoricalLlayout.setVisibility(View.GONE);
        } else if (id == R.id.quary) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private void commonSearch(String name) {
        hideSoft();
        scrollView.setVisibility(View.GONE);
        // The search always passes an empty second argument, page 1 and 3 as fixed values,
        // whatever page the helper asked for.
        PartsMarketRequestApi.commonSearch(name, "", 1, 3, new BaseRequestApi.ResponseMoldel<CommonSearchModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is reported to the helper as a failure with an empty message.
                mPLHelper.loadingFail("");
            }

            @Override
            public void onFailure(int i, String s) {
                mPLHelper.loadingFail(s);
            }

            @Override
            public void onSuccess(CommonSearchModel entityCommonSearchModel) {
                List<CommonSearchModel> entityCommonSearchModelList = new ArrayList<>();
                entityCommonSearchModelList.add(entityCommonSearchModel);
                // The response is one object, so the helper always receives a one-item list
                // reported as page 1.
                mPLHelper.loadingSuccess(entityCommonSearchModelList, 1);
                queryUserHistory();
            }
        });
    }

    /**
     * 清除用户的历史记录
     */
    private void deleteUserHistory() {
        PartsMarketRequestApi.deleteUserHistory(new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 查询热词标签列表
     */
    private void queryClearHistory() {
        PartsMarketRequestApi.queryClearHistory(new BaseRequestApi.ResponseMoldel<PartsHotwordsListModel>() {
            @Override
            public void onSuccess(PartsHotwordsListModel HostwordsListModel) {
                // Fills the hot-word tags from the response's string list; failures leave the
                // panel unchanged.
                labHotwords.setChildViews(HostwordsListModel.getStringList());
                if (multiStateView != null) {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 查询用户的历史记录
     */
    private void queryUserHistory() {
        PartsMarketRequestApi.queryUserHistory(new BaseRequestApi.ResponseMoldel<PartsHotwordsListModel>() {
            @Override
            public void onSuccess(PartsHotwordsListModel HostwordsListModel) {
                // The history panel is visible only when the response has at least one entry; a
                // null response hides it and keeps the existing tags.
                if (HostwordsListModel != null && !HostwordsListModel.getStringList().isEmpty()) {
                    hitstoricalLlayout.setVisibility(View.VISIBLE);
                } else {
                    hitstoricalLlayout.setVisibility(View.GONE);
                }
                if (HostwordsListModel != null) {
                    labHistorical.setChildViews(HostwordsListModel.getStringList());
                }
                if (multiStateView != null) {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure or token failure the panel is hidden, but the existing tags are kept.
                hitstoricalLlayout.setVisibility(View.GONE);
            }

            @Override
            public void onTokenFail() {
                hitstoricalLlayout.setVisibility(View.GONE);
            }
        });
    }

    public void hideSoft() {
        final InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports itself active, using the
        // decor view's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void jumpSearch(int position) {
        // Opens the inner search with the current query text and the position reported by the
        // adapter.
        PartsMarketInsideSearch.actionStart(mContext, nameStr, position);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onTableClick(String keyword) {
        // setText fires onTextChanged, which sets nameStr to the keyword before the search below
        // starts.
        quary.setText(keyword);
        // Puts the cursor after the inserted keyword.
        quary.setSelection(quary.getText().length());
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }
}
