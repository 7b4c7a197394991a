package com.galtatec.oa.loans;

import android.support.v7.app.AppCompatActivity;

import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.VideoPicker;

/**
 * Callbacks for the picture grid backed by meetingImageStrOne, where a "drawable" entry marks the
 * add tile.
 */
class ApprovedLoansSubmitOverActivity$5 implements FilingPictureAdapter.FaultPictureAdapterListener {
    final /* synthetic */ ApprovedLoansSubmitOverActivity this$0;

    ApprovedLoansSubmitOverActivity$5(ApprovedLoansSubmitOverActivity approvedLoansSubmitOverActivity) {
        this.this$0 = approvedLoansSubmitOverActivity;
    }

    @Override
    public void upLoadImage(int index) {
        // Strips the "drawable" marker so only real images are counted.
        if (this.this$0.meetingImageStrOne != null && this.this$0.meetingImageStrOne.size() > 0) {
            for (int i = 0; i < this.this$0.meetingImageStrOne.size(); i++) {
                if (this.this$0.meetingImageStrOne.get(i).equals("drawable")) {
                    this.this$0.meetingImageStrOne.remove(this.this$0.meetingImageStrOne.get(i));
                }
            }
            // Nine images already fill the picker's limit (setMaxCount(9)), so the picker is not
            // opened.
            if (this.this$0.meetingImageStrOne.size() == 9) {
                return;
            }
        }
        int i2 = 0;
        // Rebuilds the path list from the uploaded imgUrlMeetOne URLs so the picker preselects
        // them. If imgUrlMeetOne is empty, the list stays cleared.
        if (this.this$0.meetingImageStrOne != null && !this.this$0.meetingImageStrOne.isEmpty()) {
            this.this$0.meetingImageStrOne.clear();
            if (this.this$0.imgUrlMeetOne != null && this.this$0.imgUrlMeetOne.size() > 0) {
                while (i2 < this.this$0.imgUrlMeetOne.size()) {
                    this.this$0.meetingImageStrOne.add(this.this$0.imgUrlMeetOne.get(i2).getUrl());
                    i2++;
                }
                if (this.this$0.meetingOne != null) {
                    this.this$0.meetingOne.setList(this.this$0.meetingImageStrOne);
                }
            }
        }
        TLog.e("imageList", "imageList:" + this.this$0.meetingImageStrOne.size());
        // The permission request uses code 3. The picker result comes back to the activity under
        // request code 45.
        CommonPermissionUtils.testImageRequestEach((AppCompatActivity) this.this$0.mContext, 3,
                () -> VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
                        .showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true)
                        .setImagePaths((ArrayList) this.this$0.meetingImageStrOne)
                        .setImageLoader(new ApprovedLoansSubmitOverActivity$5$1(this))
                        .start((AppCompatActivity) this.this$0.mContext, 45),
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onDelete(int index, int childIndex) {
        // childIndex must be valid in both lists, which are kept index-aligned. imgUrlMeetOne2 is
        // then refreshed as a copy of imgUrlMeetOne.
        this.this$0.meetingImageStrOne.remove(childIndex);
        this.this$0.imgUrlMeetOne.remove(childIndex);
        this.this$0.imgUrlMeetOne2.clear();
        this.this$0.imgUrlMeetOne2.addAll(this.this$0.imgUrlMeetOne);
        // Moves the add tile to the end. For example, [a, b, drawable] with index 0 deleted
        // becomes [b, drawable], then [b], then [b, drawable]. An emptied list gets no marker.
        if (this.this$0.meetingImageStrOne != null && this.this$0.meetingImageStrOne.size() > 0) {
            for (int i = 0; i < this.this$0.meetingImageStrOne.size(); i++) {
                if (this.this$0.meetingImageStrOne.get(i).equals("drawable")) {
                    this.this$0.meetingImageStrOne.remove(this.this$0.meetingImageStrOne.get(i));
                }
            }
            this.this$0.meetingImageStrOne.add("drawable");
        }
        this.this$0.meetingOne.setList(this.this$0.meetingImageStrOne);
    }
}
