/*
 * Runs a keyword search screen with two parts: a history panel (a CommonSearchHistoryFragment
 * placed in historyLayout) that shows while the query field has focus, and a tab strip over a
 * ViewPager of result fragments that shows after a search. A search can start from the keyboard's
 * Enter key, the search button or a history-item callback. Each one sets keyWord, writes it into
 * the field, hides the keyboard, drops focus and calls loadTabData. loadTabData requests the
 * module list for that keyword and rebuilds one result fragment per returned tab. setCurrentItem
 * (an index) and setCurrentItemType (a tab type string) both track the selected tab, and tab
 * clicks, swipes and history callbacks keep them in step. Back handling tries each step in order:
 * let the history fragment consume the press, go back to the first tab, reopen the history panel,
 * and only then leave.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.commonlib.ui.fragment.CommonSearchHistoryFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.torsarex.app.technicianlib.ui.fragment.SearchHistoryAllFragment;
import com.torsarex.app.technicianlib.ui.fragment.SearchHistoryModuleFragment;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, CommonSearchHistoryFragment.OnFragmentInteractionListener, SearchHistoryAllFragment.OnFragmentInteractionListener, View.OnFocusChangeListener {

    /**
     * Result fragments in tab order. createFragments rebuilds this list and hands it to the pager
     * adapter, and onActivityResult forwards results to each entry.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ViewPager viewPager;
    private EditText queryEt;
    private ImageView clear_iv;
    /**
     * The keyword last searched or passed in. The back paths reuse it as the field's hint when
     * they reopen history, so pressing Enter with an empty field repeats it.
     */
    private String keyWord = "";
    private String moduleId = "";
    /**
     * Index of the selected result tab. The back handling treats index 0 as the home position.
     */
    private int setCurrentItem = 0;
    /**
     * Type string of the selected tab, first taken from the "moduleId" extra. createFragments
     * matches it against each tab's type to choose the starting page, and at start the value
     * "home" opens history instead of searching.
     */
    private String setCurrentItemType = "0";
    /**
     * Created and added to historyLayout by setLayout, which runs at the end of
     * initViewsAndEvents, so it is null during the earlier start-up steps.
     */
    private CommonSearchHistoryFragment rightFragment;
    private SearchTabModel tabModel;
    private MultiStateView multiStateView;
    /**
     * Set on the first load so the loading state shows only once. Later reloads keep the current
     * view until the response replaces it.
     */
    private boolean isloadeddetail = false;
    private FrameLayout historyLayout;
    /**
     * Tabs from the latest successful response. onClickType looks up tab indexes here.
     */
    private List<SearchTabModel.TabistBean> listBeansTab = new ArrayList<>();

    //活动跳转
    public static void actionStart(Context context, String moduleId, String keyword) {
        // getBundleExtras reads both extras back. moduleId is stored into setCurrentItemType, so
        // "home" with a non-empty keyword opens history with the keyword as hint instead of
        // searching at once.
        Intent intent = new Intent(context, CommonSearchActivity.class);
        intent.putExtra("keyWord", keyword);
        intent.putExtra("moduleId", moduleId);

        context.startActivity(intent);
    }

    /**
     * Starts this activity for a result from an existing instance and attaches no keyword or
     * module extras.
     */
    public void actionStart(Context context, int RESULT_CODE) {
        Intent intent = new Intent(context, CommonSearchActivity.class);
        startActivityForResult(intent, RESULT_CODE);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        keyWord = bundle.getString("keyWord");
        // The "moduleId" extra becomes the tab-type selector, not the moduleId field.
        setCurrentItemType = bundle.getString("moduleId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_common;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("adfadfas", "adfasdfasd123:4:" + setCurrentItem);
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Give the history fragment the press first. Returning false without calling super keeps
        // the activity open.
        if (historyLayout != null && historyLayout.getVisibility() == View.VISIBLE) {
            if (rightFragment.back()) return false;
        }
        // On the first tab with results showing, back clears the field, restores the last keyword
        // as hint, resets the type to "0" and reopens history with the keyboard. If history is
        // already showing, normal back handling runs.
        if (setCurrentItem == 0) {
            if (historyLayout != null && historyLayout.getVisibility() == View.GONE) {
                queryEt.setText("");
                setCurrentItemType = "0";
                queryEt.setHint(keyWord);
                getFocus();
                historyLayout.setVisibility(View.VISIBLE);

                openKeybord(queryEt, mContext);
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            // On any other tab, back only returns the pager to the first tab.
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
                setCurrentItem = 0;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;


    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        queryEt = ((EditText) $(R.id.query_et));
        viewPager = $(R.id.view_pager_search_view);
        historyLayout = $(R.id.history_layout);
        // clear_iv and search_tv are the two ids handled in onClick.
        clear_iv = $(R.id.clear_iv, this);

        $(R.id.search_tv, this);
        multiStateView = $(R.id.search_home_list_multiStateView);
        // 1 = error state view
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabData();
            }
        });

        queryEt.addTextChangedListener(this);
        queryEt.setOnFocusChangeListener(this);
        // Mirrors onKeyDown, except that it calls finish directly and does nothing when the pager
        // is missing on a later tab.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (historyLayout != null && historyLayout.getVisibility() == View.VISIBLE) {
                    if (rightFragment.back()) return;
                }
                if (setCurrentItem == 0) {
                    if (historyLayout != null && historyLayout.getVisibility() == View.GONE) {
                        queryEt.setText("");
                        queryEt.setHint(keyWord);
                        setCurrentItemType = "0";
                        getFocus();
                        historyLayout.setVisibility(View.VISIBLE);

                        openKeybord(queryEt, mContext);
                    } else {
                        finish();
                    }
                } else {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                        setCurrentItem = 0;
                    }

                }

            }
        });

        // Start-up has three cases. A keyword with type "home" shows history with the keyword as
        // hint. A keyword with any other type fills the field and searches at once. No keyword
        // shows history and the keyboard after a 200 ms post.
        if (!TextUtils.isEmpty(keyWord)) {
            queryEt.setMovementMethod(ScrollingMovementMethod.getInstance());
            queryEt.setSelection(queryEt.getText().length(), queryEt.getText().length());
            if (setCurrentItemType.equals("home")) {
                queryEt.setHint(keyWord);
                historyLayout.setVisibility(View.VISIBLE);
                getFocus();
                openKeybord(queryEt, mContext);
            } else {
                queryEt.setText(keyWord);
                historyLayout.setVisibility(View.GONE);
                loadTabData();
            }

        } else {
            queryEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    historyLayout.setVisibility(View.VISIBLE);
                    getFocus();
                    openKeybord(queryEt, mContext);
                }
            }, 200);
        }

        // clearFocus makes the field non-focusable after each search, so touching it must restore
        // focus. Returning false lets the touch still reach the field.
        queryEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                getFocus();
                return false;
            }
        });
        queryEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on Enter key-down, and only when there is trimmed text or a non-empty
                // hint to search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && (!TextUtils.isEmpty(queryEt.getText().toString().trim()) || !TextUtils.isEmpty(queryEt.getHint().toString())) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Chooses the keyword. Trimmed text wins. Otherwise the hint is used, unless
                    // the hint contains "输入", in which case the empty text is taken and the toast
                    // below fires. For example, an empty field with hint "abc" searches "abc".
                    keyWord = TextUtils.isEmpty(queryEt.getText().toString().trim()) ? queryEt.getHint().toString().contains("输入") ? queryEt.getText().toString().trim() : queryEt.getHint().toString() : queryEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage("请输入关键字", 1000);
                        return true;
                    }
                    if (!TextUtils.isEmpty(keyWord)) {
                        queryEt.setText(keyWord);
                        hideSoft();
                        clearFocus();
                        loadTabData();
                    }


                }
                // Returning false lets the field still process the key after the search starts.
                return false;
            }
        });
        // Runs last, so getFocus and the other start-up steps above see rightFragment as null and
        // skip their calls to it.
        setLayout();
    }

    /**
     * Only the first call shows the loading view. Failure shows the error view. A success with
     * tabs rebuilds the fragments and shows content, and a success without tabs shows the empty
     * view. Both success cases tell the history fragment to refresh. A token failure changes
     * nothing.
     */
    private void loadTabData() {
        if (!isloadeddetail) {
            // 3 = loading
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }

        TechnicianRequestApi.getModuleList(keyWord, new BaseRequestApi.ResponseMoldel<SearchTabModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // 1 = error
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(SearchTabModel model) {
                tabModel = model;
                if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    createFragments(model.getResult());
                    // 0 = content
                    multiStateView.setViewState(0);
                } else {
                    // 2 = empty
                    multiStateView.setViewState(2);
                }
                if (rightFragment != null) {
                    rightFragment.upData();
                }

            }
        });
    }

    /**
     * Builds one fragment per tab, all given the current keyWord. Type "0" gets a
     * SearchHistoryAllFragment with its position, and every other type gets a
     * SearchHistoryModuleFragment. The last tab whose type equals setCurrentItemType becomes the
     * selected index. For example, types ["0","5","7"] with selector "7" select index 2. If
     * nothing matches, setCurrentItem keeps its previous value.
     */
    private void createFragments(List<SearchTabModel.TabistBean> listBeansTab) {

        // A null list is replaced by an empty one, so the listBeansTab field is never set to null
        // here.
        if (listBeansTab == null) {
            listBeansTab = new ArrayList<SearchTabModel.TabistBean>();
        }
        this.listBeansTab = listBeansTab;

        fragmentList.clear();
        for (int i = 0; i < listBeansTab.size(); i++) {
            if (listBeansTab.get(i).getType().equals("0")) {
                fragmentList.add(SearchHistoryAllFragment.newInstance(listBeansTab.get(i).getType(), keyWord, i));
            } else {
                fragmentList.add(SearchHistoryModuleFragment.newInstance(listBeansTab.get(i).getType(), keyWord));
            }

            if (listBeansTab.get(i).getType().equals(setCurrentItemType)) {
                setCurrentItem = i;
                setCurrentItemType = listBeansTab.get(i).getType();
            }
        }
        initMagicIndicator(listBeansTab);
    }


    /**
     * Each call installs a new adapter over the rebuilt fragment list, replacing the previous
     * pages. Tab titles read "name(count)" from each tab entry.
     */
    private void initMagicIndicator(final List<SearchTabModel.TabistBean> tabList) {
        SearchTabAdapter searchTabAdapter = new SearchTabAdapter(mContext, fragmentList, tabList, getSupportFragmentManager());
        viewPager.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();

        MagicIndicator magicIndicator = $(R.id.all_tab_search_view);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setScrollPivotX(0.65f);
        viewPager.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getModuleName() + "(" + tabList.get(index).getCountStr() + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click updates both selectors and posts the new type on the default
                        // EventBus under code 999999105. onPageSelected below does the same for
                        // swipes.
                        viewPager.setCurrentItem(index);
                        setCurrentItem = index;
                        setCurrentItemType = tabList.get(index).getType();
                        EventBus.getDefault().post(new EventCenter<>(999999105, setCurrentItemType));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3f));
                linePagerIndicator.setColors(Color.parseColor("#4285F5"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Clearing first keeps repeated loads from stacking listeners that would each post the
        // event.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem = position;
                setCurrentItemType = tabList.get(position).getType();
                EventBus.getDefault().post(new EventCenter<>(999999105, setCurrentItemType));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Moves the indicator and the pager to the index chosen in createFragments.
        magicIndicator.onPageSelected(setCurrentItem);
        viewPager.setCurrentItem(setCurrentItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // hideSoft also calls the history fragment's back, so pausing closes any state it has open
        // as well as the keyboard.
        hideSoft();
    }

    /**
     * Hides the keyboard through the decor view's window token when the input method is active,
     * then asks the history fragment to step back.
     */
    public void hideSoft() {
        InputMethodManager methodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (methodManager.isActive()) {
            methodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        rightFragment.back();
    }

    /**
     * Making the field non-focusable keeps it from regaining focus until getFocus runs. Losing
     * focus fires onFocusChange, which hides the history panel.
     */
    public void clearFocus() {
        queryEt.clearFocus();
        queryEt.setFocusable(false);
    }

    /**
     * Undoes clearFocus and requests focus, then tells the history fragment directly, because the
     * focus listener does not fire again if the field already has focus.
     */
    public void getFocus() {
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();

        if (rightFragment != null) {
            rightFragment.onFocusChange(queryEt, true);
        }
    }


    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_tv) {
            // Uses the same keyword rule as the Enter handler. With neither text nor hint, the
            // click does nothing.
            if (!TextUtils.isEmpty(queryEt.getText().toString().trim()) || !TextUtils.isEmpty(queryEt.getHint().toString())) {
                keyWord = TextUtils.isEmpty(queryEt.getText().toString().trim()) ? queryEt.getHint().toString().contains("输入") ? queryEt.getText().toString().trim() : queryEt.getHint().toString() : queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入关键字", 1000);
                    return;
                }
            } else {
                return;
            }
            queryEt.setText(keyWord);
            hideSoft();
            clearFocus();
            loadTabData();
        } else if (id == R.id.clear_iv) {
            // Also empties keyWord, so a later back-to-history sets an empty hint.
            queryEt.setText("");
            keyWord = "";
            getFocus();
            openKeybord(queryEt, mContext);
        }
    }

    private void setLayout() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        rightFragment = CommonSearchHistoryFragment.newInstance();
        transaction.add(R.id.history_layout, rightFragment);
        transaction.commit();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes each edit to the history fragment, if it exists, before updating the clear
        // button.
        if (rightFragment != null) {
            rightFragment.afterTextChanged(s);
        }
        // The second condition requires length 0, so the clear button hides only for a truly empty
        // field. Whitespace-only text keeps it visible.
        if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
            clear_iv.setVisibility(View.GONE);
        } else {
            clear_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * History-fragment callback that searches the chosen keyword the same way the search button
     * does.
     */
    @Override
    public void onClick(int id, String keyWord) {
        this.keyWord = keyWord;
        queryEt.setText(this.keyWord);
        hideSoft();
        clearFocus();
        loadTabData();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (rightFragment != null) {
            rightFragment.onFocusChange((EditText) v, hasFocus);
        }

        // Focus shows the history panel over the results, and losing focus hides it. The
        // visibility checks skip changes when the panel is already in the right state.
        if (hasFocus && historyLayout.getVisibility() == View.GONE) {
            historyLayout.setVisibility(View.VISIBLE);
            queryEt.setTextIsSelectable(true);
        } else if (!hasFocus && historyLayout.getVisibility() == View.VISIBLE) {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * History-fragment callback that selects the pager page whose tab type matches. If
     * listBeansTab has several matches, the last one wins. If none match, the previous index is
     * reused.
     */
    @Override
    public void onClickType(int id, String type) {
        this.setCurrentItemType = type;
        if (listBeansTab != null && listBeansTab.size() > 0) {
            for (int i = 0; i < listBeansTab.size(); i++) {
                if (listBeansTab.get(i).getType().equals(setCurrentItemType)) {
                    setCurrentItem = i;
                }
            }

        }
        viewPager.setCurrentItem(setCurrentItem);


    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        // order-related update events reload the tab data
        if (eventCode == 100 || eventCode == 101 || eventCode == 103 || eventCode == 111) {
            loadTabData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to each result fragment before the base activity handles it.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
