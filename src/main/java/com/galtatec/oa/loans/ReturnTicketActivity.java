package com.galtatec.oa.loans;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseInput2Adapter;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.galtatec.oa.ui.view.ListViewForScrollView;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReturnTicketActivity extends BaseActivity {

    public static final int PHOTO_DATA_FINANCE_EIGHT = 51;
    public static final int PHOTO_DATA_FINANCE_SEVEN = 50;
    public static final int PHOTO_DATA_MEETING_FIVE = 49;
    public static final int PHOTO_DATA_MEETING_FOUR = 48;
    public static final int PHOTO_DATA_MEETING_ONE = 45;
    public static final int PHOTO_DATA_MEETING_THREE = 47;
    public static final int PHOTO_DATA_MEETING_TWO = 46;
    public static final int PHOTO_DATA_ONE = 41;
    public static final int PHOTO_DATA_THREE = 43;

    private LinearLayout ll_loans_layout;
    private SaveLoans2Module module;
    private TextView tv_loans_money, tv_loans_repay_fee, tv_loans_real_loan_fee, tv_loans_code,
            tv_loans_ticket_fee, tv_loans_un_ticket_fee, tv_pdf_see, tv_sum_ticket;
    private EditText et_sum_ticket, et_ticket_desc;
    private int type = 0;
    private String projectId = "", moduleId = "", loanId = "", costCenterProjectId = "", costCenterProjectName = "";
    SweetAlertDialog uploadDialog;
    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();
    private NestedScrollView nestedScrollView;

    private ProjectTopDetailView include_details_project_view;
    private ImageView iv_sort1;
    private ImageView iv_sort2;
    private MeetingJiluAdapter jiluAdapter;
    private RecyclerView list_approve_people;
    private RecyclerView list_meeting_files_five;
    private RecyclerView list_meeting_files_four;
    private RecyclerView list_meeting_files_one;
    private RecyclerView list_meeting_files_three;
    private RecyclerView list_meeting_files_two;
    private RecyclerView list_meeting_ima_five;
    private RecyclerView list_meeting_ima_four;
    private RecyclerView list_meeting_ima_one;
    private RecyclerView list_meeting_ima_three;
    private RecyclerView list_meeting_ima_two;
    private RecyclerView list_new_expense;
    private LinearLayout ll_add_approve;
    private LinearLayout ll_details_project_view;
    private LinearLayout ll_meeting_no;
    private LinearLayout ll_meeting_yes;
    private ListViewForScrollView lv_upload_jilu;
    private MeetingAttachment meetingAttachmentInit;
    private FilingFileAdapter meetingFilesFiveAdapter;
    private FilingFileAdapter meetingFilesFourAdapter;
    private FilingFileAdapter meetingFilesOneAdapter;
    private FilingFileAdapter meetingFilesThreeAdapter;
    private FilingFileAdapter meetingFilesTwoAdapter;
    private FilingPictureAdapter meetingFive;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingTwo;
    private PopupWindow popupWindow;
    private int sortType;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private SubmitExpenseInput2Adapter submitExpenseInputAdapter;
    private TextView tv_meeting_no;
    private TextView tv_meeting_yes;
    private TextView tv_sort;
    private TextView tv_sort1;
    private TextView tv_sort2;
    private LinearLayout view_filling_reimbursement_items_one;
    private LinearLayout view_filling_reimbursement_items_two;
    private LinearLayout view_reimbursement_items_nine;
    public List<String> imageListOne = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    private int approvePosition = 0;
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();
    private int meetingType = 2;
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();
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
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
    private boolean isImageLoadSuccess = false;
    /**
     * Positional format: the first argument is the current image and the second is the total, so
     * (3, 5) gives "(3/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    public Handler mHandler = new Handler();
    private AttachmentParent attachment = new AttachmentParent();


    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when "type" is missing. Only 2 selects loading an existing ticket
        // below.
        type = extras.getInt("type");
        // May be null. initViewsAndEvents then skips all loan fields and loading, and only
        // meeting() runs.
        module = (SaveLoans2Module) extras.getSerializable("module");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_return_ticket;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "回票", true);

        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);
        findViewId();
        setRecycleListExpemse(1);
        findViewApproveView();
        TLog.e("module", "module:" + new Gson().toJson(module));
        // With a null module, projectId stays "" and no detail or attachment request is made.
        if (null != module) {
            // A cateType of "2" hides the reimbursement items section. Any other value, including
            // null, shows it.
            if ("2".equals(module.getCateType())) {
                view_reimbursement_items_nine.setVisibility(View.GONE);
            } else {
                view_reimbursement_items_nine.setVisibility(View.VISIBLE);
            }
            if (this.module.getProjectInfo() != null) {
                ll_details_project_view.setVisibility(View.VISIBLE);
                include_details_project_view.setProjectId(module.getProjectInfo().getId());
                projectId = module.getProjectInfo().getId();
                costCenterProjectId = module.getProjectInfo().getCostCenterId();
                // Writes a static field on another activity, which stays set after this screen
                // closes. It is set only when project info exists and is not reset here.
                SubmitExpenseAccount2Activity.type = "1";
            } else {
                ll_details_project_view.setVisibility(View.GONE);
            }
            loanId = this.module.getId();
            if (!TextUtils.isEmpty(this.module.getLoanFee())) {
                // Only guarded against empty text. Non-numeric text makes Double.parseDouble throw
                // NumberFormatException.
                tv_loans_money.setText(CommonStringUtils.addComma(Double.parseDouble(this.module.getLoanFee())));
            }
            tv_loans_repay_fee.setText(this.module.getRepayFeeText());
            tv_loans_real_loan_fee.setText(this.module.getRealLoanFeeText());
            // A null or empty code is passed on as "" so the highlighting call always gets a
            // string.
            tv_loans_code.setText(CommonStringUtils.fontHighLightDelete(TextUtils.isEmpty(module.getCode()) ? "" : module.getCode()));
            tv_loans_ticket_fee.setText(this.module.getTicketFeeText());
            tv_loans_un_ticket_fee.setText(this.module.getUnticketFeeText());
            ll_loans_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the loan detail for the same loan id that is sent as loanId on submit.
                    JumpHelp.borrowMoneyDetail(module.getId(), "20401", 0, "");

                }
            });
            // With type 2, the ticket already saved for this loan is loaded. Otherwise the last
            // meeting attachments of the project are fetched, using "" when there is no project
            // info.
            if (type == 2) {
                getLoanTicketDetail(module.getId());
            } else {
                // projectId is "" here when the loan has no project info.
                getLastMeetingAttachment(projectId);
            }

            queryUserSortType();
        }
        meeting();

    }

    private void findViewId() {

        tv_sort = (TextView) $(R.id.tv_sort, view -> {
            // Tapping the sort label again closes an open popup instead of stacking a second one.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showSort(view);
            }
        });
        view_reimbursement_items_nine = (LinearLayout) $(R.id.view_reimbursement_items_nine);
        include_details_project_view = (ProjectTopDetailView) $(R.id.include_details_project_view);
        ll_details_project_view = (LinearLayout) $(R.id.ll_details_project_view);
        list_new_expense = (RecyclerView) $(R.id.list_new_expense);
        nestedScrollView = (NestedScrollView) $(R.id.nestedScrollView);

        tv_loans_money = (TextView) findViewById(R.id.tv_loans_money);
        tv_loans_repay_fee = (TextView) findViewById(R.id.tv_loans_repay_fee);
        tv_loans_real_loan_fee = (TextView) findViewById(R.id.tv_loans_real_loan_fee);
        tv_loans_code = (TextView) findViewById(R.id.tv_loans_code);
        tv_loans_ticket_fee = (TextView) findViewById(R.id.tv_loans_ticket_fee);
        tv_loans_un_ticket_fee = (TextView) findViewById(R.id.tv_loans_un_ticket_fee);
        ll_loans_layout = (LinearLayout) findViewById(R.id.ll_loans_layout);
        tv_pdf_see = (TextView) findViewById(R.id.tv_pdf_see);
        tv_sum_ticket = (TextView) findViewById(R.id.tv_sum_ticket);
        et_sum_ticket = (EditText) findViewById(R.id.et_sum_ticket);
        et_ticket_desc = (EditText) findViewById(R.id.et_ticket_desc);
        // The total can't be typed in or focused, so its text only changes through code.
        et_sum_ticket.setFocusable(false);
        et_sum_ticket.setEnabled(false);

        $(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the activity's module field. It is the request body, not the
                // loan that was passed in.
                SaveTicketLoanModule module = new SaveTicketLoanModule();
                // The ticket total is taken from the read-only text field as shown, trimmed, with
                // no parsing or validation here.
                module.setTicketFee(et_sum_ticket.getText().toString().trim());

                // The meeting data check runs before the expense item check, so its failure is the
                // one shown when both fail. A false from either one stops the whole submission.
                if (!getMeetData(module)) {
                    return;
                }
                if (!getData()) {
                    return;
                }
                module.setTicketItemList(expenseItemLists);
                if (submitApproveInputAdapter != null) {
                    auditUserModuleList.clear();
                    // Works on a copy, so the reversing and sublisting below never reorder the
                    // adapter's own list.
                    List<UserInfoListProjectModule.ListBean> listBeanList = new ArrayList<>(submitApproveInputAdapter.getList());
                    // Reversed so the scan below finds the last approver slot that has a chosen
                    // user.
                    Collections.reverse(listBeanList);
                    TLog.e("TAG", "saveModInvoice00:" + new Gson().toJson(listBeanList));
                    // Skip trailing approvers that were left empty
                    int approvePosition = 0;
                    // If no slot has an id, approvePosition stays 0, so the whole list is kept and
                    // the first slot is then reported as missing.
                    for (int i = 0; i < listBeanList.size(); i++) {
                        if (!TextUtils.isEmpty(listBeanList.get(i).getId())) {
                            approvePosition = i;
                            TLog.e("TAG", "saveModInvoice11:" + new Gson().toJson(listBeanList.subList(0, listBeanList.size())));
                            break;
                        }
                    }
                    TLog.e("TAG", "saveModInvoice22:" + new Gson().toJson(listBeanList.subList(approvePosition, listBeanList.size())));

                    // Keeps everything from the first approver up to the last filled slot, so
                    // empty slots after it are dropped and not reported. For slots [A, empty, B,
                    // empty], the reversed list [empty, B, empty, A] is cut to [B, empty, A].
                    List<UserInfoListProjectModule.ListBean> listBeans = listBeanList.subList(approvePosition, listBeanList.size());
                    // listBeans is a view of listBeanList, so this restores the original order
                    // inside listBeanList as well. The earlier example becomes [A, empty, B].
                    Collections.reverse(listBeans);
                    TLog.e("TAG", "saveModInvoice33:" + new Gson().toJson(listBeans));

                    // An empty slot before the last filled one stops submission. The toast names
                    // its 1-based position, so [A, empty, B] reports the second approver.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (!TextUtils.isEmpty(listBeans.get(i).getId())) {
                            auditUserModuleList.add(listBeans.get(i));
                        } else {
                            int x = i + 1;
                            long aLong = Long.valueOf(x);
                            String chinaNu = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(aLong));
                            // Turns 10 to 19 into their usual spoken form, for example "一十二" to
                            // "十二". Only a leading "一十" is checked, so 110 ("一百一十") is left as it
                            // is.
                            if (chinaNu.startsWith("一十")) {
                                chinaNu = chinaNu.replace("一十", "十");
                            }
                            mToast.showMessage("请选择第" + chinaNu + "审批人", 1000);
                            return;
                        }
                    }

                    // Only set when the adapter exists. An empty adapter list gives an empty audit
                    // list.
                    module.setAuditUserList(auditUserModuleList);
                }
                module.setStatus("1");

                module.setLoanId(loanId);
                // moduleId starts as "" and is not changed in this file, so it is sent empty
                // unless set elsewhere.
                module.setId(moduleId);
                saveModExpense(module);
                TLog.e("saveModExpenseModule", "saveModExpenseModule:22:" + new Gson().toJson(module));
            }
        });

    }


}
