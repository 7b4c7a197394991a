/*
 * Shows the user's purchase orders in a paged, pull-to-refresh list and carries out the actions a
 * row can request: open details or reports, call customer service, cancel, confirm receipt, view
 * goods and pay. PullRefreshAndLoadMoreHelper drives paging through loadData, while each row
 * action arrives through the adapter callback and is dispatched first by moduleId and then by
 * model or type. After a server call succeeds, the row's status is changed in place in the
 * adapter's list and that list is handed back to the adapter. The aiYiId field remembers one order
 * so that onResume, event 311129 or a finished payment can refresh or mark just that row. The
 * customer-service phone number fetched by getByCode is cached in CommonPreferencesUtils and read
 * later by the refund dialog.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.ui.activity.PurchaseEnterpriseListActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportActivity;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportTop100Activity;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.WalletModel;
import com.torsarex.app.technicianlib.ui.adapter.MyPurchaseAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的采购
 */
public class MyPurchaseFragment extends BaseLazyFragment {

    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvCommonList;

    private MyPurchaseAdapter myPurchaseAdapter;

    /**
     * Owns paging for the list: it calls loadListData with a page number and is fed the result
     * through loadingSuccess or loadingFail.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<SearchDatasListBeanModel> list = new ArrayList<>();
    /**
     * Wallet balance from the last getUserWallet response; it is shown in the pay dialogs, not
     * charged.
     */
    private String payPrice = "";
    /**
     * Id of the order the user last opened as goods or started paying for. Every row click first
     * resets it to empty, and only the "item" and payment paths set it again. While it is
     * non-empty, onResume and event 311129 re-query that single order, and finishOneself marks it
     * paid.
     */
    private String aiYiId = "";
    /**
     * Request code handed to OrderPayNewActivity when an external payment screen is opened from
     * setPay.
     */
    private int REQUEST_CODE_PAY_ORDER = 2000;

    /**
     * Stores moduleId in the arguments, where the adapter, loadData and loadItemData read it
     * through getArguments(). A fragment created any other way has null arguments and fails in
     * initViewsAndEvents.
     */
    public static MyPurchaseFragment newInstance(String moduleId) {
        MyPurchaseFragment myEvaluateFragment = new MyPurchaseFragment();
        Bundle args = new Bundle();
        args.putString("moduleId", moduleId);
        myEvaluateFragment.setArguments(args);
        return myEvaluateFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_load_live_list_view_not_padding;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("afasdfasd", "22132" + ":" + aiYiId);
        // The value is not cleared here, so every later resume queries the same order again until
        // another row click resets aiYiId.
        if (!TextUtils.isEmpty(aiYiId)) {
            loadItemData(aiYiId);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        msvResultLoadView = (MultiStateView) $(R.id.common_list_multiStateView);
        pflResultPtrView = (PtrClassicLiveFrameLayout) $(R.id.common_list_ptrFrame);
        rlvCommonList = (RecyclerView) $(R.id.rlv_common_list);

        // The override makes rows fill the RecyclerView's width with content height whenever an
        // item view has no LayoutParams of its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvCommonList.setLayoutManager(layoutManager);


        // The adapter receives the initial empty list together with the module id, which it uses
        // to decide how rows are shown.
        myPurchaseAdapter = new MyPurchaseAdapter(mContext, list, getArguments().getString("moduleId"));
        rlvCommonList.setAdapter(myPurchaseAdapter);

        // Refresh is always allowed. Every page request, the first one included, goes through
        // loadData.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvCommonList, myPurchaseAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNo) {
                loadData(pageNo);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        // Starts loading page 1, with msvResultLoadView showing the loading state and then the
        // failure state if the request fails.
        mHelper.loadingStart(1);

        // Fetches the customer-service number up front so the refund dialog has a cached value
        // when it is needed.
        getByCode();
        myPurchaseAdapter.setTechnicianCallBackListener(new MyPurchaseAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String model, String moduleId, String type, int position) {
                // Cleared before dispatch so that a click on any other action stops onResume from
                // refreshing a previously opened order.
                aiYiId = "";
                // Module ids not listed here are ignored. For "90801" the model value picks the
                // screen, and for "92801" the type string picks the action.
                switch (moduleId) {
                    case "921":
                    case "91601":
                    case "90701":
                    case "90702":
                        ModuleOnClickHelp.startOrderDetailsActivity((Activity) mContext, model, moduleId, type);
                        break;
                    case "90801":
                        // Only models "0", "1" and "3" open a screen. Any other model does
                        // nothing.
                        switch (model) {
                            case "0":
                                PurchaseReportActivity.actionStart(mContext, model, type);
                                break;
                            case "1":
                                PurchaseEnterpriseListActivity.actionStart(mContext, model, type);
                                break;
                            case "3":
                                PurchaseReportTop100Activity.actionStart(moduleId, type);
                                break;
                        }
                        break;
                    case "92801":
                        switch (type) {
                            case "evaluate"://评价
                                TechnicianHelp.startPublishEvaluateActivity(model);
                                break;
                            case "refund"://售后
                                // The phone number is read from preferences at click time, so it
                                // holds whatever the latest getByCode call stored, which is empty
                                // after a failure.
                                CommonAlertDialog.showDialogCustomerService(mContext,
                                        CommonPreferencesUtils.getByCode(), true, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The call-permission flow runs only for the
                                                // positive button. The dialog is dismissed in every
                                                // case.
                                                if (which == DialogInterface.BUTTON_POSITIVE) {//呼叫客服
                                                    FrameworkLibManager.getLibListener().DialogPermissions(
                                                            mContext, 1,
                                                            new PermissionsDialogListener() {
                                                                @Override
                                                                public void onItemClick(int methodNameInt) {
                                                                    if (methodNameInt == 1) {
                                                                        // Type 1 tells testRequestEach to dial the given
                                                                        // number once CALL_PHONE is granted.
                                                                        testRequestEach(CommonPreferencesUtils.getByCode(),
                                                                                1, "android.permission.CALL_PHONE");
                                                                    }
                                                                }
                                                            });
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                break;
                            case "logistics"://查看物流
                                TechnicianLibManager.getLibListener().jumpModel(mContext, 30, model);
                                break;
                            case "see_evaluate"://查看评价
                                TechnicianLibManager.getLibListener().jumpModel(mContext, 31, model);
                                break;
                            case "close_order"://取消订单
                                CommonAlertDialog.showDialogGeneralTips(mContext, "", "确认取消订单吗？", true, "18", "center"
                                        , "取消", "确定", false, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The cancel request is sent only when the dialog
                                                // reports BUTTON_NEGATIVE. Any other button just
                                                // closes the dialog.
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    cancelOrder(model);
                                                }
                                            }
                                        });
                                break;
                            case "item"://查看商品
                                // Remembered so that returning from the goods page re-reads this
                                // order's status through loadItemData.
                                aiYiId = model;
                                TechnicianLibManager.getLibListener().jumpModel(mContext, 29, model);
                                break;
                            case "receiving"://确认收货
                                CommonAlertDialog.showDialogGeneralTips(mContext, "确认收货", "您确认收到货了吗？为保障您的售后权益，请检查后再确认收货", "center"
                                        , "取消", "确认收货", false, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // As with cancelling, only BUTTON_NEGATIVE sends the
                                                // confirm-receipt request.
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    loadReceiving(model);
                                                }
                                            }
                                        });
                                break;
                            case "payment"://付款
                                // Here model is an "&&"-joined payment string, which getUserWallet
                                // splits after it has the wallet balance.
                                getUserWallet(model);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Confirms receipt on the server. On success, every row with the same id is set to status "3"
     * without reloading the list.
     */
    private void loadReceiving(String orderId) {
        TechnicianRequestApi.loadReceiving(TechnicianRequestConst.AI_YI_CONFIRM_RECEIVING_URL, orderId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel entity) {
                // The loop does not stop at the first match, so duplicate ids all receive the new
                // status.
                for (int i = 0; i < myPurchaseAdapter.getList().size(); i++) {
                    if (myPurchaseAdapter.getList().get(i).getId().equals(orderId)) {
                        myPurchaseAdapter.getList().get(i).setStatus("3");
                    }
                }
                // Passing the adapter's own list back is what makes it redraw with the changed
                // status.
                myPurchaseAdapter.setList(myPurchaseAdapter.getList());
                mToast.showMessage("收货成功", 1 * 1000);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage(errorMessage, 1 * 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Uses the same request method as loadReceiving but with the cancel URL. On success, matching
     * rows become status "6".
     */
    private void cancelOrder(String orderId) {
        TechnicianRequestApi.loadReceiving(TechnicianRequestConst.AI_YI_CANCEL_ORDER_URL, orderId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel entity) {
                for (int i = 0; i < myPurchaseAdapter.getList().size(); i++) {
                    if (myPurchaseAdapter.getList().get(i).getId().equals(orderId)) {
                        myPurchaseAdapter.getList().get(i).setStatus("6");
                    }
                }
                myPurchaseAdapter.setList(myPurchaseAdapter.getList());
                mToast.showMessage("订单已取消", 1 * 1000);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage(errorMessage, 1 * 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 加载我的订单列表
     */
    private void loadData(int pageNo) {
        // The empty third and fourth arguments request the whole page without filtering to one
        // order; loadItemData fills the fourth with an id.
        TechnicianRequestApi.userOrder(pageNo, getArguments().getString("moduleId"), "", "", new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onSuccess(SearchDatasListModel entity) {
                list = entity.getList();
                // pageCount lets the helper decide whether more pages can still be loaded.
                mHelper.loadingSuccess(entity.getList(), entity.getPageCount());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The helper shows the error message; no toast is raised here.
                mHelper.loadingFail(errorMessage);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Requests each listed permission through RxPermissions and handles the results one at a time.
     * Only a granted permission with type 1 places a call to the given phone number. A denial
     * changes nothing on screen.
     */
    public void testRequestEach(String phone, final int type, String... permissons) {
        @SuppressLint("CheckResult")
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.requestEach(permissons)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (type == 1) {
                                ShowDialogUtils.callNumber((Activity) mContext, phone);
                            }
                        } else {
                            if (permission.shouldShowRequestPermissionRationale) {
                            } else {
                            }
                        }
                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event 311124 carries an order id as a String, and matching rows are set to status "4".
        // Event 311129 carries no data here and only re-queries the remembered order.
        if (eventCenter.getEventCode() == 311124) {
            if (eventCenter.getData() != null) {
                // The adapter is null until initViewsAndEvents has run, so events that arrive
                // earlier are ignored.
                if (myPurchaseAdapter != null) {
                    for (int i = 0; i < myPurchaseAdapter.getList().size(); i++) {
                        if (myPurchaseAdapter.getList().get(i).getId().equals((String) eventCenter.getData())) {
                            myPurchaseAdapter.getList().get(i).setStatus("4");
                        }
                    }
                    myPurchaseAdapter.setList(myPurchaseAdapter.getList());
                }
            }
        } else if (eventCenter.getEventCode() == 311129) {
            if (!TextUtils.isEmpty(aiYiId)) {
                loadItemData(aiYiId);
            }
        }
    }

    /**
     * Loads the wallet balance first because both pay dialogs display it. A loading dialog covers
     * the request and is closed on success and on failure.
     */
    private void getUserWallet(String datas) {
        mDialog.showLoadingDialog();
        TechnicianRequestApi.getUserWallet(new BaseRequestApi.ResponseMoldel<WalletModel>() {
            @Override
            public void onSuccess(WalletModel entity) {
                payPrice = entity.getAiyiBalance();
                mDialog.closeDialog();
                // A string that is empty or lacks "&&" closes the loader and shows nothing more.
                // The string needs at least five parts, because index 4 is read later.
                if (!TextUtils.isEmpty(datas) && datas.contains("&&")) {
                    // For example, "N1&&9.90&&T&&X&&42" gives order number "N1", price "9.90",
                    // title "T", "X" for the tips dialog and order id "42".
                    final String[] param = datas.split("&&");
                    CommonAlertDialog.showPayDialog(mContext, param[1], payPrice, "1", "1",
                            new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int model, String button, int position, String content, boolean check, Object datas) {
                                    // Buttons "1" and "2" go straight to payment with that pay
                                    // type. Button "6" first opens a dialog that asks for input.
                                    // Other buttons are ignored.
                                    switch (button) {
                                        case "1":
                                        case "2":
                                            // Stored before the request so that finishOneself can
                                            // find this row if the payment completes immediately.
                                            aiYiId = param[4];
                                            getPayInfo(button, param[1], "", param[0], param[2]);
                                            break;
                                        case "6":
                                            // In this dialog only model 2 proceeds. Model 1 is
                                            // ignored.
                                            CommonAlertDialog.showDialogPaymentTips(mContext, payPrice, param[1], param[3], false, new OnClickCallBackListener() {
                                                @Override
                                                public void OnClickButton(int model, String button, int position, String content, boolean check, Object datas) {
                                                    switch (model) {
                                                        case 1://输入密码
                                                            break;
                                                        case 2://确定
                                                            aiYiId = param[4];
                                                            // The text entered in the dialog is sent as the
                                                            // payment password, and pay type "6" is fixed.
                                                            getPayInfo("6", param[1], content, param[0], param[2]);
                                                            break;
                                                    }
                                                }
                                            });
                                            break;
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage(errorMessage, 1 * 1000);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 生成订单
     */
    private void getPayInfo(final String payType, String payPrice, String payPwd, String orderNo,
                            final String title) {
        // Asks the server to create the payment for an existing order number. Apart from the pay
        // type, price, password and order number, every argument is passed as a constant. The
        // result and the original type go to setPay.
        mDialog.showLoadingDialog();
        CommonRequestApi.payInfo("", "928011", payType, payPrice, payPwd, "", "", false,
                false, "", "", "", "", "", "", "", "", orderNo, "", false, "",
                new BaseRequestApi.ResponseMoldel<PayModule>() {
                    @Override
                    public void onSuccess(PayModule entity) {
                        mDialog.closeDialog();
                        // This payPrice is the order amount taken from the payment string, not the
                        // wallet balance kept in the field of the same name.
                        setPay(entity, payType, payPrice, title);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        mDialog.closeDialog();
                        mToast.showMessage(errorMessage, 1 * 1000);
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    /**
     * Chooses the follow-up from the pay type. A payment the server reports as complete always
     * marks the remembered row paid. Otherwise, depending on the type, an external payment screen
     * opens or an error is shown.
     */
    private void setPay(PayModule entity, String button, String payPrice, String title) {
        switch (button) {
            case "1":
                if (entity.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    finishOneself();
                } else {
                    // Integer.parseInt works here because button is always "1" in this branch, and
                    // the returned signing fields are passed on to the payment screen.
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER,
                            Integer.parseInt(button), title, entity.getOrderNo(), payPrice,
                            entity.getNoncestr(), entity.getPrepayid(), entity.getSign(),
                            entity.getTimeStamp());
                }
                break;
            case "2":
                if (entity.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    finishOneself();
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER,
                            Integer.parseInt(button), title, entity.getOrderNo(), payPrice,
                            entity.getAli());
                }
                break;
            // Types "3" and "4" have no follow-up screen, so an incomplete payment only shows a
            // retry message.
            case "3":
            case "4":
                if (entity.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    finishOneself();
                } else {
                    mToast.showMessage("支付失败，稍后重试！", 1 * 1000);
                }
                break;
            // An incomplete type "6" payment opens the payment screen with the same arguments as
            // type "2", including entity.getAli().
            case "6":
                if (entity.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    finishOneself();
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER,
                            Integer.parseInt(button), title, entity.getOrderNo(), payPrice,
                            entity.getAli());
                }
                break;
        }
    }

    private void getAiyiWalletCode(final String datas) {
        CommonRequestApi.getAiyiWalletCode(datas, new BaseRequestApi.
                ResponseMoldel<String>() {
            @Override
            public void onSuccess(String entity) {
                mToast.showMessage("获取验证码成功", 1 * 1000);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage(errorMessage, 1 * 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Sets status "1" on every row whose id equals aiYiId. With an empty aiYiId, only rows with an
     * empty id would match.
     */
    private void finishOneself() {//支付成功后刷新当前界面
        if (myPurchaseAdapter != null) {
            for (int i = 0; i < myPurchaseAdapter.getList().size(); i++) {
                if (myPurchaseAdapter.getList().get(i).getId().equals(aiYiId)) {
                    myPurchaseAdapter.getList().get(i).setStatus("1");
                }
            }
            myPurchaseAdapter.setList(myPurchaseAdapter.getList());
        }
    }

    /**
     * Requests page 1 filtered by a single order id and copies the server status of the first
     * result onto matching rows, leaving the rest of the list untouched.
     */
    private void loadItemData(String id) {
        TechnicianRequestApi.userOrder(1, getArguments().getString("moduleId"), "", id, new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onSuccess(SearchDatasListModel entity) {
                if (entity != null) {
                    if (myPurchaseAdapter != null) {
                        // An empty or null result leaves the list unchanged and does not trigger a
                        // redraw.
                        if (entity.getList() != null && entity.getList().size() > 0) {
                            for (int i = 0; i < myPurchaseAdapter.getList().size(); i++) {
                                if (myPurchaseAdapter.getList().get(i).getId().equals(id)) {
                                    // The status is replaced only when both values are non-empty
                                    // and different; for example, local "0" and server "1" become
                                    // "1", while an empty server status leaves "0".
                                    if (!TextUtils.isEmpty(myPurchaseAdapter.getList().get(i).getStatus()) && !TextUtils.isEmpty(entity.getList().get(0).getStatus()) && !myPurchaseAdapter.getList().get(i).getStatus().equals(entity.getList().get(0).getStatus())) {
                                        myPurchaseAdapter.getList().get(i).setStatus(entity.getList().get(0).getStatus());
                                    }
                                }
                            }
                            myPurchaseAdapter.setList(myPurchaseAdapter.getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage(errorMessage, 1 * 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Looks up the value stored under the key "AIYI-KEFU-TEL" and caches it for the refund dialog,
     * overwriting any earlier value.
     */
    private void getByCode() {
        CommonRequestApi.getByCode("AIYI-KEFU-TEL", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule entity) {
                CommonPreferencesUtils.setByCode(entity.getAttrValue());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failure stores an empty string, so the refund dialog is given an empty number
                // rather than a stale one.
                CommonPreferencesUtils.setByCode("");
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
