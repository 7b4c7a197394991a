/*
 * Shows a paged, pull-to-refresh list of training topics fetched through ClassRoomRequestApi,
 * optionally filtered by a keyword typed in a search box. initViewsAndEvents binds the views,
 * builds the adapter and PullRefreshAndLoadMoreHelper through initRecycleView, then starts loading
 * page 1; the helper's loadListData callback forwards page requests to loadData. The field name
 * holds the current keyword: search sets it from the box, emptying the box resets it to null, and
 * every request sends it along with the page size currentPerPage. Tapping a topic opens
 * TinyClassRoomTrainDetailActivity with that topic's bean.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.classroomlib.ui.adapter.TinyClassRoomTrainAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

/**
 * 微课梯版 专题汇总activity
 */
@Route(path = "/ClassroomLib/TinyClassRoomTrainActivity")
public class TinyClassRoomTrainActivity extends BaseActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {
        // A null bundle is skipped; otherwise the model is read under TAG, the same key
        // actionStart stores it with.
        if (null != extras) {
            VideoListModel videoModel = (VideoListModel) extras.getSerializable(TAG);
        }
    }
    public static final String TAG = "TinyClassRoomTrainActivity";
    /**
     * Launch this activity with init params.
     */
    public static void actionStart(Context mContext,VideoListModel videoModel) {
        // Navigation goes through ARouter by path, so this string must match the @Route annotation
        // on the class or the launch will not find this screen.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(TAG, videoModel);
        ARouter.getInstance().build("/ClassroomLib/TinyClassRoomTrainActivity").with(mBundle).navigation();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tinyclassroom_train;
    }

    TitleBarView titleBarView;
    MultiStateView multiStateView;
    PullRefreshAndLoadMoreHelper mHelper;
    RecyclerView recyclerView;
    OnRecycleItemListener listener;
    TinyClassRoomTrainAdapter adapter;

    /**
     * Current search keyword sent with every request; null means no keyword filter.
     */
    String name = null;
    /**
     * Page size passed to each list request.
     */
    int currentPerPage = 10;

    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Override
    protected void initViewsAndEvents() {
        titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        initTitleBar(titleBarView,"专题汇总",true);

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        recyclerView = (RecyclerView) findViewById(R.id.rcy_train);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pl_refresh);
        // Must run before the next two calls because it creates mHelper; calling them first would
        // throw a NullPointerException.
        initRecycleView();

        mHelper.resetView();
        mHelper.loadingStart(1);
        // The view returned by getView(1) holds the retry button; tapping it calls loadData(1)
        // directly with the current keyword, without resetting the helper first.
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
                // Enter runs a search only on key down, but the method returns true for both down
                // and up, so the EditText's own handling of Enter is skipped.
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
                    // The box was emptied: drop focus, set the keyword back to null and reload
                    // from page 1 so the unfiltered list returns. Non-empty edits do nothing here;
                    // a search only runs on Enter.
                    mEtKey.clearFocus();
                    name = null;
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }

            }
        });
        mEtKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus the keyboard is hidden, and the back area is shown with the
                // search icon hidden only if the box is empty, so a typed keyword keeps the search
                // layout. Gaining focus swaps the two the other way.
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
                // The object passed as position is the clicked item itself and is cast to
                // VideoTrainBean; an item of any other type would throw ClassCastException.
                VideoTrainModel.VideoTrainBean bean = (VideoTrainModel.VideoTrainBean) position;
                TinyClassRoomTrainDetailActivity.actionStart(mContext,bean);
            }
        };
        adapter = new TinyClassRoomTrainAdapter(mContext);
        adapter.addOnRecycleItemListener(listener);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always true, so pull-to-refresh is allowed at any time.
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrClassicFrameLayout);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    public void loadData(final int page) {

        // Requests page number page with currentPerPage items, filtered by name.
        ClassRoomRequestApi.getTinyClassRoomTrainList(name,page,currentPerPage, new BaseRequestApi.ResponseMoldel<VideoTrainModel>() {
            @Override
            public void onSuccess(VideoTrainModel trainModel) {
                // A null response or null list returns without calling the helper, so neither
                // loadingSuccess nor loadingFail is reported for that page.
                if (trainModel == null || trainModel.getVideoTraniedList() == null) {
                    return;
                }
                // Hands the items and the server's page count to the helper.
                mHelper.loadingSuccess(trainModel.getVideoTraniedList(), trainModel.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
            }


        });
    }
    EditText mEtKey;
    LinearLayout mllEdit;
    ImageView mIvSearch;
    RelativeLayout mrlSeachBack;
    /**
     * On each touch-down outside the focused EditText's global visible bounds, focus is cleared,
     * which fires the focus listener to hide the keyboard. getGlobalVisibleRect gives global
     * rather than view-local bounds, matching getRawX/getRawY. The event is always passed on to
     * super, so the touched view still receives it.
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
        // Example: typing "math" and pressing Enter sets name to "math", resets the list and loads
        // page 1 filtered by it.
        name = mEtKey.getText().toString();
        Log.d("kk",name);
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

}
