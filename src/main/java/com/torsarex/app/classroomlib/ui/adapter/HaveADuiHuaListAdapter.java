/*
 * Binds a RecyclerView list of scheduled chat videos. Each row gets a 16:9 video player sized to
 * the screen, a cover image, counts for views, likes, comments and shares, and a timeline marker
 * styled by whether the video has started. Like taps post a toggle to the server and, on success,
 * flip the item's stored state and count. Share taps store the video id in a static field on
 * HaveADuiHuaActivity, save the cover to a fixed cache file, then open a OnekeyShare dialog whose
 * results come back as Messages to MyCallBack. Player events arrive through MyUserActionStandard.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveADuiHuaActivity;
import com.torsarex.app.classroomlib.utils.DensityUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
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

public class HaveADuiHuaListAdapter extends BaseAdapter<HaveAChatModel.LiaoVideoList, HaveADuiHuaListAdapter.DuiHuaViewHolder> {
    private LayoutInflater inflater;
    /**
     * Row index of the last video whose start icon was clicked; MyUserActionStandard sets it from
     * the player event, and it starts at 0.
     */
    public  int currentindex=0;
    public  int typejournal;
    /**
     * Shows the not-started message when the start button or cover of a row with isPlay 0 is
     * tapped.
     */
    private CustomToast customToast;
    PlayerView playeriterm = null;

    private HaveAChatListAdapter.OnDiscussListListener discussListListener;

    public void setOnDiscussListListener(HaveAChatListAdapter.OnDiscussListListener onDiscussListListener) {
        this.discussListListener = onDiscussListListener;
    }
    private HaveAChatListAdapter.OnScroPlayerListListener scroPlayerListener;
    public void setOnScroPlayerListListener(HaveAChatListAdapter.OnScroPlayerListListener onScroPlayerListener) {
        this.scroPlayerListener = onScroPlayerListener;
    }
    /**
     * One shared callback receives every share result Message that openShareDialog sends through
     * UIHandler.
     */
    private MyCallBack myCallBack = new MyCallBack();

    /**
     * openShareDialog later casts mContext to HaveADuiHuaActivity, so the adapter has to be
     * created with that activity as its context.
     */
    public HaveADuiHuaListAdapter(Context context, List<HaveAChatModel.LiaoVideoList> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        customToast = new CustomToast(context);
    }

    @Override
    public DuiHuaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params are still used for sizing.
        View view = inflater.inflate(R.layout.item_have_a_dui_hua_list, viewGroup, false);
        DuiHuaViewHolder duiHuaViewHolder = new DuiHuaViewHolder(view);
        return duiHuaViewHolder;
    }

    @Override
    public void onBindViewHolder(final DuiHuaViewHolder duiHuaViewHolder, final int position) {
        // The listeners set below capture this item and position as final values, so they act on
        // the data as it was at bind time.
        final HaveAChatModel.LiaoVideoList dataiterm=getList().get(position);
        //设置宽高
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // The player is the screen width minus 70dp wide and 16:9 tall; e.g. on a 1080 px screen
        // where dip2px(70) gives 210, the width is 870 and the height 870*9/16 = 489 after integer
        // division.
        duiHuaViewHolder.jcVideoPlayer.getLayoutParams().width = width - DensityUtils.dip2px(mContext, 70);
        duiHuaViewHolder.jcVideoPlayer.getLayoutParams().height = duiHuaViewHolder.jcVideoPlayer.getLayoutParams().width * 9 / 16;

        // After the URL and screen mode 1, setUp receives an empty title, the row position, the
        // duration and the watch-count TextView; MyUserActionStandard reads the position and that
        // view back from the event's objects array.
        duiHuaViewHolder.jcVideoPlayer.setUp(dataiterm.getVedio()
                , 1, "", position,dataiterm.getLongTime(),duiHuaViewHolder.haveachat_watchno);
        // The user-action handler is a static setting on JZVideoPlayer, so each bind replaces it
        // with a new instance and every player reports to the latest one, which reads this
        // adapter's list.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
        addObjectToCache(duiHuaViewHolder.jcVideoPlayer);

        // Tapping the bottom bar opens the detail screen for this row; addViewCount also bumps the
        // stored watch count.
        duiHuaViewHolder.lyl_bottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addViewCount(position);
            }
        });

        // The counts are strings shown as they are; the like handler and addViewCount parse them
        // with Integer.parseInt, so they must hold plain decimal numbers.
        duiHuaViewHolder.haveachat_title.setText(dataiterm.getTitle());
        duiHuaViewHolder.haveachat_watchno.setText(dataiterm.getWatchAmount());
        duiHuaViewHolder.haveachat_zan.setText(dataiterm.getAmount());
        duiHuaViewHolder.haveachat_commnet.setText(dataiterm.getCommentAmount());

        //封面不能放大
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.haveachat_zhanwei)
                .showImageForEmptyUri(R.drawable.haveachat_zhanwei)
                .showImageOnFail(R.drawable.haveachat_zhanwei) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(false)// 设置下载的图片是否缓存在SD卡中
                .build();// 构建完成
        // The cover goes into the player's thumbnail view, with the placeholder shown while
        // loading, for an empty URL and on failure; EXACTLY scaling with RGB_565 keeps the bitmap
        // small, and it is cached in memory only.
        ImageLoaderHelper.displayImageCallBack(dataiterm.getImage(), duiHuaViewHolder.jcVideoPlayer.thumbImageView, options, new ImageLoadCallBack(""));


        duiHuaViewHolder.haveachat_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Liking needs a signed-in user: without user info the login screen opens, a hint
                // is toasted and no request is sent.
                if(UserPreferences.getUserInfo()==null) {

                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The current like state and parsed count are passed so the success handler can
                // toggle from them; the holder is passed so it can update the row if it still
                // shows this position.
                praiseFromServer(dataiterm.getId(), dataiterm.getIsDianzan(), Integer.parseInt(dataiterm.getAmount()), dataiterm,position,duiHuaViewHolder);
            }

        });
        // isDianzan 0 means not liked; any other value shows the filled icon, so the icon matches
        // the stored state after a successful toggle and a rebind.
        if(dataiterm.getIsDianzan()==0){
            duiHuaViewHolder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
        }else{
            duiHuaViewHolder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
        }
        // The empty-string prefix makes the argument a String, so the CharSequence overload of
        // setText is used rather than the int resource-id one.
        duiHuaViewHolder.haveachatShareNum.setText(""+dataiterm.getShareNum());

        duiHuaViewHolder.llHavaachat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // MyCallBack puts this static id into the share event on success, so it must be
                // set before the dialog opens; the next share tap overwrites it.
                HaveADuiHuaActivity.sharevideoId=dataiterm.getId();

                // The link is the share base URL with the id and "&isheight=1" appended; e.g. id
                // "42" gives the base followed by "42&isheight=1". The value 16 passes through as
                // the what argument.
                String url = ClassRoomRequestConst.HaveAChATShare_URL +
                        dataiterm.getId() + "&isheight=1";
                openShareDialog(dataiterm.getTitle(), dataiterm.getIntroduceShare(), url,
                        dataiterm.getImage(), 16,dataiterm.getId());
            }
        });

        // 时间轴设置
        duiHuaViewHolder.llTimeLine.getLayoutParams().height = (width - DensityUtils.dip2px(mContext, 70))*9/16 + DensityUtils.dip2px(mContext, 132);
        // The timeline column sized just before this is the player height plus 132dp, so with the
        // numbers above it is 489 + dip2px(132) tall.
        duiHuaViewHolder.txtTimeDate.setText(dataiterm.getStartTime());
        duiHuaViewHolder.txtTimeWeek.setText("播出时间：" + dataiterm.getWeekDay());
        // 根据 Item 的状态来填充值
        if (dataiterm.getIsPlay() == 0) {
            // isPlay 0 (not started): grey dot and dates, the not-started badge shown, and both
            // the start button and the cover only show a message instead of playing.
            duiHuaViewHolder.viewDot.setBackgroundResource(R.drawable.classroomlib_dot_hui);
            duiHuaViewHolder.txtTimeWeek.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_assist_color));
            duiHuaViewHolder.txtTimeDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_assist_color));
            duiHuaViewHolder.ivUnStart.setVisibility(View.VISIBLE);
            duiHuaViewHolder.jcVideoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customToast.showMessage(R.string.classroom_video_no_start,0);
                }
            });
            duiHuaViewHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customToast.showMessage(R.string.classroom_video_no_start,0);
                }
            });
        } else if (dataiterm.getIsPlay() == 1) {
            // isPlay 1 (started): blue styling, badge hidden, and both touch targets hand back to
            // the player's own start and thumbnail logic. Because each branch resets colors, badge
            // and listeners, a recycled holder is restyled; any other isPlay value leaves whatever
            // the previous bind set.
            duiHuaViewHolder.viewDot.setBackgroundResource(R.drawable.classroomlib_dot_lan);
            duiHuaViewHolder.txtTimeWeek.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_blue_text_color));
            duiHuaViewHolder.txtTimeDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_blue_text_color));
            duiHuaViewHolder.ivUnStart.setVisibility(View.GONE);
            duiHuaViewHolder.jcVideoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    duiHuaViewHolder.jcVideoPlayer.executeStartVideo();
                }
            });
            duiHuaViewHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    duiHuaViewHolder.jcVideoPlayer.executeThumbClickLogic();
                }
            });
        }
    }



    /**
     * 点赞和取消点赞
     *
     * @param moduleId
     */
    public void praiseFromServer(final String moduleId,  final int isDianzan, final int amountinit, final HaveAChatModel.LiaoVideoList dataiterm, final int position, final DuiHuaViewHolder chatViewHolder) {
        /**
         * 取消点赞的前提：1、请求数据有有效值POST_ID和tyep，还有controlflag的状态值
         */
        String jsonEntity = generateaddorDeleteLike(moduleId, 15, isDianzan);
        // The entity uses type 15 and sends isDianzan as controlflag, i.e. the like state at tap
        // time, 0 or 1; it is null if building the JSON threw.
        HttpComponent.post(
                BaseRequestConst.BASE_SERVER_PRO
                        + "/dianzan!request.action", jsonEntity, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        // Only the callbacks of this ResultParser matter: success toggles the
                        // stored state, failure toasts the server's message, and a token failure
                        // does nothing.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                // The branch follows the isDianzan and amount sent with the
                                // request. For example, amount "7" and not liked sets isDianzan
                                // to 1 and stores "8".
                                if (isDianzan == 0) {
                                    dataiterm.setIsDianzan(1);//在本地中存储点赞
                                    dataiterm.setAmount("" + (amountinit + 1));
                                } else {
                                    dataiterm.setIsDianzan(0);//在本地中存储点赞
                                    dataiterm.setAmount("" + (amountinit - 1));
                                }
                                // The row's views are updated only while the holder still shows
                                // this position; otherwise the next bind shows the stored value.
                                if (chatViewHolder.getAdapterPosition() == position) {
                                    chatViewHolder.haveachat_zan.setText(dataiterm.getAmount());
                                    chatViewHolder.imgzan.setImageResource(dataiterm.getIsDianzan() == 0 ? R.drawable.haveachat_zanimg_normal : R.drawable.haveachat_zanimg);
                                }

                            }

                            @Override
                            public void onFail(int code, String message) {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        // On a transport failure nothing stored changes, so a retry toggles from
                        // the same state and count.
                        Toast.makeText(mContext, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 生成点赞的请求实体
     *
     * @param moduleId
     * @param controlflag
     * @return
     */
    public static String generateaddorDeleteLike(String moduleId, final int typet, int controlflag) {
        JSONObject jsonObject = null;
        JSONObject jsonObjectdata = null;
        try {
            // The common envelope for action addOrDeleteDianzan_v27 gets a params object; e.g. id
            // "42", type 15, controlflag 0 gives params {"id":"42","type":15,"controlflag":0}.
            jsonObject = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
            jsonObjectdata = new JSONObject();
            jsonObjectdata.put("id", moduleId);
            jsonObjectdata.put("type", typet);
            jsonObjectdata.put("controlflag", controlflag);
            jsonObject.put("params", jsonObjectdata);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from parsing the envelope, makes this return null
            // instead of throwing.
            return null;
        }
    }

    public PlayerView getplayer() {
        return playeriterm;
    }

    /**
     * 添加查看次数
     *
     * @param position
     */
    private void addViewCount(int position) {

        // Clears HaveAChatActivity's static share id before leaving for the detail screen.
        HaveAChatActivity.sharevideoId="";
        final HaveAChatModel.LiaoVideoList dataiterm=getList().get(position);
        // The detail screen receives the count already incremented; e.g. a stored "12" passes 13.
        HaveAChatDetailActivity.actionStart(mContext, dataiterm.getId(), (Integer.parseInt(dataiterm.getWatchAmount()) + 1), true);
        // After 1.5 seconds the stored count is raised to match, the item is written back and the
        // list is set again so the row shows "13". The Handler uses the looper of the thread
        // running the click, the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dataiterm.setWatchAmount("" + (Integer.parseInt(dataiterm.getWatchAmount()) + 1));
                getList().set(position, dataiterm);
                setList(getList());
            }
        }, 1500);
    }

    public void openShareDialog(String title, String intr, String url, String pictrue, int what, final String videoId) {

        // Each listener callback wraps its result in a Message whose arg1 is 1 for complete, 2 for
        // error and 3 for cancel, and sends it through UIHandler to myCallBack.
        oneKeyShare((HaveADuiHuaActivity) mContext, title, intr, pictrue, url, new PlatformActionListener() {
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> arg2) {

                //埋数据
                if (platform.getName() == QZone.NAME) {
                    AnalysisAgent.onShare("10", videoId, "2");
                } else if (platform.getName() == Wechat.NAME) {
                    AnalysisAgent.onShare("10", videoId, "3");
                } else if (platform.getName() == WechatMoments.NAME) {
                    AnalysisAgent.onShare("10", videoId, "4");
                } else if (platform.getName() == QQ.NAME) {
                    AnalysisAgent.onShare("10", videoId, "5");
                }
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);

            }

            @Override
            public void onError(Platform platform, int i, Throwable arg2) {
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = i;
                // On error obj carries the Throwable, which MyCallBack inspects by class name; on
                // complete and cancel it carries the Platform.
                msg.obj = arg2;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);

            }


        }, what, videoId);
    }

    public void oneKeyShare(final Activity context, final String title, final String content, final String imgurl, final String url, final PlatformActionListener listener, final int i, final String videoId) {

        // Title, content and url must be non-null; otherwise a toast appears and no dialog opens.
        // imgurl may be null or empty.
        if (url == null || title == null || content == null) {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String cacheImgUrl = "";
        if (imgurl == null || imgurl.equals("")) {
            cacheImgUrl = "drawable://" + R.drawable.ic_launcher;
        } else {
            cacheImgUrl = imgurl;
        }

        // The dialog opens only after the image load ends; path is the saved cache file or null if
        // loading failed, while setImageUrl still gets the caller's original imgurl.
        saveShareImage(cacheImgUrl, new HaveAChatListAdapter.OnSaveImageHandler() {
            @Override
            public void onFinish(String path) {
                OnekeyShare oks = new OnekeyShare();
                // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
                oks.setTitle(title);
                // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
                oks.setTitleUrl(url);
                // text是分享文本，所有平台都需要这个字段
                oks.setText(content);
                // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
                // url仅在微信（包括好友和朋友圈）中使用
                oks.setImageUrl(imgurl);
                oks.setImagePath(path);
                oks.setUrl(url);
                // comment是我对这条分享的评论，仅在人人网和QQ空间使用
                oks.setComment("");
                oks.setSite(context.getString(R.string.app_name));
                oks.setSiteUrl(url);
                // 启动分享GUI
                oks.setSilent(false);
                // The listener receives the platform result, which openShareDialog turns into a
                // Message for MyCallBack.
                oks.setCallback(listener);
                oks.show(context);
            }

        });
    }

    // 分享结果回调
    class MyCallBack implements Handler.Callback {

        /**
         * arg1 carries the outcome set in openShareDialog. Success toasts the library's completed
         * string when that resource exists and posts a CommentEventShare carrying
         * HaveADuiHuaActivity.sharevideoId through EventBus; an arg1 outside 1 to 3 does nothing.
         */
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {// 成功
                    int resId = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");
                    if (resId > 0) {
                        Toast.makeText(mContext, mContext.getString(resId), Toast.LENGTH_SHORT).show();
                    }
                    HaveAChatActivity.CommentEventShare ces=new HaveAChatActivity.CommentEventShare();
                    ces.id=HaveADuiHuaActivity.sharevideoId;
                    EventBus.getDefault().post(ces);


                }
                break;
                case 2: {// 失败
                    Object object = msg.obj;
                    String expName = object.getClass().getSimpleName();
                    // The error is identified by the simple class name of msg.obj, so each known
                    // missing-client or unsupported exception gets its own string resource name;
                    // any other error falls to the generic failure message.
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        // 微信还没有安装
                        toast("ssdk_wechat_client_inavailable");
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        // Google＋未安装
                        toast("ssdk_google_plus_client_inavailable");

                    } else if ("QQClientNotExistException".equals(expName)) {
                        // 手机QQ未安装
                        toast("ssdk_qq_client_inavailable");

                    } else if ("YixinClientNotExistException".equals(expName)
                            || "YixinTimelineNotSupportedException".equals(expName)) {
                        // 易信还没有安装
                        toast("ssdk_yixin_client_inavailable");

                    } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                        // 卡卡还没有安装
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
                case 3: {// 取消
                    toast("ssdk_oks_share_canceled");
                }
                break;
            }
            return false;
        }

    }

    /**
     * The name is resolved on UIHandler's thread; when no string resource has that name, resOrName
     * itself is shown as the text. E.g. "ssdk_oks_share_canceled" shows the library string if
     * present, otherwise those literal words.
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


    /**
     * 下载图片并保存后进行回调
     *
     * @param imageUrl
     * @param onSaveImageHandler
     */
    public static void saveShareImage(String imageUrl, final HaveAChatListAdapter.OnSaveImageHandler onSaveImageHandler) {
        // Both the fallback icon URI and network URLs go through the shared ImageLoader instance;
        // the handler is told of the result only on failure or completion.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Failure still calls onFinish, with null, so the share dialog opens without a
                // local image.
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Every share writes to the same shareImg.jpg in the image loader cache folder,
                // deleting any earlier file first. path is built by plain concatenation, so it
                // matches the written file only if the cache path ends with a separator.
                String path = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File file = new File(BaseAppConstants.getImageLoaderCachePath(),"shareImg.jpg");
                if(file.exists()){
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath() ,"shareImg.jpg" , bitmap);

                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(path);
                }
            }

            // Cancellation calls nothing, so onFinish never runs and no dialog opens for that
            // load.
            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    // 该接口是保存分享图片回调
    public interface OnSaveImageHandler {
        void onFinish(String filePath);
    }

    /**
     * 请求视频详情，结果不做处理
     */
    private void initCourseDetailData(final String id) {
        // Called from the start-icon event with the played row's id; all three callbacks are
        // empty, so no state changes follow.
        ClassRoomRequestApi.getHaveAchatDetailById(id, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {
            @Override
            public void onSuccess(HaveAChatDeatilModel haveAChatDeatilModel) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    class MyUserActionStandard implements JZUserActionStandard {

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            // type is the player's action code; only 0 (start icon) changes state, the other codes
            // just log, using objects[0] as the title when present.
            switch (type) {
                case 0:
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);

                    // objects holds the extras given to setUp in onBindViewHolder: index 1 is the
                    // row position and index 3 the watch-count TextView. E.g. a start click on row
                    // 2 showing "12" sets currentindex to 2, requests row 2's detail and changes
                    // the text to "13", while the stored watch amount stays "12".
                    currentindex=(Integer) objects[1];

                    if (getList().get(currentindex) != null) {
                        initCourseDetailData(getList().get(currentindex).getId());
                        TextView text= (TextView) objects[3];
                        if(text!=null) {
                            text.setText("" + (Integer.parseInt(text.getText().toString()) + 1));
                        }
                    }
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);

                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK title is : "
                            + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

    /**
     * Looks up each row view once when the holder is created; onBindViewHolder then fills and
     * rewires them for every position the holder is reused for.
     */
    class DuiHuaViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llTimeLine;
        View viewDot;
        RelativeLayout rlTimeSpan;
        TextView txtTimeWeek;
        TextView txtTimeDate;
        JZVideoPlayerStandard jcVideoPlayer;
        View iterm;
        private LinearLayout lyl_bottombar ;
        private TextView haveachat_title ;
        private TextView  haveachat_watchno;
        private TextView haveachat_zan;
        private TextView haveachat_commnet;
        private ImageView imgzan;
        private LinearLayout haveachat_dianzan ;
        private ImageView haveachat_share;
        private LinearLayout llHavaachat;
        private TextView haveachatShareNum;
        private ImageView topimg;
        private View line;
        // 初始时是否开启
        ImageView ivUnStart;
        public DuiHuaViewHolder(View view){
            super(view);

            llTimeLine = (LinearLayout) view.findViewById(R.id.ll_time_line);
            viewDot = (View) view.findViewById(R.id.view_dot);
            rlTimeSpan = (RelativeLayout) view.findViewById(R.id.rl_time_span);
            txtTimeWeek = (TextView) view.findViewById(R.id.txt_time_week);
            txtTimeDate = (TextView) view.findViewById(R.id.txt_time_date);
            iterm = view.findViewById(R.id.iterm);
            jcVideoPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);

            lyl_bottombar = (LinearLayout) view.findViewById(R.id.lyl_bottombar);
            haveachat_title = (TextView) view.findViewById(R.id.haveachat_title);
            haveachat_watchno = (TextView)view. findViewById(R.id.haveachat_watchno);
            haveachat_zan = (TextView)view. findViewById(R.id.haveachat_zan);
            haveachat_commnet = (TextView)view. findViewById(R.id.haveachat_commnet);
            imgzan = (ImageView) view.findViewById(R.id.imgzan);
            haveachat_dianzan = (LinearLayout)view. findViewById(R.id.haveachat_dianzan);
            haveachat_share = (ImageView)view. findViewById(R.id.haveachat_share);

            llHavaachat = (LinearLayout) view.findViewById(R.id.ll_havaachat);
            haveachatShareNum = (TextView) view.findViewById(R.id.haveachat_share_num);

            ivUnStart = (ImageView) view.findViewById(R.id.iv_un_start);
        }
    }

    /**
     * The setters above take HaveAChatListAdapter's interfaces of the same names, not these two.
     */
    public interface OnDiscussListListener{
        void onItemClick(int position);
    }
    public interface OnScroPlayerListListener{
        void onItemClick(int position);
    }
}
