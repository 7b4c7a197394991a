/*
 * Screen that searches a paged client list by the text typed into a field and hands a result back
 * to the calling screen through setResult, either the tapped list item or the typed text. Launch
 * extras set the mode (type), the title, keyStr, the starting text and a list under "bean". Only
 * type 1 loads pages or returns anything. Each edit stores the trimmed text in keyWork and
 * restarts paging at page 1 through PullRefreshAndLoadMoreHelper. The helper's loadListData
 * callback calls getClientPageList, which sends keyStr and keyWork and passes the reply back to
 * the helper. findViewId runs before setIntentData and setRecycleView because both use the views
 * it binds.
 */
package com.galtatec.oa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ClientModule;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.oa.R;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ItemClientAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时检索 客户
 */
public class RealTimeRetrievalClientActivity extends BaseActivity {

    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;

    private RecyclerView rlv_select_result_list_view;
    private LinearLayout ll_select_empty;
    private TextView tv_select_empty;

    private EditText query_et;
    /**
     * Mode flag from the launch extras; only the value 1 enables page loading, the confirm button
     * and returning a tapped item.
     */
    private int type = 0;
    private String titleTxt = "";
    private String txt = "";
    private TextView iv_sure;

    private ItemClientAdapter itemLineAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<ClientModule.ClientList> mList = new ArrayList<>();
    /**
     * Taken from the extras and sent unchanged with every page request, next to keyWork, the
     * trimmed search text.
     */
    private String keyStr;
    private String keyWork = "";
    private LinearLayout ll_tro;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    /**
     * Filled from the "bean" extra through an unchecked cast, so that extra has to hold a List of
     * ClientList.
     */
    private List<ClientModule.ClientList> typeList5 = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt yields 0 when "type" is absent, which leaves the screen unable to load or return
        // anything.
        type = extras.getInt("type");
        titleTxt = extras.getString("titleTxt");
        keyStr = extras.getString("keyStr");
        txt = extras.getString("txt");
        typeList5 = (List<ClientModule.ClientList>) extras.getSerializable("bean");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_real_time_retrievalctivity_client;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, titleTxt, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        findViewId();
        setIntentData();
        setRecycleView();
    }

    private void setIntentData() {

        iv_sure.setBackgroundResource(R.drawable.shape_gradual_rect_4_4285f5_5ecccff);
        ll_tro.setVisibility(View.GONE);

        if (type == 1) {
            ll_tro.setVisibility(View.GONE);
            // The text is set before the watcher is added below, so it does not fire a reload.
            // keyWork is seeded here so the first load at startup is already filtered by it.
            query_et.setText(txt);
            keyWork = query_et.getText().toString().trim();

        }

        query_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWork = editable.toString().trim();
                // Every edit restarts from page 1 with the new keyword. This needs mHelper, which
                // is only created later in setRecycleView, so it has to exist before the user
                // edits.
                mHelper.loadingStart(1);
            }
        });
        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any type other than 1 a tap on this button does nothing.
                if (type == 1) {
                    // Empty or whitespace-only input shows a toast for 1000 ms and keeps the
                    // screen open.
                    if (TextUtils.isEmpty(query_et.getText().toString().trim())) {
                        mToast.showMessage("请输入客户公司", 1000);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("txt", query_et.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });
        getFocus();
    }

    private void setRecycleView() {
        // Overriding the default params makes each row fill the list width and wrap its content
        // height.
        LinearLayoutManager raLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(raLayoutManager);
        // The adapter reports taps through this callback. On callback type 1 the item is returned
        // under "clientList", cast to Serializable, so the item object has to implement it.
        itemLineAdapter = new ItemClientAdapter(mContext, mList, 1, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String title, int position, String msg, boolean isPass, Object object) {
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("clientList", (Serializable) object);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        rlv_result_list_view.setAdapter(itemLineAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, itemLineAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int nextPage) {
                // Other modes start no request, so the helper receives neither a success nor a
                // failure for that page.
                if (type == 1) {
                    getClientPageList(nextPage);
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // The first load of page 1. In type 1 it already uses the keyWork taken from the "txt"
        // extra.
        mHelper.loadingStart(1);
    }

    /**
     * 获取客户列表
     */
    private void getClientPageList(int pageIndex) {
        OARequestApi.getClientPageList(pageIndex, keyStr, keyWork, new BaseRequestApi.ResponseMoldel<ClientModule>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The server message is handed to the helper, which shows it as the failure state.
                mHelper.loadingFail(strMsg);
            }

            @Override
            public void onSuccess(ClientModule response) {
                // For a non-empty page, the helper gets that page's items and the total page
                // count, so it can tell whether more pages follow.
                if (response != null && response.getList() != null && response.getList().size() > 0) {
                    mList = response.getList();
                    mHelper.loadingSuccess(response.getList(), response.getPages());
                } else {
                    // A null or empty reply clears mList and reports a single page, so the helper
                    // shows an empty result and asks for no further pages.
                    mList.clear();
                    mHelper.loadingSuccess(mList, 1);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        iv_sure = (TextView) $(R.id.iv_sure);
        ll_tro = (LinearLayout) $(R.id.ll_tro);

        query_et = (EditText) $(R.id.query_et);

        rlv_select_result_list_view = (RecyclerView) $(R.id.rlv_select_result_list_view);
        tv_select_empty = (TextView) $(R.id.tv_select_empty);
        ll_select_empty = (LinearLayout) $(R.id.ll_select_empty);

        // The label list lays its items out in rows that wrap onto new lines. Nested scrolling is
        // turned off so the list moves with the surrounding content instead of scrolling on its
        // own.
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
    }

    /**
     * Makes the search field focusable, gives it the cursor and opens the soft keyboard, so the
     * user can type as soon as the screen appears.
     */
    public void getFocus() {
        query_et.setFocusable(true);
        query_et.setFocusableInTouchMode(true);
        query_et.setCursorVisible(true);
        query_et.requestFocus();
        SoftKeyboardUtil.showSoftKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden only when it is showing, so it does not stay open over the next
        // screen.
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
    }
}
