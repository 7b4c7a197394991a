/*
 * Shows a course introduction as HTML. The string given to newInstance is kept in the arguments
 * under "courseIndroduce" and loaded into the WebView when the views are built. The ScrollView
 * around it is returned to the host as the view to follow while scrolling.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.torsarex.app.classroomlib.R;

public class CourseDetailIntroduceFragment extends CourseDetailFragment {
    private ScrollView svDetail;
    private WebView webView;
    private String mCourseIndroduce;

    /**
     * 创建实例对象
     */
    public static CourseDetailIntroduceFragment newInstance(String  props) {
        CourseDetailIntroduceFragment courseDetailIntroduceFragment = new CourseDetailIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseIndroduce",props);
        courseDetailIntroduceFragment.setArguments(bundle);
        return courseDetailIntroduceFragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_detail_introduce;
    }

    @Override
    protected void initViewsAndEvents() {
        mCourseIndroduce=getArguments().getString("courseIndroduce");
        svDetail = $(R.id.sv_detail);
        webView=$(R.id.web_view);
        // With a null base URL, WebView uses about:blank as the base, so relative links and
        // resource paths in the HTML do not resolve against any server.
        webView.loadDataWithBaseURL(null,mCourseIndroduce, "text/html", "utf-8", null);



    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public View getSlidableView() {
        // Returns the outer ScrollView rather than the WebView.
        return svDetail;
    }
}
