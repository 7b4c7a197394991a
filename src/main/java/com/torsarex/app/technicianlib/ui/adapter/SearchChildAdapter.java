/*
 * Shows the items of one content module, such as live or series courses, videos and topics,
 * columns, articles, meetings, journals, reports or products, as RecyclerView rows. The module is
 * chosen by the numeric typeFlag given to the constructor. onCreateViewHolder and onBindViewHolder
 * both switch on ModuleConstants.getByCode(typeFlag), and typeFlag is set only in the
 * constructors, so each holder is always cast back to the class the matching branch created. Row
 * taps go either to a TechnicianCallBackListener set by the host or straight to another screen.
 * Like, follow, subscribe and favourite taps change the shared row model at once, send a request,
 * and on success call setData to rebind every row from the changed model. Two pieces of state span
 * rows: payId with onEventPayResult, which toggles one row's purchase state after payment, and the
 * mHits/num pair that setViewNum uses to count quick like taps.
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
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.galtatec.common.coupon.view.CouponLabelView;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.help.IndustryHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.AnimatorUtil;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.AssociationEntranceView;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.common.view.like.KsgLikeView;
import com.galtatec.common.view.text_tag.TagTextView;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.config.ModuleConstants;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.commonlib.ui.widgets.IndustryPayFinishPopWindow;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.ui.widgets.common.ShadowLayout;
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
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.utils.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class SearchChildAdapter extends BaseAdapter<SearchDatasListBeanModel, RecyclerView.ViewHolder> {

    /**
     * Module code, parsed once from the constructor string. Both the holder choice and the bind
     * logic depend on it, so every row of one adapter uses the same holder class. It is also sent
     * as a decimal string, via typeFlag + "", as the first argument of every
     * TechnicianCallBackListener call and of the pay popup callback.
     */
    private int typeFlag;
    private PayCallBacklistener payCallBacklistener;
    /**
     * Receiver for row taps in most modules. It is read at tap time, not bind time, and every call
     * site checks it for null, so without a listener those taps do nothing. Journal book rows,
     * report rows, product-type rows and the column-product avatar do not use it; they open their
     * screens directly.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * onEventPayResult treats "-1" as "no payment pending" and returns at once for it. It writes
     * "-1" back after handling a result, so a second event cannot toggle the same row again.
     */
    private String payId = "-1";//默认值为-1为初始状态

    /**
     * Name of the screen hosting the list. It is compared with "association", "search" and
     * "search2" to decide the first-row divider and the association badge, and with "association"
     * alone to pick the live subscribe icon pair. The empty default matches none of them, so both
     * extras stay off. It must not be null, because several checks call entrance.equals directly.
     */
    private String entrance = "";
    /**
     * Only the value 1 has an effect, and only in LOVE_MEDICINE rows with card pricing. There it
     * moves the struck price into the second original-price view, shows the card discount next to
     * the card price, swaps the buy background and hides both buy labels. The default 0 keeps the
     * plain card layout.
     */
    private int aiYiViewType = 0;
    /**
     * Length of the current like-tap streak. It is one counter for the whole adapter, not one per
     * item, so quick taps on two different rows continue the same count.
     */
    private int num = 0;
    /**
     * Times of the last three like taps, oldest first; setViewNum shifts the array left and writes
     * the newest at the end. The starting values 1, 2 and 3 are far below any real uptime. For the
     * first tap, index 1 holds 3, which counts as old whenever the device has been up longer than
     * about two seconds.
     */
    private long[] mHits = {1L, 2L, 3L};

    /**
     * typeFlag must be a plain decimal integer string. Integer.parseInt throws
     * NumberFormatException for "" or null, so such an adapter cannot be built. entrance keeps ""
     * and aiYiViewType keeps 0, which turns off dividers, association badges and the alternate
     * product price layout.
     */
    public SearchChildAdapter(Context context, List<SearchDatasListBeanModel> list, String typeFlag) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    /**
     * Same as the three-argument form, but it also stores the hosting screen name that decides
     * dividers and association badges. Pass "" rather than null when there is none, because the
     * bind code calls entrance.equals without a null guard in its second operand.
     */
    public SearchChildAdapter(Context context, List<SearchDatasListBeanModel> list, String typeFlag, String entrance) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.entrance = entrance;
    }

    /**
     * Full form: also sets aiYiViewType, which only LOVE_MEDICINE rows read, and only for items
     * that qualify for card pricing.
     */
    public SearchChildAdapter(Context context, List<SearchDatasListBeanModel> list, String typeFlag, String entrance, int aiYiViewType) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.entrance = entrance;
        this.aiYiViewType = aiYiViewType;
    }

    /**
     * Replaces the tap receiver. Rows that are already bound read this field when tapped, not when
     * bound, so the new listener takes effect for them too without a rebind.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public void setPayCallBacklistener(PayCallBacklistener payCallBacklistener) {
        this.payCallBacklistener = payCallBacklistener;
    }

    /**
     * The viewType argument is ignored; the holder class comes from typeFlag alone, so one adapter
     * never mixes layouts. Video, topic, meeting, the three journal kinds and report layouts get
     * their horizontal padding from code; the other layouts keep their XML padding.
     * E_JOURNAL_ARTICLE and E_JOURNAL_BOOK_SPECIAL inflate the same layout into the same holder
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (ModuleConstants.getByCode(typeFlag)) {

            // Series courses use the home series card layout as inflated, with no padding change.
            case LIVE_SERIAL:
                holder = new SeriesIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_series, parent, false));
                break;
            // Single live courses reuse the live-stream list layout; its view ids are looked up
            // through that library's R class in the holder.
            case LIVE:
                holder = new LiveIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_live_course_list, parent, false));
                break;
            case VIDEO:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_home_good_class, parent, false);
                // setPadding replaces whatever padding the layout file declared. Left and right
                // become DensityUtils.dip2px(mContext, 10) pixels, and top and bottom are set to
                // zero.
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new MicroclassIdentificationofEachModule(view);
                break;
            case VIDEO_TRANIED:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_home_speical, parent, false);
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new SpecialIdentificationOfEachModule(view);
                break;
            // Expert columns use the horizontal columnist layout; this branch adds no padding and
            // the bind draws no divider or association badge.
            case SUBSCRIBE:
                holder = new SubscribedIdentificationOfEachMoudle(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_columnist_hor_data, parent, false));
                break;
            // Column products reuse the author-dynamic product layout; the bind hides the parts of
            // it that belong to dynamics, such as the text body, subscribe button and like/share
            // bar.
            case SUBSCRIBE_SHOPWINDOW:
                holder = new ProductIdenticficationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_product_type_layout, parent, false));
                break;
            case ARTICLE:
                holder = new ConsultiongIdenticficationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_consultion, parent, false));
                break;
            case MEETING:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_meeting_view, parent, false);
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new MeetingIdentificationOfEachModule(view);
                break;
            case E_JOURNAL_ARTICLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_joural_artcle_speical_view, parent, false);
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new ArtcleIdenticficationOfEachModule(view);
                break;
            // Shares the article layout and holder with E_JOURNAL_ARTICLE. The bind tells the two
            // apart only through typeFlag: this module shows the editor block and a title prefix,
            // while the article module hides the editor block.
            case E_JOURNAL_BOOK_SPECIAL:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_joural_artcle_speical_view, parent, false);
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new ArtcleIdenticficationOfEachModule(view);
                break;
            case E_JOURNAL_BOOK:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_journal_view, parent, false);
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new JournalIdenticficationOfEachModule(view);
                break;
            case HYSJ_REPORT:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_industry_view, parent, false);
                view.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
                holder = new IndustryIdenticficationOfEachModule(view);
                break;
            case LOVE_MEDICINE:
                holder = new LoveMedicineOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_love_medicine_view, parent, false));
                break;
            // Any other code still gets a holder, so RecyclerView always has a view to lay out.
            // onBindViewHolder has no default branch, though, so such rows stay exactly as
            // inflated.
            default:
                holder = new ConsultiongIdenticficationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_consultion, parent, false));
                break;
        }
        // Every branch, default included, assigns holder, so this never returns null.
        return holder;
    }

    /**
     * Swaps in a list and redraws every row. The network callbacks below pass the adapter's own
     * list back in, so there it only forces a full rebind after local flags were already changed.
     */
    public void setData(List<SearchDatasListBeanModel> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Each branch casts viewHolder to the class created by the matching branch of
     * onCreateViewHolder. Click listeners capture the final position and call
     * getList().get(position) when tapped, so they act on whatever item sits at that index at that
     * moment. Listeners are set anew on each bind and replace those of the recycled view. Several
     * branches return early, which skips everything after that point in the branch, listeners
     * included.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (ModuleConstants.getByCode(typeFlag)) {
            case LIVE_SERIAL:
                // Because && binds tighter than ||, this reads as (non-empty and "association") or
                // "search". The first-row divider is handled only for those two screens: visible
                // at position 0 and gone on every other row. For any other entrance the divider
                // keeps whatever state the layout or an earlier bind left.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((SeriesIdentificationOfEachModule) viewHolder).view_series_line.setVisibility(View.VISIBLE);
                    } else {
                        ((SeriesIdentificationOfEachModule) viewHolder).view_series_line.setVisibility(View.GONE);
                    }
                }
                // Adds "search2" to the screens that may show the association badge. A row with an
                // association id gets the badge in style 2, built from the icon, name and id. A
                // row without an id, or a row on any other screen, has it hidden, so recycled rows
                // never keep a stale badge.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search") || entrance.equals("search2")) {
                    if (TextUtils.isEmpty(getList().get(position).getAssociationId())) {
                        ((SeriesIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                    } else {
                        ((SeriesIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.VISIBLE);
                        ((SeriesIdentificationOfEachModule) viewHolder).association_identity_entrance.setViewStyle(2, getList().get(position).getAssociationIcon(), getList().get(position).getAssociationName(), getList().get(position).getAssociationId());
                    }
                } else {
                    ((SeriesIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                }
                // ImageLoader fills the cover drawee from getImage. The title goes through
                // StringUtils.fontHighLight, as every searchable title in this adapter does.
                ImageLoader.loadImage(((SeriesIdentificationOfEachModule) viewHolder).simSeriesImageView, getList().get(position).getImage());
                ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesTextTitle.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                // packageSale "0" hides the package tag and any other non-empty value shows it. An
                // empty value leaves the tag as the layout or a previous bind left it.
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    if (getList().get(position).getPackageSale().equals("0")) {
                        ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesNorBg.setVisibility(View.GONE);
                    } else {
                        ((SeriesIdentificationOfEachModule) viewHolder).tvSeriesNorBg.setVisibility(View.VISIBLE);
                    }
                }
                ((SeriesIdentificationOfEachModule) viewHolder).llSeriesParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Series rows send an empty extra; the receiver gets the module code, the
                        // series id and the row index read at tap time.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }

                    }
                });

                break;
            case LIVE:
                // Same divider rule as the series branch, applied here to the live course line.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((LiveIdentificationOfEachModule) viewHolder).view_course_line.setVisibility(View.VISIBLE);
                    } else {
                        ((LiveIdentificationOfEachModule) viewHolder).view_course_line.setVisibility(View.GONE);
                    }
                }
                // Live rows draw the association badge in style 1; series, topic and meeting rows
                // use style 2.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search") || entrance.equals("search2")) {
                    if (TextUtils.isEmpty(getList().get(position).getAssociationId())) {
                        ((LiveIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                    } else {
                        ((LiveIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.VISIBLE);
                        ((LiveIdentificationOfEachModule) viewHolder).association_identity_entrance.setViewStyle(1, getList().get(position).getAssociationIcon(), getList().get(position).getAssociationName(), getList().get(position).getAssociationId());
                    }
                } else {
                    ((LiveIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                }

                // A row without an id hides the whole subscribe block and skips all the text
                // binding below. The two click listeners after this if-else are still set for it.
                if (!TextUtils.isEmpty(getList().get(position).getId())) {
                    ((LiveIdentificationOfEachModule) viewHolder).llLayoutSubscribedView.setVisibility(View.VISIBLE);

                    // Both texts wrap the same watchNum in red font tags for Html.fromHtml.
                    // peopleNum puts the label before the number and is used for not-started and
                    // live courses; playbackNum puts the number first and is used for ended and
                    // replay courses. With watchNum 120, peopleNum renders the label followed by a
                    // red 120.
                    String peopleNum = "围观人次<font color='#F10215'>" + getList().get(position).getWatchNum() + "</font>";
                    String playbackNum = "<font color='#F10215'>" + getList().get(position).getWatchNum() + "</font>人次观看";
                    ((LiveIdentificationOfEachModule) viewHolder).crrl_round_shape_view.setVisibility(View.VISIBLE);
                    ((LiveIdentificationOfEachModule) viewHolder).ivLiveCourseImg.setVisibility(View.GONE);
                    // The round container and the Glide-loaded head image are shown; the drawee
                    // ivLiveCourseImg, which the layout also has, is hidden.
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadImage(), ((LiveIdentificationOfEachModule) viewHolder).sim_live_image_view);
                    // With no status, the return leaves onBindViewHolder itself. This row then
                    // gets no badge, title, lecturer, start time, subscribe icon or click
                    // listeners in this bind, and its views keep whatever a previous item set.
                    if (TextUtils.isEmpty(getList().get(position).getStatus())) {
                        return;
                    }
                    // Status picks the corner badge drawable, whether the subscribe strip
                    // tvLiveSubscribed shows, and which count text appears. Only "0" keeps the
                    // strip visible; "1" and "2" share the live badge.
                    switch (getList().get(position).getStatus()) {

                        case "0":
                            //未开播
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveSubscribed.setVisibility(View.VISIBLE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_notice);
                            // A non-empty redirect URL replaces the viewer count with fixed red
                            // text. Statuses "3" and "4" show playbackNum without checking the
                            // redirect URL.
                            if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveCoursePeopleNum.setText(Html.fromHtml(peopleNum));
                            } else {
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveCoursePeopleNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
                            }
                            break;
                        case "1":
                        case "2":
                            //直播中
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveSubscribed.setVisibility(View.GONE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_liveing);
                            if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveCoursePeopleNum.setText(Html.fromHtml(peopleNum));
                            } else {
                                ((LiveIdentificationOfEachModule) viewHolder).tvLiveCoursePeopleNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
                            }
                            break;
                        case "3":
                            //已结束
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveSubscribed.setVisibility(View.GONE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_over);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCoursePeopleNum.setText(Html.fromHtml(playbackNum));
                            break;
                        case "4":
                            //回放
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveSubscribed.setVisibility(View.GONE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setBackgroundResource(com.torsarex.app.livestreamlib.R.drawable.live_course_right_top_img_playback);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCoursePeopleNum.setText(Html.fromHtml(playbackNum));
                            break;
                        // Unknown statuses hide the badge with INVISIBLE, which keeps its space,
                        // and leave the count text from any earlier bind untouched.
                        default:
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveSubscribed.setVisibility(View.GONE);
                            ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseRightTopImg.setVisibility(View.INVISIBLE);
                            break;
                    }


                    SpannableString ss = new SpannableString("  " + getList().get(position).getName());

                    // drawable only records whether a pay-type "0" row needs a leading icon. The
                    // icon that is actually drawn is created inside the ImageGetter below; this
                    // object is used only for the null check.
                    Drawable drawable = null;
                    if ("0".equals(getList().get(position).getPayType())) {
                        drawable = mContext.getResources().getDrawable(R.drawable.search_live_fire);
                    }
                    ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseTitle.setGravity(Gravity.START | Gravity.TOP);
                    // The img tag is only a hook. Html.fromHtml calls getDrawable once for it and
                    // places the returned drawable before the highlighted name, since a plain
                    // TextView cannot mix a resource image into HTML text otherwise.
                    if (drawable != null) {
                        //Html里头不支持直接显示 HTML 嵌套 和 图片,加一个imgGetter 也是可以实现的
                        ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseTitle.setText(Html.fromHtml("<img src=   /> " + StringUtils.fontHighLights(getList().get(position).getName()), new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // The icon variant depends on the name's length after
                                // fontHighLightDelete removes the markup: more than 8 characters
                                // picks search_live_fire, and 8 or fewer picks
                                // search_live_fire_line.
                                Drawable drawable = StringUtils.fontHighLightDelete(getList().get(position).getName()).length() > 8 ? mContext.getResources().getDrawable(R.drawable.search_live_fire) : mContext.getResources().getDrawable(R.drawable.search_live_fire_line);
                                // Bounds are two thirds of the intrinsic size, with the division
                                // done first. A 48 by 30 px drawable becomes (48/3)*2 = 32 by
                                // (30/3)*2 = 20. Without setBounds the drawable would have zero
                                // size in the text.
                                drawable.setBounds(0, 0, (drawable.getIntrinsicWidth() / 3) * 2, (drawable.getIntrinsicHeight() / 3) * 2);
                                return drawable;
                            }
                        }, null));
                    } else {
                        //单纯显示
                        ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseTitle.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                    }
                    // Lecturer line: a grey label plus the highlighted name, rendered as HTML. An
                    // empty lecturer sets "" so a recycled row does not keep the previous teacher.
                    if (TextUtils.isEmpty(getList().get(position).getLecturer())) {
                        ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseIntro.setText("");
                    } else {
                        String cn = "<font color='#999999'>讲师：</font>" + StringUtils.fontHighLights(getList().get(position).getLecturer());
                        ((LiveIdentificationOfEachModule) viewHolder).tvLiveCourseIntro.setText(Html.fromHtml(cn));
                    }
                    ((LiveIdentificationOfEachModule) viewHolder).tvLiveSubscribedTimeView.setText(getList().get(position).getLiveStartTime());
                    // The subscribe icon is resized in code to 69 by 28 dp with 13 dp right
                    // padding. This overrides the size in the shared live layout on every bind.
                    ViewGroup.LayoutParams layoutParams = ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(mContext, 69f);
                    layoutParams.height = DensityUtils.dip2px(mContext, 28f);
                    ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setLayoutParams(layoutParams);
                    ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setPadding(0, 0, DensityUtils.dip2px(mContext, 13f), 0);
                    // Only the association screen uses the live_subscribed icon pair; every other
                    // screen uses the tech_live_dingyue pair. In both pairs isSubscription "0"
                    // picks the first drawable named in the code. getIsSubscription must not be
                    // null here, because equals is called on it.
                    if (!TextUtils.isEmpty(entrance) && entrance.equals("association")) {
                        if (getList().get(position).getIsSubscription().equals("0")) {
                            ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setImageResource(R.drawable.live_subscribed_select);
                        } else {
                            ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setImageResource(R.drawable.live_subscribed_nor);
                        }
                    } else {
                        if (getList().get(position).getIsSubscription().equals("0")) {
                            ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setImageResource(R.drawable.tech_live_dingyue_add2);
                        } else {
                            ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setImageResource(R.drawable.tech_live_dingyue_sure2);
                        }
                    }
                } else {
                    ((LiveIdentificationOfEachModule) viewHolder).llLayoutSubscribedView.setVisibility(View.GONE);
                }
                ((LiveIdentificationOfEachModule) viewHolder).ivLiveSubscribedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Subscribing needs a logged-in user. Without one, the tap opens the login
                        // screen, shows a short toast and changes no state.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The request carries the state from before the tap, after
                        // addOrDeleteSubscription maps "true"/"false" to "1"/"0", together with
                        // the subscription type code 91601 passed unchanged. Its success callback
                        // rebinds the whole list.
                        addOrDeleteSubscription(getList().get(position).getId(), "91601", getList().get(position).getIsSubscription());
                        String tip;
                        // The prompt is also chosen from the old state. "0" means this tap
                        // subscribes, so the live-stream lib listener shows its reminder dialog;
                        // any other value means it unsubscribes, and a CustomToast message is
                        // shown.
                        if (getList().get(position).getIsSubscription().equals("0")) {
                            tip = "直播开始前1小时，将会通过示例App给您推送提醒。";
                            LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext, tip);
                        } else {
                            tip = "已取消订阅";
                            new CustomToast(mContext).showMessage(tip, 1000);
                        }
                        // The flag is flipped locally without waiting for the server: "0" becomes
                        // "1" and anything else becomes "0". The icon changes only when a later
                        // setData rebinds the row, which happens after the request succeeds.
                        getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("0") ? "1" : "0");
                    }
                });
                ((LiveIdentificationOfEachModule) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A whole-row tap sends the module code, course id, an empty extra and the
                        // position.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                break;
            case VIDEO:
                // First-row divider for video rows, using the same screen rule as the other
                // branches.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((MicroclassIdentificationofEachModule) viewHolder).view_course_good_line.setVisibility(View.VISIBLE);
                    } else {
                        ((MicroclassIdentificationofEachModule) viewHolder).view_course_good_line.setVisibility(View.GONE);
                    }
                }
                // Video rows draw the association badge in style 1 when an association id is
                // present.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search") || entrance.equals("search2")) {
                    if (TextUtils.isEmpty(getList().get(position).getAssociationId())) {
                        ((MicroclassIdentificationofEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                    } else {
                        ((MicroclassIdentificationofEachModule) viewHolder).association_identity_entrance.setVisibility(View.VISIBLE);
                        ((MicroclassIdentificationofEachModule) viewHolder).association_identity_entrance.setViewStyle(1, getList().get(position).getAssociationIcon(), getList().get(position).getAssociationName(), getList().get(position).getAssociationId());
                    }
                } else {
                    ((MicroclassIdentificationofEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                }
                // A video without a cover hides the entire row and returns before any text or
                // listener is bound.
                if (TextUtils.isEmpty(getList().get(position).getImage())) {
                    ((MicroclassIdentificationofEachModule) viewHolder).itemView.setVisibility(View.GONE);
                    return;
                }
                ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_class_item.setImageURI(getList().get(position).getImage());
                ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_title.setText(StringUtils.fontHighLight(getList().get(position).getTitle()));

                ((MicroclassIdentificationofEachModule) viewHolder).ll_time_layout.setVisibility(View.GONE);

                ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_intro.setText(StringUtils.fontHighLight(!TextUtils.isEmpty(getList().get(position).getLecturer()) ? "讲师：" + getList().get(position).getLecturer() : ""));
                ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_zan_num.setText(CommonStringUtils.formatWNum(getList().get(position).getAmount()));
                // Price display. An empty isDiscount shows androidPay alone. "0" shows androidPay
                // with strike-through removed and hides the original price and the badge. "1" lets
                // authorityType decide. Any other value changes none of the price views.
                if (!TextUtils.isEmpty(getList().get(position).getIsDiscount())) {
                    if (getList().get(position).getIsDiscount().equals("0")) {
                        ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                        ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                        ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                        ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.GONE);
                    } else {
                        if (getList().get(position).getIsDiscount().equals("1")) {
                            // authorityType picks the badge image. "0" shows the price with a
                            // badge but no original price. "1" to "4" add the struck original
                            // price beside androidPay. "5" to "7" put the struck original price in
                            // the main money view and hide the separate one. Values not listed
                            // leave the views from the last bind.
                            switch (getList().get(position).getAuthorityType()) {
                                // This case shows the discounted price and a badge but no struck
                                // original price.
                                case "0":
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.micro_class_zhikou);
                                    break;
                                // Same layout as "1", "2" and "3": androidPay plain, the original
                                // price visible and struck; the four cases differ only in the
                                // badge drawable.
                                case "4":

                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_two_fire);
                                    break;
                                case "3":

                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_five_fire);
                                    break;
                                case "2":

                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_secen_fire);
                                    break;
                                case "1":

                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_nine_fire);
                                    break;
                                // Here the main money view holds the original price with
                                // strike-through, so androidPay is not shown at all; "6" and "7"
                                // do the same with other badges.
                                case "5":

                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_boss_fire);
                                    break;
                                case "6":

                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_jingli_fire);
                                    break;
                                case "7":
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setPaintFlags(((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_yuangong_fire);
                                    break;

                            }
                        }
                    }
                } else {
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                }
                // isZan "0" means not liked and shows the outline icon; any other value shows the
                // filled one. The value must not be null, because equals is called on it.
                if (getList().get(position).getIsZan().equals("0")) {
                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                } else {
                    ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                }
                // A non-empty corner mark is shown as text in the top-right view; an empty one
                // hides it.
                if (TextUtils.isEmpty(getList().get(position).getCornerMark())) {
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_right_top_img.setVisibility(View.GONE);
                } else {
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_right_top_img.setVisibility(View.VISIBLE);
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_right_top_img.setText(getList().get(position).getCornerMark());

                }
                // Play count with its suffix; an empty watchAmount hides the view instead of
                // showing a bare suffix.
                if (TextUtils.isEmpty(getList().get(position).getWatchAmount())) {
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_watch_amount.setVisibility(View.GONE);
                } else {
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_watch_amount.setVisibility(View.VISIBLE);
                    ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_watch_amount.setText(getList().get(position).getWatchAmount() + "次播放");
                }
                ((MicroclassIdentificationofEachModule) viewHolder).ll_micro_class_home_good_class_zan.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press removes a like. Every path returns true, which consumes the
                        // press so the plain click listener on the same view does not fire as
                        // well.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        // There is nothing to undo when isZan is already "0", so the press is
                        // consumed and nothing else happens.
                        if (getList().get(position).getIsZan().equals("0")) {
                            return true;
                        }
                        // Sends flag 0 for the wktVideo target. When the callback runs, it stores
                        // the count it receives in the model and shows it through formatWNum.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(getList().get(position).getId(), "wktVideo", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int id, String text, int number, String data, boolean isCheck, Object object) {
                                getList().get(position).setAmount(number + "");
                                ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_zan_num.setText(CommonStringUtils.formatWNum(number + ""));
                            }
                        });
                        ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                        // The icon and flag change right away, before the request answers, so the
                        // row reads as not liked even while the call is in flight.
                        getList().get(position).setIsZan("0");
                        Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                ((MicroclassIdentificationofEachModule) viewHolder).ll_micro_class_home_good_class_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking needs a logged-in user; without one, the tap opens login and
                        // toasts, and the count is left alone.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((MicroclassIdentificationofEachModule) viewHolder).item_like.addFavor(setViewNum());
                        // The count must be a plain integer for Integer.parseInt: "12" becomes
                        // "13", and a value that is not a number throws NumberFormatException. The
                        // new count is shown as a raw number here, not through formatWNum.
                        getList().get(position).setAmount(Integer.parseInt(getList().get(position).getAmount()) + 1 + "");
                        ((MicroclassIdentificationofEachModule) viewHolder).tv_micro_class_home_good_class_zan_num.setText(getList().get(position).getAmount());
                        // No callback is passed, so on a like the server's count is not read back;
                        // the local +1 stands.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(getList().get(position).getId(), "wktVideo", 1, null);
                        getList().get(position).setIsZan("1");
                        ((MicroclassIdentificationofEachModule) viewHolder).iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                    }
                });
                ((MicroclassIdentificationofEachModule) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            //有审核状态时，只有审核通过的可以进入详情
                            if (!TextUtils.isEmpty(getList().get(position).getStatus())) {
                                // Statuses "0" and "2" only show the toast. "1" opens the item
                                // through the callback. Any other non-empty status does nothing,
                                // and an empty status skips the check and opens the item directly.
                                switch (getList().get(position).getStatus()) {
                                    case "0":
                                    case "2":
                                        new CustomToast(mContext).showMessage("只有审核通过状态下才能进行详情哟", 1000);
                                        break;
                                    case "1":
                                        technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                                        break;
                                }
                            } else {
                                technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                            }
                        }
                    }
                });
                break;
            case VIDEO_TRANIED:
                // First-row divider for topic rows, using the same screen rule.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((SpecialIdentificationOfEachModule) viewHolder).view_speical_line.setVisibility(View.VISIBLE);
                    } else {
                        ((SpecialIdentificationOfEachModule) viewHolder).view_speical_line.setVisibility(View.GONE);
                    }
                }
                // Topic rows draw the association badge in style 2 when an association id exists.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search") || entrance.equals("search2")) {
                    if (TextUtils.isEmpty(getList().get(position).getAssociationId())) {
                        ((SpecialIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                    } else {
                        ((SpecialIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.VISIBLE);
                        ((SpecialIdentificationOfEachModule) viewHolder).association_identity_entrance.setViewStyle(2, getList().get(position).getAssociationIcon(), getList().get(position).getAssociationName(), getList().get(position).getAssociationId());
                    }
                } else {
                    ((SpecialIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                }
                ((SpecialIdentificationOfEachModule) viewHolder).iv_micro_class_home_speical_img.setImageURI(getList().get(position).getImage());
                // Each total is rendered through Html.fromHtml with the number in red: totalWatch
                // 300 gives the label, a red 300, then the unit. The video count and like count
                // below follow the same pattern.
                String num = "累计播放<font color='#F11F1F'>" + getList().get(position).getTotalWatch() + "</font>次";
                ((SpecialIdentificationOfEachModule) viewHolder).iv_micro_class_home_speical_watch_num.setText(Html.fromHtml(num));
                String class_num = "共<font color='#F11F1F'>" + getList().get(position).getVideoNum() + "</font>个课程";
                ((SpecialIdentificationOfEachModule) viewHolder).iv_micro_class_home_speical_class.setText(Html.fromHtml(class_num));
                String zan_num = "点赞<font color='#F11F1F'>" + getList().get(position).getZanAmount() + "</font>次";
                ((SpecialIdentificationOfEachModule) viewHolder).iv_micro_class_home_speical_zan.setText(Html.fromHtml(zan_num));
                // Package tag rule as for series: "0" hides it, any other non-empty value shows
                // it, and an empty value leaves it as it was.
                if (!TextUtils.isEmpty(getList().get(position).getPackageSale())) {
                    if (getList().get(position).getPackageSale().equals("0")) {
                        ((SpecialIdentificationOfEachModule) viewHolder).tv_speical_nor_bg.setVisibility(View.GONE);
                    } else {
                        ((SpecialIdentificationOfEachModule) viewHolder).tv_speical_nor_bg.setVisibility(View.VISIBLE);
                    }
                }
                ((SpecialIdentificationOfEachModule) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            // The removal check runs only when both online and deleted are
                            // non-empty; if either is missing, the tap goes straight to the
                            // callback.
                            if (!TextUtils.isEmpty(getList().get(position).getOnline()) && !TextUtils.isEmpty(getList().get(position).getDeleted())) {
                                //当onlne==0||deleted==1  !=说明该专题已删除或下架!=，显示删除弹框
                                if (getList().get(position).getOnline().equals("0") || getList().get(position).getDeleted().equals("1")) {


                                    // The notice is an HTML dialog titled and worded in code. Both
                                    // listeners passed to it only dismiss it, and the following
                                    // return keeps the tap from reaching the callback.
                                    UnifiedAlertDialog.showHtmlDialog(mContext, "友情提示", "本专题已下架或删除，如有疑问请联系示例运营人员，电话<a href='13000000000' textColor='#003700'>13000000000</a>。给您带来的不便，敬请谅解。",
                                            0, "", "", "知道了", false, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });


                                    return;
                                }
                            }

                            if (technicianCallBackListener != null) {
                                technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                            }
                        }
                    }
                });

                break;
            case SUBSCRIBE:
                // Expert column row: ImageLoader fills the avatar, and the nickname and column
                // name are highlighted. This branch draws no divider or association badge,
                // whatever the entrance.
                ImageLoader.loadImage(((SubscribedIdentificationOfEachMoudle) viewHolder).horSimImg, getList().get(position).getImageUrl());

                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorName.setText(StringUtils.fontHighLight(getList().get(position).getSubscribeNickname()));
                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorInfo.setText(StringUtils.fontHighLight(getList().get(position).getSubscribeName()));
                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistNameIntro.setText(getList().get(position).getSubscribeTypeName().length() > 6 ? getList().get(position).getSubscribeTypeName().substring(0, 6) + "..." : getList().get(position).getSubscribeTypeName());
                // An activityType above 0 shows both pendant images over the avatar and the
                // divider line, and starts the enlarge animation on the avatar block. Otherwise
                // both pendants become INVISIBLE, the line goes, and any running animation on the
                // block is cancelled, so a recycled row stops animating.
                if (getList().get(position).getActivityType() > 0) {
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header.setVisibility(View.VISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header_aux.setVisibility(View.VISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).line_hor_columnist.setVisibility(View.VISIBLE);
                    // getHeadsPendantGifV3 goes into iv_pendant_header and getHeadsPendantV3 into
                    // iv_pendant_header_aux, both loaded through Glide.
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantGifV3(), ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header);
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantV3(), ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header_aux);
                    AnimatorUtil.startEnlargeHeart(((SubscribedIdentificationOfEachMoudle) viewHolder).rl_author_rl);
                } else {
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header.setVisibility(View.INVISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).iv_pendant_header_aux.setVisibility(View.INVISIBLE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).line_hor_columnist.setVisibility(View.GONE);
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).rl_author_rl.animate().cancel();
                }
                // The follow button background comes from isSubscription: "0" shows the add image,
                // and anything else shows the confirmed one.
                if (getList().get(position).getIsSubscription().equals("0")) {
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_add);
                } else {
                    ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorIdngyueView.setBackgroundResource(R.drawable.tech_live_dingyue_sure);
                }
                ((SubscribedIdentificationOfEachMoudle) viewHolder).scroll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row body sends the module code, column id, empty extra and
                        // position.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                ((SubscribedIdentificationOfEachMoudle) viewHolder).tvColumnistHorIdngyueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast is built before the login check so both the login prompt and
                        // the result message can use it.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        //判断关注状态
                        doSubscribe(getList().get(position).getId(), getList().get(position).getIsSubscription());
                        // Flips the opposite way round from the live branch: "1" becomes "0" and
                        // any other value becomes "1". An unexpected stored value is therefore
                        // treated as not followed, so the tap follows.
                        getList().get(position).setIsSubscription(getList().get(position).getIsSubscription().equals("1") ? "0" : "1");
                        // The message is chosen from the new value, so "1" here means this tap
                        // followed. The button background updates when doSubscribe's success
                        // rebinds the list.
                        toast.showMessage(getList().get(position).getIsSubscription().equals("1") ? "关注成功" : "已取消关注", 0);
                    }
                });
                break;
            case SUBSCRIBE_SHOPWINDOW:
                // Column product row: Glide draws a round avatar with two placeholder drawables.
                // The pendants and animation follow activityType as in SUBSCRIBE, but they are
                // hidden with GONE here rather than INVISIBLE.
                GlideUtils.loadCircleImage(mContext, getList().get(position).getSubscribeImage(), ((ProductIdenticficationOfEachModule) viewHolder).ivAvator, R.drawable.people_img, R.drawable.people_img_f);
                if (getList().get(position).getActivityType() > 0) {
                    ((ProductIdenticficationOfEachModule) viewHolder).iv_pendant_header.setVisibility(View.VISIBLE);
                    ((ProductIdenticficationOfEachModule) viewHolder).iv_pendant_header_aux.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantGifV3(), ((ProductIdenticficationOfEachModule) viewHolder).iv_pendant_header);
                    GlideUtil.loadImage(mContext, getList().get(position).getHeadsPendantV3(), ((ProductIdenticficationOfEachModule) viewHolder).iv_pendant_header_aux);
                    AnimatorUtil.startEnlargeHeart(((ProductIdenticficationOfEachModule) viewHolder).rl_author_rl);
                } else {
                    ((ProductIdenticficationOfEachModule) viewHolder).iv_pendant_header.setVisibility(View.GONE);
                    ((ProductIdenticficationOfEachModule) viewHolder).iv_pendant_header_aux.setVisibility(View.GONE);
                    ((ProductIdenticficationOfEachModule) viewHolder).rl_author_rl.animate().cancel();
                }
                ((ProductIdenticficationOfEachModule) viewHolder).txtAuthorName.setText(getList().get(position).getSubscribeNickname());
                ((ProductIdenticficationOfEachModule) viewHolder).txtAuthorDescribe.setText(getList().get(position).getSubscribeName());
                ((ProductIdenticficationOfEachModule) viewHolder).txtTechDynamicContent.setVisibility(View.GONE);
                ((ProductIdenticficationOfEachModule) viewHolder).tscSubscribe.setVisibility(View.GONE);

                // The dynamic text, subscribe button, like/share bar and top line of the shared
                // layout are hidden. The content block shows the cover, highlighted title,
                // publisher, read count, time and a fixed source label.
                ImageLoader.loadImage(((ProductIdenticficationOfEachModule) viewHolder).ivTypeProduct, getList().get(position).getImage());
                ((ProductIdenticficationOfEachModule) viewHolder).txtTypeProductContent.setText(StringUtils.fontHighLight(getList().get(position).getTitle()));
                ((ProductIdenticficationOfEachModule) viewHolder).txtContentPublisher.setText(getList().get(position).getSubscribeNickname());
                ((ProductIdenticficationOfEachModule) viewHolder).txtContentPlayNumber.setText(getList().get(position).getHits() + "阅读");
                ((ProductIdenticficationOfEachModule) viewHolder).txtContentPublishTime.setText(getList().get(position).getTime());
                ((ProductIdenticficationOfEachModule) viewHolder).txtContentPublishSource.setVisibility(View.VISIBLE);
                ((ProductIdenticficationOfEachModule) viewHolder).txtContentPublishSource.setText("专栏");
                ((ProductIdenticficationOfEachModule) viewHolder).llZanAndShare.setVisibility(View.GONE);
                ((ProductIdenticficationOfEachModule) viewHolder).view_line_top.setVisibility(View.GONE);
                ((ProductIdenticficationOfEachModule) viewHolder).ivAvator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An avatar tap opens the author's home page with subscribeId, not the
                        // item id that the body tap sends, and it does not go through the
                        // callback.
                        TechPersonalHomePageActivity.actionStart(mContext, getList().get(position).getSubscribeId());
                    }
                });
                ((ProductIdenticficationOfEachModule) viewHolder).llParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A body tap forwards the product item id with an empty extra.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                break;
            case ARTICLE:
                // First-row divider for article rows.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).view_consultion_line.setVisibility(View.VISIBLE);
                    } else {
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).view_consultion_line.setVisibility(View.GONE);
                    }
                }
                // Article rows draw the association badge in style 1.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search") || entrance.equals("search2")) {
                    if (TextUtils.isEmpty(getList().get(position).getAssociationId())) {
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                    } else {
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.VISIBLE);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).association_identity_entrance.setViewStyle(1, getList().get(position).getAssociationIcon(), getList().get(position).getAssociationName(), getList().get(position).getAssociationId());
                    }
                } else {
                    ((ConsultiongIdenticficationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                }
                // With a classify name, the title becomes a tag followed by the topic, built by
                // TagTextView with Gravity.CENTER_VERTICAL. A topic holding both <em> and </em>
                // goes through the four-argument setContentAndTag and makeSpannable; otherwise the
                // three-argument form is used. typeName becomes INVISIBLE in both cases, and
                // without a classify name the topic is only highlighted.
                if (!TextUtils.isEmpty(getList().get(position).getClassifyName())) {
                    if (getList().get(position).getTopic().contains("<em>") && getList().get(position).getTopic().contains("</em>")) {
                        List<String> list = new ArrayList<>();
                        list.add(getList().get(position).getClassifyName());
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setGravity(Gravity.CENTER_VERTICAL);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setText(TagTextView.makeSpannable(TagTextView.setContentAndTag(mContext, getList().get(position).getTopic(), list, "")));
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(getList().get(position).getClassifyName());
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setGravity(Gravity.CENTER_VERTICAL);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setText(TagTextView.setContentAndTag(mContext, getList().get(position).getTopic(), list));
                    }
                    ((ConsultiongIdenticficationOfEachModule) viewHolder).typeName.setVisibility(View.INVISIBLE);
                } else {
                    ((ConsultiongIdenticficationOfEachModule) viewHolder).typeName.setVisibility(View.INVISIBLE);
                    ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setText(StringUtils.fontHighLight(getList().get(position).getTopic()));
                }
                ((ConsultiongIdenticficationOfEachModule) viewHolder).tauthor.setText(getList().get(position).getAuthor());
                ((ConsultiongIdenticficationOfEachModule) viewHolder).watchNum.setText(getList().get(position).getHits() + "阅读");
                ((ConsultiongIdenticficationOfEachModule) viewHolder).timeLong.setText(getList().get(position).getTime());
                ((ConsultiongIdenticficationOfEachModule) viewHolder).typeName.setText("行业资讯");
                // Cover is cast to a list of image URLs. One image shows the large top image and
                // allows three title lines. Three or more fill the strip with the first three
                // images and allow two lines, and any images after the third are not shown. An
                // empty list hides both image areas.
                if (!((List<String>) getList().get(position).getCover()).isEmpty()) {
                    List<String> imgList = new ArrayList<>();
                    imgList = (List<String>) getList().get(position).getCover();
                    if (imgList.size() == 1) {
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setMaxLines(3);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).imgTop.setVisibility(View.VISIBLE);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).llThreeImage.setVisibility(View.GONE);
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) viewHolder).imgTop, imgList.get(0));
                    } else if (imgList.size() < 3) {
                        // With exactly two images, the return skips image setup and also the row
                        // click listener for this bind.
                        return;
                    } else {
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).couTitle.setMaxLines(2);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).imgTop.setVisibility(View.GONE);
                        ((ConsultiongIdenticficationOfEachModule) viewHolder).llThreeImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) viewHolder).imgOne, imgList.get(0));
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) viewHolder).imgTwo, imgList.get(1));
                        ImageLoader.loadImage(((ConsultiongIdenticficationOfEachModule) viewHolder).imgThree, imgList.get(2));
                    }
                } else {
                    ((ConsultiongIdenticficationOfEachModule) viewHolder).imgTop.setVisibility(View.GONE);
                    ((ConsultiongIdenticficationOfEachModule) viewHolder).llThreeImage.setVisibility(View.GONE);
                }
                ((ConsultiongIdenticficationOfEachModule) viewHolder).llConsultion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere in the article container sends the module code and
                        // article id with an empty extra.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });
                break;
            case MEETING:
                // First-row divider for meeting rows.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((MeetingIdentificationOfEachModule) viewHolder).view_meeting_line.setVisibility(View.VISIBLE);
                    } else {
                        ((MeetingIdentificationOfEachModule) viewHolder).view_meeting_line.setVisibility(View.GONE);
                    }
                }
                // Meeting rows draw the association badge in style 2.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search") || entrance.equals("search2")) {
                    if (TextUtils.isEmpty(getList().get(position).getAssociationId())) {
                        ((MeetingIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                    } else {
                        ((MeetingIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.VISIBLE);
                        ((MeetingIdentificationOfEachModule) viewHolder).association_identity_entrance.setViewStyle(2, getList().get(position).getAssociationIcon(), getList().get(position).getAssociationName(), getList().get(position).getAssociationId());
                    }
                } else {
                    ((MeetingIdentificationOfEachModule) viewHolder).association_identity_entrance.setVisibility(View.GONE);
                }
                // Fresco request for the head image with ResizeOptions(540, 960), so the decoded
                // bitmap is scaled down toward that size instead of being kept at full resolution.
                final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getList().get(position).getImageHead())).setResizeOptions(new ResizeOptions(540, 960)).build();
                // setOldController hands the view's current controller to the builder, so Fresco
                // can reuse it on rebind instead of building a new one each time the row is
                // recycled.
                final PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(((MeetingIdentificationOfEachModule) viewHolder).ivMeetingImg.getController()).setImageRequest(imageRequest).build();
                ((MeetingIdentificationOfEachModule) viewHolder).ivMeetingImg.setController(controller);
                // The like icon is updated only when isDianzan is non-empty. "0" shows the outline
                // icon and other values show the filled one; an empty value leaves the icon as it
                // was.
                if (!TextUtils.isEmpty(getList().get(position).getIsDianzan())) {
                    if (getList().get(position).getIsDianzan().equals("0")) {
                        ((MeetingIdentificationOfEachModule) viewHolder).iv_meeting_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                    } else {
                        ((MeetingIdentificationOfEachModule) viewHolder).iv_meeting_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                    }
                }
                ((MeetingIdentificationOfEachModule) viewHolder).tv_meeting_zan_num.setText(CommonStringUtils.formatWNum(getList().get(position).getDianzanNum()));
                ((MeetingIdentificationOfEachModule) viewHolder).tvMeetingTextName.setText(StringUtils.fontHighLight(getList().get(position).getTitleName()));
                ((MeetingIdentificationOfEachModule) viewHolder).tvMeetingAddress.setText(getList().get(position).getCityName());
                // The meeting date is parsed with pattern yyyy-MM-dd and shown as yyyy.MM.dd. An
                // empty value leaves the previous text in place.
                if (!TextUtils.isEmpty(getList().get(position).getMeetTime())) {
                    ((MeetingIdentificationOfEachModule) viewHolder).tvMeetingTime.setText(DateUtil.format(DateUtil.parse(getList().get(position).getMeetTime(), "yyyy-MM-dd"), "yyyy.MM.dd"));
                }
                ((MeetingIdentificationOfEachModule) viewHolder).tvMeetingPeople.setText(getList().get(position).getApplyNum() + "人报名");
                ((MeetingIdentificationOfEachModule) viewHolder).tv_mey.setText(getList().get(position).getCostText());
                ((MeetingIdentificationOfEachModule) viewHolder).ll_meeting_zan.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press removes a like on a meeting; it needs a logged-in user and
                        // always consumes the press.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        // A meeting that is not liked has nothing to undo.
                        if (getList().get(position).getIsDianzan().equals("0")) {
                            return true;
                        }
                        // Sends flag 0 for the meeting target. The callback stores the count it
                        // receives in the model and shows it through formatWNum.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(getList().get(position).getId(), "meeting", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int id, String text, int number, String data, boolean isCheck, Object object) {
                                getList().get(position).setDianzanNum(number + "");
                                ((MeetingIdentificationOfEachModule) viewHolder).tv_meeting_zan_num.setText(CommonStringUtils.formatWNum(number + ""));
                            }
                        });
                        ((MeetingIdentificationOfEachModule) viewHolder).iv_meeting_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                        getList().get(position).setIsDianzan("0");
                        Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                ((MeetingIdentificationOfEachModule) viewHolder).ll_meeting_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A like on a meeting plays the +n label, adds one locally, sends flag 1
                        // and sets isDianzan to "1", with no check of the current flag.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可点赞", 0);
                            return;
                        }
                        ((MeetingIdentificationOfEachModule) viewHolder).item_like.addFavor(setViewNum());
                        // getDianzanNum must be a plain integer string: "7" becomes "8" and is
                        // shown through formatWNum, unlike the video branch, which shows the raw
                        // number.
                        getList().get(position).setDianzanNum(Integer.parseInt(getList().get(position).getDianzanNum()) + 1 + "");
                        ((MeetingIdentificationOfEachModule) viewHolder).tv_meeting_zan_num.setText(CommonStringUtils.formatWNum(getList().get(position).getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(getList().get(position).getId(), "meeting", 1, null);
                        getList().get(position).setIsDianzan("1");
                        ((MeetingIdentificationOfEachModule) viewHolder).iv_meeting_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                    }
                });
                ((MeetingIdentificationOfEachModule) viewHolder).rlMeetingParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opening a meeting needs a logged-in user; otherwise the tap goes to
                        // login with a message and the callback is not called.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });

                break;
            case E_JOURNAL_ARTICLE:
                // First-row divider for journal article rows; none of the three journal branches
                // shows an association badge.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((ArtcleIdenticficationOfEachModule) viewHolder).view_artcle_line.setVisibility(View.VISIBLE);
                    } else {
                        ((ArtcleIdenticficationOfEachModule) viewHolder).view_artcle_line.setVisibility(View.GONE);
                    }
                }
                ((ArtcleIdenticficationOfEachModule) viewHolder).image_iv.setImageURI(getList().get(position).getImage());
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvTitle.setText(StringUtils.fontHighLight(getList().get(position).getTitle()));
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvPeriodical.setText(getList().get(position).getBookName());
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvPeriodicalNum.setText(getList().get(position).getNianQi());
                ((ArtcleIdenticficationOfEachModule) viewHolder).llEditor.setVisibility(View.GONE);
                ((ArtcleIdenticficationOfEachModule) viewHolder).rl_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opening a journal article needs a logged-in user.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        if (technicianCallBackListener != null) {
                            // extra is the title and the PDF file joined by one comma: title "Skin
                            // care" with file "a.pdf" gives "Skin care,a.pdf".
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), getList().get(position).getTitle() + "," + getList().get(position).getPdfWenjian(), position);
                        }
                    }
                });
                break;
            case E_JOURNAL_BOOK_SPECIAL:
                // Special-issue rows put a fixed prefix before the highlighted name and show the
                // editor note block that article rows hide. Their tap needs login and sends an
                // empty extra.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((ArtcleIdenticficationOfEachModule) viewHolder).view_artcle_line.setVisibility(View.VISIBLE);
                    } else {
                        ((ArtcleIdenticficationOfEachModule) viewHolder).view_artcle_line.setVisibility(View.GONE);
                    }
                }
                ((ArtcleIdenticficationOfEachModule) viewHolder).image_iv.setImageURI(getList().get(position).getImage());
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvTitle.setText(StringUtils.fontHighLight("专题：" + getList().get(position).getName()));
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvPeriodical.setText(getList().get(position).getBookName());
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvPeriodicalNum.setText(getList().get(position).getNianQi());
                ((ArtcleIdenticficationOfEachModule) viewHolder).llEditor.setVisibility(View.VISIBLE);
                ((ArtcleIdenticficationOfEachModule) viewHolder).tvEditorContent.setText(getList().get(position).getLeaderette());
                ((ArtcleIdenticficationOfEachModule) viewHolder).rl_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same login requirement as the article tap before the callback runs.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), "", position);
                        }
                    }
                });

                break;
            case E_JOURNAL_BOOK:
                // First-row divider for journal book rows.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((JournalIdenticficationOfEachModule) viewHolder).view_journal_line.setVisibility(View.VISIBLE);
                    } else {
                        ((JournalIdenticficationOfEachModule) viewHolder).view_journal_line.setVisibility(View.GONE);
                    }
                }
                ((JournalIdenticficationOfEachModule) viewHolder).tv_picks_name.setText(StringUtils.fontHighLight(TextUtils.isEmpty(getList().get(position).getName()) ? "" : getList().get(position).getName()));
                // The span covers indices 0 to 3, exactly the three-character label, in orange;
                // the introduction after it keeps the default colour.
                SpannableStringBuilder style = new SpannableStringBuilder("介绍：" + getList().get(position).getIntroduce());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#F56A23")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((JournalIdenticficationOfEachModule) viewHolder).tv_picks_introduce.setText(style);
                // Indices 0 to 5 cover the five-character update label in grey, leaving the issue
                // text in the default colour.
                SpannableStringBuilder style2 = new SpannableStringBuilder("最新更新：" + getList().get(position).getNianQi());
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((JournalIdenticficationOfEachModule) viewHolder).tv_journl_time.setText(style2);
                ((JournalIdenticficationOfEachModule) viewHolder).journal_yueduliang.setText(getList().get(position).getWatchNum() + "");
                ((JournalIdenticficationOfEachModule) viewHolder).journal_dianzanshu.setText(CommonStringUtils.formatWNum(getList().get(position).getZanNum() + ""));
                ((JournalIdenticficationOfEachModule) viewHolder).tv_collect_num.setText(getList().get(position).getFavoriteNum() + "");
                // Universal Image Loader options: one placeholder for loading, an empty URI and a
                // failure. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, images
                // are cached in memory and not on disk, and resetViewBeforeLoading(false) keeps
                // the old image until the new one arrives.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.magazine_error_bg)
                        .showImageForEmptyUri(R.drawable.magazine_error_bg).showImageOnFail(R.drawable.magazine_error_bg)
                        .resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(false).build();
                ImageLoaderHelper.displayImage(getList().get(position).getImg(), ((JournalIdenticficationOfEachModule) viewHolder).iv_journal_img, options);
                // Any value other than "0" counts as liked; the favourite icon below uses the same
                // rule with isFavorite.
                if (!getList().get(position).getIsZan().equals("0")) {
                    ((JournalIdenticficationOfEachModule) viewHolder).iv_is_zan.setImageResource(com.torsarex.app.journallib.R.drawable.iszan);
                } else {
                    ((JournalIdenticficationOfEachModule) viewHolder).iv_is_zan.setImageResource(com.torsarex.app.journallib.R.drawable.journal_no_good);
                }
                if (!getList().get(position).getIsFavorite().equals("0")) {
                    ((JournalIdenticficationOfEachModule) viewHolder).iv_is_collect.setImageResource(com.torsarex.app.journallib.R.drawable.iscollect);
                } else {
                    ((JournalIdenticficationOfEachModule) viewHolder).iv_is_collect.setImageResource(com.torsarex.app.journallib.R.drawable.collenction);
                }
                ((JournalIdenticficationOfEachModule) viewHolder).rl_journal_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the issue list needs a logged-in user.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可查看", 0);
                            return;
                        }
                        // Opens the issue list directly with id, name and introduction; the
                        // callback is not used for this module.
                        PreviouslyJournalActivity.actionStart(getList().get(position).getId(), getList().get(position).getName(), getList().get(position).getIntroduce());
                    }
                });
                ((JournalIdenticficationOfEachModule) viewHolder).ll_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Favouriting needs a logged-in user; without one, the tap opens login and
                        // changes nothing.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可收藏", 0);
                            return;
                        }
                        // Sends type 22 and a flag taken from the current state: isFavorite "0"
                        // sends 0, anything else sends 1. On success the list is rebound.
                        addOrDeleteFavorite(getList().get(position).getId(), 22, getList().get(position).getIsFavorite().equals("0") ? 0 : 1);
                        // The count is adjusted before the flag flips, so it reads the old state.
                        // favoriteNum "5" with isFavorite "0" becomes "6" and then isFavorite "1";
                        // with "1" it becomes "4" and then "0". The icon and number on screen
                        // change only when the request succeeds and setData rebinds the row.
                        getList().get(position).setFavoriteNum(getList().get(position).getIsFavorite().equals("0") ? Integer.parseInt(getList().get(position).getFavoriteNum()) + 1 + "" : Integer.parseInt(getList().get(position).getFavoriteNum()) - 1 + "");
                        getList().get(position).setIsFavorite(getList().get(position).getIsFavorite().equals("0") ? "1" : "0");
                    }
                });
                ((JournalIdenticficationOfEachModule) viewHolder).ll_zan.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press removes a like on a journal book, with the same login check
                        // and consumed press as the other modules.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (getList().get(position).getIsZan().equals("0")) {
                            return true;
                        }
                        // Sends flag 0 for the book target; the callback stores the count it
                        // receives and shows it raw, without formatWNum.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(getList().get(position).getId(), "book", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int id, String text, int number, String data, boolean isCheck, Object object) {
                                getList().get(position).setZanNum(number + "");
                                ((JournalIdenticficationOfEachModule) viewHolder).journal_dianzanshu.setText(number + "");
                            }
                        });
                        ((JournalIdenticficationOfEachModule) viewHolder).iv_is_zan.setImageResource(com.torsarex.app.journallib.R.drawable.journal_no_good);
                        // The flag is reset at once so a second long press finds "0" and does
                        // nothing.
                        getList().get(position).setIsZan("0");
                        Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                ((JournalIdenticficationOfEachModule) viewHolder).ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A like on a journal book needs login, then plays the +n label and adds
                        // one locally before sending flag 1.
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可点赞", 0);
                            return;
                        }
                        ((JournalIdenticficationOfEachModule) viewHolder).item_like.addFavor(setViewNum());
                        // getZanNum must be a plain integer string; "9" becomes "10" and is shown
                        // raw, while the bind shows it through formatWNum.
                        getList().get(position).setZanNum(Integer.parseInt(getList().get(position).getZanNum()) + 1 + "");
                        ((JournalIdenticficationOfEachModule) viewHolder).journal_dianzanshu.setText(getList().get(position).getZanNum());
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(getList().get(position).getId(), "book", 1, null);
                        getList().get(position).setIsZan("1");
                        ((JournalIdenticficationOfEachModule) viewHolder).iv_is_zan.setImageResource(com.torsarex.app.journallib.R.drawable.iszan);
                    }
                });
                break;
            case HYSJ_REPORT:

                // First-row divider for report rows.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((IndustryIdenticficationOfEachModule) viewHolder).view_industry_line.setVisibility(View.VISIBLE);
                    } else {
                        ((IndustryIdenticficationOfEachModule) viewHolder).view_industry_line.setVisibility(View.GONE);
                    }
                }

                ((IndustryIdenticficationOfEachModule) viewHolder).tv_title.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                // An empty isDiscount shows only androidPay and leaves the strike-through and
                // original views untouched. "0" shows a plain price with no original price and no
                // badge. "1" lets authorityType pick the badge. Unlike the video branch, every
                // listed type except "0", including "5" to "7", keeps androidPay in the main view
                // and shows the struck original price beside it.
                if (TextUtils.isEmpty(getList().get(position).getIsDiscount())) {
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());

                } else {
                    if (getList().get(position).getIsDiscount().equals("0")) {
                        ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                        ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                        ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.GONE);
                        ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.GONE);

                    } else {
                        if (getList().get(position).getIsDiscount().equals("1")) {
                            switch (getList().get(position).getAuthorityType()) {
                                // Type "0" shows only the price with a badge; "1" to "7" below add
                                // the struck original price and differ only in the badge drawable.
                                case "0":

                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.GONE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_zhikou);

                                    break;
                                case "4":
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_two_fire);


                                    break;
                                case "3":

                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_five_fire);


                                    break;
                                case "2":

                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_secen_fire);


                                    break;
                                case "1":

                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_nine_fire);

                                    break;
                                case "5":

                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_boss_fire);

                                    break;
                                case "6":
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_jingli_fire);


                                    break;
                                case "7":
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setText(getList().get(position).getAndroidPay());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_money.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_money.getPaintFlags() & (~(Paint.STRIKE_THRU_TEXT_FLAG)));
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setText(getList().get(position).getOriginalPrice());
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setVisibility(View.VISIBLE);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.setPaintFlags(((IndustryIdenticficationOfEachModule) viewHolder).tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ((IndustryIdenticficationOfEachModule) viewHolder).iv_industry_original.setImageResource(com.torsarex.app.industrylib.R.drawable.industry_yuangong_fire_vip);


                                    break;

                            }
                        }

                    }
                }

                // The coupon label and its separator line show only when the coupon list is
                // non-null and non-empty. setListData gets the list, the code "5" and the report
                // id.
                if (getList().get(position).getAvailableCoupons() != null && getList().get(position).getAvailableCoupons().size() > 0) {
                    ((IndustryIdenticficationOfEachModule) viewHolder).coupon_label.setVisibility(View.VISIBLE);
                    ((IndustryIdenticficationOfEachModule) viewHolder).line_two.setVisibility(View.VISIBLE);
                    ((IndustryIdenticficationOfEachModule) viewHolder).coupon_label.setListData(getList().get(position).getAvailableCoupons(), "5", getList().get(position).getId());
                } else {
                    ((IndustryIdenticficationOfEachModule) viewHolder).coupon_label.setVisibility(View.GONE);
                    ((IndustryIdenticficationOfEachModule) viewHolder).line_two.setVisibility(View.GONE);
                }

                // State 1, or a tradeType of "0", shows the blue outlined view-report button;
                // anything else shows the buy button with white text. The || means tradeType is
                // not read when state is 1. onEventPayResult toggles state, which switches this
                // button on the next bind.
                if (getList().get(position).getState() == 1 || getList().get(position).getTradeType().equals("0")) {
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_buy.setText("查看报告");
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_buy.setTextColor(Color.parseColor("#4285F5"));
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_buy.setBackgroundResource(R.drawable.common_shape_corners_stroke_bg);
                } else {
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_buy.setText("立即购买");
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
                    ((IndustryIdenticficationOfEachModule) viewHolder).tv_buy.setBackgroundResource(R.drawable.common_shape_corners_stroke_buy_bg);
                }
                ((IndustryIdenticficationOfEachModule) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // choiceness "2" goes to the brand page through the lib listener with page
                        // code 4 and the report id. Every other row, including one with an empty
                        // choiceness, opens the report details page; neither path checks login.
                        if (!TextUtils.isEmpty(getList().get(position).getChoiceness()) && getList().get(position).getChoiceness().equals("2")) {
                            TechnicianLibManager.getLibListener().YiJianBrandJump(mContext, 4, "", getList().get(position).getId(), "", "");
                        } else {
                            IndustryHelp.starIndustryDetailsPageActivity(getList().get(position).getId());
                        }

                    }
                });
                ((IndustryIdenticficationOfEachModule) viewHolder).tv_img.setImageURI(getList().get(position).getImage());


                break;

            case LOVE_MEDICINE:
                // First-row divider for product-type rows.
                if (!TextUtils.isEmpty(entrance) && entrance.equals("association") || entrance.equals("search")) {
                    if (position == 0) {
                        ((LoveMedicineOfEachModule) viewHolder).view_medicine_line.setVisibility(View.VISIBLE);
                    } else {
                        ((LoveMedicineOfEachModule) viewHolder).view_medicine_line.setVisibility(View.GONE);
                    }
                }


                // Card pricing needs all three conditions: a non-empty isDiscount, card not "0",
                // and isDiscount above 0 as an integer. The empty check runs first, so parseInt
                // never sees an empty string, but a value that is not a number would throw. Both
                // original-price views get ¥ plus the price, struck through and rendered as HTML,
                // and the money view gets the card price.
                if (!TextUtils.isEmpty(getList().get(position).getIsDiscount()) && !getList().get(position).getCard().equals("0") && Integer.parseInt(getList().get(position).getIsDiscount()) > 0) {
                    ((LoveMedicineOfEachModule) viewHolder).tv_tv_home_product_card_type.setVisibility(View.VISIBLE);
                    ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original.setVisibility(View.VISIBLE);
                    ((LoveMedicineOfEachModule) viewHolder).tv_tv_home_product_card_type.setText(getList().get(position).getCardName());
                    ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original.setText(Html.fromHtml(CommonStringUtils.strike_through("¥" + getList().get(position).getPrice())));
                    ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original2.setText(Html.fromHtml(CommonStringUtils.strike_through("¥" + getList().get(position).getPrice())));
                    ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_money.setText(getList().get(position).getCardPrice());
                    // For view type 1 the second original-price view replaces the first, and the
                    // money text becomes nested spanExt tags that SpanExtTagHandler styles.
                    // cardPrice "80" and cardDiscount "8" give 80 followed by the bracketed
                    // discount at 16px. The buy background changes, and both buy labels become
                    // INVISIBLE, which keeps their space.
                    if (aiYiViewType == 1) {
                        ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original2.setVisibility(View.VISIBLE);
                        ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original.setVisibility(View.GONE);
                        String msg = "<spanExt><spanExt>" + getList().get(position).getCardPrice() + "</spanExt>" + "<spanExt style=\"font-size:16px;\">(" + getList().get(position).getCardDiscount() + "折)</spanExt></spanExt>";
                        ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_money.setText(Html.fromHtml(msg, null, new SpanExtTagHandler(mContext, null)));
                        ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_buy_to.setBackgroundResource(R.drawable.shape_gradual_rect_2_fcc698_ca9162);
                        ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_buy_tro.setVisibility(View.INVISIBLE);
                        ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_buy.setVisibility(View.INVISIBLE);
                    }
                } else {

                    ((LoveMedicineOfEachModule) viewHolder).tv_tv_home_product_card_type.setVisibility(View.GONE);
                    ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original2.setVisibility(View.GONE);
                    ((LoveMedicineOfEachModule) viewHolder).tv_home_product_price_original.setVisibility(View.GONE);
                    ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_money.setText(getList().get(position).getPrice());

                }
                ((LoveMedicineOfEachModule) viewHolder).sim_love_image_view.setImageURI(getList().get(position).getDefaultImg());
                ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_title.setText(StringUtils.fontHighLight(getList().get(position).getName()));
                ((LoveMedicineOfEachModule) viewHolder).tv_love_medicine_buy.setText(getList().get(position).getPayAmount());
                ((LoveMedicineOfEachModule) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product through the lib listener with module code 32 and the
                        // item id; there is no login check and no callback.
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 32, getList().get(position).getId());
                    }
                });


                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return getList() == null ? 0 : getList().size();
    }

    //订阅或取消订阅专家，成功后刷新列表
    private void doSubscribe(String techId, final String isSubscription) {
        // Sends the column id and the follow state as it was before the tap, because the caller
        // flips the local flag only after this call returns. Success rebinds the whole list from
        // the already-flipped flag. Failure and token failure do nothing, so the local flip stays
        // on screen at the next rebind.
        TechnicianRequestApi.doSubscribe(techId, isSubscription, new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {

            @Override
            public void onSuccess(TechMoneyModel data) {
                // The rebind is what redraws the follow button background to match the flipped
                // flag.
                setData(getList());
            }

            @Override
            public void onFailure(int code, String message) {


            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Maps "true" to "1" and "false" to "0"; "0", "1" and any other value pass through unchanged.
     * Only the local parameter changes, never the item in the list.
     */
    private void addOrDeleteSubscription(String courseId, String subscriptionType, String isSubscription) {
        if (isSubscription.equals("true")) {
            isSubscription = "1";
        } else if (isSubscription.equals("false")) {
            isSubscription = "0";
        }
        // Only success triggers a rebind, which redraws the subscribe icon from the flag the
        // caller already flipped; failures leave the local flip in place.
        LiveStreamRequestApi.addOrDeleteSubscription(courseId, subscriptionType, isSubscription, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {

            @Override
            public void onSuccess(LiveCourseListModel data) {
                setData(getList());
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 点赞
     */
    private void addOrDeleteDianzan(String id, int favorType, int addOrDelete) {
        // Reports a like change for id and favorType with addOrDelete as given, and rebinds the
        // list on success; failures and token failures are dropped.
        CommonRequestApi.addOrDeleteDianzan(id, favorType, addOrDelete, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {

                setData(getList());

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 收藏或取消收藏，成功后刷新列表
     */
    public void addOrDeleteFavorite(String favorId, int favorType, int addOrDelete) {
        // Builds the request body from the favourite id, the type and the flag, then posts it to
        // the journal LIKE endpoint.
        String tokenCmd = JournalRequestEntityBuilder.addOrDeleteFavorite(favorId, favorType, addOrDelete);
        HttpComponent.post(JournalRequestConst.LIKE, tokenCmd, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // The parser is created and never stored, so its callbacks run as part of its
                // construction. Only a parsed success rebinds the list; parse failures, token
                // failures and HTTP failures are ignored.
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String msg) {
                        setData(getList());
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    /**
     * Handles a finished payment for rows whose id equals payId, and does nothing while payId is
     * "-1". Every row scanned must have a non-null id, because equals is called on it.
     */
    public void onEventPayResult() {
        if (payId.equals("-1")) {
            return;
        }
        // Toggles state for each matching row: 1 becomes 0, and any other value becomes 1.
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getId().equals(payId)) {
                getList().get(i).setState(getList().get(i).getState() == 1 ? 0 : 1);
            }
        }
        // Rebinding here redraws the report buttons from the toggled state before any popup is
        // wired.
        setData(getList());//刷新界面
        //如果pay是未支付改为已支付则回调pay
        for (int i = 0; i < getList().size(); i++) {
            // A row that ended at state 1, that is, one that was 0 before the toggle, gets the
            // pay-finished popup; a row toggled from 1 to 0 gets none. mContext must be an
            // Activity, otherwise the cast throws ClassCastException.
            if (getList().get(i).getId().equals(payId) && getList().get(i).getState() == 1) {
                // finalI copies the loop index so the anonymous listener can capture it; the
                // listener reads the row again when it fires.
                final int finalI = i;
                // The popup is built on the Activity and given a listener that forwards any button
                // it reports to technicianCallBackListener, if one is set.
                new IndustryPayFinishPopWindow((Activity) mContext).setOnDiscussListListener(new IndustryPayFinishPopWindow.OnClickCallBackListener() {

                    @Override
                    public void OnClickButton(View view, String text2, int type, String text, int isCheck, boolean b) {
                        if (technicianCallBackListener != null) {
                            // extra joins name, fileUrl, isFavorite and isZan with commas, so
                            // "Report", "r.pdf", "0" and "1" give "Report,r.pdf,0,1".
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(finalI).getId(), getList().get(finalI).getName() + "," + getList().get(finalI).getFileUrl() + "," + getList().get(finalI).getIsFavorite() + "," + getList().get(finalI).getIsZan(), finalI);
                        }
                    }
                });
            }
        }
        // Reset so a repeated event finds nothing pending and returns at the first check.
        payId = "-1";
    }

    /**
     * Contract for handing a purchase to the host: a Context plus ten string fields named by their
     * parameters; setPayCallBacklistener stores the implementation.
     */
    public interface PayCallBacklistener {
        void payCallBack(Context context, String addressId, String payId, String payMount, String payName, String notifyUrl, String objectId, String picUrl, String fileUrl, String favoriteNum, String is_zan);

    }

    /**
     * viewTypeFlag is typeFlag as a decimal string and id is the item id. extra is "" or a
     * comma-joined string, depending on the module. position is the row index captured when the
     * row was bound.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(String viewTypeFlag, String id, String extra, int position);
    }

    /**
     * Report row views. tv_img is a Fresco drawee despite its prefix, coupon_label and line_two
     * appear only when coupons exist, and view_industry_line is the first-row divider.
     */
    public class IndustryIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        private TextView tv_money, tv_industry_original_price, tv_title, tv_buy;
        private SimpleDraweeView tv_img;
        private ImageView iv_industry_original;
        private LinearLayout ll_item_layout_view;
        private CouponLabelView coupon_label;
        private View line_two, view_industry_line;

        /**
         * Each view is looked up once here, so binds only set values and never search the
         * hierarchy again.
         */
        public IndustryIdenticficationOfEachModule(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_industry_original_price = (TextView) itemView.findViewById(R.id.tv_industry_original_price);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            tv_img = (SimpleDraweeView) itemView.findViewById(R.id.tv_img);
            iv_industry_original = (ImageView) itemView.findViewById(R.id.iv_industry_original);
            ll_item_layout_view = (LinearLayout) itemView.findViewById(R.id.ll_item_layout_view);
            coupon_label = (CouponLabelView) itemView.findViewById(R.id.coupon_label);
            line_two = (View) itemView.findViewById(R.id.line_two);
            view_industry_line = itemView.findViewById(R.id.view_industry_line);

        }
    }

    /**
     * Product-type row views. The two original-price views let the card layout switch between them
     * depending on aiYiViewType, and tv_love_medicine_buy_to takes the alternate background.
     */
    public class LoveMedicineOfEachModule extends RecyclerView.ViewHolder {
        private SimpleDraweeView sim_love_image_view;
        private TextView tv_love_medicine_title, tv_love_medicine_money, tv_love_medicine_buy, tv_love_medicine_buy_to, tv_love_medicine_buy_tro;
        private View view_medicine_line;
        private TextView tv_tv_home_product_card_type, tv_home_product_price_original, tv_home_product_price_original2;

        public LoveMedicineOfEachModule(View itemView) {
            super(itemView);
            sim_love_image_view = (SimpleDraweeView) itemView.findViewById(R.id.sim_love_image_view);
            tv_love_medicine_title = (TextView) itemView.findViewById(R.id.tv_love_medicine_title);
            tv_love_medicine_money = (TextView) itemView.findViewById(R.id.tv_love_medicine_money);
            tv_love_medicine_buy = (TextView) itemView.findViewById(R.id.tv_love_medicine_buy);
            tv_love_medicine_buy_to = (TextView) itemView.findViewById(R.id.tv_love_medicine_buy_to);
            tv_love_medicine_buy_tro = (TextView) itemView.findViewById(R.id.tv_love_medicine_buy_tro);
            view_medicine_line = itemView.findViewById(R.id.view_medicine_line);
            tv_tv_home_product_card_type = (TextView) itemView.findViewById(R.id.tv_tv_home_product_card_type);
            tv_home_product_price_original = (TextView) itemView.findViewById(R.id.tv_home_product_price_original);
            tv_home_product_price_original2 = (TextView) itemView.findViewById(R.id.tv_home_product_price_original2);
        }
    }


    /**
     * 期刊文章
     */

    public class JournalIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Journal book row views. ll_zan takes the like tap and long press, ll_collect takes the
         * favourite tap, and item_like shows the +n label from setViewNum.
         */
        private LinearLayout see, ll_zan, ll_collect;
        private TextView tv_picks_name, tv_picks_introduce, journal_yueduliang, journal_dianzanshu, tv_collect_num, tv_journl_time;
        private ImageView iv_red_circle, iv_is_zan, iv_is_collect, iv_journal_img;
        private RelativeLayout rl_journal_parent;
        private KsgLikeView item_like;
        private View view_journal_line;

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
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
            view_journal_line = itemView.findViewById(R.id.view_journal_line);
        }
    }


    /**
     * 特刊文章,文章
     */

    public class ArtcleIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Shared by E_JOURNAL_ARTICLE and E_JOURNAL_BOOK_SPECIAL. Binds load the cover into
         * image_iv, the drawee; ivImg is the view found by iv_artcle_speical_img. rl_parent is the
         * tap target, and llEditor holds the note that only special issues show.
         */
        private ImageView ivImg;
        private TextView tvTitle, tvPeriodical, tvPeriodicalNum, tvEditorContent;
        private LinearLayout llEditor;
        private RelativeLayout rl_parent;
        private SimpleDraweeView image_iv;
        private View view_artcle_line;

        public ArtcleIdenticficationOfEachModule(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_artcle_speical_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_artcle_speical_title);
            tvPeriodical = (TextView) itemView.findViewById(R.id.tv_artcle_speical_periodical);
            tvPeriodicalNum = (TextView) itemView.findViewById(R.id.tv_artcle_speical_periodical_num);
            tvEditorContent = (TextView) itemView.findViewById(R.id.tv_editor_content);
            llEditor = (LinearLayout) itemView.findViewById(R.id.ll_editor);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            view_artcle_line = itemView.findViewById(R.id.view_artcle_line);
            image_iv = (SimpleDraweeView) itemView.findViewById(R.id.image_iv);
        }
    }

    /**
     * 会议
     */
    public class MeetingIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Meeting views. ivMeetingImg receives a Fresco controller directly, ll_meeting_zan takes
         * the like tap and long press, and rlMeetingParent is the login-guarded tap target.
         */
        private SimpleDraweeView ivMeetingImg;
        private TextView tvMeetingTextName, tvMeetingAddress, tvMeetingTime, tvMeetingPeople, tv_mey;
        private ImageView iv_meeting_zan;
        private TextView tv_meeting_zan_num;
        private LinearLayout ll_meeting_zan;
        private RelativeLayout rlMeetingParent;
        private KsgLikeView item_like;
        private View view_meeting_line;
        private AssociationEntranceView association_identity_entrance;

        public MeetingIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivMeetingImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_meeting_img);
            tvMeetingTextName = (TextView) itemView.findViewById(R.id.tv_meeting_title);
            tvMeetingAddress = (TextView) itemView.findViewById(R.id.tv_meeting_address);
            tvMeetingTime = (TextView) itemView.findViewById(R.id.tv_meeting_time);
            tvMeetingPeople = (TextView) itemView.findViewById(R.id.tv_meeting_people);
            tv_mey = (TextView) itemView.findViewById(R.id.tv_mey);
            iv_meeting_zan = (ImageView) itemView.findViewById(R.id.iv_meeting_zan);
            tv_meeting_zan_num = (TextView) itemView.findViewById(R.id.tv_meeting_zan_num);
            ll_meeting_zan = (LinearLayout) itemView.findViewById(R.id.ll_meeting_zan);
            rlMeetingParent = (RelativeLayout) itemView.findViewById(R.id.rl_meeting_parent);
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
            view_meeting_line = itemView.findViewById(R.id.view_meeting_line);
            association_identity_entrance = (AssociationEntranceView) itemView.findViewById(R.id.association_identity_entrance);
        }
    }

    /**
     * 专栏-商品
     */
    public class ProductIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Column product views. The avatar and the body are separate tap targets, and several
         * parts of this shared layout, such as the dynamic text, subscribe button, top line and
         * like/share bar, are only hidden by the bind.
         */
        private ImageView ivAvator;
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
        private ImageView iv_pendant_header, iv_pendant_header_aux;
        /**
         * Avatar block left at package access; the bind starts or cancels its enlarge animation
         * depending on activityType.
         */
        RelativeLayout rl_author_rl;

        public ProductIdenticficationOfEachModule(View itemView) {
            super(itemView);
            ivAvator = (ImageView) itemView.findViewById(R.id.iv_avator);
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
            iv_pendant_header = (ImageView) itemView.findViewById(R.id.iv_pendant_header);
            iv_pendant_header_aux = (ImageView) itemView.findViewById(R.id.iv_pendant_header_aux);
            rl_author_rl = (RelativeLayout) itemView.findViewById(R.id.rl_author_rl);
        }
    }


    /**
     * 行业资讯
     */
    public class ConsultiongIdenticficationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * llConsultion is the row container found by the id scroll_view and takes the tap. imgTop
         * is the single large image, and imgOne to imgThree fill the three-image strip. The
         * ARTICLE bind keeps typeName INVISIBLE.
         */
        private TextView couTitle, tauthor, watchNum, timeLong, typeName;
        private SimpleDraweeView imgTop, imgOne, imgTwo, imgThree;
        private LinearLayout llThreeImage, llConsultion;
        private AssociationEntranceView association_identity_entrance;
        private View view_consultion_line;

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
            association_identity_entrance = (AssociationEntranceView) itemView.findViewById(R.id.association_identity_entrance);
            view_consultion_line = itemView.findViewById(R.id.view_consultion_line);
        }
    }

    /**
     * 列表专家，订阅
     */
    public class SubscribedIdentificationOfEachMoudle extends RecyclerView.ViewHolder {
        /**
         * horSimImg and the two name views are found by ids containing ver.
         * tvColumnistHorIdngyueView is the follow button, whose background shows the state, and
         * scroll_view is the body tap target.
         */
        private SimpleDraweeView horSimImg;
        private TextView tvColumnistHorName;
        private TextView tvColumnistHorInfo;
        private TextView tvColumnistHorIdngyueView;

        private TextView tvColumnistNameIntro;
        private LinearLayout scroll_view;
        private ImageView iv_pendant_header, iv_pendant_header_aux;
        RelativeLayout rl_author_rl;
        private View line_hor_columnist;


        public SubscribedIdentificationOfEachMoudle(View itemView) {
            super(itemView);
            horSimImg = (SimpleDraweeView) itemView.findViewById(R.id.ver_sim_img);
            tvColumnistHorName = (TextView) itemView.findViewById(R.id.tv_columnist_ver_name);
            tvColumnistHorInfo = (TextView) itemView.findViewById(R.id.tv_columnist_ver_info);
            tvColumnistHorIdngyueView = (TextView) itemView.findViewById(R.id.tv_columnist_idngyue_view);
            tvColumnistNameIntro = (TextView) itemView.findViewById(R.id.tv_columnist_ver_name_intro);
            scroll_view = (LinearLayout) itemView.findViewById(R.id.scroll_view);
            iv_pendant_header = (ImageView) itemView.findViewById(R.id.iv_pendant_header);
            iv_pendant_header_aux = (ImageView) itemView.findViewById(R.id.iv_pendant_header_aux);
            rl_author_rl = (RelativeLayout) itemView.findViewById(R.id.rl_author_rl);
            line_hor_columnist = itemView.findViewById(R.id.line_hor_columnist);
        }
    }

    /**
     * 列表专题
     */
    public class SpecialIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * Topic row views: the cover drawee, three HTML count texts and tv_speical_nor_bg, the
         * package-sale tag.
         */
        SimpleDraweeView iv_micro_class_home_speical_img;
        TextView iv_micro_class_home_speical_class, iv_micro_class_home_speical_watch_num, iv_micro_class_home_speical_zan, tv_speical_nor_bg;
        RelativeLayout tl_image_parent;
        private AssociationEntranceView association_identity_entrance;
        private View view_speical_line;

        public SpecialIdentificationOfEachModule(View itemView) {
            super(itemView);
            iv_micro_class_home_speical_img = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_speical_img);
            iv_micro_class_home_speical_class = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_class);
            iv_micro_class_home_speical_watch_num = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_watch_num);
            iv_micro_class_home_speical_zan = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_zan);
            tv_speical_nor_bg = (TextView) itemView.findViewById(R.id.tv_speical_nor_bg);
            tl_image_parent = (RelativeLayout) itemView.findViewById(R.id.tl_image_parent);
            association_identity_entrance = (AssociationEntranceView) itemView.findViewById(R.id.association_identity_entrance);
            view_speical_line = itemView.findViewById(R.id.view_speical_line);
        }
    }

    /**
     * 列表微课
     */
    public class MicroclassIdentificationofEachModule extends RecyclerView.ViewHolder {
        /**
         * Most ids are read from the classroom library's R class; the association badge and
         * divider use this library's R. All of them are found in the same inflated view.
         * ll_micro_class_home_good_class_zan takes both the like tap and the long press.
         */
        SimpleDraweeView iv_micro_class_home_good_class_item;
        TextView tv_micro_class_home_good_class_title, tv_micro_class_home_good_class_intro, tv_micro_class_home_good_class_money,
                tv_micro_class_home_good_class_zan_num, tv_micro_class_home_good_right_top_img, tv_micro_class_home_good_original_price, tv_micro_class_home_good_class_watch_amount;
        private ImageView iv_micro_class_home_good_class_zan, iv_micro_class_home_good_original;
        private LinearLayout ll_micro_class_home_good_class_zan, ll_item_zan_layout, ll_time_layout;
        TextView tv_time_view, tv_time_pass_view;
        private ImageView tv_time_pass_view_img;
        private LinearLayout tv_time_question_view_img;
        private KsgLikeView item_like;
        private AssociationEntranceView association_identity_entrance;
        private View view_course_good_line;

        public MicroclassIdentificationofEachModule(View itemView) {
            super(itemView);
            iv_micro_class_home_good_class_item = (SimpleDraweeView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.iv_micro_class_home_good_class_item);
            tv_micro_class_home_good_class_title = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_class_title);
            tv_micro_class_home_good_class_intro = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_class_intro);
            tv_micro_class_home_good_class_money = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_class_money);
            tv_micro_class_home_good_class_zan_num = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_class_zan_num);
            tv_micro_class_home_good_right_top_img = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_right_top_img);
            tv_micro_class_home_good_original_price = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_original_price);
            tv_micro_class_home_good_class_watch_amount = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_micro_class_home_good_class_watch_amount);
            iv_micro_class_home_good_class_zan = (ImageView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.iv_micro_class_home_good_class_zan);
            iv_micro_class_home_good_original = (ImageView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.iv_micro_class_home_good_original);
            ll_micro_class_home_good_class_zan = (LinearLayout) itemView.findViewById(com.torsarex.app.classroomlib.R.id.ll_micro_class_home_good_class_zan);
            ll_item_zan_layout = (LinearLayout) itemView.findViewById(com.torsarex.app.classroomlib.R.id.ll_item_zan_layout);
            ll_time_layout = (LinearLayout) itemView.findViewById(com.torsarex.app.classroomlib.R.id.ll_time_layout);
            tv_time_view = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_time_view);
            tv_time_pass_view = (TextView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_time_pass_view);
            tv_time_pass_view_img = (ImageView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_time_pass_view_img);
            tv_time_question_view_img = (LinearLayout) itemView.findViewById(com.torsarex.app.classroomlib.R.id.tv_time_question_view_img);
            item_like = (KsgLikeView) itemView.findViewById(com.torsarex.app.classroomlib.R.id.item_like);
            association_identity_entrance = (AssociationEntranceView) itemView.findViewById(R.id.association_identity_entrance);
            view_course_good_line = itemView.findViewById(R.id.view_course_good_line);

        }
    }

    /**
     * 列表直播
     */
    public class LiveIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * tvLiveSubscribed is a LinearLayout, the strip kept visible only for not-started courses.
         * llLayoutSubscribedView wraps the status-dependent block, and ivLiveSubscribedView is the
         * subscribe icon that the bind resizes.
         */
        SimpleDraweeView ivLiveCourseImg;
        TextView tvLiveCourseRightTopImg, tvLiveCourseTitle, tvLiveCourseIntro, tvLiveCoursePeopleNum, tvLiveSubscribedTimeView;
        LinearLayout tvLiveSubscribed, llLayoutSubscribedView;
        ImageView ivLiveSubscribedView;
        CommonRoundRectLayout crrl_round_shape_view;
        ImageView sim_live_image_view;
        private AssociationEntranceView association_identity_entrance;
        private View view_course_line;


        public LiveIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivLiveCourseImg = (SimpleDraweeView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.iv_live_course_img);
            tvLiveCourseRightTopImg = (TextView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.tv_live_course_right_top_img);
            tvLiveCourseTitle = (TextView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.tv_live_course_title);
            tvLiveCourseIntro = (TextView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.tv_live_course_intro);
            tvLiveCoursePeopleNum = (TextView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.tv_live_course_people_num);
            tvLiveSubscribedTimeView = (TextView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.tv_live_subscribed_time_view);
            tvLiveSubscribed = (LinearLayout) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.ll_live_subscribed_view);
            llLayoutSubscribedView = (LinearLayout) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.ll_layout_subscribed_view);
            ivLiveSubscribedView = (ImageView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.iv_live_subscribed_view);
            crrl_round_shape_view = (CommonRoundRectLayout) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.crrl_round_shape_view);
            sim_live_image_view = (ImageView) itemView.findViewById(com.torsarex.app.livestreamlib.R.id.sim_live_image_view);
            association_identity_entrance = (AssociationEntranceView) itemView.findViewById(R.id.association_identity_entrance);
            view_course_line = itemView.findViewById(R.id.view_course_line);
        }
    }

    /**
     * 列表系列直播
     */
    public class SeriesIdentificationOfEachModule extends RecyclerView.ViewHolder {
        /**
         * llSeriesParent, a ShadowLayout, is the tap target; tvSeriesNorBg is the package-sale
         * tag.
         */
        private SimpleDraweeView simSeriesImageView;
        private TextView tvSeriesTextTitle;

        private ShadowLayout llSeriesParent;
        private TextView tvSeriesNorBg;
        private AssociationEntranceView association_identity_entrance;
        private View view_series_line;

        public SeriesIdentificationOfEachModule(View itemView) {
            super(itemView);

            simSeriesImageView = (SimpleDraweeView) itemView.findViewById(R.id.sim_series_image_view);
            tvSeriesTextTitle = (TextView) itemView.findViewById(R.id.tv_series_text_title);
            llSeriesParent = (ShadowLayout) itemView.findViewById(R.id.ll_series_parent);
            tvSeriesNorBg = (TextView) itemView.findViewById(R.id.tv_series_nor_bg);
            association_identity_entrance = (AssociationEntranceView) itemView.findViewById(R.id.association_identity_entrance);
            view_series_line = itemView.findViewById(R.id.view_series_line);
        }
    }

    //连续点赞计数：2秒内再次点击则累加，否则从1重新计
    public String setViewNum() {
        // Shifts the history left by one, dropping the oldest tap, then stores the current uptime
        // at the end.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        // Compares against index 1, the previous tap after the shift. With taps at 10000 and 11500
        // ms, the second finds 10000 >= 9500 and num goes from 1 to 2. A third tap at 14000 finds
        // 11500 < 12000, so the streak restarts at 1. Uptime is read again here, so "now" may be a
        // few ms later than the stored value.
        if (mHits[1] >= SystemClock.uptimeMillis() - 2000) {
            num++;
        } else {
            num = 1;
        }
        // Past 99 taps the label becomes empty, while num keeps counting until a pause of more
        // than two seconds resets it.
        if (num > 99) {
            return "";
        }

        // Otherwise the label is "+" followed by the streak, for example "+3" on the third quick
        // tap.
        return "+" + num;
    }
}
