/*
 * Loads the model list for one brand and subclass into a RecyclerView and decides what a tap on a
 * model does. initViewsAndEvents reads the arguments, sets up the empty and error views and makes
 * the first request; setSortOrder and the retry button repeat the same request. The isContrast
 * argument selects one of three tap behaviours: opening a parameter comparison screen, sending the
 * model id back to an earlier screen through EventBus, or opening the model's detail page.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.BrandModelListModel;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageDetailsActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ParameterComparisonActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.ModelHomePageAdapter;

import de.greenrobot.event.EventBus;

public class ModelHomePageFragment extends BaseLazyFragment implements View.OnClickListener, ModelHomePageAdapter.ModelHomePageAdapterListener {

    private RecyclerView recycleView;
    private MultiStateView multiStateView;
    private ModelHomePageAdapter adapter;

    private String brandId = "";
    private String subclassId = "";

    /**
     * Sent unchanged as the sort value of every request until setSortOrder replaces it.
     */
    private String sortOrder = "1";

    private String isContrast = "-1";//默认-1正常查看 0参数对比 1其他状态

    /**
     * Browsing-mode factory: isContrast is not stored, so it stays "-1" and taps open the detail
     * page.
     */
    public static ModelHomePageFragment newInstance(String pageTitle, String pageTotal,
                                                    String brandId, String subclassId) {
        ModelHomePageFragment fragment = new ModelHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        bundle.putString("number", pageTotal);
        bundle.putString("brandId", brandId);
        bundle.putString("subclassId", subclassId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Selection-mode factory; it stores no title or number, so getPageTitle and getPageTotal
     * return "" for fragments built here.
     */
    public static ModelHomePageFragment newInstance(String isContrast,
                                                    String brandId, String subclassId) {
        ModelHomePageFragment fragment = new ModelHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isContrast", isContrast);
        bundle.putString("brandId", brandId);
        bundle.putString("subclassId", subclassId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mode_home_page;
    }

    @Override
    protected void initViewsAndEvents() {
        // The "-1" default keeps browsing mode when the argument is missing, matching the field's
        // initial value.
        isContrast = getArguments().getString("isContrast", "-1");
        brandId = getArguments().getString("brandId");
        subclassId = getArguments().getString("subclassId");

        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        initRecycleView();
    }

    private void initRecycleView() {
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        //1为错误页
        multiStateView.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(this);

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ModelHomePageAdapter(mContext);
        adapter.setModelHomePageAdapterListener(this);
        recycleView.setAdapter(adapter);

        brandmodelListModel();
    }

    /**
     * Unlike the paged lists, every call reloads the whole list and begins from the loading state.
     */
    private void brandmodelListModel() {
        //3加载中 1错误 0内容 2空
        multiStateView.setViewState(3);

        PartsMarketRequestApi.brandmodelListModel(subclassId, brandId,sortOrder, new BaseRequestApi.ResponseMoldel<BrandModelListModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is shown like any other failure, with the error state and its
                // retry button.
                multiStateView.setViewState(1);
            }

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(BrandModelListModel obj) {
                // Only a non-empty result reaches the adapter, where setList replaces its rows.
                if (obj.getBrandModelList().isEmpty()){
                    multiStateView.setViewState(2);
                }else{
                    multiStateView.setViewState(0);
                    adapter.setList(obj.getBrandModelList());
                }
            }
        });
    }

    /**
     * Reloads at once with the new sort value.
     */
    public void setSortOrder(String sortOrder){
        this.sortOrder = sortOrder;

        brandmodelListModel();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_retry) {
            brandmodelListModel();
        }
    }

    public void onRefreshRecyleViewInitialPosition() {
        if (recycleView != null) {
            recycleView.scrollToPosition(0);
        }
    }

    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    /**
     * isContrast is compared as a string; any value other than "0" or "1", including the "-1"
     * default, opens the detail page.
     */
    @Override
    public void onItemClick(String modelId) {

        if(isContrast.equals("0")){
            ParameterComparisonActivity.actionStart(mContext, modelId);
        }else if(isContrast.equals("1")){
            // In mode "1" the model id is posted with event code 91000009 and the hosting activity
            // is closed, so the receiver must already be registered on the default EventBus to get
            // it.
            EventBus.getDefault().post(new EventCenter<String>(91000009,modelId));
            getActivity().finish();
        }else{
            ModelHomePageDetailsActivity.actionStart(mContext, modelId);
        }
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
