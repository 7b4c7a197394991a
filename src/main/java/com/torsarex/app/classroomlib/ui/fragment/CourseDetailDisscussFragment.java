/*
 * Shows and posts comments for one course beneath its detail screen. The course id arrives through
 * the arguments, and the views and a PullRefreshAndLoadMoreHelper are wired once. The first page
 * loads the first time the fragment becomes visible, and after that the helper calls loadData with
 * each page number. Each response sends the total comment count to the host, then hands the rows
 * and page count back to the helper. The send button is live only while the input has text.
 * Liking, rewarding and deleting act on rows taken from the adapter's list, and these three first
 * open login when no user info is stored. The host context must implement CourseDetailListener.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.classroomlib.ui.adapter.CourseDetailDiscussAdapter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonGoldInfoModel;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 微课详情界面底部评论界面
 */
public class CourseDetailDisscussFragment extends CourseDetailFragment implements View.OnClickListener, CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz {

    /**
     * 数据布局
     */
    private LinearLayout llRoot;
    private MultiStateView msvView;
    private PtrClassicFrameLayout pcflView;
    private RecyclerView rvView;
    private CourseDetailDiscussAdapter courseDetailDiscussAdapter;
    private EmojiconEditText txtCourseDetailComment;
    private TextView txtSend;
    /**
     * Backing list handed to the adapter when it is built; the helper fills it page by page
     * through the adapter.
     */
    private List<WktDiscussModel.CommentListBean> mList = new ArrayList<>();
    /**
     * Host callback that receives the comment total from each loaded page.
     */
    private CourseDetailListener mListener;
    private PullRefreshAndLoadMoreHelper mPLHelper;
    private String courseId;
    DialogUtil dialogUtil;
    private boolean keyBoradInit = false;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 创建实例对象
     */
    public static CourseDetailDisscussFragment newInstance(String courseId) {
        CourseDetailDisscussFragment courseDetailDisscussFragment = new CourseDetailDisscussFragment();
        Bundle bundle = new Bundle();
        // Read back under the same "courseId" key in initViewsAndEvents; the same id is used for
        // loading, posting and reply screens.
        bundle.putString("courseId", courseId);
        courseDetailDisscussFragment.setArguments(bundle);
        return courseDetailDisscussFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_detail_disscuss;
    }

    @Override
    protected void initViewsAndEvents() {
        courseId = getArguments().getString("courseId");
        llRoot = $(R.id.ll_root);
        msvView = $(R.id.msv_view);
        pcflView = $(R.id.pcfl_view);
        rvView = $(R.id.rv_view);
        txtCourseDetailComment = $(R.id.txt_course_detail_comment);
        txtSend = $(R.id.txt_send);
        // Throws ClassCastException if the host context does not implement CourseDetailListener.
        mListener = (CourseDetailListener) mContext;
        dialogUtil = new DialogUtil(getActivity());
        // Passing this fragment as the delegate routes the adapter's reply, praise, reward and
        // delete callbacks to the methods below.
        courseDetailDiscussAdapter = new CourseDetailDiscussAdapter(getActivity(), mList, this);

        // The helper owns paging and calls loadListData with the page it wants; loadData answers
        // it through loadingSuccess or loadingFail.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, rvView, courseDetailDiscussAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mPLHelper.addPullToRefrensh(pcflView);
        mPLHelper.addLoadMoreView();
        // The helper shows its first-load and failure states in msvView, the same view that
        // loadData reconfigures for the empty case.
        mPLHelper.setFirstLoadingAndFailViewDefault(msvView);

        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The click listener is swapped on every edit. With any text, a
                // NoDoubleClickListener posts the trimmed text. With none, the listener is
                // removed, so tapping send does nothing and the text takes the hint color. Text
                // made only of spaces counts as non-empty here and is trimmed only when sent.
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The course id is passed as the scheduleId argument of
                            // CommitToServer.
                            CommitToServer(courseId, txtCourseDetailComment.getText().toString().trim());
                        }
                    });
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_hint_color));
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first request is deferred until the fragment is first shown, and it always starts
        // from page 1.
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Each of these three event codes reloads from page 1; every event, matched or not, is
        // then passed on to super.
        switch (eventCenter.getEventCode()) {
            case 85000002:
            case 85000003:
            case 85000004:
                mPLHelper.loadingStart(1);
                break;
        }
        super.onEventComming(eventCenter);
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 获取评论列表信息
     */
    private void loadData(int page) {
        ClassRoomRequestApi.getWktCommentList(courseId, page, "2", new BaseRequestApi.ResponseMoldel<WktDiscussModel>() {
            @Override
            public void onSuccess(WktDiscussModel data) {
                if (mListener != null) {
                    // Runs for every page, not only the first, so the host is updated with the
                    // total each time.
                    mListener.onCourseItemClick(data.getAmount());
                }
                // Any page with zero rows sets up the classroom empty layout and its message
                // before loadingSuccess is called, so the empty view is ready when the helper is
                // told.
                if (data.getCommentList().size() == 0) {
                    // 2: empty state
                    msvView.setViewForState(R.layout.classroom_emptyview, 2);
                    View view = msvView.getView(2);
                    TextView emptyView = (TextView) view.findViewById(R.id.classroom_emptyview_msg);
                    emptyView.setText("还没有人提问，快来抢沙发");
                }
                mPLHelper.loadingSuccess(data.getCommentList(), data.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The code and message are joined with no separator; for example, 500 and "error"
                // give "500error".
                mPLHelper.loadingFail(code + msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void refreshDataOnly() {
        // Reloads through the helper without touching the scroll position.
        mPLHelper.refreshOnly();
    }

    public void refreshDataScrollToTopView(){
        mPLHelper.refreshOnly();
        // Handler(Callback) binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread. The scroll is not tied to the refresh result:
        // message 0 fires after a fixed 1000 ms whether or not new rows have arrived.
        Handler handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    rvView.scrollToPosition(0);
                }
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public View getSlidableView() {
        return rvView;
    }

    /**
     * Implemented by the host; num is the comment amount from each loaded page.
     */
    public interface CourseDetailListener {
        void onCourseItemClick(int num);
    }

    public void hideInputMethodKeyBoard() {
    }

    /**
     * 微课评论接口
     */
    public void CommitToServer(String scheduleId, String commentContent) {

        // The loading dialog opens before encoding and is closed in both the success and the
        // failure callback.
        dialogUtil.showLoadingDialog();

        try {
            // The comment is URL-encoded as UTF-8, so "a b" becomes "a+b". If encoding throws, the
            // text is sent as it was.
            commentContent = URLEncoder.encode(commentContent, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ClassRoomRequestApi.addTinyClassRoomComment(scheduleId, "2", 0.0F, commentContent, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                dialogUtil.closeDialog();
                // Clearing the input fires afterTextChanged, which removes the send listener and
                // greys the button, so the same text cannot be sent twice.
                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功", 1000);
                // Reloads the list, then scrolls to the top after the same fixed 1000 ms delay
                // used in refreshDataScrollToTopView.
                mPLHelper.refreshOnly();

                Handler handler=new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 0) {
                            rvView.scrollToPosition(0);
                        }
                        return false;
                    }
                });
                handler.sendEmptyMessageDelayed(0,1000);

            }

            @Override
            public void onFailure(int code, String msg) {
                dialogUtil.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 去评论
     */
    @Override
    public void onOperationReply(int position) {
        // The position indexes the adapter's list; an index out of range throws
        // IndexOutOfBoundsException.
        WktDiscussModel.CommentListBean item = courseDetailDiscussAdapter.getList().get(position);
        CommonDiscuzzActivity.actionStart(getActivity(), courseId, item.getId(), "1");
    }

    @Override
    public void onCommentPraiseChangedListener(int position, final boolean isChecked, final PraiseView praisView) {
        // Without a logged-in user, setCheckedFail is given the inverse of the view's current
        // checked state and login opens; no request is sent.
        if (UserPreferences.getUserInfo() == null) {
            praisView.setCheckedFail(!praisView.isChecked());
            LoginActivity.actionStart(mContext);
            return;
        }
        final WktDiscussModel.CommentListBean item = courseDetailDiscussAdapter.getList().get(position);
        if (item != null) {
            // The status is the inverse of the new checked state: checking sends 0 and unchecking
            // sends 1. On success, isDianzan is stored as 1 for checked and 0 for unchecked.
            int status = !isChecked ? 1 : 0;
            ClassRoomRequestApi.addOrDeleteDianzan(item.getId(), 11, status, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel data) {
                    item.setIsDianzan(isChecked ? 1 : 0);
                    // The count is copied from the number the view now shows, not from the server
                    // response.
                    item.setAmount(praisView.getPraiseNumber());
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mToast.showMessage(msg, 0);
                    // On failure the view is handed the inverse of its checked state, the same as
                    // in the login case above, and the stored item is not changed.
                    praisView.setCheckedFail(!praisView.isChecked());
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    @Override
    public void onOperationReward(int position) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            return;
        }

        WktDiscussModel.CommentListBean item = courseDetailDiscussAdapter.getList().get(position);
        // Reward opens only for a non-null row after the login check has passed.
        if (item != null) {
            // 打赏评论
            RewardActivity.actionStart(getActivity(), 4, item.getId(), "ACOMMENTREWARD");
        }
    }

    @Override
    public void onOperationDelete(int position) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            return;
        }
        WktDiscussModel.CommentListBean item = courseDetailDiscussAdapter.getList().get(position);
        if (item != null) {
            // On success the list reloads from page 1 instead of removing the row locally, so the
            // paging and total come from the server.
            CommonRequestApi.deleteCommentById(item.getId(), "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel data) {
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

    /**
     * Asks for a gold amount in an InputDialog and, once the amount passes the checks in
     * clickConfirm, sends it through goExceptionalToServer, passing type and typeid through
     * unchanged.
     */
    public void openExceptionalDialog(final String type, final String typeid) {
        final InputDialog dialog = new InputDialog(mContext, "打赏金币");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String content = dialog.getContent();
                // An empty input is rejected first, then any value of 0 or less. For example, "0"
                // shows the zero-amount message, while "50" sends 50 gold.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入打赏的数额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(content) <= 0) {
                    Toast.makeText(mContext, "打赏数额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                int gold = Integer.parseInt(content);
                goExceptionalToServer(type, typeid, gold, dialog);
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getBtnConfim().setText("打赏金币");
        // The number-only input type accepts no minus sign, and the 8-character limit caps the
        // value at 99999999, which fits in an int, so parseInt cannot overflow.
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        dialog.getEditText().setHint("请输入打赏的数额");
    }

    /**
     * 去打赏
     */
    private void goExceptionalToServer(String type, String typeid, int gold, final InputDialog dialog) {
        // Both outcomes close the loading dialog and the input dialog, so after a failure the user
        // must reopen the dialog to try again.
        dialogUtil.showLoadingDialog();
        CommonRequestApi.goldCollarForSystem(type, typeid, gold, "ACOMMENTREWARD", new BaseRequestApi.ResponseMoldel<CommonGoldInfoModel>() {
            @Override
            public void onSuccess(CommonGoldInfoModel data) {
                // Shows the message returned in the response instead of fixed text.
                Toast.makeText(mContext, data.getBackmsg(), Toast.LENGTH_SHORT).show();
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
}
