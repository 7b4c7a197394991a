/*
 * Binds chat video items into RecyclerView rows, each with an embedded player, title, counters, a
 * pin toggle, a like button and a share entry. During binding, each row gets click handlers. Pin
 * taps go to the host through OnDiscussListListener. Like taps post to the server and update the
 * item and row on success. Bottom-bar taps open the detail screen through addViewCount. On every
 * bind a player-wide listener, MyUserActionStandard, is installed. On a start-icon click it
 * records currentindex and raises the shown watch count. When playback finishes on WIFI it asks
 * OnScroPlayerListListener for the next position. Sharing runs openShareDialog, then oneKeyShare,
 * then saveShareImage, and results come back through UIHandler to MyCallBack as toasts.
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

import com.google.gson.Gson;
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

import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 说两句
 */
public class HaveAChatListAdapter extends BaseAdapter<HaveAChatModel.LiaoVideoList, HaveAChatListAdapter.DiscussViewHolder> {

    /**
     * Host callback for pin and unpin taps. It is called directly from the click handler, so it
     * must be set before any row's pin label can be tapped.
     */
    private OnDiscussListListener l;


    /**
     * Host callback asked to play the next position when a video finishes on WIFI. It is called
     * directly, so it must be set before a video can complete.
     */
    private OnScroPlayerListListener scrol;
    public int typejournal;
    /**
     * Position of the last row whose start icon was clicked, written by the player listener. The
     * auto-complete branch treats 0 specially and derives the next position from the finished item
     * instead of stepping this value.
     */
    public int currentindex = 0;
    PlayerView playeriterm = null;

    /**
     * One instance receives the outcome of every share, so all share results go through the same
     * toast logic.
     */
    private MyCallBack myCallBack = new MyCallBack();

    /**
     * 置顶或者取消置顶回掉
     *
     * @param l
     */
    public void setOnDiscussListListener(OnDiscussListListener l) {
        this.l = l;
    }


    /**
     * 自动连播的回调
     *
     * @param scrol
     */
    public void setOnScroPlayerListListener(OnScroPlayerListListener scrol) {
        this.scrol = scrol;
    }

    /**
     * Context and list go to BaseAdapter; the rest of the class reads them back as mContext and
     * getList().
     */
    public HaveAChatListAdapter(Context context, List<HaveAChatModel.LiaoVideoList> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it gets no layout params from the RecyclerView.
        // The player's size is set explicitly in onBindViewHolder.
        View view = View.inflate(mContext, R.layout.item_haveachatlist2, null);
        DiscussViewHolder holder = new DiscussViewHolder(view);
        return holder;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so every visible row rebinds from
     * the new data.
     */
    public void setLists(List<HaveAChatModel.LiaoVideoList> list) {
        setList(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        final HaveAChatModel.LiaoVideoList dataiterm = getList().get(position);
        Log.e("TAG", "===tag:" + new Gson().toJson(dataiterm));

        //动态修改播放器的宽高
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        //视频 比例（16:9）
        holder.jcVideoPlayer.getLayoutParams().width = width;
        // Height is derived from the screen width at 16:9 with integer math. For example, a 1080
        // px wide screen gives 1080 * 9 / 16 = 607, with the fraction dropped.
        holder.jcVideoPlayer.getLayoutParams().height = width * 9 / 16;
        // The start-icon case in MyUserActionStandard casts objects[1] to an int row position and
        // objects[3] to a TextView whose number it increments. This argument list must stay in
        // step with those casts.
        holder.jcVideoPlayer.setUp(dataiterm.getVedio()
                , 1, "", position, dataiterm.getLongTime(), holder.haveachat_watchno);


        // This is a static, player-wide setter, so each bind replaces the listener with a new
        // instance. Events from every row go to whichever instance was installed last, and all
        // instances read this adapter's list.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
        addObjectToCache(holder.jcVideoPlayer);
        // Tapping the bottom bar opens the detail screen via addViewCount, which also raises the
        // item's watch count.
        holder.lyl_bottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addViewCount(position);
            }
        });
        // Both backgrounds are loaded on every bind because the pin handler swaps between them in
        // place, without a rebind.
        final Drawable bg_text_grag = mContext.getResources().getDrawable(R.drawable.bg_text_grag);
        final Drawable bg_text_blue = mContext.getResources().getDrawable(R.drawable.bg_text_blue);
        // An isTop above 0 means the item is pinned, so the row shows the grey unpin label; 0 or
        // less shows the blue pin label.
        if (dataiterm.getIsTop() > 0) {//置顶
            holder.ll_stick.setBackgroundDrawable(bg_text_grag);
            holder.tv_is_stick.setText("取消置顶");
            holder.tv_is_stick.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.ll_stick.setBackgroundDrawable(bg_text_blue);
            holder.tv_is_stick.setText("置顶");
            holder.tv_is_stick.setTextColor(Color.parseColor("#019DDD"));
        }
        holder.tv_is_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without stored user info, the login screen is opened, a toast is shown and the
                // pin listener is not called.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The branch is chosen from the label currently on screen, not from the item's
                // isTop. Both branches pass the item's bound isTop to the listener and flip the
                // row's own label at once, before the host has acted. The item's isTop itself is
                // not changed here.
                switch (holder.tv_is_stick.getText().toString().trim()) {
                    case "置顶":
                        l.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                        holder.ll_stick.setBackgroundDrawable(bg_text_grag);
                        holder.tv_is_stick.setText("取消置顶");
                        holder.tv_is_stick.setTextColor(Color.parseColor("#999999"));
                        break;

                    case "取消置顶":
                        l.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                        holder.ll_stick.setBackgroundDrawable(bg_text_blue);
                        holder.tv_is_stick.setText("置顶");
                        holder.tv_is_stick.setTextColor(Color.parseColor("#019DDD"));
                        break;
                }
            }
        });
        holder.haveachat_title.setText(dataiterm.getTitle());
        // Watch and like counts are stored as strings and shown as is. Other methods parse them
        // with Integer.parseInt, so they must hold plain integers or those taps throw
        // NumberFormatException.
        holder.haveachat_watchno.setText(dataiterm.getWatchAmount());
        holder.haveachat_zan.setText(dataiterm.getAmount());
        holder.haveachat_commnet.setText(dataiterm.getCommentAmount());


        // The same placeholder is shown while loading, for an empty URI and on failure. RGB_565
        // uses 2 bytes per pixel instead of ARGB_8888's 4. Images are cached in memory only.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.haveachat_zhanwei) // resource or drawable
                .showImageForEmptyUri(R.drawable.haveachat_zhanwei) // resource or drawable
                .showImageOnFail(R.drawable.haveachat_zhanwei) // resource or drawable
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
        // The cover image is drawn into the player's own thumbnail view, so it shows until
        // playback starts.
        ImageLoaderHelper.displayImageCallBack(dataiterm.getImage(), holder.jcVideoPlayer.thumbImageView, options, new ImageLoadCallBack(""));

        // The like handler repeats the login check used by the pin label before any request is
        // sent.
        holder.haveachat_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the item's current like flag as the controlflag. The parsed like count is
                // passed along but not read by praiseFromServer, which reads the count from the
                // item instead.
                praiseFromServer(dataiterm.getId(), dataiterm.getIsDianzan(), Integer.parseInt(dataiterm.getAmount()), dataiterm, position, holder);

            }
        });
        // A like flag of 0 means not liked and shows the normal icon; any other value shows the
        // liked icon.
        if (dataiterm.getIsDianzan() == 0) {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
        } else {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
        }


        holder.haveachatShareNum.setText(dataiterm.getShareNum() + "");
        holder.llHavaachat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the shared video id in a static field on HaveAChatActivity before the
                // dialog opens. addViewCount resets it to an empty string.
                HaveAChatActivity.sharevideoId = dataiterm.getId();
                // The share link is the share URL constant with the item id appended. The number
                // 13 is passed on as multipleOptionType, which reaches AnalysisAgent.onShare.
                openShareDialog(dataiterm.getTitle(), dataiterm.getIntroduceShare(), ClassRoomRequestConst.HaveAChATShare_URL + dataiterm.getId(), dataiterm.getImage(), 13, dataiterm.getId());

            }
        });
    }


    // 点赞功能接口:
    public void praiseFromServer(String typeid, final int type, final int number, final HaveAChatModel.LiaoVideoList dataiterm, final int position, final DiscussViewHolder holder) {
        // The request body marks the target with type 13 and carries the current like flag. A null
        // body from generateaddorDeleteLike is handed to HttpComponent.post unchanged.
        String data = generateaddorDeleteLike(typeid, 13, type);
        String url = BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action";
        // A transport failure shows a generic network toast. A parsed failure shows the server's
        // errorMsg, and a token failure does nothing.
        HttpComponent.post(url, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String data) {
                        // The new state is flipped from the item's flag at reply time, not from
                        // the type that was sent. For example, amount "12" with flag 0 becomes
                        // "13" with flag 1; amount "13" with flag 1 becomes "12" with flag 0.
                        int amount = Integer.parseInt(dataiterm.getAmount());
                        if (dataiterm.getIsDianzan() == 0) {
                            amount++;
                            dataiterm.setIsDianzan(1);
                        } else {
                            amount--;
                            dataiterm.setIsDianzan(0);
                        }
                        // The new count is written back as the amount, so the next tap and the
                        // next bind start from the updated count.
                        dataiterm.setAmount("" + amount);
                        // The row is repainted only if the holder still shows the same position.
                        // If it was recycled for another item, only the model changes, and the new
                        // count appears on the next bind of this position.
                        if (holder.getAdapterPosition() == position) {
                            holder.haveachat_zan.setText(dataiterm.getAmount());
                            holder.imgzan.setImageResource(dataiterm.getIsDianzan() == 0 ? R.drawable.haveachat_zanimg_normal : R.drawable.haveachat_zanimg);
                        }

                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                Toast.makeText(mContext, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the like request JSON. It starts from the common request data for action name
     * "addOrDeleteDianzan_v27" and adds a params object. For example, ("abc", 13, 0) adds params
     * {"id":"abc","type":13,"controlflag":0}. Any exception while building is printed, and null is
     * returned.
     */
    public static String generateaddorDeleteLike(String typeid, int type, int flag) {
        try {
            JSONObject rootObject = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
            JSONObject objectObject = new JSONObject();
            objectObject.put("id", typeid);
            objectObject.put("type", type);
            objectObject.put("controlflag", flag);
            rootObject.put("params", objectObject);
            return rootObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public PlayerView getplayer() {
        return playeriterm;
    }

    /**
     * Receives player events identified by a numeric type. Most types only log. Type 0 (start
     * icon) and type 6 (auto complete) also read and change adapter state.
     */
    class MyUserActionStandard implements JZUserActionStandard {

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {

            switch (type) {
                case 0:
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    // Expects objects to hold at least four entries, with an Integer at index 1
                    // and a TextView or null at index 3. Other shapes throw here or at the cast
                    // below.
                    currentindex = (int) objects[1];
                    // List.get throws for an index outside the list instead of returning null, so
                    // this check only guards against null entries.
                    if (getList().get(currentindex) != null) {

                        // Sends a detail request for the started item's id; see
                        // initCourseDetailData.
                        initCourseDetailData(getList().get(currentindex).getId());
                        TextView tvs = (TextView) objects[3];
                        if (tvs != null) {
                            // Raises the watch count shown in the row by one, locally only. For
                            // example, "41" becomes "42"; text that is not an integer throws
                            // NumberFormatException.
                            int number = Integer.parseInt(tvs.getText().toString());
                            tvs.setText((number + 1) + "");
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

                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 0:

                                    try {

                                        // This is an earlier copy of the WIFI branch below. The handler
                                        // is never sent a message, so only the branch below runs.
                                        if (currentindex == 0) {
                                            scrol.onItemClick((int) objects[1] + 1);
                                            currentindex = (int) objects[1];
                                        }
                                        currentindex++;
                                        scrol.onItemClick(currentindex);
                                    } catch (IndexOutOfBoundsException e) {

                                    }


                                    break;
                            }
                        }
                    };

                    DialogUtil dialogUtil = new DialogUtil(mContext);
                    // Auto play advances only when the reported network type is non-empty and
                    // exactly "WIFI". On any other type, or none, the index is left as is and
                    // nothing is requested.
                    String netWorkType = NetWorkUtil.getNetworkType(mContext);
                    if (!TextUtils.isEmpty(netWorkType)) {
                        if (TextUtils.equals(netWorkType, "WIFI")) {
                            //判断当前网络状态为WIFI
                            try {

                                // When currentindex is still 0, the item after the finished one is
                                // requested and the index is set to it. Example: item 0 finishes,
                                // so onItemClick(1) is called once and currentindex becomes 1.
                                // Otherwise, with currentindex 3, only onItemClick(4) is called.
                                if (currentindex == 0) {
                                    scrol.onItemClick((int) objects[1] + 1);
                                    currentindex = (int) objects[1] + 1;
                                } else {
                                    // Any IndexOutOfBoundsException thrown by scrol.onItemClick is
                                    // swallowed, so auto play just stops. In this branch
                                    // currentindex was already raised before the call. In the
                                    // branch above it is set only after a successful call, so it
                                    // stays 0 if the call throws.
                                    currentindex++;
                                    scrol.onItemClick(currentindex);
                                }
                            } catch (IndexOutOfBoundsException e) {

                            }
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
                // Type numbers not listed above are logged as unknown and otherwise ignored.
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }

    }


    /**
     * Clears the static share id and opens the detail screen with the watch count already raised
     * by one. After 1.5 s the item's own count is raised too. For example, a count of "41" sends
     * 42 to the detail screen, and the item holds "42" after the delay.
     */
    private void addViewCount(final int position) {
        HaveAChatActivity.sharevideoId = "";
        final HaveAChatModel.LiaoVideoList dataiterm = getList().get(position);
        HaveAChatDetailTwoActivity.actionStart(mContext, dataiterm.getId(), Integer.parseInt(dataiterm.getWatchAmount()) + 1);

        // new Handler() binds to the looper of the calling thread. Here that is the thread running
        // the bottom-bar click listener, so the delayed update runs there 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dataiterm.setWatchAmount((Integer.parseInt(dataiterm.getWatchAmount()) + 1) + "");
                getList().set(position, dataiterm);
                setList(getList());
            }
        }, 1500);
    }

    /**
     * mContext is cast to HaveAChatActivity, so sharing only works when the adapter was built with
     * that activity as its context. The imgurl parameter carries the share link and img carries
     * the cover image URL.
     */
    public void openShareDialog(final String title, final String contenttext, final String imgurl, final String img, final int multipleOptionType, final String videoid) {
        oneKeyShare((HaveAChatActivity) mContext, title, contenttext, img, imgurl, new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Maps the finished platform to the channel code sent with AnalysisAgent.onShare.
                // Platforms other than the four listed send no analytics event but still reach
                // MyCallBack.
                if (platform.getName() == QZone.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "2");
                } else if (platform.getName() == Wechat.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "3");
                } else if (platform.getName() == WechatMoments.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "4");
                } else if (platform.getName() == QQ.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", videoid, "5");
                }
                // Each outcome is forwarded as a Message. arg1 is 1 for complete, 2 for error and
                // 3 for cancel, and MyCallBack switches on it. arg2 carries the action int, and
                // obj carries the platform or throwable.
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);
            }
        }, multipleOptionType, videoid);
    }

    public void oneKeyShare(final Activity context, final String title, final String contenttext, final String img, final String imgurl, PlatformActionListener platformActionListener, final int multipleOptionType, final String videoid) {
        if (imgurl == null || title == null || contenttext == null) {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The share sheet is built only inside onFinish, so it opens after the image load
            // ends, with imagePath set to the saved file or null on failure.
            saveShareImage((img != null && !img.equals("") ? img : "drawable://" + R.drawable.ic_launcher), new OnSaveImageHandler() {

                @Override
                public void onFinish(String imagePath) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(title);
                    // The title URL, content URL and site URL are all set to the same share link.
                    oks.setTitleUrl(imgurl);
                    oks.setText(contenttext);
                    oks.setImageUrl(img);
                    oks.setImagePath(imagePath);
                    oks.setUrl(imgurl);
                    oks.setComment("");
                    // The site name shown with the share is the app's own name resource.
                    oks.setSite(context.getString(R.string.app_name));
                    oks.setSiteUrl(imgurl);
                    oks.setSilent(false);
                    oks.setCallback(platformActionListener);
                    oks.show(context);
                }
            });
        }

    }


    /**
     * 分享图片保存完成后的回调。
     */
    public static interface OnSaveImageHandler {
        /**
         * Receives the saved image's path, or null when loading failed. It is not called when the
         * load is cancelled, so no share sheet opens in that case.
         */
        public void onFinish(String imagePath);
    }

    public static void saveShareImage(String imageUrl, final OnSaveImageHandler onSaveImageHandler) {
        // Uses the ImageLoader singleton, which must already be initialised before any share.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String arg0, View arg1) {

            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                // Every share writes to the same fixed name, "shareImg.jpg", in the image cache
                // directory. Any earlier file is deleted first, so each share overwrites the
                // previous image.
                String imagePath = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File shareImgFile = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                if (shareImgFile.exists()) {
                    shareImgFile.delete();
                }

                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(),  "shareImg.jpg", arg2);
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(imagePath);
                }
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingStarted(String arg0, View arg1) {

            }
        });
    }

    /**
     * Turns share results into toasts, switching on arg1: 1 for success, 2 for failure and 3 for
     * cancel. Other values show nothing.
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
                    } else if ("YixinClientNotExistException".equals(expName) || "YixinTimelineNotSupportedException".equals(expName)) {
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
            // Returning false tells the dispatching Android Handler that the message was not fully
            // handled, so its own handleMessage may also run.
            return false;
        }

    }

    /**
     * Resolves the name to a string resource when shown, and otherwise toasts the raw name. For
     * example, if "ssdk_oks_share_canceled" has no resource, that text itself is shown.
     */
    private void toast(String resOrName) {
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

    /**
     * Looks up each row's views once, when the holder is created, so binding only sets values and
     * listeners.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        JZVideoPlayerStandard jcVideoPlayer;
        private TextView haveachat_title;
        private TextView haveachat_watchno;
        View iterm;
        private TextView haveachat_zan;
        private TextView haveachat_commnet;
        private ImageView imgzan;
        private LinearLayout haveachat_dianzan;
        private ImageView topimg;
        private ImageView haveachat_share;
        private View line;
        private LinearLayout lyl_bottombar;
        private LinearLayout llHavaachat;

        private TextView haveachatShareNum;
        private TextView tv_is_stick;
        private LinearLayout ll_stick;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            iterm = itemView.findViewById(R.id.iterm);
            // The player cast requires the videoplayer id in item_haveachatlist2 to be a
            // JZVideoPlayerStandard, or the holder constructor throws ClassCastException.
            jcVideoPlayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            lyl_bottombar = (LinearLayout) itemView.findViewById(R.id.lyl_bottombar);
            haveachat_title = (TextView) itemView.findViewById(R.id.haveachat_title);
            haveachat_watchno = (TextView) itemView.findViewById(R.id.haveachat_watchno);
            haveachat_zan = (TextView) itemView.findViewById(R.id.haveachat_zan);
            haveachat_commnet = (TextView) itemView.findViewById(R.id.haveachat_commnet);
            imgzan = (ImageView) itemView.findViewById(R.id.imgzan);
            haveachat_dianzan = (LinearLayout) itemView.findViewById(R.id.haveachat_dianzan);

            haveachat_share = (ImageView) itemView.findViewById(R.id.haveachat_share);
            llHavaachat = (LinearLayout) itemView.findViewById(R.id.ll_havaachat);
            haveachatShareNum = (TextView) itemView.findViewById(R.id.haveachat_share_num);
            tv_is_stick = (TextView) itemView.findViewById(R.id.tv_is_stick);
            ll_stick = (LinearLayout) itemView.findViewById(R.id.ll_stick);
        }
    }

    ;

    /**
     * Gets the row position, the item id and the isTop value the row was bound with, read before
     * the label flips. The host decides what to do with the pin state.
     */
    public interface OnDiscussListListener {

        void onItemClick(int position, String id, int isTop);
    }

    ;

    /**
     * Gets the position to play next: the finished position plus one, or currentindex plus one. No
     * bounds check is made before the call.
     */
    public interface OnScroPlayerListListener {

        void onItemClick(int position);
    }


    /**
     * Requests the detail of the given item. The success, token-failure and failure callbacks do
     * nothing with what comes back, so this call has no effect on the list.
     */
    private void initCourseDetailData(String ids) {
        ClassRoomRequestApi.getHaveAchatDetailById(ids, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
            @Override
            public void onSuccess(HaveAChatDeatilModel data) {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

}
