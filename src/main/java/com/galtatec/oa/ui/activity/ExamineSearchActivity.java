/*
 * Shows a search screen for approval records: a keyword box with a suggestion list, and a paged
 * result list below it. Extras pick the mode, and the switch in initViewsAndEvents turns that mode
 * into the dataStatus and businessCode used by every request. Typing asks the server for
 * suggestions. The search button, Enter key or a suggestion tap sets keyWord, then restarts paging
 * at page 1 through mHelper, which calls loadData to pick one of four list endpoints. mHelper is
 * created in setRecycleViewRecords, so it must exist before any listener that reloads the list can
 * fire.
 */
package com.galtatec.oa.ui.activity;

import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.invoice.adapter.InvoiceRecordsListTwoAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.torsarex.app.component.autoComplete.AutoCompleteListView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核搜索
 */

public class ExamineSearchActivity extends BaseActivity implements OnClickCallBackListener {


    /**
     * Pull-to-refresh container; it is enabled only while the list's first item is fully visible.
     */
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    /**
     * Drives paging. loadingStart(1) begins a fresh load, and its callback sends each page number
     * to loadData.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private InvoiceRecordsListTwoAdapter reimbursementRecordListAdapter;
    private ImageView clear_iv;
    /**
     * Suggestion list filled by searchAuditPrompt; hiding it is also how back and pause close the
     * search state.
     */
    private AutoCompleteListView aclv;
    private TextView next_tv;
    private EditText queryEt;

    /**
     * dataStatusFrom is the raw mode from the extras. dataStatus is derived from it, and status
     * picks which family of endpoints loadData and searchAuditPrompt call (2 or anything else).
     */
    private int dataStatusFrom = 0, dataStatus = 0, status = 0;
    /**
     * keyWord is the term sent with every list request; an empty keyWord loads the unfiltered
     * list. hintText is both the box hint and the toast shown when a search is started with
     * nothing typed.
     */
    private String keyWord = "", hintText = "", businessCode = "";
    /**
     * Set just before a suggestion's text is written into the box, so the next afterTextChanged
     * pass is skipped once instead of fetching suggestions again.
     */
    boolean onSel = false;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives 0 for both ints, which means mode 0 and a status other than 2.
        dataStatusFrom = extras.getInt("dataStatus");
        status = extras.getInt("status");
        hintText = extras.getString("hintText");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_project_by_name;
    }

    @Override
    protected void initViewsAndEvents() {
        //初始化标题
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Must run before initRefreshView and setRecycleViewRecords, since both use views looked
        // up here.
        findViewId();
        next_tv.setVisibility(View.GONE);
        Log.e("OA", "OA:" + CommonPreferencesUtils.getOADepId());
        Log.e("OA", "OA:" + ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));

        initRefreshView();
        queryEt.setHint(hintText);

        TLog.e("fragmentList", "fragmentList:" + dataStatusFrom);

        // Maps the screen mode to request parameters, e.g. mode 3 gives dataStatus 3 and
        // businessCode "20400". Mode 0 gives dataStatus 6 with an empty code. Mode 6 and any
        // unlisted value leave dataStatus 0 and businessCode "".
        switch (dataStatusFrom) {
            case 0:
                businessCode = "";
                dataStatus = 6;
                break;
            case 1:
                dataStatus = 1;
                businessCode = "20200";

                break;
            case 2:
                dataStatus = 2;
                businessCode = "20300";
                break;
            case 3:
                dataStatus = 3;
                businessCode = "20400";
                break;
            case 4:
                dataStatus = 4;
                businessCode = "40000";
                break;
            case 5:
                dataStatus = 5;
                businessCode = "10000";
                break;
            case 7:
                dataStatus = 7;
                businessCode = "50200";
                break;
            case 8:
                dataStatus = 8;
                businessCode = "50300";
                break;
            case 9:
                dataStatus = 9;
                businessCode = "50400";
                break;
            default:
                break;
        }


        // Creates mHelper and starts the first load of page 1 with an empty keyWord.
        setRecycleViewRecords();

        // Registered after mHelper exists, because clearing the text calls mHelper.loadingStart.
        setAclvListener();

    }

    private void findViewId() {
        aclv = $(R.id.aclv);
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        queryEt = $(R.id.query_et);
        clear_iv = $(R.id.clear_iv);

        // Clearing empties keyWord, reopens the keyboard and reloads page 1, so the unfiltered
        // list comes back.
        clear_iv.setOnClickListener(v -> {
            queryEt.setText("");
            keyWord = "";
            getFocus();
            openKeybord(queryEt, mContext);
            mHelper.resetView();
            mHelper.loadingStart(1);//加载数据

        });

        // A blank or whitespace-only box only shows the hint as a toast. Otherwise the list is
        // reset, reloaded from page 1 and scrolled to the top.
        $(R.id.search_tv).setOnClickListener(v -> {
            keyWord = queryEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                mToast.showMessage(hintText, 1000);
                return;
            }

            if (!TextUtils.isEmpty(keyWord)) {
                hideSoft();
                clearFocus();
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(0);


            }


        });

        // clearFocus makes the box unfocusable, so every touch must restore focusability before
        // the default handling. Returning false lets that handling still place the cursor.
        queryEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                return false;
            }
        });

        queryEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press does not search
                // twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWord = queryEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage(hintText, 1000);
                        // The event is consumed only when the box is blank; in every other case
                        // false is returned so Enter still reaches the view.
                        return true;
                    }

                    if (!TextUtils.isEmpty(keyWord)) {
                        hideSoft();
                        clearFocus();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        if (rlv_result_list_view != null)
                            rlv_result_list_view.scrollToPosition(0);

                    }
                }
                return false;

            }
        });

        next_tv = $(R.id.next_tv);
        next_tv.setVisibility(View.GONE);

        // The delay lets the window finish laying out before the box takes focus and the keyboard
        // is asked to open.
        queryEt.postDelayed(() -> {
            getFocus();
            openKeybord(queryEt, mContext);
        }, 200);
    }

    private void setAclvListener() {
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int position, String address) {

                // A tapped suggestion becomes the keyword directly and runs the same reset, load
                // and scroll sequence as the search button.
                keyWord = address;
                onSel = true;
                // setText fires afterTextChanged right away, and the onSel flag set above makes
                // that pass return early, so the list just hidden is not refilled.
                queryEt.setText(keyWord);
                Log.i(">>>>>>>>>", "setOnListener: setOnListener 我快");
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft();
                    clearFocus();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    if (rlv_result_list_view != null)
                        rlv_result_list_view.scrollToPosition(0);
                }

            }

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
            public void afterTextChanged(Editable s) {
                // Consumes the flag from a suggestion pick; the next real edit is handled
                // normally.
                if (onSel) {
                    onSel = false;
                    return;
                }

                // Whitespace-only text keeps the clear icon visible but does not reload. Only a
                // fully empty box resets keyWord and reloads the unfiltered page 1.
                if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else if (s.toString().length() <= 0) {
                    clear_iv.setVisibility(View.GONE);
                    keyWord = "";
                    mHelper.loadingStart(1);//加载数据

                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }

                // Any non-empty text, even spaces, requests suggestions for the trimmed text; an
                // empty box hides the list.
                if (TextUtils.isEmpty(s.toString())) {
                    aclv.setVisibility(View.GONE);
                } else {
                    Log.i(">>>>>>>>>", "afterTextChanged: afterTextChanged 我快");
                    searchAuditPrompt(s.toString().trim());
                }
            }
        });


        // Regaining focus with text already present fetches suggestions again; losing focus always
        // hides them.
        queryEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String s = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    aclv.setVisibility(View.GONE);
                } else {
                    searchAuditPrompt(s.toString().trim());
                }
            } else {
                aclv.setVisibility(View.GONE);
            }
        });
    }

    //模糊搜索索引
    private void searchAuditPrompt(String key) {

        if (dataStatusFrom == 0) {
            if (status == 2) {
                OARequestApi.searchMyAuditTotalRecordPrompt(businessCode, key, new BaseRequestApi.ResponseMoldel<List<String>>() {

                    @Override
                    public void onSuccess(List<String> data) {
                        aclv.setList(ExamineSearchActivity.this, key, data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            } else {
                OARequestApi.searchMyTotalAuditPrompt(businessCode, key, new BaseRequestApi.ResponseMoldel<List<String>>() {

                    @Override
                    public void onSuccess(List<String> data) {
                        aclv.setList(ExamineSearchActivity.this, key, data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }

        } else {
            if (status == 2) {
                OARequestApi.searchMyAuditTotalRecordPrompt(businessCode, key, new BaseRequestApi.ResponseMoldel<List<String>>() {

                    @Override
                    public void onSuccess(List<String> data) {
                        aclv.setList(ExamineSearchActivity.this, "", data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            } else {
                // Modes other than 0 with status not 2 use the generic prompt call with the audit
                // prompt constant and the mode's businessCode.
                OARequestApi.searchPrompt(OARequestConstFridge.OA_SEARCH_AUDIT_PROMPT, businessCode, key, new BaseRequestApi.ResponseMoldel<List<String>>() {

                    @Override
                    public void onSuccess(List<String> data) {
                        aclv.setList(ExamineSearchActivity.this, "", data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }
        }

    }


    /**
     * @description 设置Adapter。
     */
    private void setRecycleViewRecords() {

        // Starts empty; mHelper fills it page by page through loadingSuccess.
        ArrayList<ExamineApproveModule.ExamineChildList> mDataList = new ArrayList<>();

        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);

        // Makes each row fill the list's width, with its height taken from its content.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        // The adapter gets the derived dataStatus and the status, so the switch above must already
        // have run. Its callback scrolls the list to the reported position.
        reimbursementRecordListAdapter = new InvoiceRecordsListTwoAdapter(mContext, mDataList, dataStatus, status, new ExpenseTypeListener() {
            @Override
            public void ItemChooseData(int postition, String price, String isReplenish, List<ModExpenseItemTypeTreeModule.ListBean> data) {
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(postition);
            }
        });

        rlv_result_list_view.setAdapter(reimbursementRecordListAdapter);
        // checkCanDoRefresh returns false, so the helper's own pull gesture never triggers a
        // refresh; refreshing comes from srl_home_refresh instead.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, reimbursementRecordListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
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
        // The multi-state view shows the first-load and failure states.
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);

        mHelper.loadingStart(1);//加载数据


        // 设置滑动监听，当没有滑动到顶时，下拉刷新不可用
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // 判断是否滑动到顶
                srl_home_refresh.setEnabled(firstItem == 0);
            }
        });
    }


    /**
     * Loads one page for keyWord. status 2 with mode 0 uses the total record search, status 2
     * otherwise the record search, other statuses with mode 0 the total search with an empty code,
     * and all other cases searchAudit. On failure the helper gets an empty list with a page count
     * of 1, which shows an empty result instead of leaving it loading.
     */
    private void loadData(int page) {
        if (status == 2) {
            if (dataStatusFrom == 0) {
                OARequestApi.searchMyAuditTotalRecordPage(page, businessCode, keyWord,
                        new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                            @Override
                            public void onFailure(int code, String msg) {
                                mHelper.loadingSuccess(new ArrayList<ExamineApproveModule.ExamineChildList>(), 1);
                                if (srl_home_refresh != null) {
                                    srl_home_refresh.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onSuccess(ExamineApproveModule data) {
                                if (srl_home_refresh != null) {
                                    srl_home_refresh.setRefreshing(false);
                                }
                                mHelper.loadingSuccess(data.getList(), data.getPages());
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });
            } else {
                OARequestApi.searchMyAuditRecordPage(page, businessCode, keyWord,
                        new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                            @Override
                            public void onFailure(int code, String msg) {
                                mHelper.loadingSuccess(new ArrayList<ExamineApproveModule.ExamineChildList>(), 1);
                                if (srl_home_refresh != null) {
                                    srl_home_refresh.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onSuccess(ExamineApproveModule data) {
                                if (srl_home_refresh != null) {
                                    srl_home_refresh.setRefreshing(false);
                                }
                                mHelper.loadingSuccess(data.getList(), data.getPages());
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });
            }
        } else {
            if (dataStatusFrom == 0) {
                // An empty businessCode is passed here; in mode 0 the switch also sets
                // businessCode to "".
                OARequestApi.searchMyTotalAuditPage(page, "", keyWord, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        mHelper.loadingSuccess(new ArrayList<ExamineApproveModule.ExamineChildList>(), 1);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(ExamineApproveModule data) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                        mHelper.loadingSuccess(data.getList(), data.getPages());
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

            } else {
                //异步获取列表
                OARequestApi.searchAudit(page, businessCode, keyWord, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                    @Override
                    public void onSuccess(ExamineApproveModule data) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }

                        // Only this branch resets the helper before handing it the page, with
                        // data.getPages() as the total page count.
                        mHelper.resetView();
                        mHelper.loadingSuccess(data.getList(), data.getPages());


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mHelper.loadingSuccess(new ArrayList<ExamineApproveModule.ExamineChildList>(), 1);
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
    }


    /**
     * A swipe always reloads from page 1 with the current keyWord. Each load callback turns the
     * spinner off once it finishes.
     */
    private void initRefreshView() {
        // 设置下拉刷新进度动画的颜色
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));

        // 下拉刷新的Listener
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });

    }


    /**
     * Leaving the screen closes the keyboard and suggestion list and drops focus, so they are not
     * left open on return.
     */
    @Override
    protected void onPause() {
        super.onPause();

        hideSoft();
        aclv.setVisibility(View.GONE);
        clearFocus();
    }

    /**
     * Hides the keyboard only while the input method reports itself active, and always hides the
     * suggestion list as well.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive(); // 隐藏软键盘

        if (isOpen) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        aclv.setVisibility(View.GONE);
    }


    /**
     * 让输入框失去焦点
     */
    public void clearFocus() {
        queryEt.clearFocus();
        queryEt.setFocusable(false);
    }

    /**
     * 让输入框获取焦点
     */

    public void getFocus() {
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        // 请求获取焦点
        queryEt.requestFocus();
    }

    /**
     * 打开键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Code 1265 carries the result of an approval submission as an Integer; the null check keeps
     * the unboxing cast from failing.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // 提交审核结果
            case 1265:
                if (eventCenter.getData() != null) {
                    int result = (int) eventCenter.getData();

                    // Result 1 only shows a failure toast, and only when status is 1; the list is
                    // left untouched.
                    if (result == 1) {
                        if (status == 1) {
                            mToast.showMessage("提交审核失败", 1000);
                        }

                    } else if (result == 2) {
                        if (status == 1) {
                            mToast.showMessage("提交审核成功", 1000);
                        }
                        if (rlv_result_list_view != null)
                            rlv_result_list_view.scrollToPosition(0);
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }


    /**
     * The first back press closes an open suggestion list; a press with no suggestions showing
     * closes the screen.
     */
    private void back() {
        if (aclv.getVisibility() == View.VISIBLE) {
            aclv.setVisibility(View.GONE);
            clearFocus();
            hideSoft();
        } else {
            finish();
        }

    }

    @Override
    public void OnClickButton(int flag, String type, int parentPos, String parentId, boolean beFromOA, Object smallItem) {

    }
}
