/*
 * Shows a paged list of invoice records, scoped to one project when type is 1 and to the user's
 * own records otherwise, with three filter dropdowns (status, invoicing company, amount) and a
 * summary line of invoiced totals. The filter values live in the status, companyId and
 * commonFeeParam fields. Picking an item writes the field, restarts paging at page 1 through
 * PullRefreshAndLoadMoreHelper (which calls loadData), and calls getStatusList again so the
 * dropdown options match the current filters. Opening one dropdown dismisses the others. Both the
 * back key and the title back button close an open dropdown before the screen can finish.
 * Pull-to-refresh and event codes 1257 and 1264 also reload the list and the options.
 */
package com.galtatec.oa.invoice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.invoice.adapter.InvoiceRecordsListAdapter;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.SaveModInvoiceParentModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.business_view.BtnNewFilingView;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.component.pop1.FridgePopWindow;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.component.pop1.ParameterPop1Bean;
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

public class InvoicingRecordsActivity extends BaseActivity {
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;

    private TextView tv_product_line, tv_status_name,tv_tips_chat;
    private TextView tv_money_name;
    private ImageView iv_product_line;
    private ImageView iv_money_img;
    private BtnNewFilingView bf_btn_bottom_view;
    private ImageView iv_status_img;
    private LinearLayout ll_float_bg;
    private LinearLayout ll_product_line;
    private LinearLayout ll_status_list;
    private LinearLayout ll_money_list;
    private LinearLayout ll_btn_bottom_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private RelativeLayout rl_filing_attention;
    private RelativeLayout tl_filing_warn;
    private TextView tv_filing_attention_num;
    private TextView tv_filing_warn_num;
    /**
     * Status dropdown options from the latest usable getStatusList response. It stays null until
     * the first one arrives, and until then the status header click returns at once.
     */
    private FridgeResultListModule listStatus;
    /**
     * Invoicing-company dropdown options, filled and guarded the same way as listStatus.
     */
    private FridgeResultListModule listDpe;
    private FridgePopWindow statusListWindow;
    private StatusListPopWindow moneyListWindow;
    private FridgePopWindow depListWindow;
    /**
     * Backing list handed to the adapter. It is cleared here when a response carries no list.
     */
    private List<SaveModInvoiceModule> mList = new ArrayList<>();
    private String title;
    private InvoiceRecordsListAdapter invoiceRecordsListAdapter;
    private String userType = "";
    private String projectStatus = "";
    private String leaderDepId = "";
    private String dateCode = "";
    private String startDate = "";
    private String endDate = "";
    private String cooperationUserName = "";
    private List<String> cooperationTelNos = new ArrayList<>();
    /**
     * Amount filter code sent with every list and options request. "0" is the value initData
     * resets to, and getCode treats it as no amount filter applied.
     */
    private String commonFeeParam = "0";
    /**
     * Options for the amount dropdown. A null or empty list in a response leaves the previous
     * options in place.
     */
    private List<StatusResultModule.CostCenterParamListDTO> commonFeeParamList = new ArrayList<>();
    /**
     * Read from the "typePage" extra. A value of 1 selects the per-project URLs and title and
     * hides the share icon; any other value selects the "my records" variants.
     */
    private int type = 0;
    private String projectId = "";
    /**
     * Forwarded to the bottom filing button in findViewId.
     */
    private int isP;
    /**
     * Selected invoicing-company id, compared against "0" by getCode.
     */
    private String companyId = "0";
    /**
     * Selected status code, compared against "0" by getCode.
     */
    private String status = "0";
    /**
     * Controls whether the bottom "我要开票" button bar is shown.
     */
    private boolean isNewAdd = true;
    //当前页面是否从H5页面跳转而来
    private boolean isH5 =false;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to Bundle defaults (0, false or null), so projectId becomes null
        // rather than its empty initializer when the extra is absent.
        type = extras.getInt("typePage");
        isP = extras.getInt("isP");
        projectId = extras.getString("projectId");
        isNewAdd = extras.getBoolean("isNewAdd");
        isH5 = extras.getBoolean("isH5");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicing_records;
    }

    @Override
    protected void initViewsAndEvents() {
        // Title depends on type: 1 is the single-project record list, anything else is the
        // combined invoicing screen.
        initTitleBar(mTitleBarView, type == 1 ? "该项目的开票记录" : "我要开票/开票记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first closes an open dropdown and only finishes the screen when none was
                // showing, matching onKeyDown.
                if (!closeWindow()) {
                    finish();
                }
            }
        });
        // findViewId must run first because every later step uses the view fields. setRecycleView
        // creates mHelper and starts loading page 1, and setStatusView creates the popups that
        // initPopWindow's listeners open.
        findViewId();
        setRecycleView();
        initRefreshView();
        setStatusView();
        getStatusList();
        initPopWindow();
        getInvoiceFeeAllByProject();
    }

    private void setRecycleView() {
        View mFooterView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Default layout params give each row full width and content height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            //子项宽度铺满、高度随内容
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        invoiceRecordsListAdapter = new InvoiceRecordsListAdapter(mContext, mList,type,isH5);
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        // The helper asks for each page through loadData(page) and feeds the rows into the adapter
        // over mList.
        mHelper = new PullRefreshAndLoadMoreHelper<SaveModInvoiceModule>(mContext, rlv_result_list_view, invoiceRecordsListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Always answers false to the helper's refresh check; refreshing is driven
                        // from srl_home_refresh in initRefreshView.
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(mFooterView);
        if (isNewAdd) {
            ll_btn_bottom_view.setVisibility(View.VISIBLE);
        } else {
            ll_btn_bottom_view.setVisibility(View.GONE);
        }

        // The multi-state view shows the loading and failure states for the first page;
        // loadingStart(1) then requests page 1.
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
                LinearLayoutManager LayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = LayoutManager.findFirstCompletelyVisibleItemPosition();
                // The swipe refresh is enabled only while item 0 is at least partly on screen. A
                // downward drag further down the list therefore scrolls instead of refreshing.
                int firstVisibleItemPosition = LayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }
            }
        });
    }

    private void loadData(int page) {
        // The endpoint is chosen by type, and the current company, status and amount filters go
        // with every page request.
        OARequestApi.getModInvoicePageByProject(type == 1 ? OARequestConst.OA_MOD_INVOICE_PAGE_BY_PROJECT_URL : OARequestConst.OA_MOD_INVOICE_MY_PROJECT_URL,
                page, type, companyId, status, projectId, commonFeeParam, new BaseRequestApi.ResponseMoldel<SaveModInvoiceParentModule>() {
                    @Override
                    public void onSuccess(SaveModInvoiceParentModule module) {
                        if (srl_home_refresh != null) {
                            // Stops the swipe spinner whether the load came from a pull or from
                            // the helper.
                            srl_home_refresh.setRefreshing(false);
                        }
                        // A null module or a null list is reported as an empty page set. The page
                        // count is 0 when the module itself is null.
                        if (module != null && module.getList() != null) {
                            mHelper.loadingSuccess(module.getList(), module.getPages());
                        } else {
                            mList.clear();
                            mHelper.loadingSuccess(mList, module != null ? module.getPages() : 0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Passes the server message to the helper's failure state, then stops the
                        // spinner as on success.
                        mHelper.loadingFail(message);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    private void setStatusView() {
        // Popups are created once and reused. Each open only replaces their data and listeners.
        statusListWindow = new FridgePopWindow(mContext);
        depListWindow = new FridgePopWindow(mContext);
        moneyListWindow = new StatusListPopWindow(mContext, 2);
    }

    public void getStatusList() {
        // Sends the current filters so the server can return options that fit them. The same call
        // is repeated after every filter change, reset, refresh and list action.
        OARequestApi.getMyInvoiceSearchParams(type, type == 1 ? OARequestConstFridge.OA_MOD_INVOICE_SEARCH_PARAMS_URL : OARequestConstFridge.OA_MOD_INVOICE_MY_SEARCH_PARAMS_URL,
                projectId, companyId, status, commonFeeParam, new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
                    @Override
                    public void onSuccess(StatusResultModule module) {
                        // Status options are replaced only when both lists are non-null and at
                        // least one has entries. Otherwise the previous listStatus is kept.
                        if (module.getStatusParamInterestList() != null && module.getStatusParamOtherList() != null) {
                            if (!module.getStatusParamInterestList().isEmpty() || !module.getStatusParamOtherList().isEmpty()) {
                                // Entries named "全部" get type "0", the same value status is reset
                                // to, so choosing one clears the status filter. Status items are
                                // matched by type (see getCode and operateButton).
                                for (int i = 0; i < module.getStatusParamInterestList().size(); i++) {
                                    if (module.getStatusParamInterestList().get(i).getName().equals("全部")) {
                                        module.getStatusParamInterestList().get(i).setType("0");
                                    }
                                }
                                for (int i = 0; i < module.getStatusParamOtherList().size(); i++) {
                                    if (module.getStatusParamOtherList().get(i).getName().equals("全部")) {
                                        module.getStatusParamOtherList().get(i).setType("0");
                                    }
                                }
                                listStatus = new FridgeResultListModule(module.getStatusParamInterestList(), module.getStatusParamOtherList());
                                // If the status popup is open, for example after a like, top or
                                // move action, its contents are refreshed in place.
                                if (statusListWindow != null && statusListWindow.isShowing()) {
                                    statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(status, "状态"));
                                }
                            }
                        }
                        // Company options follow the same keep-previous rule as the status
                        // options, without the "全部" rewrite.
                        if (module.getCompanyParamInterestList() != null && module.getCompanyParamOtherList() != null) {
                            if (!module.getCompanyParamInterestList().isEmpty() || !module.getCompanyParamOtherList().isEmpty()) {
                                listDpe = new FridgeResultListModule(module.getCompanyParamInterestList(), module.getCompanyParamOtherList());
                                if (depListWindow != null && depListWindow.isShowing()) {
                                    depListWindow.setData(listDpe.getInterestList(), listDpe.getOtherList(), getCode(companyId, "开票公司"));
                                }
                            }
                        }
                        if (module.getCommonFeeParamList() != null) {
                            // An empty amount list leaves the earlier commonFeeParamList
                            // untouched.
                            if (module.getCommonFeeParamList().size() > 0) {
                                commonFeeParamList = module.getCommonFeeParamList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    private void initPopWindow() {
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing can be shown before the first options response has arrived.
                if (listStatus == null) {
                    return;
                }
                // Closes the other two dropdowns and resets their header styles so only one popup
                // is open at a time.
                if (moneyListWindow != null && moneyListWindow.isShowing()) {
                    moneyListWindow.dismiss();
                    setTopMoneyTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                // A second tap on the same header closes its popup, which toggles it.
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if (statusListWindow != null) {
                        setTopProductTextColor(true);
                        statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(status, "状态"))
                                .setCommonClassificationListener((action, dataItem, dataUnReadNum, code, item) -> {
                                    if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action)) {
                                        operateButton(action, dataItem, code, listStatus, "状态");
                                    } else {
                                        setTopProductTextColor(false);
                                        // The chosen item's code becomes the status filter sent
                                        // with list and options requests.
                                        status = dataItem.getCode();
                                        // The header falls back to the "状态" label when the chosen
                                        // name contains "全部" or "所有"; otherwise it shows the
                                        // chosen name.
                                        tv_product_line.setText(dataUnReadNum.contains("全部") || dataUnReadNum.contains("所有") ? "状态" : dataUnReadNum);
                                        if (statusListWindow != null) {
                                            statusListWindow.dismiss();
                                        }
                                        setTopProductTextColor(false);
                                        // Clears the shown rows, reloads from page 1, refreshes
                                        // the options and scrolls to the top so the new results
                                        // start at the first row.
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        getStatusList();
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                })
                                .showPpw(ll_float_bg, false)
                                .setOnDismissListener(() -> setTopProductTextColor(false));
                    }
                }
            }
        });

        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company dropdown: mirrors the status handler but writes companyId and uses the
                // company options.
                if (listDpe == null) {
                    return;
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (moneyListWindow != null && moneyListWindow.isShowing()) {
                    moneyListWindow.dismiss();
                    setTopMoneyTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else {
                    if (depListWindow != null) {
                        setStatusTextColor(true);
                        depListWindow.setData(listDpe.getInterestList(), listDpe.getOtherList(), getCode(companyId, "开票公司"))
                                .setCommonClassificationListener((action, dataItem, dataUnReadNum, code, item) -> {
                                    if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action)) {
                                        // Only top, move, like and not reach operateButton, with
                                        // "开票公司" selecting the company reset highlight in
                                        // initData.
                                        operateButton(action, dataItem, code, listDpe, "开票公司");
                                    } else {
                                        setStatusTextColor(false);
                                        companyId = dataItem.getCode();
                                        // The label falls back to "开票公司" for any name containing
                                        // "全部" or "所有".
                                        tv_status_name.setText(dataUnReadNum.contains("全部") || dataUnReadNum.contains("所有") ? "开票公司" : dataUnReadNum);
                                        if (depListWindow != null) {
                                            depListWindow.dismiss();
                                        }
                                        setStatusTextColor(false);
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        getStatusList();
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                })
                                .showPpw(ll_float_bg, false)
                                .setOnDismissListener(() -> setStatusTextColor(false));
                    }
                }

            }
        });

        ll_money_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount dropdown needs no loaded-options guard, because commonFeeParamList starts
                // as an empty list rather than null.
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }

                if (moneyListWindow != null && moneyListWindow.isShowing()) {
                    moneyListWindow.dismiss();
                    setTopMoneyTextColor(false);
                } else {
                    if (moneyListWindow != null) {
                        // The current amount code is passed so the popup can mark the active
                        // choice.
                        moneyListWindow.setData(commonFeeParamList, commonFeeParam, false, "", "");
                        if (!moneyListWindow.isShowing()) {
                            moneyListWindow.showPpw(ll_float_bg);
                            setTopMoneyTextColor(true);
                        }
                        // A fresh listener is set on every open. A "close" action only resets the
                        // header style, and any other action applies the picked amount.
                        moneyListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String code, String name, String textCode, Object object) {
                                if (action.equals("close")) {
                                    setTopMoneyTextColor(false);
                                } else {
                                    setTopMoneyTextColor(false);
                                    // The picked code becomes the amount filter. The label falls
                                    // back to "开票金额" when the name contains "全部" or "所有".
                                    commonFeeParam = code;
                                    tv_money_name.setText(name.contains("全部") || name.contains("所有") ? "开票金额" : name);
                                    if (moneyListWindow != null) {
                                        moneyListWindow.dismiss();
                                    }
                                    setTopMoneyTextColor(false);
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
     * Builds the selection descriptor for a dropdown. The code is the current value, and
     * codeOrTypeOrId names the item field to match: "type" for status, "id" for company. The not
     * flag is true when either of the other two filters differs from "0". For example, status kind
     * with companyId "0" and commonFeeParam "3" sets not to true. Any kind other than the two
     * named leaves not and codeOrTypeOrId unset.
     */
    private ParameterPop1Bean getCode(String code, String kind) {
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(code);
        bean.setZero(false);
        if ("状态".equals(kind)) {
            if ("0".equals(companyId) && "0".equals(commonFeeParam)) {
                bean.setNot(false);
            }else{
                bean.setNot(true);
            }
            bean.setCodeOrTypeOrId("type");
        } else if ("开票公司".equals(kind)) {
            if ("0".equals(status) && "0".equals(commonFeeParam)) {
                bean.setNot(false);
            }else{
                bean.setNot(true);
            }
            bean.setCodeOrTypeOrId("id");
        }
        return bean;
    }

    private void operateButton(String action, ParameterPop1Bean dataItem, String code, FridgeResultListModule listModule, String kind) {
        // "not" does not call the server. It resets every filter through initData and reloads.
        if ("not".equals(action)) {
            initData(kind);
            return;
        }
        // Collects every interest item and every other item in order. The item whose type or id
        // equals the tapped code supplies the classify code and data item, and if several match,
        // the last one wins.
        LikeTopUpDownDataBean dataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        for (FridgePopWinItemModule popItem : listModule.getInterestList()) {
            dataBean.getMyInterests().add(popItem.getItem());
            if (dataItem.getCode().equals(popItem.getType()) || dataItem.getCode().equals(popItem.getId())) {
                dataBean.setCode(popItem.getItem().getClassifyCode());
                dataBean.setAction(code);
                dataBean.setDataItem(popItem.getItem());
            }
        }
        for (FridgePopWinItemModule popItem : listModule.getOtherList()) {
            dataBean.getOthers().add(popItem.getItem());
            if (dataItem.getCode().equals(popItem.getType()) || dataItem.getCode().equals(popItem.getId())) {
                dataBean.setCode(popItem.getItem().getClassifyCode());
                dataBean.setAction(code);
                dataBean.setDataItem(popItem.getItem());
            }
        }
        // like, top and move post to their own endpoints. Any other action builds the bean but
        // sends nothing.
        switch (action) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, dataBean, kind);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, dataBean, kind);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, dataBean, kind);
                break;

        }
    }

    /**
     * Resets all three filters to "0" and restores the default header labels and styles. It then
     * highlights the header of the dropdown the action came from and reloads page 1 and the
     * options.
     */
    private void initData(String kind) {
        tv_product_line.setText("状态");
        setTopProductTextColor(false);
        status = "0";
        tv_status_name.setText("开票公司");
        setStatusTextColor(false);
        companyId = "0";
        tv_money_name.setText("开票金额");
        setTopMoneyTextColor(false);
        commonFeeParam ="0";
        switch (kind) {
            case "状态":
                setTopProductTextColor(true);
                break;
            case "开票公司":
                setStatusTextColor(true);
                break;
        }
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * After a successful change the options are fetched again, and getStatusList pushes them into
     * the popup if it is still open. A failure only shows a one-second toast.
     */
    private void likeTopMoveClassification(String url, LikeTopUpDownDataBean dataBean, String kind) {
        OARequestApi.interestClassification(url, dataBean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String module) {
                getStatusList();
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Checks the popups in the order status, amount, company and dismisses the first open one. It
     * returns true only if something was closed, which lets callers consume the back press.
     */
    private boolean closeWindow() {
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (moneyListWindow != null && moneyListWindow.isShowing()) {
            moneyListWindow.dismiss();
            setTopMoneyTextColor(false);
            return true;
        }
        if (depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * Open state is blue bold text with the blue triangle; closed state is gray normal text with
     * the gray triangle. The amount and company versions below follow the same pattern.
     */
    private void setTopProductTextColor(boolean isOpen) {
        if (isOpen) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopMoneyTextColor(boolean isOpen) {
        if (isOpen) {
            tv_money_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_money_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_money_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_money_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_money_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_money_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setStatusTextColor(boolean isOpen) {
        if (isOpen) {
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
        // A back press that closes a dropdown is consumed. Otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A pull reloads page 1, the filter options and the summary line. Filters keep their current
     * values.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                getStatusList();
                getInvoiceFeeAllByProject();
            }
        });
    }

    private void getInvoiceFeeAllByProject() {
        // Per-project totals when type is 1, otherwise the user's month and year totals.
        OARequestApi.getMyExpenseTotalFee(type,projectId, type == 1 ? OARequestConst.OA_MOD_INVOICE_FEE_ALL_BY_PROJECT_URL : OARequestConst.OA_MOD_INVOICE_FEE_ALL_BY_MY_PROJECT_URL,
                new BaseRequestApi.ResponseMoldel<ProjectNumModule>() {
                    @Override
                    public void onSuccess(ProjectNumModule module) {
                        // Type 1 shows the project's cumulative invoiced amount.
                        if (type == 1) {
                            String text ;
                            if(isP == 2){
                                // spanExt is a custom tag. Html.fromHtml hands it to
                                // SpanExtTagHandler, which renders the inner value bold at 15px.
                                text = "<spanExt>该项目已累计开票<spanExt style=\"font-weight:bold;font-size:15px\">"+module.getFeeText()+"</spanExt></spanExt>";
                                tv_tips_chat.setText(Html.fromHtml(text, null, new SpanExtTagHandler(mContext, null)));
                            }else{
                                text = "<spanExt>该项目已累计开票<spanExt style=\"font-weight:bold;font-size:15px\">"+module.getFeeText()+"</spanExt></spanExt>";
                                tv_tips_chat.setText(Html.fromHtml(text, null, new SpanExtTagHandler(mContext, null)));
                            }

                        } else {
                            // Non-project view joins this month's amount and this year's
                            // cumulative amount in one styled line.
                            String text = "<spanExt>本月已开票金额<spanExt style=\"font-weight:bold;font-size:15px\">"+module.getMonthInvoiceFeeText()+"，</spanExt>"+
                                    "今年累计开票金额<spanExt style=\"font-weight:bold;font-size:15px\">"+module.getYearInvoiceFeeText()+"</spanExt></spanExt>";
                            tv_tips_chat.setText(Html.fromHtml(text, null, new SpanExtTagHandler(mContext, null)));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        // Codes 1257 and 1264 fall through to the same reload of page 1 and the options. Unlike a
        // filter change, this keeps the current rows until new data arrives, and any other code is
        // ignored.
        switch (eventCenter.getEventCode()) {
            case 1257:
                //列表刷新
            case 1264:
                mHelper.loadingStart(1);
                getStatusList();
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;
            default:
                break;
        }
    }


    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        ImageView iv_share = $(R.id.iv_share);
        // The share icon is visible only outside the single-project view.
        if(type == 1){
            iv_share.setVisibility(View.GONE);
        }else{
            iv_share.setVisibility(View.VISIBLE);
        }
        tv_product_line = $(R.id.tv_product_line);
        tv_status_name = $(R.id.tv_status_name);
        iv_product_line = $(R.id.iv_product_line);
        iv_status_img = $(R.id.iv_status_img);
        ll_float_bg = $(R.id.ll_float_bg);
        ll_product_line = $(R.id.ll_product_line);
        ll_status_list = $(R.id.ll_status_list);
        ll_money_list = $(R.id.ll_money_list);
        tv_money_name = $(R.id.tv_money_name);
        iv_money_img = $(R.id.iv_money_img);
        tv_tips_chat = $(R.id.tv_tips_chat);
        ll_btn_bottom_view = $(R.id.ll_btn_bottom_view);
        bf_btn_bottom_view = $(R.id.bf_btn_bottom_view);
        // The bottom filing button gets projectId and isP, so both must already be read from the
        // extras.
        bf_btn_bottom_view.setOnClick(2, projectId, isP);
        TextView tv_btn_txt = $(R.id.tv_btn_txt);
        tv_btn_txt.setText("我要开票");
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with type, projectId and a prompt to enter a customer or
                // project name.
                OAHelp.CollectionPaymentSearchActivity(InvoicingRecordsActivity.this,type,4,projectId,"请输入客户名称、项目名称",1);
            }
        });
    }

}
