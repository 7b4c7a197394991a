/*
 * Shows a lecturer's name and introduction from a VideoListModel2 in the views bound from
 * fragment_teacher. The views are looked up once in initViewsAndEvents. Both visibility callbacks
 * then write the same labelled text whenever a model is present.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;

/**
 * 任课老师界面
 */
public class TinyTeacherFragment extends BaseLazyFragment {
    private static final String TAG = "TeacherFragment";

    RoundedImageView rivUserimg;
    TextView tvUsername;
    TextView tvUserhospital;
    TextView tvIntroduce;
    RelativeLayout mrMengban;
    VideoListModel2 model;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initViewsAndEvents() {
        rivUserimg = $(R.id.ri_user_image);
        tvUsername = $(R.id.tv_username);
        tvUserhospital = $(R.id.tv_userhospital);
        tvIntroduce = $(R.id.tv_introduce);
        mrMengban = $(R.id.teacher_mengban);
    }

    /**
     * Has an empty body, so the boolean passed in changes nothing.
     */
    public void setCanVisiblity(boolean s) {
    }

    @Override
    protected void onFirstUserVisible() {
        // Runs only after initViewsAndEvents has bound the TextViews. Nothing is written while
        // model is null, so the views keep their layout text. The introduction string is shown in
        // tvUserhospital, and tvIntroduce is bound but never written here.
        if (model != null) {
            tvUsername.setText("主讲人:" + model.getSpeaker());
            tvUserhospital.setText("介　绍:" + model.getVideoUserIntroduce());
        }
    }

    @Override
    protected void onUserVisible() {
        // Repeats the first-visible fill, so a model assigned later still appears the next time
        // the fragment becomes visible.
        if (model != null) {
            tvUsername.setText("主讲人:" + model.getSpeaker());
            tvUserhospital.setText("介　绍:" + model.getVideoUserIntroduce());
        }
    }

    @Override
    protected void onUserInvisible() {

    }

}
