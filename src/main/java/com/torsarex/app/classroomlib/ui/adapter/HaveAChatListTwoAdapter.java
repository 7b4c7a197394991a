/*
 * A RecyclerView adapter for a list of chat videos: each row shows a 16:9 video player as wide as
 * the screen, a thumbnail, watch/like/comment/share counts, a pin button, a like button and a
 * share button. Like clicks post a toggle to the server and, on success, update both the row views
 * and the list model. Pin clicks go to OnDiscussListListener, and resh then moves the pinned item
 * to the top. Player events go through the static handler MyUserActionStandard, which counts a
 * view when a video starts and, on WIFI, asks OnScroPlayerListListener to move to the next row
 * when one finishes. Sharing runs openShareDialog, then oneKeyShare, then saveShareImage, then the
 * OnekeyShare dialog, with results sent through UIHandler to MyCallBack; the video id travels in
 * the static HaveAChatActivity.sharevideoId.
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

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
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

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 讨论adapter
 */
public class HaveAChatListTwoAdapter extends
        BaseAdapter<HaveAChatModel.LiaoVideoList, HaveAChatListTwoAdapter.DiscussViewHolder> {
    /**
     * Callback for the pin button; isTop is the item's current pin state, so the receiver can tell
     * a pin request (0) from an unpin request (greater than 0).
     */
    public interface OnDiscussListListener {
        void onItemClick(int position, String id, int isTop);
    }
    /**
     * Called by the pin click handler with no null check, so it must be set before any row's pin
     * button can be tapped.
     */
    private OnDiscussListListener discussListListener;
    public void setOnDiscussListListener(OnDiscussListListener discussListListener) {
        this.discussListListener = discussListListener;
    }
    /**
     * Receives the row index to play next when a video completes on WIFI; called with no null
     * check, so it must be set before auto-advance can happen.
     */
    private OnScroPlayerListListener  scroPlayerListListener;

    public void setOnScroPlayerListListener(OnScroPlayerListListener listListener) {
        this.scroPlayerListListener = listListener;
    }
    /**
     * Shared by every row: set to the started row's index on a start event and moved forward on
     * auto-complete, so it tracks whichever player fired most recently.
     */
    public int currentindex=0;//播放当前第几个
    PlayerView playeriterm = null;
    public interface OnScroPlayerListListener {
        void onItemClick(int position);
    }

    private int num;
    public int typejournal;
    /**
     * One callback instance handles the results of every share dialog this adapter opens.
     */
    private MyCallBack myCallBack = new MyCallBack();

    public HaveAChatListTwoAdapter(Context context, List<HaveAChatModel.LiaoVideoList> dataList) {
        super(context, dataList);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the layout params of the XML root; the RecyclerView
        // gives the row its default params when it adds it.
        View view = View.inflate(mContext, R.layout.item_haveachatlist2, null);
        return new DiscussViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        final HaveAChatModel.LiaoVideoList dataiterm = getList().get(position);
        // The variable first holds the screen width, which becomes the player width, and is then
        // reused for the 16:9 height, e.g. 1080 px wide gives 1080*9/16 = 607 px, since integer
        // division drops the .5.
        int height = mContext.getResources().getDisplayMetrics().widthPixels;
        holder.jcVideoPlayer.getLayoutParams().width=height;
        height=height*9/16;
        holder.jcVideoPlayer.getLayoutParams().height=height;
        // The start case in MyUserActionStandard casts objects[1] to an int row index and
        // objects[3] to a TextView, so those casts depend on the position and the watch-count view
        // passed here coming back in that order.
        holder.jcVideoPlayer.setUp(dataiterm.getVedio(), 1
                ,"",position,dataiterm.getLongTime(),holder.haveachat_watchno);
        // A static setter, so every bind replaces the process-wide handler with a new instance;
        // each instance reads and writes this adapter's shared currentindex and list.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
        addObjectToCache(holder.jcVideoPlayer);
        // Tapping the bottom bar opens the detail screen and passes the watch count plus one.
        holder.lyl_bottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addViewCount(position);
            }
        });
        holder.haveachat_title.setText(dataiterm.getTitle());
        // The counts are shown as the model's strings; the like handler and addViewCount later
        // parse them as ints, so they must stay numeric.
        holder.haveachat_watchno.setText(dataiterm.getWatchAmount());
        holder.haveachat_zan.setText(dataiterm.getAmount());
        holder.haveachat_commnet.setText(dataiterm.getCommentAmount());
        // The placeholder covers loading, empty URI and failure; RGB_565 uses 2 bytes per pixel
        // instead of 4, and thumbnails are cached in memory only.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(
                R.drawable.haveachat_zhanwei).showImageForEmptyUri(R.drawable.haveachat_zhanwei)
                .showImageOnFail(R.drawable.haveachat_zhanwei).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
        holder.jcVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderHelper.displayImageCallBack(dataiterm.getImage(), holder.jcVideoPlayer.thumbImageView, options,
                new ImageLoadCallBack(""));

        // Grey background with the unpin label for pinned items, blue with the pin label
        // otherwise; the label set here is what the click handler below reads.
        Drawable draw1 = mContext.getResources().getDrawable(R.drawable.bg_text_grag);
        Drawable draw2 = mContext.getResources().getDrawable(R.drawable.bg_text_blue);
        // An isTop above zero counts as pinned, so any positive value gives the unpin state.
        if (dataiterm.getIsTop() > 0) {
            holder.ll_stick.setBackgroundDrawable(draw1);
            holder.tv_is_stick.setText("取消置顶");
            holder.tv_is_stick.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.ll_stick.setBackgroundDrawable(draw2);
            holder.tv_is_stick.setText("置顶");
            holder.tv_is_stick.setTextColor(Color.parseColor("#019DDD"));
        }
        // 设置是否显示new标识
        if (dataiterm.getIsNew() > 0) {
            holder.iv_isNew.setVisibility(View.VISIBLE);
        } else {
            holder.iv_isNew.setVisibility(View.GONE);
        }
        // 置顶或者取消置顶
        holder.tv_is_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user info means nobody is logged in, so the tap opens login instead of
                // pinning.
                UserInfoModel userData = UserPreferences.getUserInfo();
                if (userData == null) {// 如果没有登陆，代表未登陆
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可置顶", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The action is chosen from the label rather than the model; both labels forward
                // the same arguments, and any other label text does nothing.
                String btnType = holder.tv_is_stick.getText().toString().trim();
                switch (btnType) {
                    case "置顶":// 点击置顶
                        discussListListener.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                        break;
                    case "取消置顶":// 点击取消置顶
                        discussListListener.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                        break;
                }
            }
        });
        holder.haveachat_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking needs a login, checked the same way as pinning.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Integer.parseInt throws NumberFormatException on a non-numeric amount, before
                // any request is sent.
                praiseFromServer(dataiterm.getId(), dataiterm.getIsDianzan(), Integer.parseInt(dataiterm.getAmount()),dataiterm,
                        position,holder);
            }
        });
        // isDianzan 0 means not yet liked and shows the outline icon; any other value shows the
        // filled one.
        if (dataiterm.getIsDianzan() == 0) {// 没赞过
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
        } else {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);// 赞过
        }
        // Appending "" passes a String, so a numeric count cannot be taken as a string resource id
        // by setText.
        holder.haveachatShareNum.setText(dataiterm.getShareNum()+"");
        holder.llHavaachat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static id is set before the dialog opens because MyCallBack reads it when
                // the share succeeds to say which video was shared.
                HaveAChatActivity.sharevideoId=dataiterm.getId();
                // The share link is the share base URL plus the item id; 13 is the type code for
                // this content, and the same value is used for likes.
                openShareDialog(dataiterm.getTitle(), dataiterm.getIntroduceShare(), ClassRoomRequestConst.HaveAChATShare_URL
                        + dataiterm.getId(), dataiterm.getImage(), 13,dataiterm.getId());
            }
        });
    }


    /**
     * 请求云点赞数据
     */
    public void praiseFromServer(String sourceId,int isZan, final int number,final HaveAChatModel.LiaoVideoList liaoVideoList,final int position,final DiscussViewHolder holder) {
        // The current like state goes as controlflag, so the server is told the state before the
        // toggle; e.g. isZan 0 asks to add a like.
        String requestJson=generateaddorDeleteLike(sourceId,13, isZan);
        // The result arrives through the HttpResponseHandler below; onFailure covers transport
        // errors, and ResultParser sorts server-level outcomes.
        HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO
                        + "/dianzan!request.action", requestJson,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String result) {
                        // Nothing else is called on the parser, so constructing it is what drives
                        // the onSuccess/onTokenFail/onFail callbacks below.
                        new ResultParser(result) {
                            @Override
                            public void onSuccess(String result) {
                                // The toggle direction comes from the model at response time.
                                // Example: amount "12" and isDianzan 0 give label "13", filled
                                // icon, isDianzan 1 and amount "13"; a second tap then gives "12"
                                // and 0.
                                if (liaoVideoList.getIsDianzan() == 0) {
                                    // Evaluated left to right: the int sum is formed first and
                                    // then turned into a String, so "12" becomes "13", not "121".
                                    holder.haveachat_zan.setText(Integer.parseInt(liaoVideoList.getAmount()) + 1 + "");
                                    holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
                                    getList().get(position).setIsDianzan(1);
                                } else {
                                    holder.haveachat_zan.setText(Integer.parseInt(liaoVideoList.getAmount()) - 1 + "");
                                    holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
                                    getList().get(position).setIsDianzan(0);
                                }
                                // Copying the new label back into the model keeps the next bind
                                // and the next click consistent with what is shown.
                                getList().get(position).setAmount(holder.haveachat_zan.getText().toString());
                            }
                            @Override
                            public void onTokenFail() {
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                // Shows the server's own failure message.
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        };
                    }
                    @Override
                    public void onFailure(int statusCode) {
                        // Transport-level failure: the views and the model stay as they were.
                        Toast.makeText(mContext, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 点赞
     * @param id 课程id
     * @param type 13
     * @param controFlag 当前的点赞状态
     */
    public static String generateaddorDeleteLike(String id,int type,int controFlag){
        // Builds the common request envelope for the action name and adds a params object, giving
        // {..., "params": {"id": id, "type": type, "controlflag": controFlag}}.
        try {
            JSONObject allJson = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
            JSONObject paramJson = new JSONObject();
            paramJson.put("id",id);
            paramJson.put("type",type);
            paramJson.put("controlflag",controFlag);
            allJson.put("params", paramJson);
            return allJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; the caller then posts a null body.
        return null;
    }


    /** 当前的 video */
    public PlayerView getplayer() {
        return playeriterm;
    }

    /**
     * Looks up each row view once so binds reuse the references; topimg and line are never
     * assigned here, so they stay null.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        View iterm;
        JZVideoPlayerStandard jcVideoPlayer;
        LinearLayout lyl_bottombar;
        private TextView haveachat_title;
        private TextView haveachat_watchno;
        private TextView haveachat_zan;
        private TextView haveachat_commnet;
        private ImageView imgzan;
        private LinearLayout haveachat_dianzan;
        private ImageView haveachat_share;
        private LinearLayout llHavaachat;
        private TextView haveachatShareNum;
        private ImageView topimg;
        private View line;
        private LinearLayout ll_stick;
        private TextView tv_is_stick;
        private ImageView iv_isNew;

        public DiscussViewHolder(View view) {
            super(view);
            iterm = view.findViewById(R.id.iterm);
            jcVideoPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
            lyl_bottombar = (LinearLayout) view.findViewById(R.id.lyl_bottombar);

            haveachat_title = (TextView) view.findViewById(R.id.haveachat_title);
            haveachat_watchno = (TextView) view.findViewById(R.id.haveachat_watchno);
            haveachat_zan = (TextView) view.findViewById(R.id.haveachat_zan);
            haveachat_commnet = (TextView) view.findViewById(R.id.haveachat_commnet);
            imgzan = (ImageView) view.findViewById(R.id.imgzan);
            iv_isNew = (ImageView) view.findViewById(R.id.iv_isNew);
            haveachat_dianzan = (LinearLayout) view.findViewById(R.id.haveachat_dianzan);
            ll_stick = (LinearLayout) view.findViewById(R.id.ll_stick);
            haveachat_share = (ImageView) view.findViewById(R.id.haveachat_share);
            llHavaachat = (LinearLayout) view.findViewById(R.id.ll_havaachat);
            haveachatShareNum = (TextView) view.findViewById(R.id.haveachat_share_num);
            tv_is_stick = (TextView) view.findViewById(R.id.tv_is_stick);
        }
    }
    /**
     * Maps the player's numeric event codes to log tags; only code 0 (start clicked) and code 6
     * (playback completed) do more than log.
     */
    class MyUserActionStandard implements JZUserActionStandard {
        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    // objects[0] is logged as the title, or as an empty string when no extras were
                    // passed.
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    // Unboxes the row index; a non-Integer value here would throw
                    // ClassCastException.
                    currentindex= (int) objects[1];
                    // get() throws IndexOutOfBoundsException for an index outside the list rather
                    // than returning null, so this check only filters null entries.
                    if (getList().get(currentindex) != null) {
                        // Asks the server for the started video's detail by id.
                        initCourseDetailData(getList().get(currentindex).getId());
                        // Bumps the row's watch label by one on start, e.g. "41" becomes "42",
                        // matching the plus one sent to the detail screen by addViewCount.
                        TextView numview = (TextView)objects[3];
                        if(numview!=null){
                            numview.setText(Integer.parseInt(numview.getText().toString())+1+"");
                        }
                    }
                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    Handler handler1 = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                try {
                                    if(currentindex==0)
                                    {
                                        scroPlayerListListener.onItemClick((int) objects[1]+1);
                                        currentindex= (int) objects[1];
                                    }
                                    currentindex++;
                                    scroPlayerListListener.onItemClick(currentindex);
                                } catch (IndexOutOfBoundsException e) {

                                }
                            }
                        }
                    };
                    DialogUtil dialogUtil=new DialogUtil(mContext);
                    // Auto-advance happens only when the reported network type is exactly "WIFI";
                    // on any other or empty type the finished video just stops.
                    String netname = NetWorkUtil.getNetworkType(mContext);
                    if (!TextUtils.isEmpty(netname)&&TextUtils.equals(netname,"WIFI")) {
                        //自动播放下一节
                        try {
                            // Example: objects[1] = 3 with currentindex 0 calls onItemClick(4),
                            // sets currentindex to 3, increments it to 4 and calls onItemClick(4)
                            // again; with currentindex 2 it only increments to 3 and calls
                            // onItemClick(3). An IndexOutOfBoundsException from the listener, as
                            // at the end of the list, is swallowed.
                            if(currentindex==0)
                            {
                                scroPlayerListListener.onItemClick((int) objects[1]+1);
                                currentindex= (int) objects[1];
                            }
                            currentindex++;
                            scroPlayerListListener.onItemClick(currentindex);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    // Any code not listed above is only logged.
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }
    /**
     * 添加浏览次数
     */
    private void addViewCount(int Position) {
        // Clears the static share id so that a share finished after this point posts an empty id.
        HaveAChatActivity.sharevideoId="";
       HaveAChatModel.LiaoVideoList itermdata= getList().get(Position);
        // Example: watch amount "41" opens the detail screen with 42; a non-numeric amount throws
        // before the screen starts.
        HaveAChatDetailTwoActivity.actionStart(mContext, itermdata.getId(),
                Integer.parseInt(itermdata.getWatchAmount()) + 1);
    }

    /**
     * 刷新数据
     */
    public void resh(int position) {
        // The pinned item moves to slot 0 and the rows below it shift down by one.
        getList().get(position).setIsTop(1);
        // Example: [A, B, C, D] with position 2 becomes [C, A, B, D]; with position 0 the order
        // stays the same and only the pin flag changes.
        getList().add(0, getList().remove(position));
        dataSetChange();
    }





    /**
     * mContext is cast to Activity, so this adapter must be built with an Activity context for
     * sharing to work. Each outcome becomes a Message for MyCallBack: arg1 1 is success, 2 is
     * error and 3 is cancel; arg2 is the platform action code.
     */
    public void openShareDialog(String title, String content, String url, String imgurl, int multipleOptionType,String videoid) {
        oneKeyShare((Activity) mContext, title, content, imgurl, url, new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                // For errors obj carries the Throwable, whose class name MyCallBack uses to pick
                // the message.
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = arg1;
                msg.obj = arg2;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, arg0);
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                // Analytics channel codes: QZone "2", Wechat "3", WechatMoments "4", QQ "5"; any
                // other platform records no analytics event but still gets the success message.
                if (arg0.getName() == QZone.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "2");
                } else if (arg0.getName() == Wechat.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "3");
                } else if (arg0.getName() == WechatMoments.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "4");
                } else if (arg0.getName() == QQ.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "5");
                }
                // For success obj carries the Platform, and the message is handled on the UI
                // thread by MyCallBack.
                Message msg = new Message();
                msg.arg1 = 1;

                msg.arg2 = arg1;
                msg.obj = arg0;
                UIHandler.sendMessage(msg, myCallBack);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                // For cancel obj carries the Platform; MyCallBack only shows the cancel text.
                Message msg = new Message();
                msg.arg1 = 3;

                msg.arg2 = arg1;
                msg.obj = arg0;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, arg0);
            }
        }, multipleOptionType,videoid);

    }

    /**
     * Runs on the UI thread through UIHandler and returns false, so the message is not marked as
     * consumed.
     */
    class MyCallBack implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int resId = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");
                    if (resId > 0) {
                        Toast.makeText(mContext, mContext.getString(resId), Toast.LENGTH_SHORT).show();
                    }

                    Log.e("TAG","====================");

                    // Other screens learn of the share through EventBus; the id is whatever
                    // sharevideoId holds now, which is empty if addViewCount ran after the dialog
                    // opened.
                    HaveAChatActivity.CommentEventShare share = new HaveAChatActivity.CommentEventShare();
                    share.id = HaveAChatActivity.sharevideoId;
                    EventBus.getDefault().post(share);
                }
                break;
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



    //启动分享
    public void oneKeyShare(final Activity context, String title, String content, String imgurl, String url, final PlatformActionListener listener, int typeopntion,String videoId) {
        // Only null is rejected: empty strings for url, title or content still open the dialog.
        if (url != null && title != null && content != null) {
            String loadUrl = imgurl;
            if (imgurl == null || imgurl.equals("")) {
                loadUrl = "drawable://" + R.drawable.ic_launcher;
            }

            // The dialog opens only after the image load ends; a failed load still opens it with a
            // null path, while a cancelled load never calls onFinish, so no dialog appears.
            saveShareImage(loadUrl, new OnSaveImageHandler() {
                @Override
                public void onFinish(String path) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(title);
                    oks.setTitleUrl(url);
                    oks.setText(content);
                    oks.setImageUrl(imgurl);
                    // Null when the image could not be loaded, so the share then has no local
                    // image file.
                    oks.setImagePath(path);
                    oks.setUrl(url);
                    oks.setComment("");
                    oks.setSite(context.getString(R.string.app_name));
                    oks.setSiteUrl(url);
                    oks.setSilent(false);
                    oks.setCallback(listener);
                    oks.show(context);


                }
            });
        } else {
            // Shown when the title, content or URL is null; no dialog opens.
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Needs the ImageLoader singleton to be initialized. Every share writes the same shareImg.jpg
     * in the image cache directory, so each share replaces the previous image.
     */
    public static void saveShareImage(String imgurl, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(imgurl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (onSaveImageHandler != null) {
                    // Reports a null path so the caller still goes on with its share.
                    onSaveImageHandler.onFinish(null);
                }
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                String savePath = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                //防止保存之前已经存在文件
                if (file.exists()) {
                    file.delete();
                }
                //保存至图片缓存目录
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", loadedImage);
                // The path passed on is the cache directory string with the file name appended.
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(savePath);
                }
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
    public interface OnSaveImageHandler {
        void onFinish(String path);
    }

    /**
     * Posted to UIHandler so the toast appears on the UI thread; the argument is tried as a string
     * resource name first and shown as plain text when no resource matches, e.g.
     * "ssdk_oks_share_canceled" appears literally if that resource is absent.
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
     * 根据课程ID请求后台信息
     */
    private void initCourseDetailData(String id) {
        // Requests the detail record for the given video id through ClassRoomRequestApi.
        ClassRoomRequestApi.getHaveAchatDetailById(id,
                new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
                    @Override
                    public void onSuccess(HaveAChatDeatilModel data) {

                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }
}
