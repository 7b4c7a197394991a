/*
 * Shows a paged list of discussion comments for one course and lets the user post, like, reply to,
 * reward and delete comments. initViewsAndEvents reads the arguments set by newInstance and builds
 * the adapter over mList. It also builds a PullRefreshAndLoadMoreHelper, which calls loadData for
 * each page it needs. loadData hands each page and the page count back to the helper, reports the
 * comment count to the host activity and posts a CommentEvent on EventBus. The host activity must
 * implement both nested interfaces, because onAttach casts it to each. The isGaoDuan flag picks
 * the request codes used for posting, listing, replying and rewarding.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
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

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HaveAChatDetailDisscussFragment extends CourseDetailFragment implements View.OnClickListener, CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz {
    /**
     * view相关声明
     */
    private LinearLayout llRoot;
    /**
     * Its state views are registered in initViewsAndEvents under keys 1 (error), 2 (empty) and 3
     * (loading), and the view is then handed to the helper for first-load display.
     */
    private MultiStateView msvView;
    private PtrClassicFrameLayout pcflView;
    private RecyclerView rvView;
    private TextView txtSend;
    private EmojiconEditText txtCourseDetailComment;
    /**
     * Set in onAttach from the host activity; after each successful page load it receives the
     * total comment count as a string.
     */
    OnFreshCommentNumactionListener commentNumListener;
    /**
     * 数据相关声明
     */
    private List<WktDiscussModel.CommentListBean> mList = new ArrayList<>();
    /**
     * 列表相关声明
     */
    private CourseDetailDiscussAdapter courseDetailDiscussAdapter;
    /**
     * Drives paging: its load-more and refresh call back into loadData, and loadingSuccess or
     * loadingFail report the outcome back to it.
     */
    private PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * 软键盘弹出监听声明
     */
    private boolean keyBoradInit = false;
    /**
     * Read from the arguments in initViewsAndEvents and used when listing comments, posting a
     * comment and opening the reply screen.
     */
    private String courseId;

    /**
     * Reloads from the helper without moving the list position.
     */
    public void refreshDataOnly() {
        mPLHelper.refreshOnly();
    }

    /**
     * The scroll to the top runs a fixed 1000 ms after the refresh starts, not when the reply
     * arrives.
     */
    public void refreshDataScrollToTopView() {
        mPLHelper.refreshOnly();
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only the what=0 message sent below reaches this callback; returning false lets
                // the Handler's default handling run afterwards.
                if (msg.what == 0) {
                    rvView.scrollToPosition(0);
                }
                return false;
            }
        }).sendEmptyMessageDelayed(0, 1000);
    }

    public void hideInputMethodKeyBoard() {
    }

    /**
     * 提交评论到服务器
     *
     * @param courseId
     * @param content
     */
    public void CommitToServer(String courseId, String content) {
        // The loading dialog opened here is closed in onFailure and onSuccess.
        dialogUtil.showLoadingDialog();
        try {
            // Encodes the text as UTF-8 URL form, so "hi there" is sent as "hi+there"; if encoding
            // throws, the text is sent unencoded.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The type code is "7" when isGaoDuan is set and "6" otherwise, the same pair that
        // onOperationReply passes to the reply screen.
        ClassRoomRequestApi.addTinyClassRoomComment(courseId, isGaoDuan ? "7" : "6", 0, content, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int i, String string) {
                dialogUtil.closeDialog();
                mToast.showMessage(string, 1000);
            }

            @Override
            public void onSuccess(Object discussPraiceModel) {
                dialogUtil.closeDialog();
                // Clearing the input fires afterTextChanged with length 0, which removes the send
                // click listener and greys the button again.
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
            public void onTokenFail() {

            }
        });
    }

    /**
     * Holds the dy of the previous onScrolled call, so hiding needs two downward events in a row:
     * a previous dy of 25 and a current dy of 15 hide, while 5 then 15 do not.
     */
    int temp = 0;

    /**
     * Overwritten from the arguments with the same default of 11, and sent as the target type when
     * liking or unliking a comment.
     */
    private int type=11;
    /**
     * Selects the request codes: post and reply use 7 or 6, the list uses 4 or 3, and rewards use
     * 13 or 12.
     */
    private boolean isGaoDuan=false;
    /**
     * The values go into the argument Bundle so that they survive when the framework recreates the
     * fragment; initViewsAndEvents reads them back.
     */
    public static HaveAChatDetailDisscussFragment newInstance(String courseId,int type,boolean isGaoDuan) {
        HaveAChatDetailDisscussFragment fragment = new HaveAChatDetailDisscussFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putBoolean("isGaoDuan",isGaoDuan);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The framework recreates fragments through this public no-argument constructor, so any setup
     * must come through the arguments.
     */
    public HaveAChatDetailDisscussFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the first interface is checked here; the cast on the next assignment throws
        // ClassCastException if the host lacks OnFreshCommentNumactionListener.
        if(!(context instanceof OnFragmentInteractionListener)){
            throw new RuntimeException(context.toString()+" must implement OnFragmentInteractionListener");
        }
        mListener=(OnFragmentInteractionListener)context;
        commentNumListener = (OnFreshCommentNumactionListener)context;
    }

    /**
     * 业务初始化
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_detail_disscuss;
    }

    @Override
    protected void initViewsAndEvents() {
        // Requires arguments as set by newInstance; getArguments() returns null for a fragment
        // built without them.
        type = this.getArguments().getInt("type",11);
        courseId = this.getArguments().getString("courseId");
        isGaoDuan = this.getArguments().getBoolean("isGaoDuan");
        llRoot = (LinearLayout) $(R.id.ll_root);
        msvView = (MultiStateView) $(R.id.msv_view);
        pcflView = (PtrClassicFrameLayout) $(R.id.pcfl_view);
        rvView = (RecyclerView) $(R.id.rv_view);
        txtCourseDetailComment= (EmojiconEditText) $(R.id.txt_course_detail_comment);
        txtSend= (TextView) $(R.id.txt_send);
        // CommitToServer and goExceptionalToServer both use dialogUtil, so neither may run before
        // this line.
        dialogUtil = new DialogUtil(getActivity());
        courseDetailDiscussAdapter = new CourseDetailDiscussAdapter(getActivity(), mList,this);
        // The helper passes the page number it wants; checkCanDoRefresh returning true always
        // allows pull-to-refresh.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rvView, courseDetailDiscussAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int PageNum) {
                loadData(PageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(pcflView);
        mPLHelper.addLoadMoreView();
        msvView.setViewForState(R.layout.classroom_emptyview, 2);
        msvView.setViewForState(R.layout.layout_view_loading, 3);
        msvView.setViewForState(R.layout.layout_view_error, 1);

        mPLHelper.setFirstLoadingAndFailView(msvView);

        // The send button is wired only while the input has text; each text change installs a
        // fresh NoDoubleClickListener in place of the last one.
        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The login check runs at click time, so typing works without a user,
                            // but sending opens the login screen instead.
                            if(UserPreferences.getUserInfo()==null){
                                LoginActivity.actionStart(mContext);
                                return;
                            }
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
        // Starts loading page 1 as soon as the views are built.
        mPLHelper.loadingStart(1);
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPosition;
            private int firstVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //getChildCount():当前当一屏幕所看到的子项个数
                int visibleItemCount = layoutManager.getChildCount();
                // 获取总数。
                int totalItemCount = layoutManager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && visibleItemCount > 0 && lastVisibleItemPosition == (totalItemCount - 1)
                        && firstVisibleItemPosition != 0) {
                    ;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Visible positions are tracked only for a GridLayoutManager; other layout
                // managers leave them at 0.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                }
                // Scrolling up by more than 10 px shows the host's bar when the previous dy was
                // under 20; scrolling down by more than 10 px hides it only when the previous dy
                // was over 20.
                if (dy < -10) {
                    //向上滑动
                    if(temp<20){
                        mListener.hide(false);
                    }
                } else if (dy > 10 ) {
                    //向下滑动
                    if(temp>20){
                        mListener.hide(true);
                    }
                }
                temp=dy;
            }
        });
    }
    /**
     * fragment可见的时候调用
     */
    @Override
    protected void onUserVisible() {
    }



    /**
     * 当界面第一次创建的时候调用
     */
    @Override
    protected void onFirstUserVisible() {
        mPLHelper.loadingStart(1);
    }

    /**
     * fragment不可见的时候调用
     */
    @Override
    protected void onUserInvisible() {
    }

    /**
     * 事件的基本处理
     *
     * @param eventCenter
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Each of these three event codes reloads the list from page 1; the base class still
        // handles every event afterwards.
        switch (eventCenter.getEventCode()) {
            case 85000002:
            case 85000003:
            case 85000004:
                mPLHelper.loadingStart(1);
                break;
        }
        super.onEventComming(eventCenter);
    }

    /**
     * 获取数据
     *
     * @param pageno
     */
    private void loadData(final int pageno) {
        // Loading page 1 shows the host's bar again, so a refresh undoes any earlier hide from
        // scrolling.
        if(pageno==1){
            mListener.hide(false);
        }
        // This local type shadows the field: the comment list uses "4" or "3", not the like type
        // stored in the field.
        String type = isGaoDuan?"4":"3";
        ClassRoomRequestApi.getHaveAChatCommentList(courseId, pageno, type, new BaseRequestApi.ResponseMoldel<WktDiscussModel>() {
            @Override
            public void onFailure(int i, String string) {
                // The failure text joins the status and the message with no separator, for example
                // 500 and "error" give "500error".
                mPLHelper.loadingFail(i + string);
            }

            @Override
            public void onSuccess(final WktDiscussModel discussModel) {
                // The helper appends or replaces rows from the page count; the same comment count
                // then goes to the host listener and, with the course id, to EventBus subscribers.
                mPLHelper.loadingSuccess(discussModel.getCommentList(), discussModel.getPageCount());
                commentNumListener.fresh(discussModel.getCommentNum()+"");
                HaveAChatActivity.CommentEvent event = new HaveAChatActivity.CommentEvent();
                event.id = courseId;
                event.CommentNum = discussModel.getCommentNum();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 继承CommentPraiseChangedListener方法
     *
     * @param position
     * @param isChecked
     * @param praiseView
     */
    @Override
    public void onCommentPraiseChangedListener(final int position, final boolean isChecked, final PraiseView praiseView) {
        // With no logged-in user, the praise view is flipped back through setCheckedFail before
        // the login screen opens.
        if(UserPreferences.getUserInfo()==null){
            praiseView.setCheckedFail(!praiseView.isChecked());
            LoginActivity.actionStart(mContext);
        }else {

            // The position indexes the adapter's own list, whose items are cast to
            // CommentListBean.
            final WktDiscussModel.CommentListBean commentListBean = (WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position);
            boolean isGaoDuan = this.isGaoDuan;
            if (commentListBean != null) {
                // Checking sends 0 and unchecking sends 1; on success the bean stores isDianzan 1
                // or 0 and takes its amount from the praise view's current count.
                ClassRoomRequestApi.addOrDeleteDianzan(commentListBean.getId(), type, isChecked ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        commentListBean.setIsDianzan(isChecked ? 1 : 0);
                        commentListBean.setAmount(praiseView.getPraiseNumber());
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        mToast.showMessage(msg, 0);
                        // On failure the praise view is flipped back, so the view and the bean
                        // stay matched.
                        praiseView.setCheckedFail(!praiseView.isChecked());
                    }
                    @Override
                    public void onTokenFail() {

                    }
                });
            }
        }
    }

    /**
     * 继承 DelegateCourseDetailDiscuzz 方法 回复
     *
     * @param position
     */
    @Override
    public void onOperationReply(int position) {
        // The reply screen receives the course id, the comment id and the same 7 or 6 code used
        // when posting.
        if (isGaoDuan) {
            CommonDiscuzzActivity.actionStart(getActivity(), courseId, ((WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position)).getId(), "7");
        } else {
            CommonDiscuzzActivity.actionStart(getActivity(), courseId, ((WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position)).getId(), "6");
        }

    }
    /**
     * 继承 DelegateCourseDetailDiscuzz 方法 打赏
     *
     * @param position
     */
    @Override
    public void onOperationReward(int position) {
        // Rewards need a logged-in user; otherwise the login screen opens and nothing else
        // happens.
        if(UserPreferences.getUserInfo()==null){
            LoginActivity.actionStart(mContext);
            return;
        }
        WktDiscussModel.CommentListBean bean = (WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position);
        if (bean != null) {
            if (isGaoDuan) {
                // Rewards use kind 13 with "ACOMMENTREWARD" when isGaoDuan is set, and kind 12
                // with "ACHATCOMMENTREWARD" otherwise.
                RewardActivity.actionStart(getActivity(), 13, bean.getId(),"ACOMMENTREWARD");
            } else {
                RewardActivity.actionStart(getActivity(), 12, bean.getId(),"ACHATCOMMENTREWARD");
            }
        }
    }
    /**
     * 继承 DelegateCourseDetailDiscuzz 方法 删除
     *
     * @param position
     */
    @Override
    public void onOperationDelete(int position) {
        if(UserPreferences.getUserInfo()==null){
            LoginActivity.actionStart(mContext);
            return;
        }
        // A null bean at this position skips the request.
        WktDiscussModel.CommentListBean bean = (WktDiscussModel.CommentListBean) courseDetailDiscussAdapter.getList().get(position);
        if(bean != null){
            CommonRequestApi.deleteCommentById(bean.getId(), "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    mToast.showMessage("删除成功",0);
                    // After a delete, the helper's view is reset and page 1 is loaded again, so
                    // the removed row disappears and the count is reported afresh.
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }

                @Override
                public void onFailure(int status, String msg) {
                    mToast.showMessage(msg,0);
                }
                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    /**
     * Created in initViewsAndEvents and shared by the comment and reward requests to show and
     * close a loading dialog.
     */
    DialogUtil dialogUtil;

    /**
     * Shows an input dialog for a gold amount; an empty or non-positive entry shows a toast and
     * keeps the dialog open, while a valid amount goes to goExceptionalToServer.
     */
    public void openExceptionalDialog(final String type, final String typeid) {
        final InputDialog dialog = new InputDialog(mContext,"打赏金币");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String num = dialog.getContent();
                if(TextUtils.isEmpty(num)){
                    Toast.makeText(mContext,"请输入打赏的数额",Toast.LENGTH_SHORT).show();
                    return;
                    }else if(Integer.parseInt(num)<=0){
                    Toast.makeText(mContext,"打赏数额不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }  else{
                    int amount = Integer.parseInt(num);
                    goExceptionalToServer(type,typeid,amount,dialog);

                }
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getBtnConfim().setText("打赏金币");
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the entry at 8 characters, which keeps parseInt within int range.
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        dialog.getEditText().setHint("请输入打赏的数额");
    }

    /**
     * Both success and failure close the loading dialog and dismiss the input dialog; success
     * shows the server's back message, and the reward code is fixed to "ACOMMENTREWARD".
     */
    private void goExceptionalToServer(String type, String typeId, int amount, final InputDialog dialog) {
        dialogUtil.showLoadingDialog();
        CommonRequestApi.goldCollarForSystem(type, typeId, amount,"ACOMMENTREWARD", new BaseRequestApi.ResponseMoldel<CommonGoldInfoModel>() {
            @Override
            public void onSuccess(CommonGoldInfoModel model) {
                Toast.makeText(mContext, model.getBackmsg(), Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int status, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 得到 滑动视图  组装滑动栏目
     *
     * @return
     */
    @Override
    public View getSlidableView() {
        // Hands the RecyclerView to the enclosing container so it can coordinate its own sliding
        // with the list's scrolling.
        return rvView;
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * The host receives hide(true) when content scrolls down steadily, and hide(false) on upward
     * scrolling or when page 1 loads.
     */
    public interface OnFragmentInteractionListener{
        void hide(Boolean ishide);
    }
    /**
     * Receives the total comment count as a decimal string after each successful list load.
     */
    public interface OnFreshCommentNumactionListener{
        void fresh(String num);
    }
    /**
     * Set in onAttach, then used by loadData and the scroll listener to show or hide the host's
     * bar.
     */
    OnFragmentInteractionListener mListener;

}
