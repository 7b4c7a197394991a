/*
 * Shows one page-by-page list of the user's orders for a single order status, and lets each row
 * open its details, cancel, pay, confirm receipt, delete or call support. newInstance stores the
 * status in the arguments. initViewsAndEvents reads it back, wires the empty and error views, and
 * builds the adapter and the paging helper. Each visibility callback then asks loadOrder for page
 * 1, and its results go either to the helper or to the empty state. Row actions ask for
 * confirmation first, then call the request API behind a loading dialog. Cancel and delete reload
 * the list, while pay and receipt can tell the hosting activity, which must implement
 * OrderFragmentCallBack, to switch pages.
 */
package com.torsarex.app.coinmarketlib.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.ListRealUserOrderModel;
import com.torsarex.app.coinmarketlib.model.PayResultModel;
import com.torsarex.app.coinmarketlib.model.RealUserOrderModel;
import com.torsarex.app.coinmarketlib.model.UserAddressModel;
import com.torsarex.app.coinmarketlib.model.UserOrderId;
import com.torsarex.app.coinmarketlib.ui.activity.OrderDetailActivity;
import com.torsarex.app.coinmarketlib.ui.adapter.RealOrderAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按订单状态显示订单列表的fragment
 */
public class OrderFragment extends BaseLazyFragment {

    private static final String TAG = OrderFragment.class.getSimpleName();
    /**
     * Argument key for the order status int. The same int is sent to the server as the list type
     * and is handed to the adapter.
     */
    private static final String ARG_ORDER_TYPE = "order_type";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Page size sent with every list request, kept as a string because the request API takes
     * string arguments.
     */
    private static final String PAGE_SIZE = "20";
    /**
     * Order status for this list, read from the arguments in initViewsAndEvents and used by every
     * loadOrder call and by the adapter.
     */
    private int mStatus;
    private String mParam2;

    private MultiStateView multiStateView;

    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView orderList;


    /**
     * Puts the values into the arguments bundle rather than fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static OrderFragment newInstance(int orderType, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_TYPE, orderType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Backing list given to the adapter when it is created. Row actions read items back through
     * adapter.getList() at the clicked position.
     */
    private List<RealUserOrderModel> mData=new ArrayList<>();

    private RealOrderAdapter adapter;
    /**
     * Drives paging: it calls loadListData with a page index and receives the outcome through
     * loadingSuccess or loadingFail.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Hosting activity, set in onAttach. The pay and receipt success paths use it to switch to
     * another page.
     */
    OrderFragmentCallBack mListener;
    /**
     * The cast fails at attach time if the activity does not implement the callback. That failure
     * is rethrown with the activity's text in the message, instead of surfacing later when turnTo
     * is called.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OrderFragmentCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must be read before initRecycleView, because the adapter is built with this status.
        mStatus = getArguments().getInt(ARG_ORDER_TYPE);
        multiStateView = $(R.id.multi_state_view);
        // The button in the empty state closes the hosting activity.
        multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.just_around).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Retry shows the loading state and requests page 1 directly, without going through the
        // helper.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                loadOrder(mStatus,String.valueOf(1),PAGE_SIZE);
            }
        });
        ptrFrame = $(R.id.ptr_frame);
        orderList = $(R.id.order_list);
        // Runs last because the helper attaches to ptrFrame, orderList and multiStateView, so all
        // three must already be assigned.
        initRecycleView();

    }

    @Override
    protected void onUserInvisible() {

    }


    private void initRecycleView() {
         adapter = new RealOrderAdapter(getActivity(),mData,mStatus);
        adapter.setRealOrderAdapterListener(new RealOrderAdapter.RealOrderAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // The whole row model is serialized to JSON and passed together with its id, so
                // the detail screen receives the full order.
                RealUserOrderModel userOrderModel = adapter.getList().get(position);
                Type type = new TypeToken<RealUserOrderModel>() {
                }.getType();
                String json = new Gson().toJson(userOrderModel, type);
                Bundle bundle = new Bundle();
                bundle.putString("real_order_model", json);
                bundle.putString("userOrderId",adapter.getList().get(position).getId());
                OrderDetailActivity.actionStart(getActivity(), bundle);
            }

            @Override
            public void onCancelOrderClick(final int position) {
                // Nothing is sent until the user confirms. The id is looked up only when the
                // confirm action runs, using the position captured at click time.
                mDialog.showConfirmDialog("是否确定取消订单", null, new Runnable() {
                    @Override
                    public void run() {
                        String id = adapter.getList().get(position).getId();
                        doCancelOrder(id);
                    }
                });
            }

            @Override
            public void onGoAffordClick(final int position) {
                mDialog.showConfirmDialog("是否确定支付订单", null, new Runnable() {
                    @Override
                    public void run() {
                        String id = adapter.getList().get(position).getId();
                        // The pay request body is a JSON array with a single entry that holds this
                        // order's id.
                        List<UserOrderId> realUserOrderIdlist = new ArrayList<UserOrderId>();
                        UserOrderId userOrderId = new UserOrderId();
                        userOrderId.setUserOrderId(id);
                        realUserOrderIdlist.add(userOrderId);
                        Type listType = new TypeToken<ArrayList<UserAddressModel>>() {
                        }.getType();
                        String orderList = new Gson().toJson(realUserOrderIdlist, listType);
                        doPayOrder(orderList);
                    }
                });

            }

            @Override
            public void onConfirmReceive(final int position) {
                mDialog.showConfirmDialog("是否确认收货", null, new Runnable() {
                    @Override
                    public void run() {
                        String id = adapter.getList().get(position).getId();
                        doReceive(id);
                    }
                });

            }

            @Override
            public void onDelete(final int position) {
                mDialog.showConfirmDialog("是否确定删除订单", null, new Runnable() {
                    @Override
                    public void run() {
                        String id = adapter.getList().get(position).getId();
                        doDelete(id);
                    }
                });
            }

            @Override
            public void onReturnClick(int position) {
                // Returns are not handled in the app. Confirming this dialog only tries to call
                // the support number.
                String phoneNum = "400-000-0000";
                mDialog.showConfirmDialog("如需退换货，请联系客服", phoneNum, new Runnable() {
                    @Override
                    public void run() {
                        String phone = "400-000-0000";
                        callNumber(phone);
                    }
                });
            }


        });
        // The helper calls loadListData with its own page index for both pull-to-refresh and
        // load-more. checkCanDoRefresh always returns true, so a pull is allowed at any scroll
        // position.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, orderList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadOrder(mStatus,String.valueOf(pageIndex), PAGE_SIZE);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();

        // Lets the helper drive multiStateView for the loading and failure display of the first
        // load.
        mHelper.setFirstLoadingAndFailView(multiStateView);
    }
    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE. The permission is checked
     * through PackageManager first; if it is not granted, only a toast is shown and no activity
     * starts.
     */
    private void callNumber(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        // 检测权限
        PackageManager pm = getActivity().getPackageManager();
        Boolean permission = (pm.checkPermission("android.permission.CALL_PHONE", getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (permission) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "请给'示例应用'拨打电话的权限！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches one page for the given status. Both kinds of failure go to the helper, and a token
     * failure passes the literal text "onTokenFail" as the message.
     */
    private void loadOrder(int type, String pageIndex, String pageSize) {
        CoinMarketRequestApi.getUserOrderList(String.valueOf(type), pageIndex, pageSize, new BaseRequestApi.ResponseMoldel<ListRealUserOrderModel>() {
            @Override
            public void onTokenFail() {
                mHelper.loadingFail("onTokenFail");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mHelper.loadingFail(errorMessage);
            }

            @Override
            public void onSuccess(ListRealUserOrderModel data) {
                List<RealUserOrderModel> list = data.getList();
                int pageCount = data.getPageCount();
                int nowPageIndex = data.getCurrentPage();
                // 第一页没有数据时显示空视图
                if (list != null && (list.size() != 0 || nowPageIndex != 1)) {
                    // pageCount is passed along so the helper can tell whether more pages remain
                    // after this one.
                    mHelper.loadingSuccess(list, pageCount);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first time the fragment becomes visible, it loads page 1.
        loadOrder(mStatus,String.valueOf(1), PAGE_SIZE);
    }


    @Override
    protected void onUserVisible() {
        // Every later return to visibility reloads page 1 as well, so the list is fetched again
        // each time the user comes back.
        loadOrder(mStatus,String.valueOf(1), PAGE_SIZE);
    }

    private void doCancelOrder(final String str) {
        // The loading dialog opens before the request, and every callback closes it first, so it
        // never stays open after a response.
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.cancelUserOrder(str, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("取消失败，原因是： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mDialog.closeDialog();
                mToast.showMessage("取消失败，原因是： " + errorMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel data) {
                mDialog.closeDialog();
                mToast.showMessage("取消成功", Toast.LENGTH_SHORT);
                // After a successful cancel, the list restarts from page 1 so the order's changed
                // status is shown.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });
    }

    private void doPayOrder(final String str) {
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.toPayOrder(str, new BaseRequestApi.ResponseMoldel<PayResultModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("支付失败，原因是： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mDialog.closeDialog();
                mToast.showMessage("支付失败，原因是： " + errorMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(PayResultModel data) {
                mDialog.closeDialog();
                // Status "0" makes the host switch to page 1 through turnTo. The other status
                // values leave the screen as it is. The server's message is shown as a toast in
                // every case.
                if (TextUtils.equals(data.getStatus(), "2") || TextUtils.equals(data.getStatus(), "1")) {
                } else if (TextUtils.equals(data.getStatus(), "0")) {
                    mListener.turnTo(1);
                } else if (TextUtils.equals(data.getStatus(), "1841")) {
                }
                mToast.showMessage(data.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    private void doReceive(final String str) {
        // Uses the same loading-dialog pattern as cancel and pay: the dialog opens before the
        // request and is closed first in each callback.
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.confirmUserOrder(str, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("确认收货失败，原因是： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mDialog.closeDialog();
                mToast.showMessage("确认收货失败，原因是： " + errorMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel data) {
                mDialog.closeDialog();
                mToast.showMessage("确认收货成功", Toast.LENGTH_SHORT);
                // On success the host is told to switch to page 2. This fragment's own list is not
                // reloaded here.
                mListener.turnTo(2);
            }
        });
    }

    private void doDelete(final String str) {
        mDialog.showLoadingDialog();
        // Follows the same request pattern as cancel. Only the success path reloads the list, so
        // after a failure the deleted-looking row stays as it was.
        CoinMarketRequestApi.deleteUserOrder(str, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("删除失败，原因是： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mDialog.closeDialog();
                mToast.showMessage("删除失败，原因是： " + errorMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel data) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                // The helper's view is reset before the list reloads from page 1.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });
    }

    /**
     * Implemented by the hosting activity. turnTo receives a page index, and this fragment calls
     * it with 1 after a pay response of status "0" and with 2 after a confirmed receipt.
     */
    public interface OrderFragmentCallBack {
        void turnTo(int page);
    }
}
