/*
 * Shows the detail page for one vehicle model, identified by modelId. The page has a square header
 * image and a name block above a tab strip. The tabs hold goods per category, then articles,
 * videos, cases and bid-winning info. Loading is chained: the model-info request fills the header,
 * and only when it succeeds are the per-category counts requested. Those counts build the tabs and
 * a filter bar whose entries share the tab indices. Scrolling fades in an opaque title bar, and
 * pull-to-refresh runs the whole chain again while keeping the selected tab.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.BrandmodelInfo;
import com.torsarex.app.partsmarketlib.model.ModelParamsModel;
import com.torsarex.app.partsmarketlib.model.ProductCountModel;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragmentV2;
import com.torsarex.app.partsmarketlib.ui.fragment.BidWinningInformationFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.MerchandiseStoreFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.partsmarketlib.ui.widgets.FilterControlView;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.torsarex.app.partsmarketlib.utils.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件市场 车型展示详情
 */

public class ModelHomePageDetailsActivity extends PartsMarketBaseActivity implements View.OnClickListener, FilterControlView.FilterControlListener, VScrollView.IXScrollViewChangeListenerV2, VScrollView.IXScrollViewListener, IndicatorViewPager.OnIndicatorPageChangeListener {


    /**
     * Last model info returned by the server; it is set only in the brandmodelInfo success
     * callback and is read for the title text.
     */
    private BrandmodelInfo mBrandmodelInfo;

    /**
     * Starts this screen for the given model id, which getBundleExtras reads back under the same
     * "modelId" key.
     */
    public static void actionStart(Context context, String modelId) {
        Intent intent = new Intent(context, ModelHomePageDetailsActivity.class);
        intent.putExtra("modelId",modelId);
        context.startActivity(intent);
    }

    /**
     * Model id sent to both requests and to every goods fragment; Bundle.getString returns null
     * when the extra is absent, replacing this empty default.
     */
    private String modelId="";
    @Override
    protected void getBundleExtras(Bundle extras) {
        modelId = extras.getString("modelId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_model_home_page_details;
    }

    private ImageView titleBackIv,titleBackIv2;
    private ImageView searchIv;//右上角按钮
    private FilterControlView filterView;//筛选
    private ScrollIndicatorView partsMarketTab;//tab
    private CanScrollViewPager partsMarketViewPager;//碎片
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private ControllableScrollView scrollView;//滑动布局
    private View headerView;//头部布局
    private View indicatorLl;//tab按钮
    private TextView titleNameTv,brandSubclassTv;//标题
    private View titleBgLinlayout;
    private ImageView bgIv;

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        $(R.id.title_back_ll, this);
        titleBackIv = (ImageView) $(R.id.title_back_iv);
        titleBackIv2 = (ImageView) $(R.id.title_back_iv2);
        searchIv = (ImageView) $(R.id.search_iv,this);
        filterView=(FilterControlView) $(R.id.filter_view);
        partsMarketTab=(ScrollIndicatorView) $(R.id.parts_market_tab);
        partsMarketViewPager=(CanScrollViewPager) $(R.id.parts_market_view_pager);
        scrollView=(ControllableScrollView) $(R.id.scroll_view);
        headerView=$(R.id.header_ll);
        indicatorLl=$(R.id.indicator_ll);
        titleNameTv=(TextView) $(R.id.title_name_tv);
        $(R.id.parameter_comparison_iv,this);//参数对比
        titleBgLinlayout=$(R.id.titleBgLinlayout);
        // mutate() gives this view its own drawable state, so changing the alpha does not also
        // change other views that share the background resource; alpha 0 keeps the title bar
        // transparent until the page scrolls.
        titleBgLinlayout.getBackground().mutate().setAlpha(0);
        brandSubclassTv=(TextView) $(R.id.brand_subclass_tv);
        bgIv=(ImageView) $(R.id.bg_iv);
        // The header image is made a square as wide as the screen, which is why the fade start
        // height in onScrollChanged begins with the screen width.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) bgIv.getLayoutParams();
        layoutParams.width=ScreenUtil.instance(mContext).getScreenWidth();
        layoutParams.height=ScreenUtil.instance(mContext).getScreenWidth();
        bgIv.setLayoutParams(layoutParams);

        initView();
    }

    private void initView() {
        setViewPagerHeight();//设置高度
        scrollView.setXScrollViewChangeListenerV2(this);
        scrollView.setXScrollViewListener(this);
        scrollView.fullScroll(View.FOCUS_UP);//滚动到顶部
        // Same formula as startHeight in onScrollChanged: screen width plus 50dp minus the title
        // bar height. For a 1080 px screen at 3x density with a 200 px title bar, that is 1080 +
        // 150 - 200 = 1030 px.
        scrollView.setChangeHeight(ScreenUtil.instance(mContext).getScreenWidth()+ DensityUtils.dip2px(mContext,50)-ViewUtils.getViewHeight(titleBgLinlayout));
        // Views and listeners are set up before any request, because the callbacks write into
        // titleNameTv, bgIv and the tab views.
        initData();
    }

    /**
     * 初始化服务端数据
     */
    private void initData() {
        //车型信息
        brandmodelInfo();
    }

    /**
     * 获取商品分类数量信息
     */
    private void goodsProductCount(){
        // Both outcomes go through initTabView; on failure a fresh ProductCountModel is passed, so
        // tabs are built without server counts.
        PartsMarketRequestApi.goodsProductCount(modelId, new BaseRequestApi.ResponseMoldel<ProductCountModel>() {
            @Override
            public void onSuccess(ProductCountModel mModel) {
                initTabView(mModel);
            }

            @Override
            public void onFailure(int code, String message) {
                initTabView(new ProductCountModel());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 车型信息接口
     */
    private void brandmodelInfo(){
        // goodsProductCount is started only from onSuccess here, so tabs are built only after the
        // model info has loaded.
        PartsMarketRequestApi.brandmodelInfo(modelId, new BaseRequestApi.ResponseMoldel<BrandmodelInfo>() {
            @Override
            public void onSuccess(BrandmodelInfo mModel) {
                mBrandmodelInfo=mModel;
                titleNameTv.setText(mBrandmodelInfo.getName());
                // The subtitle shows brand and category on one line, separated by two spaces, and
                // the model name on the next line.
                brandSubclassTv.setText(mModel.getBrand_name()+"  "+mModel.getCategory_name()+"\n"+mModel.getName());

                // The same placeholder is shown while loading, for an empty URL and on failure.
                // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and memory plus disk
                // caching lets later loads reuse the image.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.default_partsmarket_image_background)
                        .showImageForEmptyUri(R.drawable.default_partsmarket_image_background)
                        .showImageOnFail(R.drawable.default_partsmarket_image_background)
                        .resetViewBeforeLoading(false)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();

                ImageLoaderHelper.displayImage(mModel.getPic_url(),bgIv,options);
                //商品分类数量
                goodsProductCount();
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Tab pages in display order; their indices match the pager's and the filter list's, which
     * onFilterClick and onIndicatorPageChange rely on.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private TableViewPagerAdapter partsMarketTabFragmentViewPagerAdapter;
    private ArrayList<FilterControlView.FilterControlEnum> list=new ArrayList<FilterControlView.FilterControlEnum>();

    /**
     * Both lists are cleared first because a refresh calls this again; a new IndicatorViewPager
     * and a new adapter are then built over the same views.
     */
    private void initTabView(ProductCountModel mModel) {
        fragmentList.clear();
        list.clear();
        // The selected tab text is red, size 16 and fake-bold; the others are grey at size 14.
        partsMarketTab.setOnTransitionListener(new OnTransitionListenerV2().setColor(0xfff10215, 0xff666666).setSize(16, 14).setSelectFakeBoldText(true)
        );

        // The underline indicator is 2dp tall and 35dp wide, in the same red as the selected tab
        // text.
        ColorBar colorBar = new ColorBar(this, 0xfff10215, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));

        partsMarketTab.setScrollBar(colorBar);
        // Keeps three pages on each side of the current one alive, so moving between nearby tabs
        // does not recreate them.
        partsMarketViewPager.setOffscreenPageLimit(3);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketTab, partsMarketViewPager);

        //商品数量
        for (ProductCountModel.CountModel item : mModel.getList()) {
            // One goods tab per category, in server order; each tab is filtered by the category id
            // and this model id.
            fragmentList.add(MerchandiseStoreFragment.newInstance(item.getName(), item.getCount(),"commodity_type",item.getId(),modelId, ""));
        }
        //用品专卖未开启
        if(!TextUtils.isEmpty(mModel.getSroreCount())&&!mModel.getSroreCount().equals("0")){
        }
        //文章
        fragmentList.add(ArticleCollectionFragmentV2.newInstance("type_article",mModel.getKeyword(),mModel.getOtherKeyword(),"3","文章",mModel.getArticleNum()));
        //视频
        fragmentList.add(ArticleCollectionFragmentV2.newInstance("type_video",mModel.getKeyword(),mModel.getOtherKeyword(),"3","视频",mModel.getVideoNum()));
        //案例
        fragmentList.add(ArticleCollectionFragmentV2.newInstance("type_case",mModel.getKeyword(),mModel.getOtherKeyword(),"3","案例",mModel.getMaintenanceNum()));
        //中标信息
        fragmentList.add(BidWinningInformationFragment.newInstance("中标信息",mModel.getBidInfoNum(),new ModelParamsModel(mModel.getKeyword(),mModel.getOtherKeyword()),"4","3"));


        //筛选部分
        for(int i=0;i<mModel.getList().size();i++){
            // Filter entries follow the tab order: one Type3 per category tab, then three Type2
            // for the article, video and case tabs, then Type5 for the bid tab. Two categories
            // give 6 tabs and 6 entries, with indices 0 to 5.
            list.add(FilterControlView.FilterControlEnum.Type3);//这是有数量的国标筛选样式
        }
        if(fragmentList.size()>mModel.getList().size()+4){
            list.add(FilterControlView.FilterControlEnum.Type4.setTypeName("推荐","按点击量","按好评率"));
        }
        for(int i=0;i<3;i++){
            list.add(FilterControlView.FilterControlEnum.Type2);//这是没有数量的国标筛选样式
        }
        list.add(FilterControlView.FilterControlEnum.Type5);//中标信息
        // Registers this activity as the FilterControlListener, so filter taps arrive in
        // onFilterClick.
        filterView.setEnum(list,this);

        partsMarketTabFragmentViewPagerAdapter = new TableViewPagerAdapter(this,getSupportFragmentManager(), fragmentList);
        partsMarketIndicatorViewPager.setAdapter(partsMarketTabFragmentViewPagerAdapter);
        partsMarketIndicatorViewPager.setOnIndicatorPageChangeListener(this);
        //设置当前页面
        partsMarketIndicatorViewPager.setCurrentItem(currentItemPosition, false);
    }

    /**
     * 设置viewpager布局高度
     */
    private void setViewPagerHeight() {
        LinearLayout.LayoutParams param  = (LinearLayout.LayoutParams) partsMarketViewPager.getLayoutParams();
        // The pager height is the full activity height minus the title bar and the tab strip, so
        // once the header scrolls away the pager fills the space below them.
        param.height=ScreenUtil.instance(mContext).getFullActivityHeight()- ViewUtils.getViewHeight(titleBgLinlayout)- ViewUtils.getViewHeight(indicatorLl);//获取viewpager的高度
        partsMarketViewPager.setLayoutParams(param);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back area closes the screen; the parameter-comparison icon opens the comparison
        // screen for the same model.
        if (id == R.id.title_back_ll) {
            finish();
        } else if (id != R.id.search_iv && id == R.id.parameter_comparison_iv) {
            ParameterComparisonActivity.actionStart(mContext,modelId);
        }
    }

    /**
     * Index of the selected tab; only onIndicatorPageChange writes it, and initTabView reads it
     * when tabs are rebuilt.
     */
    private int currentItemPosition=0;
    @Override
    public void onFilterClick(FilterControlView.FilterModel model) {
        // Before the count data arrives there are no pages, so filter taps are ignored.
        if (fragmentList.isEmpty()) {
            return;
        }
        // The pager index maps straight into fragmentList because the adapter was built from this
        // same list.
        Fragment fragment = fragmentList.get(partsMarketViewPager.getCurrentItem());
        // Each fragment type gets the selected filter position and order. The non-goods types get
        // them as strings, with order 0 sent as "1" and any other value sent as "0".
        if (fragment instanceof MerchandiseStoreFragment) {
            ((MerchandiseStoreFragment) fragment).setSortOrder(model.getSelectPosition(), model.getOrder());
        } else if (fragment instanceof ArticleCollectionFragment) {
            ((ArticleCollectionFragment) fragment).setSortOrder(""+model.getSelectPosition(),(model.getOrder() == 0 ? "1" : "0"));
        }else if(fragment instanceof BidWinningInformationFragment){
            ((BidWinningInformationFragment) fragment).setSortOrder(""+model.getSelectPosition(),(model.getOrder() == 0 ? "1" : "0"));
        }else if(fragment instanceof ArticleCollectionFragmentV2){
            ((ArticleCollectionFragmentV2) fragment).setSortOrder(""+model.getSelectPosition(),(model.getOrder() == 0 ? "1" : "0"));
        }
    }

    /**
     * Three zones by vertical offset y: at or above the top the title bar is transparent; between
     * 0 and startHeight its alpha grows with y; past startHeight it is fully opaque.
     */
    @Override
    public void onScrollChanged(VScrollView view, int x, int y, int oldX, int oldY, float f, boolean containisScroll) {
        //从哪个高度开始变化
        float startHeight=ScreenUtil.instance(mContext).getScreenWidth()+ DensityUtils.dip2px(mContext,50)-ViewUtils.getViewHeight(titleBgLinlayout);
        if(y<=0){
            StatusBarUtil.setStatusBarColor(ModelHomePageDetailsActivity.this,R.color.haoyigong_partsmarketlib_transparent_color,R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(ModelHomePageDetailsActivity.this);
            titleBgLinlayout.getBackground().mutate().setAlpha(0);
            // At the top, titleBackIv2 and the parts_market_share_bg_p share icon are used; both
            // scrolled zones switch to titleBackIv and the black share icon.
            titleBackIv.setVisibility(View.GONE);
            titleBackIv2.setVisibility(View.VISIBLE);
            titleNameTv.setVisibility(View.GONE);
            searchIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.parts_market_share_bg_p));
        }else if(y<startHeight){
            // Alpha is y as a share of startHeight, scaled to 255. With startHeight 1030, y = 515
            // gives (int)(0.5 × 255) = 127 and leaves the title hidden; at y = 618 the share
            // reaches 0.6 and the title shows.
            titleBgLinlayout.getBackground().mutate().setAlpha((int) ((y*1.0f/startHeight*255)));
            titleBackIv.setVisibility(View.VISIBLE);
            titleBackIv2.setVisibility(View.GONE);
            searchIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.parts_market_icon_share_black));
            StatusBarUtil.setStatusBarColor(ModelHomePageDetailsActivity.this,R.color.haoyigong_partsmarketlib_transparent_color,R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(ModelHomePageDetailsActivity.this);
            if (y*1.0f/startHeight>=0.6){
                titleNameTv.setVisibility(View.VISIBLE);
            }else{
                titleNameTv.setVisibility(View.GONE);
            }
        }else{
            // Alpha is set to 255 here, so a fast fling past startHeight still leaves the bar
            // fully opaque instead of at its last proportional value.
            titleBgLinlayout.getBackground().setAlpha(255);
            titleNameTv.setVisibility(View.VISIBLE);
            titleBackIv.setVisibility(View.VISIBLE);
            titleBackIv2.setVisibility(View.GONE);
            searchIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.parts_market_icon_share_black));
            StatusBarUtil.setStatusBarColor(ModelHomePageDetailsActivity.this,R.color.haoyigong_partsmarketlib_transparent_color,R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(ModelHomePageDetailsActivity.this);
        }
        //移动停止初始化RecyleView的坐标
        if(y<scrollView.getChangeHeight()){
            // While y is below the scroll view's change height, each list fragment is told to
            // reset its stored starting position.
            refreshAllRecyleViewInitialPosition();
        }
    }

    /**
     * Only ArticleCollectionFragment and MerchandiseStoreFragment instances are notified; other
     * tab types are skipped.
     */
    private void refreshAllRecyleViewInitialPosition(){
        if (fragmentList!=null) {
            for(Fragment fragment:fragmentList){
                if (fragment instanceof ArticleCollectionFragment) {
                    ((ArticleCollectionFragment) fragment).onRefreshRecyleViewInitialPosition();
                }
                else if(fragment instanceof MerchandiseStoreFragment){
                    ((MerchandiseStoreFragment) fragment).onRefreshRecyleViewInitialPosition();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Ends the pull-to-refresh indicator at once, then reloads the model info, which in turn
        // reloads the counts and rebuilds the tabs.
        scrollView.stopRefresh();
        initData();
    }

    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
        // Stored so that a rebuild can restore this page, and passed to the filter bar so it shows
        // the filter entry with the same index.
        this.currentItemPosition = currentItemPosition;
        filterView.setSelectPosition(this.currentItemPosition);
    }
}
