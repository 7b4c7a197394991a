/*
 * Base for the course-detail tabs: each one is a lazy-loading fragment that must return the view
 * its host scrolls with.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public abstract class CourseDetailFragment extends BaseLazyFragment {


    public abstract View getSlidableView();
}
