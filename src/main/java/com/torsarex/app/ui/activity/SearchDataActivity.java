/*
 * Shows paged search results for a keyword and a search type. actionStart passes both as extras,
 * getBundleExtras reads them back, and initViewsAndEvents fills the keyword box and loads page 1.
 * A tap on search re-reads the box, builds a new adapter and paging helper, and reloads from page
 * 1. loadData fetches pages of 20 through getHomeSearch, hands the results or the error message to
 * the paging helper, and does nothing when the token fails.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.ui.adapter.HomeSearchDataAdapter;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListEachrModel;
import com.wltx.app.zgylsb.R;

public class SearchDataActivity extends BaseActivity {
    int type;
     /**
      * serchdata is the keyword passed in; serchdatas is the trimmed text actually searched, and
      * it is refreshed on every search tap.
      */
     String serchdata,serchdatas;
    int countPerPage = 20;
    HomeSearchDataAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    ImageView img_back;
    EditText et_keyword;
    TextView  tv_search;
    public static void actionStart(Context context, String serchdata,int type) {
        Intent intent = new Intent(context, SearchDataActivity.class);
        intent.putExtra("serchdata", serchdata);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_searchdata;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        serchdata = extras.getString("serchdata");
        type=extras.getInt("type");
    }

    @Override
    protected void initViewsAndEvents() {
        img_back=(ImageView) $(R.id.img_back,onclick);
        tv_search=(TextView)$(com.galtatec.oa.R.id.tv_search,onclick);
        et_keyword=(EditText) $(com.galtatec.oa.R.id.et_keyword);
        et_keyword.setText(serchdata);
        // The search runs with the box's trimmed text rather than the raw extra, so surrounding
        // spaces are dropped.
        serchdatas =  et_keyword.getText().toString().trim();
        initRecyclerView();
        // The helper is reset before loading so the first page starts from the default loading
        // view.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.img_back) {
                finish();
            } else if (id == com.galtatec.oa.R.id.tv_search) {
                // The trimmed text is never null, so even an empty box triggers a new search with
                // "".
                serchdatas =  et_keyword.getText().toString().trim();
                if (serchdatas != null) {
                    initRecyclerView();
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }
            }
        }
    };
    /**
     * Creates a new adapter and helper on every call, so each search replaces the previous list
     * and its paging state instead of reusing them.
     */
    private void initRecyclerView() {
        MultiStateView multiStateViewPtr = (MultiStateView) $(com.galtatec.oa.R.id.multiStateViewComm);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) $(com.galtatec.oa.R.id.ptrFrameComm);
        RecyclerView recyclerView = (RecyclerView) $(com.galtatec.oa.R.id.recyclerViewComm);
        mAdapter = new HomeSearchDataAdapter(mContext, serchdatas, type, new HomeSearchDataAdapter.DelegateHomeSearchDataAdapter() {
            @Override
            public void showErrorTradeMessage() {
                mToast.showMessage("支付信息异常", Toast.LENGTH_SHORT);
            }

            @Override
            public void showErrorMessage(String errorMessage) {
                mToast.showMessage(errorMessage, Toast.LENGTH_SHORT);
            }
        });
        // The helper drives paging. It calls loadListData with the page to fetch, and refreshing
        // is always allowed.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                loadData(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });

        //注册下拉刷新和加载更多
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        //添加底部更多的View
        mPLHelper.addLoadMoreView();
        //设置默认的缺省组件
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateViewPtr);
    }

    private void loadData(int currentPage) {
        //获取请求数据
        UserRequestApi.getHomeSearch(currentPage, countPerPage, serchdatas,type, new BaseRequestApi.ResponseMoldel<ListEachrModel>() {

            @Override
            public void onSuccess(ListEachrModel listEachrModel) {
                Log.d("sk", listEachrModel.getEachrList().toString());
                // pageCount is passed through so the helper can tell whether another page can
                // still be loaded.
                mPLHelper.loadingSuccess(listEachrModel.getEachrList(), listEachrModel.getPageCount());
            }

            @Override
            public void onFailure(int errorType, String errorMessage) {
                // Failures go to the helper, which shows the fail view or the message.
                mPLHelper.loadingFail(errorMessage);


            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
