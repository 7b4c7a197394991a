/*
 * Builds a home screen with a collapsing header image and a three-tab pager. When the views are
 * set up, it looks them up, sizes two status-bar placeholders, then requests the home images. The
 * success callback loads the header image and passes three picture URLs to createFragments.
 * createFragments fills fragmentList, installs the pager adapter and tab strip through
 * initMagicIndicator, and registers an AppBarLayout offset listener that swaps backgrounds and
 * fades the top bar as the header collapses. A failed request still builds the three tabs with
 * empty URLs, while a token failure builds nothing, so the pager then has no adapter.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.technicianlib.wallet.module.ProductDetailsModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱艺首页
 */
public class AiYiHomeFragment2 extends BaseLazyFragment {
    private View view_bar1,view_bar2;
    private Toolbar toolbar;
    private LinearLayout ll_layout1;
    private ImageView iv_header_img;

    private ViewPager view_pager_home_view;
    private MagicIndicator all_home_tab_view;
    /**
     * Shared by two methods: createFragments clears it and refills it with one page per tab, and
     * initMagicIndicator hands it to the pager adapter. Clearing first keeps it at one entry per
     * tab if the tabs are ever rebuilt.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private AppBarLayout appBarLayout;

    public static AiYiHomeFragment2 newInstance() {
        AiYiHomeFragment2 fragment = new AiYiHomeFragment2();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_home_fragment2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Views must be looked up before the request is sent, because both request callbacks reach
        // iv_header_img, appBarLayout, ll_layout1 and the pager through these fields.
        findViewId();
        getAiyiHomeImage();
    }

    private void findViewId() {
        view_pager_home_view = $(R.id.view_pager_home_view);
        view_bar1 = $(R.id.view_bar1);
        view_bar2 = $(R.id.view_bar2);
        toolbar = $(R.id.toolbar);
        ll_layout1 = $(R.id.ll_layout1);
        all_home_tab_view = $(R.id.all_home_tab_view);
        appBarLayout = $(R.id.app_bar_layout);
        iv_header_img = $(R.id.iv_header_img);

        // Each placeholder bar takes the status bar's height, so the content laid out after it
        // starts below the status bar.
        view_bar1.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(mContext);
        view_bar2.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(mContext);

    }


    private void getAiyiHomeImage() {
        TechnicianRequestApi.getAiyiHomeImage(new BaseRequestApi.ResponseMoldel<ProductDetailsModule>() {
            @Override
            public void onSuccess(ProductDetailsModule productDetailsModule) {
                // The header image comes from the same response that supplies the three tab
                // pictures.
                GlideUtil.loadImage(mContext, productDetailsModule.getFinal_shouye_toutu(),iv_header_img);

                //精选商品、充值赠送、诚招代理页面图片
                createFragments(null,productDetailsModule.getFinal_shouye_tuiguangma(),productDetailsModule.getFinal_shouye_chongzhi(),productDetailsModule.getFinal_shouye_daili());
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the same three tabs are still built, each with an empty picture URL,
                // so the pager still gets its pages and titles.
                createFragments(null,"","","");
            }
        });
    }


    /**
     * Takes an optional tab list and always appends the same three fixed tabs, storing each
     * picture URL in the bean's name field. With the null that both callers pass, the result is
     * exactly three tabs in the order 精选商品, 充值赠送, 诚招代理, and the pages, titles and offset listener
     * are all set up from them.
     */
    private void createFragments(List<SearchTabModel.TabistBean> model, String pic1Url, String pic2Url, String pic3Url) {

        if (model == null) {
            model = new ArrayList<>();
        }


        SearchTabModel.TabistBean bean = new SearchTabModel.TabistBean();
        bean.setModuleName("精选商品");
        bean.setName(pic1Url);
        model.add(bean);

        SearchTabModel.TabistBean bean2 = new SearchTabModel.TabistBean();
        bean2.setModuleName("充值赠送");
        bean2.setName(pic2Url);
        model.add(bean2);

        SearchTabModel.TabistBean bean3 = new SearchTabModel.TabistBean();
        bean3.setModuleName("诚招代理");
        bean3.setName(pic3Url);
        model.add(bean3);


        fragmentList.clear();
        for (int i = 0; i < model.size(); i++) {
            // Each page fragment receives the bean's type and its name, and the name here carries
            // the picture URL given to createFragments.
            fragmentList.add(AiYiHomeProductFragment.newInstance(model.get(i).getType(), model.get(i).getName()));
        }
        List<SearchTabModel.TabistBean> finalModel = model;

        initMagicIndicator(finalModel);
        //监听列表的滚动状态
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // verticalOffset is 0 when the header is fully expanded and equals minus the total
            // scroll range when it is fully collapsed. At the collapsed end both views get the
            // floating backgrounds. At 0 the top bar gets the transparent background and the tab
            // strip its plain shape. In between, the top bar's alpha follows how far the header
            // has collapsed.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //监听totalScrollRange与Offset，判断当前列表是否滚动到顶部
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    //完全收缩状态
                    ll_layout1.setBackgroundResource(R.drawable.aiyi_shouye_fudong_beijingtu1);
                    all_home_tab_view.setBackgroundResource(R.drawable.aiyi_shouye_fudong_beijingtu2);
                } else {
                    if (verticalOffset == 0) {
                        ll_layout1.setBackgroundResource(R.drawable.common_bg_00000000);
                        all_home_tab_view.setBackgroundResource(R.drawable.shape_rect_f9fcf4);
                    } else {
                        // Gives the collapsed fraction from 0 to 1: with a total scroll range of
                        // 300 and an offset of -150, v is 150 / 300 = 0.5, so the top bar is drawn
                        // half transparent.
                        float v = (float) -verticalOffset / (float) appBarLayout.getTotalScrollRange();
                        ll_layout1.setAlpha(v);
                        all_home_tab_view.setBackgroundResource(R.drawable.shape_rect_f9fcf4);
                    }
                }

            }
        });


    }

    private void initMagicIndicator(List<SearchTabModel.TabistBean> finalModel) {
        // The adapter gets both the fragments and the tab beans, so fragmentList must already be
        // filled from the same model before this runs. Using the child fragment manager keeps the
        // pages owned by this fragment.
        SearchTabAdapter searchTabAdapter = new SearchTabAdapter(mContext, fragmentList, finalModel, getChildFragmentManager());
        view_pager_home_view.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();
        MagicIndicator magicIndicator = $(R.id.all_home_tab_view);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        view_pager_home_view.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // finalModel is never null when it comes from createFragments, so the count is the
                // model size, three for the current callers.
                return finalModel == null ? 0 : finalModel.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                // The title text comes from the bean's module name, not from its name field, which
                // holds a picture URL.
                simplePagerTitleView.setText(finalModel.get(index).getModuleName());
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#795D45"));
                simplePagerTitleView.setPadding(15, 0, 15, 15);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title captures its own index, so tapping a title moves the pager to
                        // the matching page.
                        view_pager_home_view.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#795D45"));
                return indicator;
            }
        });
        // The navigator is attached only after its adapter is set. The indicator is then bound to
        // the pager, which already has its adapter by this point.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, view_pager_home_view);

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
