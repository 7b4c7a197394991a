/*
 * Shows classification channels in a RecyclerView, each with an image and a name. The image is
 * loaded through GlideUtil with a placeholder drawable. A tap passes the item's classify id,
 * parent id, name and level to the callback set through setmCallback. With no callback set, taps
 * are ignored. Items are read from the base adapter's list both at bind time and at tap time.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MicroClassHomeChannelAdapter extends BaseAdapter<ClassifictionModel.ClassifyList,MicroClassHomeChannelAdapter.ChannelViewHolder> {
    public void setmCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    private OnClickListener mCallback = null;

    public interface OnClickListener {
        void onClick(String id, String parentId, String name, String level);
    }

    public MicroClassHomeChannelAdapter(Context context, List<ClassifictionModel.ClassifyList> list) {
        super(context, list);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, layout_ attributes on the item's root element are not turned into
        // layout params, so RecyclerView uses its own defaults.
        View view = LayoutInflater.from(mContext).inflate(R.layout.micro_class_home_channerl_item,null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final  int position) {
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.micro_class_view_bg)
                .showImageForEmptyUri(R.drawable.micro_class_view_bg)
                .showImageOnFail(R.drawable.micro_class_view_bg)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false).build();
        // The same drawable is passed as the fallback image for this channel picture.
        GlideUtil.loadImage(mContext,getList().get(position).getImgUrl(),holder.draweeView,0,
                R.drawable.micro_class_view_bg);
        holder.txt_micro_class_home_channel_name.setText(getList().get(position).getClassifyName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null ){
                 // Fields are read from getList() at tap time, so the callback gets whatever item
                 // is at that index then.
                 mCallback.onClick(getList().get(position).getClassifyId(),getList().get(position).getClassifyParentId(),getList().get(position).getClassifyName(),getList().get(position).getLevel());
                }
            }
        });


    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are package-visible so
     * onBindViewHolder can set them directly.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder{
        TextView txt_micro_class_home_channel_name;
        SimpleDraweeView draweeView;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            txt_micro_class_home_channel_name = (TextView) itemView.findViewById(R.id.txt_micro_class_home_channel_name);
            draweeView  = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_channel_item_sdv);
        }
    }
}
