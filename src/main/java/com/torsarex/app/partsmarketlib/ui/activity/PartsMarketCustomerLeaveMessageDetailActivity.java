/*
 * Shows the leave-message conversation for one store and lets the user post a new message into it.
 * actionStart puts the store id into the Intent, getBundleExtras reads it back, and
 * initViewsAndEvents wires the views before its first loadData call. loadData fetches the opening
 * message and the replies, then refreshes the adapter. The list given to the adapter is cleared
 * and refilled in place, never replaced. After a successful send, sendPersonalMessage clears the
 * input and calls loadData again to refresh the conversation.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.RecyclerTreeView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageReplyListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageReplyModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketUserModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketCustomerLeaveMessageDetailAdapter;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心消息--留言明细页面
 */
public class PartsMarketCustomerLeaveMessageDetailActivity extends PartsMarketBaseActivity implements View.OnClickListener {

    protected MultiStateView multiStateView;
    protected RecyclerTreeView recyclerView;
    protected LinearLayout llRoot;
    protected TextView txtEnterStore;
    protected LinearLayout llMessage;
    protected EmojiconEditText eetDetailComment;
    protected TextView txtSend;
    /**
     * Set only from the "storeId" extra. It is used for loading the conversation, sending a
     * message and opening the store homepage.
     */
    private String mStoreId;
    //键盘是否初始化
    private boolean keyBoradInit = false;

    private PartsMarketCustomerLeaveMessageDetailAdapter partsMarketCustomerLeaveMessageDetailAdapter;
    /**
     * The same instance is given to the adapter at construction, so loadData clears and refills it
     * rather than assigning a new list.
     */
    private List<PartsMarketLeaveMessageReplyModel> mList = new ArrayList<>();


    /**
     * The extra key here must match the one read in getBundleExtras, or mStoreId stays null.
     */
    public static void actionStart(Context context, String mStoreId) {
        Intent intent = new Intent(context, PartsMarketCustomerLeaveMessageDetailActivity.class);
        intent.putExtra("storeId", mStoreId);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mStoreId = extras.getString("storeId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_customer_leave_message_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("消息详情", true);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        mTitleBarView.setTitleColor(getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        // This is the only view registered with this activity as its click listener, so onClick
        // only needs to handle txt_enter_store.
        txtEnterStore = (TextView) $(R.id.txt_enter_store, this);
        multiStateView = $(R.id.multiStateView);
        recyclerView = $(R.id.recyclerView);
        llRoot = $(R.id.ll_root);
        llMessage = $(R.id.ll_message);
        eetDetailComment = $(R.id.eet_detail_comment);
        txtSend = $(R.id.txt_send);
        // keyBoradInit only ever goes from false to true. Once the editor has had focus, the
        // layout listener below starts checking the keyboard.
        eetDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyBoradInit = true;
                }
            }
        });
        // This runs on every layout pass. Until the editor has been focused it does nothing. After
        // that, each pass with the keyboard hidden sets the hint again.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断键盘弹起
                if (keyBoradInit && !isKeyboardShown(eetDetailComment.getRootView())) {
                    eetDetailComment.setHint("这里是输入的内容");
                }
            }
        });
        // The text is sent exactly as typed, with no trimming. The watcher below keeps this button
        // disabled while the editor is empty.
        txtSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //发送消息
                sendPersonalMessage(eetDetailComment.getText().toString());
            }
        });

        eetDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even whitespace, enables sending, for example a single space
                // gives length 1.
                if (eetDetailComment.getText().length() > 0) {
                    txtSend.setEnabled(true);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_color_hei));
                } else {
                    txtSend.setEnabled(false);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_hint_color));
                }
            }
        });

        // The adapter gets the application context, while the layout manager uses the activity's
        // mContext.
        partsMarketCustomerLeaveMessageDetailAdapter = new PartsMarketCustomerLeaveMessageDetailAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(partsMarketCustomerLeaveMessageDetailAdapter);
        recyclerView.setHeaderView(getLayoutInflater().inflate(R.layout.item_parts_market_leave_message_header, recyclerView, false));
        // If the editor takes focus here, the focus listener sets keyBoradInit, so hint checks
        // start from the first layout pass.
        eetDetailComment.requestFocus();
        //设置划动空布局
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无消息");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        // Both retry targets inside the error view just repeat loadData.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        loadData();
    }

    /**
     * 判断软键盘是否弹出
     */
    private boolean isKeyboardShown(View rootView) {
        // The threshold is 128 dp, passed through DensityUtils.dip2px. For example, if the root
        // bottom is 1920 and the visible frame bottom is 1100, the difference is 820. That counts
        // as shown only if 820 exceeds the converted threshold.
        final int SOFT_KEY_BOARD_MIN_HEIGHT = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > DensityUtils.dip2px(this, SOFT_KEY_BOARD_MIN_HEIGHT);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A refresh while the list is already displayed skips the loading state, so the content
        // stays visible during the reload after a send.
        if (multiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        PartsMarketRequestApi.getBeginChat(mStoreId, new BaseRequestApi.ResponseMoldel<PartsMarketLeaveMessageReplyListModel>() {

            @Override
            public void onSuccess(PartsMarketLeaveMessageReplyListModel response) {
                // The first message goes to the adapter separately from mList. Then the replies
                // replace the old list, and only after both does dataSetChange update the view.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mList.clear();
                partsMarketCustomerLeaveMessageDetailAdapter.setPartsMarketLeaveMessageReplyModel(response.getFirstMessage());
                mList.addAll(response.getReplyList());
                partsMarketCustomerLeaveMessageDetailAdapter.dataSetChange();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {
                // A token failure shows the same error view as an ordinary failure, with the retry
                // buttons.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }


    /**
     * 发送消息
     *
     * @param comment 留言内容
     */
    private void sendPersonalMessage(String comment) {
        // When isLogin returns false, nothing is sent and no dialog is shown.
        if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
            mDialog.showLoadingDialog();
            PartsMarketUserModel partsMarketUserModel = PartsMarketLibManager.getLibListener().getUserInfoModel();
            PartsMarketRequestApi.sendPersonalMessage(mStoreId, partsMarketUserModel.getId(), comment, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    mDialog.closeDialog();
                    // The code and message are joined with no separator, so code 500 with "err"
                    // shows as "500err".
                    mToast.showMessage(errorCode + msg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(String response) {
                    mDialog.closeDialog();
                    mToast.showMessage("发布消息成功", Toast.LENGTH_SHORT);
                    // Clearing the text fires afterTextChanged, which disables the send button
                    // again until new text is typed.
                    eetDetailComment.setText("");
                    loadData();
                }

                @Override
                public void onTokenFail() {
                    // A token failure only closes the dialog. No toast is shown and the typed text
                    // is kept.
                    mDialog.closeDialog();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Only txt_enter_store is handled here. Clicks from any other id are ignored.
        if (v.getId() == R.id.txt_enter_store) {
            //进入商家主页
            StoreHomepageActivity.actionStart(mContext, mStoreId);
        }
    }
}
