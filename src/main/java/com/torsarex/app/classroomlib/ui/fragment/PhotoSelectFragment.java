/*
 * Fragment with two images whose clicks are both passed, together with the tapped view, to one
 * listener set through addPhotoSelectListener.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public class PhotoSelectFragment extends BaseLazyFragment {
    ImageView ivImage, ivPhoto;
    OnPhotoSelectListener onPhotoSelectListener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_photo_select;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both images share onClickListener, and the receiver tells them apart by the view it is
        // handed.
        ivPhoto = (ImageView) $(R.id.photo_select_photo, onClickListener);
        ivImage = (ImageView) $(R.id.photo_select_image, onClickListener);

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

    public interface OnPhotoSelectListener {
        public void OnSelectClick(View view);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // There is no null check, so addPhotoSelectListener must be called before either image
            // can be tapped.
            onPhotoSelectListener.OnSelectClick(v);
        }
    };

    public void addPhotoSelectListener(OnPhotoSelectListener onPhotoSelectListener) {
        this.onPhotoSelectListener = onPhotoSelectListener;
    }
}
