/*
 * Shows one comment thread: the parent comment at the top and a paged list of its replies, with an
 * input bar at the bottom for posting a reply. Arguments arrive as routing extras read in
 * getBundleExtras; initViewsAndEvents wires the views and starts page 1 through
 * PullRefreshAndLoadMoreHelper, which calls back into initCommonDiscuzzBeanModels for each page it
 * needs. The adapter calls back through DelegateCommonDiscuzzAdapter for reply, praise, delete and
 * reward, and the last three act either on the parent (isDetailComment true) or on a list row
 * chosen by position. currentReplyDiscuzzBean is the shared reply target: replyBodyComment sets
 * it, the send button reads it, and a successful send clears it. Successful writes post EventBus
 * events so other screens can refresh, and the title bar's right text opens a report dialog that
 * submits to the server.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonGoldInfoModel;
import com.torsarex.app.commonlib.model.EventDiscuzzForH5Model;
import com.torsarex.app.commonlib.model.UnifiedCommentModel;
import com.torsarex.app.commonlib.ui.adapter.CommonDiscuzzSecondAdapter;
import com.torsarex.app.commonlib.ui.widgets.recyclertreeview.RecyclerTreeView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * The activity is its own adapter delegate and its own click listener; onClick only reacts to the
 * title bar's right text.
 */
public class UnifiedSecondCommonActivity extends BaseActivity implements CommonDiscuzzSecondAdapter.DelegateCommonDiscuzzAdapter , View.OnClickListener{
    private ImageView iv_back;
    private RecyclerTreeView recyclerView;
    private PtrClassicFrameLayout ptrFrame;
    private MultiStateView multiStateView;
    /**
     * Owns paging and the first-load and fail views; loadingStart(1) restarts the list from page
     * 1, which the send and row-delete paths use to reload.
     */
    PullRefreshAndLoadMoreHelper mPLHelper;
    int pageSize=20;

    private TextView txtSend;
    private EmojiconEditText txtDetailComment;
    private CommonDiscuzzSecondAdapter commonDiscuzzAdapter;
    DialogUtil dialogUtil;

    private LinearLayout llComment, llRoot;
    /**
     * baseMainCommentId is the parent comment id: replies are fetched by it, it is the default
     * reply target, and reports are filed against it. type is compared with string literals for
     * report visibility, reward mapping and H5 sync, so it must be non-null. index only changes
     * the payload of the delete event.
     */
    private String modelObjectId, baseMainCommentId,type,index;


    /**
     * Row being replied to; null means a send goes to the parent comment.
     */
    private UnifiedCommentModel.SubscribeCommentListBean currentReplyDiscuzzBean;
    private boolean isShowComment=false;
    /**
     * Stays false until the input first gains focus, so the layout listener does nothing before
     * then.
     */
    private boolean keyBoradInit=false;
    /**
     * Lets the load-more footer be added at most once, on the first page-1 load that reports a
     * positive amount.
     */
    private boolean isFirstExecute=true;
    /**
     * Parent comment shown at the top; when present it also supplies modelObjectId.
     */
    private UnifiedCommentModel.SubscribeCommentListBean unifiedCommentModel;
    /**
     * Routes by path with no showComment extra, so the receiving activity falls back to showing
     * the input bar.
     */
    public static void actionStart(Context context, String objectId, String id, String type,  UnifiedCommentModel.SubscribeCommentListBean unifiedCommentModel) {
        ARouter.getInstance().build("/CommonLib/UnifiedSecondCommonActivity")
                .withString("objectId", objectId)
                .withString("id", id)
                .withString("type", type)
                .withSerializable("unifiedCommentModel", unifiedCommentModel)
                .navigation();
    }
    /**
     * Same route as the other overload, plus an explicit showComment flag that decides whether the
     * input bar is visible.
     */
    public static void actionStart(Context context, String objectId, String id, String type,boolean showComment,UnifiedCommentModel unifiedCommentModel) {
        ARouter.getInstance().build("/CommonLib/UnifiedSecondCommonActivity")
                .withString("objectId", objectId)
                .withString("id", id)
                .withString("type", type)
                .withSerializable("unifiedCommentModel", unifiedCommentModel)
                .withBoolean("showComment", showComment)
                .navigation();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        modelObjectId = extras.getString("objectId");
        baseMainCommentId = extras.getString("id");
        type = extras.getString("type");
        // When the extra is absent the input bar is shown, so the field's false initializer never
        // decides anything.
        isShowComment = extras.getBoolean("showComment", true);
        // Neither actionStart overload puts this key, so it is null unless a caller adds it
        // itself.
        index = extras.getString("index");
        Object commentExtra = extras.getSerializable("unifiedCommentModel");
        // Only a SubscribeCommentListBean is kept; a missing extra or any other type leaves the
        // field null, and the parent is then not set on the adapter.
        unifiedCommentModel = commentExtra instanceof UnifiedCommentModel.SubscribeCommentListBean ? (UnifiedCommentModel.SubscribeCommentListBean) commentExtra : null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_discuzz;
    }

    @Override
    protected void initViewsAndEvents() {
        dialogUtil = new DialogUtil(this);
        initTitleBar("回复",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // For type "91903" the report action is hidden; every other type gets "举报" with this
        // activity as its click listener.
        if(type.equals("91903")){//该类型不显示举报
            mTitleBarView.setRightVisibility(View.GONE);
        }else{
            mTitleBarView.setRightText("举报",this);
            mTitleBarView.setRightVisibility(View.VISIBLE);
        }
        llComment = $(R.id.ll_comment);
        llRoot = $(R.id.ll_root);
        multiStateView=  $(R.id.multiStateView);
        ptrFrame=$(R.id.ptrFrame);
        txtDetailComment = $(R.id.txt_detail_comment);
        recyclerView = $(R.id.recyclerView);
        txtSend = $(R.id.txt_send);
        iv_back=$(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        // Records the first focus so the layout listener only starts resetting the hint after the
        // user has been in the input.
        txtDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( hasFocus) {
                    keyBoradInit = true;
                }
            }
        });
        // Runs on every layout pass of the root; once the keyboard is judged hidden it puts back
        // the default hint, undoing the "回复 name" hint from replyBodyComment. Only the hint is
        // reset; currentReplyDiscuzzBean keeps its value.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (keyBoradInit) {
                    if (!isKeyboardShown(txtDetailComment.getRootView())) {
                        txtDetailComment.setHint("发表评论");
                    }
                }
            }
        });

        // Sends the trimmed text to the chosen row's id if a row was picked, otherwise to the
        // parent id; NoDoubleClickListener filters out repeated taps.
        txtSend . setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentReplyDiscuzzBean != null) {
                    CommitToServerByFirstLevelComment(txtDetailComment.getText().toString().trim(), currentReplyDiscuzzBean.getId());
                } else {
                    CommitToServerByFirstLevelComment(txtDetailComment.getText().toString().trim(), baseMainCommentId);
                }
            }
        });
        txtDetailComment . addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed length, so whitespace alone enables the button;
                // CommitToServerByFirstLevelComment trims it and rejects it with a toast.
                if (txtDetailComment.getText().length() > 0) {
                    txtSend.setEnabled(true);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
                }else{
                    txtSend.setEnabled(false);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_text_hint_color));
                }
            }
        });


        // The adapter gets type and the RecyclerView plus this activity as delegate, so its row
        // actions land in the overrides below.
        commonDiscuzzAdapter=new CommonDiscuzzSecondAdapter(this,type,recyclerView,this);
        // Pull-to-refresh is always allowed, and every page the helper asks for is fetched by
        // initCommonDiscuzzBeanModels.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext,recyclerView , commonDiscuzzAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
            @Override
            public void loadListData(int targetPage) {
                initCommonDiscuzzBeanModels(targetPage);
            }
        });
        // A passed-in parent replaces the objectId extra with its subscribeId in string form, and
        // becomes the adapter's header model.
        if(unifiedCommentModel!=null){
            modelObjectId=unifiedCommentModel.getSubscribeId()+"";
            commonDiscuzzAdapter.setCommonParentDetailModel(unifiedCommentModel);
        }
        // Pull-to-refresh and the first-load/fail view are attached before loadingStart(1), so the
        // first request already has somewhere to show its state.
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);
        // The focus listener is already registered, so if focus is granted here keyBoradInit turns
        // true at once.
        txtDetailComment.requestFocus();
        if(isShowComment){
            llComment.setVisibility(View.VISIBLE);
        }else{
            llComment.setVisibility(View.GONE);
        }

    }

    private void initCommonDiscuzzModelInforData() {
        if (commonDiscuzzAdapter.getList().size() <= 0) {
            // 3: 加载中
            multiStateView.setViewState(3);
        }
        CommonRequestApi.getSubscribeCommentPageListBySubscribeId_v370(baseMainCommentId, 1, type,new BaseRequestApi.ResponseMoldel<UnifiedCommentModel>(){
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // 1: 加载失败
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCommonDiscuzzModelInforData();
                    }
                });
            }
            @Override
            public void onSuccess(UnifiedCommentModel commonDiscuzzDetailModel) {
                initCommonDiscuzzBeanModels(1);

            }
            @Override
            public void onTokenFail() {

            }
        });
    }
    /**
     * Fetches one page of replies by parent id and passes it to the helper, which appends it or
     * replaces the list on page 1. A response whose list is null changes nothing, so the helper
     * and the state view stay as they were.
     */
    private void initCommonDiscuzzBeanModels(int targetPage) {
        CommonRequestApi.getSubscribeCommentPageListByParentId_v370(baseMainCommentId,targetPage, type,new BaseRequestApi.ResponseMoldel<UnifiedCommentModel>(){
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Lets the helper show the failure, either on the first-load view or as a
                // load-more failure.
                mPLHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(UnifiedCommentModel discuzzBeanModel) {
                if (discuzzBeanModel.getResult().getSubscribeCommentList() != null) {
                    // Example: a first page-1 load with amount 0 adds no footer and leaves
                    // isFirstExecute true, so a later refresh returning amount 3 adds it then.
                    if(isFirstExecute&&targetPage==1&&discuzzBeanModel.getResult().getAmount()>0){
                        isFirstExecute=false;
                        mPLHelper.addLoadMoreView();
                    }
                    // pageCount tells the helper when no more pages remain.
                    mPLHelper.loadingSuccess(discuzzBeanModel.getResult().getSubscribeCommentList(),discuzzBeanModel.getResult().getPageCount());
                    // 0: 显示内容
                    multiStateView.setViewState(0);
                    // Called after the helper has taken the new list so the adapter rebuilds its
                    // rows from it.
                    commonDiscuzzAdapter.dataSetChange();
                }
            }
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame. Example: if
     * dip2px turns 128 into 384 px, a root bottom of 2000 and a visible bottom of 1200 give 800 >
     * 384, so the keyboard counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        /* 可见区域比根布局底部缩进超过 128dp 时视为软键盘已弹出 */
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > DensityUtils.dip2px(this,SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD);
    }


    /**
     * Login is checked before content, so a logged-out user goes to the login route even with
     * empty text. The request carries modelObjectId and type for the subject, messageId as the
     * direct target, and baseMainCommentId as the thread root.
     */
    public void CommitToServerByFirstLevelComment( String commentDetail, String messageId) {

        if(  UserPreferences.getUserInfo()==null){
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }
        if (StringUtils.isStringEmpty(commentDetail)) {
            mToast.showMessage("回复内容不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // Closed again on both failure and success.
        dialogUtil.showLoadingDialog();
        CommonRequestApi.addTinyClassRoomComment(modelObjectId,type, commentDetail, messageId,    baseMainCommentId,new BaseRequestApi.ResponseMoldel<Object>(){
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dialogUtil.closeDialog();
                mToast.showMessage(errorMsg, 1000);
            }

            @Override
            public void onSuccess(Object discuzzBeanModel) {
                dialogUtil.closeDialog();
                // Clearing the target sends the next message to the parent, and emptying the text
                // disables the send button through the text watcher.
                currentReplyDiscuzzBean = null;
                txtDetailComment.setText("");
                mToast.showMessage("发送成功",1000);
                // Reloads from page 1 so the new reply appears.
                mPLHelper.loadingStart(1);

                //通知刷新评论
                EventBus.getDefault().post(new EventCenter<>(85000003));
                //新评论滚到顶部
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 0) {
                            recyclerView.scrollToPosition(0);
                        }
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, 1000L);
            }
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Indexes the adapter list directly with the row's position, marks that row as the reply
     * target, clears any draft and shows the row user's name in the hint.
     */
    @Override
    public void replyBodyComment(int position) {
        UnifiedCommentModel.SubscribeCommentListBean commonDiscuzzBean = (UnifiedCommentModel.SubscribeCommentListBean) commonDiscuzzAdapter.getList().get(position);
        if (commonDiscuzzBean != null) {
            currentReplyDiscuzzBean = commonDiscuzzBean;
            txtDetailComment.setText("");
            txtDetailComment.setHint("回复 " + currentReplyDiscuzzBean.getUserName());
            txtDetailComment.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) txtDetailComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so it opens the keyboard when it is
            // currently hidden.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public void onCommentPraiseChangedListener(int position, boolean isChecked, boolean isDetailComment, PraiseView praiseView) {
        if(  UserPreferences.getUserInfo()==null){
            praiseView.setCheckedFail(!praiseView.isChecked());
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }
        if (isDetailComment) {
            CommonRequestApi.addOrDeleteDianzan(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),type, isChecked ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>(){
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(BaseModel discuzzBeanModel) {
                    commonDiscuzzAdapter.getCommonParentDetailModel().setIsDianZan(isChecked ? 0 : 1);
                    // The stored amount is read back from the PraiseView's own counter, not from
                    // the server response.
                    commonDiscuzzAdapter.getCommonParentDetailModel().setAmount(praiseView.getPraiseNumber());
                    // Only a praise change on the parent posts an event; row praises just update
                    // the bean in place.
                    EventBus.getDefault().post(new EventCenter<>(85000004));
                }
                @Override
                public void onTokenFail() {

                }
            });

        } else {
            UnifiedCommentModel.SubscribeCommentListBean commonDiscuzzBean = (UnifiedCommentModel.SubscribeCommentListBean) commonDiscuzzAdapter.getList().get(position);
            if (commonDiscuzzBean != null) {
                CommonRequestApi.addOrDeleteDianzan(commonDiscuzzBean.getId(),type, isChecked ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>(){
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(BaseModel discuzzBeanModel) {
                        commonDiscuzzBean.setIsDianZan(isChecked ? 0 : 1);
                        commonDiscuzzBean.setAmount(praiseView.getPraiseNumber());
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

            }
        }

    }

    @Override
    public void deleteComment(int position, boolean isDetailComment) {
        if(  UserPreferences.getUserInfo()==null){
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }

        if (isDetailComment) {
            //进行删除操作
            if (commonDiscuzzAdapter.getCommonParentDetailModel() != null) {
                CommonRequestApi.deleteCommentsById(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),type, new BaseRequestApi.ResponseMoldel<BaseModel>(){
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(BaseModel discuzzBeanModel) {
                        mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                        // With an index, the event carries it and an empty row id so the receiver
                        // can tell that the parent itself was removed.
                        if (!TextUtils.isEmpty(index)) {
                            EventBus.getDefault().post(new EventCenter<>(85000002, new EventDiscuzzForH5Model(index,"")));
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(85000002));
                        }
                        //类型 3 需同步通知 H5 刷新
                        if(type.equals("3")){
                            // Passes "-1" as the row id and the current list size.
                            CommonLibManager.getLibListener().nativeToH5RefreshData(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),"-1",commonDiscuzzAdapter.getList().size());
                        }
                        // The parent is gone, so the thread screen is closed.
                        finish();

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }


        } else {
            //进行删除操作
            if (commonDiscuzzAdapter.getList() != null && commonDiscuzzAdapter.getList().size() > 0) {
                // Guards a stale position: with 5 rows, position 5 returns before get() is called.
                if (position >= commonDiscuzzAdapter.getList().size()) {
                    return;
                }
            }
            UnifiedCommentModel.SubscribeCommentListBean discuzzBean = (UnifiedCommentModel.SubscribeCommentListBean) commonDiscuzzAdapter.getList().get(position);
            if (discuzzBean != null) {
                CommonRequestApi.deleteCommentsById(discuzzBean.getId(),type, new BaseRequestApi.ResponseMoldel<BaseModel>(){
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(BaseModel discuzzBeanModel) {
                        mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                        if (!TextUtils.isEmpty(index)) {
                            // The event carries index together with the deleted row's id.
                            EventBus.getDefault().post(new EventCenter<>(85000002, new EventDiscuzzForH5Model(index,discuzzBean.getId())));
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(85000002));
                        }
                        //类型 3 需同步通知 H5 刷新
                        if(type.equals("3")){
                            // The list is not reloaded yet, so the count passed is one less than
                            // its size: 3 rows give 2, and an empty list gives 0.
                            CommonLibManager.getLibListener().nativeToH5RefreshData(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),discuzzBean.getId(),commonDiscuzzAdapter.getList().size()>0?commonDiscuzzAdapter.getList().size()-1:0);
                        }
                        //重新请求网络数据
                        mPLHelper.loadingStart(1);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

            }
        }
    }

    @Override
    public void rewardComment(int position, boolean isDetailComment) {
        if(  UserPreferences.getUserInfo()==null){
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }
        // The initial values only survive where a branch leaves one unset: type "7" keeps
        // "ACOMMENTREWARD" and type "13" keeps "22".
        String rewardTyoe="22",rewardAction="ACOMMENTREWARD";
        if (type.equals("1")) {
            rewardTyoe="4";
            rewardAction="ACOMMENTREWARD";
        }else  if (type.equals("2")) {
            rewardTyoe="11";
            rewardAction="DYCOMMENTREWARD";
        }else  if (type.equals("3")) {
            rewardTyoe="5";
            rewardAction="MCOMMENTREWARD";
        }else  if (type.equals("5")) {
            rewardTyoe="7";
            rewardAction="HCOMMENTREWARD";
        }else  if (type.equals("6")) {
            rewardTyoe="12";
            rewardAction="ACHATCOMMENTREWARD";
        }else  if (type.equals("7")) {
            rewardTyoe="13";
        }else  if (type.equals("10")) {
            rewardTyoe="25";
            rewardAction="ALEARNCOMMENTREWARD";
        }else  if (type.equals("20")) {
            // Type "20" is the only case whose action depends on whether the parent or a row is
            // rewarded.
            rewardTyoe="19";
            if(isDetailComment){
                rewardAction="RASREWARD";
            }else{
                rewardAction="RASCOMMENTREWARD";
            }
        }else  if (type.equals("11")) {
            rewardTyoe="8";
            rewardAction="REPAIRAPPLYREWARD";
        }else  if (type.equals("13")) {
            rewardAction="ACHATSUBCOMMENTREWARD";
        }else  if (type.equals("21")) {
            rewardTyoe="23";
            rewardAction="PURCHASECOMMENTREWARD";
        }else  if (type.equals("22")) {
            rewardTyoe="24";
            rewardAction="ABOOKREWARD";
        }else{
            // Any type not listed, e.g. "4", gets "-1" and nothing opens.
            rewardAction="";
            rewardTyoe="-1";
        }
        // Every value that reaches parseInt is one of the numeric strings above.
        if(!rewardTyoe.equals("-1")){
            if (isDetailComment) {
                //打赏主评论
                if (commonDiscuzzAdapter. getCommonParentDetailModel()!= null) {
                    RewardActivity.actionStart(UnifiedSecondCommonActivity.this,Integer.parseInt(rewardTyoe),commonDiscuzzAdapter. getCommonParentDetailModel().getId(),rewardAction);
                }
            } else {
                //打赏评论
                UnifiedCommentModel.SubscribeCommentListBean discuzzBean = (UnifiedCommentModel.SubscribeCommentListBean) commonDiscuzzAdapter.getList().get(position);
                if (discuzzBean != null) {
                    RewardActivity.actionStart(UnifiedSecondCommonActivity.this,Integer.parseInt(rewardTyoe),discuzzBean.getId(),rewardAction);
                }
            }
        }

    }

    private void goExceptionalToServer(String objectId, String objectType,int iScore, String note,InputDialog dialog) {
        dialogUtil.showLoadingDialog();
        CommonRequestApi.goldCollarForSystem( objectId,   objectType,iScore,note,new BaseRequestApi.ResponseMoldel<CommonGoldInfoModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }
            @Override
            public void onSuccess(CommonGoldInfoModel object) {
                Toast.makeText(mContext,object.getBackmsg(), Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title_right_text){
            if(  UserPreferences.getUserInfo()==null){
                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                return;
            }
            openReportDialog();
        }
    }

    /**
     * Hides the keyboard attached to v's window and returns what the InputMethodManager reports;
     * false when no such service is available.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
        }
        return false;

    }

    /**
     * True only for an EditText touched outside its window bounds; null or any other view gives
     * false. The bounds are strict, so a touch exactly on an edge counts as outside. Example: an
     * EditText at top 1800 and 120 px high spans 1800 to 1920, so y 1900 gives false and y 1920
     * gives true.
     */
    public   static boolean isShouldHideInput(View v,MotionEvent event){
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0,0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left=leftTop[0];
            int top=leftTop[1];
            int bottom=top+v.getHeight();
            int right=left+v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom){
                return false;
            }else
                return true;
        }
        return false;
    }
    /**
     * Empty input only shows a toast and leaves the dialog open; cancel dismisses it.
     */
    public void openReportDialog() {
        InputDialog dialog=new InputDialog(this,"举报原因");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String content = dialog.getContent();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(UnifiedSecondCommonActivity.this, "写点想说的吧...", Toast.LENGTH_SHORT).show();
                }else{
                    goReportToServer(content,dialog);
                }
            }
            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getBtnConfim().setText("举报");
    }
    /**
     * Reports the parent comment, not a row. On failure the dialog stays open so the user can
     * retry; on success it is dismissed.
     */
    public void goReportToServer(String content,Dialog dialog) {
        if(StringUtils.isStringEmpty(content)){
            mToast.showMessage("请输入举报内容", Toast.LENGTH_SHORT);
            return;
        }
        dialogUtil.showLoadingDialog();
        // type must parse as an int here, or parseInt throws NumberFormatException.
        CommonRequestApi.generalgenerateaddReportTable(baseMainCommentId,Integer.parseInt(type),content,new BaseRequestApi.ResponseMoldel<Object>(){
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dialogUtil.closeDialog();
                Toast.makeText(UnifiedSecondCommonActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object discuzzBeanModel) {
                dialogUtil.closeDialog();
                dialog.dismiss();
                Toast.makeText(UnifiedSecondCommonActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
