/*
 * Shows every brand of one product category in a pull-to-zoom list with a letter side bar, and
 * sends a brand tap either to a brand home page or back into a model-selection flow. loadBrandData
 * fetches the category's brands and refills three lists that the adapter holds by reference. It
 * then sorts the full list by initial letter and notifies the adapter. As the header scrolls away,
 * the scroll listener fades the title bar and toggles the side bar. Whether the activity was
 * started with a ModelInfo decides which path a brand tap takes, so the two actionStart variants
 * set up different modes.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCategoryMainModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketBrandAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.LayoutManager.OffsetLinearLayoutManager;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;
import com.torsarex.app.partsmarketlib.ui.widgets.pullzoomrecylerview.PullZoomRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PartsMarketProductCategoryMainActivity extends PartsMarketBaseActivity implements View.OnClickListener, PartsMarketBrandAdapter.delegatePartsMarketBrand {

    private String categoryId;
    private String categoryName;
    private String isSelection;
    private ModelInfo info = null;

    private MultiStateView multiStateView;
    private PullZoomRecyclerView mRecylerView;
    private OffsetLinearLayoutManager offsetLinearLayoutManager;
    private PartsMarketSideBar partsMarketSideBar;

    private ImageView ivTitleBack;
    private ImageView ivTitleSearch;

    private RelativeLayout rlTitlebar;
    private LinearLayout llTitlebar;

    private RelativeLayout rlZoomHeaderContainer;
    private ImageView ivZoomImageView;

    private TextView txtAllBrand;
    private LinearLayout llAllBrand;


    /**
     * Full brand list shown by the adapter. onSuccess fills it in place, so the adapter, which got
     * this same reference, sees the new rows after notifyDataSetChanged.
     */
    private List<PartsMarketBrandModel> mList = new ArrayList<>();
    /**
     * Brands from getUserbrandList. The adapter shares this list by reference, so it is cleared
     * and refilled, never reassigned.
     */
    private List<PartsMarketBrandModel> listCommonBrandModel = new ArrayList<>();
    /**
     * Brands from getFirstLineList, shared with the adapter the same way as listCommonBrandModel.
     */
    private List<PartsMarketBrandModel> listFirstGradeBrandModel = new ArrayList<>();

    private PartsMarketProductCategoryMainModel partsMarketProductCategoryMainModel=new PartsMarketProductCategoryMainModel();

    /**
     * Request code passed to ManagementBrandActivity when the manage-brand entry is tapped.
     */
    private static final int REQUEST_BRAND_CODE = 1001;

    private PartsMarketBrandAdapter partsMarketBrandAdapter;

    /**
     * Browse mode: no info or isSelection extra is set, so info stays null and brand taps open
     * ModelHomePageActivity.
     */
    public static void actionStart(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, PartsMarketProductCategoryMainActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    /**
     * Selection mode: the category comes from info's subclass fields, and info travels along so a
     * brand tap can write the chosen brand back into it. info must be non-null here.
     */
    public static void actionStart(Activity context, ModelInfo info,String isSelection) {
        Intent intent = new Intent(context, PartsMarketProductCategoryMainActivity.class);
        intent.putExtra("categoryId", info.getSubclassId());
        intent.putExtra("info", info);
        intent.putExtra("categoryName", info.getSubclassName());
        intent.putExtra("isSelection", isSelection);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the keys written by actionStart. Under the browse variant the missing extras come
        // back null.
        this.categoryId = extras.getString("categoryId");
        this.isSelection = extras.getString("isSelection");
        info = (ModelInfo) extras.getSerializable("info");
        this.categoryName = extras.getString("categoryName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_product_category_main;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTransparentStatusBar(this, null);
        StatusBarUtil.StatusBarDarkMode(this);

        this.multiStateView = $(R.id.msv_view);
        this.mRecylerView = $(R.id.prv_view);

        llTitlebar = $(R.id.ll_titlebar);
        rlTitlebar = $(R.id.rl_titlebar);
        ivTitleBack = $(R.id.iv_title_back, this);
        ivTitleSearch = $(R.id.iv_title_search, this);
        llAllBrand = $(R.id.ll_all_brand);

        txtAllBrand = $(R.id.txt_all_brand);

        // The adapter receives the same list instances that loadBrandData later refills, so these
        // setters must run before any data arrives and the lists must not be replaced afterwards.
        partsMarketBrandAdapter = new PartsMarketBrandAdapter(mContext, mList, this);
        partsMarketBrandAdapter.setListCommonBrandModel(listCommonBrandModel);
        partsMarketBrandAdapter.setListFirstGradeBrandModel(listFirstGradeBrandModel);
        partsMarketBrandAdapter.setItemTypeCommentBrandLayout(3);
        partsMarketBrandAdapter.setPullZoomRecylerView(mRecylerView);
        partsMarketBrandAdapter.setCategoryName(categoryName);
        partsMarketBrandAdapter.setShowManagerBrand(false);
        partsMarketBrandAdapter.setShowCommonBrandHint(true);
        partsMarketBrandAdapter.setStrCommonBrandHintValue(getResources().getString(R.string.partsmarket_common_brand_hint));

        // The scroll listener below reads visible positions from this manager, so it is kept in a
        // field rather than created inline.
        offsetLinearLayoutManager = new OffsetLinearLayoutManager(mContext);
        this.offsetLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecylerView.setLayoutManager(offsetLinearLayoutManager);
        mRecylerView.setAdapter(partsMarketBrandAdapter);

        // Returning false from onDrag tells the framework this view takes no part in the drag
        // operation.
        mRecylerView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                return false;
            }
        });


        // The request is asynchronous, so the side bar and listeners set up below are in place
        // before its callback runs.
        loadBrandData();

        partsMarketSideBar = $(R.id.parts_market_side_bar);
        // The side bar scrolls the inner RecyclerView of the pull-zoom wrapper, not the wrapper
        // itself.
        partsMarketSideBar.setRecylerView(mRecylerView.getRecyclerView());

        mRecylerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fade range is measured against the header container's current measured
                // height.
                float headerHeight = mRecylerView.getHeaderContainer().getMeasuredHeight();
                //最后一个可见位置
                int lastVisibleItemPos = offsetLinearLayoutManager.findLastVisibleItemPosition();
                //第一个可见位置
                int firstVisibleItemPos = offsetLinearLayoutManager.findFirstVisibleItemPosition();

                int titlebarHeight = rlTitlebar.getMeasuredHeight();
                // The row at position 1 is the marker: its top edge tracks how far the header has
                // scrolled off.
                if (firstVisibleItemPos <= 1 && lastVisibleItemPos >= 1) {//展示到地2条目
                    View view = offsetLinearLayoutManager.findViewByPosition(1);

                    // Fades only over the last third of the header. With a 300 px header, top 250
                    // gives (300-250)/100 = 0.5, so alpha is 127. A top of 200 or less falls to
                    // the else branch, which makes the bar fully opaque.
                    if (view.getTop() > headerHeight * 2 / 3) {
                        float percentage = (headerHeight - view.getTop()) / (headerHeight * 1.0f / 3);
                        // mutate() gives this drawable its own state, so changing alpha does not
                        // affect other users of the same background resource.
                        rlTitlebar.getBackground().mutate().setAlpha((int) (percentage * 255));
                        ivTitleBack.setImageResource(R.drawable.titlebar_left);
                        ivTitleSearch.setImageResource(R.drawable.parts_market_icon_search_white);
                        //设置沉浸式
                        StatusBarUtil.setTransparentStatusBar(PartsMarketProductCategoryMainActivity.this, null);
                    } else {
                        // Once the marker row is in the top two thirds, the bar is opaque, so the
                        // icons switch to dark variants and the status bar goes to dark mode.
                        rlTitlebar.getBackground().mutate().setAlpha(255);
                        ivTitleBack.setImageResource(R.drawable.titlebar_left_black);
                        ivTitleSearch.setImageResource(R.drawable.parts_market_icon_search_black);

                        //取消沉浸式
                        StatusBarUtil.StatusBarDarkMode(PartsMarketProductCategoryMainActivity.this);
                    }
                }

                // When the row at position 3 reaches the title bar's bottom edge, the all-brand
                // strip and the letter side bar appear. While it is below, they are INVISIBLE, so
                // they keep their layout space. If position 3 is off screen, the last visibility
                // set stays.
                if (firstVisibleItemPos <= 3 && lastVisibleItemPos >= 3) {//展示到第3条目
                    if (offsetLinearLayoutManager.findViewByPosition(3).getTop() <= llTitlebar.getMeasuredHeight()) {
                        llAllBrand.setVisibility(View.VISIBLE);
                        partsMarketSideBar.setVisibility(View.VISIBLE);
                    } else {
                        llAllBrand.setVisibility(View.INVISIBLE);
                        partsMarketSideBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Image and text for the empty and error views that loadBrandData switches to.
        multiStateView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        // The side bar offset tracks the title bar's height. The listener is never removed, so the
        // offset is refreshed on every layout pass, including the first one after measurement.
        llTitlebar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                partsMarketSideBar.setOffset(llTitlebar.getMeasuredHeight());
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.iv_title_search) {
        }
    }

    /**
     * Event 91000004 triggers a full reload of the brand list. Other events only reach the
     * superclass.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 91000004) {
            loadBrandData();
        }
    }

    /**
     * Fetches brands for categoryId and fills the list. It is called on start, on retry and on
     * event 91000004.
     */
    public void loadBrandData() {
        // State 3 is set only when nothing is shown yet, so a reload keeps the current brands
        // visible until the response arrives.
        if (partsMarketBrandAdapter.getList().size() <= 0) {
            this.multiStateView.setViewState(3);
        }

        PartsMarketRequestApi.getAllBrandByCategory(categoryId, new BaseRequestApi.ResponseMoldel<PartsMarketProductCategoryMainModel>() {
            @Override
            public void onFailure(int code, String msg) {
                ivTitleBack.setImageResource(R.drawable.titlebar_left_black);
                // Switches to state 1 and wires that view's retry button to call loadBrandData
                // again, so the user can repeat the request.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBrandData();
                    }
                });
            }

            @Override
            public void onSuccess(PartsMarketProductCategoryMainModel partsMarketProductCategoryMainModel) {
                ivTitleBack.setImageResource(R.drawable.titlebar_left);
                // Only getListAll decides between content and the empty state. The other two lists
                // are copied as returned.
                if (partsMarketProductCategoryMainModel.getListAll() != null && partsMarketProductCategoryMainModel.getListAll().size() > 0) {
                    listCommonBrandModel.clear();
                    listCommonBrandModel.addAll(partsMarketProductCategoryMainModel.getUserbrandList());

                    listFirstGradeBrandModel.clear();
                    listFirstGradeBrandModel.addAll(partsMarketProductCategoryMainModel.getFirstLineList());

                    mList.clear();
                    mList.addAll(partsMarketProductCategoryMainModel.getListAll());

                    // Groups by initial letter in ascending String order, with "#" always last.
                    // Within a letter, brands sort by ascending getTotalNum. For example, A(5), #,
                    // B(1), A(2) becomes A(2), A(5), B(1), #.
                    Collections.sort(mList, new Comparator<PartsMarketBrandModel>() {
                        @Override
                        public int compare(PartsMarketBrandModel brandModel1, PartsMarketBrandModel brandModel2) {

                            if (brandModel1.getInitialLetter().equals(brandModel2.getInitialLetter())) {
                                // The explicit three-way comparison keeps the result at -1, 0 or 1
                                // without subtracting the counts.
                                return brandModel1.getTotalNum() == brandModel2.getTotalNum() ? 0 : brandModel1.getTotalNum() > brandModel2.getTotalNum() ? 1 : -1;
                            } else {
                                if ("#".equals(brandModel1.getInitialLetter())) {
                                    return 1;
                                } else if ("#".equals(brandModel2.getInitialLetter())) {
                                    return -1;
                                }
                                return brandModel1.getInitialLetter().compareTo(brandModel2.getInitialLetter());
                            }
                        }
                    });
                    partsMarketBrandAdapter.notifyDataSetChanged();
                    // Returns to the top after a reload, so the title bar state set below matches
                    // the scroll position.
                    mRecylerView.getRecyclerView().scrollToPosition(0);

                    multiStateView.setViewState(0);

                    // At the top the header is fully visible, so the bar starts transparent with
                    // white icons.
                    rlTitlebar.getBackground().mutate().setAlpha(0);
                    ivTitleBack.setImageResource(R.drawable.titlebar_left);
                    ivTitleSearch.setImageResource(R.drawable.parts_market_icon_search_white);
                } else {
                    // With no brands, the bar is made opaque with dark icons, the same look the
                    // scroll listener gives once the header is mostly hidden.
                    rlTitlebar.getBackground().mutate().setAlpha(255);
                    multiStateView.setViewState(2);
                    ivTitleBack.setImageResource(R.drawable.titlebar_left_black);
                    ivTitleSearch.setImageResource(R.drawable.parts_market_icon_search_black);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * All three tap callbacks follow one rule. In selection mode (info set), the brand goes back
     * through JumpSelectpage. Otherwise the brand home page opens with this brand's id and the
     * category id.
     */
    @Override
    public void onCommonBrandItemClick(int position, PartsMarketBrandModel model) {
        if (info != null) {
            JumpSelectpage(model);
        } else {
            ModelHomePageActivity.actionStart(this, model.getId(), categoryId);
        }
    }

    @Override
    public void onFirstGradeBrandItemClick(int position, PartsMarketBrandModel model) {
        if (info != null) {
            JumpSelectpage(model);
        } else {
            ModelHomePageActivity.actionStart(this, model.getId(), categoryId);
        }
    }

    @Override
    public void onBrandItemClick(int position, PartsMarketBrandModel model) {
        if (info != null) {
            JumpSelectpage(model);
        } else {
            ModelHomePageActivity.actionStart(this, model.getId(), categoryId);
        }
    }

    /**
     * Opens brand management, tagging the request with REQUEST_BRAND_CODE.
     */
    @Override
    public void onManagerBrandClick(Object obj, int position) {
        ManagementBrandActivity.actionStart(this, REQUEST_BRAND_CODE);
    }

    /**
     * Writes the brand name and id into the shared info and posts it under event 91000006 for
     * listeners. The comparison screen opens only when isSelection is "1". The activity finishes
     * in every case, so the user leaves this screen.
     */
    private void JumpSelectpage(PartsMarketBrandModel partsMarketBrandModel) {
        info.setBrandName(partsMarketBrandModel.getName());
        info.setBrandId(partsMarketBrandModel.getId());
        EventBus.getDefault().post(new EventCenter<ModelInfo>(91000006, info));
        if (isSelection.equals("1")) {
            ModelSelectionComparisonActivity.actionStart(mContext, info, isSelection);
        }
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
