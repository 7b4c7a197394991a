/*
 * Search screen for the doctor list. The user picks a keyword by typing it and pressing the search
 * button or Enter, or by tapping an entry in the history fragment. Each of these paths stores the
 * keyword in keyWord, hides the keyboard, drops focus from the field, hides the history panel and
 * asks the paging helper to start at page 1. The helper's load callback passes the current keyWord
 * to loadData. A successful response updates the count header and the static num, hands the page
 * to the helper, and saves the keyword to history, which then refreshes the history fragment.
 * Touching or clearing the field brings the history panel back.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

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
import android.view.LayoutInflater;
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
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygListModel;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalListTwoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 名医搜索界面
 */
public class MedicalSearchActivity extends BaseActivity implements CommonSearchHistoryFragment.OnFragmentInteractionListener  {
    /**
     * 名医个数
     */
    public  static String num = "0";
    private MultiStateView outsidemultiStateView;
    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MedicalListTwoAdapter adapter;
    private TextView tv_medial_num;
    /**
     * 搜索关键字
     */
    private String keyWord = "";
    /**
     * 是否加载过详情了
     */
    private boolean isloadeddetail = false;
    /**
     * 名医列表数据
     */
    private List<UserExpertHygListModel.UserListBean> dataList = new ArrayList<>();
    private CommonSearchHistoryFragment rightFragment;
    private TextView search_ok_tv;
    private EditText quary;
    private ArrayList<String> hosdataList = new ArrayList<>();
    private ArrayList<String> labLists = new ArrayList<>();
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Starts the screen with no extras, which matches getBundleExtras reading nothing.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MedicalSearchActivity.class));
    }
    @Override
    protected int getContentViewLayoutID() {
        return  R.layout.activity_medical_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        mTitleBarView.setBackgroundResource(R.drawable.white_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        search_ok_tv = (TextView) $(R.id.search_ok_tv);
        quary = (EditText) $(R.id.quary);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        historyLayout = (FrameLayout) $(R.id.history_layout);
        clean_quaretext_iv = (ImageView) $(R.id.clean_quaretext_iv);
        // The adapter gets the initial dataList object. Later pages are handed to the helper, not
        // written into this list.
        adapter = new MedicalListTwoAdapter(mContext, dataList);
        // Wires the list, adapter and paging callbacks together. The helper calls loadListData
        // with the page it wants.
        mHelper = new PullRefreshAndLoadMoreHelper<UserExpertHygListModel.UserListBean>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int startPage) {
                // All four section filters are always sent as -1. keyWord is read when the call
                // runs, so refresh and load-more both use the last submitted keyword.
                loadData(startPage, -1, -1, -1, -1,keyWord);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        // Lets the helper show the first-load and failure states in the outer MultiStateView.
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.medical_list_header, null);
        tv_medial_num = (TextView) view.findViewById(R.id.tv_medial_num);
        // The header shows the total count, which is filled in by loadData on success.
        mHelper.addHeader(view);
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also clears keyWord, so a later pull-to-refresh searches with
                // an empty keyword. It then restores focus and the keyboard so the user can type
                // again.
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
                // Blank or whitespace-only input is ignored. The history panel stays as it is and
                // no request is made.
                if(TextUtils.isEmpty(quary.getText().toString().trim())){
                    return;
                }
                keyWord = quary.getText().toString().trim();
                hideSoft();
                clearFocus();
                mHelper.loadingStart(1);
                historyLayout.setVisibility(View.GONE);
            }
        });
        setLayout();
        // When keyWord is empty, as it is from its initializer, the else branch shows the history
        // panel and opens the keyboard. A non-empty keyword is put in the field with the cursor at
        // the end.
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
        quary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                historyLayout.setVisibility(View.VISIBLE);
                // Returns false so the EditText still handles the touch itself, for example
                // placing the cursor.
                return false;
            }
        });
        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN, so one Enter press does not search twice on its
                // matching UP event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(TextUtils.isEmpty(quary.getText().toString().trim())){
                        // Blank input consumes Enter with no search. The search path falls through
                        // to return false, so the key event still reaches other handlers.
                        return true;
                    }
                    keyWord = quary.getText().toString().trim();
                    hideSoft();
                    clearFocus();
                    mHelper.loadingStart(1);
                    historyLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the trimmed text is non-empty. For example, "
                // " hides it.
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    clean_quaretext_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_quaretext_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The icon starts hidden. The watcher was attached after the setText above, so that
        // setText did not change the icon.
        clean_quaretext_iv.setVisibility(View.GONE);
    }

    /**
     * 请求接口，获取名医列表
     *
     * @param startPage
     * @param mainSection
     * @param thirdSection
     * @param secondSection
     * @param fourthSection
     * @param keyWord
     */

    private void loadData(final int startPage, int mainSection, int thirdSection, int secondSection, int fourthSection, String keyWord) {
        MedicalProfessionalsRequestApi.getUserExpertHygList("1", startPage, mainSection, thirdSection, secondSection, fourthSection, keyWord, "", new BaseRequestApi.ResponseMoldel<UserExpertHygListModel>() {
            @Override
            public void onSuccess(UserExpertHygListModel model) {
                // For an amount of 12, num becomes "12" and the header reads "（共12个）".
                MedicalSearchActivity.num = model.getAmount() + "";
                tv_medial_num.setText("（共" + model.getAmount() + "个）");

                // Replaces the field with this response's list, which is the one page the helper
                // receives along with the page count.
                dataList = model.getUserList();
                int pageCount = model.getPageCount();
                mHelper.loadingSuccess(dataList, pageCount);
                // Runs after every successful page, including load-more pages, so the same keyword
                // can be saved more than once.
                saveSearchWord();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the helper shows the error message, and the keyword is not saved.
                mHelper.loadingFail(errorMessage);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    private FrameLayout historyLayout;
    private ImageView clean_quaretext_iv;


    /**
     * 清除焦点
     */
    public void clearFocus() {
        quary.clearFocus();
        // Making the field non-focusable keeps it from regaining focus on its own. getFocus must
        // be called to make it editable again, which is why the touch and clear handlers call
        // getFocus first.
        quary.setFocusable(false);
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        // Restores focusability that clearFocus removed, then requests focus with a visible
        // cursor.
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true);
        quary.requestFocus();
    }


    /**
     * 添加搜索历史界面
     */
    private void setLayout() {
        // Adds a history fragment unless one was restored with the activity. It is kept in
        // rightFragment so its list can be refreshed after a save.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.history_layout) instanceof CommonSearchHistoryFragment) {
            rightFragment = (CommonSearchHistoryFragment) fragmentManager.findFragmentById(R.id.history_layout);
            return;
        }
        // 开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        rightFragment = CommonSearchHistoryFragment.newInstance();
        transaction.add(R.id.history_layout, rightFragment);
        transaction.commit();
    }



    /**
     * 让软键盘隐藏
     */
    public void hideSoft() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard through the decor view's window token, but only when the input method
        // reports itself active.
        if (im.isActive()) {
            im.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }


    /**
     * 打开键盘
     * @param mEditText
     * @param mContext
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Static, so it depends only on the given field and context. SHOW_FORCED asks for the
        // keyboard even though the user did not tap the field.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(int typeId, String word) {
        keyWord =word;
        quary.setText(keyWord);
        hideSoft();
        clearFocus();
        mHelper.loadingStart(1);
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        // Keeps the keyboard from staying open once the screen is no longer in the foreground.
        super.onPause();
        hideSoft();
    }

    /**
     * 保存搜索词
     */
    private void saveSearchWord() {
        // Sends the current keyWord when the call runs, not the one used for the request.
        CommonRequestApi.saveSearchInfo(keyWord, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HistoryHotModel data) {
                // On success the history fragment reloads its list so the new word appears.
                // rightFragment is null only before setLayout runs. Failures are ignored.
                if(rightFragment!=null){
                    rightFragment.upData();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }
}
