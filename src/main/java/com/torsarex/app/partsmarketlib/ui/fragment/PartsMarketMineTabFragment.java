package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CenterOdersNumModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketUnReadMessageModel;
import com.torsarex.app.partsmarketlib.ui.activity.MineOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.MyMarketCollectionActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketCustomerLeaveMessageActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineEnquiryOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineOfferOrderActivity;

/**
 * Personal-center tab. Order and enquiry counts and the customer-service dot are refetched each
 * time the tab becomes visible, and all taps go through onClick.
 */
public class PartsMarketMineTabFragment extends BaseLazyFragment implements View.OnClickListener {

    private TextView allOrderTv, allOfferTv,
                     collectionTv, quotationTv, quotedPriceTv, closedTv,
                     waitingForOrdersTv, toBeShippedTv, goodsToBeReceivedTv, toBeEvaluatedTv;
    private RelativeLayout rl_mine_offer_order;

    private View viewCustomerServiceRedCircle;

    public static PartsMarketMineTabFragment newInstance() {
        PartsMarketMineTabFragment fragment = new PartsMarketMineTabFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved child-fragment state is removed before super.onCreate, so the support library
        // recreates no child fragments from a saved instance.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_mine_tab;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("个人中心");
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        // Registered so that onClick can route this id to invokeFinish.
        $(R.id.title_left_lay, this);


        allOrderTv = (TextView) $(R.id.all_order_tv, this);//全部订单
        // Only all_order_tv gets a listener among these text views; taps on the other rows arrive
        // through their *_ll containers.
        allOfferTv = (TextView) $(R.id.all_offer_tv);//查看全部
        collectionTv = (TextView) $(R.id.collection_tv);//我的收藏
        $(R.id.collection_ll, this);//我的收藏
        $(R.id.quotation_ll, this);//我的报价
        $(R.id.quoted_price_ll, this);//我的报价
        $(R.id.closed_ll, this);//我的报价
        $(R.id.waiting_for_orders_ll, this);//我的订单
        $(R.id.to_be_shipped_ll, this);//我的订单
        $(R.id.to_be_evaluated_ll, this);//我的订单
        $(R.id.goods_to_be_received_ll, this);//我的订单
        $(R.id.rl_mine_offer_order, this);//查看全部
        $(R.id.customer_service_ll, this);//客服

        viewCustomerServiceRedCircle = $(R.id.view_customer_service_red_circle);

        quotationTv = (TextView) $(R.id.quotation_tv);//报价中
        quotedPriceTv = (TextView) $(R.id.quoted_price_tv);//已报价
        closedTv = (TextView) $(R.id.closed_tv);//已关闭


        waitingForOrdersTv = (TextView) $(R.id.waiting_for_orders_tv);//待接单
        toBeShippedTv = (TextView) $(R.id.to_be_shipped_tv);//待发货
        goodsToBeReceivedTv = (TextView) $(R.id.goods_to_be_received_tv);//待收货
        toBeEvaluatedTv = (TextView) $(R.id.to_be_evaluated_tv);//待评价

    }

    @Override
    protected void onFirstUserVisible() {
        // This runs on the first show and on every later show, so counts changed in opened
        // activities are refreshed on return.
        userCenterOdersNum();
    }

    @Override
    protected void onUserVisible() {
        userCenterOdersNum();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Two independent requests with no order between them. Each callback touches only its own
     * views.
     */
    private void userCenterOdersNum() {
        PartsMarketRequestApi.userCenterOdersNum(new BaseRequestApi.ResponseMoldel<CenterOdersNumModel>() {
            @Override
            public void onSuccess(CenterOdersNumModel centerOdersNumModel) {
                 // A null model, a failure or a token failure leaves the last shown counts in
                 // place.
                 if(null != centerOdersNumModel){
                     quotationTv.setText("报价中(" + centerOdersNumModel.getEnquiryQuoting() + ")");
                     quotedPriceTv.setText("已报价(" + centerOdersNumModel.getEnquiryQuoted() + ")");
                     closedTv.setText("已关闭(" + centerOdersNumModel.getEnquiryClose() + ")");

                     allOrderTv.setText("全部订单(" + centerOdersNumModel.getOrder() + ")");
                     allOfferTv.setText("查看全部(" + centerOdersNumModel.getQuotation() + ")");
                     collectionTv.setText("查看全部(" + centerOdersNumModel.getCollect() + ")");

                     waitingForOrdersTv.setText("待接单(" + centerOdersNumModel.getOrderWaitConnect() + ")");//待接单
                     toBeShippedTv.setText("待发货(" + centerOdersNumModel.getOrderWaitSend() + ")");//待发货
                     goodsToBeReceivedTv.setText("待收货(" + centerOdersNumModel.getOrderWaitReceive() + ")");//待收货
                     toBeEvaluatedTv.setText("待评价(" + centerOdersNumModel.getOrderWaitEvaluate() + ")");//待评价
                 }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        PartsMarketRequestApi.getUnReadMessage(new BaseRequestApi.ResponseMoldel<PartsMarketUnReadMessageModel>() {
            @Override
            public void onSuccess(PartsMarketUnReadMessageModel unReadMessageModel) {
                if(null != unReadMessageModel){
                    // The dot shows only for a positive count; zero or negative hides it. A null
                    // model leaves it as it was, while a failure hides it.
                    if(unReadMessageModel.getPersonal() > 0){
                        viewCustomerServiceRedCircle.setVisibility(View.VISIBLE);
                    }else {
                        viewCustomerServiceRedCircle.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                viewCustomerServiceRedCircle.setVisibility(View.GONE);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This cast requires the host activity to be PartsMarketMainTabActivity; any other host
        // throws ClassCastException here.
        if (id == R.id.title_left_lay) {
            ((PartsMarketMainTabActivity) getActivity()).invokeFinish();
        } else if (id == R.id.title_back_iv) {
            getActivity().finish();
        } else if (id == R.id.all_order_tv) {
            // 全部订单：无操作
        } else if (id == R.id.quotation_ll) {
            // These status keys pass straight to the enquiry list and must match the values that
            // activity expects.
            PartsMarketMineEnquiryOrderActivity.actionStart(getActivity(), "enquirying");
        } else if (id == R.id.quoted_price_ll) {
            PartsMarketMineEnquiryOrderActivity.actionStart(getActivity(), "enquiried");
        } else if (id == R.id.closed_ll) {
            PartsMarketMineEnquiryOrderActivity.actionStart(getActivity(), "enquiry_closed");

        } else if (id == R.id.waiting_for_orders_ll) {
            // Tab keys "1" to "4" line up with the four order-count labels set in
            // userCenterOdersNum.
            MineOrderActivity.actionStart(mContext, "1");//待接单
        } else if (id == R.id.to_be_shipped_ll) {
            MineOrderActivity.actionStart(mContext, "2");//待发货
        } else if (id == R.id.goods_to_be_received_ll) {
            MineOrderActivity.actionStart(mContext, "3");//待收货
        } else if (id == R.id.to_be_evaluated_ll) {
            MineOrderActivity.actionStart(mContext, "4");//待评价

        } else if (id == R.id.collection_ll) {//我的收藏
            MyMarketCollectionActivity.actionStart(mContext);
        } else if (id == R.id.rl_mine_offer_order) {//我的报价
            PartsMarketMineOfferOrderActivity.actionStart(mContext);
        } else if (id == R.id.customer_service_ll) {//客服
            PartsMarketCustomerLeaveMessageActivity.actionStart(mContext);
        }
    }

    /**
     * The host calls this with its activity to set the status bar colours and dark mode for this
     * tab's white title bar.
     */
    public void refreshUi(Activity mActivity) {
        StatusBarUtil.setStatusBarColor(mActivity, R.color.haoyigong_partsmarketlib_transparent_color ,R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(mActivity);
    }
}
