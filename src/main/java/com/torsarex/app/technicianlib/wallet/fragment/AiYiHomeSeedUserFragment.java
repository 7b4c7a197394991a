/*
 * Shows a paged list of seed users inside a pull-to-refresh frame, with an add button and an info
 * icon. PullRefreshAndLoadMoreHelper drives paging: it calls loadListData with a page index, which
 * runs loadData, and the request callbacks report each page or failure back to the same helper.
 * The helper feeds the adapter, which shares the list field. Tapping an item opens the examine
 * screen through ARouter with the item's name and bean, and an event with code 311130 restarts
 * loading from page 1.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.HomeSeedUserAdapter;
import com.torsarex.app.technicianlib.wallet.module.SeedUserLiStModule;

import java.util.ArrayList;
import java.util.List;

public class AiYiHomeSeedUserFragment extends BaseLazyFragment {


    private MultiStateView home_list_multiStateView;
    private PtrClassicLiveFrameLayout home_list_ptrFrame;
    private RecyclerView rlv_home_list;
    private HomeSeedUserAdapter homeSeedUserAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * The backing list handed to HomeSeedUserAdapter. The helper fills it through that adapter.
     */
    List<SeedUserLiStModule.ListBean> list = new ArrayList<>();
    private boolean flags = false;
    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;
    public AiYiHomeSeedUserFragment() {
        // Required empty public constructor
    }

    public static AiYiHomeSeedUserFragment newInstance() {
        AiYiHomeSeedUserFragment fragment = new AiYiHomeSeedUserFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty but set, so the fragment always has an arguments object.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_home_seed_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
    }

    /**
     * 初始化控件ID
     */
    private void findViewId() {
        home_list_multiStateView = $(R.id.home_list_multiStateView);
        home_list_ptrFrame = $(R.id.home_list_ptrFrame);
        rlv_home_list = $(R.id.rlv_home_list);

        $(R.id.home_seed_user_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen, passing two empty strings as its arguments.
                TechnicianHelp.startAiYiSeedUserAddActivity("","");

            }
        });
        $(R.id.iv_what_is_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianLibManager.getLibListener().jumpModel(mContext,33);
            }
        });
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        homeSeedUserAdapter = new HomeSeedUserAdapter(getActivity(), list);
        rlv_home_list.setAdapter(homeSeedUserAdapter);
        // The helper must exist before loadingStart runs, because loadData's callbacks report
        // every result through mHelper.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_home_list, homeSeedUserAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Answers false to every refresh check the helper makes.
                return false;
            }
        });
        // The pull frame, the load-more footer and the first-load and fail state view are all
        // attached before the first load, so the helper has them in place when it reports progress
        // or errors.
        mHelper.addPullToRefrensh(home_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(home_list_multiStateView);
        // Starts at page 1, which reaches loadData through loadListData.
        mHelper.loadingStart(1);

        homeSeedUserAdapter.setTechnicianCallBackListener(new HomeSeedUserAdapter.TechnicianCallBackListener() {


            @Override
            public void onClickCallBack(int showNumber, String Status, String name, SeedUserLiStModule.ListBean listBean) {
                // The extras "name" and "listBean" are the keys the examine screen must read, so
                // renaming them here breaks that screen.
                ARouter.getInstance().build("/TechnicianLib/AiYiSeedUserExamineActivity")
                        .withString("name",name)
                        .withSerializable("listBean",listBean).navigation();
            }
        });


    }

    private void loadData(int page) {

        TechnicianRequestApi.getSeedUserList(page, new BaseRequestApi.ResponseMoldel<SeedUserLiStModule>() {
            @Override
            public void onSuccess(SeedUserLiStModule seedUserLiStModule) {

                // Hands the page's items to the helper together with the total page count from the
                // response.
                mHelper.loadingSuccess(seedUserLiStModule.getList(),seedUserLiStModule.getPageCount());
            }

            // A token failure is reported to the helper as a failed page load.
            @Override
            public void onTokenFail() {
                mHelper.loadingFail("");
            }

            @Override
            public void onFailure(int code, String message) {
                // The server's message goes to the helper for its fail state, while a token
                // failure passes an empty one.
                mHelper.loadingFail(message);
            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class handles the event first, and then this fragment checks the event code.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 311130:
                    // Reloads the list from page 1, which again goes through loadListData and
                    // loadData.
                    mHelper.loadingStart(1);
                    break;
        }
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
    public void onSaveInstanceState(Bundle outState) {

    }

}
