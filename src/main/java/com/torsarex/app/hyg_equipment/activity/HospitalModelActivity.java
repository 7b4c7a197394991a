/*
 * Lets the user pick a model for a given product line and brand, or type one in, and returns the
 * choice to the calling activity as "modelId" and "modelName" extras with RESULT_OK.
 * getBundleExtras stores the query and the current choice. initViewsAndEvents sets up the list and
 * starts loadData, which flags the item matching the current modelId as selected. Tapping a row
 * returns its id and name, while the entry dialog returns an empty modelId with the typed name; an
 * empty server result opens that dialog too.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalModelAdapter;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.HospitalModleListModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

public class HospitalModelActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private MultiStateView multiStateView;
    private HospitalModelAdapter hospitalModelAdapter;
    /**
     * productLineId and brandId form the model list query; modelId and modelName describe the
     * current choice passed in by the caller.
     */
    private String productLineId, brandId, modelId, modelName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        productLineId = extras.getString("productLineId");
        brandId = extras.getString("brandId");
        modelId = extras.getString("modelId");
        modelName = extras.getString("modelName");
        // A name with no id matches what showAddDialog itself returns, so the entry dialog opens
        // at once, prefilled with that name, before the list loads.
        if (TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(modelName)) {
            showAddDialog(modelName);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hospital_model;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择型号", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(HospitalModelActivity.this, R.color.common_color_FFFFFF,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter is created here but attached to the RecyclerView only when a non-empty
        // result arrives.
        hospitalModelAdapter = new HospitalModelAdapter(HospitalModelActivity.this);
        loadData(productLineId, brandId);
        hospitalModelAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemData(String id, String name, String serverProject, boolean ifChecked,int position) {
                Intent intent=new Intent();
                intent.putExtra("modelId",id);
                intent.putExtra("modelName",name);
                HospitalModelActivity.this.setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void loadData(String productLineId, String brandId) {
        multiStateView.setViewState(3);//加载中
        EquipmentRequestApi.getModelList(productLineId, brandId, new BaseRequestApi.ResponseMoldel<HospitalModleListModule>() {
            @Override
            public void onFailure(int statusCode, String msg) {
                // The error state stays on screen; this class starts no new request after a
                // failure.
                multiStateView.setViewState(1);//错误
            }

            @Override
            public void onSuccess(HospitalModleListModule beans) {
                if (beans != null && beans.getResult() != null && beans.getResult().size() > 0) {
                    multiStateView.setViewState(0);//内容
                    // Exactly the items whose id equals modelId are flagged and every other item
                    // is cleared. For example, with ids A, B and C and modelId "B", only B is
                    // marked selected; a null modelId matches none.
                    for (int i = 0; i < beans.getResult().size(); i++) {
                        if (beans.getResult().get(i).getId().equals(modelId)) {
                            beans.getResult().get(i).setSelect(true);
                        } else {
                            beans.getResult().get(i).setSelect(false);
                        }
                    }
                    hospitalModelAdapter.setList(beans.getResult());
                    recyclerview.setAdapter(hospitalModelAdapter);
                } else {
                    // A null or empty result shows the empty state and opens the entry dialog
                    // prefilled with modelName.
                    multiStateView.setViewState(2);//空
                    showAddDialog(modelName);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void showAddDialog(String str) {
        // The callback's str argument is the typed text; it is returned as modelName with an empty
        // modelId, and the activity closes. The other callback arguments are ignored.
        CommonAlertDialog.showDialogEditHintText(mContext, "输入型号",
                "", "确定", "请输入型号", str, 1000, false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int index, String title, int height, String str, boolean confirmType, Object data) {
                        Log.e("str", "str:" + str);
                        Intent intent=new Intent();
                        intent.putExtra("modelId","");
                        intent.putExtra("modelName",str);
                        HospitalModelActivity.this.setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                });
    }

    private void findViewId() {
        recyclerview = $(R.id.recyclerview);
        multiStateView = $(R.id.multiStateView);
        $(R.id.ll_add_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current modelId, the dialog is prefilled with modelName. When a listed
                // model is selected, the dialog opens blank, so the typed text replaces that
                // choice.
                if (TextUtils.isEmpty(modelId)) {
                    showAddDialog(modelName);
                } else {
                    showAddDialog("");
                }
            }
        });
    }
}
