/*
 * Shows the product-category screen: a list of category groups inside a multi-state view that
 * switches between loading, content, empty and error. When the host login check passes, the user's
 * common categories are fetched first and wrapped into one extra group, and the full category list
 * is fetched right after. Otherwise only the full list is fetched. The adapter is built once over
 * the two field lists, and every later load refills those lists in place before asking the adapter
 * to refresh. Retry taps, a return from the category-management screen with result 200, and event
 * code 100 while logged in all rerun the same loading path.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryListModel;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupModel;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementClassificationActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductCategoryMainActivity2;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketSearchActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 产品分类;
 */
public class PartsMarketCategoryTabFragment extends BaseLazyFragment implements PartsMarketCategoryAdapter.delegatePartsMarketCategoryListener, View.OnClickListener {

    private MultiStateView msvCategory;
    private RecyclerView rvCategory;
    /**
     * Group list given to the adapter as its common-categories data; after a successful
     * common-category fetch it holds exactly one synthetic group.
     */
    List<PartsMarketCategoryGroupModel> listCommonCategoryGroups = new ArrayList<>();
    /**
     * Group list the adapter was built with; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps the same list object.
     */
    List<PartsMarketCategoryGroupModel> listCategoryGroups = new ArrayList<>();
    private final int REQUEST_CATEGORY_CODE=10001;

    private PartsMarketCategoryAdapter partsMarketCategoryAdapter;

    public static PartsMarketCategoryTabFragment newInstance() {
        return new PartsMarketCategoryTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Drops the saved child-fragment state kept under the support library's key, so
        // super.onCreate has none to restore; this must happen before the super call to take
        // effect.
        if(savedInstanceState != null){
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_category_tab;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("找产品");
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        msvCategory=$(R.id.msv_category);
        msvCategory.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        msvCategory.setErrorView(R.drawable.parts_market_error_wifi);
        rvCategory=$(R.id.rv_category);
        $(R.id.iv_nav_search,this);
        $(R.id.title_left_lay,this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        partsMarketCategoryAdapter = new PartsMarketCategoryAdapter(mContext,listCategoryGroups, this);
        partsMarketCategoryAdapter.setListCommonMarketCategoryGroupModels(listCommonCategoryGroups);
        rvCategory.setLayoutManager(manager);
        rvCategory.setAdapter(partsMarketCategoryAdapter);
        // Both retry views repeat the choice made in onFirstUserVisible; only the logged-out
        // branch sets the loading state here, because getCommonClassificationList sets it itself.
        msvCategory.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PartsMarketLibManager.getLibListener().isLogin(mContext,false))
                    getCommonClassificationList();
                else{
                    msvCategory.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    getAllCategoryListData();
                }
            }
        });
        msvCategory.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PartsMarketLibManager.getLibListener().isLogin(mContext,false))
                    getCommonClassificationList();
                else{
                    msvCategory.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    getAllCategoryListData();
                }
            }
        });
        // Second empty/error setup, made after the retry listeners are bound, with a different
        // empty-state image from the one set above.
        msvCategory.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        msvCategory.setErrorView(R.drawable.parts_market_error_wifi);
    }

    /**
     * Starts the two-request chain for logged-in users. The loading state set here stays up until
     * getAllCategoryListData finishes, because success only stores the common group and moves on
     * to the next request. A failure or token failure in either request shows the error view.
     */
    private void getCommonClassificationList() {
        msvCategory.setViewState(MultiStateView.VIEW_STATE_LOADING);
        PartsMarketRequestApi.getCommonClassificationList(null, new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onTokenFail() {
                msvCategory.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                msvCategory.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(CategoryListModel responseObj) {
                // The result is stored as a single group with an empty id and the fixed name 常用分类,
                // holding whatever getUserCategoryList returns as its subcategories. Nothing is
                // redrawn until the full list arrives.
                listCommonCategoryGroups.clear();
                PartsMarketCategoryGroupModel partsMarketCategoryGroupModel = new PartsMarketCategoryGroupModel();
                partsMarketCategoryGroupModel.setId("");
                partsMarketCategoryGroupModel.setName("常用分类");
                partsMarketCategoryGroupModel.setSubCategoryList(responseObj.getUserCategoryList());
                listCommonCategoryGroups.add(partsMarketCategoryGroupModel);
                getAllCategoryListData();
            }
        });
    }

    /**
     * Fetches every category group; the list is redrawn only on a non-empty result.
     */
    private void getAllCategoryListData() {
        PartsMarketRequestApi.getAllCategoryList(null, new BaseRequestApi.ResponseMoldel<PartsMarketCategoryGroupListModel>() {
            @Override
            public void onTokenFail() {
                msvCategory.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                msvCategory.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(PartsMarketCategoryGroupListModel responseObj) {
                // With an empty result the view switches to empty, and listCategoryGroups keeps
                // its previous contents untouched.
                if(responseObj.getCurrentCategory().size()>0){
                    msvCategory.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    listCategoryGroups.clear();
                    listCategoryGroups.addAll(responseObj.getCurrentCategory());
                    partsMarketCategoryAdapter.dataSetChange();
                }else{
                    msvCategory.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }
        });
    }

    /**
     * Runs once, the first time the fragment becomes visible; onUserVisible stays empty, so later
     * visits don't reload.
     */
    @Override
    protected void onFirstUserVisible() {
        if(PartsMarketLibManager.getLibListener().isLogin(mContext,false))
            getCommonClassificationList();
        else{
            msvCategory.setViewState(MultiStateView.VIEW_STATE_LOADING);
            getAllCategoryListData();
        }
    }

    @Override
    public void onCategoryItemClick(CategoryModel categoryModel) {
        PartsMarketProductCategoryMainActivity2.actionStart(getActivity(),categoryModel.getId(),categoryModel.getName());
    }

    @Override
    public void onManagerCategoryClick() {
        // Request code 51 is the value onActivityResult checks; the REQUEST_CATEGORY_CODE field is
        // not used for this.
        ManagementClassificationActivity.actionStart(getActivity(),51);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when both the request code 51 and the result code 200 match; any other
        // result leaves the list unchanged.
        if(requestCode==51&&resultCode == 200){
            getCommonClassificationList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes the status bar match this tab on the given activity; nothing in this class calls it.
     */
    public void refreshUi(Activity activity) {
        StatusBarUtil.setStatusBarColor(activity, R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(activity);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        // The back area casts the host to PartsMarketMainTabActivity, so this fragment must be
        // hosted by that activity or the tap throws ClassCastException.
        if (v.getId()==R.id.title_left_lay){
            ((PartsMarketMainTabActivity)getActivity()).invokeFinish();
        }else if (v.getId()==R.id.iv_nav_search){
            PartsMarketSearchActivity.actionStart(mContext);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event 100 triggers a reload only for logged-in users; logged-out users see no change.
        if(eventCenter.getEventCode()== 100){
            if(PartsMarketLibManager.getLibListener().isLogin(mContext,false))
                getCommonClassificationList();
        }
    }


}
