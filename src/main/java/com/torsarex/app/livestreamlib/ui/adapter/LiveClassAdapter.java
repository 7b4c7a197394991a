/*
 * Binds classification entries into fixed-width cells for a RecyclerView. The constructor reads
 * the screen width once, onCreateViewHolder sizes each inflated cell to a fifth of it, and
 * onBindViewHolder fills the image and name and wires a click that reports to the callback set
 * through setLiveStreamListener. The listener may be set at any time, and clicks made while it is
 * null do nothing.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;

import java.util.List;

/**
 * 直播分类
 */

public class LiveClassAdapter extends BaseAdapter<ClassifictionModel.ClassifyList, LiveClassAdapter.ChannelViewHolder> {

    /**
     * Screen width in pixels, read once at construction; a 1080-pixel screen gives cells 216
     * pixels wide.
     */
    private int width;
    private LiveStreamCallBackListener mCallback;

    public void setLiveStreamListener(LiveStreamCallBackListener liveStreamListener){
        this.mCallback = liveStreamListener;
    }
    public LiveClassAdapter(Context context, List<ClassifictionModel.ClassifyList> list) {
        super(context, list);
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root real layout params, and
        // the next lines need those to be non-null to resize the cell.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_class_item, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Integer division, so five cells fit across and any remainder pixels are left over.
        layoutParams.width = width / 5;
        view.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
      GlideUtil.loadImage(mContext,getList().get(position).getImgUrl(),holder.draweeView,0, R.drawable.live_course_video_bg);

        holder.txt_micro_class_home_channel_name.setText(getList().get(position).getClassifyName());
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(mCallback!=null){
                   // An empty id is reported as type 1 with an empty id string, the bind position
                   // in the fourth slot and no model.
                   if(TextUtils.isEmpty(getList().get(position).getClassifyId())){
                       mCallback.onClickCallBack(1,"",getList().get(position).getClassifyName(),position,null);
                   }else{
                       // Otherwise type 0 carries the id, the name, the entry's level parsed as an
                       // int and the entry itself, so the level must be a numeric string here.
                       mCallback.onClickCallBack(0,getList().get(position).getClassifyId()+"",getList().get(position).getClassifyName(),Integer.parseInt(getList().get(position).getLevel()),getList().get(position));
                   }

               }
           }
       });
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView txt_micro_class_home_channel_name;
        SimpleDraweeView draweeView;
        ImageView iv_micro_class_home_channel_item;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            txt_micro_class_home_channel_name = (TextView) itemView.findViewById(R.id.txt_live_class_name);
            draweeView = (SimpleDraweeView)itemView.findViewById(R.id.iv_live_class_item_sdv);
        }
    }
}
