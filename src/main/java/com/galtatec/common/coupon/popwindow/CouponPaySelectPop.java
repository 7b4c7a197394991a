/*
 * Bottom popup for picking a coupon at payment time. It has two tabs, available (status 1) and
 * unavailable (status 0), each backed by a paged list. The constructor maps the order category to
 * a coupon business type, wires up the tabs, fetches the per-tab counts, and starts loading page 1
 * through PullRefreshAndLoadMoreHelper. It also dims the activity window. A tap on an item stores
 * its id in couponId. Confirm then dismisses the popup and hands that id to
 * OnClickCallBackListener with result code 1. Callers construct the popup, set the listener, and
 * call showPpw. dismiss restores the activity's alpha.
 */
package com.galtatec.common.coupon.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.coupon.adapter.CouponListAdapter;
import com.galtatec.common.coupon.module.CouponCountModule;
import com.galtatec.common.coupon.module.CouponListModule;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.net.CommonRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付选择优惠卷的pop
 */
public class CouponPaySelectPop extends PopupWindow {

    private static final String TAG = "CouponPaySelectPop";

    private View view;
    private Activity context;
    private OnClickCallBackListener onClickCallBackListener;

    /**
     * Replaced with the response list on each successful page load.
     */
    private List<CouponModule> mList = new ArrayList<>();

    private MultiStateView stateView;
    private PtrClassicCustomFrameLayout ptrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    private RecyclerView couponList;
    private CouponListAdapter adapter;

    //1 可用的优惠券   0 不可用的优惠券
    private int status=1;

    /**
     * businessType is left null when orderCategory matches no case below, and that null is then
     * sent to both coupon requests.
     */
    private String businessType, businessId, payMethod;
    private boolean useMemberDiscount;

    /**
     * Starts as the caller's preselected id. It is overwritten by each adapter tap and used both
     * to mark selection on every loaded page and as the confirm result.
     */
    private String couponId = "";

    LinearLayout ll_dialog_sure;
    /**
     * Without a listener, the confirm button does nothing, not even dismiss.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @SuppressLint("SetTextI18n")
    public CouponPaySelectPop(final Activity context, String orderCategory, String businessId1, String payMethod1, boolean useMemberDiscount1, String couponId, final String buyNumber) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载popwindow的布局样式
        view = inflater.inflate(R.layout.dialog_pay_selelct_coupon, null);

        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        RelativeLayout rl_dialog_close = view.findViewById(R.id.rl_dialog_close);  //关闭
        ll_dialog_sure = view.findViewById(R.id.ll_dialog_sure);

        // 订单类别映射到优惠券业务类型
        switch (orderCategory) {
            case "90701":
                businessType = "2";
                break;

            case "90702":
                businessType = "6";
                break;

            case "91601":
                businessType = "3";
                break;

            case "921":
                businessType = "7";
                break;

            case "90401":
                businessType = "4";
                break;

            case "90801":
                businessType = "5";
                break;

            case "928011":
                businessType = "8";
                break;

        }
        this.businessId = businessId1;
        this.payMethod = payMethod1;
        this.useMemberDiscount = useMemberDiscount1;
        this.couponId = couponId;

        LinearLayout ll_user_coupon = view.findViewById(R.id.ll_user_coupon);
        final LinearLayout ll_nor_user_coupon = view.findViewById(R.id.ll_nor_user_coupon);
        final TextView tv_user_coupon = view.findViewById(R.id.tv_user_coupon);
        final View view_user_coupon = view.findViewById(R.id.view_user_coupon);
        final TextView tv_nor_user_coupon = view.findViewById(R.id.tv_nor_user_coupon);
        final View view_nor_user_coupon = view.findViewById(R.id.view_nor_user_coupon);

        ll_user_coupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already active tab returns early, so the list is not reloaded.
                if (status == 1) {
                    return;
                }
                status =1;
                tv_user_coupon.setTextColor(context.getResources().getColor(R.color.common_color_4285F5));
                tv_user_coupon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view_user_coupon.setVisibility(View.VISIBLE);

                tv_nor_user_coupon.setTextColor(context.getResources().getColor(R.color.common_color_666666));
                tv_nor_user_coupon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view_nor_user_coupon.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    // Flag 5 for this tab and 6 for the other; 5 matches the flag the adapter is
                    // created with.
                    adapter.setTypesFlag(5);
                }
                // Reloads from page 1. getCouponList reads the status field, so the new tab's list
                // is fetched.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });


        ll_nor_user_coupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 0) {
                    return;
                }
                status =0;
                tv_nor_user_coupon.setTextColor(context.getResources().getColor(R.color.common_color_4285F5));
                tv_nor_user_coupon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view_nor_user_coupon.setVisibility(View.VISIBLE);

                tv_user_coupon.setTextColor(context.getResources().getColor(R.color.common_color_666666));
                tv_user_coupon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                view_user_coupon.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.setTypesFlag(6);
                }
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });



        //点击确定
        tv_dialog_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCallBackListener != null) {
                    // Dismisses first, then reports the currently tracked couponId. The remaining
                    // callback arguments are fixed values.
                    dismiss();
                    onClickCallBackListener.OnClickButton(1, CouponPaySelectPop.this.couponId, 0, "", false, null);
                }
            }
        });

        //关闭
        rl_dialog_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        RelativeLayout rl_root_view = view.findViewById(R.id.rl_root_view);

        ViewGroup.LayoutParams layoutParams = rl_root_view.getLayoutParams();
        // Integer division happens before multiplying. A height of 1000 gives 333 and then 666, so
        // the result can be slightly under two thirds.
        layoutParams.height = ScreenUtil.instance(context).getFullActivityHeight() / 3 * 2;
        rl_root_view.setLayoutParams(layoutParams);


        // Must run before initRecycleView, which uses couponList, ptrFrame and stateView.
        findViewId();


        //可用 不可用列表
        CommonRequestApi.getOrderCouponCountList(businessType, businessId1, payMethod1, useMemberDiscount1, buyNumber, new BaseRequestApi.ResponseMoldel<CouponCountModule>() {
            @Override
            public void onFailure(int ret, String msg) {
                tv_user_coupon.setText("可用优惠券");
                tv_nor_user_coupon.setText("不可用优惠券");
            }

            @Override
            public void onSuccess(CouponCountModule obj) {
                // Needs at least two entries: entry 0 labels the available tab and entry 1 the
                // unavailable tab. Anything shorter, and also a failure, falls back to default
                // labels.
                if (obj != null && obj.getResult() != null && obj.getResult().size()>1) {
                    tv_user_coupon.setText(obj.getResult().get(0).getName() + "(" + obj.getResult().get(0).getCount() + ")");
                    tv_nor_user_coupon.setText(obj.getResult().get(1).getName() + "(" + obj.getResult().get(1).getCount() + ")");
                    // The confirm text is shown only when entry 0 has a positive count.
                    // ll_dialog_sure is toggled separately, by tab, in getCouponList.
                    if (obj.getResult().get(0).getCount()>0) {
                        tv_dialog_sure.setVisibility(View.VISIBLE);
                    }else {
                        tv_dialog_sure.setVisibility(View.GONE);
                    }
                } else {
                    tv_user_coupon.setText("可用优惠券");
                    tv_nor_user_coupon.setText("不可用优惠券");
                }
            }

            @Override
            public void onTokenFail() {

            }
        });


        //列表view
        initRecycleView(buyNumber);


        //popwindow的特有
        initPopWindow();


    }



    /**
     * Restores full opacity to undo the 0.5 alpha applied in initPopWindow. The FLAG_DIM_BEHIND
     * flag stays set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(context, 1f);
    }


    //使用
    public void showPpw() {
        // Anchored to the bottom of the window that holds the inflated view. The width and height
        // come from initPopWindow.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initPopWindow() {
        //加载布局
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部可点击
        setFocusable(true);
        setOutsideTouchable(true);
        //设置弹出popwindow的动画
        setAnimationStyle(R.style.popupAnimation);
        //设置popwindow的背景
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Dimming happens here, at construction time, so the activity is dimmed even before
        // showPpw is called.
        backgroundAlpha(context, 0.5f);
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup. Values run from 0
     * (invisible) to 1 (opaque).
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    private void findViewId() {
        stateView = view.findViewById(R.id.common_list_multiStateView);
        ptrFrame = view.findViewById(R.id.common_list_ptrFrame);
        couponList = view.findViewById(R.id.rlv_common_list);
    }

    private void initRecycleView(final String buyNumber) {
        // The adapter starts with the same list object as mList. Flag 5 matches the available tab,
        // which is the initial status.
        adapter = new CouponListAdapter(context, mList, 5);
        mHelper = new PullRefreshAndLoadMoreHelper<>(context, couponList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                // The helper passes in the page index, and buyNumber is forwarded unchanged to
                // every page request.
                getCouponList(pageIndex, buyNumber);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(stateView);
        // Triggers the first load of page 1 for the initial status.
        mHelper.loadingStart(1);
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int resultCode, String couponId1, int takeCount, String price, boolean isSelected, Object object) {
                // Only records the tapped id. The selection is checked against list items again on
                // the next page load and sent out on confirm.
                couponId = couponId1;

            }
        });
    }


    private void getCouponList(int pageIndex, String buyNumber) {
        // Sends the current status, so whichever tab is active when the helper asks for a page
        // decides which list is fetched.
        CommonRequestApi.getOrderCouponList(pageIndex, businessType, businessId, payMethod, status, useMemberDiscount, buyNumber, new BaseRequestApi.ResponseMoldel<CouponListModule>() {
            @Override
            public void onFailure(int ret, String msg) {
                // Hands the server message to the helper's failure view.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(CouponListModule obj) {
                mList = obj.getList();
                // Example: if couponId is "A", only the item whose couponProId is "A" gets
                // isSelect true and all others are cleared.
                for (int i = 0; i < mList.size(); i++) {
                    if (couponId.equals(mList.get(i).getCouponProId())) {
                        mList.get(i).setSelect(true);
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                // The helper receives the page items and the total page count from the response.
                mHelper.loadingSuccess(mList, obj.getPageCount());
                // The confirm row appears only on the available tab.
                if (status == 1) {
                    ll_dialog_sure.setVisibility(View.VISIBLE);
                } else {
                    ll_dialog_sure.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
