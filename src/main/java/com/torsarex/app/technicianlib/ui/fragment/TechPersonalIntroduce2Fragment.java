/*
 * Shows an honor page for one subscription and activity. newInstance packs the subscription id and
 * activity type into arguments, and initViewsAndEvents reads them back, sizes the header image and
 * spacer from the screen width, wires the title bar, share and back buttons, then calls loadData.
 * loadData fetches one HonorListModel.Result and puts its background image, name and share texts
 * on screen. It hands that result to HonorListAdapter as a one-item list while MultiStateView
 * moves between loading, content, empty and error. Back presses go up through ResultBack, which
 * the host activity must implement.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.HonorListModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.adapter.HonorListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人介绍界面2的fragment
 */

public class TechPersonalIntroduce2Fragment extends BaseLazyFragment {
    /**
     * Receiver of back presses. onAttach overwrites any value given earlier through setResultBack
     * with the activity, so setResultBack only takes effect if called after attach.
     */
    private ResultBack resultBack;
    private MultiStateView multiStateView;
    private RecyclerView honor_list_view;
    private ImageView iv_honor_top_img;
    private HonorListAdapter honorListAdapter;
    /**
     * Set on the first loadData call, so only that call shows the loading state; retries from the
     * error view fetch without switching back to loading.
     */
    private boolean isloadeddetail=false;
    private String subscribeId="";
    private String activityType="";
    /**
     * Share title and subtitle stay null until a load succeeds, since only onSuccess assigns them.
     */
    private String activityTitle;
    private String activitySubtitle;
    public interface ResultBack{
        void back();
    }

    public void setResultBack(ResultBack resultBack) {
        this.resultBack = resultBack;
    }

    public TechPersonalIntroduce2Fragment() {
        super();
    }

    /**
     * Builds the fragment with its arguments; the keys must match the ones initViewsAndEvents
     * reads back.
     */
    public static TechPersonalIntroduce2Fragment newInstance(String subscribeId, String activityType, SubscribeModel temoModel){
        TechPersonalIntroduce2Fragment t=new TechPersonalIntroduce2Fragment();
        Bundle bundle=new Bundle();
        bundle.putString("subscribeId",subscribeId);
        bundle.putString("activityType",activityType);
        bundle.putSerializable("model",temoModel);
        t.setArguments(bundle);
        return t;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement ResultBack fails at attach with a
        // ClassCastException rather than at the first back press.
        try {
            resultBack = (ResultBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tech_personal_introduce2_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        subscribeId=getArguments().getString("subscribeId");
        activityType=getArguments().getString("activityType");
        multiStateView = (MultiStateView) $(R.id.msv_honor_view);
        honor_list_view = (RecyclerView) $(R.id.honor_list_view);
        iv_honor_top_img= (ImageView) $(R.id.iv_honor_top_img);
        iv_honor_top_img.getLayoutParams().width= ScreenUtil.instance(mContext).getScreenWidth();
        // Keeps a 375:217 width-to-height ratio with integer math, e.g. a 1080 px wide screen
        // gives 1080*217/375 = 624 px.
        iv_honor_top_img.getLayoutParams().height= (ScreenUtil.instance(mContext).getScreenWidth()*217)/375;
        initTitleBar("");
        mTitleBarView.setTitleColor(getResources().getColor(com.torsarex.app.commonlib.R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.mBtnBack.setVisibility(View.INVISIBLE);
        // Sizes this spacer to the status bar height, so the content below it starts under the
        // status bar.
        $(R.id.view_good_medical_top).getLayoutParams().height= SoftHideKeyBoardUtil.getStatusBarHeight(mContext);
        //右上角分享按钮事件
        $(R.id.view_good_medical_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares with whatever title and subtitle the last successful load set, and builds
                // the link from the share base address plus subscribeId and activityType as the id
                // and activeid parameters.
                FrameworkLibManager.getLibListener().showSharedDialog(mContext,activityType,"101",activityTitle,activitySubtitle,BaseRequestConst.BASE_SERVER_H5_SHARE+"subscription/img/share_icon.png",BaseRequestConst.BASE_SERVER_H5_SHARE+"subscription/hygpxDetail.html?id="+subscribeId+"&activeid="+activityType,false);
            }
        });
        //返回按钮
        $(R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a null value passed through setResultBack.
                if (null != resultBack) {
                    resultBack.back();
                }
            }
        });
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // Uses the header height scaled by 159/217, with each division truncating in turn: for
        // 1080 px, 624*159/217 = 457 px.
        $(R.id.view_honor_list_top_height).getLayoutParams().height= (ScreenUtil.instance(mContext).getScreenWidth()*217)/375*159/217;
        Log.e("ScreenUtil","ScreenUtil："+(ScreenUtil.instance(mContext).getScreenWidth()*217)/375/58);
        Log.e("ScreenUtil","ScreenUtil："+(ScreenUtil.instance(mContext).getScreenWidth()*217)/375);
        honor_list_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        honor_list_view.setNestedScrollingEnabled(false);
        honorListAdapter=new HonorListAdapter(mContext);
        honor_list_view.setAdapter(honorListAdapter);
        loadData();
    }
    /**
     * Fetches the honor data for subscribeId and activityType; the callbacks write into views held
     * in fields, so initViewsAndEvents must have run first.
     */
    private void loadData(){
        if (!isloadeddetail){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail=true;
        }
        TechnicianRequestApi.getHonorList(subscribeId,activityType,new BaseRequestApi.ResponseMoldel<HonorListModel.Result>() {

            @Override
            public void onSuccess(HonorListModel.Result result) {
                // A null result shows the empty state; otherwise the content state, title text and
                // share texts are set before the list is filled.
                if (result!=null){
                    GlideUtil.loadImage(mContext,result.getHonorBackgroundImage(),iv_honor_top_img);
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mTitleBarView.mTxtTitle.setText(result.getActivityName());
                    activityTitle=result.getActivityTitle();
                    activitySubtitle=result.getActivitySubtitle();
                    if (honorListAdapter!=null){
                        // The adapter takes a list, so the single result is wrapped as a one-item
                        // list.
                        List<HonorListModel.Result> list=new ArrayList<>();
                        list.add(result);
                        honorListAdapter.setList(list);
                    }
                }else{
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The error view carries the retry listener set in initViewsAndEvents, so a tap
                // calls loadData again.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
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
}
