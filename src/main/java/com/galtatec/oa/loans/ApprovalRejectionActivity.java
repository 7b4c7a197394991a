/*
 * Rejection screen for an approval: the user must give a reason, may tick invoice items, and
 * submits a reject decision. The extras carry the record id, a code, a module id and an optional
 * serialized item list. When code is "2", the prompts change and the item list is fetched from the
 * server; a non-empty response replaces the adapter's list. Tapping an item flips the select flag
 * of every entry with that id. The OK button gathers the selected ids and calls
 * RequestHelp.auditProject with "2". On callback type 2 it posts event 1269 and closes; on any
 * other type it shows the returned text.
 */
package com.galtatec.oa.loans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.loans.adapter.ApprovedLoansWeiItemAdapter;
import com.galtatec.oa.module.ReticketItemModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批拒绝页
 */
public class ApprovalRejectionActivity extends BaseActivity {
    private final String TAG = "ApprovalRejectionActivity";
    /**
     * Id of the record being audited; it is sent as the first argument of auditProject.
     */
    private String id_2;
    private String name;
    /**
     * Only the value "2" switches to invoice-item mode; it must not be null, because equals is
     * called on it.
     */
    private String code;
    /**
     * Id used by getItemData to fetch the invoice items for this record.
     */
    private String moduleId;
    /**
     * 发票项集合
     */
    private List<SaveModExpenseModule.ExpenseItemList> lists;
    private RecyclerView list_record_item;
    private EditText et_rejection_reason;
    private ApprovedLoansWeiItemAdapter approvedLoansItemAdapter;
    private TextView tv_tips_chat, tv_second_title, tv_second_content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        name = extras.getString("name");
        code = extras.getString("code");
        moduleId = extras.getString("moduleId");
        // Unchecked cast: the caller must store a List of ExpenseItemList under "lists", or
        // nothing. A missing list arrives as null and is replaced by an empty list further down.
        lists = (List<SaveModExpenseModule.ExpenseItemList>) extras.getSerializable("lists");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approval_rejection;
    }


    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "审批拒绝", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

        TLog.e(TAG, "id:" + id_2);
        TLog.e(TAG, "name:" + name);
        Gson gson = new Gson();
        TLog.e(TAG, "list:" + gson.toJson(lists));


        list_record_item = (RecyclerView) $(R.id.list_record_item);
        et_rejection_reason = (EditText) $(R.id.et_rejection_reason);
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        tv_second_title = (TextView) $(R.id.tv_second_title);
        tv_second_content = (TextView) $(R.id.tv_second_content);

        // getItemData starts before approvedLoansItemAdapter is assigned below. Its onSuccess
        // relies on the adapter already existing when the response is delivered.
        if (code.equals("2")) {
            getItemData();
            tv_tips_chat.setText("确定拒绝吗？请勾选需要返回修改的发票项，并填写理由。");
            tv_second_title.setText("勾选不合格的发票项");
            tv_second_content.setText("勾选几个发票项，将会对该同事记录几次被拒次数。");
        }

        // A null list is replaced here so the adapter is always built with a list.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // The handler matches by id rather than by position and flips select on each match, so
        // entries sharing an id toggle together. It then redraws the whole list.
        approvedLoansItemAdapter = new ApprovedLoansWeiItemAdapter(mContext, lists, (actionType, id, position, text, selected, extra) -> {
            for (int i = 0; i < approvedLoansItemAdapter.getList().size(); i++) {
                if (approvedLoansItemAdapter.getList().get(i).getId().equals(id)) {
                    approvedLoansItemAdapter.getList().get(i).setSelect(!approvedLoansItemAdapter.getList().get(i).isSelect());
                }
            }
            approvedLoansItemAdapter.notifyDataSetChanged();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_record_item.setNestedScrollingEnabled(false);
        list_record_item.setLayoutManager(linearLayoutManager);
        list_record_item.setAdapter(approvedLoansItemAdapter);

        $(R.id.btn_alert_ok).setOnClickListener(v -> {
            // A blank or whitespace-only reason stops submission with a toast, and no request is
            // sent.
            if (TextUtils.isEmpty(et_rejection_reason.getText().toString().trim())) {
                mToast.showMessage("请填写拒绝理由", 1000);
                return;
            }
            List<String> items = new ArrayList<>();

            // The guards let items stay empty, for example when code is not "2" and no list was
            // passed. The request still goes out with an empty id list.
            if (approvedLoansItemAdapter != null && approvedLoansItemAdapter.getList() != null && approvedLoansItemAdapter.getList().size() > 0) {
                for (int i = 0; i < approvedLoansItemAdapter.getList().size(); i++) {
                    if (approvedLoansItemAdapter.getList().get(i).isSelect()) {
                        items.add(approvedLoansItemAdapter.getList().get(i).getId());
                    }
                }
            }

            // The trimmed reason and the selected ids are sent; the fourth argument is always an
            // empty string.
            RequestHelp.auditProject(id_2, "2", et_rejection_reason.getText().toString().trim(), "",items, (type, id, position, text, selected, extra) -> {
                // Type 2 counts as success. Event 1269 is posted on the default EventBus so
                // subscribers can react, and the screen then closes. Any other type shows the
                // callback's text as a toast and keeps the screen open.
                if (type == 2) {
                    EventBus.getDefault().post(new EventCenter<>(1269));
                    mToast.showMessage("提交审核成功", 1000);
                    finish();
                } else {
                    mToast.showMessage(text, 1000);
                }
            });

        });

    }

    /**
     * 获取发票项列表
     */
    private void getItemData() {
        OARequestApi.getItemListByLoanTicket_715(moduleId, new BaseRequestApi.ResponseMoldel<ReticketItemModule>() {
            @Override
            public void onSuccess(ReticketItemModule info) {
                // Only a non-empty result replaces the adapter's list; a null or empty result
                // keeps whatever list came from the extras.
                if (info != null && info.getResult() != null && info.getResult().size() > 0) {
                    approvedLoansItemAdapter.setList(info.getResult());
                }
            }

            // Failures and token failures are ignored, leaving the current item list as it was.
            @Override
            public void onFailure(int errorCode, String e) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
