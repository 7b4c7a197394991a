/*
 * Shows classification entries as cells with an image, a name and an optional badge. When a column
 * count is given, each cell is sized from the screen width. Taps report the entry's ids, name and
 * level through the OnClickListener set by setmCallback; without a listener, taps do nothing.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.R;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

public class CommonClassAdapter extends BaseAdapter<ClassifictionModel.ClassifyList, CommonClassAdapter.ChannelViewHolder> {
    /**
     * Number of cells that share the screen width; 0 or less keeps the width from the item layout.
     */
    private int classNum = 0;

    /**
     * Screen width read once in the constructor and reused for every cell created afterwards.
     */
    private int width;
    private OnClickListener mCallback;

    public void setmCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public CommonClassAdapter(Context context, List<ClassifictionModel.ClassifyList> list, int classNum) {
        super(context, list);
        width = ScreenUtil.instance(context).getScreenWidth();
        this.classNum = classNum;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_class_item, parent, false);
        ChannelViewHolder expertAdapter = new ChannelViewHolder(view);

        // Integer division drops the remainder: with a width of 1080 and classNum 7, each cell
        // gets 154, leaving 2 unused.
        if (classNum > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width / classNum;

            view.setLayoutParams(layoutParams);
        }
        return expertAdapter;

    }


    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        GlideUtil.loadImage(mContext, getList().get(position).getImgUrl(), holder.draweeView, 0, R.drawable.common_bg_seat);
        holder.txt_micro_class_home_channel_name.setText(getList().get(position).getClassifyName());

        // getUpdate() and getNewSubscribe() must be non-null because equals is called on them. The
        // update flag is checked first, so an entry flagged "1" both ways shows only the first
        // badge. The else branch hides the badge so a recycled cell doesn't keep an old one.
        if (getList().get(position).getUpdate().equals("1")) {
            holder.tv_mark.setVisibility(View.VISIBLE);
            holder.tv_mark.setText("有更新");
        } else if (getList().get(position).getNewSubscribe().equals("1")) {
            holder.tv_mark.setVisibility(View.VISIBLE);
            holder.tv_mark.setText("新入驻");
        } else {
            holder.tv_mark.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The first argument is the entry's classifyId, passed where the interface
                    // names parentId.
                    mCallback.onClick(getList().get(position).getClassifyId(), getList().get(position).getClassifyParentId(),
                            getList().get(position).getClassifyName(), getList().get(position).getLevel());
                }
            }
        });

    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_micro_class_home_channel_item;
        TextView txt_micro_class_home_channel_name, tv_mark;
        SimpleDraweeView draweeView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            txt_micro_class_home_channel_name = (TextView) itemView.findViewById(R.id.txt_live_class_name);
            tv_mark = (TextView) itemView.findViewById(R.id.tv_mark);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_live_class_item_sdv);
        }

    }

    public interface OnClickListener {
        void onClick(String parentId, String classifyParentId, String classifyName, String level);
    }
}
