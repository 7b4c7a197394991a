/*
 * Runs the loan return-ticket form. The user enters one or more ticket rows and an ordered list of
 * approvers, and for a standard meeting fills five groups of meeting attachments; the form is then
 * sent as a SaveTicketLoanModule. initViewsAndEvents reads the loan passed in and fills the loan
 * summary. It then either loads an existing ticket (type 2) or the project's last meeting
 * attachment. Images picked in VideoPicker come back through onActivityResult and are uploaded on
 * a worker thread by actionSubmit, and setSubmitData copies each group's results into the shared
 * attachment field. Submitting checks meeting data, then rows, then approvers, saves the ticket
 * and, for a project with meetingType 1, saves the project's meeting attachments before the screen
 * closes.
 */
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
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.reimbursement.module.DetailsListModule;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.ViewGroup;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.module.SortTypeModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.userlib.UserLibManager;
import com.galtatec.oa.module.ResultNum;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import android.Manifest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import com.bumptech.glide.Glide;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;

/**
 * Form state lives in fields shared by UI listeners, network callbacks and runnables posted from
 * the upload thread. The five meeting groups are parallel field sets suffixed One to Five: notice,
 * poster, schedule, pic and export sign, in the order setSubmitData maps them.
 */
public class ReturnTicketActivity extends BaseActivity {

    /**
     * The PHOTO_DATA_* values are request codes that onActivityResult switches on. 41, 43, 50 and
     * 51 are only relayed to other components through EventBus. 45 to 49 are the codes that
     * meeting() passes to VideoPicker for the five meeting picture grids.
     */
    public static final int PHOTO_DATA_FINANCE_EIGHT = 51;

    /**
     * 50 is relayed as image type 10 in the ExpenseEventBusModule that onActivityResult posts.
     */
    public static final int PHOTO_DATA_FINANCE_SEVEN = 50;

    /**
     * 49 is the picker code of the fifth meeting grid, whose images are uploaded as group 9 and
     * stored through setSubmitData(28).
     */
    public static final int PHOTO_DATA_MEETING_FIVE = 49;

    /**
     * 48 is the picker code of the fourth meeting grid, uploaded as group 8 and stored through
     * setSubmitData(27), the group getMeetData requires at least three images for.
     */
    public static final int PHOTO_DATA_MEETING_FOUR = 48;

    /**
     * 45 is the picker code of the first meeting grid, uploaded as group 5 and stored as the
     * meeting notice through setSubmitData(24).
     */
    public static final int PHOTO_DATA_MEETING_ONE = 45;

    /**
     * 47 is the picker code of the third meeting grid, uploaded as group 7 and stored through
     * setSubmitData(26).
     */
    public static final int PHOTO_DATA_MEETING_THREE = 47;

    /**
     * 46 is the picker code of the second meeting grid, uploaded as group 6 and stored through
     * setSubmitData(25).
     */
    public static final int PHOTO_DATA_MEETING_TWO = 46;

    /**
     * 41 is relayed as image type 1 and 43 as image type 3. Neither code starts a picker in the
     * shown code, so their results must come from pickers opened by other components on this
     * activity.
     */
    public static final int PHOTO_DATA_ONE = 41;

    public static final int PHOTO_DATA_THREE = 43;


    /**
     * Clickable loan summary block. Its click listener is set only when a loan module was passed
     * in.
     */
    private LinearLayout ll_loans_layout;
 //审批人
    private SaveLoans2Module module;

    /**
     * Loan summary texts filled once from the module in initViewsAndEvents. tv_sum_ticket is
     * refreshed by the total computation when rows change or are deleted.
     */
    private TextView tv_loans_money, tv_loans_repay_fee, tv_loans_real_loan_fee, tv_loans_code,
            tv_loans_ticket_fee, tv_loans_un_ticket_fee, tv_pdf_see, tv_sum_ticket;

    /**
     * et_sum_ticket is made read-only in findViewId. Its text is filled by the adapter's total
     * gesture and sent as ticketFee on submit.
     */
    private EditText et_sum_ticket, et_ticket_desc;

    /**
     * Read from the extras, and 0 when the key is missing. A value of 2 loads an existing ticket
     * through getLoanTicketDetail; any other value starts blank and loads the project's last
     * meeting attachment.
     */
    private int type = 0;

    /**
     * projectId stays empty unless the loan carries project info. An empty projectId stops
     * getLastMeetingAttachment from sending a request and routes saveModExpense straight to
     * finishing. moduleId stays empty for a new ticket; getLoanTicketDetail sets it and submit
     * sends it as the ticket id.
     */
    private String projectId = "", moduleId = "", loanId = "", costCenterProjectId = "", costCenterProjectName = "";

    /**
     * Progress dialog of the current actionSubmit run. Each new run dismisses the previous dialog
     * before replacing the reference, so only one dialog is shown at a time.
     */
    SweetAlertDialog uploadDialog;
 //报销单

    // 新增报销单
    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();


    /**
     * getData clears and rebuilds this list on every submit. It holds one fresh ExpenseItemList
     * per adapter row, containing only the fields that row's visibility flags make relevant, and
     * it is the list passed to setTicketItemList.
     */
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();

    /**
     * Outer scroll container. scrollToIndex scrolls it to bring a new ticket row into view,
     * because list_new_expense has nested scrolling turned off.
     */
    private NestedScrollView nestedScrollView;


    /**
     * Receives the project id in initViewsAndEvents, and only when the loan has project info.
     */
    private ProjectTopDetailView include_details_project_view;

    /**
     * Check mark of the first sort option. It and the other popup views are found when showSort
     * first inflates the popup, so setSelWinItem cannot run before the popup has been opened once.
     */
    private ImageView iv_sort1;

    /**
     * Check mark of the second sort option, shown by setSelWinItem for any sortType other than 2.
     */
    private ImageView iv_sort2;

    /**
     * Adapter over jiliList, the meeting attachment records that getLastMeetingAttachment loads
     * and updataProjectMeetingAttachment sends back.
     */
    private MeetingJiluAdapter jiluAdapter;

    /**
     * Approver rows, bound in findViewApproveView to submitApproveInputAdapter.
     */
    private RecyclerView list_approve_people;

    /**
     * The list_meeting_files_* lists show each group's non-image attachments through
     * FilingFileAdapter. Only setMeetData fills them, from the server's file lists, and their
     * delete callbacks remove entries by id.
     */
    private RecyclerView list_meeting_files_five;

    /**
     * File list of the fourth group, shown inside the containers that setMeetingView toggles.
     */
    private RecyclerView list_meeting_files_four;

    /**
     * File list of the first group (meeting notice).
     */
    private RecyclerView list_meeting_files_one;

    /**
     * File list of the third group (meeting schedule).
     */
    private RecyclerView list_meeting_files_three;

    /**
     * File list of the second group (meeting poster).
     */
    private RecyclerView list_meeting_files_two;

    /**
     * Three-column image grid of the fifth group, backed by meetingFive and meetingImageStrFive.
     */
    private RecyclerView list_meeting_ima_five;

    /**
     * Three-column image grid of the fourth group, backed by meetingFour and meetingImageStrFour.
     */
    private RecyclerView list_meeting_ima_four;


    /**
     * Three-column image grid of the first group, backed by meetingOne and meetingImageStrOne.
     */
    private RecyclerView list_meeting_ima_one;

    /**
     * Three-column image grid of the third group, backed by meetingThree and meetingImageStrThree.
     */
    private RecyclerView list_meeting_ima_three;

    /**
     * Three-column image grid of the second group, backed by meetingTwo and meetingImageStrTwo.
     */
    private RecyclerView list_meeting_ima_two;

    /**
     * Ticket rows. Nested scrolling is disabled so the NestedScrollView scrolls the whole form,
     * which is why scrollToIndex scrolls the outer view rather than this list.
     */
    private RecyclerView list_new_expense;

    /**
     * Appends an empty approver row when tapped. Any empty row left between filled rows blocks
     * submission.
     */
    private LinearLayout ll_add_approve;

    /**
     * Wraps the project header and is visible only when the loan has project info.
     */
    private LinearLayout ll_details_project_view;

    /**
     * Tapping it calls setMeetingView(2), which hides the meeting attachment containers;
     * getMeetData then skips all meeting checks.
     */
    private LinearLayout ll_meeting_no;

    /**
     * Tapping it calls setMeetingView(1), which shows the meeting attachment containers and makes
     * getMeetData require them.
     */
    private LinearLayout ll_meeting_yes;

    /**
     * Non-scrolling list of jiliList records, bound once in meeting() and refreshed by
     * getLastMeetingAttachment.
     */
    private ListViewForScrollView lv_upload_jilu;

    /**
     * Snapshot of the project's meeting attachment taken by getLastMeetingAttachment.
     * updataProjectMeetingAttachment compares the edited attachments with it to decide whether the
     * save request is needed.
     */
    private MeetingAttachment meetingAttachmentInit;
//五种附件列表
	
    private FilingFileAdapter meetingFilesFiveAdapter;
//五种附件列表
	
    private FilingFileAdapter meetingFilesFourAdapter;


	//Meeting添加附件
	
    private FilingFileAdapter meetingFilesOneAdapter;
//五种附件列表
	
    private FilingFileAdapter meetingFilesThreeAdapter;
//五种附件列表
	
    private FilingFileAdapter meetingFilesTwoAdapter;

    /**
     * Picture adapters of the five meeting grids. Each shows its meetingImageStr list, and a
     * "drawable" entry is appended whenever that list holds fewer than 9 entries, which keeps a
     * group at no more than nine images.
     */
    private FilingPictureAdapter meetingFive;

    /**
     * Picture adapter of the fourth group. Its upLoadImage callback opens the picker with request
     * code 48.
     */
    private FilingPictureAdapter meetingFour;


	// 适配器(添加图片)
	
    private FilingPictureAdapter meetingOne;

    /**
     * Picture adapter of the third group. Its upLoadImage callback opens the picker with request
     * code 47.
     */
    private FilingPictureAdapter meetingThree;

    /**
     * Picture adapter of the second group. Its upLoadImage callback opens the picker with request
     * code 46.
     */
    private FilingPictureAdapter meetingTwo;
 // 1 按创建时间排序 2 按发生时间排序
    private PopupWindow popupWindow;


    //=======================排序===============================
    private int sortType;
 // 报销
    private SubmitApproveInputAdapter submitApproveInputAdapter;


    /**
     * Source of the ticket rows. getData reads every field from this adapter's list.
     */
//新建报销
    private SubmitExpenseInput2Adapter submitExpenseInputAdapter;

    /**
     * Enabled by setMeetingView(2) and disabled by setMeetingView(1), so its enabled state marks
     * the current meeting choice.
     */
    private TextView tv_meeting_no;

    /**
     * Enabled by setMeetingView(1) and disabled by setMeetingView(2).
     */
    private TextView tv_meeting_yes;

    /**
     * Sort trigger. Its label follows the loaded or chosen sort type, and its right drawable flips
     * between up and down arrows as the popup opens and closes.
     */
    private TextView tv_sort;

    /**
     * First popup option. It selects sortType 2, fee-time order.
     */
    private TextView tv_sort1;

    /**
     * Second popup option. It selects sortType 1, creation order.
     */
    private TextView tv_sort2;

    /**
     * Shown only when meetingType is 1, together with view_filling_reimbursement_items_two.
     */
    private LinearLayout view_filling_reimbursement_items_one;

    /**
     * Shown only when meetingType is 1.
     */
    private LinearLayout view_filling_reimbursement_items_two;

    /**
     * Hidden when the loan's cateType is "2". meeting() looks the same id up again, which rebinds
     * the field to the same view.
     */
    private LinearLayout view_reimbursement_items_nine;



    //报销照片1
    public List<String> imageListOne = new ArrayList<>();

    /**
     * Approver rows: four empty beans at start, overwritten in place or replaced by the audit rule
     * or the loaded ticket. The 1238 result branch reassigns this field to the picker's returned
     * list.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();

    /**
     * Preselection passed to the approver picker. It is either empty or holds the tapped row's
     * bean when that row already has an id.
     */
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();


    /**
     * Row index that the approver picker was opened for; the 1238 result is written to this row.
     * The submit handler declares a local variable of the same name, which does not touch this
     * field.
     */
    private int approvePosition = 0;

    /**
     * Cleared and refilled on each submit with the approvers that survive trimming, in their
     * on-screen order.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();


	
    /**
     * Starts at 2 until setMeetingView changes it. With 1, getMeetData requires the meeting
     * attachments and saveModExpense goes on to save them for the project; with 2, both steps are
     * skipped.
     */
    private int meetingType = 2;
//会议类型（标准会：1  普通会：2）

	
//1有会议，2无会议
    /**
     * img
     */
    public List<String> meetingImageStrOne = new ArrayList<>();

    /**
     * Display lists of the five grids. Uploaded images appear as their URLs, newly picked ones as
     * local paths, and "drawable" stands for the extra cell. Each grid's onDelete removes the same
     * index from this list and from the matching imgUrlMeet list, so the two must stay
     * index-aligned.
     */
    public List<String> meetingImageStrTwo = new ArrayList<>();

    /**
     * Display list of the third grid. upLoadImage hands it to VideoPicker as the preselected
     * paths.
     */
    public List<String> meetingImageStrThree = new ArrayList<>();

    /**
     * Display list of the fourth grid. upLoadImage hands it to VideoPicker as the preselected
     * paths.
     */
    public List<String> meetingImageStrFour = new ArrayList<>();

    /**
     * Display list of the fifth grid. upLoadImage hands it to VideoPicker as the preselected
     * paths.
     */
    public List<String> meetingImageStrFive = new ArrayList<>();


	
    /**
     * Uploaded images of group one, as AttachmentChild objects. actionSubmit appends each
     * successful upload here and to the backup list below it. A new picker result first resets
     * this list from that backup, and setSubmitData puts it into the meeting notice sent on
     * submit.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
//提交后台用的图片List
	
    private List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();
//领取后台用的图片List
	
    private Attachment meetingNotice = new Attachment();

    /**
     * Uploaded images of group two. The list is handled the same way as group one, including its
     * backup list and its Attachment object, meetingPoster.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
//提交后台用的图片List
	
    private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();
//领取后台用的图片List
	
    private Attachment meetingPoster = new Attachment();

    /**
     * Uploaded images of group three, paired with a backup list and the meetingSchedule
     * attachment.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
//提交后台用的图片List
	
    private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();
//领取后台用的图片List
	
    private Attachment meetingSchedule = new Attachment();

    /**
     * Uploaded images of group four. getMeetData requires at least three of them when meetingType
     * is 1.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
//提交后台用的图片List
	
    private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();
//领取后台用的图片List
	
    private Attachment meetingPic = new Attachment();

    /**
     * Uploaded images of group five. getMeetData treats this group as optional.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
//提交后台用的图片List
	
    private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();
//领取后台用的图片List
	
    private Attachment meetingExportSign = new Attachment();


    /**
     * Non-image attachments of group one. setMeetData replaces the reference with the server's
     * file list, and setSubmitData sends it as the group's otherList.
     */
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();

    /**
     * Non-image attachments of group two, handled like group one.
     */
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();

    /**
     * Non-image attachments of group three, handled like group one.
     */
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();

    /**
     * Non-image attachments of group four. getMeetData does not count them toward the
     * three-picture minimum.
     */
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();

    /**
     * Non-image attachments of group five, handled like group one.
     */
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();


	
// 会议类型
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();

    /**
     * Upload callbacks write this flag and a runnable posted to mHandler reads it. actionSubmit
     * resets it to false at the start of each run.
     */
    private boolean isImageLoadSuccess = false;

    /**
     * The first placeholder is the index of the image just processed and the second is the total;
     * for example, the second of three images shows "(2/3)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. actionSubmit
     * uses it to get from the worker thread back to the views.
     */
    public Handler mHandler = new Handler();
//五种附件列表

	//提交用的会议回票附件
	
    private AttachmentParent attachment = new AttachmentParent();



    /**
     * A missing "module" extra leaves module null, and initViewsAndEvents then skips the whole
     * loan-specific setup.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
        module = (SaveLoans2Module) extras.getSerializable("module");

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_return_ticket;
    }


    /**
     * Setup order matters. findViewId binds the views that setRecycleListExpemse and the loan
     * setup write to. meeting() creates the grid adapters that setMeetData later calls setList on.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "回票", true);

        // Gives the status bar and title bar the same light background and switches the status bar
        // to dark icons so they stay readable on it.
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);
        findViewId();
        // Argument 1 seeds one blank ticket row. On the type 2 path, getLoanTicketDetail later
        // replaces it with the stored rows.
        setRecycleListExpemse(1);
        // Seeds the four empty approver rows and requests the audit rule, whose users may
        // overwrite them.
        findViewApproveView();
        TLog.e("module", "module:" + new Gson().toJson(module));
        if (null != module) {
            if ("2".equals(module.getCateType())) {
                view_reimbursement_items_nine.setVisibility(View.GONE);
            } else {
                view_reimbursement_items_nine.setVisibility(View.VISIBLE);
            }
            // With project info the project header is shown and projectId is set. The static
            // SubmitExpenseAccount2Activity.type is also set to "1", and onDestroy clears that
            // shared flag.
            if (this.module.getProjectInfo() != null) {
                ll_details_project_view.setVisibility(View.VISIBLE);
                include_details_project_view.setProjectId(module.getProjectInfo().getId());
                projectId = module.getProjectInfo().getId();
                costCenterProjectId = module.getProjectInfo().getCostCenterId();
                SubmitExpenseAccount2Activity.type = "1";
            } else {
                ll_details_project_view.setVisibility(View.GONE);
            }
            loanId = this.module.getId();
            // An empty loanFee leaves the text unchanged. A non-empty value must parse as a
            // double, or Double.parseDouble throws NumberFormatException.
            if (!TextUtils.isEmpty(this.module.getLoanFee())) {
                tv_loans_money.setText(CommonStringUtils.addComma(Double.parseDouble(this.module.getLoanFee())));
            }
            tv_loans_repay_fee.setText(this.module.getRepayFeeText());
            tv_loans_real_loan_fee.setText(this.module.getRealLoanFeeText());
            // A null or empty code is passed to fontHighLightDelete as "".
            tv_loans_code.setText(CommonStringUtils.fontHighLightDelete(TextUtils.isEmpty(module.getCode()) ? "" : module.getCode()));
            tv_loans_ticket_fee.setText(this.module.getTicketFeeText());
            tv_loans_un_ticket_fee.setText(this.module.getUnticketFeeText());
            // Opens the loan detail for this loan id, passing "20401" and 0 through to JumpHelp.
            ll_loans_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpHelp.borrowMoneyDetail(module.getId(), "20401", 0, "");

                }
            });
            // Type 2 loads the stored ticket, whose meeting data may in turn fall back to
            // getLastMeetingAttachment. Any other type asks for the project's last meeting
            // attachment directly.
            if (type == 2) {
                getLoanTicketDetail(module.getId());
            } else {
                getLastMeetingAttachment(projectId);
            }

            // Loads the saved sort choice. Only sortType and the label change; the rows are not
            // re-sorted here.
            queryUserSortType();
        }
        // Runs after the requests above start. setMeetData, reached from their callbacks, calls
        // setList on the adapters this call creates.
        meeting();

    }


    private void findViewId() {

        // A tap dismisses the popup if it is showing; otherwise it builds the popup if needed and
        // shows it.
        tv_sort = (TextView) $(R.id.tv_sort, view -> {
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
        // Not focusable and disabled, so the only way the total changes is through the adapter's
        // total gesture.
        et_sum_ticket.setFocusable(false);
        et_sum_ticket.setEnabled(false);

        $(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh SaveTicketLoanModule is built on every tap. This local variable shadows
                // the loan field named module.
                SaveTicketLoanModule module = new SaveTicketLoanModule();
                // The ticket fee comes from the read-only total field, whose text carries
                // CommonStringUtils.addComma formatting.
                module.setTicketFee(et_sum_ticket.getText().toString().trim());

                // Meeting attachments are checked before the rows. Each check shows its own toast
                // and ends the tap early without sending anything.
                if (!getMeetData(module)) {
                    return;
                }
                if (!getData()) {
                    return;
                }
                // expenseItemLists was just rebuilt by the successful getData call.
                module.setTicketItemList(expenseItemLists);
                // Approvers are trimmed and checked only when the approver adapter exists;
                // otherwise no audit user list is set.
                if (submitApproveInputAdapter != null) {
                    auditUserModuleList.clear();
                    // The copy is reversed so the adapter's own list keeps its order.
                    List<UserInfoListProjectModule.ListBean> listBeanList = new ArrayList<>(submitApproveInputAdapter.getList());
                    Collections.reverse(listBeanList);
                    TLog.e("TAG", "saveModInvoice00:" + new Gson().toJson(listBeanList));
                    // Skip trailing approvers that were left empty
                    int approvePosition = 0;
                    // Finds the first non-empty id in the reversed copy, which is the last filled
                    // row on screen. For example, rows [A, empty, B, empty, empty] reverse to
                    // [empty, empty, B, empty, A], giving index 2. If every row is empty, the
                    // index stays 0 and nothing is trimmed.
                    for (int i = 0; i < listBeanList.size(); i++) {
                        if (!TextUtils.isEmpty(listBeanList.get(i).getId())) {
                            approvePosition = i;
                            TLog.e("TAG", "saveModInvoice11:" + new Gson().toJson(listBeanList.subList(0, listBeanList.size())));
                            break;
                        }
                    }
                    TLog.e("TAG", "saveModInvoice22:" + new Gson().toJson(listBeanList.subList(approvePosition, listBeanList.size())));

                    // The sub-list view from that index drops the trailing empty rows. Reversing
                    // the view restores screen order for the kept part, so [B, empty, A] becomes
                    // [A, empty, B].
                    List<UserInfoListProjectModule.ListBean> listBeans = listBeanList.subList(approvePosition, listBeanList.size());
                    Collections.reverse(listBeans);
                    TLog.e("TAG", "saveModInvoice33:" + new Gson().toJson(listBeans));

                    // Any empty row that remains lies between filled rows and stops the submit. In
                    // the example, index 1 is empty, so the toast names the second approver.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (!TextUtils.isEmpty(listBeans.get(i).getId())) {
                            auditUserModuleList.add(listBeans.get(i));
                        } else {
                            // The 1-based row number is turned into Chinese numerals with
                            // NumberUtil. A result that starts with "一十" has that prefix shortened
                            // to "十" before it goes into the toast.
                            int x = i + 1;
                            long aLong = Long.valueOf(x);
                            String chinaNu = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(aLong));
                            if (chinaNu.startsWith("一十")) {
                                chinaNu = chinaNu.replace("一十", "十");
                            }
                            mToast.showMessage("请选择第" + chinaNu + "审批人", 1000);
                            return;
                        }
                    }

                    module.setAuditUserList(auditUserModuleList);
                }
                // Every submit from this screen sends status "1".
                module.setStatus("1");

                module.setLoanId(loanId);
                // For a new ticket moduleId is still empty; after getLoanTicketDetail it holds the
                // loaded ticket's id.
                module.setId(moduleId);
                saveModExpense(module);
                TLog.e("saveModExpenseModule", "saveModExpenseModule:22:" + new Gson().toJson(module));
            }
        });

    }




    /**
     * 填写借款回票
     *
     * @param type 1  填写回票
     */
    private void setRecycleListExpemse(int type) {
        // The adapter gets moduleId as it stands at construction, which is "" because this runs
        // before any ticket detail loads. Its callback sends gesture 1 to recompute the total,
        // gesture 4 to confirm and delete row position, and gesture 5 to hide the keyboard and
        // clear focus.
        submitExpenseInputAdapter = new SubmitExpenseInput2Adapter(mContext, moduleId, mExpenseItemList, "2", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int gestures, String storyName, final int position, String index, boolean isEditing, Object o) {
                switch (gestures) {
                    // Sums the parseable fees and skips empty ones. For example, fees "100", ""
                    // and "20.5" give 120.5, which is written with addComma into both the label
                    // and the read-only field that submit reads.
                    case 1:    //计算合计
                        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                            /**
                             * 计算合计
                             */
                            double total = 0;
                            for (int j = 0; j < submitExpenseInputAdapter.getList().size(); j++) {
                                if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(j).getFee())) {
                                    total = total + Double.parseDouble(submitExpenseInputAdapter.getList().get(j).getFee());
                                }
                            }
                            tv_sum_ticket.setText(CommonStringUtils.addComma(total));
                            et_sum_ticket.setText(CommonStringUtils.addComma(total));
                        }
                        break;
                    // Asks for confirmation before deleting. The removal itself happens in the
                    // dialog listener, not here.
                    case 4:     //删除

                        CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "",
                                "确定要删除该回票项吗？", "", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        switch (which) {
                                            // Rows are removed only when the dialog reports
                                            // BUTTON_NEGATIVE; any other button just dismisses it.
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                clearFocusView();
                                                if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {

                                                    // Walks the indices looking for the tapped position.
                                                    // It notifies the adapter of the removal and the
                                                    // shifted range, then removes the row from
                                                    // mExpenseItemList.
                                                    for (int i = 0; i < mExpenseItemList.size(); i++) {
                                                        if (i == position) {
                                                            submitExpenseInputAdapter.notifyItemRemoved(i);
                                                            submitExpenseInputAdapter.notifyItemRangeChanged(i, submitExpenseInputAdapter.getItemCount());
                                                            mExpenseItemList.remove(i);
                                                            // When the adapter's list has become empty, both
                                                            // lists are cleared explicitly.
                                                            if (submitExpenseInputAdapter.getList().size() == 0) {
                                                                mExpenseItemList.clear();
                                                                submitExpenseInputAdapter.getList().clear();
                                                            }
                                                        }
                                                    }
                                                    /**
                                                     * 计算合计
                                                     */
                                                    double total = 0;
                                                    for (int j = 0; j < submitExpenseInputAdapter.getList().size(); j++) {
                                                        if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(j).getFee())) {
                                                            total = total + Double.parseDouble(submitExpenseInputAdapter.getList().get(j).getFee());
                                                        }
                                                    }
                                                    tv_sum_ticket.setText(CommonStringUtils.addComma(total));
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        break;

                    case 5:
                        clearFocusView();
                        break;
                    default:
                        break;
                }

            }
        });
        // A vertical list inside the scroll view, with nested scrolling off so the outer view
        // handles scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_new_expense.setNestedScrollingEnabled(false);
        list_new_expense.setLayoutManager(layoutManager);
        list_new_expense.setAdapter(submitExpenseInputAdapter);
        // With type 1 a blank row with ids "1" is seeded so the form starts with one ticket entry;
        // otherwise the list is attached as it is.
        if (type == 1) {
            SaveModExpenseModule.ExpenseItemList expenseItemList = new SaveModExpenseModule.ExpenseItemList();
            expenseItemList.setIds("1");
            mExpenseItemList.add(expenseItemList);
            submitExpenseInputAdapter.setList(mExpenseItemList);
        } else {
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }

        // Builds the cost breakdown dialog in four stages. It validates each row, expands fully
        // split rows into their cost centres, lists partly split rows as a remainder plus their
        // splits, and groups everything by cost centre id.
        $(R.id.ll_sum_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusView();
                TLog.e("sdfas", "afasdfasdf:" + submitExpenseInputAdapter.getList().size());
                //                      1、判断是否多成本明细分摊 有的话，父级只显示分摊后的金额（费用金额-分摊的金额）
                //                      2、子级分摊的金额也要显示出来
                List<DetailsListModule> detailsListModule = new ArrayList<>();
                /**
                 * 直接读取列表
                 */
                if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                    // Stage one makes one entry per row, with parent cost id "" and the row's fee.
                    // Any row without a fee stops the dialog with a toast naming that row.
                    for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                        DetailsListModule detailsListModule2 = new DetailsListModule();
                        detailsListModule2.setParentCostId("");
                        detailsListModule2.setParentCostName("");
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中的费用金额", 1000);
                            return;
                        }
                        detailsListModule2.setParentCostMoney(submitExpenseInputAdapter.getList().get(i).getFee());
                        detailsListModule2.setFirstCostTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                        detailsListModule2.setFirstCostTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                        detailsListModule2.setSecondCostTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                        detailsListModule2.setSecondCostTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                        // Only rows whose multiCostCenter is 1 get children. Each split needs a
                        // cost centre and an amount, and the splits may add up to the fee but not
                        // exceed it; for example, fee 100 with splits 60 and 50 is rejected.
                        if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {
                            if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() != null && submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() > 0) {
                                double childrenAll = 0;
                                for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                    //检查多成本子分摊成本中心是否填写
                                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                        mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                        return;
                                    }
                                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                        mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                        return;
                                    }
                                    childrenAll = childrenAll + Double.parseDouble(TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()) ? "0" : submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                                }
                                if (Double.parseDouble(submitExpenseInputAdapter.getList().get(i).getFee()) < childrenAll) {
                                    mToast.showMessage("回票" + (i + 1) + "中多成本中心分摊总额大于填写的费用金额", 1000);
                                    return;
                                }
                                // One child bean per split, carrying the row's fee types and the
                                // split's cost centre and amount.
                                List<DetailsListModule.DetailsBean> chrdListBeans = new ArrayList<>();
                                for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                    DetailsListModule.DetailsBean chrdListBean = new DetailsListModule.DetailsBean();
                                    chrdListBean.setFirstCostTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                                    chrdListBean.setFirstCostTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                                    chrdListBean.setSecondCostTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                                    chrdListBean.setSecondCostTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                                    if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId()) && !TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                        chrdListBean.setCostId(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId());
                                        chrdListBean.setCostName(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterName());
                                        chrdListBean.setCostMoney(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                                    }
                                    chrdListBeans.add(chrdListBean);
                                }
                                detailsListModule2.setCostChildList(chrdListBeans);
                            } else {
                                detailsListModule2.setCostChildList(null);
                            }
                        }
                        detailsListModule.add(detailsListModule2);
                    }
                    TLog.e("detailsListModule", "detailsListModule:" + new Gson().toJson(detailsListModule));
                    // Stage two replaces a row whose splits add up to exactly its fee with one
                    // entry per cost centre. For example, fee 100 split 60 and 40 becomes two
                    // entries, 60 and 40, each keyed by its cost centre id. Rows with smaller
                    // split totals keep their children for stage three.
                    List<DetailsListModule> detailsListModule1 = new ArrayList<>();
                    if (detailsListModule.size() > 0) {
                        for (int i = 0; i < detailsListModule.size(); i++) {
                            if (detailsListModule.get(i).getCostChildList() != null && detailsListModule.get(i).getCostChildList().size() > 0) {
                                //检查是否开启多成本中心 如果开启取子分摊类型的金额总和判断是否相等
                                double childrenAll = 0;
                                for (int j = 0; j < detailsListModule.get(i).getCostChildList().size(); j++) {
                                    childrenAll = childrenAll + Double.parseDouble(detailsListModule.get(i).getCostChildList().get(j).getCostMoney());
                                }
                                if (Double.parseDouble(detailsListModule.get(i).getParentCostMoney()) == childrenAll) {
                                    for (int j = 0; j < detailsListModule.get(i).getCostChildList().size(); j++) {
                                        DetailsListModule detailsListModule3 = new DetailsListModule();
                                        detailsListModule3.setParentCostId(detailsListModule.get(i).getCostChildList().get(j).getCostId());
                                        detailsListModule3.setParentCostName(detailsListModule.get(i).getCostChildList().get(j).getCostName());
                                        detailsListModule3.setParentCostMoney(detailsListModule.get(i).getCostChildList().get(j).getCostMoney());
                                        detailsListModule3.setFirstCostTypeId(detailsListModule.get(i).getCostChildList().get(j).getFirstCostTypeId());
                                        detailsListModule3.setFirstCostTypeName(detailsListModule.get(i).getCostChildList().get(j).getFirstCostTypeName());
                                        detailsListModule3.setSecondCostTypeId(detailsListModule.get(i).getCostChildList().get(j).getSecondCostTypeId());
                                        detailsListModule3.setSecondCostTypeName(detailsListModule.get(i).getCostChildList().get(j).getSecondCostTypeName());
                                        detailsListModule1.add(detailsListModule3);
                                    }
                                } else {
                                    detailsListModule1.add(detailsListModule.get(i));
                                }
                            } else {
                                detailsListModule1.add(detailsListModule.get(i));
                            }
                        }
                    }

                    TLog.e("detailsListModule", "detailsListModule11:" + new Gson().toJson(detailsListModule1));

                    // Stage three appends each child of a partly split row as its own entry and
                    // leaves the parent only the unsplit remainder. For example, fee 100 with one
                    // split of 30 becomes a parent of 70 under id "" plus a 30 entry. Appended
                    // entries have no children, so the loop passes over them.
                    for (int i = 0; i < detailsListModule1.size(); i++) {
                        if (detailsListModule1.get(i).getCostChildList() != null && detailsListModule1.get(i).getCostChildList().size() > 0) {
                            // 子级分摊单独列出，父级只保留未分摊的金额
                            double childrenAll = 0;
                            for (int j = 0; j < detailsListModule1.get(i).getCostChildList().size(); j++) {
                                childrenAll = childrenAll + Double.parseDouble(detailsListModule1.get(i).getCostChildList().get(j).getCostMoney());
                                DetailsListModule detailsListModule3 = new DetailsListModule();
                                detailsListModule3.setParentCostId(detailsListModule1.get(i).getCostChildList().get(j).getCostId());
                                detailsListModule3.setParentCostMoney(detailsListModule1.get(i).getCostChildList().get(j).getCostMoney());
                                detailsListModule3.setParentCostName(detailsListModule1.get(i).getCostChildList().get(j).getCostName());
                                detailsListModule3.setFirstCostTypeId(detailsListModule1.get(i).getCostChildList().get(j).getFirstCostTypeId());
                                detailsListModule3.setFirstCostTypeName(detailsListModule1.get(i).getCostChildList().get(j).getFirstCostTypeName());
                                detailsListModule3.setSecondCostTypeName(detailsListModule1.get(i).getCostChildList().get(j).getSecondCostTypeName());
                                detailsListModule3.setSecondCostTypeId(detailsListModule1.get(i).getCostChildList().get(j).getSecondCostTypeId());
                                detailsListModule1.add(detailsListModule3);
                            }
                            detailsListModule1.get(i).setParentCostMoney(Double.parseDouble(detailsListModule1.get(i).getParentCostMoney()) - childrenAll + "");
                        }
                    }
                    TLog.e("detailsListModule", "detailsListModule1:" + new Gson().toJson(detailsListModule1));

                    // Stage four collects the distinct parent cost ids in first-seen order.
                    // Unsplit rows and remainders all share id "", so they fall into one group.
                    List<String> moreKinds = new ArrayList<>();
                    for (int i = 0; i < detailsListModule1.size(); i++) {
                        moreKinds.add(detailsListModule1.get(i).getParentCostId());
                    }
                    List<String> kinds = new ArrayList<>();
                    for (String index : moreKinds) {
                        if (!kinds.contains(index)) {
                            kinds.add(index);
                        }
                    }
                    TLog.e("detailsListModule", "detailsListModule6:" + new Gson().toJson(kinds));
                    List<DetailsListModule> detailsListModule2 = new ArrayList<>();
                    // Each group sums the money of its matching entries and keeps the id and name
                    // of the last match. The variable named Money holds the cost name, not an
                    // amount.
                    for (String i : kinds) {
                        DetailsListModule detailsListModule3 = new DetailsListModule();
                        List<DetailsListModule> m = new ArrayList<>();
                        String IDS = "";
                        String Money = "";
                        double cost = 0;
                        for (int j = 0; j < detailsListModule1.size(); j++) {
                            if (detailsListModule1.get(j).getParentCostId().equals(i)) {
                                cost = cost + Double.parseDouble(detailsListModule1.get(j).getParentCostMoney());
                                IDS = detailsListModule1.get(j).getParentCostId();
                                Money = detailsListModule1.get(j).getParentCostName();
                                m.add(detailsListModule1.get(j));
                            }
                        }
                        detailsListModule3.setParentCostMoney(cost + "");
                        detailsListModule3.setParentCostName(Money);
                        detailsListModule3.setParentCostId(IDS);
                        detailsListModule3.setCostList(m);
                        detailsListModule2.add(detailsListModule3);
                    }
                    TLog.e("detailsListModule", "detailsListModule8:" + new Gson().toJson(detailsListModule2));
                    // Shows the groups with the label text as the overall total; the dialog's
                    // callback does nothing.
                    ExpenseAlertDialog.showDialogMoney(mContext, "累计回票金额明细", detailsListModule2, tv_sum_ticket.getText().toString().trim(), "累计回票金额:", false, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {

                        }
                    });
                    return;
                }
                // Reached only when the adapter list is missing or empty.
                mToast.showMessage("请填写报销中的费用金额", 1000);

            }
        });


        // Both buttons append a blank row. The second one also scrolls to the new last row.
        $(R.id.ll_new_filing).setOnClickListener(view -> {
            newFiling();
        });
        $(R.id.ll_new_filing2).setOnClickListener(view -> {
            newFiling();
            scrollToIndex(submitExpenseInputAdapter.getList().size() - 1);
        });

    }

    /**
     * Return-ticket screen: creating new expense entries, the sort popup and sorting of
     * expense items, the approver list setup, and loading the audit rule for approvers.
     */


    private void newFiling() {
        // Hides the keyboard before the new row is added. The static
        // SubmitExpenseAccount2Activity.positionItem is reset to -1.
        clearFocusView();
        SubmitExpenseAccount2Activity.positionItem = -1;
        // The new row starts with empty lists for every certificate and meeting URL field, and ids
        // "1" like the seeded row.
        SaveModExpenseModule.ExpenseItemList dayJudge = new SaveModExpenseModule.ExpenseItemList();
        // 报销
        dayJudge.setFeeCertUrlsList(new ArrayList<>());
        dayJudge.setTreatFeeCertInvoiceUrlsList(new ArrayList<>());
        dayJudge.setTreatFeeCertWaterUrlsList(new ArrayList<>());
        dayJudge.setTreatFeeCertPayUrlsList(new ArrayList<>());
        dayJudge.setMeetingNoticeUrlsList(new ArrayList<>());
        dayJudge.setMeetingPosterUrlsList(new ArrayList<>());
        dayJudge.setMeetingScheduleUrlsList(new ArrayList<>());
        dayJudge.setMeetingPicUrlsList(new ArrayList<>());
        dayJudge.setMeetingExpertFeesUrlsList(new ArrayList<>());
        dayJudge.setMeetingExpertSignUrlsList(new ArrayList<>());
        dayJudge.setRemitCertUrlsList(new ArrayList<>());
        dayJudge.setIds("1");
        mExpenseItemList.add(dayJudge);

        // Appends to mExpenseItemList and then notifies the adapter's last index, so the new row
        // appears only while the adapter still holds that same list.
        submitExpenseInputAdapter.notifyItemChanged(submitExpenseInputAdapter.getList().size() - 1);
    }


    /**
     * Waits 100 ms so the newly added row can be laid out. If no view holder exists for pos yet,
     * nothing scrolls. Otherwise the scroll target is the row's top plus the scroll view's height
     * minus 20 pixels.
     */
    private void scrollToIndex(int pos) {
        // 100毫秒后滚动到指定位置
        this.nestedScrollView.postDelayed(() -> {
            RecyclerView.ViewHolder viewHolder = this.list_new_expense.findViewHolderForAdapterPosition(pos);
            if (viewHolder != null) {
                int top = viewHolder.itemView.getTop();
                this.nestedScrollView.smoothScrollTo(0, top + this.nestedScrollView.getHeight() - 20);
            }
        }, 100);
    }




    /**
     * 选择排序
     */
    private void showSort(View view) {
        // The popup is built once and reused. Its option views are looked up only here.
        if (popupWindow == null) {
            @SuppressLint("InflateParams")
            LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.popup_sort_time, null);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            iv_sort1 = layout.findViewById(R.id.iv_sort1);
            iv_sort2 =  layout.findViewById(R.id.iv_sort2);
            tv_sort1 =  layout.findViewById(R.id.tv_sort1);
            tv_sort2 =  layout.findViewById(R.id.tv_sort2);

            // The first option selects fee-time order (2) and the second creation order (1). Each
            // one marks the choice, re-sorts ascending, closes the popup and saves the choice on
            // the server.
            tv_sort1.setOnClickListener(v -> {
                setSelWinItem(2);
                sortListDate(2,1);
                popupWindow.dismiss();
                updateUserSortType(2);
            });
            tv_sort2.setOnClickListener(v -> {
                setSelWinItem(1);
                sortListDate(1,1);
                popupWindow.dismiss();
                updateUserSortType(1);
            });

            // Closing the popup turns the arrow back down; showPpw turns it up when the popup
            // opens.
            popupWindow.setOnDismissListener(() -> {
                Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.icon_gray_inverted_down);
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            });

        }
        // Highlights the current sortType each time the popup opens, including a value loaded by
        // queryUserSortType.
        setSelWinItem(sortType);
        showPpw(view);
    }


    /**
     *  设置选中条目
     * @param sortType
     */
    private void setSelWinItem(int sortType) {
        // Also stores the value. 2 highlights the first option in the accent colour; any other
        // value highlights the second.
        this.sortType= sortType;
        if(sortType==2){
            iv_sort1.setVisibility(View.VISIBLE);
            tv_sort1.setTextColor(getResources().getColor(R.color.common_color_4285F5));
            iv_sort2.setVisibility(View.GONE);
            tv_sort2.setTextColor(getResources().getColor(R.color.common_color_333333));
        }else{
            iv_sort1.setVisibility(View.GONE);
            tv_sort1.setTextColor(getResources().getColor(R.color.common_color_333333));
            iv_sort2.setVisibility(View.VISIBLE);
            tv_sort2.setTextColor(getResources().getColor(R.color.common_color_4285F5));
        }
    }


    /**
     * On API 24 the popup is given the height remaining below the anchor; for example, a 1920 px
     * screen with the anchor's bottom at 300 gives 1620. Later versions use wrap content, and
     * earlier ones show it with its current size.
     */
    public void showPpw(View view) {
        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.icon_gray_inverted_up);
        tv_sort.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > 24) {

            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAsDropDown(view);

        } else {
            popupWindow.showAsDropDown(view);
        }
    }


    /**
     * <p>Title: sortListDate</p>
     * <p>Description: 排序 </p>
     * @param position
     */
    @SuppressWarnings("unchecked")
    private void sortListDate(int position, int a) {
        // Works on deep copies made with a Gson round trip, so the adapter's rows are untouched
        // until the delayed swap. The multiplier a is 1 at every shown call, which gives ascending
        // order.
        this.sortType=position;
        ArrayList<SaveModExpenseModule.ExpenseItemList> list=new ArrayList<>();
        Gson gson=new Gson();
        for (SaveModExpenseModule.ExpenseItemList dayJudge : submitExpenseInputAdapter.getList()) {
            list.add(gson.fromJson(gson.toJson(dayJudge), SaveModExpenseModule.ExpenseItemList.class));
        }

        if (position==2) { // 发生时间
            tv_sort.setText("按发生时间排序");
            // Fee-time order runs two sorts. Collections.sort is stable, so the creation-number
            // sort done first breaks ties between rows with equal fee times. Rows without a fee
            // time count as 0 and come first.
            Collections.sort(list, (item, next) -> (int) (item.getCreateNo()-next.getCreateNo())*a);
            Collections.sort(list, (item, next) -> Long.compare(TextUtils.isEmpty(item.getFeeTime())?0L:TimeUtils.StringTo4YDate(item.getFeeTime()).getTime(), TextUtils.isEmpty(next.getFeeTime())?0L: TimeUtils.StringTo4YDate(next.getFeeTime()).getTime())*a);
        }else{ // 创建时间
            tv_sort.setText("按创建时间排序");
            // Creation order sorts by createNo alone.
            Collections.sort(list, (item, next) -> (int) (item.getCreateNo()-next.getCreateNo())*a);
        }
        // After 50 ms the sorted copy replaces both the field and the adapter's list. Code holding
        // the old mExpenseItemList reference keeps the unsorted rows.
        list_new_expense.postDelayed(() -> {
            if (submitExpenseInputAdapter!=null){
                mExpenseItemList = list;
                submitExpenseInputAdapter.setList(list);
            }
        }, 50);
    }


    /**
     * 跟新用户选择排序
     */
    private  void updateUserSortType(int sortType){
        // Uses the loan id when there is one and "0" otherwise. The other arguments are passed
        // through unchanged, and no response callback is given.
        if (module != null && !TextUtils.isEmpty(module.getId())) {
            OARequestApi.updateUserSortType(2 ,"0",module.getId(),sortType,null);
        }else{
            OARequestApi.updateUserSortType(2 ,"0","0",sortType,null);
        }

    }


    /**
     * 查询用户选择排序
     */
    private void queryUserSortType() {
        // Failures and token failures are ignored, leaving sortType and the label as they were.
        OARequestApi.queryUserSortType(2,new  BaseRequestApi.ResponseMoldel<SortTypeModel>(){
            @Override
            public void onSuccess(SortTypeModel json) {
                if (json!=null) {
                    sortType=json.getSortType();
                    if (sortType==2){
                        tv_sort.setText("按发生时间排序");
                    }else {
                        tv_sort.setText("按创建时间排序");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }







    // ===================================审批=========================================================


    private void findViewApproveView() {
        // Starts with four empty approver rows so the form shows four slots even before the audit
        // rule arrives.
        list_approve_people = $(R.id.list_approve_people);
        ll_add_approve = $(R.id.ll_add_approve);

        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean employeeEvaluate = new UserInfoListProjectModule.ListBean();
            typeList2.add(employeeEvaluate);
        }

        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int btn_id, String delete, int deletePost, String delete_time, boolean auditType, Object reportItem) {
                // Records which row was tapped so the 1238 result can be written back to it. The
                // row's current approver is passed in as the picker's preselection.
                approvePosition=deletePost;
                typeList.clear();
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(deletePost).getId())) { // 选择过审批人
                    typeList.add(submitApproveInputAdapter.getList().get(deletePost));
                }
                OAHelp.startRealTimeRetrievalActivity(ReturnTicketActivity.this, 7, "请选择审批人", "", typeList, 1238);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(linearLayoutManager);
        list_approve_people.setAdapter(submitApproveInputAdapter);

        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an empty row at the end.
                clearFocusView();
                UserInfoListProjectModule.ListBean employeeEvaluate = new UserInfoListProjectModule.ListBean();
                submitApproveInputAdapter.getList().add(employeeEvaluate);
                submitApproveInputAdapter.notifyDataSetChanged();
            }
        });

        // 查询审批关系
        RequestHelp.getAuditRuleUser("20403", new AuditRuleUserCallBackListener() {
            @Override
            public void OnClickButton(AuditRuleUserModule userInfoList) {
                TLog.e("userInfoList","userInfoList:"+new Gson().toJson(userInfoList));
                // More than four rule users replace the rows entirely. Four or fewer overwrite the
                // first rows in place: two users fill rows 0 and 1 and leave rows 2 and 3 empty,
                // and submit trims those trailing empty rows.
                if (userInfoList!=null) {
                    if (userInfoList.getUserInfoList()!=null&&userInfoList.getUserInfoList().size()>0){
                        if (userInfoList.getUserInfoList().size()>4){
                            typeList2.clear();
                            typeList2.addAll(userInfoList.getUserInfoList());
                        }else{
                            for (int i = 0; i <userInfoList.getUserInfoList().size(); i++) {
                                typeList2.get(i).setId(userInfoList.getUserInfoList().get(i).getId());
                                typeList2.get(i).setDepNames(userInfoList.getUserInfoList().get(i).getDepNames());
                                typeList2.get(i).setFullName(userInfoList.getUserInfoList().get(i).getFullName());
                                typeList2.get(i).setNote(userInfoList.getUserInfoList().get(i).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }
                    // Shows the rule name underlined, and tapping it opens the rule document
                    // through the user library listener.
                    tv_pdf_see.setText(Html.fromHtml("<u>" +userInfoList.getAuditRuleName() + "</u>"));
                    tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", "0", userInfoList.getAuditRuleUrl(), userInfoList.getAuditRuleName());
                        }
                    });
                }
            }
        });

    }

    /**
     * @description: 借款相关 -> 还票
     */


    /**
    * @describe 校验并收集回票数据
    */
    private boolean getData() {
        // Checks every row in order and stops at the first missing field with a toast naming that
        // row. Each row is rebuilt into a fresh item that holds only the fields its flags enable,
        // plus the fee types, danger type and cert type, which are always copied.
        expenseItemLists.clear();
        // An empty or missing row list shows its own toast and returns false.
        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                SaveModExpenseModule.ExpenseItemList expenseItem = new SaveModExpenseModule.ExpenseItemList();
                if (submitExpenseInputAdapter.getList().get(i).isFeeTimeShow()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeTime())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的费用产生时间", 1000);
                        return false;
                    } else {
                        expenseItem.setFeeTime(submitExpenseInputAdapter.getList().get(i).getFeeTime());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeCityType()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getLocateCityType())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的所在城市", 1000);
                        return false;
                    } else {
                        expenseItem.setLocateCityType(submitExpenseInputAdapter.getList().get(i).getLocateCityType());
                    }
                }
                //住宿费
                if (submitExpenseInputAdapter.getList().get(i).isSeeCheckTime()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayBeginTime())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的入住时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayEndTime())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的离开时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayPrice())) {
                        mToast.showMessage("请输入回票" + (i + 1) + "中的住房单价", 1000);
                        return false;
                    }
                    expenseItem.setStayBeginTime(submitExpenseInputAdapter.getList().get(i).getStayBeginTime());
                    expenseItem.setStayEndTime(submitExpenseInputAdapter.getList().get(i).getStayEndTime());
                    expenseItem.setStayDays(submitExpenseInputAdapter.getList().get(i).getStayDays());
                    expenseItem.setStayRoom(submitExpenseInputAdapter.getList().get(i).getStayRoom());
                    expenseItem.setStayPrice(submitExpenseInputAdapter.getList().get(i).getStayPrice());
                    expenseItem.setStayOtherFee(submitExpenseInputAdapter.getList().get(i).getStayOtherFee());
                    expenseItem.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }
                // Rows with the fee flag need a fee; a row without the flag gets its fee only
                // through the lodging branch.
                if (submitExpenseInputAdapter.getList().get(i).isFee()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                        mToast.showMessage("请填写回票" + (i + 1) + "中的费用金额", 1000);
                        return false;
                    } else {
                        expenseItem.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeMeal()) {
                    if (submitExpenseInputAdapter.getList().get(i).getMealUserIdList() == null || submitExpenseInputAdapter.getList().get(i).getMealUserIdList().size() <= 0) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的餐费消费人姓名", 1000);
                        return false;
                    } else {
                        expenseItem.setMealUserIdList(submitExpenseInputAdapter.getList().get(i).getMealUserIdList());
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getMealTimeType())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的餐费时间段", 1000);
                        return false;
                    } else {
                        expenseItem.setMealTimeType(submitExpenseInputAdapter.getList().get(i).getMealTimeType());
                        expenseItem.setMealTimeTypeName(submitExpenseInputAdapter.getList().get(i).getMealTimeTypeName());
                    }
                }
                // With multiCostCenter equal to 1, a row needs at least one split, and every split
                // needs a cost centre, an amount and a reason. The split amounts may not add up to
                // more than the fee; for example, fee "100" with splits 30 and 80 is rejected. Any
                // other value sends no split list.
                if (submitExpenseInputAdapter.getList().get(i).isMultiCostCenter()) {
                    if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {
                        double parseCostDouble = 0;
                        if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() == null || submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() <= 0) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中的多成本中心分摊", 1000);
                            return false;
                        } else {
                            for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                    mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                    return false;
                                }
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                    mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                    return false;
                                }
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getReason())) {
                                    mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的理由", 1000);
                                    return false;
                                }
                                parseCostDouble += Double.parseDouble(TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()) ? "0" : submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                            }
                            // The row's fee must parse as a double here. Rows without the fee flag
                            // reach this parse only with whatever fee the adapter holds.
                            double v = Double.parseDouble((submitExpenseInputAdapter.getList().get(i).getFee()));
                            if (v < parseCostDouble) {
                                mToast.showMessage("回票" + (i + 1) + "中多成本中心分摊总额大于填写的费用金额", 1000);
                                return false;
                            }
                            expenseItem.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                            expenseItem.setExpenseItemCostList(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList());
                        }
                    } else {
                        expenseItem.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                        expenseItem.setExpenseItemCostList(null);
                    }
                }
                expenseItem.setDangerType(submitExpenseInputAdapter.getList().get(i).getDangerType());
                expenseItem.setTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                expenseItem.setSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                expenseItem.setTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                expenseItem.setSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                if (submitExpenseInputAdapter.getList().get(i).isPersonTax()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getPersonTax())) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的个税金额", 1000);
                        return false;
                    } else {
                        expenseItem.setPersonTax(submitExpenseInputAdapter.getList().get(i).getPersonTax());
                    }
                }
                // Each item gets a new attachment container, and only the attachment groups
                // checked below are copied into it.
                expenseItem.setAttachment(new AttachmentParent());
                // The fee certificate passes with at least one image or at least one other file.
                if (submitExpenseInputAdapter.getList().get(i).isFeeCert()) {
                    if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert() == null) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    } else if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList().size() <= 0)
                            && (submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList().size() <= 0)) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    } else {
                        expenseItem.getAttachment().setFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert());
                    }
                }
                // certType is always copied. With the flag set, type 2 also needs a tax amount,
                // and any other type sends an empty tax.
                expenseItem.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                if (submitExpenseInputAdapter.getList().get(i).isFCerType()) {
                    if (submitExpenseInputAdapter.getList().get(i).getCertType() == 2) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getCertTax())) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中的税额", 1000);
                            return false;
                        } else {
                            expenseItem.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                            expenseItem.setCertTax(submitExpenseInputAdapter.getList().get(i).getCertTax());
                        }
                    } else {
                        expenseItem.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                        expenseItem.setCertTax("");
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeFeeDesc()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeDesc())) {
                        mToast.showMessage("请填写回票" + (i + 1) + "中的费用说明", 1000);
                        return false;
                    } else {
                        // A danger type of "1" makes the fee description need at least 30
                        // characters, counted with String.length.
                        if (submitExpenseInputAdapter.getList().get(i).getDangerType().equals("1") && submitExpenseInputAdapter.getList().get(i).getFeeDesc().length() < 30) {
                            mToast.showMessage("回票" + (i + 1) + "中的费用说明不能低于30字", 1000);
                            return false;
                        }
                        expenseItem.setFeeDesc(submitExpenseInputAdapter.getList().get(i).getFeeDesc());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeLocation()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getBeginLocation())) {
                        mToast.showMessage("请输入回票" + (i + 1) + "中的出发地", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getEndLocation())) {
                        mToast.showMessage("请输入回票" + (i + 1) + "中的目的地", 1000);
                        return false;
                    }
                    expenseItem.setBeginLocation(submitExpenseInputAdapter.getList().get(i).getBeginLocation());
                    expenseItem.setEndLocation(submitExpenseInputAdapter.getList().get(i).getEndLocation());
                }
                // The contract is optional and is copied only when it has at least one image.
                if (submitExpenseInputAdapter.getList().get(i).isContract() && submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList().size() > 0) {
                    expenseItem.getAttachment().setContract(submitExpenseInputAdapter.getList().get(i).getAttachment().getContract());
                }
                // A tp value of "1" needs a description of at least 30 characters and a tp fee
                // certificate with an image or another file. Any other tp value blanks all the tp
                // fields.
                if (submitExpenseInputAdapter.getList().get(i).isSeeTp()) {
                    expenseItem.setTp(submitExpenseInputAdapter.getList().get(i).getTp());
                    if (submitExpenseInputAdapter.getList().get(i).getTp().equals("1")) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTpDesc())) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中无发票类的费用说明", 1000);
                            return false;
                        } else if (submitExpenseInputAdapter.getList().get(i).getTpDesc().length() < 30) {
                            mToast.showMessage("回票" + (i + 1) + "中无发票类的费用说明不低于30字", 1000);
                            return false;
                        } else {
                            expenseItem.setTpDangerType(submitExpenseInputAdapter.getList().get(i).getTpDangerType());
                            expenseItem.setTpTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeId());
                            expenseItem.setTpSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeId());
                            expenseItem.setTpTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeName());
                            expenseItem.setTpSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeName());
                            expenseItem.setTpDesc(submitExpenseInputAdapter.getList().get(i).getTpDesc());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert() == null) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                            return false;
                        } else if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList().size() <= 0)
                                && (submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList().size() <= 0)) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setTpFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert());
                        }
                    } else {
                        expenseItem.setTpDangerType("");
                        expenseItem.setTpTopFeeTypeId("");
                        expenseItem.setTpSecFeeTypeId("");
                        expenseItem.setTpTopFeeTypeName("");
                        expenseItem.setTpSecFeeTypeName("");
                        expenseItem.setTpDesc("");
                    }
                }
                // A row-level meeting type of 1 needs a notice, poster, schedule and at least
                // three venue photos, and takes the export sign only when it has images. Any other
                // type sends these groups as null.
                if (submitExpenseInputAdapter.getList().get(i).isSeeMeet()) {
                    expenseItem.setMeetingType(submitExpenseInputAdapter.getList().get(i).getMeetingType());
                    if (submitExpenseInputAdapter.getList().get(i).getMeetingType() == 1) {
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会议通知", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setMeetingNotice(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会议海报", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setMeetingPoster(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会议日程", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setMeetingSchedule(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会场照片", 1000);
                            return false;
                        } else {
                            if (submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() < 3) {
                                mToast.showMessage("请至少上传3张回票" + (i + 1) + "中的会场照片", 1000);
                                return false;
                            } else {
                                expenseItem.getAttachment().setMeetingPic(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic());
                            }
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList().size() > 0) {
                            expenseItem.getAttachment().setMeetingExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign());
                        }
                    } else {
                        expenseItem.getAttachment().setMeetingNotice(null);
                        expenseItem.getAttachment().setMeetingPoster(null);
                        expenseItem.getAttachment().setMeetingSchedule(null);
                        expenseItem.getAttachment().setMeetingPic(null);
                        expenseItem.getAttachment().setMeetingExportSign(null);
                    }
                }
                // The finance payment export sign passes with an image or another file.
                if (submitExpenseInputAdapter.getList().get(i).isSeeSinge()) {
                    if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign() == null) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的财务转账的讲课费签字", 1000);
                        return false;
                    } else if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList().size() <= 0)
                            && (submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList().size() <= 0)) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的财务转账的讲课费签字", 1000);
                        return false;
                    } else {
                        expenseItem.getAttachment().setFinancePaymentExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign());
                    }
                }
                expenseItemLists.add(expenseItem);
            }
            // Reached only after every row has passed.
            return true;
        } else {
            mToast.showMessage("请填写回票内容", 1000);
            return false;
        }
    }



    /**
     * Sends the ticket. On failure the server message is shown and the screen stays open.
     */
    public void saveModExpense(SaveTicketLoanModule saveModExpenseModule) {
        OARequestApi.saveTicketLoanExpense(saveModExpenseModule, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {
                // A project ticket marked as a standard meeting still needs its project meeting
                // attachments saved. Otherwise the screen posts event 1255 and finishes at once.
                if (!"".equals(projectId) && meetingType == 1) {

                    //上传附件信息
                    updataProjectMeetingAttachment();
                } else {
                    mToast.showMessage("提交成功", 1000);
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
     * Copies the five groups from the shared attachment into a new MeetingAttachment and wraps it
     * with the project id and the current records.
     */
    private void updataProjectMeetingAttachment() {

        MeetingAttachment meetingAttachment = new MeetingAttachment();
        meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());
        meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());
        meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
        meetingAttachment.setMeetingPic(attachment.getMeetingPic());
        meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());
        SaveMeetingAttachment saveMeetingAttachment = new SaveMeetingAttachment();
        // projectId must hold a decimal integer, or Integer.parseInt throws NumberFormatException.
        // saveModExpense calls this only when projectId is non-empty.
        saveMeetingAttachment.setProjectId(Integer.parseInt(projectId));
        saveMeetingAttachment.setMeetingAttachmentRecords(jiliList);
        saveMeetingAttachment.setMeetingAttachment(meetingAttachment);


        // When meetingAttachmentInit is set and the edited attachments equal it, the upload is
        // skipped and the screen closes straight away.
        if (meetingAttachmentInit != null && meetingAttachmentInit.equals(meetingAttachment)) {
            // Ends the same way a successful upload does: a toast, event 1255 and finish.
            mToast.showMessage("提交成功", 1000);
            EventBus.getDefault().post(new EventCenter(1255));
            finish();
        } else {
            OARequestApi.updataProjectMeetingAttachment(saveMeetingAttachment,
                    new BaseRequestApi.ResponseMoldel<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            // A false result keeps the screen open with a failure toast, so the
                            // user can submit again.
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
                            mToast.showMessage(msg, 1000);
                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
        }
    }


    /**
     * Loads an existing ticket for type 2. A null result changes nothing.
     */
    public void getLoanTicketDetail(String queryLoanTicket) {
        OARequestApi.getLoanTicketDetail(queryLoanTicket, new BaseRequestApi.ResponseMoldel<SaveTicketLoanModule>() {
            @Override
            public void onSuccess(SaveTicketLoanModule result) {
                if (result == null) {
                    return;
                }
                // Later submits use this id, so they update the loaded ticket.
                moduleId = result.getId();
                if (submitExpenseInputAdapter != null) {
                    // Replaces the row list reference with the server's list and hands it to the
                    // adapter.
                    mExpenseItemList = result.getTicketItemList();
                    submitExpenseInputAdapter.setList(mExpenseItemList);
                }


                // Applies the stored meeting type before any attachments are shown.
                setMeetingView(result.getMeetingType());

                // If any of the five groups has entries in getAll(), the stored attachments are
                // shown. Otherwise the project's last meeting attachment is requested instead.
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

                // Uses the same rule as the audit rule response: more than four approvers replace
                // the rows, and four or fewer overwrite the first rows in place.
                if (result.getAuditUserList() != null && result.getAuditUserList().size() > 0) {

                    if (result.getAuditUserList().size()>4){
                        typeList2.clear();
                        typeList2.addAll(result.getAuditUserList());
                    }else {
                        for (int i = 0; i < result.getAuditUserList().size(); i++) {
                            typeList2.get(i).setId(result.getAuditUserList().get(i).getId());
                            typeList2.get(i).setDepNames(result.getAuditUserList().get(i).getDepNames());
                            typeList2.get(i).setFullName(result.getAuditUserList().get(i).getFullName());
                            typeList2.get(i).setNote(result.getAuditUserList().get(i).getNote());
                        }
                    }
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Passes the chosen cost centre on as event 1243.
                case 1244:
                    if (data != null) {
                        String costCenterId = data.getStringExtra("costCenterId");
                        String costCenterName = data.getStringExtra("costCenterName");
                        ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                        expenseEventBusModule.setCostCenterId(costCenterId);
                        expenseEventBusModule.setCostCenterName(costCenterName);
                        EventBus.getDefault().post(new EventCenter<>(1243, expenseEventBusModule));
                    }
                    break;

                // Rebuilds imageListOne from the selection with "drawable" entries taken out. A
                // "drawable" entry is appended when fewer than nine remain, and the list is posted
                // as event 1245 tagged with an image type mapped from the request code.
                case 41:
                case 43:
                case 50:
                case 51:
                    if (data != null) {
                        List<String> selectList = data.getStringArrayListExtra("selectItems");
                        imageListOne.clear();
                        if (selectList != null && selectList.size() > 0) {
                            //需要过滤
                            for (int i = 0; i < selectList.size(); i++) {
                                // Takes out "drawable" entries found while scanning, so only real
                                // paths and URLs go into the relayed list.
                                if (selectList.get(i).equals("drawable")){
                                    selectList.remove(selectList.get(i));
                                }
                            }
                            imageListOne.addAll(selectList);
                        }
                        if (imageListOne.size() < 9) {
                            imageListOne.add("drawable");
                        }
                        ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                        expenseEventBusModule.setImageListOne(imageListOne);
                        switch (requestCode){
                            case 41:
                                expenseEventBusModule.setImageType(1);
                                break;
                            case 43:
                                expenseEventBusModule.setImageType(3);
                                break;
                            case 50:
                                expenseEventBusModule.setImageType(10);
                                break;
                            case 51:
                                expenseEventBusModule.setImageType(11);
                                break;
                        }
                        EventBus.getDefault().post(new EventCenter<>(1245, expenseEventBusModule));
                    }
                    break;
                // Writes the first returned approver into the row recorded in approvePosition. An
                // empty result clears that row.
                case 1238:
                    if (data != null) {
                        // From here on the field refers to the picker's returned list; only its
                        // first entry is read.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null) {
                            if (!typeList2.isEmpty() && typeList2.size() > 0) {
                                for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                    if (i == approvePosition) {
                                        submitApproveInputAdapter.getList().get(i).setFullName(typeList2.get(0).getFullName());
                                        submitApproveInputAdapter.getList().get(i).setId(typeList2.get(0).getId());
                                        submitApproveInputAdapter.getList().get(i).setDepNames(typeList2.get(0).getDepNames());
                                        submitApproveInputAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {
                                submitApproveInputAdapter.getList().get(approvePosition).setFullName("");
                                submitApproveInputAdapter.getList().get(approvePosition).setId("");
                                submitApproveInputAdapter.getList().get(approvePosition).setDepNames("");
                                submitApproveInputAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                // Passes the returned list on as event 1272.
                case 1239:
                    if (data != null) {
                        List<UserInfoListProjectModule.ListBean> typeList5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                        if (typeList5 != null) {
                            ExpenseEventBusModule expenseEventBusModule5 = new ExpenseEventBusModule();
                            expenseEventBusModule5.setTypeList(typeList5);
                            EventBus.getDefault().post(new EventCenter<>(1272, expenseEventBusModule5));
                        }
                    }
                    break;
                // A new selection for group one resets the uploaded list from its backup before
                // the picked paths replace the display list.
                case 45:
                    if (data == null) return;
                    List<String> imageList = data.getStringArrayListExtra("selectItems");
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    imgUrlMeetOne.addAll(imgUrlMeetOne2);
                    if (imageList != null && imageList.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).equals("drawable")){
                                imageList.remove(imageList.get(i));
                            }
                        }
                        meetingImageStrOne.addAll(imageList);
                    }
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    if (meetingOne != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrOne.size(); i++) {
                            String imgUrl = meetingImageStrOne.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        if (data3 == (meetingImageStrOne.size() - 1)){
                            meetingOne.setShowDeleteIcon(true,meetingImageStrOne);
                        }else {
                            meetingOne.setShowDeleteIcon(false,meetingImageStrOne);
                        }
                    }
                    // Group 5 makes actionSubmit store results through setSubmitData(24), the
                    // meeting notice.
                    uploadImages(meetingImageStrOne,5);
                    break;
                // Group two follows the same steps as group one, uploading as group 6.
                case 46:
                    if (data == null) return;
                    List<String> imageList2 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    imgUrlMeetTwo.addAll(imgUrlMeetTwo2);
                    if (imageList2 != null && imageList2.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList2.size(); i++) {
                            if (imageList2.get(i).equals("drawable")){
                                imageList2.remove(imageList2.get(i));
                            }
                        }
                        meetingImageStrTwo.addAll(imageList2);
                    }
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    if (meetingTwo != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                            String imgUrl = meetingImageStrTwo.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrTwo.size());
                        if (data3 == (meetingImageStrTwo.size() - 1)){
                            meetingTwo.setShowDeleteIcon(true,meetingImageStrTwo);
                        }else {
                            meetingTwo.setShowDeleteIcon(false,meetingImageStrTwo);
                        }
                    }
                    uploadImages(meetingImageStrTwo,6);
                    break;
                // Group three follows the same steps, uploading as group 7.
                case 47:
                    if (data == null) return;
                    List<String> imageList3 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    imgUrlMeetThree.addAll(imgUrlMeetThree2);
                    if (imageList3 != null && imageList3.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList3.size(); i++) {
                            if (imageList3.get(i).equals("drawable")){
                                imageList3.remove(imageList3.get(i));
                            }
                        }
                        meetingImageStrThree.addAll(imageList3);
                    }
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    if (meetingThree != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrThree.size(); i++) {
                            String imgUrl = meetingImageStrThree.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrThree.size());
                        if (data3 == (meetingImageStrThree.size() - 1)){
                            meetingThree.setShowDeleteIcon(true,meetingImageStrThree);
                        }else {
                            meetingThree.setShowDeleteIcon(false,meetingImageStrThree);
                        }
                    }
                    uploadImages(meetingImageStrThree,7);
                    break;
                // Group four follows the same steps, uploading as group 8.
                case 48:
                    if (data == null) return;
                    List<String> imageList4 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    imgUrlMeetFour.addAll(imgUrlMeetFour2);
                    if (imageList4 != null && imageList4.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList4.size(); i++) {
                            if (imageList4.get(i).equals("drawable")){
                                imageList4.remove(imageList4.get(i));
                            }
                        }
                        meetingImageStrFour.addAll(imageList4);
                    }
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    if (meetingFour != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrFour.size(); i++) {
                            String imgUrl = meetingImageStrFour.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrFour.size());
                        if (data3 == (meetingImageStrFour.size() - 1)){
                            meetingFour.setShowDeleteIcon(true,meetingImageStrFour);
                        }else {
                            meetingFour.setShowDeleteIcon(false,meetingImageStrFour);
                        }
                    }
                    uploadImages(meetingImageStrFour,8);
                    break;
                // Group five follows the same steps, uploading as group 9.
                case 49:
                    if (data == null) return;
                    List<String> imageList5 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    imgUrlMeetFive.addAll(imgUrlMeetFive2);
                    if (imageList5 != null && imageList5.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList5.size(); i++) {
                            if (imageList5.get(i).equals("drawable")){
                                imageList5.remove(imageList5.get(i));
                            }
                        }
                        meetingImageStrFive.addAll(imageList5);
                    }
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    if (meetingFive != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrFive.size(); i++) {
                            String imgUrl = meetingImageStrFive.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrFive.size());
                        if (data3 == (meetingImageStrFive.size() - 1)){
                            meetingFive.setShowDeleteIcon(true,meetingImageStrFive);
                        }else {
                            meetingFive.setShowDeleteIcon(false,meetingImageStrFive);
                        }
                    }
                    uploadImages(meetingImageStrFive,9);
                    break;
            }

        } else {
            switch (requestCode) {
                case 41:
                case 43:
                case 50:
                case 51:
                    // On cancel, the unchanged imageListOne is posted as event 1247 with the same
                    // image type mapping.
                    ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                    expenseEventBusModule.setImageListOne(imageListOne);
                    switch (requestCode){
                        case 41:
                            expenseEventBusModule.setImageType(1);
                            break;
                        case 43:
                            expenseEventBusModule.setImageType(3);
                            break;
                        case 50:
                            expenseEventBusModule.setImageType(10);
                            break;
                        case 51:
                            expenseEventBusModule.setImageType(11);
                            break;
                    }
                    EventBus.getDefault().post(new EventCenter<>(1247, expenseEventBusModule));
                    break;
                // upLoadImage took the "drawable" entry out before opening the picker. A cancelled
                // pick puts it back so the grid regains its extra cell.
                case 45:
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    if (meetingOne != null) {
                        meetingOne.setList(meetingImageStrOne);
                    }
                    break;
                case 46:
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    if (meetingTwo != null) {
                        meetingTwo.setList(meetingImageStrTwo);
                    }
                    break;
                case 47:
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    if (meetingThree != null) {
                        meetingThree.setList(meetingImageStrThree);
                    }
                    break;
                case 48:
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    if (meetingFour != null) {
                        meetingFour.setList(meetingImageStrFour);
                    }
                    break;
                case 49:
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    if (meetingFive != null) {
                        meetingFive.setList(meetingImageStrFive);
                    }
                    break;
            }
        }
    }


    /**
     * Hides the keyboard only if it is showing, then clears focus from the row list so any pending
     * input ends before rows are added, removed or checked.
     */
    private void clearFocusView() {
        //隐藏键盘
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
        //消除焦点
        list_new_expense.clearFocus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag that initViewsAndEvents sets for loans with project info.
        SubmitExpenseAccount2Activity.type = "";
    }


    /**
     * Binds the meeting section. It wires the yes/no toggles and, for each of the five groups, a
     * picture grid with picker and delete handling plus a file list with delete by id.
     */
    private void meeting(){
        list_meeting_files_one = findViewById(R.id.list_meeting_files_one);
        list_meeting_files_two = findViewById(R.id.list_meeting_files_two);
        list_meeting_files_three = findViewById(R.id.list_meeting_files_three);
        list_meeting_files_four = findViewById(R.id.list_meeting_files_four);
        list_meeting_files_five = findViewById(R.id.list_meeting_files_five);

        view_reimbursement_items_nine = findViewById(R.id.view_reimbursement_items_nine);
        view_filling_reimbursement_items_one = findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two = findViewById(R.id.view_filling_reimbursement_items_two);
        ll_meeting_yes = findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = findViewById(R.id.ll_meeting_no);
        tv_meeting_yes = findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = findViewById(R.id.tv_meeting_no);
        list_meeting_ima_one = findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = findViewById(R.id.list_meeting_ima_five);
        lv_upload_jilu = findViewById(R.id.lv_upload_jilu);
        jiluAdapter = new MeetingJiluAdapter(this,jiliList);
        lv_upload_jilu.setAdapter(jiluAdapter);

        ll_meeting_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeetingView(1);
            }
        });
        ll_meeting_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeetingView(2);
            }
        });

        // Three-column grid. A "drawable" entry is appended while the list holds fewer than nine
        // entries.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        list_meeting_ima_one.setLayoutManager(layoutManager);
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_one.setAdapter(meetingOne);
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {
                // Takes the "drawable" entry out; nine remaining images stop the picker from
                // opening.
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    if (meetingImageStrOne.size() == 9) {
                        return;
                    }
                }
                // The display list is rebuilt from the uploaded URLs so the picker is preselected
                // with uploaded images only. If nothing has been uploaded, the list ends up empty.
                if (meetingImageStrOne != null && !meetingImageStrOne.isEmpty()) {
                    meetingImageStrOne.clear();
                    if (imgUrlMeetOne != null && imgUrlMeetOne.size() > 0) {
                        for (int i = 0; i < imgUrlMeetOne.size(); i++) {
                            meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl());
                        }
                        if (meetingOne != null) {
                            meetingOne.setList(meetingImageStrOne);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                // The picker opens only after the permission helper reports success.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // Images only, with camera, without GIFs, at most nine, and with the
                        // current list preselected. Glide loads the thumbnails and previews.
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrOne)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 45);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                meetingImageStrOne.remove(position);
                imgUrlMeetOne.remove(position);
                imgUrlMeetOne2.clear();
                imgUrlMeetOne2.addAll(imgUrlMeetOne);

                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    // A "drawable" entry is appended after the removal so the extra cell comes
                    // back at the end.
                    meetingImageStrOne.add("drawable");
                }

                meetingOne.setList(meetingImageStrOne);
            }
        });

        final LinearLayoutManager layoutManagerOne = new LinearLayoutManager(mContext);
        list_meeting_files_one.setLayoutManager(layoutManagerOne);
        list_meeting_files_one.setNestedScrollingEnabled(false);
        meetingFilesOneAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
        meetingFilesOneAdapter.setList(meetingFilesListOne);
        meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                for (int i = 0; i < meetingFilesOneAdapter.getList().size(); i++) {
                    if (meetingFilesOneAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListOne.remove(i);
                    }
                }
                meetingFilesOneAdapter.setList(meetingFilesListOne);
            }
        });
/**
 * meeting two
 */
        final GridLayoutManager layoutManagerTwo = new GridLayoutManager(mContext, 3);
        // The second group's grid follows the group one pattern with picker code 46.
        list_meeting_ima_two.setLayoutManager(layoutManagerTwo);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

                if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
                    for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                        if (meetingImageStrTwo.get(i).equals("drawable")) {
                            meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
                        }
                    }
                    if (meetingImageStrTwo.size() == 9) {
                        return;
                    }
                }
                if (meetingImageStrTwo != null && !meetingImageStrTwo.isEmpty()) {
                    meetingImageStrTwo.clear();
                    if (imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0) {
                        for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
                            meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
                        }
                        if (meetingTwo != null) {
                            meetingTwo.setList(meetingImageStrTwo);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrTwo)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 46);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                meetingImageStrTwo.remove(position);
                imgUrlMeetTwo.remove(position);
                imgUrlMeetTwo2.clear();
                imgUrlMeetTwo2.addAll(imgUrlMeetTwo);

                if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
                    for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                        if (meetingImageStrTwo.get(i).equals("drawable")) {
                            meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
                        }
                    }
                    meetingImageStrTwo.add("drawable");
                }

                meetingTwo.setList(meetingImageStrTwo);
            }
        });

        final LinearLayoutManager layoutManagerTwoLin = new LinearLayoutManager(mContext);
        list_meeting_files_two.setLayoutManager(layoutManagerTwoLin);
        list_meeting_files_two.setNestedScrollingEnabled(false);
        meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                for (int i = 0; i < meetingFilesTwoAdapter.getList().size(); i++) {
                    if (meetingFilesTwoAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListTwo.remove(i);
                    }
                }
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }
        });
/**
 meeting three* */

        final GridLayoutManager layoutManagerThree = new GridLayoutManager(mContext, 3);
        // The third group's grid follows the same pattern with picker code 47.
        list_meeting_ima_three.setLayoutManager(layoutManagerThree);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_three.setAdapter(meetingThree);
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

                if (meetingImageStrThree != null && meetingImageStrThree.size() > 0) {
                    for (int i = 0; i < meetingImageStrThree.size(); i++) {
                        if (meetingImageStrThree.get(i).equals("drawable")) {
                            meetingImageStrThree.remove(meetingImageStrThree.get(i));
                        }
                    }
                    if (meetingImageStrThree.size() == 9) {
                        return;
                    }
                }
                if (meetingImageStrThree != null && !meetingImageStrThree.isEmpty()) {
                    meetingImageStrThree.clear();
                    if (imgUrlMeetThree != null && imgUrlMeetThree.size() > 0) {
                        for (int i = 0; i < imgUrlMeetThree.size(); i++) {
                            meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
                        }
                        if (meetingThree != null) {
                            meetingThree.setList(meetingImageStrThree);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrThree.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrThree)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 47);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                meetingImageStrThree.remove(position);
                imgUrlMeetThree.remove(position);
                imgUrlMeetThree2.clear();
                imgUrlMeetThree2.addAll(imgUrlMeetThree);

                if (meetingImageStrThree != null && meetingImageStrThree.size() > 0) {
                    for (int i = 0; i < meetingImageStrThree.size(); i++) {
                        if (meetingImageStrThree.get(i).equals("drawable")) {
                            meetingImageStrThree.remove(meetingImageStrThree.get(i));
                        }
                    }
                    meetingImageStrThree.add("drawable");
                }

                meetingThree.setList(meetingImageStrThree);
            }
        });

        final LinearLayoutManager layoutManagerThreeLin = new LinearLayoutManager(mContext);
        list_meeting_files_three.setLayoutManager(layoutManagerThreeLin);
        list_meeting_files_three.setNestedScrollingEnabled(false);
        meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
        meetingFilesThreeAdapter.setList(meetingFilesListThree);
        meetingFilesThreeAdapter.setCertificatesAdapterListener((pos, id, position) -> {
            for (int i = 0; i < meetingFilesThreeAdapter.getList().size(); i++) {
                if (meetingFilesThreeAdapter.getList().get(i).getId().equals(id)) {
                    meetingFilesListThree.remove(i);
                }
            }
            meetingFilesThreeAdapter.setList(meetingFilesListThree);
        });

/**
 * meeting four
 */
        final GridLayoutManager layoutManagerFour = new GridLayoutManager(mContext, 3);
        // The fourth group's grid follows the same pattern with picker code 48.
        list_meeting_ima_four.setLayoutManager(layoutManagerFour);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_four.setAdapter(meetingFour);
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

                if (meetingImageStrFour != null && meetingImageStrFour.size() > 0) {
                    for (int i = 0; i < meetingImageStrFour.size(); i++) {
                        if (meetingImageStrFour.get(i).equals("drawable")) {
                            meetingImageStrFour.remove(meetingImageStrFour.get(i));
                        }
                    }
                    if (meetingImageStrFour.size() == 9) {
                        return;
                    }
                }
                if (meetingImageStrFour != null && !meetingImageStrFour.isEmpty()) {
                    meetingImageStrFour.clear();
                    if (imgUrlMeetFour != null && imgUrlMeetFour.size() > 0) {
                        for (int i = 0; i < imgUrlMeetFour.size(); i++) {
                            meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
                        }
                        if (meetingFour != null) {
                            meetingFour.setList(meetingImageStrFour);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrFour.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrFour)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 48);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                meetingImageStrFour.remove(position);
                imgUrlMeetFour.remove(position);
                imgUrlMeetFour2.clear();
                imgUrlMeetFour2.addAll(imgUrlMeetFour);

                if (meetingImageStrFour != null && meetingImageStrFour.size() > 0) {
                    for (int i = 0; i < meetingImageStrFour.size(); i++) {
                        if (meetingImageStrFour.get(i).equals("drawable")) {
                            meetingImageStrFour.remove(meetingImageStrFour.get(i));
                        }
                    }
                    meetingImageStrFour.add("drawable");
                }

                meetingFour.setList(meetingImageStrFour);
            }
        });

        final LinearLayoutManager layoutManagerFourLin = new LinearLayoutManager(mContext);
        list_meeting_files_four.setLayoutManager(layoutManagerFourLin);
        list_meeting_files_four.setNestedScrollingEnabled(false);
        meetingFilesFourAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
        meetingFilesFourAdapter.setList(meetingFilesListFour);
        meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                for (int i = 0; i < meetingFilesFourAdapter.getList().size(); i++) {
                    if (meetingFilesFourAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListFour.remove(i);
                    }
                }
                meetingFilesFourAdapter.setList(meetingFilesListFour);
            }
        });
/**
 * meeting five
 */

        final GridLayoutManager layoutManagerFive = new GridLayoutManager(mContext, 3);
        // The fifth group's grid follows the same pattern with picker code 49.
        list_meeting_ima_five.setLayoutManager(layoutManagerFive);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_five.setAdapter(meetingFive);
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

                if (meetingImageStrFive != null && meetingImageStrFive.size() > 0) {
                    for (int i = 0; i < meetingImageStrFive.size(); i++) {
                        if (meetingImageStrFive.get(i).equals("drawable")) {
                            meetingImageStrFive.remove(meetingImageStrFive.get(i));
                        }
                    }
                    if (meetingImageStrFive.size() == 9) {
                        return;
                    }
                }
                if (meetingImageStrFive != null && !meetingImageStrFive.isEmpty()) {
                    meetingImageStrFive.clear();
                    if (imgUrlMeetFive != null && imgUrlMeetFive.size() > 0) {
                        for (int i = 0; i < imgUrlMeetFive.size(); i++) {
                            meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
                        }
                        if (meetingFive != null) {
                            meetingFive.setList(meetingImageStrFive);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrFive.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrFive)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 49);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                meetingImageStrFive.remove(position);
                imgUrlMeetFive.remove(position);
                imgUrlMeetFive2.clear();
                imgUrlMeetFive2.addAll(imgUrlMeetFive);

                if (meetingImageStrFive != null && meetingImageStrFive.size() > 0) {
                    for (int i = 0; i < meetingImageStrFive.size(); i++) {
                        if (meetingImageStrFive.get(i).equals("drawable")) {
                            meetingImageStrFive.remove(meetingImageStrFive.get(i));
                        }
                    }
                    meetingImageStrFive.add("drawable");
                }

                meetingFive.setList(meetingImageStrFive);
            }
        });

        final LinearLayoutManager layoutManagerFiveLin = new LinearLayoutManager(mContext);
        list_meeting_files_five.setLayoutManager(layoutManagerFiveLin);
        list_meeting_files_five.setNestedScrollingEnabled(false);
        meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
        meetingFilesFiveAdapter.setList(meetingFilesListFive);
        meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                for (int i = 0; i < meetingFilesFiveAdapter.getList().size(); i++) {
                    if (meetingFilesFiveAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListFive.remove(i);
                    }
                }
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }
        });
    }


    private void setMeetingView(int pos){
        // Stores the value before switching. Values other than 1 and 2 change meetingType but
        // leave the views as they are.
        meetingType = pos;
        switch (pos){
            case 1:
                tv_meeting_yes.setEnabled(true);
                tv_meeting_no.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(View.VISIBLE);
                view_filling_reimbursement_items_two.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_meeting_no.setEnabled(true);
                tv_meeting_yes.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(View.GONE);
                view_filling_reimbursement_items_two.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * @param pos ：下标
     * @Des 图片上传
     */
    private void uploadImages(List<String> imageList, int pos) {
        // Decides whether the list needs uploading and hands the local entries to actionSubmit.
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageList));
        boolean isUrl = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                if (imageList.get(i).contains("https://") || imageList.get(i).contains("http://")) {
                    isUrl = true;
                } else {
                    isUrl = false;
                }
            }
        }
        // When the last real entry is a URL, nothing is uploaded and the list is only logged.
        if (isUrl) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList.toString());
        } else {
            // Works on a copy with "drawable" taken out, so the display list keeps its extra cell.
            List<String> imageList1 = new ArrayList<>();
            imageList1.addAll(imageList);
            if (imageList1.size() > 0) {
                for (int i = 0; i < imageList1.size(); i++) {
                    if (imageList1.get(i).equals("drawable")) {
                        imageList1.remove(imageList1.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList1.toString());
            actionSubmit(imageList1,pos);
        }
    }




	// Uploads the local images of the given group (5..9) in the background and refreshes its picture grid.
	public void actionSubmit(final List<String> imageList, final int pos){
		// Returns at once for a null or empty list, so no dialog is shown.
		if(imageList == null || imageList.size() < 1){
			return;
		}
		isImageLoadSuccess = false;
		if(uploadDialog != null ){
			uploadDialog.dismiss();
		}
		// A new progress dialog starts at "0/N", where N counts every entry, including URLs that
		// are skipped.
		uploadDialog = new SweetAlertDialog(mContext, 5);
		uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
		uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
		uploadDialog.show();
		// The loop runs off the main thread. Every view change goes through mHandler.
		new Thread(){
			@Override
			public void run() {
				for (int i = 0; i < imageList.size(); i++) {
					String imageUrl = imageList.get(i);
					// Entries that already contain http or https are skipped. The upload name is
					// the substring from the last "/" onward, slash included: "/storage/x/a.jpg"
					// gives "/a.jpg".
					if(!(imageUrl.contains("http://")||imageUrl.contains("https://"))){
						String supl = imageUrl.substring(imageUrl.lastIndexOf("/"));
						TLog.e("url","url111112222---3:" + supl);

						// The index is captured for the progress text. Because skipped URLs still
						// count, the counter can move from 0 straight to the last index.
						final int finalI = i;
						// The group number is passed in and comes back as the callback's own pos
						// parameter, which shadows the outer one and drives the switch below.
						ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos, supl, imageUrl, new OnImageCallBackListener() {
							@Override
							public void OnClickButton(final int pos, int resultFlag, Attachment.AttachmentChild pdafileModule) {
								TLog.e("listModule","listModule====12:" + resultFlag);
								TLog.e("listModule","listModule====12:" + new Gson().toJson(pdafileModule));
								// Result flag 1 means success. The returned AttachmentChild is
								// appended to the group's list and its backup, and the group's
								// attachment is refreshed for submit.
								if (resultFlag == 1) {
									switch (pos) {
										case 5:
											imgUrlMeetOne.add(pdafileModule);
											imgUrlMeetOne2.add(pdafileModule);
											setSubmitData(24);
											isImageLoadSuccess = true;
											// Updates the progress text. When the finished index
											// is the last one, true is passed to setShowDeleteIcon
											// and the dialog closes.
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingOne != null){
															meetingOne.setShowDeleteIcon(true,meetingImageStrOne);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 6:
											imgUrlMeetTwo.add(pdafileModule);
											imgUrlMeetTwo2.add(pdafileModule);
											setSubmitData(25);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingTwo != null){
															meetingTwo.setShowDeleteIcon(true,meetingImageStrTwo);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 7:
											imgUrlMeetThree.add(pdafileModule);
											imgUrlMeetThree2.add(pdafileModule);
											setSubmitData(26);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingThree != null){
															meetingThree.setShowDeleteIcon(true,meetingImageStrThree);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 8:
											imgUrlMeetFour.add(pdafileModule);
											imgUrlMeetFour2.add(pdafileModule);
											setSubmitData(27);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingFour != null){
															meetingFour.setShowDeleteIcon(true,meetingImageStrFour);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 9:
											imgUrlMeetFive.add(pdafileModule);
											imgUrlMeetFive2.add(pdafileModule);
											setSubmitData(28);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingFive != null){
															meetingFive.setShowDeleteIcon(true,meetingImageStrFive);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
									}
								} else {
									isImageLoadSuccess = true;
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											uploadDialog.dismiss();
											mToast.showMessage("上传图片失败,请重试", 0);
											switch (pos) {
												case 5:
													if(meetingImageStrOne != null){
														meetingImageStrOne.clear();
														if(imgUrlMeetOne != null && imgUrlMeetOne.size() > 0){
															for (int i = 0; i < imgUrlMeetOne.size(); i++) {
																meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl());
															}
															if(meetingImageStrOne.size() < 9){
																meetingImageStrOne.add("drawable");
															}
															if(meetingOne != null){
																meetingOne.setShowDeleteIcon(true,meetingImageStrOne);
															}
														}
													}
													break;
												case 6:
													if(meetingImageStrTwo != null){
														meetingImageStrTwo.clear();
														if(imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0){
															for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
																meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
															}
															if(meetingImageStrTwo.size() < 9){
																meetingImageStrTwo.add("drawable");
															}
															if(meetingTwo != null){
																meetingTwo.setShowDeleteIcon(true,meetingImageStrTwo);
															}
														}
													}
													break;
												case 7:
													if(meetingImageStrThree != null){
														meetingImageStrThree.clear();
														if(imgUrlMeetThree != null && imgUrlMeetThree.size() > 0){
															for (int i = 0; i < imgUrlMeetThree.size(); i++) {
																meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
															}
															if(meetingImageStrThree.size() < 9){
																meetingImageStrThree.add("drawable");
															}
															if(meetingThree != null){
																meetingThree.setShowDeleteIcon(true,meetingImageStrThree);
															}
														}
													}
													break;
												case 8:
													if(meetingImageStrFour != null){
														meetingImageStrFour.clear();
														if(imgUrlMeetFour != null && imgUrlMeetFour.size() > 0){
															for (int i = 0; i < imgUrlMeetFour.size(); i++) {
																meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
															}
															if(meetingImageStrFour.size() < 9){
																meetingImageStrFour.add("drawable");
															}
															if(meetingFour != null){
																meetingFour.setShowDeleteIcon(true,meetingImageStrFour);
															}
														}
													}
													break;
												case 9:
													if(meetingImageStrFive != null){
														meetingImageStrFive.clear();
														if(imgUrlMeetFive != null && imgUrlMeetFive.size() > 0){
															for (int i = 0; i < imgUrlMeetFive.size(); i++) {
																meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
															}
															if(meetingImageStrFive.size() < 9){
																meetingImageStrFive.add("drawable");
															}
															if(meetingFive != null){
																meetingFive.setShowDeleteIcon(true,meetingImageStrFive);
															}
														}
													}
													break;
											}
										}
									});
								}
							}
						});
					}
				}

				// Posted when the loop ends. It rebuilds the display list from the uploaded images
				// only if some callback has already set the success flag by the time it runs.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(isImageLoadSuccess ){
							switch (pos) {
								case 5:
									if(meetingImageStrOne != null){
										meetingImageStrOne.clear();
										if(imgUrlMeetOne != null && imgUrlMeetOne.size() > 0){
											for (int i = 0; i < imgUrlMeetOne.size(); i++) {
												meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl());
											}
											if(meetingImageStrOne.size() < 9){
												meetingImageStrOne.add("drawable");
											}
											if(meetingOne != null){
												meetingOne.setList(meetingImageStrOne);
											}
										}
									}
									break;
								case 6:
									if(meetingImageStrTwo != null){
										meetingImageStrTwo.clear();
										if(imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0){
											for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
												meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
											}
											if(meetingImageStrTwo.size() < 9){
												meetingImageStrTwo.add("drawable");
											}
											if(meetingTwo != null){
												meetingTwo.setList(meetingImageStrTwo);
											}
										}
									}
									break;
								case 7:
									if(meetingImageStrThree != null){
										meetingImageStrThree.clear();
										if(imgUrlMeetThree != null && imgUrlMeetThree.size() > 0){
											for (int i = 0; i < imgUrlMeetThree.size(); i++) {
												meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
											}
											if(meetingImageStrThree.size() < 9){
												meetingImageStrThree.add("drawable");
											}
											if(meetingThree != null){
												meetingThree.setList(meetingImageStrThree);
											}
										}
									}
									break;
								case 8:
									if(meetingImageStrFour != null){
										meetingImageStrFour.clear();
										if(imgUrlMeetFour != null && imgUrlMeetFour.size() > 0){
											for (int i = 0; i < imgUrlMeetFour.size(); i++) {
												meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
											}
											if(meetingImageStrFour.size() < 9){
												meetingImageStrFour.add("drawable");
											}
											if(meetingFour != null){
												meetingFour.setList(meetingImageStrFour);
											}
										}
									}
									break;
								case 9:
									if(meetingImageStrFive != null){
										meetingImageStrFive.clear();
										if(imgUrlMeetFive != null && imgUrlMeetFive.size() > 0){
											for (int i = 0; i < imgUrlMeetFive.size(); i++) {
												meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
											}
											if(meetingImageStrFive.size() < 9){
												meetingImageStrFive.add("drawable");
											}
											if(meetingFive != null){
												meetingFive.setList(meetingImageStrFive);
											}
										}
									}
									break;
							}
						}
					}
				});
			}
		}.start();
	}



	//会议回票-填充数据，提交数据
	private void setSubmitData(int attTypeId) {
		// Stores group data for submit. Codes 24 to 28 map to notice, poster, schedule, pic and
		// export sign, each combining that group's uploaded images and files into its Attachment
		// and setting it on the shared attachment.
		switch (attTypeId) {
		case 24://会议通知
			if (meetingNotice != null) {
				meetingNotice.setImageList(imgUrlMeetOne);
				meetingNotice.setOtherList(meetingFilesListOne);
				attachment.setMeetingNotice(meetingNotice);
			}
			break;
		case 25://会议海报
			if (meetingPoster != null) {
				meetingPoster.setImageList(imgUrlMeetTwo);
				meetingPoster.setOtherList(meetingFilesListTwo);
				attachment.setMeetingPoster(meetingPoster);
			}
			break;
		case 26://会议日程
			if (meetingSchedule != null) {
				meetingSchedule.setImageList(imgUrlMeetThree);
				meetingSchedule.setOtherList(meetingFilesListThree);
				attachment.setMeetingSchedule(meetingSchedule);
			}
			break;
		case 27://会议照片
			if (meetingPic != null) {
				meetingPic.setImageList(imgUrlMeetFour);
				meetingPic.setOtherList(meetingFilesListFour);
				attachment.setMeetingPic(meetingPic);
			}
			break;
		case 28://会议签到表
			if (meetingExportSign != null) {
				meetingExportSign.setImageList(imgUrlMeetFive);
				meetingExportSign.setOtherList(meetingFilesListFive);
				attachment.setMeetingExportSign(meetingExportSign);
			}
			break;
		}
	}


	/**
	 * Only meetingType 1 is checked; any other type returns true after recording the type.
	 */
	private boolean getMeetData(SaveTicketLoanModule saveTicketLoanModel) {
		MeetingAttachment meetingAttachment = new MeetingAttachment();
		saveTicketLoanModel.setMeetingType(meetingType);
		if (meetingType == 1) {//标准会
			// Notice, poster and schedule each pass with at least one image or at least one file.
			if (attachment != null && attachment.getMeetingNotice() != null) {
				if (attachment.getMeetingNotice().getImageList() != null && attachment.getMeetingNotice().getImageList().size() > 0
						|| attachment.getMeetingNotice().getOtherList() != null && attachment.getMeetingNotice().getOtherList().size() > 0) {
					meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());
				} else {
					mToast.showMessage("请上传回票中的会议通知", 1000);
					return false;
				}
			} else {
				mToast.showMessage("请上传回票中的会议通知", 1000);
				return false;
			}

			if (attachment != null && attachment.getMeetingPoster() != null) {
				if (attachment.getMeetingPoster().getImageList() != null && attachment.getMeetingPoster().getImageList().size() > 0
						|| attachment.getMeetingPoster().getOtherList() != null && attachment.getMeetingPoster().getOtherList().size() > 0) {
					meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());
				} else {
					mToast.showMessage("请上传回票中的会议海报", 1000);
					return false;
				}
			} else {
				mToast.showMessage("请上传回票中的会议海报", 1000);
				return false;
			}

			if (attachment != null && attachment.getMeetingSchedule() != null) {
				if (attachment.getMeetingSchedule().getImageList() != null && attachment.getMeetingSchedule().getImageList().size() > 0
						|| attachment.getMeetingSchedule().getOtherList() != null && attachment.getMeetingSchedule().getOtherList().size() > 0) {
					meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
				} else {
					mToast.showMessage("请上传回票中的会议日程", 1000);
					return false;
				}
			} else {
				mToast.showMessage("请上传回票中的会议日程", 1000);
				return false;
			}

			// Venue photos count images only and need at least three; files do not help.
			if (attachment != null && attachment.getMeetingPic() != null && attachment.getMeetingPic().getImageList() != null && attachment.getMeetingPic().getImageList().size() > 0) {
				if (attachment.getMeetingPic().getImageList().size() < 3) {
					mToast.showMessage("请至少上传3张回票中的会场照片", 1000);
					return false;
				}
				meetingAttachment.setMeetingPic(attachment.getMeetingPic());
			} else {
				mToast.showMessage("请上传回票中的会场照片", 1000);
				return false;
			}
			// The export sign is optional and never blocks submission.
			if (attachment != null && attachment.getMeetingExportSign() != null) {
				if (attachment.getMeetingExportSign().getImageList() != null && attachment.getMeetingExportSign().getImageList().size() > 0
						|| attachment.getMeetingExportSign().getOtherList() != null && attachment.getMeetingExportSign().getOtherList().size() > 0) {
					meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());
				}
			}
		}
		return true;
	}


	//会议回票 数据填充
	private void setMeetData(int meetingType, MeetingAttachment meetingAttachment) {
		//标准会，普通会，视图显示
		setMeetingView(meetingType);
		// For each group present on the server, setMeetData keeps its Attachment object, takes its
		// image list as the uploaded list and appends it to the backup. It then rebuilds the
		// display URLs with a "drawable" entry and takes the file list. A missing group or
		// attachment resets that group to an empty grid and an empty file list.
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingNotice() != null) {
				meetingNotice = meetingAttachment.getMeetingNotice();
				if (meetingAttachment.getMeetingNotice().getImageList() != null) {
					// The field now refers to the server's list, so later uploads append to that
					// same list.
					imgUrlMeetOne = meetingAttachment.getMeetingNotice().getImageList();
					imgUrlMeetOne2.addAll(meetingAttachment.getMeetingNotice().getImageList());
					if (meetingAttachment.getMeetingNotice().getImageList().size() > 0) {
						if (!meetingImageStrOne.isEmpty()) {
							meetingImageStrOne.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingNotice().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingNotice().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrOne.addAll(strings);
						if (meetingImageStrOne.size() < 9) {
							meetingImageStrOne.add("drawable");
						}
						// The display list is rebuilt only when the server sent at least one
						// image; otherwise it is left as it was.
						meetingOne.setList(meetingImageStrOne);
					}
				}
				if (meetingAttachment.getMeetingNotice().getFileList() != null) {
					meetingFilesListOne = meetingAttachment.getMeetingNotice().getFileList();
					if (meetingAttachment.getMeetingNotice().getFileList().size() > 0) {
						meetingFilesOneAdapter.setList(meetingFilesListOne);
					} else {
						meetingFilesListOne.clear();
						meetingFilesOneAdapter.setList(meetingFilesListOne);
					}
				} else {
					meetingFilesListOne.clear();
					meetingFilesOneAdapter.setList(meetingFilesListOne);
				}
				//保存下来提交数据
				setSubmitData(24);
			} else {
				// A missing notice group resets the grid to a single "drawable" entry and empties
				// the file list.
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

		// Poster group, handled like the notice group and stored through setSubmitData(25).
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingPoster() != null) {
				meetingPoster = meetingAttachment.getMeetingPoster();
				if (meetingAttachment.getMeetingPoster().getImageList() != null) {
					imgUrlMeetTwo = meetingAttachment.getMeetingPoster().getImageList();
					imgUrlMeetTwo2.addAll(meetingAttachment.getMeetingPoster().getImageList());
					if (meetingAttachment.getMeetingPoster().getImageList().size() > 0) {
						if (!meetingImageStrTwo.isEmpty()) {
							meetingImageStrTwo.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingPoster().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingPoster().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrTwo.addAll(strings);
						if (meetingImageStrTwo.size() < 9) {
							meetingImageStrTwo.add("drawable");
						}
						meetingTwo.setList(meetingImageStrTwo);
					}
				}
				if (meetingAttachment.getMeetingPoster().getFileList() != null) {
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
				//保存下来提交数据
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

		// Schedule group, handled like the notice group and stored through setSubmitData(26).
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingSchedule() != null) {
				meetingSchedule = meetingAttachment.getMeetingSchedule();
				if (meetingAttachment.getMeetingSchedule().getImageList() != null) {
					imgUrlMeetThree = meetingAttachment.getMeetingSchedule().getImageList();
					imgUrlMeetThree2.addAll(meetingAttachment.getMeetingSchedule().getImageList());
					if (meetingAttachment.getMeetingSchedule().getImageList().size() > 0) {
						if (!meetingImageStrThree.isEmpty()) {
							meetingImageStrThree.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingSchedule().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingSchedule().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrThree.addAll(strings);
						if (meetingImageStrThree.size() < 9) {
							meetingImageStrThree.add("drawable");
						}
						meetingThree.setList(meetingImageStrThree);
					}
				}
				if (meetingAttachment.getMeetingSchedule().getFileList() != null) {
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
				//保存下来提交数据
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
		// Venue photo group, handled like the notice group and stored through setSubmitData(27).
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingPic() != null) {
				meetingPic = meetingAttachment.getMeetingPic();
				if (meetingAttachment.getMeetingPic().getImageList() != null) {
					imgUrlMeetFour = meetingAttachment.getMeetingPic().getImageList();
					imgUrlMeetFour2.addAll(meetingAttachment.getMeetingPic().getImageList());
					if (meetingAttachment.getMeetingPic().getImageList().size() > 0) {
						if (!meetingImageStrFour.isEmpty()) {
							meetingImageStrFour.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingPic().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingPic().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrFour.addAll(strings);
						if (meetingImageStrFour.size() < 9) {
							meetingImageStrFour.add("drawable");
						}
						meetingFour.setList(meetingImageStrFour);
					}
				}
				if (meetingAttachment.getMeetingPic().getFileList() != null) {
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
				//保存下来提交数据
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
		// Export sign group, handled like the notice group and stored through setSubmitData(28).
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingExportSign() != null) {
				meetingExportSign = meetingAttachment.getMeetingExportSign();
				if (meetingAttachment.getMeetingExportSign().getImageList() != null) {
					imgUrlMeetFive = meetingAttachment.getMeetingExportSign().getImageList();
					imgUrlMeetFive2.addAll(meetingAttachment.getMeetingExportSign().getImageList());
					if (meetingAttachment.getMeetingExportSign().getImageList().size() > 0) {
						if (!meetingImageStrFive.isEmpty()) {
							meetingImageStrFive.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingExportSign().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingExportSign().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrFive.addAll(strings);
						if (meetingImageStrFive.size() < 9) {
							meetingImageStrFive.add("drawable");
						}
						meetingFive.setList(meetingImageStrFive);
					}
				}
				if (meetingAttachment.getMeetingExportSign().getFileList() != null) {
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
				//保存下来提交数据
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


	//获取会议回票及其记录
	public void getLastMeetingAttachment(String billForContractId) {
		// An empty id sends no request and leaves the meeting section as it is.
		if (!TextUtils.isEmpty(billForContractId)) {
			OARequestApi.getProjectMeetingAttachment(billForContractId, new BaseRequestApi.ResponseMoldel<SaveMeetingAttachment>() {
				@Override
				public void onSuccess(SaveMeetingAttachment saveMeetingAttachment) {
					if (saveMeetingAttachment != null) {
						MeetingAttachment meetingAttachment = saveMeetingAttachment.getMeetingAttachment();
						String str = new Gson().toJson(meetingAttachment);
						// Serialising to JSON and back with Gson gives a separate object graph.
						// Later changes setMeetData makes to the lists it takes over therefore
						// leave the comparison snapshot unchanged.
						meetingAttachmentInit = new Gson().fromJson(str, MeetingAttachment.class);
						// Uses the current meetingType, which stays 2 for a new ticket, so loaded
						// attachments fill the section while it stays hidden.
						setMeetData(meetingType, meetingAttachment);
						jiliList.clear();
						// Replaces the records with the server's list and refreshes the record
						// list; these records are sent back with the project save.
						jiliList.addAll(saveMeetingAttachment.getMeetingAttachmentRecords());
						jiluAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onFailure(int code, String msg) {
				}

				@Override
				public void onTokenFail() {
				}
			});
		}
	}

}
