/*
 * Shows a paged list of items for the coupon template id received in the launching extras, with
 * pull-to-refresh and load-more. After the views are looked up, a helper is wired to the recycler,
 * the pull frame and the multi-state view. The helper asks for pages through a listener, and each
 * page request goes to the coupon API. The API's result or error message goes back to the helper,
 * which fills the list behind the adapter.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱医可用项目列表
 */
public class AiYiAvailableItemsActivity extends BaseActivity {
    private MultiStateView common_list_multiStateView;
    PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;

    List<SearchDatasListBeanModel> list = new ArrayList<>();
    private SearchChildAdapter searchChildAdapter;
    private String couponProTemplateId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Replaces the empty default; Bundle.getString gives null when the key is absent, and that
        // null is then sent with every page request.
        couponProTemplateId = extras.getString("couponProTemplateId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_available_items;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("使用优惠券",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // Must run before initRecycleView, since the helper is built from these view fields and
        // they stay null until looked up here.
        findViewId();
        initRecycleView();
    }

    private void initRecycleView() {
        // The adapter is given the same list instance that the helper is typed to fill, so loaded
        // pages reach the recycler through it.
        searchChildAdapter = new SearchChildAdapter(mContext, list, "92801", "search");
        mHelper = new PullRefreshAndLoadMoreHelper<SearchDatasListBeanModel>(mContext, rlv_common_list, searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                getData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed whatever the list's scroll position.
                return true;
            }
        });

        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);
        // Starts the first load at page 1, which calls back into loadListData and so into getData.
        mHelper.loadingStart(1);
    }

    private void getData(int pageIndex) {
        TechnicianRequestApi.getCouponAvailableBusinessList(pageIndex, couponProTemplateId, "8", new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onFailure(int errorType, String message) {
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(SearchDatasListModel result) {
                // The page count is what the helper has to decide whether another page can be
                // loaded.
                mHelper.loadingSuccess(result.getList(), result.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    private void findViewId() {
        common_list_multiStateView = $(R.id.common_list_multiStateView);
        common_list_ptrFrame = $(R.id.common_list_ptrFrame);
        rlv_common_list = $(R.id.rlv_common_list);
    }
}
