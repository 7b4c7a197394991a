/*
 * Paged list of comments for one rsid, with pull-to-refresh, load-more and a button to write a new
 * comment. PullRefreshAndLoadMoreHelper drives paging: it calls loadListData with a page number,
 * loadDiscuss requests that page of PAGE_SIZE items from JournalRequestApi.getBookCommentList, and
 * the reply goes back to the helper as a list plus page count, or as a failure message. Every
 * callback uses the helper, so initViewsAndEvents builds it in initRecycleView before requesting
 * page 1. Writing a comment goes through DiscussActivity started for result, and a successful post
 * reloads from page 1.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.DiscussModel;
import com.torsarex.app.journallib.model.ListDiscussModel;
import com.torsarex.app.journallib.ui.adapter.DiscussAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscussListActivity extends BaseActivity {

    /**
     * Result code that DiscussActivity and DiscussTwoActivity set on a successful post; it is
     * public so they can refer to it.
     */
    public static final int RESPONSE_FOR_COMMENT = 1001;
    private static final int REQUEST_FOR_COMMENT = 100;
    public static final String RSID = "rsid";
    private static final int PAGE_SIZE = 20;

    private String rsid;

    public static void actionStart(Context context, Bundle bundle) {
        // Navigates by the ARouter path instead of an Intent; the bundle is attached under the
        // same "bundle" key that getBundleExtras reads.
        ARouter.getInstance().build("/JournalLib/DiscussListActivity").withBundle("bundle", bundle).navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Both codes must match: the request code ties the result to the comment screen started
        // here, and the result code means the post succeeded, so backing out of that screen
        // returns a different code and does not reload.
        if (requestCode == REQUEST_FOR_COMMENT && resultCode == RESPONSE_FOR_COMMENT) {
            // The helper's view state is reset before loading page 1 so the list starts over from
            // the first page.
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle bundle = extras.getBundle("bundle");
        rsid = bundle.getString(RSID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_discuss_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.comment), true).setTitleColor(Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        tv_commit = (TextView) $(R.id.tv_commit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString(RSID, rsid);

                DiscussActivity.actionStartActivityForResult(DiscussListActivity.this, b, REQUEST_FOR_COMMENT);
            }
        });


        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        discussList = (RecyclerView) $(R.id.discuss_list);

        initRecycleView();

        loadDiscuss(rsid,"1");
    }




    private void initRecycleView() {
        adapter = new DiscussAdapter(mContext, mData);
        adapter.setOnDiscussListListener(new DiscussAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        // The helper shares the adapter, which was built over mData, and calls loadListData with
        // the page to fetch on refresh and load-more; checkCanDoRefresh returning true allows
        // pull-to-refresh at any time.
        mHelper = new PullRefreshAndLoadMoreHelper<DiscussModel>(mContext, discussList, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int currentPage) {
                        loadDiscuss(rsid,String.valueOf(currentPage));
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                }
        );
        mHelper.addPullToRefrensh(ptrFrame);

        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);

        mHelper.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadDiscuss(String mbid,String currentPage) {
        // Page number and page size are sent as strings; for example page 3 is sent as "3" with
        // size "20".
        JournalRequestApi.getBookCommentList(mbid, currentPage, String.valueOf(PAGE_SIZE), new BaseRequestApi.ResponseMoldel<ListDiscussModel>() {
            @Override
            public void onTokenFail() {
                mHelper.loadingFail("onTokenFail");
            }

            @Override
            public void onFailure(int state, String errMsg) {
                mHelper.loadingFail(errMsg);
            }

            @Override
            public void onSuccess(ListDiscussModel m) {
                mHelper.loadingSuccess(m.getCommentList(), m.getPageCount());
            }
        });
    }

    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView discussList;
    private DiscussAdapter adapter;
    private PullRefreshAndLoadMoreHelper<DiscussModel> mHelper;
    private List<DiscussModel> mData = new ArrayList<>();
    private TextView tv_commit;

}
