package com.torsarex.app.technicianlib.ui.fragment;

import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

/**
 * 课程详情界面 碎片
 */
public abstract class CourseDetailFragment extends BaseLazyFragment {
    //抽象方法返回
    public abstract View getSlidableView();//返回一个View

}
