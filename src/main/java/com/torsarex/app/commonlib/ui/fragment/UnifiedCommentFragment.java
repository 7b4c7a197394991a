/*
 * Shows a paged list of comments for one course id and type, lets the user post a new comment, and
 * handles the reply, like and delete actions that the list adapter reports back by position.
 * newInstance stores the id and type as arguments, and initViewsAndEvents reads them and wires the
 * recycler view, the adapter and a PullRefreshAndLoadMoreHelper. The helper calls loadData with a
 * page number and receives each page and the page count back. Posting, deleting and certain events
 * reload from page 1 or refresh through the helper rather than editing rows here. Actions that
 * need a user open the login screen through ARouter when no user info is stored.
 */
package com.torsarex.app.commonlib.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonGoldInfoModel;
import com.torsarex.app.commonlib.model.UnifiedCommentModel;
import com.torsarex.app.commonlib.ui.activity.UnifiedSecondCommonActivity;
import com.torsarex.app.commonlib.ui.adapter.CommentClassFirstAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论信息
 */
public class UnifiedCommentFragment extends UnifiedDetailFragment implements View.OnClickListener
        , CommentClassFirstAdapter.DelegateCourseDetailDiscuzz {
    /**
     * Drives paging: it asks for pages through loadData and is handed each result through
     * loadingSuccess, or an error text through loadingFail.
     */
    private PullRefreshAndLoadMoreHelper mPLHelper;
    private CommentClassFirstAdapter courseDetailDiscussAdapter;//讨论区
    /**
     * Backing list given to the adapter at construction; the action callbacks read items back
     * through the adapter's getList by position.
     */
    private List<UnifiedCommentModel.SubscribeCommentListBean> mList = new ArrayList<>();//讨论区数据
    private String courseId;//课程id

    private LinearLayout llRoot;
    private MultiStateView msvView;
    private PtrClassicFrameLayout pcflView;
    private RecyclerView rvView;
    private boolean keyBoradInit = false;
    private EmojiconEditText txtCourseDetailComment;//评论
    private TextView txtSend;//发送评论

    DialogUtil dialogUtil;
    /**
     * Sent unchanged with every request and to the second-level screen, together with courseId.
     */
    private String type;

    /**
     * Stores courseId and type under the same keys that initViewsAndEvents reads back, so the
     * fragment needs to be created this way for those values to be present.
     */
    public static UnifiedCommentFragment newInstance(String courseId, String type) {
        UnifiedCommentFragment fragment = new UnifiedCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_unifued_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both values must be read before any load starts, because loadData and CommitToServer
        // send them with each request.
        courseId = getArguments().getString("courseId");
        type = getArguments().getString("type");
        llRoot = (LinearLayout) $(R.id.ll_root);
        msvView = (MultiStateView) $(R.id.msv_view);
        pcflView = (PtrClassicFrameLayout) $(R.id.pcfl_view);
        rvView = (RecyclerView) $(R.id.rv_view);

        txtCourseDetailComment = (EmojiconEditText) $(R.id.txt_course_detail_comment);
        txtSend = (TextView) $(R.id.txt_send);

        dialogUtil = new DialogUtil(getActivity());
        // 讨论区
        courseDetailDiscussAdapter = new CommentClassFirstAdapter(getActivity(), mList, this);

        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rvView, courseDetailDiscussAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // Attaches the pull-to-refresh frame, the load-more footer and msvView as the
        // first-loading and fail view, so the helper has all its views before loading starts
        // below.
        mPLHelper.addPullToRefrensh(pcflView);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(msvView);

        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send color follows the raw length, spaces included, while sending uses the
                // trimmed text, so input of only spaces shows the active color but is rejected on
                // tap.
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
                } else {
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_text_hint_color));
                }
            }
        });

        txtSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //  如果有回复内容则执行发送指令操作
                if (txtCourseDetailComment.getText().toString().trim().length() > 0) {
                    // The check uses the trimmed length, the same text that is sent, so input made
                    // only of spaces is not sent.
                    CommitToServer(courseId, txtCourseDetailComment.getText().toString().trim());
                } else {
                    mToast.showMessage("输入内容不能为空", 1000);
                }
            }
        });

        // Starts loading page 1 at once; onFirstUserVisible also calls loadingStart(1), so the
        // first time the fragment is shown page 1 can be requested twice.
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onFirstUserVisible() {
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // These three codes each restart loading from page 1; any other code is passed only to the
        // parent handler.
        switch (eventCenter.getEventCode()) {
            case 85000002:
            case 85000003:
            case 85000004:
                mPLHelper.loadingStart(1);
                break;
        }
        // The parent handler runs for every event, including the three handled above.
        super.onEventComming(eventCenter);
    }

    //评论
    private void loadData(int pageNum) {
        // Requests one page for courseId and type; on success the page's comment list and the
        // total page count go to the helper, which owns the decision whether more pages follow.
        CommonRequestApi.getSubscribeCommentPageListBySubscribeId_v370(courseId, pageNum,type,
                new BaseRequestApi.ResponseMoldel<UnifiedCommentModel>() {
                    @Override
                    public void onSuccess(UnifiedCommentModel model) {
                        // An empty page sets msvView state 2 to the empty layout and fills in its
                        // message before the result reaches the helper; this check runs for any
                        // page number, not only page 1.
                        if (model.getResult().getSubscribeCommentList().size() == 0){
                            // 2 为空数据状态
                            msvView.setViewForState(R.layout.classroom_emptyview, 2);
                            ((TextView)msvView.getView(2).findViewById(R.id.classroom_emptyview_msg)).setText("还没有人提问，快来抢沙发");
                        }
                        mPLHelper.loadingSuccess(model.getResult().getSubscribeCommentList(), model.getResult().getPageCount());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // The error code and message are joined with no separator, so code 500
                        // with message "timeout" gives "500timeout".
                        mPLHelper.loadingFail(errorCode + msg);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    public void refreshDataOnly() {
        mPLHelper.refreshOnly();
    }

    /**
     * Refreshes the list, then posts message 0 with a 1000 ms delay to a new Handler whose
     * callback scrolls to the first row; only what 0 is acted on, and returning false leaves the
     * message unconsumed.
     */
    public void refreshDataScrollToTopView() {
        mPLHelper.refreshOnly();
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    rvView.scrollToPosition(0);
                }
                return false;
            }
        }).sendEmptyMessageDelayed(0,1000);
    }

    /**
     * Gives the parent class the recycler view as the view that slides.
     */
    @Override
    public View getSlidableView() {
        return rvView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 将回复或评论内容提交到服务器
     *
     * @param courseId
     * @param op
     */
    public void CommitToServer(String courseId, String op) {
        // The loading dialog stays up until either callback closes it.
        dialogUtil.showLoadingDialog();
        // The comment goes out with two empty strings in the remaining slots. On success the input
        // is cleared, the list refreshed and, as in refreshDataScrollToTopView, scrolled to the
        // top 1000 ms later. On failure the typed text stays so the user can retry.
        CommonRequestApi.addTinyClassRoomComment(courseId, type, op, "", "",
                new BaseRequestApi.ResponseMoldel<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dialogUtil.closeDialog();
                        txtCourseDetailComment.setText("");
                        mToast.showMessage("评论成功", 1000);
                        mPLHelper.refreshOnly();
                        new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (msg.what == 0) {
                                    rvView.scrollToPosition(0);
                                }
                                return false;
                            }
                        }).sendEmptyMessageDelayed(0, 1000);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dialogUtil.closeDialog();
                        mToast.showMessage(msg, 1000);
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    @Override
    public void onOperationReply(int position) {
        // The position indexes the adapter's current list; the second-level screen gets the item's
        // id and the item itself along with courseId and type.
        UnifiedCommentModel.SubscribeCommentListBean subscribeCommentListBean = (UnifiedCommentModel.SubscribeCommentListBean) courseDetailDiscussAdapter.getList().get(position);
        UnifiedSecondCommonActivity.actionStart(getActivity(), courseId,
                subscribeCommentListBean.getId(),type,subscribeCommentListBean);
    }

    @Override
    public void onCommentPraiseChangedListener(int position, boolean isChecked, final PraiseView praisView) {
        // With no stored user, setCheckedFail is given the opposite of the view's current state,
        // and then the login screen opens.
        if (UserPreferences.getUserInfo() == null) {
            praisView.setCheckedFail(!praisView.isChecked());
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
        } else {
            final UnifiedCommentModel.SubscribeCommentListBean subscribeCommentListBean = (UnifiedCommentModel.SubscribeCommentListBean) courseDetailDiscussAdapter.getList().get(position);
            // A null entry in the list ends the action without a request.
            if (subscribeCommentListBean == null) {
                return;
            }
            // The request flag is the inverse of isChecked, while the bean's like flag is set to
            // match it: checking a comment sends 0 and, on success, stores 1. The stored amount is
            // copied from the praise view so the bean matches what the row shows.
            CommonRequestApi.addOrDeleteDianzan(subscribeCommentListBean.getId(),type, !isChecked ? 1 : 0, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel o) {
                    subscribeCommentListBean.setIsDianZan(isChecked ? 1 : 0);
                    subscribeCommentListBean.setAmount(praisView.getPraiseNumber());
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mToast.showMessage(msg, 0);
                    // On failure the praise view is given the opposite of its current state, the
                    // same call used in the no-user branch.
                    praisView.setCheckedFail(!praisView.isChecked());
                }

                @Override
                public void onTokenFail() {
                }
            });
        }
    }

    @Override
    public void onOperationReward(final int position) {

        if (UserPreferences.getUserInfo() == null) {
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
        } else {
            final UnifiedCommentModel.SubscribeCommentListBean subscribeCommentListBean = (UnifiedCommentModel.SubscribeCommentListBean) courseDetailDiscussAdapter.getList().get(position);
        }
    }

    @Override
    public void onOperationDelete(int position) {
        // Deleting needs a stored user; without one only the login screen opens.
        if (UserPreferences.getUserInfo() == null) {
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
        } else {
            final UnifiedCommentModel.SubscribeCommentListBean subscribeCommentListBean = (UnifiedCommentModel.SubscribeCommentListBean) courseDetailDiscussAdapter.getList().get(position);
            if (subscribeCommentListBean != null) {
                // On success the whole list reloads from page 1 rather than removing one row, so
                // paging starts over.
                CommonRequestApi.deleteCommentsById(subscribeCommentListBean.getId(),type, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel o) {
                        mToast.showMessage("删除成功", 0);
                        mPLHelper.loadingStart(1);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mToast.showMessage(msg, 0);
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
            }
        }
    }

    public void hideInputMethodKeyBoard() {
    }

    /**
     * Sends the coin amount with a fixed reward tag for the given reply id; both outcomes close
     * the loading dialog and dismiss the passed InputDialog, so one call ends the whole reward
     * flow whatever its result.
     */
    private void goExceptionalToServer(String replayToId, String payContent, int coin, final InputDialog dialog) {
        dialogUtil.showLoadingDialog();
        CommonRequestApi.goldCollarForSystem(replayToId, payContent, coin, "ACOMMENTREWARD", new BaseRequestApi.ResponseMoldel<CommonGoldInfoModel>() {

            @Override
            public void onSuccess(CommonGoldInfoModel commonGoldInfoModel) {
                // The toast shows the server's back message on success, and the failure branch
                // shows the error message the same way.
                Toast.makeText(mContext, commonGoldInfoModel.getBackmsg(), Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public interface CourseDetailListener {
        void onCourseItemClick(int position);
    }
}
