/*
 * Shows the brands returned by the brand-by-category request in one list grouped by initial
 * letter, and returns the brand the user taps to the caller as a RESULT_OK intent.
 * initViewsAndEvents gives the adapter three lists: all brands, the user's brands and first-line
 * brands. loadBrandData then refills those lists in place from the response, sorts the main list
 * and tells the adapter to redraw. A side bar is bound to the same RecyclerView. The data is
 * requested again when retry is tapped after a failure and when event 91000004 arrives.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCategoryMainModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketBrandAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PartsMarketChooseStoreByBrandActivity extends PartsMarketBaseActivity implements PartsMarketBrandAdapter.delegatePartsMarketBrand {
    private RecyclerView rvView;
    private PartsMarketSideBar partsMarketSideBar;
    private MultiStateView multiStateView;
    private PartsMarketBrandAdapter partsMarketBrandAdapter;
    /**
     * These three lists are only cleared and refilled, never reassigned, so they stay the same
     * objects that were handed to the adapter in initViewsAndEvents.
     */
    private  List<PartsMarketBrandModel> mList=new ArrayList<>();
    private  List<PartsMarketBrandModel> listCommonBrandModel=new ArrayList<>();
    private  List<PartsMarketBrandModel> listFirstGradeBrandModel=new ArrayList<>();

    /**
     * The caller's requestCode comes back in its onActivityResult, with the chosen brand in the
     * "data" extra.
     */
    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PartsMarketChooseStoreByBrandActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_choose_store_by_brand;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择品牌",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color,R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));//设置标题栏黑色字体
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);//设置标题栏白色背景
        multiStateView = (MultiStateView) $(R.id.msv_view);
        rvView = (RecyclerView) $(R.id.rv_view);
        // The adapter receives the lists while they are still empty; they get rows only in
        // onSuccess.
        partsMarketBrandAdapter = new PartsMarketBrandAdapter(mContext, mList,this);
        partsMarketBrandAdapter.setListCommonBrandModel(listCommonBrandModel);
        partsMarketBrandAdapter.setListFirstGradeBrandModel(listFirstGradeBrandModel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(linearLayoutManager);
        rvView.setAdapter(partsMarketBrandAdapter);
        // This must run after the adapter is created, because loadBrandData reads
        // partsMarketBrandAdapter.getList() to decide the first view state.
        loadBrandData();
        partsMarketSideBar = (PartsMarketSideBar) $(R.id.parts_market_side_bar);
        partsMarketSideBar.setRecylerView(rvView);
    }

    /**
     * All three brand-click callbacks do the same thing: they put the tapped model under "data",
     * set RESULT_OK and finish, and the launcher reads it back with getSerializableExtra.
     */
    @Override
    public void onCommonBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        Intent intent = new Intent();
        intent.putExtra("data", partsMarketBrandModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFirstGradeBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        Intent intent = new Intent();
        intent.putExtra("data", partsMarketBrandModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        Intent intent = new Intent();
        intent.putExtra("data", partsMarketBrandModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onManagerBrandClick(Object o, int position) {
        // Opens the brand management screen with request code 1 instead of returning a brand to
        // the caller.
        ManagementBrandActivity.actionStart(this,1);
    }

    public void loadBrandData() {
        // State 3 is set only when the adapter has no rows yet, so a reload triggered by event
        // 91000004 keeps the current list visible while the request runs.
        if(partsMarketBrandAdapter.getList().size()<=0){
            multiStateView.setViewState(3);
        }
        // Each outcome sets a view state: 1 on failure, 0 after a non-empty success and 2 when
        // listAll is null or empty.
        PartsMarketRequestApi.getAllBrandByCategory(null, new BaseRequestApi.ResponseMoldel<PartsMarketProductCategoryMainModel>() {

            @Override
            public void onFailure(int errorCode, String message) {
                multiStateView.setViewState(1);
                // The state-1 view must contain R.id.retry, and tapping it runs the whole request
                // again.
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadBrandData();
                    }
                });
            }

            @Override
            public void onSuccess(PartsMarketProductCategoryMainModel data) {

                // A null or empty listAll counts as no data even if the other two lists have
                // entries. When listAll is non-empty, getUserbrandList and getFirstLineList must
                // not be null, because addAll would throw.
                if(data.getListAll()!=null && data.getListAll().size()>0){
                    listCommonBrandModel.clear();
                    listCommonBrandModel.addAll(data.getUserbrandList());
                    listFirstGradeBrandModel.clear();
                    listFirstGradeBrandModel.addAll(data.getFirstLineList());
                    mList.clear();
                    mList.addAll(data.getListAll());
                    // The list is sorted by initial letter, and brands with the same letter are
                    // sorted by totalNum ascending, with "#" placed after every other letter. For
                    // example, B/5, A/2, #/1 and A/1 end up as A/1, A/2, B/5, #/1. Every model
                    // needs a non-null initial letter.
                    Collections.sort(mList, new Comparator<PartsMarketBrandModel>() {
                        @Override
                        public int compare(PartsMarketBrandModel p1, PartsMarketBrandModel p2) {
                            if (p1.getInitialLetter().equals(p2.getInitialLetter())) {
                                if (p1.getTotalNum() == p2.getTotalNum()) {
                                    return 0;
                                } else if (p1.getTotalNum() > p2.getTotalNum()) {
                                    return 1;
                                }else {
                                    return -1;
                                }
                            } else {
                                if ("#".equals(p1.getInitialLetter())) {
                                    return 1;
                                } else if ("#".equals(p2.getInitialLetter())) {
                                    return -1;
                                } else {
                                    return p1.getInitialLetter().compareTo(p2.getInitialLetter());
                                }
                            }
                        }
                    });
                    // The adapter is told to redraw only after sorting, so it sees the final
                    // order.
                    partsMarketBrandAdapter.dataSetChange();
                    multiStateView.setViewState(0);
                }else {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //EventBus回调
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // This class handles the event before passing it on to the base class.
        switch (eventCenter.getEventCode()) {
            case 91000004:
                loadBrandData();
                break;
        }
        super.onEventComming(eventCenter);
    }
}
