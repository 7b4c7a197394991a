/*
 * Shows a paged, filterable list of enterprise archives for one department or for the user's own
 * departments, with a running total above the list. initViewsAndEvents binds the views, reads the
 * stored department ids, then wires swipe refresh, the list with its paging helper, the three
 * filter headers, and the first fetch of filter options. loadData fetches one page using the
 * current scope and the three filter ids (product line, department, position). Changing a filter,
 * deleting an archive or receiving a refresh event resets the helper and reloads from page 1. A
 * filter change also refetches every filter's option list so the choices match the narrowed
 * result.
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
import com.galtatec.oa.archive.adapter.ArchiveEnterpriseListAdapter;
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

/**
 * The screen's state lives in fields shared by the network callbacks and the click listeners. The
 * callbacks run after the user may already have changed filters, so they always read the current
 * field values rather than values captured earlier.
 */
public class EnterpriseArchivesListActivity extends BaseActivity {

    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private TextView tv_tips_chat;

    /**
     * Decides both the title and the scope code sent to the server: 1 sends "1", any other value
     * sends "2".
     */
    private int comeType = 0;       //1-我部门的

    private String depName = "";    //部门名称
    /**
     * Starts empty and is replaced in initViewsAndEvents by the stored comma-separated id string
     * split into a list, so it is never the empty list created here once the screen is running.
     */
    private List<String> depIds = new ArrayList<>();//本地保存的部门id列表
    private String depId = "";      //部门id

    private LinearLayout ll_float_bg;

    private LinearLayout ll_one_view;
    private TextView tv_one_view;
    private ImageView iv_one_view;
    private LinearLayout ll_two_view;
    private TextView tv_two_view;
    private ImageView iv_two_view;
    private LinearLayout ll_three_view;
    private TextView tv_three_view;
    private ImageView iv_three_view;


    /**
     * Each window stays null until its option request first succeeds with a non-empty list, so
     * tapping a header before then opens nothing.
     */
    private FilingLinePopWindow oneWindow;//选择产品线弹框
    private FilingLinePopWindow twoWindow;//选择部门
    private FilingLinePopWindow threeWindow;//选择职位

    /**
     * Selected filter ids sent with every page and count request; an empty string means no
     * selection for that dimension.
     */
    private String archiveProductline = "";//产品线
    private String archiveDepartment = "";//部门
    private String archivePosition = "";//职位

    /**
     * Hold the last non-empty option list for each filter; an empty or failed response leaves the
     * previous list in place.
     */
    private List<FridgePopWinItemModule> oneList = new ArrayList<>();
    private List<FridgePopWinItemModule> twoList = new ArrayList<>();
    private List<FridgePopWinItemModule> threeList = new ArrayList<>();

    private ArchiveEnterpriseListAdapter archiveListAdapter;
    /**
     * Backing list handed to the adapter; the paging helper receives the same adapter, together
     * with the results of each page.
     */
    private List<ArchiveListChildModule> mList = new ArrayList<>();


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each call replaces the field's default; a missing "comeType" reads as 0, which takes the
        // department branch.
        comeType = extras.getInt("comeType");
        depName = extras.getString("depName");
        depId = extras.getString("depId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_archives_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Scope 1 uses a fixed title; otherwise the passed department name is prefixed to the same
        // suffix.
        initTitleBar(mTitleBarView, comeType == 1 ? "我部门备案的企业类档案" : depName + "企业类档案", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        // Must run first because every later step reads the view fields it assigns.
        findViewId();
        // The ids come from the shared preferences as one string, for example "3,7" becomes
        // ["3","7"], and are sent with every request.
        depIds = ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ",");
        // In "my department" mode the single department id is cleared, so the request is scoped by
        // depIds alone even if an id was passed in.
        if (comeType == 1) {
            depId = "";
        }

        // The swipe listener installed here calls mHelper, which only exists after setRecycleView;
        // this is safe because the listener cannot fire until the user swipes.
        initRefreshView();

        setRecycleView();

        initPopWindow();

        // Fetches the three option lists; it runs separately from the first page load, which
        // setRecycleView has already started.
        getStatusList();

    }

    /**
     * description：  网络请求
     */
    private void loadData(final int page) {
        // Called by the paging helper with the page it wants. Every filter field is read at call
        // time, so a later page uses whatever filters are active when it is requested.
        OARequestApi.queryEnterpriseArchivePage(page, comeType == 1 ? "1" : "2", depIds, depId, archiveProductline, archiveDepartment, archivePosition, new BaseRequestApi.ResponseMoldel<ArchiveListModule>() {
            @Override
            public void onFailure(int errorCode, String responseBody) {
                // On failure the spinner is stopped as well, so a failed swipe refresh does not
                // leave the indicator spinning.
                mHelper.loadingFail(responseBody);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ArchiveListModule result) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }

                // Builds markup with nested spanExt tags that SpanExtTagHandler renders; the inner
                // span shows the total in bold at 15px, so a total of 23 reads as 共23个 with 23
                // emphasised.
                String msg_detail = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + result.getTotal() + "</spanExt>个</spanExt>";
                tv_tips_chat.setText(Html.fromHtml(msg_detail, null, new SpanExtTagHandler(mContext, null)));

                // The helper receives both the rows and the page count, which it needs in order to
                // tell when to stop loading more pages.
                mHelper.loadingSuccess(result.getList(), result.getPages());
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    private void setRecycleView() {

        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);

        // The override makes every row default to full width and wrapped height, so rows fill the
        // list width when their own layout params are missing.
        final LinearLayoutManager lmanager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_result_list_view.setLayoutManager(lmanager);

        // The adapter's callback is used here only for deletion: the second argument is passed as
        // the archive id to RequestHelp.deleteArchive.
        archiveListAdapter = new ArchiveEnterpriseListAdapter(mContext, mList, comeType, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int pos, final String curArea, String curAreaName, List<AreaListModule.AreaModule> areaList) {
                RequestHelp.deleteArchive(EnterpriseArchivesListActivity.this, curArea, 2, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int index, String data, int type, String data2, boolean isCheck, Object entity) {
                        // Index 1 is the success signal from the delete helper. Posting event 1278
                        // routes back into onEventComming on this screen, which reloads page 1 so
                        // the deleted row disappears.
                        if (index == 1) {
                            mToast.showMessage("删除成功", 1000);
                            EventBus.getDefault().post(new EventCenter<>(1278));
                        }
                    }
                });
            }
        });
        rlv_result_list_view.setAdapter(archiveListAdapter);


        // The helper owns paging: it calls loadListData with the page it needs, and loadData
        // answers through loadingSuccess or loadingFail.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, archiveListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                loadData(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always answers false to the helper's refresh check; refreshing on this screen
                // goes through srl_home_refresh and the reload paths instead.
                return false;
            }
        });

        //将 ptrLayout 绑定到帮助类中去
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        // The load-more footer is added before the first load, so page 1's result can already
        // drive it.
        mHelper.addLoadMoreView();
        //设置空列表视图
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        //开始加载初始化数据
        mHelper.loadingStart(1);


    }

    /**
     * Only configures the swipe layout; the actual reload goes through the paging helper.
     */
    private void initRefreshView() {

        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe asks the helper for page 1 again with the current filters, and loadData
                // stops the spinner when the response arrives.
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
                // The cast holds because setRecycleView installs a LinearLayoutManager subclass on
                // this list.
                LinearLayoutManager m = (LinearLayoutManager) recyclerView.getLayoutManager();
                m.findFirstCompletelyVisibleItemPosition();
                int first = m.findFirstVisibleItemPosition();
                // Swipe refresh is enabled only while the first item is at position 0. For
                // example, with item 5 at the top the swipe is disabled, so a downward drag
                // scrolls the list instead of starting a refresh.
                srl_home_refresh.setEnabled(first == 0);
            }
        });
    }


    /**
     * Three independent requests, one per filter, whose responses may arrive in any order. Each
     * request blanks its own dimension (the product line in the first, the department in the
     * second, the position in the third) while keeping the other two selections, so a filter's
     * options reflect the other active filters but not its own choice.
     */
    public void getStatusList() {
        OARequestApi.queryEnterpriseArchiveTitleCountList(comeType == 1 ? "1" : "2", "4", depIds, depId, "", archiveDepartment, archivePosition, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule result) {
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    oneList = result.getResult();
                    // An open window is closed and its header reset before the window is replaced,
                    // so no popup is left showing with stale options.
                    if (oneWindow != null && oneWindow.isShowing()) {
                        oneWindow.dismiss();
                        setOneTextColor(false);
                    }
                    // A fresh window is created without data; the list is attached only when the
                    // header is tapped, through setData.
                    oneWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int errorCode, String responseBody) {

            }

            @Override
            public void onTokenFail() {
            }
        });


        OARequestApi.queryEnterpriseArchiveTitleCountList(comeType == 1 ? "1" : "2", "5", depIds, depId, archiveProductline, "", archivePosition, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule result) {
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    twoList = result.getResult();
                    if (twoWindow != null && twoWindow.isShowing()) {
                        twoWindow.dismiss();
                        setTwoTextColor(false);
                    }
                    twoWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int errorCode, String responseBody) {

            }

            @Override
            public void onTokenFail() {
            }
        });

        OARequestApi.queryEnterpriseArchiveTitleCountList(comeType == 1 ? "1" : "2", "6", depIds, depId, archiveProductline, archiveDepartment, "", new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule result) {
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    threeList = result.getResult();
                    if (threeWindow != null && threeWindow.isShowing()) {
                        threeWindow.dismiss();
                        setThreeTextColor(false);
                    }
                    threeWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int errorCode, String responseBody) {

            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * The three headers follow the same pattern: close the other two windows, then toggle their
     * own. At most one window is open at a time.
     */
    private void initPopWindow() {
        ll_one_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoWindow != null && twoWindow.isShowing()) {
                    twoWindow.dismiss();
                    setTwoTextColor(false);
                }
                if (threeWindow != null && threeWindow.isShowing()) {
                    threeWindow.dismiss();
                    setThreeTextColor(false);
                }

                // Tapping the header of an open window only closes it; otherwise the window is
                // filled with the current list and the current selection, so it opens with that
                // item marked.
                if (oneWindow != null && oneWindow.isShowing()) {
                    oneWindow.dismiss();
                    setOneTextColor(false);
                } else {
                    if (oneWindow != null) {
                        oneWindow.setData(oneList, archiveProductline, false, "", "");
                        if (!oneWindow.isShowing()) {
                            oneWindow.showPpw(ll_float_bg);
                            setOneTextColor(true);
                        }

                        // The listener is set again on every open because getStatusList may have
                        // replaced the window object since the last tap.
                        oneWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String id, String msg, String ids, Object object) {
                                // "close" only resets the header style; every other action is
                                // treated as a selection.
                                if (action.equals("close")) {
                                    setOneTextColor(false);
                                } else {
                                    setOneTextColor(false);
                                    archiveProductline = id;
                                    // A label containing 全部 or 所有 restores the header's default
                                    // caption "产品线"; any other label replaces it, for example
                                    // choosing a specific line shows that line's name.
                                    tv_one_view.setText(msg.contains("全部") || msg.contains("所有") ? "产品线" : msg);
                                    if (oneWindow != null) {
                                        oneWindow.dismiss();
                                    }
                                    setOneTextColor(false);
                                    // The reset and reload from page 1 come after the filter field
                                    // is updated, so the new page request uses the new id.
                                    // getStatusList then refetches the counts for all three
                                    // filters.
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
        ll_two_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        // Same flow as the product-line header, bound to the department id and
                        // list.
                        twoWindow.setData(twoList, archiveDepartment, false, "", "");
                        if (!twoWindow.isShowing()) {
                            twoWindow.showPpw(ll_float_bg);
                            setTwoTextColor(true);
                        }

                        twoWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String id, String msg, String ids, Object object) {
                                if (action.equals("close")) {
                                    setTwoTextColor(false);
                                } else {
                                    setTwoTextColor(false);
                                    archiveDepartment = id;
                                    // A label containing 全部 or 所有 restores the default caption
                                    // "部门".
                                    tv_two_view.setText(msg.contains("全部") || msg.contains("所有") ? "部门" : msg);
                                    if (twoWindow != null) {
                                        twoWindow.dismiss();
                                    }
                                    setTwoTextColor(false);
                                    // The reset and reload come after archiveDepartment is set, so
                                    // the first page uses the new department filter.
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
        ll_three_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        // Same flow as the product-line header, bound to the position id and list.
                        threeWindow.setData(threeList, archivePosition, false, "", "");
                        if (!threeWindow.isShowing()) {
                            threeWindow.showPpw(ll_float_bg);
                            setThreeTextColor(true);
                        }

                        threeWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String id, String msg, String ids, Object object) {
                                if (action.equals("close")) {
                                    setThreeTextColor(false);
                                } else {
                                    setThreeTextColor(false);
                                    archivePosition = id;
                                    // A label containing 全部 or 所有 restores the default caption
                                    // "职位".
                                    tv_three_view.setText(msg.contains("全部") || msg.contains("所有") ? "职位" : msg);
                                    if (threeWindow != null) {
                                        threeWindow.dismiss();
                                    }
                                    setThreeTextColor(false);
                                    // The reset and reload come after archivePosition is set, so
                                    // the first page uses the new position filter.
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
     * The blue, bold style with a blue triangle marks the header whose window is open; the dark,
     * normal style with a gray triangle marks a closed one. Every open and close path calls this
     * so the header matches the window state.
     */
    private void setOneTextColor(boolean isBlue) {
        if (isBlue) {
            tv_one_view.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_one_view.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_one_view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_one_view.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_one_view.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_one_view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same styling rule as setOneTextColor, applied to the department header.
     */
    private void setTwoTextColor(boolean isBlue) {
        if (isBlue) {
            tv_two_view.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_two_view.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_two_view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_two_view.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_two_view.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_two_view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same styling rule as setOneTextColor, applied to the position header.
     */
    private void setThreeTextColor(boolean isBlue) {
        if (isBlue) {
            tv_three_view.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_three_view.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_three_view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_three_view.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_three_view.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_three_view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    private void findViewId() {

        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);

        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        ll_one_view = (LinearLayout) $(R.id.ll_one_view);
        tv_one_view = (TextView) $(R.id.tv_one_view);
        iv_one_view = (ImageView) $(R.id.iv_one_view);
        ll_two_view = (LinearLayout) $(R.id.ll_two_view);
        tv_two_view = (TextView) $(R.id.tv_two_view);
        iv_two_view = (ImageView) $(R.id.iv_two_view);
        ll_three_view = (LinearLayout) $(R.id.ll_three_view);
        tv_three_view = (TextView) $(R.id.tv_three_view);
        iv_three_view = (ImageView) $(R.id.iv_three_view);
        // The share icon opens the archive search record screen with argument 1, independent of
        // the current filters.
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.startArchiveSearchRecordActivity(1);
            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // The three codes fall through to one reload. Code 1278 is the one this screen posts after
        // a deletion.
        switch (eventCenter.getEventCode()) {
            case 1276:        //刷新
            case 1277:        //刷新
            case 1278:        //刷新
                // Unlike a filter change, this reloads only the list and does not call
                // getStatusList, so the filter option lists stay as they were.
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;
            default:
                break;
        }
    }

}
