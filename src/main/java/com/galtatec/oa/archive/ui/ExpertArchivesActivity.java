/*
 * Shows a paged list of expert archive records, with three dropdown filters for department, post
 * and title over the list. getBundleExtras reads the viewing mode and department, and
 * initViewsAndEvents binds the views and starts two loads: the first page, through the paging
 * helper that calls loadData, and the option lists for the three popups, through getStatusList.
 * The three filter ids are shared state: loadData and getStatusList both send them, and picking a
 * popup item rewrites one id and reruns both loads. Deleting a row posts event 1278, and
 * onEventComming answers that event and 1276/1277 by reloading from page 1.
 */
package com.galtatec.oa.archive.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.adapter.ArchiveListAdapter;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.ArchiveListModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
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

public class ExpertArchivesActivity extends BaseActivity{


    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private TextView tv_tips_chat;

    /**
     * Only the value 1 is tested anywhere here, so any other extra value behaves like 0: it sends
     * "2" as the request type and uses the department-name title.
     */
    private int comeType = 0;// 0 -查看其他部门 1-查看我部门
    private String depName = "";
    /**
     * Parsed from the comma-separated department id preference in initViewsAndEvents and sent
     * unchanged with every list and option request.
     */
    private List<String> depIds = new ArrayList<>();
    /**
     * Comes from the extras but is overwritten with "" when comeType is 1, so in that mode
     * requests carry an empty depId whatever the caller passed.
     */
    private String depId = "";
    /**
     * The three filter ids, where "" means no filter. Each one is set from the id of the item
     * picked in its popup. getStatusList blanks a popup's own filter when fetching that popup's
     * options, so a list is narrowed by the other two choices but not by its own.
     */
    private String archiveDepartment = "";
    private String archiveExpertPost = "";
    private String archiveExpertTitle = "";

    private LinearLayout ll_float_bg;
    private LinearLayout ll_one_view, ll_two_view, ll_three_view;
    private TextView tv_one_view, tv_two_view, tv_three_view;
    private ImageView iv_one_view, iv_two_view, iv_three_view;

    /**
     * Option lists for the three popups. They are replaced only when a fetch returns a non-empty
     * result, so after an empty or failed fetch the previous options stay in use.
     */
    private List<FridgePopWinItemModule> oneList = new ArrayList<>();
    private List<FridgePopWinItemModule> twoList = new ArrayList<>();
    private List<FridgePopWinItemModule> threeList = new ArrayList<>();
    /**
     * Backing list handed to the adapter; nothing in this class writes to it directly.
     */
    private List<ArchiveListChildModule> mList = new ArrayList<>();

    /**
     * Each window stays null until its first non-empty option fetch, and every header tap checks
     * for null, so a header does nothing until its options have arrived.
     */
    private FilingLinePopWindow oneWindow, twoWindow, threeWindow;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        comeType = bundle.getInt("comeType");
        depName = bundle.getString("depName");
        depId = bundle.getString("depId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expert_archives;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, comeType == 1 ? "我部门备案的专家类档案" : depName + "专家类档案", true);
        StatusBarUtil.setStatusBarColor(ExpertArchivesActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(ExpertArchivesActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Must run before the init calls below, which all dereference the view fields assigned in
        // findViewId.
        findViewId();

        // Example: a stored value of "12,34" becomes the list ["12", "34"].
        depIds = ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ",");
        if (comeType == 1) {
            depId = "";
        }
        // The refresh listener registered here calls mHelper, which setRecycleView only creates on
        // the next line. This works because that listener first runs on a user swipe, after both
        // calls have finished.
        initRefreshView();
        // Ends with loadingStart(1), which triggers the first loadData(1) call through the helper.
        setRecycleView();
        initPopWindow();
        // Fills the popup option lists in parallel with the first page load.
        getStatusList();
    }

    private void loadData(int page) {
        // Requests one page with the mode mapped to "1" (own department) or "2", plus the
        // department scope and all three current filters. The page number comes from the paging
        // helper.
        OARequestApi.queryProjectArchivePage(page, comeType == 1 ? "1" : "2", depIds, depId, archiveDepartment, archiveExpertPost, archiveExpertTitle, new BaseRequestApi.ResponseMoldel<ArchiveListModule>() {
            @Override
            public void onSuccess(ArchiveListModule model) {
                // The swipe spinner is stopped on both success and failure so it never stays
                // spinning after a pull.
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // Builds markup for the total with the number in bold at 15px. For a total of 42,
                // the header reads 共42个 with 42 emphasised. The custom spanExt tag is rendered by
                // SpanExtTagHandler.
                String tips = "<spanExt>" + "共" + "<spanExt style=\"font-weight:bold;font-size:15px\">" + model.getTotal() + "</spanExt>个" + "</spanExt>";
                tv_tips_chat.setText(Html.fromHtml(tips, null, new SpanExtTagHandler(mContext, null)));
                // Hands the rows and the server's page count to the helper, which owns appending,
                // replacing and the load-more state.
                mHelper.loadingSuccess(model.getList(), model.getPages());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The helper shows the failure message before the spinner is stopped.
                mHelper.loadingFail(msg);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }



    private ArchiveListAdapter archiveListAdapter;
    private void setRecycleView() {
        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);

        // Overrides the default params so each row gets full width and wraps its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);

        // The adapter receives comeType along with a callback that deletes the archive with the
        // given id. On a result of type 1 it shows a toast and posts event 1278. This activity
        // handles 1278 in onEventComming by reloading from page 1, so a deleted row disappears
        // after the refetch.
        archiveListAdapter = new ArchiveListAdapter(mContext, mList, comeType, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int position, String id, String name, List<AreaListModule.AreaModule> list) {
                RequestHelp.deleteArchive(ExpertArchivesActivity.this, id, 1, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String content, int num, String name, boolean isSelected, Object obj) {
                        if (type == 1) {
                            mToast.showMessage("删除成功", 1000);
                            EventBus.getDefault().post(new EventCenter<>(1278));
                        }
                    }
                });
            }
        });

        rlv_result_list_view.setAdapter(archiveListAdapter);

        // All paging goes through this helper: it calls loadListData with the page to fetch, and
        // loadData reports back through loadingSuccess or loadingFail.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, archiveListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns false on every call; the pull gesture used here is the
                // SwipeRefreshLayout set up in initRefreshView.
                return false;
            }
        });
        // Wires the pull frame, the load-more footer and the multi-state view into the helper
        // before the first load starts.
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }


    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A swipe refresh reloads page 1 and the option lists but keeps the current
                // filters and header labels.
                mHelper.loadingStart(1);
                getStatusList();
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
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // The swipe layout is enabled only while item 0 is at least partly visible. For
                // example, once row 3 is the first visible row, swipe is disabled, so a downward
                // drag scrolls the list instead of starting a refresh.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (firstVisibleItemPosition == 0) {
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * 弹窗数据
     */
    public void getStatusList(){
        // Three independent requests, with kinds "1", "2" and "3" for the department, post and
        // title options. Each passes "" in place of its own filter. Responses may arrive in any
        // order, and each callback writes only its own list and window.
        OARequestApi.queryPersonalArchiveTitleCountList(comeType == 1 ? "1" : "2", "1", depIds, depId, "", archiveExpertPost, archiveExpertTitle, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule model) {
                if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    // A non-empty result replaces the list and builds a fresh window instance;
                    // failures and token errors leave everything unchanged.
                    oneList = model.getResult();
                    oneWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        // Post options: the department and title filters are sent, the post filter is blanked.
        OARequestApi.queryPersonalArchiveTitleCountList(comeType == 1 ? "1" : "2", "2", depIds, depId, archiveDepartment, "", archiveExpertTitle, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule model) {
                if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    twoList = model.getResult();
                    twoWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        // Title options: the department and post filters are sent, the title filter is blanked.
        OARequestApi.queryPersonalArchiveTitleCountList(comeType == 1 ? "1" : "2", "3", depIds, depId, archiveDepartment, archiveExpertPost, "", new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule model) {
                if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    threeList = model.getResult();
                    threeWindow = new FilingLinePopWindow(mContext);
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

    private void initPopWindow() {
        // Each header first closes the other two popups and resets their styling, so opening one
        // never leaves another showing. Tapping the header of an open popup closes it; otherwise
        // the popup is filled and shown.
        ll_one_view.setOnClickListener(new View.OnClickListener() {//部门/科室
            @Override
            public void onClick(View view) {

                if (twoWindow != null && twoWindow.isShowing()) {
                    twoWindow.dismiss();
                    setTwoTextColor(false);
                }
                if (threeWindow != null && threeWindow.isShowing()) {
                    threeWindow.dismiss();
                    setThreeTextColor(false);
                }
                if (oneWindow != null && oneWindow.isShowing()) {
                    oneWindow.dismiss();
                    setOneTextColor(false);
                } else {
                    if (oneWindow != null) {
                        // Passes the latest option list and the current department filter id
                        // before showing, so options refetched since the last open are used.
                        oneWindow.setData(oneList, archiveDepartment, false, "", "");
                        if (!oneWindow.isShowing()) {
                            oneWindow.showPpw(ll_float_bg);
                            setOneTextColor(true);
                        }
                        // The selection listener is registered again on every open. A "close"
                        // callback only resets the header style; any other type counts as a
                        // selection.
                        oneWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String id, String name, String num, Object obj) {
                                if (type.equals("close")) {
                                    setOneTextColor(false);
                                } else {
                                    setOneTextColor(false);
                                    archiveDepartment = id;
                                    // An item whose name contains 全部 or 所有 puts the placeholder
                                    // label back, but its id is still stored as the filter.
                                    tv_one_view.setText(name.contains("全部") || name.contains("所有") ? "部门/科室" : name);
                                    if (oneWindow != null) {
                                        oneWindow.dismiss();
                                    }
                                    setOneTextColor(false);
                                    // After a selection the list is reset and reloaded from page
                                    // 1. The options are refetched so the other two popups reflect
                                    // the new filter, and the list scrolls back to the top.
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // Same open, close and select flow as the department header, applied to the post filter
        // and twoWindow.
        ll_two_view.setOnClickListener(new View.OnClickListener() {//职务
            @Override
            public void onClick(View view) {
                if (oneWindow != null && oneWindow.isShowing()) {
                    oneWindow.dismiss();
                    setOneTextColor(false);
                }
                if (threeWindow != null && threeWindow.isShowing()) {
                    threeWindow.dismiss();
                    setThreeTextColor(false);
                }
                if (twoWindow != null && twoWindow.isShowing()) {
                    twoWindow.dismiss();
                    setTwoTextColor(false);
                } else {
                    if (twoWindow != null) {
                        // Passes the latest post options and the current post filter id.
                        twoWindow.setData(twoList, archiveExpertPost, false, "", "");
                        if (!twoWindow.isShowing()) {
                            twoWindow.showPpw(ll_float_bg);
                            setTwoTextColor(true);
                        }
                        twoWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String id, String name, String num, Object obj) {
                                if (type.equals("close")) {
                                    setTwoTextColor(false);
                                } else {
                                    setTwoTextColor(false);
                                    // The picked item's id becomes the post filter; the reload
                                    // steps below match the department case.
                                    archiveExpertPost = id;
                                    tv_two_view.setText(name.contains("全部") || name.contains("所有") ? "职务" : name);
                                    if (twoWindow != null) {
                                        twoWindow.dismiss();
                                    }
                                    setTwoTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // Same flow again for the title filter and threeWindow.
        ll_three_view.setOnClickListener(new View.OnClickListener() {//职称
            @Override
            public void onClick(View view) {
                if (oneWindow != null && oneWindow.isShowing()) {
                    oneWindow.dismiss();
                    setOneTextColor(false);
                }
                if (twoWindow != null && twoWindow.isShowing()) {
                    twoWindow.dismiss();
                    setTwoTextColor(false);
                }
                if (threeWindow != null && threeWindow.isShowing()) {
                    threeWindow.dismiss();
                    setThreeTextColor(false);
                } else {
                    if (threeWindow != null) {
                        // Passes the latest title options and the current title filter id.
                        threeWindow.setData(threeList, archiveExpertTitle, false, "", "");
                        if (!threeWindow.isShowing()) {
                            threeWindow.showPpw(ll_float_bg);
                            setThreeTextColor(true);
                        }
                        threeWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String id, String name, String num, Object obj) {
                                if (type.equals("close")) {
                                    setThreeTextColor(false);
                                } else {
                                    setThreeTextColor(false);
                                    // The picked item's id becomes the title filter, followed by
                                    // the same reload, option refetch and scroll to top.
                                    archiveExpertTitle = id;
                                    tv_three_view.setText(name.contains("全部") || name.contains("所有") ? "职称" : name);
                                    if (threeWindow != null) {
                                        threeWindow.dismiss();
                                    }
                                    setThreeTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * true styles the header as open: blue text, blue triangle and bold (style 1 is
     * Typeface.BOLD). false restores dark text, a gray triangle and normal weight (style 0).
     */
    private void setOneTextColor(boolean isOne) {
        if (isOne) {
            tv_one_view.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_one_view.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_one_view.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            tv_one_view.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_one_view.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_one_view.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    /**
     * Same open and closed styling as setOneTextColor, applied to the post header.
     */
    private void setTwoTextColor(boolean isTwo) {
        if (isTwo) {
            tv_two_view.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_two_view.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_two_view.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            tv_two_view.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_two_view.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_two_view.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    /**
     * Same open and closed styling, applied to the title header.
     */
    private void setThreeTextColor(boolean isThree) {
        if (isThree) {
            tv_three_view.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_three_view.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_three_view.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            tv_three_view.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_three_view.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_three_view.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    /**
     * Assigns every view field used by the other init methods, so it has to run first.
     */
    private void findViewId() {

        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        tv_tips_chat = $(R.id.tv_tips_chat);


        ll_float_bg = $(R.id.ll_float_bg);
        ll_one_view = $(R.id.ll_one_view);
        tv_one_view = $(R.id.tv_one_view);
        iv_one_view = $(R.id.iv_one_view);

        ll_two_view = $(R.id.ll_two_view);
        tv_two_view = $(R.id.tv_two_view);
        iv_two_view = $(R.id.iv_two_view);

        ll_three_view = $(R.id.ll_three_view);
        tv_three_view = $(R.id.tv_three_view);
        iv_three_view = $(R.id.iv_three_view);

        // The iv_share view opens the archive search record screen, passing 2 to
        // JumpHelp.startArchiveSearchRecordActivity.
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.startArchiveSearchRecordActivity(2);
            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Codes 1276, 1277 and 1278 are handled the same way: reset the list, reload page 1 and
        // scroll to the top. The filters and popup options are left as they are, and every other
        // code is ignored. This class itself posts 1278 after a successful delete.
        switch (eventCenter.getEventCode()) {
            case 1276:
            case 1277:
            case 1278:
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;
        }
    }
}
