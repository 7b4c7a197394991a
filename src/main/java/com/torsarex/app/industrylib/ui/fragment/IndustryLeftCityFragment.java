/*
 * Lists areas for one year in a ListView sorted by initial letter, with a count header and a side
 * letter bar for quick jumps. initViewsAndEvents builds the list, adds the header and then starts
 * loadData. loadData requests the areas for the "yearid" argument, fills the shared list, feeds
 * the side bar and sorts with PinyinComparator. Tapping an area opens the national report list
 * with the year arguments and that area's id and name. The side bar and the row clicks both
 * correct for the single header row.
 */
package com.torsarex.app.industrylib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryLeftCityModel;
import com.torsarex.app.industrylib.ui.activity.NationalReportListActivity;
import com.torsarex.app.industrylib.ui.adapter.IndustryLeftCityAdapter;
import com.torsarex.app.industrylib.ui.widgets.SideBar;
import com.torsarex.app.industrylib.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndustryLeftCityFragment extends BaseLazyFragment implements View.OnClickListener {
    private IndustryLeftCityAdapter industryLeftCityAdapter;
    private ListView lv_report_list_view;
    private SideBar sidrbar;
    private MultiStateView llState;
    private boolean isloadeddetail;
    /**
     * This list is handed to the adapter at construction and is later cleared and refilled in
     * place rather than replaced.
     */
    private List<IndustryLeftCityModel.AreaListBean> typeListBeans = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private TextView headerName;

    /**
     * The arguments "yearid" and "year" are read again in loadData and in the item click, so the
     * fragment must be created through this factory.
     */
    public static IndustryLeftCityFragment newInstance(String yearId, String year) {
        IndustryLeftCityFragment fragment = new IndustryLeftCityFragment();
        Bundle args = new Bundle();
        args.putString("yearid", yearId);
        args.putString("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_industry_left;
    }

    @Override
    protected void initViewsAndEvents() {
        llState = (MultiStateView) $(R.id.ll_state);
        sidrbar = (SideBar) $(R.id.sidrbar);
        lv_report_list_view = (ListView) $(R.id.lv_report_list_view);
        industryLeftCityAdapter = new IndustryLeftCityAdapter(getActivity(), this.typeListBeans);
        lv_report_list_view.setAdapter(industryLeftCityAdapter);
        //头布局
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_listview_header_view, null);
        headerName = (TextView) header.findViewById(R.id.name);
        lv_report_list_view.addHeaderView(header);
        loadData();
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is looked up. A result of -1
                // means no item starts with it. Otherwise the header count is added, because
                // ListView positions include the header.
                int position = industryLeftCityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_report_list_view.setSelection(position + lv_report_list_view.getHeaderViewsCount());
                }
            }
        });
        lv_report_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. Data rows map to typeListBeans[position - 1], so a tap
                // at position 3 opens the item at index 2.
                if (position == 0) {
                    return;
                }
                NationalReportListActivity.actionStart(mContext, getArguments().getString("yearid"),getArguments().getString("year"), typeListBeans.get(position - 1).getId(), typeListBeans.get(position - 1).getName(), "", "");
            }
        });
    }

    private void loadData() {
        // The loading view state is set only before the first request. A later call to loadData
        // would not show it again.
        if (!isloadeddetail) {
            llState.setViewState(3);
            isloadeddetail = true;
        }
        IndustryRequestApi.getAreaList(getArguments().getString("yearid"), new BaseRequestApi.ResponseMoldel<IndustryLeftCityModel>() {
            @Override
            public void onFailure(int code, String msg) {
                llState.setViewState(1);
            }

            @Override
            public void onSuccess(IndustryLeftCityModel res) {
                // The list is cleared before refilling, so repeated successes never duplicate
                // rows. The header count comes from res.getTotal(), not from the size of the list.
                typeListBeans.clear();
                headerName.setText("共" + res.getTotal() + "个报告");
                typeListBeans.addAll(res.getAreaList());
                if (typeListBeans.size() > 0) {
                    List<String> szmList = new ArrayList<>();
                    for (int i = 0; i < typeListBeans.size(); i++) {
                        // An empty initial letter is replaced with "*" before the letters are
                        // collected and sorted, so such areas get a side bar entry.
                        if (typeListBeans.get(i).getSzm().equals("")) {
                            typeListBeans.get(i).setSzm("*");
                        }
                        szmList.add(typeListBeans.get(i).getSzm());
                    }
                    // The letters are passed to SideBar's static setList in server order, before
                    // sorting.
                    SideBar.setList(szmList);
                    pinyinComparator = new PinyinComparator();
                    // The list is sorted in place and then the adapter is notified, so the rows
                    // and the section lookups match the sorted order.
                    Collections.sort(typeListBeans, pinyinComparator);
                    industryLeftCityAdapter.notifyDataSetChanged();
                }
                // State 0 is set after every success, including when the area list is empty.
                llState.setViewState(0);

            }

            // A token failure leaves the view state unchanged.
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


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
