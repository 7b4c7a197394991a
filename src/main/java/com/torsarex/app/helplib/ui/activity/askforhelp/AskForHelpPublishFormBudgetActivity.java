/*
 * Shows budget options loaded from the server in a three-column grid, with a local "其他" (other)
 * entry appended last, and returns the user's choice. The adapter reports taps through
 * onItemSelected, which keeps the picked item. The title confirm button then builds the result:
 * for a normal item its name and id, and for "其他" the amount typed into the adapter plus the id of
 * a listed item chosen by the amount's range. The result carries "data", "value" and "isOther"
 * extras.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpBudgetModel;
import com.torsarex.app.helplib.model.HelpListBudgetModel;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormBudgetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择预算
 */
public class AskForHelpPublishFormBudgetActivity extends BaseActivity implements View.OnClickListener, AskForHelpPublishFormBudgetAdapter.delegateAskForHelpPublishFormBudgetAdapter {

    private MultiStateView multiStateView;
    private TextView txtBudget;
    private AbsoluteGridView absGv;

    private AskForHelpPublishFormBudgetAdapter askForHelpPublishFormBudgetAdapter;
    /**
     * Server items followed by the appended "其他" entry; onItemSelected treats the last index as
     * that entry.
     */
    private List<HelpBudgetModel> mList = new ArrayList<>();

    /**
     * The most recently tapped item; stays null until the user picks something, which confirm
     * reports with a toast.
     */
    private HelpBudgetModel mHelpBudgetModel;
    /**
     * Text typed for the "其他" entry, read from the adapter when confirm is pressed.
     */
    private String mInputData;

    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AskForHelpPublishFormBudgetActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_budget;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("预算", true);
        mTitleBarView.setRightText("确定", this);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        txtBudget = (TextView) $(R.id.txt_budget);
        absGv = (AbsoluteGridView) $(R.id.abs_gv);
        askForHelpPublishFormBudgetAdapter = new AskForHelpPublishFormBudgetAdapter(this, mList);
        absGv.setNumColumns(3);//设置一行显示3列
        absGv.setAdapter(askForHelpPublishFormBudgetAdapter);

        //获取数据
        initData();
    }

    /**
     * 初始化预算数据
     */
    private void initData() {
        // State 3 is set before each request; the state 1 view holds the retry button that reruns
        // this method.
        multiStateView.setViewState(3);
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        HelpRequestApi.getQZYSListByCode(new BaseRequestApi.ResponseMoldel<HelpListBudgetModel>() {
            @Override
            public void onSuccess(HelpListBudgetModel helpListBudgetModel) {
                multiStateView.setViewState(0);
                mList.addAll(helpListBudgetModel.getNianyueList());
                // The "其他" entry has an empty id, so it is never returned as a "value" itself.
                mList.add(new HelpBudgetModel("其他",""));
                askForHelpPublishFormBudgetAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            // The typed amount is only read at confirm time, not when it is entered.
            mInputData = askForHelpPublishFormBudgetAdapter.getInputData();
            if (mHelpBudgetModel != null && mHelpBudgetModel.getName().equals("其他") && !StringUtils.isStringEmpty(mInputData)) {
                Intent intent = new Intent();
                intent.putExtra("data", mInputData);
                // The typed text goes back unchanged as "data", while its integer value picks the
                // "value" id below.
                int value = Integer.parseInt(mInputData);
                // Zero or a negative amount is rejected with a toast and the screen stays open.
                if (value <= 0) {
                    mToast.showMessage("请选择预算数据", Toast.LENGTH_SHORT);
                    return;
                }
                // Each range maps to a list position; for example 12 lies in (10, 15] and returns
                // the id at index 2, and 150 lies above 100 and returns the id at index 8.
                if (value > 0 && value <= 5) {
                    intent.putExtra("value", mList.get(0).getId());
                } else if (value > 5 && value <= 10) {
                    intent.putExtra("value", mList.get(1).getId());
                } else if (value > 10 && value <= 15) {
                    intent.putExtra("value", mList.get(2).getId());
                } else if (value > 15 && value <= 20) {
                    intent.putExtra("value", mList.get(3).getId());
                } else if (value > 20 && value <= 30) {
                    intent.putExtra("value", mList.get(4).getId());
                } else if (value > 30 && value <= 50) {
                    intent.putExtra("value", mList.get(5).getId());
                } else if (value > 50 && value <= 70) {
                    intent.putExtra("value", mList.get(6).getId());
                } else if (value > 70 && value <= 100) {
                    intent.putExtra("value", mList.get(7).getId());
                } else if (value > 100) {
                    intent.putExtra("value", mList.get(8).getId());
                }
                // Marks the result as a typed amount, so "data" holds the user's number, not an
                // item name.
                intent.putExtra("isOther", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (mHelpBudgetModel != null && !mHelpBudgetModel.getName().equals("其他")) {
                Intent intent = new Intent();
                intent.putExtra("data", mHelpBudgetModel.getName());
                intent.putExtra("value", mHelpBudgetModel.getId());
                intent.putExtra("isOther", false);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                mToast.showMessage("请选择预算数据", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onItemSelected(int curSelectedItem, HelpBudgetModel helpBudgetModel) {
        // Keeps any typed text when "其他" is picked; picking any other item clears it, so an
        // earlier typed amount is not used later.
        if (mList != null && curSelectedItem == mList.size() - 1) mHelpBudgetModel = helpBudgetModel;//表示选择的是其他类型
        else {
            mInputData = "";//选择非其他类型时清空输入内容
            mHelpBudgetModel = helpBudgetModel;
        }
    }
}
