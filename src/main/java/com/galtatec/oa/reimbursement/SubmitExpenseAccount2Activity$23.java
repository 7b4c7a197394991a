package com.galtatec.oa.reimbursement;

import android.support.v7.app.AppCompatActivity;

import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.VideoPicker;

 class SubmitExpenseAccount2Activity$23 implements FilingPictureAdapter.FaultPictureAdapterListener {
    final  SubmitExpenseAccount2Activity activity;

    SubmitExpenseAccount2Activity$23(SubmitExpenseAccount2Activity activity) {
        this.activity = activity;
    }

    /**
     * Strips the "drawable" marker and returns at nine real images. Otherwise it reloads the list
     * from the imgUrlMeetOne URLs and opens the picker with them preselected.
     */
    public void upLoadImage(int index) {
        if (activity.meetingImageStrOne != null && activity.meetingImageStrOne.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrOne.size(); ++i) {
                if (activity.meetingImageStrOne.get(i).equals("drawable")) {
                    activity.meetingImageStrOne.remove(activity.meetingImageStrOne.get(i));
                }
            }

            // Nine matches setMaxCount(9) below, so a full list opens no picker and is left
            // without its marker.
            if (activity.meetingImageStrOne.size() == 9) {
                return;
            }
        }

        if (activity.meetingImageStrOne != null && !activity.meetingImageStrOne.isEmpty()) {
            // Entries are replaced by the uploaded URLs. If imgUrlMeetOne is empty, the list stays
            // empty.
            activity.meetingImageStrOne.clear();
            if (activity.imgUrlMeetOne != null && activity.imgUrlMeetOne.size() > 0) {
                for (int i = 0; i < activity.imgUrlMeetOne.size(); ++i) {
                    activity.meetingImageStrOne.add(((Attachment.AttachmentChild)activity.imgUrlMeetOne.get(i)).getUrl());
                }

                if (activity.meetingOne != null) {
                    activity.meetingOne.setList(activity.meetingImageStrOne);
                }
            }
        }

        activity.onSelImg = true;
        TLog.e("imageList", "imageList:" + activity.meetingImageStrOne.size());
        CommonPermissionUtils.testImageRequestEach2((AppCompatActivity)activity.mContext, 3, (has) -> {
            if (has) {
                // Request code 45 sets this list's result apart from 46, 47 and 48. The cast needs
                // meetingImageStrOne to be an ArrayList.
                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true).setImagePaths((ArrayList<String>)activity.meetingImageStrOne).setImageLoader(new SubmitExpenseAccount2Activity$23$1(this)).start((AppCompatActivity)activity.mContext, 45);
            } else if (!activity.meetingImageStrOne.contains("drawable") && activity.meetingImageStrOne.size() < 9) {
                activity.meetingImageStrOne.add("drawable");
                activity.meetingOne.setList(activity.meetingImageStrOne);
            }

        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public void onDelete(int state, int index) {
        // index addresses both lists, so both must keep the same order. imgUrlMeetOne2 is then
        // refilled as a copy.
        activity.meetingImageStrOne.remove(index);
        activity.imgUrlMeetOne.remove(index);
        activity.imgUrlMeetOne2.clear();
        activity.imgUrlMeetOne2.addAll(activity.imgUrlMeetOne);
        if (activity.meetingImageStrOne != null && activity.meetingImageStrOne.size() > 0) {
            for (int i = 0; i < activity.meetingImageStrOne.size(); ++i) {
                if (activity.meetingImageStrOne.get(i).equals("drawable")) {
                    activity.meetingImageStrOne.remove(activity.meetingImageStrOne.get(i));
                }
            }

            // The marker goes last. A list emptied by this delete gets none.
            activity.meetingImageStrOne.add("drawable");
        }

        activity.meetingOne.setList(activity.meetingImageStrOne);
    }
}
