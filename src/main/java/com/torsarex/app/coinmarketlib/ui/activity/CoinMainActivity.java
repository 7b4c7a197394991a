/*
 * Runs the coin-market home screen: a banner carousel on top, three shortcut buttons, and a
 * product list that can be sorted by consumption or by coins and filtered by catalog. Network
 * callbacks never touch the list directly. They post REFRESH_PRODUCT_DONE or REFRESH_BANNER_DONE
 * to the handler, which swaps the product data and records which load has reported. A
 * pull-to-refresh, like the first load, clears both flags and sets refreshing. The spinner stops
 * only once both loads have reported. The banner response is also cached in CustomPreferences, so
 * the next launch can draw the cached banner before the network answers.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.CustomPreferences;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.config.ProportionConfig;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.torsarex.app.coinmarketlib.model.CarouselPicture;
import com.torsarex.app.coinmarketlib.model.CatalogModel;
import com.torsarex.app.coinmarketlib.model.ExampleModel;
import com.torsarex.app.coinmarketlib.model.ListAwardProductModel;
import com.torsarex.app.coinmarketlib.model.ListCatalogModel;
import com.torsarex.app.coinmarketlib.model.ListHomePicture;
import com.torsarex.app.coinmarketlib.ui.adapter.AbsoluteProductAdapter;
import com.torsarex.app.coinmarketlib.ui.adapter.CatalogAdapter;
import com.torsarex.app.coinmarketlib.ui.widgets.UnitTrans;
import com.torsarex.app.coinmarketlib.ui.widgets.VScrollView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteListView;
import com.torsarex.app.frameworklib.ui.widgets.FlyBanner;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CoinMainActivity extends BaseActivity {


    private AbsoluteListView productList;
    /**
     * Backing list for the product adapter; the handler empties and refills this same list in
     * place and then calls notifyDataSetChanged.
     */
    private List<AwardProductModel> mData = new ArrayList<>();

    private PopupWindow mDrawerLayout;

    private AbsoluteProductAdapter adapter;
    /**
     * Values of Message.what that the handler switches on; the product message may carry the
     * fetched page as obj, the banner message never does.
     */
    private static final int REFRESH_PRODUCT_DONE = 1;
    private static final int REFRESH_BANNER_DONE = 2;

    private TextView btn_consume;

    private TextView btn_coin;

    private TextView text_quanbu;
    private ImageView img_consume;
    private ImageView img_coin;
    private ImageView img_quanbu;
    private LinearLayout rb_list_item;

    private RelativeLayout rl_consume;

    private RelativeLayout rl_coin;
    /**
     * Starts as "2", the CONSUME_DESC code, matching the order used by the first loadProduct call.
     */
    private String currentOrder = "2";
    /**
     * Catalog id sent with every product request; the empty string means no catalog filter.
     */
    private String currentCatalog = "";
    private MultiStateView multiStateView;
    private TextView notes;

    private LinearLayout mainLin3Btn1, mainLin3Btn2, mainLin3Btn3;
    FlyBanner mbannerpager;
    MultiStateView multiStateViewBanner;
    /**
     * Set to false by a sort-header tap so that isAfterSearch skips the jump to the top once and
     * then restores it to true; catalog picks and refreshes leave it true and do scroll up.
     */
    boolean scroll_to_top = true;
    /**
     * Opens this screen through ARouter by its route path, forwarding the given bundle as extras.
     */
    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance()
                .build("/CoinmarketLib/CoinMainActivity")
                .with(bundle)
                .navigation();

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coin_main;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.coin_market), true);
        scrollview = $(R.id.ptr_frame);
        multiStateViewBanner = $(R.id.multiStateViewBanner);
        mbannerpager = $(R.id.mbannerpager);
        ProportionConfig.setViewHeightByDisplayWidth(multiStateViewBanner, 0.42666F);
        // view for the error state (1)
        multiStateViewBanner.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstData();
            }
        });

        // Shortcut row: my orders, shopping cart, and the income and expenditure screen opened by
        // route path with sourceIdentification set to GOLD_COIN.
        mainLin3Btn1 = $(R.id.main_lin3_btn1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.actionStart(CoinMainActivity.this, null);
            }
        });

        mainLin3Btn2 = $(R.id.main_lin3_btn2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.actionStart(CoinMainActivity.this, null);
            }
        });

        mainLin3Btn3 = $(R.id.main_lin3_btn3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/UserLib/IncomeAndExpenditureActivity").withString("sourceIdentification", "GOLD_COIN").navigation();
            }
        });
        // Image options: a background colour while loading, the launcher drawable for empty or
        // failed URIs, memory and disk caching, and RGB_565 bitmaps.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background) // resource
                // or
                // drawable
                .showImageForEmptyUri(
                        mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .showImageOnFail(
                        mContext.getResources().getDrawable(R.drawable.iic_launcher))
                        // resource or
                        // drawable
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true).build();

        ExampleModel exampleModel = new ExampleModel();
        exampleModel.setRid("1");
        exampleModel.save();
        rb_list_item = $(R.id.rb_list_item);
        text_quanbu = $(R.id.text_quanbu);
        img_quanbu = $(R.id.img_quanbu);
        btn_consume = $(R.id.btn_consume);
        btn_coin = $(R.id.btn_coin);

        img_consume = $(R.id.img_consume);
        img_coin = $(R.id.img_coin);
        // Both sort arrows start hidden; only a sort-header tap shows one, and a finished refresh
        // hides them again.
        img_consume.setVisibility(View.GONE);
        img_coin.setVisibility(View.GONE);
        // Tapping the consumption header toggles only when the list is already sorted by
        // consumption descending. For example, "2" maps to index 0 and becomes CONSUME_ASC with
        // the up arrow. Any other known order, including both coin orders, becomes CONSUME_DESC
        // with the down arrow.
        rl_consume = $(R.id.rl_consume, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll_to_top = false;
                int index = -1;
                // Maps the order code to a local index. An order outside the four codes leaves
                // index at -1, so the second switch changes nothing and the request repeats the
                // current order.
                switch (currentOrder) {
                    case COIN_DESC:
                        index = 2;
                        break;
                    case COIN_ASC:
                        index = 3;
                        break;
                    case CONSUME_DESC:
                        index = 0;
                        break;
                    case CONSUME_ASC:
                        index = 1;
                        break;
                }
                switch (index) {
                    case 0:
                        currentOrder = CONSUME_ASC;
                        img_consume.setVisibility(View.VISIBLE);
                        img_coin.setVisibility(View.GONE);
                        img_consume.setImageResource(R.drawable.zengpin_up);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        currentOrder = CONSUME_DESC;
                        img_consume.setVisibility(View.VISIBLE);
                        img_coin.setVisibility(View.GONE);
                        img_consume.setImageResource(R.drawable.zengpin_down);
                        break;
                }
                // Each sort change reloads page 1 within the current catalog instead of appending.
                loadProduct(currentCatalog, currentOrder, String.valueOf(1), PAGE_SIZE);
            }
        });

        // Mirror of the consumption header: only COIN_DESC ("0", index 2) flips to COIN_ASC with
        // the up arrow. Every other known order becomes COIN_DESC with the down arrow, and the
        // consumption arrow is hidden.
        rl_coin = $(R.id.rl_coin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll_to_top = false;
                int index = -1;
                switch (currentOrder) {
                    case COIN_DESC:
                        index = 2;
                        break;
                    case COIN_ASC:
                        index = 3;
                        break;
                    case CONSUME_DESC:
                        index = 0;
                        break;
                    case CONSUME_ASC:
                        index = 1;
                        break;
                }
                switch (index) {
                    case 0:
                    case 1:
                    case 3:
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
                }
                loadProduct(currentCatalog, currentOrder, String.valueOf(1), PAGE_SIZE);
            }
        });
        notes = $(R.id.notes);
       multiStateView = $(R.id.multi_state_view);
        productList = $(R.id.product_list);
        initRecycleView();
        scrollview.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the banner and then the products. The products always use the
                // empty catalog and CONSUME_DESC, and currentCatalog and currentOrder are reset to match.
                currentCatalog = "";
                currentOrder = CONSUME_DESC;
                text_quanbu.setText(getString(R.string.all_product2));
                receiveMsgOfProduct = false;
                receiveMsgOfBanner = false;
                refreshing = true;
                loadFirstData();
                loadProduct("", CoinMainActivity.CONSUME_DESC, String.valueOf(1), PAGE_SIZE);
            }
        });
        // First product load: page 1, no catalog, consumption descending. Because refreshing
        // starts true, it pairs with the banner load below to end the initial refresh state.
        loadProduct("", CoinMainActivity.CONSUME_DESC, String.valueOf(1), PAGE_SIZE);
        initPopupWindow();

        // The cached banner, if any, is drawn immediately and then replaced when loadFirstData
        // succeeds.
        loadLocalFirstData();
        loadFirstData();
    }

    VScrollView scrollview;
    /**
     * Page size sent with every product request; all requests in this class ask for page 1.
     */
    private static final String PAGE_SIZE = "20";
    /**
     * Sort codes sent as the order parameter; the header handlers switch on these strings, so they
     * must stay distinct.
     */
    private static final String CONSUME_ASC = "3";
    private static final String CONSUME_DESC = "2";
    private static final String COIN_ASC = "1";
    private static final String COIN_DESC = "0";

    private void initRecycleView() {
        // Both callbacks open the same detail screen. The tapped product is serialized to JSON
        // with Gson and passed under the key detail_data, so the detail screen receives a string
        // rather than an object.
        adapter = new AbsoluteProductAdapter(CoinMainActivity.this, mData);
        productList.setAdapter(adapter);
        adapter.setAwardProductListener(new AbsoluteProductAdapter.AwardProductListener() {
            @Override
            public void onParentClick(int position) {
                // position indexes the adapter's own list, which is the mData list refilled by the
                // handler.
                AwardProductModel model = (AwardProductModel) adapter.getList().get(position);
                Type type = new TypeToken<AwardProductModel>() {
                }.getType();
                String productInfo = new Gson().toJson(model, type);
                Bundle bundle = new Bundle();
                bundle.putString("detail_data", productInfo);
                ProductDetailActivity.actionStart(CoinMainActivity.this, bundle);
            }

            @Override
            public void onBuyNowClick(int position) {
                AwardProductModel model = (AwardProductModel) adapter.getList().get(position);
                Type type = new TypeToken<AwardProductModel>() {
                }.getType();
                String productInfo = new Gson().toJson(model, type);
                Bundle bundle = new Bundle();
                bundle.putString("detail_data", productInfo);
                ProductDetailActivity.actionStart(CoinMainActivity.this, bundle);


            }
        });

    }

    private ListView listCatalog;
    private CatalogAdapter catalogAdapter;

    private void initPopupWindow() {
        // Builds the catalog picker popup around a single-choice list backed by catalogModels,
        // which stays empty until loadCatalog succeeds.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_catalog, null);
        listCatalog = $(view, R.id.list_catalog);
        catalogAdapter = new CatalogAdapter(catalogModels, this);
        listCatalog.setAdapter(catalogAdapter);
        listCatalog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen catalog's name in the filter label, then reloads page 1 with
                // that catalog id and the order already in effect. An id of "all" is turned into
                // no filter by loadProduct.
                String name = ((CatalogModel) catalogAdapter.getItem(position)).getName();
                text_quanbu.setText(name);
                String catalog = ((CatalogModel) catalogAdapter.getItem(position)).getId();
                closeDrawer();
                currentCatalog = catalog;
                loadProduct(currentCatalog, currentOrder, String.valueOf(1), PAGE_SIZE);
            }
        });
        // The popup is sized with the UnitTrans helpers, using 200 for the height.
        mDrawerLayout = new PopupWindow(view, UnitTrans.getWidth(this), UnitTrans.dip2px2(this, 200));
        mDrawerLayout.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.alpha)));
        mDrawerLayout.setAnimationStyle(R.style.popwin_anim_style);
        mDrawerLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //恢复初始状态视图
                closeDrawer();
            }
        });
        //当用户点击其他区域时，自动消失
        mDrawerLayout.setFocusable(true);
        // This second background call replaces the transparent one set above, so this colour is
        // the one in effect.
        mDrawerLayout.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.global_while_color)));
    }



    /**
     * Safe to call whether or not the popup is open: dismiss runs only while showing. The visual
     * reset always runs.
     */
    private void closeDrawer() {
        // 关闭抽屉
        if (mDrawerLayout.isShowing()) {
            mDrawerLayout.dismiss();
        }
        // 恢复初始状态
        text_quanbu.setTextColor(getResources().getColor(R.color.slide_tab_layout_text_default));
        img_quanbu.setImageResource(R.drawable.ic_arrow_drop_down_grey600_24dp);
        adapter.setAlpha(false);
    }

    private List<CatalogModel> catalogModels = new ArrayList<>();

    /**
     * Fetches one page of products. Callers pass the page number as type and the page size as res.
     * Every callback posts REFRESH_PRODUCT_DONE, so a refresh always gets its product report.
     * Failures post no list, which leaves the product list empty.
     */
    private void loadProduct(String id, String order, String type, String res) {
        BaseRequestApi.ResponseMoldel<ListAwardProductModel> responseMoldel = new BaseRequestApi.ResponseMoldel<ListAwardProductModel>() {
            @Override
            public void onTokenFail() {
                // Like a failure, a token failure posts no list and shows the notes view instead
                // of the list.
                handler.obtainMessage(REFRESH_PRODUCT_DONE).sendToTarget();
                isAfterSearch(false);
            }

            @Override
            public void onFailure(int error_code, String errorMsg) {
                // 0: content state, 1: error state
                if (multiStateView.getViewState() != 0) {
                    // When content is already shown, a failed reload leaves it in place instead of
                    // switching to the error view.
                    multiStateView.setViewState(1);
                }
                handler.obtainMessage(REFRESH_PRODUCT_DONE).sendToTarget();
                isAfterSearch(false);
            }

            @Override
            public void onSuccess(ListAwardProductModel Listmodel) {
                // The page travels with the REFRESH_PRODUCT_DONE message. There it is copied
                // into mData.
                handler.obtainMessage(REFRESH_PRODUCT_DONE, Listmodel.getList()).sendToTarget();
                isAfterSearch(true);
            }
        };
        // "all" is the id of the synthetic first catalog entry added by loadCatalog; the request
        // sends it as the empty, unfiltered id.
        if (TextUtils.equals("all", id)) {
            id = "";
        }
        CoinMarketRequestApi.getAwardProductPageList(id, order, type, res, responseMoldel);
    }

    /**
     * Shows the product list on success or the notes view on failure, then either scrolls to the
     * top or, after a sort tap, consumes the one-time skip.
     */
    private void isAfterSearch(boolean isAfterSearch) {
        if (isAfterSearch) {
            notes.setVisibility(View.GONE);
            multiStateView.setVisibility(View.VISIBLE);
        } else {
            notes.setVisibility(View.VISIBLE);
            multiStateView.setVisibility(View.GONE);
        }
        if (!scroll_to_top) {
            scroll_to_top = true;
        } else {
            scrollview.fullScroll(View.FOCUS_UP);
        }
    }

    private void loadCatalog() {
        // Both failure paths only show a toast; the catalog list and popup stay as they were.
        BaseRequestApi.ResponseMoldel<ListCatalogModel> responseMoldel = new BaseRequestApi.ResponseMoldel<ListCatalogModel>() {
            @Override
            public void onTokenFail() {
                mToast.showMessage("获取商品分类数据失败，请检查网络连接", 0);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mToast.showMessage("获取商品分类数据失败，请检查网络连接", 0);
            }

            @Override
            public void onSuccess(ListCatalogModel model) {
                // Server catalogs are appended, then an "all products" entry with id "all" is put
                // at position 0, so the first row of the picker clears the filter.
                catalogModels.addAll(model.getList());
                CatalogModel model1 = new CatalogModel();
                model1.setId("all");
                model1.setName(getString(R.string.all_product2));
                catalogModels.add(0, model1);
                catalogAdapter.notifyDataSetChanged();
            }
        };
        CoinMarketRequestApi.getAwardCatalog(responseMoldel);
    }

    /**
     * Processes load completions one message at a time, so mData and the two report flags change
     * only in this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_PRODUCT_DONE:
                    // removeAll with the list itself empties it. A message without obj, from a
                    // failure or token failure, therefore ends with an empty product list.
                    mData.removeAll(mData);
                    if (msg.obj != null) {
                        mData.addAll((List<AwardProductModel>) msg.obj);
                    }
                    adapter.notifyDataSetChanged();
                    receiveMsgOfProduct = true;
                    break;
                case REFRESH_BANNER_DONE:
                    receiveMsgOfBanner = true;
                    break;
            }
            // A pull-to-refresh starts both a banner load and a product load. The spinner stops
            // only after both have reported. Both flags are cleared when a refresh starts, and
            // only a pending refresh is completed here.
            if (refreshing && receiveMsgOfBanner && receiveMsgOfProduct) {
                refreshing = false;
                scrollview.stopRefresh();
                receiveMsgOfProduct = false;
                receiveMsgOfBanner = false;
                // The sort arrows are hidden because a refresh resets the order to CONSUME_DESC,
                // which no arrow is shown for.
                img_consume.setVisibility(View.GONE);
                img_coin.setVisibility(View.GONE);
            }

        }
    };

    boolean receiveMsgOfProduct = false;
    boolean receiveMsgOfBanner = false;
    // The first load, like a refresh, starts both loads.
    boolean refreshing = true;


    /**
     * Loads the banner pictures. Every outcome posts REFRESH_BANNER_DONE, so a refresh waiting on
     * the banner always completes.
     */
    public void loadFirstData() {
        // 0: content state, 3: loading state
        if (multiStateViewBanner.getViewState() != 0) {
            multiStateViewBanner.setViewState(3);
        }

        CoinMarketRequestApi.firstList(0, 10, new BaseRequestApi.ResponseMoldel<ListHomePicture>() {

            @Override
            public void onTokenFail() {
                handler.obtainMessage(REFRESH_BANNER_DONE).sendToTarget();
            }

            @Override
            public void onSuccess(ListHomePicture listHomeData) {
                // The response is stored before it is drawn; loadLocalFirstData reads this same
                // preference on the next start.
                CustomPreferences.setListHomeBannerModel(listHomeData);
                loadDataSuccess(listHomeData);
                multiStateViewBanner.setViewState(0);
                handler.obtainMessage(REFRESH_BANNER_DONE).sendToTarget();
            }

            @Override
            public void onFailure(int error_code, String errorMsg) {
                // 0: content state, 1: error state
                if (multiStateViewBanner.getViewState() != 0) {
                    multiStateViewBanner.setViewState(1);
                }
                handler.obtainMessage(REFRESH_BANNER_DONE).sendToTarget();
            }

        });
    }

    DisplayImageOptions options;

    public void loadDataSuccess(ListHomePicture listHomeData) {
        // A response without a carousel list is ignored, leaving any banner already shown
        // untouched.
        if (listHomeData.getCarouselPictureList() == null) return;

        List<CarouselPicture> picturesList = listHomeData.getCarouselPictureList();
        List<String> urls = new ArrayList<>();
        // URLs keep the carousel order, so banner position i shows picture i.
        for (CarouselPicture p : picturesList) {
            urls.add(p.getPicture());
        }

        mbannerpager.setImagesUrl(urls);
        mbannerpager.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // Autoplay is also started in onResume and stopped in onStop, so it follows the visible
        // lifetime of the screen.
        mbannerpager.startAutoPlay();
    }

    /**
     * Returns true only when a cached banner was found and drawn, and false when nothing is
     * cached.
     */
    public boolean loadLocalFirstData() {
        ListHomePicture listHomeData = CustomPreferences
                .getListHomeBannerData();
        if (listHomeData != null) {
            loadDataSuccess(listHomeData);
            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes banner autoplay when the screen comes back to the foreground.
        mbannerpager.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops banner autoplay whenever the screen is no longer visible.
        mbannerpager.stopAutoPlay();
    }
}
