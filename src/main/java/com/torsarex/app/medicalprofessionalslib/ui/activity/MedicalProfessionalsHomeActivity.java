/*
 * Shows the ranking home screen: a header image with a prize summary, three filter tabs (city,
 * award, evaluated group) and a results fragment, all inside a custom scroll view. On start it
 * requests the portal info (image, counts, share text) and the filter options, which fill the
 * area, award and group lists. Tapping a tab closes the other popups, scrolls the page, and a
 * short CountDownTimer then opens the popup chosen by the type field. A pick comes back through
 * onPopWindowClick or OnClickButton, which store the selection, push the combined filters to the
 * fragment and request the filter options again. Scrolling fades the title bar from transparent to
 * opaque and swaps its icons.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;
import com.torsarex.app.medicalprofessionalslib.model.AppHygPortalInfoModel;
import com.torsarex.app.medicalprofessionalslib.ui.fragment.MedicalProfessionnalsFragment;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.HasCheclScreenUtils;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.MedicalAreaPopWindow;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.MedicalPopWindow;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.VScrollView;
import com.torsarex.app.medicalprofessionalslib.utils.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the search button, the three filter tabs and the previous-events
 * entry, and as the callback target for both popup types, so the popups report selections straight
 * back into this activity.
 */
public class MedicalProfessionalsHomeActivity extends BaseActivity implements View.OnClickListener, MedicalPopWindow.ClickListener, MedicalAreaPopWindow.OnCallBackListener {

    /**
     * Row holding the three filter tabs; its measured height is counted twice when sizing the
     * fragment and computing the tab scroll target, and it is the anchor every popup is shown
     * under.
     */
    private LinearLayout layoutTabTitle;
    //查看之前活动
    private View view_previous;
    //城市
    private LinearLayout layout_address_view;
    //奖次
    private LinearLayout layout_awards_view;
    //评选对象
    private LinearLayout layout_group_view;
    //城市
    private TextView tv_address_view;
    //奖次
    private TextView tv_awards_view;
    //评选对象
    private TextView tv_group_view;
    //城市
    private ImageView iv_address_view;
    //奖次
    private ImageView iv_awards_view;
    //评选对象
    private ImageView iv_group_view;
    /**
     * Page scroller; its scroll offset drives the title bar fade, and its touch handling is
     * switched on and off by the fragment listener.
     */
    private VScrollView scrollView;
    private FrameLayout fragment_container;
    /**
     * Results list; every filter change is pushed to it through upData, and initView needs it
     * already created by initTabView.
     */
    private MedicalProfessionnalsFragment medicalProfessionnalsFragment;
    /**
     * Set after the first portal request so only that first load shows the loading state; retries
     * go straight to the request.
     */
    private boolean isloadeddetail = false;
    private MultiStateView llState;
    private ImageView iv_back, medical_search, medical_share;
    private TextView title_text;
    private View view_header_bar;
    private RelativeLayout titlebar;
    /**
     * Award popup; rebuilt each time the award tab opens it, so it is null until the first open,
     * which is why every access in onClick checks for null.
     */
    private MedicalPopWindow medicalPopWindow;
    /**
     * Group popup; built the same way as the award popup but with its own list and mode value.
     */
    private MedicalPopWindow medicalPopWindowGroup;
    /**
     * City popup; reports picks through OnClickButton rather than onPopWindowClick.
     */
    private MedicalAreaPopWindow medicalAreaPopWindow;
    //获奖主题图片
    private ImageView iv_medical_home_img;
    //获奖主题信息
    private TextView tv_excellent_view;

    /**
     * Popup-ready copies of the group and award options; rebuilt from group and award each time
     * their tab opens, and searched by id when a pick comes back.
     */
    private List<AppHygDataItemInfoModel.AllBean> groupList = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AllBean> awardList = new ArrayList<>();
    /**
     * Raw filter options from the latest data response; replaced in full on each successful
     * request, so a failed request leaves the previous options in place.
     */
    private List<AppHygDataItemInfoModel.AreaBean> area = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AwardBean> award = new ArrayList<>();
    private List<AppHygDataItemInfoModel.GroupBean> group = new ArrayList<>();
    /**
     * Current filter ids; they start at -1, change only when a popup reports a pick, and are sent
     * as they are to both the fragment and the data request.
     */
    private int groupId = -1, awardId = -1, areaId = -1, yearId = -1;
    /**
     * City chosen by name (from a type 2 pick) instead of by id; when set, areaId is reset to -1,
     * and when an id pick is made this is cleared, so only one of the two is in use at a time.
     */
    private String areaName = "";
    private int areaNameId = -1;
    /**
     * Filled by the portal response and read by the share button; until that response arrives the
     * share dialog gets empty strings.
     */
    private String shareTitle = "", shareImage = "";

    /**
     * True while the title bar has not reached full opacity since the last return to the top; it
     * chooses which icon change the fade range makes.
     */
    private boolean flag = true;

    /**
     * Starts this screen with a plain explicit Intent.
     */
    public static void actionStartIntent(Context context) {
        context.startActivity(new Intent(context, MedicalProfessionalsHomeActivity.class));
    }

    /**
     * Starts this screen through an ARouter path; the string must match the route this activity is
     * registered under.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/MedicalProfessionalsLib/MedicalProfessionalsHomeActivity").navigation(context);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medical_professionals_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Order matters here: views must be found before the header height and alpha are set, and the
     * fragment must exist (initTabView) before initView registers its listener on it.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        //使状态栏字体颜色为黑色调用
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // Makes the header bar exactly as tall as the status bar, so the transparent status bar
        // area gets the same background fade as the title bar.
        view_header_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        initTabView();
        initView();
        // Starts with fully transparent bars and an invisible white title, matching the
        // scroll-at-top state that the scroll listener restores when the offset returns to 0.
        setAlpha(0);
        title_text.setText("好医工榜");
        title_text.setTextColor(Color.argb(0, 255, 255, 255));
        // Both requests run in parallel; only the portal request drives the loading, error and
        // content states of llState.
        loadHygPortalInfo();
        getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
        // 1: error state view
        llState.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats both requests with whatever filters are selected at that
                        // moment, not the initial -1 values.
                        loadHygPortalInfo();
                        getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
                    }
                });
    }

    /**
     * The sizing runs 100 ms after posting because the measured heights are still zero before the
     * first layout pass; e.g. scroll 1800, tab row 120, title bar 200 gives 1800 - 240 - 200 =
     * 1360 px, or 1330 on all-screen devices.
     */
    private void initView() {
        //设置fragment的高度为scrollview高度减去两倍筛选栏高度和标题栏高度
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = fragment_container.getLayoutParams();
                if (HasCheclScreenUtils.isAllScreenDevice(mContext)) {
                    params.height = scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight() - 30;
                } else {
                    params.height = scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight();
                }
                fragment_container.setLayoutParams(params);
            }
        }, 100);
        // The fragment reports through hide whether the outer scroll view may move: true installs
        // a touch listener returning false, so touches reach the scroll view normally; false
        // installs one returning true, which consumes every touch and stops the page from
        // scrolling.
        medicalProfessionnalsFragment.setOnFragmentInteractionListener(new MedicalProfessionnalsFragment.OnFragmentInteractionListener() {
            @Override
            public void hide(Boolean isoBoolean) {
                if (isoBoolean) {
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                } else {
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        });
        // The third callback argument, here named sw, is the vertical scroll offset; it is split
        // into three bands: at or above the top, inside the fade distance, and past it.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int sw, int oldScrollX, int oldScrollY) {
                // Fade distance is a fraction of the screen width minus the title bar height; e.g.
                // width 1080 and title bar 150 give 1080 * 0.548 - 150 = 441.84 px.
                float fade_distance = DensityUtils.getDisplayWidth(getContext()) * 0.548f - titlebar.getMeasuredHeight();
                Log.e("TAG", "==========sw:" + sw);
                // At the top everything returns to the start state: transparent bars, white-tinted
                // back arrow, the light icon set and flag reset to true.
                if (sw <= 0) {
                    setAlpha(0);
                    iv_back.setColorFilter(Color.WHITE);
                    iv_back.setImageAlpha(255);
                    medical_search.setImageAlpha(255);
                    medical_share.setImageAlpha(255);
                    flag = true;
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));
                    medical_share.setImageResource(R.drawable.medical_share);
                    medical_search.setImageResource(R.drawable.medical_search);
                    iv_back.setImageResource(R.drawable.titlebar_left_black);
                } else if (sw <= fade_distance) {
                    // Alpha grows linearly with the offset; with the 441.84 px example, an offset
                    // of 220 gives 255 * 220 / 441.84 ≈ 126.97, cast to 126.
                    float scale = sw;
                    float alpha = (255 * (scale / fade_distance));
                    medical_search.setImageAlpha((int) alpha);
                    medical_share.setImageAlpha((int) alpha);
                    setAlpha((int) alpha);
                    title_text.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    // Before the bar has been fully opaque once, the fade tints the back arrow
                    // dark and switches to the dark icon set; after that (flag false) it only
                    // resets the back arrow image, since the dark icons are already set.
                    if (flag) {
                        iv_back.setColorFilter(Color.parseColor("#333333"));
                        medical_share.setImageResource(R.drawable.medical_share1);
                        medical_search.setImageResource(R.drawable.medical_search1);
                    } else {
                        iv_back.setImageResource(R.drawable.titlebar_left_black);
                    }
                    medical_search.setImageAlpha((int) alpha);
                    medical_share.setImageAlpha((int) alpha);
                } else {
                    setAlpha(255);
                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    iv_back.setImageAlpha(255);
                    flag = false;
                    title_text.setTextColor(Color.argb(255, 51, 51, 51));
                    medical_share.setImageResource(R.drawable.medical_share1);
                    medical_search.setImageResource(R.drawable.medical_search1);
                    medical_search.setImageAlpha(255);
                    medical_share.setImageAlpha(255);
                }
            }
        });
    }


    /**
     * Which popup the timer opens on finish: 1 city, 2 award, 3 group; 0 means none is pending,
     * and it is set just before timer.start().
     */
    private int type = 0;
    /**
     * With a 200 ms total and a 1000 ms interval, onFinish fires about 200 ms after start, after
     * onClick has already requested the smooth scroll.
     */
    CountDownTimer timer = new CountDownTimer(200, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            timer.cancel();
            switch (type) {
                case 1:
                    // The city popup gets the name-based id when a city was picked by name,
                    // otherwise the numeric areaId, so it can mark the current choice.
                    medicalAreaPopWindow = new MedicalAreaPopWindow(MedicalProfessionalsHomeActivity.this,
                            area, TextUtils.isEmpty(areaName) ? areaId : areaNameId, MedicalProfessionalsHomeActivity.this);
                    // Each popup is freshly constructed, so the isShowing checks pass on every
                    // open; the tab text turns highlight blue with an up arrow while its popup is
                    // shown.
                    if (!medicalAreaPopWindow.isShowing()) {
                        medicalAreaPopWindow.showPpw(layoutTabTitle);
                        tv_address_view.setTextColor(Color.parseColor("#019DDD"));
                        iv_address_view.setImageResource(R.drawable.arrows_up);
                    }
                    break;
                case 2:
                    // The last argument is the mode the popup reports back as type in
                    // onPopWindowClick: 1 for awards here, 2 for groups below.
                    medicalPopWindow = new MedicalPopWindow(MedicalProfessionalsHomeActivity.this, awardList, MedicalProfessionalsHomeActivity.this, awardId, 1);
                    if (!medicalPopWindow.isShowing()) {
                        medicalPopWindow.showPpw(layoutTabTitle);
                        tv_awards_view.setTextColor(Color.parseColor("#019DDD"));
                        iv_awards_view.setImageResource(R.drawable.arrows_up);
                    }
                    break;
                case 3:
                    medicalPopWindowGroup = new MedicalPopWindow(MedicalProfessionalsHomeActivity.this, groupList, MedicalProfessionalsHomeActivity.this, groupId, 2);
                    if (!medicalPopWindowGroup.isShowing()) {
                        medicalPopWindowGroup.showPpw(layoutTabTitle);
                        tv_group_view.setTextColor(Color.parseColor("#019DDD"));
                        iv_group_view.setImageResource(R.drawable.arrows_up);
                    }
                    // The group popup can hand back an edited list; it replaces group with
                    // GroupBean copies (stick, id, name, num), so the next group tab open rebuilds
                    // groupList from it; a later successful data request overwrites it again.
                    medicalPopWindowGroup.setOnCallBackListener(new MedicalPopWindow.OnCallBackListener() {
                        @Override
                        public void OnClickButton(List<AppHygDataItemInfoModel.AllBean> getid) {
                            Log.e("TAG", "============tag:" + new Gson().toJson(getid));
                            group.clear();
                            for (int i = 0; i < getid.size(); i++) {
                                AppHygDataItemInfoModel.GroupBean groupBean = new AppHygDataItemInfoModel.GroupBean();
                                groupBean.setStick(getid.get(i).getStick());
                                groupBean.setGroupId(getid.get(i).getId());
                                groupBean.setGroupName(getid.get(i).getName());
                                groupBean.setNum(getid.get(i).getNum());
                                group.add(groupBean);
                            }
                        }
                    });
                    break;
            }
            // Reset so a later timer run opens nothing unless a tab sets type again.
            type = 0;
        }
    };


    /**
     * Creates the results fragment with -1 and adds it to fragment_container; if commit throws
     * IllegalStateException (committing after state was saved), the trace is printed and the
     * fragment is not added.
     */
    private void initTabView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        medicalProfessionnalsFragment = MedicalProfessionnalsFragment.newInstance(-1);
        transaction.add(R.id.fragment_container, medicalProfessionnalsFragment);
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides finding views, this hands the scroll view its title, content, tab row and tab clone
     * (the fragment container) and wires every click handler.
     */
    private void findViewId() {
        scrollView = $(R.id.scroll_view);
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layoutTabTitle));
        scrollView.setTabViewClone($(R.id.fragment_container));
        llState = $(R.id.ll_state);

        layout_address_view = $(R.id.layout_address_view);
        layout_address_view.setOnClickListener(this);
        layout_awards_view = $(R.id.layout_awards_view);
        layout_awards_view.setOnClickListener(this);
        layout_group_view = $(R.id.layout_group_view);
        layout_group_view.setOnClickListener(this);
        tv_address_view = $(R.id.tv_address_view);
        tv_awards_view = $(R.id.tv_awards_view);
        tv_group_view = $(R.id.tv_group_view);
        iv_address_view = $(R.id.iv_address_view);
        iv_awards_view = $(R.id.iv_awards_view);
        iv_group_view = $(R.id.iv_group_view);
        layoutTabTitle = $(R.id.layoutTabTitle);
        fragment_container = $(R.id.fragment_container);

        view_header_bar = $(R.id.view_header_bar);
        iv_back = $(R.id.iv_back);
        medical_search = $(R.id.medical_search);
        medical_share = $(R.id.medical_share);
        title_text = $(R.id.title_text);
        titlebar = $(R.id.titlebar_view);
        iv_medical_home_img = $(R.id.iv_medical_home_img);
        tv_excellent_view = $(R.id.tv_excellent_view);

        view_previous = $(R.id.view_previous);
        view_previous.setOnClickListener(this);

        medical_search.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shares the portal title and image with a fixed description, a link built from the base
        // H5 share address, and an empty funName; the dialog starts for result with request code
        // 1.
        medical_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", shareTitle);
                bundle.putString("desc", "中国优秀临床工程师评选活动获奖者名单，赶紧来围观吧！");
                bundle.putString("imgUrl", shareImage);
                bundle.putString("link", BaseRequestConst.BASE_SERVER_H5_SHARE + "shareNew/hygIndexShare.html");
                bundle.putString("funName", "");
                ShareDialogActivity.actionStartActivityForResult((Activity) mContext, bundle, 1);
            }
        });

    }

    /**
     * The three tab branches follow one pattern: close the other two popups and restore their grey
     * text and down arrow; if this tab's popup is open, close it (a toggle); otherwise scroll,
     * prepare the popup list and start the timer.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.medical_search) {
//         搜索
            MedicalSearchActivity.actionStart(mContext);
        } else if (v.getId() == R.id.layout_address_view) {
            // Closing the other popups first means at most one popup is shown at a time.
            if (medicalPopWindowGroup != null && medicalPopWindowGroup.isShowing()) {
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindow != null && medicalPopWindow.isShowing()) {
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalAreaPopWindow != null && medicalAreaPopWindow.isShowing()) {
                medicalAreaPopWindow.dismiss();
                tv_address_view.setTextColor(Color.parseColor("#333333"));
                iv_address_view.setImageResource(R.drawable.arrows_down);
            } else {
                // Scrolls by the same amount used to size the fragment container in initView,
                // including the 30 px less on all-screen devices.
                if (HasCheclScreenUtils.isAllScreenDevice(mContext)) {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight() - 30);
                } else {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight());
                }
                type = 1;
                timer.start();
            }
        } else if (v.getId() == R.id.layout_awards_view) { //获奖列表
            if (medicalAreaPopWindow != null && medicalAreaPopWindow.isShowing()) {
                medicalAreaPopWindow.dismiss();
                tv_address_view.setTextColor(Color.parseColor("#333333"));
                iv_address_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindowGroup != null && medicalPopWindowGroup.isShowing()) {
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindow != null && medicalPopWindow.isShowing()) {
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
            } else {
                if (HasCheclScreenUtils.isAllScreenDevice(mContext)) {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight() - 30);
                } else {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight());
                }
                // AwardBean entries are copied into AllBean form (id, name, num) because
                // MedicalPopWindow takes AllBean lists; the list is cleared first so repeated
                // opens do not duplicate entries.
                awardList.clear();
                for (int i = 0; i < award.size(); i++) {
                    AppHygDataItemInfoModel.AllBean allBean = new AppHygDataItemInfoModel.AllBean();
                    allBean.setId(award.get(i).getAwardId());
                    allBean.setName(award.get(i).getAwardName());
                    allBean.setNum(award.get(i).getNum());
                    awardList.add(allBean);
                }
                type = 2;
                timer.start();

            }
        } else if (v.getId() == R.id.layout_group_view) { // 评选对象
            if (medicalAreaPopWindow != null && medicalAreaPopWindow.isShowing()) {
                medicalAreaPopWindow.dismiss();
                tv_address_view.setTextColor(Color.parseColor("#333333"));
                iv_address_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindow != null && medicalPopWindow.isShowing()) {
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindowGroup != null && medicalPopWindowGroup.isShowing()) {
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
            } else {
                if (HasCheclScreenUtils.isAllScreenDevice(mContext)) {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight() - 30);
                } else {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight());
                }
                // Group entries are copied the same way, plus the stick value, so the popup can
                // show and return it.
                groupList.clear();
                for (int i = 0; i < group.size(); i++) {
                    AppHygDataItemInfoModel.AllBean allBean = new AppHygDataItemInfoModel.AllBean();
                    allBean.setId(group.get(i).getGroupId());
                    allBean.setName(group.get(i).getGroupName());
                    allBean.setStick(group.get(i).getStick());
                    allBean.setNum(group.get(i).getNum());
                    groupList.add(allBean);
                }
                type = 3;
                timer.start();
            }
        } else if (v.getId() == R.id.view_previous) {
            MedicalProfessionalPreviousActivity.actionStart(mContext);
        }
    }

    private void setAlpha(int progress) {
        titlebar.getBackground().mutate().setAlpha(progress);
        view_header_bar.getBackground().mutate().setAlpha(progress);
    }

    /**
     * The type parameter hides the type field; it is the popup mode, 1 for awards and 2 for
     * groups, matching the constructor arguments in the timer.
     */
    @Override
    public void onPopWindowClick(int getId, boolean isClick, int type) {
        switch (type) {
            case 1:
                // Finds the picked entry by id; if none matches, the label and awardId keep their
                // old values, and with duplicate ids the last match wins.
                for (int i = 0; i < awardList.size(); i++) {
                    if (awardList.get(i).getId() == getId) {
                        tv_awards_view.setText(awardList.get(i).getName());
                        awardId = awardList.get(i).getId();
                    }
                }
                // Dismisses through the field, which holds the award popup that reported this
                // pick.
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
                break;
            case 2:
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getId() == getId) {
                        tv_group_view.setText(groupList.get(i).getName());
                        groupId = groupList.get(i).getId();
                    }
                }
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
                break;
        }
        // The fragment gets -1 as its first argument, not yearId; afterwards the filter options
        // are requested again so counts match the new selection.
        medicalProfessionnalsFragment.upData(-1, areaId, groupId, awardId, areaName);
        getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
    }

    private void loadHygPortalInfo() {
        // Shows the loading state only on the first call; later calls (retry) keep the current
        // view until the response sets content or error.
        if (!isloadeddetail) {
            // 3: loading state
            llState.setViewState(3);
            isloadeddetail = true;
        }
        MedicalProfessionalsRequestApi.getAppHygPortalInfo(new BaseRequestApi.ResponseMoldel<AppHygPortalInfoModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // 1: error state
                llState.setViewState(1);
            }

            @Override
            public void onSuccess(AppHygPortalInfoModel model) {
                // 0: content state
                llState.setViewState(0);
                ImageLoaderHelper.displayImage(model.getImage(), iv_medical_home_img, null);
                // Joins the three non-zero counts into one summary line; e.g. individual "5", team
                // "0", enterprise "2" gives the individual text with 5 followed by the enterprise
                // text with 2, with the team part dropped.
                String str = model.getIndividual().equals("0") ? "" : "本届最终获奖：个人组" + model.getIndividual() + "个";
                str += model.getTeam().equals("0") ? "" : "，团队组" + model.getTeam() + "个";
                str += model.getExcellent().equals("0") ? "" : "，企业组" + model.getExcellent() + "个";
                tv_excellent_view.setText(str);
                // Stored for the share button; a failed request leaves the previous values, or
                // empty strings on first load.
                shareTitle = model.getShareTitle();
                shareImage = model.getShareImg();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * The third argument, named type, receives the group id from every caller in this class.
     */
    private void getAppHygDataItemInfo(int yearId, int areaId, int type, int awardId, String areaName) {
        MedicalProfessionalsRequestApi.getAppHygDataItemInfo(yearId, areaId, type, awardId, areaName, new BaseRequestApi.ResponseMoldel<AppHygDataItemInfoModel>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(AppHygDataItemInfoModel model) {
                // All three lists are cleared before being refilled, so each success replaces the
                // options instead of appending to them.
                area.clear();
                award.clear();
                group.clear();
                // When a stored location with a province exists, that province is placed first in
                // the city list with index letter "#" and a fixed area id, ahead of the server's
                // areas.
                if (IMPreferences.getMyLocation() != null) {
                    if (!TextUtils.isEmpty(IMPreferences.getMyLocation().getProvince())) {
                        AppHygDataItemInfoModel.AreaBean areaBean = new AppHygDataItemInfoModel.AreaBean();
                        areaBean.setSzm("#");
                        areaBean.setAreaId("111");
                        areaBean.setAreaName(IMPreferences.getMyLocation().getProvince());
                        area.add(areaBean);
                    }
                }
                // If any of these getters returns null, addAll throws NullPointerException after
                // the lists were already cleared.
                area.addAll(model.getArea());
                award.addAll(model.getAward());
                group.addAll(model.getGroup());
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * City popup result: type 2 means a city chosen by name, any other type means text carries an
     * area id to look up in area.
     */
    @Override
    public void OnClickButton(String id, String text, int type) {
        if (type == 2) {
            areaId = -1;
            areaName = text;
            // Throws NumberFormatException if id is not an integer; that happens before the popup
            // is dismissed or any filter is sent.
            areaNameId = Integer.parseInt(id);

            medicalAreaPopWindow.dismiss();
            tv_address_view.setText(text);
            tv_address_view.setTextColor(Color.parseColor("#333333"));
            iv_address_view.setImageResource(R.drawable.arrows_down);
            // Because areaId was reset to -1, the fragment and request filter by areaName alone.
            medicalProfessionnalsFragment.upData(-1, areaId, groupId, awardId, areaName);
            getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
        } else {
            // Matches the area id string; if none matches, the label and areaId keep their old
            // values, and a non-numeric area id makes parseInt throw.
            for (int i = 0; i < area.size(); i++) {
                if (area.get(i).getAreaId().equals(text)) {
                    tv_address_view.setText(area.get(i).getAreaName());
                    areaId = Integer.parseInt(area.get(i).getAreaId());
                }
            }
            // Clears the name-based choice so the id-based one is the only city filter, and so the
            // next city popup marks areaId as selected.
            areaName = "";
            areaNameId = -1;
            medicalAreaPopWindow.dismiss();
            tv_address_view.setTextColor(Color.parseColor("#333333"));
            iv_address_view.setImageResource(R.drawable.arrows_down);
            medicalProfessionnalsFragment.upData(-1, areaId, groupId, awardId, areaName);
            getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
        }
    }

}
