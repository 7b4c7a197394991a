/*
 * Manages the user's common categories, up to eight of them, for the parts market. Two requests
 * run at start: one loads every category group into an index list, and the other loads the user's
 * current common categories into a grid. Picking an index row fills a content grid from the cached
 * groups. Tapping a content item appends it to the common grid. Saving sends the common
 * categories' ids as a comma-joined string, posts an event, sets result 200 and closes.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryListModel;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupModel;
import com.torsarex.app.partsmarketlib.ui.adapter.CommonClassificationAdapter;
import com.torsarex.app.partsmarketlib.ui.adapter.ContentAdapter;
import com.torsarex.app.partsmarketlib.ui.adapter.IndexAdapter;
import com.torsarex.app.partsmarketlib.ui.adapter.ItemDragCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @name： 管理分类
 */
public class ManagementClassificationActivity extends PartsMarketBaseActivity implements View.OnClickListener, IndexAdapter.IndexAdapterListener, ContentAdapter.ContentAdapterListener {
    /**
     * Wraps the common grid; state 1 is its error page, whose retry control re-requests the common
     * list.
     */
    private MultiStateView commonClassificationMultiStateView;// 常用分类
    private RecyclerView commonClassificationRecycleView;//常用分类
    /**
     * Owns the common-category list; it is read back on every add, duplicate check and save.
     */
    private CommonClassificationAdapter adapter;
    private RecyclerView indexRecycleView;//索引
    private IndexAdapter indexAdapter;
    private RecyclerView contentRecycleView;//内容
    private ContentAdapter contentAdapter;
    private MultiStateView multiStateView;
    private MultiStateView contentMultiStateView;
    /**
     * Category groups from the last successful full load; onIndexClick looks them up by position,
     * so they must stay in the same order as the index adapter's list.
     */
    private List<PartsMarketCategoryGroupModel> categoryGroupListModel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mamagement_classification;
    }

    /**
     * Started for a result: on a successful save the caller receives result code 200.
     */
    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ManagementClassificationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("管理常用分类", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        $(R.id.save_tv, this);
        commonClassificationMultiStateView = $(R.id.common_classification_multi_state_view);
        commonClassificationRecycleView = $(R.id.common_classification_recycle_view);
        indexRecycleView = $(R.id.index_recycle_view);
        contentRecycleView = $(R.id.content_recycle_view);
        multiStateView = $(R.id.multi_state_view);
        contentMultiStateView = $(R.id.content_multi_state_view);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        contentMultiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        contentMultiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        commonClassificationMultiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        commonClassificationMultiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        // Four spans per row; orientation 1 is vertical, and items are not laid out in reverse.
        commonClassificationRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4, 1, false));
        adapter = new CommonClassificationAdapter(mContext);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Items animate for 200 ms when they move but vanish at once when removed.
        defaultItemAnimator.setMoveDuration(200);
        defaultItemAnimator.setRemoveDuration(0);
        commonClassificationRecycleView.setItemAnimator(defaultItemAnimator);
        commonClassificationRecycleView.setAdapter(adapter);
        // Hands the grid's touch gestures to ItemTouchHelper through ItemDragCallback over the
        // same adapter, so any reordering changes the list that is later saved.
        ItemTouchHelper.Callback callback = new ItemDragCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(commonClassificationRecycleView);
        //RecycleView 索引
        indexRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        indexAdapter = new IndexAdapter(mContext);
        indexAdapter.setIndexAdapterListener(this);
        indexRecycleView.setAdapter(indexAdapter);
        // The content grid has three columns and no request of its own: its data comes from
        // categoryGroupListModel in onIndexClick.
        contentRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        contentAdapter = new ContentAdapter(mContext);
        contentAdapter.setContentAdapterListener(this);
        contentRecycleView.setAdapter(contentAdapter);

        //设置重试 绑定事件（状态 1：错误页）
        commonClassificationMultiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonClassificationList();
            }
        });
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        contentMultiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying the content area calls no server; it re-runs the index selection over
                // the groups already loaded.
                indexAdapter.setSelectPosition();
            }
        });
        // The two requests are independent. Each one drives only its own MultiStateView, so either
        // can fail and be retried alone.
        loadData();
        commonClassificationList();
    }

    /**
     * Shows state 3 while the full category list is pending, then either the error state (1) or
     * the loaded state (0).
     */
    private void loadData() {
        multiStateView.setViewState(3);
        PartsMarketRequestApi.getAllCategoryList(null, new BaseRequestApi.ResponseMoldel<PartsMarketCategoryGroupListModel>() {
            @Override
            public void onTokenFail() {
                multiStateView.setViewState(1);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(PartsMarketCategoryGroupListModel partsMarketCategoryGroupListModel) {
                multiStateView.setViewState(0);
                // Stored first so that onIndexClick, which may fire through setSelectPosition
                // below, can already find the groups.
                categoryGroupListModel = partsMarketCategoryGroupListModel.getCurrentCategory();
                indexAdapter.setList(partsMarketCategoryGroupListModel.getCurrentCategory());
                indexAdapter.setSelectPosition();
            }
        });
    }

    //常用分类列表
    private void commonClassificationList() {
        // Same state pattern as loadData, but on the common-category panel.
        commonClassificationMultiStateView.setViewState(3);
        PartsMarketRequestApi.getCommonClassificationList(null, new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onTokenFail() {
                commonClassificationMultiStateView.setViewState(1);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                commonClassificationMultiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(CategoryListModel categoryListModel) {
                commonClassificationMultiStateView.setViewState(0);
                // An empty server list leaves the adapter with whatever it already held, rather
                // than replacing it with an empty list.
                if (!categoryListModel.getUserCategoryList().isEmpty()) {
                    adapter.setListData(categoryListModel.getUserCategoryList());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_tv) {//保存
            getCustom();
        }

    }

    @Override
    public void onIndexClick(int index, String str) {
        // Does nothing before the groups have loaded or when the index is out of range.
        if (categoryGroupListModel != null && categoryGroupListModel.size() > index) {
            if (categoryGroupListModel.get(index).getSubCategoryList() == null || categoryGroupListModel.get(index).getSubCategoryList().isEmpty()) {//为空，显示提示
                // State 2 is shown for a group whose sub-category list is null or empty.
                contentMultiStateView.setViewState(2);
            } else {//显示列表
                contentMultiStateView.setViewState(0);
                contentAdapter.setList(categoryGroupListModel.get(index).getSubCategoryList());
            }
        }
    }

    @Override
    public void onContentClick(int index) {
        // Switches the common panel to its content state first, so a panel that started empty or
        // in error shows the newly added item.
        commonClassificationMultiStateView.setViewState(0);
        List<CategoryModel> listData = adapter.getListData();
        // Caps the list at eight: with eight items already present, the tap only shows a message.
        if (listData.size() >= 8) {
            mToast.showMessage("最多可添加8个", 200);
        } else {
            // Adds the tapped item from the content adapter's current list into the adapter's own
            // list, then hands that list back so the grid refreshes.
            listData.add(contentAdapter.getList().get(index));
            adapter.setListData(listData);
        }
    }

    @Override
    public boolean isContain(String id) {
        if (adapter == null || adapter.getListData() == null) {
            return false;
        } else {
            List<CategoryModel> listData = adapter.getListData();
            for (CategoryModel categoryModel : listData) {
                if (categoryModel.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    //保存我的常用分类
    private void getCustom() {
        // Builds the id string by prefixing each id with a comma and then stripping the first
        // comma. For example, ids 12 and 40 give ",12,40" and then "12,40"; an empty list sends
        // "".
        if (adapter == null) {
            return;
        }
        List<CategoryModel> list = adapter.getListData();
        String applyId = "";
        for (CategoryModel m : list) {
            applyId = applyId + "," + m.getId();
        }
        PartsMarketRequestApi.getCustom(applyId.replaceFirst(",", ""), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mToast.showMessage(error_msg, 200);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // Posts the event before finishing, so that listeners elsewhere can reload the
                // common categories.
                EventBus.getDefault().post(new EventCenter<>(91000007));
                setResult(200);
                finish();
            }
        });
    }
}
