/*
 * Shows an association's home-page sections in a vertical list, loaded for one classify id and
 * association id, with swipe-to-refresh and an error-view retry button that both re-run the same
 * load. newInstance packs six strings into the arguments Bundle, and initViewsAndEvents reads them
 * back after finding the views, builds the adapter over listList, wires the click callbacks and
 * starts the first load. loadData moves a MultiStateView between its loading, content, empty and
 * error states and stops the refresh spinner on success or failure. Item and section-header clicks
 * are routed by a numeric type string, either to the library listener or to a results screen.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomePageParentAdapter;
import com.torsarex.app.technicianlib.model.HomeListModel;

import java.util.ArrayList;
import java.util.List;

public class AssociationHomePage2Fragment extends BaseLazyFragment {

    private MultiStateView stateView;
    private RecyclerView rlvView;
    /**
     * Handed to the adapter at construction; later results reach the adapter through setData
     * rather than being added here.
     */
    private List<HomeListModel.List> listList = new ArrayList<>();
    private String classifyId = "";
    private String associationId = "";
    private AssociationHomePageParentAdapter homeParentAdapter;
    private LiveSwipeRefreshLayout myRefreshLayout;
    /**
     * Never reassigned in this class, so the adapter always receives an empty keywords string.
     */
    private String keywords = "";
    private String classifyType = "";
    private String classifyName = "";
    private String parentId = "";
    private String level = "";
    private String name = "";
    private String title = "";

    /**
     * The Bundle keys must match those read in initViewsAndEvents; a key spelled differently there
     * would come back null.
     */
    public static AssociationHomePage2Fragment newInstance(String title, String classifyId, String parentId,
                                                           String level, String name, String associationId) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("classifyId", classifyId);
        args.putString("parentId", parentId);
        args.putString("level", level);
        args.putString("name", name);
        args.putString("associationId", associationId);
        AssociationHomePage2Fragment fragment = new AssociationHomePage2Fragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.association_home2_fragment_layout;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewsAndEvents() {
        // Must run first, because the adapter setup, initRefreshView and the retry listener all
        // dereference the views it assigns.
        findById();
        // With no arguments the fields keep their "" defaults; with arguments, any key that was
        // never put yields null from getString.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            classifyId = getArguments().getString("classifyId");
            parentId = getArguments().getString("parentId");
            level = getArguments().getString("level");
            name = getArguments().getString("name");
            associationId = getArguments().getString("associationId");
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvView.setLayoutManager(manager);

        homeParentAdapter = new AssociationHomePageParentAdapter(mContext, listList, "0", keywords);
        rlvView.setAdapter(homeParentAdapter);

        initRefreshView();

        homeParentAdapter.setTechnicianCallBackListener(new AssociationHomePageParentAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int classifyType, String jump, String key, String name, int position) {//跳转到子详情页
                // Only classifyType 2 navigates; other types, and jump codes not listed in the
                // switch, do nothing.
                if (classifyType == 2) {//子类型跳转
                    switch (jump) {
                        case "920"://资讯
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", key, position);
                            break;
                        case "90701":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", key, position);
                            break;
                        case "90702":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", key, position);
                            break;
                        case "91601":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "living", key, position);
                            break;
                        case "921":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", key, position);
                            break;
                        case "90401":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", key, position);
                            break;
                        case "919":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", key, position);
                            break;
                    }
                }
            }

            @Override
            public void onClickClassify(String typename, int position) {
                Log.e("tag", "tag----:classifyName:" + classifyName + "--classifyId:" + classifyId + "--parentId:" + parentId);
                Log.e("tag", "tag----:classifyName:" + typename);
                // This local shadows the field, so the field is passed below as
                // AssociationHomePage2Fragment.this.name. For example, title "A" and typename
                // "91601" give "A-直播"; a code not listed leaves the name empty.
                String name = "";
                if (typename.equals("921")) {
                    name = title + "-系列直播间";
                } else if (typename.equals("91601")) {
                    name = title + "-直播";
                } else if (typename.equals("90701")) {
                    name = title + "-课程";
                } else if (typename.equals("90702")) {
                    name = title + "-专题";
                }
                // The 90401 code opens the meeting results screen and returns early, so
                // actionStart is skipped for it.
                if (typename.equals("90401")){
                    ModuleOnClickHelp.startMeetingResult(getActivity(),classifyId,associationId,title + "-会议通知");
                    return;
                }
                AssociationMoreResultActivity.actionStart(mContext, associationId, name, "3",
                        typename, classifyId, parentId, level, "", "", "", AssociationHomePage2Fragment.this.name);
            }
        });

        // 1: error view
        stateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The first load runs during view setup; onFirstUserVisible and onUserVisible are empty
        // and trigger nothing.
        loadData();

        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                // Uses the top edge of the first attached child: at 0 the list sits at its top and
                // refresh is enabled, while a top of -40 means content is scrolled up, which
                // disables the pull-to-refresh gesture.
                int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0 : view.getChildAt(0)
                        .getTop();
                myRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    /**
     * Makes the loading view appear only on the first load; later refreshes and retries keep the
     * current view until a response arrives.
     */
    private boolean isloadeddetail = false;

    private void loadData() {
        if (!isloadeddetail) {
            // 3: loading view
            stateView.setViewState(3);
            isloadeddetail = true;
        }

        // The result arrives in the callbacks below, so loadData returns before any state change
        // or list update happens.
        TechnicianRequestApi.getAssociationHomePageList(classifyId, associationId, new BaseRequestApi.ResponseMoldel<HomeListModel>() {
            @Override
            public void onSuccess(HomeListModel data) {
                // When data or its result is null, the view state is left as it was and only the
                // spinner is stopped.
                if (homeParentAdapter != null && data != null) {
                    if (data.getResult() != null) {
                        // 2: empty view, 0: content view
                        if (data.getResult().isEmpty()) {
                            stateView.setViewState(2);
                        } else {
                            if (data.getResult().size() > 0) {
                                stateView.setViewState(0);
                            } else {
                                stateView.setViewState(2);
                            }
                        }
                        homeParentAdapter.setData(data.getResult());
                    }
                }
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                // Shows the error view, whose retry button calls loadData again.
                stateView.setViewState(1);
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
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

    }

    private void findById() {
        // The casts must match the widget types in the layout, or setup fails with a
        // ClassCastException.
        stateView = (MultiStateView) $(R.id.ll_state_technician_child_view);
        rlvView = (RecyclerView) $(R.id.rlv_child_home_data_view);
        myRefreshLayout = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);
    }

    private void initRefreshView() {
        // 顶部刷新的样式
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A pull-down re-runs loadData, and the spinner is cleared by the success or failure
        // callback.
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

        });
    }

    @Override
    protected void onFirstUserVisible() {

    }
}
