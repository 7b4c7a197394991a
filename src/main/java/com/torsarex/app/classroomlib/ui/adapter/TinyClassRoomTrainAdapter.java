/*
 * Binds a list of video-training entries into RecyclerView rows. Each row shows the entry's image
 * with the helper's square display configuration and the entry's name. A tap on the row's root
 * layout hands the clicked view and its entry to an optional item listener, which is set after
 * construction.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

public class TinyClassRoomTrainAdapter extends BaseAdapter<VideoTrainModel.VideoTrainBean, TinyClassRoomTrainRecycleViewHolder> {

    /**
     * Stays null until addOnRecycleItemListener is called, and row taps are ignored while it is
     * null.
     */
    private OnRecycleItemListener listener;

    public TinyClassRoomTrainAdapter(Context mContext) {
        super(mContext);
    }


    public void addOnRecycleItemListener(OnRecycleItemListener listener){
        this.listener = listener;
    }

    @Override
    public TinyClassRoomTrainRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout's root layout parameters are not
        // resolved against the RecyclerView.
        View convertView = View.inflate(mContext, R.layout.item_classroom_train,null);
        return new TinyClassRoomTrainRecycleViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final TinyClassRoomTrainRecycleViewHolder holder, int position) {
        final VideoTrainModel.VideoTrainBean model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getImage(), holder.iv_train, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        holder.tv_train.setText(model.getName());
        // A new click listener replaces the old one on every bind, so a recycled holder always
        // reports the entry it was last bound to.
        holder.rl_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onItemClick(view,model);
                }
            }
        });
    }
}
