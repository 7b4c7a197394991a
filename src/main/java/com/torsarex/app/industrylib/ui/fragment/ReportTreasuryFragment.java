/*
 * Shows a paged, pull-to-refresh list of report items for the category id passed in through
 * newInstance, and opens a detail page when an item is tapped. initViewsAndEvents binds the views
 * and hands the list, adapter and state view to PullRefreshAndLoadMoreHelper. The helper calls
 * loadData with a page number and gets each page's result back through loadingSuccess or
 * loadingFail. onResume restarts loading from page 1 through upData, so that call needs mHelper to
 * exist already. testRequestEach is a separate path that asks for runtime permissions and, for
 * permission type 3, opens the PDF reader for a given file.
 */
package com.torsarex.app.industrylib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;
import com.torsarex.app.industrylib.ui.activity.IndustryDetailsPageActivity;
import com.torsarex.app.industrylib.ui.adapter.ReportTreasuryAdapter;
import com.torsarex.app.industrylib.ui.widgets.PayFinishPopWindow;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 行业报告
 */
public class ReportTreasuryFragment extends BaseLazyFragment implements View.OnClickListener {
    private RecyclerView rlv_square_message;
    PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicNestCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private ReportTreasuryAdapter adapter;

    /**
     * Holds the items last delivered by loadData; the adapter was created with the initial empty
     * list.
     */
    private List<NationReportListModel.ReportListBean> dataList = new ArrayList<>();
    private boolean flag = true;
    private String postion = "-3";
    public static final int REQUESTCODE = 1;

    /**
     * The id is kept in the arguments Bundle under "id" so loadData can read it back with
     * getArguments(); the fragment is meant to be created through this factory.
     */
    public static ReportTreasuryFragment newInstance(String id) {
        ReportTreasuryFragment fragment = new ReportTreasuryFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_payed_report_type;
    }

    @Override
    protected void initViewsAndEvents() {
        rlv_square_message = $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        outsidemultiStateView = $(R.id.multiStateView);
        initRecycleView();
    }

    /**
     * Restarts paging at page 1 through the helper built in initRecycleView.
     */
    public void upData() {
        mHelper.loadingStart(1);
    }

    private void initRecycleView() {
        adapter = new ReportTreasuryAdapter(getActivity(), dataList);
        // The helper owns paging: it calls loadListData with the page to fetch, and the listener
        // passes that number unchanged to loadData.
        mHelper = new PullRefreshAndLoadMoreHelper<NationReportListModel.ReportListBean>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {//加载数据
                loadData(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed in every state.
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame); //添加下拉刷新
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Page numbering starts at 1, the same page upData asks for.
        mHelper.loadingStart(1);//设置起始页码，初次加载数据

        // Only the id argument of the callback is used, and it is passed to the detail page.
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int pos, String userId, int type, boolean isFirst) {
                IndustryDetailsPageActivity.actionStart(mContext, id);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        upData();
    }

    private void loadData(int currentPage) {
        // The page number and the category id from the arguments go with fixed values for the
        // remaining three parameters.
        IndustryRequestApi.getNationReportLists(currentPage,
                getArguments().getString("id"),
                "", "", "1",
                new BaseRequestApi.ResponseMoldel<NationReportListModel>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // The server's message goes to the helper, which handles the failure
                        // state.
                        mHelper.loadingFail(errorMessage);
                    }

                    @Override
                    public void onSuccess(NationReportListModel entity) {
                        List<NationReportListModel.ReportListBean> items = entity.getList();
                        // dataList is replaced with this page's items, not appended to; the helper
                        // receives the page together with the page count from the response.
                        dataList = items;
                        mHelper.loadingSuccess(dataList, entity.getPageCount());

                    }

                    @Override
                    public void onTokenFail() {

                    }

                });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * RxPermissions' requestEach emits one Permission per requested name, so accept runs once for
     * each entry in permissions. The switch on permissionsType decides what a grant does.
     */
    public void testRequestEach(int permissionsType, int type, String fileUrl, String fileName, String id, String isFavorite, String isDianzan, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    //用户已经同意该权限
                    switch (permissionsType) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            // Type 1 opens the PDF reader at once with the file details passed in.
                            if (type == 1) {
                                PdfReadActivity.actionStart((Activity) mContext, fileUrl, fileName, "hangyeshuju", id, isFavorite, isDianzan, null, null, null, null);
                            } else {
                                // For other types a PayFinishPopWindow is created, and its button
                                // callback opens the reader with the same arguments as the direct
                                // path.
                                PayFinishPopWindow payFinishPopWindow = new PayFinishPopWindow(getActivity());
                                payFinishPopWindow.setOnDiscussListListener(new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(View view, String clickId, int pos, String userId, int clickType, boolean isFirst) {
                                        PdfReadActivity.actionStart((Activity) mContext, fileUrl, fileName, "hangyeshuju", id, isFavorite, isDianzan, null, null, null, null);

                                    }
                                });

                            }

                            break;
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                } else {
                    // The permission was denied and RxPermissions reports no rationale to show, as
                    // happens when the user has chosen not to be asked again. A dialog chosen by
                    // permissionsType is shown.
                    PermissionsCommonUtils.showNormalDialog(getActivity(), permissionsType);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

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
