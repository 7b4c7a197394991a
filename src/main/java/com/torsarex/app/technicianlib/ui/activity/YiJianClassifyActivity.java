/*
 * Shows a category browser with three levels: a vertical first-level list, and for the selected
 * entry a banner, a horizontal second-level strip and a third-level list, with the second-level
 * entries repeated in a side drawer. Startup loads the first level, marks one entry selected and
 * then requests the detail for it. Every detail request is built from two shared fields: id_2
 * holds the first-level id and secondId holds the second-level id. Taps at either level change
 * those fields and request the detail again. Each detail response decides which sections are
 * visible and whether the app bar's top child may scroll away.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsarex.app.classroomlib.ui.view.RoundRectLayout;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BrandModle;
import com.torsarex.app.technicianlib.model.YiJianClassifyModel;
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;
import com.torsarex.app.technicianlib.ui.adapter.YiJianClassificationTabAdapter;
import com.torsarex.app.technicianlib.ui.adapter.YiJianClassifyFirstAdapter;
import com.torsarex.app.technicianlib.ui.adapter.YiJianClassifySecondAdapter;
import com.torsarex.app.technicianlib.ui.adapter.YiJianClassifyThirdAdapter;
import com.torsarex.app.technicianlib.ui.widgets.AutoLineFeedLayoutManager;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class YiJianClassifyActivity extends BaseActivity {

    /**
     * Left-hand first-level list; it gets a new adapter each time the first level loads
     * successfully, including after a retry.
     */
    private RecyclerView classification_recycler_view;
    /**
     * Whole-page state view: 3 while loading, 0 on success, 1 on failure, whose retry view calls
     * getClassData again.
     */
    private MultiStateView multi_state_view;

    private YiJianClassifyFirstAdapter yiJianClassifyFirstAdapter;
    /**
     * Selected first-level id, shared by the selection loop in getClassData, the first-level tap
     * callback and every detail request; empty means "select the first entry" when the first level
     * arrives.
     */
    private String id_2 = "";
    //上层跳转
    public static void actionStart(Context context,String id) {
        // The id travels as the "id" extra, which getBundleExtras reads into id_2 so that entry is
        // preselected once the first-level list arrives.
        Intent intent=new Intent(context,YiJianClassifyActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    //最两层跳转
    public void actionStart(Context context,int requestCode) {
        // No "id" extra is put here, so id_2 is empty or null; TextUtils.isEmpty treats both the
        // same, and the first entry is selected.
        Intent intent=new Intent(context,YiJianClassifyActivity.class);
        startActivityForResult(intent,requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when the key is absent; later checks use TextUtils.isEmpty, which
        // accepts null.
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_yijian_class;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("分类", true).setTitleColor(Color.parseColor("#333333"));
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // Must run before the code below, because the listeners and adapters set up next use the
        // fields it fills.
        findViewId();

        //去搜索
        $(R.id.search_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiJianSearchActivity.actionStart(mContext);
            }
        });

        //错误状态页的重试按钮
        multi_state_view.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the full load, which sets the loading state again and, on success,
                // rebuilds the first-level adapter.
                getClassData();
            }
        });

        //获取分类数据
        getClassData();

        // The strip and drawer adapters are created once here; setRecycleviewSecondAdapter only
        // calls setList on them, so they must exist before any detail response is handled.
        yiJianClassifySecondAdapter=new YiJianClassifySecondAdapter(mContext,results);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_second_class_view.setLayoutManager(layoutManager2);
        rlv_second_class_view.setAdapter(yiJianClassifySecondAdapter);

        classificationTabAdapter2=new YiJianClassificationTabAdapter(mContext,1);
        // Drawer copy of the second-level entries; its taps also close the drawer.
        rlv_tab_view.setLayoutManager(new AutoLineFeedLayoutManager());
        rlv_tab_view.setAdapter(classificationTabAdapter2);
    }

    /**
     * With true, the behavior offset is set to 0 and the app bar shows in full; with false, it is
     * offset by minus its height, for example -200 for a 200px bar, so it is pushed fully off
     * screen. Nothing happens unless the behavior is an AppBarLayout.Behavior. Every successful
     * detail response calls this with true.
     */
    public  void scrollToTop(boolean result) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar_home_layout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (result){
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }else {
                appBarLayoutBehavior.setTopAndBottomOffset(-appbar_home_layout.getHeight());
            }
        }
    }

    /**
     * With true, the flags are cleared, so the app bar's first child stays pinned. With false,
     * SCROLL|ENTER_ALWAYS lets it scroll away with the content and return on any downward scroll.
     * setLayoutParams is called in both branches so the new flags are applied. Detail responses
     * pass false when a third-level list exists and true when it is empty.
     */
    public void setScrollFlags(boolean flags) {
        View child1=appbar_home_layout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)child1.getLayoutParams();
        if (flags){
            params.setScrollFlags(0);
            child1.setLayoutParams(params);
        }else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            child1.setLayoutParams(params);
        }
    }

    /**
     * 加载列表
     *
     * @param listdata
     */
    private void setRecycleviewAdapter(List<YiJianClassifyModel.ResultBean> listdata) {

            // A fresh adapter on each first-level load, so the tap callback registered below
            // belongs to the current list only.
            yiJianClassifyFirstAdapter = new YiJianClassifyFirstAdapter(mContext, listdata);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            classification_recycler_view.setLayoutManager(layoutManager);
            classification_recycler_view.setAdapter(yiJianClassifyFirstAdapter);

             // A first-level tap stores the id and clears secondId, so the next detail request
             // carries no second-level id from the previous parent. It then flags as selected each
             // entry whose id matches and clears all others, and requests the detail.
             yiJianClassifyFirstAdapter.setOnBackCall(new YiJianClassifyFirstAdapter.onBackCall() {
                 @Override
                 public void onBackCall(String id) {
                     id_2 = id;
                     secondId = "";
                     for (int i = 0; i < yiJianClassifyFirstAdapter.getList().size(); i++) {
                         if (yiJianClassifyFirstAdapter.getList().get(i).getId().equals(id)) {
                             yiJianClassifyFirstAdapter.getList().get(i).setSelected(true);
                         } else {
                             yiJianClassifyFirstAdapter.getList().get(i).setSelected(false);
                         }
                     }
                     // The flags were changed in place on the adapter's own list; this hands the
                     // same list back so the adapter can show them.
                     yiJianClassifyFirstAdapter.setList(yiJianClassifyFirstAdapter.getList());
                     getSecondClassData();
                 }
             });

             // First detail request, using whatever id_2 the selection loop in getClassData
             // settled on.
             getSecondClassData();
    }

    private DrawerLayout drawer_layout;
    private NavigationView navigationView;
    private RecyclerView rlv_tab_view;


    /**
     * Detail-area state view: 3 while loading, 0 when a third-level list exists, 2 when it is
     * empty, 1 on failure.
     */
    private MultiStateView ll_state_child_view;
    private CommonBannerView banner_view;
    private RelativeLayout rl_banner_view;
    private RoundRectLayout fb_banner_pager_rl;
    /**
     * Horizontal second-level strip; it is shown and hidden together with rl_tab_view and
     * vie_line.
     */
    private RecyclerView rlv_second_class_view;
    private LinearLayout rl_tab_view;
    private ImageView iv_supplier_settlement;
    /**
     * Holds the third-level list built by setRecycleviewThridAdapter.
     */
    private RecyclerView rlv_fourth_view;

    private CoordinatorLayout csl_home_layout;
    /**
     * App bar whose offset is driven by scrollToTop and whose first child's scroll flags are
     * driven by setScrollFlags.
     */
    private AppBarLayout appbar_home_layout;

    private View vie_line;

    private void findViewId() {
        classification_recycler_view = (RecyclerView) $(R.id.classification_recycler_view);
        multi_state_view = (MultiStateView) $(R.id.multi_state_view);
        ll_state_child_view = (MultiStateView) $(R.id.ll_state_child_view);

        banner_view = (CommonBannerView) $(R.id.banner_view);
        rl_banner_view = (RelativeLayout) $(R.id.rl_banner_view);
        fb_banner_pager_rl = (RoundRectLayout) $(R.id.fb_banner_pager_rl);
        rlv_second_class_view = (RecyclerView) $(R.id.rlv_second_class_view);
        rl_tab_view = (LinearLayout) $(R.id.rl_tab_view);
        iv_supplier_settlement = (ImageView) $(R.id.iv_supplier_settlement);
        rlv_fourth_view = (RecyclerView) $(R.id.rlv_fourth_view);
        vie_line = (View) $(R.id.vie_line);

        drawer_layout = (DrawerLayout) $(R.id.drawer_layout);
        navigationView = (NavigationView) $(R.id.navigationView);

        // The drawer's tab list sits inside the first header view of the NavigationView, not in
        // the activity layout, so it is looked up there instead of with $.
        View headerView = navigationView.getHeaderView(0);
        rlv_tab_view = (RecyclerView) headerView.findViewById(R.id.rlv_tab_view);

        csl_home_layout = (CoordinatorLayout) $(R.id.csl_home_layout);
        appbar_home_layout = (AppBarLayout) $(R.id.appbar_home_layout);

        $(R.id.iv_sub_tab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer: a tap closes it if open, otherwise opens it.
                if (drawer_layout.isDrawerOpen(navigationView)){
                    drawer_layout.closeDrawer(navigationView);
                }else {
                    drawer_layout.openDrawer(navigationView);
                }
            }
        });

        iv_supplier_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is delegated to the library listener; this screen's state is not
                // changed.
                TechnicianLibManager.getLibListener().jumpModel( mContext, 17);
            }
        });

    }

    /**
     * 获取一级列表数据
     */
    private void getClassData() {
        //加载中状态
        multi_state_view.setViewState(3);
        // The loading state is set first, so a retry shows the spinner again until this callback
        // replaces it.
        TechnicianRequestApi.firstLevelClassifyList_v460(new BaseRequestApi.ResponseMoldel<YiJianClassifyModel>() {
            @Override
            public void onSuccess(YiJianClassifyModel model) {
                //请求成功，显示主体状态
                multi_state_view.setViewState(0);
                // When id_2 is empty, the first entry is selected and its id stored. Otherwise
                // each entry whose id equals id_2 is selected. Example: id_2 "B" with entries A,
                // B, C selects only B. If nothing matches, no entry is selected, and id_2 keeps
                // its value for the detail request. With an empty result the loop does not run,
                // and the detail request is still sent with id_2 unchanged.
                for (int i=0;i<model.getResult().size();i++){
                    if (TextUtils.isEmpty(id_2)){
                        if (i == 0) {
                            id_2 = model.getResult().get(i).getId();
                            model.getResult().get(i).setSelected(true);
                        } else {
                            model.getResult().get(i).setSelected(false);
                        }
                    }else {
                        if (model.getResult().get(i).getId().equals(id_2)){
                            model.getResult().get(i).setSelected(true);
                        }else {
                            model.getResult().get(i).setSelected(false);
                        }
                    }
                }
                // Builds the first-level list, and that call also sends the first detail request.
                setRecycleviewAdapter(model.getResult());
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                //加载出错，显示错误状态
                multi_state_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取二级列表数据
     */
    private void getSecondClassData() {
        ll_state_child_view.setViewState(3);
        // Sends both shared ids. If the model or its result is null, no section changes and the
        // inner view stays in the loading state, though scrollToTop still runs.
        TechnicianRequestApi.classifyDetail_v460(id_2, secondId, new BaseRequestApi.ResponseMoldel<YiJianClassifySecondModel>() {
            @Override
            public void onSuccess(YiJianClassifySecondModel model) {
                if (model != null && model.getResult() != null) {

                    if (model.getResult().getClassifyList() != null && model.getResult().getClassifyList().size() != 0) {
                        ll_state_child_view.setViewState(0);
                        // Content present: show it and let the app bar's top child scroll away.
                        setScrollFlags(false);
                        setRecycleviewThridAdapter(model.getResult().getClassifyList());
                    }else {
                        //空数据
                        ll_state_child_view.setViewState(2);
                        // No third-level entries: show the empty state and pin the app bar's top
                        // child.
                        setScrollFlags(true);
                    }

                    // Banner image URLs are collected in list order, so a tapped position indexes
                    // the same banner list. The click listener captures this response's model, and
                    // each response registers a new one. Only the "onClick" type triggers a jump.
                    if (model.getResult().getBannerList() != null && model.getResult().getBannerList().size()>0) {
                        banner_view.setVisibility(View.VISIBLE);
                        fb_banner_pager_rl.setVisibility(View.VISIBLE);
                        rl_banner_view.setVisibility(View.VISIBLE);

                        //有广告 设置广告轮播
                        List<String> imagesUrl = new ArrayList<>();
                        for (int i = 0; i < model.getResult().getBannerList().size(); i++) {
                            imagesUrl.add(model.getResult().getBannerList().get(i).getImageUrl());
                        }

                        fb_banner_pager_rl.setCornerRadius(6);

                        banner_view.setImagesUrl(imagesUrl);
                        banner_view.startAutoPlay();
                        banner_view.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String type) {
                                if (type.equals("onClick"))
                                CommonLibManager.getLibListener().jumpBanner((Activity) mContext,  position,  model.getResult().getBannerList().get(position));
                            }
                        });
                    }else {
                        banner_view.setVisibility(View.GONE);
                        fb_banner_pager_rl.setVisibility(View.GONE);
                        rl_banner_view.setVisibility(View.GONE);
                    }

                    // The strip, the tab container and the divider are shown or hidden together.
                    // When hidden, setList is not called, so the adapters keep their previous list
                    // out of sight.
                    if (model.getResult().getSecondLevelList() != null && model.getResult().getSecondLevelList().size() > 0) {
                        rlv_second_class_view.setVisibility(View.VISIBLE);
                        rl_tab_view.setVisibility(View.VISIBLE);
                        vie_line.setVisibility(View.VISIBLE);
                        //有二级分类
                        setRecycleviewSecondAdapter(model.getResult().getSecondLevelList());
                    }else {
                        rlv_second_class_view.setVisibility(View.GONE);
                        rl_tab_view.setVisibility(View.GONE);
                        vie_line.setVisibility(View.GONE);
                    }

                }
                // Each successful response expands the app bar to its top.
                scrollToTop(true);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failure affects only the detail area; the first-level list stays usable, and
                // tapping it retries.
                ll_state_child_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private YiJianClassifySecondAdapter yiJianClassifySecondAdapter ;
    private YiJianClassificationTabAdapter classificationTabAdapter2;
    /**
     * Selected second-level id sent with id_2; empty means none chosen. A first-level tap clears
     * it.
     */
    private String secondId = "";

    /**
     * Initial empty list given to the strip adapter; later lists arrive through setList.
     */
    private List<YiJianClassifySecondModel.SecondLevelList> results = new ArrayList<>();

    /**
     * 加载二级列表
     * @param models
     */
    private void setRecycleviewSecondAdapter(List<YiJianClassifySecondModel.SecondLevelList> models) {
        // The strip and the drawer receive the same list, and both callbacks are registered again
        // on every detail response. Each tap stores the id in secondId and requests the detail
        // again; the response then replaces both lists.
        yiJianClassifySecondAdapter.setList(models);
        yiJianClassifySecondAdapter.setOnBackCall(new YiJianClassifySecondAdapter.onBackCall() {
            @Override
            public void onBackCall(String id, int pos) {
                secondId = id;
                getSecondClassData();
            }
        });

        classificationTabAdapter2.setList(models);
        classificationTabAdapter2.setOnClickItemListener(new YiJianClassificationTabAdapter.ClassificationAdapterListener() {
            @Override
            public void onClickListener(String id, int pos) {
                secondId = id;
                getSecondClassData();
                // The drawer tap also scrolls the strip to the same position, so the strip shows
                // the entry chosen in the drawer.
                if (rlv_second_class_view != null) {
                    rlv_second_class_view.smoothScrollToPosition(pos);
                }
                if (drawer_layout.isDrawerOpen(navigationView)) {
                    drawer_layout.closeDrawer(navigationView);
                }
            }
        });
    }


    /**
     * 加载三级列表
     * @param classifyList
     */
    private void setRecycleviewThridAdapter(List<YiJianClassifySecondModel.ClassifyList> classifyList) {
        // A new third-level adapter for each detail response that has entries.
        YiJianClassifyThirdAdapter yiJianClassifyThirdAdapter=new YiJianClassifyThirdAdapter(mContext,classifyList);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_fourth_view.setLayoutManager(layoutManager3);
        rlv_fourth_view.setAdapter(yiJianClassifyThirdAdapter);

        yiJianClassifyThirdAdapter.setOnBackCall(new YiJianClassifyThirdAdapter.onBackCall() {
            @Override
            public void onBackCall(final String brandId, final String websiteLink, final String subscribeId, final String headPhone, final String brandName, final String subscribeStatus) {
                // The click is recorded before the jump; saveBrandClick's callbacks are all empty,
                // so the jump does not wait for it and any failure goes unreported.
                saveBrandClick(brandId, brandName);
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                // When both subscribeId and headPhone are empty, the jump runs directly with 1.
                // Otherwise a dialog is shown first, and the value i that the dialog reports to
                // its click listener is passed on to the same jump.
                if (TextUtils.isEmpty(subscribeId) && TextUtils.isEmpty(headPhone)) {
                    TechnicianLibManager.getLibListener().YiJianBrandJump(mContext, 1, websiteLink, subscribeId, headPhone, subscribeStatus);
                } else {
                    TechAlertDialog.showClassDialog(mContext, websiteLink, subscribeId, headPhone, userInfo.getIsActive(), userInfo.getIdentityCode(), false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            TechnicianLibManager.getLibListener().YiJianBrandJump(mContext, i, websiteLink, subscribeId, headPhone, subscribeStatus);
                            // The dialog is dismissed after the jump call, so it closes whichever
                            // value i was reported.
                            dialogInterface.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * 手机端展示品牌跳转回调 专用接口
     * @param brandId 品牌id
     * @param brandName 品牌名称
     */
    private void saveBrandClick(String brandId, String brandName) {
        // All three callbacks are empty, so the result of the request never changes this screen.
        TechnicianRequestApi.saveBrandClick(brandId, brandName, new BaseRequestApi.ResponseMoldel<BrandModle>() {
            @Override
            public void onSuccess(BrandModle model) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
