package com.galtatec.oa.reimbursement;

import android.support.v7.app.AppCompatActivity;

import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.VideoPicker;

 class SubmitExpenseAccount2Activity$25 implements FilingPictureAdapter.FaultPictureAdapterListener {
    final  SubmitExpenseAccount2Activity activity;

    SubmitExpenseAccount2Activity$25(SubmitExpenseAccount2Activity activity) {
        this.activity = activity;
    }

    /**
     * Strips the "drawable" marker and returns at nine real images. Otherwise it reloads the list
     * from the imgUrlMeetTwo URLs and opens the picker with them preselected.
     */
    public void upLoadImage(int index) {
        if (activity.meetingImageStrTwo != null && activity.meetingImageStrTwo.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrTwo.size(); ++i) {
                if (activity.meetingImageStrTwo.get(i).equals("drawable")) {
                    activity.meetingImageStrTwo.remove(activity.meetingImageStrTwo.get(i));
                }
            }

            // Nine matches setMaxCount(9) below, so a full list opens no picker and is left
            // without its marker.
            if (activity.meetingImageStrTwo.size() == 9) {
                return;
            }
        }

        if (activity.meetingImageStrTwo != null && !activity.meetingImageStrTwo.isEmpty()) {
            // Entries are replaced by the uploaded URLs. If imgUrlMeetTwo is empty, the list stays
            // empty.
            activity.meetingImageStrTwo.clear();
            if (activity.imgUrlMeetTwo != null && activity.imgUrlMeetTwo.size() > 0) {
                for (int i = 0; i < activity.imgUrlMeetTwo.size(); ++i) {
                    activity.meetingImageStrTwo.add(((Attachment.AttachmentChild)activity.imgUrlMeetTwo.get(i)).getUrl());
                }

                if (activity.meetingTwo != null) {
                    activity.meetingTwo.setList(activity.meetingImageStrTwo);
                }
            }
        }

        activity.onSelImg = true;
        TLog.e("imageList", "imageList:" + activity.meetingImageStrTwo.size());
        CommonPermissionUtils.testImageRequestEach2((AppCompatActivity)activity.mContext, 3, (has) -> {
            if (has) {
                // Request code 46 sets this list's result apart from 45, 47 and 48. The cast needs
                // meetingImageStrTwo to be an ArrayList.
                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true).setImagePaths((ArrayList<String>)activity.meetingImageStrTwo).setImageLoader(new SubmitExpenseAccount2Activity$25$1(this)).start((AppCompatActivity)activity.mContext, 46);
            } else if (!activity.meetingImageStrTwo.contains("drawable") && activity.meetingImageStrTwo.size() < 9) {
                activity.meetingImageStrTwo.add("drawable");
                activity.meetingTwo.setList(activity.meetingImageStrTwo);
            }

        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public void onDelete(int state, int index) {
        // index addresses both lists, so both must keep the same order. imgUrlMeetTwo2 is then
        // refilled as a copy.
        activity.meetingImageStrTwo.remove(index);
        activity.imgUrlMeetTwo.remove(index);
        activity.imgUrlMeetTwo2.clear();
        activity.imgUrlMeetTwo2.addAll(activity.imgUrlMeetTwo);
        if (activity.meetingImageStrTwo != null && activity.meetingImageStrTwo.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrTwo.size(); ++i) {
                if (activity.meetingImageStrTwo.get(i).equals("drawable")) {
                    activity.meetingImageStrTwo.remove(activity.meetingImageStrTwo.get(i));
                }
            }

            // The marker goes last. A list emptied by this delete gets none.
            activity.meetingImageStrTwo.add("drawable");
        }

        activity.meetingTwo.setList(activity.meetingImageStrTwo);
    }
}
