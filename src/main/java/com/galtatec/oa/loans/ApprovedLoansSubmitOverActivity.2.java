package com.galtatec.oa.loans;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.galtatec.oa.loans.adapter.ApprovedLoansGreyListAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseLoansAdapter;
import com.galtatec.oa.reimbursement.module.SortTypeModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {
    //子项回填
    List<SaveModExpenseModule.ExpenseItemList> mExpenseItemList = new ArrayList<>();
    private SaveLoans2Module module;
    //已通过借款展示列表
    private ApprovedLoansGreyListAdapter approvedLoansListAdapter;
    /****************************** 新外发票功能*********************************/
    private RecyclerView list_new_expense;
    SubmitExpenseLoansAdapter submitExpenseInputAdapter;

    //排序方式 1:按创建时间(默认) 2:按发生时间
    private int sortType = 1;
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();

    private TextView tv_sort;
    private PopupWindow popupWindow;
    protected int meetingType = 2;

    /****************************** 排序功能*********************************/
    //展示排序
    public void showPpw(View v) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_gray_inverted_up);
        tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Only on API 24 is the height fixed to the space below the anchor, e.g. screen height
        // 1920 minus anchor bottom 600 gives 1320.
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
            // -2 is the WRAP_CONTENT value. Below API 24 the window keeps whatever height it
            // already has.
            popupWindow.setHeight(-2);
            popupWindow.showAsDropDown(v);
        } else {
            popupWindow.showAsDropDown(v);
        }
    }

    //按发生时间排序、按创建时间排序
    private void sortListDate(int sortTypeValue, int flag) {
        sortType = sortTypeValue;
        List<SaveModExpenseModule.ExpenseItemList> strings = new ArrayList<>();
        Gson gson = new Gson();
        // Each item is copied through a Gson round trip, so the sorted list holds new objects
        // rather than the adapter's own items.
        for (SaveModExpenseModule.ExpenseItemList expenseItemList : submitExpenseInputAdapter.getList()) {
            strings.add(gson.fromJson(gson.toJson(expenseItemList), SaveModExpenseModule.ExpenseItemList.class));
        }
        // Two passes: creation order first, then fee time. List.sort is stable, so invoices with
        // the same fee time keep their creation order. An empty fee time counts as 0, so it comes
        // first when flag is positive. A negative flag reverses both passes.
        if (sortTypeValue == 2) {
            tv_sort.setText("按发生时间排序");
            //先按创建时间排序
            strings.sort((u1, u2) -> (int) (u1.getCreateNo() - u2.getCreateNo()) * flag);
            //再按发生时间排序
            strings.sort((u1, u2) -> Long.compare(TextUtils.isEmpty(u1.getFeeTime()) ? 0L : TimeUtils.StringTo4YDate(u1.getFeeTime()).getTime(),
                    TextUtils.isEmpty(u2.getFeeTime()) ? 0L : TimeUtils.StringTo4YDate(u2.getFeeTime()).getTime()) * flag);
        } else {
            tv_sort.setText("按创建时间排序");
            strings.sort((u1, u2) -> (int) (u1.getCreateNo() - u2.getCreateNo()) * flag);
        }

        // The sorted copy is handed to the adapter 50 ms later on the view's queue. The adapter is
        // checked again when that runs.
        list_new_expense.postDelayed(() -> {
            if (submitExpenseInputAdapter != null) {
                submitExpenseInputAdapter.setList(strings);
            }
        }, 50);

    }

    //用户排序类型更新
    private void updateUserSortType(int sortType) {
        // With no loan id yet, "0" is sent as the id. No callback is passed, so the result is
        // ignored.
        if (!TextUtils.isEmpty(module.getId())) {
            OARequestApi.updateUserSortType(2, "0", module.getId(), sortType, null);
        } else {
            OARequestApi.updateUserSortType(2, "0", "0", sortType, null);
        }
    }

    //用户排序查询
    private void queryUserSortType() {
        OARequestApi.queryUserSortType(2, new BaseRequestApi.ResponseMoldel<SortTypeModel>() {
            @Override
            public void onSuccess(SortTypeModel bean) {
                // This only restores the field and the label; the list is not re-sorted here. On
                // failure or a null bean the current sortType stays (1 by default). Any value
                // other than 2 shows the creation-time label.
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
        // The meeting type is set even when a "0" save skips meeting checks.
        saveLoansModule.setMeetingType(meetingType);
        if ("0".equals(saveCount)) {
            return true;
        } else {
            return getMeetData(saveLoansModule);
        }
    }

    protected boolean zhenglishujuWei2(SaveLoans2Module saveLoansModule, String saveCount) {
        List<String> prepayLoanIds = new ArrayList<>();
            if (approvedLoansListAdapter != null && approvedLoansListAdapter.getList() != null) {
                for (SaveLoans2Module mPayBack : approvedLoansListAdapter.getList()) {
                    prepayLoanIds.add(mPayBack.getId());
                }
            }
        saveLoansModule.setPrepayLoanIds(prepayLoanIds);
        saveLoansModule.setPrepayLoanList(approvedLoansListAdapter.getList());
        saveLoansModule.setMeetingType(meetingType);
        // Every invoice needs a fee time and an amount. The first missing one stops the save, and
        // its 1-based position is shown.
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
        if (!"0".equals(saveCount)) {
            boolean result = getMeetData(saveLoansModule);
            if (!result) {
                return false;
            }
        }
        SaveTicketLoanModule ticketLoanModule = new SaveTicketLoanModule();
        // A "0" save sends the adapter's list as is. Otherwise getData() must succeed and
        // expenseItemLists is sent instead.
        if ("0".equals(saveCount)) {
            ticketLoanModule.setTicketItemList(submitExpenseInputAdapter.getList());
        } else {
            boolean result = getData();
            if (!result) {
                return false;
            }
            ticketLoanModule.setTicketItemList(expenseItemLists);
        }
        ticketLoanModule.setMeetingType(meetingType);
        ticketLoanModule.setSortType(sortType);
        saveLoansModule.setLoanTicket(ticketLoanModule);
        // The sort type is stored on both the ticket and the loan so both carry the same value.
        saveLoansModule.setSortType(sortType);
        return true;
    }

    /**
     * 回填子项数据
     */
    protected void setOverData(SaveLoans2Module module) {
        if (module == null) {
            return;
        }
        // Meeting view and attachments are restored before the ticket check, so they apply even
        // when the loan has no ticket.
        setMeetingView(module.getMeetingType());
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
            // The adapter is given the ticket's own list, and mExpenseItemList refers to that same
            // list.
            mExpenseItemList = saveTicketLoanModuleList.getTicketItemList();
            submitExpenseInputAdapter.setList(mExpenseItemList);
        }
        // When no invoice was restored, newFiling() is called.
        if (submitExpenseInputAdapter.getList().isEmpty()){
            newFiling();
        }
    }

}
