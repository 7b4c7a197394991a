/*
 * Shows a paged list of enquiry orders for the one status passed in the fragment arguments, and
 * lets the user select goods across stores and act on them from a bottom bar. initViewsAndEvents
 * maps the status to a request code and picks the visible buttons, then initView hands the adapter
 * to PullRefreshAndLoadMoreHelper, whose loadListData callback calls loadData with each page
 * number. Selection state lives in the goods models inside the adapter's list, and the collect
 * methods walk that list to build request payloads. handOptionButtonStatus and updateCbxAllState
 * bring the buttons and the select-all box back in line after each selection change. Close,
 * delete, remind and bus events then edit or reload the list in place.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderListModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestGoodsModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineOfferOrderDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketOrderConfirmActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.EnquiryOrderAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnquiryOrderFragment extends BaseLazyFragment implements View.OnClickListener, EnquiryOrderAdapter.delegateEnquiryOrderAdapterListener {

    private RecyclerView recycle;
    private MultiStateView multiStateView;
    private PtrFrameLayout ptrFrame;
    /**
     * Drives paging and pull-to-refresh: it asks for pages through the listener built in initView
     * and is fed results by loadingSuccess or loadingFail in loadData.
     */
    private PullRefreshAndLoadMoreHelper<EnquiryOrderAdapter> mPLHelper;
    private EnquiryOrderAdapter adapter;

    /**
     * Sent with every enquiryList call; the helper gets the total page count from the response, so
     * this value decides how many pages it walks.
     */
    private int pageSize = 20;

    /**
     * Raw status argument; assigned before initView runs because the adapter constructor receives
     * it.
     */
    String status = "";
    private LinearLayout llOperation;
    private TextView enquiryRemarksTv;
    /**
     * 页面操作
     */
    private CheckBox cbxAll;
    private TextView txtGetQuote;
    private TextView txtTransOffer;
    private TextView txtSubmitOrder;
    /**
     * Status code sent to enquiryList: "1" for enquirying, "2" for enquiried, "3" for
     * enquiry_closed; any other status leaves it unchanged and no bar visibility is set.
     */
    String statusValue = "";


    /**
     * Flipped by tapping cbxAll, and onClick branches on this flag rather than on
     * cbxAll.isChecked(). updateCbxAllState and the first-page reset keep it in step with the
     * checkbox.
     */
    boolean isselect = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_enquiry_order;
    }

    /**
     * The two-argument $ calls register this fragment as click listener, so the checkbox and all
     * three buttons are handled by onClick.
     */
    @Override
    protected void initViewsAndEvents() {
        recycle = $(R.id.recycle);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        llOperation = $(R.id.ll_operation);
        enquiryRemarksTv = $(R.id.enquiry_remarks_tv);
        cbxAll = $(R.id.cbx_all, this);
        txtGetQuote = $(R.id.txt_get_quote, this);
        txtTransOffer = $(R.id.txt_trans_offer, this);
        txtSubmitOrder = $(R.id.txt_submit_order, this);

        // The status argument must be non-null since equals is called on it. enquirying hides the
        // bar and remarks, enquiried shows transfer-to-offer and submit-order, and enquiry_closed
        // shows only get-quote.
        if (getArguments().getString("status").equals("enquirying")) {
            statusValue = "1";
            llOperation.setVisibility(View.GONE);
            enquiryRemarksTv.setVisibility(View.GONE);
        } else if (getArguments().getString("status").equals("enquiried")) {
            statusValue = "2";
            llOperation.setVisibility(View.VISIBLE);
            txtTransOffer.setVisibility(View.VISIBLE);
            txtSubmitOrder.setVisibility(View.VISIBLE);
            txtGetQuote.setVisibility(View.GONE);
            enquiryRemarksTv.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("status").equals("enquiry_closed")) {
            statusValue = "3";
            llOperation.setVisibility(View.VISIBLE);
            txtTransOffer.setVisibility(View.GONE);
            txtSubmitOrder.setVisibility(View.GONE);
            txtGetQuote.setVisibility(View.VISIBLE);
            enquiryRemarksTv.setVisibility(View.GONE);
        }


        status = getArguments().getString("status");
        initView();

        // Styles the buttons from the adapter's current selection before any page has loaded.
        handOptionButtonStatus();


    }


    private void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with an empty list; the helper fills it page by page, and this
        // fragment is passed as the listener for item clicks, remind, close and delete.
        adapter = new EnquiryOrderAdapter(mContext, new ArrayList<EnquiryOrderModel>(), status, this);
        recycle.setAdapter(adapter);


        mPLHelper = new PullRefreshAndLoadMoreHelper<>(
                mContext,
                recycle,
                adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageNumber) {
                        loadData(pageNumber);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is never blocked by this fragment.
                        return true;
                    }
                });

        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Set after the helper takes multiStateView as its first-loading and fail view, giving it
        // this fragment's empty and error images.
        multiStateView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无询价单");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    private void loadData(final int pageNumber) {
        // Only the page number varies between calls; on success the page and total page count go
        // to the helper, on failure its message goes to loadingFail.
        PartsMarketRequestApi.enquiryList(pageNumber, pageSize, statusValue, new BaseRequestApi.ResponseMoldel<EnquiryOrderListModel>() {
            @Override
            public void onFailure(int errorCode, String errroMsg) {
                mPLHelper.loadingFail(errroMsg);

            }

            @Override
            public void onSuccess(EnquiryOrderListModel entity) {
                mPLHelper.loadingSuccess(entity.getData(), entity.getTotalPages());

                // Only on page 1 and only for the two statuses that show the bottom bar, the
                // select-all box and isselect are cleared and the buttons restyled from the
                // adapter; later pages keep the current selection state.
                if ((getArguments().getString("status").equals("enquiried")||getArguments().getString("status").equals("enquiry_closed"))&&pageNumber==1) {

                    cbxAll.setChecked(false);
                    isselect = false;
                    handOptionButtonStatus();
                }

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment is first shown to the user; the view is reset
        // and page 1 requested, which reaches loadData through the listener.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * All three values go into the arguments: status is compared with equals in several methods,
     * while title and number are only read back by getPageTitle and getPageTotal with "" as
     * default.
     */
    public static EnquiryOrderFragment newInstance(String status, String title, String number) {
        EnquiryOrderFragment fragment = new EnquiryOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("title", title);
        bundle.putString("number", number);
        fragment.setArguments(bundle);
        return fragment;
    }


    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onClick(View v) {
        // The select-all branch toggles from isselect rather than the box, pushes the new value to
        // every row with setAllselect, then restyles the buttons.
        if (v.getId() == R.id.cbx_all) {
            if (isselect) {
                cbxAll.setChecked(false);
                isselect = false;
                adapter.setAllselect(false);
            } else {
                cbxAll.setChecked(true);
                isselect = true;
                adapter.setAllselect(true);

            }

            handOptionButtonStatus();

        } else if (v.getId() == R.id.txt_trans_offer) {


            // Sends the ids of all selected goods joined with ',' and, on success, opens the offer
            // detail screen for the id the server returns.
            PartsMarketRequestApi.myEnquiry(StringUtils.connectJoins("", collectionData(), ','), new BaseRequestApi.ResponseMoldel<OfferOrderModel>() {
                @Override
                public void onFailure(int errorCode, String errroMsg) {
                    mToast.showMessage(errorCode + errroMsg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(OfferOrderModel entity) {

                    // 跳转到报价单详情
                    PartsMarketMineOfferOrderDetailActivity.actionStart(getActivity(), entity.getId(), true);


                }

                @Override
                public void onTokenFail() {

                }
            });

        } else if (v.getId() == R.id.txt_submit_order) {
            // Builds per-store copies holding only the selected goods; if none are selected a
            // toast asks the user to pick an enquiry instead of opening confirmation.
            List<EnquiryOrderModel> modellist = collectEnquiryOrdersData();

            if (modellist != null && modellist.size() > 0) {
                PartsMarketOrderConfirmActivity.actionStart(mContext, modellist);
            } else {
                mToast.showMessage("请选择询价单", Toast.LENGTH_SHORT);
            }


        } else if (v.getId() == R.id.txt_get_quote) {


            // Sends one entry per store that has selected goods; the loading dialog is closed on
            // both success and failure before the result is shown.
            List<ParsMarketRequestStoreModel> data = collectionStroeAndGoddsData();
            mDialog.showLoadingDialog();
            PartsMarketRequestApi.addEnquiry(data, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onFailure(int errorCode, String errroMsg) {
                    mDialog.closeDialog();
                    mToast.showMessage(errorCode + errroMsg, Toast.LENGTH_SHORT);

                }

                @Override
                public void onSuccess(String entity) {
                    mDialog.closeDialog();
                    handleAddEnquiryMessage();

                }

                @Override
                public void onTokenFail() {

                }
            });

        }
    }

    private void handleAddEnquiryMessage() {
        // Both buttons post event 91000013, which in this fragment makes an enquirying instance
        // refresh (see onEventComming); the confirm button also posts 91000012, and the cancel
        // button closes the dialog itself.
        mDialog.showConfirmDialog("提示", "查看", getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_red_color), "取消", getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_content_color), "你已成功提交，商家报价信息可以在个人中心-商家报价中查看", new Runnable() {
            @Override
            public void run() {

                EventBus.getDefault().post(new EventCenter<String>(91000013));

                EventBus.getDefault().post(new EventCenter<String>(91000012));

            }
        }, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventCenter<String>(91000013));
                mDialog.closeDialog();

            }
        });
    }

    private List<EnquiryOrderModel> collectEnquiryOrdersData() {

        // For each store row a new EnquiryOrderModel gathers only the selected goods, and stores
        // with none are dropped. Example: store A with goods [selected, unselected] and store B
        // with [unselected] give one model for A holding one goods item.
        List<EnquiryOrderModel> data = new ArrayList<EnquiryOrderModel>();


        if (adapter.getList() != null && adapter.getList().size() > 0) {

            for (int i = 0; i < adapter.getList().size(); i++) {
                EnquiryOrderModel pmsModel = adapter.getList().get(i);

                EnquiryOrderModel param = new EnquiryOrderModel();

                for (int j = 0; j < pmsModel.getGoodsList().size(); j++) {

                    if (pmsModel.getGoodsList().get(j).isSelect()) {
                        param.getGoodsList().add(pmsModel.getGoodsList().get(j));
                    }
                }
                /**
                 * 判断是否有选择商品
                 */
                if (param.getGoodsList().size() > 0) {
                    /*设置商铺信息*/
                    param.setShopName(pmsModel.getShopName());

                    param.setStoreId(pmsModel.getStoreId());
                    param.setUid(pmsModel.getUid());
                    param.setEnquirySn(pmsModel.getEnquirySn());
                    param.setCreatedOn(pmsModel.getCreatedOn());
                    param.setValidityDate(pmsModel.getValidityDate());

                    data.add(param);
                }

            }
        }

        return data;

    }


    private List<String> collectionData() {

        // A flat list of selected goods ids, in store order and then goods order, with no grouping
        // by store.
        List<String> data = new ArrayList<String>();

        if (adapter.getList() != null && adapter.getList().size() > 0) {

            for (int i = 0; i < adapter.getList().size(); i++) {
                EnquiryOrderModel pmsModel = adapter.getList().get(i);

                for (int j = 0; j < pmsModel.getGoodsList().size(); j++) {

                    if (pmsModel.getGoodsList().get(j).isSelect()) {
                        data.add(pmsModel.getGoodsList().get(j).getId());
                    }

                }
            }
        }

        return data;
    }


    /**
     * 询价-获取报价的购物车方式
     */
    private List<ParsMarketRequestStoreModel> collectionStroeAndGoddsData() {

        // Each store with at least one selected goods becomes one request store carrying its
        // storeId and goods entries with goodsId, number and the goods introduce text as buyer
        // description. Example: a store with three goods, two selected, yields one entry with two
        // goods.
        List<ParsMarketRequestStoreModel> data = new ArrayList<ParsMarketRequestStoreModel>();

        if (adapter.getList() != null && adapter.getList().size() > 0) {

            for (int i = 0; i < adapter.getList().size(); i++) {
                EnquiryOrderModel pmsModel = adapter.getList().get(i);
                ParsMarketRequestStoreModel param = new ParsMarketRequestStoreModel();

                List<ParsMarketRequestGoodsModel> paramGoods = new ArrayList<>();
                for (int j = 0; j < pmsModel.getGoodsList().size(); j++) {

                    if (pmsModel.getGoodsList().get(j).isSelect()) {

                        ParsMarketRequestGoodsModel paramGoodsModel = new ParsMarketRequestGoodsModel();
                        paramGoodsModel.setBuyerDescription(pmsModel.getGoodsList().get(j).getIntroduce());
                        paramGoodsModel.setGoodsId(pmsModel.getGoodsList().get(j).getGoodsId());
                        paramGoodsModel.setNumber(pmsModel.getGoodsList().get(j).getNumber());

                        paramGoods.add(paramGoodsModel);
                    }
                }

                if (paramGoods.size() > 0) {
                    param.setStoreId(pmsModel.getStoreId());
                    param.setGoodsList(paramGoods);
                    data.add(param);

                }

            }

        }
        return data;

    }


    /**
     * 更新cbxAll的选中状态，状态由适配器中提供
     */
    private void updateCbxAllState() {
        // Reads the all-selected state back from the adapter so the flag and the box agree after
        // row clicks, close or delete, then restyles the buttons.
        isselect = adapter.isAllSelected();
        cbxAll.setChecked(isselect);

        handOptionButtonStatus();
    }

    @Override
    public void onShopStoreItemClick(EnquiryOrderModel model, int position) {
        // Row taps change selection inside the adapter, so both click callbacks only resync the
        // box and buttons.
        updateCbxAllState();
    }

    @Override
    public void onShopGoodsItemClick(EnquiryOrderGoodsModel model, int position) {
        updateCbxAllState();
    }

    @Override
    public void onEnquiryShopRemind(final EnquiryOrderModel partsMarketStoreModel, int position) {

        // A remind value of "1" marks a store already reminded, so no request is made; success
        // sets it to "1" locally, so later taps stop here without another call.
        if (partsMarketStoreModel.getRemind().equals("1")) {
            return;
        }

        mDialog.showLoadingDialog();
        PartsMarketRequestApi.enquiryRemind(partsMarketStoreModel.getStoreId(), partsMarketStoreModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int errorCode, String errroMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errorCode + errroMsg, Toast.LENGTH_SHORT);

            }

            @Override
            public void onSuccess(String entity) {

                mDialog.closeDialog();
                partsMarketStoreModel.setRemind("1");
                adapter.dataSetChange();

                mToast.showMessage("提醒商家报价成功", Toast.LENGTH_SHORT);


            }

            @Override
            public void onTokenFail() {

            }
        });


    }


    /**
     * 根据Adapter中是否有check状态的商家，来更新询价单底部的按钮状态
     */
    private void handOptionButtonStatus() {

        // Whether any row is selected sets the enabled state and background of all three buttons,
        // including ones hidden for this status; the text color is the same in both branches.
        if (adapter.hasSelected()) {
            txtGetQuote.setEnabled(true);
            txtGetQuote.setBackgroundResource(R.drawable.pars_market_rec_cir_red_drawable);
            txtGetQuote.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtTransOffer.setEnabled(true);
            txtTransOffer.setBackgroundResource(R.drawable.parts_market_cir_left_gradient_red_yellow_drawable);
            txtTransOffer.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtSubmitOrder.setEnabled(true);
            txtSubmitOrder.setBackgroundResource(R.drawable.parts_market_cir_right_gradient_red_yellow_drawable);
            txtSubmitOrder.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));


        } else {

            txtGetQuote.setEnabled(false);
            txtGetQuote.setBackgroundResource(R.drawable.parts_market_rec_cir_red_gray_drawable);
            txtGetQuote.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtTransOffer.setEnabled(false);
            txtTransOffer.setBackgroundResource(R.drawable.parts_market_cir_left_gradient_trans_red_yellow_drawable);
            txtTransOffer.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtSubmitOrder.setEnabled(false);
            txtSubmitOrder.setBackgroundResource(R.drawable.parts_market_cir_right_gradient_trans_red_yellow_drawable);
            txtSubmitOrder.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

        }

    }

    @Override
    public void onEnquiryOrderClose(final EnquiryOrderModel partsMarketStoreModel, int position) {

        // Confirming runs exeEnquiryClose for this row's id; cancelling does nothing.
        mDialog.showConfirmDialog("提示", "关闭", "取消", "您是否确认关闭询价单？", new Runnable() {
            @Override
            public void run() {
                exeEnquiryClose(partsMarketStoreModel.getId());
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });


    }

    @Override
    public void onEnquiryOrderDelete(final EnquiryOrderModel partsMarketStoreModel, int position) {
        // Confirming runs exeEnquiryDelete for this row's id; cancelling does nothing.
        mDialog.showConfirmDialog("提示", "删除", "取消", "您是否确认删除询价单？", new Runnable() {
            @Override
            public void run() {
                exeEnquiryDelete(partsMarketStoreModel.getId());
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // Only an instance with status enquirying reacts to event 91000013, refreshing its list;
        // other codes and statuses pass through to the base class only.
        if (eventCenter.getEventCode() == 91000013 && getArguments().getString("status").equals("enquirying")) {

            mPLHelper.refreshOnly();
        }

    }


    private void exeEnquiryClose(final String enquiryId) {
        PartsMarketRequestApi.exeEnquiryClose(enquiryId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int errorCode, String errroMsg) {
                mToast.showMessage(errorCode + errroMsg, Toast.LENGTH_SHORT);

            }

            @Override
            public void onSuccess(String entity) {
                // On success the row is removed locally by id, event 91000011 is posted, and the
                // list is redrawn before the box and buttons are resynced.
                adapter.deleteEnquiryById(enquiryId);
                EventBus.getDefault().post(new EventCenter<String>(91000011));
                adapter.dataSetChange();
                updateCbxAllState();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void exeEnquiryDelete(final String enquiryId) {
        PartsMarketRequestApi.exeEnquiryDelete(enquiryId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int errorCode, String errroMsg) {
                mToast.showMessage(errorCode + errroMsg, Toast.LENGTH_SHORT);

            }

            @Override
            public void onSuccess(String entity) {
                adapter.deleteEnquiryById(enquiryId);


                // If rows remain the list is redrawn and the box resynced; if the last row was
                // deleted, the view is reset and page 1 requested again so the helper shows either
                // new data or the empty view.
                if (adapter.getList().size() > 0) {
                    adapter.dataSetChange();
                    updateCbxAllState();
                } else {
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }


            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
