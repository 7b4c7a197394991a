/*
 * Shows the introduction HTML of the hosting LiveClassRoomActivity's video list model in a
 * WebView. onFirstUserVisible reads the model from the activity once and keeps it in list.
 * onUserVisible reloads the same HTML from that kept model each later time the fragment becomes
 * visible.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public class ClassFragment extends BaseLazyFragment {

    private static final String TAG = ClassFragment.class.getSimpleName();

    WebView classIn;
    VideoListModel2 list;
    RelativeLayout mrMengban;
    @Override
    protected int getContentViewLayoutID() {

        return R.layout.fragment_class;
    }

    @Override
    protected void initViewsAndEvents() {
        classIn = $(R.id.class_in);
        mrMengban = $(R.id.class_mengban);
        Log.e(TAG, "initViewsAndEvents");
    }

    @Override
    protected void onFirstUserVisible() {
        list = ((LiveClassRoomActivity) getActivity()).getVideoList();

        // Nothing is loaded when there is no model or its introduction is empty. Otherwise the
        // string itself is the page content, as UTF-8 HTML, with about:blank as its base URL.
        if (list != null && !TextUtils.isEmpty(list.getIntroduce()))
            classIn.loadDataWithBaseURL("about:blank", list.getIntroduce(), "text/html", "utf-8", null);

    }

    @Override
    protected void onUserVisible() {
        if (list != null && !TextUtils.isEmpty(list.getIntroduce()))
            classIn.loadDataWithBaseURL("about:blank", list.getIntroduce(), "text/html", "utf-8", null);

    }

    @Override
    protected void onUserInvisible() {

    }

    public void setCanVisiblity(boolean isCanclick){
    }
}
