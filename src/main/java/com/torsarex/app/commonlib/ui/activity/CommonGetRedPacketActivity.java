/*
 * Shows a paged list of coupons the user can claim, fetched 20 rows per request.
 * initViewsAndEvents finds the views, then initRecyclerView builds the adapter and a
 * PullRefreshAndLoadMoreHelper that share mList, and then the helper is asked for page 1. The
 * helper calls back into loadData(page), which requests that page and hands the rows and page
 * count back to the helper, or the error message on failure. The title bar's right text either
 * closes this screen or opens the user's own coupon list, depending on a boolean intent extra.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.model.CommonListDiscountCouponModel;
import com.torsarex.app.commonlib.ui.adapter.CommonGetRedPacketAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonGetRedPacketActivity extends BaseActivity implements View.OnClickListener {

    private MultiStateView msvView;

    private PtrClassicFrameLayout ptrFrame;

    private RecyclerView rvView;
    private CommonGetRedPacketAdapter commonGetRedPacketAdapter;
    /**
     * Handed to both the adapter and the helper; this class never writes to it directly after
     * passing it on.
     */
    private List<CommonDiscountCouponModel> mList = new ArrayList<>();
    PullRefreshAndLoadMoreHelper mPLHelper;

    /**
     * Rows asked for in each page request.
     */
    int pageSize = 20;

    /**
     * Chooses what the right title text does; it stays true unless a caller passes false.
     */
    private boolean isFromMineDiscount = true;

    /**
     * Sends no extra, so getBundleExtras falls back to true and the right text will simply close
     * this screen.
     */
    public static void actionStart(Context context){
        ARouter.getInstance()
                .build("/CommonLib/CommonGetRedPacketActivity")
                .navigation();
    }

    public static void actionStart(Context context, boolean isFromMineDiscount){
        ARouter.getInstance()
                .build("/CommonLib/CommonGetRedPacketActivity")
                .withBoolean("fromMineDiscount",isFromMineDiscount)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields true, which matches the field's default.
        isFromMineDiscount = extras.getBoolean("fromMineDiscount",true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_get_red_packet;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"领优惠券",true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Registers this activity as the right text's click listener; onClick recognises the view
        // by R.id.title_right_text.
        mTitleBarView.setRightText("我的优惠券",getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei),this);
        mTitleBarView.setRightVisibility(View.VISIBLE);


        msvView = $(R.id.msv_view);
        ptrFrame = $(R.id.ptrFrame);
        rvView = $(R.id.rv_view);
        initRecyclerView();

        // mPLHelper is only created inside initRecyclerView, so that call must come first or this
        // line hits a null reference.
        mPLHelper.loadingStart(1);
    }

    public void initRecyclerView(){
        commonGetRedPacketAdapter = new CommonGetRedPacketAdapter(this,mList);

        // The listener ties the helper to this screen: every page the helper wants is fetched
        // through loadData.
        mPLHelper = new PullRefreshAndLoadMoreHelper<CommonDiscountCouponModel>(mContext,rvView, commonGetRedPacketAdapter
                , new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // 设置下拉刷新
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setDefaultLoadMoreViewTextColor(ContextCompat.getColor(this,R.color.haoyigong_commonlib_while_color_1));
        // 设置底部加载更多
        mPLHelper.addLoadMoreView();

        // Hands msvView to the helper; this class never sets that view's state itself.
        mPLHelper.setFirstLoadingAndFailViewDefault(msvView);
    }
    //查找可见item的Position区间
    private int[] findRangeLinear(LinearLayoutManager linearManager) {
        int firstPosition = linearManager.findFirstVisibleItemPosition();
        int lastPosition = linearManager.findLastVisibleItemPosition();
        return new int[]{firstPosition, lastPosition};
    }


    private void loadData(int page){
        // Page numbers come from the helper, starting at 1, and each request asks for pageSize
        // rows.
        CommonRequestApi.getCouponList(page, pageSize, new BaseRequestApi.ResponseMoldel<CommonListDiscountCouponModel>() {
            @Override
            public void onSuccess(CommonListDiscountCouponModel model) {
                // A null list is handed to the helper as an empty list.
                if (model.getList() != null){
                    mPLHelper.loadingSuccess(model.getList(),model.getPageCount());
                } else {
                    mPLHelper.loadingSuccess(new ArrayList<CommonDiscountCouponModel>(),model.getPageCount());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The server message goes to the helper unchanged; no retry is scheduled here.
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text){
            // When opened from the my-coupons screen through the one-argument actionStart, the
            // flag is true, so finishing goes back to that screen instead of stacking a new copy
            // of it.
            if(isFromMineDiscount){
                finish();
            }else{
                CommonMineDiscountCouponActivity.actionStart(this);
            }
        }
    }
}
