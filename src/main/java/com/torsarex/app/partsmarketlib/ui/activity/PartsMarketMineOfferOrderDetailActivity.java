/*
 * Shows one quotation as a list of goods with a total price and bottom buttons for view mode
 * (edit, download) or edit mode (save). loadData fetches the quotation by id, refills the goods
 * list it shares with the adapter, then renderDataView draws the total and picks the buttons.
 * Changing isEditable calls renderView, which builds a new adapter and reloads, because the
 * adapter reads the mode only when it is built. isLoaded decides whether a fetched model replaces
 * the adapter's model or only updates its total, so local name edits survive reloads until a save
 * or retry. Event bus codes trigger reloads.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OfferOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketMineOfferOrderDetailAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives add, click and delete callbacks for goods rows, and name taps, from the adapter, plus
 * clicks on the three bottom buttons.
 */
public class PartsMarketMineOfferOrderDetailActivity extends PartsMarketBaseActivity
        implements PartsMarketMineOfferOrderDetailAdapter.PartsMarketMineOfferOrderDetailAdapterDelegate, View.OnClickListener {

    private RecyclerView rvView;
    private MultiStateView multiStateView;
    private PartsMarketMineOfferOrderDetailAdapter partsMarketMineOfferOrderDetailAdapter;

    private TextView txtTotalPriceValue;
    private TextView txtEdit;
    private TextView txtDownload;
    private TextView txtSave;

    /**
     * Quotation id from the "id" extra, used for fetching, emailing and adding goods.
     */
    private String id;
    /**
     * Handed only to the first adapter, while the adapter field is still null; later adapters take
     * the model of the adapter they replace.
     */
    private OfferOrderModel mOfferOrderModel = new OfferOrderModel();
    /**
     * Passed to the adapter by reference, so loadData clears and refills this same list instead of
     * assigning a new one.
     */
    private List<OfferOrderGoodsModel> mList = new ArrayList<OfferOrderGoodsModel>();
    /**
     * Read when an adapter is built and by renderDataView; set true by the edit button and false
     * after a successful save.
     */
    private boolean isEditable = false;
    /**
     * Once true, later loads keep the adapter's model and copy only the total price, so unsaved
     * company and client name edits are not overwritten. Retry clicks and event 91000010 reset it.
     */
    private boolean isLoaded = false;


    /**
     * Starts in view mode, because no "isEditable" extra is put and getBundleExtras defaults it to
     * false.
     */
    public static void actionStart(Context mContext, String parts_market_enquiry_id) {
        Intent intent = new Intent(mContext, PartsMarketMineOfferOrderDetailActivity.class);
        intent.putExtra("id", parts_market_enquiry_id);
        mContext.startActivity(intent);
    }

    public static void actionStart(Context mContext, String parts_market_enquiry_id, boolean isEditable) {
        Intent intent = new Intent(mContext, PartsMarketMineOfferOrderDetailActivity.class);
        intent.putExtra("id", parts_market_enquiry_id);
        intent.putExtra("isEditable", isEditable);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.id = extras.getString("id");
        this.isEditable = extras.getBoolean("isEditable", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_mine_offer_order_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("产品报价单", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        renderView();
    }

    /**
     * 渲染视图
     */
    private void renderView() {
        multiStateView = $(R.id.multi_state_view);
        rvView = $(R.id.rv_view);

        // Runs again on each mode switch, so the third argument carries the previous adapter's
        // model, including local name edits, into the new adapter.
        partsMarketMineOfferOrderDetailAdapter = new PartsMarketMineOfferOrderDetailAdapter(
                PartsMarketMineOfferOrderDetailActivity.this,
                mList,
                partsMarketMineOfferOrderDetailAdapter != null ? partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel() : mOfferOrderModel,
                isEditable
        );
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        rvView.setAdapter(partsMarketMineOfferOrderDetailAdapter);

        // state 1: error view
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLoaded = false;
                loadData();
            }
        });
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLoaded = false;
                loadData();
            }
        });

        txtTotalPriceValue = $(R.id.txt_total_price_value);
        txtEdit = $(R.id.txt_edit, this);
        txtDownload = $(R.id.txt_download, this);
        txtSave = $(R.id.txt_save, this);
        // Every renderView ends with a fetch, so a mode switch also refreshes the list.
        loadData();
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // state 3: loading
        multiStateView.setViewState(3);
        // onTokenFail does nothing, so on a token failure the view stays in the loading state.
        PartsMarketRequestApi.getGoodsEnquiry(this.id, new BaseRequestApi.ResponseMoldel<OfferOrderModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errcode, String errormessage) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(OfferOrderModel responseData) {
                multiStateView.setViewState(0);
                mList.clear();
                // Refilled in place so the adapter, which holds this list, sees the new goods
                // after dataSetChange.
                mList.addAll(responseData.getGoodList());
                if (!isLoaded) {
                    isLoaded = true;
                    // Only the first load after a reset replaces the whole model.
                    partsMarketMineOfferOrderDetailAdapter.setOfferOrderModel(responseData);
                }
                // The total always comes from the server, so after a goods delete the price
                // updates while edited names stay.
                partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().setTotalPrice(responseData.getTotalPrice());
                renderDataView();
                partsMarketMineOfferOrderDetailAdapter.dataSetChange();
            }
        });
    }

    /**
     * 渲染下面的总价和修改状态
     */
    private void renderDataView() {
        if (!StringUtils.isStringEmpty(partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().getTotalPrice())) {
            // Prefixes the currency sign, then styles indices 1 to length so only the digits turn
            // red and 16dp. For example, "120.50" becomes "¥120.50", with spans over indices 1 to
            // 7, and the sign keeps the default style.
            SpannableString priceS = new SpannableString("¥" + partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().getTotalPrice());
            priceS.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color)), 1, priceS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceS.setSpan(new AbsoluteSizeSpan(16, true), 1, priceS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtTotalPriceValue.setText(priceS);
        } else {
            // An empty total clears the label rather than showing a bare currency sign.
            txtTotalPriceValue.setText("");
        }
        // Edit mode shows only save; view mode shows edit and download.
        if (isEditable) {
            txtEdit.setVisibility(View.GONE);
            txtDownload.setVisibility(View.GONE);
            txtSave.setVisibility(View.VISIBLE);
        } else {
            txtEdit.setVisibility(View.VISIBLE);
            txtDownload.setVisibility(View.VISIBLE);
            txtSave.setVisibility(View.GONE);
        }
    }


    @Override
    public void onProductItemAdd(int i, OfferOrderGoodsModel offerOrderGoodsModel) {
        // Mode 0 with the quotation id and an empty goods id opens the goods editor for adding.
        PartsMarketMineOfferAddEditGoodsActivity.actionStart(mContext, 0, id, "");
    }

    @Override
    public void onProductItemClick(int i, OfferOrderGoodsModel offerOrderGoodsModel, boolean isEditAble) {
        // Rows open the editor only when the adapter reports them editable. Mode 1 passes the
        // goods' own quotation id and goods id.
        if (isEditAble) {
            PartsMarketMineOfferAddEditGoodsActivity.actionStart(mContext, 1, offerOrderGoodsModel.getQuotationId(), offerOrderGoodsModel.getId());
        }
    }

    @Override
    public void onProductItemDelete(int i, OfferOrderGoodsModel offerOrderGoodsModel, boolean isEditAble) {
        // The delete is sent at once, with no confirmation here. On success the code posts
        // 91000014 to bus subscribers and reloads directly.
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.deleteEnquiryGoods(offerOrderGoodsModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errcode, String errormessage) {
                mDialog.closeDialog();
                // Shows the server's message unchanged.
                mToast.showMessage(errormessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String r) {
                mToast.showMessage("商品删除成功", Toast.LENGTH_SHORT);
                mDialog.closeDialog();
                EventBus.getDefault().post(new EventCenter<Object>(91000014));
                loadData();
            }
        });
    }

    @Override
    public void onCompanyNameClick(int i, OfferOrderModel offerOrderModel) {
        // The new company name is set only on the adapter's model and shown at once. It reaches
        // the server only when save sends it. The current value or "" is prefilled, and cancel
        // does nothing.
        mDialog.showEtConfirmDialog("修改报价公司",
                "确定",
                "取消",
                StringUtils.isStringEmpty(offerOrderModel.getOfferCompany()) ? "" : offerOrderModel.getOfferCompany(),
                "请填写报价公司",
                new DialogUtil.DialogUtilListener() {
                    @Override
                    public void onConfirmTextClickListener(String content) {
                        partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().setOfferCompany(content);
                        partsMarketMineOfferOrderDetailAdapter.dataSetChange();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {

                    }
                });
    }

    @Override
    public void onClientNameClick(int i, OfferOrderModel offerOrderModel) {
        // Same local-only edit as the company name, for the client name; it is sent with the next
        // save.
        mDialog.showEtConfirmDialog("修改客户名称",
                "确定",
                "取消",
                StringUtils.isStringEmpty(offerOrderModel.getClienteleName()) ? "" : offerOrderModel.getClienteleName(),
                "请填写客户名称",
                new DialogUtil.DialogUtilListener() {
                    @Override
                    public void onConfirmTextClickListener(String content) {
                        partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().setClienteleName(content);
                        partsMarketMineOfferOrderDetailAdapter.dataSetChange();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {

                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 91000008 reloads but keeps the adapter's model. 91000010, which a successful save posts,
        // resets isLoaded so the reload replaces the model. 91000014 reloads only in view mode.
        switch (eventCenter.getEventCode()) {
            case 91000008:
                loadData();
                break;
            case 91000010:
                isLoaded = false;
                loadData();
                break;
            case 91000014:
                if (!isEditable) {
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_edit) {
            // Entering edit mode needs a rebuilt adapter, because the flag is passed only at
            // construction; renderView also reloads.
            this.isEditable = true;
            renderView();
        } else if (view.getId() == R.id.txt_download) {
            // Prompts for an address with an empty prefill and passes the typed text to sendEmail
            // unchecked.
            mDialog.showEtConfirmDialog("发送至我的邮箱",
                    "确定",
                    "取消",
                    "",
                    "请输入邮箱地址",
                    new DialogUtil.DialogUtilListener() {
                        @Override
                        public void onConfirmTextClickListener(String content) {
                            sendEmail(id, content);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
        } else if (view.getId() == R.id.txt_save) {
            if (partsMarketMineOfferOrderDetailAdapter != null) {
                // Save is refused while the adapter's list is empty, and a toast asks for at least
                // one product.
                if (partsMarketMineOfferOrderDetailAdapter.getList().size() <= 0) {
                    mToast.showMessage("请添加至少一件产品", Toast.LENGTH_SHORT);
                    return;
                }
                // Sends the adapter's model fields, so names edited through the dialogs are
                // included.
                saveOrderData(
                        partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().getId(),
                        partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().getRemark(),
                        partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().getOfferCompany(),
                        partsMarketMineOfferOrderDetailAdapter.getOfferOrderModel().getClienteleName()
                );
            }
        }
    }

    /**
     * 发送邮件
     */
    private void sendEmail(String quotationId, String email) {
        mDialog.showLoadingDialog();
        // Requests that the quotation be sent to the given address. The loading dialog is closed
        // on success and on failure, but not on onTokenFail.
        PartsMarketRequestApi.sendExcelEmail(quotationId, email, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errcode, String errormessage) {
                mDialog.closeDialog();
                mToast.showMessage(errormessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String r) {
                mDialog.closeDialog();
                mToast.showMessage("下载成功，请查看邮箱", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveOrderData(String id, String remark, String offerCompany, String clienteleName) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.updateMyEnquiryGoods(id, remark, offerCompany, clienteleName, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errcode, String errormessage) {
                mDialog.closeDialog();
                // The code and message are joined without a separator, for example 500 and "error"
                // show as "500error".
                mToast.showMessage(errcode + errormessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String r) {
                mDialog.closeDialog();
                mToast.showMessage("报价单保存成功", Toast.LENGTH_SHORT);
                // Posts 91000010 before leaving edit mode. renderView then rebuilds the adapter in
                // view mode and reloads.
                EventBus.getDefault().post(new EventCenter<Object>(91000010));
                isEditable = false;
                renderView();
            }
        });
    }


}
