/*
 * Shows the detail page for one course, whose id comes from the "id" extra. Each load fetches the
 * course, fills the header, price bar, lecturer card and action bar, and the first good load
 * builds three tabs (introduction, catalog, Q&A) in a pager nested inside a VScrollView with a
 * cloned tab strip. A catalog entry is handed to preparePlay, which sets the player's source,
 * resume point and paid or trial limits. Player callbacks save watch progress and hold or release
 * a bright-screen wake lock. The comment box posts to the server and refreshes the Q&A tab, and a
 * successful purchase reloads the page and refreshes the catalog.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.CourseDetailModel;
import com.torsarex.app.classroomlib.ui.adapter.CourseDetailViewPagerAdapter;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailCatalogFragment;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailDisscussFragment;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailFragment;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailIntroduceFragment;
import com.torsarex.app.classroomlib.ui.widgets.baseview.BaseMultipleOptionView;
import com.torsarex.app.classroomlib.utils.LabelUtils;
import com.torsarex.app.classroomlib.utils.MediaUtils;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.listener.OnShowThumbnailListener;
import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Of the listener methods, onCourseCatalogItemClick, onClick and the player callbacks do the work;
 * onCourseItemClick has an empty body.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, DelegateCourseDetailListener, CourseDetailDisscussFragment.CourseDetailListener {
    private ScrollIndicatorView courseTabLayout;
    private ArrayList<String> mLabelList;
    private FixScrollViewPager courseViewPager;
    private CourseDetailViewPagerAdapter courseDetailViewPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * A second indicator bound to the same pager and adapter, so the cloned tab strip tracks page
     * changes just like the real one.
     */
    private IndicatorViewPager indicatorViewPagerClone;
    private RelativeLayout rlPurchaseModel;
    private TextView txtPurchaseModel;
    private LinearLayout llPurchaseModel;
    private TextView txtPurchaseCommand;
    private TextView txtPurchaseMoney;
    private TextView txtPurchaseCoin;
    private LinearLayout labelLlay;
    private LinearLayout llCourseLecturerIntroduce;
    private RelativeLayout rlLectureIntroduce;
    private CircleImageView civLecturerAvator;
    private TextView txtLecturerName;
    private TextView txtLecturerHosipital;
    private ScrollIndicatorView courseTabLayoutClone;
    /**
     * Switches between loading, content and error views; the error view's retry button reloads the
     * course.
     */
    private MultiStateView msvWrap;
    private SensorManager sensorManager;
    //=========================  核心部分==========================//

    private LinearLayout llCourseDetailComment;
    private EmojiconEditText txtCourseDetailComment;
    private TextView txtSend;

    /**
     * 视频播放器的根布局
     */
    private View playerRootView;
    private BaseMultipleOptionView bmovView;
    private LinearLayout llCourseShortTitle;
    private TextView txtShortTitle;
    private RelativeLayout rlCourseStamp;
    private TextView txtLeftCourseTime;
    private android.widget.ImageView ivGlance;
    private TextView txtRightBrowse;
    /**
     * Request code handed to the payment screen and matched again in onActivityResult.
     */
    private static final int COURSE_DETAIL_VIDEO_PURCHASE = 11001;
    /**
     * Result code that onActivityResult compares against the payment screen's resultCode before
     * reloading.
     */
    private int RESULT_IS_OK = 200;
    private LinearLayout layoutContent;
    private LinearLayout layoutTabTitle;
    private LinearLayout layoutTabTitleClone;
    /**
     * 设置透明占位 方便触发控件
     */
    private View isOrNotJumpIv;
    private VScrollView scrollView;
    /**
     * Used for the detail request, for posting comments and for share analytics.
     */
    private String courseId;
    /**
     * Null until the first successful fetch and replaced on every later one; most handlers read it
     * without a null check.
     */
    private CourseDetailModel mCourseDetailModel;
    private PlayerView player;
    /**
     * 视频列表
     */
    private List<VideoijkBean> videoList;
    /**
     * Created as not reference-counted, so one release undoes any number of earlier acquires.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Loaded lazily from UserPreferences in preparePlay and onClick.
     */
    public UserInfoModel userinfo;
    private LinearLayout llRoot;

    /**
     * start activity
     *
     * @param context
     */
    public static void actionStart(Context context, String id) {
        // The id travels as the "id" extra, which getBundleExtras reads back into courseId.
        ARouter.getInstance()
                .build("/ClassroomLib/CourseDetailActivity")
                .withCharSequence("id", id)
                .navigation();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.courseId = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        //初始化属性
        mLabelList = new ArrayList<>();
        isOrNotJumpIv = $(R.id.isornot_jump_iv);
        msvWrap = $(R.id.msv_wrap);
        llRoot = $(R.id.ll_root);
        //==================  核心代码   ==================//
        scrollView = $(R.id.scroll_view);
        // The four regions handed to VScrollView are the header, content, real tab strip and its
        // clone, which it coordinates while scrolling.
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));
        scrollView.setTabViewClone($(R.id.layout_tab_title_clone));
        // Stops children from taking focus, so a focused child cannot make the scroll view jump to
        // it.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        //页面初始配置
        bmovView = $(R.id.bmov_view);
        llCourseShortTitle = $(R.id.ll_course_short_title);
        txtShortTitle = $(R.id.txt_short_title);
        rlCourseStamp = $(R.id.rl_course_stamp);
        txtLeftCourseTime = $(R.id.txt_left_course_time);
        ivGlance = $(R.id.iv_glance);
        txtRightBrowse = $(R.id.txt_right_browse);
        // The two-argument lookup passes this activity, whose onClick handles rl_purchase_model.
        rlPurchaseModel = $(R.id.rl_purchase_model, this);
        txtPurchaseModel = $(R.id.txt_purchase_model);
        llPurchaseModel = $(R.id.ll_purchase_model);
        txtPurchaseCommand = $(R.id.txt_purchase_command);
        txtPurchaseMoney = $(R.id.txt_purchase_money);
        txtPurchaseCoin = $(R.id.txt_purchase_coin);
        labelLlay = $(R.id.label_llay);
        llCourseLecturerIntroduce = $(R.id.ll_course_lecturer_introduce);
        rlLectureIntroduce = $(R.id.rl_lecture_introduce);
        civLecturerAvator = $(R.id.civ_lecturer_avator);
        txtLecturerName = $(R.id.txt_lecturer_name);
        txtLecturerHosipital = $(R.id.txt_lecturer_hosipital);
        layoutContent = $(R.id.layout_content);
        layoutTabTitle = $(R.id.layout_tab_title);
        courseTabLayout = $(R.id.course_tab_layout);
        layoutTabTitleClone = $(R.id.layout_tab_title_clone);
        courseTabLayoutClone = $(R.id.course_tab_layout_clone);
        courseViewPager = $(R.id.course_view_pager);
        llCourseDetailComment = $(R.id.ll_course_detail_comment);
        txtCourseDetailComment = $(R.id.txt_course_detail_comment);
        txtSend = $(R.id.txt_send);
        dialogUtil = new DialogUtil(this);
        // keyBoradInit is set only here and starts false, so once the comment box has had focus
        // the layout check below stays active.
        txtCourseDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoradInit = true;
                }
            }
        });

        //设置监听 防止输入法出现导致布局不适配
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (keyBoradInit) {
                            if (isKeyboardShown(txtCourseDetailComment.getRootView())) {
                                //设置诸如滚动列表到指定位置
                                courseViewPager.setCurrentItem(2);
                                scrollView.setSmoothScrollTo(0, scrollView.maxMoveY);
                            }
                        }
                    }
                }
        );
        // Keeps the send button live only while there is text: a non-empty box attaches a sender
        // and dark text colour, an empty one detaches it and uses the hint colour.
        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txtCourseDetailComment.getText().length() > 0) {
                    // A fresh listener replaces the old one on each change; it sends the trimmed
                    // text for this course.
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            CommitToServer(courseId, txtCourseDetailComment.getText().toString().trim());
                        }
                    });
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_hint_color));
                }

            }
        });
        // Retry reloads without refreshing the catalog fragment.
        View errorView = this.msvWrap.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCourseDetailData(false);
            }
        });
        //业务初始化
        initCourseDetailData(false);
        // Pull-to-refresh reloads the Q&A list once the three tabs exist, then reloads the course
        // details.
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {

            @Override
            public void onRefresh() {
                if (fragmentList != null && fragmentList.size() >= 3) {
                    ((CourseDetailDisscussFragment) fragmentList.get(2)).refreshDataOnly();
                }
                initCourseDetailData(false);
                // The refresh spinner stops after a fixed 3000 ms, whether or not the request has
                // returned.
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        if (message.what == 1) {
                            scrollView.stopRefresh();
                        }
                        return false;
                    }
                });
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        });
        //==================  核心代码   ==================//
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // 10表示：当应用程序正在与用户交互时
        wakeLock = (pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG"));
        // Not counting acquires lets onPause, finish, onBackPressed and the player callbacks each
        // release without matching every acquire.
        wakeLock.setReferenceCounted(false);
        // 常亮
        wakeLock.acquire();
        //==================  核心代码2   ==================//
        player = new PlayerView(this, playerRootView) {

            @Override
            public PlayerView toggleProcessDurationOrientation() {
                hideSteam(true);
                // Flips orientation: for example, portrait becomes landscape and landscape becomes
                // portrait, hiding the stream selector first.
                return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list, boolean isLive) {
                return super.setPlaySource(list, isLive);
            }

            @Override
            public PlayerView setNavigationBottomBarHeight(int barHeight) {
                Resources resources = CourseDetailActivity.this.getResources();
                // The argument is ignored; an id of 0 means the system resource is missing, and
                // then the bar height is 0.
                int id = CourseDetailActivity.this.getResources().getIdentifier("config_showNavigationBar", "bool", "android");

                if (id != 0 && resources.getBoolean(id)) {
                    // Reads the system navigation bar height in pixels when the system reports the
                    // bar as shown.
                    int height = CourseDetailActivity.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    barHeight = CourseDetailActivity.this.getResources().getDimensionPixelOffset(height);
                } else {
                    barHeight = 0;
                }
                return super.setNavigationBottomBarHeight(barHeight);
            }

        }.setProcessDurationOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .setScaleType(1)
                .forbidTouch(false)
                .hideSteam(true)
                .hideRotation(true)
                .hideCenterPlayer(false)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                    }
                })
                .setNavigationBottomBarHeight(0);
    }

    /**
     * 初始化TabView
     */
    private void initTabView() {
        // Runs once per activity after the first successful load; the fragments go in a fixed
        // order (0 introduction, 1 catalog, 2 Q&A) that the rest of the class relies on when it
        // casts by index.
        if (mCourseDetailModel != null) {
            fragmentList.clear();
            fragmentList.add(CourseDetailIntroduceFragment.newInstance(mCourseDetailModel.getIntroduce()));
            fragmentList.add(CourseDetailCatalogFragment.newInstance(mCourseDetailModel.getVideoSubList()));
            fragmentList.add(CourseDetailDisscussFragment.newInstance("" + mCourseDetailModel.getId()));
            // The catalog title carries the video count, so a course with 5 videos shows (5) after
            // the catalog label.
            courseDetailViewPagerAdapter = new CourseDetailViewPagerAdapter(this, getSupportFragmentManager(), fragmentList,
                    new String[]{"课件介绍", "课件目录(" + mCourseDetailModel.getVideoSubList().size() + ")", "问答"});
            // Both strips are styled alike: 0xFF6D9EE1 when selected, 0xFF333333 otherwise, size
            // 14, and a 4-high bar floating at the bottom.
            courseTabLayout.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF6D9EE1, 0xFF333333).setSize(14, 14));
            courseTabLayout.setScrollBar(new ColorBar(this, 0xFF6D9EE1, 4, ScrollBar.Gravity.BOTTOM_FLOAT));
            courseTabLayoutClone.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF6D9EE1, 0xFF333333).setSize(14, 14));
            courseTabLayoutClone.setScrollBar(new ColorBar(this, 0xFF6D9EE1, 4, ScrollBar.Gravity.BOTTOM_FLOAT));
            // 设置预加载页面数量  避免滑动时候加载页面
            courseViewPager.setOffscreenPageLimit(2);
            courseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Tells the scroll view which inner scrollable view belongs to the new page,
                    // so inner scrolling goes to that page's list.
                    scrollView.setContentInnerScrollableView(courseDetailViewPagerAdapter.getSlidableView(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The real and clone strips share one pager and adapter, so a change on either moves
            // both.
            indicatorViewPager = new IndicatorViewPager(courseTabLayout, courseViewPager);
            indicatorViewPager.setAdapter(courseDetailViewPagerAdapter);
            indicatorViewPagerClone = new IndicatorViewPager(courseTabLayoutClone, courseViewPager);
            indicatorViewPagerClone.setAdapter(courseDetailViewPagerAdapter);
            // Delayed 100 ms so the views are measured; for example, a 1800 px scroll view with a
            // 120 px tab strip gives a 1680 px pager that fills the area under the pinned tabs.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.setContentInnerScrollableView(courseDetailViewPagerAdapter
                            .getSlidableView(0));
                    courseViewPager.setHeight(scrollView
                            .getMeasuredHeight()
                            - layoutTabTitle.getMeasuredHeight());

                }
            }, 100);
            // The catalog fragment picks the current video; -1 means none, and then the player is
            // prepared with an empty catalog model.
            currentVideoPosition = ((CourseDetailCatalogFragment) fragmentList.get(1)).getCurrentPlayVideoPosition();
            if (currentVideoPosition != -1) {
                preparePlay(mCourseDetailModel.getVideoSubList().get(currentVideoPosition));
            } else {
                preparePlay(new CourseDetailModel.CourseCatalogModel());
            }
        }

    }

    /**
     * Built by initTabView; other code checks size >= 3 before touching index 2.
     */
    private ArrayList<CourseDetailFragment> fragmentList = new ArrayList<>();
    /**
     * Index into getVideoSubList for the video now loaded; -1 means none was picked.
     */
    public int currentVideoPosition = -1;
    /**
     * Keeps initTabView to one run; later loads only re-render the header and, on request, the
     * catalog.
     */
    private boolean isLoaded = false;
    private boolean keyBoradInit = false;

    /**
     * 初始化原始数据
     */
    private void initCourseDetailData(final boolean needRefreshCatalogFragment) {
        // A reload that starts from the content state keeps the content visible instead of showing
        // the loading view.
        if (msvWrap.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            this.msvWrap.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        ClassRoomRequestApi.getCourseDetailById(courseId, new BaseRequestApi.ResponseMoldel<CourseDetailModel>() {
            @Override
            public void onSuccess(CourseDetailModel data) {
                msvWrap.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mCourseDetailModel = data;
                renderCourseDetailView();
                // If the first response is null, isLoaded stays false and a later success builds
                // the tabs. After a purchase (flag true), the catalog gets the new list and the
                // current video is prepared again, so its new paid status takes effect.
                if (!isLoaded && mCourseDetailModel != null) {
                    initTabView();
                    isLoaded = true;
                } else {
                    if (needRefreshCatalogFragment) {
                        ((CourseDetailCatalogFragment) fragmentList.get(1)).refreshData(mCourseDetailModel.getVideoSubList());
                        currentVideoPosition = ((CourseDetailCatalogFragment) fragmentList.get(1)).getCurrentPlayVideoPosition();
                        if (currentVideoPosition != -1) {
                            preparePlay(mCourseDetailModel.getVideoSubList().get(currentVideoPosition));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String moldel) {
                // A failed reload also swaps visible content for the error view.
                msvWrap.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Sends the watched and total seconds for the video at the given index; the response is
     * ignored, and nothing is sent while the list is empty.
     */
    private void saveVideoWatchRecord(int currentVideoPosition, int CurrentTime, int AllTime) {
        if (mCourseDetailModel != null && mCourseDetailModel.getVideoSubList().size() > 0) {
            ClassRoomRequestApi.saveWatchRecord("" + mCourseDetailModel.getVideoSubList().get(currentVideoPosition).getId(),
                    "" + CurrentTime, "" + AllTime,
                    new BaseRequestApi.ResponseMoldel<Object>() {
                        @Override
                        public void onSuccess(Object data) {

                        }

                        @Override
                        public void onFailure(int statusCode, String moldel) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
        }
    }

    DialogUtil dialogUtil;

    /**
     * Shows a loading dialog, then URL-encodes the text as UTF-8. If encoding throws, the raw text
     * is sent instead.
     */
    public void CommitToServer(String modelId, String ModelComment) {
        dialogUtil.showLoadingDialog();
        try {
            ModelComment = URLEncoder.encode(ModelComment, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonRequestApi.addModelComments(modelId,
                "1", ModelComment, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        dialogUtil.closeDialog();
                        // Clearing the box makes the TextWatcher detach the send listener and grey
                        // the button again.
                        txtCourseDetailComment.setText("");
                        mToast.showMessage("评论成功", 1000);
                        if (fragmentList != null && fragmentList.size() >= 3) {
                            // Switches to the Q&A page and reloads it scrolled to the top, so the
                            // new comment is visible.
                            courseViewPager.setCurrentItem(2);
                            ((CourseDetailDisscussFragment) fragmentList.get(2)).refreshDataScrollToTopView();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String moldel) {
                        dialogUtil.closeDialog();
                        mToast.showMessage(moldel, 1000);
                    }
                });
    }

    /**
     * 视频的状态
     */
    private boolean prepareSuccess = false;
    /**
     * Set true in onResume.
     */
    private boolean activityShowing = false;

    @Override
    public void onCourseItemClick(int position) {
    }

    public CourseDetailModel.CourseCatalogModel mCourseCatalogModel;

    /**
     * Builds a one-entry source list labelled standard definition, installs the player callbacks,
     * then sets the title, source, resume point and charge limits.
     */
    public void preparePlay(CourseDetailModel.CourseCatalogModel courseCatalogModel) {
        if (userinfo == null) {
            userinfo = UserPreferences.getUserInfo();
        }
        videoList = new ArrayList<VideoijkBean>();
        String url = courseCatalogModel.getUrl();
        VideoijkBean m1 = new VideoijkBean();
        m1.setStream("标清");
        m1.setUrl(url);
        videoList.add(m1);
        // The pause, play and complete callbacks all convert milliseconds to whole seconds before
        // saving progress for currentVideoPosition, and update the catalog's playing marker.
        player.setPlayerViewListener(new PlayerViewListener() {
            @Override
            public void onPlayerPause() {
                ((CourseDetailCatalogFragment) fragmentList.get(1)).renderCurrentPlayData(false);
                // On pause, progress is saved only when both position and duration are at least
                // one second.
                if (player.getCurrentPosition() / 1000 > 0 && player.getDuration() / 1000 > 0)
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                wakeLock.release();
            }

            @Override
            public void onPlayerPauseForTrySee() {
                // When a trial ends, the screen lock is dropped 15 seconds later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wakeLock.release();
                    }
                }, 15 * 1000);
            }


            @Override
            public void onPlayerPlaying() {
                ((CourseDetailCatalogFragment) fragmentList.get(1)).renderCurrentPlayData(true);
                // Uses >= 0 for position, so playback from the very start is still recorded once
                // duration is known.
                if (player.getCurrentPosition() / 1000 >= 0 && player.getDuration() / 1000 > 0)
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }

            @Override
            public void onPlayerComplete() {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                ((CourseDetailCatalogFragment) fragmentList.get(1)).renderCurrentPlayData(false);
                if ((int) (player.getCurrentPosition() / 1000) > 0 && player.getDuration() / 1000 > 0)
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                // Rewinds to 0 after saving, so the next play starts from the beginning.
                player.setCurrentPosition(0);
            }

            @Override
            public void onConfigurationChangedLandScape() {
                // Going landscape hides the soft keyboard if an input method is active.
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //隐藏软键盘
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        if (courseCatalogModel != null) {
            player.setTitle(courseCatalogModel.getTitle())
                    .setPlaySource(videoList, false, courseCatalogModel.getWatchTime() * 1000);
            //----视频试听功能----
            if (TextUtils.equals(userinfo.getId(), "" + mCourseDetailModel.getUserid())) {
                player.setChargeTie(false, 0);
            } else {
                String trypy = mCourseDetailModel.getTradeType() + "";
                if (!TextUtils.isEmpty(trypy.trim())) {
                    // Trade types 1 and 2 are paid; for these, an unpaid user is limited by
                    // trySee: empty means no limit, "0" means fully locked, and any other number
                    // gives a trial in minutes.
                    if (trypy.equals("1") || trypy.equals("2")) {
                        if (mCourseDetailModel.getIspay() == 0) {//未购买
                            if (!StringUtils.isStringEmpty(courseCatalogModel.getTrySee())) {
                                if (courseCatalogModel.getTrySee().equals("0")) {
                                    player.setChargeTie(true, 0, "该视频为付费视频，请付费后观看");
                                } else {
                                    Log.v("xxxx---xxxxx", "执行方法 设置视频处理方式  付费试看");
                                    // Minutes become seconds: a trySee of "3" gives a 180-second
                                    // trial.
                                    player.setChargeTie(true, Integer.parseInt(courseCatalogModel.getTrySee()) * 60, "该视频为付费视频，可免费试看" + courseCatalogModel.getTrySee() + "分钟");
                                }
                            } else {
                                player.setChargeTie(false, 0);
                            }
                        } else {
                            player.setChargeTie(false, 0);
                            Log.v("xxxx---xxxxx", "执行方法 设置视频处理方式 付费完观看无阻");
                        }
                    } else if (trypy.equals("0")) {//免费
                        player.setChargeTie(false, 0);
                    } else {
                        mToast.showMessage("该视频信息异常,不能播放！", 1000);
                    }
                } else {
                    mToast.showMessage("该视频信息异常,不能播放！", 1000);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        MediaUtils.muteAudioFocus(mContext, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        activityShowing = true;
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when its onBackPressed returns true, the press is
        // consumed.
        if (player != null && this.player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Passed to the action bar as the share text.
     */
    String shareContent = "欢迎下载“康达通”APP——“微课堂”模块进行查看相关视频。如已下载“康达通”APP，请直接从手机打开APP查看视频";

    /**
     * Event code 9003 resets the share count on the action bar and logs a share for this course.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 9003:
                bmovView.reSetShareNum();
                //分享统计
                AnalysisAgent.onShare("4", courseId, "6");
                break;
        }
    }

    @Override
    public void finish() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (player != null) {
            player.CancleTimer();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        if (player != null && player.getCurrentPosition() > 0 && player.getDuration() / 1000 > 0)
            saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Re-run on every successful load. For a paid course, each price element shows only when it
     * applies: the password line needs a buy code, the money line a payAmount above 0, and the
     * coin line a pay above 0. The whole bar is hidden and loses its click handler once ispay is
     * 1. For example, payAmount "9.90", pay 0 and ispay 0 show a clickable bar with only ¥9.90.
     */
    private void renderCourseDetailView() {
        if (mCourseDetailModel != null) {
            //标签
            initLable(mCourseDetailModel.getLabelList(), labelLlay);
            //头部说明
            txtShortTitle.setText(mCourseDetailModel.getTitle());
            txtLeftCourseTime.setText("课程总时长：" + (StringUtils.isStringEmpty(mCourseDetailModel.getTotalTime()) ? "" : mCourseDetailModel.getTotalTime()));
            txtRightBrowse.setText(mCourseDetailModel.getWatchAmount());
            if (mCourseDetailModel.getTradeType() == 0) {//免费
                rlPurchaseModel.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isStringEmpty(mCourseDetailModel.getBuyCode())) {
                    txtPurchaseCommand.setVisibility(View.VISIBLE);
                } else {
                    txtPurchaseCommand.setVisibility(View.GONE);
                }
                if (!StringUtils.isStringEmpty(mCourseDetailModel.getPayAmount()) && Float.parseFloat(mCourseDetailModel.getPayAmount()) > 0) {
                    txtPurchaseMoney.setText("¥" + mCourseDetailModel.getPayAmount());
                    txtPurchaseMoney.setVisibility(View.VISIBLE);
                } else {
                    txtPurchaseMoney.setVisibility(View.GONE);
                }
                if (mCourseDetailModel.getPay() > 0) {
                    txtPurchaseCoin.setVisibility(View.VISIBLE);
                    txtPurchaseCoin.setText(mCourseDetailModel.getPay() + "");
                } else {
                    txtPurchaseCoin.setVisibility(View.GONE);
                }
                if (mCourseDetailModel.getIspay() == 1) {
                    rlPurchaseModel.setOnClickListener(null);
                    rlPurchaseModel.setVisibility(View.GONE);
                } else {
                    rlPurchaseModel.setOnClickListener(this);
                    rlPurchaseModel.setVisibility(View.VISIBLE);
                }
            }
            if (mCourseDetailModel.getUserDetail() != null) {
                CourseDetailModel.UserDetailModel userDetailModel = mCourseDetailModel.getUserDetail();
                ImageLoaderHelper.displayImage(userDetailModel.getImageUrl(), civLecturerAvator,
                        ImageLoaderHelper.getPersonBitmapUtilsConfig());
                // Falls back to the course's speaker name when the lecturer record has no user
                // name.
                txtLecturerName.setText(StringUtils.isStringEmpty(userDetailModel.getUserName()) ? mCourseDetailModel.getSpeaker() : userDetailModel.getUserName());
                if (StringUtils.isStringEmpty(userDetailModel.getHosipitalName())) {
                    txtLecturerHosipital.setText("");
                } else {
                    txtLecturerHosipital.setText(userDetailModel.getHosipitalName());
                }
                if (!TextUtils.isEmpty(userDetailModel.getUserName())) {
                }
                llCourseLecturerIntroduce.setOnClickListener(this);
            }
            // True when the course is free or already bought.
            boolean currentIsPay = (mCourseDetailModel.getTradeType() == 0 || mCourseDetailModel.getIspay() == 1) ? true : false;
            // The share link is ClassShare_URL followed by the course id.
            bmovView.initMultipleOptionView(this,
                    "" + mCourseDetailModel.getId(),
                    currentIsPay, mCourseDetailModel.getDataUrl(),
                    mCourseDetailModel.getDataNum(),
                    mCourseDetailModel.getAmount(),
                    mCourseDetailModel.getIsFavorite() == 0 ? false : true,
                    mCourseDetailModel.getIsDianzan() == 0 ? false : true,
                    true, mCourseDetailModel.getTitle(),
                    shareContent, mCourseDetailModel.getImage(),
                    ClassRoomRequestConst.ClassShare_URL+mCourseDetailModel.getId(),
                    mCourseDetailModel.getShareNum(), mCourseDetailModel.getFavoriteNum(), mCourseDetailModel.getRewardNum());
        }
    }

    /**
     * Clears mLabelList first so a reload does not duplicate labels, and hides the container when
     * there are none.
     */
    private void initLable(List<CourseDetailModel.LabelModel> labels, LinearLayout flowLayout) {
        mLabelList.clear();
        if (labels == null || labels.isEmpty()) {
            flowLayout.setVisibility(View.GONE);
            return;
        } else {
            flowLayout.setVisibility(View.VISIBLE);
        }
        for (CourseDetailModel.LabelModel labelModel : labels) {
            mLabelList.add(labelModel.getLabelname());
        }
        LabelUtils.initLabelView(mContext, flowLayout, mLabelList);
    }

    @Override
    public void onClick(View view) {
        // Converts the price for the payment screen: with no money price, payAmount stays 0 and is
        // sent as "0.0", and gold is sent as "0" when pay is not positive.
        if (view.getId() == R.id.rl_purchase_model) {
            //跳转至支付视图
            double payAmount = 0;
            int gold;
            ArrayList<String> datas = new ArrayList<>();
            if (!StringUtils.isStringEmpty(mCourseDetailModel.getBuyCode())) {
                datas.add(CoursePurchaseActivity.PAYTYPE_PASSWORD);
            }
            if (!StringUtils.isStringEmpty(mCourseDetailModel.getPayAmount()) && Float.parseFloat(mCourseDetailModel.getPayAmount()) > 0) {
                payAmount = Double.parseDouble(mCourseDetailModel.getPayAmount());
                datas.add(CoursePurchaseActivity.PAYTYPE_MONEY);
            }
            if (mCourseDetailModel.getPay() > 0) {
                gold = mCourseDetailModel.getPay();
                datas.add(CoursePurchaseActivity.PAYTYPE_GOLD);
            } else {
                gold = 0;
            }
            UnifiedOrderPaymentActivity.actionStart(this, "1", mCourseDetailModel.getId() + "", mCourseDetailModel.getTitle(), mCourseDetailModel.getTitle(), payAmount + "", gold + "", mCourseDetailModel.getBuyCode(), COURSE_DETAIL_VIDEO_PURCHASE, mCourseDetailModel.getImage());
        } else if (view.getId() == R.id.ll_course_lecturer_introduce) {
            if (userinfo == null) {
                userinfo = UserPreferences.getUserInfo();
            }
            if (mCourseDetailModel.getUserDetail() != null && mCourseDetailModel.getUserDetail().getUserName() != null) {
                ARouter.getInstance()
                        .build("/ImLib/FriendInfoV2Activity")
                        .withCharSequence("id", mCourseDetailModel.getUserDetail().getId() + "")
                        .navigation();
            } else {
                CourseDetailModel.UserDetailModel userDetailModel = mCourseDetailModel.getUserDetail();
                VideoUserIntroduceActivity.actionStart(this, userDetailModel != null ? userDetailModel.getImageUrl() : "",
                        mCourseDetailModel.getSpeaker(), mCourseDetailModel.getVideoUserIntroduce());
            }
        }
    }

    public void startPlayAfter(CourseDetailModel.CourseCatalogModel courseCatalogModel) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase request with result 200 reloads, and it asks for the catalog to be
        // refreshed too.
        if (requestCode == COURSE_DETAIL_VIDEO_PURCHASE && resultCode == RESULT_IS_OK) {
            initCourseDetailData(true);
        }
    }

    /**
     * 1. 获取点击事件
     * 2. 判断当前焦点所在view是否是EditText
     * 3. 如果是EditText且点击在其区域外，则隐藏键盘
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        // Checks only ACTION_DOWN and always passes the event on, so the tap still reaches its
        // target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the input manager's result, or false when no manager is available.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
        }
        return false;
    }

    // 是否触摸在指定view上面，对某个控件过滤
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Uses strict bounds in window coordinates: a field at (40, 1000) sized 600x100 keeps the
        // keyboard for a tap at (300, 1050) and hides it for (300, 900). Focus on anything other
        // than an EditText never hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats the keyboard as shown when the root extends more than 128 dp below the visible frame;
     * at density 3 the limit is 384 px, so an 800 px keyboard counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        /* 128dp = 32dp * 4, minimum button height 32dp */
        final int SOFT_KEY_BOARD_MIN_HEIGHT = DensityUtils.dip2px(this, 128);
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT;
    }

    @Override
    public void onCourseCatalogItemClick(int position) {
        // Ignored when the course has no videos; otherwise loads the chosen video and clears the
        // catalog's playing marker until playback starts.
        if (mCourseDetailModel.getVideoSubList() != null && mCourseDetailModel.getVideoSubList().size() > 0) {
            currentVideoPosition = position;
            preparePlay(mCourseDetailModel.getVideoSubList().get(currentVideoPosition));
            ((CourseDetailCatalogFragment) fragmentList.get(1)).renderCurrentPlayData(false);
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 888 updates the reward display on the action bar.
        switch (eventCenter.getEventCode()) {
            case 888:
                //打赏
                bmovView.setReward();
                break;
        }
    }
}
