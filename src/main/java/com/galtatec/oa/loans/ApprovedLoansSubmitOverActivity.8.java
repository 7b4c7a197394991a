package com.galtatec.oa.loans;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 审批借款申请（送审）
 */
public abstract  class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity{

    /**
     * Defaults to 2, which skips every check in getMeetData unless it is set to 1.
     */
    protected int meetingType =2;

    // 会议通知
    List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private Attachment meetingNotice=new Attachment();
    // 会议海报
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private Attachment meetingPoster=new Attachment();
    // 会议日程
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private Attachment meetingSchedule=new Attachment();
    // 会场照片
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private Attachment meetingPic=new Attachment();
    // 导出签到表
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private Attachment meetingExportSign=new Attachment();

    private List<Attachment.AttachmentChild> meetingFilesListOne=new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo=new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree=new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour=new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive=new ArrayList<>();

    private AttachmentParent attachment=new AttachmentParent();

    /**
     * Request codes 24–28 map to notice, poster, schedule, venue photos and sign-in export. Any
     * other code changes nothing. Each call attaches the section's current image and file lists to
     * attachment.
     */
    private void setSubmitData(int requestCode) { //现场附件组装
        switch (requestCode){
            case 24:
                if(meetingNotice!=null) {
                    meetingNotice.setImageList(imgUrlMeetOne);
                    meetingNotice.setOtherList(meetingFilesListOne);
                    attachment.setMeetingNotice(meetingNotice);
                }
                break;
            case 25:
                if(meetingPoster!=null) {
                    meetingPoster.setImageList(imgUrlMeetTwo);
                    meetingPoster.setOtherList(meetingFilesListTwo);
                    attachment.setMeetingPoster(meetingPoster);
                }
                break;
            case 26:
                if(meetingSchedule!=null) {
                    meetingSchedule.setImageList(imgUrlMeetThree);
                    meetingSchedule.setOtherList(meetingFilesListThree);
                    attachment.setMeetingSchedule(meetingSchedule);
                }
                break;
            case 27:
                if(meetingPic!=null) {
                    meetingPic.setImageList(imgUrlMeetFour);
                    meetingPic.setOtherList(meetingFilesListFour);
                    attachment.setMeetingPic(meetingPic);
                }
                break;
            case 28:
                if(meetingExportSign!=null) {
                    meetingExportSign.setImageList(imgUrlMeetFive);
                    meetingExportSign.setOtherList(meetingFilesListFive);
                    attachment.setMeetingExportSign(meetingExportSign);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Validates the meeting materials only when cateType is "1" and meetingType is 1. Otherwise it
     * returns true without checking anything. Checks run in order (notice, poster, schedule, venue
     * photos), so only the first missing section is reported and the method returns false.
     */
    private boolean getMeetData(SaveLoans2Module params) { //会议资料组装
        MeetingAttachment meetingAttachment = new MeetingAttachment();
        params.setMeetingType(meetingType);
        // Both conditions must hold. With the default meetingType of 2, nothing is required.
        if ("1".equals(cateType)&&meetingType==1) {

            // A section stays null in attachment until setSubmitData has run for its request code,
            // so a section never processed fails here.
            if (attachment == null || attachment.getMeetingNotice() == null) {
                mToast.showMessage("请上传会议资料中的会议通知", 1000);
                return false;
            }
            // A section passes if either list is non-empty, so one image or one other file is
            // enough.
            if ((attachment.getMeetingNotice().getImageList() == null || attachment.getMeetingNotice().getImageList().size() <= 0)&& (null == attachment.getMeetingNotice().getOtherList() || attachment.getMeetingNotice().getOtherList().size() <= 0)) {
                mToast.showMessage("请上传会议资料中的会议通知", 1000);
                return false;
            }
             meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());

            if (attachment == null || attachment.getMeetingPoster() == null) {
                mToast.showMessage("请上传会议资料中的会议海报", 1000);
                return false;
            }
            if ((attachment.getMeetingPoster().getImageList() == null || attachment.getMeetingPoster().getImageList().size() <= 0)&& (null == attachment.getMeetingPoster().getOtherList() || attachment.getMeetingPoster().getOtherList().size() <= 0)) {
                mToast.showMessage("请上传会议资料中的会议海报", 1000);
                return false;
            }
              meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());

            if (attachment == null || attachment.getMeetingSchedule() == null) {
                mToast.showMessage("请上传会议资料中的会议日程", 1000);
                return false;
            }
            if ((attachment.getMeetingSchedule().getImageList() == null || attachment.getMeetingSchedule().getImageList().size() <= 0)&& (null == attachment.getMeetingSchedule().getOtherList() || attachment.getMeetingSchedule().getOtherList().size() <= 0)) {
                mToast.showMessage("请上传会议资料中的会议日程", 1000);
                return false;
            }
              meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
            // 会场照片至少3张
            if (attachment == null || attachment.getMeetingPic() == null || attachment.getMeetingPic().getImageList() == null || attachment.getMeetingPic().getImageList().size() <= 0) {
                mToast.showMessage("请上传会议资料中的会场照片", 1000);
                return false;
            }
            // Only images count for venue photos; other files are ignored. For example, 2 images
            // plus 5 files still fails.
            if (attachment.getMeetingPic().getImageList().size() < 3) {
                mToast.showMessage("请至少上传3张会议资料中的会场照片", 1000);
                return false;
            }
              meetingAttachment.setMeetingPic(attachment.getMeetingPic());

            // The sign-in export is optional. It is carried over only if it has at least one image
            // or file, and a missing one never blocks submission.
            if (attachment != null && attachment.getMeetingExportSign() != null && ((attachment.getMeetingExportSign().getImageList() != null && attachment.getMeetingExportSign().getImageList().size() > 0)||(attachment.getMeetingExportSign().getOtherList() != null && attachment.getMeetingExportSign().getOtherList().size() > 0))) {
                meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());
            }
        }
        return true;
    }
}
