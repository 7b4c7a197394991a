package com.galtatec.oa.reimbursement;

import android.support.v7.app.AppCompatActivity;

import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.VideoPicker;

 class SubmitExpenseAccount2Activity$29 implements FilingPictureAdapter.FaultPictureAdapterListener {
    final  SubmitExpenseAccount2Activity activity;

    SubmitExpenseAccount2Activity$29(SubmitExpenseAccount2Activity activity) {
        this.activity = activity;
    }

    /**
     * Strips the "drawable" marker and returns at nine real images. Otherwise it reloads the list
     * from the imgUrlMeetFour URLs and opens the picker with them preselected.
     */
    public void upLoadImage(int index) {
        if (activity.meetingImageStrFour != null && activity.meetingImageStrFour.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrFour.size(); ++i) {
                if (activity.meetingImageStrFour.get(i).equals("drawable")) {
                    activity.meetingImageStrFour.remove(activity.meetingImageStrFour.get(i));
                }
            }

            // Nine matches setMaxCount(9) below, so a full list opens no picker and is left
            // without its marker.
            if (activity.meetingImageStrFour.size() == 9) {
                return;
            }
        }

        if (activity.meetingImageStrFour != null && !activity.meetingImageStrFour.isEmpty()) {
            // Entries are replaced by the uploaded URLs. If imgUrlMeetFour is empty, the list
            // stays empty.
            activity.meetingImageStrFour.clear();
            if (activity.imgUrlMeetFour != null && activity.imgUrlMeetFour.size() > 0) {
                for (int i = 0; i < activity.imgUrlMeetFour.size(); ++i) {
                    activity.meetingImageStrFour.add(((Attachment.AttachmentChild)activity.imgUrlMeetFour.get(i)).getUrl());
                }

                if (activity.meetingFour != null) {
                    activity.meetingFour.setList(activity.meetingImageStrFour);
                }
            }
        }

        activity.onSelImg = true;
        TLog.e("imageList", "imageList:" + activity.meetingImageStrFour.size());
        CommonPermissionUtils.testImageRequestEach2((AppCompatActivity)activity.mContext, 3, (has) -> {
            if (has) {
                // Request code 48 sets this list's result apart from 45, 46 and 47. The cast needs
                // meetingImageStrFour to be an ArrayList.
                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true).setImagePaths((ArrayList<String>)activity.meetingImageStrFour).setImageLoader(new SubmitExpenseAccount2Activity$29$1(this)).start((AppCompatActivity)activity.mContext, 48);
            } else if (!activity.meetingImageStrFour.contains("drawable") && activity.meetingImageStrFour.size() < 9) {
                activity.meetingImageStrFour.add("drawable");
                activity.meetingFour.setList(activity.meetingImageStrFour);
            }

        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public void onDelete(int state, int index) {
        // index addresses both lists, so both must keep the same order. imgUrlMeetFour2 is then
        // refilled as a copy.
        activity.meetingImageStrFour.remove(index);
        activity.imgUrlMeetFour.remove(index);
        activity.imgUrlMeetFour2.clear();
        activity.imgUrlMeetFour2.addAll(activity.imgUrlMeetFour);
        if (activity.meetingImageStrFour != null && activity.meetingImageStrFour.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrFour.size(); ++i) {
                if (activity.meetingImageStrFour.get(i).equals("drawable")) {
                    activity.meetingImageStrFour.remove(activity.meetingImageStrFour.get(i));
                }
            }

            // The marker goes last. A list emptied by this delete gets none.
            activity.meetingImageStrFour.add("drawable");
        }

        activity.meetingFour.setList(activity.meetingImageStrFour);
    }
}
