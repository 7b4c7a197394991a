/*
 * Brand landing screen. It shows the categories for the launch brand id in a
 * ControllableCategoryView and opens the model home page when a child category is tapped. A
 * transparent status bar and a custom title bar replace the standard title, and the back icon
 * finishes the screen. Event 91000007 reloads the categories for the same brand.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryChildAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryView;

/*
    品牌首页
 */
public class PartsMarketBrandMainActivity extends PartsMarketBaseActivity implements View.OnClickListener {
    private MultiStateView msView;
    private ImageView ivBrandBg, ivTitleBack, ivTitleSearch;
    private RelativeLayout rlTitlebar;
    private ControllableCategoryView controlCategoryView;
    private TextView txtPartsMarketFilterName;
    /**
     * Both are read from launch extras. Bundle.getString returns null for a missing key, which
     * replaces these empty defaults.
     */
    private String brandId = "";
    private String brandName = "";

    public static void actionStart(Context context, String brandId, String brandName) {
        Intent intent = new Intent(context, PartsMarketBrandMainActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        brandId = extras.getString("brandId");
        brandName = extras.getString("brandName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_brand_main;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTransparentStatusBar(this, null);
        msView = (MultiStateView) $(R.id.msv_view);
        ivBrandBg = (ImageView) $(R.id.iv_brand_bg);
        rlTitlebar = (RelativeLayout) $(R.id.rl_titlebar);
        // Only the back icon gets this activity as click listener, and onClick handles only that
        // id.
        ivTitleBack = (ImageView) $(R.id.iv_title_back, this);
        ivTitleSearch = (ImageView) $(R.id.iv_title_search);
        txtPartsMarketFilterName = (TextView) $(R.id.txt_parts_market_filter_name);
        controlCategoryView = (ControllableCategoryView) $(R.id.control_category_view);
        // Loads the brand's categories. The same call repeats whenever the refresh event arrives.
        controlCategoryView.loadData(brandId);//展示分类界面
        // The filter label is rewritten only when a brand name was passed. Otherwise the layout's
        // own text stays.
        if(!StringUtils.isStringEmpty(brandName)) {
            txtPartsMarketFilterName.setText("按\""+brandName+"\"品牌筛选分类");
        }

        controlCategoryView.setControllableCategoryChildListener(new ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter() {
            @Override
            public void onChildCategoryIndexClick(int subMenuIndex, CategoryModel model) {
                // Passes the launch brand id together with the tapped child category id, so the
                // model page is scoped to both.
                ModelHomePageActivity.actionStart(PartsMarketBrandMainActivity.this, brandId, model.getId());
            }
        });
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if(eventCenter.getEventCode() == 91000007){
            // Reloads with the unchanged brandId. Nothing else on screen is touched.
            controlCategoryView.loadData(brandId);//刷新界面
        }

    }



}
