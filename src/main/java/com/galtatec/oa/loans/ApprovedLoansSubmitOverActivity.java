/*
 * Adds invoice rows, linked approved loans and meeting-material uploads to the loan form of
 * ApprovedLoansSubmitBaseActivity, and leaves initDingViewsAndEvent to subclasses. Start-up runs
 * getBundleExtras and then initWeiViewsAndEvent. That binds the views, calls the subclass hook,
 * seeds one blank invoice row, asks the server for the saved sort order and builds the five
 * meeting image grids and file lists in meeting(). On save, zhenglishujuWei1 or zhenglishujuWei2
 * writes meeting type, linked loan ids, invoice rows and sort type into the SaveLoans2Module,
 * checking through getData and getMeetData unless saveCount is "0". Meeting photos come back
 * through onActivityResult and go through uploadImages and actionSubmit on a worker thread into
 * the imgUrlMeet lists, which setSubmitData folds into the shared attachment field; setOverData
 * and getLastMeetingAttachment restore saved state.
 */
package com.galtatec.oa.loans;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.loans.adapter.ApprovedLoansGreyListAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseLoansAdapter;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.galtatec.oa.ui.view.ListViewForScrollView;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Rect;
import android.os.Build;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.module.SortTypeModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.galtatec.oa.help.PrecisionUtils;
import android.content.Intent;
import android.util.Log;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import de.greenrobot.event.EventBus;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import com.bumptech.glide.Glide;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;
import android.widget.Toast;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment.AttachmentChild;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {

    /**
     * Request code passed to JumpHelp.startApprovedLoansGoujiActivity from the tv_add_fapiao
     * click. onActivityResult matches it as the literal 60 and replaces the linked-loan list with
     * the returned "selList".
     */
    public final static int GOUJI_DATA = 60;

    /**
     * Request code 41. onActivityResult handles it together with 43, 50 and 51: it turns it into
     * image type 1 and posts the picked paths on EventBus instead of storing them in this class.
     */
    public final static int PHOTO_DATA_ONE = 41;

    /**
     * Request code 43, which onActivityResult forwards as image type 3 on the same EventBus path
     * as PHOTO_DATA_ONE.
     */
    public final static int PHOTO_DATA_THREE = 43;

    /**
     * Built lazily on the first showSort call and reused afterwards. The tv_sort click dismisses
     * it while it is showing and opens it otherwise.
     */
    private PopupWindow popupWindow;

    /**
     * Picture adapter for meeting group two, created in meeting(). Its picker returns under
     * request code 46, its uploads use type 6 and they are stored through setSubmitData(25).
     */
    private FilingPictureAdapter meetingTwo;

    /**
     * Picture adapter for meeting group three: request code 47, upload type 7, submit code 26.
     */
    private FilingPictureAdapter meetingThree;

    /**
     * Picture adapter for meeting group four, the venue photos: request code 48, upload type 8,
     * submit code 27.
     */
    private FilingPictureAdapter meetingFour;

    /**
     * Picture adapter for meeting group five, the exported sign-in sheet: request code 49, upload
     * type 9, submit code 28.
     */
    private FilingPictureAdapter meetingFive;

    /**
     * Label showing the current sort order. showPpw puts an up arrow on it, and the popup's
     * dismiss listener puts the down arrow back.
     */
    private TextView tv_sort;


    /**
     * Initial backing list handed to approvedLoansListAdapter. Later code reads and writes the
     * linked loans through the adapter's getList and setList rather than through this field.
     */
    private List<SaveLoans2Module> mList = new ArrayList<>();

    //子项回填
    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();

    /**
     * Passed to SubmitExpenseLoansAdapter when the invoice adapter is built. Nothing in this class
     * assigns it, so it stays "".
     */
    private String moduleId = "";


    //排序方式 1:按创建时间(默认) 2:按发生时间
    private int sortType = 1;
 // 报销单行
    SubmitExpenseLoansAdapter submitExpenseInputAdapter;

    /**
     * Hidden when the views are bound. initWeiViewsAndEvent shows it when a module is present and
     * cateType is not "2".
     */
    protected View view_reimbursement_items_nine;

    private TextView tv_sort1, tv_sort2;

    private ImageView iv_sort1, iv_sort2;

    /**
     * Hidden in findViewId2; it is protected so subclasses can show it again.
     */
    protected View ll_fapiao;

    /**
     * Shown in place of view_reimbursement_items_nine when cateType is "2", the same case that
     * takes projectId from the module.
     */
    private LinearLayout ll_details_project_view;

    /**
     * Hidden in findViewId2; it is protected so subclasses can show it again.
     */
    protected View include_gouji;

    /****************************** 新外发票功能*********************************/
    private RecyclerView list_new_expense;

    /**
     * Outer scroll container. scrollToIndex moves it, not the invoice list, because
     * list_new_expense has nested scrolling turned off.
     */
    private NestedScrollView nestedScrollView;

    /**
     * Shows the linked approved loans through approvedLoansListAdapter.
     */
    private RecyclerView list_approve_gouji;

    /**
     * Opens the loan selection screen with the currently linked loans. The selection comes back
     * under GOUJI_DATA.
     */
    private View tv_add_fapiao;

    //已通过借款展示列表
    private ApprovedLoansGreyListAdapter approvedLoansListAdapter;


    /**
     * Tapping it calls setMeetingView(1), which shows both meeting sections.
     */
    private LinearLayout ll_meeting_yes;

    /**
     * Tapping it calls setMeetingView(2), which hides both meeting sections.
     */
    private LinearLayout ll_meeting_no;

    /**
     * Enabled for meetingType 1 and disabled for 2; setMeetingView flips it together with
     * tv_meeting_no.
     */
    private TextView tv_meeting_yes;

    /**
     * Counterpart of tv_meeting_yes: enabled for meetingType 2 and disabled for 1.
     */
    private TextView tv_meeting_no;

    /**
     * Three-column grid for meeting group one, the notice. Its picker returns under request code
     * 45 and its uploads use type 5 and submit code 24.
     */
    private RecyclerView list_meeting_ima_one;

    /**
     * Grid for meeting group two, the poster (request code 46).
     */
    private RecyclerView list_meeting_ima_two;

    /**
     * Grid for meeting group three, the schedule (request code 47).
     */
    private RecyclerView list_meeting_ima_three;

    /**
     * Grid for meeting group four, the venue photos (request code 48). getMeetData and getData
     * want at least three images in this group.
     */
    private RecyclerView list_meeting_ima_four;

    /**
     * Grid for meeting group five, the exported sign-in sheet (request code 49). This group is
     * optional in the checks.
     */
    private RecyclerView list_meeting_ima_five;

    /**
     * Package-private, unlike the other four picture adapters. The upload callbacks check it for
     * null before use.
     */
    FilingPictureAdapter meetingOne;

    /**
     * Vertical list of the non-image files of meeting group one. setMeetData fills it from the
     * loaded materials, and its delete callback removes entries by id.
     */
    private RecyclerView list_meeting_files_one;

    /**
     * File list of meeting group two.
     */
    private RecyclerView list_meeting_files_two;

    /**
     * File list of meeting group three.
     */
    private RecyclerView list_meeting_files_three;

    /**
     * File list of meeting group four.
     */
    private RecyclerView list_meeting_files_four;

    /**
     * File list of meeting group five.
     */
    private RecyclerView list_meeting_files_five;


    /**
     * Output of getData: checked copies of the invoice rows. It is cleared at the start of each
     * getData call and becomes the ticket list when saveCount is not "0".
     */
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();

    /**
     * First meeting-material section; setMeetingView shows it for meetingType 1 and hides it for
     * 2.
     */
    private LinearLayout view_filling_reimbursement_items_one;

    /**
     * Second meeting-material section, toggled together with the first.
     */
    private LinearLayout view_filling_reimbursement_items_two;

    /**
     * File adapters for meeting groups one to five. meeting() builds them over meetingFilesListOne
     * to Five, and setMeetData later hands them replacement lists.
     */
    private FilingFileAdapter meetingFilesOneAdapter;

    private FilingFileAdapter meetingFilesTwoAdapter;

    private FilingFileAdapter meetingFilesThreeAdapter;

    private FilingFileAdapter meetingFilesFourAdapter;

    private FilingFileAdapter meetingFilesFiveAdapter;


    /**
     * Starts at 2. setMeetingView changes it, and zhenglishujuWei1 and zhenglishujuWei2 write it
     * into the saved loan and its ticket. getMeetData checks the meeting materials only when it is
     * 1 and cateType is "1".
     */
    protected int meetingType = 2;

    /**
     * Request codes 45 to 49 launch the picker for meeting groups one to five. onActivityResult
     * maps them to upload types 5 to 9, and actionSubmit maps those to setSubmitData codes 24 to
     * 28.
     */
    public final static int PHOTO_DATA_MEETING_ONE = 45;

    /**
     * Group two picker code; onActivityResult maps it to upload type 6.
     */
    public final static int PHOTO_DATA_MEETING_TWO = 46;

    /**
     * Group three picker code; onActivityResult maps it to upload type 7.
     */
    public final static int PHOTO_DATA_MEETING_THREE = 47;

    /**
     * Group four picker code; onActivityResult maps it to upload type 8.
     */
    public final static int PHOTO_DATA_MEETING_FOUR = 48;

    /**
     * Group five picker code; onActivityResult maps it to upload type 9.
     */
    public final static int PHOTO_DATA_MEETING_FIVE = 49;

    /**
     * Request code 50, which onActivityResult forwards on EventBus as image type 10.
     */
    public final static int PHOTO_DATA_FINANCE_SEVEN = 50;

    /**
     * Request code 51, which onActivityResult forwards on EventBus as image type 11.
     */
    public final static int PHOTO_DATA_FINANCE_EIGHT = 51;

    /**
     * Shows jiliList. getLastMeetingAttachment refills that list in place and calls
     * notifyDataSetChanged, so the instance handed to this adapter must not be swapped for
     * another.
     */
    private MeetingJiluAdapter jiluAdapter;


    /**
     * Scratch list for request codes 41, 43, 50 and 51. It is rebuilt from each picker result,
     * gets the "drawable" placeholder when it holds fewer than nine entries, and is posted on
     * EventBus; a cancelled pick reposts its last contents.
     */
    public List<String> imageListOne = new ArrayList<>();

	
	
    /**
     * Display list of meeting group one: remote URLs or local paths, plus a trailing "drawable"
     * placeholder while it holds fewer than nine entries. Index i here must match index i in
     * imgUrlMeetOne, so that onDelete removes the right pair.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();

    /**
     * Display list of meeting group two, paired index by index with imgUrlMeetTwo.
     */
    public List<String> meetingImageStrTwo = new ArrayList<>();

    /**
     * Display list of meeting group three, paired with imgUrlMeetThree.
     */
    public List<String> meetingImageStrThree = new ArrayList<>();

    /**
     * Display list of meeting group four, paired with imgUrlMeetFour.
     */
    public List<String> meetingImageStrFour = new ArrayList<>();

    /**
     * Display list of meeting group five, paired with imgUrlMeetFive.
     */
    public List<String> meetingImageStrFive = new ArrayList<>();


    // 会议通知
	// 会议照片1
	
    List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();

	
    /**
     * Mirror of imgUrlMeetOne. actionSubmit appends uploads to both lists and onDelete copies
     * imgUrlMeetOne into it. A new picker result resets imgUrlMeetOne from this mirror before new
     * uploads are added.
     */
    List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();

    /**
     * Attachment of group one. setSubmitData(24) sets its image and file lists and stores it in
     * attachment, and setMeetData replaces it with the loaded group.
     */
    private Attachment meetingNotice = new Attachment();

    // 会议海报
	// 会议照片2
	
	
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();

    /**
     * Mirror of imgUrlMeetTwo, kept in step the same way as imgUrlMeetOne2.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();

    /**
     * Attachment of group two, filled and stored by setSubmitData(25).
     */
    private Attachment meetingPoster = new Attachment();

    // 会议日程
	// 会议照片3
	
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();

    /**
     * Mirror of imgUrlMeetThree.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();

    /**
     * Attachment of group three, filled and stored by setSubmitData(26).
     */
    private Attachment meetingSchedule = new Attachment();

    // 会场照片
	// 会议照片4
	
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();

    /**
     * Mirror of imgUrlMeetFour.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();

    /**
     * Attachment of group four, filled and stored by setSubmitData(27).
     */
    private Attachment meetingPic = new Attachment();

    // 导出签到表
	// 会议照片5
	
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();

    /**
     * Mirror of imgUrlMeetFive.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();

    /**
     * Attachment of group five, filled and stored by setSubmitData(28).
     */
    private Attachment meetingExportSign = new Attachment();

    /**
     * Non-image files of group one. setSubmitData(24) stores this list as the group's other list,
     * so getMeetData counts its entries as uploaded material for the notice.
     */
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();

    /**
     * Non-image files of group two, stored by setSubmitData(25).
     */
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();

    /**
     * Non-image files of group three, stored by setSubmitData(26).
     */
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();

    /**
     * Non-image files of group four. getMeetData does not count them toward the three venue
     * photos.
     */
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();

    /**
     * Non-image files of group five, stored by setSubmitData(28).
     */
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();

    /**
     * Saved loan read from the "module" extra. initWeiViewsAndEvent uses it to choose the layout,
     * and updateUserSortType sends its id.
     */
    private SaveLoans2Module module;

    /**
     * List of meeting-material records, backed by jiluAdapter.
     */
    private ListViewForScrollView lv_upload_jilu;


    /**
     * Deep copy of the project's meeting materials, taken in getLastMeetingAttachment. It stays
     * null until that request succeeds, and updataProjectMeetingAttachment calls equals on it, so
     * the load has to finish first.
     */
    private MeetingAttachment meetingAttachmentInit;

    /**
     * Records loaded with the project's meeting materials and sent back in
     * updataProjectMeetingAttachment.
     */
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();

    /**
     * Shared aggregate of the five meeting groups, filled through setSubmitData. getMeetData
     * checks it and updataProjectMeetingAttachment copies its groups into the update.
     */
    private AttachmentParent attachment = new AttachmentParent();


    /**
     * Runs the base handling first, then reads the loan passed under "module". module stays null
     * when that extra is absent, which skips the layout choice and the sort query in
     * initWeiViewsAndEvent.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        module = (SaveLoans2Module) bundle.getSerializable("module");
    }


    /**
     * Order matters here. findViewId2 binds the fields that initDingViewsAndEvent and
     * setRecycleListExpemse use. meeting() creates the adapters that setMeetData writes to without
     * null checks.
     */
    @Override
    protected void initWeiViewsAndEvent() {
        findViewId2();
        // Subclass hook; it runs after this class's views are bound and before the invoice list
        // exists.
        initDingViewsAndEvent();
        // Argument 1 builds the invoice adapter and seeds it with one blank row whose ids is "1".
        setRecycleListExpemse(1);
        TLog.e("module", "module:" + new Gson().toJson(module));
        if (module != null) {
            // cateType "2" needs module.getProjectInfo() to be non-null. Its id goes straight into
            // projectId, which the later meeting-material request uses.
            if ("2".equals(cateType)) {
                view_reimbursement_items_nine.setVisibility(View.GONE);
                ll_details_project_view.setVisibility(View.VISIBLE);
                projectId = module.getProjectInfo().getId();
            } else {
                view_reimbursement_items_nine.setVisibility(View.VISIBLE);
                ll_details_project_view.setVisibility(View.GONE);
            }
            // Asynchronous: the server's sort type may arrive after the user has already opened
            // the sort popup.
            queryUserSortType();
        }
        // Builds the meeting grids and file lists last, after the invoice list.
        meeting();
    }


    /**
     * Binds the sort label, the hidden sections, the invoice list and the linked-loan list, and
     * wires their clicks. The linked-loan adapter starts over the empty mList.
     */
    private void findViewId2() {

        // Toggles the popup: a popup that is showing is dismissed, otherwise showSort builds it or
        // reuses it.
        tv_sort = (TextView) $(R.id.tv_sort, view -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showSort(view);
            }
        });
        view_reimbursement_items_nine = $(R.id.view_reimbursement_items_nine);
        view_reimbursement_items_nine.setVisibility(View.GONE);

        ll_fapiao = $(R.id.ll_fapiao);
        ll_fapiao.setVisibility(View.GONE);
        include_gouji = $(R.id.include_gouji);
        include_gouji.setVisibility(View.GONE);

        ll_details_project_view = (LinearLayout) $(R.id.ll_details_project_view);
        list_new_expense = (RecyclerView) $(R.id.list_new_expense);

        nestedScrollView = (NestedScrollView) $(R.id.nestedScrollView);

        list_approve_gouji = (RecyclerView) $(R.id.list_approve_gouji);
        tv_add_fapiao = $(R.id.tv_add_fapiao);
        // Passes the adapter's current list, or a new empty list when that list is null or empty,
        // and waits for the GOUJI_DATA result.
        tv_add_fapiao.setOnClickListener(view -> {
            ArrayList<SaveLoans2Module> list1 = (ArrayList<SaveLoans2Module>) approvedLoansListAdapter.getList();
            JumpHelp.startApprovedLoansGoujiActivity(this,"",((list1 == null || list1.isEmpty())?new ArrayList<>():list1),GOUJI_DATA);
        });
        // The row callback uses only position from its arguments and asks for confirmation before
        // unlinking that loan.
        approvedLoansListAdapter = new ApprovedLoansGreyListAdapter(mContext, mList,
                2, false, false, (type, title, position, content, flag, extra) -> {
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext,
                    "友情提示", "确认取消勾稽吗？",
                    "", "取消", "确定", false,
                    (dialog, which) -> {
                        dialog.dismiss();
                        // The unlink runs only for DialogInterface.BUTTON_NEGATIVE, the value -2
                        // that the invoice delete dialog also tests. Other buttons just close the
                        // dialog.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Removes the row from the adapter's list and hands the list back
                            // through setList to redraw it. A second dialog then reports the
                            // cancellation.
                            approvedLoansListAdapter.getList().remove(position);
                            approvedLoansListAdapter.setList(approvedLoansListAdapter.getList());
                            CommonAlertDialog.showDialogGeneralTipsImage(mContext,
                                    "", "取消勾稽成功", "", "", "确定", false, (dialog1, which1) -> {
                                        dialog1.dismiss();
                                    });
                        }
                    });
        });
        list_approve_gouji.setAdapter(approvedLoansListAdapter);//加载勾稽
    }


    /**
     * Builds the invoice-row adapter over mExpenseItemList and binds the two add-row buttons. In
     * the callback, type 1 parses the fees, type 4 asks before deleting the row at position and
     * type 5 clears focus; other types do nothing.
     */
    private void setRecycleListExpemse(int i) {

        submitExpenseInputAdapter = new SubmitExpenseLoansAdapter(mContext, moduleId, mExpenseItemList, "2",
                (type, title, position, content, flag, extra) -> {
                    switch (type) {
                        case 1:
                            // parses every filled-in fee; the result is not kept
                            if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null
                                    && submitExpenseInputAdapter.getList().size() > 0) {
                                for (int i1 = 0; i1 < submitExpenseInputAdapter.getList().size(); i1++) {
                                    if (!TextUtils.isEmpty(((SaveModExpenseModule.ExpenseItemList) submitExpenseInputAdapter.getList()
                                            .get(i1)).getFee())) {
                                        Double.parseDouble(((SaveModExpenseModule.ExpenseItemList) submitExpenseInputAdapter.getList()
                                                .get(i1)).getFee());
                                    }
                                }
                            }
                            break;
                        case 4:

                            CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定要删除该发票项吗？", "", "center",
                                    "取消", "确定", false, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // -2 is DialogInterface.BUTTON_NEGATIVE, matching the
                                        // linked-loan dialog.
                                        if (which == -2) {
                                            // Clears focus and hides the keyboard before the row
                                            // is taken out.
                                            clearFocusView();
                                            if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
                                                // Walks mExpenseItemList to position, notifies the
                                                // adapter of the removal at that index and of the
                                                // shifted range after it, then removes the item. If
                                                // the adapter's list is empty afterwards, both lists
                                                // are cleared.
                                                for (int i = 0; i < mExpenseItemList.size(); i++) {
                                                    if (i == position) {
                                                        submitExpenseInputAdapter.notifyItemRemoved(i);
                                                        submitExpenseInputAdapter.notifyItemRangeChanged(i, submitExpenseInputAdapter.getItemCount());
                                                        mExpenseItemList.remove(i);
                                                        if (submitExpenseInputAdapter.getList().size() == 0) {
                                                            mExpenseItemList.clear();
                                                            submitExpenseInputAdapter.getList().clear();
                                                        }
                                                    }
                                                }
                                                // Parses the remaining fees again, as callback type
                                                // 1 does; the values are not kept.
                                                for (int i2 = 0; i2 < submitExpenseInputAdapter.getList().size(); i2++) {
                                                    if (!TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i2).getFee())) {
                                                        Double.parseDouble(submitExpenseInputAdapter.getList().get(i2).getFee());
                                                    }
                                                }
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                    });
                            break;
                        case 5:
                            // Type 5 clears focus from the form's fields and hides the soft
                            // keyboard if it is showing.
                            clearFocusView();
                            break;
                    }

                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off, so the list scrolls with the form; scrollToIndex moves the
        // outer NestedScrollView, not this list.
        list_new_expense.setNestedScrollingEnabled(false);
        list_new_expense.setLayoutManager(linearLayoutManager);
        list_new_expense.setAdapter(submitExpenseInputAdapter);
        // 1 seeds a row with ids "1"; any other value re-binds whatever mExpenseItemList already
        // holds.
        if (i == 1) {
            SaveModExpenseModule.ExpenseItemList it = new SaveModExpenseModule.ExpenseItemList();
            it.setIds("1");
            mExpenseItemList.add(it);
            submitExpenseInputAdapter.setList(mExpenseItemList);
        } else {
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }
        // Both buttons append a blank row; the second one also scrolls to it.
        $(R.id.ll_new_filing).setOnClickListener(view -> newFiling());
        $(R.id.ll_new_filing2).setOnClickListener(view -> {
            newFiling();
            // The index is read after newFiling has appended, so size() - 1 is the new row.
            scrollToIndex(submitExpenseInputAdapter.getList().size() - 1);

        });

    }


    /**
     * Appends one blank invoice row whose URL lists start as empty lists rather than null. Before
     * that it clears focus and resets the static SubmitExpenseAccount2Activity.positionItem to -1.
     */
    private void newFiling() {
        clearFocusView();
        SubmitExpenseAccount2Activity.positionItem = -1;
        SaveModExpenseModule.ExpenseItemList it1 = new SaveModExpenseModule.ExpenseItemList();
        it1.setFeeCertUrlsList(new ArrayList<>());
        it1.setTreatFeeCertInvoiceUrlsList(new ArrayList<>());
        it1.setTreatFeeCertWaterUrlsList(new ArrayList<>());
        it1.setTreatFeeCertPayUrlsList(new ArrayList<>());
        it1.setMeetingNoticeUrlsList(new ArrayList<>());
        it1.setMeetingPosterUrlsList(new ArrayList<>());
        it1.setMeetingScheduleUrlsList(new ArrayList<>());
        it1.setMeetingPicUrlsList(new ArrayList<>());
        it1.setMeetingExpertFeesUrlsList(new ArrayList<>());
        it1.setMeetingExpertSignUrlsList(new ArrayList<>());
        it1.setRemitCertUrlsList(new ArrayList<>());
        it1.setIds("1");
        mExpenseItemList.add(it1);
        // The inserted position is taken from the adapter's list after the add to
        // mExpenseItemList.
        submitExpenseInputAdapter.notifyItemInserted(submitExpenseInputAdapter.getList().size() - 1);
    }


    /**
     * Waits 100 ms for the layout to place the target row, then scrolls the outer view to that
     * row's top plus view_scroll's top plus 60 dp. If the row has no view yet, nothing scrolls.
     * Example at density 3: a row top of 900 px and a view_scroll top of 400 px give 900 + 400 +
     * 180 = 1480 px.
     */
    private void scrollToIndex(int index) {
        nestedScrollView.postDelayed(() -> {
            RecyclerView.LayoutManager layoutManager = list_new_expense.getLayoutManager();
            if (layoutManager != null) {
                View targetView = layoutManager.findViewByPosition(index);
                if (targetView != null) {
                    int itemTop = targetView.getTop(); // 相对于父容器的顶部
                    nestedScrollView.smoothScrollTo(0, itemTop + view_scroll.getTop() + dpToPx(mContext, 60));
                }
            }
        }, 100);
    }


    /**
     * Converts dp to whole pixels and rounds by adding 0.5 before truncating. Example: 7 dp at
     * density 1.5 is 10.5 px, and 10.5 + 0.5 truncates to 11.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * Builds the sort popup on first use and reuses it afterwards. The first text selects sort
     * type 2 and the second selects type 1; either one applies the sort with flag 1, dismisses the
     * popup and saves the choice on the server. Dismissing, by a choice or by an outside touch,
     * restores the down arrow on tv_sort.
     */
    private void showSort(View showAsView) {
        if (popupWindow == null) {
            LinearLayout popup = (LinearLayout) View.inflate(mContext, R.layout.popup_sort_time, null);
            popupWindow = new PopupWindow(popup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            iv_sort1 = (ImageView) popup.findViewById(R.id.iv_sort1);
            iv_sort2 = (ImageView) popup.findViewById(R.id.iv_sort2);
            tv_sort1 = (TextView) popup.findViewById(R.id.tv_sort1);
            tv_sort2 = (TextView) popup.findViewById(R.id.tv_sort2);
            tv_sort1.setOnClickListener(view -> {
                // setSelWinItem also assigns sortType, so the value saved below matches the
                // highlight.
                setSelWinItem(2);
                sortListDate(2, 1);
                popupWindow.dismiss();
                updateUserSortType(2);
            });
            tv_sort2.setOnClickListener(view -> {
                setSelWinItem(1);
                sortListDate(1, 1);
                popupWindow.dismiss();
                updateUserSortType(1);
            });
            popupWindow.setOnDismissListener(() -> {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_gray_inverted_down);
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            });
        }
        // Highlights the current sortType before showing. That value may come from the server
        // query or from an earlier choice.
        setSelWinItem(sortType);
        showPpw(showAsView);
    }


    /**
     * Sets sortType as a side effect, then highlights the first row for 2 and the second row for
     * any other value. The popup views must already exist, and every caller here runs after
     * showSort's lazy build.
     */
    private void setSelWinItem(int position) {
        sortType = position;
        if (position == 2) {
            iv_sort1.setVisibility(View.VISIBLE);
            tv_sort1.setTextColor(getResources().getColor(R.color.common_color_4285F5));
            iv_sort2.setVisibility(View.GONE);
            tv_sort2.setTextColor(getResources().getColor(R.color.common_color_333333));
        } else {
            iv_sort1.setVisibility(View.GONE);
            tv_sort1.setTextColor(getResources().getColor(R.color.common_color_333333));
            iv_sort2.setVisibility(View.VISIBLE);
            tv_sort2.setTextColor(getResources().getColor(R.color.common_color_4285F5));
        }
    }


    /****************************** 排序功能*********************************/
    //展示排序
    public void showPpw(View v) {
        // Swaps in the up arrow, then shows the popup below the anchor. On API 24 exactly, the
        // height is first set to the space below the anchor: a 2000 px screen with the anchor's
        // bottom at 600 px gives 1400 px. Above API 24 the height is -2, the WRAP_CONTENT value;
        // below API 24 the size set at construction is kept.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_gray_inverted_up);
        tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // 设置PopupWindow的高度为屏幕高度减去锚点视图底部的位置
            int screenHeight = v.getResources().getDisplayMetrics().heightPixels;
            int availableHeight = screenHeight - rect.bottom;
            popupWindow.setHeight(availableHeight);
            popupWindow.showAsDropDown(v);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            popupWindow.setHeight(-2);
            popupWindow.showAsDropDown(v);
        } else {
            popupWindow.showAsDropDown(v);
        }
    }


    //按发生时间排序、按创建时间排序
    private void sortListDate(int sortTypeValue, int flag) {
        // Sorts deep copies of the rows made by a Gson round trip, so the adapter's current row
        // objects are not reordered in place. flag multiplies each comparison; both callers pass
        // 1, which gives ascending order.
        sortType = sortTypeValue;
        List<SaveModExpenseModule.ExpenseItemList> strings = new ArrayList<>();
        Gson gson = new Gson();
        for (SaveModExpenseModule.ExpenseItemList expenseItemList : submitExpenseInputAdapter.getList()) {
            strings.add(gson.fromJson(gson.toJson(expenseItemList), SaveModExpenseModule.ExpenseItemList.class));
        }
        if (sortTypeValue == 2) {
            // Type 2 sorts twice. List.sort on an ArrayList is stable, so rows with equal fee
            // times keep their creation-number order. An empty fee time counts as 0 milliseconds.
            // Example: creation numbers 3, 1, 2 with no fee times end as 1, 2, 3.
            tv_sort.setText("按发生时间排序");
            //先按创建时间排序
            strings.sort((u1, u2) -> (int) (u1.getCreateNo() - u2.getCreateNo()) * flag);
            //再按发生时间排序
            strings.sort((u1, u2) -> Long.compare(TextUtils.isEmpty(u1.getFeeTime()) ? 0L : TimeUtils.StringTo4YDate(u1.getFeeTime()).getTime(),
                    TextUtils.isEmpty(u2.getFeeTime()) ? 0L : TimeUtils.StringTo4YDate(u2.getFeeTime()).getTime()) * flag);
        } else {
            // Type 1, and any value other than 2, sorts by creation number alone.
            tv_sort.setText("按创建时间排序");
            strings.sort((u1, u2) -> (int) (u1.getCreateNo() - u2.getCreateNo()) * flag);
        }

        // The sorted copies become mExpenseItemList and are handed to the adapter in a callback
        // posted 50 ms later.
        list_new_expense.postDelayed(() -> {
            if (submitExpenseInputAdapter != null) {
                mExpenseItemList = strings;
                submitExpenseInputAdapter.setList(mExpenseItemList);
            }
        }, 50);

    }


    //用户排序类型更新
    private void updateUserSortType(int sortType) {
        // Saves the choice with a null callback, so the result is not handled here. The first two
        // arguments are fixed; the third is the loan id, or "0" when there is no module or its id
        // is empty.
        if (module != null && !TextUtils.isEmpty(module.getId())) {
            OARequestApi.updateUserSortType(2, "0", module.getId(), sortType, null);
        } else {
            OARequestApi.updateUserSortType(2, "0", "0", sortType, null);
        }
    }


    //用户排序查询
    private void queryUserSortType() {
        // Asks the server for the saved sort type and updates sortType and the label; the rows are
        // not re-sorted here. Null data, a failure or a token failure leaves sortType at its
        // current value.
        OARequestApi.queryUserSortType(2, new BaseRequestApi.ResponseMoldel<SortTypeModel>() {
            @Override
            public void onSuccess(SortTypeModel bean) {
                if (bean != null) {
                    sortType = bean.getSortType();
                    if (sortType == 2) {
                        tv_sort.setText("按发生时间排序");
                    } else {
                        tv_sort.setText("按创建时间排序");
                    }
                }
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }


    //设置会议类型，非"0"时校验会议数据
    protected boolean zhenglishujuWei1(SaveLoans2Module saveLoansModule, String saveCount) {
        // Records meetingType on the loan. A saveCount of "0" returns true without checks; any
        // other value returns what getMeetData decides.
        saveLoansModule.setMeetingType(meetingType);
        if ("0".equals(saveCount)) {
            return true;
        } else {
            return getMeetData(saveLoansModule);
        }
    }


    /**
     * Fills the loan with the linked-loan ids and list, the meeting type, the ticket and the sort
     * type. It returns false at the first failed check, after that check's toast, and fields
     * written before that point stay on the loan. With saveCount "0" the ticket takes the
     * adapter's raw rows; otherwise it takes the checked copies from getData.
     */
    protected boolean zhenglishujuWei2(SaveLoans2Module saveLoansModule, String saveCount) {
        List<String> prepayLoanIds = new ArrayList<>();
            // Ids are collected in the adapter's row order.
            if (approvedLoansListAdapter != null && approvedLoansListAdapter.getList() != null) {
                for (SaveLoans2Module mPayBack : approvedLoansListAdapter.getList()) {
                    prepayLoanIds.add(mPayBack.getId());
                }
            }
        saveLoansModule.setPrepayLoanIds(prepayLoanIds);
        // Reads the adapter without a null check, so initWeiViewsAndEvent must have built it.
        saveLoansModule.setPrepayLoanList(approvedLoansListAdapter.getList());
        saveLoansModule.setMeetingType(meetingType);
        // Fee time and fee are checked on each row whatever saveCount is. The message numbers rows
        // from 1, so row index 0 is reported as "发票1".
        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                SaveModExpenseModule.ExpenseItemList mdule = submitExpenseInputAdapter.getList().get(i);
                if (TextUtils.isEmpty(mdule.getFeeTime())) {
                    mToast.showMessage("请选择发票" + (i + 1) + "中的费用产生时间", 1000);
                    return false;
                }
                if (TextUtils.isEmpty(mdule.getFee())) {
                    mToast.showMessage("请填写发票" + (i + 1) + "中的费用金额", 1000);
                    return false;
                }
            }
        }
        // Meeting materials are checked only when saveCount is not "0".
        if (!"0".equals(saveCount)) {
            boolean result = getMeetData(saveLoansModule);
            if (!result) {
                return false;
            }
        }
        // When saveCount is not "0", getData runs after the meeting check, so a meeting-material
        // error shows before invoice-detail errors.
        SaveTicketLoanModule ticketLoanModule = new SaveTicketLoanModule();
        if ("0".equals(saveCount)) {
            ticketLoanModule.setTicketItemList(submitExpenseInputAdapter.getList());
        } else {
            boolean result = getData();
            if (!result) {
                return false;
            }
            ticketLoanModule.setTicketItemList(expenseItemLists);
        }
        // sortType goes into the ticket and onto the loan.
        ticketLoanModule.setMeetingType(meetingType);
        ticketLoanModule.setSortType(sortType);
        saveLoansModule.setLoanTicket(ticketLoanModule);
        saveLoansModule.setSortType(sortType);
        return true;
    }


    /**
     * 回填子项数据
     */
    protected void setOverData(SaveLoans2Module module) {
        // Restores a saved loan in this order: meeting view, an asynchronous load of the project's
        // meeting materials, linked loans, invoice rows. A loan without a ticket returns before
        // the linked loans are restored.
        if (module == null) {
            return;
        }
        setMeetingView(module.getMeetingType());
        // Uses the projectId set in initWeiViewsAndEvent for cateType "2"; an empty projectId
        // skips the request. The response calls setMeetData with meetingType as it stands when the
        // response arrives.
        getLastMeetingAttachment(projectId);
        SaveTicketLoanModule saveTicketLoanModuleList = module.getLoanTicket();
        if (saveTicketLoanModuleList == null) {
            return;
        }
        //已通过借款回填
        if (approvedLoansListAdapter !=null && module.getPrepayLoanList()!=null){
            approvedLoansListAdapter.setList(module.getPrepayLoanList());
        }
        //外发票回填
        if (submitExpenseInputAdapter != null) {
            // The ticket's row list itself becomes mExpenseItemList.
            mExpenseItemList = saveTicketLoanModuleList.getTicketItemList();
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }
        // Adds one blank row when the restored ticket has no rows, so the form shows at least one.
        if (submitExpenseInputAdapter.getList().isEmpty()){
            newFiling();
        }
    }



    /**
     * 获取数据
     */
    private boolean getData() {

        // Builds expenseItemLists from the adapter's rows. Each row gets a fresh item that
        // receives only the fields whose visibility flag is set, after their checks pass. Most
        // failures show a toast; any failure returns false and leaves expenseItemLists partly
        // filled. An empty row list fails with a prompt to fill in invoice content.
        expenseItemLists.clear();

        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {

            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                SaveModExpenseModule.ExpenseItemList itemList = new SaveModExpenseModule.ExpenseItemList(); // 报销单行的一行项
                // Each row needs at least one claimed invoice.
                if (submitExpenseInputAdapter.getList().get(i).getInputInvoices() != null && submitExpenseInputAdapter.getList().get(i).getInputInvoices().size() > 0) {
                    itemList.setInputInvoices(submitExpenseInputAdapter.getList().get(i).getInputInvoices());
                    itemList.getInputInvoiceIdList();
                } else {
                    mToast.showMessage("请选择发票" + (i + 1) + "中的认领发票", 1000);
                    return false;
                }

                // Returns false without a toast. zhenglishujuWei2 has already rejected empty fee
                // times, with a message, before it calls getData.
                if (submitExpenseInputAdapter.getList().get(i).isFeeTimeShow()) { // 费用时间段
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeTime())) {
                        return false;
                    }
                    itemList.setFeeTime(submitExpenseInputAdapter.getList().get(i).getFeeTime());
                }

                // City type is required only when the row shows the city field.
                if (submitExpenseInputAdapter.getList().get(i).isSeeCityType()) { // 所在城市
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getLocateCityType())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的所在城市", 1000);
                        return false;
                    }
                    itemList.setLocateCityType(submitExpenseInputAdapter.getList().get(i).getLocateCityType());
                }

                // Stay rows need a begin time, an end time and a unit price. Days, room, extra fee
                // and the row fee are copied without checks.
                if (submitExpenseInputAdapter.getList().get(i).isSeeCheckTime()) { // 入住时间
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayBeginTime())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的入住时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayEndTime())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的离开时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayPrice())) {
                        mToast.showMessage("请输入发票" + (i + 1) + "中的住房单价", 1000);
                        return false;
                    }
                    itemList.setStayBeginTime(submitExpenseInputAdapter.getList().get(i).getStayBeginTime());
                    itemList.setStayEndTime(submitExpenseInputAdapter.getList().get(i).getStayEndTime());
                    itemList.setStayDays(submitExpenseInputAdapter.getList().get(i).getStayDays());
                    itemList.setStayRoom(submitExpenseInputAdapter.getList().get(i).getStayRoom());
                    itemList.setStayPrice(submitExpenseInputAdapter.getList().get(i).getStayPrice());
                    itemList.setStayOtherFee(submitExpenseInputAdapter.getList().get(i).getStayOtherFee());
                    itemList.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }

                // A row that shows both the stay and the fee fields gets its fee set twice, to the
                // same value.
                if (submitExpenseInputAdapter.getList().get(i).isFee()) { // 费用
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                        mToast.showMessage("请填写发票" + (i + 1) + "中的费用金额", 1000);
                        return false;
                    }
                    itemList.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }

                // A meal row needs at least one consumer id and a meal time type; the type name is
                // copied without a check.
                if (submitExpenseInputAdapter.getList().get(i).isSeeMeal()) { // 餐费消费人

                    if (submitExpenseInputAdapter.getList().get(i).getMealUserIdList() != null && submitExpenseInputAdapter.getList().get(i).getMealUserIdList().size() > 0) {
                        itemList.setMealUserIdList(submitExpenseInputAdapter.getList().get(i).getMealUserIdList());

                    } else {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的餐费消费人姓名", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getMealTimeType())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的餐费时间段", 1000);
                        return false;
                    }
                    itemList.setMealTimeType(submitExpenseInputAdapter.getList().get(i).getMealTimeType());
                    itemList.setMealTimeTypeName(submitExpenseInputAdapter.getList().get(i).getMealTimeTypeName());
                }

                // With multiCostCenter 1, each split needs a cost center, a fee and a reason, and
                // the split total, summed by PrecisionUtils.add at two decimals, must not exceed
                // the row fee. Example: fee 100 with splits 60.10 and 39.95 totals 100.05 and is
                // rejected, while splits 60 and 40 total exactly 100 and pass. Other values copy
                // the flag and drop the split list.
                if (submitExpenseInputAdapter.getList().get(i).isMultiCostCenter()) { // 多成本中心分摊
                    if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {

                        double costTotal = 0;

                        if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() != null && submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() > 0) {

                            for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {

                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                    mToast.showMessage("请填写发票" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                    return false;
                                }

                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                    mToast.showMessage("请填写发票" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                    return false;
                                }

                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getReason())) {
                                    mToast.showMessage("请填写发票" + (i + 1) + "中多成本中心分摊中的理由", 1000);
                                    return false;
                                }

                                // The "0" fallback cannot apply here, because empty split fees
                                // were rejected just above.
                                costTotal = PrecisionUtils.add(costTotal, Double.parseDouble(TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()) ? "0" : submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()), 2);
                            }

                            // The test is strictly less-than, so a split total equal to the fee
                            // passes.
                            if (Double.parseDouble(submitExpenseInputAdapter.getList().get(i).getFee()) < costTotal) {
                                mToast.showMessage("发票" + (i + 1) + "中多成本中心分摊总额大于填写的费用金额", 1000);
                                return false;
                            }
                            itemList.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                            itemList.setExpenseItemCostList(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList());

                        } else {
                            mToast.showMessage("请填写发票" + (i + 1) + "中的多成本中心分摊", 1000);
                            return false;
                        }

                    } else {
                        itemList.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                        itemList.setExpenseItemCostList(null);
                    }
                }

                // Danger type and fee type ids and names are copied for each row, shown or not.
                itemList.setDangerType(submitExpenseInputAdapter.getList().get(i).getDangerType());
                itemList.setTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                itemList.setSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                itemList.setTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                itemList.setSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());

                // The tax amount is required when the row shows it.
                if (submitExpenseInputAdapter.getList().get(i).isPersonTax()) { // 个税
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getPersonTax())) {
                        mToast.showMessage("请上传发票" + (i + 1) + "中的个税金额", 1000);
                        return false;
                    }
                    itemList.setPersonTax(submitExpenseInputAdapter.getList().get(i).getPersonTax());
                }

                // A fresh AttachmentParent, so only the groups copied in below reach the output
                // row.
                itemList.setAttachment(new AttachmentParent());

                // A fee certificate passes with at least one image or one other file.
                if (submitExpenseInputAdapter.getList().get(i).isFeeCert()) { // 费用凭证
                    if (submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert() != null) {
                        if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList().size() <= 0)
                                && (submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList().size() <= 0)) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                            return false;
                        }
                        itemList.getAttachment().setFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert());
                    } else {
                        mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    }
                }

                // certType is copied first. The isFCerType branch below sets the tax as well: it
                // requires the tax for type 2 and blanks it for other types.
                itemList.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());

                if (submitExpenseInputAdapter.getList().get(i).isFCerType()) { // 凭证类型，类型2需填写税额
                    if (submitExpenseInputAdapter.getList().get(i).getCertType() == 2) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getCertTax())) {
                            mToast.showMessage("请填写发票" + (i + 1) + "中的税额", 1000);
                            return false;
                        }
                        itemList.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                        itemList.setCertTax(submitExpenseInputAdapter.getList().get(i).getCertTax());
                    } else {
                        itemList.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                        itemList.setCertTax("");
                    }
                }

                // The description is required when shown. With danger type "1" it needs at least
                // 30 characters, so a 29-character text is rejected.
                if (submitExpenseInputAdapter.getList().get(i).isSeeFeeDesc()) { // 费用说明
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeDesc())) {
                        mToast.showMessage("请填写发票" + (i + 1) + "中的费用说明", 1000);
                        return false;
                    }

                    if (submitExpenseInputAdapter.getList().get(i).getDangerType().equals("1")) {
                        if (submitExpenseInputAdapter.getList().get(i).getFeeDesc().length() < 30) {
                            mToast.showMessage("发票" + (i + 1) + "中的费用说明不能低于30字", 1000);
                            return false;
                        }
                    }
                    itemList.setFeeDesc(submitExpenseInputAdapter.getList().get(i).getFeeDesc());
                }

                // Departure and destination are both required when the row shows them.
                if (submitExpenseInputAdapter.getList().get(i).isSeeLocation()) { // 出发地、目的地
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getBeginLocation())) {
                        mToast.showMessage("请输入发票" + (i + 1) + "中的出发地", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getEndLocation())) {
                        mToast.showMessage("请输入发票" + (i + 1) + "中的目的地", 1000);
                        return false;
                    }
                    itemList.setBeginLocation(submitExpenseInputAdapter.getList().get(i).getBeginLocation());
                    itemList.setEndLocation(submitExpenseInputAdapter.getList().get(i).getEndLocation());
                }

                // A contract is copied only when it has images; a row without one is not rejected.
                if (submitExpenseInputAdapter.getList().get(i).isContract() &&
                        submitExpenseInputAdapter.getList().get(i).getAttachment() != null
                        && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract() != null
                        && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList() != null
                        && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList().size() > 0) { // 合同
                    itemList.getAttachment().setContract(submitExpenseInputAdapter.getList().get(i).getAttachment().getContract());
                }

                // With tp "1" the row needs a description of at least 30 characters and a tp fee
                // certificate with an image or other file, and the tp fee type fields are copied.
                // Other tp values blank those fields.
                if (submitExpenseInputAdapter.getList().get(i).isSeeTp()) {  // 无发票类
                    itemList.setTp(submitExpenseInputAdapter.getList().get(i).getTp());
                    if (submitExpenseInputAdapter.getList().get(i).getTp().equals("1")) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTpDesc())) {
                            mToast.showMessage("请填写发票" + (i + 1) + "中无发票类的费用说明", 1000);
                            return false;
                        } else {
                            if (submitExpenseInputAdapter.getList().get(i).getTpDesc().length() < 30) {
                                mToast.showMessage("发票" + (i + 1) + "中无发票类的费用说明不低于30字", 1000);
                                return false;
                            }
                            itemList.setTpDangerType(submitExpenseInputAdapter.getList().get(i).getTpDangerType());
                            itemList.setTpTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeId());
                            itemList.setTpSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeId());
                            itemList.setTpTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeName());
                            itemList.setTpSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeName());
                            itemList.setTpDesc(submitExpenseInputAdapter.getList().get(i).getTpDesc());

                            if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert() == null) {
                                mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                                return false;
                            } else {
                                if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList().size() <= 0)
                                        && (submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList().size() <= 0)) {
                                    mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                                    return false;
                                }
                                itemList.getAttachment().setTpFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert());
                            }

                        }
                    } else {
                        itemList.setTpDangerType("");
                        itemList.setTpTopFeeTypeId("");
                        itemList.setTpSecFeeTypeId("");
                        itemList.setTpTopFeeTypeName("");
                        itemList.setTpSecFeeTypeName("");
                        itemList.setTpDesc("");
                    }
                }

                // Meeting type 1 needs notice, poster and schedule images plus at least three
                // venue photos. Here other files do not count, unlike getMeetData's checks for the
                // first three groups. The sign-in export is optional. Other meeting types set all
                // five groups to null on the copy.
                if (submitExpenseInputAdapter.getList().get(i).isSeeMeet()) {  // 会议费类
                    itemList.setMeetingType(submitExpenseInputAdapter.getList().get(i).getMeetingType());
                    if (submitExpenseInputAdapter.getList().get(i).getMeetingType() == 1) {
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会议通知", 1000);
                            return false;
                        }
                        itemList.getAttachment().setMeetingNotice(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会议海报", 1000);
                            return false;
                        }
                        itemList.getAttachment().setMeetingPoster(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会议日程", 1000);
                            return false;
                        }
                        itemList.getAttachment().setMeetingSchedule(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会场照片", 1000);
                            return false;
                        } else {
                            // Two venue photos, for example, get the at-least-three message.
                            if (submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() < 3) {
                                mToast.showMessage("请至少上传3张发票" + (i + 1) + "中的会场照片", 1000);
                                return false;
                            }
                        }

                        itemList.getAttachment().setMeetingPic(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList().size() > 0) {
                            itemList.getAttachment().setMeetingExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign());
                        }

                    } else {
                        itemList.getAttachment().setMeetingNotice(null);
                        itemList.getAttachment().setMeetingPoster(null);
                        itemList.getAttachment().setMeetingSchedule(null);
                        itemList.getAttachment().setMeetingPic(null);
                        itemList.getAttachment().setMeetingExportSign(null);
                    }
                }

                // The finance payment signature is copied when it has an image or another file;
                // its absence is not an error.
                if (submitExpenseInputAdapter.getList().get(i).isSeeSinge() && submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign() != null && ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList().size() > 0) || (submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList().size() > 0))) { // 财务付款签字附件
                    itemList.getAttachment().setFinancePaymentExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign());
                }

                // The row is added only after its checks have passed.
                expenseItemLists.add(itemList);
            }
        } else {
            mToast.showMessage("请填写发票内容", 1000);
            return false;
        }
        return true;
    }



    /**
     * Results with RESULT_OK refresh lists and forward data; other result codes restore the
     * placeholder tiles. Request codes 41, 43, 45 to 51 and 60 match the constants above, and 1239
     * and 1244 are forwarded on EventBus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//回调接收
            switch (requestCode) {
                // The picked paths are rebuilt into imageListOne and posted on EventBus with an
                // image type instead of being kept here: 41 gives 1, 43 gives 3, 50 gives 10 and
                // 51 gives 11.
                case 41:
                case 43:
                case 50:
                case 51:
                    if (data != null) {
                        List<String> selectItems = data.getStringArrayListExtra("selectItems");
                        imageListOne.clear();
                        if (selectItems != null && selectItems.size() > 0) {
                            for (int i = 0; i < selectItems.size(); i++) {
                                // Strips the "drawable" placeholder from the returned paths before
                                // they are copied.
                                if (selectItems.get(i).equals("drawable")) {
                                    selectItems.remove(selectItems.get(i));
                                }
                            }
                            imageListOne.addAll(selectItems);
                        }
                        // Nine picked images get no placeholder; four picked images become five
                        // entries, with the placeholder last.
                        if (imageListOne.size() < 9) {
                            imageListOne.add("drawable");
                        }
                        ExpenseEventBusModule module = new ExpenseEventBusModule();
                        module.setImageListOne(imageListOne);
                        switch (requestCode) {
                            case 41:
                                module.setImageType(1);
                                break;
                            case 43:
                                module.setImageType(3);
                                break;
                            case 50:
                                module.setImageType(10);
                                break;
                            case 51:
                                module.setImageType(11);
                                break;
                        }
                        // This event and the cancel branch's event both carry imageListOne; this
                        // one uses code 1245 and the cancel branch uses 1247.
                        EventBus.getDefault().post(new EventCenter<>(1245, module));
                    }
                    break;
                // Group one result: imgUrlMeetOne is reset from its mirror, the display list is
                // rebuilt from the returned paths, the delete-icon state is set and uploadImages
                // starts with type 5. A null data returns from onActivityResult at once.
                case 45:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems = data.getStringArrayListExtra("selectItems");
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    // Resets the uploaded list to the mirror, which holds the uploads that
                    // survived earlier deletions.
                    imgUrlMeetOne.addAll(imgUrlMeetOne2);
                    if (selectItems != null && selectItems.size() > 0) {
                        for (int i = 0; i < selectItems.size(); i++) {
                            if (selectItems.get(i).equals("drawable")) {
                                selectItems.remove(selectItems.get(i));
                            }
                        }
                        meetingImageStrOne.addAll(selectItems);
                    }
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    // Delete icons are on when the count of entries containing "http" is one less
                    // than the list size. Three remote images plus the placeholder give 3 against
                    // 4, so true; nine remote images with no placeholder give 9 against 8, so
                    // false.
                    if (meetingOne != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrOne.size(); i++) {
                            if (meetingImageStrOne.get(i).contains("http")) shiCount++;
                        }
                        if (shiCount == meetingImageStrOne.size() - 1) {
                            meetingOne.setShowDeleteIcon(true, meetingImageStrOne);
                        } else {
                            meetingOne.setShowDeleteIcon(false, meetingImageStrOne);
                        }
                    }
                    // Type 5 makes actionSubmit route the uploads into group one.
                    uploadImages(meetingImageStrOne, 5);
                    break;
                // Group two: the same steps as request code 45, uploading with type 6.
                case 46:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems2 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    imgUrlMeetTwo.addAll(imgUrlMeetTwo2);
                    if (selectItems2 != null && selectItems2.size() > 0) {
                        for (int i = 0; i < selectItems2.size(); i++) {
                            if (selectItems2.get(i).equals("drawable")) {
                                selectItems2.remove(selectItems2.get(i));
                            }
                        }
                        meetingImageStrTwo.addAll(selectItems2);
                    }
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    if (meetingTwo != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                            if (meetingImageStrTwo.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrTwo.size());
                        if (shiCount == meetingImageStrTwo.size() - 1) {
                            meetingTwo.setShowDeleteIcon(true, meetingImageStrTwo);
                        } else {
                            meetingTwo.setShowDeleteIcon(false, meetingImageStrTwo);
                        }
                    }
                    uploadImages(meetingImageStrTwo, 6);
                    break;
                // Group three: the same steps, uploading with type 7.
                case 47:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems3 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    imgUrlMeetThree.addAll(imgUrlMeetThree2);
                    if (selectItems3 != null && selectItems3.size() > 0) {
                        for (int i = 0; i < selectItems3.size(); i++) {
                            if (selectItems3.get(i).equals("drawable")) {
                                selectItems3.remove(selectItems3.get(i));
                            }
                        }
                        meetingImageStrThree.addAll(selectItems3);
                    }
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    if (meetingThree != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrThree.size(); i++) {
                            if (meetingImageStrThree.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrThree.size());
                        if (shiCount == meetingImageStrThree.size() - 1) {
                            meetingThree.setShowDeleteIcon(true, meetingImageStrThree);
                        } else {
                            meetingThree.setShowDeleteIcon(false, meetingImageStrThree);
                        }
                    }
                    uploadImages(meetingImageStrThree, 7);
                    break;
                // Group four: the same steps, uploading with type 8.
                case 48:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems4 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    imgUrlMeetFour.addAll(imgUrlMeetFour2);
                    if (selectItems4 != null && selectItems4.size() > 0) {
                        for (int i = 0; i < selectItems4.size(); i++) {
                            if (selectItems4.get(i).equals("drawable")) {
                                selectItems4.remove(selectItems4.get(i));
                            }
                        }
                        meetingImageStrFour.addAll(selectItems4);
                    }
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    if (meetingFour != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrFour.size(); i++) {
                            if (meetingImageStrFour.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrFour.size());
                        if (shiCount == meetingImageStrFour.size() - 1) {
                            meetingFour.setShowDeleteIcon(true, meetingImageStrFour);
                        } else {
                            meetingFour.setShowDeleteIcon(false, meetingImageStrFour);
                        }
                    }
                    uploadImages(meetingImageStrFour, 8);
                    break;
                // Group five: the same steps, uploading with type 9.
                case 49:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems5 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    imgUrlMeetFive.addAll(imgUrlMeetFive2);
                    if (selectItems5 != null && selectItems5.size() > 0) {
                        for (int i = 0; i < selectItems5.size(); i++) {
                            if (selectItems5.get(i).equals("drawable")) {
                                selectItems5.remove(selectItems5.get(i));
                            }
                        }
                        meetingImageStrFive.addAll(selectItems5);
                    }
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    if (meetingFive != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrFive.size(); i++) {
                            if (meetingImageStrFive.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrFive.size());
                        if (shiCount == meetingImageStrFive.size() - 1) {
                            meetingFive.setShowDeleteIcon(true, meetingImageStrFive);
                        } else {
                            meetingFive.setShowDeleteIcon(false, meetingImageStrFive);
                        }
                    }
                    uploadImages(meetingImageStrFive, 9);
                    break;
                // Replaces the linked loans with the returned selection. A result without
                // "selList" passes null to the adapter.
                case 60:
                    if (data != null) {
                        List selList = (List) data.getSerializableExtra("selList");
                        approvedLoansListAdapter.setList(selList);
                    }
                    break;
                // Forwards the returned "typeList5" under event code 1272 when it is present.
                case 1239:
                    if (data != null) {
                        List typeList5 = (List) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                        if (typeList5 != null) {
                            ExpenseEventBusModule module = new ExpenseEventBusModule();
                            module.setTypeList(typeList5);
                            EventBus.getDefault().post(new EventCenter<ExpenseEventBusModule>(1272, module));
                        }
                    }
                    break;
                // Forwards the returned cost center id and name under event code 1243.
                case 1244:
                    if (data != null) {
                        ExpenseEventBusModule module = new ExpenseEventBusModule();
                        module.setCostCenterId(data.getStringExtra("costCenterId"));
                        module.setCostCenterName(data.getStringExtra("costCenterName"));
                        EventBus.getDefault().post(new EventCenter<ExpenseEventBusModule>(1243, module));
                    }
                    break;
            }
        } else {
            // Results other than RESULT_OK.
            switch (requestCode) {
                case 41:
                case 43:
                case 50:
                case 51:
                    // Reposts the unchanged imageListOne under code 1247, with the same image-type
                    // mapping as the OK branch.
                    ExpenseEventBusModule module = new ExpenseEventBusModule();
                    module.setImageListOne(imageListOne);
                    switch (requestCode) {
                        case 41:
                            module.setImageType(1);
                            break;
                        case 43:
                            module.setImageType(3);
                            break;
                        case 50:
                            module.setImageType(10);
                            break;
                        case 51:
                            module.setImageType(11);
                            break;
                    }
                    EventBus.getDefault().post(new EventCenter<ExpenseEventBusModule>(1247, module));
                    break;
                // upLoadImage removed the placeholder before it opened the picker. A cancelled
                // pick puts it back when fewer than nine entries remain and redraws the grid.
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
     * Clears focus from the inherited input fields and the invoice list, then hides the keyboard
     * if it is showing. Exceptions are caught and ignored, so a throw stops the remaining steps
     * without notice.
     */
    @Override
    protected void clearFocusView() {
        try {
            et_loans_money.clearFocus();

            et_loans_user.clearFocus();
            et_loans_user_bank.clearFocus();
            et_loans_bank_card.clearFocus();
            et_loans_bank_card_code.clearFocus();

            et_tv_desc_use.clearFocus();
            et_tv_remark.clearFocus();

            list_new_expense.clearFocus();
            if (SoftKeyboardUtil.isSoftShowing(this)) {
                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        } catch (Exception el) {
        }
    }


    /**
     * Resets the static SubmitExpenseAccount2Activity.type when this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubmitExpenseAccount2Activity.type = "";
    }


	/**
	 * Binds the meeting views and builds five photo groups and five file groups of the same shape.
	 * Each photo group is a three-column grid that starts with the placeholder tile, opens a
	 * picker from the tile and has a paired delete. Each file list deletes by id. setMeetData
	 * calls setList on these adapters without null checks, so this must run first.
	 */
	private void meeting() {

		list_meeting_files_one = (RecyclerView) findViewById(R.id.list_meeting_files_one);
		list_meeting_files_two = (RecyclerView) findViewById(R.id.list_meeting_files_two);
		list_meeting_files_three = (RecyclerView) findViewById(R.id.list_meeting_files_three);
		list_meeting_files_four = (RecyclerView) findViewById(R.id.list_meeting_files_four);
		list_meeting_files_five = (RecyclerView) findViewById(R.id.list_meeting_files_five);

		view_filling_reimbursement_items_one = (LinearLayout) findViewById(R.id.view_filling_reimbursement_items_one);
		view_filling_reimbursement_items_two = (LinearLayout) findViewById(R.id.view_filling_reimbursement_items_two);

		ll_meeting_yes = (LinearLayout) findViewById(R.id.ll_meeting_yes);
		ll_meeting_no = (LinearLayout) findViewById(R.id.ll_meeting_no);
		tv_meeting_yes = (TextView) findViewById(R.id.tv_meeting_yes);
		tv_meeting_no = (TextView) findViewById(R.id.tv_meeting_no);
		list_meeting_ima_one = (RecyclerView) findViewById(R.id.list_meeting_ima_one);
		list_meeting_ima_two = (RecyclerView) findViewById(R.id.list_meeting_ima_two);
		list_meeting_ima_three = (RecyclerView) findViewById(R.id.list_meeting_ima_three);
		list_meeting_ima_four = (RecyclerView) findViewById(R.id.list_meeting_ima_four);
		list_meeting_ima_five = (RecyclerView) findViewById(R.id.list_meeting_ima_five);

		lv_upload_jilu = (ListViewForScrollView) findViewById(R.id.lv_upload_jilu);
		// Backed by jiliList, which getLastMeetingAttachment refills in place.
		jiluAdapter = new MeetingJiluAdapter(this,jiliList);
		lv_upload_jilu.setAdapter(jiluAdapter);

		ll_meeting_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows both meeting sections and sets meetingType to 1.
				setMeetingView(1);
			}
		});

		ll_meeting_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides both meeting sections and sets meetingType to 2. Uploaded groups stay in
				// attachment.
				setMeetingView(2);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerOne = new GridLayoutManager(mContext, 3);
		// Three columns, so nine images fill three rows.
		list_meeting_ima_one.setLayoutManager(imageManagerOne);
		list_meeting_ima_one.setNestedScrollingEnabled(false);
		meetingOne = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_one.setAdapter(meetingOne);
		// The grid starts with the placeholder tile.
		if (meetingImageStrOne.size() < 9) {
			meetingImageStrOne.add("drawable");
		}
		meetingOne.setList(meetingImageStrOne);
		// Tapping the tile strips the placeholder and stops if nine images remain. Otherwise a
		// non-empty list is rebuilt from imgUrlMeetOne's URLs, which drops paths not yet uploaded.
		// After the storage permission check, the picker opens with those paths preselected.
		meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {

			@Override
			public void upLoadImage(int index) {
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
				// Counter for the while loop below.
				int i2 = 0;
				if (meetingImageStrOne != null && !meetingImageStrOne.isEmpty()) {
					meetingImageStrOne.clear();
					if (imgUrlMeetOne != null && imgUrlMeetOne.size() > 0) {
						while (i2 < imgUrlMeetOne.size()) {
							meetingImageStrOne.add(imgUrlMeetOne.get(i2).getUrl());
							i2++;
						}
						if (meetingOne != null) {
							meetingOne.setList(meetingImageStrOne);
						}
					}
				}
				TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
				// The picker takes camera or gallery images, no video, filters GIFs, caps the
				// selection at nine and returns it to onActivityResult under code 45.
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,
						() -> VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true)
								.setImagePaths((ArrayList) meetingImageStrOne)
								.setImageLoader(new ImageLoader() {

							@Override
							public void loadImage(ImageView imageView, String imgUrl) {
								Glide.with(imageView.getContext())
										.load(imgUrl)
										.into(imageView);
							}

							@Override
							public void loadPreImage(ImageView imageView, String imgUrl) {
								Glide.with(imageView.getContext())
										.load(imgUrl)
										.into(imageView);
							}

							@Override
							public void clearMemoryCache() {
								Glide.get(mContext).clearMemory();
							}
						})
								.start((AppCompatActivity) mContext, 45),
						"android.permission.WRITE_EXTERNAL_STORAGE");
			}

			// Removes the same index from the display list and from imgUrlMeetOne, copies the
			// result into the mirror and re-appends the placeholder. The two lists must stay
			// index-aligned. Deleting one of nine images leaves eight plus the placeholder.
			@Override
			public void onDelete(int index, int childIndex) {
				meetingImageStrOne.remove(childIndex);
				imgUrlMeetOne.remove(childIndex);
				imgUrlMeetOne2.clear();
				imgUrlMeetOne2.addAll(imgUrlMeetOne);
				if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
					for (int i = 0; i < meetingImageStrOne.size(); i++) {
						if (meetingImageStrOne.get(i).equals("drawable")) {
							meetingImageStrOne.remove(meetingImageStrOne.get(i));
						}
					}
					meetingImageStrOne.add("drawable");
				}
				meetingOne.setList(meetingImageStrOne);
			}
		});

			// File list of group one; a delete removes the item whose id matches.
			LinearLayoutManager filesManagerOne = new LinearLayoutManager(mContext);
			list_meeting_files_one.setLayoutManager(filesManagerOne);
			list_meeting_files_one.setNestedScrollingEnabled(false);
			meetingFilesOneAdapter = new FilingFileAdapter(mContext);
			list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
			meetingFilesOneAdapter.setList(meetingFilesListOne);
			meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
				@Override
				public void onDelete(int position, String id, int isTrue) {
					// Indexes from the adapter's list are used to remove from meetingFilesListOne,
					// so both must hold the same items in the same order.
					for (int i = 0; i < meetingFilesOneAdapter.getList().size(); i++) {
						if (meetingFilesOneAdapter.getList().get(i).getId().equals(id)) {
							meetingFilesListOne.remove(i);
						}
					}
					meetingFilesOneAdapter.setList(meetingFilesListOne);
				}
			});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerTwo = new GridLayoutManager(mContext, 3);
		// Group two grid, shaped like group one; its picker returns under code 46.
		list_meeting_ima_two.setLayoutManager(imageManagerTwo);
		list_meeting_ima_two.setNestedScrollingEnabled(false);
		meetingTwo = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_two.setAdapter(meetingTwo);
		if (meetingImageStrTwo.size() < 9) {
			meetingImageStrTwo.add("drawable");
		}
		meetingTwo.setList(meetingImageStrTwo);
		// Same tile handling as group one, using imgUrlMeetTwo.
		meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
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
				// The picker setup runs in the PermissionBackListener success callback.
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrTwo)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 46);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			// Same paired delete as group one, on imgUrlMeetTwo and its mirror.
			@Override
			public void onDelete(int position, int index) {
				meetingImageStrTwo.remove(index);
				imgUrlMeetTwo.remove(index);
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

		// File list of group two, with the same id-based delete as group one.
		LinearLayoutManager filesManagerTwo = new LinearLayoutManager(mContext);
		list_meeting_files_two.setLayoutManager(filesManagerTwo);
		list_meeting_files_two.setNestedScrollingEnabled(false);
		meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
		meetingFilesTwoAdapter.setList(meetingFilesListTwo);
		meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				for (int i = 0; i < meetingFilesTwoAdapter.getList().size(); i++) {
					if (meetingFilesTwoAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListTwo.remove(i);
					}
				}
				meetingFilesTwoAdapter.setList(meetingFilesListTwo);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerThree = new GridLayoutManager(mContext, 3);
		// Group three grid; its picker returns under code 47.
		list_meeting_ima_three.setLayoutManager(imageManagerThree);
		list_meeting_ima_three.setNestedScrollingEnabled(false);
		meetingThree = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_three.setAdapter(meetingThree);
		if (meetingImageStrThree.size() < 9) {
			meetingImageStrThree.add("drawable");
		}
		meetingThree.setList(meetingImageStrThree);
		// Same tile handling as group one, using imgUrlMeetThree.
		meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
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
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrThree)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 47);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			// Paired delete on imgUrlMeetThree and its mirror.
			@Override
			public void onDelete(int position, int index) {
				meetingImageStrThree.remove(index);
				imgUrlMeetThree.remove(index);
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

		// File list of group three.
		LinearLayoutManager filesManagerThree = new LinearLayoutManager(mContext);
		list_meeting_files_three.setLayoutManager(filesManagerThree);
		list_meeting_files_three.setNestedScrollingEnabled(false);
		meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
		meetingFilesThreeAdapter.setList(meetingFilesListThree);
		meetingFilesThreeAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				for (int i = 0; i < meetingFilesThreeAdapter.getList().size(); i++) {
					if (meetingFilesThreeAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListThree.remove(i);
					}
				}
				meetingFilesThreeAdapter.setList(meetingFilesListThree);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerFour = new GridLayoutManager(mContext, 3);
		// Group four grid, the venue photos; its picker returns under code 48.
		list_meeting_ima_four.setLayoutManager(imageManagerFour);
		list_meeting_ima_four.setNestedScrollingEnabled(false);
		meetingFour = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_four.setAdapter(meetingFour);
		if (meetingImageStrFour.size() < 9) {
			meetingImageStrFour.add("drawable");
		}
		meetingFour.setList(meetingImageStrFour);
		// Same tile handling as group one, using imgUrlMeetFour.
		meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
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
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrFour)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 48);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			// Paired delete on imgUrlMeetFour and its mirror.
			@Override
			public void onDelete(int position, int index) {
				meetingImageStrFour.remove(index);
				imgUrlMeetFour.remove(index);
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

		// File list of group four.
		LinearLayoutManager filesManagerFour = new LinearLayoutManager(mContext);
		list_meeting_files_four.setLayoutManager(filesManagerFour);
		list_meeting_files_four.setNestedScrollingEnabled(false);
		meetingFilesFourAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
		meetingFilesFourAdapter.setList(meetingFilesListFour);
		meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				for (int i = 0; i < meetingFilesFourAdapter.getList().size(); i++) {
					if (meetingFilesFourAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListFour.remove(i);
					}
				}
				meetingFilesFourAdapter.setList(meetingFilesListFour);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerFive = new GridLayoutManager(mContext, 3);
		// Group five grid, the sign-in export; its picker returns under code 49.
		list_meeting_ima_five.setLayoutManager(imageManagerFive);
		list_meeting_ima_five.setNestedScrollingEnabled(false);
		meetingFive = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_five.setAdapter(meetingFive);
		if (meetingImageStrFive.size() < 9) {
			meetingImageStrFive.add("drawable");
		}
		meetingFive.setList(meetingImageStrFive);
		// Same tile handling as group one, using imgUrlMeetFive.
		meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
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
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrFive)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 49);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			// Paired delete on imgUrlMeetFive and its mirror.
			@Override
			public void onDelete(int position, int index) {
				meetingImageStrFive.remove(index);
				imgUrlMeetFive.remove(index);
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

		// File list of group five.
		LinearLayoutManager filesManagerFive = new LinearLayoutManager(mContext);
		list_meeting_files_five.setLayoutManager(filesManagerFive);
		list_meeting_files_five.setNestedScrollingEnabled(false);
		meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
		meetingFilesFiveAdapter.setList(meetingFilesListFive);
		meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				for (int i = 0; i < meetingFilesFiveAdapter.getList().size(); i++) {
					if (meetingFilesFiveAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListFive.remove(i);
					}
				}
				meetingFilesFiveAdapter.setList(meetingFilesListFive);
			}
		});

	}


    /**
     * Stores the type and toggles the two meeting sections: 1 shows them and 2 hides them. Other
     * values change only the field.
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


    /**
     * Example: with a remote URL, a local path and the placeholder, the local path is the last
     * entry other than the placeholder, so it decides. The list without the placeholder then goes
     * to actionSubmit, which skips the remote entry itself.
     */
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

        // Nothing is uploaded when the deciding entry is remote.
        if (!isHasImg) {
            final List<String> imgs = new ArrayList<>();
            imgs.addAll(imageList);
            if (imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    if (imgs.get(i).equals("drawable")) {
                        imgs.remove(imgs.get(i));
                    }
                }
            }
            TLog.e("imageList:","imageList:"+imgs.toString());
            // type, 5 to 9, selects the meeting group that actionSubmit fills.
            actionSubmit(imgs,type);
        }
    }


    /**
     * 修改会议资料
     */
    protected void updataProjectMeetingAttachment() {
        // Sends the five meeting groups from attachment, together with jiliList, for the project.
        // projectId must be numeric for Integer.parseInt, and meetingAttachmentInit must already
        // be loaded. When equals reports the new set equal to the loaded copy, success is shown
        // and the activity finishes without a request.
        MeetingAttachment meetingAttachment = new MeetingAttachment();

        meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());
        meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());
        meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
        meetingAttachment.setMeetingPic(attachment.getMeetingPic());
        meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());

        final SaveMeetingAttachment saveMeetingAttachment = new SaveMeetingAttachment();
        saveMeetingAttachment.setProjectId(Integer.parseInt(projectId));
        saveMeetingAttachment.setMeetingAttachmentRecords(jiliList);
        saveMeetingAttachment.setMeetingAttachment(meetingAttachment);

        if (meetingAttachmentInit.equals(meetingAttachment)){
            mToast.showMessage("提交成功", 1000);
            // Same event as the request's success path, so listeners see one outcome either way.
            EventBus.getDefault().post(new EventCenter<>(2863 - 1608));
            finish();
            return;
        }

        // Failure shows a toast and the activity stays open. A true response shows success, posts
        // the event and finishes; false shows a failure toast. A token failure does nothing.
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


    /**
     * Uploads the local images of one meeting photo group in the background,
     * showing progress, and refreshes that group's picture list afterwards.
     */
    public void actionSubmit(final List<String> list, final int pos) {
        // A null or empty list returns before the progress dialog appears.
        if (list == null || list.size() < 1) return;

        // Reset here. It is set again when an upload callback reports success or failure, and the
        // refresh posted after the loop checks it.
        isImageLoadSuccess = false;
        if (uploadDialog != null) uploadDialog.dismiss();
        // Replaces any earlier dialog; its counter starts at 0 of the list size.
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + list.size()));

        uploadDialog.show();

        // The loop runs off the main thread; dialog and adapter updates from the callbacks go
        // through mHandler.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    String url = list.get(i);
                    // only local files are uploaded
                    if (!url.contains("http://") && !url.contains("https://")) {
                        // Keeps the text from the last slash on, slash included: a path ending in
                        // /DCIM/a.jpg gives "/a.jpg". The full path goes in as the next argument.
                        url = url.substring(url.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + url);
                        // finalI is the index in the whole list, remote entries included, and it
                        // drives the progress text.
                        final int finalI = i;

                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos,
                                url, list.get(finalI), new OnImageCallBackListener() {

                                    @Override
                                    public void OnClickButton(int came, int result,
                                                              AttachmentChild attachment) {

                                        TLog.e("listModule", "listModule" + "====12:"
                                                + result);
                                        TLog.e("listModule", "listModule" + "====12:"
                                                + new Gson().toJson(attachment));
                                        // result 1 is success. came selects the group, with 5 to 9
                                        // matching the pos values passed in.
                                        if (result == 1) {
                                            final int index = finalI;
                                            switch (came) {

                                                case 5:
                                                    // The attachment goes into the group list and its
                                                    // mirror, then setSubmitData(24) rebuilds the notice
                                                    // group inside attachment.
                                                    imgUrlMeetOne.add(attachment);
                                                    imgUrlMeetOne2.add(attachment);
                                                    setSubmitData(24);
                                                    isImageLoadSuccess = true;

                                                    // The progress text, and on the last index the
                                                    // delete icons and the dialog dismissal, run on the
                                                    // main thread.
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            // Dismisses once the entry at the last index reports
                                                            // back.
                                                            if (index + 1 == list.size()) {
                                                                if (meetingOne != null)
                                                                    meetingOne.setShowDeleteIcon(
                                                                            true, meetingImageStrOne);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;

                                                // Group two: imgUrlMeetTwo and its mirror, submit
                                                // code 25.
                                                case 6:
                                                    imgUrlMeetTwo.add(attachment);
                                                    imgUrlMeetTwo2.add(attachment);
                                                    setSubmitData(25);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingTwo != null)
                                                                    meetingTwo.setShowDeleteIcon(
                                                                            true, meetingImageStrTwo);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;

                                                // Group three: imgUrlMeetThree and its mirror,
                                                // submit code 26.
                                                case 7:
                                                    imgUrlMeetThree.add(attachment);
                                                    imgUrlMeetThree2.add(attachment);
                                                    setSubmitData(26);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingThree != null)
                                                                    meetingThree.setShowDeleteIcon(
                                                                            true,
                                                                            meetingImageStrThree);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                    break;
                                                // Group four: imgUrlMeetFour and its mirror, submit
                                                // code 27.
                                                case 8:
                                                    imgUrlMeetFour.add(attachment);
                                                    imgUrlMeetFour2.add(attachment);
                                                    setSubmitData(27);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingFour != null)
                                                                    meetingFour.setShowDeleteIcon(
                                                                            true, meetingImageStrFour);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;
                                                // Group five: imgUrlMeetFive and its mirror, submit
                                                // code 28.
                                                case 9:
                                                    imgUrlMeetFive.add(attachment);
                                                    imgUrlMeetFive2.add(attachment);
                                                    setSubmitData(28);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingFive != null)
                                                                    meetingFive.setShowDeleteIcon(
                                                                            true, meetingImageStrFive);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            // A failed upload also sets the flag, so the refresh
                                            // after the loop still rebuilds the grid from the
                                            // uploaded URLs.
                                            isImageLoadSuccess = true;
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Dismisses, reports the failure and rebuilds the
                                                    // group's display list from the URLs uploaded so
                                                    // far. Paths not yet uploaded drop out of the grid.
                                                    uploadDialog.dismiss();
                                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                                    switch (came) {
                                                        case 5:
                                                            if (meetingImageStrOne != null) {
                                                                meetingImageStrOne.clear();
                                                                if (imgUrlMeetOne != null
                                                                        && imgUrlMeetOne.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetOne
                                                                            .size(); i++) {
                                                                        meetingImageStrOne.add(imgUrlMeetOne
                                                                                .get(i).getUrl
                                                                                        ());
                                                                    }
                                                                    // The placeholder is re-added while fewer than nine
                                                                    // entries remain.
                                                                    if (meetingImageStrOne
                                                                            .size() < 9) {
                                                                        meetingImageStrOne.add("drawable");
                                                                    }
                                                                    if (meetingOne != null)
                                                                        meetingOne.setShowDeleteIcon(
                                                                                true, meetingImageStrOne);
                                                                }
                                                            }
                                                            break;

                                                        case 6:
                                                            if (meetingImageStrTwo != null) {
                                                                meetingImageStrTwo.clear();
                                                                if (imgUrlMeetTwo != null
                                                                        && imgUrlMeetTwo.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetTwo
                                                                            .size(); i++) {
                                                                        meetingImageStrTwo.add(imgUrlMeetTwo
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrTwo
                                                                            .size() < 9) {
                                                                        meetingImageStrTwo.add("drawable");
                                                                    }
                                                                    if (meetingTwo != null)
                                                                        meetingTwo.setShowDeleteIcon(
                                                                                true, meetingImageStrTwo);
                                                                }
                                                            }
                                                            break;

                                                        case 7:
                                                            if (meetingImageStrThree != null) {
                                                                meetingImageStrThree.clear();
                                                                if (imgUrlMeetThree != null
                                                                        && imgUrlMeetThree.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetThree
                                                                            .size(); i++) {
                                                                        meetingImageStrThree.add(imgUrlMeetThree
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrThree.size() < 9) {
                                                                        meetingImageStrThree
                                                                                .add("drawable");
                                                                    }
                                                                    if (meetingThree != null)
                                                                        meetingThree.setShowDeleteIcon(
                                                                                true, meetingImageStrThree);
                                                                }
                                                            }
                                                            break;
                                                        case 8:
                                                            if (meetingImageStrFour != null) {
                                                                meetingImageStrFour.clear();
                                                                if (imgUrlMeetFour != null
                                                                        && imgUrlMeetFour.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetFour
                                                                            .size(); i++) {
                                                                        meetingImageStrFour.add(imgUrlMeetFour
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrFour.size() < 9) {
                                                                        meetingImageStrFour.add("drawable");
                                                                    }
                                                                    if (meetingFour != null)
                                                                        meetingFour.setShowDeleteIcon(
                                                                                true, meetingImageStrFour);
                                                                }
                                                            }
                                                            break;
                                                        case 9:
                                                            if (meetingImageStrFive != null) {
                                                                meetingImageStrFive.clear();
                                                                if (imgUrlMeetFive != null
                                                                        && imgUrlMeetFive.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetFive
                                                                            .size(); i++) {
                                                                        meetingImageStrFive.add(imgUrlMeetFive
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrFive.size() < 9) {
                                                                        meetingImageStrFive.add("drawable");
                                                                    }
                                                                    if (meetingFive != null)
                                                                        meetingFive.setShowDeleteIcon(
                                                                                true, meetingImageStrFive);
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

                // Posted after the loop has issued its upload calls; whether the callbacks have
                // run by then depends on ImageUpLoadUtils. When the flag is set, the group named
                // by pos is redrawn from its uploaded URLs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // With the flag still false, the grid is left as onActivityResult drew it.
                        if (isImageLoadSuccess) {
                            switch (pos) {
                                case 5:
                                    if (meetingImageStrOne != null) {
                                        meetingImageStrOne.clear();
                                        if (imgUrlMeetOne != null && imgUrlMeetOne.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetOne.size(); i++) {
                                                meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl
                                                        ());
                                            }
                                            if (meetingImageStrOne.size() < 9) {
                                                meetingImageStrOne.add("drawable");
                                            }
                                            if (meetingOne != null)
                                                meetingOne.setList(meetingImageStrOne);
                                        }
                                    }

                                    break;

                                case 6:
                                    if (meetingImageStrTwo != null) {
                                        meetingImageStrTwo.clear();
                                        if (imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
                                                meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
                                            }
                                            if (meetingImageStrTwo.size() < 9) {
                                                meetingImageStrTwo.add("drawable");
                                            }
                                            if (meetingTwo != null)
                                                meetingTwo.setList(meetingImageStrTwo);
                                        }
                                    }
                                    break;

                                case 7:
                                    if (meetingImageStrThree != null) {
                                        meetingImageStrThree.clear();
                                        if (imgUrlMeetThree != null && imgUrlMeetThree.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetThree.size(); i++) {
                                                meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
                                            }
                                            if (meetingImageStrThree.size() < 9) {
                                                meetingImageStrThree.add("drawable");
                                            }
                                            if (meetingThree != null)
                                                meetingThree.setList(meetingImageStrThree);
                                        }
                                    }
                                    break;
                                case 8:
                                    if (meetingImageStrFour != null) {
                                        meetingImageStrFour.clear();
                                        if (imgUrlMeetFour != null && imgUrlMeetFour.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetFour.size(); i++) {
                                                meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
                                            }
                                            if (meetingImageStrFour.size() < 9) {
                                                meetingImageStrFour.add("drawable");
                                            }
                                            if (meetingFour != null)
                                                meetingFour.setList(meetingImageStrFour);
                                        }
                                    }
                                    break;
                                case 9:
                                    if (meetingImageStrFive != null) {
                                        meetingImageStrFive.clear();
                                        if (imgUrlMeetFive != null && imgUrlMeetFive.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetFive.size(); i++) {
                                                meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
                                            }
                                            if (meetingImageStrFive.size() < 9) {
                                                meetingImageStrFive.add("drawable");
                                            }
                                            if (meetingFive != null)
                                                meetingFive.setList(meetingImageStrFive);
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

    /**
     * @Description 审批借款申请（送审）
     */


    private void setSubmitData(int requestCode) { //现场附件组装
        // Codes 24 to 28 map to notice, poster, schedule, venue photos and sign-in export. The
        // group's uploaded images and files are set on its Attachment, which is then stored in
        // attachment. Other codes change nothing.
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
     * Checks the shared attachment only when cateType is "1" and meetingType is 1. Notice, poster
     * and schedule each need an image or another file, venue photos need at least three images and
     * the sign-in export is optional. Other cases return true; the first failure shows its toast
     * and returns false.
     */
    private boolean getMeetData(SaveLoans2Module params) { //会议资料组装
        MeetingAttachment meetingAttachment = new MeetingAttachment();
        // meetingType is written to the loan before the checks, so it stays there even on failure.
        params.setMeetingType(meetingType);
        if ("1".equals(cateType)&&meetingType==1) {

            if (attachment == null || attachment.getMeetingNotice() == null) {
                mToast.showMessage("请上传会议资料中的会议通知", 1000);
                return false;
            }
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
            // One or two venue photos reach this message; zero photos are caught by the check
            // above.
            if (attachment.getMeetingPic().getImageList().size() < 3) {
                mToast.showMessage("请至少上传3张会议资料中的会场照片", 1000);
                return false;
            }
              meetingAttachment.setMeetingPic(attachment.getMeetingPic());

            if (attachment != null && attachment.getMeetingExportSign() != null && ((attachment.getMeetingExportSign().getImageList() != null && attachment.getMeetingExportSign().getImageList().size() > 0)||(attachment.getMeetingExportSign().getOtherList() != null && attachment.getMeetingExportSign().getOtherList().size() > 0))) {
                meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());
            }
        }
        return true;
    }


    /**
     * Applies the meeting type, then loads the five groups from the fetched materials. A group
     * that is present replaces its Attachment field and its uploaded image and file lists, redraws
     * its grid when it has images and is stored in attachment through setSubmitData. A null group,
     * or null materials, resets that group to the placeholder tile and an empty file list.
     */
    private void setMeetData(int dingType, MeetingAttachment meetingAttachment) {
        setMeetingView(dingType);

        if (meetingAttachment != null) {
            if (meetingAttachment.getMeetingNotice() != null) {   //通知公告
                meetingNotice = meetingAttachment.getMeetingNotice();
                if (meetingAttachment.getMeetingNotice().getImageList() != null) {
                    // The fetched image list itself becomes imgUrlMeetOne. The mirror gets the
                    // same entries appended, without being cleared first.
                    imgUrlMeetOne = meetingAttachment.getMeetingNotice().getImageList();
                    imgUrlMeetOne2.addAll(meetingAttachment.getMeetingNotice().getImageList());
                    if (meetingAttachment.getMeetingNotice().getImageList().size() > 0) {
                        // The grid is rebuilt from URLs only when the fetched group has images; an
                        // empty image list leaves the grid as it was.
                        if (!meetingImageStrOne.isEmpty()) {
                            meetingImageStrOne.clear();
                        }
                        List<String> meet = new ArrayList<>();
                        for (int k = 0; k < meetingAttachment.getMeetingNotice().getImageList().size(); k++) {
                            meet.add(meetingAttachment.getMeetingNotice().getImageList().get(k).getUrl());
                        }
                        meetingImageStrOne.addAll(meet);
                        if (meetingImageStrOne.size() < 9) {
                            meetingImageStrOne.add("drawable");
                        }
                        meetingOne.setList(meetingImageStrOne);
                    }
                }
                if (meetingAttachment.getMeetingNotice().getFileList() != null) {
                    // The fetched file list becomes the group's file list; an empty one is cleared
                    // and then shown.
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
                // Stores the group into attachment, so getMeetData sees the loaded notice.
                setSubmitData(24);
            } else {
                // Null group: the grid falls back to the lone placeholder and the files are
                // cleared. attachment keeps whatever notice group it held before.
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
            // Poster group: the same steps, stored through setSubmitData(25).
            if (meetingAttachment.getMeetingPoster() != null) {
                meetingPoster = meetingAttachment.getMeetingPoster();
                if (meetingAttachment.getMeetingPoster().getImageList() != null) {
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
            // Schedule group: the same steps, stored through setSubmitData(26).
            if (meetingAttachment.getMeetingSchedule() != null) {
                meetingSchedule = meetingAttachment.getMeetingSchedule();
                if (meetingAttachment.getMeetingSchedule().getImageList() != null) {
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
            // Venue-photo group: the same steps, stored through setSubmitData(27). getMeetData
            // later wants at least three of its images.
            if (meetingAttachment.getMeetingPic() != null) {
                meetingPic = meetingAttachment.getMeetingPic();
                if (meetingAttachment.getMeetingPic().getImageList() != null) {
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
            // Sign-in export group: the same steps, stored through setSubmitData(28).
            if (meetingAttachment.getMeetingExportSign() != null) {
                meetingExportSign = meetingAttachment.getMeetingExportSign();
                if (meetingAttachment.getMeetingExportSign().getImageList() != null) {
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



    /**
     * Subclass hook, called from initWeiViewsAndEvent right after findViewId2 and before the
     * invoice list is built.
     */
    protected abstract void initDingViewsAndEvent();



    /**
     * Fetches the project's saved meeting materials when projectId is not empty. On success it
     * keeps a copy for updataProjectMeetingAttachment, applies the materials with the current
     * meetingType and replaces jiliList's contents before notifying jiluAdapter. Null data,
     * failures and token failures leave the screen unchanged.
     */
    @Override
    protected void getLastMeetingAttachment(String projectId) {
        if (!TextUtils.isEmpty(projectId)) {
            OARequestApi.getProjectMeetingAttachment(projectId, new BaseRequestApi.ResponseMoldel<SaveMeetingAttachment>() {
                @Override
                public void onSuccess(SaveMeetingAttachment data) {
                    if (data != null) {
                        MeetingAttachment meetingAttachment = data.getMeetingAttachment();
                        // deep copy of the loaded attachment kept as the initial state
                        String copy = new Gson().toJson(meetingAttachment);
                        meetingAttachmentInit = new Gson().fromJson(copy, MeetingAttachment.class);
                        setMeetData(meetingType, meetingAttachment);
                        jiliList.clear();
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
