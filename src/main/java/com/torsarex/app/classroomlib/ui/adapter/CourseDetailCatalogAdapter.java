/*
 * Lists the lessons of a course. Each row is labelled 课时 followed by its position plus one, and a
 * selected row is drawn blue. Status 0 shows a switch icon and the lesson duration; status 1 and
 * status 2 show a review label with a fixed text and colour. A row flagged as currently playing
 * overrides that with 正在播放. Selection is held in each model's selected flag:
 * getCurrentPlayVideoPosition sets it for a chosen lesson, and tapping a different row moves it
 * there, clears every current-play flag and tells DelegateCourseDetailListener the tapped index.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.CourseDetailModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CourseDetailCatalogAdapter extends BaseAdapter<CourseDetailModel.CourseCatalogModel, CourseDetailCatalogAdapter.CourseDetailCatalogViewHolder> {

    /**
     * May be null, in which case row taps change nothing.
     */
    private DelegateCourseDetailListener mListener;

    public CourseDetailCatalogAdapter(Context context, List<CourseDetailModel.CourseCatalogModel> list, DelegateCourseDetailListener listener) {
        super(context, list);
        this.mListener = listener;
    }

    @Override
    public CourseDetailCatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the attachToRoot argument has no effect, and the inflated view is
        // returned without parent layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_catalog_layout, null, true);
        CourseDetailCatalogViewHolder holder = new CourseDetailCatalogViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseDetailCatalogAdapter.CourseDetailCatalogViewHolder holder, final int position) {
        CourseDetailModel.CourseCatalogModel model = getList().get(position);
        // Position 0 is shown as 课时1, and position 4 as 课时5.
        holder.txtCatalogIndex.setText("课时" + (position + 1));
        holder.txtCatalogValue.setText(model.getTitle());
        if (model.isSelected()) {
            holder.txtCatalogIndex.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_color_simple_blue));
            holder.txtCatalogValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_color_simple_blue));
        } else {
            holder.txtCatalogIndex.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
            holder.txtCatalogValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
        }
        // A status other than 0, 1 or 2 changes no visibility, so such a row keeps whatever an
        // earlier bind of the recycled holder left.
        if (model.getStatus() == 0) {
            holder.ivCatalogSwitch.setVisibility(View.VISIBLE);
            holder.txtCatalogStateTime.setVisibility(View.VISIBLE);
            holder.txtCatalogStateReview.setVisibility(View.GONE);
            holder.txtCatalogStateTime.setText(model.getLongtime());
        } else if (model.getStatus() == 1) {
            holder.ivCatalogSwitch.setVisibility(View.GONE);
            holder.txtCatalogStateTime.setVisibility(View.GONE);
            holder.txtCatalogStateReview.setVisibility(View.VISIBLE);
            holder.txtCatalogStateReview.setText("继续学习");
            holder.txtCatalogStateReview.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_color_simple_red));
        } else if (model.getStatus() == 2) {
            holder.ivCatalogSwitch.setVisibility(View.GONE);
            holder.txtCatalogStateTime.setVisibility(View.GONE);
            holder.txtCatalogStateReview.setVisibility(View.VISIBLE);
            holder.txtCatalogStateReview.setText("已完成");
            holder.txtCatalogStateReview.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_color_simple_blue));
        }
        // This check comes after the status branch on purpose, so a playing lesson shows 正在播放
        // whatever its status.
        if (model.isCurrentPlay()) {
            holder.ivCatalogSwitch.setVisibility(View.GONE);
            holder.txtCatalogStateTime.setVisibility(View.GONE);
            holder.txtCatalogStateReview.setVisibility(View.VISIBLE);
            holder.txtCatalogStateReview.setText("正在播放");
            holder.txtCatalogStateReview.setTextColor(mContext.getResources().getColor(R.color.haoyigong_classroom_text_color_simple_blue));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Tapping the row that is already selected does nothing, with no callback and
                    // no redraw.
                    if (getCurrentSelectedPosition() != position) {
                        // The listener runs before the flags are reset, so during the call the
                        // list still holds the previous selection.
                        mListener.onCourseCatalogItemClick(position);
                        //重置所有课时的选中与播放状态
                        for (int i = 0; i < getList().size(); i++) {
                            getList().get(i).setSelected(false);
                            getList().get(i).setCurrentPlay(false);
                        }
                        // After the reset this is the only selected row, and no row is marked as
                        // currently playing.
                        getList().get(position).setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    class CourseDetailCatalogViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView txtCatalogIndex;
        private TextView txtCatalogValue;
        private LinearLayout llCatalogState;
        private ImageView ivCatalogSwitch;
        private TextView txtCatalogStateTime;
        private TextView txtCatalogStateReview;

        public CourseDetailCatalogViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            txtCatalogIndex = (TextView) itemView.findViewById(R.id.txt_catalog_index);
            txtCatalogValue = (TextView) itemView.findViewById(R.id.txt_catalog_value);
            llCatalogState = (LinearLayout) itemView.findViewById(R.id.ll_catalog_state);
            ivCatalogSwitch = (ImageView) itemView.findViewById(R.id.iv_catalog_switch);
            txtCatalogStateTime = (TextView) itemView.findViewById(R.id.txt_catalog_state_time);
            txtCatalogStateReview = (TextView) itemView.findViewById(R.id.txt_catalog_state_review);
        }
    }

    /**
     * 获取当前播放的视频课时，如果有相应视频课时
     */
    public int getCurrentPlayVideoPosition() {
        // With a null list, nothing is changed and -1 is returned.
        if (getList() != null) {
            //查找状态为正在学习/继续学习的视频课时
            int videoPosition = -1;
            for (int i = 0; i < getList().size(); i++) {
                // Takes the first lesson with status 0 or 1. For statuses [2, 2, 1, 0] the result
                // is index 2.
                if (getList().get(i).getStatus() == 0 || getList().get(i).getStatus() == 1) {
                    videoPosition = i;
                    break;
                } else {
                    continue;
                }
            }
            //重置所有课时的选中状态
            for (int j = 0; j < getList().size(); j++) {
                // Only the selected flags are cleared here; current-play flags are left as they
                // were.
                getList().get(j).setSelected(false);
            }
            //如果没有状态为正在学习/继续学习的视频课时，则选中第一集
            if (videoPosition == -1) {
                // With no status 0 or 1 lesson the first lesson is chosen. An empty list keeps -1,
                // and no row is selected.
                if (getList().size() > 0) {
                    videoPosition = 0;
                }
            }

            if (videoPosition != -1) {
                getList().get(videoPosition).setSelected(true);
            }

            // This refresh runs whether or not a lesson was selected.
            dataSetChange();
            return videoPosition;
        }
        return -1;
    }

    /**
     * 获取当前被选中的视频课程
     */
    public int getCurrentSelectedPosition() {
        // Returns the index of the first selected lesson. For example, if only index 3 is selected
        // the result is 3. If none is selected, or the list is null, the result is -1.
        if (getList() != null) {
            //查找被选中的视频课时
            int videoPosition = -1;
            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).isSelected()) {
                    videoPosition = i;
                    break;
                }
            }
            return videoPosition;
        }
        return -1;
    }
}
