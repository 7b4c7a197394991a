/*
 * Binds topic entries from BaseAdapter's list into rows showing an image and a name. It reports
 * taps by row position to an optional SpecialItemClickListener. Each bind loads the image through
 * ImageLoaderHelper with the big-rectangle config and installs a new click handler on the row.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

/**
 * 专题列表适配器
 */

public class SpecialAdapter extends BaseAdapter<VideoTrainModel.VideoTrainBean, SpecialAdapter.SpecialViewHolder> {
    /**
     * Optional; taps are ignored while it is null.
     */
    private SpecialItemClickListener onItemClickListener;//监听器

    public SpecialAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is inherited from BaseAdapter, which receives it in the constructor.
        return new SpecialViewHolder(LayoutInflater.from(mContext).inflate(R.layout.special_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecialViewHolder holder, final int position) {
        // Logs the whole list size at error level on every bind.
        Log.e("SpecialViewHolder", getList().size() + "");
        // The position indexes BaseAdapter's list directly, with no header offset.
        VideoTrainModel.VideoTrainBean videoTrainBean = getList().get(position);
        //加载图片
        ImageLoaderHelper.displayImage(videoTrainBean.getImage(), holder.specialIconIv, ImageLoaderHelper.getBigRectBitmapUtilsConfig());
        //设置描述
        holder.describeTextTv.setText(videoTrainBean.getName());
        // item的点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the position captured at bind time rather than the bean, so
                // the receiver has to look the entry up in the same list.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }


    /**
     * Caches the image and text views found in special_item_layout so binds do not search the row
     * again.
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {
        public ImageView specialIconIv;
        public TextView describeTextTv;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            specialIconIv = itemView.findViewById(R.id.special_icon_iv);
            describeTextTv = itemView.findViewById(R.id.describe_text_tv);
        }
    }

    /**
     * 对外设置监听器的方法
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(SpecialItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 对外的回调
     */
    public interface SpecialItemClickListener {
        /**
         * Called with the row position of the tapped topic.
         */
        void onItemClickListener(int position);

    }


}
