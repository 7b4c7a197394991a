/*
 * Runs a keyword search over annual-selection user entries, and switches between a search-history
 * panel and a paged result list. The embedded CommonSearchHistoryFragment fills historyLayout, and
 * a term submitted by the search text, the Enter key or a history tap goes into keyWord. The term
 * is then passed through PullRefreshAndLoadMoreHelper to TechnicianRequestApi.getAnnualSelection,
 * and the results fill GroupListUserAdapter. historyLayout visibility is the mode flag: VISIBLE
 * means the history panel, GONE means results. Back actions use that flag to return to history
 * before finishing. Each successful load shows the total count, saves keyWord through
 * CommonRequestApi and then refreshes the history fragment.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.commonlib.ui.fragment.CommonSearchHistoryFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.GroupListUserAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionSearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the history fragment's listener, so a tapped history entry arrives in onClick(int,
 * String) and starts a search directly.
 */
public class MedicalNewSearchActivity extends BaseActivity implements CommonSearchHistoryFragment.OnFragmentInteractionListener {

    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private RecyclerView rlv_square_message;
    private GroupListUserAdapter adapter;
    private MultiStateView outsidemultiStateView;
    private TextView search_ok_tv; //搜索
    private TextView tv_medial_num; //共[num])
    private EditText quary; //搜索
    private FrameLayout historyLayout; //搜索历史
    private CommonSearchHistoryFragment rightFragment;
    private ImageView clean_quaretext_iv;   //删除搜索关键字

    /**
     * Holds the latest result total as text, rewritten on every successful load; being static, it
     * is shared across instances of this screen.
     */
    public static String num = "0";
    /**
     * Last submitted keyword, also read when a pull refresh or a later page is loaded; an empty
     * value means no term has been chosen.
     */
    private  String keyWord ="";

    private boolean isloadeddetail = false;
    /**
     * Handed to the adapter at construction; after a successful load this field is reassigned to
     * that response's list.
     */
    private List<AnnualSelectionModel.UserInFo> dataList = new ArrayList<>();
    private ArrayList<String> hosdataList = new ArrayList<>();
    private ArrayList<String> labLists = new ArrayList<>();


    public static void actionStart(Context context) {
        Intent actionIntent = new Intent(context, MedicalNewSearchActivity.class);
        context.startActivity(actionIntent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medical_search_new;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != historyLayout && historyLayout.getVisibility() == View.GONE) {
                historyLayout.setVisibility(View.VISIBLE);
                quary.setText("");
                getFocus();
                quary.setHint(keyWord);
                openKeybord(quary, mContext);
                /*点击物理键盘取消*/
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        mTitleBarView.setBackgroundResource(R.drawable.white_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = $(R.id.rlv_square_message);
        outsidemultiStateView = $(R.id.multiStateView);
        search_ok_tv = $(R.id.search_ok_tv);
        quary = $(R.id.quary);
        mPtrFrame = $(R.id.ptrFrame);
        tv_medial_num = $(R.id.tv_medial_num);
        historyLayout = $(R.id.history_layout);
        clean_quaretext_iv = $(R.id.clean_quaretext_iv);
        adapter = new GroupListUserAdapter(mContext, dataList);
        // The helper calls loadListData with the page it needs, and each call reads the current
        // keyWord, so a pull refresh or load-more repeats the last submitted term.
        mHelper = new PullRefreshAndLoadMoreHelper<AnnualSelectionModel.UserInFo>(mContext, rlv_square_message,
                adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page, keyWord);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        // First-load progress and failure states are shown in the outer MultiStateView rather than
        // in the list.
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Mirrors the hardware back key, except that leaving from history mode also hides the
        // keyboard before finish().
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击返回按钮*/
                if (null != historyLayout && historyLayout.getVisibility() == View.GONE) {
                    historyLayout.setVisibility(View.VISIBLE);
                    quary.setText("");
                    quary.setHint(keyWord);
                    getFocus();
                    openKeybord(quary, mContext);
                } else {
                    hideSoft();
                    finish();
                }
            }
        });
        // Clears keyWord as well as the text, so a later empty submit can only take its term from
        // the hint.
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quary.setText("");
                keyWord = "";
                getFocus();
                openKeybord(quary, mContext);
                historyLayout.setVisibility(View.VISIBLE);
            }
        });
        search_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*判断用户输入情况，如果用户不输入，再判断Hint里面传过来的搜索内容框*/
                if (!TextUtils.isEmpty(quary.getText().toString().trim()) || !TextUtils.isEmpty(quary.getHint().toString())) {
                    keyWord = TextUtils.isEmpty(quary.getText().toString().trim()) ? (quary.getHint().toString().contains("请搜索") ? quary.getText().toString().trim() : quary.getHint().toString()) : quary.getText().toString().trim();
                }
                // An empty result only shows the "请输入关键字" toast for 1000 ms and leaves the current
                // mode unchanged.
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入关键字", 1000);
                } else {
                    quary.setText(keyWord);
                    hideSoft();
                    clearFocus();
                    // Resetting first clears the earlier paging state, so loadingStart(1) restarts
                    // the list from page 1 for the new term.
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });
        // Attaches the history fragment before the visibility choice below, so the panel has
        // content when it is shown.
        setLayout();
        if (!TextUtils.isEmpty(keyWord)) {
            historyLayout.setVisibility(View.GONE);
            quary.setText(keyWord);
            // Scrolling movement and a cursor placed after the last character keep the end of a
            // long prefilled keyword visible.
            quary.setMovementMethod(ScrollingMovementMethod.getInstance());
            quary.setSelection(quary.getText().length(), quary.getText().length());
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            getFocus();
            //显示键盘
            openKeybord(quary, mContext);
        }
        // Touching the input always returns to history mode. Returning false lets the EditText
        // still handle the touch itself, for example to place the cursor.
        quary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                historyLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Only ACTION_DOWN is handled, so one Enter press, which also sends
                        // ACTION_UP, starts a single search.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            break;
                        }
                        /*判断用户输入情况，如果用户不输入，再判断Hint里面传过来的搜索内容框*/
                        if (!TextUtils.isEmpty(quary.getText().toString().trim()) || !TextUtils.isEmpty(quary.getHint().toString())) {
                            keyWord = TextUtils.isEmpty(quary.getText().toString().trim()) ? (quary.getHint().toString().contains("请搜索") ?
                                    quary.getText().toString().trim() : quary.getHint().toString())
                                    : quary.getText().toString().trim();
                        }
                        if (TextUtils.isEmpty(keyWord)) {
                            mToast.showMessage("请输入关键字", 1000);
                            // Consumes Enter when no keyword is found, so the key is not handled
                            // any further.
                            return true;
                        } else {
                            quary.setText(keyWord);
                            hideSoft();
                            clearFocus();
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            historyLayout.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* 只有在Edittext有值的情况下，才显示清空按钮*/
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    clean_quaretext_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_quaretext_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts hidden, because text set earlier in this method was set before the watcher was
        // attached.
        clean_quaretext_iv.setVisibility(View.GONE);
    }

    /**
     * Called by the helper for each page. Success feeds the helper and saves the term, and failure
     * hands the message to the helper's fail view.
     */
    private void loadData(final int page, String condition) {
        TechnicianRequestApi.getAnnualSelection(page, condition,
                new BaseRequestApi.ResponseMoldel<AnnualSelectionSearchModel>() {
                    @Override
                    public void onSuccess(AnnualSelectionSearchModel mAnnualSelectionModel) {
                        num = mAnnualSelectionModel.getAmount() + "";
                        tv_medial_num.setText("共" + mAnnualSelectionModel.getAmount() + "个结果");
                        dataList = mAnnualSelectionModel.getList();
                        // The helper receives this page's list and the total page count, which it
                        // uses to decide whether more pages can be loaded.
                        mHelper.loadingSuccess(dataList, mAnnualSelectionModel.getPageCount());
                        // Only a fresh first page scrolls back to the top; appended later pages
                        // keep the current position.
                        if (page == 1) { // 第一页滚动回顶部
                            if (null != rlv_square_message) {
                                rlv_square_message.scrollToPosition(0);
                            }
                        }
                        // Runs after every successful page, including load-more pages, so the same
                        // keyword can be saved more than once.
                        saveSearchWord();
                        //页面成功
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //页面错误
                        mHelper.loadingFail(msg);
                    }
                });
    }


    /**
     * Adds a new history fragment each time it is called, and stores it in rightFragment for later
     * refreshes; initViewsAndEvents calls it once.
     */
    private void setLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        rightFragment = CommonSearchHistoryFragment.newInstance();
        fragmentTransaction.add(R.id.history_layout, rightFragment);
        fragmentTransaction.commit();
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus;
     * nothing is done when the input method is not active.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Making the field unfocusable stops it regaining focus on its own; getFocus restores the
     * flag.
     */
    public void clearFocus() {
        quary.clearFocus();
        quary.setFocusable(false);
    }

    /**
     * The focusable flags must be restored before requestFocus, because an unfocusable view cannot
     * take focus.
     */
    public void getFocus() {
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true);
        quary.requestFocus();
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onClick(int id, String keyWord) {
        this.keyWord = keyWord;
        quary.setText(this.keyWord);
        hideSoft();
        clearFocus();
        mHelper.resetView();
        mHelper.loadingStart(1);
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoft();
    }

    /**
     * Posts the current keyWord. On success the history fragment reloads so the new term shows;
     * token and other failures are ignored.
     */
    private void saveSearchWord() {
        CommonRequestApi.saveSearchInfo( keyWord, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onSuccess(HistoryHotModel basemodel) {
                if (null != rightFragment) {
                    rightFragment.upData();
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorcode, String erromsg) {

            }
        });

    }

}
