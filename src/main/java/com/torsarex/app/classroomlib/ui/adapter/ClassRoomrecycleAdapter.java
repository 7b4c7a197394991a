/*
 * Binds a list of video entries into RecyclerView rows. Each row shows a cover image, or a fixed
 * drawable when the entry's image string is empty, plus a title and a video type. A click on a
 * row's root view is passed to the one registered OnRecycleItemListener, together with the entry
 * bound to that row.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

public class ClassRoomrecycleAdapter extends BaseAdapter<VideoListModel.VideoListBean, ClassRoomrecycleViewHolder> {

    /**
     * Only one listener is held, and each addOnRecycleItemListener call replaces it. While it is
     * null, row clicks are ignored.
     */
    public OnRecycleItemListener listener;

    public ClassRoomrecycleAdapter(Context context) {
        super(context);
    }

    public void addOnRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ClassRoomrecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout's own root attributes get no parent LayoutParams.
        View inflate = View.inflate(mContext, R.layout.item_classroom_tiny2, null);
        return new ClassRoomrecycleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ClassRoomrecycleViewHolder holder, int position) {
        final VideoListModel.VideoListBean model = getList().get(position);
        Log.e("A", "VideoListBean" + model.toString());

        // getImage() is expected to be non-null. An empty string selects the bundled fallback
        // drawable instead of a network load.
        if (!model.getImage().equals(""))
            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, model.getImage(), holder.imag_item_head);
        else
            holder.imag_item_head.setImageResource(R.drawable.pic_weiketang);
        holder.tv_item_title.setText(model.getTitle());
        holder.tv_class_type.setText(model.getVideoType());
        // A new click listener is set on every bind, so a recycled holder always reports the entry
        // it currently shows rather than an earlier one.
        holder.cr_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, model);
            }
        });
    }
}
