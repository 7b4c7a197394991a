/*
 * Shows a vertical list of yearly industry report summaries fetched from the server, alongside a
 * scrollable TabLayout with one tab per year, and keeps the list and tabs in step both ways.
 * Selecting a tab scrolls the list. Scrolling the list moves the tab indicator, unless isClick
 * marks a scroll that the code started itself. Scrolling also fades a transparent title bar and
 * tab strip in and out. The successful request fills reportList, title and subhead, which the
 * adapter reads. It then builds the tabs and starts a 400 ms timer that applies any start position
 * passed in the launch bundle.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.ReportListModel;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年行业数据调查  列表
 */
public class AnnualDataReportTwoActivity extends BaseActivity {
    private LinearLayout ll_layout_bar;
    private TabLayout mTabLayout;
    private TextView title_text;
    private ImageView title_back, iv_back_white;
    private TextView tv_wang, tv_gou_pay;
    private MultiStateView llState;
    private View diving_line;
    private RelativeLayout rl_home_into;
    /**
     * Guards the loading view so it shows only on the first request; a retry after failure leaves
     * the error view up until a later success replaces it.
     */
    private boolean isloadeddetail = false;

    /**
     * Set from the response's banner title and read by ItemViewHolder.setData for the header block
     * of the first item.
     */
    private String title;
    private String header;
    private String subhead;
    /**
     * Shared backing data for both the adapter and the tabs; each successful response is appended
     * to it, not swapped in.
     */
    private List<ReportListModel.ReportListBean> reportList = new ArrayList<>();
    private TextView tv_home_header_title;
    private TextView tv_home_header_titles;
    private TextView tv_home_header_subhead;
    private RecyclerView recycler_view;
    private View view_bar;
    private LinearLayout ll_tab_view;
    /**
     * Item index to jump to after loading, read from the launch bundle; -1 means nothing is
     * pending. While it is not -1, tab selections do not scroll the list, and the timer resets it
     * to -1 once applied.
     */
    private int pos = -1;
    /**
     * True while a scroll started by a tab selection or by the timer is running, so the list
     * scroll listener does not drag the tab indicator through the items passed on the way; it is
     * cleared when the list goes idle.
     */
    private boolean isClick = false;
    /**
     * Used as a one-shot 400 ms delay, because its interval is longer than its duration. It is
     * started only after the data and tabs exist, so the list has laid out before the launch
     * position is applied.
     */
    CountDownTimer timer = new CountDownTimer(400, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            timer.cancel();
            Log.e("TAG", "==========pos--:" + pos);
            if (pos != -1) {
                isClick = true;
                isClick = true;
                int position = pos;
                LinearLayoutManager dLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                int firstPosition2 = dLayoutManager.findFirstVisibleItemPosition();
                Log.e("pos:", "firstPosition2==========:" + firstPosition2);
                // The target is scrolled to in one of three ways. If it lies below the last
                // visible item or above the first, smoothScrollToPosition brings it into view. If
                // it is already visible, the list scrolls by its child's top so it lands at the
                // top. Example: first visible 2, target 4, so child index 2 is used; a top of 600
                // px scrolls the list down 600 px.
                if (position > dLayoutManager.findLastVisibleItemPosition()) {
                    //大于最后一个可见的，则滑到当前位置
                    recycler_view.smoothScrollToPosition(position);
                } else if (position < firstPosition2) {
                    //小于第一个可见的，则滑到当前位置
                    recycler_view.smoothScrollToPosition(position);
                } else {
                    //滑动差值
                    int top = recycler_view.getChildAt(position - firstPosition2).getTop();
                    recycler_view.smoothScrollBy(0, top);
                }
                Math.round(pos);
                // setScrollPosition only moves the indicator and does not select a tab, so
                // onTabSelected does not fire and start a second scroll. Resetting pos afterwards
                // lets later tab selections scroll the list again.
                mTabLayout.setScrollPosition(pos, 0, true);
                pos = -1;
            }
        }
    };

    /**
     * Launches through ARouter. The arguments are nested under the key "bundle", which is the same
     * layout that getBundleExtras unpacks. Of these values, only "postion" (spelled as it is here)
     * is read back in this class.
     */
    public static void actionStart(Context context, String title, String secondTitle, String numYears, int postion) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("secondTitle", secondTitle);
        bundle.putString("numYears", numYears);
        bundle.putInt("postion", postion);

        Bundle bundle2 = new Bundle();
        bundle2.putBundle("bundle", bundle);

        ARouter.getInstance()
                .build("/IndustryLib/AnnualDataReportTwoActivity")
                .with(bundle2)
                .navigation();
    }

    /**
     * The caller's bundle should carry the "postion" key. When it is null, no "bundle" extra is
     * added and pos keeps its default of -1.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AnnualDataReportTwoActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnnualDataReportTwoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is missing, so a bundle without "postion" still makes the
        // timer target the first item.
        Bundle bundle = extras.getBundle("bundle");
        if (bundle != null) {
            pos = bundle.getInt("postion");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_annual_data_report_two;
    }


    @Override
    protected void initViewsAndEvents() {
        // Transparent status bar with dark icons; the list content is drawn behind it.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);

        view_bar = $(R.id.view_bar);
        diving_line = $(R.id.diving_line);
        title_text = (TextView) $(R.id.title_text);
        title_back = (ImageView) $(R.id.title_back, onClickListener);
        iv_back_white = (ImageView) $(R.id.iv_back_white, onClickListener);
        ll_layout_bar = (LinearLayout) $(R.id.ll_layout_bar);
        recycler_view = (RecyclerView) $(R.id.recycler_view);
        tv_home_header_title = (TextView) $(R.id.tv_home_header_title);
        tv_home_header_titles = (TextView) $(R.id.tv_home_header_titles);
        tv_home_header_subhead = (TextView) $(R.id.tv_home_header_subhead);
        tv_wang = (TextView) $(R.id.tv_wang, onClickListener);
        tv_gou_pay = (TextView) $(R.id.tv_gou_pay, onClickListener);
        llState = (MultiStateView) $(R.id.ll_state);

        mTabLayout = (TabLayout) $(R.id.tab_layout);
        ll_tab_view = (LinearLayout) $(R.id.ll_tab_view);

        title_text.setText("历年医疗设备行业数据调查报告");
        tv_wang.setText("我购买的");

        // Sizes the spacer view to the status bar height so the title row sits just below the
        // status bar.
        view_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);

        // mutate() keeps these alpha changes off any drawable state shared with other views. This
        // initial fully transparent look matches the topHeight == 0 branch of the scroll listener.
        view_bar.getBackground().mutate().setAlpha(0);
        ll_layout_bar.getBackground().mutate().setAlpha(0);
        ll_tab_view.setVisibility(View.GONE);
        title_back.setImageAlpha(0);
        title_text.setTextColor(Color.argb(0, 255, 255, 255));
        diving_line.setVisibility(View.GONE);
        tv_wang.setVisibility(View.INVISIBLE);

        // initData must run before the request, because the success callback uses the adapter and
        // relies on the scroll and tab listeners already being attached.
        initData();
        getReportListOverTheYears();
        // 1: 错误状态视图
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same request; because isloadeddetail is already true, the view
                // stays on the error state rather than switching back to loading.
                getReportListOverTheYears();
            }
        });
    }

    private LinearLayoutManager mManager;
    //滑动到指定位置
    private boolean mShouldScroll;
    /**
     * Set together with mShouldScroll by smoothMoveToPosition when the target lies beyond the last
     * visible item.
     */
    private int mToPosition;
    private TabRecyclerAdapter adapter;

    /**
     * Attaches the adapter and a vertical layout manager, then wires three listeners: one fades
     * the title bar with scroll, one syncs the tab indicator with the list, and one scrolls the
     * list when a tab is picked.
     */
    private void initData() {
        adapter = new TabRecyclerAdapter();
        mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mManager);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int flag = mManager.findFirstVisibleItemPosition();
                // Fixed pixel threshold for the bar fade, and also the assumed height of each item
                // in the offset estimate below.
                int height = 250;
                //获取首个可见Item的position【第一个可见item的position】
                int position = mManager.findFirstVisibleItemPosition();
                View firstView = mManager.findViewByPosition(position);
                if (firstView == null) {
                    return;
                }
                // Estimates scrolled distance as if every item were 250 px tall. Examples: first
                // item 0 with top -100 gives 100, the half-faded branch; item 1 with top -30 gives
                // 280, the opaque branch; item 0 with top 0 gives 0, fully transparent.
                int topHeight = flag * height - firstView.getTop();
                Log.e("TAG", "=================flag:" + flag + "----:" + topHeight);
                // Opaque: the bar, title, back icon, divider and tab strip are all fully shown.
                if (topHeight >= height) {
                    view_bar.getBackground().mutate().setAlpha(255);
                    ll_layout_bar.getBackground().mutate().setAlpha(255);
                    title_text.setTextColor(Color.argb(255, 51, 51, 51));
                    title_back.setImageAlpha(255);
                    StatusBarUtil.StatusBarDarkMode(AnnualDataReportTwoActivity.this);
                    diving_line.setVisibility(View.VISIBLE);
                    ll_tab_view.setVisibility(View.VISIBLE);
                    ll_tab_view.getBackground().mutate().setAlpha(255);
                } else if (topHeight == 0) {
                    view_bar.getBackground().mutate().setAlpha(0);
                    ll_layout_bar.getBackground().mutate().setAlpha(0);
                    title_back.setImageAlpha(0);
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));
                    diving_line.setVisibility(View.GONE);
                    ll_tab_view.setVisibility(View.GONE);
                } else {
                    // In between, the bar and tab strip are at half alpha. The back icon stays
                    // hidden and the divider stays gone, but the tabs are visible.
                    view_bar.getBackground().mutate().setAlpha(127);
                    ll_layout_bar.getBackground().mutate().setAlpha(127);
                    title_back.setImageAlpha(0);
                    title_text.setTextColor(Color.argb(127, 255, 255, 255));
                    diving_line.setVisibility(View.GONE);
                    ll_tab_view.setVisibility(View.VISIBLE);
                    ll_tab_view.getBackground().mutate().setAlpha(127);
                }
            }
        });


        recycler_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        // Second listener that drives the tab indicator from the list position.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //RecyclerView滑动停止
                    isClick = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped while isClick is set, so a programmatic scroll does not move the
                // indicator item by item on its way to the target.
                if (!isClick) {
                    //获取RecyclerView滑动时的布局管理器
                    LinearLayoutManager dLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取屏幕内第一个Item的位置
                    int firstPosition = dLayoutManager.findFirstVisibleItemPosition();
                    //最后一个可见view的位置
                    int lastPosition = dLayoutManager.findLastVisibleItemPosition();
                    //item的数量
                    int all = dLayoutManager.getItemCount();
                    Log.e("pos:", "firstPosition1==========:" + firstPosition);
                    // The first visible item's index is used directly as a tab index, which holds
                    // because the tabs and items are both built from reportList in the same order.
                    mTabLayout.setScrollPosition(firstPosition, 0, true);

                    Log.i("TabSync", "[TablayoutWithRecyclerActivity][onScrollStateChanged]==> firstPosition : " + firstPosition + ",\nlastPosition:" + lastPosition + ",\nall:" + all);
                }
            }
        });
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.while_color));
        // The same color is used for selected and unselected tab text, so only the indicator marks
        // the current year.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.bule_color), ContextCompat.getColor(this, R.color.bule_color));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("pos:", "pos==========:" + tab.getPosition());
                // While a launch position is pending, selections are ignored here; the timer does
                // that scroll once it finishes.
                if (pos == -1) {
                    // Set before scrolling so the sync listener does not pull the indicator back
                    // to whichever item is first visible during the scroll.
                    isClick = true;
                    int position = tab.getPosition();
                    LinearLayoutManager dLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                    int firstPosition2 = dLayoutManager.findFirstVisibleItemPosition();
                    Log.e("pos:", "firstPosition2==========:" + firstPosition2);
                    if (position > dLayoutManager.findLastVisibleItemPosition()) {
                        //大于最后一个可见的，则滑到当前位置
                        recycler_view.smoothScrollToPosition(position);
                    } else if (position < firstPosition2) {
                        //小于第一个可见的，则滑到当前位置
                        recycler_view.smoothScrollToPosition(position);
                    } else {
                        //滑动差值
                        int top = recycler_view.getChildAt(position - firstPosition2).getTop();
                        recycler_view.smoothScrollBy(0, top);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Same three-way choice as the tab handler, but it reads the first and last positions from the
     * attached children. When the target is past the last visible item, it also records the target
     * in mToPosition and sets mShouldScroll.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        Log.e("pos:", "firstPosition3==========:" + firstItem);
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards against a child index outside the currently attached views before calling
            // getChildAt.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    /**
     * 获取历年行业报告列表
     */
    private void getReportListOverTheYears() {
        if (!isloadeddetail) {
            // 3: 加载中
            llState.setViewState(3);
            isloadeddetail = true;
        }
        IndustryRequestApi.getReportListOverTheYears(new BaseRequestApi.ResponseMoldel<ReportListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // 1: 错误
                llState.setViewState(1);
                // On failure the bar is made fully opaque so the title and back button stay
                // readable over the error view; the tabs are hidden.
                view_bar.getBackground().mutate().setAlpha(255);
                ll_layout_bar.getBackground().mutate().setAlpha(255);
                title_text.setTextColor(Color.argb(255, 51, 51, 51));
                title_back.setImageAlpha(255);
                StatusBarUtil.StatusBarDarkMode(AnnualDataReportTwoActivity.this);
                diving_line.setVisibility(View.GONE);
                ll_tab_view.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(ReportListModel response) {
                // The new items are appended and the whole list is refreshed; the banner head goes
                // into the page header view, while title and subhead are kept for the first item's
                // header block.
                reportList.addAll(response.getReportList());
                adapter.notifyDataSetChanged();
                tv_home_header_title.setText(response.getBannerHead());
                title = response.getBannerTitle();
                subhead = response.getBannerSubhead();
                // 0: 内容
                llState.setViewState(0);
                // Tabs are built only after the data arrives, and the timer starts after them so
                // setScrollPosition(pos) has a tab at that index.
                initTab();
                timer.start();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Adds one unselected tab per report, labelled with year and count; for example, year "2019"
     * and num "35" give "2019年(35)". The tab is tagged with its index. Existing tabs are not
     * cleared first.
     */
    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < reportList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab()
                    .setText(reportList.get(i).getYear() + "年(" + reportList.get(i).getNum() + ")")
                    .setTag(i), false);
        }
    }

    public void setDefaultTable(int item, boolean scrollToTable) {
        if (scrollToTable) { // 需要滚动到当前条目才会重新确定偏移
            // 计算每个条目的宽度
            //重新确定偏移
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mTabLayout.measure(w, w);
            int mTabWidth = mTabLayout.getMeasuredWidth(); // 条目的总宽度
            Log.i("TAG", "条目的宽度是" + mTabWidth);
            // 重新计算偏移量

            recomputeTlOffset1(item, mTabWidth);
        }

    }

    private void recomputeTlOffset1(int currentSelectPosition, int mTabWidth) {
        // 设置选中当前条目
        if (mTabLayout.getTabAt(currentSelectPosition) != null) {
            // 位置越界时 getTabAt 返回 null
            mTabLayout.getTabAt(currentSelectPosition).select();
        }
        // Offset grows with the index at one and a half times the measured width per step, using
        // integer division. Example: index 2 with width 301 gives 2 * (301 + 150) = 902.
        int width =currentSelectPosition*(mTabWidth+mTabWidth/2);
        Log.i("TAG", "tablayout.getResources().getDisplayMetrics().density=" + mTabLayout.getResources().getDisplayMetrics().density);
        Log.i("TAG", "移动的距离是" + width);

        // Posting defers the scroll until the work already queued on the UI thread, such as the
        // tab selection, has run.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.smoothScrollTo(width, 0);
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The two checks are independent: both back views close the screen, and both text
            // views open the purchased reports screen.
            if (id == R.id.title_back || id == R.id.iv_back_white) {
                finish();
            }
            if (id == R.id.tv_wang || id == R.id.tv_gou_pay) {
                PurchaseReportActivity.actionStart(mContext);
            }
        }
    };

    /**
     * Binds one card per report and adds a spacer footer after the last one. The footer is as tall
     * as the list minus one item, so the last report can still scroll to the top and the tab sync
     * can reach the last tab.
     */
    public class TabRecyclerAdapter extends RecyclerView.Adapter {
        /**
         * View Type for items
         */
        public static final int VIEW_TYPE_ITEM = 1;
        /**
         * View Type for footers
         */
        public static final int VIEW_TYPE_FOOTER = 2;
        /**
         * View Type for headers
         */
        public static final int VIEW_TYPE_HEADER = 3;

        public TabRecyclerAdapter() {
        }

        /**
         * Measured by a posted runnable after an item view is laid out, and overwritten by each
         * new item view. They stay 0 until then, so a footer created before any measurement is 0
         * px tall.
         */
        private int itemHeight;
        private int parentHeight;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_list, viewGroup, false);
                // post runs after the view has been laid out, so getHeight returns the real height
                // rather than 0.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        parentHeight = recycler_view.getHeight();
                        itemHeight = view.getHeight();
                    }
                });
                return new ItemViewHolder(view);
            } else {
                View view = new View(viewGroup.getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight - itemHeight);
                view.setLayoutParams(layoutParams);
                return new FooterViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
            // The footer has nothing to bind; every other position maps straight to reportList.
            if (position==reportList.size()){
                //footview
            }else {
                ((ItemViewHolder) recyclerViewHolder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the footer, so an empty list still has a count of 1 and shows
            // just the spacer.
            return reportList.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == reportList.size()) {
                return VIEW_TYPE_FOOTER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView adapter_tv_home_header_titles;
            private TextView adapter_tv_home_header_subhead;
            private TextView tv_report_num;
            private TextView tv_people_num;
            private TextView tv_three_num;
            private TextView tv_second_num;
            private TextView tv_tertiary_num;
            private TextView tv_num;
            private TextView tv_three;
            private TextView tv_fe_num;
            private TextView tv_item_title_view;
            private LinearLayout ll_all_report_view;
            private LinearLayout ll_header_view;
            private ImageView iv_or_three;

            public ItemViewHolder(View view) {
                super(view);
                adapter_tv_home_header_titles = view.findViewById(R.id.adapter_tv_home_header_titles);
                adapter_tv_home_header_subhead = view.findViewById(R.id.adapter_tv_home_header_subhead);
                tv_report_num = view.findViewById(R.id.tv_report_num);
                tv_people_num = view.findViewById(R.id.tv_people_num);
                tv_three_num = view.findViewById(R.id.tv_three_num);
                tv_second_num = view.findViewById(R.id.tv_second_num);
                tv_tertiary_num = view.findViewById(R.id.tv_tertiary_num);
                tv_num = view.findViewById(R.id.tv_num);
                tv_three = view.findViewById(R.id.tv_three);
                tv_fe_num = view.findViewById(R.id.tv_fe_num);
                tv_item_title_view = view.findViewById(R.id.tv_item_title_view);
                ll_all_report_view = view.findViewById(R.id.ll_all_report_view);
                ll_header_view = view.findViewById(R.id.ll_header_view);
                iv_or_three = view.findViewById(R.id.iv_or_three);
            }

            /**
             * Fills one report card. The header block holding the banner title and subhead appears
             * only on the first card, and it is hidden on recycled views at other positions.
             */
            public void setData(int position) {
                if (position == 0) {
                    ll_header_view.setVisibility(View.VISIBLE);
                } else {
                    ll_header_view.setVisibility(View.GONE);
                }
                adapter_tv_home_header_titles.setText(title);
                adapter_tv_home_header_subhead.setText(subhead);
                // When the primary hospital count is the string "0", that number and its label are
                // hidden and the alternate image is shown. Both branches set visibility
                // explicitly, so recycled views do not keep the wrong state.
                if(reportList.get(position).getPrimaryHospital().equals("0")){
                    tv_three_num.setVisibility(View.INVISIBLE);
                    tv_three.setVisibility(View.INVISIBLE);
                    iv_or_three.setImageResource(R.drawable.industry_report_pic_img2);
                }else {
                    tv_three_num.setVisibility(View.VISIBLE);
                    tv_three.setVisibility(View.VISIBLE);
                    iv_or_three.setImageResource(R.drawable.industry_report_pic_img);
                }
                tv_item_title_view.setText(reportList.get(position).getYear() + "年行业数据调查报告");
                tv_report_num.setText(reportList.get(position).getHospital());
                tv_people_num.setText(reportList.get(position).getUser());
                tv_three_num.setText(reportList.get(position).getPrimaryHospital());
                tv_second_num.setText(reportList.get(position).getSecondaryHospital());
                tv_num.setText(reportList.get(position).getNum());
                tv_tertiary_num.setText(reportList.get(position).getTertiaryHospital());
                tv_fe_num.setText("全国二级及以上医院抽样占比" + reportList.get(position).getRate());
                // The listener captures the position at bind time and opens that year's report
                // list using its year id and year.
                ll_all_report_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProAnnoReportListActivity.actionStart(mContext, reportList.get(position).getYearid(), reportList.get(position).getYear());
                    }
                });
            }
        }

        /**
         * FooterView
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
