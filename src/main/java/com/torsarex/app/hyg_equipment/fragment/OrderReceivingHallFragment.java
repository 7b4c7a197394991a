/*
 * Shows a hall of repair orders that can be taken: a collapsing app bar with the reporting company
 * and its product lines, a header list paged by a "more" button, and a main paged list driven by
 * PullRefreshAndLoadMoreHelper. initViewsAndEvents reads the arguments, binds views, asks for the
 * product-line summary, inflates the header, and then builds the main list. Building the header
 * fires header page 1, and that answer in turn starts the main list at page 1. Swipe refresh,
 * accepting an order and event 350005 reload header page 1 and so restart the chain. A one-second
 * LifeCountdownTimer advances each row's publish time in both adapters and flags rows older than
 * two hours.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.LifeCountdownTimer;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalRepairListAdapter;
import com.torsarex.app.hyg_equipment.listener.BottomBtnOnClickListener;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.listener.IdentityBackListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 接单大厅
 */
public class OrderReceivingHallFragment extends BaseLazyFragment {

    private PtrClassicCustomFrameLayout repair_list_ptrFrame;
    private MultiStateView repair_list_multiStateView;
    private RecyclerView rlv_repair_list;
    /**
     * Adapter of the main list, built with view type 5; mHelper adds the inflated header view
     * above its rows, so its adapter positions sit one past the list indices.
     */
    private HospitalRepairListAdapter hospitalRepairListAdapter;
    /**
     * Drives paging, loading, failure and end states of rlv_repair_list; created in setListData
     * and first used when header page 1 answers.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Ticks once a second (see the 1000 passed in initViewsAndEvents); each tick adds 1000 to
     * every row's publish time in both adapters.
     */
    private LifeCountdownTimer lifeCountdownTimer;
    private TextView tv_product_name;
    private TextView tv_product_line;
    private TextView tv_change_identity;
    /**
     * Header list inside the inflated header view, bound in headerViewId rather than findViewId
     * because it does not live in the fragment layout.
     */
    private RecyclerView rlv_repair_list_header_view;
    // 头部数据
    private List<EquipmentCompanyAndProductModule> mListHeader = new ArrayList<>();
    private List<EquipmentCompanyAndProductModule> mList = new ArrayList<>();
    private ImageView iv_change_identity;
    private CollapsingToolbarLayout collapse_layout;
    private LinearLayout ll_title_view;
    private LinearLayout ll_change_identity;
    private ImageView iv_back;
    private SwipeRefreshLayout srl_home_refresh;
    AppBarLayout appbar_home_layout;
    private ImageView iv_to_top;
    private ImageView image_view_bg;
    private LinearLayout ll_header_view1;
    /**
     * Passed as the second constructor argument of the header adapter, where the main adapter gets
     * 5.
     */
    private int thatInt = 4;
    /**
     * engIdentity is compared as "3".equals(engIdentity), so a null or empty value picks the
     * second URL in each choice; both stay "" when the fragment has no arguments.
     */
    private String engIdentity = "", repairCompanyId = "";
    /**
     * Set in onAttach; the back arrow and a successful identity switch call its onBack.
     */
    private FragmentBackListener fragmentBackListener;
    private RelativeLayout header_root_view;
    /**
     * Null until initViewsAndEvents inflates it; onEventComming returns early while it is still
     * null.
     */
    View mHeaderViewH = null;
    private HospitalRepairListAdapter hospitalHeaderRepairListAdapter;
    /**
     * Current header page: starts at 1, the "more" button increments it, refresh, accept and event
     * 350005 reset it to 1, and a failed later page rolls it back.
     */
    private int headerPage = 1;

    /**
     * @param engIdentity     工程师身份
     * @param repairCompanyId 维修公司id
     */
    public static OrderReceivingHallFragment newInstance(String engIdentity, String repairCompanyId) {
        // The two strings travel in the arguments Bundle so the platform can restore them when it
        // re-creates the fragment; initViewsAndEvents reads them back under the same keys.
        OrderReceivingHallFragment mFragment = new OrderReceivingHallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("engIdentity", engIdentity);
        bundle.putString("repairCompanyId", repairCompanyId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_receiving_hall;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentBackListener) {
            fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("接单大厅").setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        // Without arguments both identity fields keep their "" defaults, which select the non-"3"
        // URLs.
        if (getArguments() != null) {
            engIdentity = getArguments().getString("engIdentity");
            repairCompanyId = getArguments().getString("repairCompanyId");
        }
        findViewId();

        // The timer is tied to this fragment; its listener is registered a few lines below, after
        // both adapters exist.
        lifeCountdownTimer = new LifeCountdownTimer(this, 1000);
        // Fills tv_product_name and tv_product_line in the app bar; loadListData asks again on
        // every page-1 load.
        queryEngineerCompanyProductLine();
        // 头部视图
        mHeaderViewH = LayoutInflater.from(mContext).inflate(R.layout.header_view_order_receiving_hall, null);
        headerViewId(mHeaderViewH, engIdentity);
        setListData(mHeaderViewH);

        // Each tick adds 1000 ms to every row and flags it once it reaches 60*60*2*1000 =
        // 7,200,000 ms; a row at 7,199,000 gets flagged on the next tick, and nothing here clears
        // the flag again.
        lifeCountdownTimer.addTimeListener(new LifeCountdownTimer.OnCountdownListener() {
            @Override
            public void onTick() {
                // Both adapters are null-checked because a tick can arrive before setListData or
                // initHeaderRecycleView has built them.
                if (hospitalRepairListAdapter != null) {
                    for (int i = 0; i < hospitalRepairListAdapter.getList().size(); i++) {
                        hospitalRepairListAdapter.getList().get(i).setPublishTimeLength(hospitalRepairListAdapter.getList().get(i).getPublishTimeLength() + 1000);
                        if (hospitalRepairListAdapter.getList().get(i).getPublishTimeLength() >= 60 * 60 * 2 * 1000) {
                            hospitalRepairListAdapter.getList().get(i).setPublishTimeOut(true);
                        }
                        // 列表带有头部，位置后移一位
                        hospitalRepairListAdapter.notifyItemRangeItemChanged(i + 1, R.id.tv_time_second);
                        hospitalRepairListAdapter.notifyItemRangeItemChanged(i + 1, R.id.tv_time_second2);
                    }
                }
                if (hospitalHeaderRepairListAdapter != null) {
                    for (int i = 0; i < hospitalHeaderRepairListAdapter.getList().size(); i++) {
                        hospitalHeaderRepairListAdapter.getList().get(i).setPublishTimeLength(hospitalHeaderRepairListAdapter.getList().get(i).getPublishTimeLength() + 1000);
                        if (hospitalHeaderRepairListAdapter.getList().get(i).getPublishTimeLength() >= 60 * 60 * 2 * 1000) {
                            hospitalHeaderRepairListAdapter.getList().get(i).setPublishTimeOut(true);
                        }
                        // No position offset here: the header RecyclerView has no header row of
                        // its own, so index i is adapter position i.
                        hospitalHeaderRepairListAdapter.notifyItemRangeItemChanged(i, R.id.tv_time_second);
                        hospitalHeaderRepairListAdapter.notifyItemRangeItemChanged(i, R.id.tv_time_second2);
                    }
                }
            }

            @Override
            public void onUiDestroyed() {
            }
        });
    }

    /**
     * Picks the header URL from the identity ("3" selects the company order list, anything else
     * the engineer list), keeps it in urlHeader for every later reload, and requests headerPage
     * before the adapter is attached; the adapter shares mListHeader, so the answer still lands in
     * it.
     */
    private void initHeaderRecycleView(String identity, View mHeaderViewH) {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hospitalHeaderRepairListAdapter = new HospitalRepairListAdapter(mContext, thatInt, mListHeader);

        String mUrl = "";
        if ("3".equals(identity)) {
            mUrl = EquipmentRequestConst.GET_HOME_QUERY_BRAND_COMPANY_ORDER_LIST;
        } else {
            mUrl = EquipmentRequestConst.GET_HOME_QUERY_BRAND_ENGINEER_LIST;
        }
        urlHeader = mUrl;
        getHeaderRepairList(mUrl, headerPage, mHeaderViewH);
        // The header list sits inside the outer list's header, so it leaves scrolling to the outer
        // list and the collapsing app bar.
        rlv_repair_list_header_view.setNestedScrollingEnabled(false);
        rlv_repair_list_header_view.setLayoutManager(mLinearLayoutManager);
        rlv_repair_list_header_view.setAdapter(hospitalHeaderRepairListAdapter);
        ((SimpleItemAnimator) rlv_repair_list_header_view.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_repair_list_header_view.getItemAnimator().setChangeDuration(0);


        // Only types 2 and 20 do work; the other listed types only log.
        hospitalHeaderRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int viewtype, String orderId, EquipmentCompanyAndProductModule mItem) {
                switch (viewtype) {
                    case 1:// 催单
                        Log.e("setBottomBtnOnClick", "催单");
                        break;
                    case 2:// 立即接单
                        Log.e("setBottomBtnOnClick", "立即接单");
                        // The header view is passed on so the header reload after a successful
                        // accept uses it.
                        TakeOrdersImmediately(orderId, mItem, mHeaderViewH);

                        break;
                    case 3:// 签到
                        Log.e("setBottomBtnOnClick", "签到");
                        break;
                    case 4:// 记录维修过程
                        Log.e("setBottomBtnOnClick", "记录维修过程");
                        break;
                    case 5: // 评价
                        Log.e("setBottomBtnOnClick", "评价");
                        break;
                    case 6: // 重新发单
                        Log.e("setBottomBtnOnClick", "重新发单");
                        break;
                    case 7: // 置顶
                        Log.e("setBottomBtnOnClick", "置顶");
                        break;
                    case 8: // 取消订单
                        Log.e("setBottomBtnOnClick", "取消订单");
                        break;
                    case 20: // 拨打电话
                        TakeOrdersPhone(orderId, mItem);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the main adapter and helper, wires pull frame, load-more footer, state view and
     * header, and sets the to-top and row button actions.
     */
    private void setListData(View mHeaderViewH) {

        hospitalRepairListAdapter = new HospitalRepairListAdapter(mContext, 5);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_repair_list, hospitalRepairListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            // skip is the page number requested by the helper; a page-1 load also refreshes the
            // product-line summary in the app bar.
            @Override
            public void loadListData(int skip) {
                String mUrl = "";
                if ("3".equals(engIdentity)) {
                    mUrl = EquipmentRequestConst.GET_HOME_QUERY_NO_ENGINEER_ORDER_LIST;
                } else {
                    mUrl = EquipmentRequestConst.GET_HOME_QUERY_BRAND_NO_ENGINEER_LIST;
                }
                getRepairList(mUrl, skip);
                if (skip == 1) {
                    // 更新一下头部的数据
                    queryEngineerCompanyProductLine();
                }
            }
        });
        mHelper.addPullToRefrensh(repair_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(repair_list_multiStateView);
        mHelper.addHeader(mHeaderViewH);

        ((SimpleItemAnimator) rlv_repair_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_repair_list.getItemAnimator().setChangeDuration(0);

        // Scrolls to the first row and reopens the app bar; the offset listener would hide the
        // button too once the bar reaches offset 0.
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlv_repair_list != null) {
                    rlv_repair_list.scrollToPosition(0);
                    iv_to_top.setVisibility(View.GONE);
                    appbar_home_layout.setExpanded(true);

                }
            }
        });

        hospitalRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int viewtype, String orderId, EquipmentCompanyAndProductModule mItem) {
                switch (viewtype) {
                    case 1:// 催单
                        Log.e("setBottomBtnOnClick", "催单");

                        break;
                    case 2:// 立即接单
                        Log.e("setBottomBtnOnClick", "立即接单");

                        // Passes null as the header view; acceptOrder hands it straight to
                        // getHeaderRepairList on success.
                        TakeOrdersImmediately(orderId, mItem, null);
                        break;
                    case 3:// 签到
                        Log.e("setBottomBtnOnClick", "签到");
                        break;
                    case 4:// 记录维修过程
                        Log.e("setBottomBtnOnClick", "记录维修过程");
                        break;
                    case 5: // 评价
                        Log.e("setBottomBtnOnClick", "评价");
                        break;
                    case 6: // 重新发单
                        Log.e("setBottomBtnOnClick", "重新发单");
                        break;
                    case 7: // 置顶
                        Log.e("setBottomBtnOnClick", "置顶");
                        break;
                    case 8: // 取消订单
                        Log.e("setBottomBtnOnClick", "取消订单");
                        break;
                    case 20: // 拨打电话
                        TakeOrdersPhone(orderId, mItem);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loads one page of the main list with page size 10 and reports the result to mHelper; both
     * outcomes stop the swipe spinner, which a refresh may have started.
     */
    private void getRepairList(final String url, final int skip) {
        EquipmentRequestApi.queryEngineerCompanyProductLine(url, skip, 10, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule mModule) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }

                mList = mModule.getList();
                // With no orders at all, one blank module is appended, so the list handed to
                // loadingSuccess holds a single empty item instead of none, and the end text is
                // cleared.
                if (mModule.getAmount() == 0) {// 没有数据
                    EquipmentCompanyAndProductModule mModule2 = new EquipmentCompanyAndProductModule();
                    mModule.getList().add(mModule2);
                    mHelper.setStatusEndTxt("");
                    rlv_repair_list.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                } else {
                    mHelper.setStatusEndTxt("全部数据加载完毕");
                }

                // pageCount tells the helper whether more pages exist; for example pageCount 3
                // after page 1 leaves load-more active.
                mHelper.loadingSuccess(mModule.getList(), mModule.getPageCount());
            }
        });
    }

    /**
     * Loads one header page of size 10 into mListHeader and updates the "more" button and the end
     * message.
     */
    private void getHeaderRepairList(final String url, final int skip, final View mHeaderViewH) {
        EquipmentRequestApi.queryEngineerCompanyProductLine(url, skip, 10, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // A failed page 1 still starts the main list. A failed later page rolls headerPage
                // back so the next tap asks for the same page: at page 2, a tap asks for 3; if
                // that fails, headerPage returns to 2. The equality check keeps a reset to 1 made
                // in the meantime.
                if (skip == 1) {
                    mHelper.loadingStart(1);
                } else if (headerPage == skip) {
                    headerPage--;
                }
            }

            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule mModule) {
                if (mModule != null && mModule.getList() != null && mModule.getList().size() > 0) {
                    // Page 1 replaces the list and later pages append; any empty answer clears the
                    // whole header list, whatever page was asked.
                    if (skip == 1) {
                        mListHeader.clear();
                    }
                    mListHeader.addAll(mModule.getList());
                    hospitalHeaderRepairListAdapter.setList(mListHeader);
                    rl_bottom.setVisibility(View.VISIBLE);

                    rl_bottom.setVisibility(View.GONE);
                } else {
                    rl_bottom.setVisibility(View.VISIBLE);
                    mListHeader.clear();
                    hospitalHeaderRepairListAdapter.setList(mListHeader);
                }

                // The "more" button shows while pages remain: pageCount 3 with skip 2 shows it;
                // skip 3 hides it and shows emptyMsgTitle only when amount is above 0.
                if (mModule.getPageCount() > skip) {
                    ll_more.setVisibility(View.VISIBLE);
                    emptyMsgTitle.setVisibility(View.GONE);
                } else {
                    ll_more.setVisibility(View.GONE);
                    if (mModule.getAmount() > 0) {
                        emptyMsgTitle.setVisibility(View.VISIBLE);
                    } else {
                        emptyMsgTitle.setVisibility(View.GONE);
                    }
                }

                // The main list is started from page 1 once header page 1 answers, whether it
                // succeeds or fails. mHelper must already exist
                // when this callback runs.
                if (skip == 1) {
                    mHelper.loadingStart(1);
                }
            }
        });
    }

    /**
     * Header widgets bound in headerViewId from the inflated header view, not from the fragment
     * layout.
     */
    private LinearLayout ll_more;
    private TextView emptyMsgTitle;
    private RelativeLayout rl_bottom;

    /**
     * 获取报修公司及产品线，显示在头部
     */
    private void queryEngineerCompanyProductLine() {

        EquipmentRequestApi.queryEngineerCompanyProductLine(new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(EquipmentCompanyAndProductModule mModule) {
                tv_product_name.setVisibility(View.VISIBLE);
                // The company name is shown even when the product-line list below turns out empty;
                // that branch then hides it again.
                tv_product_name.setText("以下为“" + mModule.getBaoxiuCompanyName() + "”接到的");

                if (mModule.getProductLineList() != null && mModule.getProductLineList().size() > 0) {
                    // More than three lines shows the first three plus "等", otherwise all of them;
                    // names are joined with "、", and cutting at the last "、" drops the trailing
                    // one. Lines A, B, C, D give "A、B、C" in #FFC616 followed by "等".
                    int jJShuL = mModule.getProductLineList().size();
                    if (jJShuL > 3) {
                        String threeStr = "";
                        for (int i = 0; i < 3; i++) {
                            threeStr += mModule.getProductLineList().get(i).getName() + "、";
                        }
                        tv_product_line.setText(Html.fromHtml("“<font color=" + "#FFC616>" + threeStr.substring(0, threeStr.lastIndexOf("、")) + "</font>" + "等”" + "的报修单"));
                    } else {
                        String hShuStr = "";
                        for (int j = 0; j < mModule.getProductLineList().size(); j++) {
                            hShuStr += mModule.getProductLineList().get(j).getName() + "、";
                        }
                        tv_product_line.setText(Html.fromHtml("“<font color=" + "#FFC616>" + hShuStr.substring(0, hShuStr.lastIndexOf("、")) + "</font>" + "”" + "的报修单"));
                    }
                } else {
                    // A null or empty product-line list hides the company text and shows the
                    // expired-line message instead.
                    tv_product_name.setVisibility(View.GONE);
                    tv_product_line.setText("您购买的产品线已到期，暂时无法接单。");
                }
            }
        });
    }

    // 头部详细 数据
    private void headerViewId(final View mHeaderView, String identity) {
        // Binds the header widgets, wires the "more" button, then builds the header list, which
        // fires the first header request.
        rlv_repair_list_header_view = (RecyclerView) mHeaderView.findViewById(R.id.rlv_repair_list_header_view);
        header_root_view = (RelativeLayout) mHeaderView.findViewById(R.id.header_root_view);
        ll_more = (LinearLayout) mHeaderView.findViewById(R.id.ll_more);
        emptyMsgTitle = (TextView) mHeaderView.findViewById(R.id.emptyMsgTitle);
        rl_bottom = (RelativeLayout) mHeaderView.findViewById(R.id.rl_bottom);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is advanced before the request; a failure rolls it back in
                // getHeaderRepairList.
                headerPage++;
                getHeaderRepairList(urlHeader, headerPage, mHeaderView);
            }
        });

        initHeaderRecycleView(identity, mHeaderView);

    }

    /**
     * Returns at once for a null item. Otherwise it logs a call record for the order and
     * publisher, then shows a permission dialog; choosing option 1 requests CALL_PHONE and dials.
     * The record is written before the user decides.
     */
    private void TakeOrdersPhone(String orderId, EquipmentCompanyAndProductModule mItem) {
        if (mItem == null) {
            return;
        }

        List<CommonTelsModule> list = new ArrayList<>();
        // A contact entry is added only when both name and phone are non-empty.
        if (!TextUtils.isEmpty(mItem.getPublishUserName()) && !TextUtils.isEmpty(mItem.getPublishUserPhone())) {
            CommonTelsModule commonTelsModule = new CommonTelsModule();
            commonTelsModule.setTelNo(mItem.getPublishUserPhone());
            commonTelsModule.setTelName("报修人");
            commonTelsModule.setContacts(mItem.getPublishUserName());
            commonTelsModule.setContacts(mItem.getPublishUserName());
            list.add(commonTelsModule);
        }

        if (!TextUtils.isEmpty(mItem.getLinkUserName()) && !TextUtils.isEmpty(mItem.getLinkUserPhone())) {
            CommonTelsModule commonTelsModule = new CommonTelsModule();
            commonTelsModule.setTelNo(mItem.getLinkUserPhone());
            commonTelsModule.setTelName("维修负责人");
            commonTelsModule.setContacts(mItem.getLinkUserName());
            list.add(commonTelsModule);
        }

        // The maintenance contact's phone wins when present: link phone "A" with publish phone "B"
        // dials "A"; an empty link phone falls back to "B".
        final String telNoStr = TextUtils.isEmpty(mItem.getLinkUserPhone()) ? mItem.getPublishUserPhone() : mItem.getLinkUserPhone();

        EquipmentOnClickHelp.insertOrderTelRecord(orderId, mItem.getPublishUserId());
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int viewtype) {
                if (viewtype == 1) {
                    // mContext is cast to AppCompatActivity, so the host context must be one or
                    // this call throws ClassCastException.
                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, telNoStr,
                            1, Manifest.permission.CALL_PHONE);
                }
            }
        });
    }

    // 立即接单
    private void TakeOrdersImmediately(String orderId, EquipmentCompanyAndProductModule model, final View headerView) {

        // A null row model ends the flow before any dialog is shown.
        if (model == null) {
            return;
        }
        List<CommonTelsModule> list = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getPublishUserName()) && !TextUtils.isEmpty(model.getPublishUserPhone())) {
            CommonTelsModule commonTelsModule = new CommonTelsModule();
            commonTelsModule.setTelNo(model.getPublishUserPhone());
            commonTelsModule.setTelName("报修人");
            commonTelsModule.setContacts(model.getPublishUserName());
            commonTelsModule.setContacts(model.getPublishUserName());
            list.add(commonTelsModule);
        }

        if (!TextUtils.isEmpty(model.getLinkUserName()) && !TextUtils.isEmpty(model.getLinkUserPhone())) {
            CommonTelsModule commonTelsModule = new CommonTelsModule();
            commonTelsModule.setTelNo(model.getLinkUserPhone());
            commonTelsModule.setTelName("维修负责人");
            commonTelsModule.setContacts(model.getLinkUserName());
            list.add(commonTelsModule);
        }


        // String concatenation turns a null hospital or user name into the text "null" in the
        // message.
        String strStr = "该报修单的发起者是“" + model.getHospitalName() + "”的" + "“" + model.getPublishUserName() + "”，" +
                "请确保与医院客户协商一致再接单";
        CommonAlertStyleDialog.showDialogReceivingPhoneList(mContext,"接单提示",strStr, list, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Accepts with an empty remark; headerView is only forwarded for the reload after
                // success.
                acceptOrder(orderId, "", headerView);
            }
        },new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int vsize,String value,int position, String typeId, boolean boo, Object bbj) {
                // Logs a call record for this order against the signed-in user's id when the
                // dialog reports a contact click.
                EquipmentOnClickHelp.insertOrderTelRecord(model.getId(),
                        FrameworkLibManager.getLibListener().getUserId());
            }
        });
    }

    /**
     * Shows a loading dialog, sends the accept request, and closes the dialog on success or
     * failure; onTokenFail leaves it open. Status 0 counts as success; any other status shows the
     * server's value text.
     */
    private void acceptOrder(final String orderId, String orderRemark, final View headerView) {
        mDialog.showLoadingDialog();
        EquipmentRequestApi.acceptOrder(orderId, "", new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(SuccessResultModule mModule) {
                mDialog.closeDialog();
                if (mModule.getStatus() == 0) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "接单成功", "请尽快与发单方协调上门时间，并到场签到", "center", "", "知道了", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only BUTTON_NEGATIVE and 9 trigger the reload; both reset to
                                    // header page 1, reload the header (the main list follows when
                                    // page 1 answers), scroll up and reopen the app bar.
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            headerPage = 1;
                                            getHeaderRepairList(urlHeader, headerPage, headerView);
                                            rlv_repair_list.scrollToPosition(0);
                                            appbar_home_layout.setExpanded(true);
                                            break;
                                        case 9:
                                            headerPage = 1;
                                            getHeaderRepairList(urlHeader, headerPage, headerView);
                                            rlv_repair_list.scrollToPosition(0);
                                            appbar_home_layout.setExpanded(true);
                                            break;
                                    }
                                }
                            });

                } else {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "接单失败", mModule.getValue()
                            , "center", "", "知道了",
                            false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    /**
     * Empty until initHeaderRecycleView sets it; every header reload reads it.
     */
    String urlHeader = "";

    /**
     * Binds the fragment layout's views and sets up back, identity switch, swipe refresh and the
     * app bar's scroll reactions.
     */
    private void findViewId() {
        // Both spacer views take the status bar's height so content starts below it.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        $(R.id.view_header_line).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        iv_back = $(R.id.iv_back);
        srl_home_refresh = $(R.id.srl_home_refresh);
        appbar_home_layout = $(R.id.appbar_home_layout);
        iv_to_top = $(R.id.iv_to_top);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                }
            }
        });
        repair_list_multiStateView = $(R.id.repair_list_multiStateView);
        repair_list_ptrFrame = $(R.id.repair_list_ptrFrame);
        rlv_repair_list = $(R.id.rlv_repair_list);
        image_view_bg = $(R.id.image_view_bg);
        ll_header_view1 = $(R.id.ll_header_view1);

        collapse_layout = $(R.id.collapse_layout);
        ll_title_view = $(R.id.ll_title_view);
        iv_change_identity = $(R.id.iv_change_identity);
        tv_change_identity = $(R.id.tv_change_identity);
        ll_change_identity = $(R.id.ll_change_identity);
        tv_product_name = $(R.id.tv_product_name);
        tv_product_line = $(R.id.tv_product_line);

        // 折叠后的最小高度与标题栏一致
        ll_title_view.post(new Runnable() {
            @Override
            public void run() {
                collapse_layout.setMinimumHeight(ll_title_view.getMeasuredHeight());
            }
        });


        ll_change_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a true result closes this screen through onBack and then opens the hospital
                // home screen.
                EquipmentOnClickHelp.setIdentity(1, new IdentityBackListener() {
                    @Override
                    public void backFlag(boolean boo) {
                        if (boo) {
                            if (fragmentBackListener != null) {
                                fragmentBackListener.onBack();
                            }
                            EquipmentOnClickHelp.startHospitalHomeActivity();
                        }
                    }
                });
            }
        });

        srl_home_refresh.setColorSchemeColors(getResources().getColor(com.torsarex.app.commonlib.R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts only the header at page 1; the main list is restarted from that
                // request's callback.
                headerPage = 1;
                getHeaderRepairList(urlHeader, headerPage, mHeaderViewH);
                rlv_repair_list.scrollToPosition(0);
                appbar_home_layout.setExpanded(true);


            }
        });

        mTitleBarView.setTitleText("");
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Swipe refresh is enabled only when the bar is fully open (offset 0), so a
                // downward drag first expands the bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }

                // Background alpha follows the collapsed fraction: range 300 and offset -150 give
                // 0.5, which changeAlpha turns into alpha 127. With a range of 0, 0f/0 is NaN, and
                // the int cast there gives alpha 0.
                ll_title_view.setBackgroundColor(changeAlpha(getResources().getColor(R.color.common_color_FFFFFF), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // 当verticalOffset为0时说明appbar处于完全展开状态
                if (verticalOffset == 0) {
                    iv_back.setColorFilter(Color.parseColor("#FFFFFF"));
                    iv_change_identity.setColorFilter(Color.parseColor("#FFFFFF"));
                    tv_change_identity.setTextColor(Color.parseColor("#FFFFFF"));
                    ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_white));
                    mTitleBarView.setTitleText("");
                    iv_to_top.setVisibility(View.GONE);

                } else {
                    mTitleBarView.setTitleText("接单大厅");
                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    iv_change_identity.setColorFilter(Color.parseColor("#4285F5"));
                    tv_change_identity.setTextColor(Color.parseColor("#4285F5"));
                    ll_change_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_rect_30_transparent_blue));
                    iv_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @param color  传入的颜色
     * @param factor 透明度
     */
    public int changeAlpha(int color, float factor) {
        factor = Color.alpha(color) * factor;
        return Color.argb((int) factor, 255, 255, 255);
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 350005) {// 刷新接单大厅
            if (mHeaderViewH == null) {
                return;
            }
            headerPage = 1;
            mHelper.resetView();
            getHeaderRepairList(urlHeader, headerPage, mHeaderViewH);
            rlv_repair_list.scrollToPosition(0);
            appbar_home_layout.setExpanded(true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
