/*
 * Shows a category picker, and a tapped child category is either returned to the caller or opened
 * in the product category screen, depending on isSelection. isSelection comes from the launch
 * extras and stays "-1" when the requestCode overload is used, and "-1" means result mode. Event
 * 91000006 closes the screen and event 91000007 reloads the categories.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryChildAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryView;

public class PartsMarketChooseStoreByCategoryActivity extends PartsMarketBaseActivity implements ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter, View.OnClickListener {

    private TextView txtPartsMarketFilterName;
    private ImageView ivTitleBack;
    private ControllableCategoryView ccvCategoryView;
    /**
     * "-1" means result mode: a tapped child category is returned to the caller.
     */
    private String isSelection = "-1";
    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PartsMarketChooseStoreByCategoryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This starts the screen without a result; with "0" or "1", child taps go on to
     * PartsMarketProductCategoryMainActivity2.
     */
    public static void actionStart(Activity activity,String isSelection) {
        Intent intent = new Intent(activity, PartsMarketChooseStoreByCategoryActivity.class);
        intent.putExtra("isSelection", isSelection);
        activity.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the key is absent, the value falls back to "-1", which is result mode.
        isSelection = extras.getString("isSelection", "-1");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_choose_store_by_category;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTransparentStatusBar(this, null);
        txtPartsMarketFilterName = (TextView) $(R.id.txt_parts_market_filter_name);
        txtPartsMarketFilterName.setText("选择分类");
        ivTitleBack = (ImageView) $(R.id.iv_title_back, this);
        ccvCategoryView = (ControllableCategoryView) $(R.id.ccv_category_view);
        ccvCategoryView.loadData();
        ccvCategoryView.setControllableCategoryChildListener(this);
    }
    @Override
    public void onChildCategoryIndexClick(int position, CategoryModel categoryModel) {
        // Only "0" and "1" forward to the next screen, and this screen stays open; any other
        // value, including the default, returns the category and finishes. ModelInfo gets the
        // category id and name, and its other fields are empty strings.
        if (isSelection.equals("0") || isSelection.equals("1")) {
            PartsMarketProductCategoryMainActivity2.actionStart(PartsMarketChooseStoreByCategoryActivity.this, new ModelInfo("",categoryModel.getId(),"", categoryModel.getName()),isSelection);
        }else {
            Intent intent = new Intent();
            intent.putExtra("data", categoryModel);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //EventBus回调
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Unlike the brand chooser, this class lets the base class handle the event before its own
        // switch.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 91000006:
                finish();
                break;
            case 91000007:
                // The null check covers an event that arrives before initViewsAndEvents has bound
                // the view.
                if (ccvCategoryView != null) {
                    ccvCategoryView.loadData();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }
}
