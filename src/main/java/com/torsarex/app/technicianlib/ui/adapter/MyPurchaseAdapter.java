/*
 * Binds one list of a user's purchased or followed items to RecyclerView rows. A single numeric
 * type code, given once at construction, picks the row layout and the binding branch for every row
 * of the adapter. onCreateViewHolder and onBindViewHolder both switch on that same code, so a new
 * content type needs a case in both switches and a holder class. Row and button clicks go to a
 * TechnicianCallBackListener, and the meaning of its arguments differs per type. Like, favourite
 * and subscribe taps send a request, flip the item's flags in the list at once, and redraw the
 * whole list through setData when a request succeeds.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.config.ModuleConstants;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.commonlib.ui.widgets.IndustryPayFinishPopWindow;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalActivity;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseAdapter extends BaseAdapter<SearchDatasListBeanModel, RecyclerView.ViewHolder> {
    /**
     * Type code parsed from the constructor's string and never changed afterwards. Every row of
     * one adapter therefore uses the same layout and binding branch. Most click callbacks also
     * send it back, turned into text again with typeFlag + "".
     */
    private int typeFlag;

    /**
     * The typeFlag string must be a decimal integer. Integer.parseInt throws NumberFormatException
     * on text such as "" or "abc", so no adapter is built with such a code. The list is handed to
     * the base adapter, which getList and setList read and replace.
     */
    public MyPurchaseAdapter(Context context, List<SearchDatasListBeanModel> datas, String typeFlag) {
        super(context, datas);
        this.typeFlag = Integer.parseInt(typeFlag);
    }


    /**
     * Receiver of row and button clicks. Most handlers test it for null before calling, so while
     * it is unset those taps do nothing.
     */
    private TechnicianCallBackListener technicianCallBackListener;

    /**
     * Handlers read this field when a tap happens, not when the row is bound, so a listener set
     * after the first bind still receives clicks from rows already on screen.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * The viewType argument is not used. The layout depends only on typeFlag, so all holders
     * created by one adapter have the same class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each case here must create the holder class that the matching case in onBindViewHolder
        // casts to. If the two switches disagree for a code, the cast there throws
        // ClassCastException on the first bind.
        switch (ModuleConstants.getByCode(typeFlag)) {
            case LIVE_SERIAL:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_live_serial, parent, false);
                holder = new SeriesIdentificationOfEachModule(view1);
                break;
            case LIVE:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_live, parent, false);
                holder = new LiveIdentificationOfEachModule(view2);
                break;
            case VIDEO:
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_video, parent, false);
                holder = new MicroclassIdentificationofEachModule(view3);
                break;
            case VIDEO_TRANIED:
                View view4 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_video_tranied, parent, false);
                holder = new SpecialIdentificationOfEachModule(view4);
                break;
            case SUBSCRIBE:
                // Followed columns reuse the columnist row layout, and followed column posts reuse
                // the author dynamic product layout with its parts trimmed during binding.
                View view5 = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_columnist_hor_data, parent, false);
                holder = new SubscribedIdentificationOfEachMoudle(view5);
                break;
            case SUBSCRIBE_SHOPWINDOW:
                View view6 = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_product_type_layout, parent, false);
                holder = new ProductIdenticficationOfEachModule(view6);
                break;
            case ARTICLE:
                View view18 = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_consultion, parent, false);
                holder = new ConsultiongIdenticficationOfEachModule(view18);
                break;
            case MEETING:
                View view11 = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_meeting_view, parent, false);
                holder = new MeetingIdentificationOfEachModule(view11);
                break;
            case E_JOURNAL_ARTICLE:
                // Journal articles and journal specials share one layout and holder class, and
                // binding tells them apart by icon, title field and editor block. The 10 dp left
                // and right padding is converted to pixels for the screen density, and top and
                // bottom padding are set to 0.
                View view7 = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_joural_artcle_speical_view, parent, false);
                view7.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new ArtcleIdenticficationOfEachModule(view7);
                break;
            case E_JOURNAL_BOOK_SPECIAL:
                View view8 = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_joural_artcle_speical_view, parent, false);
                view8.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new ArtcleIdenticficationOfEachModule(view8);
                break;
            case E_JOURNAL_BOOK:
                View view9 = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_journal_view, parent, false);
                view9.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new JournalIdenticficationOfEachModule(view9);
                break;
            case HYSJ_REPORT:
                View view12 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_hysj_report, parent, false);
                holder = new IndustryIdenticficationOfEachModule(view12);
                break;
            // Both love medicine codes inflate the same layout into the same holder class. The two
            // binding branches differ in which bottom parts and buttons they show.
            case LOVE_MEDICINE:
                View view13 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_love, parent, false);
                holder = new AiYiEachModule(view13);
                break;
            case LOVE_MEDICINE_SEED_USER:
                View view14 = LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_love, parent, false);
                holder = new AiYiEachModule(view14);
                break;
            // Any other code gets an article holder. onBindViewHolder has no default branch, so
            // such rows keep what the inflated layout shows and get no click listener.
            default:
                View view15 = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_consultion, parent, false);
                holder = new ConsultiongIdenticficationOfEachModule(view15);
                break;
        }
        return holder;
    }

    /**
     * Replaces the base adapter's list and redraws every row. The request callbacks below call it
     * with the current list only to force a full redraw after flags were changed in place.
     */
    public void setData(List<SearchDatasListBeanModel> object) {
        setList(object);
        notifyDataSetChanged();
    }

    /**
     * Holders are reused across positions, so each branch sets its texts, visibilities and
     * listeners again on every bind. A view that a branch leaves untouched keeps the state from
     * the row it last showed. Each listener captures the bound position and reads the item at that
     * index when tapped, so it sees the item's fields as they are at that moment.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ModuleConstants.getByCode(typeFlag)) {
            case LIVE_SERIAL:
                final SeriesIdentificationOfEachModule holder1 = (SeriesIdentificationOfEachModule) holder;
                ImageLoader.loadImage(holder1.simSeriesImageView, getList().get(position).getImage());
                holder1.tvSeriesTextTitle.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                // A packageSale of "0" hides the package badge, and any other non-empty value
                // shows it. An empty value leaves the badge as the reused holder had it.
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    if (getList().get(position).getPackageSale().equals("0")) {
                        holder1.tvSeriesNorBg.setVisibility(View.GONE);
                    } else {
                        holder1.tvSeriesNorBg.setVisibility(View.VISIBLE);
                    }

                }
                // Purchase footer, repeated in several branches. The total is blank when empty,
                // and the discount is blank when empty or "0". Example: total "99", discount "10",
                // payMethod "1" and paid "89" give "总价:¥99", "优惠:¥10" and "实付:¥89". The purchase
                // time is always prefixed, even when the value is empty.
                holder1.tv_purchase_time.setText("购买时间：" + getList().get(position).getPaymentTime());
                holder1.tv_total_price.setText(TextUtils.isEmpty(getList().get(position).getTotalPrice()) ? "" : "总价:¥" + getList().get(position).getTotalPrice());
                holder1.tv_discount.setText(TextUtils.isEmpty(getList().get(position).getDiscountAmount()) || getList().get(position).getDiscountAmount().equals("0") ? "" : "优惠:¥" + getList().get(position).getDiscountAmount());
                // A payMethod of "4" puts the 口令支付 label in place of the paid amount and clears
                // the discount text set just above. This order of steps matters: moving the
                // discount line after this block would show a discount for such orders. Any other
                // or empty method shows the paid amount.
                if (!TextUtils.isEmpty(getList().get(position).getPayMethod())) {
                    if (getList().get(position).getPayMethod().equals("4")) {
                        holder1.tv_paid_in.setText("口令支付");
                        holder1.tv_discount.setText("");
                    } else {
                        holder1.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                    }

                } else {
                    holder1.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                }
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Purchase rows send the order id, the type code as text, the item id and
                        // the position, in that order.
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(getList().get(position).getOrderId(), typeFlag + "", getList().get(position).getId(), position);
                    }
                });
                break;
            // An item with an empty id hides the whole subscription block and both separator
            // views. The subscribe and row listeners after this if/else are still attached for it.
            // An item with an id always shows the subscription block again, undoing a hide left on
            // a reused holder.
            case LIVE:
                //直播 直播课程
                if (!TextUtils.isEmpty(getList().get(position).getId())) {
                    final LiveIdentificationOfEachModule holder2 = (LiveIdentificationOfEachModule) holder;
                    holder2.llLayoutSubscribedView.setVisibility(View.VISIBLE);
                    String liveCorrentPerson;
                    String liveEndCorrentPerson;
                    // Two HTML strings with the watch count in red. The first puts the count after
                    // the 围观人次 label and is used before and during a live session. The second puts
                    // it before the 人次观看 suffix and is used once the session ended or for replay.
                    liveCorrentPerson = "围观人次<font color='#F10215'>" + getList().get(position).getWatchNum() + "</font>";
                    liveEndCorrentPerson = "<font color='#F10215'>" + getList().get(position).getWatchNum() + "</font>" + "人次观看";

                    // The round frame is shown and the course image hidden, so the head image that
                    // Glide loads into the frame's image view is what appears.
                    holder2.crrl_round_shape_view.setVisibility(View.VISIBLE);
                    holder2.ivLiveCourseImg.setVisibility(View.GONE);
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadImage(), holder2.sim_live_image_view);
                    holder2.tv_purchase_time.setText("购买时间：" + getList().get(position).getPaymentTime());
                    holder2.tv_total_price.setText(TextUtils.isEmpty(getList().get(position).getTotalPrice()) ? "" : "总价:¥" + getList().get(position).getTotalPrice());
                    holder2.tv_discount.setText(TextUtils.isEmpty(getList().get(position).getDiscountAmount()) || getList().get(position).getDiscountAmount().equals("0") ? "" : "优惠:¥" + getList().get(position).getDiscountAmount());
                    if (!TextUtils.isEmpty(getList().get(position).getPayMethod())) {
                        if (getList().get(position).getPayMethod().equals("4")) {
                            holder2.tv_paid_in.setText("口令支付");
                            holder2.tv_discount.setText("");
                        } else {
                            holder2.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                        }

                    } else {
                        holder2.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                    }

                    // An empty status skips only the status switch below. The title, lecturer,
                    // start time, subscribe icon and the two click listeners are still set.
                    if (!TextUtils.isEmpty(getList().get(position).getStatus()))
                    switch (getList().get(position).getStatus()) {
                        // Status "0" shows the subscribe row, both separators and the notice
                        // badge. With a redirect URL the watch count is replaced by the fixed red
                        // 火热围观中 text instead of the number.
                        case "0":
                            //直播未开始
                            holder2.tvLiveSubscribed.setVisibility(View.VISIBLE);
                            holder2.view_top.setVisibility(View.VISIBLE);
                            holder2.view_center.setVisibility(View.VISIBLE);
                            holder2.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            holder2.tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_notice);
                            if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                                holder2.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveCorrentPerson));
                            } else {
                                holder2.tvLiveCoursePeopleNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
                            }

                            break;
                        // Statuses "1" and "2" take the same path: the live badge, no subscribe
                        // row and no separators. The redirect URL test for the count is the same
                        // as for status "0".
                        case "1":
                        case "2":
                            //直播中
                            holder2.tvLiveSubscribed.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            holder2.view_top.setVisibility(View.GONE);
                            holder2.view_center.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_liveing);
                            if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                                holder2.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveCorrentPerson));
                            } else {
                                holder2.tvLiveCoursePeopleNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
                            }
                            break;
                        case "3":
                            //直播已结束
                            holder2.tvLiveSubscribed.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            holder2.view_top.setVisibility(View.GONE);
                            holder2.view_center.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_over);
                            holder2.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveEndCorrentPerson));
                            break;
                        case "4":
                            //回放
                            holder2.tvLiveSubscribed.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            holder2.view_top.setVisibility(View.GONE);
                            holder2.view_center.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_playback);
                            holder2.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveEndCorrentPerson));
                            break;
                        // An unknown non-empty status hides the subscribe row and makes the badge
                        // INVISIBLE, so it keeps its space. The separators and the count keep what
                        // the reused holder showed.
                        default:
                            holder2.tvLiveSubscribed.setVisibility(View.GONE);
                            holder2.tvLiveCourseRightTopImg.setVisibility(View.INVISIBLE);
                            break;
                    }
                    SpannableString ss = new SpannableString("  " + getList().get(position).getName());
                    Drawable drawable = null;//需要处理的图片资源
                    // Only a payType of "0" gets the flame icon before the title. Any other value,
                    // including null, falls through to the plain highlighted title below.
                    if ("0".equals(getList().get(position).getPayType()))
                        drawable = mContext.getResources().getDrawable(R.drawable.search_live_fire);//需要处理的图片资源

                    holder2.tvLiveCourseTitle.setGravity(Gravity.TOP | Gravity.START);
                    if (drawable != null) {
                        // The src of the img tag is not used: the ImageGetter returns an icon
                        // whatever source it is asked for. The icon depends on the name's length
                        // after highlight markup is removed. A 10-character name gets
                        // search_live_fire, and a 6-character one gets search_live_fire_line.
                        holder2.tvLiveCourseTitle.setText(Html.fromHtml("<img src=   /> " + StringUtils.fontHighLights(getList().get(position).getName()),
                                new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        Drawable drawable2;
                                        if (StringUtils.fontHighLightDelete(getList().get(position).getName()).length() > 8) {
                                            drawable2 = mContext.getResources().getDrawable(R.drawable.search_live_fire);//需要处理的图片资源
                                        } else {
                                            drawable2 = mContext.getResources().getDrawable(R.drawable.search_live_fire_line);
                                        }
                                        // Bounds are two thirds of the intrinsic size, with the
                                        // integer division done first. A 50 by 50 icon gives
                                        // 50/3*2 = 16*2 = 32 by 32 pixels, and a 60 by 45 icon
                                        // gives 40 by 30.
                                        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth() / 3 * 2, drawable2.getIntrinsicHeight() / 3 * 2);
                                        return drawable2;
                                    }
                                }, null));
                    } else {
                        holder2.tvLiveCourseTitle.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                    }
                    // An empty lecturer clears the intro text, so a reused holder does not show
                    // the previous row's lecturer. Otherwise a grey 讲师： label is followed by the
                    // highlighted lecturer, rendered through Html.fromHtml.
                    if (TextUtils.isEmpty(getList().get(position).getLecturer())) {
                        holder2.tvLiveCourseIntro.setText("");
                    } else {
                        String str = "<font color='#999999'>讲师：</font>" + StringUtils.fontHighLights(getList().get(position).getLecturer());
                        holder2.tvLiveCourseIntro.setText(Html.fromHtml(str));
                    }
                    holder2.tvLiveSubscribedTimeView.setText(getList().get(position).getLiveStartTime());
                    // Any value other than "0" shows the live_subscribed_nor icon. equals is
                    // called on the value, so isSubscription must not be null for a row with an
                    // id.
                    if (getList().get(position).getIsSubscription().equals("0")) {
                        //未关注
                        holder2.ivLiveSubscribedView.setImageResource(R.drawable.live_subscribed_select);
                    } else {
                        holder2.ivLiveSubscribedView.setImageResource(R.drawable.live_subscribed_nor);
                    }
                } else {
                    final LiveIdentificationOfEachModule holder2 = (LiveIdentificationOfEachModule) holder;
                    holder2.llLayoutSubscribedView.setVisibility(View.GONE);
                    holder2.view_top.setVisibility(View.GONE);
                    holder2.view_center.setVisibility(View.GONE);
                }


                final LiveIdentificationOfEachModule holder2 = (LiveIdentificationOfEachModule) holder;
                holder2.ivLiveSubscribedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a logged-in user, the tap opens login and shows a toast. It
                        // sends no request and leaves the flag unchanged.
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The request carries the subscription state from before the toggle. The
                        // local flag is flipped at the end of this handler without waiting for the
                        // reply. A successful reply only redraws the list, and onFailure restores
                        // the flag that was sent.
                        addOrDeleteSubscription(getList().get(position).getId(), "91601", getList().get(position).getIsSubscription());
                        // This reads the flag before the flip below. A value of "0" shows the
                        // dialog about a push reminder one hour before the start, and any other
                        // value shows the 已取消订阅 toast for one second.
                        if (getList().get(position).getIsSubscription().equals("0")) {
                            LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext, "直播开始前1小时，将会通过好医工App给您推送提醒。");

                        } else {
                            CustomToast customToast = new CustomToast(mContext);
                            customToast.showMessage("已取消订阅", 1000);
                        }
                        // The flip turns "0" into "1" and any other value into "0". The icon
                        // changes only when a later setData redraws the row, which the success and
                        // failure callbacks both trigger.
                        getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("0") ? "1" : "0");
                    }
                });
                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(getList().get(position).getOrderId(), typeFlag + "", getList().get(position).getId(), position);
                    }
                });

                break;
            case VIDEO:
                // An item with no image hides its whole row view. The else branch sets the view
                // visible again, because a reused holder may have been hidden by an earlier row.
                if (TextUtils.isEmpty(getList().get(position).getImage())) {
                    final MicroclassIdentificationofEachModule hodlerFirst = (MicroclassIdentificationofEachModule) holder;
                    hodlerFirst.itemView.setVisibility(View.GONE);
                } else {
                    final MicroclassIdentificationofEachModule hodlerFirst = (MicroclassIdentificationofEachModule) holder;
                    hodlerFirst.itemView.setVisibility(View.VISIBLE);
                    hodlerFirst.iv_micro_class_home_good_class_item.setImageURI(getList().get(position).getImage());
                    hodlerFirst.tv_micro_class_home_good_class_title.setText(StringUtils.fontHighLight(getList().get(position).getTitle()));
                    hodlerFirst.ll_zan_watch_layout.setVisibility(View.GONE);
                    // The lecturer gets the 讲师： prefix only when present, and an empty lecturer
                    // gives "". The result is then passed through the highlight formatter.
                    hodlerFirst.tv_micro_class_home_good_class_intro.setText(StringUtils.fontHighLight(TextUtils.isEmpty(getList().get(position).getLecturer()) ? "" : "讲师：" + getList().get(position).getLecturer()));
                    // The like count comes from amount, which the like handler below rewrites in
                    // place before the redraw.
                    hodlerFirst.tv_micro_class_home_good_class_zan_num.setText(getList().get(position).getAmount());
                    hodlerFirst.tv_purchase_time.setText("购买时间：" + getList().get(position).getPaymentTime());
                    hodlerFirst.tv_total_price.setText(TextUtils.isEmpty(getList().get(position).getTotalPrice()) ? "" : "总价:¥" + getList().get(position).getTotalPrice());
                    hodlerFirst.tv_discount.setText(TextUtils.isEmpty(getList().get(position).getDiscountAmount()) || getList().get(position).getDiscountAmount().equals("0") ? "" : "优惠:¥" + getList().get(position).getDiscountAmount());
                    if (!TextUtils.isEmpty(getList().get(position).getPayMethod())) {
                        if (getList().get(position).getPayMethod().equals("4")) {
                            hodlerFirst.tv_paid_in.setText("口令支付");
                            hodlerFirst.tv_discount.setText("");
                        } else {
                            hodlerFirst.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                        }

                    } else {
                        hodlerFirst.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                    }

                    // An empty isDiscount sets only the price text. The strike flag, the original
                    // price view and the badge stay as the reused holder had them. A value of "0"
                    // shows the plain price with the strike bit cleared and both original price
                    // parts hidden.
                    if (TextUtils.isEmpty(getList().get(position).getIsDiscount())) {
                        hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                    } else if (getList().get(position).getIsDiscount().equals("0")) {
                        //展示价
                        hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                        // The AND with the inverted flag clears only the strike-through bit and
                        // keeps the other paint flags, such as anti-aliasing.
                        hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                        hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.GONE);
                    } else if (getList().get(position).getIsDiscount().equals("1")) {
                        // For discounted items authorityType picks the layout. "0" shows the plain
                        // Android price and the zhikou badge. "1" to "4" show the plain Android
                        // price plus the struck original price, each with its own badge. "5" to
                        // "7" strike the original price in the main price view and hide the
                        // original price view. Values outside "0" to "7" change nothing, and a
                        // null authorityType throws in the switch.
                        switch (getList().get(position).getAuthorityType()) {
                            case "0":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.micro_class_zhikou);
                                break;
                            case "4":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                // The OR adds the strike-through bit, so the original price is
                                // drawn crossed out next to the current price.
                                hodlerFirst.tv_micro_class_home_good_original_price.setPaintFlags(hodlerFirst.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_two_fire);
                                break;
                            case "3":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                hodlerFirst.tv_micro_class_home_good_original_price.setPaintFlags(hodlerFirst.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_five_fire);
                                break;
                            case "2":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                hodlerFirst.tv_micro_class_home_good_original_price.setPaintFlags(hodlerFirst.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_secen_fire);
                                break;
                            case "1":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                hodlerFirst.tv_micro_class_home_good_original_price.setPaintFlags(hodlerFirst.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_nine_fire);
                                break;
                            case "5":
                                // In cases "5" to "7" the main price view shows the original price
                                // crossed out, and the separate original price view is hidden. A
                                // reused holder from cases "1" to "4" therefore loses its second
                                // price.
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_boss_fire);
                                break;
                            case "6":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_jingli_fire);
                                break;
                            case "7":
                                hodlerFirst.tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                hodlerFirst.tv_micro_class_home_good_class_money.setPaintFlags(hodlerFirst.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                hodlerFirst.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                hodlerFirst.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                hodlerFirst.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_yuangong_fire);
                                break;
                        }
                    }

                    // Any isZan other than "0" shows the filled mirco_calss_small_zan icon. equals
                    // is called on the value, so isZan must not be null.
                    if (getList().get(position).getIsZan().equals("0")) {
                        //未点赞
                        hodlerFirst.iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                    } else {
                        hodlerFirst.iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                    }

                    // The corner mark badge is shown only when it has text. The watch amount is
                    // shown only when non-empty, with the 次播放 suffix, so "120" becomes "120次播放".
                    if (TextUtils.isEmpty(getList().get(position).getCornerMark())) {
                        hodlerFirst.tv_micro_class_home_good_right_top_img.setVisibility(View.GONE);
                    } else {
                        hodlerFirst.tv_micro_class_home_good_right_top_img.setVisibility(View.VISIBLE);
                        hodlerFirst.tv_micro_class_home_good_right_top_img.setText(getList().get(position).getCornerMark());
                    }
                    if (TextUtils.isEmpty(getList().get(position).getWatchAmount())) {
                        hodlerFirst.tv_micro_class_home_good_class_watch_amount.setVisibility(View.GONE);
                    } else {
                        hodlerFirst.tv_micro_class_home_good_class_watch_amount.setVisibility(View.VISIBLE);
                        hodlerFirst.tv_micro_class_home_good_class_watch_amount.setText(getList().get(position).getWatchAmount() + "次播放");
                    }
                    hodlerFirst.ll_micro_class_home_good_class_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                            if (userInfoModel == null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The request uses type 4 and flag 0 when the item is not yet liked,
                            // or flag 1 when it is. The flag is computed before the local flip, so
                            // it describes the state the user saw.
                            addOrDeleteDianzan(getList().get(position).getId(), 4, getList().get(position).getIsZan().equals("0") ? 0 : 1);
                            // The count is updated before the flag flip so that both read the old
                            // state. An amount of "12" with isZan "0" becomes "13", and with isZan
                            // "1" it becomes "11". Integer.parseInt throws NumberFormatException
                            // if the amount is not a whole number, including "".
                            getList().get(position).setAmount(getList().get(position).getIsZan().equals("0") ? Integer.parseInt(getList().get(position).getAmount()) + 1 + "" : Integer.parseInt(getList().get(position).getAmount()) - 1 + "");
                            // The flipped flag and count show only after a successful like request
                            // redraws the list. On failure they stay changed in the list, because
                            // addOrDeleteDianzan ignores failures.
                            getList().get(position).setIsZan(getList().get(position).getIsZan().equals("0") ? "1" : "0");
                        }
                    });
                    hodlerFirst.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (technicianCallBackListener != null) {
                                // An empty status opens the detail directly, and so does status
                                // "1". Statuses "0" and "2" only show the toast that details are
                                // available after approval. Other values do nothing. Without a
                                // listener none of this runs, not even the toast.
                                if (!TextUtils.isEmpty(getList().get(position).getStatus())) {
                                    switch (getList().get(position).getStatus()) {
                                        case "1":
                                            technicianCallBackListener.onClickCallBack(getList().get(position).getOrderId(), typeFlag + "", getList().get(position).getId(), position);
                                            break;
                                        case "2":
                                        case "0":
                                            CustomToast customToast = new CustomToast(mContext);
                                            customToast.showMessage("只有审核通过状态下才能进行详情哟", 1000);
                                            break;
                                    }
                                } else
                                    technicianCallBackListener.onClickCallBack(getList().get(position).getOrderId(), typeFlag + "", getList().get(position).getId(), position);
                            }
                        }
                    });
                }
                break;
            case VIDEO_TRANIED:
                // Training series row. The total plays, course count and likes are each set
                // through a small HTML string with the number in red. A null value is concatenated
                // as the text "null".
                final SpecialIdentificationOfEachModule hodlerSpecial = (SpecialIdentificationOfEachModule) holder;
                hodlerSpecial.iv_micro_class_home_speical_img.setImageURI(getList().get(position).getImage());
                String numStr = "累计播放<font color='#F11F1F'>" + getList().get(position).getTotalWatch() + "</font>次";
                hodlerSpecial.iv_micro_class_home_speical_watch_num.setText(Html.fromHtml(numStr));
                String classStr = "共<font color='#F11F1F'>" + getList().get(position).getVideoNum() + "</font>个课程";
                hodlerSpecial.iv_micro_class_home_speical_class.setText(Html.fromHtml(classStr));
                String zanStr = "点赞<font color='#F11F1F'>" + getList().get(position).getZanAmount() + "</font>次";
                hodlerSpecial.iv_micro_class_home_speical_zan.setText(Html.fromHtml(zanStr));
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    if (getList().get(position).getPackageSale().equals("0")) {
                        hodlerSpecial.tv_speical_nor_bg.setVisibility(View.GONE);
                    } else {
                        hodlerSpecial.tv_speical_nor_bg.setVisibility(View.VISIBLE);
                    }

                }
                hodlerSpecial.tv_train_title.setText(getList().get(position).getName());
                hodlerSpecial.tv_purchase_time.setText("购买时间：" + getList().get(position).getPaymentTime());
                hodlerSpecial.tv_total_price.setText(TextUtils.isEmpty(getList().get(position).getTotalPrice()) ? "" : "总价:¥" + getList().get(position).getTotalPrice());
                hodlerSpecial.tv_discount.setText(TextUtils.isEmpty(getList().get(position).getDiscountAmount()) || getList().get(position).getDiscountAmount().equals("0") ? "" : "优惠:¥" + getList().get(position).getDiscountAmount());
                if (!TextUtils.isEmpty(getList().get(position).getPayMethod())) {
                    if (getList().get(position).getPayMethod().equals("4")) {
                        hodlerSpecial.tv_paid_in.setText("口令支付");
                        hodlerSpecial.tv_discount.setText("");
                    } else {
                        hodlerSpecial.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                    }

                } else {
                    hodlerSpecial.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                }
                hodlerSpecial.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row click sends the order id, the type code and the item id when a
                        // listener is set, the same arguments as the other purchase rows.
                        if (technicianCallBackListener != null)
                            if (technicianCallBackListener != null)
                                technicianCallBackListener.onClickCallBack(getList().get(position).getOrderId(), typeFlag + "", getList().get(position).getId(), position);
                    }
                });
                break;
            case SUBSCRIBE:
                final SubscribedIdentificationOfEachMoudle holderSix = (SubscribedIdentificationOfEachMoudle) holder;
                // Followed column row: image from imageUrl, with highlighted nickname and name.
                ImageLoader.loadImage(holderSix.horSimImg, getList().get(position).getImageUrl());
                holderSix.tvColumnistHorName.setText(StringUtils.fontHighLight(getList().get(position).getSubscribeNickname()));
                holderSix.tvColumnistHorInfo.setText(StringUtils.fontHighLight(getList().get(position).getSubscribeName()));
                // A type name longer than 6 characters is cut to its first 6 plus "...", so
                // "ABCDEFGH" shows "ABCDEF...", while a 6-character name is shown whole. length()
                // is called on the value, so it must not be null.
                holderSix.tvColumnistNameIntro.setText(getList().get(position).getSubscribeTypeName().length() > 6 ? getList().get(position).getSubscribeTypeName().substring(0, 6) + "..." : getList().get(position).getSubscribeTypeName());
                if (getList().get(position).getIsSubscription().equals("0")) {
                    //未关注
                    holderSix.tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_add);
                } else {
                    holderSix.tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
                }
                holderSix.scroll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Column, column post and article rows send the type code first, the item
                        // id second and an empty third argument. Purchase rows send the order id
                        // first instead.
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                    }
                });
                holderSix.tvColumnistHorIdngyueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        // The request carries the flag from before the flip, then the flag is
                        // flipped in place: "1" becomes "0" and any other value becomes "1".
                        // doSubscribe only redraws on success, so after a failed request the
                        // flipped flag stays in the list and shows on the next redraw.
                        doSubscribe(getList().get(position).getId(), getList().get(position).getIsSubscription());
                        getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1");
                    }
                });
                break;
            case SUBSCRIBE_SHOPWINDOW:
                final ProductIdenticficationOfEachModule holderProduct = (ProductIdenticficationOfEachModule) holder;

                // Avatar loading options: people_img while loading or for an empty URI,
                // people_img_f on failure, RGB_565 bitmaps, and images cached in memory but not on
                // disk. The options are built again on every bind.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.people_img)
                        .showImageForEmptyUri(R.drawable.people_img)
                        .showImageOnFail(R.drawable.people_img_f)
                        .resetViewBeforeLoading(false)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisk(false)
                        .build();
                String avatar = getList().get(position).getSubscribeImage();
                ImageLoaderHelper.displayImage(avatar, holderProduct.ivAvator, options);
                holderProduct.txtAuthorName.setText(getList().get(position).getSubscribeNickname());
                holderProduct.txtAuthorDescribe.setText(getList().get(position).getSubscribeName());
                // Dynamic text, subscribe button, like and share row and top line are hidden on
                // every bind. The source label is fixed to 专栏 and made visible.
                holderProduct.txtTechDynamicContent.setVisibility(View.GONE);
                holderProduct.tscSubscribe.setVisibility(View.GONE);
                ImageLoader.loadImage(holderProduct.ivTypeProduct, getList().get(position).getImage());
                holderProduct.txtTypeProductContent.setText(StringUtils.fontHighLight(getList().get(position).getTitle()));
                holderProduct.txtContentPublisher.setText(getList().get(position).getSubscribeNickname());
                holderProduct.txtContentPlayNumber.setText(getList().get(position).getHits() + "阅读");
                holderProduct.txtContentPublishTime.setText(getList().get(position).getTime());
                holderProduct.txtContentPublishSource.setVisibility(View.VISIBLE);
                holderProduct.txtContentPublishSource.setText("专栏");
                holderProduct.llZanAndShare.setVisibility(View.GONE);
                holderProduct.view_line_top.setVisibility(View.GONE);
                holderProduct.ivAvator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar tap opens the author's home page by subscribeId. It does this
                        // itself and does not go through the listener, so it works even when no
                        // listener is set.
                        TechPersonalHomePageActivity.actionStart(mContext, getList().get(position).getSubscribeId());
                    }
                });
                holderProduct.llParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                break;
            case ARTICLE:
                final ConsultiongIdenticficationOfEachModule holder3 = (ConsultiongIdenticficationOfEachModule) holder;
                holder3.couTitle.setText(StringUtils.fontHighLight(getList().get(position).getTopic()));
                holder3.tauthor.setText(getList().get(position).getAuthor());
                holder3.watchNum.setText(getList().get(position).getHits() + "阅读");
                holder3.timeLong.setText(getList().get(position).getTime());
                holder3.typeName.setText("行业资讯");
                // cover is cast to List<String>, so any other runtime type throws
                // ClassCastException and null throws NullPointerException. An empty list hides
                // both image areas. One image shows the top image with a title of up to 3 lines.
                // Three or more show the first three images with up to 2 lines, and any further
                // images are ignored.
                if (((List<String>) getList().get(position).getCover()).isEmpty()) {
                    holder3.imgTop.setVisibility(View.GONE);
                    holder3.llThreeImage.setVisibility(View.GONE);
                } else {
                    List<String> images = new ArrayList<>();
                    images = (List<String>) getList().get(position).getCover();
                    if (images.size() == 1) {
                        holder3.couTitle.setMaxLines(3);
                        holder3.imgTop.setVisibility(View.VISIBLE);
                        holder3.llThreeImage.setVisibility(View.GONE);
                        ImageLoader.loadImage(holder3.imgTop, images.get(0));
                    } else if (images.size() >= 3) {
                        holder3.couTitle.setMaxLines(2);
                        holder3.imgTop.setVisibility(View.GONE);
                        holder3.llThreeImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder3.imgOne, images.get(0));
                        ImageLoader.loadImage(holder3.imgTwo, images.get(1));
                        ImageLoader.loadImage(holder3.imgThree, images.get(2));
                    } else {
                        // A cover list of exactly two images shows no cover image.
                        holder3.imgTop.setVisibility(View.GONE);
                        holder3.llThreeImage.setVisibility(View.GONE);
                    }
                }
                holder3.llConsultion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                break;
            case MEETING:
                // Fresco is asked to resize the decoded meeting image with ResizeOptions of 540 by
                // 960. setOldController hands over the reused view's previous controller so the
                // builder can reuse it for the new request.
                ImageRequest imageRequestAdvertisement = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(getList().get(position).getImage()))
                        .setResizeOptions(new ResizeOptions(540, 960))
                        .build();
                PipelineDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder();
                final MeetingIdentificationOfEachModule holder11 = (MeetingIdentificationOfEachModule) holder;
                PipelineDraweeController controllerAdvertisement = (PipelineDraweeController)
                        draweeController.setOldController(holder11.ivMeetingImg.getController()).setImageRequest(imageRequestAdvertisement)
                                .build();
                holder11.ivMeetingImg.setController(controllerAdvertisement);

                holder11.tvMeetingTitle.setText(getList().get(position).getTitleName());
                holder11.tvMeetingTime.setText(getList().get(position).getMeetTime());
                holder11.tvMeetingAddress.setText(getList().get(position).getMeetAddr());
                // An empty amount detail is set as it is. Otherwise a full-width yen sign is
                // replaced by ¥, so "￥100" becomes "¥100". The contains test accepts either sign,
                // but replace changes only the full-width one.
                if (TextUtils.isEmpty(getList().get(position).getAmountDetail()))
                    holder11.tvPriceQuantity.setText(getList().get(position).getAmountDetail());
                else {
                    if (getList().get(position).getAmountDetail().contains("￥") || getList().get(position).getAmountDetail().contains("¥"))
                        holder11.tvPriceQuantity.setText(getList().get(position).getAmountDetail().replace("￥", "¥"));
                    else
                        holder11.tvPriceQuantity.setText(getList().get(position).getAmountDetail());
                }
                // The attendee count is put in bold red inside the 共…张票 ticket text.
                Spanned sp = Html.fromHtml("共<strong><font color=#F11F1F>" +
                        getList().get(position).getAttendeeNum() + "</font></strong>张票</font>");
                holder11.tvTicketNum.setText(sp);

                // The info icon is hidden first. The payment status switch below shows it only for
                // status 2.
                holder11.ivMeetingIsPay.setVisibility(View.GONE);
                // A singUpStatus of 1 shows 已报名, and any other number shows 已取消. The label starts
                // grey and may be darkened by the rules below.
                holder11.tvMeetingSign.setText(1 == getList().get(position).getSingUpStatus() ? "已报名" : "已取消");
                holder11.tvMeetingSign.setTextColor(Color.parseColor("#999999"));

                // Payment methods 1, 2 and 3 map to the online, bank transfer and on-site labels,
                // each with a " > " prefix. Any other number gives empty text, which the colour
                // rules below test for.
                switch (getList().get(position).getPaymentMethod()) {
                    case 1:
                        holder11.tvMeetingPay.setText(" > 在线缴费");
                        break;
                    case 2:
                        holder11.tvMeetingPay.setText(" > 银行转账");
                        break;
                    case 3:
                        holder11.tvMeetingPay.setText(" > 现场缴费");
                        break;
                    default:
                        holder11.tvMeetingPay.setText("");
                }
                holder11.tvMeetingPay.setTextColor(Color.parseColor("#999999"));
                // Payment statuses 0 to 5 each have a label, and only 2 (待确认) shows the info icon.
                // Any other number blanks the text and leaves the icon hidden from the step above.
                switch (getList().get(position).getPaymentStatus()) {
                    case 0:
                        holder11.tvMeetingIsPay.setText(" > 待付款");
                        holder11.ivMeetingIsPay.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder11.tvMeetingIsPay.setText(" > 已缴费");
                        holder11.ivMeetingIsPay.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder11.tvMeetingIsPay.setText(" > 待确认");
                        holder11.ivMeetingIsPay.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder11.tvMeetingIsPay.setText(" > 已确认");
                        holder11.ivMeetingIsPay.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder11.tvMeetingIsPay.setText(" > 待退款");
                        holder11.ivMeetingIsPay.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder11.tvMeetingIsPay.setText(" > 已退款");
                        holder11.ivMeetingIsPay.setVisibility(View.GONE);
                        break;
                    default:
                        holder11.tvMeetingIsPay.setText("");
                }
                // The payment status label is always dark. The rules below darken one more label
                // only when the status label is empty.
                holder11.tvMeetingIsPay.setTextColor(Color.parseColor("#FF333333"));
                // With no status text, the method label turns dark when it has text. Otherwise the
                // sign label turns dark when it has text. Example: paymentMethod 1 with
                // paymentStatus 9 leaves the status blank and the method " > 在线缴费", so the method
                // label turns dark and the sign label stays grey.
                if (TextUtils.isEmpty(holder11.tvMeetingIsPay.getText().toString()) && TextUtils.isEmpty(holder11.tvMeetingPay.getText().toString().trim()) && !TextUtils.isEmpty(holder11.tvMeetingSign.getText().toString().trim())) {
                    holder11.tvMeetingSign.setTextColor(Color.parseColor("#FF333333"));
                } else if (TextUtils.isEmpty(holder11.tvMeetingIsPay.getText().toString()) && !TextUtils.isEmpty(holder11.tvMeetingPay.getText().toString().trim()) && !TextUtils.isEmpty(holder11.tvMeetingSign.getText().toString().trim())) {
                    holder11.tvMeetingPay.setTextColor(Color.parseColor("#FF333333"));
                } else if (TextUtils.isEmpty(holder11.tvMeetingIsPay.getText().toString()) && !TextUtils.isEmpty(holder11.tvMeetingPay.getText().toString().trim()) && TextUtils.isEmpty(holder11.tvMeetingSign.getText().toString().trim())) {
                    holder11.tvMeetingPay.setTextColor(Color.parseColor("#FF333333"));
                }
                // The go-pay button is shown only when meetStatus is "0" and paymentStatus is 0.
                // An empty meetStatus hides it.
                if (!TextUtils.isEmpty(getList().get(position).getMeetStatus())) {
                    if (getList().get(position).getMeetStatus().equals("0") && getList().get(position).getPaymentStatus() == 0) {
                        holder11.tv_meeting_go_pay.setVisibility(View.VISIBLE);
                    } else {
                        holder11.tv_meeting_go_pay.setVisibility(View.GONE);
                    }

                } else {
                    holder11.tv_meeting_go_pay.setVisibility(View.GONE);
                }

                //显示支付
                if (getList().get(position).getType().equals("1")) {
                    // Reached for meetings of type "1"; every other type gets the 免费会议 label with
                    // blank total and discount. Among type "1" meetings, only those paid online
                    // (status 1 with method 1) and having a paid amount show the price footer. The
                    // others show the red 合计 label with the amount. getType must not be null,
                    // because equals is called on it.
                    if (getList().get(position).getPaymentStatus() == 1 && getList().get(position).getPaymentMethod() == 1) {
                        if (TextUtils.isEmpty(getList().get(position).getActuallyPaid())) {
                            // includeLayout visibility is set only in this branch. In the other
                            // branches it stays as the reused holder had it.
                            holder11.includeLayout.setVisibility(View.GONE);
                        } else {
                            holder11.includeLayout.setVisibility(View.VISIBLE);
                            holder11.tv_total_price.setText(TextUtils.isEmpty(getList().get(position).getTotalPrice()) ? "" : "总价:¥" + getList().get(position).getTotalPrice());
                            holder11.tv_discount.setText(TextUtils.isEmpty(getList().get(position).getDiscountAmount()) || getList().get(position).getDiscountAmount().equals("0") ? "" : "优惠:¥" + getList().get(position).getDiscountAmount());
                            if (!TextUtils.isEmpty(getList().get(position).getPayMethod())) {
                                if (getList().get(position).getPayMethod().equals("4")) {
                                    holder11.tv_paid_in.setText("口令支付");
                                    holder11.tv_discount.setText("");
                                } else {
                                    holder11.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                                }

                            } else {
                                holder11.tv_paid_in.setText("实付:¥" + getList().get(position).getActuallyPaid());
                            }
                        }
                    } else {
                        String amount = "<font color='#F11F1F'>合计:</font>¥" + getList().get(position).getAmount();
                        holder11.tv_paid_in.setText(Html.fromHtml(amount));
                        holder11.tv_total_price.setText("");
                        holder11.tv_discount.setText("");
                    }
                } else {
                    holder11.tv_paid_in.setText("免费会议");
                    holder11.tv_total_price.setText("");
                    holder11.tv_discount.setText("");
                }

                holder11.tv_meeting_go_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Go-pay sends the meetingId, the fixed code "9040101" and the item id.
                        // This handler calls the listener with no null test, so a listener must be
                        // set before the go-pay button can be tapped.
                        technicianCallBackListener.onClickCallBack(getList().get(position).getMeetingId(), "9040101", getList().get(position).getId(), position);
                    }
                });

                holder11.ivMeetingIsPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Methods 3 and 2 set the method label again and pick a tip text. Any
                        // other method keeps tipsMsg empty, and the dialog still opens with an
                        // empty message and a confirm button that only dismisses it.
                        String tipsMsg = "";
                        switch (getList().get(position).getPaymentMethod()) {
                            case 3:
                                ((MeetingIdentificationOfEachModule) holder).tvMeetingPay.setText(" > 现场缴费");
                                tipsMsg = "您选择了现场缴费的支付方式\n在您参会时现场完成缴费后工作人员将会尽快确认订单";
                                break;
                            case 2:
                                ((MeetingIdentificationOfEachModule) holder).tvMeetingPay.setText(" > 银行转账");
                                tipsMsg = "您选择了银行转账的支付方式\n工作人员会尽快核对\n您的转账记录";
                                break;
                        }
                        CommonAlertDialog.showDialogGeneralTips(mContext, "", tipsMsg, "center", "", "确定", true,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });

                // The meeting row click sends the meetingId first, where purchase rows send the
                // order id.
                holder11.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(getList().get(position).getMeetingId(), typeFlag + "", getList().get(position).getId(), position);
                    }
                });

                break;
            case E_JOURNAL_ARTICLE://杂志——文章
                final ArtcleIdenticficationOfEachModule eJournalArtcle = (ArtcleIdenticficationOfEachModule) holder;
                // Journal article rows use the fixed artcle_img icon and the title field, and hide
                // the editor block. The special branch below uses special_img and the name field,
                // and shows the block with its leaderette text.
                eJournalArtcle.ivImg.setImageResource(R.drawable.artcle_img);
                eJournalArtcle.tvTitle.setText(StringUtils.fontHighLight(getList().get(position).getTitle()));
                eJournalArtcle.tvPeriodical.setText(getList().get(position).getBookName());
                eJournalArtcle.tvPeriodicalNum.setText(getList().get(position).getNianQi());
                eJournalArtcle.llEditor.setVisibility(View.GONE);
                eJournalArtcle.rl_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        if (technicianCallBackListener != null) {
                            // For PDF, the third argument is the title and the PDF file joined by
                            // a comma, e.g. "Title,a.pdf". For HTML, the fixed code "9020301"
                            // replaces the type code, and the order is HTML file then title. Other
                            // show types send nothing, and a null showType throws in the switch.
                            switch (getList().get(position).getShowType()) {
                                case "PDF":
                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), getList().get(position).getTitle() + "," + getList().get(position).getPdfWenjian(), position);
                                    break;
                                case "HTML":
                                    technicianCallBackListener.onClickCallBack("9020301", getList().get(position).getId(), getList().get(position).getHtmlWenjian() + "," + getList().get(position).getTitle(), position);
                                    break;

                            }

                        }
                    }
                });
                break;
            case E_JOURNAL_BOOK_SPECIAL://杂志——专题
                final ArtcleIdenticficationOfEachModule eJournalBookSprcial = (ArtcleIdenticficationOfEachModule) holder;
                eJournalBookSprcial.ivImg.setImageResource(R.drawable.special_img);
                eJournalBookSprcial.tvTitle.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                eJournalBookSprcial.tvPeriodical.setText(getList().get(position).getBookName());
                eJournalBookSprcial.tvPeriodicalNum.setText(getList().get(position).getNianQi());
                eJournalBookSprcial.llEditor.setVisibility(View.VISIBLE);
                eJournalBookSprcial.tvEditorContent.setText(getList().get(position).getLeaderette());
                eJournalBookSprcial.rl_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                break;
            case E_JOURNAL_BOOK://杂志期刊列表
                final JournalIdenticficationOfEachModule halder2 = (JournalIdenticficationOfEachModule) holder;
                // A null or empty journal name is shown as "" before highlighting.
                halder2.tv_picks_name.setText(StringUtils.fontHighLight(TextUtils.isEmpty(getList().get(position).getName()) ? "" : getList().get(position).getName()));
                SpannableStringBuilder introduce = new SpannableStringBuilder("介绍：" + getList().get(position).getIntroduce());
                // The span covers indices 0 to 3, the three characters of the 介绍： prefix, in
                // orange. The introduce text after it keeps the default colour.
                introduce.setSpan(new ForegroundColorSpan(Color.parseColor("#F56A23")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                halder2.tv_picks_introduce.setText(introduce);
                SpannableStringBuilder time = new SpannableStringBuilder("最新更新：" + getList().get(position).getNianQi());
                // Indices 0 to 5 cover the five characters of the 最新更新： prefix in grey. The issue
                // text after the prefix keeps the default colour.
                time.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                halder2.tv_journl_time.setText(time);
                // Appending "" turns each count into text for setText. Without it a numeric value
                // could be taken for a string resource id.
                halder2.journal_yueduliang.setText(getList().get(position).getWatchNum() + "");
                halder2.journal_dianzanshu.setText(getList().get(position).getZanNum() + "");
                halder2.tv_collect_num.setText(getList().get(position).getFavoriteNum() + "");
                // magazine_error_bg is used while loading, for an empty URI and on failure. Images
                // are RGB_565 and cached in memory only.
                DisplayImageOptions journalOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.magazine_error_bg)
                        .showImageForEmptyUri(R.drawable.magazine_error_bg)
                        .showImageOnFail(R.drawable.magazine_error_bg)
                        .resetViewBeforeLoading(false)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisk(false)
                        .build();
                ImageLoaderHelper.displayImage(getList().get(position).getImg(), halder2.iv_journal_img, journalOptions);
                // Any isZan other than "0" shows the iszan icon, and any isFavorite other than "0"
                // shows the iscollect icon. Both values must not be null.
                if (!getList().get(position).getIsZan().equals("0")) {
                    halder2.iv_is_zan.setImageResource(com.torsarex.app.journallib.R.drawable.iszan);
                } else {
                    halder2.iv_is_zan.setImageResource(com.torsarex.app.journallib.R.drawable.journal_no_good);
                }
                if (!getList().get(position).getIsFavorite().equals("0")) {
                    halder2.iv_is_collect.setImageResource(com.torsarex.app.journallib.R.drawable.iscollect);
                } else {
                    halder2.iv_is_collect.setImageResource(com.torsarex.app.journallib.R.drawable.collenction);
                }
                halder2.rl_journal_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        // The journal row opens the past issues screen with id, name and introduce
                        // after the login check. It does not go through the listener.
                        PreviouslyJournalActivity.actionStart(getList().get(position).getId(), getList().get(position).getName(), getList().get(position).getIntroduce());
                    }
                });
                halder2.ll_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可收藏", 0);
                            return;
                        }
                        // The favourite request uses type 22 and flag 0 to add or 1 to remove,
                        // taken from the old state. The count changes before the flag flip, so
                        // favoriteNum "5" with isFavorite "0" becomes "6". A count that is not a
                        // whole number throws NumberFormatException.
                        addOrDeleteFavorite(getList().get(position).getId(), 22, getList().get(position).getIsFavorite().equals("0") ? 0 : 1);
                        getList().get(position).setFavoriteNum(getList().get(position).getIsFavorite().equals("0") ? Integer.parseInt(getList().get(position).getFavoriteNum()) + 1 + "" : Integer.parseInt(getList().get(position).getFavoriteNum()) - 1 + "");
                        getList().get(position).setIsFavorite(getList().get(position).getIsFavorite().equals("0") ? "1" : "0");
                    }
                });
                halder2.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        CustomToast customToast = new CustomToast(mContext);
                        if (userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            customToast.showMessage("登录后才可点赞", 0);
                            return;
                        }
                        // The journal like request uses type 32, otherwise following the favourite
                        // pattern: flag from the old state, then count, then flag flip. zanNum "3"
                        // with isZan "1" becomes "2".
                        addOrDeleteDianzan(getList().get(position).getId(), 32, getList().get(position).getIsZan().equals("0") ? 0 : 1);
                        getList().get(position).setZanNum(getList().get(position).getIsZan().equals("0") ? Integer.parseInt(getList().get(position).getZanNum()) + 1 + "" : Integer.parseInt(getList().get(position).getZanNum()) - 1 + "");
                        getList().get(position).setIsZan(getList().get(position).getIsZan().equals("0") ? "1" : "0");
                    }
                });

                break;
            case HYSJ_REPORT://行业数据
                final IndustryIdenticficationOfEachModule industryIdenticficationOfEachModule = (IndustryIdenticficationOfEachModule) holder;
                // Industry report row. An empty description makes the intro INVISIBLE so it keeps
                // its space. Otherwise the description is rendered as HTML. The cover comes from
                // myListImage.
                industryIdenticficationOfEachModule.adapter_industry_data_homepage_look_report_tv_title.setText(getList().get(position).getName());
                if (TextUtils.isEmpty(getList().get(position).getDescription())) {
                    industryIdenticficationOfEachModule.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.INVISIBLE);
                } else {
                    industryIdenticficationOfEachModule.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.VISIBLE);
                    industryIdenticficationOfEachModule.adapter_industry_data_homepage_look_report_tv_introduce.setText(Html.fromHtml(getList().get(position).getDescription()));
                }
                //报告封面
                industryIdenticficationOfEachModule.adapter_industry_data_homepage_look_report_slv_img_bg.setImageURI(getList().get(position).getMyListImage());
                industryIdenticficationOfEachModule.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report click sends the choicenessId, the type code and the report
                        // name, in that order.
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(getList().get(position).getChoicenessId(), typeFlag + "", getList().get(position).getName(), position);
                    }
                });
                break;
            case LOVE_MEDICINE:
                AiYiEachModule aiYiView = (AiYiEachModule) holder;
                aiYiView.tv_purchase_time.setText("下单时间：" + getList().get(position).getCreatedOn());
                aiYiView.tv_ai_yi_goods_title.setText(getList().get(position).getProductName());
                aiYiView.tv_ai_yi_goods_money.setText(getList().get(position).getProductPrice());
                aiYiView.tv_ai_yi_goods_count.setText("x" + getList().get(position).getProductNum());
                aiYiView.tv_ai_yi_goods_intro.setText(getList().get(position).getProductAttributes());
                ImageLoader.loadImage(aiYiView.iv_ai_yi_goods_img, getList().get(position).getProductImg());
                // All action buttons are hidden and the bottom parts shown before the status
                // switch. The switch then only reveals what the status allows. Without this reset,
                // a reused holder would keep buttons from its previous row.
                aiYiView.tv_order.setVisibility(View.GONE);
                aiYiView.tv_refund.setVisibility(View.GONE);
                aiYiView.tv_logistics.setVisibility(View.GONE);
                aiYiView.tv_see_evaluate.setVisibility(View.GONE);
                aiYiView.tv_receiving.setVisibility(View.GONE);
                aiYiView.tv_evaluate.setVisibility(View.GONE);
                aiYiView.tv_payment.setVisibility(View.GONE);
                aiYiView.view_bottom_line.setVisibility(View.VISIBLE);
                aiYiView.ll_layout_bottom.setVisibility(View.VISIBLE);
                aiYiView.view_center_view.setVisibility(View.VISIBLE);
                // seedUserOrder "1" shows the discount amount and its divider. Any other or empty
                // value hides both.
                if (!TextUtils.isEmpty(getList().get(position).getSeedUserOrder()) && getList().get(position).getSeedUserOrder().equals("1")) {
                    aiYiView.tv_discount.setVisibility(View.VISIBLE);
                    aiYiView.tv_discount.setText("优惠¥" + getList().get(position).getSeedUserDiscountAmount());
                    aiYiView.tv_discount_v.setVisibility(View.VISIBLE);
                } else {
                    aiYiView.tv_discount.setVisibility(View.GONE);
                    aiYiView.tv_discount_v.setVisibility(View.GONE);
                }
                // Status "0" shows the close-order and pay buttons, labelled 待支付. "1" shows
                // refund, "2" logistics and receive, "3" evaluate, and "4" view evaluation. "5"
                // and "6" hide the bottom line and area. Other values keep the state text from the
                // reused holder, and a null status throws in the switch.
                switch (getList().get(position).getStatus()) {
                    case "0":
                        //待付款
                        aiYiView.tv_purchase_state.setText("待付款");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("待支付¥" + getList().get(position).getPayment());
                        aiYiView.tv_order.setVisibility(View.VISIBLE);
                        aiYiView.tv_payment.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        aiYiView.tv_purchase_state.setText("已付款待发货");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());
                        aiYiView.tv_refund.setVisibility(View.VISIBLE);
                        aiYiView.view_center_view.setVisibility(View.GONE);
                        break;
                    case "2":
                        aiYiView.tv_purchase_state.setText("已发货");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());
                        aiYiView.tv_logistics.setVisibility(View.VISIBLE);
                        aiYiView.tv_receiving.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        aiYiView.tv_purchase_state.setText("已确认收货");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());
                        aiYiView.tv_evaluate.setVisibility(View.VISIBLE);
                        aiYiView.view_center_view.setVisibility(View.GONE);

                        break;
                    case "4":
                        aiYiView.tv_purchase_state.setText("已评价");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());
                        aiYiView.tv_see_evaluate.setVisibility(View.VISIBLE);
                        aiYiView.view_center_view.setVisibility(View.GONE);

                        break;
                    case "5":
                        aiYiView.tv_purchase_state.setText("已退款");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());
                        aiYiView.tv_see_evaluate.setVisibility(View.VISIBLE);
                        aiYiView.view_bottom_line.setVisibility(View.GONE);
                        aiYiView.ll_layout_bottom.setVisibility(View.GONE);
                        break;
                    case "6":
                        aiYiView.tv_purchase_state.setText("已取消");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("待支付¥" + getList().get(position).getPayment());
                        aiYiView.view_bottom_line.setVisibility(View.GONE);
                        aiYiView.ll_layout_bottom.setVisibility(View.GONE);
                        break;
                }
                // Each love medicine listener sends the item id, the type code and an action
                // keyword in the third slot: "item", "close_order", "refund", "logistics",
                // "see_evaluate", "receiving" or "evaluate".
                aiYiView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "item", position);
                        }
                    }
                });
                aiYiView.tv_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "close_order", position);
                        }
                    }
                });
                aiYiView.tv_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "refund", position);
                        }
                    }
                });
                aiYiView.tv_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "logistics", position);
                        }
                    }
                });
                aiYiView.tv_see_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "see_evaluate", position);
                        }
                    }
                });
                aiYiView.tv_receiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "receiving", position);
                        }
                    }
                });
                aiYiView.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(getList().get(position).getId(), typeFlag + "", "evaluate", position);
                        }
                    }
                });
                aiYiView.tv_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            // The payment tap joins six values with "&&": common order id,
                            // payment, product name, account number, id and seedUserOrder. This
                            // gives, for example, "o1&&9.9&&Mask&&a1&&7&&1". A receiver that
                            // splits on "&&" gets shifted parts if any value itself contains "&&".
                            technicianCallBackListener.onClickCallBack(getList().get(position).getCommonOrderId() + "&&" +
                                    getList().get(position).getPayment() + "&&" + getList().get(position).getProductName() + "&&" +
                                    getList().get(position).getAccountNo() + "&&" + getList().get(position).getId() + "&&" + getList().get(position).getSeedUserOrder(), typeFlag + "", "payment", position);
                        }
                    }
                });
                break;
            // The seed user variant hides the bottom line and action area and sets no click
            // listeners. Its rows only display the order and do not report taps.
            case LOVE_MEDICINE_SEED_USER:
                aiYiView = (AiYiEachModule) holder;
                aiYiView.tv_purchase_time.setText("下单时间：" + getList().get(position).getCreatedOn());
                aiYiView.tv_ai_yi_goods_title.setText(getList().get(position).getProductName());
                aiYiView.tv_ai_yi_goods_money.setText(getList().get(position).getProductPrice());
                aiYiView.tv_ai_yi_goods_count.setText("x" + getList().get(position).getProductNum());
                aiYiView.tv_ai_yi_goods_intro.setText(getList().get(position).getProductAttributes());
                ImageLoader.loadImage(aiYiView.iv_ai_yi_goods_img, getList().get(position).getProductImg());
                aiYiView.view_bottom_line.setVisibility(View.GONE);
                aiYiView.ll_layout_bottom.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(getList().get(position).getSeedUserOrder()) && getList().get(position).getSeedUserOrder().equals("1")) {
                    aiYiView.tv_discount.setVisibility(View.VISIBLE);
                    aiYiView.tv_discount.setText("优惠¥" + getList().get(position).getSeedUserDiscountAmount());
                    aiYiView.tv_discount_v.setVisibility(View.VISIBLE);
                } else {
                    aiYiView.tv_discount.setVisibility(View.GONE);
                    aiYiView.tv_discount_v.setVisibility(View.GONE);
                }
                // Logs the whole item as JSON at error level, using Gson, on every bind of this
                // type.
                Log.e("fafaffsadfasdfa", "afasdfasdfasdfas222:" + new Gson().toJson(getList().get(position)));
                // The same status labels as the branch above, without button changes. A status of
                // "5" makes the view evaluation button visible, but it sits in the bottom area
                // hidden above.
                switch (getList().get(position).getStatus()) {
                    case "0":
                        //待付款
                        aiYiView.tv_purchase_state.setText("待付款");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("待支付¥" + getList().get(position).getPayment());

                        break;
                    case "1":
                        aiYiView.tv_purchase_state.setText("已付款待发货");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());

                        break;
                    case "2":
                        aiYiView.tv_purchase_state.setText("已发货");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());

                        break;
                    case "3":
                        aiYiView.tv_purchase_state.setText("已确认收货");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());

                        break;
                    case "4":
                        aiYiView.tv_purchase_state.setText("已评价");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());

                        break;
                    case "5":
                        aiYiView.tv_purchase_state.setText("已退款");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("实付¥" + getList().get(position).getPayment());
                        aiYiView.tv_see_evaluate.setVisibility(View.VISIBLE);

                        break;
                    case "6":
                        aiYiView.tv_purchase_state.setText("已取消");
                        aiYiView.tv_total_price.setVisibility(View.VISIBLE);
                        aiYiView.tv_total_price.setText("总价¥" + getList().get(position).getAmount());
                        aiYiView.tv_paid_in.setVisibility(View.VISIBLE);
                        aiYiView.tv_paid_in.setText("待支付¥" + getList().get(position).getPayment());
                        break;
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return getList() != null ? getList().size() : 0;
    }

    /**
     * Sends the pre-toggle flag for the given id. Success redraws the whole list. Failure and
     * token failure do nothing, so the locally flipped flag stays.
     */
    private void doSubscribe(String declarationId, String isSubscription) {
        TechnicianRequestApi.doSubscribe(declarationId, isSubscription, new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {
            @Override
            public void onSuccess(TechMoneyModel data) {
                setData(getList());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void addOrDeleteSubscription(String id, String type, String isSubscription) {
        // Success only redraws; on failure the isSubscription that was sent is restored.
        LiveStreamRequestApi.addOrDeleteSubscription(id, type, isSubscription, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onSuccess(LiveCourseListModel data) {
                setData(getList());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Restores the sent flag on every item with the same id, not only the tapped one.
                // TextUtils.equals treats two null ids as equal and a null against a non-null id
                // as different.
                for (SearchDatasListBeanModel item : getList()) {
                    if (TextUtils.equals(id, item.getId()))
                        item.setIsSubscription(isSubscription);
                }
                setData(getList());
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 点赞
     */
    private void addOrDeleteDianzan(String id, int type, int flag) {
        // Success redraws so the flipped like flag and count appear. Failure and token failure
        // leave the local changes without a redraw.
        CommonRequestApi.addOrDeleteDianzan(id, type, flag, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                setData(getList());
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
     * 收藏
     */
    public void addOrDeleteFavorite(String id, int type, int flag) {
        // Builds the request body with the journal request builder and posts it to the LIKE
        // address constant. The reply text goes to a ResultParser whose onSuccess override redraws
        // the list. Its fail and token overrides, and the HTTP failure callback, do nothing.
        String entity = JournalRequestEntityBuilder.addOrDeleteFavorite(id, type, flag);
        HttpComponent.post(JournalRequestConst.LIKE, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String result) {
                        setData(getList());
                    }

                    @Override
                    public void onFail(int flag, String message) {
                    }

                    @Override
                    public void onTokenFail() {

                    }

                };

            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * "-1" marks that no payment result is pending. onEventPayResult returns at once while payId
     * holds it, and sets it back to "-1" after handling.
     */
    private String payId = "-1";

    /**
     * For items whose id equals payId, state 1 becomes 0 and any other state becomes 1. The list
     * is then redrawn. Each such item now at state 1 gets a pay-finish pop window whose button
     * sends the type code, the id and "name,fileUrl". mContext must be an Activity, or the cast
     * throws ClassCastException. Any item with a null id makes equals throw.
     */
    public void onEventPayResult() {
        if (payId.equals("-1")) {
            return;
        }
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getId().equals(payId)) {
                getList().get(i).setState(getList().get(i).getState() == 1 ? 0 : 1);
            }

        }
        setData(getList());
        for (int i = 0; i < getList().size(); i++) {
            // The loop index is copied into a final variable so the anonymous listener can use it.
            // The listener then reads the item at that index when its button is pressed.
            final int finalI = i;
            if (getList().get(i).getId().equals(payId) && getList().get(i).getState() == 1) {
                // The window is built against the adapter's context, and its button listener
                // reuses the item at finalI, not the position argument the window reports.
                new IndustryPayFinishPopWindow((Activity) mContext).setOnDiscussListListener(new IndustryPayFinishPopWindow.OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(View v, String btnType, int position, String id, int currentPosition, boolean flag) {
                        if (technicianCallBackListener != null)
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(finalI).getId(), getList().get(finalI).getName() + "," + getList().get(finalI).getFileUrl(), finalI);
                    }
                });
            }

        }
        // Clearing payId means a repeated call does nothing until a new id is stored.
        payId = "-1";
    }

    /**
     * Holder for industry report rows. Views are looked up by id once when the row is inflated.
     * The purchase footer views are looked up too, though the report branch only sets title, intro
     * and cover.
     */
    public class IndustryIdenticficationOfEachModule extends RecyclerView.ViewHolder {

        private TextView tv_purchase_time;
        private TextView tv_total_price;
        private TextView tv_discount;
        private TextView tv_paid_in;
        private TextView adapter_industry_data_homepage_look_report_tv_title;
        private TextView adapter_industry_data_homepage_look_report_tv_introduce;
        private SimpleDraweeView adapter_industry_data_homepage_look_report_slv_img_bg;

        public IndustryIdenticficationOfEachModule(View itemView) {
            super(itemView);
            adapter_industry_data_homepage_look_report_tv_title = (TextView) itemView.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_title);
            adapter_industry_data_homepage_look_report_tv_introduce = (TextView) itemView.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_introduce);
            adapter_industry_data_homepage_look_report_slv_img_bg = (SimpleDraweeView) itemView.findViewById(R.id.adapter_industry_data_homepage_look_report_slv_img_bg);
            tv_purchase_time = (TextView) itemView.findViewById(R.id.tv_purchase_time);
            tv_total_price = (TextView) itemView.findViewById(R.id.tv_total_price);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_paid_in = (TextView) itemView.findViewById(R.id.tv_paid_in);

        }
    }

    /**
     * Holder for journal issue rows: name, intro, update time, read, like and favourite counts
     * with their icons, and the tappable parent and the like and favourite areas that carry
     * listeners.
     */
    public class JournalIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        private LinearLayout see;
        private LinearLayout ll_zan;
        private LinearLayout ll_collect;
        private TextView tv_picks_name;
        private TextView tv_picks_introduce;
        private TextView journal_yueduliang;
        private TextView journal_dianzanshu;
        private TextView tv_collect_num;
        private ImageView iv_red_circle;
        private ImageView iv_is_zan;
        private ImageView iv_is_collect;
        private ImageView iv_journal_img;
        private TextView tv_journl_time;
        private RelativeLayout rl_journal_parent;

        public JournalIdenticficationOfEachModule(View itemView) {
            super(itemView);
            see = (LinearLayout) itemView.findViewById(R.id.journal_see);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            ll_collect = (LinearLayout) itemView.findViewById(R.id.ll_collect);
            tv_picks_name = (TextView) itemView.findViewById(R.id.tv_picks_name);
            tv_picks_introduce = (TextView) itemView.findViewById(R.id.tv_picks_introduce);
            journal_yueduliang = (TextView) itemView.findViewById(R.id.journal_yueduliang);
            journal_dianzanshu = (TextView) itemView.findViewById(R.id.journal_dianzanshu);
            tv_collect_num = (TextView) itemView.findViewById(R.id.tv_collect_num);
            iv_red_circle = (ImageView) itemView.findViewById(R.id.iv_red_circle);
            iv_is_zan = (ImageView) itemView.findViewById(R.id.iv_is_zan);
            iv_is_collect = (ImageView) itemView.findViewById(R.id.iv_is_collect);
            iv_journal_img = (ImageView) itemView.findViewById(R.id.iv_journal_img);
            tv_journl_time = (TextView) itemView.findViewById(R.id.tv_journl_time);
            rl_journal_parent = (RelativeLayout) itemView.findViewById(R.id.rl_journal_parent);
        }
    }

    /**
     * 会议
     */
    public class MeetingIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Holder fields for meeting rows. The drawee receives a Fresco controller, the three
         * status labels feed the colour rules, and includeLayout wraps the price footer of
         * online-paid meetings.
         */
        private SimpleDraweeView ivMeetingImg;
        private TextView tvMeetingTitle;
        private TextView tvMeetingTime;
        private TextView tvMeetingAddress;
        private TextView tvMeetingSign;
        private TextView tvMeetingPay;
        private TextView tvMeetingIsPay;
        private TextView tvPriceQuantity;
        private TextView tvTicketNum; // 票种信息

        private TextView tv_meeting_go_pay;
        private TextView tv_total_price;
        private TextView tv_discount;
        private TextView tv_paid_in;
        private LinearLayout includeLayout;
        private ImageView ivMeetingIsPay;

        public MeetingIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivMeetingImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_meeting_img);
            tvMeetingTitle = (TextView) itemView.findViewById(R.id.tv_meeting_title);
            tvMeetingTime = (TextView) itemView.findViewById(R.id.tv_meeting_time);
            tvMeetingAddress = (TextView) itemView.findViewById(R.id.tv_meeting_address);
            tvMeetingSign = (TextView) itemView.findViewById(R.id.tv_meeting_sign);
            tvMeetingPay = (TextView) itemView.findViewById(R.id.tv_meeting_pay);
            tvMeetingIsPay = (TextView) itemView.findViewById(R.id.tv_meeting_is_pay);
            tvPriceQuantity = (TextView) itemView.findViewById(R.id.tv_price_quantity);
            tvTicketNum = (TextView) itemView.findViewById(R.id.tv_ticket_num);

            // The generic findViewById infers the field's type, so these lookups need no cast. A
            // wrong id gives null here and fails only when the field is used.
            tv_meeting_go_pay = itemView.findViewById(R.id.tv_meeting_go_pay);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_paid_in = itemView.findViewById(R.id.tv_paid_in);
            includeLayout = itemView.findViewById(R.id.include_layout);
            ivMeetingIsPay = itemView.findViewById(R.id.iv_meeting_is_pay);
        }
    }

    /**
     * Shared holder for journal articles and journal specials. llEditor and tvEditorContent are
     * shown only by the special branch.
     */
    public class ArtcleIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvPeriodical;
        private TextView tvPeriodicalNum;
        private TextView tvEditorContent;
        private LinearLayout llEditor;
        private RelativeLayout rl_parent;

        public ArtcleIdenticficationOfEachModule(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_artcle_speical_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_artcle_speical_title);
            tvPeriodical = (TextView) itemView.findViewById(R.id.tv_artcle_speical_periodical);
            tvPeriodicalNum = (TextView) itemView.findViewById(R.id.tv_artcle_speical_periodical_num);
            tvEditorContent = (TextView) itemView.findViewById(R.id.tv_editor_content);
            llEditor = (LinearLayout) itemView.findViewById(R.id.ll_editor);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Holder for live course rows. tvLiveSubscribed is a layout that holds the subscribe row.
     * crrl_round_shape_view frames sim_live_image_view, which Glide fills with the head image.
     */
    public class LiveIdentificationOfEachModule extends RecyclerView.ViewHolder {
        SimpleDraweeView ivLiveCourseImg;
        TextView tvLiveCourseRightTopImg;
        TextView tvLiveCourseTitle;
        TextView tvLiveCourseIntro;
        TextView tvLiveCoursePeopleNum;
        TextView tvLiveSubscribedTimeView;
        LinearLayout tvLiveSubscribed;
        LinearLayout llLayoutSubscribedView;
        ImageView ivLiveSubscribedView;
        CommonRoundRectLayout crrl_round_shape_view;
        ImageView sim_live_image_view;
        private View view_top;
        private View view_center;
        TextView tv_purchase_time;
        TextView tv_total_price;
        TextView tv_discount;
        TextView tv_paid_in;

        public LiveIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivLiveCourseImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_live_course_img);
            tvLiveCourseRightTopImg = (TextView) itemView.findViewById(R.id.tv_live_course_right_top_img);
            tvLiveCourseTitle = (TextView) itemView.findViewById(R.id.tv_live_course_title);
            tvLiveCourseIntro = (TextView) itemView.findViewById(R.id.tv_live_course_intro);
            tvLiveCoursePeopleNum = (TextView) itemView.findViewById(R.id.tv_live_course_people_num);
            tvLiveSubscribedTimeView = (TextView) itemView.findViewById(R.id.tv_live_subscribed_time_view);
            tvLiveSubscribed = (LinearLayout) itemView.findViewById(R.id.ll_live_subscribed_view);
            llLayoutSubscribedView = (LinearLayout) itemView.findViewById(R.id.ll_layout_subscribed_view);
            ivLiveSubscribedView = (ImageView) itemView.findViewById(R.id.iv_live_subscribed_view);
            crrl_round_shape_view = (CommonRoundRectLayout) itemView.findViewById(R.id.crrl_round_shape_view);
            sim_live_image_view = (ImageView) itemView.findViewById(R.id.sim_live_image_view);
            view_top = itemView.findViewById(R.id.view_top);
            view_center = itemView.findViewById(R.id.view_center);
            tv_purchase_time = itemView.findViewById(R.id.tv_purchase_time);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_paid_in = itemView.findViewById(R.id.tv_paid_in);

        }
    }

    /**
     * Holder for live series rows: image, title, package badge and the purchase footer.
     */
    public class SeriesIdentificationOfEachModule extends RecyclerView.ViewHolder {
        private SimpleDraweeView simSeriesImageView;
        private TextView tvSeriesTextTitle;
        private TextView tvSeriesNorBg;
        private TextView tv_purchase_time;
        private TextView tv_total_price;
        private TextView tv_discount;
        private TextView tv_paid_in;

        public SeriesIdentificationOfEachModule(View itemView) {
            super(itemView);
            simSeriesImageView = (SimpleDraweeView) itemView.findViewById(R.id.sim_series_image_view);
            tvSeriesTextTitle = (TextView) itemView.findViewById(R.id.tv_series_text_title);
            tvSeriesNorBg = (TextView) itemView.findViewById(R.id.tv_series_nor_bg);
            tv_purchase_time = itemView.findViewById(R.id.tv_purchase_time);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_paid_in = itemView.findViewById(R.id.tv_paid_in);
        }
    }

    /**
     * Holder for micro class video rows. The price, original price, badge, like icon and like area
     * are bound. The time and question views are looked up but not set by the video branch.
     */
    public class MicroclassIdentificationofEachModule extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_micro_class_home_good_class_item;
        TextView tv_micro_class_home_good_class_title;
        TextView tv_micro_class_home_good_class_intro;
        TextView tv_micro_class_home_good_class_money;
        TextView tv_micro_class_home_good_class_zan_num;
        TextView tv_micro_class_home_good_right_top_img;
        TextView tv_micro_class_home_good_original_price;
        TextView tv_micro_class_home_good_class_watch_amount;
        private ImageView iv_micro_class_home_good_class_zan;
        private ImageView iv_micro_class_home_good_original;
        private LinearLayout ll_micro_class_home_good_class_zan;
        private LinearLayout ll_item_zan_layout;
        TextView tv_time_view;
        TextView tv_time_pass_view;
        private ImageView tv_time_pass_view_img;
        private LinearLayout tv_time_question_view_img;
        private LinearLayout ll_zan_watch_layout;
        TextView tv_purchase_time;
        TextView tv_total_price;
        TextView tv_discount;
        TextView tv_paid_in;

        public MicroclassIdentificationofEachModule(View itemView) {
            super(itemView);
            iv_micro_class_home_good_class_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_good_class_item);
            tv_micro_class_home_good_class_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_title);
            tv_micro_class_home_good_class_intro = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_intro);
            tv_micro_class_home_good_class_money = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_money);
            tv_micro_class_home_good_class_zan_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_zan_num);
            tv_micro_class_home_good_right_top_img = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_right_top_img);
            tv_micro_class_home_good_original_price = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_original_price);
            tv_micro_class_home_good_class_watch_amount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_watch_amount);
            iv_micro_class_home_good_class_zan = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_good_class_zan);
            iv_micro_class_home_good_original = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_good_original);
            ll_micro_class_home_good_class_zan = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_home_good_class_zan);
            ll_item_zan_layout = (LinearLayout) itemView.findViewById(R.id.ll_item_zan_layout);
            tv_time_view = (TextView) itemView.findViewById(R.id.tv_time_view);
            tv_time_pass_view = (TextView) itemView.findViewById(R.id.tv_time_pass_view);
            tv_time_pass_view_img = (ImageView) itemView.findViewById(R.id.tv_time_pass_view_img);
            tv_time_question_view_img = (LinearLayout) itemView.findViewById(R.id.tv_time_question_view_img);
            ll_zan_watch_layout = (LinearLayout) itemView.findViewById(R.id.ll_zan_watch_layout);
            tv_purchase_time = itemView.findViewById(R.id.tv_purchase_time);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_paid_in = itemView.findViewById(R.id.tv_paid_in);
        }
    }

    /**
     * Holder for training series rows. The view named tl_image_parent is looked up but not set by
     * the binding branch.
     */
    public class SpecialIdentificationOfEachModule extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_micro_class_home_speical_img;
        TextView iv_micro_class_home_speical_class;
        TextView iv_micro_class_home_speical_watch_num;
        TextView iv_micro_class_home_speical_zan;
        TextView tv_speical_nor_bg;
        RelativeLayout tl_image_parent;
        TextView tv_train_title;
        TextView tv_purchase_time;
        TextView tv_total_price;
        TextView tv_discount;
        TextView tv_paid_in;

        public SpecialIdentificationOfEachModule(View itemView) {
            super(itemView);
            iv_micro_class_home_speical_img = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_speical_img);
            iv_micro_class_home_speical_class = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_class);
            iv_micro_class_home_speical_watch_num = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_watch_num);
            iv_micro_class_home_speical_zan = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_zan);
            tv_speical_nor_bg = (TextView) itemView.findViewById(R.id.tv_speical_nor_bg);
            tl_image_parent = (RelativeLayout) itemView.findViewById(R.id.tl_image_parent);
            tv_train_title = itemView.findViewById(R.id.tv_train_title);
            tv_purchase_time = itemView.findViewById(R.id.tv_purchase_time);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_paid_in = itemView.findViewById(R.id.tv_paid_in);
        }
    }

    /**
     * Holder for followed column rows. scroll_view is the tappable row area, and
     * tvColumnistHorIdngyueView is the subscribe toggle whose background follows isSubscription.
     */
    public class SubscribedIdentificationOfEachMoudle extends RecyclerView.ViewHolder {
        private SimpleDraweeView horSimImg;
        private TextView tvColumnistHorName;
        private TextView tvColumnistHorInfo;
        private TextView tvColumnistHorIdngyueView;
        private TextView tvColumnistNameIntro;
        private LinearLayout scroll_view;

        public SubscribedIdentificationOfEachMoudle(View itemView) {
            super(itemView);
            horSimImg = (SimpleDraweeView) itemView.findViewById(R.id.ver_sim_img);
            tvColumnistHorName = (TextView) itemView.findViewById(R.id.tv_columnist_ver_name);
            tvColumnistHorInfo = (TextView) itemView.findViewById(R.id.tv_columnist_ver_info);
            tvColumnistHorIdngyueView = (TextView) itemView.findViewById(R.id.tv_columnist_idngyue_view);
            tvColumnistNameIntro = (TextView) itemView.findViewById(R.id.tv_columnist_ver_name_intro);
            scroll_view = (LinearLayout) itemView.findViewById(R.id.scroll_view);
        }
    }

    /**
     * Holder for followed column post rows. The avatar is a circular image view loaded through the
     * image loader helper, while the post image is a drawee.
     */
    public class ProductIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        private CircleImageView ivAvator;
        private TextView txtAuthorName;
        private TextView txtAuthorDescribe;
        private TextView txtTechDynamicContent;
        private TechSubscribeButton tscSubscribe;
        private SimpleDraweeView ivTypeProduct;
        private TextView txtTypeProductContent;
        private TextView txtContentPublisher;
        private TextView txtContentPlayNumber;
        private TextView txtContentPublishTime;
        private TextView txtContentPublishSource;
        private LinearLayout llParentView;
        private View view_line_top;
        private LinearLayout llZanAndShare;

        public ProductIdenticficationOfEachModule(View itemView) {
            super(itemView);
            ivAvator = (CircleImageView) itemView.findViewById(R.id.iv_avator);
            txtAuthorName = (TextView) itemView.findViewById(R.id.txt_author_name);
            txtAuthorDescribe = (TextView) itemView.findViewById(R.id.txt_author_describe);
            txtTechDynamicContent = (TextView) itemView.findViewById(R.id.txt_tech_dynamic_content);
            tscSubscribe = (TechSubscribeButton) itemView.findViewById(R.id.tsc_subscribe);
            ivTypeProduct = (SimpleDraweeView) itemView.findViewById(R.id.iv_type_product);
            txtTypeProductContent = (TextView) itemView.findViewById(R.id.txt_type_product_content);
            txtContentPublisher = (TextView) itemView.findViewById(R.id.txt_content_publisher);
            txtContentPlayNumber = (TextView) itemView.findViewById(R.id.txt_content_play_number);
            txtContentPublishTime = (TextView) itemView.findViewById(R.id.txt_content_publish_time);
            txtContentPublishSource = (TextView) itemView.findViewById(R.id.txt_content_publish_source);
            llParentView = (LinearLayout) itemView.findViewById(R.id.ll_parent_view);
            view_line_top = itemView.findViewById(R.id.view_line_top);
            llZanAndShare = (LinearLayout) itemView.findViewById(R.id.ll_zan_and_share);
        }
    }

    /**
     * Holder for article rows, also used for unknown type codes. One top image view and a
     * three-image row are toggled by the cover count.
     */
    public class ConsultiongIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        private LinearLayout llThreeImage;
        private TextView couTitle;
        private TextView tauthor;
        private TextView watchNum;
        private TextView timeLong;
        private TextView typeName;
        private SimpleDraweeView imgTop;
        private SimpleDraweeView imgOne;
        private SimpleDraweeView imgTwo;
        private SimpleDraweeView imgThree;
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
            // The tappable article area is looked up by the id scroll_view, the same id name the
            // followed column holder uses for its row area.
            llConsultion = (LinearLayout) itemView.findViewById(R.id.scroll_view);
        }
    }

    /**
     * Holder for love medicine orders: product details, state and price labels, and the action
     * buttons that the status switch shows or hides.
     */
    public class AiYiEachModule extends RecyclerView.ViewHolder {
        private TextView tv_purchase_time;
        private TextView tv_purchase_state;
        private SimpleDraweeView iv_ai_yi_goods_img;
        private TextView tv_ai_yi_goods_title;
        private TextView tv_ai_yi_goods_intro;
        private TextView tv_ai_yi_goods_money;
        private TextView tv_ai_yi_goods_count;
        private TextView tv_total_price;
        private TextView tv_paid_in;

        private TextView tv_order;
        private TextView tv_refund;
        private TextView tv_logistics;
        private TextView tv_see_evaluate;// 查看评价
        private TextView tv_receiving; // 确认收货
        private TextView tv_evaluate; // 评价
        private TextView tv_payment; // 付款
        private LinearLayout ll_layout_bottom;
        private View view_bottom_line;
        private View view_center_view;
        private TextView tv_discount;
        private View tv_discount_v;


        public AiYiEachModule(View itemView) {
            super(itemView);
            tv_purchase_time = (TextView) itemView.findViewById(R.id.tv_purchase_time);
            tv_purchase_state = (TextView) itemView.findViewById(R.id.tv_purchase_state);
            iv_ai_yi_goods_img = (SimpleDraweeView) itemView.findViewById(R.id.iv_ai_yi_goods_img);
            tv_ai_yi_goods_title = (TextView) itemView.findViewById(R.id.tv_ai_yi_goods_title);
            tv_ai_yi_goods_intro = (TextView) itemView.findViewById(R.id.tv_ai_yi_goods_intro);
            tv_ai_yi_goods_money = (TextView) itemView.findViewById(R.id.tv_ai_yi_goods_money);
            tv_ai_yi_goods_count = (TextView) itemView.findViewById(R.id.tv_ai_yi_goods_count);
            tv_total_price = (TextView) itemView.findViewById(R.id.tv_total_price);
            tv_paid_in = (TextView) itemView.findViewById(R.id.tv_paid_in);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_refund = (TextView) itemView.findViewById(R.id.tv_refund);
            tv_logistics = (TextView) itemView.findViewById(R.id.tv_logistics);
            tv_see_evaluate = (TextView) itemView.findViewById(R.id.tv_see_evaluate);
            tv_receiving = (TextView) itemView.findViewById(R.id.tv_receiving);
            tv_evaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
            tv_payment = (TextView) itemView.findViewById(R.id.tv_payment);
            ll_layout_bottom = itemView.findViewById(R.id.ll_layout_bottom);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
            view_center_view = itemView.findViewById(R.id.view_center_view);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_discount_v = itemView.findViewById(R.id.tv_discount_v);
        }
    }

    /**
     * The single callback for all row types. The first three arguments carry different values per
     * type: order id, meeting id, type code, item id, file pairs, action keywords or "&&"-joined
     * payment data, as set at each call above. The last argument is always the bound row index.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(String content, String jumpType, String contentId, int position);
    }

}
