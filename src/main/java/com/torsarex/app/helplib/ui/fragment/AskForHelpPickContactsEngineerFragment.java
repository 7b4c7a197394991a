/*
 * Shows a paged, pull-to-refresh list of engineers for a help request and lets the user sort it by
 * one of three headers. newInstance stores the type, product line and brand, which are read back
 * when the views are set up. The host activity must implement the listener, and it is handed to
 * the adapter. Loading starts the first time the fragment is shown, and the helper's page callback
 * calls loadData with the current sort strings. A header click flips that header's direction flag
 * and records which header was hit; handleCondition then restyles the headers, leaves one sort
 * string set and reloads.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpUserEngineerListModel;
import com.torsarex.app.helplib.model.HelpUserEngineerModel;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPickContactsEngineerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 求助 选人
 */

public class AskForHelpPickContactsEngineerFragment extends BaseLazyFragment implements View.OnClickListener {
    private String type;
    private String productLineId;
    private String brandId;
    /**
     * Page size sent with every list request; the page count comes back from the server response.
     */
    private int pageSize = 10;
    /**
     * Callback the host activity must implement; onAttach rejects any activity that does not.
     */
    public interface delegatePickContactsEngineerFragmentListener{
        void onChoiceEngineer(HelpUserEngineerModel item, String type);
    }
    private delegatePickContactsEngineerFragmentListener mDelegate;
    /**
     * The same list instance is given to the adapter when it is built.
     */
    private List<HelpUserEngineerModel> mList = new ArrayList<>();
    PullRefreshAndLoadMoreHelper mPLHelper;
    AskForHelpPickContactsEngineerAdapter mAdapter;

    /**
     * Arguments go in a Bundle so they survive fragment re-creation; initViewsAndEvents reads them
     * back under the same keys.
     */
    public static AskForHelpPickContactsEngineerFragment newInstance(String type, String productLineId, String brandId) {
        AskForHelpPickContactsEngineerFragment fragment = new AskForHelpPickContactsEngineerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("productLineId", productLineId);
        bundle.putString("brandId", brandId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ask_for_help_pick_contacts_engineer;
    }

    @Override
    protected void initViewsAndEvents() {
        // Requires the fragment to be created through newInstance, since it reads the keys written
        // there.
        type = getArguments().getString("type");
        productLineId = getArguments().getString("productLineId");
        brandId = getArguments().getString("brandId");

        // The three header rows get this fragment as click listener; their text and arrow children
        // are restyled in handleCondition.
        rlWeixiu = $(R.id.rl_weixiu, this);
        txtWeixiuNumber = $(R.id.txt_weixiu_number);
        ivWeixiuArrow = $(R.id.iv_weixiu_arrow);
        rlSatisfaction = $(R.id.rl_satisfaction, this);
        txtSatisfaction = $(R.id.txt_satisfaction);
        ivSatisfaction = $(R.id.iv_satisfaction);
        rlPerformance = $(R.id.rl_performance, this);
        txtPerformance = $(R.id.txt_performance);
        ivPerformance = $(R.id.iv_performance);

        initRecyclerView();
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment is first shown, and starts at page index 1.
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked at attach time so a wrong host fails at once rather than later through the
        // adapter.
        if (!(activity instanceof delegatePickContactsEngineerFragmentListener)) {
            throw new IllegalArgumentException("activity must implements delegatePickContactsEngineerFragmentListener");
        }
        mDelegate = (delegatePickContactsEngineerFragmentListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the fragment's own reference so the detached activity is not held by this field.
        mDelegate = null;
    }

    public void initRecyclerView() {
        MultiStateView multiStateView = $(R.id.multiStateView);
        PtrFrameLayout ptrFrameLayout = $(R.id.ptrFrame);
        RecyclerView recyclerView = $(R.id.recyclerView);
        // mDelegate is read here, so this must run after onAttach has set it.
        mAdapter = new AskForHelpPickContactsEngineerAdapter(mContext, mList, type, mDelegate);
        mPLHelper = new PullRefreshAndLoadMoreHelper<HelpUserEngineerModel>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int pageIndex) {
                // Reads the sort fields at call time, so refresh and load-more pages keep
                // whichever sort the headers last selected.
                loadData(pageIndex, strWeiXiu, strSatisfaction, strPerformance);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Refresh is never blocked by this listener.
                return true;
            }
        });
        // The pull-to-refresh frame, the load-more footer and the multi-state view are all wired
        // to the same helper.
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * After any header click, exactly one of the three sort strings is non-null; each is "0" for
     * descending or "1" for ascending, as the comments in handleCondition note.
     */
    public void loadData(int pageIndex,String weiXiu,String satisfaction,String performance) {
        HelpRequestApi.getUserListByType(productLineId,brandId,type,weiXiu,satisfaction,performance,
                pageIndex,pageSize,new BaseRequestApi.ResponseMoldel<HelpUserEngineerListModel>(){
            @Override
            public void onSuccess(HelpUserEngineerListModel helpUserEngineerListModel) {
                // Passes the page of users and the server's page count to the helper.
                mPLHelper.loadingSuccess(helpUserEngineerListModel.getUserList(),helpUserEngineerListModel.getPageCount());
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The server message goes to the helper's failure handling.
                mPLHelper.loadingFail(strMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    RelativeLayout rlWeixiu;
    TextView txtWeixiuNumber;
    ImageView ivWeixiuArrow;
    RelativeLayout rlSatisfaction;
    TextView txtSatisfaction;
    ImageView ivSatisfaction;
    RelativeLayout rlPerformance;
    TextView txtPerformance;
    ImageView ivPerformance;

    /**
     * Direction flags are kept per header and are not reset when another header becomes active.
     * For example, a satisfaction click sets isSatisfaction true ("0"); after a weixiu click, a
     * second satisfaction click flips it to false ("1").
     */
    boolean isWeiXiu = false;
    /**
     * Before any click the sort is weixiu ascending ("1") with the other two unset; isWeiXiu
     * starts false, so the first weixiu click switches to descending.
     */
    String strWeiXiu = "1";
    boolean isSatisfaction = false;
    String strSatisfaction = null;
    boolean isPerformance = false;
    String strPerformance = null;
    /**
     * 0, 1 or 2 for the weixiu, satisfaction and performance header; onClick sets it before
     * calling handleCondition, and it starts at 0.
     */
    private int currentItemConditions;
    /**
     * Each of the three blocks either highlights its header and sets the sort strings, when it is
     * the current header, or resets its header to the neutral colour and icon and leaves the
     * strings alone. Only the matching block nulls the other two strings, so one sort stays
     * active.
     */
    public void handleCondition(boolean b1, boolean b2, boolean b3){
        if(b1 && currentItemConditions == 0) {
            //智能排序 0降序 1升序
            txtWeixiuNumber.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_color));
            ivWeixiuArrow.setImageResource(R.drawable.icon_paixu_down);
            // A true flag means descending, so the first click on this header moves from the
            // default "1" to "0".
            strWeiXiu = "0";
            strSatisfaction = null;
            strPerformance = null;
        }else if(!b1 && currentItemConditions == 0) {
            txtWeixiuNumber.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_color));
            ivWeixiuArrow.setImageResource(R.drawable.icon_paixun_up);
            strWeiXiu = "1";
            strSatisfaction = null;
            strPerformance = null;
        }else{
            txtWeixiuNumber.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
            ivWeixiuArrow.setImageResource(R.drawable.icon_paixun_nor);
        }
        if(b2 && currentItemConditions == 1) {
            //客户满意度排序 0降序 1升序
            txtSatisfaction.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_color));
            ivSatisfaction.setImageResource(R.drawable.icon_paixu_down);
            strWeiXiu = null;
            strSatisfaction = "0";
            strPerformance  = null;
        }else if(!b2 && currentItemConditions == 1) {
            txtSatisfaction.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_color));
            ivSatisfaction.setImageResource(R.drawable.icon_paixun_up);
            strWeiXiu = null;
            strSatisfaction = "1";
            strPerformance  = null;
        }else{
            txtSatisfaction.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
            ivSatisfaction.setImageResource(R.drawable.icon_paixun_nor);
        }
        if(b3 && currentItemConditions == 2) {
            //业绩排序 0降序 1升序
            txtPerformance.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_color));
            ivPerformance.setImageResource(R.drawable.icon_paixu_down);
            strWeiXiu = null;
            strSatisfaction = null;
            strPerformance = "0";
        }else if(!b3 && currentItemConditions == 2) {
            txtPerformance.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_color));
            ivPerformance.setImageResource(R.drawable.icon_paixun_up);
            strWeiXiu = null;
            strSatisfaction = null;
            strPerformance = "1";
        }else{
            txtPerformance.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
            ivPerformance.setImageResource(R.drawable.icon_paixun_nor);
        }
        // Calls the API directly from page index 0 instead of going through
        // mPLHelper.loadingStart; results still reach the helper through loadingSuccess.
        loadData(0, strWeiXiu, strSatisfaction, strPerformance);
    }

    @Override
    public void onClick(View v) {
        // Each branch flips only the clicked header's flag, so repeated clicks on one header
        // alternate between descending and ascending.
        if (v.getId() == R.id.rl_weixiu) {
            isWeiXiu = !isWeiXiu;
            currentItemConditions = 0;
            handleCondition(isWeiXiu,isSatisfaction,isPerformance);
        } else if (v.getId() == R.id.rl_satisfaction) {
            isSatisfaction = !isSatisfaction;
            currentItemConditions = 1;
            handleCondition(isWeiXiu,isSatisfaction,isPerformance);
        } else if (v.getId() == R.id.rl_performance) {
            isPerformance = !isPerformance;
            currentItemConditions = 2;
            handleCondition(isWeiXiu,isSatisfaction,isPerformance);
        }
    }

    /**
     * Clears the adapter's selection marks and redraws; the null check covers calls made before
     * initRecyclerView has built the adapter.
     */
    public void reSelectionEngineer() {
        if(mAdapter != null) {
            mAdapter.resetCheckStatus();
            mAdapter.dataSetChange();
        }
    }
}
