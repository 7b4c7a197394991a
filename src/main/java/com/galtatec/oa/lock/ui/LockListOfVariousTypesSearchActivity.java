/*
 * Searches archive records by keyword and shows the paged results in a list.
 * PullRefreshAndLoadMoreHelper calls back loadData(page), which sends the current keyWord and
 * chooseType to OARequestApi.searchArchiveLackRecord and returns the rows to the helper. While the
 * user types, the query text is sent as a suggestion request, and the returned strings fill the
 * AutoCompleteListView. Picking a suggestion, tapping search or pressing Enter sets keyWord and
 * restarts loading from page 1. Unlocking or deleting a row posts event 1278, which onEventComming
 * turns into the same page-1 reload.
 */
package com.galtatec.oa.lock.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.ArchiveListModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.adapter.LockArchiveVariousTypesAdapter;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.net.OARequestApi;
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

public class LockListOfVariousTypesSearchActivity extends BaseActivity {


    /**
     * The adapter is built on this same list object, so new searches clear it in place rather than
     * replace it.
     */
    private List<ArchiveListChildModule> mList= new ArrayList<>();
    private LockArchiveVariousTypesAdapter archiveEnterpriseAndExpertListAdapter;
    /**
     * This is the term sent by every loadData call. It starts empty, so the first page-1 load at
     * startup requests with an empty keyword.
     */
    private String keyWord="";

    /**
     * Comes from the "comeType" extra and is passed to both the result search and the suggestion
     * search.
     */
    private int chooseType ;
    private PullRefreshAndLoadMoreHelper mHelper;

    private EditText queryEt;
    private ImageView clear_iv;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private AutoCompleteListView aclv;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the "comeType" key is absent.
        chooseType = extras.getInt("comeType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lock_list_of_various_types_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("",true);
        StatusBarUtil.setStatusBarColor(LockListOfVariousTypesSearchActivity.this, R.color.common_color_FFFFFF,R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(LockListOfVariousTypesSearchActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        // Views are bound here before initRefreshView and setRecycleView use them. The listeners
        // set up here only touch mHelper after user input, by which time setRecycleView has
        // created it.
        findViewId();
        initRefreshView();
        setRecycleView();
        setAclvListener();
    }


    /**
     * Set just before a chosen suggestion is written into queryEt, so the suggestion watcher skips
     * that one text change instead of requesting suggestions for the text just picked.
     */
    boolean onSel = false;

    private void findViewId() {
        aclv = (AutoCompleteListView) $(R.id.aclv);
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        queryEt = (EditText) $(R.id.query_et);
        clear_iv = (ImageView) $(R.id.clear_iv);
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires both afterTextChanged watchers, which hide the
                // clear icon and the suggestion list and reset keyWord.
                queryEt.setText("");
                keyWord = "";
                getFocus();
                LockListOfVariousTypesSearchActivity.openKeybord(queryEt,mContext);
                // Results are cleared, the helper is reset and page 1 is reloaded, then the list
                // scrolls to the top so the new first page is in view.
                mList.clear();
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        });

        // The field is focused and the keyboard raised as soon as the screen opens.
        getFocus();
        LockListOfVariousTypesSearchActivity.openKeybord(queryEt,mContext);

        $(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed, so input of only spaces counts as empty
                // and shows the prompt toast for 1000 ms instead of searching.
                keyWord = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入关键字",1000);
                } else {
                    if (!TextUtils.isEmpty(keyWord)) {
                        hideSoft();
                        clearFocus();
                        mList.clear();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                }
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
                // Only text that is truly empty passes: "  " trims to empty but has length 2, so
                // it keeps the clear icon visible and triggers no reload.
                if(TextUtils.isEmpty(s.toString().trim())&&s.toString().length()<=0){
                    clear_iv.setVisibility(View.GONE);
                    keyWord = "";
                    mHelper.loadingStart(1);
                }else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });

        queryEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // clearFocus makes the field unfocusable, so a touch has to restore focusability
                // first. Returning false lets the EditText still handle the touch itself.
                getFocus();
                return false;
            }
        });
        queryEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听回车事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWord = queryEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage("请输入关键字",1000);
                        return true;
                    } else {
                        if (!TextUtils.isEmpty(keyWord)) {
                            hideSoft();
                            clearFocus();
                            mList.clear();
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            if (rlv_result_list_view != null) {
                                rlv_result_list_view.scrollToPosition(0);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    private void setRecycleView() {
        // This view is handed to the helper as the list footer.
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Default item params are overridden so rows without their own params fill the width and
        // wrap their height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return params;
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // The callback sends a delete request for the tapped row: DelType "10" maps to request
        // type 10, and any other value maps to 3. When the result is operateType 1, it shows the
        // matching toast and posts event 1278.
        archiveEnterpriseAndExpertListAdapter = new LockArchiveVariousTypesAdapter(mContext, mList, 1, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int area_type, String uuid, String DelType, List<AreaListModule.AreaModule> list) {
                RequestHelp.deleteArchive(LockListOfVariousTypesSearchActivity.this, uuid, DelType.equals("10") ? 10 : 3, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int operateType, String operateStr, int select_index, String select_data, boolean visible, Object obj) {
                        if (operateType == 1) {
                            if (DelType.equals("10")) {
                                mToast.showMessage("解除锁定成功",1000);
                            } else {
                                mToast.showMessage("删除成功",1000);
                            }
                            // Event 1278 goes to every subscriber, including this activity, which
                            // reloads from page 1 in onEventComming.
                            EventBus.getDefault().post(new EventCenter<>(1278));
                        }
                    }
                });
            }
        });
        rlv_result_list_view.setAdapter(archiveEnterpriseAndExpertListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper<ArchiveListChildModule>(mContext, rlv_result_list_view, archiveEnterpriseAndExpertListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int page) {
                // The helper decides which page to fetch; this callback just forwards that page
                // number to loadData.
                loadData(page);
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(view);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // First load: page 1 with an empty keyword.
        mHelper.loadingStart(1);
    }

    private void setAclvListener() {
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int position, String descList) {
                // Unlike the search button path, the text comes from the suggestion exactly as
                // given and is not trimmed.
                keyWord = descList;
                onSel = true;
                queryEt.setText(keyWord);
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
                // The flag is cleared right away, so only the one change from setText is skipped
                // and later typing requests suggestions again.
                if (onSel) {
                    onSel = false;
                    return;
                }



                if(TextUtils.isEmpty(s.toString().trim())&&s.toString().length()<=0){
                    clear_iv.setVisibility(View.GONE);
                    keyWord = "";
                    mHelper.loadingStart(1);
                }else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
                // Any non-empty text, including spaces, is sent untrimmed as a suggestion query.
                // Empty text hides the list.
                if (TextUtils.isEmpty(s.toString())) {
                    aclv.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        aclv.setVisibility(View.GONE);
                    } else {
                        searchProjectArchiveLackRecordPrompt(s.toString());
                    }
                }
            }
        });
        // Gaining focus with text present asks for suggestions again, this time with trimmed text.
        // Losing focus, including through clearFocus after a search, hides the list.
        queryEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String s = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    aclv.setVisibility(View.GONE);
                } else {
                    searchProjectArchiveLackRecordPrompt(s.toString());
                }
            } else {
                aclv.setVisibility(View.GONE);
            }
        });

    }

    /*
     * 关键字联想
     */
    private void searchProjectArchiveLackRecordPrompt(String keyWord) {
        // Failures and token failures leave the current suggestion list unchanged.
        OARequestApi.searchProjectArchiveLackRecordPrompt(keyWord, chooseType, new BaseRequestApi.ResponseMoldel<List<String>>() {

            @Override
            public void onSuccess(List<String> response) {
                // This passes the typed prefix that was queried, not the field keyWord.
                aclv.setList(LockListOfVariousTypesSearchActivity.this, keyWord, response);
            }

            @Override
            public void onFailure(int failCode, String failMsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * The keyWord value at the time of the call is used, so a page loaded after keyWord changes
     * belongs to the new search.
     */
    private void loadData(int page) {
        OARequestApi.searchArchiveLackRecord(page, keyWord, chooseType, new BaseRequestApi.ResponseMoldel<ArchiveListModule>() {

            @Override
            public void onSuccess(ArchiveListModule response) {
                // The helper gets the rows plus the total page count, which bounds how far
                // load-more can go.
                mHelper.loadingSuccess(response.getList(), response.getPages());
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int failCode, String failMsg) {
                // On failure the helper gets an empty list with a page count of 1, so it finishes
                // loading with no new rows. The swipe spinner is stopped on both success and
                // failure.
                mHelper.loadingSuccess(new ArrayList<ArchiveListChildModule>(), 1);
                if (srl_home_refresh != null) {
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
                // A swipe reloads page 1 with the current keyWord, without clearing mList or
                // scrolling.
                mHelper.loadingStart(1);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden when the screen loses the foreground, so it does not stay up over
        // the next screen.
        hideSoft();
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window's decor token is used, so this works whichever view currently holds the
        // input.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }



    public void clearFocus() {
        queryEt.clearFocus();
        // Once unfocusable, the field cannot regain focus from a tap until getFocus runs, which
        // the touch listener does.
        queryEt.setFocusable(false);
    }

    public void getFocus() {
        // Focusable and focusable-in-touch-mode are both restored because clearFocus turned
        // focusability off; requestFocus would not take effect otherwise.
        queryEt.setFocusable(true);//获得焦点
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request is made now and again via post. If the field cannot take input yet, the
        // posted call runs after pending layout work has finished.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        mEditText.post(() -> imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED));
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Codes 1278 and 1279 both reset the helper, reload page 1 with the current keyWord and
        // scroll to the top. Other codes are ignored here after the base class handles them.
        switch (eventCenter.getEventCode()) {
            case 1278:
            case 1279:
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
