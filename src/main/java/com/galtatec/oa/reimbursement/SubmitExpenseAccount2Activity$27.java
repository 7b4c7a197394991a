package com.galtatec.oa.reimbursement;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.VideoPicker;

 class SubmitExpenseAccount2Activity$27 implements FilingPictureAdapter.FaultPictureAdapterListener {
    final  SubmitExpenseAccount2Activity activity;

    SubmitExpenseAccount2Activity$27(SubmitExpenseAccount2Activity activity) {
        this.activity = activity;
    }

    /**
     * Strips the "drawable" marker and returns at nine real images. Otherwise it reloads the list
     * from the imgUrlMeetThree URLs and opens the picker with them preselected.
     */
    public void upLoadImage(int index) {
        Log.i(activity.TAG, "upLoadImage: " + index);
        if (activity.meetingImageStrThree != null && activity.meetingImageStrThree.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrThree.size(); ++i) {
                if (activity.meetingImageStrThree.get(i).equals("drawable")) {
                    activity.meetingImageStrThree.remove(activity.meetingImageStrThree.get(i));
                }
            }

            // Nine matches setMaxCount(9) below, so a full list opens no picker and is left
            // without its marker.
            if (activity.meetingImageStrThree.size() == 9) {
                return;
            }
        }

        if (activity.meetingImageStrThree != null && !activity.meetingImageStrThree.isEmpty()) {
            // Entries are replaced by the uploaded URLs. If imgUrlMeetThree is empty, the list
            // stays empty.
            activity.meetingImageStrThree.clear();
            if (activity.imgUrlMeetThree != null && activity.imgUrlMeetThree.size() > 0) {
                for (int i = 0; i < activity.imgUrlMeetThree.size(); ++i) {
                    activity.meetingImageStrThree.add(((Attachment.AttachmentChild)activity.imgUrlMeetThree.get(i)).getUrl());
                }

                if (activity.meetingThree != null) {
                    activity.meetingThree.setList(activity.meetingImageStrThree);
                }
            }
        }

        activity.onSelImg = true;
        TLog.e("imageList", "imageList:" + activity.meetingImageStrThree.size());
        CommonPermissionUtils.testImageRequestEach2((AppCompatActivity)activity.mContext, 3, (has) -> {
            if (has) {
                // Request code 47 sets this list's result apart from 45, 46 and 48. The cast needs
                // meetingImageStrThree to be an ArrayList.
                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true).setImagePaths((ArrayList<String>)activity.meetingImageStrThree).setImageLoader(new SubmitExpenseAccount2Activity$27$1(this)).start((AppCompatActivity)activity.mContext, 47);
            } else if (!activity.meetingImageStrThree.contains("drawable") && activity.meetingImageStrThree.size() < 9) {
                activity.meetingImageStrThree.add("drawable");
                activity.meetingThree.setList(activity.meetingImageStrThree);
            }

        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public void onDelete(int state, int index) {
        // index addresses both lists, so both must keep the same order. imgUrlMeetThree2 is then
        // refilled as a copy.
        activity.meetingImageStrThree.remove(index);
        activity.imgUrlMeetThree.remove(index);
        activity.imgUrlMeetThree2.clear();
        activity.imgUrlMeetThree2.addAll(activity.imgUrlMeetThree);
        if (activity.meetingImageStrThree != null && activity.meetingImageStrThree.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrThree.size(); ++i) {
                if (activity.meetingImageStrThree.get(i).equals("drawable")) {
                    activity.meetingImageStrThree.remove(activity.meetingImageStrThree.get(i));
                }
            }

            // The marker goes last. A list emptied by this delete gets none.
            activity.meetingImageStrThree.add("drawable");
        }

        activity.meetingThree.setList(activity.meetingImageStrThree);
    }
}
