/*
 * Lists the user's saved addresses page by page and returns the chosen one to the caller. The
 * address passed in becomes the adapter's starting selection. PullRefreshAndLoadMoreHelper drives
 * refresh and paging by calling loadData, whose results go back to the helper. The result intent
 * under "data" is rebuilt after each successful load and again on commit, so the caller receives
 * the adapter's current selection with RESULT_OK.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.AddrModel;
import com.torsarex.app.userlib.model.ListAddrModel;
import com.torsarex.app.userlib.ui.adapter.SelectAddrAdapter;

public class SelectAddrActivity extends BaseActivity {
    SelectAddrAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Number of addresses asked for in each page request.
     */
    int pageSize = 20;
    /**
     * Starts as the address passed in, which is null when the caller gives none, and later tracks
     * the adapter's selection.
     */
    AddrModel selectAddr;

    public static void actionStart(Activity context, AddrModel selectAddr, int requestCode) {
        ARouter.getInstance().build("/UserLib/SelectAddrActivity")
                .withSerializable("data", selectAddr)
                .navigation(context, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_addr;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        selectAddr = (AddrModel) extras.getSerializable("data");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择收货地址", true);

        $(R.id.textEdit, onClick);
        $(R.id.textCommit, onClick);
        initRecyclerView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume refreshes the list after the user returns from the
        // address manager opened by textEdit.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.textEdit) {
                AddrManagerActivity.actionStart(mContext);
            } else if (id == R.id.textCommit) {
                // Commit is refused while nothing is selected; otherwise the result is rebuilt
                // from the current selection before finishing.
                if (mAdapter.getSelect() == null) {
                    mToast.showMessage("请选择地址", 1000);
                } else {
                    buildResultData();
                    finish();
                }
            }
        }
    };

    public void initRecyclerView() {
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        mAdapter = new SelectAddrAdapter(mContext);
        // The incoming address becomes the initial selection.
        mAdapter.setSelect(selectAddr);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, mAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int requestPage) {
                        loadData(requestPage);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is allowed at any time.
                        return true;
                    }
                });
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int requestPage) {
        UserRequestApi.getAddrList(requestPage, pageSize, new BaseRequestApi.ResponseMoldel<ListAddrModel>() {

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListAddrModel model) {
                // Each success also rebuilds the result, so leaving with the back button still
                // returns RESULT_OK with the adapter's current selection, which may be null.
                mPLHelper.loadingSuccess(model.getUserAddressList(), 1);
                buildResultData();
            }

            @Override
            public void onFailure(int i, String msg) {
                mPLHelper.loadingFail(msg);
            }
        });
    }


    /**
     * Stores the selection both in selectAddr and as the "data" extra, replacing any earlier
     * result intent.
     */
    public void buildResultData() {
        selectAddr = mAdapter.getSelect();
        Intent intent = new Intent();
        intent.putExtra("data", selectAddr);
        setResult(RESULT_OK, intent);
    }
}
