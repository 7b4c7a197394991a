/*
 * Shows a search screen where the user types a keyword and picks a matching name from a paged
 * list. The choice goes back to the caller as a "txt" extra with RESULT_OK. Typing, the search
 * button, the Enter key, the clear icon, swipe refresh and certain events all call
 * mHelper.loadingStart(1), and the helper calls loadData with a page number. loadData queries with
 * the shared keyWord field and passes the result list back to the helper, so the input paths set
 * keyWord before starting a load. setRecycleView must run after findViewId, because mHelper only
 * exists from then on and the listeners registered earlier use it when they fire.
 */
package com.galtatec.oa.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultStringListNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.SingleProjectAdapter;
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
 * The activity is its own TextWatcher on queryEt, so every edit to the field goes through
 * afterTextChanged.
 */
public class SingProjectSearchActivity extends BaseActivity implements TextWatcher {
    private EditText queryEt;
    private ImageView clear_iv;
    private TextView search_tv;
    private TextView next_tv;

    private RecyclerView rlv_result_list_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();
    private SingleProjectAdapter projectFilingChildAdapter;
    private MultiStateView msv_result_load_view;
    // 下拉刷新
    private SwipeRefreshLayout srl_home_refresh;
    private String id_2 = "";
    private String idItem = "";

    /**
     * Read only by the switch in initViewsAndEvents, where it picks the request constant for
     * loadUrl and whether next_tv is shown.
     */
    private int chooseType = 0;
    /**
     * Holds the search text read by every page request. It starts as the caller's "txt" extra,
     * which is null when that extra is absent; TextUtils.isEmpty treats null as empty.
     */
    private String keyWord = "";
    private String hintTxt = "";
    private String loadUrl = "";
    private int incomeType = 0; // 1:  有合作单位

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt yields 0 when "type" is absent, which selects the second hint in findViewId.
        keyWord = extras.getString("txt");
        hintTxt = extras.getString("hintTxt");
        incomeType = extras.getInt("type");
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
        // Cases 9 and 10 share one branch by falling through. Case 6 also shows next_tv and starts
        // watching the keyboard, so next_tv hides while typing.
        switch (chooseType) {
            case 9:
                // 我的项目搜索
            case 10: {
                loadUrl = OARequestConst.PROJECT_MY_SEARCH_PROJECT_NAME_LIST;
                next_tv.setVisibility(View.GONE);
                break;
            }
            case 2: {
                loadUrl = OARequestConstFridge.PROJECT_SEARCH_PROJECT_NAME_LIST;
                next_tv.setVisibility(View.GONE);
                break;
            }
            case 6: {
                loadUrl = OARequestConstFridge.PROJECT_CHAOOSE_SEARCH_PROJECT_NAME_LIST;
                next_tv.setVisibility(View.VISIBLE);
                getSoft();
            }
        }

        TLog.e("OA", "OA-chooseType:" + chooseType);
        TLog.e("OA", "OA:" + CommonPreferencesUtils.getOADepId());
        TLog.e("OA", "OA:" + ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));


        // initRefreshView needs the swipe layout found by findViewId. setRecycleView creates
        // mHelper and starts the first load.
        initRefreshView();
        setRecycleView();
    }


    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);

        rlv_result_list_view = $(R.id.rlv_result_list_view);

        queryEt = $(R.id.query_et);
        clear_iv = $(R.id.clear_iv);
        //设置筛选条件
        queryEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The type-based hint is overwritten below whenever keyWord is empty. For example, type 1
        // with no "txt" extra ends with hintTxt as the hint; otherwise text is set, and a hint
        // only shows on an empty field.
        if (incomeType == 1) {
            queryEt.setHint("请输入合作单位全称");
        } else {
            queryEt.setHint("请输入专家单位名称");
        }
        if (TextUtils.isEmpty(keyWord)) {
            queryEt.setHint(hintTxt);
        } else {
            // Runs before addTextChangedListener is added, so the preset keyword does not trigger
            // afterTextChanged, which would call mHelper while it is still null.
            queryEt.setText(keyWord);
            clear_iv.setVisibility(View.VISIBLE);
        }
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which only hides the icon for empty
                // text. The reload with an empty keyWord is started here instead.
                queryEt.setText("");
                keyWord = "";
                getFocus();
                openKeybord(queryEt, mContext);
                mList.clear();
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        });

        search_tv = $(R.id.search_tv);
        search_tv.setVisibility(View.INVISIBLE);
        search_tv.setOnClickListener(v -> {
            // Trims before checking, so whitespace-only input counts as empty and shows the toast
            // without loading.
            keyWord = queryEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                mToast.showMessage("请输入关键字", 1000);
                return;
            }
            if (!TextUtils.isEmpty(keyWord)) {
                // Hides the keyboard and drops focus before reloading. clearFocus also makes the
                // field unfocusable until getFocus runs again.
                hideSoft();
                clearFocus();
                mList.clear();
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        });
        queryEt.addTextChangedListener(this);

        // Returning false leaves the touch to the EditText, so it still places the cursor once
        // getFocus has made it focusable again.
        queryEt.setOnTouchListener((v, event) -> {
            getFocus();
            return false;
        });

        queryEt.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter is handled, so the matching key-up does not start a
            // second search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                keyWord = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入关键字", 1000);
                    // Consumes Enter on empty input. For other keys, and after a search, the false
                    // below lets the EditText handle the event too.
                    return true;
                }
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
            return false;
        });

        next_tv = $(R.id.next_tv);
        // 完 成
        next_tv.setOnClickListener(view -> {
            // Returns the raw, untrimmed field text, unlike the search paths, which trim it.
            Intent intent = new Intent();
            intent.putExtra("txt", queryEt.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Runs 200 ms later, after initViewsAndEvents has returned, to focus the field and raise
        // the keyboard.
        queryEt.postDelayed(() -> {
            getFocus();
            openKeybord(queryEt, mContext);
        }, 200);

    }

    private void setRecycleView() {
        View foot = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Overrides the default layout params so each row fills the width and wraps its height.
        LinearLayoutManager layout = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layout);
        // The adapter receives keyWord's value at creation time.
        projectFilingChildAdapter = new SingleProjectAdapter(mContext, keyWord);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);

        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // The helper supplies the page number; every loadingStart(1) call in this class
                // restarts from page 1.
                loadData(page);

            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

        });

        //添加下拉刷新
        mHelper.addPullToRefrensh(pfl_result_ptr_view);

        //添加加载更多
        mHelper.addLoadMoreView();

        // 添加底部view
        mHelper.addFooter(foot);

        //设置加载中和失败view
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);

        //开始加载
        mHelper.loadingStart(1);

        projectFilingChildAdapter.setmListener(new SingleProjectAdapter.FaultPictureAdapterListener() {
            @Override
            public void onClick(String txt, int pos) {
                // An item click returns that item's text as the result and closes the screen.
                Intent intent = new Intent();
                intent.putExtra("txt", txt);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


    }

    private void loadData(int loadingPageNum) {
        // keyWord is read when the request is made, so an edit made between pages changes what the
        // next page searches for.
        OARequestApi.queryProjectArchiveNameList(loadingPageNum, keyWord, new BaseRequestApi.ResponseMoldel<ResultStringListNum>() {
            @Override
            public void onFailure(int error, String msg) {
                // A failed request is passed on as an empty page, and the failure is shown to the
                // user as a message.
                mToast.showMessage(TextUtils.isEmpty(msg) ? "加载失败" : msg, 1000);
                mHelper.loadingSuccess(new ArrayList(), 1);
                // Stops the swipe spinner after both failure and success.
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ResultStringListNum result) {
                mHelper.loadingSuccess(result.getResult(), 1);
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
                // 下拉刷新
                mHelper.loadingStart(1);
            }
        });
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The second test requires zero length. Text such as "  " keeps the clear icon and reloads
        // with keyWord trimmed to empty; only truly empty text hides the icon without loading.
        if (TextUtils.isEmpty(editable.toString().trim()) && editable.toString().length() <= 0) {
            clear_iv.setVisibility(View.GONE);

        } else {
            clear_iv.setVisibility(View.VISIBLE);
            keyWord = editable.toString().trim();
            // Every edit restarts from page 1, so typing "ab" makes two requests, one for "a" and
            // one for "ab".
            mHelper.loadingStart(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused.
        hideSoft();
    }

    public void hideSoft() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view asks whether any view is active in the input method; only then
        // is the window token used to hide the keyboard.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    public void clearFocus() {
        queryEt.clearFocus();
        queryEt.setFocusable(false);  //失焦，防止出现自动软键盘弹出
    }

    public void getFocus() {
        // Restores the focusability turned off by clearFocus before requesting focus; without
        // this, requestFocus would not take effect after a search.
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which hideSoft does
        // after searches and on pause.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 获取键盘弹出隐藏
     */
    public void getSoft() {
        // Looks up the same next_tv view again as a local so the listener below can capture it.
        TextView next_tv = $(R.id.next_tv);
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

            @Override
            public void onKeyboardShow() {
                next_tv.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                next_tv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 1240 closes the screen; 1261 and 1262 reload from page 1 with the current keyWord.
        switch (eventCenter.getEventCode()) {

            case 1240:
                finish();
                break;
            case 1261:
            case 1262: {
                mHelper.loadingStart(1);
                break;
            }
        }
    }
}
