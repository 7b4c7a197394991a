/*
 * Shows a paged list of repair orders and runs the action buttons on each order card.
 * initViewsAndEvents reads the "that" and "status" arguments, then builds the adapter and a
 * PullRefreshAndLoadMoreHelper, which calls getRepairList for each page, ten orders at a time.
 * Button taps come back through BottomBtnOnClickListener with a type code, and each code starts a
 * request, a dialog or another screen. After a server change the fragment either edits the
 * adapter's list in place (pin, star) or resets the helper and reloads page 1 (cancel, some
 * EventBus codes). The date range set by upData and the two arguments are kept in fields and sent
 * with every page request.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.galtatec.common.help.ModuleOnClickHelp;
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
 * desc   : 医院端/我的维修单列表
 */
public class HospitalRepairListFragment extends BaseLazyFragment {


    /**
     * Given to the helper as the view for the first load and for load failure; looked up in
     * findViewId.
     */
    private MultiStateView repair_list_multiStateView;
    private PtrClassicCustomFrameLayout repair_list_ptrFrame;
    private RecyclerView rlv_repair_list;
    private HospitalRepairListAdapter hospitalRepairListAdapter;
    private ImageView iv_to_top;

    /**
     * Replaced by each page's list when a page loads; the rows on screen come from the adapter's
     * own list.
     */
    private List<EquipmentCompanyAndProductModule> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;

    /**
     * Set by newInstance or setStatusNumberBackListener, and replaced by any child fragment in
     * onAttachFragment; checked for null before it is used after a cancel.
     */
    private StatusNumberBackListener statusNumberBackListener;

    /**
     * Stays -1 until initViewsAndEvents reads it; the value 2 selects the engineer list endpoint
     * and any other value selects the hospital one. It is also passed to the adapter.
     */
    private int thatInt = -1;
    /**
     * Sent unchanged as the status filter of every page request.
     */
    private String status = "";

    private final int SING_BACK_RESULT_OK = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_repair_list;
    }


    @Override
    protected void initViewsAndEvents() {
        // Views must be looked up first, because initRecycleView hands them to the helper.
        // getArguments() is not null only when the fragment was made with newInstance or given a
        // Bundle some other way.
        findViewId();
        thatInt = getArguments().getInt("that");
        status = getArguments().getString("status");

        initRecycleView();
    }

    private void initRecycleView() {

        // Made after the arguments are read so the adapter gets the real thatInt and not -1.
        hospitalRepairListAdapter = new HospitalRepairListAdapter(mContext, thatInt);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_repair_list, hospitalRepairListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                // Page 1 is requested both on the first load and on every pull-to-refresh, so
                // event 350012 is posted each time the list restarts, before the request is sent.
                if (pageIndex == 1){
                    EventBus.getDefault().post(new EventCenter<>(350012));
                }
                getRepairList(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(repair_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(repair_list_multiStateView);
        // Starts the first fetch as soon as the views are set up, not when the fragment first
        // becomes visible (onFirstUserVisible is empty).
        mHelper.loadingStart(1);

        hospitalRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int typeInt, String orderId, EquipmentCompanyAndProductModule equipment) {
                // The type codes come from the adapter's buttons. Codes 1, 3 and 6 to 9 plus 20
                // call helpers here, codes 4 and 5 open screens at once, and code 2 only logs.
                switch (typeInt) {
                    case 1:
                        Log.e("setBottomBtnOnClick", "催单");
                        urgeOrder(orderId);
                        break;
                    case 2:
                        Log.e("setBottomBtnOnClick", "立即接单");
                        break;
                    case 3:
                        Log.e("setBottomBtnOnClick", "签到");
                        toSing(equipment);
                        break;
                    case 4:
                        Log.e("setBottomBtnOnClick", "记录维修过程");
                        EquipmentOnClickHelp.startRecordTheMaintenanceProcessActivity(equipment.getId(), equipment.getCreatedOn());
                        break;
                    case 5:
                        Log.e("setBottomBtnOnClick", "评价");
                        // Opens the web page with an empty second value and request code 307; any
                        // reply is handled by the host activity, not here.
                        ModuleOnClickHelp.startWebSuccess((Activity) mContext, orderId, "" , 307);
                        break;
                    case 6:
                        Log.e("setBottomBtnOnClick", "重新发单");
                        EquipmentOnClickHelp.startRepairPageActivity(orderId);
                        break;
                    case 7:
                        Log.e("setBottomBtnOnClick", "置顶");
                        // Sends the opposite of the card's pin state: a pinned order sends "0" and
                        // an unpinned one sends "1".
                        setTop(orderId, equipment.isTopStatus() ? "0" : "1");
                        break;
                    case 8:
                        Log.e("setBottomBtnOnClick", "取消订单");
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // -2 is DialogInterface.BUTTON_NEGATIVE. Only that button cancels
                                // the order, with an empty reason; any other button only closes
                                // the dialog.
                                if (which == -2) {
                                    cancelOrderByPublishUser(orderId, "", equipment.getOrderStatus());
                                }
                            }
                        };
                        CommonAlertDialog.showDialogGeneralTips(mContext, "", "确定取消报修订单吗？"
                                , "center", "取消", "确定", 18, false, listener);
                        break;
                    case 9:
                        // Requests the flipped star flag: "0" becomes "1" and any other value
                        // becomes "0". getStarFlag() must not be null here.
                        setStarFlagByOrder(orderId, equipment.getStarFlag().equals("0") ? "1" : "0");
                        break;
                    //手机
                    case 20:
                        TakeOrdersPhone(orderId, equipment);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 呼叫电话订单相关人
     *
     * @param orderId_comPhone 订单ID
     */
    private void TakeOrdersPhone(String orderId_comPhone, EquipmentCompanyAndProductModule module) {
        // With no order data, nothing is logged and no dialog is shown.
        if (module == null) {
            return;
        }
        List<CommonTelsModule> telMoldes = new ArrayList<>();
        String phone = "";
        // A contact is added only when both its name and its phone are non-empty, so a number with
        // no name is skipped here.
        if (!TextUtils.isEmpty(module.getLinkUserName()) &&
                !TextUtils.isEmpty(module.getLinkUserPhone())) {
            //维修负责人
            //获取电话
            CommonTelsModule telMolde = new CommonTelsModule();
            telMolde.setTelNo(module.getLinkUserPhone());
            telMolde.setTelName("维修负责人");
            telMolde.setContacts(module.getLinkUserName());
            telMoldes.add(telMolde);
            phone = module.getLinkUserPhone();
        }

        if (!TextUtils.isEmpty(module.getPublishUserName()) &&
                !TextUtils.isEmpty(module.getPublishUserPhone())) {
            //报修人
            CommonTelsModule telMolde2 = new CommonTelsModule();
            telMolde2.setTelNo(module.getPublishUserPhone());
            telMolde2.setTelName("报修人");
            telMolde2.setContacts(module.getPublishUserName());
            telMolde2.setContacts(module.getPublishUserName());
            telMoldes.add(telMolde2);
            phone = module.getPublishUserPhone();
        }

        // The number dialled is chosen here, whatever the checks above found: the repair lead's
        // phone if it is non-empty, or else the reporter's phone. For example, an empty lead phone
        // and a reporter phone of "123" give "123"; if both are empty the number is empty.
        if (TextUtils.isEmpty(module.getLinkUserPhone())) {
            phone = module.getPublishUserPhone();
        } else {
            phone = module.getLinkUserPhone();
        }

        final String finalPhone = phone;

        // The call record is written before the permission dialog, so it is saved even if the user
        // never places the call.
        EquipmentOnClickHelp.insertOrderTelRecord(orderId_comPhone, module.getPublishUserId());
        //打电话
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Only dialog position 1 goes on to the CALL_PHONE permission request and the
                // call, with request code 1.
                if (position == 1) {
                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, finalPhone,
                            1, Manifest.permission.CALL_PHONE);
                }
            }
        });
    }

    /**
     * Both start empty, so the first pages are fetched with empty dates; upData sets them and they
     * stay in force for all later pages.
     */
    String beginTime = "", endTime = "";

    /**
     * The "that" parameter is only logged; the list keeps the thatInt from the arguments. The view
     * is reset before page 1 is loaded again, so the rows and paging start from scratch with the
     * new dates.
     */
    public void upData(int that, String beginTime, String endTime) {
        Log.e("刷新列表", "刷新列表:" + that);
        this.beginTime = beginTime;
        this.endTime = endTime;
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    //作废单子
    private void cancelOrderByPublishUser(String orderId, String freason, int orderStatus) {
        // A null result does nothing. Status 0 tells the listener with code 8 and the order's old
        // status as a string, then reloads from page 1. Any other status shows the server's value
        // text.
        EquipmentRequestApi.cancelOrderByPublishUser(orderId, freason, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
                    @Override
                    public void onSuccess(SuccessResultModule result) {
                        if (result != null) {
                            if (result.getStatus() == 0) {
                                if (statusNumberBackListener != null) {
                                    statusNumberBackListener.onBack(8, orderStatus + "");
                                }
                                //作废单子成功
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                            } else {
                                mToast.showMessage(result.getValue(), 1000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mToast.showMessage(message, 1000);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                }

        );
    }

    /**
     * 去签到
     */
    private void toSing(EquipmentCompanyAndProductModule equipment) {
        // The sign-in screen opens only when the location check returns true; if the check returns
        // false, the user has to tap again once the permission is granted.
        if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext,
                4, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EquipmentOnClickHelp.startEngineerSignActivity(getActivity(), equipment, 1);
        }
    }

    /**
     * 置顶
     */
    private void setTop(String id, String topStatus) {
        EquipmentRequestApi.setTopByOrder(id, topStatus, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule result) {
                // Only a result of true changes the list. For the matching order: if it was not
                // pinned, its flag is flipped and the same object is moved to index 0 (an order at
                // index 3 is removed there and inserted at 0). If it was already pinned, the list
                // scrolls to the top and reloads page 1, and the loop stops.
                if (result.isResult()) {
                    boolean isTop = true;
                    for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                        EquipmentCompanyAndProductModule equipment = hospitalRepairListAdapter.getList().get(i);
                        if (!equipment.isTopStatus()) {
                            isTop = false;
                        }
                    }

                    for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                        if (hospitalRepairListAdapter.getList().get(i).getId().equals(id)) {
                            if (!hospitalRepairListAdapter.getList().get(i).isTopStatus()) {

                                EquipmentCompanyAndProductModule equipment = hospitalRepairListAdapter.getList().get(i);
                                hospitalRepairListAdapter.getList().get(i).setTopStatus(!hospitalRepairListAdapter.getList().get(i).isTopStatus());
                                hospitalRepairListAdapter.dataSetChangeItemRemoved(i);
                                hospitalRepairListAdapter.dataSetChangeItemInserted(0, equipment);
                                hospitalRepairListAdapter.notifyDataSetChanged();
                            } else {
                                if (rlv_repair_list != null) {
                                    rlv_repair_list.scrollToPosition(0);
                                }
                                mHelper.loadingStart(1);
                                break;
                            }
                        }
                    }
                    // Posted after either branch above, but only when the server result is true.
                    EventBus.getDefault().post(new EventCenter<>(350013));
                } else {
                    mToast.showMessage("操作失败！", 1000);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 标为重点关注
     */
    private void setStarFlagByOrder(String id, String topStatus) {
        EquipmentRequestApi.setStarFlagByOrder(id, topStatus, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule result) {
                // A false result shows a toast and leaves every row's flag unchanged.
                if (!result.isResult()) {
                    mToast.showMessage("操作失败！", 1000);
                    return;
                }
                for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                    if (hospitalRepairListAdapter.getList().get(i).getId().equals(id)) {
                        EquipmentCompanyAndProductModule product = hospitalRepairListAdapter.getList().get(i);
                        // The new flag is flipped from the item's current value ("0" becomes "1",
                        // anything else becomes "0"), not copied from the requested value. This
                        // runs only when the result body reports success.
                        product.setStarFlag(hospitalRepairListAdapter.getList().get(i).getStarFlag().equals("0") ? "1" : "0");
                    }
                }
                // Passes the adapter its own list back, which redraws the rows with the new flag.
                hospitalRepairListAdapter.setList(hospitalRepairListAdapter.getList());

                // The message follows the requested value, while the flag above was flipped from
                // the row's current value. A request of "0" shows the message that the star was
                // removed.
                if (topStatus.equals("0"))
                    mToast.showMessage("已取消重点关注", 1000, R.drawable.shape_rect_10_00000000_tr_60);
                else
                    mToast.showMessage("已标为重点关注", 1000, R.drawable.shape_rect_10_00000000_tr_60);
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 催单
     */
    private void urgeOrder(String orderId) {
        EquipmentRequestApi.urgeOrder(orderId, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule result) {
                // Only a true result shows the success dialog, whose single button just closes it.
                if (result.isResult()) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    CommonAlertDialog.showDialogGeneralTips(mContext, "催单成功", "已收到催单请求，我们将尽快协调"
                            , "center", "", "知道了", false, listener);
                } else {
                    mToast.showMessage("操作失败！", 1000);
                }

            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取维修单列表
     *
     * @param pageIndex 页码
     */
    private void getRepairList(int pageIndex) {
        // Pages are ten orders long. thatInt == 2 picks the engineer endpoint and any other value
        // picks the hospital endpoint; the same thatInt is also sent as the first parameter.
        EquipmentRequestApi.queryOrderByPage(thatInt, beginTime, endTime, status, thatInt == 2 ?
                        EquipmentRequestConst.GET_ENGINEER_ORDER_BY_PAGE_LIST : EquipmentRequestConst
                        .GET_HOSPITAL_ORDER_BY_PAGE_LIST, pageIndex, 10,
                new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {
                    @Override
                    public void onSuccess(EquipmentCompanyAndProductListModule result) {
                        // The helper gets the page list and the total page count, and uses the
                        // count to decide whether more pages can be loaded.
                        mList = result.getList();
                        mHelper.loadingSuccess(result.getList(), result.getPageCount());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failure goes to the helper, which shows the message in its fail view.
                        mHelper.loadingFail(message);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /**
     * Runs when a child fragment is attached to this fragment. A child that does not implement
     * StatusNumberBackListener throws IllegalArgumentException, and a child that does replaces the
     * listener given to newInstance.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (!(childFragment instanceof StatusNumberBackListener)) {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
        statusNumberBackListener = (StatusNumberBackListener) childFragment;
    }

    /**
     * 第一次可见时
     */
    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * 通过Bundle传递数据进入fragment
     */
    public static HospitalRepairListFragment newInstance(int that, String status, StatusNumberBackListener listener) {
        // The arguments go into the Bundle, but the listener is only set on the field and is not
        // stored in the Bundle.
        HospitalRepairListFragment fragment = new HospitalRepairListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("that", that);
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        fragment.setStatusNumberBackListener(listener);
        return fragment;
    }

    /**
     * Overwrites any listener set earlier, including one taken from a child fragment.
     */
    public void setStatusNumberBackListener(StatusNumberBackListener statusNumberBackListener) {
        this.statusNumberBackListener = statusNumberBackListener;
    }

    /**
     * 可见时
     */
    @Override
    protected void onUserVisible() {

    }

    /**
     * 不可见时
     */
    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // The listed codes each reset the list and reload page 1; code 350004 flips the star flag
        // of one order in place; all other codes are ignored.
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
            case 350004:  //设为重点关注

                // The event data must be a String order id, or this cast throws; a null or empty
                // id skips the update.
                String orderID = (String) eventCenter.getData();
                if (hospitalRepairListAdapter != null && !TextUtils.isEmpty(orderID)) {
                    for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                        if (hospitalRepairListAdapter.getList().get(i).getId().equals(orderID)) {
                            EquipmentCompanyAndProductModule product = hospitalRepairListAdapter.getList().get(i);
                            // Same flip as after setStarFlagByOrder: "0" becomes "1" and anything
                            // else becomes "0", with no server call made here.
                            product.setStarFlag(hospitalRepairListAdapter.getList().get(i).getStarFlag().equals("0") ? "1" : "0");
                        }
                    }
                    hospitalRepairListAdapter.setList(hospitalRepairListAdapter.getList());
                }
                break;
            default:

                break;
        }
    }


    /**
     * Must run before initRecycleView, since the helper and the scroll call in setTop use these
     * views.
     */
    private void findViewId() {
        repair_list_multiStateView = (MultiStateView) $(R.id.repair_list_multiStateView);
        repair_list_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.repair_list_ptrFrame);
        rlv_repair_list = (RecyclerView) $(R.id.rlv_repair_list);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
    }
}
