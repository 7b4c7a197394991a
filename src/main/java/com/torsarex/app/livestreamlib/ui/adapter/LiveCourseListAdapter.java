/*
 * Binds live-course entries to RecyclerView rows, and each row shows either a course card or a
 * blank placeholder depending on whether the entry has an id. For a card, the status code picks
 * the corner badge drawable and the viewer-count text. The pay type decides whether a small icon
 * is drawn before the title, and the subscription flag picks the subscribe icon. Taps on the
 * subscribe icon and on the card go to one listener, with action codes 1 and 0. Placeholder rows
 * get a height that shrinks with their position.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.livestreamlib.ui.widgets.LiveVerticalImageSpan;

import java.util.List;

public class LiveCourseListAdapter extends BaseAdapter<LiveCourseListModel.LiveListBean, LiveCourseListAdapter.BrandViewHolder> {

    /**
     * May stay null, and then taps are ignored. The click handlers read this field when the tap
     * happens, so a listener set after binding still receives clicks.
     */
    private LiveStreamCallBackListener liveStreamCallBackListener;

    public void setLiveStreamCallBackListener(LiveStreamCallBackListener liveStreamCallBackListener) {
        this.liveStreamCallBackListener = liveStreamCallBackListener;
    }

    public LiveCourseListAdapter(Context context, List<LiveCourseListModel.LiveListBean> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves both card and placeholder rows. The view type is not used, so each
        // branch of onBindViewHolder toggles visibility to show the right part.
        BrandViewHolder viewHolder = new BrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_live_course_list, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder brandViewHolder, int position) {

        // The position must be within the list held by the base adapter.
        final LiveCourseListModel.LiveListBean model = getList().get(position);

        // A null or empty id marks a placeholder entry, because TextUtils.isEmpty is true for
        // both.
        if(!TextUtils.isEmpty(model.getId())){

            brandViewHolder.llLayoutSubscribedView.setVisibility(View.VISIBLE);
            brandViewHolder.rl_empty.setVisibility(View.GONE);

            // Three pre-built viewer texts. The redirect one is a fixed red label with no count,
            // the normal one is a label followed by the red count, and the playback one is the red
            // count followed by a label.
            String liveRedirectHtml = "<font color='#F10215'>火热围观中</font>";
            String liveNormalHtml = "围观人次:<font color='#F10215'>" + model.getWatchNum()+"</font>";
            String livePlayBackHtml = "<font color='#F10215'>" + model.getWatchNum()+"</font>人次观看";

            brandViewHolder.ivLiveCourseImg.setImageURI(model.getHeadImage());

            // Status 0 alone shows the subscribe area. Statuses 0 to 2 choose the viewer text by
            // redirect URL, while 3 and 4 always use the playback text. Any other value hides the
            // badge with INVISIBLE, so the badge still keeps its space.
            switch (model.getStatus()) {
                case 0://直播未开始
                    brandViewHolder.tvLiveSubscribed.setVisibility(View.VISIBLE);
                    brandViewHolder.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                    brandViewHolder.tvLiveCourseRightTopImg.setBackgroundResource(R.drawable.live_course_right_top_img_notice);
                    // A non-empty redirect URL replaces the count with the fixed label.
                    if (TextUtils.isEmpty(model.getRedirectUrl())) {
                        brandViewHolder.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveNormalHtml));
                    } else {
                        brandViewHolder.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveRedirectHtml));
                    }
                    break;
                case 1://直播开始
                // Status 2 falls through and is shown exactly like status 1.
                case 2:
                    brandViewHolder.tvLiveSubscribed.setVisibility(View.GONE);
                    brandViewHolder.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                    brandViewHolder.tvLiveCourseRightTopImg.setBackgroundResource(R.drawable.live_course_right_top_img_liveing);
                    if (TextUtils.isEmpty(model.getRedirectUrl())) {
                        brandViewHolder.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveNormalHtml));
                    } else {
                        brandViewHolder.tvLiveCoursePeopleNum.setText(Html.fromHtml(liveRedirectHtml));
                    }
                    break;
                case 3://直播已结束
                    brandViewHolder.tvLiveSubscribed.setVisibility(View.GONE);
                    brandViewHolder.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                    brandViewHolder.tvLiveCourseRightTopImg.setBackgroundResource(R.drawable.live_course_right_top_img_over);
                    brandViewHolder.tvLiveCoursePeopleNum.setText(Html.fromHtml(livePlayBackHtml));
                    break;
                case 4:  //回放
                    brandViewHolder.tvLiveSubscribed.setVisibility(View.GONE);
                    brandViewHolder.tvLiveCourseRightTopImg.setVisibility(View.VISIBLE);
                    brandViewHolder.tvLiveCourseRightTopImg.setBackgroundResource(R.drawable.live_course_right_top_img_playback);
                    brandViewHolder.tvLiveCoursePeopleNum.setText(Html.fromHtml(livePlayBackHtml));
                    break;
                default:
                    brandViewHolder.tvLiveSubscribed.setVisibility(View.GONE);
                    brandViewHolder.tvLiveCourseRightTopImg.setVisibility(View.INVISIBLE);
                    break;
            }

            //这里需要设置标题前面的小图标
            SpannableString ss = new SpannableString("  " + model.getName());
            // Only the pay type "0" gets the icon. Calling equals on the literal also makes a null
            // pay type fall to the plain title.
            Drawable d = null;
            if("0".equals(model.getPayType())){
                d = mContext.getResources().getDrawable(R.drawable.live_fire);
            }
            if (d != null) {
                // Scales the icon to two thirds of its intrinsic size, dividing before
                // multiplying. For example, a width of 31 gives 31/3 = 10, and 10 * 2 = 20.
                d.setBounds(0, 0, d.getIntrinsicWidth()/3*2, d.getIntrinsicHeight()/3*2);
                LiveVerticalImageSpan verticalImageSpan = new LiveVerticalImageSpan(d);
                // The span covers only index 0, so the first of the two leading spaces becomes the
                // icon and the second leaves a gap before the name.
                ss.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                brandViewHolder.tvLiveCourseTitle.setText(ss);
            }else{
                brandViewHolder.tvLiveCourseTitle.setText(model.getName());
            }

            // An empty lecturer clears the text, so a recycled row does not keep the previous
            // course's lecturer.
            if (TextUtils.isEmpty(model.getLecturer())) {
                brandViewHolder.tvLiveCourseIntro.setText("");
            } else {
                String strLecturerHtml = "<font color='#999999'>讲师：</font>" + model.getLecturer();
                brandViewHolder.tvLiveCourseIntro.setText(Html.fromHtml(strLecturerHtml));
            }
            brandViewHolder.tvLiveSubscribedTimeView.setText(model.getLiveStartTime());

            // The subscription value must be non-null. The exact string "false" shows the select
            // drawable, and any other value shows the normal one.
            if(model.getIsSubscription().equals("false")){
                brandViewHolder.ivLiveSubscribedView.setImageResource(R.drawable.live_subscribed_select);
            }else{
                brandViewHolder.ivLiveSubscribedView.setImageResource(R.drawable.live_subscribed_nor);
            }
            // Both listeners capture the model and position at bind time. The callback therefore
            // reports the position the row had when it was bound.
            brandViewHolder.ivLiveSubscribedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(liveStreamCallBackListener!=null){
                        // Action 1 is the subscribe tap and passes the model along with its id.
                        liveStreamCallBackListener.onClickCallBack(1,model.getId(),"",position,model);
                    }
                }
            });
            brandViewHolder.llLayoutSubscribedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(liveStreamCallBackListener!=null){
                        // Action 0 is the card tap and passes only the id and position, with a
                        // null model.
                        liveStreamCallBackListener.onClickCallBack(0,model.getId(),"",position,null);
                    }
                }
            });


        }else{
            brandViewHolder.llLayoutSubscribedView.setVisibility(View.GONE);
            brandViewHolder.rl_empty.setVisibility(View.VISIBLE);
            // Takes the full activity height minus 100dp, converted to pixels and rounded by
            // adding 0.5 before truncation. For example, at density 3 the 100dp becomes 300 px.
            int screenH = ScreenUtil.instance(mContext).getFullActivityHeight() - (int) (100 * mContext.getResources().getDisplayMetrics().density + 0.5f);

            // Each later position loses a quarter of the height. With screenH 1600, position 0
            // gets 1600, position 1 gets 1200 and position 3 gets 400.
            int height = screenH/4*(4-position);
            ViewGroup.LayoutParams layoutParams = brandViewHolder.rl_empty.getLayoutParams();
            layoutParams.height = height;
            brandViewHolder.rl_empty.setLayoutParams(layoutParams);

            // A joke entry hides the placeholder content with INVISIBLE, so the row still takes up
            // the computed height.
            if(model.isJoke()){
                brandViewHolder.ll_empty.setVisibility(View.INVISIBLE);
            }else {
                brandViewHolder.ll_empty.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Looks up each child view once per inflated row, and onBindViewHolder reuses them on every
     * bind. The holder covers both the card views and the two placeholder views.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivLiveCourseImg; //直播课程图片
        TextView tvLiveCourseRightTopImg; //直播右上角图片
        TextView tvLiveCourseTitle; //直播标题
        TextView tvLiveCourseIntro; //直播副标题
        TextView tvLiveCoursePeopleNum; //直播人数
        TextView tvLiveSubscribedTimeView; //直播预约时间
        LinearLayout tvLiveSubscribed; //预约和签到状态
        LinearLayout llLayoutSubscribedView;
        View ll_empty;
        View rl_empty;
        ImageView ivLiveSubscribedView;

        public BrandViewHolder(View itemView) {
            super(itemView);

            ll_empty= itemView.findViewById(R.id.ll_empty);
            rl_empty= itemView.findViewById(R.id.rl_empty);
            ivLiveCourseImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_live_course_img);
            tvLiveCourseRightTopImg = (TextView) itemView.findViewById(R.id.tv_live_course_right_top_img);
            tvLiveCourseTitle = (TextView) itemView.findViewById(R.id.tv_live_course_title);
            tvLiveCourseIntro = (TextView) itemView.findViewById(R.id.tv_live_course_intro);
            tvLiveCoursePeopleNum = (TextView) itemView.findViewById(R.id.tv_live_course_people_num);
            tvLiveSubscribedTimeView = (TextView) itemView.findViewById(R.id.tv_live_subscribed_time_view);
            // The field named tvLiveSubscribed holds the ll_live_subscribed_view layout, which
            // only status 0 shows.
            tvLiveSubscribed = (LinearLayout) itemView.findViewById(R.id.ll_live_subscribed_view);
            llLayoutSubscribedView = (LinearLayout) itemView.findViewById(R.id.ll_layout_subscribed_view);
            ivLiveSubscribedView = (ImageView) itemView.findViewById(R.id.iv_live_subscribed_view);

        }

    }

}
