/*
 * Shows a paged list of project filings filtered by the status code from the launching intent,
 * with a header notice picked by a type extra. getBundleExtras stores the extras, then
 * initViewsAndEvents binds views, builds the list and wires swipe-to-refresh, in that order,
 * because each later step uses fields the earlier ones set. PullRefreshAndLoadMoreHelper asks
 * loadData for pages, and loadData hands the results from OARequestApi.queryProjectPageList back
 * to it. Item button clicks return through OnClickButton, which opens dialogs to raise or cancel
 * an objection; a finished objection, or event 1240, reloads from page 1.
 */
package com.galtatec.oa.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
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
 * Acts as its own OnClickCallBackListener: the adapter gets this activity and reports item button
 * presses back to OnClickButton.
 */
public class FilingWranAndAttetionActivity extends BaseActivity implements OnClickCallBackListener {

    /**
     * Owns paging for the list: it calls loadData with a page number and takes each page's items
     * and total page count back through loadingSuccess or loadingFail.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private MultiStateView msv_result_load_view;
    private SwipeRefreshLayout srl_home_refresh;
    /**
     * Backing list handed to the adapter and to the helper; it is cleared when a response has no
     * items.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();
    private ProjectFilingChildAdapter projectFilingChildAdapter;
    /**
     * Sent as the status filter of every page request; filled from the "code" extra.
     */
    private String projectStatus = "";
    /**
     * These filters are never assigned in this class, so every request sends them as empty
     * strings.
     */
    private String leaderDepId = "";
    private String dateCode = "";
    private String startDate = "";
    private String endDate = "";
    private String title;
    /**
     * Picks which header notice is shown: "3", "4" or "11"; any other value leaves all three
     * hidden.
     */
    private String type = "";
    /**
     * Empty-state view, shown only when a response has no items.
     */
    private LinearLayout include_top;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is dereferenced without a null check, so the activity must be started with a
        // bundle holding "code", "type" and "title".
        projectStatus = extras.getString("code");
        type = extras.getString("type");
        title = extras.getString("title");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_filing_wran_and_attetion;
    }

    @Override
    protected void initViewsAndEvents() {
        // title comes from the bundle, so getBundleExtras must have run before this.
        initTitleBar(mTitleBarView, title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        findViewId();
        setRecycleView();
        initRefreshView();
    }

    /**
     * Builds the list in order: inflate and set up the header, attach layout manager and adapter,
     * wrap both in the helper, then start loading page 1.
     */
    private void setRecycleView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_filing_warn_attention_view, null);
        finHeaderViewId(headerView);

        // Children get MATCH_PARENT width by default, so rows and the header span the full list
        // width.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // type is passed to the adapter as well as used for the header.
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, type, this);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);

        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                loadData(currentPage);
            }

            // Always false; pull-to-refresh here is driven by the SwipeRefreshLayout listener in
            // initRefreshView.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // Header, load-more footer and loading/fail state view are attached before
        // loadingStart(1), so the first request already shows the loading state.
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addHeader(headerView);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);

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
                // Swipe-to-refresh is enabled only while the first item (the header) is at least
                // partly visible, so a downward drag further into the list scrolls it instead of
                // starting a refresh.
                srl_home_refresh.setEnabled(firstVisibleItemPosition == 0);
            }
        });

    }

    /**
     * Fills the inflated header: sets the notice text and shows at most one of the three panels
     * based on type.
     */
    private void finHeaderViewId(View headerView) {
        LinearLayout ll_attention_view = (LinearLayout) headerView.findViewById(R.id.ll_attention_view);
        LinearLayout ll_warn_view = (LinearLayout) headerView.findViewById(R.id.ll_warn_view);
        LinearLayout ll_attention_view2 = (LinearLayout) headerView.findViewById(R.id.ll_attention_view2);
        TextView tv_warn_txt = (TextView) headerView.findViewById(R.id.tv_warn_txt);
        // HTML passed to Html.fromHtml with SpanExtTagHandler, which handles the custom spanExt
        // tag; the inner spanExt carries inline bold, size and colour styling.
        String text2="<spanExt>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;根据公司规定，项目自备案之日起，系统自动开始计时，<spanExt style=\"font-weight:bold;font-size:16px;color:#F11F1F\">6个月</spanExt>内没有“立项”动作，该项目自动解除备案，资源即被释放，其他同事皆可洽谈、报价并重新立项。</spanExt>";//6个月
        tv_warn_txt.setText(Html.fromHtml(text2, null, new SpanExtTagHandler(mContext,null)));

        // All three panels are hidden first, so the branch below leaves exactly one visible, or
        // none for an unmatched type.
        ll_attention_view.setVisibility(View.GONE);
        ll_warn_view.setVisibility(View.GONE);
        ll_attention_view2.setVisibility(View.GONE);
        // type.equals throws if the "type" extra was missing, since type is then null.
        if (type.equals("3")) {
            ll_warn_view.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            ll_attention_view.setVisibility(View.VISIBLE);
        } else if (type.equals("11")) {
            ll_attention_view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page of filings; currentPage comes from the helper, starting at 1 on refresh or
     * reload.
     */
    private void loadData(final int currentPage) {
        OARequestApi.queryProjectPageList(currentPage, "", "", projectStatus, leaderDepId,
                dateCode, startDate, endDate, "", new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // The helper shows the error message; the swipe spinner is stopped on both
                        // failure and success.
                        mHelper.loadingFail(errorMsg);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(ProjectFilingChildModule response) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                        // Treats a null response, null list or empty list the same: clears the
                        // list and shows the empty view.
                        if (response == null || response.getList() == null || response.getList().size() <= 0) {
                            mList.clear();
                            // The page count comes from the response when there is one, else 0;
                            // for example an empty list with 0 pages gives the helper nothing to
                            // add and no further page.
                            mHelper.loadingSuccess(mList, response != null ? response.getPages() : 0);
                            include_top.setVisibility(View.VISIBLE);
                        } else {
                            // mList is pointed at the new page's list, and that same list is
                            // passed to the helper.
                            mList = response.getList();
                            mHelper.loadingSuccess(response.getList(), response.getPages());
                            include_top.setVisibility(View.GONE);
                        }
                    }

                    // Token failure is left unhandled here: the spinner keeps running and the
                    // helper gets no result.
                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    //刷新回调
    private void initRefreshView() {
        //靛蓝色
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A swipe reloads from page 1 through the helper, which calls loadData again.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
    }

    /**
     * Binds the activity-level views into fields used by setRecycleView and initRefreshView, so it
     * must run before both.
     */
    private void findViewId() {
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        include_top = (LinearLayout) $(R.id.include_top);
        //header

        LinearLayout ll_attention_view = (LinearLayout) findViewById(R.id.ll_attention_view);
        LinearLayout ll_attention_view2 = (LinearLayout) findViewById(R.id.ll_attention_view2);

        LinearLayout ll_warn_view = (LinearLayout) findViewById(R.id.ll_warn_view);
        TextView tv_warn_txt = (TextView) findViewById(R.id.tv_warn_txt);
        String text2="<spanExt>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;根据公司规定，项目自备案之日起，系统自动开始计时，<spanExt style=\"font-weight:bold;font-size:16px;color:#F11F1F\">6个月</spanExt>内没有“立项”动作，该项目自动解除备案，资源即被释放，其他同事皆可洽谈、报价并重新立项。</spanExt>";//6个月
        tv_warn_txt.setText(Html.fromHtml(text2, null, new SpanExtTagHandler(mContext,null)));

        ll_attention_view.setVisibility(View.GONE);
        ll_warn_view.setVisibility(View.GONE);
        ll_attention_view2.setVisibility(View.GONE);
        if (type.equals("3")) {
            ll_warn_view.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            ll_attention_view.setVisibility(View.VISIBLE);
        } else if (type.equals("11")) {
            ll_attention_view2.setVisibility(View.VISIBLE);
        }
        // The empty view starts hidden; only loadData shows it, when a page has no items.
        include_top.setVisibility(View.GONE);

    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 1240 resets the helper's view state and reloads from page 1.
        if (eventCenter.getEventCode() == 1240) {
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }

    @Override
    public void OnClickButton(int btnId, String data, int data2, String msg, boolean isSelected, Object data3) {
        if (btnId == 1) {
            if (isSelected) {
                // Confirmation dialog; the message strings start with non-breaking spaces to
                // indent them.
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;对项目提出异议，必须写明理由，且系统会给项目备案人、备案人部门主任、商务部主任和王总发送短信通知。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;同时，该条项目备案将会标红且在“备案公示区”置顶展示，直到你取消异议。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“提出异议”吗？", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The objection screen opens only when the dialog reports BUTTON_NEGATIVE;
                        // the dialog is dismissed whichever button was pressed.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Request code 1234 is matched in onActivityResult to reload once the
                            // objection screen returns RESULT_OK.
                            OAHelp.startRaiseObjectionsActivity(FilingWranAndAttetionActivity.this, data, 1234);

                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // Confirmation for cancelling an objection; as above, the action runs only on
                // BUTTON_NEGATIVE.
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要取消异议吗？", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            RequestHelp.cancelObjection(FilingWranAndAttetionActivity.this, data, "", new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int btnId, String data, int data2, String msg, boolean isSelected, Object data3) {
                                    // The callback's btnId 1 shows msg as a short toast; btnId 2
                                    // reloads the list.
                                    if (btnId == 1) {
                                        mToast.showMessage(msg, 1000);
                                    } else if (btnId == 2) {
                                        // Reset and reload page 1, post event 1261 for other
                                        // listeners, and scroll to the top so the refreshed first
                                        // rows are in view.
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        //异议成功或取消异议成功刷新
                                        EventBus.getDefault().post(new EventCenter<>(1261));
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                }
                            });
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1234 triggers the reload; other results leave the
        // list as it is.
        if (resultCode == RESULT_OK&&requestCode==1234) {
            mHelper.resetView();
            mHelper.loadingStart(1);
            //异议成功或取消异议成功刷新
            EventBus.getDefault().post(new EventCenter<>(1261));
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }
    }
}
