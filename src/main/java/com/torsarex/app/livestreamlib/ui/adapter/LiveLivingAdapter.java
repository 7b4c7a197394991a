/*
 * Binds live-class items into rows for a RecyclerView. onBindViewHolder hides the
 * SimpleDraweeView, shows the rounded layout and loads the head image into its ImageView through
 * GlideUtil. It then fills the title, the lecturer and a watcher line chosen by redirect URL and
 * watch count. Row taps report to the callback set through setmCallback as type 0 with no model.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.LiveClassLivingModel;

import java.util.List;

public class LiveLivingAdapter extends BaseAdapter<LiveClassLivingModel.LiveListBean, LiveLivingAdapter.ChannelViewHolder> {
    /**
     * Receives row taps; while it is null, taps do nothing.
     */
    private LiveStreamCallBackListener mCallback;

    public void setmCallback(LiveStreamCallBackListener liveStreamCallBackListener){
        this.mCallback = liveStreamCallBackListener;
    }
    public LiveLivingAdapter(Context context, List<LiveClassLivingModel.LiveListBean> list) {
        super(context, list);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's XML layout params are not applied and the RecyclerView
        // supplies default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_living_item, null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        // The image goes into the rounded container instead of the SimpleDraweeView, and both
        // visibilities are set on each bind so recycled rows match.
        holder.draweeView.setVisibility(View.GONE);
        holder.crrl_round_shape_view.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(mContext,getList().get(position).getHeadImage(),holder.sim_live_image_view);
        holder.tvLiveCourseTitle.setText(getList().get(position).getName());

        // An empty lecturer clears the text so a recycled row does not keep an older name.
        if (TextUtils.isEmpty(getList().get(position).getLecturer())) {
            holder.tvLiveCourseIntro.setText("");
        } else {

            String strLecturerHtml = "<font color='#999999'>讲师：</font>" + getList().get(position).getLecturer();
            holder.tvLiveCourseIntro.setText(Html.fromHtml(strLecturerHtml));
        }

        // There are four cases. With no redirect URL and a count, the line shows "Views:" plus the
        // count. With a redirect URL and a count, it shows a red "hot watching" label instead. In
        // either case an empty count clears the line.
        if (TextUtils.isEmpty(getList().get(position).getRedirectUrl())) {
            if (TextUtils.isEmpty(getList().get(position).getWatchNum())) {
                holder.tvLiveCoursePeopleNum.setText("");
            } else {
                String strPeopleNumHtml = "<font color='#666666'>围观人次:</font>" + getList().get(position).getWatchNum();
                holder.tvLiveCoursePeopleNum.setText(Html.fromHtml(strPeopleNumHtml));
            }
        }else {
            if (TextUtils.isEmpty(getList().get(position).getWatchNum())) {
                holder.tvLiveCoursePeopleNum.setText("");
            } else {
                String strPeopleNumHtml = "<font color='#F10215'>火热围观中</font>";
                holder.tvLiveCoursePeopleNum.setText(Html.fromHtml(strPeopleNumHtml));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null){
                    // Passes the id and name with the bind position; position is final so the
                    // anonymous listener can capture it.
                    mCallback.onClickCallBack(0,getList().get(position).getId(),getList().get(position).getName(),position,null);
                }
            }
        });
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView tvLiveCourseTitle; //直播标题
        TextView tvLiveCourseIntro; //直播副标题
        TextView tvLiveCoursePeopleNum; //直播人数
        SimpleDraweeView draweeView;
        /**
         * These fields are private, yet the adapter's bind method can read them, which Java allows
         * because the holder is nested in the adapter.
         */
        private CommonRoundRectLayout crrl_round_shape_view;
        private ImageView sim_live_image_view;
        public ChannelViewHolder(View itemView) {
            super(itemView);

            tvLiveCourseTitle = (TextView) itemView.findViewById(R.id.tv_live_course_title);
            tvLiveCourseIntro = (TextView) itemView.findViewById(R.id.tv_live_course_intro);
            tvLiveCoursePeopleNum = (TextView) itemView.findViewById(R.id.tv_live_course_people_num);
            draweeView = (SimpleDraweeView)itemView.findViewById(R.id.iv_live_course_img);

            crrl_round_shape_view = itemView.findViewById(R.id.crrl_round_shape_view);
            sim_live_image_view = itemView.findViewById(R.id.sim_live_image_view);
        }
    }
}
