/*
 * Shows a summary of approval items for the current user, either pending approval tasks or the
 * user's own approval records, chosen by the typePage extra. Once the extras are read,
 * initViewsAndEvents styles the title bar, starts several background queries and places one
 * ExamineApproveListSummaryFragment in the fragment_view container. The search icon opens the
 * search screen with a hint that depends on the same mode. The title-bar back button and the
 * system back key both go through one exit check that lets the hosted fragment keep the activity
 * open.
 */
package com.galtatec.oa.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.fragment.ExamineApproveListSummaryFragment;
import com.galtatec.oa.module.SysDictByCodeSingleModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 审批汇总显示页面
 */

public class ApprovalSummaryActivity extends BaseActivity {

    private TextView tv_tro;
    /**
     * Only the value 1 selects the pending-task mode; 0, which Bundle.getInt returns when the
     * extra is absent, and every other value select the records mode for the title, intro text and
     * search hint.
     */
    private int typePage = 0;//1：待审批任务，其他：我的审批记录
    /**
     * Holds the fragments whose isInterceptEvent is asked before the activity finishes; setLayout
     * adds the single fragment it creates.
     */
    private List<BaseLazyFragment> lazyFragments = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        typePage = extras.getInt("typePage");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approval_summary;
    }

    @Override
    protected void initViewsAndEvents() {
        String title = "待审批任务汇总";
        if (typePage != 1) {
            title = "我的审批记录汇总";
        }
        initTitleBar(mTitleBarView, title, true);

        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

        // getSysDictByCodeSingle caches a company id in preferences when its request succeeds; the
        // RequestHelp calls after it are started in this order before the fragment is attached.
        getSysDictByCodeSingle();
        RequestHelp.queryUserInfo();
        RequestHelp.queryUserDefaultDept();
        RequestHelp.getSysDictByCode("BOSS");//获取BOSS
        RequestHelp.getUserPermissions();
        RequestHelp.getModExpenseItemTypeTree();
        RequestHelp.getModExpenseItemTypeTree2();
        tv_tro = $(R.id.tv_tro);
        String text = "此为你所有类型的审批任务";
        if (typePage != 1) {
            text = "此为你所有类型的审批记录";
        }
        tv_tro.setText(text);
        setLayout();
        ImageView imageView = $(R.id.iv_share);
        imageView.setOnClickListener(v -> {
            String hintText = "请输入项目名称、申请人姓名";
            // In pending mode the hint asks only for an applicant name; in records mode it also
            // mentions the project name.
            if (typePage == 1) {
                hintText = "请输入申请人姓名";
            }
            OAHelp.startExamineSearchActivity(0, typePage, hintText);
        });

        mTitleBarView.setOnBackListener(v -> {
            backActivity();
        });
    }


    @Override
    public void onBackPressed() {
        backActivity();
    }

    /**
     * 退出activity
     */
    private void backActivity() {
        // A non-null fragment whose isInterceptEvent returns true stops the exit and leaves the
        // activity open; finish runs only when no fragment intercepts.
        for (BaseLazyFragment fragment : lazyFragments) {
            if (fragment != null && fragment.isInterceptEvent()) {
                return;
            }
        }
        finish();
    }

    /**
     * 初始化页面布局
     */
    private void setLayout() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ExamineApproveListSummaryFragment baseLazyFragment = ExamineApproveListSummaryFragment.newInstance(6, typePage);
        lazyFragments.add(baseLazyFragment);
        ft.replace(R.id.fragment_view, baseLazyFragment);
        // Allowing state loss keeps the commit from throwing if it happens after the activity
        // state has been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * 查询重要付款公司ID并保存
     */
    private void getSysDictByCodeSingle() {
        // The failure and token callbacks are empty, so when the lookup fails the stored id is
        // left unchanged.
        OARequestApi.getSysDictByCodeSingle("IMPORTANT_PAY_COMPANY_ID", new BaseRequestApi.ResponseMoldel<SysDictByCodeSingleModule>() {
            @Override
            public void onSuccess(SysDictByCodeSingleModule response) {
                if (response != null) {
                    CommonPreferencesUtils.setImportantPayCompanyId(response.getValue());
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
