/*
 * Binds a lesson catalog whose selection is stored on the beans themselves through isSelected, not
 * in the adapter. getCurrentSelectedPosition scans for the first selected bean.
 * upDataVideoPosition rewrites every flag, refreshes the rows, then hands the position to
 * DelegateCourseDetailListener. Because the state lives on the beans, a list that already carries
 * a selection keeps it when a new adapter is built over it.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * The micro-class's lessons (catalog). One lesson is selected at a time, the first at the start
 * (the details page plays it first); tapping another one, or the page moving on to the next one
 * after a lesson ends, selects it and tells the page to play it.
 */
public class MicroClassDetailsCourseVideoListAdapter extends BaseAdapter<MicroClassDetailsModel.VideoSubListBean, MicroClassDetailsCourseVideoListAdapter.VideoListViewHolder> {

    private DelegateCourseDetailListener mListener;

    public MicroClassDetailsCourseVideoListAdapter(Context context, List<MicroClassDetailsModel.VideoSubListBean> list, DelegateCourseDetailListener listener, String limitLogin) {
        super(context, list);
        // limitLogin ("1": watched only when logged in) is checked by the page when it plays.
        this.mListener = listener;
        // The constructor marks the first lesson only when the list held by the base adapter has
        // no selected bean. An empty or null list leaves nothing selected.
        if (list != null && !list.isEmpty() && getCurrentSelectedPosition() == -1) {
            list.get(0).setSelected(true);
        }
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_details_course_video_list, parent, false);
        return new VideoListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder holder, final int position) {
        MicroClassDetailsModel.VideoSubListBean model = getList().get(position);
        // Numbering is 1-based, so position 0 shows 1.
        holder.txtIndex.setText(String.valueOf(position + 1));
        holder.txtTitle.setText(model.getTitle());
        // One colour is picked for both the number and the title: blue when selected, the title
        // colour otherwise.
        int color = mContext.getResources().getColor(model.isSelected()
                ? R.color.haoyigong_classroom_text_color_simple_blue : R.color.haoyigong_classroom_text_title_color_hei);
        holder.txtIndex.setTextColor(color);
        holder.txtTitle.setTextColor(color);
        // The selected row always shows the playing text, even if the lesson has a trial time.
        // Otherwise a trySee of "5" shows the trial text with 5 minutes, and an empty value or "0"
        // hides the state.
        if (model.isSelected()) {
            holder.txtState.setVisibility(View.VISIBLE);
            holder.txtState.setText("正在播放");
        } else if (!TextUtils.isEmpty(model.getTrySee()) && !"0".equals(model.getTrySee())) {
            holder.txtState.setVisibility(View.VISIBLE);
            holder.txtState.setText("试看" + model.getTrySee() + "分钟");
        } else {
            holder.txtState.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the lesson that is already selected does nothing, so the page is not
                // asked to play it again.
                if (getCurrentSelectedPosition() != position) {
                    upDataVideoPosition(position);
                }
            }
        });
    }

    /**
     * Selects the lesson at position and has the page play it.
     */
    public void upDataVideoPosition(int position) {
        // Out-of-range positions and a null list are ignored silently; the selection and listener
        // stay untouched.
        if (getList() == null || position < 0 || position >= getList().size()) {
            return;
        }
        // Every flag is rewritten, which leaves exactly one lesson selected. For a list of 3 and
        // position 2, the flags become false, false, true.
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelected(i == position);
        }
        // The rows are refreshed first, then the listener receives the same position.
        dataSetChange();
        if (mListener != null) {
            mListener.onCourseCatalogItemClick(position);
        }
    }

    /**
     * The selected lesson, -1 when none is.
     */
    public int getCurrentSelectedPosition() {
        // Returns the first selected index, or -1 for a null list or when no bean is selected.
        if (getList() != null) {
            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).isSelected()) {
                    return i;
                }
            }
        }
        return -1;
    }

    class VideoListViewHolder extends RecyclerView.ViewHolder {
        private TextView txtIndex;
        private TextView txtTitle;
        private TextView txtState;

        public VideoListViewHolder(View itemView) {
            super(itemView);
            txtIndex = (TextView) itemView.findViewById(R.id.txt_video_index);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_video_title);
            txtState = (TextView) itemView.findViewById(R.id.txt_video_state);
        }
    }
}
