/*
 * Shows a searchable list of projects and lets the user pick one, raise or cancel an objection on
 * it, or, in one mode, go on to filing it. The chooseType extra picks which list and suggestion
 * endpoints are used and whether the next button is shown. Typing asks the server for keyword
 * suggestions shown in the autocomplete list. A search button press, the Enter key or a picked
 * suggestion sets keyWord and restarts paging at page 1 through PullRefreshAndLoadMoreHelper,
 * which calls loadData for each page. The adapter reports selection and objection taps back
 * through OnClickButton, and event-bus codes trigger reloads or mark rows as read.
 */
package com.galtatec.oa.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.AuditUser;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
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

/**
 * 搜索项目
 */
public class ProjectSearchActivity extends BaseActivity implements OnClickCallBackListener {

    private RecyclerView rlv_result_list_view;
    private MultiStateView msv_result_load_view;
    private PullRefreshAndLoadMoreHelper mHelper;//上拉刷新下拉加载更多
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;//下拉刷新
    private SwipeRefreshLayout srl_home_refresh;
    private AutoCompleteListView aclv;
    private ImageView clear_iv;
    private EditText queryEt;
    private TextView next_tv;

    /**
     * Backing list handed to the adapter in setRecycleView; the search paths clear it before
     * restarting at page 1.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<ProjectFilingChild2Module>();
    private ProjectFilingChildAdapter projectFilingChildAdapter;

    /**
     * Id of the row last chosen through the single-select callback; it is passed to the filing
     * screen by the next button.
     */
    private String id_2 = "";
    /**
     * Project type of the selected row: "1" opens filing mode 2 and "2" opens mode 3; any other
     * value makes the next button do nothing.
     */
    private String idItem = "";//项目分支

    /**
     * Read from the extras, so it is 0 when absent; any value other than 2, 6, 9 or 10 leaves
     * loadUrl empty and loadPromptUrl null.
     */
    private int chooseType = 0;

    /**
     * Sent as-is with every page request, so an empty value asks for the unfiltered list.
     */
    private String keyWord = "";//搜索关键字
    private String loadUrl = "";
    /**
     * Stays null until the chooseType switch assigns it.
     */
    private String loadPromptUrl;

    /**
     * Set just before the suggestion click writes into the field, so the next afterTextChanged
     * returns at once instead of reloading or fetching suggestions again.
     */
    boolean onSel = false;

    /**
     * getInt yields 0 when the key is missing, which falls through every case of the later switch.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        //搜索类型
        chooseType = extras.getInt("chooseType");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_project_by_name;
    }

    /**
     * Order matters here: findViewId must bind next_tv before the switch changes its visibility,
     * and setRecycleView creates mHelper, which the listeners registered earlier only use once the
     * user acts.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        
        StatusBarUtil.setStatusBarColor(ProjectSearchActivity.this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(ProjectSearchActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        findViewId();
        // Cases 9 and 10 share one list endpoint. Only case 6 shows the next button and registers
        // the keyboard observer that hides it while typing.
        switch (chooseType) {
            case 2:
                loadUrl = OARequestConstFridge.PROJECT_SEARCH_PROJECT_NAME_LIST;
                loadPromptUrl = OARequestConstFridge.OA_SEARCH_PROJECT_PROMPT;
                next_tv.setVisibility(View.GONE);
                break;
            case 9:
            case 10:
                //筛选自己部门的项目
                loadUrl = OARequestConst.PROJECT_MY_SEARCH_PROJECT_NAME_LIST;
                loadPromptUrl = OARequestConstFridge.OA_SEARCH_PROJECT_DEP_PROMPT;
                next_tv.setVisibility(View.GONE);
                break;
            case 6:
                loadUrl = OARequestConstFridge.PROJECT_CHAOOSE_SEARCH_PROJECT_NAME_LIST;
                loadPromptUrl = OARequestConstFridge.PROJECT_CHAOOSE_SEARCH_PROJECT_NAME_LIST_PROMPT;
                next_tv.setVisibility(View.VISIBLE);
                getSoft();
                break;
        }
        Log.e("OA", "OA-chooseType:" + chooseType);

        Log.e("OA", "OA:" + CommonPreferencesUtils.getOADepId());
        Log.e("OA", "OA:" + ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));
        
        initRefreshView();
        setRecycleView();
        setAclvListener();

    }

    /**
     * Binds the views and wires the search, clear, key and next handlers; those handlers call
     * mHelper, which exists only after setRecycleView has run.
     */
    private void findViewId() {
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        aclv = (AutoCompleteListView) $(R.id.aclv);

        queryEt = (EditText) $(R.id.query_et);
        clear_iv = (ImageView) $(R.id.clear_iv);

        // Clearing the text also fires afterTextChanged, which on empty text resets keyWord and
        // starts a page-1 load as well.
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryEt.setText("");
                keyWord = "";

                getFocus();
                openKeybord(queryEt, mContext);

                // The old rows are dropped and the helper reset before page 1 is requested, and
                // the list is scrolled back to the top.
                mList.clear();
                mHelper.resetView();
                mHelper.loadingStart(1);
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        });

        //搜索按钮
        $(R.id.search_tv).setOnClickListener((v) -> {

            // Trimming means input of only spaces counts as empty, shows the toast and starts no
            // search.
            keyWord = queryEt.getText().toString().trim();
            //关键字不为空时
            if (TextUtils.isEmpty(keyWord)) {
                mToast.showMessage("请输入关键字", 1000);
                return;
            }
            if (!TextUtils.isEmpty(keyWord)) {
                // hideSoft also hides the suggestion list. clearFocus makes the field unfocusable,
                // so suggestions stay hidden until a touch calls getFocus.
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
        // Returning false lets the EditText handle the touch normally after focusability is
        // restored.
        queryEt.setOnTouchListener((v, event) -> {
            getFocus();
            return false;
        });

        // Only ACTION_DOWN is handled, so one Enter press runs one search. Empty input consumes
        // the key by returning true; other keys and successful searches return false.
        queryEt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                keyWord = queryEt.getText().toString().trim();
                //关键字不为空时
                if (TextUtils.isEmpty(keyWord)) {
                    mToast.showMessage("请输入关键字", 1000);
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


        // Bound here rather than with the other views because the chooseType switch that runs
        // after findViewId changes its visibility.
        next_tv = (TextView) $(R.id.next_tv);
        next_tv.setOnClickListener((v) -> {
            //立项
            if (TextUtils.isEmpty(idItem)) {
                mToast.showMessage("请选择要备案的项目", 1000);
                return;
            }
            switch (idItem) {
                case "1":
                    OAHelp.startSingleFilingActivity(2, id_2, "KJJ");
                    break;

                case "2":
                    OAHelp.startSingleFilingActivity(3, id_2, "KJJ");

                    break;
            }

        });
        //延时打开软键盘
        queryEt.postDelayed(() -> {
            getFocus();
            openKeybord(queryEt, mContext);
        }, 200);

    }

    /**
     * Sets up the results list and paging, then starts the first load with the current keyWord,
     * which is empty at that point.
     */
    private void setRecycleView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        //Item设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // The adapter shares mList and gets chooseType as a string. It calls back into this
        // activity's OnClickButton.
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, chooseType + "", this::OnClickButton);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // The helper asks for pages through loadListData, which goes to loadData.
        // checkCanDoRefresh returns false, so the helper's own pull gesture does not refresh.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        // The empty-state view is added as a footer before the first load starts.
        mHelper.addFooter(inflate);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
    }

    /**
     * Each page request carries keyWord, loadUrl and chooseType. On success the helper gets the
     * rows and the total page count, and the swipe spinner is stopped.
     */
    private void loadData(int page) {
        //加载项目数据
        OARequestApi.searchProject(page, keyWord, loadUrl, chooseType,
                new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {

                    @Override
                    public void onSuccess(ProjectFilingChildModule module) {

                        mHelper.loadingSuccess(module.getList(), module.getPages());
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed request is fed to the helper as an empty list with one page, so
                        // it shows as an empty result and paging ends; the failure message is not
                        // shown.
                        mHelper.loadingSuccess(new ArrayList<>(), 1);
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }

                    }

                    // Token failures are ignored here.
                    @Override
                    public void onTokenFail() {
                    }

                });
    }

    /**
     * 初始化RefreshView
     */
    private void initRefreshView() {
        // A swipe reloads from page 1 with whatever keyWord currently holds.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
    }

    @Override
    public void OnClickButton(int type, String id, int position, String esbId, boolean isOther, Object data) {
        // type 2 comes from the single-select control and type 1 from the objection control; any
        // other type is ignored.
        switch (type) {
            case 2://单选
                if (projectFilingChildAdapter != null) {
                    // Marks only the row whose id matches and clears the rest. For ids A, B, C and
                    // a click on B, only B ends up selected and id_2 becomes B. If no id matches,
                    // id_2 and idItem keep their old values.
                    for (int i = 0; i < projectFilingChildAdapter.getList().size(); i++) {
                        if (projectFilingChildAdapter.getList().get(i).getId().equals(id)) {
                            projectFilingChildAdapter.getList().get(i).setSelect(true);
                            Log.e("onClick", "onClick22222:" + id);
                            Log.e("onClick", "onClick22222:" + projectFilingChildAdapter.getList().get(i).getProjectItem());
                            id_2 = id;
                            idItem = projectFilingChildAdapter.getList().get(i).getProjectType();
                        } else {
                            projectFilingChildAdapter.getList().get(i).setSelect(false);
                        }
                    }
                    // Passing the same list back to the adapter makes it redraw the changed
                    // selection marks.
                    projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
                }
                break;

            case 1://异议
                // isOther true means the user is raising a new objection; false means cancelling
                // an existing one.
                if (isOther) {
                    //新增异议
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;对项目提出异议，必须写明理由，且系统会给项目备案人、备案人部门主任、商务部主任和张总发送短信通知。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;同时，该条项目备案将会标红且在“备案公示区”置顶展示，直到你取消异议。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“提出异议”吗？", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Acts only when which is -2, DialogInterface.BUTTON_NEGATIVE; request
                            // code 1234 is matched in onActivityResult.
                            if (which == -2) {
                                OAHelp.startRaiseObjectionsActivity(ProjectSearchActivity.this, id, 1234);
                            }

                            dialog.dismiss();
                        }
                    });
                } else {
                    //取消提交
                    CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要取消异议吗？", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same -2 button check as above; the dialog is dismissed on either
                            // button.
                            if (which == -2) {
                                RequestHelp.cancelObjection(ProjectSearchActivity.this, id, "", new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int type, String id, int category, String message, boolean isCheck, Object object) {
                                        // The callback reports type 1 with a message to show, or
                                        // type 2 after a cancel succeeds. Type 2 reloads page 1,
                                        // broadcasts code 1261 and scrolls to the top.
                                        switch (type) {
                                            case 1:
                                                mToast.showMessage(message, 1000);
                                                break;
                                            case 2:
                                                mHelper.loadingStart(1);
                                                EventBus.getDefault().post(new EventCenter<>(1261));
                                                if (rlv_result_list_view != null) {
                                                    rlv_result_list_view.scrollToPosition(0);
                                                }
                                                break;
                                        }

                                    }
                                });
                            }

                            dialog.dismiss();
                        }
                    });
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the objection screen started with 1234 reloads the list and
        // broadcasts 1261.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            //提交异议数据成功
            mHelper.loadingStart(1);
            EventBus.getDefault().post(new EventCenter<>(1261));
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
            }
        }
    }


    @Deprecated
    private void searchMyTotalAuditUser() {
        OARequestApi.searchMyTotalAuditUser(new BaseRequestApi.ResponseMoldel<List<AuditUser>>() {
            @Override
            public void onSuccess(List<AuditUser> auditUsers) {
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Wires the suggestion list and the search field so that typing fetches suggestions and a
     * picked suggestion runs a search.
     */
    private void setAclvListener() {
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int position, String text) {
                // The picked text becomes the keyword, and onSel keeps the following setText from
                // starting a second reload.
                keyWord = text;

                onSel = true;
                queryEt.setText(keyWord);
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft();
                    clearFocus();
                    // The helper is reset and page 1 requested without clearing mList first,
                    // unlike the button and Enter paths.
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
                //设置了文本，不需要再搜索了
                if (onSel) {
                    onSel = false;
                    return;
                }
                // True only for truly empty text: input of only spaces has length above zero and
                // fails the second test. It then shows the clear icon and requests suggestions
                // with the untrimmed text.
                if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {

                    clear_iv.setVisibility(View.GONE);
                    keyWord = "";
                    // Emptying the field resets keyWord and reloads the unfiltered list from page
                    // 1.
                    mHelper.loadingStart(1);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(s.toString())) {
                    aclv.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(s.toString())) {
                    aclv.setVisibility(View.GONE);
                    return;
                }

                // Suggestions are requested on every non-empty change, with the raw text including
                // spaces.
                searchProjectDepPrompt(s.toString());
            }
        });

        // On regaining focus with text already present, suggestions are fetched again using the
        // trimmed text. Losing focus always hides them.
        queryEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {

                String text = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    aclv.setVisibility(View.GONE);
                } else {
                    searchProjectDepPrompt(text.toString());
                }
            } else {
                aclv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The keyWord parameter hides the field of the same name, so the field is neither read nor
     * changed here.
     */
    private void searchProjectDepPrompt(String keyWord) {
        OARequestApi.searchProjectDepPrompt(keyWord, chooseType, loadPromptUrl, new BaseRequestApi.ResponseMoldel<List<String>>() {
            @Override
            public void onSuccess(List<String> namelist) {
                // Each successful reply hands the names to the autocomplete list. Failures and
                // token failures leave its contents as they were.
                aclv.setList(ProjectSearchActivity.this, "", namelist);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * On pause the keyboard and suggestions are closed and the field gives up focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoft();
        aclv.setVisibility(View.GONE);
        clearFocus();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoft() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the decor view's window token. Suggestions are hidden
        // whether or not the input method was active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        aclv.setVisibility(View.GONE);
    }

    public void clearFocus() {
        queryEt.clearFocus();
        // setFocusable(false) also turns off focusable-in-touch-mode, which is why getFocus has to
        // restore both.
        queryEt.setFocusable(false);
    }

    public void getFocus() {
        // Both focus flags are restored before requestFocus, because requestFocus does nothing on
        // a view that cannot take focus.
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        // 使触摸不失效
        queryEt.requestFocus();
    }

    /**
     * Static helper that asks the input method to show the keyboard for the given field with
     * SHOW_FORCED.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown with SHOW_FORCED.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 键盘弹出时隐藏next_tv，收起时显示
     */
    public void getSoft() {
        // Looks next_tv up again by id. The observer hides it while the keyboard is shown and
        // shows it when the keyboard closes.
        TextView ll_not_invoice = (TextView) $(R.id.next_tv);
        KeyboardStateObserver keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(ProjectSearchActivity.this);
        keyboardStateObserver.setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 1240 is handled as a no-op. Codes 1261 and 1262 reload page 1 with the current
        // keyword.
        switch (eventCenter.getEventCode()) {
            case 1240:
                break;

            case 1261:
            case 1262:
                mHelper.loadingStart(1);
                break;

            case 1266:
                if (projectFilingChildAdapter != null) {
                    if (projectFilingChildAdapter.getList() != null && projectFilingChildAdapter.getList().size() > 0) {
                        for (int i = 0; i < projectFilingChildAdapter.getList().size(); i++) {
                            // Compares each row id with the event's data object, so only data
                            // equal to that id string marks the row as read with "1".
                            if (projectFilingChildAdapter.getList().get(i).getId().equals(eventCenter.getData())) {
                                projectFilingChildAdapter.getList().get(i).setIsRead("1");

                            }
                        }
                        // Resetting the same list makes the adapter redraw the read state.
                        projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
                    }
                }
                break;

        }
    }

    /**
     * The hardware back key takes the same path as the title bar back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // While suggestions are visible, back only closes them, drops focus and hides the
        // keyboard. A further back press finishes the activity.
        if (aclv.getVisibility() == View.VISIBLE) {
            aclv.setVisibility(View.GONE);
            clearFocus();
            hideSoft();
        } else {
            finish();
        }
    }
}
