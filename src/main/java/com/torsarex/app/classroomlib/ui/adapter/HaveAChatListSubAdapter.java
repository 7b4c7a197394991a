/*
 * Binds a list of chat-video entries into RecyclerView rows and wires each row's pin, follow,
 * like, favorite, comment, share and open-detail controls. Like and favorite clicks post JSON
 * built by the static generate helpers to the dianzan endpoint; on success they flip the row's
 * icon, counter and model fields in place. Pin and follow clicks are passed to the
 * OnDiscussListListener. Sharing runs openShareDialog, then oneKeyShare, then saveShareImage,
 * whose cached image path feeds an OnekeyShare dialog; its platform callbacks reach MyCallBack
 * through UIHandler. MyUserActionStandard reacts to player events and advances the shared
 * currentindex through OnScroPlayerListListener, while the static HaveAChatActivity.sharevideoId
 * carries the shared item's id from the share click to the success event.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.activity.CollectionDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.view.CollectPopupWindowView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.widget.PlayerView;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUserActionStandard;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 有话说列表
 */
public class HaveAChatListSubAdapter extends BaseAdapter<HaveAChatModel.LiaoVideoList, HaveAChatListSubAdapter.DiscussViewHolder> {
    /**
     * Index of the row whose playback was last started or auto-advanced to. MyUserActionStandard
     * sets it on a start event and moves it forward on auto-complete, where the value 0 selects
     * the path that takes the next index from the event itself.
     */
    public int currentindex = 0;
    public int typejournal;
    /**
     * The most recent favorite confirmation popup. popWindow dismisses any earlier one before
     * replacing it, and countDownTimer dismisses whichever one is current when it finishes.
     */
    private CollectPopupWindowView collectPopupWindowView;
    /**
     * One-shot timer with a 1000 ms total and a 1000 ms tick, started by popWindow. Its onFinish
     * closes the popup, so each favorite confirmation stays up for about one second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String seconds = String.valueOf((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Not null here, because the only call to start() in this class comes right after
            // popWindow assigns the popup.
            collectPopupWindowView.dismiss();
        }
    };

    /**
     * Receives both pin-toggle and follow-toggle clicks. It must be set before any such click,
     * because the click handlers call it without a null check.
     */
    private OnDiscussListListener discussListListener;
    /**
     * Asked to move to a given row after an auto-complete event on WIFI. It must be set before
     * such an event arrives.
     */
    private OnScroPlayerListListener scrollPlayerListener;
    PlayerView playeriterm = null;

    public void setOnDiscussListListener(OnDiscussListListener discussListListener) {
        this.discussListListener = discussListListener;
    }

    public void setOnScroPlayerListListener(OnScroPlayerListListener scrollPlayerListener) {
        this.scrollPlayerListener = scrollPlayerListener;
    }

    /**
     * Class id given at construction. addViewCount copies it into the bundle it builds for the
     * opened item.
     */
    private String classid;

    /**
     * BaseAdapter keeps the list and hands it back through getList(). The click and response
     * handlers below change its elements in place, so the caller's list sees those changes.
     */
    public HaveAChatListSubAdapter(Context context, List<HaveAChatModel.LiaoVideoList> list, String classid) {
        super(context, list);
        this.classid = classid;
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a fresh row with no parent. All data and listeners are attached later in
        // onBindViewHolder, so a recycled holder is fully rebound each time.
        View itemView = View.inflate(mContext, R.layout.item_haveachatlist3, null);
        DiscussViewHolder holder = new DiscussViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        // The item and position taken here are final and captured by every listener below, so each
        // click acts on the item bound at this time. Rebinding a recycled holder replaces all of
        // these listeners.
        final HaveAChatModel.LiaoVideoList dataiterm = getList().get(position);

        // The screen width is read on every bind, so a change in width takes effect the next time
        // a row is bound.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // Forces a 16:9 cover that spans the full screen width, using integer division. For
        // example, a 1080 px wide screen gives 1080 * 9 / 16 = 607 px of height.
        holder.videoplayer.getLayoutParams().width = screenWidth;
        holder.videoplayer.getLayoutParams().height = screenWidth * 9 / 16;
        //置顶
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_text_grag);
        // Pinned rows (isTop > 0) get the grey background and the unpin label; all other rows get
        // blue and the pin label. The click handler reads this label back, so the text set here
        // decides which case runs.
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.bg_text_blue);
        if (dataiterm.getIsTop() > 0) {
            holder.ll_stick1.setBackgroundDrawable(drawable);
            holder.tv_is_stick1.setText("取消置顶");
            holder.tv_is_stick1.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.ll_stick1.setBackgroundDrawable(drawable1);
            holder.tv_is_stick1.setText("置顶");
            holder.tv_is_stick1.setTextColor(Color.parseColor("#019DDD"));
        }
        holder.tv_is_stick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel userinfo = UserPreferences.getUserInfo();
                if (userinfo != null) {
                    // Both labels call the listener with the same arguments, passing the item's
                    // current isTop value as the third argument. Label text that matches neither
                    // case does nothing.
                    switch (holder.tv_is_stick1.getText().toString().trim()) {
                        case "置顶":
                            discussListListener.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                            break;
                        case "取消置顶":
                            discussListListener.onItemClick(position, dataiterm.getId(), dataiterm.getIsTop());
                            break;

                    }
                } else {
                    // With no stored user, the login screen opens and nothing is sent. The same
                    // guard sits in front of the follow, like and favorite buttons.
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可置顶", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Follow icon: the liebiaoye_h drawable when isFollow > 0, otherwise liebiaoye_x. The
        // click handler below swaps between the same two.
        if (dataiterm.getIsFollow() > 0) {
            holder.tv_is_stick.setImageResource(R.drawable.liebiaoye_h);
        } else {
            holder.tv_is_stick.setImageResource(R.drawable.liebiaoye_x);
        }
        // Both branches set the visibility, so a recycled row never keeps a previous item's badge.
        if (dataiterm.getIsNew() > 0) {
            holder.iv_isNew.setVisibility(View.VISIBLE);
        } else {
            holder.iv_isNew.setVisibility(View.GONE);
        }
        holder.tv_is_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel userinfo = UserPreferences.getUserInfo();
                if (userinfo != null) {
                    // Follow is toggled at once, without waiting for any result. The listener gets
                    // the state before the toggle (1 when followed, 0 when not), and then the
                    // model and icon flip.
                    if (dataiterm.getIsFollow() > 0) {
                        discussListListener.onItemClick(position, dataiterm.getId(), 1);
                        getList().get(position).setIsFollow(0);
                        holder.tv_is_stick.setImageResource(R.drawable.liebiaoye_x);
                    } else {
                        discussListListener.onItemClick(position, dataiterm.getId(), 0);
                        getList().get(position).setIsFollow(1);
                        holder.tv_is_stick.setImageResource(R.drawable.liebiaoye_h);
                    }
                } else {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可关注", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.iterm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body opens the detail screen in mode "1". The comment area below
                // opens the same screen in mode "2".
                addViewCount(position);
            }
        });

        holder.class_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title travels through a static field on CollectionDetailsActivity. It must
                // be written before actionStart, and every open of that screen shares it.
                CollectionDetailsActivity.title = dataiterm.getTitle();
                CollectionDetailsActivity.actionStart(mContext, dataiterm.getId(), "2");
            }
        });


        // For the title "Intro" with 3 videos, this builds "<font size=18px>Intro</font><font
        // size=14px>(共3个视频)</font>" for Html.fromHtml. The title is inserted as is, so any markup
        // inside it is parsed too.
        String title = "<font size=18px>" + dataiterm.getTitle() + "</font>" + "<font size=14px>(共" + dataiterm.getVideoNum() + "个视频)</font>";

        holder.haveachat_title.setText(Html.fromHtml(title));
        holder.haveachat_watchno.setText(dataiterm.getWatchAmount());
        // The like and favorite clicks later parse getAmount and getFavoriteNum with
        // Integer.parseInt, so these counts must be plain decimal strings, or those clicks throw
        // NumberFormatException.
        holder.haveachat_zan.setText(dataiterm.getAmount());
        holder.haveachat_commnet.setText(dataiterm.getCommentAmount());
        // The cover image is drawn into the ImageView held as videoplayer, sized by the 16:9 rule
        // above.
        ImageLoaderHelper.displayImage(dataiterm.getImage(), holder.videoplayer, ImageLoaderHelper.getSquareBitmapUtilsConfig());

        holder.ll_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row-level pin area only shows a toast. The real pin toggle is the
                // tv_is_stick1 handler above.
                Toast.makeText(mContext, "置顶", Toast.LENGTH_SHORT).show();
            }
        });
        holder.haveachat_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserInfoModel userinfo = UserPreferences.getUserInfo();
                if (userinfo != null) {
                    // Passes the current like state as the controlflag. The row's counter and icon
                    // change only after the server answers.
                    praiseFromServer(dataiterm.getId(), dataiterm.getIsDianzan(), Integer.parseInt(dataiterm.getAmount()), dataiterm, position, holder);

                } else {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                }
            }
        });


        holder.haveachat_dianzan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel userinfo = UserPreferences.getUserInfo();
                if (userinfo != null) {
                    // Same pattern for favorites: the current isFavorite is sent as the
                    // controlflag, and the row changes only on success.
                    avoriteFromServer(dataiterm.getId(), dataiterm.getIsFavorite(), dataiterm, position, holder);
                } else {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The like and favorite icons follow the model fields. praiseFromServer and
        // avoriteFromServer update those fields on success, so a rebind shows the same state the
        // click produced.
        if (dataiterm.getIsDianzan() == 0) {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
        } else {
            holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
        }


        if (dataiterm.getIsFavorite() == 0) {
            holder.imgzan1.setImageResource(R.drawable.collenction);
        } else {
            holder.imgzan1.setImageResource(R.drawable.collection);
        }

        // The share count is turned into text by concatenation, while the favorite count is set
        // exactly as the model returns it.
        holder.haveachatShareNum.setText("" + dataiterm.getShareNum());
        holder.haveachat_zan1.setText(dataiterm.getFavoriteNum());

        // 分享
        holder.llHavaachat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parks the id in the static HaveAChatActivity.sharevideoId so MyCallBack can
                // attach it to the success event. addViewCount resets it to an empty string.
                HaveAChatActivity.sharevideoId = dataiterm.getId();

                // Passes share type 17 and a share link formed by appending the item id to
                // HaveAChATShare2_URL.
                openShareDialog(
                        dataiterm.getTitle(),
                        dataiterm.getIntroduceShare(),
                        ClassRoomRequestConst.HaveAChATShare2_URL + dataiterm.getId(),
                        dataiterm.getImage(),
                        17, dataiterm.getId());
            }
        });

    }

    /**
     * Sends a like or unlike to the dianzan endpoint, with type 19 and the current isDianzan as
     * controlflag. On a ResultParser success it flips the icon and counter based on the model's
     * state when the response arrives. Example: amount "12" with isDianzan 0 becomes text "13",
     * the filled icon, isDianzan 1 and a stored amount of "13".
     */
    public void praiseFromServer(final String bjvideoId, final int isDianzan, final int dianzanAmount, final HaveAChatModel.LiaoVideoList dataiterm, final int position, final DiscussViewHolder holder) {
        String content = generateaddorDeleteLike(bjvideoId, 19, isDianzan);
        HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action", content,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(result) {
                            @Override
                            public void onSuccess(String result) {
                                if (dataiterm.getIsDianzan() == 0) {
                                    // The +1 or -1 is applied to the model's amount string. The
                                    // display and the model stay in step because the new text is
                                    // copied back into the model after this branch.
                                    holder.haveachat_zan.setText("" + (Integer.parseInt(dataiterm.getAmount()) + 1));
                                    holder.imgzan.setImageResource(R.drawable.haveachat_zanimg);
                                    getList().get(position).setIsDianzan(1);
                                } else {
                                    holder.haveachat_zan.setText("" + (Integer.parseInt(dataiterm.getAmount()) - 1));
                                    holder.imgzan.setImageResource(R.drawable.haveachat_zanimg_normal);
                                    getList().get(position).setIsDianzan(0);
                                }
                                // Copies the stored count back from the displayed text, so the
                                // next bind and the next click both start from the new number.
                                getList().get(position).setAmount(holder.haveachat_zan.getText().toString());
                            }

                            // A token failure is ignored: no toast and no change to the row.
                            @Override
                            public void onTokenFail() {
                            }

                            @Override
                            public void onFail(int ret, String msg) {
                                // A failure reported by the server shows the server's message and
                                // leaves the row as it was.
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errCode) {
                        // A transport failure leaves the row unchanged and shows a generic
                        // network-error toast.
                        Toast.makeText(mContext, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the favorite request body: the common envelope for the action
     * addOrDeleteFavorite_v27, with params id, type, controlflag and an empty smallType. If
     * building the JSON throws, the stack trace is printed and null is returned.
     */
    public static String generateaddorFavorite(String favoriteId, int type, int controlflag) {
        String content = null;
        try {
            JSONObject jsonObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteFavorite_v27"));
            JSONObject params = new JSONObject();
            params.put("id", favoriteId);
            params.put("type", type);
            params.put("controlflag", controlflag);
            params.put("smallType", "");
            jsonObj.put("params", params);
            content = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Favorite toggle, sent as type 13 with the current isFavorite as controlflag. On success it
     * flips the counter and icon as praiseFromServer does, and also shows a confirmation popup
     * anchored on the favorite button.
     */
    public void avoriteFromServer(final String bjvideoId, final int isFavorite, final HaveAChatModel.LiaoVideoList dataiterm, final int position, final DiscussViewHolder holder) {
        String content = generateaddorFavorite(bjvideoId, 13, isFavorite);
        // Uses the same URL as likes. Only the action name inside the body tells favorite apart
        // from like.
        HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action", content,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(result) {
                            @Override
                            public void onSuccess(String result) {
                                // Example: favoriteNum "4" with isFavorite 0 gives "5", the
                                // collection icon, isFavorite 1 and popup type 1. Removing a
                                // favorite uses popup type 2.
                                if (dataiterm.getIsFavorite() == 0) {
                                    holder.haveachat_zan1.setText("" + (Integer.parseInt(dataiterm.getFavoriteNum()) + 1));
                                    holder.imgzan1.setImageResource(R.drawable.collection);
                                    getList().get(position).setIsFavorite(1);
                                    popWindow(1, holder.haveachat_dianzan1);
                                } else {
                                    holder.haveachat_zan1.setText("" + (Integer.parseInt(dataiterm.getFavoriteNum()) - 1));
                                    holder.imgzan1.setImageResource(R.drawable.collenction);
                                    getList().get(position).setIsFavorite(0);
                                    popWindow(2, holder.haveachat_dianzan1);

                                }
                                getList().get(position).setFavoriteNum(holder.haveachat_zan1.getText().toString());
                            }

                            @Override
                            public void onTokenFail() {
                            }

                            @Override
                            public void onFail(int ret, String msg) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errCode) {
                        Toast.makeText(mContext, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Dismisses any earlier popup before showing the new one, so repeated taps never stack popups.
     * It then starts the one-second timer that closes the popup.
     */
    private void popWindow(int type, View view) {
        if (collectPopupWindowView != null) {
            collectPopupWindowView.dismiss();
        }
        collectPopupWindowView = new CollectPopupWindowView(mContext, type);
        collectPopupWindowView.showUp2(view);
        countDownTimer.start();
    }

    /**
     * Like counterpart of generateaddorFavorite: the action addOrDeleteDianzan_v27 with id, type
     * and controlflag, and no smallType. Returns null when building the JSON throws.
     */
    public static String generateaddorDeleteLike(String favoriteId, int favoriteType, int controlflag) {
        String content = null;
        try {
            JSONObject jsonObj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
            JSONObject params = new JSONObject();
            params.put("id", favoriteId);
            params.put("type", favoriteType);
            params.put("controlflag", controlflag);
            jsonObj.put("params", params);
            content = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Resets the static share id to an empty string, then opens CollectionDetailsActivity for this
     * item in mode "1".
     */
    private void addViewCount(int position) {
        HaveAChatActivity.sharevideoId = "";
        HaveAChatModel.LiaoVideoList content = getList().get(position);
        Bundle bundle_info = new Bundle();
        bundle_info.putString("classId", classid);
        bundle_info.putString("id", content.getId());
        bundle_info.putString("title", content.getTitle());
        CollectionDetailsActivity.actionStart(mContext, content.getId(), "1");
    }

    /**
     * Looks up every row view once per holder, so onBindViewHolder only sets values and listeners.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        View iterm;
        private LinearLayout lyl_bottombar;
        private TextView haveachat_title;
        private TextView haveachat_watchno;
        private TextView haveachat_zan;
        private TextView haveachat_zan1;
        private TextView haveachat_commnet;
        private ImageView imgzan;
        private ImageView imgzan1;
        private LinearLayout haveachat_dianzan;
        private LinearLayout haveachat_dianzan1;
        private LinearLayout ll_stick;
        private LinearLayout class_comment;
        private View line;
        private ImageView topimg;
        private ImageView haveachat_share;
        private LinearLayout ll_stick1;
        private LinearLayout llHavaachat;
        private TextView haveachatShareNum;
        private ImageView videoplayer;
        private ImageView iv_isNew;
        private ImageView tv_is_stick;
        private  TextView tv_is_stick1;

        public DiscussViewHolder(View itemView) {
            super(itemView);

            iterm = itemView.findViewById(R.id.iterm);
            lyl_bottombar = (LinearLayout) itemView.findViewById(R.id.lyl_bottombar);
            haveachat_title = (TextView) itemView.findViewById(R.id.haveachat_title);
            haveachat_watchno = (TextView) itemView.findViewById(R.id.haveachat_watchno);
            haveachat_zan = (TextView) itemView.findViewById(R.id.haveachat_zan);
            haveachat_zan1 = (TextView) itemView.findViewById(R.id.haveachat_zan1);
            haveachat_commnet = (TextView) itemView.findViewById(R.id.haveachat_commnet);
            imgzan = (ImageView) itemView.findViewById(R.id.imgzan);
            imgzan1 = (ImageView) itemView.findViewById(R.id.imgzan1);
            haveachat_dianzan = (LinearLayout) itemView.findViewById(R.id.haveachat_dianzan);
            haveachat_dianzan1 = (LinearLayout) itemView.findViewById(R.id.haveachat_dianzan1);
            ll_stick = (LinearLayout) itemView.findViewById(R.id.ll_stick);
            class_comment = (LinearLayout) itemView.findViewById(R.id.class_comment);
            ll_stick1 = (LinearLayout) itemView.findViewById(R.id.ll_stick1);
            haveachat_share = (ImageView) itemView.findViewById(R.id.haveachat_share);
            llHavaachat = (LinearLayout) itemView.findViewById(R.id.ll_havaachat);
            haveachatShareNum = (TextView) itemView.findViewById(R.id.haveachat_share_num);
            videoplayer = (ImageView) itemView.findViewById(R.id.videoplayer);
            iv_isNew = (ImageView) itemView.findViewById(R.id.iv_isNew);
            tv_is_stick = (ImageView) itemView.findViewById(R.id.tv_is_stick);
            tv_is_stick1 = (TextView) itemView.findViewById(R.id.tv_is_stick1);
        }

    }

    /**
     * Shared by pin and follow clicks. For pin, the third argument is the item's current isTop;
     * for follow, it is 1 when the item was followed and 0 when not, both taken before the toggle.
     */
    public interface OnDiscussListListener {

        void onItemClick(int position, String liaoVideoId, int isFollow);

    }

    /**
     * Receives the index of the row to move to after an auto-complete event.
     */
    public interface OnScroPlayerListListener {
        void onItemClick(int position);
    }

    public PlayerView getplayer() {
        return playeriterm;
    }


    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////分享///////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    private static final int MSG_TOAST = 1;
    /**
     * MSG_TOAST marks a share success and MSG_ACTION_CCALLBACK a share failure in Message.arg1,
     * while a cancel uses the literal 3. MyCallBack switches on arg1, not on what.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private MyCallBack myCallBack = new MyCallBack();

    /**
     * Handles share outcomes after the listener callbacks queue them through UIHandler. arg1
     * selects success, failure or cancel, and every path returns false.
     */
    class MyCallBack implements android.os.Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case MSG_TOAST: {
                    // The completion text is looked up by resource name. If that name resolves to
                    // no resource, the toast is skipped, but the share event is still posted.
                    int stringRes = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");
                    if (stringRes > 0) {
                        String text = mContext.getString(stringRes);
                        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    }
                    // Posts a CommentEventShare carrying the id parked by the share click. It
                    // carries an empty string if addViewCount has run since that click.
                    HaveAChatActivity.CommentEventShare comment = new HaveAChatActivity.CommentEventShare();
                    comment.id = HaveAChatActivity.sharevideoId;
                    EventBus.getDefault().post(comment);
                }
                break;
                case MSG_ACTION_CCALLBACK: {
                    //分享失败
                    String expName = msg.obj.getClass().getSimpleName();
                    // Maps the failure's simple class name to a string resource name, so a client
                    // missing for a given platform gets its own message. Any other name falls back
                    // to ssdk_oks_share_failed. msg.obj must be the Throwable that onError sets.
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
                // Matches the literal 3 that onCancel puts in arg1.
                case 3://分享取消
                    toast("ssdk_oks_share_canceled");
                    break;
            }
            return false;
        }

    }

    // 打开分享dialog
    public void openShareDialog(final String title, final String comment, final String url, final String img, final int shareType, final String videoId) {

        // mContext is cast to Activity, so the adapter must be created with an Activity context.
        // Any other context throws ClassCastException on the first share.
        oneKeyShare((Activity) mContext, title, comment, img, url, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                // Success is reported to AnalysisAgent with "11", the video id and a per-platform
                // code: "2" for QZone, "3" for Wechat, "4" for WechatMoments, "5" for QQ. Other
                // platforms are not reported, but the UI message is still sent.
                if (platform.getName() == QZone.NAME) {
                    AnalysisAgent.onShare("11", videoId, "2");
                } else if (platform.getName() == Wechat.NAME) {
                    AnalysisAgent.onShare("11", videoId, "3");
                } else if (platform.getName() == WechatMoments.NAME) {
                    AnalysisAgent.onShare("11", videoId, "4");
                } else if (platform.getName() == QQ.NAME) {
                    AnalysisAgent.onShare("11", videoId, "5");
                }
                // Each outcome is packed into a Message and handed to UIHandler along with
                // myCallBack, which then shows the result and posts any event.
                Message msg = new Message();
                msg.arg1 = MSG_TOAST;
                msg.arg2 = arg1;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);

            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Message msg = new Message();
                msg.arg1 = MSG_ACTION_CCALLBACK;
                msg.arg2 = action;
                msg.obj = t;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);
            }
        }, shareType, videoId);
    }

    public void oneKeyShare(final Activity context, final String title, final String content, final String imgurl, final String url, final PlatformActionListener listener, int i, final String videoId) {
        if (url == null || title == null || content == null) {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (imgurl == null || imgurl.equals("")) {
            saveShareImage("drawable://" + R.drawable.ic_launcher, new OnSaveImageHandler() {
                @Override
                public void onFinish(String savePath) {

                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(title);
                    oks.setTitleUrl(url); // 标题的超链接
                    oks.setText(content);

                    // In this branch imgurl is null or empty, so only the cached path from
                    // saveShareImage supplies the picture. That path is null if loading the
                    // fallback icon failed.
                    oks.setImageUrl(imgurl);
                    oks.setImagePath(savePath);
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
            saveShareImage(imgurl, new OnSaveImageHandler() {
                @Override
                public void onFinish(String savePath) {

                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(title);
                    oks.setTitleUrl(url); // 标题的超链接
                    oks.setText(content);

                    // Both the remote URL and the cached local copy are passed. If caching failed,
                    // savePath is null and only the URL remains.
                    oks.setImageUrl(imgurl);
                    oks.setImagePath(savePath);
                    oks.setUrl(url);
                    oks.setComment("");
                    oks.setSite(context.getString(R.string.app_name));
                    oks.setSiteUrl(url);
                    oks.setSilent(false);

                    oks.setCallback(listener);
                    oks.show(context);
                }
            });
        }

    }

    /**
     * Receives the path of the saved image, or null when loading failed.
     */
    public static interface OnSaveImageHandler {
        public void onFinish(String savePath);
    }

    /**
     * Loads the image through the shared ImageLoader, writes it to shareImg.jpg in the image cache
     * directory and reports that path. A failed load reports null. A cancelled load calls neither
     * branch, so no share dialog follows. Every share reuses the same file name.
     */
    public static void saveShareImage(String url, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                final String savePath = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                final String fileNmae = "shareImg.jpg";
                File imageFile = new File(BaseAppConstants.getImageLoaderCachePath(), fileNmae);
                // Deletes the earlier file first, so saveBitmap writes a fresh image under the
                // same fixed name.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), fileNmae, loadedImage);

                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(savePath);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    // ---------------------- 辅助 ----------------------

    private void toast(String text) {
        // Posts through UIHandler so the Toast is made on the UI thread. The text is first looked
        // up as a string resource name and is shown word for word only when no resource by that
        // name exists.
        final String resOrName = text;
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                final int resId = ResHelper.getStringRes(mContext, resOrName);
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
     * Player event hook. Type 0 (start icon) requests the item's detail and raises the on-screen
     * view count; type 6 (auto complete) moves to the next row on WIFI. Every other type only logs
     * the title (objects[0], or empty), the URL and the screen.
     */
    class MyUserActionStandard implements JZUserActionStandard {

        @Override
        public void onEvent(int type, Object url, int screen, final Object... objects) {
            switch (type) {
                case 0:
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    // Start events must carry the row index as an Integer in objects[1] and the
                    // view-count TextView in objects[3]. Fewer entries throw
                    // ArrayIndexOutOfBoundsException.
                    currentindex = (int) objects[1];
                    if (getList().get(currentindex) != null) {
                        initCourseDetailData(getList().get(currentindex).getId());

                        //点击开始按钮 增加浏览量
                        TextView textView = (TextView) objects[3];
                        if (textView != null) {
                            // Only the displayed number changes, for example "41" becomes "42",
                            // and the model field is left untouched. The text must parse as an
                            // int.
                            int click_num = Integer.parseInt(textView.getText().toString());
                            textView.setText("" + (click_num + 1));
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

                    // 自动播放
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                try {
                                    if (currentindex == 0) {
                                        scrollPlayerListener.onItemClick((int) objects[1] + 1);
                                        currentindex = (int) objects[1];
                                    }
                                    currentindex++;

                                    scrollPlayerListener.onItemClick(currentindex);
                                } catch (IndexOutOfBoundsException e) {
                                }
                            }
                        }
                    };
                    DialogUtil dialogBulid = new DialogUtil(mContext);
                    // Auto-advance happens only when NetWorkUtil reports "WIFI". An empty or any
                    // other network type stops after the current video.
                    String networkType = NetWorkUtil.getNetworkType(mContext);
                    if (TextUtils.isEmpty(networkType)) {

                    } else {
                        if (TextUtils.equals(networkType, "WIFI")) {
                            try {
                                // currentindex 0 means the next row is taken from the event: with
                                // objects[1] = 2, the listener gets 3 and currentindex becomes 3.
                                // Otherwise currentindex is incremented, for example 3 to 4, and
                                // passed on. An IndexOutOfBoundsException thrown past the last row
                                // is caught and ignored.
                                if (currentindex == 0) {
                                    scrollPlayerListener.onItemClick((int) objects[1] + 1);
                                    currentindex = (int) objects[1] + 1;
                                } else {
                                    currentindex++;
                                    scrollPlayerListener.onItemClick(currentindex);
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
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0])
                            + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

    /**
     * Requests the detail record for the given id through ClassRoomRequestApi. The token, success
     * and failure callbacks are all empty, so the response changes nothing in this adapter.
     */
    private void initCourseDetailData(String id) {
        ClassRoomRequestApi.getHaveAchatDetailById(id, new BaseRequestApi.ResponseMoldel<HaveAChatDeatilModel>() {

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(HaveAChatDeatilModel model) {

            }

            @Override
            public void onFailure(int statusCode, String response) {

            }
        });
    }
}
