/*
 * Lists one journal's issues page by page and opens an issue's classification screen on tap. The
 * caller passes rsid, name and intro inside a nested "bundle" extra, either through an Intent or
 * through an ARouter route. getBundleExtras reads them before initViewsAndEvents sets the title,
 * the intro and the list. PullRefreshAndLoadMoreHelper drives paging: it calls loadData with a
 * page number, and loadData hands the rows and pageCount back to the helper, which owns the
 * adapter.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalByYearModel;
import com.torsarex.app.journallib.ui.adapter.PreviouslyJournal_Adapter;

import java.util.ArrayList;

/**
 * 往期期刊：一本期刊的各期（封面、年/期、文章数、最新一期），点一期进入该期的栏目/作者目录。
 * 参数在 "bundle" 中：rsid（期刊id）、name（期刊名）、intro（简介）。
 */
public class PreviouslyJournalActivity extends BaseActivity {

    /**
     * The "" defaults mean a start without the bundle still gives the title and the request
     * non-null strings.
     */
    private String rsid = "";
    private String name = "";
    private String intro = "";
    private PreviouslyJournal_Adapter adapter;
    private PullRefreshAndLoadMoreHelper<PreviouslyJournal_Adapter> mHelper;

    /**
     * Wraps the bundle under the key "bundle", the same key getBundleExtras reads. A null bundle
     * starts the screen with the empty defaults.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PreviouslyJournalActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String rsid, String name, String intro) {
        actionStart(context, bundle(rsid, name, intro));
    }

    /**
     * The ARouter path must match the route registered for this activity. The nested "bundle" key
     * is kept so getBundleExtras reads both start paths the same way.
     */
    public static void actionStart(String rsid, String name, String intro) {
        Bundle bundle1 = new Bundle();
        bundle1.putBundle("bundle", bundle(rsid, name, intro));
        ARouter.getInstance().build("/JournalLib/PreviouslyJournalActivity").with(bundle1).navigation();
    }

    private static Bundle bundle(String rsid, String name, String intro) {
        Bundle bundle = new Bundle();
        bundle.putString("rsid", rsid);
        bundle.putString("name", name);
        bundle.putString("intro", intro);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only the nested bundle is null-checked. If it is missing, the "" defaults stay.
        Bundle bundle = extras.getBundle("bundle");
        if (bundle != null) {
            rsid = bundle.getString("rsid", "");
            name = bundle.getString("name", "");
            intro = bundle.getString("intro", "");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_previouslyjournal;
    }

    @Override
    protected void initViewsAndEvents() {
        // Falls back to a fixed title when no name was passed.
        initTitleBar(TextUtils.isEmpty(name) ? "往期期刊" : name, true);
        TextView tvIntro = (TextView) findViewById(R.id.previously_intro);
        tvIntro.setText(intro);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_previously);
        // Starts empty; rows arrive only through the helper after loadData answers.
        adapter = new PreviouslyJournal_Adapter(this, new ArrayList<JournalByYearModel.BookList>());
        adapter.setOnDiscussListListener(new PreviouslyJournal_Adapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position, String bid) {
                // position indexes the adapter's current list, so the issue is looked up at click
                // time to get its nian and qi. bid comes from the adapter callback.
                JournalByYearModel.BookList issue = adapter.getList().get(position);
                PreviouslyJournalClassifyV1Activity.actionStart(PreviouslyJournalActivity.this,
                        issue.getNian(), issue.getQi(), bid);
            }
        });
        mHelper = new PullRefreshAndLoadMoreHelper<>(this, recyclerView, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Permits a pull to refresh in every state.
                        return true;
                    }
                });
        mHelper.addPullToRefrensh((PtrClassicCustomFrameLayout) findViewById(R.id.ptrFrame));
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault((MultiStateView) findViewById(R.id.multiStateView));
        // Runs last, after the refresh frame, the load-more view and the state view are attached
        // to the helper, and asks for page 1.
        mHelper.loadingStart(1);
    }

    private void loadData(int page) {
        // 全部年份（nian 为空），按页取
        JournalRequestApi.getJournalListByYear(rsid, String.valueOf(page), "",
                new BaseRequestApi.ResponseMoldel<JournalByYearModel>() {
                    @Override
                    public void onSuccess(JournalByYearModel data) {
                        // A null reply or a null list counts as an empty page with pageCount 0, so
                        // it goes to loadingSuccess instead of loadingFail.
                        if (data == null || data.getBookList() == null) {
                            mHelper.loadingSuccess(new ArrayList<JournalByYearModel.BookList>(), 0);
                            return;
                        }
                        mHelper.loadingSuccess(data.getBookList(), data.getPageCount());
                    }

                    @Override
                    public void onTokenFail() {
                        // An expired token opens the shared dialog instead of the list's failure
                        // view.
                        mDialog.showTokenFailDialog();
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        mHelper.loadingFail(msg);
                    }
                });
    }
}
