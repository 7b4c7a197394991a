/*
 * Shows the like records for one subscription as a pull-to-refresh list, with a header that holds
 * a second list of top users plus a formatted like count, and a footer row that opens the full
 * like list. initViewsAndEvents reads the subscription id and count from the arguments, binds the
 * views, then builds both adapters and starts the helper. When the helper asks for page 1, two
 * requests run in parallel: the paged records fill the main adapter and the top users fill the
 * header adapter. The two adapters keep each other's subscription flags in step through click
 * callbacks, and the main list also takes updates from bus events.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedFansLikeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose fields are bound once in initViewsAndEvents and then shared by the request
 * callbacks, the click listeners and the event handler.
 */
public class SubscriptionLikeListFragment extends BaseLazyFragment{

    private MultiStateView common_list_multiStateView;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;
    /**
     * Both adapters are built from this same list instance, and each load success replaces the
     * field with the response list.
     */
    private List<SubscribeFansLikeModel> list=new ArrayList<>();
    private SubscribedFansLikeAdapter adapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private LinearLayout footView;
    private RelativeLayout rl_all;
    private MultiStateView common_recycler_multiStateView;
    private RecyclerView rlv_common_recycler_list;
    private ImageView iv_fans_like_num_bg;
    private TextView tv_fans_like_num;
    private RelativeLayout rl_all_fans;
    private TextView tv_all_sub_fans;
    /**
     * Subscription id from the arguments; it is sent with both requests and passed on when the
     * footer or header opens another screen.
     */
    private String subId="";
    /**
     * Adapter of the header list; it stays null until findHeaderViewId runs, which is why the main
     * adapter's listener checks it first.
     */
    private SubscribedFansLikeAdapter subscribedFansLikeAdapter;
    private LinearLayout ll_header_view;
    private String likeNum="";
    private LinearLayout ll_all_fans_num;
    /**
     * Becomes true after the first header load, so the header state view is changed before a
     * request only on that first load.
     */
    private boolean isloadeddetail=false;

    /**
     * The id and count go into the arguments bundle rather than fields, so initViewsAndEvents can
     * read them back when it runs.
     */
    public static SubscriptionLikeListFragment newInstance(Context context, String subId, String likeNum){
        SubscriptionLikeListFragment subscriptionLikeListFragment=new SubscriptionLikeListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("subId",subId);
        bundle.putString("likeNum",likeNum);
        subscriptionLikeListFragment.setArguments(bundle);
        return subscriptionLikeListFragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fans_like;
    }

    @Override
    protected void initViewsAndEvents() {
        subId=getArguments().getString("subId");
        likeNum=getArguments().getString("likeNum");
        findViewId();
        // Views must be found before setRecycleViewData, which uses rlv_common_list,
        // common_list_ptrFrame and common_list_multiStateView straight away.
        setRecycleViewData();
    }

    private void findViewId() {
        common_list_multiStateView=$(R.id.common_list_multiStateView);
        common_list_ptrFrame=$(R.id.common_list_ptrFrame);
        rlv_common_list=$(R.id.rlv_common_list);
    }

    /**
     * Header and footer views are inflated and bound before loadingStart, so the fields that the
     * response handlers touch are already set when the helper asks for page 1.
     */
    private void setRecycleViewData() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_fans_like_list, null);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.include_more_see, null);
        findHeaderViewId(headerView);
        findFootViewId(footerView);
        adapter=new SubscribedFansLikeAdapter(mContext,list,3);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_common_list.setLayoutManager(layoutManager);
        rlv_common_list.setAdapter(adapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_common_list, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // Only page 1 sends requests; the helper's calls for any later page do nothing
                // here.
                if(page==1){
                    loadData(page);
                    loadHeaderData();
                }

            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // The order is refresh frame, then first-load state view, header, footer, then
        // loadingStart(1), so every part is attached before the first load begins.
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);
        mHelper.addHeader(headerView);
        mHelper.addFooter(footerView);
        mHelper.loadingStart(1);
        adapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int tag,String id, String name, String id1,int postion, Object obj) {
                // Tag 2 flips the flag on each header item whose subscribe id matches: "1" becomes
                // "0", and any other value becomes "1". The header adapter is then reset with its
                // own list so it redraws.
                if(tag==2){
                    if(subscribedFansLikeAdapter!=null){
                        for(int i=0;i<subscribedFansLikeAdapter.getList().size();i++){
                            if(subscribedFansLikeAdapter.getList().get(i).getSubscribeId().equals(id)){
                                subscribedFansLikeAdapter.getList().get(i).setIsSubscription(subscribedFansLikeAdapter.getList().get(i).getIsSubscription().equals("1")?"0":"1");
                                subscribedFansLikeAdapter.setList(subscribedFansLikeAdapter.getList());
                            }
                        }
                    }
                }
            }
        });
    }

    private void findFootViewId(View footerView) {
        footView =footerView.findViewById(R.id.ll_foot_view);
        rl_all=footerView.findViewById(R.id.rl_all);
        // The tips row is hidden and the bottom view shown, so the footer acts only as the link to
        // the full list.
        footerView.findViewById(R.id.ll_tips).setVisibility(View.GONE);
        footView.findViewById(R.id.id_bottom_view).setVisibility(View.VISIBLE);
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full like list for the same subscription id, with a fixed title and
                // the code 6.
                TechnicianHelp.startAllFansLikeListActivity(subId,"全部获赞",6);
            }
        });
    }

    private void loadData(int page) {
        TechnicianRequestApi.getDianZanRecprdListBySubscribeId(page, subId, "", new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onSuccess(SubscribeFansLikeListModel response) {
                // The list is taken from the response before the helper is told of success with
                // the page count.
                list=response.getList();
                mHelper.loadingSuccess(response.getList(),response.getPageCount());
                if(response != null){
                    // The footer link shows only when the total is above 20: an amount of 21 shows
                    // it, and 20 or less hides it.
                    if (response.getAmount() > 20){
                        footView.setVisibility(View.VISIBLE);
                    }else{
                        footView.setVisibility(View.GONE);
                    }
                }else{
                    footView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed page request is reported through the helper with the server message;
                // the footer is left as it was.
                mHelper.loadingFail(msg);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event 311131 carries a SubscribeFansLikeModel, which is cast before its subscribe id is
        // compared with each row.
        if(eventCenter.getEventCode()==311131){
            SubscribeFansLikeModel subscribeFansLikeModel= (SubscribeFansLikeModel) eventCenter.getData();
            // Each row with a matching subscribe id gets the event's flag, and so does every
            // nested like record with the same id. The adapter is then reset with its own list to
            // redraw it.
            for(int i=0;i<adapter.getList().size();i++){
                if(adapter.getList().get(i).getSubscribeId().equals(subscribeFansLikeModel.getSubscribeId())){
                    adapter.getList().get(i).setIsSubscription(subscribeFansLikeModel.getIsSubscription());
                    for(int j=0;j<adapter.getList().get(i).getUserProDianzanRecords().size();j++){
                        if(adapter.getList().get(i).getUserProDianzanRecords().get(j).getSubscribeId().equals(subscribeFansLikeModel.getSubscribeId())){
                            adapter.getList().get(i).getUserProDianzanRecords().get(j).setIsSubscription(subscribeFansLikeModel.getIsSubscription());
                        }
                    }
                    adapter.setList(adapter.getList());
                }
            }
        }
    }

    /**
     * Binds the header widgets and sets their fixed state: the fan-count row and the all-fans link
     * are hidden, while the sort title and introduction row are shown.
     */
    private void findHeaderViewId(View headerView) {
        common_recycler_multiStateView=headerView.findViewById(R.id.common_recycler_multiStateView);
        rlv_common_recycler_list=headerView.findViewById(R.id.rlv_common_recycler_list);
        rlv_common_recycler_list.setNestedScrollingEnabled(false);
        iv_fans_like_num_bg=headerView.findViewById(R.id.iv_fans_like_num_bg);
        tv_fans_like_num=headerView.findViewById(R.id.tv_fans_like_num);
        rl_all_fans=headerView.findViewById(R.id.rl_all_fans);
        tv_all_sub_fans=headerView.findViewById(R.id.tv_all_sub_fans);
        TextView tv_all_top_title=headerView.findViewById(R.id.tv_all_top_title);
        TextView tv_all_top_title_sort=headerView.findViewById(R.id.tv_all_top_title_sort);
        ll_header_view=headerView.findViewById(R.id.ll_header_view);
        ll_all_fans_num=headerView.findViewById(R.id.ll_all_fans_num);
        ll_all_fans_num.setVisibility(View.GONE);
        tv_all_top_title.setText("全部点赞");
        TextView tv_sub_fans_header_title_introduce=headerView.findViewById(R.id.tv_sub_fans_header_title_introduce);
        LinearLayout ll_sub_header_title_introduce=headerView.findViewById(R.id.ll_sub_header_title_introduce);
        tv_sub_fans_header_title_introduce.setVisibility(View.GONE);
        ll_sub_header_title_introduce.setVisibility(View.VISIBLE);
        tv_all_top_title_sort.setVisibility(View.VISIBLE);
        rl_all_fans.setVisibility(View.GONE);
        iv_fans_like_num_bg.setImageResource(R.drawable.sub_like_bg);
        // The count comes from the arguments and is formatted once here; a refresh does not update
        // it.
        tv_fans_like_num.setText(CommonStringUtils.formatWNum(likeNum));
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // Mode 2 for the header adapter, versus mode 3 for the main one; both start on the same
        // list instance.
        subscribedFansLikeAdapter=new SubscribedFansLikeAdapter(mContext,list,2);
        rlv_common_recycler_list.setLayoutManager(layoutManager);
        rlv_common_recycler_list.setAdapter(subscribedFansLikeAdapter);
        subscribedFansLikeAdapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int tag,String id, String name, String id1,int postion, Object obj) {
                // Tag 1 opens the fans list for this subscription, with the clicked item's name
                // and id and the code "4".
                if(tag==1){
                    SubscriptionHelp.startSubscriptionFansListActivity(subId,name, id,"4");
                }else if(tag==2){
                    // Tag 2 mirrors the toggle from the header into the main list: matching rows
                    // flip between "1" and another value, in the same way as the main adapter's
                    // listener.
                    if(adapter!=null){
                        for(int i=0;i<adapter.getList().size();i++){
                            if(adapter.getList().get(i).getSubscribeId().equals(id)){
                                adapter.getList().get(i).setIsSubscription(adapter.getList().get(i).getIsSubscription().equals("1")?"0":"1");
                                adapter.setList(adapter.getList());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the top users shown in the header; it runs on every page-1 load, including each
     * pull-to-refresh.
     */
    private void loadHeaderData() {
        if(!isloadeddetail){
            common_recycler_multiStateView.setViewState(3);
            isloadeddetail=true;
        }
        TechnicianRequestApi.getDianZanTopUserListBySubscribeId(subId,new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onSuccess(SubscribeFansLikeListModel response) {
                // On success the header's state view is set to 0 before the avatars are handed to
                // the header adapter.
                common_recycler_multiStateView.setViewState(0);
                //设置头像信息
                subscribedFansLikeAdapter.setData(response.getList());
                // The header block is shown only when the response holds at least one user; a null
                // or empty list hides it.
                if(response.getList()!=null&&response.getList().size()>0){
                    ll_header_view.setVisibility(View.VISIBLE);
                }else {
                    ll_header_view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed header request sets only the header's state view to 1 and leaves the
                // main list as it is.
                common_recycler_multiStateView.setViewState(1);
            }
        });
    }

    /**
     * The visibility hooks are left empty, because loading starts in setRecycleViewData rather
     * than on first visibility.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
