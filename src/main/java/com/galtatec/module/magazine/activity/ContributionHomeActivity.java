/*
 * Drives a manuscript-submission home screen: a paged list of the user's manuscript records, a
 * bound-user summary panel, a keyword search box and two filter tabs (submission period and
 * manuscript state) that open pop-up pickers. Every list load goes through manuscriptRecords,
 * which sends the current keywords, deliveryDate and phaseName fields, so search and filters work
 * by changing those fields and then restarting the pager at page 1. Searching clears both filters
 * and resets the tab labels, while picking a filter clears keywords, so the two modes replace each
 * other. The two pickers are created on first use, and opening one dismisses the other. Returning
 * from the "my contributions" and binding screens refreshes the user summary.
 */
package com.galtatec.module.magazine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ContributionPopWindowModule;
import com.galtatec.common.module.ContributionPopWindowModuleStaff;
import com.galtatec.common.view.popwindow.ContributionDataPopWindow;
import com.galtatec.common.view.popwindow.ContributionSortPopWindow;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.adapter.ContributionHomeAdapter;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsListModule;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsModule;
import com.galtatec.module.magazine.module.ContributionUserBindingInfoModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.galtatec.module.magazine.net.MagazineRequestConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿首页
 */
public class ContributionHomeActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    private ImageView ivTabData;
    private ImageView ivTabState;
    private TextView tvTabData;
    private TextView tvTabState;
    private LinearLayout includeTabTransformation;
    private LinearLayout llTabData;
    private LinearLayout llTabState;
    private LinearLayout llConUserProgress;
    private RelativeLayout llConUserInfo;
    private TextView conUserInfoNum;
    private TextView conRedNum;
    private TextView conNameTv;
    private EditText conSearchEt;
    private TextView conSearchTv;
    private MultiStateView stateView;
    private PtrClassicCustomFrameLayout ptrFrame;
    private RecyclerView rlvConHomeMessage;
    private PullRefreshAndLoadMoreHelper mHelper;
    private ContributionHomeAdapter adapter;
    /**
     * Holds the latest page returned by the server; it is replaced on each successful load rather
     * than appended to, and the pager helper receives it through loadingSuccess.
     */
    private List<ContributionManuscriptRecordsModule> mList = new ArrayList<>();
    private View view_line_contribution_home;
    private ContributionSortPopWindow contributionSortPopWindow;
    private ContributionDataPopWindow contributionDataPopWindow;
    /**
     * Search keyword sent with every record request; empty means no keyword filter, and it is
     * cleared whenever a period or state filter is chosen.
     */
    private String keywords = "";
    /**
     * Id of the chosen submission period, taken from the date picker's callback; sent with record
     * requests and with the state-list request so that list can depend on it.
     */
    private String deliveryDate = "";
    /**
     * Left part of the chosen period's name; handed back to the date picker so it can show the
     * current selection, and reset to this default label when a search starts.
     */
    private String deliveryDateParentName = "全部时间段";
    /**
     * Id of the chosen manuscript state; sent with record and period-list requests and handed to
     * the state picker as its current selection.
     */
    private String phaseName = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contribution_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The status bar is made transparent with dark icons; findViewId then sizes a header
        // spacer to the status bar height so the content is not drawn beneath it.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Views must be bound before initRecycleView, which hands ptrFrame, stateView and the
        // RecyclerView to the pager helper.
        findViewId();
        initRecycleView();
        userBindingInfo();
    }

    /**
     * Wires the adapter to the pull-refresh/load-more helper, which calls back loadListData with
     * the page number to fetch, and starts the first load with page 1.
     */
    private void initRecycleView() {
        adapter = new ContributionHomeAdapter(mContext, mList);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlvConHomeMessage, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int pageNum) {
                manuscriptRecords(pageNum);
            }

            // Always answers false; how the helper uses this answer is decided inside the helper.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // Order matters: the refresh frame, load-more footer and first-load/failure state view are
        // attached before loadingStart(1) triggers the first request.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(stateView);
        mHelper.loadingStart(1);
        // Item clicks only use the id argument, which is passed on to open that manuscript's
        // detail screen; tag, position and the other arguments are ignored.
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int tag, String id, int position, String state,
                                      boolean boo, Object extra) {
                //稿件详情
                MagazineHelp.startContributionDetailsActivity(id);
            }
        });
    }

    /**
     * Asks the server whether the user is bound to a participant and switches between the summary
     * panel (bound) and the binding prompt (not bound or request failed). Called at start-up and
     * again from onActivityResult.
     */
    private void userBindingInfo() {
        MagazineRequestApi.getUserBindingInfo(new BaseRequestApi.ResponseMoldel<ContributionUserBindingInfoModule>() {

            @Override
            public void onSuccess(ContributionUserBindingInfoModule data) {
                // Only the exact string "1" counts as bound; any other value shows the binding
                // prompt.
                if (data.getBind().equals("1")) {
                    llConUserProgress.setVisibility(View.GONE);
                    llConUserInfo.setVisibility(View.VISIBLE);
                    conNameTv.setText(data.getParticipantName());
                    // Both counts are wrapped in red font tags and rendered as HTML so only the
                    // numbers are coloured.
                    String con = "共<font color='#F11F1F'>" + data.getTotalNum() + "</font>篇稿件 有<font color='#F11F1F'>" + data.getUpdateNum() + "</font>个稿件状态更新";

                    // The two-argument fromHtml exists from API 24 (N); older devices fall back to
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        conUserInfoNum.setText(Html.fromHtml(con, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        conUserInfoNum.setText(Html.fromHtml(con));
                    }
                    // The red badge shows only when there are updates; for example updateNum 0
                    // hides it, 12 shows "12".
                    if (data.getUpdateNum() > 0) {
                        conRedNum.setVisibility(View.VISIBLE);
                    } else {
                        conRedNum.setVisibility(View.GONE);
                    }
                    // Caps the badge text: 99 or 120 both show "99+", while 98 shows "98".
                    if (data.getUpdateNum() >= 99) {
                        conRedNum.setText("99+");
                    } else {
                        conRedNum.setText(data.getUpdateNum() + "");
                    }
                } else {
                    llConUserProgress.setVisibility(View.VISIBLE);
                    llConUserInfo.setVisibility(View.GONE);
                }
            }

            // A failed request is treated like an unbound user, so the binding prompt is shown.
            @Override
            public void onFailure(int code, String msg) {
                llConUserProgress.setVisibility(View.VISIBLE);
                llConUserInfo.setVisibility(View.GONE);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Fetches one page of records with the current filter fields and reports the result to the
     * pager helper; a null body or null list is reported as an empty list with zero pages instead
     * of a failure.
     */
    private void manuscriptRecords(int pageNum) {
        MagazineRequestApi.manuscriptRecords(pageNum, keywords, deliveryDate, phaseName, new BaseRequestApi.ResponseMoldel<ContributionManuscriptRecordsListModule>() {
            @Override
            public void onSuccess(ContributionManuscriptRecordsListModule data) {
                // Passes the server's page count so the helper can decide whether more pages
                // remain.
                if (data != null && data.getList() != null) {
                    mList = data.getList();
                    mHelper.loadingSuccess(mList, data.getPageCount());
                } else {
                    mList = new ArrayList<>();
                    mHelper.loadingSuccess(mList, 0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Binds all views and registers click, touch, key, text and focus listeners; the search box
     * listeners and the two tab listeners are what change the filter fields and restart loading.
     */
    private void findViewId() {
        $(R.id.con_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back behaves like the hardware back key in onKeyDown: with blank search text the
                // screen closes, otherwise the search is cleared, the full list is reloaded from
                // page 1 and the filter tabs reappear.
                if (TextUtils.isEmpty(conSearchEt.getText().toString().trim().trim()) || conSearchEt.getText().toString().trim().length() <= 0) {
                    finish();
                } else {
                    conSearchEt.setText("");
                    conSearchTv.setVisibility(View.GONE);
                    keywords = "";
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    setIncludeTabTransformation(true);
                }
            }
        });
        stateView = ((MultiStateView) $(R.id.contribution_home_multiStateView));
        ptrFrame = $(R.id.contribution_home_ptrFrame);
        rlvConHomeMessage = $(R.id.rlv_home_contribution_list);
        includeTabTransformation = $(R.id.include_tab_transformation_tab);
        llTabData = $(R.id.ll_tab_data);
        llTabState = $(R.id.ll_tab_state);
        tvTabData = $(R.id.tv_tab_data);
        tvTabState = $(R.id.tv_tab_state);
        ivTabData = $(R.id.iv_tab_data);
        ivTabState = $(R.id.iv_tab_state);
        view_line_contribution_home = $(R.id.view_line_contribution_home);
        llConUserProgress = $(R.id.ll_con_user_progress);
        llConUserInfo = $(R.id.ll_con_user_info);
        conUserInfoNum = $(R.id.con_user_info_num);
        conRedNum = $(R.id.con_user_info_red_num);
        conNameTv = $(R.id.con_user_info_name_tv);
        conSearchTv = $(R.id.con_home_search_into_tv);
        conSearchEt = $(R.id.con_home_search_into_et);
        // The activity itself is the text watcher and focus listener, so afterTextChanged and
        // onFocusChange below react to this field.
        conSearchEt.addTextChangedListener(this);//绑定监听器
        conSearchEt.setOnFocusChangeListener(this);
        View headerBar = $(R.id.con_home_view_header_bar);
        ViewGroup.LayoutParams params = headerBar.getLayoutParams();
        // Sets the header spacer to the status bar height to compensate for the transparent status
        // bar set in initViewsAndEvents.
        params.height = DeviceUtils.getStatusBarHeight(mContext);
        $(R.id.ll_con_user_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 12800 is matched in onActivityResult to refresh the summary when
                // this screen returns.
                MagazineHelp.startContributionMyActivity(ContributionHomeActivity.this, 12800);
            }
        });
        $(R.id.ll_con_user_progress).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 12801 is matched in onActivityResult; only a RESULT_OK return
                // refreshes and then opens the contributions screen.
                MagazineHelp.startContributionBindingActivity(ContributionHomeActivity.this, 12801);
            }
        });
        $(R.id.con_home_collection_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //投稿要求
                MagazineHelp.startContributionRequirements(ContributionHomeActivity.this);
            }
        });

        //搜索
        $(R.id.con_home_search_into_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-blank search resets both filters and their tab labels before reloading, so
                // results depend only on the keyword; the filter tabs are then hidden while the
                // search is active.
                if (!TextUtils.isEmpty(conSearchEt.getText().toString().trim())) {
                    keywords = conSearchEt.getText().toString().trim();
                    phaseName = "";
                    deliveryDate = "";
                    setIncludeTabTransformationState();
                    hideSoft();
                    clearFocus();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    setIncludeTabTransformation(false);
                } else {
                    // Blank input does not reload; it only closes the keyboard, drops focus and
                    // shows a prompt toast.
                    keywords = " ";
                    hideSoft();
                    clearFocus();
                    conSearchTv.setFocusable(false);
                    mToast.showMessage("请输入搜索关键字", 1000);
                }
            }
        });


        // Touching the search box makes it focusable again, which is needed because clearFocus
        // turns focusability off, and closes any open picker with its tab reset to the grey style.
        conSearchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                if (contributionSortPopWindow != null && contributionSortPopWindow.isShowing()) {
                    contributionSortPopWindow.dismiss();
                    tvTabState.setTextColor(Color.parseColor("#333333"));
                    ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                }
                if (contributionDataPopWindow != null && contributionDataPopWindow.isShowing()) {
                    contributionDataPopWindow.dismiss();
                    tvTabData.setTextColor(Color.parseColor("#333333"));
                    ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                }
                // Returning false lets the EditText handle the touch as usual, so the cursor and
                // keyboard still appear.
                return false;
            }
        });

        // Enter on the soft or hardware keyboard runs the same search as the search button; only
        // ACTION_DOWN is acted on so one press triggers one search.
        conSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Blank input consumes the key and shows the prompt without reloading.
                    if (TextUtils.isEmpty(conSearchEt.getText().toString().trim())) {
                        keywords = " ";
                        mToast.showMessage("请输入搜索关键字", 1000);
                        return true;
                    }
                    keywords = conSearchEt.getText().toString().trim();
                    phaseName = "";
                    deliveryDate = "";
                    setIncludeTabTransformationState();
                    hideSoft();
                    clearFocus();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    setIncludeTabTransformation(false);
                }
                // Any other key, and Enter after a search, is left unconsumed for normal handling.
                return false;
            }
        });

        //投稿时间段
        llTabData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the period tab toggles its picker: an open picker is closed, otherwise
                // the period list is fetched, which also opens the picker.
                if (contributionDataPopWindow != null) {
                    if (contributionDataPopWindow.isShowing()) {
                        contributionDataPopWindow.dismiss();
                        tvTabData.setTextColor(Color.parseColor("#333333"));
                        ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                    } else {
                        manuscriptDateList();
                    }
                } else {
                    manuscriptDateList();
                }
            }
        });

        //全部状态
        llTabState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the period tab, for the state picker and the state list request.
                if (contributionSortPopWindow != null) {
                    if (contributionSortPopWindow.isShowing()) {
                        contributionSortPopWindow.dismiss();
                        tvTabState.setTextColor(Color.parseColor("#333333"));
                        ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                    } else {
                        manuscriptPhaseList();
                    }
                } else {
                    manuscriptPhaseList();
                }
            }
        });

    }

    /**
     * 获取输入键盘事件的焦点
     */
    public void getFocus() {
        // Undoes clearFocus, which made the field non-focusable; requestFocus fails while
        // focusable is false, so the flags are restored first.
        conSearchEt.setFocusable(true);
        conSearchEt.setFocusableInTouchMode(true);
        conSearchEt.setCursorVisible(true);
        conSearchEt.requestFocus();
    }

    /**
     * 清除焦点
     */
    public void clearFocus() {
        // Focusability is switched off after clearing so the field does not take focus back on its
        // own; getFocus reverses this on the next touch.
        conSearchEt.clearFocus();
        conSearchEt.setFocusable(false);
    }

    /**
     * Static helper that asks the input method service to force the soft keyboard open for the
     * given field.
     */
    public static void openKeybord(EditText conSearchEt, Context context) {
        InputMethodManager InputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager.showSoftInput(conSearchEt, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        // Hides the keyboard using the decor view's window token, so it works whichever view
        // currently holds focus.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, including whitespace only, shows the search button.
        if (!TextUtils.isEmpty(s.toString().trim()) || s.toString().length() > 0) {
            conSearchTv.setVisibility(View.VISIBLE);
        } else {
            // When the text is fully erased the search is dropped: keyword cleared, list reloaded
            // from page 1 and the filter tabs shown again.
            conSearchTv.setVisibility(View.GONE);
            keywords = "";
            mHelper.resetView();
            mHelper.loadingStart(1);
            setIncludeTabTransformation(true);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, non-blank search text is cleared and the list reloaded, and the key
        // then never reaches the default handling. Other keys and blank text pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || TextUtils.isEmpty(conSearchEt.getText().toString().trim().trim()) || conSearchEt.getText().toString().trim().length() <= 0) {
            return super.onKeyDown(keyCode, event);
        } else {
            conSearchEt.setText("");
            conSearchTv.setVisibility(View.GONE);
            keywords = "";
            mHelper.resetView();
            mHelper.loadingStart(1);
            setIncludeTabTransformation(true);
            return false;
        }

    }

    /**
     * Focus shows the search button and losing focus hides it; clearFocus during a search
     * therefore hides it too.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            conSearchTv.setVisibility(View.VISIBLE);
            conSearchEt.setTextIsSelectable(true);
        } else if (!hasFocus) {
            conSearchTv.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard, drops search focus and dismisses any open picker when the screen leaves
     * the foreground, resetting the tab styles so they match the closed pickers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoft();
        clearFocus();
        if (contributionSortPopWindow != null && contributionSortPopWindow.isShowing()) {
            contributionSortPopWindow.dismiss();
            tvTabState.setTextColor(Color.parseColor("#333333"));
            ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
        }
        if (contributionDataPopWindow != null && contributionDataPopWindow.isShowing()) {
            contributionDataPopWindow.dismiss();
            tvTabData.setTextColor(Color.parseColor("#333333"));
            ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
        }
    }

    /**
     * 12800 refreshes the summary on any result; 12801 does so only on RESULT_OK and then opens
     * the contributions screen with 12800, so the summary is refreshed again on its return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12800) {//我的投稿
            userBindingInfo();
        } else if (requestCode == 12801) {//稿件绑定
            if (resultCode == RESULT_OK) {
                userBindingInfo();
                MagazineHelp.startContributionMyActivity(ContributionHomeActivity.this, 12800);//跳转我的投稿
            }
        }
    }

    /**
     * True shows the filter tab bar, false hides it; hidden while a keyword search is active.
     */
    private void setIncludeTabTransformation(boolean bool) {
        if (bool) {
            includeTabTransformation.setVisibility(View.VISIBLE);
        } else {
            includeTabTransformation.setVisibility(View.GONE);
        }
    }

    //设置搜索状态下筛选字段初始状态
    private void setIncludeTabTransformationState() {
        // Resets both tabs to grey text, grey arrows and default labels; the period default is
        // also written back to deliveryDateParentName so the next picker opening shows no period
        // selected.
        tvTabState.setTextColor(Color.parseColor("#333333"));
        ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
        tvTabData.setTextColor(Color.parseColor("#333333"));
        ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
        deliveryDateParentName = "全部时间段";
        tvTabData.setText("全部时间段");
        tvTabState.setText("稿件状态");
    }

    /**
     * 投稿时间段
     */
    private void manuscriptDateList() {
        // A loading dialog covers the request; both success and failure close it.
        mDialog.showLoadingDialog();
        // The current phaseName is sent so the period options can depend on the selected state.
        MagazineRequestApi.manuscriptDateList(phaseName, "false", MagazineRequestConst.GET_MANUSCRIPT_DATA_LIST_ALL_URL, new BaseRequestApi.ResponseMoldel<ContributionPopWindowModule>() {
            @Override
            public void onSuccess(ContributionPopWindowModule data) {
                mDialog.closeDialog();
                // Only one picker is shown at a time, so an open state picker is closed first.
                if (contributionSortPopWindow != null && contributionSortPopWindow.isShowing()) {
                    contributionSortPopWindow.dismiss();
                    tvTabState.setTextColor(Color.parseColor("#333333"));
                    ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                }
                // The picker is created once and reused; each opening refreshes its data with the
                // current selection before showing it under the divider line.
                if (contributionDataPopWindow != null) {
                    contributionDataPopWindow.setData(data.getResult(), deliveryDateParentName, deliveryDate);
                    contributionDataPopWindow.showPpw(view_line_contribution_home);
                } else {
                    contributionDataPopWindow = new ContributionDataPopWindow(ContributionHomeActivity.this);
                    contributionDataPopWindow.setData(data.getResult(), deliveryDateParentName, deliveryDate);
                    contributionDataPopWindow.showPpw(view_line_contribution_home);
                }

                // Blue text and arrow mark the period tab as open; the grey style is restored when
                // a period is picked.
                tvTabData.setTextColor(Color.parseColor("#4285F5"));
                ivTabData.setImageResource(R.drawable.icon_blue_inverted_triangle);
                // The listener is set again on every opening, replacing the previous one on the
                // reused picker.
                contributionDataPopWindow.setCommonClassificationListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int tag, String id, int position, String name, boolean b, Object extra) {
                        // Tag 1 only closes the picker; the tab keeps its open-style colours and
                        // no reload happens.
                        if (tag == 1) {//取消
                            contributionDataPopWindow.dismiss();
                        } else {
                            deliveryDate = id;
                            // The chosen name is split on "-": for "A-B" the label becomes "AB"
                            // and split[0] "A" is kept as the parent name; when split[0] contains
                            // the "all" marker only split[0] is shown.
                            String[] split = name.split("-");
                            if (split[0].contains("全部")) {
                                tvTabData.setText(split[0]);
                            } else {
                                tvTabData.setText(split[0] + split[1]);
                            }
                            deliveryDateParentName = split[0];
                            contributionDataPopWindow.dismiss();
                            tvTabData.setTextColor(Color.parseColor("#333333"));
                            ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                            // Picking a filter ends keyword mode by clearing keywords, then the
                            // list reloads from page 1 with the new period.
                            keywords = "";
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 稿件状态
     */
    private void manuscriptPhaseList() {
        // Fetches the state list, filtered by the current deliveryDate, and shows it in the state
        // picker, mirroring manuscriptDateList.
        mDialog.showLoadingDialog();
        MagazineRequestApi.manuscriptPhaseList(deliveryDate, "false", MagazineRequestConst.GET_MANUSCRIPT_PHASE_LIST_ALL_URL, new BaseRequestApi.ResponseMoldel<ContributionPopWindowModuleStaff>() {
            @Override
            public void onSuccess(ContributionPopWindowModuleStaff data) {
                mDialog.closeDialog();
                // Closes an open period picker first so only one picker is visible.
                if (contributionDataPopWindow != null && contributionDataPopWindow.isShowing()) {
                    contributionDataPopWindow.dismiss();
                    tvTabData.setTextColor(Color.parseColor("#333333"));
                    ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                }

                // Builds the picker's rows by appending the main phase list and, when isJtoa is
                // "1", the CMD list after it; the intro text set on each item becomes a section
                // caption.
                List<ContributionPopWindowModuleStaff.MontListDTO> arrayList = new ArrayList<ContributionPopWindowModuleStaff.MontListDTO>();
                if (data != null) {

                    // Without isJtoa "1" every main item's intro is cleared and no captions
                    // appear.
                    if (TextUtils.isEmpty(data.getIsJtoa()) || !data.getIsJtoa().equals("1")) {
                        for (int i = 0; i < data.getManuscriptPhaseList().size(); i++) {
                            data.getManuscriptPhaseList().get(i).setIntro("");
                            arrayList.add(data.getManuscriptPhaseList().get(i));
                        }
                    } else {
                        for (int i = 0; i < data.getManuscriptPhaseList().size(); i++) {
                            if (i == 1) {
                                data.getManuscriptPhaseList().get(i).setIntro("所有人可见状态");
                            } else {
                                data.getManuscriptPhaseList().get(i).setIntro("");
                            }
                            arrayList.add(data.getManuscriptPhaseList().get(i));
                        }

                    }

                    // With isJtoa "1" the CMD list is appended, its first item carrying the second
                    // caption; for example 3 main and 2 CMD items give 5 rows with captions on row
                    // 1 and row 3.
                    if (!TextUtils.isEmpty(data.getIsJtoa()) && data.getIsJtoa().equals("1")) {
                        for (int i = 0; i < data.getManuscriptPhaseListForCMD().size(); i++) {
                            if (i == 0) {
                                data.getManuscriptPhaseListForCMD().get(i).setIntro("仅公司员工可见状态");
                            } else {
                                data.getManuscriptPhaseListForCMD().get(i).setIntro("");
                            }
                            arrayList.add(data.getManuscriptPhaseListForCMD().get(i));
                        }
                    }

                }


                // Created on first use and reused afterwards, receiving the current phaseName as
                // its selected entry.
                if (contributionSortPopWindow != null) {
                    contributionSortPopWindow.setData(arrayList, phaseName);
                    contributionSortPopWindow.showPpw(view_line_contribution_home);
                } else {
                    contributionSortPopWindow = new ContributionSortPopWindow(ContributionHomeActivity.this);
                    contributionSortPopWindow.setData(arrayList, phaseName);
                    contributionSortPopWindow.showPpw(view_line_contribution_home);
                }

                // Blue text and arrow mark the state tab as open until a choice is made.
                tvTabState.setTextColor(Color.parseColor("#4285F5"));
                ivTabState.setImageResource(R.drawable.icon_blue_inverted_triangle);
                contributionSortPopWindow.setCommonClassificationListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int tag, String id, int position, String name, boolean b, Object extra) {
                        if (tag == 1) {
                            contributionSortPopWindow.dismiss();
                        } else {
                            // The picked id becomes the state filter; an empty id or one
                            // containing the "all" marker resets the label to the default, while
                            // any other id is shown as the label.
                            phaseName = id;
                            if (!id.contains("全部") && !TextUtils.isEmpty(id)) {
                                tvTabState.setText(id);
                            } else {
                                tvTabState.setText("稿件状态");
                            }
                            contributionSortPopWindow.dismiss();
                            tvTabState.setTextColor(Color.parseColor("#333333"));
                            ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                            // As with the period tab, a state choice clears the keyword and
                            // reloads from page 1.
                            keywords = "";
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                        }
                    }
                });
            }

            // On failure the dialog is closed and the server message shown; the picker is not
            // opened and the tab keeps its previous style.
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


}
