/*
 * Binds a list of collected videos to recycler rows, each with an embedded video player, a pin
 * toggle, a like button and a share button. Row clicks open a detail screen, the like button posts
 * to the server and updates the row and model on success, and the pin toggle hands the choice to
 * an outside listener. Sharing first loads the cover image and saves it to a cache file, then
 * opens the share dialog, whose results are posted to MyCallBack for toasts. Player events come
 * back through MyUserActionStandard, which counts a view when play starts and, on WIFI, asks the
 * scroll listener to move to the next row when a video finishes. The static pos and the
 * currentindex field hold which row is playing, shared by the click handlers, stopVideo and the
 * event handler.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.gson.Gson;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.activity.CollectionDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
import com.torsarex.app.classroomlib.utils.DensityUtils;
import com.torsarex.app.classroomlib.utils.NetWorkUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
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

import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏的聊视频列表适配器
 */
public class CollectionHaveAChatListAdapter extends BaseAdapter<HaveAChatModel.LiaoVideoList, CollectionHaveAChatListAdapter.DiscussViewHolder> {
    public int typejournal;
    /**
     * Reassigned on every bind, so it ends up holding whichever row holder was bound last, not one
     * tied to a position.
     */
    private DiscussViewHolder holders;

    /**
     * Set this before any pin label can be clicked; the pin click handler calls the listener
     * directly.
     */
    public void setOnDiscussListListener(OnDiscussListListener discussListListener) {
        this.discussListListener = discussListListener;
    }

    private OnDiscussListListener discussListListener;

    /**
     * Set this before a video can finish on WIFI; the auto-complete branch of MyUserActionStandard
     * calls it directly.
     */
    public void setOnScroPlayerListListener(OnScroPlayerListListener scrol) {
        this.scrol = scrol;
    }

    private OnScroPlayerListListener scrol;

    public interface OnDiscussListListener {
        /**
         * Gets the row position, the item id and the item's isTop value as read from the model
         * when the row was bound.
         */
        void onItemClick(int position, String id, int istop);
    }

    public interface OnScroPlayerListListener {
        /**
         * Gets the index of the row that should play next after a video finishes.
         */
        void onItemClick(int position);
    }

    public CollectionHaveAChatListAdapter(Context context, List<HaveAChatModel.LiaoVideoList> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout attributes on the row's root element are
        // not applied from a parent at this point.
        View item = View.inflate(mContext, R.layout.item_collection_details, null);

        return new DiscussViewHolder(item);
    }

    public void setLists(List<HaveAChatModel.LiaoVideoList> list) {
        // Replaces the whole data set and redraws every row, not just the changed ones.
        this.setList(list);
        this.notifyDataSetChanged();
    }

    /**
     * Static, so shared by every instance of this adapter: the row whose start button was last
     * clicked, or -1 when none is recorded.
     */
    public static int pos = -1;

    /**
     * Pauses the player only when the given row is the recorded one, but clears pos in both cases.
     * Example: with pos 3, stopVideo(3) pauses and sets -1; stopVideo(5) does not pause, yet still
     * sets -1, so a later stopVideo(3) no longer pauses.
     */
    public void stopVideo(int pos1) {
        if (pos1 == pos) {
            JZVideoPlayer.goOnPlayOnPause();
            Log.e("TAG", "asdfadfas2" + pos1 + "pos:" + pos);
        }
        pos = -1;
        Log.e("TAG", "asdfadfas3" + pos1 + "pos:" + pos);
    }

    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        // The model item for this row; the click handlers below capture it together with position
        // and holder.
        final HaveAChatModel.LiaoVideoList dataiterm = getList().get(position);
        holders = holder;
      // Tapping the bottom bar opens the detail screen and bumps the watch count through
      // addViewCount.
      holder
                .lyl_bottombar
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addViewCount(position);
                    }
                });
        Log.e("TAG", "===tag:" + new Gson().toJson(dataiterm));

        // 视频播放器
        DisplayMetrics dMetrics = this.mContext.getResources().getDisplayMetrics();
        int wighint = dMetrics.widthPixels;

        // Width is the screen width less 10dp; height is 9/16 of the full screen width. Example:
        // on a 1080 px screen where 10dp is 30 px, the player is 1050 wide and 1080*9/16 = 607
        // high (integer division drops the .5).
        holder.jcVideoPlayer.getLayoutParams().width = wighint - DensityUtils.dip2px(this.mContext, 10);
        holder.jcVideoPlayer.getLayoutParams().height = wighint * 9 / 16;

        // MyUserActionStandard.onEvent casts objects[1] to an int row index and objects[3] to a
        // TextView whose number it increments; the boxed position and haveachat_watchno passed
        // here are the values of those types in this call.
        holder.jcVideoPlayer.setUp(dataiterm.getVedio()
                , 1, ""
                , Integer.valueOf(position), dataiterm.getLongTime(), holder.haveachat_watchno);
        // A static setter, so every bind installs a fresh handler for all players, and the last
        // one set handles events for every row.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
        addObjectToCache(holder.jcVideoPlayer);
        // 开始播放图标点击事件
        holder.jcVideoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                holder.jcVideoPlayer.executeStartVideo();
                Log.e("TAG", "asdfadfas1" + position + "pos:" + pos);
            }
        });
        holder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.jcVideoPlayer.executeThumbClickLogic();
                Log.e("TAG", "asdfadfas2");
            }
        });

        // Grey background for a pinned row (label offers unpinning), blue for an unpinned row
        // (label offers pinning); the click handler reuses both.
        Drawable d = mContext.getResources().getDrawable(R.drawable.bg_text_grag);
        Drawable ds = mContext.getResources().getDrawable(R.drawable.bg_text_blue);
        // Any isTop above zero counts as pinned; zero or negative shows the row as unpinned.
        if (dataiterm.getIsTop() > 0) {
            holder.ll_stick.setBackgroundDrawable(d);
            holder.tv_is_stick.setText("取消置顶");
            holder.tv_is_stick.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.ll_stick.setBackgroundDrawable(ds);
            holder.tv_is_stick.setText("置顶");
            holder.tv_is_stick.setTextColor(Color.parseColor("#019DDD"));
        }
        // The handler decides from the label text, not from the model, and does not change
        // dataiterm's isTop. So repeated taps flip the label each time while the listener keeps
        // getting the isTop read at bind time until the row is rebound.
        holder.tv_is_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No stored user means not logged in: the login screen opens and nothing is sent
                // to the listener.
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                if (userInfoModel == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = holder.tv_is_stick.getText().toString().trim();
                // Only the two exact labels set above act; any other text falls to default and the
                // tap does nothing.
                switch (content) {
                    case "置顶":
                        discussListListener.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                        holder.ll_stick.setBackgroundDrawable(d);
                        holder.tv_is_stick.setText("取消置顶");
                        holder.tv_is_stick.setTextColor(Color.parseColor("#999999"));
                        break;

                    case "取消置顶":
                        discussListListener.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                        holder.ll_stick.setBackgroundDrawable(ds);
                        holder.tv_is_stick.setText("置顶");
                        holder.tv_is_stick.setTextColor(Color.parseColor("#019DDD"));

                        break;

                    default:
                        break;
                }
            }
        });
        // Counts are shown as the strings held in the model; the like and view code later parses
        // them with Integer.parseInt, so they need to stay numeric.
        holder.haveachat_title.setText(dataiterm.getTitle());
        holder.haveachat_watchno.setText(dataiterm.getWatchAmount());
        holder.haveachat_zan.setText(dataiterm.getAmount());
        holder.haveachat_commnet.setText(dataiterm.getCommentAmount());
        // One placeholder covers loading, empty URI and failure; RGB_565 uses 2 bytes per pixel
        // instead of 4, and bitmaps are cached in memory only, not on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.haveachat_zhanwei).showImageForEmptyUri(R.drawable.haveachat_zhanwei).showImageOnFail(R.drawable.haveachat_zhanwei).resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(false).build();
        // The cover image is drawn into the player's own thumbnail view, so it shows until
        // playback starts.
        ImageLoaderHelper.displayImageCallBack(dataiterm.getImage(), holder.jcVideoPlayer.thumbImageView, options, new ImageLoadCallBack(""));

        holder.haveachat_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Liking requires a logged-in user; otherwise the login screen opens and no
                // request is made.
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                if (userInfoModel == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getAmount is parsed here, so a non-numeric like count throws
                // NumberFormatException before any request is made.
                praiseFromServer(dataiterm.getId(), dataiterm.getIsDianzan(), Integer.parseInt(dataiterm.getAmount()), dataiterm, position, holder);
            }
        });
        // isDianzan 0 means not liked yet (outline icon); any other value shows the filled icon.
        if (dataiterm.getIsDianzan() == 0) {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
        } else {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
        }
        // Appending an empty string turns the share count into text for setText.
        holder.haveachatShareNum.setText(dataiterm.getShareNum() + "");
        holder.llHavaachat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a static field before the dialog opens, so other code can read which
                // video is being shared after the share flow returns.
                CollectionDetailsActivity.sharevideoId = dataiterm.getId();
                // The share link is the fixed share URL with the item id appended; 13 is passed
                // through as the statistics type for AnalysisAgent.onShare.
                openShareDialog(dataiterm.getTitle(), dataiterm.getIntroduceShare(), ClassRoomRequestConst.HaveAChATShare_URL + dataiterm.getId(), dataiterm.getImage(), 13, dataiterm.getId());
            }
        });

    }

    /**
     * onFinish gets a saved file path, or null when the image could not be loaded.
     */
    public interface OnSaveImageHandler {
        /**
         * 获取到图片
         *
         * @param path 图片路径，可以根据此路径来操作此文件，如删除。
         */
        void onFinish(String path);
    }

    /**
     * 点赞操作
     */
    public void praiseFromServer(final String id, final int controlType, final int mLike, final HaveAChatModel.LiaoVideoList dataiterm, final int position,
                                 final DiscussViewHolder holder) {
        // The current like state is sent as controlflag, so the server gets 0 for a row not yet
        // liked and 1 for one already liked; type 13 matches the value passed for sharing.
        String params = generateaddorDeleteLike(id, 13, controlType);


        // The raw response is handed to an anonymous ResultParser, whose onSuccess, onFail and
        // onTokenFail overrides handle each outcome; onFailure covers a request that got no usable
        // response.
        HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String result) {
                        // The toggle reads the model at response time. Example: amount "12" and
                        // isDianzan 0 shows 13 and sets 1; a second success then shows 12 and sets
                        // 0.
                        if (dataiterm.getIsDianzan() == 0) {
                            holder.haveachat_zan.setText(Integer.parseInt(dataiterm.getAmount()) + 1 + "");
                            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
                            getList().get(position).setIsDianzan(1);
                        } else {
                            holder.haveachat_zan.setText(Integer.parseInt(dataiterm.getAmount()) - 1 + "");
                            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
                            getList().get(position).setIsDianzan(0);
                        }
                        // The shown count is written back as the model's amount, so the next
                        // toggle and the next bind start from the new number.
                        getList().get(position).setAmount(holder.haveachat_zan.getText().toString());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Shows the server's error message; the row and model are left unchanged.
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onTokenFail() {

                    }
                };
            }

            @Override
            public void onFailure(int responseCode) {
                // A transport failure only shows a toast; the row is not changed.
                Toast.makeText(mContext, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 构建点赞/取消点赞请求数据
     */
    public static String generateaddorDeleteLike(String id, int type, int owner) {
        // Stays null if building the JSON throws, so callers can get null instead of a request
        // body.
        String returnStr = null;
        try {
            // The common envelope comes from buildCommonData keyed by the method name; the
            // item-specific fields go under "params".
            JSONObject json = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
            JSONObject jsonPara = new JSONObject();
            jsonPara.put("id", id);
            jsonPara.put("type", type);
            jsonPara.put("controlflag", owner);

            json.put("params", jsonPara);
            returnStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    PlayerView playeriterm = null;

    public PlayerView getplayer() {
        return playeriterm;
    }

    private void addViewCount(int position) {
        // Cleared before the detail screen opens.
        HaveAChatActivity.sharevideoId = "";
        final HaveAChatModel.LiaoVideoList dataiterm=getList().get(position);
        // The detail screen gets the watch count plus one at once. Example: "41" opens it with 42,
        // and 1.5 s later the model also becomes "42".
        HaveAChatDetailTwoActivity.actionStart(mContext, dataiterm.getId(),Integer.parseInt(dataiterm.getWatchAmount())+1);
        // The Handler is created on the clicking (main) thread, so the delayed update runs there.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataiterm.setWatchAmount(String.valueOf(Integer
                                .parseInt(dataiterm.getWatchAmount()) + 1));
                        // Writes the updated item back into the list and re-sets the list, so a
                        // later rebind shows the new count.
                        getList().set(position,dataiterm);
                        setList(getList());
                    }
                }, 1500);
    }

    // 记录当前正在播放的位置
    public int currentindex = 0;

    /**
     * Maps the player's numeric event types to actions: only 0 (start icon) and 6 (auto complete)
     * change state, and every other type is only logged.
     */
    class MyUserActionStandard implements JZUserActionStandard {

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    // Records the started row, requests that video's detail and adds one to the
                    // view count shown on the row. Example: label "41" becomes "42"; the model's
                    // watchAmount is not changed here.
                    currentindex = (int) objects[1];
                    // A position beyond the list throws IndexOutOfBoundsException here, since
                    // there is no bounds check.
                    HaveAChatModel.LiaoVideoList item = (HaveAChatModel.LiaoVideoList) getList().get(currentindex);
                    if (item != null) {
                        // The detail request's callbacks are all empty, so its result is
                        // discarded.
                        initCourseDetailData(item.getId());
                        TextView vi = (TextView) objects[3];
                        if (vi != null) {
                            vi.setText(String.valueOf(Integer
                                    .parseInt(vi.getText().toString()) + 1));

                        }
                    }
                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                try {
                                    if (currentindex == 0) {
                                        scrol.onItemClick(((int) objects[1]) + 1);
                                        currentindex = (int) objects[1];
                                    }
                                    currentindex++;
                                    scrol.onItemClick(currentindex);
                                } catch (IndexOutOfBoundsException e) {
                                }

                            }
                        }
                    };
                    DialogUtil dia = new DialogUtil(mContext);

                    // 仅在 WIFI 下自动播放下一个
                    String netWorkType = NetWorkUtil.getNetworkType(mContext);
                    // An empty network type, or any type other than "WIFI", skips auto-advance, so
                    // playback just stops at the end of the video.
                    if (!TextUtils.isEmpty(netWorkType)) {
                        if (TextUtils.equals(netWorkType, "WIFI")) {
                            // If the listener throws IndexOutOfBoundsException, e.g. for a
                            // position past the last row, it is swallowed and the last video
                            // simply ends.
                            try {
                                if (currentindex == 0) {
                                    // When currentindex is still 0, the next item is taken from
                                    // the finished item's position. Example: the item at 4
                                    // finishes with currentindex 0, so onItemClick(5) runs once
                                    // and currentindex becomes 5. If the item at 0 finishes,
                                    // onItemClick(1) runs once. With currentindex already 4,
                                    // only onItemClick(5) runs.
                                    scrol.onItemClick(((int) objects[1]) + 1);
                                    currentindex = (int) objects[1] + 1;
                                } else {
                                    // A completion after a start click normally lands here,
                                    // because case 0 already stored the started row; the next row
                                    // is taken from currentindex, not from the finished item.
                                    // Example: with currentindex 7, it becomes 8 and
                                    // onItemClick(8) runs.
                                    currentindex++;
                                    scrol.onItemClick(currentindex);
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                    }

                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : "
                            + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    // Event types not matched above are logged as unknown and otherwise ignored.
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets contents and
     * listeners.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView haveachat_title;
        private View line;
        private TextView tv_is_stick;
        private TextView haveachat_watchno;
        private TextView haveachat_zan;
        private TextView haveachat_commnet;
        private TextView haveachatShareNum;

        private LinearLayout haveachat_dianzan;
        private LinearLayout llHavaachat;
        private LinearLayout lyl_bottombar;
        private LinearLayout ll_stick;

        private ImageView imgzan;
        private ImageView topimg;
        /**
         * Package-private so the adapter can reach the player's start button and thumbnail
         * directly.
         */
        JZVideoPlayerStandard jcVideoPlayer;

        View iterm;

        public DiscussViewHolder(View itemView) {
            super(itemView);

            iterm = itemView
                    .findViewById(R.id.iterm);

            jcVideoPlayer = (JZVideoPlayerStandard) itemView
                    .findViewById(R.id.videoplayer);
            lyl_bottombar = (LinearLayout) itemView
                    .findViewById(R.id.lyl_bottombar);
            haveachat_title = (TextView) itemView
                    .findViewById(R.id.haveachat_title);
            haveachat_watchno = (TextView) itemView
                    .findViewById(R.id.haveachat_watchno);
            haveachat_zan = (TextView) itemView
                    .findViewById(R.id.haveachat_zan);
            haveachat_commnet = (TextView) itemView
                    .findViewById(R.id.haveachat_commnet);
            imgzan = (ImageView) itemView
                    .findViewById(R.id.imgzan);

            haveachat_dianzan = (LinearLayout) itemView
                    .findViewById(R.id.haveachat_dianzan);
            // Assigned here though declared further down; in Java the field's place in the class
            // does not matter.
            haveachat_share = (ImageView) itemView
                    .findViewById(R.id.haveachat_share);
            llHavaachat = (LinearLayout) itemView
                    .findViewById(R.id.ll_havaachat);
            haveachatShareNum = (TextView) itemView
                    .findViewById(R.id.haveachat_share_num);
            tv_is_stick = (TextView) itemView
                    .findViewById(R.id.tv_is_stick);
            ll_stick = (LinearLayout) itemView
                    .findViewById(R.id.ll_stick);
        }

        private ImageView haveachat_share;

    }

    /**
     * 启动分享
     *
     * @param title              标题
     * @param text               内容
     * @param url                分享的链接
     * @param imgurl             分享图片url
     * @param multipleOptionType 分享统计类型
     * @param videoid            视频id
     */
    public void openShareDialog(final String title, final String text,
                                final String url, final String imgurl, final int multipleOptionType, final String videoid) {
        // mContext is cast to CollectionDetailsActivity, so this throws ClassCastException if the
        // adapter was built with any other context.
        oneKeyShare((CollectionDetailsActivity) mContext, title, text, imgurl, url, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
             // Records a share for four platforms, each matched against its NAME constant: QZone
             // as "2", Wechat as "3", Wechat Moments as "4", QQ as "5"; other platforms record
             // nothing.
             if(platform.getName()== QZone.NAME){
                 AnalysisAgent.onShare(multipleOptionType + "", videoid, "2");
             }
             else if(platform.getName()== Wechat.NAME){
                 AnalysisAgent.onShare(multipleOptionType + "", videoid, "3");
             }
                else if(platform.getName()== WechatMoments.NAME){
                 AnalysisAgent.onShare(multipleOptionType + "", videoid, "4");
             }
                else if(platform.getName()== QQ.NAME){
                 AnalysisAgent.onShare(multipleOptionType + "", videoid, "5");
             }
                // 回调信息，可以在这里获取详细信息
                Message msg = new Message();
                // arg1 picks the branch in MyCallBack: 1 success, 2 error with the exception in
                // obj, 3 cancel; arg2 carries the action code from the SDK.
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // 失败的回调，arg:平台对象，arg1:表示当前的动作，arg2:异常信息

                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);

            }
            @Override
            public void onCancel(Platform platform, final int i) {
                // 取消的回调，arg:平台对象，arg1:表示当前的动作
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);
            }
        }, multipleOptionType, videoid);
    }

    /**
     * 一键分享
     *
     * @param context            上下文
     * @param title              标题
     * @param content            内容
     * @param imgurl             分享图片url(微信分享图片)
     * @param url                分享的链接
     * @param listener           分享回调
     * @param multipleOptionType 分享统计类型
     * @param videoid            视频id
     */
    @SuppressWarnings("deprecation")
    public void oneKeyShare(final Activity context, final String title,
                            final String content, final String imgurl, final String url,
                            final PlatformActionListener listener, final int multipleOptionType, final String videoid) {
        // Only null is rejected; empty title, text or link strings still go through.
        if (url == null || title == null || content == null) {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String imgUrl = imgurl;
        if (imgurl == null || imgurl.equals("")) {
            imgUrl = "drawable://" + R.drawable.ic_launcher;
        }

        // The dialog is built only after the image has loaded or failed, and path is null on
        // failure.
        saveShareImage(imgUrl, new OnSaveImageHandler() {

            @Override
            public void onFinish(String path) {
                OnekeyShare oks = new OnekeyShare();
                // title标题。微信、QQ、QQ空间等平台使用
                oks.setTitle(title);
                // titleUrl QQ和QQ空间跳转链接
                oks.setTitleUrl(url);
                // text是分享文本，所有平台都需要这个字段
                oks.setText(content);

                // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
                oks.setImageUrl(imgurl);
                // The local file saved by saveShareImage, or null when loading failed.
                oks.setImagePath(path);
                // url仅在微信（包括好友和朋友圈）中使用
                oks.setUrl(url);
                // comment是我对这条分享的评论，仅在人人网和QQ空间使用
                oks.setComment("");
                // site是分享此内容的网站名称，仅在QQ空间使用
                oks.setSite(context.getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址，仅在QQ空间使用
                oks.setSiteUrl(url);

                //点击分享无弹出框
                oks.setSilent(false);
                // Routes platform results to the listener given by openShareDialog, which records
                // stats and forwards them to MyCallBack.
                oks.setCallback(listener);
                // 启动分享GUI
                oks.show(context);
            }
        });

    }

    // 加载分享图片并保存到图片缓存目录
    public static void saveShareImage(String imageUrl, final OnSaveImageHandler onSaveImageHandler) {
        // Loading is asynchronous; exactly one of the failed or complete callbacks calls onFinish,
        // while a cancelled load never does.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure still calls onFinish with null, so the share dialog opens without a
                // local image.
                if (onSaveImageHandler != null)
                    onSaveImageHandler.onFinish(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Every share uses the same file name, so each saved image replaces the previous
                // one; path is built by string concatenation while the File uses parent and child.
                String path = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                if (file.exists()) {
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", loadedImage);
                if (onSaveImageHandler != null)
                    onSaveImageHandler.onFinish(path);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * One instance receives the share results posted by openShareDialog.
     */
    private MyCallBack myCallBack = new MyCallBack();

    class MyCallBack implements Handler.Callback {

        /**
         * Branches on arg1 as set in openShareDialog; returning false does not mark the message as
         * handled.
         */
        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int rs = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");

                    // The resource is looked up by name, and a result of 0 or less means it was
                    // not found, so no toast is shown.
                    if (rs > 0) {
                        Toast.makeText(mContext, mContext.getString(rs), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 2: {
                    // 失败

                    String expName = msg.obj.getClass().getSimpleName();
                    // Errors are told apart by the exception's simple class name, so a missing
                    // client app gets its own message; any other exception falls back to the
                    // generic share-failed text.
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
     * Looks up a string resource by name on the UIHandler callback and shows it; if no resource
     * has that name, the name itself is shown as the toast text.
     */
    private void toast(final String resOrName) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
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

    private void initCourseDetailData(String id) {
        // All three callbacks are empty, so the request is sent but its response is never used.
        ClassRoomRequestApi.getHaveAchatDetailById(id, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
            @Override
            public void onSuccess(HaveAChatDeatilModel data) {

            }

            @Override
            public void onFailure(int responseCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
