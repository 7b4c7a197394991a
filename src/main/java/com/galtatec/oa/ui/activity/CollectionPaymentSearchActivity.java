/*
 * Runs a keyword search over one of several server-side record lists, chosen by the dataStatus
 * extra, and in invoice modes 8 and 9 also lets the user tick invoices and hand them back to the
 * caller. initViewsAndEvents binds the views. One set* method then builds the list adapter and a
 * PullRefreshAndLoadMoreHelper, and every page request from that helper goes through loadData,
 * which calls the API for the current mode with the current keyWord. The search button, the Enter
 * key, a suggestion tap, the clear icon, emptied text, swipe refresh and some EventBus events all
 * restart loading from page 1. Typing feeds searchAuditPrompt, which fills the
 * AutoCompleteListView with suggestions. Invoice selections are kept in arrayList, re-applied to
 * each loaded page and returned under the "fapiao" extra when the screen closes.
 */
package com.galtatec.oa.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.PrecisionUtils;
import com.galtatec.oa.invoice.adapter.InvoiceRecordsListAdapter;
import com.galtatec.oa.invoice_e.InvoiceElectronicListAdapter;
import com.galtatec.oa.loans.adapter.ApprovedLoansListAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.market.adapter.MarketFeeListAdapter;
import com.galtatec.oa.module.ClaimedList2Module;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.InvoiceGetListModulePage;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModExpenseParentModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.SaveModInvoiceParentModule;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.payment_received.adapter.ClaimedListAdapter;
import com.galtatec.oa.payment_received.adapter.UnClaimedListAdapter;
import com.galtatec.oa.reimbursement.adapter.ReimbursementRecordListAdapter;
import com.torsarex.app.component.autoComplete.AutoCompleteListView;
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
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The activity is itself a TextWatcher on queryEt, and setAclvListener adds a second, anonymous
 * watcher, so both react to every edit. Its own OnClickCallBackListener method is empty; the
 * adapters that report clicks are given separate listeners.
 */
public class CollectionPaymentSearchActivity extends BaseActivity implements OnClickCallBackListener, TextWatcher {

    /**
     * Selection mode passed on to the adapters. In modes 8 and 9, values 0 and 1 show the confirm
     * button and return the selection on back. Value 0 confirms without the amount dialog, and
     * value 2 switches the mode-8 prompt endpoint.
     */
    private int chooseType = 0;

    /**
     * Chooses the list, adapter, search API and prompt endpoint. Values 1, 2, 3, 4, 5 and 7 are
     * plain record lists, and 8 and 9 are selectable invoice lists. Any other value builds no
     * list, and mHelper then stays unassigned.
     */
    private int dataStatus = 0;
    /**
     * Only forwarded to UnClaimedListAdapter in mode 2.
     */
    private int isP = 0;

    /**
     * Search term sent with every page request. The search button and the Enter key set it from
     * the trimmed field text, a suggestion tap sets it to the suggestion, and emptying the field
     * clears it.
     */
    private String keyWord = "";
    /**
     * Filter sent with page requests in modes 4, 5 and 7. In modes 8 and 9 the same extra carries
     * the amount that initViewsAndEvents copies into money.
     */
    private String projectId = "";
    private String hintText = "";

    /**
     * Invoices the user has selected in modes 8 and 9, seeded from the arrayListTemp extra, with
     * the newest selection first. Its ids mark rows as selected when pages load, its amounts are
     * summed against money, and it is returned under the "fapiao" extra.
     */
    private ArrayList<InvoiceGetListModule> arrayList = new ArrayList<>();

    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private TextView next_tv;
    /**
     * Drives paging for whichever adapter is active. It is assigned only in the set* method that
     * dataStatus selects, and every reload path calls it.
     */
    private PullRefreshAndLoadMoreHelper mHelper;

    private ReimbursementRecordListAdapter reimbursementRecordListAdapter;
    private UnClaimedListAdapter projectFilingChildAdapter2;
    private ClaimedListAdapter projectFilingChildAdapter;
    private InvoiceRecordsListAdapter invoiceRecordsListAdapter;
    private ApprovedLoansListAdapter approvedLoansListAdapter;
    private MarketFeeListAdapter marketFeeListAdapter;
    private InvoiceElectronicListAdapter invoiceElectronicListAdapter;
    private EditText queryEt;
    private ImageView clear_iv;
    private String id_2 = "";
    private AutoCompleteListView aclv;
    /**
     * Amount string for modes 8 and 9. showDialog parses it with Double.parseDouble, so a
     * non-empty value that is not a number throws NumberFormatException there.
     */
    private String money;

    @Override
    protected void getBundleExtras(Bundle extras) {
        chooseType = extras.getInt("chooseType");
        dataStatus = extras.getInt("dataStatus");
        projectId = extras.getString("projectId");
        hintText = extras.getString("hintText");
        isP = extras.getInt("isP");
        ArrayList<InvoiceGetListModule> serializable1 = (ArrayList<InvoiceGetListModule>) extras.getSerializable("arrayListTemp");
        // A previous selection replaces arrayList only when the extra is present and non-empty.
        // Otherwise arrayList keeps its initial empty state.
        if (null!= serializable1 && !serializable1.isEmpty()){
            arrayList.clear();
            arrayList.addAll(serializable1);

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_project_by_name;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        findViewId();
        // For modes 8 and 9 with chooseType 0 or 1, the title-bar back returns the current
        // selection with result code 0, the value of Activity.RESULT_CANCELED, so the caller gets
        // the list even without a confirm. Unlike onBackPressed, it does not first close an open
        // suggestion list.
        mTitleBarView.setOnBackListener(view -> {
            if (dataStatus==8||dataStatus==9){
                if (chooseType==1||chooseType==0){
                    Intent intent = new Intent();
                    intent.putExtra("fapiao",arrayList);
                    setResult(0, intent);
                    finish();
                }else {
                    finish();
                }
            }else {
                finish();
            }

        });
        // Hidden by default and shown again only for the selectable invoice modes below.
        next_tv.setVisibility(View.GONE);
        initRefreshView();
        // At most one branch builds the list, and each sets the same hint. Modes 8 and 9 first
        // take money from projectId and show the confirm button for chooseType 0 or 1.
        if (dataStatus == 1) {
            queryEt.setHint(hintText);
            setRecycleViewRecords();
        } else if (dataStatus == 3) {
            queryEt.setHint(hintText);
            setRecycleViewClaimed();
        } else if (dataStatus == 2) {
            queryEt.setHint(hintText);
            setRecycleViewUnClaimed();
        } else if (dataStatus == 4) {
            queryEt.setHint(hintText);
            setRecycleViewInvoiced();
        } else if (dataStatus == 5) {
            queryEt.setHint(hintText);
            setRecycleViewLoad();
        } else if (dataStatus == 7) {
            queryEt.setHint(hintText);
            setMarketDevelopmentFee();
        }else if (dataStatus == 8||dataStatus==9) {
            money = projectId;
            queryEt.setHint(hintText);
            if (chooseType==1||chooseType==0){
                next_tv.setVisibility(View.VISIBLE);
            }
            setFapiaoFee();

        }
        // Acts only in modes 8 and 9 with chooseType 0 or 1. It needs at least one entry of
        // arrayList whose isSel is true, and otherwise shows a toast asking the user to claim an
        // invoice first.
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataStatus==8||dataStatus==9){
                    if (chooseType==1||chooseType==0){
                        List<InvoiceGetListModule> collect = arrayList.stream().filter(InvoiceGetListModule::isSel).collect(Collectors.toList());
                        if (collect.isEmpty()){
                            mToast.showMessage("请先认领发票",1000);
                        }else {
                            showDialog();
                        }

                    }
                }


            }
        });

        // Swipe refresh is enabled only while the first visible item is position 0, so a downward
        // drag in mid-list scrolls instead of triggering a reload.
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItem = linearManager.findFirstCompletelyVisibleItemPosition();//获取第一个完全展现出来的item位置
                int firstVisibleItem = linearManager.findFirstVisibleItemPosition();//获取第一个展示的item位置
                //仅在列表位于顶部时允许下拉刷新
                srl_home_refresh.setEnabled(firstVisibleItem == 0 ? true : false);
            }
        });
        // Registered after findViewId, so its TextWatcher runs after the activity's own
        // afterTextChanged on each edit.
        setAclvListener();
    }

    /**
     * Binds the views and wires every search trigger. These listeners call mHelper, which is
     * assigned later in initViewsAndEvents, so they depend on firing only on user action after
     * setup is done.
     */
    private void findViewId() {
        aclv = (AutoCompleteListView) $(R.id.aclv);
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        queryEt = (EditText) $(R.id.query_et);
        next_tv = (TextView) $(R.id.next_tv);
        clear_iv = (ImageView) $(R.id.clear_iv);
        // Clearing the text also fires the empty-text branch of both watchers, which each reload
        // page 1. This listener then refocuses the field, reopens the keyboard, and resets and
        // reloads once more.
        clear_iv.setOnClickListener(v -> {
            queryEt.setText("");
            keyWord = "";
            getFocus();
            openKeybord(queryEt, mContext);
            mHelper.resetView();
            mHelper.loadingStart(1);
        });
        // Search runs only with a non-empty trimmed keyword. It hides the keyboard and drops
        // focus, which hides suggestions through the focus listener, then scrolls to the top and
        // restarts paging from page 1.
        $(R.id.search_tv).setOnClickListener(v -> {
            keyWord = queryEt.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                hideSoft();
                clearFocus();
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                mHelper.resetView();
                mHelper.loadingStart(1);
            } else {
                mToast.showMessage("请输入关键字", 1000);
            }
        });
        queryEt.addTextChangedListener(this);
        // clearFocus makes the field non-focusable, so a touch must restore focusability before
        // the EditText can take focus. Returning false lets the touch still reach the field.
        queryEt.setOnTouchListener((v, event) -> {
            getFocus();
            return false;
        });
        // Enter on key-down repeats the search button. An empty keyword is consumed with a toast
        // by returning true. All other cases return false so the EditText still handles the key.
        queryEt.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                keyWord = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入关键字", 1000);
                    return true;
                }
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft();
                    clearFocus();
                    if (rlv_result_list_view != null) {
                        rlv_result_list_view.scrollToPosition(0);
                    }
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            }
            return false;
        });
        // Focus and keyboard are requested 200 ms later rather than inside findViewId, so they run
        // after this setup has returned.
        queryEt.postDelayed(() -> {
            getFocus();
            openKeybord(queryEt, mContext);
        }, 200);
    }
    /**
     * Set when a suggestion is picked, so the anonymous watcher skips the afterTextChanged that
     * setText triggers, and reset on that call. The activity's own watcher never reads it.
     */
    boolean onSel = false;
    private void setAclvListener() {
        // Picking a suggestion puts it in the field, makes it the keyword, and searches page 1 the
        // same way the search button does.
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int position, String show) {
                keyWord = show;
                onSel=true;
                queryEt.setText(keyWord);
                Log.i(">>>>>>>>>", "setOnListener: setOnListener 我快");
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft();
                    clearFocus();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    if (rlv_result_list_view != null) {
                        rlv_result_list_view.scrollToPosition(0);
                    }
                }
            }

            // A tap on the list's empty area only hides the keyboard and drops focus, and losing
            // focus hides the list through the focus listener.
            @Override
            public void onEmptyClick() {
                hideSoft();
                clearFocus();
            }
        });
        queryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Consumes the flag from onItemClick: the text just set is the chosen suggestion,
                // so no prompt request or reload follows.
                if (onSel) {
                    onSel = false;
                    return;
                }

                // The condition is true for any non-empty text, whitespace included. Empty text
                // hides the clear icon, clears keyWord and reloads page 1 without calling
                // resetView.
                if (!TextUtils.isEmpty(editable.toString().trim())
                        || editable.toString().length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                    keyWord = "";
                    mHelper.loadingStart(1);
                }
                // Empty text hides the suggestions and sends no prompt request.
                if (TextUtils.isEmpty(editable.toString())) {
                    aclv.setVisibility(View.GONE);
                    return;
                }
                Log.i(">>>>>>>>>", "afterTextChanged: afterTextChanged 我快");

                // Each non-empty edit sends one prompt request with the trimmed text.
                searchAuditPrompt(editable.toString().trim());
            }
        });

        // Gaining focus while text is present asks for suggestions again. Losing focus, as
        // clearFocus causes, hides them.
        queryEt.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                String toString = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(toString)) {
                    aclv.setVisibility(View.GONE);
                } else {
                    searchAuditPrompt(toString.toString().trim());
                }
            } else
                aclv.setVisibility(View.GONE);
        });
    }
    /**
     * Picks the prompt endpoint for the current mode and shows the returned strings under the
     * field. Mode 8 uses a different endpoint when chooseType is 2, and 0, 6 and any other
     * unlisted mode use the default endpoint. The parameter shadows the keyWord field, so setList
     * receives the text that was sent, not the field's current value.
     */
    private void searchAuditPrompt(String keyWord){
        String url = "";
        switch (dataStatus) {
            case 1:
                url = OARequestConstFridge.OA_SEARCH_EXPENSE_PROMPT;
                break;
            case 2:
                url = OARequestConstFridge.OA_SEARCH_INCOME_PROMPT;
                break;
            case 3:
                url = OARequestConstFridge.OA_SEARCH_INCOME_CLAIM;
                break;
            case 4:
                url = OARequestConstFridge.OA_SEARCH_INVOICE_PROMPT;
                break;
            case 5:
                url = OARequestConstFridge.OA_SEARCH_LOAN_PROMPT;
                break;
            case 7:
                url = OARequestConstFridge.OA_SEARCH_PROJECT_FEE_RECORD_PROMPT;
                break;
            case 8:
                if (chooseType == 2) {
                    url = OARequestConstFridge.OA_SEARCH_COMPANY_NAME_USER_NAME2_PROMPT;
                } else {
                    url = OARequestConstFridge.OA_SEARCH_COMPANY_NAME_USER_NAME_PROMPT;
                }
                break;
            case 9:
                url = OARequestConstFridge.OA_SEARCH_COMPANY_NAME_OR_SELLER_NAME_PROMPT;
                break;
            default:
                url = OARequestConstFridge.OA_SEARCH_MY_AUDIT_TOTAL_RECORD_PROMPT;
                break;
        }
        OARequestApi.searchPrompt(url, "", keyWord, new BaseRequestApi.ResponseMoldel<List<String>>() {
            @Override
            public void onSuccess(List<String> prompt) {
                aclv.setList(CollectionPaymentSearchActivity.this, keyWord, prompt);
            }

            // Failures make no setList call, so the suggestion list is not updated.
            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Mode 1: reimbursement records. Every set* method follows the same order. It sets the layout
     * manager and an adapter over an empty list, then a helper that wraps that adapter and sends
     * page requests to loadData. It then attaches the pull view, load-more footer and first-load
     * state view, and calls loadingStart(1) to fetch the first page.
     */
    private void setRecycleViewRecords() {
        ArrayList<SaveModExpenseModule> list = new ArrayList<>();
        // 1.设置RecyclerView的适配器
        View viewFoot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Rows get full width and wrap_content height as their default layout params.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        reimbursementRecordListAdapter = new ReimbursementRecordListAdapter(mContext, list, chooseType, false);
        rlv_result_list_view.setAdapter(reimbursementRecordListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, reimbursementRecordListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Mode 2: unclaimed income. projectId and isP are forwarded to the adapter.
     */
    private void setRecycleViewUnClaimed() {
        ArrayList<ClaimedListModule.LiseBean> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        projectFilingChildAdapter2 = new UnClaimedListAdapter(mContext, list, chooseType, projectId, isP);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter2);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter2,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Mode 3: claimed income. The adapter reports a row action with a type string, which
     * goBackIncome sends to the server.
     */
    private void setRecycleViewClaimed() {
        ArrayList<ClaimedListModule.LiseBean> list = new ArrayList<>();
        // 1.设置RecyclerView的适配器
        View viewFoot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        projectFilingChildAdapter = new ClaimedListAdapter(mContext, list, chooseType, false, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String type, int type2, String index, boolean index2, Object object) {
                goBackIncome(type);
            }
        });
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Mode 4: invoice records. loadData also sends projectId with each page request.
     */
    private void setRecycleViewInvoiced() {
        ArrayList<SaveModInvoiceModule> list = new ArrayList<>();
        // 1.设置RecyclerView的适配器
        View viewFoot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        invoiceRecordsListAdapter = new InvoiceRecordsListAdapter(mContext, list, chooseType, false);
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, invoiceRecordsListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Mode 5: approved loans. loadData also sends projectId with each page request.
     */
    private void setRecycleViewLoad() {
        ArrayList<SaveLoans2Module> list = new ArrayList<>();
        // 1.设置RecyclerView的适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        approvedLoansListAdapter = new ApprovedLoansListAdapter(mContext, list, chooseType, false, true);
        rlv_result_list_view.setAdapter(approvedLoansListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, approvedLoansListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Mode 7: the market fee list, built with MarketFeeListAdapter type 2. This method adds a
     * second scroll listener with the same logic as the one in initViewsAndEvents, so both set the
     * same enabled state on every scroll.
     */
    private void setMarketDevelopmentFee() {
        ArrayList<ProjectFilingChild2Module> list = new ArrayList<>();
        // 1.设置RecyclerView的适配器
        View viewFoot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        marketFeeListAdapter = new MarketFeeListAdapter(mContext, list, 2);
        rlv_result_list_view.setAdapter(marketFeeListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, marketFeeListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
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
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItem = linearManager.findFirstCompletelyVisibleItemPosition();//获取第一个完全展现出来的item位置
                int firstVisibleItem = linearManager.findFirstVisibleItemPosition();//获取第一个展示的item位置
                //仅在列表位于顶部时允许下拉刷新
                srl_home_refresh.setEnabled(firstVisibleItem == 0 ? true : false);
            }
        });
    }

    /**
     * Modes 8 and 9: selectable invoices. The adapter reports tick changes, and the callback keeps
     * arrayList in step with them.
     */
    private void setFapiaoFee() {
        ArrayList<InvoiceGetListModule> list = new ArrayList<>();

        // 设置RecyclerView的适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        invoiceElectronicListAdapter = new InvoiceElectronicListAdapter(mContext, list,chooseType, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String type, int type2, String index, boolean index2, Object object) {
                // Only callbacks with position 0 are handled. The object is the toggled invoice,
                // and the branch follows its isSel value at callback time.
                if (position==0){
                    InvoiceGetListModule bean = (InvoiceGetListModule) object;
                    //勾选则加入已选列表，取消勾选则移除
                    if (bean.isSel()){
                        // New selections go to the front. Unticking removes every entry with that
                        // id, so an id present twice is dropped entirely. Example: arrayList [B,
                        // A] with A unticked becomes [B].
                        arrayList.add(0,bean);
                    }else {
                        arrayList.removeIf(item -> bean.getId().equals(item.getId()));
                    }

                }

            }
        });
        rlv_result_list_view.setAdapter(invoiceElectronicListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, invoiceElectronicListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * chooseType 0 confirms at once. Other types first show a confirmation dialog, and only its
     * BUTTON_NEGATIVE branch goes on to the amount check.
     */
    private void showDialog() {
        if (chooseType==0){
            finishOK();
        }else {
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "确定认领该发票吗?",
                    "温馨提示：认领的发票金额须<font color=#F11F1F>大于等于</font>你填写的报销金额，否则无法提交报销单。", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // With no amount there is nothing to compare, so the selection is
                            // accepted.
                            if(TextUtils.isEmpty(money)){
                                finishOK();
                            }else {
                                // Sums getTaxIncludedAmount over every entry of arrayList through
                                // PrecisionUtils.add with 2 as the last argument, and accepts when
                                // the amount is at most that sum. Example: money "150" with
                                // invoices of 100.00 and 80.00 gives 180.00, and 150 <= 180
                                // confirms. Money "200" shows the failure toast and keeps the
                                // screen open.
                                Double d = Double.parseDouble(money);
                                Double shengyu = 0.00;
                                for (InvoiceGetListModule a : arrayList) {
                                    shengyu = PrecisionUtils.add(shengyu,a.getTaxIncludedAmount(),2);
                                }
                                if(d<=shengyu){
                                    finishOK();
                                }else {
                                    mToast.showMessage("认领失败,认领的发票金额须大于等于你填写的费用金额",1000);
                                }

                            }

                        }
                }
            });
        }

    }

    /**
     * Shows a success tip. Its button returns arrayList under "fapiao" with result code -1, the
     * value of Activity.RESULT_OK, and closes the screen.
     */
    private void finishOK(){
        CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "认领成功", "",
                "", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("fapiao",arrayList);
                        setResult(-1, intent);
                        finish();
                    };
                });
    }

    /**
     * Sends the action for one claimed row. A response with code 200 scrolls to the top, resets
     * and reloads page 1, and posts EventCenter 1273 on the default EventBus. Any other code shows
     * the server message in a dialog. A null response does nothing, and request failures show msg
     * in the same dialog style.
     */
    private void goBackIncome(String type) {
        OARequestApi.goBackIncome(type, new BaseRequestApi.ResponseMoldel<ClaimedList2Module>() {

            @Override
            public void onFailure(int code, String msg) {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "        " + msg, "left", "", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public void onSuccess(ClaimedList2Module ClaimedList2Module) {
                if (ClaimedList2Module != null) {
                    if (ClaimedList2Module.getCode() == 200) {
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        EventBus.getDefault().post(new EventCenter(1273));

                    } else {
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "        " + ClaimedList2Module.getMessage(), "left", "", "确定", false, new DialogInterface.OnClickListener() {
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
        });
    }

    /**
     * Fetches page i for the current mode and keyWord, and passes that page's items and total page
     * count to mHelper. In modes 1 to 7 a failure goes to loadingSuccess as an empty list with
     * page count 1, while modes 8 and 9 pass the message to loadingFail. Success and failure
     * callbacks both stop the swipe refresh spinner. An unlisted mode sends no request.
     */
    private void loadData(int i) {
        if (dataStatus == 1) {
            OARequestApi.searchIncome3(i, keyWord, new BaseRequestApi.ResponseMoldel<SaveModExpenseParentModule>() {
                @Override
                public void onSuccess(SaveModExpenseParentModule projectFilingListModule) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    mHelper.loadingSuccess(projectFilingListModule.getList(), projectFilingListModule.getPages());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingSuccess(new ArrayList(), 1);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (dataStatus == 3) {
            OARequestApi.searchIncome(i, keyWord, new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {
                @Override
                public void onSuccess(ClaimedListModule ClaimedListModule) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    mHelper.loadingSuccess(ClaimedListModule.getList(), ClaimedListModule.getPages());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingSuccess(new ArrayList(), 1);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (dataStatus == 2) {
            OARequestApi.searchIncome2(i, keyWord, new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {
                @Override
                public void onSuccess(ClaimedListModule ClaimedListModule) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    mHelper.loadingSuccess(ClaimedListModule.getList(), ClaimedListModule.getPages());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingSuccess(new ArrayList(), 1);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (dataStatus == 4) {
            OARequestApi.searchIncome4(i, keyWord, projectId, new BaseRequestApi.ResponseMoldel<SaveModInvoiceParentModule>() {
                @Override
                public void onSuccess(SaveModInvoiceParentModule ClaimedListModule) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    mHelper.loadingSuccess(ClaimedListModule.getList(), ClaimedListModule.getPages());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingSuccess(new ArrayList(), 1);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (dataStatus == 5) {
            OARequestApi.searchIncome5(i, keyWord, projectId, new BaseRequestApi.ResponseMoldel<SaveLoansListModule>() {
                @Override
                public void onSuccess(SaveLoansListModule ClaimedListModule) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    mHelper.loadingSuccess(ClaimedListModule.getList(), ClaimedListModule.getPages());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingSuccess(new ArrayList(), 1);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (dataStatus == 7) {
            OARequestApi.searchIncome7(i, keyWord, projectId, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
                @Override
                public void onSuccess(ProjectFilingChildModule ClaimedListModule) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    mHelper.loadingSuccess(ClaimedListModule.getList(), ClaimedListModule.getPages());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingSuccess(new ArrayList(), 1);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (dataStatus==8){
            // Mode 8 query. Page number and app status are sent as strings, and keyWord goes in as
            // the company-or-user-name filter.
            InvoiceGetListParam param = new InvoiceGetListParam();
            param.setPageNum(i+"");
            param.setAppStatus("1");
            // Only chooseType 0 and 1 restrict the query to status "0"; other types send no
            // status.
            if (chooseType==1||chooseType==0){
                //  0:正常; 1:已报销过
                param.setStatus("0");
            }
            param.setCompanyNameOrUserName(keyWord);
            OARequestApi.getModInputInvoiceList(OARequestConst.OA_MOD_INPUT_INVOICE_LIST,param,new BaseRequestApi.ResponseMoldel<InvoiceGetListModulePage>() {
                @Override
                public void onSuccess(InvoiceGetListModulePage invoiceGetListModulePage) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    // Before the helper sees the rows, any row whose id is already in arrayList is
                    // marked selected, so earlier picks stay ticked after a new search or more
                    // paging. Example: with arrayList ids {a, c} and a page of a, b, c, rows a and
                    // c come back ticked. Rows are never unticked here.
                    if (invoiceGetListModulePage!=null&&invoiceGetListModulePage.getList()!=null){

                        //已选发票的id集合
                        Set<String> set = arrayList.stream().map(InvoiceGetListModule::getId).collect(Collectors.toSet());
                        List<InvoiceGetListModule> list = invoiceGetListModulePage.getList();
                        list.forEach(item->{

                            if(set.contains(item.getId())){
                                item.setSel(true);
                            }
                        });

                        mHelper.loadingSuccess(invoiceGetListModulePage.getList(), invoiceGetListModulePage.getPages());
                    }else if (invoiceGetListModulePage != null) {
                        mHelper.loadingSuccess(invoiceGetListModulePage.getList(), invoiceGetListModulePage.getPages());
                    }else {
                        mHelper.loadingSuccess(new ArrayList(), 1);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingFail(msg);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onTokenFail() {

                }
            });

        }else if (dataStatus==9){
            // Mode 9 uses a different list endpoint and sends no status, whatever chooseType is.
            // Its row marking and result handling match mode 8.
            InvoiceGetListParam param = new InvoiceGetListParam();
            param.setPageNum(i+"");
            param.setAppStatus("1");
            param.setCompanyNameOrUserName(keyWord);
            OARequestApi.getModInputInvoiceList(OARequestConst.OA_GET_MY_INPUT_INVOICE_LIST,param,new BaseRequestApi.ResponseMoldel<InvoiceGetListModulePage>() {
                @Override
                public void onSuccess(InvoiceGetListModulePage invoiceGetListModulePage) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    if (invoiceGetListModulePage!=null&&invoiceGetListModulePage.getList()!=null){

                        //已选发票的id集合
                        Set<String> set = arrayList.stream().map(InvoiceGetListModule::getId).collect(Collectors.toSet());
                        List<InvoiceGetListModule> list = invoiceGetListModulePage.getList();
                        list.forEach(item->{

                            if(set.contains(item.getId())){
                                item.setSel(true);
                            }
                        });

                        mHelper.loadingSuccess(invoiceGetListModulePage.getList(), invoiceGetListModulePage.getPages());
                    }else if (invoiceGetListModulePage != null) {
                        mHelper.loadingSuccess(invoiceGetListModulePage.getList(), invoiceGetListModulePage.getPages());
                    }else {
                        mHelper.loadingSuccess(new ArrayList(), 1);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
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

    }


    /**
     * Swipe-down restarts from page 1 without calling resetView, unlike the search, clear and
     * event paths.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
    }

    /**
     * Does nothing. The adapters built here that report clicks are given their own listeners.
     */
    @Override
    public void OnClickButton(int position, String type, int type2, String prompt, boolean index2, Object object) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The activity's own watcher. Any text shows the clear icon. Empty text hides the icon, clears
     * keyWord, scrolls to the top, and resets and reloads page 1. It is registered first, so it
     * runs before the anonymous watcher, which reloads again on the same edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString().trim()) || editable.toString().length() > 0) {
            clear_iv.setVisibility(View.VISIBLE);
        } else {
            clear_iv.setVisibility(View.GONE);
            keyWord = "";
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }

    /**
     * Back first closes an open suggestion list. Otherwise, in modes 8 and 9 with chooseType 0 or
     * 1, it returns arrayList under "fapiao" with result code 0 and finishes. All other cases use
     * the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (aclv.getVisibility() == View.VISIBLE) {
            aclv.setVisibility(View.GONE);
        } else {
            if (dataStatus==8||dataStatus==9){
                if (chooseType==1||chooseType==0){
                    Intent intent = new Intent();
                    intent.putExtra("fapiao",arrayList);
                    setResult(0, intent);
                    finish();
                }else {
                    super.onBackPressed();
                }
            }else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.hideSoft();
    }

    /**
     * Hides the keyboard for the whole window through the decor view's token, and only when the
     * input method reports itself active.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Also making the field non-focusable stops it from taking focus back on its own; getFocus
     * undoes this.
     */
    public void clearFocus() {
        queryEt.clearFocus();
        queryEt.setFocusable(false);
    }

    /**
     * Restores focusability, touch-mode focus and the cursor before requesting focus, because
     * clearFocus turned focusability off.
     */
    public void getFocus() {
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by hideSoft.
     */
    private void openKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Event 1240 closes the screen. Codes 1242, 1254, 1255, 1257, 1261, 1264 and 1282 scroll to
     * the top, then reset and reload page 1. Other codes are handled only by the base class call.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        if (eventCode == 1240) {
            finish();
        } else if (eventCode == 1242 || eventCode == 1257 || eventCode == 1261 || eventCode == 1264
                || eventCode == 1282 || eventCode == 1254 || eventCode == 1255) {
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }
}
