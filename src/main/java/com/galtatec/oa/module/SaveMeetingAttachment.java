/*
 * Pairs a project's meeting material with the history of its submissions. meetingAttachment stays
 * null until it is set, while meetingAttachmentRecords starts as an empty list that callers can
 * add to directly. Each record keeps its submitter, time and content as plain strings.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目会议资料（读取、保存）
 */
public class SaveMeetingAttachment implements Serializable {
    /**
     * An int here, while SaveEndProjectModule and SaveModExpenseModule hold project ids as
     * strings, so values need converting when passed between them.
     */
    private int projectId;
    //会议资料
    private MeetingAttachment meetingAttachment;
    //提交记录
    private List<MeetingAttachmentRecord> meetingAttachmentRecords = new ArrayList<>();

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public MeetingAttachment getMeetingAttachment() {
        return meetingAttachment;
    }

    public void setMeetingAttachment(MeetingAttachment meetingAttachment) {
        this.meetingAttachment = meetingAttachment;
    }

    public List<MeetingAttachmentRecord> getMeetingAttachmentRecords() {
        return meetingAttachmentRecords;
    }

    public void setMeetingAttachmentRecords(List<MeetingAttachmentRecord> meetingAttachmentRecords) {
        this.meetingAttachmentRecords = meetingAttachmentRecords;
    }

    /**
     * 会议资料的提交记录
     */
    public static class MeetingAttachmentRecord implements Serializable {
        private String id;
        //提交人
        private String userName;
        //提交时间
        private String createdAt;
        //提交内容
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
