/*
 * Lets the user edit a personal list of up to eight common brands. A four-column grid at the top
 * shows the user's current brands and is loaded from one request. A letter-indexed list below
 * shows all brands and is loaded from a second request. Each list has its own state view, so
 * loading, error, empty and retry are handled separately for each. Tapping a brand below appends
 * it to the grid. Saving sends the grid's ids, in grid order, as one comma-joined string, posts an
 * event, returns result 200 and closes.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.BrandListModel;
import com.torsarex.app.partsmarketlib.model.CategoryListModel;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.ui.adapter.CommonClassificationAdapter;
import com.torsarex.app.partsmarketlib.ui.adapter.ItemDragCallback;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketBrandAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 管理常用品牌
 */
public class ManagementBrandActivity extends PartsMarketBaseActivity implements View.OnClickListener, PartsMarketBrandAdapter.delegatePartsMarketBrand {

    /**
     * Holds the chosen brands. Its list data is both what isContain checks and, in its current
     * order, what ubrandCustom saves.
     */
    private CommonClassificationAdapter adapter;

    /**
     * State view and grid for the user's common brands, driven by getUbrandList.
     */
    private MultiStateView commonBrandMultiStateView;
    private RecyclerView commonBrandRecycleView;

    /**
     * State view, list and side bar for all brands, driven by getBrandListAll.
     */
    private MultiStateView multiStateView;
    private RecyclerView rvView;
    private PartsMarketBrandAdapter partsMarketBrandAdapter;
    private PartsMarketSideBar partsMarketSideBar;
    /**
     * The same list object is handed to PartsMarketBrandAdapter, so getBrandListAll refills it in
     * place instead of assigning a new list.
     */
    private List<PartsMarketBrandModel> mList = new ArrayList<>();

    /**
     * Opens this screen for a result. A successful save finishes it with result code 200.
     */
    public static void actionStart(Activity activity, int requesCode) {
        Intent intent = new Intent(activity, ManagementBrandActivity.class);
        activity.startActivityForResult(intent, requesCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mamagement_brand;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("管理常用品牌", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().
                getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);


        commonBrandMultiStateView = $(R.id.common_brand_multi_state_view);
        commonBrandRecycleView = $(R.id.common_brand_recycle_view);

        // Clicks on save_tv are handled in onClick, which calls ubrandCustom.
        $(R.id.save_tv, this);

        multiStateView = $(R.id.multi_state_view);
        rvView = $(R.id.rv_view);
        partsMarketSideBar = $(R.id.parts_market_side_bar);

        // Makes the empty-state background of the all-brands list transparent.
        multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.parts_market_empty).setBackgroundColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_transparent_color));

        // Must run after the views above are bound, because initView uses those fields right away.
        initView();
    }

    private void initView() {

        commonBrandMultiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        commonBrandMultiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);


        // 重新加载初始化数据
        commonBrandMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only the common-brand grid and leaves the all-brands list as it
                // is.
                getUbrandList();
            }
        });

        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only the all-brands list.
                getBrandListAll();
            }
        });


        // Four columns, so with the eight-brand cap the grid holds at most two rows.
        commonBrandRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        adapter = new CommonClassificationAdapter(mContext);
        adapter.setIsBrand(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setMoveDuration(200);
        // Removals happen instantly while moves animate over 200 ms.
        animator.setRemoveDuration(0);

        commonBrandRecycleView.setItemAnimator(animator);
        commonBrandRecycleView.setAdapter(adapter);

        // Touch gestures on the grid go through ItemDragCallback, which receives the same adapter
        // whose list order ubrandCustom later saves.
        ItemDragCallback itemDragCallback = new ItemDragCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(commonBrandRecycleView);

        //全部品牌列表
        rvView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Gets mList by reference and this activity as delegate, so brand taps arrive in
        // onBrandItemClick.
        partsMarketBrandAdapter = new PartsMarketBrandAdapter(mContext, mList, this);
        partsMarketBrandAdapter.setListCommonBrandModel(null);
        partsMarketBrandAdapter.setListFirstGradeBrandModel(null);
        rvView.setAdapter(partsMarketBrandAdapter);
        // The side bar is bound to rvView, which shows the list sorted by initial letter in
        // getBrandListAll.
        partsMarketSideBar.setRecylerView(rvView);


        // Both requests start at once and do not depend on each other. Each callback only touches
        // its own state view.
        getUbrandList();

        getBrandListAll();

    }

    /**
     * 查询账号用户拥有的常用品牌
     */
    private void getUbrandList() {
        // Shows loading until a callback switches to error or content. A token failure is treated
        // the same as any other failure.
        commonBrandMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        PartsMarketRequestApi.getUbrandList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onTokenFail() {
                commonBrandMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int code, String message) {
                commonBrandMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(CategoryListModel categoryListModel) {
                commonBrandMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                // Replaces the grid contents with the returned user brand list.
                adapter.setListData(categoryListModel.getUserBrandList());
            }
        });


    }

    /**
     * 全部品牌
     */
    private void getBrandListAll() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        PartsMarketRequestApi.getBrandListAll(null,
                new BaseRequestApi.ResponseMoldel<BrandListModel>() {
                    @Override
                    public void onTokenFail() {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onSuccess(BrandListModel BrandListModel) {
                        // Content is set first and then overridden with empty when there are no
                        // brands. Sorting and the adapter refresh still run on an empty list.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (BrandListModel.getList().isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                        // "#" 开头的品牌排在最后
                        Collections.sort(BrandListModel.getList(), new Comparator<PartsMarketBrandModel>() {
                            @Override
                            public int compare(PartsMarketBrandModel lhs, PartsMarketBrandModel rhs) {
                                if ("#".equals(lhs.getInitialLetter())) {
                                    return "#".equals(rhs.getInitialLetter()) ? 0 : 1;
                                }
                                if ("#".equals(rhs.getInitialLetter())) {
                                    return -1;
                                }
                                return (lhs.getInitialLetter()).compareTo((rhs.getInitialLetter()));
                            }

                        });
                        // Clearing and refilling keeps the list instance shared with
                        // partsMarketBrandAdapter. dataSetChange then redraws it.
                        mList.clear();
                        mList.addAll(BrandListModel.getList());
                        partsMarketBrandAdapter.dataSetChange();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_tv) {
            ubrandCustom();
        }
    }

    /**
     * 保存自定义的品牌
     */
    private void ubrandCustom() {

        // Nothing is saved if initView has not created the grid adapter.
        if (adapter == null) {
            return;
        }

        List<CategoryModel> list = adapter.getListData();
        String ids = "";
        // Every id gets a leading comma, and the first comma is then removed. For ids 3, 7 and 12
        // this builds ",3,7,12" and then "3,7,12". An empty grid sends "".
        for (CategoryModel c : list) {
            ids += "," + c.getId();
        }
        ids = ids.replaceFirst(",", "");

        PartsMarketRequestApi.ubrandCustom(ids, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            // On token failure nothing is shown and the screen stays open.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // Shows the server's message. The screen stays open so the user can try again.
                mToast.showMessage(message, 200);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // Posts an EventCenter with code 91000004 to subscribers, then returns result 200
                // to the caller and closes.
                EventBus.getDefault().post(new EventCenter(91000004));
                setResult(200);
                finish();
            }
        });
    }

    /**
     * 是否包含
     */
    private boolean isContain(String id) {
        // Linear scan matching on id with equals. It returns false when the adapter or its data is
        // null.
        if (adapter != null && adapter.getListData() != null) {
            for (CategoryModel item : adapter.getListData()) {
                if (item.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBrandItemClick(int postion, PartsMarketBrandModel t) {
        if (adapter != null) {
            if (isContain(t.getId())) {
                new CustomToast(mContext).showMessage("已添加", Toast.LENGTH_SHORT);
            } else {
                List<CategoryModel> list = adapter.getListData();
                // With 7 brands a tap is accepted and the count becomes 8. At 8 or more, every
                // further tap only shows the limit toast.
                if (list.size() >= 8) {
                    new CustomToast(mContext).showMessage("最多可添加8个", Toast.LENGTH_SHORT);
                } else {
                    // Builds a grid item by copying the brand's id, name and list picture URL,
                    // which are the only fields the grid receives.
                    CategoryModel categoryModel = new CategoryModel();
                    categoryModel.setId(t.getId());
                    categoryModel.setName(t.getName());
                    categoryModel.setApp_list_pic_url(t.getApp_list_pic_url());
                    // New brands go last, so they are saved last unless dragged elsewhere.
                    list.add(categoryModel);
                    adapter.setListData(list);
                }
            }
        }
    }

    @Override
    public void onCommonBrandItemClick(int postion, PartsMarketBrandModel t) {

    }

    @Override
    public void onFirstGradeBrandItemClick(int postion, PartsMarketBrandModel t) {

    }

    @Override
    public void onManagerBrandClick(Object t, int postion) {
        // Starts another instance of this same screen for a result, with request code 1.
        ManagementBrandActivity.actionStart(this, 1);
    }
}
