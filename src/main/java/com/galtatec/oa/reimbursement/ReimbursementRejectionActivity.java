/*
 * Rejects an approval item. The launching bundle supplies an id, name, code, moduleId and an
 * optional serialized item list, and those items are shown in a RecyclerView where tapping a row
 * toggles its selected flag. When code is "2", the screen also changes its prompt texts and asks
 * the server for the item list by moduleId, replacing the adapter's list if the reply is
 * non-empty. Confirming requires a non-blank reason, then sends the reason and the ids of the
 * selected items through RequestHelp.auditProject. On success it posts EventCenter(1269) and
 * closes.
 */
package com.galtatec.oa.reimbursement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.loans.adapter.ApprovedLoansItemAdapter;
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

public class ReimbursementRejectionActivity extends BaseActivity {

    private final String TAG = ReimbursementRejectionActivity.class.getSimpleName();

    private RecyclerView list_record_item;

    private ApprovedLoansItemAdapter approvedLoansItemAdapter;

    private EditText et_rejection_reason;

    private String id_2;//保存审核时,需要将id作为第一个参数传过去
    private String moduleId;
    private String name;
    private String code;

    private TextView tv_tips_chat;
    private TextView tv_second_title;
    private TextView tv_second_content;

    private List<SaveModExpenseModule.ExpenseItemList> lists;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        name = extras.getString("name");
        code = extras.getString("code");
        moduleId = extras.getString("moduleId");
        // Unchecked cast of the serialized list; the result is null when the key is absent, which
        // is handled after the views are set up.
        lists = (List<SaveModExpenseModule.ExpenseItemList>) extras.getSerializable("lists");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approval_rejection;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"审批拒绝",true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

        TLog.e(TAG,"id:"+id_2);
        TLog.e(TAG,"name:"+name);
        TLog.e(TAG,"list:"+new Gson().toJson(lists));

        list_record_item = (RecyclerView) $(R.id.list_record_item);
        et_rejection_reason = (EditText) $(R.id.et_rejection_reason);
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        tv_second_title = (TextView) $(R.id.tv_second_title);
        tv_second_content = (TextView) $(R.id.tv_second_content);

        // Only code "2" changes the three prompt texts and fetches remote items; any other code
        // keeps the layout's own texts and shows only the bundled list.
        if(code.equals("2")) {//报销单
            getItemData();//如果是报销单，获取列表数据
            tv_tips_chat.setText("确定拒绝吗？请勾选需要返回修改的回票项，并填写理由。");
            tv_second_title.setText("勾选不合格的回票项");
            tv_second_content.setText("勾选几个回票项，将会对该同事记录几次被拒次数。");
        }

        // Ensures the adapter always receives a non-null list, so a bundle without "lists" shows
        // an empty list instead of passing null.
        if(lists == null) {
            lists = new ArrayList<>();
        }

        approvedLoansItemAdapter = new ApprovedLoansItemAdapter(mContext, lists, name, code, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int index, String buttonId, int action, String result, boolean isSuccess, Object object) {
                // Flips the selection of every item whose id equals the tapped buttonId, so items
                // sharing an id toggle together; tapping the same row twice restores its state.
                for (int i = 0; i < approvedLoansItemAdapter.getList().size(); i++) {
                    if(approvedLoansItemAdapter.getList().get(i).getId().equals(buttonId)) {
                        approvedLoansItemAdapter.getList().get(i).setSelect(!approvedLoansItemAdapter.getList().get(i).isSelect());
                    }
                }
                // Redraws the whole list because the loop does not track which positions changed.
                approvedLoansItemAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Turns off the RecyclerView's own nested scrolling, so it does not handle nested scroll
        // events itself.
        list_record_item.setNestedScrollingEnabled(false);
        list_record_item.setLayoutManager(manager);
        list_record_item.setAdapter(approvedLoansItemAdapter);

        $(R.id.btn_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed first, so input made only of spaces counts as empty and
                // stops the submission.
                if (TextUtils.isEmpty(et_rejection_reason.getText().toString().trim())) {
                    mToast.showMessage("请填写拒绝理由", 1000);
                    return;
                }
                // Collects the ids of the selected items in list order; for items A (selected), B,
                // C (selected) the list is [A, C], and it stays empty when nothing is selected.
                // The call below passes id_2, the fixed "2", the trimmed reason, an empty string
                // and these ids.
                List<String> list = new ArrayList<>();
                if(approvedLoansItemAdapter != null && approvedLoansItemAdapter.getList() != null && approvedLoansItemAdapter.getList().size() > 0) {
                    for (int i = 0; i < approvedLoansItemAdapter.getList().size(); i++) {
                        if(approvedLoansItemAdapter.getList().get(i).isSelect()) {
                            list.add(approvedLoansItemAdapter.getList().get(i).getId());
                        }
                    }
                }
                //审核
                RequestHelp.auditProject(id_2, "2", et_rejection_reason.getText().toString().trim(), "",list, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int index, String buttonId, int action, String result, boolean isSuccess, Object object) {
                        // Only callback index 2 counts as success; any other index shows the
                        // returned result text and keeps the screen open so the user can retry.
                        if(index == 2) {
                            //审核提交成功，发送事件通知
                            EventBus.getDefault().post(new EventCenter(1269));
                            mToast.showMessage("提交审核成功", 1000);
                            finish();
                        } else {
                            mToast.showMessage(result, 1000);
                        }
                    }
                });

            }
        });
    }

    private void getItemData() {
        OARequestApi.getItemListByLoanTicket(moduleId, new BaseRequestApi.ResponseMoldel<ReticketItemModule>()  {
            @Override
            public void onSuccess(ReticketItemModule responseModel) {
                // Replaces the adapter's data only when the reply holds at least one item, so an
                // empty or missing result keeps the bundled list.
                if(responseModel != null && responseModel.getResult() != null && responseModel.getResult().size() > 0) {
                    approvedLoansItemAdapter.setList(responseModel.getResult());
                }
            }

            // Network failures and token failures are ignored here, leaving whatever list is
            // already displayed.
            @Override
            public void onFailure(int httpCode, String errorMessage) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
