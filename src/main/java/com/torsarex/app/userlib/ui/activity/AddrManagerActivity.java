/*
 * Shows the user's saved addresses in a paged, pull-to-refresh list and handles set-default and
 * delete for each row. PullRefreshAndLoadMoreHelper drives paging: it calls loadListData with a
 * page index, loadData fetches that page, and the result or error goes back to the helper. Adapter
 * callbacks trigger setDefault and deleteAddr, whose successes update the adapter by id without
 * reloading the list. Adding opens AddUpdateAddrActivity; a successful save there posts event code
 * 110, which resets the helper and loads page 1 again.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.AddrModel;
import com.torsarex.app.userlib.model.ListAddrModel;
import com.torsarex.app.userlib.ui.adapter.AddrListAdapter;

/**
 * 地址管理
 */
public class AddrManagerActivity extends BaseActivity {

    /**
     * Created in initRecyclerView, which must run before loadingStart or onEventComming touch it.
     */
    PullRefreshAndLoadMoreHelper mPLHelper;
    AddrListAdapter mAdapter;
    /**
     * Page size sent with every list request.
     */
    int pageSize = 20;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/AddrManagerActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_addrmanager;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.dizhiguanli),true);

        $(R.id.imgAdd,onClick);

        initRecyclerView();

        // Starts the first load at page 1, once initRecyclerView has built the helper.
        mPLHelper.loadingStart(1);
    }

    public void initRecyclerView(){
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);

        mAdapter = new AddrListAdapter(mContext);
        // Setting a default runs at once, while deleting first asks the user to confirm.
        mAdapter.setOnListener(new AddrListAdapter.OnAddrListListener() {

            @Override
            public void onSetDefault(final AddrModel model) {
                setDefault(model.getId());
            }

            @Override
            public void onDelete(final AddrModel model) {
                // deleteAddr runs only when the user confirms in this dialog.
                mDialog.showConfirmDialog(getString(R.string.confirm_delete_addr),null,new Runnable() {
                    @Override
                    public void run() {
                        deleteAddr(model.getId());
                    }
                });

            }
        });

        // The helper calls loadListData with the page index each time it needs a page, and
        // loadData forwards that index to the server request.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext,recyclerView,this.mAdapter,new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener(){

            @Override
            public void loadListData(int currentPageIndex) {
                loadData(currentPageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull to refresh is allowed at any time.
                return true;
            }
        });

        mPLHelper.addPullToRefrensh(ptrFrame);
        // The helper uses multiStateView for its first-loading and failure views.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int currentPageIndex){
        UserRequestApi.getAddrList(currentPageIndex,pageSize,new BaseRequestApi.ResponseMoldel<ListAddrModel>() {
            @Override
            public void onTokenFail(){
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListAddrModel data) {
                mPLHelper.loadingSuccess(data.getUserAddressList(),1);
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                // List load failures go to the helper rather than a dialog, so the error appears
                // in the list area.
                mPLHelper.loadingFail(errorMsg);
            }
        });
    }

    private void setDefault(final String addrId){
        mDialog.showLoadingDialog();
        UserRequestApi.setDefaultAddr(addrId,new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onTokenFail(){
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                // Updates the default mark in the adapter by id, with no server reload.
                mAdapter.setDefaultAddrSuccess(addrId);
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                mDialog.showMsgDialog(null,errorMsg);
            }
        });
    }

    private void deleteAddr(final String addrId){
        mDialog.showLoadingDialog();
        UserRequestApi.deleteAddr(addrId,new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                // Removes the row from the adapter by id, with no server reload.
                mAdapter.deleteAddrSuccess(addrId);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                mDialog.showMsgDialog(null,errorMsg);
            }
        });
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.imgAdd){
                // The result is not awaited here; the list refreshes through the event code 110
                // that the edit screen posts after saving.
                AddUpdateAddrActivity.actionStart(mContext);
            }
        }
    };

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 110 comes from AddUpdateAddrActivity after a successful add or update; the helper's
        // view is reset before page 1 is requested again.
        if(eventCenter.getEventCode() == 110){
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }
}
