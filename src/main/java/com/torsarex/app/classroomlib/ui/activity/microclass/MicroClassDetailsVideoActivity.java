/*
 * Shows the detail screen for one micro-class video course. The screen has a three-page pager
 * (course, video list, Q&A), a comment box, and a bar of collect, like, reward and share counters.
 * On startup it loads the comment list first and stores its total, then loads the course detail,
 * which builds the tabs and fragments and fills the counters. Collect and like toggles change the
 * held MicroClassDetailsModel and the counters only after the server call succeeds. Reward and
 * share counts are instead raised from the number currently displayed. Sharing goes through
 * ShareSDK's OnekeyShare after the share picture has been fetched and saved to the image cache,
 * and results come back through MyCallBack on the UI handler.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassDetailViewPagerAdapter;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailDisscussFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassDetailsCourseFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassDetailsVideoListFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.classroomlib.ui.view.PointImageView;
import com.torsarex.app.classroomlib.utils.MediaUtils;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements three listener interfaces; their callbacks appear below as onCourseCatalogItemClick,
 * onCourseItemClick and onFristFragmentCourseItemClick, and they let the pager's fragments push
 * counts and purchase requests back up to this screen.
 */
public class MicroClassDetailsVideoActivity extends BaseActivity implements CourseDetailDisscussFragment.CourseDetailListener, DelegateCourseDetailListener, MicroClassDetailsCourseFragment.FristFragmentCourseDetailListener {
    /**
     * Tab labels, rebuilt in inItView and onCourseItemClick with the catalog and Q&A counts
     * embedded, so they must stay in page order: course, catalog, Q&A.
     */
    private String[] tabs;
    private CanScrollViewPager micro_class_details_view_pager;
    private IndicatorViewPager micro_class_details_indicatorViewPager;
    private ScrollIndicatorView micro_class_details_tab_layout;
    /**
     * Created anew by every inItView call; onCourseItemClick and CommitToServer use whichever
     * instance was built last.
     */
    private MicroClassDetailViewPagerAdapter mineCourseViewPagerAdapter;
    /**
     * Switches between states by number: 3 while the first load runs, 0 once the comment list has
     * loaded, 1 (the view holding the retry button) after a request fails.
     */
    private MultiStateView micro_class_msv_wrap;
    /**
     * Always holds the course fragment, the video list fragment and the discussion fragment in
     * that order once inItView has run; code elsewhere reaches the discussion fragment by index 2.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Course id delivered through the router under the key "id"; every request, analytics map and
     * comment post on this screen uses it.
     */
    private String courseId;
    /**
     * Stays null until the detail request succeeds. The collect and like handlers return early
     * while it is null, and the toggle callbacks change its flag and count in place.
     */
    private MicroClassDetailsModel microClassDetailsModel;
    private EmojiconEditText txtCourseDetailComment;
    private RelativeLayout llRoot;
    private TextView txtSend;
    /**
     * Counter labels; a zero count hides the label, and the reward and share labels' text is read
     * back as the current count when those are incremented.
     */
    private TextView tv_zan_num, tv_shang_num, tv_share_num, tv_collect_num;

    String shareContent = "欢迎下载“好医工”APP——“微课堂”模块进行查看相关视频。如已下载“好医工”APP，请直接从手机打开APP查看视频";
    private PointImageView piv_collect, piv_zan, piv_share, piv_shang;
    public UserInfoModel userinfo;
    /**
     * Set once the comment box first gains focus and never cleared; until then the global layout
     * listener ignores layout passes, so the bottom bar is not switched before the user has
     * touched the box.
     */
    private boolean keyBoradInit = false;
    DialogUtil dialogUtil;
    private ImageView iv_payer_view;
    private RelativeLayout micro_class_details_rl_collect;
    private RelativeLayout micro_class_details_rl_zan;
    private RelativeLayout micro_class_details_rl_shang;
    private RelativeLayout micro_class_details_rl_share;
    /**
     * contNum is the number of sub-videos in the loaded detail, contNum1 the Q&A total from the
     * comment list request; both are embedded in the tab labels.
     */
    public int contNum=0,contNum1=0;
    /**
     * Set in inItView to "0" for the user's own course, otherwise to the course's trade type as a
     * string.
     */
    private String tradeType ="";
    /**
     * Starts true and becomes false after a purchase returns result code 200 in onActivityResult.
     */
    private   boolean tradeTypes=true;
    private LinearLayout ll_sujian;
    /**
     * Pay flag copied from the course each time inItView runs.
     */
    private int ispay;
    /**
     * Lets loadData show the loading state only on its first call; later reloads (retry, event
     * 100) keep whatever state is showing until the response arrives.
     */
    private  boolean isloadeddetail=false;
    private RelativeLayout rl_ad;
    private ImageView iv_banner_close_wkt;
    private CommonBannerView wktBannerPager;
    /**
     * One shared Handler.Callback that receives every share result posted through UIHandler by
     * openShareDialog.
     */
    private MyCallBack myCallBack = new MyCallBack();
    /**
     * Kept so that inItView can remove the previous listener before adding a new one. inItView
     * runs again on every detail reload and would otherwise stack listeners, sending each page
     * analytics event several times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Opens this screen through ARouter with the course id as a CharSequence under "id", the key
     * getBundleExtras reads back into courseId.
     */
    public static void actionStart(Context mContext,String id) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassDetailsVideoActivity")
                .withCharSequence("id",id)
                .navigation();
    }
        /**
         * Receives EventCenter posts on the main thread; only event code 9003 acts, reporting a
         * share through AnalysisAgent for the video id held in HaveAChatActivity.sharevideoId.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        if(eventCenter.getEventCode()==9003){
            AnalysisAgent.onShare("4",HaveAChatActivity.sharevideoId,"6");
        }

    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        courseId = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_vodeo_details;
    }

    /**
     * The order matters. findById must run first because every later step touches its views.
     * loadData(1) starts the comment-then-detail chain. setFragmentData creates fragmentList,
     * which inItView clears and refills when the detail response arrives.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        findById();
        loadData(1);
        dialogUtil = new DialogUtil(this);
        setFragmentData();
        // Stores the system screen brightness read by getCurrentBrightValue in
        // mCurrentBrightValue.
        mCurrentBrightValue = getCurrentBrightValue();
        micro_class_details_rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the detail has loaded, because the toggle needs the current
                // favourite flag and count.
                if (microClassDetailsModel == null) return;
                // Sends the current favourite flag with the course id; the icon and count change
                // only in the success callback of generaladdFavorite.
                generaladdFavorite(courseId, 4, microClassDetailsModel.getIsFavorite(),true);
            }
        });
        micro_class_details_rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (microClassDetailsModel == null) return;
                generaladdOrDeleteDianzan(courseId, 4, microClassDetailsModel.getIsDianzan(),true);
            }
        });
        micro_class_details_rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share analytics are sent before the null check below, so a tap before the detail
                // loads is still counted but opens nothing.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                HashMap<String, Object> map = new HashMap<>();
                if (userInfo != null) {
                    map.put("uid", userInfo.getId());
                }else {
                    map.put("uid", "");
                }
                map.put("videosid",courseId);
                MobclickHelper.onEventObject(mContext, "wlt_videos_press_share", map);

                if (microClassDetailsModel == null) return;
                // Hands ShareDetailsActivity the share link, built from the H5 share base, then
                // microClass/videoPlay.html?id= and the video id; for example, id 57 ends the link
                // with videoPlay.html?id=57.
                ShareDetailsActivity.actionStart(mContext, microClassDetailsModel.getId() + "", "2", "4", BaseRequestConst.BASE_SERVER_H5_SHARE + "microClass/videoPlay.html?id=" + microClassDetailsModel.getId());
            }
        });
        micro_class_details_rl_shang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewarding needs a logged-in user: without one, the login screen opens with a
                // toast, and otherwise RewardActivity starts for this course with the values 4 and
                // "AREWARD" passed through as given.
                if(UserPreferences.getUserInfo()==null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可打赏", Toast.LENGTH_SHORT).show();
                }else {
                    RewardActivity.actionStart(MicroClassDetailsVideoActivity.this, 4, courseId,"AREWARD");
                }
            }
        });
        // Page-view analytics for this screen, sent once per creation; the uid is an empty string
        // when nobody is logged in.
        HashMap<String, Object> map = new HashMap<>();
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            map.put("uid", userInfo.getId());
        }else {
            map.put("uid","");
        }
        map.put("videosid",courseId);
        MobclickHelper.onEventObject(mContext,"wkt_videos_details",map);
        // Banner ads load on their own, apart from the detail chain; the ad area is shown or
        // hidden only when this request succeeds.
        loadBannerData(courseId);

    }
    /**
     * The flag picks only the icon: 0 picks mirco_calss_collect_zan_nor, and any other value picks
     * mirco_calss_collect_zan. In both branches a zero count hides the number and any other count
     * is shown as text, so (1, 3) shows the second icon with "3".
     */
    private void setCollectData(int flatCollect, int CollectNum) {
        if (flatCollect==0){
            piv_collect.setImageResource(R.drawable.mirco_calss_collect_zan_nor);
            if (CollectNum==0){
                tv_collect_num.setVisibility(View.GONE);
            }else {
                tv_collect_num.setVisibility(View.VISIBLE);
                tv_collect_num.setText(CollectNum+"");
            }
        }else {
            piv_collect.setImageResource(R.drawable.mirco_calss_collect_zan);
            if (CollectNum==0){
                tv_collect_num.setVisibility(View.GONE);
            }else {
                tv_collect_num.setVisibility(View.VISIBLE);
                tv_collect_num.setText(CollectNum+"");
            }
        }

    }
    /**
     * Same pattern as setCollectData for likes: flag 0 selects mirco_calss_big_zan_nor, any other
     * flag mirco_calss_big_zan, and a zero count hides tv_zan_num while any other count is shown
     * as text.
     */
    private void setZanData(int flatZan, int zanNum) {
        if (flatZan==0){
            piv_zan.setImageResource(R.drawable.mirco_calss_big_zan_nor);
            if (zanNum==0){
                tv_zan_num.setVisibility(View.GONE);
            }else {
                tv_zan_num.setVisibility(View.VISIBLE);
                tv_zan_num.setText(zanNum+"");
            }
        }else {
            piv_zan.setImageResource(R.drawable.mirco_calss_big_zan);
            if (zanNum==0){
                tv_zan_num.setVisibility(View.GONE);
            }else {
                tv_zan_num.setVisibility(View.VISIBLE);
                tv_zan_num.setText(zanNum+"");
            }
        }

    }
    /**
     * A zero share count hides the label but leaves its previous text. MyCallBack reads this text
     * back when a share succeeds, so after load the label holds the only copy of the share count.
     */
    private void setShareData( int shareNum) {
        if (shareNum==0){
            tv_share_num.setVisibility(View.GONE);
        }else {
            tv_share_num.setVisibility(View.VISIBLE);
            tv_share_num.setText(shareNum+"");
        }
    }
    /**
     * Hides the reward label at zero and otherwise shows the count; onEventComming later parses
     * this label's text to increment it, treating empty text as zero.
     */
    private void setShangData( int shangNum) {
        Log.e("tag","dfsa3"+shangNum);
        if (shangNum==0){
            tv_shang_num.setVisibility(View.GONE);
        }else {
            tv_shang_num.setVisibility(View.VISIBLE);
            tv_shang_num.setText(shangNum+"");
        }
    }


    private List<VideoijkBean> videoList;
    /**
     * Builds the empty fragment list that inItView fills, and wires the retry button and the
     * comment box's focus, layout and text listeners.
     */
    private void setFragmentData() {
        fragmentList = new ArrayList<>();
        // The view for state 1 holds the retry button; both request failures switch to that state,
        // and retry restarts the whole chain from the comment list with page 1.
        micro_class_msv_wrap.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1);
            }
        });
        txtCourseDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoradInit = true;
                }
            }
        });
        // Runs on every layout pass of the root. Watching the window shrink and grow here is how
        // the screen notices the soft keyboard opening or closing.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (keyBoradInit) {
                    // Keyboard up: jump to the Q&A page (index 2) and swap the counter bar
                    // ll_sujian for the send button.
                    if (isKeyboardShown(txtCourseDetailComment.getRootView())) {
                        micro_class_details_view_pager.setCurrentItem(2);
                        ll_sujian.setVisibility(View.GONE);
                        txtSend.setVisibility(View.VISIBLE);
                    }else {
                        // Keyboard down with a draft: the send button stays showing so the text
                        // can still be sent; only an empty box brings the counter bar back.
                        if (txtCourseDetailComment.getText().length()>0){

                        }else {
                            ll_sujian.setVisibility(View.VISIBLE);
                            txtSend.setVisibility(View.GONE);
                        }

                    }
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
            public void afterTextChanged(Editable s) {
                // While the box has text, every edit installs a fresh NoDoubleClickListener on the
                // send button and sets the dark text colour. When the box empties, the listener is
                // removed and the hint colour returns, so the button is inert with no text.
                if (txtCourseDetailComment.getText().length()>0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Login is checked at tap time rather than while typing, so a
                            // logged-out user can write a comment and is sent to log in only on
                            // send.
                            if(UserPreferences.getUserInfo()==null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可评论", Toast.LENGTH_SHORT).show();
                            }else {
                                HashMap<String, Object> map = new HashMap<>();
                                UserInfoModel userInfo = UserPreferences.getUserInfo();
                                if (userInfo != null) {
                                    map.put("uid", userInfo.getId());
                                } else {
                                    map.put("uid", "");
                                }
                                map.put("videosid", courseId);
                                MobclickHelper.onEventObject(mContext, "wlt_videos_qa_sent", map);
                                // Reports the send event, then posts the trimmed text for this
                                // course.
                                CommitToServer(courseId, txtCourseDetailComment.getText().toString().trim());
                            }
                        }
                    });
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
                }else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_hint_color));
                }
            }
        });

    }

    /**
     * Looks up the views with $ and wires the simple click handlers: closing the ad, the assistant
     * link and the login overlay on the player.
     */
    private void findById() {
        micro_class_details_view_pager = (CanScrollViewPager) $(R.id.micro_class_details_view_pager);
        micro_class_details_tab_layout = (ScrollIndicatorView) $(R.id.micro_class_details_tab_layout);
        micro_class_msv_wrap = (MultiStateView) $(R.id.micro_class_msv_wrap);
        piv_collect = (PointImageView) $(R.id.piv_collect);
        txtCourseDetailComment = (EmojiconEditText) $(R.id.txt_micro_class_course_detail_comment);
        llRoot = (RelativeLayout) $(R.id.ll_micro_class_root);
        txtSend = (TextView) $(R.id.txt_micro_class_send);
        iv_payer_view = (ImageView) $(R.id.iv_payer_view);
        ll_sujian = (LinearLayout) $(R.id.ll_sujian);

        piv_zan = (PointImageView) $(R.id.piv_zan);
        tv_zan_num = (TextView) $(R.id.tv_zan_num);
        tv_shang_num = (TextView) $(R.id.tv_shang_num);
        tv_share_num = (TextView) $(R.id.tv_share_num);
        tv_collect_num = (TextView) $(R.id.tv_collect_num);
        piv_share = (PointImageView) $(R.id.piv_share);
        piv_shang = (PointImageView) $(R.id.piv_shang);

        micro_class_details_rl_collect = (RelativeLayout) $(R.id.micro_class_details_rl_collect);
        micro_class_details_rl_zan = (RelativeLayout) $(R.id.micro_class_details_rl_zan);
        micro_class_details_rl_shang = (RelativeLayout) $(R.id.micro_class_details_rl_shang);
        micro_class_details_rl_share = (RelativeLayout) $(R.id.micro_class_details_rl_share);

        iv_banner_close_wkt = (ImageView) $(R.id.iv_banner_close_wkt);
        rl_ad = (RelativeLayout) $(R.id.rl_ad);
        // Closing hides the ad area for this screen instance only; loadBannerData is called once,
        // so the ad does not come back until the screen is recreated.
        iv_banner_close_wkt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rl_ad.setVisibility(View.GONE);
            }
        });
        wktBannerPager = (CommonBannerView) $(R.id.wkt_banner_pager);
        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });
        // Acts only when userinfo is null: it shows a message and opens the login screen. onResume
        // reads the user again and hides this overlay after login.
        iv_payer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfo==null){
                    mToast.showMessage("请先登录再观看", 1000);
                    LoginActivity.actionStart(mContext);
                }
            }
        });
    }
    /**
     * Fetches the course detail. inItView receives the response before the field is assigned, so
     * inside it only the passed object is used, and the four counters are then filled from the
     * same object. It runs after the comment list loads and again after a successful purchase.
     */
    private void loadDataModel(String id) {

        ClassRoomRequestApi.getVideoById_v31(id, new BaseRequestApi.ResponseMoldel<MicroClassDetailsModel>() {
            @Override
            public void onSuccess(MicroClassDetailsModel mic) {
                inItView(mic);
                microClassDetailsModel = mic;
                setZanData(microClassDetailsModel.getIsDianzan(), microClassDetailsModel.getAmount());
                setCollectData(microClassDetailsModel.getIsFavorite(), microClassDetailsModel.getFavoriteNum());
                setShareData(microClassDetailsModel.getShareNum());
                setShangData(microClassDetailsModel.getRewardNum());
            }
            @Override
            public void onFailure(int code, String msg) {
                // A failed detail request shows the retry state even though loadData has already
                // switched to state 0; a token failure leaves the screen as it is.
                micro_class_msv_wrap.setViewState(1);
            }
            @Override
            public void onTokenFail() {

            }
        });

    }
    /**
     * Rebuilds the pager from scratch: trade type, pay flag, catalog count, the three fragments,
     * the tab labels, the indicator and both page listeners. Nothing in the pager is set up unless
     * the course and its isMyIssue value are present.
     */
    private void inItView(MicroClassDetailsModel mic) {
        if (mic.getCourse() != null && !TextUtils.isEmpty(mic.getCourse().getIsMyIssue())) {
            // isMyIssue "1" marks the viewer's own course, per the comment on this line; that
            // forces tradeType "0", while any other value copies the course's trade type.
            if (mic.getCourse().getIsMyIssue().equals("1")) {//是否是自己的视频  1是自己的 0是别人的
                tradeType = "0";
            }else {
                tradeType = (mic.getCourse().getTradeType()+"");
            }
            ispay = mic.getCourse().getIspay();
            // Sub-video count for the catalog tab label; for example, 5 sub-videos give the label
            // 目录(5).
            contNum = mic.getVideoSubList().size();
            // Cleared first so that a reload replaces the three fragments instead of adding more
            // after them; page index 2 stays the discussion fragment, which CommitToServer casts
            // by that index.
            fragmentList.clear();
            fragmentList.add(MicroClassDetailsCourseFragment.newInstance(mic.getCourse()));
            fragmentList.add(MicroClassDetailsVideoListFragment.newInstance(mic.getVideoSubList(),""));
            fragmentList.add(CourseDetailDisscussFragment.newInstance(courseId));
            // The Q&A count comes from contNum1, which loadData stores before it calls
            // loadDataModel; with 12 comments the third label reads 问答(12).
            tabs = new String[]{"课程", "目录(" + contNum + ")", "问答("+contNum1 +")"};
            mineCourseViewPagerAdapter = new MicroClassDetailViewPagerAdapter(mContext, getSupportFragmentManager(), fragmentList, tabs);

            // Selected and unselected tab colours with the same 16 size, plus a 30dp-wide,
            // 2dp-high bar under the current tab.
            micro_class_details_tab_layout.setOnTransitionListener(
                    new OnTransitionTextListener().setColor(0xff019ddd, 0xff666666).setSize(16, 16));
            ColorBar mColorBar = new ColorBar(this, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));
            mColorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
            micro_class_details_tab_layout.setScrollBar(mColorBar);
            // With three pages, a limit of 2 keeps all of them alive, so the discussion fragment
            // survives a swipe to page 0 and can still be refreshed.
            micro_class_details_view_pager.setOffscreenPageLimit(2);
            micro_class_details_indicatorViewPager = new IndicatorViewPager(micro_class_details_tab_layout, micro_class_details_view_pager);
            micro_class_details_indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
            micro_class_details_indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preItem, int currentItem) {
                    // Any page other than Q&A hides the soft keyboard, so the comment box's
                    // keyboard does not stay open over the course or catalog pages.
                    if (currentItem != 2) {
                        // 隐藏输入法
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtCourseDetailComment.getWindowToken(), 0);
                    }

                }
            });
            mic.getVideoSubList().size();
            // Removes the listener added by an earlier inItView call; see the pageChangeListener
            // field.
            if (pageChangeListener != null) {
                micro_class_details_view_pager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting page 1 or page 2 reports its own analytics event; page 0 reports
                    // nothing.
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    if (position==1) {
                        HashMap<String, Object> map = new HashMap<>();
                        if (userInfo != null) {
                            map.put("uid", userInfo.getId());
                        }else {
                            map.put("uid", "");
                        }
                        map.put("videosid",courseId);
                        MobclickHelper.onEventObject(mContext, "wlt_video_list", map);
                    }else if (position==2){
                        HashMap<String, Object> map = new HashMap<>();
                        if (userInfo != null) {
                            map.put("uid", userInfo.getId());
                        }else {
                            map.put("uid", "");
                        }
                        map.put("videosid",courseId);
                        MobclickHelper.onEventObject(mContext, "wlt_videos_qa", map);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            micro_class_details_view_pager.addOnPageChangeListener(pageChangeListener);


        }
    }

    /**
     * API 12 to 18 get only the hide-navigation flag. API 19 and above get stable, fullscreen,
     * immersive layout flags with the navigation hidden and a translucent navigation bar. API 11
     * and below are left untouched.
     */
    protected void hideBottomUIMenu(){
        if(Build.VERSION.SDK_INT>11&&Build.VERSION.SDK_INT<19){
            View v=this.getWindow().getDecorView();
            //隐藏底部导航按钮
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }else if (Build.VERSION.SDK_INT>=19) {  //for new android version say 4.4 + hide toolbar ...
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    /**
     * Shows a loading dialog and URL-encodes the text as UTF-8; if encoding throws, the raw text
     * is sent. It then posts the text with the fixed arguments "1", "" and "", and every callback
     * closes the dialog.
     */
    public void CommitToServer(String mCourseId, String content) {
        dialogUtil.showLoadingDialog();
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonRequestApi.addModelComments(mCourseId ,"1",content,"","", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object bean) {
                dialogUtil.closeDialog();
                // Clearing the box triggers afterTextChanged, which detaches the send listener and
                // greys the button again.
                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功",1000);
                // Only when all three fragments exist: show the Q&A page, ask the discussion
                // fragment to reload and scroll to the top, and refresh the adapter.
                if (fragmentList != null && fragmentList.size() >= 3) {
                    micro_class_details_view_pager.setCurrentItem(2);
                    ((CourseDetailDisscussFragment) fragmentList.get(2)).refreshDataScrollToTopView();
                    mineCourseViewPagerAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                dialogUtil.closeDialog();
                // The server's message is shown as is; the text stays in the box so it can be sent
                // again.
                mToast.showMessage(msg, 1000);
            }
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
            }
        });
    }
    /**
     * Compares the root view's bottom with the bottom of the visible window frame, which the soft
     * keyboard shrinks. For example, a bottom of 1920 with a visible bottom of 1100 gives 820 px,
     * more than 128 dp at density 3 (384 px), so the keyboard counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > DensityUtils.dip2px(this, SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD);
    }

    @Override
    public void onCourseCatalogItemClick(int contNum) {

    }

    /**
     * Rebuilds the labels with the current catalog count and the passed Q&A count; for example, 5
     * and 13 give 目录(5) and 问答(13). The parameter hides the field contNum1, which keeps its
     * earlier value. Both upData and setTabNames receive the same array, and the adapter must
     * already exist from inItView.
     */
    @Override
    public void onCourseItemClick(int contNum1) {
        tabs = new String[]{"课程", "目录(" + contNum + ")", "问答("+contNum1 +")"};
        mineCourseViewPagerAdapter.upData(tabs);
        mineCourseViewPagerAdapter.setTabNames(tabs);
    }

    /**
     * First step of the load chain: fetches comment list page start with type "2", stores its
     * total, then requests the detail. The loading state is shown only on the first call.
     */
    private void loadData(int start) {
        if (!isloadeddetail) {
            // 加载中
            micro_class_msv_wrap.setViewState(3);
            isloadeddetail=true;
        }
        ClassRoomRequestApi.getWktCommentList(courseId, start,"2",new BaseRequestApi.ResponseMoldel<WktDiscussModel>() {
            @Override
            public void onSuccess(WktDiscussModel wktDetailModel) {
                // Stored before the detail request so that inItView's third tab label already
                // holds the comment total.
                contNum1=wktDetailModel.getAmount();
                loadDataModel(courseId);
                // Set as soon as the comment list succeeds, while the detail request is still
                // pending; a later detail failure switches to state 1.
                micro_class_msv_wrap.setViewState(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                micro_class_msv_wrap.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    //保存视频播放记录
    private void saveVideoWatchRecord(MicroClassDetailsModel microClassDetailsModel, int itemnum, int currentDuration, int timeStr) {
        // Does nothing without a model or with an empty sub-video list; itemnum must be a valid
        // index into that list. It sends the sub-video id, the current position and the time value
        // as strings and ignores every result.
        if (microClassDetailsModel != null && microClassDetailsModel.getVideoSubList().size() > 0) {
            ClassRoomRequestApi.saveWatchRecord(microClassDetailsModel.getVideoSubList().get(itemnum).getId() + "", currentDuration + "", timeStr + "", new BaseRequestApi.ResponseMoldel<Object>() {
                @Override
                public void onSuccess(Object bean) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: muteAudioFocus gets true when the screen pauses and false when it
        // resumes.
        MediaUtils.muteAudioFocus(mContext, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaUtils.muteAudioFocus(mContext, false);
        // Read again on every resume, so coming back from LoginActivity hides the overlay and the
        // click handler on it sees the new user.
        userinfo = UserPreferences.getUserInfo();
        if (userinfo==null){
            iv_payer_view.setVisibility(View.VISIBLE);
        }else {
            iv_payer_view.setVisibility(View.GONE);
        }
    }


    /**
     * Forwards the purchase details from the course fragment to UnifiedOrderPaymentActivity under
     * request code 11001, which onActivityResult answers. The purchase analytics read the user id
     * directly.
     */
    @Override
    public void onFristFragmentCourseItemClick(String cId, String cTitle, String pric, String imgUrl, String oldPrice, String tSection, String dDetails,String path) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userInfo.getId());
        map.put("videosid", cId);
        MobclickHelper.onEventObject(mContext, "wlt_video_pay", map);
        UnifiedOrderPaymentActivity.actionStart(this, "1", cId, cTitle, pric, imgUrl, oldPrice, tSection, dDetails, COURSE_DETAIL_VIDEO_PURCHASE,path);
    }

    /**
     * Request code for the video purchase started in onFristFragmentCourseItemClick and checked in
     * onActivityResult.
     */
    private static final int COURSE_DETAIL_VIDEO_PURCHASE = 11001;
    private static final int COURSE_DETAIL_SHNG_PURCHASE = 11002;
    private String mCurrentVideoId;
    private int mCurrentBrightValue;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for the purchase request counts: the detail reloads, rebuilding the
        // pager and counters, tradeTypes becomes false and a pay-success event is logged.
        if (requestCode == COURSE_DETAIL_VIDEO_PURCHASE && resultCode == 200) {
            loadDataModel(courseId);
            tradeTypes=false;
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", userInfo.getId());
            map.put("videosid", courseId);
            MobclickHelper.onEventObject(mContext, "wlt_video_pay_success", map);
        }
    }

    /**
     * A logged-out user is sent to log in and nothing is requested. A logged-in user's tap is
     * logged, and the current like flag is sent so the server can toggle it; the local model
     * changes only in onSuccess.
     */
    private void generaladdOrDeleteDianzan(String courseId, int typeTemp, int isDianzan,boolean is) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();

        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", userInfo.getId());
            map.put("videosid", courseId);
            MobclickHelper.onEventObject(mContext, "wlt_videos_press_like", map);
        }

        ClassRoomRequestApi.generaladdOrDeleteDianzan(courseId, typeTemp, isDianzan,new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Worked example: with isDianzan 0 and amount 7, this shows the second icon with
                // 8, then stores amount 8 and flag 1. The amount is written before the flag
                // because both expressions read the old flag; flipping the flag first would
                // reverse the change.
                setZanData(microClassDetailsModel.getIsDianzan() == 0 ? 1 : 0,microClassDetailsModel.getIsDianzan() == 0 ? microClassDetailsModel.getAmount() + 1 : microClassDetailsModel.getAmount() - 1);
                microClassDetailsModel.setAmount(microClassDetailsModel.getIsDianzan() == 0 ? microClassDetailsModel.getAmount() + 1 : microClassDetailsModel.getAmount() - 1);
                microClassDetailsModel.setIsDianzan(microClassDetailsModel.getIsDianzan() == 0 ? 1 : 0);

                // Posts a MicroClassHomeFragment.MicroEvents on EventBus with the course id, the
                // course's watch amount as num and type "1", for listeners elsewhere.
                MicroClassHomeFragment.MicroEvents microEvents = new MicroClassHomeFragment.MicroEvents();
                microEvents.id = courseId;
                microEvents.num = microClassDetailsModel.getCourse().getWatchAmount() + "";
                microEvents.type = "1";
                EventBus.getDefault().post(microEvents);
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
     * Same flow as generaladdOrDeleteDianzan for favourites: login check and analytics, then the
     * current flag goes to the server and the local model flips only on success.
     */
    private void generaladdFavorite(String courseId, int typeTemp, int isFavorite,boolean is) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可收藏", Toast.LENGTH_SHORT).show();
            return;
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", userInfo.getId());
            map.put("videosid", courseId);
            MobclickHelper.onEventObject(mContext, "wlt_videos_press_collection", map);
        }


        ClassRoomRequestApi.generaladdFavorite(courseId, typeTemp, isFavorite,new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Worked example: with isFavorite 1 and favoriteNum 4, this shows the first icon
                // with 3, then stores 3 and flag 0. As with likes, the count must be written
                // before the flag because both read the old flag.
                setCollectData(microClassDetailsModel.getIsFavorite() == 0 ? 1 : 0,microClassDetailsModel.getIsFavorite() == 0 ? microClassDetailsModel.getFavoriteNum() + 1 : microClassDetailsModel.getFavoriteNum()-1);
                microClassDetailsModel.setFavoriteNum(microClassDetailsModel.getIsFavorite() == 0 ? microClassDetailsModel.getFavoriteNum() + 1 : microClassDetailsModel.getFavoriteNum()-1);
                microClassDetailsModel.setIsFavorite(microClassDetailsModel.getIsFavorite() == 0 ? 1 : 0);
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
     * Event code 888 raises the displayed reward count by one, and code 100 reruns the whole load
     * chain from the comment list.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 888) {
            // Empty text counts as zero, so empty gives 1 and "4" gives 5; the label must hold a
            // plain integer or parseInt throws.
            if (TextUtils.isEmpty(tv_shang_num.getText().toString().trim())) {
                setShangData(1);
            } else {
                setShangData(Integer.parseInt(tv_shang_num.getText().toString().trim()) + 1);
            }
        }
        if (eventCenter.getEventCode() == 100) {
            loadData(1);
        }
    }

    /**
     * Wraps oneKeyShare with a listener that records a platform-specific code through
     * AnalysisAgent. It then posts the outcome to MyCallBack: arg1 1, 2 or 3 for complete, error
     * or cancel, arg2 the platform action, obj the platform or the error.
     */
    public void openShareDialog(String title, String content, String url, String imageUrl, int multipleOptionType, final String videoid) {
        oneKeyShare((Activity) mContext, title, content, imageUrl, url, new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // QZone, Wechat, WechatMoments and QQ each pass their own channel code to
                // AnalysisAgent.onShare, and the two WeChat targets also log MobclickHelper
                // events. Other platforms record nothing here but still reach MyCallBack.
                if ((platform.getName()).equals(QZone.NAME)){
                    AnalysisAgent.onShare(multipleOptionType+"",videoid,"2");
                }else if ((platform.getName()).equals(Wechat.NAME)){
                    Log.e("TAG", "WechatMoments.NAME1");
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    HashMap<String, Object> map = new HashMap<>();
                    if (userInfo != null) {
                        map.put("uid", userInfo.getId());
                    }else {
                        map.put("uid", "");
                    }
                    map.put("videosid", courseId);
                    MobclickHelper.onEventObject(mContext, "wlt_videos_press_share_1", map);
                    AnalysisAgent.onShare(multipleOptionType+"",videoid,"3");
                }else if ((platform.getName()).equals(WechatMoments.NAME)){
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    HashMap<String, Object> map = new HashMap<>();
                    if (userInfo != null) {
                        map.put("uid", userInfo.getId());
                    }else {
                        map.put("uid", "");
                    }
                    map.put("videosid", courseId);
                    MobclickHelper.onEventObject(mContext, "wlt_videos_press_share_2", map);
                    AnalysisAgent.onShare(multipleOptionType+"",videoid,"4");
                }else if ((platform.getName()).equals(QQ.NAME)){
                    AnalysisAgent.onShare(multipleOptionType+"",videoid,"5");
                }
                // arg1 1 selects MyCallBack's success branch, which shows the completed toast and
                // raises the share count.
                int i1 = 1;
                Message msg = new Message();
                msg.arg1 = i1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                int i1 = 2;
                // This toast appears at once, and MyCallBack's failure branch then shows a second
                // message chosen from the exception type.
                Toast.makeText(mContext, "分享失败,请稍后再试,亲~~", Toast.LENGTH_SHORT).show();
                Message msg = new Message();
                msg.arg1 = i1;
                msg.arg2 = i;
                msg.obj = throwable;
                UIHandler.sendMessage(msg, myCallBack);
                // 分享失败的统计
                ShareSDK.logDemoEvent(4, platform);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                int i1 = 3;
                // Shown directly, followed by the cancel message that MyCallBack's branch 3
                // produces.
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                Message msg = new Message();
                msg.arg1 = i1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                // 取消分享的统计
                ShareSDK.logDemoEvent(5, platform);

            }
        }, multipleOptionType, videoid);
    }
    public void oneKeyShare(final Activity activity, final String title, final String content, String imageUrl, final String url, final PlatformActionListener callback, final int shareType, final String videoid) {
        if (url == null || title == null || content == null) {
            Toast.makeText(activity, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imageUrl == null || imageUrl.equals("")) {
            imageUrl = "drawable://" + R.drawable.share_default_p;
        }
        saveShareImage(imageUrl, new OnSaveImageHandler() {
            @Override
            public void onFinish(String path) {
                // path is null when the image failed to load, so the share still opens, without a
                // local image.
                OnekeyShare oks = new OnekeyShare();
                // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、人人网和QQ空间使用
                oks.setTitle(title);
                // titleUrl是标题的网络链接，仅在人人网，QQ空间和QQ使用
                oks.setTitleUrl(url);
                // text是分享文本，所有平台都需要这个字段
                oks.setText(content);
                // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
                oks.setImagePath(path);
                // url仅在微信（包括好友、朋友圈和收藏）和易信（包括好友和朋友圈）中使用
                oks.setUrl(url);
                // comment是我对这条分享的评论，仅在人人网和QQ空间使用
                oks.setComment("");
                // site是分享此内容的网站名称，仅在QQ空间使用
                oks.setSite(activity.getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址，仅在QQ空间使用
                oks.setSiteUrl(url);
                // 是否直接分享
                oks.setSilent(false);
                // 指定管理回调
                oks.setCallback(callback);
                // 启动分享GUI
                oks.show(activity);
            }
        });
    }
    /**
     * Runs through UIHandler for each share result posted by openShareDialog and switches on arg1;
     * it always returns false, and an unknown arg1 does nothing.
     */
    class MyCallBack implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            Log.e("TAG","====================msg.arg1::" + msg.arg1);
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int resId = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");
                    // The completed text is looked up by resource name and shown only if that
                    // resource exists.
                    if (resId > 0) {
                        String expName = mContext.getString(resId);
                        Toast.makeText(mContext, expName, Toast.LENGTH_SHORT).show();
                    }
                    // The new share count is derived from the displayed text: empty becomes 1, "9"
                    // becomes 10.
                    if (TextUtils.isEmpty(tv_share_num.getText().toString().trim())){
                        setShareData(1);
                    }else {
                        setShareData(Integer.parseInt(tv_share_num.getText().toString().trim())+1);
                    }

                }
                break;
                case 2: {
                    // 失败
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        expName = "ssdk_wechat_client_inavailable";
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        expName = "ssdk_google_plus_client_inavailable";
                    } else if ("QQClientNotExistException".equals(expName)) {
                        expName = "ssdk_qq_client_inavailable";
                    } else if ("YixinClientNotExistException".equals(expName)
                            || "YixinTimelineNotSupportedException".equals(expName)) {
                        expName = "ssdk_yixin_client_inavailable";
                    } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                        expName = "ssdk_kakaotalk_client_inavailable";
                    } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                        expName = "ssdk_kakaostory_client_inavailable";
                    } else if ("WhatsAppClientNotExistException".equals(expName)) {
                        expName = "ssdk_whatsapp_client_inavailable";
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        expName = "ssdk_facebookmessenger_client_inavailable";
                    } else {
                        expName = "ssdk_oks_share_failed";
                    }
                    toast(expName);
                }
                break;
                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                }
                break;
            }
            return false;
        }

    }
    /**
     * Posts to UIHandler and looks the name up as a string resource; if none exists, the name
     * itself is shown as the toast text.
     */
    private void toast(final String resOrName) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(mContext, resOrName);
                if (resId > 0) {
                    Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, resOrName, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }
    /**
     * Callback for saveShareImage; it receives the saved file path, or null when the image failed
     * to load.
     */
    public interface OnSaveImageHandler {
        void onFinish(String path);
    }

    /**
     * Loads the image through the ImageLoader singleton and writes it to shareImg.jpg in the image
     * cache directory, deleting any older copy first, so each share overwrites the previous
     * picture. A cancelled load never calls the handler.
     */
    public static void saveShareImage(String path, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The returned path joins the cache path and the file name directly, so it names
                // the same file as the File below only if the cache path ends with a separator.
                String path = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                if (file.exists()) {
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", bitmap);
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(path);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    /**
     * A non-empty result list shows the ad area and starts an auto-playing banner of each item's
     * image URL without indicator points. An empty list hides the area, and a null model or a
     * failed request leaves it unchanged.
     */
    private void loadBannerData(String id) {
        ClassRoomRequestApi.getBannerListByBusinessId(id, new BaseRequestApi.ResponseMoldel<MicroClassDetailsBannerModel>() {
            @Override
            public void onSuccess(MicroClassDetailsBannerModel microBannerModel) {
                if (microBannerModel != null) {
                    if (microBannerModel.getResult() != null && microBannerModel.getResult().size() > 0) {
                        rl_ad.setVisibility(View.VISIBLE);
                        // The model wraps the same list that supplies the URLs, so a banner
                        // position indexes both the image and its jump target.
                        CommonBannerModel commonBannerModel = new CommonBannerModel();
                        commonBannerModel.setList(microBannerModel.getResult());
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < microBannerModel.getResult().size(); i++) {
                            urls.add(microBannerModel.getResult().get(i).getImageUrl());
                        }
                        wktBannerPager.setImagesUrl(urls);
                        wktBannerPager.startAutoPlay();
                        wktBannerPager.setPointsIsVisible(false);

                        wktBannerPager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String type) {
                                // Only clicks reported with type "onClick" open the target for
                                // that position.
                                if (type.equals("onClick")) {
                                    commonBannerModel.jumpBannerTarget(mContext, position);
                                }
                            }
                        });
                    } else {
                        rl_ad.setVisibility(View.GONE);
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
     * 判断是否为奇葩特例机型
     *
     * @return
     */
    protected boolean isStrangePhone() {
        // Matches Build.DEVICE exactly, ignoring case, against a fixed list; two entries also
        // require a matching Build.MANUFACTURER. Returns true only for a listed device.
        if ("mx5".equalsIgnoreCase(Build.DEVICE) ||
                "Redmi Note2".equalsIgnoreCase(Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(Build.DEVICE) ||
                "hermes".equalsIgnoreCase(Build.DEVICE) ||
                ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) ||
                ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            return true;
        }
        return false;
    }

    /**
     * Reads SCREEN_BRIGHTNESS with 255 as the default when the setting is absent; if the read
     * throws, the result stays 0.
     */
    private int getCurrentBrightValue() {
        int screenBrightValue = 0;
        ContentResolver cr = this.getContentResolver();
        try {
            screenBrightValue = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenBrightValue;
    }
}
