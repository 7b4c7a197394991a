/*
 * Lists the training courses of one topic, the VideoTrainBean held in the static field model, with
 * keyword search, pull-to-refresh and paging. actionStart sets model and also passes the bean in
 * the intent; getBundleExtras then replaces model with the bean from the extras, and loadData
 * sends its id with every page request. A broadcast receiver reloads page 1 when either of two
 * actions arrives and is unregistered in onDestroy. Tapping a course either shows a notice for
 * restricted content or opens TinyClassRoomActivity with the course id.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsarex.app.classroomlib.ClassRoomPreferences;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.classroomlib.ui.adapter.TinyClassRoomRecycleAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

/**
 * 微课梯版 培训课程activity
 */
public class TinyClassRoomTrainDetailActivity extends BaseActivity {

    public static final String TAG = "TinyClassRoomTrainDetailActivity";
    /**
     * Static, so it is shared by every instance of this screen; launching it again overwrites the
     * topic used by any earlier instance still alive. loadData reads it on every page request.
     */
    public static VideoTrainModel.VideoTrainBean model;

    /**
     * Launch this activity with init params.
     */
    public static void actionStart(Context mContext,VideoTrainModel.VideoTrainBean bean) {
        // Set before starting, so model is available even before getBundleExtras runs; the same
        // bean also travels in the extras under TAG.
        model = bean;
        Intent intent = new Intent(mContext,TinyClassRoomTrainDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(TAG, bean);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras==null){
            return;
        }
        // Overwrites model with the bean from the extras; the Log call then dereferences it, so
        // extras without a bean under TAG throw a NullPointerException here.
        model = (VideoTrainModel.VideoTrainBean) extras.getSerializable(TAG);
        Log.d("skt2",model.getId());
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the topic list's layout, so both screens look up the same view ids.
        return R.layout.activity_tinyclassroom_train;
    }

    TitleBarView titleBarView;
    MultiStateView multiStateView;
    PullRefreshAndLoadMoreHelper mHelper;
    RecyclerView recyclerView;
    OnRecycleItemListener listener;
    TinyClassRoomRecycleAdapter adapter;
    BroadcastReceiver receiver;
    /**
     * Current search keyword; null means no keyword filter. Set by search and reset to null when
     * the box is emptied.
     */
    String searchContent = null;
    String productType = null;
    /**
     * Page size for this list, twice that of the topic list.
     */
    int countPerPage = 20;

    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Override
    protected void initViewsAndEvents() {
        titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        initTitleBar(titleBarView,"培训课程",true);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        recyclerView = (RecyclerView) findViewById(R.id.rcy_train);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pl_refresh);
        initRecycleView();
        mHelper.resetView();
        mHelper.loadingStart(1);
        // Any broadcast with action wkt_add_pay or wkt_add_like resets the list and reloads page 1
        // with the current keyword.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wkt_add_pay");
        intentFilter.addAction("wkt_add_like");
        // Paired with unregisterReceiver in onDestroy; both must stay in step or the receiver
        // outlives the activity.
        registerReceiver(receiver, intentFilter);
        // Retry reloads page 1 directly with the current keyword, without resetting the helper
        // first.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1);
            }
        });
        mEtKey = (EditText) findViewById(R.id.et_keyword);
        mllEdit = (LinearLayout) findViewById(R.id.ll_edit);
        mIvSearch = (ImageView) findViewById(R.id.iv_edit);
        mrlSeachBack = (RelativeLayout) findViewById(R.id.rl_seachback);
        mEtKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter searches only on key down but is consumed on both down and up, so the
                // EditText does not handle it itself.
                if (KeyEvent.KEYCODE_ENTER == i) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入框不为空
                if (!editable.toString().equals("") && editable.length() > 0) {

                } else {
                    // Emptying the box clears focus and the keyword, then reloads page 1 so the
                    // full course list for the topic returns.
                    mEtKey.clearFocus();
                    searchContent = null;
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }

            }
        });
        mEtKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus hides the keyboard and, only when the box is empty, restores the
                // back area and hides the search icon; gaining focus does the reverse.
                if (!b) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mEtKey.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(mEtKey.getText().toString())) {
                        mrlSeachBack.setVisibility(View.VISIBLE);
                        mIvSearch.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mrlSeachBack.setVisibility(View.INVISIBLE);
                    mIvSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void initRecycleView() {

        listener = new OnRecycleItemListener() {
            @Override
            public void onItemClick(View view, Object position) {
                int isActive = ClassRoomPreferences.getUserInfo().getIsActive();
                // The clicked item arrives as the position argument and is cast to VideoListBean.
                VideoListModel.VideoListBean bean = (VideoListModel.VideoListBean) position;

                // A course whose isactive is "0" is restricted: unless the user's isActive is 2, a
                // dialog is shown and the click stops. Example: isactive "0" with user isActive 1
                // shows the dialog; with isActive 2 it opens. A null isactive throws a
                // NullPointerException.
                if (bean.getIsactive().equals("0") && isActive!= 2) {
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                    sweetAlertDialog.setContentText("您没有授权啊,此内容仅对认证用户可见.");
                    sweetAlertDialog.setConfirmText("确定");
                    // The confirm button only dismisses the dialog.
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    sweetAlertDialog.show();
                    return;
                }
                // Opens the course by its id.
                TinyClassRoomActivity.actionStart(mContext,bean.getId());
            }
        };
        adapter = new TinyClassRoomRecycleAdapter(mContext);
        adapter.addOnRecycleItemListener(listener);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrClassicFrameLayout);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    public void loadData(final int page) {
        // No request is made without a topic or topic id.
        if (model == null || model.getId() == null) {
            return;
        }
        // The list is scoped to the topic by model.getId() and narrowed by searchContent, with
        // countPerPage items per page.
        ClassRoomRequestApi.getProductTypeList(searchContent, "", productType, page, countPerPage,"2",model.getId(),new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onSuccess(VideoListModel videoListModel) {
                if (videoListModel == null || videoListModel.getVideoList() == null) {
                    return;
                }
                // Keeps the last successful response, which holds only the most recent page, not
                // every page loaded.
                TinyClassRoomTrainDetailActivity.this.videoListModel = videoListModel;
                Log.e("sk", videoListModel.getVideoList().toString());
                // Passes the page's items and the server's page count to the helper.
                mHelper.loadingSuccess(videoListModel.getVideoList(), videoListModel.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure message is handed to the helper.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
            }


        });
    }

    VideoListModel videoListModel;
    EditText mEtKey;
    LinearLayout mllEdit;
    ImageView mIvSearch;
    RelativeLayout mrlSeachBack;
    /**
     * Touch-down outside the focused EditText's global visible bounds clears its focus, triggering
     * the focus listener; the event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (null != v && v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }
    public void search() {
        // The box text becomes the keyword and the list reloads from page 1, e.g. "safety" then
        // Enter shows only matching courses of this topic.
        searchContent = mEtKey.getText().toString();
        Log.d("ss",searchContent);
        mHelper.resetView();
        mHelper.loadingStart(1);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregisters the receiver registered in initViewsAndEvents, so reload broadcasts stop
        // reaching this destroyed screen.
        unregisterReceiver(receiver);
    }
}
