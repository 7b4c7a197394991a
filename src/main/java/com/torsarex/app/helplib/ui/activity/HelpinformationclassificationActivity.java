/*
 * Shows the product-line categories fetched from the server, lets the user pin or unpin each one,
 * and opens a category's list when it is tapped. The screen is started for a result.
 * initViewsAndEvents sets up the title bar, then initView attaches the adapter and runs the single
 * fetch in getProductLine. The adapter reports taps through the listener methods, which read its
 * current list by position. A successful pin or unpin sets orderChange, and both back paths then
 * return result code 200 so the caller can see that the order changed.
 */
package com.torsarex.app.helplib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpProductLineListModelV2;
import com.torsarex.app.helplib.ui.adapter.InformationclassificationAdapter;

public class HelpinformationclassificationActivity extends BaseActivity implements InformationclassificationAdapter.InformationclassificationListener {
    private RecyclerView recyclerView;
    private TitleBarView titlebar;
    private MultiStateView multiStateView;
    private InformationclassificationAdapter adapter;
    /**
     * Set only when a setTop request succeeds and never reset, so once it is true every later exit
     * reports 200.
     */
    private boolean orderChange = false;

    /**
     * The caller gets its answer under requestCode; result 200 is set only after a pin change
     * succeeded, otherwise no result is set here.
     */
    public static void actionStart(Activity activity, int requestCode) {

        ARouter.getInstance()
                .build("/HelpLib/HelpinformationclassificationActivity")
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_formationclassification;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView = $(R.id.recyclerView);
        titlebar = $(R.id.titlebar);
        titlebar.setTitleText("按产品分类");
        titlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed so that leaving through the title bar also reports a pin
                // change.
                if (orderChange) {
                    setResult(200);
                }
                finish();
            }
        });
        multiStateView = $(R.id.multiStateView);

        initView();
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InformationclassificationAdapter(this);
        adapter.setInformationclassificationListener(this);
        recyclerView.setAdapter(adapter);

        initdata();
    }

    private void initdata() {
        getProductLine();
    }

    public void getProductLine() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Token failure and ordinary failure both show the error state; no retry is wired here, so
        // the loading state ends only through one of these callbacks.
        HelpRequestApi.getProductLine("5", new BaseRequestApi.ResponseMoldel<HelpProductLineListModelV2>() {

            @Override
            public void onTokenFail() {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(HelpProductLineListModelV2 model) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // The adapter takes the whole model; the listener methods below then index
                // adapter.getList() with the tapped position.
                adapter.setData(model);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (orderChange) {
            setResult(200);
        }
        super.onBackPressed();
    }

    /**
     * Pinning passes the item's getId with 1, and cancleTop passes the same id with 0, to the
     * private setTop overload.
     */
    @Override
    public void setTop(int position) {
        //设置置顶
        setTop(adapter.getList().get(position).getId(), 1);
    }

    @Override
    public void cancleTop(int position) {
        //取消置顶
        setTop(adapter.getList().get(position).getId(), 0);
    }

    /**
     * Opening a category uses the item's name and product line id, not the id used for pinning.
     */
    @Override
    public void onItemClick(int position) {
        //产品线列表
        ClassificationListActivity.actionStart(this, ClassificationListActivity.CLASSIFICATION_LIST_TYPE, adapter.getList().get(position).getName(), adapter.getList().get(position).getProductLineId());
    }

    private void setTop(String classId, int topNum) {
        // Only the success callback does anything: it records the change, and the list is not
        // reloaded here. Failures leave orderChange as it was.
        HelpRequestApi.setTop(classId, topNum, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(BaseModel model) {
                orderChange = true;
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
