/*
 * Shows a brand's category tree through ControllableCategoryView and opens the model list for a
 * chosen child category. The brand id comes from the arguments. The view loads categories for that
 * brand at start-up and again whenever event 91000007 arrives, and a child tap starts
 * ModelHomePageActivity with the brand id and the child category's id.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageActivity;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryChildAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryView;

public class PartsMarketBrandMainFragment extends BaseLazyFragment {

    private ControllableCategoryView controlCategoryView;


    private String brandId = "";

    /**
     * pageTitle and pageTotal are only read back by the getters, and brandId is used for every
     * category load.
     */
    public static PartsMarketBrandMainFragment newInstance(String pageTitle, String pageTotal, String brandId) {
        PartsMarketBrandMainFragment fragment = new PartsMarketBrandMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        bundle.putString("number", pageTotal);
        bundle.putString("brandId", brandId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_brandmain;
    }

    @Override
    protected void initViewsAndEvents() {
        // The "" default means loadData and the activity start get "" rather than null when no
        // brand id was stored.
        brandId = getArguments().getString("brandId","");

        controlCategoryView = (ControllableCategoryView) $(R.id.control_category_view);
        controlCategoryView.loadData(brandId);
        // Only the tapped child's id is passed on; the group index plays no part.
        controlCategoryView.setControllableCategoryChildListener(new ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter() {
            @Override
            public void onChildCategoryIndexClick(int groupIndex, CategoryModel obj) {
                ModelHomePageActivity.actionStart(getContext(),brandId,obj.getId());
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class's handling runs first, before the reload check.
        super.onEventComming(eventCenter);
        //收到刷新事件时重新加载分类
        if (eventCenter.getEventCode() == 91000007) {
            controlCategoryView.loadData(brandId);
        }
    }

    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }




    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

}
