/*
 * Lists the records of the user's shared identity card being claimed, picks one of two paged
 * endpoints by viewType, and shows a summary header above the rows. findViewId must run before
 * setRecycleViewData, because it sets both viewType and the request url that the adapter and
 * loadData depend on. PullRefreshAndLoadMoreHelper requests pages through loadData. Every
 * successful page, load-more pages included, rewrites the header before its rows are passed back
 * to the helper.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.module.AiYiCardModule;
import com.galtatec.common.view.SpanExtTagHandler;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.wallet.adapter.ShareRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享记录列表
 */
public class ShareRecordsListFragment extends BaseLazyFragment {


    /**
     * Row list given to the adapter; new rows arrive only through the helper.
     */
    List<AiYiCardModule> list = new ArrayList<>();
    private MultiStateView multiStateView;
    private RecyclerView rlv_list;
    private PtrClassicLiveFrameLayout list_ptrFrame;
    private ShareRecordListAdapter shareRecordListAdapter;
    private ImageView iv_bottom_image;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Stays 0, and url stays empty, when no arguments are set.
     */
    private int viewType = 0;
    private TextView tv_all_count;
    private String url = "";

    public ShareRecordsListFragment() {

    }

    /**
     * allCount is only inserted as text into the viewType 2 header; it is never parsed as a
     * number.
     */
    public static ShareRecordsListFragment newInstance(String id, int viewType, String allCount) {
        ShareRecordsListFragment shareRecordsListFragment = new ShareRecordsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("viewType", viewType);
        bundle.putString("allCount", allCount);
        shareRecordsListFragment.setArguments(bundle);
        return shareRecordsListFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_share_records_list;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        setRecycleViewData();
    }

    private void findViewId() {
        multiStateView = (MultiStateView) $(R.id.list_multiStateView);
        rlv_list = (RecyclerView) $(R.id.rlv_list);
        list_ptrFrame = (PtrClassicLiveFrameLayout) $(R.id.list_ptrFrame);
        iv_bottom_image = (ImageView) $(R.id.iv_bottom_image);
        // A viewType above 1 selects the belong-user endpoint, and 1 or below selects the
        // share-record endpoint. For example, viewType 3 uses the belong-user url, but in loadData
        // it takes the per-claim header branch, because only 2 takes the first branch.
        if (getArguments() != null) {
            viewType = getArguments().getInt("viewType");
            if (getArguments().getInt("viewType") > 1) {
                iv_bottom_image.setVisibility(View.VISIBLE);
                url = TechnicianRequestConst.AI_YI_QUERY_BELONG_USER_PAGE;
            } else {
                iv_bottom_image.setVisibility(View.VISIBLE);
                url = TechnicianRequestConst.AI_YI_QUERY_SHARE_RECORD_BY_PAGE;
            }
        }
    }

    private void setRecycleViewData() {
        // The header is inflated with no parent and handed to the helper; tv_all_count is kept so
        // each page response can rewrite it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_list_top_text, null);
        tv_all_count = (TextView) view.findViewById(R.id.tv_all_count);
        // Receives viewType as set by findViewId, which is why the view lookup has to come first.
        shareRecordListAdapter = new ShareRecordListAdapter(getActivity(), list, viewType);
        rlv_list.setAdapter(shareRecordListAdapter);

        mHelper = new PullRefreshAndLoadMoreHelper<AiYiCardModule>(mContext, rlv_list,
                shareRecordListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        // All helper parts are attached before loadingStart(1) asks for page 1.
        mHelper.addHeader(view);
        mHelper.addPullToRefrensh(list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mHelper.loadingStart(1);
    }

    private void loadData(int pageNo) {
        // The id argument is sent with every page request and is also tested by the viewType 2
        // header rule below.
        TechnicianRequestApi.queryShareRecordByPage(pageNo, url, getArguments().getString("id"), new BaseRequestApi.ResponseMoldel<AiYiCardUserByPageListModule>() {
            @Override
            public void onSuccess(AiYiCardUserByPageListModule data) {
                // For viewType 2 the header needs amount above 0 and id exactly "0", and it shows
                // allCount rather than amount. For example, amount 4 with id "7" hides it. Other
                // view types show amount itself, e.g. "4" claims, and hide the header when amount
                // is 0 or below.
                if (viewType == 2) {
                    if (data.getAmount() > 0 && getArguments().getString("id").equals("0")) {
                        String strResource = "<spanExt><spanExt style=\"font-size:12px;\">已有</spanExt><spanExt style=\"font-weight:bold; font-size:14px;\">" +
                                getArguments().getString("allCount") + "</spanExt><spanExt style=\"font-size:12px;\">人领取了你的身份卡，获得了相应的折扣优惠</spanExt></spanExt>";
                        tv_all_count.setVisibility(View.VISIBLE);
                        tv_all_count.setText(
                                Html.fromHtml(strResource, null,
                                        new SpanExtTagHandler(mContext, null)));
                    } else {
                        tv_all_count.setVisibility(View.GONE);
                    }
                } else {
                    if (data.getAmount() > 0) {
                        String strResource = "<spanExt><spanExt style=\"font-size:12px;\">您分享的身份卡已被领取</spanExt><spanExt style=\"font-weight:bold; font-size:14px;\">" +
                                data.getAmount() + "</spanExt><spanExt style=\"font-size:12px;\">次</spanExt></spanExt>";
                        tv_all_count.setVisibility(View.VISIBLE);
                        tv_all_count.setText(
                                Html.fromHtml(strResource, null,
                                        new SpanExtTagHandler(mContext, null)));
                    } else {
                        tv_all_count.setVisibility(View.GONE);
                    }

                }

                // Rows are handed over after the header update. pageCount goes with them so the
                // helper can tell whether more pages remain.
                mHelper.loadingSuccess(data.getList(), data.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // A failed page leaves the header as the last successful page set it.
                mHelper.loadingFail(message);
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

}
