/*
 * Holds the attachments of one record, one Attachment slot per kind, each read and written through
 * a plain getter and setter with no checks. A slot may be null when that kind is absent. Because
 * the class is Serializable, writing it out with any non-null slot requires Attachment to be
 * Serializable too, or Java throws NotSerializableException.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 附件父
 */

public class AttachmentParent implements Serializable {
    //会议凭证
    private Attachment feeCert;
    //PDF格式合同文件
    private Attachment contract;
    //会议通知
    private Attachment meetingNotice;
    //会议海报
    private Attachment meetingPoster;
    //会议图片
    private Attachment meetingPic;
    //提交会议日程安排图片
    private Attachment meetingSchedule;
    //财务支付申请导出单据
    private Attachment financePaymentExportSign;
    //会议申请单，财务支付申请、
    private Attachment meetingExportSign;

    /**
     * Unlike the other slots it carries no label here, and it is reached only through getTpFeeCert
     * and setTpFeeCert.
     */
    private Attachment tpFeeCert;


    public Attachment getTpFeeCert() {
        return tpFeeCert;
    }

    /**
     * Setters keep the given reference as it is, so later changes to that Attachment object show
     * through this holder.
     */
    public void setTpFeeCert(Attachment tpFeeCert) {
        this.tpFeeCert = tpFeeCert;
    }


    public Attachment getMeetingSchedule() {
        return meetingSchedule;
    }

    public void setMeetingSchedule(Attachment meetingSchedule) {
        this.meetingSchedule = meetingSchedule;
    }

    public Attachment getFinancePaymentExportSign() {
        return financePaymentExportSign;
    }

    public void setFinancePaymentExportSign(Attachment financePaymentExportSign) {
        this.financePaymentExportSign = financePaymentExportSign;
    }


    public Attachment getMeetingPic() {
        return meetingPic;
    }

    public void setMeetingPic(Attachment meetingPic) {
        this.meetingPic = meetingPic;
    }

    public Attachment getMeetingExportSign() {
        return meetingExportSign;
    }

    public void setMeetingExportSign(Attachment meetingExportSign) {
        this.meetingExportSign = meetingExportSign;
    }


    public Attachment getFeeCert() {
        return feeCert;
    }

    public void setFeeCert(Attachment feeCert) {
        this.feeCert = feeCert;
    }

    public Attachment getContract() {
        return contract;
    }

    public void setContract(Attachment contract) {
        this.contract = contract;
    }

    public Attachment getMeetingPoster() {
        return meetingPoster;
    }

    public void setMeetingPoster(Attachment meetingPoster) {
        this.meetingPoster = meetingPoster;
    }

    public Attachment getMeetingNotice() {
        return meetingNotice;
    }

    public void setMeetingNotice(Attachment meetingNotice) {
        this.meetingNotice = meetingNotice;
    }
}
