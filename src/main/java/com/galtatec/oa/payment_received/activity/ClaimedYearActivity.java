/*
 * Shows one person's claimed incoming payments for one year as a paged list, with a line of
 * adjustment amounts above it. The bundle extras fix the person, year, month range, cost center
 * and type, and initViewsAndEvents binds the views, builds the list with its paging helper and
 * starts loading page 1. Each page load sends two separate requests: one fills the HTML summary
 * line and the other hands rows to the paging helper, which drives the same adapter. Three header
 * tabs each toggle a popup list, and each tab dismisses the other two before it toggles its own,
 * so only one popup is open at a time. Picking a popup item, swiping to refresh, recalling a row
 * or receiving event 1242 all restart loading from page 1.
 */
package com.galtatec.oa.payment_received.activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.module.ClaimedAccountModule;
import com.galtatec.oa.module.ClaimedList2Module;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.payment_received.adapter.ClaimedListAdapter;
import com.galtatec.oa.ui.business_view.BtnNewFilingView;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ClaimedYearActivity extends BaseActivity {

    private BtnNewFilingView bf_btn_bottom_view;
    private ImageView iv_share;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * The adapter is built with this same list instance, so the list must be changed in place,
     * never replaced, or the adapter would keep showing stale rows.
     */
    private List<ClaimedListModule.LiseBean> mList = new ArrayList<>();
    private LinearLayout ll_product_line;
    private LinearLayout ll_province_list;
    private LinearLayout ll_status_list;
    private ClaimedListAdapter projectFilingChildAdapter;
    /**
     * Current selection of the project popup; it starts as "0", is passed to the popup as its
     * selected id, and is replaced by the id of the item the user picks.
     */
    private String projectId = "0";
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private ImageView iv_product_line;
    private TextView tv_product_line;
    private TextView tv_province_name;
    private TextView tv_status_name;
    private ImageView iv_province_img;
    private ImageView iv_status_img;
    /**
     * The three popups, one per header tab, are created in setStatusView; statusListWindow belongs
     * to the project tab, timeListWindow to the collecting-unit tab and depListWindow to the
     * claimed-amount tab.
     */
    private StatusListPopWindow statusListWindow;
    private StatusListPopWindow timeListWindow;
    private StatusListPopWindow depListWindow;
    private LinearLayout ll_float_bg;
    /**
     * Display mode handed to the adapter and to the search screen; nothing here reassigns it, so
     * the type == 1 branch in setRecycleView never runs and the bottom button bar stays hidden.
     */
    private int type = 10;
    private List<StatusResultModule.CostCenterParamListDTO> listStatus = new ArrayList<>();
    private List<StatusResultModule.CostCenterParamListDTO> listTime = new ArrayList<>();
    private List<StatusResultModule.CostCenterParamListDTO> listDpe = new ArrayList<>();
    private View ll_product_line_view;
    private LinearLayout ll_btn_bottom_view;
    /**
     * Current selection of the collecting-unit popup, starting at "0" and overwritten by the
     * picked item's id.
     */
    private String payCompanyId = "0";
    /**
     * Current selection of the claimed-amount popup, starting at "0" and overwritten by the picked
     * item's id.
     */
    private String commonFeeParam = "0";
    /**
     * Read only inside the type == 1 branch of setRecycleView, where it decides whether the bottom
     * button bar is shown.
     */
    private boolean isNewAdd = true;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    /**
     * Query values from the launching bundle; both requests in loadData receive them unchanged,
     * together with the page number.
     */
    private String incomeUserId;
    private String incomeUserName;
    private String year;
    private String stMonthStart;
    private String stMonthEnd;
    private String costCenterId;
    private String stType;
    private TextView tv_tips_chat;
    private TextView tv_tips_chat2;
    private LinearLayout ll_tips_chat;
    private TextView tv_tips_chat_bottom;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for an absent key, and such nulls go straight into the
        // requests; a null incomeUserName also shows up as the text "null" in the title, through
        // string concatenation.
        incomeUserId = extras.getString("incomeUserId");
        incomeUserName = extras.getString("incomeUserName");
        year = extras.getString("year");
        stMonthStart = extras.getString("stMonthStart");
        stMonthEnd = extras.getString("stMonthEnd");
        costCenterId = extras.getString("costCenterId");
        stType = extras.getString("stType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_claimed;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is the person's name followed by the fixed caption for claimed payments.
        initTitleBar(mTitleBarView,incomeUserName + "认领的到款", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The title-bar back button first closes whichever popup is open, and it finishes the
        // screen only when no popup was showing.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!ClaimedYearActivity.this.closeWindow()) {
                    ClaimedYearActivity.this.finish();
                }
            }
        });
        // findViewId has to run first because every later step uses the bound views, and
        // setRecycleView creates mHelper, which the refresh listener and the popup selections use
        // later.
        findViewId();
        // The overlay anchor and the summary container start hidden; the container is shown only
        // after the account request returns non-empty summary text.
        ll_float_bg.setVisibility(View.GONE);
        ll_tips_chat.setVisibility(View.GONE);

        // The search icon is hidden here even though findViewId gave it a click handler.
        iv_share.setVisibility(View.GONE);
        setRecycleView();
        initRefreshView();
        setStatusView();
        getStatusList();
        initPopWindow();
    }

    private void setRecycleView() {
        // This footer is added to the list only in the type == 1 branch below.
        View foot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Rows inflated without their own layout params get params of full width and wrapped
        // height, so each row spans the whole list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // Every row callback is treated as a request to recall that row's claim: only the id is
        // used, and the button type, position, text and extra object are ignored.
        projectFilingChildAdapter = new ClaimedListAdapter(mContext, mList, type, false, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int buttonType, String id, int position, String string, boolean isChild, Object object) {
                goBackIncome(id);
            }
        });
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // The helper calls loadListData with the page it wants next, and that call drives both
        // requests in loadData.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int nextPage) {
                loadData(nextPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // The helper's refresh check always gets false; refreshing on this screen is wired
                // separately through the SwipeRefreshLayout in initRefreshView.
                return false;
            }
        });

        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        if (type == 1) {
            mHelper.addFooter(foot);

            if (isNewAdd) {
                ll_btn_bottom_view.setVisibility(View.VISIBLE);
            } else {
                ll_btn_bottom_view.setVisibility(View.GONE);
            }
        } else {
            ll_btn_bottom_view.setVisibility(View.GONE);
        }
        // The multi-state view serves as the helper's first-load and failure display, and only
        // then is loading of page 1 started.
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);

        //获取认领金额
        loadIncomeClaimFee();

        // The list scroll position decides whether the swipe-refresh gesture is allowed.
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
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                // Swipe refresh stays enabled only while the first visible row is position 0, so a
                // downward drag in the middle of the list scrolls it instead of starting a
                // refresh.
                srl_home_refresh.setEnabled(firstItem == 0);
            }
        });
    }

    /**
     * Sends two requests with the same parameters; their callbacks can come back in any order, and
     * each one updates only its own views.
     */
    private void loadData(final int nextPage) {
        // The account request fills only the summary line, and a failure or a null result hides
        // the summary container.
        OARequestApi.getIncomeClaimTotalAccountByUserYear(nextPage, incomeUserId, year, stMonthStart,
                stMonthEnd, costCenterId, stType, new BaseRequestApi.ResponseMoldel<ClaimedAccountModule>() {
                    @Override
                    public void onSuccess(ClaimedAccountModule baseModel) {
                        if (null == baseModel) {
                            ll_tips_chat.setVisibility(View.GONE);
                            return;
                        }
                        // Only positive amounts add a segment; for example an inbound fee of 300
                        // and an outbound fee of 0 give a single bold segment, and both at 0 give
                        // an empty string.
                        StringBuilder builder = new StringBuilder();
                        if (baseModel.getAdjustAccountInFee() > 0) {
                            builder.append("调账时选择我做创收人：<spanExt style=\"font-weight:bold;font-size:15px\">").
                                    append(baseModel.getAdjustAccountInFeeText()).append("</spanExt>");
                        }
                        if (baseModel.getAdjustAccountOutFee() > 0) {
                            builder.append(" 从我创收中调账支出：<spanExt style=\"font-weight:bold;font-size:15px\">").
                                    append(baseModel.getAdjustAccountOutFeeText()).append("</spanExt>");
                        }
                        String string = builder.toString();
                        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
                        // The text is parsed as HTML, and SpanExtTagHandler handles the custom
                        // spanExt tags that make the amounts bold and larger.
                        tv_tips_chat_bottom.setText(Html.fromHtml(string, null, new SpanExtTagHandler(mContext, null)));
                        // The bottom text view is made visible every time, but the surrounding
                        // container is what hides an empty summary.
                        if (TextUtils.isEmpty(string)) {
                            ll_tips_chat.setVisibility(View.GONE);
                        } else {
                            ll_tips_chat.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ll_tips_chat.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
        // The list request feeds the paging helper; the swipe spinner is stopped on both success
        // and failure so it never stays spinning.
        OARequestApi.getIncomeClaimTotalByUserYear(nextPage, incomeUserId, year, stMonthStart,
                stMonthEnd, costCenterId, stType, new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {
                    @Override
                    public void onSuccess(ClaimedListModule module) {
                        if (srl_home_refresh != null)
                            srl_home_refresh.setRefreshing(false);
                        // A null module or a null list still goes through loadingSuccess, using
                        // an empty list, so the helper shows an empty page instead of a
                        // failure. Page count is 0 when the module itself is null.
                        if (module != null && null != module.getList()) {
                            mHelper.loadingSuccess(module.getList(), module.getPages());
                        } else {
                            // mList is the same instance the adapter holds, so it is cleared in
                            // place only for page 1; later pages keep the rows already shown.
                            if (nextPage == 1) {
                                mList.clear();
                            }
                            mHelper.loadingSuccess(new ArrayList<>(), module == null ? 0 : module.getPages());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The helper receives the error message so it can show its failure state
                        // for this page.
                        mHelper.loadingFail(msg);
                        if (srl_home_refresh != null)
                            srl_home_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    private void setStatusView() {
        // Each popup gets its own numeric mode argument, and all three reuse ll_float_bg as their
        // anchor when shown.
        statusListWindow = new StatusListPopWindow(mContext, 5);
        timeListWindow = new StatusListPopWindow(mContext, 6);
        depListWindow = new StatusListPopWindow(mContext, 7);
    }

    private void initPopWindow() {
        // The project tab toggles its popup: a second tap on an open popup only closes it,
        // otherwise it is filled and shown.
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击项目时先关闭收款单位和认领金额的框，再切换项目的框
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                //说明处在打开的状态  需要关闭
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if (statusListWindow != null) {
                        // The popup is refilled on every opening with the current list and
                        // projectId as the selected id, so it shows the latest selection.
                        statusListWindow.setData(listStatus, projectId, false, "", "");
                        if (!statusListWindow.isShowing()) {
                            statusListWindow.showPpw(ll_float_bg);
                            setTopProductTextColor(true);
                        }
                        // The item listener is attached after the popup is shown, on every
                        // opening.
                        statusListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String s, String s1, String s2, String s3, Object o) {
                                // The popup reports "close" in its first argument when it is
                                // dismissed without a choice, and then only the tab's highlight is
                                // reset.
                                if (s.equals("close")) {
                                    //说明是点击 关闭 弹框
                                    setTopProductTextColor(false);
                                } else {
                                    setTopProductTextColor(false);
                                    // s1 is the picked id and s2 its label; a label containing 全部
                                    // or 所有, for example "全部项目", puts back the default caption
                                    // "项目" instead of the label.
                                    projectId = s1;
                                    tv_product_line.setText(s2.contains("全部") || s2.contains("所有") ? "项目" : s2);
                                    //选择完重新赋值以及弹框关闭
                                    if (statusListWindow != null) {
                                        statusListWindow.dismiss();
                                    }
                                    setTopProductTextColor(false);
                                    // resetView followed by loadingStart(1) restarts paging from
                                    // the first page after a new choice.
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                }
                            }
                        });
                    }
                }
            }
        });
        // The collecting-unit tab works like the project tab, but it stores its choice in
        // payCompanyId and uses "收款单位" as the default caption.
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击收款单位时先关闭项目和认领金额的框，再切换收款单位的框
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                //说明处在打开的状态  需要关闭
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                } else {
                    if (timeListWindow != null) {
                        // The popup is opened with payCompanyId as its current selection.
                        timeListWindow.setData(listTime, payCompanyId, false, "", "");
                        if (!timeListWindow.isShowing()) {
                            timeListWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }
                        timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String s, String s1, String s2, String s3, Object o) {
                                if (s.equals("close")) {
                                    //说明是点击 关闭 弹框
                                    setTopProvinceTextColor(false);
                                } else {
                                    setTopProductTextColor(false);
                                    payCompanyId = s1;
                                    tv_province_name.setText(s2.contains("全部") || s2.contains("所有") ? "收款单位" : s2);
                                    //选择完重新赋值以及弹框关闭
                                    if (timeListWindow != null) {
                                        timeListWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                }
                            }
                        });
                    }
                }
            }
        });
        // The claimed-amount tab follows the same pattern, storing its choice in commonFeeParam
        // with "认领金额" as the default caption.
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击认领金额时先关闭项目和收款单位的框，再切换认领金额的框
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                //说明处在打开的状态  需要关闭
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else {
                    if (depListWindow != null) {
                        // The popup is opened with commonFeeParam as its current selection.
                        depListWindow.setData(listDpe, commonFeeParam, false, "", "");
                        if (!depListWindow.isShowing()) {
                            depListWindow.showPpw(ll_float_bg);
                            setStatusTextColor(true);
                        }
                        depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String s, String s1, String s2, String s3, Object o) {
                                if (s.equals("close")) {
                                    //说明是点击 关闭 弹框
                                    setStatusTextColor(false);
                                } else {
                                    setStatusTextColor(false);
                                    commonFeeParam = s1;
                                    tv_status_name.setText(s2.contains("全部") || s2.contains("所有") ? "认领金额" : s2);
                                    //选择完重新赋值以及弹框关闭
                                    if (depListWindow != null) {
                                        depListWindow.dismiss();
                                    }
                                    setStatusTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Closes at most one popup, checked in the order project, collecting unit, claimed amount, and
     * resets that tab's highlight. It returns true when a popup was closed, so callers can use the
     * back action for that instead of leaving.
     */
    private boolean closeWindow() {
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        } else if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        } else if (depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        } else {
            return false;
        }
    }

    //项目
    private void setTopProductTextColor(boolean isBlue) {
        // true gives the highlighted look of blue bold text and a blue triangle, shown while the
        // popup is open; false goes back to gray normal text and a gray triangle.
        if (isBlue) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    //收款单位
    private void setTopProvinceTextColor(boolean isBlue) {
        // Same highlight switch as for the project tab, applied to the collecting-unit caption and
        // its triangle.
        if (isBlue) {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    //认领金额
    private void setStatusTextColor(boolean isBlue) {
        // Same highlight switch, applied to the claimed-amount caption and its triangle.
        if (isBlue) {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed when it closes a popup; otherwise normal back handling
        // runs and leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getStatusList() {

    }

    private void initRefreshView() {
        // A pull on the swipe layout resets the helper and reloads from page 1, the same way a
        // filter change does.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.resetView();
                mHelper.loadingStart(1);
                getStatusList();
                //获取认领金额
                loadIncomeClaimFee();
            }
        });
    }

    private void loadIncomeClaimFee() {
    }

    /**
     * 回收认领的到款
     */
    private void goBackIncome(String id) {
        // Asks the server to recall the claim with this id; a null response does nothing at all.
        OARequestApi.goBackIncome(id, new BaseRequestApi.ResponseMoldel<ClaimedList2Module>() {
            @Override
            public void onSuccess(ClaimedList2Module module) {
                if (null != module) {
                    // Only code 200 counts as success, and it reloads the list from page 1 so the
                    // recalled row disappears.
                    if (module.getCode() == 200) {
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        getStatusList();
                        //获取认领金额
                        loadIncomeClaimFee();
                    } else {
                        // Any other code shows the server's message in a single-button tip dialog,
                        // with leading spaces as an indent.
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示",
                                "        " + module.getMessage(), "left", "", "确定", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport or server failure shows its message in the same indented tip dialog.
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示",
                        "        " + msg, "left", "", "确定", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    private void findViewId() {
        // All views come from the layout set by getContentViewLayoutID, and the casts assume each
        // id has the matching widget type.
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_product_line = (TextView) $(R.id.tv_product_line);
        tv_province_name = (TextView) $(R.id.tv_province_name);
        tv_status_name = (TextView) $(R.id.tv_status_name);
        iv_product_line = (ImageView) $(R.id.iv_product_line);
        iv_province_img = (ImageView) $(R.id.iv_province_img);
        iv_status_img = (ImageView) $(R.id.iv_status_img);
        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        ll_product_line = (LinearLayout) $(R.id.ll_product_line);
        ll_province_list = (LinearLayout) $(R.id.ll_province_list);
        ll_status_list = (LinearLayout) $(R.id.ll_status_list);
        ll_product_line_view = $(R.id.ll_product_line_view);
        filingTopView();
        ll_btn_bottom_view = (LinearLayout) $(R.id.ll_btn_bottom_view);
        bf_btn_bottom_view = (BtnNewFilingView) $(R.id.bf_btn_bottom_view);

        // projectId is still "0" when this runs, and that value is what the bottom button
        // receives; later project choices do not reach the button.
        bf_btn_bottom_view.setOnClick(1, projectId);
        ((TextView)$(R.id.tv_btn_txt)).setText("新增到款认领");
        iv_share = (ImageView) $(R.id.iv_share);
        // The lambda reads type and projectId when it is clicked, so the search screen gets
        // whatever values are current at that moment.
        iv_share.setOnClickListener((View v) -> {
            OAHelp.CollectionPaymentSearchActivity(this,type,3,projectId,"",1);
        });
    }

    private void filingTopView() {
        // Of the three tip views only the bottom one is used here, left-aligned; the other two
        // stay hidden, and ll_tips_chat controls whether the summary is visible.
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        tv_tips_chat2 = (TextView) $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = (TextView) $(R.id.tv_tips_chat_bottom);
        ll_tips_chat = (LinearLayout) $(R.id.ll_tips_chat);

        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        //靠左
        tv_tips_chat_bottom.setGravity(Gravity.LEFT);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // For event code 1242 the list reloads from page 1, but without the resetView call that
        // the other reload paths make first.
        if (eventCenter.getEventCode() == 1242) {

            mHelper.loadingStart(1);
            getStatusList();
            //获取认领金额
            loadIncomeClaimFee();
        }
    }
}
