/*
 * Brand picker. It loads every brand in one request and refills three lists shared with
 * PartsMarketBrandAdapter: common brands, first-line brands and the full list. It sorts the full
 * list by initial letter with "#" last, then refreshes the adapter once. A side bar tied to the
 * RecyclerView appears once the top visible row is at position 2 or beyond. Every kind of brand
 * tap opens the brand home page, the manage entry opens brand management, and event 91000004
 * reloads the data.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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

public class PartsMarketChooseBrandActivity  extends PartsMarketBaseActivity implements View.OnClickListener, PartsMarketBrandAdapter.delegatePartsMarketBrand {
    private MultiStateView multiStateView;
    private RecyclerView rvView;
    private ImageView ivNavSearch;
    /**
     * The adapter keeps references to these three list objects. They are therefore cleared and
     * refilled in place, never reassigned, or the adapter would keep showing the old contents.
     */
    private List<PartsMarketBrandModel> mList = new ArrayList<>();
    private List<PartsMarketBrandModel> listCommonBrandModel = new ArrayList<>();
    private List<PartsMarketBrandModel> listFirstGradeBrandModel = new ArrayList<>();
    private PartsMarketSideBar partsMarketSideBar;
    private PartsMarketBrandAdapter partsMarketBrandAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PartsMarketChooseBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_choose_brand;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("找品牌",true);
        StatusBarUtil.setStatusBarColor(PartsMarketChooseBrandActivity.this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(PartsMarketChooseBrandActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        multiStateView = (MultiStateView) $(R.id.msv_view);
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        rvView = (RecyclerView) $(R.id.rv_view);

        ivNavSearch = (ImageView) $(R.id.iv_nav_search, this);

        partsMarketBrandAdapter = new PartsMarketBrandAdapter(mContext, mList, this);
        // Hands over the same list objects that loadBrandData later refills, so the adapter sees
        // new data without being recreated.
        partsMarketBrandAdapter.setListCommonBrandModel(listCommonBrandModel);
        partsMarketBrandAdapter.setListFirstGradeBrandModel(listFirstGradeBrandModel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(linearLayoutManager);
        rvView.setAdapter(partsMarketBrandAdapter);

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first visible position is used. The last-visible call's result is
                // discarded.
                int firstVisiblePosition = ((LinearLayoutManager) rvView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                ((LinearLayoutManager) rvView.getLayoutManager())
                        .findLastVisibleItemPosition();

                // The side bar stays hidden while position 0 or 1 is the top row. For example, a
                // first visible position of 1 hides it and 2 shows it.
                if (firstVisiblePosition >= 2){
                    partsMarketSideBar.setVisibility(View.VISIBLE);
                }
                else{
                    partsMarketSideBar.setVisibility(View.GONE);
                }
            }
        });
        loadBrandData();//找品牌接口
        partsMarketSideBar = (PartsMarketSideBar) $(R.id.parts_market_side_bar);
        partsMarketSideBar.setRecylerView(rvView);
    }

    public void loadBrandData() {
        // Shows loading state 3 only when the list is still empty. A refresh therefore keeps the
        // current brands visible until the response arrives.
        if (partsMarketBrandAdapter.getList().size() <= 0){
            multiStateView.setViewState(3);
        }
        PartsMarketRequestApi.getAllBrandByCategory(null,new BaseRequestApi.ResponseMoldel<PartsMarketProductCategoryMainModel>() {
            @Override
            public void onSuccess(PartsMarketProductCategoryMainModel model) {
                // A missing or empty full list switches to state 2 and returns early. The three
                // lists and the adapter keep their previous contents.
                if (model.getListAll() == null || model.getListAll().size() <= 0){
                    multiStateView.setViewState(2);
                    return;
                }
                // Each list is cleared before refilling, so a reload replaces its contents rather
                // than appending.
                listCommonBrandModel.clear();
                listCommonBrandModel.addAll(model.getUserbrandList());
                listFirstGradeBrandModel.clear();
                listFirstGradeBrandModel.addAll(model.getFirstLineList());
                mList.clear();
                mList.addAll(model.getListAll());

                //排序 “#”排到最后一个
                Collections.sort(mList, new Comparator<PartsMarketBrandModel>() {
                    @Override
                    public int compare(PartsMarketBrandModel partsMarketBrandModel, PartsMarketBrandModel partsMarketBrandModel2) {
                        if(partsMarketBrandModel.getInitialLetter().equals(partsMarketBrandModel2.getInitialLetter())){
                            if (partsMarketBrandModel.getTotalNum() == partsMarketBrandModel2.getTotalNum()) {
                                return 0;
                            } else if (partsMarketBrandModel.getTotalNum() > partsMarketBrandModel2.getTotalNum()){
                                return 1;
                            } else {
                                return -1;
                            }
                        }

                        if("#".equals(partsMarketBrandModel.getInitialLetter())){
                            return 1;
                        }else if("#".equals(partsMarketBrandModel2.getInitialLetter())){
                            return -1;
                        }else{
                            return partsMarketBrandModel.getInitialLetter().compareTo(partsMarketBrandModel2.getInitialLetter());
                        }
                    }
                });
                // Notifies the adapter once, after all three lists are refilled and the full list
                // is sorted.
                partsMarketBrandAdapter.dataSetChange();
                multiStateView.setViewState(0);
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // State 1 shows the error view. Each failure attaches a fresh listener to its
                // retry button, which calls loadBrandData again and goes back through the
                // loading-state check.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBrandData();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_nav_search) {
            //搜索
            PartsMarketSearchActivity.actionStart(mContext);
        }
    }



    /**
     * The common, first-line and full-list callbacks all open the brand home page with the tapped
     * brand's id and name. The position argument is not used.
     */
    @Override
    public void onCommonBrandItemClick(int position, PartsMarketBrandModel mode) {
        PartsMarketBrandMainActivity2.actionStart(this, mode.getId(), mode.getName());//品牌主页

    }

    @Override
    public void onFirstGradeBrandItemClick(int position, PartsMarketBrandModel model) {
        PartsMarketBrandMainActivity2.actionStart(this, model.getId(), model.getName());//品牌主页

    }

    @Override
    public void onBrandItemClick(int position, PartsMarketBrandModel model) {
        PartsMarketBrandMainActivity2.actionStart(this, model.getId(), model.getName());

    }

    @Override
    public void onManagerBrandClick(Object o, int position) {
        // Opens brand management with 1 as its argument. This screen reloads its lists when event
        // 91000004 arrives.
        ManagementBrandActivity.actionStart(this,1);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Reloads before calling super, the reverse of the order in the other screens. The base
        // class's -2 handling still runs afterwards.
        if(eventCenter.getEventCode() == 91000004){
            loadBrandData();//刷新界面
        }
        super.onEventComming(eventCenter);

    }


}
