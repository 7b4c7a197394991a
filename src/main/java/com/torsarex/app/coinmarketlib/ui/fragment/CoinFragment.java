/*
 * Shows a paged list of gold records for the coin type passed to newInstance, requesting pages of
 * 20 through CoinMarketRequestApi. The first request, for page 1, is made when the fragment first
 * becomes visible. Later refresh and load-more requests come from PullRefreshAndLoadMoreHelper
 * through its loadListData(page) callback. Every response goes back into that helper and also
 * brings up the notes/state-view switch. On each success the host activity receives the response's
 * pay value, so the host must implement OnCoinFragmentListener or attaching fails.
 */
package com.torsarex.app.coinmarketlib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.GoldRecordModel;
import com.torsarex.app.coinmarketlib.model.ListGoldRecordModel;
import com.torsarex.app.coinmarketlib.ui.adapter.GoldRecordAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link CoinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CoinFragment extends BaseLazyFragment {
    private static final String ARG_COIN_TYPE = "coin_type";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Kept as a String because the request API takes the page size as text.
     */
    private static final String PAGE_SIZE = "20";

    private String mStatus;
    private String mParam2;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    private GoldRecordAdapter adapter;
    private RecyclerView coinList;
    /**
     * The same list object is handed to GoldRecordAdapter, so the adapter and this fragment share
     * it.
     */
    private List<GoldRecordModel> mData = new ArrayList<>();
    private TextView notes;
    OnCoinFragmentListener mListener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is the only check: a host that does not implement OnCoinFragmentListener
            // makes attach throw, and the message is rebuilt around the activity's toString.
            mListener = (OnCoinFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }
    public CoinFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoinFragment.
     */
    public static CoinFragment newInstance(String param1, String param2) {
        CoinFragment fragment = new CoinFragment();
        Bundle args = new Bundle();
        // The first parameter is the coin type that initViewsAndEvents later reads back as mStatus
        // and sends with every request.
        args.putString(ARG_COIN_TYPE, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_coin;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads the bundle with no null check, so the fragment must be built with newInstance or
        // this line throws.
        mStatus = getArguments().getString(ARG_COIN_TYPE);
        notes = (TextView) $(R.id.notes);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        coinList = (RecyclerView) $(R.id.coin_list);
        initRecycleView();
    }
	private void initRecycleView() {
        adapter = new GoldRecordAdapter(getActivity(), mData);
        // The helper chooses the page number; this fragment only turns it into a string and sends
        // its fixed coin type and page size.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, coinList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadCoin(mStatus,String.valueOf(page),PAGE_SIZE);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);//给最外层布局添加上初始加载中，加载失败，空数据等视图
    }

    private void loadCoin(String coin, final String currentPage, String pageSize) {
        CoinMarketRequestApi.getMyGoldRecordListForApp(coin, currentPage, pageSize, new BaseRequestApi.ResponseMoldel<ListGoldRecordModel>() {
            @Override
            public void onTokenFail() {
                mHelper.loadingFail("onTokenFail");
                isAfterSearch(true);
            }

            @Override
            public void onFailure(int i, String msg) {
                mHelper.loadingFail(msg);
                isAfterSearch(true);
            }

            @Override
            public void onSuccess(ListGoldRecordModel listGoldRecordModel) {
                // Sends the host the pay value before the list is checked, so the host is notified
                // even when the list is empty.
                mListener.onDataLoadSuccess(listGoldRecordModel.getPay());
                List<GoldRecordModel> goldRecordList = listGoldRecordModel.getGoldRecordList();
                // The page count arrives as text and must be a decimal integer string, or parseInt
                // throws inside this callback.
                int anInt = Integer.parseInt(listGoldRecordModel.getPageCount());
                // An empty list is accepted only after page 1, for example an empty page "3" still
                // goes to the helper with the server's page count. A null list, or an empty page
                // "1", takes the else branch.
                if (goldRecordList != null && (goldRecordList.size() != 0 || !TextUtils.equals("1", currentPage))) {
                    mHelper.loadingSuccess(goldRecordList, anInt);
                } else {//无数据加载自定义视图
                    List<GoldRecordModel> list = new ArrayList<>();
                    // Gives the helper a new empty list with a page count of 1 instead of the null
                    // or empty result from the server.
                    mHelper.loadingSuccess(list, 1);
                }
                isAfterSearch(true);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        loadCoin(mStatus,String.valueOf(1),PAGE_SIZE);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    //是否有搜索
    private void isAfterSearch(boolean isSearch){
        // Every caller in this class passes true, which hides the notes text and shows the state
        // view after each response, successful or not.
        if (isSearch){
            notes.setVisibility(View.GONE);
            multiStateView.setVisibility(View.VISIBLE);
        }else{
            notes.setVisibility(View.VISIBLE);
            multiStateView.setVisibility(View.GONE);
        }
    }
    public interface OnCoinFragmentListener {
        void onDataLoadSuccess(String pay);
    }
}
