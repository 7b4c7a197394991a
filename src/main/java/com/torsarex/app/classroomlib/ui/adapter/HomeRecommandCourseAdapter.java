/*
 * Binds recommended course items into grid cells. Each cell shows an image, a title, up to two
 * labels and view and praise counts, and opens the course detail screen when tapped. onBindView
 * builds a holder around the given item view, reads the item at position from getList() and fills
 * the holder's views. Navigation runs through a touch listener, not the click listener: it records
 * the down and up coordinates and starts the detail activity only when both offsets stay under 5
 * pixels.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoLableModel;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseGridAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

public class HomeRecommandCourseAdapter extends BaseGridAdapter<VideoListModel.VideoListBean> {

    public HomeRecommandCourseAdapter(Context context, List<VideoListModel.VideoListBean> list, int colum, int vg_right_bottom_margin) {
        super(context, list, colum, vg_right_bottom_margin);
    }

    @Override
    public int getItemViewLayoutID() {
        return R.layout.item_classroom_recommand_course;
    }

    @Override
    public void onBindView(View item, final int pos, int position) {
        // A new holder is built on every bind, so every findViewById lookup runs again each time a
        // cell is bound.
        HomeRecommandCourseAdapterViewHolder itemlayHolder = new HomeRecommandCourseAdapterViewHolder(item);
        // The item is read by position from the base class list and cast to the bean type.
        final VideoListModel.VideoListBean videoListBean = (VideoListModel.VideoListBean) getList().get(position);
        // A null entry skips all content binding. The touch listener below is still attached, but
        // its own null check stops navigation.
        if (videoListBean != null) {
            ImageLoaderHelper.displayImage(videoListBean.getImage(), itemlayHolder.ivCourse, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            itemlayHolder.txtCourseName.setText(videoListBean.getTitle());

            //标签栏
            if (videoListBean.getLabelList().size() >= 2) {
                // With two or more labels, only the first two are shown and the rest are dropped.
                // For example, labels A, B and C display A and B.
                itemlayHolder.txtLabel1.setVisibility(View.VISIBLE);
                itemlayHolder.txtLabel2.setVisibility(View.VISIBLE);
                itemlayHolder.txtLabel1.setText(((VideoLableModel) videoListBean.getLabelList().get(0)).getLabelname());
                itemlayHolder.txtLabel2.setText(((VideoLableModel) videoListBean.getLabelList().get(1)).getLabelname());
            } else if (videoListBean.getLabelList().size() >= 1) {
                itemlayHolder.txtLabel1.setVisibility(View.VISIBLE);
                // With exactly one label, the second slot is made INVISIBLE rather than GONE, so
                // it keeps its space and the row does not shift.
                itemlayHolder.txtLabel2.setVisibility(View.INVISIBLE);
                itemlayHolder.txtLabel1.setText(((VideoLableModel) videoListBean.getLabelList().get(0)).getLabelname());
            } else {
                // With no labels, both slots are hidden but still take up space.
                itemlayHolder.txtLabel1.setVisibility(View.INVISIBLE);
                itemlayHolder.txtLabel2.setVisibility(View.INVISIBLE);
            }

            itemlayHolder.txtGlanceNumber.setText(videoListBean.getWatchAmount());
            itemlayHolder.txtPraiseNumber.setText(videoListBean.getAmount());
        }

        itemlayHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A touch that barely moves between down and up counts as a click
        itemlayHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            // These coordinates belong to this one listener instance and persist between events,
            // so the down position is still held when the matching up event arrives.
            float mDownX = 0, mDownY = 0, mUpX = 0, mUpY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mDownY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = motionEvent.getX();
                        mUpY = motionEvent.getY();
                        // The offsets are absolute differences, truncated to int. For example,
                        // down at (10,10) and up at (13,12) gives offsets 3 and 2, which counts as
                        // a tap and opens the detail screen. An up at (10,16) gives offsetY 6, so
                        // nothing opens. A 4.9 pixel move truncates to 4 and still counts as a
                        // tap.
                        int offsetX = (int) Math.abs(mUpX - mDownX);
                        int offsetY = (int) Math.abs(mUpY - mDownY);
                        if (videoListBean != null && offsetX < 5 && offsetY < 5) {
                            // Starts the detail activity with the base class context, passing the
                            // item's id.
                            MicroClassDetailsActivity.actionStart(HomeRecommandCourseAdapter.this.mContext, videoListBean.getId());
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still runs afterwards.
                return false;
            }
        });
    }

    /**
     * Holds references to the item layout's child views, looked up once when the holder is
     * constructed.
     */
    class HomeRecommandCourseAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCourse;
        private TextView txtCourseName;
        private LinearLayout llLable;
        private LinearLayout ll_layout;

        private TextView txtLabel1;
        private TextView txtLabel2;
        private LinearLayout llLook;
        private TextView txtGlanceNumber;
        private TextView txtPraiseNumber;

        public HomeRecommandCourseAdapterViewHolder(View itemView) {
            super(itemView);
            ivCourse = (ImageView) itemView.findViewById(R.id.iv_course);
            txtCourseName = (TextView) itemView.findViewById(R.id.txt_course_name);
            llLable = (LinearLayout) itemView.findViewById(R.id.ll_lable);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            txtLabel1 = (TextView) itemView.findViewById(R.id.txt_label1);
            txtLabel2 = (TextView) itemView.findViewById(R.id.txt_label2);
            llLook = (LinearLayout) itemView.findViewById(R.id.ll_look);
            txtGlanceNumber = (TextView) itemView.findViewById(R.id.txt_glance_number);
            txtPraiseNumber = (TextView) itemView.findViewById(R.id.txt_praise_number);
        }
    }

}
