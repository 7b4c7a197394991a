/*
 * Hands the whole category browser to a ControllableCategoryView, loaded for the stored province
 * and city, and turns a tap on a child category into a store search filtered by that category and
 * location. setLocationParams and initViewsAndEvents both call the location overload of loadData.
 * Whichever of the two runs second therefore loads with the final values.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseStoreByOneConditionActivity;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryChildAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryView;

/**
 * 配件市场 找配件店 品目
 */

public class PartsMarketFindStoreByProductCategoryFragment extends BaseLazyFragment implements ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter {
    private ControllableCategoryView ccvCategoryView;
    private String provinceName;
    private String cityName;

    public PartsMarketFindStoreByProductCategoryFragment() {
    }

    public void setLocationParams(String provinceName, String cityName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        // ccvCategoryView is set only in initViewsAndEvents, so before that the values are only
        // stored for the first load there.
        if (ccvCategoryView != null) {//定位晚于加载
            ccvCategoryView.loadData(this.provinceName, this.cityName);
        }
    }

    public static PartsMarketFindStoreByProductCategoryFragment newInstance() {
        PartsMarketFindStoreByProductCategoryFragment fragment = new PartsMarketFindStoreByProductCategoryFragment();
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_find_store_by_product_category;
    }


    @Override
    protected void initViewsAndEvents() {
        ccvCategoryView = $(R.id.ccv_category_view);
        ccvCategoryView.loadData(provinceName, cityName);
        ccvCategoryView.setControllableCategoryChildListener(this);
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


    //事件监听
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 91000007 reloads through the no-argument loadData, which gets no province or
        // city here. The event is still passed on to the base class.
        switch (eventCenter.getEventCode()) {
            case 91000007:
                ccvCategoryView.loadData();
                break;
        }
        super.onEventComming(eventCenter);
    }

    /**
     * Category id and name fill the first two arguments and the brand arguments are null, the
     * reverse of the brand tab.
     */
    @Override
    public void onChildCategoryIndexClick(int position, CategoryModel categoryListModel) {
        PartsMarketChooseStoreByOneConditionActivity.actionStart(getActivity(), categoryListModel.getId(), categoryListModel.getName(), null, null,provinceName,cityName);
    }
}
