/*
 * Shows the progress of one submission, whose id arrives as the extra "manuId". initViewsAndEvents
 * looks up the views and builds the notice line. Then setListData attaches the adapter, sends the
 * first detail request and wires the retry button. manuscriptRecords fetches the detail, fills the
 * title, number, state and author fields, and passes the flow steps and title to the adapter.
 */
package com.galtatec.module.magazine.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galtatec.common.view.VerticalImageTextSpan;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.adapter.ContributionDetailsAdapter;
import com.galtatec.module.magazine.module.ContributionDetailsModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 投稿详情 列表
 */
public class ContributionDetailsActivity extends BaseActivity {

    private TextView contributionDetailsTitleTv;
    private TextView contributionDetailsNumberTv;
    private TextView contributionDetailsStateTv;
    private TextView contributionDetailsAuthorTv;
    private RecyclerView contributionDetailsTitleList;
    /**
     * Replaced in getBundleExtras; if the extras lack "manuId", getString returns null and that
     * null is sent as the id.
     */
    private String manuId = "";

    /**
     * Makes the loading state appear only on the first request and not on retries.
     */
    private boolean isloadeddetail = false;
    /**
     * Empty starting list for the adapter; the flow steps arrive later through setList.
     */
    private List<ContributionDetailsModule.FlowsDTO> flowsDTOList = new ArrayList<>();
    private ContributionDetailsAdapter contributionDetailsAdapter;


    private MultiStateView detailsMultiStateView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Assumes the bundle is non-null; the framework calls this before initViewsAndEvents, so
        // manuId is set before the first request.
        manuId = extras.getString("manuId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contribution_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "投稿详情", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        findViewId();

        setListData();
    }

    private void setListData() {
        contributionDetailsAdapter = new ContributionDetailsAdapter(mContext, flowsDTOList);
        // Rows get full width and wrap-content height, not the default wrap-content in both
        // directions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        contributionDetailsTitleList.setLayoutManager(layoutManager);
        contributionDetailsTitleList.setAdapter(contributionDetailsAdapter);
        // The first request is sent only after the adapter is attached, so setList in onSuccess
        // has a list to update.
        manuscriptRecords(manuId);

        // 1：错误状态页
        detailsMultiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manuscriptRecords(manuId);
            }
        });
    }


    private void findViewId() {
        contributionDetailsTitleTv = $(R.id.contribution_details_title_tv);
        contributionDetailsNumberTv = $(R.id.contribution_details_number_tv);
        contributionDetailsStateTv = $(R.id.contribution_details_state_tv);
        contributionDetailsAuthorTv = $(R.id.contribution_details_author_tv);
        contributionDetailsTitleList = $(R.id.contribution_details_title_list);
        detailsMultiStateView = $(R.id.contribution_details_multiStateView);


        TextView contributionDetailsIntroduceTv = $(R.id.contribution_details_introduce_tv);

        SpannableString ss = new SpannableString("   示例APP仅提供投稿进度查询功能，实际操作如修改、缴费等请移步至电脑端投稿系统");

        Drawable d = mContext.getResources().getDrawable(R.drawable.icon_small_bell);
        // The icon is shrunk to two thirds; integer division comes first, so a 50-pixel side
        // becomes 50 / 3 * 2 = 32.
        d.setBounds(0, 0, d.getIntrinsicWidth() / 3 * 2, d.getIntrinsicHeight() / 3 * 2);
        VerticalImageTextSpan span_0 = new VerticalImageTextSpan(d);
        // The span covers only the first of the three leading spaces, so the bell stands in for
        // that character ahead of the text.
        ss.setSpan(span_0, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contributionDetailsIntroduceTv.setText(ss);
    }


    /**
     * 投稿进度列表
     *
     * @param manuscriptid 投稿id
     */
    private void manuscriptRecords(String manuscriptid) {

        // On a retry the error view stays until the response switches the state.
        if (!isloadeddetail) {
            // 3：加载中
            detailsMultiStateView.setViewState(3);
            isloadeddetail = true;
        }

        MagazineRequestApi.manuscriptDetail(manuscriptid, new BaseRequestApi.ResponseMoldel<ContributionDetailsModule>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String msg) {
                detailsMultiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ContributionDetailsModule data) {
                detailsMultiStateView.setViewState(0);

                contributionDetailsTitleTv.setText(data.getTitle());
                contributionDetailsNumberTv.setText(data.getManuNumber());
                contributionDetailsStateTv.setText(data.getPhaseName());

                contributionDetailsAuthorTv.setText(data.getAuthor());
                // The author is HTML-escaped so that characters like < or & show literally inside
                // the grey label; String.valueOf turns a null author into "null". This text
                // replaces the plain author text set just before.
                String html = "<font color='#666666'>作者：</font>" + TextUtils.htmlEncode(String.valueOf(data.getAuthor()));

                // API 24 and later use the flag overload of fromHtml; older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contributionDetailsAuthorTv.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    contributionDetailsAuthorTv.setText(Html.fromHtml(html));
                }

                if (contributionDetailsAdapter != null) {
                    // The adapter also gets the title, along with the flow steps.
                    contributionDetailsAdapter.setList(data.getFlows());
                    contributionDetailsAdapter.setTitle(data.getTitle());
                }

            }
        });
    }
}
