/*
 * Shows a list of provinces, cities or counties, chosen by the level passed to newInstance, and
 * reports taps to the host activity. The level chooses the API constant and also which request
 * argument carries the parent id. A city list sends the id as cId and a county list sends it as
 * aId. The first request is made right away in initViewsAndEvents, not when the fragment becomes
 * visible. The helper's refresh and load-more callback sends the same request again, and every
 * result is handed back to the helper as one page.
 */
package com.torsarex.app.coinmarketlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.config.CoinMarketRequestConst;
import com.torsarex.app.coinmarketlib.model.DistrictModel;
import com.torsarex.app.coinmarketlib.ui.adapter.ProvinceAdapter;
import com.torsarex.app.coinmarketlib.ui.widgets.MyDecoration;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that host instances of this fragment must implement the
 * {@link DistrictFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DistrictFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DistrictFragment extends BaseLazyFragment {
    private static final String DISTRICT_TYPE = "district_param";
    private static final String DISTRICT_ID = "district_id";
    /**
     * These level values are used as switch cases and are passed unchanged to the host as the type
     * of a tapped item.
     */
    public static final int DISTRICT_PROVINCE = 0;
    public static final int DISTRICT_CITY = 1;
    public static final int DISTRICT_COUNTY = 2;

    private int mParam1;
    private String mParam2;
    private RecyclerView districtList;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    ProvinceAdapter pAdapter;
    private List<DistrictModel> mData = new ArrayList<>();

    private OnFragmentInteractionListener mListener;
    private PullRefreshAndLoadMoreHelper mHelper;

    public DistrictFragment() {
        // Required empty public constructor
    }

    /**
     * @param param district level.
     * @param id parent district id.
     * @return A new instance of fragment DistrictFragment.
     */
    public static DistrictFragment newInstance(int param, String id) {
        DistrictFragment fragment = new DistrictFragment();
        Bundle args = new Bundle();
        args.putInt(DISTRICT_TYPE, param);
        args.putString(DISTRICT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_district;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            // A missing level key falls back to 3, which matches no case, so nothing is loaded.
            // Without any arguments mParam1 keeps its default 0 and the province list loads.
            mParam1 = getArguments().getInt(DISTRICT_TYPE,3);
            mParam2 = getArguments().getString(DISTRICT_ID);
        }
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        districtList = (RecyclerView) $(R.id.district_list);
        // The adapter must exist before initRecycleView, which attaches it to the list and to the
        // helper.
        pAdapter = new ProvinceAdapter(getActivity(),mData);
        initRecycleView();
        // Province lists need no parent id; for cities the parent id goes in the second argument
        // and for counties in the third.
        switch (mParam1){
            case DISTRICT_PROVINCE:
                loadDistrict(CoinMarketRequestConst.API_PROVINCE,null,null);
                break;
            case DISTRICT_CITY:
                loadDistrict(CoinMarketRequestConst.API_CITY,mParam2,null);
                break;
            case DISTRICT_COUNTY:
                loadDistrict(CoinMarketRequestConst.API_COUNTY,null,mParam2);
                break;
        }

    }

    private void initRecycleView() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        districtList.setLayoutManager(lm);
        districtList.setAdapter(pAdapter);
        districtList.addItemDecoration(new MyDecoration(getActivity(), 1));
        pAdapter.setOnDistrictListener(new ProvinceAdapter.OnDistrictListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the tapped row from the adapter's own list and casts it to DistrictModel.
                String id = ((DistrictModel) pAdapter.getList().get(position)).getId();
                String name = ((DistrictModel) pAdapter.getList().get(position)).getName();
                // mListener is cleared in onDetach, so a tap that arrives after detaching is
                // ignored instead of throwing.
                if (mListener != null) {
                    mListener.onFragmentInteraction(mParam1,id,name);
                }
            }
        });
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, districtList, pAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // The page number is ignored, so every refresh or load-more asks for the whole
                // list of the current level again.
                switch (mParam1){
                    case DISTRICT_PROVINCE:
                        loadDistrict(CoinMarketRequestConst.API_PROVINCE,null,null);
                        break;
                    case DISTRICT_CITY:
                        loadDistrict(CoinMarketRequestConst.API_CITY,mParam2,null);
                        break;
                    case DISTRICT_COUNTY:
                        loadDistrict(CoinMarketRequestConst.API_COUNTY,null,mParam2);
                        break;
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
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
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Unlike CoinFragment, the host is checked with instanceof, and a failure throws a
            // RuntimeException.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here is why the tap handler checks for null.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the tapped item's level, id and name; the id can be fed back into newInstance
         * as the parent id for the next level.
         */
        void onFragmentInteraction(int type,String id,String name);
    }

    /**
     * 获取行政区列表
     */
    private void loadDistrict(final String type, String cId,String aId) {
        // The type is one of the CoinMarketRequestConst district endpoints, and at most one of cId
        // and aId is non-null in the calls from this class.
        CoinMarketRequestApi.getDistrictList(type,cId,aId, new BaseRequestApi.ResponseMoldel<List<DistrictModel>>() {
            @Override
            public void onTokenFail() {
                mHelper.loadingFail("onTokenFail");
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(List<DistrictModel> provinceModel) {
                // The whole result always goes in with a page count of 1, the same count
                // CoinFragment uses for its empty result.
                mHelper.loadingSuccess(provinceModel, 1);
            }
        });
    }
}
