/*
 * Shows the detail page for one chat video, fetched by the id passed in the route extras. The
 * isDuiHuaVideo extra chooses which of two detail endpoints is used and which nested model is
 * kept. getBundleExtras stores the id, an optional watch count and the flag. initViewsAndEvents
 * binds views, builds the PlayerView and posts the first fetch. On the first successful fetch the
 * page fills in the title, counts, thumbnail and option bar, then initTabView adds the discussion
 * fragment and preparePlay loads the video. After that, the player listener saves watch records
 * and holds or releases the wake lock, while event-bus codes refresh the option bar or report
 * shares.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.config.AnalysisRequestConst;
import com.torsarex.app.analysislib.net.AnalysisRequestEntityBuilder;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.CourseDetailModel;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatDetailDisscussFragment;
import com.torsarex.app.classroomlib.ui.widgets.baseview.BaseMultipleOptionView;
import com.torsarex.app.classroomlib.utils.LabelUtils;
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
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HaveAChatDetailActivity extends BaseActivity implements View.OnClickListener, DelegateCourseDetailListener, HaveAChatDetailDisscussFragment.OnFragmentInteractionListener, HaveAChatDetailDisscussFragment.OnFreshCommentNumactionListener {

    /**
     * Request code handed to CoursePurchaseActivity.actionStart in onClick; onActivityResult
     * matches it and, on RESULT_OK, refetches the detail with needRefreshCatalogFragment set to
     * true.
     */
    private static final int COURSE_DETAIL_VIDEO_PURCHASE = 11001;

    private TextView txtPurchaseModel, txtPurchaseCommand, txtPurchaseMoney, txtPurchaseCoin, txtSend;
    private TextView txtShortTitle, txtTime;

    private TextView haveachat_yueduliang,commentnum;
    private RelativeLayout class_see_layout;

    private List<VideoijkBean> videoList;

    private BaseMultipleOptionView bmovView;
    private HaveAChatDetailDisscussFragment disFragment;
    private PlayerView player;
    private LinearLayout labelLlay;
    private RelativeLayout rlPurchaseModel;
    private LinearLayout llCourseDetailComment, llCourseShortTitle,llPurchaseModel;

    private View playerRootView;
    private FrameLayout fragment_container;
    private MultiStateView multi_state_view;
    private EmojiconEditText txtCourseDetailComment;
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;
    /**
     * isLoaded makes initTabView run on the first successful fetch only, so the discussion
     * fragment is added once. keyBoradInit turns true the first time the comment field gets focus.
     * activityShowing is set in onResume.
     */
    private boolean prepareSuccess = false, activityShowing = false, keyBoradInit = false, isLoaded = false;
    /**
     * -1 means no position. The re-prepare branch in initCourseDetailData runs only when this
     * differs from -1. saveVideoWatchRecord receives it, but builds its request from the model id,
     * watch time and length only.
     */
    public int currentVideoPosition = -1;
    /**
     * Replaced on every successful fetch, in both initCourseDetailData and
     * initHaveAChatDetailData. preparePlay, renderCourseDetailView, initTabView and
     * saveVideoWatchRecord all read the latest instance.
     */
    private HaveAChatDeatilModel.LiaoVideo mHaveAChatDetailModel;
    /**
     * Read by onClick for both the purchase row and the lecturer route.
     */
    private CourseDetailModel mCourseDetailModel;
    public CourseDetailModel.CourseCatalogModel mCourseCatalogModel;
    public UserInfoModel userinfo;
    private View isOrNotJumpIv;

    String shareContent="欢迎下载“示例应用”APP——“聊一聊”模块进行查看相关视频。如已下载“示例应用”APP，请直接从手机打开APP查看视频";


    /**
     * Navigation goes through the ARouter path, so the Context argument plays no part in it. The
     * extra keys here are the ones getBundleExtras reads back.
     */
    public static void actionStart(Context context, String Id) {
        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailActivity")
                .withCharSequence("id", Id)
                .navigation();
    }

    /**
     * Adds the isDuiHuaVideo flag, which switches every request in the activity to the second
     * detail endpoint and its content types.
     */
    public static void actionStart(Context context, String Id, boolean isDuiHuaVideo) {
        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailActivity")
                .withCharSequence("id", Id)
                .withBoolean("isDuiHuaVideo", isDuiHuaVideo)
                .navigation();
    }

    /**
     * A non-zero watchamount replaces the server's watch count in the view counter. Passing 0 has
     * the same effect as leaving it out.
     */
    public static void actionStart(Context context, String Id, int watchamount) {
        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailActivity")
                .withCharSequence("id", Id)
                .withInt("watchamount", watchamount)
                .navigation();
    }

    /**
     * Combines the watch-count override with the endpoint flag; either one keeps its meaning on
     * its own.
     */
    public static void actionStart(Context context, String Id, int watchamount, boolean isDuiHuaVideo) {
        ARouter.getInstance().build("/ClassroomLib/HaveAChatDetailActivity")
                .withCharSequence("id", Id)
                .withInt("watchamount", watchamount)
                .withBoolean("isDuiHuaVideo", isDuiHuaVideo)
                .navigation();
    }


    /**
     * Every detail fetch, comment post and share report uses this id.
     */
    private String VideoId;
    /**
     * 0 means the counter shows the server's watch amount; any other value is shown as it is.
     */
    private int watchamountfromList=0;

    @Override
    protected void getBundleExtras(Bundle extras) {

        VideoId=extras.getString("id");
        watchamountfromList = extras.getInt("watchamount",0);

        // getBoolean returns false when the key is absent. Any exception is swallowed and leaves
        // the field at its initial false.
        try {
            isDuiHuaVideo = extras.getBoolean("isDuiHuaVideo");
        }catch (Exception e)
        {
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haveachat_detail;
    }

    private ArrayList<String> mLabelList;
    @Override
    protected void initViewsAndEvents() {
        // The empty title bar stays until a fetch succeeds, and then each success branch hides it.
        initTitleBar("",true);
        mLabelList=new ArrayList<>();

        isOrNotJumpIv = $(R.id.isornot_jump_iv);


        fragment_container = $(R.id.fragment_container);
        multi_state_view = $(R.id.multi_state_view);
        class_see_layout= (RelativeLayout) $(R.id.class_see_layout);
        bmovView = $(R.id.bmov_view);
        // Hides the material row inside the option bar and passes the flag so the bar can switch
        // its own layout.
        bmovView.findViewById(R.id.rl_material).setVisibility(View.GONE);
        bmovView.showDuiHuaVideo(isDuiHuaVideo);
        haveachat_yueduliang = $(R.id.haveachat_yueduliang);
        txtTime = $(R.id.txt_time);
        commentnum = $(R.id.commentnum);
        labelLlay = $(R.id.label_llay);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        /** liner_head */
        llCourseShortTitle = $(R.id.ll_course_short_title);
        txtShortTitle = $(R.id.txt_short_title);


        /** rlPurchaseModel */
        rlPurchaseModel = $(R.id.rl_purchase_model, this);
        txtPurchaseModel = $(R.id.txt_purchase_model);
        llPurchaseModel = $(R.id.ll_purchase_model);
        txtPurchaseCommand = $(R.id.txt_purchase_command);
        txtPurchaseMoney = $(R.id.txt_purchase_money);
        txtPurchaseCoin = $(R.id.txt_purchase_coin);

        /** llCourseDetailComment */
        llCourseDetailComment = $(R.id.ll_course_detail_comment);
        txtCourseDetailComment = $(R.id.txt_course_detail_comment);
        txtSend = $(R.id.txt_send);


        // The flag is set on first focus and nothing here clears it again.
        txtCourseDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoradInit = true;
                }
            }
        });
        // Only afterTextChanged does any work. It runs after every edit, so the Send button's
        // listener and colour always match the current text.
        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While there is text, a fresh listener is bound on each edit. When the field is
                // emptied, the listener is removed, so Send does nothing. Text made only of spaces
                // counts as non-empty here and is sent trimmed to an empty string. Example: typing
                // "a" turns Send dark and clickable; deleting it restores the hint colour and
                // removes the click.
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // A logged-out user is sent to login, and nothing is posted.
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
        // The runnable goes through the main looper, so it runs only after this method returns and
        // the player below already exists. The success callbacks touch player.iv_player and
        // preparePlay, so they need it. The 800 ms delay is added on top of that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initCourseDetailData(false);
            }
        }, 800);

        /** wakeLock init */
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // With reference counting off, one release undoes any number of acquires. The repeated
        // acquire calls in onResume and onPlayerPlaying therefore do not stack, and a single
        // release in onPause frees the lock.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        /** resource big player init */
        player = new PlayerView(this, playerRootView){
            // Hides the stream selector, then flips the progress/duration orientation between 1
            // and 0 based on the current screen orientation.
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                hideSteam(true);
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list, boolean isOnLine) {
                return super.setPlaySource(list, isOnLine);
            }

            // The argument is ignored and the height is worked out from system resources. If
            // config_showNavigationBar is missing or false, the height is 0; otherwise
            // navigation_bar_height is used. So the chain below passes 0, but a device that shows
            // a navigation bar still gets its real height in pixels.
            @Override
            public PlayerView setNavigationBottomBarHeight(int navigationBarHeight) {
                Resources resources = getResources();
                int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                if (resourceId != 0) {
                    boolean hasNav = resources.getBoolean(resourceId);
                    if (hasNav) {
                        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        navigationBarHeight = getResources().getDimensionPixelOffset(id);
                    } else {
                        navigationBarHeight = 0;
                    }
                } else {
                    navigationBarHeight = 0;
                }

                return super.setNavigationBottomBarHeight(navigationBarHeight);
            }
        };
        // Starting player setup: touch is allowed, the stream and rotation controls are hidden,
        // and the centre play button is shown.
        player.
        setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideSteam(true)
                .hideRotation(true)
                .hideCenterPlayer(false)
                .setNavigationBottomBarHeight(0);



        // Retry resets isloadeddetail so the loading state appears again, then runs the same
        // first-load fetch.
        multi_state_view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isloadeddetail=false;
                initCourseDetailData(false);

            }
        });
    }
    /**
     * Chooses the detail endpoint, the nested model (getGaoVideo instead of getLiaoVideo), the
     * fragment argument, the comment content type ("7" instead of "6") and the share resource type
     * ("10" instead of "9").
     */
    private  boolean isDuiHuaVideo=false;

    /**
     * Code 9003 resets the option bar's share count and reports a share with mode "6". Code 100
     * refetches the detail only to refresh the option bar.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {

        if (event.getEventCode() == 9003) {
            bmovView.reSetShareNum();
            if (isDuiHuaVideo) {
                onShare("10",VideoId, "6");
            }else {
                onShare("9", VideoId, "6");
            }
        }
        if(event.getEventCode()==100)
        {
            initHaveAChatDetailData();

        }
    }
    /**
     * Posts share statistics built by AnalysisRequestEntityBuilder with a fixed last argument of
     * "1". Network failures and every parse outcome are ignored, so nothing on screen changes.
     */
    public void onShare(String resourceType,String resourceId,String shareMode) {
        String data = AnalysisRequestEntityBuilder.getShareParamData(resourceType, resourceId, shareMode, "1");
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, data, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
            }
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int code, String data) {

                    }

                    @Override
                    public void onTokenFail() {
                    }
                };
            }
        });
    }

    /**
     * tab view
     */
    private void initTabView() {
        // Does nothing until the model has loaded. commitAllowingStateLoss lets the fragment be
        // added even after the activity's state has been saved. preparePlay runs only if the
        // commit did not throw IllegalStateException, so a failed commit also leaves the player
        // without a source.
        if (mHaveAChatDetailModel != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            disFragment = HaveAChatDetailDisscussFragment.newInstance(mHaveAChatDetailModel.getId() + "",14,isDuiHuaVideo);

            ft.add(R.id.fragment_container, disFragment);
            try {
                ft.commitAllowingStateLoss();
                preparePlay();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Set when a fetch starts, not when it succeeds. It controls whether the loading state is
     * shown, and it lets initHaveAChatDetailData run only after the first fetch has begun.
     */
    private boolean isloadeddetail=false;
    /**
     * The two branches differ in the endpoint and the model accessor. Only the second one also
     * renders labels and blocks playback when isPlay is 0. Any failure switches the page to the
     * error view, whose retry button calls this method again.
     */
    private void initCourseDetailData(final boolean needRefreshCatalogFragment) {
        if (!isloadeddetail) {
            multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }

       if(!isDuiHuaVideo) {
           ClassRoomRequestApi.getHaveAchatDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
               @Override
               public void onTokenFail() {

               }
               @Override
               public void onFailure(int code, String message) {
                   multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
               }

               @Override
               public void onSuccess(HaveAChatDeatilModel haveAChatDeatilModel) {
                   mHaveAChatDetailModel = haveAChatDeatilModel.getLiaoVideo();

                   renderCourseDetailView();

                   // Example: opened from a list with watchamount 57, the counter shows "57"
                   // whatever the server returns; opened without it, the server's watch amount is
                   // shown.
                   if (watchamountfromList==0)
                   {
                       haveachat_yueduliang.setText(mHaveAChatDetailModel.getWatchAmount() + "");
                   }else
                   {
                       haveachat_yueduliang.setText(watchamountfromList + "");
                   }

                   txtTime.setText("上传日期:" + mHaveAChatDetailModel.getCreateTime());
                   // The placeholder is shown while loading, for an empty URI and on failure.
                   // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. The image is cached
                   // in memory only.
                   DisplayImageOptions options = new DisplayImageOptions.Builder()
                           .showImageOnLoading(R.drawable.haveachat_zhanwei)
                           .showImageForEmptyUri(R.drawable.haveachat_zhanwei)
                           .showImageOnFail(R.drawable.haveachat_zhanwei)
                           .resetViewBeforeLoading(false)  // default
                           .bitmapConfig(Bitmap.Config.RGB_565)
                           .imageScaleType(ImageScaleType.EXACTLY)
                           .cacheInMemory(true)
                           .cacheOnDisk(false) // default
                           .build();
                   // The thumbnail goes through ImageLoadCallBack, which shrinks images wider than
                   // the screen.
                   ImageLoaderHelper.displayImageCallBack(mHaveAChatDetailModel.getImage(), (ImageView) findViewById(R.id.iv_trumb), options, new ImageLoadCallBack());

                   // The first success adds the fragment, and initTabView also prepares the
                   // player. A later success prepares the player again only when the caller asked
                   // for a refresh and a position is set.
                   if (!isLoaded && mHaveAChatDetailModel != null) {
                       initTabView();
                       isLoaded = true;
                   } else if (needRefreshCatalogFragment && currentVideoPosition != -1) {
                       preparePlay();
                   }


                  // The page shows its own short title, so the framework title bar is hidden once
                  // content arrives.
                  mTitleBarView.setVisibility(View.GONE);

                   multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
               }
           });
       }else
       {
           ClassRoomRequestApi.getDuiHuaVideoDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
               @Override
               public void onTokenFail() {

               }

               @Override
               public void onFailure(int code, String message) {
                   multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
               }

               @Override
               public void onSuccess(HaveAChatDeatilModel haveAChatDeatilModel) {
                   mHaveAChatDetailModel = haveAChatDeatilModel.getGaoVideo();
                   renderCourseDetailView();

                   if (watchamountfromList==0)
                   {
                       haveachat_yueduliang.setText(mHaveAChatDetailModel.getWatchAmount() + "");
                   }else
                   {
                       haveachat_yueduliang.setText(watchamountfromList + "");
                   }
                   txtTime.setText("上传日期:" + mHaveAChatDetailModel.getCreateTime());
                  // The list is cleared first, so reloads do not duplicate labels. When the model
                  // has no labels, the container's visibility is left as it was.
                  if(mHaveAChatDetailModel.getLabelList() !=null&&!mHaveAChatDetailModel.getLabelList().isEmpty())
                  {
                       mLabelList.clear();
                       labelLlay.setVisibility(View.VISIBLE);
                       for(CourseDetailModel.LabelModel cate: mHaveAChatDetailModel.getLabelList()){
                           mLabelList.add(cate.getLabelname());
                       }
                       LabelUtils.initLabelView(mContext,labelLlay,mLabelList);
                   }
                   DisplayImageOptions options = new DisplayImageOptions.Builder()
                           .showImageOnLoading(R.drawable.haveachat_zhanwei)
                           .showImageForEmptyUri(R.drawable.haveachat_zhanwei)
                           .showImageOnFail(R.drawable.haveachat_zhanwei)
                           .resetViewBeforeLoading(false)  // default
                           .bitmapConfig(Bitmap.Config.RGB_565)
                           .imageScaleType(ImageScaleType.EXACTLY)
                           .cacheInMemory(true)
                           .cacheOnDisk(false) // default
                           .build();
                   ImageLoaderHelper.displayImageCallBack(mHaveAChatDetailModel.getImage(), (ImageView) findViewById(R.id.iv_trumb), options, new ImageLoadCallBack());

                   if (!isLoaded && mHaveAChatDetailModel != null) {
                       initTabView();
                       isLoaded = true;
                   } else if (needRefreshCatalogFragment && currentVideoPosition != -1) {
                       preparePlay();
                   }

                   // An isPlay value of 0 replaces both play buttons' click handlers with a toast.
                   // These handlers are installed after initTabView has already run preparePlay in
                   // this callback.
                   if (mHaveAChatDetailModel.getIsPlay() == 0) {
                       player.iv_player.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               mToast.showMessage(R.string.classroom_video_no_start, 0);
                           }
                       });
                       player.iv_bar_player.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               mToast.showMessage(R.string.classroom_video_no_start, 0);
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
     * Refetches the detail only to update the option bar's counts and favourite/like state; the
     * title, labels, player and fragment are left alone. It returns at once until the first fetch
     * has started. Failures are ignored, so the bar keeps its old values.
     */
    private void initHaveAChatDetailData() {

        if(!isloadeddetail)
        {
            return;
        }
        if(!isDuiHuaVideo) {
            ClassRoomRequestApi.getHaveAchatDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
                @Override
                public void onSuccess(HaveAChatDeatilModel haveAChatDeatilModel) {
                    mHaveAChatDetailModel = haveAChatDeatilModel.getLiaoVideo();
                    // A non-zero isFavorite or isDianzan becomes true. The share link is the share
                    // URL constant followed by the model id. A space is appended to the share
                    // introduction text.
                    bmovView.initMultipleOptionView(HaveAChatDetailActivity.this, mHaveAChatDetailModel.getId() + "", true, mHaveAChatDetailModel.getVedio(), mHaveAChatDetailModel.getAmount(), mHaveAChatDetailModel.getIsFavorite() == 0 ? false : true, mHaveAChatDetailModel.getIsDianzan() == 0 ? false : true, true, mHaveAChatDetailModel.getTitle(), mHaveAChatDetailModel.getIntroduceShare()+" ", mHaveAChatDetailModel.getImage(), ClassRoomRequestConst.HaveAChATShare_URL + mHaveAChatDetailModel.getId(), mHaveAChatDetailModel.getShareNum(), mHaveAChatDetailModel.getFavoriteNum(), mHaveAChatDetailModel.getRewardNum());
                }

                @Override
                public void onFailure(int code, String message) {
                }

                @Override
                public void onTokenFail() {
                }
            });
        }else
        {
            ClassRoomRequestApi.getDuiHuaVideoDetailById(VideoId, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
                @Override
                public void onSuccess(HaveAChatDeatilModel haveAChatDeatilModel) {
                    mHaveAChatDetailModel = haveAChatDeatilModel.getGaoVideo();
                    bmovView.initMultipleOptionView(HaveAChatDetailActivity.this, mHaveAChatDetailModel.getId() + "", true, mHaveAChatDetailModel.getVedio(), mHaveAChatDetailModel.getAmount(), mHaveAChatDetailModel.getIsFavorite() == 0 ? false : true, mHaveAChatDetailModel.getIsDianzan() == 0 ? false : true, true, mHaveAChatDetailModel.getTitle(), mHaveAChatDetailModel.getIntroduceShare()+" ", mHaveAChatDetailModel.getImage(), ClassRoomRequestConst.HaveAChATShare_URL + mHaveAChatDetailModel.getId(), mHaveAChatDetailModel.getShareNum(), mHaveAChatDetailModel.getFavoriteNum(), mHaveAChatDetailModel.getRewardNum());


                }

                @Override
                public void onFailure(int code, String message) {
                }

                @Override
                public void onTokenFail() {
                }
            });
        }

    }

    /**
     * The scale is screen width divided by image width, and it is applied only when below 1, so
     * images are only shrunk. Example: on a 1080 px screen a 2160×1200 image gets scale 0.5 and
     * becomes 1080×600, while a 540 px image (scale 2) is left as is. A zero width or height skips
     * the resize.
     */
    private class ImageLoadCallBack extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (view instanceof ImageView) {
                if (loadedImage != null) {
                    int imageWidth = loadedImage.getWidth();
                    int imageHeight = loadedImage.getHeight();
                    Matrix matrix = new Matrix();
                    float scale = mContext.getResources().getDisplayMetrics().widthPixels * 1.0f / imageWidth;
                    matrix.postScale(scale, scale); //长和宽放大缩小的比例
                    if (imageWidth != 0 && imageHeight != 0) {
                        if (scale < 1) {
                            loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, imageWidth, imageHeight, matrix, true);
                        }
                    }
                    ((ImageView) view).setImageBitmap(null);
                    ((ImageView) view).setImageBitmap(loadedImage);
                }
            }
        }
    }

    /**
     * Sends the model id, the seconds watched and the video length in seconds as strings. Nothing
     * is sent while the model is null, and every response is ignored.
     */
    private void saveVideoWatchRecord(int videoPosition, int watchTime, int videoLength) {
        if (mHaveAChatDetailModel != null) {
            ClassRoomRequestApi.saveWatchRecord(mHaveAChatDetailModel.getId()+"", watchTime + "", videoLength + "", new BaseRequestApi.ResponseMoldel<Object>() {
                @Override
                public void onTokenFail() {
                }

                @Override
                public void onFailure(int code, String message) {

                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        }
    }

    /**
     * 评论接口
     */
    public void CommitToServer(String contentId, String content) {

        // Encodes the content as UTF-8 form data, so spaces become '+'. Example: "你好 a" becomes
        // "%E4%BD%A0%E5%A5%BD+a". If encoding throws, the raw text is sent.
        try {
            content= URLEncoder.encode(content, "UTF-8");//转为utf-8编码
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // On success, clearing the field makes the TextWatcher disable Send again. The fragment
        // then reloads and scrolls to the top. disFragment is set in initTabView. A failure shows
        // the server's message.
        CommonRequestApi.addModelComments(contentId, isDuiHuaVideo==true?"7":"6", content, "","", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {

                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功", 1000);
                disFragment.refreshDataScrollToTopView();

            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Builds a one-item source list from the model's video URL and sets the title and the
     * listener. It reads mHaveAChatDetailModel directly, so it may run only after a successful
     * fetch. The callers are initTabView, the refresh branch of initCourseDetailData and
     * onCourseCatalogItemClick.
     */
    public void preparePlay() {
        if (userinfo==null)
        {
            userinfo= UserPreferences.getUserInfo();
        }

        /** videoIjk */
        videoList = new ArrayList<>();
        String url=mHaveAChatDetailModel.getVedio();
        VideoijkBean videoijkBean = new VideoijkBean();
        videoijkBean.setStream("标清");
        videoijkBean.setUrl(url);
        videoList.add(videoijkBean);
        player
                .setTitle(mHaveAChatDetailModel.getTitle(),false)
                .setPlaySource(videoList, false,0);
        player.setPlayerViewListener(new PlayerViewListener() {
            @Override
            public void onPlayerPause() {

                // Positions are in milliseconds, and a record is saved only when both position and
                // duration are at least one whole second. Example: 45,300 ms is saved as 45, while
                // 800 ms gives 0 and is skipped.
                if(player.getCurrentPosition() / 1000L>0&&player.getDuration() / 1000>0) {
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                }
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

            @Override
            public void onPlayerPauseForTrySee() {
            }

            @Override
            public void onPlayerComplete() {

                // After saving the final progress, the position is rewound to 0 so the next play
                // starts from the beginning. The screen lock is released because playback has
                // stopped.
                if((int)(player.getCurrentPosition() / 1000)>0&&player.getDuration() / 1000>0) {
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                }
                player.setCurrentPosition(0);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

            @Override
            public void onPlayerPlaying() {

                // Progress is saved on every playing callback, not only at the end, and the screen
                // lock is taken again while the video runs.
                if(player.getCurrentPosition() / 1000L>0&&player.getDuration() / 1000>0) {
                    saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
                }
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }

            @Override
            public void onConfigurationChangedLandScape() {
                // Hides the soft keyboard when the player enters landscape, so an open comment
                // keyboard does not cover the video.
                InputMethodManager imm = (InputMethodManager) HaveAChatDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(HaveAChatDetailActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        player.setChargeTie(false,0);

    }
    /**
     * Pauses the player, changes audio focus through MediaUtils with true and releases the screen
     * lock while the page is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Resumes the player, calls MediaUtils with false and acquires the lock again. Because the
     * lock is not reference-counted, this does not stack with the lock taken in
     * initViewsAndEvents.
     */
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

    /**
     * When player.onBackPressed returns true, the player has handled the key and the activity
     * stays open. Otherwise the activity closes and the lock is released.
     */
    @Override
    public void onBackPressed() {
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * player.onDestroy runs before the position is read. The check compares the raw milliseconds
     * with 0, so a 500 ms position passes and is saved as 0 seconds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        if (player!=null&&player.getCurrentPosition() > 0&&player.getDuration() / 1000>0) {
           saveVideoWatchRecord(currentVideoPosition, (int) (player.getCurrentPosition() / 1000), (int) (player.getDuration() / 1000));
        }

    }

    /**
     * Forwards configuration changes so the player can adjust to rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }


    /**
     * Sets the short title, hides the purchase row and hands the model's counts and share data to
     * the option bar. The inner null check repeats the outer one.
     */
    private void renderCourseDetailView() {
        if (mHaveAChatDetailModel != null) {
            txtShortTitle.setText(mHaveAChatDetailModel.getTitle());

            rlPurchaseModel.setVisibility(View.GONE);
            if(mHaveAChatDetailModel != null)
            {
                bmovView.initMultipleOptionView(HaveAChatDetailActivity.this, mHaveAChatDetailModel.getId() + "", true, mHaveAChatDetailModel.getVedio(), mHaveAChatDetailModel.getAmount(), mHaveAChatDetailModel.getIsFavorite() == 0 ? false : true, mHaveAChatDetailModel.getIsDianzan() == 0 ? false : true, true, mHaveAChatDetailModel.getTitle(), mHaveAChatDetailModel.getIntroduceShare()+" ", mHaveAChatDetailModel.getImage(), ClassRoomRequestConst.HaveAChATShare_URL + mHaveAChatDetailModel.getId(), mHaveAChatDetailModel.getShareNum(), mHaveAChatDetailModel.getFavoriteNum(), mHaveAChatDetailModel.getRewardNum());


            }


        }

    }

    /**
     * The purchase row's listener comes from $(R.id.rl_purchase_model, this). A payment type is
     * added for each condition met: a password when there is a buy code, money when payAmount
     * parses above 0, and gold when pay is above 0. Example: payAmount "12.5", pay 0 and an empty
     * buy code give [money], price 12.5 and gold "0". The lecturer branch opens the personal page
     * when the lecturer is the current user and the friend page otherwise. Without a name it opens
     * the introduction page, with an empty image URL if no detail exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_purchase_model) {
            double price = 0;
            int gold = 0;
            ArrayList<String> type = new ArrayList<>();
            if (!StringUtils.isStringEmpty(mCourseDetailModel.getBuyCode())) {
                type.add(CoursePurchaseActivity.PAYTYPE_PASSWORD);
            }
            if (!StringUtils.isStringEmpty(mCourseDetailModel.getPayAmount()) && Float.parseFloat(mCourseDetailModel.getPayAmount()) > 0) {
                price = Double.parseDouble(mCourseDetailModel.getPayAmount());
                type.add(CoursePurchaseActivity.PAYTYPE_MONEY);
            }
            if (mCourseDetailModel.getPay() > 0) {
                gold = mCourseDetailModel.getPay();
                type.add(CoursePurchaseActivity.PAYTYPE_GOLD);
            }
            CoursePurchaseActivity.actionStart(this, mCourseDetailModel.getId() + "", mCourseDetailModel.getTitle(), type, gold + "", price, COURSE_DETAIL_VIDEO_PURCHASE);
        } else if (v.getId() == R.id.ll_course_lecturer_introduce) {
            if (userinfo==null)
            {
                userinfo= UserPreferences.getUserInfo();
            }
            if(mCourseDetailModel.getUserDetail()!=null&&mCourseDetailModel.getUserDetail().getUserName() !=null)
            {
                if(userinfo.getId().equals(mCourseDetailModel.getUserDetail().getId()))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", mCourseDetailModel.getUserDetail().getId() + "");//用户id
                    PersonalInfoActivity.actionStart(getContext(), bundle);

                }else
                {

                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", mCourseDetailModel.getUserDetail().getId() + "")
                            .navigation();
                }
            }else
            {
                CourseDetailModel.UserDetailModel  userDetailModel =   mCourseDetailModel.getUserDetail();
                VideoUserIntroduceActivity.actionStart(this, userDetailModel!=null?userDetailModel.getImageUrl():"", mCourseDetailModel.getSpeaker(), mCourseDetailModel.getVideoUserIntroduce());

            }
        }
    }

    /**
     * Only a successful purchase result triggers a refetch. The refresh flag lets the player be
     * prepared again once a position is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COURSE_DETAIL_VIDEO_PURCHASE) {
            if (resultCode == RESULT_OK) {
                initCourseDetailData(true);
            }
        }
    }



    /**
     * The clicked position is ignored; the current model's video is prepared again.
     */
    @Override
    public void onCourseCatalogItemClick(int position) {

        preparePlay();
    }

    /**
     * Treats the window as having a keyboard when the area hidden below the visible frame is more
     * than 128 dp. Example: at density 3.0 the threshold is 384 px, so 600 px hidden counts as
     * shown.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int dm = rootView.getBottom() - r.bottom;
        return dm > DensityUtils.dip2px(this, softKeyboardHeight);
    }

        /**
         * ishided records whether the header views are hidden, so repeated calls with the same
         * value do nothing. Calls less than 500 ms after the last accepted one are dropped.
         * Example: calls at 1000 ms and 1300 ms mean only the first takes effect. currenttime
         * starting at 0 lets the first call through.
         */
        private boolean ishided=false;
    @Override
    public void hide(Boolean b) {

        long time=System.currentTimeMillis();
        if(time-currenttime<500&&currenttime!=0) {
            return;
        }
        currenttime = System.currentTimeMillis();
        if (b&&!ishided) {
            class_see_layout.setVisibility(View.GONE);
            llCourseShortTitle.setVisibility(View.GONE);
            ishided=true;
        } else if (ishided&&!b) {
            ishided=false;
            class_see_layout.setVisibility(View.VISIBLE);
            llCourseShortTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the count from the fragment in parentheses, e.g. "12" becomes "(12)".
     */
    long currenttime=0;
    @Override
    public void fresh(String com) {
        commentnum.setText("("+com+")");
    }

    /**
     * Event code 888 tells the option bar to update its reward display through setReward.
     */
    @Override
    protected  void onEventComming(EventCenter event) {
        if (event.getEventCode() == 888) {
            bmovView.setReward();
        }
    }
}
