/*
 * Shows one banner item, passed in through the fragment arguments, either as a video in a
 * PlayerView or as a still image loaded with Glide. newInstance stores the item in a Bundle, and
 * initViewsAndEvents reads it back and finds the views. It then builds and configures the player
 * with setVideoListData, gives it the video URL with preparePlay, and finally either starts
 * playback or swaps the video views for the image. The order matters because preparePlay uses the
 * player that setVideoListData creates. Callers can pause playback with stopVideo, and onDestroy
 * cancels the fragment's timer.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.activity.JZVideoPlayerStandardLoopVideo;

import fm.jiecao.jcvideoplayer_lib.bean.PlayerViewListener;
import fm.jiecao.jcvideoplayer_lib.bean.VideoijkBean;
import fm.jiecao.jcvideoplayer_lib.listener.OnShowThumbnailListener;
import fm.jiecao.jcvideoplayer_lib.widget.IjkVideoView;
import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AiYiHomeVideoAndImageFragment extends BaseLazyFragment {
    CommonBannerModel.listModel listModels;
    private PlayerView player;
    private List<VideoijkBean> videoList;
    private IjkVideoView video_view;
    private RecyclerView rlv_img_video;
    private TextView tv_name;
    private ImageView iv_banner_img;
    private Timer timer2 = new Timer();
    private int mCurrentPosition = 0;
    private JZVideoPlayerStandardLoopVideo video_view_item;
    private View playerRootView;

    private CommonBannerModel splashBannerListModel = new CommonBannerModel();

    /**
     * The item is stored as a Serializable under the "listModels" key, which initViewsAndEvents
     * reads back with the same key. If the item is null, initViewsAndEvents shows nothing beyond
     * the layout.
     */
    public static AiYiHomeVideoAndImageFragment newInstance(CommonBannerModel.listModel listModels) {
        AiYiHomeVideoAndImageFragment fragment = new AiYiHomeVideoAndImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("listModels", listModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_fragment_video;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        // The root view must be captured before setVideoListData, because the PlayerView
        // constructor receives it.
        playerRootView = getView();
        listModels = (CommonBannerModel.listModel) getArguments().getSerializable("listModels");
        Log.e("sdfasdf", "afasfasdf:" + new Gson().toJson(listModels));
        // When there is no item, no player is built, so player stays null and stopVideo does
        // nothing.
        if (listModels != null) {
            // The one item is wrapped in a single-element list and kept in splashBannerListModel.
            List<CommonBannerModel.listModel> list = new ArrayList<>();
            list.add(listModels);
            splashBannerListModel.setList(list);
            // Default state before the media type is checked: the video view is shown, and the
            // loop player and banner image are hidden.
            video_view.setVisibility(View.VISIBLE);
            video_view_item.setVisibility(View.GONE);
            iv_banner_img.setVisibility(View.GONE);
            setVideoListData(listModels.getImageUrl());
            ImageView thumb = (ImageView) $(R.id.iv_trumb);

            // FIT_XY is applied only when the thumbnail view exists in the layout.
            if (thumb!=null){
                thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            Glide.with(mContext)
                    .load(listModels.getImageUrl())
                    .error(R.drawable.ai_yi_video_bg)
                    .placeholder(R.drawable.ai_yi_video_bg).into(thumb);
            // The player is prepared for every item, even image items, so setVideoListData must
            // already have run.
            preparePlay(listModels.getVideoUrl());
            // Media type "1" is a video; anything else is shown as a plain image
            if (listModels.getMediaType().equals("1")) {
                player.startPlay();
            } else {
                // For image items both players are hidden and the prepared player is never
                // started.
                video_view.setVisibility(View.GONE);
                video_view_item.setVisibility(View.GONE);
                iv_banner_img.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(listModels.getImageUrl() )
                        .error(R.drawable.ai_yi_video_bg)
                        .placeholder(R.drawable.ai_yi_video_bg).into(iv_banner_img);
            }
        }
    }

    public void startVideo() {
    }

    /**
     * The null check covers fragments whose item was null, where setVideoListData never ran.
     */
    public void stopVideo() {
        if (player != null) {
            player.pausePlay();
        }
    }

    private void setVideoListData(String picUrl) {
        // Each configuration call returns the PlayerView, so the calls chain. The last call,
        // setNavigationBottomBarHeight(0), goes through the override below, which replaces the 0
        // with the measured bar height.
        player = new PlayerView(getActivity(), playerRootView,0) {

            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // The stream selector is hidden again on each toggle. Portrait maps to orientation
                // 0 and any other orientation maps to 1.
                hideSteam(true);
                return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> lslist, boolean isLive) {
                return super.setPlaySource(lslist, isLive);
            }

            @Override
            public PlayerView setNavigationBottomBarHeight(int height) {
                // Uses the system navigation bar height when one is shown, otherwise 0
                Resources resources = AiYiHomeVideoAndImageFragment.this.getResources();
                // getIdentifier returns 0 when the system resource is absent, which leads to a
                // height of 0. For example, if config_showNavigationBar exists and is true, height
                // becomes the system navigation_bar_height in pixels. The height passed in by the
                // caller is always overwritten.
                int resourceId = AiYiHomeVideoAndImageFragment.this.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                if (resourceId != 0) {
                    boolean hasNavigationBar = resources.getBoolean(resourceId);
                    if (hasNavigationBar) {
                        int id = AiYiHomeVideoAndImageFragment.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        height = AiYiHomeVideoAndImageFragment.this.getResources().getDimensionPixelOffset(id);
                    } else {
                        height = 0;
                    }
                } else {
                    height = 0;
                }
                return super.setNavigationBottomBarHeight(height);
            }
        }.
                setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(true)
                .hideSteam(true)
                .hideRotation(true)
                .hideCenterPlayer(true)

                .hideSpeed(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // The thumbnail uses the item's image URL, with the same fallback drawable
                        // as the other image loads.
                        Glide.with((Context) mContext)
                                .load(listModels.getImageUrl())
                                .error(R.drawable.ai_yi_video_bg)
                                .placeholder(R.drawable.ai_yi_video_bg).into(ivThumbnail);
                    }
                })
                .setNavigationBottomBarHeight(0);

    }

    /**
     * Replaces videoList with a new single-entry source list that holds a fixed stream label and
     * the given URL, then hands it to the player as non-live. The player must not be null here.
     * The listener callbacks only log.
     */
    public void preparePlay(String url) {

        videoList = new ArrayList<>();
        VideoijkBean m1 = new VideoijkBean();
        m1.setStream("标清");
        m1.setUrl(url);
        videoList.add(m1);
        player.setTitle("", false).
                setPlaySource(videoList, false, 0);
        player.setPlayerViewListener(new PlayerViewListener() {
            @Override
            public void onPlayerPause() {
                    Log.e("TAG", "--------2");
            }

            @Override
            public void onPlayerPauseForTrySee() {

            }

            @Override
            public void onPlayerComplete() {
                    Log.e("TAG", "--------3");

            }

            @Override
            public void onPlayerPlaying() {
                    Log.e("TAG", "--------1");

            }

            @Override
            public void onConfigurationChangedLandScape() {

            }
        });
    }

    /**
     * Views are looked up with the base class's $ helper, and the casts assume the layout's view
     * types.
     */
    private void findViewId() {
        iv_banner_img = (ImageView) $(R.id.iv_banner_img);
        video_view_item = (JZVideoPlayerStandardLoopVideo) $(R.id.video_view_item);
        tv_name = (TextView) $(R.id.tv_name);
        video_view = (IjkVideoView) $(R.id.video_view);
        rlv_img_video = (RecyclerView) $(R.id.rlv_img_video);

    }

    /**
     * The lazy-visibility callbacks do nothing, so playback is not paused or resumed when
     * visibility changes. Pausing is left to callers of stopVideo.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling ends the Timer's background thread when the fragment is destroyed.
        timer2.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super: no state is saved.
    }
}
