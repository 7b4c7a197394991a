/*
 * Shows a paged ranking list of users for one product line and brand, with three sort options of
 * which only one is active at a time. actionStart passes four string extras through ARouter, and
 * getBundleExtras reads them back under the same keys. initViewsAndEvents binds the views and
 * initView wires a PullRefreshAndLoadMoreHelper, whose loadListData callback requests pages
 * through initData. The three order fields hold the sort state: the active one is "1" or "0" and
 * the other two are "". switchSelected toggles that state, repaints the three header labels and,
 * when asked, reloads page 1.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.torsarex.app.helplib.model.WxUserListModel;
import com.torsarex.app.helplib.ui.adapter.BrandMaintenanceEliteAdapter;

import java.util.ArrayList;

/**
 * @describe 品牌维修精英榜
 */
public class BrandMaintenanceEliteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in getBundleExtras. The two names form the header text, and the two ids are sent with
     * every list request.
     */
    private String mProductLineName;
    private String productLineId;
    private String brandName;
    private String brandId;

    //综合排序
    private String order = "";
    //频率排序
    private String bOrder = "";
    //满意度排序
    private String cOrder = "";

    /**
     * Page size sent with every request.
     */
    private int countPerPage = 20;

    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    private BrandMaintenanceEliteAdapter adapter;
    private PullRefreshAndLoadMoreHelper<BrandMaintenanceEliteAdapter> mPLHelper;

    private TextView titleNameTv;
    //综合排序布局
    private View comprehensiveSortLayout;
    //综合排序文字
    private TextView comprehensiveSortTv;
    //频率排序布局
    private View frequencySortLayout;
    //频率排序文字
    private TextView frequencySortTv;
    //满意度排序布局
    private View satisfactionSortLayout;
    //满意度排序文字
    private TextView satisfactionSortTv;

    /**
     * Header labels in the order comprehensive, frequency, satisfaction. switchSelected indexes
     * this list by the positions 0 to 2 that onClick uses, so the add order in initViewsAndEvents
     * must match that mapping.
     */
    private ArrayList<TextView> listView;

    /**
     * The context argument is not used. Navigation goes through the ARouter path, and the extra
     * keys must match those read in getBundleExtras.
     */
    public static void actionStart(Context context, String mProductLineName, String productLineId, String brandName, String brandId) {
        ARouter.getInstance()
                .build("/HelpLib/BrandMaintenanceEliteActivity")
                .withString("mProductLineName", mProductLineName)
                .withString("brandName", brandName)
                .withString("productLineId", productLineId)
                .withString("brandId", brandId)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mProductLineName = extras.getString("mProductLineName");
        brandName = extras.getString("brandName");
        productLineId = extras.getString("productLineId");
        brandId = extras.getString("brandId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_brand_maintenance_elite;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("维修精英榜", true);
        listView = new ArrayList<>();
        titleNameTv = $(R.id.title_name_tv);
        // Shows, for example, "LineA>BrandB" from the two route extras.
        titleNameTv.setText(mProductLineName + ">" + brandName);

        comprehensiveSortLayout = $(R.id.comprehensive_sort_layout);
        comprehensiveSortTv = $(R.id.comprehensive_sort_tv);
        listView.add(comprehensiveSortTv);
        frequencySortLayout = $(R.id.frequency_sort_layout);
        frequencySortTv = $(R.id.frequency_sort_tv);
        listView.add(frequencySortTv);
        satisfactionSortLayout = $(R.id.satisfaction_sort_layout);
        satisfactionSortTv = $(R.id.satisfaction_sort_tv);
        listView.add(satisfactionSortTv);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        recyclerView = $(R.id.recyclerView);
        initView();
    }

    private void initView() {
        // Before any request, this sets order from "" to "1" and gives the first label the up
        // arrow, without loading. The first load comes from loadingStart(1) at the end of this
        // method.
        switchSelected(0, false);
        comprehensiveSortLayout.setOnClickListener(this);
        frequencySortLayout.setOnClickListener(this);
        satisfactionSortLayout.setOnClickListener(this);

        adapter = new BrandMaintenanceEliteAdapter(mContext);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(this, recyclerView, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        // The helper supplies the page number for both refresh and load more, and
                        // every page goes through initData with the current sort fields.
                        initData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is always allowed.
                        return true;
                    }
                });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Starts the first load at page 1.
        mPLHelper.loadingStart(1);
    }

    @Override
    public void onClick(View v) {
        // Each header layout maps to its index in listView.
        if (v.getId() == R.id.comprehensive_sort_layout) {
            switchSelected(0, true);
        } else if (v.getId() == R.id.frequency_sort_layout) {
            switchSelected(1, true);
        } else if (v.getId() == R.id.satisfaction_sort_layout) {
            switchSelected(2, true);
        }
    }

    /**
     * 获取精英榜列表信息
     *
     * @param page 页码
     */
    private void initData(final int page) {
        // All three order values are sent; after switchSelected, only one of them is non-empty.
        HelpRequestApi.getWxUserList(productLineId, brandId, order, bOrder, cOrder, page, countPerPage, new BaseRequestApi.ResponseMoldel<WxUserListModel>() {

            @Override
            public void onSuccess(WxUserListModel data) {
                // Hands the page's users and the total page count to the helper, which appends or
                // replaces rows.
                mPLHelper.loadingSuccess(data.getUserList(), data.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                // The server message is passed to the helper, which shows the failure.
                mPLHelper.loadingFail(message);
            }

            // Token failure is ignored on this screen.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 选中排序逻辑处理
     *
     * @param position   位置
     * @param isUpPolicy 是否重新加载第一页数据  true 加载
     */
    private void switchSelected(int position, boolean isUpPolicy) {
        // Tapping the active option again flips it between "1" and "0". Another option starts at
        // "1" because its field was "", and the other two fields are cleared. For example, with
        // order "1", tapping frequency gives bOrder "1" and order ""; tapping frequency again
        // gives bOrder "0".
        if (position == 0) {
            if (order.equals("1")) {
                order = "0";
            } else {
                order = "1";
            }
            cOrder = "";
            bOrder = "";
        } else if (position == 1) {
            if (bOrder.equals("1")) {
                bOrder = "0";
            } else {
                bOrder = "1";
            }
            cOrder = "";
            order = "";
        } else {
            if (cOrder.equals("1")) {
                cOrder = "0";
            } else {
                cOrder = "1";
            }
            bOrder = "";
            order = "";
        }
        // The selected label turns blue with an up or down icon; the other labels get the content
        // color and the neutral icon.
        for (TextView view : listView) {
            if (listView.get(position).equals(view)) {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_blue_color));
                Drawable drawable;
                // The inactive fields are "", so this only tests the active field: "1" shows the
                // up icon and "0" shows the down icon.
                if (order.equals("1") || bOrder.equals("1") || cOrder.equals("1")) {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_paixun_up);
                    // setCompoundDrawables uses the bounds as they are, so each drawable is given
                    // its intrinsic minimum size first, or it would not appear at that size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_paixu_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                view.setCompoundDrawables(null, null, drawable, null);
            } else {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_content_color));
                Drawable drawablee = mContext.getResources().getDrawable(R.drawable.icon_paixun_nor);
                drawablee.setBounds(0, 0, drawablee.getMinimumWidth(), drawablee.getMinimumHeight());
                view.setCompoundDrawables(null, null, drawablee, null);
            }
        }
        // User taps pass true, so the list restarts at page 1 with the new sort. The initial call
        // passes false and leaves loading to the helper.
        if (isUpPolicy) {
            initData(1);
        }
    }
}
