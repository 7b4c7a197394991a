/*
 * Lets the user enter or pick a keyword, then runs a paged search for repair companies and shows
 * the total and the result list, switching between a search-history overlay and the results. A
 * search can start from the search button, the keyboard Enter key, or a history entry through
 * onClick. Each of these paths sets keyWord, hides the keyboard, resets the list helper and asks
 * it for page 1. The helper then calls loadData for each page with the current keyWord, and every
 * successful response saves the keyword and refreshes the history fragment. Back, from the
 * hardware key or the title bar, first returns from the results to the history overlay and only
 * finishes the activity when the overlay is already showing.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.content.Context;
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
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalHomeManufacturerTwoCompanyAdapter;
import com.torsarex.app.hyg_equipment.module.EquipmentSearchListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备搜索界面，结果1
 */
public class HospitalSearchActivity extends BaseActivity implements CommonSearchHistoryFragment.OnFragmentInteractionListener {
    private RecyclerView rlv_square_message;
    private MultiStateView outsidemultiStateView;

    private HospitalHomeManufacturerTwoCompanyAdapter adapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private TextView search_ok_tv;

    private EditText quary;
    /**
     * The helper's page callback reads this field, so it must hold the new term before
     * loadingStart(1) is called.
     */
    private String keyWord = "";//搜索关键字
    private ImageView clean_quaretext_iv;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private TextView tv_medial_num;

    private FrameLayout historyLayout;

    /**
     * Static, so it belongs to the class rather than to one screen; each successful response
     * overwrites it with the latest total as text.
     */
    public static String num = "0";
    private CommonSearchHistoryFragment rightFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While results are shown, Back reopens the history overlay instead of leaving. It empties
        // the field and shows the last keyword as its hint, so searching with empty text reruns
        // that keyword. The super call is skipped, so the default Back handling does not run for
        // this press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断历史记录是否显示
            if (historyLayout != null && historyLayout.getVisibility() == View.GONE) {
                historyLayout.setVisibility(View.VISIBLE);
                quary.setText("");
                getFocus();
                quary.setHint(keyWord);
                openKeybord(quary, mContext);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否已加载过详情，默认为false表示没有
     */
    private boolean isloadeddetail = false;
    private List<HospitalHomeManufacturerModule> dataList = new ArrayList<>();
    private ArrayList<String> hosdataList = new ArrayList<>();
    private ArrayList<String> labLists = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);//标题bar背景
        //设置状态栏颜色，深色，黑色字体
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        //设置状态栏为深色，黑色字体
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        search_ok_tv = (TextView) $(R.id.search_ok_tv);
        quary = (EditText) $(R.id.quary);

        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        tv_medial_num = (TextView) $(R.id.tv_medial_num);
        historyLayout = (FrameLayout) $(R.id.history_layout);
        clean_quaretext_iv = (ImageView) $(R.id.clean_quaretext_iv);

        // The helper gets each page's items directly through loadingSuccess, not through this
        // list.
        adapter = new HospitalHomeManufacturerTwoCompanyAdapter(mContext, dataList, 2);
        // The helper owns paging: it calls loadListData with the page it wants and expects
        // loadingSuccess or loadingFail in reply. checkCanDoRefresh always returns true, so
        // pull-to-refresh is not blocked.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page, keyWord);
            }

            @Override
            public boolean checkCanDoRefresh() {
                //如果需要校验，还可以在checkCanDoRefresh()里处理
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {//头部返回
            @Override
            public void onClick(View v) {
                //判断历史记录是否显示
                if (historyLayout != null && historyLayout.getVisibility() == View.GONE) {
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
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the visible text and keyWord but leaves the hint as it was, so a
                // following empty search can still fall back to that hint.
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
                // When text and hint are both empty, keyWord keeps its previous value. Otherwise
                // the trimmed text wins. With empty text, the hint is used unless it still
                // contains the default prompt. Examples: text " CT " gives "CT"; empty text with
                // hint "CT" (set by Back) gives "CT"; empty text with the prompt hint gives "",
                // which triggers the toast below.
                if (!(TextUtils.isEmpty(quary.getText().toString().trim()) && TextUtils.isEmpty(quary.getHint().toString()))) {
                    keyWord = TextUtils.isEmpty(quary.getText().toString().trim()) ? quary.getHint().toString().contains("请输入厂商名称") ? quary.getText().toString().trim() : quary.getHint().toString() : quary.getText().toString().trim();
                }
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入厂商名称", 1000);
                    return;
                }
                // The resolved keyword is written back, so the field shows what was searched even
                // when the keyword came from the hint.
                quary.setText(keyWord);
                hideSoft();//隐藏键盘
                clearFocus();
                // The helper is reset, then asked for page 1, which reaches loadData through
                // loadListData with the keyWord just set.
                mHelper.resetView();
                mHelper.loadingStart(1);
                historyLayout.setVisibility(View.GONE);

            }
        });

        // The history fragment is added before any search, so saveSearchWord normally has a
        // fragment to refresh.
        setLayout();

        // keyWord starts as "" and getBundleExtras sets nothing, so normally the else branch runs:
        // the history overlay opens with focus and the keyboard.
        if (!TextUtils.isEmpty(keyWord)) {
            historyLayout.setVisibility(View.GONE);
            quary.setText(keyWord);
            quary.setMovementMethod(ScrollingMovementMethod.getInstance());
            quary.setSelection(quary.getText().length(), quary.getText().length());
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            getFocus();
            openKeybord(quary, mContext);
        }

        // Any touch brings back the history overlay and focus. Returning false lets the EditText
        // still handle the touch itself, such as placing the cursor.
        quary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                getFocus();
                historyLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
        //监听软键盘中搜索键
        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search and the
                // matching up event does not start a second.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!(TextUtils.isEmpty(quary.getText().toString().trim()) && TextUtils.isEmpty(quary.getHint().toString()))) {
                        keyWord = TextUtils.isEmpty(quary.getText().toString().trim()) ? quary.getHint().toString().contains("请输入厂商名称") ? quary.getText().toString().trim() : quary.getHint().toString() : quary.getText().toString().trim();
                    }
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage("请输入厂商名称", 1000);
                        // Returning true consumes Enter when there is nothing to search; after a
                        // search the method returns false.
                        return true;
                    }
                    quary.setText(keyWord);
                    hideSoft();//隐藏键盘
                    clearFocus();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    historyLayout.setVisibility(View.GONE);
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
                // The clear icon is visible only while the trimmed text is non-empty.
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
        // The watcher is attached after the initial setText, so the icon's starting state is set
        // here instead of by the watcher.
        clean_quaretext_iv.setVisibility(View.GONE);

    }

    /**
     * 请求设备搜索列表的接口
     */
    private void loadData(final int page, final String keyword) {
        // onTokenFail is left empty, so a token failure gives neither loadingSuccess nor
        // loadingFail to the helper.
        EquipmentRequestApi.serchBaoxiuCompany(page, keyword, new BaseRequestApi.ResponseMoldel<EquipmentSearchListModule>() {
            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(EquipmentSearchListModule object) {
                // Example: an amount of 23 gives num "23" and the label 共23个结果.
                num = object.getAmount() + "";
                tv_medial_num.setText("共" + object.getAmount() + "个结果");
                if (object != null && object.getList() != null && object.getList().size() > 0) {
                    // dataList is replaced only for non-empty pages; both branches pass the same
                    // list and page count to the helper.
                    dataList = object.getList();
                    mHelper.loadingSuccess(object.getList(), object.getPageCount());
                } else {
                    mHelper.loadingSuccess(object.getList(), object.getPageCount());
                }

                // Only a fresh first page scrolls to the top, so load-more pages keep the reader's
                // scroll position.
                if (page == 1) {
                    if (rlv_square_message != null)
                        rlv_square_message.scrollToPosition(0);
                }
                //保存搜索记录
                saveSearchWord();
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * 历史记录
     */
    private void setLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each call adds a new fragment instance to history_layout; it is called once, from
        // initViewsAndEvents.
        rightFragment = CommonSearchHistoryFragment.newInstance();
        transaction.add(R.id.history_layout, rightFragment);
        transaction.commit();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the decor view's window token, so it closes whichever
        // view holds focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void clearFocus() {
        quary.clearFocus();
        // Making the field unfocusable keeps it from taking focus again until getFocus restores
        // focusable and focusable-in-touch-mode.
        quary.setFocusable(false);
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true);
        quary.requestFocus();
    }

    /**
     * 动态显示软键盘
     */
    public static void openKeybord(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even when no explicit request for it is in progress.
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(int type, String title) {
        // A history pick uses the title as the keyword directly and skips the text/hint
        // resolution; type is ignored.
        keyWord = title;
        quary.setText(keyWord);
        hideSoft();//隐藏键盘
        clearFocus();
        mHelper.resetView();
        mHelper.loadingStart(1);
        historyLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Keeps the keyboard from staying open over whatever screen comes next.
        hideSoft();
    }

    /**
     * 保存搜索的内容:
     */
    private void saveSearchWord() {
        CommonRequestApi.saveSearchInfo(keyWord, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onSuccess(HistoryHotModel module) {
                // On success the history list is refreshed so the new entry appears; failures are
                // ignored.
                if (rightFragment != null) {
                    rightFragment.upData();
                }

            }

            @Override
            public void onFailure(int errCode, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
