/*
 * Shows one video's detail screen. A short delay after setup, it fetches the record from one of
 * two endpoints chosen by isDuiHuaVideo and fills in the title, watch count, upload date,
 * thumbnail, expert list and option bar. On the first successful load it adds a discussion
 * fragment below and hands the video URL to a PlayerView. Player callbacks send the position and
 * duration in seconds to the watch-record endpoint and hold or release a screen-bright wake lock.
 * The comment box posts URL-encoded text and then tells the fragment to reload.
 * mHaveAChatDetailModel is the shared state: preparePlay and renderCourseDetailView read it, so a
 * fetch must have stored it first.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.config.AnalysisRequestConst;
import com.torsarex.app.analysislib.net.AnalysisRequestEntityBuilder;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.CourseDetailModel;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.ui.adapter.ChatListAdapter;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatDetailDisscussTwoFragment;
import com.torsarex.app.classroomlib.ui.widgets.baseview.BaseMultipleOptionView;
import com.torsarex.app.classroomlib.utils.MediaUtils;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the click and catalog listeners, it implements the discussion fragment's two callbacks:
 * fresh, which receives the comment count, and hide, which is debounced below.
 */
public class HaveAChatDetailTwoActivity extends BaseActivity implements View.OnClickListener, DelegateCourseDetailListener, HaveAChatDetailDisscussTwoFragment.OnFragmentInteractionListener, HaveAChatDetailDisscussTwoFragment.OnFreshCommentNumactionListener {

    /**
     * Static, so every instance shares it. onClick sets it to false when opening another user's
     * profile, and while it stays false each onResume reloads the detail with
     * needRefreshCatalogFragment true.
     */
    public static boolean flag = true;
    private String VideoId;

    /**
     * Request code passed to the purchase screen. onActivityResult reloads the detail only when
     * this code returns together with RESULT_OK.
     */
    private static final int COURSE_DETAIL_VIDEO_PURCHASE = 11001;


    /**
     * Every overload routes by the same ARouter path and puts the video id under "id"; the context
     * argument is not used. Only the overloads that take them add "watchamount" and
     * "isDuiHuaVideo", so getBundleExtras must tolerate their absence.
     */
    public static void actionStart(Context context, String videoId) {

        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailTwoActivity")
                .withCharSequence("id", videoId)
                .navigation();
    }

    public static void actionStart(Context context, String videoId, boolean isDuiHuaVideo) {

        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailTwoActivity")
                .withCharSequence("id", videoId)
                .withBoolean("isDuiHuaVideo", isDuiHuaVideo)
                .navigation();
    }

    public static void actionStart(Context context, String videoId, int watchamount) {

        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailTwoActivity")
                .withCharSequence("id", videoId)
                .withInt("watchamount", watchamount)
                .navigation();
    }

    public static void actionStart(Context context, String videoId, int watchamount, boolean isDuiHuaVideo) {

        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailTwoActivity")
                .withCharSequence("id", videoId)
                .withInt("watchamount", watchamount)
                .withBoolean("isDuiHuaVideo", isDuiHuaVideo)
                .navigation();
    }

    private LinearLayout llCourseShortTitle;
    private TextView txtShortTitle;
    private RelativeLayout rlPurchaseModel;
    private TextView txtPurchaseModel;
    private LinearLayout llPurchaseModel;
    private TextView txtPurchaseCommand;
    private TextView txtPurchaseMoney;
    private TextView txtPurchaseCoin;
    private RelativeLayout class_see_layout;
    private LinearLayout llCourseDetailComment;
    private EmojiconEditText txtCourseDetailComment;
    private TextView txtSend;

    private BaseMultipleOptionView bmovView;
    private TextView haveachat_yueduliang, txtTime;
    private CourseDetailModel mCourseDetailModel;//当前课程实体
    public CourseDetailModel.CourseCatalogModel mCourseCatalogModel;//当前课程目录实体
    private HaveAChatDeatilModel.LiaoVideo mHaveAChatDetailModel;

    private RecyclerView rlv_cler_views;
    private List<HaveAChatDeatilModel.Experts> experts = new ArrayList<HaveAChatDeatilModel.Experts>();
    private ChatListAdapter chatListAdapter;

    private TextView commentnum, commentnum2;
    private LinearLayout rl_pinglun, rl_pinglun2;
    private FrameLayout fragment_container;
    private VScrollView scrollView;
    private MultiStateView multi_state_view;
    private HaveAChatDetailDisscussTwoFragment disFragment;
    private LinearLayout ll_hight, ll_zhuanjia;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This id keys every detail, comment, share and watch-record request made by this screen.
        VideoId = extras.getString("id");
        // Defaults to 0 when the extra is absent. Only the isDuiHuaVideo branch of
        // initCourseDetailData lets a nonzero value override the server's watch amount.
        watchamountfromList = extras.getInt("watchamount", 0);
        try {
            // getBoolean returns false for a missing key, so overloads that omit the extra leave
            // the non-isDuiHuaVideo endpoints in use.
            isDuiHuaVideo = extras.getBoolean("isDuiHuaVideo");
        } catch (Exception e) {

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haveachat_detail2;
    }

    private View isOrNotJumpIv;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        isOrNotJumpIv = $(R.id.isornot_jump_iv);
        ll_hight = (LinearLayout) $(R.id.ll_hight);
        rl_pinglun = (LinearLayout) $(R.id.rl_pinglun);
        rl_pinglun2 = (LinearLayout) $(R.id.rl_pinglun2);
        ll_zhuanjia = (LinearLayout) $(R.id.ll_zhuanjia);
        // The scroll view gets the header, the fragment container and the comment tab row. The
        // same rl_pinglun view is passed as both tab and clone; the floating copy rl_pinglun2 is
        // toggled separately by the scroll listener in initTabView.
        scrollView = (VScrollView) $(R.id.scroll_view);
        scrollView.setTitleView($(R.id.ll_hight));
        scrollView.setContentView($(R.id.fragment_container));
        scrollView.setTabView($(R.id.rl_pinglun));
        scrollView.setTabViewClone($(R.id.rl_pinglun));
        fragment_container = (FrameLayout) $(R.id.fragment_container);
        multi_state_view = (MultiStateView) $(R.id.multi_state_view);

        class_see_layout = (RelativeLayout) $(R.id.class_see_layout);
        rlv_cler_views = (RecyclerView) $(R.id.rlv_cler_views);
        bmovView = (BaseMultipleOptionView) $(R.id.bmov_view);
        // The rl_material row is hidden before the option view is told which video kind it shows.
        bmovView.findViewById(R.id.rl_material).setVisibility(View.GONE);
        bmovView.showDuiHuaVideo(isDuiHuaVideo);
        haveachat_yueduliang = (TextView) $(R.id.haveachat_yueduliang);
        txtTime = (TextView) $(R.id.txt_time);
        commentnum = (TextView) $(R.id.commentnum);
        commentnum2 = (TextView) $(R.id.commentnum2);

        // The adapter is built on the experts list itself. Later clear and addAll on that same
        // list, followed by notifyDataSetChanged, update the rows without creating a new adapter.
        chatListAdapter = new ChatListAdapter(mContext, experts);
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_cler_views.setLayoutManager(mManager);
        rlv_cler_views.setAdapter(chatListAdapter);


        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        llCourseShortTitle = (LinearLayout) $(R.id.ll_course_short_title);
        txtShortTitle = (TextView) $(R.id.txt_short_title);
        // onClick handles this row's id, but renderCourseDetailView sets the row to GONE on every
        // successful load.
        rlPurchaseModel = (RelativeLayout) $(R.id.rl_purchase_model, this);
        txtPurchaseModel = (TextView) $(R.id.txt_purchase_model);
        llPurchaseModel = (LinearLayout) $(R.id.ll_purchase_model);
        txtPurchaseCommand = (TextView) $(R.id.txt_purchase_command);
        txtPurchaseMoney = (TextView) $(R.id.txt_purchase_money);
        txtPurchaseCoin = (TextView) $(R.id.txt_purchase_coin);
        llCourseDetailComment = (LinearLayout) $(R.id.ll_course_detail_comment);
        txtCourseDetailComment = (EmojiconEditText) $(R.id.txt_course_detail_comment);
        txtSend = (TextView) $(R.id.txt_send);
        txtCourseDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyBoradInit = true;
                }
            }
        });
        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button's listener is rebuilt on every edit. Non-empty text gets a
                // NoDoubleClickListener that sends a guest to login and otherwise submits the
                // trimmed text. Empty text removes the listener and greys the button, so clearing
                // the box after a successful post also disables sending.
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                return;
                            }
                            CommitToServer(VideoId, txtCourseDetailComment.getText().toString().trim());
                        }
                    });
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_hint_color));
                }
            }
        });
        // The first detail fetch runs 800 ms later, through a Handler bound to the looper of the
        // thread running setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initCourseDetailData(false);
            }
        }, 800);
        // Keeps the screen bright while the page is open. Because reference counting is off, one
        // release undoes any number of acquire calls, so the repeated acquires in onResume and
        // onPlayerPlaying never stack up.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        // The anonymous subclass changes two behaviours. It toggles the duration bar's orientation
        // against the current screen orientation, and it ignores the height passed to
        // setNavigationBottomBarHeight, so the trailing setNavigationBottomBarHeight(0) in this
        // chain still gets the real bar height.
        player = new PlayerView(this, playerRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                hideSteam(true);
                // For example, in portrait it asks for landscape; in any other orientation it asks
                // for portrait.
                return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list, boolean live) {
                return super.setPlaySource(list, live);
            }

            @Override
            public PlayerView setNavigationBottomBarHeight(int height) {
                Resources resources = HaveAChatDetailTwoActivity.this.getResources();
                // getIdentifier returns 0 when the platform lacks the resource. Then, and also
                // when the flag is false, the bar height passed on is 0.
                int resourceId = HaveAChatDetailTwoActivity.this.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                if (resourceId != 0) {
                    boolean hasNav = resources.getBoolean(resourceId);
                    if (hasNav) {
                        //获取NavigationBar的高度
                        int resourceIdNab = HaveAChatDetailTwoActivity.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        height = HaveAChatDetailTwoActivity.this.getResources().getDimensionPixelOffset(resourceIdNab);
                    } else {
                        height = 0;
                    }
                } else {
                    height = 0;
                }
                return super.setNavigationBottomBarHeight(height);
            }
        }.setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideSteam(true)
                .hideRotation(true)
                .hideCenterPlayer(false)
                .setNavigationBottomBarHeight(0);
        // Retry clears isloadeddetail first, so initCourseDetailData shows the loading view again
        // before refetching.
        multi_state_view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isloadeddetail = false;
                initCourseDetailData(false);
            }
        });
    }

    /**
     * Delivered on the main thread. Code 9003 resets the share count and reports a share, with
     * type "10" or "9" chosen by isDuiHuaVideo and source "6". Code 100 refreshes only the option
     * bar through initHaveAChatDetailData.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 9003) {
            bmovView.reSetShareNum();
            if (isDuiHuaVideo) {
                onShare("10", VideoId, "6");
            } else {
                onShare("9", VideoId, "6");
            }
        }

        if (eventCenter.getEventCode() == 100) {
            initHaveAChatDetailData();
        }
    }

    /**
     * Posts the share analytics payload built from type, id, source and "1". Every success,
     * failure and token callback is empty, so the outcome never changes the screen.
     */
    public void onShare(String type, final String courseId, String source) {
        String json = AnalysisRequestEntityBuilder.getShareParamData(type, courseId, source, "1");
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * Callers reach this only while isLoaded is false, right after mHaveAChatDetailModel is set.
     * The fragment is added and playback prepared only for a non-null model. The height, scroll
     * and refresh setup after that block runs either way.
     */
    private void initTabView() {
        if (mHaveAChatDetailModel != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment receives the video id as a string; the 14 and 1 arguments are passed as
            // given.
            disFragment = HaveAChatDetailDisscussTwoFragment.newInstance(mHaveAChatDetailModel.getId() + "", 14, 1);
            transaction.add(R.id.fragment_container, disFragment);
            // The commit is allowed after the activity state is saved, so the fragment is still
            // added and preparePlay() still runs.
            try {
                transaction.commitAllowingStateLoss();
                preparePlay();

            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }

        // Makes the container one screen tall 100 ms after setup by editing its existing layout
        // params.
        final ScreenUtil screenUtils = ScreenUtil.instance(this);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                fragment_container.getLayoutParams().height = screenUtils.getScreenHeight();
            }
        }, 100);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("TAG", "scrollY:" + scrollY);
                // Shows the floating comment tab rl_pinglun2 once the scroll passes a threshold.
                // With the expert section gone the threshold is a fixed 530 px. Otherwise it is
                // the header height plus the expert list height minus 40. For example, with a 600
                // px header and a 300 px list, the tab appears when scrollY exceeds 860.
                if (ll_zhuanjia.getVisibility() == View.GONE) {
                    if (scrollY > 530) {
                        rl_pinglun2.setVisibility(View.VISIBLE);
                    } else {
                        rl_pinglun2.setVisibility(View.GONE);
                    }
                } else {
                    if (scrollY > ll_hight.getMeasuredHeight() + rlv_cler_views.getMeasuredHeight() - 40) {
                        rl_pinglun2.setVisibility(View.VISIBLE);
                    } else {
                        rl_pinglun2.setVisibility(View.GONE);
                    }
                }
            }
        });
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the discussion fragment and the detail.
                // needRefreshCatalogFragment is false, so playback is not prepared again.
                disFragment.refreshData();
                initCourseDetailData(false);
                //两秒后结束刷新状态
                Handler h = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 1) {
                            scrollView.stopRefresh();
                        }
                        return false;
                    }
                });
                h.sendEmptyMessageDelayed(1, 2000);
            }

        });
    }

    /**
     * Turns true once the first loading view has been shown, so later reloads update in place
     * without the loading screen. initHaveAChatDetailData does nothing until it is true.
     */
    private boolean isloadeddetail = false;

    /**
     * Watch count handed over by the launching list; 0 means none was given.
     */
    private int watchamountfromList = 0;
    /**
     * The endpoint depends on isDuiHuaVideo, and the model comes from getLiaoVideo or getGaoVideo
     * to match. On the first success the tab area and player are set up. Later calls with
     * needRefreshCatalogFragment true call preparePlay again only when currentVideoPosition is not
     * -1. Failure shows the error view, whose retry button calls back here; a token failure
     * changes nothing.
     */
    private void initCourseDetailData(final boolean needRefreshCatalogFragment) {
        if (!isloadeddetail) {
            multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        if (!isDuiHuaVideo) {
            ClassRoomRequestApi.getHaveAchatDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {

                @Override
                public void onFailure(int errno, String body) {
                    multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(HaveAChatDeatilModel data) {
                    mHaveAChatDetailModel = data.getLiaoVideo();

                    renderCourseDetailView();

                    // With a null or empty expert list the section is hidden. The list and adapter
                    // keep any earlier rows, which stay out of sight.
                    if (mHaveAChatDetailModel.getExperts() != null && mHaveAChatDetailModel.getExperts().size() > 0) {
                        ll_zhuanjia.setVisibility(View.VISIBLE);
                        experts.clear();
                        experts.addAll(mHaveAChatDetailModel.getExperts());
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        ll_zhuanjia.setVisibility(View.GONE);
                    }

                    haveachat_yueduliang.setText(mHaveAChatDetailModel.getWatchAmount() + "");
                    // The event carries this video's id, and in CommentNum the watch amount as
                    // just written to the view, so it is a view count read back from the TextView.
                    HaveAChatActivity.CommentEvents events = new HaveAChatActivity.CommentEvents();
                    events.id = mHaveAChatDetailModel.getId() + "";
                    events.CommentNum = haveachat_yueduliang.getText().toString();
                    EventBus.getDefault().post(events);


                    haveachat_yueduliang.setText(mHaveAChatDetailModel.getWatchAmount() + "");
                    txtTime.setText("上传日期:" + mHaveAChatDetailModel.getCreateTime());
                    // The same placeholder covers loading, an empty URI and failure. RGB_565 with
                    // a memory-only cache is used for the thumbnail.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.haveachat_zhanwei) //在图片加载时，显示的图片资源id
                            .showImageForEmptyUri(R.drawable.haveachat_zhanwei) //当加载地址为空值时，显示的图片资源id
                            .showImageOnFail(R.drawable.haveachat_zhanwei)   //当加载失败时,显示的图片资源id
                            .resetViewBeforeLoading(false)  //是否设置为在加载前重置view
                            .bitmapConfig(Bitmap.Config.RGB_565)//图片的编码方式属性
                            .imageScaleType(ImageScaleType.EXACTLY) //图片缩放方式属性
                            .cacheInMemory(true) //是否对内存开启缓存
                            .cacheOnDisk(false) //是否对磁盘开启缓存
                            .build();


                    ImageView iv_trumb = (ImageView) findViewById(R.id.iv_trumb);
                    ImageLoaderHelper.displayImageCallBack(mHaveAChatDetailModel.getImage(), iv_trumb, options, new ImageLoadCallBack());

                    if (isLoaded == false && mHaveAChatDetailModel != null) {
                        initTabView();
                        isLoaded = true;
                    } else if (needRefreshCatalogFragment) {
                        if (currentVideoPosition != -1) {
                            preparePlay();
                        }
                    }
                    // The title bar is hidden once content is shown, and the error retry path ends
                    // here too on success.
                    mTitleBarView.setVisibility(View.GONE);
                    multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

            });
        } else {
            ClassRoomRequestApi.getDuiHuaVideoDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {

                @Override
                public void onFailure(int errno, String body) {
                    multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(HaveAChatDeatilModel data) {
                    mHaveAChatDetailModel = data.getGaoVideo();

                    renderCourseDetailView();
                    // In this branch a nonzero list count wins. For example, extra 0 shows the
                    // server's getWatchAmount, while extra 35 shows "35". This branch posts no
                    // count event and fills no expert list.
                    if (watchamountfromList == 0) {
                        haveachat_yueduliang.setText(mHaveAChatDetailModel.getWatchAmount() + "");
                    } else {
                        haveachat_yueduliang.setText(watchamountfromList + "");
                    }

                    txtTime.setText("上传日期:" + mHaveAChatDetailModel.getCreateTime());
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.haveachat_zhanwei) //在图片加载时，显示的图片资源id
                            .showImageForEmptyUri(R.drawable.haveachat_zhanwei) //当加载地址为空值时，显示的图片资源id
                            .showImageOnFail(R.drawable.haveachat_zhanwei)   //当加载失败时,显示的图片资源id
                            .resetViewBeforeLoading(false)  //是否设置为在加载前重置view
                            .bitmapConfig(Bitmap.Config.RGB_565)//图片的编码方式属性
                            .imageScaleType(ImageScaleType.EXACTLY) //图片缩放方式属性
                            .cacheInMemory(true) //是否对内存开启缓存
                            .cacheOnDisk(false) //是否对磁盘开启缓存
                            .build();


                    ImageView iv_trumb = (ImageView) findViewById(R.id.iv_trumb);
                    ImageLoaderHelper.displayImageCallBack(mHaveAChatDetailModel.getImage(), iv_trumb, options, new ImageLoadCallBack());
                    if (isLoaded == false && mHaveAChatDetailModel != null) {
                        initTabView();
                        isLoaded = true;
                    } else if (needRefreshCatalogFragment) {
                        if (currentVideoPosition != -1) {
                            preparePlay();
                        }
                    }
                    // When getIsPlay is 0, both play buttons get listeners that only show the
                    // not-started toast, replacing any earlier listener on those views.
                    if (mHaveAChatDetailModel.getIsPlay() == 0) {
                        player.iv_player.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mToast.showMessage(R.string.classroom_video_no_start, Toast.LENGTH_SHORT);
                            }
                        });
                        player.iv_bar_player.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mToast.showMessage(R.string.classroom_video_no_start, Toast.LENGTH_SHORT);
                            }
                        });
                    }

                    mTitleBarView.setVisibility(View.GONE);
                    multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

            });
        }

    }


    /**
     * Refetches the record and re-initialises only the option bar, for example after event 100. It
     * leaves the player, the expert list and the counts alone. It returns early before the first
     * load has begun, and failures are silent.
     */
    private void initHaveAChatDetailData() {
        if (!isloadeddetail) {
            return;
        }
        if (!isDuiHuaVideo) {
            ClassRoomRequestApi.getHaveAchatDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {

                @Override
                public void onFailure(int errno, String body) {
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(HaveAChatDeatilModel data) {
                    mHaveAChatDetailModel = data.getLiaoVideo();

                    bmovView.initMultipleOptionView(HaveAChatDetailTwoActivity.this, mHaveAChatDetailModel.getId() + "", true, mHaveAChatDetailModel.getVedio(), mHaveAChatDetailModel.getAmount(), mHaveAChatDetailModel.getIsFavorite() != 0, mHaveAChatDetailModel.getIsDianzan() != 0, true, mHaveAChatDetailModel.getTitle(),
                            mHaveAChatDetailModel.getIntroduceShare() + " ", mHaveAChatDetailModel.getImage(),
                            ClassRoomRequestConst.HaveAChATShare_URL + mHaveAChatDetailModel.getId(),
                            mHaveAChatDetailModel.getShareNum(), mHaveAChatDetailModel.getFavoriteNum(), mHaveAChatDetailModel.getRewardNum());
                }

            });
        } else {
            ClassRoomRequestApi.getDuiHuaVideoDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {

                @Override
                public void onFailure(int errno, String body) {
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(HaveAChatDeatilModel data) {
                    mHaveAChatDetailModel = data.getGaoVideo();

                    bmovView.initMultipleOptionView(HaveAChatDetailTwoActivity.this, mHaveAChatDetailModel.getId() + "", true, mHaveAChatDetailModel.getVedio(), mHaveAChatDetailModel.getAmount(), mHaveAChatDetailModel.getIsFavorite() != 0, mHaveAChatDetailModel.getIsDianzan() != 0, true, mHaveAChatDetailModel.getTitle(),
                            mHaveAChatDetailModel.getIntroduceShare() + " ", mHaveAChatDetailModel.getImage(),
                            ClassRoomRequestConst.HaveAChATShare_URL + mHaveAChatDetailModel.getId(),
                            mHaveAChatDetailModel.getShareNum(), mHaveAChatDetailModel.getFavoriteNum(), mHaveAChatDetailModel.getRewardNum());
                }

            });
        }
    }

    /**
     * 记录视频观看记录
     *
     * @param currentVideoId         未使用
     * @param currentVideoPosition   当前视频播放进度，单位 秒
     * @param currentVideoWholeTotal 当前视频播放总时长，单位 秒
     */
    private void saveVideoWatchRecord(final int currentVideoId, final int currentVideoPosition, final int currentVideoWholeTotal) {
        // Nothing is sent before a detail has loaded. Otherwise the model's id, not the first
        // argument, keys the record, position and total go as decimal strings, and the reply is
        // ignored.
        if (mHaveAChatDetailModel == null) {
            return;
        }
        ClassRoomRequestApi.saveWatchRecord("" + mHaveAChatDetailModel.getId(), "" + currentVideoPosition, "" + currentVideoWholeTotal, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onFailure(int errno, String body) {
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }


    /* *
     * 发送评论给服务器
     *
     */
    public void CommitToServer(final String id, String comment) {
        try {
            // Encodes as UTF-8 form data, so "a b" becomes "a+b". If encoding throws, the raw text
            // is sent instead.
            comment = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The type argument is "7" for an isDuiHuaVideo video and "6" otherwise. On success the
        // box is cleared and the fragment reloads scrolled to the top; on failure the server body
        // is shown as a toast.
        CommonRequestApi.addModelComments(id, isDuiHuaVideo ? "7" : "6", comment, "", "", new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onFailure(int errno, String body) {
                mToast.showMessage(body, 1000);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object data) {
                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功", 1000);
                disFragment.refreshDataScrollToTopView();
            }
        });
    }

    /**
     * Created in initViewsAndEvents and never null after that; onPause, onBackPressed and the
     * player callbacks release it, and onResume and playback re-acquire it.
     */
    private PowerManager.WakeLock wakeLock;
    private List<VideoijkBean> videoList;
    private PlayerView player;
    private View playerRootView;
    private SensorManager sensorManager;
    public UserInfoModel userinfo;

    /**
     * These flags are assigned here and not read by the code in this class.
     */
    private boolean prepareSuccess = false;
    private boolean activityShowing = false;
    private boolean keyBoradInit = false;

    /**
     * Ensures initTabView, which adds the fragment, runs at most once per activity instance.
     */
    private boolean isLoaded = false;
    /**
     * -1 means no position. It gates preparePlay on refresh and is passed as the first argument to
     * saveVideoWatchRecord, which ignores it.
     */
    public int currentVideoPosition = -1;
    private boolean isDuiHuaVideo = false;




    /**
     * Builds a one-entry source list from the model's video URL under a single stream label, then
     * sets the title and source. Each call replaces both the list and the player listener. It
     * reads mHaveAChatDetailModel without a null check, so a detail must have loaded. The user
     * info is fetched lazily, once.
     */
    public void preparePlay() {
        if (userinfo == null) {
            userinfo = UserPreferences.getUserInfo();
        }
        videoList = new ArrayList<>();
        String preUrl = mHaveAChatDetailModel.getVedio();
        VideoijkBean m1 = new VideoijkBean();
        m1.setStream("标清");
        m1.setUrl(preUrl);
        videoList.add(m1);

        player.setTitle(mHaveAChatDetailModel.getTitle(), false).setPlaySource(videoList, false, 0);
        player.setPlayerViewListener(new PlayerViewListener() {


            @Override
            public void onPlayerPause() {
                // Positions are in milliseconds and are divided by 1000 to get whole seconds. A
                // record is sent only when both values are at least one second. For example, 4500
                // ms into a 120000 ms video sends 4 and 120. Pausing releases the wake lock.
                if (player.getCurrentPosition() / 1000 > 0 && player.getDuration() / 1000 > 0)
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

            @Override
            public void onPlayerPauseForTrySee() {
            }

            @Override
            public void onPlayerPlaying() {
                // The same rule applies while playing, and the wake lock is taken back if it is
                // not held.
                if (player.getCurrentPosition() / 1000 > 0 && player.getDuration() / 1000 > 0)
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }

            @Override
            public void onPlayerComplete() {
                if ((int) (player.getCurrentPosition() / 1000) > 0 && player.getDuration() / 1000 > 0)
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                // After the final record is saved the position returns to 0, so the next play
                // starts from the beginning.
                player.setCurrentPosition(0);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

            @Override
            public void onConfigurationChangedLandScape() {

                // Turning to landscape hides the soft keyboard if the input method is active, so
                // the comment box does not cover the video.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

        // setChargeTie is called with false and 0 on every preparation.
        player.setChargeTie(false, 0);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is null only if setup has not run. Audio focus is muted and the wake lock is
        // released while the page is hidden; onResume reverses all three.
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (wakeLock != null && wakeLock.isHeld()) {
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
            // Called without an isHeld check. With reference counting off, a lock that is already
            // held stays a single hold.
            wakeLock.acquire();
        }
        activityShowing = true;
        // A false flag makes every return to this page reload the detail and possibly prepare
        // playback again.
        if (flag == false) {
            initCourseDetailData(true);
        }
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open and keeps its wake lock.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        // The last record is saved after the player's onDestroy, reading its final position and
        // duration.
        if (player != null && player.getCurrentPosition() > 0 && player.getDuration() / 1000 > 0)
            saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // Configuration changes are passed straight to the player.
            player.onConfigurationChanged(newConfig);
        }
    }


    /**
     * 显示页面数据
     */
    private void renderCourseDetailView() {

        // Fills the title, hides the purchase row and initialises the option bar. Favorite and
        // like flags count as true when nonzero. The share text gets a trailing space, and the
        // share URL is the constant prefix followed by the id.
        if (mHaveAChatDetailModel != null) {
            txtShortTitle.setText(mHaveAChatDetailModel.getTitle());
            rlPurchaseModel.setVisibility(View.GONE);
            bmovView.initMultipleOptionView(HaveAChatDetailTwoActivity.this, mHaveAChatDetailModel.getId() + "", true, mHaveAChatDetailModel.getVedio(), mHaveAChatDetailModel.getAmount(), mHaveAChatDetailModel.getIsFavorite() != 0, mHaveAChatDetailModel.getIsDianzan() != 0, true, mHaveAChatDetailModel.getTitle(),
                    mHaveAChatDetailModel.getIntroduceShare() + " ", mHaveAChatDetailModel.getImage(),
                    ClassRoomRequestConst.HaveAChATShare_URL + mHaveAChatDetailModel.getId(),
                    mHaveAChatDetailModel.getShareNum(), mHaveAChatDetailModel.getFavoriteNum(), mHaveAChatDetailModel.getRewardNum());
        }

    }

    @Override
    public void onClick(View view) {
        // The purchase branch collects pay types from mCourseDetailModel. Password is added when a
        // buy code exists, money when the pay amount parses above 0, and gold when pay is
        // positive. For example, an amount of "0" with pay 5 offers only gold, with needCoin "5"
        // and payAmount 0.
        if (view.getId() == R.id.rl_purchase_model) {
            ArrayList<String> payTypeList = new ArrayList<>();
            double payAmount = 0;
            int needCoin = 0;

            if (!StringUtils.isStringEmpty(mCourseDetailModel.getBuyCode())) {
                payTypeList.add(CoursePurchaseActivity.PAYTYPE_PASSWORD);
            }

            if (!StringUtils.isStringEmpty(mCourseDetailModel.getPayAmount()) && Float.parseFloat(mCourseDetailModel.getPayAmount()) > 0) {
                payAmount = Double.parseDouble(mCourseDetailModel.getPayAmount());
                payTypeList.add(CoursePurchaseActivity.PAYTYPE_MONEY);
            }
            if (mCourseDetailModel.getPay() > 0) {
                needCoin = mCourseDetailModel.getPay();
                payTypeList.add(CoursePurchaseActivity.PAYTYPE_GOLD);
            }
            CoursePurchaseActivity.actionStart(HaveAChatDetailTwoActivity.this, mCourseDetailModel.getId() + "", mCourseDetailModel.getTitle(),
                    payTypeList, "" + needCoin, payAmount, COURSE_DETAIL_VIDEO_PURCHASE);
        } else if (view.getId() == R.id.ll_course_lecturer_introduce) {
            if (userinfo == null) {
                userinfo = UserPreferences.getUserInfo();
            }
            // Without a user detail or its name, it opens the plain introduction screen, passing
            // an empty image when the detail is null. Your own id opens your profile. Any other id
            // opens the friend screen through ARouter and sets flag to false, so the next onResume
            // reloads.
            if (mCourseDetailModel.getUserDetail() == null || mCourseDetailModel.getUserDetail().getUserName() == null) {
                CourseDetailModel.UserDetailModel userDetailModel = mCourseDetailModel.getUserDetail();
                VideoUserIntroduceActivity.actionStart(HaveAChatDetailTwoActivity.this, userDetailModel != null ? userDetailModel.getImageUrl() : "", mCourseDetailModel.getSpeaker(), mCourseDetailModel.getVideoUserIntroduce());
            } else if (userinfo.getId().equals(mCourseDetailModel.getUserDetail().getId())) {
                Bundle mBundle = new Bundle();
                mBundle.putString("portrait", mCourseDetailModel.getUserDetail().getId() + "");
                PersonalInfoActivity.actionStart(getContext(), mBundle);
            } else {
                flag = false;
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                        .withCharSequence("id", mCourseDetailModel.getUserDetail().getId() + "")
                        .navigation();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed purchase reloads the detail with needRefreshCatalogFragment true, so
        // playback may be prepared again.
        if (requestCode == COURSE_DETAIL_VIDEO_PURCHASE && resultCode == RESULT_OK) {

            initCourseDetailData(true);
        }
    }

    @Override
    public void onCourseCatalogItemClick(int id) {
        // The clicked id is ignored, and the current model's video is prepared again.
        preparePlay();
    }


    /**
     * 根据阈值判断键盘是否显示
     *
     * @return 是否显示
     */
    private boolean isKeyboardShown(View v) {
        // Uses the bottom of the visible frame, not the view's own height. For example, a view
        // bottom of 2000 px with a visible frame ending at 1200 px gives 800 px, which counts as
        // shown when it is above 128 dp in pixels.
        Rect rect = new Rect();
        //获取屏幕底部
        v.getWindowVisibleDisplayFrame(rect);
        // 键盘的高度=整个屏幕的高度减去状态栏高度，再减去可见高度（上方布局的高度）
        int keyboardHeight = v.getBottom() - rect.bottom;
        // 当键盘的高度大于128dp是，说明键盘已经打开
        int height = 128;
        return keyboardHeight > DensityUtils.dip2px(HaveAChatDetailTwoActivity.this, height);
    }


    /**
     * Time of the last accepted hide call, in milliseconds; 0 means none yet, which lets the first
     * call through.
     */
    long currenttime = 0;
    boolean ishided = false;

    @Override
    public void hide(Boolean isHide) {
        // 500ms 内的重复调用忽略
        if (System.currentTimeMillis() - currenttime < 500 && currenttime != 0) {
            return;
        }
        currenttime = System.currentTimeMillis();
        // ishided changes only on a real transition. A repeated true or false accepted after the
        // 500 ms window leaves it unchanged. For example, calls at 1000 and 1300 ms accept only
        // the first, and one at 1600 ms is accepted again.
        if (isHide && ishided == false) {
            ishided = true;
        } else if (ishided == true && !isHide) {
            ishided = false;
        }
    }

    String shareContent = "欢迎下载“好医工”APP——“聊一聊”模块进行查看相关视频。如已下载“好医工”APP，请直接从手机打开APP查看视频";

    /**
     * The fragment reports its comment count, and the same text goes to both the tab and its
     * floating copy; "12" shows as "(12)".
     */
    @Override
    public void fresh(String ss) {

        commentnum.setText("(" + ss + ")");
        commentnum2.setText("(" + ss + ")");
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Runs alongside the @Subscribe handler. Only code 888 is handled here, refreshing the
        // reward state on the option bar.
        if (eventCenter.getEventCode() == 888) {
            bmovView.setReward();
        }
    }

    /**
     * The fragment's two-int hide callback is accepted and ignored.
     */
    @Override
    public void hide(int i, int i1) {
    }
}
