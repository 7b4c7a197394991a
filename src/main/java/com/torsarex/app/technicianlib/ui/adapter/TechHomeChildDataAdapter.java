/*
 * Feeds a RecyclerView with a mixed feed of TechHomeModel.ListBean items and draws each one with
 * one of several card layouts. getCusItemViewType turns an item's module type string into an
 * integer code, in some cases together with its image count, user count or live status.
 * onCusCreateViewHolder inflates the matching layout for that code, and onCusBindViewHolder casts
 * the holder back by the same code and fills it. Taps on a card go to TechnicianLibManager's
 * listener with a route string and the item id. Follow taps on columnist cards change the stored
 * flag before doSubscribe reaches the server, and its failure callback puts the flag back.
 * Subscribe taps on live previews call addOrDeleteSubscription and report the change through the
 * registered callback.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.model.TechHomeModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.ui.widgets.VerticalImageSpan;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.BaseAdapter;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * Extends BaseAdapter, which supplies mContext and getList(). Every method here reads items
 * through getList().get(position), and the follow callbacks change those items in place.
 */
public class TechHomeChildDataAdapter extends BaseAdapter<TechHomeModel.ListBean> {

    /**
     * View type codes matched in onCusCreateViewHolder and onCusBindViewHolder. getCusItemViewType
     * assigns plain numeric literals rather than these constants, so changing a value here also
     * means changing the matching literal there.
     */
    private final int TECH_CHILD_DATA_THREE_PIC_CONSULTATION = 0;
    private final int TECH_CHILD_DATA_ONE_PIC_CONSULTATION = 1;
    private final int TECH_CHILD_DATA_VIDEO_LECTURE_HALL = 2;
    private final int TECH_CHILD_DATA_LECTURE_TOPICS = 3;
    private final int TECH_CHILD_DATA_NOTICE_OF_MEETING = 4;
    private final int TECH_CHILD_DATA_COLUMN_SUBSCRIPTION_NUMBER = 5;
    private final int TECH_CHILD_DATA_COLUMN_SUBSCRIPTION_NUMBER_TWO = 6;
    private final int TECH_CHILD_DATA_SPECIAL_COLUMN = 7;
    private final int TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_WORKER = 8;

    private final int TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_PREVIEW = 9;
    private final int TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_BACK_PLAY = 10;

    private final int TECH_CHILD_DATA_ELECTRONIC_MAGAZINE_UP_DATA_JOURNAL = 11;
    private final int TECH_CHILD_DATA_ELECTRONIC_MAGAZINE_NEW_MAGAZINE_SHELVES = 12;
    private final int TECH_CHILD_DATA_FIVE_NEW_ZONES = 13;

    private String type;
    /**
     * Set through setLiveStreamCallBackListener and read only by the live preview subscribe
     * button. It may stay null, because that call is guarded.
     */
    private TechnicianCallBackListener technicianCallBackListener;


    /**
     * The list passed here becomes the backing data that getList() returns to every method below.
     */
    public TechHomeChildDataAdapter(Context context, List<TechHomeModel.ListBean> list) {
        super(context, list);
        this.type = type;
    }


    /**
     * Registers the listener that receives a change code, the item id, the position and the item
     * after a live preview subscribe tap.
     */
    public void setLiveStreamCallBackListener(TechnicianCallBackListener technicianCallBackListener){
        this.technicianCallBackListener = technicianCallBackListener;
    }
    /**
     * Inflates one layout per code and wraps it in the holder whose fields match that layout.
     * Codes 5 and 6 share the columnist layout, 9 and 10 share the live notice layout, 11 and 12
     * share the journal layout, and 13 reuses the three-picture layout of code 0.
     */
    @Override
    protected RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TECH_CHILD_DATA_THREE_PIC_CONSULTATION) {
            return new ConsultationThreeImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_consultation_three_pic_data, null));
        } else if (viewType == TECH_CHILD_DATA_ONE_PIC_CONSULTATION) {
            return new ConsultationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_consultation_one_pic_data, null));
        } else if (viewType == TECH_CHILD_DATA_VIDEO_LECTURE_HALL) {
            return new ViedeLectureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_viedeo_lecture_data, null));
        } else if (viewType == TECH_CHILD_DATA_LECTURE_TOPICS) {
            return new LectureTopicsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_lecture_topics_data, null));
        } else if (viewType == TECH_CHILD_DATA_NOTICE_OF_MEETING) {
            return new NoticeMeetingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_notice_meeting_data, null));
        } else if (viewType == TECH_CHILD_DATA_COLUMN_SUBSCRIPTION_NUMBER) {
            return new ColumnistViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_columnist_data, null));
        } else if (viewType == TECH_CHILD_DATA_COLUMN_SUBSCRIPTION_NUMBER_TWO) {
            return new ColumnistViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_columnist_data, null));
        } else if (viewType == TECH_CHILD_DATA_SPECIAL_COLUMN) {
            return new SpecialColumnViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_special_column_data, null));
        } else if (viewType == TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_WORKER) {
            return new LiveingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_liveing_data, null));
        } else if (viewType == TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_PREVIEW) {
            return new LiveViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_live_notice_data, null));
        } else if (viewType == TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_BACK_PLAY) {
            return new LiveViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_live_notice_data, null));
        } else if (viewType == TECH_CHILD_DATA_ELECTRONIC_MAGAZINE_UP_DATA_JOURNAL) {
            return new JournalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_journal_data, null));
        } else if (viewType == TECH_CHILD_DATA_ELECTRONIC_MAGAZINE_NEW_MAGAZINE_SHELVES) {
            return new JournalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_journal_data, null));
        } else if (viewType == TECH_CHILD_DATA_FIVE_NEW_ZONES) {
            return new ConsultationThreeImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_child_consultation_three_pic_data, null));
        }
        // Codes not handled above produce no holder.
        return null;
    }

    /**
     * Picks the card code from the item's module type. For example, "live" with status 2 gives 8,
     * "columnist" with four users gives 6, and "article" with three images stays at 0.
     */
    @Override
    protected int getCusItemViewType(int position) {
        // 0 is the three-picture card. It is also the result for a null list, a null item, a null
        // module type, an unknown module type, or any exception caught below.
        int viewType = 0;
        try {
            if (getList() == null || getList().get(position) == null){return viewType;}
            if(getList().get(position).getModuleType() == null){return viewType;}
            // Article, society and fiveNew items share one rule: one image or none selects the
            // single-image card (1), and two or more keep the three-picture card (0). A null image
            // list throws here, the catch leaves 0, and the bind step then returns early at its
            // null check.
            if (getList().get(position).getModuleType().equals("article")
                    ||getList().get(position).getModuleType().equals("society")
                    ||getList().get(position).getModuleType().equals("fiveNew")) {//咨询
                // Example: an image list of size 1 gives 1, and size 3 leaves 0.
                if(getList().get(position).getImageList().size()<=1){
                    viewType = 1;
                }
            } else if (getList().get(position).getModuleType().equals("video")) {//咨询视频
                viewType = 2;
            } else if (getList().get(position).getModuleType().equals("videoTranied")) {//微课堂·专题
                viewType = 3;
            } else if (getList().get(position).getModuleType().equals("meeting")) {//会议公志
                viewType = 4;
            } else if (getList().get(position).getModuleType().equals("columnist")) {//专栏
                // A columnist block with up to three users gets the vertical list (5), and more
                // than three gets the horizontal list (6). For example, 3 users give 5 and 4 users
                // give 6. A null user list throws, which leaves 0.
                if(getList().get(position).getUser().size()<=3){
                    viewType = 5;
                }else{
                    viewType = 6;
                }
            } else if (getList().get(position).getModuleType().equals("columnistProduct")) {//【单个专栏】
                // A single columnist product always uses the special column card.
                viewType = 7;
            } else if (getList().get(position).getModuleType().equals("live")) {//直播流
                //0：预告；1、2：直播中；其他：回放
                if (getList().get(position).getStatus() == 0) {
                    // Status 0 gives the preview card (9), status 1 or 2 gives the live card (8),
                    // and any other status, for example 3, gives the replay card (10).
                    viewType = 9;
                } else if (getList().get(position).getStatus() == 1 || getList().get(position).getStatus() == 2) {
                    viewType = 8;
                } else {
                    viewType = 10;
                }
            } else if (getList().get(position).getModuleType().equals("bookUpdate")) {//电子杂志，更新杂志
                // Updated and newly added magazines both use the journal layout. Only the code
                // differs, and it decides which fields are filled in bind.
                viewType = 11;
            } else if (getList().get(position).getModuleType().equals("bookNew")) {//电子杂志，新上杂志
                viewType = 12;
            }
        } catch (Exception e) {

        }
        // Because the catch swallows the exception, the code returned after a failure is whatever
        // had been assigned before it, which in every branch is still 0.
        return viewType;
    }

    /**
     * Expects getItemViewType to give back the code that getCusItemViewType chose, so that each
     * cast below matches the holder created for that code. A mismatch would throw
     * ClassCastException.
     */
    @Override
    protected void onCusBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Resolving the code again here keeps the cast consistent with the holder type created for
        // this position.
        int viewType = getItemViewType(position);
        if (viewType == TECH_CHILD_DATA_THREE_PIC_CONSULTATION) {
            // Returns before touching any view when the item or its image list is null. This is
            // the case that the exception fallback to code 0 can produce.
            if(getList().get(position) == null || getList().get(position).getImageList() == null){return;}
            //咨询 三张图片
            if (getList().get(position).getImageList().size() > 0) {
                // Each image slot is loaded only if the list has that many entries, so a list of
                // two images fills the first two slots and skips the third.
                ImageLoader.loadImage(((ConsultationThreeImgViewHolder) holder).childConsultationOnePicImg, getList().get(position).getImageList().get(0));
            }
            if (getList().get(position).getImageList().size() > 1) {
                ImageLoader.loadImage(((ConsultationThreeImgViewHolder) holder).childConsultationTwoPicImg, getList().get(position).getImageList().get(1));
            }
            if (getList().get(position).getImageList().size() > 2) {
                ImageLoader.loadImage(((ConsultationThreeImgViewHolder) holder).childConsultationThreePicImg, getList().get(position).getImageList().get(2));
            }
            ((ConsultationThreeImgViewHolder) holder).childConsultationOnePicTitle.setText(getList().get(position).getTitle());
            ((ConsultationThreeImgViewHolder) holder).tvTypeName.setText(getList().get(position).getModule());
            ((ConsultationThreeImgViewHolder) holder).author.setText(getList().get(position).getAuthor());
            ((ConsultationThreeImgViewHolder) holder).watchNum.setText(getList().get(position).getWatchNum() + "阅读");
            ((ConsultationThreeImgViewHolder) holder).timeLong.setText(getList().get(position).getTime());
            // Both visibility states are set on every bind because holders are recycled, and a
            // card reused from a pinned item would otherwise keep its badge.
            if (getList().get(position).isTop()) {
                ((ConsultationThreeImgViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((ConsultationThreeImgViewHolder) holder).isTop.setVisibility(View.GONE);
            }
            ((ConsultationThreeImgViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Reads the item at click time through the captured position. The route string
                // follows the module type: "fiveNew", "society", or "hangyezixun" for everything
                // else, which here means article items.
                @Override
                public void onClick(View view) {
                    if (getList().get(position).getModuleType().equals("fiveNew")) {
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "fiveNew", getList().get(position).getId() + "", getList().get(position));
                    } else if (getList().get(position).getModuleType().equals("society")) {
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "society", getList().get(position).getId() + "", getList().get(position));
                    } else {
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", getList().get(position).getId() + "", getList().get(position));
                    }
                }
            });
        } else if (viewType == TECH_CHILD_DATA_ONE_PIC_CONSULTATION) {
            // Same guard as the three-picture card. A single-image item with an empty list still
            // binds its text, and only the image load is skipped.
            if(getList().get(position) == null || getList().get(position).getImageList() == null){return;}
            //咨询 一张图片
            if (getList().get(position).getImageList().size() > 0) {
                ImageLoader.loadImage(((ConsultationViewHolder) holder).childConsultationOnePicImg, getList().get(position).getImageList().get(0));
            }
            ((ConsultationViewHolder) holder).childConsultationOnePicTitle.setText(getList().get(position).getTitle());
            ((ConsultationViewHolder) holder).tvTypeName.setText(getList().get(position).getModule());
            ((ConsultationViewHolder) holder).author.setText(getList().get(position).getAuthor());
            ((ConsultationViewHolder) holder).watchNum.setText(getList().get(position).getWatchNum() + "阅读");
            ((ConsultationViewHolder) holder).timeLong.setText(getList().get(position).getTime());
            // Reset both ways for recycled holders, as in the three-picture card.
            if (getList().get(position).isTop()) {
                ((ConsultationViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((ConsultationViewHolder) holder).isTop.setVisibility(View.GONE);
            }
            ((ConsultationViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same route choice as the three-picture card, because both cards serve
                    // the article, society and fiveNew module types.
                    if (getList().get(position).getModuleType().equals("fiveNew")) {
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "fiveNew", getList().get(position).getId() + "", getList().get(position));
                    } else if (getList().get(position).getModuleType().equals("society")) {
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "society", getList().get(position).getId() + "", getList().get(position));
                    } else {
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", getList().get(position).getId() + "", getList().get(position));
                    }
                }
            });
        } else if (viewType == TECH_CHILD_DATA_VIDEO_LECTURE_HALL) {
            //咨询视频
            ImageLoader.loadImage(((ViedeLectureViewHolder) holder).childVideoLectureImg, getList().get(position).getImage());
            ((ViedeLectureViewHolder) holder).childVideoLectureTitle.setText(getList().get(position).getTitle());
            ((ViedeLectureViewHolder) holder).author.setText(getList().get(position).getAuthor());
            ((ViedeLectureViewHolder) holder).watchNme.setText(getList().get(position).getWatchNum() + "次播放");
            ((ViedeLectureViewHolder) holder).timeName.setText(getList().get(position).getTime());
            ((ViedeLectureViewHolder) holder).typeName.setText(getList().get(position).getModule());
            // Video cards reset the pinned badge on every bind as well.
            if (getList().get(position).isTop()) {
                ((ViedeLectureViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((ViedeLectureViewHolder) holder).isTop.setVisibility(View.GONE);
            }

            ((ViedeLectureViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Video cards always use the "weiketang" route.
                    TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", getList().get(position).getId() + "", getList().get(position));
                }
            });
        } else if (viewType == TECH_CHILD_DATA_LECTURE_TOPICS) {
            //微课堂·专题
            ImageLoader.loadImage(((LectureTopicsViewHolder) holder).childLectureTopicsImg, getList().get(position).getImage());
            // The two leading spaces reserve character 0 for the icon span and keep character 1 as
            // a gap before the title text.
            SpannableString ss = new SpannableString("  "+getList().get(position).getTitle());
            // The topic icon is loaded fresh for each bind. When no drawable is available, the
            // plain title is shown instead of the span.
            Drawable d = mContext.getResources().getDrawable(R.drawable.home_child_zhuanti_img);
            if(d != null){
                // Scales the icon to two thirds of its natural size, with integer division first.
                // For example, 60x45 becomes 40x30, and a width of 61 also becomes 40 because 61/3
                // is 20.
                d.setBounds(0, 0, d.getIntrinsicWidth()/3*2,d.getIntrinsicHeight()/3*2);
                // The span covers only the first space. EXCLUSIVE_EXCLUSIVE stops it from
                // spreading to text inserted at either edge.
                ss.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((LectureTopicsViewHolder) holder).childLectureTopicsTitle.setText(ss);
            }else{
                ((LectureTopicsViewHolder) holder).childLectureTopicsTitle.setText(getList().get(position).getTitle());
            }
            ((LectureTopicsViewHolder) holder).author.setText("共" + getList().get(position).getVideoNum() + "个课程");
            ((LectureTopicsViewHolder) holder).watchNum.setText("累计播放" + getList().get(position).getWatchNum() + "次");
            ((LectureTopicsViewHolder) holder).time.setText("点赞" + getList().get(position).getDianzanNum() + "次");
            ((LectureTopicsViewHolder) holder).typeName.setText(getList().get(position).getModule());
            // Topic cards reset the badge on every bind for recycled holders.
            if (getList().get(position).isTop()) {
                ((LectureTopicsViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((LectureTopicsViewHolder) holder).isTop.setVisibility(View.GONE);
            }
            ((LectureTopicsViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Topic cards open through the "weiketangzhanti" route.
                    TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", getList().get(position).getId() + "", getList().get(position));
                }
            });
            // The package-sale marker is hidden when packageSale is null or empty and when it
            // equals "0". Any other value, for example "1", shows it.
            if(!TextUtils.isEmpty(getList().get(position).getPackageSale())){
                if(getList().get(position).getPackageSale().equals("0")){
                    ((LectureTopicsViewHolder) holder).tv_speical_nor_bg.setVisibility(View.GONE);
                }else{
                    ((LectureTopicsViewHolder) holder).tv_speical_nor_bg.setVisibility(View.VISIBLE);
                }
            }else{
                ((LectureTopicsViewHolder) holder).tv_speical_nor_bg.setVisibility(View.GONE);
            }
        } else if (viewType == TECH_CHILD_DATA_NOTICE_OF_MEETING) {
            //会议公志
            ImageLoader.loadImage(((NoticeMeetingViewHolder) holder).childNoticeMeetingImg, getList().get(position).getImage());
            ((NoticeMeetingViewHolder) holder).childNoticeMeetingTitle.setText(getList().get(position).getTitle());
            ((NoticeMeetingViewHolder) holder).author.setText(getList().get(position).getArea());
            ((NoticeMeetingViewHolder) holder).watchNum.setText("");
            ((NoticeMeetingViewHolder) holder).time.setText("开始时间:" + getList().get(position).getMeetingTime());
            ((NoticeMeetingViewHolder) holder).typeName.setText(getList().get(position).getModule());
            ((NoticeMeetingViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Meeting cards always use the "huiyigongzhi" route.
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", getList().get(position).getId() + "",getList().get(position));
                }
            });

            // Meeting cards reset the badge the same way as the other cards.
            if (getList().get(position).isTop()) {
                ((NoticeMeetingViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((NoticeMeetingViewHolder) holder).isTop.setVisibility(View.GONE);
            }

        } else if (viewType == TECH_CHILD_DATA_COLUMN_SUBSCRIPTION_NUMBER) {
            //（专栏）人数不超过3个，竖向列表
            ColumnistVerAdapter columnistVerAdapter = new ColumnistVerAdapter(mContext);
            // A new nested adapter and layout manager are built on every bind. Nested scrolling is
            // turned off so that the outer list handles scrolling. Only listColumnistVer is
            // populated, and listColumnistHor is hidden.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ColumnistViewHolder) holder).listColumnistVer.setNestedScrollingEnabled(false);
            ((ColumnistViewHolder) holder).listColumnistVer.setLayoutManager(linearLayoutManager);
            ((ColumnistViewHolder) holder).listColumnistHor.setVisibility(View.GONE);
            ((ColumnistViewHolder) holder).listColumnistVer.setAdapter(columnistVerAdapter);
            // The nested list shows this item's user list directly, so flag changes made below on
            // those user objects show up when the nested adapter is refreshed.
            columnistVerAdapter.setData(getList().get(position).getUser());
            // Receives follow taps from the nested list, with id as the user id and flag as that
            // user's current follow state.
            columnistVerAdapter.setTechnicianCallBackListener(new TechnicianCallBackListener() {
                @Override
                public void onClickCallBack(int code, String id, String flag, String extra, int index, Object data) {
                    // Following requires a logged-in user. Without one, a toast is shown, the
                    // login screen is opened, and neither the request nor the local change
                    // happens.
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    CustomToast customToast = new CustomToast(mContext);
                    if(userInfo == null){
                        customToast.showMessage("登录后才可关注", Toast.LENGTH_SHORT);
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                    // Sends the request first. The local flag is then changed at once without
                    // waiting for the response, and doSubscribe's failure callback restores it.
                    doSubscribe(id,flag);
                    // Each user with a matching id is updated. Flag "1" means the user was
                    // followed, so the flag becomes false with a cancel toast; any other flag
                    // makes it true. Example: flag "1" for id "42" sets user 42 to not followed.
                    for(int i=0; i<getList().get(position).getUser().size(); i++){
                        if(id.equals( getList().get(position).getUser().get(i).getId() )){
                            if(flag.equals("1")){
                                customToast.showMessage("已取消关注", 1000);
                                getList().get(position).getUser().get(i).setIsSubscription(false);
                            }else {
                                customToast.showMessage("关注成功", 1000);
                                getList().get(position).getUser().get(i).setIsSubscription(true);
                            }
                        }
                    }
                    // Only the nested list is refreshed, which redraws the follow buttons without
                    // rebinding the outer card.
                    columnistVerAdapter.notifyDataSetChanged();
                }
            });
        } else if (viewType == TECH_CHILD_DATA_COLUMN_SUBSCRIPTION_NUMBER_TWO) {
            //（专栏）人数超过3个，横向列表
            ColumnistHorAdapter columnistVerAdapter = new ColumnistHorAdapter(mContext);
            // Used for more than three users. It runs the same setup as the vertical case but with
            // a horizontal manager, and still populates listColumnistVer while hiding
            // listColumnistHor.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ColumnistViewHolder) holder).listColumnistVer.setNestedScrollingEnabled(false);
            ((ColumnistViewHolder) holder).listColumnistVer.setLayoutManager(linearLayoutManager);
            ((ColumnistViewHolder) holder).listColumnistHor.setVisibility(View.GONE);
            ((ColumnistViewHolder) holder).listColumnistVer.setAdapter(columnistVerAdapter);
            // The horizontal adapter gets the same user list that the follow callback below
            // changes in place.
            columnistVerAdapter.setData(getList().get(position).getUser());
            // The follow logic is the same as in the vertical branch, but it refreshes the
            // horizontal nested adapter.
            columnistVerAdapter.setTechnicianCallBackListener(new TechnicianCallBackListener() {
                @Override
                public void onClickCallBack(int code, String id, String flag, String extra, int index, Object data) {
                    // As in the vertical branch, a missing user info stops the follow and opens
                    // the login screen.
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    CustomToast customToast = new CustomToast(mContext);
                    if(userInfo == null){
                        customToast.showMessage("登录后才可关注", Toast.LENGTH_SHORT);
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                    // The request is sent before the local flip, and a failure reverts the flip in
                    // doSubscribe.
                    doSubscribe(id,flag);
                    // Flag "1" turns following off and any other flag turns it on, for every user
                    // whose id matches.
                    for(int i=0; i<getList().get(position).getUser().size(); i++){
                        if(id.equals( getList().get(position).getUser().get(i).getId() )){
                            if(flag.equals("1")){
                                customToast.showMessage("已取消关注", 1000);
                                getList().get(position).getUser().get(i).setIsSubscription(false);
                            }else {
                                customToast.showMessage("关注成功", 1000);
                                getList().get(position).getUser().get(i).setIsSubscription(true);
                            }
                        }
                    }
                    // The redraw is limited to this card's nested list.
                    columnistVerAdapter.notifyDataSetChanged();
                }
            });
        } else if (viewType == TECH_CHILD_DATA_SPECIAL_COLUMN) {
            //专栏产品
            ImageLoader.loadImage(((SpecialColumnViewHolder) holder).childSpecialColumnImg, getList().get(position).getImage());
            ((SpecialColumnViewHolder) holder).childSpecialColumnTitle.setText(getList().get(position).getTitle());
            ((SpecialColumnViewHolder) holder).tvAuthorName.setText(getList().get(position).getAuthor());
            ((SpecialColumnViewHolder) holder).tv_watch_num.setText(getList().get(position).getWatchNum()+"阅读");
            ((SpecialColumnViewHolder) holder).tv_time.setText(getList().get(position).getTime());
            ((SpecialColumnViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Special column cards open through the "columnistProduct" route.
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().homeModeljump(mContext, "columnistProduct", getList().get(position).getId() + "",getList().get(position));
                }
            });
            ((SpecialColumnViewHolder) holder).tv_zhuanlan.setText(getList().get(position).getModule());
            // Special column cards reset the badge on every bind as well.
            if (getList().get(position).isTop()) {
                ((SpecialColumnViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((SpecialColumnViewHolder) holder).isTop.setVisibility(View.GONE);
            }

        } else if (viewType == TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_WORKER) {
            //直播中
            ImageLoader.loadImage(((LiveingViewHolder)holder).liveImg, getList().get(position).getImage());
            // Plays the live indicator from a local drawable resource rather than from a URL.
            ImageLoader.loadDrawable(((LiveingViewHolder) holder).slv_gif, R.drawable.chat_detail_live);
            ((LiveingViewHolder)holder).liveTitle.setText(getList().get(position).getName());
            ((LiveingViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "living" route is shared by the live, preview and replay cards.
                    TechnicianLibManager.getLibListener().homeModeljump(mContext,"living",getList().get(position).getId()+"",getList().get(position));
                }
            });

            // HTML text whose grey label is followed by the watch count.
            String watchs = "<font color='#666666'>围观人次:</font>"+getList().get(position).getWatchNum();
            // An empty redirectUrl shows the count. Any non-empty redirectUrl replaces it with a
            // fixed highlighted label.
            if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                ((LiveingViewHolder) holder).liveNum.setText(Html.fromHtml(watchs));
            }else {
                ((LiveingViewHolder) holder).liveNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
            }
            ((LiveingViewHolder)holder).author.setText("");
            ((LiveingViewHolder)holder).time.setText(getList().get(position).getLiveStartTime());
            ((LiveingViewHolder)holder).typeName.setText(getList().get(position).getModule());
            // Live cards clear or show the pinned badge on every bind.
            if (getList().get(position).isTop()) {
                ((LiveingViewHolder)holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((LiveingViewHolder)holder).isTop.setVisibility(View.GONE);
            }
            // An empty lecturer name clears the intro line, so a recycled holder does not keep an
            // earlier lecturer.
            if (TextUtils.isEmpty(getList().get(position).getLecturer())){

                ((LiveingViewHolder)holder).liveIntro.setText("");
            }else {
                // The lecturer name follows a grey label and is rendered through Html.fromHtml.
                String name = "<font color='#999999'>讲师：</font>"+getList().get(position).getLecturer();
                ((LiveingViewHolder)holder).liveIntro.setText(Html.fromHtml(name));
            }
        } else if (viewType == TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_PREVIEW) {
            //直播预告
            ImageLoader.loadImage(((LiveViewHolder) holder).childImg, getList().get(position).getImage());
            ((LiveViewHolder) holder).tv_live_subscribed_time_view.setText(getList().get(position).getLiveStartTime());
            // The preview card clears or fills the lecturer line the same way as the live card.
            if (TextUtils.isEmpty(getList().get(position).getLecturer())){
                ((LiveViewHolder)holder).intro.setText("");
            }else {
                // The lecturer name follows a grey label, rendered as HTML.
                String name = "<font color='#999999'>讲师：</font>"+getList().get(position).getLecturer();
                ((LiveViewHolder)holder).intro.setText(Html.fromHtml(name));
            }

            // The preview card shows the count after its label unless redirectUrl is set.
            String watchs = "<font color='#666666'>围观人次:</font>"+getList().get(position).getWatchNum();

            ((LiveViewHolder)holder).watchNum.setText(Html.fromHtml(watchs));
            // A non-empty redirectUrl swaps the count for the highlighted label, as on the live
            // card.
            if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
                ((LiveViewHolder) holder).watchNum.setText(Html.fromHtml(watchs));
            }else {
                ((LiveViewHolder) holder).watchNum.setText(Html.fromHtml("<font color='#F10215'>火热围观中</font>"));
            }

            ((LiveViewHolder) holder).typeNme.setText("好医工·直播预告");
            ((LiveViewHolder) holder).tv_type_name_live.setText(getList().get(position).getModule());
            ((LiveViewHolder) holder).iv_live_type.setImageResource(R.drawable.live_yugao_img);
            ((LiveViewHolder) holder).rl_time_layout.setVisibility(View.VISIBLE);
            ((LiveViewHolder)holder).iv_add_subscribe.setVisibility(View.VISIBLE);
            // The subscribe icon reflects the item's current subscription flag. The button and the
            // time row are shown here because the replay card, which shares this holder, hides
            // them.
            if(getList().get(position).isIsSubscription()){
                ((LiveViewHolder)holder).iv_add_subscribe.setImageResource(R.drawable.tech_live_dingyue_sure);
            }else{
                ((LiveViewHolder)holder).iv_add_subscribe.setImageResource(R.drawable.tech_live_dingyue_add);
            }


            // Same two-space icon prefix as the topic card, but the span is applied only to free
            // items.
            SpannableString ss = new SpannableString("  "+getList().get(position).getName());
            Drawable d = null;
            // Only payType 0 gets the free badge. Other pay types leave d null and fall through to
            // the plain name.
            if(getList().get(position).getPayType() == 0){
                d = mContext.getResources().getDrawable(R.drawable.child_live_free_img);
            }
            // The badge is shown only when a drawable was loaded for a free item.
            if(d != null){
                // Two-thirds scaling, for example 60x45 becomes 40x30.
                d.setBounds(0, 0, d.getIntrinsicWidth()/3*2,d.getIntrinsicHeight()/3*2);
                // The span replaces only the first of the two leading spaces.
                ss.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((LiveViewHolder) holder).childSpecialColumnTitle.setText(ss);
            }else{
                ((LiveViewHolder) holder).childSpecialColumnTitle.setText(getList().get(position).getName());
            }
            ((LiveViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the preview card opens the same "living" route as the live card.
                    TechnicianLibManager.getLibListener().homeModeljump(mContext,"living",getList().get(position).getId()+"",getList().get(position));
                }
            });
            ((LiveViewHolder)holder).iv_add_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subscribing requires a logged-in user. Without one, a toast is shown and the
                    // login screen is opened before anything is sent.
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    CustomToast customToast = new CustomToast(mContext);
                    if(userInfo == null){
                        customToast.showMessage("登录后才可订阅", Toast.LENGTH_SHORT);
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                    // Sends the lecture id, the fixed second argument as written, and "1" when the
                    // item is subscribed now or "0" when it is not.
                    addOrDeleteSubscription(""+getList().get(position).getId(),"91601",getList().get(position).isIsSubscription()? "1":"0");

                    // The adapter does not flip isIsSubscription itself, so this still reads the
                    // state from before the tap. A new subscription opens the reminder dialog
                    // through LiveStreamLibManager, and a cancellation shows a toast.
                    if(!getList().get(position).isIsSubscription()){
                        LiveStreamLibManager.getLibListener().liveAlrtDiaglogJump(mContext,"直播开始前1小时，将会通过好医工App给您推送提醒。");
                    }else {
                        customToast.showMessage("已取消订阅", 1000);
                    }

                    // Reports the tap to the registered listener, if there is one, passing the
                    // position and the item along with the code.
                    if(technicianCallBackListener != null){
                        // Code 2 means the item was not subscribed before the tap. Code 1 means it
                        // was. Example: tapping an unsubscribed preview sends 2.
                        int changeCode = 2;
                        if(getList().get(position).isIsSubscription()){
                            changeCode = 1;
                        }
                        // The id is passed as a string, and the two empty strings fill the flag
                        // and extra parameters.
                        technicianCallBackListener.onClickCallBack(changeCode,""+getList().get(position).getId(),"","",position,getList().get(position));
                    }

                }
            });
        } else if (viewType == TECH_CHILD_DATA_LIVE_GOOD_MEDICAL_BACK_PLAY) {
            //精彩回放
            ImageLoader.loadImage(((LiveViewHolder) holder).childImg, getList().get(position).getImage());
            ((LiveViewHolder) holder).tv_live_subscribed_time_view.setText(getList().get(position).getLiveStartTime());

            // The replay card clears or fills the lecturer line like the other live cards.
            if (TextUtils.isEmpty(getList().get(position).getLecturer())){
                ((LiveViewHolder)holder).intro.setText("");
            }else {
                // The lecturer name is rendered after a grey label.
                String name = "<font color='#999999'>讲师：</font>"+getList().get(position).getLecturer();
                ((LiveViewHolder)holder).intro.setText(Html.fromHtml(name));
            }


            // Unlike the preview card, the count comes before its label, and redirectUrl is not
            // consulted.
            String watchs = getList().get(position).getWatchNum()+"<font color='#666666'>人次观看</font>";
            ((LiveViewHolder)holder).watchNum.setText(Html.fromHtml(watchs));
            ((LiveViewHolder)holder).typeNme.setText("好医工·精彩回放");
            ((LiveViewHolder)holder).iv_add_subscribe.setVisibility(View.GONE);

            ((LiveViewHolder) holder).tv_type_name_live.setText(getList().get(position).getModule());
            ((LiveViewHolder) holder).iv_live_type.setImageResource(R.drawable.live_back_img);
            ((LiveViewHolder) holder).rl_time_layout.setVisibility(View.GONE);

            // The title is built the same way as on the preview card, with the free badge only for
            // payType 0.
            SpannableString ss = new SpannableString("  "+getList().get(position).getName());
            Drawable d = null;
            // Any payType other than 0 leaves the plain name.
            if(getList().get(position).getPayType() == 0){
                d = mContext.getResources().getDrawable(R.drawable.child_live_free_img);
            }
            // The badge is scaled to two thirds and placed on the first space.
            if(d != null){
                // For example, 60x45 becomes 40x30.
                d.setBounds(0, 0, d.getIntrinsicWidth()/3*2,d.getIntrinsicHeight()/3*2);
                // Covers character 0 only.
                ss.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((LiveViewHolder) holder).childSpecialColumnTitle.setText(ss);
            }else{
                ((LiveViewHolder) holder).childSpecialColumnTitle.setText(getList().get(position).getName());
            }
            ((LiveViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Replays also open through the "living" route.
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().homeModeljump(mContext,"living",getList().get(position).getId()+"",getList().get(position));
                }
            });
        } else if (viewType == TECH_CHILD_DATA_ELECTRONIC_MAGAZINE_UP_DATA_JOURNAL) {
            //电子杂志：更新杂志
            ImageLoader.loadImage(((JournalViewHolder) holder).img, getList().get(position).getImage());
            ((JournalViewHolder) holder).title.setText(getList().get(position).getTitle());
            ((JournalViewHolder) holder).name.setText(getList().get(position).getBookName());
            ((JournalViewHolder) holder).qi.setText(getList().get(position).getPeriods());
            ((JournalViewHolder) holder).typeName.setText(getList().get(position).getModule());
            ((JournalViewHolder) holder).watchNum.setText(getList().get(position).getWatchNum() + "阅读");
            ((JournalViewHolder) holder).seeTime.setText(getList().get(position).getTime());
            // Journal cards reset the pinned badge on every bind.
            if (getList().get(position).isTop()) {
                ((JournalViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((JournalViewHolder) holder).isTop.setVisibility(View.GONE);
            }
            ((JournalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Updated magazines open through the "journalUpdata" route.
                    TechnicianLibManager.getLibListener().homeModeljump(mContext,"journalUpdata",getList().get(position).getId()+"",getList().get(position));
                }
            });
        } else if (viewType == TECH_CHILD_DATA_ELECTRONIC_MAGAZINE_NEW_MAGAZINE_SHELVES) {
            //电子杂志：新上杂志
            ImageLoader.loadImage(((JournalViewHolder) holder).img, getList().get(position).getImage());
            ((JournalViewHolder) holder).title.setText(getList().get(position).getTitle());
            ((JournalViewHolder) holder).name.setText(getList().get(position).getBookName());
            ((JournalViewHolder) holder).qi.setVisibility(View.INVISIBLE);
            ((JournalViewHolder) holder).typeName.setText(getList().get(position).getModule());
            ((JournalViewHolder) holder).watchNum.setText(getList().get(position).getWatchNum() + "阅读");
            ((JournalViewHolder) holder).seeTime.setText(getList().get(position).getTime());
            // Reset on every bind because updated and new magazines share this holder type.
            if (getList().get(position).isTop()) {
                ((JournalViewHolder) holder).isTop.setVisibility(View.VISIBLE);
            } else {
                ((JournalViewHolder) holder).isTop.setVisibility(View.GONE);
            }
            ((JournalViewHolder) holder).intro.setText(getList().get(position).getIntroduce());
            ((JournalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // New magazines open through the "journalNew" route.
                    TechnicianLibManager.getLibListener().homeModeljump(mContext, "journalNew", getList().get(position).getId() + "",getList().get(position));
                }
            });
        }
    }

    /**
     * Defers entirely to BaseAdapter for item ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivLiveCourseImg;

        public BrandViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the views of the single-image article layout, created for code 1. Its pinned badge
     * uses the id tv_is_top_one.
     */
    class ConsultationViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childConsultationOnePicImg;
        TextView childConsultationOnePicTitle;
        TextView tvTypeName;
        TextView author;
        TextView watchNum;
        TextView timeLong;
        TextView isTop;

        public ConsultationViewHolder(View itemView) {
            super(itemView);
            childConsultationOnePicImg = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_one_pic_img);
            childConsultationOnePicTitle = (TextView) itemView.findViewById(R.id.child_consultation_one_pic_title);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_item_type_name_one);
            author = (TextView) itemView.findViewById(R.id.tv_author);
            watchNum = (TextView) itemView.findViewById(R.id.tv_watch_num);
            timeLong = (TextView) itemView.findViewById(R.id.tv_time_long);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_one);
        }
    }

    /**
     * Holds the three-picture layout, created for codes 0 and 13. Its three image views are filled
     * in index order from the item's image list.
     */
    class ConsultationThreeImgViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childConsultationOnePicImg;
        SimpleDraweeView childConsultationTwoPicImg;
        SimpleDraweeView childConsultationThreePicImg;
        TextView childConsultationOnePicTitle;
        TextView tvTypeName;
        TextView author;
        TextView watchNum;
        TextView timeLong;
        TextView isTop;

        public ConsultationThreeImgViewHolder(View itemView) {
            super(itemView);
            childConsultationOnePicImg = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_one_pic_img);
            childConsultationTwoPicImg = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_two_pic_img);
            childConsultationThreePicImg = (SimpleDraweeView) itemView.findViewById(R.id.child_consultation_three_pic_img);
            childConsultationOnePicTitle = (TextView) itemView.findViewById(R.id.child_consultation_one_pic_title);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_item_type_name);
            author = (TextView) itemView.findViewById(R.id.tv_author_three);
            watchNum = (TextView) itemView.findViewById(R.id.tv_watch_num_three);
            timeLong = (TextView) itemView.findViewById(R.id.tv_time_long_three);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_three);
        }
    }

    /**
     * Holds the video card views for code 2.
     */
    class ViedeLectureViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childVideoLectureImg;
        TextView childVideoLectureTitle;
        TextView author;
        TextView watchNme;
        TextView timeName;
        TextView typeName;
        TextView isTop;

        public ViedeLectureViewHolder(View itemView) {
            super(itemView);
            childVideoLectureImg = (SimpleDraweeView) itemView.findViewById(R.id.child_video_lecture_img);
            childVideoLectureTitle = (TextView) itemView.findViewById(R.id.child_video_lecture_title);
            author = (TextView) itemView.findViewById(R.id.tv_video_lecture_author);
            watchNme = (TextView) itemView.findViewById(R.id.tv_video_lecture_watch_num);
            timeName = (TextView) itemView.findViewById(R.id.tv_video_lecture_time);
            typeName = (TextView) itemView.findViewById(R.id.tv_video_lecture_type_name);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_one);
        }
    }

    /**
     * Holds the topic card for code 3. This includes tv_speical_nor_bg, the package-sale marker
     * toggled in bind.
     */
    class LectureTopicsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childLectureTopicsImg;
        TextView childLectureTopicsTitle;
        TextView author;
        TextView watchNum;
        TextView time;
        TextView typeName;
        TextView isTop;
        TextView tv_speical_nor_bg;

        public LectureTopicsViewHolder(View itemView) {
            super(itemView);
            childLectureTopicsImg = (SimpleDraweeView) itemView.findViewById(R.id.child_lecture_topics_img);
            childLectureTopicsTitle = (TextView) itemView.findViewById(R.id.child_lecture_topics_title);
            author = (TextView) itemView.findViewById(R.id.tv_topics_author);
            watchNum = (TextView) itemView.findViewById(R.id.tv_topics_watch_num);
            time = (TextView) itemView.findViewById(R.id.tv_topics_time);
            typeName = (TextView) itemView.findViewById(R.id.tv_topics_type_name);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_one);
            tv_speical_nor_bg = (TextView) itemView.findViewById(R.id.tv_speical_nor_bg);
        }
    }

    /**
     * Holds the meeting card for code 4. In bind, author shows the meeting area, and watchNum is
     * cleared.
     */
    class NoticeMeetingViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childNoticeMeetingImg;
        TextView childNoticeMeetingTitle;
        TextView author;
        TextView watchNum;
        TextView time;
        TextView typeName;
        TextView isTop;

        public NoticeMeetingViewHolder(View itemView) {
            super(itemView);
            childNoticeMeetingImg = (SimpleDraweeView) itemView.findViewById(R.id.child_notice_meeting_img);
            childNoticeMeetingTitle = (TextView) itemView.findViewById(R.id.child_notice_meeting_title);
            author = (TextView) itemView.findViewById(R.id.tv_meeting_author);
            watchNum = (TextView) itemView.findViewById(R.id.tv_meeting_watch_num);
            time = (TextView) itemView.findViewById(R.id.tv_meeting_time);
            typeName = (TextView) itemView.findViewById(R.id.tv_type_name_meeting);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_three);
        }
    }

    /**
     * Holds the special column card for code 7.
     */
    class SpecialColumnViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childSpecialColumnImg;
        TextView childSpecialColumnTitle;
        TextView tvAuthorName;
        TextView tv_zhuanlan;
        TextView isTop;
        TextView tv_watch_num;
        TextView tv_time;

        public SpecialColumnViewHolder(View itemView) {
            super(itemView);
            childSpecialColumnImg = (SimpleDraweeView) itemView.findViewById(R.id.child_special_column_img);
            childSpecialColumnTitle = (TextView) itemView.findViewById(R.id.child_special_column_title);
            tvAuthorName = (TextView) itemView.findViewById(R.id.tv_author_name);
            tv_zhuanlan = (TextView) itemView.findViewById(R.id.tv_zhuanlan);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_three);
            tv_watch_num = (TextView) itemView.findViewById(R.id.tv_watch_num);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds both nested list views of the columnist layout for codes 5 and 6. Bind fills
     * listColumnistVer in either orientation and hides listColumnistHor.
     */
    class ColumnistViewHolder extends RecyclerView.ViewHolder {
        RecyclerView listColumnistHor;
        RecyclerView listColumnistVer;

        public ColumnistViewHolder(View itemView) {
            super(itemView);
            listColumnistHor = (RecyclerView) itemView.findViewById(R.id.rlv_list_columnist_hor_view);
            listColumnistVer = (RecyclerView) itemView.findViewById(R.id.rlv_list_columnist_ver_view);
        }
    }

    /**
     * Holds the in-progress live card for code 8. slv_gif shows the animated indicator, and
     * liveNum shows either the watch count or the highlighted label.
     */
    class LiveingViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView liveImg;
        TextView liveTitle;
        TextView liveIntro;
        TextView liveNum;
        TextView isTop;
        TextView typeName;
        TextView author;
        TextView watchNum;
        TextView time;
        SimpleDraweeView slv_gif;

        public LiveingViewHolder(View itemView) {
            super(itemView);
            liveImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_live_course_img);
            slv_gif = (SimpleDraweeView)itemView.findViewById(R.id.slv_gif);
            liveTitle = (TextView) itemView.findViewById(R.id.tv_live_course_title);
            liveIntro = (TextView)itemView.findViewById(R.id.tv_live_course_intro);
            liveNum = (TextView) itemView.findViewById(R.id.tv_live_course_people_num);
            isTop = (TextView) itemView.findViewById(R.id.tv_is_top_three);
            author = (TextView) itemView.findViewById(R.id.tv_author_three);
            watchNum = (TextView) itemView.findViewById(R.id.tv_watch_num_three);
            time = (TextView) itemView.findViewById(R.id.tv_time_long_three);
            typeName = (TextView) itemView.findViewById(R.id.tv_item_type_name);
        }
    }

    /**
     * Holds the live notice layout shared by preview (9) and replay (10). Bind shows or hides
     * iv_add_subscribe and rl_time_layout according to the code.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView childImg;
        TextView title;
        TextView intro;
        TextView watchNum;
        TextView time;
        TextView typeNme;
        private ImageView iv_live_type;
        private ImageView iv_add_subscribe;
        private RelativeLayout rl_time_layout;
        TextView tv_type_name_live;
        TextView tv_live_subscribed_time_view;
        TextView childSpecialColumnTitle;

        public LiveViewHolder(View itemView) {
            super(itemView);
            childImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_live_course_img);
            childSpecialColumnTitle = (TextView) itemView.findViewById(R.id.tv_live_course_title);
            intro = (TextView)itemView.findViewById(R.id.tv_live_course_intro);
            typeNme = (TextView)itemView.findViewById(R.id.iv_live_type_name);
            iv_live_type = (ImageView)itemView.findViewById(R.id.iv_live_type);
            iv_add_subscribe = (ImageView)itemView.findViewById(R.id.iv_add_subscribe);
            watchNum = (TextView) itemView.findViewById(R.id.tv_live_course_people_num);
            rl_time_layout = (RelativeLayout)itemView.findViewById(R.id.rl_time_layout);
            tv_type_name_live = (TextView)itemView.findViewById(R.id.tv_type_name_live);
            tv_live_subscribed_time_view = (TextView)itemView.findViewById(R.id.tv_live_subscribed_time_view);
        }
    }

    /**
     * Holds the journal layout shared by codes 11 and 12. intro is filled only for new magazines,
     * and qi is made invisible for them.
     */
    class JournalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView title;
        TextView name;
        TextView qi;
        TextView intro;
        TextView typeName;
        TextView isTop;
        TextView watchNum;
        TextView seeTime;

        public JournalViewHolder(View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.child_journal_img);
            title = (TextView) itemView.findViewById(R.id.child_journal_title);
            name = (TextView)itemView.findViewById(R.id.tv_journal_name);
            intro = (TextView)itemView.findViewById(R.id.tv_journal_info);
            qi = (TextView)itemView.findViewById(R.id.tv_journal_qi);
            typeName = (TextView)itemView.findViewById(R.id.tv_item_type_name);
            isTop = (TextView)itemView.findViewById(R.id.tv_is_top_three);
            watchNum = (TextView)itemView.findViewById(R.id.tv_watch_num_three);
            seeTime = (TextView)itemView.findViewById(R.id.tv_time_long_three);
        }
    }






    /**
     * onSuccess does nothing because the follow flag was already changed locally before the
     * request.
     */
    private void doSubscribe(final String id,final String flag){
        TechnicianRequestApi.doSubscribe(id, flag, new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {
            @Override
            public void onSuccess(TechMoneyModel body) {
            }
            @Override
            public void onFailure(int code, String msg) {
                // On failure, walks every item and every user and skips items with a null user
                // list. Each user with a matching id gets flag.equals("1"), which is the state
                // before the tap. Example: a cancel sent with flag "1" is restored to following.
                for(int i=0; i<getList().size(); i++){
                    if(getList().get(i) == null || getList().get(i).getUser() == null){continue;}
                    for(int j=0; j<getList().get(i).getUser().size(); j++){
                        if(id.equals( getList().get(i).getUser().get(j).getId() )){
                            getList().get(i).getUser().get(j).setIsSubscription(flag.equals("1"));
                        }
                    }
                }
                // Refreshes the outer adapter. This rebinds the columnist cards, and each rebind
                // builds a new nested adapter from the restored user lists.
                notifyDataSetChanged();
                new CustomToast(mContext).showMessage("操作失败", 1000);
            }
            @Override
            public void onTokenFail() {
            }
        });
    }



    /**
     * Sends the live subscribe or unsubscribe request. There is no local flag to restore here, so
     * a failure only shows a toast, and success and token failure do nothing.
     */
    private void addOrDeleteSubscription(String lectureId,String userId,String statusSubscri){
        LiveStreamRequestApi.addOrDeleteSubscription(lectureId,userId,statusSubscri, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onSuccess(LiveCourseListModel body) {

            }

            @Override
            public void onFailure(int code, String msg) {
                new CustomToast(mContext).showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
