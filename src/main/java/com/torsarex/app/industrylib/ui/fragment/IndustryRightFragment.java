/*
 * Shows the product-line report types for one year in a ListView, under a header that shows the
 * total report count. The year id and year label come from the fragment arguments. loadData fills
 * typeListBeans once and sets the MultiStateView to loading, content or error. Tapping a row opens
 * the national report list filtered to that type. The adapter's button callback pins or unpins a
 * type: it sends the change to the server without waiting for a reply and rebuilds typeListBeans
 * locally so the pinned items come first.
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
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.IndustryRightModel;
import com.torsarex.app.industrylib.ui.activity.NationalReportListActivity;
import com.torsarex.app.industrylib.ui.adapter.IndustryRightAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryRightFragment extends BaseLazyFragment implements View.OnClickListener {

    private MultiStateView llState;
    private ListView lv_report_list_view;
    private boolean isloadeddetail = false;
    private IndustryRightAdapter industryRightAdapter;
    private List<IndustryRightModel.TypeListBean> typeListBeans = new ArrayList<>();
    private TextView headerName;

    /**
     * The first parameter is stored under the key "yearid". Both loadData and the row clicks read
     * it back from there.
     */
    public static IndustryRightFragment newInstance(String list,String year) {
        IndustryRightFragment fragment = new IndustryRightFragment();
        Bundle args = new Bundle();
        args.putString("yearid",list);
        args.putString("year",year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_industry_right;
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
    protected void initViewsAndEvents() {
        llState = (MultiStateView) $(R.id.ll_state);
        lv_report_list_view = (ListView) $(R.id.lv_report_list_view);
        // The adapter holds typeListBeans itself, so every change below edits that list in place
        // and then calls notifyDataSetChanged.
        industryRightAdapter = new IndustryRightAdapter(mContext, typeListBeans);
        lv_report_list_view.setAdapter(industryRightAdapter);
        //添加header
        LayoutInflater mInflater =LayoutInflater.from(mContext);
        View headerView =mInflater.inflate(R.layout.item_listview_header_view, null);
        headerName = (TextView) headerView.findViewById(R.id.name);
        // With the header added, ListView positions are shifted by one. Position 0 is the header,
        // and position n is typeListBeans entry n-1.
        lv_report_list_view.addHeaderView(headerView);
        loadData();
        lv_report_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    return;
                }
                // The date-style filters are passed as empty strings. Only the tapped type's id
                // and name narrow the list.
                NationalReportListActivity.actionStart(mContext,getArguments().getString("yearid"),getArguments().getString("year"),"","",typeListBeans.get(position - 1).getId(),typeListBeans.get(position - 1).getName());
            }
        });
        industryRightAdapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String ids,int position, String name, int type,boolean isOpinion) {
                // mList is a copy of the current order, so typeListBeans can be cleared and
                // rebuilt from it.
                List<IndustryRightModel.TypeListBean> mList=new ArrayList<>();
                List<IndustryRightModel.TypeListBean> mtopList=new ArrayList<>();
                List<IndustryRightModel.TypeListBean> mbottomList=new ArrayList<>();
                mList.addAll(typeListBeans);
                IndustryRightModel.TypeListBean listBean=new IndustryRightModel.TypeListBean();
                switch (type){
                    case 1:
                        // The server call's result is ignored, so the local reorder below happens
                        // whether or not the request succeeds.
                        isTop(ids,"0","0");
                        // Pinning moves the matching unpinned item to the front. For example,
                        // [A(1),B(0),C(0)] with C tapped finds C at index 2, sets its stick to
                        // "1", removes it from mList, and rebuilds the list as [C,A,B].
                        for (int i = 0; i < mList.size(); i++) {
                            if(mList.get(i).getId().equals(ids) && mList.get(i).getStick().equals("0")){
                                IndustryRightModel.TypeListBean listBean1 = mList.get(i);
                                listBean1.setStick("1");
                                mList.remove(i);
                                typeListBeans.clear();
                                typeListBeans.add(listBean1);
                                typeListBeans.addAll(mList);
                            }
                        }
                        industryRightAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        isTop(ids,"0","1");
                        // Unpinning removes the matching item and sorts every other item into
                        // mtopList or mbottomList by its stick value. After a removal, the item
                        // that shifts into index i is sorted in the same pass.
                        for (int i = 0; i < mList.size(); i++) {
                            if(mList.get(i).getId().equals(ids) && mList.get(i).getStick().equals("1")){
                                listBean = mList.get(i);
                                listBean.setStick("0");
                                mList.remove(i);
                            }
                            // This check is needed because removing an item can leave i equal to
                            // the new size of mList.
                            if(i < mList.size()){
                                if(mList.get(i).getStick().equals("1")){
                                    mtopList.add(mList.get(i));
                                }else{
                                    mbottomList.add(mList.get(i));
                                }
                            }
                        }
                        // The unpinned item goes right after the remaining pinned items. For
                        // example, [A(1),B(1),C(0),D(0)] with B tapped gives top [A] and bottom
                        // [C,D], which rebuilds as [A,B,C,D].
                        typeListBeans.clear();
                        typeListBeans.addAll(mtopList);
                        typeListBeans.add(listBean);
                        typeListBeans.addAll(mbottomList);
                        industryRightAdapter.notifyDataSetChanged();
                        break;
                }
                /** 刷新adapterUI */
                industryRightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The flag makes the loading state appear only on the first call.
        if (!isloadeddetail) {
            // loading state
            llState.setViewState(3);
            isloadeddetail = true;
        }
        IndustryRequestApi.getProductLineList(getArguments().getString("yearid"),new BaseRequestApi.ResponseMoldel<IndustryRightModel>() {
            @Override
            public void onSuccess(IndustryRightModel data) {
                // The new types are appended to the existing list rather than replacing it. The
                // header shows the server's total, for example "共12个报告".
                typeListBeans.addAll(data.getTypeList());
                industryRightAdapter.notifyDataSetChanged();
                headerName.setText("共" + data.getTotal() + "个报告");
                // content state
                llState.setViewState(0);
            }

            @Override
            public void onFailure(int code, String message) {
                // error state
                llState.setViewState(1);
            }

            // A token failure leaves the view in the loading state it was set to.
            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the pin state for one id with the given home and top strings. All three callbacks are
     * empty, so nothing on screen depends on the reply.
     */
    private void isTop(String id,String home,String top) {
        IndustryRequestApi.setIsTop(id,home,top,new BaseRequestApi.ResponseMoldel<IndustryRightModel>() {
            @Override
            public void onSuccess(IndustryRightModel data) {
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
