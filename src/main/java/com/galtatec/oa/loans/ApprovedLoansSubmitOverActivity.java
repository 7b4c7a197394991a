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

public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {

    public final static int GOUJI_DATA = 60;
    public final static int PHOTO_DATA_ONE = 41;
    public final static int PHOTO_DATA_THREE = 43;
    private PopupWindow popupWindow;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;
    private TextView tv_sort;

    private List<SaveLoans2Module> mList = new ArrayList<>();

    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();
    private String moduleId = "";

    private int sortType = 1;

    SubmitExpenseLoansAdapter submitExpenseInputAdapter;
    protected View view_reimbursement_items_nine;
    private TextView tv_sort1, tv_sort2;
    private ImageView iv_sort1, iv_sort2;
    protected View ll_fapiao;
    private LinearLayout ll_details_project_view;
    protected View include_gouji;
    private RecyclerView list_new_expense;
    private NestedScrollView nestedScrollView;
    private RecyclerView list_approve_gouji;
    private View tv_add_fapiao;
    private ApprovedLoansGreyListAdapter approvedLoansListAdapter;

    private LinearLayout ll_meeting_yes;
    private LinearLayout ll_meeting_no;
    private TextView tv_meeting_yes;
    private TextView tv_meeting_no;
    private RecyclerView list_meeting_ima_one;
    private RecyclerView list_meeting_ima_two;
    private RecyclerView list_meeting_ima_three;
    private RecyclerView list_meeting_ima_four;
    private RecyclerView list_meeting_ima_five;
    FilingPictureAdapter meetingOne;
    private RecyclerView list_meeting_files_one;
    private RecyclerView list_meeting_files_two;
    private RecyclerView list_meeting_files_three;
    private RecyclerView list_meeting_files_four;
    private RecyclerView list_meeting_files_five;
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();
    private LinearLayout view_filling_reimbursement_items_one;
    private LinearLayout view_filling_reimbursement_items_two;
    private FilingFileAdapter meetingFilesOneAdapter;
    private FilingFileAdapter meetingFilesTwoAdapter;
    private FilingFileAdapter meetingFilesThreeAdapter;
    private FilingFileAdapter meetingFilesFourAdapter;
    private FilingFileAdapter meetingFilesFiveAdapter;

    protected int meetingType = 2;
    /**
     * The request codes 41, 43, 45–51 and 60 are all different, so the results of different
     * pickers can be told apart. New codes should not reuse these numbers.
     */
    public final static int PHOTO_DATA_MEETING_ONE = 45;
    public final static int PHOTO_DATA_MEETING_TWO = 46;
    public final static int PHOTO_DATA_MEETING_THREE = 47;
    public final static int PHOTO_DATA_MEETING_FOUR = 48;
    public final static int PHOTO_DATA_MEETING_FIVE = 49;
    public final static int PHOTO_DATA_FINANCE_SEVEN = 50;
    public final static int PHOTO_DATA_FINANCE_EIGHT = 51;
    private MeetingJiluAdapter jiluAdapter;

    public List<String> imageListOne = new ArrayList<>();
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();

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
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();
    private SaveLoans2Module module;
    private ListViewForScrollView lv_upload_jilu;

    private MeetingAttachment meetingAttachmentInit;
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
    private AttachmentParent attachment = new AttachmentParent();

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The extra may be absent, leaving module null; initWeiViewsAndEvent checks for that
        // before using it.
        module = (SaveLoans2Module) bundle.getSerializable("module");
    }

    @Override
    protected void initWeiViewsAndEvent() {
        // Views must be bound first: setRecycleListExpemse needs list_new_expense, and the branch
        // below toggles views that findViewId2 finds.
        findViewId2();
        initDingViewsAndEvent();
        // Passing 1 seeds the list with a single item, so the form never opens with zero invoice
        // rows.
        setRecycleListExpemse(1);
        // This runs before the null check; Gson renders a null module as "null".
        TLog.e("module", "module:" + new Gson().toJson(module));
        // With no module, the project and items views keep their defaults and the saved sort type
        // is not queried, but meeting() still runs.
        if (module != null) {
            if ("2".equals(cateType)) {
                view_reimbursement_items_nine.setVisibility(View.GONE);
                ll_details_project_view.setVisibility(View.VISIBLE);
                // When cateType is "2", module.getProjectInfo() is expected to be non-null.
                projectId = module.getProjectInfo().getId();
            } else {
                view_reimbursement_items_nine.setVisibility(View.VISIBLE);
                ll_details_project_view.setVisibility(View.GONE);
            }
            queryUserSortType();
        }
        meeting();
    }

    private void findViewId2() {

        // The same tap closes the sort popup if it is open and opens it otherwise.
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
        tv_add_fapiao.setOnClickListener(view -> {
            // A null or empty adapter list is replaced by a fresh list, so the target screen
            // always gets a non-null list. GOUJI_DATA (60) tags the result.
            ArrayList<SaveLoans2Module> list1 = (ArrayList<SaveLoans2Module>) approvedLoansListAdapter.getList();
            JumpHelp.startApprovedLoansGoujiActivity(this,"",((list1 == null || list1.isEmpty())?new ArrayList<>():list1),GOUJI_DATA);
        });
        approvedLoansListAdapter = new ApprovedLoansGreyListAdapter(mContext, mList,
                2, false, false, (type, title, position, content, flag, extra) -> {
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext,
                    "友情提示", "确认取消勾稽吗？",
                    "", "取消", "确定", false,
                    (dialog, which) -> {
                        dialog.dismiss();
                        // Only a BUTTON_NEGATIVE result removes the row at position. Any other
                        // button just closes the dialog.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            approvedLoansListAdapter.getList().remove(position);
                            // The same list is handed back so the adapter redraws without the
                            // removed row.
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
                                    "取消", "确定", false, (type1, title1, position1, content1, flag1, extra1) -> {
                                        // Only type1 == 3 from this dialog counts as confirmation.
                                        if (type1 == 3) {
                                            // at least one invoice item is kept
                                            List<SaveModExpenseModule.ExpenseItemList> list = submitExpenseInputAdapter.getList();
                                            if (list.size() > 1) {
                                                list.remove(position);
                                                submitExpenseInputAdapter.setList(list);
                                            }
                                        }
                                    });
                            break;
                        case 5:
                            clearFocusView();
                            break;
                    }

                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling for this
        // inner list.
        list_new_expense.setNestedScrollingEnabled(false);
        list_new_expense.setLayoutManager(linearLayoutManager);
        list_new_expense.setAdapter(submitExpenseInputAdapter);
        // Values other than 1 show mExpenseItemList as it is, with no seed row. Unlike newFiling,
        // the seed row gets no empty URL lists.
        if (i == 1) {
            SaveModExpenseModule.ExpenseItemList it = new SaveModExpenseModule.ExpenseItemList();
            it.setIds("1");
            mExpenseItemList.add(it);
            submitExpenseInputAdapter.setList(mExpenseItemList);
        } else {
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }
        $(R.id.ll_new_filing).setOnClickListener(view -> newFiling());
        // Same as ll_new_filing, but it also scrolls to the row just added.
        $(R.id.ll_new_filing2).setOnClickListener(view -> {
            newFiling();
            scrollToIndex(submitExpenseInputAdapter.getList().size() - 1);

        });

    }

    private void newFiling() {
        clearFocusView();
        // This is a static field, so every user of SubmitExpenseAccount2Activity.positionItem sees
        // the reset.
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
        // The index is taken after the add, so it points at the new row.
        submitExpenseInputAdapter.notifyItemChanged(submitExpenseInputAdapter.getList().size() - 1);
    }

    private void scrollToIndex(int index) {
        // The 100 ms delay lets the new row be laid out. findViewByPosition returns null for a row
        // that is not laid out yet, and then no scroll happens.
        nestedScrollView.postDelayed(() -> {
            RecyclerView.LayoutManager layoutManager = list_new_expense.getLayoutManager();
            if (layoutManager != null) {
                View targetView = layoutManager.findViewByPosition(index);
                if (targetView != null) {
                    int itemTop = targetView.getTop(); // 相对于父容器的顶部
                    // The target is the row's top within the list, plus the offset of view_scroll,
                    // plus 60dp. For example, with itemTop 800, view_scroll top 300 and density 3,
                    // it is 800 + 300 + 180 = 1280.
                    nestedScrollView.smoothScrollTo(0, itemTop + view_scroll.getTop() + dpToPx(mContext, 60));
                }
            }
        }, 100);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 60dp at density 2.625 gives 157.5 + 0.5, which becomes 158.
        return (int) (dp * density + 0.5f);
    }

    private void showSort(View showAsView) {
        // The popup and its listeners are built only once and reused on later taps.
        if (popupWindow == null) {
            LinearLayout popup = (LinearLayout) View.inflate(mContext, R.layout.popup_sort_time, null);
            popupWindow = new PopupWindow(popup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Outside touches and focus let a tap outside the popup, or back, close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            iv_sort1 = (ImageView) popup.findViewById(R.id.iv_sort1);
            iv_sort2 = (ImageView) popup.findViewById(R.id.iv_sort2);
            tv_sort1 = (TextView) popup.findViewById(R.id.tv_sort1);
            tv_sort2 = (TextView) popup.findViewById(R.id.tv_sort2);
            // The first row maps to sortType 2 and the second to 1. Each tap highlights, re-sorts,
            // closes, then saves the choice.
            tv_sort1.setOnClickListener(view -> {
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
            // The down-arrow icon is restored however the popup closes: by row tap, outside tap or
            // toggle.
            popupWindow.setOnDismissListener(() -> {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_gray_inverted_down);
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            });
        }
        // The current sortType is re-applied on every show, so the highlight follows a value set
        // elsewhere, such as by queryUserSortType.
        setSelWinItem(sortType);
        showPpw(showAsView);
    }

    /**
     * This uses iv_sort1, iv_sort2, tv_sort1 and tv_sort2, which are bound only when showSort
     * first builds the popup. Calling it earlier would hit null views.
     */
    private void setSelWinItem(int position) {
        // sortType is stored first. Any value other than 2 highlights the second row.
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
}
