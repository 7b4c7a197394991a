package com.galtatec.oa.loans;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity  {
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
    private LinearLayout view_filling_reimbursement_items_one;
    private LinearLayout view_filling_reimbursement_items_two;

    protected int meetingType = 2;
    private TextView tv_meeting_yes;
    private TextView tv_meeting_no;

    private MeetingAttachment meetingAttachmentInit;

    private AttachmentParent attachment = new AttachmentParent();

    /**
     * Type 2 hides both reimbursement item sections and type 1 shows them. Any other value only
     * updates the field.
     */
    private void setMeetingView(int meetingType){
        this.meetingType = meetingType;
        switch (meetingType){
            case 2:
                tv_meeting_no.setEnabled(true);
                tv_meeting_yes.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(View.GONE);
                view_filling_reimbursement_items_two.setVisibility(View.GONE);
                break;
            case 1:
                tv_meeting_yes.setEnabled(true);
                tv_meeting_no.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(View.VISIBLE);
                view_filling_reimbursement_items_two.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void uploadImages(List<String> imageList, int type){
        TLog.e("imageList:","imageList:"+new Gson().toJson(imageList));
        boolean isHasImg;
        isHasImg = false;
        // Entries containing "drawable" leave the flag as it was; the last other entry decides it
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                isHasImg = imageList.get(i).contains("https://") || imageList.get(i).contains("http://");
            }
        }

        // Nothing is submitted when the deciding entry is an http or https URL. An empty list is
        // submitted as an empty list.
        if (!isHasImg) {
            // This works on a copy, so the caller's list keeps its "drawable" placeholders.
            final List<String> imgs = new ArrayList<>();
            imgs.addAll(imageList);
            if (imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    // Only entries exactly equal to "drawable" are dropped, unlike the contains
                    // check above.
                    if (imgs.get(i).equals("drawable")) {
                        imgs.remove(imgs.get(i));
                    }
                }
            }
            TLog.e("imageList:","imageList:"+imgs.toString());
            actionSubmit(imgs,type);
        }
    }

    /**
     * 修改会议资料
     */
    protected void updataProjectMeetingAttachment() {
        MeetingAttachment meetingAttachment = new MeetingAttachment();

        meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());
        meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());
        meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
        meetingAttachment.setMeetingPic(attachment.getMeetingPic());
        meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());

        final SaveMeetingAttachment saveMeetingAttachment = new SaveMeetingAttachment();
        // projectId must be a decimal integer string, or parseInt throws before any request is
        // made.
        saveMeetingAttachment.setProjectId(Integer.parseInt(projectId));
        saveMeetingAttachment.setMeetingAttachmentRecords(jiliList);
        saveMeetingAttachment.setMeetingAttachment(meetingAttachment);

        // When the assembled attachment equals meetingAttachmentInit, no request is sent and the
        // success path runs locally. meetingAttachmentInit must be set before this method is
        // called.
        if (meetingAttachmentInit.equals(meetingAttachment)){
            mToast.showMessage("提交成功", 1000);
            // This posts the same event code as the server-success branch below (2863 - 1608 =
            // 1255), so change both together.
            EventBus.getDefault().post(new EventCenter<>(2863 - 1608));
            finish();
            return;
        }

        OARequestApi.updataProjectMeetingAttachment(saveMeetingAttachment,new BaseRequestApi.ResponseMoldel<Boolean>(){

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mToast.showMessage("会议资料提交失败",1000);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    mToast.showMessage("提交成功", 1000);
                    EventBus.getDefault().post(new EventCenter<>(2863 - 1608));
                    finish();
                } else {
                    mToast.showMessage("提交失败", 1000);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
