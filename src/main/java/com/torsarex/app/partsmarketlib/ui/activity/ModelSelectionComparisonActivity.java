/*
 * Model selection screen that shows the chosen subclass and brand names. It hosts a
 * ModelHomePageFragment built from the ModelInfo and the selection-or-comparison flag passed in
 * the intent. A matching EventCenter event with a new ModelInfo replaces the current one and
 * rebuilds the labels and the fragment.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.ui.fragment.ModelHomePageFragment;

/**
 * 配件市场 型号选择
 */

public class ModelSelectionComparisonActivity extends PartsMarketBaseActivity implements View.OnClickListener {

    private ModelInfo info;
    /**
     * Passed to the fragment unchanged; it stays "0" when the intent has no isSelection extra, as
     * with the two-argument actionStart.
     */
    private String isSelection="0";

    public static void actionStart(Context context, ModelInfo info) {
        Intent intent = new Intent(context, ModelSelectionComparisonActivity.class);
        intent.putExtra("info",info);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, ModelInfo info,String isSelection) {
        Intent intent = new Intent(context, ModelSelectionComparisonActivity.class);
        intent.putExtra("info",info);
        intent.putExtra("isSelection",isSelection);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // info is read back with getSerializable under the "info" key that both actionStart
        // overloads use.
        info = (ModelInfo)extras.getSerializable("info");
        isSelection=extras.getString("isSelection","0");//选择还是对比
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_model_select_comparison;
    }

    private TextView subclassTv;
    private TextView brandTv;
    private ModelHomePageFragment fragment;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("型号选择", true);
        //状态栏
        StatusBarUtil.setStatusBarColor(ModelSelectionComparisonActivity.this,R.color.haoyigong_partsmarketlib_while_color,R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(ModelSelectionComparisonActivity.this);
        //去掉之前的头部
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        $(R.id.select_ll,this);
        subclassTv=(TextView) $(R.id.subclass_tv);
        brandTv=(TextView) $(R.id.brand_tv);

        initView();
    }

    private void initView() {
        subclassTv.setText(info.getSubclassName());
        brandTv.setText(info.getBrandName());

        // replace() removes any fragment already in frame_layout, so calling initView again after
        // an event swaps in a fresh fragment rather than stacking a second one.
        fragment=ModelHomePageFragment.newInstance(isSelection,info.getBrandId(),info.getSubclassId());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_ll) {

        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // The event data is cast to ModelInfo and replaces info; isSelection is kept, so the new
        // fragment runs in the same mode.
        if(eventCenter.getEventCode()== 91000006){
            info=(ModelInfo)eventCenter.getData();//改变原有的info
            initView();
        }
    }
}
