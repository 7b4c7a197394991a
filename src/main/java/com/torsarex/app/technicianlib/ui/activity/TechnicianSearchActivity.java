/*
 * Runs a keyword search over one subscribed user's content, switching between a search-history
 * panel and a five-tab result pager. The launcher puts the ids, model and first keyword into the
 * intent; the result fragments are built once from those values, and later searches reach them
 * only through an EventBus event carrying the new keyword. The shared keyWord field is written by
 * the text watcher, the Enter key, the search button, a picked history entry and the clear button.
 * Whether history_layout is visible decides what Back does: hidden means results are showing and
 * Back returns to search input, visible means Back finishes.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.model.HotLableModel;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.commonlib.ui.fragment.CommonSearchHistoryFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.adapter.TechPersonalHomePageViewPagerAdapter;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalDynamicTwoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives callbacks from both the history fragment and the result fragments through their
 * listener interfaces, besides ordinary view clicks.
 */
public class TechnicianSearchActivity extends BaseActivity implements View.OnClickListener, CommonSearchHistoryFragment.OnFragmentInteractionListener, TechPersonalDynamicTwoFragment.OnFragmentInteractionListener {


    private TabLayout tabPicHomeTabLayout;
    private ViewPager techPerHomeViewPager;
    private TechPersonalHomePageViewPagerAdapter mPagerAdapter;
    /**
     * Parallel to fragmentsTitels: the title at index i labels the fragment at index i, and the
     * adapter pairs them by position.
     */
    private List<BaseLazyFragment> fragments = new ArrayList<>();
    private List<String> fragmentsTitels = new ArrayList<>();
    private EditText search_into_tv;
    private ImageView clean_quaretext_iv; //清空搜索框的点击事件
    private TextWatcher mWatcher;//搜索框监听事件
    private String keyWord;
    private FrameLayout historyLayout;
    private CommonSearchHistoryFragment rightFragment;
    private SubscribeModel mSubscribeModel;

    private String subscribeId;
    private String subscribeUserId;

    /**
     * The extra keys written here must match those read in getBundleExtras; the model is read back
     * with getSerializable, so it must be Serializable.
     */
    public static void actionStart(Context mContext, String subscribeId, String subscribeUserId, SubscribeModel mSubscribeModel, String keyWord) {
        Intent intent = new Intent(mContext, TechnicianSearchActivity.class);
        intent.putExtra("subscribeId", subscribeId);
        intent.putExtra("subscribeUserId", subscribeUserId);
        intent.putExtra("subscribeModel", mSubscribeModel);
        intent.putExtra("keyWord", keyWord);
        mContext.startActivity(intent);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        subscribeId = extras.getString("subscribeId");
        subscribeUserId = extras.getString("subscribeUserId");
        keyWord = extras.getString("keyWord");
        // Every extra is read without a default, so a missing key leaves that field null.
        mSubscribeModel = (SubscribeModel) extras.getSerializable("subscribeModel");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_technician_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);


        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        // Views must be bound here, before setLayout and initView, because the listeners and the
        // first tab setup below use them.
        tabPicHomeTabLayout = $(R.id.tab_pic_home_tab_layout);
        techPerHomeViewPager = $(R.id.tech_per_home_view_pager);
        search_into_tv = $(R.id.search_into_tv);
        clean_quaretext_iv = $(R.id.s_p_iv_close);
        historyLayout = $(R.id.history_layout);

        $(R.id.iv_tech_goto_message_into).setOnClickListener(this);
        clean_quaretext_iv.setOnClickListener(this);

        mWatcher = new SearchTextWatcher();
        search_into_tv.addTextChangedListener(mWatcher);
        search_into_tv.setOnClickListener(this);

        //获取最右侧fragment
        setLayout();

        initView();

        Log.e("key", "key" + keyWord);

        // The title-bar back arrow mirrors onKeyDown: while results show (history hidden) it
        // returns to search input and keeps the last keyword as the hint, so pressing Enter on the
        // empty field searches it again; otherwise it closes the activity.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyLayout != null && historyLayout.getVisibility() == View.GONE) {
                    search_into_tv.setHint(keyWord);
                    historyLayout.setVisibility(View.VISIBLE);
                    search_into_tv.setText("");
                    getFocus();
                    openKeybord(search_into_tv, mContext);
                } else {
                    finish();
                }

            }
        });

        // With a launch keyword, results show at once and the cursor goes to the end of the text,
        // e.g. "abc" gives selection 3..3; without one, the history panel opens with focus and the
        // keyboard up.
        if (!TextUtils.isEmpty(keyWord)) {
            historyLayout.setVisibility(View.GONE);
            search_into_tv.setText(keyWord);
            search_into_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
            search_into_tv.setSelection(search_into_tv.getText().length(), search_into_tv.getText().length());
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            getFocus();
            openKeybord(search_into_tv, mContext);
        }

        // clearFocus makes the field unfocusable after each search, so a touch first restores
        // focusability and reopens history; returning false lets the EditText still handle the
        // touch itself.
        search_into_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                getFocus();
                historyLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
        search_into_tv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on ACTION_DOWN, so one Enter press, which also sends an UP event, runs
                // the search once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(search_into_tv.getText().toString().trim())
                            || !TextUtils.isEmpty(search_into_tv.getHint().toString())) {
                        // Keyword resolution: trimmed text if non-empty, e.g. "  abc " gives
                        // "abc"; with empty text the hint is used, e.g. hint "abc" gives "abc",
                        // unless the hint contains "多个关键词", in which case the empty text is kept
                        // and the toast below fires.
                        keyWord = TextUtils.isEmpty(search_into_tv.getText().toString().trim()) ? search_into_tv.getHint().toString().contains("多个关键词") ? search_into_tv.getText().toString().trim() : search_into_tv.getHint().toString() : search_into_tv.getText().toString().trim();
                    }

                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage("请输入关键字", 1000);
                        return true;
                    }
                    search_into_tv.setText(keyWord);
                    hideSoft();
                    clearFocus();
                    // Search results are driven by this event with code 311115 on the default
                    // EventBus rather than by rebuilding the pager.
                    EventBus.getDefault().post(new EventCenter<String>(311115, keyWord));
                    historyLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(boolean isReleaseData) {
        saveSearchWord();
    }

    /**
     * Builds five result pages for loop values 1..5, passing type codes -1, 0, 1, 4 and 5 with the
     * launch keyword; changing a type code changes what that tab's fragment receives.
     */
    private void initView() {
        fragments.clear();
        fragmentsTitels.clear();
        for (int i = 1; i < 6; i++) {
            if (i == 1) {
                fragmentsTitels.add(" 全部");
                fragments.add(TechPersonalDynamicTwoFragment.newInstance(subscribeUserId, subscribeId, -1, mSubscribeModel, keyWord));
            } else if (i == 2) {
                fragmentsTitels.add(" 视频");
                fragments.add(TechPersonalDynamicTwoFragment.newInstance(subscribeUserId, subscribeId, 0, mSubscribeModel, keyWord));
            } else if (i == 3) {
                fragmentsTitels.add(" 资讯");
                fragments.add(TechPersonalDynamicTwoFragment.newInstance(subscribeUserId, subscribeId, 1, mSubscribeModel, keyWord));
            } else if (i ==4) {
                fragmentsTitels.add(" 文档");
                fragments.add(TechPersonalDynamicTwoFragment.newInstance(subscribeUserId, subscribeId, 4, mSubscribeModel, keyWord));
            }else if (i == 5) {
                fragmentsTitels.add("商品橱窗");
                fragments.add(TechPersonalDynamicTwoFragment.newInstance(subscribeUserId, subscribeId, 5, mSubscribeModel, keyWord));
            }
        }
        mPagerAdapter = new TechPersonalHomePageViewPagerAdapter(getSupportFragmentManager(), fragments, fragmentsTitels);
        techPerHomeViewPager.setAdapter(mPagerAdapter);
        tabPicHomeTabLayout.setupWithViewPager(techPerHomeViewPager);
        techPerHomeViewPager.setCurrentItem(0);
        // A limit equal to the page count keeps every result page alive when swiped away, so each
        // keeps its state between tab switches.
        techPerHomeViewPager.setOffscreenPageLimit(fragments.size());

        TextView textView = new TextView(mContext);
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so 18 is applied as
        // 18sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.tenchnician_home_tab_text_select_color));
        textView.setText(tabPicHomeTabLayout.getTabAt(0).getText());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The first tab is styled by hand because setupWithViewPager selects it without firing
        // onTabSelected for the listener added afterwards.
        tabPicHomeTabLayout.getTabAt(0).setCustomView(textView);

        tabPicHomeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.tenchnician_home_tab_text_select_color));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(textView);
                Log.e("tab", "tab:" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to the TabLayout's default text style,
                // so only the selected tab is bold and colored.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 提取出来的搜索监听事件
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button shows only while the field has text; setText("") elsewhere hides it
            // through this callback.
            if (!TextUtils.isEmpty(s)) {
                clean_quaretext_iv.setVisibility(View.VISIBLE);
            } else {
                clean_quaretext_iv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable str) {
            // Every edit overwrites keyWord, including programmatic setText calls, so setText("")
            // on Back empties it until a search resolves it again.
            keyWord = str.toString();

        }
    }

    @Override
    public void onClick(View v) {
        // The search button resolves the keyword with the same steps as the Enter key listener, so
        // both paths must be changed together.
        if (v.getId() == R.id.iv_tech_goto_message_into) {
            if (!TextUtils.isEmpty(search_into_tv.getText().toString().trim())
                    || !TextUtils.isEmpty(search_into_tv.getHint().toString())) {
                keyWord = TextUtils.isEmpty(search_into_tv.getText().toString().trim()) ? search_into_tv.getHint().toString().contains("多个关键词") ? search_into_tv.getText().toString().trim() : search_into_tv.getHint().toString() : search_into_tv.getText().toString().trim();
            }

            if (TextUtils.isEmpty(keyWord)) {
                mToast.showMessage("请输入关键字", 1000);
                return;
            }
            search_into_tv.setText(keyWord);
            hideSoft();
            clearFocus();
            EventBus.getDefault().post(new EventCenter<String>(311115, keyWord));
            historyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.s_p_iv_close) {
            // Clearing resets both the field and keyWord, then returns to history input with the
            // keyboard shown.
            search_into_tv.setText("");
            keyWord = "";
            getFocus();
            openKeybord(search_into_tv, mContext);
            historyLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.search_into_tv) {
            // clicks on the search field itself need no handling here
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back while results show (history hidden) is intercepted; it returns to search input
        // and returns before super.onKeyDown, so the default back handling is not reached from
        // here. Every other case falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (historyLayout != null) {
                if (historyLayout.getVisibility() == View.GONE) {
                    search_into_tv.setHint(keyWord);
                    historyLayout.setVisibility(View.VISIBLE);
                    search_into_tv.setText("");
                    getFocus();
                    openKeybord(search_into_tv, mContext);
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void addUserSearchRecord(String userCode, String keyWord) {
        ClassRoomRequestApi.addUserSearchRecord(userCode, keyWord, new BaseRequestApi.ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel model) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 添加搜索历史页面
     */
    private void setLayout() {
        // The history fragment is placed into history_layout, so showing or hiding that container
        // shows or hides the history list.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        rightFragment = CommonSearchHistoryFragment.newInstance();
        transaction.add(R.id.history_layout, rightFragment);
        // commit is asynchronous, so rightFragment may not be attached yet when this method
        // returns.
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground, whatever the search
        // state.
        hideSoft();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only asks to hide when the input method is active; the decor view's token covers
        // whichever view holds the keyboard.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 清除焦点
     */
    public void clearFocus() {
        search_into_tv.clearFocus();
        // Making the field unfocusable keeps it from regaining focus and the keyboard after a
        // search until getFocus restores it.
        search_into_tv.setFocusable(false);
    }

    /**
     * 获取焦点
     */
    public void getFocus() {
        // Undoes clearFocus: focusability must be turned back on before requestFocus, or the
        // request is refused.
        search_into_tv.setFocusable(true);
        search_into_tv.setFocusableInTouchMode(true);
        search_into_tv.setCursorVisible(true);
        search_into_tv.requestFocus();
    }

    /**
     * 弹出输入键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED shows the keyboard even though the user did not explicitly ask for it;
        // static, so it reads no activity state.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(int type, String keyWord) {

        this.keyWord = keyWord;
        search_into_tv.setText(this.keyWord);
        hideSoft();
        clearFocus();
        EventBus.getDefault().post(new EventCenter<String>(311115, this.keyWord));
        historyLayout.setVisibility(View.GONE);
    }

    private void saveSearchWord() {
        // Sends the current keyWord to the server; on success the history fragment is told to
        // refresh so the new entry appears, while failures and token errors are ignored.
        CommonRequestApi.saveSearchInfo(keyWord, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onSuccess(HistoryHotModel model) {
                if (rightFragment != null) {
                    rightFragment.upData();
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
}
