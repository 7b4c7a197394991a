/*
 * Lets the user search a paged list of projects by keyword and one of two tab codes, mark one
 * project, and return that project's full record to the caller. The list query for each page uses
 * the current keyword, chooseCode, and the chooseType and parentId taken from the launching
 * bundle. PullRefreshAndLoadMoreHelper asks for pages through loadData(int) and receives the
 * results, including empty ones. Tapping a row marks it and stores its id in projectId, which also
 * re-marks the same row whenever later pages load. The next button fetches that project by id and
 * finishes with RESULT_OK, putting the module in the result under "data".
 */
package com.galtatec.oa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目选择
 */
public class ChooseProjectByNameActivity extends BaseActivity implements OnClickCallBackListener, TextWatcher {

    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private RecyclerView rlv_result_list_view;

    /**
     * The adapter is built around this list; loadData(int) reassigns it to each non-empty page and
     * clears it when a page comes back empty.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();
    private ProjectFilingChildAdapter projectFilingChildAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Read from the launching bundle and sent as a string in every list query; Bundle.getInt gives
     * 0 when the key is absent.
     */
    private int chooseType = 0;
    private EditText queryEt;
    private ImageView clear_iv;
    /**
     * The keyword filter for list queries; the empty string is what the clear button and an
     * emptied field reset it to.
     */
    private String keyWord = "";
    /**
     * Id of the marked project, seeded from the bundle so an earlier choice shows as selected; the
     * next button refuses to proceed while it is empty or null.
     */
    private String projectId = "";
    private LinearLayout ll_project_pearson, ll_project_other;
    private TextView tv_project_pearson, tv_project_other;
    /**
     * Which of the two tabs is active, "1" or "2"; sent with every list query and changed only
     * through setTextColor.
     */
    private String chooseCode = "1";
    private String parentId = "";

    @Override
    protected void getBundleExtras(Bundle bundle) {
        chooseType = bundle.getInt("chooseType");
        // Bundle.getString returns null for a missing key, replacing the empty-string defaults;
        // TextUtils.isEmpty treats that null as empty.
        projectId = bundle.getString("projectId");
        parentId = bundle.getString("parentId");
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
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));//标题颜色
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);//标题背景颜色
        // Listeners are wired first, then the swipe refresh, then setRecycleView creates mHelper
        // and requests page 1. The click and key handlers all call mHelper, but only on user
        // input, which comes after this method has run.
        findViewId();
        Log.e("OA", "OA:" + CommonPreferencesUtils.getOADepId());
        Log.e("OA", "OA:" + ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));
        initRefreshView();
        setRecycleView();
        getSoft();
    }

    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        queryEt = $(R.id.query_et);
        clear_iv = $(R.id.clear_iv);
        // Shows the row holding the two tabs that setTextClickColor wires up.
        $(R.id.ll_project_choose_view).setVisibility(View.VISIBLE);
        queryEt.setHint("请输入合作单位、姓名、项目名称、项目编号");
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty also fires afterTextChanged, which hides this button.
                queryEt.setText("");
                keyWord = "";
                // Restores focus and opens the keyboard so the user can type a new keyword
                // straight away.
                getFocus();
                openKeybord(queryEt, mContext);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                // Every new query follows the same sequence: scroll to the top, resetView on the
                // helper, then request page 1.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });
        $(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyWord = queryEt.getText().toString().trim();
                // An empty or whitespace-only keyword leaves this button without effect and shows
                // no message, unlike the Enter key below.
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft();
                    // clearFocus also makes the field unfocusable; the touch listener restores
                    // focusability through getFocus.
                    clearFocus();
                    if (rlv_result_list_view != null) {
                        rlv_result_list_view.scrollToPosition(0);
                    }
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            }
        });

        queryEt.addTextChangedListener(this);
        queryEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                return false;
            }
        });
        queryEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View svci, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter searches, so a single press starts one query
                // rather than two.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWord = queryEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast.showMessage("请输入关键字", 1000);
                        // Consuming the event keeps Enter from reaching the field when no keyword
                        // was typed.
                        return true;
                    }
                    if (!TextUtils.isEmpty(keyWord)) {
                        hideSoft();
                        clearFocus();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                }
                // Any other key returns false so ordinary typing still reaches the field.
                return false;
            }
        });

        $(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(projectId)) {
                    mToast.showMessage("请选择项目", 1000);
                    return;
                }
                loadData(projectId);
            }
        });
        setTextClickColor();
    }

    private void setTextClickColor() {
        ll_project_pearson = $(R.id.ll_project_pearson);
        tv_project_pearson = $(R.id.tv_project_pearson);
        ll_project_other = $(R.id.ll_project_other);
        tv_project_other = $(R.id.tv_project_other);
        // Tapping the tab that is already active returns early, so no reload happens.
        ll_project_pearson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseCode.equals("1")) {
                    return;
                }
                setTextColor("1");
            }
        });
        ll_project_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseCode.equals("2")) {
                    return;
                }
                setTextColor("2");
            }
        });
    }

    /**
     * Resets both tabs to plain style, then highlights the chosen one and stores its code. The
     * parameter shadows the field, which is why the assignments use this.chooseCode. A code other
     * than "1" or "2" leaves both tabs plain and the field unchanged, yet the reload below still
     * runs.
     */
    private void setTextColor(String chooseCode) {
        tv_project_pearson.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_project_other.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        tv_project_pearson.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_project_other.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_project_pearson.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_f6f6f6));
        ll_project_other.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_f6f6f6));
        switch (chooseCode) {
            case "1":
                tv_project_pearson.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_project_pearson.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_project_pearson.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_light_blue));
                this.chooseCode = "1";
                break;
            case "2":
                tv_project_other.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                tv_project_other.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ll_project_other.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_30_light_blue));
                this.chooseCode = "2";
                break;
        }
        // Reloads from page 1 so the list reflects the newly chosen code.
        mHelper.resetView();
        mHelper.loadingStart(1);
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * Overload taking a String: it fetches one project's full record by id. On success it hands
     * the record back to the caller and closes the screen. On failure it only shows the server
     * message, so the user stays on the screen.
     */
    private void loadData(final String projectId) {
        OARequestApi.getMajorProjectById(projectId, new BaseRequestApi.ResponseMoldel<ProjectFilingChild2Module>() {
            @Override
            public void onSuccess(ProjectFilingChild2Module module) {
                Intent mIntent = new Intent();
                mIntent.putExtra("data", module);
                setResult(RESULT_OK, mIntent);
                finish();
            }

            @Override
            public void onFailure(int result, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void setRecycleView() {
        // Footer view that the helper appends below the list.
        final View mFootViewEmpty = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Rows created without their own layout params fill the list's width and wrap their
        // height.
        final LinearLayoutManager mManage = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(mManage);
        // Row clicks come back through OnClickButton via this method reference.
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, "12", this::OnClickButton);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);

        // The helper calls loadListData with a page number whenever it needs a page: on the first
        // load, each reset-and-start, and load-more.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(mFootViewEmpty);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Overload taking a page number: it queries one page of the project list with all current
     * filters.
     */
    private void loadData(final int i) {
        //按关键字查询项目列表
        OARequestApi.chooseProjectByName(i, chooseType + "", keyWord, parentId, chooseCode, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
            @Override
            public void onSuccess(ProjectFilingChildModule module) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // Marks each returned item selected exactly when its id equals projectId, so a
                // choice survives paging and new searches. For example, with projectId "7" and a
                // page of ids "3" and "7", only the second is marked. If projectId is null, no
                // item matches.
                if (module != null && module.getList() != null && module.getList().size() > 0) {
                    for (int j = 0; j < module.getList().size(); j++) {
                        if (module.getList().get(j).getId().equals(projectId)) {
                            module.getList().get(j).setSelect(true);
                        } else {
                            module.getList().get(j).setSelect(false);
                        }
                    }
                    mList = module.getList();
                    // getPages is passed as the page count the helper uses for paging.
                    mHelper.loadingSuccess(module.getList(), module.getPages());
                } else {
                    // A null or empty result clears the list and reports no items with a page
                    // count of 1.
                    mList.clear();
                    mHelper.loadingSuccess(mList, 1);
                }
            }

            @Override
            public void onFailure(int result, String msg) {
                // A failed request is reported to the helper like an empty page with a page count
                // of 1, and the refresh spinner is stopped.
                mHelper.loadingSuccess(new ArrayList(), 1);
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
        // Swipe-to-refresh reloads page 1 with the current keyword and tab.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
    }

    @Override
    public void OnClickButton(int b, String id, int pos, String type, boolean btb, Object o) {
        // Only action code 2 selects; any other code is ignored. The loop marks the row with the
        // matching id, unmarks every other row and records the id. If no row matches, all rows are
        // unmarked but projectId keeps its previous value.
        if (b == 2) { //选择
            if (projectFilingChildAdapter != null) {
                for (int i = 0; i < projectFilingChildAdapter.getList().size(); i++) {
                    if (projectFilingChildAdapter.getList().get(i).getId().equals(id)) {
                        projectFilingChildAdapter.getList().get(i).setSelect(true);
                        projectId = id;
                    } else {
                        projectFilingChildAdapter.getList().get(i).setSelect(false);
                    }
                }
                // Passes the adapter's own list back so the adapter redraws the new selection
                // state.
                projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both tests must hold, so only a truly empty field resets the keyword and reloads the
        // unfiltered list. Whitespace such as "  " trims to empty but has length 2, so it keeps
        // the clear button visible and does not reload.
        if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
            clear_iv.setVisibility(View.GONE);
            keyWord = "";
            mHelper.resetView();
            mHelper.loadingStart(1);
        } else {
            clear_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoft();
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports itself active, using the window's
        // decor view token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void clearFocus() {
        queryEt.clearFocus();
        // After this, the field cannot take focus again until getFocus makes it focusable.
        queryEt.setFocusable(false);
    }

    public void getFocus() {
        // Reverses clearFocus: makes the field focusable by both key and touch, shows the cursor,
        // and takes focus.
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();

    }

    /**
     * Shows the keyboard for the field with SHOW_FORCED.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);// 显示输入法
    }

    public void getSoft() {
        TextView ll_not_invoice = $(R.id.next_tv);
        // While the soft keyboard is shown the next button is hidden, and it reappears when the
        // keyboard closes.
        KeyboardStateObserver.getKeyboardStateObserver(ChooseProjectByNameActivity.this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        ll_not_invoice.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        ll_not_invoice.setVisibility(View.VISIBLE);
                    }
                });
    }

}
