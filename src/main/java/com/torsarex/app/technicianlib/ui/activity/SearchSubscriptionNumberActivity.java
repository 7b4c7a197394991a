/*
 * Lets the user search subscriptions by keyword and shows the paged results in a RecyclerView
 * inside a MultiStateView with pull-to-refresh. The search button, pull-to-refresh and a tap on
 * the error view all request page 1, which replaces the adapter's list; later pages come from the
 * adapter's loadMore callback and are appended. Every request reads the query box at call time, so
 * the keyword can differ between pages if the text is edited. On start the query box takes focus
 * and the soft keyboard opens; a search hides it again.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeListModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscriptionSLAdapter;

import java.util.List;

/**
 * " 搜索公号"
 *
 */
public class SearchSubscriptionNumberActivity extends BaseActivity implements View.OnClickListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recycleView;
    private SwipeRefreshLayout swipeLay;
    private MultiStateView multiStateView;
    private
    EditText queryEt;
    private
    View clearIv;
    /**
     * Holds the result list and paging numbers; it is created in initView, so it is null until
     * that runs.
     */
    private SubscriptionSLAdapter adpter;

    /**
     * Starts the screen with no extras, which matches the empty getBundleExtras.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, SearchSubscriptionNumberActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_subscriotion_number;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        queryEt = (EditText) $(R.id.query_et);
        clearIv = $(R.id.clear_iv,this);
        $(R.id.search_tv,this);
        swipeLay = $(R.id.swipe_lay);
        multiStateView = $(R.id.multi_state_view);
        // 1: error view, 3: loading view
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击加载（网状态异常点击重新加载）
                multiStateView.setViewState(3);
                // Retries from the first page, using whatever text is in the query box now.
                getSubscribeListAll(1);

            }
        });
        recycleView = $(R.id.recycle_view);
        // This must run before the loadMore listener is set below, since initView is what creates
        // the adapter.
        initView();
        adpter.setSubscriptionSLListener(new SubscriptionSLAdapter.SubscriptionSLListener() {
            @Override
            public void loadMore(int pageIndex) {
                getSubscribeListAll(pageIndex);
            }
        });
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
        // Called after requestFocus so the keyboard attaches to the query box that just took
        // focus.
        openKeybord(queryEt,mContext);


    }



    private void initView() {
        queryEt.addTextChangedListener(this);
        swipeLay.setColorSchemeResources(R.color.haoyigong_zi_lan_text_color_tenchnician);
        swipeLay.setOnRefreshListener(this);
        adpter = new SubscriptionSLAdapter(mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adpter);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search and clear views are the only views registered with this listener.
        if (id == R.id.search_tv) {
            //搜索
            hideSoft();
            multiStateView.setViewState(3);
            getSubscribeListAll(1);
        } else if (id == R.id.clear_iv) {
            //清空文字
            queryEt.setText("");
        }

    }

    private void getSubscribeListAll(final int pageindex) {
        // Sends the trimmed keyword with a page size of 20; a token failure is ignored and leaves
        // the view state unchanged.
        TechnicianRequestApi.getSubscribeListByKeyWord_v370(queryEt.getText().toString().trim(), pageindex, 20, new BaseRequestApi.ResponseMoldel<SubscribeListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }
            @Override
            public void onSuccess(SubscribeListModel data) {
              // 2: empty view, 0: content view
              if (data.getAmount() == 0) {
                multiStateView.setViewState(2);
                  } else {
                multiStateView.setViewState(0);
               }
                // Only the success path clears the refresh spinner; onFailure switches to the
                // error view and leaves the spinner alone.
                if (swipeLay.isRefreshing()) {
                    swipeLay.setRefreshing(false);
                }
                // Gives the adapter the server's current page and page count along with the rows.
                adpter.setPageNumber(data.getCurrentPage(),data.getPageCount());
                // A first-page result replaces the list and scrolls back to the top, so a new
                // search never keeps rows from an old one.
                if (pageindex == 1){
                    adpter.setList(data.getList());
                    recycleView.scrollToPosition(0);

                }else {
                    // Appends to the adapter's own list and sets it back, so with 20 rows loaded,
                    // page 2 with 20 more gives 40 rows.
                    List list = adpter.getList();
                    list.addAll(data.getList());
                    adpter.setList(list);
                }
            }
            @Override
            public void onTokenFail() {

            }
        });

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only when the text is non-empty after trimming, so input of only
        // spaces keeps it hidden.
        if (TextUtils.isEmpty(s.toString().trim())) {
            clearIv.setVisibility(View.GONE);
        } else {
            clearIv.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * 隐藏输入键盘
     */
    public void hideSoft() {
        final InputMethodManager imm = (InputMethodManager) SearchSubscriptionNumberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active, using the window's decor view
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }
    //下拉刷新
    @Override
    public void onRefresh() {
        // Stops the spinner at once and then reloads the first page for the current text.
        if (swipeLay.isRefreshing()) {
            swipeLay.setRefreshing(false);
        }
        getSubscribeListAll(1);
    }
    /**
     * 1.打开软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext)
    {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText,2);
    }
}
