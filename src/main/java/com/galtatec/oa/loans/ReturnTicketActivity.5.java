package com.galtatec.oa.loans;

import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseInput2Adapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

public class ReturnTicketActivity extends BaseActivity {

    private SubmitExpenseInput2Adapter submitExpenseInputAdapter; // 报销

    private SubmitApproveInputAdapter submitApproveInputAdapter;

    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();

    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>(); //审批人

    private SaveLoans2Module module;

    private String projectId = "";
    private String moduleId = "";

    private int meetingType=2;// 会议类型
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
    private AttachmentParent attachment = new AttachmentParent();

    private MeetingAttachment meetingAttachmentInit;


    /**
     * Saves the ticket loan, then either uploads meeting attachments or closes the screen.
     */
    public void saveModExpense(SaveTicketLoanModule saveModExpenseModule) {
        OARequestApi.saveTicketLoanExpense(saveModExpenseModule, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                // Attachments are uploaded only after the loan itself has saved, and only for
                // meeting type 1 with a project. In every other case the screen closes here.
                if (!"".equals(projectId) && meetingType == 1) {

                    //上传附件信息
                    updataProjectMeetingAttachment();
                } else {
                    mToast.showMessage("提交成功", 1000);
                    // Every success path posts the same event code 1255 before finishing, so
                    // listeners get one signal whichever route completes.
                    EventBus.getDefault().post(new EventCenter(1255));
                    finish();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Builds the attachment update from the current attachment state and the record list for
     * projectId.
     */
    private void updataProjectMeetingAttachment() {

        MeetingAttachment meetingAttachment = new MeetingAttachment();
        meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());
        meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());
        meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
        meetingAttachment.setMeetingPic(attachment.getMeetingPic());
        meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());
        SaveMeetingAttachment saveMeetingAttachment = new SaveMeetingAttachment();
        // This is reached only when projectId is non-empty (see saveModExpense). It must be a
        // decimal integer, or parseInt throws.
        saveMeetingAttachment.setProjectId(Integer.parseInt(projectId));
        saveMeetingAttachment.setMeetingAttachmentRecords(jiliList);
        saveMeetingAttachment.setMeetingAttachment(meetingAttachment);


        // meetingAttachmentInit must be set before this point. If the edited attachments equal it,
        // the upload is skipped and the screen closes straight away.
        if (meetingAttachmentInit.equals(meetingAttachment)) {
            mToast.showMessage("提交成功", 1000);
            EventBus.getDefault().post(new EventCenter(1255));
            finish();
        } else {
            OARequestApi.updataProjectMeetingAttachment(saveMeetingAttachment,
                    new BaseRequestApi.ResponseMoldel<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            if (result) {
                                mToast.showMessage("提交成功", 1000);
                                EventBus.getDefault().post(new EventCenter(1255));
                                finish();
                            } else {
                                mToast.showMessage("提交失败", 1000);
                            }

                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
        }
    }

    /**
     * Loads a saved ticket loan and fills the expense items, meeting attachments and approvers.
     */
    public void getLoanTicketDetail(String queryLoanTicket) {
        OARequestApi.getLoanTicketDetail(queryLoanTicket, new BaseRequestApi.ResponseMoldel<SaveTicketLoanModule>() {
            @Override
            public void onSuccess(SaveTicketLoanModule result) {
                // A null detail leaves the form untouched, including moduleId.
                if (result == null) {
                    return;
                }
                moduleId = result.getId();
                // Without the expense adapter the returned item list is not applied, and
                // mExpenseItemList keeps its previous contents.
                if (submitExpenseInputAdapter != null) {
                    mExpenseItemList = result.getTicketItemList();
                    submitExpenseInputAdapter.setList(mExpenseItemList);
                }


                setMeetingView(result.getMeetingType());

                // Use the returned attachments only if at least one of the five categories has a
                // non-empty list. Otherwise load the project's last meeting attachment.
                if (result.getMeetingAttachment() != null &&
                        (((result.getMeetingAttachment().getMeetingNotice() != null) &&
                                (result.getMeetingAttachment().getMeetingNotice().getAll() != null) &&
                                (result.getMeetingAttachment().getMeetingNotice().getAll().size() > 0)) ||
                                ((result.getMeetingAttachment().getMeetingPoster() != null) &&
                                        (result.getMeetingAttachment().getMeetingPoster().getAll() != null) &&
                                        (result.getMeetingAttachment().getMeetingPoster().getAll().size() > 0)) ||

                                ((result.getMeetingAttachment().getMeetingSchedule() != null) &&
                                        (result.getMeetingAttachment().getMeetingSchedule().getAll() != null) &&
                                        (result.getMeetingAttachment().getMeetingSchedule().getAll().size() > 0)) ||

                                ((result.getMeetingAttachment().getMeetingPic() != null) &&
                                        (result.getMeetingAttachment().getMeetingPic().getAll() != null) &&
                                        (result.getMeetingAttachment().getMeetingPic().getAll().size() > 0)) ||

                                ((result.getMeetingAttachment().getMeetingExportSign() != null) &&
                                        (result.getMeetingAttachment().getMeetingExportSign().getAll() != null) &&
                                        (result.getMeetingAttachment().getMeetingExportSign().getAll().size() > 0)))) {

                    setMeetData(result.getMeetingType(), result.getMeetingAttachment());

                } else {
                    getLastMeetingAttachment(projectId);
                }

                if (result.getAuditUserList() != null && result.getAuditUserList().size() > 0) {

                    // With more than four approvers the whole list is replaced instead of being
                    // patched row by row.
                    if (result.getAuditUserList().size()>4){
                        typeList2.clear();
                        typeList2.addAll(result.getAuditUserList());
                    }else {
                        // With four or fewer approvers the existing rows are updated in place, so
                        // typeList2 must already hold at least as many entries as the server
                        // returned. Any extra existing rows keep their old values.
                        for (int i = 0; i < result.getAuditUserList().size(); i++) {
                            typeList2.get(i).setId(result.getAuditUserList().get(i).getId());
                            typeList2.get(i).setDepNames(result.getAuditUserList().get(i).getDepNames());
                            typeList2.get(i).setFullName(result.getAuditUserList().get(i).getFullName());
                            typeList2.get(i).setNote(result.getAuditUserList().get(i).getNote());
                        }
                    }
                    // Unlike the expense adapter, this adapter is not null-checked, so it must
                    // exist before the response arrives.
                    submitApproveInputAdapter.setList(typeList2);
                    
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
