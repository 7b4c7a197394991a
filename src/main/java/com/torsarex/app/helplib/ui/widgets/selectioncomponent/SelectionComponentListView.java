/*
 * Combines the tab bar of SelectionComponentView with a dropdown list offering time, distance and
 * budget filters, each loaded through HelpRequestApi. Opening tab 1, 2 or 3 fills the one shared
 * adapter with that filter's cached list and remembered highlight. Picking a row stores the chosen
 * code, refetches the other two lists with it so they narrow accordingly, tells the outer
 * listener, relabels the tab and closes the dropdown. setLocation supplies location, product line
 * and query flag and starts the first load, and all three request callbacks drive the same
 * MultiStateView.
 */
package com.torsarex.app.helplib.ui.widgets.selectioncomponent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.SelectListModel;

public class SelectionComponentListView extends LinearLayout implements SelectionComponentView.SelectOnclickListener,SelectionComponentListAdapter.SelectionComponentListAdapterListener {
    private Context mContext;
    private SelectionComponentView selectComponentView;
    private View selectListLlayout;
    private RecyclerView recyclerView;
    private SelectionComponentListAdapter adapter;
    /**
     * Cached responses per filter; onSelectClick starts a reload of all three while any of them is
     * still null.
     */
    private SelectListModel selectListTimeModel,selectListDistanceModel,selectListBudgetModel;
    private SelectionComponentListListener mListener;
    private MultiStateView multiStateView;
    /**
     * Currently chosen codes, empty when unset; each request sends the codes of the other two
     * filters.
     */
    private String qzTime = "",distance = "",budget = "";
    /**
     * Highlighted row per list (-1 for none); selectPosition is the open tab, -1 when the dropdown
     * is closed.
     */
    private int selectListTimePosition = -1,selectListDistancePosition = -1,selectListBudgetPosition = -1,selectPosition = -1,queryFlag = 0;
    private String raProvince = "",raCity = "",productLineId = "";


    /**
     * Type tags handed to the adapter and returned in onItemClick; getPositionBytype maps them to
     * tabs 1, 2 and 3.
     */
    public static String SHOW_TIME_LIST = "show_time_list",SHOW_DISTANCE_LIST = "show_distance_list",SHOW_BUDGET_LIST = "show_budget_list";

    public SelectionComponentListView(Context context) {
        this(context,null);
    }
    public SelectionComponentListView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public SelectionComponentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }
    private void initView() {
        inflate(mContext,R.layout.selection_component_list,this);
        selectComponentView = (SelectionComponentView) findViewById(R.id.select_component_view);
        selectListLlayout = findViewById(R.id.select_list_llayout);
        multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        // view states: 0 content, 1 error, 3 loading
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error state reloads all three lists.
                initData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        selectComponentView.setSelectOnclickListener(this);
        adapter = new SelectionComponentListAdapter(mContext);
        adapter.setSelectionComponentListAdapterListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        // Each of the three callbacks overwrites the view state on its own, so whichever request
        // finishes last decides what stays visible.
        multiStateView.setViewState(3);
        getBDListByCode(true);
        getDisListByCode(true);
        getBudListByCode(true);
    }

    public void setSelectionComponentListListener(SelectionComponentListListener listener){
        this.mListener = listener;
    }

    @Override
    public void onSelectClick(View tabView, View view, int position) {
        // -1 closes the dropdown and reports 0 to onChangebg; any other value opens it and reports
        // 1.
        if(position == -1){
            selectListLlayout.setVisibility(GONE);
            if(mListener != null){
                mListener.onChangebg(0);
            }
        }else {
            selectListLlayout.setVisibility(VISIBLE);
            if(mListener != null){
                mListener.onChangebg(1);
            }
        }
        // Missing data triggers a reload, except while the error view is up, so a failed load
        // waits for the retry button instead of refiring on every tab tap.
        if(selectListTimeModel == null || selectListDistanceModel == null || selectListBudgetModel == null){
            if(multiStateView.getViewState() != 1) {
                initData();
            }
        }
        selectPosition = position;
        // Fills the shared adapter with the list and remembered highlight of the opened tab.
        switch (position){
            case 1:
                adapter.setData(SHOW_TIME_LIST,selectListTimeModel,selectListTimePosition);
                break;
            case 2:
                adapter.setData(SHOW_DISTANCE_LIST,selectListDistanceModel,selectListDistancePosition);
                break;
            case 3:
                adapter.setData(SHOW_BUDGET_LIST,selectListBudgetModel,selectListBudgetPosition);
                break;
        }
    }

    /**
     * Opens the given tab from code, as if it had been tapped, and highlights it in the tab bar.
     */
    public void showSelectList(int position){
        onSelectClick(null,null,position);
        selectComponentView.setSelect(position);
    }

    private void getBDListByCode(final boolean showLoding){
        HelpRequestApi.getBDListByCode("QZSJ", queryFlag,distance, budget,raProvince,raCity,productLineId, new BaseRequestApi.ResponseMoldel<SelectListModel>() {
            @Override
            public void onTokenFail() {
                // Background refreshes (showLoding false) fall back to the content state on
                // failure, so a failed cross-filter refresh keeps the current list usable instead
                // of showing the error page.
                if(showLoding) {
                    multiStateView.setViewState(1);
                }else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(showLoding) {
                    multiStateView.setViewState(1);
                }else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onSuccess(SelectListModel selectListModel) {
                // The first returned entry of the time list is dropped before caching, so adapter
                // row 0 corresponds to the second entry of the response.
                if(selectListModel.getList() != null && !selectListModel.getList().isEmpty()){
                    selectListModel.getList().remove(0);
                }
                selectListTimeModel = selectListModel;
                // If the time tab is open, rebinding it makes the fresh list replace the one on
                // screen; the distance and budget callbacks do the same for tabs 2 and 3.
                if(selectPosition == 1) {
                    onSelectClick(null,null,selectPosition);
                }
                multiStateView.setViewState(0);
            }
        });
    }

    private void getDisListByCode(final boolean showLoding){
        HelpRequestApi.getDisListByCode("QZJL", queryFlag,qzTime, budget,raProvince,raCity,productLineId, new BaseRequestApi.ResponseMoldel<SelectListModel>() {
            @Override
            public void onTokenFail() {
                if(showLoding) {
                    multiStateView.setViewState(1);
                }else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(showLoding) {
                    multiStateView.setViewState(1);
                }else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onSuccess(SelectListModel selectListModel) {
                selectListDistanceModel = selectListModel;
                if(selectPosition == 2){
                    onSelectClick(null,null,selectPosition);
                }
                multiStateView.setViewState(0);
            }
        });
    }

    private void getBudListByCode(final boolean showLoding){
        HelpRequestApi.getBudListByCode("QZYS", queryFlag,qzTime, distance,raProvince,raCity,productLineId, new BaseRequestApi.ResponseMoldel<SelectListModel>() {
            @Override
            public void onTokenFail() {
                if(showLoding) {
                    multiStateView.setViewState(1);
                }else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(showLoding) {
                    multiStateView.setViewState(1);
                }else {
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onSuccess(SelectListModel selectListModel) {
                selectListBudgetModel = selectListModel;
                if(selectPosition == 3){
                    onSelectClick(null,null,selectPosition);
                }
                multiStateView.setViewState(0);
            }
        });
    }

    @Override
    public void onItemClick(boolean isSelect, String type, int position) {
        if(mListener != null){
            if(type.equals(SHOW_TIME_LIST)){
                if(isSelect) {
                    // The position indexes the adapter's current list, which holds this type's
                    // list because the adapter was filled for the open tab.
                    qzTime = adapter.getList().get(position).getValue();
                    selectListTimePosition = position;
                }else {
                    qzTime = "";
                    selectListTimePosition = -1;
                }
                // Changing the time code refetches only the distance and budget lists, without the
                // loading page.
                getDisListByCode(false);
                getBudListByCode(false);
            }else if(type.equals(SHOW_DISTANCE_LIST)){
                if(isSelect) {
                    distance = adapter.getList().get(position).getValue();
                    selectListDistancePosition = position;
                }else {
                    distance = "";
                    selectListDistancePosition = -1;

                }
                getBDListByCode(false);
                getBudListByCode(false);
            }else if(type.equals(SHOW_BUDGET_LIST)){
                if(isSelect) {
                    // Budget stores the entry's id, whereas time and distance store its value.
                    budget = adapter.getList().get(position).getId();
                    selectListBudgetPosition = position;
                }else {
                    budget = "";
                    selectListBudgetPosition = -1;
                }
                getBDListByCode(false);
                getDisListByCode(false);
            }else {
                // Any other tag, such as the adapter's empty initial type, clears all codes and
                // highlights without refetching.
                qzTime = "";
                distance = "";
                budget = "";
                selectListTimePosition = -1;
                selectListDistancePosition = -1;
                selectListBudgetPosition = -1;
            }
            // Reports the tab number, the chosen name (empty on deselect) and all three current
            // codes; e.g. choosing a row of the distance list sends tab 2 and the new distance
            // code alongside the unchanged time and budget codes.
            mListener.onSelectItemClick(getPositionBytype(type),isSelect?adapter.getList().get(position).getName():"",qzTime,distance,budget);
            // Relabels the open tab before the dropdown closes, because setSelectName works on the
            // tab bar's current selection.
            selectComponentView.setSelectName(isSelect?adapter.getList().get(position).getName():"");
            // Closes the dropdown and resets selectPosition to -1.
            onSelectClick(null,null,-1);
        }
    }

    /**
     * Sets the request parameters shared by all three lists and reloads them behind the loading
     * page.
     */
    public void setLocation(String raProvince, String raCity,String productLineId,int queryFlag) {
        this.raProvince = raProvince;
        this.raCity = raCity;
        this.productLineId = productLineId;
        this.queryFlag = queryFlag;
        initData();
    }

    public static interface SelectionComponentListListener {
        void onSelectItemClick(int position, String checkName, String timeCode, String distanceCode, String buduceCode);
        void onChangebg(int isShow); // 0隐藏 1显示
    }

    /**
     * Maps a type tag to its tab index, -1 for any other string.
     */
    private int getPositionBytype(String type){
        if(type.equals(SHOW_TIME_LIST)){
            return 1;
        }
        if(type.equals(SHOW_DISTANCE_LIST)){
            return 2;
        }
        if(type.equals(SHOW_BUDGET_LIST)){
            return 3;
        }
        return -1;
    }
}
