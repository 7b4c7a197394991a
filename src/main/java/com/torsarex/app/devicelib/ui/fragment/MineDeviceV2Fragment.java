/*
 * Shows the user's devices as a paged list with pull-to-refresh and load-more, with the paging
 * driven by PullRefreshAndLoadMoreHelper. The helper calls back into loadData with a page type,
 * and the response's rows and page count, or its failure message, are handed back to the helper.
 * The first load starts only the first time the fragment becomes visible, and later visibility
 * changes do not reload.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanV2Model;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListV2Model;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceRecylerV2Adapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class MineDeviceV2Fragment extends BaseLazyFragment {

    private MultiStateView msvDevice;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rlvDevice;

    /**
     * Sent as the page size with every request, together with the page type the helper supplies.
     */
    private int pageSize = 10;
    private MineDeviceRecylerV2Adapter mineDeviceRecycleAdapter;
    /**
     * Handed to the adapter when it is created; the fragment itself never adds to or clears it.
     */
    private List<ProductDeviceSimpleDetailBeanV2Model> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_device_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        msvDevice = (MultiStateView) $(R.id.msv_device);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        rlvDevice = (RecyclerView) $(R.id.rlv_device);
        initRecycleView();
    }

    @Override
    protected void onFirstUserVisible(){
        // The helper's view is reset before loading starts with argument 1, which only happens on
        // the first visibility.
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private void initRecycleView(){
        mineDeviceRecycleAdapter = new MineDeviceRecylerV2Adapter(mContext,mList);
        // The helper asks for data through loadListData; checkCanDoRefresh always returns true, so
        // pull-to-refresh is never blocked by the fragment.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvDevice, mineDeviceRecycleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageType) {
                loadData(pageType);
            }
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // This runs from initViewsAndEvents after the views are bound, because the helper needs
        // the refresh frame and the state view to already exist.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvDevice);
    }

    private void loadData(final int pageType){
        // The three empty strings leave the query unfiltered; success gives the helper the rows
        // and the page count, and failure gives it the server message.
        DeviceRequestApi.getZSDeviceData("", "", "", pageType, pageSize, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListV2Model>() {
            @Override
            public void onSuccess(ProductDeviceSimpleDetailListV2Model data) {
                mHelper.loadingSuccess(data.getRows(),data.getPageCount());
            }
            @Override
            public void onFailure(int errorCode, String message) {
                mHelper.loadingFail(message);
            }
            @Override
            public void onTokenFail() {
            }
        });

    }

}
