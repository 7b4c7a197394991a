/*
 * Shows a paged list of award products that can be filtered by catalog from a dropdown popup and
 * sorted by consumption or by coin, in either direction. Each filter or sort change resets the
 * paging helper and reloads page 1 through loadProduct. The helper asks for later pages through
 * the same method, using the shared currentCatalog and currentOrder fields, so load-more keeps the
 * active filter and order. Catalogs are fetched once when the popup is built, and an "all" entry
 * is put in front of them. A broadcast with action "finish_action" closes the screen.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.torsarex.app.coinmarketlib.model.CatalogModel;
import com.torsarex.app.coinmarketlib.model.ListAwardProductModel;
import com.torsarex.app.coinmarketlib.model.ListCatalogModel;
import com.torsarex.app.coinmarketlib.ui.adapter.AwardProductAdapter;
import com.torsarex.app.coinmarketlib.ui.adapter.CatalogAdapter;
import com.torsarex.app.coinmarketlib.ui.widgets.UnitTrans;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 实物列表
 */
public class ProductListActivity extends BaseActivity {

    /**
     * Page size is sent as the string "20" on every product request, whether it is a first load or
     * a load-more.
     */
    private static final String PAGE_SIZE = "20";
    /**
     * Order codes passed as the order argument of getAwardProductPageList. currentOrder always
     * holds one of these four, and both sort click handlers move it between them.
     */
    private static final String CONSUME_ASC = "3";
    private static final String CONSUME_DESC = "2";
    private static final String COIN_ASC = "1";
    private static final String COIN_DESC = "0";

    private List<AwardProductModel> mData = new ArrayList<>();
    private RecyclerView productList;
    private TextView notes;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private AwardProductAdapter adapter;
    private PopupWindow mDrawerLayout;
    private ListView listCatalog;
    private LinearLayout rb_list_item;
    private TextView text_quanbu;
    private ImageView img_quanbu;
    /**
     * Starts at CONSUME_DESC to match the first request made in initViewsAndEvents.
     */
    private String currentOrder = CONSUME_DESC;
    /**
     * An empty catalog means no catalog has been picked yet. The "all" catalog id is also turned
     * into an empty string before it is sent.
     */
    private String currentCatalog = "";
    private CatalogAdapter catalogAdapter;
    private List<CatalogModel> catalogModels = new ArrayList<>();
    private RelativeLayout rl_consume;
    private RelativeLayout rl_coin;
    private TextView btn_consume;
    private TextView btn_coin;
    private ImageView img_consume;
    private ImageView img_coin;
    /**
     * Holds the most recent page returned by loadProduct. openDrawer and closeDrawer pass it back
     * to mHelper.loadingSuccess with a page count of 1 after they flip the adapter's alpha flag.
     */
    List<AwardProductModel> temp = new ArrayList<>();
    /**
     * Finishes the activity on any broadcast that matches filter, which only carries the action
     * "finish_action".
     */
    private BroadcastReceiver finishRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private IntentFilter filter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of initViewsAndEvents.
        unregisterReceiver(finishRecever);
    }

    public static void actionStart(Context context, Bundle bundle) {
        // Opens the screen by its ARouter path and passes bundle as the extras.
        ARouter.getInstance().build("/CoinmarketLib/ProductListActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.product_list), true);
        // Tapping the catalog row opens the catalog popup.
        rb_list_item = $(R.id.rb_list_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });
        text_quanbu = $(R.id.text_quanbu);
        img_quanbu = $(R.id.img_quanbu);
        //消耗  币
        btn_consume = $(R.id.btn_consume);
        btn_coin = $(R.id.btn_coin);
        img_consume = $(R.id.img_consume);
        img_coin = $(R.id.img_coin);


        /**
         * 默认消耗降序
         */
        img_consume.setVisibility(View.GONE);
        img_coin.setVisibility(View.GONE);

        rl_consume = $(R.id.rl_consume, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换正序倒序
                int type = -1;
                // Turns currentOrder into an index from 0 to 3 for the switch below. If
                // currentOrder were none of the four codes, type would stay -1, no case would
                // match, and the list would still reload with the order unchanged.
                switch (currentOrder) {
                    case CONSUME_DESC:
                        type = 0;
                        break;
                    case CONSUME_ASC:
                        type = 1;
                        break;
                    case COIN_DESC:
                        type = 2;
                        break;
                    case COIN_ASC:
                        type = 3;
                        break;
                }

                // A consume tap switches CONSUME_DESC to CONSUME_ASC and shows the up arrow. Every
                // other state becomes CONSUME_DESC with the down arrow. For example, the first tap
                // from the default gives ascending, and a tap while sorted by coin gives consume
                // descending.
                switch (type) {
                    case 0:
                        currentOrder = CONSUME_ASC;//正序
                        img_consume.setVisibility(View.VISIBLE);
                        img_coin.setVisibility(View.GONE);
                        img_consume.setImageResource(R.drawable.zengpin_up);
                        break;
                    case 1:
                        currentOrder = CONSUME_DESC;//倒序
                        img_consume.setVisibility(View.VISIBLE);
                        img_coin.setVisibility(View.GONE);
                        img_consume.setImageResource(R.drawable.zengpin_down);
                        break;
                    case 2:
                        currentOrder = CONSUME_DESC;
                        img_consume.setVisibility(View.VISIBLE);
                        img_coin.setVisibility(View.GONE);
                        img_consume.setImageResource(R.drawable.zengpin_down);
                        break;
                    case 3:
                        currentOrder = CONSUME_DESC;
                        img_consume.setVisibility(View.VISIBLE);
                        img_coin.setVisibility(View.GONE);
                        img_consume.setImageResource(R.drawable.zengpin_down);
                        break;
                }
                // Resets the helper, then requests page 1 with the current catalog and the new
                // order.
                mHelper.resetView();
                loadProduct(currentCatalog, currentOrder, String.valueOf(1), PAGE_SIZE);
            }
        });
        rl_coin = $(R.id.rl_coin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = -1;
                switch (currentOrder) {
                    case CONSUME_DESC:
                        type = 0;
                        break;
                    case CONSUME_ASC:
                        type = 1;
                        break;
                    case COIN_DESC:
                        type = 2;
                        break;
                    case COIN_ASC:
                        type = 3;
                        break;
                }

                // A coin tap switches COIN_DESC to COIN_ASC and shows the up arrow. Any consume
                // order, and COIN_ASC, become COIN_DESC with the down arrow.
                switch (type) {
                    case 0:
                        currentOrder = COIN_DESC;
                        img_consume.setVisibility(View.GONE);
                        img_coin.setVisibility(View.VISIBLE);
                        img_coin.setImageResource(R.drawable.zengpin_down);
                        break;
                    case 1:
                        currentOrder = COIN_DESC;
                        img_consume.setVisibility(View.GONE);
                        img_coin.setVisibility(View.VISIBLE);
                        img_coin.setImageResource(R.drawable.zengpin_down);
                        break;
                    case 2:
                        currentOrder = COIN_ASC;
                        img_consume.setVisibility(View.GONE);
                        img_coin.setVisibility(View.VISIBLE);
                        img_coin.setImageResource(R.drawable.zengpin_up);
                        break;
                    case 3:
                        currentOrder = COIN_DESC;
                        img_consume.setVisibility(View.GONE);
                        img_coin.setVisibility(View.VISIBLE);
                        img_coin.setImageResource(R.drawable.zengpin_down);
                        break;
                }

                mHelper.resetView();
                loadProduct(currentCatalog, currentOrder, String.valueOf(1), PAGE_SIZE);
            }
        });
        notes = $(R.id.notes);
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        productList = $(R.id.product_list);
        initRecycleView();
        // The first load uses an empty catalog and CONSUME_DESC, the same values the fields start
        // with.
        loadProduct("", CONSUME_DESC, String.valueOf(1), PAGE_SIZE);
        // Builds the catalog popup, which also starts the catalog request.
        initPopupWindow();
        filter = new IntentFilter();
        // Senders must use this exact action string for the receiver to close the screen.
        filter.addAction("finish_action");
        registerReceiver(finishRecever, filter);
    }

    /**
     * 初始化商品列表
     */
    private void initRecycleView() {
        adapter = new AwardProductAdapter(this, mData);
        //商品点击事件
        adapter.setAwardProductListener(new AwardProductAdapter.AwardProductListener() {
            @Override
            public void onParentClick(int position) {
                // Looks up the item in adapter.getList() by position. The product is serialized to
                // JSON and passed to the detail screen as "detail_data".
                AwardProductModel item = adapter.getList().get(position);
                Type type = new TypeToken<AwardProductModel>() {
                }.getType();
                String json = new Gson().toJson(item, type);
                Bundle bundle = new Bundle();
                bundle.putString("detail_data", json);
                ProductDetailActivity.actionStart(ProductListActivity.this, bundle);
            }

            @Override
            public void onBuyNowClick(int position) {
                // Buy now opens the same detail screen with the same payload as a tap on the row.
                AwardProductModel item = adapter.getList().get(position);
                Type type = new TypeToken<AwardProductModel>() {
                }.getType();
                String json = new Gson().toJson(item, type);
                Bundle bundle = new Bundle();
                bundle.putString("detail_data", json);
                ProductDetailActivity.actionStart(ProductListActivity.this, bundle);
            }
        });
        // The helper calls loadListData with the page number it wants next. Reading currentCatalog
        // and currentOrder at call time keeps later pages consistent with the latest filter and
        // sort.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, productList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int nextPage) {
                loadProduct(currentCatalog, currentOrder, String.valueOf(nextPage), PAGE_SIZE);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is always allowed.
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mHelper.setStatusEndTxt("全部商品加载完毕");
    }

    /**
     * 商品分类筛选弹窗
     */
    private void initPopupWindow() {
        // The popup content is inflated with a null parent because the PopupWindow below hosts it.
        View parent = LayoutInflater.from(this).inflate(R.layout.popup_catalog, null);
        listCatalog = $(parent, R.id.list_catalog);
        catalogAdapter = new CatalogAdapter(catalogModels, this);
        listCatalog.setAdapter(catalogAdapter);
        // Single-choice mode lets the list mark one catalog row at a time.
        listCatalog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name replaces the row label, and the id becomes currentCatalog.
                // Picking "all" stores the id "all", which loadProduct sends as an empty catalog.
                CatalogModel model = (CatalogModel) catalogAdapter.getItem(position);
                String catalogName = model.getName();
                text_quanbu.setText(catalogName);
                String catalogId = ((CatalogModel) catalogAdapter.getItem(position)).getId();
                // Closes the popup and restores the row styling before the reload starts.
                closeDrawer();
                currentCatalog = catalogId;
                mHelper.resetView();
                loadProduct(currentCatalog, currentOrder, String.valueOf(1), PAGE_SIZE);
            }
        });
        loadCatalog();
        // The popup is as wide as UnitTrans.getWidth reports and 200 dp tall, converted to pixels
        // by UnitTrans.dip2px2.
        mDrawerLayout = new PopupWindow(parent, UnitTrans.getWidth(this), UnitTrans.dip2px2(this, 200.0F));
        mDrawerLayout.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.alpha)));
        mDrawerLayout.setAnimationStyle(R.style.popwin_anim_style);
        // Dismissing the popup by any route, such as an outside touch or the back key, runs
        // closeDrawer so the label, arrow and list dimming are restored. closeDrawer checks
        // isShowing before it calls dismiss.
        mDrawerLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeDrawer();
            }
        });
        // A focusable popup takes input focus, so the back key dismisses it.
        mDrawerLayout.setFocusable(true);
        // This background replaces the one set a few lines above.
        mDrawerLayout.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.global_while_color)));
    }

    /**
     * Called from both the catalog item click and the dismiss listener. It restores the default
     * label colour and the down arrow and clears the adapter's alpha flag.
     */
    private void closeDrawer() {
        if (mDrawerLayout.isShowing()) {
            mDrawerLayout.dismiss();
        }
        text_quanbu.setTextColor(getResources().getColor(R.color.slide_tab_layout_text_default));
        img_quanbu.setImageResource(R.drawable.ic_arrow_drop_down_grey600_24dp);
        adapter.setAlpha(false);
        mHelper.loadingSuccess(temp,1);
    }

    /**
     * Shows the popup directly under the catalog row with no offset. It then highlights the label,
     * shows the up arrow and sets the adapter's alpha flag.
     */
    private void openDrawer() {
        if (!mDrawerLayout.isShowing()) {
            mDrawerLayout.showAsDropDown(rb_list_item, 0, 0);
        }
        text_quanbu.setTextColor(getResources().getColor(R.color.title_bar_color));
        img_quanbu.setImageResource(R.drawable.ic_arrow_drop_up_blue600_24dp);
        adapter.setAlpha(true);
        mHelper.loadingSuccess(temp,1);
    }

    /**
     * 加载实物产品分页数据
     */
    private void loadProduct(String catalogId, String order, String pageNum, String pageSize) {
        // The catalog id "all" is sent as an empty string, the same value used before any catalog
        // is picked.
        CoinMarketRequestApi.getAwardProductPageList(TextUtils.equals("all", catalogId) ? "" : catalogId, order, pageNum, pageSize, new BaseRequestApi.ResponseMoldel<ListAwardProductModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is reported to the helper as an ordinary load failure with the
                // message "onTokenFail".
                mHelper.loadingFail("onTokenFail");
                isAfterSearch(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
                isAfterSearch(true);
            }

            @Override
            public void onSuccess(ListAwardProductModel response) {
                // temp is replaced on each success. The page count from the response goes to the
                // helper with the page.
                temp = response.getList();
                mHelper.loadingSuccess(temp, response.getPageCount());
                // All three outcomes call isAfterSearch(true), so notes stays hidden and
                // multiStateView stays visible once a request finishes.
                isAfterSearch(true);
            }
        });
    }

    /**
     * true hides notes and shows multiStateView; false does the reverse. Every call in this class
     * passes true.
     */
    private void isAfterSearch(boolean isVisible) {
        if (isVisible) {
            notes.setVisibility(View.GONE);
            multiStateView.setVisibility(View.VISIBLE);
        } else {
            notes.setVisibility(View.VISIBLE);
            multiStateView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载商品分类
     */
    private void loadCatalog() {
        CoinMarketRequestApi.getAwardCatalog(new BaseRequestApi.ResponseMoldel<ListCatalogModel>() {
            @Override
            public void onTokenFail() {
                // Catalog failures only show a toast. The popup list then stays empty, because the
                // "all" entry is added only on success.
                mToast.showMessage("获取商品分类数据失败，请检查网络连接", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("获取商品分类数据失败，请检查网络连接", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(ListCatalogModel response) {
                // catalogModels is the same list given to catalogAdapter, so notifyDataSetChanged
                // is enough to show the new rows. Catalogs are requested once, from
                // initPopupWindow.
                catalogModels.addAll(response.getList());
                CatalogModel model = new CatalogModel();
                model.setId("all");
                model.setName(getString(R.string.all_product2));
                // Inserted at index 0 so "all" is always the first row in the popup.
                catalogModels.add(0, model);
                catalogAdapter.notifyDataSetChanged();
            }
        });
    }
}
