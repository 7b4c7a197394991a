/*
 * Shows the article list for one tab of the news pager. newInstance stores the tab's classifyId
 * and the associationId, and initViewsAndEvents sets up a SearchChildAdapter and loads at once.
 * loadData calls the same request the parent uses for its tabs but reads the article list,
 * reshapes each entry, gives the list to the adapter and switches the state view to content, empty
 * or failure. Taps with parent code 920 are forwarded to the library jump handler.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galtatec.common.utils.ListToString;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.model.AticleTabListModel;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * (新闻资讯 -tab 里面的多个tab内)
 */

public class AssociationHomePageArticleFragment extends BaseLazyFragment {

    private MultiStateView multiStateView;
    private SearchChildAdapter searchChildAdapter;
    private RecyclerView rlv_common_list_only;
    private String classifyId = "";
    private String associationId = "";
    private List<SearchDatasListBeanModel> dataList = new ArrayList<>();

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * These keys must match the ones read in initViewsAndEvents.
     */
    public static AssociationHomePageArticleFragment newInstance(String classifyId, String associationId) {
        AssociationHomePageArticleFragment categreyFragment = new AssociationHomePageArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyId", classifyId);
        bundle.putString("associationId", associationId);
        categreyFragment.setArguments(bundle);
        return categreyFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_list_view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViewsAndEvents() {


        findById();

        if (getArguments() != null) {
            classifyId = getArguments().getString("classifyId");
            associationId = getArguments().getString("associationId");
        }
        // The fixed code "920" is also the only case the click switch below handles.
        searchChildAdapter = new SearchChildAdapter(mContext, dataList, "920", "association");
        // The default row params make each row as wide as the list while wrapping its height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_common_list_only.setLayoutManager(manager);
        rlv_common_list_only.setAdapter(searchChildAdapter);
        loadData();
        searchChildAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String parentClassifyId, String title, String desc, int position) {
                // Any code other than "920" is ignored.
                switch (parentClassifyId) {
                    case "920":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", title, position);
                        break;
                }
            }
        });
    }

    private void loadData() {
        // Only the first load shows the loading state.
        if (!isloadeddetail) {
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getAssociationHomePageArticleList(associationId, classifyId, new BaseRequestApi.ResponseMoldel<AticleTabListModel>() {
            @Override
            public void onSuccess(AticleTabListModel model) {
                // Each cover arrives as one comma-separated string and becomes a list split on
                // commas, so "a.jpg,b.jpg" gives two entries. The association id and name are
                // blanked on each article.
                for (int i = 0; i < model.getArticleList().size(); i++) {
                    model.getArticleList().get(i).setCover(ListToString.stringToList((String) model.getArticleList().get(i).getCover(), ","));
                    model.getArticleList().get(i).setAssociationId("");
                    model.getArticleList().get(i).setAssociationId("");
                    model.getArticleList().get(i).setAssociationName("");
                }
                Log.e("asdfasdfas", "afasdfasdfas:" + new Gson().toJson(model.getArticleList()));
                // The list goes to the adapter before the state is chosen; 0 shows content, and 2
                // is used when no articles came back.
                searchChildAdapter.setList(model.getArticleList());
                if (model.getArticleList().size() > 0) {
                    multiStateView.setViewState(0);
                } else {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onFailure(int errorCode, String showMessage) {
                // A failure shows state 1 and leaves the adapter with whatever it last received.
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private boolean isloadeddetail = false;

    private void findById() {
        rlv_common_list_only = (RecyclerView) $(R.id.rlv_common_list_only);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
    }
}
