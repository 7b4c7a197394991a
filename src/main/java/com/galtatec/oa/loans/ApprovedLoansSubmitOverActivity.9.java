package com.galtatec.oa.loans;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;

import java.util.ArrayList;
import java.util.List;

public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {


    FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;

    List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();

    List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();
    private Attachment meetingNotice = new Attachment();

    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();
    private Attachment meetingPoster = new Attachment();


    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();
    private Attachment meetingSchedule = new Attachment();


    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();
    private Attachment meetingPic = new Attachment();

    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();
    private Attachment meetingExportSign = new Attachment();


    protected int meetingType = 2;

    private MeetingAttachment meetingAttachmentInit;

    private FilingFileAdapter meetingFilesOneAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();

    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private FilingFileAdapter meetingFilesTwoAdapter;


    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private FilingFileAdapter meetingFilesThreeAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private FilingFileAdapter meetingFilesFourAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();
    private FilingFileAdapter meetingFilesFiveAdapter;

    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
    private MeetingJiluAdapter jiluAdapter;
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    private AttachmentParent attachment = new AttachmentParent();

    /**
     * Fills the five sections in a fixed order: notice, poster, schedule, pic and export sign. A
     * null attachment, or a missing section, resets that section to a marker-only image list and
     * an empty file list. Every adapter is used without a null check, so all of them must exist
     * before this runs.
     */
    private void setMeetData(int dingType, MeetingAttachment meetingAttachment) {
        setMeetingView(dingType);

        if (meetingAttachment != null) {
            if (meetingAttachment.getMeetingNotice() != null) {   //通知公告
                meetingNotice = meetingAttachment.getMeetingNotice();
                if (meetingAttachment.getMeetingNotice().getImageList() != null) {
                    // From here on, this field is the same list object as the attachment's image
                    // list, so a later clear() on it also empties that list.
                    imgUrlMeetOne = meetingAttachment.getMeetingNotice().getImageList();
                    // This list is appended to, not replaced, so entries from earlier calls stay
                    // in it.
                    imgUrlMeetOne2.addAll(meetingAttachment.getMeetingNotice().getImageList());
                    if (meetingAttachment.getMeetingNotice().getImageList().size() > 0) {
                        // A non-null but empty image list skips this block, so the strings and the
                        // adapter keep their earlier content.
                        if (!meetingImageStrOne.isEmpty()) {
                            meetingImageStrOne.clear();
                        }
                        List<String> meet = new ArrayList<>();
                        // URLs keep the server's order.
                        for (int k = 0; k < meetingAttachment.getMeetingNotice().getImageList().size(); k++) {
                            meet.add(meetingAttachment.getMeetingNotice().getImageList().get(k).getUrl());
                        }
                        meetingImageStrOne.addAll(meet);
                        // The "drawable" marker is added only while there are fewer than 9
                        // entries. For example, 3 URLs give 4 entries, while 9 or more URLs get no
                        // marker.
                        if (meetingImageStrOne.size() < 9) {
                            meetingImageStrOne.add("drawable");
                        }
                        meetingOne.setList(meetingImageStrOne);
                    }
                }
                if (meetingAttachment.getMeetingNotice().getFileList() != null) {
                    // This field now shares the attachment's file list, so clearing it also clears
                    // that list.
                    meetingFilesListOne = meetingAttachment.getMeetingNotice().getFileList();
                    if (meetingAttachment.getMeetingNotice().getFileList().size() > 0) {
                        meetingFilesOneAdapter.setList(meetingFilesListOne);
                    } else {
                        // The list is already empty here, so this only rebinds the adapter to it.
                        meetingFilesListOne.clear();
                        meetingFilesOneAdapter.setList(meetingFilesListOne);
                    }
                } else {
                    // No file list came back, so the list held from an earlier call is cleared and
                    // shown empty.
                    meetingFilesListOne.clear();
                    meetingFilesOneAdapter.setList(meetingFilesListOne);
                }
                // This runs only when the notice section is present. Each section passes its own
                // code, from 24 to 28.
                setSubmitData(24);
            } else {
                // The section is missing. The marker is always added here because the list was
                // just cleared, so size 0 is under 9.
                meetingImageStrOne.clear();
                imgUrlMeetOne.clear();
                if (meetingImageStrOne.size() < 9) {
                    meetingImageStrOne.add("drawable");
                }
                meetingOne.setList(meetingImageStrOne);
                meetingFilesListOne.clear();
                meetingFilesOneAdapter.setList(meetingFilesListOne);
            }
        } else {
            meetingImageStrOne.clear();
            imgUrlMeetOne.clear();
            if (meetingImageStrOne.size() < 9) {
                meetingImageStrOne.add("drawable");
            }
            meetingOne.setList(meetingImageStrOne);
            meetingFilesListOne.clear();
            meetingFilesOneAdapter.setList(meetingFilesListOne);
        }
        if (meetingAttachment != null) {
            if (meetingAttachment.getMeetingPoster() != null) {
                meetingPoster = meetingAttachment.getMeetingPoster();
                if (meetingAttachment.getMeetingPoster().getImageList() != null) {
                    // Shares the poster's image list, the same as the notice section.
                    imgUrlMeetTwo = meetingAttachment.getMeetingPoster().getImageList();
                    imgUrlMeetTwo2.addAll(meetingAttachment.getMeetingPoster().getImageList());
                    if (meetingAttachment.getMeetingPoster().getImageList().size() > 0) {
                        if (!meetingImageStrTwo.isEmpty()) {
                            meetingImageStrTwo.clear();
                        }
                        List<String> meet = new ArrayList<>();
                        for (int k = 0; k < meetingAttachment.getMeetingPoster().getImageList().size(); k++) {
                            meet.add(meetingAttachment.getMeetingPoster().getImageList().get(k).getUrl());
                        }
                        meetingImageStrTwo.addAll(meet);
                        if (meetingImageStrTwo.size() < 9) {
                            meetingImageStrTwo.add("drawable");
                        }
                        meetingTwo.setList(meetingImageStrTwo);
                    }
                }
                if (meetingAttachment.getMeetingPoster().getFileList() != null) {
                    // Shares the poster's file list, so a later clear() also empties it.
                    meetingFilesListTwo = meetingAttachment.getMeetingPoster().getFileList();
                    if (meetingAttachment.getMeetingPoster().getFileList().size() > 0) {
                        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                    } else {
                        meetingFilesListTwo.clear();
                        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                    }
                } else {
                    meetingFilesListTwo.clear();
                    meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                }
                // Runs only when the poster section is present.
                setSubmitData(25);
            } else {
                meetingImageStrTwo.clear();
                imgUrlMeetTwo.clear();
                if (meetingImageStrTwo.size() < 9) {
                    meetingImageStrTwo.add("drawable");
                }
                meetingTwo.setList(meetingImageStrTwo);
                meetingFilesListTwo.clear();
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }
        } else {
            meetingImageStrTwo.clear();
            imgUrlMeetTwo.clear();
            if (meetingImageStrTwo.size() < 9) {
                meetingImageStrTwo.add("drawable");
            }
            meetingTwo.setList(meetingImageStrTwo);
            meetingFilesListTwo.clear();
            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        }
        if (meetingAttachment != null) {
            if (meetingAttachment.getMeetingSchedule() != null) {
                meetingSchedule = meetingAttachment.getMeetingSchedule();
                if (meetingAttachment.getMeetingSchedule().getImageList() != null) {
                    // Shares the schedule's image list.
                    imgUrlMeetThree = meetingAttachment.getMeetingSchedule().getImageList();
                    imgUrlMeetThree2.addAll(meetingAttachment.getMeetingSchedule().getImageList());
                    if (meetingAttachment.getMeetingSchedule().getImageList().size() > 0) {
                        if (!meetingImageStrThree.isEmpty()) {
                            meetingImageStrThree.clear();
                        }
                        List<String> meet = new ArrayList<>();
                        for (int k = 0; k < meetingAttachment.getMeetingSchedule().getImageList().size(); k++) {
                            meet.add(meetingAttachment.getMeetingSchedule().getImageList().get(k).getUrl());
                        }
                        meetingImageStrThree.addAll(meet);
                        if (meetingImageStrThree.size() < 9) {
                            meetingImageStrThree.add("drawable");
                        }
                        meetingThree.setList(meetingImageStrThree);
                    }
                }
                if (meetingAttachment.getMeetingSchedule().getFileList() != null) {
                    // Shares the schedule's file list.
                    meetingFilesListThree = meetingAttachment.getMeetingSchedule().getFileList();
                    if (meetingAttachment.getMeetingSchedule().getFileList().size() > 0) {
                        meetingFilesThreeAdapter.setList(meetingFilesListThree);
                    } else {
                        meetingFilesListThree.clear();
                        meetingFilesThreeAdapter.setList(meetingFilesListThree);
                    }
                } else {
                    meetingFilesListThree.clear();
                    meetingFilesThreeAdapter.setList(meetingFilesListThree);
                }
                // Runs only when the schedule section is present.
                setSubmitData(26);
            } else {
                meetingImageStrThree.clear();
                imgUrlMeetThree.clear();
                if (meetingImageStrThree.size() < 9) {
                    meetingImageStrThree.add("drawable");
                }
                meetingThree.setList(meetingImageStrThree);
                meetingFilesListThree.clear();
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
            }
        } else {
            meetingImageStrThree.clear();
            imgUrlMeetThree.clear();
            if (meetingImageStrThree.size() < 9) {
                meetingImageStrThree.add("drawable");
            }
            meetingThree.setList(meetingImageStrThree);
            meetingFilesListThree.clear();
            meetingFilesThreeAdapter.setList(meetingFilesListThree);
        }
        if (meetingAttachment != null) {
            if (meetingAttachment.getMeetingPic() != null) {
                meetingPic = meetingAttachment.getMeetingPic();
                if (meetingAttachment.getMeetingPic().getImageList() != null) {
                    // Shares the pic section's image list.
                    imgUrlMeetFour = meetingAttachment.getMeetingPic().getImageList();
                    imgUrlMeetFour2.addAll(meetingAttachment.getMeetingPic().getImageList());
                    if (meetingAttachment.getMeetingPic().getImageList().size() > 0) {
                        if (!meetingImageStrFour.isEmpty()) {
                            meetingImageStrFour.clear();
                        }
                        List<String> meet = new ArrayList<>();
                        for (int k = 0; k < meetingAttachment.getMeetingPic().getImageList().size(); k++) {
                            meet.add(meetingAttachment.getMeetingPic().getImageList().get(k).getUrl());
                        }
                        meetingImageStrFour.addAll(meet);
                        if (meetingImageStrFour.size() < 9) {
                            meetingImageStrFour.add("drawable");
                        }
                        meetingFour.setList(meetingImageStrFour);
                    }
                }
                if (meetingAttachment.getMeetingPic().getFileList() != null) {
                    // Shares the pic section's file list.
                    meetingFilesListFour = meetingAttachment.getMeetingPic().getFileList();
                    if (meetingAttachment.getMeetingPic().getFileList().size() > 0) {
                        meetingFilesFourAdapter.setList(meetingFilesListFour);
                    } else {
                        meetingFilesListFour.clear();
                        meetingFilesFourAdapter.setList(meetingFilesListFour);
                    }
                } else {
                    meetingFilesListFour.clear();
                    meetingFilesFourAdapter.setList(meetingFilesListFour);
                }
                // Runs only when the pic section is present.
                setSubmitData(27);
            } else {
                meetingImageStrFour.clear();
                imgUrlMeetFour.clear();
                if (meetingImageStrFour.size() < 9) {
                    meetingImageStrFour.add("drawable");
                }
                meetingFour.setList(meetingImageStrFour);
                meetingFilesListFour.clear();
                meetingFilesFourAdapter.setList(meetingFilesListFour);
            }
        } else {
            meetingImageStrFour.clear();
            imgUrlMeetFour.clear();
            if (meetingImageStrFour.size() < 9) {
                meetingImageStrFour.add("drawable");
            }
            meetingFour.setList(meetingImageStrFour);
            meetingFilesListFour.clear();
            meetingFilesFourAdapter.setList(meetingFilesListFour);
        }
        if (meetingAttachment != null) {
            if (meetingAttachment.getMeetingExportSign() != null) {
                meetingExportSign = meetingAttachment.getMeetingExportSign();
                if (meetingAttachment.getMeetingExportSign().getImageList() != null) {
                    // Shares the export sign section's image list.
                    imgUrlMeetFive = meetingAttachment.getMeetingExportSign().getImageList();
                    imgUrlMeetFive2.addAll(meetingAttachment.getMeetingExportSign().getImageList());
                    if (meetingAttachment.getMeetingExportSign().getImageList().size() > 0) {
                        if (!meetingImageStrFive.isEmpty()) {
                            meetingImageStrFive.clear();
                        }
                        List<String> meet = new ArrayList<>();
                        for (int k = 0; k < meetingAttachment.getMeetingExportSign().getImageList().size(); k++) {
                            meet.add(meetingAttachment.getMeetingExportSign().getImageList().get(k).getUrl());
                        }
                        meetingImageStrFive.addAll(meet);
                        if (meetingImageStrFive.size() < 9) {
                            meetingImageStrFive.add("drawable");
                        }
                        meetingFive.setList(meetingImageStrFive);
                    }
                }
                if (meetingAttachment.getMeetingExportSign().getFileList() != null) {
                    // Shares the export sign section's file list.
                    meetingFilesListFive = meetingAttachment.getMeetingExportSign().getFileList();
                    if (meetingAttachment.getMeetingExportSign().getFileList().size() > 0) {
                        meetingFilesFiveAdapter.setList(meetingFilesListFive);
                    } else {
                        meetingFilesListFive.clear();
                        meetingFilesFiveAdapter.setList(meetingFilesListFive);
                    }
                } else {
                    meetingFilesListFive.clear();
                    meetingFilesFiveAdapter.setList(meetingFilesListFive);
                }
                // Runs only when the export sign section is present.
                setSubmitData(28);
            } else {
                meetingImageStrFive.clear();
                imgUrlMeetFive.clear();
                if (meetingImageStrFive.size() < 9) {
                    meetingImageStrFive.add("drawable");
                }
                meetingFive.setList(meetingImageStrFive);
                meetingFilesListFive.clear();
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }
        } else {
            meetingImageStrFive.clear();
            imgUrlMeetFive.clear();
            if (meetingImageStrFive.size() < 9) {
                meetingImageStrFive.add("drawable");
            }
            meetingFive.setList(meetingImageStrFive);
            meetingFilesListFive.clear();
            meetingFilesFiveAdapter.setList(meetingFilesListFive);
        }


    }


    protected abstract void initDingViewsAndEvent();


    @Override
    protected void getLastMeetingAttachment(String projectId) {
        // An empty or null projectId sends no request, and the views keep what they show.
        if (!TextUtils.isEmpty(projectId)) {
            OARequestApi.getProjectMeetingAttachment(projectId, new BaseRequestApi.ResponseMoldel<SaveMeetingAttachment>() {
                @Override
                public void onSuccess(SaveMeetingAttachment data) {
                    // A null response changes nothing.
                    if (data != null) {
                        MeetingAttachment meetingAttachment = data.getMeetingAttachment();
                        // deep copy of the loaded attachment kept as the initial state
                        String copy = new Gson().toJson(meetingAttachment);
                        // setMeetData keeps and may clear the attachment's own lists, so only this
                        // separate copy holds the loaded values. It must be taken before
                        // setMeetData runs. A null attachment serializes to "null" and comes back
                        // as null.
                        meetingAttachmentInit = new Gson().fromJson(copy, MeetingAttachment.class);
                        // A null attachment here resets all five sections.
                        setMeetData(meetingType, meetingAttachment);
                        jiliList.clear();
                        // The record list must not be null, because addAll would throw.
                        jiliList.addAll(data.getMeetingAttachmentRecords());
                        jiluAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {

                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

}
