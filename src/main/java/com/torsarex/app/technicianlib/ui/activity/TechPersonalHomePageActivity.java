/*
 * Shows one subscription account's personal home page: a collapsing header with background,
 * avatar, counts and a subscribe button, an optional banner carousel, and a tabbed pager of seven
 * content fragments. initViewsAndEvents binds views and listeners, then calls initData, which
 * fetches the account by subscribeId; only after a successful response is mSubscribeModel set and
 * initView/initMagicIndicator build the tabs from it. Most click handlers read mSubscribeModel and
 * do nothing until it has arrived. The app bar offset listener fades the title bar in as the
 * header collapses, and the pager position decides whether the header reminder row is shown.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.adapter.CommonPiontAdapter;
import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.module.CommonSpotModule;
import com.galtatec.common.utils.AnimatorUtil;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.medal.fragmet.MedalWallFragment;
import com.torsarex.app.technicianlib.model.BySubscibeIdModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.torsarex.app.technicianlib.ui.adapter.TechPersonalHomePageViewPagerAdapter;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalDynamicFragment;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalIntroduceFragment;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalIntroduceNewFragment;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.technicianlib.utils.TextUtils2;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class TechPersonalHomePageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Rounded container around the banner carousel; hidden when the response carries no activity
     * banners.
     */
    private CommonRoundRectLayout fb_banner_pager_rl;
    private MagicIndicator all_tab_search_view;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapseLayout;
    private ViewPager techPerHomeViewPager;
    private TechPersonalHomePageViewPagerAdapter mPagerAdapter;

    private TechSubscribeButton subscribe;

    private RelativeLayout rlTitleBar;
    private ImageView ivBack;
    private TextView txtTitle;
    private View viewTitleBarLine, view_title_bar_line_bar;
    private ImageView ivShare,ivSearch;
    private TextView iv_eidt;

    private RelativeLayout rl_fans, rl_like;

    private SimpleDraweeView slmBgImg;
    private ImageView civAuthor;
    private TextView txtAuthor,txtDescribe;
    private TextView publishNumber,fansNumber,likeNumber,transNumber;
    private TextView txt_publish,txt_fans,txt_like,txt_trans;

    private View view_header_line, all_tab_search_view_line;

    private RelativeLayout rl_author;

    private ImageView iv_pendant_header;
    private ImageView iv_pendant_header_aux;
    private CommonBannerView live_banner_view_pager;
    private RecyclerView rlv_banner_point;
    private LinearLayout ll_header_remind;
    private LinearLayout ll_personal_header_bg;
    /**
     * Dot models for the banner indicator, one per banner, rebuilt on each successful load and
     * shared with secondAdapter, so list index i is the dot for banner position i.
     */
    private List<CommonSpotModule> spotModuleList = new ArrayList<>();
    CommonPiontAdapter secondAdapter;

    /**
     * Opens this page for one account; the "subscribeId" extra key must match the one read in
     * getBundleExtras.
     */
    public static void actionStart(Context context, String subscribeId) {
        Intent intent = new Intent(context, TechPersonalHomePageActivity.class);
        intent.putExtra("subscribeId", subscribeId);
        context.startActivity(intent);
    }


    /**
     * Set only in initData's success callback, so it stays null until the network request
     * succeeds; every handler that reads it must cope with null before then.
     */
    private SubscribeModel mSubscribeModel;
    /**
     * subscribeId comes from the launching intent; subscribeUserId is copied from the loaded model
     * and stays null until initData succeeds.
     */
    private String subscribeId, subscribeUserId;

    /**
     * Parallel lists: the title at index i belongs to the fragment at index i, and initView clears
     * and refills both together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> fragmentsTitels = new ArrayList<>();
    private String isActivity = "0";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra leaves subscribeId null, and that null is passed on to the load request
        // and to every fragment.
        subscribeId = extras.getString("subscribeId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tech_personal_home_page_layout;
    }


    @Override
    protected void initViewsAndEvents() {
        // Draws content under a transparent status bar; the spacer height set further down keeps
        // the title bar clear of it.
        StatusBarUtil.transparencyBar(this);


        appBarLayout = $(R.id.app_bar_layout);
        collapseLayout = $(R.id.collapse_layout);
        techPerHomeViewPager = $(R.id.tech_per_home_view_pager);
        ll_personal_header_bg = $(R.id.ll_personal_header_bg);
        rlTitleBar = $(R.id.rl_title_bar);
        // The $(id, this) form also registers this activity as the click listener, so these views
        // are handled in onClick below.
        ivBack = $(R.id.iv_back, this);

        txtTitle = $(R.id.txt_title);
        view_title_bar_line_bar = $(R.id.view_title_bar_line_bar);
        iv_eidt = $(R.id.iv_eidt, this);
        ivShare = $(R.id.iv_share, this);
        ivSearch = $(R.id.tv_search_btn, this);
        rl_fans = $(R.id.rl_fans, this);
        rl_like = $(R.id.rl_like, this);
        // Only needs the click listener; its handler hides ll_header_remind.
        $(R.id.rl_close_tip, this);

        viewTitleBarLine = $(R.id.view_title_bar_line);
        subscribe = $(R.id.tsc_subscribe);

        slmBgImg = $(R.id.slm_bg_img);
        civAuthor = $(R.id.civ_author);

        rl_author = $(R.id.rl_author);
        txtAuthor = $(R.id.txt_author);
        txtDescribe = $(R.id.txt_describe);

        publishNumber = $(R.id.txt_publish_number);
        txt_publish = $(R.id.txt_publish);
        fansNumber = $(R.id.txt_fans_number);
        txt_fans = $(R.id.txt_fans);
        likeNumber = $(R.id.txt_like_number);
        txt_like = $(R.id.txt_like);
        transNumber = $(R.id.txt_trans_number);
        txt_trans = $(R.id.txt_trans);

        view_header_line = $(R.id.view_header_line);
        all_tab_search_view = $(R.id.all_tab_search_view);
        all_tab_search_view_line = $(R.id.all_tab_search_view_line);

        iv_pendant_header = $(R.id.iv_pendant_header);
        iv_pendant_header_aux = $(R.id.iv_pendant_header_aux);

        fb_banner_pager_rl = $(R.id.fb_banner_pager_rl);
        live_banner_view_pager = $(R.id.live_banner_view_pager);
        // Banner width is the screen width minus 13dp on each side, and the height keeps a 349:90
        // ratio; e.g. a 1080px screen at density 3 gives 1080 - 78 = 1002px wide and 1002 * 90 /
        // 349 = 258px tall after integer division.
        live_banner_view_pager.getLayoutParams().width= ScreenUtil.instance(mContext).getScreenWidth()-ScreenUtil.instance(mContext).dip2px(13)*2;
        live_banner_view_pager.getLayoutParams().height = (ScreenUtil.instance(mContext).getScreenWidth()-ScreenUtil.instance(mContext).dip2px(13)*2)*90/349;
        rlv_banner_point = $(R.id.rlv_banner_point);
        ll_header_remind = $(R.id.ll_header_remind);

        // Sizes the spacer view to the real status bar height, because the bar was made
        // transparent and content now starts at the top of the screen.
        view_title_bar_line_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);

        // Starts the load here, after all views are bound, because the success callback writes
        // straight into them.
        initData();

        // The fixed value 110 is passed through to the user library listener as it stands.
        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转用户协议
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });
        //背景图点击
        slmBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the model has loaded or when there is no background URL;
                // otherwise opens the single image at index 0 in the image viewer.
                if (mSubscribeModel!=null&&!TextUtils.isEmpty(mSubscribeModel.getBackgroundUrl())){
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(mSubscribeModel.getBackgroundUrl());
                    ShowImageDetailActivity.actionStart(TechPersonalHomePageActivity.this,0, 0,imageUrls);
                }

            }
        });
        //头像
        civAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubscribeModel!=null&&!TextUtils.isEmpty(mSubscribeModel.getImageUrl())){
                    ArrayList<String> imageUrls = new ArrayList<>();
                    // Strips the ".small" part so the viewer gets the full image: s is the last
                    // dot and i the dot before it, so "p/a.small.jpg" gives s at ".jpg", i at
                    // ".small" and the URL "p/a". URLs without ".small" are passed unchanged.
                    if (mSubscribeModel.getImageUrl().contains(".small")){
                        int s = mSubscribeModel.getImageUrl().lastIndexOf(".");
                        int i = mSubscribeModel.getImageUrl().lastIndexOf(".", s-1);
                        imageUrls.add(mSubscribeModel.getImageUrl().substring(0,i));
                    }else{
                        imageUrls.add(mSubscribeModel.getImageUrl());
                    }
                    ShowImageDetailActivity.actionStart(TechPersonalHomePageActivity.this,0, 0,imageUrls);
                }

            }
        });


        // The collapsing layout's own title is left empty; the visible title text is set on
        // txtTitle by the offset listener below.
        collapseLayout.setTitle("");
        collapseLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapseLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapseLayout.setExpandedTitleColor(Color.TRANSPARENT);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // top is the scroll distance over which the title bar fades in, taken as the
                // difference between the two dimension resources.
                float top = getResources().getDimensionPixelSize(R.dimen.technician_dimens_dp_130) - getResources().getDimensionPixelSize(R.dimen.technician_dimens_dp_68);
                // verticalOffset is 0 when fully expanded and negative while collapsing, so this
                // branch runs only at the fully expanded position: fully transparent bar, the
                // page_back and tech_gray_* icons, and no title.
                if (Math.abs(verticalOffset) <= 0) {
                    rlTitleBar.getBackground().mutate().setAlpha(0);
                    ivBack.setImageResource(R.drawable.page_back);
                    ivShare.setImageResource(R.drawable.tech_gray_share);
                    ivSearch.setImageResource(R.drawable.tech_gray_search);
                    viewTitleBarLine.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(TechPersonalHomePageActivity.this);
                    txtTitle.setText("");
                } else if (Math.abs(verticalOffset) < top) {
                    // Alpha grows in proportion to the scroll; e.g. if top were 186px, an offset
                    // of -93 gives 93 / 186 * 255 = 127.5, cast to 127.
                    int alpha = (int) (Math.abs(verticalOffset) / top * 255);
                    // Below alpha 10 the divider is hidden; this branch never makes it visible
                    // again, that only happens once collapse passes top.
                    if (alpha < 10) {
                        viewTitleBarLine.setVisibility(View.GONE);
                    }
                    rlTitleBar.getBackground().mutate().setAlpha(alpha);
                } else {
                    // Past top: opaque bar, dark status bar mode, the black icon set, the divider,
                    // and the account name as title.
                    rlTitleBar.getBackground().setAlpha(255);
                    StatusBarUtil.StatusBarDarkMode(TechPersonalHomePageActivity.this);
                    ivBack.setImageResource(R.drawable.page_back_black);
                    ivShare.setImageResource(R.drawable.tech_black_share);
                    ivSearch.setImageResource(R.drawable.tech_black_search);
                    viewTitleBarLine.setVisibility(View.VISIBLE);
                    txtTitle.setTextColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
                    if (mSubscribeModel!=null){
                        txtTitle.setText(mSubscribeModel.getSubscribeNickname());
                    }else {
                        // Before the model has loaded, the title falls back to whatever text the
                        // author view already holds.
                        txtTitle.setText(txtAuthor.getText().toString().trim());
                    }

                }

            }
        });

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login first; a tap before the model loads is
                // ignored.
                if (UserPreferences.getUserInfo() == null) {
                    LoginV2Activity.actionStart(mContext);
                    return;
                }
                if (mSubscribeModel == null) {
                    return;
                }
                // Sends the current state, 1 for subscribed and 0 otherwise; the server call is
                // expected to toggle it.
                TechnicianRequestApi.doSubscribe(subscribeId, mSubscribeModel.getIsSubscription().equals("1") ? 1 : 0, new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        // On success the local flag is flipped ("0" becomes "1", any other value
                        // becomes "0"), then the button and the toast use the new value.
                        mSubscribeModel.setIsSubscription(mSubscribeModel.getIsSubscription().equals("0") ? "1" : "0");
                        subscribe.stopLoading(mSubscribeModel.getIsSubscription().equals("1") ? 1 : 0);
                        mToast.showMessage(mSubscribeModel.getIsSubscription().equals("1") ? "关注成功" : "已取消关注", 1000);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the button state is taken from isType() rather than from the
                        // subscription flag.
                        subscribe.stopLoading(mSubscribeModel.isType() ? 1 : 0);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }
        });


        // Horizontal row of dots acting as the banner indicator; the banner's built-in points are
        // switched off in initData.
        rlv_banner_point.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        secondAdapter = new CommonPiontAdapter(mContext, spotModuleList, R.drawable.shape_oval_e9e9e9, R.drawable.shape_oval_4285f5);
        rlv_banner_point.setAdapter(secondAdapter);

        live_banner_view_pager.setOnItemSelectListener(new CommonBannerView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position,String key) {
                // With one dot or none nothing changes; otherwise only the dot whose index equals
                // the shown position is marked selected, and the same list is handed back to the
                // adapter so it redraws.
                if (secondAdapter != null && secondAdapter.getList().size()>1) {
                    for (int i =0; i< secondAdapter.getList().size(); i++) {
                        if (position == i) {
                            ((CommonSpotModule) secondAdapter.getList().get(i)).setSelect(true);
                        } else {
                            ((CommonSpotModule) secondAdapter.getList().get(i)).setSelect(false);
                        }
                    }
                    secondAdapter.setList(secondAdapter.getList());
                }
            }
        });

        //设置点击事件
        live_banner_view_pager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String key) {
                // Reacts only to events reported with the key "onClick"; position indexes into the
                // activity banners, so it assumes one banner page per banner entry.
                if (key.equals("onClick")) {
                    if (mSubscribeModel!=null&&mSubscribeModel.getActivityBanners()!=null && mSubscribeModel.getActivityBanners().size() > 0) {
                        // The fixed value 34 and the banner's URL are passed through to the
                        // library listener's jumpModel.
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 34, ((SubscribeModel.ActivityBanners) mSubscribeModel.getActivityBanners().get(position)).getActivitiesBannerUrl());
                    }
                }
            }
        });

    }


    /**
     * Loads the account once; on success fills the header, the subscribe button, pendants and
     * banner, then builds the tabs. Failure and token failure leave the page with its empty
     * layout.
     */
    private void initData() {
        TechnicianRequestApi.getBySubscibeIdRed_v450(subscribeId, new BaseRequestApi.ResponseMoldel<BySubscibeIdModel>() {
            @Override
            public void onSuccess(BySubscibeIdModel responseInfo) {
                // A response without a result leaves mSubscribeModel null, so the tabs are never
                // built and the null-guarded handlers stay inert.
                if (responseInfo.getResult() == null) return;

                mSubscribeModel = responseInfo.getResult();
                subscribeUserId = mSubscribeModel.getUserId();
                ImageLoader.loadImage(slmBgImg, mSubscribeModel.getBackgroundUrl());
                GlideUtils.loadCircleImage(mContext,mSubscribeModel.getImageUrl(),civAuthor, R.drawable.people_img,R.drawable.people_img_f);
                txtAuthor.setText(mSubscribeModel.getSubscribeNickname());
                txtDescribe.setText(mSubscribeModel.getSubscribeName());
                if (!TextUtils.isEmpty(mSubscribeModel.getSubscribeTypeName())){
                    // The type name is padded with a space on each side before being appended to
                    // the author line as coloured text.
                    String tnm = " "+mSubscribeModel.getSubscribeTypeName()+" ";
                    TextUtils2.appendColoredText(txtAuthor,tnm);
                }

                publishNumber.setText(mSubscribeModel.getReleaseNu());
                fansNumber.setText(mSubscribeModel.getFansNum());
                // Only the like count goes through formatWNum; the other counts are shown exactly
                // as the server sent them.
                likeNumber.setText(CommonStringUtils.formatWNum(mSubscribeModel.getHitsNum()));
                transNumber.setText(mSubscribeModel.getViewNum());

                // The button shows subscribed only for the string "1"; any other value shows not
                // subscribed.
                subscribe.setButtonStatus(mSubscribeModel.getIsSubscription().equals("1") ? 1 : 0);

                // A positive activity type shows both pendant layers over the avatar and starts
                // the enlarge animation on the author block; otherwise the pendants are made
                // invisible but keep their space.
                if (mSubscribeModel.getActivityType()>0) {
                    iv_pendant_header.setVisibility(View.VISIBLE);
                    iv_pendant_header_aux.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mContext, mSubscribeModel.getHeadsPendantGifV3(), iv_pendant_header);
                    GlideUtil.loadImage(mContext, mSubscribeModel.getHeadsPendantV3(), iv_pendant_header_aux);
                    AnimatorUtil.startEnlargeHeart(rl_author);
                } else {
                    iv_pendant_header.setVisibility(View.INVISIBLE);
                    iv_pendant_header_aux.setVisibility(View.INVISIBLE);
                }

                if (mSubscribeModel.getActivityBanners() != null && mSubscribeModel.getActivityBanners().size() > 0) {
                    fb_banner_pager_rl.setVisibility(View.VISIBLE);
                    fb_banner_pager_rl.setCornerRadius(12);

                    List<String> list = new ArrayList<>();
                    // Cleared before refilling so a second load does not append duplicate dots.
                    spotModuleList.clear();

                    for (int i = 0; i < mSubscribeModel.getActivityBanners().size(); i++) {
                        list.add(((SubscribeModel.ActivityBanners) mSubscribeModel.getActivityBanners().get(i)).getActivitiesBannerImage());

                        CommonSpotModule spotModule = new CommonSpotModule();
                        // The first dot starts selected, which matches the banner's first page.
                        if (i == 0) {
                            spotModule.setSelect(true);
                        } else {
                            spotModule.setSelect(false);
                        }
                        spotModuleList.add(spotModule);
                    }

                    //设置图片uri
                    live_banner_view_pager.setImagesUrl(list);

                    //是否打开指示器
                    live_banner_view_pager.setPointsIsVisible(false);

                    // The dot row appears only with two or more banners, matching the select
                    // listener, which also ignores one or zero dots.
                    secondAdapter.setList(spotModuleList);
                    if (spotModuleList.size() > 1){
                        rlv_banner_point.setVisibility(View.VISIBLE);
                    }else {
                        rlv_banner_point.setVisibility(View.GONE);
                    }
                } else {
                    fb_banner_pager_rl.setVisibility(View.GONE);
                    rlv_banner_point.setVisibility(View.GONE);
                }

                // Tabs are built only here, after a successful load, always with flag 0, which
                // picks the first colour set in initMagicIndicator.
                initView(0, mSubscribeModel.getHonor(),mSubscribeModel.getInActivities());
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Tab title models built from fragmentsTitels; the navigator reads their count and names.
     */
    private List<SearchTabModel.TabistBean> tabList=new ArrayList<>();
    /**
     * Rebuilds all seven tabs from scratch; the fixed order matters because index 2 is the tab
     * first selected and index 6 is the tab that shows the reminder row.
     */
    private void initView(int flag,String honor,String inActivities) {
        fragments.clear();
        fragmentsTitels.clear();
        tabList.clear();
        for (int i=0;i<7;i++){
            if (i==0){
                    // Tab 0 uses the newer introduction fragment when either honor or inActivities
                    // is "1", otherwise the older one; both strings must be non-null here.
                    if (honor.equals("1") ||inActivities.equals("1")){//荣誉或参加活动时显示新简介
                        fragmentsTitels.add("简介");
                        fragments.add(TechPersonalIntroduceNewFragment.newInstance(subscribeId, mSubscribeModel));
                    }else{
                        fragmentsTitels.add("简介");
                        fragments.add(TechPersonalIntroduceFragment.newInstance(mSubscribeModel));
                    }
            }else if (i==1){
                fragmentsTitels.add("勋章墙");
                // Tab 1 is the medal wall for the account's user id.
                fragments.add(MedalWallFragment.newInstance("1",mSubscribeModel.getUserId()));
            }else if (i==2){
                fragmentsTitels.add("全部");
                // Tabs 2 to 6 are the same dynamic list fragment differing only in the category
                // code passed third (-1, 0, 1, 4, 5); those codes are passed through unchanged.
                fragments.add(TechPersonalDynamicFragment.newInstance(subscribeUserId, subscribeId, -1, mSubscribeModel,"null",flag));
            }else if (i==3){
                fragmentsTitels.add("视频");
                fragments.add(TechPersonalDynamicFragment.newInstance(subscribeUserId, subscribeId, 0, mSubscribeModel,"null",flag));
            }else if (i==4){
                fragmentsTitels.add("资讯");
                fragments.add(TechPersonalDynamicFragment.newInstance(subscribeUserId, subscribeId, 1, mSubscribeModel,"null",flag));
            }else if (i==5){
                fragmentsTitels.add("文档");
                fragments.add(TechPersonalDynamicFragment.newInstance(subscribeUserId, subscribeId, 4, mSubscribeModel,"null",flag));
            }else if (i==6){
                fragmentsTitels.add("商品橱窗");
                fragments.add(TechPersonalDynamicFragment.newInstance(subscribeUserId, subscribeId, 5, mSubscribeModel,"null",flag));
            }
        }

        // One tab model per title, in the same order, so tab i and fragment i stay paired.
        for (int i=0;i<fragmentsTitels.size();i++){
            SearchTabModel.TabistBean tabistBean = new SearchTabModel.TabistBean();
            tabistBean.setModuleName(fragmentsTitels.get(i));
            tabList.add(tabistBean);
        }

        initMagicIndicator(tabList,fragments,flag,honor,inActivities);
    }
    /**
     * Wires the pager and the tab strip together; honor and inActivities are accepted but not read
     * here.
     */
    private void initMagicIndicator(List<SearchTabModel.TabistBean> tablist, final List<Fragment> fragmentList, final int flag,String honor,String inActivities) {

        // A new adapter is created on each call, replacing any previous one on the pager.
        SearchTabAdapter adapter = new SearchTabAdapter(mContext, fragmentList, tablist,getSupportFragmentManager());
        techPerHomeViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        MagicIndicator magicIndicator = (MagicIndicator) $(R.id.all_tab_search_view);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);

        // Keeps every page alive (seven here), so fragments are not destroyed and reloaded when
        // the user switches tabs.
        techPerHomeViewPager.setOffscreenPageLimit(fragmentList.size());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the tabList field rather than the tablist parameter; initView passes that
                // same list, so both hold the same entries.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getModuleName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setPadding(30,0,30,0);
                // flag 0 and flag 1 each set their own normal and selected colours; any other flag
                // leaves the title view's defaults.
                if (flag == 0) {
                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                } else if (flag == 1) {
                    simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#F9DA9C"));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the page and toggles the reminder row directly,
                        // mirroring the page change listener below.
                        techPerHomeViewPager.setCurrentItem(index);
                        if (index == 6){
                            ll_header_remind.setVisibility(View.VISIBLE);
                        }else{
                            ll_header_remind.setVisibility(View.GONE);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Indicator mode 1 is passed to the library as it stands; the line height and
                // corner radius are both 3dp.
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                if (flag == 0) {
                    indicator.setColors(Color.parseColor("#4285F5"));
                } else if (flag == 1) {
                    indicator.setColors(Color.parseColor("#F9DA9C"));
                }
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Starts on tab 2 in both the strip and the pager; the two are set separately here because
        // ViewPagerHelper.bind is attached only afterwards.
        magicIndicator.onPageSelected(2);
        techPerHomeViewPager.setCurrentItem(2);
        techPerHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageSelected(int position) {
                // The reminder row is shown only on the last tab, index 6, and hidden on every
                // other page.
                if (position == 6){
                    ll_header_remind.setVisibility(View.VISIBLE);
                }else{
                    ll_header_remind.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // Binding last keeps the tab strip following pager swipes from here on.
        ViewPagerHelper.bind(magicIndicator, techPerHomeViewPager);
    }

    /**
     * Dispatches by view id for the views registered with $(id, this).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_share) {
            // The permission dialog runs first; only item 1 with a loaded model opens the share
            // sheet, and the fixed value 6 is passed through as it stands.
            FrameworkLibManager.getLibListener().DialogPermissions(this, 6, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int item) {
                    // 分享订阅号主页
                    if (item == 1 && mSubscribeModel != null) {
                        // The share link is the base H5 share address plus the subscription page
                        // path and this subscribeId; title, summary and image come from the loaded
                        // model, and the trailing 919 values are passed through unchanged.
                        TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, mSubscribeModel.getSubscribeNickname()+"的专栏订阅号主页",mSubscribeModel.getSubscribeName() + "-" + mSubscribeModel.getIntroduce(), BaseRequestConst.BASE_SERVER_H5_SHARE + "subscription/index.html?id=" + subscribeId, mSubscribeModel.getImageUrl(), 919, "919", "919");
                    }
                }
            });
        } else if (v.getId() == R.id.iv_eidt) {
            // Editing requires login; logged-out users go to the login screen instead.
            if (UserPreferences.getUserInfo() == null) {
                LoginV2Activity.actionStart(mContext);
                return;
            }
            TechDisscussActivity.actionStart(mContext, subscribeId);
        }else if (v.getId() == R.id.tv_search_btn) {//搜索
            // Search needs both ids and the model, so it is ignored until initData has succeeded.
            if (TextUtils.isEmpty(subscribeId) || TextUtils.isEmpty(subscribeUserId) || mSubscribeModel == null)
                return;
            //跳转到搜索页面
            TechnicianSearchActivity.actionStart(mContext, subscribeId, subscribeUserId, mSubscribeModel,"");
        }else if (v.getId() == R.id.rl_like) {
            if (mSubscribeModel == null)
                return;
            // Like list and fans list open the same screen, told apart by the third argument: 1
            // here for likes, 0 below for fans.
            SubscriptionHelp.startFansLikeListActivity(mSubscribeModel.getId(), mSubscribeModel.getSubscribeNickname(),1, mSubscribeModel.getFansNum(), mSubscribeModel.getHitsNum());

        }else if (v.getId() == R.id.rl_fans) {
            if (mSubscribeModel == null)
                return;
            SubscriptionHelp.startFansLikeListActivity(mSubscribeModel.getId(), mSubscribeModel.getSubscribeNickname(), 0, mSubscribeModel.getFansNum(), mSubscribeModel.getHitsNum());

        }else if (v.getId() == R.id.rl_close_tip) {
            // Hides the reminder row only until the user next selects the last tab, which shows it
            // again.
            ll_header_remind.setVisibility(View.GONE);
        }
    }
}
