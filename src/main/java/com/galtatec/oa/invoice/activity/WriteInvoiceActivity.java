/*
 * Shows a paged list of claimed incoming payments, lets the user pick one as the basis for an
 * invoice, and then opens the invoice input screen with that payment's details. The bundle extras
 * decide whether the list is loaded for a given project or for the user's own claims. The list is
 * filled through a PullRefreshAndLoadMoreHelper, whose loadListData callback drives loadData, and
 * each response is fed back into the helper. Adapter click callbacks store the chosen payment in
 * the activity's income fields. The next button checks those fields before jumping on, and a swipe
 * refresh clears them.
 */
package com.galtatec.oa.invoice.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.invoice.adapter.WriteInvoiceListAdapter;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要开票 选择认领列表 *
 */

public class WriteInvoiceActivity extends BaseActivity {
    private WriteInvoiceListAdapter invoiceRecordsListAdapter;
    /**
     * Backing list shared with the adapter; loadData clears it when a response has no list, so an
     * empty page can be reported.
     */
    private List<ClaimedListModule.LiseBean> mList = new ArrayList<>();
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Set by getBundleExtras: 1 when a projectId was passed, 2 otherwise; it picks both the
     * request URL and the hint text.
     */
    private int type = 0;
    private TextView tv_note_txt, tv_money_txt;
    private LinearLayout ll_not_invoice;
    /**
     * Read from the extras with Bundle.getInt, so it is 0 when absent; it is only forwarded by the
     * no-claim shortcut.
     */
    private int isP = 0;
    private String projectId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // An empty or missing projectId gives type 2, so project mode (1) needs a non-empty value.
        type = TextUtils.isEmpty(extras.getString("projectId")) ? 2 : 1;
        projectId = TextUtils.isEmpty(extras.getString("projectId")) ? "" : extras.getString("projectId");
        isP = extras.getInt("isP");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_invoice;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我要开票", true);
        //状态栏白底黑字
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);//黑色字体
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        //设置背景色白色b
        findViewId();
        // findViewId must run first, because setRecycleView and initRefreshView use the views it
        // looks up.
        setRecycleView();
        initRefreshView();
        // With a project the hint refers to colleagues' claims under that project; otherwise it
        // refers to the user's own claims.
        if (type == 1) {
            tv_note_txt.setText("请选择我部门同事在该项目下已认领的到款，进行开票");
        } else {
            tv_note_txt.setText("请选择你已经认领的到款，进行开票");
        }
    }

    //列表
    private void setRecycleView() {
        View footview = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Gives list items full width and wrapped height by default, since the inflated rows may
        // not get their own layout params.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        // The adapter works directly on mList, so changes to mList and to adapter.getList() affect
        // the same rows.
        invoiceRecordsListAdapter = new WriteInvoiceListAdapter(mContext, mList, 1);
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        //相关数据的load
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, invoiceRecordsListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            // Returns false, so the helper's own refresh check is declined; pulling to refresh
            // goes through srl_home_refresh.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int pagerIndex) {
                loadData(pagerIndex);
            }
        });

        // The helper is wired up first: refresh frame, load-more row, empty footer and first-load
        // state view; then page 1 is requested, which reaches loadData(1).
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(footview);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
        invoiceRecordsListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String mListPostn, int p, String status, boolean b, Object o) {
                // Action 1 only refreshes the amount text from the row at position p. Action 2
                // selects a row by id and stores its data.
                switch (type) {
                    case 1:

                        incomeStr = invoiceRecordsListAdapter.getList().get(p).getIncomeStr();
                        tv_money_txt.setText(!TextUtils.isEmpty(incomeStr) ? incomeStr : "0元");
                        break;
                    case 2:
                        // Only a row whose id equals mListPostn gets selected and copied into the
                        // fields below; all other rows are deselected. If no id matches, every row
                        // ends up deselected and the stored fields keep their previous values.
                        for (int i = 0; i < invoiceRecordsListAdapter.getList().size(); i++) {
                            if (invoiceRecordsListAdapter.getList().get(i).getId().equals(mListPostn)) {
                                invoiceRecordsListAdapter.getList().get(i).setSelect(true);
                                incomeStr = invoiceRecordsListAdapter.getList().get(i).getIncomeStr();
                                incomeY = invoiceRecordsListAdapter.getList().get(i).getUninvoiceFee();
                                incomeY = invoiceRecordsListAdapter.getList().get(i).getUninvoiceFee();
                                projectInfo=invoiceRecordsListAdapter.getList().get(i).getProjectInfo();
                                companyId=invoiceRecordsListAdapter.getList().get(i).getIncomeCompanyId();
                                companyName=invoiceRecordsListAdapter.getList().get(i).getIncomeCompanyName();
                                incomeId = invoiceRecordsListAdapter.getList().get(i).getId();
                                tv_money_txt.setText(TextUtils.isEmpty(incomeStr) ? ("0元") : incomeStr);
                            } else {
                                invoiceRecordsListAdapter.getList().get(i).setSelect(false);
                            }
                        }
                        // Passing the same list back makes the adapter redraw the new selection
                        // state.
                        invoiceRecordsListAdapter.setList(invoiceRecordsListAdapter.getList());
                        break;
                }
            }
        });
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 第一个完全可见的position
                int completelyVisibleItem = layoutManager1.findFirstCompletelyVisibleItemPosition();
                // 第一个可见的position
                int visibleItem = layoutManager1.findFirstVisibleItemPosition();

                // Swipe refresh stays enabled only while the first visible row is position 0, so
                // the gesture does not compete with scrolling inside the list.
                srl_home_refresh.setEnabled(visibleItem == 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Amount text of the selected payment. The next button requires it to be non-empty and greater
     * than 0 when parsed.
     */
    private String incomeStr = "";
    /**
     * Not-yet-invoiced fee of the selected payment, passed on unchanged to the input screen.
     */
    private String incomeY = "";
    /**
     * An empty incomeId means nothing is selected; the next button checks this first, and a
     * refresh clears it.
     */
    private String incomeId = "", companyId = "", companyName = "";
    private ProjectFilingChild2Module projectInfo;

    private void loadData(final int pagerIndex) {
        // Page index comes from the helper. The URL follows type: the claim URL for project mode
        // and the mine URL otherwise, with projectId empty in that case.
        OARequestApi.getModIncomeClaimPageByMine(1, type == 1 ? OARequestConst.OA_MODE_INCOME_CLAIM_URL : OARequestConst.OA_MODE_INCOME_CLAIM_MINE_URL, pagerIndex, projectId, "0", "0", new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {
            @Override
            public void onSuccess(ClaimedListModule module) {
                // The refresh indicator is stopped first, so it ends on every success path as well
                // as in onFailure.
                if (null != srl_home_refresh) {
                    srl_home_refresh.setRefreshing(false);
                }
                // A list and page count are handed to the helper, which decides whether more pages
                // can be loaded.
                if (module != null && module.getList() != null) {
                    mHelper.loadingSuccess(module.getList(), module.getPages());
                } else {
                    // When a module comes back without a list, the shared list is cleared and
                    // handed over as an empty page; a missing module counts as a failed load.
                    mList.clear();
                    // A module with a null list is still a success with no rows; a null module
                    // goes to the fail state with a fixed message.
                    if (module != null) {
                        mHelper.loadingSuccess(mList, module.getPages());
                    } else {
                        mHelper.loadingFail("加载失败");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The helper shows the server's error message in its fail or retry view.
                mHelper.loadingFail(errorMsg);
                if (null != srl_home_refresh) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The selection is dropped before reloading, because the old incomeId may not
                // exist in the new data; the amount display goes back to 0元.
                incomeId = "";
                tv_money_txt.setText("0元");
                // The helper is reset before loading page 1 again, so paging starts over.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });
    }

    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        tv_note_txt = $(R.id.tv_note_txt);
        tv_money_txt = $(R.id.tv_money_txt);
        $(R.id.tv_invoice_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a payment must be selected, its amount non-empty, and the
                // parsed amount above 0. For example, incomeStr "0" stops at the third check.
                if (TextUtils.isEmpty(incomeId)) {
                    mToast.showMessage("请选择已经认领的到款", 100);
                } else if (TextUtils.isEmpty(incomeStr)) {
                    mToast.showMessage("请输入本次开票金额", 100);
                } else if (Double.parseDouble(incomeStr) <= 0) {
                    mToast.showMessage("开票金额需要大于0", 100);
                } else {
                    // Mode 1 carries the selected payment's project, amounts, id, company and the
                    // page's projectId to the input screen.
                    JumpHelp.startWriteInvoiceInputActivity(1, projectInfo,incomeStr, incomeY, incomeId, projectId, companyId, companyName);
                }
            }
        });
        ll_not_invoice = $(R.id.ll_not_invoice);
        ll_not_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 skips selection: only projectId and isP are passed, and every payment
                // field is empty.
                JumpHelp.startWriteInvoiceInputActivity(2, null, "", "", "", projectId, "", "", isP);
            }
        });
        // The keyboard listener is registered here, after ll_not_invoice has been looked up,
        // because the callbacks change its visibility.
        getSoft();
    }

    /**
     * 监控软键盘的出现
     */
    public void getSoft() {
        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        // The no-claim shortcut is hidden while the soft keyboard is shown and
                        // restored when it hides.
                        ll_not_invoice.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        ll_not_invoice.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Runs on the main thread because it can finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter center) {
        switch (center.getEventCode()) {
            // Event code 1257 closes this screen; any other code is ignored.
            case 1257:
                finish();
                break;
        }
    }
}
