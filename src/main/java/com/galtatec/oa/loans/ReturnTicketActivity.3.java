package com.galtatec.oa.loans;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseInput2Adapter;
import com.galtatec.oa.reimbursement.module.SortTypeModel;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.userlib.UserLibManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Return-ticket screen: creating new expense entries, the sort popup and sorting of
 * expense items, the approver list setup, and loading the audit rule for approvers.
 */
public class ReturnTicketActivity extends BaseActivity  {

    private RecyclerView list_new_expense; //报销单

    // 新增报销单
    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();
    private SubmitExpenseInput2Adapter submitExpenseInputAdapter;

    private SaveLoans2Module module;

    private void newFiling() {
        clearFocusView();
        // -1 marks that no existing entry is being edited.
        SubmitExpenseAccount2Activity.positionItem = -1;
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

        // Only the last adapter position is refreshed.
        submitExpenseInputAdapter.notifyItemChanged(submitExpenseInputAdapter.getList().size() - 1);
    }

    private void scrollToIndex(int pos) {
        // 100毫秒后滚动到指定位置
        this.nestedScrollView.postDelayed(() -> {
            RecyclerView.ViewHolder viewHolder = this.list_new_expense.findViewHolderForAdapterPosition(pos);
            if (viewHolder != null) {
                int top = viewHolder.itemView.getTop();
                // Scrolls so the row's top sits one viewport height further down, pulled back by
                // 20 px.
                this.nestedScrollView.smoothScrollTo(0, top + this.nestedScrollView.getHeight() - 20);
            }
        }, 100);
    }

    //=======================排序===============================

    private int sortType; // 1 按创建时间排序 2 按发生时间排序
    private PopupWindow popupWindow;

    private ImageView iv_sort1;
    private ImageView iv_sort2;
    private TextView tv_sort1;
    private TextView tv_sort2;

    private TextView tv_sort;



    /**
     * 选择排序
     */
    private void showSort(View view) {
        // The popup and its row views are built once and reused. Later calls only refresh the
        // highlighted row and show it again.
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

            tv_sort1.setOnClickListener(v -> {
                // The first popup row stands for type 2 (fee time) and the second for type 1
                // (creation time), so the row order is the reverse of the type numbers.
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

            // Dismissing the popup restores the down arrow that showPpw swapped for the up arrow.
            popupWindow.setOnDismissListener(() -> {
                Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.icon_gray_inverted_down);
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            });

        }
        setSelWinItem(sortType);
        showPpw(view);
    }

    /**
     *  设置选中条目
     * @param sortType
     */
    private void setSelWinItem(int sortType) {
        this.sortType= sortType;
        // Only 2 highlights the first row; any other value, including an unset 0, highlights the
        // second row.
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

    public void showPpw(View view) {
        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.icon_gray_inverted_up);
        tv_sort.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        // On API 24 the popup height is set to the space from the anchor's bottom to the bottom of
        // the screen. Above 24 it wraps its content, and below 24 the height is left as it was.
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
        this.sortType=position;
        // Each entry is deep-copied through a Gson round trip, so sorting never reorders or shares
        // objects with the list the adapter currently holds.
        ArrayList<SaveModExpenseModule.ExpenseItemList> list=new ArrayList<>();
        Gson gson=new Gson();
        for (SaveModExpenseModule.ExpenseItemList dayJudge : submitExpenseInputAdapter.getList()) {
            list.add(gson.fromJson(gson.toJson(dayJudge), SaveModExpenseModule.ExpenseItemList.class));
        }

        if (position==2) { // 发生时间
            tv_sort.setText("按发生时间排序");
            // Sort by creation number first, so the fee-time sort below, which is stable, keeps
            // creation order among entries with equal fee time. The multiplier a sets the
            // direction; both callers pass 1.
            Collections.sort(list, (item, next) -> (int) (item.getCreateNo()-next.getCreateNo())*a);
            // An empty fee time counts as 0, so with a = 1 undated entries sort ahead of every
            // dated one.
            Collections.sort(list, (item, next) -> Long.compare(TextUtils.isEmpty(item.getFeeTime())?0L:TimeUtils.StringTo4YDate(item.getFeeTime()).getTime(), TextUtils.isEmpty(next.getFeeTime())?0L: TimeUtils.StringTo4YDate(next.getFeeTime()).getTime())*a);
        }else{ // 创建时间
            tv_sort.setText("按创建时间排序");
            Collections.sort(list, (item, next) -> (int) (item.getCreateNo()-next.getCreateNo())*a);
        }
        // The sorted copy replaces the adapter list after 50 ms, and only if the adapter still
        // exists at that point.
        list_new_expense.postDelayed(() -> {
            if (submitExpenseInputAdapter!=null){
                submitExpenseInputAdapter.setList(list);
            }
        }, 50);
    }

    /**
     * 跟新用户选择排序
     */
    private  void updateUserSortType(int sortType){
        // Without a saved module id, "0" is sent in its place.
        if (!TextUtils.isEmpty(module.getId())) {
            OARequestApi.updateUserSortType(2 ,"0",module.getId(),sortType,null);
        }else{
            OARequestApi.updateUserSortType(2 ,"0","0",sortType,null);
        }

    }

    /**
     * 查询用户选择排序
     */
    private void queryUserSortType() {
        OARequestApi.queryUserSortType(2,new  BaseRequestApi.ResponseMoldel<SortTypeModel>(){
            @Override
            public void onSuccess(SortTypeModel json) {
                // Only the stored type and the label are updated here; the list itself is not
                // re-sorted. Failures and token errors leave the current sort unchanged.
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
        list_approve_people = $(R.id.list_approve_people);
        ll_add_approve = $(R.id.ll_add_approve);

        // Four empty approver slots are shown until the audit rule arrives and fills them.
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean employeeEvaluate = new UserInfoListProjectModule.ListBean();
            typeList2.add(employeeEvaluate);
        }

        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int btn_id, String delete, int deletePost, String delete_time, boolean auditType, Object reportItem) {
                approvePosition=deletePost;
                typeList.clear();
                // The current approver is passed on only if one has already been chosen for this
                // row. approvePosition records which row the 1238 result belongs to.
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
                if (userInfoList!=null) {
                    if (userInfoList.getUserInfoList()!=null&&userInfoList.getUserInfoList().size()>0){
                        // More than four rule approvers replace the placeholders outright. Four or
                        // fewer are copied into the first slots, and the remaining placeholders
                        // stay empty.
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


    private  int approvePosition = 0;
    private RecyclerView list_approve_people;
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private TextView tv_pdf_see;
    private LinearLayout ll_add_approve;
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    private NestedScrollView nestedScrollView;


}
