/*
 * Shows the speaker and introduction of the video held by the host LiveClassRoomActivity. Views
 * are bound once, the model is fetched from the activity the first time the fragment becomes
 * visible, and that model is reused each later time it becomes visible.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;

public class TeacherFragment extends BaseLazyFragment {
    private static final String TAG = TeacherFragment.class.getSimpleName();
    TextView tvUsername, tvUserhospital, tvIntroduce;

    RoundedImageView rivUserimg;
    RelativeLayout mrMengban;
    VideoListModel2 model;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initViewsAndEvents() {
        tvUsername = (TextView) $(R.id.tv_username);
        tvUserhospital = (TextView) $(R.id.tv_userhospital);
        tvIntroduce = (TextView) $(R.id.tv_introduce);
        rivUserimg = (RoundedImageView) $(R.id.ri_user_image);
        mrMengban = (RelativeLayout) $(R.id.teacher_mengban);

    }

    @Override
    protected void onFirstUserVisible() {
        // The cast requires the host to be LiveClassRoomActivity; a null model leaves the texts as
        // the layout set them.
        model = ((LiveClassRoomActivity) getActivity()).getVideoList();
        if (model != null) {
            tvUsername.setText("主讲人:"+model.getSpeaker());
            tvUserhospital.setText("介　绍:"+model.getVideoUserIntroduce());
        }

    }

    @Override
    protected void onUserVisible() {
        // Re-applies the texts from the model cached on first visibility without asking the
        // activity again.
        if (model != null) {
            tvUsername.setText("主讲人:"+model.getSpeaker());
            tvUserhospital.setText("介　绍:"+model.getVideoUserIntroduce());
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    public void setCanVisiblity(boolean visibility) {
    }
}
