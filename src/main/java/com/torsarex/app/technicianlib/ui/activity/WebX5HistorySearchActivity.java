/*
 * A keyword search screen with a search history. The user types a keyword, or taps one in a
 * history fragment placed in the history_layout container. Each search path stores the keyword in
 * keyWord and passes it, with qi and page 1, to the library listener's history_Search_Page.
 * Separately, a pull-to-refresh/load-more helper calls loadData, which requests paged results for
 * the current keyword, shows the total, publishes it in num and then saves the keyword remotely so
 * the history fragment can refresh. The history container is shown while the user edits, and back
 * first re-opens it when it is hidden. getFocus, clearFocus, openKeybord and hideSoft coordinate
 * focus and the soft keyboard around these steps.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.GroupListUserAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionSearchModel;

import java.util.ArrayList;
import java.util.List;

public class WebX5HistorySearchActivity extends BaseActivity implements CommonSearchHistoryFragment.OnFragmentInteractionListener {
    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView outsidemultiStateView;
    private EditText quary;
    private TextView search_ok_tv;
    /**
     * Current search keyword, shared by the input handlers, the helper's loadListData callback and
     * saveSearchWord; an absent "keyWord" extra makes it null, which the TextUtils.isEmpty checks
     * treat as empty.
     */
    private String keyWord = "";
    private String qi = "";
    private boolean isloadeddetail = false;
    /**
     * Static, so every instance shares it; each successful load overwrites it with the result
     * amount as a decimal string.
     */
    public static String num = "0";
    private TextView tv_medial_num;
    private FrameLayout historyLayout;
    private ImageView clean_quaretext_iv;
    private CommonSearchHistoryFragment rightFragment;

    /**
     * Starts the screen with no extras, so keyWord and qi keep their "" defaults unless
     * getBundleExtras supplies them.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WebX5HistorySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        keyWord = extras.getString("keyWord");
        qi = extras.getString("qi");
    }

    @Override
    protected int getContentViewLayoutID() {
            return R.layout.activity_medical_search_new;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the history container is hidden, back re-opens editing: it clears the text, shows
        // the last keyword as the hint and raises the keyboard; super is skipped, so the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && historyLayout != null && historyLayout.getVisibility() == View.GONE) {
            historyLayout.setVisibility(View.VISIBLE);
            quary.setText("");
            getFocus();
            quary.setHint(keyWord);
            openKeybord(quary, mContext);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("",true);
        mTitleBarView.setBackgroundResource(R.drawable.white_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        search_ok_tv = (TextView) $(R.id.search_ok_tv);
        quary = (EditText) $(R.id.quary);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        tv_medial_num = (TextView) $(R.id.tv_medial_num);
        historyLayout = (FrameLayout) $(R.id.history_layout);
        clean_quaretext_iv = (ImageView) $(R.id.clean_quaretext_iv);
        // The adapter gets the list held in dataList at this moment; loadData later replaces the
        // field with each response's list, which is handed to the helper.
        adapter = new GroupListUserAdapter(mContext, dataList);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int currentPageIndex) {
                // Reads the keyWord field when the helper fires, so refresh and load-more use the
                // most recent keyword.
                loadData(currentPageIndex, keyWord);
            }
        });
        // Wires pull-to-refresh, then the load-more footer, then the first-load and failure
        // states, all on the same helper.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the hardware back key: a hidden history container is re-shown
                // instead of closing; otherwise the keyboard is hidden before finish().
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
                // Resets both the text and the stored keyword, so a search right after this falls
                // back to the hint.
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
                // Typed text wins; if it is blank, the hint is used unless it is the placeholder
                // prompt, in which case the blank text is taken. Example: text "  ", hint "abc"
                // gives "abc"; text "", placeholder hint gives "" and the toast. If text and hint
                // are both empty, keyWord keeps its previous value.
                if (!TextUtils.isEmpty(quary.getText().toString().trim()) || !TextUtils.isEmpty(quary.getHint().toString())) {
                    keyWord = TextUtils.isEmpty(quary.getText().toString().trim()) ?
                            quary.getHint().toString().contains("请输入医院名称关键字") ? quary.getText().toString().trim() : quary.getHint().toString() : quary.getText().toString().trim();
                }
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入医院名称关键字", 1000);
                } else {
                    quary.setText(keyWord);
                    hideSoft();
                    clearFocus();
                    // The search itself goes through the library listener, not loadData, always
                    // starting at page 1.
                    TechnicianLibManager.getLibListener().history_Search_Page(mContext, 1, keyWord, qi, "");
                }
            }
        });
        setLayout();
        // An incoming keyword becomes the hint, not the text, so a search with an empty field
        // reuses it; without one the placeholder is shown and the user is put straight into
        // editing with history visible.
        if (!TextUtils.isEmpty(keyWord)) {
            quary.setHint(keyWord);
            quary.setMovementMethod(ScrollingMovementMethod.getInstance());
            quary.setSelection(quary.getText().length(), quary.getText().length());

        } else {
            quary.setHint("请输入医院名称关键字");
            historyLayout.setVisibility(View.VISIBLE);
            getFocus();
            openKeybord(quary, mContext);
        }

        // Returning false lets the EditText still handle the touch normally after focus is
        // restored.
        quary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                historyLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });


        quary.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled, so one Enter press searches once. The key is
                // consumed only when the keyword is empty; otherwise false lets default handling
                // continue.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(quary.getText().toString().trim()) || !TextUtils.isEmpty(quary.getHint().toString())) {
                        keyWord = TextUtils.isEmpty(quary.getText().toString().trim()) ?
                                quary.getHint().toString().contains("请输入医院名称关键字") ? quary.getText().toString().trim() : quary.getHint().toString() : quary.getText().toString().trim();
                    }
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage("请输入医院名称关键字", 1000);
                        return true;
                    } else {
                        quary.setText(keyWord);
                        hideSoft();
                        clearFocus();
                        TechnicianLibManager.getLibListener().history_Search_Page(mContext, 1, keyWord, qi, "");
                    }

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
        clean_quaretext_iv.setVisibility(View.GONE);
    }

    private GroupListUserAdapter adapter;

    private List<AnnualSelectionModel.UserInFo> dataList = new ArrayList<AnnualSelectionModel.UserInFo>();
    private ArrayList<String> hosdataList = new ArrayList<>();

    private ArrayList<String> labLists = new ArrayList<>();

    /**
     * The keyWord parameter shadows the field; the request uses the parameter, while
     * saveSearchWord later saves the field's value at callback time.
     */
    private void loadData(final int currentPageIndex, String keyWord) {
        TechnicianRequestApi.getAnnualSelection(currentPageIndex, keyWord, new BaseRequestApi.ResponseMoldel<AnnualSelectionSearchModel>() {
            @Override
            public void onFailure(int respCode, String message) {
                // Failures go to the helper, which shows the failure state; token failures are
                // ignored here.
                mHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(AnnualSelectionSearchModel responsemodel) {
                // Example: amount 37 sets num to "37" and the label to 共37个结果.
                num = responsemodel.getAmount() + "";
                tv_medial_num.setText("共" + responsemodel.getAmount() + "个结果");
                dataList = responsemodel.getList();
                mHelper.loadingSuccess(dataList, responsemodel.getPageCount());
                // Only a fresh first page scrolls back to the top; load-more pages keep the scroll
                // position.
                if (currentPageIndex == 1 && rlv_square_message != null) {
                    rlv_square_message.scrollToPosition(0);
                }

                // Runs after every successful page, including load-more pages, so the same keyword
                // may be saved more than once.
                saveSearchWord();
            }
        });
    }

    /**
     * Adds the history fragment into history_layout and keeps the reference so saveSearchWord can
     * call upData on it.
     */
    private void setLayout() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        rightFragment = CommonSearchHistoryFragment.newInstance();
        transaction.add(R.id.history_layout, rightFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, focus and the keyboard return to the field with the cursor
        // at the end of the text.
        if (quary!=null&&mContext!=null) {

            getFocus();
            openKeybord(quary, mContext);
            quary.setSelection(quary.getText().length());
        }
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Hides the keyboard through the decor view's window token only when the input method is
        // active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void clearFocus() {
        quary.clearFocus();
        // Making the field unfocusable keeps it from regaining focus until getFocus makes it
        // focusable again, which the touch listener does.
        quary.setFocusable(false);
    }

    /**
     * Restores focusability in both modes and the cursor before requesting focus; the keyboard is
     * raised separately by openKeybord.
     */
    public void getFocus() {
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true);
        quary.requestFocus();
    }

    /**
     * Static helper that asks the input method to show the keyboard for the given field with
     * SHOW_FORCED.
     */
    public static void openKeybord(EditText mEditext, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditext, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Called when a history entry is tapped; it runs the same steps as a typed search but skips
     * the empty check and uses the tapped keyword directly.
     */
    @Override
    public void onClick(int realPosition, String keyWord) {
        this.keyWord = keyWord;
        quary.setText(keyWord);
        hideSoft();

        clearFocus();

        TechnicianLibManager.getLibListener().history_Search_Page(mContext, 1, keyWord, qi, "");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the keyboard from staying up while the screen is paused.
        hideSoft();
    }

    /**
     * On a successful save the history fragment reloads its entries; failures and token failures
     * are ignored.
     */
    private void saveSearchWord() {
        CommonRequestApi.saveSearchInfo(keyWord, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onSuccess(HistoryHotModel responsemodel) {
                if (rightFragment != null) {
                    rightFragment.upData();
                }
            }

            @Override
            public void onFailure(int respCode, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
