/*
 * Shows a paged, pull-to-refresh list of project filing entries for the user's departments and
 * lets the user pick one. newInstance stores dataStatus and status as arguments.
 * initViewsAndEvents reads them, binds the views and then builds the adapter and a
 * PullRefreshAndLoadMoreHelper, which calls loadData for each page. loadData queries OARequestApi
 * with the page number, dataStatus and the stored department ids, then hands the result to the
 * helper. The chosen project is kept in static fields shared by every instance: OnClickButton sets
 * them, and upData reapplies them to the list on screen.
 */
package com.galtatec.oa.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryProjectListFragment extends BaseLazyFragment  implements OnClickCallBackListener {

    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;

    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    /**
     * Static, so the choice outlives this fragment and is seen by every instance; upData matches
     * list item ids against it.
     */
    public static String chooseProjectId ="";
    public static String chooseProjectItem ="";

    private ProjectFilingChildAdapter  projectFilingChildAdapter;
    /**
     * Given to the adapter at construction; onSuccess later points it at each page's list, so the
     * clear() on a null response empties whatever list it refers to then.
     */
    private List<ProjectFilingChild2Module> mList ;
    public HistoryProjectListFragment() {
        // Required empty public constructor
        mList = new ArrayList<>();
    }
    private String status="";
    private String dataStatus="";

    /**
     * The fragment reads both values back from its arguments in initViewsAndEvents, so it must be
     * created here. A bare constructor leaves getArguments() null, and the first getString call
     * then throws.
     */
    public static HistoryProjectListFragment newInstance(String dataStatus,String status) {
        HistoryProjectListFragment fragment = new HistoryProjectListFragment();
        Bundle args = new Bundle();
        args.putString("dataStatus",dataStatus);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_history_project_list;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        // Must be read before setRecycleView, because the adapter receives status and every page
        // load sends dataStatus.
        status = getArguments().getString("status");
        dataStatus = getArguments().getString("dataStatus");
        Log.e("OA","OA:"+ CommonPreferencesUtils.getOADepId());
        Log.e("OA","OA:"+ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        // The refresh listener set here only reaches mHelper when a swipe fires, so it can be
        // wired before setRecycleView creates the helper.
        initRefreshView();
        setRecycleView();
    }


    /**
     * Re-marks the selection from chooseProjectId. For example, with items A, B, C and
     * chooseProjectId B, only B is selected and A and C are cleared. setList is then handed the
     * same list so the adapter redraws it.
     */
    public void upData() {
        if (projectFilingChildAdapter != null) {
            for (int i=0;i<projectFilingChildAdapter.getList().size();i++){
                if (projectFilingChildAdapter.getList().get(i).getId().equals(chooseProjectId)){
                    projectFilingChildAdapter.getList().get(i).setSelect(true);
                    Log.e("onClick","onClick22222-chooseProjectId:"+chooseProjectId);
                }else {
                    projectFilingChildAdapter.getList().get(i).setSelect(false);
                }
            }
            projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
        }

    }
    /**
     * set recycleview
     */
    private void setRecycleView() {

        View mFooterView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Items inflated without layout params get full width and wrap-content height instead of
        // the default.
        LinearLayoutManager layoutManger = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManger);
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext,mList,status,this::OnClickButton);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // The helper asks for pages through loadListData, which forwards the page number to
        // loadData. checkCanDoRefresh returns false to every check.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNo) {
                loadData(pageNo);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });

        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(mFooterView);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load at page 1. The helper shows its loading and failure states in
        // msv_result_load_view.
        mHelper.loadingStart(1);
    }

    /**
     * load data from api
     * @param pageNo
     */
    private void loadData(int pageNo) {
        // The comma-separated department id string from preferences is turned into a list by
        // ListToString.stringToList before it is sent.
        OARequestApi.queryChooseProjectPageList( pageNo, dataStatus, ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","), new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {

            @Override
            public void onSuccess(ProjectFilingChildModule obj) {
                // Stops the swipe spinner whether the load came from a swipe or from the helper.
                if (srl_home_refresh!=null)
                    srl_home_refresh.setRefreshing(false);


            // For dataStatus "2", every item is made not clickable. The empty catch swallows the
            // exception thrown when obj or its list is null; the check below handles that case.
            if ("2".equals(dataStatus)) {
                try {
                for (int i=0;i<obj.getList().size();i++){
                    obj.getList().get(i).setItemClick(false);
                }
            }catch (Exception e){ }
            }
                // A null response or list is reported as an empty page. Its page count is 0 when
                // obj itself is null.
                if (obj != null && obj.getList() != null) {
                    mList = obj.getList();
                    mHelper.loadingSuccess(obj.getList(), obj.getPages());
                }else {
                    mList.clear();
                    mHelper.loadingSuccess(mList, obj != null ? obj.getPages() : 0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Hands the message to the helper, which shows the failure state, then stops the
                // spinner.
                mHelper.loadingFail(msg);
                if (srl_home_refresh!=null)
                    srl_home_refresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * init pull-pull view
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads from page 1 through the helper, and that load goes through
                // loadData.
                mHelper.loadingStart(1);
            }
        });
    }

    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
    }

    @Override
    public void OnClickButton(int key,String id,int position, String statu, boolean isFinish, Object obj) {
        // Only key 2, the selection click, is handled; any other key does nothing. The loop
        // matches the clicked id the same way upData does, and also stores the id and that item's
        // project type in the static fields.
        if (key == 2){
            if (projectFilingChildAdapter != null) {


                for (int i=0;i<projectFilingChildAdapter.getList().size();i++){
                    if (projectFilingChildAdapter.getList().get(i).getId().equals(id)){
                        projectFilingChildAdapter.getList().get(i).setSelect(true);
                        Log.e("onClick","onClick22222:"+id);
                        chooseProjectId = id;
                        chooseProjectItem = projectFilingChildAdapter.getList().get(i).getProjectType();
                    }else {
                        projectFilingChildAdapter.getList().get(i).setSelect(false);
                    }
                }
                projectFilingChildAdapter.setList(projectFilingChildAdapter.getList());
        }
        }
    }
}
