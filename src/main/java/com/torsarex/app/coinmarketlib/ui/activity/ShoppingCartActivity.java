/*
 * Shows the user's shopping cart as a paged list and lets them pick items, change quantities,
 * delete items and go on to checkout. Cart pages come from CoinMarketRequestApi.getMyCartPageList
 * through PullRefreshAndLoadMoreHelper into CartListAdapter, which holds both the shown items and
 * the selection list. Every quantity edit or delete is sent to the server first and then reloads
 * the list from page 1. The coin balance is loaded separately, and checkout is blocked until that
 * load succeeds and the selected cost is no more than the balance. A broadcast with finishAction
 * closes the screen from elsewhere.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.coinmarketlib.model.ListCartItemModel;
import com.torsarex.app.coinmarketlib.model.ListGoldRecordModel;
import com.torsarex.app.coinmarketlib.model.ShoppingCartId;
import com.torsarex.app.coinmarketlib.ui.adapter.CartListAdapter;
import com.torsarex.app.coinmarketlib.ui.widgets.UnitTrans;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShoppingCartActivity extends BaseActivity {
    private TextView coinTotal;
    private TextView coinCost;
    private RecyclerView cartList;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    /**
     * Backing list handed to CartListAdapter in initRecycleView; all later reads go through
     * adapter.getList() instead of this field.
     */
    private List<CartItemModel> mData = new ArrayList<>();
    private CartListAdapter adapter;
    /**
     * Intent action that finishRecever listens for; any component sending a broadcast with this
     * action closes this screen.
     */
    public static final String finishAction = "finish_action";
    private Button goPay;
    private RelativeLayout pay_layout;
    private RelativeLayout coin_rl;
    /**
     * Mirrors the all-select checkbox so its click handler knows which way to toggle; kept in step
     * by the handler messages and by the checkbox click itself.
     */
    private boolean allCheckStatus = false;
    /**
     * Message codes for handler: IS_ALL_CHECKED ticks the all-select checkbox and DENY_ALL_CHECKED
     * unticks it.
     */
    private static final int IS_ALL_CHECKED = 3;
    private static final int DENY_ALL_CHECKED = 4;
    private PullRefreshAndLoadMoreHelper mHelper;
    private static final String PAGE_SIZE = "20";
    private static final String TAG = ShoppingCartActivity.class.getSimpleName();

    /**
     * Page most recently requested by loadCart, parsed from its pageNum argument; the edit and
     * select-all paths pass it back to mHelper.loadingSuccess.
     */
    private int currentPage = 1;
    private PopupWindow changeCountWindow;
    /**
     * Adapter position whose count the popup is editing; stays -1 until onChooseCountClick sets
     * it.
     */
    int changeCountPosition = -1;
    private RelativeLayout activity_shopping_cart;
    EditText window_count;
    private Button goDelete;
    private CheckBox allSelectCb;
    private View line;

    /**
     * Builds the quantity popup once, so onChooseCountClick only has to fill in the number and
     * show it. Confirm accepts 1 to 98 (checked as greater than 0 and less than 100), writes the
     * new count into the item, and then sends it with doEdit.
     */
    private void initCountWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_count, null, false);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button confirm = (Button) view.findViewById(R.id.confirm);
        window_count = (EditText) view.findViewById(R.id.count);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCountWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text; an empty field goes to the second toast and nothing is sent.
                String countView = window_count.getText().toString().trim();
                if (!TextUtils.isEmpty(countView)) {
                    int countCurrentInt = Integer.parseInt(countView);
                    if (countCurrentInt > 0 && countCurrentInt < 100) {
                        // Guards against the list having been reloaded to fewer items while the
                        // popup was open.
                        if (changeCountPosition < adapter.getList().size()) {
                            String countOld = adapter.getList().get(changeCountPosition).getCount();
                            if (!TextUtils.isEmpty(countOld)) {
                                int oldCountInt = Integer.parseInt(countOld);
                                // The new count is written locally before the request; doEdit puts
                                // oldCountInt back if the server rejects it, e.g. old 3, typed 5,
                                // request fails, row shows 3 again.
                                adapter.getList().get(changeCountPosition).setCount(String.valueOf(countCurrentInt));
                                List<ShoppingCartId> editList = generateEditItem(changeCountPosition);
                                doEdit(editList, changeCountPosition, oldCountInt);
                            }
                            changeCountWindow.dismiss();
                        }

                    } else {
                        mToast.showMessage("数量只能在0~99之间！", Toast.LENGTH_SHORT);
                    }
                } else {
                    mToast.showMessage("数量不能为空！", Toast.LENGTH_SHORT);
                }
            }
        });
        // Popup size is set in dp and converted to pixels, 285 by 130 dp, so it is the same
        // physical size on all screen densities.
        int popWindowWidth = UnitTrans.dip2px2(this, 285);
        int popWindowHeight = UnitTrans.dip2px2(this, 130);
        changeCountWindow = new PopupWindow(view, popWindowWidth, popWindowHeight);
        changeCountWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        changeCountWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A focusable popup lets its EditText take keyboard input and makes an outside touch
        // dismiss it.
        changeCountWindow.setFocusable(true);
        // showing the popup dims the window to 0.5; restoring alpha here covers both buttons and
        // outside taps.
        changeCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole activity window's alpha; 1f is fully opaque, 0.5f is the dimmed state used
     * while the popup shows.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Created on the main thread, so messages from onCheckBoxClick update the all-select checkbox
     * on the UI thread after the current click handling finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IS_ALL_CHECKED:
                    allSelectCb.setChecked(true);
                    allCheckStatus = true;
                    break;
                case DENY_ALL_CHECKED:
                    allSelectCb.setChecked(false);
                    allCheckStatus = false;
                    break;
            }
        }
    };
    /**
     * Set in onStop so onResume can tell a return from another screen, such as product detail or
     * order confirmation, from the first start.
     */
    private boolean isResume = false;
    /**
     * Becomes true only after loadCoin succeeds; the pay button refuses to check out until then,
     * because coinTotal would not yet hold a number.
     */
    private boolean coinLoaded = false;
    private IntentFilter filter;
    /**
     * Closes this screen when a finishAction broadcast arrives; registered at the end of
     * initViewsAndEvents and unregistered in onDestroy.
     */
    private BroadcastReceiver finishRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * On each return after onStop the cart is reloaded from page 1, so changes made elsewhere,
     * such as an order placed from the cart, show up; the flag is then cleared so a resume with no
     * stop in between does not reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            mHelper.resetView();
            mHelper.loadingStart(1);
            isResume = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on initViewsAndEvents having reached registerReceiver.
        unregisterReceiver(finishRecever);
    }

    /**
     * Navigation goes by the ARouter route path with the bundle as extras; the context argument is
     * not used.
     */
    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance().build("/CoinmarketLib/ShoppingCartActivity").with(bundle).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Wires the views, the edit toggle, the delete and pay buttons, the empty and fail states and
     * the all-select checkbox, then starts the first cart and coin loads. The pay bar, title
     * action, state view and divider start hidden and are shown only once loadCart gets a
     * non-empty first page.
     */
    @Override
    protected void initViewsAndEvents() {
        coinTotal = $(R.id.coin_total);
        coinCost = $(R.id.coin_cost);
        line = $(R.id.line);
        activity_shopping_cart = $(R.id.activity_shopping_cart);
        coin_rl = $(R.id.coin_rl);
        pay_layout = $(R.id.pay_layout);
        initCountWindow();
        // The edit toggle keeps no flag of its own: the current title text, edit or edit_done,
        // decides which way it switches.
        mTitleBarView.setRightText(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String titleRightText = mTitleBarView.getRightText().toString();
                if (TextUtils.equals(titleRightText, getString(R.string.edit))) {
                    goPay.setVisibility(View.GONE);
                    coin_rl.setVisibility(View.GONE);
                    goDelete.setVisibility(View.VISIBLE);
                    mTitleBarView.setRightText(getString(R.string.edit_done));
                    // Edit mode swaps the pay button and coin row for the delete button, and
                    // loadingSuccess redraws the current items so each row picks up the new mode.
                    adapter.setEditView(true);
                    mHelper.loadingSuccess(adapter.getList(), currentPage);
                } else if (TextUtils.equals(titleRightText, getString(R.string.edit_done))) {
                    adapter.setEditView(false);
                    goPay.setVisibility(View.VISIBLE);
                    coin_rl.setVisibility(View.VISIBLE);
                    goDelete.setVisibility(View.GONE);
                    mTitleBarView.setRightText(getString(R.string.edit));
                    /** 退出编辑状态后重新加载列表以刷新条目显示 */
                    mHelper.loadingSuccess(adapter.getList(), 1);
                }
            }
        });
        initTitleBar(mTitleBarView, getString(R.string.shopping_cart), true);
        // Delete works on the adapter's selection list and asks for confirmation before any
        // request is sent.
        goDelete = $(R.id.go_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    if (adapter.getSelectList().isEmpty()) {
                        mToast.showMessage(getString(R.string.please_select_a_cart_item), Toast.LENGTH_SHORT);
                    } else {

                        // Only shopping cart ids are sent for deletion; getSelectedShoppingIds
                        // leaves out counts.
                        mDialog.showConfirmDialog(getString(R.string.go_delete), getString(R.string.true_about_delete), new Runnable() {
                            @Override
                            public void run() {
                                doDelete(getSelectedShoppingIds(adapter.getSelectList()));
                            }
                        });
                    }
                }
            }
        });
        // Checkout checks run in order: something selected, balance loaded, then cost not above
        // balance.
        goPay = $(R.id.go_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getSelectList().size() == 0) {
                    mToast.showMessage(getString(R.string.please_select_a_cart_item), Toast.LENGTH_SHORT);
                } else if (!coinLoaded) {
                    // With no balance yet, the toast is shown and a new balance load starts; the
                    // user has to tap again after it succeeds.
                    mToast.showMessage("网络异常", Toast.LENGTH_SHORT);
                    loadCoin("0", "1", "20");
                } else {
                    // Both sides are parsed from the on-screen text, e.g. cost 120 against balance
                    // 100 is refused, while 100 against 100 goes through.
                    if (Integer.parseInt(coinCost.getText().toString().trim()) > Integer.parseInt(coinTotal.getText().toString().trim())) {
                        mToast.showMessage("您的账户金币不足", Toast.LENGTH_SHORT);
                    } else {
                        // The selected items' current counts are saved to the server before the
                        // order screen opens, so the order matches what the cart shows.
                        List<ShoppingCartId> selectAllItem = generateSelectAll();
                        CoinMarketRequestApi.updateShoppingCartProductAmount(new Gson().toJson(selectAllItem), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {
                                //JsonArrayObject数组对象
                                Type type = new TypeToken<ArrayList<CartItemModel>>() {
                                }.getType();
                                // The selected items go to ConfirmOrderActivity as a JSON array
                                // under select_cart_list, and the cost goes as an int under
                                // calculate_money.
                                String selectListJson = new Gson().toJson(adapter.getSelectList(), type);
                                Bundle bundle = new Bundle();
                                bundle.putString("select_cart_list", selectListJson);
                                bundle.putInt("calculate_money", Integer.parseInt(coinCost.getText().toString().trim()));
                                ConfirmOrderActivity.actionStart(ShoppingCartActivity.this, bundle);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mToast.showMessage(msg, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onTokenFail() {
                                mToast.showMessage("网络异常", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                }
            }
        });

        multiStateView = $(R.id.multi_state_view);
        // View 2 of multiStateView holds the just_around button that closes the screen; state 2 is
        // also the one loadCart sets when the cart has no items.
        multiStateView.getView(2).findViewById(R.id.just_around).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Retry on view 1 sets state 3 and loads page 1 again directly rather than through
        // mHelper.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the request so the state view changes straight away rather than after
                // the response.
                multiStateView.setViewState(3);
                loadCart(String.valueOf(1), PAGE_SIZE);
            }
        });
        ptrFrame = $(R.id.ptr_frame);
        cartList = $(R.id.cart_list);
        initRecycleView();

        // Toggles on allCheckStatus rather than the checkbox's own checked state, then redraws the
        // list so every row's checkbox matches.
        allSelectCb = $(R.id.all_select_cb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allCheckStatus) {
                    //所有的选中
                    selectAll(true);
                    mHelper.loadingSuccess(adapter.getList(), currentPage);
                    allCheckStatus = true;
                } else {
                    selectAll(false);
                    mHelper.loadingSuccess(adapter.getList(), currentPage);
                    allCheckStatus = false;
                }
            }
        });

        // The cart and the coin balance load in parallel; the coin call asks for amount type "0",
        // page 1, 20 rows, and only the pay total from its response is used.
        loadCart("1", PAGE_SIZE);
        loadCoin("0", "1", "20");
        // The receiver is registered last, and onDestroy depends on this step having run.
        filter = new IntentFilter();
        filter.addAction(finishAction);
        registerReceiver(finishRecever, filter);
        // Hidden until loadCart gets items, so an empty cart never shows the pay bar, edit action
        // or divider.
        pay_layout.setVisibility(View.GONE);
        mTitleBarView.setRightVisibility(View.GONE);
        multiStateView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Creates the adapter over mData and handles its four row callbacks, then attaches the
     * pull-to-refresh and load-more helper, which calls loadCart with each page it needs.
     */
    private void initRecycleView() {
        adapter = new CartListAdapter(mContext, mData, cartList);
        adapter.setCartListAdapterListenerListener(new CartListAdapter.CartListAdapterListener() {
            @Override
            public void onChooseCountClick(int changeCountPosition, int number) {
                // Saved on the activity so the popup's confirm handler knows which row to update.
                ShoppingCartActivity.this.changeCountPosition = changeCountPosition;
                // Prefilled with the row's current count and fully selected, so typing replaces
                // it.
                window_count.setText("" + number);
                window_count.selectAll();
                // Centered over the root layout; the dimming is undone by the popup's dismiss
                // listener.
                changeCountWindow.showAtLocation(activity_shopping_cart, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
                // The keyboard is toggled 200 ms later from a Timer thread, after the popup has
                // been shown, and the timer cancels itself after that one run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInputFromWindow(window_count.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
                        timer.cancel();
                    }

                }, 200);
            }

            // Opens product detail only outside edit mode and only for a position still in the
            // list.
            @Override
            public void onItemClick(int position) {
                if (!adapter.getEditStatus()) {
                    if (position < adapter.getList().size()) {
                        CartItemModel cartItemModel = adapter.getList().get(position);
                        onCartItemClick(cartItemModel);

                    }
                } else {
                    mToast.showMessage("请先退出编辑状态，在进入商品详情", Toast.LENGTH_SHORT);
                }
            }

            // Records the new selection on the row, recomputes the cost shown from the adapter's
            // selection list, and updates the all-select checkbox through handler messages.
            @Override
            public void onCheckBoxClick(int position, boolean isSelected) {
                if (position < adapter.getList().size()) {
                    adapter.getList().get(position).setSelected(isSelected);
                    String shoppingId = adapter.getList().get(position).getId();
                    ShoppingCartId awardId = new ShoppingCartId();
                    awardId.setShoppingCartId(shoppingId);
                    if (isSelected) {
                        // E.g. selected items with totalConsumePoint 30 and 50 show a cost of 80.
                        coinCost.setText(String.valueOf(getAllCheckedValue()));
                        // IS_ALL_CHECKED is sent only when the selection count equals the list
                        // count.
                        if (checkIfAllChecked())
                            handler.obtainMessage(IS_ALL_CHECKED).sendToTarget();
                    } else {
                        coinCost.setText(String.valueOf(getAllCheckedValue()));
                        // Any uncheck clears the all-select checkbox.
                        handler.obtainMessage(DENY_ALL_CHECKED).sendToTarget();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Count change made on the row itself rather than in the popup: same write, send and
            // roll back steps as the popup confirm, but with no 1 to 98 range check here.
            @Override
            public void onChooseCountViewEdit(int changeCountPosition, int number, boolean isEdit) {
                //代表编辑状态
                if (changeCountPosition < adapter.getList().size()) {
                    String countOld = adapter.getList().get(changeCountPosition).getCount();
                    if (!TextUtils.isEmpty(countOld)) {
                        int oldCountInt = Integer.parseInt(countOld);
                        adapter.getList().get(changeCountPosition).setCount(String.valueOf(number));
                        List<ShoppingCartId> editList = generateEditItem(changeCountPosition);
                        doEdit(editList, changeCountPosition, oldCountInt);
                    }

                }
            }
        });
        // Page requests from pull-to-refresh, load-more and loadingStart all end in loadCart with
        // the helper's page number and the fixed page size of 20.
        mHelper = new PullRefreshAndLoadMoreHelper<CartItemModel>(mContext, cartList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadCart(String.valueOf(pageNum), PAGE_SIZE);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailView(multiStateView);
        mHelper.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Maps the selected items to id-only entries, in selection order, for the delete request.
     */
    private List<ShoppingCartId> getSelectedShoppingIds(ArrayList<CartItemModel> selectList) {
        List<ShoppingCartId> ids = new ArrayList<>();
        for (CartItemModel model : selectList) {
            ShoppingCartId id = new ShoppingCartId();
            id.setShoppingCartId(model.getId());
            ids.add(id);
        }
        return ids;
    }

    /**
     * Compares sizes only, so an empty list with an empty selection also counts as all checked.
     */
    private boolean checkIfAllChecked() {
        int selectListSize = adapter.getList().size();
        int selectedListSize = adapter.getSelectList().size();
        if (selectListSize == selectedListSize)
            return true;
        else
            return false;
    }

    /**
     * Selecting adds every item not already in the selection list, so nothing is added twice;
     * clearing resets each item's flag and both of the adapter's selection stores.
     */
    private void selectAll(boolean allChecked) {
        if (allChecked) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                CartItemModel cartItemModel = adapter.getList().get(i);
                // contains relies on CartItemModel equality to spot items already selected.
                if (adapter.getSelectList().contains(cartItemModel)) {
                    continue;
                }
                adapter.getList().get(i).setSelected(true);
                String shoppingId = adapter.getList().get(i).getId();
                ShoppingCartId awardId = new ShoppingCartId();
                awardId.setShoppingCartId(shoppingId);
                adapter.getSelectList().add(cartItemModel);
            }
        } else {
            // Each item's flag is cleared as well as the selection list, so rows drawn afterwards
            // show unchecked.
            for (int i = 0; i < adapter.getList().size(); i++) {
                adapter.getList().get(i).setSelected(false);
            }
            adapter.clearAllSelecedMap();
            adapter.getSelectList().clear();

        }
    }

    private List<ShoppingCartId> generateEditAll() {
        List<ShoppingCartId> ids = new ArrayList<>();
        int size = adapter.getList().size();
        for (int i = 0; i < size; i++) {
            String shoppingId = adapter.getList().get(i).getId();
            ShoppingCartId awardId = new ShoppingCartId();
            awardId.setShoppingCartId(shoppingId);
            awardId.setCount(adapter.getList().get(i).getCount());
            ids.add(awardId);
        }
        return ids;
    }

    /**
     * 将选中的购物车条目转换为提交用的数据实体
     */
    public List<ShoppingCartId> generateSelectAll() {
        // Each entry pairs a cart id with its current count as a string, in the order of the
        // adapter's selection list; checkout sends this list as JSON.
        List<ShoppingCartId> ids = new ArrayList<>();
        for (CartItemModel cartItemModel : adapter.getSelectList()) {
            String shoppingId = cartItemModel.getId();
            String number = cartItemModel.getCount();
            ShoppingCartId awardId = new ShoppingCartId();
            awardId.setShoppingCartId(shoppingId);
            awardId.setCount(number);
            ids.add(awardId);
        }
        return ids;
    }

    /**
     * Returns a one-element list for a valid position and an empty list otherwise, matching the
     * array format the update endpoint takes.
     */
    private List<ShoppingCartId> generateEditItem(int position) {
        List<ShoppingCartId> ids = new ArrayList<>();
        if (position < adapter.getList().size()) {
            CartItemModel cartItemModel = adapter.getList().get(position);
            String shoppingId = cartItemModel.getId();
            String number = cartItemModel.getCount();
            ShoppingCartId awardId = new ShoppingCartId();
            awardId.setShoppingCartId(shoppingId);
            awardId.setCount(number);
            ids.add(awardId);
        }
        return ids;
    }

    /**
     * Sends the ids as a JSON array; the list is reloaded only on success, and either failure
     * callback just shows the delete failed message.
     */
    private void doDelete(List<ShoppingCartId> idjj) {
        String awardIds = new Gson().toJson(idjj);
        CoinMarketRequestApi.deleteShoppingCart(awardIds, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                mToast.showMessage(getString(R.string.delete_success), Toast.LENGTH_SHORT);
                //重新加载
                mHelper.resetView();
                // loadingStart(1) reloads from the first page, so items that were deleted drop out
                // even if they sat on later pages.
                mHelper.loadingStart(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(getString(R.string.delete_failed), Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
                mToast.showMessage(getString(R.string.delete_failed), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * A loading dialog covers the request and is closed in every callback. On success the list
     * reloads from page 1; on either failure the row's count is put back to oldCount so it matches
     * the server again.
     */
    private void doEdit(List<ShoppingCartId> editItem, int position, int oldCount) {
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.updateShoppingCartProductAmount(new Gson().toJson(editItem), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                //重新加载
                mHelper.resetView();
                mHelper.loadingStart(1);
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
                // Rolls back only the one row at position; the rest of the list is left as it was.
                adapter.updateNumber(position, oldCount);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {
                mToast.showMessage(getString(R.string.edit_failed), Toast.LENGTH_SHORT);
                mToast.showMessage(getString(R.string.edit_failed), Toast.LENGTH_SHORT);
                adapter.updateNumber(position, oldCount);
                mDialog.closeDialog();
            }
        });
    }

    /**
     * Opens product detail with the item's award product serialized to JSON under detail_data.
     */
    private void onCartItemClick(CartItemModel cartItemModel) {
        AwardProductModel awardProductModel = cartItemModel.getAwardProduct();
        Type type = new TypeToken<AwardProductModel>() {
        }.getType();
        String awardProductModejj = new Gson().toJson(awardProductModel, type);
        Bundle bundle = new Bundle();
        bundle.putString("detail_data", awardProductModejj);
        ProductDetailActivity.actionStart(ShoppingCartActivity.this, bundle);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Loads one cart page. A null list, or an empty first page, counts as an empty cart: the
     * content stays hidden and a dialog offers to leave. Otherwise the page goes to mHelper and
     * the content is shown. Either way the cost is recomputed from the current selection.
     */
    private void loadCart(String pageNum, String pageSize) {
        // Saved before the request is sent, so currentPage holds the requested page even if the
        // call fails.
        currentPage = Integer.parseInt(pageNum);
        CoinMarketRequestApi.getMyCartPageList(pageNum, pageSize, new BaseRequestApi.ResponseMoldel<ListCartItemModel>() {
            @Override
            public void onSuccess(ListCartItemModel data) {
                List<CartItemModel> list = data.getList();
                int pageCount = data.getPageCount();
                // This local holds the page the server reports and hides the field of the same
                // name; it is only used for the empty-cart check.
                int currentPage = data.getCurrentPage();
                // An empty later page does not count as an empty cart; it falls through to
                // loadingSuccess like any other page.
                if (list == null || (list.size() == 0 && currentPage == 1)) {
                    //无数据....
                    multiStateView.setViewState(2);
                    pay_layout.setVisibility(View.GONE);
                    mTitleBarView.setRightVisibility(View.GONE);
                    multiStateView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    mDialog.showConfirmDialog(null, "您还没有添加任何商品到购物车，先去逛逛~", new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    // The second argument here is the total page count from the response.
                    mHelper.loadingSuccess(list, pageCount);
                    pay_layout.setVisibility(View.VISIBLE);
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                    multiStateView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
                // Recomputed on every successful load, so the shown cost follows whatever
                // selection the adapter keeps across the reload.
                int total = getAllCheckedValue();
                coinCost.setText(String.valueOf(total));
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
                mHelper.loadingFail("onTokenFail");
            }
        });
    }

    /**
     * Sums totalConsumePoint over the selected items; an empty selection gives 0.
     */
    private int getAllCheckedValue() {
        List<CartItemModel> cartItemModels = adapter.getSelectList();
        int total = 0;
        for (CartItemModel cartItemModel : cartItemModels) {
            String consumePointCount = cartItemModel.getTotalConsumePoint();
            // Each value is parsed as an int, so the total is only as good as the strings the
            // server returns.
            total = total + Integer.parseInt(consumePointCount);
        }
        return total;
    }

    /**
     * 加载积分数
     */
    private void loadCoin(String amountType, String pageNum, String pageSize) {
        // On success the pay field becomes the balance text and checkout is allowed; on failure
        // coinLoaded stays as it was and only a toast is shown.
        CoinMarketRequestApi.getMyGoldRecordListForApp(amountType, pageNum, pageSize, new BaseRequestApi.ResponseMoldel<ListGoldRecordModel>() {
            @Override
            public void onSuccess(ListGoldRecordModel data) {
                // coinTotal holds this text as returned, and the pay button later parses it as an
                // int.
                String total = data.getPay();
                coinTotal.setText(total);
                coinLoaded = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
                mToast.showMessage("网络异常", Toast.LENGTH_SHORT);
            }
        });
    }
}
