/*
 * Lists stores that match one filter, either a product category or a brand, loading 10 per page
 * through PullRefreshAndLoadMoreHelper. A non-empty categoryId puts the screen in category mode,
 * and otherwise it runs in brand mode. The mode decides the title texts, which chooser the
 * operation button opens and which id a chooser result replaces. After a new category or brand is
 * picked, the helper is reset and paging restarts from page 1 with the new id. Tapping a store
 * opens its homepage.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.ParsMarketStoreListLittleDetailModel;
import com.torsarex.app.partsmarketlib.model.ParsMarketStoreLittleDetailModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketChooseStoreByOneConditionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用户按品牌/一级类型筛选商家
 */
public class PartsMarketChooseStoreByOneConditionActivity extends PartsMarketBaseActivity implements View.OnClickListener, PartsMarketChooseStoreByOneConditionAdapter.PartsMarketChooseStoreByOneConditionListener {
    private ImageView ivTitleBack, ivTitleSearch;
    private TextView txtTitle, txtOperation, txtInformation;
    private RecyclerView rvContent;
    private String cityId;
    private String provinceId;
    /**
     * The category and brand id and name start from the launch extras and are replaced when a
     * chooser returns.
     */
    private String categoryId, categoryName;
    private String brandId, brandName;
    /**
     * These request codes are passed to the choosers and matched in onActivityResult. The category
     * chooser's requestCode overload leaves its isSelection at "-1", so it returns a result
     * instead of navigating further.
     */
    public static final int CHOOSE_PRODUCT_CATEGORY = 1;
    public static final int CHOOSE_PRODUCT_BRAND = 2;
    private PartsMarketChooseStoreByOneConditionAdapter partsMarketChooseStoreByOneConditionAdapter;
    private List<ParsMarketStoreLittleDetailModel> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper<PartsMarketChooseStoreByOneConditionAdapter> mPLHelper;
    private MultiStateView msvView;
    private PtrFrameLayout ptrView;
    private PtrClassicFrameLayout ptrFrame;
    private RelativeLayout rlTitlebar;

    /**
     * @param context    当前的上下文环境
     * @param categoryId 产品一级类型的Id
     * @param brandId    品牌的Id
     * @param cityId     城市的Id
     */
    public static void actionStart(Activity context, String categoryId, String categoryName, String brandId, String brandName, String provinceId, String cityId) {
        // getBundleExtras reads back these same six keys.
        Intent intent = new Intent(context, PartsMarketChooseStoreByOneConditionActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        categoryId = extras.getString("categoryId");
        categoryName = extras.getString("categoryName");
        brandId = extras.getString("brandId");
        brandName = extras.getString("brandName");
        provinceId = extras.getString("provinceId");
        cityId = extras.getString("cityId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_choose_store_by_one_condition;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTransparentStatusBar(this, null);
        msvView = (MultiStateView) $(R.id.msv_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_view);
        rlTitlebar = (RelativeLayout) $(R.id.rl_titlebar);
        ivTitleBack = (ImageView) $(R.id.iv_title_back, this);
        txtTitle = (TextView) $(R.id.txt_title);
        ivTitleSearch = (ImageView) $(R.id.iv_title_search);
        txtInformation = (TextView) $(R.id.txt_information);
        txtOperation = (TextView) $(R.id.txt_operation, this);
        setTitleUI();
        rvContent = (RecyclerView) $(R.id.rv_content);
        initRecycleView();
    }

    private void setTitleUI() {
        // Category mode applies whenever categoryId is non-empty, even if brandId is also set.
        if (!StringUtils.isStringEmpty(categoryId)) {
            txtOperation.setText("更换分类");
            txtInformation.setText("销售" + categoryName + "产品的店铺");
        } else {
            txtOperation.setText("更换品牌");
            txtInformation.setText("销售" + brandName + "产品的店铺");
        }
    }

    private void initRecycleView() {
        partsMarketChooseStoreByOneConditionAdapter = new PartsMarketChooseStoreByOneConditionAdapter(this, mList);
        partsMarketChooseStoreByOneConditionAdapter.setPartsMarketChooseStoreByOneConditionListener(this);
        // The helper calls loadListData with the page to fetch. checkCanDoRefresh returns true, so
        // pull-to-refresh is never blocked.
        mPLHelper = new PullRefreshAndLoadMoreHelper<PartsMarketChooseStoreByOneConditionAdapter>(mContext, rvContent, partsMarketChooseStoreByOneConditionAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        // onActivityResult repeats this resetView and loadingStart(1) pair to restart the list
        // after the filter changes.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(msvView);
        msvView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        msvView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    public void loadData(final int pageIndex) {
        // Both ids are sent on every request; the id of the unused mode is whatever the launcher
        // passed. The page size is fixed at 10.
        PartsMarketRequestApi.getQueryStoreEnquiry(pageIndex, 10, categoryId, brandId, provinceId, cityId, new BaseRequestApi.ResponseMoldel<ParsMarketStoreListLittleDetailModel>() {
            @Override
            public void onFailure(int errorCode, String message) {
                // The code and message are joined with no separator, so 404 and "not found" become
                // "404not found".
                mPLHelper.loadingFail(errorCode + message);
            }

            @Override
            public void onSuccess(ParsMarketStoreListLittleDetailModel data) {
                // The helper receives this page's rows along with the total page count.
                mPLHelper.loadingSuccess(data.getData(), data.getTotalPages());
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_operation) {
            if (!StringUtils.isStringEmpty(categoryId)) {
                // The chooser matches the current mode, so the id that comes back replaces the id
                // that put the screen in this mode.
                PartsMarketChooseStoreByCategoryActivity.actionStart(PartsMarketChooseStoreByOneConditionActivity.this, PartsMarketChooseStoreByOneConditionActivity.CHOOSE_PRODUCT_CATEGORY);
            } else {
                PartsMarketChooseStoreByBrandActivity.actionStart(PartsMarketChooseStoreByOneConditionActivity.this, PartsMarketChooseStoreByOneConditionActivity.CHOOSE_PRODUCT_BRAND);
            }
        } else if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's own list, and the store's sid opens its homepage.
        StoreHomepageActivity.actionStart(this, partsMarketChooseStoreByOneConditionAdapter.getList().get(position).getSid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both choosers put a "data" extra in the intent before returning RESULT_OK, so data is
        // non-null here. Any other result code leaves the filter and the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_PRODUCT_CATEGORY) {
                CategoryModel model = (CategoryModel) data.getSerializableExtra("data");
                categoryId = model.getId();
                categoryName = model.getName();
                // The old pages are dropped, and loading starts again from page 1 with the new id.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            } else if (requestCode == CHOOSE_PRODUCT_BRAND) {
                PartsMarketBrandModel partsMarketBrandModel = (PartsMarketBrandModel) data.getSerializableExtra("data");
                brandId = partsMarketBrandModel.getId();
                brandName = partsMarketBrandModel.getName();
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
            // This runs after either branch so the information text shows the newly chosen name.
            setTitleUI();
        }
    }
}
