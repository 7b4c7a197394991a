/*
 * Shows the phase-by-phase progress of one manuscript as a titled list. actionStart nests the
 * caller's bundle under the "bundle" extra, and getBundleExtras reads the id and name back out of
 * it. initViewsAndEvents sets up the title bar, shows the name, and binds a ProgressAdapter to the
 * shared mData list. It then calls loadProgress, which fetches the phases for the id and appends
 * them to that list before refreshing the adapter.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ListProgressModel;
import com.torsarex.app.journallib.model.ProgressModel;
import com.torsarex.app.journallib.ui.adapter.ProgressAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgressDetailActivity extends BaseActivity {

    /**
     * The adapter is built over this same list instance, so adding to it and then calling
     * notifyDataSetChanged is what refreshes the rows.
     */
    private List<ProgressModel> mData = new ArrayList<>();
    private ProgressAdapter adapter;

    private TextView contributionTitle;
    private ListView detailList;

    public static final String CONTRIBUTION_NAME = "contribution_name";
    public static final String CONTRIBUTION_ID = "contribution_id";

    private String contributionName;
    private String contributionId;

    /**
     * The bundle is nested under the "bundle" key rather than merged into the intent's extras;
     * getBundleExtras reads it back from that key.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ProgressDetailActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }

        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects the nested bundle from actionStart and reads it without a null check, so this
        // screen needs a non-null bundle at launch.
        Bundle bundle = extras.getBundle("bundle");
        contributionId = bundle.getString(CONTRIBUTION_ID);
        contributionName = bundle.getString(CONTRIBUTION_NAME);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_progress_detail;
    }

    /**
     * Reads contributionName and contributionId, so both must already have been set by
     * getBundleExtras when this runs.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.progress_title), true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        contributionTitle = $(R.id.contribution_title);
        contributionTitle.setText(contributionName);
        detailList = $(R.id.detail_list);
        adapter = new ProgressAdapter(this,mData,contributionName);
        detailList.setAdapter(adapter);

        loadProgress(true,contributionId);
    }

    /**
     * The showDialog flag is captured by every callback, so the loading dialog is closed on the
     * same paths that opened it, whether the request succeeds, fails or the token fails.
     */
    private void loadProgress(final boolean showDialog, String manuscriptId) {
        if (showDialog)
            mDialog.showLoadingDialog();
        JournalRequestApi.getManuscriptPhaseDetailByCient(manuscriptId, new BaseRequestApi.ResponseMoldel<ListProgressModel>() {
            @Override
            public void onTokenFail() {
                if (showDialog)
                    mDialog.closeDialog();
                mToast.showMessage("TokenFail",0);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if (showDialog)
                    mDialog.closeDialog();
                mToast.showMessage(msg,0);

            }

            @Override
            public void onSuccess(ListProgressModel data) {
                // New phases are appended rather than replacing the list, so a second load for the
                // same id would add its rows again after the first set.
                mData.addAll(data.getPhaseList());
                adapter.notifyDataSetChanged();
                if (showDialog)
                    mDialog.closeDialog();
            }
        });
    }
}
