/*
 * Builds a scrolling micro-class home screen with a banner, a five-column channel grid, a vertical
 * list of header modules and a view pager that holds one fragment. Startup shows a loading
 * overlay, then sends the classify, banner, header-module and class-display requests, which can
 * return in any order. Only the header-module request sets the content or error state; its result
 * is kept in dataArray. Later like toggles and the guess-video refresh change dataArray in place
 * and push it back to the module adapter. The class-display result stores rankUrl and rankImg,
 * which reach the module adapter only when the module list is rebuilt. A scroll listener changes
 * the header's alpha, the back icon tint and the back-to-top button across three scroll ranges.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeGuessModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeChannelAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeModelAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.classroomlib.ui.view.VScrollView;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.DraggableImageView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The header views use this activity as their click listener, and the hosted fragment calls back
 * through the interaction listener; only hide(boolean) does any work among those callbacks.
 */
public class MicroClassHomeAbandonActivity extends BaseActivity implements View.OnClickListener, MicroClassHomeFragment.OnFragmentInteractionListener {

    private View view_micro_class_home_bar;
    private CommonBannerView fbBannerPager;
    private RecyclerView rlv_class_grid_view;
    private RecyclerView rlv_micro_class_home_model_view;
    private FixScrollViewPager view_pager_bottom_list;
    private VScrollView sv_scroll_view;
    private MicroClassHomeChannelAdapter microClassHomeChannelAdapter;
    private MicroClassHomeModelAdapter microClassHomeModelAdapter;
    private LinearLayout search_header_micro_class_view;
    private RelativeLayout rl_micro_class_home_search;
    private  ImageView iv_micro_class_home_back;
    private RelativeLayout rl_title_view;
    private ImageView iv_micro_class_top_img;
    private MultiStateView micro_class_msv_wrap;
    private DraggableImageView iv_micro_class_assistant;
    private float duration = 150;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private SimpleDraweeView iv_micro_class_crouse_bang;
    private SimpleDraweeView iv_micro_class_publish_class;
    /**
     * Set by the first loadBannerData call, so the loading overlay is shown once. Later calls from
     * retry or onActivityResult leave the current state view until loadDataModel sets content or
     * error.
     */
    private boolean isloadeddetail = false;
    private MicroClassHomeFragment microClassHomeFragment;
    /**
     * Becomes true at the end of initViewsAndEvents and goes back to false when the user leaves
     * through a channel tile, the view-all tile or search.
     */
    private boolean isLoadFragment = false;
    private boolean isLoadFragments = true;
    /**
     * Header modules from the latest successful loadDataModel; null until then. getClassDisplay
     * rebuilds the module list from it, and the like and guess-video callbacks change its items in
     * place.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean> dataArray;
    /**
     * Holds the typeOrdinal (1, 4, 5, 6 or 7) of the last item opened on the details page.
     */
    private int type;
    /**
     * Both start empty and are filled by getClassDisplay. The module adapter gets them only when
     * it is built, and rankUrl is also appended to BaseRequestConst.BASE_SERVER_H5 when the
     * publish button is tapped.
     */
    private String rankUrl = "";
    private String rankImg = "";

    /**
     * Starts the page through ARouter by route path, so whatever activity is registered for that
     * path is the one that opens.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassHomeActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_home_sv;
    }

    @Override
    protected void initViewsAndEvents() {
        // The transparent status bar lets content draw under it; findViewId then sizes a spacer to
        // the status bar height so the header sits below it.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();

        // The retry button lives inside the error layout. It reruns both the classify request and
        // the banner, module and class-display group, the same pair of calls made at startup.
        micro_class_msv_wrap.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBannerData(1);
                getBannerData();
            }
        });

        // These requests run independently. Only loadDataModel moves the overlay off loading, so
        // the grid or banner may fill in behind it first.
        loadBannerData(1);
        getBannerData();

        // Logs an analytics event with the user id, or an empty string when no user is logged in.
        // The same uid-map pattern is repeated before each tracked event below.
        HashMap<String, Object> map = new HashMap<>();
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            map.put("uid", userInfo.getId());
        } else {
            map.put("uid", "");
        }
        MobclickHelper.onEventObject(mContext, "wlt_uid", map);
        isLoadFragment = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void findViewId() {
        view_micro_class_home_bar = $(R.id.view_micro_class_home_bar);
        // Makes the spacer exactly as tall as the status bar so the transparent bar does not cover
        // the header.
        view_micro_class_home_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        fbBannerPager = (CommonBannerView) $(R.id.fb_banner_pager);
        // The division by 16 runs on ints before multiplying by 7, so the result rounds down. For
        // example, with a 1080px screen and 26dp at density 3 (78px): 1002 / 16 = 62, then 62 * 7
        // = 434px.
        int bannerHeight = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26)) / 16 * 7;
        fbBannerPager.getLayoutParams().height = bannerHeight;
        rlv_class_grid_view = (RecyclerView) $(R.id.rlv_class_grid_view);
        rlv_micro_class_home_model_view = (RecyclerView) $(R.id.rlv_micro_class_home_model_view);
        view_pager_bottom_list = (FixScrollViewPager) $(R.id.view_pager_bottom_list);
        sv_scroll_view = (VScrollView) $(R.id.sv_scroll_view);
        rl_title_view = (RelativeLayout) $(R.id.rl_title_view);
        iv_micro_class_top_img = (ImageView) $(R.id.iv_micro_class_top_img);
        iv_micro_class_top_img.setOnClickListener(this);
        rl_micro_class_home_search = (RelativeLayout) $(R.id.rl_micro_class_home_search);
        rl_micro_class_home_search.setOnClickListener(this);
        iv_micro_class_home_back = (ImageView) $(R.id.iv_micro_class_home_back);
        iv_micro_class_home_back.setOnClickListener(this);
        search_header_micro_class_view = (LinearLayout) $(R.id.search_header_micro_class_view);


        micro_class_msv_wrap = (MultiStateView) $(R.id.micro_class_msv_home_wrap);
        iv_micro_class_assistant = (DraggableImageView) $(R.id.iv_micro_class_assistant);
        // The floating assistant opens the user-protocol link with code 110, the same code the
        // publish button passes to jumpSearch.
        iv_micro_class_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });

        //排行榜
        iv_micro_class_crouse_bang = (SimpleDraweeView) $(R.id.iv_micro_class_crouse_bang);

        iv_micro_class_publish_class = (SimpleDraweeView) $(R.id.iv_micro_class_publish_class);
        iv_micro_class_crouse_bang.setOnClickListener(this);
        iv_micro_class_publish_class.setOnClickListener(this);
        // Gives VScrollView the header block, the pager as content, the tab row, and the pager
        // again as the tab clone. All of them must be set before scrolling starts.
        sv_scroll_view.setTitleView($(R.id.ll_header_sv_view));
        sv_scroll_view.setContentView($(R.id.view_pager_bottom_list));
        sv_scroll_view.setTabView($(R.id.layoutTabTitle));
        sv_scroll_view.setTabViewClone($(R.id.view_pager_bottom_list));


        sv_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is recomputed on every scroll event from display width times 0.548
                // minus the title bar's measured height. For example, 1080 * 0.548 = 591.84, and
                // with a 150px title the threshold is 441.84.
                float bannerHeight = DensityUtils.getDisplayWidth(getContext()) * 0.548f - rl_title_view.getMeasuredHeight();
                // With the 441.84 threshold: scrollY 0 gives an opaque header and a white back
                // icon; 1 through 441 gives alpha 180; anything above gives a transparent header,
                // a dark back icon, a visible back-to-top button and the assistant moving up.
                if (scrollY <= 0) {
                    //顶部：背景不透明，返回键白色
                    search_header_micro_class_view.getBackground().mutate().setAlpha(255);
                    iv_micro_class_home_back.setColorFilter(Color.parseColor("#FFFFFF"));
                    iv_micro_class_top_img.setVisibility(View.GONE);
                    iv_micro_class_assistant.isDownMoving();
                } else if (scrollY <= bannerHeight) {
                    //只是layout背景透明，仍然可以滑动
                    search_header_micro_class_view.getBackground().mutate().setAlpha(180);
                    iv_micro_class_top_img.setVisibility(View.GONE);
                    iv_micro_class_assistant.isDownMoving();
                } else {
                    //滑动到banner下面设置普通颜色
                    iv_micro_class_home_back.setColorFilter(Color.parseColor("#333333"));
                    search_header_micro_class_view.getBackground().mutate().setAlpha(0);
                    iv_micro_class_top_img.setVisibility(View.VISIBLE);
                    iv_micro_class_assistant.isUpMoving();
                }
            }
        });

    }


    /**
     * Runs on every successful header load and builds a new fragment and adapter each time. The
     * pager has a single page, so setCurrentItem(0) is its only position.
     */
    private void setFragmentData() {
        Log.e("fragment:", "fragment" + isLoadFragment);
        microClassHomeFragment = MicroClassHomeFragment.newInstance("");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(microClassHomeFragment);
        MyFragPagerAdapter pagerAdapter = new MyFragPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager_bottom_list.setAdapter(pagerAdapter);
        view_pager_bottom_list.setCurrentItem(0);
        // After a fixed 1000ms delay, once the scroll view has been laid out and measured, the
        // pager is set to the scroll view's height so the bottom list fills one viewport.
        sv_scroll_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view_pager_bottom_list.setHeight(sv_scroll_view.getMeasuredHeight());
            }
        }, 1000);
    }

    /**
     * The banner, the header modules and the class-display flags are requested side by side; none
     * waits on another.
     */
    private void getBannerData() {
        bannerPager();
        loadDataModel();
        getClassDisplay();
    }

    /**
     * Sets the rank and publish-button state from the class-display response. A null response
     * changes nothing.
     */
    private void getClassDisplay() {
        ClassRoomRequestApi.getClassList(new BaseRequestApi.ResponseMoldel<MicroClassHomeBannerModel>() {
            @Override
            public void onSuccess(MicroClassHomeBannerModel response) {
                if (response == null) {
                    return;
                }

                // When the result flag is "0" the rank strings are cleared; any other value copies
                // the rank link and image from the result.
                if (response.getResult().getIsShowRank().equals("0")) {
                    iv_micro_class_crouse_bang.setVisibility(View.GONE);
                    rankUrl = "";
                    rankImg = "";
                } else {
                    iv_micro_class_crouse_bang.setVisibility(View.GONE);
                    rankUrl = response.getResult().getRankUrl();
                    rankImg = response.getResult().getRankImg();
                }
                // If the header has already arrived, the module list is rebuilt so the adapter
                // picks up the new rank values. If the header comes later, loadDataModel's own
                // setModelView reads them from the fields.
                if (dataArray != null) {
                    setModelView(dataArray);
                }

                // The publish button is hidden when the flag is null or "0". Any other value shows
                // it with the local publish image.
                if (response.getPublishClass() != null) {
                    if (response.getPublishClass().equals("0")) {
                        iv_micro_class_publish_class.setVisibility(View.GONE);
                    } else {
                        iv_micro_class_publish_class.setVisibility(View.VISIBLE);
                        iv_micro_class_publish_class.setImageResource(R.drawable.publish_class_img);
                    }
                } else {
                    iv_micro_class_publish_class.setVisibility(View.GONE);
                }
            }

            // On failure or token failure, the rank strings stay empty and the publish button
            // keeps its layout visibility.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Loads the classification list for module "90701" and builds the channel grid from it. On
     * failure the grid keeps whatever it showed before.
     */
    private void loadBannerData(final int type) {
        if (!isloadeddetail) {
            micro_class_msv_wrap.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        CommonRequestApi.getModuleClassifyList("90701", new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel response) {
                setClassView(response.getResult());
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * CommonBannerView fetches its own images for the "microClass" key. The click handler is
     * empty, so tapping a banner does nothing here.
     */
    private void bannerPager() {
        //设置图片轮播
        fbBannerPager.postUrlData("microClass");
        //设置轮播点击的监听
        fbBannerPager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String event) {
            }
        });
    }

    /**
     * Builds a new channel adapter on each call. The grid is five columns wide with nested
     * scrolling off, so the outer VScrollView handles the drag.
     */
    private void setClassView(List<ClassifictionModel.ClassifyList> channel) {
        microClassHomeChannelAdapter = new MicroClassHomeChannelAdapter(mContext, channel);
        rlv_class_grid_view.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false) {
        });
        rlv_class_grid_view.setNestedScrollingEnabled(false);
        rlv_class_grid_view.setAdapter(microClassHomeChannelAdapter);
        microClassHomeChannelAdapter.setmCallback(new MicroClassHomeChannelAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String firstId, String classifyName, String firstClassifyName) {
                // An empty id marks the view-all tile, which opens the classify-all page for the
                // same module. Any other tile sends its second-level id and its first-level parent
                // to the classification page with the "NEW" tag.
                if (TextUtils.isEmpty(id)) {//查看全部
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    HashMap<String, Object> map = new HashMap<>();
                    if (userInfo != null) {
                        map.put("uid", userInfo.getId());
                    } else {
                        map.put("uid", "");
                    }
                    MobclickHelper.onEventObject(mContext, "wkt_catalog_classify_all", map);
                    CommonAllClassifyActivity.actionStart(MicroClassHomeAbandonActivity.this, "90701", 1);
                    if (isLoadFragment) {
                        isLoadFragment = false;
                    }
                } else {//分类
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    HashMap<String, Object> map = new HashMap<>();
                    if (userInfo != null) {
                        map.put("uid", userInfo.getId());
                    } else {
                        map.put("uid", "");
                    }
                    map.put("classify_first", firstId);
                    map.put("classify_second", id);
                    MobclickHelper.onEventObject(mContext, "wkt_main_catalog_classify_second", map);
                    MicroClassClassificationActivity.actionStart(mContext, firstClassifyName, id, firstId, classifyName, "NEW");
                    if (isLoadFragment) {
                        isLoadFragment = false;
                    }
                }
            }
        });
    }

    /**
     * Request code 1 reloads only the channel grid. Because isloadeddetail is already true, no
     * loading overlay appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Log.e("res", "safasdf");
            loadBannerData(2);
        }
    }

    /**
     * The only request that moves the state view. Success shows content, keeps the modules in
     * dataArray, builds the list and the bottom pager; failure shows the error view with its retry
     * button.
     */
    private void loadDataModel() {
        ClassRoomRequestApi.getPortalVideoList_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeHeaderModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                micro_class_msv_wrap.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(MicroClassHomeHeaderModel response) {
                micro_class_msv_wrap.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                dataArray = response.getDataArray();
                // The module adapter built here uses whatever rankUrl and rankImg hold at this
                // moment, which may still be empty if class display has not returned.
                setModelView(response.getDataArray());
                setFragmentData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void setModelView(List<MicroClassHomeHeaderModel.DataArrayBean> dataArray) {
        // rankUrl and rankImg are passed as strings when the adapter is built. When the
        // getClassDisplay response comes back after the header, it builds the adapter again
        // with the new values.
        microClassHomeModelAdapter = new MicroClassHomeModelAdapter(mContext, dataArray, rankUrl, rankImg);
        // Forces match-parent width on default item params and turns off vertical scrolling. The
        // list then lays out every row at full width and the outer scroll view does all the
        // scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                //重新方法，实现宽度的设置
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                return lp;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_micro_class_home_model_view.setLayoutManager(linearLayoutManager);
        rlv_micro_class_home_model_view.setNestedScrollingEnabled(false);
        rlv_micro_class_home_model_view.setAdapter(microClassHomeModelAdapter);
        microClassHomeModelAdapter.setCallback(new MicroClassHomeModelAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String type, int typeOrdinal, boolean isDianzan) {
                if (TextUtils.isEmpty(id)) {
                    if (typeOrdinal == 6) {
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        HashMap<String, Object> map = new HashMap<>();
                        if (userInfo != null) {
                            map.put("uid", userInfo.getId());
                        } else {
                            map.put("uid", "");
                        }
                        MobclickHelper.onEventObject(mContext, "wkt_change", map);
                        loadGuessVideo();
                    }
                } else {
                    if (isDianzan) {//点赞
                        if (typeOrdinal == 1 || typeOrdinal == 4 || typeOrdinal == 5 || typeOrdinal == 6) {
                            // Likes are sent only for ordinals 1, 4, 5 and 6, with 4 as the
                            // request type. The adapter's type string is parsed as the position,
                            // and a non-numeric value throws NumberFormatException.
                            generaladdOrDeleteDianzan(id, 4, Integer.parseInt(type), true);
                        }
                    } else {//跳转详情
                        // Ordinals 1, 4, 5, 6 and 7 open the details page and record the ordinal;
                        // 2 opens the special-course list and 3 opens the label page. Any other
                        // ordinal does nothing.
                        switch (typeOrdinal) {
                            case 1:
                            case 4:
                            case 5:
                            case 6:
                                MicroClassHomeAbandonActivity.this.type = typeOrdinal;
                                MicroClassDetailsActivity.actionStart(mContext, id);
                                break;
                            case 2:
                                CurrencyListActivity.actionStart(mContext, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, id, type);
                                break;
                            case 3:
                                MicroClassLabelActivity.actionStart(mContext, type, id);
                                break;
                            case 7:
                                MicroClassHomeAbandonActivity.this.type = typeOrdinal;
                                MicroClassDetailsActivity.actionStart(mContext, id);
                                break;
                        }
                    }
                }
            }
        });
    }

    //    精彩推荐
    private void loadGuessVideo() {
        // Each type "6" module whose list is not null has that list replaced with the response's
        // videos, and the adapter is reset after every match. A failure shows the server message
        // as a toast.
        ClassRoomRequestApi.changeGuessVideo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeGuessModel>() {
            @Override
            public void onSuccess(MicroClassHomeGuessModel response) {

                // dataArray is never null here: this callback exists only after setModelView, and
                // setModelView runs only with a stored header result.
                for (int i = 0; i < dataArray.size(); i++) {
                    if (dataArray.get(i).getType().equals("6")) {
                        if (dataArray.get(i).getList() != null) {
                            dataArray.get(i).getList().clear();
                            dataArray.get(i).setList(response.getVideoList());
                            microClassHomeModelAdapter.setList(dataArray);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 200);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * A logged-out user is sent to login with a toast, and no request is made. On success with
     * flag set, each matching item in module types 6, 1, 4 and 5 has its like state flipped. A
     * failed request changes nothing on screen.
     */
    private void generaladdOrDeleteDianzan(String id, int type, int position, boolean flag) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }

        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, position, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object response) {
                //更新点赞
                if (flag) {
                    // An id that appears in several modules is updated in each of them, and the
                    // adapter is reset after every match.
                    for (int i = 0; i < dataArray.size(); i++) {
                        if (dataArray.get(i).getType().equals("6")) {//精彩推荐
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    // The amount is worked out after isZan has been flipped, so it
                                    // reads the new state. For example, "0" with amount "10"
                                    // becomes "1" and "11"; tapping again gives "0" and "10". A
                                    // non-numeric amount throws NumberFormatException.
                                    dataArray.get(i).getList().get(j).setIsZan(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).setAmount(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }

                        } else if (dataArray.get(i).getType().equals("1")) {//入门教程
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).setIsZan(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).setAmount(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (dataArray.get(i).getType().equals("4")) {//最新第一
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).setIsZan(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).setAmount(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (dataArray.get(i).getType().equals("5")) {//最新第二
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).setIsZan(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).setAmount(dataArray.get(i).getList().get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }


    @Override
    public void hide(boolean isHide) {
        // Each call replaces the earlier touch listener. true installs one that returns false, so
        // the scroll view handles touches as usual; false installs one that returns true, which
        // consumes every touch and stops the outer scrolling.
        if (isHide) {
            sv_scroll_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            sv_scroll_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * The remaining interaction callbacks from the fragment do nothing in this activity.
     */
    @Override
    public void upDataBanaer(MicroClassHomeBannerModel response) {

    }

    @Override
    public void hide(boolean isRank, int page) {

    }

    @Override
    public void hide(int page) {

    }

    @Override
    public void hide(boolean isRank, int setIsRank, int page) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_micro_class_publish_class) {
            // Opens the H5 base URL with rankUrl appended through jumpSearch, using code 110. With
            // an empty rankUrl, the base URL alone is passed.
            ClassRoomLibManager.getLibListener().jumpSearch(mContext, BaseRequestConst.BASE_SERVER_H5 + rankUrl, 110);
        } else if (viewId == R.id.iv_micro_class_home_back) {
            finish();
        } else if (viewId == R.id.rl_micro_class_home_search) {//跳转搜索界面
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            HashMap<String, Object> map = new HashMap<>();
            if (userInfo != null) {
                map.put("uid", userInfo.getId());
            } else {
                map.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "wkt_find", map);
            if (isLoadFragment) {
                isLoadFragment = false;
            }
            CommonLibManager.getLibListener().targetOnlySearchPage(this, "wkt_home", "", null);
        } else if (viewId == R.id.iv_micro_class_top_img) {//返回顶部
            if (microClassHomeFragment != null) {
                HashMap<String, Object> map_v3_0 = new HashMap<>();
                UserInfoModel userInfo_v3_0 = UserPreferences.getUserInfo();
                if (userInfo_v3_0 != null) {
                    map_v3_0.put("uid", userInfo_v3_0.getId());
                } else {
                    map_v3_0.put("uid", "");
                }
                MobclickHelper.onEventObject(mContext, "wkt_main_top", map_v3_0);
                if (microClassHomeFragment != null) {
                    microClassHomeFragment.scroolViewTop();
                }
                if (sv_scroll_view != null) {
                    sv_scroll_view.scrollTo(0, 0);
                }
            }
        }
    }

    /**
     * Event code 211117 closes this page; every event, that one included, is still passed on to
     * the base class afterwards.
     */
    @Override
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
        case 211117:
            finish();
            break;
        }
        super.onEventMainThread(event);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Serves pages by position from a fixed list, and the page count is the list size, which is
     * one here. FragmentPagerAdapter asks getItem only for positions whose fragment is not already
     * in the FragmentManager.
     */
    private class MyFragPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyFragPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }
}
