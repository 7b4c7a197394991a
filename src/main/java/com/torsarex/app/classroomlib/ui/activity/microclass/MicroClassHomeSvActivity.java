/*
 * Builds a scrolling home page for micro classes: a banner at the top, a vertical list of content
 * sections, and a pager below holding one MicroClassHomeFragment. On start it binds the views,
 * makes the status bar transparent, then sends two separate requests, one for banner images and
 * one for the section data. Each request fills its view on success and ignores failure. The
 * section data is kept in dataArray, and later list clicks reuse it: a paging click refetches the
 * type 6 section, and a like click flips the like flag and count of matching items, then pushes
 * the whole array back into the adapter. Scrolling the outer view fades the header background and
 * recolors its icons, and the fragment can lock or unlock that scrolling through hide(boolean).
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeGuessModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.MineCourseActivity;
import com.torsarex.app.classroomlib.ui.activity.SearchActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeModelAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.classroomlib.ui.view.MaxRecyclerView;
import com.torsarex.app.classroomlib.ui.view.VScrollView;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.FlyBanner;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：微课
 */
@Deprecated
@Route(path = "/ClassroomLib/MicroClassHomeSvActivity")
public class MicroClassHomeSvActivity extends BaseActivity implements View.OnClickListener, MicroClassHomeFragment.OnFragmentInteractionListener{
    /**
     * Outer scroll container that owns all vertical scrolling, which is why the inner section list
     * is made non-scrollable in setModelView.
     */
    private VScrollView sv_scroll_view;
    private FlyBanner fbBannerPager;
    private MaxRecyclerView rlv_class_grid_view;
    private MaxRecyclerView rlv_micro_class_home_model_view;
    private MicroClassHomeModelAdapter microClassHomeModelAdapter;
    /**
     * Section list from the last successful section request, and null until then. The like and
     * paging callbacks index into it, so they depend on setModelView having run first. That holds
     * because only the adapter setModelView creates can trigger them.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean> dataArray;
    private FixScrollViewPager view_pager_bottom_list;
    private RelativeLayout rl_micro_class_home_search;
    private ImageView iv_micro_class_home_back;
    private TextView tv_micro_class_home_course;
    private RelativeLayout rl_title_view;

    private float duration = 150;
    private LinearLayout search_header_micro_class_view;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private int type;
    private View view_micro_class_home_bar;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassHomeSvActivity").navigation();
    }


    /**
     * 获取Activity布局的id
     *
     * @return int 类型的 id
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_home_sv;
    }

    /**
     * 在这里实现Activity的业务逻辑等
     */
    @Override
    protected void initViewsAndEvents() {
        // findViewId must run before the loaders, because their callbacks write into the views it
        // looks up.
        findViewId();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // The banner and section requests are separate: either may finish first, or fail, without
        // affecting the other.
        loadBannerData();
        loadDataModel();
    }

    private void findViewId() {
        view_micro_class_home_bar = $(R.id.view_micro_class_home_bar);
        // The spacer takes the status bar's height so the content starts below the bar once the
        // bar is made transparent.
        view_micro_class_home_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        fbBannerPager = $(R.id.fb_banner_pager);
        rlv_class_grid_view = $(R.id.rlv_class_grid_view);
        rlv_micro_class_home_model_view = $(R.id.rlv_micro_class_home_model_view);
        view_pager_bottom_list = $(R.id.view_pager_bottom_list);
        sv_scroll_view = $(R.id.sv_scroll_view);
        rl_title_view = $(R.id.rl_title_view);
        rl_micro_class_home_search = $(R.id.rl_micro_class_home_search);
        rl_micro_class_home_search.setOnClickListener(this);
        iv_micro_class_home_back = $(R.id.iv_micro_class_home_back);
        iv_micro_class_home_back.setOnClickListener(this);
        tv_micro_class_home_course = $(R.id.tv_micro_class_home_course);
        tv_micro_class_home_course.setOnClickListener(this);
        search_header_micro_class_view = $(R.id.search_header_micro_class_view);

        // Hands the header block, the pager and the tab layout to VScrollView; how it uses them is
        // defined in that class.
        sv_scroll_view.setTitleView($(R.id.ll_header_sv_view));
        sv_scroll_view.setContentView($(R.id.view_pager_bottom_list));
        sv_scroll_view.setTabView($(R.id.layoutTabTitle));
        sv_scroll_view.setTabViewClone($(R.id.view_pager_bottom_list));
        /*内容区viewpager*/
        List<Fragment> fragments = new ArrayList<>();

//    启用相应的fragment
        fragments.add(MicroClassHomeFragment.newInstance(""));

        // Single-page adapter whose getItem and getCount read straight from the fragments list.
        MyFragPagerAdapter fragPagerAdapter = new MyFragPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager_bottom_list.setAdapter(fragPagerAdapter);
        view_pager_bottom_list.setCurrentItem(0);
        // Delayed so the scroll view has been measured, since getMeasuredHeight returns 0 before
        // the first layout pass. The pager is then sized to exactly the scroll view's visible
        // height.
        sv_scroll_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view_pager_bottom_list.setHeight(sv_scroll_view.getMeasuredHeight());
            }
        }, 100);
        sv_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // h is the scroll offset where the header switches to its solid style. For
                // example, a 1080 px wide display with a 150 px title bar gives 1080 × 0.548 − 150
                // = 441.84 px. It is recomputed on every scroll event because the title height is
                // read live.
                float h = DensityUtils.getDisplayWidth(getContext()) * 0.5480f - rl_title_view.getMeasuredHeight();
                // At or above the top, the header background is fully opaque and the back icon and
                // course text turn white.
                if (scrollY <= 0) {
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // spread to other views that load the same background resource.
                    search_header_micro_class_view.getBackground().mutate().setAlpha(255);
                    tv_micro_class_home_course.setTextColor(Color.parseColor("#FFFFFF"));
                    iv_micro_class_home_back.setColorFilter(Color.parseColor("#FFFFFF"));
                } else if (scrollY <= h) {
                    search_header_micro_class_view.getBackground().mutate().setAlpha(180);
                } else {
                    iv_micro_class_home_back.setColorFilter(Color.parseColor("#333333"));
                    tv_micro_class_home_course.setTextColor(Color.argb(255, 51, 51, 51));
                    search_header_micro_class_view.getBackground().mutate().setAlpha(0);
                }
            }
        });

    }

    /**
     * banner
     */
    private void loadBannerData() {

        // Failure and token errors are ignored, which leaves the banner with no images.
        ClassRoomRequestApi.getPortalRecommendTypeInfo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeBannerModel>() {
            @Override
            public void onSuccess(MicroClassHomeBannerModel result) {
                bannerPager(result);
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
     * Collects image URLs in list order, so a banner position maps to the same index in
     * getBannerImageList. A null list returns early, and an empty list leaves the banner untouched
     * and not autoplaying.
     */
    private void bannerPager(final MicroClassHomeBannerModel data) {
        if (data.getBannerImageList() == null) {
            return;
        }
        List<MicroClassHomeBannerModel.bannerImage> bannerImageList = data.getBannerImageList();
        List<String> fbList = new ArrayList<>();
        for (int i = 0; i < bannerImageList.size(); i++) {
            fbList.add(bannerImageList.get(i).getImage());
        }
        if (fbList.size() > 0) {
            fbBannerPager.setImagesUrl(fbList);
            fbBannerPager.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads the clicked entry again from the captured model by position and
                    // forwards its link URL, link type, id and name to the library listener, which
                    // decides where to navigate.
                    ClassRoomLibManager.getLibListener().bannerJump(mContext, data.getBannerImageList().get(position).getLinkedUrl(), data.getBannerImageList().get(position).getLinkedType(), data.getBannerImageList().get(position).getLinkedId(), data.getBannerImageList().get(position).getName());
                }
            });
            fbBannerPager.startAutoPlay();
        }
    }

    private void loadDataModel() {
        ClassRoomRequestApi.getPortalVideoList_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeHeaderModel>() {
            @Override
            public void onSuccess(MicroClassHomeHeaderModel result) {
                // Stored before the view is built, so later like and paging callbacks change the
                // same list the adapter shows.
                dataArray = result.getDataArray();
                setModelView(result.getDataArray());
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
     * Creates a fresh adapter over the section list and installs it, so each call replaces the
     * previous adapter.
     */
    private void setModelView(List<MicroClassHomeHeaderModel.DataArrayBean> dataArray) {
        microClassHomeModelAdapter = new MicroClassHomeModelAdapter(mContext, dataArray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false) {
            // Rows default to full width and wrap their own height.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            // Vertical scrolling is turned off here and nested scrolling below, so the outer
            // scroll view moves the whole page and this list lays out all its rows.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Change animations are turned off so rows refreshed through setList update in place
        // instead of cross-fading.
        final RecyclerView.ItemAnimator animator = rlv_micro_class_home_model_view.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Must come before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has registered observers.
        microClassHomeModelAdapter.setHasStableIds(true);
        rlv_micro_class_home_model_view.setLayoutManager(layoutManager);
        rlv_micro_class_home_model_view.setNestedScrollingEnabled(false);
        rlv_micro_class_home_model_view.setAdapter(microClassHomeModelAdapter);
        // Routes adapter clicks in this order: an empty id is a paging request, state true is a
        // like, and anything else opens the item by its typeId.
        microClassHomeModelAdapter.setCallback(new MicroClassHomeModelAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String schoolID, int typeId, boolean state) {
                // Only a type 6 section supports the paging click; an empty id from any other
                // section is ignored.
                if (TextUtils.isEmpty(id)) {
//                    点击下一页
                    if (typeId == 6) {
                        loadGuessVideo();
                    }
                } else {
                    if (state) {
                        /* 点赞*/
                        if (typeId == 1 || typeId == 4 || typeId == 5 || typeId == 6) {
                            // Only typeIds 1, 4, 5 and 6 send a like, with type 4 and the parsed
                            // schoolID as amount. Integer.parseInt throws NumberFormatException if
                            // schoolID is not a decimal integer.
                            generaladdOrDeleteDianzan(id, 4, Integer.parseInt(schoolID), true);
                        }
                    } else {
                        // Types 1, 4, 5 and 6 open the same detail screen and record typeId in the
                        // type field. Types 2 and 3 open the currency list and label screens with
                        // schoolID. Any other value does nothing.
                        switch (typeId) {
                            case 1:
                                type = typeId;
                                MicroClassDetailsActivity.actionStart(mContext,id);
                                break;
//            专题课程
                            case 2:
                                CurrencyListActivity.actionStart(mContext, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, id,schoolID);
                                break;
                            case 3:
                                MicroClassLabelActivity.actionStart(mContext,schoolID,id);
                                break;
                            case 4:
                            // Cases 4 and 5 fall through to case 6.
                            case 5:
//                            猜你喜欢视频详情
                            case 6:
                                type = typeId;
                                MicroClassDetailsActivity.actionStart(mContext,id);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    private void loadGuessVideo() {
        ClassRoomRequestApi.changeGuessVideo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeGuessModel>() {
            @Override
            public void onSuccess(MicroClassHomeGuessModel data) {
                // Walks every section and replaces the list of each type 6 section that has a
                // non-null list with the returned videos, refreshing the adapter after each
                // replacement. A type 6 section whose list is null is skipped, so the new videos
                // never reach it.
                for (int i = 0; i < dataArray.size(); i++) {
                    if (dataArray.get(i).getType().equals("6")) {
                        if (dataArray.get(i).getList() != null) {
                            dataArray.get(i).getList().clear();
                            dataArray.get(i).setList(data.getVideoList());
                            microClassHomeModelAdapter.setList(dataArray);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the server message as a toast; token failure is ignored.
                mToast.showMessage(msg, 200);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /*
     * 点赞接口*/
    private void generaladdOrDeleteDianzan(String id, int type, int amount, boolean state) {
        // With no stored user the request is never sent: the login screen opens and a toast
        // explains that login is required to like.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, amount, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The request is sent whatever state is, but local data changes only when state is
                // true. Only sections of types 6, 1, 4 and 5 are searched; other sections keep
                // their values.
                if (state) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        if (dataArray.get(i).getType().equals("6")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                // Each matching item first toggles its flag, then adjusts amount
                                // from the new flag. For example, isZan "0" with amount "12"
                                // becomes "1" and "13", and a second success returns it to "0" and
                                // "12". The amount must parse as an integer or parseInt throws.
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).
                                            setIsZan(dataArray.get(i).getList().get(j).
                                                    getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).
                                            setAmount(dataArray.get(i).getList().
                                                    get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" :
                                                    (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    // The whole array is pushed to the adapter after every match,
                                    // and an id present in several sections is toggled in each of
                                    // them.
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }

                        } else if (dataArray.get(i).getType().equals("1")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).
                                            setIsZan(dataArray.get(i).getList().get(j).
                                                    getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).
                                            setAmount(dataArray.get(i).getList().
                                                    get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" :
                                                    (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);


                                }
                            }
                        } else if (dataArray.get(i).getType().equals("4")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).
                                            setIsZan(dataArray.get(i).getList().get(j).
                                                    getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).
                                            setAmount(dataArray.get(i).getList().
                                                    get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" :
                                                    (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (dataArray.get(i).getType().equals("5")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (id.equals(dataArray.get(i).getList().get(j).getId())) {
                                    dataArray.get(i).getList().get(j).
                                            setIsZan(dataArray.get(i).getList().get(j).
                                                    getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(j).
                                            setAmount(dataArray.get(i).getList().
                                                    get(j).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) - 1) + "" :
                                                    (Integer.parseInt(dataArray.get(i).getList().get(j).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        }
                    }
                }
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
     * No extras are read, so this screen takes no input from its caller.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Serves pages straight from the given list. FragmentPagerAdapter calls getItem only when the
     * FragmentManager holds no fragment for that position yet.
     */
    private class MyFragPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyFragPagerAdapter(FragmentManager fm, List<Fragment> mfragments) {
            super(fm);
            this.fragments = mfragments;

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Called by the fragment. A listener returning false lets the scroll view handle touches
     * normally, while one returning true consumes every touch so the outer view stops scrolling.
     */
    @Override
    public void hide(boolean isHidden) {
        if (isHidden) {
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
     * Back closes the screen. Course and search both require a stored user and otherwise open
     * login with a toast.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_micro_class_home_back) {
            finish();
        } else if (viewId == R.id.tv_micro_class_home_course) {
            if (UserPreferences.getUserInfo() == null) {
                LoginActivity.actionStart(mContext);
                Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                return;
            }
            MineCourseActivity.actionStart(this);
        } else if (viewId == R.id.rl_micro_class_home_search) {
            if (UserPreferences.getUserInfo() == null) {
                LoginActivity.actionStart(mContext);
                Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                return;
            }
            SearchActivity.actionStart(this);
        }
    }

    /**
     * The remaining listener callbacks are accepted but do nothing in this screen, including the
     * banner update.
     */
    @Override
    public void hide(boolean isHidden, int position) {

    }

    @Override
    public void hide(boolean isHidden, int position, int selectPosition) {

    }

    @Override
    public void hide(int state) {

    }

    @Override
    public void upDataBanaer(MicroClassHomeBannerModel microClassHomeBannerModel) {

    }
}
