/*
 * Shows the locked company/expert entries for the user's own department and for the group's other
 * departments, in two collapsible sections that each split into an interest list and an other
 * list. LoadData sends two independent requests, one per section. secondLoadData fills one
 * department's child lists in place. Follow, pin and move actions are gathered into a
 * LikeTopUpDownDataBean and sent by likeTopMoveClassification, which then reloads either the whole
 * screen or only the affected department. listModule1 and resultList2 keep the latest responses
 * that actions are built from. Views must be bound and adapters created before any load runs.
 */
package com.galtatec.oa.lock.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.costview.BtnNewArchiveView;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.galtatec.oa.archive.module.MyDepArchiveGroupCountListModule;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.lock.adapter.ItemArchiveLockDepGroupFridgeLAdapter;
import com.galtatec.oa.lock.adapter.ItemArchiveLockGroupFridgeLAdapter;
import com.galtatec.oa.module.FridgeMultipleOpen;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案管理- 企业/专家锁定公示区
 */
public class ArchiveLockListHomeActivity extends BaseActivity{

    /**
     * Outer scroll container. Its scroll position decides whether pull-to-refresh is enabled, and
     * the department adapters' height events shift it.
     */
    private NestedScrollView scroll_project_my;

    /**
     * The first two lists belong to the own-department section and the two "_like" lists to it as
     * well; the "second" pair belong to the department section. In each pair the "_like" list
     * holds the interest entries and the other holds the rest.
     */
    private RecyclerView rlv_result_list_first, rlv_result_list_second, rlv_result_list_first_like, rlv_result_list_second_like;
    private TextView tv_second_parent_text;
    private View view_line2, empty_like1, empty_like2, empty_other1, empty_other2;
    private TextView tv_fist_parent_text, tv_fist_red_number_text, tv_tips_chat,
            tv_second_red_number_text, tv_open_close1, tv_open_close2, tv_like1, tv_like2,tv_other1, tv_other2;
    /**
     * Set when LoadData first switches the state view to state 3. The first request clears it on a
     * failure that happens before any success, so the next attempt, from retry or refresh,
     * switches to state 3 again.
     */
    private boolean isloadeddetail = false;

    
    private MultiStateView multiStateView;
    private LinearLayout ll_first_view, ll_second_view,ll_open_close1,ll_open_close2,ll_item_root1,ll_item_root2;
    private SwipeRefreshLayout sw_fresh_view;
    private WaitDialogUtils waitDialogUtils;
    /**
     * Initial list passed to both adapters of the own-department section. Each response later
     * replaces the adapters' content through setList.
     */
    private List<ArchiveTypeNumber> mFistList = new ArrayList<>();
    /**
     * Initial list passed to both department adapters, which also receive their data later through
     * setList.
     */
    private List<ArchiveTypeNumber> mSecondList = new ArrayList<>();
    private ItemArchiveLockGroupFridgeLAdapter itemArchiveGroupLAdapter, itemArchiveGroupLAdapter_like;
    private ItemArchiveLockDepGroupFridgeLAdapter itemArchiveGroupDepAdapter, itemArchiveGroupDepAdapter_like;
    /**
     * Latest responses of the two LoadData requests. Follow, pin and move actions search them for
     * the entry that was clicked. Both stay null until their request first succeeds.
     */
    private MyDepArchiveGroupCountListModule listModule1, resultList2;
    private BtnNewArchiveView btn_new_filing;
    private ImageView iv_tv_move_up,iv_tv_move_up2;
    /**
     * Shared by both department adapters. getFather() reports whether a department row is expanded
     * and its id, which LoadData uses to keep that department's loaded children across a refresh.
     */
    private FridgeMultipleOpen fridgeMultipleOpen = new FridgeMultipleOpen();
    /**
     * firstOpen and secondOpen record whether each section body is expanded. isFirst stays true
     * until the own-department request succeeds for the first time, and it gates both the failure
     * state and the reload in onResume.
     */
    private boolean firstOpen = false,  secondOpen=false, isFirst = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_archive_lock_list_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        // Title bar and status bar share one white colour resource, and dark mode makes the
        // status-bar icons readable on that background.
        initTitleBar(mTitleBarView, "企业/专家锁定公示区", true);
        StatusBarUtil.setStatusBarColor(ArchiveLockListHomeActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(ArchiveLockListHomeActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Views must be bound first, because the retry listener, the refresh setup, the adapters
        // and LoadData all reach these fields.
        findViewId();
        // State 1 is the view that holds the retry button. Pressing it repeats the full
        // two-request load.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadData();
            }
        });
        // Created before any department expansion can call secondLoadData, which shows and hides
        // this dialog.
        waitDialogUtils = new WaitDialogUtils(this, 100L);
        setSw_fresh_view();
        // Adapters are created here before the first LoadData, so its callbacks find them non-null
        // and can hand lists to them.
        setRecycleView();

        LoadData();

    }



    private void setSw_fresh_view() {

        // Pulling down repeats the whole two-request load. Each request's callback stops the
        // spinner, whether it succeeds or fails.
        sw_fresh_view.setColorSchemeColors(getResources().getColor(R.color.common_color_4285F5));
        sw_fresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadData();
            }
        });

    }

    /**
     * Fires both section requests without waiting on either, so their callbacks can arrive in any
     * order. Each callback touches only its own section's views and fields, plus the shared
     * refresh spinner and state view.
     */
    public void LoadData() {
        // Only the first attempt, or the first attempt after an early failure, shows state 3.
        // Later refreshes keep the current content visible while the requests run.
        if (!isloadeddetail){
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }

        OARequestApi.queryMyDepArchiveLackGroupCountList(new BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule>() {

            @Override
            public void onFailure(int failureType, String error) {
                if (sw_fresh_view != null) sw_fresh_view.setRefreshing(false);
                if (isFirst) {
                    isloadeddetail = false;
                    multiStateView.setViewState(1);
                }
            }

            @Override
            public void onSuccess(MyDepArchiveGroupCountListModule resultList) {
                if (sw_fresh_view != null) sw_fresh_view.setRefreshing(false);

                listModule1 = resultList;
                // Builds the heading as department name plus the archive count in red. For
                // example, name "A" and number 12 render as "A(12个档案)" with 12 coloured.
                tv_fist_parent_text.setText(Html.fromHtml(resultList.getDepName() + "(<font color='#F11F1F'>" + resultList.getNumber() + "</font>个档案)"));
                // From now on onResume reloads, and failures no longer switch to the retry state.
                isFirst = false;
                // When the response carries no interest list, this block is skipped, so the
                // adapter, the count label and the empty view all keep their previous state.
                if (resultList.getArchiveTypeNumberInterestList() != null) {
                    if (itemArchiveGroupLAdapter_like != null) {
                        itemArchiveGroupLAdapter_like.setList(resultList.getArchiveTypeNumberInterestList());
                        tv_like1.setText(Html.fromHtml("我感兴趣的企业/专家锁定(<font color='#F11F1F'>" + resultList.getArchiveTypeNumberInterestCount() + "</font>)"));
                    }

                    // Switches between the list and its placeholder. setEmpty treats an empty list
                    // like null.
                    setEmpty(resultList.getArchiveTypeNumberInterestList(), empty_like1, rlv_result_list_first_like);

                }

                if (resultList.getArchiveTypeNumberOtherList() != null) {
                    if (itemArchiveGroupLAdapter != null) {
                        itemArchiveGroupLAdapter.setList(resultList.getArchiveTypeNumberOtherList());
                        tv_other1.setText(Html.fromHtml("其他企业/专家锁定(<font color='#F11F1F'>" + resultList.getArchiveTypeNumberOtherCount() + "</font>)"));
                    }

                    setEmpty(resultList.getArchiveTypeNumberOtherList(), empty_other1, rlv_result_list_first);
                }
                // The first request to succeed reveals the content. The department request sets
                // the same state, so either response alone is enough.
                multiStateView.setViewState(0);

            }

            @Override
            public void onTokenFail() {

            }
        });
        // Department section request. Its failure only stops the spinner and never shows the retry
        // state, so that section keeps whatever it last showed.
        OARequestApi.queryDepArchiveLackGroupCountList(new BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule>() {
            @Override
            public void onFailure(int failureType, String error) {
                if (sw_fresh_view != null) sw_fresh_view.setRefreshing(false);

            }

            @Override
            public void onSuccess(MyDepArchiveGroupCountListModule resultList) {
                if (sw_fresh_view != null) sw_fresh_view.setRefreshing(false);

                // Stored before the carry-over below edits it, so resultList2 holds the patched
                // entries that department actions later read.
                resultList2 = resultList;

                tv_second_parent_text.setText(Html.fromHtml(resultList.getName() + "(<font color='#F11F1F'>" + resultList.getNumber() + "</font>个档案)"));

                // The badge is shown only for a non-empty count other than "0". The width is
                // chosen by digit count: "7" gets a 20dp oval, "15" a 22dp rounded rectangle, and
                // "123", or any three digits or more, a 26dp rectangle showing "99+".
                if (!TextUtils.isEmpty(resultList.getUnReadNum()) && !resultList.getUnReadNum().equals("0")) {
                    ViewGroup.LayoutParams layoutParams = tv_second_red_number_text.getLayoutParams();

                    if (resultList.getUnReadNum().length() > 2) {

                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                        tv_second_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_second_red_number_text.setText("99+");

                    } else if (resultList.getUnReadNum().length() > 1) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                        tv_second_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_second_red_number_text.setText(resultList.getUnReadNum());
                    } else {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(20);
                        tv_second_red_number_text.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                        tv_second_red_number_text.setText(resultList.getUnReadNum());
                    }
                    // The width change takes effect only after the params are assigned back to the
                    // view.
                    tv_second_red_number_text.setLayoutParams(layoutParams);
                    tv_second_red_number_text.setVisibility(View.VISIBLE);
                } else {
                    tv_second_red_number_text.setVisibility(View.INVISIBLE);
                }
                // Runs only after the first request has succeeded and while a department row is
                // expanded. The child lists already loaded into the adapters for that department
                // are copied into the fresh response, so a refresh does not collapse the
                // department or drop its children. The copied entry is looked up by department id
                // in both adapters' current lists, so a changed order or list does not matter.
                if(!isFirst && fridgeMultipleOpen.getFather().isOpen()){
                    // The lookup runs before setList below replaces the adapters' lists, so it
                    // reads the entry from the previous response, which holds the expanded
                    // department's children. A null result, when neither adapter had that id,
                    // skips the copy.
                    ArchiveTypeNumber loaded = findLoadedDep(fridgeMultipleOpen.getFather().getId());
                    if (loaded != null) {
                        // Every entry with a matching department id gets the counts and list
                        // references from the loaded entry, in the interest list here and in the
                        // other list in the next loop.
                        for (int i = 0; i < resultList.getDepGroupNumberInterestList().size(); i++) {
                            if(fridgeMultipleOpen.getFather().getId().equals(resultList.getDepGroupNumberInterestList().get(i).getDepId())){
                                resultList.getDepGroupNumberInterestList().get(i).setArchiveTypeNumberInterestCount(loaded.getArchiveTypeNumberInterestCount());
                                resultList.getDepGroupNumberInterestList().get(i).setArchiveTypeNumberOtherCount(loaded.getArchiveTypeNumberOtherCount());
                                resultList.getDepGroupNumberInterestList().get(i).setArchiveTypeNumberInterestList(loaded.getArchiveTypeNumberInterestList());
                                resultList.getDepGroupNumberInterestList().get(i).setArchiveTypeNumberOtherList(loaded.getArchiveTypeNumberOtherList());
                            }
                        }
                        for (int i = 0; i < resultList.getDepGroupNumberOtherList().size(); i++) {
                            if(fridgeMultipleOpen.getFather().getId().equals(resultList.getDepGroupNumberOtherList().get(i).getDepId())){
                                resultList.getDepGroupNumberOtherList().get(i).setArchiveTypeNumberInterestCount(loaded.getArchiveTypeNumberInterestCount());
                                resultList.getDepGroupNumberOtherList().get(i).setArchiveTypeNumberOtherCount(loaded.getArchiveTypeNumberOtherCount());
                                resultList.getDepGroupNumberOtherList().get(i).setArchiveTypeNumberInterestList(loaded.getArchiveTypeNumberInterestList());
                                resultList.getDepGroupNumberOtherList().get(i).setArchiveTypeNumberOtherList(loaded.getArchiveTypeNumberOtherList());
                            }
                        }
                    }

                }
                if (itemArchiveGroupDepAdapter_like != null) {
                    itemArchiveGroupDepAdapter_like.setList(resultList.getDepGroupNumberInterestList());
                    // The count shown is the number of departments in the list, not an archive
                    // total.
                    tv_like2.setText(Html.fromHtml("我感兴趣的部门(<font color='#F11F1F'>" + resultList.getDepGroupNumberInterestList().size() + "</font>个部门)"));
                }

                setEmpty(resultList.getDepGroupNumberInterestList(),empty_like2, rlv_result_list_second_like);

                if (itemArchiveGroupDepAdapter != null) {
                    itemArchiveGroupDepAdapter.setList(resultList.getDepGroupNumberOtherList());
                    tv_other2.setText(Html.fromHtml("其他部门(<font color='#F11F1F'>" +resultList.getDepGroupNumberOtherList().size()  + "</font>个部门)"));
                }




                // Unlike the own-department section, these lists are passed to setEmpty without a
                // null check.
                setEmpty(resultList.getDepGroupNumberOtherList(), empty_other2, rlv_result_list_second);

                multiStateView.setViewState(0);

            }

            @Override
            public void onTokenFail() {
            }
        });


    }


    /**
     * Searches the interest adapter first, then the other adapter, and returns the first entry
     * whose department id equals fatherId. Null adapters are skipped, and the method returns null
     * if nothing matches.
     */
    private ArchiveTypeNumber findLoadedDep(String fatherId) {
        ItemArchiveLockDepGroupFridgeLAdapter[] adapters = {itemArchiveGroupDepAdapter_like, itemArchiveGroupDepAdapter};
        for (ItemArchiveLockDepGroupFridgeLAdapter adapter : adapters) {
            if (adapter == null) continue;
            for (int j = 0; j < adapter.getList().size(); j++) {
                if (fatherId.equals(adapter.getList().get(j).getDepId())) return adapter.getList().get(j);
            }
        }
        return null;
    }

    //重新加载某个部门下的锁定数据，并刷新到该部门条目中
    public void secondLoadData(String depId, ArchiveTypeNumber parent) {

        // Blocks input with the loading dialog, which every callback path below hides.
        waitDialogUtils.showLoading(true);

        OARequestApi.queryMyDepArchiveLackGroupCountList2(depId,new BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule>() {
            @Override
            public void onTokenFail() {
                waitDialogUtils.showLoading(false);

            }

            @Override
            public void onFailure(int failureType, String error) {
                waitDialogUtils.showLoading(false);

            }

            @Override
            public void onSuccess(MyDepArchiveGroupCountListModule resultList) {

                // Writes the counts and lists directly into the entry the caller passed, which is
                // an object held by an adapter's list or by resultList2. No list is replaced, so
                // notifying both adapters is enough to redraw the expanded children. On failure
                // the entry keeps its old children.
                parent.setArchiveTypeNumberInterestCount(resultList.getArchiveTypeNumberInterestCount());
                parent.setArchiveTypeNumberOtherCount(resultList.getArchiveTypeNumberOtherCount());
                parent.setArchiveTypeNumberInterestList(resultList.getArchiveTypeNumberInterestList());
                parent.setArchiveTypeNumberOtherList(resultList.getArchiveTypeNumberOtherList());
                // Both adapters are notified because the caller does not say which list the parent
                // entry belongs to.
                itemArchiveGroupDepAdapter.notifyDataSetChanged();
                itemArchiveGroupDepAdapter_like.notifyDataSetChanged();

                waitDialogUtils.showLoading(false);

            }
        });

    }


    /**
     * Shows the placeholder and removes the list from layout (GONE) when list is null or empty;
     * otherwise the reverse.
     */
    private void setEmpty(List<ArchiveTypeNumber> list ,View empty,View listView) {
        if (list==null || (list!=null&&list.isEmpty())){
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    private void setRecycleView() {

        //我感兴趣的企业/专家锁定列表
        LinearLayoutManager mLayoutLikeManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_first_like.setLayoutManager(mLayoutLikeManager);
        // The interest and other adapters of the own-department section are built with identical
        // arguments. Which entries each one shows comes from the setList calls in LoadData.
        itemArchiveGroupLAdapter_like = new ItemArchiveLockGroupFridgeLAdapter(mContext, mFistList,1,"","");
        itemArchiveGroupLAdapter_like.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String ids, int i, String depId,boolean isParent, Object data) {
                // In this listener the first argument carries the action code: 10 follow, 11 pin,
                // 12 move up and 13 move down. A follow or pin sends "0" when the entry's current
                // flag is above 0 and "1" otherwise, which toggles it. An empty business makes a
                // successful action reload the whole screen.
                if(position==10){//关注
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    operateButton("like", ids,bean.getItem().isInterest()>0?"0":"1", listModule1,"");
                }else if(position==11){//置顶
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    operateButton("top", ids, bean.getItem().isTop()>0?"0":"1", listModule1,"");
                }else if(position==12){//上移
                    // Move actions send "1" for up and "0" for down, without depending on the
                    // entry's state.
                    operateButton("move", ids, "1", listModule1,"");
                }else if(position==13){//下移
                    operateButton("move", ids, "0", listModule1,"");
                }
            }
        });
        rlv_result_list_first_like.setNestedScrollingEnabled(false);
        rlv_result_list_first_like.setAdapter(itemArchiveGroupLAdapter_like);

        //其他企业/专家锁定列表
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_first.setLayoutManager(mLayoutManager1);
        // Its listener matches the interest adapter's: actions are resolved against listModule1,
        // and a success triggers a full reload.
        itemArchiveGroupLAdapter = new ItemArchiveLockGroupFridgeLAdapter(mContext, mFistList,1,"","");
        itemArchiveGroupLAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String ids, int i,String depId, boolean isParent, Object data) {
                if(position==10){//关注
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    operateButton("like", ids,bean.getItem().isInterest()>0?"0":"1", listModule1,"");
                }else if(position==11){//置顶
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    operateButton("top", ids, bean.getItem().isTop()>0?"0":"1", listModule1,"");
                }else if(position==12){//上移
                    operateButton("move", ids, "1", listModule1,"");
                }else if(position==13){//下移
                    operateButton("move", ids, "0", listModule1,"");
                }
            }
        });
        rlv_result_list_first.setNestedScrollingEnabled(false);
        rlv_result_list_first.setAdapter(itemArchiveGroupLAdapter);


        //其他部门列表
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_second.setLayoutManager(mLayoutManager2);
        rlv_result_list_second.setNestedScrollingEnabled(false);
        itemArchiveGroupDepAdapter = new ItemArchiveLockDepGroupFridgeLAdapter(mContext,mSecondList,2);
        // The shared FridgeMultipleOpen goes to both department adapters, so at most the one
        // department tracked by getFather() is known as expanded across the two lists.
        itemArchiveGroupDepAdapter.setOnClickCallBackListener(fridgeMultipleOpen, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String ids, int position, String depId,boolean isParent, Object data) {
                // Code 31 restyles the section frame only while the department section is open.
                // isParent true restores the normal background with the grey divider, and false
                // applies the selected background with the blue divider. The other department
                // adapter is then redrawn so both lists reflect the shared open state.
                if (type == 31) {

                    if (secondOpen) {
                        if (isParent) {
                            ll_item_root2.setBackgroundResource(R.drawable.shape_line_bg_nom2);
                            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_DDDDDD));
                        } else {
                            ll_item_root2.setBackgroundResource(R.drawable.sel_line);
                            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_4285F5));

                        }
                    }
                    if (itemArchiveGroupDepAdapter_like != null)
                        itemArchiveGroupDepAdapter_like.notifyDataSetChanged();
                }
                if (type == 21) {
                	//按传入的高度修正外层滚动位置
                    rlv_result_list_first_like.post(new Runnable() {
                        @Override
                        public void run() {
                            int originY = scroll_project_my.getScrollY();
                            int targetY = originY - (Integer) data;
                            Log.i(">>>>>>>>>>>>>>>>>", "其他 当前状态:" + isParent + " 高度:" + String.valueOf(data) +" scrollY:"+  originY + " targetY:" + targetY);
                            scroll_project_my.scrollTo(0, targetY);
                        }

                    });
                }
                // Code 1 loads the children of department ids into the clicked entry in place.
                if (type == 1) {
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    secondLoadData(ids, bean);
                }
                // When isParent is true, the action targets a child entry of department depId,
                // found among that department's children by ids. depId is passed as business, so a
                // success reloads only that department. Otherwise, the department entry itself is
                // matched by depId in resultList2, and a success reloads the whole screen.
                if (type == 10) {//关注
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    if (isParent)
                        operateButton("like", ids, bean.getItem().isInterest() > 0 ? "0" : "1", getResultListSecond2(depId),depId);
                    else
                        operateButton2("like", depId, bean.getItem().isInterest() > 0 ? "0" : "1", resultList2,"");
                } else if (type == 11) {//置顶
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    if (isParent)
                        operateButton("top", ids, bean.getItem().isTop() > 0 ? "0" : "1",getResultListSecond2(depId),depId);
                    else
                        operateButton2("top", depId, bean.getItem().isTop() > 0 ? "0" : "1",resultList2,"");

                } else if (type == 12) {//上移
                    if (isParent)
                        operateButton("move", ids, "1", getResultListSecond2(depId),depId);
                    else
                        operateButton2("move", depId, "1", resultList2,"");

                } else if (type == 13) {//下移
                    if (isParent)
                        operateButton("move", ids, "0", getResultListSecond2(depId),depId);
                    else
                        operateButton2("move", depId, "0", resultList2,"");
                }
            }
        });
        rlv_result_list_second.setAdapter(itemArchiveGroupDepAdapter);
        //我感兴趣的部门列表
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_second_like.setLayoutManager(mLayoutManager3);
        rlv_result_list_second_like.setNestedScrollingEnabled(false);
        // Interest-department adapter. Its listener mirrors the other department listener, except
        // that code 31 redraws the other department adapter instead.
        itemArchiveGroupDepAdapter_like = new ItemArchiveLockDepGroupFridgeLAdapter(mContext,mSecondList,2);
        itemArchiveGroupDepAdapter_like.setOnClickCallBackListener(fridgeMultipleOpen, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String ids, int position, String depId,boolean isParent, Object data) {
                if (type == 31) {
                    if (secondOpen) {
                        if (isParent) {
                            ll_item_root2.setBackgroundResource(R.drawable.shape_line_bg_nom2);
                            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_DDDDDD));
                        } else {
                            ll_item_root2.setBackgroundResource(R.drawable.sel_line);
                            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_4285F5));
                        }
                    }
                    if (itemArchiveGroupDepAdapter != null)
                        itemArchiveGroupDepAdapter.notifyDataSetChanged();
                }
                if (type == 21) {
                    rlv_result_list_first_like.post(new Runnable() {
                        @Override
                        public void run() {
                            int originY = scroll_project_my.getScrollY();
                            int targetY = originY - (Integer) data;
                            // The tag and message only go to the log. The scroll itself uses the
                            // same height subtraction as the other department list.
                            Log.i(">>>>>>>>>>>>>>>>>", "我感兴趣 当前状态:" + isParent + " 高度:" + String.valueOf(data) +" scrollY:"+  originY + " targetY:" + targetY);
                            scroll_project_my.scrollTo(0, targetY);
                        }
                    });
                }
                // Both department lists handle child loading the same way, so a department
                // expanded in either list fills in place.
                if (type == 1) {
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    secondLoadData(ids, bean);
                }
                if (type == 10) {//关注
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    if (isParent)
                        operateButton("like", ids, bean.getItem().isInterest() > 0 ? "0" : "1", getResultListSecond2(depId),depId);
                    else
                        operateButton2("like", depId, bean.getItem().isInterest() > 0 ? "0" : "1", resultList2,"");
                } else if (type == 11) {//置顶
                    ArchiveTypeNumber bean = (ArchiveTypeNumber) data;
                    if (isParent)
                        operateButton("top", ids, bean.getItem().isTop() > 0 ? "0" : "1",getResultListSecond2(depId),depId);
                    else
                        operateButton2("top", depId, bean.getItem().isTop() > 0 ? "0" : "1",resultList2,"");

                } else if (type == 12) {//上移
                    if (isParent)
                        operateButton("move", ids, "1", getResultListSecond2(depId),depId);
                    else
                        operateButton2("move", depId, "1", resultList2,"");
                } else if (type == 13) {//下移
                    if (isParent)
                        operateButton("move", ids, "0", getResultListSecond2(depId),depId);
                    else
                        operateButton2("move", depId, "0", resultList2,"");
                }
            }
        });
        rlv_result_list_second_like.setAdapter(itemArchiveGroupDepAdapter_like);



    }


    /**
     * Builds a throwaway module whose interest and other lists concatenate the children of every
     * department entry with this id, across both department lists of resultList2. If the id
     * appears in both lists, the children of both are appended.
     */
    private MyDepArchiveGroupCountListModule getResultListSecond2(String depId) {
        MyDepArchiveGroupCountListModule bean = new MyDepArchiveGroupCountListModule();
        bean.setArchiveTypeNumberInterestList(new ArrayList());
        bean.setArchiveTypeNumberOtherList(new ArrayList());
        for (int i = 0; i < resultList2.getDepGroupNumberInterestList().size(); i++) {
            if(depId.equals(resultList2.getDepGroupNumberInterestList().get(i).getDepId())){
                bean.getArchiveTypeNumberInterestList().addAll(resultList2.getDepGroupNumberInterestList().get(i).getArchiveTypeNumberInterestList());
                bean.getArchiveTypeNumberOtherList().addAll(resultList2.getDepGroupNumberInterestList().get(i).getArchiveTypeNumberOtherList());
            }
        }
        for (int i = 0; i < resultList2.getDepGroupNumberOtherList().size(); i++) {
            if(depId.equals(resultList2.getDepGroupNumberOtherList().get(i).getDepId())){
                bean.getArchiveTypeNumberInterestList().addAll(resultList2.getDepGroupNumberOtherList().get(i).getArchiveTypeNumberInterestList());
                bean.getArchiveTypeNumberOtherList().addAll(resultList2.getDepGroupNumberOtherList().get(i).getArchiveTypeNumberOtherList());
            }
        }

        return bean;
    }

    /**
     * Copies every entry's item of the module's two lists into the bean, so the request carries
     * the full current ordering. The entry whose type equals ids supplies the code, action and
     * target item. If several entries match, the last one wins. If none matches, those values stay
     * as passed to the constructor.
     */
    private void operateButton(String type, String ids, String action, MyDepArchiveGroupCountListModule resultList1,String business) {
        // With no response loaded yet, the method shows a toast with the raw action and sends
        // nothing.
        if (resultList1 == null) {
            mToast.showMessage("type:" + type + " code:" + ids + " action:" + action,1000);
            return;
        }
        LikeTopUpDownDataBean bean = new LikeTopUpDownDataBean("", "", null, new ArrayList(), new ArrayList());
        for (ArchiveTypeNumber item1 : resultList1.getArchiveTypeNumberInterestList()) {
            bean.getMyInterests().add(item1.getItem());
            if(ids.equals(item1.getType())){
                bean.setCode(item1.getItem().getClassifyCode());
                bean.setAction(action);
                bean.setDataItem(item1.getItem());
            }
        }
        for (ArchiveTypeNumber item1 : resultList1.getArchiveTypeNumberOtherList()) {
            bean.getOthers().add(item1.getItem());
            if(ids.equals(item1.getType())){
                bean.setCode(item1.getItem().getClassifyCode());
                bean.setAction(action);
                bean.setDataItem(item1.getItem());
            }
        }
        // An action string other than like, top or move falls through without sending a request.
        switch (type) {
            case "like"://关注
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, bean,business);
                break;
            case "top"://置顶
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, bean,business);
                break;
            case "move"://上下移
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, bean,business);
                break;

        }
    }

    /**
     * 在部门列表中按类型或部门id匹配条目，执行关注/置顶/上下移操作
     */
    private void operateButton2(String type, String ids, String action, MyDepArchiveGroupCountListModule resultList2,String business) {
        // The parameter shadows the field of the same name, so everything in this method reads the
        // module the caller passed.
        if (resultList2 == null) {
            mToast.showMessage("type:" + type + " code:" + ids + " action:" + action,1000);
            return;
        }
        LikeTopUpDownDataBean bean = new LikeTopUpDownDataBean("", "", null, new ArrayList(), new ArrayList());
        for (ArchiveTypeNumber item1 : resultList2.getDepGroupNumberInterestList()) {
            bean.getMyInterests().add(item1.getItem());
            if( ids.equals(item1.getType()) || ids.equals(item1.getDepId())){
                bean.setCode(item1.getItem().getClassifyCode());
                bean.setAction(action);
                bean.setDataItem(item1.getItem());
            }
        }
        for (ArchiveTypeNumber item1 : resultList2.getDepGroupNumberOtherList()) {
            bean.getOthers().add(item1.getItem());
            if( ids.equals(item1.getType()) || ids.equals(item1.getDepId())){
                bean.setCode(item1.getItem().getClassifyCode());
                bean.setAction(action);
                bean.setDataItem(item1.getItem());
            }
        }

        switch (type) {
            case "like"://关注
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, bean,business);
                break;
            case "top"://置顶
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, bean,business);
                break;
            case "move"://上下移
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, bean,business);
                break;

        }
    }


    /**
     * Sends the assembled bean to the endpoint that type selects. On success, an empty business
     * reloads both sections through LoadData. A department id reloads, in place, every department
     * entry in resultList2 that carries that id. On failure only a toast is shown.
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean bean,String business) {

        OARequestApi.interestClassification(type, bean, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onFailure(int failureType, String error) {
                mToast.showMessage("操作失败",1000);
            }

            @Override
            public void onSuccess(String moduleList) {
                if(android.text.TextUtils.isEmpty(business))
                LoadData();
                else{
                    // If the id appears in both department lists, secondLoadData runs once for
                    // each matching entry.
                    for (int i = 0; i < resultList2.getDepGroupNumberInterestList().size(); i++) {
                        if(business.equals(resultList2.getDepGroupNumberInterestList().get(i).getDepId())){
                            secondLoadData(business, resultList2.getDepGroupNumberInterestList().get(i));
                        }
                    }
                    for (int i = 0; i < resultList2.getDepGroupNumberOtherList().size(); i++) {
                        if(business.equals(resultList2.getDepGroupNumberOtherList().get(i).getDepId())){
                            secondLoadData(business, resultList2.getDepGroupNumberOtherList().get(i));
                        }
                    }

                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        eventCenter.getEventCode();
    }


    private void findViewId() {
        sw_fresh_view = (SwipeRefreshLayout) $(R.id.sw_fresh_view);
        scroll_project_my = (NestedScrollView) $(R.id.scroll_project_my);

        multiStateView = (MultiStateView) $(R.id.msv_result_load_view);
        btn_new_filing = (BtnNewArchiveView) $(R.id.btn_new_filing);

        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        // Explains that the screen lists entries locked by your department and by the group's
        // other departments, and that only the locking department sees their phone numbers.
        tv_tips_chat.setText("以下为你部门和集团其他部门锁定的企业/专家信息，请务必认真查看，避免在项目备案时，产生资源矛盾。（锁定的企业/专家电话，仅备案部门的同事可见）");
        btn_new_filing.setOnClick(1,"新增申请锁定");
        // Both sections are built from the same layout, so every id lookup is scoped to its own
        // container (fridge1 or fridge2) to keep the two sections apart.
        View fridge1 = $(R.id.fridge1);
        ll_item_root1 = (LinearLayout)fridge1.findViewById(R.id.ll_item_root);
        ll_first_view = (LinearLayout) fridge1.findViewById(R.id.ll_title);
        tv_fist_parent_text = (TextView) fridge1.findViewById(R.id.tv_title);
        tv_open_close1 = (TextView) fridge1.findViewById(R.id.tv_open_close);
        iv_tv_move_up = (ImageView) fridge1.findViewById(R.id.iv_open_close);
        rlv_result_list_first_like = (RecyclerView) fridge1.findViewById(R.id.recyclerview_like);
        rlv_result_list_first = (RecyclerView) fridge1.findViewById(R.id.recyclerview_other);
        tv_fist_red_number_text = (TextView) fridge1.findViewById(R.id.tv_red_number);
        ll_open_close1 = (LinearLayout) fridge1.findViewById(R.id.ll_open_close);
        empty_like1 = fridge1.findViewById(R.id.empty_like);
        empty_other1 = fridge1.findViewById(R.id.empty_other);
        tv_like1 = (TextView) fridge1.findViewById(R.id.tv_like);
        tv_other1 = (TextView) fridge1.findViewById(R.id.tv_other);

        View rl_close1 =  fridge1.findViewById(R.id.rl_close);

        // Toggles the own-department body. The chevron rotates 0→180 on open and back on close.
        // The title row stays selected in both branches, and only the outer frame's selection
        // follows the open state. Both adapters are redrawn so their rows match.
        View.OnClickListener fistOnclick = view -> {
            if (!firstOpen) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_tv_move_up, 0, 180);
                firstOpen = true;
                ll_open_close1.setVisibility(View.VISIBLE);
                tv_open_close1.setText("收起");
                ll_item_root1.setSelected(true);
                ll_first_view.setSelected(true);
                tv_fist_parent_text.setSelected(true);
                itemArchiveGroupLAdapter.notifyDataSetChanged();
                itemArchiveGroupLAdapter_like.notifyDataSetChanged();
            } else {

                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_tv_move_up, 180, 0);
                firstOpen = false;
                ll_open_close1.setVisibility(View.GONE);
                tv_open_close1.setText("展开");
                ll_item_root1.setSelected(false);
                ll_first_view.setSelected(true);
                tv_fist_parent_text.setSelected(true);
                itemArchiveGroupLAdapter.notifyDataSetChanged();
                itemArchiveGroupLAdapter_like.notifyDataSetChanged();
            }
        };

        // The title row and the close area share one handler, so either one toggles the same
        // state.
        ll_first_view.setOnClickListener(fistOnclick);
        rl_close1.setOnClickListener(fistOnclick);
        ll_first_view.setSelected(true);
        tv_fist_parent_text.setSelected(true);
        View fridge2 = $(R.id.fridge2);
        ll_item_root2 = (LinearLayout)fridge2.findViewById(R.id.ll_item_root);
        view_line2 = fridge2.findViewById(R.id.view_line);
        ll_second_view = (LinearLayout) fridge2.findViewById(R.id.ll_title);
        tv_second_parent_text = (TextView) fridge2.findViewById(R.id.tv_title);
        tv_open_close2 = (TextView) fridge2.findViewById(R.id.tv_open_close);
        iv_tv_move_up2 = (ImageView) fridge2.findViewById(R.id.iv_open_close);
        rlv_result_list_second_like = (RecyclerView) fridge2.findViewById(R.id.recyclerview_like);
        rlv_result_list_second = (RecyclerView) fridge2.findViewById(R.id.recyclerview_other);
        tv_second_red_number_text = (TextView) fridge2.findViewById(R.id.tv_red_number);
        ll_open_close2 = (LinearLayout) fridge2.findViewById(R.id.ll_open_close);
        empty_like2 = fridge2.findViewById(R.id.empty_like);
        empty_other2 = fridge2.findViewById(R.id.empty_other);
        tv_like2 = (TextView) fridge2.findViewById(R.id.tv_like);
        tv_other2 = (TextView) fridge2.findViewById(R.id.tv_other);
        View rl_close2 =  fridge2.findViewById(R.id.rl_close);

        ll_second_view.setSelected(true);
        tv_second_parent_text.setSelected(true);

        // The selected-line background is applied on every click before the branch. While the
        // section is open, the department listeners' code 31 can later change it.
        View.OnClickListener onclickSecond = view -> {

            ll_item_root2.setBackgroundResource(R.drawable.sel_line);
            if (!secondOpen) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_tv_move_up2, 0, 180);
                secondOpen = true;
                ll_open_close2.setVisibility(View.VISIBLE);
                tv_open_close2.setText("收起");
                ll_item_root2.setSelected(true);
                ll_second_view.setSelected(true);
                tv_second_parent_text.setSelected(true);
                itemArchiveGroupDepAdapter.notifyDataSetChanged();
                itemArchiveGroupDepAdapter_like.notifyDataSetChanged();
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_tv_move_up2, 180, 0);
                secondOpen = false;
                ll_open_close2.setVisibility(View.GONE);
                tv_open_close2.setText("展开");
                ll_item_root2.setSelected(false);
                ll_second_view.setSelected(true);
                tv_second_parent_text.setSelected(true);
                // Closing the section also marks the tracked department as closed, so a later
                // LoadData no longer copies that department's children into the fresh response.
                fridgeMultipleOpen.getFather().setOpen(false);
                itemArchiveGroupDepAdapter.notifyDataSetChanged();
                itemArchiveGroupDepAdapter_like.notifyDataSetChanged();
            }
        };

        ll_second_view.setOnClickListener(onclickSecond);
        rl_close2.setOnClickListener(onclickSecond);
        // Opens the lock search screen, passing 0.
        $(R.id.iv_share).setOnClickListener(view -> {
            JumpHelp.startLockListOfVariousTypesSearchActivity(0);
        });
        scroll_project_my.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only while the outer view is at the very top.
                // Anywhere else, a downward drag scrolls the content instead of starting a reload.
                if (scrollY == 0) {
                    sw_fresh_view.setEnabled(true);

                } else {
                    sw_fresh_view.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload on return happens only after the first successful load. Before that, the load
        // started in initViewsAndEvents, or the retry button, is what fills the screen.
        if(!isFirst)
            LoadData();

    }

}
