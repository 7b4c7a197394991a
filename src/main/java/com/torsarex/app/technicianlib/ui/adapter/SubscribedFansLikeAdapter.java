/*
 * Binds SubscribeFansLikeModel rows into a RecyclerView, with flagType, fixed at construction,
 * choosing which parts of one shared item layout each row shows. The types are plain fan rows (0,
 * 1, 5), a top-five like ranking (2), like records with optional expandable child records (3, 4,
 * 6, 7), and subscription-account cards (8, 9, 10). onBindViewHolder first applies settings common
 * to every type, then a switch on flagType sets visibility, text and images, and finally attaches
 * click listeners to the two follow buttons and the row. When doSubscribe reports true, the follow
 * handlers flip isSubscription between "1" and "0" in place on one or several rows and show a
 * toast. Actions are reported to the optional TechnicianCallBackListener through an integer flag,
 * and type 7 also posts on the default EventBus.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.utils.AnimatorUtil;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.ui.activity.OpenFansLikeListActivity;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.utils.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Adapter over a list owned by BaseAdapter and reached through getList and setList. Rows are
 * edited in place by the follow handlers, so the caller's list objects change too.
 */
public class SubscribedFansLikeAdapter extends BaseAdapter<SubscribeFansLikeModel, SubscribedFansLikeAdapter.SubscribedChannelsViewHolder> {
    /**
     * Selects the row layout in onBindViewHolder and the follow behaviour in the click handlers;
     * values 0 to 10 have branches. It is set only in the constructor, so a different type needs a
     * new adapter.
     */
    private int flagType = 0;
    /**
     * Optional receiver of click events; every call site checks it for null, so leaving it unset
     * just drops the events.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Holds the result last written by doSubscribe's response callbacks: true on success, false on
     * failure. It starts as true, and doSubscribe returns whatever value it holds when doSubscribe
     * returns.
     */
    private boolean type = true;

    /**
     * Shows the follow or unfollow result message in each follow handler; it is built from the
     * constructor's context.
     */
    public CustomToast toastDialog;

    /**
     * The flag becomes flagType and stays fixed for the adapter's life; the list goes to
     * BaseAdapter.
     */
    public SubscribedFansLikeAdapter(Context context, List<SubscribeFansLikeModel> list , int flag) {
        super(context, list);
        flagType = flag;
        Log.e("fadsssssssssssss",  "ssssssssssss:" + flag);
        toastDialog = new CustomToast(context);
    }

    /**
     * May be called at any time; the click handlers read the field when clicked, not when bound,
     * so a later listener also serves rows already on screen.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * Every flag type uses the same item_fans_like_view layout, so viewType is ignored. Passing
     * false leaves attaching the view to RecyclerView.
     */
    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fans_like_view, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    /**
     * Swaps in a new list and redraws every row; use this rather than setList alone so the views
     * refresh.
     */
    public void setData(List<SubscribeFansLikeModel> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Each holder is recycled across positions, so every view this method touches is set both ways
     * (shown and hidden) rather than only on one branch. Otherwise a row could keep the state of
     * the row it showed before.
     */
    @Override
    public void onBindViewHolder(final SubscribedChannelsViewHolder subscribedChannelsViewHolder, final int position) {
        final SubscribeFansLikeModel subscribeFansLikeModel = getList().get(position);
        // The last row hides its bottom divider; all others show it.
        if (position == getList().size() - 1) {
            subscribedChannelsViewHolder.view_line_bottom.setVisibility(View.GONE); //底部线
        } else {
            subscribedChannelsViewHolder.view_line_bottom.setVisibility(View.VISIBLE); //底部线
        }
        //两侧的线默认不显示，需要的类型再设置
        subscribedChannelsViewHolder.view_right.setVisibility(View.GONE);
        // Only types 8, 9 and 10 turn these side lines back on in their case below.
        subscribedChannelsViewHolder.view_left.setVisibility(View.GONE);
        //订阅号id为0时不显示阅读、发布、粉丝数
        if(subscribeFansLikeModel.getSubscribeId().equals("0")){
            subscribedChannelsViewHolder.tv_view_num.setVisibility(View.GONE);
            subscribedChannelsViewHolder.tv_release_num.setVisibility(View.GONE);
            subscribedChannelsViewHolder.tv_fans_num.setVisibility(View.GONE);
            subscribedChannelsViewHolder.tv_dianzan_num.setVisibility(View.GONE);
        }else {
            subscribedChannelsViewHolder.tv_view_num.setVisibility(View.VISIBLE);
            subscribedChannelsViewHolder.tv_release_num.setVisibility(View.VISIBLE);
            subscribedChannelsViewHolder.tv_fans_num.setVisibility(View.VISIBLE);
            subscribedChannelsViewHolder.tv_dianzan_num.setVisibility(View.VISIBLE);
            // formatBigNum shortens each count before it is wrapped in bold HTML and parsed with
            // Html.fromHtml, so the label stays plain and only the number is bold.
            subscribedChannelsViewHolder.tv_view_num.setText(Html.fromHtml("阅读<font><strong>" + CommonStringUtils.formatBigNum(getList().get(position).getViewNum()) + "<strong></font>"));
            subscribedChannelsViewHolder.tv_release_num.setText(Html.fromHtml("发布<font><strong>" + CommonStringUtils.formatBigNum(getList().get(position).getReleaseNum()) + "<strong></font>"));
            subscribedChannelsViewHolder.tv_fans_num.setText(Html.fromHtml("粉丝<font><strong>" + CommonStringUtils.formatBigNum(getList().get(position).getFansNum()) + "<strong></font>"));
            subscribedChannelsViewHolder.tv_dianzan_num.setVisibility(View.GONE);
        }
        // Types 8, 9 and 10 use the alternate avatar block (the views ending in 3) and manage
        // their own pendant below; every other type hides ll_subscribe_wrap and handles the
        // pendant on rl_author_rl here.
        if (flagType != 8  && flagType != 9 && flagType != 10 ) {
            subscribedChannelsViewHolder.ll_subscribe_wrap.setVisibility(View.GONE);
            // A positive activityType shows both pendant layers over the avatar and starts the
            // enlarge animation; zero or less hides them.
            if (subscribeFansLikeModel.getActivityType() > 0) {
                subscribedChannelsViewHolder.iv_pendant_header.setVisibility(View.VISIBLE);
                subscribedChannelsViewHolder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
                //头像挂件图（gif图标素材）
                GlideUtil.loadImage(mContext, subscribeFansLikeModel.getHeadsPendantGifV3(), subscribedChannelsViewHolder.iv_pendant_header);

                //头像挂件图（png图标素材）
                GlideUtil.loadImage(mContext, subscribeFansLikeModel.getHeadsPendantV3(), subscribedChannelsViewHolder.iv_pendant_header_aux);

                AnimatorUtil.startEnlargeHeart(subscribedChannelsViewHolder.rl_author_rl);
            }else{
                subscribedChannelsViewHolder.iv_pendant_header.setVisibility(View.GONE);
                subscribedChannelsViewHolder.iv_pendant_header_aux.setVisibility(View.GONE);
                // Cancels the view's property animation so a recycled row that ran the enlarge
                // animation for an earlier item stops animating.
                subscribedChannelsViewHolder.rl_author_rl.animate().cancel();
            }
        }
        // Picks per-type content; flag values outside the listed cases skip the switch and keep
        // only the settings made above.
        switch (flagType) {
            case 0:
            case 1:
            case 5:
                // Plain fan rows have no ranking badge.
                subscribedChannelsViewHolder.iv_top_img.setVisibility(View.GONE);
                subscribedChannelsViewHolder.lv_top_img.setVisibility(View.GONE);
                //人的图片
                if (TextUtils.isEmpty(subscribeFansLikeModel.getImageUrl())) {
                    // An empty or null image URL falls back to the bundled people_img drawable, so
                    // the avatar never shows a previous row's image.
                    ImageLoader.loadDrawable(subscribedChannelsViewHolder.ver_fans_like_img, R.drawable.people_img);
                } else {
                    ImageLoader.loadImage(subscribedChannelsViewHolder.ver_fans_like_img, subscribeFansLikeModel.getImageUrl());
                }
                // Plain users ("0") show their user name and no follow button; account rows show
                // the account nickname and the follow button tv_fans_like_view. trim() is called
                // directly, so these names are expected to be non-null.
                if (subscribeFansLikeModel.getSubscribeId().equals("0")) {
                    //                 *userName : 用户姓名
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getUserName().trim());
                    subscribedChannelsViewHolder.tv_fans_like_view.setVisibility(View.GONE);
                }else{
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getSubscribeNickname().trim());
                    subscribedChannelsViewHolder.tv_fans_like_view.setVisibility(View.VISIBLE);
                }
                //订阅号类型
                if (TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeTypeName())) {
                    subscribedChannelsViewHolder.tv_fans_like_name_intro.setVisibility(View.GONE);
                } else {
                    subscribedChannelsViewHolder.tv_fans_like_name_intro.setText(subscribeFansLikeModel.getSubscribeTypeName().trim());
                    subscribedChannelsViewHolder.tv_fans_like_name_intro.setVisibility(View.VISIBLE);
                }
                subscribedChannelsViewHolder.tv_fans_like_view_two.setVisibility(View.GONE);
//                *subscribeName : 订阅号名称
                if (TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeName())) {
                    // INVISIBLE rather than GONE keeps the space of the account name line, so rows
                    // with and without a name keep the same height.
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.INVISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.INVISIBLE);
                } else {
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.tv_fans_like_info.setText(subscribeFansLikeModel.getSubscribeName());
                }

//                * isSubscription : 是否关注(1:已关注,0:未关注)
                if (subscribeFansLikeModel.getIsSubscription().equals("0")) {
                    //未关注
                    subscribedChannelsViewHolder.tv_fans_like_view.setBackgroundResource(R.drawable.tech_live_dingyue_add);
                } else {
                    //已关注
                    subscribedChannelsViewHolder.tv_fans_like_view.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
                }
                // Hides the parts used only by the ranking and like-record types, since a recycled
                // holder may have shown them.
                subscribedChannelsViewHolder.tv_fans_like_view2.setVisibility(View.GONE);
                subscribedChannelsViewHolder.ll_zan_num.setVisibility(View.GONE);
                subscribedChannelsViewHolder.rl_open_all_zan.setVisibility(View.GONE);
                break;
            // Ranking type: a badge for the first five positions, the like count, and the small
            // follow button tv_fans_like_view_two.
            case 2:
                subscribedChannelsViewHolder.rl_open_all_zan.setVisibility(View.GONE);
                subscribedChannelsViewHolder.iv_top_img.setVisibility(View.VISIBLE);
                subscribedChannelsViewHolder.lv_top_img.setVisibility(View.VISIBLE);
                //前五名的排名图标
                switch (position) {
                    // Only positions 0 to 4 have a badge image; from position 5 on,
                    // setImageResource is not called, though the badge container stays visible.
                    case 0:
                        subscribedChannelsViewHolder.iv_top_img.setImageResource(R.drawable.ranking_zan_one);
                        break;
                    case 1:
                        subscribedChannelsViewHolder.iv_top_img.setImageResource(R.drawable.ranking_zan_two);
                        break;
                    case 2:
                        subscribedChannelsViewHolder.iv_top_img.setImageResource(R.drawable.ranking_zan_three);
                        break;
                    case 3:
                        subscribedChannelsViewHolder.iv_top_img.setImageResource(R.drawable.ranking_zan_four);
                        break;
                    case 4:
                        subscribedChannelsViewHolder.iv_top_img.setImageResource(R.drawable.ranking_zan_five);
                        break;
                }
                //人的图片
                if (TextUtils.isEmpty(subscribeFansLikeModel.getImageUrl())) {
                    ImageLoader.loadDrawable(subscribedChannelsViewHolder.ver_fans_like_img, R.drawable.people_img);
                } else {
                    ImageLoader.loadImage(subscribedChannelsViewHolder.ver_fans_like_img, subscribeFansLikeModel.getImageUrl());
                }
                // Ranking rows use the small follow button, so the large one is hidden; the small
                // one shows only for rows with a subscription account.
                subscribedChannelsViewHolder.tv_fans_like_view.setVisibility(View.GONE);
                if (subscribeFansLikeModel.getSubscribeId().equals("0")) {
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getUserName().trim());
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setVisibility(View.GONE);
                }else{
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getSubscribeNickname().trim());
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setVisibility(View.VISIBLE);
                }


                subscribedChannelsViewHolder.tv_fans_like_name_intro.setVisibility(View.GONE);

//                *subscribeName : 订阅号名称
                if (TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeName())) {
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.INVISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.INVISIBLE);
                } else {
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.tv_fans_like_info.setText(subscribeFansLikeModel.getSubscribeName());
                }
                if (subscribeFansLikeModel.getIsSubscription().equals("0")) {
                    //未关注
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setBackgroundResource(R.drawable.tech_live_dingyue_add_small);
                } else {
                    //已关注
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setBackgroundResource(R.drawable.tech_live_dingyue_add_small2);
                }

                // The small button's background marks the state: the add_small drawable when not
                // followed ("0"), add_small2 for any other value.
                subscribedChannelsViewHolder.tv_fans_like_view2.setVisibility(View.GONE);
                subscribedChannelsViewHolder.ll_zan_num.setVisibility(View.VISIBLE);
                //点赞次数
                subscribedChannelsViewHolder.tv_zan_num.setText("x" + subscribeFansLikeModel.getDianzanNum() + "次");
                // Tapping the like count reports flag 1 with the row's userId, not its
                // subscribeId, and the displayed name, so the caller can act on that user's likes.
                subscribedChannelsViewHolder.ll_zan_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(technicianCallBackListener != null){
                            technicianCallBackListener.onClickCallBack(1,subscribeFansLikeModel.getUserId(),subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(),"",position, null);
                        }
                    }
                });
                break;
            // Like-record types share avatar, name and follow-button handling; 3 and 6 also offer
            // an entry that expands the row's child like records.
            case 3:
            case 4:
            case 6:
            case 7:
                subscribedChannelsViewHolder.rl_open_all_zan.setVisibility(View.GONE);
                // Only types 3 and 6 reach this block; for 4 and 7 the expand entry stays hidden
                // from the line above.
                if (flagType == 3 || flagType == 6) {
                    //有子记录时显示展开入口
                    if (subscribeFansLikeModel.getChildRecordSize() > 0) {
                        subscribedChannelsViewHolder.rl_open_all_zan.setVisibility(View.VISIBLE);
                        // The count is bold inside the sentence; for example, 4 child records read
                        // "展开查看4次点赞" with the 4 in bold.
                        String open = "展开查看<strong><font >" + subscribeFansLikeModel.getChildRecordSize() + "</font></strong>次点赞";
                        subscribedChannelsViewHolder.tv_open_all_zan_num.setText(Html.fromHtml(open));
                    } else {
                        subscribedChannelsViewHolder.rl_open_all_zan.setVisibility(View.GONE);
                    }
                    // The click opens the child-record list with the user name for plain users or
                    // the account nickname otherwise, passing the child records, the constant 7
                    // and the record count.
                    subscribedChannelsViewHolder.rl_open_all_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(subscribeFansLikeModel.getSubscribeId().equals("0")){
                                OpenFansLikeListActivity.startOpenFansLikeListActivity(subscribeFansLikeModel.getUserName(), subscribeFansLikeModel.getUserProDianzanRecords(), 7, subscribeFansLikeModel.getChildRecordSize());
                            }else{
                                OpenFansLikeListActivity.startOpenFansLikeListActivity(subscribeFansLikeModel.getSubscribeNickname(), subscribeFansLikeModel.getUserProDianzanRecords(), 7, subscribeFansLikeModel.getChildRecordSize());
                            }
                        }
                    });

                }
                subscribedChannelsViewHolder.iv_top_img.setVisibility(View.GONE);
                subscribedChannelsViewHolder.lv_top_img.setVisibility(View.GONE);
                //人的图片
                if (TextUtils.isEmpty(subscribeFansLikeModel.getImageUrl())) {
                    ImageLoader.loadDrawable(subscribedChannelsViewHolder.ver_fans_like_img, R.drawable.people_img);
                } else {
                    ImageLoader.loadImage(subscribedChannelsViewHolder.ver_fans_like_img, subscribeFansLikeModel.getImageUrl());
                }
                subscribedChannelsViewHolder.tv_fans_like_view.setVisibility(View.GONE);
                if (subscribeFansLikeModel.getSubscribeId().equals("0")) {
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getUserName().trim());
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setVisibility(View.GONE);
                }else{
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getSubscribeNickname().trim());
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setVisibility(View.VISIBLE);
                }


                subscribedChannelsViewHolder.tv_fans_like_name_intro.setVisibility(View.GONE);

//                *subscribeName : 订阅号名称
                if (TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeName())) {
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.INVISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.INVISIBLE);
                } else {
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.tv_fans_like_info.setText(subscribeFansLikeModel.getSubscribeName());
                }
                if (subscribeFansLikeModel.getIsSubscription().equals("0")) {
                    //未关注
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setBackgroundResource(R.drawable.tech_live_dingyue_add_small);
                } else {
                    //已关注
                    subscribedChannelsViewHolder.tv_fans_like_view_two.setBackgroundResource(R.drawable.tech_live_dingyue_add_small2);
                }

                // Like-record rows show the like time in tv_fans_like_view2 and hide the
                // like-count block.
                subscribedChannelsViewHolder.tv_fans_like_view2.setVisibility(View.VISIBLE);
                //点赞时间，日期和时间分两行显示
                if (!TextUtils.isEmpty(subscribeFansLikeModel.getDianzanTime()) && !TextUtils.isEmpty(DateUtil.format(DateUtil.parse(subscribeFansLikeModel.getDianzanTime(), "yyyy-MM-dd"), "yyyy-MM-dd"))) {
                    subscribedChannelsViewHolder.tv_fans_like_view2.setText(subscribeFansLikeModel.getDianzanTime().substring(0, DateUtil.format(DateUtil.parse(subscribeFansLikeModel.getDianzanTime(), "yyyy-MM-dd"), "yyyy-MM-dd").length()) +
                            "\n" + subscribeFansLikeModel.getDianzanTime().substring(DateUtil.format(DateUtil.parse(subscribeFansLikeModel.getDianzanTime(), "yyyy-MM-dd"), "yyyy-MM-dd").length()));
                }
                subscribedChannelsViewHolder.ll_zan_num.setVisibility(View.GONE);
                break;
            // Account-card types show the card wrapper with side lines and their own avatar block
            // (views ending in 3), and hide the ranking badge and the standard avatar block.
            case 8:
            case 9:
            case 10:
                subscribedChannelsViewHolder.iv_top_img.setVisibility(View.GONE);
                subscribedChannelsViewHolder.lv_top_img.setVisibility(View.GONE);
                subscribedChannelsViewHolder.rl_author_rl.setVisibility(View.GONE);
                subscribedChannelsViewHolder.ll_subscribe_wrap.setVisibility(View.VISIBLE);
                subscribedChannelsViewHolder.view_right.setVisibility(View.VISIBLE);
                subscribedChannelsViewHolder.view_left.setVisibility(View.VISIBLE);
                // Same pendant logic as the block above, but applied to the card avatar, plus
                // view_header_top, which is shown and hidden together with the pendant.
                if(subscribeFansLikeModel.getActivityType() > 0){
                    subscribedChannelsViewHolder.iv_pendant_header3.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.iv_pendant_header_aux3.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.view_header_top.setVisibility(View.VISIBLE);
                    //gif图标素材
                    GlideUtil.loadImage(mContext, subscribeFansLikeModel.getHeadsPendantGifV3(), subscribedChannelsViewHolder.iv_pendant_header3);
                    //png图标素材
                    GlideUtil.loadImage(mContext, subscribeFansLikeModel.getHeadsPendantV3(), subscribedChannelsViewHolder.iv_pendant_header_aux3);
                    AnimatorUtil.startEnlargeHeart(subscribedChannelsViewHolder.rl_author_rl3);
                }else{
                    subscribedChannelsViewHolder.iv_pendant_header3.setVisibility(View.GONE);
                    subscribedChannelsViewHolder.iv_pendant_header_aux3.setVisibility(View.GONE);
                    subscribedChannelsViewHolder.view_header_top.setVisibility(View.GONE);
                    subscribedChannelsViewHolder.rl_author_rl3.animate().cancel();
                }
                //人的图片
                if (TextUtils.isEmpty(subscribeFansLikeModel.getImageUrl())) {
                    ImageLoader.loadDrawable(subscribedChannelsViewHolder.civ_author3, R.drawable.people_img);
                } else {
                    ImageLoader.loadImage(subscribedChannelsViewHolder.civ_author3, subscribeFansLikeModel.getImageUrl());
                }
                // The red marker shows only when isView is positive; zero or negative hides it.
                if(subscribeFansLikeModel.getIsView()>0){
                    if(subscribeFansLikeModel.getIsView() == 0) {
                        subscribedChannelsViewHolder.iv_red_img3.setVisibility(View.GONE);
                    }else {
                        subscribedChannelsViewHolder.iv_red_img3.setVisibility(View.VISIBLE);
                    }
                }else{
                    subscribedChannelsViewHolder.iv_red_img3.setVisibility(View.GONE);
                }

                    // Cards always show the account nickname and the large follow button, whatever
                    // the subscribeId.
                    subscribedChannelsViewHolder.tv_fans_like_ver_name.setText(subscribeFansLikeModel.getSubscribeNickname().trim());
                subscribedChannelsViewHolder.tv_fans_like_view.setVisibility(View.VISIBLE);

                //订阅号类型
                if (TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeTypeName())) {
                    subscribedChannelsViewHolder.tv_fans_like_name_intro.setVisibility(View.GONE);
                } else {
                    subscribedChannelsViewHolder.tv_fans_like_name_intro.setText(subscribeFansLikeModel.getSubscribeTypeName().trim());
                    subscribedChannelsViewHolder.tv_fans_like_name_intro.setVisibility(View.VISIBLE);
                }
                subscribedChannelsViewHolder.tv_fans_like_view_two.setVisibility(View.GONE);

//                *subscribeName : 订阅号名称
                if (TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeName())) {
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.INVISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.INVISIBLE);
                } else {
                    subscribedChannelsViewHolder.tv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.lv_fans_like_info.setVisibility(View.VISIBLE);
                    subscribedChannelsViewHolder.tv_fans_like_info.setText(subscribeFansLikeModel.getSubscribeName());
                }

//                * isSubscription : 是否关注(1:已关注,0:未关注)
                if (subscribeFansLikeModel.getIsSubscription().equals("0")) {
                    //未关注
                    subscribedChannelsViewHolder.tv_fans_like_view.setBackgroundResource(R.drawable.tech_live_dingyue_add);
                } else {
                    //已关注
                    subscribedChannelsViewHolder.tv_fans_like_view.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
                }
                // Hides the parts owned by the ranking and like-record types so a recycled holder
                // does not carry them into a card.
                subscribedChannelsViewHolder.tv_fans_like_view2.setVisibility(View.GONE);
                subscribedChannelsViewHolder.ll_zan_num.setVisibility(View.GONE);
                subscribedChannelsViewHolder.rl_open_all_zan.setVisibility(View.GONE);
                break;

        }

        // Small follow button, visible only in types 2, 3, 4, 6 and 7 and only for rows with an
        // account. Logged-out users are sent to LoginActivity with a toast; nothing else happens.
        subscribedChannelsViewHolder.tv_fans_like_view_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInformationLoginHelp.isLogin()) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可关注", Toast.LENGTH_SHORT).show();
                } else {
                    // Acts only when subscribeId is a positive integer, so "0" and an empty id do
                    // nothing. A non-numeric id throws NumberFormatException from
                    // Integer.parseInt.
                    if (!TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeId()) && Integer.parseInt(subscribeFansLikeModel.getSubscribeId()) > 0) {
                        // Every state change below runs only when doSubscribe returns true. The
                        // toast text is chosen from the state before the flip: "1" gives the
                        // unfollow message, anything else the follow message.
                        if (doSubscribe(subscribeFansLikeModel.getSubscribeId(), subscribeFansLikeModel.getIsSubscription())) {
                            // Cases 1, 2 and 3 break out of the switch into the shared loop below;
                            // every other case returns and skips it.
                            switch (flagType){
                                case 1:
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    // Flipping maps "1" to "0" and any other value to "1".
                                    getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1");
                                    dataSetChangeItemChanged(position + 1);
                                    break;
                                case 2:
                                case 3:
                                    break;
                                case 4:
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    // Type 4 flips every row in the list, whatever its
                                    // subscribeId, and returns without calling the listener.
                                    for (int i = 0; i < getList().size(); i++) {
                                        getList().get(i).setIsSubscription(getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                                        setList(getList());
                                    }
                                    return;
                                case 6:
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    for (int i = 0; i < getList().size(); i++) {
                                        // Types 6 and 7 flip every row whose subscribeId matches
                                        // the clicked row, including the clicked row. Example:
                                        // rows with ids 5, 9, 5, clicked at position 0, flips rows
                                        // 0 and 2. The comparison reads the clicked row's id each
                                        // pass, and the id itself does not change.
                                        if (getList().get(position).getSubscribeId().equals(getList().get(i).getSubscribeId())) {
                                            getList().get(i).setIsSubscription(getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                                            setList(getList());
                                        }
                                    }
                                    return;
                                case 7:
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    for (int i = 0; i < getList().size(); i++) {
                                        if (getList().get(position).getSubscribeId().equals(getList().get(i).getSubscribeId())) {
                                            getList().get(i).setIsSubscription(getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                                            setList(getList());
                                        }
                                    }
                                    // After the matching rows are updated, the clicked row is
                                    // posted on the default EventBus inside an EventCenter, so
                                    // subscribers get it with its new state.
                                    EventBus.getDefault().post(new EventCenter<>(311131, getList().get(position)));
                                    return;
                                default:
                                    // Types without a case flip only the clicked row, refresh that
                                    // position and return, with no listener call.
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1");
                                    dataSetChangeItemChanged(position);
                                    return;
                            }

                            //类型1、2、3：同步所有相同订阅号及其子记录的关注状态，并回调
                            toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                            // Matches on the clicked row's subscribeId, so every row of the same
                            // account, including the clicked one, changes together.
                            for (int i = 0; i < getList().size(); i++) {
                                if (getList().get(position).getSubscribeId().equals(getList().get(i).getSubscribeId())) {
                                    getList().get(i).setIsSubscription(getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                                    // Each matching row's child records are flipped with it.
                                    if (getList().get(i).getChildRecordSize() > 0) {
                                        // The child records are walked by their list size;
                                        // childRecordSize only decides whether to enter the loop.
                                        for (int j = 0; j < getList().get(i).getUserProDianzanRecords().size(); j++) {
                                            getList().get(i).getUserProDianzanRecords().get(j).setIsSubscription(getList().get(i).getUserProDianzanRecords().get(j).getIsSubscription().equals("1") ? "0" : "1");
                                        }

                                    }
                                    setList(getList());

                                }
                            }
                            // Reports flag 2 with the subscribeId and displayed name once, after
                            // all matching rows have changed.
                            if(technicianCallBackListener != null){
                                technicianCallBackListener.onClickCallBack(2,subscribeFansLikeModel.getSubscribeId(),subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(),"",position, null);
                            }

                        }
                    }
                }
            }
        });

        // Large follow button, shown in the plain fan and card types for rows with an account. It
        // uses the same login and positive-id checks as the small button.
        subscribedChannelsViewHolder.tv_fans_like_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInformationLoginHelp.isLogin()) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可关注", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeId()) && Integer.parseInt(subscribeFansLikeModel.getSubscribeId()) > 0) {
                        if (doSubscribe(subscribeFansLikeModel.getSubscribeId(), subscribeFansLikeModel.getIsSubscription())) {
                            // Cases 1, 3 and 9 flip only the clicked row; case 4 flips every row
                            // in the list; cases 8 and 10 change no state here. Every case reports
                            // to the listener.
                            switch (flagType){
                                case 1:
                                case 3:
                                case 9:
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1");
                                    dataSetChangeItemChanged(position + 1);
                                    if(technicianCallBackListener != null){
                                        technicianCallBackListener.onClickCallBack(2,subscribeFansLikeModel.getSubscribeId(),subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(),"",position, null);
                                    }
                                    break;
                                case 4:
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                        // As in the small button's type 4 case, every row flips
                                        // regardless of subscribeId, and the listener then gets
                                        // flag 2.
                                        for (int i = 0; i < getList().size(); i++) {
                                            getList().get(i).setIsSubscription(getList().get(i).getIsSubscription().equals("1") ? "0" : "1");
                                            setList(getList());
                                        }
                                    if(technicianCallBackListener != null){
                                        technicianCallBackListener.onClickCallBack(2,subscribeFansLikeModel.getSubscribeId(),subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(),"",position, null);
                                    }
                                    break;
                                case 10:
                                // Types 8 and 10 leave isSubscription as it is and report flag 10,
                                // so the caller must update the state. The toast still reflects
                                // the state before the change.
                                case 8:
                                    //状态由回调方处理
                                    Log.e("sssss" , "sfsdfasdfas" + new Gson().toJson(getList().get(position)));
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    if(technicianCallBackListener != null){
                                        technicianCallBackListener.onClickCallBack(10,subscribeFansLikeModel.getSubscribeId(),subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(),"",position, null);
                                    }
                                    break;
                                default:
                                    // Other types, such as 0, 2 and 5, flip the clicked row,
                                    // refresh its position and report flag 2.
                                    toastDialog.showMessage( getList().get(position).getIsSubscription().equals("1") ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT);
                                    getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1");
                                    dataSetChangeItemChanged(position);
                                    if(technicianCallBackListener != null){
                                        technicianCallBackListener.onClickCallBack(2,subscribeFansLikeModel.getSubscribeId(),subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(),"",position, null);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });
        // Tapping the row body. An account id above zero either shows a notice that the account is
        // disabled or opens its home page; id 0 shows a notice that the user has no subscription
        // account. Empty or negative ids do nothing.
        subscribedChannelsViewHolder.scroll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeId()) && Integer.parseInt(subscribeFansLikeModel.getSubscribeId())>0) {
                    // The notice is shown when status is non-empty and either status is "1" or
                    // isActive is anything but "2". An empty status always leads to the home page.
                    if ( !TextUtils.isEmpty(subscribeFansLikeModel.getStatus()) && (subscribeFansLikeModel.getStatus().equals("1") || !subscribeFansLikeModel.getIsActive().equals("2"))) {
                        //显示禁用
                        UnifiedAlertDialog.showDialog(mContext, "温馨提示", "该专栏订阅号已被禁用，正在整改中", 0, "", "", "", true, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Reports flag 20 before opening the account's home page through
                        // SubscriptionHelp.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(20, subscribeFansLikeModel.getSubscribeId(), subscribedChannelsViewHolder.tv_fans_like_ver_name.getText().toString().trim(), "", position, null);
                        }
                        SubscriptionHelp.startTechPersonalHomePageActivity(subscribeFansLikeModel.getSubscribeId());
                    }
                } else if(!TextUtils.isEmpty(subscribeFansLikeModel.getSubscribeId()) && Integer.parseInt(subscribeFansLikeModel.getSubscribeId()) == 0){
                    // Informational only: one "知道了" button that dismisses the dialog. The false
                    // argument is passed as given.
                    CommonAlertDialog.showDialogGeneralTips(mContext,"", "该注册用户没有开通专栏订阅\n号，暂无更多信息。", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Caches the views of one inflated row; the lookups run once per holder, not per bind. Views
     * ending in 3 belong to the card avatar block used by types 8 to 10; the rest serve the other
     * types.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_top_img;//排名图标
        /**
         * The row's clickable body; its listener opens the account home page or shows a notice.
         */
        private LinearLayout scroll_view;
        private LinearLayout lv_top_img;//排名图标的背景
        private SimpleDraweeView ver_fans_like_img;//头像

        private ImageView iv_pendant_header;
        private ImageView iv_pendant_header_aux;//头像的挂件
        private LinearLayout ll_subscribe_wrap;
        private TextView tv_view_num;//阅读数
        private TextView tv_release_num; //发布数
        private TextView tv_fans_num;//粉丝数
        private TextView tv_dianzan_num;//点赞数
        private TextView tv_fans_like_ver_name;//昵称
        private TextView tv_fans_like_name_intro;//订阅号类型
        private TextView tv_fans_like_view_two;//关注该用户，点击
        private TextView tv_fans_like_info;//订阅号名称
        /**
         * Bottom divider, hidden only on the last row.
         */
        private View view_line_bottom;
        /**
         * Container of the account name line; shown and hidden together with tv_fans_like_info.
         */
        private LinearLayout lv_fans_like_info;
        private TextView tv_fans_like_view;//关注或取消关注
        private TextView tv_fans_like_view2;//时间信息
        //点赞数量显示
        private LinearLayout ll_zan_num;
        private TextView tv_zan_num;
        //展开全部点赞
        RelativeLayout rl_open_all_zan;
        private TextView tv_open_all_zan_num;
        /**
         * Standard avatar block; animated for active pendants and hidden in types 8 to 10.
         */
        RelativeLayout rl_author_rl;

        RelativeLayout rl_author_rl3;

        /**
         * Red marker on the card avatar, shown when isView is positive.
         */
        private ImageView iv_red_img3 ;
        /**
         * Shown and hidden together with the card pendant.
         */
        private View view_header_top;
        private View view_left;
        private View view_right;
        private SimpleDraweeView civ_author3;//作者的头像
        
        private ImageView iv_pendant_header3;
        private ImageView iv_pendant_header_aux3;//作者头像的挂件

        /**
         * Each lookup expects the matching id in item_fans_like_view; a missing id leaves the
         * field null.
         */
        public SubscribedChannelsViewHolder(View view) {
            super(view);
            tv_view_num = (TextView) view.findViewById(R.id.tv_view_num);
            tv_release_num = (TextView) view.findViewById(R.id.tv_release_num);
            tv_fans_num = (TextView) view.findViewById(R.id.tv_fans_num);
            tv_dianzan_num = (TextView) view.findViewById(R.id.tv_dianzan_num);
            iv_top_img = (ImageView) view.findViewById(R.id.iv_top_img);
            lv_top_img = (LinearLayout) view.findViewById(R.id.lv_top_img);
            ver_fans_like_img = (SimpleDraweeView) view.findViewById(R.id.ver_fans_like_img);
            tv_fans_like_ver_name = (TextView) view.findViewById(R.id.tv_fans_like_ver_name);
            tv_fans_like_name_intro = (TextView) view.findViewById(R.id.tv_fans_like_name_intro);
            tv_fans_like_view_two = (TextView) view.findViewById(R.id.tv_fans_like_view_two);
            tv_fans_like_info = (TextView) view.findViewById(R.id.tv_fans_like_info);
            lv_fans_like_info = (LinearLayout) view.findViewById(R.id.lv_fans_like_info);
            tv_fans_like_view = (TextView) view.findViewById(R.id.tv_fans_like_view);
            tv_fans_like_view2 = (TextView) view.findViewById(R.id.tv_fans_like_view2);
            ll_zan_num = (LinearLayout) view.findViewById(R.id.ll_zan_num);
            tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
            scroll_view = (LinearLayout) view.findViewById(R.id.scroll_view);
            view_line_bottom = view.findViewById(R.id.view_line_bottom);
            rl_author_rl = (RelativeLayout) view.findViewById(R.id.rl_author_rl);

            ll_subscribe_wrap = (LinearLayout) view.findViewById(R.id.ll_subscribe_wrap);
            iv_pendant_header =  (ImageView) view.findViewById(R.id.iv_pendant_header);
            iv_pendant_header_aux =  (ImageView) view.findViewById(R.id.iv_pendant_header_aux);
            //展开全部点赞
            rl_open_all_zan = (RelativeLayout) view.findViewById(R.id.rl_open_all_zan);
			tv_open_all_zan_num = (TextView) view.findViewById(R.id.tv_open_all_zan_num);
            iv_red_img3 = (ImageView) view.findViewById(R.id.iv_red_img3);
            civ_author3 = (SimpleDraweeView) view.findViewById(R.id.civ_author3);
            iv_pendant_header3 = (ImageView) view.findViewById(R.id.iv_pendant_header3);
            iv_pendant_header_aux3 = (ImageView) view.findViewById(R.id.iv_pendant_header_aux3);
            rl_author_rl3 = (RelativeLayout) view.findViewById(R.id.rl_author_rl3);
            view_header_top = view.findViewById(R.id.view_header_top);
            view_left = view.findViewById(R.id.view_left);
            view_right = view.findViewById(R.id.view_right);
        }
    }

    /**
     * Sends the follow request for the id, passing along the row's current state. The return value
     * is the type field as it stands when the request call returns: the callbacks set it to true
     * on success and false on failure, and a token failure leaves it unchanged.
     */
    private boolean doSubscribe(String subscribeId, final String subscriptionState) {

        TechnicianRequestApi.doSubscribe(subscribeId, subscriptionState, new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {
            @Override
            public void onFailure(int code, String message) {
                type = false;
            }

            @Override
            public void onSuccess(TechMoneyModel data) {
                type = true;
            }

            @Override
            public void onTokenFail() {

            }
        });

        return type;
    }

    /**
     * The flag values used here are 1 (like-count tap, id is the userId), 2 (follow state
     * changed), 10 (follow tap in types 8 and 10, state left to the caller) and 20 (row opened).
     * Every call passes the displayed name, an empty tuoPan, the bound position and null data.
     */
    public interface TechnicianCallBackListener{
        void onClickCallBack(int flag , String id, String name, String tuoPan, int psition, Object data);
    }
}
