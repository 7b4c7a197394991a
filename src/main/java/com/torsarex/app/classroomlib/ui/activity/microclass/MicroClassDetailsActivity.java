/*
 * Shows one video course and plays its videos, with a trial limit for unpaid courses. Catalog and
 * Q&A sit in tabs, next to like, favorite, share, reward and comment actions. initViewsAndEvents
 * binds the views, starts loadData, then creates fragmentList and the player. loadData fetches the
 * Q&A count and then loadDataModel fetches the details, which inItView turns into tabs and a first
 * video for preparePlay. The details model, currentVideoPosition, tradeType and ispay are shared
 * by the pager, the player callbacks and the catalog callbacks. A full wake lock is held while
 * video plays.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.like.KsgLikeView;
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
import com.torsarex.app.classroomlib.utils.RomUtil;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.AppManager;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.listener.OnShowThumbnailListener;
import fm.jiecao.jcvideoplayer_lib.widget.IjkVideoView;
import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线学习详情界面
 *
 */
@Route(path = "/ClassroomLib/MicroClassDetailsActivity")
public class MicroClassDetailsActivity extends BaseActivity implements CourseDetailDisscussFragment.CourseDetailListener,
        DelegateCourseDetailListener, MicroClassDetailsCourseFragment.FristFragmentCourseDetailListener {

    /**
     * Tab strip that IndicatorViewPager links to the view pager in inItView; tab titles come from
     * the tabs array.
     */
    private ScrollIndicatorView micro_class_details_tab_layout;
    private IndicatorViewPager micro_class_details_indicatorViewPager;
    private CanScrollViewPager micro_class_details_view_pager;
    /**
     * Built in inItView with the three fragments and the tab titles; onCourseItemClick later
     * replaces its titles.
     */
    private MicroClassDetailViewPagerAdapter mineCourseViewPagerAdapter;
    /**
     * Created empty in setFragmentData and filled in inItView in a fixed order: course, catalog,
     * Q&A. Other methods cast entries by index, so that order must not change.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Page state wrapper: loadData sets 3 on first load, 0 on success and 1 on failure. The view
     * at state 1 holds the retry button.
     */
    private MultiStateView micro_class_msv_wrap;
    private TextView txtSend;
    /**
     * Play overlay over the video; onResume shows it when no user is logged in and hides it
     * otherwise.
     */
    private ImageView iv_payer_view;
    /**
     * Action row (like, favorite, share, reward) that swaps places with the send button while the
     * keyboard is up.
     */
    private LinearLayout ll_sujian;
    private EmojiconEditText txtCourseDetailComment;
    private RelativeLayout llRoot;
    /**
     * Floating like animation view; each like tap adds one entry labelled by setViewNum.
     */
    private KsgLikeView item_like;
    private RelativeLayout micro_class_details_rl_collect, micro_class_details_rl_zan, micro_class_details_rl_shang,
            micro_class_details_rl_share, rl_ad;
    private IjkVideoView video_view;
    private PointImageView piv_collect, piv_shang, piv_zan, piv_share;
    private TextView tv_collect_num, tv_share_num, tv_zan_num, tv_shang_num;
    private CommonBannerView wktBannerPager;
    private ImageView iv_banner_close_wkt;
    String shareContent = "欢迎下载“安康宝”APP——“微课堂”模块进行查看相关视频。如已下载“安康宝”APP，请直接从手机打开APP查看视频";
    private String courseId;
    /**
     * Loading dialog shown around the comment submission in CommitToServer.
     */
    DialogUtil dialogUtil;
    //评论框获得过焦点后才检测键盘
    private boolean keyBoradInit = false;
    //目录数量
    public int contNum = 0;
    //问答数量
    public int contNum1 = 0;
    /**
     * 交易类型，"1"、"2" 时按是否付费处理试看，"0" 时直接播放
     */
    private String tradeType = "";
    /**
     * 是否付费
     * 0未付费
     */
    private int ispay;
    /**
     * Set by the details response in loadDataModel. The like, favorite, share and catalog handlers
     * read and update its flags and counters, so they depend on the details having arrived.
     */
    private MicroClassDetailsModel microClassDetailsModel;

    /**
     * Request code passed to the payment screen and matched in onActivityResult to reload the
     * details after a purchase.
     */
    private static final int COURSE_DETAIL_VIDEO_PURCHASE = 11001;// 课程详情视频购买
    private static final int COURSE_DETAIL_SHNG_PURCHASE = 11002;//课程详情打赏
    private boolean tradeTypes = true;
    //播放器相关
    private View playerRootView;
    /**
     * Created in setVideoListData and given a source by preparePlay. Lifecycle methods check it
     * for null before use.
     */
    private PlayerView player;
    /**
     * Full wake lock created with reference counting off, so a single release undoes any number of
     * acquire calls. That is why onResume and onPlayerPlaying can acquire freely.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Holds one stream per preparePlay call, labelled with a fixed quality name.
     */
    private List<VideoijkBean> videoList;
    /**
     * Playback speed options handed to the player: 1.0, 1.25, 1.5 and 2.0.
     */
    private List<VideoijkBean> speedList;
    //当前播放视频的位置
    public int currentVideoPosition = -1;

    /**
     * 用户信息
     */
    public UserInfoModel userinfo;
    /**
     * Length of the current run of quick like taps; setViewNum raises it or resets it to 1.
     */
    private int num = 0;
    /**
     * Sliding window of the last three tap times from SystemClock.uptimeMillis. The small start
     * values lie more than two seconds before any real uptime, so the first tap starts a new run.
     */
    private long[] mHits = {1L, 2L, 3L}; // 最近三次点赞的时间
    /**
     * Cleared when a video completes, so that the next catalog switch skips saving the current
     * position over the just-reset record. Set again on every catalog click.
     */
    private boolean flagVideo = true;
    /**
     * Receives share results that openShareDialog posts through UIHandler.
     */
    private MyCallBack myCallBack = new MyCallBack();

    public static void actionStart(Context context, String course_id) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassDetailsActivity").withCharSequence("id", course_id).navigation();
    }


    /**
     * EventBus subscriber run on the main thread; event code 9003 reports a completed share of the
     * video id held in HaveAChatActivity.sharevideoId.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        // 分享成功
        switch (eventCenter.getEventCode()) {
            case 9003:
                AnalysisAgent.onShare("4", HaveAChatActivity.sharevideoId, "6");
                break;
            default:
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Course id used for every request on this page: details, comments, likes, favorites,
        // analytics and the banner.
        courseId = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_details;
    }

    @Override
    protected void initViewsAndEvents() {
        //初始化标题栏
        initTitleBar("", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        //findById
        findById();
        //获取列表数据
        loadData(1);
        dialogUtil = new DialogUtil(this);
        //
        setFragmentData();
        //设置视频数据源
        setVideoListData();
        // On EMUI or Flyme systems the player is given the system brightness. The value is 0 when
        // the setting cannot be read.
        if (RomUtil.isEmui() || RomUtil.isFlyme()) {
            int brightness = getSystemBrightness();
            player.setBrightness(brightness);
        }
        //点击收藏按钮
        micro_class_details_rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generaladdFavorite(courseId, 4, microClassDetailsModel.getIsFavorite(), true);
            }
        });
        //取消点赞
        micro_class_details_rl_zan.setOnLongClickListener(new View.OnLongClickListener() {
            // Long press unlikes a liked video. Returning true consumes the press, so the click
            // listener below does not also add a like.
            @Override
            public boolean onLongClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (microClassDetailsModel.getIsDianzan() != 0) {
                    // Sends status 0 to remove the like; the callback writes the server's count
                    // back into the model and the label.
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(courseId, "wktVideo", 0, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int which, String msg, int num, String url, boolean isC, Object obj) {

                            microClassDetailsModel.setAmount(num);
                            tv_zan_num.setText(CommonStringUtils.formatWNum(num + ""));
                        }
                    });
                    // The icon and flag change at once, before the server answers.
                    piv_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);
                    microClassDetailsModel.setIsDianzan(0);
                    Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        //点击点赞按钮
        micro_class_details_rl_zan.setOnClickListener(new View.OnClickListener() {
            // Each tap counts as a like: the count goes up locally by one, the animation shows the
            // run label, and the server gets status 1.
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                } else {
                    item_like.addFavor(setViewNum());
                    microClassDetailsModel.setAmount(microClassDetailsModel.getAmount() + 1);
                    tv_zan_num.setText(CommonStringUtils.formatWNum(microClassDetailsModel.getAmount() + ""));
                    // The label is hidden when the count was 0 (see setZanData), so it is shown
                    // again after the first like.
                    if (tv_zan_num.getVisibility()==View.GONE) {
                        tv_zan_num.setVisibility(View.VISIBLE);
                    }

                    // No callback here, so the local count is not reconciled with the server after
                    // a tap.
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(courseId, "wktVideo", 1, null);
                    microClassDetailsModel.setIsDianzan(1);
                    piv_zan.setImageResource(R.drawable.mirco_calss_big_zan);
                }

            }
        });
        //点击分享
        micro_class_details_rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the share tap with the user id, or an empty id when logged out, together
                // with the course id.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    //第三方友盟数据统计
                    hashMap.put("uid", userInfo.getId());
                    hashMap.put("videosid", courseId);
                    MobclickHelper.onEventObject(mContext, "wlt_videos_press_share", hashMap);
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    //第三方友盟数据统计
                    hashMap.put("uid", "");
                    hashMap.put("videosid", courseId);
                    MobclickHelper.onEventObject(mContext, "wlt_videos_press_share", hashMap);
                }

                // Opens the share screen with the video id, two fixed type codes and the H5
                // play-page link built from the server base and the video id.
                ShareDetailsActivity.actionStart(mContext, microClassDetailsModel.getId() + "",
                        "2", "4", BaseRequestConst.BASE_SERVER_H5_SHARE + "microClass/videoPlay.html?id=" + microClassDetailsModel.getId());
            }
        });
        //打赏
        micro_class_details_rl_shang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses playback before the login check, so the video stops even if the user is
                // sent to log in.
                player.pausePlay();
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可打赏", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens the reward screen for this course with type 4; a reward is later
                    // reported by event code 888 in onEventComming.
                    RewardActivity.actionStart(MicroClassDetailsActivity.this, 4, courseId, "AREWARD");
                }


            }
        });


        // Logs the page view for this video, with an empty user id when no one is logged in.
        HashMap<String, Object> hashMap = new HashMap<>();
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            //第三方友盟数据统计
            hashMap.put("uid", userInfo.getId());
            hashMap.put("videosid", courseId);
            MobclickHelper.onEventObject(mContext, "wkt_videos_details", hashMap);
        } else {
            HashMap<String, Object> hashMap1 = new HashMap<>();
            //第三方友盟数据统计
            hashMap1.put("uid", "");
            hashMap1.put("videosid", courseId);
            MobclickHelper.onEventObject(mContext, "wkt_videos_details", hashMap1);

        }

        // The course id is passed as the business id for the banner lookup.
        loadBannerData(courseId);
    }


    /**
     * Returns the floating label for a like tap. After shifting, mHits holds the two previous taps
     * and the current one. If the previous tap (mHits[1]) is within 2000 ms, the run grows.
     * Example: taps at 10000 and 11500 ms give "+2", and a tap at 14000 ms sees 11500 < 12000, so
     * it resets to "+1". Runs longer than 99 return an empty label.
     */
    public String setViewNum() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//整体前移一位
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();//最后一位记录本次点击时间
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {//两秒内连续点击则累加
            num++;
        } else {
            num = 1;//超过点击间隔后重新从1开始计数
        }
        if (num > 99) {
            return "";
        }
        return "+" + num;
    }


    /**
     * 获取系统屏幕亮度
     */
    private int getSystemBrightness() {
        int defVal = 0;
        try {
            defVal = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * 改变APP应用中的屏幕亮度
     *
     * @param activity   当前页面
     * @param brightness 屏幕亮度值（范围0-255）
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 改变当前窗口的屏幕亮度
     *
     * @param brightness 当前亮度，-1 表示跟随系统
     */
    public void changeAppBrightness(int brightness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    /**
     * 转化成string
     *
     * @param bitmap
     * @return
     */
    public String bitmapToString(Bitmap bitmap) {
        //将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * Shows the filled icon when isCollect is non-zero. A count of 0 hides the number, and any
     * other count is shown as a plain integer.
     */
    private void setCollectData(int isCollect, int num) {
        if (isCollect == 0) {
            piv_collect.setImageResource(R.drawable.mirco_calss_collect_zan_nor);
            if (num == 0) {
                tv_collect_num.setVisibility(View.GONE);
            } else {
                tv_collect_num.setVisibility(View.VISIBLE);
                tv_collect_num.setText(num + "");
            }
        } else {
            piv_collect.setImageResource(R.drawable.mirco_calss_collect_zan);
            if (num == 0) {
                tv_collect_num.setVisibility(View.GONE);
            } else {
                tv_collect_num.setVisibility(View.VISIBLE);
                tv_collect_num.setText(num + "");
            }
        }

    }

    /**
     * Same pattern as setCollectData, but the count passes through CommonStringUtils.formatWNum
     * before display.
     */
    private void setZanData(int isOk, int num) {
        if (isOk == 0) {
            piv_zan.setImageResource(R.drawable.mirco_calss_big_zan_nor);
            if (num == 0) {
                tv_zan_num.setVisibility(View.GONE);
            } else {
                tv_zan_num.setVisibility(View.VISIBLE);
                tv_zan_num.setText(CommonStringUtils.formatWNum(num + ""));
            }
        } else {
            piv_zan.setImageResource(R.drawable.mirco_calss_big_zan);
            if (num == 0) {
                tv_zan_num.setVisibility(View.GONE);
            } else {
                tv_zan_num.setVisibility(View.VISIBLE);
                tv_zan_num.setText(CommonStringUtils.formatWNum(num + ""));
            }
        }
    }

    /**
     * Keeps the label as a plain integer because MyCallBack parses it back to add one after a
     * successful share.
     */
    private void setShareData(int num) {
        if (num == 0) {
            tv_share_num.setVisibility(View.GONE);
        } else {
            tv_share_num.setVisibility(View.VISIBLE);
            tv_share_num.setText(num + "");
        }
    }

    /**
     * Keeps the label as a plain integer because onEventComming parses it back to add one after a
     * reward event.
     */
    private void setShangData(int num) {
        Log.e("tag", "dfsa3" + num);
        if (num == 0) {
            tv_shang_num.setVisibility(View.GONE);
        } else {
            tv_shang_num.setVisibility(View.VISIBLE);
            tv_shang_num.setText(num + "");
        }
    }

    /**
     * 设置视频数据
     */
    private void setVideoListData() {
        // Acquires the wake lock as soon as the player is set up; the player callbacks and
        // lifecycle methods release and re-acquire it.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getName());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        // The player is an anonymous subclass so that orientation toggling and navigation bar
        // sizing can use this activity's resources.
        player = new PlayerView(this, playerRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                hideSteam(true);
                // Flips the progress and duration layout between orientation 0 and 1 based on the
                // current screen orientation.
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list, boolean islive) {
                return super.setPlaySource(list, islive);
            }

            @Override
            public PlayerView setNavigationBottomBarHeight(int h) {
                // Ignores the passed height and works out the real navigation bar height from the
                // system resources. It gives 0 when the config flag is absent or false, so the
                // chain's setNavigationBottomBarHeight(0) ends up with the real height.
                Resources rs = MicroClassDetailsActivity.this.getResources();
                int id = MicroClassDetailsActivity.this.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                int navBarHeight = 0;
                if (id != 0) {
                    boolean hasNav = rs.getBoolean(id);
                    if (hasNav) {
                        int resourceId = MicroClassDetailsActivity.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        int height = MicroClassDetailsActivity.this.getResources().getDimensionPixelOffset(resourceId);//获取底部栏高度
                        navBarHeight = height;
                    }
                }

                return super.setNavigationBottomBarHeight(navBarHeight);
            }
        }.setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideSteam(true)
                .hideRotation(true)
                .hideCenterPlayer(false)
                .hideSpeed(false)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                    }
                })
                .setNavigationBottomBarHeight(0);
    }

    /**
     * 设置fragment数据
     */
    private void setFragmentData() {
        // Starts empty; inItView clears and fills it after the details load.
        fragmentList = new ArrayList<Fragment>();
        // Retry button on the error state (view 1) restarts the whole load chain.
        micro_class_msv_wrap.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                loadData(1);

            }
        });


        //用于检测键盘是否被弹起
        txtCourseDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyBoradInit = true;
                }
            }


        });

        // On each layout pass while detection is on: with the keyboard up it jumps to the Q&A tab
        // and swaps the action row for the send button. When the keyboard is down and the box is
        // empty, it restores the row.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (keyBoradInit) {
                    if (isKeyboardShown(txtCourseDetailComment.getRootView())) {
                        micro_class_details_view_pager.setCurrentItem(2);
                        ll_sujian.setVisibility(View.GONE);
                        txtSend.setVisibility(View.VISIBLE);
                    } else if (txtCourseDetailComment.getText().length() <= 0) {
                        ll_sujian.setVisibility(View.VISIBLE);
                        txtSend.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Rebinds the send button on every edit. Non-empty text gets a click listener and dark
        // text; empty text removes the listener and greys the button.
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
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                            // A logged-out user is sent to log in and nothing is posted.
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可评论", Toast.LENGTH_SHORT).show();
                            } else {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                UserInfoModel userInfo = UserPreferences.getUserInfo();
                                if (userInfo != null) {
                                    //第三方友盟数据统计
                                    hashMap.put("uid", userInfo.getId());
                                    hashMap.put("videosid", courseId);
                                    MobclickHelper.onEventObject(mContext, "wlt_videos_qa_sent", hashMap);
                                } else {
                                    HashMap<String, Object> hashMap1 = new HashMap<>();
                                    //第三方友盟数据统计
                                    hashMap1.put("uid", "");
                                    hashMap1.put("videosid", courseId);
                                    MobclickHelper.onEventObject(mContext, "wlt_videos_qa_sent", hashMap1);
                                }

                                // Trimmed text is sent; CommitToServer URL-encodes it before the
                                // request.
                                CommitToServer(courseId, txtCourseDetailComment.getText().toString().trim());
                            }
                        }
                    });

                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_hint_color));
                }
            }
        });
    }

    /**
     * Binds the layout views and attaches the click handlers that need no loaded data.
     */
    private void findById() {
        micro_class_details_view_pager = $(R.id.micro_class_details_view_pager);
        micro_class_details_tab_layout = $(R.id.micro_class_details_tab_layout);
        micro_class_msv_wrap = $(R.id.micro_class_msv_wrap);
        piv_collect = $(R.id.piv_collect);
        txtCourseDetailComment = $(R.id.txt_micro_class_course_detail_comment);

        llRoot = $(R.id.ll_micro_class_root);
        txtSend = $(R.id.txt_micro_class_send);
        iv_payer_view = $(R.id.iv_payer_view);
        ll_sujian = $(R.id.ll_sujian);


        item_like = (KsgLikeView) findViewById(R.id.item_like);
        piv_zan = $(R.id.piv_zan);
        tv_zan_num = $(R.id.tv_zan_num);
        tv_shang_num = $(R.id.tv_shang_num);
        tv_share_num = $(R.id.tv_share_num);
        tv_collect_num = $(R.id.tv_collect_num);
        piv_share = $(R.id.piv_share);
        piv_shang = $(R.id.piv_shang);
        micro_class_details_rl_collect = $(R.id.micro_class_details_rl_collect);
        micro_class_details_rl_zan = $(R.id.micro_class_details_rl_zan);
        micro_class_details_rl_shang = $(R.id.micro_class_details_rl_shang);
        micro_class_details_rl_share = $(R.id.micro_class_details_rl_share);


        video_view = $(R.id.video_view);
        iv_banner_close_wkt = $(R.id.iv_banner_close_wkt);
        rl_ad = $(R.id.rl_ad);
        // Closing the banner hides the whole ad container for this page visit.
        iv_banner_close_wkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_ad.setVisibility(View.GONE);
            }
        });
        wktBannerPager = $(R.id.wkt_banner_pager);

        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delegates to the user library's listener with code 110.
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });

        // When the details require login and userinfo is null, it prompts login and returns. When
        // login is not required, it starts playback and hides the overlay.
        iv_payer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (microClassDetailsModel != null && microClassDetailsModel.getLimitLogin() != null && microClassDetailsModel.getLimitLogin().equals("1")) {

                    if (userinfo == null) {
                        mToast.showMessage("请先登录再观看", 1000);
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                } else {
                    player.startPlay();
                    iv_payer_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取详情数据
     *
     * @param id
     */
    private void loadDataModel(String id) {
        ClassRoomRequestApi.getVideoById_v31(id,
                new BaseRequestApi.ResponseMoldel<MicroClassDetailsModel>() {
                    @Override
                    public void onSuccess(MicroClassDetailsModel model) {
                        inItView(model);
                        microClassDetailsModel = model;
                        setZanData(microClassDetailsModel.getIsDianzan(), microClassDetailsModel.getAmount());
                        setCollectData(microClassDetailsModel.getIsFavorite(), microClassDetailsModel.getFavoriteNum());
                        setShareData(microClassDetailsModel.getShareNum());
                        setShangData(microClassDetailsModel.getRewardNum());

                        // Uses the course background image for loading, empty and failed states.
                        // RGB_565 takes 2 bytes per pixel instead of 4, and the image is cached in
                        // memory only.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.micro_class_video_details_bg)
                                .showImageForEmptyUri(R.drawable.micro_class_video_details_bg)
                                .showImageOnFail(R.drawable.micro_class_video_details_bg)
                                .resetViewBeforeLoading(false)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .imageScaleType(ImageScaleType.EXACTLY)
                                .cacheInMemory(true)
                                .cacheOnDisk(false).build();
                        //铺满显示
                        ImageView imgView = (ImageView) findViewById(R.id.iv_trumb);
                        if (imgView != null) {
                            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ImageLoaderHelper.displayImageCallBack(microClassDetailsModel.getImage(), (ImageView) findViewById(R.id.iv_trumb), options,
                                new ImageLoadCallBack());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

    }

    /**
     * 初始化viewpager
     */
    private void inItView(MicroClassDetailsModel microClassDetailsModel) {
        // Without a course or its own-issue flag, the method returns before building tabs or
        // preparing playback.
        if (microClassDetailsModel.getCourse() == null || TextUtils.isEmpty(microClassDetailsModel.getCourse().getIsMyIssue())) {
            return;
        }
        // A course published by the current user plays without limits (tradeType "0"); otherwise
        // the course's own trade type decides in preparePlay.
        if (microClassDetailsModel.getCourse().getIsMyIssue().equals("1")) {
            tradeType = "0";
        } else {
            tradeType = microClassDetailsModel.getCourse().getTradeType() + "";
        }

        // ispay = 0未付款
        ispay = microClassDetailsModel.getCourse().getIspay();
        // The catalog count shown in the tab title; the video sub list must be non-null at this
        // point.
        contNum = microClassDetailsModel.getVideoSubList().size();
        fragmentList.clear();
        // Order matters: index 1 is cast to the catalog fragment in onPlayerComplete, and index 2
        // to the Q&A fragment in CommitToServer and the keyboard listener.
        fragmentList.add(MicroClassDetailsCourseFragment.newInstance(microClassDetailsModel.getCourse()));
        fragmentList.add(MicroClassDetailsVideoListFragment.newInstance(microClassDetailsModel.getVideoSubList(),microClassDetailsModel.getLimitLogin()));
        fragmentList.add(CourseDetailDisscussFragment.newInstance(courseId));


        // Titles embed the counts, for example 5 videos and 12 questions give "目录(5)" and
        // "问答(12)". contNum1 comes from loadData's comment request.
        tabs = new String[]{"课程", "目录(" + contNum + ")", "问答(" + contNum1 + ")"};

        mineCourseViewPagerAdapter = new MicroClassDetailViewPagerAdapter(mContext, getSupportFragmentManager(), fragmentList, tabs);
        float unSelectSize = 16;
        float selectSize = 16;
        // ARGB colours: selected tabs use a blue and unselected tabs a grey, both at 16 sp.
        int selectColor = 0xff019ddd;
        int unSelectColor = 0xff666666;
        micro_class_details_tab_layout.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // Underline bar 2 dp tall and 30 dp wide under the selected tab.
        ColorBar colorBar = new ColorBar(this, selectColor, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        micro_class_details_tab_layout.setScrollBar(colorBar);
        // A limit of 2 keeps all three fragments alive, so the casts by index elsewhere find live
        // fragments.
        micro_class_details_view_pager.setOffscreenPageLimit(2);
        micro_class_details_view_pager.setCurrentItem(0);
        micro_class_details_indicatorViewPager = new IndicatorViewPager(micro_class_details_tab_layout, micro_class_details_view_pager);
        micro_class_details_indicatorViewPager.setAdapter(mineCourseViewPagerAdapter);
        // Leaving the Q&A tab hides the keyboard so the comment box does not stay open over other
        // tabs.
        micro_class_details_indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (currentItem != 2) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtCourseDetailComment.getWindowToken(), 0);
                }
            }
        });

        // Playback starts at the first video; preparePlay is called only when the sub list has at
        // least one entry.
        currentVideoPosition = 0;
        if (currentVideoPosition != -1) {
            if (microClassDetailsModel != null && microClassDetailsModel.getVideoSubList() != null && microClassDetailsModel.getVideoSubList().size() > 0)
                preparePlay(microClassDetailsModel, microClassDetailsModel.getVideoSubList().get(currentVideoPosition));
        } else {
            MicroClassDetailsModel.VideoSubListBean videoUrlModel = new MicroClassDetailsModel.VideoSubListBean();
            preparePlay(microClassDetailsModel, videoUrlModel);
        }

        //getLimitLogin() 为 "1" 时需要登录后播放

        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // getLimitLogin must be non-null here. With "1" the overlay stays until a logged-in user
        // is found, and only then does playback start.
        if (microClassDetailsModel.getLimitLogin().equals("1")) {
            iv_payer_view.setVisibility(View.VISIBLE);
            //需要登陆后播放
            if (userInfo != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                //第三方友盟数据统计
                hashMap.put("uid", userInfo.getId());
                hashMap.put("videosid", courseId);
                MobclickHelper.onEventObject(mContext, "wlt_videos_play", hashMap);

                player.startPlay();
                iv_payer_view.setVisibility(View.GONE);
                //试看提示信息
                if (currentVideoPosition >= 0 && currentVideoPosition < microClassDetailsModel.getVideoSubList().size()) {
                    // trySee is in minutes and may be fractional: "2.5" is truncated to 2 and
                    // passed as 120 seconds. The notice is set only for a positive value.
                    Spanned msg = Html.fromHtml("该视频为付费视频，可免费试看<strong>" + "<font color=#F56A23>" + (int) Double.parseDouble(microClassDetailsModel.getVideoSubList().get(currentVideoPosition).getTrySee()) + "</font></strong>" + "<font color=#F56A23>分钟</font>");
                    if ((int) Double.parseDouble(microClassDetailsModel.getVideoSubList().get(currentVideoPosition).getTrySee()) > 0) {
                        player.setChargeTie(true, (int) Double.parseDouble(microClassDetailsModel.getVideoSubList().get(currentVideoPosition).getTrySee()) * 60, msg, "wkt");
                    }
                }
            }

        } else {
            //不需要登陆直接播放
            iv_payer_view.setVisibility(View.GONE);
            HashMap<String, Object> hashMap = new HashMap<>();
            //第三方友盟数据统计
            hashMap.put("uid", "");
            hashMap.put("videosid", courseId);
            MobclickHelper.onEventObject(mContext, "wlt_videos_play", hashMap);

            // Without a login requirement, playback starts at once and the same trial notice logic
            // applies to the first video.
            player.startPlay();
            //试看提示信息
            if (currentVideoPosition >= 0 && currentVideoPosition < microClassDetailsModel.getVideoSubList().size()) {
                Spanned msg = Html.fromHtml("该视频为付费视频，可免费试看<strong>" + "<font color=#F56A23>" + (int) Double.parseDouble(microClassDetailsModel.getVideoSubList().get(currentVideoPosition).getTrySee()) + "</font></strong>" + "<font color=#F56A23>分钟</font>");
                if ((int) Double.parseDouble(microClassDetailsModel.getVideoSubList().get(currentVideoPosition).getTrySee()) > 0) {
                    player.setChargeTie(true, (int) Double.parseDouble(microClassDetailsModel.getVideoSubList().get(currentVideoPosition).getTrySee()) * 60, msg, "wkt");
                }
            }
        }

        // Selecting the catalog (1) or Q&A (2) tab logs a separate analytics event, with an empty
        // user id when logged out.
        micro_class_details_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (i == 1) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (userInfo != null) {
                        //第三方友盟数据统计
                        hashMap.put("uid", userInfo.getId());
                        hashMap.put("videosid", courseId);
                        MobclickHelper.onEventObject(mContext, "wlt_video_list", hashMap);
                    } else {
                        HashMap<String, Object> hashMap1 = new HashMap<>();
                        //第三方友盟数据统计
                        hashMap1.put("uid", "");
                        hashMap1.put("videosid", courseId);
                        MobclickHelper.onEventObject(mContext, "wlt_video_list", hashMap1);

                    }
                } else if (i == 2) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (userInfo != null) {
                        //第三方友盟数据统计
                        hashMap.put("uid", userInfo.getId());
                        hashMap.put("videosid", courseId);
                        MobclickHelper.onEventObject(mContext, "wlt_videos_qa", hashMap);
                    } else {
                        HashMap<String, Object> hashMap1 = new HashMap<>();
                        //第三方友盟数据统计
                        hashMap1.put("uid", "");
                        hashMap1.put("videosid", courseId);
                        MobclickHelper.onEventObject(mContext, "wlt_videos_qa", hashMap1);

                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //暂停播放

    public void pustVideo() {
        if (player != null) {
            player.pausePlay();
        }
    }

    /**
     * Loads one video into the player and applies the paywall. It rebuilds a single-stream source
     * and the four speed options, registers the playback callbacks, and then resets the source at
     * the saved watch position. urlModel must carry a URL, title and watch time.
     */
    public void preparePlay(MicroClassDetailsModel microClassDetailsModel, MicroClassDetailsModel.VideoSubListBean urlModel) { //准备播放数据

        if (userinfo == null) {
            // Fills userinfo lazily; onResume refreshes it on every return to the page.
            userinfo = UserPreferences.getUserInfo();
        }
        videoList = new ArrayList<>();
        speedList = new ArrayList<>();
        speedList.clear();

        String mCourseStreamType = "标清";

        //列表数据
        VideoijkBean videoUrlModelitem = new VideoijkBean();

        //播放网络视频
        //设置播放清晰度的名字
        videoUrlModelitem.setStream(mCourseStreamType);
        // The video URL is read from urlModel here, so urlModel must be non-null by this point.
        String video_url = urlModel.getUrl();

        videoUrlModelitem.setUrl(video_url);
        videoList.add(videoUrlModelitem);


        //设置播放速率的名字
        VideoijkBean videoplayregular = new VideoijkBean();
        videoplayregular.setStream("1.0X");
        videoplayregular.setSpeed(1.0f);
        speedList.add(videoplayregular);

        VideoijkBean videoplayregularFirst = new VideoijkBean();
        videoplayregularFirst.setStream("1.25X");
        videoplayregularFirst.setSpeed(1.25f);
        speedList.add(videoplayregularFirst);

        VideoijkBean videoplayregularSecond = new VideoijkBean();
        videoplayregularSecond.setStream("1.5X");
        videoplayregularSecond.setSpeed(1.50f);
        speedList.add(videoplayregularSecond);

        VideoijkBean videoplayregularThird = new VideoijkBean();
        videoplayregularThird.setStream("2.0X");
        videoplayregularThird.setSpeed(2.00f);
        speedList.add(videoplayregularThird);

        // First source set starts at position 0; the second setPlaySource below replaces it with
        // the resume position.
        player.setTitle(urlModel.getTitle(), false).setPlaySource(videoList, false, 0).setPlaySpeed(speedList);


        player.setPlayerViewListener(new PlayerViewListener() {
            @Override
            public void onPlayerPause() {

                // On pause: logs the event, saves progress in seconds and releases the wake lock.
                Log.e("TAG", "--------2");

                UserInfoModel userInfo = UserPreferences.getUserInfo();
                HashMap<String, Object> hashMap = new HashMap<>();
                //第三方友盟数据统计
                if (userInfo != null) {
                    hashMap.put("uid", userInfo.getId());
                } else {
                    hashMap.put("uid", "");
                }

                hashMap.put("videosid", courseId);
                MobclickHelper.onEventObject(mContext, "wlt_videos_play_pause", hashMap);


                // Position and duration come in milliseconds and are cut to whole seconds. A pause
                // before 1000 ms gives 0, so no record is saved.
                if (player.getCurrentPosition() / 1000 > 0 && player.getDuration() / 1000 > 0) {
                    //保存记录---播放暂停
                    saveVideoWatchRecord(microClassDetailsModel, currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                }


                wakeLock.release();


            }

            @Override
            public void onPlayerPauseForTrySee() {
                // The handler is bound to the current thread's looper, so the wake lock is
                // released 15 s after the trial stop.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {

                    public void run() {
                        wakeLock.release();
                    }
                }, 15000);
            }

            @Override
            public void onPlayerPlaying() {

                Log.e("TAG", "--------1");
                //只保存播放的位置


                if (player.getCurrentPosition() / 1000 >= 0 && player.getDuration() / 1000 > 0) {
                    //保存记录--播放
                    saveVideoWatchRecord(microClassDetailsModel, currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                }


                // Re-acquires the lock only if it is not held. With reference counting off, either
                // way would leave one hold.
                if (!wakeLock.isHeld())
                    wakeLock.acquire();
            }

            @Override
            public void onPlayerComplete() {
                /**
                 * 播放完成后，观看记录保存为 0，并把该视频的 watchTime 设置为 0
                 */
                if (wakeLock.isHeld())
                    wakeLock.release();

                Log.e("TAG", "--------3");

                // A finished video saves watch time and duration as 0, so the next visit starts
                // from the beginning.
                if ((int) (player.getCurrentPosition() / 1000) > 0 && player.getDuration() / 1000 > 0) {
                    //保存记录 --播放完成
                    saveVideoWatchRecord(microClassDetailsModel, currentVideoPosition, 0, 0);

                    if (currentVideoPosition != -1 && microClassDetailsModel != null && microClassDetailsModel.getVideoSubList() != null) {
                        microClassDetailsModel.getVideoSubList().get(currentVideoPosition).setWatchTime(0);
                        // Stops the next catalog click from saving the current position over the
                        // reset record.
                        flagVideo = false;
                    }
                }

                // Rewinds the player, so the position read by later saves is 0.
                player.setCurrentPosition(0);

                // When another video follows, the catalog fragment (index 1) is told to move to
                // the next index.
                if (microClassDetailsModel.getVideoSubList() != null && microClassDetailsModel.getVideoSubList().size() > 0 && currentVideoPosition + 1 < microClassDetailsModel.getVideoSubList().size()) {
                    //播放下一集
                    if (fragmentList != null && fragmentList.size() > 0 && fragmentList.size() > 1)
                        ((MicroClassDetailsVideoListFragment) fragmentList.get(1)).upDataVideoPosition(currentVideoPosition + 1);
                }

            }

            @Override
            public void onConfigurationChangedLandScape() {
                // Switching to landscape hides the keyboard if the input method is active.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) { // 虚拟键盘已经弹起
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });


        if (urlModel != null) {

            Log.e("long", "long1:" + urlModel.getWatchTime() + "---" + urlModel.getWatchTime() * 1000);

            // Resume point: watchTime is in seconds and the player takes milliseconds, so 90
            // becomes 90000.
            player.setTitle((urlModel.getTitle())).setPlaySource(videoList, false, urlModel.getWatchTime() * 1000, "wkt");
            if (!TextUtils.isEmpty(tradeType)) {
                // Trade types "1" and "2" are paid: unpaid users (ispay 0) get a trial, and paid
                // users get no limit. An empty trySee also means no limit, while "0" blocks
                // playback with a pay message.
                if (tradeType.equals("1") || tradeType.equals("2")) {

                    //ispay = 0未付款
                    if (ispay == 0) {
                        //设置播放进度条 开始试看  结束试看
                        if (!StringUtils.isStringEmpty(urlModel.getTrySee())) {
                            if (urlModel.getTrySee().equals("0")) {
                                player.setChargeTie(true, 0, "该视频为付费视频，请付费后观看");
                            } else {
                                Log.v("xxxx---xxxxx", "执行方法 设置视频处理方式  付费试看");
                                Spanned msg = Html.fromHtml("该视频为付费视频，可免费试看<strong>" + "<font color=#F56A23>" + (int) Double.parseDouble(urlModel.getTrySee()) + "</font></strong>" + "<font color=#F56A23>分钟</font>");
                                // Fractional minutes are truncated and turned into seconds: "3.7"
                                // becomes 3 and a 180-second trial.
                                player.setChargeTie(true, (int) Double.parseDouble(urlModel.getTrySee()) * 60, msg, "wkt");
                            }
                        } else {
                            player.setChargeTie(false, 0);
                        }


                    } else {
                        player.setChargeTie(false, 0);
                        Log.v("xxxx---xxxxx", "执行方法 设置视频处理方式 付费完观看无阻");
                    }
                } else if (tradeType.equals("0")) {
                    // Free or self-published content plays with no charge limit.
                    player.setChargeTie(false, 0);
                } else {
                    // Any other trade type, or an empty one, only shows an error toast; the source
                    // has already been set.
                    mToast.showMessage("该视频信息异常,不能播放！", 1000);
                }
            } else {
                mToast.showMessage("该视频信息异常,不能播放！", 1000);
            }
        }

    }

    /**
     * Forwards the change to the player and resizes the video view: full screen height in
     * landscape, 16:9 of the width in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            video_view.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            video_view.getLayoutParams().height = ScreenUtil.instance(mContext).getScreenHeight();

        } else {
            //竖屏
            int width = ScreenUtil.instance(mContext).getScreenWidth();
            // Integer division truncates before multiplying: a width of 1080 gives 1080/16 = 67,
            // then 67×9 = 603 instead of 607.5.
            int height = width / 16 * 9;
            video_view.getLayoutParams().height = height;
        }
    }

    protected void hideBottomUIMenu() {
        // 隐藏底部虚拟按键  实现全屏模式
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            // On API 19 and above, these flags hide the navigation bar in immersive mode and lay
            // content out behind the system bars.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Switches to the catalog entry at position. If flagVideo is set, the outgoing video's
     * position is saved to the server and into its model entry first, so coming back resumes
     * there. Login is checked with the cached userinfo after the source is already prepared.
     */
    @Override
    public void onCourseCatalogItemClick(int position) {


        if (microClassDetailsModel.getVideoSubList() != null && microClassDetailsModel.getVideoSubList().size() > 0) {

            if (flagVideo) {
                //保存记录---点击目录，切换视频
                saveVideoWatchRecord(microClassDetailsModel, currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                microClassDetailsModel.getVideoSubList().get(currentVideoPosition).setWatchTime((int) (player.getCurrentPosition() / 1000));
            }
            flagVideo = true;
            // The index is updated before preparePlay so that later callbacks and saves refer to
            // the new video.
            currentVideoPosition = position;

            preparePlay(microClassDetailsModel, microClassDetailsModel.getVideoSubList().get(currentVideoPosition));
            //需要登录才可以观看  登录后才可观看
            if (microClassDetailsModel.getLimitLogin().equals("1")) {
                if (userinfo == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可观看", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached when login is not required or a user is cached.
            player.startPlay();
        }

    }

    /**
     * Posts a comment with type "1" and empty keywords and labels. If encoding throws, the raw
     * text is sent. On success it clears the box, moves to the Q&A tab and asks that fragment to
     * reload and scroll to the top.
     */
    public void CommitToServer(String modelId, String commentText) {//评论添加
        dialogUtil.showLoadingDialog();
        try {
            // The text is URL-encoded as UTF-8 before the request; for example a space becomes
            // "+".
            commentText = URLEncoder.encode(commentText, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String commentType = "1";
        String keywords = "";
        String labels = "";

        CommonRequestApi.addModelComments(modelId, commentType, commentText, keywords, labels, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object model) {
                dialogUtil.closeDialog();
                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功", 1000);
                if (fragmentList != null && fragmentList.size() >= 3) {
                    micro_class_details_view_pager.setCurrentItem(2);
                    ((CourseDetailDisscussFragment) fragmentList.get(2)).refreshDataScrollToTopView();
                }
                // Refreshes the tab adapter after the Q&A fragment has been told to reload.
                mineCourseViewPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dialogUtil.closeDialog();
                mToast.showMessage(errorMsg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 判断键盘是否显示
     *
     * @param rootView
     * @return
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > DensityUtils.dip2px(this, softKeyboardHeight);
    }

    /**
     * 更新标题栏
     */
    @Override
    public void onCourseItemClick(int position) {
        tabs = new String[]{"课程", "目录(" + contNum + ")", "问答(" + position + ")"};
        mineCourseViewPagerAdapter.upData(tabs);
        mineCourseViewPagerAdapter.setTabNames(tabs);
    }

    private String[] tabs;

    /**
     * Only the first load shows the loading state (3); retries and reloads through event 100 keep
     * the current view until the result arrives.
     */
    private boolean isloadeddetail = false;

    /**
     * Requests one page of comments (type "2") only to read the total for the Q&A tab, then chains
     * to the detail request. The content state is shown as soon as the count arrives, before the
     * details.
     */
    private void loadData(final int pageIndex) {
        if (!isloadeddetail) {
            micro_class_msv_wrap.setViewState(3);
            isloadeddetail = true;
        }
        ClassRoomRequestApi.getWktCommentList(courseId, pageIndex, "2",
                new BaseRequestApi.ResponseMoldel<WktDiscussModel>() {
                    @Override
                    public void onSuccess(WktDiscussModel mode) {
                        //问答数量
                        contNum1 = mode.getAmount();
                        loadDataModel(courseId);
                        micro_class_msv_wrap.setViewState(0);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        micro_class_msv_wrap.setViewState(1);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    //统计---保存视频---观看进度等记录
    private void saveVideoWatchRecord(MicroClassDetailsModel microClassDetailsModel, int position, int watchTime, int videoDuration) {

        // Skips when the model is null or has no videos; position must be a valid index into the
        // sub list.
        if (microClassDetailsModel != null && microClassDetailsModel.getVideoSubList().size() > 0) {

            int videoId = microClassDetailsModel.getVideoSubList().get(position).getId();
            //视频id
            String id = videoId + "";
            //观看时长 (秒)
            String watchS = watchTime + "";
            //视频时长 (秒)
            String videoS = videoDuration + "";

            // Sends the video id, watched seconds and duration seconds as strings; the result and
            // errors are not handled.
            ClassRoomRequestApi.saveWatchRecord(id, watchS, videoS, new BaseRequestApi.ResponseMoldel<Object>() {


                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }

                @Override
                public void onTokenFail() {

                }
            });

        }

    }

    /**
     * Pauses playback and calls MediaUtils.muteAudioFocus with true, which onResume undoes with
     * false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.pausePlay();
        MediaUtils.muteAudioFocus(mContext, true);
    }

    /**
     * Re-acquires the wake lock and reloads the user. The overlay is shown whenever no user is
     * logged in, whether or not the video requires login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MediaUtils.muteAudioFocus(mContext, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }

        userinfo = UserPreferences.getUserInfo();
        if (userinfo == null) {
            iv_payer_view.setVisibility(View.VISIBLE);
        } else {
            iv_payer_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open and the wake lock is kept.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();

        if (wakeLock != null)
            wakeLock.release();
    }

    /**
     * Releases the wake lock and cancels the player's timer before the activity finishes.
     */
    @Override
    public void finish() {
        if (wakeLock != null)
            wakeLock.release();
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

        // Saves the position on exit when it is above 0 ms. A 500 ms position is saved as 0
        // seconds, since the check uses milliseconds and the saved value uses seconds.
        if (player != null && player.getCurrentPosition() > 0 && player.getDuration() / 1000 > 0) {
            //保存记录---页面退出
            saveVideoWatchRecord(microClassDetailsModel, currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
        }

    }

    /**
     * Starts the purchase for the given product: logs a pay event, creates PayTask only to log its
     * version, and opens the common pay screen with code "90701". The user must be logged in,
     * because the id is read without a null check.
     */
    @Override
    public void onFristFragmentCourseItemClick(String producttargetId, String courseType, String canTry, String freeTry, String payUrl, String price, String path, String limitLogin) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        //第三方友盟数据统计
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", userInfo.getId());
        hashMap.put("videosid", producttargetId);
        MobclickHelper.onEventObject(mContext, "wlt_video_pay", hashMap);
        PayTask payTask = new PayTask((Activity) mContext);
        String exversion = payTask.getVersion();
        Log.e("PayTask", "PayTask" + exversion);
        ModuleOnClickHelp.startCommonPayActivity((Activity) mContext, producttargetId, "90701", COURSE_DETAIL_VIDEO_PURCHASE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COURSE_DETAIL_VIDEO_PURCHASE) {
            // Result code 200 from the pay screen reloads the details, so inItView and preparePlay
            // see the new pay state, and logs a pay-success event.
            if (resultCode == 200) {
                loadDataModel(courseId);
                tradeTypes = false;

                UserInfoModel userInfo = UserPreferences.getUserInfo();
                //第三方友盟数据统计
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("uid", userInfo.getId());
                hashMap.put("videosid", courseId);
                MobclickHelper.onEventObject(mContext, "wlt_video_pay_success", hashMap);
            }
        }

    }


    /**
     * 点赞、取消点赞
     *
     * @param productTargetId
     * @param type
     * @param status
     * @param isHide
     */
    private void generaladdOrDeleteDianzan(String productTargetId, int type, final int status, boolean isHide) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }

        //第三方友盟数据统计
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", userInfo.getId());
        hashMap.put("videosid", courseId);
        MobclickHelper.onEventObject(mContext, "wlt_videos_press_like", hashMap);

        ClassRoomRequestApi.generaladdOrDeleteDianzan(productTargetId, type, status, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                setZanData(microClassDetailsModel.getIsDianzan() == 0 ? 1 : 0, microClassDetailsModel.getIsDianzan() == 0 ? microClassDetailsModel.getAmount() + 1 : microClassDetailsModel.getAmount() - 1);
                microClassDetailsModel.setAmount(microClassDetailsModel.getIsDianzan() == 0 ? microClassDetailsModel.getAmount() + 1 : microClassDetailsModel.getAmount() - 1);
                microClassDetailsModel.setIsDianzan(microClassDetailsModel.getIsDianzan() == 0 ? 1 : 0);

                //发送通知
                MicroClassHomeFragment.MicroEvents microEvents = new MicroClassHomeFragment.MicroEvents();
                microEvents.id = courseId;
                microEvents.num = microClassDetailsModel.getCourse().getWatchAmount() + "";
                microEvents.type = "1";
                EventBus.getDefault().post(microEvents);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Same flow as the like toggle: the count changes by one and the flag flips last. Example:
     * favorite 1 with 4 favorites becomes the outline icon, 3 favorites and flag 0. A server
     * failure leaves the UI unchanged.
     */
    private void generaladdFavorite(String productTargetId, int type, final int status, boolean isHide) {

        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可收藏", Toast.LENGTH_SHORT).show();
            return;
        }
        //第三方友盟数据统计
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", userInfo.getId());
        hashMap.put("videosid", courseId);
        MobclickHelper.onEventObject(mContext, "wlt_videos_press_collection", hashMap);

        ClassRoomRequestApi.generaladdFavorite(productTargetId, type, status, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                setCollectData(microClassDetailsModel.getIsFavorite() == 0 ? 1 : 0, microClassDetailsModel.getIsFavorite() == 0 ? microClassDetailsModel.getFavoriteNum() + 1 : microClassDetailsModel.getFavoriteNum() - 1);
                microClassDetailsModel.setFavoriteNum(microClassDetailsModel.getIsFavorite() == 0 ? microClassDetailsModel.getFavoriteNum() + 1 : microClassDetailsModel.getFavoriteNum() - 1);
                microClassDetailsModel.setIsFavorite(microClassDetailsModel.getIsFavorite() == 0 ? 1 : 0);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Event 888 (reward) adds one to the reward label, starting at 1 when it is empty. Event 100
     * resumes playback and reloads the page, but only while this activity is on top.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

        int eventCode = eventCenter.getEventCode();
        if (eventCode == 888) {
            if (TextUtils.isEmpty(tv_shang_num.getText().toString().trim())) {
                setShangData(1);
            } else {
                setShangData(Integer.parseInt(tv_shang_num.getText().toString().trim()) + 1);
            }
        }


        if (eventCode == 100 && (AppManager.getInstance().getTopActivity() == this)) {
            if (player != null) {
                player.startPlay();
            }
            loadData(1);
        }
    }

    /**
     * 分享弹出框
     */
    public void openShareDialog(final String shareTitle, final String shareContent, final String shareUrl, final String shareImgUrl,
                                final int detailsType,
                                final String targetId
    ) {
        oneKeyShare((Activity) mContext, shareTitle, shareContent, shareImgUrl, shareUrl, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashtable) {

                if (platform.getName().equals(QZone.NAME)) {
                    AnalysisAgent.onShare("" + detailsType, targetId, "2");

                } else if (platform.getName().equals(Wechat.NAME)) {
                    Log.e("TAG", "WechatMoments.NAME1");

                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    //第三方友盟数据统计
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (userInfo != null) {
                        hashMap.put("uid", userInfo.getId());

                    } else {
                        hashMap.put("uid", "");

                    }

                    hashMap.put("videosid", courseId);
                    MobclickHelper.onEventObject(mContext, "wlt_videos_press_share_1", hashMap);

                    AnalysisAgent.onShare("" + detailsType, targetId, "3");

                } else if (platform.getName().equals(WechatMoments.NAME)) {

                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    //第三方友盟数据统计
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (userInfo != null) {
                        hashMap.put("uid", userInfo.getId());

                    } else {
                        hashMap.put("uid", "");

                    }

                    hashMap.put("videosid", courseId);
                    MobclickHelper.onEventObject(mContext, "wlt_videos_press_share_2", hashMap);


                    AnalysisAgent.onShare("" + detailsType, targetId, "4");

                } else if (platform.getName().equals(QQ.NAME)) {
                    AnalysisAgent.onShare("" + detailsType, targetId, "5");

                }

                // The result goes through UIHandler so that MyCallBack updates toasts and the
                // share count on the UI thread; arg2 carries the action code.
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败,请稍后再试,亲~~", Toast.LENGTH_SHORT).show();
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);
            }
        }, detailsType, targetId);
    }

    /**
     * Handles share results on the UI thread. Success shows a toast and adds one to the share
     * label. An error picks a message key from the exception's simple class name, and a cancel
     * shows the cancel message. Returns false.
     */
    class MyCallBack implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            Log.e("TAG", "====================msg.arg1::" + msg.arg1);

            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int resId = ResHelper.getStringRes(MicroClassDetailsActivity.this.mContext, "ssdk_oks_share_completed");
                    if (resId > 0) {
                        Toast.makeText(mContext, MicroClassDetailsActivity.this.mContext.getString(resId), Toast.LENGTH_SHORT).show();
                    }

                    if (TextUtils.isEmpty(tv_share_num.getText().toString().trim())) {
                        setShareData(1);
                    } else {
                        setShareData(Integer.parseInt(tv_share_num.getText().toString().trim()) + 1);
                    }

                    break;
                }
                case 2: {
                    // 失败
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        toast("ssdk_wechat_client_inavailable");
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        toast("ssdk_google_plus_client_inavailable");
                    } else if ("QQClientNotExistException".equals(expName)) {
                        toast("ssdk_qq_client_inavailable");
                    } else if ("YixinClientNotExistException".equals(expName)
                            || "YixinTimelineNotSupportedException".equals(expName)) {
                        toast("ssdk_yixin_client_inavailable");
                    } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                        toast("ssdk_kakaotalk_client_inavailable");
                    } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                        toast("ssdk_kakaostory_client_inavailable");
                    } else if ("WhatsAppClientNotExistException".equals(expName)) {
                        toast("ssdk_whatsapp_client_inavailable");
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        toast("ssdk_oks_share_failed");
                    }
                    break;
                }
                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                    break;
                }
            }
            return false;
        }
    }

    /**
     * 分享模块封装
     *
     * @param context
     * @param title
     * @param content
     * @param imgUrl
     * @param targetUrl
     * @param callback
     */
    public void oneKeyShare(final Activity context, final String title, final String content, String imgUrl, final String targetUrl, final PlatformActionListener callback, final int type, final String
            targetId) {
        if (targetUrl == null || title == null || content == null) {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imgUrl == null || imgUrl.equals("")) {
            imgUrl = "drawable://" + R.drawable.share_default_p;
        }
        saveShareImage(imgUrl, new OnSaveImageHandler() {
            @Override
            public void onFinish(String imagePath) {
                OnekeyShare oks = new OnekeyShare();
                //分享标题
                oks.setTitle(title);
                // 标题的网络链接
                oks.setTitleUrl(targetUrl);
                // 分享文本
                oks.setText(content);
                // 图片的本地路径
                oks.setImagePath(imagePath);
                oks.setUrl(targetUrl);
                oks.setComment("");
                oks.setSite(context.getString(R.string.app_name));
                oks.setSiteUrl(targetUrl);
                oks.setSilent(false);
                // 启动分享GUI
                oks.setCallback(callback);
                oks.show(context);
            }
        });
    }

    /**
     * Looks up resOrName as a string resource name and shows that text, or the raw name when no
     * resource matches. It is posted through UIHandler so it can be called from any thread.
     */
    private void toast(final String resOrName) {
        Handler.Callback callback = new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(MicroClassDetailsActivity.this.mContext, resOrName);
                if (resId > 0) {
                    Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, resOrName, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        };
        UIHandler.sendEmptyMessage(0, callback);
    }

    /**
     * 保存图片类
     *
     * @param imagePath
     * @param onSaveImageHandler
     */
    public static void saveShareImage(String imagePath, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(imagePath, new ImageLoadingListener() {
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
                String savePath = BaseAppConstants.getImageLoaderCachePath() + "shareImg" + ".jpg";
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg" + ".jpg");
                if (file.exists()) {
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg" + ".jpg", bitmap);
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(savePath);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Called with the saved image path, or null when the image could not be loaded.
     */
    public interface OnSaveImageHandler {
        void onFinish(String imagePath);
    }

    /**
     * 加载微课堂banner
     */
    private void loadBannerData(String businessType) {


        ClassRoomRequestApi.getBannerListByBusinessId(businessType,
                new BaseRequestApi.ResponseMoldel<MicroClassDetailsBannerModel>() {
                    @Override
                    public void onSuccess(MicroClassDetailsBannerModel model) {
                        MicroClassDetailsBannerModel microClassDetailsBannerModel = model;
                        if (microClassDetailsBannerModel != null) {
                            if (microClassDetailsBannerModel.getResult() != null && microClassDetailsBannerModel
                                    .getResult().size() > 0) {
                                rl_ad.setVisibility(View.VISIBLE);
                                CommonBannerModel commonBannerModel = new CommonBannerModel();
                                commonBannerModel.setList(microClassDetailsBannerModel.getResult());
                                List<String> imagesUrl = new ArrayList<>();
                                for (int i = 0; i < microClassDetailsBannerModel.getResult().size(); i++) {
                                    imagesUrl.add(microClassDetailsBannerModel.getResult().get(i)
                                            .getImageUrl());
                                }
                                wktBannerPager.setImagesUrl(imagesUrl);
                                wktBannerPager.startAutoPlay();
                                wktBannerPager.setPointsIsVisible(false);
                                wktBannerPager.setOnItemClickListener(new CommonBannerView
                                        .OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, String clickEvent) {
                                        // Only "onClick" events open the banner target; other
                                        // event names from the banner view are ignored.
                                        if (clickEvent.equals("onClick")) {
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
                    public void onFailure(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }
}
