/*
 * Shows a paged comment list for one chat course and lets the user post, praise, reply to, reward
 * and delete comments. The factory packs courseId, type and isGaoDuan into arguments, which
 * initViewsAndEvents reads before it builds the adapter, the paging helper and the send box. The
 * paging helper calls loadData with a page number, and each result is forwarded to the helper, to
 * the host activity and to an EventBus event. Each server call picks its type code from isGaoDuan,
 * whose values 1, 2 and 3 map to their own codes, while any other value falls back to the code
 * used for 1, or to no action at all for reply and reward. The host activity must implement both
 * listener interfaces, because onAttach casts the context to each.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.classroomlib.ui.adapter.CourseDetailDiscussAdapter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets the adapter's row callbacks through DelegateCourseDetailDiscussAdapter, so list rows report
 * their position back here.
 */
public class HaveAChatDetailDisscussTwoFragment extends CourseDetailFragment implements View.OnClickListener,
        CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz {

    private LinearLayout llRoot;
    private MultiStateView msvView;
    DialogUtil dialogUtil;
    private PtrClassicFrameLayout pcflView;
    private RecyclerView rvView;
    private TextView txtSend;


    private EmojiconEditText txtCourseDetailComment;
    private CourseDetailDiscussAdapter courseDetailDiscussAdapter;


    private PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Shared with the adapter and the paging helper, which fill it from each loaded page.
     */
    private List<WktDiscussModel.CommentListBean> mList = new ArrayList<>();

    /**
     * Not read by any code in this class.
     */
    private boolean keyBoradInit = false;
    private int type = 11;
    private String courseId;
    /**
     * Selects request codes: 1, 2 and 3 each have their own codes; 0 (the default when the
     * argument is missing) takes the fallback branches.
     */
    private int isGaoDuan;
    OnFragmentInteractionListener mListener;
    /**
     * Set from the same context as mListener, so a host that implements only
     * OnFragmentInteractionListener fails with a cast error in onAttach.
     */
    OnFreshCommentNumactionListener commentNumListener;

    public interface OnFreshCommentNumactionListener {
        void fresh(String num);

    }

    /**
     * The arguments are only read later in initViewsAndEvents, so they must be set before the
     * fragment's views are created.
     */
    public static HaveAChatDetailDisscussTwoFragment newInstance(String courseId, int type, int isGaoDuan) {
        HaveAChatDetailDisscussTwoFragment fragment = new HaveAChatDetailDisscussTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putInt("isGaoDuan", isGaoDuan);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            // This cast is unchecked, so the host must also implement
            // OnFreshCommentNumactionListener.
            commentNumListener = (OnFreshCommentNumactionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_detail_disscuss2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Falls back to 11 when no type argument was supplied, which matches the field's initial
        // value.
        type = getArguments().getInt("type", 11);
        courseId = getArguments().getString("courseId");
        isGaoDuan = getArguments().getInt("isGaoDuan");

        llRoot = (LinearLayout) $(R.id.ll_root);
        msvView = (MultiStateView) $(R.id.msv_view);
        pcflView = (PtrClassicFrameLayout) $(R.id.pcfl_view);
        rvView = (RecyclerView) $(R.id.rv_view);

        txtCourseDetailComment = (EmojiconEditText) $(R.id.txt_course_detail_comment);
        txtSend = (TextView) $(R.id.txt_send);
        dialogUtil = new DialogUtil(getActivity());
        courseDetailDiscussAdapter = new CourseDetailDiscussAdapter(getActivity(), mList, this);
        // The helper owns paging: it calls loadListData with the page it wants and receives each
        // result through loadingSuccess or loadingFail.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rvView, courseDetailDiscussAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // A constant false is given to the helper for every refresh check.
                return false;
            }
        });
        mPLHelper.addPullToRefrensh(pcflView);
        mPLHelper.addLoadMoreView();

        // 2: empty, 3: loading, 1: error
        msvView.setViewForState(R.layout.classroom_emptyview, 2);
        msvView.setViewForState(R.layout.layout_view_loading, 3);
        msvView.setViewForState(R.layout.layout_view_error, 1);
        // Hands the state view to the helper so it can show the loading, empty and error layouts
        // during the first load.
        mPLHelper.setFirstLoadingAndFailView(msvView);
        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button only gets a click handler while the box has text; clearing the
                // box removes it and greys the label, so an empty comment can't be sent. A new
                // handler replaces the old one on every edit.
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // A signed-out user is sent to login and nothing is posted.
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                return;
                            }
                            // The text is trimmed here and URL-encoded later in CommitToServer.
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
        // Requests page 1 at once; onFirstUserVisible asks the helper for page 1 again.
        mPLHelper.loadingStart(1);
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPosition;
            int firstVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                        && lastVisibleItemPosition == totalItemCount - 1) {
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                        && firstVisibleItemPosition == 0) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    // First and last visible positions are only tracked for a GridLayoutManager;
                    // with any other manager they stay at 0.
                    lastVisibleItemPosition = ((GridLayoutManager) manager)
                            .findLastVisibleItemPosition();
                    firstVisibleItemPosition = ((GridLayoutManager) manager)
                            .findFirstVisibleItemPosition();
                }
                Log.e("-----------", "123132131:"+dy);
                // Compares this scroll step with the previous one in temp. For example, a previous
                // dy of 5 followed by dy = -15 calls hide(false), while a previous dy of 30
                // followed by dy = 25 calls hide(true). Steps between -10 and 10 change nothing
                // but still update temp.
                if (dy < -10) {
                    if(temp<20) {
                        mListener.hide(false);
                    }
                } else if (dy > 10) {
                    if(temp>20) {
                        mListener.hide(true);
                    }
                }
                temp = dy;
            }
        });
    }

    /**
     * Last vertical scroll delta seen by onScrolled, starting at 0.
     */
    int temp=0;

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        mPLHelper.loadingStart(1);
    }


    /**
     * Page 1 first tells the host hide(false), so a fresh load starts with the top area shown.
     */
    private void loadData(int page) {
        if (page == 1) {
            mListener.hide(false);
        }
        // Maps isGaoDuan to the list request type: 1 gives 3, 2 gives 4, 3 gives 13, and any other
        // value keeps 3.
        String hetType = "3";
        if (isGaoDuan == 2) {
            hetType = "4";
        } else if (isGaoDuan == 1) {
            hetType = "3";
        } else if (isGaoDuan == 3) {
            hetType = "13";
        }
        ClassRoomRequestApi.getHaveAChatCommentList(courseId, page, hetType, new BaseRequestApi.ResponseMoldel<WktDiscussModel>() {
            @Override
            public void onFailure(int i, String s) {
                // The code and message are joined without a separator, so code 500 with message
                // "err" reaches the helper as "500err".
                mPLHelper.loadingFail(i + s);
                Log.e("TAG", "-----------------------s:" + s + "-----i:" + i);
            }

            @Override
            public void onSuccess(WktDiscussModel result) {
                // The helper gets the page's comments and the total page count, which it uses to
                // decide whether more pages can load.
                mPLHelper.loadingSuccess(result.getCommentList(), result.getPageCount());
                // The total comment count goes both to the host activity, as a string, and to
                // EventBus subscribers as a CommentEvent keyed by courseId.
                commentNumListener.fresh(result.getCommentNum() + "");
                HaveAChatActivity.CommentEvent commentEvent = new HaveAChatActivity.CommentEvent();
                commentEvent.id = courseId;
                commentEvent.CommentNum = result.getCommentNum();
                EventBus.getDefault().post(commentEvent);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Asks the helper to refresh without changing the scroll position.
     */
    public void refreshDataOnly() {
        mPLHelper.refreshOnly();
    }

    /**
     * Loads page 1 directly, bypassing the helper's refresh, so the host is also told hide(false).
     */
    public void refreshData() {
        loadData(1);
    }

    /**
     * Turns the list's nested scrolling on or off, which lets the host decide whether list scrolls
     * reach an enclosing scrolling parent.
     */
    public void refreshChange(boolean isRefresh) {
        rvView.setNestedScrollingEnabled(isRefresh);
    }

    /**
     * Starts a refresh and then scrolls to the first row one second later. The Handler is created
     * on the calling thread, so this must be called from a thread with a Looper, normally the main
     * thread.
     */
    public void refreshDataScrollToTopView() {
        mPLHelper.refreshOnly();
        Handler mHan = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    rvView.scrollToPosition(0);
                }
                return false;
            }
        });
        mHan.sendEmptyMessageDelayed(0, 1000);
    }

    public void hideInputMethodKeyBoard() {
    }

    /**
     * The host gets hide(true) or hide(false) from scroll direction and page-1 loads; hide(int,
     * int) is not called in this class.
     */
    public interface OnFragmentInteractionListener {
        void hide(Boolean isTop);

        void hide(int item, int type);
    }

    /**
     * Returns the list as the view that the enclosing course-detail container treats as slidable.
     */
    @Override
    public View getSlidableView() {
        return rvView;
    }

    /**
     * 提交评论到服务器
     */
    public void CommitToServer(String id, String content) {
        // The loading dialog opened here is closed in both onFailure and onSuccess below.
        dialogUtil.showLoadingDialog();
        try {
            // If encoding throws, the raw text is sent unchanged.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps isGaoDuan to the comment type: 1 gives 6, 2 gives 7, 3 gives 13, and any other
        // value keeps 6.
        int gaoDuan = 6;
        if (isGaoDuan == 2) {
            gaoDuan = 7;
        } else if (isGaoDuan == 1) {
            gaoDuan = 6;
        } else if (isGaoDuan == 3) {
            gaoDuan = 13;
        }
        ClassRoomRequestApi.addTinyClassRoomComment(id, gaoDuan + "", 0, content, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int i, String s) {
                dialogUtil.closeDialog();
                mToast.showMessage(s, 1000);
            }

            @Override
            public void onSuccess(Object result) {
                dialogUtil.closeDialog();
                // Clearing the box also fires the text watcher, which removes the send handler
                // until new text is typed.
                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功", 1000);
                // Refreshes so the new comment loads, then scrolls to the top a second later, as
                // in refreshDataScrollToTopView.
                mPLHelper.refreshOnly();
                Handler mHan = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 0) {
                            rvView.scrollToPosition(0);
                        }
                        return false;
                    }
                });
                mHan.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onOperationReply(int position) {
        // Opens the reply screen for the tapped comment with code 7, 6 or 13 for isGaoDuan 2, 1 or
        // 3; for any other value nothing opens.
        if (isGaoDuan == 2) {
            CommonDiscuzzActivity.actionStart(getActivity(), courseId, courseDetailDiscussAdapter.getList().get(position).getId(), "7");
        } else if (isGaoDuan == 1) {
            CommonDiscuzzActivity.actionStart(getActivity(), courseId, courseDetailDiscussAdapter.getList().get(position).getId(), "6");
        } else if (isGaoDuan == 3) {
            CommonDiscuzzActivity.actionStart(getActivity(), courseId, courseDetailDiscussAdapter.getList().get(position).getId(), "13");
        }
    }

    /**
     * @param position   位置
     * @param value      点赞真假（单次）
     * @param praisedTop topView
     */
    @Override
    public void onCommentPraiseChangedListener(int position, boolean value, PraiseView praisedTop) {
        // Signed-out users get the praise view flipped back to its previous state before the login
        // screen opens.
        if (UserPreferences.getUserInfo() == null) {
            praisedTop.setCheckedFail(!praisedTop.isChecked());
            LoginActivity.actionStart(mContext);
            return;
        }
        final WktDiscussModel.CommentListBean mCurrentCourseDetailComment = courseDetailDiscussAdapter.getList().get(position);
        // Praise type follows isGaoDuan: 1 gives 14, 2 gives 16, 3 gives 20, otherwise 14.
        int twotype = 14;
        if (isGaoDuan == 2) {
            twotype = 16;
        } else if (isGaoDuan == 1) {
            twotype = 14;
        } else if (isGaoDuan == 3) {
            twotype = 20;
        }
        if (mCurrentCourseDetailComment != null) {
            // value is the view's new checked state; true sends 0 and false sends 1 as the
            // add-or-delete flag.
            ClassRoomRequestApi.addOrDeleteDianzan(mCurrentCourseDetailComment.getId(), twotype, !value ? 1 : 0, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onFailure(int i, String s) {
                    mToast.showMessage(s, 0);
                    // Undoes the optimistic toggle on the view when the server rejects the change.
                    praisedTop.setCheckedFail(!praisedTop.isChecked());
                }

                @Override
                public void onSuccess(BaseModel result) {
                    // Only after success is the cached comment row updated, with the praise flag
                    // and with the count the view already shows.
                    mCurrentCourseDetailComment.setIsDianzan(value ? 1 : 0);
                    mCurrentCourseDetailComment.setAmount(praisedTop.getPraiseNumber());
                }

                @Override
                public void onTokenFail() {

                }
            });
        }

    }

    /**
     * 打赏
     */
    @Override
    public void onOperationReward(int position) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            return;
        }
        // position indexes the adapter's current list, so it must still be in range when the
        // callback runs.
        final WktDiscussModel.CommentListBean mCurrentCourseDetailComment = courseDetailDiscussAdapter.getList().get(position);

        if (mCurrentCourseDetailComment != null) {
            // Reward screen arguments depend on isGaoDuan; values other than 1, 2 and 3 open
            // nothing.
            if(isGaoDuan==2){
                RewardActivity.actionStart(getActivity(), 13, mCurrentCourseDetailComment.getId(), "AREWARD");
            }else if(isGaoDuan==1) {
                RewardActivity.actionStart(getActivity(), 12, mCurrentCourseDetailComment.getId(), "ACHATCOMMENTREWARD");
            }else if(isGaoDuan==3){
                RewardActivity.actionStart(getActivity(), 22, mCurrentCourseDetailComment.getId(), "ACHATSUBCOMMENTREWARD");
            }
        }
    }

    /**
     * 删除
     */
    @Override
    public void onOperationDelete(int position) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            return;
        }
        // Delete type matches CommitToServer: 2 gives 7, 3 gives 13. Every other value sends 6.
        int twotype = 6;
        if (isGaoDuan == 2) {
            twotype = 7;
        } else if (isGaoDuan == 1) {
            twotype = 6;
        } else if (isGaoDuan == 3) {
            twotype = 13;
        }
        // Looked up after the login check, so a signed-out user never reaches the list.
        final WktDiscussModel.CommentListBean mCurrentCourseDetailComment = courseDetailDiscussAdapter.getList().get(position);
        if (mCurrentCourseDetailComment != null)
            CommonRequestApi.deleteCommentById(mCurrentCourseDetailComment.getId(), twotype + "", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onFailure(int i, String s) {
                    mToast.showMessage(s, 0);
                }

                @Override
                public void onSuccess(BaseModel result) {
                    mToast.showMessage("删除成功", 0);
                    // After a delete, the helper is reset and page 1 is loaded again, so the
                    // removed comment is gone from a freshly built list.
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }

                @Override
                public void onTokenFail() {

                }
            });
    }
}
