/*
 * Runs a keyword search over projects and shows the paged results in a list where the user picks
 * one project, either to file it or to raise or cancel an objection on it. Typing in queryEt asks
 * the server for name suggestions, which appear in aclv. Confirming a keyword (search button,
 * Enter, or a picked suggestion) resets mHelper and reloads from page 1, and mHelper calls back
 * into loadData for each page. Selection state lives in id_2 and idItem, which next_tv reads to
 * start the filing screen. Objection results and event codes 1261, 1262 and 1266 refresh or patch
 * the shown list.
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
import android.view.MotionEvent;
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
 * 根据名称搜索页面
 *
 */
public class ProjectSearch2Activity extends BaseActivity implements OnClickCallBackListener, TextWatcher {
    // extra

    /**
     * 选择类型，为2时使用项目权限列表接口
     */
    private int chooseType = 0;
    /**
     * 关键字
     */
    private String keyWord = "";

    /**
     * 加载接口地址
     */
    private String loadUrl = "";

    /**
     * Passed to the adapter when it is built, and cleared before each keyword search from the
     * search button, Enter key or clear icon.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();


    /**
     * Department ids from the launching intent, sent with both the result request and the
     * suggestion request.
     */
    private List<String> depIds = new ArrayList<>();
    /**
     * 单选id
     */
    private String id_2 = "";
    /**
     * 单选项目的类型
     */
    private String idItem = "";
    // widget
    private EditText queryEt;
    private ImageView clear_iv;
    private TextView next_tv;
    private AutoCompleteListView aclv;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    // parameter
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Its getList() is what OnClickButton and onEventComming walk to change selection and read
     * flags.
     */
    private ProjectFilingChildAdapter projectFilingChildAdapter;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt gives 0 when "chooseType" is absent, and getStringArrayList gives null
        // when "depIds" is absent, so depIds can become null here.
        chooseType = extras.getInt("chooseType");
        depIds = extras.getStringArrayList("depIds");


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_project_by_name;
    }

    @Override
    protected void initViewsAndEvents() {
        // findViewId must run before the chooseType check, because that check hides next_tv, which
        // findViewId looks up.
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        findViewId();
        // Only type 2 sets a load URL; for any other type loadUrl stays "" and next_tv stays
        // visible for filing.
        if (chooseType == 2) {
            loadUrl = OARequestConst.PROJECT_SEARCH_PROJECT_PERMISSIONS_LIST;
            next_tv.setVisibility(View.GONE);
        }
        Log.e("OA", "OA-chooseType:" + chooseType);
        Log.e("OA", "OA:" + CommonPreferencesUtils.getOADepId());
        Log.e("OA", "OA:" + ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));
        initRefreshView();
        setRecycleView();
        setAclvListener();

    }

    /**
     * 初始化
     */
    private void findViewId() {

        // Binds views and input handlers; the handlers use mHelper, which setRecycleView creates
        // later, so they rely on running only after initViewsAndEvents finishes.
        aclv = $(R.id.aclv);
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        queryEt = $(R.id.query_et);
        clear_iv = $(R.id.clear_iv);
        // Setting the text to "" also fires the text watchers, which hide this icon and reset the
        // keyword as well.
        clear_iv.setOnClickListener(v -> {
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
        });
        // An empty or all-space entry only shows a toast and keeps the current results; otherwise
        // the keyboard is closed and results reload from page 1 for the trimmed keyword.
        $(R.id.search_tv).setOnClickListener(v -> {
            keyWord = queryEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                mToast.showMessage("请输入关键字", 1000);
                return;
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
        });
        queryEt.addTextChangedListener(this);

        // Returning false leaves the touch to the EditText itself; getFocus first restores
        // focusability that clearFocus turned off.
        queryEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                return false;
            }
        });
        // Only the Enter key-down is handled: an empty keyword consumes the event by returning
        // true, while a valid search returns false so default handling still runs.
        queryEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWord = queryEt.getText().toString().trim();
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
            }
        });
        next_tv = $(R.id.next_tv);
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idItem is the project type saved by the last selection; "1" opens filing with
                // mode 2 and "2" with mode 3, and any other value does nothing.
                if(TextUtils.isEmpty(idItem)){
                    mToast.showMessage("请选择要备案的项目", 1000);
                    return;
                }
                switch (idItem){
                    case "1":
                        OAHelp.startSingleFilingActivity(2,id_2,"KJJ");
                        break;
                    case "2":
                        OAHelp.startSingleFilingActivity(3,id_2,"KJJ");
                        break;
                }
            }
        });

        // The 200 ms delay gives the window time to attach before focusing and raising the
        // keyboard.
        queryEt.postDelayed(() -> {
            getFocus();
            openKeybord(queryEt, mContext);
        }, 200);
    }




    /**
     * 设置列表
     */
    private void setRecycleView() {
        // The layout manager gives each row match-parent width and wrap-content height by default.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // chooseType is passed as text, e.g. 2 becomes "2".
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, chooseType + "", this);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // Every page request from the helper goes through loadData, so keyWord and loadUrl at call
        // time decide what is fetched.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Answers false to the helper's refresh check; the swipe layout set up in
                // initRefreshView is the refresh gesture used instead.
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(footView);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load at page 1 with an empty keyword.
        mHelper.loadingStart(1);
    }

    /**
     * aclv自动补全
     */
    private void setAclvListener() {
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int position, String value) {
                keyWord = value;
                // Raised before setText so the suggestion watcher below skips the change this
                // setText causes and does not request suggestions for the value just picked.
                onSel = true;
                queryEt.setText(keyWord);
                Log.i(">>>>>>>>>", "setOnListener: setOnListener 我快");
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft();
                    clearFocus();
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
                // One-shot: the flag is cleared on the first text change after a pick, then normal
                // handling resumes.
                if (onSel) {
                    onSel = false;
                    return;
                }
                // The second check makes this branch mean exactly "length 0"; text of only spaces
                // keeps the clear icon and the old keyword.
                if (TextUtils.isEmpty(s.toString().trim())
                        && s.toString().length() <= 0) {
                    clear_iv.setVisibility(View.GONE);
                    keyWord = "";
                    mHelper.loadingStart(1);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }

                // Any non-empty text, even spaces, asks for suggestions using the trimmed text.
                if (TextUtils.isEmpty(s.toString())) {
                    aclv.setVisibility(View.GONE);
                } else {
                    Log.i(">>>>>>>>>", "afterTextChanged: afterTextChanged 我快");
                    searchAuditPrompt(s.toString().trim());
                }
            }
        });
        // Regaining focus with text present fetches suggestions again; losing focus always hides
        // the list.
        queryEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String trim = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    aclv.setVisibility(View.GONE);
                } else {
                    searchAuditPrompt(trim.toString().trim());
                }
            } else {
                aclv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared between the suggestion click handler and the suggestion text watcher; see
     * onItemClick.
     */
    boolean onSel = false;

    /**
     *  自动搜索
     * @param proKeyWord 项目名称关键字
     */
    private void searchAuditPrompt(String proKeyWord) {
        // Requests name suggestions for the partial keyword with the same department ids and
        // chooseType as the result search.
        OARequestApi.searchProjectByStatisticsDepPrompt(proKeyWord, OARequestConstFridge.PROJECT_SEARCH_PROJECT_PERMISSIONS_LIST, depIds, chooseType, new BaseRequestApi.ResponseMoldel<List<String>>() {
            @Override
            public void onSuccess(List<String> entity) {
                // The returned strings replace the suggestion list shown in aclv.
                aclv.setList(ProjectSearch2Activity.this, "", entity);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // A failed suggestion request hides the suggestion list and leaves the results as
                // they are.
                aclv.setVisibility(View.GONE);
                if (srl_home_refresh != null)
                    srl_home_refresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 加载数据
     *
     * @param page 页码
     */
    private void loadData(int page) {

        // Fetches one page for the current keyWord; success hands the list and total page count to
        // mHelper, which decides whether more pages can load.
        OARequestApi.searchProjectByStatisticsDep(page, keyWord, loadUrl, depIds, chooseType, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
            @Override
            public void onSuccess(ProjectFilingChildModule entity) {
                mHelper.loadingSuccess(entity.getList(), entity.getPages());
                if (srl_home_refresh != null)
                    srl_home_refresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // A failed request is reported to the helper as an empty result with one page, so
                // the list shows no rows rather than an error state.
                mHelper.loadingSuccess(new ArrayList<>(), 1);
                if (srl_home_refresh != null)
                    srl_home_refresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /***
     * 初始化下拉刷新，刷新时从第1页重新加载
     */
    private void initRefreshView() {
        // Pulling down reloads from page 1 with whatever keyWord is current; the spinner stops in
        // loadData's callbacks.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);

            }
        });

    }

    @Override
    public void OnClickButton(int type, String str, int from, String mark, boolean flag, Object o) {
        // Type 2 is a row selection: exactly the row whose id equals str is marked, others are
        // cleared, and its id and project type are kept for next_tv.
        if (type == 2) {
            if (projectFilingChildAdapter != null) {
                for (int i = 0; i < projectFilingChildAdapter.getList().size(); i++) {
                    if (projectFilingChildAdapter.getList().get(i).getId().equals(str)) {
                        projectFilingChildAdapter.getList().get(i).setSelect(true);
                        Log.e("onClick", "onClick22222:" + str);
                        Log.e("onClick", "onClick22222:" + projectFilingChildAdapter.getList().get(i).getProjectItem());
                        id_2 = str;//缓存id
                        idItem = projectFilingChildAdapter.getList().get(i).getProjectType();
                    } else {
                        projectFilingChildAdapter.getList().get(i).setSelect(false);
                    }
                }
                // Passing the same list back makes the adapter redraw the new selection marks.
                projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
            }
        } else if (type == 1) {
            // Type 1 is an objection action on project id str; flag true asks to raise one, false
            // asks to cancel one.
            if (flag) {
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;对项目提出异议，必须写明理由，且系统会给项目备案人、备案人部门主任、商务部主任和金总发送短信通知。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;同时，该条项目备案将会标红且在“备案公示区”置顶展示，直到你取消异议。", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“提出异议”吗？", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the BUTTON_NEGATIVE result proceeds; the objection screen is opened
                        // for a result under request code 1234, handled in onActivityResult.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            OAHelp.startRaiseObjectionsActivity(ProjectSearch2Activity.this, str, 1234);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要取消异议吗？", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            //取消异议操作
                            RequestHelp.cancelObjection(ProjectSearch2Activity.this, str, "", new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int type, String str, int from, String mark, boolean flag, Object o) {
                                    // The cancel callback reports type 1 with a message to show,
                                    // and type 2 on success, which reloads page 1 and posts event
                                    // 1261.
                                    if (type == 1) {
                                        mToast.showMessage(mark, 1000);
                                    } else if (type == 2) {
                                        mHelper.loadingStart(1);
                                        EventBus.getDefault().post(new EventCenter<>(1261));
                                        if (rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                }
                            });
                        }
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful objection from request 1234, reload from the top and post event 1261,
        // as the cancel path does.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            mHelper.loadingStart(1);
            EventBus.getDefault().post(new EventCenter<>(1261));
            if (rlv_result_list_view != null) {
                rlv_result_list_view.scrollToPosition(0);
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
        // Same length-0 rule as the suggestion watcher: clearing the box reloads the unfiltered
        // first page.
        if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
            clear_iv.setVisibility(View.GONE);
            keyWord = "";
            mHelper.loadingStart(1);
        } else {
            clear_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the keyboard on pause keeps it from staying up over the next screen.
        hideSoft();
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides using the decor view's window token, so it works whichever view holds focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(
                    ProjectSearch2Activity.this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void clearFocus() {
        queryEt.clearFocus();
        // Making the field non-focusable stops it from taking focus back by itself; getFocus must
        // be called to make it editable again.
        queryEt.setFocusable(false);
    }

    public void getFocus() {
        // Focusable and focusable-in-touch-mode are both restored before requestFocus, since
        // requestFocus does not succeed while the view is not focusable.
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
    }

    /**
     * EditText获取焦点并显示软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard with showSoftInput and then also calls toggleSoftInput with the
        // forced flag.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void getSoft() {
        // Links next_tv's visibility to the keyboard: hidden while the keyboard shows and shown
        // when it hides.
        final TextView ll_not_invoice = $(R.id.next_tv);
        //初始化软键盘显示状态监听器
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        //软键盘显示
                        ll_not_invoice.setVisibility(View.GONE);


                    }

                    @Override
                    public void onKeyboardHide() {
                        //软键盘隐藏
                        ll_not_invoice.setVisibility(View.VISIBLE);

                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 1261 and 1262 reload page 1, 1240 closes this screen, and 1266 marks one listed project
        // as read.
        switch (eventCenter.getEventCode()) {
            case 1261:
            case 1262:
                mHelper.loadingStart(1);
                break;
            case 1240:
                finish();
                break;
            case 1266:
                //更新已读
                if (projectFilingChildAdapter != null && projectFilingChildAdapter.getList() != null && projectFilingChildAdapter.getList().size() > 0) {
                    for (int i = 0; i < projectFilingChildAdapter.getList().size(); i++) {
                        // The event data is matched against each row id; matching rows get read
                        // flag "1", then the list is redrawn.
                        if (projectFilingChildAdapter.getList().get(i).getId().equals(eventCenter.getData())) {
                            projectFilingChildAdapter.getList().get(i).setIsRead("1");
                        }

                    }
                    projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
                }
                break;
        }
    }
}
