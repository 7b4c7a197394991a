/*
 * Shows a paged list of archive entries for one department and lack type, with a bold total-count
 * banner, swipe-to-refresh and load-more paging. Query parameters arrive through getBundleExtras.
 * initViewsAndEvents then finds the views, wires refreshing and builds the list. The list setup
 * creates mHelper and requests page 1; the helper's loadListData callback sends each requested
 * page to loadData, which hands results or errors back to mHelper. Unlock or delete actions on an
 * item post event 1278, and onEventComming answers it by reloading page 1 and scrolling to the
 * top.
 */
package com.galtatec.oa.lock.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.ArchiveListModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.adapter.LockArchiveVariousTypesAdapter;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁定-各种类型清单页面
 */
public class LockListOfVariousTypesActivity extends BaseActivity {
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private LockArchiveVariousTypesAdapter archiveListAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private TextView tv_tips_chat;
    private List<ArchiveListChildModule> mList = new ArrayList<ArchiveListChildModule>();

    /**
     * Query parameters sent with every page request; getBundleExtras overwrites them with the
     * extras' values, which are null for any absent key.
     */
    private String titleTxt = "", lackType = "", depId = "", depCode = "";
    private List<String> depIds;
    /**
     * Passed to the adapter when it is built; stays 0 if the extras lack "comeType", since getInt
     * defaults to 0.
     */
    private int comeType = 0;

    /**
     * Filter fields passed unchanged to every request; nothing in this class assigns them, so each
     * query sends empty strings for them.
     */
    String archiveUserName = "", archiveName = "", archiveDepartment = "",
            archiveExpertPost = "", archiveExpertTitle = "", archivePosition = "", archiveProductline = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.comeType = extras.getInt("comeType");
        titleTxt = extras.getString("titleTxt");
        lackType = extras.getString("lackType");
        depId = extras.getString("depId");
        depCode = extras.getString("depCode");
        depIds = extras.getStringArrayList("depIds");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lock_list_of_various_types;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, titleTxt, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);//状态栏模式
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Views must be looked up before the next two calls use them. initRefreshView's listener
        // reads mHelper, which is only created in setRecycleView; this works because that listener
        // runs on a later user gesture.
        findViewId();
        initRefreshView();
        setRecycleView();
    }

    /**
     * 获取数据
     */
    private void loadData(final int pageIndex) {
        // Each page request carries the page index plus all filters; both success and failure stop
        // the swipe spinner.
        OARequestApi.queryProjectArchiveLackPage(pageIndex, depCode, lackType, depIds, depId,
                archiveUserName, archiveName, archiveDepartment, archiveExpertPost, archiveExpertTitle, archivePosition, archiveProductline, new BaseRequestApi.ResponseMoldel<ArchiveListModule>() {
                    @Override
                    public void onFailure(int errorType, String message) {
                        // The helper gets the error message so it can show its failure state.
                        mHelper.loadingFail(message);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);//取消刷新
                        }
                    }

                    @Override
                    public void onSuccess(ArchiveListModule response) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);//取消刷新
                        }

                        // Builds markup with custom spanExt tags that SpanExtTagHandler renders;
                        // for a total of 25 it reads 共25个 with the 25 bold at 15px.
                        String hehe = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + response.getTotal() + "</spanExt>个</spanExt>";
                        tv_tips_chat.setText(Html.fromHtml(hehe, null, new SpanExtTagHandler(mContext, null)));

                        // The page's rows and the total page count let the helper append rows and
                        // decide whether more pages remain.
                        mHelper.loadingSuccess(response.getList(), response.getPages());
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 设置显示列表
     */
    private void setRecycleView() {
        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);

        // Overridden so each row spans the list's full width and wraps its content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                return params;
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        archiveListAdapter = new LockArchiveVariousTypesAdapter(mContext, mList, comeType, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int mType, final String depId, final String name, List<AreaListModule.AreaModule> module) {
                // The item's name doubles as the action code: "10" sends type 10 and later shows
                // the unlock message, while any other name sends type 3 and shows the delete
                // message.
                RequestHelp.deleteArchive(LockListOfVariousTypesActivity.this, depId, name.equals("10") ? 10 : 3, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int mType, String msg, int depType, String data, boolean isNet, Object object) {
                        // Only an mType of 1 counts as success; only then is a toast shown and the
                        // reload event posted.
                        if (mType == 1) {
                            if (name.equals("10")) {
                                mToast.showMessage("解除锁定成功", 1000);
                            } else {
                                mToast.showMessage("删除成功", 1000);
                            }

                            // Event 1278 comes back through onEventComming on this screen, which
                            // reloads from page 1 so the changed item is gone.
                            EventBus.getDefault().post(new EventCenter<Object>(1278));
                        }
                    }
                });
            }
        });
        rlv_result_list_view.setAdapter(archiveListAdapter);

        mHelper = new PullRefreshAndLoadMoreHelper<ArchiveListChildModule>(mContext, rlv_result_list_view, archiveListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always returns false, so any pull check the helper makes through this callback
                // fails; refreshing comes from srl_home_refresh instead.
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load at page 1, after the refresh, load-more and loading/fail views are
        // attached.
        mHelper.loadingStart(1);
    }

    /**
     * 初始化刷新相关
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The helper's view state is reset before reloading page 1, so a refresh starts
                // the list again from its first page.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });

        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Swipe refresh is enabled only while item 0 is the first visible row; scrolled so
                // item 3 is on top, a downward pull scrolls the list instead of refreshing.
                srl_home_refresh.setEnabled(firstVisibleItemPosition == 0 ? true : false);
            }
        });
    }

    private void findViewId() {
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);

        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen for this list type, passing 1.
                JumpHelp.startLockListOfVariousTypesSearchActivity(1);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        // Codes 1278 and 1279 both reload page 1; scrolling to position 0 puts the restarted list
        // back at its top, which also re-enables swipe refresh.
        if (eventCode == 1278 || eventCode == 1279) {
            mHelper.loadingStart(1);

            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }
    }
}
