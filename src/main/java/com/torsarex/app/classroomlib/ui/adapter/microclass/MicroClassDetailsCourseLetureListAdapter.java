/*
 * Lists a course's lecturers in a RecyclerView. The type string controls both the row count and
 * the divider. With "1" at most three rows show, and any other value shows all. "2" shows the
 * divider line, while "1" and "3" hide it. changType switches between the collapsed "1" and the
 * full "3" and then refreshes. Each row loads the avatar through the image loader and shows the
 * name plus company and post. A tap opens the lecturer's subscription target if one exists,
 * otherwise the author page.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassVideoAuthorActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MicroClassDetailsCourseLetureListAdapter extends BaseAdapter<MicroClassDetailsModel.CourseBean.LecturerListBean, MicroClassDetailsCourseLetureListAdapter.BrandViewHolderVer> {
    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }

    private OnClickListener mCallback = null;

    /**
     * Expected to be "1", "2" or "3". It must not be null, since getItemCount and the bind switch
     * both read it.
     */
    private String type;

    public interface OnClickListener {
        void onClick(String url, String image, int position, boolean isDocList);
    }

    public MicroClassDetailsCourseLetureListAdapter(Context context, List<MicroClassDetailsModel.CourseBean.LecturerListBean> list, String type) {
        super(context, list);
        this.type = type;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        if (type.equals("1")) {
            // Caps the collapsed view: 5 lecturers show 3 rows, and 2 lecturers show 2.
            return getList().size() > 3 ? 3 : getList().size();
        } else if (type.equals("3")) {

            return getList().size();


        } else {
            return getList().size();
        }

    }

    /**
     * "1" becomes "3"; any other value, including "2", becomes "1". Starting from "2" therefore
     * collapses the list to three rows.
     */
    public void changType() {

        if (type.equals("1")){
                type = "3";
        }else {
                type = "1";
        }
        // Needed because getItemCount now returns a different size.
        notifyDataSetChanged();


    }


    @Override
    public BrandViewHolderVer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_course_leture_list_ver, parent, false);
        return new BrandViewHolderVer(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolderVer holder, int position) {
        final MicroClassDetailsModel.CourseBean.LecturerListBean model = getList().get(position);
        // The same placeholder covers loading, an empty URI and failure. RGB_565 stores two bytes
        // per pixel. Avatars are cached in memory only, not on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.micro_class_head_bg)
                .showImageForEmptyUri(R.drawable.micro_class_head_bg)
                .showImageOnFail(R.drawable.micro_class_head_bg)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false).build();

        ImageLoaderHelper.displayImage(model.getImage(), holder.civ_micro_class_course_lecturer_avator, options);// 讲师头像
        holder.txt_micro_class_course_lecturer_name.setText(model.getName());// 讲师姓名
        // Company and post are joined with no separator.
        holder.txt_micro_class_course_lecturer_hosipital.setText(model.getCompany() + model.getPost());// 讲师医院和职位

        // Types other than "1", "2" and "3" leave the divider visibility unchanged from the
        // recycled view.
        switch (type) {

            case "1":
                holder.view_line_lecture.setVisibility(View.GONE);
                break;
            case "2":
                holder.view_line_lecture.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.view_line_lecture.setVisibility(View.GONE);
                break;

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty subscribeId takes precedence over the lecturer id.
                if (!TextUtils.isEmpty(model.getSubscribeId())) {//跳转到他专属的地址
                    ClassRoomLibManager.getLibListener().jumpSearch(mContext, model.getSubscribeId() , 111);
                } else {
                    // The empty-string prefix turns the id into a String for the activity.
                    MicroClassVideoAuthorActivity.actionStart(mContext, "" + model.getId());
                }

            }
        });

    }

    class BrandViewHolderVer extends RecyclerView.ViewHolder {


        private CircleImageView civ_micro_class_course_lecturer_avator;// 讲师头像
        private TextView txt_micro_class_course_lecturer_name;// 讲师姓名
        private TextView txt_micro_class_course_lecturer_hosipital;// 讲师医院和职位

        private View view_line_lecture;

        public BrandViewHolderVer(View itemView) {
            super(itemView);
            civ_micro_class_course_lecturer_avator = (CircleImageView) itemView.findViewById(R.id.civ_micro_class_course_lecturer_avator);
            txt_micro_class_course_lecturer_name = (TextView) itemView.findViewById(R.id.txt_micro_class_course_lecturer_name);
            txt_micro_class_course_lecturer_hosipital = (TextView) itemView.findViewById(R.id.txt_micro_class_course_lecturer_hosipital);
            view_line_lecture = (View) itemView.findViewById(R.id.view_line_lecture);

        }
    }
}
