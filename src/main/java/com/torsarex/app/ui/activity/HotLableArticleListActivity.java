/*
 * Shows a paged, pull-to-refresh list of articles for one label, with the label id and title read
 * from intent extras. initViewsAndEvents builds the list, attaches a PullRefreshAndLoadMoreHelper
 * and asks it to load page 1. The helper then calls loadListData with each page index it wants.
 * loadData requests that page from the server and passes the articles or the error message back to
 * the helper. The title and every request use the labelId and name read from the extras.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.galtatec.common.R;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.RecylerViewItemDividerLine;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.model.ListArticleModel;
import com.torsarex.app.ui.adapter.HotLabelArticleListAdapter;

/**
 * Description: 热门标签文章列表
 */
public class HotLableArticleListActivity extends BaseActivity {
    /**
     * labelId : 标签Id
     */
    private String labelId = "";
    private String name = "";
    PtrFrameLayout ptrFrame;
    RecyclerView recyclerView;

    MultiStateView multiStateView;
    HotLabelArticleListAdapter mAdapter; //数据适配器--主
    PullRefreshAndLoadMoreHelper mPLHelper; //下拉刷新 和 加载更多 控制
    /**
     * This page size is sent with every request. The server's total page count comes back with
     * each page and is handed to the helper.
     */
    int pageSize = 20;

    /**
     * Both values go in as string extras under the keys that getBundleExtras reads back.
     */
    public static void actionStart(Context context, String labelId, String name) {
        Intent intent = new Intent(context, HotLableArticleListActivity.class);
        intent.putExtra("labelId", labelId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.wltx.app.zgylsb.R.layout.activity_hot_lable_article_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null for a missing key, and that null replaces the empty-string
        // defaults. A null labelId would then be sent with every request.
        this.labelId = extras.getString("labelId");
        this.name = extras.getString("name");
    }

    @Override
    protected void initViewsAndEvents() {
        initRecyclerView();
    }

    public void initRecyclerView() {
        initTitleBar(name, true);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(com.galtatec.oa.R.id.ptrFrame);
        recyclerView = $(com.wltx.app.zgylsb.R.id.recyclerView);
        mAdapter = new HotLabelArticleListAdapter(mContext);
        // The helper owns paging and calls loadListData with the page index it needs.
        // checkCanDoRefresh always answers true here.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Adds a divider of size 1 between rows, in the opaque ARGB colour 0xfff0eff5.
        RecylerViewItemDividerLine dividerLine = new RecylerViewItemDividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setColor(0xfff0eff5);
        recyclerView.addItemDecoration(dividerLine);

        // The refresh frame, load-more footer and first-load state view are all attached before
        // loadingStart(1) starts the first load of page 1.
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);
    }

    public void loadData(int pageIndex) {
        // On success, each response hands its article list and total page count to the helper. On
        // failure, only the error message is passed on.
        RequestApi.getHotLabelArticleList(labelId, pageIndex, pageSize,new BaseRequestApi.ResponseMoldel<ListArticleModel>() {
            @Override
            public void onSuccess(ListArticleModel responseModel) {
                mPLHelper.loadingSuccess(responseModel.getArtList(), responseModel.getPageCount());
            }

            @Override
            public void onFailure(int code, String msgError) {
                mPLHelper.loadingFail(msgError);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
