/*
 * Shows the shopping trolley grouped by store and lets the user select products, then either
 * submit an enquiry or, in manage mode, collect or delete them. loadData fetches the cart with
 * PartsMarketRequestApi.getCarts, refills mList (the list the adapter was built with) and asks the
 * adapter to redraw. Selection flags live on the product models. The adapter reports clicks back
 * through the delegate methods, which resync the select-all checkbox and the action buttons.
 * loadData runs again after a successful delete, on either choice in the enquiry dialog, on
 * pull-to-refresh and on an EventCenter event with code 910000051.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartProductModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartStoreListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartStoreModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestGoodsModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineEnquiryOrderActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketShoppingCartAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选购单
 * <p>
 */

public class PartsMarketShoppingTrolleyFragment extends BaseLazyFragment implements View.OnClickListener, PartsMarketShoppingCartAdapter.delegatePartsMarketShoppingCartListener {

    private PtrFrameLayout ptrFrame;
    private VScrollView trolleyScrollView;

    private TextView rightAdministrationTv;
    /**
     * Holds both the label of the top-right button and the current mode: "管理" is normal mode with
     * the enquiry button shown, and "完成" is manage mode with collect and delete shown; onClick
     * compares against these exact strings.
     */
    private String rightText = "管理";

    private MultiStateView msvShoppingCart;

    private AbsoluteRecylerView rvShoppingCart;

    /**
     * Handed to the adapter at construction; loadData clears and refills this same list object and
     * then calls dataSetChange, so the field should not be reassigned to a new list.
     */
    private List<PartsMarketCartStoreModel> mList = new ArrayList<PartsMarketCartStoreModel>();

    private PartsMarketShoppingCartAdapter partsMarketShoppingCartAdapter;

    private PullRefreshAndLoadMoreHelper<PartsMarketShoppingCartAdapter> mPLHelper;

    private TextView txtGetQuote;

    private TextView txtCollect;

    private TextView txtDelete;

    private CheckBox cbxAll;

    /**
     * Mirrors the select-all checkbox. onClick decides the new state from this flag, not from the
     * checkbox, so it must be kept in step by updateCbxAllState and loadData.
     */
    boolean isselect = false;

    public static PartsMarketShoppingTrolleyFragment newInstance() {
        return new PartsMarketShoppingTrolleyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Drops the saved support-fragment state so that recreating the activity does not restore
        // old fragment instances on top of the ones this code builds.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_shopping_trolley;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选购单");
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        $(R.id.title_left_lay, this);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        rightAdministrationTv = (TextView) $(R.id.right_administration_tv, this);
        msvShoppingCart = (MultiStateView) $(R.id.msv_shopping_cart);
        rvShoppingCart = (AbsoluteRecylerView) $(R.id.rv_shopping_cart);
        txtGetQuote = (TextView) $(R.id.txt_get_quote, this);
        txtCollect = (TextView) $(R.id.txt_collect, this);
        txtDelete = (TextView) $(R.id.txt_delete, this);
        trolleyScrollView = (VScrollView) $(R.id.trolley_scroll_view, this);
        // The adapter gets this fragment as its delegate, so product and store clicks come back to
        // onShopStoreItemClick, onShopProductItemClick and onShopStoreItemDelete.
        partsMarketShoppingCartAdapter = new PartsMarketShoppingCartAdapter(getActivity(), mList, this);
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(mContext));
        rvShoppingCart.setAdapter(partsMarketShoppingCartAdapter);
        // Nested scrolling is off so the outer VScrollView does all the scrolling; its refresh
        // callback below is what triggers a reload on pull.
        rvShoppingCart.setNestedScrollingEnabled(false);
        cbxAll = ((CheckBox) $(R.id.cbx_all, this));
        // No checked-change listener is used; the checkbox is handled as a click in onClick, where
        // its state is set explicitly.
        cbxAll.setOnCheckedChangeListener(null);
        trolleyScrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {
        // The first fetch waits until the lazy fragment first becomes visible, not until the views
        // are built.
        loadData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        // Back navigation casts the host to PartsMarketMainTabActivity, so this fragment must only
        // be hosted there or the cast throws.
        if (v.getId() == R.id.title_left_lay) {
            ((PartsMarketMainTabActivity) getActivity()).invokeFinish();
        } else if (v.getId() == R.id.right_administration_tv) {
            // Toggles the mode. Both branches end with handOptionButtonStatus so the newly visible
            // buttons get the right enabled look for the current selection.
            if (rightText.equals("管理")) {
                rightText = "完成";
                rightAdministrationTv.setText(rightText);
                txtGetQuote.setVisibility(View.GONE);
                txtCollect.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
                handOptionButtonStatus();
            } else {
                rightText = "管理";
                rightAdministrationTv.setText(rightText);
                txtGetQuote.setVisibility(View.VISIBLE);
                txtCollect.setVisibility(View.GONE);
                txtDelete.setVisibility(View.GONE);
                handOptionButtonStatus();
            }
        } else if (v.getId() == R.id.cbx_all) {
            // Clicking a CheckBox toggles it by itself; the explicit setChecked here overrides
            // that toggle with the value derived from isselect. For example, with isselect false a
            // click checks the box, sets isselect true and selects every row in the adapter.
            if (isselect) {
                cbxAll.setChecked(false);
                isselect = false;
                partsMarketShoppingCartAdapter.setAllselect(false);
                handOptionButtonStatus();
            } else {
                cbxAll.setChecked(true);
                isselect = true;
                partsMarketShoppingCartAdapter.setAllselect(true);
                handOptionButtonStatus();
            }
        } else if (v.getId() == R.id.txt_get_quote) {  // 询价
            // Sends only the selected products, grouped by store. The enquiry button is disabled
            // by handOptionButtonStatus when nothing is selected, so an empty list is not normally
            // sent from here.
            List<ParsMarketRequestStoreModel> listCount = collectionData();
            mDialog.showLoadingDialog();
            PartsMarketRequestApi.addEnquiry(listCount, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    mDialog.closeDialog();
                    mToast.showMessage(responseString, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(String bean) {
                    mDialog.closeDialog();
                    handleAddEnquiryMessage();
                }
            });


        } else if (v.getId() == R.id.txt_collect) {
            // Collect takes the flat list of selected goods ids and makes the request only when at
            // least one is selected; the ids are joined with ',' by StringUtils.connectJoins
            // before sending.
            List<String> listCount = collectioProductsnData();
            if (listCount != null && listCount.size() > 0) {// 有选中的
                mDialog.showLoadingDialog();
                PartsMarketRequestApi.collectAddordelete(StringUtils.connectJoins("", listCount, ','), "0",
                        new BaseRequestApi.ResponseMoldel<BaseModel>() {
                            @Override
                            public void onTokenFail() {

                            }

                            @Override
                            public void onFailure(int statusCode, String responseString) {
                                mDialog.closeDialog();
                                mToast.showMessage(responseString, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onSuccess(BaseModel bean) {
                                mDialog.closeDialog();
                                // A successful collect does not reload the cart, so the selection
                                // stays as it was.
                                mToast.showMessage("收藏成功", Toast.LENGTH_SHORT);
                            }
                        });
            }
        } else if (v.getId() == R.id.txt_delete) {
            // The selected ids are read when the user confirms, not when the button is tapped.
            mDialog.showConfirmDialog(null, "是否确认删除选中的商品", new Runnable() {
                @Override
                public void run() {
                    List<String> listCount = collectioProductsnData();
                    deleteShoppingCartData(listCount);

                }
            });

        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only this event code triggers a reload; other events go to the base class alone.
        if (eventCenter.getEventCode() == 910000051) {
            refreshData();
        }
    }

    /**
     * Shared by the bulk delete button and by store-level delete. The ids are joined with ',' and
     * sent in one request, and on success the cart is fetched again so rows and selection come
     * from the server.
     */
    private void deleteShoppingCartData(List<String> listCount) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.getCartDelete(StringUtils.connectJoins("", listCount, ','), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                mDialog.closeDialog();
                mToast.showMessage(responseString, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String bean) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                loadData();

            }
        });
    }

    /**
     * After a successful enquiry, asks whether to open the enquiry orders screen. Both choices
     * reload the cart so the list reflects the submission; the confirm choice also opens
     * PartsMarketMineEnquiryOrderActivity with the "enquirying" argument.
     */
    private void handleAddEnquiryMessage() {
        mDialog.showConfirmDialog("提示", "查看", getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_red_color),
                "取消", getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_content_color),
                "你已成功提交，商家报价信息可以在个人中心-商家报价中查看", new Runnable() {
                    @Override
                    public void run() {
                        PartsMarketMineEnquiryOrderActivity.actionStart(getActivity(), "enquirying");
                        loadData();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        //当点击取消的时候回调
                        loadData();
                        mDialog.closeDialog();
                    }
                });
    }

    /**
     * @return 返回查询集合
     */
    private List<String> collectioProductsnData() {
        // Returns the goods ids of every selected product across all stores in list order; it
        // returns an empty list, never null, when mList is empty or nothing is selected.
        List<String> listCount = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                PartsMarketCartStoreModel cartStoreModel = mList.get(i);
                ParsMarketRequestStoreModel storeModel = new ParsMarketRequestStoreModel();

                for (int j = 0; j < cartStoreModel.getList().size(); j++) {
                    if (cartStoreModel.getList().get(j).isSelected()) {
                        listCount.add(cartStoreModel.getList().get(j).getGoods_id());
                    }
                }
            }

        }
        return listCount;
    }

    /**
     * Builds one request model per store that has at least one selected product, with that
     * product's remark, id and quantity. For example, store A with products 1 (selected) and 2
     * (not) plus store B with only product 3 (not) yields one store entry with a single goods
     * entry for product 1, and store B is left out.
     */
    private List<ParsMarketRequestStoreModel> collectionData() {
        List<ParsMarketRequestStoreModel> listCount = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                PartsMarketCartStoreModel cartStoreModel = mList.get(i);
                ParsMarketRequestStoreModel storeModel = new ParsMarketRequestStoreModel();
                List<ParsMarketRequestGoodsModel> goodsList = new ArrayList<>();
                for (int j = 0; j < cartStoreModel.getList().size(); j++) {
                    if (cartStoreModel.getList().get(j).isSelected()) {
                        ParsMarketRequestGoodsModel goodsModel = new ParsMarketRequestGoodsModel();
                        goodsModel.setBuyerDescription(cartStoreModel.getList().get(j).getRemark());
                        goodsModel.setGoodsId(cartStoreModel.getList().get(j).getGoods_id());
                        goodsModel.setNumber(cartStoreModel.getList().get(j).getNumber());
                        goodsList.add(goodsModel);
                    }
                }
                // Stores without a selected product are skipped, so the request never carries a
                // store with an empty goods list.
                if (goodsList.size() > 0) {
                    storeModel.setStoreId(cartStoreModel.getSid());
                    storeModel.setGoodsList(goodsList);
                    listCount.add(storeModel);
                }
            }

        }
        return listCount;
    }

    /**
     * Runs after every store or product click. It hides the keyboard, then takes the select-all
     * state from the adapter, so selecting the last unselected product ticks the box and
     * deselecting any product clears it.
     */
    private void updateCbxAllState() {
        hideSoft();

        isselect = partsMarketShoppingCartAdapter.isAllSelected();
        cbxAll.setChecked(isselect);
        handOptionButtonStatus();
    }

    public void hideSoft() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active, using the activity's decor view
        // token so it works whichever view holds focus.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        }
    }

    /**
     * All three action buttons share one enabled state, taken from whether the adapter has any
     * selection. Only the background drawable changes between the two states; the text colour is
     * set to the same value in both branches.
     */
    private void handOptionButtonStatus() {
        if (partsMarketShoppingCartAdapter.hasSelected()) {
            txtGetQuote.setEnabled(true);
            txtGetQuote.setBackgroundResource(R.drawable.pars_market_rec_cir_red_drawable);
            txtGetQuote.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtCollect.setEnabled(true);
            txtCollect.setBackgroundResource(R.drawable.parts_market_cir_left_gradient_red_yellow_drawable);
            txtCollect.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtDelete.setEnabled(true);
            txtDelete.setBackgroundResource(R.drawable.parts_market_cir_right_gradient_red_yellow_drawable);
            txtDelete.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

        } else {
            txtGetQuote.setEnabled(false);
            txtGetQuote.setBackgroundResource(R.drawable.parts_market_rec_cir_red_gray_drawable);
            txtGetQuote.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtCollect.setEnabled(false);
            txtCollect.setBackgroundResource(R.drawable.parts_market_cir_left_gradient_trans_red_yellow_drawable);
            txtCollect.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

            txtDelete.setEnabled(false);
            txtDelete.setBackgroundResource(R.drawable.parts_market_cir_right_gradient_trans_red_yellow_drawable);
            txtDelete.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));

        }
    }

    /**
     * A store-level tick can change the selection of that store's products, so the select-all box
     * and buttons are recomputed.
     */
    @Override
    public void onShopStoreItemClick(PartsMarketCartStoreModel partsMarketStoreModel, int position) {
        updateCbxAllState();
    }

    @Override
    public void onShopProductItemClick(PartsMarketCartProductModel partsMarketProductModel, int position) {
        updateCbxAllState();
    }

    @Override
    public void onShopStoreItemDelete(final PartsMarketCartStoreModel partsMarketStoreModel, int position) {
        // After confirmation, deletes every product of the store, selected or not, through the
        // same request as the bulk delete.
        mDialog.showConfirmDialog(null, "是否确认删除，删除后该店铺下选购单的商品一并删除", new Runnable() {
            @Override
            public void run() {
                List<String> listCount = new ArrayList<>();
                for (int i = 0; i < partsMarketStoreModel.getList().size(); i++) {
                    listCount.add(partsMarketStoreModel.getList().get(i).getGoods_id());

                }
                deleteShoppingCartData(listCount);
            }
        });
    }

    /**
     * Public hook for the host activity to set this tab's status bar colours and dark status bar
     * mode when switching to it.
     */
    public void refreshUi(Activity activity) {
        StatusBarUtil.setStatusBarColor(activity, R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(activity);
    }

    /**
     * Public entry point for outside callers and the event handler; it does the same as loadData.
     */
    public void refreshData() {
        loadData();
    }

    public void loadData() {
        // The full-screen loading state is shown only when the adapter has no rows, so a refresh
        // of an already filled cart keeps the current content visible.
        if (partsMarketShoppingCartAdapter.getList().size() <= 0) {
            msvShoppingCart.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        PartsMarketRequestApi.getCarts(new BaseRequestApi.ResponseMoldel<PartsMarketCartStoreListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // On failure the select-all box is cleared and the pull-to-refresh indicator
                // stopped. The error view is shown with both retry targets wired to loadData
                // again.
                cbxAll.setChecked(false);
                trolleyScrollView.stopRefresh();
                msvShoppingCart.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvShoppingCart.setErrorView(R.drawable.parts_market_error_wifi);
                msvShoppingCart.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
                msvShoppingCart.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            }

            @Override
            public void onSuccess(PartsMarketCartStoreListModel bean) {
                // Any successful load resets select-all, since the models in the new list come
                // from the server response.
                isselect = false;
                cbxAll.setChecked(false);
                trolleyScrollView.stopRefresh();
                // A null or empty list clears the shown rows, hides the manage button and shows
                // the empty state. The early return keeps the content state from being set.
                if (bean.getList() == null || bean.getList().size() <= 0) {
                    mList.clear();
                    partsMarketShoppingCartAdapter.dataSetChange();
                    handOptionButtonStatus();
                    rightAdministrationTv.setVisibility(View.GONE);
                    msvShoppingCart.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    msvShoppingCart.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无选购单");
                    return;
                }
                // The same list object is refilled before dataSetChange and before the button
                // state is recomputed, so hasSelected reads the new rows.
                mList.clear();
                mList.addAll(bean.getList());
                partsMarketShoppingCartAdapter.dataSetChange();
                msvShoppingCart.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                handOptionButtonStatus();
                // The manage button is shown again once there is something to manage, undoing the
                // hide from the empty branch.
                rightAdministrationTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }

}
