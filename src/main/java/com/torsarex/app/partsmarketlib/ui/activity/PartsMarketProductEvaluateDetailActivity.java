/*
 * Shows one product evaluation, found by the id passed in the launch intent, together with its
 * replies, and lets the user post a new reply. Loading runs in two steps: the evaluation detail is
 * fetched first, and only if that succeeds is the reply list fetched into a list drawn by a
 * tree-style recycler under a header view. The send button posts either to the evaluation itself
 * or to one reply. That reply becomes the target when the adapter calls back. The target is
 * cleared when the keyboard hides or a post succeeds. A successful post broadcasts an event and
 * reloads both requests.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.RecyclerTreeView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentBeanModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentReplyListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentReplyModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketProductEvaluateDetailCommentAdapter;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProductEvaluateDetailActivity extends PartsMarketBaseActivity implements PartsMarketProductEvaluateDetailCommentAdapter.CallBack {
    private String mainEvaluateId;
    private MultiStateView multiStateView;
    private RecyclerTreeView recyclerView;
    /**
     * Stays null until the detail request succeeds; until then the send button does nothing.
     */
    private PartsMarketProductCommentBeanModel mPartsMarketProductCommentBeanModel;
    /**
     * Reply target for the next post; null means the post goes to the evaluation itself rather
     * than to a reply.
     */
    private PartsMarketProductCommentReplyModel currentPartsMarketProductCommentReplyModel;
    private EmojiconEditText eetDetailComment;
    private TextView txtSend;
    /**
     * The same instance handed to the adapter; it is cleared and refilled in place and then the
     * adapter is told the data changed.
     */
    private List<PartsMarketProductCommentReplyModel> mList = new ArrayList<>();
    private PartsMarketProductEvaluateDetailCommentAdapter partsMarketProductEvaluateDetailCommentAdapter;
    private LinearLayout llRoot, llMessage;
    /**
     * Becomes true the first time the input gains focus and is never reset; before that the layout
     * listener ignores every pass.
     */
    private boolean keyBoradInit = false;
    /**
     * Keyboard state seen on the previous layout pass, so only a shown-to-hidden change resets the
     * reply target.
     */
    private boolean keyboardWasShown = false;

    /**
     * @param context
     * @param mainEvaluateId 主评价ID
     */
    public static void actionStart(Context context, String mainEvaluateId) {
        // The intent is only built and started when the library's login check passes; otherwise
        // nothing happens.
        if (PartsMarketLibManager.getLibListener().isLogin(context, true)) {
            Intent intent = new Intent(context, PartsMarketProductEvaluateDetailActivity.class);
            intent.putExtra("mainEvaluateId", mainEvaluateId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key must match the one written in actionStart.
        mainEvaluateId = extras.getString("mainEvaluateId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_product_evaluate_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("评价详情", true);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        mTitleBarView.setTitleColor(getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        recyclerView = (RecyclerTreeView) $(R.id.recyclerView);
        llRoot = (LinearLayout) $(R.id.ll_root);
        llMessage = (LinearLayout) $(R.id.ll_message);
        eetDetailComment = (EmojiconEditText) $(R.id.eet_detail_comment);
        txtSend = (TextView) $(R.id.txt_send);
        eetDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyBoradInit = true;
                }
            }
        });
        // Once the keyboard closes, drop the reply target and restore the default hint
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (keyBoradInit) {
                    boolean shown = isKeyboardShown(eetDetailComment.getRootView());
                    // Example: passes seeing shown, shown, hidden reset the target only on the
                    // third; a later hidden pass does nothing because keyboardWasShown is already
                    // false.
                    if (!shown && keyboardWasShown) {
                        currentPartsMarketProductCommentReplyModel = null;
                        eetDetailComment.setHint("这里输入回复内容");
                    }
                    keyboardWasShown = shown;
                }
            }
        });
        txtSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Nothing can be posted until the evaluation detail has loaded, because its id is
                // the commentId of every post.
                if (mPartsMarketProductCommentBeanModel == null) {
                    return;
                }
                // With no target the reply id is null; the last argument is null on both paths.
                if (currentPartsMarketProductCommentReplyModel == null) {
                    sendComment(mPartsMarketProductCommentBeanModel.getId(), eetDetailComment.getText().toString(), null, null);
                } else {
                    sendComment(mPartsMarketProductCommentBeanModel.getId(), eetDetailComment.getText().toString(), currentPartsMarketProductCommentReplyModel.getId(), null);
                }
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
                // Reads the field rather than the editable argument; both refer to the same text
                // here.
                if (eetDetailComment.getText().length() > 0) {
                    txtSend.setEnabled(true);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_color_hei));
                } else {
                    txtSend.setEnabled(false);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_hint_color));
                }
            }
        });
        // This activity is the adapter's callback, so tapping a reply reaches onCallItemReply.
        partsMarketProductEvaluateDetailCommentAdapter = new PartsMarketProductEvaluateDetailCommentAdapter(getApplicationContext(), mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(partsMarketProductEvaluateDetailCommentAdapter);
        recyclerView.setHeaderView(getLayoutInflater().inflate(R.layout.item_parts_market_leave_message_header, recyclerView, false));
        // Focusing the input at start lets the focus listener arm keyboard tracking.
        eetDetailComment.requestFocus();
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无消息");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        // The retry controls live in the view at state 1, which is also the state both failure
        // callbacks set, so a retry repeats the full two-step load.
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEvaluateMainDetail();
            }
        });
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEvaluateMainDetail();
            }
        });
        getEvaluateMainDetail();
    }

    private void getEvaluateMainDetail() {
        // When the content state 0 is already showing, as on the reload after a post, it stays
        // visible; any other state switches to state 3 while loading.
        if (multiStateView.getViewState() != 0) {
            multiStateView.setViewState(3);
        }
        PartsMarketRequestApi.getCommentDetail(mainEvaluateId, new BaseRequestApi.ResponseMoldel<PartsMarketProductCommentBeanModel>() {
            @Override
            public void onSuccess(PartsMarketProductCommentBeanModel partsMarketProductCommentBeanModel) {
                mPartsMarketProductCommentBeanModel = partsMarketProductCommentBeanModel;
                partsMarketProductEvaluateDetailCommentAdapter.setPartsMarketProductCommentBeanModel(mPartsMarketProductCommentBeanModel);
                // The reply list is requested only after the detail arrives, so a failure at
                // either step ends in state 1.
                getCommentReplyList();
            }

            @Override
            public void onFailure(int i, String s) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void getCommentReplyList() {
        PartsMarketRequestApi.getCommentReply(mainEvaluateId, new BaseRequestApi.ResponseMoldel<PartsMarketProductCommentReplyListModel>() {
            @Override
            public void onSuccess(PartsMarketProductCommentReplyListModel partsMarketProductCommentReplyListModel) {
                // Content is shown before the list is refilled; the refresh below redraws it.
                multiStateView.setViewState(0);
                mList.clear();
                // A null list from the server leaves mList empty instead of throwing.
                if (null != partsMarketProductCommentReplyListModel.getList()) {
                    mList.addAll(partsMarketProductCommentReplyListModel.getList());
                }
                partsMarketProductEvaluateDetailCommentAdapter.dataSetChange();
            }

            @Override
            public void onFailure(int i, String s) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    // The keyboard counts as shown when it covers more than 128dp of the root view
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Height of the root view hidden below the visible window frame. Example: root bottom 1920
        // and visible bottom 1000 give 920, which counts as shown when dip2px(128) returns 384.
        int dm = rootView.getBottom() - r.bottom;
        if (dm > DensityUtils.dip2px(this, 128F)) {
            return true;
        } else {
            return false;
        }
    }

    private void sendComment(String commentId, String content, String replyId, String pid) {
        // The loading dialog is closed in both onSuccess and onFailure.
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.addGoodComment(commentId, content, replyId, pid, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mDialog.closeDialog();
                // Clearing the text also fires afterTextChanged, which disables the send button
                // again.
                currentPartsMarketProductCommentReplyModel = null;
                eetDetailComment.setText("");
                mToast.showMessage("评论发布成功", Toast.LENGTH_SHORT);
                // Other subscribers on the default EventBus receive an EventCenter carrying code
                // 91000016.
                EventBus.getDefault().post(new EventCenter<>(91000016));
                // Because the view is already at state 0, this reload refreshes the content
                // without the state-3 switch.
                getEvaluateMainDetail();
            }

            @Override
            public void onFailure(int i, String s) {
                mDialog.closeDialog();
                // The code and message are joined with no separator, so 500 and "error" show as
                // "500error".
                mToast.showMessage(i + s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onCallItemReply(int pos, PartsMarketProductCommentReplyModel partsMarketProductCommentReplyModel) {
        // A null model is ignored and leaves the current target and draft unchanged.
        if (partsMarketProductCommentReplyModel != null) {
            this.currentPartsMarketProductCommentReplyModel = partsMarketProductCommentReplyModel;
            // Any draft typed for the previous target is discarded before the hint changes to name
            // the new one.
            eetDetailComment.setText("");
            eetDetailComment.setHint("回复 " + currentPartsMarketProductCommentReplyModel.getNickname());
            eetDetailComment.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) eetDetailComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // Shows the keyboard explicitly, since requestFocus alone may not open it; the layout
            // listener then sees it as shown, so closing it later clears this target.
            inputMethodManager.showSoftInput(eetDetailComment, 0);
        }
    }
}
