/*
 * Shows a screen with a product-line list on top and, below it, a pull-to-refresh list of brands
 * ranked by one of two sort keys. On setup it selects the first sort key, fetches the product
 * lines, picks the first line and only then loads brands for it. Tapping a product line or a sort
 * header reloads the brands using the current line ID and the order strings bOrder and cOrder;
 * after setup exactly one of these is non-empty. Tapping a brand opens the brand screen with the
 * selected line's name and ID.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.WxBrandListModel;
import com.torsarex.app.helplib.model.WxProductLineModel;
import com.torsarex.app.helplib.ui.adapter.LineListAdapter;
import com.torsarex.app.helplib.ui.adapter.MaintenanceEliteAdapter;

import java.util.ArrayList;

/**
 * 帮助模块-维护专家 主页
 */

public class MaintenanceEliteActivity extends BaseActivity implements View.OnClickListener, LineListAdapter.LineListListener, MaintenanceEliteAdapter.MaintenanceEliteLinstener {
    //保有量、上榜品牌数量
    private TextView retentionRateTv, onListNumberTv;
    //加载状态
    private MultiStateView multiStateViewProductLine, multiStateView;
    /**
     * Pull-to-refresh container; it is attached to mPLHelper, which then triggers brand reloads.
     */
    private PtrClassicFrameLayout ptrFrame;
    //产品线列表
    private RecyclerView productLineList, recyclerView;
    /**
     * Feeds the product-line list; its item taps come back through onItemClick.
     */
    private LineListAdapter lineListAdapter;
    /**
     * Holds the loaded brands; onMaintenanceEliteItemClick reads its list by position.
     */
    private MaintenanceEliteAdapter maintenanceEliteAdapter;
    /**
     * Pairs the brand list with refresh, paging and first-load state; every reload it asks for
     * goes through loadMaintenanceElite.
     */
    private PullRefreshAndLoadMoreHelper<MaintenanceEliteAdapter> mPLHelper;
    //保有量、上榜品牌数量TextView集合
    private ArrayList<TextView> listView;
    //产品线id、产品线名称排序规则
    private String mProductLineID = "", mProductLineName = "", bOrder = "", cOrder = "";

    /**
     * Opens this screen through its ARouter route path rather than an explicit Intent.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/HelpLib/MaintenanceEliteActivity")
                .navigation();
    }

    /**
     * This screen reads no launch extras.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every view ID that initViewsAndEvents and initView look up.
        return R.layout.activity_maintenance_elite_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The two sort-header layouts are registered with this activity, whose onClick handles
        // their IDs.
        initTitleBar(getString(R.string.maintenance_elite_list), true);
        $(R.id.retention_rate_lay, this);
        $(R.id.on_list_number_lay, this);

        retentionRateTv = $(R.id.retention_rate_tv);
        onListNumberTv = $(R.id.on_list_number_tv);

        // List order must match the selectedPosition values in switchSelected: index 0 is the
        // retention sort and index 1 is the on-list count sort.
        listView = new ArrayList<>();
        listView.add(retentionRateTv);
        listView.add(onListNumberTv);

        multiStateViewProductLine = $(R.id.multi_state_view_product_line);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        productLineList = $(R.id.product_line_list);
        recyclerView = $(R.id.recyclerView);

        // Runs after all views are found, because it dereferences them.
        initView();
    }

    private void initView() {
        // The retry button lives inside the product-line error view, so only product-line failures
        // offer it; onClick sends it to loadProductListData.
        multiStateViewProductLine.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(this);

        //产品列表初始化
        productLineList.setLayoutManager(new LinearLayoutManager(mContext));
        lineListAdapter = new LineListAdapter(mContext);
        lineListAdapter.setLineListListener(this);
        productLineList.setAdapter(lineListAdapter);

        //服务维修工
        maintenanceEliteAdapter = new MaintenanceEliteAdapter(mContext);
        maintenanceEliteAdapter.setMaintenanceEliteLinstener(this);

        // The helper calls loadListData on pull-to-refresh and load-more, and checkCanDoRefresh
        // returning true allows pulling at any time.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(this, recyclerView, maintenanceEliteAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadMaintenanceElite();
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });

        mPLHelper.addPullToRefrensh(ptrFrame);
        // multiStateView shows loading or failure for the first brand load until a result arrives.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);

        //默认选择第一个为保有量排序
        switchSelected(0, false);

        // switchSelected runs first with no reload, so bOrder is already "1" when the first brand
        // request is sent after product lines arrive.
        loadProductListData();
    }

    /**
     * 获取产品线列表
     */
    private void loadProductListData() {
        // Only the product-line area shows loading here; the brand area is driven by mPLHelper.
        multiStateViewProductLine.setViewState(MultiStateView.VIEW_STATE_LOADING);

        HelpRequestApi.getWxProductLineList(new BaseRequestApi.ResponseMoldel<WxProductLineModel>() {
            @Override
            public void onTokenFail() {
                multiStateViewProductLine.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateViewProductLine.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(WxProductLineModel model) {
                multiStateViewProductLine.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                // A null model or an empty list shows the empty state and skips loading brands;
                // otherwise the first line becomes the selection.
                if (model != null && !model.getProductLineList().isEmpty()) {
                    //默认第一个产品线
                    mProductLineID = model.getProductLineList().get(0).getProductLineId();
                    mProductLineName = model.getProductLineList().get(0).getProductLineName();
                    lineListAdapter.setList(model.getProductLineList());

                    //加载维护专家
                    loadMaintenanceElite();
                } else {
                    multiStateViewProductLine.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }
        });
    }

    /**
     * 加载维护专家
     */
    private void loadMaintenanceElite() {
        // Sends the current line ID with both order strings, one of which is empty so only the
        // chosen key sorts.
        HelpRequestApi.getWxBrandList(mProductLineID, bOrder, cOrder, new BaseRequestApi.ResponseMoldel<WxBrandListModel>() {
            @Override
            public void onTokenFail() {
                // Token failure is shown through the helper as a failure with an empty message.
                mPLHelper.loadingFail("");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(WxBrandListModel model) {
                // Switches to content before handing the list and page count to the helper, which
                // decides whether more pages can load.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mPLHelper.loadingSuccess(model.getBrandList(), model.getPageCount());

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sort headers call switchSelected with a reload, unlike the initial call.
        if (id == R.id.retention_rate_lay) {
            //保有量
            switchSelected(0, true);
        } else if (id == R.id.on_list_number_lay) {
            //上榜次数
            switchSelected(1, true);
        } else if (id == R.id.ll_retry) {
            //产品线重新加载
            loadProductListData();
        }
    }

    /**
     * 排序切换
     */
    private void switchSelected(int selectedPosition, boolean isReLoadList) {
        // Tapping the active key again flips its order; tapping the other key clears this one. For
        // example, the initial call takes bOrder from "" to "1", another retention tap makes it
        // "0", and an on-list tap sets cOrder to "1" and bOrder to "", so a later retention tap
        // starts again at "1".
        if (selectedPosition == 0) {
            //保有量排序处理
            if (bOrder.equals("1")) {
                bOrder = "0";
            } else {
                bOrder = "1";
            }
            cOrder = "";
        } else {
            //上榜次数排序处理
            if (cOrder.equals("1")) {
                cOrder = "0";
            } else {
                cOrder = "1";
            }
            bOrder = "";
        }

        // Highlights the selected header with a direction arrow and resets the other to the
        // neutral icon.
        for (TextView view : listView) {
            if (listView.get(selectedPosition).equals(view)) {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_blue_color));

                Drawable drawable;

                // The other order string was just cleared, so this reflects only the selected key:
                // "1" shows the up arrow and "0" the down arrow.
                if (bOrder.equals("1") || cOrder.equals("1")) {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_paixun_up);
                    // setCompoundDrawables draws nothing without bounds, so each drawable is sized
                    // to its intrinsic minimum first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_paixu_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                view.setCompoundDrawables(null, null, drawable, null);
            } else {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_content_color));
                Drawable drawable;
                drawable = mContext.getResources().getDrawable(R.drawable.icon_paixun_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // False only at setup, when no product line ID exists yet.
        if (isReLoadList) {
            loadMaintenanceElite();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The name is stored with the ID for the brand screen; the current sort order stays as it
        // is for the reload.
        mProductLineID = lineListAdapter.getList().get(position).getProductLineId();
        mProductLineName = lineListAdapter.getList().get(position).getProductLineName();
        loadMaintenanceElite();
    }

    /**
     * 维护专家点击
     */
    @Override
    public void onMaintenanceEliteItemClick(int position) {
        // The position indexes the adapter's current list, which mPLHelper fills from the latest
        // brand responses.
        WxBrandListModel.WxBrandModel model = maintenanceEliteAdapter.getList().get(position);
        BrandMaintenanceEliteActivity.actionStart(mContext, mProductLineName, mProductLineID, model.getBrandName(), model.getBrandId());
    }
}
