/*
 * Shows one live class: it loads the live video by the id passed in, builds a four-tab pager
 * (catalog, discussion, class, teacher), and gates content on the pay flag. Server time and the
 * first sub-video's start time give a base offset, and a once-a-second timer adds to it so
 * JudgeVideoPlayStatus can place the live as not started, playing or ended. The timer calls
 * startPlay on the UI thread when the live crosses its start. Buying, either through a result from
 * another screen or through pay2onLine, sets the model's pay flag to "1", broadcasts it and
 * refreshes the overlay and play state.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.classroomlib.ui.adapter.ClassFragmentAdapter;
import com.torsarex.app.classroomlib.ui.fragment.CatalogFragment;
import com.torsarex.app.classroomlib.ui.fragment.ClassFragment;
import com.torsarex.app.classroomlib.ui.fragment.DiscussFragment;
import com.torsarex.app.classroomlib.ui.fragment.TeacherFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LiveClassRoomActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    RelativeLayout tLBelow;
    TextView tvCatalog;
    TextView cursor;
    TextView tvDiscuss;
    TextView tvClass;
    TextView tvTecher;
    CanScrollViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private CatalogFragment catalogFragment;
    private DiscussFragment discussFragment;
    private ClassFragment classFragment;
    private TeacherFragment theacherFragment;
    LinearLayout rootView;
    RelativeLayout needPay;
    ImageView playImg;
    TextView tvPay;
    DialogUtil dialogUtil;
    TitleBarView mTitlebar;


    /**
     * Screen size in pixels, filled in initViewsAndEvents; static, so it keeps the last value set
     * by any instance.
     */
    public static int displayWidth;
    public static int displayheight;
    /**
     * Only 0 or 1 lets updateVideoBtnByPayStatus take its first branch; the shown code never
     * assigns it, so it stays 0.
     */
    private int isOver = 0;

    /**
     * Opens this screen through ARouter; the id goes under "live_id", the same key getBundleExtras
     * reads back.
     */
    public static void actionStart(Context context, String vId) {
        Bundle bundle = new Bundle();
        bundle.putString("live_id", vId);
        ARouter.getInstance().build("/ClassroomLib/LiveClassRoomActivity").with(bundle).navigation();

    }

    /**
     * Request codes matched in onActivityResult; both lead to the same pay handling and differ
     * only in the toast text.
     */
    private static final int CLASS_ROOM_CODE = 10010;
    private static final int CLASS_ROOM_CODE_MONEY = 10011;

    SensorManager sensorManager;

    private int currentTabIndex;//第几个页面
    private int currIndex;//当前页
    public VideoListModel2 videoListBean;

    /**
     * Results of JudgeVideoPlayStatus, used by the timer, the tab handler and
     * RefreshVideoPayStatus.
     */
    public static final int PLAY_TIME_STATUS_END = 3;
    public static final int PLAY_TIME_STATUS_PLAYING = 2;
    public static final int PLAY_TIME_STATUS_NOT_START = 1;

    /**
     * First sub-video of the loaded model, kept by readyVideo for startPlay's URL check.
     */
    public VideoListModel2.VideoSubList videoSubList;

    /**
     * Both offsets are in milliseconds: basicTime is server time minus start time at load, and
     * addTime grows by 1000 on each timer tick, so their sum is the elapsed time since the start.
     */
    Timer timer;
    long addTime = 0;
    long basicTime = 0;
    long totalTime = 0;//视频时间长度（毫秒）

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class_room;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public String videoId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        videoId = (String) extras.getSerializable("live_id");
    }

    @Override
    protected void initViewsAndEvents() {

        // The view lookups below must finish before InitTextBar, which resizes cursor, and before
        // searchLivevideo, whose callbacks use tvPay, needPay and the pager.
        displayWidth = DensityUtils.getDisplayWidth(this);
        displayheight = DensityUtils.getDisplayHeight(this);
        dialogUtil = new DialogUtil(this);
        mTitlebar = (TitleBarView) $(R.id.titlebar);
        tvPay = (TextView) $(R.id.class_room_sign, l);
        mViewPager = (CanScrollViewPager) $(R.id.vp_class_room);
        tvCatalog = (TextView) $(R.id.tv_catalog, l);
        tvDiscuss = (TextView) $(R.id.tv_discuss, l);
        tvClass = (TextView) $(R.id.tv_class, l);
        tvTecher = (TextView) $(R.id.tv_techer, l);
        tLBelow = (RelativeLayout) $(R.id.rl_below);
        cursor = (TextView) $(R.id.cursor);
        rootView = (LinearLayout) $(R.id.class_rootView);
        needPay = (RelativeLayout) $(R.id.rl_needpay);


        mTitlebar.setBackVisibility(View.VISIBLE);
        mTitlebar.setTitleText("直播间");
        mTitlebar.setDivingLineVisibility(View.GONE);

        mTitlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discussion fragment exists only after a successful load, hence the null
                // check before hiding its keyboard.
                if (discussFragment != null) {
                    discussFragment.hideInputKey();
                }
                finish();
            }
        });

        // The overlay starts hidden and is shown by startPlay or updateVideoBtnByPayStatus when
        // the course is not paid; a tap on it only shows a toast.
        needPay.setVisibility(View.GONE);
        needPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToast.showMessage("请先购买课程", 200);
            }
        });
        InitTextBar();
        initVideoView();
        searchLivevideo(videoId);
    }

    /**
     * Fetches the video under a loading dialog; each callback closes it first. On success the
     * pager and pay views are built, and the live timer starts only if a first sub-video exists
     * with both a start time and a URL.
     */
    public void searchLivevideo(String vid) {
        dialogUtil.showLoadingDialog();
        ClassRoomRequestApi.getVideoById(vid, "1", new BaseRequestApi.ResponseMoldel<VideoListModel2>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dialogUtil.closeDialog();
                mToast.showMessage(message.toString(), 1000);
                // A failed load leaves the sign-up view disabled, as there is no model to pay for.
                tvPay.setEnabled(false);
            }

            @Override
            public void onSuccess(VideoListModel2 model) {
                dialogUtil.closeDialog();
                videoListBean = (VideoListModel2) model;
                // The pager must exist before updateVideoBtnByPayStatus and before any tab logic
                // that reaches the fragments.
                InitViewPager();
                updateVideoBtnByPayStatus();
                if (videoListBean.getVideoSubList() != null && videoListBean.getVideoSubList().size() > 0) {
                    final VideoListModel2.VideoSubList videoSubList = videoListBean.getVideoSubList().get(0);
                    // An empty start time is rejected here because readyVideo cuts its first 19
                    // characters and would throw on shorter text.
                    if (TextUtils.isEmpty(videoSubList.getSubstarttime())) {
                        mToast.showMessage("直播未设置开始时间", 1000);
                        return;
                    }

                    if (TextUtils.isEmpty(videoSubList.getUrl())) {
                        mToast.showMessage("直播未设置地址", 1000);
                        return;
                    }
                    readyVideo(videoSubList);
                } else {
                    mToast.showMessage("未找到直播视频", 1000);
                }

            }
        });
    }

    /**
     * Both times are cut to 19 characters to match translateMills' pattern, dropping any trailing
     * part. Example: server time 90 s before the start gives basicTime = -90000; with longtime
     * "45", totalTime = 45*60*1000 = 2700000. The task is created only on the first call; a later
     * call changes the offsets but keeps the running timer and its addTime.
     */
    public void readyVideo(VideoListModel2.VideoSubList videoSubList) {
        this.videoSubList = videoSubList;
        // Without a model this placeholder fails to parse, so translateMills returns 0 for the
        // current time.
        String currentTime = "1";
        if (videoListBean != null) {
            currentTime = videoListBean.getSystemtime().substring(0, 19);
        }
        final String startTime = videoSubList.getSubstarttime().substring(0, 19);
        basicTime = translateMills(currentTime) - translateMills(startTime);
        // longtime is the length in minutes, as the catalog shows it.
        String longtime = videoSubList.getLongtime();
        totalTime = TextUtils.isEmpty(longtime) || !TextUtils.isDigitsOnly(longtime) ? 0 : Long.parseLong(longtime) * 60 * 1000;
        Log.d("sj", "currentTime: " + currentTime);
        Log.d("sj", "startTime: " + startTime);
        Log.d("sj", "basicTime: " + basicTime);
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // Status is read before and after the 1000 ms step so only the tick that
                    // crosses the start fires playback. In the example above, the 90th tick takes
                    // the sum from -1000 to 0, NOT_START to PLAYING.
                    int beforeTimeStatus = JudgeVideoPlayStatus();
                    addTime += 1000;
                    int afterTimeStatus = JudgeVideoPlayStatus();
                    Log.d("sj", "timer beforeTimeStatus:" + beforeTimeStatus + ",afterTimeStatus:" + afterTimeStatus +
                            ",countTime:" + (basicTime + addTime));
                    if (beforeTimeStatus == PLAY_TIME_STATUS_NOT_START && afterTimeStatus == PLAY_TIME_STATUS_PLAYING) {
                        // The task runs on the Timer's own thread, so startPlay, which changes
                        // views and shows toasts, is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startPlay();
                            }
                        });
                    }
                }
            };
            // Starts at once and repeats every 1000 ms, matching the step added to addTime.
            timer.schedule(task, 0, 1000);

        }
    }

    /**
     * An unpaid model shows the pay overlay and stops; a paid one hides it and needs a sub-video
     * URL. With no model loaded, both checks are skipped and control goes straight to
     * startPlayAfter.
     */
    public void startPlay() {
        if (videoListBean != null) {
            if (!videoListBean.getIspay().equals("1")) {
                //没有支付后隐藏播放
                mToast.showMessage("请先购买视频，再进行播放.", 1000);
                needPay.setVisibility(View.VISIBLE);
                return;
            } else {
                needPay.setVisibility(View.GONE);

                if (TextUtils.isEmpty(videoSubList.getUrl())) {
                    mToast.showMessage("视频播放地址为空", 1000);
                    return;
                }
            }
        }

        startPlayAfter();
    }

    /**
     * Returns early when there is no sub-video or no known length; the paid branch that follows
     * does nothing.
     */
    public void startPlayAfter() {
        if (videoListBean != null) {
            if (videoSubList == null || totalTime == 0) {
                return;
            }
            if (videoListBean.getIspay().equals("1")) {

            }
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds. Empty text gives 0, and text that fails to parse also gives 0 after the stack
     * trace is printed, so callers get 0 rather than an exception.
     */
    public long translateMills(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long mills = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            mills = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;

    }

    public int JudgeVideoPlayStatus() {
        // Elapsed time is basicTime + addTime. Below 0 the live has not started, above totalTime
        // it has ended, and 0 through totalTime inclusive counts as playing. A totalTime of 0 is
        // a length not known, so a started live then counts as playing.
        if ((basicTime + addTime) >= 0) {
            if (totalTime != 0 && (basicTime + addTime) > totalTime) {
                return PLAY_TIME_STATUS_END;
            }
            return PLAY_TIME_STATUS_PLAYING;
        }
        return PLAY_TIME_STATUS_NOT_START;
    }


    /**
     * A paid course, or isOver of 0 or 1, hides the overlay and sign-up view and shows the
     * discussion tab at full opacity; otherwise the overlay and sign-up view are shown and the tab
     * is dimmed to half.
     */
    private void updateVideoBtnByPayStatus() {

        if (videoListBean != null) {
            if ("1".equals(videoListBean.getIspay()) || isOver == 1 || isOver == 0) {
                needPay.setVisibility(View.GONE);
                tvDiscuss.setAlpha(1.0f);
                tvPay.setVisibility(View.GONE);
            } else {
                needPay.setVisibility(View.VISIBLE);
                tvDiscuss.setAlpha(0.5f);
                tvPay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the loaded model, or null before searchLivevideo succeeds; fragments can read the
     * video through it.
     */
    public VideoListModel2 getVideoList() {
        if (videoListBean != null) {
            return videoListBean;
        } else {
            return null;
        }
    }

    /**
     * Sizes the tab cursor to a quarter of the screen width, one slot per tab. Example: a
     * 1080-pixel-wide screen gives a 270-pixel cursor.
     */
    public void InitTextBar() {
        Display currDisplay = this.getWindow().getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        currDisplay.getMetrics(metrics);
        int bmpW = metrics.widthPixels / 4; //每个标签的宽度

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        lp.width = bmpW;
        cursor.setLayoutParams(lp);
    }


    /**
     * Rebuilt on each successful load. The list order fixes the tab positions used in
     * onPageSelected: 0 catalog, 1 discussion, 2 class, 3 teacher.
     */
    public void InitViewPager() {
        fragmentList = new ArrayList<Fragment>();
        catalogFragment = new CatalogFragment();
        discussFragment = new DiscussFragment();
        classFragment = new ClassFragment();
        theacherFragment = new TeacherFragment();
        fragmentList.add(catalogFragment);
        fragmentList.add(discussFragment);
        fragmentList.add(classFragment);
        fragmentList.add(theacherFragment);
        // 给ViewPager设置适配器
        mViewPager.setAdapter(new ClassFragmentAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);// 设置当前页面为第0页
        // A limit of 4 with only four pages keeps every fragment alive, so the fields above keep
        // pointing at live fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCanScroll(false);
        mViewPager.setOnPageChangeListener(onPageChangeListener);// 页面变化时的监听器
    }


    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
        }

        // Moves the cursor left margin by whole cursor widths plus the drag fraction. Example:
        // currIndex 1, same position, offset 0.5, width 270 gives 1*270 + 0.5*270 = 405. The
        // branch for a lower position places it one width back and then adds the offset.
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            // 取得该控件的布局参数
            if (currIndex == position) {
                lp.leftMargin = (int) (currIndex * cursor.getWidth() + positionOffset * cursor.getWidth());
            } else if (currIndex > position) {
                lp.leftMargin = (int) (currIndex * cursor.getWidth() - (1 - positionOffset) * cursor.getWidth());
            }
            cursor.setLayoutParams(lp);

        }

        // Each tab selection hides the keyboard and passes the pay flag on to that tab's fragment.
        // On tabs 0, 2 and 3 the sign-up view is shown when unpaid and the live has not ended;
        // this handler never hides it again.
        public void onPageSelected(int position) {
            currentTabIndex = position;
            if (videoListBean != null) {
                boolean isPay = videoListBean.getIspay().equals("1");
                hideInputKey();
                switch (position) {
                    case 0:
                        if (!isPay && JudgeVideoPlayStatus() != PLAY_TIME_STATUS_END) {
                            tvPay.setVisibility(View.VISIBLE);
                        }
                        catalogFragment.setCanChoicePlay(isPay);
                        break;
                    case 1:
                        //显示空提示框
                        discussFragment.showEmptyView(!isPay);
                        // The discussion fragment is told whether the live has ended, judged from
                        // the current timer offsets.
                        discussFragment.setTextChange(JudgeVideoPlayStatus() == PLAY_TIME_STATUS_END ? true : false);
                        break;
                    case 2:
                        if (!isPay && JudgeVideoPlayStatus() != PLAY_TIME_STATUS_END) {
                            tvPay.setVisibility(View.VISIBLE);
                        }
                        classFragment.setCanVisiblity(isPay);
                        break;
                    case 3:
                        if (!isPay && JudgeVideoPlayStatus() != PLAY_TIME_STATUS_END) {
                            tvPay.setVisibility(View.VISIBLE);
                        }
                        theacherFragment.setCanVisiblity(isPay);
                    default:
                        break;
                }
            }
        }
    };

	/*
	 * OnClickListener on view's.
	 */

    View.OnClickListener l = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides the discussion keyboard and re-checks play state each time the screen returns. Before
     * the first load totalTime is 0, so RefreshVideoPayStatus does nothing then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (discussFragment != null) {
            discussFragment.hideInputKey();
        }
        RefreshVideoPayStatus();

    }

    /**
     * Requires a known length and a non-zero base offset, so it does nothing before readyVideo, or
     * when server and start times match or both failed to parse. Not started or ended shows a
     * toast; playing starts playback only when the flag is "1".
     */
    public void RefreshVideoPayStatus() {
        if (totalTime != 0 && basicTime != 0) {
            int status = JudgeVideoPlayStatus();
            switch (status) {
                case PLAY_TIME_STATUS_NOT_START:
                    mToast.showMessage("直播尚未开始，请耐心等待", 1000);
                    break;
                case PLAY_TIME_STATUS_PLAYING:
                    if (videoListBean != null) {
                        if (videoListBean.getIspay().equals("1")) {
                            startPlay();
                        }
                    }
                    break;
                case PLAY_TIME_STATUS_END:
                    mToast.showMessage("直播已结束", 1000);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The back key hides the discussion keyboard first, then goes through normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (discussFragment != null) {
                discussFragment.hideInputKey();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DiscussFragment.PHOTO_CODE && discussFragment != null) {
            // the discussion's picker is started from this activity: its pictures go on to the discussion
            discussFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Both codes read the boolean "payfor"; true marks the model paid and runs
        // setAfterBuyScreen, false marks it unpaid. A null result intent changes nothing.
        if (requestCode == CLASS_ROOM_CODE) {
            if (data != null) {
                boolean payfor = data.getBooleanExtra("payfor", false);
                if (payfor) {
                    mToast.showMessage("已报名", 200);
                    if (videoListBean != null) {
                        videoListBean.setIspay("1");
                    }
                    setAfterBuyScreen();
                } else {
                    if (videoListBean != null) {
                        videoListBean.setIspay("0");
                    }
                }
            }

        } else if (requestCode == CLASS_ROOM_CODE_MONEY) {
            if (data != null) {
                boolean payfor = data.getBooleanExtra("payfor", false);
                if (payfor) {
                    mToast.showMessage("报名成功", 200);
                    if (videoListBean != null) {
                        videoListBean.setIspay("1");
                    }
                    setAfterBuyScreen();
                } else {
                    if (videoListBean != null) {
                        videoListBean.setIspay("0");
                    }
                }
            }
        }

    }

    /**
     * Broadcasts the "action_add_pay" action, then refreshes the overlay and sign-up view from the
     * current pay flag, so callers must set that flag first.
     */
    public void setAfterBuyScreen() {
        Intent paySuccessIntent = new Intent();
        paySuccessIntent.setAction("action_add_pay");
        sendBroadcast(paySuccessIntent);
        updateVideoBtnByPayStatus();
    }

    /**
     * Sends the pay request for the loaded video with the chosen pay type. On success the flag is
     * set to "1" before RefreshVideoPayStatus, since startPlay checks it; a failure sets it to
     * "0". The token-fail path opens its own dialog without closing the loading one.
     */
    public void pay2onLine(String paytypeid) {
        mDialog.showLoadingDialog();

        ClassRoomRequestApi.addUserPay(videoListBean.getId(), "0", "1", paytypeid, null, new BaseRequestApi.ResponseMoldel<ResultStatus>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();
                Toast.makeText(LiveClassRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                if (videoListBean != null) {
                    videoListBean.setIspay("0");
                }

            }

            @Override
            public void onSuccess(ResultStatus model) {
                mDialog.closeDialog();
                Toast.makeText(LiveClassRoomActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                if (videoListBean != null) {
                    videoListBean.setIspay("1");
                }
                RefreshVideoPayStatus();
                setAfterBuyScreen();
            }
        });
    }

    /*************************************** 表情布局 ***************************************/


    @Override
    public void onEmojiconBackspaceClicked(View view) {

        // Both emoji callbacks forward to the discussion fragment, which exists only once
        // InitViewPager has run after a successful load.
        discussFragment.delEmojiText();

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {

        discussFragment.setEmojiText(emojicon);

    }

    private void initVideoView() {
    }


    /**
     * Sets or clears the fullscreen and no-limits window flags as a pair, so the two stay in step
     * in either direction.
     */
    protected void StatusBarfullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags = (lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its background ticks, so startPlay is not posted to a
        // destroyed screen; clearing the field lets a later readyVideo create a new one.
        super.onDestroy();
        hideInputKey();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Uses the pager's window token, so whichever field has focus in this window loses its soft
     * keyboard.
     */
    public void hideInputKey() {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
    }

}
