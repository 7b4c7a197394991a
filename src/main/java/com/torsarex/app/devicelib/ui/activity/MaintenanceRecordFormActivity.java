/*
 * Shows a paged list of records for the id passed in through actionStart, using
 * PullRefreshAndLoadMoreHelper for pull-to-refresh, load-more and the first-load and failure
 * views. Each page request goes to DeviceRequestApi.getPageList, and its result is handed back to
 * the helper. Taps on list items are passed through the adapter's listener and open the record's
 * details.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.PageListModel;
import com.torsarex.app.devicelib.ui.adapter.MaintenanceRecordFormAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

//维修记录列表
public class MaintenanceRecordFormActivity extends BaseActivity implements MaintenanceRecordFormAdapter.MaintenanceRecordFormListener {
    private RecyclerView recycle;
    private MultiStateView multiStateView;
    private PtrFrameLayout ptrFrame;
    private PullRefreshAndLoadMoreHelper<MaintenanceRecordFormAdapter> mPLHelper;
    private MaintenanceRecordFormAdapter adapter;
    /**
     * Stays empty if the launching intent carries no "id" extra, because getBundleExtras falls
     * back to "".
     */
    private String rcId="";

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, MaintenanceRecordFormActivity.class);
        // Stored under the "id" key, which getBundleExtras reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        rcId = extras.getString("id","");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintenance_record_form;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("维修记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        recycle = (RecyclerView) $(R.id.recycle);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        initView();

    }

    /**
     * The adapter is attached before the helper is built around it. loadingStart(1) comes last,
     * after the refresh, load-more and state views are wired up, so that it starts the first page
     * load.
     */
    private void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaintenanceRecordFormAdapter(mContext);
        adapter.setMaintenanceRecordFormListener(MaintenanceRecordFormActivity.this);
        recycle.setAdapter(adapter);

        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // The helper supplies the page number, starting at 1 through loadingStart and then
                // asking for later pages on load-more.
                loaData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);


    }

    private void loaData(int page) {
        // Requests 20 records per page for rcId.
        DeviceRequestApi.getPageList(rcId, page, 20, new BaseRequestApi.ResponseMoldel<PageListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
                // The helper gets the same message as the toast and shows it in its failure view.
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(PageListModel result) {
                // Passes this page's rows and the server's page count to the helper.
                mPLHelper.loadingSuccess(result.getRepairCartList(), result.getPageCount());
            }
        });
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onItemClick(String id) {
        // Opens the tapped record's details with fixed arguments true and "".
        ServiceCardDetailsActivity.actionStart(mContext,id,true,"");
    }
}
