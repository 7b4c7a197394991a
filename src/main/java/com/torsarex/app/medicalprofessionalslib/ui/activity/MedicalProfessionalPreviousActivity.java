/*
 * Lists previous editions in a vertical RecyclerView under a fixed title. actionStart launches it
 * with no extras, so getBundleExtras has nothing to read. initViewsAndEvents builds the title bar
 * and status bar, wires the adapter to dataList, and calls loadData. loadData shows the loading
 * state once and requests the history list. On success it appends the results and refreshes the
 * adapter; on failure it shows the error state. The screen reuses the same layout resource as
 * MedicalAwardActivity.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.HistoryListModel;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalPreviousAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicalProfessionalPreviousActivity extends BaseActivity {

    private RecyclerView rlv_square_message;
    private MedicalPreviousAdapter adapter;
    private MultiStateView ll_state;
    private LinearLayout ll_layout_view;
    /**
     * The same list is given to the adapter at construction and again on each successful load, and
     * results are appended to it.
     */
    List<HistoryListModel.HistoryListBean> dataList = new ArrayList<>();
    /**
     * Set on the first loadData call so the loading state is shown only once.
     */
    private boolean isloadeddetail = false;
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext,MedicalProfessionalPreviousActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medical_previous_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        rlv_square_message = $(R.id.rlv_square_message);
        ll_state = $(R.id.ll_state);
        initTitleBar("“中国好医工” - 往届回顾",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg);

        StatusBarUtil.setStatusBarColor(MedicalProfessionalPreviousActivity.this,R.color.while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MedicalProfessionalPreviousActivity.this);
        initRecycleView();
        loadData();
    }

    private void initRecycleView() {
        adapter = new MedicalPreviousAdapter(mContext,dataList);
        //创建管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //设置recycleView的方向 （默认纵向，一般不设置）
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_square_message.setLayoutManager(manager);
        rlv_square_message.setAdapter(adapter);
    }

    private void loadData( ) {
        if (!isloadeddetail){
            // 加载中
            ll_state.setViewState(3);
            isloadeddetail = true;
        }
        // The request takes no arguments, so its body carries only the common data and an empty
        // params object.
        MedicalProfessionalsRequestApi.getHygHistoryList(new BaseRequestApi.ResponseMoldel<HistoryListModel>() {
            @Override
            public void onSuccess(HistoryListModel data) {
                // 显示内容
                ll_state.setViewState(0);
                 // Results are appended, not replaced, so the list keeps any earlier entries.
                 dataList.addAll(data.getHistoryList());
                 adapter.setList(dataList);
            }

            // Token failure changes no view, so the loading state set earlier stays on screen.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // 加载失败
                ll_state.setViewState(1);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
