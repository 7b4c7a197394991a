/*
 * Shows a two-part archive page: a collapsible list of the user's own department archive types,
 * and a second collapsible section that splits departments into an interest list and an other
 * list. LoadData sends two independent requests, one per section. Their callbacks fill the
 * adapters, header texts and unread badge, and switch the MultiStateView. Item actions from either
 * department adapter go through operateButton, which packs the current resultList2 snapshot into a
 * request bean; a successful request reloads everything. Reloads also come from pull-to-refresh,
 * the retry view, onResume after the first success, and three event codes.
 */
package com.galtatec.oa.archive.ui;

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
import com.galtatec.oa.archive.adapter.ItemArchiveDepGroupFridgeLAdapter;
import com.galtatec.oa.archive.adapter.ItemArchiveGroupLAdapter2;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.galtatec.oa.archive.module.MyDepArchiveGroupCountListModule;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.FridgeMultipleOpen;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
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
 * mTitleBarView, mContext and mToast are not declared here, so they are inherited from
 * BaseActivity's hierarchy.
 */
public class ArchiveFilingListHomeActivity extends BaseActivity {

    private NestedScrollView scroll_project_my;
    private SwipeRefreshLayout sw_fresh_view;
    private MultiStateView multiStateView;
    private LinearLayout ll_item_root1;
    private TextView tv_fist_red_number_text;
    private TextView tv_tips_chat;
    private TextView tv_fist_parent_text;
    private ItemArchiveGroupLAdapter2 itemArchiveGroupLAdapter;
    /**
     * List given to the first adapter when it is built; later contents arrive through setList in
     * the first request's callback.
     */
    private List<ArchiveTypeNumber> mFistList = new ArrayList<>();
    /**
     * The same instance is passed to both department adapters, so they start out sharing one list
     * until setList hands each its own data.
     */
    private List<ArchiveTypeNumber> mSecondList = new ArrayList<>();
    /**
     * Passed to both department adapters with their listeners; collapsing the second section
     * resets its father's open flag so item rows redraw closed.
     */
    private FridgeMultipleOpen fridgeMultipleOpen = new FridgeMultipleOpen();
    private View rl_close;
    private TextView tv_other;
    private View empty_like;
    private View empty_other;
    private TextView tv_like;
    private RecyclerView rlv_result_list_first;
    private TextView tv_first_open;
    private LinearLayout ll_first_view;
    private ImageView iv_tv_move_up;
    private View vie_bottom_line_first;
    /**
     * Expanded state of the first section; only its click listener flips it.
     */
    private boolean firstOpen = false;
    private LinearLayout ll_item_root2;
    private View view_line2;
    private LinearLayout ll_second_view;
    private TextView tv_second_parent_text;
    private ImageView iv_tv_move_up2;
    private RecyclerView rlv_result_list_second;
    private RecyclerView rlv_result_list_second_like;
    private TextView tv_second_red_number_text;
    private LinearLayout ll_open_close2;
    private View empty_like2;
    private View empty_other2;
    private TextView tv_like2;
    private TextView tv_other2;
    /**
     * Expanded state of the second section; it also gates the border and line updates sent with
     * value 31.
     */
    private boolean secondOpen = false;
    private TextView tv_open_close2;

    private ItemArchiveDepGroupFridgeLAdapter itemArchiveGroupDepAdapter;
    private ItemArchiveDepGroupFridgeLAdapter itemArchiveGroupDepAdapter_like;
    /**
     * Cleared only by the first request's success; until then onResume does not reload, so the
     * initial load is not issued twice.
     */
    private boolean isFirst = true;
    /**
     * Set on the first LoadData call so MultiStateView is switched to state 3 only once; later
     * reloads keep the current content on screen.
     */
    private boolean isloadeddetail = false;
    /**
     * Latest second-request result and the source for every item action; it stays null until that
     * request first succeeds, and in that case operateButton only shows a toast.
     */
    private MyDepArchiveGroupCountListModule resultList2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_archive_filing_list_home;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "企业/专家档案备案公示区", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Views must be bound before the retry, refresh and list setup below touch them.
        findViewId();
        // The view MultiStateView holds at index 1 carries the retry button; the first request's
        // failure switches to state 1, so retry reruns both requests.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(view -> LoadData());
        setSw_fresh_view();
        // Adapters are created before the first load so the null checks in the callbacks pass and
        // data reaches the lists.
        setRecycleView();
        LoadData();
    }

    private void setSw_fresh_view() {
        sw_fresh_view.setColorSchemeColors(getResources().getColor(R.color.common_color_4285F5));
        // Each request's callbacks stop the spinner, so whichever request returns first ends it.
        sw_fresh_view.setOnRefreshListener(() -> LoadData());
    }

    /**
     * Sends both section requests at once with no ordering between them; either callback may run
     * first, and each updates only its own section's views.
     */
    public void LoadData() {
        if (!isloadeddetail) {
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        // First request: fills the user's own department header and the first list. Only this
        // request's failure moves the page to the retry state.
        OARequestApi.queryMyDepArchiveGroupCountList(new BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule>() {
            @Override
            public void onFailure(int i, String s) {
                // Any failure here replaces the whole content with the retry view, even when the
                // second request succeeds.
                multiStateView.setViewState(1);
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(MyDepArchiveGroupCountListModule resultList) {
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
                // After this, returning to the activity triggers a reload in onResume.
                isFirst = false;
                // The count is wrapped in a red font tag. For example, a name "Sales" and number
                // 12 render as Sales(12个档案) with 12 in red.
                tv_fist_parent_text.setText(Html.fromHtml(resultList.getDepName() + "(<font color='#F11F1F'>" + resultList.getNumber() + "</font>个档案)"));
                if (itemArchiveGroupLAdapter != null) {
                    itemArchiveGroupLAdapter.setList(resultList.getArchiveTypeNumber());
                }
                // State 0 is set by either successful callback, so the first success reveals the
                // content.
                multiStateView.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
        // Second request: fills the department section's title, unread badge, and interest and
        // other lists.
        OARequestApi.queryDepArchiveGroupCountList(new BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule>() {
            @Override
            public void onFailure(int i, String s) {
                // A failure here leaves the view state alone, so the section keeps its previous
                // data or its initial empty look.
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(MyDepArchiveGroupCountListModule resultList) {
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
                // Stored so that later item actions can rebuild the full interest and other lists
                // from this snapshot.
                resultList2 = resultList;
                tv_second_parent_text.setText(Html.fromHtml(resultList2.getName() + "(<font color='#F11F1F'>" + resultList2.getNumber() + "</font>个档案)"));
                // The badge shows only for a non-empty value other than "0". Otherwise it is
                // INVISIBLE, so the row layout keeps its space.
                if (!TextUtils.isEmpty(resultList2.getUnReadNum()) && !resultList2.getUnReadNum().equals("0")) {
                    ViewGroup.LayoutParams layoutParams = tv_second_red_number_text.getLayoutParams();
                    // The width grows with the digit count. "150" is longer than two characters
                    // and shows "99+" at 26dp, "12" shows as-is at 22dp, and "7" gets an oval at
                    // 20dp; all use the rect background except the single digit.
                    if (resultList2.getUnReadNum().length() > 2) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                        tv_second_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_second_red_number_text.setText("99+");
                    } else if (resultList2.getUnReadNum().length() > 1) {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                        tv_second_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                        tv_second_red_number_text.setText(resultList2.getUnReadNum());
                    } else {
                        layoutParams.width = ScreenUtil.instance(mContext).dip2px(20);
                        tv_second_red_number_text.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                        tv_second_red_number_text.setText(resultList2.getUnReadNum());
                    }
                    // The width was changed on the existing params object; setting it back forces
                    // the view to apply the new size.
                    tv_second_red_number_text.setLayoutParams(layoutParams);
                    tv_second_red_number_text.setVisibility(View.VISIBLE);
                } else {
                    tv_second_red_number_text.setVisibility(View.INVISIBLE);
                }
                if (itemArchiveGroupDepAdapter_like != null) {
                    // getDepGroupNumberInterestList() is dereferenced for its size right after, so
                    // a null list from the server would throw here.
                    itemArchiveGroupDepAdapter_like.setList(resultList2.getDepGroupNumberInterestList());
                    tv_like2.setText(Html.fromHtml("我感兴趣的部门(<font color='#F11F1F'>" + resultList2.getDepGroupNumberInterestList().size() + "</font>个部门)"));
                }
                // setEmpty runs even if the adapter is null, so the empty view and list visibility
                // always follow the returned data.
                setEmpty(resultList2.getDepGroupNumberInterestList(), empty_like2, rlv_result_list_second_like);
                if (itemArchiveGroupDepAdapter != null) {
                    itemArchiveGroupDepAdapter.setList(resultList2.getDepGroupNumberOtherList());
                    tv_other2.setText(Html.fromHtml("其他部门(<font color='#F11F1F'>" + resultList2.getDepGroupNumberOtherList().size() + "</font>个部门)"));
                }
                setEmpty(resultList2.getDepGroupNumberOtherList(), empty_other2, rlv_result_list_second);
                multiStateView.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * A null or empty list shows the empty placeholder and removes the list from layout (GONE);
     * otherwise the reverse. The third parameter is whatever list view the caller passes, not only
     * the first one.
     */
    private void setEmpty(List<ArchiveTypeNumber> number, View empty, View rlv_result_list_first) {
        if (number == null || number.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            rlv_result_list_first.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            rlv_result_list_first.setVisibility(View.VISIBLE);
        }
    }

    private void setRecycleView() {
        // Overrides default item params to full width and wrapped height, so item views without
        // their own params stretch across the list inside the scroll view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_first.setLayoutManager(linearLayoutManager);
        // With a zero view cache, off-screen rows are not kept, so every redraw rebinds through
        // the adapter and reflects the latest open state.
        rlv_result_list_first.setItemViewCacheSize(0);
        itemArchiveGroupLAdapter = new ItemArchiveGroupLAdapter2(mContext, mFistList, 1, "", "");
        // Disabled so that the outer NestedScrollView handles all scrolling and the lists lay out
        // at full height.
        rlv_result_list_first.setNestedScrollingEnabled(false);
        rlv_result_list_first.setAdapter(itemArchiveGroupLAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_second_like.setLayoutManager(linearLayoutManager2);
        rlv_result_list_second_like.setItemViewCacheSize(0);
        rlv_result_list_second_like.setNestedScrollingEnabled(false);
        itemArchiveGroupDepAdapter_like = new ItemArchiveDepGroupFridgeLAdapter(mContext, mSecondList, 2);
        // Callback from the interest-list adapter. value picks the action, value1 carries the
        // department id matched in operateButton, and item is either the clicked ArchiveTypeNumber
        // or, for value 21, an Integer.
        itemArchiveGroupDepAdapter_like.setOnClickCallBackListener(fridgeMultipleOpen, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int value, String value1, int value2, String number, boolean isOpen, Object item) {
                if (value == 10) {//【感兴趣】
                    ArchiveTypeNumber dataBean = (ArchiveTypeNumber) item;
                    // Toggles the current flag: an item whose isInterest() is above 0 sends "0",
                    // otherwise "1". The top action below works the same way with isTop().
                    operateButton("like", value1, dataBean.getItem().isInterest() > 0 ? "0" : "1", resultList2, "");
                } else if (value == 11) {//【置顶】
                    ArchiveTypeNumber dataBean = (ArchiveTypeNumber) item;
                    operateButton("top", value1, dataBean.getItem().isTop() > 0 ? "0" : "1", resultList2, "");
                } else if (value == 12) {//【上移】
                    // Move sends "1" for up and "0" for down.
                    operateButton("move", value1, "1", resultList2, "");
                } else if (value == 13) {//【下移】
                    operateButton("move", value1, "0", resultList2, "");
                } else if (value == 21) {//scrollView主动上移
                    // Posted to the list's message queue so the scroll happens after the current
                    // layout pass has applied the height change.
                    rlv_result_list_second_like.post(new Runnable() {
                        @Override
                        public void run() {
                            int scrollY = scroll_project_my.getScrollY();
                            // The Integer is negated and added to the current offset. For example,
                            // with scrollY 500 and item 120 the view scrolls to 380.
                            int distance = -((Integer) item).intValue();
                            int scroll = scrollY + distance;
                            Log.i(">>>>>>>>>>>>>>>>>", "我感兴趣 当前状态:" + isOpen + " 高度:" + item + " scrollY:" + scrollY + " targetY:" + scroll);
                            scroll_project_my.scrollTo(0, scroll);
                        }
                    });

                } else if (value == 31 && secondOpen) {//冰箱折叠时显示横线标记
                    // The border and line colour follow whether an item is open, but only while
                    // the section is expanded; the other list is then redrawn so its rows match.
                    if (isOpen) {
                        ll_item_root2.setBackgroundResource(R.drawable.shape_line_bg_nom2);
                        view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_DDDDDD));
                    } else {
                        ll_item_root2.setBackgroundResource(R.drawable.sel_line);
                        view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_4285F5));
                    }

                    if (itemArchiveGroupDepAdapter != null) {
                        itemArchiveGroupDepAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        rlv_result_list_second_like.setAdapter(itemArchiveGroupDepAdapter_like);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_second.setLayoutManager(linearLayoutManager3);
        rlv_result_list_second.setNestedScrollingEnabled(false);
        // Same action handling as the interest adapter, for the other-departments list.
        itemArchiveGroupDepAdapter = new ItemArchiveDepGroupFridgeLAdapter(mContext, mSecondList, 2);
        itemArchiveGroupDepAdapter.setOnClickCallBackListener(fridgeMultipleOpen, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int value, String value1, int value2, String number, boolean isOpen, Object item) {
                if (value == 10) {//【感兴趣】
                    ArchiveTypeNumber dataBean = (ArchiveTypeNumber) item;
                    operateButton("like", value1, dataBean.getItem().isInterest() > 0 ? "0" : "1", resultList2, "");
                } else if (value == 11) {//【置顶】
                    ArchiveTypeNumber dataBean = (ArchiveTypeNumber) item;
                    operateButton("top", value1, dataBean.getItem().isTop() > 0 ? "0" : "1", resultList2, "");
                } else if (value == 12) {//【上移】
                    operateButton("move", value1, "1", resultList2, "");
                } else if (value == 13) {//【下移】
                    operateButton("move", value1, "0", resultList2, "");
                } else if (value == 21) {//scrollView主动上移
                    // Posts to the interest list, not to this list, but only the outer scroll view
                    // is moved.
                    rlv_result_list_second_like.post(new Runnable() {
                        @Override
                        public void run() {
                            int scrollY = scroll_project_my.getScrollY();
                            int distance = -((Integer) item).intValue();
                            int scroll = scrollY + distance;
                            Log.i(">>>>>>>>>>>>>>>>>", "我感兴趣 当前状态:" + isOpen + " 高度:" + item + " scrollY:" + scrollY + " targetY:" + scroll);
                            scroll_project_my.scrollTo(0, scroll);
                        }
                    });
                } else if (value == 31) {//冰箱折叠时显示横线标记
                    // Unlike the interest listener, the other list's redraw below happens even
                    // while the section is collapsed.
                    if (secondOpen) {
                        if (isOpen) {
                            ll_item_root2.setBackgroundResource(R.drawable.shape_line_bg_nom2);
                            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_DDDDDD));
                        } else {
                            ll_item_root2.setBackgroundResource(R.drawable.sel_line);
                            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_4285F5));
                        }
                    }
                    if (itemArchiveGroupDepAdapter_like != null) {
                        itemArchiveGroupDepAdapter_like.notifyDataSetChanged();
                    }
                }
            }
        });
        rlv_result_list_second.setAdapter(itemArchiveGroupDepAdapter);
    }

    /**
     * Rebuilds the complete interest and other item lists from the snapshot and marks the item
     * whose department id equals code. The request then goes to the endpoint chosen by type.
     * Callers always pass an empty number.
     */
    private void operateButton(String type, String code, String action, MyDepArchiveGroupCountListModule list, String number) {
        if (list == null) {
            // With no snapshot yet, only a toast listing the arguments is shown and no request is
            // sent.
            mToast.showMessage("type:" + type + " code:" + code + " action:" + action, 1000);
        } else {
            // The two empty lists are filled below with every item, in display order, so the
            // request carries the full ordering along with the target.
            LikeTopUpDownDataBean likeTopUpDownDataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
            for (ArchiveTypeNumber archiveTypeNumber : list.getDepGroupNumberInterestList()) {
                likeTopUpDownDataBean.getMyInterests().add(archiveTypeNumber.getItem());
                // If no department id matches, code, action and item keep the values set by the
                // constructor. If both lists matched, the other list's match would win, since it
                // is scanned second.
                if (code.equals(archiveTypeNumber.getDepId())) {
                    likeTopUpDownDataBean.setCode(archiveTypeNumber.getItem().getClassifyCode());
                    likeTopUpDownDataBean.setAction(action);
                    likeTopUpDownDataBean.setDataItem(archiveTypeNumber.getItem());
                }
            }
            for (ArchiveTypeNumber archiveTypeNumber : list.getDepGroupNumberOtherList()) {
                likeTopUpDownDataBean.getOthers().add(archiveTypeNumber.getItem());
                if (code.equals(archiveTypeNumber.getDepId())) {
                    likeTopUpDownDataBean.setCode(archiveTypeNumber.getItem().getClassifyCode());
                    likeTopUpDownDataBean.setAction(action);
                    likeTopUpDownDataBean.setDataItem(archiveTypeNumber.getItem());
                }
            }
            // Any type other than the three cases sends nothing.
            switch (type) {
                case "like":
                    likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, likeTopUpDownDataBean, number);
                    break;
                case "top":
                    likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, likeTopUpDownDataBean, number);
                    break;
                case "move":
                    likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, likeTopUpDownDataBean, number);
                    break;
            }
        }
    }

    /**
     * Posts the bean to the given endpoint; success triggers a full reload, so the lists reflect
     * the server's new order and flags.
     */
    private void likeTopMoveClassification(String urlInterest, LikeTopUpDownDataBean likeTopUpDownDataBean, String number) {
        OARequestApi.interestClassification(urlInterest, likeTopUpDownDataBean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int i, String s) {
                // On failure the lists are left unchanged.
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String bean) {
                LoadData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        sw_fresh_view = $(R.id.sw_fresh_view);
        scroll_project_my = $(R.id.scroll_project_my);
        multiStateView = $(R.id.msv_result_load_view);
        ll_item_root1 = $(R.id.ll_item_root1);
        tv_fist_red_number_text = $(R.id.tv_fist_red_number_text);
        // The first section's badge is hidden here, and nothing else in this activity shows it.
        tv_fist_red_number_text.setVisibility(View.INVISIBLE);
        tv_tips_chat = $(R.id.tv_tips_chat);
        tv_tips_chat.setText("以下为你部门和集团其他部门备案的企业/专家档案，请及时查看，避免在项目备案时，产生资源矛盾。（备案的企业/专家电话，仅备案部门的同事可见）");
        rlv_result_list_first = $(R.id.rlv_result_list_first);
        tv_fist_parent_text = $(R.id.tv_fist_parent_text);
        rl_close = $(R.id.rl_close);
        tv_other = $(R.id.tv_other);
        tv_like = $(R.id.tv_like);
        empty_like = $(R.id.empty_like);
        empty_other = $(R.id.empty_other);
        tv_first_open = $(R.id.tv_first_open);
        ll_first_view = $(R.id.ll_first_view);
        iv_tv_move_up = $(R.id.iv_tv_move_up);
        vie_bottom_line_first = $(R.id.vie_bottom_line_first);
        // The first section starts collapsed: list GONE with zero alpha, and its bottom line and
        // close row hidden.
        vie_bottom_line_first.setVisibility(View.GONE);
        rlv_result_list_first.setVisibility(View.GONE);
        rlv_result_list_first.setAlpha(0);
        rl_close.setVisibility(View.GONE);
        // One listener toggles the first section from both the header and the close row, keyed on
        // firstOpen. Expanding swaps the label, rotates the arrow 0→180 and reveals the list;
        // collapsing reverses each step.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstOpen) {
                    tv_first_open.setText("收起");
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_tv_move_up, 0, 180);
                    rl_close.setVisibility(View.VISIBLE);
                    vie_bottom_line_first.setVisibility(View.VISIBLE);
                    firstOpen = true;
                    ll_item_root1.setSelected(true);
                    rlv_result_list_first.setVisibility(View.VISIBLE);
                    // Alpha is reset to 1 because the collapsed state also sets it to 0.
                    rlv_result_list_first.setAlpha(1);
                    ll_first_view.setSelected(true);
                    tv_fist_parent_text.setSelected(true);
                } else {
                    tv_first_open.setText("展开");
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_tv_move_up, 180, 0);
                    rl_close.setVisibility(View.GONE);
                    vie_bottom_line_first.setVisibility(View.GONE);
                    firstOpen = false;
                    ll_item_root1.setSelected(false);
                    rlv_result_list_first.setVisibility(View.GONE);
                    rlv_result_list_first.setAlpha(0);
                    ll_first_view.setSelected(true);
                    tv_fist_parent_text.setSelected(true);
                }
            }
        };
        rl_close.setOnClickListener(onClickListener);
        ll_first_view.setOnClickListener(onClickListener);
        ll_first_view.setSelected(true);
        tv_fist_parent_text.setSelected(true);
        // The second section's views are found inside the fridge2 include, so they are looked up
        // on that view rather than on the activity.
        View fridge2 = $(R.id.fridge2);
        ll_item_root2 = fridge2.findViewById(R.id.ll_item_root);
        view_line2 = fridge2.findViewById(R.id.view_line);
        ll_second_view = fridge2.findViewById(R.id.ll_title);
        tv_second_parent_text = fridge2.findViewById(R.id.tv_title);
        tv_open_close2 = fridge2.findViewById(R.id.tv_open_close);
        iv_tv_move_up2 = fridge2.findViewById(R.id.iv_open_close);
        rlv_result_list_second = fridge2.findViewById(R.id.recyclerview_other);
        rlv_result_list_second_like = fridge2.findViewById(R.id.recyclerview_like);
        tv_second_red_number_text = fridge2.findViewById(R.id.tv_red_number);
        ll_open_close2 = fridge2.findViewById(R.id.ll_open_close);
        empty_like2 = fridge2.findViewById(R.id.empty_like);
        empty_other2 = fridge2.findViewById(R.id.empty_other);
        tv_like2 = fridge2.findViewById(R.id.tv_like);
        tv_other2 = fridge2.findViewById(R.id.tv_other);
        // A local that shadows the rl_close field; it is the close row inside fridge2, not the
        // first section's.
        View rl_close = fridge2.findViewById(R.id.rl_close);

        // Toggles the second section from its header or its close row. The highlighted border and
        // blue line are set first in both directions, then later value-31 callbacks adjust them
        // while the section is open.
        View.OnClickListener onClickListener2 = view -> {
            ll_item_root2.setBackgroundResource(R.drawable.sel_line);
            view_line2.setBackgroundColor(getResources().getColor(R.color.common_color_4285F5));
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
                // Clearing the shared father's open flag makes both adapters redraw their items as
                // closed when the section collapses.
                fridgeMultipleOpen.getFather().setOpen(false);
                itemArchiveGroupDepAdapter.notifyDataSetChanged();
                itemArchiveGroupDepAdapter_like.notifyDataSetChanged();
            }
        };
        ll_second_view.setOnClickListener(onClickListener2);
        rl_close.setOnClickListener(onClickListener2);
        ll_second_view.setSelected(true);
        tv_second_parent_text.setSelected(true);

        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.startArchiveSearchRecordActivity(0);
            }
        });
        // Pull-to-refresh is disabled whenever the content is scrolled away from the top, so a
        // downward drag mid-page scrolls the content instead of reloading.
        scroll_project_my.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //仅在滚动到顶部时允许下拉刷新
                if (scrollY == 0) {
                    sw_fresh_view.setEnabled(true);
                } else {
                    sw_fresh_view.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, but only after the first request has succeeded
        // once.
        if (!isFirst) {
            LoadData();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Each of these three event codes reloads both sections; any other code is ignored after
        // the base class handles it.
        switch (eventCenter.getEventCode()) {
            case 1276:
                LoadData();
                break;
            case 1277:
                LoadData();
                break;
            case 1278:
                LoadData();
                break;
            default:
                break;
        }
    }
}
