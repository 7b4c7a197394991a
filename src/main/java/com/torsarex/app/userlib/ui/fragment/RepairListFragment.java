/*
 * Shows one of three paged feedback or chat lists, chosen by an integer "type" argument, in a
 * pull-to-refresh RecyclerView. For type 1 only, a header row shows the latest chat reply. The
 * type decides which request method name and API path loadData sends, together with a search
 * keyword that upData can set. Every page-1 load also fetches the header again. Tapping a row
 * opens its feedback or chat screen and clears that row's unread count locally. Loading starts as
 * soon as the views are set up and does not wait for visibility.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.config.UserRequestConst;
import com.torsarex.app.userlib.model.FeedBackListModel;
import com.torsarex.app.userlib.ui.activity.FeedBackDetailsActivity;
import com.torsarex.app.userlib.ui.activity.PrivateChatDetailsActivity;
import com.torsarex.app.userlib.ui.adapter.FeedBackListAdapter;

import java.util.List;

public class RepairListFragment extends BaseLazyFragment {
    MultiStateView multiState;
    PtrClassicFrameLayout ptrFrame;
    RecyclerView recycle;
    private FeedBackListAdapter mAdapter;
    private View mHeaderView;
    private PullRefreshAndLoadMoreHelper<FeedBackListAdapter> mPLHelper;
    /**
     * Set from type in initViewsAndEvents; for a type other than 1, 2 or 3 it stays empty and is
     * sent that way.
     */
    private String method = "";
    private String api = "";
    /**
     * Filled by loadHeaderData; the header click opens this chat room, so it is still null until
     * the first header response arrives.
     */
    private String chartRoomId;
    /**
     * Search keyword sent with every page request; reset here when the view is created and
     * replaced by upData(String).
     */
    private String keyWorld = "";
    private SimpleDraweeView sim_header_img;
    private TextView tv_header_title, tv_header_time, tv_header_content, tv_message_img_num;

    public static RepairListFragment newInstance(int type) {
        RepairListFragment repairListFragment = new RepairListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        repairListFragment.setArguments(b);
        return repairListFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_list_repari;

    }

    @Override
    protected void initViewsAndEvents() {
        multiState = $(R.id.multiState);
        ptrFrame = $(R.id.ptrFrame);
        recycle = $(R.id.recycle);
        keyWorld = "";
        // The header is inflated for every type but added to the list only for type 1;
        // loadHeaderData writes into its views regardless of type.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_feed_back_top_list, null);
        sim_header_img = (SimpleDraweeView) mHeaderView.findViewById(R.id.sim_header_img);
        tv_header_title = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        tv_header_time = (TextView) mHeaderView.findViewById(R.id.tv_header_time);
        tv_header_content = (TextView) mHeaderView.findViewById(R.id.tv_header_content);
        tv_message_img_num = (TextView) mHeaderView.findViewById(R.id.tv_message_img_num);
        mAdapter = new FeedBackListAdapter(mContext, getArguments().getInt("type"));
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recycle, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // Every page-1 load, whether from the first load, a refresh or upData, also
                // refreshes the header.
                loadData(page);
                if (page==1){
                    loadHeaderData();
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Type 1 adds the header and uses the feedback API, type 3 uses the feedback API with a
        // different method, and type 2 uses the chat API.
        if (getArguments().getInt("type") == 1) {
            mPLHelper.addHeader(mHeaderView);
            method = "getUserFeedbackPageList_v420";
            api = UserRequestConst.API_FEEDBACK;
        } else if (getArguments().getInt("type") == 3) {
            method = "getAssistantFeedbackPageList_v420";
            api = UserRequestConst.API_FEEDBACK;
        } else if (getArguments().getInt("type") == 2) {
            method = "getAssistantChatPageList_v420";
            api = UserRequestConst.API_FHAT;
        }
        mPLHelper.setFirstLoadingAndFailViewDefault(multiState);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        loadHeaderData();
        // Loading begins here, right after setup, because the visibility callbacks below are
        // empty.
        mPLHelper.loadingStart(1);


        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the chat room named by the latest header reply and hides the unread badge
                // locally, without waiting for the server.
                PrivateChatDetailsActivity.actionStart(mContext, chartRoomId);
                tv_message_img_num.setVisibility(View.GONE);
            }
        });

        mAdapter.setCallback(new FeedBackListAdapter.OnClickListener() {
            @Override
            public void onClick(String feedbackId,int user, int pos) {
                UserPreferences.getUserInfo();
                List<FeedBackListModel.ListBean> list = mAdapter.getList();
                // When pos is 1, the id is treated as a feedback id and rows are matched by
                // getFeedbackId; any other pos treats it as a chat room id and matches by
                // getChatRoomId. Each matching row's unread count becomes "0", and the list is
                // handed back to the adapter so it redraws.
                if (pos==1){
                    FeedBackDetailsActivity.actionStart(mContext, feedbackId);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFeedbackId().equals(feedbackId)) {
                            list.get(i).setReplyUnreadNum("0");
                        }
                    }
                    mAdapter.setList(list);
                }else {
                    PrivateChatDetailsActivity.actionStart(mContext, feedbackId);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getChatRoomId().equals(feedbackId)) {
                            list.get(i).setReplyUnreadNum("0");
                        }
                    }
                    mAdapter.setList(list);
                }

            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    private void loadData(int page) {
        UserRequestApi.getFeedbackPageList(api, page, method, keyWorld, new BaseRequestApi.ResponseMoldel<FeedBackListModel>() {
            @Override
            public void onSuccess(FeedBackListModel feedBackListModel) {
                        //数据为空时添加一个占位项
                if (feedBackListModel.getAmount() == 0&&getArguments().getInt("type") == 1 ) {
                    // The placeholder gets id "-3" only for type 1 when the server reports an
                    // amount of 0, and its end-of-list text is blanked so no end text shows under
                    // it.
                    FeedBackListModel.ListBean listBean = new FeedBackListModel.ListBean();
                    listBean.setFeedbackId("-3");
                    feedBackListModel.getList().add(listBean);
                    mPLHelper.setStatusEndTxt("");
                } else {
                    // Each load sets the end text one way or the other, so the text left by an
                    // earlier empty load is overwritten here.
                    mPLHelper.setStatusEndTxt("全部数据加载完毕");
                }
                mPLHelper.loadingSuccess(feedBackListModel.getList(), feedBackListModel.getPageCount());
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                mPLHelper.loadingFail(errorMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void loadHeaderData() {
        UserRequestApi.getUserChatLastReply_v420(new BaseRequestApi.ResponseMoldel<FeedBackListModel>() {
            @Override
            public void onSuccess(FeedBackListModel feedBackListModel) {
                // All header fields come from the response's reply object.
                chartRoomId = feedBackListModel.getReply().getChatRoomId();
                sim_header_img.setImageURI(feedBackListModel.getReply().getImageUrl());
                tv_header_title.setText(feedBackListModel.getReply().getTitle());
                tv_header_time.setText(feedBackListModel.getReply().getReplyCreatedOn());
                tv_header_content.setText(feedBackListModel.getReply().getReplyContent());
                if (!TextUtils.isEmpty(feedBackListModel.getReply().getReplyType())) {
                    // A non-empty reply type replaces the content set just above: type "1" keeps
                    // the reply text, and any other value shows "[图片]" instead.
                    String conect = feedBackListModel.getReply().getReplyType().equals("1") ? feedBackListModel.getReply().getReplyContent() : "[图片]";
                    tv_header_content.setText(conect);
                }
                // The badge shows only for a non-empty count other than "0". For example, "3"
                // shows 3, while "" or "0" hides the badge.
                if (!TextUtils.isEmpty(feedBackListModel.getReply().getReplyUnreadNum()) && !feedBackListModel.getReply().getReplyUnreadNum().equals("0")) {
                    tv_message_img_num.setVisibility(View.VISIBLE);
                    tv_message_img_num.setText(feedBackListModel.getReply().getReplyUnreadNum());
                } else {
                    tv_message_img_num.setVisibility(View.GONE);
                }

            }

            // Header failures are ignored, so the previous header contents stay on screen.
            @Override
            public void onFailure(int resultCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Resets the helper's views and reloads from page 1 with the current keyword, which also
     * refreshes the header.
     */
    public void upData() {
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    /**
     * Stores the new keyword first, so the page-1 request and every later page are sent with it.
     */
    public void upData(String keyWorld) {
        this.keyWorld = keyWorld;
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }
}
