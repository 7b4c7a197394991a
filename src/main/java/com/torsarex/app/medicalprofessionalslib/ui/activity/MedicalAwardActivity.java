/*
 * Shows a vertical list of one person's past honors, grouped by year. actionStart packs id and
 * name into the launch Intent, and getBundleExtras reads them back. initViewsAndEvents titles the
 * screen with the name, styles the bars, wires the RecyclerView and calls loadData. loadData
 * requests the honor list with an empty phone. Success appends the groups to dataList and hands
 * the list to the adapter; failure switches the state view to its error page.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.HonorListModel;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalAwardAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicalAwardActivity extends BaseActivity {

    private RecyclerView rlv_square_message;
    private MedicalAwardAdapter adapter;
    private MultiStateView ll_state;
    private String id_2;
    private String name;
    /**
     * Passed to the adapter at construction and again through setList after each load; loads
     * append to it and never clear it.
     */
    List<HonorListModel.HonorListBean> dataList = new ArrayList<>();
    /**
     * Ensures the loading state is shown only on the first loadData call.
     */
    private boolean isloadeddetail = false;
    public static void actionStart(Context mContext, String id, String name) {
        Bundle bundle  = new Bundle();
        bundle.putString("id",id);
        bundle.putString("name",name);
        Intent intent = new Intent(mContext,MedicalAwardActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        name = extras.getString("name");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medical_previous_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        rlv_square_message = $(R.id.rlv_square_message);
        ll_state = $(R.id.ll_state);
        // If name is null, the title reads "null - 往届荣誉", because string concatenation turns null
        // into "null".
        initTitleBar(name+" - 往届荣誉",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.white_bg);

        StatusBarUtil.setStatusBarColor(MedicalAwardActivity.this,R.color.while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MedicalAwardActivity.this);
        initRecycleView();
        // The phone argument is an empty string, so the request sends phone as "" alongside the
        // id.
        loadData(id_2,"");
    }

    private void initRecycleView() {
        // Created before loadData runs, so the success callback has an adapter to update.
        adapter = new MedicalAwardAdapter(mContext,dataList);
        //创建管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //设置recycleView的方向 （默认纵向，一般不设置）
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_square_message.setLayoutManager(manager);
        rlv_square_message.setAdapter(adapter);
    }

    private void loadData(String id,String phone) {
        if (!isloadeddetail){
            // 加载中
            ll_state.setViewState(3);
            isloadeddetail = true;
        }
        MedicalProfessionalsRequestApi.getHygUserHonorList(id, phone, new BaseRequestApi.ResponseMoldel<HonorListModel>() {
            @Override
            public void onSuccess(HonorListModel data) {
                // 显示内容
                ll_state.setViewState(0);
                // Results are appended rather than replacing earlier entries in dataList.
                dataList.addAll(data.getHonorList());
                adapter.setList(dataList);
            }

            // Token failure changes no view, so the loading state set earlier stays on screen.
            @Override
            public void onTokenFail() {

            }

            // Only the state view changes here; code and message are not used.
            @Override
            public void onFailure(int code, String message) {
                // 加载失败
                ll_state.setViewState(1);
            }
        });
    }

}
