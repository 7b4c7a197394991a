package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCategoryMainModel;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementBrandActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ModelSelectionComparisonActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketBrandAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.LayoutManager.OffsetLinearLayoutManager;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;
import com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview.ControllableCategoryView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @describe：配件市场-分类品牌子页面
 */

public class PartsMarketProductCategoryFragment extends BaseLazyFragment implements View.OnClickListener, PartsMarketBrandAdapter.delegatePartsMarketBrand {

    /**
     * Request code passed when ManagementBrandActivity is started.
     */
    private static final int REQUEST_BRAND_CODE = 1001;
    private ControllableCategoryView controlCategoryView;
    private ModelInfo info;
    private RecyclerView mRecylerView;
    private PartsMarketSideBar partsMarketSideBar;
    private OffsetLinearLayoutManager offsetLinearLayoutManager;
    private LinearLayout llAllBrand;//全部品牌
    private PartsMarketBrandAdapter partsMarketBrandAdapter;
    private List<PartsMarketBrandModel> mList;
    private List<PartsMarketBrandModel> listCommonBrandModel;//常用品牌
    private List<PartsMarketBrandModel> listFirstGradeBrandModel;//一级品牌
    private PartsMarketProductCategoryMainModel partsMarketProductCategoryMainModel;
    private ImageView ivZoomImageView;
    private RelativeLayout rlZoomHeaderContainer;
    private MultiStateView multiStateView;
    private String categoryId = "";
    private String isSelection,categoryName;

    /**
     * The adapter keeps these same list instances. loadBrandData clears and refills them in place,
     * so they must never be reassigned.
     */
    public PartsMarketProductCategoryFragment() {
        mList = new ArrayList<>();
        listCommonBrandModel = new ArrayList<>();
        listFirstGradeBrandModel=new ArrayList<>();
        partsMarketProductCategoryMainModel = new PartsMarketProductCategoryMainModel();
    }

    /**
     * The keys written here must match the reads in initViewsAndEvents, getPageTitle and
     * getPageTotal. Note that "numbers" is stored under "number".
     */
    public static PartsMarketProductCategoryFragment newInstance(String title, String numbers, String categoryId,String isSelection,ModelInfo info) {
        PartsMarketProductCategoryFragment fragment = new PartsMarketProductCategoryFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("number", numbers);
        args.putString("categoryId", categoryId);
        args.putSerializable("info", info);
        args.putString("isSelection", isSelection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_product_category_main;
    }

    @Override
    protected void initViewsAndEvents() {
        categoryId = getArguments().getString("categoryId", "");
        isSelection = getArguments().getString("isSelection", "");
        categoryName = getArguments().getString("categoryName", "");
        // A null info means browse mode, where a brand tap opens ModelHomePageActivity. A non-null
        // info means selection mode, handled by JumpSelectpage.
        info = (ModelInfo) getArguments().getSerializable("info");
        multiStateView = (MultiStateView) $(R.id.msv_view);
        mRecylerView = (RecyclerView) $(R.id.prv_view);
        llAllBrand = (LinearLayout) $(R.id.ll_all_brand);

        partsMarketBrandAdapter = new PartsMarketBrandAdapter(mContext,mList,this);
        partsMarketBrandAdapter.setListCommonBrandModel(listCommonBrandModel);
        partsMarketBrandAdapter.setListFirstGradeBrandModel(listFirstGradeBrandModel);
        partsMarketBrandAdapter.setCategoryName(categoryName);
        partsMarketBrandAdapter.setShowManagerBrand(false);
        partsMarketBrandAdapter.setShowCommonBrandHint(true);
        partsMarketBrandAdapter.setStrCommonBrandHintValue(getResources().getString(R.string.partsmarket_common_brand_hint));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecylerView.setLayoutManager(mLayoutManager);
        mRecylerView.setAdapter(partsMarketBrandAdapter);

        loadBrandData();

        partsMarketSideBar = (PartsMarketSideBar) $(R.id.parts_market_side_bar);
        // The side bar scrolls this recycler view.
        partsMarketSideBar.setRecylerView(mRecylerView);

        mRecylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int pos = ((LinearLayoutManager) mRecylerView.getLayoutManager()).findFirstVisibleItemPosition();    //获得显示的第一个item的位置
                int lastItemPosition = ((LinearLayoutManager) mRecylerView.getLayoutManager()).findLastVisibleItemPosition();    //获得显示的最后一个item的位置

                if (pos >= 2) {   //第一个可见item的位置不小于2时才显示索引栏

                    partsMarketSideBar.setVisibility(View.VISIBLE);

                } else {
                    partsMarketSideBar.setVisibility(View.GONE);
                }

            }


        });

        multiStateView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int code = eventCenter.getEventCode();
        switch (code) {
            // A reload keeps the current list on screen, because loadBrandData shows the loading
            // state only when the list is empty.
            case 91000004:
                //重新加载品牌数据
                loadBrandData();
                break;
        }
    }

    /**
     * 加载所有数据
     */
    public void loadBrandData() {
        //列表为空时显示加载状态
        if (partsMarketBrandAdapter.getList().size() <= 0) {
            // Skipped when a list is already shown, so a refresh does not blank existing rows.
            multiStateView.setViewState(3);
        }
        PartsMarketRequestApi.getAllBrandByCategory(categoryId, new BaseRequestApi.ResponseMoldel<PartsMarketProductCategoryMainModel>() {
            @Override
            public void onSuccess(PartsMarketProductCategoryMainModel brandAllModel) {
                // Only a non-empty getListAll counts as data. The common and first-grade lists are
                // replaced only in that case; otherwise state 2 is shown and all three lists keep
                // their old contents.
                if (brandAllModel.getListAll() != null && brandAllModel.getListAll().size() > 0) {
                    listCommonBrandModel.clear();
                    listCommonBrandModel.addAll(brandAllModel.getUserbrandList());
                    listFirstGradeBrandModel.clear();
                    listFirstGradeBrandModel.addAll(brandAllModel.getFirstLineList());
                    mList.clear();
                    mList.addAll(brandAllModel.getListAll());
                    //按首字母排序，"#"排在最后，首字母相同时按总数升序
                    Collections.sort(mList, new Comparator<PartsMarketBrandModel>() {
                        public int compare(PartsMarketBrandModel p1, PartsMarketBrandModel p2) {
                            int result = -1;
                            if (p1.getInitialLetter().equals(p2.getInitialLetter())) {
                                if (p1.getTotalNum() == p2.getTotalNum()) {
                                    result = 0;
                                } else if (p1.getTotalNum() > p2.getTotalNum()) {
                                    result = 1;
                                }
                            } else {
                                if ("#".equals(p1.getInitialLetter())) {
                                    result = 1;
                                } else if ("#".equals(p2.getInitialLetter())) {
                                    result = -1;
                                } else {
                                    result = p1.getInitialLetter().compareTo(p2.getInitialLetter());
                                }
                            }
                            return result;
                        }
                    });
                    // Notify only after sorting, so the adapter and side bar see the final order.
                    partsMarketBrandAdapter.notifyDataSetChanged();
                    multiStateView.setViewState(0);
                } else {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                multiStateView.setViewState(1);
                // The retry listener is set again on each failure, on the view of the same state
                // 1. Retry reuses loadBrandData, so a shown list stays visible.
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBrandData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //移除保存的fragment状态，不恢复之前的fragment
        if (savedInstanceState != null) {
            // The saved child-fragment state is dropped before super.onCreate, so no child
            // fragments are restored.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCommonBrandItemClick(int position, final PartsMarketBrandModel partsMarketBrandModel) {
        // All three brand-click handlers branch the same way on info.
        if (info != null) {
            JumpSelectpage(partsMarketBrandModel);
        } else {
            ModelHomePageActivity.actionStart(getContext(), partsMarketBrandModel.getId(), categoryId);
        }

    }

    @Override
    public void onFirstGradeBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        if (info != null) {
            JumpSelectpage(partsMarketBrandModel);
        } else {
            ModelHomePageActivity.actionStart(getContext(), partsMarketBrandModel.getId(), categoryId);
        }

    }

    @Override
    public void onBrandItemClick(int position, final PartsMarketBrandModel partsMarketBrandModel) {
        if (info != null) {
            JumpSelectpage(partsMarketBrandModel);
        } else {
            ModelHomePageActivity.actionStart(getContext(), partsMarketBrandModel.getId(), categoryId);
        }

    }

    @Override
    public void onManagerBrandClick(Object o, int position) {
        ManagementBrandActivity.actionStart(getActivity(), REQUEST_BRAND_CODE);
    }
      /**
       * Callers only call this when info is non-null. This writes the brand into the shared info,
       * posts it under event 91000006 and always finishes the host activity.
       * ModelSelectionComparisonActivity opens first only when isSelection is "1".
       */
      private void JumpSelectpage(PartsMarketBrandModel partsMarketBrandModel){
          info.setBrandName(partsMarketBrandModel.getName());
          info.setBrandId(partsMarketBrandModel.getId());
          EventBus.getDefault().post(new EventCenter(91000006, info));
          if (isSelection.equals("1")) {

              ModelSelectionComparisonActivity.actionStart(mContext, info, isSelection);
          }
              getActivity().finish();
      }

}
