/*
 * Shows the discounted products for one identity-card tier, chosen by the "cardId" extra, under a
 * banner of the user's cards. Setup maps cardId to a heading and a banner start page, then loads
 * the card list into the banner, while the paging helper fetches products page by page through
 * getData. Touching a banner card replaces cardId, restarts paging from page 1 and updates the
 * heading, so cardId is the shared state that ties the banner to the product list. Scrolling the
 * app bar fades the toolbar background in and fades the toolbar out and back in.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.module.AiYiCardModule;
import com.galtatec.common.view.gallerypager.BannerViewPager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiAllCardListModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师端身份卡内部权益
 */
public class IdentityCardBenefitsActivity extends BaseActivity {


    private BannerViewPager iv_banner_pager;

    private MultiStateView multiStateView;
    private TextView tv_card_type_dis;
    private RecyclerView rlv_list;
    /**
     * Card tier kept as text; "1" to "4" select a tier, any other value falls back to the silver
     * heading, and "0" is queried as "1".
     */
    private String cardId = "";
    private PtrClassicLiveFrameLayout list_ptrFrame;
    private SearchChildAdapter searchChildAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * The same list instance is handed to SearchChildAdapter in initRecycleView.
     */
    List<SearchDatasListBeanModel> list = new ArrayList<>();
    /**
     * Banner page to open on: tier N maps to index N-1, and any unknown tier maps to 0.
     */
    private int startPage = 0;
    private AppBarLayout appbar_home_layout;
    private Toolbar tl_title;
    private NestedScrollView nsc_bottom_view;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept as a string because both the tier switch and getData compare it as text.
        cardId = extras.getString("cardId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_identity_card_benefits;
    }

    @Override
    protected void initViewsAndEvents() {
        Log.e("asaaaaaaaaaaaaa","aaaaaaa:"+cardId);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Views must be bound before the switch below writes to tv_card_type_dis.
        findViewId();
        // Picks the heading and the banner's first page; for example "3" gives startPage 2 and the
        // platinum text. This has to run before loadCardData, whose success callback passes
        // startPage to initBanner.
        switch (cardId){
            case "1":
                startPage = 0;
                tv_card_type_dis.setText("银卡身份尊享以下商品折扣");
                break;
            case "2":
                startPage = 1;
                tv_card_type_dis.setText("金卡身份尊享以下商品折扣");
                break;
            case "3":
                startPage = 2;
                tv_card_type_dis.setText("铂金卡身份尊享以下商品折扣");
                break;
            case "4":
                tv_card_type_dis.setText("至尊铂金卡身份尊享以下商品折扣");
                startPage = 3;
                break;
            default:
                startPage = 0;
                 tv_card_type_dis.setText("银卡身份尊享以下商品折扣");
                break;
        }
        loadCardData();
    }

    private void findViewId() {
        iv_banner_pager = $(R.id.iv_banner_pager);
        multiStateView = $(R.id.list_multiStateView);
        tv_card_type_dis = $(R.id.tv_card_type_dis);
        rlv_list = $(R.id.rlv_list);
        list_ptrFrame = $(R.id.common_list_ptrFrame);
        appbar_home_layout = $(R.id.appbar_home_layout);
        tl_title = $(R.id.tl_title);
        nsc_bottom_view = $(R.id.nsc_bottom_view);



        $(R.id.iv_researcher_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                // The background is white with alpha scaled by how far the bar has collapsed: with
                // a scroll range of 400 and an offset of 100 the fraction is 0.25, so an opaque
                // white becomes alpha 63.
                tl_title.setBackgroundColor(changeAlpha(getResources().getColor(R.color.common_color_FFFFFF), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // The toolbar fades out over the first half of the range and back in over the
                // second; with a range of 400, offset 100 gives (200-100)/200 = 0.5 and offset 300
                // gives (300-200)/200 = 0.5. At exactly the midpoint neither branch runs and the
                // last alpha stays.
                if (offset < appBarLayout.getTotalScrollRange() / 2) {
                    tl_title.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2));
                } else if (offset > appBarLayout.getTotalScrollRange() / 2) {
                    float aa = (offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
                    tl_title.setAlpha(aa);

                }

            }
        });
    }

    /**
     * @param color 1.背景color
     * @param alpha 2.透明度
     * @return 3.透明值
     */
    public int changeAlpha(int color, float alpha) {
        // Only the alpha of color is used, scaled by alpha, and the RGB is always white; a color
        // alpha of 255 with alpha 0.5 gives 127.
        return Color.argb((int) (Color.alpha(color) * alpha),
                255,
                255,
                255);
    }
    private void initRecycleView() {
        searchChildAdapter = new SearchChildAdapter(mContext, list, "92801", "search",1);
        // Each page the helper asks for is forwarded to getData with the helper's page index.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_list, searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                getData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always answers false when asked whether a pull refresh may start.
                return false;
            }
        });
        mHelper.addPullToRefrensh(list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Asks for page 1, which reaches getData through loadListData and so uses the cardId held
        // at that moment.
        mHelper.loadingStart(1);
    }

    //商品列表
    private void getData(int pageIndex) {
        // A cardId of "0" is queried as tier "1"; any other value is sent unchanged.
        TechnicianRequestApi.getProductListByCard(pageIndex,cardId.equals("0")?"1":cardId, new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(SearchDatasListModel cardModule) {
                // A null or empty page shows nsc_bottom_view and hides the heading, while any
                // items do the reverse. This runs for every page, so the latest response decides
                // what is visible.
                if (cardModule.getList()!=null&&cardModule.getList().size()!=0){
                    nsc_bottom_view.setVisibility(View.GONE);
                    tv_card_type_dis.setVisibility(View.VISIBLE);
                }else {
                    nsc_bottom_view.setVisibility(View.VISIBLE);
                    tv_card_type_dis.setVisibility(View.GONE);
                }
                // Passes the page items and page count on to the helper; on failure loadingFail
                // gets the server message instead.
                mHelper.loadingSuccess(cardModule.getList(), cardModule.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //获取用户所有身份卡详情列表
    private void loadCardData() {
        TechnicianRequestApi.getAllCardList(new BaseRequestApi.ResponseMoldel<AiYiAllCardListModule>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Without the card list the banner is hidden; the product list is loaded
                // separately and is not affected.
                iv_banner_pager.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(AiYiAllCardListModule cardModule) {
                iv_banner_pager.setVisibility(View.VISIBLE);

                // startPage, set from cardId before this call, makes the banner open on the
                // current tier's card.
                iv_banner_pager.initBanner(cardModule.getResult(), true,3,false,startPage)
                        .addPageMargin(-10, 23)
                        .addPointMargin(6)//小圆点的边距
                        .addStartTimer(5)//设置时间间隔
                        .addPointBottom(0, 10)//小圆点的位置
                        .addRoundCorners(20)
                        .stopTimerR().finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        Log.i("test", "--------------00x1:" + position);
                    }
                }).onTouchBannerListener(new BannerViewPager.OnTouchBannerListener() {
                    @Override
                    public void onBannerClick(int position, AiYiCardModule cardModule) {
                        Log.i("test", "--------------00x1:" + position + "--" + new Gson().toJson(cardModule));
                        // The touched card's type becomes the new cardId before loadingStart, so
                        // the reload from page 1 queries the new tier.
                        cardId = cardModule.getType()+"";
                        mHelper.loadingStart(1);
                        // Same tier mapping as in initViewsAndEvents, here on the integer type;
                        // both switches must be changed together when tiers change.
                        switch (cardModule.getType()){
                            case 1:
                                startPage = 0;
                                 tv_card_type_dis.setText("银卡身份尊享以下商品折扣");
                                break;
                            case 2:
                                startPage = 1;
                                tv_card_type_dis.setText("金卡身份尊享以下商品折扣");
                                break;
                            case 3:
                                startPage = 2;
                                tv_card_type_dis.setText("铂金卡身份尊享以下商品折扣");
                                break;
                            case 4:
                                tv_card_type_dis.setText("至尊铂金卡身份尊享以下商品折扣");
                                startPage = 3;
                                break;
                            default:
                                startPage = 0;
                                tv_card_type_dis.setText("银卡身份尊享以下商品折扣");
                                break;
                        }
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });

    }
}
