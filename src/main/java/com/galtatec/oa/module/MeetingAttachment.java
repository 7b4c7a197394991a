/*
 * Groups the five documents that may belong to a meeting (poster, notice, schedule, poster image
 * and cost-bearing sign-off) into one serializable holder. Equality and hashing are both defined
 * over all five attachment fields, so two holders match only when every attachment matches.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.Objects;

public class MeetingAttachment implements Serializable {

    /**
     * Each field starts null and may stay null; equals and hashCode both accept null values.
     */
    private Attachment meetingPoster; // 海报
    private Attachment meetingNotice; // 沟通公告
    private Attachment meetingSchedule; // 活动行程安排表
    private Attachment meetingPic; // 海报图片
    private Attachment meetingExportSign; // 活动费用承担部门相关签报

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

    public Attachment getMeetingSchedule() {
        return meetingSchedule;
    }

    public void setMeetingSchedule(Attachment meetingSchedule) {
        this.meetingSchedule = meetingSchedule;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null and accepts subclasses.
        if (!(obj instanceof MeetingAttachment)) {
            return false;
        }
        MeetingAttachment mt = (MeetingAttachment) obj;
        // Two null fields count as equal, so two empty holders are equal.
        return Objects.equals(this.meetingPoster, mt.getMeetingPoster()) &&
                Objects.equals(this.meetingNotice, mt.getMeetingNotice()) &&
                Objects.equals(this.meetingSchedule, mt.getMeetingSchedule()) &&
                Objects.equals(this.meetingPic, mt.getMeetingPic()) &&
                Objects.equals(this.meetingExportSign, mt.getMeetingExportSign());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields compared in equals, keeping equal holders' hash codes
        // identical.
        return Objects.hash(meetingPoster, meetingNotice, meetingSchedule, meetingPic, meetingExportSign);
    }
}
