/*
 * Shows one paged, pull-to-refresh list of in-hospital repair orders, filtered by a status
 * argument plus optional begin time, end time and publisher filters. initViewsAndEvents binds the
 * views, reads the arguments, then builds the adapter and a PullRefreshAndLoadMoreHelper, which
 * calls back into queryHospitalOrderByPage for each page and receives its results. The adapter
 * reports row button presses as numeric action codes, which are dispatched to record, pin, cancel
 * and phone actions. upData, successful cancels, pin changes and certain EventBus events all reset
 * the helper and reload from page 1. The filter fields are shared state: upData writes them and
 * every page query reads them.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalRepairListAdapter;
import com.torsarex.app.hyg_equipment.listener.BottomBtnOnClickListener;
import com.torsarex.app.hyg_equipment.listener.StatusNumberBackListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 院内报修订单列表内页
 */
public class HospitalRepairInnerListFragment extends BaseLazyFragment {
    /**
     * Set either by newInstance or by onAttachFragment; after a successful cancel it receives
     * action code 8 and the order's status.
     */
    private StatusNumberBackListener statusNumberBackListener;
    private MultiStateView repair_list_multiStateView;
    private PtrClassicCustomFrameLayout repair_list_ptrFrame;
    private RecyclerView rlv_repair_list;
    private HospitalRepairListAdapter hospitalRepairListAdapter;
    /**
     * Replaced with each loaded page's list; pin and star handling read the adapter's own list
     * instead.
     */
    private List<EquipmentCompanyAndProductModule> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;

    private ImageView iv_to_top;
    /**
     * Holds the "that" argument, which is passed to the adapter; stays -1 until initViewsAndEvents
     * runs.
     */
    private int thatInt = -1;
    /**
     * Status filter read from the arguments and sent with every page query.
     */
    private String status = "";

    /**
     * onActivityResult返回标识
     */
    private final int SING_BACK_RESULT_OK = 1;

    /**
     * Runs for each attached child fragment; a child that does not implement
     * StatusNumberBackListener raises IllegalArgumentException, and one that does replaces the
     * listener given to newInstance.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof StatusNumberBackListener) {
            statusNumberBackListener = (StatusNumberBackListener) childFragment;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    /**
     * "that" and "status" are stored in the arguments bundle, but the listener is kept only as a
     * field on this instance.
     */
    public static HospitalRepairInnerListFragment newInstance(int that, String status, StatusNumberBackListener statusNumberBackListener) {
        HospitalRepairInnerListFragment fragment = new HospitalRepairInnerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("that", that);
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        fragment.setStatusNumberBackListener(statusNumberBackListener);
        return fragment;
    }

    public void setStatusNumberBackListener(StatusNumberBackListener StatusNumberBackListener) {
        statusNumberBackListener = StatusNumberBackListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_repair_list;
    }


    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Views must be bound first, because initRecycleView hands the list, refresh frame and
        // state view to the helper.
        findViewId();

        // Assumes arguments exist, as newInstance always sets them.
        thatInt = getArguments().getInt("that");
        status = getArguments().getString("status");

        initRecycleView();

    }

    private void initRecycleView() {
        hospitalRepairListAdapter = new HospitalRepairListAdapter(mContext, thatInt);
        // The helper calls loadListData with the page to fetch on first load, pull-to-refresh and
        // load-more; the query callbacks report back through loadingSuccess or loadingFail.
        mHelper = new PullRefreshAndLoadMoreHelper<EquipmentCompanyAndProductModule>(mContext, rlv_repair_list, hospitalRepairListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

                    @Override
                    public void loadListData(int page) {

                        // Only page 1 posts event 350012, so resets and refreshes announce
                        // themselves and load-more pages do not.
                        if (page == 1) {
                            //加载第一页时发送通知事件
                            EventBus.getDefault().post(new EventCenter<>(350012));
                        }
                        queryHospitalOrderByPage(page);

                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is allowed at any scroll state.
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(repair_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(repair_list_multiStateView);

        // The first page loads as soon as the views are set up, independent of the lazy visibility
        // callbacks above, which are empty.
        mHelper.loadingStart(1);


        hospitalRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int position, String id, EquipmentCompanyAndProductModule
                    itemInfo) {

                // position is an action code from the adapter, not a row index; codes 1, 2, 3, 5
                // and 6 only log.
                switch (position) {
                    case 1:
                        Log.e("setBottomBtnOnClick", "催单");


                        break;
                    case 2:
                        Log.e("setBottomBtnOnClick", "立即接单");
                        break;
                    case 3:
                        Log.e("setBottomBtnOnClick", "签到");
                        break;
                    case 4:
                        Log.e("setBottomBtnOnClick", "记录维修过程");

                        // Opens the maintenance-record screen with the order's id and creation
                        // time.
                        EquipmentOnClickHelp.startRecordTheMaintenanceProcessInnerActivity(itemInfo.getId(), itemInfo.getCreatedOn());

                        break;
                    case 5:
                        Log.e("setBottomBtnOnClick", "评价");
                        break;
                    case 6:
                        Log.e("setBottomBtnOnClick", "重新发单");
                        break;
                    case 7:
                        Log.e("setBottomBtnOnClick", "置顶");
                        // Sends the inverse of the current pin state: a pinned item sends "0", an
                        // unpinned one "1".
                        setTop(id, itemInfo.isTopStatus() ? "0" : "1");
                        break;
                    case 8:
                        Log.e("setBottomBtnOnClick", "取消订单");
                        // The dialog closes on either button, but only the negative button sends
                        // the cancel request, with an empty reason id.
                        CommonAlertDialog.showDialogGeneralTips(mContext, "", "确定取消报修订单吗？", "center", "取消", "确定", 18, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        cancelOrderByPublishUser(id, "", itemInfo.getOrderStatus());
                                        break;
                                }
                            }
                        });
                        break;
                    case 20:
                        TakeOrdersPhone(id, itemInfo);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Returns at once for a null item; otherwise records the call and shows a permission dialog
     * that can dial one number.
     */
    private void TakeOrdersPhone(String orderid, EquipmentCompanyAndProductModule itemInfo) {

        if (itemInfo == null) {
            return;
        }
        List<CommonTelsModule> tellist = new ArrayList<>();
        if (!TextUtils.isEmpty(itemInfo.getLinkUserName()) && !TextUtils.isEmpty(itemInfo.getLinkUserPhone())) {
            CommonTelsModule item = new CommonTelsModule();
            item.setTelNo(itemInfo.getLinkUserPhone());
            item.setTelName("维修负责人");
            item.setContacts(itemInfo.getLinkUserName());
            tellist.add(item);
            String phoneStr = itemInfo.getLinkUserPhone();
        }

        if (!TextUtils.isEmpty(itemInfo.getPublishUserName()) && !TextUtils.isEmpty(itemInfo.getPublishUserPhone())) {
            CommonTelsModule item = new CommonTelsModule();
            item.setTelNo(itemInfo.getPublishUserPhone());
            item.setTelName("报修人");
            item.setContacts(itemInfo.getPublishUserName());
            item.setContacts(itemInfo.getPublishUserName());
            tellist.add(item);
            String phoneStr = itemInfo.getPublishUserPhone();
        }

        // The link user's phone wins when non-empty; for example, an empty link phone and a
        // publisher phone of "123" dials "123".
        String mPermissionStr = "";
        if (TextUtils.isEmpty(itemInfo.getLinkUserPhone())) {
            mPermissionStr = itemInfo.getPublishUserPhone();
        } else {
            mPermissionStr = itemInfo.getLinkUserPhone();
        }
        // The call record is inserted before the dialog is shown, so it is written even if the
        // user never dials.
        EquipmentOnClickHelp.insertOrderTelRecord(orderid, itemInfo.getPublishUserId());
        String finalMPermissionStr = mPermissionStr;
        // Only item 1 of the dialog requests CALL_PHONE and dials; mContext is cast to
        // AppCompatActivity, so the host must be one.
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int i) {
                if (i == 1) {
                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, finalMPermissionStr, 1, Manifest.permission.CALL_PHONE);
                }
            }
        });
    }

    /**
     * Stores the filters that every later page query reads, then resets the helper and reloads
     * page 1; position is only logged.
     */
    public void upData(int position, String begTime, String endTime, String createUserId) {
        Log.e("刷新列表", "刷新列表:" + position);
        this.beginTime = begTime;
        this.endTime = endTime;
        this.publishUserId = createUserId;
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    /**
     * 取消订单
     */
    private void cancelOrderByPublishUser(String orderId, String reasonId, final int orderStatus) {

        // A null module is ignored; status 0 notifies the listener and reloads from page 1, any
        // other status shows the server's message; a token failure does nothing.
        EquipmentRequestApi.cancelOrderByPublishUserInner(orderId, reasonId,
                new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {

                    @Override
                    public void onSuccess(SuccessResultModule module) {

                        if (module != null) {
                            if (module.getStatus() == 0) {
                                if (statusNumberBackListener != null) {
                                    statusNumberBackListener.onBack(8, "" + orderStatus);
                                }
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                            } else {
                                mToast.showMessage(module.getValue(), 1000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int id, String reason) {
                        mToast.showMessage(reason, 1000);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Empty until upData sets them; sent unchanged with every page request.
     */
    String beginTime = "";
    String endTime = "";
    String publishUserId = "";

    /**
     * 报事维修签到
     */
    private void toSing(EquipmentCompanyAndProductModule module) {


        // The sign activity starts only when the location permission check returns true, using
        // permission request code 4; otherwise the method just returns.
        if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext,
                4, Manifest.permission
                        .ACCESS_FINE_LOCATION)) {

            EquipmentOnClickHelp.startEngineerSignActivity(this.getActivity(), module, SING_BACK_RESULT_OK);

        } else {
            return;
        }


    }

    /**
     * 置顶/取消置顶
     */
    private void setTop(String id, String topstatus) {

        // The list is updated only when the server reports result true; a false result or a
        // failure shows a toast.
        EquipmentRequestApi.setTopByOrderInner(id, topstatus,
                new BaseRequestApi.ResponseMoldel<SuccessModule>() {

                    @Override
                    public void onSuccess(SuccessModule module) {

                        if (module.isResult()) {
                            int yesNumberInt = 0;
                            for (int n = 0; n < hospitalRepairListAdapter.getList().size(); n++) {
                                if (hospitalRepairListAdapter.getList().get(n).isTopStatus()) {
                                    yesNumberInt = yesNumberInt + 1;
                                }
                            }

                            // Searches the adapter's list for the order with the toggled id.
                            for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                                if (hospitalRepairListAdapter.getList().get(i).getId().equals(id)) {
                                    // Reaching this branch means an unpin succeeded, so the list
                                    // scrolls to the top and reloads page 1 to take the server's
                                    // order, ending the search.
                                    if (hospitalRepairListAdapter.getList().get(i).isTopStatus()) {
                                        if (rlv_repair_list != null) {
                                            rlv_repair_list.scrollToPosition(0);
                                        }

                                        mHelper.loadingStart(1);
                                        break;
                                    } else {
                                        // A newly pinned item has its flag flipped locally and is
                                        // moved from index i to index 0 without a reload.
                                        EquipmentCompanyAndProductModule oldProductModelInfo = hospitalRepairListAdapter.getList().get(i);
                                        oldProductModelInfo.setTopStatus(!hospitalRepairListAdapter.getList().get(i).isTopStatus());

                                        hospitalRepairListAdapter.dataSetChangeItemRemoved(i);
                                        hospitalRepairListAdapter.dataSetChangeItemInserted(0, oldProductModelInfo);

                                        hospitalRepairListAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                            // Event 350013 is posted after every successful toggle, whichever
                            // branch ran.
                            EventBus.getDefault().post(new EventCenter<>(350013));
                        } else {
                            //设置失败
                            mToast.showMessage("操作失败！", 1000);
                        }
                    }

                    @Override
                    public void onFailure(int id, String reason) {

                        mToast.showMessage(reason, 1000);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 查询院内报修列表分页查询
     */
    private void queryHospitalOrderByPage(int page) {
        // Requests pages of 10 with the current filters; the returned page count lets the helper
        // decide whether more pages can be loaded.
        EquipmentRequestApi.queryHospitalOrderByPage(beginTime,
                endTime,
                status,
                publishUserId,
                EquipmentRequestConst.GET_INNER_ORDER_BY_PAGE_LIST, page, 10,
                new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {

                    @Override
                    public void onSuccess(EquipmentCompanyAndProductListModule module) {
                        // Each successful page replaces mList rather than appending to it.
                        mList = module.getList();
                        mHelper.loadingSuccess(module.getList(), module.getPageCount());
                    }

                    @Override
                    public void onFailure(int id, String reason) {
                        mHelper.loadingFail(reason);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Six event codes reset the helper and reload page 1; other codes are ignored apart from
        // 350004.
        switch (eventCenter.getEventCode()) {

            case 350000:
            case 350001:
            case 350002:
            case 350003:
            case 350007:
            case 350009:
                Log.e("afasfas", "jsNative_openNativePage_repair_comment_success6:");
                mHelper.resetView();
                mHelper.loadingStart(1);

                break;

            // The event data is an order id; each matching row's star flag flips, "0" to "1" and
            // any other value to "0", and setList redraws the list. Events that arrive before the
            // adapter exists are dropped.
            case 350004:
                //收藏刷新
                String collectStr = (String) eventCenter.getData();
                if (hospitalRepairListAdapter == null) {
                    return;
                }
                if (!TextUtils.isEmpty(collectStr)) {
                    for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                        if (hospitalRepairListAdapter.getList().get(i).getId().equals(collectStr)) {
                            EquipmentCompanyAndProductModule collectModelInfo =
                                    hospitalRepairListAdapter.getList().get(i);
                            collectModelInfo.setStarFlag(hospitalRepairListAdapter.getList()
                                    .get(i).getStarFlag().equals("0") ? "1" : "0");

                        }
                    }
                    hospitalRepairListAdapter.setList(hospitalRepairListAdapter.getList());
                }
                break;
        }
    }

    /**
     * Binds the views from fragment_hospital_repair_list; it must run before any helper or adapter
     * call.
     */
    private void findViewId() {
        repair_list_multiStateView = $(R.id.repair_list_multiStateView);
        repair_list_ptrFrame = $(R.id.repair_list_ptrFrame);
        rlv_repair_list = $(R.id.rlv_repair_list);
        iv_to_top = $(R.id.iv_to_top);
    }


}
