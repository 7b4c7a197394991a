/*
 * Builds a subscription browser from a classification tree fetched from the server: a list of
 * top-level classes, a horizontal strip of their child classes and a drawer grid of the same
 * children, all driving one SubscriptionListFragment. The first successful response creates that
 * fragment in initFragment and, 500 ms later, applies any parentClassifyId and classifyId extras
 * in selectViewPosition; later responses only rebind adapters and call upDataRefresh. A child
 * click marks the clicked index type 1 and the rest type 2 in both child adapters. The fragment
 * calls hide(), which may refetch through upDataList while flag, flags and secondId carry the
 * previous selection across the reload.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.TreeListForSubscribeModel;
import com.torsarex.app.technicianlib.ui.adapter.ClassificationAdapter;
import com.torsarex.app.technicianlib.ui.adapter.ClassificationTabAdapter;
import com.torsarex.app.technicianlib.ui.fragment.SubscriptionListFragment;
import com.torsarex.app.technicianlib.ui.widgets.AutoLineFeedLayoutManager;
import com.torsarex.app.technicianlib.ui.widgets.dialog.SortPopWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for top-level class clicks (onClickListener), for the search and join views
 * (onClick) and for the fragment's hide callback.
 */
public class SubscriptionListActivity extends BaseActivity implements ClassificationAdapter.ClassificationAdapterListener,View.OnClickListener, SubscriptionListFragment.OnFragmentInteractionListener {
    private RecyclerView classificationRecyclerView;
    private RecyclerView classificationSecondRecyclerView;
    private FrameLayout contentView;
    private MultiStateView multiStateView;
    private NavigationView navigationView;
    private DrawerLayout drawer_layout;
    private RelativeLayout tabView;
    private ImageView iv_more_right;
    private TextView tv_sort_title;
    private RelativeLayout rl_class_sort_view;

    /**
     * Sort code given to the fragment when it is created and with each sort change; starts at 1
     * and is replaced by the parsed "sort" extra and by the item picked in SortPopWindow.
     */
    private int sortType = 1;
    private RecyclerView rlv_tab_view;


    /**
     * The sort value is later passed to Integer.parseInt, so a non-empty value must be a decimal
     * integer such as "2"; an empty or null value keeps sortType at 1.
     */
    public static void actionStart(Context context,String sort) {
        Intent intent = new Intent(context, SubscriptionListActivity.class);
        intent.putExtra("sort", sort);
        context.startActivity(intent);
    }

    /**
     * Also passes a parent and a child classification id; when both are non-empty,
     * selectViewPosition uses them once, after the first tree response, to select that child.
     */
    public static void actionStart(Context context, String sort, String parentClassifyId, String classifyId) {
        Intent intent = new Intent(context, SubscriptionListActivity.class);
        intent.putExtra("sort", sort);
        intent.putExtra("parentClassifyId", parentClassifyId);
        intent.putExtra("classifyId", classifyId);
        context.startActivity(intent);

    }

    /* 分类大类 */
    private ClassificationAdapter classificationAdapter;
    /* 分类小类 */
    private ClassificationTabAdapter classificationTabAdapter;
    /* 分类小类 */
    private ClassificationTabAdapter classificationTabAdapter2;




    /**
     * Begun once in initView and committed by initFragment; a FragmentTransaction can be committed
     * only once, so initFragment must not run a second time, and onSuccess calls it only while
     * flag is true.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    private SubscriptionListFragment subscriptionListFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscription_list;


    }

    /**
     * Classification id of the top-level class currently shown; "-1" is the only value that shows
     * the sort bar, refetches the tree on a class click and enables the selection restore in
     * onSuccess and hide.
     */
    private String parentIds;

    /**
     * Chooses the branch in onSuccess: true creates the fragment, false rebinds the existing
     * adapters. upDataList clears it and the normal end of onSuccess sets it back.
     */
    private boolean flag = true;//首次进入为true
    /**
     * Set false by hide(true) while the "-1" class is shown, so the next refresh tries to keep
     * secondId selected; the normal end of onSuccess sets it back to true, after which refreshes
     * select the first child.
     */
    private boolean flags;

    /**
     * Cleared by selectViewPosition or selectView, so the launch extras are applied at most once.
     */
    private boolean flagSelect = true;//首次为true
    /**
     * Filled by hide, onClickListener and selectViewPosition, read by onSuccess to reselect a
     * child after a reload, and emptied again at the normal end of onSuccess.
     */
    private String secondId="";//一次大类下 选中的二级id

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("订阅", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        // Clicks on search_iv and join_tv are told apart by id in onClick.
        $(R.id.search_iv, this);
        $(R.id.join_tv, this);
        tabView=(RelativeLayout) $(R.id.rl_tab_view);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        // View 1 of the state view is the one onFailure shows; tapping it switches to state 3 and
        // repeats the tree request.
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(3);
                getTreeListForSubscribe_v370();
            }
        });
        /* 大类 */
        classificationRecyclerView=(RecyclerView) $(R.id.classification_recycler_view);
        classificationSecondRecyclerView=(RecyclerView) $(R.id.rlv_second_class_view);
        contentView=(FrameLayout) $(R.id.fl_controller_view);
        navigationView=(NavigationView) $(R.id.navigationView);
        drawer_layout=(DrawerLayout) $(R.id.drawer_layout);
        rl_class_sort_view=(RelativeLayout) $(R.id.rl_class_sort_view);
        tv_sort_title=(TextView) $(R.id.tv_sort_title);
        iv_more_right=(ImageView) $(R.id.iv_more_right);
        // The drawer grid lives in the NavigationView's first header view, so it is looked up
        // there rather than in the activity layout.
        rlv_tab_view=(RecyclerView) navigationView.getHeaderView(0).findViewById(R.id.rlv_tab_view);
        ((ImageView) $(R.id.iv_sub_tab_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(drawer_layout.isDrawerOpen(navigationView)){
                    drawer_layout.closeDrawer(navigationView);
                }else{
                    drawer_layout.openDrawer(navigationView);
                }
            }
        });
        // initView also sends the tree request; the sort extra is read afterwards, and
        // initFragment reads sortType only inside the response callback.
        initView();
        Log.e("sss","----"+getIntent().getStringExtra("sort"));
        // An empty or absent "sort" extra keeps sortType 1 and the layout's default title; a
        // non-numeric value makes parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("sort"))) {
            sortType = Integer.parseInt(getIntent().getStringExtra("sort"));

            // Codes 1 to 3 each get their label; any other number is still stored in sortType but
            // leaves the title text unchanged.
            switch (getIntent().getStringExtra("sort")) {
                case "1":
                    tv_sort_title.setText("排序：最新更新");
                    break;
                case "2":
                    tv_sort_title.setText("排序：作品数量");
                    break;
                case "3":
                    tv_sort_title.setText("排序：关注时间");
                    break;
            }
        }
        // Each click builds a new SortPopWindow from the current sortType and the sort bar, shows
        // or dismisses it and flips the arrow icon; any exception while doing so is caught and
        // dropped.
        rl_class_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    final SortPopWindow sortPopWindow = new SortPopWindow(mContext, sortType, rl_class_sort_view);
                    if (sortPopWindow.isShowing()) {
                        sortPopWindow.dismiss();
                        iv_more_right.setImageResource(R.drawable.tech_subcription_class_down);
                    } else {
                        sortPopWindow.showUp(tv_sort_title);
                        iv_more_right.setImageResource(R.drawable.tech_subcription_class_up);
                    }

                    // Restores the down arrow however the popup is closed, not only through the
                    // item handler below.
                    sortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//PopupWindow关闭事件监听
                        @Override
                        public void onDismiss() {
                            iv_more_right.setImageResource(R.drawable.tech_subcription_class_down);

                        }
                    });
                    // On a pick, stores the new sort code, sets the title to the prefix plus the
                    // picked name, closes the popup, refreshes the fragment with the code as a
                    // string and posts the code on EventBus under event 316547 for other
                    // subscribers.
                    sortPopWindow.setOnClickViewItemLister(new SortPopWindow.OnClickViewItemLister() {
                        @Override
                        public void itemOnclick(int sortType, String name) {
                            SubscriptionListActivity.this.sortType = sortType;
                            tv_sort_title.setText("排序：" + name);
                            if (sortPopWindow.isShowing()) {
                                sortPopWindow.dismiss();
                                iv_more_right.setImageResource(R.drawable.tech_subcription_class_down);
                            }


                            // The fragment exists only after the first tree response, so an
                            // earlier pick only changes sortType and the title.
                            if (subscriptionListFragment != null) {
                                subscriptionListFragment.upDataRefresh(false, "" + SubscriptionListActivity.this.sortType);
                            }
                            EventBus.getDefault().post(new EventCenter<Integer>(316547, SubscriptionListActivity.this.sortType));

                        }


                    });

                } catch (Exception exp) {

                }

            }
        });
    }

    /**
     * Sets up three lists: top-level classes in a vertical list reporting to this activity, child
     * classes in a horizontal strip, and the same children in the drawer grid; then starts the
     * tree request and opens the single fragment transaction used by initFragment.
     */
    private void initView() {
        /* 分类大类 */
        classificationAdapter = new ClassificationAdapter(mContext);
        LinearLayoutManager firstLinearLayoutManager = new LinearLayoutManager(mContext);
        classificationRecyclerView.setLayoutManager(firstLinearLayoutManager);
        classificationRecyclerView.setAdapter(classificationAdapter);
        classificationAdapter.setOnClickItemListener(this);

        classificationTabAdapter = new ClassificationTabAdapter(mContext,0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        classificationSecondRecyclerView.setLayoutManager(linearLayoutManager);
        classificationSecondRecyclerView.setAdapter(classificationTabAdapter);
        // Strip click: records the index, marks it type 1 and the rest type 2 in both child lists,
        // redraws the drawer grid and refreshes the fragment with the current parent, the child's
        // id and a label such as "Name(12)" for a child with num 12.
        classificationTabAdapter.setOnClickItemListener(new ClassificationTabAdapter.ClassificationAdapterListener() {
            @Override
            public void onClickListener(int position) {
                posParent=position;
                for (int i = 0; i < classificationTabAdapter.getList().size(); i++) {
                    if (position == i) {
                        classificationTabAdapter.getList().get(i).setType(1);
                    } else {
                        classificationTabAdapter.getList().get(i).setType(2);
                    }
                }
                // The drawer list is indexed with the strip's position, so both adapters must hold
                // the same children in the same order; every setList call in this class passes
                // them the same list.
                for (int i = 0; i < classificationTabAdapter2.getList().size(); i++) {
                    if (position == i) {
                        classificationTabAdapter2.getList().get(i).setType(1);
                    } else {
                        classificationTabAdapter2.getList().get(i).setType(2);

                    }
                }
                classificationTabAdapter2.setList(classificationTabAdapter2.getList());
                classificationTabAdapter2.notifyDataSetChanged();
                if (subscriptionListFragment != null) {
                    subscriptionListFragment.upDataRefresh(parentIds, "" + classificationTabAdapter.getList().get(position).getClassifyId(), classificationTabAdapter.getList().get(position).getClassifyName() + "(" + classificationTabAdapter.getList().get(position).getNum() + ")", false);
                }
            }
        });



        classificationTabAdapter2 = new ClassificationTabAdapter(mContext,1);
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();

        rlv_tab_view.setLayoutManager(autoLineFeedLayoutManager);
        rlv_tab_view.setAdapter(classificationTabAdapter2);
        // A drawer click mirrors the strip click, then scrolls the strip to the same index so the
        // choice stays visible and closes the drawer.
        classificationTabAdapter2.setOnClickItemListener(new ClassificationTabAdapter.ClassificationAdapterListener() {
            @Override
            public void onClickListener(int position) {
                for (int i = 0; i < classificationTabAdapter.getList().size(); i++) {
                    if (position == i) {
                        classificationTabAdapter.getList().get(i).setType(1);
                    } else {
                        classificationTabAdapter.getList().get(i).setType(2);
                    }
                }
                for (int i = 0; i < classificationTabAdapter2.getList().size(); i++) {
                    if (position == i) {
                        classificationTabAdapter2.getList().get(i).setType(1);
                    } else {
                        classificationTabAdapter2.getList().get(i).setType(2);
                    }
                }
                classificationTabAdapter.setList(classificationTabAdapter.getList());
                classificationTabAdapter.notifyDataSetChanged();
                if (subscriptionListFragment != null) {
                    subscriptionListFragment.upDataRefresh(parentIds, "" + classificationTabAdapter.getList().get(position).getClassifyId(), classificationTabAdapter.getList().get(position).getClassifyName() + "(" + classificationTabAdapter.getList().get(position).getNum() + ")", false);
                }
                classificationSecondRecyclerView.scrollToPosition(position);
                if (drawer_layout.isDrawerOpen(navigationView)) {
                    drawer_layout.closeDrawer(navigationView);
                }

            }
        });

        getTreeListForSubscribe_v370();

        supportFragmentManager = getSupportFragmentManager();
         fragmentTransaction = supportFragmentManager.beginTransaction();


    }




    /**
     * Fetches the classification tree; on success it stores the top-level list in
     * classificationAdapter, then either builds the fragment (flag true) or rebinds the child
     * lists and restores the child selection (flag false); on failure it shows the retry state.
     */
    private void getTreeListForSubscribe_v370() {
        TechnicianRequestApi.getSubscribeClassifyTree_v450(new BaseRequestApi.ResponseMoldel<TreeListForSubscribeModel>() {

            @Override
            public void onSuccess(TreeListForSubscribeModel treeListForSubscribeModel) {

                try {
                    // The view is switched to state 0 before any binding, so it stays there even
                    // if a later step throws.
                    multiStateView.setViewState(0);
                    // Collects the string ids of the first top-level class's children; the refresh
                    // branch uses it to test whether secondId still exists after the reload.
                    List<String> list = new ArrayList<>();
                    list.clear();

                    classificationAdapter.setList(treeListForSubscribeModel.getResult());
                    if (classificationAdapter.getList() != null && classificationTabAdapter.getList().size() > 0 && classificationAdapter.getList().get(0) != null && classificationAdapter.getList().get(0).getList() != null && classificationAdapter.getList().get(0).getList().size() > 0) {
                        for (int i = 0; i < treeListForSubscribeModel.getResult().get(0).getChildClassifyList().size(); i++) {
                            list.add("" + classificationAdapter.getList().get(0).getChildClassifyList().get(i).getClassifyId());
                        }
                    }
                    // First load: the first top-level class becomes current, the fragment is
                    // created for it with sortType, and after 500 ms the handler applies any
                    // launch extras through selectViewPosition.
                    if (flag) {

                        if (treeListForSubscribeModel != null && !treeListForSubscribeModel.getResult().isEmpty()) {
                            initFragment(classificationAdapter.getList().get(0).getClassifyId(), classificationAdapter.getList().get(0).getChildClassifyList(),sortType);
                            handler.sendEmptyMessageDelayed(1,500);
                        }

                    } else {

                        // Refresh branch, reached after upDataList cleared flag.
                        classificationAdapter.notifyDataSetChanged();
                        // Only while the "-1" class is current are the first class's children
                        // reselected: with flags false and secondId among the collected ids, the
                        // child whose getId equals secondId gets type 1; otherwise the first child
                        // does. Example: secondId empty is not among the ids, so child 0 is
                        // selected.
                        if (parentIds.equals("-1") && classificationAdapter.getList() != null && classificationTabAdapter.getList().size() > 0 && classificationAdapter.getList().get(0) != null && classificationAdapter.getList().get(0).getChildClassifyList() != null && classificationAdapter.getList().get(0).getChildClassifyList().size() > 0) {
                            for (int i = 0; i < classificationAdapter.getList().get(0).getChildClassifyList().size(); i++) {
                                if (!flags) {
                                    if (list.contains(secondId)) {
                                        if(classificationAdapter.getList().get(0).getChildClassifyList().get(i).getId().equals(secondId)){
                                            classificationAdapter.getList().get(0).getChildClassifyList().get(i).setType(1);
                                        }else{
                                            classificationAdapter.getList().get(0).getChildClassifyList().get(i).setType(2);

                                        }
                                    } else {
                                        if (i == 0) {
                                            classificationAdapter.getList().get(0).getChildClassifyList().get(i).setType(1);
                                        } else {
                                            classificationAdapter.getList().get(0).getChildClassifyList().get(i).setType(2);

                                        }
                                    }
                                } else {
                                    Log.e("ss", "ss2735");

                                    if (i == 0) {
                                        classificationAdapter.getList().get(0).getChildClassifyList().get(i).setType(1);
                                    } else {
                                        classificationAdapter.getList().get(0).getChildClassifyList().get(i).setType(2);

                                    }
                                }

                            }

                            // Both child views get the reloaded children, keeping their indexes
                            // aligned.
                            classificationTabAdapter.setList(classificationAdapter.getList().get(0).getChildClassifyList());
                            classificationTabAdapter2.setList(classificationAdapter.getList().get(0).getChildClassifyList());
                        }
                        classificationTabAdapter.notifyDataSetChanged();
                        classificationTabAdapter2.notifyDataSetChanged();
                        // When the first class reports num 0 while "-1" is current, the strip and
                        // sort bar are hidden; with a positive num both are shown again.
                        if (classificationAdapter.getList().get(0).getNum() == 0 && parentIds.equals("-1")) {
                            Log.e("data", "data2:" + parentIds);
                            tabView.setVisibility(View.GONE);
                            rl_class_sort_view.setVisibility(View.GONE);
                        } else if (classificationAdapter.getList().get(0).getNum() > 0 && parentIds.equals("-1")) {
                            Log.e("data", "data23:" + parentIds);
                            tabView.setVisibility(View.VISIBLE);
                            rl_class_sort_view.setVisibility(View.VISIBLE);
                            //在二级列表中查找分类id，相同时选中此二级id为选中状态，其余二级分类状态为默认
                            if (classificationAdapter.getList() != null && classificationAdapter.getList().size() > 0 && classificationAdapter.getList().get(0) != null && classificationAdapter.getList().get(0).getChildClassifyList() != null && classificationAdapter.getList().get(0).getChildClassifyList().size() > 0) {
                                // When a child's classifyId string equals secondId, the fragment
                                // is refreshed for it and the method returns at once, which skips
                                // the resets of flag, flags and secondId at the end.
                                for (int i = 0; i < classificationAdapter.getList().get(0).getChildClassifyList().size(); i++) {
                                    if (("" + classificationAdapter.getList().get(0).getChildClassifyList().get(i).getClassifyId()).equals(secondId))
                                    {
                                        subscriptionListFragment.upDataRefresh(classificationAdapter.getList().get(0).getClassifyId(), "" + classificationAdapter.getList().get(0).getChildClassifyList().get(i).getClassifyId(), classificationAdapter.getList().get(0).getClassifyName() + "(" + classificationAdapter.getList().get(0).getNum() + ")", true);
                                        return;
                                    }

                                }

                            }


                            // Otherwise, if the strip's first child is type 1, the fragment is
                            // refreshed for that first child and the strip is scrolled back to the
                            // start.
                            if (subscriptionListFragment != null && classificationTabAdapter.getList().get(0).getType() == 1) {
                                subscriptionListFragment.upDataRefresh(classificationAdapter.getList().get(0).getClassifyId(), "" + classificationAdapter.getList().get(0).getChildClassifyList().get(0).getClassifyId(), classificationAdapter.getList().get(0).getClassifyName() + "(" + classificationAdapter.getList().get(0).getNum() + ")", true);
                                classificationSecondRecyclerView.scrollToPosition(0);

                            }



                        }


                    }
                    // Normal end of a response: flag back to first-load mode, flags back to
                    // first-child selection, and no remembered child.
                    flag = true;
                    flags = true;
                    secondId = "";
                } catch (Exception e) {
                    // Any exception while binding is only printed; adapters keep whatever was set
                    // before it was thrown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // State 1 is the one whose view retries the request, as wired in
                // initViewsAndEvents.
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    int posParent=0;
    @Override
    public void onClickListener(int position) {

          if (classificationAdapter != null) {
              if (classificationAdapter.getList() != null && classificationAdapter.getList().size() > 0) {
                  parentIds = classificationAdapter.getList().get(position).getClassifyId();
                  if (classificationAdapter.getList().get(position).getChildClassifyList() != null && classificationAdapter.getList().get(position).getChildClassifyList().size() > 0) {
                      Log.e("ss","ss2");
                      for (int i = 0; i < classificationAdapter.getList().get(position).getChildClassifyList().size(); i++) {
                          if(i==0){
                              classificationAdapter.getList().get(position).getChildClassifyList().get(i).setType(1);
                          }else{
                              classificationAdapter.getList().get(position).getChildClassifyList().get(i).setType(2);

                          }
                      }
                      tabView.setVisibility(View.VISIBLE);
                      if (parentIds.equals("-1")) {
                          rl_class_sort_view.setVisibility(View.VISIBLE);
                      } else {
                          rl_class_sort_view.setVisibility(View.GONE);
                      }
                      classificationTabAdapter.setList(classificationAdapter.getList().get(position).getChildClassifyList());
                      classificationTabAdapter.notifyDataSetChanged();
                      classificationTabAdapter2.setList(classificationAdapter.getList().get(position).getChildClassifyList());
                      classificationTabAdapter2.notifyDataSetChanged();
                      if (subscriptionListFragment != null) {
                          // Records the type 1 child of the first top-level class in secondId, so
                          // the refetch below for the "-1" class can reselect it; if several are
                          // type 1 the last one wins.
                          if (classificationAdapter.getList() != null && classificationAdapter.getList().size() > 0 && classificationAdapter.getList().get(0) != null && classificationAdapter.getList().get(0).getChildClassifyList() != null && classificationAdapter.getList().get(0).getChildClassifyList().size() > 0) {
                              for (int i = 0; i < classificationAdapter.getList().get(0).getChildClassifyList().size(); i++) {
                                  if (classificationAdapter.getList().get(0).getChildClassifyList().get(i).getType()==1)
                                  {
                                      secondId = "" + classificationAdapter.getList().get(0).getChildClassifyList().get(i).getClassifyId();

                                  }

                              }

                          }
                          subscriptionListFragment.upDataRefresh(classificationAdapter.getList().get(position).getClassifyId(), "" + classificationAdapter.getList().get(position).getChildClassifyList().get(0).getClassifyId(), classificationAdapter.getList().get(position).getClassifyName() + "(" + classificationAdapter.getList().get(position).getNum() + ")", true);
                      }


                  } else {
                      tabView.setVisibility(View.GONE);
                      rl_class_sort_view.setVisibility(View.GONE);

                      if (subscriptionListFragment != null) {
                          subscriptionListFragment.upDataRefresh(classificationAdapter.getList().get(position).getClassifyId(), "", "",true);
                      }
                  }
              }
              // parentIds holds the clicked id here, so only the "-1" class refetches the tree
              // through upDataList, and only once the fragment exists.
              if (parentIds.equals("-1")) {
                  Log.e("ss","ss200000");
                  if (subscriptionListFragment != null) {
                      upDataList();

                  }


              }
              if (classificationSecondRecyclerView != null) {
                  classificationSecondRecyclerView.scrollToPosition(0);

              }

        }
    }
    /**
     * For a non-empty child list, shows the strip (sort bar only for parent "-1"), marks the first
     * child type 1, binds both child views, records parentIds and creates the fragment with the
     * first child's id, its label such as "Name(3)" and sortType as a string; an empty or null
     * list hides both bars and creates the fragment with empty child id and label.
     */
    private void initFragment(String parentId, List<TreeListForSubscribeModel.ForSubscribeModel> list, int sortType) {
        if (list != null && list.size() > 0) {
            Log.e("ss","ss25");
            tabView.setVisibility(View.VISIBLE);
            if (parentId.equals("-1")) {
                rl_class_sort_view.setVisibility(View.VISIBLE);
            } else {
                rl_class_sort_view.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                if(i==0){
                    list.get(i).setType(1);
                }else{
                    list.get(i).setType(2);

                }
            }
            classificationTabAdapter.setList(list);
            classificationTabAdapter.notifyDataSetChanged();
            classificationTabAdapter2.setList(list);
            classificationTabAdapter2.notifyDataSetChanged();
            parentIds = parentId;
            subscriptionListFragment = SubscriptionListFragment.newInstance(mContext, parentId, "" + list.get(0).getClassifyId(), list.get(0).getClassifyName() + "(" + list.get(0).getNum() + ")", "" + sortType);

           // commitAllowingStateLoss lets this commit run from the network callback even after the
           // activity's state has been saved, instead of throwing IllegalStateException.
           fragmentTransaction.add(R.id.fl_controller_view, subscriptionListFragment).commitAllowingStateLoss();

        } else {
            Log.e("ss","ss26");
            tabView.setVisibility(View.GONE);
            rl_class_sort_view.setVisibility(View.GONE);
            parentIds = parentId;
            subscriptionListFragment = SubscriptionListFragment.newInstance(mContext, parentId, "", "", "" + sortType);

            fragmentTransaction.add(R.id.fl_controller_view, subscriptionListFragment).commitAllowingStateLoss();

        }

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_iv) {//搜索
            CommonLibManager.getLibListener().targetOnlySearchPage(SubscriptionListActivity.this, "subscription_all","",null);
        } else if (id == R.id.join_tv) {
            TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
        }
    }

    /**
     * Refetches the tree and clears flag, so onSuccess takes its refresh branch when the response
     * arrives after this assignment.
     */
    public void upDataList() {
        getTreeListForSubscribe_v370();
        flag = false;
    }

    /**
     * Created on the thread that builds the activity; any message, including the delayed one sent
     * on first load, runs selectViewPosition, which acts only while flagSelect is true.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            selectViewPosition();
        }
    };

    @Override
    public void hide(Boolean data) {
        Log.e("boole","data:"+data);
        if (data) {
            if (parentIds.equals("-1")) {
                flags = false;
                if (classificationAdapter.getList() != null && classificationAdapter.getList().size() > 0 && classificationAdapter.getList().get(0) != null && classificationAdapter.getList().get(0).getList() != null && classificationAdapter.getList().get(0).getList().size() > 0) {
                    for (int i = 0; i < classificationAdapter.getList().get(0).getList().size(); i++) {
                        if (classificationAdapter.getList().get(0).getList().get(i).getType() == 1)
                        {
                            secondId = classificationAdapter.getList().get(0).getList().get(i).getId();

                        }

                    }
                }
            }
            Log.e("boole","dataId:"+secondId);

            upDataList();
        } else {
            if (classificationAdapter.getList().get(0).getNum() == 0) {
                tabView.setVisibility(View.GONE);
                rl_class_sort_view.setVisibility(View.GONE);

            }
        }

    }
    /**
     * Applies the launch extras like selectViewPosition but without upDataPosition or secondId,
     * and refreshes through upDataRefresh; it also clears flagSelect, so whichever of the two runs
     * first is the only one that acts.
     */
    private void selectView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("parentClassifyId")) &&
                !TextUtils.isEmpty(getIntent().getStringExtra("classifyId")) && flagSelect) {
            if (classificationAdapter != null) {
                if (classificationAdapter.getList() != null && classificationAdapter.getList().size() > 0) {
                    parentIds = getIntent().getStringExtra("parentClassifyId");
                    for (int m = 0; m < classificationAdapter.getList().size(); m++) {
                        if (classificationAdapter.getList().get(m).getClassifyId().equals(parentIds)) {
                            classificationAdapter.upData(m);

                        }
                        if (classificationAdapter.getList().get(m).getChildClassifyList() != null && classificationAdapter.getList().get(m).getChildClassifyList().size() > 0) {
                            for (int n = 0; n < classificationAdapter.getList().get(m).getChildClassifyList().size(); n++) {
                                if (("" + classificationAdapter.getList().get(m).getChildClassifyList().get(n).getClassifyId()).equals(getIntent().getStringExtra("classifyId")))
                                {
                                    classificationTabAdapter.setList(classificationAdapter.getList().get(m).getChildClassifyList());
                                    classificationTabAdapter.notifyDataSetChanged();
                                    classificationTabAdapter2.setList(classificationAdapter.getList().get(m).getChildClassifyList());
                                    classificationTabAdapter2.notifyDataSetChanged();
                                    classificationSecondRecyclerView.scrollToPosition(n);
                                    classificationAdapter.getList().get(m).getChildClassifyList().get(n).setType(1);
                                    if (subscriptionListFragment != null) {
                                        subscriptionListFragment.upDataRefresh(parentIds, "" + classificationAdapter.getList().get(m).getChildClassifyList().get(n).getClassifyId(), classificationAdapter.getList().get(m).getClassifyName() + "(" + classificationAdapter.getList().get(m).getNum() + ")", false);

                                    }
                                } else {
                                    classificationAdapter.getList().get(m).getChildClassifyList().get(n).setType(2);
                                }

                            }
                        }

                    }

                }

            }
            flagSelect = false;
        }
    }


    /**
     * Runs once when both parentClassifyId and classifyId extras are non-empty: marks the matching
     * top-level class through upData and upDataPosition, then scans children; the child whose
     * classifyId string equals the extra is bound to both child views, scrolled into the strip,
     * marked type 1, saved in secondId and sent to upDataRefresh2, and every other child is marked
     * type 2.
     */
    private void selectViewPosition() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("parentClassifyId")) &&
                !TextUtils.isEmpty(getIntent().getStringExtra("classifyId")) && flagSelect) {
            if (classificationAdapter != null) {
                if (classificationAdapter.getList() != null && classificationAdapter.getList().size() > 0) {
                    parentIds = getIntent().getStringExtra("parentClassifyId");
                    for (int m = 0; m < classificationAdapter.getList().size(); m++) {
                        if (classificationAdapter.getList().get(m).getClassifyId().equals(parentIds)) {
                            classificationAdapter.upData(m);
                            classificationAdapter.upDataPosition(m);

                        }
                        if (classificationAdapter.getList().get(m).getChildClassifyList() != null && classificationAdapter.getList().get(m).getChildClassifyList().size() > 0) {
                            // Children are scanned under every top-level class, not only the
                            // matching parent, so a child id found under two parents is selected
                            // in each and the last one bound stays in the views.
                            for (int n = 0; n < classificationAdapter.getList().get(m).getChildClassifyList().size(); n++) {
                                if (("" + classificationAdapter.getList().get(m).getChildClassifyList().get(n).getClassifyId()).equals(getIntent().getStringExtra("classifyId")))
                                {
                                    classificationTabAdapter.setList(classificationAdapter.getList().get(m).getChildClassifyList());
                                    classificationTabAdapter.notifyDataSetChanged();
                                    classificationTabAdapter2.setList(classificationAdapter.getList().get(m).getChildClassifyList());
                                    classificationTabAdapter2.notifyDataSetChanged();
                                    classificationSecondRecyclerView.scrollToPosition(n);
                                    classificationAdapter.getList().get(m).getChildClassifyList().get(n).setType(1);
                                    if (subscriptionListFragment != null) {
                                        secondId = "" + classificationAdapter.getList().get(m).getChildClassifyList().get(n).getClassifyId();
                                        subscriptionListFragment.upDataRefresh2(parentIds, "" + classificationAdapter.getList().get(m).getChildClassifyList().get(n).getClassifyId(), classificationAdapter.getList().get(m).getClassifyName() + "(" + classificationAdapter.getList().get(m).getNum() + ")", false);

                                    }
                                } else {
                                    classificationAdapter.getList().get(m).getChildClassifyList().get(n).setType(2);
                                }

                            }
                        }

                    }

                }

            }
            // Cleared even when no class or child matched, so a later handler message does
            // nothing.
            flagSelect = false;
        }
    }

}
