/*
 * Renders one list of home-page items as RecyclerView cards, in one of seven layouts picked by the
 * typeFlag string given to the constructor. getItemViewType maps that flag to a view-type
 * constant, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * recomputes the type, casts the holder back and fills it from the ListBean at that position. A
 * tap on any card's root view goes to TechnicianCallBackListener with the flag, the item id, an
 * empty string and the position. On the subscription card the follow state flips in the list at
 * once and is sent through doSubscribe; restoreSubscription writes the old state back if the
 * request fails or the token is rejected.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatec.common.utils.AnimatorUtil;
import com.torsarex.app.commonlib.ui.widgets.common.ShadowLayout;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.ui.widgets.VerticalImageSpan;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Items live in the list held by BaseAdapter and are read through getList(), replaced through
 * setList(); mContext also comes from the base class. One instance serves a single module, because
 * the row layout depends only on the adapter-wide typeFlag and never on the item.
 */
public class HomeChildAdapter extends BaseAdapter<HomeListModel.ListBean, RecyclerView.ViewHolder> { // 子集子集adapter

    /**
     * The one outward channel for card taps. Every call made in this class passes the adapter's
     * typeFlag, the tapped item's getId(), an empty string as other, and the bound position, so
     * the receiver tells modules apart by typeFlag.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(String typeFlag, String id, String other, int position);
    }

    /**
     * Stays null until setTechnicianCallBackListener is called; every click handler checks for
     * null, so taps before registration are dropped without error.
     */
    private TechnicianCallBackListener technicianCallBackListener; // 接口实例化回掉

    /**
     * The seven view-type ids are the distinct values 1 to 7; getItemViewType leaves 0 for any
     * typeFlag outside its seven codes.
     */
    private final int LIVE_IDENTIFICATION_OF_EACH_MODULE = 1; // 直播--每个模块之间的标识
    private final int SERIES_IDENTIFICATION_OF_EACH_MODULE = 2; // 系列--每个模块之间的标识
    private final int MICROCLASS_IDENTIFICATION_OF_EACH_MODULE = 3; // 微课--每个模块之间的标识
    private final int SPECIAL_IDENTIFICATION_OF_EACH_MODULE = 4; // 专栏--每个模块之间的标识
    private final int SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE = 5; // 订阅--每个模块之间的标识
    private final int MEETING_IDENTIFICATION_OF_EACH_MODULE = 6; // 会议--每个模块之间的标识
    private final int CONSULTING_IDENTIFICATION_OF_EACH_MODULE = 7; // 资讯--每个模块之间的标识


    /**
     * Fixed for the adapter's life once the constructor sets it. It must not be null, because
     * getItemViewType switches on it and a switch on a null String throws NullPointerException.
     */
    private String typeFlag = ""; // 不同类型标识

    /**
     * The list is handed to BaseAdapter; typeFlag decides the layout of every row and is echoed
     * back in each click callback.
     */
    public HomeChildAdapter(Context context, List<HomeListModel.ListBean> list, String typeFlag) {
        super(context, list);
        this.typeFlag = typeFlag;
    }

    /**
     * Can be called before or after the list is shown; handlers read the field at tap time, so a
     * listener set later still receives taps on rows bound earlier.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * 多布局标示
     */
    @Override
    public int getItemViewType(int position) {
        // Keeps 0 when typeFlag matches none of the cases below.
        int typeItem = 0;
        // The position argument is never used, so every row gets the same type; for example
        // typeFlag "90701" yields 3 and every row is inflated as a microclass card.
        switch (typeFlag) {
            case "91601": // 直播
                typeItem = LIVE_IDENTIFICATION_OF_EACH_MODULE;
                break;
            case "921": // 系列
                typeItem = SERIES_IDENTIFICATION_OF_EACH_MODULE;
                break;
            case "90701": // 微课
                typeItem = MICROCLASS_IDENTIFICATION_OF_EACH_MODULE;
                break;
            case "90702": // 专栏
                typeItem = SPECIAL_IDENTIFICATION_OF_EACH_MODULE;
                break;
            case "919": // 订阅
                typeItem = SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE;
                break;
            case "90401": // 上通
                typeItem = MEETING_IDENTIFICATION_OF_EACH_MODULE;
                break;
            case "920": // 资讯
                typeItem = CONSULTING_IDENTIFICATION_OF_EACH_MODULE;
        }
        return typeItem;
    }

    /**
     * 加载多布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView attaches the item view
        // itself; attaching here as well would add it to the parent twice.
        RecyclerView.ViewHolder personnelViewHolder = null;
        View itemView = null;
        switch (viewType) {
            case LIVE_IDENTIFICATION_OF_EACH_MODULE: // 直播
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_live, parent, false);
                personnelViewHolder = new LiveIdentificationOfEachModule(itemView);
                break;
            case SERIES_IDENTIFICATION_OF_EACH_MODULE: // 系列
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_series, parent, false);
                personnelViewHolder = new SeriesIdentificationOfEachModule(itemView);
                break;
            case MICROCLASS_IDENTIFICATION_OF_EACH_MODULE: // 微课
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_microclass, parent, false);
                personnelViewHolder = new MicroclassIdentificationofEachModule(itemView);
                break;
            case SPECIAL_IDENTIFICATION_OF_EACH_MODULE: // 专栏
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_special, parent, false);
                personnelViewHolder = new SpecialIdentificationOfEachModule(itemView);
                break;
            case SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE: // 订阅
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_columnist_ver_data, parent, false);
                personnelViewHolder = new SubscribedIdentificationOfEachMoudle(itemView);
                break;
            case MEETING_IDENTIFICATION_OF_EACH_MODULE: // 会议
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_meeting, parent, false);
                personnelViewHolder = new MeetingIdentificationOfEachModule(itemView);
                break;
            case CONSULTING_IDENTIFICATION_OF_EACH_MODULE: // 行业资讯
                itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_consultion, parent, false);
                personnelViewHolder = new ConsultiongIdenticficationOfEachModule(itemView);
                break;
        }
        return personnelViewHolder;
    }

    /**
     * Swaps the whole list through BaseAdapter.setList and redraws every row. typeFlag is
     * unchanged, so the new items are drawn with the same layout as before.
     */
    public void setData(List<HomeListModel.ListBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Binding reads getList().get(position) afresh for each field, and each click handler reads it
     * again at tap time using the position captured here.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Calls getItemViewType again instead of holder.getItemViewType(); since the result
        // depends only on typeFlag, it always matches the holder class created in
        // onCreateViewHolder, which makes each cast below valid.
        switch (getItemViewType(position)) {
            case LIVE_IDENTIFICATION_OF_EACH_MODULE: // 直播

                // 根據狀態展示 直播狀態圖
                switch (getList().get(position).getStatus()) {
                    // Status codes handled are "0" to "4"; a null status throws in this switch,
                    // and any other value skips the block, so the badge images and count text keep
                    // whatever a recycled holder showed before. Preview and finished-style states
                    // hide the target icon and show simLiveImageTip2; "1" and "2" do the reverse.
                    case "0": // 预告
                        // 图片展示
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).ivLiveTarget.setVisibility(View.GONE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip2.setVisibility(View.VISIBLE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip.setVisibility(View.GONE);
                        // 背景
                        ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) holder).simLiveImageTip2, R.drawable.live_yugao_img);
                        // 文字描述
                        String stateYUGao = "<font color='#666666'>围观人次</font>" + getList().get(position).getWatchNum();
                        // A non-empty redirectUrl replaces the watch count with a fixed red label;
                        // an empty or null one shows the grey label followed by getWatchNum().
                        if (!TextUtils.isEmpty(getList().get(position).getRedirectUrl())) { // 虚拟直播 (类似于超链接形式 同样跳转网页)
                            // 文字描述
                            String stateRED = "<font color='#F10215'>火热围观中</font>";
                            // Html.fromHtml(String, int) exists only from API 24 (N); older
                            // devices fall back to the one-argument form, and
                            // FROM_HTML_MODE_LEGACY keeps the same parsing on both paths.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateRED, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateRED));
                            }
                        } else {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateYUGao, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateYUGao));
                            }
                        }
                        break;
                    // "1" and "2" share one rendering: the target icon is visible, the
                    // chat_detail_live badge goes into simLiveImageTip, and the text follows the
                    // same redirectUrl rule as status "0", with the test written the other way
                    // round.
                    case "1":
                    case "2":
                        // 图片显示
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).ivLiveTarget.setVisibility(View.VISIBLE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip2.setVisibility(View.GONE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip.setVisibility(View.VISIBLE);
                        // 背景
                        ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) holder).simLiveImageTip, R.drawable.chat_detail_live);
                        // 文字描述
                        String stateOpenText = "<font color='#666666'>围观人次</font>" + getList().get(position).getWatchNum();

                        // Same outcome as the preview branch: empty redirectUrl shows the grey
                        // label plus count; a non-empty one shows the red label.
                        if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateOpenText, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateOpenText));
                            }
                        } else { // 虚拟直播 (类似于超链接形式 同样跳转网页)
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>", Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
                            }
                        }
                        break;

                    // For finished broadcasts the count comes before the label; a watchNum of 120
                    // renders as "120人次观看" with only the label in grey. redirectUrl is not
                    // consulted here.
                    case "3": // 结束
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).ivLiveTarget.setVisibility(View.GONE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip2.setVisibility(View.VISIBLE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip.setVisibility(View.GONE);
                        // 背景
                        ImageLoader.loadDrawable(((LiveIdentificationOfEachModule) holder).simLiveImageTip2, R.drawable.live_over_img);
                        // 文字描述
                        String stateOverText = getList().get(position).getWatchNum() + "<font color='#666666'>人次观看</font>";
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateOverText, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateOverText));
                        }
                        break;
                    // Status "4" uses the same text format as "3" and differs only in the
                    // live_back_img background.
                    case "4":
                        // 图片展示
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).ivLiveTarget.setVisibility(View.GONE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip2.setVisibility(View.VISIBLE);
                        ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip.setVisibility(View.GONE);
                        // 背景
                        ImageLoader.loadDrawable(((HomeChildAdapter.LiveIdentificationOfEachModule) holder).simLiveImageTip2, R.drawable.live_back_img);
                        // 文字描述
                        String stateOngoingText = getList().get(position).getWatchNum() + "<font color='#666666'>人次观看</font>";
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateOngoingText, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            ((LiveIdentificationOfEachModule) holder).tvLiveTextNum.setText(Html.fromHtml(stateOngoingText));
                        }
                        break;
                }


                // ****************************************************************** //

                // 拼接处理
                SpannableString ss = new SpannableString("  " + getList().get(position).getName());
                // Stays null for payType "1" and for any value other than "0", in which case the
                // plain name is shown without the leading spaces. A null payType throws in the
                // switch below.
                Drawable d = null; // 需要显示的图片资源
                // The name is prefixed with two spaces: the first is covered by the free-icon
                // span, the second leaves a gap between icon and text.
                switch (getList().get(position).getPayType()) {
                    case "0": // 免费
                        // Resources.getDrawable(int, Theme) needs API 21 or later; a null theme
                        // loads the drawable without theme attributes.
                        d = mContext.getResources().getDrawable(R.drawable.child_live_free_img,null);
                        break;
                    case "1": // 收费
                        break;
                }
                if (d != null) {
                    // Scales the icon to two thirds using integer division before the multiply, so
                    // an intrinsic 100 by 50 drawable gets bounds 66 by 32 (100/3=33, 33*2=66;
                    // 50/3=16, 16*2=32). The bounds must be set, because the span draws the
                    // drawable at these bounds.
                    d.setBounds(0, 0, d.getIntrinsicWidth() / 3 * 2, d.getIntrinsicHeight() / 3 * 2);
                    // The span covers index 0 up to but not including 1, replacing only the first
                    // space with the icon; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out
                    // of the span.
                    ss.setSpan(new VerticalImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeChildAdapter.LiveIdentificationOfEachModule) holder).tvLiveTextName.setText(ss);
                } else {
                    ((LiveIdentificationOfEachModule) holder).tvLiveTextName.setText(getList().get(position).getName());
                }

                // 时间
                ((LiveIdentificationOfEachModule) holder).tvLiveTime.setText(getList().get(position).getLiveStartTime());

                // 加载图片
                GlideUtil.loadImage(mContext, getList().get(position).getHeadImage(), ((LiveIdentificationOfEachModule) holder).simLiveImageView);


                // 詳情跳轉
                ((LiveIdentificationOfEachModule) holder).llLiveParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up at tap time with the position fixed at bind time,
                        // so the id sent is whatever sits at that index in the current list.
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });

                break;
            // The series card shows image and name from the item; the tag view follows packageSale
            // as described below, and the whole card is the tap target.
            case SERIES_IDENTIFICATION_OF_EACH_MODULE: // 系列
                // 背景图
                ImageLoader.loadImage(((SeriesIdentificationOfEachModule) holder).simSeriesImageView, getList().get(position).getImage());
                // 名称
                ((SeriesIdentificationOfEachModule) holder).tvSeriesTextTitle.setText(getList().get(position).getName());
                // 哪一种标识
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    // When packageSale is empty, the tag is hidden. "0" hides it and any other
                    // value shows it.
                    if (getList().get(position).getPackageSale().equals("0")) { // 显示一般讲师样式
                        ((SeriesIdentificationOfEachModule) holder).tvSeriesNorBg.setVisibility(View.GONE);
                    } else
                        ((SeriesIdentificationOfEachModule) holder).tvSeriesNorBg.setVisibility(View.VISIBLE);
                } else {
                    ((SeriesIdentificationOfEachModule) holder).tvSeriesNorBg.setVisibility(View.GONE);
                }

                // 詳情跳轉
                ((SeriesIdentificationOfEachModule) holder).llSeriesParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });
                break;

            // The corner mark view is hidden for an empty or null cornerMark and otherwise shows
            // its text. The play count gets a fixed suffix, so a watchAmount of 35 shows "35次播放",
            // and getAndroidPay() is shown as given with no formatting.
            case MICROCLASS_IDENTIFICATION_OF_EACH_MODULE: // 微课

                // 先展示微课图片
                ImageLoader.loadImage(((MicroclassIdentificationofEachModule) holder).ivImage, getList().get(position).getImage());

                // 角标显示
                if (TextUtils.isEmpty(getList().get(position).getCornerMark())) {
                    ((MicroclassIdentificationofEachModule) holder).tvTopImg.setVisibility(View.GONE);
                } else {
                    ((MicroclassIdentificationofEachModule) holder).tvTopImg.setVisibility(View.VISIBLE);
                    ((MicroclassIdentificationofEachModule) holder).tvTopImg.setText(getList().get(position).getCornerMark());
                }
                ((MicroclassIdentificationofEachModule) holder).tvAmount.setText(getList().get(position).getWatchAmount() + "次播放");// 播放次数
                ((MicroclassIdentificationofEachModule) holder).tvLecturer.setText("讲师：" + getList().get(position).getLecturer()); // 讲师
                ((MicroclassIdentificationofEachModule) holder).tvTitle.setText(getList().get(position).getTitle());
                ((MicroclassIdentificationofEachModule) holder).tvPrice.setText(getList().get(position).getAndroidPay());

                // 详情跳转
                ((MicroclassIdentificationofEachModule) holder).llMicroclassParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });

                break;
            // The three counters are built as HTML so only the number is red; a videoNum of 12
            // renders as "共12个课程" with "12" in red, and the other two follow the same pattern.
            case SPECIAL_IDENTIFICATION_OF_EACH_MODULE: // 专栏
                ImageLoader.loadImage(((SpecialIdentificationOfEachModule) holder).ivSpeicalImg, getList().get(position).getImage());

                // Values are concatenated unescaped into the markup, so a null getter result
                // appears as the text "null".
                String speicalClassNumText = "共<font color='#F11F1F'>" + getList().get(position).getVideoNum() + "</font>个课程"; // 共*个课程
                String speicalWatchNumText = "累计播放<font color='#F11F1F'>" + getList().get(position).getTotalWatch() + "</font>次"; // 累计播放
                String speicalZanNumText = "点赞<font color='#F11F1F'>" + getList().get(position).getZanAmount() + "</font>次"; // 点赞次数
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((SpecialIdentificationOfEachModule) holder).ivSpeicalClass.setText(Html.fromHtml(speicalClassNumText, Html.FROM_HTML_MODE_LEGACY));
                    ((SpecialIdentificationOfEachModule) holder).ivSpeicalWatch.setText(Html.fromHtml(speicalWatchNumText, Html.FROM_HTML_MODE_LEGACY));
                    ((SpecialIdentificationOfEachModule) holder).ivSpeicalZan.setText(Html.fromHtml(speicalZanNumText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    ((SpecialIdentificationOfEachModule) holder).ivSpeicalClass.setText(Html.fromHtml(speicalClassNumText));
                    ((SpecialIdentificationOfEachModule) holder).ivSpeicalWatch.setText(Html.fromHtml(speicalWatchNumText));
                    ((SpecialIdentificationOfEachModule) holder).ivSpeicalZan.setText(Html.fromHtml(speicalZanNumText));
                }
                // 哪一种标识
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    // Same rule as the series tag: an empty packageSale hides the tag.
                    if (getList().get(position).getPackageSale().equals("0")) { // 显示一般讲师样式
                        ((SpecialIdentificationOfEachModule) holder).tvSpeicalBg.setVisibility(View.GONE);
                    } else
                        ((SpecialIdentificationOfEachModule) holder).tvSpeicalBg.setVisibility(View.VISIBLE);
                } else {
                    ((SpecialIdentificationOfEachModule) holder).tvSpeicalBg.setVisibility(View.GONE);
                }

                // 詳情跳轉
                ((SpecialIdentificationOfEachModule) holder).llSpecialParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });
                break;
            // A positive activityType shows both pendant images and starts AnimatorUtil's
            // animation on the author container; zero or less makes them INVISIBLE, which keeps
            // their layout space, and cancels any ViewPropertyAnimator on the container so a
            // recycled holder does not carry on an earlier row's animation. The subscribe button
            // shows the add background only for isSubscription "0", and the subscribed one for any
            // other value.
            case SUBSCRIBED_IDENTIFICATION_OF_EACH_MODULE: // 订阅
                // 背景图
                ImageLoader.loadImage(((SubscribedIdentificationOfEachMoudle) holder).horSimImg, getList().get(position).getImageUrl());
                ((SubscribedIdentificationOfEachMoudle) holder).tvColumnistHorName.setText(getList().get(position).getSubscribeNickname()); // 名字
                ((SubscribedIdentificationOfEachMoudle) holder).tvColumnistHorInfo.setText(getList().get(position).getSubscribeName()); // 信息描述
                // 头像处理
                if (getList().get(position).getActivityType() > 0) {
                    ((SubscribedIdentificationOfEachMoudle) holder).iv_pendant_header.setVisibility(View.VISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) holder).iv_pendant_header_aux.setVisibility(View.VISIBLE);
                    // The pendant is loaded twice into two stacked views: the GIF variant on top
                    // and the still variant underneath.
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantGifV3(), ((SubscribedIdentificationOfEachMoudle) holder).iv_pendant_header);
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantV3(), ((SubscribedIdentificationOfEachMoudle) holder).iv_pendant_header_aux);
                    // Runs on each bind of a qualifying row, so it restarts whenever the row is
                    // rebound, including after notifyDataSetChanged.
                    AnimatorUtil.startEnlargeHeart(((SubscribedIdentificationOfEachMoudle) holder).rl_author_rl);
                } else {
                    ((SubscribedIdentificationOfEachMoudle) holder).iv_pendant_header.setVisibility(View.INVISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) holder).iv_pendant_header_aux.setVisibility(View.INVISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) holder).rl_author_rl.animate().cancel();
                }


                // 根据订阅状态显示
                if (getList().get(position).getIsSubscription().equals("0")) {
                    ((SubscribedIdentificationOfEachMoudle) holder).tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_add);
                } else
                    ((SubscribedIdentificationOfEachMoudle) holder).tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_sure);

                // 詳情跳轉
                ((SubscribedIdentificationOfEachMoudle) holder).llColumnistParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });

                // 订阅圈转换
                ((SubscribedIdentificationOfEachMoudle) holder).tvColumnistHorIdngyueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Login state is read at tap time, not at bind time, so logging in after
                        // the list is drawn takes effect without a rebind.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        // Without a user the login screen opens and a toast explains why; no
                        // request is sent and the flag is not flipped.
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可查看", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Passes the state before the toggle, so doSubscribe can hand it to
                        // restoreSubscription if the request fails.
                        doSubscribe(getList().get(position).getId(), getList().get(position).getIsSubscription()); // 关注或取消关注
                        // The flag flips at once without waiting for the response. doSubscribe
                        // restores the previous state if the request fails. Calling
                        // getIsSubscription() on a null value throws here.
                        getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1"); // 切换 上面👆的操作请求

                        // Reads the already flipped value: "0" became "1", so the follow-success
                        // text shows; "1" became "0", so the unfollow text shows. The toast
                        // appears before the server has answered.
                        customToast.showMessage(getList().get(position).getIsSubscription().equals("1") ? "关注成功" : "已取消关注", Toast.LENGTH_SHORT); // 提示

                        // A full refresh rebinds every row, which redraws this button's background
                        // from the flipped flag.
                        notifyDataSetChanged(); // 刷新
                    }
                });
                break;
            // The meeting card loads its head image through Fresco directly instead of
            // ImageLoader, so it can set decode size options.
            case MEETING_IDENTIFICATION_OF_EACH_MODULE: // 上通
                // 图片加载
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getList().get(position).getImageHead()))
                        .setResizeOptions(new ResizeOptions(540,960))
                        .build();

                // setOldController lets Fresco reuse the holder's current controller rather than
                // build a new one on each bind; ResizeOptions of 540 by 960 ask the pipeline to
                // decode the image down toward that size.
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(((MeetingIdentificationOfEachModule) holder).ivMeetingImg.getController())
                        .setImageRequest(request)
                        .build();
                ((MeetingIdentificationOfEachModule) holder).ivMeetingImg.setController(controller);
                // 名称
                ((MeetingIdentificationOfEachModule) holder).tvMeetingTextName.setText(getList().get(position).getTitleName());
                // 会议时间
                try {
                    // meetTime must begin with a date in year-month-day form separated by dashes;
                    // DateFormat.parse ignores any text after the parsed date, such as a trailing
                    // time of day.
                    String reg = "yyyy-MM-dd";
                    SimpleDateFormat format = new SimpleDateFormat(reg);
                    // A null meetTime throws NullPointerException here, which this catch block
                    // does not handle.
                    Date meetingTimeDate = format.parse(getList().get(position).getMeetTime()); // 传递参数 —— 转化格式 应该在的格式
                    SimpleDateFormat newLine = new SimpleDateFormat("yyyy.MM.dd"); // 需要处理成的格式
                    String timeResult = newLine.format(meetingTimeDate); // 转化
                    ((MeetingIdentificationOfEachModule) holder).tvHomeRightTopImg.setText(timeResult);
                } catch (ParseException e) {
                    // On a parse failure only the stack trace is printed; the date label keeps its
                    // previous text, which for a recycled holder is another row's date.
                    e.printStackTrace();
                }


                // 詳情跳轉
                ((MeetingIdentificationOfEachModule) holder).llMeetingParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });
                break;
            // The type label is the fixed text "行业资讯" and does not depend on the item; author, hit
            // count and time are shown as given, with "阅读" appended to the hits.
            case CONSULTING_IDENTIFICATION_OF_EACH_MODULE: // 行业资讯
                // 标题
                ((ConsultiongIdenticficationOfEachModule)holder).couTitle.setText(getList().get(position).getTopic()); // 文章标题

                ((ConsultiongIdenticficationOfEachModule)holder).tauthor.setText(getList().get(position).getAuthor());// 作者
                ((ConsultiongIdenticficationOfEachModule)holder).watchNum.setText(getList().get(position).getHits() + "阅读"); // 阅读量
                ((ConsultiongIdenticficationOfEachModule)holder).timeLong.setText(getList().get(position).getTime());// 阅读时长
                ((ConsultiongIdenticficationOfEachModule)holder).typeName.setText("行业资讯"); // 类型

                // An empty or null cover hides both the single-image and the three-image areas.
                if(TextUtils.isEmpty(getList().get(position).getCover())) { // 没有封面图
                    ((ConsultiongIdenticficationOfEachModule)holder).imgTop.setVisibility(View.GONE);
                    ((ConsultiongIdenticficationOfEachModule)holder).llThreeImage.setVisibility(View.GONE);
                }else {
                    String histImage = getList().get(position).getCover();
                    // Cover is a comma-separated URL list, and String.split drops trailing empty
                    // strings: "a" and "a," both give one entry and the single top image with a
                    // title of up to 3 lines; "a,b" gives two and hides both areas; "a,b,c,d"
                    // gives four and shows the first three in the row with a title of up to 2
                    // lines.
                    String [] arr = histImage.split(",");
                    // 将数组转化为集合
                    List<String> collect = new ArrayList<>();
                    for (int i =0;i<arr.length;i++){
                        collect.add(arr[i]);
                    }
                    // 封面是逗号分隔的字符串
                    if(collect.size()==1) { // 单独显示一张
                        ((ConsultiongIdenticficationOfEachModule)holder).couTitle.setMaxLines(3);
                        ((ConsultiongIdenticficationOfEachModule)holder).imgTop.setVisibility(View.VISIBLE);
                        ((ConsultiongIdenticficationOfEachModule)holder).llThreeImage.setVisibility(View.GONE);
                        // 加载图片
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) holder).imgTop,collect.get(0));
                    }else if(collect.size()>=3) { // 展示3张
                        ((ConsultiongIdenticficationOfEachModule)holder).couTitle.setMaxLines(2);
                        ((ConsultiongIdenticficationOfEachModule)holder).imgTop.setVisibility(View.GONE);
                        ((ConsultiongIdenticficationOfEachModule)holder).llThreeImage.setVisibility(View.VISIBLE);

                        // Only indexes 0 to 2 are used, so covers beyond the third never appear;
                        // the size test above guarantees these three exist.
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) holder).imgOne,collect.get(0));
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) holder).imgTwo,collect.get(1));
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) holder).imgThree,collect.get(2));
                    }else {
                        // Exactly two cover URLs hides both image areas, as with no cover.
                        ((ConsultiongIdenticficationOfEachModule)holder).imgTop.setVisibility(View.GONE);
                        ((ConsultiongIdenticficationOfEachModule)holder).llThreeImage.setVisibility(View.GONE);
                    }
                }

                // 詳情跳轉
                ((ConsultiongIdenticficationOfEachModule)holder).llConsultion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag, getList().get(position).getId(), "", position);
                    }
                });
                break;
        }
    }

    /**
     * 直播--️每个模块之间的布局闭
     */
    public class LiveIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Badge used for statuses "1" and "2"; simLiveImageTip2 shows the badge for "0", "3" and
         * "4". The two are never visible together after a bind with a known status.
         */
        private SimpleDraweeView simLiveImageTip; // 提示图片
        private TextView tvLiveTime; // 时刻事件
        private TextView tvLiveTextName; // 标题
        private TextView tvLiveTextNum; // 人数 or 时长
        private ImageView simLiveImageView; // 图片
        /**
         * Receives live_yugao_img, live_over_img or live_back_img depending on status.
         */
        private SimpleDraweeView simLiveImageTip2; // 提示图片 2
        private ShadowLayout llLiveParent; // 整个item的基类布局
        /**
         * Visible only for statuses "1" and "2".
         */
        private ImageView ivLiveTarget; //target 持续动画

        public LiveIdentificationOfEachModule(View itemView) {
            super(itemView);
            simLiveImageTip = (SimpleDraweeView) itemView.findViewById(R.id.sim_live_image_tip);
            tvLiveTime = (TextView) itemView.findViewById(R.id.tv_live_time);
            tvLiveTextName = (TextView) itemView.findViewById(R.id.tv_live_text_name);
            tvLiveTextNum = (TextView) itemView.findViewById(R.id.tv_live_text_num);
            simLiveImageView = (ImageView) itemView.findViewById(R.id.sim_live_image_view);
            simLiveImageTip2 = (SimpleDraweeView) itemView.findViewById(R.id.sim_live_image_tip2);
            llLiveParent = (ShadowLayout) itemView.findViewById(R.id.mShadowLayout);
            ivLiveTarget = (ImageView) itemView.findViewById(R.id.iv_live_target);
        }
    }

    /**
     * 系列--每个模块之间的布局实例
     */
    public class SeriesIdentificationOfEachModule extends RecyclerView.ViewHolder {
        private SimpleDraweeView simSeriesImageView; // 系列背景图
        private TextView tvSeriesTextTitle; // 系列名称
        private ShadowLayout llSeriesParent; // 整个系列 的父布局
        /**
         * Visible only when packageSale is non-empty and not "0".
         */
        private TextView tvSeriesNorBg; // 一般讲师背景图 简介

        public SeriesIdentificationOfEachModule(View itemView) {
            super(itemView);
            simSeriesImageView = (SimpleDraweeView) itemView.findViewById(R.id.sim_series_image_view);
            tvSeriesTextTitle = (TextView) itemView.findViewById(R.id.tv_series_text_title);
            llSeriesParent = (ShadowLayout) itemView.findViewById(R.id.ll_series_parent);
            tvSeriesNorBg = (TextView) itemView.findViewById(R.id.tv_series_nor_bg);
        }
    }

    /**
     * 微课--每个模块之间的布局闭
     */
    public class MicroclassIdentificationofEachModule extends RecyclerView.ViewHolder {

        private SimpleDraweeView ivImage; // 图片
        /**
         * Holds the corner mark text and is hidden whenever cornerMark is empty.
         */
        private TextView tvTopImg;
        private TextView tvAmount; // 多少次播放
        private TextView tvTitle; // 标题
        /**
         * Shown with the fixed prefix "讲师：" before the lecturer name.
         */
        private TextView tvLecturer; // 老师姓名
        private TextView tvPrice; // 价格
        private LinearLayout llMicroclassParent; // 点击

        public MicroclassIdentificationofEachModule(View itemView) {
            super(itemView);

            ivImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_gird_item);
            tvTopImg = (TextView) itemView.findViewById(R.id.tv_micro_class_home_right_top_img);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_watch_amount1);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_title);
            tvLecturer = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_money);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            llMicroclassParent = (LinearLayout) itemView.findViewById(R.id.ll_microclass_parent);
        }
    }

    /**
     * 专栏--每个模块之间的布局实例
     */
    public class SpecialIdentificationOfEachModule extends RecyclerView.ViewHolder {

        private SimpleDraweeView ivSpeicalImg; // 背景图
        /**
         * Follows the same packageSale rule as the series tag: visible only for a non-empty value
         * other than "0".
         */
        private TextView tvSpeicalBg; // 标记
        /**
         * This field and the next two are filled with HTML-formatted counts, not plain numbers.
         */
        private TextView ivSpeicalClass;//共*个课程
        private TextView ivSpeicalWatch;//累计播放*次
        private TextView ivSpeicalZan;//点赞*次
        private ShadowLayout llSpecialParent; // 整个item

        public SpecialIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivSpeicalImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_speical_img);
            tvSpeicalBg = (TextView) itemView.findViewById(R.id.tv_speical_nor_bg);
            ivSpeicalClass = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_class);
            ivSpeicalWatch = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_watch_num);
            ivSpeicalZan = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_zan);
            llSpecialParent = (ShadowLayout) itemView.findViewById(R.id.ll_special_parent);
        }
    }

    /**
     * 订阅--每个模块之间的布局实例
     */
    public class SubscribedIdentificationOfEachMoudle extends RecyclerView.ViewHolder {
        private SimpleDraweeView horSimImg; // 背景图
        private TextView tvColumnistHorName;// 名称
        private TextView tvColumnistHorInfo; // 名称描述
        private TextView tvColumnistHorIdngyueView; // 订阅按钮
        private ShadowLayout llColumnistParent; // 嵌套布局整个item

        /**
         * Target of the pendant animation when activityType is positive; its animator is cancelled
         * otherwise.
         */
        private RelativeLayout rl_author_rl;
        private ImageView iv_pendant_header_aux;
        private ImageView iv_pendant_header;

        private View ll_layout_line_ver; // 最后一个的下划线

        public SubscribedIdentificationOfEachMoudle(View itemView) {
            super(itemView);
            horSimImg = (SimpleDraweeView) itemView.findViewById(R.id.hor_sim_img);
            tvColumnistHorName = (TextView) itemView.findViewById(R.id.tv_columnist_hor_name);
            tvColumnistHorInfo = (TextView) itemView.findViewById(R.id.tv_columnist_hor_info);
            tvColumnistHorIdngyueView = (TextView) itemView.findViewById(R.id.tv_columnist_hor_idngyue_view);
            llColumnistParent = (ShadowLayout) itemView.findViewById(R.id.mShadowLayout);

            rl_author_rl = (RelativeLayout) itemView.findViewById(R.id.rl_author_rl);
            iv_pendant_header_aux = (ImageView) itemView.findViewById(R.id.iv_pendant_header_aux);
            iv_pendant_header = (ImageView) itemView.findViewById(R.id.iv_pendant_header);


            ll_layout_line_ver = itemView.findViewById(R.id.ll_layout_line_ver);
        }
    }

    /**
     * 上通--每个模块之间的布局实例
     */
    public class MeetingIdentificationOfEachModule extends RecyclerView.ViewHolder {

        /**
         * Loaded through a PipelineDraweeController built in onBindViewHolder rather than through
         * ImageLoader.
         */
        private SimpleDraweeView ivMeetingImg;
        private TextView tvMeetingTextName;
        /**
         * Shows the meeting date rewritten from dashes to dots; it keeps its previous text if
         * parsing fails.
         */
        private TextView tvHomeRightTopImg;
        private ShadowLayout llMeetingParent;

        public MeetingIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivMeetingImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_meeting_img);
            tvMeetingTextName = (TextView) itemView.findViewById(R.id.tv_meeting_text_name);
            tvHomeRightTopImg = (TextView) itemView.findViewById(R.id.tv_home_right_top_img);
            llMeetingParent = (ShadowLayout) itemView.findViewById(R.id.mShadowLayout);
        }
    }


    /**
     * 资讯--每个模块之间的布局实例
     */
    public class ConsultiongIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Wraps imgOne, imgTwo and imgThree and is visible only when the cover lists three or more
         * URLs.
         */
        private LinearLayout llThreeImage;
        private TextView couTitle;
        private TextView tauthor;
        private TextView watchNum;
        private TextView timeLong;
        private TextView typeName;
        /**
         * Used alone when the cover has exactly one URL; hidden in every other case.
         */
        private SimpleDraweeView imgTop;
        private SimpleDraweeView imgOne;
        private SimpleDraweeView imgTwo;
        private SimpleDraweeView imgThree;
        /**
         * Bound to the view with id scroll_view, which is the tap target for the whole news card.
         */
        private LinearLayout llConsultion;

        public ConsultiongIdenticficationOfEachModule(View itemView) {
            super(itemView);
            llThreeImage = (LinearLayout) itemView.findViewById(R.id.ll_three_image);
            couTitle = (TextView) itemView.findViewById(R.id.child_consultation_one_pic_title);
            tauthor = (TextView) itemView.findViewById(R.id.tv_author_three);
            watchNum = (TextView) itemView.findViewById(R.id.tv_watch_num_three);
            timeLong = (TextView) itemView.findViewById(R.id.tv_time_long_three);
            typeName = (TextView) itemView.findViewById(R.id.tv_item_type_name);
            imgTop = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_one_pic_img_top);
            imgOne = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_one_pic_img);
            imgTwo = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_two_pic_img);
            imgThree = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_three_pic_img);
            llConsultion = (LinearLayout) itemView.findViewById(R.id.scroll_view);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be attached before any data arrives.
        return getList() != null ? getList().size() : 0;
    }


    // ****************************************************************************
    // 关注或取消关注
    private void doSubscribe(final String columnistId, final String exItem) {
        // exItem is the subscription state before the toggle. On failure the list is set back
        // to that state.
        TechnicianRequestApi.doSubscribe(columnistId, exItem, new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {
            // Failure and token rejection both roll the flag back; the optimistic toast already
            // shown is followed by a failure toast.
            @Override
            public void onFailure(int failure, String s) {
                restoreSubscription(columnistId, exItem);
            }

            // Nothing to do: the list already holds the new state from the click handler.
            @Override
            public void onSuccess(TechMoneyModel techMoneyModel) {
            }

            // A rejected token is handled like any other failure: the previous state is restored
            // and the failure toast is shown.
            @Override
            public void onTokenFail() {
                restoreSubscription(columnistId, exItem);
            }
        });
    }

    /**
     * Finds rows by id rather than by position, so a row that moved after the tap is still found,
     * and every row sharing that id is reset. For example, a tap flips "0" to "1", the request
     * fails, and exItem "0" is written back.
     */
    private void restoreSubscription(String columnistId, String exItem) {
        List<HomeListModel.ListBean> list = getList();
        if (list != null) {
            for (HomeListModel.ListBean item : list) {
                // A null columnistId matches nothing, so no row changes, though the refresh and
                // failure toast below still run.
                if (columnistId != null && columnistId.equals(item.getId())) {
                    item.setIsSubscription(exItem);
                }
            }
            // The refresh redraws the subscribe button from the restored flag.
            notifyDataSetChanged();
        }
        // Shown on every failure path, even when the list is null and nothing was restored.
        new CustomToast(mContext).showMessage("操作失败", Toast.LENGTH_SHORT);
    }
}
