/*
 * Shows a paged list of manufacturer brands whose first letter matches the letter passed in the
 * launch extras. The letter goes into the title and into every request for a page of 20, and
 * PullRefreshAndLoadMoreHelper drives the pages from page 1 through pull-to-refresh and load-more.
 * The status bar is transparent, with a spacer view filling its height, and the title bar is
 * see-through with its own back button hidden in favour of iv_back. A floating button appears once
 * the list scrolls past the first row and jumps back to the top.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalHomeManufacturerTwoCompanyAdapter;
import com.torsarex.app.hyg_equipment.module.EquipmentSearchListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 首字母下列表
 */
public class LetterListBrandActivity extends BaseActivity {

    private MultiStateView repair_list_multiStateView;
    private PtrClassicCustomFrameLayout repair_list_ptrFrame;
    private RecyclerView rlv_repair_list;
    private ImageView iv_to_top;

    private PullRefreshAndLoadMoreHelper mHelper;

    private HospitalHomeManufacturerTwoCompanyAdapter hospitalRepairListAdapter;

    private List<HospitalHomeManufacturerModule> list = new ArrayList<>();

    /**
     * Used both in the title and in each page request.
     */
    private String letter = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras bundle is read without a check, so the activity must be started with extras;
        // a missing "letter" key leaves letter null.
        letter = extras.getString("letter");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_letter_list_brand;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("首字母为“" + letter + "”的全部品牌", true).setTitleColor(Color.parseColor("#FFFFFF"));
        //透明状态栏，当前activity
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);// 修改状态栏颜色，字体变为黑色
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        //获取状态栏的高度，并且设置一个view控件的高度跟状态栏一致，用来填充状态栏空间

        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // The title bar's back button is hidden; iv_back below finishes the activity instead.
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        repair_list_multiStateView = (MultiStateView) $(R.id.repair_list_multiStateView);
        repair_list_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.repair_list_ptrFrame);
        rlv_repair_list = (RecyclerView) $(R.id.rlv_repair_list);
        iv_to_top = (ImageView) $(R.id.iv_to_top);


        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
    }


    private void initRecycleView() {

        hospitalRepairListAdapter = new HospitalHomeManufacturerTwoCompanyAdapter(mContext, list, 3);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_repair_list, hospitalRepairListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        getRepairList(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        //如果需要校验，还可以在checkCanDoRefresh()里处理
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(repair_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(repair_list_multiStateView);
        // Unlike the search screen, loading starts at once with page 1.
        mHelper.loadingStart(1);
        rlv_repair_list.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //布局管理器不是LinearLayoutManager则返回
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager offers the visible-position queries, so any other
                // manager leaves the button as it is.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                //获取第一个完全可见view的位置
                int firstVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
                //获取最后一个完全可见view的位置
                int lastVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
                //获取第一个可见view的位置
                int firstVisibleItemPosition2 = linearManager.findFirstVisibleItemPosition();
                //获取最后一个可见view的位置
                int lastVisibleItemPosition2 = linearManager.findLastVisibleItemPosition();

                // Only the first partly visible position decides the button: position 0 still on
                // screen hides it, and position 1 or more shows it.
                if (firstVisibleItemPosition2 >= 1) {
                    iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });

        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation and hides the button at once; the next scroll
                // works out its visibility again.
                if (rlv_repair_list != null) {
                    rlv_repair_list.scrollToPosition(0);
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getRepairList(final int page) {
        // Requests the given page with a fixed size of 20; the helper gets the rows and the total
        // page count, and a failure goes to its failure view.
        EquipmentRequestApi.getLetterCompanyCardPage(letter, page, 20, new BaseRequestApi.ResponseMoldel<EquipmentSearchListModule>() {
            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(EquipmentSearchListModule object) {

                list = object.getList();
                mHelper.loadingSuccess(object.getList(), object.getPageCount());

            }

            @Override
            public void onTokenFail() {
            }
        });
    }


}
