/*
 * Builds a comparison report of product specifications, starting from the id passed in the
 * launching intent. initData requests one specification through PartsMarketRequestApi, adds the
 * result to ParameterComparisonView and takes its category for the title and for adding more
 * items. Further ids arrive as events with code 91000009; each new id is recorded and fetched,
 * while a repeated id only shows a message. specificationIdList tracks the requested ids and is
 * trimmed by failures, view removals and the clear actions.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.model.ModelspecificationQueryModel;
import com.torsarex.app.partsmarketlib.ui.widgets.ParameterComparisonView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 参数对比界面
 */
public class ParameterComparisonActivity extends PartsMarketBaseActivity implements ParameterComparisonView.ParameterComparisonListener, View.OnClickListener {
    private ParameterComparisonView parameterComparisonView;
    /**
     * Ids in the order they were requested; an id whose request fails is dropped again in
     * onFailure.
     */
    private List<String> specificationIdList;
    /**
     * Most recently requested id; initData reads it when it starts a request.
     */
    private String id_2 = "";
    /**
     * Set by the latest successful response; empty means nothing is loaded or the screen was
     * cleared, and addValue relies on that.
     */
    private String categoryId = "";
    private String categoryName = "";

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, ParameterComparisonActivity.class);
        // Stored under "id", the key getBundleExtras reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parameter_comparison;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("对比报告",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        specificationIdList = new ArrayList<>();
        // Seeding the list with the first id lets a later event carrying the same id be reported
        // as already added.
        specificationIdList.add(id_2);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        parameterComparisonView = ((ParameterComparisonView) $(R.id.parameter_comparison_view));
        $(R.id.clean_all_tv,this);
        parameterComparisonView.setParameterComparisonListener(this);
        initData();
    }

    private void initData() {
        // id_2 can be overwritten by a new event before this response arrives, so the id is
        // captured here and onFailure removes exactly the one this request used.
        final String requestedId = id_2;
        PartsMarketRequestApi.modelspecificationQuery(requestedId, new BaseRequestApi.ResponseMoldel<ModelspecificationQueryModel>() {
            @Override
            public void onSuccess(ModelspecificationQueryModel model) {
                // Each success overwrites the category, so the title and addValue follow the last
                // loaded item.
                categoryId = model.getCategoryId();
                categoryName = model.getCategoryName();
                mTitleBarView.setTitleText(model.getCategoryName());
                parameterComparisonView.addData(model);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Removes the first equal entry, so the duplicate check in onEventComming does not
                // block a later retry of this id.
                specificationIdList.remove(requestedId);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 删除事件
     */
    @Override
    public void onClear() {
        categoryId = "";
        categoryName = "";
        specificationIdList.clear();
        mTitleBarView.setTitleText("参数对比");
    }

    /**
     * 添加事件
     */
    @Override
    public void addValue() {
        // With no category the store-by-category screen opens; otherwise the category screen opens
        // for the current category.
        if(TextUtils.isEmpty(categoryId)){
            PartsMarketChooseStoreByCategoryActivity.actionStart(this,"1");
        }else{
            PartsMarketProductCategoryMainActivity2.actionStart(this, new ModelInfo("", categoryId, "", categoryName),"1");
        }

    }

    /**
     * 移除事件
     *
     * @param position 要移除的position
     */
    @Override
    public void removValue(int position) {
        if (specificationIdList != null) {
            try {
                // Removes by index because position is an int; an out-of-range index throws, is
                // caught and printed, and leaves the list unchanged.
                specificationIdList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 91000009) {
            id_2 = (String) eventCenter.getData();
            // With the list ["A"], an event carrying "A" shows the message after 500 ms and sends
            // no request, while "B" makes the list ["A","B"] and fetches B.
            if(specificationIdList.contains(id_2)){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mToast.showMessage("该型号已添加",Toast.LENGTH_SHORT);
                    }
                }, 500);
            }else{
                specificationIdList.add(id_2);
                initData();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clean_all_tv) {
            // Clears the view and the ids but keeps categoryId, so addValue still opens the last
            // category.
            parameterComparisonView.cleanData();
            specificationIdList.clear();
        }
    }
}
