/*
 * Shows a paged list of the user's meeting orders, optionally filtered by a horizontal row of
 * sub-tabs passed in through the fragment arguments. newInstance packs a module id and the tab
 * list into arguments, and initViewsAndEvents reads them back to build the tab row and the list.
 * Paging is handed to PullRefreshAndLoadMoreHelper, which calls loadData for each page. The shared
 * type field holds the selected tab's type and is sent with every request, so a tab click changes
 * the field, resets the helper and reloads page 1. Item clicks open a web page chosen by the
 * item's type.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.MyPurchaseAdapter;
import com.torsarex.app.technicianlib.ui.adapter.RepairTabAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:会议列表展示
 */
public class MyPurchaseMettingFragment extends BaseLazyFragment{

    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private  RecyclerView rlvCommonList;
    private  MyPurchaseAdapter myPurchaseAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * The adapter receives this initial instance when it is built; onSuccess later reassigns the
     * field to each response list.
     */
    private List<SearchDatasListBeanModel> list=new ArrayList<>();
    private LinearLayout ll_header_remind;
    private TextView tv_text_intro;
    private  RecyclerView tv_repair_list;
    //公用子栏目
    private List<SearchTabModel.TabistBean> childData;
    private RepairTabAdapter repairTabAdapter;
    //类型
    private String type="";

    public static MyPurchaseMettingFragment newInstance(String moduleId, List<SearchTabModel.TabistBean> tabistBeans) {

        MyPurchaseMettingFragment myPurchaseMettingFragment = new MyPurchaseMettingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("moduleId",moduleId);
        // The cast needs a Serializable list implementation such as ArrayList, otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("childTypeList", (Serializable) tabistBeans);
        myPurchaseMettingFragment.setArguments(bundle);
        return myPurchaseMettingFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_load_live_list_view_not_padding;
    }


    /**
     * These visibility hooks do nothing; all loading starts from initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        msvResultLoadView = $(R.id.common_list_multiStateView);
        pflResultPtrView = $(R.id.common_list_ptrFrame);
        rlvCommonList = $(R.id.rlv_common_list);
        ll_header_remind=$(R.id.ll_header_remind);
        tv_text_intro=$(R.id.tv_text_intro);
        tv_repair_list=$(R.id.tv_repair_list);
        // Unchecked cast; the result is null if no tab list was supplied.
        childData = (List<SearchTabModel.TabistBean>) getArguments().getSerializable("childTypeList");

        // The tab row is shown only for a non-empty list; otherwise it is hidden and requests go
        // out with an empty type.
        if (childData!=null&&childData.size()>0){
            tv_repair_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            repairTabAdapter=new RepairTabAdapter(mContext,getArguments().getString("moduleId"));
            tv_repair_list.setAdapter(repairTabAdapter);
            tv_repair_list.setVisibility(View.VISIBLE);
            type= childData.get(0).getType();
            // Selects the first tab by default: with three tabs the flags become true, false,
            // false.
            for (int i=0;i<childData.size();i++){
                if (i==0){
                    childData.get(i).setFlag(true);
                }else {
                    childData.get(i).setFlag(false);
                }
            }
            repairTabAdapter.setData(childData);
            repairTabAdapter.setCallBackListener(new RepairTabAdapter.CallBackListener() {
                @Override
                public void onClickCallBack(String type, int position) {
                    // Selection is matched by type string rather than position, so every tab
                    // sharing the clicked type is flagged.
                    MyPurchaseMettingFragment.this.type =type;
                    for (int i=0;i<repairTabAdapter.getList().size();i++){
                        if (repairTabAdapter.getList().get(i).getType().equals(type)){
                            repairTabAdapter.getList().get(i).setFlag(true);
                        }else {
                            repairTabAdapter.getList().get(i).setFlag(false);
                        }
                    }
                    repairTabAdapter.setData(repairTabAdapter.getList());
                    // Clears the current list state before page 1 is requested with the new type.
                    // mHelper is assigned later in this method, but this runs only on a click
                    // after setup has finished.
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            });
        }else {
            type="";
            tv_repair_list.setVisibility(View.GONE);
        }

        ll_header_remind.setVisibility(View.GONE);

        // Overrides the default item params so each row fills the list width and wraps its height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvCommonList.setLayoutManager(manager);
        myPurchaseAdapter=new MyPurchaseAdapter(mContext,list,getArguments().getString("moduleId"));
        rlvCommonList.setAdapter(myPurchaseAdapter);

        // The helper drives paging by calling loadListData with a page number, which forwards to
        // loadData. checkCanDoRefresh always returns true, so pull-to-refresh is never blocked.
        mHelper = new PullRefreshAndLoadMoreHelper<>(
                mContext,
                rlvCommonList,
                myPurchaseAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                }
        );
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        // The multi-state view serves the helper's first-load and failure states.
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        // Initial load of page 1, started only after the list, the refresh frame and the load-more
        // view are wired.
        mHelper.loadingStart(1);
        myPurchaseAdapter.setTechnicianCallBackListener(new MyPurchaseAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String id, String type, String signupId, int position) {
                //根据类型跳转到对应的h5页面
                switch (type){
                    case "90401"://会议详情
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(
                                mContext,
                                signupId,
                                BaseRequestConst.BASE_SERVER_H5+"meetingNotice/newMeeting/meetingDetails.html?id=" + id + "&signupId=" + signupId,
                                "");
                        break;
                    // The payment URL uses the query names signUpId and meetingId plus free=1,
                    // unlike the detail URL's id and signupId.
                    case "9040101"://会议支付
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(
                                mContext,
                                signupId,
                                BaseRequestConst.BASE_SERVER_H5+"meetingNotice/newMeeting/meetingPay.html?signUpId=" + signupId + "&meetingId=" + id + "&free=1",
                                "");
                        break;
                    default:break;
                }

            }
        });



    }
    private void loadData(int page) {

        // Sends the page number, the module id, the current type and an empty fourth argument.
        // type is read at call time, so a tab click also changes every later page request.
        TechnicianRequestApi.userOrder(page,
                getArguments().getString("moduleId"),
                type,
                "",
                new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Hands the server message to the helper for its failure handling.
                        mHelper.loadingFail(msg);
                    }

                    @Override
                    public void onSuccess(SearchDatasListModel response) {
                        list=response.getList();
                        // Passes this page's items together with the page count reported by the
                        // server to the helper.
                        mHelper.loadingSuccess(response.getList(),response.getPageCount());
                    }
                    @Override
                    public void onTokenFail() {
                    }
                });
    }
}
