/*
 * Shows the user's own coupons, 20 per page, through a PullRefreshAndLoadMoreHelper that calls
 * loadData(page) and receives each page's rows and page count. A banner above the list slides out
 * when the list has scrolled far enough and back in when it has not; the title bar's right text is
 * shown exactly while the banner is hidden. The empty view's button and the right text both open
 * the claim screen. Loading restarts from page 1 on every onResume and when event 85000013
 * arrives.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.model.CommonListDiscountCouponModel;
import com.torsarex.app.commonlib.ui.adapter.CommonMineDiscountCouponAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonMineDiscountCouponActivity extends BaseActivity implements View.OnClickListener{


    private MultiStateView msvView;

    private PtrClassicFrameLayout ptrFrame;

    /**
     * The banner animated by handleGetRedPacketView; its visibility is the state the scroll
     * listener checks before animating.
     */
    private RelativeLayout rlGetRedPacket;

    private RecyclerView rvView;
    private CommonMineDiscountCouponAdapter commonMineDiscountCouponAdapter;
    private List<CommonDiscountCouponModel> mList = new ArrayList<>();
    /**
     * Created in initRecyclerView; initViewsAndEvents, onResume and the event handler all use it.
     */
    PullRefreshAndLoadMoreHelper mPLHelper;

    int pageSize = 20;

    public static void actionStart(Context context){
        ARouter.getInstance().build("/CommonLib/CommonMineDiscountCouponActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_mine_discount_coupon;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"我的优惠券",true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.setRightText("领取优惠券",getResources().getColorStateList(R.color.haoyigong_text_title_color_hei),this);
        // The right text starts hidden while the banner shows; the scroll listener toggles the two
        // together.
        mTitleBarView.setRightVisibility(View.GONE);


        msvView = $(R.id.msv_view);
        ptrFrame = $(R.id.ptrFrame);
        rvView = $(R.id.rv_view);
        rlGetRedPacket = $(R.id.rl_get_red_packet);
        initRecyclerView();

        // Relies on initRecyclerView on the line above having created mPLHelper.
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()){
            // On event 85000013 the helper is reset and paging restarts from page 1.
            case 85000013:
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
                break;
            default:
        }
    }

    public void initRecyclerView(){
        commonMineDiscountCouponAdapter = new CommonMineDiscountCouponAdapter(this,mList);
        mPLHelper = new PullRefreshAndLoadMoreHelper<CommonDiscountCouponModel>(mContext,rvView,commonMineDiscountCouponAdapter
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

        mPLHelper.setFirstLoadingAndFailViewDefault(msvView);
        // Looked up after the helper has been given msvView; the empty view's txt_retry opens the
        // claim screen.
        msvView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.txt_retry)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonGetRedPacketActivity.actionStart(CommonMineDiscountCouponActivity.this);
            }
        });

        rvView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The decision is made only once scrolling stops, so the banner does not toggle
                // repeatedly during a fling.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // The 50dp threshold in pixels; at a density of 3 it is 150 px.
                    int distentHeight = getResources().getDimensionPixelSize(R.dimen.commonlib_h_50dp);
                    // Example at 150 px: scrolling down 200 px and back up 80 px leaves 120, which
                    // is not above 150, so the banner shows and the right text hides; a net 180 px
                    // hides the banner and shows the right text.
                    boolean isHidden = totalRecylerViewDy>distentHeight ;

                    if (isHidden){
                        //需要隐藏
                        if (rlGetRedPacket.getVisibility() == View.VISIBLE){
                            handleGetRedPacketView(false);
                        }
                        mTitleBarView.setRightVisibility(View.VISIBLE);
                    }else{
                        //不需要隐藏
                        if (rlGetRedPacket.getVisibility() == View.GONE){
                            handleGetRedPacketView(true);
                        }
                        mTitleBarView.setRightVisibility(View.GONE);
                    }

                    Log.v("啦啦啦啦啦","totalRecylerViewDy:"+totalRecylerViewDy+" distentHeight:"+distentHeight);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward scrolling gives a positive dy and upward a negative one, so the sum
                // tracks the net offset from where tracking began.
                totalRecylerViewDy += dy;
            }
        });
    }

    //滚动总距离
    private int totalRecylerViewDy = 0;

    /**
     * Slides the banner horizontally by its own width over 400 ms: in from the left when showing,
     * out to the left when hiding.
     */
    private void handleGetRedPacketView(boolean isShow){
        if (isShow){
            Animation show = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0
            );
            show.setDuration(400);//设置动画持续时间
            show.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility is already VISIBLE before the slide-in starts, so the animation can run.
                    rlGetRedPacket.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlGetRedPacket.setVisibility(View.VISIBLE);
            rlGetRedPacket.startAnimation(show);
        }else{
            Animation hide = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0
            );
            hide.setDuration(400);//设置动画持续时间
            hide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only when the slide ends, so the slide-out stays visible; until
                    // then the banner still takes up its layout space.
                    rlGetRedPacket.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlGetRedPacket.startAnimation(hide);
        }
    }

    private void loadData(int page){
        CommonRequestApi.getMyCouponList(page, pageSize, new BaseRequestApi.ResponseMoldel<CommonListDiscountCouponModel>() {
            @Override
            public void onSuccess(CommonListDiscountCouponModel model) {
                // Both branches pass the list, which may be empty or null, and the page count to
                // the helper unchanged.
                if (model.getList() != null && model.getList().size() > 0){
                    mPLHelper.loadingSuccess(model.getList(),model.getPageCount());
                }else{
                    mPLHelper.loadingSuccess(model.getList(),model.getPageCount());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The server message goes to the helper; no retry is scheduled here.
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, on top of the load started in
        // initViewsAndEvents, so coupons claimed on another screen appear once the user comes
        // back.
        mPLHelper.loadingStart(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text){
            // Uses the one-argument actionStart, so the claim screen's own right text will finish
            // it and come back here.
            CommonGetRedPacketActivity.actionStart(this);

        }
    }
}
