/*
 * Builds a home screen with a collapsing header image, pull-to-refresh, and a pager of two tabs.
 * Setup wires the click handlers and then requests the header data. A successful response stores
 * the service phone number, loads the header image and rebuilds the tabs and pages. A failed
 * response rebuilds them with empty strings. createFragments refills the shared page list and
 * calls initMagicIndicator, which binds the adapter, tab bar and pager and restores the tab held
 * in selectNum. The refresh gesture and certain events rerun the same request.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.PermissionUtil;
import com.galtatec.common.view.VersionChecker;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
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
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱医商城主界面
 */
public class AiYiHomeFragment extends BaseLazyFragment {

    private Toolbar toolbar;
    private View view_bar1, view_bar2;
    private LinearLayout ll_layout1;
    /**
     * Shared with the pager adapter built in initMagicIndicator. createFragments clears and
     * refills it, so after each build it holds exactly the two pages of that build.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager view_pager_home_view;
    private MagicIndicator all_home_tab_view;
    private AppBarLayout appBarLayout;
    private ImageView iv_header_img;
    private LiveSwipeRefreshLayout srlRefresh;
    private TextView tv_chong_zhi;
    /**
     * Starts empty, so the call button only shows a toast until a successful response sets it. A
     * failed response leaves the previous value in place.
     */
    private String final_shouye_kflinktel = "";
    /**
     * Index of the tab last chosen by a tap or a swipe. It outlives rebuilds, so a refresh reopens
     * the same tab rather than jumping back to index 0.
     */
    private int selectNum = 0 ;
    /**
     * Kept so the previous app-bar listener can be removed before a new one is added. Without it,
     * each refresh would stack another listener.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    /**
     * Sets no arguments Bundle; every value the screen shows comes from the network request.
     */
    public static AiYiHomeFragment newInstance(){
        AiYiHomeFragment fragment = new AiYiHomeFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_home_fragment;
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


    /**
     * findViewId must run before getAiyiHomeImage, because that request's callbacks use srlRefresh
     * and iv_header_img.
     */
    @Override
    protected void initViewsAndEvents() {
        findViewId();
        getAiyiHomeImage();

        // The version check runs only while the stored flag is set. Its callback clears the flag,
        // so the check does not repeat until the flag is set again.
        if (CommonPreferencesUtils.isUpDate()) {
            VersionChecker.getInstance().requestVersion((Activity) mContext, 3, new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int what, String objKey, int position, String objValue, boolean objOk, Object obj) {
                    CommonPreferencesUtils.setIsUpDate(false);
                }
            });
        }


    }

    private void findViewId() {
        view_pager_home_view = (ViewPager) $(R.id.view_pager_home_view);
        view_bar1 = $(R.id.view_bar1);
        view_bar2 = $(R.id.view_bar2);
        toolbar = (Toolbar) $(R.id.toolbar);
        ll_layout1 = (LinearLayout) $(R.id.ll_layout1);
        all_home_tab_view = (MagicIndicator) $(R.id.all_home_tab_view);
        appBarLayout = (AppBarLayout) $(R.id.app_bar_layout);
        iv_header_img = (ImageView) $(R.id.iv_header_img);
        srlRefresh = (LiveSwipeRefreshLayout) $(R.id.srlRefresh);
        tv_chong_zhi = (TextView) $(R.id.tv_chong_zhi);


        // Both spacer views are sized to the status bar height, so the content below them starts
        // under the status bar in the expanded and the collapsed layout.
        view_bar1.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(mContext);
        view_bar2.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(mContext);
        $(R.id.rl_tech_goto_sign_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from the last successful response. It is empty before the first
                // success, or when the server returned an empty value.
                if (TextUtils.isEmpty(final_shouye_kflinktel)) {
                    mToast.showMessage("客服电话为空", 100);
                    return;
                }
                // Calling takes two steps. The app-level dialog comes first, and only the choice 1
                // goes on to the runtime CALL_PHONE request. Permission type 1 is what makes
                // testRequestEach dial the number.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int what) {
                        if (what == 1) {
                            testRequestEach(final_shouye_kflinktel, 1, new String[]{Manifest.permission.CALL_PHONE});
                        }
                    }
                });
            }
        });
        $(R.id.rl_tech_goto_message_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a share dialog with a fixed title, description and thumbnail. The share
                // page address carries the current user id as the promoter parameter.
                MicroClassSettingsUtils.showDialog(mContext,"0", "0", "守护天使，关爱逆行，康医坊·爱医商城", "普洱原产地的干净好茶、冷萃咖啡，更多精彩尽在康医坊·爱医商城", "https://file2.cdn.example/server/upload/aiyi/promote/aiyi_xuanzefenxiang_fenxianglianjie_xiaotu@2x.png", BaseRequestConst.BASE_SERVER_H5_SHARE + "loveMedicine/loveMedicineIndex.html?promoteUserId=" + FrameworkLibManager.getLibListener().getUserId(), false);
            }
        });
        $(R.id.ll_search_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModuleOnClickHelp.startTargetSearchPage((Activity) mContext);
            }
        });


        // A refresh reruns the same request. Each callback path turns the spinner off.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAiyiHomeImage();
            }
        });
    }

    private void getAiyiHomeImage() {
        TechnicianRequestApi.getAiyiHomeImage(new BaseRequestApi.ResponseMoldel<ProductDetailsModule>() {
            @Override
            public void onSuccess(ProductDetailsModule productDetailsModule) {
                // Stops the spinner first. Each of the three callbacks does this, so a refresh
                // never stays stuck.
                srlRefresh.setRefreshing(false);
                final_shouye_kflinktel = productDetailsModule.getFinal_shouye_kflinktel();
                GlideUtil.loadImage(mContext, productDetailsModule.getFinal_shouye_toutu(), iv_header_img);
                // Passes a null tab list so that createFragments starts from a fresh list. The
                // header number goes to the second page, separate from the service number stored
                // above.
                createFragments(null, productDetailsModule.getFinal_shouye_tuiguangma(), productDetailsModule.getFinal_shouye_chongzhi(), productDetailsModule.getFinal_shouye_daili(), productDetailsModule.getFinal_shouye_linktel());
            }

            @Override
            public void onTokenFail() {
                // A token failure only stops the spinner. No pages are built on this path, so on a
                // first load the pager stays without an adapter.
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                srlRefresh.setRefreshing(false);
                // A network failure still builds both tabs, with empty strings, so the screen
                // shows its two tabs instead of an empty pager.
                createFragments(null, "", "", "", "");
            }
        });
    }

    /**
     * The tab titles are fixed strings, and each tab's name carries a response value. The title at
     * index i labels the page at index i in fragmentList, so the two lists must be filled in the
     * same order. fragmentList must also be complete before initMagicIndicator builds the adapter
     * from it.
     */
    private void createFragments(List<SearchTabModel.TabistBean> tabList, String final_shouye_tuiguangma, String final_shouye_chongzhi, String final_shouye_daili, String final_shouye_linktel) {
        if (tabList == null) {
            tabList = new ArrayList<SearchTabModel.TabistBean>();
        }

        SearchTabModel.TabistBean tabistBean1 = new SearchTabModel.TabistBean();
        tabistBean1.setModuleName("精选商品");
        tabistBean1.setName(final_shouye_tuiguangma);
        tabList.add(tabistBean1);

        SearchTabModel.TabistBean tabistBean2 = new SearchTabModel.TabistBean();
        tabistBean2.setModuleName("诚招代理");
        tabistBean2.setName(final_shouye_daili);
        tabList.add(tabistBean2);

        // Clearing first makes each refresh replace the pages. Without it, a second refresh would
        // leave four pages behind only two titles.
        fragmentList.clear();
        fragmentList.add(AiYiHomeProductFragment.newInstance("", final_shouye_tuiguangma));
        fragmentList.add(AiYiHomeImageTelFragment.newInstance("", final_shouye_daili,final_shouye_linktel));

        initMagicIndicator(tabList);

        // Each run of createFragments replaces the listener here. A verticalOffset of 0 means the
        // app bar is fully expanded. Pull-to-refresh is enabled only in that state, so a downward
        // swipe while the bar is partly collapsed scrolls the bar instead of starting a refresh.
        if (offsetChangedListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    srlRefresh.setEnabled(true);
                } else {
                    srlRefresh.setEnabled(false);
                }
                // The bar is fully collapsed when the offset equals the negative scroll range. For
                // example, a range of 300 collapses at an offset of -300. While the bar is partly
                // collapsed, only the tab background is reset, and ll_layout1 keeps whichever
                // background it was last given.
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    ll_layout1.setBackgroundResource(R.drawable.aiyi_shouye_fudong_beijingtu1);
                    all_home_tab_view.setBackgroundResource(R.drawable.aiyi_shouye_fudong_beijingtu2);
                } else if (verticalOffset == 0) {
                    ll_layout1.setBackgroundResource(R.drawable.common_bg_00000000);
                    all_home_tab_view.setBackgroundResource(R.drawable.shape_rect_f9fcf4);
                } else {
                    all_home_tab_view.setBackgroundResource(R.drawable.shape_rect_f9fcf4);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Builds a new adapter and navigator on every call, so each rebuild shows the latest page list
     * and titles.
     */
    private void initMagicIndicator(final List<SearchTabModel.TabistBean> tabList) {
        SearchTabAdapter adapter = new SearchTabAdapter(mContext, fragmentList, tabList, getChildFragmentManager());
        view_pager_home_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        MagicIndicator magicIndicator = (MagicIndicator) $(R.id.all_home_tab_view);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        // Sets the offscreen limit to the tab count, 2 here. This keeps both pages alive, so
        // switching tabs does not recreate them.
        view_pager_home_view.setOffscreenPageLimit(tabList.size());
        tv_chong_zhi.setVisibility(View.GONE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard never triggers from createFragments, which always passes a list.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 0.9F is the scale the title view takes while it is not selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9F);
                simplePagerTitleView.setText(tabList.get(index).getModuleName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#795D45"));
                simplePagerTitleView.setPadding(15, -10, 15, 15);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped index before the page moves, so a later rebuild
                        // returns to this tab.
                        selectNum = index ;
                        view_pager_home_view.setCurrentItem(index);
                        if (index == 1) {
                            tv_chong_zhi.setVisibility(View.GONE);
                        } else {
                            tv_chong_zhi.setVisibility(View.GONE);
                        }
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
        magicIndicator.setNavigator(commonNavigator);
        // Tells the indicator first and then moves the pager, so that both show selectNum after a
        // rebuild.
        magicIndicator.onPageSelected(selectNum);
        view_pager_home_view.setCurrentItem(selectNum);
        // Drops the listeners left by earlier builds before ViewPagerHelper.bind and the selection
        // listener below are added. Without this, each refresh would add duplicate listeners.
        view_pager_home_view.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, view_pager_home_view);

        view_pager_home_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectNum in step when the user swipes instead of tapping a title.
                selectNum = position ;
                if (position == 1) {
                    tv_chong_zhi.setVisibility(View.GONE);
                } else {
                    tv_chong_zhi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_chong_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharging needs a logged-in user. Without one, the login screen opens and
                // nothing else happens.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    return;
                }
                TechnicianHelp.startAiYiRechargeCenterActivity();
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }


    /**
     * requestEach emits one Permission for each requested name; the caller passes only CALL_PHONE.
     * If it is granted and the type is 1, the number is dialed. If it is permanently denied, a
     * toast appears and the permission settings open. If it is denied while a rationale can still
     * be shown, nothing happens.
     */
    public void testRequestEach(final String phone,final int permissionsType, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (permissionsType == 1) {
                                ShowDialogUtils.callNumber((Activity) mContext, phone);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            mToast.showMessage("请给'康医坊'拨打电话的权限！", 1000);
                            PermissionUtil.gotoPermission(mContext);
                        }
                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only these three event codes reload the header data. All other events are handled by the
        // superclass alone.
        if (eventCenter.getEventCode() == -2 || eventCenter.getEventCode() == 100 || eventCenter.getEventCode() == 101) {
            getAiyiHomeImage();
        }
    }
}
