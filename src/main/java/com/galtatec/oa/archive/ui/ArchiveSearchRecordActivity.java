/*
 * A screen that searches archive records by keyword within a category taken from the launch
 * extras. It pages the results into a RecyclerView, suggests terms while the user types, and lets
 * a row be deleted. A committed search comes from the search button, the Enter key, a suggestion
 * click or the clear button. Each one sets keyWord, resets mHelper and calls loadingStart(1). The
 * helper then calls back into loadData, which requests that page for keyWord and chooseType and
 * hands the rows back through loadingSuccess. mList is shared with the adapter. The onSel flag
 * links a suggestion click to the second text watcher.
 */
package com.galtatec.oa.archive.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.adapter.ArchiveEnterpriseAndExpertListAdapter;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.ArchiveListModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.net.OARequestApi;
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

public class ArchiveSearchRecordActivity extends BaseActivity {

    private EditText queryEt;
    private ImageView clear_iv;
    private TextView next_tv;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private  ArchiveEnterpriseAndExpertListAdapter archiveEnterpriseAndExpertListAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Backing list handed to the adapter and filled by mHelper; the search paths clear it before
     * reloading so old rows don't mix with the new results.
     */
    private List<ArchiveListChildModule> mList=new ArrayList<>();
    private String id_2 = "";//二级分类id
    private String idItem = "";//三级分类id
    /**
     * Set from the "comeType" extra and sent with both the record search and the suggestion
     * request; Bundle.getInt yields 0 when the extra is absent.
     */
    private int chooseType;//类型
    /**
     * Search term read by loadData whenever the helper asks for a page; it changes only on a
     * committed search or when the field is emptied, not on each keystroke.
     */
    private String keyWord="";//关键字
    private String loadUrl = "";
    private AutoCompleteListView aclv;

    @Override
    protected void getBundleExtras(Bundle extras) {
        chooseType = extras.getInt("comeType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_archive_search_record;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

        findViewId();
        initRefreshView();
        setRecycleView();
        setAclvListener();
    }

    private void findViewId() {
        // findViewId runs before setRecycleView, so mHelper is still null here; the listeners set
        // below only dereference it later, when the user acts.
        aclv = $(R.id.aclv);
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        queryEt = $(R.id.query_et);
        clear_iv = $(R.id.clear_iv);
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires both text watchers, which hide the clear icon and
                // reset keyWord before this handler continues.
                queryEt.setText("");
                keyWord="";
                getFocus();
                openKeybord(queryEt, mContext);
                mList.clear();
                // Resetting the helper and loading page 1 restarts paging, so the next load-more
                // asks for page 2 of the new query.
                mHelper.resetView();
                mHelper.loadingStart(1);
                if(rlv_result_list_view != null){
                    rlv_result_list_view.scrollToPosition(0);
                }
            }
        });
        getFocus();
        openKeybord(queryEt, mContext);

        $(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so "   " shows the keyword
                // toast and no request is sent.
                keyWord=queryEt.getText().toString().trim();
                if(TextUtils.isEmpty(keyWord)){
                    mToast.showMessage("请输入关键字",1000);
                    return;
                }
                if(!TextUtils.isEmpty(keyWord)){
                    hideSoft();
                    clearFocus();
                    mList.clear();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    if(rlv_result_list_view != null){
                        rlv_result_list_view.scrollToPosition(0);
                    }
                }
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
                // Whitespace-only text such as "  " keeps the clear icon visible without
                // reloading; only a fully empty field hides it, drops keyWord and reloads page 1.
                if(TextUtils.isEmpty(s.toString().trim())){
                    if(s.toString().length()>0){
                        clear_iv.setVisibility(View.VISIBLE);
                    }else{
                        clear_iv.setVisibility(View.GONE);
                        keyWord="";
                        mHelper.loadingStart(1);
                    }
                }else{
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Returning false lets the EditText still handle the touch; getFocus re-enables
        // focusability that clearFocus switched off after a search.
        queryEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocus();
                return false;
            }
        });
        queryEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from searching twice, once on key
                // down and once on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    keyWord=queryEt.getText().toString().trim();
                    if(TextUtils.isEmpty(keyWord)){
                        mToast.showMessage("请输入关键字",1000);
                        // Returning true consumes the Enter on empty input, so the field does not
                        // also handle it.
                        return true;
                    }
                    if(!TextUtils.isEmpty(keyWord)){
                        hideSoft();
                        clearFocus();
                        mList.clear();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        if(rlv_result_list_view != null){
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                }
                return false;
            }
        });

    }

    private void setRecycleView() {

        View mFootView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);

        // Items that lack their own layout params get full width and content height instead of the
        // default wrap-both params.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        // Only the id from the adapter callback is used; it is passed to deleteArchive with the
        // value 2, and the other arguments are ignored.
        archiveEnterpriseAndExpertListAdapter = new ArchiveEnterpriseAndExpertListAdapter(mContext, mList, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int flag, String id, String title, List<AreaListModule.AreaModule> list) {
                RequestHelp.deleteArchive(ArchiveSearchRecordActivity.this, id, 2, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int code, String msg, int flag, String title, boolean isCheck, Object obj) {
                        if (code == 1) {
                            mToast.showMessage("删除成功", 1000);
                            // Code 1278 is one of the codes onEventComming handles by reloading
                            // page 1, so a successful delete refreshes the list.
                            EventBus.getDefault().post(new EventCenter<>(1278));
                        }
                    }
                });

            }
        });

        rlv_result_list_view.setAdapter(archiveEnterpriseAndExpertListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext,
                rlv_result_list_view,
                archiveEnterpriseAndExpertListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int loadPage) {

                   // loadPage is the page number the helper wants; 1 on a fresh start, higher on
                   // load-more.
                   loadData(loadPage);

            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(mFootView);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // This first load runs while keyWord is still "", so the screen opens with whatever the
        // server returns for an empty term.
        mHelper.loadingStart(1);

    }

    private void setAclvListener() {
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int pos, String msg) {
                keyWord=msg;
                // onSel is raised before setText so the second watcher skips the suggestion
                // request for this programmatic change; the first watcher, registered earlier,
                // still runs and shows the clear icon.
                onSel=true;
                queryEt.setText(keyWord);
                if(!TextUtils.isEmpty(keyWord)){
                    hideSoft();
                    clearFocus();
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    if(rlv_result_list_view != null){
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
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The flag is consumed once, so only the change caused by the suggestion click is
                // skipped and the next keystroke is handled normally.
                if(onSel){
                    onSel=false;
                    return;
                }

                if(TextUtils.isEmpty(s.toString().trim())){
                    if(s.toString().length()>0){
                        clear_iv.setVisibility(View.VISIBLE);
                    }else{
                        clear_iv.setVisibility(View.GONE);
                        keyWord="";
                        mHelper.loadingStart(1);
                    }
                }else{
                    clear_iv.setVisibility(View.VISIBLE);
                }

                // Any non-empty text, whitespace included, requests suggestions for the untrimmed
                // string; empty text hides the list.
                if (TextUtils.isEmpty(s.toString())) {
                    aclv.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        aclv.setVisibility(View.GONE);
                    } else {
                        searchProjectArchiveRecordPrompt(s.toString());
                    }
                }
            }


        });
        // Regaining focus reopens suggestions for the trimmed text; losing focus hides them.
        // Because every committed search calls clearFocus, the list closes after a search.
        queryEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String content = queryEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    aclv.setVisibility(View.GONE);
                } else {
                    searchProjectArchiveRecordPrompt(content.toString());
                }
            } else {
                aclv.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Raised by a suggestion click and cleared by the next afterTextChanged of the second watcher.
     */
    boolean onSel=false;

    //提示字
    private void searchProjectArchiveRecordPrompt(String keyString) {
        // The raw text, not keyWord, is sent, so suggestions follow what is typed even before a
        // search is committed; token failures are ignored.
        OARequestApi.searchProjectArchiveRecordPrompt(keyString,  chooseType, new BaseRequestApi.ResponseMoldel<List<String>>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(List<String> data) {
                // aclv gets keyString, the text the suggestions were requested for. Failures leave
                // the current suggestions in place.
                aclv.setList(ArchiveSearchRecordActivity.this,keyString, data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void loadData(int loadPage) {
        // keyWord is read when the request is made, so load-more pages use the term that is
        // current at that moment.
        OARequestApi.searchArchiveRecord(loadPage, keyWord, chooseType, new BaseRequestApi.ResponseMoldel<ArchiveListModule>() {
            @Override
            public void onTokenFail() {

            }
            @Override
            public void onSuccess(ArchiveListModule resultModel) {

                // The helper receives the rows and the total page count, which it uses to decide
                // whether more pages can load.
                mHelper.loadingSuccess(resultModel.getList(), resultModel.getPages());
                if (srl_home_refresh != null) {
                    // Stops the swipe spinner started by initRefreshView's refresh gesture; the
                    // null check guards a missing view.
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is reported as an empty page with one total page, so loading ends with
                // no new rows instead of waiting.
                mHelper.loadingSuccess(new ArrayList<>(), 1);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }
        });
    }

    private void initRefreshView() {
        // A swipe restarts from page 1 with the current keyWord; loadData turns the spinner off
        // when the response arrives.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen goes to the background so it does not stay open over
        // the next screen.
        hideSoft();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoft() {

        // The decor view's window token is used so the keyboard hides whichever view holds focus;
        // isActive skips the call when no input is active.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 清除焦点
     */
    public void clearFocus() {
        queryEt.clearFocus();
        // Making the field unfocusable keeps it from grabbing focus again until getFocus restores
        // focusability on the next touch or clear.
        queryEt.setFocusable(false);
    }
    /**
     * 获取焦点
     */
    public void getFocus() {
        // Focusability and touch focus are restored before requestFocus, since a field that
        // clearFocus left unfocusable would reject the request.
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
    }

    /**
     * Static so it can be called with any context; SHOW_FORCED asks the input method to show even
     * without an explicit user request.
     */
    public static void openKeybord(EditText et, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Codes 1276, 1277 and 1278 all reload page 1 and scroll to the top; any other code is
        // left to the base class.
        switch (eventCenter.getEventCode()) {
            case 1276:
            case 1277:
            case 1278:
                mHelper.resetView();
                mHelper.loadingStart(1);
                if(rlv_result_list_view != null){
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;
        }
    }

}
