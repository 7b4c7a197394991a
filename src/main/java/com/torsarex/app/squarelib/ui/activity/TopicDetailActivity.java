/*
 * Shows one topic with its hottest and newest comments, and lets the user post, praise, copy,
 * reply to, reward and delete comments, and praise the topic itself. Loading runs as a chain of
 * callbacks: the topic detail request, then the hottest comments, then page 1 of the newest
 * comments, after which the bottom praise control is bound to the topic model held by
 * TopicDetailAdapter. Later pages and post-comment refreshes fetch only newest comments through
 * PullRefreshAndLoadMoreHelper. The adapter reports each comment action through
 * TopicDetailAdapterDelegate with a list position, and the activity uses it to index the adapter's
 * hottest or newest list. Focus and layout listeners swap the praise control for the send button
 * while the soft keyboard is up, and touches outside the focused input hide the keyboard.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.analysislib.config.AnalysisConstants;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonGoldInfoModel;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.TopicCommentModel;
import com.torsarex.app.squarelib.model.TopicDetailModel;
import com.torsarex.app.squarelib.model.TopicHottestCommentModel;
import com.torsarex.app.squarelib.model.TopicNewestCommentModel;
import com.torsarex.app.squarelib.ui.adapter.TopicDetailAdapter;
import com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.RecyclerTreeView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the send button and the title-bar back button, and as the
 * adapter delegate; the shared state lives in these fields and in the adapter's lists.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, TopicDetailAdapter.TopicDetailAdapterDelegate {
    private LinearLayout llRoot;
    private RecyclerTreeView recyclerView;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private TopicDetailAdapter topicDetailAdapter;
    private List<TopicCommentModel> mListNewestCommentModel = new ArrayList<>();
    PullRefreshAndLoadMoreHelper mPLHelper;//加载更多
    /**
     * Page size sent with every newest-comments request; the topic and hottest requests are not
     * paged.
     */
    int pageSize = 20;

    private PraiseView pvPraise;//点赞view
    private EmojiconEditText txtDetailComment;//评论输入框
    /**
     * Set from the "id" extra in getBundleExtras and used as the key of every topic, comment and
     * analytics request here.
     */
    private String topicId;
    private TextView txtSend;
    /**
     * Drives only the reward loading spinner; posting a comment uses the base class's mDialog
     * instead.
     */
    private DialogUtil dialogUtil;

    //评论输入框是否已获得过焦点（此后通过根布局的GlobalLayoutListener监听键盘的变化）
    private boolean keyBoradInit = false;
    //是否重新刷新评论
    private boolean refreshLastestComment = false;

    /**
     * 启动专题详情页
     *
     * @param context
     * @param topicId
     */
    public static void actionStart(Context context, String topicId) {
        // Opens by route path without a calling activity, so no result comes back; the id travels
        // as a CharSequence extra and is read back with getString.
        ARouter.getInstance()
                .build("/SquareLib/TopicDetailActivity")
                .withCharSequence("id", topicId)
                .navigation();
    }

    /**
     * 启动专题详情页
     *
     * @param activity
     * @param topicId
     */
    public static void actionStart(Activity activity, String topicId, int adapterPosition, int requestCode) {
        // Variant for callers that want a result: the adapter position rides along as "position"
        // and comes back as the result code set in getBundleExtras.
        ARouter.getInstance()
                .build("/SquareLib/TopicDetailActivity")
                .withCharSequence("id", topicId)
                .withInt("position", adapterPosition)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        topicId = bundle.getString("id");
        // The result code is set once, before anything else, so however the page closes, a caller
        // that started it with a request code receives the list position (0 when the extra is
        // missing) as resultCode.
        setResult(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_square_while_color, R.color.haoyigong_square_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_square_while_color);
        dialogUtil = new DialogUtil(this);
        // The back button routes to onClick, whose title_back branch finishes the activity.
        mTitleBarView.setOnBackListener(this);

        llRoot = (LinearLayout) $(R.id.ll_root);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptrFrame);
        txtDetailComment = (EmojiconEditText) $(R.id.txt_detail_comment);
        pvPraise = (PraiseView) $(R.id.pv_praise);
        recyclerView = (RecyclerTreeView) $(R.id.recyclerView);
        txtSend = (TextView) $(R.id.txt_send);

        // Focus only arms keyBoradInit; losing focus never clears it, so keyboard tracking stays
        // on for the rest of the activity's life.
        txtDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoradInit = true;
                }
            }
        });

        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the root, including the resize when the keyboard
                // opens or closes; nothing is toggled until the input has had focus once.
                if (keyBoradInit) {
                    //已经显示出来键盘
                    if (isKeyboardShown(txtDetailComment.getRootView())) {
                        //未登录则跳转登录，否则把点赞切换为发送。
                        if (UserPreferences.getUserInfo() == null) {
                            LoginActivity.actionStart(TopicDetailActivity.this);
                            // Returning here leaves the praise control showing, so a user with no
                            // stored info never sees the send button.
                            return;
                        }
                        pvPraise.setVisibility(View.GONE);
                        txtSend.setVisibility(View.VISIBLE);
                    } else {
                        pvPraise.setVisibility(View.VISIBLE);
                        txtSend.setVisibility(View.GONE);
                    }

                }
            }
        });

        //edittext输入改变动态监听
        txtDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is clickable only while the input holds at least one character; with empty
                // text its listener is removed, so a tap does nothing, and the hint colour marks
                // that state.
                if (txtDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(TopicDetailActivity.this);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_square_text_hint_color));
                }
            }
        });

        //注册上下文菜单
        registerForContextMenu(recyclerView);

        // The adapter gets this activity twice: as its context and as the delegate that receives
        // comment actions by position.
        topicDetailAdapter = new TopicDetailAdapter(this, recyclerView, this);
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, topicDetailAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                // Page 1 normally rebuilds the whole chain: detail, then hottest, then newest page
                // 1. After a comment is posted, refreshLastestComment is true for the one load
                // that follows, which reloads only the newest comments.
                if (pageIndex == 1 && !refreshLastestComment) {
                    initTopicDetailModelInforData();
                } else {
                    refreshLastestComment = false;
                    // Serves plain load-more for pages after 1; for page 1 with the flag set, it
                    // clears the flag first so that a later pull-to-refresh rebuilds everything
                    // again.
                    loadTopicNewestCommentData(pageIndex);
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });

        //topicDetaili头部
        View headerView = getLayoutInflater().inflate(R.layout.item_topic_detail_header, recyclerView, false);
        // The header is attached before the helper wires refresh and load-more, and
        // loadingStart(1) comes last, so the first load starts only once every view and listener
        // is in place.
        recyclerView.setHeaderView(headerView);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);
        // One analytics click is logged per creation, keyed by the topic id.
        AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_2, topicId, AnalysisConstants.ANALYSIS_MODEL_SQUARE_TYPE_NUMBER, AnalysisConstants.ANALYSIS_CONTROL_FLAG_0);
    }

    /**
     * 判断键盘是否显示
     *
     * @param rootView
     * @return
     */
    private boolean isKeyboardShown(View rootView) {
        int softKeyboardHeight = 128;//（显示的高度是否大于128）
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The visible frame shrinks when the keyboard covers the window, so the gap between the
        // root's bottom and the frame's bottom approximates the keyboard height; for example, a
        // root bottom of 2000 and a frame bottom of 1200 give 800.
        int heightDiff = rootView.getBottom() - r.bottom;

        // The 128 threshold goes through DensityUtils.dip2px before the comparison; a gap equal to
        // the converted threshold, or smaller, counts as hidden, while 800 against a converted 384
        // counts as shown.
        return heightDiff > DensityUtils.dip2px(this, softKeyboardHeight);
    }


    /**
     * 从网络加载专题详情头部专题模块
     */
    private void initTopicDetailModelInforData() {
        // Multi-state view state 3 is set only while the adapter holds no rows, so a refresh over
        // loaded comments leaves the current state alone.
        if (topicDetailAdapter.getList().size() <= 0) {
            multiStateView.setViewState(3);
        }
        SquareRequestApi.getTopicDetailModelInfor(topicId, new BaseRequestApi.ResponseMoldel<TopicDetailModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(TopicDetailModel topicDetailModel) {
                // Storing the model in the adapter comes first because renderTopicView and
                // addTopicDetailComment read it back from the adapter, not from a field.
                topicDetailAdapter.setTopicDetailModel(topicDetailModel);
                // Status 0 puts a notice string into the input and disables it; renderTopicView
                // also blocks praising for the same status.
                if (topicDetailModel.getStatus() == 0) {
                    txtDetailComment.setText(R.string.square_unable_topic_message);
                    txtDetailComment.setEnabled(false);
                }
                // 加载TopicDetailModel下方的hottest模块
                initTopicHottestCommentData();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure in the chain's first step shows state 1 and binds its retry view to
                // restart from this step, so a retry reloads the detail, hottest and newest data
                // in that order.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTopicDetailModelInforData();
                    }
                });
            }
        });
    }

    /**
     * 从网络加载专题详情话题最热评论
     */
    private void initTopicHottestCommentData() {
        SquareRequestApi.getTopicHottestComments(topicId, new BaseRequestApi.ResponseMoldel<TopicHottestCommentModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(TopicHottestCommentModel topicHottestCommentModel) {
                // A null hottest list keeps the one shown; the newest comments load either way.
                if (topicHottestCommentModel.getReCommentList() != null) {
                    topicDetailAdapter.setListTopicHottestCommentModel(topicHottestCommentModel.getReCommentList());
                }
                //加载最新评论
                loadTopicNewestCommentData(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure here also retries from the detail request, which refetches the topic
                // before asking for the hottest list again.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTopicDetailModelInforData();
                    }
                });
            }
        });
    }

    /**
     * 从网络加载专题详情话题最新评论
     *
     * @param page 当前页
     */
    private void loadTopicNewestCommentData(final int page) {
        SquareRequestApi.getTopicNewestComments(topicId, page, pageSize, new BaseRequestApi.ResponseMoldel<TopicNewestCommentModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(TopicNewestCommentModel topicNewestCommentModel) {
                // A null list changes nothing: the helper is not told the load finished, the state
                // view stays as it is, and renderTopicView is skipped.
                if (topicNewestCommentModel.getList() != null) {
                    // The helper receives the page's rows together with the server's page count.
                    mPLHelper.loadingSuccess(topicNewestCommentModel.getList(), topicNewestCommentModel.getPageCount());
                    // State 0 is applied only once the newest page arrives, since this is the last
                    // link of the chain.
                    multiStateView.setViewState(0);
                    topicDetailAdapter.dataSetChange();
                    // The first footer is hidden only when both lists are empty: 0 hottest plus 0
                    // newest hides it, while 2 hottest plus 0 newest keeps it visible.
                    if (topicDetailAdapter.getListTopicHottestCommentModel().size() + topicDetailAdapter.getList().size() <= 0) {
                        View emptyView = mPLHelper.getBaseAdapter().getFooter(0);
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        View emptyView = mPLHelper.getBaseAdapter().getFooter(0);
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Called after every successful newest page, so the praise control is rebound
                    // each time with the adapter's current topic model.
                    renderTopicView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mListNewestCommentModel.size() <= 0) {
                    multiStateView.setViewState(1);
                    multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initTopicDetailModelInforData();
                        }
                    });
                }
            }
        });
    }

    /**
     * 填充专题数据
     */
    private void renderTopicView() {
        final TopicDetailModel topicDetailModel = topicDetailAdapter.getTopicDetailModel();
        // Nothing is bound while the detail request has not yet stored a model.
        if (topicDetailModel != null) {
            pvPraise.setPraiseNumber(topicDetailModel.getDianzan());
            // Any non-zero getIsdianzan value counts as already praised.
            if (topicDetailModel.getIsdianzan() == 0) {
                pvPraise.setChecked(false);
            } else {
                pvPraise.setChecked(true);
            }
            pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
                @Override
                public void onPraisChecked(final boolean isChecked, final PraiseView praisView) {
                    if (UserPreferences.getUserInfo() == null) {
                        // setCheckedFail with the opposite of the view's current state rolls the
                        // toggle back to where it was before the tap, then login opens.
                        praisView.setCheckedFail(!praisView.isChecked());
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                    if (topicDetailModel.getStatus() == 0) {
                        pvPraise.setCheckedFail(!pvPraise.isChecked());
                        mToast.showMessage(R.string.square_unable_topic_message, Toast.LENGTH_SHORT);
                        return;
                    }
                    // 话题点赞 type  8 ， 评论点赞  type  9
                    SquareRequestApi.addOrDeleteDianzan(topicDetailModel.getId(), 8, !isChecked ? 1 : 0, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onSuccess(BaseModel baseModel) {
                            // The model changes only after the server accepts, taking its count
                            // from the view so the two agree; the event carries this same model
                            // object to EventBus subscribers.
                            topicDetailModel.setIsdianzan(isChecked ? 1 : 0);
                            topicDetailModel.setDianzan(pvPraise.getPraiseNumber());
                            EventBus.getDefault().post(new EventCenter<TopicDetailModel>(9004, topicDetailAdapter.getTopicDetailModel()));
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mToast.showMessage(msg, Toast.LENGTH_SHORT);
                            // On failure the view is rolled back and the model keeps its old
                            // values.
                            pvPraise.setCheckedFail(!pvPraise.isChecked());
                        }
                    });
                }
            });
        }
    }

    /**
     * 添加专题评论（并更新topicModel）
     *
     * @param comment
     */
    private void addTopicDetailComment(String comment) {
        mDialog.showLoadingDialog();
        try {
            // The comment is URL-encoded as UTF-8, so a space becomes + and non-ASCII characters
            // become percent escapes; if encoding throws, the raw text is sent unchanged.
            comment = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "2" here is the same value passed for replies and deletes on this page; the two
        // empty strings are passed as they are.
        CommonRequestApi.addModelComments(topicId, "2", comment, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                TopicDetailModel topicDetailModel = topicDetailAdapter.getTopicDetailModel();
                // The comment count is raised locally by one rather than refetched, so 41 becomes
                // 42 before the model is broadcast.
                topicDetailModel.setComment(topicDetailModel.getComment() + 1);
                //评论清空
                txtDetailComment.setText("");
                mToast.showMessage("评论发表成功", Toast.LENGTH_SHORT);
                // The flag must be set before refreshOnly, so that the next page-1 load takes the
                // newest-only branch in loadListData instead of rerunning the whole chain.
                refreshLastestComment = true;
                mPLHelper.refreshOnly();
                EventBus.getDefault().post(new EventCenter<TopicDetailModel>(9004, topicDetailAdapter.getTopicDetailModel()));
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // These three codes refresh with the flag clear, so loadListData rebuilds the detail,
        // hottest and newest data; every code, including these, still reaches the base class.
        switch (eventCenter.getEventCode()) {
            case 85000002:
            case 85000003:
            case 85000004:
                //刷新
                mPLHelper.refreshOnly();
                break;
            default:
                break;
        }
        super.onEventComming(eventCenter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_send) {

            //发表评论API
            //评论非空验证
            if (!StringUtils.isStringEmpty(txtDetailComment.getText().toString()))
                addTopicDetailComment(txtDetailComment.getText().toString());
            else
                mToast.showMessage("评论内容不能为空", Toast.LENGTH_SHORT);
            //友盟
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            // The analytics event is built on every Send tap, whether or not the comment passed
            // the emptiness check, with an empty uid when no user is stored.
            Map<String, Object> object = new HashMap<>();
            if (userInfoModel != null) {
                object.put("uid", userInfoModel.getId());
                object.put("recordid", topicId);  //文章id
            } else {
                object.put("uid", "");
                object.put("recordid", topicId);  //文章id
            }
            MobclickHelper.onEventObject(mContext, "ylq_pl", object);
        } else if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onNewestCommentPraiseChangedListener(int position, final boolean isChecked, final PraiseView praisView) {
        // Same login guard as the topic praise: roll the toggle back and open login.
        if (UserPreferences.getUserInfo() == null) {
            praisView.setCheckedFail(!praisView.isChecked());
            LoginActivity.actionStart(mContext);
            return;
        }
        // The position indexes the adapter's newest list directly, exactly as the adapter delegate
        // hands it over.
        final TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getList().get(position);
        if (topicCommentModel != null) {
            // 话题点赞 type  8 ， 评论点赞  type  9
            SquareRequestApi.addOrDeleteDianzan(topicCommentModel.getId(), 9, !isChecked ? 1 : 0, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(BaseModel baseModel) {
                    topicCommentModel.setIsDianzan(isChecked ? 1 : 0);
                    topicCommentModel.setAmount(praisView.getPraiseNumber());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                    praisView.setCheckedFail(!praisView.isChecked());
                }
            });
        }
    }

    @Override
    public void onNewestCommentRewardChangedListener(int position) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            return;
        }
        TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getList().get(position);
        // Newest-comment rewards open RewardActivity with 11, parsed from "11"; hottest comments
        // instead use the in-page amount dialog.
        RewardActivity.actionStart(this, Integer.parseInt("11"), topicCommentModel.getId(), "DYCOMMENTREWARD");
    }

    @Override
    public void onNewestCommentReplyChangedListener(int position) {
        // Replies open the shared discussion screen with the topic id, the comment id as text and
        // "2"; unlike praise and reward, no login check is made here.
        TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getList().get(position);
        if (topicCommentModel != null) {
            CommonDiscuzzActivity.actionStart(this, topicId, topicCommentModel.getId() + "", "2");
        }
    }

    // 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event always continues to super, so the tapped
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param v
     * @return
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns false when no input method service is available, and otherwise the result of
        // hideSoftInputFromWindow.
        Boolean result = false;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            result = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return result;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focused view, or no focus at all,
        // returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside; an input at left
            // 0, top 1800, 900 wide and 120 high accepts x in (0, 900) and y in (1800, 1920), so a
            // touch at y 1500 hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onNewestCommentDeleteChangedListener(final int position) {
        // Positions past the end of the newest list are dropped before indexing.
        if (position >= topicDetailAdapter.getList().size()){
            return;
        }
        final TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getList().get(position);
        if (topicCommentModel != null) {
            //删除评论接口
            CommonRequestApi.deleteCommentById(topicCommentModel.getId(), "2", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onFailure(int code, String msg) {
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(BaseModel o) {
                    mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                    // After a delete, the list restarts from page 1 with the same call used for
                    // the first load, instead of removing the row locally.
                    mPLHelper.loadingStart(1);
                }

                @Override
                public void onTokenFail() {
                }
            });
        }
    }

    @Override
    public void onHottestCommentPraiseChangedListener(int position, final boolean isChecked, final PraiseView praisView) {
        if (UserPreferences.getUserInfo() == null) {
            praisView.setCheckedFail(!praisView.isChecked());
            LoginActivity.actionStart(mContext);
            return;
        }
        final TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getListTopicHottestCommentModel().get(position);
        if (topicCommentModel != null) {
            // 话题点赞 type  8 ， 评论点赞  type  9
            SquareRequestApi.addOrDeleteDianzan(topicCommentModel.getId(), 9, !isChecked ? 1 : 0, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(BaseModel baseModel) {
                    topicCommentModel.setIsDianzan(isChecked ? 1 : 0);
                    topicCommentModel.setAmount(praisView.getPraiseNumber());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                    praisView.setCheckedFail(!praisView.isChecked());
                }
            });
        }
    }

    @Override
    public void onHottestCommentRewardChangedListener(int position) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            return;
        }
        // Hottest rewards go through the amount dialog with type "11", the comment id and the same
        // name string that the newest path passes to RewardActivity.
        openExceptionalDialog("11", ((TopicCommentModel) topicDetailAdapter.getListTopicHottestCommentModel().get(position)).getId(), "DYCOMMENTREWARD");
    }

    @Override
    public void onHottestCommentReplyChangedListener(int position) {
        // Positions past the end of the hottest list are ignored.
        if (position < topicDetailAdapter.getListTopicHottestCommentModel().size()) {
            TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getListTopicHottestCommentModel().get(position);
            if (topicCommentModel != null) {
                CommonDiscuzzActivity.actionStart(this, topicId, topicCommentModel.getId() + "", "2");
            }
        }
    }

    @Override
    public void onHottestCommentDeleteChangedListener(final int position) {
        if (position >= topicDetailAdapter.getListTopicHottestCommentModel().size()){
            return;
        }
        final TopicCommentModel topicCommentModel = (TopicCommentModel) topicDetailAdapter.getListTopicHottestCommentModel().get(position);
        if (topicCommentModel != null) {
            //删除评论接口
            CommonRequestApi.deleteCommentById(topicCommentModel.getId(), "2", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onFailure(int code, String msg) {
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(BaseModel o) {
                    mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                    // As with newest comments, a delete reloads from page 1 rather than removing
                    // the row locally.
                    mPLHelper.loadingStart(1);
                }

                @Override
                public void onTokenFail() {
                }
            });
        }
    }

    // 上下文菜单
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The same menu is inflated for any long-pressed row; what gets copied is decided later
        // from the state the adapter recorded.
        getMenuInflater().inflate(R.menu.topic_detail_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int contextMenuItemType = 0;
        int contextMenuPosition = 0;
        // If the adapter cannot report which row was pressed, the item falls through to the base
        // class without copying anything.
        try {
            contextMenuItemType = topicDetailAdapter.getContextMenuItemType();
            contextMenuPosition = topicDetailAdapter.getContextMenuPosition();
        } catch (Exception e) {
            return super.onContextItemSelected(item);
        }
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Only the copy item is handled here; any item type other than 1 or 2 copies nothing.
        if (item.getItemId() == R.id.menu_copy_comment) {
            // 1：最热评论，2：最新评论
            if (contextMenuItemType == 1) {
                ClipData myClip = ClipData.newPlainText("Copied Text", ((TopicCommentModel) topicDetailAdapter.getListTopicHottestCommentModel().get(contextMenuPosition)).getContent());
                myClipboard.setPrimaryClip(myClip);
                mToast.showMessage("已复制到剪贴板", Toast.LENGTH_SHORT);
            } else if (contextMenuItemType == 2) {
                ClipData myClip = ClipData.newPlainText("Copied Text", ((TopicCommentModel) topicDetailAdapter.getList().get(contextMenuPosition)).getContent());
                myClipboard.setPrimaryClip(myClip);
                mToast.showMessage("已复制到剪贴板", Toast.LENGTH_SHORT);
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 打赏弹窗
     *
     * @param type   type
     * @param typeid typeid
     * @param name   name
     */
    public void openExceptionalDialog(final String type, final String typeid, final String name) {
        final InputDialog dialog = new InputDialog(mContext, "打赏");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {

            @Override
            public void clickConfirm() {
                String edMoneyString = dialog.getContent();

                // Empty input stops here, before any parsing.
                if (TextUtils.isEmpty(edMoneyString)) {
                    Toast.makeText(mContext, "请输入打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // With the number input type and the 8-character filter set below, typed text is
                // digits only and at most 99999999, which fits in an int; this check rejects
                // values such as "0" or "000".
                if (Integer.parseInt(edMoneyString) <= 0) {
                    Toast.makeText(mContext, "打赏金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                int money = Integer.parseInt(edMoneyString);
                goExceptionalToServer(type, typeid, money, name, dialog);
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // 设置按钮文字
        dialog.getBtnConfim().setText("打赏");
        // 设置数字输入
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        dialog.getEditText().setHint("请输入打赏金额");
    }

    /**
     * 打赏提交到服务器
     *
     * @param type   type
     * @param typeid typeid
     * @param number number
     * @param name   name
     * @param dialog 用于关闭打赏弹窗回调
     */
    private void goExceptionalToServer(String type, String typeid, int number, String name, final InputDialog dialog) {
        // Both the loading dialog and the amount dialog close on success and on failure; the toast
        // shows the server's back message or its error text.
        dialogUtil.showLoadingDialog();

        CommonRequestApi.goldCollarForSystem(type, typeid, number, name, new BaseRequestApi.ResponseMoldel<CommonGoldInfoModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(CommonGoldInfoModel reward) {
                Toast.makeText(mContext, reward.getBackmsg(), Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                dialogUtil.closeDialog();
                dialog.dismiss();
            }
        });

    }

}
