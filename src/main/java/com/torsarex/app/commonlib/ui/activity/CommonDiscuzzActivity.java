/*
 * Shows one top-level comment and its paged replies, and lets the user reply, like, delete, reward
 * or report them. getBundleExtras reads the route extras first, then initViewsAndEvents wires the
 * input bar and a PullRefreshAndLoadMoreHelper. A page-1 load first fetches the parent comment by
 * baseMainCommentId, which also replaces modelObjectId, and only then fetches reply page 1; later
 * pages fetch replies directly. currentReplyDiscuzzBean is shared state: replyBodyComment sets it,
 * the send button reads it, and it is cleared when the keyboard closes or a send succeeds. The
 * string type selects the praise, reward and report codes sent to the server, and successful
 * changes are posted on EventBus.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscuzzBean;
import com.torsarex.app.commonlib.model.CommonDiscuzzListModel;
import com.torsarex.app.commonlib.model.CommonDiscuzzModel;
import com.torsarex.app.commonlib.model.CommonGoldInfoModel;
import com.torsarex.app.commonlib.model.EventDiscuzzForH5Model;
import com.torsarex.app.commonlib.ui.adapter.CommonDiscuzzAdapter;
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
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;

@Deprecated
public class CommonDiscuzzActivity extends BaseActivity  implements CommonDiscuzzAdapter.DelegateCommonDiscuzzAdapter,View.OnClickListener {

    private LinearLayout llComment, llRoot;   //呼出评论和根布局
    private MultiStateView multiStateView; //全局状态，默认 加载请下
    private PtrClassicFrameLayout ptrFrame;
    private EmojiconEditText txtDetailComment; //评论框
    private RecyclerTreeView recyclerView;
    private TextView txtSend;
    /**
     * Shows the blocking loading dialog around the comment submit, reward and report requests, and
     * closes it in their callbacks.
     */
    DialogUtil dialogUtil;


    private CommonDiscuzzAdapter commonDiscuzzAdapter;  //一级评论界面的adpater
    /**
     * Null means Send posts a top-level comment with an empty parent id; otherwise Send posts a
     * reply whose parent id is this entry's id.
     */
    private CommonDiscuzzBean currentReplyDiscuzzBean;  //当前选中评论的model
    /**
     * Makes sure the load-more footer is added at most once: on the first page-1 reply response
     * that reports a positive amount.
     */
    private boolean isFirstExecute = true;  //进入加载第一次的listview的时候
    PullRefreshAndLoadMoreHelper mPLHelper;   //加载更多
    /**
     * Sent with every reply-list request, for page 1 and for later pages alike.
     */
    int pageSize = 20;   //一页多少个

    /**
     * Comes from the "id" extra and is used to fetch the parent and its replies, as the root id of
     * new comments, and as the object of a report.
     */
    private String baseMainCommentId;  //顶级评论ID ---主评论Id
    /**
     * Starts from the "objectId" extra but is replaced by the parent model's getObjId on each
     * successful parent fetch; new comments are posted against it.
     */
    private String modelObjectId;
    /**
     * Must be present, because initViewsAndEvents and the praise, reward and report mappings call
     * equals on it directly.
     */
    private String type;
    /**
     * getBundleExtras defaults this to true when the extra is absent, so the first actionStart
     * overload shows the input bar.
     */
    private boolean isShowComment = false; //是否显示 回复 按钮
    /**
     * Stays false until the input box first gains focus; before that, layout passes never reset
     * the reply target.
     */
    private boolean keyBoradInit = false;   //第一次弹出软键盘，才能求软键盘高度
    /**
     * Read from the "index" extra, which neither actionStart overload sets; when it is non-empty,
     * delete events carry it as their payload.
     */
    private String index; //index 第几个

    /**
     * Opens this screen through the ARouter path; the context argument is not used. showComment is
     * not sent, so the input bar is shown.
     */
    public static void actionStart(Context context, String objectId, String commentId, String type) {
        ARouter.getInstance().build("/CommonLib/CommonDiscuzzActivity")
                .withString("objectId", objectId)
                .withString("id", commentId)
                .withString("type", type)
                .navigation();
    }

    /**
     * Same route as the overload above, but the caller decides whether the input bar is shown.
     */
    public static void actionStart(Context context, String objectId, String commentId, String type, boolean isShowComment) {
        ARouter.getInstance().build("/CommonLib/CommonDiscuzzActivity")
                .withString("objectId", objectId)
                .withString("id", commentId)
                .withString("type", type)
                .withBoolean("showComment", isShowComment)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // These keys must match the names used in both actionStart overloads.
        modelObjectId = extras.getString("objectId");
        baseMainCommentId = extras.getString("id");
        type = extras.getString("type");
        isShowComment = extras.getBoolean("showComment", true);
        index=extras.getString("index");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_discuzz;
    }

    @Override
    protected void initViewsAndEvents() {
        dialogUtil=new DialogUtil(this);
        initTitleBar("回复", true);
        // For any other type the right title text becomes the report entry, with this activity as
        // its listener; onClick picks it out by title_right_text.
        if (type.equals("11")){  //维修申请不显示举报
            mTitleBarView.setRightVisibility(View.GONE);
        }else {
            mTitleBarView.setRightText("举报", this);
            mTitleBarView.setRightVisibility(View.VISIBLE);
        }
        llComment = $(R.id.ll_comment);
        llRoot = $(R.id.ll_root);
        multiStateView = $(R.id.multiStateView);  //根
        ptrFrame = $(R.id.ptrFrame);
        txtDetailComment = $(R.id.txt_detail_comment);
        recyclerView = $(R.id.recyclerView);
        txtSend = $(R.id.txt_send);
        // Focus on the input box arms keyboard tracking, so the global layout check below only
        // starts acting after the box has been used once.
        txtDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoradInit = true;
                }
            }
        });
        // 监听根布局的变化，可见区域底部与根布局底部相差超过128dp就代表键盘是打开的
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on every global layout. Once armed, any layout where the keyboard is
                // judged hidden drops the reply target and restores the default hint, so closing
                // the keyboard cancels a pending reply.
                if (keyBoradInit) {
                    if (!isKeyboardShown(txtDetailComment.getRootView())) {  //键盘关闭的过程
                        currentReplyDiscuzzBean = null;
                        txtDetailComment.setHint("发表评论");
                    }
                }
            }
        });

        // NoDoubleClickListener filters repeated taps, so one press sends one comment.
        txtSend.setOnClickListener(new NoDoubleClickListener() {  //添加评论接口，
            @Override
            public void onNoDoubleClick(View v) {
                // The text is trimmed before sending. An entry chosen through replyBodyComment
                // supplies the parent id; otherwise the parent id is empty.
                if (currentReplyDiscuzzBean != null) {
                    CommitToServerByFirstLevelComment(txtDetailComment.getText().toString().trim(), currentReplyDiscuzzBean.getId());  //对评论的回复，必须有ParentId 其他回复的情况则不会
                } else {
                    CommitToServerByFirstLevelComment(txtDetailComment.getText().toString().trim(), "");
                }
            }
        });
        txtDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled whenever the raw text is non-empty, so spaces alone enable it;
                // CommitToServerByFirstLevelComment then rejects that text once it is trimmed.
                if (txtDetailComment.getText().length() > 0) {
                    txtSend.setEnabled(true);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
                } else {
                    txtSend.setEnabled(false);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_commonlib_text_hint_color));
                }
            }
        });

        // The adapter gets this activity as its delegate, which routes reply, praise, delete and
        // reward taps to the methods below.
        commonDiscuzzAdapter= new CommonDiscuzzAdapter(this, type,recyclerView, this);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, commonDiscuzzAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pager) {
                // Page 1 goes through the parent fetch, so a refresh reloads both the header model
                // and the replies; higher pages request replies only.
                if (pager==1){
                    initCommonDiscuzzModelInforData();
                }else {
                    initCommonDiscuzzBeanModels(pager);
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is always allowed.
                return true;
            }

        });
        recyclerView.setHeaderView(getLayoutInflater().inflate(R.layout.item_common_discuzz_header, recyclerView, false));
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Starts the helper's first load, which calls loadListData(1) and so runs the
        // parent-then-replies chain.
        mPLHelper.loadingStart(1); //加载第一页 model 子评论 父评论信息

        // The focus listener is already attached, so this request can arm keyBoradInit at once.
        txtDetailComment.requestFocus();
        if (isShowComment) {
            llComment.setVisibility(View.VISIBLE);
        } else {
            llComment.setVisibility(View.GONE);
        }
    }

    /**
     * Page-1 loader. The full-screen loading state is shown only when the list is empty, so
     * refreshing content that is already visible does not blank it.
     */
    private void initCommonDiscuzzModelInforData() {  //查询公告 ---第一席
        if (commonDiscuzzAdapter.getList().size() <= 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        CommonRequestApi.getAppCommentById(baseMainCommentId, type, new BaseRequestApi.ResponseMoldel<CommonDiscuzzModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(CommonDiscuzzModel commonDiscuzzModel) {
                // Taking the object id from the parent keeps new comments attached to the object
                // the server reports for this comment.
                modelObjectId = commonDiscuzzModel.getObjId();
                commonDiscuzzAdapter.setCommonParentDetailModel(commonDiscuzzModel);
                // Replies are requested only after the parent succeeds, so the header model is set
                // before the first reply page is shown.
                initCommonDiscuzzBeanModels(1);  //根据当前公告 查询评论回复
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the error view's retry button re-runs this method, which repeats the
                // whole parent-then-replies chain.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                View v = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
                View retryView = v.findViewById(R.id.retry);
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCommonDiscuzzModelInforData();
                    }
                });
            }
        });
    }

    private void initCommonDiscuzzBeanModels(int pager) { //加载 公告的回复和评论 --- 第二席
        // Reply list for the root comment, one page of pageSize entries per call.
        CommonRequestApi.getAppPageReplyList(baseMainCommentId,type, pager, pageSize, new BaseRequestApi.ResponseMoldel<CommonDiscuzzListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(CommonDiscuzzListModel commonDiscuzzListBeanModel) {  //评论列表数据
                // A response with a null reply list is ignored: no data reaches the helper and the
                // view state is not changed.
                if (commonDiscuzzListBeanModel.getReplyList() != null) {
                    if (isFirstExecute && pager == 1 && commonDiscuzzListBeanModel.getAmount() > 0) {
                        isFirstExecute = false;
                        mPLHelper.addLoadMoreView();
                    }
                    // The helper gets the page's entries and the server's page count; the content
                    // state and the adapter refresh follow.
                    mPLHelper.loadingSuccess(commonDiscuzzListBeanModel.getReplyList(), commonDiscuzzListBeanModel.getPageCount());
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    commonDiscuzzAdapter.dataSetChange();
                }

            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // The helper receives the server message on failure of any page.
                mPLHelper.loadingFail(errorMessage);
            }
        });
    }

    /**
     * 监视键盘是否打开
     */
    private boolean isKeyboardShown(View rootView) {
        // 128dp is the gap above which the window counts as shrunk by a keyboard.
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: root bottom 2000px, visible frame bottom 1200px gives a gap of 800px. At
        // density 3, 128dp is 384px, so the keyboard counts as shown. With no keyboard the gap is
        // near 0, so the result is false.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > DensityUtils.dip2px(this, softKeyboardHeight);
    }


    /**
     * Logged-out users are sent to the login route and nothing is posted.
     */
    public void CommitToServerByFirstLevelComment(String content, String parentId) {  //向服务器提交评论内容
        if (UserPreferences.getUserInfo() == null) {
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }
        try {
            // The text is URL-encoded with UTF-8 before it is checked and sent; a space becomes
            // "+", and non-ASCII characters become %XX byte escapes. If encoding throws, the raw
            // text is kept.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Trimmed-empty input encodes to an empty string and stops here with a toast, before any
        // loading dialog is shown.
        if (StringUtils.isStringEmpty(content)) {
            mToast.showMessage("回复内容不能为空", 0);
            return;
        }
        dialogUtil.showLoadingDialog();
        // The request carries the parent's object id, the type, the encoded text, the reply parent
        // id (empty for a top-level comment) and the root comment id.
        CommonRequestApi.addModelComments(modelObjectId, type, content, parentId,baseMainCommentId, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(Object obj) {
                dialogUtil.closeDialog();
                // Clearing the target and the text resets the hint path and, through the text
                // watcher, disables Send.
                currentReplyDiscuzzBean = null;
                txtDetailComment.setText("");
                mToast.showMessage("发送成功",  1000);
                // Reloading page 1 re-fetches the parent and the first reply page, so the new
                // comment appears.
                mPLHelper.loadingStart(1); //评论成功 以后后，从新拉取刷新一次新的服务器数据
                EventBus.getDefault().post(new EventCenter(85000003));  //通知提交评论
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                dialogUtil.closeDialog();
                mToast.showMessage(errorMessage, 1000);
            }
        });

    }

    @Override
    public void replyBodyComment(int parentPosition) {  //回复主要评论或者子评论
        // parentPosition indexes the adapter list directly; a null entry there makes the tap do
        // nothing.
        CommonDiscuzzBean childComment = commonDiscuzzAdapter.getList().get(parentPosition);
        if (childComment != null) {
            currentReplyDiscuzzBean = childComment;
            txtDetailComment.setText("");
            txtDetailComment.setHint("回复 " + currentReplyDiscuzzBean.getUsername());
            txtDetailComment.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) txtDetailComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput brings the keyboard up after the reply target is set, and leaves it
            // open when it is already shown.
            inputManager.showSoftInput(txtDetailComment, 0);
        }
    }

    @Override
    public void onCommentPraiseChangedListener(int position, boolean lastState, boolean isFristComment, PraiseView praiseView) {
        //校验登陆
        if (UserPreferences.getUserInfo() == null) {
            // The praise view gets the inverse of its current checked state through
            // setCheckedFail, then the login route opens and no request is made.
            praiseView.setCheckedFail(!praiseView.isChecked());
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }

        // Maps the type string to the server's praise code; for example, "3" gives 10. Types not
        // listed keep 0, and "20" is overridden below with 27 for the parent or 28 for a reply.
        int praiseType = 0; //点赞类型
        if (type.equals("1")) {
            praiseType = 11;
        } else if (type.equals("2")) {
            praiseType = 9;
        } else if (type.equals("3")) {
            praiseType = 10;
        } else  if (type.equals("5")) {
            praiseType = 12;
        }else  if (type.equals("6")) {
            praiseType = 14;
        }else  if (type.equals("7")) {
            praiseType = 16;
        } else if (type.equals("10")) {
            praiseType = 23;
        }else if (type.equals("11")) {
            praiseType = 31;
        }else if (type.equals("13")) {
            praiseType = 20;
        }else if (type.equals("21")) {
            praiseType = 30;
        }else if (type.equals("22")) {
            praiseType = 34;
        }


        // The parent flag targets the header model; otherwise the entry at position in the adapter
        // list is used.
        if (isFristComment) {
            if (commonDiscuzzAdapter.getCommonParentDetailModel() != null) {
                if (type.equals("20")){
                    praiseType = 27;  //特殊处理申请群体
                }
                // lastState true sends 0 and false sends 1. On success the same value and the
                // view's praise count are copied into the model.
                CommonRequestApi.addOrDeleteDianzan(commonDiscuzzAdapter.getCommonParentDetailModel().getId(), praiseType, lastState ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        commonDiscuzzAdapter.getCommonParentDetailModel().setIsDianzan(lastState ? 0 : 1);
                        commonDiscuzzAdapter.getCommonParentDetailModel().setAmount(praiseView.getPraiseNumber());
                        // Only praise changes on the parent are broadcast; reply praise changes
                        // update the local entry only.
                        EventBus.getDefault().post(new EventCenter(85000004));  //通知点赞状态改变
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        mToast.showMessage(errorMessage, 0);
                    }
                });
            }
        } else {  //子评论的点击
            final CommonDiscuzzBean commonDiscuzzBean = commonDiscuzzAdapter.getList().get(position);
            if (commonDiscuzzBean != null) {
                if (type.equals("20")){  //特殊处理申请群体
                    praiseType = 28;
                }
                CommonRequestApi.addOrDeleteDianzan(commonDiscuzzBean.getId(), praiseType, lastState ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        commonDiscuzzBean.setIsDianzan(lastState ? 0 : 1);
                        commonDiscuzzBean.setAmount(praiseView.getPraiseNumber());
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        mToast.showMessage(errorMessage, 0);
                    }
                });
            }

        }

    }

    @Override
    public void deleteComment(int position, boolean isFirstComment) {

        if (UserPreferences.getUserInfo() == null) {
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }

        // Deleting the parent posts the event with an empty child id, notifies the library
        // listener for type "3" with "-1" and the reply count, and then finishes, because the
        // screen's subject no longer exists.
        if (isFirstComment) {
            if (commonDiscuzzAdapter.getCommonParentDetailModel() != null) {
                CommonRequestApi.deleteCommentById(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),type, new BaseRequestApi.ResponseMoldel<BaseModel>() {  //子评论传类型
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        //发送广播
                        mToast.showMessage("删除成功", 0);
                        if (!TextUtils.isEmpty(index)){
                            EventBus.getDefault().post(new EventCenter<EventDiscuzzForH5Model>(85000002,new EventDiscuzzForH5Model(index,"")));   //删除主界面的主评论  第几个+主评论ID
                        }else {
                            EventBus.getDefault().post(new EventCenter(85000002));   //删除主界面的主评论  第几个+主评论ID
                        }

                        if (type.equals("3")){
                            CommonLibManager.getLibListener().nativeToH5RefreshData(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),"-1",commonDiscuzzAdapter.getList().size());  //-1代表删除评论主进度

                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        mToast.showMessage(errorMessage, 0);
                    }
                });
            }
        } else {
            // When the list is non-empty, a position past its end returns early; for example, with
            // 5 entries, position 5 sends nothing.
            if (commonDiscuzzAdapter.getList() != null && commonDiscuzzAdapter.getList().size() > 0) {
                if (position >= commonDiscuzzAdapter.getList().size()) {
                    return;
                }
            }
            final CommonDiscuzzBean commonDiscuzzBean = commonDiscuzzAdapter.getList().get(position);
            if (commonDiscuzzBean != null) {
                CommonRequestApi.deleteCommentById(commonDiscuzzBean.getId(), type,new BaseRequestApi.ResponseMoldel<BaseModel>() {  //子评论传类型
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        mToast.showMessage("删除成功",  0);
                        if (!TextUtils.isEmpty(index)){
                            // The event carries the index and the deleted reply's id when an index
                            // was passed in; otherwise it is a bare event with the same code.
                            EventBus.getDefault().post(new EventCenter<EventDiscuzzForH5Model>(85000002,new EventDiscuzzForH5Model(index,commonDiscuzzBean.getId())));   //删除主界面的子评论  评论位置和评论的ID
                        }else {
                            EventBus.getDefault().post(new EventCenter(85000002));   //删除主界面的主评论  第几个+主评论ID
                        }

                        if (type.equals("3")){
                            // The count passed is one less than the current size, floored at 0,
                            // because one reply was just removed; for example, 5 entries passes 4.
                            CommonLibManager.getLibListener().nativeToH5RefreshData(commonDiscuzzAdapter.getCommonParentDetailModel().getId(),commonDiscuzzBean.getId(),commonDiscuzzAdapter.getList().size()>0?commonDiscuzzAdapter.getList().size()-1:0);  //刷新主界面或者子界面进度
                        }
                        // Page 1 is reloaded so the deleted reply disappears, together with a
                        // fresh parent.
                        mPLHelper.loadingStart(1); //加载第一页 子评论
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        mToast.showMessage(errorMessage, 0);
                    }
                });
            }
        }
    }

    /*打赏操作 -- 子评论   区分主单和子单*/
    @Override
    public void rewardComment(int psotion, boolean isFirstComment) {

        // Rewarding requires a logged-in user; otherwise the login route opens.
        if (UserPreferences.getUserInfo() == null) {
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }

        // Each listed type overwrites the defaults, but not always both values. "13" keeps
        // rewardType "22", and "7" keeps the default action code; for example, "13" yields 22 with
        // ACHATSUBCOMMENTREWARD.
        String rewardType = "22";
        String  moduleActionCode="ACOMMENTREWARD";
        if (type.equals("1")) {
            rewardType = "4";
            moduleActionCode="ACOMMENTREWARD";
        } else if (type.equals("2")) {
            rewardType = "11";
            moduleActionCode="DYCOMMENTREWARD";
        } else if (type.equals("3")) {
            rewardType = "5";
            moduleActionCode="MCOMMENTREWARD";
        } else if (type.equals("5")) {
            rewardType = "7";
            moduleActionCode="HCOMMENTREWARD";
        } else if (type.equals("6")) {
            rewardType = "12";
            moduleActionCode="ACHATCOMMENTREWARD";
        }else if (type.equals("7")) {
            rewardType = "13";
        }else if (type.equals("10")) {  //在线学习打赏接口
            rewardType = "25";
            moduleActionCode="ALEARNCOMMENTREWARD";
        }else if (type.equals("20")) {  //申请群体
            // For "20" the action code depends on whether the parent or a reply is rewarded, while
            // the reward type is 19 either way.
            if (isFirstComment){
                moduleActionCode="RASREWARD";
            }else {
                moduleActionCode="RASCOMMENTREWARD";
            }
            rewardType = "19";
        }else if (type.equals("11")) {  //维修申请
            rewardType = "8";
            moduleActionCode="REPAIRAPPLYREWARD";
        }else if (type.equals("13")) {
            moduleActionCode="ACHATSUBCOMMENTREWARD";
        }else if (type.equals("21")) {
            rewardType = "23";
            moduleActionCode="PURCHASECOMMENTREWARD";
        }else if (type.equals("22")) {
            rewardType = "24";
            moduleActionCode="ABOOKREWARD";
        }else {
            // "-1" marks an unmapped type; the check below then opens nothing.
            moduleActionCode="";
            rewardType = "-1";    //错误
        }

        // rewardType is parsed to an int and passed with the target id and action code to
        // RewardActivity.
        if (!rewardType.equals("-1")) {
            if (isFirstComment) {
                if (commonDiscuzzAdapter.getCommonParentDetailModel() != null) {
                    RewardActivity.actionStart(this, Integer.parseInt(rewardType), commonDiscuzzAdapter.getCommonParentDetailModel().getId(), moduleActionCode);
                }
            } else {
                final CommonDiscuzzBean commonDiscuzzBean = commonDiscuzzAdapter.getList().get(psotion);
                if (commonDiscuzzBean != null) {
                    RewardActivity.actionStart(this, Integer.parseInt(rewardType), commonDiscuzzBean.getId(), moduleActionCode);
                }
            }

        }

    }


    public void openExceptionalDialog(String type,String typeid,String moduleActionCode ) {//打赏金币


        // Input dialog for a coin amount. An empty or non-positive amount shows a toast and keeps
        // the dialog open; a valid amount goes to goExceptionalToServer together with the dialog
        // so the request can close it.
        final InputDialog dialog = new InputDialog(mContext, "打赏金币");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String coin = dialog.getContent();
                if (TextUtils.isEmpty(coin)) {
                    Toast.makeText(mContext, "请输入打赏的数额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The input accepts digits only and at most 8 characters, so the largest value,
                // 99999999, fits within an int before it is compared with 0.
                if (Integer.parseInt(coin)<=0){
                    Toast.makeText(mContext, "打赏数额不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }
                int gold = Integer.parseInt(coin);
                goExceptionalToServer(type,typeid,gold, moduleActionCode, dialog);
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Button text, numeric input type, length filter and hint are applied to the dialog's own
        // views after show().
        dialog.getBtnConfim().setText("打赏金币");
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});  //整形8为长度过滤
        dialog.getEditText().setHint("请输入打赏数额");
    }

    /**
     * 打赏服务器
     */
    private void goExceptionalToServer(String type,String typeid,int gold, String moduleActionCode, final InputDialog dialog) {
        // Both outcomes close the loading dialog and the input dialog; success shows the server's
        // backmsg, and failure shows its error message.
        dialogUtil.showLoadingDialog();
        CommonRequestApi.goldCollarForSystem(type,typeid,gold,moduleActionCode, new BaseRequestApi.ResponseMoldel<CommonGoldInfoModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(CommonGoldInfoModel commonGoldInfoModel) {
                Toast.makeText(mContext, commonGoldInfoModel.getBackmsg(), Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMessage) {

                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onClick(View v) {

        // Only the title's right text is handled here. Logged-out users go to login before the
        // report dialog can open.
        if (v.getId() == R.id.title_right_text) {  //举报、

            if (UserPreferences.getUserInfo() == null) {
                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                return;
            }

            openReportDialog();
        }
    }


    //隐藏软键盘
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns the result of hideSoftInputFromWindow, or false when no input method manager is
        // available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * True when the touch falls outside the EditText's window rectangle, and false for a null view
     * or one that is not an EditText. The comparisons are strict, so edges count as outside.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: a box at left 0, top 100, 300 wide and 50 high has right 300 and bottom
            // 150; a touch at (10,160) gives true, and (10,120) gives false.
            return !(event.getX() > left)||!(event.getX() < right) || !(event.getY() > top)|| !(event.getY() < bottom);
        }
        return false;
    }


    public void openReportDialog() {   //举报

        // An empty reason shows a toast and keeps the dialog open; otherwise the reason and the
        // dialog go to goReportToServer.
        final InputDialog dialog = new InputDialog(this, "举报原因");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String reason = dialog.getContent();
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(CommonDiscuzzActivity.this, "写点想说的吧...", Toast.LENGTH_SHORT).show();
                    return;
                }


                goReportToServer(reason, dialog);
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getBtnConfim().setText("举报");
    }

    public void goReportToServer(String content,Dialog dialog) {
        // Only types 1, 2, 3 and 5 map to a report code; any other type reports with 0.
        int reportType = 0;
        if (type.equals("1")) {  //上课笔记
            reportType = 4;
        } else if (type.equals("2")) {
            reportType = 11;
        } else if (type.equals("3")) {//手册
            reportType = 5;

        } else if (type.equals("5")) {  //社区子评论
            reportType = 7;

        }

        if (StringUtils.isStringEmpty(content)) {
            mToast.showMessage("请输入举报内容", 0);
            return;
        }

        dialogUtil.showLoadingDialog();
        // The report always targets baseMainCommentId, the root comment. On failure the input
        // dialog stays open so the reason can be sent again.
        CommonRequestApi.generalgenerateaddReportTable(baseMainCommentId, reportType, content, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(Object o) {
                dialogUtil.closeDialog();
                dialog.dismiss();
                Toast.makeText(CommonDiscuzzActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                dialogUtil.closeDialog();
                Toast.makeText(CommonDiscuzzActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
