/*
 * A list widget that shows RepairApplyListModel data through one GeneralListAdapter, in one of two
 * modes picked by the "from" XML attribute. In mode 1 the plain recycleList is shown and the
 * adapter's load-more requests go to a GeneralListListener. In mode 2 recycleList is hidden, and
 * recycleList1, the pull-to-refresh frame and the MultiStateView are wired into a
 * PullRefreshAndLoadMoreHelper that asks a GeneralListListenerForOther for pages. Item clicks open
 * the detail screen, and long clicks go to the second listener. Until a listener is set, its
 * requests are dropped.
 */
package com.torsarex.app.helplib.ui.widgets.generallist;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairApplyModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailV3Activity;

/**
 * 通用列表
 */
public class GeneralListView extends LinearLayout implements GeneralListAdapter.ItemClickListener {

    private RecyclerView recycleList, recycleList1;
    private GeneralListAdapter adapter;
    private MultiStateView multiStateView;

    private Context mContext;
    private boolean generalListViewShowNumber;
    private GeneralListListener mGeneralListListener;
    private GeneralListListenerForOther mGeneralListListenerForOther;
    private PtrClassicFrameLayout ptrFrame;
    private PullRefreshAndLoadMoreHelper<GeneralListAdapter> mPLHelper;
    /**
     * 1代表普通列表，2代表带下拉刷新和加载更多的列表
     */
    private int generalListViewFrom;

    public GeneralListView(Context context) {
        this(context, null);
    }

    public GeneralListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GeneralListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The "from" value defaults to 1 when the attribute or the whole AttributeSet is absent,
        // and any value other than 2 takes the plain-list branch in initView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneralListView);
        generalListViewFrom = a.getInt(R.styleable.GeneralListView_from, 1);
        a.recycle();

        this.mContext = context;
        // Must run after generalListViewFrom is read, because initView branches on it.
        initView();

    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_general_list, this);

        recycleList = (RecyclerView) findViewById(R.id.recycle_list);
        recycleList1 = (RecyclerView) findViewById(R.id.recycle_list1);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GeneralListAdapter(mContext);
        recycleList.setAdapter(adapter);
        // The adapter reports clicks, long clicks and load-more requests back to this view, which
        // routes them to the detail screen or to the set listeners.
        adapter.setOnItemClickListener(this);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        if (generalListViewFrom == 2) {

            // The helper supplies its own load-more footer, so the adapter's load view is turned
            // off here.
            adapter.showLoadview(false);
            multiStateView.setVisibility(VISIBLE);
            recycleList.setVisibility(GONE);
            // The helper drives recycleList1 with the same adapter and passes each page index to
            // the listener with isFirstLoad false.
            mPLHelper = new PullRefreshAndLoadMoreHelper<GeneralListAdapter>(mContext, recycleList1, adapter,
                    new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                @Override
                public void loadListData(int pageIndex) {
                    if (mGeneralListListenerForOther!=null){
                        mGeneralListListenerForOther.loadData(pageIndex, false);
                    }
                }

                @Override
                public boolean checkCanDoRefresh() {
                    // Pull-to-refresh is allowed at every scroll position.
                    return true;
                }
            });
            mPLHelper.addPullToRefrensh(ptrFrame);
            mPLHelper.addLoadMoreView();
            mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
            //请求接口，从1第一页加载数据
            View retryView = multiStateView.getView(1);
            // The view at index 1 of the MultiStateView serves as the failure screen, and its
            // ll_retry button reloads page 1 with isFirstLoad true.
            retryView.findViewById(R.id.ll_retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGeneralListListenerForOther!=null){
                        mGeneralListListenerForOther.loadData(1,true);
                    }
                }
            });
        } else {
            // Mode 1 shows recycleList with no refresh helper, so mPLHelper stays null.
            multiStateView.setVisibility(GONE);
            recycleList.setVisibility(VISIBLE);
        }

    }

    public void setData(RepairApplyListModel data) {
        adapter.setData(data);
    }

    /**
     * The value is handed to the adapter's setShowNumber.
     */
    public void setTitleNumber(int percentOfHelp) {
        if (adapter != null) {
            adapter.setShowNumber(percentOfHelp);
        }
    }

    public void addData(RepairApplyListModel data) {
        adapter.addData(data);
    }

    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    public void setGeneralListListener(GeneralListListener listener) {
        this.mGeneralListListener = listener;
    }

    /**
     * Calls initView on the listener at once, so it receives the helper and state view. In mode 1
     * the helper it receives is null.
     */
    public void setGeneralListListenerWithPLHelper(GeneralListListenerForOther listener) {
        this.mGeneralListListenerForOther = listener;
        mGeneralListListenerForOther.initView(mPLHelper, multiStateView);
    }

    /**
     * Used in mode 1, where the adapter's load-more request is forwarded with its page number.
     */
    public interface GeneralListListener {
        void loadMore(int page);
    }

    /**
     * Used in mode 2: loadData supplies pages, and initView hands over the helper and state view
     * for showing results.
     */
    public interface GeneralListListenerForOther {
        void loadData(int page, boolean isFirstLoad);

        void onItemLongClick(int position, RepairApplyModel model);

        void initView(PullRefreshAndLoadMoreHelper helper, MultiStateView multiStateView);

    }


    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            //打开详情
            RepairApplyModel model = (RepairApplyModel) adapter.getList().get(position);
            AskForHelpOrderDetailV3Activity.actionStart(mContext, model.getRaid());
        }
    }

    @Override
    public void onItemLongClick(int position, RepairApplyModel model) {
        if (mGeneralListListenerForOther != null) {
            mGeneralListListenerForOther.onItemLongClick(position,model );
        }
    }

    /**
     * After a removal empties the list, page 1 is requested again so the view reloads instead of
     * staying blank. A null list skips the reload.
     */
    public void removeModel(int position) {
        if (adapter==null)return;
        adapter.removeModelByPosition(position);
        if (adapter.getList()!=null&&adapter.getList().size()<=0){
            //重新刷新一遍啊列表
            if (mGeneralListListenerForOther!=null){
                mGeneralListListenerForOther.loadData(1, false);
            }
        }
    }

    /**
     * Requests from the adapter are dropped while no GeneralListListener is set.
     */
    @Override
    public void loadMore(int page) {
        if (mGeneralListListener != null) {
            mGeneralListListener.loadMore(page);
        }
    }
}
