/*
 * Shows a researcher area screen whose layout depends on whether a user is stored and on that
 * user's researcher identity. On start it requests zone data from the server and saves the
 * returned identity into the stored user info. It copies coupons, reports, road data, member count
 * and two phone numbers into fields, then calls setResearcherData. That method builds either a
 * tabbed pager of ResearcherZoneFragment pages for non-researchers and logged-out users, or a
 * horizontal menu paired with a vertical data list for researchers. The collapsing app bar's
 * offset fades the toolbar, tints its icons and sets the state flag that gates refresh signals
 * sent to the fragments.
 */
package com.torsarex.app.technicianlib.researcher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.researcher.adapter.ResearcherMenuAdapter;
import com.torsarex.app.technicianlib.researcher.adapter.ResercherDataAdapter;
import com.torsarex.app.technicianlib.researcher.adapter.ResercherDataTopAdapter;
import com.torsarex.app.technicianlib.researcher.data.JsonString;
import com.torsarex.app.technicianlib.researcher.data.ResearcherCouponReportBean;
import com.torsarex.app.technicianlib.researcher.data.ResercherDataBean;
import com.torsarex.app.technicianlib.researcher.data.ResercherMenuBean;
import com.torsarex.app.technicianlib.researcher.fragment.ResearcherZoneFragment;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description ： 研究员页面
 */
public class ResearcherZoneActivity extends BaseActivity implements ResearcherZoneFragment.OnFragmentInteractionListener {

    private View view_download_view2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_researcher_zone;
    }

    private TextView researcher_title,tv_bottom_text;
    private SimpleDraweeView sdv_researcher_head_img,iv_not_researcher_header_bg,android_img_is_researcher_header_img;
    private Typeface typeface;
    private LinearLayout ll_not_researcher_header_view,iv_not_researcher_suspension_view;
    private RelativeLayout rl_is_researcher_header;
    private RecyclerView iv_is_researcher_suspension_view;
    private TextView tv_researcher_head_name;
    private TextView tv_researcher_head_intro;
    private TextView tv_rl_is_researcher_header_name;
    private ImageView iv_rl_is_researcher_header_tips,iv_researcher_back,iv_researcher_share;
    private ViewPager viewPager;
    private RecyclerView recyclerview_not,recyclerview_yes,view_is_researcher_view;
    /**
     * Pages for the ViewPager, rebuilt by createFragments. Index i belongs to tab i in listBeans,
     * which the tab click and page-select handlers rely on when they index into this list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private AppBarLayout appbar_home_layout;
    /**
     * Tab descriptors for the non-researcher layout. createFragments clears this list and refills
     * it with four entries each time it runs, so repeated refreshes do not stack tabs.
     */
    List<HomeTabModel.TabistBean> listBeans = new ArrayList<>();
    /**
     * Set by the app bar listener. It is true while the bar is fully expanded or partly collapsed,
     * and false once it is fully collapsed. The tab handlers only send the fragment its refresh
     * signal while it is true.
     */
    private boolean state = false;
    private Toolbar tl_title;
    /**
     * Coupons from the last successful zone or grade response. setMenuList and setMenuListTop
     * attach them to the data row with id "2". Each response clears the list before refilling it,
     * so new data replaces old data instead of appending.
     */
    private List<CouponModule> couponList = new ArrayList<>();
    /**
     * Reports from the last response, attached to the data row with id "3" in the same way as the
     * coupons.
     */
    private List<ResearcherCouponReportBean.ReportBean> reportList = new ArrayList<>();
    /**
     * Road data from the last response. When it is non-null, setMenuList appends it as an extra
     * row with id "8", which ends up only in the top list.
     */
    private ResearcherCouponReportBean.ResearcherRoad researcherRoad;
    /**
     * Member count shown in the row with id "9". It stays "0" until a response sets it, so a
     * failed first request still renders that row with "0".
     */
    private String researcherNum = "0";
    /**
     * The whole last response, handed to every ResearcherZoneFragment. It is null until a request
     * succeeds, so fragments built after a failure receive null.
     */
    private ResearcherCouponReportBean researcherCouponReportBeanList = null;
    /**
     * Phone numbers injected into rows "4" (bookPhone) and "6" (livePhone). Both are null until a
     * response sets them.
     */
    private String bookPhone,livePhone;
    /**
     * Layout manager of the researcher data list, held as a field so the menu tap callback can
     * scroll through it with MoveToPosition. Each setMenuList call reuses this instance rather
     * than creating a new one.
     */
    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);

    /**
     * Reads no extras. Everything the screen shows comes from the stored user info and from the
     * network request started in initViewsAndEvents.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent with dark icons, so the header image shows behind it.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Sizes the placeholder view to the status bar height, so the toolbar content sits below
        // the system icons instead of under them.
        $(R.id.researcher_bar_view).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);

        // Views must be bound before researcherZone runs, because its callbacks call
        // setResearcherData, which touches nearly every field bound here.
        findViewId();

        researcherZone();
    }

    /**
     * Binds the views and registers the shared onClick handler on the clickable ones. It sets the
     * custom title font and installs the app bar offset listener that drives toolbar fade and
     * tint.
     */
    private void findViewId(){
        iv_researcher_back = $(R.id.iv_researcher_back,onClick);
        iv_researcher_share = $(R.id.iv_researcher_share,onClick);
        $(R.id.tv_researcher_head_become,onClick);
        $(R.id.ll_login_todo,onClick);
        $(R.id.view_how_researcher,onClick);
        $(R.id.view_download_view2,onClick);
        researcher_title = $(R.id.researcher_title);
        tv_bottom_text = $(R.id.tv_bottom_text,onClick);
        getAssets();
        // The same typeface is reused for the tab titles in initMagicIndicator, so it must be
        // loaded before createFragments runs.
        typeface = FontsUtils.getHYZIJTTypeface(mContext);
        researcher_title.setTypeface(typeface);
        researcher_title.setText("中国医疗设备行业研究员");

        recyclerview_not = $(R.id.recyclerview_not);
        recyclerview_yes = $(R.id.recyclerview_yes);

        viewPager = $(R.id.view_not_researcher_view);
        sdv_researcher_head_img = $(R.id.sdv_researcher_head_img);
        tv_researcher_head_name = $(R.id.tv_researcher_head_name);
        tv_researcher_head_intro = $(R.id.tv_researcher_head_intro);
        iv_not_researcher_header_bg = $(R.id.iv_not_researcher_header_bg);

        ll_not_researcher_header_view = $(R.id.ll_not_researcher_header_view);
        rl_is_researcher_header = $(R.id.rl_is_researcher_header);

        iv_not_researcher_suspension_view = $(R.id.iv_not_researcher_suspension_view);
        iv_is_researcher_suspension_view = $(R.id.iv_is_researcher_suspension_view);

        tv_rl_is_researcher_header_name = $(R.id.tv_rl_is_researcher_header_name);
        iv_rl_is_researcher_header_tips = $(R.id.iv_rl_is_researcher_header_tips);
        android_img_is_researcher_header_img = $(R.id.android_img_is_researcher_header_img);

        view_is_researcher_view = $(R.id.view_is_researcher_view);

        appbar_home_layout = $(R.id.appbar_home_layout);
        tl_title = $(R.id.tl_title);

        // Runs on every scroll of the collapsing header. verticalOffset is 0 when the header is
        // fully expanded and grows more negative as it collapses, down to minus
        // getTotalScrollRange().
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int offset = Math.abs(verticalOffset);


                // Background alpha grows linearly with collapse. changeAlpha keeps only the
                // resource color's alpha. For an opaque color, with range 400 and offset -300, the
                // fraction is 0.75 and the background becomes argb(191, 255, 255, 255).
                tl_title.setBackgroundColor(
                        changeAlpha(getResources().getColor(R.color.common_color_FFFFFF),
                                Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));


                Log.e("afdsfasdfasd","asdfasdfasdfas"+verticalOffset+"");
                // Offset 0 (fully expanded) and any partial collapse give true; only a collapse
                // reaching the full scroll range gives false.
                if(verticalOffset == 0){
                    state = true;
                }else {
                    if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                        state = false;
                    }else {
                        state = true;
                    }
                }
                // Posted on every offset change, not only when state flips, so subscribers to code
                // 12804 receive repeated values while the user scrolls.
                EventBus.getDefault().post(new EventCenter<>(12804, state));

                // The header is split at half the scroll range, computed with integer division. In
                // the first half the toolbar fades out: with range 400 and offset 100, alpha is
                // (200 - 100) / 200 = 0.5.
                if(offset < appBarLayout.getTotalScrollRange() / 2){
                    tl_title.setAlpha(
                            (appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f)
                                    / (appBarLayout.getTotalScrollRange() / 2));
                    // Researcher ids above 1 keep the dark tint set in setResearcherData and are
                    // never recolored while scrolling. Ids up to 1 turn white here.
                    if(JsonString.getResearcherId() <= 1){

                        researcher_title.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
                        iv_researcher_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                        iv_researcher_share.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    }

                }else if(offset > appBarLayout.getTotalScrollRange() / 2){
                    // In the second half the toolbar fades back in: offset 300 gives (300 - 200) /
                    // 200 = 0.5, and full collapse gives 1.0. An offset exactly at the midpoint
                    // matches neither branch, so the previous alpha and colors stay.
                    float ff = (offset - appBarLayout.getTotalScrollRange() / 2 )* 1.0f
                            / (appBarLayout.getTotalScrollRange() / 2);
                    tl_title.setAlpha(
                            ff);
                    if(JsonString.getResearcherId() <= 1){
                        researcher_title.setTextColor(getResources().getColor(R.color.common_color_333333));
                        iv_researcher_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                        iv_researcher_share.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    }
                }

            }
        });
    }
    /**
     * Builds a white color whose alpha is the input color's alpha scaled by fraction; the input's
     * RGB channels are ignored. Fraction 0 gives fully transparent white, and fraction 1 keeps the
     * original alpha.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = 255;
        int green = 255;
        int blue = 255;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Same calculation as changeAlpha, but the result is black instead of white.
     */
    public int changeAlpha0(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = 0;
        int green = 0;
        int blue = 0;
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * Chooses between the researcher and non-researcher layouts from the stored user info, then
     * tints the title and icons by researcher id. It reads the fields filled by the last response,
     * so callers update those fields first. The request callbacks invoke it after both success and
     * failure.
     */
    private void setResearcherData(){

        UserInfoModel userInfoModel = UserPreferences.getUserInfo();



        if(userInfoModel != null){
            // The four researcher identities share one branch, and NONE gets the non-researcher
            // layout. An identity value not listed in any case leaves the views as they were.
            switch (userInfoModel.getIndentity()){

                case ZHU_CE_YJY:
                case HANG_YE_YJY:
                case GAO_JI_YJY:
                case ZI_SHEN_YJY:
                    // Hides the tabbed non-researcher content and shows the greeting header with
                    // the horizontal menu and the data list.
                    ll_not_researcher_header_view.setVisibility(View.GONE);
                    iv_not_researcher_suspension_view.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    rl_is_researcher_header.setVisibility(View.VISIBLE);
                    iv_is_researcher_suspension_view.setVisibility(View.VISIBLE);
                    // Names longer than seven characters are cut to the first seven plus an
                    // ellipsis. For example, the ten-character name ABCDEFGHIJ shows as ABCDEFG...
                    // inside the greeting.
                    if(userInfoModel.getUserName().length() > 7){
                        tv_rl_is_researcher_header_name.setText("尊敬的“"+userInfoModel.getUserName().substring(0,7)+"..."+"”您好！");
                    }else {
                        tv_rl_is_researcher_header_name.setText("尊敬的“"+userInfoModel.getUserName()+"”您好！");
                    }

                    // The tips image and header image URLs are looked up by
                    // JsonString.getResearcherId(). setMenuList uses the same id to pick its menu
                    // and data JSON.
                    GlideUtil.loadImage(mContext,
                            JsonString.researcherHeaderTipsUrl(JsonString.getResearcherId()),
                            iv_rl_is_researcher_header_tips);

                    ImageLoader.loadImage(android_img_is_researcher_header_img,
                            JsonString.researcherHeaderImgUrl(JsonString.getResearcherId()));
                    setMenuList(JsonString.getResearcherId());

                    view_is_researcher_view.setVisibility(View.VISIBLE);

                    tv_bottom_text.setText("分享并邀请更多人加入研究员");
                    break;
                // Logged-in non-researchers see their own avatar and name, the tab pager, and a
                // bottom button inviting them to apply.
                case NONE:
                    ll_not_researcher_header_view.setVisibility(View.VISIBLE);
                    iv_not_researcher_suspension_view.setVisibility(View.VISIBLE);

                    ImageLoader.loadImage(iv_not_researcher_header_bg,
                            JsonString.notResearcherHeaderBgUrl());

                    ImageLoader.loadImage(sdv_researcher_head_img, userInfoModel.getImageUrl());

                    tv_researcher_head_name.setText(userInfoModel.getUserName());

                    tv_researcher_head_intro.setText("您还不是研究员");

                    viewPager.setVisibility(View.VISIBLE);

                    // Rebuilds the four tab pages with the latest response, then fills the shared
                    // top list from the same data JSON that setMenuListTop reads for every id.
                    createFragments();
                    setMenuListTop(JsonString.getResearcherId());
                    rl_is_researcher_header.setVisibility(View.GONE);

                    iv_is_researcher_suspension_view.setVisibility(View.GONE);

                    view_is_researcher_view.setVisibility(View.GONE);

                    tv_bottom_text.setText("我要成为研究员");
                    break;

            }
        }else {
            // Logged-out users get the same non-researcher layout, with a login prompt in place of
            // a name and no avatar load.
            researcher_title.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
            ll_not_researcher_header_view.setVisibility(View.VISIBLE);
            iv_not_researcher_suspension_view.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(iv_not_researcher_header_bg,
                    JsonString.notResearcherHeaderBgUrl());


            tv_researcher_head_name.setText("点击登录");

            tv_researcher_head_intro.setText("登录查看您的身份");

            viewPager.setVisibility(View.VISIBLE);

            createFragments();
            setMenuListTop(JsonString.getResearcherId());
            rl_is_researcher_header.setVisibility(View.GONE);

            iv_is_researcher_suspension_view.setVisibility(View.GONE);

            view_is_researcher_view.setVisibility(View.GONE);
            tv_bottom_text.setText("我要成为研究员");
        }
        // Final tint by researcher id: ids above 1 get dark 333333 for the title and icons, and
        // lower ids get white. This overrides colors set earlier in the branches and matches what
        // the scroll listener keeps for ids above 1.
        if(JsonString.getResearcherId() > 1){
            researcher_title.setTextColor(getResources().getColor(R.color.common_color_333333));
            iv_researcher_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
            iv_researcher_share.setColorFilter(getResources().getColor(R.color.common_color_333333));
        }else {
            researcher_title.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
            iv_researcher_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
            iv_researcher_share.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        }
    }

    /**
     * Builds four fixed tabs with ids "0" to "3" and one ResearcherZoneFragment per tab. Each
     * fragment receives the last response bean and its tab id, and then the pager and indicator
     * are wired up.
     */
    private void createFragments(){
        // Both lists are cleared first, so calling this again after a refresh replaces the tabs
        // instead of adding four more.
        listBeans.clear();
        fragmentList.clear();

        HomeTabModel.TabistBean tabistBean0 = new HomeTabModel.TabistBean();
        tabistBean0.setClassifyId("0");
        tabistBean0.setClassifyName("注册研究员");

        HomeTabModel.TabistBean tabistBean1 = new HomeTabModel.TabistBean();
        tabistBean1.setClassifyId("1");
        tabistBean1.setClassifyName("行业研究员");

        HomeTabModel.TabistBean tabistBean2 = new HomeTabModel.TabistBean();
        tabistBean2.setClassifyId("2");
        tabistBean2.setClassifyName("高级研究员");

        HomeTabModel.TabistBean tabistBean3 = new HomeTabModel.TabistBean();
        tabistBean3.setClassifyId("3");
        tabistBean3.setClassifyName("资深研究员");

        listBeans.add(tabistBean0);
        listBeans.add(tabistBean1);
        listBeans.add(tabistBean2);
        listBeans.add(tabistBean3);

        // Fragments are appended in tab order, so fragmentList.get(i) belongs to listBeans.get(i).
        for (int i = 0; i < listBeans.size(); i++) {
            fragmentList.add(ResearcherZoneFragment.newInstance(
                    researcherCouponReportBeanList, listBeans.get(i).getClassifyId()));
        }
        initMagicIndicator(listBeans);
    }

    /**
     * Attaches a new pager adapter for the current fragments, then builds the tab strip and links
     * the pager's scroll events to it.
     */
    private void initMagicIndicator(List<HomeTabModel.TabistBean> list) {
        TechnicaianHomeTabAdapter tabAdapter = new TechnicaianHomeTabAdapter(mContext,
                fragmentList, list, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);

        tabAdapter.notifyDataSetChanged();
        MagicIndicator magicIndicator = $(R.id.all_researcher_tab_view);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        //是否让indicator均分  true -- 均分  false -- 不均分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.87f);
        // Keeps every page alive: with four tabs the limit is 4, so swiping never destroys a
        // fragment or its loaded content.
        viewPager.setOffscreenPageLimit(list.size());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards only against a null list; the list passed in by createFragments is the
                // non-null listBeans field.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses the shared typeface and moves between the muted normal color and
                // the dark selected color as the pager scrolls.
                SimplePagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setTypeface(typeface);
                view.setText(list.get(index).getClassifyName());
                view.setTextSize(16.0f);
                view.setNormalColor(Color.parseColor("#928676"));
                view.setSelectedColor(Color.parseColor("#333333"));
                // A tap switches the page and, while the header is not fully collapsed, sends the
                // target fragment onActivityResult(1, 1, null) as a refresh signal. onPageSelected
                // sends the same signal, so a tap that changes the page can deliver it twice.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        if(fragmentList != null){
                            if(state){
                                fragmentList.get(index).onActivityResult(1,1, null);
                            }
                        }
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                //画线的高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#97826C"));
                return indicator;
            }
        });
        // Binds the navigator. The indicator does not observe the pager itself, so the listener
        // below forwards every pager event to it.
        magicIndicator.setNavigator(commonNavigator);

        //复写viewpager的监听事件
        viewPager.clearOnPageChangeListeners();
        // Existing page listeners are cleared first, so after each createFragments call exactly
        // one listener forwards events to the newest indicator.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                if(fragmentList != null){
                    // Same refresh signal as a tab tap, sent to the newly selected page only while
                    // the header is not fully collapsed.
                    if(state){
                        fragmentList.get(position).onActivityResult(1,1, null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // This parameter shadows the state field; only the indicator receives the scroll
                // state.
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Scrolls so that item n sits at the top edge with no offset, then switches the manager to
     * stack from the end.
     */
    public static void MoveToPosition(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, int n) {
        linearLayoutManager.scrollToPositionWithOffset(n, 0);
        linearLayoutManager.setStackFromEnd(true);
    }

    /**
     * Builds the researcher layout: a horizontal menu from JSON chosen by researcher id, a
     * vertical data list, and a top list shared by two RecyclerViews. Menu entry i and data row i
     * are treated as the same section, both when a menu tap scrolls the list and when scrolling
     * highlights a menu entry.
     */
    private void  setMenuList(int researcherId){

        final ResearcherMenuAdapter researcherMenuAdapter = new ResearcherMenuAdapter(mContext);
        LinearLayoutManager linearLayoutManager01 = new LinearLayoutManager(mContext);
        linearLayoutManager01.setOrientation(LinearLayoutManager.HORIZONTAL);
        iv_is_researcher_suspension_view.setLayoutManager(linearLayoutManager01);
        iv_is_researcher_suspension_view.setAdapter(researcherMenuAdapter);
        // Nested scrolling is disabled so that scrolling the horizontal menu is not passed on to
        // the collapsing app bar.
        iv_is_researcher_suspension_view.setNestedScrollingEnabled(false);
        int researchers = researcherId;
        ResercherMenuBean beanMenu = null;
        ResercherDataBean beanData = null;
        // Ids 2 to 5 each select one menu JSON and one data JSON from JsonString. Ids 0, 1 and any
        // other value leave both beans null, so the menu stays empty and none of the data lists
        // are set up.
        switch (researchers) {
            case 0:
            case 1:
                break;
            case 2: //注册
                beanMenu = new Gson().fromJson(JsonString.onlineEquityIconZC(), ResercherMenuBean.class);
                beanData = new Gson().fromJson(JsonString.jurisdictionZC(), ResercherDataBean.class);
                break;
            case 3: //行业
                beanMenu = new Gson().fromJson(JsonString.onlineEquityIconHY(), ResercherMenuBean.class);
                beanData = new Gson().fromJson(JsonString.jurisdictionHY(), ResercherDataBean.class);
                break;
            case 4://高级
                beanMenu = new Gson().fromJson(JsonString.onlineEquityIconGJ(), ResercherMenuBean.class);
                beanData = new Gson().fromJson(JsonString.jurisdictionGJ(), ResercherDataBean.class);
                break;
            case 5://资深
                beanMenu = new Gson().fromJson(JsonString.onlineEquityIconZS(), ResercherMenuBean.class);
                beanData = new Gson().fromJson(JsonString.jurisdictionZS(), ResercherDataBean.class);
                break;
        }

        if(beanMenu != null){
            researcherMenuAdapter.setData(beanMenu.getResult());
        }

        //外部回调
        researcherMenuAdapter.setOnBackCall(new ResearcherMenuAdapter.onBackCall() {
            // Menu tap callback, where data is the tapped entry's id. The matching entry is marked
            // selected and the data list scrolls to the same index, while all other entries are
            // deselected. If no id matches, nothing is selected and no scroll happens.
            @Override
            public void onBackCall(String data) {
                for (int i = 0; i < researcherMenuAdapter.getData().size(); i++) {
                    if(researcherMenuAdapter.getData().get(i).getId().equals(data)){
                        researcherMenuAdapter.getData().get(i).setSelect(true);
                        if(view_is_researcher_view != null){
                            if(linearLayoutManager2 != null){
                                MoveToPosition(linearLayoutManager2,view_is_researcher_view,i);
                            }
                        }
                    }else {
                        researcherMenuAdapter.getData().get(i).setSelect(false);
                    }

                }
                // Passing the adapter its own list back makes it redraw with the new selection
                // flags.
                researcherMenuAdapter.setData(researcherMenuAdapter.getData());

            }
        });

        if(beanData != null){
            // The coupon list is attached to every row with id "2" and the report list to every
            // row with id "3". Each merge is skipped when its list is empty, leaving the JSON's
            // own value in place.
            if(couponList != null && !couponList.isEmpty()){
                for (int i = 0; i < beanData.getResult().size(); i++) {
                    if(beanData.getResult().get(i).getId().equals("2")){
                        beanData.getResult().get(i).setCouponList(
                                couponList);
                    }
                }
            }
            if(reportList != null && !reportList.isEmpty()){
                for (int i = 0; i < beanData.getResult().size(); i++) {
                    if(beanData.getResult().get(i).getId().equals("3")){
                        beanData.getResult().get(i).setReportList(
                                reportList);
                    }
                }
            }

            // The road row with id "8" is added only when the response carried road data.
            if(researcherRoad != null){
                ResercherDataBean.ResultDTO resultDTO = new ResercherDataBean.ResultDTO();
                resultDTO.setId("8");
                resultDTO.setResearcherRoad(researcherRoad);
                beanData.getResult().add(resultDTO);
            }

            // The member-count row "9" is appended on every call, after the optional road row, so
            // the tail of the result is [8, 9] or just [9].
            ResercherDataBean.ResultDTO resultDTO = new ResercherDataBean.ResultDTO();
            resultDTO.setId("9");
            resultDTO.setResearcherNum(researcherNum);
            beanData.getResult().add(resultDTO);

            // Phone numbers go into rows "4" and "6"; they can still be null if no response has
            // arrived yet.
            for (int i = 0; i < beanData.getResult().size(); i++) {
                if(beanData.getResult().get(i).getId().equals("4")){
                    beanData.getResult().get(i).setBookPhone(bookPhone);
                }
                if(beanData.getResult().get(i).getId().equals("6")){
                    beanData.getResult().get(i).setLivePhone(livePhone);
                }
            }

            List<ResercherDataBean.ResultDTO> listTopView = new ArrayList<>();
            List<ResercherDataBean.ResultDTO> listBottomscrollTo = new ArrayList<>();
            // Splits the rows: "8" goes only to the top list, "9" goes to both lists, and
            // everything else goes to the bottom list. Row "9" is the same object in both
            // adapters.
            for (int i = 0; i < beanData.getResult().size(); i++) {
                if(beanData.getResult().get(i).getId().equals("8")){
                    listTopView.add(beanData.getResult().get(i));
                }else {
                    if(beanData.getResult().get(i).getId().equals("9")){
                        listTopView.add(beanData.getResult().get(i));
                        listBottomscrollTo.add(beanData.getResult().get(i));
                    }else {
                        listBottomscrollTo.add(beanData.getResult().get(i));
                    }

                }
            }
            List<ResercherDataBean.ResultDTO> listTopView2 = new ArrayList<>();
            // With exactly two top rows the order is swapped, so the appended [8, 9] becomes [9,
            // 8] and the count shows first. Any other number of rows keeps its order.
            if(listTopView.size() == 2){
                listTopView2.add(listTopView.get(1));
                listTopView2.add(listTopView.get(0));
            }else {
                listTopView2.addAll(listTopView);
            }

             // One adapter instance backs both recyclerview_not and recyclerview_yes, so both
             // views show the same top rows.
             ResercherDataTopAdapter topAdapter =
                     new ResercherDataTopAdapter(mContext, listTopView2,1);
             LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mContext);
             linearLayoutManager0.setOrientation(LinearLayoutManager.VERTICAL);
             recyclerview_not.setLayoutManager(linearLayoutManager0);
             recyclerview_not.setAdapter(topAdapter);

             LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
             linearLayoutManager0.setOrientation(LinearLayoutManager.VERTICAL);
             recyclerview_yes.setLayoutManager(linearLayoutManager1);
             recyclerview_yes.setAdapter(topAdapter);


            // Bottom list adapter. Its positions are the indices that the menu callback scrolls to
            // and that the scroll listener maps back to menu entries.
            final ResercherDataAdapter resercherDataAdapter =
                    new ResercherDataAdapter(mContext, listBottomscrollTo,1);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            view_is_researcher_view.setLayoutManager(linearLayoutManager2);
            view_is_researcher_view.setAdapter(resercherDataAdapter);
            // Earlier scroll listeners are removed, so repeated calls leave one listener bound to
            // the current menu adapter.
            view_is_researcher_view.clearOnScrollListeners();
            view_is_researcher_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Highlights the menu entry whose index equals the first visible data
                    // position. Positions at or beyond the menu size change nothing: with 5 menu
                    // entries, a first position of 6 keeps the previous highlight.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition=manager.findFirstVisibleItemPosition();
                    manager.findLastVisibleItemPosition();
                    manager.getItemCount();
                    Log.e("pos:","firstPosition1=========="+":"+firstPosition);

                    if(firstPosition <= researcherMenuAdapter.getData().size()-1){
                        for (int i = 0; i < researcherMenuAdapter.getData().size(); i++) {
                            if(i == firstPosition){
                                researcherMenuAdapter.getData().get(i).setSelect(true);
                            }else {
                                researcherMenuAdapter.getData().get(i).setSelect(false);
                            }
                        }
                        researcherMenuAdapter.setData(researcherMenuAdapter.getData());
                    }

                    // The data adapter's click callback is assigned from inside onScrolled, so it
                    // is set again on every scroll event.
                    resercherDataAdapter.setTechnicianCallBackListener(new ResercherDataAdapter.TechnicianCallBackListener() {
                        @Override
                        public void onClickCallBack(String type, String urlInfo, int position) {
                            // Type "2" fetches the certificate download URL. Type "3" shows the
                            // permission explanation dialog and, when option 1 is chosen, requests
                            // CALL_PHONE and then dials urlInfo.
                            switch (type){
                                case "2":
                                    downloadCertificate();
                                    break;
                                case "3":

                                    FrameworkLibManager.getLibListener().DialogPermissions(mContext,1, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if(position == 1){
                                                testRequestEach(urlInfo,1,Manifest.permission.CALL_PHONE);
                                            }
                                        }
                                    });

                                    break;
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Fills the top list for the non-researcher layout. It uses the same data JSON whatever
     * researcherId is, and it adds no road row, so the appended [9] is the only extra top row
     * unless the JSON already holds one.
     */
    private void  setMenuListTop(int researcherId){

        ResercherDataBean beanData = new Gson().fromJson(JsonString.jurisdictionZC(), ResercherDataBean.class);

        if(beanData != null){
            if(couponList != null && !couponList.isEmpty()){
                for (int i = 0; i < beanData.getResult().size(); i++) {
                    if(beanData.getResult().get(i).getId().equals("2")){
                        beanData.getResult().get(i).setCouponList(
                                couponList);
                    }
                }
            }
            if(reportList != null && !reportList.isEmpty()){
                for (int i = 0; i < beanData.getResult().size(); i++) {
                    if(beanData.getResult().get(i).getId().equals("3")){
                        beanData.getResult().get(i).setReportList(
                                reportList);
                    }
                }
            }
            // The member-count row is appended here too, so the top list shows the count even for
            // logged-out users.
            ResercherDataBean.ResultDTO resultDTO = new ResercherDataBean.ResultDTO();
            resultDTO.setId("9");
            resultDTO.setResearcherNum(researcherNum);
            beanData.getResult().add(resultDTO);
            // Rows are split as in setMenuList. The bottom list is built but no adapter in this
            // method displays it.
            List<ResercherDataBean.ResultDTO> listTopView = new ArrayList<>();
            List<ResercherDataBean.ResultDTO> listBottomscrollTo = new ArrayList<>();
            for (int i = 0; i < beanData.getResult().size(); i++) {
                if(beanData.getResult().get(i).getId().equals("8")){
                    listTopView.add(beanData.getResult().get(i));
                }else {
                    if(beanData.getResult().get(i).getId().equals("9")){
                        listTopView.add(beanData.getResult().get(i));
                        listBottomscrollTo.add(beanData.getResult().get(i));
                    }else {
                        listBottomscrollTo.add(beanData.getResult().get(i));
                    }
                }
            }



            List<ResercherDataBean.ResultDTO> listTopView2 = new ArrayList<>();
            if(listTopView.size() == 2){
                listTopView2.add(listTopView.get(1));
                listTopView2.add(listTopView.get(0));
            }else {
                listTopView2.addAll(listTopView);
            }


            // One adapter instance again backs both top RecyclerViews.
            ResercherDataTopAdapter topAdapter =
                    new ResercherDataTopAdapter(mContext, listTopView2,1);
            LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mContext);
            linearLayoutManager0.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_not.setLayoutManager(linearLayoutManager0);
            recyclerview_not.setAdapter(topAdapter);

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager0.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_yes.setLayoutManager(linearLayoutManager1);
            recyclerview_yes.setAdapter(topAdapter);

        }
    }

    /**
     * Works like researcherZone but does not write the identity back to the stored user. It copies
     * the response fields and rebuilds the view; on failure it rebuilds from whatever the fields
     * already hold.
     */
    private void researcherGrade(){
        TechnicianRequestApi.researcherGrade(new BaseRequestApi.ResponseMoldel<ResearcherCouponReportBean>() {
            @Override
            public void onSuccess(ResearcherCouponReportBean researcherCouponReportBean) {
                Log.e("couponList", "couponList:" +new Gson().toJson(researcherCouponReportBean));
                // Clearing and then adding keeps the same list objects while replacing their
                // contents.
                couponList.clear();
                couponList.addAll(researcherCouponReportBean.getCouponList());
                reportList.clear();
                reportList.addAll(researcherCouponReportBean.getReportList());
                researcherRoad = researcherCouponReportBean.getResearcherRoad();
                researcherNum = researcherCouponReportBean.getResearcherNum();
                researcherCouponReportBeanList = researcherCouponReportBean;
                bookPhone = researcherCouponReportBean.getBookPhone();
                livePhone = researcherCouponReportBean.getLivePhone();
                setResearcherData();

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                setResearcherData();
            }

            // A token failure does not call setResearcherData, so the screen is left as it was.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads the zone data; it is called on start and again on event 100.
     */
    private void researcherZone(){
        TechnicianRequestApi.researcherZone(new BaseRequestApi.ResponseMoldel<ResearcherCouponReportBean>() {
            @Override
            public void onSuccess(ResearcherCouponReportBean researcherCouponReportBean) {
                Log.e("couponList", "couponList:" +new Gson().toJson(researcherCouponReportBean));
                // The identity is saved before setResearcherData runs, because that method reads
                // it back from UserPreferences to choose the layout. Nothing is saved when no user
                // is stored.
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                    if(userInfoModel != null){
                        userInfoModel.setIndentity(researcherCouponReportBean.getIdentity());
                        UserPreferences.setUserInfo(userInfoModel);
                    }
                couponList.clear();
                couponList.addAll(researcherCouponReportBean.getCouponList());
                reportList.clear();
                reportList.addAll(researcherCouponReportBean.getReportList());
                researcherRoad = researcherCouponReportBean.getResearcherRoad();
                researcherNum = researcherCouponReportBean.getResearcherNum();
                researcherCouponReportBeanList = researcherCouponReportBean;
                bookPhone = researcherCouponReportBean.getBookPhone();
                livePhone = researcherCouponReportBean.getLivePhone();
                setResearcherData();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen still renders, using the fields from any earlier response
                // or their defaults (empty lists and a count of "0").
                setResearcherData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Requests the certificate URL. An empty or missing URL does nothing. Otherwise the type-6
     * dialog is shown, and option 1 leads to a WRITE_EXTERNAL_STORAGE request whose grant
     * downloads and saves the image.
     */
    private void downloadCertificate(){
        TechnicianRequestApi.downloadCertificate(new BaseRequestApi.ResponseMoldel<ResearcherCouponReportBean>() {
            @Override
            public void onSuccess(ResearcherCouponReportBean researcherCouponReportBean) {

                if(researcherCouponReportBean != null && !TextUtils.isEmpty(researcherCouponReportBean.getUrl())){
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext,6, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            if(position == 1){
                                testRequestEach(researcherCouponReportBean.getUrl(),3,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the server's message for 1000 ms.
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shared click handler for the views registered in findViewId, dispatched on view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_researcher_back) {
                ResearcherZoneActivity.this.finish();
            } else if (id == R.id.iv_researcher_share) {
                // Share first shows the type-6 permission dialog. Option 1 opens the share sheet
                // for the researcher index page under the H5 share base URL, passing
                // JsonString.researcherShare along.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext,6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if(position == 1){
                            TechGeneralSettingsUtils.getInstance(mContext).openShareDialog(
                                    (Activity)mContext,
                                    "好医工App行业研究员专区",
                                    "感恩有你，尊享权益",
                                    BaseRequestConst.BASE_SERVER_H5_SHARE+"researcher/researcherIndex.html",
                                    JsonString.researcherShare,
                                    0,
                                    "0",
                                    "0");
                        }
                    }
                });
            } else if (id == R.id.tv_researcher_head_become) {
                // Needs a stored user: without one it shows a toast and opens the login screen,
                // and with one it calls jumpModel with code 24.
                UserInfoModel userInfoModels = UserPreferences.getUserInfo();
                if(userInfoModels == null){
                    Toast.makeText(mContext,"请先登录再进行浏览",Toast.LENGTH_SHORT).show();
                    LoginActivity.actionStart(mContext);
                }else {
                    TechnicianLibManager.getLibListener().jumpModel(mContext,24);
                }
            } else if (id == R.id.view_how_researcher) {
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                if(userInfoModel == null){
                    Toast.makeText(mContext,"请先登录再进行浏览",Toast.LENGTH_SHORT).show();
                    LoginActivity.actionStart(mContext);
                }else {
                    // Same login check, but the jump uses code 23.
                    TechnicianLibManager.getLibListener().jumpModel(mContext,23);
                }
            } else if (id == R.id.ll_login_todo) {
                // Opens login only when no user is stored; a tap while logged in does nothing.
                if(UserPreferences.getUserInfo() == null){
                        LoginActivity.actionStart(mContext);
                }
            } else if (id == R.id.view_download_view2) {
                downloadCertificate();
            } else if (id == R.id.tv_bottom_text) {
                // The bottom button's action follows the researcher id. Ids above 1 share, exactly
                // as the share icon does. Lower ids go to login or to jumpModel 24, matching the
                // apply button.
                if(JsonString.getResearcherId() > 1){
                    FrameworkLibManager.getLibListener().DialogPermissions(ResearcherZoneActivity.this, 6, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            if(position == 1){
                                TechGeneralSettingsUtils.getInstance(mContext).openShareDialog(
                                        (Activity)mContext,
                                        "好医工App行业研究员专区",
                                        "感恩有你，尊享权益",
                                        BaseRequestConst.BASE_SERVER_H5_SHARE+"researcher/researcherIndex.html",
                                        JsonString.researcherShare,
                                        0,
                                        "0",
                                        "0");
                            }
                        }
                    });

                }else {
                    UserInfoModel userInfoModels2 = UserPreferences.getUserInfo();
                    if(userInfoModels2 == null){
                        Toast.makeText(mContext,"请先登录再进行浏览",Toast.LENGTH_SHORT).show();
                        LoginActivity.actionStart(mContext);
                    }else {
                        TechnicianLibManager.getLibListener().jumpModel(mContext,24);
                    }
                }
            }
        }
    };


    /**
     * Event 100 reloads the zone data, which refreshes both the stored identity and the layout.
     * Events 12802 and 12803 only log.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 100:
                researcherZone();
                break;
            case 12802:
                Log.e("zsvasdfasd","afasdfas");
                break;
            case 12803:
                Log.e("zsvasdfasd","afasdfas2");
                break;
        }
    }

    /**
     * Requests each permission and handles each result separately. When granted, type 1 dials
     * info, type 3 downloads and saves the image at info, and type 2 does nothing. A denial that
     * can still show a rationale is ignored; any other denial calls
     * PermissionsCommonUtils.showNormalDialog with the type.
     */
    public void testRequestEach(final String info, final int type, String... permission) {
        new RxPermissions(this)
                .requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            switch (type) {
                                case 1:
                                    ShowDialogUtils.callNumber((Activity) mContext, info);
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    saveVideoImage(info);
                                    break;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                            PermissionsCommonUtils.showNormalDialog(ResearcherZoneActivity.this,type);
                        }
                    }
                });
    }

    /**
     * 下载图片并保存到本地相册
     */
    private void saveVideoImage(String urls) {
        // Downloads the image at urls behind a loading dialog. An empty URL shows nothing and
        // starts no download.
        if (!TextUtils.isEmpty(urls)) {

            final DialogUtil mDialog = new DialogUtil(mContext);
            mDialog.showLoadingDialog();
            Log.e("图片进度","urlsssss:"+urls);

            // Saves the file into the launch video image folder from BaseAppConstants. The url
            // passed to the success callback is used as a local file path for the gallery insert
            // and the media scan.
            DownloadFile.getInstance().download(urls, BaseAppConstants.getLaunchVideoImagePath(), new DownloadFile.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String url) {
                    Log.e("图片进度","url:"+url);
                    mDialog.closeDialog();
                    // The gallery insert is skipped whenever getDeviceInfo returns
                    // navigationbar_is_min. A FileNotFoundException from the insert is ignored and
                    // the flow continues, and the media scan broadcast below is sent on every
                    // success.
                    if(!"navigationbar_is_min".equals(getDeviceInfo())){
                        try {
                            //保存到相册
                            MediaStore.Images.Media.insertImage( mContext.getContentResolver(), url, "IMG"+Calendar.getInstance().getTime(),null);
                        }catch (FileNotFoundException e){
                        }
                    }
                    // Asks the media scanner to index the saved file so gallery apps can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(url)));
                    sendBroadcast(intent);
                    // The confirmation dialog is posted to the main looper, so it shows on the UI
                    // thread whichever thread delivers the download callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            CommonAlertDialog.showDialogGeneralTips(
                                    mContext,//context
                                    "友情提示",//标题
                                    "研究员证书已保存到手机相册。",//描述
                                    "center",//描述内容居左center、居中centerInside
                                    "",//取消按钮名称,
                                    "知道了",//确定按钮名称
                                    false,//是否可手动关闭弹窗
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }//确定按钮监听
                            );
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    Log.v("图片进度","下载图片进度"+progress);
                }

                @Override
                public void onDownloadFailed() {
                    // On failure the loading dialog closes and a save-failed toast is posted to
                    // the main thread.
                    mDialog.closeDialog();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * 根据设备品牌返回对应的导航栏设置项名称。
     */
    public static  String getDeviceInfo(){
        // Returns a key chosen by Build.BRAND, compared case-insensitively. An empty brand, one
        // named brand and every unlisted brand give navigationbar_is_min. Three other named brands
        // give the two other keys, two of those brands sharing one key. saveVideoImage only
        // compares the result against navigationbar_is_min.
        String brand = Build.BRAND;
        if(TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";

        }
    }

    /**
     * Fragment callback; it only logs the flag and changes no state.
     */
    @Override
    public void hide(Boolean data) {
        Log.e("dadtra","data"+data);
        data.booleanValue();
    }
}
