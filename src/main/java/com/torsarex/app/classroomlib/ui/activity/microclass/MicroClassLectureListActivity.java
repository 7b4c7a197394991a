/*
 * Shows all lecturers of a micro-class in a vertical list. actionStart passes the lecturer list
 * through ARouter as one Serializable extra. getBundleExtras casts it back into lecturerListBeans,
 * and initViewsAndEvents hands that list to the course lecturer adapter on a RecyclerView.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassDetailsCourseLetureListAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MicroClassLectureListActivity extends BaseActivity {

    private RecyclerView rlv_lecture_list;
    /**
     * Starts as an empty list, then is replaced by the list read from the extras.
     */
    private List<MicroClassDetailsModel.CourseBean.LecturerListBean> lecturerListBeans = new ArrayList<>();


    public static void actionStart(Context context, List<MicroClassDetailsModel.CourseBean.LecturerListBean> list) {

        // The cast needs the list's runtime class to implement Serializable, as ArrayList does;
        // any other list type throws ClassCastException here.
        ARouter.getInstance().build("/ClassroomLib/MicroClassLectureListActivity").withSerializable("lecturerListBeans", (Serializable) list).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Log.e("TAG", "lect:" + extras.getSerializable("lecturerListBeans"));
        // Unchecked cast: each element must be a LecturerListBean, or reading rows later fails
        // with ClassCastException.
        lecturerListBeans = (List<MicroClassDetailsModel.CourseBean.LecturerListBean>)extras.getSerializable("lecturerListBeans");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_lecture_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("全部讲师", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        rlv_lecture_list = $(R.id.rlv_lecture_list);

        Log.e("TAG", "lectsss:" + new Gson().toJson(lecturerListBeans));
        // Receives lecturerListBeans as it stands when this runs, so the list must already be read
        // from the extras.
        MicroClassDetailsCourseLetureListAdapter lectureListAdapter = new MicroClassDetailsCourseLetureListAdapter(mContext, lecturerListBeans, "2");

        // Vertical orientation without reversing, so lecturers appear top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlv_lecture_list.setLayoutManager(layoutManager);
        rlv_lecture_list.setAdapter(lectureListAdapter);
    }
}
